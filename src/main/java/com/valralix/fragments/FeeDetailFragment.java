/*
 * Shows school fee and transport fee summaries in two lists, each with its own totals.
 * onCreateView calls init, which finds the views and picks a school id by login type. init then
 * attaches one adapter per list and runs parseData. parseData fills two sets of parallel string
 * lists from arrays held by SingleTon and writes the four totals of each set. Both adapters and
 * the totals prefix amounts with "QAR " when the school id equals "211"; otherwise they use the
 * rupee string resource.
 */
package com.valralix.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valralix.R;
import com.valralix.schoolAdmin.SchoolAdminSingleTon;
import com.utility.SingleTon;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeeDetailFragment extends Fragment {

    View rootView;

    ListView feelistview, trans_feelistview;

    /**
     * School fee slot lists, kept parallel by index: slots from every outer JSON element are
     * appended into one sequence, one entry per slot.
     */
    ArrayList<String> arraylist_slot_name = new ArrayList<String>();
    ArrayList<String> arraylist_totalfee = new ArrayList<String>();
    ArrayList<String> arraylist_paidamount = new ArrayList<String>();
    ArrayList<String> arraylist_discount = new ArrayList<String>();
    ArrayList<String> arraylist_balance = new ArrayList<String>();
    ArrayList<String> arraylist_lateFine = new ArrayList<String>();
    ArrayList<String> arraylist_readmissionFine = new ArrayList<String>();
    ArrayList<String> arraylist_duedate = new ArrayList<String>();

    /**
     * Transport slot lists follow the same layout but have no late-fine or readmission-fine
     * entries.
     */
    ArrayList<String> trans_arraylist_slot_name = new ArrayList<String>();
    ArrayList<String> trans_arraylist_totalfee = new ArrayList<String>();
    ArrayList<String> trans_arraylist_paidamount = new ArrayList<String>();
    ArrayList<String> trans_arraylist_discount = new ArrayList<String>();
    ArrayList<String> trans_arraylist_balance = new ArrayList<String>();
    ArrayList<String> trans_arraylist_duedate = new ArrayList<String>();

    TextView totaldebit, totalcredits, totaldiscount, totalbalance;
    /**
     * Totals as strings. Each outer element overwrites them, so the values shown come from the
     * last element parsed.
     */
    String total_debit, total_credit, total_discount, total_balance;

    TextView trans_totaldebit, trans_totalcredits, trans_totaldiscount, trans_totalbalance;
    String trans_total_debit, trans_total_credit, trans_total_discount, trans_total_balance;

    RelativeLayout fee,transport;
    /**
     * schoolid picks the currency prefix in parseData and in both adapters.
     */
    String st_logintype,schoolid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_schooladmin_feedetail, container, false);
        setHasOptionsMenu(true);

        init();

        return rootView;
    }

    private void init() {
        totaldebit = (TextView) rootView.findViewById(R.id.totaldebit);
        totalcredits = (TextView) rootView.findViewById(R.id.totalcredits);
        totaldiscount = (TextView) rootView.findViewById(R.id.totaldiscount);
        totalbalance = (TextView) rootView.findViewById(R.id.totalbalance);
        trans_totaldebit = (TextView) rootView.findViewById(R.id.trans_totaldebit);
        trans_totalcredits = (TextView) rootView.findViewById(R.id.trans_totalcredits);
        trans_totaldiscount = (TextView) rootView.findViewById(R.id.trans_totaldiscount);
        trans_totalbalance = (TextView) rootView.findViewById(R.id.trans_totalbalance);

        feelistview = (ListView)rootView.findViewById(R.id.feelistview);
        trans_feelistview = (ListView)rootView.findViewById(R.id.trans_feelistview);
        fee = (RelativeLayout)rootView.findViewById(R.id.fee);
        transport = (RelativeLayout)rootView.findViewById(R.id.trans);

        // The login type comes from shared preferences. "SCH" takes the school id from
        // SchoolAdminSingleTon and "T" from SingleTon's teacher school id.
        st_logintype = SingleTon.getshareprefrence(getActivity(), "logintype");

        if (st_logintype.equals("SCH")) {
            schoolid = SchoolAdminSingleTon.getSchoolid_Sadmin();
        }else if (st_logintype.equals("T")) {
            schoolid = SingleTon.getTeacherSchoolId();
        }

        // Both adapters are attached before parseData fills the lists. They read the fragment's
        // lists directly, so no data is copied into them.
        FeeSummaryAdapter adapter = new FeeSummaryAdapter();
        feelistview.setAdapter(adapter);

        // Within init, this local variable hides the RelativeLayout field of the same name.
        TransportFeeSummaryAdapter transport = new TransportFeeSummaryAdapter();
        trans_feelistview.setAdapter(transport);


        parseData();
    }


    private void parseData() {
        String result = SingleTon.getResult();
        JSONArray jsArray = null,jsArray_trans = null;
        // All fourteen lists are cleared so that a repeated call replaces rows instead of
        // appending to them.
        arraylist_slot_name.clear();
        arraylist_totalfee.clear();
        arraylist_paidamount.clear();
        arraylist_discount.clear();
        arraylist_balance.clear();
        arraylist_lateFine.clear();
        arraylist_readmissionFine.clear();
        arraylist_duedate.clear();
        trans_arraylist_slot_name.clear();
        trans_arraylist_totalfee.clear();
        trans_arraylist_paidamount.clear();
        trans_arraylist_discount.clear();
        trans_arraylist_balance.clear();
        trans_arraylist_duedate.clear();

        try {
            try {
                // only checks that the raw result is valid JSON
                new JSONObject(result);
                // Both arrays come from SingleTon. The raw result only has to parse as a JSON
                // object for these lines to run.
                jsArray = SingleTon.getfeeDetailArrayList();
                jsArray_trans = SingleTon.getTransportDetailArrayList();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("chk transport fee data  <><> "+jsArray_trans);

            // Slots from every element are appended in order, so elements with 2 and 3 slots give
            // 5 rows. The totals are overwritten on each pass, so the second element's totals are
            // the ones displayed.
            for (int i = 0; i < jsArray.length(); i++) {
                JSONObject obj = new JSONObject(jsArray.get(i).toString());

                total_debit = obj.getString("Total debit");
                total_credit = obj.getString("Total credit");
                total_discount = obj.getString("Total discount");
                total_balance = obj.getString("Total blance");
                JSONArray jsArray1 = obj.getJSONArray("fee");
                for (int i1 = 0; i1 < jsArray1.length(); i1++) {
                    JSONObject obj1 = new JSONObject(jsArray1.get(i1).toString());
                    // All eight values are read into locals before any add, so a missing key
                    // throws before this slot touches a list. The eight school lists therefore
                    // keep equal lengths.
                    String slotName = obj1.getString("slot Name");
                    String totalFee = obj1.getString("Total Fee");
                    String paidAmount = obj1.getString("Paid Amount");
                    String discount = obj1.getString("Discount");
                    String balance = obj1.getString("Balance Amount");
                    String lateFine = obj1.getString("lateFine");
                    String readmissionFine = obj1.getString("readmissionFine");
                    String dueDate = obj1.getString("Due Date");
                    arraylist_slot_name.add(slotName);
                    arraylist_totalfee.add(totalFee);
                    arraylist_paidamount.add(paidAmount);
                    arraylist_discount.add(discount);
                    arraylist_balance.add(balance);
                    arraylist_lateFine.add(lateFine);
                    arraylist_readmissionFine.add(readmissionFine);
                    arraylist_duedate.add(dueDate);
                }

            }


            // Same structure as the fee loop, but each key is read inside its add call. This loop
            // runs only if the fee loop finished without an exception.
            for (int i = 0; i < jsArray_trans.length(); i++) {
                JSONObject obj = new JSONObject(jsArray_trans.get(i).toString());

                trans_total_debit = obj.getString("Total debit");
                trans_total_credit = obj.getString("Total credit");
                trans_total_discount = obj.getString("Total discount");
                trans_total_balance = obj.getString("Total blance");

                JSONArray jsArray1 = obj.getJSONArray("fee");
                for (int i1 = 0; i1 < jsArray1.length(); i1++) {
                    JSONObject obj1 = new JSONObject(jsArray1.get(i1).toString());
                    trans_arraylist_slot_name.add(obj1.getString("slot Name"));
                    trans_arraylist_totalfee.add(obj1.getString("Total Fee"));
                    trans_arraylist_paidamount.add(obj1.getString("Paid Amount"));
                    trans_arraylist_discount.add(obj1.getString("Discount"));
                    trans_arraylist_balance.add(obj1.getString("Balance Amount"));
                    trans_arraylist_duedate.add(obj1.getString("Due Date"));
                }
            }



            // The totals are written only after both loops succeed; any exception above skips to
            // the catch and leaves these views unset. For example, with schoolid "211" and
            // total_debit "500" the view shows "QAR 500"; any other id puts the rupee string
            // before the amount.
            if (schoolid.equals("211")){
               totaldebit.setText("QAR "+total_debit);
               totalcredits.setText("QAR "+total_credit);
               totaldiscount.setText("QAR "+total_discount);
               totalbalance.setText("QAR "+total_balance);
            }else {
                totaldebit.setText(getResources().getString(R.string.rupee)+total_debit);
                totalcredits.setText(getResources().getString(R.string.rupee)+total_credit);
                totaldiscount.setText(getResources().getString(R.string.rupee)+total_discount);
                totalbalance.setText(getResources().getString(R.string.rupee)+total_balance);
            }


            // The same prefix rule applies to the transport totals, using the last transport
            // element's values.
            if (schoolid.equals("211")){
                trans_totaldebit.setText("QAR "+trans_total_debit);
                trans_totalcredits.setText("QAR "+trans_total_credit);
                trans_totaldiscount.setText("QAR "+trans_total_discount);
                trans_totalbalance.setText("QAR "+trans_total_balance);
            }else {
                trans_totaldebit.setText(getResources().getString(R.string.rupee)+trans_total_debit);
                trans_totalcredits.setText(getResources().getString(R.string.rupee)+trans_total_credit);
                trans_totaldiscount.setText(getResources().getString(R.string.rupee)+trans_total_discount);
                trans_totalbalance.setText(getResources().getString(R.string.rupee)+trans_total_balance);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class FeeSummaryAdapter extends BaseAdapter {

        TextView slotname, date, totalfee,paidamount,discount,balance,LateFine,ReAdmissionFine;

        @Override
        public int getCount() {
           // The slot-name list sets the row count; the other school lists have the same length
           // because of how parseData fills them.
           return arraylist_slot_name.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // A recycled row is reused and only its texts are replaced; a new row is inflated only
            // when none is passed.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.adapter_schooladmin_feesummary, null);
            }

            // The views are looked up again on every call. The adapter fields only hold them for
            // the duration of this call.
            slotname = (TextView) view.findViewById(R.id.slotname);
            date = (TextView) view.findViewById(R.id.date);
            totalfee = (TextView) view.findViewById(R.id.totalfee);
            paidamount = (TextView) view.findViewById(R.id.paidamount);
            discount= (TextView) view.findViewById(R.id.discount);
            balance= (TextView) view.findViewById(R.id.balance);
            LateFine = (TextView)view.findViewById(R.id.latefee_fine);
            ReAdmissionFine = (TextView)view.findViewById(R.id.readmission_fine);

            slotname.setText(arraylist_slot_name.get(i));
            date.setText(arraylist_duedate.get(i));
            // Each amount cell gets the same prefix rule as the totals, so a balance "120" shows
            // as "QAR 120" for school id "211".
            if (schoolid.equals("211")){
                totalfee.setText("QAR "+arraylist_totalfee.get(i));
                paidamount.setText("QAR "+arraylist_paidamount.get(i));
                discount.setText("QAR "+arraylist_discount.get(i));
                LateFine.setText("QAR "+arraylist_lateFine.get(i));
                ReAdmissionFine.setText("QAR "+arraylist_readmissionFine.get(i));
                balance.setText("QAR "+arraylist_balance.get(i));
            }else {
                totalfee.setText(getResources().getString(R.string.rupee)+arraylist_totalfee.get(i));
                paidamount.setText(getResources().getString(R.string.rupee)+arraylist_paidamount.get(i));
                discount.setText(getResources().getString(R.string.rupee)+arraylist_discount.get(i));
                LateFine.setText(getResources().getString(R.string.rupee)+arraylist_lateFine.get(i));
                ReAdmissionFine.setText(getResources().getString(R.string.rupee)+arraylist_readmissionFine.get(i));
                balance.setText(getResources().getString(R.string.rupee)+arraylist_balance.get(i));
            }

            return view;
        }

    }

    public class TransportFeeSummaryAdapter extends BaseAdapter {

        TextView slotname, date, totalfee,paidamount,discount,balance,LateFine,ReAdmissionFine;

        @Override
        public int getCount() {
            return trans_arraylist_slot_name.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                // Transport rows use the same row layout as school fee rows.
                view = inflater.inflate(R.layout.adapter_schooladmin_feesummary, null);
            }

            slotname = (TextView) view.findViewById(R.id.slotname);
            date = (TextView) view.findViewById(R.id.date);
            totalfee = (TextView) view.findViewById(R.id.totalfee);
            paidamount = (TextView) view.findViewById(R.id.paidamount);
            discount= (TextView) view.findViewById(R.id.discount);
            balance= (TextView) view.findViewById(R.id.balance);
            LateFine = (TextView)view.findViewById(R.id.latefee_fine);
            ReAdmissionFine = (TextView)view.findViewById(R.id.readmission_fine);

            // Row i reads index i from the transport lists, which parseData filled in slot order
            // across all transport elements.
            slotname.setText(trans_arraylist_slot_name.get(i));
            date.setText(trans_arraylist_duedate.get(i));
            // Transport data has no fine values, so the late-fine and readmission-fine views in
            // the shared layout are not set here.
            if (schoolid.equals("211")){
                totalfee.setText("QAR "+trans_arraylist_totalfee.get(i));
                paidamount.setText("QAR "+trans_arraylist_paidamount.get(i));
                discount.setText("QAR "+trans_arraylist_discount.get(i));
                balance.setText("QAR "+trans_arraylist_balance.get(i));
            }else {
                totalfee.setText(getResources().getString(R.string.rupee)+trans_arraylist_totalfee.get(i));
                paidamount.setText(getResources().getString(R.string.rupee)+trans_arraylist_paidamount.get(i));
                discount.setText(getResources().getString(R.string.rupee)+trans_arraylist_discount.get(i));
                balance.setText(getResources().getString(R.string.rupee)+trans_arraylist_balance.get(i));
            }

            return view;
        }

    }
}
