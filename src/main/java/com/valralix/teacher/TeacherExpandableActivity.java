/*
 * Sets up a teacher screen with a navigation drawer and a content frame, and opens the petty cash
 * fragment at start. onCreate styles the window and action bar, then builds an action-bar toggle
 * that swaps titles as the drawer opens and closes. setUpDrawer inflates a profile header and
 * calls prepareListData. prepareListData fills parallel header, child and icon collections. Those
 * collections go to the inner ExpandableListAdapter, which looks up each group's children and
 * icons by its header title.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.drawerlayout.widget.DrawerLayout.DrawerListener;
import androidx.fragment.app.FragmentActivity;

import com.valralix.CalendarViewFragment;
import com.valralix.R;
import com.valralix.student.ChangePasswordfragment;
import com.squareup.picasso.Picasso;
import com.utility.SingleTon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A FragmentActivity, yet it uses getActionBar and getFragmentManager, so the action bar and
 * fragments here are the platform ones, not the support ones.
 */
public class TeacherExpandableActivity extends FragmentActivity{
	
		ExpandableListView expListView;
		TextView appname;
		ImageView home;
		ExpandableListAdapter listAdapter;
		List<String> listDataHeader;
		List<Integer> listIconHeader;
		HashMap<String, List<String>> listDataChild;
		HashMap<String, List<Integer>> listIconChild;
		/**
		 * Typed as android.app.Fragment, so every fragment placed into frame_container here must
		 * extend the platform Fragment class.
		 */
		Fragment fragment = null;
		/**
		 * mTitle is shown while the drawer is closed and mDrawerTitle while it is open; onCreate
		 * sets both to the activity title, so the text only changes if one of them is later
		 * reassigned.
		 */
		CharSequence mTitle;
		CharSequence mDrawerTitle;
		View profileHeader;
		ActionBarDrawerToggle mDrawerToggle;
		private DrawerLayout mDrawerLayout;

