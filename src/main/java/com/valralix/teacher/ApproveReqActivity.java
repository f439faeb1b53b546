/*
 * Opens the requisition detail screen from values passed as intent extras, keyed by their display
 * labels. The "View Requisition" extra is parsed as a JSON array. hitjson then splits each
 * element's "No.", "Quantity" and "Item" into three parallel lists. Those lists and the header
 * strings go to ApproveReqDetailAdapter, which shows one row per item.
 */
package com.valralix.teacher;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import com.valralix.R;
import com.utility.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApproveReqActivity extends BaseActivity {

	ListView attachmentName;
	static String title_result;
	static String extension;
	static String Url;
	String requ_no;
	String empid;
	String empname;
	String description;
	String approvedby;
	String remarks;
	String viewrequisition;
	String status;
	String approvedate;
	String requestdate;
	
	ArrayList<String> array_number = new ArrayList<String>();
	ArrayList<String> array_quantity = new ArrayList<String>();
	ArrayList<String> array_item = new ArrayList<String>();
	JSONArray array= new JSONArray();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multiple_attachment_fragment);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle("Requisition Detail");

		Drawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.bluestartcolor));
		getSupportActionBar().setBackgroundDrawable(colorDrawable);

		Bundle extras = getIntent().getExtras();
		// Without extras, nothing is parsed and no adapter is set, so the list stays empty.
		if (extras != null) {
			requ_no =(String) extras.get("Requ. No.");
			empid =(String) extras.get("Emp Id");
			empname=(String) extras.get("Emp Name");
			description=(String) extras.get("Description");
			approvedby=(String) extras.get("Approved By");
			remarks=(String) extras.get("Remarks");
			viewrequisition=(String) extras.get("View Requisition");
			status=(String) extras.get("Status");
			approvedate=(String) extras.get("Approve Date");
			requestdate=(String) extras.get("Request Date");
			
			// If the extra is not valid JSON, the error is printed and array stays the empty array
			// set at construction. hitjson then adds nothing and the adapter reports zero rows.
			try {
				array= new JSONArray(viewrequisition);
				System.out.println(array.toString(2));
			} catch (JSONException e) {
				e.printStackTrace();
			} 
			
			
			try {
				hitjson();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			
			
			ListView attachmentList=(ListView)findViewById(R.id.listof_fragment_attachment);
			ApproveReqDetailAdapter approvereqdetailadapter = new ApproveReqDetailAdapter(ApproveReqActivity.this,this,requ_no,empid,empname,description,approvedby,remarks,array_number,array_quantity,array_item,status,approvedate,requestdate) ;
			attachmentList.setAdapter(approvereqdetailadapter);
		}
	}
	
	/**
	 * Builds the three lists in matching order, so index i in each refers to the same item. All
	 * three values of an element are read before any is added. If an element lacks a key,
	 * getString throws and the lists keep only the earlier items, still of equal length.
	 */
	public void hitjson() throws JSONException{
		JSONArray jsonarray=array;
		for (int i = 0; i < jsonarray.length(); i++) {

			JSONObject jsonobject = null;
			
			try {
				jsonobject = new JSONObject(jsonarray.get(i).toString());
			} catch (JSONException e) {
				e.printStackTrace();
				throw e;
			}
			String number = jsonobject.getString("No.");
			String quantity = jsonobject.getString("Quantity");
			String item = jsonobject.getString("Item");
			array_number.add(number);
			array_quantity.add(quantity);
			array_item.add(item);
			
			
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any menu item, including the action bar home button, closes the screen.
		this.finish();
		return super.onOptionsItemSelected(item);
	}

}
