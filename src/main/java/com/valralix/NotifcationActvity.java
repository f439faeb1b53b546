/*
 * Opens the screen a push alert points to. The alert's kind and its student, school, class and
 * section ids arrive as intent extras and are kept in static fields, with null ids turned into
 * empty strings. showviewofNotification then picks a fragment from the saved login type and the
 * kind, and swaps it into the frame container. onNewIntent repeats the read and the swap when a
 * later alert reaches this running instance, so the screen follows the latest alert.
 */
package com.valralix;

import android.app.ActivityManager;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import com.valralix.parents.ViewFeeReportsFragment;
import com.valralix.parents.ViewNoticeFragment;
import com.valralix.parents.ViewattendenceFragment;
import com.valralix.parents.Viewhomeworkfragment;
import com.valralix.parents.ViewresultFragment;
import com.valralix.schoolAdmin.ViewmessageAdminFragment;
import com.valralix.student.AttendenceFragment;
import com.valralix.student.HomeworkFragment;
import com.valralix.student.NoticeFragment;
import com.valralix.student.ResultFragment;
import com.valralix.teacher.ApproveRequisitionRequestFragment;
import com.valralix.teacher.ComplaintsViewFragment;
import com.valralix.teacher.UpdateGatePassFragment;
import com.valralix.teacher.ViewmessageFragment;
import com.utility.BaseActivity;
import com.utility.SingleTon;

import java.util.List;

