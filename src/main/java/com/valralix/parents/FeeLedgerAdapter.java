/*
 * Binds one fee-ledger row per position to a list: slot name, date, paid or pending status,
 * amount, balance, discount and a receipt link. Seven parallel string lists are read at the same
 * position, but getCount uses only the slot list, so every list must be at least as long as that
 * one. The currency prefix depends on the school id, and tapping the receipt icon opens the
 * receipt address in another app.
 */
package com.valralix.parents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.valralix.R;
import com.utility.SingleTon;

import java.util.ArrayList;

public class FeeLedgerAdapter extends BaseAdapter{

	WebView showpdfreceipt;
	/**
	 * The constructor replaces each list with the caller's list, so these empty defaults exist
	 * only until then, and later changes the caller makes to those lists are seen on the next
	 * getView.
	 */
	ArrayList<String> array_slotno=new ArrayList<String>();
	ArrayList<String> array_amountType=new ArrayList<String>();
	ArrayList<String> array_amount=new ArrayList<String>();
	ArrayList<String> array_discount=new ArrayList<String>();
	ArrayList<String> array_date=new ArrayList<String>();
	ArrayList<String> array_balance=new ArrayList<String>();
	ArrayList<String> array_receipt=new ArrayList<String>();
	String pendingFee;
	Context applicationContext;
	String st_student_schoolid;
	public FeeLedgerAdapter(Context applicationContext,
			ArrayList<String> array_slotno2,
			ArrayList<String> array_amountType2,
			ArrayList<String> array_amount2,
			ArrayList<String> array_discount2,
			ArrayList<String> array_date2,
			ArrayList<String> array_balance2,
			ArrayList<String> array_receipt2,String st_student_schoolid) {

		this.applicationContext=applicationContext;
		this.array_slotno=array_slotno2;
		this.array_amountType=array_amountType2;
		this.array_amount=array_amount2;
		this.array_discount=array_discount2;
		this.array_date=array_date2;
		this.array_balance=array_balance2;
		this.array_receipt=array_receipt2;
		this.pendingFee=pendingFee;
		this.st_student_schoolid=st_student_schoolid;

	}

	@Override
	public int getCount() {
		// The row count comes from the slot list alone; if any other list is shorter, getView
		// throws IndexOutOfBoundsException for the missing positions.
		return array_slotno.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View myView = convertView;
		// A recycled row is reused as is, which is why each visibility and text below is set on
		// every call.
		if (convertView == null) {

			LayoutInflater inflter = (LayoutInflater) applicationContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			myView = inflter.inflate(R.layout.adapter_feeledger, null);
		}

		final TextView paymentstatus=(TextView)myView.findViewById(R.id.paymentstatus);
		final TextView amount=(TextView)myView.findViewById(R.id.amount);
		final TextView balance=(TextView)myView.findViewById(R.id.balance);
		final ImageView receipt_pdf = (ImageView) myView.findViewById(R.id.receipt_pdf);
		final TextView slotname=(TextView)myView.findViewById(R.id.slotname);
		final TextView date=(TextView)myView.findViewById(R.id.Date);
		final TextView discount=(TextView)myView.findViewById(R.id.discount);
		final TableRow discount_ledger=(TableRow)myView.findViewById(R.id.discount_ledger);
		final TableRow receipt_ledger=(TableRow)myView.findViewById(R.id.receipt_ledger);

		System.out.println("chk <><" + array_receipt);
		// A row with an empty receipt string hides the receipt row; both branches set visibility
		// so a recycled row does not keep the previous row's state.
		if (array_receipt.get(position).toString().equals("")) {
			receipt_ledger.setVisibility(View.GONE);
		} else {
			receipt_ledger.setVisibility(View.VISIBLE);
		}

		receipt_pdf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Read when the icon is tapped, using the position this view was last bound to,
				// because the listener is replaced on every getView.
				String st_receiptpdf=array_receipt.get(position).toString();

				// The receipt value is appended to SingleTon.HttpLinkcom() after a slash, so it is
				// expected to be a path relative to that base.
				Uri pdfpath = Uri.parse(SingleTon.HttpLinkcom()+"/"+st_receiptpdf);
				Intent i = new Intent(Intent.ACTION_VIEW, pdfpath);
				// Needed because startActivity is called on the stored Context, which may not be
				// an Activity.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				applicationContext.startActivity(i);
			}
		});

		// Same rule for the discount row; the discount text is still set below even when the row
		// is hidden.
		if (array_discount.get(position).toString().equals("")) {
			discount_ledger.setVisibility(View.GONE);
		}
		else{

			discount_ledger.setVisibility(View.VISIBLE);

		}

		// School id "211" gets a "QAR " prefix on the three amounts; every other school gets the
		// rupee string resource. A null school id throws here.
		if(st_student_schoolid.equals("211")) {
			// Type "D" shows the pending text and "C" shows the paid text; any other value sets no
			// status text.
			if(array_amountType.get(position).toString().equals("D")){
				paymentstatus.setText(applicationContext.getString(R.string.FeePending));
			}
			else if(array_amountType.get(position).toString().equals("C")) {
				paymentstatus.setText(applicationContext.getString(R.string.FeePaid));
			}
			amount.setText("QAR "+array_amount.get(position).toString());

			balance.setText("QAR "+array_balance.get(position).toString());

			discount.setText("QAR "+array_discount.get(position).toString());
		}
		else{
			if(array_amountType.get(position).toString().equals("D")){
				paymentstatus.setText(applicationContext.getString(R.string.FeePending));
			}
			else if(array_amountType.get(position).toString().equals("C")) {
				paymentstatus.setText(applicationContext.getString(R.string.FeePaid));
			}
			amount.setText(applicationContext.getResources().getString(R.string.rupee)+array_amount.get(position).toString());

			balance.setText(applicationContext.getResources().getString(R.string.rupee)+array_balance.get(position).toString());

			discount.setText(applicationContext.getResources().getString(R.string.rupee)+array_discount.get(position).toString());
		}


		slotname.setText(array_slotno.get(position).toString());
		date.setText(array_date.get(position).toString());

		return myView;
	}
}
