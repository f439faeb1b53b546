/*
 * Builds a home screen of tiles whose titles, icons and click targets depend on the stored login
 * type ("STU", "P", "SCH" or "T") and on permission tokens in a shared permission string.
 * onCreateView reads state from SingleTon, ParentSingleTon and shared preferences, fills two
 * parallel lists of titles and icon ids, and hands both to an inner BaseAdapter that draws a
 * coloured cell per tile. The same method sets up a banner ViewFlipper loaded through Picasso and,
 * for "P", a scrolling pending-fee line. One click listener turns a tapped position back into a
 * tile by looking up titles, then swaps a fragment into R.id.frame_container or starts a
 * HitJsonWebService request. JSON replies come back through the two response methods, which open a
 * web view or finish the logout.
 */
package com.valralix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.valralix.parents.ImprestDetailFragment;
import com.valralix.parents.LiveClasses;
import com.valralix.parents.OnlineExamination;
import com.valralix.parents.ParentSingleTon;
import com.valralix.parents.ParentsActivity;
import com.valralix.parents.PostmessageFragment;
import com.valralix.parents.PreResult;
import com.valralix.parents.ReportCard;
import com.valralix.parents.RequestChildGatePassFragment;
import com.valralix.parents.ViewFeeReportsFragment;
import com.valralix.parents.ViewHostelFeedbackFragment;
import com.valralix.parents.ViewNoticeFragment;
import com.valralix.parents.ViewReportsFragment;
import com.valralix.parents.ViewTransportDetailsFragment;
import com.valralix.parents.ViewattendenceFragment;
import com.valralix.parents.Viewhomeworkfragment;
import com.valralix.parents.ViewresultFragment;
import com.valralix.parents.ViewresultgradeFragment;
import com.valralix.parents.ViewresultmarksFragment;
import com.valralix.schoolAdmin.AttendanceSchoolFragment;
import com.valralix.schoolAdmin.DailyAttedanceReportFragment;
import com.valralix.schoolAdmin.DailyAttendanceFragment;
import com.valralix.schoolAdmin.NewAdmissionPendingFeeFragment;
import com.valralix.schoolAdmin.PostmessageadminFragment;
import com.valralix.schoolAdmin.SchoolAdminActivity;
import com.valralix.schoolAdmin.SchoolCollectionReportFragment;
import com.valralix.schoolAdmin.SchoolDetailFragment;
import com.valralix.schoolAdmin.SchoolFeeSummaryFragment;
import com.valralix.schoolAdmin.SchoolImprestSummaryFragment;
import com.valralix.schoolAdmin.SchoolPettyCashSummaryFragment;
import com.valralix.schoolAdmin.StudentSummaryFragment;
import com.valralix.schoolAdmin.TeacherInfo;
import com.valralix.schoolAdmin.ViewmessageAdminFragment;
import com.valralix.student.AttendenceFragment;
import com.valralix.student.BookSearchFragment;
import com.valralix.student.ChangePasswordfragment;
import com.valralix.student.CompleteTimetableFragment;
import com.valralix.student.DateSheetFragment;
import com.valralix.student.HomeworkFragment;
import com.valralix.student.LibraryFragment;
import com.valralix.student.NoticeFragment;
import com.valralix.student.ResultFragment;
import com.valralix.student.StudentActivity;
import com.valralix.teacher.AddInquiryFragment;
import com.valralix.teacher.ApproveRequisitionRequestFragment;
import com.valralix.teacher.BusAttendanceFragment;
import com.valralix.teacher.ComplaintsFragment;
import com.valralix.teacher.ComplaintsReportFragment;
import com.valralix.teacher.ComplaintsViewFragment;
import com.valralix.teacher.FeeReciptFragment;
import com.valralix.teacher.ImprestReportFragment;
import com.valralix.teacher.MarkAttendenceFragment;
import com.valralix.teacher.PRMFragment;
import com.valralix.teacher.PendingFeeFragment;
import com.valralix.teacher.PettyCashFragment;
import com.valralix.teacher.PosthomeworkFragment;
import com.valralix.teacher.RaiseComplaintsFragment;
import com.valralix.teacher.RequestGatePassFragment;
import com.valralix.teacher.RequestStoreItemFragment;
import com.valralix.teacher.SearchStudentInfoFragment;
import com.valralix.teacher.SelfAttendanceFragment;
import com.valralix.teacher.StudentStrengthComparison;
import com.valralix.teacher.TeacherTimetableFragment;
import com.valralix.teacher.TechersActivity;
import com.valralix.teacher.TotalStudentFragment;
import com.valralix.teacher.UpdateGatePassFragment;
import com.valralix.teacher.VerifyGatePassFragment;
import com.valralix.teacher.ViewInquiryFragment;
import com.valralix.teacher.ViewPreviousDataFragment;
import com.valralix.teacher.ViewSelfGatePassDetails;
import com.valralix.teacher.ViewTransportFragment;
import com.valralix.teacher.ViewmessageFragment;
import com.valralix.teacher.VirtualClassesFragment;
import com.squareup.picasso.Picasso;
import com.utility.HitJsonWebService;
import com.utility.ImageUtils;
import com.utility.SingleTon;
import com.utility.Toastmessage;
import com.utility.clearLogouttask;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment hosted by several activities that each provide R.id.frame_container and a static
 * setListPosition and opendrawer. It keeps the tile lists as fields, so the click listener built
 * in onCreateView and the later onResume refresh both work on the same list objects the adapter
 * shows.
 */
public class DashboardView extends Fragment {
	/**
	 * The four banner image views inside the flipper; each gets at most one URL from mResources,
	 * by its index 0 to 3.
	 */
	ImageView fimg1,fimg2,fimg3,fimg4;
	
	GridView gridView;
	GridAdapter adapter;
	View rootView;
	/**
	 * Copied from the singletons when the view is created. Schoolid is compared with fixed ids,
	 * selfAttPermission with "Y", and prePermissionResult is read but not used in this class.
	 */
	String Schoolid,selfAttPermission,prePermissionResult;
	ViewFlipper flipper;
	/**
	 * Compared with "N" and "Y" in the "P" branch; "N" gives the full tile set, "Y" gives at most
	 * the fee tile from that block, and any other value adds nothing from it.
	 */
	String TempDeactivate;
	/**
	 * Read from shared preferences under "logintype"; it picks the tile set in onCreateView, the
	 * dispatch branch in the click listener, the drawer in onOptionsItemSelected and the refresh
	 * in onResume.
	 */
	String st_logintype;
	/**
	 * Banner image URLs, filled in order from SchoolBanners, so it holds the first k of them when
	 * fewer than four exist.
	 */
	ArrayList<String> mResources =  new ArrayList<String>();
	/**
	 * Tile titles in display order; position i of the grid shows titleArray.get(i). The click
	 * handlers for "P", "SCH" and "T" find tiles by searching this list, so a title must be built
	 * the same way here and in the lookup.
	 */
	ArrayList<String> titleArray = new ArrayList<String>();
	/**
	 * Drawable ids matching titleArray by position; every title add must be paired with one icon
	 * add, or getView draws the wrong icon or fails on a missing index.
	 */
	ArrayList<Integer> iconArray = new ArrayList<Integer>();
	ArrayList<String> favArray   = new ArrayList<String>();
	ArrayList<Integer> favIconArray = new ArrayList<Integer>();
	/**
	 * Banner URL list taken from SingleTon; only its first four entries are ever used.
	 */
	ArrayList<String> SchoolBanners = new ArrayList<String>();
	/**
	 * Scrolling pending-fee line, shown only for login type "P" when the popup flag is true;
	 * onResume updates it again.
	 */
	TextView ChildPendingFee;
	/**
	 * Unread-message count used inside the message tile title. The click lookup rebuilds the same
	 * string from this field, so it must not change between building the list and handling a
	 * click.
	 */
	String unreadmsg;
	/**
	 * Permission string checked with contains on quoted tokens. It is read when the fragment
	 * object is created and reloaded only in onResume for "P".
	 */
	String permsssion = SingleTon.getpermission();
	String selectedClass_id;
	/**
	 * Push token read from the "TokenSavedInstalledTime" preferences; the "P" and "T" logout
	 * requests send it, while "STU" and "SCH" send the stored "deviceid" preference instead.
	 */
	String st_deviceId = "";
	public DashboardView() {}

