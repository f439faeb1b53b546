/*
 * Shows one student's summary as four swipeable tabs (Profile, Result, Attendance, Fee), built
 * from a ViewPager and a TabLayout that are kept in step with each other. onCreate picks the
 * school id by login type, builds the pager, then reads the JSON payload and student id from the
 * launching intent. The payload is parsed and each section array is handed to SingleTon, where the
 * fragments created by the pager adapter can read it. The nested fragments and list adapters are
 * inner classes, so they read and write the activity's fields directly. Those fields (school id,
 * student id, permission, the menu switch and the parallel lists) are the state they all share.
 */
package com.valralix.schoolAdmin;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valralix.R;
import com.valralix.fragments.StudentProfileFragment;
import com.valralix.student.ChartActivity;
import com.valralix.student.PdfAlertAdapter;
import com.valralix.student.ResultAdapterGrades;
import com.valralix.student.ResultAdapterMarks;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Host activity for the tabbed student summary. Every inner class below reaches into this
 * instance's fields, so a field assigned here is visible to all of them.
 */
public class ShowStudentSumarry extends AppCompatActivity {

    /**
     * Pager adapter created in setDynamicFragmentToTabLayout. It supplies one fragment per tab
     * position.
     */
    StudentProfileViewPagerAdapter mAdapter;

    /**
     * Of these, onCreate assigns only studentid, from the intent extra "studentid". The result
     * fragment sends it with each result-PDF request.
     */
    String studentid, stuImageUrl, stuName, stuclass, stusection, stuadmission_id, stugender, stuaddress, stucontact, student_email, stubirth_date;

    private ViewPager viewPager;

    private TabLayout mTabLayout;

    private int[] tabs = {R.drawable.contacts, R.drawable.ratings, R.drawable.reportcard, R.drawable.expenses};
    String stuprofile;

    String st_logintype,stucast ,stuc_address,sturelegion,stucategory,sturoll_no,stuuser_id;
    String parent_first_name, parent_last_name, parent_contact, parent_email, parent_user_id,parent_image,mother_image,mother_email,mother_contact;
    String total_debit, total_credit, total_discount, total_balance,trans_total_debit, trans_total_credit, trans_total_discount, trans_total_balance;

    /**
     * Page count returned by getCount. It has to match the four tabs added in
     * setDynamicFragmentToTabLayout and the four cases in getItem; with 5, position 4 would reach
     * getItem's null return.
     */
    int Item = 4;
    /**
     * Assigned in onCreate only for login types "SCH" and "T", and null otherwise. The fee
     * fragment and both fee adapters call equals on it, so it must be set before those views are
     * built.
     */
    String schoolid;
    /**
     * Raw JSON payload taken from the intent extra "result". It stays "" when the intent has no
     * extras.
     */
    String result = "";
    /**
     * Action-bar switch shared by the result and fee fragments. Each onCreateOptionsMenu reassigns
     * it, so it always holds the switch from the most recently built menu.
     */
    Switch swtService;

    /**
     * Parallel lists: index i in each one describes the same exam. They are cleared on each parse
     * and handed together to ResultAdapterMarks and ResultAdapterGrades.
     */
    ArrayList<String> arraylist_exam_name = new ArrayList<String>();
    ArrayList<String> arraylist_total = new ArrayList<String>();
    ArrayList<String> arraylist_passing = new ArrayList<String>();
    ArrayList<String> arraylist_obtained = new ArrayList<String>();
    ArrayList<String> arraylist_percentage = new ArrayList<String>();
    ArrayList<String> arraylist_grade = new ArrayList<String>();


    /**
     * Chart series passed to ChartActivity.data just before ChartActivity is started.
     */
    ArrayList<String> arraylist_exam_nameChart = new ArrayList<String>();
    ArrayList<String> arraylist_totalChart = new ArrayList<String>();
    ArrayList<String> arraylist_passingChart = new ArrayList<String>();
    ArrayList<String> arraylist_obtainedChart = new ArrayList<String>();

    /**
     * Filled by getJsonPdfResponse, one entry per result PDF. The same index in path, declaration
     * date and result type belongs to one result.
     */
    ArrayList<String> arraylist_path = new ArrayList<String>();
    ArrayList<String> arraylist_declaration_date = new ArrayList<String>();
    ArrayList<String> arraylist_result_type = new ArrayList<String>();

    /**
     * Per-paper detail lists. They are passed to the result adapters alongside the per-exam lists
     * above.
     */
    ArrayList<String> arraylist_paper_name = new ArrayList<String>();
    ArrayList<String> arraylist_paper_date = new ArrayList<String>();
    ArrayList<String> arraylist_paper_marks = new ArrayList<String>();
    ArrayList<String> arraylist_paper_passing = new ArrayList<String>();
    ArrayList<String> arraylist_paper_obtained = new ArrayList<String>();
    ArrayList<String> arraylist_paper_grade = new ArrayList<String>();

    ArrayList<String> arraylist_footer = new ArrayList<String>();

    /**
     * hashmap_containsvalue2 is passed to both result adapters together with arraylist_footer.
     * Both maps are emptied on every parse.
     */
    HashMap<String, String> hashmap_containsvalue1 = new HashMap<String, String>();
    HashMap<String, String> hashmap_containsvalue2 = new HashMap<String, String>();


