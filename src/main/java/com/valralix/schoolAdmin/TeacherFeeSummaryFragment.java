/*
 * Shows a teacher's fee collection summary for a date range as a header plus an expandable list. A
 * caller first passes all figures to the static data method, and onCreateView later reads those
 * static fields to fill the header and build the adapter. Each group is one entry of the date
 * list. Its children are that date's receipts, looked up by the date string in five maps whose
 * lists line up index by index. Only one group stays expanded at a time, and the home menu item
 * opens the activity's drawer.
 */
package com.valralix.schoolAdmin;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.valralix.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class TeacherFeeSummaryFragment extends Fragment {
    View rootView;
    TextView fee_amt;
    TextView fromDate;
    TextView toDate;
    String showFromDate;
    String showToDate;
    /**
     * Both dates are expected as "dd-MM-yyyy" text, the pattern parseDate reads before it
     * reformats them for display.
     */
    static String St_fromdate;
    static String St_todate;

    /**
     * Static, so every instance of this fragment shows whatever the latest call to data stored.
     * Each entry is a group key and must also be a key in every hashmap_ field below.
     */
    static ArrayList<String> array_Date = new ArrayList<String>();
    static ArrayList<String> array_DateAmount = new ArrayList<String>();
    static ArrayList<String> array_AmountCash = new ArrayList<String>();
    static ArrayList<String> array_AmountBank = new ArrayList<String>();
    /**
     * Keyed by the date strings in array_Date. For one date, index i of the receipt, student,
     * class, amount and type lists describes the same receipt, so those lists must be at least as
     * long as the receipt list.
     */
    static HashMap<String, ArrayList<String>> hashmap_receiptNo = new HashMap<String, ArrayList<String>>();
    static HashMap<String, ArrayList<String>> hashmap_stuDetails = new HashMap<String, ArrayList<String>>();
    static HashMap<String, ArrayList<String>> hashmap_class = new HashMap<String, ArrayList<String>>();
    static HashMap<String, ArrayList<String>> hashmap_amount = new HashMap<String, ArrayList<String>>();
    static HashMap<String, ArrayList<String>> hashmap_type = new HashMap<String, ArrayList<String>>();
    ExpandableListView ledgerlist;
    TeacherFeeSummaryAdapter adapter;
    static String total;
    static String total_Debit_Amount_Between;
    static String tId;
    static String schoolid;
    /**
     * Prefixed to both the header total and each child's amount.
     */
    static String currency;

    /**
     * Must be called before the view is created, because onCreateView reads these fields without
     * checking them. Only references are stored, so later changes to the caller's lists and maps
     * reach the adapter.
     */
    public static void data(String Currency, String Tot, String totalDebitAmountBetween,String id,String schID, ArrayList<String> dateArray,
                            ArrayList<String> DateAmount, ArrayList<String> AmountCash, ArrayList<String> AmountBank,
                            HashMap<String, ArrayList<String>> Receiptno, HashMap<String, ArrayList<String>> StuDetails,
                            HashMap<String, ArrayList<String>> stuNameandclass, HashMap<String, ArrayList<String>> amount,
                            HashMap<String, ArrayList<String>> type, String Sfromdate, String Stodate) {
        currency = Currency;
        total = Tot;
        total_Debit_Amount_Between = totalDebitAmountBetween;
        tId=id;
        schoolid=schID;
        array_Date = dateArray;
        array_DateAmount = DateAmount;
        array_AmountCash = AmountCash;
        array_AmountBank = AmountBank;

        hashmap_receiptNo = Receiptno;
        hashmap_stuDetails = StuDetails;
        hashmap_class = stuNameandclass;
        hashmap_amount = amount;
        hashmap_type = type;

        St_fromdate = Sfromdate;
        St_todate = Stodate;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_teacherfee, container, false);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
        // be invoked.
        setHasOptionsMenu(true);
        ledgerlist = (ExpandableListView) rootView.findViewById(R.id.ledgerlist);
        fee_amt = (TextView) rootView.findViewById(R.id.fee_amt);
        fromDate = (TextView) rootView.findViewById(R.id.fromDate);
        toDate = (TextView) rootView.findViewById(R.id.toDate);

        // With currency "Rs" and total "1500", the header reads the Amount string followed by " Rs
        // 1500/-".
        fee_amt.setText(getResources().getString(R.string.Amount) + " " + currency + " " + total + "/-");
        showFromDate = parseDate(St_fromdate);
        showToDate = parseDate(St_todate);
        fromDate.setText(showFromDate);
        toDate.setText(showToDate);

        // The adapter gets the static collections themselves, so it shows exactly what data last
        // stored.
        adapter = new TeacherFeeSummaryAdapter(getActivity(),
                array_Date, array_DateAmount, array_AmountCash, array_AmountBank,

                hashmap_receiptNo,
                hashmap_stuDetails, hashmap_class, hashmap_amount, hashmap_type);

        ledgerlist.setAdapter(adapter);

        // Keep only one group expanded at a time
        ledgerlist.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Holds the last expanded group for this listener. -1 means none has been expanded
            // yet.
            int previousItem = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Expanding group 2 and then group 5 collapses 2 and records 5. Re-expanding the
                // recorded group skips the collapse.
                if (groupPosition != previousItem)
                    ledgerlist.collapseGroup(previousItem);
                previousItem = groupPosition;

                // The previous group has just been collapsed, so the groups above this one show no
                // children. That makes groupPosition match the flat list position this scroll call
                // expects.
                ledgerlist.smoothScrollToPosition(groupPosition);
            }
        });

        return rootView;
    }
    /**
     * Turns a "dd-MM-yyyy" string into "dd MMM,yyyy", with the month abbreviated in the default
     * locale. If parsing fails, the input is returned unchanged. That includes null, which the
     * static dates hold when the system rebuilds this screen in a new process.
     */
    private String parseDate(String time) {
        String inputPattern = "dd-MM-yyyy";
        String outputPattern = "dd MMM,yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = time;

        try {
            // SimpleDateFormat is lenient by default, so an out-of-range day or month rolls into
            // the next month or year instead of failing. Text after a valid prefix is ignored.
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
            System.out.println("date fromat====>" + str);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }

        return str;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Opens the drawer through a static call on the activity, then still returns the
        // superclass result. For Fragment that is false, so the item is reported as not consumed.
        if (id == R.id.action_home) {

            SchoolAdminActivity.opendrawer();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Uses the activity's inflater rather than the one passed in. Clearing first removes any
        // items already in the menu, so only menu_all's items remain.
        MenuInflater menuInf = getActivity().getMenuInflater();
        menu.clear();
        menuInf.inflate(R.menu.menu_all, menu);

    }

    /**
     * Being a non-static inner class, it reads the outer fragment's static currency when
     * formatting amounts. Its own fields share names with the outer static ones and hide them
     * inside the adapter.
     */
    public class TeacherFeeSummaryAdapter extends BaseExpandableListAdapter {
        Activity activity;
        ArrayList<String> array_Date = new ArrayList<String>();
        ArrayList<String> array_DateAmount = new ArrayList<String>();
        ArrayList<String> array_AmountCash = new ArrayList<String>();
        ArrayList<String> array_AmountBank = new ArrayList<String>();

        HashMap<String, ArrayList<String>> hashmap_receiptNo = new HashMap<String, ArrayList<String>>();
        HashMap<String, ArrayList<String>> hashmap_stuDetails = new HashMap<String, ArrayList<String>>();
        HashMap<String, ArrayList<String>> hashmap_class = new HashMap<String, ArrayList<String>>();
        HashMap<String, ArrayList<String>> hashmap_amount = new HashMap<String, ArrayList<String>>();
        HashMap<String, ArrayList<String>> hashmap_type = new HashMap<String, ArrayList<String>>();

        public TeacherFeeSummaryAdapter(Activity a, ArrayList<String> array_Date, ArrayList<String> array_DateAmount,
                                        ArrayList<String> array_AmountCash, ArrayList<String> array_AmountBank, HashMap<String, ArrayList<String>> hashmap_receiptNo,
                                        HashMap<String, ArrayList<String>> hashmap_stuDetails,
                                        HashMap<String, ArrayList<String>> hashmap_class, HashMap<String, ArrayList<String>> hashmap_amount, HashMap<String, ArrayList<String>> hashmap_type) {
            this.activity = a;
            this.array_Date = array_Date;
            this.array_DateAmount = array_DateAmount;
            this.array_AmountCash = array_AmountCash;
            this.array_AmountBank = array_AmountBank;
            this.hashmap_receiptNo = hashmap_receiptNo;
            this.hashmap_stuDetails = hashmap_stuDetails;
            this.hashmap_class = hashmap_class;
            this.hashmap_amount = hashmap_amount;
            this.hashmap_type = hashmap_type;
        }

        public int getGroupCount() {
            return array_Date.size();
        }


        public int getChildrenCount(int groupPosition) {
            // The receipt list for the group's date decides how many children the group has. The
            // other four maps are indexed within that count.
            return (hashmap_receiptNo.get(array_Date.get(groupPosition))).size();
        }

        public Object getGroup(int groupPosition) {
            return array_Date.get(groupPosition);
        }

        public Object getChild(int groupPosition, int childPosition) {

            return (hashmap_receiptNo.get(array_Date.get(groupPosition))).get(childPosition);
        }

        /**
         * Ids are plain positions and hasStableIds is false, so the list does not rely on ids to
         * track rows across data changes.
         */
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        public boolean hasStableIds() {
            return false;
        }

        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            String gt = (String) getGroup(groupPosition);

            // A recycled row is reused as is. Only a new row is inflated, with no parent, and in
            // both cases the title is set again.
            View vi = convertView;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                vi = inflater.inflate(R.layout.list_grouptitle, null);
            }

            TextView gname = (TextView) vi.findViewById(R.id.day);

            gname.setText(gt);

            return vi;
        }

        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Each value is fetched by the group's date key and the child index, so every map must
            // hold a list for that date with an entry at childPosition.
            String def7 = (hashmap_receiptNo.get(array_Date.get(groupPosition))).get(childPosition);
            String def8 = (hashmap_stuDetails.get(array_Date.get(groupPosition))).get(childPosition);
            String def9 = (hashmap_class.get(array_Date.get(groupPosition))).get(childPosition);
            String def10 = (hashmap_amount.get(array_Date.get(groupPosition))).get(childPosition);
            String def11 = (hashmap_type.get(array_Date.get(groupPosition))).get(childPosition);


            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.adapter_child_feesummary, null);
            }

            TextView receiptno = (TextView) convertView.findViewById(R.id.receiptno);
            TextView studetails = (TextView) convertView.findViewById(R.id.studetails);
            TextView classname = (TextView) convertView.findViewById(R.id.classname);
            TextView rec_amt = (TextView) convertView.findViewById(R.id.rec_amt);
            TextView payment_mode = (TextView) convertView.findViewById(R.id.payment_mode);

            receiptno.setText(def7);
            studetails.setText(def8);
            classname.setText(def9);
            // An amount of "250" with currency "Rs" shows as "Rs 250/-".
            rec_amt.setText(currency + " " + def10 + "/-");
            payment_mode.setText(def11);

            return convertView;
        }

        /**
         * Rows cannot be selected, so tapping a receipt does nothing beyond showing it.
         */
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }
    }

}
