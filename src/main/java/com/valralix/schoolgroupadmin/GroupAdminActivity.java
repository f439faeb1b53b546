/*
 * Hosts the school group admin screens behind a six-row navigation drawer, and handles logout,
 * exit and picked-image results. onCreate builds the drawer rows from two resource arrays, wires
 * an ActionBarDrawerToggle and a second, keyboard-hiding drawer listener, shows the school list
 * and opens the drawer. A row tap empties both the platform and support back stacks and then hands
 * the position to displayView. displayView swaps the content fragment, adds the change-password
 * screen, or asks to log out. The drawer views sit in static fields shared with opendrawer, and
 * onDestroy clears them only in the instance that last set them.
 */
package com.valralix.schoolgroupadmin;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valralix.R;
import com.valralix.SplashActivity;
import com.valralix.student.ChangePasswordfragment;
import com.valralix.slidingmenu.adapter.NavDrawerListAdapter;
import com.valralix.slidingmenu.model.NavDrawerItem;
import com.utility.HitJsonWebService;
import com.utility.ImageCallBack;
import com.utility.ImageUtils;
import com.utility.SingleTon;
import com.utility.Toastmessage;
import com.utility.clearLogouttask;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class GroupAdminActivity extends FragmentActivity {
    /**
     * These are static so that the static opendrawer() can reach them without an instance. They
     * point at the views of the most recently created activity until it is destroyed.
     */
    private static DrawerLayout mDrawerLayout;
    private static ListView mDrawerList;
    /**
     * Ties the action bar home icon to the drawer; it must be given syncState, configuration
     * changes and options-item taps, which onPostCreate, onConfigurationChanged and
     * onOptionsItemSelected pass on.
     */
    private ActionBarDrawerToggle mDrawerToggle;
    private CharSequence mDrawerTitle;
    /**
     * Title of the current screen, kept by setTitle so that onDrawerClosed can put it back;
     * mDrawerTitle is what shows while the drawer is open.
     */
    private CharSequence mTitle;
    private String[] navMenuTitles;
    private TypedArray navMenuIcons;
    static Context context;
    private static ArrayList<NavDrawerItem> navDrawerItems;
    private static NavDrawerListAdapter adapter;
    /**
     * Push token read from preferences in onCreate and sent with the logout request; it stays
     * empty when none was saved.
     */
    String st_deviceId = "";

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schoolgroupadmin);
        context = this;
        // Both titles start as the activity title, so until a row is picked the open and closed
        // drawer show the same text.
        mTitle = mDrawerTitle = getTitle();
        SharedPreferences pref = getSharedPreferences("TokenSavedInstalledTime", 0);
        st_deviceId = pref.getString("refreshedToken", "");
        System.out.println("refreshedToken Signinactivity" + st_deviceId);
        navMenuTitles = getResources().getStringArray(R.array.schhol_group_admin_nav_drawer_items);
        navMenuIcons = getResources().obtainTypedArray(R.array.schhol_group_admin_nav_drawer_icons);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
        navDrawerItems = new ArrayList<NavDrawerItem>();
        // Six rows are built one by one, so both resource arrays need at least six entries or the
        // title index throws; getResourceId returns -1 when an icon entry is not a resource.
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons
                .getResourceId(0, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons
                .getResourceId(1, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons
                .getResourceId(2, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons
                .getResourceId(3, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], navMenuIcons
                .getResourceId(4, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons
                .getResourceId(5, -1)));
        // A TypedArray must not be read after recycle, so it is freed only once all six icon ids
        // have been copied out.
        navMenuIcons.recycle();
        // setting the nav drawer list adapter
        mDrawerList.setOnItemClickListener(new SlideMenuClickListener());
        adapter = new NavDrawerListAdapter(getApplicationContext(), navDrawerItems, "schoolgroupadmin");
        mDrawerList.setAdapter(adapter);
        // enabling action bar app icon and behaving it as toggle button
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
        Drawable background = getResources().getDrawable(R.drawable.header_background);
        getActionBar().setBackgroundDrawable(background);
        // Each drawer close restores the screen title and each open shows mDrawerTitle;
        // invalidateOptionsMenu makes the options menu be rebuilt for the new state.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.string.app_name,
                R.string.app_name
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
        // With saved state the fragment manager restores the previous content itself, so the
        // school list is added only on a fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, new Schoollistfragment())
                    .commit();

        }
        // The drawer is opened on every onCreate, so the admin first sees the menu over the school
        // list.
        mDrawerLayout.openDrawer(mDrawerList);
        // This listener is added next to mDrawerToggle set above, so drawer events run both the
        // toggle and the keyboard hiding below.
        mDrawerLayout
                .addDrawerListener(new DrawerLayout.DrawerListener() {

                    @Override
                    public void onDrawerOpened(View drawerView) {
                        // hide the soft keyboard when the drawer opens
                        View mView = getCurrentFocus();
                        if (mView != null) {
                            InputMethodManager imm = (InputMethodManager) (GroupAdminActivity.this
                                    .getSystemService(Context.INPUT_METHOD_SERVICE));
                            imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
                        }

                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                    }

                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {
                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {
                    }
                });

    }

    @SuppressLint("NewApi")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // toggle nav drawer on selecting action bar app icon/title
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return false;
    }

    /**
     * Slide menu item click listener
     */
    private class SlideMenuClickListener implements
            ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // popBackStack is asynchronous, so the entry count does not fall inside these loops
            // and one pop is queued per entry; for example, two stacked screens give two pops. The
            // platform stack holds change password, and the support stack holds screens such as
            // the class-wise result.
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                for (int i = 0; i < getFragmentManager().getBackStackEntryCount(); i++) {
                    getFragmentManager().popBackStack();
                }
            }
            for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
                getSupportFragmentManager().popBackStack();
            }
            // display view for selected nav drawer item
            displayView(position);
        }
    }

    /**
     * This Method For Knowing Title And Position Of Item And Help To Handle A
     * Event Of Item View Is Clicked.
     **/
    private void displayView(int position) {
        // update the main content by replacing fragments
        Fragment fragment = null;
        // Positions follow the drawer order: 0 school list, 1 fee summary, 2 transport summary, 3
        // result summary, 4 change password, 5 logout prompt. Any other value leaves fragment
        // null, so the content, title and drawer stay as they are and an error is logged.
        switch (position) {
            case 0:
                fragment = new Schoollistfragment();
                break;
            case 1:
                // The fee and transport rows reuse one summary fragment, told apart by the string
                // passed in.
                String from = "Fee";
                fragment = new FeeSummaryFragment(from);
                break;
            case 2:
                String transport = "Transport";
                fragment = new FeeSummaryFragment(transport);
                break;
            case 3:
                fragment = new ResultSummaryFragment();
                break;
            case 4:
                // Change password is a platform fragment: it goes over the shown screen on the
                // platform back stack, which the row listener and Back pop.
                getFragmentManager().beginTransaction().add(R.id.frame_container, new ChangePasswordfragment())
                        .addToBackStack(null).commit();
                // This path returns early, so the list's checked row does not move to change
                // password.
                setTitle(navMenuTitles[position]);
                mDrawerLayout.closeDrawer(mDrawerList);
                return;
            // Logout is confirmed first; on Yes the request is built with the saved email and the
            // push token. This case has no break, so it runs on into default, leaves fragment null
            // and also reaches the else branch below.
            case 5:
                AlertDialog.Builder builder = new AlertDialog.Builder(GroupAdminActivity.this);
                builder.setMessage(getString(R.string.doyouwanttologout))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.yes),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        HitJsonWebService task = new HitJsonWebService(GroupAdminActivity.this,
                                                getString(R.string.tag_logout_groupadmin),
                                                SingleTon.getshareprefrence(getApplicationContext(),
                                                        "email"), st_deviceId);
                                        task.execute();
                                    }
                                });
                builder.setNegativeButton(getString(R.string.noo),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert11 = builder.create();
                alert11.show();
            default:
                break;
        }
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, fragment).commit();
            // update selected item and title, then close the drawer
            mDrawerList.setItemChecked(position, true);
            mDrawerList.setSelection(position);
            setTitle(navMenuTitles[position]);
            mDrawerLayout.closeDrawer(mDrawerList);
        } else {
            // error in creating fragment
            Log.e("MainActivity", "Error in creating fragment");
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Storing the title in mTitle keeps the drawer-close callback from bringing back an older
        // title.
        mTitle = title;
        getActionBar().setTitle(mTitle);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // syncState runs after the state is restored, so the home indicator matches whether the
        // drawer is open.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Handles the logout reply. A type of "1" clears the saved login id, runs the clear task,
     * shows a toast and restarts at the splash screen. Any other type does nothing, and malformed
     * JSON or a missing type key only prints the exception.
     */
    public void getJsonMessageResponse(String json) {
        Log.e("Logout==> ", json);
        try {
            JSONObject jsObj = new JSONObject(json);
            String st_msg_type = jsObj.getString("type");
            if (st_msg_type.equals("1")) {
                SingleTon.saveshareprefrence(getApplicationContext(), "loginid", "");
                clearLogouttask task = new clearLogouttask(this);
                task.execute();
                Toastmessage.toastMessage(getApplicationContext(), getResources().getString(R.string.successfullogout));
                Intent intent = new Intent(GroupAdminActivity.this, SplashActivity.class);
                // CLEAR_TASK together with NEW_TASK drops the activities in the task, so Back
                // cannot return here after logout.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first undoes change password on the platform stack, then pops support-stack
        // screens, and only on the bare screen asks to exit.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(GroupAdminActivity.this);
            builder.setMessage(getString(R.string.doyouwanttoexit))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.yes),
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    // System.exit ends the whole process, not just this activity.
                                    System.exit(0);
                                }
                            });
            builder.setNegativeButton(getString(R.string.noo),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert11 = builder.create();
            alert11.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have set the statics in its onCreate; only the instance
        // that last set them clears them, so destroying an older one leaves the newer views in
        // place.
        if (context == this) {
            mDrawerLayout = null;
            mDrawerList = null;
            navDrawerItems = null;
            adapter = null;
            context = null;
        }
    }

    /**
     * Toggles the left drawer. mDrawerLayout is set in onCreate, so calling this before any
     * GroupAdminActivity has been created, or after it is destroyed, throws a NullPointerException.
     */
    public static void opendrawer() {
        // isDrawerVisible is true even while the drawer is partly dragged out, so a half-open
        // drawer is closed rather than opened.
        if (!mDrawerLayout.isDrawerVisible(Gravity.LEFT)) {
            mDrawerLayout.openDrawer(Gravity.LEFT);

        } else {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1, 2 and 203 go to ImageUtils; any other result reaches ImageCallBack only
        // when it carries a data Uri. A null Intent throws inside the try and, like any other
        // failure, is printed and dropped.
        if (requestCode == 2 || requestCode == 203 || requestCode == 1) {
            ImageUtils.activityResult(requestCode, resultCode, data);
        } else {
            try {
                if (data.getData() != null) {
                    String filename = data.getData().getPath();
                    File file = new File(filename);
                    System.out.println("File request ---->" + file.getAbsolutePath());
                    ImageCallBack.getInstance(this).onImageCallBack(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
