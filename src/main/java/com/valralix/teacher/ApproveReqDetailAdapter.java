/*
 * Lists the items of one requisition, one row per item. Each row's layout also holds the
 * requisition header (number, requester, dates, status, approver, remarks), but the header is made
 * visible only in the first row. Item values come from three parallel lists built by
 * ApproveReqActivity, while the header strings are the same for every row. The status decides
 * which approval rows are hidden.
 */
package com.valralix.teacher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valralix.R;

import java.util.ArrayList;

import org.json.JSONArray;

public class ApproveReqDetailAdapter extends BaseAdapter {
	
	Activity activity;
	ApproveReqActivity approveReqActivity;
	String requ_no;
	String empid;
	String empname;
	String description;
	String approvedby;
	String remarks;
	JSONArray viewrequisition;
	/**
	 * The constructor replaces these initial empty lists with the caller's lists, so the adapter
	 * reads the same list objects the activity filled.
	 */
	ArrayList<String> array_number = new ArrayList<String>();
	ArrayList<String> array_quantity = new ArrayList<String>();
	ArrayList<String> array_item = new ArrayList<String>();
	String status;
	String approvedate;
	String requestdate;
	
	
	public ApproveReqDetailAdapter(Activity activity, ApproveReqActivity approveReqActivity, String requ_number,
			String rd_empcode, String rd_empname, String rd_title, String rd_approvedby, String rd_remarks,
			ArrayList<String> array_number, ArrayList<String> array_quantity, ArrayList<String> array_item, String status, String approve_date, String request_date) {
		this.activity = activity; 
		this.approveReqActivity = approveReqActivity;
        this.requ_no=requ_number;
		this.empid=rd_empcode;
		this.empname=rd_empname;
		this.description=rd_title;
		this.approvedby=rd_approvedby;
		this.remarks=rd_remarks;	
		this.array_number=array_number;
		this.array_quantity=array_quantity;
		this.array_item=array_item;
		this.status=status;
		this.approvedate=approve_date;
		this.requestdate = request_date;
	}

	public int getCount() {
		// The row count follows array_number alone, so array_quantity and array_item must be at
		// least as long or getView throws for the missing index. For example, three numbers give
		// rows 0 to 2.
		return array_number.size();
	}

	public Object getItem(int position) {
		// Returns the position index rather than an item.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams") public View getView(int position, View convertView, ViewGroup parent) {

		View prepairedview = convertView;
		// Every text and visibility below is set again on each call, because a recycled row may
		// arrive from another position.
		if (prepairedview == null) {

			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			prepairedview = inflater.inflate(R.layout.adapter_requisition_detail, null);
		}
		
		TextView txt_reqno = (TextView)prepairedview.findViewById(R.id.req_no);
		TextView txt_raised_by = (TextView)prepairedview.findViewById(R.id.edit_raised_by);
		TextView txt_date = (TextView)prepairedview.findViewById(R.id.edit_raised_date);
		TextView txt_desc = (TextView)prepairedview.findViewById(R.id.edit_desc);
		TextView txt_status = (TextView)prepairedview.findViewById(R.id.edit_status);
		TextView txt_app_date = (TextView)prepairedview.findViewById(R.id.edit_approve_date);
		TextView txt_app_by = (TextView)prepairedview.findViewById(R.id.edit_approve_by);
		TextView txt_remarks = (TextView)prepairedview.findViewById(R.id.edit_remarks);
		TextView txt_no = (TextView)prepairedview.findViewById(R.id.edit_numbers);
		TextView txt_qty = (TextView)prepairedview.findViewById(R.id.edit_quantity);
		TextView txt_item = (TextView)prepairedview.findViewById(R.id.edit_item);
		
		RelativeLayout app_date_layout = (RelativeLayout)prepairedview.findViewById(R.id.relative_app_date);
		View app_date_line = (View)prepairedview.findViewById(R.id.relative_app_date_line);
		RelativeLayout app_by_layout = (RelativeLayout)prepairedview.findViewById(R.id.relative_app_by);
		View app_by_line = (View)prepairedview.findViewById(R.id.relative_app_by_line);
		RelativeLayout relative_remark = (RelativeLayout)prepairedview.findViewById(R.id.relative_remark);
		View relative_remarkline = (View)prepairedview.findViewById(R.id.relative_remarkline);
		
		LinearLayout layout_upper = (LinearLayout)prepairedview.findViewById(R.id.layout_upper);
		
		txt_reqno.setText(requ_no);
		txt_raised_by.setText(empname);
		txt_desc.setText(description);
		txt_status.setText(status);
		
		// "Cancelled" hides the approval date and approver rows, and "Pending" also hides remarks.
		// Any other status, for example "Approved", leaves all three rows as the layout defines
		// them. The comparison is exact and case-sensitive.
		if(status.equals("Cancelled")){
			app_date_layout.setVisibility(View.GONE);
			app_date_line.setVisibility(View.GONE);
			app_by_layout.setVisibility(View.GONE);
			app_by_line.setVisibility(View.GONE);
		}else if(status.equals("Pending")){
			app_date_layout.setVisibility(View.GONE);
			app_date_line.setVisibility(View.GONE);
			app_by_layout.setVisibility(View.GONE);
			app_by_line.setVisibility(View.GONE);
			relative_remark.setVisibility(View.GONE);
			relative_remarkline.setVisibility(View.GONE);
		}
		
		// These texts are filled even when their rows are hidden, so a hidden row still holds the
		// value.
		txt_app_date.setText(approvedate);
		txt_app_by.setText(approvedby);
		txt_remarks.setText(remarks);
		txt_date.setText(requestdate);
		
		// the requisition header is shown only above the first item row
		if(position==0)
		{
			layout_upper.setVisibility(View.VISIBLE);
		}else{
			layout_upper.setVisibility(View.GONE);
		}
		
		// Each row's item values come from the same index in the three lists.
		txt_no.setText(array_number.get(position).toString());
		txt_qty.setText(array_quantity.get(position).toString());
		txt_item.setText(array_item.get(position).toString());
		

		return prepairedview;
	}

}
