/*
 * Supplies one date-sheet row per paper date, showing the date, the joined paper names and a time
 * text whose shape depends on per-school flags. The constructor keeps the caller's lists
 * themselves, so clearing or refilling them in the fragment changes what this adapter reports.
 * getView reads the start and end time flags from the parent or student session holder according
 * to the login type.
 */
package com.valralix.student;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valralix.R;
import com.valralix.parents.ParentSingleTon;
import com.utility.SingleTon;

import java.util.ArrayList;

public class DateSheetAdapter extends BaseAdapter{

	Activity activity;
	Context context;
	ArrayList<String> array_exam_name= new ArrayList<String>();
	ArrayList<String> array_exam_id = new ArrayList<String>();
	ArrayList<String> array_paper_date = new ArrayList<String>();
	ArrayList<String> array_days = new ArrayList<String>();
	ArrayList<String> array_start_time = new ArrayList<String>();
	ArrayList<String> array_end_time = new ArrayList<String>();
	ArrayList<String> array_paper_name = new ArrayList<String>();
	String examName;
	
	/**
	 * All lists are indexed by row position; paper names, start times and end times must be at
	 * least as long as the paper dates, which set the row count.
	 */
	public DateSheetAdapter(Activity a, ArrayList<String> exam_name,
			ArrayList<String> exam_id, ArrayList<String> paper_date, ArrayList<String> days,
			ArrayList<String> start_time, ArrayList<String> end_time , ArrayList<String> papers){
		
		context = a;
		activity = a;
		array_exam_name = exam_name;
		array_exam_id = exam_id;
		array_paper_date = paper_date;
		array_days = days;
		array_start_time = start_time;
		array_end_time = end_time;
		array_paper_name = papers;
	}
	
	@Override
	public int getCount() {
		return array_paper_date.size();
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
		// Rows are recycled: a view is inflated only when none is passed in, and the fields set
		// below overwrite its old content.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.date_sheet_adapter, null);
		} 
		
		TextView dateSheet_date = (TextView) convertView.findViewById(R.id.date);
		TextView dateSheet_paper = (TextView) convertView.findViewById(R.id.paper);
		TextView dateSheet_time = (TextView) convertView.findViewById(R.id.time);
		
		// "Y" flags decide which times appear; parents use the selected school's flags, students
		// their own.
		String stTIMETABLE_Teacher = ParentSingleTon.getSelectedSchoolResultStartTime();
		String edTIMETABLE_Teacher = ParentSingleTon.getSelectedSchoolResultEndTime();
		
		String stTIMETABLE_Student = SingleTon.getStudentResultStartTime();
		String edTIMETABLE_Student = SingleTon.getStudentResultEndTime();
		
		dateSheet_date.setText(array_paper_date.get(position).toString());
		dateSheet_paper.setText(array_paper_name.get(position).toString());
				
		// Login type here comes from SingleTon.getLoginType(); for any value other than "P" or
		// "STU" the time text is left unchanged.
		String loginType = SingleTon.getLoginType();
		if(loginType.equals("P")){
			
			String time="";
			// With start only the text is "09:00", with end only "12:00", with both "09:00 -
			// 12:00", and with neither it is empty. If the start value itself is empty, both flags
			// yield just the end time, because the range form needs time to be non-empty.
			if(stTIMETABLE_Teacher.equals("Y")){
				time = array_start_time.get(position).toString();
			}if(edTIMETABLE_Teacher.equals("Y")){
				if(!time.equals("")){
					time = array_start_time.get(position).toString()+" - "+array_end_time.get(position).toString();
				}else{
					time = array_end_time.get(position).toString();
				}
				
			}
			dateSheet_time.setText(time);
			
		}else if(loginType.equals("STU")){
			
			String time="";
			if(stTIMETABLE_Student.equals("Y")){
				time = array_start_time.get(position).toString();
			}if(edTIMETABLE_Student.equals("Y")){
				if(!time.equals("")){
					time = array_start_time.get(position).toString()+" - "+array_end_time.get(position).toString();
				}else{
					time = array_end_time.get(position).toString();
				}
			}
			dateSheet_time.setText(time);
		}
		
		return convertView;
	}

}
