/*
 * Builds a teacher home screen around a navigation drawer and swaps fragments into one container
 * as entries are chosen. The drawer's entries depend on a permission string and a self-attendance
 * flag read from SingleTon. onCreate fills two parallel lists, drawer models and their titles, in
 * the same order. A tap reads the title at the tapped row, and displayView maps it back to its
 * index in the title resource to choose a fragment, a web timetable request or the logout dialog.
 * onResume can override the shown fragment from a tag kept on the messaging service, and static
 * methods let other classes toggle, refresh or mark the drawer list.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.valralix.PhotogalleryFragment;
import com.valralix.R;
import com.valralix.SchoolCollectionFeeDetailFragment;
import com.valralix.SentMessageFragment;
import com.valralix.SplashActivity;
import com.valralix.WebViewAllActivity;
import com.valralix.parents.RequestChildGatePassFragment;
import com.valralix.parents.ViewattendenceFragment;
import com.valralix.parents.Viewhomeworkfragment;
import com.valralix.schoolAdmin.AttendanceSchoolFragment;
import com.valralix.schoolAdmin.DailyAttendanceFragment;
import com.valralix.schoolAdmin.NewAdmissionPendingFeeFragment;
import com.valralix.schoolAdmin.SchoolCollectionReportFragment;
import com.valralix.schoolAdmin.StudentSummaryFragment;
import com.valralix.slidingmenu.adapter.NavDrawerListAdapter;
import com.valralix.slidingmenu.model.NavDrawerItem;
import com.valralix.student.ChangePasswordfragment;
import com.valralix.student.LibraryFragment;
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

/**
 * Hosts the drawer and the fragment container. The drawer widgets, model list and adapter are
 * static, so the static helpers below act on the views of whichever instance most recently ran
 * onCreate.
 */
public class TechersActivity extends FragmentActivity {

    /**
     * Static so opendrawer and setListPosition can reach the list without an instance; each
     * onCreate overwrites it.
     */
    private static ListView mDrawerList;
    private static DrawerLayout mDrawerLayout;
    private CharSequence mDrawerTitle;		// save the nav drawer title.
    private CharSequence mTitle;			//save the title of the WindowTitle.
    /**
     * Full title resource; its indices are the fixed ids used by both onCreate and displayView, so
     * reordering the string array changes which fragment each entry opens.
     */
    private String[] navMenuTitles;
    /**
     * Icons by the same index as navMenuTitles; only read inside onCreate and recycled there.
     */
    private TypedArray navMenuIcons;
    private TypedArray navMenuIconstemp;
    private String[] navMenuTitlestemp;
    /**
     * Drawer models shown by the adapter; static so changeprofielImage can rebuild the adapter
     * from the same list.
     */
    private static ArrayList<NavDrawerItem> navDrawerItems;
    private static NavDrawerListAdapter adapter;
    /**
     * Set to the activity itself in onCreate and used by changeprofielImage when it rebuilds the
     * adapter.
     */
    static Context context;
    int count = 0;
    private View mFragmentContainerView;

    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * Read once when the instance is constructed, before onCreate builds the drawer. onResume
     * reloads it, but the drawer is not rebuilt, so a later value only affects the timetable
     * choice in displayView.
     */
    String permsssion = SingleTon.getpermission();
    /**
     * Titles of the visible entries, kept index for index with navDrawerItems so that a list row
     * maps to its title.
     */
    ArrayList<String> draweritem = new ArrayList<String>();
    String selfAttPermission;
    String unreadmsg;
    String SchoolGatePass;

    Activity activity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this runs ahead of
        // setContentView; it also provides the action bar used through getActionBar below.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teachers);
        // Both titles start as the activity label. mTitle is replaced by setTitle whenever a
        // fragment is shown, while mDrawerTitle stays as the label shown while the drawer is open.
        mDrawerTitle = mTitle = getTitle();
        context = TechersActivity.this;
        // Makes sure a Database folder exists under the external storage root; mkdirs also creates
        // the missing parent folder, and its boolean result is not checked.
        File file = new File(Environment.getExternalStorageDirectory().getPath()
                + File.separator + "ValraLix/Database");
        if (!file.exists()) {
            file.mkdirs();
        }

