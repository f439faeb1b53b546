/*
 * Shows one week's attendance per class as a list of rows reading absent / total, and opens the
 * section breakdown for a class when its detail icon is tapped. The constructor stores three
 * parallel class lists and six multi-valued maps and also saves them in the fragment arguments.
 * onCreate reloads everything from the arguments, then onCreateView hands those same lists and
 * maps to the inner adapter. The adapter looks up the section lists under week plus class name and
 * pushes AttendanceSchoolFragmentSection onto the back stack, passing the student maps along
 * unchanged for the level below. While this screen is shown, the action bar title is the month
 * name, and onDestroy puts the report title back.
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

public class AttendanceSchoolFragmentClass extends Fragment{
	ArrayList<String> array_class = new ArrayList<String>();
	ArrayList<String> array_totl_att_ = new ArrayList<String>();
	ArrayList<String> array_totl_ab = new ArrayList<String>();
	ArrayList<String> array_section = new ArrayList<String>();
	ArrayList<String> array_totl_att_sect = new ArrayList<String>();
	ArrayList<String> array_totl_ab_sect = new ArrayList<String>();
	/**
	 * Multi-valued maps, where each key holds a collection. The click handler casts those
	 * collections to ArrayList<String>, so the values stored under each key must be ArrayLists.
	 */
	MultiMap map_section_name=new MultiValueMap();
	MultiMap map_total_absent_sect=new MultiValueMap();
	MultiMap map_total_att_sect=new MultiValueMap();
	MultiMap map_student_name=new MultiValueMap();
	MultiMap map_total_absent_stu=new MultiValueMap();
	MultiMap map_total_att_stu=new MultiValueMap();
	Activity activity;
	String week_string;
	String monthName;
	View rootView;
	ListView listview;
	TextView text_view;
	AttendanceSchoolAdapterClass adapter;
	/**
	 * This is the constructor the system uses to rebuild the fragment. Every field keeps its empty
	 * default until onCreate reads the arguments.
	 */
	public AttendanceSchoolFragmentClass(){}
	/**
	 * Stores the caller's lists and maps themselves; onCreate reads them back from the arguments,
	 * where the maps are copies. The three lists are parallel: index i of each describes the same
	 * class.
	 */
	public AttendanceSchoolFragmentClass(Activity activity,ArrayList<String> arg_array_class,ArrayList<String> arg_array_absnt,
			ArrayList<String> arg_array_att,MultiMap arg_map_section_name,MultiMap arg_map_total_absent_sect,
			MultiMap arg_map_total_att_sect,MultiMap arg_map_student_name,MultiMap arg_map_total_absent_stu,MultiMap arg_map_total_att_stu,String arg_week_string,String monthName){
		// These clears run on the fresh empty lists the fields were initialised with, before they
		// are replaced, so the caller's lists keep their contents. Doing the assignments first
		// would empty the caller's lists instead.
		this.array_class.clear();
		this.array_totl_ab.clear();
		this.array_totl_att_.clear();
		this.array_class=arg_array_class;
		this.array_totl_ab=arg_array_absnt;
		this.array_totl_att_=arg_array_att;
		this.activity=activity;
		this.map_section_name=arg_map_section_name;
		this.map_total_absent_sect=arg_map_total_absent_sect;
		this.map_total_att_sect=arg_map_total_att_sect;
		this.map_student_name=arg_map_student_name;
		this.map_total_absent_stu=arg_map_total_absent_stu;
		this.map_total_att_stu=arg_map_total_att_stu;
		this.week_string=arg_week_string;	
		this.monthName=monthName;	
		// Kept as arguments too, so the instance the system rebuilds with the empty constructor
		// (after a rotation) gets the same rows, maps and header back in onCreate.
		Bundle args=new Bundle();
		args.putStringArrayList("classes", arg_array_class);
		args.putStringArrayList("absents", arg_array_absnt);
		args.putStringArrayList("totals", arg_array_att);
		// new HashMap copies each key-to-collection entry into a plain map for the Bundle.
		// onCreate wraps it again with MultiValueMap.decorate.
		args.putSerializable("section_name", new HashMap(arg_map_section_name));
		args.putSerializable("absent_sect", new HashMap(arg_map_total_absent_sect));
		args.putSerializable("att_sect", new HashMap(arg_map_total_att_sect));
		args.putSerializable("student_name", new HashMap(arg_map_student_name));
		args.putSerializable("absent_stu", new HashMap(arg_map_total_absent_stu));
		args.putSerializable("att_stu", new HashMap(arg_map_total_att_stu));
		// The order is fixed: index 0 is the week and index 1 the month name, and onCreate reads
		// them back by those indexes.
		args.putStringArray("keys", new String[] { arg_week_string, monthName });
		setArguments(args);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are null only when the empty constructor ran with no arguments set. The fields
		// then stay empty, getCount returns 0 and the list has no rows.
		if (getArguments() != null) {
			// A rebuilt instance has no caller's activity; the old one is destroyed.
			activity=getActivity();
			array_class=getArguments().getStringArrayList("classes");
			array_totl_ab=getArguments().getStringArrayList("absents");
			array_totl_att_=getArguments().getStringArrayList("totals");
			// decorate wraps the plain map so that keySet and get work again under the same
			// week-plus-class keys the adapter builds.
			map_section_name=MultiValueMap.decorate((Map) getArguments().getSerializable("section_name"));
			map_total_absent_sect=MultiValueMap.decorate((Map) getArguments().getSerializable("absent_sect"));
			map_total_att_sect=MultiValueMap.decorate((Map) getArguments().getSerializable("att_sect"));
			map_student_name=MultiValueMap.decorate((Map) getArguments().getSerializable("student_name"));
			map_total_absent_stu=MultiValueMap.decorate((Map) getArguments().getSerializable("absent_stu"));
			map_total_att_stu=MultiValueMap.decorate((Map) getArguments().getSerializable("att_stu"));
			String[] keys=getArguments().getStringArray("keys");
			week_string=keys[0];
			monthName=keys[1];
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The same layout serves all three attendance levels; it supplies listview_details and
		// text_view.
		rootView= inflater.inflate(R.layout.attendance_fragment_section, container, false);
	    // Without this, onCreateOptionsMenu below would not be called and the host's menu items
	    // would stay visible.
	    setHasOptionsMenu(true);
	    listview=(ListView)rootView.findViewById(R.id.listview_details);
	    text_view=(TextView)rootView.findViewById(R.id.text_view);
	    // The adapter gets the fragment's own list and map objects, not copies.
	    adapter=new AttendanceSchoolAdapterClass(activity,array_class,array_totl_ab,array_totl_att_,map_section_name,map_total_absent_sect,map_total_att_sect,map_student_name,map_total_absent_stu,map_total_att_stu,week_string);
	    listview.setAdapter(adapter);
	    // Breadcrumb header: month "March" and week "2" give "March > " followed by the week label
	    // and "2".
	    text_view.setText(monthName+" > "+getResources().getString(R.string.week)+week_string);
	    getActivity().getActionBar().setTitle(monthName);
	    return rootView;
	}
	@Override
	public void onDestroy() {
		// Restores the report title when this screen goes away, since onCreateView replaced it
		// with the month name.
		getActivity().getActionBar().setTitle(getResources().getString(R.string.d_absreport));
		super.onDestroy();
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Drops every item the activity added, so this screen shows an empty menu.
		menu.clear();
	}
	  /**
	   * Binds one row per class index, reading the name, the absent count and the total from the
	   * three parallel lists at the same position.
	   */
	  private class AttendanceSchoolAdapterClass extends BaseAdapter{
      	
    	ArrayList<String> array_class = new ArrayList<String>();
    	ArrayList<String> array_totl_att_ = new ArrayList<String>();
    	ArrayList<String> array_totl_ab = new ArrayList<String>();
    	ArrayList<String> array_section = new ArrayList<String>();
    	ArrayList<String> array_totl_att_sect = new ArrayList<String>();
    	ArrayList<String> array_totl_ab_sect = new ArrayList<String>();
    	MultiMap map_section_name=new MultiValueMap();
    	MultiMap map_total_absent_sect=new MultiValueMap();
    	MultiMap map_total_att_sect=new MultiValueMap();
    	MultiMap map_student_name=new MultiValueMap();
    	MultiMap map_total_absent_stu=new MultiValueMap();
    	MultiMap map_total_att_stu=new MultiValueMap();
		Activity activity;
		String week_string;
    	public AttendanceSchoolAdapterClass(Activity activity,ArrayList<String> arg_array_class,ArrayList<String> arg_array_absnt,
    			ArrayList<String> arg_array_att,MultiMap arg_map_section_name,MultiMap arg_map_total_absent_sect,MultiMap arg_map_total_att_sect,MultiMap arg_map_student_name,MultiMap arg_map_total_absent_stu,MultiMap arg_map_total_att_stu,String arg_week_string){
    		array_class.clear();
    		array_totl_ab.clear();
    		array_totl_att_.clear();
    		this.array_class=arg_array_class;
    		this.array_totl_ab=arg_array_absnt;
    		this.array_totl_att_=arg_array_att;
    		this.activity=activity;
    		this.map_section_name=arg_map_section_name;
    		this.map_total_absent_sect=arg_map_total_absent_sect;
    		this.map_total_att_sect=arg_map_total_att_sect;
    		this.map_student_name=arg_map_student_name;
    		this.map_total_absent_stu=arg_map_total_absent_stu;
    		this.map_total_att_stu=arg_map_total_att_stu;
    		this.week_string=arg_week_string;		
    	}
		@Override
		public int getCount() {
			// The row count comes from the class list alone. The absent and total lists must be at
			// least as long, or get(position) throws in getView.
			return array_class.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			System.out.println("3");
			// Recycled rows are reused as they are. Only a null convertView is inflated, with no
			// parent, so no layout params are taken from the list.
			if (convertView == null)
			{
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.view_absent_class, null);
			}
			// Captured as a final local so the click listener created below can test for the key.
			final Set keys_section_name=map_section_name.keySet();
			ImageView image_view=(ImageView)convertView.findViewById(R.id.image_detail);
			TextView text_class=(TextView)convertView.findViewById(R.id.textview_class);
			TextView text_absent=(TextView)convertView.findViewById(R.id.textview_absent);
			text_class.setText(getResources().getString(R.string.absclass)+array_class.get(position).toString());
			// The absent count is shown in red before the total. For example, absent "3" and total
			// "40" render as the label, a red 3, then " / 40".
			text_absent.setText(Html.fromHtml(getResources().getString(R.string.totalabsadp)+"<font color=#FF0000>"+array_totl_ab.get(position).toString()+"</font> / "+array_totl_att_.get(position).toString()));
			// A new listener is set on every bind. A recycled row would otherwise keep the
			// listener, and the position, of the row it showed before.
			image_view.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v)
				{
					 // section data is keyed by week + class
					 if(keys_section_name.contains(week_string+array_class.get(position)))
					 {
						 // Week "2" and class "5A" give the key "25A". All three lookups use that
						 // key and are read as parallel per-section lists. A class with no entry
						 // for the week makes the tap do nothing.
						 array_section= (ArrayList<String>) map_section_name.get(week_string+array_class.get(position));
						 array_totl_ab_sect= (ArrayList<String>) map_total_absent_sect.get(week_string+array_class.get(position));
						 array_totl_att_sect= (ArrayList<String>) map_total_att_sect.get(week_string+array_class.get(position));
						 String class_string=array_class.get(position).toString();
				    	// The tag check stops a second section screen being added while one is
				    	// already in the manager, for example after a fast double tap. add keeps
				    	// the class list underneath, and addToBackStack makes Back return to it.
				    	if(((FragmentActivity)activity).getSupportFragmentManager().findFragmentByTag(AttendanceSchoolFragmentSection.class
				                .getName()) == null)
				    	((FragmentActivity)activity).getSupportFragmentManager().beginTransaction()
				                .add(R.id.frame_container, new AttendanceSchoolFragmentSection(activity,array_section,array_totl_ab_sect,array_totl_att_sect,map_student_name,map_total_absent_stu,map_total_att_stu,class_string,week_string,monthName),AttendanceSchoolFragmentSection.class.getName())
				                .addToBackStack(null)
				                .commit();
					 }
					 // When the key was missing, these fields still hold whatever an earlier
					 // successful tap loaded.
					 System.out.println("arrayy"+array_section+array_totl_ab_sect+array_totl_att_sect);
				}
			});
			return convertView;
	 }

  }
}
