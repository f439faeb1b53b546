/*
 * Lists event titles one per row, showing the same fixed date beside each.
 */
package com.valralix;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CalenderViewEventAdapter extends BaseAdapter {
	Context context;
	ArrayList<String> array_title1 = new ArrayList<String>();
	String date;
	String ename;
	Activity activity;

	/**
	 * The title list is kept by reference, so the caller's later changes show once the adapter is
	 * notified. The date is shared by every row.
	 */
	public CalenderViewEventAdapter(Activity activity,String  date, ArrayList<String> array_title1) {
		this.activity = activity;
		this.date=date;
		this.array_title1 = array_title1;
	}


	@Override
	public int getCount() {
		return array_title1.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// displays the data into list.
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// New rows are inflated through the activity passed in; a recycled row is reused and only
		// its two texts are reset.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.calender_view_event_adpter, null);
			}

		TextView datetv=(TextView) convertView.findViewById(R.id.date_tv_event);
		TextView event_name=(TextView) convertView.findViewById(R.id.show_event_tv);
		
		datetv.setText(date);
		event_name.setText(array_title1.get(position).toString());

		return convertView;
	}

}
