/*
 * Hosts the school-administrator screens behind a navigation drawer. onCreate builds the drawer
 * from a title array and an icon array, leaving out entries whose permission token is absent, and
 * keeps draweritem as the shown titles in drawer order. A tap maps its drawer position to a title
 * through draweritem, and displayView maps that title back to its index in the title array to pick
 * a fragment or, for the logout entry, a confirmation dialog that starts a web request. The drawer
 * layout, its list and adapter are static so static helpers such as opendrawer can reach them from
 * fragments.
 */
package com.valralix.schoolAdmin;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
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

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.drawerlayout.widget.DrawerLayout.DrawerListener;
import androidx.fragment.app.FragmentActivity;

import com.RenvoRia.MyFirebaseMessagingService;
import com.valralix.CalendarViewFragment;
import com.valralix.DashboardView;
import com.valralix.PhotogalleryFragment;
import com.valralix.R;
import com.valralix.SchoolCollectionFeeDetailFragment;
import com.valralix.SentMessageFragment;
import com.valralix.SplashActivity;
import com.valralix.parents.ParentSingleTon;
import com.valralix.slidingmenu.adapter.NavDrawerListAdapter;
import com.valralix.slidingmenu.model.NavDrawerItem;
import com.valralix.student.ChangePasswordfragment;
import com.valralix.teacher.PendingFeeFragment;
import com.valralix.teacher.RaiseComplaintsFragment;
import com.valralix.teacher.SearchStudentInfoFragment;
import com.valralix.teacher.ViewPreviousDataFragment;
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

public class SchoolAdminActivity extends FragmentActivity {

