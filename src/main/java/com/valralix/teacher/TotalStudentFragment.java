/*
 * Shows a school's student totals: all students, activated and deactivated. The school id is
 * chosen by the login type kept in shared preferences. The list view gets an adapter over eight
 * empty lists right away, and the request is then sent with that school id.
 * getJsonTotalStudentInfo writes the three school totals into the text views and refills the class
 * and section lists in place. Because the adapter holds the same list objects, it sees the
 * refilled data.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valralix.R;
import com.valralix.parents.ParentSingleTon;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TotalStudentFragment extends Fragment {

	String st_logintype, schoolid;
	TextView TotalStu, TotalActivateStu, TotalDeactivateStu;
	ArrayList<String> array_classname = new ArrayList<String>();
	ArrayList<String> array_class_activate = new ArrayList<String>();
	ArrayList<String> array_class_deactivate = new ArrayList<String>();
	ArrayList<String> array_class_total = new ArrayList<String>();
	ArrayList<String> array_sectionname = new ArrayList<String>();
	ArrayList<String> array_section_activate = new ArrayList<String>();
	ArrayList<String> array_section_deactivate = new ArrayList<String>();
	ArrayList<String> array_section_total = new ArrayList<String>();
	String TotalStudent, TotalActivate, TotalDeactivate;
	ListView listview;
	TotalStudentAdapter adapter;
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_total_student, container, false);

		listview = (ListView) rootView.findViewById(R.id.studentclasswiseinfo);

		TotalStu = (TextView) rootView.findViewById(R.id.total_stu);
		TotalActivateStu = (TextView) rootView.findViewById(R.id.activate_stu);
		TotalDeactivateStu = (TextView) rootView.findViewById(R.id.deactivate_stu);
		st_logintype = SingleTon.getshareprefrence(getActivity(), "logintype");

		// Each login type reads its school id from a different source; any other value leaves
		// schoolid null, and that null is what the request then sends.
		if (st_logintype.equals("STU")) {
			schoolid = SingleTon.get_student_school_id();
		} else if (st_logintype.equals("P")) {
			schoolid = ParentSingleTon.getSelectedSchoolid();
		} else if (st_logintype.equals("T")) {
			schoolid = SingleTon.getTeacherSchoolId();
		}

		// The adapter is created before any data arrives and is given the fragment's own list
		// objects, so it starts with zero rows and later sees whatever the response parser puts in
		// them.
		adapter = new TotalStudentAdapter(getActivity(), this, array_classname, array_class_activate, array_class_deactivate, array_class_total, array_sectionname,
				array_section_activate, array_section_deactivate, array_section_total);
		listview.setAdapter(adapter);

		if (InternetConnection.checkinternetconnection(getActivity())) {
			new HitJsonWebService(TotalStudentFragment.this, getString(R.string.tag_teacher_ActivateDeactivateStuent), schoolid).execute();

		} else {
			Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
		}
		return rootView;

	}

	public void getJsonTotalStudentInfo(String response) {
		Log.e("Total Student ===> ", response);
		JSONObject ob;

		try {
			ob = new JSONObject(response);
			// Only a "type" of "1" changes anything. Any other value leaves the totals and lists
			// untouched, with no toast.
			if (ob.getString("type").equals("1")) {
				// "School" is read as a string and parsed again as its own JSON object, which
				// holds the three totals and the per-class array.
				JSONObject jo_School = new JSONObject(ob.getString("School"));
				TotalActivate = jo_School.getString("Activated");
				TotalDeactivate = jo_School.getString("Deactivated");
				TotalStudent = jo_School.getString("Total");

				// The totals are shown before the "Class" array is read, so if that key is missing
				// the totals still update. The throw then skips the clearing below, and the old
				// lists stay as they were.
				TotalStu.setText(TotalStudent);
				TotalActivateStu.setText(TotalActivate);
				TotalDeactivateStu.setText(TotalDeactivate);

				JSONArray jo_Class = jo_School.getJSONArray("Class");
				array_classname.clear();
				array_class_activate.clear();
				array_class_deactivate.clear();
				array_class_total.clear();
				array_sectionname.clear();
				array_section_activate.clear();
				array_section_deactivate.clear();
				array_section_total.clear();
				for (int i = 0; i < jo_Class.length(); i++) {
					JSONObject p = new JSONObject(jo_Class.get(i).toString());

					array_classname.add(p.getString("Class"));
					array_class_activate.add(p.getString("Activated"));
					array_class_deactivate.add(p.getString("Deactivated"));
					array_class_total.add(p.getString("Total"));

					// Sections from every class are appended to one flat set of lists with no link
					// back to their class. For example, a class with 2 sections followed by one
					// with 3 gives class lists of size 2 and section lists of size 5.
					JSONArray jo_section = p.getJSONArray("Section");
					for (int j = 0; j < jo_section.length(); j++) {

						JSONObject p2 = new JSONObject(jo_section.get(j).toString());
						array_sectionname.add(p2.getString("Section"));
						array_section_activate.add(p2.getString("Activated"));
						array_section_deactivate.add(p2.getString("Deactivated"));
						array_section_total.add(p2.getString("Total"));
					}
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * An inner, non-static class, so each instance keeps an implicit reference to the fragment
	 * that created it.
	 */
	class TotalStudentAdapter extends BaseAdapter {

		Context context;
		Activity activity;
		TotalStudentFragment totalStudentFragment;
		ArrayList<String> array_classname = new ArrayList<String>();
		ArrayList<String> array_class_activate = new ArrayList<String>();
		ArrayList<String> array_class_deactivate = new ArrayList<String>();
		ArrayList<String> array_class_total = new ArrayList<String>();
		ArrayList<String> array_sectionname = new ArrayList<String>();
		ArrayList<String> array_section_activate = new ArrayList<String>();
		ArrayList<String> array_section_deactivate = new ArrayList<String>();
		ArrayList<String> array_section_total = new ArrayList<String>();

		public TotalStudentAdapter(Activity activity, TotalStudentFragment totalStudentFragment, ArrayList<String> array_classname,
				ArrayList<String> array_class_activate, ArrayList<String> array_class_deactivate, ArrayList<String> array_class_total,
				ArrayList<String> array_sectionname, ArrayList<String> array_section_activate, ArrayList<String> array_section_deactivate,
				ArrayList<String> array_section_total) {
			this.activity = activity;
			// The same Activity object is stored both as the context and as the activity.
			this.context = activity;
			this.array_classname = array_classname;
			this.array_class_activate = array_class_activate;
			this.array_class_deactivate = array_class_deactivate;
			this.array_class_total = array_class_total;
			this.array_sectionname = array_sectionname;
			this.array_section_activate = array_section_activate;
			this.array_section_deactivate = array_section_deactivate;
			this.array_section_total = array_section_total;
		}

		@Override
		public int getCount() {

			// The row count follows the number of classes, not sections.
			return array_classname.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(int position, View v, final ViewGroup parent) {

			return null;
		}
	}

}