		OnClickListener homeOnclickListener=new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				System.out.println("click");
				 if (mDrawerLayout.isDrawerOpen(expListView)) {
					 System.out.println("if");
					 mDrawerLayout.closeDrawer(expListView);
				 } else {
					 System.out.println("else");
					 mDrawerLayout.openDrawer(expListView);
				 }
			}
		};


		/** Drawer slider items click listeners*/
		private OnItemClickListener mDrawerItemClickedListener = new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {

				switch (position) {
					case 0:
					 fragment = new PettyCashFragment();
						break;
					case 1:
						fragment = new CalendarViewFragment();
						break;
					case 2:
						fragment = new ChangePasswordfragment();
						break;

					default:
						return;
				}

				getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
				mDrawerLayout.closeDrawer(expListView);
			}
		};

		/** Drawer slider listener */
		private DrawerListener mDrawerListener = new DrawerListener() {

			@Override
			public void onDrawerStateChanged(int newState) {
			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
			}

			@Override
			public void onDrawerOpened(View drawerView) {

				/** hide the keyboard on open drawer */
				if (getCurrentFocus() != null) {
					// Runs only when some view holds focus, which is when a soft keyboard could be
					// showing; the drawer's window token is used because the drawer and the
					// content share one window.
					InputMethodManager i = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
					i.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
				}
			}

			@Override
			public void onDrawerClosed(View drawerView) {
			}
		};
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_teacherexpandable);

			// setStatusBarColor only takes effect when the window draws the system bar backgrounds
			// and the status bar is not translucent, hence the add and clear before it; below
			// Lollipop the default status bar stays.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Window window = getWindow();
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.setStatusBarColor(getResources().getColor(R.color.statusbarcolor));
			}
			getActionBar().setHomeButtonEnabled(true);
			getActionBar().setDisplayHomeAsUpEnabled(true);
			getActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);

			getActionBar().setHomeButtonEnabled(true);

			Drawable c=this.getResources().getDrawable(R.drawable.header_background);
			getActionBar().setBackgroundDrawable(c);

			// Chained assignment: both titles start as the same label.
			mTitle = mDrawerTitle = getTitle();

			mDrawerLayout=(DrawerLayout)findViewById(R.id.drawer_layout);

			// Both string arguments are the app name; they are the accessibility descriptions for
			// opening and closing. The overrides below swap the action-bar title and call
			// invalidateOptionsMenu so the menu is rebuilt for the new drawer state.
			mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,R.string.app_name,R.string.app_name){

				@Override
				public void onDrawerClosed(View drawerView) {
					getActionBar().setTitle(mTitle);
					invalidateOptionsMenu();
				}
				@Override
				public void onDrawerOpened(View drawerView) {
					getActionBar().setTitle(mDrawerTitle);
					invalidateOptionsMenu();
				}
			};
			// Runs after mDrawerToggle is built, because setUpDrawer registers the toggle as a
			// drawer listener.
			setUpDrawer();
		}
		private void setUpDrawer() {
			mDrawerLayout=(DrawerLayout)findViewById(R.id.drawer_layout);

			// Inflated with a null parent, so layout params from the header's root element are not
			// applied; it becomes a list header view further down.
			profileHeader = (View) getLayoutInflater().inflate(R.layout.profile_header, null);
			TextView profilename=(TextView)profileHeader.findViewById(R.id.textView_profile_name);
			ImageView profilephoto=(ImageView)profileHeader.findViewById(R.id.imageView_profile_photo);
			try {
				// An empty picture path skips Picasso, so the placeholder set in the layout stays.
				// Any exception from loading is only printed, so a bad path cannot stop the drawer
				// from being set up.
				if (!SingleTon.getProfilePicture().equals(""))
					Picasso.get().load(SingleTon.getProfilePicture()).placeholder(R.drawable.noprofileimage).resize(100,100).into(profilephoto);
			} catch (Exception e) {
				e.printStackTrace();
			}
			profilename.setText(SingleTon.getloginProflename());

			// A transparent scrim means the content behind an open drawer is not dimmed.
			mDrawerLayout.setScrimColor(getResources().getColor(android.R.color.transparent));

			// setDrawerListener registers the keyboard-hiding listener and addDrawerListener adds
			// the toggle alongside it, so both get every open and close event.
			mDrawerLayout.setDrawerListener(mDrawerListener);
			mDrawerLayout.addDrawerListener(mDrawerToggle);

			expListView = (ExpandableListView) findViewById(R.id.explist_slidermenu);
			// Must run before the adapter is built, because it creates the lists and maps the
			// adapter keeps by reference.
			prepareListData();

			listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild,listIconHeader,listIconChild);

			// setting list adapter
			expListView.setAdapter(listAdapter);

			/*Keep only one group expanded at a time and scroll to the opened one*/

			expListView.setOnGroupExpandListener(new OnGroupExpandListener() {


				// Starts at -1 so the first expansion compares against a value that matches no
				// real group position.
				int previousItem = -1;

				@Override
				public void onGroupExpand(int groupPosition) {
					// Collapses the group that was open before, so at most one group stays
					// expanded. Example: group 1 is open, the user expands group 4, group 1
					// collapses, and previousItem becomes 4. Re-expanding the same group skips the
					// collapse.
					if(groupPosition != previousItem )
						expListView.collapseGroup(previousItem );
					previousItem = groupPosition;
					expListView.smoothScrollToPosition(groupPosition);

				}
			});

			// The profile header takes the first flat slot of the list, ahead of group 0.
			expListView.addHeaderView(profileHeader);

			// The first screen is always petty cash. replace drops whatever fragment is already in
			// frame_container, and the drawer is closed so content is visible.
			fragment = new PettyCashFragment();

			getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
			mDrawerLayout.closeDrawer(expListView);

		}

		/**
		 * Builds the menu as parallel structures. Header position i must match icon position i.
		 * Each child list is stored in listDataChild and listIconChild under the header title at
		 * the same position.
		 */
		private void prepareListData() {
			listDataHeader = new ArrayList<String>();
			listDataChild = new HashMap<String, List<String>>();
			listIconHeader=new ArrayList<Integer>();
			listIconChild = new HashMap<String, List<Integer>>();

			// Adding header data
			listDataHeader.add(getString(R.string.t_dashboard));
			listDataHeader.add(getString(R.string.t_attendance));
			listDataHeader.add(getString(R.string.t_hw));
			listDataHeader.add(getString(R.string.t_msg));
			listDataHeader.add(getString(R.string.t_feerecord));
			listDataHeader.add(getString(R.string.t_sturecord));
			listDataHeader.add(getString(R.string.t_view));
			listDataHeader.add(getString(R.string.t_view_complaints));
			listDataHeader.add(getString(R.string.t_complaints));

			// Ten headers, positions 0 through 9. The puts below use listDataHeader.get(0) through
			// get(9), so adding or reordering headers means updating those indexes too.
			listDataHeader.add(getString(R.string.t_settings));
	        
	        // One icon per header, in the same order as listDataHeader, because getGroupView reads
	        // the icon by group position. Positions 7 and 8 reuse the same complaint icon.
	        listIconHeader.add(R.drawable.dashboard);
			listIconHeader.add(R.drawable.viewattedence);
			listIconHeader.add(R.drawable.exp_hw);
			listIconHeader.add(R.drawable.exp_msg);
			listIconHeader.add(R.drawable.coins);
			listIconHeader.add(R.drawable.exp_sturecord);
			listIconHeader.add(R.drawable.exp_view);
			listIconHeader.add(R.drawable.exp_complaint);
			listIconHeader.add(R.drawable.exp_complaint);
			listIconHeader.add(R.drawable.exp_setting);
			

	        // Adding child data Dashboard
			List<String> dashboard = new ArrayList<String>();
	        dashboard.add(getString(R.string.t_view));
			List<Integer> dashboard_icon = new ArrayList<Integer>();
			dashboard_icon.add(R.drawable.exp_view);

	        
	        // Adding child data Attendance
			List<String> attendance = new ArrayList<String>();
	        attendance.add(getString(R.string.t_markatt));
			attendance.add(getString(R.string.t_viewbymonth));
			attendance.add(getString(R.string.t_viewbydate));
			attendance.add(getString(R.string.t_updateatt));
	        attendance.add(getString(R.string.t_dailyrep));
			// Each child icon list must be at least as long as its label list, since getChildView
			// indexes both with the same child position. Attendance has 5 labels and 5 icons.
			List<Integer> attendance_icon = new ArrayList<Integer>();
			attendance_icon.add(R.drawable.markattedence);
			attendance_icon.add(R.drawable.exp_mnth);
			attendance_icon.add(R.drawable.exp_date);
			attendance_icon.add(R.drawable.exp_updt);
			attendance_icon.add(R.drawable.exp_report);
	        
	        // Adding child data HW
			List<String> homework = new ArrayList<String>();
	        homework.add(getString(R.string.t_posthw));
	        homework.add(getString(R.string.t_viewprev));
			List<Integer> homework_icon = new ArrayList<Integer>();
			homework_icon.add(R.drawable.posthomework);
			homework_icon.add(R.drawable.viewhomework);
	        
	        //Adding child data Messages
			List<String> message = new ArrayList<String>();
	        message.add(getString(R.string.t_postmsg));
	        message.add(getString(R.string.t_viewmsg));
			List<Integer> message_icon = new ArrayList<Integer>();
			message_icon.add(R.drawable.postmessage);
			message_icon.add(R.drawable.viewmessage);

	        
	        //Adding child data FeeRecords
			List<String> feerecords = new ArrayList<String>();
	        feerecords.add(getString(R.string.t_pending));
	        feerecords.add(getString(R.string.t_feerec));
			feerecords.add(getString(R.string.t_transport));
			List<Integer> feerecords_icon = new ArrayList<Integer>();
			feerecords_icon.add(R.drawable.exp_pending);
			feerecords_icon.add(R.drawable.exp_fee);
			feerecords_icon.add(R.drawable.transport);
	        
	        // Adding child data StudentsRecords
			List<String> studentrecord = new ArrayList<String>();
	        studentrecord.add("View Details");
	        studentrecord.add(getString(R.string.t_stusumm));
			List<Integer> studentrecord_icon = new ArrayList<Integer>();
			studentrecord_icon.add(R.drawable.studentinfo);
			studentrecord_icon.add(R.drawable.studentsummary);
	        
	        // Adding child data View
			List<String> view = new ArrayList<String>();
	        view.add(getString(R.string.t_timetable));
	        view.add(getString(R.string.t_library));
	        view.add(getString(R.string.t_pettycash));
			view.add(getString(R.string.t_calendar));
			view.add(getString(R.string.t_gallery));
			List<Integer> view_icon = new ArrayList<Integer>();
			view_icon.add(R.drawable.timetable);
			view_icon.add(R.drawable.library);
			view_icon.add(R.drawable.pcash);
			view_icon.add(R.drawable.calendar_icon);
			view_icon.add(R.drawable.photogalleryicon);


	        
	        //Adding child data Complaints
			List<String> complaints = new ArrayList<String>();
	        complaints.add(getString(R.string.t_raisecom));
	        complaints.add(getString(R.string.t_viewcom));
			List<Integer> complaints_icon = new ArrayList<Integer>();
			complaints_icon.add(R.drawable.exp_raise);
			complaints_icon.add(R.drawable.faq);

			//Adding child data Settings
			List<String> settings = new ArrayList<String>();
			settings.add(getString(R.string.t_changepass));
			settings.add(getString(R.string.t_logout));
			List<Integer> settings_icon = new ArrayList<Integer>();
			settings_icon.add(R.drawable.changepassword);
			settings_icon.add(R.drawable.logout);

			//Adding child data View Complaints
			List<String> viewcomplaints = new ArrayList<String>();
			viewcomplaints.add(getString(R.string.t_view_complaints));

			List<Integer> viewcomplaints_icon = new ArrayList<Integer>();
			viewcomplaints_icon.add(R.drawable.changepassword);
	        
	        
			//Creating array for diferent parent menu
			listDataChild.put(listDataHeader.get(0), dashboard);
			listDataChild.put(listDataHeader.get(1), attendance);
			listDataChild.put(listDataHeader.get(2), homework);
			listDataChild.put(listDataHeader.get(3), message);
			listDataChild.put(listDataHeader.get(4), feerecords);
			listDataChild.put(listDataHeader.get(5), studentrecord);
			listDataChild.put(listDataHeader.get(6), view);
			// Position 7 is the "view complaints" header and position 8 the "complaints" header,
			// so they take viewcomplaints and complaints in that order.
			listDataChild.put(listDataHeader.get(7), viewcomplaints);
			listDataChild.put(listDataHeader.get(8), complaints);
			listDataChild.put(listDataHeader.get(9), settings);


			listIconChild.put(listDataHeader.get(0), dashboard_icon);
			listIconChild.put(listDataHeader.get(1), attendance_icon);
			listIconChild.put(listDataHeader.get(2), homework_icon);
			listIconChild.put(listDataHeader.get(3), message_icon);
			listIconChild.put(listDataHeader.get(4), feerecords_icon);
			listIconChild.put(listDataHeader.get(5), studentrecord_icon);
			listIconChild.put(listDataHeader.get(6), view_icon);
			listIconChild.put(listDataHeader.get(7), viewcomplaints_icon);
			listIconChild.put(listDataHeader.get(8), complaints_icon);
			listIconChild.put(listDataHeader.get(9), settings_icon);
	        
		}
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Gives the toggle first chance at the home/drawer button. Any other menu item returns
			// false, so the framework's default handling applies.
			if (mDrawerToggle.onOptionsItemSelected(item)) {
				return true;
			}

			return false;
		}

		@Override
		protected void onPostCreate(Bundle savedInstanceState) {
			super.onPostCreate(savedInstanceState);
			// Called after state restore, so the toggle's indicator matches whether the drawer was
			// restored open or closed.
			mDrawerToggle.syncState();
		}

		@Override
		public void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);
			// Pass any configuration change to the drawer toggle
			mDrawerToggle.onConfigurationChanged(newConfig);
		}

		/**
		 * Drives the drawer list from references to the activity's collections, not copies. A
		 * group's children and icons are found by taking its header title at groupPosition and
		 * looking it up in the two maps.
		 */
		public class ExpandableListAdapter extends BaseExpandableListAdapter {

			private Context _context;
			private List<Integer> _listIconHeader;
			private HashMap<String, List<Integer>> _listIconChild;


			/**
			 * Header titles double as map keys into _listDataChild and _listIconChild.
			 */
			private List<String> _listDataHeader; // header titles
			// child data in format of header title, child title
			private HashMap<String, List<String>> _listDataChild;

			public ExpandableListAdapter(Context context, List<String> listDataHeader,
										 HashMap<String, List<String>> listChildData, List<Integer> listicon,
										 HashMap<String, List<Integer>> listchildicon) {
				this._context = context;
				this._listDataHeader = listDataHeader;
				this._listDataChild = listChildData;

				this._listIconHeader =listicon;
				this._listIconChild = listchildicon;
			}

			@Override
			public Object getChild(int groupPosition, int childPosititon) {
				// If a header title has no entry in the map, get returns null and the following
				// call throws.
				return this._listDataChild.get(this._listDataHeader.get(groupPosition))
						.get(childPosititon);
			}

			@Override
			public long getChildId(int groupPosition, int childPosition) {
				// IDs are plain positions. hasStableIds returns false, so the list does not rely
				// on them staying fixed across data changes.
				return childPosition;
			}

			@Override
			public View getChildView(int groupPosition, final int childPosition,
					boolean isLastChild, View convertView, ViewGroup parent) {

				final String childText = (String) getChild(groupPosition, childPosition);

				// A recycled row is reused as is, so the title and icon below are set on every
				// call, not only when the row is first inflated.
				if (convertView == null) {
					LayoutInflater infalInflater = (LayoutInflater) this._context
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					convertView = infalInflater.inflate(R.layout.item_teacherchild, null);

				}
				// Unboxed from an Integer; the child icon list must have an entry at childPosition
				// or this throws.
				int drawable = _listIconChild.get(_listDataHeader.get(groupPosition)).get(childPosition);

				TextView txtListChild = (TextView) convertView
						.findViewById(R.id.child_title);

				txtListChild.setText(childText);
				
				/**For image source*/
				ImageView icon=(ImageView)convertView.findViewById(R.id.child_icon);
				icon.setImageResource(drawable);
				
				return convertView;
			}

			@Override
			public int getChildrenCount(int groupPosition) {
				// The child count comes from the label list only, so the icon list for the same
				// header must be at least this long.
				return this._listDataChild.get(this._listDataHeader.get(groupPosition))
						.size();
			}

			@Override
			public Object getGroup(int groupPosition) {
				return this._listDataHeader.get(groupPosition);
			}

			@Override
			public int getGroupCount() {
				return this._listDataHeader.size();
			}

			@Override
			public long getGroupId(int groupPosition) {
				return groupPosition;
			}

			@Override
			public View getGroupView(int groupPosition, boolean isExpanded,
					View convertView, ViewGroup parent) {

				final String headerTitle = (String) getGroup(groupPosition);

				if (convertView == null) {
					LayoutInflater infalInflater = (LayoutInflater) this._context
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					convertView = infalInflater.inflate(R.layout.item_teachergroup, null);
				}

				/**For image source*/
				int drawable = _listIconHeader.get(groupPosition);

				
				TextView lblListHeader = (TextView) convertView
						.findViewById(R.id.group_title);
				// A null typeface with BOLD keeps the default font family in bold style.
				lblListHeader.setTypeface(null, Typeface.BOLD);
				lblListHeader.setText(headerTitle);
				
				ImageView icon=(ImageView)convertView.findViewById(R.id.group_icon);
				icon.setImageResource(drawable);
				
				ImageView imageexpand = (ImageView)convertView.findViewById(R.id.img_arrow);

				// The arrow icon is set in both branches, so a recycled row never keeps the
				// previous group's expanded or collapsed arrow.
				if (isExpanded)
				{
					imageexpand.setImageResource(R.drawable.min);
				}

				else
				{
					imageexpand.setImageResource(R.drawable.max);
				}
				
				return convertView;
			}

			@Override
			public boolean hasStableIds() {
				return false;
			}

			@Override
			public boolean isChildSelectable(int groupPosition, int childPosition) {
				// Every child row can be selected, so every row accepts clicks.
				return true;
			}

		}
}
