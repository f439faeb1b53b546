/*
 * Feeds a ListView with label/value rows taken from two parallel string lists, so row i shows
 * label i beside value i. The adapter keeps the caller's list objects and reuses recycled row
 * views when the list passes them in.
 */
package com.valralix.schoolAdmin;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valralix.R;

import java.util.ArrayList;

public class ViewTeacherInfoAdapter extends BaseAdapter {

	ArrayList<String> contact_list_label1 = new ArrayList<String>();
	ArrayList<String> contact_list_value1 = new ArrayList<String>();
	Context context;

	public ViewTeacherInfoAdapter(Activity activity, ArrayList<String> contact_list_label,
			ArrayList<String> contact_list_value) {
		context = activity;
		// Only references are stored, so the adapter sees whatever the caller later puts in these
		// lists after the next refresh.
		this.contact_list_label1 = contact_list_label;
		this.contact_list_value1 = contact_list_value;

	}

	@Override
	public int getCount() {
		// The row count comes from the label list alone, so the value list must be at least as
		// long or getView throws IndexOutOfBoundsException.
		return contact_list_label1.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is handed in; recycled rows are refilled
		// below for the new position.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.view_teacherinfo_adapter, null);
		}
		TextView p_label_tv = (TextView) convertView.findViewById(R.id.p_label_tv);
		TextView p_value_tv = (TextView) convertView.findViewById(R.id.p_value_tv);
		p_label_tv.setText(contact_list_label1.get(position).toString());
		p_value_tv.setText(contact_list_value1.get(position).toString());
		return convertView;
	}


}
