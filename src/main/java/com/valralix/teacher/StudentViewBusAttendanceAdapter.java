/*
 * Feeds the bus attendance list, one row per record, from seven parallel lists it shares with
 * StudentViewBusAttendanceActivity. The activity clears and refills those same list objects and
 * then calls notifyDataSetChanged, so the row count and the row contents follow the latest reply.
 * Each row shows the student's name, the class and section joined by a slash, and an attendance
 * status button.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valralix.R;

import java.util.ArrayList;

public class StudentViewBusAttendanceAdapter extends BaseAdapter {
	Activity activity;
	
	StudentViewBusAttendanceActivity studentViewBusAttendanceActivity;
	ArrayList<String> array_busno = new ArrayList<String>();
	ArrayList<String> array_type = new ArrayList<String>();
	ArrayList<String> array_studentName = new ArrayList<String>();
	ArrayList<String> array_class = new ArrayList<String>();
	ArrayList<String> array_section = new ArrayList<String>();
	ArrayList<String> array_attendance= new ArrayList<String>();
	ArrayList<String> array_date= new ArrayList<String>();
	
	 /**
	  * Keeps the list references exactly as passed, so the activity's later refills are seen here.
	  */
	 public StudentViewBusAttendanceAdapter(Activity activity,
			 StudentViewBusAttendanceActivity studentViewBusAttendanceActivity,
				ArrayList<String> array_busno,
				ArrayList<String> array_type,
				ArrayList<String> array_studentName,
				ArrayList<String> array_class,
				ArrayList<String> array_section,
				ArrayList<String> array_attendance,
				ArrayList<String> array_date
				) {
			this.activity = activity;
			this.studentViewBusAttendanceActivity=studentViewBusAttendanceActivity;
			this.array_busno=array_busno;
			this.array_type=array_type;
			this.array_studentName=array_studentName;
			this.array_class=array_class;
			this.array_section=array_section;
			this.array_attendance=array_attendance;
			this.array_date=array_date;
			
		}

	@Override
	public int getCount() {
		// The row count comes from array_busno, while getView reads the attendance, name, class
		// and section lists at the same position, so each of those lists needs at least this many
		// entries.
		return array_busno.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not a record.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			TextView list_studentName,list_classsection;
			Button val_status;
		// A recycled row keeps its views and its last colour and text, so every field below is set
		// again for each position.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.adapter_student_view_detail, null);

		}

			list_studentName = (TextView) convertView
					.findViewById(R.id.list_view_studentname);
			list_classsection = (TextView) convertView
					.findViewById(R.id.list_view_classsection);
			
			val_status=(Button)convertView.findViewById(R.id.viewbtn_status);
		
		// P, A and EL set a status colour; any other code shows its own text with no colour.
		if(array_attendance.get(position).toString().equals("P"))
		{
			val_status.setBackgroundColor(activity.getResources().getColor(R.color.m_green));
			val_status.setText("P");
		}
		else if(array_attendance.get(position).toString().equals("A"))
		{
			val_status.setBackgroundColor(activity.getResources().getColor(R.color.AttenAbsentRed));
			val_status.setText("A");
		}
		else if(array_attendance.get(position).toString().equals("EL"))
		{
			val_status.setBackgroundColor(activity.getResources().getColor(R.color.m_yellow));
			val_status.setText("EL");
		}
		else
		{
			// Transparent clears any colour a recycled row kept from an earlier P, A or EL record.
			val_status.setBackgroundColor(Color.TRANSPARENT);
			val_status.setText(array_attendance.get(position).toString());
		}

		list_studentName.setText(array_studentName.get(position).toString());
		// A class of 5 and a section of B show as "5 / B".
		list_classsection.setText(array_class.get(position).toString()+" / "+ array_section.get(position).toString());
	
		return convertView;
	}

}
