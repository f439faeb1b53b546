/*
 * Shows the full details of one complaint as a single-row list. onCreate reads fifteen strings
 * from the launching intent's extras and hands them to a ComplaintsReportDetailAdapter, which does
 * all the binding and formatting.
 */
package com.valralix.teacher;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import com.valralix.R;
import com.utility.BaseActivity;

public class ComplaintsReportDetailActivity extends BaseActivity{

	static String extension, Url, title_result;
	ListView attachmentName;
	String complaintid,complaint,tokenno,buildingid,floorid,roomid,complaint_departmentid,complaintstatus,
	raisedby,addeddate,addedtime,closedate,closetime,donedate,donetime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multiple_attachment_fragment);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle("Complaint Detail");
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bluestartcolor)));
		Bundle bd = getIntent().getExtras();		
		
		// Without extras every field stays null, and the adapter still builds its row from those
		// nulls.
		if(bd != null)
		{
			// Keys must match the sender's exactly, including the "Compaint" spelling used by
			// three of them. A missing key gives null, and a value that is not a String throws
			// ClassCastException at the cast.
			complaintid = (String) bd.get("Complaint id");
			complaint = (String)bd.get("Compaint");
			tokenno = (String)bd.get("Token No");
			buildingid = (String)bd.get("Building");
			floorid = (String)bd.get("Floor");
			roomid = (String)bd.get("Room");
			complaint_departmentid = (String)bd.get("Compaint Dept");
			complaintstatus = (String)bd.get("Compaint Status");
			raisedby = (String)bd.get("Raised By");
			addeddate = (String)bd.get("Added Date");
			addedtime = (String)bd.get("Added Time");
			closedate = (String)bd.get("Close Date");
			closetime = (String)bd.get("Close Time");
			donedate = (String)bd.get("Done Date");
			donetime = (String)bd.get("Done Time");
			
		}

		attachmentName = (ListView) findViewById(R.id.listof_fragment_attachment);
		
		// The activity is passed twice: once as the Activity the adapter inflates with, and once
		// as its own type.
		ComplaintsReportDetailAdapter complaintsReportDetailAdapter = new ComplaintsReportDetailAdapter(ComplaintsReportDetailActivity.this,
													this
													,complaintid
													,complaint
													,tokenno
													,buildingid
													,floorid
													,roomid
													,complaint_departmentid
													,complaintstatus
													,raisedby
													,addeddate
													,addedtime
													,closedate
													,closetime
													,donedate
													,donetime
													);
		
		attachmentName.setAdapter(complaintsReportDetailAdapter);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item, including the Home/Up arrow enabled above, closes this screen.
		finish();
		return super.onOptionsItemSelected(item);
	}

	
}
