/*
 * Shows one list row per week of a month's attendance, reading start date, end date, week number
 * and absent and total counts from five parallel lists at the row's position, with the row count
 * taken from the end-date list. The nine multimaps come in from outside and are only read. When a
 * row's button is tapped, its week number is looked up in the class maps. If it is found, the
 * class lists and every section and student map go to a new AttendanceSchoolFragmentClass, which
 * is added to frame_container on the back stack.
 */
package com.valralix.schoolAdmin;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valralix.R;
import com.utility.Toastmessage;

import java.util.ArrayList;
import java.util.Set;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;

public class AttendanceSchoolAdapter extends BaseAdapter {
	Context context;
	ArrayList<String> array_start_date = new ArrayList<String>();
	ArrayList<String> array_week = new ArrayList<String>();
	ArrayList<String> array_end_date = new ArrayList<String>();
	ArrayList<String> array_total_absent = new ArrayList<String>();
	ArrayList<String> array_total_att = new ArrayList<String>();

	ArrayList<String> array_class_name = new ArrayList<String>();
	ArrayList<String> array_total_absent_class = new ArrayList<String>();
	ArrayList<String> array_total_att_class = new ArrayList<String>();

	/**
	 * Each multimap holds a list of values per key in insertion order; the class maps are keyed by
	 * week number, the section maps by week plus class, and the student maps by week plus class
	 * plus section, all joined as plain strings.
	 */
	MultiMap map_class_name = new MultiValueMap();
	MultiMap map_total_att = new MultiValueMap();
	MultiMap map_total_absent = new MultiValueMap();

	MultiMap map_section_name = new MultiValueMap();
	MultiMap map_total_absent_sect = new MultiValueMap();
	MultiMap map_total_att_sect = new MultiValueMap();

	MultiMap map_student_name = new MultiValueMap();
	MultiMap map_total_absent_stu = new MultiValueMap();
	MultiMap map_total_att_stu = new MultiValueMap();

	String monthName;
	Activity activity;

	public AttendanceSchoolAdapter(Activity activity,
			ArrayList<String> array_end_date,
			ArrayList<String> array_start_date,
			ArrayList<String> array_total_absent,
			ArrayList<String> array_total_att, ArrayList<String> array_week,
			MultiMap map_class_name, MultiMap map_total_att,
			MultiMap map_total_absent, MultiMap map_section_name,
			MultiMap map_total_absent_sect, MultiMap map_total_att_sect,
			MultiMap map_student_name, MultiMap map_total_absent_stu,
			MultiMap map_total_att_stu, String monthName) {
		this.context = activity;
		this.activity = activity;
		this.array_end_date = array_end_date;
		this.array_start_date = array_start_date;
		this.array_total_absent = array_total_absent;
		this.array_total_att = array_total_att;
		this.array_week = array_week;

		this.map_class_name = map_class_name;
		this.map_total_absent = map_total_absent;
		this.map_total_att = map_total_att;

		this.map_section_name = map_section_name;
		this.map_total_absent_sect = map_total_absent_sect;
		this.map_total_att_sect = map_total_att_sect;

		this.map_student_name = map_student_name;
		this.map_total_absent_stu = map_total_absent_stu;
		this.map_total_att_stu = map_total_att_stu;
		this.monthName = monthName;

	}

	@Override
	public int getCount() {
		// Only the end-date list sets the row count; getView indexes the other four lists at the
		// same position, so a shorter one would throw IndexOutOfBoundsException there.
		return array_end_date.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than a row object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A recycled row is reused as is, but its views are looked up and its click listener
		// replaced on every call, so the button always acts on the row's current position.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.attendance_school_adapter,
					null);

		TextView start_date_tv = (TextView) convertView
				.findViewById(R.id.start_date_tv);
		TextView end_date_tv = (TextView) convertView
				.findViewById(R.id.end_date_tv);
		TextView week_tv = (TextView) convertView.findViewById(R.id.week_tv);
		TextView total_absent_tv = (TextView) convertView
				.findViewById(R.id.total_absent_tv);
		ImageView button_view = (ImageView) convertView
				.findViewById(R.id.button_view);
		// Captured when the row is bound and checked only when the button is tapped.
		final Set keys_class_name = map_class_name.keySet();

		button_view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Open the class-wise breakdown for this week, if any class data exists
				if (keys_class_name.contains(array_week.get(position))) {
					// The three lists under one week key line up by index, because the fragment
					// appends class name, absent count and total count together for each class;
					// the cast relies on the map storing each key's values as an ArrayList.
					array_class_name = (ArrayList) map_class_name.get(array_week
							.get(position));
					array_total_absent_class = (ArrayList) map_total_absent
							.get(array_week.get(position));
					array_total_att_class = (ArrayList) map_total_att
							.get(array_week.get(position));

					String week_n = array_week.get(position).toString();
					// The tag lookup keeps a second tap from stacking another copy of the class
					// fragment while one is already attached; the host must be a FragmentActivity
					// or the cast throws.
					if (((FragmentActivity) activity)
							.getSupportFragmentManager()
							.findFragmentByTag(AttendanceSchoolFragmentClass.class.getName()) == null) {
						AttendanceSchoolFragmentClass pay = new AttendanceSchoolFragmentClass(
								AttendanceSchoolAdapter.this.activity,
								array_class_name, array_total_absent_class,
								array_total_att_class, map_section_name,
								map_total_absent_sect, map_total_att_sect,
								map_student_name, map_total_absent_stu,
								map_total_att_stu, week_n, monthName);
						((FragmentActivity) activity)
								.getSupportFragmentManager()
								.beginTransaction()
								.add(R.id.frame_container, pay, AttendanceSchoolFragmentClass.class.getName())
								.addToBackStack(null).commit();
					}
				} else {
					Toastmessage.toastMessage(
							activity,
							activity.getResources().getString(
									R.string.nodata));
				}

			}
		});

		start_date_tv.setText(array_start_date.get(position).toString());
		end_date_tv.setText(array_end_date.get(position).toString());
		week_tv.setText("Week " + array_week.get(position));
		// Absences are drawn in red before a slash and the total, so 3 and 40 show as a red 3
		// followed by / 40.
		total_absent_tv.setText(Html.fromHtml("<font color=#FF0000>"
				+ array_total_absent.get(position).toString() + "</font>" + " / "
				+ array_total_att.get(position).toString()));
		return convertView;
	}

}
