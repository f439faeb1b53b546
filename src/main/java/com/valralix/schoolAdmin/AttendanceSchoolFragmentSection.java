/*
 * Shows one class's sections for a week, with each row reading absent / total, and opens the
 * per-student list for a section when its detail icon is tapped. The class list pushes it with the
 * section lists already picked out and the three student maps passed through. Like that screen, it
 * mirrors everything into its arguments, reloads it in onCreate and gives the same objects to its
 * inner adapter. The adapter looks up the student lists under week, class and section joined
 * together and pushes AttendanceSchoolFragmentStudent onto the back stack.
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
import androidx.fragment.app.FragmentActivity;

import com.valralix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;

public class AttendanceSchoolFragmentSection extends Fragment{
	MultiMap map_student_name=new MultiValueMap();
	MultiMap map_total_absent_stu=new MultiValueMap();
	MultiMap map_total_att_stu=new MultiValueMap();
	ArrayList<String> arraySection = new ArrayList<String>();
	ArrayList<String> arrayTotalAbsentSect = new ArrayList<String>();
	ArrayList<String> arrayTotalPresentSect = new ArrayList<String>();
	Activity activity;
	String class_string;
	String week_string;
	String monthName;
	View rootView;
	ListView listview;
	TextView text_view;
	AttendanceSchoolAdapterSection adapter;
	/**
	 * This is the constructor the system uses when rebuilding the fragment. The fields stay empty
	 * until onCreate restores them from the arguments.
	 */
	public AttendanceSchoolFragmentSection(){}
	/**
	 * Keeps the given lists and maps themselves; onCreate reads them back from the arguments,
	 * where the maps are copies. The three section lists are parallel by index. The student maps
	 * are passed on unchanged to the student screen.
	 */
	public AttendanceSchoolFragmentSection(Activity activity,ArrayList<String> arg_array_section_name,
			ArrayList<String> arg_array_total_absent_sect,
			ArrayList<String> arg_array_total_att_sect,
			MultiMap arg_map_student_name,MultiMap arg_map_total_absent_stu,
			MultiMap arg_map_total_att_stu,String arg_class_string,String arg_week_string,String monthName
			){
		this.activity=activity;
		this.arraySection=arg_array_section_name;
		this.arrayTotalAbsentSect=arg_array_total_absent_sect;
		this.arrayTotalPresentSect=arg_array_total_att_sect;
		this.map_student_name=arg_map_student_name;
		this.map_total_absent_stu=arg_map_total_absent_stu;
		this.map_total_att_stu=arg_map_total_att_stu;
		this.class_string=arg_class_string;
		this.week_string=arg_week_string;	
		this.monthName=monthName;	
		// Kept as arguments too, so the instance the system rebuilds with the empty constructor
		// (after a rotation) gets the same rows, maps and header back in onCreate.
		Bundle args=new Bundle();
		args.putStringArrayList("sections", arg_array_section_name);
		args.putStringArrayList("absents", arg_array_total_absent_sect);
		args.putStringArrayList("totals", arg_array_total_att_sect);
		args.putSerializable("student_name", new HashMap(arg_map_student_name));
		args.putSerializable("absent_stu", new HashMap(arg_map_total_absent_stu));
		args.putSerializable("att_stu", new HashMap(arg_map_total_att_stu));
		// The order here is class, week, month, which differs from the class screen's week, month
		// order. onCreate reads them back by these indexes.
		args.putStringArray("keys", new String[] { arg_class_string, arg_week_string, monthName });
		setArguments(args);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null only when the empty constructor ran with no arguments set. In that case the section
		// list stays empty and shows no rows.
		if (getArguments() != null) {
			// A rebuilt instance has no caller's activity; the old one is destroyed.
			activity=getActivity();
			arraySection=getArguments().getStringArrayList("sections");
			arrayTotalAbsentSect=getArguments().getStringArrayList("absents");
			arrayTotalPresentSect=getArguments().getStringArrayList("totals");
			// The student maps are rewrapped so that keySet and get work under
			// week-plus-class-plus-section keys in the adapter's click handler.
			map_student_name=MultiValueMap.decorate((Map) getArguments().getSerializable("student_name"));
			map_total_absent_stu=MultiValueMap.decorate((Map) getArguments().getSerializable("absent_stu"));
			map_total_att_stu=MultiValueMap.decorate((Map) getArguments().getSerializable("att_stu"));
			String[] keys=getArguments().getStringArray("keys");
			class_string=keys[0];
			week_string=keys[1];
			monthName=keys[2];
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reuses the class screen's layout, which provides listview_details and text_view.
		rootView= inflater.inflate(R.layout.attendance_fragment_section, container, false);
	    // Makes onCreateOptionsMenu run so the host's items are cleared on this screen too.
	    setHasOptionsMenu(true);
	    getActivity().getActionBar().setTitle(monthName);
	    System.out.println("in frag");
	    listview=(ListView)rootView.findViewById(R.id.listview_details);
	    adapter=new AttendanceSchoolAdapterSection(activity,arraySection,arrayTotalAbsentSect,arrayTotalPresentSect,map_student_name,map_total_absent_stu,map_total_att_stu,class_string,week_string);
	    listview.setAdapter(adapter);
	    text_view=(TextView)rootView.findViewById(R.id.text_view);
	    // For example, month "March", week "2" and class "5A" give "March > " followed by the week
	    // label and "2 > 5A".
	    text_view.setText(monthName+ " > "+getResources().getString(R.string.week)+week_string+" > "+class_string);
	    return rootView;
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Leaves this screen with no menu items.
		menu.clear();
	}
	  /**
	   * Binds one row per section index from the three parallel section lists.
	   */
	  private class AttendanceSchoolAdapterSection extends BaseAdapter{
		Activity activity;  
		MultiMap map_student_name=new MultiValueMap();
		MultiMap map_total_absent_stu=new MultiValueMap();
		MultiMap map_total_att_stu=new MultiValueMap();
		ArrayList<String> arraySection = new ArrayList<String>();
		ArrayList<String> arrayTotalAbsentSect = new ArrayList<String>();
		ArrayList<String> arrayTotalPresentSect = new ArrayList<String>();
		ArrayList<String> arrayStudentName = new ArrayList<String>();
		ArrayList<String> arrayTotalAbsentStudent = new ArrayList<String>();
		ArrayList<String> arrayTotalPresentStudent = new ArrayList<String>();
		/**
		 * Stored but not read. The click handler below uses the enclosing fragment's class_string,
		 * which the fragment sets to the same value.
		 */
		String String_class;
		String week_string;
		public AttendanceSchoolAdapterSection(Activity activity,ArrayList<String> arg_array_section_name,
				ArrayList<String> arg_array_total_absent_sect,
				ArrayList<String> arg_array_total_att_sect,
				MultiMap arg_map_student_name,MultiMap arg_map_total_absent_stu,
				MultiMap arg_map_total_att_stu,String arg_string_class,String arg_week_string
				){
			this.activity=activity;
			this.arraySection=arg_array_section_name;
			this.arrayTotalAbsentSect=arg_array_total_absent_sect;
			this.arrayTotalPresentSect=arg_array_total_att_sect;
			this.map_student_name=arg_map_student_name;
			this.map_total_absent_stu=arg_map_total_absent_stu;
			this.map_total_att_stu=arg_map_total_att_stu;
			this.String_class=arg_string_class;
			this.week_string=arg_week_string;		
		}
		@Override
		public int getCount() {
			// The row count comes from the section list. The absent and total lists must be at
			// least this long for getView.
			return arraySection.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the position itself, boxed as an Integer.
			return arg0;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			// Only a missing row is inflated; recycled rows are rebound below.
			if (convertView == null)
			{
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.view_absent_class, null);
			}
			TextView text_class=(TextView)convertView.findViewById(R.id.textview_class);
			TextView text_absent=(TextView)convertView.findViewById(R.id.textview_absent);
			ImageView image_view=(ImageView)convertView.findViewById(R.id.image_detail);
			 System.out.println("before print"+arraySection+arrayTotalAbsentSect+arrayTotalPresentSect);
			text_class.setText(getResources().getString(R.string.abssec)+arraySection.get(position).toString());
			// The absent count is in red, then " / " and the total, as on the class screen.
			text_absent.setText(Html.fromHtml(getResources().getString(R.string.totalabsadp)+"<font color=#FF0000>"+arrayTotalAbsentSect.get(position).toString()+"</font> / "+arrayTotalPresentSect.get(position).toString()));
			// Final so the listener below can test whether the section has student data.
			final Set keys_student_name=map_student_name.keySet();
			// Replaced on each bind so a recycled row opens the section at its current position.
			image_view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// student data is keyed by week + class + section
					if(keys_student_name.contains(week_string+class_string
							+arraySection.get(position)))
					 {
						// Week "2", class "5A" and section "B" give the key "25AB". The three
						// results are parallel per-student lists. A section with no entry leaves
						// the tap without effect.
						arrayStudentName= (ArrayList<String>) map_student_name.get(week_string+class_string+arraySection.get(position));
						arrayTotalAbsentStudent= (ArrayList<String>) map_total_absent_stu.get(week_string+class_string+arraySection.get(position));
						arrayTotalPresentStudent= (ArrayList<String>) map_total_att_stu.get(week_string+class_string+arraySection.get(position));
						String sectionString=arraySection.get(position).toString();
				    // The tag check prevents stacking a second student screen. The new screen is
				    // added over this list and put on the back stack, and monthName comes from the
				    // enclosing fragment.
				    if(((FragmentActivity)activity).getSupportFragmentManager().findFragmentByTag(AttendanceSchoolFragmentStudent.class
				                .getName()) == null)
				    ((FragmentActivity)activity).getSupportFragmentManager().beginTransaction()
				                .add(R.id.frame_container, new AttendanceSchoolFragmentStudent(activity,arrayStudentName,arrayTotalAbsentStudent,arrayTotalPresentStudent,week_string,class_string,sectionString,monthName), AttendanceSchoolFragmentStudent.class.getName())
				                .addToBackStack(null)
				                .commit();
					 }
				System.out.println("student array "+arrayStudentName+arrayTotalAbsentStudent+arrayTotalPresentStudent);
				}
			});
			return convertView;
	  }
  }
}
