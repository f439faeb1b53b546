/*
 * Hosts the parent-side screens behind a navigation drawer. onCreate reads the permission string
 * and the selected-student values from SingleTon and ParentSingleTon, and adds drawer entries in a
 * fixed order to two lists kept in step: navDrawerItems feeds the adapter and draweritem holds the
 * same titles. It then shows the first entry. A drawer tap passes the tapped title to displayView,
 * which finds the title's index in the resource array and then swaps a fragment into
 * frame_container, starts a web request, or asks to confirm logout. Static fields keep the drawer
 * views and intent values so static helpers can reach them, and onResume swaps the content when
 * MyFirebaseMessagingService.finalTag names a screen.
 */
package com.valralix.parents;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.RenvoRia.MyFirebaseMessagingService;
import com.valralix.CalendarViewFragment;
import com.valralix.DashboardView;
import com.valralix.NotifcationActvity;
import com.valralix.PhotogalleryFragment;
import com.valralix.R;
import com.valralix.SentMessageFragment;
import com.valralix.SplashActivity;
import com.valralix.WebViewAllActivity;
import com.valralix.slidingmenu.adapter.NavDrawerListAdapter;
import com.valralix.slidingmenu.model.NavDrawerItem;
import com.valralix.student.ChangePasswordfragment;
import com.valralix.student.CompleteTimetableFragment;
import com.valralix.student.DateSheetFragment;
import com.valralix.student.LibraryFragment;
import com.valralix.teacher.ViewSelfGatePassDetails;
import com.utility.HitJsonWebService;
import com.utility.ImageCallBack;
import com.utility.ImageUtils;
import com.utility.SingleTon;
import com.utility.Toastmessage;
import com.utility.clearLogouttask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentsActivity extends FragmentActivity {
    /**
     * Static and reassigned on every onCreate, so the static helpers act on the most recently
     * created instance and must not run before any onCreate has set these views.
     */
    private static DrawerLayout mDrawerLayout;
    private static ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Title shown while the drawer is open; onCreate captures it from the activity title.
     */
    private CharSequence mDrawerTitle;
    /**
     * Title of the current screen; the drawer toggle restores it when the drawer closes.
     */
    private CharSequence mTitle;
    // nav drawer title
    private String[] navMenuTitles;
    // nav drawer icons from resources
    private TypedArray navMenuIcons;
    /**
     * Static so changeprofielImage can rebuild the adapter without an instance.
     */
    private static NavDrawerListAdapter adapter;
    private static ArrayList<NavDrawerItem> navDrawerItems;
    /**
     * The most recently created instance, used by changeprofielImage to build its adapter.
     */
    static Context context;
    /**
     * Holds the drawer titles in the same order as navDrawerItems, so the clicked list position
     * indexes straight into it; every add to one list is paired with an add to the other.
     */
    ArrayList<String> draweritem = new ArrayList<String>();
    /**
     * Ids from the launching intent. They are static, so they outlive this instance: a later
     * onCreate whose intent has no extras keeps these values until setClassSectionIdnull or
     * setSchoolStudentIDnull clears them.
     */
    static String student_id = "";
    static String Schoolid = "";
    static String class_id = "";
    static String section_id = "";
    static String notifcationfiontype = "";
    /**
     * TempDeactivate picks the menu set in onCreate: "N" builds the permission-gated menu and "Y"
     * offers at most the fee entry.
     */
    String selectedClass_id, TempDeactivate;
    String ParentSchoolid = "";
    String st_deviceId = "";
    String ParentStudentid = "";
    /**
     * Permission string searched for quoted tokens. The quotes are part of each search:
     * contains("8_V") would also match text holding "398_V", but "\"8_V\"" does not match
     * "\"398_V\"".
     */
    String permsssion = SingleTon.getpermission();


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView; the platform rejects the
        // request once content has been added.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);

        setContentView(R.layout.activity_parents);
        // Read before the menu is built, because the branch at "N"/"Y" depends on it.
        TempDeactivate = ParentSingleTon.getSelectedTempDeactivate();
        System.out.println("chk here <>< parent login 2111" + SingleTon.getshareprefrence(getApplicationContext(), "deviceid"));


        // On failure the value from the field initializer is kept.
        try {
            permsssion = SingleTon.getpermission();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Session ids; inside the "N" branch with "8_V" present they are later replaced by the
            // ParentSingleTon selection, and the school id is then read again for the report-card
            // check.
            ParentSchoolid = SingleTon.getSchoolIdSession();
            ParentStudentid = SingleTon.getStudentIdSession();
        } catch (Exception e) {
            e.printStackTrace();
        }

        context = this;
        mTitle = mDrawerTitle = getTitle();
        // Stored token, or "" when absent; here it is only logged.
        SharedPreferences sharedPreferences = getSharedPreferences("TokenSavedInstalledTime", MODE_PRIVATE);
        st_deviceId = sharedPreferences.getString("refreshedToken", "");
        System.out.println("refreshedToken Signinactivity" + st_deviceId);
        System.out.println("chk here <>< parent login 3333" + SingleTon.getshareprefrence(getApplicationContext(), st_deviceId));

        Intent in = getIntent();
        // Extras are present when this screen is opened with notification data. Each missing extra
        // becomes "", so the later equals("") checks never meet null.
        if (in.getExtras() != null) {
            notifcationfiontype = in.getStringExtra("notifcationfiontype");
            System.out.println(" chek notifcation in parent llogin" + notifcationfiontype);
            if (notifcationfiontype == null) {
                notifcationfiontype = "";
            }
            student_id = in.getStringExtra("student_id");
            Schoolid = in.getStringExtra("Schoolid");
            class_id = in.getStringExtra("class_id");
            section_id = in.getStringExtra("section_id");

            if (student_id == null) {
                student_id = "";
            }
            if (Schoolid == null) {
                Schoolid = "";
            }
            if (class_id == null) {
                class_id = "";
            }
            if (section_id == null) {
                section_id = "";
            }
        }
        try {
            // load slide menu items
            navMenuTitles = getResources().getStringArray(R.array.parent_nav_drawer_items);
            // nav drawer icons from resources
            navMenuIcons = getResources().obtainTypedArray(R.array.parent_nav_drawer_icons);
            mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            mDrawerList = (ListView) findViewById(R.id.list_slidermenu);

            // A new list on every onCreate, which the static adapter and changeprofielImage then
            // share.
            navDrawerItems = new ArrayList<NavDrawerItem>();
            // adding nav drawer items to array
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1)));//for dashboard

            draweritem.add(navMenuTitles[0]);

            // A TempDeactivate value other than "N" or "Y" matches neither branch, so the menu
            // then holds only the dashboard, the entries gated further down, change password and
            // logout.
            if (TempDeactivate.equals("N")) {
                if (permsssion.contains("\"73_V\"")) {
                    navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons.getResourceId(1, -1)));
                    draweritem.add(navMenuTitles[1]);
                }
                // This token gates the whole block of entries from index 2 up to 18; without it,
                // only 1 (if "73_V") and possibly 11 come from the "N" branch.
                if (permsssion.contains("\"8_V\"")) {
                    navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons.getResourceId(2, -1)));
                    draweritem.add(navMenuTitles[2]);
                    navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons.getResourceId(3, -1)));
                    draweritem.add(navMenuTitles[3]);
                    // Entries 4 and 6 appear only when the reply-to-admin flag is true, so the
                    // drawer positions of all later entries shift by up to two.
                    if (ParentSingleTon.getSelectedreplytoadmin()) {
                        navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], navMenuIcons.getResourceId(4, -1)));
                        draweritem.add(navMenuTitles[4]);
                    }
                    navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(5, -1)));
                    draweritem.add(navMenuTitles[5]);
                    if (ParentSingleTon.getSelectedreplytoadmin()) {
                        navDrawerItems.add(new NavDrawerItem(navMenuTitles[6], navMenuIcons.getResourceId(6, -1)));
                        draweritem.add(navMenuTitles[6]);
                    }
                    if (permsssion.contains("\"354_V\"")) {
                        navDrawerItems.add(new NavDrawerItem(navMenuTitles[7], navMenuIcons.getResourceId(7, -1)));
                        draweritem.add(navMenuTitles[7]);
                    }
                    navDrawerItems.add(new NavDrawerItem(navMenuTitles[8], navMenuIcons.getResourceId(8, -1)));
                    draweritem.add(navMenuTitles[8]);
                    navDrawerItems.add(new NavDrawerItem(navMenuTitles[9], navMenuIcons.getResourceId(9, -1)));
                    draweritem.add(navMenuTitles[9]);
                    navDrawerItems.add(new NavDrawerItem(navMenuTitles[10], navMenuIcons.getResourceId(10, -1)));
                    draweritem.add(navMenuTitles[10]);

                    if (permsssion.contains("\"398_V\"")) {
                        // Index 12 comes after 10 and 11 is added later, so drawer order differs
                        // from resource order; this is why displayView matches by title and not by
                        // position.
                        navDrawerItems.add(new NavDrawerItem(navMenuTitles[12], navMenuIcons.getResourceId(12, -1)));
                        draweritem.add(navMenuTitles[12]);
                    }
                    navDrawerItems.add(new NavDrawerItem(navMenuTitles[13], navMenuIcons.getResourceId(13, -1)));
                    draweritem.add(navMenuTitles[13]);
                    navDrawerItems.add(new NavDrawerItem(navMenuTitles[14], navMenuIcons.getResourceId(14, -1)));
                    draweritem.add(navMenuTitles[14]);

                    if (permsssion.contains("\"381_V\""))
                    {
                        navDrawerItems.add(new NavDrawerItem(navMenuTitles[15], navMenuIcons.getResourceId(15, -1)));
                        draweritem.add(navMenuTitles[15]);
                        navDrawerItems.add(new NavDrawerItem(navMenuTitles[16], navMenuIcons.getResourceId(16, -1)));
                        draweritem.add(navMenuTitles[16]);
                    }


                    System.out.println("chk parentschoolid >>>" + ParentSchoolid + "<1>" + SingleTon.getSchoolIdSession() + "<2>" + ParentSingleTon.getSelectedSchoolid());

                    // From here on the school and student ids come from ParentSingleTon rather
                    // than the session values read earlier.
                    ParentSchoolid = new String();
                    ParentStudentid = new String();
                    ParentSchoolid = ParentSingleTon.getSelectedSchoolid();
                    ParentStudentid = ParentSingleTon.getSelectedStudentid();
                    // contains is a substring test, so any school id holding these digits anywhere
                    // matches, not only an exact id.
                    if (ParentSchoolid.contains("251"))
                    {
                        navDrawerItems.add(new NavDrawerItem(navMenuTitles[17], navMenuIcons.getResourceId(17, -1)));
                        draweritem.add(navMenuTitles[17]);
                    }
                    if (permsssion.contains("\"435_V\""))
                    {
                        navDrawerItems.add(new NavDrawerItem(navMenuTitles[18], navMenuIcons.getResourceId(18, -1)));
                        draweritem.add(navMenuTitles[18]);
                    }
                }


                // The fee entry (index 11) is shown when this token is absent. It is added after
                // the gated block in "N" and on its own in "Y".
                if (!permsssion.contains("\"378_V\"")) {
                    navDrawerItems.add(new NavDrawerItem(navMenuTitles[11], navMenuIcons.getResourceId(11, -1)));
                    draweritem.add(navMenuTitles[11]);
                }
            } else if (TempDeactivate.equals("Y")) {
                if (!permsssion.contains("\"378_V\"")) {
                    navDrawerItems.add(new NavDrawerItem(navMenuTitles[11], navMenuIcons.getResourceId(11, -1)));
                    draweritem.add(navMenuTitles[11]);
                }
            }

            // Entries 19 and 20 do not depend on TempDeactivate; 20 also needs a non-empty
            // live-class value for the selected student.
            if (permsssion.contains("\"367_V\"")) {
                navDrawerItems.add(new NavDrawerItem(navMenuTitles[19], navMenuIcons.getResourceId(19, -1)));
                draweritem.add(navMenuTitles[19]);
            }

            if (permsssion.contains("\"497_V\"") && !ParentSingleTon.getSelectedStuLiveClass().equals("")) {
                navDrawerItems.add(new NavDrawerItem(navMenuTitles[20], navMenuIcons.getResourceId(20, -1)));
                draweritem.add(navMenuTitles[20]);
            }

            selectedClass_id = ParentSingleTon.getSelectedClassid();
            // The report-card entry appears only for this exact school id and a class id in the
            // listed set, for example class "5" matches but "9" does not.
            if (ParentSchoolid.equals("6593") && (selectedClass_id.equals("2") || selectedClass_id.equals("3") || selectedClass_id.equals("4") || selectedClass_id.equals("5") || selectedClass_id.equals("6") || selectedClass_id.equals("7") || selectedClass_id.equals("8") || selectedClass_id.equals("18") || selectedClass_id.equals("19"))) {
                navDrawerItems.add(new NavDrawerItem(navMenuTitles[21], navMenuIcons.getResourceId(21, -1)));//ReportCard
                draweritem.add(navMenuTitles[21]);
            }
            // Change password and logout are always the last two entries, whatever the
            // permissions.
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[22], navMenuIcons.getResourceId(22, -1)));//change password
            draweritem.add(navMenuTitles[22]);
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[23], navMenuIcons.getResourceId(23, -1)));//logout
            draweritem.add(navMenuTitles[23]);


            // Hands the first title to NavDrawerItem through a static setter.
            NavDrawerItem.setDrawerFirstItem(draweritem.get(0));

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Recycle the typed array
        navMenuIcons.recycle();

        // The listener maps the clicked position through draweritem, which stays aligned with the
        // adapter's list.
        mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

        // setting the nav drawer list adapter
        adapter = new NavDrawerListAdapter(getApplicationContext(), navDrawerItems, "parent");
        mDrawerList.setAdapter(adapter);

        // enabling action bar app icon and behaving it as toggle button
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);

        //set gradient action bar
        Drawable header_background = getResources().getDrawable(R.drawable.header_background);
        getActionBar().setBackgroundDrawable(header_background);

        // On open and close the toggle swaps the action bar title between mDrawerTitle and mTitle
        // and rebuilds the options menu.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.string.app_name, // nav drawer open - description for accessibility
                R.string.app_name // nav drawer close - description for accessibility
        ) {
            public void onDrawerClosed(View view) {
                getActionBar().setTitle(mTitle);
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                getActionBar().setTitle(mDrawerTitle);
                invalidateOptionsMenu();
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // Only on a fresh start; after recreation the fragment manager restores the screen that
        // was shown.
        if (savedInstanceState == null) {
            // on first time display view for first nav item
            displayView(draweritem.get(0), 0);
        }


        // A launch with a notification type forwards it to NotifcationActvity. Ids go in pairs:
        // the student and school ids only when Schoolid is non-empty, and the section and class
        // ids only when section_id is non-empty.
        if (savedInstanceState == null && !notifcationfiontype.equals("")) {
            Intent intent = new Intent(ParentsActivity.this, NotifcationActvity.class);
            intent.putExtra("notifcationfiontype", notifcationfiontype);

            if (!Schoolid.equals("")) {
                intent.putExtra("student_id", student_id);
                intent.putExtra("Schoolid", Schoolid);
            }
            if (!section_id.equals("")) {
                intent.putExtra("section_id", section_id);
                intent.putExtra("class_id", class_id);
            }
            startActivity(intent);


        }
        // Cleared because the field is static, so a later onCreate without that extra does not
        // open the notification screen again.
        notifcationfiontype = "";


        // This listener is added alongside the toggle set above, so both receive drawer open and
        // close events.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Respond when the drawer's position changes

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Respond when the drawer is opened
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Respond when the drawer is closed

            }

            @Override
            public void onDrawerStateChanged(int newState) {
                // Respond when the drawer motion state changes
            }
        });

    }

    /**
     * Slide menu item click listener
     */
    private class SlideMenuClickListener implements
            ListView.OnItemClickListener {
        /**
         * Pops one back-stack entry first, such as the notice screen that onResume pushes with
         * addToBackStack, so the new screen does not stack on it.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // display view for selected nav drawer item
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStack();
            }
            String title = draweritem.get(position);
            displayView(title, position);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // toggle nav drawer on selecting action bar app icon/title
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        // Handle action bar actions click
        switch (item.getItemId()) {

            default:
                return false;
        }
    }

    /**
     * Diplaying fragment view for selected nav drawer list item
     */
    private void displayView(String title, int position) {
        // update the main content by replacing fragments
        Fragment fragment = null;

        // Maps the title back to its index in navMenuTitles. Each check runs on its own, so if two
        // titles were equal the later index would win. A title matching none stays 999, which
        // falls to the default case and leaves fragment null.
        int nevtem;
        if (title.equals(navMenuTitles[0])) {
            nevtem = 0;
        } else nevtem = 999;


        if (title.equals(navMenuTitles[1])) {
            nevtem = 1;
        }
        if (title.equals(navMenuTitles[2])) {
            nevtem = 2;
        }
        if (title.equals(navMenuTitles[3])) {
            nevtem = 3;
        }
        if (title.equals(navMenuTitles[4])) {
            nevtem = 4;
        }
        if (title.equals(navMenuTitles[5])) {
            nevtem = 5;
        }
        if (title.equals(navMenuTitles[6])) {
            nevtem = 6;
        }
        if (title.equals(navMenuTitles[7])) {
            nevtem = 7;
        }
        if (title.equals(navMenuTitles[8])) {
            nevtem = 8;
        }
        if (title.equals(navMenuTitles[9])) {
            nevtem = 9;
        }
        if (title.equals(navMenuTitles[10])) {
            nevtem = 10;
        }
        if (title.equals(navMenuTitles[11])) {
            nevtem = 11;
        }
        if (title.equals(navMenuTitles[12])) {
            nevtem = 12;
        }
        if (title.equals(navMenuTitles[13])) {
            nevtem = 13;
        }
        if (title.equals(navMenuTitles[14])) {
            nevtem = 14;
        }
        if (title.equals(navMenuTitles[15])) {
            nevtem = 15;
        }
        if (title.equals(navMenuTitles[16])) {
            nevtem = 16;
        }
        if (title.equals(navMenuTitles[17])) {
            nevtem = 17;
        }
        if (title.equals(navMenuTitles[18])) {
            nevtem = 18;
        }
        if (title.equals(navMenuTitles[19])) {
            nevtem = 19;
        }
        if (title.equals(navMenuTitles[20])) {
            nevtem = 20;
        }

        if (title.equals(navMenuTitles[21])) {
            nevtem = 21;
        }
        if (title.equals(navMenuTitles[22])) {
            nevtem = 22;
        }
        if (title.equals(navMenuTitles[23])) {
            nevtem = 23;
        }


        switch (nevtem) {
            case 0:
                fragment = new DashboardView();
                break;
            case 1:
                fragment = new Viewhomeworkfragment();
                break;
            case 2:
                fragment = new ViewattendenceFragment();
                break;
            case 3:

                // The result screen depends on the selected student's show-result code: "M" marks,
                // "G" grades, "B" the plain result view. Any other code leaves fragment null.
                if (ParentSingleTon.getSelectedStuShowResult().equals("M")) {
                    fragment = new ViewresultmarksFragment();
                } else if (ParentSingleTon.getSelectedStuShowResult().equals("G")) {
                    fragment = new ViewresultgradeFragment();
                } else if (ParentSingleTon.getSelectedStuShowResult().equals("B")) {
                    fragment = new ViewresultFragment();
                }

                break;
            case 4:
                fragment = new PostmessageFragment();
                break;
            case 5:
                fragment = new ViewNoticeFragment();
                break;
            case 6:
                fragment = new SentMessageFragment();
                break;
            case 7:

                // With both tokens present the timetable is requested from the server and no
                // fragment is created here; DashboardTimetableWebviewDrawerJsonResponse can open
                // the returned file. Otherwise the in-app timetable fragment is shown.
                if (permsssion.contains("\"372_V\"") && permsssion.contains("\"354_V\"")) {
                    // timetable is shown as a document fetched from the server
                    String Tag_Tagname_webview = getString(R.string.tag_timetable__parent_webview_drawer);

                    String Sch_id = ParentSingleTon.getSelectedSchoolid();
                    String Sclass_Id = ParentSingleTon.getSelectedClassid();
                    String SSection_id = ParentSingleTon.getSelectedSectionid();

                    String message = "hello";
                    HitJsonWebService hjws = new HitJsonWebService(ParentsActivity.this, Tag_Tagname_webview, Sch_id, Sclass_Id, SSection_id, message);
                    hjws.execute();
                } else {
                    fragment = new CompleteTimetableFragment();
                }
                break;
            case 8:
                fragment = new DateSheetFragment();
                break;
            case 9:
                fragment = new CalendarViewFragment();
                break;
            case 10:
                fragment = new PhotogalleryFragment();
                break;
            case 11:
                fragment = new ViewFeeReportsFragment();
                break;
            case 12:
                fragment = new ViewTransportDetailsFragment();
                break;
            case 13:
                fragment = new LibraryFragment();
                break;
            case 14:
                fragment = new ImprestDetailFragment();
                break;
            case 15:
                fragment = new RequestChildGatePassFragment();
                break;
            case 16:
                fragment = new ViewSelfGatePassDetails();
                break;
            case 17:
                fragment = new ViewHostelFeedbackFragment();
                break;
            case 18:
                fragment = new ViewReportsFragment();
                break;
            case 19:
                fragment = new OnlineExamination();
                break;
            case 20:
                fragment = new LiveClasses();
                break;
            case 21:
                fragment = new ReportCard();
                break;
            case 22:
                fragment = new ChangePasswordfragment();
                break;

            case 23:
                // Confirmation dialog that cannot be dismissed by back or an outside tap. "Yes"
                // sends a logout request with the stored email and device id, and "No" only closes
                // the dialog.
                AlertDialog.Builder alermsg = new AlertDialog.Builder(ParentsActivity.this);
                alermsg.setMessage(getString(R.string.doyouwanttologout)).setCancelable(false).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String tag_logout = getString(R.string.tag_logout_parent);
                        dialog.cancel();
                        HitJsonWebService hjs = new HitJsonWebService(ParentsActivity.this, tag_logout, SingleTon.getshareprefrence(getApplicationContext(), "email"), SingleTon.getshareprefrence(getApplicationContext(), "deviceid"));
                        hjs.execute();
                    }
                });

                alermsg.setNegativeButton(getString(R.string.noo), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog getmsg = alermsg.create();
                getmsg.show();

                break;
            default:
                break;
        }

        // The logout case, the server timetable case, an unmatched result code and an unmatched
        // title all leave fragment null, so the selection, title and drawer stay as they were.
        if (fragment != null) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Replaced without addToBackStack, so Back does not return to the previous drawer
            // screen.
            fragmentTransaction.replace(R.id.frame_container, fragment);
            fragmentTransaction.commit();


            // update selected item and title, then close the drawer
            mDrawerList.setItemChecked(position, true);
            mDrawerList.setSelection(position);
            setTitle(navMenuTitles[nevtem]);
            mDrawerLayout.closeDrawer(mDrawerList);
        } else {
            // error in creating fragment
            Log.e("MainActivity", "Error in creating fragment");
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Stored in mTitle as well, so onDrawerClosed restores this title rather than the activity
        // title.
        mTitle = title;
        getActionBar().setTitle(mTitle);
    }

    /**
     * When using the ActionBarDrawerToggle, you must call it during onPostCreate() and onConfigurationChanged()
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggls
        mDrawerToggle.onConfigurationChanged(newConfig);
    }


    public void getJsonMessageResponse(String resmessage) {
        try {

            // Parses the reply text, and getString throws when "type" is missing. Only type "1"
            // acts: it clears the stored login id, runs clearLogouttask, shows a toast, and starts
            // the splash screen with flags that clear the whole task, so this activity is not
            // returned to. Any other type does nothing.
            JSONObject jsonObject = new JSONObject(resmessage);
            String type = jsonObject.getString("type");
            if (type.equals("1")) {
                SingleTon.saveshareprefrence(getApplicationContext(), "loginid", "");
                clearLogouttask task = new clearLogouttask(ParentsActivity.this);
                task.execute();
                Toastmessage.toastMessage(getApplicationContext(), getString(R.string.successfullogout));
                Intent logoutintent = new Intent(getApplicationContext(), SplashActivity.class);
                logoutintent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(logoutintent);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void changeprofielImage() {
        // Builds a new adapter over the same static item list so every drawer row is re-created;
        // it uses the static context of the latest instance.
        adapter = new NavDrawerListAdapter(context, navDrawerItems, "parent");
        mDrawerList.setAdapter(adapter);
    }

    public static void opendrawer() {
        // Toggles the left drawer: it opens when not visible and closes otherwise, including while
        // it is partly open.
        if (!mDrawerLayout.isDrawerVisible(Gravity.LEFT)) {
            mDrawerLayout.openDrawer(Gravity.LEFT);
        } else {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        }

    }

    public static boolean isRunning(Context ctx) {
        // Returns true when any listed task's base activity belongs to this app's package.
        // getRunningTasks is deprecated, and newer platforms limit the list to the caller's own
        // tasks.
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);

        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (ctx.getPackageName().equalsIgnoreCase(task.baseActivity.getPackageName()))
                return true;
        }

        return false;
    }

    public static void setClassSectionIdnull() {
        // Clears the notification ids held in static fields, so later onCreate calls do not
        // forward stale values.
        class_id = "";
        section_id = "";
    }


    public static void setSchoolStudentIDnull() {
        student_id = "";
        Schoolid = "";
    }


    protected void onDestroy() {
        super.onDestroy();


    }


    /**
     * Marks and scrolls to a drawer row without changing the shown fragment; current_tab is a
     * drawer position, not a resource index.
     */
    public static void setListPosition(int current_tab) {

        System.out.println("yes " + current_tab);
        mDrawerList.setItemChecked(current_tab, true);
        mDrawerList.setSelection(current_tab);

    }

    /**
     * Type "1" with a non-empty "file" value passes it to WebViewAllActivity.setUrl and opens that
     * activity. An empty file or any other type shows a no-record toast. Appending "" only turns
     * the value into a String, and a missing "file" key throws and is caught below.
     */
    public void DashboardTimetableWebviewDrawerJsonResponse(String resmessage) {
        try {
            JSONObject jsonObject = new JSONObject(resmessage);
            String type = jsonObject.getString("type");
            if (type.equals("1")) {
                String url_pdf = jsonObject.getString("file") + "";

                if (url_pdf != null && !url_pdf.isEmpty()) {
                    WebViewAllActivity.setUrl(url_pdf, getResources().getString(R.string.ViewDocument));
                    Intent intent = new Intent(ParentsActivity.this, WebViewAllActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(ParentsActivity.this, getString(R.string.norecord), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ParentsActivity.this, getString(R.string.norecord), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, but the drawer is not rebuilt, so only the checks in
        // displayView see a changed permission.
        permsssion = SingleTon.getpermission();


        // Runs on every resume, including the first one after onCreate, so a matching tag replaces
        // the dashboard shown there. finalTag is cleared once handled, so later resumes keep the
        // current screen. Any exception is printed and the current screen is kept.
        try {
            if (MyFirebaseMessagingService.finalTag.equalsIgnoreCase("homework")) {

                Viewhomeworkfragment llf = new Viewhomeworkfragment();
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.frame_container, llf).commit();
            } else if (MyFirebaseMessagingService.finalTag.equalsIgnoreCase("attendance")) {

                ViewattendenceFragment llf = new ViewattendenceFragment();
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.frame_container, llf).commit();

            } else if (MyFirebaseMessagingService.finalTag.equalsIgnoreCase("calendar")) {

                CalendarViewFragment llf = new CalendarViewFragment();
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.frame_container, llf).commit();

            } else if (MyFirebaseMessagingService.finalTag.equalsIgnoreCase("Photo Gallery")) {

                PhotogalleryFragment llf = new PhotogalleryFragment();
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.frame_container, llf).commit();

            } else if (MyFirebaseMessagingService.finalTag.equalsIgnoreCase("message")) {

                ViewNoticeFragment llf = new ViewNoticeFragment();
                FragmentManager fragmentManager = getFragmentManager();
                // Only this screen is pushed on the back stack, so Back returns from it to the
                // screen beneath; the next drawer tap pops it first.
                fragmentManager.beginTransaction().replace(R.id.frame_container, llf).addToBackStack(null).commit();

            } else if (MyFirebaseMessagingService.finalTag.equalsIgnoreCase("result")) {

                // Always the plain result view here, unlike the drawer entry, which picks the view
                // by the student's show-result code.
                ViewresultFragment llf = new ViewresultFragment();
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.frame_container, llf).commit();
            } else if (MyFirebaseMessagingService.finalTag.equalsIgnoreCase("PendingFee")) {

                ViewFeeReportsFragment llf = new ViewFeeReportsFragment();
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.frame_container, llf).commit();
            }
            // Cleared even when no tag matched, so an unknown tag is dropped rather than retried
            // on the next resume.
            MyFirebaseMessagingService.finalTag = "";

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 2, 203 and 1 go to ImageUtils. Any other code is passed to ImageCallBack
        // only when the result carries a URI. A null data throws and is caught, and the file path
        // is only logged.
        if (requestCode == 2 || requestCode == 203 || requestCode == 1) {
            ImageUtils.activityResult(requestCode, resultCode, data);
        } else {
            try {
                if (data.getData() != null) {
                    String file_path1 = data.getData().getPath();
                    File file = new File(file_path1);
                    System.out.println("File request ---->" + file.getAbsolutePath());
                    ImageCallBack.getInstance(ParentsActivity.this).onImageCallBack(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
