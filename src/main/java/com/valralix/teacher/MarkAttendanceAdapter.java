/*
 * Adapter for a class attendance list: each row shows a roll number, a student name and a button
 * with a status code. The labels come from three parallel lists, and the starting code comes from
 * SingleTon's flag map. Tapping a button steps its code through P, A and L and writes the student
 * id and new flag into SingleTon's maps at that row's position.
 */
package com.valralix.teacher;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valralix.R;
import com.utility.SingleTon;

import java.util.ArrayList;

public class MarkAttendanceAdapter extends BaseAdapter
{
	Context context;
	MarkAttendenceStuListFragment markAttendenceStuListFragment;
	ArrayList<String> array_rollnumber 	= new ArrayList<String>();
	ArrayList<String> array_studentname = new ArrayList<String>();
	ArrayList<String> array_studentdid 	= new ArrayList<String>();
	String st_classid="",st_sectionid="",st_subjectid="";

	/**
	 * Keeps the three lists as given; index i in each must describe the same student.
	 */
	public MarkAttendanceAdapter(Context context,MarkAttendenceStuListFragment markAttendenceStuListFragment,
			ArrayList<String> array_studentdid,ArrayList<String> array_studentname,ArrayList<String> array_rollnumber,
			String st_classid,String st_sectionid,String st_subjectid) 
	{
		this.context 					= context;
		this.array_studentdid 			= array_studentdid;
		this.array_studentname 			= array_studentname;
		this.array_rollnumber 			= array_rollnumber;
		this.st_classid 				= st_classid;
		this.st_sectionid 				= st_sectionid;
		this.st_subjectid 				= st_subjectid;
		this.markAttendenceStuListFragment = markAttendenceStuListFragment;
	}

	@Override
	public int getCount() 
	{		
		// The row count follows the name list, so the roll number and id lists need at least as
		// many entries.
		return array_studentname.size();
	}

	@Override
	public Object getItem(int position) 
	{
		// No item object or stable id is supplied; rows are identified by position only.
		return null;
	}

	@Override
	public long getItemId(int position) 
	{
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		// A view is inflated only when there is none to recycle. Every field, including the click
		// listener, is rebound below.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.adapter_markattendance, null);
		}

		TextView textview_studentrollnumber 				= (TextView)convertView.findViewById(R.id.textview_studentrollnumber);
		TextView textview_studentname						= (TextView)convertView.findViewById(R.id.textview_studentname);
		final  Button button_present_markattendance 		= (Button)convertView.findViewById(R.id.button_present_markattendance);

		textview_studentrollnumber.setText(array_rollnumber.get(position).toString());
		textview_studentname.setText(array_studentname.get(position).toString());

		// Each button's starting state comes from SingleTon's flag map at this position, so the
		// map needs an entry for every row. Flags are compared ignoring case, so "p" displays as
		// "P"; any flag other than P, A or L leaves the button as inflated.
		String markAttendance_Flag = SingleTon.get_teacher_markattendance_flag_hashmap().get(position);
		if(markAttendance_Flag.equalsIgnoreCase("P"))
		{
			button_present_markattendance.setBackgroundColor(context.getResources().getColor(R.color.AttendanceGreen));
			button_present_markattendance.setText("P");	
		}
		else if(markAttendance_Flag.equalsIgnoreCase("A"))
		{
			button_present_markattendance.setBackgroundColor(context.getResources().getColor(R.color.AttenAbsentRed));
			button_present_markattendance.setText("A");	
		}
		else if(markAttendance_Flag.equalsIgnoreCase("L"))
		{
			button_present_markattendance.setBackgroundColor(context.getResources().getColor(R.color.Attenleaveyellow));
			button_present_markattendance.setText("L");	
		}

		// each tap cycles P -> A -> L -> P
		button_present_markattendance.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String student_did = array_studentdid.get(position).toString();
				// The next state is chosen by an exact, case-sensitive match on the button text,
				// which the display step sets in upper case. Example: a row showing "A" becomes
				// "L", and the maps receive the student id and "L" at its position.
				if(button_present_markattendance.getText().equals("P"))
				{
					button_present_markattendance.setText("A");
					button_present_markattendance.setBackgroundColor(context.getResources().getColor(R.color.AttenAbsentRed));
					SingleTon.set_teacher_markattendance_studentid_hashmap(position, student_did);
					SingleTon.set_teacher_markattendance_flag_hashmap(position, "A");
				}
				else if(button_present_markattendance.getText().equals("A"))
				{
					button_present_markattendance.setText("L");
					button_present_markattendance.setBackgroundColor(context.getResources().getColor(R.color.Attenleaveyellow));
					SingleTon.set_teacher_markattendance_studentid_hashmap(position, student_did);
					SingleTon.set_teacher_markattendance_flag_hashmap(position, "L");
				}
				else if(button_present_markattendance.getText().equals("L"))
				{
					button_present_markattendance.setText("P");
					button_present_markattendance.setBackgroundColor(context.getResources().getColor(R.color.AttendanceGreen));
					SingleTon.set_teacher_markattendance_studentid_hashmap(position, student_did);
					SingleTon.set_teacher_markattendance_flag_hashmap(position, "P");
				}

			}
		});

		return convertView;
	}

	/**
	 * Only logs the response it is given, under the tag "Mark attendance report".
	 */
	public void getJsonGetStudentMark(String jsonResponce) 
	{	
		Log.d("Mark attendance report", jsonResponce);
	}
}
