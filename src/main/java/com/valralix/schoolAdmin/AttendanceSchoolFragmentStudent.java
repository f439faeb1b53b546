/*
 * Shows per-student attendance for one section of a class in a given week: each row is a student
 * name with absent / total. This is the last level, so the detail icon is hidden and rows have no
 * tap action. The section screen passes three parallel student lists plus the week, class, section
 * and month strings. The constructor also saves them in the arguments, onCreate reloads them, and
 * onCreateView builds the header and hands the lists to the inner adapter.
 */
package com.valralix.schoolAdmin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valralix.R;

import java.util.ArrayList;

public class AttendanceSchoolFragmentStudent extends Fragment{
	ArrayList<String> arrayStudentName = new ArrayList<String>();
	ArrayList<String> arrayTotalAbsentStudent = new ArrayList<String>();
	ArrayList<String> arrayTotalPresentStudent = new ArrayList<String>();
	Activity activity;
	String class_string;
	String sectionString;
	String week_string;
	String monthName;
	View rootView;
	ListView listview;
	TextView text_view;
	AttendanceSchoolAdapterStudent adapter;
	/**
	 * Used when the system rebuilds the fragment; onCreate then fills the fields from the
	 * arguments.
	 */
	public AttendanceSchoolFragmentStudent(){}
	public AttendanceSchoolFragmentStudent(Activity activity,
			ArrayList<String> arrayStudentName,
			ArrayList<String> arrayTotalAbsentStudent,
			ArrayList<String> arrayTotalPresentStudent,String arg_week_string,String arg_class_string,String arg_sectionString,String monthName
			){
		this.activity=activity;
		this.arrayStudentName=arrayStudentName;
		this.arrayTotalAbsentStudent=arrayTotalAbsentStudent;
		this.arrayTotalPresentStudent=arrayTotalPresentStudent;
		this.class_string=arg_class_string;
		this.sectionString=arg_sectionString;
		this.week_string=arg_week_string;	
		this.monthName=monthName;	
		// Kept as arguments too, so the instance the system rebuilds with the empty constructor
		// (after a rotation) gets the same rows and header back in onCreate.
		Bundle args=new Bundle();
		args.putStringArrayList("names", arrayStudentName);
		args.putStringArrayList("absents", arrayTotalAbsentStudent);
		args.putStringArrayList("totals", arrayTotalPresentStudent);
		// The order here is week, class, section, month, which differs from the section screen's
		// keys array. onCreate must read these indexes in the same order.
		args.putStringArray("keys", new String[] { arg_week_string, arg_class_string, arg_sectionString, monthName });
		setArguments(args);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null only if the empty constructor ran with nothing set. The student list then stays
		// empty.
		if (getArguments() != null) {
			// A rebuilt instance has no caller's activity; the old one is destroyed.
			activity=getActivity();
			arrayStudentName=getArguments().getStringArrayList("names");
			arrayTotalAbsentStudent=getArguments().getStringArrayList("absents");
			arrayTotalPresentStudent=getArguments().getStringArrayList("totals");
			String[] keys=getArguments().getStringArray("keys");
			week_string=keys[0];
			class_string=keys[1];
			sectionString=keys[2];
			monthName=keys[3];
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView= inflater.inflate(R.layout.attendance_fragment_section, container, false);
	    // Lets onCreateOptionsMenu clear the host's menu for this screen.
	    setHasOptionsMenu(true);
	    getActivity().getActionBar().setTitle(monthName);
	    listview=(ListView)rootView.findViewById(R.id.listview_details);
	    adapter=new AttendanceSchoolAdapterStudent(activity,arrayStudentName,arrayTotalAbsentStudent,arrayTotalPresentStudent);
	    listview.setAdapter(adapter);
	    text_view=(TextView)rootView.findViewById(R.id.text_view);
	    // For example, "March", week "2", class "5A" and section "B" give "March > " followed by
	    // the week label and "2 > 5A > B".
	    text_view.setText(monthName+" > "+getResources().getString(R.string.week)+week_string+" > "+class_string+" > "+sectionString);
	    return rootView;
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		menu.clear();
	}
	  /**
	   * One row per student, reading the name, absent count and total at the same index.
	   */
	  private class AttendanceSchoolAdapterStudent extends BaseAdapter{
		Activity activity;  
		ArrayList<String> arrayStudentName = new ArrayList<String>();
		ArrayList<String> arrayTotalAbsentStudent = new ArrayList<String>();
		ArrayList<String> arrayTotalPresentStudent = new ArrayList<String>();
		public AttendanceSchoolAdapterStudent(Activity activity,
				ArrayList<String> arrayStudentName,
				ArrayList<String> arrayTotalAbsentStudent,
				ArrayList<String> arrayTotalPresentStudent
				){
			this.activity=activity;
			this.arrayStudentName=arrayStudentName;
			this.arrayTotalAbsentStudent=arrayTotalAbsentStudent;
			this.arrayTotalPresentStudent=arrayTotalPresentStudent;
		}
		@Override
		public int getCount() {
			// Sized by the name list; the absent and total lists must be at least as long.
			return arrayStudentName.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			// Rows are inflated only when none is recycled.
			if (convertView == null)
			{
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.view_absent_class, null);
			}
			TextView text_class=(TextView)convertView.findViewById(R.id.textview_class);
			TextView text_absent=(TextView)convertView.findViewById(R.id.textview_absent);
			ImageView image_view=(ImageView)convertView.findViewById(R.id.image_detail);
			// Hidden on every bind because this screen reuses the row layout whose icon opens the
			// next level on the class and section screens.
			image_view.setVisibility(View.GONE);
			// Shows the name alone, without the label prefix used on the class and section rows.
			text_class.setText(arrayStudentName.get(position).toString());
			// The absent count is in red, followed by " / " and the total.
			text_absent.setText(Html.fromHtml(getResources().getString(R.string.totalabsadp)+"<font color=#FF0000>"+arrayTotalAbsentStudent.get(position).toString()+"</font> / "+arrayTotalPresentStudent.get(position).toString()));
		
			return convertView;
	  }
}
}
