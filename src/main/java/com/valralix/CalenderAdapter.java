/*
 * Shows calendar events as list rows and narrows them with a text search. The list handed to the
 * first constructor is the one displayed, and filter and removeFilter change it in place. A
 * private copy taken at construction keeps the full set of events to rebuild from.
 */
package com.valralix;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.utility.CustomCalender;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CalenderAdapter extends BaseAdapter {

	
	Context context;
	LayoutInflater inflater;
	/**
	 * Rows currently shown. With the first constructor this is the caller's own list object, so
	 * the caller sees each filter result in that list too.
	 */
	private List<CustomCalender> customList = null;
	/**
	 * Full snapshot of the events, filled once in the first constructor and only read afterwards.
	 */
	private ArrayList<CustomCalender> arraylist;
	ArrayList<String> array_title = new ArrayList<String>();
ArrayList<String> array_start = new ArrayList<String>();
ArrayList<String> array_end = new ArrayList<String>();
	public CalenderAdapter(Activity context,List<CustomCalender> customList) {
		this.context = context;
		this.customList = customList;
		inflater = LayoutInflater.from(context);
		this.arraylist = new ArrayList<CustomCalender>();
		this.arraylist.addAll(customList);
	}
	
	/**
	 * This form leaves both event lists empty, so getCount returns 0 and filter has nothing to
	 * match or restore.
	 */
	public CalenderAdapter(Context context,ArrayList<String> array_title,
			ArrayList<String> array_start, ArrayList<String> array_end) {
		this.context = context;
		this.array_title = array_title;
		this.array_start = array_start;
		this.array_end = array_end;
		this.customList = new ArrayList<CustomCalender>();
		this.arraylist = new ArrayList<CustomCalender>();
	}


	@Override
	public int getCount() {
		return customList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// displays the data into list.
	@Override
	public View getView(int position, View convertView ,ViewGroup parent) {
		
		if (convertView==null) {
			LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView=inflater.inflate(R.layout.adapter_calender, null);
				
		} 
		
		TextView calender_title=(TextView)convertView.findViewById(R.id.calender_title);
		TextView calender_start=(TextView)convertView.findViewById(R.id.calender_start);
		TextView calender_end=(TextView)convertView.findViewById(R.id.calender_end);
		
			String start_date = customList.get(position).getStart();
			String end_date = customList.get(position).getEnd();
			calender_title.setText(customList.get(position).getEventName());
			// When the start and end text are equal, for example both "2024-03-05", only the date
			// line shows. Visibility is set in both branches because a recycled row may still
			// carry the other state.
			if(start_date.equals(end_date))
			{
				calender_start.setText(context.getResources().getString(R.string.calendar_date)+start_date);
				calender_end.setText(context.getResources().getString(R.string.calendar_end)+end_date);
				calender_end.setVisibility(View.GONE);
				
			}
			else
			{
				
				calender_start.setText(context.getResources().getString(R.string.calendar_start)+start_date);
				calender_end.setText(context.getResources().getString(R.string.calendar_end)+end_date);
				calender_end.setVisibility(View.VISIBLE);	
			}
			
		return convertView;
	}
	
	
	// method for searching the events in the listview
	public void filter(String eventname) {
		// The query and each event name are both lower-cased with the default locale, so matching
		// is a case-insensitive substring test. An empty query restores every event.
		eventname = eventname.toLowerCase(Locale.getDefault());
		customList.clear();
		if (eventname.length() == 0) {
			customList.addAll(arraylist);
		} else {
			for (CustomCalender wp : arraylist) {
				if (wp.getEventName().toLowerCase(Locale.getDefault()).contains(eventname)) {
					customList.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Restores every event but does not call notifyDataSetChanged, so the list redraws only when
	 * something else notifies the adapter.
	 */
	public void removeFilter() {
		customList.clear();
		customList.addAll(arraylist);

	}

	
}
