/*
 * Records one student's fee payment as an offline transaction and hands the receipt details to a
 * print screen. Static fields are shared by every instance: data() fills the student and fee
 * values that onCreateView reads, so it must run before the view is built. setDbFlag sets the
 * flags that decide whether a saved-offline prompt appears, and getDbData sets the fee-type lists
 * passed on for printing. onCreateView shows the values, defaults both dates to today and switches
 * between cash and cheque fields; submit validates, converts dates back, inserts through DBhelper
 * and may open PrintActivity. Two nested date-picker dialogs write formatted dates back into this
 * fragment's fields.
 */
package com.valralix.teacher;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TextView;

import com.valralix.R;
import com.valralix.database.DBhelper;
import com.utility.NoHomeWorkDialog;
import com.utility.SingleTon;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class TeacherReciptFragment extends Fragment {
	/**
	 * Values copied from the widgets at submit time; payment_mode is "C" while the switch is
	 * checked and "D" otherwise.
	 */
	String payment_mode, string_amount, string_bankname, string_bankbranch,
			string_chequenumber, string_description, string_depositdate,
			string_chequedate, string_duedate, string_discount;
	private DBhelper mydb;
	Switch paymentmode;
	/**
	 * Set only through setDbFlag; the offline-saved prompt appears only when DbFLAG is 1 and
	 * syncFLAG is "N".
	 */
	static int DbFLAG;
	static String syncFLAG;
	ArrayList<String> feeTypeArray = new ArrayList<String>();
	ArrayList<String> feeTypeAmount = new ArrayList<String>();
	/**
	 * Static lists passed to PrintActivity.getOfflineReceipt; getDbData replaces them wholesale.
	 */
	static ArrayList<String> array_list_feeType = new ArrayList<String>();
	static ArrayList<String> array_list_feeTypeAmount = new ArrayList<String>();
	EditText r_chequenumber, r_bankname, r_bankbranch, r_chequedate, r_amount,
			r_enterdiscount, r_description;
	TextView r_stuname, r_slot, r_debit, r_credit, r_balance, r_duedate,
			r_slotdiscount, r_depositdate;
	LinearLayout r_submit, r_clear;
	View rootView;
	TableLayout banklayout;
	/**
	 * Static, so every new instance of this fragment shows whatever student data() stored last.
	 */
	static String studentId, studentName, duedate, pendingFee, rollNo, debit,
			credit, discount, classid, classname, sectionid, sectionname,
			slotid, slotname, uid, CNumber, BName, Bbranch, CDate, isBank,
			receiptNo, receiptAmount, receiptDiscount, receiptBalance;
	String schoolid;

	// Stores the selected student's fee details shown on the receipt form
	public static void data(String class_id, String class_name,
			String section_id, String Section_name, String sLot_id,
			String sLot_name, String student_id, String student_name,
			String roll_no, String pending_fee, String credit_fee,
			String debit_fee, String discount_fee, String due_date, String u_id) {
		classid = class_id;
		classname = class_name;
		sectionid = section_id;
		sectionname = Section_name;
		slotid = sLot_id;
		slotname = sLot_name;
		studentId = student_id;
		studentName = student_name;
		rollNo = roll_no;
		pendingFee = pending_fee;
		credit = credit_fee;
		debit = debit_fee;
		discount = discount_fee;
		duedate = due_date;
		uid = u_id;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		System.out.println("due date --> " + duedate);

		rootView = inflater.inflate(R.layout.fee_recipt, container, false);
		setHasOptionsMenu(true);
		// The school id chosen here picks the currency prefix used below.
		schoolid = SingleTon.getTeacherSchoolId();
		r_slot = (TextView) rootView.findViewById(R.id.recipt_slot);
		r_debit = (TextView) rootView.findViewById(R.id.recipt_debit);
		r_credit = (TextView) rootView.findViewById(R.id.recipt_credit);
		r_balance = (TextView) rootView.findViewById(R.id.recipt_balance);
		r_stuname = (TextView) rootView.findViewById(R.id.recipt_stuname);
		r_duedate = (TextView) rootView.findViewById(R.id.due_date);
		r_slotdiscount = (TextView) rootView.findViewById(R.id.recipt_discount);
		r_depositdate = (TextView) rootView.findViewById(R.id.deposit_date);

		r_stuname.setText(studentName);
		r_slot.setText(slotname);
		// School "211" gets a "QAR " prefix and other schools get the rupee string resource; the
		// discount also gets ".00" appended, so a discount of "50" shows as "QAR 50.00".
		if (schoolid.equals("211")) {
			r_debit.setText("QAR " + debit);
			r_credit.setText("QAR " + credit);
			r_balance.setText("QAR " + pendingFee);
			r_slotdiscount.setText("QAR " + discount + ".00");

		} else {
			r_debit.setText(getActivity().getResources().getString(R.string.rupee) + debit);
			r_credit.setText(getActivity().getResources().getString(R.string.rupee) + credit);
			r_balance.setText(getActivity().getResources().getString(R.string.rupee) + pendingFee);
			r_slotdiscount.setText(getActivity().getResources().getString(R.string.rupee) + discount+ ".00");
		}
		paymentmode = (Switch) rootView.findViewById(R.id.recipt_payment);
		// The form opens in cash mode; the listener is not yet attached, so this call alone does
		// not hide the bank table.
		paymentmode.setChecked(true);
		banklayout = (TableLayout) rootView.findViewById(R.id.banktablelayout);

		r_clear = (LinearLayout) rootView.findViewById(R.id.clear_recipt);
		r_submit = (LinearLayout) rootView.findViewById(R.id.send_recipt);
		mydb = new DBhelper(getActivity());
		r_amount = (EditText) rootView.findViewById(R.id.recipt_amount);
		r_bankname = (EditText) rootView.findViewById(R.id.bank_name);
		r_bankbranch = (EditText) rootView.findViewById(R.id.bank_branch);
		r_chequenumber = (EditText) rootView.findViewById(R.id.cheque_number);
		r_chequedate = (EditText) rootView.findViewById(R.id.cheque_date);
		r_enterdiscount = (EditText) rootView.findViewById(R.id.recipt_enterdiscount);
		
		r_description = (EditText) rootView.findViewById(R.id.cheque_desc);
		// Not focusable but clickable, so a tap opens the date picker instead of the keyboard; the
		// deposit date below is set up the same way.
		r_chequedate.setFocusable(false);
		r_chequedate.setClickable(true);
		// The amount defaults to the full pending fee, which the user may lower.
		r_amount.setText(pendingFee);
		
		// The return value is not used here.
		mydb.getFeeTypes(studentId, slotid);

		// Converts the due date from "dd-MM-yyyy" to "dd MMM,yyyy" in the default locale, e.g.
		// "05-03-2024" becomes "05 Mar,2024"; if parsing fails, the raw text is shown.
		String monthName = duedate;

		try {
			SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");

			SimpleDateFormat df2 = new SimpleDateFormat("dd MMM,yyyy");
			monthName = df2.format(df.parse(duedate));

			System.out.println("date fromat====>" + monthName);

		} catch (ParseException e) {

			e.printStackTrace();
		}

		
		r_duedate.setText(monthName);
		
		
		
		// Today's date from SingleTon gets the same conversion and becomes the default for both
		// the deposit and the cheque date.
		String monthName1 = SingleTon.currentDate();

		try {
			SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");

			SimpleDateFormat df2 = new SimpleDateFormat("dd MMM,yyyy");
			monthName1 = df2.format(df.parse(SingleTon.currentDate()));

			System.out.println("date fromat====>" + monthName1);

		} catch (ParseException e) {

			e.printStackTrace();
		}
		
		
		r_depositdate.setFocusable(false);
		r_depositdate.setClickable(true);
		
		r_depositdate.setText(monthName1);
		r_chequedate.setText(monthName1);
		
		paymentmode
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Cash hides the bank details, cheque/DD shows them
						if (isChecked) {
							banklayout.setVisibility(View.GONE);
							payment_mode = "C";
						} else {
							banklayout.setVisibility(View.VISIBLE);
							payment_mode = "D";

						}
					}
				});

		// Applies the starting mode explicitly, because setChecked(true) ran before the listener
		// existed and so never triggered it.
		if (paymentmode.isChecked()) {
			payment_mode = "C";
			banklayout.setVisibility(View.GONE);
		} else {
			payment_mode = "D";
			banklayout.setVisibility(View.VISIBLE);

		}

		// Shown in the child fragment manager so the dialog's getParentFragment() returns this
		// fragment.
		r_chequedate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				FromDatePickerDialog fd = new FromDatePickerDialog();
				fd.show(getChildFragmentManager(), "");

			}
		});

		r_depositdate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FromDatePickerDialog1 fd1 = new FromDatePickerDialog1();
				fd1.show(getChildFragmentManager(), "");

			}
		});

	
		r_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				string_amount = r_amount.getText().toString();
				string_bankname = r_bankname.getText().toString();
				string_bankbranch = r_bankbranch.getText().toString();
				string_chequenumber = r_chequenumber.getText().toString();
				string_description = r_description.getText().toString();
				string_chequedate = r_chequedate.getText().toString();
				// The due date is read back in its display form and is not converted before
				// insertion.
				string_duedate = r_duedate.getText().toString();

				string_depositdate = r_depositdate.getText().toString();
				string_discount = r_enterdiscount.getText().toString();

				// Converts the cheque and deposit dates back from the display form to the storage
				// form, e.g. "05 Mar,2024" becomes "05-03-2024". If parsing fails, the text is
				// stored as shown.
				try {
					SimpleDateFormat df = new SimpleDateFormat("dd MMM,yyyy");

					SimpleDateFormat df2 = new SimpleDateFormat("dd-MM-yyyy");
					string_chequedate = df2.format(df.parse(string_chequedate));
					string_depositdate = df2.format(df.parse(string_depositdate));

					System.out.println("date fromat====>" + string_chequedate);

				} catch (ParseException e) {

					e.printStackTrace();
				}

				// Cash mode checks only the amount: empty, "0", "0.00" and anything starting with
				// "0" are rejected, so "0.50" is refused as well.
				if (payment_mode.equals("C")) {

					if (string_amount.equals("") || string_amount.equals("0")
							|| string_amount.equals("0.00")
							|| string_amount.startsWith("0")) {

						new NoHomeWorkDialog(getApplicationContext(), "Alert",
								"Enter values for all fields").show(
								getFragmentManager(), "");
					} else {

						// Cash rows store the literal "Null" for the four bank fields. The receipt
						// id is "OFF-" + studentId + "-" + deposit date, e.g. "OFF-42-05-03-2024".
						mydb.insertTransaction(studentId, string_amount,
								string_discount, string_depositdate,
								string_duedate, payment_mode, "Null", "Null",
								"Null", "Null", "N", "OFF-" + studentId + "-"
										+ string_depositdate, slotid);
						System.out.println("DB insertion fragment");

						// && short-circuits, so syncFLAG is compared only when DbFLAG is 1;
						// otherwise the row is inserted without any prompt.
						if ((DbFLAG == 1) && (syncFLAG.equals("N"))) {
							new AlertDialog.Builder(getActivity())
									.setMessage("Fee Transaction Saved - OFFLINE")
									.setTitle("Alert")
									.setNegativeButton(
											"OK",
											new DialogInterface.OnClickListener() {

												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													try {
														System.out
																.println("values saved at receipt fragment---->moving to print");

														// "0" marks a cash receipt, and the four bank fields
														// are passed as empty strings; the receipt id
														// matches the one just inserted.
														PrintActivity
																.getOfflineReceipt(
																		classid,
																		classname,
																		sectionid,
																		sectionname,
																		slotid,
																		slotname,
																		studentId,
																		studentName,
																		rollNo,
																		pendingFee,
																		credit,
																		debit,
																		discount,
																		duedate,
																		uid,
																		"0",
																		("OFF-" + studentId
																				+ "-" + string_depositdate),
																		string_amount,
																		string_depositdate,
																		"", "",
																		"", "",
																		array_list_feeType,
																		array_list_feeTypeAmount,
																		string_discount);

														// Runs only after the user taps OK, so the print
														// screen opens only once the offline save is
														// acknowledged.
														print();

													} catch (Exception e) {
														e.printStackTrace();
													}

												}
											}).create().show();

						}

					}
				} else {
					// Cheque mode also requires bank name, branch, cheque number and description;
					// the cheque date and discount are not checked.
					if (string_amount.equals("") || string_amount.equals("0")
							|| string_bankname.equals("")
							|| string_bankbranch.equals("")
							|| string_amount.equals("0.00")
							|| string_chequenumber.equals("")
							|| string_description.equals("")
							|| string_amount.startsWith("0")) {

						new NoHomeWorkDialog(getApplicationContext(),
								getString(R.string.Alert),
								"Enter values for all fields").show(
								getFragmentManager(), "");

					} else {

						// Unlike the cash branch, this row stores the bank details and the cheque
						// date converted to "dd-MM-yyyy".
						mydb.insertTransaction(studentId, string_amount,
								string_discount, string_depositdate,
								string_duedate, payment_mode, string_bankname,
								string_bankbranch, string_chequenumber,
								string_chequedate, "N", "OFF-" + studentId
										+ "-" + string_depositdate, slotid);
						System.out.println("DB insertion fragment");

						if ((DbFLAG == 1) && (syncFLAG.equals("N"))) {
							new AlertDialog.Builder(getActivity())
									.setMessage("Fee Transaction Saved - OFFLINE")
									.setTitle("Alert")
									.setNegativeButton(
											"OK",
											new DialogInterface.OnClickListener() {

												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {

													// "1" marks a cheque or DD receipt, and the real
													// bank fields are passed through to the print
													// screen.
													PrintActivity
															.getOfflineReceipt(
																	classid,
																	classname,
																	sectionid,
																	sectionname,
																	slotid,
																	slotname,
																	studentId,
																	studentName,
																	rollNo,
																	pendingFee,
																	credit,
																	debit,
																	discount,
																	duedate,
																	uid,
																	"1",
																	("OFF-"
																			+ studentId
																			+ "-" + string_depositdate),
																	string_amount,
																	string_depositdate,
																	string_bankname,
																	string_bankbranch,
																	string_chequenumber,
																	string_chequedate,
																	array_list_feeType,
																	array_list_feeTypeAmount,
																	string_discount);

													print();

												}
											}).create().show();

						}

					}
				}

			}

		});

		r_clear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				reset();

			}
		});

		return rootView;
	}

	/**
	 * Clearing the menu after the super call leaves this screen with no option items.
	 */
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		menu.clear();
	}

	/**
	 * Shown in the receipt fragment's child manager, so it writes into that fragment's r_chequedate.
	 */
	public static class FromDatePickerDialog extends DialogFragment {
		/**
		 * Builds a title-less dialog around a spinner-only DatePicker; Cancel only dismisses, and
		 * OK formats the pick and writes it into the parent's cheque date.
		 */
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			final Dialog dialog = new Dialog(getActivity());

			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_date_teacher);

			Button button_ok = (Button) dialog.findViewById(R.id.button_Ok1);
			Button button_cancel = (Button) dialog
					.findViewById(R.id.button_cancel1);
			final DatePicker selectdate = (DatePicker) dialog
					.findViewById(R.id.datepicker_dialog_homework);
			selectdate.setCalendarViewShown(false);

			button_cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					dialog.dismiss();
				}
			});
			button_ok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// DatePicker months run from 0, so 1 is added; the string is unpadded, e.g.
					// "5-3-2024", which the "dd-MM-yyyy" parser still reads, giving "05 Mar,2024".
					int month = (selectdate.getMonth()) + 1;

					String toDate_selectedDate = (selectdate.getDayOfMonth())
							+ "-" + (month) + "-" + (selectdate.getYear());

					dialog.dismiss();

					String monthName = toDate_selectedDate;

					try {
						SimpleDateFormat df = new SimpleDateFormat(
								"dd-MM-yyyy");

						SimpleDateFormat df2 = new SimpleDateFormat(
								"dd MMM,yyyy");
						monthName = df2
								.format(df.parse(toDate_selectedDate));

						System.out.println("date fromat====>" + monthName);

					} catch (ParseException e) {

						e.printStackTrace();
					}
					((TeacherReciptFragment) getParentFragment()).r_chequedate.setText(monthName);
				}
			});

			dialog.show();
			return dialog;
		}
	}

	/**
	 * Same flow as FromDatePickerDialog, except the formatted date goes into the parent's deposit
	 * date.
	 */
	public static class FromDatePickerDialog1 extends DialogFragment {
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			final Dialog dialog = new Dialog(getActivity());
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_date_teacher);

			Button button_ok = (Button) dialog.findViewById(R.id.button_Ok1);
			Button button_cancel = (Button) dialog
					.findViewById(R.id.button_cancel1);
			final DatePicker selectdate = (DatePicker) dialog
					.findViewById(R.id.datepicker_dialog_homework);
			selectdate.setCalendarViewShown(false);

			button_cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					dialog.dismiss();
				}
			});
			button_ok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// Zero-based month plus 1, e.g. March picked gives 3 and the text "5-3-2024"
					// before formatting.
					int month = (selectdate.getMonth()) + 1;

					String toDate_selectedDate = (selectdate.getDayOfMonth())
							+ "-" + (month) + "-" + (selectdate.getYear());

					dialog.dismiss();
					String monthName = toDate_selectedDate;

					try {
						SimpleDateFormat df = new SimpleDateFormat(
								"dd-MM-yyyy");

						SimpleDateFormat df2 = new SimpleDateFormat(
								"dd MMM,yyyy");
						monthName = df2
								.format(df.parse(toDate_selectedDate));

						System.out.println("date fromat====>" + monthName);

					} catch (ParseException e) {

						e.printStackTrace();
					}
					((TeacherReciptFragment) getParentFragment()).r_depositdate.setText(monthName);

				}
			});

			dialog.show();
			return dialog;
		}
	}

	/**
	 * Swaps in a fresh instance of this fragment; since the student fields are static, the same
	 * student reappears with the inputs back at their defaults.
	 */
	protected void reset() {

		getFragmentManager().beginTransaction()
				.replace(R.id.frame_container, new TeacherReciptFragment())
				.hide(new TeacherReciptFragment()).commit();

	}

	/**
	 * Pops the top back-stack entry before starting PrintActivity, which reads the receipt data
	 * handed to getOfflineReceipt.
	 */
	private void print() {

		getFragmentManager().popBackStack();
		Intent fintent = new Intent(getActivity(), PrintActivity.class);
		getActivity().startActivity(fintent);

	}

	/**
	 * Stores the flags that the submit handler checks straight after insertTransaction returns.
	 */
	public static void setDbFlag(int flag, String s_flag) {

		DbFLAG = flag;
		syncFLAG = s_flag;

	}

	/**
	 * The static fields end up pointing at the caller's own lists rather than copies, so later
	 * changes the caller makes to them also show up in the receipt data.
	 */
	public static void getDbData(ArrayList<String> array_list_feeType1,
			ArrayList<String> array_list_feeTypeAmount1) {
		array_list_feeType = new ArrayList<String>();
		array_list_feeTypeAmount = new ArrayList<String>();

		array_list_feeType.clear();
		array_list_feeTypeAmount.clear();

		array_list_feeType = array_list_feeType1;
		array_list_feeTypeAmount = array_list_feeTypeAmount1;

	}

	private Context getApplicationContext() {
		return null;
	}
}
