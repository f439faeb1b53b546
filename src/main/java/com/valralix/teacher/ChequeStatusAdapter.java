package com.valralix.teacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valralix.R;
import com.utility.SingleTon;

import java.util.ArrayList;

/**
 * Adapter over parallel cheque lists, where index i in each list is the same student's cheque. The
 * status shown on a row comes from the shared SingleTon status map keyed by row position, not from
 * chequestatus_array.
 */
public class ChequeStatusAdapter extends BaseAdapter {
	String sectionid;
	String classid;
	String schoolid;
	// holds the values which comes from server.
	ArrayList<String> studentdname_array = new ArrayList<String>();
	ArrayList<String> studentdrollno_array = new ArrayList<String>();
	ArrayList<String> chequeno_array = new ArrayList<String>();
	ArrayList<String> chequestatus_array = new ArrayList<String>();
	ArrayList<String> chequeAmountarray = new ArrayList<String>();
	ArrayList<String> bankNameArray = new ArrayList<String>();
	ArrayList<String> bankBranchArray = new ArrayList<String>();
	ArrayList<String> chequeDateArray = new ArrayList<String>();
	Activity activity;
	ChequeStatusFragment chequeStatusFragment;

	// Constructor Start.
	public ChequeStatusAdapter(Activity activity,
			ChequeStatusFragment chequeStatusFragment,
			ArrayList<String> studentdname_array,
			ArrayList<String> studentdrollno_array,
			ArrayList<String> chequeno_array,
			ArrayList<String> chequestatus_array,
			ArrayList<String> chequeAmountarray,
			ArrayList<String> bankNameArray,
			ArrayList<String> bankBranchArray,
			ArrayList<String> chequeDateArray, String classid, String sectionid) {

		// values assigned here to local.
		this.activity = activity;
		this.chequeStatusFragment = chequeStatusFragment;
		this.studentdname_array = studentdname_array;
		this.studentdrollno_array = studentdrollno_array;
		this.chequeno_array = chequeno_array;
		this.chequestatus_array = chequestatus_array;
		this.chequeAmountarray = chequeAmountarray;
		this.bankNameArray = bankNameArray;
		this.bankBranchArray = bankBranchArray;
		this.chequeDateArray = chequeDateArray;
		// The school id is read once here; the amount prefix in getView depends on it.
		schoolid = SingleTon.getTeacherSchoolId();
	}

	// Constructor End.

	@Override
	public int getCount() {

		// returning the number of students.
		return studentdname_array.size();
	}