        System.out.println("chk here <>< teacher login 111" + SingleTon.getshareprefrence(getApplicationContext(), "deviceid"));

        navMenuTitles = getResources().getStringArray(R.array.taecher_nav_drawer_items);
        // A TypedArray from obtainTypedArray must be recycled; that happens below, only after the
        // last getResourceId call.
        navMenuIcons = getResources().obtainTypedArray(R.array.teacher_nav_drawer_icons);

        // setStatusBarColor exists only from API 21. It takes effect only when the window draws
        // system bar backgrounds and the status bar is not translucent, hence the two flag changes
        // before it.
        if (Build.VERSION.SDK_INT >= 21){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.statusbarcolor));
        }

        mDrawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        mDrawerList = (ListView)findViewById(R.id.list_slidermenu);
        navDrawerItems= new ArrayList<NavDrawerItem>();
        // Self-attendance is gated by this separate flag, compared with "Y", rather than by a code
        // in the permission string.
        selfAttPermission = SingleTon.getSelfAttendancePersmission();
        // The first entry is added unconditionally, so draweritem.get(0) is always
        // navMenuTitles[0] and a fresh start shows the dashboard.
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons
                .getResourceId(0, -1)));
        draweritem.add(navMenuTitles[0]);
        // Codes are matched with their surrounding quotes so only a whole token counts. A
        // permission string holding only "18_A" contains 8_A as a substring but not the quoted
        // "8_A", so this entry stays hidden. Each check adds the model and its title together to
        // keep both lists aligned.
        if (permsssion.contains("\"8_A\"")) {
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons
                    .getResourceId(1, -1)));
            draweritem.add(navMenuTitles[1]);
        }
        if (permsssion.contains("\"397_A\"")) {
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons
                    .getResourceId(2, -1)));
            draweritem.add(navMenuTitles[2]);
        }
        if (selfAttPermission.equals("Y")) {
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons
                    .getResourceId(3, -1)));
            draweritem.add(navMenuTitles[3]);
        }
        if (permsssion.contains("\"167_V\"")) {
            // Entries are added in display order, not index order, so index 24 can appear before
            // index 4. displayView resolves by title, so the list row and the array index need not
            // agree.
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[24], navMenuIcons
                    .getResourceId(24, -1)));
            draweritem.add(navMenuTitles[24]);
        }
        if (permsssion.contains("\"176_V\"")) {
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[26], navMenuIcons
                    .getResourceId(26, -1)));
            draweritem.add(navMenuTitles[26]);
        }
        if (permsssion.contains("\"73_A\"")) {
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[4],
                    navMenuIcons.getResourceId(4, -1)));
            draweritem.add(navMenuTitles[4]);
        }
        if (permsssion.contains("\"73_V\"")) {
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[23],
                    navMenuIcons.getResourceId(23, -1)));
            draweritem.add(navMenuTitles[23]);
        }
        if (permsssion.contains("\"13_A\"")) {

            navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons
                    .getResourceId(5, -1)));

            draweritem.add(navMenuTitles[5]);
        }
        if (permsssion.contains("\"13_V\"")) {
            navDrawerItems
                    .add(new NavDrawerItem(navMenuTitles[7], navMenuIcons
                            .getResourceId(7, -1)));
            draweritem.add(navMenuTitles[7]);
        }

        // The same 13_A code also adds index 25 here, later in the list than index 5, so one
        // permission yields two entries.
        if (permsssion.contains("\"13_A\"")) {
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[25], navMenuIcons.getResourceId(25, -1)));
            draweritem.add(navMenuTitles[25]);
        }
        if (permsssion.contains("\"16-13\"")) {
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[8],
                    navMenuIcons.getResourceId(8, -1)));
            draweritem.add(navMenuTitles[8]);
        }
        if (permsssion.contains("\"15_V\"")) {
            // pending fees icon
            navDrawerItems
                    .add(new NavDrawerItem(navMenuTitles[16], navMenuIcons
                            .getResourceId(16, -1)));
            draweritem.add(navMenuTitles[16]);
        }

        if (permsssion.contains("\"399_V\"")) {
            navDrawerItems
                    .add(new NavDrawerItem(navMenuTitles[17], navMenuIcons
                            .getResourceId(17, -1)));
            draweritem.add(navMenuTitles[17]);
        }

        if (permsssion.contains("\"2_V\"")) {
            // student summary
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[9],
                    navMenuIcons.getResourceId(9, -1)));
            draweritem.add(navMenuTitles[9]);
        }
        if (permsssion.contains("\"20_V\"")) {
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[10],
                    navMenuIcons.getResourceId(10, -1)));
            draweritem.add(navMenuTitles[10]);
        }
        // Time Table

        if (permsssion.contains("\"354_V\"")) {
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[11],
                    navMenuIcons.getResourceId(11, -1)));
            draweritem.add(navMenuTitles[11]);
        }

        // Indices 12, 13 and 14 are added for every user, after the permission-gated items above.
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[12],
                navMenuIcons.getResourceId(12, -1)));
        draweritem.add(navMenuTitles[12]);
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[13],
                navMenuIcons.getResourceId(13, -1)));
        draweritem.add(navMenuTitles[13]);
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[14],
                navMenuIcons.getResourceId(14, -1)));
        draweritem.add(navMenuTitles[14]);
        // One code adds two entries, indices 28 and 29, back to back.
        if (permsssion.contains("\"218_A\"")) {

            navDrawerItems.add(new NavDrawerItem(navMenuTitles[28],
                    navMenuIcons.getResourceId(28, -1)));
            draweritem.add(navMenuTitles[28]);

            navDrawerItems.add(new NavDrawerItem(navMenuTitles[29],
                    navMenuIcons.getResourceId(29, -1)));
             draweritem.add(navMenuTitles[29]);
        }
        if (permsssion.contains("\"219_V\"")) {
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[30],
                    navMenuIcons.getResourceId(30, -1)));
            draweritem.add(navMenuTitles[30]);
        }

        if (permsssion.contains("\"220_V\"")) {
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[37],
                    navMenuIcons.getResourceId(37, -1)));
            draweritem.add(navMenuTitles[37]); }

        if (permsssion.contains("\"224_V\"")) {
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[31],
                    navMenuIcons.getResourceId(31, -1)));
            draweritem.add(navMenuTitles[31]);
        }


        // Index 18 is also added for every user.
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[18],
                navMenuIcons.getResourceId(18, -1)));
        draweritem.add(navMenuTitles[18]);
        if (permsssion.contains("\"105_A\"")) {
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[19],
                    navMenuIcons.getResourceId(19, -1)));
            draweritem.add(navMenuTitles[19]);
        }
        if (permsssion.contains("\"106_V\"")) {
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[20],
                    navMenuIcons.getResourceId(20, -1)));
            draweritem.add(navMenuTitles[20]);
        }
        if (permsssion.contains("\"93_V\"")) {
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[21],
                    navMenuIcons.getResourceId(21, -1)));
            draweritem.add(navMenuTitles[21]);
        }
        if (permsssion.contains("\"77_A\"")) {
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[27],
                    navMenuIcons.getResourceId(27, -1)));
            draweritem.add(navMenuTitles[27]);
        }

        if (permsssion.contains("\"135_A\"")) {
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[38],
                    navMenuIcons.getResourceId(38, -1)));
            draweritem.add(navMenuTitles[38]);
        }


        if (permsssion.contains("\"135_V\"")) {
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[39],
                    navMenuIcons.getResourceId(39, -1)));
            draweritem.add(navMenuTitles[39]);
        }


        if (permsssion.contains("\"342_A\"")) {

            navDrawerItems.add(new NavDrawerItem(navMenuTitles[33],
                    navMenuIcons.getResourceId(33, -1)));
            draweritem.add(navMenuTitles[33]);

        }

        if (permsssion.contains("\"368_V\"")) {
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[34],
                    navMenuIcons.getResourceId(34, -1)));
            draweritem.add(navMenuTitles[34]);
        }

        // The 368_V code gates both index 34 and index 35. In displayView both open the
        // requisition fragment, each with a different static flag.
        if (permsssion.contains("\"368_V\"")) {
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[35],
                    navMenuIcons.getResourceId(35, -1)));
            draweritem.add(navMenuTitles[35]);
        }

        if (permsssion.contains("\"408_V\"")) {
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[36],
                    navMenuIcons.getResourceId(36, -1)));
            draweritem.add(navMenuTitles[36]);
        }


        if (permsssion.contains("\"87_V\"")) {

            //Imprest Report icon
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[32],
                    navMenuIcons.getResourceId(32, -1)));
            draweritem.add(navMenuTitles[32]);
        }

        if (permsssion.contains("\"437_V\"")) {

            navDrawerItems.add(new NavDrawerItem(navMenuTitles[40],
                    navMenuIcons.getResourceId(40, -1)));
            draweritem.add(navMenuTitles[40]);
        }
        // Indices 15 and 22 are always the last two entries, and 22 is the logout entry handled by
        // the dialog in displayView. Example: with a permission string holding only "8_A" and no
        // self-attendance, the lists become indices 0, 1, 12, 13, 14, 18, 15, 22. Tapping row 1
        // gives navMenuTitles[1], and displayView opens MarkAttendenceFragment.
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[15],
                navMenuIcons.getResourceId(15, -1)));
        draweritem.add(navMenuTitles[15]);
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[22],
                navMenuIcons.getResourceId(22, -1)));

        draweritem.add(navMenuTitles[22]);
        // Hands the first visible title to NavDrawerItem, after both lists are complete.
        NavDrawerItem.setDrawerFirstItem(draweritem.get(0));
        // Recycle the typed array
        navMenuIcons.recycle();

        mDrawerList.setOnItemClickListener(new SlideMenuClickListener());
        // The adapter gets the application context here, whereas changeprofielImage later rebuilds
        // it with the activity.
        adapter = new NavDrawerListAdapter(getApplicationContext(),
                navDrawerItems, "teacher");
        mDrawerList.setAdapter(adapter);

        // The home button is what the toggle intercepts in onOptionsItemSelected to open and close
        // the drawer.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);

        Drawable titleimage = getResources().getDrawable(R.drawable.header_background);
        getActionBar().setBackgroundDrawable(titleimage);
        // The toggle swaps the action bar title between mTitle and mDrawerTitle as the drawer
        // closes and opens, and redraws the options menu each time; both description strings are
        // the app name.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.string.app_name,
                R.string.app_name)

        {

            public void onDrawerClosed(View view) {
                getActionBar().setTitle(mTitle);
                invalidateOptionsMenu();
            }
            public void onDrawerOpened(View drawerView) {

                getActionBar().setTitle(mDrawerTitle);
                invalidateOptionsMenu();
            }

        };
        // Registers the toggle so it receives the drawer's slide and open or close events.
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // Runs only on a fresh start. After recreation the FragmentManager restores the previously
        // shown fragment, and adding the dashboard again would replace it.
        if (savedInstanceState == null) {
            displayView(draweritem.get(0), 0);
        }
        // A second listener is added alongside the toggle; only onDrawerOpened does anything.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int arg0) {

            }

            @Override
            public void onDrawerSlide(View arg0, float arg1) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

                // hide the soft keyboard when the drawer opens
                View view = getCurrentFocus();
                // getCurrentFocus is null when no view has focus, and then there is no window
                // token to hide the keyboard from.
                if (view != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            view.getWindowToken(), 0);
                }

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }
        });
    }

    /**
     * Maps a drawer title back to its index in navMenuTitles and shows the matching screen;
     * position is the tapped list row and is used only to mark that row. The ifs are not
     * exclusive, so if two array entries held the same text the last match would win. A title not
     * in the array leaves 999, which falls to default and leaves fragment null.
     */
    private void displayView(String itemgettitle, int position) {
        int itemposition = 999;
        if (itemgettitle.equals(navMenuTitles[0])) {
            itemposition = 0;
        }
        if (itemgettitle.equals(navMenuTitles[1])) {
            itemposition = 1;
        }
        if (itemgettitle.equals(navMenuTitles[2])) {
            itemposition = 2;
        }
        if (itemgettitle.equals(navMenuTitles[3])) {
            itemposition = 3;
        }
        if (itemgettitle.equals(navMenuTitles[4])) {
            itemposition = 4;
        }
        if (itemgettitle.equals(navMenuTitles[5])) {
            itemposition = 5;
        }
        if (itemgettitle.equals(navMenuTitles[6])) {
            itemposition = 6;
        }
        if (itemgettitle.equals(navMenuTitles[7])) {
            itemposition = 7;
        }
        if (itemgettitle.equals(navMenuTitles[8])) {
            itemposition = 8;
        }
        if (itemgettitle.equals(navMenuTitles[9])) {
            itemposition = 9;
        }
        if (itemgettitle.equals(navMenuTitles[10])) {
            itemposition = 10;
        }
        if (itemgettitle.equals(navMenuTitles[11])) {
            itemposition = 11;
        }
        if (itemgettitle.equals(navMenuTitles[12])) {
            itemposition = 12;
        }
        if (itemgettitle.equals(navMenuTitles[13])) {
            itemposition = 13;
        }
        if (itemgettitle.equals(navMenuTitles[14])) {
            itemposition = 14;
        }
        if (itemgettitle.equals(navMenuTitles[15])) {
            itemposition = 15;
        }
        if (itemgettitle.equals(navMenuTitles[16])) {
            itemposition = 16;
        }
        if (itemgettitle.equals(navMenuTitles[17])) {
            itemposition = 17;
        }
        if (itemgettitle.equals(navMenuTitles[18])) {
            itemposition = 18;
        }
        if (itemgettitle.equals(navMenuTitles[19])) {
            itemposition = 19;
        }
        if (itemgettitle.equals(navMenuTitles[20])) {
            itemposition = 20;
        }
        if (itemgettitle.equals(navMenuTitles[21])) {
            itemposition = 21;
        }
        if (itemgettitle.equals(navMenuTitles[22])) {
            itemposition = 22;
        }
        if (itemgettitle.equals(navMenuTitles[23])) {
            itemposition = 23;
        }
        if (itemgettitle.equals(navMenuTitles[24])) {
            itemposition = 24;
        }
        if (itemgettitle.equals(navMenuTitles[25])) {
            itemposition = 25;
        }

        if (itemgettitle.equals(navMenuTitles[26])) {
            itemposition = 26;
        }

        if (itemgettitle.equals(navMenuTitles[27])) {
            itemposition = 27;
        }
        if (itemgettitle.equals(navMenuTitles[28])) {
            itemposition = 28;
        }
        if (itemgettitle.equals(navMenuTitles[29])) {
            itemposition = 29;
        }
        if (itemgettitle.equals(navMenuTitles[30])) {
            itemposition = 30;
        }
        if (itemgettitle.equals(navMenuTitles[31])) {
            itemposition = 31;
        }
        if (itemgettitle.equals(navMenuTitles[32])) {
            itemposition = 32;
        }
        if (itemgettitle.equals(navMenuTitles[33])) {
            itemposition = 33;
        }
        if (itemgettitle.equals(navMenuTitles[34])) {
            itemposition = 34;
        }
        if (itemgettitle.equals(navMenuTitles[35])) {
            itemposition = 35;
        }
        if (itemgettitle.equals(navMenuTitles[36])) {
            itemposition = 36;
        }
        if (itemgettitle.equals(navMenuTitles[37])) {
            itemposition = 37;
        }
        if (itemgettitle.equals(navMenuTitles[38])) {
            itemposition = 38;
        }
        if (itemgettitle.equals(navMenuTitles[39])) {
            itemposition = 39;
        }
        if (itemgettitle.equals(navMenuTitles[40])) {
            itemposition = 40;
        }

        // Cases that show a screen set fragment. The web timetable path and logout leave it null,
        // so they reach the else branch at the end instead of the transaction, and the drawer is
        // not closed for them.
        Fragment fragment = null;
        switch (itemposition) {
            case 0:

                fragment = new DashboardView();

                break;
            case 1:
                fragment = new MarkAttendenceFragment();
                break;
            case 2:
                fragment = new BusAttendanceFragment();
                break;
            case 3:
                fragment = new SelfAttendanceFragment();
                break;
            case 4:
                fragment = new PosthomeworkFragment();
                break;
            case 5:
                fragment = new PostmessageFragment();
                break;
            case 6:
                fragment = new ViewmessageFragment();
                break;
            case 7:

                fragment = new FeeReciptFragment();
                break;
            case 8:

                fragment = new ViewTransportFragment();
                break;
            case 9:

                fragment = new StudentSummaryFragment();
                break;
            case 10:
                fragment = new SearchStudentInfoFragment();
                break;
            case 11:

                // The timetable opens through a web request only when both 372_V and 354_V are
                // present. The entry itself is only added with 354_V, so from the drawer it is
                // 372_V that decides; without it the local timetable fragment is shown.
                if(permsssion.contains("\"372_V\"") && permsssion.contains("\"354_V\"")) {
                    String staffScool = SingleTon.getTeacherSchoolId();
                    String staffId = SingleTon.getloginid();
                    String h = "hello";
                    new HitJsonWebService(TechersActivity.this, getString(R.string.tag_timetable_webview_drawer), staffScool, staffId, h).execute();
                }else {
                   fragment = new TeacherTimetableFragment();
                }
                break;
            case 12:
                fragment = new CalendarViewFragment();
                break;
            case 13:
                fragment = new PhotogalleryFragment();
                break;
            case 14:
                fragment = new LibraryFragment();
                break;
            case 15:
                fragment = new ChangePasswordfragment();
                break;
            case 16:

                fragment = new PendingFeeFragment();
                break;
            case 17:

                fragment = new NewAdmissionPendingFeeFragment();
                break;
            case 18:

                fragment = new RaiseComplaintsFragment();
                break;

            case 19:

                fragment = new ComplaintsViewFragment();
                break;

            case 20:

                fragment = new ComplaintsReportFragment();
                break;

            case 21:

                fragment = new PettyCashFragment();
                break;
            case 22:

                // Logout is confirmed first; setCancelable(false) stops Back from dismissing the
                // dialog, so the user must pick yes or no.
                AlertDialog.Builder builder1 = new AlertDialog.Builder(TechersActivity.this);
                builder1.setMessage(getResources().getString(R.string.doyouwanttologout))
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // Yes sends the logout request with the stored email and device
                                // id. The local cleanup lives in getJsonMessageResponse, which
                                // acts only on a reply whose type is "1".
                                new HitJsonWebService(TechersActivity.this, getString(R.string.tag_logout_teacher),
                                        SingleTon.getshareprefrence(getApplicationContext(), "email"),
                                        SingleTon.getshareprefrence(getApplicationContext(), "deviceid")).execute();
                            }
                        });
                builder1.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog alert11 = builder1.create();
                alert11.show();


                break;
            case 23:
                fragment = new ViewPreviousDataFragment();
                break;
            case 24:
                fragment = new AttendanceSchoolFragment();
                break;
            case 25:
                fragment = new SentMessageFragment();
                break;
            case 26:
                fragment = new DailyAttendanceFragment();
                break;
            case 27:
                fragment = new PRMFragment();
                break;

            case 28:
                fragment = new RequestGatePassFragment();
                break;

            case 29:
                fragment = new ViewSelfGatePassDetails();
                break;

            case 30:
                fragment = new UpdateGatePassFragment();
                break;

            case 31:
                fragment = new VirtualClassesFragment();
                break;

            case 32:
                fragment = new ImprestReportFragment();
                break;

            case 33:
                fragment = new ApproveRequisitionRequestFragment();
                // The static flag set right after construction is the only difference between this
                // entry and case 35, which sets it to false. Being static, it stays set for any
                // later instance too.
                ApproveRequisitionRequestFragment.myBoolean = true;
                break;

            case 34:
                fragment = new RequestStoreItemFragment();
                break;

            case 35:
                fragment = new ApproveRequisitionRequestFragment();
                ApproveRequisitionRequestFragment.myBoolean = false;
                break;

            case 36:
                fragment = new SchoolCollectionReportFragment();
                break;

            case 37:
                fragment = new VerifyGatePassFragment();
                break;
            case 38:
                fragment = new AddInquiryFragment();
                break;
            case 39:
                fragment = new ViewInquiryFragment();
                break;
            case 40:
                fragment = new SchoolCollectionFeeDetailFragment();
                break;
            default:
                break;
        }

        if (fragment != null) {
            FragmentManager fragmentManager = getFragmentManager();
            // replace removes whatever fragment is in the container, and nothing is added to the
            // back stack, so Back does not return to the previous screen.
            fragmentManager.beginTransaction()
                    .replace(R.id.frame_container, fragment).commit();

            /** manage the item checked here. */
            mDrawerList.setItemChecked(position, true);
            mDrawerList.setSelection(position);

            // itemposition is within 0 to 40 here, because only cases that matched a title create
            // a fragment, so the index is valid.
            setTitle(navMenuTitles[itemposition]);
            mDrawerLayout.closeDrawer(mDrawerList);
        } else {
            // Also reached for the logout dialog and the web timetable path, which set no
            // fragment.
            Log.e("MainActivity", "Error in creating fragment");
        }
    }

    /**
     * Runs on every resume, including right after onCreate. It reloads permissions and, if the
     * static finalTag on the messaging service matches a known tag ignoring case, replaces the
     * current fragment with that screen. The tag is not cleared here, so each later resume shows
     * the same screen again while the tag keeps its value. A null tag throws inside the try and is
     * only printed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        permsssion = SingleTon.getpermission();
        try {
            if (MyFirebaseMessagingService.finalTag.equalsIgnoreCase("School Gate Pass")) {
                Fragment fragment = new UpdateGatePassFragment();
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
            } else if (MyFirebaseMessagingService.finalTag.equalsIgnoreCase("PendingFee")) {
                Fragment fragment = new FeeReciptFragment();
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
            } else if (MyFirebaseMessagingService.finalTag.equalsIgnoreCase("request")) {
                // Unlike the drawer entries, this path does not set
                // ApproveRequisitionRequestFragment.myBoolean, so the fragment sees whatever value
                // was last assigned.
                Fragment fragment = new ApproveRequisitionRequestFragment();
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
            } else if (MyFirebaseMessagingService.finalTag.equalsIgnoreCase("complaint")) {
                Fragment fragment = new ComplaintsViewFragment();
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
            } else if (MyFirebaseMessagingService.finalTag.equalsIgnoreCase("homework")) {
                Fragment fragment = new Viewhomeworkfragment();
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
            } else if (MyFirebaseMessagingService.finalTag.equalsIgnoreCase("attendance")) {
                Fragment fragment = new ViewattendenceFragment();
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
            } else if (MyFirebaseMessagingService.finalTag.equalsIgnoreCase("calendar")) {
                Fragment fragment = new CalendarViewFragment();
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
            } else if (MyFirebaseMessagingService.finalTag.equalsIgnoreCase("Photo Gallery")) {
                Fragment fragment = new PhotogalleryFragment();
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
            } else if (MyFirebaseMessagingService.finalTag.equalsIgnoreCase("message")) {
                Fragment fragment = new ViewmessageFragment();
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
            } else if (MyFirebaseMessagingService.finalTag.equalsIgnoreCase("result")) {
                Fragment fragment = new RequestChildGatePassFragment();
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every title change goes through here, so mTitle holds the current screen name that the
     * toggle restores when the drawer closes.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        getActionBar().setTitle(mTitle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes taps on the home button to open or close the drawer. Any other item
        // returns false, so it is not treated as handled.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the home indicator with the drawer's open or closed state after the layout has
        // restored its state.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can update its indicator for the new configuration.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }


    /**
     * Handles a drawer tap by emptying the fragment back stack and then showing the entry at the
     * tapped row.
     */
    private class SlideMenuClickListener implements
            ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // display view for selected nav drawer item

            if(getFragmentManager().getBackStackEntryCount() > 0){
                // popBackStack only queues the pop, so the count read by the loop condition does
                // not drop during the loop, and one pop is queued for each entry present.
                for(int i=0;i<getFragmentManager().getBackStackEntryCount();i++){
                    getFragmentManager().popBackStack();
                }
            }

            // The tapped row indexes draweritem, not navMenuTitles, because entries hidden by
            // permissions shift the rows.
            String gettitle = draweritem.get(position);
            displayView(gettitle, position);

        }

    }

    /**
     * Reads a JSON reply with a "type" field, and only the value "1" acts. It clears the stored
     * login id, runs clearLogouttask, shows the logout toast and starts SplashActivity. Any other
     * type does nothing, and malformed JSON or a missing type is only printed.
     */
    public void getJsonMessageResponse(String response) {
        Log.e("Logout===> ", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String tagType = jsonObject.getString("type");
            if(tagType.equals("1")) {
                SingleTon.saveshareprefrence(getApplicationContext(), "loginid",
                        "");
                clearLogouttask clearTask = new clearLogouttask(this);
                clearTask.execute();
                Toastmessage.toastMessage(getApplicationContext(), getString(R.string.successfullogout));
                Intent intent = new Intent(this, SplashActivity.class);
                // NEW_TASK with CLEAR_TASK finishes every activity already in the task, so Back
                // cannot return here, and NO_HISTORY keeps the splash out of the history once it
                // is left.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds the adapter on the shared static list, so every row is created again. It relies on
     * onCreate having run, since context and the static views are null before that.
     */
    public static void changeprofielImage() {
        adapter = new NavDrawerListAdapter(context, navDrawerItems, "teacher");
        mDrawerList.setAdapter(adapter);
    }

    /**
     * Toggles the left drawer. It closes the drawer if any part of it is visible, including
     * partway through a slide, and otherwise opens it.
     */
    public static void opendrawer() {
        if (!mDrawerLayout.isDrawerVisible(Gravity.LEFT)) {
            mDrawerLayout.openDrawer(Gravity.LEFT);
        } else {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    /**
     * Reports whether any running task has a base activity from this app's package;
     * Integer.MAX_VALUE puts no cap on how many tasks are requested.
     */
    public static boolean isRunning(Context ctx) {
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);

        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (ctx.getPackageName().equalsIgnoreCase(task.baseActivity.getPackageName()))
                return true;
        }

        return false;
    }

    /**
     * Marks and scrolls to a row by list position, which is an index into draweritem, not into
     * navMenuTitles.
     */
    public static void setListPosition(int pos) {
        mDrawerList.setItemChecked(pos, true);
        mDrawerList.setSelection(pos);
    }

    /**
     * Opens the "file" value from the reply in WebViewAllActivity when the type is "1" and the
     * value is not empty. Any other type, or an empty value, shows the no-record toast. getString
     * throws when "file" is missing, so that case reaches the catch instead of the toast.
     */
    public void DashboardTimetableWebviewDrawerJsonResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.getString("type").equals("1")) {

                String data = jsonObject.getString("file").toString();
                if(data != null && !data.isEmpty()){
                    WebViewAllActivity.setUrl(data,getResources().getString(R.string.ViewDocument));
                    startActivity(new Intent(this, WebViewAllActivity.class));
                }
                else
                {
                    Toast.makeText(this, getString(R.string.norecord), Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
                Toast.makeText(this, getString(R.string.norecord), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Request codes 1, 2 and 203 go to ImageUtils together with the result code. Any other code
     * hands the returned intent to ImageCallBack when it carries a data URI, without checking the
     * result code. A null intent on that path throws and is only printed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 2 && requestCode != 203 && requestCode != 1) {
            try {
                if (data.getData() != null) {
                    // The path is only printed; ImageCallBack receives the whole intent.
                    final String path = data.getData().getPath();
                    File file = new File(path);
                    System.out.println("File request ---->" + file.getAbsolutePath());
                    ImageCallBack.getInstance(this).onImageCallBack(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ImageUtils.activityResult(requestCode, resultCode, data);
        }
    }
}
