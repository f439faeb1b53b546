/*
 * Loads and shows a list of complaints, and marks one complaint closed after an update reply.
 * onCreate restores a student id and school id from the fragment arguments. onCreateView sends
 * either those ids or the logged-in teacher's ids from SingleTon, and starts a HitJsonWebService
 * request when a connection is available. getJsonResponse parses a list reply into eleven parallel
 * lists and binds them to a ComplaintAdapter. getJsonUpdateResponse then edits the close-date and
 * status lists at one position, so it needs getJsonResponse to have filled them first.
 */
package com.valralix.teacher;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintsFragment extends Fragment{
	
	View rootView;
	ListView lv_complaint;
	/**
	 * The logged-in teacher's id and school id from SingleTon, used only when neither a student id
	 * nor a school id was passed. The lowercase schoolid differs from the Schoolid field below
	 * only by case.
	 */
	String userid;
	String schoolid;
	/**
	 * Both default to "", which sends onCreateView down the logged-in-user branch. Only the
	 * two-argument constructor sets them (and its arguments, which onCreate reads back).
	 */
	String student_id = "";
	String Schoolid = "";
	ComplaintAdapter complaintAdapter;
	/**
	 * These are fields rather than locals because getJsonUpdateResponse edits them by position
	 * after the list is shown. getJsonResponse replaces both with fresh lists on every reply.
	 */
	ArrayList<String> closedateArray = new ArrayList<String>();
	ArrayList<String> statusArray = new ArrayList<String>();
	
	public ComplaintsFragment() {
	}
	
	public ComplaintsFragment(String data, String data2) {
		student_id = data;
		Schoolid = data2;
		// Kept as arguments too, so the instance the system rebuilds with the empty constructor
		// (after a rotation) gets the same student and school back in onCreate.
		Bundle args = new Bundle();
		args.putStringArray("keys", new String[] { data, data2 });
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is null when the fragment was made through the empty constructor with no arguments
		// set; the field defaults then stay and the logged-in-user branch is taken.
		if (getArguments() != null) {
			String[] keys = getArguments().getStringArray("keys");
			student_id = keys[0];
			Schoolid = keys[1];
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_complaint, container, false);
		setHasOptionsMenu(true);
		
		lv_complaint = (ListView)rootView.findViewById(R.id.lv_complaint);
		
		userid = SingleTon.getloginid();
		schoolid = SingleTon.getTeacherSchoolId();
		
		try {
			System.out.println("sch Id "+ Schoolid + " id "+student_id);
			// One non-empty passed id is enough to send both passed ids. For example, student "42"
			// with an empty school id still sends an empty school id, not the teacher's school.
			if(!Schoolid.equals("") || !student_id.equals(""))
			{
				if(InternetConnection.checkinternetconnection(getActivity()))
				{
					new HitJsonWebService(ComplaintsFragment.this,getString(R.string.tag_complaint_master), student_id,Schoolid).execute();
				}else
				{
					Toastmessage.toastMessage(getActivity(),getString(R.string.internetconnection));
				}
			}else{
				if (InternetConnection.checkinternetconnection(getActivity())) {
					new HitJsonWebService(ComplaintsFragment.this,getString(R.string.tag_complaint_master), userid, schoolid).execute();
				} else {
					Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Clearing first drops items that the activity or earlier fragments added, so only the
		// items from menu_all show.
		menu.clear();
		inflater.inflate(R.menu.menu_all, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId())
		{
			case R.id.action_home:
					
					// This is a static call into TechersActivity. The item is still passed on to
					// super, so this method returns whatever the base class returns.
					TechersActivity.opendrawer();
			break;
			
			default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@SuppressWarnings("unused")
	public void getJsonResponse(String res)
	{
		JSONArray jsonarray;
		JSONObject jsonobject = null;
		
		System.out.println("res"+res);
		
		ArrayList<String> array_tokenNo_list = new ArrayList<String>();
		ArrayList<String> array_complaintId_list = new ArrayList<String>();
		ArrayList<String> array_complaint_list = new ArrayList<String>();
		ArrayList<String> array_raisedBy_list = new ArrayList<String>();
		ArrayList<String> array_date_list = new ArrayList<String>();
		closedateArray = new ArrayList<String>();
		ArrayList<String> array_building_list = new ArrayList<String>();
		ArrayList<String> array_floor_list = new ArrayList<String>();
		ArrayList<String> array_room_list = new ArrayList<String>();
		ArrayList<String> array_skill_list = new ArrayList<String>();
		statusArray = new ArrayList<String>();
		
		try {
			// An unparsable reply ends here silently, and any list already shown stays unchanged.
			jsonobject = new JSONObject(res);
		} catch (JSONException e1) {
			e1.printStackTrace();
			return;
		}
		try {
			// Only type "1" is read as a list. Any other type shows the no-record toast, and so
			// does a type "1" with an empty array.
			if(jsonobject.getString("type").toString().equals("1"))
			{
				jsonarray = jsonobject.getJSONArray("student");
				if(jsonarray.length() == 0)
				{
					// A duration of 1 equals Toast.LENGTH_LONG.
					Toast.makeText(getActivity(), getString(R.string.norecord), 1).show();
				}else
				{
					for (int i = 0; i < jsonarray.length(); i++)
					{
						try
						{
							jsonobject = new JSONObject(jsonarray.get(i).toString());
						} catch (JSONException e)
						{
							e.printStackTrace();
							jsonobject = null;
						}
						
						// Every key must exist in every element. getString throws JSONException on
						// a missing key, and the outer catch swallows it. No adapter is then set
						// for the whole reply, even for the elements already read.
						array_tokenNo_list.add(jsonobject.getString("token_no").toString());
						array_complaintId_list.add(jsonobject.getString("complaint_id").toString());
						array_complaint_list.add(jsonobject.getString("complaint").toString());
						array_raisedBy_list.add(jsonobject.getString("raised_by").toString());
						array_date_list.add(jsonobject.getString("date").toString());
						closedateArray.add(jsonobject.getString("close_date").toString());
						array_building_list.add(jsonobject.getString("building").toString());
						array_floor_list.add(jsonobject.getString("floor").toString());
						array_room_list.add(jsonobject.getString("room").toString());
						array_skill_list.add(jsonobject.getString("skill").toString());
						statusArray.add(jsonobject.getString("status").toString());
						
					}
				}
				
				// The adapter is built even when the array is empty, so an earlier list is
				// replaced by an empty one.
				complaintAdapter = new ComplaintAdapter(getActivity(),this,array_tokenNo_list, array_complaintId_list, array_complaint_list, 
						array_raisedBy_list, array_date_list, closedateArray, array_building_list, array_floor_list, array_room_list, 
						array_skill_list,statusArray);
				lv_complaint.setAdapter(complaintAdapter);
			} else
			{
				Toast.makeText(getActivity(), getString(R.string.norecord), 1).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	//For Complaint Update
		public void getJsonUpdateResponse(String res,Integer position)
		{
			JSONObject jsonobject = null;
			System.out.println("res"+res);
			
			try {
				jsonobject = new JSONObject(res);
			} catch (JSONException e1) {
				e1.printStackTrace();
				return;
			}
			try {
				if(jsonobject.getString("type").toString().equals("1"))
				{
					String closeDateMessage = jsonobject.getString("record").toString();
					String closedatestring = jsonobject.getString("close_date").toString();
					// position indexes the lists built by the last getJsonResponse and must be
					// below their size. Otherwise set throws IndexOutOfBoundsException, which the
					// JSONException catch does not handle.
					closedateArray.set(position, closedatestring);
					// These are the same list objects this fragment handed to ComplaintAdapter.
					// The list only redraws when the OK button runs notifyDataSetChanged.
					statusArray.set(position, "Closed");
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setMessage(closeDateMessage)
					       .setCancelable(false)
					       .setNegativeButton("OK", new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
					        	 complaintAdapter.notifyDataSetChanged();
					        	 dialog.cancel();
					           }
					       });
					AlertDialog alert = builder.create();
					alert.show();
				} else{
					// A reply whose type is not "1" must carry a msg key. Without it the
					// JSONException is logged and nothing is shown.
					Toast.makeText(getActivity(), jsonobject.getString("msg").toString(), 1).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

}