	@Override
	public Object getItem(int arg0) {

		return arg0;

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {

		// Inflating the Xml file.
		if (view == null) {

			// System name used here for layout inflater.
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.adapter_chequestatus, null);
		}

		// Initialized all the textview fields.
		TextView ctextvewstudentname = (TextView) view
				.findViewById(R.id.ctextview_studentname);
		TextView ctextviewamount = (TextView) view
				.findViewById(R.id.ctextview_amount);
		TextView ctextviewchequeno = (TextView) view
				.findViewById(R.id.ctextview_chequeno);

		final Button cbuttonstatus = (Button) view
				.findViewById(R.id.cbutton_status);

		// values from the arrays assigned to the text views.
		ctextvewstudentname.setText(studentdname_array.get(position)
				.toString()
				+ " ("
				+ studentdrollno_array.get(position).toString()
				+ ")");
		ctextviewchequeno.setText(chequeno_array.get(position).toString());

		// School id "211" shows the amount with a "QAR " prefix; every other school uses the rupee
		// string resource.
		if (schoolid.equals("211")) {
			ctextviewamount.setText("QAR "
					+ chequeAmountarray.get(position).toString());
		} else {
			ctextviewamount.setText(activity.getResources().getString(
					R.string.rupee)
					+ chequeAmountarray.get(position).toString());
		}

		// Status lookup is by row position, so the map needs an entry for every position before
		// the list is shown.
		String value = (String) SingleTon.get_teacher_chequestatus_hashmap().get(
				position);

		// Only C, B and P change the button; any other value leaves the colour and text the
		// recycled view already had.
		if (value.equalsIgnoreCase("C")) {

			cbuttonstatus.setBackgroundColor(activity.getResources().getColor(
					R.color.Presentgreen));
			cbuttonstatus.setText("C");
		}

		else if (value.equalsIgnoreCase("B")) {

			cbuttonstatus.setBackgroundColor(activity.getResources().getColor(
					R.color.AbsentRed));
			cbuttonstatus.setText("B");
		}

		else if (value.equalsIgnoreCase("P")) {

			cbuttonstatus.setBackgroundColor(activity.getResources().getColor(
					R.color.leaveyellow));
			cbuttonstatus.setText("P");
		}

		// Tapping the name, the amount or the cheque number opens the same bank details dialog.
		ctextvewstudentname.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Show the bank details
				showBankDetails(position);
			}
		});

		ctextviewamount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Show the bank details
				showBankDetails(position);
			}
		});

		ctextviewchequeno.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Show the bank details
				showBankDetails(position);
			}
		});

		// Each tap advances the status C to B to P and back to C, decided from the button's
		// current text. It writes both the cheque number and the new status into the shared maps
		// under this row's position. Any other text leaves everything unchanged.
		cbuttonstatus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Getting the cheque no for this row.
				String chequenumber = chequeno_array.get(position).toString();

				// Checking the button text is equal to C. If yes show B on it.
				if (cbuttonstatus.getText().equals("C")) {
					// Showing B on the button.
					cbuttonstatus.setText("B");
					// Changing the button color.
					cbuttonstatus.setBackgroundColor(activity.getResources()
							.getColor(R.color.AbsentRed));
					// Setting the values to students cheque no hashmap.
					SingleTon.set_teacher_chequeno_hashmap(position,
							chequenumber);
					// Setting the values to cheque status hashmap.
					SingleTon.set_teacher_chequestatus_hashmap(position, "B");
				} else if (cbuttonstatus.getText().equals("B")) {
					// Showing P on the button.
					cbuttonstatus.setText("P");
					// Changing the button color.
					cbuttonstatus.setBackgroundColor(activity.getResources()
							.getColor(R.color.leaveyellow));
					// Setting the values to students cheque no hashmap.
					SingleTon.set_teacher_chequeno_hashmap(position,
							chequenumber);
					// Setting the values to cheque status hashmap.
					SingleTon.set_teacher_chequestatus_hashmap(position, "P");
				} else if (cbuttonstatus.getText().equals("P")) {
					// Showing C on the button.
					cbuttonstatus.setText("C");
					// Changing the button color.
					cbuttonstatus.setBackgroundColor(activity.getResources()
							.getColor(R.color.Presentgreen));
					// Setting the values to students cheque no hashmap.
					SingleTon.set_teacher_chequeno_hashmap(position,
							chequenumber);
					// Setting the values to cheque status hashmap.
					SingleTon.set_teacher_chequestatus_hashmap(position, "C");
				}
			}
		});
		return view;
	}

	// Setting the Alert dialogue box to show the bank details.
	protected void showBankDetails(int position) {
		AlertDialog.Builder builder1 = new AlertDialog.Builder(activity)
				.setTitle(activity.getResources().getString(
						R.string.chequedetails));
		// The layout is inflated into this container as its root, so it is attached to the dialog
		// and the returned view is the container, on which findViewById finds the text views.
		FrameLayout container = new FrameLayout(activity);
		builder1.setView(container);
		AlertDialog showDailog = builder1.create();
		View inflatedLayout = showDailog.getLayoutInflater().inflate(
				R.layout.show_details, container);

		TextView bankNameTxtView = (TextView) inflatedLayout
				.findViewById(R.id.atextview_bankname);

		TextView branchTxtView = (TextView) inflatedLayout
				.findViewById(R.id.atextview_branch);

		TextView chequedateTxtView = (TextView) inflatedLayout
				.findViewById(R.id.atextview_chequedate);

		bankNameTxtView.setText(bankNameArray.get(position).toString());
		branchTxtView.setText(bankBranchArray.get(position).toString());
		chequedateTxtView.setText(chequeDateArray.get(position).toString());

		showDailog.show();
	}
}
