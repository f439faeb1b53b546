/*
 * Supplies list rows from four parallel string lists, showing each row's date, debit, credit and
 * balance, with the money fields prefixed by a currency that depends on the school group id.
 */
package com.valralix.schoolgroupadmin;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valralix.R;

import java.util.ArrayList;

public class FullDetailsAdapter extends BaseAdapter {
	Activity activity;
	String schoolGroupId;
	/**
	 * These empty lists are replaced by the constructor's arguments.
	 */
	ArrayList<String> array_date = new ArrayList<String>();
	ArrayList<String> array_Debit = new ArrayList<String>();
	ArrayList<String> array_credit = new ArrayList<String>();
	ArrayList<String> array_balance = new ArrayList<String>();

	public FullDetailsAdapter(Activity activity, String tag, ArrayList<String> array_fee_date, ArrayList<String> array_fee_Debit,ArrayList<String> array_fee_credit, ArrayList<String> array_fee_balance, String groupId) {
		this.activity = activity;

	    // Lists are stored by reference, so the adapter reflects later changes to them once the
	    // list view redraws.
	    this.array_date =array_fee_date;
		this.array_Debit =array_fee_Debit;
		this.array_credit =array_fee_credit;
		this.array_balance = array_fee_balance;
		this.schoolGroupId = groupId;
	
	}

	@Override
	public int getCount() {
		
			// The count comes from the date list alone; the other three must be at least as long,
			// or get() throws for the extra positions.
			return array_date.size();
	}
	

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the row's data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row view is reused and only its text is reset; a new one is inflated only
		// when none is offered.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.adapter_fullfeedetail, null);
		}
		
		TextView txt_fee_date = (TextView)convertView.findViewById(R.id.date);
		TextView txt_fee_Debit = (TextView)convertView.findViewById(R.id.debit);
		TextView txt_fee_Credit = (TextView)convertView.findViewById(R.id.credit);
		TextView txt_fee_balance = (TextView)convertView.findViewById(R.id.balance);

		txt_fee_date.setText(array_date.get(position).toString());
		// Group "4" shows amounts in QAR, all others in rupees
		if(schoolGroupId.equals("4")){
			txt_fee_Debit.setText("QAR "+array_Debit.get(position).toString());
			txt_fee_Credit.setText("QAR "+array_credit.get(position).toString());
			txt_fee_balance.setText("QAR "+array_balance.get(position).toString());
		}else {
			// Prefix is the rupee string resource plus a space, placed before the raw amount text.
			txt_fee_Debit.setText(activity.getResources().getString(R.string.rupee) + " " + array_Debit.get(position).toString());
			txt_fee_Credit.setText(activity.getResources().getString(R.string.rupee) + " " + array_credit.get(position).toString());
			txt_fee_balance.setText(activity.getResources().getString(R.string.rupee) + " " + array_balance.get(position).toString());
		}

		return convertView;
	}
	}
