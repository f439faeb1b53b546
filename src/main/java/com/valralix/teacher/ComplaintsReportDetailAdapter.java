/*
 * Renders one complaint's details as the only row of a list. The constructor stores fifteen
 * strings. getView binds them to the views of activity_complaintsreportdetail, turns the
 * one-letter status code into a label and colour, and joins each date with its time.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valralix.R;

public class ComplaintsReportDetailAdapter extends BaseAdapter{

	Activity activity;
	ComplaintsReportDetailActivity complaintsReportDetailActivity;
	String complaintid,complaint,tokenno,buildingid,floorid,roomid,complaint_departmentid,complaintstatus,
	raisedby,addeddate,addedtime,closedate,closetime,donedate,donetime;

	public ComplaintsReportDetailAdapter(Activity context,
			ComplaintsReportDetailActivity complaintsReportDetailActivity,
			String complaintid,String complaint, String tokenno, String buildingid,
			String floorid, String roomid, String complaint_departmentid,
			String complaintstatus, String raisedby, String addeddate,
			String addedtime, String closedate,String closetime,
			String donedate,String donetime) {
		this.activity = context;
		this.complaintsReportDetailActivity = complaintsReportDetailActivity;
		
		this.complaintid = complaintid;
		this.complaint = complaint;
		this.tokenno = tokenno;
		this.buildingid = buildingid;
		this.floorid = floorid;
		this.roomid = roomid;
		this.complaint_departmentid = complaint_departmentid;
		this.complaintstatus = complaintstatus;
		this.raisedby = raisedby;
		this.addeddate = addeddate;
		this.addedtime = addedtime;
		this.closedate = closedate;
		this.closetime = closetime;
		this.donedate = donedate;
		this.donetime = donetime;
	}
	
	@Override
	public int getCount() {
		// There is always one row, because the whole detail screen is a single item; getView never
		// reads position.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null)
		{
			// The layout is inflated with a null parent, so the list's layout parameters are not
			// applied to its root.
			convertView = mInflater.inflate(R.layout.activity_complaintsreportdetail, null);
		}
		
		// The local variable names don't match the ids they bind, and the id decides what is
		// shown. For example, tv_raised_by shows the token number and tv_bookname shows the
		// status.
		TextView tv_raised_by = (TextView) convertView.findViewById(R.id.token_no);
		TextView tv_library_id = (TextView) convertView.findViewById(R.id.building);
		TextView tv_applied_time = (TextView) convertView.findViewById(R.id.floor);
		TextView tv_returned_time = (TextView) convertView.findViewById(R.id.room);
		TextView tv_schooltermname = (TextView) convertView.findViewById(R.id.raised_by);
		TextView tv_Subjectname = (TextView) convertView.findViewById(R.id.department);
		TextView tv_bookname = (TextView) convertView.findViewById(R.id.status);
		
		TextView tv_opendate = (TextView) convertView.findViewById(R.id.open_date);
		TextView tv_donedate = (TextView) convertView.findViewById(R.id.done_date);
		TextView tv_closedate = (TextView) convertView.findViewById(R.id.close_date);
		TextView complaint_detail = (TextView) convertView.findViewById(R.id.complaintdetail);
		 
		
		tv_raised_by.setText(tokenno);
		tv_library_id.setText(buildingid);
		tv_applied_time.setText(floorid);
		tv_returned_time.setText(roomid);
		tv_schooltermname.setText(raisedby);
		tv_Subjectname.setText(complaint_departmentid);
		
		// This null check has no braces and covers the whole else-if chain. A null status, or any
		// code other than O, P, C or D, leaves the status view as inflated.
		if(complaintstatus != null)
		if(complaintstatus.equals("O")){
			
			tv_bookname.setText("Open");
			tv_bookname.setTextColor(Color.parseColor("#b53214"));
		}
		else if(complaintstatus.equals("P")){
			
			tv_bookname.setText("In Process");
			tv_bookname.setTextColor(Color.parseColor("#ff8000"));
		}
		else if(complaintstatus.equals("C")){
			
			tv_bookname.setText("Closed");
			tv_bookname.setTextColor(Color.parseColor("#099958"));
		}
		else if(complaintstatus.equals("D")){
			
			tv_bookname.setText("Done By Tech");
			tv_bookname.setTextColor(Color.parseColor("#004080"));
		}
		
		// Each date is joined to its time with two spaces. String concatenation turns a null part
		// into the text "null", so a date "A" with a null time shows "A  null".
		tv_opendate.setText(addeddate+ "  "+ addedtime);
		// The three date colours match the status colours above: opened uses the Open red, done
		// uses the Done By Tech blue, and closed uses the Closed green.
		tv_opendate.setTextColor(Color.parseColor("#b53214"));
		tv_donedate.setText(donedate+  "  " +donetime);
		tv_donedate.setTextColor(Color.parseColor("#004080"));
		tv_closedate.setText(closedate+  "  " +closetime);
		tv_closedate.setTextColor(Color.parseColor("#099958"));
		complaint_detail.setText(complaint);
		
		return convertView;
	}

}
