/*
 * Shows one gate pass as a single-row detail view inside a list. The hosting activity passes every
 * pass attribute to the constructor as a plain string. getView then inflates the detail layout,
 * fills its text fields, and hides whole label rows (each a RelativeLayout plus a divider View).
 * Which rows are hidden depends on the pass category, the staff pass duration type and whether an
 * actual date has been recorded. Status codes become readable labels, each with its own text
 * color, and nonevalue swaps the text "null" for "N/A" on the optional fields.
 */
package com.valralix.teacher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valralix.R;

public class ApproveGatePassDetailAdapter extends BaseAdapter {
	/**
	 * Used only to reach the layout inflater in getView.
	 */
	Activity activity; 
	ApproveGatePassDetailActivity approveGatePassDetailActivity;
	/**
	 * Each field holds one value for the pass being shown, despite the "_list" suffix on the
	 * constructor parameters. None of them changes after construction, so every getView call
	 * renders the same data.
	 */
	String passid;
	String passtype;
	String pass_holderid;
	String raisedby;
	String requestto;
	String updatedby;
	String pass_holder;
	String checkout_date;
	String checkout_time;
	String bus_no;
	String tavera_no;
	String pass_reason;
	String p_vehicle;
	String staffpass_type;
	String checkin_date;
	String checkin_time;
	String act_date;
	String act_time;
	String desc;
	String class_name;
	String group_name;
	String status;
	
	public ApproveGatePassDetailAdapter(Activity activity, ApproveGatePassDetailActivity approveGatePassDetailActivity, String passid_list,
			String passtype_list, String pass_holderid_list, String raisedby_list, String requestto_list, String updatedby_list, String pass_holder_list,
			String checkout_date_list, String checkout_time_list, String bus_no_list, String tavera_no_list, String pass_reason_list,
			String p_vehicle_list, String staffpass_type_list, String checkin_date_list, String checkin_time_list, String act_date_list,
			String act_time_list, String desc_list, String class_name_list, String group_name_list, String status_list) {
		this.activity = activity; 
		this.approveGatePassDetailActivity = approveGatePassDetailActivity;
		this.passid = passid_list;
		this.passtype = passtype_list;
		this.pass_holderid = pass_holderid_list;
		this.raisedby = raisedby_list;
		this.requestto = requestto_list;
		this.updatedby = updatedby_list;
		this.pass_holder = pass_holder_list;
		this.checkout_date = checkout_date_list;
		this.checkout_time = checkout_time_list;
		this.bus_no = bus_no_list;
		this.tavera_no = tavera_no_list;
		this.pass_reason = pass_reason_list;
		this.p_vehicle = p_vehicle_list;
		this.staffpass_type = staffpass_type_list;
		this.checkin_date = checkin_date_list;
		this.checkin_time = checkin_time_list;
		this.act_date = act_date_list;
		this.act_time = act_time_list;
		this.desc = desc_list;
		this.class_name = class_name_list;
		this.group_name= group_name_list;
		this.status = status_list;
	}

