/*
 * Shows each student with their pending transport fee, built from fifteen parallel lists with one
 * row per student, and opens a receipt screen for the tapped row. The constructor keeps the
 * caller's lists and reads the teacher's school id once. getView formats the name, roll number and
 * pending fee at index position. A click on the receipt icon shows TransportReciptFragment over
 * the owning ViewTransportFragment and hands it every field of that row. All lists are read at the
 * same index, so each must hold at least as many entries as the student id list, which sets the
 * row count.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valralix.R;
import com.utility.SingleTon;

import java.util.ArrayList;

public class ViewTransportOfflineAdapter extends BaseAdapter {
	Activity activity;
	/**
	 * This fragment is hidden when the receipt screen is added; because the transaction goes on
	 * the back stack, pressing back reverses that hide.
	 */
	ViewTransportFragment viewTransportFragment;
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
	ArrayList<String> array_list_Credit = new ArrayList<String>();
	ArrayList<String> array_list_Debit = new ArrayList<String>();
	ArrayList<String> array_list_Discount = new ArrayList<String>();
	ArrayList<String> array_list_DueDate = new ArrayList<String>();
	ArrayList<String> array_list_Uid = new ArrayList<String>();

	String loginid;
	String userType, schoolid;
	String transport_classid, transport_sectionid, transport_slotid;

	public ViewTransportOfflineAdapter(Activity activity,
			ViewTransportFragment viewTransportFragment,
			ArrayList<String> array_list_classid,
			ArrayList<String> array_list_classname,
			ArrayList<String> array_list_sectionid,
			ArrayList<String> array_list_sectionname,
			ArrayList<String> array_list_Slotid,
			ArrayList<String> array_list_SlotName,
			ArrayList<String> array_list_StudentId,
			ArrayList<String> array_list_StudentName,
			ArrayList<String> array_list_RollNo,
			ArrayList<String> array_list_PendingFee,
			ArrayList<String> array_list_Credit,
			ArrayList<String> array_list_Debit,
			ArrayList<String> array_list_Discount,
			ArrayList<String> array_list_DueDate,
			ArrayList<String> array_list_Uid) {
		this.activity = activity;
		this.viewTransportFragment = viewTransportFragment;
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
		this.array_list_Uid = array_list_Uid;
		// Read once here; getView compares it with 211 to pick the currency prefix.
		schoolid= SingleTon.getTeacherSchoolId();
	}

	@Override
	public int getCount() {
		// The row count follows the student id list only.
		return array_list_StudentId.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index itself, not a row object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {
		// Reuses a recycled row when one is given. Every field below is reset on each call, so
		// values from another position do not remain.
		if (contentView == null) {
			// inflate the layout
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			contentView = inflater.inflate(R.layout.adapter_transport_item,
					null);
		}

		TextView stuName = (TextView) contentView
				.findViewById(R.id.transport_student_name);
		TextView stuRollNo = (TextView) contentView
				.findViewById(R.id.transport_student_roll);
		TextView pendingFee = (TextView) contentView
				.findViewById(R.id.transport_pending_fee);
		ImageView btnreceipt = (ImageView) contentView
				.findViewById(R.id.button_receipt_transport);
		stuName.setText(array_list_StudentName.get(position).toString());
		stuRollNo.setText(activity.getResources().getString(R.string.sturollno)
				+ " "
				+ array_list_RollNo.get((position)).toString());
		// The parsed value is not kept, but a fee string that is not a number throws
		// NumberFormatException here, so each pending fee must be numeric. The braced block after
		// this line has no condition and runs for every row.
		Double.parseDouble(array_list_PendingFee
				.get((position)).toString());
		{
			btnreceipt.setVisibility(View.VISIBLE);
			pendingFee.setTextColor(activity.getResources().getColor(
					R.color.feeunpaid));
			// School id 211 gets a QAR prefix, and every other id uses the rupee string resource.
			// Example: a fee of 450 shows as QAR 450 (Pending) for that school.
			if(schoolid.equals("211")){
				pendingFee.setText("QAR "
						+ array_list_PendingFee.get((position))
						.toString()+ " (Pending)");	
			}
			else{
			pendingFee.setText(activity.getResources().getString(R.string.rupee)
					+ array_list_PendingFee.get((position))
							.toString()+ " (Pending)");
			}
		}
		btnreceipt.setVisibility(View.VISIBLE);
		btnreceipt.setClickable(true);
		// A new listener is set on each bind and captures this call's position, so a recycled row
		// sends its current student rather than an earlier one.
		btnreceipt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The activity must be a FragmentActivity or this cast throws. The tag lookup
				// stops a second receipt fragment from being added when one already exists.
				if (((FragmentActivity) activity)
						.getFragmentManager()
						.findFragmentByTag(
								TransportReciptFragment.class
										.getName()) == null) {

					((FragmentActivity) activity)
							.getFragmentManager()
							.beginTransaction()
							.add(R.id.frame_container,
									new TransportReciptFragment(),
									TransportReciptFragment.class.getName())
							.hide(viewTransportFragment)
							.addToBackStack(null).commit();
				}
				// Runs on every click, whether or not a fragment was just added, and passes every
				// field of the tapped row as strings.
				TransportReciptFragment.data(
						array_list_classid.get(position).toString(),
						array_list_classname.get(position).toString(),
						array_list_sectionid.get(position).toString(),
						array_list_sectionname.get(position).toString(),
						array_list_Slotid.get(position).toString(),
						array_list_SlotName.get(position).toString(),
						array_list_StudentId.get(position).toString(),
						array_list_StudentName.get(position).toString(),
						array_list_RollNo.get(position).toString(),
						array_list_PendingFee.get(position).toString(),
						array_list_Credit.get(position).toString(),
						array_list_Debit.get(position).toString(),
						array_list_Discount.get(position).toString(),
						array_list_DueDate.get(position).toString(),
						array_list_Uid.get(position).toString());
			}

		});

		return contentView;

	}

}