    RelativeLayout result_layout,ib_layout;;
    ListView ib_resultlist;
    ListView listViewmarkes, listViewgrade;
    TableLayout tablelayout_salebill, tablelayout_salebill_grades;

    ActionBar actionBar;
    /**
     * Permission text from SingleTon. It is searched for the substring "175_V" including its
     * surrounding double quotes, so only a quoted token such as an element of JSON array text
     * matches.
     */
    String permission = "";


    /**
     * Fee list views found in FeeDetailFragment. Each gets its own adapter.
     */
    ListView feelistview, trans_feelistview;

    /**
     * Regular-fee rows as parallel lists. FeeSummaryAdapter sizes itself from arraylist_slot_name
     * and reads every other list at the same index, so each must be at least as long as that one.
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
     * Transport-fee rows. TransportFeeSummaryAdapter sizes itself from trans_arraylist_slot_name
     * and indexes the others with the same position.
     */
    ArrayList<String> trans_arraylist_slot_name = new ArrayList<String>();
    ArrayList<String> trans_arraylist_totalfee = new ArrayList<String>();
    ArrayList<String> trans_arraylist_paidamount = new ArrayList<String>();
    ArrayList<String> trans_arraylist_discount = new ArrayList<String>();
    ArrayList<String> trans_arraylist_balance = new ArrayList<String>();
    ArrayList<String> trans_arraylist_duedate = new ArrayList<String>();





    // Defining ArrayList Variables for Expandable List View

    ArrayList<String> arraylist_month = new ArrayList<String>();
    /**
     * Per-month attendance totals, indexed the same way as arraylist_month. They go to the
     * expandable list adapter as group data.
     */
    ArrayList<String> arraylist_present = new ArrayList<String>();
    ArrayList<String> arraylist_absent = new ArrayList<String>();
    ArrayList<String> arraylist_leave = new ArrayList<String>();

    /**
     * Rebuilt from the multimaps each time ViewAttendanceFragment creates its view. Each is keyed
     * by month text.
     */
    HashMap<String, ArrayList<String>> hashmap_date;
    HashMap<String, ArrayList<String>> hashmap_present;
    HashMap<String, ArrayList<String>> hashmap_absent;
    HashMap<String, ArrayList<String>> hashmap_leave;

    /**
     * MultiValueMap keeps every value put under a key, so repeated puts for one month accumulate
     * into a collection. By default that collection is an ArrayList, which is what the casts in
     * ViewAttendanceFragment depend on.
     */
    MultiMap multiMap_attendance_Date = new MultiValueMap();
    MultiMap multiMap_attendance_Present = new MultiValueMap();
    MultiMap multiMap_attendance_Absent = new MultiValueMap();
    MultiMap multiMap_attendance_Leave = new MultiValueMap();

    //Defining ArrayList Variables for Activities
    ArrayList<String> arraylist_Color = new ArrayList<String>();
    /**
     * Activity-record lists. Cleared on each parse together with the rest.
     */
    ArrayList<String> arraylist_OnDated = new ArrayList<String>();
    ArrayList<String> arraylist_Serialno = new ArrayList<String>();
    ArrayList<String> arraylist_Events = new ArrayList<String>();
    ArrayList<String> arraylist_Competiton = new ArrayList<String>();
    ArrayList<String> arraylist_Rank = new ArrayList<String>();
    ArrayList<String> arraylist_Marks = new ArrayList<String>();
    ArrayList<String> arraylist_Coun_Color = new ArrayList<String>();

    //Defining ArrayList Variables for Counseling
    ArrayList<String> arraylist_Name = new ArrayList<String>();
    /**
     * Counselling lists. Cleared on each parse.
     */
    ArrayList<String> arraylist_Class_Name = new ArrayList<String>();
    ArrayList<String> arraylist_Issued = new ArrayList<String>();
    ArrayList<String> arraylist_Remark = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, which is why this
        // call comes first.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);

        // The login type stored in shared preferences under "logintype" decides where the school
        // id comes from.
        st_logintype = SingleTon.getshareprefrence(ShowStudentSumarry.this, "logintype");
        // The layout has to be set before studentSummaryView, because that method looks up the
        // pager and tab views by id.
        setContentView(R.layout.activity_studentsummary);

        /**
         * gettting school id
         */
        if (st_logintype.equals("SCH")) {
            // School-admin logins take the id from SchoolAdminSingleTon; teacher logins take it
            // from SingleTon.
            schoolid = SchoolAdminSingleTon.getSchoolid_Sadmin();
        } else if (st_logintype.equals("T")) {
            schoolid = SingleTon.getTeacherSchoolId();
        }


        // Builds the tabs and the pager adapter before the intent payload is read.
        studentSummaryView();

        /**
         * Setting toolbar on activity
         */
        actionBar = getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Colours the action bar from the bluestartcolor resource. The title comes from a string
        // resource.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bluestartcolor)));
        getSupportActionBar().setTitle(getString(R.string.studentsummary));

        /**
         * getting data from the launching intent
         */

