/*
 * Draws one list row per timetable entry from the parallel lists built by the timetable fragment.
 * The row count comes from the period id list. Each row shows the period, the start time, the
 * class and group, and the subject, all taken from the same index.
 */
package com.valralix.teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valralix.R;

import java.util.ArrayList;

public class TeacherTimtableAdapter extends BaseAdapter {

	Context context;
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
	TextView period, time, Class, subject_name;

	public TeacherTimtableAdapter(Context context, ArrayList<String> array_PERIOD_ID, ArrayList<String> array_PERIOD, ArrayList<String> array_START_TIME,
			ArrayList<String> array_END_TIME, ArrayList<String> array_SUBJECT_NAME, ArrayList<String> array_CLASS_NAME, ArrayList<String> array_GROUP_NAME,
			ArrayList<String> array_SUBJECT_ID, ArrayList<String> array_CLASS_ID, ArrayList<String> array_GROUP_ID, ArrayList<String> array_TEACHER_ID) {

		this.context = context;
		// The constructor stores the caller's list objects rather than copies, so later changes to
		// those lists show up here.
		this.array_PERIOD_ID = array_PERIOD_ID;
		this.array_PERIOD = array_PERIOD;
		this.array_START_TIME = array_START_TIME;
		this.array_END_TIME = array_END_TIME;
		this.array_SUBJECT_NAME = array_SUBJECT_NAME;
		this.array_CLASS_NAME = array_CLASS_NAME;
		this.array_GROUP_NAME = array_GROUP_NAME;
		this.array_SUBJECT_ID = array_SUBJECT_ID;
		this.array_CLASS_ID = array_CLASS_ID;
		this.array_GROUP_ID = array_GROUP_ID;
		this.array_TEACHER_ID = array_TEACHER_ID;

	}

	@Override
	public int getCount() {

		// The row count comes from this list alone. Every list that getView reads must be at least
		// this long, or get(position) throws IndexOutOfBoundsException.
		return array_PERIOD_ID.size();

	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, not the entry's data; getItemId does
		// the same.
		return position;

	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View v, final ViewGroup parent) {

		// A recycled row view is reused as it is; a new one is inflated only when the list has
		// none to offer.
		if (v == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.adapter_teacher_timetable, null);

		}

		period = (TextView) v.findViewById(R.id.textView_period);
		time = (TextView) v.findViewById(R.id.textView_time);
		Class = (TextView) v.findViewById(R.id.textView_Class);
		subject_name = (TextView) v.findViewById(R.id.textView_subject);

		// The period line is the R.string.Period text, a space, then the period value.
		period.setText(context.getString(R.string.Period) + " " + array_PERIOD.get(position));
		time.setText(array_START_TIME.get(position));
		// Class name and group name are joined with one space; for example, "10" and "A" become
		// "10 A".
		Class.setText(array_CLASS_NAME.get(position) + " " + array_GROUP_NAME.get(position));
		subject_name.setText(array_SUBJECT_NAME.get(position));

		return v;
	}

}
