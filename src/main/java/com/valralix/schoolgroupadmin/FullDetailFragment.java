/*
 * Shows one school's ledger of dated debit, credit and balance rows, for either the "Fee" or the
 * "Transport" view, taken from GroupAdminSingleTon's per-school maps keyed by school_id. The
 * constructor picks the four parallel lists, and onCreateView binds them through
 * FullDetailsAdapter to the list view for that type under a header with the stored date range. The
 * search button opens a two-picker dialog; on OK the new range is written to GroupAdminSingleTon
 * and a HitJsonWebService request is started with this fragment. The static refreshfragment then
 * re-reads the maps, using only static fields that a constructor and onCreateView must have set
 * first.
 */
package com.valralix.schoolgroupadmin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

public class FullDetailFragment extends Fragment {

    View rootView;
    /**
     * Static so that the static refreshfragment can reach these views; they are reassigned on
     * every onCreateView.
     */
    static TextView daterange, groupname;
    FrameLayout frame_container;
    static ListView feelistView, transfeelistView;
    View myfooter;
    RelativeLayout emptyfooter;
    /**
     * Parallel lists where index i of each forms one row; after a lookup they are the very list
     * objects held in GroupAdminSingleTon's maps, not copies.
     */
    static ArrayList<String> array_fee_date = new ArrayList<>();
    static ArrayList<String> array_fee_Debit = new ArrayList<>();
    static ArrayList<String> array_fee_credit = new ArrayList<>();
    static ArrayList<String> array_fee_balance = new ArrayList<>();
    /**
     * navigationtype must be "Fee" or "Transport"; any other value leaves the lists and list views
     * unbound. These fields are static, so a newer instance overwrites them for all.
     */
    static String tag, navigationtype, school_id, schoolGroupId;
    /**
     * Range in "d-M-yyyy" form once set from the pickers; the header itself reads
     * GroupAdminSingleTon's range, not these fields.
     */
    String St_fromdate, St_todate;
    /**
     * Filled from the pickers on OK with months already shifted to 1-12.
     */
    private int fromYear;
    private int fromMonth;
    private int fromDay;
    private int toYear;
    private int toMonth;
    private int toDay;
    ImageView searchbutton, back;
    static Set<String> keys_schoolid;

    /**
     * Used when the system rebuilds the fragment; onCreate then restores the four keys from the
     * arguments.
     */
    public FullDetailFragment() {
    }

    public FullDetailFragment(String navigationtype, String school_id, String St_fromdate, String St_todate) {
        this.navigationtype = navigationtype;
        this.school_id = school_id;

        this.St_fromdate = St_fromdate;
        this.St_todate = St_todate;
        // Kept as arguments too, so the instance the system rebuilds with the empty constructor
        // (after a rotation) gets the same school and range back in onCreate.
        Bundle args = new Bundle();
        args.putStringArray("keys", new String[] { navigationtype, school_id, St_fromdate, St_todate });
        setArguments(args);

        // If school_id has no entry in the chosen map, the static lists keep whatever they held
        // before, which may be another school's rows.
        if (navigationtype.equals("Fee")) {
            keys_schoolid = GroupAdminSingleTon.getMultiMap_fee_Date().keySet();
            if (keys_schoolid.contains(school_id)) {
                array_fee_date = (ArrayList) (GroupAdminSingleTon.getMultiMap_fee_Date()).get(school_id);
                array_fee_Debit = (ArrayList) (GroupAdminSingleTon.getMultiMap_fee_Debit()).get(school_id);
                array_fee_credit = (ArrayList) (GroupAdminSingleTon.getMultiMap_fee_credit()).get(school_id);
                array_fee_balance = (ArrayList) (GroupAdminSingleTon.getMultiMap_fee_balance()).get(school_id);
            }
        } else if (navigationtype.equals("Transport")) {
            keys_schoolid = GroupAdminSingleTon.getMultiMap_tranport_Date().keySet();
            if (keys_schoolid.contains(school_id)) {
                array_fee_date = (ArrayList) (GroupAdminSingleTon.getMultiMap_tranport_Date()).get(school_id);
                array_fee_Debit = (ArrayList) (GroupAdminSingleTon.getMultiMap_tranport_Debit()).get(school_id);
                array_fee_credit = (ArrayList) (GroupAdminSingleTon.getMultiMap_tranport_credit()).get(school_id);
                array_fee_balance = (ArrayList) (GroupAdminSingleTon.getMultiMap_tranport_balance()).get(school_id);
            }
        }
    }