	/**
	 * Builds the whole screen on each view creation: reads state, fills the banners and fee line,
	 * chooses the tiles for the login type, then attaches the adapter and one click listener that
	 * maps positions back to tiles. Returns the inflated root.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.dashboard_student, container,false);
		// Mode 0 is Context.MODE_PRIVATE; a missing token leaves st_deviceId as the empty string.
		SharedPreferences pref = getActivity().getSharedPreferences("TokenSavedInstalledTime", 0);
		st_deviceId = pref.getString("refreshedToken", "");
		st_logintype = SingleTon.getshareprefrence(getActivity(), "logintype");
		// The lists are fields that outlive the view, so when onCreateView runs again, for example
		// on return from the back stack, clearing them keeps tiles from being added twice.
		titleArray.clear();
		iconArray.clear();
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
        // be called.
        setHasOptionsMenu(true);
       	// These values describe the currently selected school or child in ParentSingleTon; they
       	// are read once here, so later changes appear only after the view is created again.
       	Schoolid = ParentSingleTon.getSelectedSchoolid();
       	TempDeactivate = ParentSingleTon.getSelectedTempDeactivate();
       	selfAttPermission = SingleTon.getSelfAttendancePersmission();
       	prePermissionResult = ParentSingleTon.getSelectedPrePermissionResult();
       	
       	flipper = (ViewFlipper)rootView.findViewById(R.id.flipper);
       	SchoolBanners = SingleTon.getSchoolBanners();
       	System.out.println("chk bnaners >>"+SchoolBanners);
       	// Each get throws IndexOutOfBoundsException once the list runs out; the catch stops the
       	// adds there, so with two banners mResources holds entries 0 and 1 and the later loads are
       	// skipped by their size checks.
       	try {
       		mResources.add(SchoolBanners.get(0).toString());
       		mResources.add(SchoolBanners.get(1).toString());
       		mResources.add(SchoolBanners.get(2).toString());
       		mResources.add(SchoolBanners.get(3).toString());
       		} catch (Exception e) {
       				e.printStackTrace();
       		}
       	
       	fimg1 =(ImageView)rootView.findViewById(R.id.fimg1);
       	fimg2 =(ImageView)rootView.findViewById(R.id.fimg2);
       	fimg3 =(ImageView)rootView.findViewById(R.id.fimg3);
       	fimg4 =(ImageView)rootView.findViewById(R.id.fimg4);
       	
       	// Popup flag, message text and child name are used only by the "P" pending-fee line below.
       	Boolean popUp = ParentSingleTon.getPopUp();	
       	String parentMessage = ParentSingleTon.get_parent_message();
       	String selectedStudentName = ParentSingleTon.getSelectedStudentName();
       	ChildPendingFee = (TextView)rootView.findViewById(R.id.child_pending_fee);
		
		// Only "P" with the popup flag set shows the fee line; every other case hides it with GONE
		// so it takes no layout space.
		if(st_logintype.equals("P")){
			if(popUp==true){
				ChildPendingFee.setVisibility(View.VISIBLE);
				// A marquee TextView scrolls only while it is selected and on a single line, which
				// is why setSelected(true) and setSingleLine(true) follow. With message "1500" the
				// text reads "Pending Fee : " plus the child name, then "- 1500/- ".
				ChildPendingFee.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				ChildPendingFee.setText("Pending Fee : "+selectedStudentName+"- "+parentMessage+"/- ");
				ChildPendingFee.setSelected(true);
				ChildPendingFee.setSingleLine(true);

				// Tapping the fee line opens the same fee report fragment and title as the fee
				// tile, and adds it to the back stack so Back returns to this screen.
				ChildPendingFee.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (getActivity().getFragmentManager()
								.findFragmentByTag(
										ViewFeeReportsFragment.class
												.getName()) == null) {
							getActivity()
									.getFragmentManager()
									.beginTransaction()
									.replace(R.id.frame_container,
											new ViewFeeReportsFragment())
									.addToBackStack(null).commit();
						}
						// The action bar title is set whether or not the replace above ran.
						getActivity()
								.getActionBar()
								.setTitle(
										getActivity()
												.getResources()
												.getString(
														R.string.d_fee));
					}
				});
			} else{
				ChildPendingFee.setVisibility(View.GONE);
			}
		} else{
			ChildPendingFee.setVisibility(View.GONE);
		}
  
		// Each banner is requested at 400 by 300 pixels; the size checks leave an image view
		// without a request when its URL is missing.
		if (mResources.size() > 0) Picasso.get().load(mResources.get(0)).resize(400, 300).into(fimg1);
		if (mResources.size() > 1) Picasso.get().load(mResources.get(1)).resize(400, 300).into(fimg2);
		if (mResources.size() > 2) Picasso.get().load(mResources.get(2)).resize(400, 300).into(fimg3);
		if (mResources.size() > 3) Picasso.get().load(mResources.get(3)).resize(400, 300).into(fimg4);
		
       	// Flipping starts one second after the view is built, through a Handler on the current
       	// (main) looper.
       	new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				flipper.startFlipping();
			}
		}, 1000);
	    
	    // Any touch on the root restarts flipping; returning false leaves the event unconsumed so
	    // the grid and other children still get it.
	    rootView.setOnTouchListener(new View.OnTouchListener() {
	        @Override
	        public boolean onTouch(View v, MotionEvent event) {
	        	flipper.startFlipping();
	            return false;
	        }
	    });
	    
	    // A tap moves the flipper by one child; ViewFlipper's showNext wraps from the last child
	    // to the first.
	    flipper.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(flipper.getDisplayedChild()==30){
					flipper.showPrevious(); 
				}
				else{
					flipper.showNext(); 
				}	
			}
		});
       	// The "STU" list is fixed: thirteen titles with thirteen matching icons in the same order.
       	// The click switch uses raw positions 0 to 12, so a reorder or insert here needs the same
       	// change in that switch.
       	if(st_logintype.equals("STU")){	
       		titleArray.clear();
	       	iconArray.clear();
		    titleArray.add(getActivity().getResources().getString(R.string.d_hw));                                
		    titleArray.add(getActivity().getResources().getString(R.string.d_att));
			titleArray.add(getActivity().getResources().getString(R.string.d_msg));
			titleArray.add(getActivity().getResources().getString(R.string.d_res));
			titleArray.add(getActivity().getResources().getString(R.string.d_fees_detail_stu));
			titleArray.add(getActivity().getResources().getString(R.string.d_timetable));
			titleArray.add(getActivity().getResources().getString(R.string.d_datesheet));
			titleArray.add(getActivity().getResources().getString(R.string.d_lib));
			titleArray.add(getActivity().getResources().getString(R.string.d_search));
			titleArray.add(getActivity().getResources().getString(R.string.d_cal));
			titleArray.add(getActivity().getResources().getString(R.string.d_gallery));
			titleArray.add(getActivity().getResources().getString(R.string.d_change));
			titleArray.add(getActivity().getResources().getString(R.string.d_logout));
			
			// Icons in exactly the order of the titles above; index 12, the logout icon, pairs
			// with the logout title.
			iconArray.add(R.drawable.homework_white);
			iconArray.add(R.drawable.attendance_white);
			iconArray.add(R.drawable.viewmessage_white);
			iconArray.add(R.drawable.result_white);
			iconArray.add(R.drawable.fee_white);
			iconArray.add(R.drawable.timetable_white);
			iconArray.add(R.drawable.datesheet_white);
			iconArray.add(R.drawable.library_white);
			iconArray.add(R.drawable.search_white);
			iconArray.add(R.drawable.calendar_white);
			iconArray.add(R.drawable.photogallery_white);
			iconArray.add(R.drawable.changepassword_white);
			iconArray.add(R.drawable.logout_white);
			
			
       	}else if(st_logintype.equals("P")){
       		// The "P" list depends on TempDeactivate, permission tokens, reply-to-admin, the
       		// school id and the class id, so positions are not fixed and the click handler finds
       		// each tile by title.
       		titleArray.clear();
	       	iconArray.clear();
	       	
	       	// With "N" and only token 73_V granted and reply-to-admin off, the list becomes
	       	// homework 0, result 1, messages 2, datesheet 3, calendar 4, gallery 5, library 6,
	       	// imprest 7, fee 8, then pre-result 9, change password 10 and logout 11.
	       	if(TempDeactivate.equals("N")){
	        	// The token includes its double quotes, so "\"8_V\"" does not match inside
	        	// "\"18_V\"" or "\"78_V\"", since the leading quote must sit right before the
	        	// digits.
	        	if(permsssion.contains("\"73_V\"")){
			       	titleArray.add(getActivity().getResources().getString(R.string.d_hw));
			       	iconArray.add(R.drawable.homework_white);
	        	}
	        	if(permsssion.contains("\"8_V\"")){
			       	titleArray.add(getActivity().getResources().getString(R.string.d_att));
			       	iconArray.add(R.drawable.attendance_white);
	        	}
	       		// The result tile is added with the same title and icon for "M", "G" and every
	       		// other value; the choice between marks, grade and combined views is made at click
	       		// time.
	       		if(ParentSingleTon.getSelectedStuShowResult().equals("M")){
			       	titleArray.add(getActivity().getResources().getString(R.string.d_res));
			       	iconArray.add(R.drawable.result_white);
	       		}else if(ParentSingleTon.getSelectedStuShowResult().equals("G")){
			       	titleArray.add(getActivity().getResources().getString(R.string.d_res));
			       	iconArray.add(R.drawable.result_white);
	       		}else{
			       	titleArray.add(getActivity().getResources().getString(R.string.d_res));
			       	iconArray.add(R.drawable.result_white);
	       		}
	       		
	       		// Reply-to-admin controls two tiles, post-message here and sent after the messages
	       		// tile.
	       		if(ParentSingleTon.getSelectedreplytoadmin()==true){
			       	titleArray.add(getActivity().getResources().getString(R.string.d_postmsg));
			       	iconArray.add(R.drawable.postmessage_white);
	       		}
	       		// The selected child index is stored as a string and parsed to int; a non-numeric
	       		// value throws NumberFormatException here. The title gets the count in parentheses
	       		// after a space, e.g. unread "3" gives the message string plus " (3)".
	       		unreadmsg = SingleTon.get_parent_student_unread_msg_arraylist(Integer.parseInt(ParentSingleTon.getSelectedChildIndex()));
			    titleArray.add(getActivity().getResources().getString(R.string.d_msg)+" ("+unreadmsg+")");
			    iconArray.add(R.drawable.viewmessage_white);
	       		if(ParentSingleTon.getSelectedreplytoadmin()==true){
					titleArray.add(getActivity().getResources().getString(R.string.d_sent));
					iconArray.add(R.drawable.sent_white);	
	       		}
	       		
	       		// The timetable tile needs 354_V; the click handler then also checks 372_V to
	       		// choose between a web request and a local fragment.
	       		if(permsssion.contains("\"354_V\"")){
					titleArray.add(getActivity().getResources().getString(R.string.d_timetable));
					iconArray.add(R.drawable.timetable_white);
	       		}
	       		
	       		// Datesheet, calendar and gallery are added whenever TempDeactivate is "N", with
	       		// no permission check.
	       		titleArray.add(getActivity().getResources().getString(R.string.d_datesheet));
				iconArray.add(R.drawable.datesheet_white);
				
				titleArray.add(getActivity().getResources().getString(R.string.d_cal));
				iconArray.add(R.drawable.calendar_white);
				
				titleArray.add(getActivity().getResources().getString(R.string.d_gallery));
				iconArray.add(R.drawable.photogallery_white);
				
				if(permsssion.contains("\"398_V\"")){
					titleArray.add(getActivity().getResources().getString(R.string.d_transport));
					iconArray.add(R.drawable.transportdetail_white);
	     		}
				
				titleArray.add(getActivity().getResources().getString(R.string.d_lib));
				iconArray.add(R.drawable.library_white);
				
				titleArray.add(getActivity().getResources().getString(R.string.d_impreset));
				iconArray.add(R.drawable.imprest_white);
				
				if(permsssion.contains("\"381_V\"")){
					titleArray.add(getActivity().getResources().getString(R.string.d_requestgate));
					iconArray.add(R.drawable.request_white);	
							
					titleArray.add(getActivity().getResources().getString(R.string.d_viewgate));
					iconArray.add(R.drawable.viewpass_white);
	     		}
				
				// Hostel feedback is tied to the school id string "251" alone, not to a permission
				// token.
				if(Schoolid.equals("251")){
					titleArray.add(getActivity().getResources().getString(R.string.d_hostelfeedback));
					iconArray.add(R.drawable.viewhostelfeedback_white);
				}
				
				if(permsssion.contains("\"435_V\"")){
					titleArray.add(getActivity().getResources().getString(R.string.d_viewpdf));
					iconArray.add(R.drawable.viewsyllabusreport_white);	
	     		}
				
				// This check is negated: the fee tile appears only when the permission string
				// lacks 378_V.
				if(!permsssion.contains("\"378_V\"")){
					titleArray.add(getActivity().getResources().getString(R.string.d_fee));
					iconArray.add(R.drawable.fee_white);
				}
				
	        } else if(TempDeactivate.equals("Y")) {
				// With "Y" the fee tile, under the same negated 378_V rule, is the only tile from
				// this block. With no tokens at all the list is fee 0, pre-result 1, change
				// password 2, logout 3.
				if(!permsssion.contains("\"378_V\"")){
					titleArray.add(getActivity().getResources().getString(R.string.d_fee));
					iconArray.add(R.drawable.fee_white);
				}
	        }
			
    		
    		// Online examination and live class are added after the TempDeactivate block, so they
    		// appear for "N", "Y" and any other value alike.
    		if(permsssion.contains("\"367_V\"")){
				titleArray.add(getActivity().getResources().getString(R.string.d_online_examination));
				iconArray.add(R.drawable.onlineexam);
    		}
    		
    		
			// Live class needs both token 497_V and a non-empty live-class value for the selected
			// child.
			if(permsssion.contains("\"497_V\"")){	
    			if(!ParentSingleTon.getSelectedStuLiveClass().equals("")){
					titleArray.add(getActivity().getResources().getString(R.string.d_live_class));
					iconArray.add(R.drawable.liveclass_white);
    			}
    		}
			
			selectedClass_id = ParentSingleTon.getSelectedClassid();
			// The report card tile appears only for school id "6593" and only when the selected
			// class id is one of the nine listed strings; the comparison is on strings, so "02"
			// would not match "2".
			if(Schoolid.equals("6593")){
				if(selectedClass_id.equals("2")||selectedClass_id.equals("3")||selectedClass_id.equals("4")||selectedClass_id.equals("5")||
						selectedClass_id.equals("6")||selectedClass_id.equals("7")||selectedClass_id.equals("8")||selectedClass_id.equals("18")||selectedClass_id.equals("19")){
					titleArray.add(getActivity().getResources().getString(R.string.d_report_card));
					iconArray.add(R.drawable.reportcard_white);
				}
			}
			// Pre-result, change password and logout close every "P" list in this order, whatever
			// the earlier conditions were.
			titleArray.add(getActivity().getResources().getString(R.string.d_pre_result));
			iconArray.add(R.drawable.changepassword_white);
			
			titleArray.add(getActivity().getResources().getString(R.string.d_change));
			iconArray.add(R.drawable.changepassword_white);
			
			titleArray.add(getActivity().getResources().getString(R.string.d_logout));
			iconArray.add(R.drawable.logout_white);
		    
       	} else if(st_logintype.equals("SCH")){
       		// The "SCH" list always begins with the school tile at position 0; the optional tiles
       		// between it and the closing change-password and logout tiles shift every later
       		// position.
       		titleArray.clear();
	       	iconArray.clear();
       		
			titleArray.add(getActivity().getResources().getString(R.string.d_sch));
			iconArray.add(R.drawable.schoolprofile_white);
			
       		if(permsssion.contains("\"437_V\"")){
    			titleArray.add(getActivity().getResources().getString(R.string.d_schoolfeedetail));
    			iconArray.add(R.drawable.schoolfeedetail_white);
       		}
			
			titleArray.add(getActivity().getResources().getString(R.string.d_tdetail));
			iconArray.add(R.drawable.teacherinfo_white);
			
			titleArray.add(getActivity().getResources().getString(R.string.d_studetail));
			iconArray.add(R.drawable.studentdetail_white);
			
			titleArray.add(getActivity().getResources().getString(R.string.d_stusummary));
			iconArray.add(R.drawable.studentsummary_white);
				
			titleArray.add(getActivity().getResources().getString(R.string.d_hw));
			iconArray.add(R.drawable.homework_white);
			
       		// The three attendance-report tiles share one token, so 8_V adds all three or none.
       		if(permsssion.contains("\"8_V\"")){
    			titleArray.add(getActivity().getResources().getString(R.string.d_absreport));
    			iconArray.add(R.drawable.absentreport_white);
       		}
			
       		if(permsssion.contains("\"8_V\"")){
    			titleArray.add(getActivity().getResources().getString(R.string.d_dailyatt));
    			iconArray.add(R.drawable.dailyreport_white);
       		}
			
       		if(permsssion.contains("\"8_V\"")){
				titleArray.add(getActivity().getResources().getString(R.string.d_attreport));
				iconArray.add(R.drawable.report_white);
       		}
			
			titleArray.add(getActivity().getResources().getString(R.string.d_postmsg));
			iconArray.add(R.drawable.postmessage_white);
		
			// Unlike "P", the count comes from SingleTon.getUnReadmsg without a child index, but
			// the title has the same " (n)" form with a space.
			unreadmsg = SingleTon.getUnReadmsg();
			titleArray.add(getActivity().getResources().getString(R.string.d_msg)+" ("+unreadmsg+")");
			iconArray.add(R.drawable.viewmessage_white);
		
			titleArray.add(getActivity().getResources().getString(R.string.d_sent));
			iconArray.add(R.drawable.sent_white);
			
       		// Token 15_V is checked twice, adding fee summary here and pending fee after new
       		// admission, so the two tiles appear or vanish together.
       		if(permsssion.contains("\"15_V\"")){
	   			titleArray.add(getActivity().getResources().getString(R.string.d_feesummary));
	   			iconArray.add(R.drawable.fee_white);
       		}
			
       		if(permsssion.contains("\"93_V\"")){
	   			titleArray.add(getActivity().getResources().getString(R.string.d_pcash));
	   			iconArray.add(R.drawable.pettycash_white);
       		}
			
       		if(permsssion.contains("\"84_V\"")){
	   			titleArray.add(getActivity().getResources().getString(R.string.d_isummary));
	   			iconArray.add(R.drawable.imprest_white);
       		}
			
       		if(permsssion.contains("\"399_V\"")){
	   			titleArray.add(getActivity().getResources().getString(R.string.d_newadmissionpendingfee));
	   			iconArray.add(R.drawable.newadmission_pendingfee_white);
       		}
			
       		if(permsssion.contains("\"15_V\"")){
				titleArray.add(getActivity().getResources().getString(R.string.d_pfee));
				iconArray.add(R.drawable.pendingfee_white);
       		}
       		
       		if(permsssion.contains("\"96_V\"")){
	   			titleArray.add(getActivity().getResources().getString(R.string.d_raise));
	   			iconArray.add(R.drawable.raisecomplaint_white);
       		}
			
			titleArray.add(getActivity().getResources().getString(R.string.d_cal));
			iconArray.add(R.drawable.calendar_white);
			
			titleArray.add(getActivity().getResources().getString(R.string.d_gallery));
			iconArray.add(R.drawable.photogallery_white);
			
       		if(permsssion.contains("\"408_V\"")){
				titleArray.add(getActivity().getResources().getString(R.string.d_collection_report));
				iconArray.add(R.drawable.collection_report_white);
       		}
      		
      		
			titleArray.add(getActivity().getResources().getString(R.string.d_change));
			iconArray.add(R.drawable.changepassword_white);
			
			titleArray.add(getActivity().getResources().getString(R.string.d_logout));
			iconArray.add(R.drawable.logout_white);
			
    	} else if(st_logintype.equals("T")){
    		// The "T" list is almost all permission driven; with no tokens and selfAttPermission
    		// not "Y" it is calendar 0, gallery 1, library 2, raise complaint 3, question bank 4,
    		// change password 5, logout 6.
    		titleArray.clear();
	       	iconArray.clear();
			
       		if(permsssion.contains("\"8_A\"")){
    			titleArray.add(getActivity().getResources().getString(R.string.d_matt));
    			iconArray.add(R.drawable.markattendance_white);
       		}
			
       		if(permsssion.contains("\"397_A\"")){
				titleArray.add(getActivity().getResources().getString(R.string.d_bus_attendance));
				iconArray.add(R.drawable.busmarkattedence_white);
       		}
			
    		// Self attendance depends on a separate flag from SingleTon, not on a token in the
    		// permission string.
    		if(selfAttPermission.equals("Y")){
				titleArray.add(getActivity().getResources().getString(R.string.d_self_attendance));
				iconArray.add(R.drawable.selfattendance);
    		}
				
       		if(permsssion.contains("\"167_V\"")){
	    		titleArray.add(getActivity().getResources().getString(R.string.d_absreport));
	    		iconArray.add(R.drawable.absentreport_white);
       		}
			
       		if(permsssion.contains("\"176_V\"")){
    			titleArray.add(getActivity().getResources().getString(R.string.d_dailyatt));
    			iconArray.add(R.drawable.dailyreport_white);
       		}
			
       		if(permsssion.contains("\"73_A\"")){
    			titleArray.add(getActivity().getResources().getString(R.string.d_posthw));
    			iconArray.add(R.drawable.posthomework_white);
       		}
				
       		if(permsssion.contains("\"73_V\"")){
				titleArray.add(getActivity().getResources().getString(R.string.d_hw));
				iconArray.add(R.drawable.homework_white);
       		}
				
       		if(permsssion.contains("\"13_A\"")){
				titleArray.add(getActivity().getResources().getString(R.string.d_postmsg));
				iconArray.add(R.drawable.postmessage_white);
       		}
				
       		// The message tile needs 13_V, while post-message and sent both need 13_A, so a
       		// view-only holder sees messages without the post and sent tiles.
       		if(permsssion.contains("\"13_V\"")){
       			unreadmsg = SingleTon.getUnReadmsg();
       			System.out.println("chk msg <><>"+unreadmsg);
			    // This title has no space before the parenthesis, unlike "P" and "SCH"; the "T"
			    // lookup builds it the same way, so the two must change together.
			    titleArray.add(getActivity().getResources().getString(R.string.d_msg)+"("+unreadmsg+")");
			    iconArray.add(R.drawable.viewmessage_white);
       		}
				
       		if(permsssion.contains("\"13_A\"")){
				titleArray.add(getActivity().getResources().getString(R.string.d_sent));
				iconArray.add(R.drawable.sent_white);	
       		}
       		// This token has the form digits-hyphen-digits with no _V or _A suffix, and matches
       		// only that exact quoted text.
       		if(permsssion.contains("\"16-13\"")){
				titleArray.add(getActivity().getResources().getString(R.string.d_transport));
				iconArray.add(R.drawable.transportdetail_white);
       		}
       		
       		if(permsssion.contains("\"15_V\"")){
				titleArray.add(getActivity().getResources().getString(R.string.d_pfee));
				iconArray.add(R.drawable.pendingfee_white);
       		}
				
       		if(permsssion.contains("\"399_V\"")){
	   			titleArray.add(getActivity().getResources().getString(R.string.d_newadmissionpendingfee));
	   			iconArray.add(R.drawable.newadmission_pendingfee_white);
       		}
				
       		if(permsssion.contains("\"2_V\"")){
	   			titleArray.add(getActivity().getResources().getString(R.string.d_stusummary));
	   			iconArray.add(R.drawable.studentsummary_white);
       		}
				
     		if(permsssion.contains("\"20_V\"")){
	   			titleArray.add(getActivity().getResources().getString(R.string.d_studetail));
	   			iconArray.add(R.drawable.studentdetail_white);
     		}
				
     		if(permsssion.contains("\"354_V\"")){
	   			titleArray.add(getActivity().getResources().getString(R.string.d_timetable));
  				iconArray.add(R.drawable.timetable_white);
     		}
				
     		titleArray.add(getActivity().getResources().getString(R.string.d_cal));
     		iconArray.add(R.drawable.calendar_white);
				
     		titleArray.add(getActivity().getResources().getString(R.string.d_gallery));
      		iconArray.add(R.drawable.photogallery_white);
				
      		if(permsssion.contains("\"408_V\"")){
				titleArray.add(getActivity().getResources().getString(R.string.d_collection_report));
				iconArray.add(R.drawable.collection_report_white);
			}
      		
      		titleArray.add(getActivity().getResources().getString(R.string.d_lib));
			iconArray.add(R.drawable.library_white);
			
       		// 218_A adds two tiles, request and view gate pass, one after the other.
       		if(permsssion.contains("\"218_A\"")){
				titleArray.add(getActivity().getResources().getString(R.string.d_requestgate));
				iconArray.add(R.drawable.request_white);	
					
				titleArray.add(getActivity().getResources().getString(R.string.d_viewgate));
    			iconArray.add(R.drawable.viewpass_white);
	     	}
			
   			if(permsssion.contains("\"219_V\"")){
				titleArray.add(getActivity().getResources().getString(R.string.d_approvegate));
    			iconArray.add(R.drawable.approve_white);
	     	}
       		
       		if(permsssion.contains("\"220_V\"")){
	   			titleArray.add(getActivity().getResources().getString(R.string.d_verifygate));
	    		iconArray.add(R.drawable.verify_white);
       		}
				
       		if(permsssion.contains("\"224_V\"")){
				titleArray.add(getActivity().getResources().getString(R.string.d_virtual));
				iconArray.add(R.drawable.class_white);	
       		}
			
			// Raise complaint has no token check in "T", while view complaint needs 105_A and
			// complaints needs 106_V.
			titleArray.add(getActivity().getResources().getString(R.string.d_raise));
			iconArray.add(R.drawable.raisecomplaint_white);
		
       		if(permsssion.contains("\"105_A\"")){
				titleArray.add(getActivity().getResources().getString(R.string.d_view_complaint));
				iconArray.add(R.drawable.view_copm);
       		}
				
       		if(permsssion.contains("\"106_V\"")){
				titleArray.add(getActivity().getResources().getString(R.string.d_complaint));
				iconArray.add(R.drawable.complaints_white);
       		}
				
       		if(permsssion.contains("\"93_V\"")){
	    		titleArray.add(getActivity().getResources().getString(R.string.d_pcash));
	    		iconArray.add(R.drawable.pettycash_white);
       		}
       		
           	if(permsssion.contains("\"77_A\"")){
        		titleArray.add(getActivity().getResources().getString(R.string.d_prm));
        		iconArray.add(R.drawable.prm_white);
           	}

           	if(permsssion.contains("\"135_A\"")){
	 			titleArray.add(getActivity().getResources().getString(R.string.d_add_inquiry));
	 			iconArray.add(R.drawable.add_inquiry_white);	 
        	}
			
           	if(permsssion.contains("\"135_V\"")){
	 			titleArray.add(getActivity().getResources().getString(R.string.d_view_inquiry));
	 			iconArray.add(R.drawable.view_inquiry_white);
           	}
			
			if(permsssion.contains("\"342_A\"")){
				titleArray.add(getActivity().getResources().getString(R.string.d_requisition));
				iconArray.add(R.drawable.requisition_white);
			}
			
			// One token, 368_V, adds two tiles in a row with different titles; the click handler
			// sends them to different fragments.
			if(permsssion.contains("\"368_V\"")){
				titleArray.add(getActivity().getResources().getString(R.string.req_store_item));
				iconArray.add(R.drawable.white_request_store_item);
			}
			
			if(permsssion.contains("\"368_V\"")){
				titleArray.add(getActivity().getResources().getString(R.string.d_store_item_request));
				iconArray.add(R.drawable.storeitem_white);
			}
			
       		if(permsssion.contains("\"87_V\"")){
				titleArray.add(getActivity().getResources().getString(R.string.d_imprest));
				iconArray.add(R.drawable.imprest_white);
       		}
			
       		if(permsssion.contains("\"437_V\"")){
    			titleArray.add(getActivity().getResources().getString(R.string.d_schoolfeedetail));
    			iconArray.add(R.drawable.schoolfeedetail_white);
       		}
			// Question bank is added for every "T" user, before the closing pair.
			titleArray.add(getActivity().getResources().getString(R.string.question_bank));
			iconArray.add(R.drawable.questionbank_white);
			
       		// Both titles are added before both icons; the icons still end up at the same indices
       		// as their titles, so the lists stay aligned.
       		titleArray.add(getActivity().getResources().getString(R.string.d_change));
			titleArray.add(getActivity().getResources().getString(R.string.d_logout));
			iconArray.add(R.drawable.changepassword_white);
			iconArray.add(R.drawable.logout_white);
			  
    	}
		
		// The adapter receives the field lists themselves, not copies, so later changes to
		// titleArray or iconArray show up after notifyDataSetChanged.
		gridView = (GridView) rootView.findViewById(R.id.student_grid);
		adapter = new GridAdapter();
	    // The first GridAdapter built above is replaced at once; only this instance, holding the
	    // activity and both lists, is attached to the grid.
	    adapter = new GridAdapter(getActivity(),titleArray,iconArray);
		gridView.setAdapter(adapter);
		// One listener serves all login types; it branches on st_logintype again for each click
		// and reads titleArray as it is at click time.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions map straight to the fixed "STU" order built above, from 0 homework to
				// 12 logout.
				if(st_logintype.equals("STU")){	
			
				// The host activity gets the position plus one, so grid position 0 is passed as 1;
				// onResume resets it to 0 when the dashboard returns.
				StudentActivity.setListPosition(position+1);
			    switch (position) {
			    case 0:
			    	if (getActivity().getFragmentManager().findFragmentByTag(HomeworkFragment.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
										new HomeworkFragment()).addToBackStack(null).commit();
					}
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_hw));
					break;
				case 1: 
					if (getActivity().getFragmentManager().findFragmentByTag(AttendenceFragment.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container, new AttendenceFragment()).addToBackStack(null).commit();
					}
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_att));
					break;
				case 2:
					if (getActivity().getFragmentManager().findFragmentByTag(NoticeFragment.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container, new NoticeFragment()).addToBackStack(null).commit();
					}
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_msg));
					break; 
				case 3:
					if (getActivity().getFragmentManager().findFragmentByTag(ResultFragment.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container, new ResultFragment()).addToBackStack(null).commit();
					}
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_res));
					break;
				case 4:
					if (getActivity().getFragmentManager().findFragmentByTag(ViewFeeReportsFragment.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
										new ViewFeeReportsFragment()).addToBackStack(null).commit();
					}
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_fees_detail_stu));
					break;
				case 5:
					if (getActivity().getFragmentManager().findFragmentByTag(CompleteTimetableFragment.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
										new CompleteTimetableFragment()).addToBackStack(null).commit();
						
					}
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_timetable));
					break;
				case 6:
					if (getActivity().getFragmentManager().findFragmentByTag(DateSheetFragment.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container, new DateSheetFragment()).addToBackStack(null).commit();
					}
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_datesheet));
					break;
				case 7:
					if (getActivity().getFragmentManager().findFragmentByTag(LibraryFragment.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container, new LibraryFragment()).addToBackStack(null).commit();
					}
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_lib));
					break;
				case 8:
					if (getActivity().getFragmentManager().findFragmentByTag(BookSearchFragment.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container, new BookSearchFragment()).addToBackStack(null).commit();
					}
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_search));
					break;
				case 9:
					if (getActivity().getFragmentManager().findFragmentByTag(CalendarViewFragment.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container, new CalendarViewFragment()).addToBackStack(null).commit();
					}
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_cal));
					break;
				case 10:
					if (getActivity().getFragmentManager().findFragmentByTag(PhotogalleryFragment.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container, new PhotogalleryFragment()).addToBackStack(null).commit();
					}
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_gallery));
					break; 
				case 11:
					if (getActivity().getFragmentManager().findFragmentByTag(ChangePasswordfragment.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container, new ChangePasswordfragment()).addToBackStack(null).commit();
					}
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_change));
					break;
				// Logout asks first; the dialog cannot be dismissed by Back or an outside tap
				// because setCancelable(false), so only yes or no closes it.
				case 12:
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setMessage(getActivity().getResources().getString(R.string.doyouwanttologout)).setCancelable(false)
						.setPositiveButton(getActivity().getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
			               	   public void onClick(DialogInterface dialog, int id) {
			               	   dialog.cancel();
			               	   // Yes starts the logout request with the stored email and
			               	   // "deviceid" preference; the reply is handled in getJsonResponse.
			               	   new HitJsonWebService(DashboardView.this,getString(R.string.tag_logout_student_dashboard),
										SingleTon.getshareprefrence(getActivity(),"email"),SingleTon.getshareprefrence(getActivity(),"deviceid")).execute();
							   }
			            }).setNegativeButton(getActivity().getResources().getString(R.string.noo), new DialogInterface.OnClickListener() {
			            	   public void onClick(DialogInterface dialog, int id) {
			                	    dialog.cancel();
			               	   }
			            });
					AlertDialog alert = builder.create();
					alert.show();
					break;
				} 	
			}
			// An index that keeps its negative default can never equal a grid position, which is
			// never below 0, so tiles missing from this list cannot be opened by accident.
			if(st_logintype.equals("P")){	
				
				// Tiles depend on permissions, so each one is located by its title; distinct negative defaults never match a position
				int hwIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_hw))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_hw)):-1;
				int attIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_att))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_att)):-2;
				int resIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_res))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_res)):-3;
				int postmsgindex = titleArray.contains(getActivity().getResources().getString(R.string.d_postmsg))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_postmsg)):-4;
				int msgIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_msg)+
						" ("+unreadmsg+")")?titleArray.indexOf(getActivity().getResources().getString(R.string.d_msg)+
						" ("+unreadmsg+")"):-5;
				int sentIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_sent))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_sent)):-6;
				int timetableIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_timetable))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_timetable)):-7;
				int datesheetIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_datesheet))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_datesheet)):-8;
				int calendarIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_cal))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_cal)):-9;
				int galleryIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_gallery))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_gallery)):-10;
				int feeIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_fee))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_fee)):-11;
				int Transport = titleArray.contains(getActivity().getResources().getString(R.string.d_transport))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_transport)):-12;
				int libraryIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_lib))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_lib)):-13;
				int impresetIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_impreset))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_impreset)):-14;
				int requestGatePassIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_requestgate))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_requestgate)):-15;
				int viewGatePassIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_viewgate))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_viewgate)):-16;
				int hostelFeeedbackIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_hostelfeedback))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_hostelfeedback)):-17;
				int viewPdfIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_viewpdf))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_viewpdf)):-18;
				int ecampusIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_online_examination))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_online_examination)):-19;
				int LiveClassIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_live_class))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_live_class)):-20;
				int ReportCardIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_report_card))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_report_card)):-21;
				int preResIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_pre_result))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_pre_result)):-22;
				int changePasswordIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_change))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_change)):-23;
				int logoutIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_logout))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_logout)):-24;
				
				// The position passed on is the grid position plus one, as for the other login
				// types.
				ParentsActivity.setListPosition(position+1);
			    if (position == hwIndex) {
			    	if (getActivity().getFragmentManager().findFragmentByTag(Viewhomeworkfragment.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
										new Viewhomeworkfragment()).addToBackStack(null).commit();
					}
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_hw));
			    } else if (position == attIndex) {
					if (getActivity().getFragmentManager().findFragmentByTag(ViewattendenceFragment.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
										new ViewattendenceFragment()).addToBackStack(null).commit();
					}
										
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_att));
			    } else if (position == resIndex) {
					// The result view is chosen from the child's result mode: "M" opens marks, "G"
					// opens grade, "B" opens the combined result fragment, and any other value
					// leaves the screen unchanged.
					if(ParentSingleTon.getSelectedStuShowResult().equals("M")){
						if (getActivity().getFragmentManager().findFragmentByTag(ViewresultmarksFragment.class.getName()) == null) {
							getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
											new ViewresultmarksFragment()).addToBackStack(null).commit();
						}
						getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_res));
			      	}else if(ParentSingleTon.getSelectedStuShowResult().equals("G")){
			      		if (getActivity().getFragmentManager().findFragmentByTag(ViewresultgradeFragment.class.getName()) == null) {
							getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
											new ViewresultgradeFragment()).addToBackStack(null).commit();
			      		}
			      		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_res));
			      	}else if(ParentSingleTon.getSelectedStuShowResult().equals("B")){
			      		if (getActivity().getFragmentManager().findFragmentByTag(ViewresultFragment.class.getName()) == null) {
							getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
											new ViewresultFragment()).addToBackStack(null).commit();
			      		}
			      		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_res));
				    } 
			    } else if (position == postmsgindex) {
					if (getActivity().getFragmentManager().findFragmentByTag(PostmessageFragment.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
										new PostmessageFragment()).addToBackStack(null).commit();

					}
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_postmsg));
			    } else if (position == msgIndex) {
					if (getActivity().getFragmentManager().findFragmentByTag(ViewNoticeFragment.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
										new ViewNoticeFragment()).addToBackStack(null).commit();

					}
					// The action bar shows the same title as the tile, count included.
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_msg)
							+ " (" + unreadmsg + ")");
			    } else if (position == sentIndex) {
					if (getActivity().getFragmentManager().findFragmentByTag(SentMessageFragment.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
										new SentMessageFragment()).addToBackStack(null).commit();
					}
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_sent));
			    } else if (position == timetableIndex) {
					System.out.println("hello1" + permsssion);
					System.out.println("hello" + permsssion.contains("\"372_V\""));
					 
					// With both 354_V and 372_V the timetable is fetched from the server for the
					// selected school, class and section, and the reply goes to
					// DashboardTimetableWebviewJsonResponse; with only 354_V the local timetable
					// fragment opens.
					if(permsssion.contains("\"354_V\"")&&permsssion.contains("\"372_V\"")){
						 String selectedSchoolid = ParentSingleTon.getSelectedSchoolid();
						 String selectedClassid = ParentSingleTon.getSelectedClassid();
						 String selectedSectionid =ParentSingleTon.getSelectedSectionid();
						 new HitJsonWebService(DashboardView.this,getString(R.string.tag_timetable_webview), selectedSchoolid, selectedClassid, selectedSectionid, "hello").execute();
						}else if(permsssion.contains("\"354_V\"")){
							if (getActivity().getFragmentManager().findFragmentByTag(CompleteTimetableFragment.class.getName()) == null) {
								getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container, new CompleteTimetableFragment()).addToBackStack(null).commit();
							}						
				                getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_timetable));
						}
			    } else if (position == datesheetIndex) {
					if (getActivity().getFragmentManager().findFragmentByTag(DateSheetFragment.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
										new DateSheetFragment()).addToBackStack(null).commit();
					}
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_datesheet));
			    } else if (position == calendarIndex) {
					if (getActivity().getFragmentManager().findFragmentByTag(CalendarViewFragment.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
										new CalendarViewFragment()).addToBackStack(null).commit();
					}
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_cal));
			    } else if (position == galleryIndex) {
					if (getActivity().getFragmentManager().findFragmentByTag(PhotogalleryFragment.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
										new PhotogalleryFragment()).addToBackStack(null).commit();
					}
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_gallery));
			    } else if (position == feeIndex) {
					if (getActivity().getFragmentManager().findFragmentByTag(ViewFeeReportsFragment.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
										new ViewFeeReportsFragment()).addToBackStack(null).commit();
					}
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_fee));
			    } else if (position == Transport) {
					if (getActivity().getFragmentManager().findFragmentByTag(ViewTransportDetailsFragment.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
												new ViewTransportDetailsFragment()).addToBackStack(null).commit();
					}
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_transport));
			    } else if (position == libraryIndex) {
					if (getActivity().getFragmentManager().findFragmentByTag(LibraryFragment.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
										new LibraryFragment()).addToBackStack(null).commit();
					}
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_lib));
			    } else if (position == impresetIndex) {
					if (getActivity().getFragmentManager().findFragmentByTag(ImprestDetailFragment.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
											new ImprestDetailFragment()).addToBackStack(null).commit();
					}
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_impreset));
			    } else if (position == requestGatePassIndex) {
					if (getActivity().getFragmentManager().findFragmentByTag(RequestChildGatePassFragment.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
											new RequestChildGatePassFragment()).addToBackStack(null).commit();
					}
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_requestgate));
			    } else if (position == viewGatePassIndex) {
					if (getActivity().getFragmentManager().findFragmentByTag(ViewSelfGatePassDetails.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
											new ViewSelfGatePassDetails()).addToBackStack(null).commit();
					}
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_viewgate));
			    } else if (position == hostelFeeedbackIndex) {
					if (getActivity().getFragmentManager().findFragmentByTag(ViewHostelFeedbackFragment.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
											new ViewHostelFeedbackFragment()).addToBackStack(null).commit();
					}
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_hostelfeedback));
			    } else if (position == viewPdfIndex) {
					if (getActivity().getFragmentManager().findFragmentByTag(ViewReportsFragment.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
											new ViewReportsFragment()).addToBackStack(null).commit();
					}
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_viewpdf));
			    } else if (position == ecampusIndex) {
					if (getActivity().getFragmentManager().findFragmentByTag(OnlineExamination.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
										new OnlineExamination()).addToBackStack(null).commit();
					}
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_online_examination));
			    } else if (position == LiveClassIndex) {
					if (getActivity().getFragmentManager().findFragmentByTag(LiveClasses.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
										new LiveClasses()).addToBackStack(null).commit();
					}
				    getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_live_class));
			    } else if (position == ReportCardIndex) {
					if (getActivity().getFragmentManager().findFragmentByTag(ReportCard.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
										new ReportCard()).addToBackStack(null).commit();
					}
				    getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_report_card));
			    } else if (position == preResIndex) {
					if (getActivity().getFragmentManager().findFragmentByTag(PreResult.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
										new PreResult()).addToBackStack(null).commit();
					}
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_pre_result));
			    } else if (position == changePasswordIndex) {
					if (getActivity().getFragmentManager().findFragmentByTag(ChangePasswordfragment.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
										new ChangePasswordfragment()).addToBackStack(null).commit();
					}
					getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_change));
			    } else if (position == logoutIndex) {
					// This logout sends the push token from the "TokenSavedInstalledTime"
					// preferences rather than the "deviceid" preference used by "STU" and "SCH".
					System.out.println("chek her value "+st_deviceId);
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
						builder.setMessage(getActivity().getResources().getString(R.string.doyouwanttologout)).setCancelable(false)
							.setPositiveButton(getActivity().getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
		              	   	dialog.cancel();
		              	   	// The request runs after the dialog closes; the user stays on this
		              	   	// screen until getJsonResponse sees type "1" and starts the splash
		              	   	// activity.
		              	   	new HitJsonWebService(DashboardView.this, getString(R.string.tag_logout_student_dashboard),
												SingleTon.getshareprefrence(getActivity(),"email"), st_deviceId).execute();
				               	   
				               	}
							}).setNegativeButton(getActivity().getResources().getString(R.string.noo), new DialogInterface.OnClickListener() {
				               	   public void onClick(DialogInterface dialog, int id) {
				                	    dialog.cancel();
				               	   }
						});
				        AlertDialog alert = builder.create();
						alert.show();
			    }
			}
		
			// Same lookup scheme as "P". With no optional tokens the positions are school 0,
			// teacher detail 1, student detail 2, summary 3, homework 4, post message 5, messages
			// 6, sent 7, calendar 8, gallery 9, change 10, logout 11.
			if(st_logintype.equals("SCH")){	
							
					int scholIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_sch))?
									titleArray.indexOf(getActivity().getResources().getString(R.string.d_sch)):-1;
					int teacherdetailIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_tdetail))?
									titleArray.indexOf(getActivity().getResources().getString(R.string.d_tdetail)):-2;
					int studetailIndex =  titleArray.contains(getActivity().getResources().getString(R.string.d_studetail))?
									titleArray.indexOf(getActivity().getResources().getString(R.string.d_studetail)):-3;
					int stusummaryIndex =  titleArray.contains(getActivity().getResources().getString(R.string.d_stusummary))?
									titleArray.indexOf(getActivity().getResources().getString(R.string.d_stusummary)):-4;
					int hwIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_hw))?
									titleArray.indexOf(getActivity().getResources().getString(R.string.d_hw)):-5;
					int absReportIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_absreport))?
								titleArray.indexOf(getActivity().getResources().getString(R.string.d_absreport)):-6;
					int dailyAttReportIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_dailyatt))?
								titleArray.indexOf(getActivity().getResources().getString(R.string.d_dailyatt)):-7;
					int attReportIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_attreport))?
								titleArray.indexOf(getActivity().getResources().getString(R.string.d_attreport)):-8;
					int postmsgIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_postmsg))?
								titleArray.indexOf(getActivity().getResources().getString(R.string.d_postmsg)):-9;
					int msgIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_msg)+
								" ("+unreadmsg+")")?titleArray.indexOf(getActivity().getResources().getString(R.string.d_msg)+" ("+unreadmsg+")"):-10;
					int sentIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_sent))?
								titleArray.indexOf(getActivity().getResources().getString(R.string.d_sent)):-11;
					int feeSummaryIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_feesummary))?
							titleArray.indexOf(getActivity().getResources().getString(R.string.d_feesummary)):-12;
					int pCashIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_pcash))?
							titleArray.indexOf(getActivity().getResources().getString(R.string.d_pcash)):-13;
					int impresetIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_isummary))?
							titleArray.indexOf(getActivity().getResources().getString(R.string.d_isummary)):-14;
					int newAdmissionIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_newadmissionpendingfee))?
							titleArray.indexOf(getActivity().getResources().getString(R.string.d_newadmissionpendingfee)):-15;
					int pendingFeeIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_pfee))?
							titleArray.indexOf(getActivity().getResources().getString(R.string.d_pfee)):-16;
					int raiseComplaintsIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_raise))?
							titleArray.indexOf(getActivity().getResources().getString(R.string.d_raise)):-17;
					int calendarIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_cal))?
							titleArray.indexOf(getActivity().getResources().getString(R.string.d_cal)):-18;
					int galleryIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_gallery))?
							titleArray.indexOf(getActivity().getResources().getString(R.string.d_gallery)):-19;
							int collectionReportIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_collection_report))?
							titleArray.indexOf(getActivity().getResources().getString(R.string.d_collection_report)):-20;
					int schoolFeeDetailIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_schoolfeedetail))?
							titleArray.indexOf(getActivity().getResources().getString(R.string.d_schoolfeedetail)):-21;
					int changePasswordIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_change))?
												titleArray.indexOf(getActivity().getResources().getString(R.string.d_change)):-22;
					int logoutIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_logout))?
												titleArray.indexOf(getActivity().getResources().getString(R.string.d_logout)):-23;
			
					// The position is passed on as the grid position plus one, as for the other
					// login types.
					SchoolAdminActivity.setListPosition(position+1);
				    // If 437_V and 8_V are both granted, fee detail sits at 1 and the three
				    // reports at 6 to 8, so post message moves from position 5 to 9; matching on
				    // looked-up indices keeps each click on the right tile.
				    if (position == scholIndex) {
						if (getActivity().getFragmentManager().findFragmentByTag(SchoolDetailFragment.class.getName()) == null) {
							getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
											new SchoolDetailFragment()).addToBackStack(null).commit();
						}
						getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_sch));
				    } else if (position == teacherdetailIndex) {
						if (getActivity().getFragmentManager().findFragmentByTag(TeacherInfo.class.getName()) == null) {
							getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
											new TeacherInfo()).addToBackStack(null).commit();
						}
						getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_tdetail));
				    } else if (position == studetailIndex) {
						if (getActivity().getFragmentManager().findFragmentByTag(SearchStudentInfoFragment.class.getName()) == null) {
							getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
											new SearchStudentInfoFragment()).addToBackStack(null).commit();
						}
						getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_studetail));
				    } else if (position == stusummaryIndex) {
						if (getActivity().getFragmentManager().findFragmentByTag(StudentSummaryFragment.class.getName()) == null) {
							getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
											new StudentSummaryFragment()).addToBackStack(null).commit();
						}
						getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_stusummary));
				    } else if (position == hwIndex) {
						if (getActivity().getFragmentManager().findFragmentByTag(ViewPreviousDataFragment.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
											new ViewPreviousDataFragment()).addToBackStack(null).commit();
						}
						getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_hw));
				    } else if (position == absReportIndex) {
						if (getActivity().getFragmentManager().findFragmentByTag(AttendanceSchoolFragment.class.getName()) == null) {
							getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
										new AttendanceSchoolFragment()).addToBackStack(null).commit();
						}
						getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_absreport));
				    } else if (position == dailyAttReportIndex) {
						if (getActivity().getFragmentManager().findFragmentByTag(DailyAttendanceFragment.class.getName()) == null) {
							getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
											new DailyAttendanceFragment()).addToBackStack(null).commit();
						}
						getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_dailyatt));
				    } else if (position == attReportIndex) {
						if (getActivity().getFragmentManager().findFragmentByTag(DailyAttedanceReportFragment.class.getName()) == null) {
							getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
										new DailyAttedanceReportFragment()).addToBackStack(null).commit();
						}
						getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_attreport));
				    } else if (position == postmsgIndex) {
						if (getActivity().getFragmentManager().findFragmentByTag(PostmessageadminFragment.class.getName()) == null) {
							getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
											new PostmessageadminFragment()).addToBackStack(null).commit();
						}
						getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_postmsg));
				    } else if (position == msgIndex) {
						if (getActivity().getFragmentManager().findFragmentByTag(ViewmessageAdminFragment.class.getName()) == null) {
							getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
										new ViewmessageAdminFragment()).addToBackStack(null).commit();
						}
						// The title includes the unread count, matching the tile text.
						getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_msg) + " (" + unreadmsg + ")");
				    } else if (position == sentIndex) {
						if (getActivity().getFragmentManager().findFragmentByTag(SentMessageFragment.class.getName()) == null) {
							getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
										new SentMessageFragment()).addToBackStack(null).commit();
						}
						getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_sent));
				    } else if (position == feeSummaryIndex) {
						if (getActivity().getFragmentManager().findFragmentByTag(SchoolFeeSummaryFragment.class.getName()) == null) {
							getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
											new SchoolFeeSummaryFragment()).addToBackStack(null).commit();
						}
						getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_feesummary));
				    } else if (position == pCashIndex) {
						if (getActivity().getFragmentManager().findFragmentByTag(SchoolPettyCashSummaryFragment.class.getName()) == null) {
							getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
											new SchoolPettyCashSummaryFragment()).addToBackStack(null).commit();
						}
						getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_pcash));
				    } else if (position == impresetIndex) {
						if (getActivity().getFragmentManager().findFragmentByTag(SchoolImprestSummaryFragment.class.getName()) == null) {
							getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
										new SchoolImprestSummaryFragment()).addToBackStack(null).commit();
						}
						getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_isummary));
				    } else if (position == newAdmissionIndex) {
						if (getActivity().getFragmentManager().findFragmentByTag(NewAdmissionPendingFeeFragment.class.getName()) == null) {
							getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
												new NewAdmissionPendingFeeFragment()).addToBackStack(null).commit();
						}
						getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_newadmissionpendingfee));
				    } else if (position == pendingFeeIndex) {
						if (getActivity().getFragmentManager().findFragmentByTag(PendingFeeFragment.class.getName()) == null) {
							getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
											new PendingFeeFragment()).addToBackStack(null).commit();
						}
						getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_pfee));
				    } else if (position == raiseComplaintsIndex) {
						if (getActivity().getFragmentManager().findFragmentByTag(RaiseComplaintsFragment.class.getName()) == null) {
							getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
								new RaiseComplaintsFragment()).addToBackStack(null).commit();
						}
						getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_raise));
				    } else if (position == calendarIndex) {
						if (getActivity().getFragmentManager().findFragmentByTag(CalendarViewFragment.class.getName()) == null) {
							getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
											new CalendarViewFragment()).addToBackStack(null).commit();
						}
						getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_cal));
				    } else if (position == galleryIndex) {
						if (getActivity().getFragmentManager().findFragmentByTag(PhotogalleryFragment.class.getName()) == null) {
							getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container, new PhotogalleryFragment()).addToBackStack(null).commit();
						}
						getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_gallery));
				    } else if (position == collectionReportIndex) {
						if (getActivity().getFragmentManager().findFragmentByTag(SchoolCollectionReportFragment.class.getName()) == null) {
							getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
											new SchoolCollectionReportFragment()).addToBackStack(null).commit();
						}
						getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_collection_report));
				    } else if (position == schoolFeeDetailIndex) {
						if (getActivity().getFragmentManager().findFragmentByTag(SchoolCollectionFeeDetailFragment.class.getName()) == null) {
							getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
											new SchoolCollectionFeeDetailFragment()).addToBackStack(null).commit();
						}
						getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_schoolfeedetail));
				    } else if (position == changePasswordIndex) {
						if (getActivity().getFragmentManager().findFragmentByTag(ChangePasswordfragment.class.getName()) == null) {
							getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
												new ChangePasswordfragment()).addToBackStack(null).commit();
						}
						getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_change));
				    } else if (position == logoutIndex) {
						AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
							builder.setMessage(getActivity().getResources().getString(R.string.doyouwanttologout)).setCancelable(false)
								.setPositiveButton(getActivity().getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
				               	   public void onClick(DialogInterface dialog, int id) {
				               	   dialog.cancel();
	               	   	           new HitJsonWebService(DashboardView.this, getString(R.string.tag_logout_student_dashboard),
										SingleTon.getshareprefrence(getActivity(),"email"), SingleTon.getshareprefrence(getActivity(),"deviceid")).execute();
				               	   }
							}).setNegativeButton(getActivity().getResources().getString(R.string.noo), new DialogInterface.OnClickListener() {
				               	   public void onClick(DialogInterface dialog, int id) {
				                	    dialog.cancel();
				               	   }
				            });
				            AlertDialog alert = builder.create();
							alert.show();
				    }
			}
			// "T" uses the same title lookup, with defaults from -1 to -43. d_freceipt,
			// d_totalstudent and d_strengthcomparison are never added to the "T" list, so those
			// indices keep their negative defaults.
			if(st_logintype.equals("T")){	
			
				int applyRequisition = titleArray.contains(getActivity().getResources().getString(R.string.d_requisition))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_requisition)): -36;
				int storeRequestItem = titleArray.contains(getActivity().getResources().getString(R.string.d_store_item_request))?
							titleArray.indexOf(getActivity().getResources().getString(R.string.d_store_item_request)):-38;
				int studentImprest = titleArray.contains(getActivity().getResources().getString(R.string.d_imprest))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_imprest)): -35;
				int Virtual_Class = titleArray.contains(getActivity().getResources().getString(R.string.d_virtual))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_virtual)):-34;
				int requestGatePass = titleArray.contains(getActivity().getResources().getString(R.string.d_requestgate))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_requestgate)):-30;
				int viewGatePass = titleArray.contains(getActivity().getResources().getString(R.string.d_viewgate))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_viewgate)):-31;
				int approveGatePass = titleArray.contains(getActivity().getResources().getString(R.string.d_approvegate))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_approvegate)):-32;
				int verifyGatePass = titleArray.contains(getActivity().getResources().getString(R.string.d_verifygate))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_verifygate)):-33;
				int prm = titleArray.contains(getActivity().getResources().getString(R.string.d_prm))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_prm)):-27;
				int addInquiry = titleArray.contains(getActivity().getResources().getString(R.string.d_add_inquiry))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_add_inquiry)):-28;
				int viewInquiry = titleArray.contains(getActivity().getResources().getString(R.string.d_view_inquiry))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_view_inquiry)):-29;
				int dailyAttIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_dailyatt))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_dailyatt)):-26;
				int markAttIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_matt))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_matt)):-1;
				int busAttIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_bus_attendance))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_bus_attendance)):-2;
				int absReportIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_absreport))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_absreport)):-24;
				int sentIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_sent))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_sent)):-25;
				int postHomeworkIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_posthw))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_posthw)):-3;
				int homeworkIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_hw))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_hw)):-23;
				int postMessageIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_postmsg))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_postmsg)):-4;
				// The lookup rebuilds the title with no space before the parenthesis, matching how
				// the "T" list adds it.
				int viewMessageIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_msg)+"("+unreadmsg+")")?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_msg)+"("+unreadmsg+")"):-5;
				int receiptIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_freceipt))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_freceipt)):-6;
				int transportIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_transport))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_transport)):-7;
				int studentSummaryIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_stusummary))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_stusummary)):-8;
				int raisecomplaintsIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_complaint))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_complaint)):-9;
				int viewcomplaintsIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_view_complaint))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_view_complaint)):-10;
				int pettyCashIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_pcash))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_pcash)):-11;
				int serachStudentInfoIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_studetail))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_studetail)):-12;
				int totalStudentIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_totalstudent))?
									titleArray.indexOf(getActivity().getResources().getString(R.string.d_totalstudent)):-13;
				int timeTableIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_timetable))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_timetable)):-14;
				int calendarIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_cal))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_cal)):-15;
				int galleryIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_gallery))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_gallery)):-16;
				int changePasswordIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_change))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_change)):-17;
				int libraryIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_lib))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_lib)):-18;
				int logoutIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_logout))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_logout)):-19;
				int raisecomplaintIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_raise))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_raise)):-20;
				int pendingFeeIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_pfee))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_pfee)):-21;
				int newAdmissionIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_newadmissionpendingfee))?
						titleArray.indexOf(getActivity()
								.getString(R.string.d_newadmissionpendingfee)):-22;
				int requestStoreItem = titleArray.contains(getActivity().getResources().getString(R.string.req_store_item))?
							titleArray.indexOf(getActivity().getResources().getString(R.string.req_store_item)):-37;
				int questionBankIndex = titleArray.contains(getActivity().getResources().getString(R.string.question_bank))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.question_bank)):-39;
				int collectionReportIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_collection_report))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_collection_report)):-40;
				int schoolFeeDetailIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_schoolfeedetail))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_schoolfeedetail)):-41;
				int strengthComparisonIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_strengthcomparison))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_strengthcomparison)):-42;
				int selfAttIndex = titleArray.contains(getActivity().getResources().getString(R.string.d_self_attendance))?
						titleArray.indexOf(getActivity().getResources().getString(R.string.d_self_attendance)):-43;
			
				// The position is passed on as the grid position plus one, as elsewhere.
				TechersActivity.setListPosition(position+1);
		    	// The first group uses separate if statements rather than an else-if chain, so
		    	// every condition is checked; each looked-up index is the first position of a
		    	// distinct title, which keeps more than one branch from matching as long as the
		    	// titles differ.
		    	if (position == applyRequisition) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(ApproveRequisitionRequestFragment.class.getName()) == null) {
				   		 getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
								 new ApproveRequisitionRequestFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_requisition));
		    	    // Both 342_A and the second 368_V tile open the same fragment class and are
		    	    // told apart by this static flag: true here, false for the store-item tile.
		    	    // commit only schedules the transaction, so the flag is set before the new
		    	    // fragment's lifecycle runs.
		    	    ApproveRequisitionRequestFragment.myBoolean = true;
		    	}
		    	if (position == storeRequestItem) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(ApproveRequisitionRequestFragment.class.getName()) == null) {
				   		 getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
								 new ApproveRequisitionRequestFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_store_item_request));
		    	    // The store-item request tile sets the flag to false, the opposite of the
		    	    // requisition tile above.
		    	    ApproveRequisitionRequestFragment.myBoolean = false;
		    	}
		    	if (position == questionBankIndex) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(QuestionBankFragment.class.getName()) == null) {
		    			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
									new QuestionBankFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.question_bank));
		    	}
		    	if (position == collectionReportIndex) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(SchoolCollectionReportFragment.class.getName()) == null) {
		    			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
									new SchoolCollectionReportFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_collection_report));
		    	}
		    	if (position == schoolFeeDetailIndex) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(SchoolCollectionFeeDetailFragment.class.getName()) == null) {
		    			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
									new SchoolCollectionFeeDetailFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_schoolfeedetail));
		    	}
		    	if (position == strengthComparisonIndex) {
			   		 if (getActivity().getFragmentManager().findFragmentByTag(StudentStrengthComparison.class.getName()) == null) {
			   			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
										new StudentStrengthComparison()).addToBackStack(null).commit();
			   		 }
			   		 getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_strengthcomparison));
		    	}
		    	if (position == studentImprest) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(ImprestReportFragment.class.getName()) == null) {
		    			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
									new ImprestReportFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_imprest));
		    	}
		    	if (position == Virtual_Class) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(VirtualClassesFragment.class.getName()) == null) {
		    			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
									new VirtualClassesFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_virtual));
		    	}
		    	if (position == requestGatePass) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(RequestGatePassFragment.class.getName()) == null) {
		    			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
									new RequestGatePassFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_requestgate));
		    	}
		    	if (position == viewGatePass) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(ViewSelfGatePassDetails.class.getName()) == null) {
		    			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
									new ViewSelfGatePassDetails()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_viewgate));
		    	}
		    	if (position == approveGatePass) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(UpdateGatePassFragment.class.getName()) == null) {
		    			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
								new UpdateGatePassFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_approvegate));
		    	}
		    	if (position == verifyGatePass) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(VerifyGatePassFragment.class.getName()) == null) {	
		    			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
									new VerifyGatePassFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_verifygate));
		    	}
		    	if (position == prm) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(PRMFragment.class.getName()) == null) {
		    			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
									new PRMFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_prm));
		    	}
		    	if (position == addInquiry) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(AddInquiryFragment.class.getName()) == null) {
		    			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
									new AddInquiryFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_add_inquiry));
		    	}
		    	if (position == viewInquiry) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(ViewInquiryFragment.class.getName()) == null) {
		    			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
										new ViewInquiryFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_view_inquiry));
		    	}
		    	if (position == dailyAttIndex) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(DailyAttendanceFragment.class.getName()) == null) {
		    			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
									new DailyAttendanceFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_dailyatt));
		    	}
		    	if (position == sentIndex) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(SentMessageFragment.class.getName()) == null) {
		    			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
									new SentMessageFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_sent));
		    	}
		    	if (position == homeworkIndex) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(ViewPreviousDataFragment.class.getName()) == null) {
		    			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container, new ViewPreviousDataFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_hw));
		    	}
		    	if (position == absReportIndex) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(AttendanceSchoolFragment.class.getName()) == null) {
		    			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container, new AttendanceSchoolFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_absreport));
		    	}
		    	// From here on the branches form one else-if chain, so at most one of them runs
		    	// for a click.
		    	if (position == markAttIndex) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(MarkAttendenceFragment.class.getName()) == null) {
		    			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
									new MarkAttendenceFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_matt));
		    	} else if (position == busAttIndex) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(BusAttendanceFragment.class.getName()) == null) {
		    			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
									new BusAttendanceFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_bus_attendance));
		    	} else if (position == postHomeworkIndex) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(PosthomeworkFragment.class.getName()) == null) {
		    			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
									new PosthomeworkFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_posthw));
		    	} else if (position == postMessageIndex) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(com.valralix.teacher.PostmessageFragment.class.getName()) == null) {
		    			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
									new com.valralix.teacher.PostmessageFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_postmsg));
		    	} else if (position == viewMessageIndex) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(ViewmessageFragment.class.getName()) == null) {
		    			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
									new ViewmessageFragment()).addToBackStack(null).commit();
		    		}
		    		// Unlike "P" and "SCH", the action bar title here drops the unread count.
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_msg));
		    	} else if (position == receiptIndex) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(FeeReciptFragment.class.getName()) == null) {
		    			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
									new FeeReciptFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_freceipt));
		    	} else if (position == transportIndex) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(ViewTransportFragment.class.getName()) == null) {
			    		getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
			    					new ViewTransportFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_transport));
		    	} else if (position == studentSummaryIndex) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(StudentSummaryFragment.class.getName()) == null) {
		    			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
									new StudentSummaryFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_stusummary));
		    	} else if (position == raisecomplaintsIndex) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(ComplaintsFragment.class.getName()) == null) {
		    			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
									new ComplaintsReportFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_complaint));
		    	} else if (position == viewcomplaintsIndex) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(ComplaintsViewFragment.class.getName()) == null) {
		    			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
									new ComplaintsViewFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_view_complaint));
		    	} else if (position == pettyCashIndex) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(PettyCashFragment.class.getName()) == null) {
		    			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
									new PettyCashFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_pcash));
		    	} else if (position == serachStudentInfoIndex) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(SearchStudentInfoFragment.class.getName()) == null) {
		    			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
									new SearchStudentInfoFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_studetail));
		    	} else if (position == totalStudentIndex) {
			    	   if (getActivity().getFragmentManager().findFragmentByTag(TotalStudentFragment.class.getName()) == null) {
			    		   getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
									new TotalStudentFragment()).addToBackStack(null).commit();
			    	   }
				       getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_totalstudent));
		    	} else if (position == libraryIndex) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(LibraryFragment.class.getName()) == null) {
			    		getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
			    					new LibraryFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_lib));
		    	} else if (position == timeTableIndex) {
		    		// With both 372_V and 354_V the timetable is requested for the teacher's
		    		// school id and login id and handled in DashboardTimetableWebviewJsonResponse;
		    		// otherwise the local teacher timetable fragment opens.
		    		if(permsssion.contains("\"372_V\"")&&permsssion.contains("\"354_V\"")){
						String selectedSchoolid = SingleTon.getTeacherSchoolId();
						String selectedloginid =SingleTon.getloginid();
						new HitJsonWebService(DashboardView.this,getString(R.string.tag_timetable_webview), selectedSchoolid, selectedloginid, "hello").execute();
					}else {
						if (getActivity().getFragmentManager().findFragmentByTag(TeacherTimetableFragment.class.getName()) == null) {
							getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
										new TeacherTimetableFragment()).addToBackStack(null).commit();
						}
						getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_timetable));
					}
		    	} else if (position == calendarIndex) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(CalendarViewFragment.class.getName()) == null) {
		    			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
									new CalendarViewFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_cal));
		    	} else if (position == galleryIndex) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(PhotogalleryFragment.class.getName()) == null) {
		    			getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
									new PhotogalleryFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_gallery));
		    	} else if (position == changePasswordIndex) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(ChangePasswordfragment.class.getName()) == null) {
			    		getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
			    					new ChangePasswordfragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_change));
		    	} else if (position == raisecomplaintIndex) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(RaiseComplaintsFragment.class.getName()) == null) {
			    		getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
			    					new RaiseComplaintsFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_raise));
		    	} else if (position == pendingFeeIndex) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(PendingFeeFragment.class.getName()) == null) {
			    		getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
			    					new PendingFeeFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_pfee));
		    	} else if (position == newAdmissionIndex) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(NewAdmissionPendingFeeFragment.class.getName()) == null) {
			    		getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
			    					new NewAdmissionPendingFeeFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_newadmissionpendingfee));
		    	} else if (position == requestStoreItem) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(RequestStoreItemFragment.class.getName()) == null) {
			    		getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
			    					new RequestStoreItemFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.req_store_item));
		    	} else if (position == selfAttIndex) {
		    		if (getActivity().getFragmentManager().findFragmentByTag(SelfAttendanceFragment.class.getName()) == null) {
			    		getActivity().getFragmentManager().beginTransaction().replace(R.id.frame_container,
			    					new SelfAttendanceFragment()).addToBackStack(null).commit();
		    		}
		    		getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.d_self_attendance));
		    	} else if (position == logoutIndex) {
			   		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setMessage(getActivity().getResources().getString(R.string.doyouwanttologout)).setCancelable(false)
						.setPositiveButton(getActivity().getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
			               	   public void onClick(DialogInterface dialog, int id) {
				               	   dialog.cancel();
			               	   	   new HitJsonWebService(DashboardView.this, getString(R.string.tag_logout_student_dashboard),
												SingleTon.getshareprefrence(getActivity(),"email"), st_deviceId).execute();
			               	   	   // Only the "T" logout finishes the host activity right after
			               	   	   // starting the request, so the user leaves this screen before
			               	   	   // the reply arrives.
			               	   	   getActivity().finish();
			               }
						}).setNegativeButton(getActivity().getResources().getString(R.string.noo), new DialogInterface.OnClickListener() {
			               	   public void onClick(DialogInterface dialog, int id) {
			                	    dialog.cancel();
			               	   }
			            });
			        AlertDialog alert_from = builder.create();
					alert_from.show();
		    	}
			}
			
		}
		});
		// Everything above runs once for each view creation; the listeners keep references to the
		// field lists and read st_logintype when they fire.
		return rootView;
	}
	 
	/**
	 * Menu items are rebuilt from R.menu.menu_all each time the menu is created.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {        
         super.onCreateOptionsMenu(menu, inflater);
         MenuInflater menuInflater = getActivity().getMenuInflater();
         // Clearing first drops items added by the activity or earlier inflation, so the menu
         // holds only menu_all items.
         menu.clear(); 
         menuInflater.inflate(R.menu.menu_all, menu);   
    }
    
    /**
     * The home item opens the drawer of the activity that matches the login type through its
     * static opendrawer; an unknown type does nothing.
     */
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	switch (item.getItemId()) {
		 case R.id.action_home:
			 if(st_logintype.equals("STU")){
				 StudentActivity.opendrawer();
			 }else if(st_logintype.equals("T")){
				 TechersActivity.opendrawer();
			 }else if(st_logintype.equals("P")){
				 ParentsActivity.opendrawer();
			 }else if(st_logintype.equals("SCH")){
				 SchoolAdminActivity.opendrawer();
			 }
		     break;
		 }
    	 // Every item, the home item included, is also passed to the superclass, whose result is
    	 // returned.
    	 return super.onOptionsItemSelected(item);
	}
 
    /**
     * Parses the timetable reply: type "1" with a non-empty file value opens that file in
     * WebViewAllActivity; any other type or an empty file shows the no-record toast.
     */
    public void DashboardTimetableWebviewJsonResponse(String response) {
    	try {
    		JSONObject json = new JSONObject(response);

    		// getString throws JSONException when "type" or "file" is missing, and the catch below
    		// only prints the stack trace, so a malformed reply shows nothing to the user.
    		if (json.getString("type").equals("1")) {
    			String file = json.getString("file").toString();
    			if(file != null && !file.isEmpty()){
    				// The URL and title are handed over through a static setter before the
    				// activity is started, so they must be set first.
    				WebViewAllActivity.setUrl(file,getActivity().getResources().getString(R.string.ViewDocument));
    				Intent i = new Intent(getActivity(), WebViewAllActivity.class);
    				getActivity().startActivity(i); 
    			}
    			else{
    				// Duration 0 is Toast.LENGTH_SHORT.
    				Toast.makeText(getActivity(), getString(R.string.norecord), 0).show(); 
    			}
    		} else {
    			Toast.makeText(getActivity(), getString(R.string.norecord), 0).show(); 
    		}
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    }
    
	/**
	 * Parses the logout reply. Only type "1" acts; any other type, or a parse failure, leaves the
	 * user logged in on this screen with no message.
	 */
	public void getJsonResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (json.getString("type").equals("1")) {
				// The stored login id is blanked first, then clearLogouttask runs for the
				// activity.
				SingleTon.saveshareprefrence(getActivity(), "loginid", "");
				new clearLogouttask(getActivity()).execute();
				Toastmessage.toastMessage(getActivity(), getActivity().getResources().getString(R.string.successfullogout));
				Intent it = new Intent(getActivity(), SplashActivity.class);
				// NEW_TASK together with CLEAR_TASK removes the current task's activities, so Back
				// cannot return to the dashboard after logout; NO_HISTORY keeps the splash
				// activity off the stack once the user leaves it.
				it.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				getActivity().startActivity(it);
			}
		} catch (JSONException e) {
			e.printStackTrace(); 
		}

	} 
     
	/**
	 * Runs each time the dashboard becomes visible again, for example after Back from a tile
	 * fragment, and restores the dashboard title and a list position of 0.
	 */
	@Override
	public void onResume() {
        super.onResume();
        getActivity().getActionBar().setTitle(getActivity().getResources().getString(R.string.t_dashboard));
        if(st_logintype.equals("STU")){	
        	StudentActivity.setListPosition(0);
        }else if(st_logintype.equals("T")){
        	TechersActivity.setListPosition(0);
        	
        }else if(st_logintype.equals("P")){
        	
    		// For "P" the fee line is refreshed from the current singleton values, since the
    		// selected child may have changed while another fragment was shown.
    		Boolean popUp = ParentSingleTon.getPopUp();	
    		String parentMessage = ParentSingleTon.get_parent_message();
    		String selectedStudentName = ParentSingleTon.getSelectedStudentName();
        	
        	if(popUp==true){
				ChildPendingFee.setVisibility(View.VISIBLE);
				ChildPendingFee.setText("Pending Fee : "+selectedStudentName+"- "+parentMessage+"/- ");
			} else{
				ChildPendingFee.setVisibility(View.GONE);
			}
        	
        	// The permission string is reloaded here, but the tile lists are rebuilt only in
        	// onCreateView, so new tokens change the click-time timetable check, not the set of
        	// tiles.
        	permsssion = SingleTon.getpermission();
        	// notifyDataSetChanged redraws the cells from the lists the adapter already holds.
        	adapter.notifyDataSetChanged();
        	ParentsActivity.setListPosition(0);
        }else if(st_logintype.equals("SCH")){
        	SchoolAdminActivity.setListPosition(0);
        }
	}
    
    /**
     * Any activity result sent to this fragment is passed on unchanged to
     * ImageUtils.activityResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	ImageUtils.activityResult(requestCode, resultCode, data);
    }
    
    /**
     * Inner adapter that draws one cell per title, with the icon at the same index and a
     * background colour chosen by position.
     */
    class GridAdapter extends BaseAdapter {
		Activity activity;
		/**
		 * Shadow the outer lists of the same names; the three-argument list constructor points
		 * them at the outer lists, so both refer to the same objects.
		 */
		ArrayList<String> titleArray = new ArrayList<String>();
		ArrayList<Integer> iconArray = new ArrayList<Integer>();
		String titles[]; 
		Integer icons[];
		public GridAdapter() {}

		/**
		 * Stores the given list references, not copies, which is what lets onResume's
		 * notifyDataSetChanged see the fragment's lists.
		 */
		public GridAdapter(Activity activity,ArrayList<String> titleArray, ArrayList<Integer> iconArray) {
			this.activity = activity;
			this.titleArray = titleArray;
			this.iconArray = iconArray;
		}

		public GridAdapter(Activity activity, String[] titles, Integer[] icons) {
			this.activity = activity;
			this.titles = titles;
			this.icons = icons;
		}

		@Override 	
		public int getCount() {	
			// The cell count is the title count, so an icon list shorter than the title list fails
			// in getView at the first missing icon.
			return titleArray.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the boxed position rather than a tile object; the click listener works from
			// the position alone.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
 
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// Recycled cells skip inflation; the inflate passes no parent, so the grid lays out
			// the cell itself.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.dashboard_item_grid,null);
			}
			RelativeLayout changecolor = (RelativeLayout) convertView.findViewById(R.id.cell_layout);
			TextView textView = (TextView) convertView.findViewById(R.id.db_text);
			ImageView textIcon = (ImageView) convertView.findViewById(R.id.db_image);
			// The colour repeats every 38 cells: position 2 gives m_pink, and position 40 gives 40
			// % 38 = 2, m_pink again. getResources here is the enclosing fragment's.
			int color = ColorTemplate[position % ColorTemplate.length];
			changecolor.setBackgroundColor(getResources().getColor(color));
			textView.setText(titleArray.get(position).toString());
			textIcon.setImageResource(iconArray.get(position));
			return convertView;
		}
	}
    
	/**
	 * Nineteen colour ids listed twice, 38 entries in all, so positions 0 and 19 both get m_red.
	 */
	Integer[] ColorTemplate = {
			R.color.m_red,
            R.color.m_darkred,
            R.color.m_pink,
            R.color.m_purple,
            R.color.m_deeppurple,
            R.color.m_indigo,
            R.color.m_blue,
            R.color.m_lightblue,
            R.color.m_cyan,
            R.color.m_teal,
            R.color.m_green,
            R.color.m_lightgreen,
            R.color.m_lime,
            R.color.m_yellow,
            R.color.m_amber,
            R.color.m_orange,
            R.color.m_deeporange,
            R.color.m_brown,
            R.color.m_greyblue,
            
            R.color.m_red,
            R.color.m_darkred,
            R.color.m_pink,
            R.color.m_purple,
            R.color.m_deeppurple,
            R.color.m_indigo,
            R.color.m_blue,
            R.color.m_lightblue,
            R.color.m_cyan,
            R.color.m_teal,
            R.color.m_green,
            R.color.m_lightgreen,
            R.color.m_lime,
            R.color.m_yellow,
            R.color.m_amber,
            R.color.m_orange,
            R.color.m_deeporange,
            R.color.m_brown,
            R.color.m_greyblue
    };
}
