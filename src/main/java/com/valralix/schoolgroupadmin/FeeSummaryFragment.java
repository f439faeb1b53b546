/*
 * Lets a group administrator pick a date range, requests a fee or transport summary for the school
 * group over that range, and shows the returned credit, debit and balance totals. onCreateView
 * binds the views into static fields, resets the shared dates through GroupAdminSingleTon and
 * opens the date dialog at once. Confirming the dialog stores the chosen dates in
 * GroupAdminSingleTon and starts HitJsonWebService with this fragment. The static showreports
 * reads only static fields and GroupAdminSingleTon, so it can run without an instance but needs
 * onCreateView to have bound the views and context first. The view-detail button stacks
 * ViewSchoolWiseReport over this fragment.
 */
package com.valralix.schoolgroupadmin;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;

public class FeeSummaryFragment extends Fragment {
    View rootView;
    FrameLayout frame_container;
    /**
     * These view references are static and so are shared by every instance; showreports writes
     * into whichever views were bound by the most recent onCreateView.
     */
    static Button viewdetail;
    static Button selectdate;
    static RelativeLayout relativelayout;
    static Context context;
    static TextView feecredit;
    static TextView feedebit;
    static TextView feebal;
    static TextView transcredit;
    static TextView transdebits;
    static TextView transbal;
    static TextView totalBalance;
    static TextView totalcredits;
    static TextView totaldebits;
    static TableLayout tablelayout;
    static TableLayout tablelayout2;
    static TableLayout tablelayout3;
    /**
     * Date parts are filled only by the dialog's positive button, with months already turned back
     * to 1-based.
     */
    private int fromYear;
    private int fromMonth;
    private int fromDay;
    private int toYear;
    private int toMonth;
    private int toDay;

    /**
     * Both strings are read from GroupAdminSingleTon once, when the class loads. The dialog then
     * overwrites them in day-month-year form without zero padding: day 5, month 3 gives "5-3-"
     * followed by the year.
     */
    static String St_todate = GroupAdminSingleTon.getSt_todate();
    static String St_fromdate = GroupAdminSingleTon.getSt_fromdate();
    /**
     * Set on each onCreateView; showreports compares it with "4" to choose between the "QAR"
     * prefix and the rupee string resource.
     */
    static String schoolGroupId;

    ArrayList<String> array_School_id = new ArrayList<String>();
    ArrayList<String> array_School_name = new ArrayList<String>();
    ArrayList<String> array_Debit = new ArrayList<String>();
    ArrayList<String> array_credit = new ArrayList<String>();
    ArrayList<String> array_balance = new ArrayList<String>();
    ArrayList<String> array_school_logo = new ArrayList<String>();
    ArrayList<String> array_alltotal_debit = new ArrayList<String>();
    ArrayList<String> array_alltotal_credit = new ArrayList<String>();
    ArrayList<String> array_Fee_Detail = new ArrayList<String>();
    ArrayList<String> array_Fee_debit = new ArrayList<String>();
    ArrayList<String> array_Fee_credit = new ArrayList<String>();
    ArrayList<String> array_Fee_balance = new ArrayList<String>();

    MultiMap multiMap_fee_Date = new MultiValueMap();
    MultiMap multiMap_fee_Debit = new MultiValueMap();
    MultiMap multiMap_fee_credit = new MultiValueMap();
    MultiMap multiMap_fee_balance = new MultiValueMap();

    ArrayList<String> array_tranport_Detail = new ArrayList<String>();
    ArrayList<String> array_tranport_debit = new ArrayList<String>();
    ArrayList<String> array_tranport_credit = new ArrayList<String>();
    ArrayList<String> array_tranport_balance = new ArrayList<String>();
    MultiMap multiMap_tranport_Date = new MultiValueMap();
    MultiMap multiMap_tranport_Debit = new MultiValueMap();
    MultiMap multiMap_tranport_credit = new MultiValueMap();
    MultiMap multiMap_tranport_balance = new MultiValueMap();
    /**
     * Static, so a value set by one instance is seen by all of them. Only "Fee" and "Transport"
     * change the date text and tables; any other value leaves them as they were.
     */
    static String Navigationtype;
    static TextView daterange;
    static TextView groupname;
    static TableLayout header;
    static ImageView searchbutton;
    static ListView listView;

    /**
     * The system recreates fragments through this no-argument constructor. The navigation type
     * then comes back only through the arguments read in onCreate.
     */
    public FeeSummaryFragment() {
    }

