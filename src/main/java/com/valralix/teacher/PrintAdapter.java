/*
 * Supplies the fee rows shown between PrintActivity's header and footer. Each row pairs a fee
 * type's name with the amount at the same index of a second list, and both lists are
 * PrintActivity's own, shared by reference.
 */
package com.valralix.teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valralix.R;

import java.util.ArrayList;

public class PrintAdapter extends BaseAdapter {

	PrintActivity printActivity;
	ArrayList<String> feeTypeArray=new ArrayList<String>();
	ArrayList<String> feeTypeAmount=new ArrayList<String>();

	public PrintAdapter(PrintActivity printActivity, ArrayList<String> feeType, ArrayList<String> feeTypeAmount2) {

		this.printActivity = printActivity;
		feeTypeArray=feeType;
		feeTypeAmount=feeTypeAmount2;

	}

	@Override
	public int getCount() {

		return feeTypeArray.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns the position itself, because getView reads the row data straight from the lists.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Recycled rows are reused and only refilled, which is enough because both text views are
		// set on every call.
		if (convertView == null) // if it's not recycled, initialize some attributes
		{
			LayoutInflater inflater = (LayoutInflater) printActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.print_item, null);
		}
		TextView tv_feetype = (TextView) convertView.findViewById(R.id.f_type);
		TextView tv_feeAmount = (TextView) convertView.findViewById(R.id.f_amount);


		tv_feetype.setText(feeTypeArray.get(position).toString());
		// Amounts here always get a fixed "Rs. " prefix, whatever currency the footer uses.
		tv_feeAmount.setText("Rs. "+feeTypeAmount.get(position).toString());


		return convertView;
	}



}
