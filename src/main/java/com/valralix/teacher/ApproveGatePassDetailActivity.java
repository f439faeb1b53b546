/*
 * Shows the details of one gate pass in a list. onCreate reads more than twenty string extras from
 * the launching intent by fixed keys and passes them all to an ApproveGatePassDetailAdapter that
 * fills the list view. Any menu item closes the screen.
 */
package com.valralix.teacher;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import com.valralix.R;
import com.utility.BaseActivity;

public class ApproveGatePassDetailActivity extends BaseActivity {

	static String Url, extension, title_result;
	ListView attachmentName;
	String passid;
	String passtype, raisedby, pass_holderid, requestto, updatedby,
			pass_holder, checkout_date, checkout_time, bus_no, tavera_no, pass_reason, p_vehicle,staffpass_type;
	String  checkin_date, checkin_time, act_date,  act_time,  desc, class_name;
	String group_name,status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multiple_attachment_fragment);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle("Gate Pass Detail");
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(getResources().getColor(R.color.bluestartcolor)));
		Bundle extras = getIntent().getExtras();

		// Without extras every field stays null and the adapter receives nulls; each extra is cast
		// to String, so a non-string value under one of these keys throws ClassCastException.
		if (extras != null) {
			passid = (String) extras.get("Pass id");
			passtype = (String) extras.get("Pass Type");
			pass_holderid = (String) extras.get("Pass Holder Id");
			raisedby = (String) extras.get("Raised By");
			requestto = (String) extras.get("Request To");
			updatedby = (String) extras.get("Updated By");
			pass_holder = (String) extras.get("Pass Holder");
			checkout_date = (String) extras.get("Check Out Date");
			checkout_time = (String) extras.get("Check Out Time");
			bus_no = (String) extras.get("Bus No");
			tavera_no = (String) extras.get("Car No");
			pass_reason = (String) extras.get("Pass Reason");
			p_vehicle = (String) extras.get("Vehicle");
			staffpass_type=(String)extras.get("Staff Pass Type");
			checkin_date=(String)extras.get("Check In Date");
			checkin_time=(String)extras.get("Check In Time");
			act_date=(String)extras.get("Actual Date");
			act_time=(String)extras.get("Actual Time");
			desc=(String)extras.get("Description");
			class_name=(String)extras.get("Class Name");
			group_name=(String)extras.get("Group Name");
			status=(String)extras.get("Status");
			
		}
		 ListView mylistview = (ListView) findViewById(R.id.listof_fragment_attachment);
		// The activity is passed twice, in the adapter's first two parameters, followed by the
		// values in a fixed order that must match the adapter's constructor.
		mylistview.setAdapter(new ApproveGatePassDetailAdapter(ApproveGatePassDetailActivity.this,
				ApproveGatePassDetailActivity.this,passid,passtype,pass_holderid,raisedby,requestto,updatedby,pass_holder,
				checkout_date,checkout_time,bus_no,tavera_no,pass_reason,p_vehicle,staffpass_type,checkin_date,checkin_time,
				act_date,act_time,desc,class_name,group_name,status));
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Finishes for any selected item, not only the home button, before the base class handles
		// it.
		finish();
		return super.onOptionsItemSelected(item);
	}
}