    @SuppressLint("ValidFragment")
    public FeeSummaryFragment(String Navigationtypes) {
        // Assigning the static field here also changes the type seen by any other live instance of
        // this fragment.
        this.Navigationtype = Navigationtypes;
        // Kept as an argument too, so the instance the system rebuilds with the empty constructor
        // (after a rotation) gets the same type back in onCreate.
        Bundle args = new Bundle();
        args.putString("navigationtype", Navigationtypes);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When there are no arguments, the static type keeps whatever value an earlier instance
        // last gave it.
        if (getArguments() != null) {
            Navigationtype = getArguments().getString("navigationtype");
        }
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_groupadminfeesummary, container, false);
        frame_container = (FrameLayout) rootView.findViewById(R.id.frame_container);
        // Kept static so showreports can resolve strings and resources without an instance.
        context = getActivity();
        schoolGroupId = SingleTon.getSchool_group_id();
        tablelayout = (TableLayout) rootView.findViewById(R.id.tablelayout);
        tablelayout2 = (TableLayout) rootView.findViewById(R.id.tablelayout2);
        tablelayout3 = (TableLayout) rootView.findViewById(R.id.tablelayout3);
        selectdate = (Button) rootView.findViewById(R.id.selectdate);
        totalcredits = (TextView) rootView.findViewById(R.id.totalcredits);
        totaldebits = (TextView) rootView.findViewById(R.id.totaldebits);
        feecredit = (TextView) rootView.findViewById(R.id.feecredit);
        feedebit = (TextView) rootView.findViewById(R.id.feedebit);
        transcredit = (TextView) rootView.findViewById(R.id.transcredit);
        transdebits = (TextView) rootView.findViewById(R.id.transdebits);
        transbal = (TextView) rootView.findViewById(R.id.transbal);
        totalBalance = (TextView) rootView.findViewById(R.id.totalBalance);
        feebal = (TextView) rootView.findViewById(R.id.feebal);
        groupname = (TextView) rootView.findViewById(R.id.groupname);
        daterange = (TextView) rootView.findViewById(R.id.daterange);
        header = (TableLayout) rootView.findViewById(R.id.header);
        viewdetail = (Button) rootView.findViewById(R.id.viewdetail);
        relativelayout = (RelativeLayout) rootView.findViewById(R.id.relativelayout);

        // Resets the shared dates before showDatePicker parses them, so each new view opens the
        // dialog at the default range rather than at the last one chosen.
        GroupAdminSingleTon.setdeafult_date();
        showDatePicker();

        selectdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });
        searchbutton = rootView.findViewById(R.id.searchbutton);
        searchbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });

        viewdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the report class name. Repeated clicks while that report is already
                // in the manager add nothing.
                Fragment fragment = (Fragment) getFragmentManager().findFragmentByTag(ViewSchoolWiseReport.class.getName());
                if (fragment == null) {

                    // Uses add plus hide instead of replace, so this fragment keeps its filled
                    // views. The back-stack entry makes Back remove the report and show this
                    // fragment again.
                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.frame_container, new ViewSchoolWiseReport(Navigationtype), ViewSchoolWiseReport.class.getName()).hide(FeeSummaryFragment.this).addToBackStack(null).commit();
                }
            }
        });
        return rootView;
    }

    /*
    Show datepicker;
     */
    public void showDatePicker() {

        // The dialog layout is inflated anew on each call, so the pickers start from the stored
        // dates rather than from an earlier dialog.
        LayoutInflater li = getActivity().getLayoutInflater();
        final View view = li.inflate(R.layout.dialog_date, null);
        final DatePicker dpfromDate = (DatePicker) view.findViewById(R.id.dpStartDate);
        final DatePicker dpToDate = (DatePicker) view.findViewById(R.id.dpEndDate);
        // Seeds both pickers from the stored "dd-MM-yyyy" strings. If the from date fails to
        // parse, the to picker is skipped as well, and both keep the dates the layout gives them.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
            Date date = formatter.parse(GroupAdminSingleTon.getSt_fromdate());
            SimpleDateFormat formatterDay = new SimpleDateFormat("dd");
            SimpleDateFormat formatterMonth = new SimpleDateFormat("MM");
            SimpleDateFormat formatterYear = new SimpleDateFormat("yyyy");
            int dayDateValue = Integer.parseInt(formatterDay.format(date));
            int MonthDateValue = Integer.parseInt(formatterMonth.format(date));
            int YearDateValue = Integer.parseInt(formatterYear.format(date));
            // DatePicker months are zero-based. A stored month of 3 (March) is passed as 2, and a
            // day of 7 stays 7.
            dpfromDate.updateDate(YearDateValue, MonthDateValue - 1, dayDateValue);
            Date date1 = formatter.parse(GroupAdminSingleTon.getSt_todate());
            SimpleDateFormat formatterDayto = new SimpleDateFormat("dd");
            SimpleDateFormat formatterMonthto = new SimpleDateFormat("MM");
            SimpleDateFormat formatterYearto = new SimpleDateFormat("yyyy");
            int daytoValue = Integer.parseInt(formatterDayto.format(date1));
            int MonthtoValue = Integer.parseInt(formatterMonthto.format(date1));
            int YeartoValue = Integer.parseInt(formatterYearto.format(date1));
            dpToDate.updateDate(YeartoValue, MonthtoValue - 1, daytoValue);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(view);
        // Cancelling leaves the stored dates unchanged and sends no request.
        dialogBuilder.setCancelable(true);
        dialogBuilder.setTitle(getString(R.string.selectdatetoviewfeesummary));
        dialogBuilder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                fromYear = dpfromDate.getYear();
                // Converts the picker's zero-based month back to 1-based; March comes back as 2
                // and is stored as 3.
                fromMonth = dpfromDate.getMonth() + 1;
                fromDay = dpfromDate.getDayOfMonth();
                toYear = dpToDate.getYear();
                toMonth = dpToDate.getMonth() + 1;
                toDay = dpToDate.getDayOfMonth();
                // No zero padding is added. SimpleDateFormat still parses "5-3-…" against
                // "dd-MM-yyyy", because numeric fields accept fewer digits when parsing.
                St_fromdate = fromDay + "-" + fromMonth + "-" + fromYear;
                St_todate = toDay + "-" + toMonth + "-" + toYear;
                // Stored in the singleton so the next dialog opens on this range, and showreports
                // and Chnagedateformat format the same dates.
                GroupAdminSingleTon.setSt_fromdate(St_fromdate);
                GroupAdminSingleTon.setSt_todate(St_todate);


                // The heading is updated before the request is sent, so it shows the new range
                // even if no data comes back.
                if (Navigationtype.equals("Fee")) {
                    daterange.setText(Html.fromHtml(getString(R.string.feesummarybetween) + " <br><b>" + Chnagedateformat(GroupAdminSingleTon.getSt_fromdate()) + " & " + Chnagedateformat(GroupAdminSingleTon.getSt_todate()) + "</b>"));
                } else if (Navigationtype.equals("Transport")) {
                    daterange.setText(Html.fromHtml(getString(R.string.transportsummarybetween) + " <br><b>" + Chnagedateformat(GroupAdminSingleTon.getSt_fromdate()) + " & " + Chnagedateformat(GroupAdminSingleTon.getSt_todate()) + "</b>"));
                }
                if (!St_fromdate.equals("")) {
                    if (!St_todate.equals("")) {
                        // The request is only sent when a connection is present. A 75 ms vibration
                        // confirms the send, and the request carries the group id with both date
                        // strings.
                        if (InternetConnection.checkinternetconnection(getActivity())) {
                            Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(75);
                            // This fragment and the feature tag are handed to HitJsonWebService,
                            // which handles the response outside this class.
                            new HitJsonWebService(FeeSummaryFragment.this, getString(R.string.tag_schoolgroupadmin_feesummary), SingleTon.getSchool_group_id(), St_fromdate, St_todate).execute();
                        } else {
                            Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                        }

                    } else {
                        Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseentertodate));
                    }
                } else {
                    Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseentertodate));
                }
                // Reached in every branch, so the dialog always closes after OK, with or without a
                // request.
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    public static void showreports() {

        // The list of school ids in GroupAdminSingleTon decides whether data exists for the range.
        // An empty list only shows a toast and changes no view.
        if (GroupAdminSingleTon.getArray_School_id().size() > 0) {
            // Once data is shown, the large select button gives way to the smaller search icon,
            // and both reopen the date dialog.
            selectdate.setVisibility(View.GONE);
            searchbutton.setVisibility(View.VISIBLE);
            header.setVisibility(View.VISIBLE);

            groupname.setText(SingleTon.getGroup_name());

            if (Navigationtype.equals("Fee")) {
                daterange.setText(Html.fromHtml(FeeSummaryFragment.context.getString(R.string.feesummarybetween) + " <br><b>" + Chnagedateformat(GroupAdminSingleTon.getSt_fromdate()) + " & " + Chnagedateformat(GroupAdminSingleTon.getSt_todate()) + "</b>"));
                viewdetail.setVisibility(View.VISIBLE);
                relativelayout.setVisibility(View.VISIBLE);
                tablelayout.setVisibility(View.VISIBLE);
                tablelayout2.setVisibility(View.GONE);
                tablelayout3.setVisibility(View.GONE);
                // Group id "4" uses the literal "QAR" prefix; every other group uses the rupee
                // string resource.
                if (schoolGroupId.equals("4")) {
                    feecredit.setText("QAR " + GroupAdminSingleTon.getFeeCredit());
                    feedebit.setText("QAR " + GroupAdminSingleTon.getFeeDebit());
                    // Balance is debit minus credit, in BigDecimal so decimal amounts stay exact:
                    // debit "1500.50" and credit "1000.25" give "QAR 500.25". A value that is not
                    // a plain number makes the BigDecimal constructor throw NumberFormatException.
                    feebal.setText("QAR " + (new BigDecimal(GroupAdminSingleTon.getFeeDebit())).subtract(new BigDecimal((GroupAdminSingleTon.getFeeCredit()))));
                } else {
                    feecredit.setText(context.getResources().getString(R.string.rupee) + " " + GroupAdminSingleTon.getFeeCredit());
                    feedebit.setText(context.getResources().getString(R.string.rupee) + " " + GroupAdminSingleTon.getFeeDebit());
                    feebal.setText(context.getResources().getString(R.string.rupee) + " " + (new BigDecimal(GroupAdminSingleTon.getFeeDebit())).subtract(new BigDecimal((GroupAdminSingleTon.getFeeCredit()))));
                }

            } else if (Navigationtype.equals("Transport")) {

                daterange.setText(Html.fromHtml(context.getString(R.string.transportsummarybetween) + " <br><b>" + Chnagedateformat(GroupAdminSingleTon.getSt_fromdate()) + " & " + Chnagedateformat(GroupAdminSingleTon.getSt_todate()) + "</b>"));
                viewdetail.setVisibility(View.VISIBLE);
                relativelayout.setVisibility(View.VISIBLE);
                // Transport uses the second table and fee uses the first. The third table is
                // hidden in both cases, so only one summary table is visible at a time.
                tablelayout.setVisibility(View.GONE);
                tablelayout2.setVisibility(View.VISIBLE);
                tablelayout3.setVisibility(View.GONE);
                if (schoolGroupId.equals("4")) {
                    transcredit.setText("QAR " + GroupAdminSingleTon.getTransportCredit());
                    transdebits.setText("QAR " + GroupAdminSingleTon.getTransportDebit());
                    transbal.setText("QAR " + (new BigDecimal(GroupAdminSingleTon.getTransportDebit())).subtract(new BigDecimal((GroupAdminSingleTon.getTransportCredit()))));

                } else {


                    transcredit.setText(context.getResources().getString(R.string.rupee) + " " + GroupAdminSingleTon.getTransportCredit());
                    transdebits.setText(context.getResources().getString(R.string.rupee) + " " + GroupAdminSingleTon.getTransportDebit());
                    // The same debit-minus-credit rule as the fee branch, applied to the transport
                    // totals.
                    transbal.setText(context.getResources().getString(R.string.rupee) + " " + (new BigDecimal(GroupAdminSingleTon.getTransportDebit())).subtract(new BigDecimal((GroupAdminSingleTon.getTransportCredit()))));
                }


            }
        } else {

            // Previously shown totals stay on screen when the new range returns no schools; only
            // the toast reports it.
            Toastmessage.toastMessage(FeeSummaryFragment.context, FeeSummaryFragment.context.getString(R.string.nodatainthisdaterange));
        }


    }

    /*
 -----------------change dateformate----------------------------------------------------------------------
  */
    private static String Chnagedateformat(String st_fromdate) {
        // Turns "dd-MM-yyyy" into "dd MMM, yyyy" using the default locale's month abbreviation. In
        // an English locale "5-3-" plus a year becomes "05 Mar, " plus the year. On a parse
        // failure the input string is returned unchanged.
        String inputPattern = "dd-MM-yyyy";
        String outputPattern = "dd MMM, yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
        Date date = null;
        try {
            date = inputFormat.parse(st_fromdate);
            st_fromdate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return st_fromdate;
    }


}
