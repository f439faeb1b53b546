/*
 * Turns the parallel ledger lists into list rows, each showing slot name, signed amount, date and
 * running balance. getCount takes the row count from the amount list, and getView reads the same
 * position from every list, so the other four must be at least as long. The school id picks the
 * currency prefix: the literal QAR for one school and the rupee string resource for all others.
 * Debit and credit codes appear as a coloured marker after the amount, and the separate type view
 * is hidden.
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

public class ViewTransportLedgerAdapter extends BaseAdapter{
			
	Activity activity;
	ViewTransportLedger viewTransportLedger;
	ArrayList<String> ledgerAmountArray = new ArrayList<String>();
	ArrayList<String> ledgerAmountTypeArray = new ArrayList<String>();
	ArrayList<String> ledgerBalanceArray = new ArrayList<String>();
	ArrayList<String> ledgerDateArray = new ArrayList<String>();
	ArrayList<String> ledgerSlotNameArray = new ArrayList<String>();
	/**
	 * Must not be null whenever a row is drawn, since getView calls equals on it.
	 */
	String st_student_schoolid;
	public ViewTransportLedgerAdapter(Activity activities, ViewTransportLedger viewledger, 
			ArrayList<String> ledgerAmount, ArrayList<String> ledgerAmountType, 
			ArrayList<String> ledgerBalance, ArrayList<String> ledgerDate, 
			ArrayList<String> ledgerslotName,String st_student_schoolid) {
		
		this.activity = activities;
		this.viewTransportLedger = viewledger;
		this.ledgerAmountArray = ledgerAmount;
		this.ledgerAmountTypeArray = ledgerAmountType;
		this.ledgerBalanceArray = ledgerBalance;
		this.ledgerDateArray = ledgerDate;
		this.ledgerSlotNameArray = ledgerslotName;
		this.st_student_schoolid=st_student_schoolid;
	}
	
	@Override
	public int getCount() {
		return ledgerAmountArray.size();
	}
	
	@Override
	public Object getItem(int position) {
		// Returns the boxed position rather than any row data.
		return position;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View vi=convertView;
		// Reuses a recycled row when the list supplies one and inflates a new one only otherwise;
		// the five views are looked up again on every call.
		if(convertView==null)
			vi = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.parent_ledger_item, null);
		
		TextView slotName = (TextView) vi.findViewById(R.id.p_ledgerslot);
		TextView ledgerAmount = (TextView) vi.findViewById(R.id.p_ledger_amount);
		TextView ledgerAmountType = (TextView)  vi.findViewById(R.id.p_ledgeramount_type);
		TextView ledgerBalance = (TextView)  vi.findViewById(R.id.p_ledger_balance);
		TextView ledgerDate = (TextView) vi.findViewById(R.id.p_ledger_depositdate);
		
		slotName.setText(ledgerSlotNameArray.get(position).toString());
		// school 211 shows amounts in QAR, all others in rupees
		if(st_student_schoolid.equals("211"))
		{
			// Example: for school 211, amount 1500 with type D gives QAR1500/- followed by a bold
			// red (Db.), and type C gives the same with a bold green (Cr.). Codes other than D and
			// C set neither the amount text nor the type view's visibility.
			if(ledgerAmountTypeArray.get(position).equals("D"))
			{
				ledgerAmountType.setVisibility(View.GONE);
				ledgerAmount.setText(Html.fromHtml("QAR"+ledgerAmountArray.get(position).toString()+"/-" +" " + "<font color='#FF3030'><b>(Db.)</b></font>")); 
			}
			else if(ledgerAmountTypeArray.get(position).equals("C"))
			{
				ledgerAmountType.setVisibility(View.GONE);
				ledgerAmount.setText(Html.fromHtml("QAR"+ledgerAmountArray.get(position).toString()+"/-" +" " + "<font color='#197519'><b>(Cr.)</b></font>")); 
			}
			
		}
		else
		{
		if(ledgerAmountTypeArray.get(position).equals("D"))
		{
			ledgerAmountType.setVisibility(View.GONE);
			ledgerAmount.setText(Html.fromHtml(activity.getResources().getString(R.string.rupee)+ledgerAmountArray.get(position).toString()+"/-" +" " + "<font color='#FF3030'><b>(Db.)</b></font>")); 
		}
		else if(ledgerAmountTypeArray.get(position).equals("C"))
		{
			ledgerAmountType.setVisibility(View.GONE);
			ledgerAmount.setText(Html.fromHtml(activity.getResources().getString(R.string.rupee)+ledgerAmountArray.get(position).toString()+"/-" +" " + "<font color='#197519'><b>(Cr.)</b></font>")); 
		}
		}
		// The date string is shown as stored, in the view that the layout names for the deposit
		// date.
		ledgerDate.setText(ledgerDateArray.get(position).toString());
		
		if(st_student_schoolid.equals("211"))
		{
			// For a balance of 200 this reads QAR200/-( followed by the Balance string and a
			// closing bracket; the other branch puts the rupee string in place of QAR.
			ledgerBalance.setText("QAR"+ledgerBalanceArray.get(position).toString()+"/-("+activity.getResources().getString(R.string.Balance)+")");
		}
		else
		{
			ledgerBalance.setText(activity.getResources().getString(R.string.rupee)+ledgerBalanceArray.get(position).toString()+"/-("+activity.getResources().getString(R.string.Balance)+")");
		}
		return vi;
	}
}
