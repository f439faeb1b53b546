/*
 * Shows one class's daily attendance section by section and loads a chosen section's student list
 * on demand. Section data arrives through the constructor as six parallel lists (id, name, total,
 * present, absent, leave) and is stored in the arguments, so onCreate can restore it; the inner
 * adapter draws one row per section. Tapping a row's image writes that section's name into the
 * shared section_name field. When the device is online, it then starts HitJsonWebService with the
 * school, class, section id and sendDate, passing this fragment along. getJsonResponse parses a
 * student-list reply and pushes DailyAttendanceStudentList with the date, the class name and the
 * last tapped section name.
 */
package com.valralix.schoolAdmin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.Toastmessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailedDailyAttendance extends Fragment {

	View rootView;
	ListView listview;
	/**
	 * Parallel lists: index i of each describes the same section. The id list only feeds the
	 * student-list request, and the other five are displayed.
	 */
	ArrayList<String> sectionIdArray = new ArrayList<String>();
	ArrayList<String> sectionNameArray = new ArrayList<String>();
	ArrayList<String> sectionTotalArray = new ArrayList<String>();
	ArrayList<String> sectionPresentArray = new ArrayList<String>();
	ArrayList<String> sectionAbsentArray = new ArrayList<String>();
	ArrayList<String> sectionLeaveArray = new ArrayList<String>();
	DetailedAttendanceAdapter adapter;
	TextView text_view;
	/**
	 * section_name is not taken by the constructor or stored in the arguments; only a row tap sets
	 * it, and getJsonResponse reads it. sendDate goes into the request, while report_date is only
	 * displayed.
	 */
	String report_date, school_id, class_id, class_name, section_name, sendDate;

	public DetailedDailyAttendance() {

	}

	/**
	 * Stores references to the caller's lists rather than copies, so later changes to them show up
	 * in this fragment's rows.
	 */
	@SuppressLint("ValidFragment")
	public DetailedDailyAttendance(String report_date, String school_id,
			String class_id, String class_name,
			ArrayList<String> sectionIdArray,
			ArrayList<String> sectionNameArray,
			ArrayList<String> sectionTotalArray,
			ArrayList<String> sectionPresentArray,
			ArrayList<String> sectionAbsentArray,
			ArrayList<String> sectionLeaveArray, String sendDate) {
		this.report_date = report_date;
		this.school_id = school_id;
		this.class_id = class_id;
		this.class_name = class_name;
		this.sectionIdArray = sectionIdArray;
		this.sectionNameArray = sectionNameArray;
		this.sectionTotalArray = sectionTotalArray;
		this.sectionPresentArray = sectionPresentArray;
		this.sectionAbsentArray = sectionAbsentArray;
		this.sectionLeaveArray = sectionLeaveArray;
		this.sendDate = sendDate;
		// Kept as arguments too, so the instance the system rebuilds with the empty constructor
		// (after a rotation) gets the same sections and ids back in onCreate.
		Bundle args = new Bundle();
		args.putStringArrayList("ids", sectionIdArray);
		args.putStringArrayList("names", sectionNameArray);
		args.putStringArrayList("totals", sectionTotalArray);
		args.putStringArrayList("presents", sectionPresentArray);
		args.putStringArrayList("absents", sectionAbsentArray);
		args.putStringArrayList("leaves", sectionLeaveArray);
		args.putStringArray("keys", new String[] { report_date, school_id, class_id, class_name, sendDate });
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The keys array is read by position and must follow the constructor's packing order:
		// date, school, class, class name, sendDate.
		if (getArguments() != null) {
			sectionIdArray = getArguments().getStringArrayList("ids");
			sectionNameArray = getArguments().getStringArrayList("names");
			sectionTotalArray = getArguments().getStringArrayList("totals");
			sectionPresentArray = getArguments().getStringArrayList("presents");
			sectionAbsentArray = getArguments().getStringArrayList("absents");
			sectionLeaveArray = getArguments().getStringArrayList("leaves");
			String[] keys = getArguments().getStringArray("keys");
			report_date = keys[0];
			school_id = keys[1];
			class_id = keys[2];
			class_name = keys[3];
			sendDate = keys[4];
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.attendance_fragment_section,
				container, false);
		setHasOptionsMenu(true);
		listview = (ListView) rootView.findViewById(R.id.listview_details);
		text_view = (TextView) rootView.findViewById(R.id.text_view);

		// The header names only the class, because the sections are the rows below it.
		text_view.setText(getResources().getString(
				R.string.absclass) + class_name);
		getActivity().getActionBar().setTitle(
				report_date + getResources().getString(R.string.d_att));
		
		adapter = new DetailedAttendanceAdapter(getActivity(), sectionIdArray,
				sectionNameArray, sectionTotalArray, sectionPresentArray,
				sectionAbsentArray, sectionLeaveArray);
		listview.setAdapter(adapter);

		return rootView;
	}

	@Override
	public void onDestroy() {
		// Puts back the daily attendance title when this fragment goes away, because onCreateView
		// replaced it with the report date title.
		getActivity().getActionBar().setTitle(
				getResources().getString(R.string.d_dailyatt));
		super.onDestroy();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Clearing after super removes every item already in the menu, so this screen shows no
		// options menu items.
		menu.clear();
	}

	/**
	 * Handles a student-list reply. It expects a JSON object whose type is "1" together with a
	 * studentAttendance array; any other type only shows the reply's msg as a toast.
	 */
	public void getJsonResponse(String res) {
		System.out.println("res " + res);
		try {
			JSONObject jObj = new JSONObject(res);
			if (jObj.getString("type").toString().equals("1")) {
				ArrayList<String> stuNameArray = new ArrayList<String>();
				ArrayList<String> stuPresentArray = new ArrayList<String>();
				ArrayList<String> stuAbsentArray = new ArrayList<String>();
				ArrayList<String> stuLeaveArray = new ArrayList<String>();
				ArrayList<String> stuTotalArray = new ArrayList<String>();
				JSONArray studentAttendance = jObj
						.getJSONArray("studentAttendance");
				if (studentAttendance.length() > 0) {
					for (int k = 0; k < studentAttendance.length(); k++) {
						// Each element is turned back into text and parsed again as an object. If
						// any of StuName, TotalAtd, Present, Absent or Leave is missing, getString
						// throws JSONException; the catch below only prints it, so no screen
						// opens.
						JSONObject obj = new JSONObject(studentAttendance.get(
								k).toString());
						stuNameArray.add(obj.getString("StuName").toString());
						stuTotalArray.add(obj.getString("TotalAtd").toString());
						stuPresentArray
								.add(obj.getString("Present").toString());
						stuAbsentArray.add(obj.getString("Absent").toString());
						stuLeaveArray.add(obj.getString("Leave").toString());
					}
					// Adds the student list only when no fragment with that tag exists, so a
					// second reply, for example from a quick double tap, does not stack a
					// duplicate. For example, a reply with two students builds five lists of size
					// two and opens a list of two rows.
					if (getActivity().getSupportFragmentManager()
							.findFragmentByTag(
									DailyAttendanceStudentList.class.getName()) == null) {
						// The student list is added over the frame container instead of replacing
						// this fragment, and addToBackStack lets Back remove it and return to the
						// sections.
						getActivity()
								.getSupportFragmentManager()
								.beginTransaction()
								.add(R.id.frame_container,
										new DailyAttendanceStudentList(
												report_date, class_name,
												section_name, stuNameArray,
												stuTotalArray,
												stuPresentArray,
												stuAbsentArray,
												stuLeaveArray),
										DailyAttendanceStudentList.class.getName())
								.addToBackStack(null).commit();
					}
				} else {
					// An empty studentAttendance array opens nothing and only reports that the
					// class has no students.
					Toastmessage.toastMessage(getActivity(),
							getResources().getString(R.string.nostudentinclass));
				}
			} else {
				Toastmessage.toastMessage(getActivity(),
						jObj.getString("msg").toString());
			}
		} catch (JSONException e) {
			// A reply that is not JSON, or that lacks type, msg or studentAttendance, ends here
			// and is only logged; the user sees no message.
			e.printStackTrace();
		}

	}

	/**
	 * Adapter over the section lists. The row count comes from the name list, and the other five
	 * lists are read at the same index.
	 */
	private class DetailedAttendanceAdapter extends BaseAdapter {

		ArrayList<String> sectionIdArray = new ArrayList<String>();
		ArrayList<String> sectionNameArray = new ArrayList<String>();
		ArrayList<String> sectionTotalArray = new ArrayList<String>();
		ArrayList<String> sectionPresentArray = new ArrayList<String>();
		ArrayList<String> sectionAbsentArray = new ArrayList<String>();
		ArrayList<String> sectionLeaveArray = new ArrayList<String>();
		Activity activity;

		public DetailedAttendanceAdapter(Activity activity,
				ArrayList<String> sectionIdArray,
				ArrayList<String> sectionNameArray,
				ArrayList<String> sectionTotalArray,
				ArrayList<String> sectionPresentArray,
				ArrayList<String> sectionAbsentArray,
				ArrayList<String> sectionLeaveArray) {
			this.activity = activity;
			this.sectionIdArray = sectionIdArray;
			this.sectionNameArray = sectionNameArray;
			this.sectionTotalArray = sectionTotalArray;
			this.sectionPresentArray = sectionPresentArray;
			this.sectionAbsentArray = sectionAbsentArray;
			this.sectionLeaveArray = sectionLeaveArray;
		}

		@Override
		public int getCount() {
			return sectionNameArray.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			// Reuses a recycled row when one is offered; otherwise it inflates a new one without a
			// parent.
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater
						.inflate(R.layout.adapter_item_dailyreport, null);
			}

			TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
			TextView total_tv = (TextView) view.findViewById(R.id.total_tv);
			TextView present_tv = (TextView) view.findViewById(R.id.present_tv);
			TextView absent_tv = (TextView) view.findViewById(R.id.absent_tv);
			TextView leave_tv = (TextView) view.findViewById(R.id.leave_tv);

			tv_title.setText(sectionNameArray.get(position).toString());
			total_tv.setText(sectionTotalArray.get(position).toString());
			present_tv.setText(sectionPresentArray.get(position).toString());
			absent_tv.setText(sectionAbsentArray.get(position).toString());
			leave_tv.setText(sectionLeaveArray.get(position).toString());
			ImageView button_view = (ImageView) view
					.findViewById(R.id.button_view);
			// Loads the student-wise attendance of the tapped section
			button_view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// position is the final parameter captured by this listener. A new listener is
					// set on every bind, so a recycled row always points at its current position.
					String section_id = sectionIdArray.get(position)
							.toString();
					// Set before the request is sent, so the reply handler names this section in
					// the student list header; a later tap overwrites it.
					section_name = sectionNameArray.get(position)
							.toString();
					// Without a connection, no request starts and only a toast is shown.
					if (InternetConnection
							.checkinternetconnection(getActivity())) {
						// The arguments go in the order tag, school, class, section id, date, and
						// this fragment is passed as the first one.
						new HitJsonWebService(
								DetailedDailyAttendance.this,
								getString(R.string.tag_school_attendance_daily_stulist),
								school_id, class_id, section_id, sendDate)
								.execute();
					} else {
						Toastmessage.toastMessage(getActivity(),
								getString(R.string.internetconnection));
					}
				}
			});

			return view;
		}
	}
}