	private static DrawerLayout mDrawerLayout;
	private static ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	/**
	 * The instance whose onCreate ran last; onDestroy compares against it before clearing the
	 * static drawer fields.
	 */
	static Context context;
	// nav drawer title
	private CharSequence mDrawerTitle;
	// used to store app title
	private CharSequence mTitle;
	// slide menu items
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;
	private static ArrayList<NavDrawerItem> navDrawerItems;
	private static NavDrawerListAdapter adapter;
	String Schoolid;
	String permsssion;
	/**
	 * Titles of the entries actually shown, in drawer order and parallel to navDrawerItems; a
	 * drawer position indexes this list, not navMenuTitles.
	 */
	ArrayList<String> draweritem = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Has to run before the content view is set, since the platform rejects window features
		// requested afterwards; it provides the action bar that getActionBar() returns below.
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_studentmain);
		context = this;
		Schoolid = ParentSingleTon.getSelectedSchoolid();
		mTitle = mDrawerTitle = getTitle();
		// Reset here so the check in onResume does not act on a tag set before this activity was
		// created.
		MyFirebaseMessagingService.finalTag = "";

		/*
		 * >>> Get Firebase refreshtoken <<<<<
		 */
		final SharedPreferences pref = getSharedPreferences(
				"TokenSavedInstalledTime", Context.MODE_PRIVATE);
		// Empty when no token has been saved; this value is sent with the logout request.
		st_deviceId = pref.getString("refreshedToken", "");

		System.out.println("refreshedToken Signinactivity" + st_deviceId);

		// load slide menu items
		navMenuTitles = getResources().getStringArray(
				R.array.schhol_admin_nav_drawer_items);
		// nav drawer icons from resources
		navMenuIcons = getResources().obtainTypedArray(
				R.array.schhol_admin_nav_drawer_icons);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.list_slidermenu);

		
        // Tokens are searched with their double quotes, so a string holding "18_V" does not count
        // as holding "8_V": the character before 8 is 1, not a quote.
        String permissions= SingleTon.getpermission();
		// Thirteen entries are always added and eleven depend on permissions, so navMenuTitles and
		// navMenuIcons need at least 24 entries each.
		navDrawerItems = new ArrayList<NavDrawerItem>();
		// adding nav drawer items to array

		navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1)));		
		draweritem.add(navMenuTitles[0]);

		navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons.getResourceId(1, -1)));
		draweritem.add(navMenuTitles[1]);

		/**  Collection fee summery*/
		if(permissions.contains("\"437_V\"")){		
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[21], navMenuIcons.getResourceId(21, -1)));
		draweritem.add(navMenuTitles[21]);
		}
		/** End*/
		
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons.getResourceId(2, -1)));
		draweritem.add(navMenuTitles[2]);
		navDrawerItems
		.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons.getResourceId(3, -1)));
		draweritem.add(navMenuTitles[3]);
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], navMenuIcons.getResourceId(4, -1)));
		draweritem.add(navMenuTitles[4]);
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(5, -1)));
		draweritem.add(navMenuTitles[5]);	
		
		// Titles 6, 7 and 8 all depend on the same token, so they appear or vanish together.
		if(permissions.contains("\"8_V\"")){		
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[6], navMenuIcons.getResourceId(6, -1)));
		draweritem.add(navMenuTitles[6]);
		}
		
		if(permissions.contains("\"8_V\"")){		
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[7], navMenuIcons.getResourceId(7, -1)));
		draweritem.add(navMenuTitles[7]);
		}
		
		
		if(permissions.contains("\"8_V\"")){
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[8], navMenuIcons.getResourceId(8, -1)));
		draweritem.add(navMenuTitles[8]);
		}
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[9], navMenuIcons.getResourceId(9, -1)));
		draweritem.add(navMenuTitles[9]);
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[10], navMenuIcons.getResourceId(10, -1)));
		draweritem.add(navMenuTitles[10]);
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[11], navMenuIcons.getResourceId(11, -1)));
		draweritem.add(navMenuTitles[11]);
		
		if(permissions.contains("\"15_V\"")){
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[12], navMenuIcons.getResourceId(12, -1)));
		draweritem.add(navMenuTitles[12]);
		}
		if(permissions.contains("\"93_V\"")){
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[13], navMenuIcons.getResourceId(13, -1)));
		draweritem.add(navMenuTitles[13]);
		}
		
		if(permissions.contains("\"84_V\"")){
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[14], navMenuIcons.getResourceId(14, -1)));
		draweritem.add(navMenuTitles[14]);
		}
		if(permissions.contains("\"15_V\"")){
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[15], navMenuIcons.getResourceId(15, -1)));
		draweritem.add(navMenuTitles[15]);
		}
		if(permissions.contains("\"399_V\"")){
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[16], navMenuIcons.getResourceId(16, -1)));
		draweritem.add(navMenuTitles[16]);
		}
		if(permissions.contains("\"96_V\"")){
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[17], navMenuIcons.getResourceId(17, -1)));
		draweritem.add(navMenuTitles[17]);
		}
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[18], navMenuIcons.getResourceId(18, -1)));
		draweritem.add(navMenuTitles[18]);
		navDrawerItems
		.add(new NavDrawerItem(navMenuTitles[19], navMenuIcons.getResourceId(19, -1)));
		draweritem.add(navMenuTitles[19]);
		 if(permissions.contains("\"408_V\"")){
		navDrawerItems
		.add(new NavDrawerItem(navMenuTitles[20], navMenuIcons.getResourceId(20, -1)));
		draweritem.add(navMenuTitles[20]);
		 }
		 
		// Titles 22 and 23 are always added last, so the logout entry, title 23, always sits at
		// the bottom.
		navDrawerItems
		.add(new NavDrawerItem(navMenuTitles[22], navMenuIcons.getResourceId(22, -1)));
		draweritem.add(navMenuTitles[22]);
		
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[23], navMenuIcons.getResourceId(23, -1)));
		draweritem.add(navMenuTitles[23]);
		
		// Passes the first shown title, which is always title 0.
		NavDrawerItem.setDrawerFirstItem(draweritem.get(0));

		// Recycle the typed array
		navMenuIcons.recycle();
		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

		// setting the nav drawer list adapter
		adapter = new NavDrawerListAdapter(getApplicationContext(),
				navDrawerItems,"myValraLix");
		mDrawerList.setAdapter(adapter);

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		Drawable myDrawable = getResources().getDrawable(
				R.drawable.header_background);
		getActionBar().setBackgroundDrawable(myDrawable);

		// Swaps the action bar title between the current screen title and the activity title as
		// the drawer closes and opens, and invalidates the menu each time so it is rebuilt.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.string.app_name, R.string.app_name) {
			public void onDrawerClosed(View view) {
				getActionBar().setTitle(mTitle);
				// calling onPrepareOptionsMenu() to show action bar icons
				invalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView) {
				getActionBar().setTitle(mDrawerTitle);
				// calling onPrepareOptionsMenu() to hide action bar icons
				invalidateOptionsMenu();
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// Only on first creation; after recreation the fragment manager restores the fragment that
		// was shown.
		if (savedInstanceState == null) {
			// on first time display view for first nav item
			displayView(draweritem.get(0),0);
		}

		// addDrawerListener keeps mDrawerToggle, so the toggle's title callbacks still run on
		// drawer open or close.
		mDrawerLayout.addDrawerListener(new DrawerListener() {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {

			}

			@Override
			public void onDrawerOpened(View drawerView) {
				// Hides the soft keyboard of whichever view has focus so it does not cover the
				// opening drawer.
				View view = getCurrentFocus();
				if (view != null) {
					InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(
							view.getWindowToken(), 0);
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
	 * */
	private class SlideMenuClickListener implements
	ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			// popBackStack only queues a pop; the queued pops run later, so the count re-read by
			// the loop stays the same and one pop is queued per entry, emptying the stack before
			// the new screen replaces the content.
			if (getFragmentManager().getBackStackEntryCount() > 0) {
				for (int i = 0; i < getFragmentManager()
						.getBackStackEntryCount(); i++) {
					getFragmentManager().popBackStack();
				}
			}
			// Resolved through draweritem because permission gaps make drawer positions differ
			// from title indices.
			String select_item=draweritem.get(position);
			displayView(select_item,position);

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
	 * Diplaying fragment view for selected nav drawer list item
	 * */
	private void displayView(String item_name,int position) {

		// update the main content by replacing fragments

		int fragment_num=999;
		// Every comparison runs, so if two titles were equal the higher index would win; a title
		// matching none leaves 999, which reaches the default branch.
		if(item_name.equals(navMenuTitles[0]))
		{fragment_num=0;	
		}
		if(item_name.equals(navMenuTitles[1]))
		{fragment_num=1;	
		}
		if(item_name.equals(navMenuTitles[2]))
		{fragment_num=2;	
		}
		if(item_name.equals(navMenuTitles[3]))
		{fragment_num=3;	
		}
		if(item_name.equals(navMenuTitles[4]))
		{fragment_num=4;	
		}
		if(item_name.equals(navMenuTitles[5]))
		{fragment_num=5;	
		}
		if(item_name.equals(navMenuTitles[6]))
		{fragment_num=6;	
		}
		if(item_name.equals(navMenuTitles[7]))
		{fragment_num=7;	
		}
		if(item_name.equals(navMenuTitles[8]))
		{fragment_num=8;	
		}
		if(item_name.equals(navMenuTitles[9]))
		{fragment_num=9;	
		}
		if(item_name.equals(navMenuTitles[10]))
		{fragment_num=10;	
		}
		if(item_name.equals(navMenuTitles[11]))
		{fragment_num=11;	
		}
		if(item_name.equals(navMenuTitles[12]))
		{fragment_num=12;	
		}
		if(item_name.equals(navMenuTitles[13]))
		{fragment_num=13;	
		}
		if(item_name.equals(navMenuTitles[14]))
		{fragment_num=14;	
		}
		if(item_name.equals(navMenuTitles[15]))
		{fragment_num=15;	
		}
		if(item_name.equals(navMenuTitles[16]))
		{fragment_num=16;	
		}
		if(item_name.equals(navMenuTitles[17]))
		{fragment_num=17;	
		}
		if(item_name.equals(navMenuTitles[18]))
		{fragment_num=18;	
		}
		if(item_name.equals(navMenuTitles[19]))
		{fragment_num=19;	
		}
		if(item_name.equals(navMenuTitles[20]))
		{fragment_num=20;	
		}
		if(item_name.equals(navMenuTitles[21]))
		{fragment_num=21;	
		}
		if(item_name.equals(navMenuTitles[22]))
		{fragment_num=22;	
		}
		
		if(item_name.equals(navMenuTitles[23]))
		{fragment_num=23;	
		}


		// Stays null for the logout entry and for unmatched titles, so the content, checked item
		// and title are left unchanged.
		Fragment fragment = null;
		switch (fragment_num) {
		case 0:
			fragment = new DashboardView();
			break;
		case 1:
			fragment = new SchoolDetailFragment();
			break;
		case 2:
			fragment = new TeacherInfo();
			break;
		case 3:
			fragment = new SearchStudentInfoFragment();
			break;
		case 4:
			fragment = new StudentSummaryFragment();
			break;
		case 5:
			fragment = new ViewPreviousDataFragment();
			break;

		case 6:
			fragment = new AttendanceSchoolFragment();
			break;
		case 7:
			fragment = new DailyAttendanceFragment();
			break;
		case 8:
			fragment = new DailyAttedanceReportFragment();
			break;

		case 9:
			fragment = new PostmessageadminFragment();
			break;
		case 10:
			fragment = new ViewmessageAdminFragment();
			break;
		case 11:
			fragment = new SentMessageFragment();
			break;
		case 12:
			fragment = new SchoolFeeSummaryFragment();
			break;
		case 13:
			fragment = new SchoolPettyCashSummaryFragment();
			break;

		case 14:
			fragment = new SchoolImprestSummaryFragment();
			break;

		case 15:
			fragment = new PendingFeeFragment();
			break;
		case 16:
			fragment = new NewAdmissionPendingFeeFragment();
			break;
		case 17:
			fragment = new RaiseComplaintsFragment();
			break;
		case 18:
			fragment = new CalendarViewFragment();
			break;
		case 19:
			fragment = new PhotogalleryFragment();
			break;
		case 20:
			fragment = new SchoolCollectionReportFragment();
			break;
		case 21:
			fragment = new SchoolCollectionFeeDetailFragment();
			break;
		case 22:
			fragment= new ChangePasswordfragment();
			break;


		case 23:
			// Logout asks for confirmation first; setCancelable(false) stops back or an outside
			// tap from dismissing the dialog.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(
					getResources().getString(R.string.doyouwanttologout))
					.setCancelable(false)
					.setPositiveButton(
							getResources().getString(R.string.yes),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog, int id) {
									dialog.cancel();

									// Sends the logout request with the saved email and the token
									// read in onCreate.
									new HitJsonWebService(
											SchoolAdminActivity.this,
											getString(R.string.tag_logout_schooladmin),
											SingleTon.getshareprefrence(
													getApplicationContext(),
													"email"), st_deviceId)
													.execute();

								}
							});
			builder.setNegativeButton(
					getResources().getString(R.string.no),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});

			AlertDialog alert = builder.create();
			alert.show();

			break;

		default:
			break;
		}
		if (fragment != null) {
			FragmentManager fragmentManager = getFragmentManager();
			fragmentManager.beginTransaction()
			.replace(R.id.frame_container, fragment).commit();
			// update selected item and title, then close the drawer
			mDrawerList.setItemChecked(position, true);
			mDrawerList.setSelection(position);
			// Uses the title index, not the drawer position: with 437_V granted, tapping position
			// 2 checks position 2 in the list but sets navMenuTitles[21] as the title.
			setTitle(navMenuTitles[fragment_num]);
			mDrawerLayout.closeDrawer(mDrawerList);
		} else {
			// error in creating fragment
			Log.e("MainActivity", "Error in creating fragment");
		}
	}

	/**
	 * When using the ActionBarDrawerToggle, you must call it during
	 * onPostCreate() and onConfigurationChanged()...
	 */

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// syncState aligns the drawer indicator with the drawer's restored open or closed state.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Works on the static layout from the most recently created instance. Calling it before
	 * onCreate or after onDestroy throws.
	 */
	public static void opendrawer() {
		// isDrawerVisible is true even while the drawer is only partly open, so a call during a
		// slide closes it.
		if (!mDrawerLayout.isDrawerVisible(Gravity.LEFT)) {
			mDrawerLayout.openDrawer(Gravity.LEFT);

		} else {
			mDrawerLayout.closeDrawer(Gravity.LEFT);

		}

	}

	/**
	 * Takes a drawer position, which differs from the title index whenever permission-gated
	 * entries before it are hidden.
	 */
	public static void setListPosition(int position) {
		// update selected item
		mDrawerList.setItemChecked(position, true);
		mDrawerList.setSelection(position);

	}

	@Override
	public void setTitle(CharSequence title) {
		// Stored so the drawer-close callback can restore this title after the drawer title was
		// shown.
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	/**
	 * Compares package names ignoring case against each running task's base activity; true as soon
	 * as one task was started from this app's package.
	 */
	public static boolean isRunning(Context ctx) {
		ActivityManager activityManager = (ActivityManager) ctx
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = activityManager
				.getRunningTasks(Integer.MAX_VALUE);

		for (ActivityManager.RunningTaskInfo task : tasks) {
			if (ctx.getPackageName().equalsIgnoreCase(
					task.baseActivity.getPackageName()))
				return true;
		}

		return false;
	}

	public void getJsonMessageResponse(String response) {

		Log.e("Logout==> ", response);

		try {
			// A reply that is not JSON or lacks "type" throws JSONException, which is printed and
			// ignored; any type other than "1" does nothing.
			JSONObject json_response = new JSONObject(response);

			String type = json_response.getString("type");

			if (type.equals("1")) {

				// Clears the stored login id before the cleanup task runs and the splash screen
				// opens.
				SingleTon.saveshareprefrence(getApplicationContext(),
						"loginid", "");
				new clearLogouttask(this).execute();

				Toastmessage.toastMessage(
						getApplicationContext(),
						getResources()
						.getString(R.string.successfullogout));

				Intent intent = new Intent(SchoolAdminActivity.this,
						SplashActivity.class);
				// CLEAR_TASK with NEW_TASK removes this activity's task so back cannot return to
				// the admin screens; NO_HISTORY keeps the splash screen off the stack once the
				// user leaves it.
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
	 * Initialised at construction, before onCreate reads the saved token into it.
	 */
	String st_deviceId = "";

	@Override
	protected void onResume() {
		super.onResume();
		permsssion= SingleTon.getpermission();
		try {
			System.out.println("xzcvhj first<><>"
					+ MyFirebaseMessagingService.finalTag);
			// Opens the message view when the notification tag is "message", case ignored; a null
			// tag throws inside the try and is only printed.
			if (MyFirebaseMessagingService.finalTag.equalsIgnoreCase("message")) {
				ViewmessageAdminFragment messageFragment = new ViewmessageAdminFragment();
				FragmentManager fragmentManager = getFragmentManager();
				fragmentManager.beginTransaction()
				.replace(R.id.frame_container, messageFragment)
				.commit();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the instance that last ran onCreate clears the statics; when a rotation creates the
		// new instance before the old one is destroyed, the old one finds context pointing
		// elsewhere and leaves the new drawer intact.
		if (context == this) {
			mDrawerLayout = null;
			mDrawerList = null;
			navDrawerItems = null;
			adapter = null;
			context = null;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// request codes 1, 2 and 203 belong to ImageUtils
		if (requestCode == 2
				|| requestCode == 203
				|| requestCode == 1) {
			ImageUtils.activityResult(requestCode, resultCode, data);
		} else {
			try {
				// A result without a data URI is skipped; a null Intent throws here and is caught
				// below.
				if (data.getData() != null) {
					String path = data.getData().getPath();
					File request = new File(path);
					System.out.println("File request ---->"
							+ request.getAbsolutePath());
					// The whole Intent goes to the image callback; the File is built only for the
					// printed path.
					ImageCallBack.getInstance(SchoolAdminActivity.this)
					.onImageCallBack(data);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
