/*
 * Binds complaint cards from eleven parallel lists, one complaint per position. The lists are held
 * by reference and sized by token_noArray, so the others must be at least as long. Each row's
 * status text ("Open", "Processing" or "Closed") chooses the round button's letter and background.
 * Tapping the button on an "Open" row asks for confirmation and then sends a request through
 * HitJsonWebService with the school id, login id, staff type, complaint id and "C", addressed to
 * the ComplaintsFragment along with the row position.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;

import java.util.ArrayList;
import java.util.Locale;

public class ComplaintAdapter extends BaseAdapter 
{

	Activity activity;

	/**
	 * Filled from SingleTon and the tapped row just before each request; these fields are shared
	 * by all rows, so they hold the values of the last tap.
	 */
	String st_schoolid="";
	String teacherid="";
	String StTeacher_staff_type="";
	String complaintid="";

	/**
	 * The constructor replaces these initial lists with the caller's lists.
	 */
	ArrayList<String> token_noArray=new ArrayList<String>();
	ArrayList<String> complaintidArray=new ArrayList<String>();
	ArrayList<String> complaintArray=new ArrayList<String>();
	ArrayList<String> raisebyArray=new ArrayList<String>();
	ArrayList<String> raisedateArray=new ArrayList<String>();
	ArrayList<String> closedateArray=new ArrayList<String>();
	ArrayList<String> buildingArray=new ArrayList<String>();
	ArrayList<String> floorArray=new ArrayList<String>();
	ArrayList<String> roomArray=new ArrayList<String>();
	ArrayList<String> skillArray=new ArrayList<String>();
	ArrayList<String> statusArray=new ArrayList<String>();

	ComplaintsFragment complaintsFragment;

	public ComplaintAdapter(Activity activity,ComplaintsFragment complaintsFragment,ArrayList<String> array_cmp,ArrayList<String> array_cmp_id,ArrayList<String> array_complaint,
			ArrayList<String> array_raisedby,ArrayList<String> array_raise_date,ArrayList<String> array_close_date,
			ArrayList<String> array_building,ArrayList<String> array_floor,ArrayList<String> array_room,
			ArrayList<String> array_skill,ArrayList<String> array_status)  
	{
		this.activity = activity;
		this.complaintsFragment=complaintsFragment;
		token_noArray=array_cmp;
		complaintidArray=array_cmp_id;
		complaintArray=array_complaint;
		raisebyArray=array_raisedby;
		raisedateArray=array_raise_date;
		closedateArray=array_close_date;
		buildingArray=array_building;
		floorArray=array_floor;
		roomArray=array_room;
		skillArray=array_skill;
		statusArray=array_status;

	}

	@Override
	public int getCount() 
	{
		// The row count comes only from the token list.
		return token_noArray.size();
	}

	@Override
	public Object getItem(int arg0) 
	{
		// Returns the position itself rather than row data.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) 
	{
		return arg0;
	}

	@Override
	public View getView(final int position, View arg1, ViewGroup arg2)
	{
		View vi=arg1;
		// Reuses a recycled row when one is passed in, so every view state below is set again on
		// each call.
		if(vi==null){
			LayoutInflater vi_inflater; 
			vi_inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vi=vi_inflater.inflate(R.layout.adapter_complaint_card, null);
		}

		TextView cmpno=(TextView)vi.findViewById(R.id.cmpno);
		TextView raiseby=(TextView)vi.findViewById(R.id.raise_by);
		TextView raisedate=(TextView)vi.findViewById(R.id.raise_date);
		TextView close_date=(TextView)vi.findViewById(R.id.closed_date);
		// Both branches set visibility because a recycled row may still carry the previous row's
		// state.
		if(statusArray.get(position).equals("Open")){
			close_date.setVisibility(View.GONE);
		}else{
			close_date.setVisibility(View.VISIBLE);
		}

		TextView location=(TextView)vi.findViewById(R.id.textView_location);
		TextView skills=(TextView)vi.findViewById(R.id.textView_technician);
		TextView complaint_text=(TextView)vi.findViewById(R.id.tv_complaint);

		final Button open=(Button)vi.findViewById(R.id.open);

		// A new listener is set on each bind and captures this row's final position.
		open.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				String status=statusArray.get(position).toString();

				st_schoolid=SingleTon.getTeacherSchoolId();
				teacherid=SingleTon.getloginid();
				StTeacher_staff_type=SingleTon.getStTeacher_staff_type();
				complaintid=complaintidArray.get(position).toString();

				// Only "Open" rows react; other statuses, or no connection, do nothing.
				if(status.equals("Open")){
					if(InternetConnection.checkinternetconnection(activity)){

						AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
						builder1.setMessage("Are you sure to close the complain ?").setCancelable(false)
						.setPositiveButton(activity.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								// Passes the row position along with the tag, so the response can
								// be tied to this row.
								new HitJsonWebService(complaintsFragment,position,activity.getString(R.string.tag_complaint_view),st_schoolid,
										teacherid,StTeacher_staff_type,complaintid,"C").execute();
							}
						});

						builder1.setNegativeButton(activity.getResources().getString(R.string.noo), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

						AlertDialog alert11 = builder1.create();
						alert11.show();
					}
				}

			}
		});

		cmpno.setText(activity.getResources().getString(R.string.cno)+token_noArray.get(position).toString());
		raiseby.setText("Raised By : "+raisebyArray.get(position).toString());
		raisedate.setText("Raised Date : "+raisedateArray.get(position).toString());
		close_date.setText("Close Date : "+closedateArray.get(position).toString());
		location.setText(buildingArray.get(position).toString()+" > "+floorArray.get(position).toString()+" > "+roomArray.get(position).toString());
		// Locale.US keeps the uppercasing independent of the device locale, which matters for
		// letters such as the Turkish dotted i.
		skills.setText(skillArray.get(position).toString().toUpperCase(Locale.US));
		complaint_text.setText(complaintArray.get(position).toString());

		String status=statusArray.get(position).toString();

		// A status other than these three leaves the button's text and background as the layout or
		// recycled row had them.
		if(status.equals("Open")){
			open.setText("O");
			open.setBackground(activity.getResources().getDrawable(R.drawable.circular_buttonabsent));

		}else if(status.equals("Processing")){
			open.setText("P");
			open.setBackground(activity.getResources().getDrawable(R.drawable.circular_buttonleave));

		}else if(status.equals("Closed")){
			open.setText("C");
			open.setBackground(activity.getResources().getDrawable(R.drawable.circular_buttonpresnt));

		}




		return vi;
	}
}