	@Override
	public int getCount() {
		
		// The adapter describes a single pass, so it always reports one row; getView is only asked
		// for position 0 and does not read the position.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than a pass object, boxed as an Integer.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@SuppressLint("InflateParams") public View getView(int position, View convertView, ViewGroup parent) {

    	View prepairedview=convertView;
		// Inflates the detail layout only when no view is offered for reuse. The branches below
		// set visibility on top of whatever state a reused view already carries.
		if (prepairedview==null) {

			LayoutInflater inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			prepairedview=inflater.inflate(R.layout.activity_approvegatepassdetail, null);
        }

		TextView tvpass_id=(TextView)prepairedview.findViewById(R.id.pass_id);
		TextView tv_passtype=(TextView)prepairedview.findViewById(R.id.passtype);
		TextView tv_raisedby=(TextView)prepairedview.findViewById(R.id.ans_raised);
		TextView tv_requestto=(TextView)prepairedview.findViewById(R.id.ans_request);
		TextView tv_updatedby=(TextView)prepairedview.findViewById(R.id.ans_updated);
		TextView tv_pass_holder=(TextView)prepairedview.findViewById(R.id.holdername);
		TextView tv_checkoutdate=(TextView)prepairedview.findViewById(R.id.checkoutdate);
		TextView tv_checkouttime=(TextView)prepairedview.findViewById(R.id.checkouttime);
		TextView tv_bus_no=(TextView)prepairedview.findViewById(R.id.bus_no);
		TextView tv_car_no=(TextView)prepairedview.findViewById(R.id.car_no);
		TextView tv_p_vehicle=(TextView)prepairedview.findViewById(R.id.p_vehicle);
		TextView tv_dayhours=(TextView)prepairedview.findViewById(R.id.dayhours);
		TextView tv_checkindate=(TextView)prepairedview.findViewById(R.id.checkindate);
		TextView tv_checkintime=(TextView)prepairedview.findViewById(R.id.checkintime);
		TextView tv_act_date=(TextView)prepairedview.findViewById(R.id.ans_actdate);
		TextView tv_act_time=(TextView)prepairedview.findViewById(R.id.ans_acttime);
		TextView tv_class_name=(TextView)prepairedview.findViewById(R.id.ans_classname);
		TextView tv_group_name=(TextView)prepairedview.findViewById(R.id.ans_groupname);
		TextView tv_pass_status=(TextView)prepairedview.findViewById(R.id.ans_passstatus);
		TextView tv_reason=(TextView)prepairedview.findViewById(R.id.ans_reason);
		TextView tv_des=(TextView)prepairedview.findViewById(R.id.ans_desc);
		
		RelativeLayout classrelative=(RelativeLayout)prepairedview.findViewById(R.id.classrelative);
		View classline=(View)prepairedview.findViewById(R.id.classline);
		RelativeLayout grouprelative=(RelativeLayout)prepairedview.findViewById(R.id.grouprelative);
		View groupline=(View)prepairedview.findViewById(R.id.groupline);
		RelativeLayout checkindate_relative=(RelativeLayout)prepairedview.findViewById(R.id.checkindate_relative);
		View indate_line=(View)prepairedview.findViewById(R.id.indate_line);
		RelativeLayout chechintime_relative=(RelativeLayout)prepairedview.findViewById(R.id.chechintime_relative);
		View intime_line=(View)prepairedview.findViewById(R.id.intime_line);
		RelativeLayout actdate_relative=(RelativeLayout)prepairedview.findViewById(R.id.actdate_relative);
		View actdate_line=(View)prepairedview.findViewById(R.id.actdate_line);
		RelativeLayout acttime_relative=(RelativeLayout)prepairedview.findViewById(R.id.acttime_relative);
		View acttime_line=(View)prepairedview.findViewById(R.id.acttime_line);
		RelativeLayout des_relative=(RelativeLayout)prepairedview.findViewById(R.id.des_relative);
		RelativeLayout passdurationrelative=(RelativeLayout)prepairedview.findViewById(R.id.passdurationrelative);
		View passdurationline=(View)prepairedview.findViewById(R.id.passdurationline);
		
		
		
		tvpass_id.setText(passid);
		
		// For a "Day" staff pass, the check-in date/time, actual date/time and description rows
		// are hidden together with their divider lines, while the checkout rows stay.
		if(staffpass_type.equals("Day"))
		{
			checkindate_relative.setVisibility(View.GONE);
			indate_line.setVisibility(View.GONE);
			chechintime_relative.setVisibility(View.GONE);
			intime_line.setVisibility(View.GONE);
			actdate_relative.setVisibility(View.GONE);
			actdate_line.setVisibility(View.GONE);
			acttime_relative.setVisibility(View.GONE);
			acttime_line.setVisibility(View.GONE);
			des_relative.setVisibility(View.GONE);
			tv_des.setVisibility(View.GONE);
		}
		
		// An "Hours" pass keeps its check-in rows, but hides the actual date/time and description
		// while act_date is empty. For example, "Hours" with act_date "" hides those rows; "Hours"
		// with any non-empty act_date leaves them as the layout defines them.
		if(staffpass_type.equals("Hours")&& act_date.equals(""))
		{
			actdate_relative.setVisibility(View.GONE);
			actdate_line.setVisibility(View.GONE);
			acttime_relative.setVisibility(View.GONE);
			acttime_line.setVisibility(View.GONE);
			des_relative.setVisibility(View.GONE);
			tv_des.setVisibility(View.GONE);
		}
		
		
		
		 // The pass category decides the class and group rows: "staff" and "self" hide them, and
		 // "student" shows and fills them. Any other value leaves the type label and those rows as
		 // the layout has them. Matching is case-sensitive, so "Staff" falls into that last case.
		 if(passtype.equals("staff"))
		{
			tv_passtype.setText("Staff");
			classrelative.setVisibility(View.GONE);
			classline.setVisibility(View.GONE);
			grouprelative.setVisibility(View.GONE);
			groupline.setVisibility(View.GONE);
						
		}else if(passtype.equals("self"))
		{
			tv_passtype.setText("Self");
			classrelative.setVisibility(View.GONE);
			classline.setVisibility(View.GONE);
			grouprelative.setVisibility(View.GONE);
			groupline.setVisibility(View.GONE);
			
		}else if(passtype.equals("student"))
		{
			tv_passtype.setText("Student");
			classrelative.setVisibility(View.VISIBLE);
			classline.setVisibility(View.VISIBLE);
			grouprelative.setVisibility(View.VISIBLE);
			groupline.setVisibility(View.VISIBLE);
			tv_class_name.setText(class_name);
			tv_group_name.setText(group_name);
			
			// Student passes also hide every time-tracking row and the pass duration row,
			// regardless of what staffpass_type holds.
			checkindate_relative.setVisibility(View.GONE);
			indate_line.setVisibility(View.GONE);
			chechintime_relative.setVisibility(View.GONE);
			intime_line.setVisibility(View.GONE);
			actdate_relative.setVisibility(View.GONE);
			actdate_line.setVisibility(View.GONE);
			acttime_relative.setVisibility(View.GONE);
			acttime_line.setVisibility(View.GONE);
			des_relative.setVisibility(View.GONE);
			tv_des.setVisibility(View.GONE);
			passdurationrelative.setVisibility(View.GONE);
			passdurationline.setVisibility(View.GONE);
			
			
		}
		
		tv_raisedby.setText(raisedby);
		tv_requestto.setText(requestto);
		// Optional values go through nonevalue; raisedby, requestto, the checkout date and time,
		// and the reason are shown exactly as received.
		tv_updatedby.setText(nonevalue(updatedby));
		tv_pass_holder.setText(nonevalue(pass_holder));
		tv_checkoutdate.setText(checkout_date);
		tv_checkouttime.setText(checkout_time);
		tv_bus_no.setText(nonevalue(bus_no));
		tv_car_no.setText(nonevalue(tavera_no));
		tv_p_vehicle.setText(nonevalue(p_vehicle));
		// The raw duration type, such as "Day" or "Hours", is shown as text in the pass duration
		// row.
		tv_dayhours.setText(staffpass_type);
		tv_checkindate.setText(nonevalue(checkin_date));
		tv_checkintime.setText(nonevalue(checkin_time));
		tv_act_date.setText(nonevalue(act_date));
		tv_act_time.setText(nonevalue(act_time));
		
		// Maps the status codes "NA", "A", "H" and "C" to a label and a distinct text color. An
		// unrecognised code leaves the status text and color from the layout. Comparison is by
		// whole-string equality, so "NA" never matches the "A" branch.
		if(status.equals("NA"))
		{
			tv_pass_status.setText("Not-Approved");
			tv_pass_status.setTextColor(Color.parseColor("#0D47A1"));
		}else if(status.equals("A"))
		{
			tv_pass_status.setText("Approved");
			tv_pass_status.setTextColor(Color.parseColor("#1B5E20"));
		}else if(status.equals("H"))
		{
			tv_pass_status.setText("Hold");
			tv_pass_status.setTextColor(Color.parseColor("#FBC02D"));
		}else if(status.equals("C"))
		{
			tv_pass_status.setText("Cancelled");
			tv_pass_status.setTextColor(Color.parseColor("#c62828"));
		}
		tv_reason.setText(pass_reason);
		tv_des.setText(nonevalue(desc));
		
		return prepairedview;
	}
	
	/**
	 * Replaces only the exact four-character text "null" with "N/A"; an empty string, "NULL" or
	 * any other value is returned unchanged, for example "null" gives "N/A" and "" gives "". The
	 * argument must not itself be a Java null, because equals is called on it.
	 */
	public String nonevalue(String string) {
		if(string.equals("null")){
			string="N/A";
		}
		return string;
	}

}
