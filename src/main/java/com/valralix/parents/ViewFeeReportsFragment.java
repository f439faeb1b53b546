/*
 * Shows a student's fee report and opens the matching fee ledger screen. onCreateView picks the
 * student from SingleTon when the login type is "STU", or from ParentSingleTon otherwise, and then
 * requests fee details through HitJsonWebService. getJsonResponse fills parallel lists from the
 * "report" and "ledger" arrays of the reply. The report lists feed a FeeDetailAdapter, and the
 * ledger lists are handed to ViewLedgerFragment through its static data() when the ledger icon is
 * tapped. onResume fetches again once after SingleTon reports a payment. The id fields are static,
 * so every instance of this fragment shares them.
 */
package com.valralix.parents;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.NoHomeWorkDialog;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewFeeReportsFragment extends Fragment {
    ListView listView;
    View rootView;
    TextView outstanding, studentname;
    /**
     * One entry per element of "report", so index k in every one of these lists describes the same
     * report row, and FeeDetailAdapter reads them side by side.
     */
    ArrayList<String> array_slotno = new ArrayList<>(),
            array_debit = new ArrayList<>(),
            array_prebal = new ArrayList<>(),
            array_credit = new ArrayList<>(),
            array_discount = new ArrayList<>(),
            array_latefee = new ArrayList<>(),
            array_readmission = new ArrayList<>();

    /**
     * The "payButton" flag of each report row, at the same index as the string lists above.
     */
    ArrayList<Boolean> array_paybtn = new ArrayList<>();

    /**
     * array_balance and array_slotid belong to the report rows. The other lists hold the "ledger"
     * rows, again one index per row.
     */
    ArrayList<String> array_balance = new ArrayList<>(),
            array_slotid = new ArrayList<>(),
            array_slotno2 = new ArrayList<>(),
            array_amountType = new ArrayList<>(),
            array_amount = new ArrayList<>(),
            array_discount2 = new ArrayList<>(),
            array_date = new ArrayList<>(),
            array_balance2 = new ArrayList<>();

    /**
     * Replaced in onCreateView by the list from SingleTon, so the empty list built here is never
     * read.
     */
    ArrayList<String> array_schoolID = new ArrayList<>();

    /**
     * ViewLedgerFragment.data() keeps references to this list and to the ledger lists, not copies.
     * A later response therefore clears and refills, in place, the same lists the ledger screen
     * holds.
     */
    static ArrayList<String> array_receipt = new ArrayList<>();
    /**
     * These are static and are written again on every onCreateView. The onResume refetch and the
     * ledger tap use whatever values were written last.
     */
    static String st_studentid = "", st_studentid2 = "", st_student_schoolid = "", st_logintype, st_Studentname ,LoginedStudentid ,Studentschoolid;
    static String st_classid = "", st_sectionid = "", student_id = "", Schoolid = "";
    static int i;
    ImageView ledgerfrag;

    /**
     * Filled only from a reply whose "type" is "1", so pendingamount stays null until such a reply
     * arrives.
     */
    String show_payurl, show_successurl, pendingamount;

    public ViewFeeReportsFragment() {
    }

    /**
     * Writes the static student_id and Schoolid. onCreateView takes its ids from the singletons,
     * not from these fields.
     */
    public ViewFeeReportsFragment(String student_id, String s) {

        ViewFeeReportsFragment.student_id = student_id;
        Schoolid = s;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_feereports, container, false);
        listView = (ListView) rootView.findViewById(R.id.listview_fragment_feereports);

        outstanding = (TextView) rootView.findViewById(R.id.outstanding);
        studentname = (TextView) rootView.findViewById(R.id.studentname);
        // Adds the underline flag and keeps the existing paint flags.
        studentname.setPaintFlags(studentname.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        ledgerfrag = (ImageView) rootView.findViewById(R.id.ledgerfrag);
        st_logintype = SingleTon.getshareprefrence(getActivity(), "logintype");

        // Login type "STU" reads the logged-in student from SingleTon. Any other type reads the
        // selected child from ParentSingleTon, class and section ids included.
        if (st_logintype.equals("STU")){
            st_studentid = SingleTon.getloginid();
            st_student_schoolid = SingleTon.get_student_school_id();
            st_Studentname = SingleTon.getloginProflename();
            st_classid = SingleTon.getStudentClassId();
            st_sectionid = SingleTon.getStudentSectionId();

        }else{
            st_studentid = ParentSingleTon.getSelectedStudentid();

            st_Studentname = ParentSingleTon.getSelectedStudentName();
            st_student_schoolid = ParentSingleTon.getSelectedSchoolid();
            st_classid = ParentSingleTon.getSelectedClassid();
            st_sectionid = ParentSingleTon.getSelectedSectionid();
        }
        // The request goes out only when a connection is found. Otherwise a toast is shown and the
        // list stays empty. getJsonResponse is the method in this class that parses the reply.
        if (InternetConnection.checkinternetconnection(getActivity())) {
            HitJsonWebService hitJsonWebService = new HitJsonWebService(this, getString(R.string.tag_parent_feedetails), st_studentid,st_student_schoolid);
            hitJsonWebService.execute();
        } else {
            Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));

        }
        // Printed only. It is not used to choose a student here.
        array_schoolID = SingleTon.get_parent_student_school_id_array();

        System.out.println("sch id array " + array_schoolID);

        ledgerfrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The ledger fragment is tagged with its class name, so repeated taps find the
                // existing one instead of adding a second copy. This screen is hidden rather than
                // replaced, and the back stack entry lets Back show it again.
                Fragment myFragment = getFragmentManager().findFragmentByTag(ViewLedgerFragment.class.getName());
                if (myFragment == null) {
                    getActivity().getFragmentManager().beginTransaction().add(R.id.frame_container, new ViewLedgerFragment(), ViewLedgerFragment.class.getName()).hide(ViewFeeReportsFragment.this).addToBackStack(null).commit();
                }
                // Runs on every tap, even when the ledger fragment already exists, so it always
                // gets the current lists and ids before it builds its view.
                ViewLedgerFragment.data(array_slotno2, array_amountType, array_amount, array_discount2, array_date, array_balance2, array_receipt, pendingamount , st_student_schoolid , st_studentid);
            }
        });
        return rootView;
    }

    /**
     * With exactly one child, index 0 is selected and the fetch starts at once. With more
     * children, a single-choice dialog lists their names, and picking row which selects that index
     * in every SingleTon list. Class and section come from maps keyed by the index as text, so the
     * third child uses key "2".
     */
    private void showStudentlist() {
/* get size for all student  */
        int array_size = SingleTon.getSize_parent_student_arraylist();
        if (array_size == 1) {
            /* // When we have single student with perticuler parent */
            st_student_schoolid = SingleTon.get_parent_student_school_id_arraylist(0);
            st_studentid = SingleTon.get_parent_student_id_arraylist(0);
            st_Studentname = SingleTon.get_parent_student_arraylist(0);
            st_classid = SingleTon.get_parent_student_class_id_Hashmap("0");
            st_sectionid = SingleTon.get_parent_student_section_id_Hashmap("0");



            if (InternetConnection.checkinternetconnection(getActivity())) {
                HitJsonWebService hitJsonWebService = new HitJsonWebService(this, getString(R.string.tag_parent_feedetails), st_studentid, st_student_schoolid);
                hitJsonWebService.execute();
            } else {
                Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));

            }
        } else {
            /* // When we have more than one student on same parent*/
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
            builderSingle.setTitle(getString(R.string.SelectOneStudent));

            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_singlechoice);
            // The adapter rows follow SingleTon's index order, so the dialog's which value matches
            // the same child in every lookup.
            for (int i = 0; i < array_size; i++) {
                arrayAdapter.add(SingleTon.get_parent_student_arraylist(i));
            }
            builderSingle.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    st_student_schoolid = SingleTon.get_parent_student_school_id_arraylist(which);
                    st_studentid = SingleTon.get_parent_student_id_arraylist(which);
                    st_Studentname = SingleTon.get_parent_student_arraylist(which);
                    st_classid = SingleTon.get_parent_student_class_id_Hashmap("" + which);
                    st_sectionid = SingleTon.get_parent_student_section_id_Hashmap("" + which);


                    if (InternetConnection.checkinternetconnection(getActivity())) {
                        // Inside the listener, ViewFeeReportsFragment.this is needed, because a
                        // plain this would be the click listener.
                        HitJsonWebService hitJsonWebService = new HitJsonWebService(ViewFeeReportsFragment.this, getString(R.string.tag_parent_feedetails), st_studentid, st_student_schoolid);
                        hitJsonWebService.execute();
                    } else {
                        Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));

                    }
                }
            });
            builderSingle.show();
        }


    }


    /**
     * Every list is emptied first, so a second reply replaces the first instead of adding to it. A
     * JSONException from a missing key stops parsing and leaves the lists partly filled and the
     * views unchanged. A "type" other than "1" only shows a no-record dialog.
     */
    public void getJsonResponse(String result) {
        Log.d("View Notice==> ", result);

        try {
            array_slotno.clear();
            array_debit.clear();
            array_prebal.clear();
            array_credit.clear();
            array_discount.clear();
            array_latefee.clear();
            array_readmission.clear();
            array_paybtn.clear();
            array_balance.clear();
            array_slotno2.clear();
            array_amountType.clear();
            array_amount.clear();
            array_discount2.clear();
            array_date.clear();
            array_balance2.clear();
            array_receipt.clear();
            array_slotid.clear();

            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("type").equals("1")) {

                String pending_fee, payUrl, successUrl;
                pending_fee = jsonObject.getString("pendingFee");
                payUrl = jsonObject.getString("payUrl");
                successUrl = jsonObject.getString("successUrl");
                JSONArray array = jsonObject.getJSONArray("report");
                for (int i = 0; i < array.length(); i++) {
                    // Each element is turned back into text and parsed as its own JSONObject
                    // before its fields are read.
                    JSONObject object = new JSONObject(array.get(i).toString());
                    array_slotno.add(object.getString("slot"));
                    array_debit.add(object.getString("debit"));
                    array_prebal.add(object.getString("prvBalance"));
                    array_credit.add(object.getString("credit"));
                    array_discount.add(object.getString("discount"));
                    array_latefee.add(object.getString("latefine"));
                    array_readmission.add(object.getString("readfine"));
                    // getBoolean takes a JSON boolean or the text "true" or "false". Any other
                    // value throws JSONException and ends parsing.
                    array_paybtn.add(object.getBoolean("payButton"));
                    array_balance.add(object.getString("balance"));
                    array_slotid.add(object.getString("slot_id"));


                }

                // If "ledger" is missing, the report lists are already filled, but the
                // JSONException skips every view update below.
                JSONArray array2 = jsonObject.getJSONArray("ledger");
                for (int j = 0; j < array2.length(); j++) {

                    JSONObject object = new JSONObject(array2.get(j).toString());
                    array_slotno2.add(object.getString("slot"));
                    array_amountType.add(object.getString("amountType"));
                    array_amount.add(object.getString("amount"));
                    array_discount2.add(object.getString("discount"));
                    array_date.add(object.getString("date"));
                    array_balance2.add(object.getString("balance"));
                    array_receipt.add(object.getString("receipt"));

                }
                // A failure while updating the views is only logged, and the parsed lists stay
                // filled. A pending fee that is not a number only keeps the default colour.
                try {

                    studentname.setText(st_Studentname);
                    pendingamount = pending_fee;
                    show_payurl = payUrl;
                    show_successurl = successUrl;
                    if (st_student_schoolid.equals("211")) {
                        outstanding.setText(getString(R.string.PendingFeeAmt) + " " + "QAR" + " " + pending_fee + "/-");
                    } else {
                        outstanding.setText(getString(R.string.PendingFeeAmt) + " " + getActivity().getResources().getString(R.string.rupee) + " " + pending_fee + "/-");
                    }
                    outstanding.setVisibility(View.VISIBLE);
                    ledgerfrag.setVisibility(View.VISIBLE);
                    studentname.setVisibility(View.VISIBLE);


                    try {
                        // For example, "1500" and "0" turn the text red, and "-200" turns it
                        // green.
                        if (Double.parseDouble(pending_fee) >= 0) {
                            outstanding.setTextColor(getActivity().getResources().getColor(R.color.red));
                        } else {
                            outstanding.setTextColor(getActivity().getResources().getColor(R.color.Presentgreen));
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Besides the row lists, the adapter gets the pay and success addresses and
                    // the current student, school, class, section and login type.
                    FeeDetailAdapter adapter = new FeeDetailAdapter(getActivity(), array_slotno, array_debit, array_prebal, array_credit, array_discount, array_latefee, array_readmission, array_paybtn, array_balance, array_slotid, pending_fee, payUrl, successUrl, st_student_schoolid, st_studentid, st_classid, st_sectionid, st_logintype);
                    listView.setAdapter(adapter);
                    System.out.println("school id "+st_student_schoolid + "student id"+st_studentid+ "class id "+st_classid+ "section id" +st_sectionid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Login type "P" gets the wording about the selected child. Every other type gets
                // the wording about the student.
                if (st_logintype.equals("P")) {
                    NoHomeWorkDialog noHomeWorkDialog = new NoHomeWorkDialog(getActivity(), getString(R.string.Alert), getString(R.string.nofeerecordfoundforselecetedchild));
                    noHomeWorkDialog.show(getFragmentManager(), "");
                } else {
                    NoHomeWorkDialog noHomeWorkDialog = new NoHomeWorkDialog(getActivity(), getString(R.string.Alert), getString(R.string.nofeerecordfoundforselecetedstudent));
                    noHomeWorkDialog.show(getFragmentManager(), "");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        Log.e("DEBUG", "onResume of LoginFragment");
        super.onResume();
        // getPaymentStatus can return null, so it is checked before unboxing. Only true triggers a
        // refetch with the ids stored last.
        if (SingleTon.getPaymentStatus() != null) {
            if (SingleTon.getPaymentStatus()) {
                if (InternetConnection.checkinternetconnection(getActivity())) {
                    HitJsonWebService hitJsonWebService = new HitJsonWebService(this, getString(R.string.tag_parent_feedetails), st_studentid, st_student_schoolid);
                    hitJsonWebService.execute();
                } else {
                    Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));

                }

                // The flag is reset even when no connection was found, so a later resume does not
                // try again.
                SingleTon.setPaymentStatus(false);
            }
        }
    }

    /**
     * Writes the shared static i and st_studentid2. It changes no view and starts no request.
     */
    public static void setFlags(int abc, String studentid) {
        i =abc;
        st_studentid2 = studentid;


    }
}
