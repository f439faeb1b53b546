/*
 * Feeds an ExpandableListView with one group per month and one child per date within that month.
 * Groups come from arraylist_month, whose index also selects that month's totals in the present,
 * absent and leave lists. Children are found by using the month string as the key into four maps:
 * the date map sets the child count, and the present, leave and absent maps supply the counts at
 * the same child index. Every child lookup goes through the month string, so each month in the
 * list needs an entry in all four maps.
 */
package com.valralix.schoolAdmin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valralix.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private Context _context;
	/**
	 * Indexed like arraylist_month: index i holds the totals for month i as display strings.
	 */
	private ArrayList<String> arraylist_month, arraylist_present, arraylist_absent, arraylist_leave;
	/**
	 * Keyed by month string; each value list has one entry per date of that month, aligned by
	 * index across the four maps.
	 */
	private HashMap<String, ArrayList<String>> hashmap_date, hashmap_present, hashmap_leave, hashmap_absent;
	private ArrayList<String> array_present = new ArrayList<String>();
	private ArrayList<String> array_absent = new ArrayList<String>();
	private ArrayList<String> arrayt_leave = new ArrayList<String>();

	/**
	 * The maps arrive in the order present, leave, absent, unlike the lists' present, absent,
	 * leave, so callers must pass them in exactly this order.
	 */
	public ExpandableListAdapter(Context context,
			ArrayList<String> arraylist_month,
                                 ArrayList<String> arraylist_present,
                                 ArrayList<String> arraylist_absent,
                                 ArrayList<String> arraylist_leave,
                                 HashMap<String, ArrayList<String>> hashmap_date,
                                 HashMap<String, ArrayList<String>> hashmap_present,
                                 HashMap<String, ArrayList<String>> hashmap_leave,
                                 HashMap<String, ArrayList<String>> hashmap_absent) {
		this._context = context;
		this.arraylist_month = arraylist_month;
		this.arraylist_present = arraylist_present;
		this.arraylist_absent = arraylist_absent;
		this.arraylist_leave = arraylist_leave;
		this.hashmap_date = hashmap_date;
		this.hashmap_present = hashmap_present;
		this.hashmap_leave = hashmap_leave;
		this.hashmap_absent = hashmap_absent;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosititon) {

		// A month missing from hashmap_date yields null here, and the chained get then throws
		// NullPointerException.
		return this.hashmap_date.get(arraylist_month.get(groupPosition))
				.get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		return childPosition;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		final String date = (String) getChild(groupPosition, childPosition);

		// These are read at the same child index as the date, so each month's present, leave and
		// absent lists must be at least as long as its date list.
		final String present = hashmap_present.get(arraylist_month.get(groupPosition)).get(childPosition);
	    final String leave = hashmap_leave.get(arraylist_month.get(groupPosition)).get(childPosition);
		final String absent = hashmap_absent.get(arraylist_month.get(groupPosition)).get(childPosition);
		
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_item, null);
		}

		TextView txtDate = (TextView) convertView.findViewById(R.id.textView_date);
		TextView textView_present = (TextView)convertView.findViewById(R.id.textView_present);
		TextView textView_absent = (TextView)convertView.findViewById(R.id.textView_absent);
		TextView textView_leave = (TextView)convertView.findViewById(R.id.textView_leave);
		
		txtDate.setText(date);
		
		// Only the exact string "0" hides a field. INVISIBLE keeps its space, so the other columns
		// stay in place: for example, present "2", leave "0", absent "1" shows 2 and 1 with a gap
		// where leave would be. Any other string, such as "00", is shown.
		if (!present.equals("0")) {
			textView_present.setVisibility(View.VISIBLE);
			textView_present.setText(present);
		} else {
			textView_present.setVisibility(View.INVISIBLE);
		}

		if (!leave.equals("0")) {
			textView_leave.setVisibility(View.VISIBLE);
			textView_leave.setText(leave);
		} else {
			textView_leave.setVisibility(View.INVISIBLE);
		}

		if (!absent.equals("0")) {
			textView_absent.setVisibility(View.VISIBLE);
			textView_absent.setText(absent);
		} else {
			textView_absent.setVisibility(View.INVISIBLE);
		}
		
		// All three texts are written again whatever their visibility, so a hidden field still
		// holds its zero. Because visibility is also set on every bind, a recycled row never keeps
		// an earlier row's state.
		textView_present.setText(present);
		textView_absent.setText(absent);
		textView_leave.setText(leave);
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		// The child count is the size of the month's date list alone.
		return this.hashmap_date.get(arraylist_month.get(groupPosition))
				.size();
	}

	@Override
	public Object getGroup(int groupPosition) {

		return this.arraylist_month.get(groupPosition);
	}

	@Override
	public int getGroupCount() {

		return this.arraylist_month.size();
	}

	@Override
	public long getGroupId(int groupPosition) {

		return groupPosition;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		final String month_name = (String) getGroup(groupPosition);

		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_group, null);
		}

		TextView lblListHeader = (TextView) convertView
				.findViewById(R.id.monthname);
		Button button_totalpresent = (Button) convertView
				.findViewById(R.id.button_totalpresent);
		Button button_totalleave = (Button) convertView
				.findViewById(R.id.button_totalleave);
		Button button_totalabsent = (Button) convertView
				.findViewById(R.id.button_totalabsent);
		lblListHeader.setText(month_name);
		// Totals are picked by group position, not by month key, so these lists must be ordered
		// like arraylist_month.
		button_totalpresent.setText(arraylist_present.get(groupPosition));
		button_totalleave.setText(arraylist_leave.get(groupPosition));
		button_totalabsent.setText(arraylist_absent.get(groupPosition));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they do not follow an item when the lists change.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets taps on a date row reach a child click listener.
		return true;
	}

}
