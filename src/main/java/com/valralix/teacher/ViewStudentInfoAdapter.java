/*
 * Adapter that shows one label/value pair per row, taking row i from index i of the two lists it
 * was built with. The row count follows the label list only, so the value list needs at least as
 * many entries or getView fails on the missing index.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valralix.R;

import java.util.ArrayList;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;

public class ViewStudentInfoAdapter extends BaseAdapter {
	Context context;
	ViewStudentInfoAdapter viewstudentinfoAdapter;
	MultiMap map_personalInfo_label = new MultiValueMap();
	MultiMap map_personalInfo_value = new MultiValueMap();
	MultiMap map_contactInfo_label = new MultiValueMap();
	MultiMap map_contactInfo_value = new MultiValueMap();
	String teacher_id;

	ArrayList<String> list_label1 = new ArrayList<String>();
	ArrayList<String> list_value1 = new ArrayList<String>();

	/**
	 * Keeps the caller's lists themselves, so later changes to them show after
	 * notifyDataSetChanged.
	 */
	public ViewStudentInfoAdapter(Activity activity,
			ArrayList<String> list_label, ArrayList<String> list_value) {
		this.context = activity;
		this.list_label1 = list_label;
		this.list_value1 = list_value;

	}

	@Override
	public int getCount() {
		return list_label1.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the pair; callers needing the data read the lists.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		// A recycled row view is reused as is and only its two texts are replaced; a new one is
		// inflated without a parent.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.view_teacherinfo_adapter, null);

		}

		TextView p_label_tv = (TextView) convertView
				.findViewById(R.id.p_label_tv);
		TextView p_value_tv = (TextView) convertView
				.findViewById(R.id.p_value_tv);


		p_label_tv.setText(list_label1.get(position).toString());
		p_value_tv.setText(list_value1.get(position).toString());

		return convertView;
	}

}
