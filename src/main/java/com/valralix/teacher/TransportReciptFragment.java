/*
 * Shows a transport fee receipt form for one student and saves the payment to the local database.
 * The static data method must fill in the student, slot and fee figures before onCreateView runs,
 * and setDbFlag and getDbData supply the save status and the fee-type lists. onCreateView reads
 * those statics to fill the labels, puts the pending fee in the amount field and sets both dates
 * to today. A switch chooses cash or bank mode, and two nested date dialogs write picked dates
 * back into this fragment. On submit the form is checked, dates go back to dd-MM-yyyy, a row is
 * inserted through DBhelper, and when the flags report an offline save, an alert hands the receipt
 * to PrintActivity and opens it.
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

public class TransportReciptFragment extends Fragment {

    View rootView;
    TextView tr_stuname,tr_debit,tr_credit,tr_balance,tr_duedate,tr_depositdate,tr_chequedesc,tr_discount,tr_slot;
    /**
     * These are static, so every instance of the fragment shows whichever student data() stored
     * last; a new instance made by reset() shows the same student.
     */
    static String classid,classname,sectionid,sectionname,slotid,slotname,studentId,studentName,
            rollNo,pendingFee,credit,debit,discount,duedate,uid;
    EditText tr_amount, tr_bankname, tr_bankbranch, tr_chequenumber, tr_chequedate,tr_description,tr_enterdiscount;
    /**
     * Working copies of the form values, taken from the views when submit is pressed;
     * tpayment_mode holds "C" for cash or "D" for bank.
     */
    String tschoolid, tpayment_mode, tstring_amount, tstring_bankname,
            tstring_bankbranch, tstring_chequenumber, tstring_chequedate, tstring_depositdate
            ,tstring_description, tstring_duedate,tstring_discount;
    LinearLayout tr_submit;
    TableLayout tbanklayout;
    private DBhelper mydb;
    Switch tpaymentmode;
    LinearLayout tr_clear;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fee_recipt, container, false);

        tschoolid = SingleTon.getTeacherSchoolId();
        tr_slot=(TextView)rootView.findViewById(R.id.recipt_slot);

        tr_debit=(TextView)rootView.findViewById(R.id.recipt_debit);
        tr_credit=(TextView)rootView.findViewById(R.id.recipt_credit);
        tr_balance=(TextView)rootView.findViewById(R.id.recipt_balance);
        tr_stuname=(TextView)rootView.findViewById(R.id.recipt_stuname);
        tr_duedate=(TextView)rootView.findViewById(R.id.due_date);
        tr_depositdate=(TextView)rootView.findViewById(R.id.deposit_date);
        tr_chequedesc= (TextView) rootView.findViewById(R.id.tcheque_desc);
        tr_discount = (TextView) rootView.findViewById(R.id.recipt_discount);

        tr_stuname.setText(studentName);
        tr_slot.setText(slotname);

        // When the school id is "211", amounts get a "QAR " prefix; any other id uses the rupee
        // string resource. The discount gets ".00" appended, so a discount of "50" shows as
        // "50.00".
        if(tschoolid.equals("211")){
            tr_debit.setText("QAR "+debit);
            tr_credit.setText("QAR "+credit);
            tr_balance.setText("QAR "+pendingFee);
            String tot_discount = "QAR " +discount+".00";
            tr_discount.setText(tot_discount);
        }
        else {
            tr_debit.setText(getActivity().getResources().getString(R.string.rupee) + debit);
            tr_credit.setText(getActivity().getResources().getString(R.string.rupee) + credit);
            tr_balance.setText(getActivity().getResources().getString(R.string.rupee) + pendingFee);
            String tot_discount = getActivity().getResources().getString(R.string.rupee) +discount+".00";
            tr_discount.setText(tot_discount);
        }

        tpaymentmode= (Switch) rootView.findViewById(R.id.recipt_payment);
        tpaymentmode.setChecked(true);
        tbanklayout = (TableLayout) rootView.findViewById(R.id.banktablelayout);
        tr_clear = (LinearLayout) rootView.findViewById(R.id.clear_recipt);
        tr_submit = (LinearLayout) rootView.findViewById(R.id.send_recipt);
        tr_amount = (EditText) rootView.findViewById(R.id.recipt_amount);
        tr_enterdiscount = (EditText) rootView.findViewById(R.id.recipt_enterdiscount);
        tr_bankname = (EditText) rootView.findViewById(R.id.bank_name);
        tr_bankbranch = (EditText) rootView.findViewById(R.id.bank_branch);
        tr_chequenumber = (EditText) rootView.findViewById(R.id.cheque_number);
        tr_chequedate = (EditText) rootView.findViewById(R.id.cheque_date);
        tr_description = (EditText) rootView.findViewById(R.id.cheque_desc);
        mydb = new DBhelper(getActivity());

        // Not focusable but clickable, so a tap opens the date picker instead of the keyboard, and
        // the text always comes from the picker or the default.
        tr_chequedate.setFocusable(false);
        tr_chequedate.setClickable(true);
        // The amount starts as the full pending balance; the user can lower it before submitting.
        tr_amount.setText(pendingFee);

        // Loads this student's fee types for the slot. The receipt later reads array_list_feeType
        // and array_list_feeTypeAmount, which getDbData sets.
        mydb.getTransportFeeTypes(studentId,slotid);

        String inputPattern = "dd-MM-yyyy";
        String outputPattern = "dd MMM,yyyy";

        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        // If the due date cannot be parsed as dd-MM-yyyy, this fallback value is what the label
        // shows.
        String dueDateText = transportduedate;

        try {
            // Converts, for example, "05-03-" plus a year into "05 Mar," plus that year, the
            // display form that submit later parses back.
            dueDateText = outputFormat.format(inputFormat.parse(duedate));
            System.out.println("date fromat====>" + dueDateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        tr_duedate.setText(dueDateText);

        String d;
        d= SingleTon.currentDate();

        try {
            // Both the deposit and cheque dates default to today. If SingleTon.currentDate() is
            // not in dd-MM-yyyy, its raw text is shown unchanged.
            d = outputFormat.format(inputFormat.parse(SingleTon.currentDate()));
            System.out.println("date fromat====>" + d);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        tr_depositdate.setFocusable(false);
        tr_depositdate.setClickable(true);
        tr_depositdate.setText(d);
        tr_chequedate.setText(d);

        // Checked means cash: the bank table is hidden. Unchecked means bank: the table is shown,
        // but the cheque description label and field stay hidden.
        tpaymentmode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    tbanklayout.setVisibility(View.GONE);
                    tpayment_mode="C";
                }
                else{
                    tbanklayout.setVisibility(View.VISIBLE);
                    tpayment_mode="D";
                    tr_chequedesc.setVisibility(View.GONE);
                    tr_description.setVisibility(View.GONE);
                }
            }
        });

        // setChecked(true) ran before the listener was attached, so the listener never fired for
        // the starting state; this block sets tpayment_mode and the layout to match it.
        if(tpaymentmode.isChecked()){
            tpayment_mode="C";
            tbanklayout.setVisibility(View.GONE);
        }
        else{
            tpayment_mode="D";
            tbanklayout.setVisibility(View.VISIBLE);
            tr_chequedesc.setVisibility(View.GONE);
            tr_description.setVisibility(View.GONE);
        }

        tr_chequedate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment newFragment = new FromDatePickerDialog();
                newFragment.show(getChildFragmentManager(), "");
            }
        });
        // Uses the child fragment manager like the cheque date, so the dialog's
        // getParentFragment() is this fragment and can write to tr_depositdate.
        tr_depositdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment newFragment = new FromDatePickerDialog1();
                newFragment.show(getChildFragmentManager(), "");
            }
        });
        // Clearing rebuilds the screen rather than emptying each field.
        tr_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });

        tr_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("cls id "+transport_classid+"sc id "+transport_sectionid+"slot id "+transport_slotid);

                schoolid=SingleTon.getTeacherSchoolId();
                tstring_amount=tr_amount.getText().toString();
                tstring_bankname=tr_bankname.getText().toString();
                tstring_bankbranch=tr_bankbranch.getText().toString();
                tstring_chequenumber=tr_chequenumber.getText().toString();
                tstring_description = tr_description.getText().toString();
                tstring_chequedate=tr_chequedate.getText().toString();
                tstring_duedate=tr_duedate.getText().toString();
                tstring_depositdate=tr_depositdate.getText().toString();
                // Values are read at the moment of the click, so a date picked after the last
                // change is included.
                tstring_discount = tr_enterdiscount.getText().toString();

                // Cheque and deposit dates are shown as "dd MMM,yyyy" but stored as "dd-MM-yyyy"
                String chequeDate = tstring_chequedate;
                String inputPattern = "dd MMM,yyyy";
                String outputPattern = "dd-MM-yyyy";
                SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

                try {
                    // The cheque date is parsed first. If it throws, the deposit date is not
                    // converted either and stays in display form for the insert and the receipt
                    // id.
                    chequeDate = outputFormat.format(inputFormat.parse(tstring_chequedate));
                    tstring_depositdate = outputFormat.format(inputFormat.parse(tstring_depositdate));
                    System.out.println("date fromat====>" + chequeDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Bank rows therefore store the cheque date as dd-MM-yyyy; if parsing failed, the
                // display text is stored.
                tstring_chequedate=chequeDate;

                if(tpayment_mode.equals("C")) {
                    // An amount beginning with "0" is refused, so "0.50", "0" and "0.00" all fail,
                    // as does an empty field. The discount is not checked and may be empty.
                    if (!tstring_amount.equals("") && !tstring_amount.equals("0") && !tstring_amount.equals("0.00") && !tstring_amount.startsWith("0")) {
                        // Cash records pass the text "Null" for the four bank fields. The receipt
                        // id is built from the student id and the deposit date, so two cash entries
                        // for one student on the same day get the same id.
                        mydb.insertTransportTransaction(studentId,tstring_amount,tstring_discount,tstring_depositdate,tstring_duedate,tpayment_mode,"Null","Null","Null","Null","N","OFF-"+studentId+"-"+tstring_depositdate, slotid);
                        System.out.println("DB insertion fragment");
                        // DbFLAG and syncFLAG are read right after the insert. The alert, and with
                        // it the receipt and PrintActivity, appear only when setDbFlag has set 1
                        // and "N" by then. DbFLAG starts at 0, and in that case nothing visible
                        // follows the save.
                        if(DbFLAG==1 && syncFLAG.equals("N")){
                            new AlertDialog.Builder(getActivity())
                                    .setMessage("Fee Transaction Saved - OFFLINE")
                                    .setTitle("Alert")
                                    .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // "0" marks a cash receipt and the four bank fields
                                            // are empty strings. The receipt data is handed over
                                            // before print() starts PrintActivity.
                                            PrintActivity.getOfflineReceipt(classid,
                                                    classname,sectionid,sectionname,slotid,
                                                    slotname,studentId,studentName,rollNo,pendingFee,
                                                    credit,debit,discount,duedate,uid,"0", "OFF-" + studentId + "-" + tstring_depositdate,tstring_amount,tstring_depositdate,"","","","",array_list_feeType,array_list_feeTypeAmount,tstring_discount);
                                            print();
                                        }
                                    })
                                    .create().show();
                        }
                    } else {
                        // Same message for any failed check; it does not say which field is wrong.
                        NoHomeWorkDialog dialog = new NoHomeWorkDialog(getApplicationContext(), getString(R.string.Alert), getString(R.string.entervalueforallfields));
                        dialog.show(getFragmentManager(), "");
                    }
                } else {
                    // Bank mode also needs a bank name, a branch and a cheque number. The
                    // description is read but not checked or stored.
                    if (!tstring_amount.equals("") && !tstring_amount.equals("0") && !tstring_bankname.equals("") && !tstring_bankbranch.equals("") && !tstring_amount.equals("0.00") && !tstring_chequenumber.equals("") && !tstring_amount.startsWith("0")) {
                        mydb.insertTransportTransaction(studentId,tstring_amount,tstring_discount,tstring_depositdate,tstring_duedate,tpayment_mode,tstring_bankname,tstring_bankbranch,tstring_chequenumber,tstring_chequedate,"N","OFF-"+studentId+"-"+tstring_depositdate, slotid);
                        System.out.println("DB insertion fragment");
                        if(DbFLAG==1 && syncFLAG.equals("N")){
                            new AlertDialog.Builder(getActivity())
                                    .setMessage(getString(R.string.feetransactionsaved_offline))
                                    .setTitle(getString(R.string.Alert))
                                    .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // "1" marks a bank receipt; the bank name, branch,
                                            // cheque number and converted cheque date go on it.
                                            PrintActivity.getOfflineReceipt(classid,classname,
                                                    sectionid,sectionname,slotid,slotname,
                                                    studentId,studentName, rollNo,pendingFee,
                                                    credit,debit,discount,duedate,uid,"1", "OFF-" + studentId + "-" + tstring_depositdate,tstring_amount,tstring_depositdate,tstring_bankname,tstring_bankbranch,tstring_chequenumber,tstring_chequedate,array_list_feeType,array_list_feeTypeAmount,tstring_discount);
                                            print();
                                        }
                                    })
                                    .create().show();
                        }
                    } else {
                        NoHomeWorkDialog dialog = new NoHomeWorkDialog(getApplicationContext(), getString(R.string.Alert), getString(R.string.entervalueforallfields));
                        dialog.show(getFragmentManager(), "");
                    }
                }
            }
        });

        return  rootView;
    }

    /**
     * Static state shared across instances; DbFLAG and syncFLAG are written only by setDbFlag.
     */
    static String transportdebit,transportcredit,transportbalance,transportuid,transportslot,
            transportduedate,CDate,CNumber,Bbranch,BName,transportStudentid,syncFLAG,transportdiscount;
    static String schoolid,transport_classid,transport_sectionid,transport_slotid,isBank,loginid,
            receiptAmount,receiptBalance,receiptDiscount,receiptNo,userType;
    static int DbFLAG;

    protected void reset() {
        // Puts a new fragment in frame_container. The new fragment reads the same static student
        // data, so the student stays the same while the inputs go back to their defaults.
        getFragmentManager().beginTransaction().replace(R.id.frame_container, new TransportReciptFragment()).hide(new TransportReciptFragment()).commit();
    }

    protected void print() {
        // Pops the back stack before starting PrintActivity, which shows the receipt data handed
        // over just before.
        getFragmentManager().popBackStack();
        Intent i = new Intent(getActivity(), PrintActivity.class);
        getActivity().startActivity(i);
    }

    String transport_slotname=null;
    ArrayList<String> TSlotIdArray = new ArrayList<>();
    ArrayList<String> TSlotArray = new ArrayList<>();

    /**
     * Must be called before the fragment's view is created, since onCreateView reads these values
     * at once; each call replaces the values for every instance.
     */
    public static void data(String classIds,String classNames,
                            String sectionIds,String sectionNames,
                            String slotIds,String slotNames,
                            String studentIds,String studentNames,
                            String rollnos,String pendingFees,
                            String creditss,String debitss,
                            String discounts,String duedates,
                            String uids) {

        classid=classIds;
        classname=classNames;
        sectionid=sectionIds;
        sectionname=sectionNames;
        slotid=slotIds;
        slotname=slotNames;
        studentId=studentIds;
        studentName=studentNames;
        rollNo=rollnos;
        pendingFee=pendingFees;
        credit=creditss;
        debit=debitss;
        discount = discounts;
        duedate=duedates;
        uid = uids;
    }

    /**
     * s is compared with 1 and sync with "N" when submit decides whether to show the saved alert.
     */
    public static void setDbFlag(int s, String sync){
        DbFLAG = s;
        syncFLAG=sync;
    }

    /**
     * Returns null; the validation dialogs get this value as their context.
     */
    private Context getApplicationContext() {
        return null;
    }

    /**
     * Shown in this fragment's child manager, so it writes into this fragment's tr_chequedate.
     */
    public static class FromDatePickerDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            final Dialog dialog = new Dialog(getActivity());
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_date_teacher);

            final Button buttonOk = (Button) dialog.findViewById(R.id.button_Ok1);
            final Button buttonCancel = (Button) dialog.findViewById(R.id.button_cancel1);
            final DatePicker selectDate = (DatePicker) dialog.findViewById(R.id.datepicker_dialog_homework);
            // Only the spinners are shown, not the calendar grid.
            selectDate.setCalendarViewShown(false);
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            buttonOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // DatePicker months count from zero, so March (index 2) becomes 3. Day and
                    // month are not zero-padded, so March 5 gives "5-3-" plus the year, which the
                    // lenient parse still reads as "05 Mar,".
                    int month=selectDate.getMonth()+1;
                    String chooseddate=selectDate.getDayOfMonth()+"-"+month+"-"+selectDate.getYear();
                    dialog.dismiss();

                    String inputPattern = "dd-MM-yyyy";
                    String outputPattern = "dd MMM,yyyy";
                    SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                    SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

                    try {
                        // If this parse throws, the unpadded "d-M-yyyy" text goes into the field,
                        // and later on submit it fails the "dd MMM,yyyy" parse.
                        chooseddate = outputFormat.format(inputFormat.parse(chooseddate));
                        System.out.println("date fromat====>" + chooseddate);

                    } catch (ParseException e){
                        e.printStackTrace();
                    }
                    ((TransportReciptFragment) getParentFragment()).tr_chequedate.setText(chooseddate);
                }
            });

            dialog.show();
            return dialog;
        }
    }

    /**
     * Same dialog as FromDatePickerDialog, but the picked date goes into tr_depositdate.
     */
    public static class FromDatePickerDialog1 extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            final Dialog dialog = new Dialog(getActivity());
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_date_teacher);

            final Button buttonOk = (Button) dialog.findViewById(R.id.button_Ok1);
            final Button buttonCancel = (Button) dialog.findViewById(R.id.button_cancel1);
            final DatePicker selectDate = (DatePicker) dialog.findViewById(R.id.datepicker_dialog_homework);

            selectDate.setCalendarViewShown(false);
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            buttonOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same conversion as the cheque-date dialog: day 5 with month index 2 becomes
                    // "5-3-" plus the year, then "05 Mar," plus the year.
                    int month=selectDate.getMonth()+1;
                    String chooseddate=selectDate.getDayOfMonth()+"-"+month+"-"+selectDate.getYear();
                    dialog.dismiss();
                    String inputPattern = "dd-MM-yyyy";
                    String outputPattern = "dd MMM,yyyy";
                    SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                    SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

                    try {
                        // On failure the raw "d-M-yyyy" text is kept. Submit would then not
                        // convert it, and it would go into the receipt id as typed.
                        chooseddate = outputFormat.format(inputFormat.parse(chooseddate));
                        System.out.println("date fromat====>" + chooseddate);

                    } catch (ParseException e){
                        e.printStackTrace();
                    }
                    ((TransportReciptFragment) getParentFragment()).tr_depositdate.setText(chooseddate);
                }
            });

            dialog.show();
            return dialog;
        }
    }

    public void getJsonResponse(String response) {

    }

    /**
     * Static and shared; getDbData replaces these references, and the receipt is built from them
     * when an offline save is confirmed.
     */
    static  ArrayList<String> array_list_feeType=new ArrayList<>();
    static  ArrayList<String> array_list_feeTypeAmount=new ArrayList<>();

    public static void getDbData(ArrayList<String> array_list_fee_type, ArrayList<String> array_feeTypeAmount){
        array_list_feeType=new ArrayList<>();
        array_list_feeTypeAmount=new ArrayList<>();

        // The lists cleared here are the ones just created, so nothing the caller passed is
        // emptied.
        array_list_feeType.clear();
        array_list_feeTypeAmount.clear();
        // Keeps the caller's lists by reference, so later changes the caller makes to them show up
        // on the next receipt.
        array_list_feeType = array_list_fee_type;
        array_list_feeTypeAmount = array_feeTypeAmount;
    }

    static ArrayList<String> feeTypeArray = new ArrayList<>();
    static ArrayList<String> feeTypeAmount = new ArrayList<>();
}
