/*
 * Builds ListView rows for imprest transactions from parallel string lists, with one row for each
 * entry in particular. Each row shows the particular, the date and the description, plus one
 * amount marked Cr. or Db. The lists are kept by reference, so they must not shrink below the size
 * of particular while the list is shown.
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

public class Imprest_mng_adapter extends BaseAdapter {

	Activity activity;
	/**
	 * The constructor replaces these with its arguments. Only show_description keeps its initial
	 * empty list, and only when the shorter constructor is used.
	 */
	ArrayList<String> particular = new ArrayList<String>();
	ArrayList<String> show_description = new ArrayList<String>();
	ArrayList<String> amt_deposit = new ArrayList<String>();
	ArrayList<String> amt_withdraw = new ArrayList<String>();
	ArrayList<String> date = new ArrayList<String>();
	ArrayList<String> currency = new ArrayList<String>();
	String balance;
    View footer;
	public Imprest_mng_adapter(Activity activity,ArrayList<String> particular,ArrayList<String> show_description, ArrayList<String> amt_deposit,ArrayList<String> amt_withdraw, ArrayList<String> currency,ArrayList<String> date,String balance) {
		 
		this.activity=activity;
		this.particular=particular;
		this.show_description=show_description;
		this.date=date;
		this.amt_deposit=amt_deposit;
		this.amt_withdraw=amt_withdraw;
		this.currency=currency;
		this.balance=balance;
			
		
	}
	/**
	 * This constructor takes no descriptions, so show_description stays empty. In getView, the
	 * description lookup then throws into its catch on every row.
	 */
	public Imprest_mng_adapter(Activity activity,ArrayList<String> particular, ArrayList<String> amt_deposit,ArrayList<String> amt_withdraw, ArrayList<String> currency,ArrayList<String> date,String balance) {
		 
		this.activity=activity;
		this.particular=particular;
		this.date=date;
		this.amt_deposit=amt_deposit;
		this.amt_withdraw=amt_withdraw;
		this.currency=currency;
		this.balance=balance;
			
		
	}
	@Override
	public int getCount() {
		// The row count follows particular alone. amt_deposit and amt_withdraw are read outside
		// any try block, so each must have at least as many entries.
		return particular.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the row's data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater li = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = li.inflate(   R.layout.imprest_mng_newadapter, null);
		}
		System.out.println("alex >>"+show_description );
		TextView particulars_tv = (TextView) convertView.findViewById(R.id.particulars_tv);
		TextView amt_dep_tv = (TextView) convertView.findViewById(R.id.amtdep_tv);
		TextView date_tv = (TextView) convertView.findViewById(R.id.date_tv);
		TextView description=(TextView)convertView.findViewById(R.id.description_text);
		
		
		// A failure here is logged and the row is still shown, with any field not yet set keeping
		// its recycled text. The date comes before the description, which petty cash does not pass.
		try {
			particulars_tv.setText(particular.get(position).toString());
			date_tv.setText(date.get(position).toString());
			description.setText(show_description.get(position).toString());
					

		} catch (Exception e) {
			e.printStackTrace();
		}
		
	
		// The amount is cleared first so a recycled row does not keep the amount from its earlier
		// position when both amounts are empty.
		amt_dep_tv.setText("");
		if (!amt_deposit.get(position).equals("")) {
			amt_dep_tv.setText(Html.fromHtml(amt_deposit.get(position).toString()
							+ "/- (<font color=#42a428>Cr.</font>)"));
		}
		// The withdrawal is checked after the deposit, so when both are non-empty the debit text
		// replaces the credit text. For example, deposit "500" alone shows 500/- (Cr.), while
		// deposit "500" with withdrawal "200" shows 200/- (Db.).
		if (!amt_withdraw.get(position).equals("")) {
			amt_dep_tv.setText(Html.fromHtml(amt_withdraw.get(position).toString()
					+ "/-  (<font color=#b53214>Db.</font>)"));
			
		}
		
		return convertView;
	}

}
