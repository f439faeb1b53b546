/*
 * Lists students with their pending fee and opens a receipt screen for the tapped student. The
 * adapter is built from fifteen parallel lists that share one index per student. getCount uses the
 * student id list, so every other list must be at least that long. Each row shows the name, roll
 * number and pending amount, with a currency prefix chosen by the school id read from SingleTon in
 * the constructor. Tapping the receipt icon adds a TeacherReciptFragment if none is found by tag,
 * then passes it the row's fifteen values through the static TeacherReciptFragment.data.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valralix.R;
import com.utility.SingleTon;

import java.util.ArrayList;

public class FeeReceiptOfflineAdapter extends BaseAdapter{

	ArrayList<String> array_list_classid = new ArrayList<String>();
	ArrayList<String> array_list_classname = new ArrayList<String>();
	ArrayList<String> array_list_sectionid = new ArrayList<String>();
	ArrayList<String> array_list_sectionname = new ArrayList<String>();
	ArrayList<String> array_list_Slotid = new ArrayList<String>();
	ArrayList<String> array_list_SlotName = new ArrayList<String>();
	ArrayList<String> array_list_StudentId = new ArrayList<String>();
	ArrayList<String> array_list_StudentName = new ArrayList<String>();
	ArrayList<String> array_list_RollNo = new ArrayList<String>();
	ArrayList<String> array_list_PendingFee = new ArrayList<String>();
	

	ArrayList<String> array_list_Credit= new ArrayList<String>();
	ArrayList<String> array_list_Debit = new ArrayList<String>();
	ArrayList<String> array_list_Discount = new ArrayList<String>();
	ArrayList<String> array_list_DueDate = new ArrayList<String>();
	ArrayList<String> array_list_Uid = new ArrayList<String>();

	/**
	 * schoolid is read once in the constructor, so the currency choice follows the school that was
	 * current when the adapter was built.
	 */
	String loginid,userType, schoolid;

	Activity activity;

	/**
	 * This fragment is hidden when the receipt screen is added, and the back stack entry brings it
	 * back on Back.
	 */
	FeeReciptFragment feeReciptFragment;

	public FeeReceiptOfflineAdapter(Activity activity,
			FeeReciptFragment feeReciptFragment, ArrayList<String> array_list_classid, ArrayList<String> array_list_classname, ArrayList<String> array_list_sectionid, ArrayList<String> array_list_sectionname, 
			ArrayList<String> array_list_Slotid, ArrayList<String> array_list_SlotName, ArrayList<String> array_list_StudentId, ArrayList<String> array_list_StudentName, ArrayList<String> array_list_RollNo, 
			ArrayList<String> array_list_PendingFee,ArrayList<String> array_list_Credit,ArrayList<String> array_list_Debit, ArrayList<String> array_list_Discount, ArrayList<String> array_list_DueDate, 
    		ArrayList<String> array_list_Uid) {
		this.activity = activity;
		this.feeReciptFragment = feeReciptFragment;
		this.array_list_classid = array_list_classid;
		this.array_list_classname = array_list_classname;
		this.array_list_sectionid = array_list_sectionid;
		this.array_list_sectionname = array_list_sectionname;
		this.array_list_Slotid = array_list_Slotid;
		this.array_list_SlotName = array_list_SlotName;
		this.array_list_StudentId = array_list_StudentId;
		this.array_list_StudentName = array_list_StudentName;
		this.array_list_RollNo = array_list_RollNo;
		this.array_list_PendingFee = array_list_PendingFee;
		this.array_list_Credit = array_list_Credit;
		this.array_list_Debit = array_list_Debit;
		this.array_list_Discount = array_list_Discount;
		this.array_list_DueDate = array_list_DueDate;
		this.array_list_Uid= array_list_Uid;
		schoolid = SingleTon.getTeacherSchoolId();
	}
	@Override
	public int getCount() {
		return array_list_StudentId.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the row's data; the row values are read from the parallel
		// lists directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(convertView  == null)
		{
			convertView =  mInflater.inflate(R.layout.fee_item, null);
		}
		TextView tv_StudentName = (TextView) convertView.findViewById(R.id.student_name);
		TextView tv_RollNo = (TextView) convertView.findViewById(R.id.student_roll);
		TextView tv_PendingFee = (TextView) convertView.findViewById(R.id.pending_fee);

		ImageView iv_Receipt = (ImageView) convertView.findViewById(R.id.button_receipt);

		// The entry at this position in every list must be non-null, because toString is called on
		// it.
		tv_StudentName.setText(array_list_StudentName.get(position).toString());
		tv_RollNo.setText(activity.getResources().getString(R.string.studentrollno) +" " +array_list_RollNo.get(position).toString());
		tv_PendingFee.setTextColor(activity.getResources().getColor(R.color.feeunpaid));

		// schoolid must be non-null. For id "211", a pending value of "1500" shows as "QAR 1500 "
		// followed by the pending string. Any other id uses the rupee string resource as the
		// prefix, with no space after it.
		if(schoolid.equals("211"))
		{
			tv_PendingFee.setText("QAR " +array_list_PendingFee.get(position).toString() +" " +activity.getResources().getString(R.string.pending));
		}else
		{
			tv_PendingFee.setText(activity.getResources().getString(R.string.rupee) +array_list_PendingFee.get(position).toString() +" " +activity.getResources().getString(R.string.pending));
		}

		// These are set on every bind because convertView may be a recycled row. The listener is
		// replaced too, so it captures this call's final position rather than the row's earlier
		// one.
		iv_Receipt.setVisibility(ImageView.VISIBLE);
		iv_Receipt.setClickable(true);

		iv_Receipt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The fragment is looked up by its class name, the same tag used when adding it
				// below, so repeated taps reuse one receipt fragment instead of stacking copies.
				// activity must be a FragmentActivity or the cast throws ClassCastException, and
				// it uses the platform getFragmentManager.
				android.app.Fragment mFragment = ((FragmentActivity) activity).getFragmentManager().findFragmentByTag(TeacherReciptFragment.class.getName());
				if(mFragment == null)
				{
					TeacherReciptFragment mReciptFragment = new TeacherReciptFragment();
					FragmentManager fm = ((FragmentActivity) activity).getFragmentManager();
					FragmentTransaction xfr = fm.beginTransaction();
					// The receipt is added over frame_container while the fee list is hidden, and
					// it goes on the back stack so Back removes it and shows the list again.
					xfr.add(R.id.frame_container, mReciptFragment, TeacherReciptFragment.class.getName()).hide(feeReciptFragment).addToBackStack(null);
					// commit only schedules the transaction, so the data call below runs before
					// the new fragment is attached. data is static and does not need the instance.
					xfr.commit();
				}
				
				// This runs whether or not the fragment was just created, so a tap while the
				// receipt is already present only replaces its data. The values go in the same
				// order as the constructor's lists.
				TeacherReciptFragment.data(array_list_classid.get(position).toString(), array_list_classname.get(position).toString(), 
						array_list_sectionid.get(position).toString(), array_list_sectionname.get(position).toString(), 
						array_list_Slotid.get(position).toString(), array_list_SlotName.get(position).toString(),
						array_list_StudentId.get(position).toString(), array_list_StudentName.get(position).toString(), array_list_RollNo.get(position).toString(),
						array_list_PendingFee.get(position).toString(),
						array_list_Credit.get(position).toString(),array_list_Debit.get(position).toString(), array_list_Discount.get(position).toString(), array_list_DueDate.get(position).toString(), 
	    				array_list_Uid.get(position).toString());
			}
		});

		return convertView;
	}

}