        final Intent intent = getIntent();
        // When the activity is started without extras, nothing is parsed: result stays "" and
        // studentid stays null.
        if (intent.getExtras() != null) {
            result = intent.getStringExtra("result");
            studentid = intent.getStringExtra("studentid");
            // Stores the raw payload before parsing, so SingleTon holds it even if parsing stops
            // part way through.
            SingleTon.setResult(result);
            resultJsonparsing(result);
        }

    }

    private void studentSummaryView() {

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        // A limit of 5 covers all three pages besides the current one. Once the four fragments
        // exist they stay alive, and their views survive tab switches.
        viewPager.setOffscreenPageLimit(5);
        // Swipes move the selected tab through this listener, and taps move the pager through the
        // tab listener below. Together the two stay in sync in both directions.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tapped tab's position maps directly to the pager page, which relies on tabs
                // and pages having the same order.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The tabs are added only after both listeners are attached.
        setDynamicFragmentToTabLayout();
    }

    private void setDynamicFragmentToTabLayout() {

        // The order of these tabs must match the positions in
        // StudentProfileViewPagerAdapter.getItem: 0 Profile, 1 Result, 2 Attendance, 3 Fee.
        mTabLayout.addTab(mTabLayout.newTab().setText("Profile"));
        mTabLayout.addTab(mTabLayout.newTab().setText("Result"));
        mTabLayout.addTab(mTabLayout.newTab().setText("Attendance"));
        mTabLayout.addTab(mTabLayout.newTab().setText("Fee"));
        // FragmentPagerAdapter comes from androidx, so it needs the support fragment manager
        // rather than the platform one.
        mAdapter = new StudentProfileViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // The pager opens on the Profile page.
        viewPager.setCurrentItem(0);

    }

    /**
     * Maps each pager position to a new fragment instance.
     */
    public class StudentProfileViewPagerAdapter extends FragmentPagerAdapter {

        /**
         * FragmentPagerAdapter keeps the fragments it creates in the given manager and reattaches
         * them later. getItem is therefore called only when no fragment for that position exists
         * yet.
         */
        public StudentProfileViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position) {

            // The fully qualified names pick the classes in com.valralix.fragments, not the inner
            // classes of this activity that share their simple names. Positions must follow the
            // tab order set in setDynamicFragmentToTabLayout; any position past 3 yields null.
            switch (position) {
                case 0:
                    return new StudentProfileFragment();
                case 1:
                    return new com.valralix.fragments.StudentMarksDetailsFragment();
                case 2:
                    return new com.valralix.fragments.ViewAttendanceFragment();   //Attendance Students
                case 3:
                    return new com.valralix.fragments.FeeDetailFragment();
            }
            return null;

        }

        @Override
        public int getCount() {
            //  show nth tabs
            return Item;
        }
    }

    /**
     * methos to parsing get result api
     */
    private void resultJsonparsing(String result) {
        // Logs the whole payload at debug level.
        Log.d("result <><>", result);

        // Emptying every list first means a second parse replaces the earlier data instead of
        // appending to it.
        arraylist_exam_name.clear();
        arraylist_total.clear();
        arraylist_passing.clear();
        arraylist_obtained.clear();
        arraylist_percentage.clear();
        arraylist_grade.clear();
        arraylist_paper_name.clear();
        arraylist_paper_date.clear();
        arraylist_paper_marks.clear();
        arraylist_paper_passing.clear();
        arraylist_paper_obtained.clear();
        arraylist_paper_grade.clear();
        arraylist_footer.clear();
        hashmap_containsvalue1.clear();
        hashmap_containsvalue2.clear();
        arraylist_exam_nameChart.clear();
        arraylist_totalChart.clear();
        arraylist_passingChart.clear();
        arraylist_obtainedChart.clear();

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


        arraylist_month.clear();
        arraylist_present.clear();
        arraylist_absent.clear();
        arraylist_leave.clear();

        multiMap_attendance_Date.clear();
        multiMap_attendance_Present.clear();
        multiMap_attendance_Absent.clear();
        multiMap_attendance_Leave.clear();


        arraylist_Color.clear();
        arraylist_OnDated.clear();
        arraylist_Serialno.clear();
        arraylist_Events.clear();
        arraylist_Competiton.clear();
        arraylist_Rank.clear();
        arraylist_Marks.clear();
        arraylist_Coun_Color.clear();

        arraylist_Name.clear();
        arraylist_Class_Name.clear();
        arraylist_Issued.clear();
        arraylist_Remark.clear();

        // Sections are read one after another. A missing key throws JSONException and ends the
        // block, so only the sections read before it reach SingleTon. For example, if "fee data"
        // is absent, profile and Exam are stored, but the transport, attendance, activity and
        // counselling data are not.
        try {
            JSONObject jsonObject = new JSONObject(result);

            // "1" in "type" marks success. Any other value shows the server's "msg" text instead.
            if (jsonObject.getString("type").equals("1")) {

                // Each section array is passed to SingleTon as it stands. The key strings must
                // match the payload exactly, including spaces and spelling.
                SingleTon.profileData(jsonObject.getJSONArray("profile"));


                JSONArray jsonarrayexam = jsonObject.getJSONArray("Exam");
                SingleTon.setresultDetailData(jsonarrayexam);

                JSONArray feedata = jsonObject.getJSONArray("fee data");
                SingleTon.setfeeDetailData(feedata);

                JSONArray transportfeedata = jsonObject.getJSONArray("Transport fee data");
                SingleTon.setTransportfeeDetailData(transportfeedata);


                JSONArray attdata = jsonObject.getJSONArray("attendace");
                SingleTon.setAttendanceData(attdata);

                JSONArray activitiesdata = jsonObject.getJSONArray("activitydata");

                Log.i("ActivityJ <><", String.valueOf(activitiesdata));
                SingleTon.setActivitiesData(activitiesdata);

                JSONArray counsellingdata = jsonObject.getJSONArray("consdata");

                SingleTon.setCounsellingLettersData(counsellingdata);

            } else {
                Toastmessage.toastMessage(ShowStudentSumarry.this, jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            // Parse errors are only printed; the user sees no message.
            e.printStackTrace();
        }
    }


    /**
     * When the pager is not on Profile and the platform (android.app) fragment manager's back
     * stack is empty, back returns to Profile instead of leaving. For example, on the Fee tab the
     * first press goes to page 0 and the second press closes the activity.
     */
    @Override
    public void onBackPressed() {

        if (viewPager.getCurrentItem() > 0 )
        {
            // This back-stack count comes from getFragmentManager, the android.app manager, not
            // the support manager that holds the pager fragments.
            if( getFragmentManager().getBackStackEntryCount() > 0)
            {
                super.onBackPressed();
            }
            else {
                viewPager.setCurrentItem(0);
            }
        }
        else if (viewPager.getCurrentItem() == 0)
        {
            super.onBackPressed();
        }
    }


    /**
     * Any selected menu item closes the activity, not just the home/up button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The activity finishes before the superclass handles the item.
        finish();
        return super.onOptionsItemSelected(item);
    }


    /**
     * Shows the student's marks or grades tables, or, for users holding the "175_V" permission, a
     * list of result PDFs fetched from a web service.
     */
    public class StudentMarksDetailsFragment extends Fragment {

        TextView PassMarks, noresult;
        ImageView chart, pdf;
        View rootView;
        String PassingMarksView;
        String PassingMarksViewSchoolAdmin;
        String current_date;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // The inflated view is kept in rootView so the lookups below and the later menu
            // callbacks can use it.
            rootView = inflater.inflate(R.layout.fragment_result, container, false);

            // Writes the activity's shared permission field. onCreateOptionsMenu and
            // getJsonPdfResponse read it later.
            permission = SingleTon.getpermission();
            PassingMarksView = SingleTon.getStTeacher_resultpassingmarks();
            PassingMarksViewSchoolAdmin = SchoolAdminSingleTon.getPassingMarks_Sadmin();

            result_layout = (RelativeLayout) rootView.findViewById(R.id.result_layout);
            ib_layout = (RelativeLayout) rootView.findViewById(R.id.ib_layout);
            ib_resultlist = (ListView) rootView.findViewById(R.id.ib_resultlist);
            PassMarks = (TextView) rootView.findViewById(R.id.passing_marks);
            // This login type comes from SingleTon, whereas onCreate reads it from shared
            // preferences.
            String str = SingleTon.getLoginType();

            // The passing-marks label is shown only when the flag for the matching login type is
            // "Y". For any other login type the label keeps its layout visibility.
            if (str.equals("SCH")) {

                if (PassingMarksViewSchoolAdmin.equals("Y")) {
                    PassMarks.setVisibility(View.VISIBLE);
                } else {
                    PassMarks.setVisibility(View.GONE);

                }
            } else if (str.equals("T")) {

                if (PassingMarksView.equals("Y")) {
                    PassMarks.setVisibility(View.VISIBLE);
                } else {
                    PassMarks.setVisibility(View.GONE);
                }
            }

            // With "175_V" the marks tables are hidden, the PDF list is shown, and a PDF request
            // is sent straight away.
            if (permission.contains("\"175_V\"")) {
                result_layout.setVisibility(View.GONE);
                ib_layout.setVisibility(View.VISIBLE);
                String today = SingleTon.currentDate();
                // Converts SingleTon's dd-MM-yyyy date into yyyy-MM-dd form for the request.
                SimpleDateFormat spf = new SimpleDateFormat("dd-MM-yyyy");
                SimpleDateFormat spf2 = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // If parsing fails, current_date keeps its previous value (null on first use),
                    // and that value is still sent.
                    current_date = spf2.format(spf.parse(today));

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (InternetConnection.checkinternetconnection(getActivity())) {
                    // The request carries the student id, school id, converted date and the
                    // literal "ib-result". This fragment is passed along with them.
                    new HitJsonWebService(this, getString(R.string.tag_pdf_result_summary), studentid,schoolid,current_date,"ib-result").execute();

                } else {
                    Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));

                }
            } else {
                System.out.println("else");
                result_layout.setVisibility(View.VISIBLE);
                ib_layout.setVisibility(View.GONE);
            }

            listViewmarkes = (ListView) rootView.findViewById(R.id.listview_result);
            listViewgrade = (ListView) rootView.findViewById(R.id.listview_resultgrades);
            tablelayout_salebill = (TableLayout) rootView.findViewById(R.id.tablelayout_salebill);
            tablelayout_salebill_grades = (TableLayout) rootView.findViewById(R.id.tablelayout_salebill_grades);
            noresult = (TextView) rootView.findViewById(R.id.noresult);
            chart = (ImageView) rootView.findViewById(R.id.chartbutton);
            pdf = (ImageView) rootView.findViewById(R.id.pdfbutton);

            // The PDF button sends the same request as the "175_V" branch, whatever the
            // permission.
            pdf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("clicked");
                    System.out.println(SingleTon.currentDate());

                    String today = SingleTon.currentDate();
                    SimpleDateFormat spf = new SimpleDateFormat("dd-MM-yyyy");
                    SimpleDateFormat spf2 = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        current_date = spf2.format(spf.parse(today));

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (InternetConnection.checkinternetconnection(StudentMarksDetailsFragment.this.getActivity())) {
                        new HitJsonWebService(StudentMarksDetailsFragment.this, getString(R.string.tag_pdf_result_summary), studentid,schoolid,current_date,"ib-result").execute();

                    } else {
                        Toastmessage.toastMessage(StudentMarksDetailsFragment.this.getActivity(), getString(R.string.internetconnection));

                    }
                }
            });


            // Needed so the framework calls this fragment's onCreateOptionsMenu and
            // onPrepareOptionsMenu.
            setHasOptionsMenu(true);
            // The tables are filled only when at least one exam name is present. Otherwise only
            // the "no result" text is shown.
            if (arraylist_exam_name.size() != 0) {

                // Both adapters get the same shared lists. The switch only chooses which list view
                // and header table are visible.
                listViewmarkes.setAdapter(new ResultAdapterMarks(getActivity(), arraylist_exam_name, arraylist_total, arraylist_passing, arraylist_obtained, arraylist_percentage, arraylist_paper_name, arraylist_paper_date, arraylist_paper_marks, arraylist_paper_passing, arraylist_paper_obtained, hashmap_containsvalue2, arraylist_footer));
                listViewgrade.setAdapter(new ResultAdapterGrades(getActivity(), arraylist_exam_name, arraylist_grade, arraylist_paper_name, arraylist_paper_date, arraylist_paper_grade, hashmap_containsvalue2, arraylist_footer));

                chart.setVisibility(View.GONE);

                chart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The chart data is passed through ChartActivity's static setter, so it
                        // must be set before the activity starts.
                        ChartActivity.data(arraylist_exam_nameChart, arraylist_totalChart, arraylist_passingChart, arraylist_obtainedChart);
                        Intent intent = new Intent(getActivity(), ChartActivity.class);
                        getActivity().startActivity(intent);

                    }
                });

            } else {

                noresult.setVisibility(View.VISIBLE);
            }


            return rootView;
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            super.onCreateOptionsMenu(menu, inflater);

            // Inflates through the activity's menu inflater rather than the one passed in.
            getActivity().getMenuInflater().inflate(R.menu.menu_viewresultswitch, menu);


            MenuItem item = menu.findItem(R.id.switchss);

            View v = item.getActionView();
            // The switch lives inside the menu item's action view. Storing it in the shared field
            // lets onPrepareOptionsMenu reach it.
            swtService = (Switch) v.findViewById(R.id.switchAB);

            // In "175_V" mode there are no marks or grade tables to toggle, so the switch is
            // hidden.
            if (permission.contains("\"175_V\"")) {
                swtService.setVisibility(View.GONE);
            } else {
                swtService.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            return super.onOptionsItemSelected(item);
        }

        @Override
        public void onPrepareOptionsMenu(Menu menu) {
            super.onPrepareOptionsMenu(menu);
            // Checks the switch when the grade list is visible, so a rebuilt menu matches the
            // current table. The listener is attached only after this check.
            if (listViewgrade.getVisibility() == View.VISIBLE) {
                swtService.setChecked(true);
            }
            swtService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Checked shows the grade list and header; unchecked shows the marks list and
                    // header. Exactly one pair is visible after each toggle.
                    if (isChecked) {
                        listViewgrade.setVisibility(View.VISIBLE);
                        tablelayout_salebill_grades.setVisibility(View.VISIBLE);
                        listViewmarkes.setVisibility(View.GONE);
                        tablelayout_salebill.setVisibility(View.GONE);
                    } else {
                        listViewmarkes.setVisibility(View.VISIBLE);
                        tablelayout_salebill.setVisibility(View.VISIBLE);
                        listViewgrade.setVisibility(View.GONE);
                        tablelayout_salebill_grades.setVisibility(View.GONE);
                    }
                }
            });

        }

        /**
         * Parses the result-PDF response into three parallel lists. It shows them inline in
         * "175_V" mode and in a dialog otherwise; an empty list or a non-"1" type produces a
         * toast.
         */
        public void getJsonPdfResponse(String response) {

            // Clearing first keeps repeated requests from stacking duplicate entries.
            arraylist_declaration_date.clear();
            arraylist_result_type.clear();
            arraylist_path.clear();
            Log.e("result response===> ", response);

            try {
                JSONObject jsnobject = new JSONObject(response);
                if (jsnobject.getString("type").equals("1")) {

                    JSONArray jsarray = jsnobject.getJSONArray("student");
                    for (int i = 0; i < jsarray.length(); i++) {
                        // Each array element is turned back into text and parsed again as its own
                        // object. Missing "path", "declaration_date" or "result_type" throws and
                        // stops the loop.
                        JSONObject jb = new JSONObject(jsarray.get(i).toString());
                        String path = jb.getString("path");
                        String declaration_date = jb.getString("declaration_date");
                        String result_type = jb.getString("result_type");

                        arraylist_path.add(path);
                        arraylist_declaration_date.add(declaration_date);
                        arraylist_result_type.add(result_type);
                    }
                    // "175_V" users get the list inside the fragment; everyone else gets a modal
                    // dialog.
                    if (permission.contains("\"175_V\"")) {

                        if (arraylist_result_type.size() > 0) {
                            PdfAlertAdapter resultAdapter = new PdfAlertAdapter(getActivity(), arraylist_declaration_date, arraylist_path, arraylist_result_type);
                            ib_resultlist.setAdapter(resultAdapter);
                        } else {
                            Toastmessage.toastMessage(getActivity(), "No Results Declared!");
                        }
                    } else {
                        if (arraylist_result_type.size() > 0) {
                            // The dialog gets an empty FrameLayout as its view, and the details
                            // layout is inflated into that frame, so the list sits in the dialog
                            // body.
                            AlertDialog.Builder localBuilder = new AlertDialog.Builder(getActivity()).setTitle("View Result");
                            FrameLayout localFrameLayout = new FrameLayout(getActivity());
                            localBuilder.setView(localFrameLayout);
                            final AlertDialog localDialogz = localBuilder.create();
                            LayoutInflater localLayoutInflater1 = localDialogz.getLayoutInflater();
                            View view = localLayoutInflater1.inflate(R.layout.view_absent_details, localFrameLayout);

                            // The OK footer is inflated separately and added as a list footer, so
                            // it scrolls with the rows.
                            View footerView = getActivity().getLayoutInflater().inflate(R.layout.footer_alertbutton, null);
                            ListView localListview = (ListView) view.findViewById(R.id.listview_details);
                            Button button = (Button) footerView.findViewById(R.id.button_ok);

                            // The footer is added before setAdapter, which older Android releases
                            // require for ListView footers.
                            localListview.addFooterView(footerView);
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    localDialogz.dismiss();
                                }
                            });
                            PdfAlertAdapter adapter = new PdfAlertAdapter(getActivity(), arraylist_declaration_date, arraylist_path, arraylist_result_type);
                            localListview.setAdapter(adapter);
                            localDialogz.show();
                        } else {
                            Toastmessage.toastMessage(getActivity(), getResources().getString(R.string.noresults));
                        }
                    }
                } else {
                    Toastmessage.toastMessage(getActivity(), getResources().getString(R.string.noresults));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Regroups the month-keyed attendance multimaps into plain maps and shows them in an
     * expandable list with one group per month.
     */
    public class ViewAttendanceFragment extends Fragment {

        ExpandableListView explistview;
        Set<String> keys_month;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            rootView = inflater.inflate(R.layout.fragment_schooladmin_attendancesummary, container, false);

            explistview = (ExpandableListView) rootView.findViewById(R.id.expandableListviewattendance);


            // The maps are recreated each time the view is built, so no entries from an earlier
            // build remain.
            hashmap_date = new HashMap<String, ArrayList<String>>();
            hashmap_present = new HashMap<String, ArrayList<String>>();
            hashmap_leave = new HashMap<String, ArrayList<String>>();
            hashmap_absent = new HashMap<String, ArrayList<String>>();

            keys_month = multiMap_attendance_Date.keySet();

            for (int i = 0; i < arraylist_month.size(); i++) {

                // For each month in arraylist_month, the multimap collection for that key is
                // stored under the same month text. A month with no stored values maps to null.
                hashmap_date.put(arraylist_month.get(i).toString(), (ArrayList<String>) multiMap_attendance_Date.get(arraylist_month.get(i)));

                hashmap_present.put(arraylist_month.get(i).toString(), (ArrayList<String>) multiMap_attendance_Present.get(arraylist_month.get(i)));
                hashmap_leave.put(arraylist_month.get(i).toString(), (ArrayList<String>) multiMap_attendance_Leave.get(arraylist_month.get(i)));
                hashmap_absent.put(arraylist_month.get(i).toString(), (ArrayList<String>) multiMap_attendance_Absent.get(arraylist_month.get(i)));

            }


            // The adapter receives the month list, the per-month totals and the four maps, all
            // keyed by the same month strings.
            listAdapter = new ExpandableListAdapter(getActivity(), arraylist_month, arraylist_present, arraylist_absent, arraylist_leave, hashmap_date, hashmap_present, hashmap_leave, hashmap_absent);
            explistview.setAdapter(listAdapter);


            // keep only one month expanded at a time
            explistview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                // Starts at -1 because no group is expanded yet. Expanding group 2 stores 2;
                // expanding group 5 then collapses 2 and stores 5.
                int previousGroup = -1;

                @Override
                public void onGroupExpand(int groupPosition) {
                    // Re-expanding the same group skips the collapse, so it stays open.
                    if (groupPosition != previousGroup)
                        explistview.collapseGroup(previousGroup);
                    previousGroup = groupPosition;
                }
            });
            return rootView;
        }

        ExpandableListAdapter listAdapter;
        View rootView;
    }

    /**
     * Shows regular and transport fee totals with a row per fee slot. The action-bar switch
     * toggles which of the two sections is visible.
     */
    public class FeeDetailFragment extends Fragment {

        View rootView;
        RelativeLayout fee, transport;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            rootView = inflater.inflate(R.layout.fragment_schooladmin_feedetail, container, false);

            setHasOptionsMenu(true);

            // These are local lookups; only the list views and the two sections are kept in fields
            // for later use.
            TextView totaldebit = (TextView) rootView.findViewById(R.id.totaldebit);
            TextView totalcredits = (TextView) rootView.findViewById(R.id.totalcredits);
            TextView totaldiscount = (TextView) rootView.findViewById(R.id.totaldiscount);
            TextView totalbalance = (TextView) rootView.findViewById(R.id.totalbalance);


            TextView trans_totaldebit = (TextView) rootView.findViewById(R.id.trans_totaldebit);
            TextView trans_totalcredits = (TextView) rootView.findViewById(R.id.trans_totalcredits);
            TextView trans_totaldiscount = (TextView) rootView.findViewById(R.id.trans_totaldiscount);
            TextView trans_totalbalance = (TextView) rootView.findViewById(R.id.trans_totalbalance);


            feelistview = (ListView) rootView.findViewById(R.id.feelistview);

            trans_feelistview = (ListView) rootView.findViewById(R.id.trans_feelistview);

            fee = (RelativeLayout) rootView.findViewById(R.id.fee);

            transport = (RelativeLayout) rootView.findViewById(R.id.trans);


            // School id "211" gets a "QAR " text prefix with a space. Any other id gets the rupee
            // string resource with nothing between it and the amount, so total_debit "500" shows
            // as "QAR 500" in the first case.
            if (schoolid.equals("211")) {
                totaldebit.setText("QAR" + " " + total_debit);
                totalcredits.setText("QAR" + " " + total_credit);
                totaldiscount.setText("QAR" + " " + total_discount);
                totalbalance.setText("QAR" + " " + total_balance);

            } else {
                totaldebit.setText(getResources().getString(R.string.rupee) + total_debit);
                totalcredits.setText(getResources().getString(R.string.rupee) + total_credit);
                totaldiscount.setText(getResources().getString(R.string.rupee) + total_discount);
                totalbalance.setText(getResources().getString(R.string.rupee) + total_balance);
            }
            // The adapter reads the activity's regular-fee lists directly.
            feelistview.setAdapter(new FeeSummaryAdapter());

            if (schoolid.equals("211")) {
                trans_totaldebit.setText("QAR" + " " + trans_total_debit);
                trans_totalcredits.setText("QAR" + " " + trans_total_credit);
                trans_totaldiscount.setText("QAR" + " " + trans_total_discount);
                trans_totalbalance.setText("QAR" + " " + trans_total_balance);

            } else {
                trans_totaldebit.setText(getResources().getString(R.string.rupee) + trans_total_debit);
                trans_totalcredits.setText(getResources().getString(R.string.rupee) + trans_total_credit);
                trans_totaldiscount.setText(getResources().getString(R.string.rupee) + trans_total_discount);
                trans_totalbalance.setText(getResources().getString(R.string.rupee) + trans_total_balance);
            }
            // Same layout and currency rule as the regular fee, but it reads the trans_ fields and
            // lists.
            trans_feelistview.setAdapter(new TransportFeeSummaryAdapter());

            return rootView;
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            super.onCreateOptionsMenu(menu, inflater);
            getActivity().getMenuInflater().inflate(R.menu.menu_viewresultswitch, menu);

            MenuItem item = menu.findItem(R.id.switchss);

            View v = item.getActionView();
            // The switch comes from this fragment's action view and replaces whichever switch the
            // shared field held before.
            swtService = (Switch) v.findViewById(R.id.switchAB);

            // The switch labels are set to "F" and "T".
            swtService.setTextOff("F");
            swtService.setTextOn("T");

        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            return super.onOptionsItemSelected(item);
        }

        @Override
        public void onPrepareOptionsMenu(Menu menu) {
            super.onPrepareOptionsMenu(menu);

            // The switch is checked when the transport section is showing. Checking it shows
            // transport and hides the regular fee section; unchecking reverses that.
            if (transport.getVisibility() == View.VISIBLE) {
                swtService.setChecked(true);
            }
            swtService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {
                        transport.setVisibility(View.VISIBLE);
                        fee.setVisibility(View.GONE);
                    } else {
                        fee.setVisibility(View.VISIBLE);
                        transport.setVisibility(View.GONE);

                    }
                }
            });

        }

    }

    /**
     * List adapter for regular-fee slots. As an inner class it calls the activity's
     * getSystemService and getResources.
     */
    public class FeeSummaryAdapter extends BaseAdapter {

        TextView slotname, date, totalfee, paidamount, discount, balance, LateFine, ReAdmissionFine;

        @Override
        public int getCount() {
            // The row count comes only from the slot-name list. Every other list read in getView
            // must have at least this many entries.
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
        public View getView(final int i, View view, ViewGroup viewGroup) {

            // A recycled row view is reused. The child views are looked up again on every call,
            // and the fields end up holding only the last row's views.
            if (view == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = vi.inflate(R.layout.adapter_schooladmin_feesummary, null);

            }

            slotname = (TextView) view.findViewById(R.id.slotname);
            date = (TextView) view.findViewById(R.id.date);

            totalfee = (TextView) view.findViewById(R.id.totalfee);
            paidamount = (TextView) view.findViewById(R.id.paidamount);
            discount = (TextView) view.findViewById(R.id.discount);
            balance = (TextView) view.findViewById(R.id.balance);

            LateFine = (TextView) view.findViewById(R.id.latefee_fine);
            ReAdmissionFine = (TextView) view.findViewById(R.id.readmission_fine);

            // Slot name and due date are shown without a currency prefix.
            slotname.setText(arraylist_slot_name.get(i));
            date.setText(arraylist_duedate.get(i));

            // Same currency rule as the totals in FeeDetailFragment.
            if (schoolid.equals("211")) {
                totalfee.setText("QAR" + " " + arraylist_totalfee.get(i));
                paidamount.setText("QAR" + " " + arraylist_paidamount.get(i));
                discount.setText("QAR" + " " + arraylist_discount.get(i));
                LateFine.setText("QAR" + arraylist_lateFine.get(i));
                ReAdmissionFine.setText("QAR" + arraylist_readmissionFine.get(i));
                balance.setText("QAR" + " " + arraylist_balance.get(i));

            } else {
                totalfee.setText(getResources().getString(R.string.rupee) + arraylist_totalfee.get(i));
                paidamount.setText(getResources().getString(R.string.rupee) + arraylist_paidamount.get(i));
                discount.setText(getResources().getString(R.string.rupee) + arraylist_discount.get(i));
                LateFine.setText(getResources().getString(R.string.rupee) + arraylist_lateFine.get(i));
                ReAdmissionFine.setText(getResources().getString(R.string.rupee) + arraylist_readmissionFine.get(i));
                balance.setText(getResources().getString(R.string.rupee) + arraylist_balance.get(i));
            }


            return view;
        }

    }

    /**
     * List adapter for transport-fee slots, using the same row layout as the regular-fee adapter.
     */
    public class TransportFeeSummaryAdapter extends BaseAdapter {

        TextView slotname, date, totalfee, paidamount, discount, balance, LateFine, ReAdmissionFine;

        @Override
        public int getCount() {
            // The row count comes from trans_arraylist_slot_name, and every list read in getView
            // is indexed with the same position.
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
        public View getView(final int i, View view, ViewGroup viewGroup) {

            // The row layout is inflated only when there is no recycled view to reuse.
            if (view == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = vi.inflate(R.layout.adapter_schooladmin_feesummary, null);

            }

            slotname = (TextView) view.findViewById(R.id.slotname);
            date = (TextView) view.findViewById(R.id.date);

            totalfee = (TextView) view.findViewById(R.id.totalfee);
            paidamount = (TextView) view.findViewById(R.id.paidamount);
            discount = (TextView) view.findViewById(R.id.discount);
            balance = (TextView) view.findViewById(R.id.balance);

            LateFine = (TextView) view.findViewById(R.id.latefee_fine);
            ReAdmissionFine = (TextView) view.findViewById(R.id.readmission_fine);

            slotname.setText(trans_arraylist_slot_name.get(i));
            date.setText(trans_arraylist_duedate.get(i));

            // The same "211" currency rule as the other fee views.
            if (schoolid.equals("211")) {
                totalfee.setText("QAR" + " " + trans_arraylist_totalfee.get(i));
                paidamount.setText("QAR" + " " + trans_arraylist_paidamount.get(i));
                discount.setText("QAR" + " " + trans_arraylist_discount.get(i));
                LateFine.setText("QAR" + arraylist_lateFine.get(i));
                ReAdmissionFine.setText("QAR" + arraylist_readmissionFine.get(i));
                balance.setText("QAR" + " " + trans_arraylist_balance.get(i));

            } else {
                totalfee.setText(getResources().getString(R.string.rupee) + trans_arraylist_totalfee.get(i));
                paidamount.setText(getResources().getString(R.string.rupee) + trans_arraylist_paidamount.get(i));
                discount.setText(getResources().getString(R.string.rupee) + trans_arraylist_discount.get(i));
                LateFine.setText(getResources().getString(R.string.rupee) + arraylist_lateFine.get(i));
                ReAdmissionFine.setText(getResources().getString(R.string.rupee) + arraylist_readmissionFine.get(i));
                balance.setText(getResources().getString(R.string.rupee) + trans_arraylist_balance.get(i));
            }


            return view;
        }

    }

}
