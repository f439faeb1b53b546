/*
 * Shows a school's fee totals, which are debit, credit, students, registration and event fees,
 * fetched from a web service. onCreateView picks the school id from the login type saved in shared
 * preferences and sends the request. getschoolCollectionJsonResponse then fills the five labels
 * from the reply. The options menu replaces the host's items, and its home item opens the drawer
 * of the teacher or school-admin activity.
 */
package com.valralix;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valralix.schoolAdmin.SchoolAdminActivity;
import com.valralix.schoolAdmin.SchoolAdminSingleTon;
import com.valralix.teacher.TechersActivity;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolCollectionFeeDetailFragment extends Fragment {
	String school_id,login_type;
	View rootView;
	/**
	 * Read once when the fragment object is created, unlike login_type, which onCreateView reads
	 * from shared preferences.
	 */
	String usertype = SingleTon.getLoginType();
	TextView feeDebit,feeCredit,viewStudents,registrationFee,eventFee;
	String totalDebit,totalCredit,totalStudents,totalEvent,totalProspectus;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView=inflater.inflate(R.layout.fragment_schoolcollectiondetail, container, false);	
		setHasOptionsMenu(true);
				
		feeDebit=(TextView) rootView.findViewById(R.id.fee_debit);
		feeCredit=(TextView) rootView.findViewById(R.id.fee_credit);
		viewStudents=(TextView) rootView.findViewById(R.id.view_students);
		registrationFee=(TextView) rootView.findViewById(R.id.registration_fee);
		eventFee=(TextView) rootView.findViewById(R.id.event_fee);
	
		 login_type=SingleTon.getshareprefrence(getActivity(),"logintype");
		
		 // Only "SCH" and "T" set a school id; any other login type leaves it null, and the
		 // request is sent with null.
		 if(login_type.equals("SCH"))
		 {
			 school_id=SchoolAdminSingleTon.getSchoolid_Sadmin(); 
		 }
		 else if(login_type.equals("T"))
		 {
			 school_id=SingleTon.getTeacherSchoolId();
		 }
		 
		if(InternetConnection.checkinternetconnection(getActivity()))
		{
			new HitJsonWebService(SchoolCollectionFeeDetailFragment.this,getString(R.string.tag_schoolcollection_fee_detail),school_id).execute(new String[]{});

		}
		else
		{
			Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
		}
		
		
		return rootView;
	}
	

	public void getschoolCollectionJsonResponse(String result) {
		System.out.println("res"+result);
		JSONObject json_result;
		try {
			// All five values are read before any label is set, so a missing key throws before
			// anything changes and only the toast appears.
			json_result=new JSONObject(result);
			totalDebit=json_result.getString("totalDebit");
			totalCredit=json_result.getString("TotalCredit");
			totalStudents=json_result.getString("TotalStuents");
			totalEvent=json_result.getString("TotalEvent");
			totalProspectus=json_result.getString("TotalProspectus");
			feeDebit.setText("Fee Debit : "+totalDebit);
			feeCredit.setText("Fee Credit : "+totalCredit);
			viewStudents.setText("Students : "+totalStudents);
			registrationFee.setText("Registration Fee : "+totalProspectus);
			eventFee.setText("Event Fee : "+totalEvent);
		 } catch (JSONException e) {
			 e.printStackTrace();
			 Toastmessage.toastMessage(getActivity(), "Unable to load fee details");
		 }
		
	}


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		MenuInflater mi = getActivity().getMenuInflater();

		// Clear first so the host activity's items are replaced by menu_all rather than added to.
		menu.clear();
		mi.inflate(R.menu.menu_all, menu);
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.action_home:

			// usertype values other than "T" and "SCH" leave the drawer closed.
			if (usertype.equals("T")) {
				TechersActivity.opendrawer();
			} else if (usertype.equals("SCH")) {
				SchoolAdminActivity.opendrawer();
			}

			break;

		}
		return super.onOptionsItemSelected(item);
	}

}
