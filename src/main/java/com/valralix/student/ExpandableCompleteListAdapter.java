/*
 * Feeds an ExpandableListView with one group per weekday name and one child row per period of that
 * day. Groups are read from array_Weekday_Name by position. Each child value comes from a parallel
 * list in one of the HashMaps, looked up first by the day's name and then by child position, so
 * every map needs a list of matching length for every listed day. Group rows show the day name.
 * Child rows show period, subject, teacher and start time under a header tinted by the child's
 * position.
 */
package com.valralix.student;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valralix.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ExpandableCompleteListAdapter extends BaseExpandableListAdapter {

	/**
	 * Fixes group order: group n is the name at index n, and that name is the key into every map
	 * below.
	 */
	ArrayList<String> array_Weekday_Name;
	/**
	 * Per-day period names; the size of each list sets the child count of that group, so the other
	 * maps' lists must be at least as long.
	 */
	HashMap<String, ArrayList<String>> hashmap_period;
	HashMap<String, ArrayList<String>> hashmap_subject;
	HashMap<String, ArrayList<String>> hashmap_start;
	HashMap<String, ArrayList<String>> hashmap_periodId;
	HashMap<String, ArrayList<String>> hashmap_teacher;
	HashMap<String, ArrayList<String>> hashmap_type;

	Activity activity;

	/**
	 * Header colors are chosen by child position alone, so every day gets the same sequence: pink
	 * for the first period, purple for the second, and so on. Child positions must stay below its
	 * 15 entries.
	 */
	Integer[] ColorTemplate = new Integer[]{R.color.m_pink,R.color.m_purple,R.color.m_indigo,R.color.m_amber,
			R.color.m_teal,R.color.m_green,R.color.m_lightgreen,R.color.m_lime,R.color.m_yellow,R.color.m_orange
	,R.color.m_deeporange,R.color.m_red,R.color.m_cyan,R.color.m_lightblue,R.color.m_blue};

	public ExpandableCompleteListAdapter(Activity activity, ArrayList<String> array_Weekday_Name, HashMap<String, ArrayList<String>> hashmap_period, HashMap<String, ArrayList<String>> hashmap_subject,
										HashMap<String, ArrayList<String>> hashmap_start, HashMap<String, ArrayList<String>> hashmap_teacher,HashMap<String, ArrayList<String>> hashmap_type
										,HashMap<String, ArrayList<String>> hashmap_periodId) {
		this.activity = activity;
		this.array_Weekday_Name = array_Weekday_Name;
		this.hashmap_period = hashmap_period;
		this.hashmap_start = hashmap_start;
		this.hashmap_subject = hashmap_subject;
		this.hashmap_teacher = hashmap_teacher;
		this.hashmap_type = hashmap_type;
		this.hashmap_periodId = hashmap_periodId;
	}

	@Override
	public Object getChild(int parentPosition, int childposition) {
		// Returns the period name, the same text the row shows as its title.
		return hashmap_period.get(array_Weekday_Name.get(parentPosition)).get(childposition);
	}

	@Override
	public long getChildId(int parentPosition, int childposition) {
		// Ids are plain positions, unique only within one group, which is why hasStableIds returns
		// false.
		return childposition;
	}

	@Override
	public View getChildView(int parentPosition, int childposition, boolean arg2, View convertview, ViewGroup parent) {
		// Every field is read with the same day key and child index, so a day missing from a map
		// makes get return null, and a shorter list throws IndexOutOfBoundsException here.
		String period_name = hashmap_period.get(array_Weekday_Name.get(parentPosition)).get(childposition);
		String subject_name = hashmap_subject.get(array_Weekday_Name.get(parentPosition)).get(childposition);
		String time = hashmap_start.get(array_Weekday_Name.get(parentPosition)).get(childposition);
		String teacher_name = hashmap_teacher.get(array_Weekday_Name.get(parentPosition)).get(childposition);
		String period_id = hashmap_periodId.get(array_Weekday_Name.get(parentPosition)).get(childposition);

		// Reuses the recycled row when the list passes one; otherwise it inflates
		// adapter_timetable without attaching it.
		if(convertview == null){
			LayoutInflater inflter = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertview = inflter.inflate(R.layout.adapter_timetable, null);
		}

		TextView textview_time = (TextView) convertview.findViewById(R.id.textView_period);
		TextView textview_subject = (TextView) convertview.findViewById(R.id.textView_subject);
		TextView textview_teacher = (TextView) convertview.findViewById(R.id.textView_subject_teacher);

        TextView textview_pname = (TextView) convertview.findViewById(R.id.textView_time);
        LinearLayout layout =(LinearLayout)convertview.findViewById(R.id.title_layout);

        // The tint depends only on childposition: the third period of any day (position 2) gets
        // m_indigo.
        layout.setBackgroundColor(activity.getResources().getColor(ColorTemplate[childposition]));
        // The period name goes into the view with id textView_period, upper-cased, and the start
        // time goes into textView_time; both are drawn white on the colored header.
        textview_time.setText(period_name.toUpperCase());
        textview_time.setTextColor(activity.getResources().getColor(R.color.white));
		textview_subject.setText(subject_name);
		textview_teacher.setText(teacher_name);

        textview_pname.setText(time);
        textview_pname.setTextColor(activity.getResources().getColor(R.color.white));


        return convertview;
	}

	@Override
	public int getChildrenCount(int parentPosition) {
		// The child count is taken from the period list only.
		return hashmap_period.get(array_Weekday_Name.get(parentPosition)).size();
	}

	@Override
	public Object getGroup(int parentPosition) {
		return array_Weekday_Name.get(parentPosition);
	}

	@Override
	public int getGroupCount() {
		return array_Weekday_Name.size();
	}

	@Override
	public long getGroupId(int parentPosition) {
		return parentPosition;
	}

	@Override
	public View getGroupView(int parentPosition, boolean arg1, View convertview, ViewGroup parent) {
		// Group rows reuse or inflate list_grouptitle and show the weekday name from getGroup.
		String text = (String)getGroup(parentPosition);
		if(convertview == null){
			LayoutInflater inflter = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertview = inflter.inflate(R.layout.list_grouptitle, null);
		}
		TextView textview = (TextView) convertview.findViewById(R.id.day);
		textview.setText(text);
		return convertview;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}


}