public class NotifcationActvity extends BaseActivity{
	/**
	 * Static, so the values from the latest intent outlive this instance and are what
	 * showviewofNotification reads; they start empty, and onCreate or onNewIntent overwrite them
	 * only when the intent has extras.
	 */
	static String notifcationfiontype = "", student_id = "",
			Schoolid = "", class_id = "", section_id = "";
	/**
	 * Role code from shared preferences (STU, P, T or SCH) that picks the branch in
	 * showviewofNotification.
	 */
	String logintype;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_ACTION_BAR);

		setContentView(R.layout.activity_notification);

		System.out.println("notifcationfiontype In NOtification Activity---~>"+notifcationfiontype);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bluestartcolor)));



		 logintype = SingleTon.getshareprefrence(NotifcationActvity.this, "logintype");


		Intent intent = getIntent();
		if (intent.getExtras() != null) {

			// The raw kind is kept for exact, case-sensitive matching, while the title shows it
			// upper-cased, so Photo Gallery becomes PHOTO GALLERY.
			notifcationfiontype = intent.getStringExtra("notifcationfiontype");
			getSupportActionBar().setTitle(notifcationfiontype.toUpperCase());
			student_id = intent.getStringExtra("student_id");
			Schoolid = intent.getStringExtra("Schoolid");
			class_id = intent.getStringExtra("class_id");
			section_id = intent.getStringExtra("section_id");

			// Missing ids become empty strings so no fragment is built with null; an empty student
			// and school pair makes PhotogalleryFragment fall back to the user's own ids.
			if (student_id == null)
				student_id = "";
			if (Schoolid == null)
				Schoolid = "";
			if (class_id == null)
				class_id = "";
			if (section_id == null)
				section_id = "";

			System.out
					.println("notifcationfiontype In NOtification Activity---~>"
							+ notifcationfiontype);

		}
		// A screen the system restores (after a rotation) is kept, with its own ids; only a new
		// start shows the alert's screen.
		if (savedInstanceState == null)
			showviewofNotification();
	}

	/**
	 * Each role accepts its own set of kinds: homework only for STU and P, PendingFee only for P,
	 * and complaint, request and School Gate Pass only for T. Any unmatched pair leaves fragment
	 * null, so the current screen stays and an error is logged.
	 */
	private void showviewofNotification() {
		Fragment fragment = null;
		if (logintype.equals("STU")) {

			if (notifcationfiontype.equals("homework")) {
				// Homework is looked up by class and section rather than by student and school.
				fragment = new HomeworkFragment(class_id, section_id);
			} else if (notifcationfiontype.equals("attendance")) {
				fragment = new AttendenceFragment(student_id, Schoolid);
			} else if (notifcationfiontype.equals("calendar")) {
				fragment = new CalenderFragment(student_id, Schoolid);
			} else if (notifcationfiontype.equals("Photo Gallery")) {
				fragment = new PhotogalleryFragment(student_id, Schoolid);
			} else if (notifcationfiontype.equals("message")) {
				fragment = new NoticeFragment(student_id, Schoolid);
			}else if (notifcationfiontype.equals("result")) {
				fragment = new ResultFragment(student_id, Schoolid);
			}
		} else if (logintype.equals("P")) {

			if (notifcationfiontype.equals("homework")) {

				fragment = new Viewhomeworkfragment(class_id, section_id);
			} else if (notifcationfiontype.equals("attendance")) {

				fragment = new ViewattendenceFragment(student_id, Schoolid);
			} else if (notifcationfiontype.equals("calendar")) {

				fragment = new CalenderFragment(student_id, Schoolid);
			} else if (notifcationfiontype.equals("Photo Gallery")) {
				fragment = new PhotogalleryFragment(student_id, Schoolid);
			} else if (notifcationfiontype.equals("message")) {
				fragment = new ViewNoticeFragment(student_id, Schoolid);
			}else if (notifcationfiontype.equals("result")) {
				fragment = new ViewresultFragment(student_id, Schoolid);
			}else if (notifcationfiontype.equals("PendingFee")) {
				fragment = new ViewFeeReportsFragment(student_id, Schoolid);
			}

		} else if (logintype.equals("T")) {

			if (notifcationfiontype.equals("calendar")) {
				fragment = new CalenderFragment(student_id, Schoolid);
			} else if (notifcationfiontype.equals("Photo Gallery")) {
				fragment = new PhotogalleryFragment(student_id, Schoolid);
			} else if (notifcationfiontype.equals("message")) {
				fragment = new ViewmessageFragment(student_id, Schoolid);
			} else if (notifcationfiontype.equals("complaint")) {
				fragment = new ComplaintsViewFragment(student_id, Schoolid);
			} else if (notifcationfiontype.equals("request")) {

				fragment =  new ApproveRequisitionRequestFragment(

						student_id, Schoolid);
			} else if (notifcationfiontype.equals("School Gate Pass")) {
				fragment = new UpdateGatePassFragment(student_id, Schoolid);
			}
		} else if (logintype.equals("SCH")) {

			if (notifcationfiontype.equals("calendar")) {
				fragment = new CalenderFragment(student_id, Schoolid);
			} else if (notifcationfiontype.equals("Photo Gallery")) {
				fragment = new PhotogalleryFragment(student_id, Schoolid);
			} else if (notifcationfiontype.equals("message")) {
				fragment = new ViewmessageAdminFragment(student_id, Schoolid);
			}
		}

		// replace drops the fragment the container held, so a second alert swaps the old screen
		// out instead of stacking it; no back-stack entry is added, so Back does not return to it.
		if (fragment != null) {
			FragmentManager fragmentManager = getFragmentManager();
			fragmentManager.beginTransaction()
					.replace(R.id.frame_container, fragment).commit();
		} else {

			// error in creating fragment
			Log.e("MainActivity", "Error in creating fragment");
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Cleared before the super call so this activity contributes no items of its own.
		menu.clear();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuitem) {


		// The item id is not checked, so every item, including the up arrow enabled in onCreate,
		// ends the activity.
		finish();

		return super.onOptionsItemSelected(menuitem);
	}



	/**
	 * Asks for all running tasks and returns true at the first whose base activity's package
	 * equals this app's package, ignoring case; if no task matches, it returns false.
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

	/**
	 * Called with a new intent for this existing instance; the screen is rebuilt every time, even
	 * when the intent has no extras, and in that case the earlier alert's values are shown again.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		System.out.println("onNewIntent");

		if (intent.getExtras() != null) {

			notifcationfiontype = intent.getStringExtra("notifcationfiontype");
			getSupportActionBar().setTitle(notifcationfiontype.toUpperCase());
			student_id = intent.getStringExtra("student_id");
			Schoolid = intent.getStringExtra("Schoolid");
			class_id = intent.getStringExtra("class_id");
			section_id = intent.getStringExtra("section_id");

			if (student_id == null)
				student_id = "";
			if (Schoolid == null)
				Schoolid = "";
			if (class_id == null)
				class_id = "";
			if (section_id == null)
				section_id = "";

		}
		showviewofNotification();
	}
}
