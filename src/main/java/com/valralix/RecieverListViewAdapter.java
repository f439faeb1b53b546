/*
 * Binds the receiver list to rows: each row shows a name and a designation read from three
 * parallel lists at the same position.
 */
package com.valralix;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class RecieverListViewAdapter extends BaseAdapter {
	Activity activity;
	Context context;
	TextView sendtoname,designation;

	RecieverListView recieverListView;
	ArrayList<String> array_sendtoname=new ArrayList<String>();
	ArrayList<String> array_designation=new ArrayList<String>();
	ArrayList<String> array_type=new ArrayList<String>();
	String localfilepath,tag;
	ImageView downloadedimage,click_to_download;
	MediaPlayer mp;

	/**
	 * Stores references to the caller's lists rather than copies, so rows show their current
	 * contents; all three lists must hold at least getCount() entries.
	 */
	public RecieverListViewAdapter(Activity activtiy,RecieverListView recieverListView, ArrayList<String> array_sendtoname, ArrayList<String> array_designation, ArrayList<String> array_type) 
	{
		this.activity=activtiy;
		this.recieverListView=recieverListView;
		this.array_sendtoname=array_sendtoname;
		this.array_designation=array_designation;
		this.array_type=array_type;
	}

	@Override
	public int getCount() {
		System.out.println("hsdg");
		return array_sendtoname.size();
	}
	
	

	/**
	 * Returns the position itself rather than the row data.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
        // Inflate only when no recycled row is given; a reused row is refilled below with the
        // values for this position.
        if(convertView==null)
        {
        	LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi=mInflater.inflate(R.layout.recieverlistview_adapter, null);
                 
        }
        sendtoname=(TextView) vi.findViewById(R.id.sendtoname);
        designation=(TextView) vi.findViewById(R.id.designation);
     
        sendtoname.setText(array_sendtoname.get(position).toString());
        // Rows of type "STU" show the designation as a class, for example "Class : 5A"; other
        // types show it unchanged.
        if(array_type.get(position).toString().equals("STU"))
        {
        	designation.setText("Class : "+array_designation.get(position).toString());
        }
        else
        {
        	designation.setText(array_designation.get(position).toString());
        }
		return vi;
	}

	}
