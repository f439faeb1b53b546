/*
 * Lets a teacher pick a weekday and see their timetable for it. When the view is created, a
 * request is sent with the school id, and getJsonresponseworkingdays turns the weekdays response
 * into parallel id and name lists behind the day spinner. Picking a day stores its id in day_id.
 * Tapping the getdata image sends a second request with the teacher id, school id and day_id.
 * getJsonresponse parses that reply into eleven parallel lists and hands them to a
 * TeacherTimtableAdapter for the list view. Both requests are skipped, with a toast, when there is
 * no connection.
 */
package com.valralix.teacher;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherTimetableFragment extends Fragment {
	View rootView;
	/**
	 * Static, so the field is shared by every instance of this fragment class; each onCreateView
	 * call overwrites it with the newest list view.
	 */
	static ListView listView;
	String School_id;
	String teacher_id = "";
	/**
	 * Stays empty until the spinner reports a selection, and that empty string is what a timetable
	 * request sends if the button is tapped first.
	 */
	String day_id = "";
	FrameLayout frame_container;
	Spinner spinner_day;
	ImageView getdata;
	/**
	 * These eleven lists are parallel: index i in each one describes the same timetable entry,
	 * because getJsonresponse appends to all of them in one pass.
	 */
	ArrayList<String> array_PERIOD_ID = new ArrayList<String>();
	ArrayList<String> array_PERIOD = new ArrayList<String>();
	ArrayList<String> array_START_TIME = new ArrayList<String>();
	ArrayList<String> array_END_TIME = new ArrayList<String>();
	ArrayList<String> array_SUBJECT_NAME = new ArrayList<String>();
	ArrayList<String> array_CLASS_NAME = new ArrayList<String>();
	ArrayList<String> array_GROUP_NAME = new ArrayList<String>();
	ArrayList<String> array_SUBJECT_ID = new ArrayList<String>();
	ArrayList<String> array_CLASS_ID = new ArrayList<String>();
	ArrayList<String> array_GROUP_ID = new ArrayList<String>();
	ArrayList<String> array_TEACHER_ID = new ArrayList<String>();
	/**
	 * Parallel with array_WEEKDAY, so a spinner position indexes both the shown day name and the
	 * id sent in the timetable request.
	 */
	ArrayList<String> array_WEEKDAY_ID = new ArrayList<String>();
	ArrayList<String> array_WEEKDAY = new ArrayList<String>();

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_student_viewtimetable, container, false);
		getActivity().getActionBar().setTitle(getString(R.string.viewtimetable));
		setHasOptionsMenu(true);

		frame_container = (FrameLayout) rootView.findViewById(R.id.frame_container);
		listView = (ListView) rootView.findViewById(R.id.stundenttimetablelistview);
		spinner_day = (Spinner) rootView.findViewById(R.id.spinner_day);
		getdata = (ImageView) rootView.findViewById(R.id.getdata);

		// The weekdays request needs only the school id and is sent as soon as the view exists, so
		// the spinner can be filled before the user asks for a timetable.
		if (InternetConnection.checkinternetconnection(getActivity())) {
			School_id = SingleTon.getTeacherSchoolId();
			new HitJsonWebService(TeacherTimetableFragment.this, getString(R.string.tag_teacher_workingdays), School_id).execute();
		} else {
			Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
		}

		spinner_day.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The spinner adapter is built from array_WEEKDAY in the same order as this list,
				// so position 2 gives the id of the third day shown.
				day_id = array_WEEKDAY_ID.get(position).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});




		getdata.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (InternetConnection.checkinternetconnection(getActivity())) {
					// The ids are read again on every tap rather than once in onCreateView, so the
					// request uses the values held at that moment.
					School_id = SingleTon.getTeacherSchoolId();
					teacher_id = SingleTon.getloginid();
					new HitJsonWebService(TeacherTimetableFragment.this, getString(R.string.tag_teacher_Viewtimetable), teacher_id, School_id, day_id).execute();
				} else {
					Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));

				}

			}
		});
		return rootView;
	}

	public void getJsonresponse(String responce) {
		Log.d("Time response===> ", responce);
		// Only the timetable lists are cleared, never the weekday lists, so a repeat query
		// replaces the rows instead of adding to them.
		array_PERIOD_ID.clear();
		array_PERIOD.clear();
		array_START_TIME.clear();
		array_END_TIME.clear();
		array_SUBJECT_NAME.clear();
		array_CLASS_NAME.clear();
		array_GROUP_NAME.clear();
		array_SUBJECT_ID.clear();
		array_CLASS_ID.clear();
		array_GROUP_ID.clear();
		array_TEACHER_ID.clear();

		try {
			JSONObject jo = new JSONObject(responce);

			// A "type" of "1" means rows came back; any other value hides the list and shows the
			// no-record toast. A reply with no "type" key throws, is caught below, and leaves the
			// screen as it was.
			if (jo.getString("type").equals("1")) {
				listView.setVisibility(View.VISIBLE);
				JSONArray ja_timetable = jo.getJSONArray("timetable");
				for (int i = 0; i < ja_timetable.length(); i++) {
					JSONObject jo_timetable = new JSONObject(ja_timetable.get(i).toString());

					// All eleven keys are required. getString throws on a missing key, which ends
					// the loop; rows already added stay in the lists, but no new adapter is set.
					String[] row = new String[] { jo_timetable.getString("PERIOD_ID"), jo_timetable.getString("PERIOD"),
							jo_timetable.getString("START_TIME"), jo_timetable.getString("END_TIME"),
							jo_timetable.getString("SUBJECT_NAME"), jo_timetable.getString("CLASS_NAME"),
							jo_timetable.getString("GROUP_NAME"), jo_timetable.getString("SUBJECT_ID"),
							jo_timetable.getString("CLASS_ID"), jo_timetable.getString("GROUP_ID"),
							jo_timetable.getString("TEACHER_ID") };
					array_PERIOD_ID.add(row[0]);
					array_PERIOD.add(row[1]);
					array_START_TIME.add(row[2]);
					array_END_TIME.add(row[3]);
					array_SUBJECT_NAME.add(row[4]);
					array_CLASS_NAME.add(row[5]);
					array_GROUP_NAME.add(row[6]);
					array_SUBJECT_ID.add(row[7]);
					array_CLASS_ID.add(row[8]);
					array_GROUP_ID.add(row[9]);
					array_TEACHER_ID.add(row[10]);
				}
				// A fresh adapter is built on each success, holding these same list objects. For
				// example, a reply with 3 entries leaves each list with size 3 and shows 3 rows.
				listView.setAdapter(new TeacherTimtableAdapter(getActivity().getApplicationContext(), array_PERIOD_ID, array_PERIOD, array_START_TIME, array_END_TIME,
						array_SUBJECT_NAME, array_CLASS_NAME, array_GROUP_NAME, array_SUBJECT_ID, array_CLASS_ID, array_GROUP_ID, array_TEACHER_ID));

			} else {
				listView.setVisibility(View.GONE);
				Toastmessage.toastMessage(getActivity(), getString(R.string.norecord));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflate the menu; this adds items to the action bar if it is present.
		super.onCreateOptionsMenu(menu, inflater);
		// Clearing first drops any items already in the menu, so only the entries from menu_all
		// appear in the action bar.
		menu.clear();
		getActivity().getMenuInflater().inflate(R.menu.menu_all, menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The home item opens the drawer, and the item is still passed on to the superclass.
		if (id == R.id.action_home) {
			TechersActivity.opendrawer();
		}
		return super.onOptionsItemSelected(item);
	}

	public void getJsonresponseworkingdays(String responce) {
		Log.d("Time response===> ", responce);
		try {
			JSONObject jo = new JSONObject(responce);

			if (jo.getString("type").equals("1")) {
				JSONArray ja_weekdays = jo.getJSONArray("weekdays");
				// The lists are cleared only inside the success branch, so a failed or "no record"
				// reply keeps the days loaded earlier.
				array_WEEKDAY_ID.clear();
				array_WEEKDAY.clear();
				for (int i = 0; i < ja_weekdays.length(); i++) {
					JSONObject jo_weekdays = new JSONObject(ja_weekdays.get(i).toString());

					array_WEEKDAY_ID.add(jo_weekdays.getString("WEEKDAY_ID"));
					array_WEEKDAY.add(jo_weekdays.getString("WEEKDAY"));
				}

				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, array_WEEKDAY);
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_day.setAdapter(dataAdapter);
			

			} else {
				Toastmessage.toastMessage(getActivity(), getString(R.string.norecord));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