    /**
     * Kept for refreshfragment, which is static and has no getActivity() to call.
     */
    static Activity activty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Index order matches the array built in the constructor: type, school id, from date, to
        // date.
        if (getArguments() != null) {
            String[] keys = getArguments().getStringArray("keys");
            navigationtype = keys[0];
            school_id = keys[1];
            St_fromdate = keys[2];
            St_todate = keys[3];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Group id decides the adapter's currency prefix.
        schoolGroupId = SingleTon.getSchool_group_id();
        rootView = inflater.inflate(R.layout.fragment_groupadminfulldetail, container, false);
        frame_container = (FrameLayout) rootView.findViewById(R.id.frame_container);
        feelistView = (ListView) rootView.findViewById(R.id.fullfeelistview);
        transfeelistView = (ListView) rootView.findViewById(R.id.fulltransfeelistview);
        groupname = (TextView) rootView.findViewById(R.id.groupname);
        daterange = (TextView) rootView.findViewById(R.id.daterange);
        groupname.setText(SingleTon.getGroup_name());
        back = (ImageView) rootView.findViewById(R.id.back);

        myfooter = View.inflate(getActivity(), R.layout.emptyfooter, null);
        emptyfooter = (RelativeLayout) myfooter.findViewById(R.id.emptyfooter);
        // Added as a non-selectable footer only to the fee list, not the transport list.
        feelistView.addFooterView(myfooter, "", false);
        activty = getActivity();
        searchbutton = (ImageView) rootView.findViewById(R.id.searchbutton);
        searchbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });
        // Only the list for the chosen type is made visible; the other keeps its layout
        // visibility.
        if (navigationtype.equals("Fee")) {

            // The HTML header bolds the range on a second line; each date goes through
            // Chnagedateformat, so a stored value that does not parse is shown as stored.
            daterange.setText(Html.fromHtml(getString(R.string.feesummarybetween) + " <br><b>" + Chnagedateformat(GroupAdminSingleTon.getSt_fromdate()) + " & " + Chnagedateformat(GroupAdminSingleTon.getSt_todate()) + "</b>"));

            feelistView.setVisibility(View.VISIBLE);
            feelistView.setAdapter(new FullDetailsAdapter(getActivity(), tag, array_fee_date, array_fee_Debit, array_fee_credit, array_fee_balance, schoolGroupId));
        } else if (navigationtype.equals("Transport")) {
            daterange.setText(Html.fromHtml(getString(R.string.transportsummarybetween) + " <br><b>" + Chnagedateformat(GroupAdminSingleTon.getSt_fromdate()) + " & " + Chnagedateformat(GroupAdminSingleTon.getSt_todate()) + "</b>"));
            transfeelistView.setVisibility(View.VISIBLE);
            transfeelistView.setAdapter(new FullDetailsAdapter(getActivity(), tag, array_fee_date, array_fee_Debit, array_fee_credit, array_fee_balance, schoolGroupId));
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the previous fragment on the back stack, dropping this screen.
                getFragmentManager().popBackStack();
            }
        });

        return rootView;
    }

    /**
     * Opens a dialog preset to the stored range; on OK it saves the new range, updates the header
     * and, when online, requests fresh data for the group.
     */
    public void showDatePicker() {

        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_date, null);
        final DatePicker dpfromDate = (DatePicker) dialogView.findViewById(R.id.dpStartDate);
        final DatePicker dpToDate = (DatePicker) dialogView.findViewById(R.id.dpEndDate);
        // If either stored date fails to parse, the picker it belongs to keeps its default date,
        // and the to picker is left unset even when only the from date fails.
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
            Date mDate = format.parse(GroupAdminSingleTon.getSt_fromdate());
            SimpleDateFormat dfDay = new SimpleDateFormat("dd");
            SimpleDateFormat dfmonth = new SimpleDateFormat("MM");
            SimpleDateFormat dfyear = new SimpleDateFormat("yyyy");
            int St_fromDay = Integer.parseInt(dfDay.format(mDate));
            int St_fromMonth = Integer.parseInt(dfmonth.format(mDate));
            int St_fromYear = Integer.parseInt(dfyear.format(mDate));
            // "MM" gives months 1-12 while DatePicker counts from 0, so month 1 is passed as 0.
            dpfromDate.updateDate(St_fromYear, St_fromMonth - 1, St_fromDay);

            Date mtoDate = format.parse(GroupAdminSingleTon.getSt_todate());
            SimpleDateFormat dfDay2 = new SimpleDateFormat("dd");
            SimpleDateFormat dfmonth2 = new SimpleDateFormat("MM");
            SimpleDateFormat dfyear2 = new SimpleDateFormat("yyyy");
            int St_fromDay2 = Integer.parseInt(dfDay2.format(mtoDate));
            int St_fromMonth2 = Integer.parseInt(dfmonth2.format(mtoDate));
            int St_fromYear2 = Integer.parseInt(dfyear2.format(mtoDate));
            dpToDate.updateDate(St_fromYear2, St_fromMonth2 - 1, St_fromDay2);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        builder.setCancelable(true);
        builder.setTitle(getString(R.string.selectdatetoviewfeesummary));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                fromYear = dpfromDate.getYear();
                // Reverses the shift: picker month 0 becomes 1, so the string fits the dd-MM-yyyy
                // pattern used to read it back.
                fromMonth = dpfromDate.getMonth() + 1;
                fromDay = dpfromDate.getDayOfMonth();
                toYear = dpToDate.getYear();
                toMonth = dpToDate.getMonth() + 1;
                toDay = dpToDate.getDayOfMonth();

                // Numbers are not zero-padded, so day 5 of month 3 begins "5-3-" rather than
                // "05-03-".
                St_fromdate = fromDay + "-" + fromMonth + "-" + fromYear;
                St_todate = toDay + "-" + toMonth + "-" + toYear;
                // Saved before any request is made, so the header and the next dialog show the new
                // range even when offline.
                GroupAdminSingleTon.setSt_fromdate(St_fromdate);
                GroupAdminSingleTon.setSt_todate(St_todate);

                // Only the header text changes here; the rows change once refreshfragment runs.
                if (navigationtype.equals("Fee")) {
                    daterange.setText(Html.fromHtml(getString(R.string.feesummarybetween) + " <br><b>" + Chnagedateformat(GroupAdminSingleTon.getSt_fromdate()) + " & " + Chnagedateformat(GroupAdminSingleTon.getSt_todate()) + "</b>"));
                } else if (navigationtype.equals("Transport")) {
                    daterange.setText(Html.fromHtml(getString(R.string.transportsummarybetween)  + " <br><b>" + Chnagedateformat(GroupAdminSingleTon.getSt_fromdate()) + " & " +Chnagedateformat(GroupAdminSingleTon.getSt_todate()) + "</b>"));
                }


                if (!St_fromdate.equals("")) {
                    if (!St_todate.equals("")) {
                        // The request is made only with a connection; otherwise a toast is shown
                        // and nothing else changes.
                        boolean connection = InternetConnection.checkinternetconnection(getActivity());
                        if (connection) {

                            Vibrator vib = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            // 75 ms vibration as feedback that a request has started.
                            vib.vibrate(75);
                            // The request covers the whole school group from SingleTon, not only
                            // school_id; this fragment is passed as the caller.
                            new HitJsonWebService(FullDetailFragment.this, getString(R.string.tag_schoolgroupadmin_feesummary),SingleTon.getSchool_group_id(), St_fromdate, St_todate).execute();

                        } else {
                            Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                        }
                    } else {
                        Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseentertodate));
                    }
                } else {
                    Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseenterfromdate));
                }

                // Dismissed in every branch, so the dialog closes even when no request is made.
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Re-reads the rows for school_id from the map of the current type. If the school has an
     * entry, the adapter is rebuilt when there is at least one row; if not, a toast is shown and
     * the back stack is popped, leaving this screen.
     */
    public static void refreshfragment() {
        if (navigationtype.equals("Fee")) {
            // The key set is read again because the maps may hold different schools for the new
            // range.
            keys_schoolid = GroupAdminSingleTon.getMultiMap_fee_Date().keySet();
            if (keys_schoolid.contains(school_id)) {

                array_fee_date.clear();
                array_fee_Debit.clear();
                array_fee_credit.clear();
                array_fee_balance.clear();

                array_fee_date = (ArrayList) (GroupAdminSingleTon.getMultiMap_fee_Date()).get(school_id);
                array_fee_Debit = (ArrayList) (GroupAdminSingleTon.getMultiMap_fee_Debit()).get(school_id);
                array_fee_credit = (ArrayList) (GroupAdminSingleTon.getMultiMap_fee_credit()).get(school_id);
                array_fee_balance = (ArrayList) (GroupAdminSingleTon.getMultiMap_fee_balance()).get(school_id);
                // With zero rows the old adapter stays in place, still holding the lists it was
                // given earlier.
                if(array_fee_date.size()>0) {
                    feelistView.setVisibility(View.VISIBLE);
                    feelistView.setAdapter(new FullDetailsAdapter(activty, tag, array_fee_date, array_fee_Debit, array_fee_credit, array_fee_balance, schoolGroupId));
                }
                
            } else {
                // No rows for this school in the new range, so the user is sent back to the
                // previous screen.
                Toastmessage.toastMessage(activty, activty.getString(R.string.nofeesummaryinthisdaterange));
                ((FragmentActivity) activty).getSupportFragmentManager().popBackStack();
            }
        } else if (navigationtype.equals("Transport")) {
            // Same steps as the fee branch, using the transport maps and message.
            keys_schoolid = GroupAdminSingleTon.getMultiMap_tranport_Date().keySet();
            if (keys_schoolid.contains(school_id)) {

                array_fee_date.clear();
                array_fee_Debit.clear();
                array_fee_credit.clear();
                array_fee_balance.clear();

                array_fee_date = (ArrayList) (GroupAdminSingleTon.getMultiMap_tranport_Date()).get(school_id);
                array_fee_Debit = (ArrayList) (GroupAdminSingleTon.getMultiMap_tranport_Debit()).get(school_id);
                array_fee_credit = (ArrayList) (GroupAdminSingleTon.getMultiMap_tranport_credit()).get(school_id);
                array_fee_balance = (ArrayList) (GroupAdminSingleTon.getMultiMap_tranport_balance()).get(school_id);
                if(array_fee_date.size()>0) {
                    transfeelistView.setVisibility(View.VISIBLE);
                    transfeelistView.setAdapter(new FullDetailsAdapter(activty, tag, array_fee_date, array_fee_Debit, array_fee_credit, array_fee_balance, schoolGroupId));
                }
                
            } else {
                Toastmessage.toastMessage(activty, activty.getString(R.string.notransportsummaryinthisdaterange));
                ((FragmentActivity) activty).getSupportFragmentManager().popBackStack();
            }
        }
    }

    // Converts "dd-MM-yyyy" to "dd MMM, yyyy"; unparseable input is returned unchanged
    private static String Chnagedateformat(String content) {
        // "MMM" takes the month's short name from the default locale.
        SimpleDateFormat df = new SimpleDateFormat("dd MMM, yyyy");
        String formattedDate = content;
        try {
            // Parsing uses the default lenient mode, so unpadded input such as "5-3-" followed by
            // a year is accepted.
            Date dateobj = new SimpleDateFormat("dd-MM-yyyy").parse(content);
            formattedDate = df.format(dateobj);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formattedDate;
    }
}
