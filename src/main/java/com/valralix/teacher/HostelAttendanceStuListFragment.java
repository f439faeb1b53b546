/*
 * Shows a hostel attendance list with one row per student, where each row's button shows a status
 * code the teacher can tap to step forward. Five parallel lists (id, name, room, bed, status) and
 * six identifying strings come in through the constructor and are also packed into the fragment
 * arguments, which onCreate reads back. The inner adapter takes names, rooms and beds from those
 * lists, but the status it shows and changes lives in the shared maps behind SingleTon, indexed by
 * row position. The post button joins the ids and status codes from those maps into two
 * comma-separated strings.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valralix.R;
import com.utility.SingleTon;

import java.util.ArrayList;

public class HostelAttendanceStuListFragment extends Fragment
{
	View rootView;
	ListView list_hostel_att;
	Button button_postattendance;

	View header;
	HostelStuAdapter adapter;

	/**
	 * Parallel lists in which index i of each describes the same student. They start empty, so a
	 * fragment that is never given data shows zero rows.
	 */
	ArrayList<String> array_studentName 		= new ArrayList<String>();
	ArrayList<String> array_studentId 			= new ArrayList<String>();
	ArrayList<String> array_studentRoom 		= new ArrayList<String>();
	ArrayList<String> array_studentBed 			= new ArrayList<String>();
	ArrayList<String> array_studentAttendance 	= new ArrayList<String>();
	/**
	 * Accumulators used only by the post button's click handler; they are fields, so that handler
	 * must clear them after each use.
	 */
	String St_studentid="";
	String St_attendance_flag="";
	String attendance_time_id,mark_date,hostel_id,block_id,floor_id,school_id;

	public HostelAttendanceStuListFragment()
	{
	}

	/**
	 * Assigns the fields directly and also writes the same values into the argument bundle. The
	 * bundle keys used here must match the ones onCreate reads.
	 */
	public HostelAttendanceStuListFragment(ArrayList<String> array_studentId,
			ArrayList<String> array_studentName, ArrayList<String> array_studentRoom,
			ArrayList<String> array_studentBed, ArrayList<String> array_studentAttendance,
			String attendance_time_id, String mark_date, String hostel_id,
			String block_id, String floor_id, String school_id) 
	{
		this.array_studentId 			= array_studentId;
		this.array_studentName 			= array_studentName;
		this.array_studentRoom 			= array_studentRoom;
		this.array_studentBed 			= array_studentBed;
		this.array_studentAttendance 	= array_studentAttendance;
		this.attendance_time_id 		= attendance_time_id;
		this.mark_date 					= mark_date;
		this.hostel_id 					= hostel_id;
		this.block_id 					= block_id;
		this.floor_id 					= floor_id;
		this.school_id 					= school_id;
		// Kept as arguments too, so the instance the system rebuilds with the empty constructor
		// (after a rotation) gets the same students back in onCreate.
		Bundle args = new Bundle();
		args.putStringArrayList("ids", array_studentId);
		args.putStringArrayList("names", array_studentName);
		args.putStringArrayList("rooms", array_studentRoom);
		args.putStringArrayList("beds", array_studentBed);
		args.putStringArrayList("attendance", array_studentAttendance);
		// The order of this array is fixed: attendance_time_id, mark_date, hostel_id, block_id,
		// floor_id and school_id become indices 0 to 5 in onCreate.
		args.putStringArray("keys", new String[] { attendance_time_id, mark_date, hostel_id, block_id, floor_id, school_id });
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Without arguments the fields keep their initial values, which are empty lists and null
		// identifiers. With arguments, everything is taken from the bundle, which is what restores
		// the data when the fragment is recreated through the empty constructor.
		if (getArguments() != null)
		{
			array_studentId 		= getArguments().getStringArrayList("ids");
			array_studentName 		= getArguments().getStringArrayList("names");
			array_studentRoom 		= getArguments().getStringArrayList("rooms");
			array_studentBed 		= getArguments().getStringArrayList("beds");
			array_studentAttendance = getArguments().getStringArrayList("attendance");
			// Arguments set by the full constructor contain this six-entry array, so indices 0 to
			// 5 exist. A bundle built any other way needs the same shape, or reading keys[5]
			// fails.
			String[] keys = getArguments().getStringArray("keys");
			attendance_time_id 		= keys[0];
			mark_date 				= keys[1];
			hostel_id 				= keys[2];
			block_id 				= keys[3];
			floor_id 				= keys[4];
			school_id 				= keys[5];
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_hostelatt, container, false);
		list_hostel_att 		= (ListView)rootView.findViewById(R.id.list_hostel_att);

		header 					= getActivity().getLayoutInflater().inflate(R.layout.header_hostelatt, null);
		button_postattendance	= (Button)rootView.findViewById(R.id.button_postattendance);

		// The adapter is handed the lists as they stand after onCreate. It only reads them and
		// writes status changes to SingleTon instead.
		adapter = new HostelStuAdapter(getActivity(), array_studentId, array_studentName, array_studentRoom, array_studentBed, array_studentAttendance);
		list_hostel_att.setAdapter(adapter);

		button_postattendance.setOnClickListener(new View.OnClickListener() 
		{			
			@Override
			public void onClick(View v)
			{
				// Walks indices 0 to size-1 of the id map and reads the same index from the status
				// map, so both are expected to hold an entry at each of those positions. Example:
				// ids {0:"11", 1:"12"} and statuses {0:"A", 1:"P"} build "11,12," and "A,P,",
				// which the trimming below turns into "11,12" and "A,P".
				for(int i=0;  i<SingleTon.getHostelStuIdMap().size(); i++)
				{
					St_studentid		= St_studentid + SingleTon.getHostelStuIdMap().get(i)+",";
					St_attendance_flag	= St_attendance_flag + SingleTon.getHostelStuAttMap().get(i)+",";
				}
				// drop the trailing comma
				if(St_studentid.length() > 0)
					St_studentid 		= St_studentid.substring(0, St_studentid.length()-1);
				if(St_attendance_flag.length() > 0)
					St_attendance_flag	= St_attendance_flag.substring(0, St_attendance_flag.length()-1);

				System.out.println("St_studentid "+St_studentid);
				System.out.println("St_attendance_flag "+St_attendance_flag);
				// Clearing is needed because the accumulators outlive the tap. Without it, a
				// second tap on the data above would produce "11,1211,12" instead of "11,12".
				St_studentid ="";
				St_attendance_flag = "";
			}
			});

		return rootView;
	}

	/**
	 * This is a non-static inner adapter. Its fields shadow the fragment's fields of the same
	 * names and refer to whatever lists its constructor receives.
	 */
	public class HostelStuAdapter extends BaseAdapter
	{
		Activity activity;
		ArrayList<String> array_studentName			= new ArrayList<String>();
		ArrayList<String> array_studentId 			= new ArrayList<String>();
		ArrayList<String> array_studentRoom 		= new ArrayList<String>();
		ArrayList<String> array_studentBed 			= new ArrayList<String>();
		ArrayList<String> array_studentAttendance 	= new ArrayList<String>();


		public HostelStuAdapter(Activity activity, ArrayList<String> array_studentId,
				ArrayList<String> array_studentName, ArrayList<String> array_studentRoom,
				ArrayList<String> array_studentBed, ArrayList<String> array_studentAttendance) 
		{
			this.activity 					= activity;
			this.array_studentId 			= array_studentId;
			this.array_studentName 			= array_studentName;
			this.array_studentRoom 			= array_studentRoom;
			this.array_studentBed 			= array_studentBed;
			this.array_studentAttendance 	= array_studentAttendance;
		}

		@Override
		public int getCount() 
		{		
			// The row count comes from the id list, so the name, room and bed lists need at least
			// as many entries or getView throws IndexOutOfBoundsException.
			return array_studentId.size();
		}

		@Override
		public Object getItem(int position) 
		{
			// Returns the position itself rather than student data; the student is found by
			// indexing the lists.
			return position;
		}

		@Override
		public long getItemId(int position) 
		{
			return position;
		}

		@Override
		public View getView(final int position, View v, ViewGroup p) 
		{
			// Rows are recycled: a view is inflated only when the ListView has none to reuse.
			// Every widget is rebound below, including a fresh click listener that replaces the
			// recycled row's listener.
			if (v == null)
			{
				LayoutInflater inflater = (LayoutInflater) activity.
						getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				v = inflater.inflate(R.layout.item_hostelatt, null);      
			}

			TextView 	tv_hostel_student	= (TextView)v.findViewById(R.id.tv_hostel_student);
			final Button button_hostel_att 	= (Button)v.findViewById(R.id.button_hostel_att);

			// The label format is name (room>bed); for room "12" and bed "3" the suffix reads "
			// (12>3)".
			tv_hostel_student.setText(array_studentName.get(position).toString()+" ("+array_studentRoom.get(position).toString()+">"+array_studentBed.get(position).toString()+")");

			// The status shown comes from SingleTon's status map at this position, not from
			// array_studentAttendance, so that map needs an entry for every row index. Codes are
			// compared ignoring case, and a code outside the six leaves the button's text and
			// color unchanged.
			String Status = SingleTon.getHostelStuAttMap().get(position);
			if(Status.equalsIgnoreCase("P"))
			{
				button_hostel_att.setBackgroundColor(activity.getResources().getColor(R.color.hostel_p));
				button_hostel_att.setText("P");
			}
			else if(Status.equalsIgnoreCase("A"))
			{
				button_hostel_att.setBackgroundColor(activity.getResources().getColor(R.color.hostel_a));
				button_hostel_att.setText("A");
			}
			else if(Status.equalsIgnoreCase("O"))
			{
				button_hostel_att.setBackgroundColor(activity.getResources().getColor(R.color.hostel_o));
				button_hostel_att.setText("O");
			}
			else if(Status.equalsIgnoreCase("S"))
			{
				button_hostel_att.setBackgroundColor(activity.getResources().getColor(R.color.hostel_s));
				button_hostel_att.setText("S");
			}
			else if(Status.equalsIgnoreCase("ML"))
			{
				button_hostel_att.setBackgroundColor(activity.getResources().getColor(R.color.hostel_ml));
				button_hostel_att.setText("ML");
			}
			else if(Status.equalsIgnoreCase("NRB"))
			{
				button_hostel_att.setBackgroundColor(activity.getResources().getColor(R.color.hostel_nrb));
				button_hostel_att.setText("NRB");
			}

			// each tap cycles P -> A -> O -> S -> ML -> NRB -> P
			button_hostel_att.setOnClickListener(new View.OnClickListener() 
			{			
				@Override
				public void onClick(View v)
				{
					// The next state is decided from the button's current text, not from the map.
					// Each branch therefore updates the button and the map together so they stay
					// in step.
					String STATUS = button_hostel_att.getText().toString();	
					
					String studentid = array_studentId.get(position).toString();

					if(STATUS.equalsIgnoreCase("P"))
					{
						button_hostel_att.setBackgroundColor(activity.getResources().getColor(R.color.hostel_a));
						button_hostel_att.setText("A");
						// Also records the student id at the same position, so the id map walked
						// by the post button gets an entry for each tapped row.
						SingleTon.updateHostelStuAtt(position, "A");
						SingleTon.updateHostelStuId(position, studentid);
					}
					else if(STATUS.equalsIgnoreCase("A"))
					{
						button_hostel_att.setBackgroundColor(activity.getResources().getColor(R.color.hostel_o));
						button_hostel_att.setText("O");
						SingleTon.updateHostelStuAtt(position, "O");
						SingleTon.updateHostelStuId(position, studentid);
					}
					else if(STATUS.equalsIgnoreCase("O"))
					{
						button_hostel_att.setBackgroundColor(activity.getResources().getColor(R.color.hostel_s));
						button_hostel_att.setText("S");
						SingleTon.updateHostelStuAtt(position, "S");
						SingleTon.updateHostelStuId(position, studentid);
					}
					else if(STATUS.equalsIgnoreCase("S"))
					{
						button_hostel_att.setBackgroundColor(activity.getResources().getColor(R.color.hostel_ml));
						button_hostel_att.setText("ML");
						SingleTon.updateHostelStuAtt(position, "ML");
						SingleTon.updateHostelStuId(position, studentid);
					}
					else if(STATUS.equalsIgnoreCase("ML"))
					{
						button_hostel_att.setBackgroundColor(activity.getResources().getColor(R.color.hostel_nrb));
						button_hostel_att.setText("NRB");
						SingleTon.updateHostelStuAtt(position, "NRB");
						SingleTon.updateHostelStuId(position, studentid);
					}
					else if(STATUS.equalsIgnoreCase("NRB"))
					{
						button_hostel_att.setBackgroundColor(activity.getResources().getColor(R.color.hostel_p));
						button_hostel_att.setText("P");
						SingleTon.updateHostelStuAtt(position, "P");
						SingleTon.updateHostelStuId(position, studentid);
					}
				}

			});
			return v;
		}		
	}
}
