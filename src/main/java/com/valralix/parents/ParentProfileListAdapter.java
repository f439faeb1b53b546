/*
 * Turns two parallel lists into label-and-value rows, one row per entry in the label list, and
 * reuses recycled row views when the ListView offers them.
 */
package com.valralix.parents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valralix.R;

import java.util.ArrayList;

public class ParentProfileListAdapter extends BaseAdapter {

	Context context;
	ArrayList<String> stu_list_label = new ArrayList<String>();
	ArrayList<String> stu_list_value = new ArrayList<String>();
	ParentProfileActivity parentProfileActivity;

	/**
	 * Both lists are kept by reference. The value list needs at least as many entries as the label
	 * list, or getView throws for the extra rows.
	 */
	public ParentProfileListAdapter(ParentProfileActivity parentProfileActivity,
			ArrayList<String> stu_list_label,
			ArrayList<String> stu_list_value) {

		this.context = parentProfileActivity;
		this.parentProfileActivity = parentProfileActivity;
		this.stu_list_label = stu_list_label;
		this.stu_list_value = stu_list_value;
	}

	@Override
	public int getCount() {
		// The row count follows the label list only.
		return stu_list_label.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view already contains both TextViews, so only a null convertView needs
		// inflating. Both texts are rewritten on every call, so no old values carry over.
		if (convertView == null) {
			LayoutInflater li = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = li.inflate(R.layout.view_teacherinfo_adapter, null);
		}

		TextView p_label_tv = (TextView) convertView
				.findViewById(R.id.p_label_tv);
		TextView p_value_tv = (TextView) convertView
				.findViewById(R.id.p_value_tv);

		// Show the label and value pair

		p_label_tv.setText(stu_list_label.get(position).toString());
		p_value_tv.setText(stu_list_value.get(position).toString());

		return convertView;
	}

}
