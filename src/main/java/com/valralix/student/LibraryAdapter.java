/*
 * Adapts four parallel lists of library loans to a ListView, with one row per book showing
 * accession number, title, issue date and due date. The row count comes from bookNameArray, so the
 * other three lists must be at least as long.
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

import java.util.ArrayList;

public class LibraryAdapter extends BaseAdapter {

	Activity activity;
	LibraryFragment libraryFragment;
	
	/**
	 * These empty lists are replaced by the constructor's arguments, so the adapter shows whatever
	 * the caller's lists hold.
	 */
	ArrayList<String>bookNameArray = new ArrayList<String>();
	ArrayList<String>accessionNumberArray = new ArrayList<String>();
	ArrayList<String>issueDateArray = new ArrayList<String>();
	ArrayList<String>dueDateArray = new ArrayList<String>();
	

	public LibraryAdapter(Activity activity,LibraryFragment libraryFragment,ArrayList<String>bookNameArray, ArrayList<String>accessionNumberArray
							,ArrayList<String>issueDateArray,ArrayList<String>dueDateArray) {
		this.activity = activity;
		this.libraryFragment = libraryFragment;
		this.bookNameArray = bookNameArray;
		this.accessionNumberArray =accessionNumberArray;
		this.issueDateArray = issueDateArray;
		this.dueDateArray = dueDateArray;
	}

	@Override
	public int getCount() {
		return bookNameArray.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the row's data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row or inflates adapter_library without attaching it.
		if(convertView == null){
			LayoutInflater inflter = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflter.inflate(R.layout.adapter_library, null);
		}
		
		TextView accession_number = (TextView) convertView.findViewById(R.id.acc_no);
		TextView bookName = (TextView) convertView.findViewById(R.id.book_name);
		TextView issueDate = (TextView) convertView.findViewById(R.id.issue_date);
		TextView dueDate = (TextView) convertView.findViewById(R.id.due_date);
		
		// Every row reads all four lists at the same index, so a shorter list throws
		// IndexOutOfBoundsException here.
		accession_number.setText(accessionNumberArray.get(position).toString());
		bookName.setText(bookNameArray.get(position).toString());
		issueDate.setText(issueDateArray.get(position).toString());
		dueDate.setText(dueDateArray.get(position).toString());
		
		return convertView;
	}
	
	

}
