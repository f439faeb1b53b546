/*
 * Shows one section's daily attendance student by student: one row per student with total,
 * present, absent and leave counts, under a "class > section" header and an action bar title built
 * from the report date. The caller passes five parallel lists that share one index per student.
 * The constructor stores them and packs them into the arguments, onCreate reads them back, and
 * onCreateView hands them to the inner adapter, which reads one index of each list per row. The
 * row count comes from the name list alone, so the other four lists must be at least as long.
 */
package com.valralix.schoolAdmin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valralix.R;

import java.util.ArrayList;

public class DailyAttendanceStudentList extends Fragment {

	View rootView;
	ListView listview;
	/**
	 * Five parallel lists: index i of each holds the name and counts of the same student, all as
	 * display strings.
	 */
	ArrayList<String> arrayStuName = new ArrayList<String>();
	ArrayList<String> arrayStuTotal = new ArrayList<String>();
	ArrayList<String> arrayStuPresent = new ArrayList<String>();
	ArrayList<String> arrayStuAbsent = new ArrayList<String>();
	ArrayList<String> arrayStuLeave = new ArrayList<String>();
	DailyAttendanceListAdapter adapter;
	TextView text_view;
	/**
	 * report_date forms the action bar title; class_name and section_name form the line above the
	 * list.
	 */
	String report_date, class_name, section_name;

	public DailyAttendanceStudentList() {

	}

	/**
	 * The lists are kept by reference, not copied. They also go into the arguments, so a fragment
	 * recreated through the empty constructor shows the same rows and header.
	 */
	@SuppressLint("ValidFragment")
	public DailyAttendanceStudentList(String report_date, String class_name, String section_name,
			ArrayList<String> arrayStuName, ArrayList<String> arrayStuTotal,
			ArrayList<String> arrayStuPresent,
			ArrayList<String> arrayStuAbsent, ArrayList<String> arrayStuLeave) {
		this.report_date = report_date;
		this.class_name = class_name;
		this.section_name = section_name;
		this.arrayStuName = arrayStuName;
		this.arrayStuTotal = arrayStuTotal;
		this.arrayStuPresent = arrayStuPresent;
		this.arrayStuAbsent = arrayStuAbsent;
		this.arrayStuLeave = arrayStuLeave;
		// Kept as arguments too, so the instance the system rebuilds with the empty constructor
		// (after a rotation) gets the same rows and header back in onCreate.
		Bundle args = new Bundle();
		args.putStringArrayList("names", arrayStuName);
		args.putStringArrayList("totals", arrayStuTotal);
		args.putStringArrayList("presents", arrayStuPresent);
		args.putStringArrayList("absents", arrayStuAbsent);
		args.putStringArrayList("leaves", arrayStuLeave);
		args.putStringArray("keys", new String[] { report_date, class_name, section_name });
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null when the empty constructor was used and no arguments were set; the fields then keep
		// their initial empty lists and null strings.
		if (getArguments() != null) {
			arrayStuName = getArguments().getStringArrayList("names");
			arrayStuTotal = getArguments().getStringArrayList("totals");
			arrayStuPresent = getArguments().getStringArrayList("presents");
			arrayStuAbsent = getArguments().getStringArrayList("absents");
			arrayStuLeave = getArguments().getStringArrayList("leaves");
			// The keys array is read by position, so this order must match the order the
			// constructor packed it in: date, class, section.
			String[] keys = getArguments().getStringArray("keys");
			report_date = keys[0];
			class_name = keys[1];
			section_name = keys[2];
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.attendance_fragment_section,
				container, false);
		setHasOptionsMenu(true);
		listview = (ListView) rootView.findViewById(R.id.listview_details);
		text_view = (TextView) rootView.findViewById(R.id.text_view);

		text_view.setText(getResources().getString(
				R.string.absclass) + class_name + " > " + getResources().getString(R.string.abssec) + section_name);
		// The title is the report date followed directly by the d_att string, with no separator
		// added here.
		getActivity().getActionBar().setTitle(
				report_date + getResources().getString(R.string.d_att));
		
		// The adapter gets the same list references, so it draws whatever those lists hold when
		// rows are bound.
		adapter = new DailyAttendanceListAdapter(getActivity(), arrayStuName,
				arrayStuTotal, arrayStuPresent, arrayStuAbsent, arrayStuLeave);
		listview.setAdapter(adapter);

		return rootView;
	}

	/**
	 * Adapter over the parallel student lists; the item and the id of a row are both just its
	 * position.
	 */
	private class DailyAttendanceListAdapter extends BaseAdapter {

		ArrayList<String> arrayStuName = new ArrayList<String>();
		ArrayList<String> arrayStuTotal = new ArrayList<String>();
		ArrayList<String> arrayStuPresent = new ArrayList<String>();
		ArrayList<String> arrayStuAbsent = new ArrayList<String>();
		ArrayList<String> arrayStuLeave = new ArrayList<String>();
		Activity activity;

		public DailyAttendanceListAdapter(Activity activity,
				ArrayList<String> arrayStuName,
				ArrayList<String> arrayStuTotal,
				ArrayList<String> arrayStuPresent,
				ArrayList<String> arrayStuAbsent,
				ArrayList<String> arrayStuLeave) {
			this.activity = activity;
			this.arrayStuName = arrayStuName;
			this.arrayStuTotal = arrayStuTotal;
			this.arrayStuPresent = arrayStuPresent;
			this.arrayStuAbsent = arrayStuAbsent;
			this.arrayStuLeave = arrayStuLeave;
		}

		@Override
		public int getCount() {
			// Only the name list sets the count; for example, three names give three rows, and
			// getView reads index 0 to 2 of every list.
			return arrayStuName.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the position itself, boxed as an Integer, not the student's data.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			// Reuses a recycled row when the ListView offers one and inflates only otherwise; with
			// a null parent, the layout params on the row's XML root are not applied.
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

			tv_title.setText(arrayStuName.get(position).toString());
			total_tv.setText(arrayStuTotal.get(position).toString());
			present_tv.setText(arrayStuPresent.get(position).toString());
			absent_tv.setText(arrayStuAbsent.get(position).toString());
			leave_tv.setText(arrayStuLeave.get(position).toString());
			ImageView button_view = (ImageView) view
					.findViewById(R.id.button_view);
			// The row layout is shared with the section list in DetailedDailyAttendance, where
			// this image loads a section's students. Student rows have no further level, so it is
			// removed on every bind.
			button_view.setVisibility(View.GONE);

			return view;
		}
	}
}
