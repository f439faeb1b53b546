/*
 * Shows a student's transport receipts as a list, reusing the ledger screen layout with its PDF
 * link hidden. The static data method stores the student id, the school id and four parallel
 * receipt lists. onCreateView hands these to ViewTransportReportAdapter. On pause, it calls data
 * with 1 and the stored student id on a newly built ViewTransportDetailsFragment.
 */
package com.valralix.parents;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valralix.R;

import java.util.ArrayList;

public class ViewTransportReport extends Fragment{

	
public ViewTransportReport(){}
	
	View rootView;
	ListView reportList;
	TextView title;
	LinearLayout pdflayout;
	static String parentStudentId;
	/**
	 * Entry i of each list belongs to receipt row i. They start empty, so without a data call the
	 * list has no rows and the null school id is never read.
	 */
	static ArrayList<String> reciptBalanceArray = new ArrayList<String>();
	static ArrayList<String> reciptCreditArray = new ArrayList<String>();
	static ArrayList<String> reciptDebitArray = new ArrayList<String>();
	static ArrayList<String> reciptSlotArray = new ArrayList<String>();
	static String st_student_schoolid;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.button_click_list, container, false);
		reportList = (ListView) rootView.findViewById(R.id.details_list);
		title = (TextView) rootView.findViewById(R.id.transport_title);
		title.setText(getString(R.string.TransportReceiptDetails));
		pdflayout=(LinearLayout)rootView.findViewById(R.id.layout_pdf);
		// The layout is the same one the ledger screen uses, so the PDF control is hidden rather
		// than absent.
		pdflayout.setVisibility(View.GONE);
		reportList.setAdapter(new ViewTransportReportAdapter(getActivity(), this, 
				reciptBalanceArray, reciptCreditArray, reciptDebitArray, reciptSlotArray,st_student_schoolid));
		return rootView;
	}
	public void onPause() {
		super.onPause();
		ViewTransportDetailsFragment viewTransportDetailsFragment = new ViewTransportDetailsFragment();
		viewTransportDetailsFragment.data(1 , parentStudentId);
	}
	public static void data(String stNewStudentId,
			ArrayList<String> stNewreciptBalanceArray, ArrayList<String> stNewreciptCreditArray,
			ArrayList<String> stNewreciptDebitArray,ArrayList<String> stNewreciptSlotArray,
			String st_student_schoolid)
	{
		parentStudentId = stNewStudentId;
		reciptBalanceArray = stNewreciptBalanceArray;
		reciptCreditArray = stNewreciptCreditArray;
		reciptDebitArray = stNewreciptDebitArray;
		reciptSlotArray = stNewreciptSlotArray;
		ViewTransportReport.st_student_schoolid=st_student_schoolid;
	}

}
