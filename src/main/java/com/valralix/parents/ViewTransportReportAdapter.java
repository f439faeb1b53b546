/*
 * Turns the parallel receipt lists into rows of the ledger item layout, showing slot, credit,
 * total fee and balance. getCount uses the balance list, and getView reads the same position from
 * all four lists, so the others must be at least as long. The school id picks the currency prefix,
 * and the layout's type view is hidden on every row.
 */
package com.valralix.parents;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valralix.R;

import java.util.ArrayList;

public class ViewTransportReportAdapter extends BaseAdapter{
	
	Activity activity;
	ViewTransportReport viewTransportReport;
	ArrayList<String> reciptBalanceArray = new ArrayList<String>();
	ArrayList<String> reciptCreditArray = new ArrayList<String>();
	ArrayList<String> reciptDebitArray = new ArrayList<String>();
	ArrayList<String> reciptSlotArray = new ArrayList<String>();
	/**
	 * Read with equals for every drawn row, so it must not be null once rows exist.
	 */
	String st_student_schoolid;
	public ViewTransportReportAdapter(Activity activities, ViewTransportReport viewledger, 
			ArrayList<String> reciptBalance, ArrayList<String> reciptCredit, 
			ArrayList<String> reciptDebit, ArrayList<String> reciptSlotName,String st_student_schoolid) {
		
		this.activity = activities;
		this.viewTransportReport = viewledger;
		this.reciptBalanceArray = reciptBalance;
		this.reciptCreditArray = reciptCredit;
		this.reciptDebitArray = reciptDebit;
		this.reciptSlotArray = reciptSlotName;
		this.st_student_schoolid=st_student_schoolid;
	}
	
	@Override
	public int getCount() {
		return reciptBalanceArray.size();
	}
	
	@Override
	public Object getItem(int position) {
		return position;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View vi=convertView;
		if(convertView==null)
			vi = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.parent_ledger_item, null);
		
		TextView transportslotName = (TextView) vi.findViewById(R.id.p_ledgerslot);
		TextView transportCredit = (TextView) vi.findViewById(R.id.p_ledger_amount);
		TextView transportCreditType = (TextView)  vi.findViewById(R.id.p_ledgeramount_type);
		TextView transportBalance = (TextView)  vi.findViewById(R.id.p_ledger_balance);
		// Named for the date view it reuses from the ledger layout; here it holds the debit figure
		// shown as the total.
		TextView transportTotal = (TextView) vi.findViewById(R.id.p_ledger_depositdate);
	
		transportslotName.setText(reciptSlotArray.get(position).toString());
		// school 211 shows amounts in QAR, all others in rupees
		if(st_student_schoolid.equals("211"))
		{
			// Example for school 211: credit 500, debit 1200 and balance 700 give QAR500/- with a
			// bold green (Cr.), then QAR1200(Total Fee), then QAR700/-( plus the Balance string
			// and a closing bracket.
			transportCredit.setText(Html.fromHtml("QAR"+reciptCreditArray.get(position).toString()+"/-" +" " + "<font color='#197519'><b>(Cr.)</b></font>")); 
			transportTotal.setText("QAR"+reciptDebitArray.get(position).toString()+"(Total Fee)");
			transportBalance.setText("QAR"+reciptBalanceArray.get(position).toString()+"/-("+activity.getResources().getString(R.string.Balance)+")");
			transportCreditType.setVisibility(View.GONE);
			
		}
		else
		{
		transportCredit.setText(Html.fromHtml(activity.getResources().getString(R.string.rupee)+reciptCreditArray.get(position).toString()+"/-" +" " + "<font color='#197519'><b>(Cr.)</b></font>")); 
		// Outside school 211, the total ends with the reply string resource instead of a literal
		// label, and like the QAR branch it has no /- suffix.
		transportTotal.setText(activity.getResources().getString(R.string.rupee)+reciptDebitArray.get(position).toString()+activity.getResources().getString(R.string.reply));
		transportBalance.setText(activity.getResources().getString(R.string.rupee)+reciptBalanceArray.get(position).toString()+"/-("+activity.getResources().getString(R.string.Balance)+")");
		transportCreditType.setVisibility(View.GONE);
		}
		
		
		return vi;
	}

}
