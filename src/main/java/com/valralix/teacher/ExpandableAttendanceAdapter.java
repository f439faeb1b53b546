/*
 * Feeds an expandable list in which each student heads a group and each of that student's subjects
 * is a child row with an attendance mark. The constructor keeps references to the caller's three
 * lists and three maps, so the next redraw reads whatever the caller has put in them. Group views
 * show the name from array_Student_Name. Child views look up the subject-name and mark lists
 * through the student id at the same position, and turn the A, P and L codes into coloured labels.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.valralix.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Groups are students and children are that student's subject entries. Every lookup goes through
 * the student id at the group position.
 */
public class ExpandableAttendanceAdapter extends BaseExpandableListAdapter{

	ArrayList<String> array_Student_Id = new ArrayList<String>();
	ArrayList<String> array_Student_Name = new ArrayList<String>();
	ArrayList<String> array_RollNo = new ArrayList<String>();
	
	/**
	 * The maps are keyed by student id, so two students with the same name keep their own entries.
	 */
	HashMap<String, ArrayList<String>> hashmap_subjectId =  new HashMap<String, ArrayList<String>>();
	HashMap<String, ArrayList<String>> hashmap_subjectName =  new HashMap<String, ArrayList<String>>();
	HashMap<String, ArrayList<String>> hashmap_mark =  new HashMap<String, ArrayList<String>>();
	
	Activity activity;
	
	public ExpandableAttendanceAdapter(Activity activity , ArrayList<String> array_Student_Id, ArrayList<String> array_Student_Name,ArrayList<String> array_RollNo,HashMap<String, ArrayList<String>> hashmap_subjectId,HashMap<String, ArrayList<String>> hashmap_subjectName,HashMap<String, ArrayList<String>> hashmap_mark)
	{
		this.activity = activity;
		this.array_Student_Id = array_Student_Id;
		this.array_Student_Name = array_Student_Name;
		this.array_RollNo = array_RollNo;
		this.hashmap_subjectId = hashmap_subjectId;
		this.hashmap_subjectName = hashmap_subjectName;
		this.hashmap_mark = hashmap_mark;
	}
	
	@Override
	public int getGroupCount() {
		// The group count comes from the name list, so array_Student_Id must be at least as long.
		// With three names and two ids, group 2 throws IndexOutOfBoundsException in
		// getChildrenCount.
		return array_Student_Name.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every id must be a key in hashmap_subjectName. Otherwise get returns null and size()
		// throws NullPointerException.
		return hashmap_subjectName.get(array_Student_Id.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return array_Student_Name.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return hashmap_subjectName.get(array_Student_Id.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Positions double as ids, and getChildId repeats across groups (every group's first child
		// is 0). hasStableIds reports false, so the list does not treat these ids as stable.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A reused convertView is only given a new title, so one header layout serves every group.
		String studentName1 = (String) getGroup(groupPosition);
		
		if(convertView == null)
		{
			LayoutInflater inflater = (LayoutInflater) activity
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.exp_headertitle, null);
		}
		
		TextView studentName = (TextView) convertView.findViewById(R.id.titleheader);
		studentName.setText(studentName1);
		
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		
		String values1 = (String) hashmap_subjectName.get(array_Student_Id.get(groupPosition)).get(childPosition);
		// For each id, the mark list must be at least as long as the subject list, with the same
		// index meaning the same subject.
		String values2 = (String) hashmap_mark.get(array_Student_Id.get(groupPosition)).get(childPosition);
		
		if(convertView == null)
		{
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.adapter_dailyreport, null);
		}
		
		TextView subjectName = (TextView) convertView.findViewById(R.id.subjct);
		TextView mark = (TextView) convertView.findViewById(R.id.mark);
		subjectName.setText( values1);
		// Mark codes are case-sensitive. "A", "P" and "L" become Absent, Present and Leave in
		// their colours; anything else, such as "a" or "H", is shown as is in black.
		if(values2.equals("A"))
		{
			mark.setText("Absent");
			mark.setTextColor(activity.getResources().getColor(R.color.AttenAbsentRed));
		}
		else if(values2.equals("P"))
		{
			mark.setText("Present");
			mark.setTextColor(activity.getResources().getColor(R.color.AttendanceGreen));
		}
		else if(values2.equals("L"))
		{
			mark.setText("Leave");
			mark.setTextColor(activity.getResources().getColor(R.color.Attenleaveyellow));
		}
		else
		{
			mark.setText(values2);
			mark.setTextColor(activity.getResources().getColor(R.color.black));
		}
		

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets child rows receive click events from the ExpandableListView.
		return true;
	}

}
