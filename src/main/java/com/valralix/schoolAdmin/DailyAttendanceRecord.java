/*
 * Shows students in an expandable list with per-subject entries under each student, keeping only
 * one student group open at a time. The list-taking constructor stores the data in fields and in
 * the arguments Bundle. onCreate reads the data back from the arguments, and onCreateView gives it
 * to ExpandableAttendanceAdapter. The menu pops back to the previous fragment or opens the school
 * admin drawer.
 */
package com.valralix.schoolAdmin;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.valralix.R;
import com.valralix.teacher.ExpandableAttendanceAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class DailyAttendanceRecord extends Fragment {
	/*Textview*/
	TextView setClass,titlereport;

	View rootView;

	/*--List view----*/
	ExpandableListView dailylist;

	/* Array studntId */
	ArrayList<String> array_Student_Id= new ArrayList<String>();

	/* Array studntName */
	ArrayList<String> array_Student_Name= new ArrayList<String>();

	/* Array RollNo */
	ArrayList<String> array_RollNo= new ArrayList<String>();
	/*subject Name */
	HashMap<String, ArrayList<String>> hashmap_subjectName= new HashMap<String,ArrayList<String>>();

	/*subject Id*/
	HashMap<String, ArrayList<String>> hashmap_subjectId= new HashMap<String,ArrayList<String>>();

	/* mark */
	HashMap<String,ArrayList<String>> hashmap_mark= new HashMap<String,ArrayList<String>>();



	/**
	 * The framework uses this constructor when recreating the fragment. onCreate then reads the
	 * lists back from the arguments.
	 */
	public DailyAttendanceRecord() {

	}

	/**
	 * The three student lists are parallel by index; the three maps hold subject ids, subject
	 * names and marks under the same keys. HashMap is Serializable, so it can go into the Bundle.
	 */
	public DailyAttendanceRecord(ArrayList<String> array_Student_Id, ArrayList<String> array_Student_Name,
			ArrayList<String> array_RollNo, HashMap<String, ArrayList<String>> hashmap_subjectId,
			HashMap<String, ArrayList<String>> hashmap_subjectName, HashMap<String, ArrayList<String>> hashmap_mark) {
		this.array_Student_Id=array_Student_Id;
		this.array_Student_Name=array_Student_Name;
		this.array_RollNo=array_RollNo;
		this.hashmap_subjectId=hashmap_subjectId;
		this.hashmap_subjectName=hashmap_subjectName;
		this.hashmap_mark=hashmap_mark;
		// Kept as arguments too, so the instance the system rebuilds with the empty constructor
		// (after a rotation) gets the same students and marks back in onCreate.
		Bundle args=new Bundle();
		args.putStringArrayList("ids", array_Student_Id);
		args.putStringArrayList("names", array_Student_Name);
		args.putStringArrayList("rollnos", array_RollNo);
		args.putSerializable("subject_ids", hashmap_subjectId);
		args.putSerializable("subject_names", hashmap_subjectName);
		args.putSerializable("marks", hashmap_mark);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are null only if the empty constructor was used and none were set; the fields
		// then keep their empty defaults.
		if (getArguments() != null) {
			array_Student_Id=getArguments().getStringArrayList("ids");
			array_Student_Name=getArguments().getStringArrayList("names");
			array_RollNo=getArguments().getStringArrayList("rollnos");
			// These unchecked casts match the HashMap types that the constructor stored under the
			// same keys.
			hashmap_subjectId=(HashMap<String, ArrayList<String>>) getArguments().getSerializable("subject_ids");
			hashmap_subjectName=(HashMap<String, ArrayList<String>>) getArguments().getSerializable("subject_names");
			hashmap_mark=(HashMap<String, ArrayList<String>>) getArguments().getSerializable("marks");
		}
	}
	ExpandableAttendanceAdapter adapter;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_dailyreport, container, false);
		setClass=(TextView)rootView.findViewById(R.id.setClass);
		dailylist=(ExpandableListView)rootView.findViewById(R.id.dailylist);

		titlereport=(TextView)rootView.findViewById(R.id.titlereport);



		setHasOptionsMenu(true);
		// The title and class labels are hidden, so only the expandable list is shown.
		titlereport.setVisibility(View.GONE);
		setClass.setVisibility(View.GONE);
		dailylist.setVisibility(View.VISIBLE);

		adapter = new ExpandableAttendanceAdapter(getActivity(), array_Student_Id, array_Student_Name, array_RollNo, hashmap_subjectId,hashmap_subjectName, hashmap_mark);
		dailylist.setAdapter(adapter);

		/*expandablelistview*/
		dailylist.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			// Index of the group opened last; -1 means none has been expanded yet.
			int previousItem=-1;


			@Override
			public void onGroupExpand(int groupPosition) {

				// Collapsing the previously opened group keeps at most one student expanded.
				if(groupPosition!=previousItem)
				{
					dailylist.collapseGroup(previousItem);
				}

				previousItem=groupPosition;

				// Scrolls so that the newly expanded group is in view.
				dailylist.smoothScrollToPosition(groupPosition);

			}
		});

		return rootView;
	}
	/*create OptionMenu*/
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater = getActivity().getMenuInflater();
		menu.clear();
		inflater.inflate(R.menu.menu_markattendance, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
			case R.id.action_filterclass:{
				// Returns to the fragment this screen was added over.
				getFragmentManager().popBackStack();
				break;
			}
			case R.id.action_home:{
				// Always opens the school admin drawer, whatever the login type.
				SchoolAdminActivity.opendrawer();
				break;
			}
		}
		return super.onOptionsItemSelected(item);
	}


}
