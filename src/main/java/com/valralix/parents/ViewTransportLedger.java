/*
 * Shows a student's transport ledger as a list and offers a link that opens the ledger as a PDF.
 * Callers first pass the rows and ids to the static data method. onCreateView then hands those
 * shared static lists and the school id to ViewTransportLedgerAdapter, which draws one row per
 * entry. On pause, it calls data with 1 and the stored student id on a newly built
 * ViewTransportDetailsFragment.
 */
package com.valralix.parents;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valralix.R;
import com.utility.SingleTon;

import java.util.ArrayList;

public class ViewTransportLedger extends Fragment{

	
	/**
	 * Kept public and empty because the framework recreates fragments through a no-argument
	 * constructor.
	 */
	public ViewTransportLedger(){}
	
	View rootView;
	ListView ledgerList;
	TextView title;
	LinearLayout pdflayout;
	static String parentStudentId;
	/**
	 * Static and parallel: entry i of each of the five lists describes ledger row i. They start
	 * empty, so if data is never called the list shows no rows.
	 */
	static ArrayList<String> ledgerAmountArray = new ArrayList<String>();
	static ArrayList<String> ledgerAmountTypeArray = new ArrayList<String>();
	static ArrayList<String> ledgerBalanceArray = new ArrayList<String>();
	static ArrayList<String> ledgerDateArray = new ArrayList<String>();
	static ArrayList<String> ledgerSlotNameArray = new ArrayList<String>();
	static String st_student_schoolid;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.button_click_list, container, false);
		ledgerList = (ListView) rootView.findViewById(R.id.details_list);
		title = (TextView) rootView.findViewById(R.id.transport_title);
		title.setText(getString(R.string.TransportLedgerDetails));
		pdflayout=(LinearLayout)rootView.findViewById(R.id.layout_pdf);
		pdflayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url="";
				// Builds the PDF address from the shared base link, with the stored school and
				// student ids as the SCHOOL_ID and studentid query values; ACTION_VIEW lets the
				// system choose an app to open it.
				url= SingleTon.HttpLinkcom() +"/transportFeeLedgerpdf.php?SCHOOL_ID="+st_student_schoolid +"&studentid="+parentStudentId;
				System.out.println("url"+ url);
				Intent i = new Intent(Intent.ACTION_VIEW); 
				i.setData(Uri.parse(url));
				getActivity().startActivity(i);
				
			}
		});
		// The adapter gets the list references as they stand now. A later data call replaces the
		// static references, but this adapter keeps the old ones until the view is created again.
		ledgerList.setAdapter(new ViewTransportLedgerAdapter(getActivity(), this, 
				ledgerAmountArray, ledgerAmountTypeArray, ledgerBalanceArray, 
				ledgerDateArray, ledgerSlotNameArray,st_student_schoolid));
		return rootView;
	}
	public void onPause() {
		super.onPause();
		ViewTransportDetailsFragment viewTransportDetailsFragment = new ViewTransportDetailsFragment();
		viewTransportDetailsFragment.data(1 , parentStudentId);
	}
	
	public static void data(String stNewStudentId,
			ArrayList<String> stNewledgerAmountArray, ArrayList<String> stNewledgerAmountTypeArray,
			ArrayList<String> stNewledgerBalanceArray, ArrayList<String> stNewledgerDateArray,
			ArrayList<String> stNewledgerSlotNameArray,String st_student_schoolid)
	{
		parentStudentId = stNewStudentId;
		ledgerAmountArray = stNewledgerAmountArray;
		ledgerAmountTypeArray = stNewledgerAmountTypeArray;
		ledgerBalanceArray = stNewledgerBalanceArray;
		ledgerDateArray = stNewledgerDateArray;
		ledgerSlotNameArray = stNewledgerSlotNameArray;
		ViewTransportLedger.st_student_schoolid=st_student_schoolid;
	}
	
	
}
