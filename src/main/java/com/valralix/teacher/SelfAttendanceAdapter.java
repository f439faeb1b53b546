/*
 * Binds one row per self-attendance record from four parallel lists (date, status, sign-in time
 * and sign-out time), using the date list's size as the row count. The status text is coloured by
 * its value, and an empty sign-out time hides the sign-out line.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valralix.R;

import java.util.ArrayList;

public class SelfAttendanceAdapter extends BaseAdapter {

	Activity activity;
	SelfAttendanceFragment selfAttendanceFragment;



	ArrayList<String> array_ATTDATE = new ArrayList<String>();
	ArrayList<String> array_STATUS = new ArrayList<String>();
	ArrayList<String> array_TIMEIN = new ArrayList<String>();
	ArrayList<String> array_TIMEOUT = new ArrayList<String>();


	public SelfAttendanceAdapter(
			Activity activity,
			SelfAttendanceFragment selfAttendanceFragment2,
			ArrayList<String> array_AttDate,
			ArrayList<String> array_Status,
			ArrayList<String> array_TimeIn,
			ArrayList<String> array_timeOut
	) {

		this.activity = activity;
		this.selfAttendanceFragment = selfAttendanceFragment2;
		this.array_ATTDATE = array_AttDate;
		this.array_STATUS = array_Status;
		this.array_TIMEIN = array_TimeIn;
		this.array_TIMEOUT = array_timeOut;

	}

	@Override
	public int getCount() {

		// The other three lists must be at least this long, because getView reads them all with
		// the same position.
		return array_ATTDATE.size();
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

		if (convertView == null) {
			LayoutInflater inflator = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflator.inflate(R.layout.adapter_self_attendance, null);
			TextView newStatus = (TextView) convertView.findViewById(R.id.attstatus);
			// The status view's original colours are saved in its tag once, at inflation. A
			// recycled row has already been recoloured for an earlier status, and the tag is what
			// restores the layout default for unmatched values.
			newStatus.setTag(newStatus.getTextColors());

		} 

		TextView Date_item =(TextView) convertView.findViewById(R.id.attdate);
		TextView Status_item =(TextView) convertView.findViewById(R.id.attstatus);
		TextView TimeIn_item = (TextView) convertView.findViewById(R.id.staff_signin);
		TextView TimeOut_item = (TextView) convertView.findViewById(R.id.staff_signout);

		TimeIn_item.setText("Sign In : "+array_TIMEIN.get(position));
		// Visibility is set in both branches because a recycled row may have been hidden by an
		// earlier record that had no sign-out time.
		if(array_TIMEOUT.get(position).equals("")){
			TimeOut_item.setVisibility(View.GONE);
		}
		else
		{
			TimeOut_item.setText("Sign Out : "+array_TIMEOUT.get(position));
			TimeOut_item.setVisibility(View.VISIBLE);
		}

		Date_item.setText(array_ATTDATE.get(position));
		// Each known status gets its own colour. Any other value is shown in the layout's default
		// colour, kept in the view's tag when it was inflated.
		if(array_STATUS.get(position).equals("Present")){
			Status_item.setTextColor(Color.parseColor("#009933"));
			Status_item.setText(array_STATUS.get(position));
		}
		else if(array_STATUS.get(position).equals("Absent")){
			Status_item.setTextColor(Color.parseColor("#d43f3a"));
			Status_item.setText(array_STATUS.get(position));
		}
		else if(array_STATUS.get(position).equals("Short Leave")){
			Status_item.setTextColor(Color.parseColor("#0D47A1"));
			Status_item.setText(array_STATUS.get(position));
		}
		else if(array_STATUS.get(position).equals("Half Day")){
			Status_item.setTextColor(Color.parseColor("#1e90ff"));
			Status_item.setText(array_STATUS.get(position));
		}
		else if(array_STATUS.get(position).equals("Leave")){
			Status_item.setTextColor(Color.parseColor("#ff9900"));
			Status_item.setText(array_STATUS.get(position));
		}
		else {
			Status_item.setTextColor((ColorStateList) Status_item.getTag());
			Status_item.setText(array_STATUS.get(position));
		}
		return convertView;
	}



}
