package com.valralix.student;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.RenvoRia.MyFirebaseMessagingService;
import com.valralix.CalendarViewFragment;
import com.valralix.DashboardView;
import com.valralix.NotifcationActvity;
import com.valralix.PhotogalleryFragment;
import com.valralix.R;
import com.valralix.SplashActivity;
import com.valralix.parents.ViewFeeReportsFragment;
import com.valralix.slidingmenu.adapter.NavDrawerListAdapter;
import com.valralix.slidingmenu.model.NavDrawerItem;
import com.utility.HitJsonWebService;
import com.utility.SingleTon;
import com.utility.Toastmessage;
import com.utility.clearLogouttask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The student home. The drawer has a fixed list with no permission checks: row 0 is the
 * dashboard, rows 1 to 13 follow the student tiles of DashboardView in the same order, so a tile
 * at position p is drawer row p + 1 (DashboardView calls setListPosition(p + 1)).
 */
public class StudentActivity extends FragmentActivity {
    /**
     * Static so that the static helpers below can reach the drawer without an instance. They
     * always refer to the most recently created activity and fail if called before onCreate.
     */
    private static DrawerLayout mDrawerLayout;
    private static ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    // nav drawer title
    private String[] navMenuTitles;
    // nav drawer icons from resources
    private TypedArray navMenuIcons;
    private static NavDrawerListAdapter adapter;
    private static ArrayList<NavDrawerItem> navDrawerItems;
    static Context context;
    static String student_id = "";
    static String Schoolid = "";
    static String class_id = "";
    static String section_id = "";
    static String notifcationfiontype = "";


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_ACTION_BAR);

        setContentView(R.layout.activity_studentmain);

        context = this;
        mTitle = mDrawerTitle = getTitle();

        // Extras come from a notification tap. Every missing value is normalised to "" so the
        // equals() checks below never see null.
        Intent in = getIntent();
        if (in.getExtras() != null) {
            notifcationfiontype = in.getStringExtra("notifcationfiontype");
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

        // load slide menu items: 0 Home, 1 Homework ... 12 Change Password, 13 Logout
        navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
        // nav drawer icons from resources, one per title
        navMenuIcons = getResources().obtainTypedArray(R.array.student_nav_drawer_icons);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.list_slidermenu);

        navDrawerItems = new ArrayList<NavDrawerItem>();
        for (int i = 0; i < navMenuTitles.length; i++) {
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[i], navMenuIcons.getResourceId(i, -1)));
        }
        NavDrawerItem.setDrawerFirstItem(navMenuTitles[0]);

        // Recycle the typed array
        navMenuIcons.recycle();

        mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

        // setting the nav drawer list adapter; "student" makes the header open StudentProfileActivity
        adapter = new NavDrawerListAdapter(getApplicationContext(), navDrawerItems, "student");
        mDrawerList.setAdapter(adapter);

        // enabling action bar app icon and behaving it as toggle button
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);

        //set gradient action bar
        Drawable header_background = getResources().getDrawable(R.drawable.header_background);
        getActionBar().setBackgroundDrawable(header_background);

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

        // Shows the dashboard only on a fresh start. On recreation the framework restores the
        // fragment that was showing.
        if (savedInstanceState == null) {
            displayView(0);
        }

        // Forwards the notification to its own screen after the drawer is built. Student and
        // school ids are sent only when a school id came in, and class and section only when a
        // section id came in. NotifcationActvity picks the student screen by login type "STU".
        if (savedInstanceState == null && !notifcationfiontype.equals("")) {
            Intent intent = new Intent(StudentActivity.this, NotifcationActvity.class);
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
            notifcationfiontype = "";
        }

        // This listener is added alongside the toggle set above, so both receive drawer events. It
        // hides the soft keyboard when the drawer opens.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

    }

    /**
     * Slide menu item click listener
     */
    private class SlideMenuClickListener implements
            ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The dashboard tiles add their screens to the back stack; drop one before switching.
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStack();
            }
            displayView(position);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // toggle nav drawer on selecting action bar app icon/title
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return false;
    }

    /**
     * Displays the screen of drawer row position. The rows are fixed, so the position is also the
     * index into navMenuTitles.
     */
    private void displayView(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new DashboardView();
                break;
            case 1:
                fragment = new HomeworkFragment();
                break;
            case 2:
                fragment = new AttendenceFragment();
                break;
            case 3:
                fragment = new NoticeFragment();
                break;
            case 4:
                fragment = new ResultFragment();
                break;
            case 5:
                fragment = new ViewFeeReportsFragment();
                break;
            case 6:
                fragment = new CompleteTimetableFragment();
                break;
            case 7:
                fragment = new DateSheetFragment();
                break;
            case 8:
                fragment = new LibraryFragment();
                break;
            case 9:
                fragment = new BookSearchFragment();
                break;
            case 10:
                fragment = new CalendarViewFragment();
                break;
            case 11:
                fragment = new PhotogalleryFragment();
                break;
            case 12:
                fragment = new ChangePasswordfragment();
                break;

            // Logout creates no fragment. The request is sent only after the user confirms, and
            // the server reply is handled in getJsonMessageResponse.
            case 13:
                AlertDialog.Builder alermsg = new AlertDialog.Builder(StudentActivity.this);
                alermsg.setMessage(getString(R.string.doyouwanttologout)).setCancelable(false).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Sends the stored email and device id with the logout tag.
                        new HitJsonWebService(StudentActivity.this, getString(R.string.tag_logout_student), SingleTon.getshareprefrence(getApplicationContext(), "email"), SingleTon.getshareprefrence(getApplicationContext(), "deviceid")).execute();
                    }
                });

                alermsg.setNegativeButton(getString(R.string.noo), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                alermsg.create().show();
                break;
            default:
                break;
        }

        if (fragment != null) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.frame_container, fragment);
            fragmentTransaction.commit();

            // update selected item and title, then close the drawer
            mDrawerList.setItemChecked(position, true);
            mDrawerList.setSelection(position);
            setTitle(navMenuTitles[position]);
            mDrawerLayout.closeDrawer(mDrawerList);
        } else {
            Log.e("StudentActivity", "No fragment for drawer row " + position);
        }
    }

    /**
     * Stores the title as well as showing it, so later title updates use the current screen's
     * name.
     */
    @Override
    public void setTitle(CharSequence title) {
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

    /**
     * Handles the logout reply. Only type "1" logs out, and any other type leaves the user signed
     * in with no message. Unparseable JSON is printed and otherwise ignored.
     */
    public void getJsonMessageResponse(String resmessage) {
        try {
            JSONObject jsonObject = new JSONObject(resmessage);
            String type = jsonObject.getString("type");
            if (type.equals("1")) {
                // Clears the saved login id before the splash screen starts, so the next launch
                // does not treat the user as logged in.
                SingleTon.saveshareprefrence(getApplicationContext(), "loginid", "");
                clearLogouttask task = new clearLogouttask(StudentActivity.this);
                task.execute();
                Toastmessage.toastMessage(getApplicationContext(), getString(R.string.successfullogout));
                Intent logoutintent = new Intent(getApplicationContext(), SplashActivity.class);
                // CLEAR_TASK together with NEW_TASK drops every activity of this task, so Back
                // cannot return to the student screens after logout.
                logoutintent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(logoutintent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the left drawer, closing it if any part of it is visible.
     */
    public static void opendrawer() {
        if (!mDrawerLayout.isDrawerVisible(Gravity.LEFT)) {
            mDrawerLayout.openDrawer(Gravity.LEFT);
        } else {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    /**
     * True if any running task has a base activity from this package.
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
     * current_tab is a drawer row: 0 for the dashboard, tile p + 1 for the dashboard tiles.
     */
    public static void setListPosition(int current_tab) {
        mDrawerList.setItemChecked(current_tab, true);
        mDrawerList.setSelection(current_tab);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A push that arrived while the app ran sets finalTag; its screen replaces the current
        // one. finalTag is cleared here once used (the screen clears it again when created), or
        // every later resume would open the same screen again. Any exception is printed and the
        // current screen is kept.
        try {
            Fragment llf = null;
            if (MyFirebaseMessagingService.finalTag.equalsIgnoreCase("homework")) {
                llf = new HomeworkFragment();
            } else if (MyFirebaseMessagingService.finalTag.equalsIgnoreCase("attendance")) {
                llf = new AttendenceFragment();
            } else if (MyFirebaseMessagingService.finalTag.equalsIgnoreCase("calendar")) {
                llf = new CalendarViewFragment();
            } else if (MyFirebaseMessagingService.finalTag.equalsIgnoreCase("Photo Gallery")) {
                llf = new PhotogalleryFragment();
            } else if (MyFirebaseMessagingService.finalTag.equalsIgnoreCase("message")) {
                llf = new NoticeFragment();
            } else if (MyFirebaseMessagingService.finalTag.equalsIgnoreCase("result")) {
                llf = new ResultFragment();
            }
            if (llf != null) {
                MyFirebaseMessagingService.finalTag = "";
                FragmentTransaction transaction = getFragmentManager().beginTransaction().replace(R.id.frame_container, llf);
                // As in ParentsActivity, only the message screen is added to the back stack.
                if (llf instanceof NoticeFragment) {
                    transaction.addToBackStack(null);
                }
                transaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
