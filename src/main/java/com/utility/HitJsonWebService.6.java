package com.utility;
import android.content.Context;
import android.os.AsyncTask;

import com.valralix.CalendarViewFragment;
import com.valralix.DashboardView;
import com.valralix.ForgotPassword;
import com.valralix.ForgotPwdOtp;
import com.valralix.R;
import com.valralix.RegisterActivity;
import com.valralix.parents.HostelGatePassFragment;
import com.valralix.parents.HostelInfirmaryFragment;
import com.valralix.parents.ImprestDetailFragment;
import com.valralix.parents.ParentProfileActivity;
import com.valralix.parents.ParentsActivity;
import com.valralix.parents.PreResult;
import com.valralix.parents.ViewresultFragment;
import com.valralix.parents.ViewresultmarksFragment;
import com.valralix.schoolAdmin.AttendanceSchoolFragment;
import com.valralix.schoolAdmin.SchoolCollectionReportFragment;
import com.valralix.schoolAdmin.SchoolFeeSummaryFragment;
import com.valralix.schoolAdmin.SchoolImprestSummaryFragment;
import com.valralix.schoolAdmin.SchoolPettyCashSummaryFragment;
import com.valralix.student.DateSheetFragment;
import com.valralix.teacher.ComplaintsFragment;
import com.valralix.teacher.MarkAttendenceFragment;
import com.valralix.teacher.PendingFeeFragment;
import com.valralix.teacher.PettyCashFragment;
import com.valralix.teacher.RaiseComplaintsFragment;
import com.valralix.teacher.SearchStudentInfoFragment;
import com.valralix.teacher.TechersActivity;
import java.util.ArrayList;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Each constructor prepares one request to the school server: it sets url, fills nameValuePairs
 * and keeps the calling screen in the field for its type. Only that one caller field is set per
 * instance; every other caller field stays null. For fragment callers the context comes from
 * getActivity() at construction time, so the task must be built while the fragment is attached to
 * its activity.
 */
public class HitJsonWebService extends AsyncTask<String, Void, String> {

	/**
	 * The tag is passed in unchanged by the caller and is kept with the request so the caller can
	 * tell which request this was.
	 */
	String url, tag;
	List<NameValuePair> nameValuePairs;
	Context context;
	private ForgotPwdOtp forgotPwdOtp;
	PettyCashFragment pettyCashFragment;
	ImprestDetailFragment imprest_mng_Fragment;
	private ForgotPassword forgotPassword;
	DashboardView dashboardView, studentDashboard;
	RegisterActivity registerActivity;
	ParentProfileActivity parentProfileActivity;
	SchoolFeeSummaryFragment schoolFeeSummaryFragment;
	private SchoolCollectionReportFragment schoolCollectionReportFragment;
	SchoolImprestSummaryFragment schoolImprestSummaryFragment;
	SchoolPettyCashSummaryFragment schoolPettyCashSummaryFragment;
	ComplaintsFragment complaintsFragment;
	ViewresultFragment viewresultFragment;
	ViewresultmarksFragment viewresultmarksFragment;
	HostelInfirmaryFragment hostelInfirmaryFragment;
	HostelGatePassFragment hostelGatePassFragment;

	AttendanceSchoolFragment attendanceSchoolFragment;
	DateSheetFragment dateSheetFragment;

	CalendarViewFragment calendarViewFragment;

	RaiseComplaintsFragment raiseComplaintsFragment;

	MarkAttendenceFragment markAttendenceFragment;

	PendingFeeFragment pendingFeeFragment;

	SearchStudentInfoFragment searchstudentinfo;

	PreResult preResult;

	TechersActivity techersActivity;

	ParentsActivity parentsActivity;

	/**
	 * Student summary search. Sends the school, student, class and section ids.
	 */
	public HitJsonWebService(SearchStudentInfoFragment searchstudentinfo, String tag, String classid,
			String sectionid, String studentid, String schoolid) {
		this.context = searchstudentinfo.getActivity();
		this.searchstudentinfo = searchstudentinfo;
		this.tag = tag;
		url = SingleTon.HttpLink() + "/studentsummary.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid",
				schoolid));
		nameValuePairs.add(new BasicNameValuePair("studentid",
				studentid));
		nameValuePairs.add(new BasicNameValuePair("classid",
				classid));
		nameValuePairs.add(new BasicNameValuePair("sectionid",
				sectionid));
	}

	/**
	 * Calls to HttpLinkphp() carry a method pair that names the call; here it is calendar.
	 */
	public HitJsonWebService(CalendarViewFragment calendarViewFragment, String tag, String school_id) {
		this.context = calendarViewFragment.getActivity();
		this.calendarViewFragment = calendarViewFragment;
		this.tag = tag;
		url = SingleTon.HttpLinkphp();
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method",
				"calendar"));
		nameValuePairs.add(new BasicNameValuePair("schoolid",
				school_id));
	}

	/**
	 * Password reset request. The action value is supplied by the caller, so this constructor can
	 * serve more than one userdetails action.
	 */
	public HitJsonWebService(ForgotPassword context, String tag, String key,
			String mobile) {
		this.context = context;
		this.forgotPassword = context;
		this.tag = tag;
		url = SingleTon.HttpLink() + "/userdetails.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("action",
				key));
		nameValuePairs.add(new BasicNameValuePair("mobile",
				mobile));

	}

	/**
	 * OTP step of the password reset. It uses the same endpoint as the ForgotPassword constructor
	 * and adds the success value to action and mobile.
	 */
	public HitJsonWebService(ForgotPwdOtp context, String tag, String action,
			String mobile, String success) {
		this.context = context;
		this.forgotPwdOtp = context;
		this.tag = tag;
		url = SingleTon.HttpLink() + "/userdetails.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("action",
				action));
		nameValuePairs.add(new BasicNameValuePair("mobile",
				mobile));
		nameValuePairs.add(new BasicNameValuePair("success",
				success));
	}

	public HitJsonWebService(ComplaintsFragment complaintsFragment, String tag, String user_id,
			String schoolID) {
		this.context = complaintsFragment.getActivity();
		this.complaintsFragment = complaintsFragment;
		this.tag = tag;
		url = SingleTon.HttpLink() + "/complaint_details.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schholid",
				schoolID));
		nameValuePairs.add(new BasicNameValuePair("userid",
				user_id));

	}

	/**
	 * Imprest ledger for one child. child_id is sent under the key student_id.
	 */
	public HitJsonWebService(ImprestDetailFragment imprest_mng_Fragment, String tag, String school_id,
			String child_id) {
		this.context = imprest_mng_Fragment.getActivity();
		this.imprest_mng_Fragment = imprest_mng_Fragment;
		this.tag = tag;
		url = SingleTon.HttpLink() + "/imprest-ledger.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair(
		"school_id", school_id));
		nameValuePairs.add(new BasicNameValuePair(
		"student_id", child_id));
	}

	public HitJsonWebService(PettyCashFragment pettyCashFragment, String tag, String school_id,
			String teacher_id) {
		this.context = pettyCashFragment.getActivity();
		this.pettyCashFragment = pettyCashFragment;
		this.tag = tag;
		url = SingleTon.HttpLink() + "/petty-cash.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair(
		"school_id", school_id));
		nameValuePairs.add(new BasicNameValuePair(
		"teacher_id", teacher_id));
	}

	/**
	 * Logout for this user and device. It sets studentDashboard, while both timetable overloads
	 * below set dashboardView, so the two kinds of request end up in different fields.
	 */
	public HitJsonWebService(DashboardView dashboard, String tag, String userid,
			String deviceId) {
		this.context = dashboard.getActivity();
		this.studentDashboard = dashboard;
		this.tag = tag;
		url = SingleTon.HttpLinkphp();
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair(
				"method",
				"logout"));
		nameValuePairs.add(new BasicNameValuePair(
				"user", userid));
		nameValuePairs.add(new BasicNameValuePair(
				"device_id",
				deviceId));
	}

	/**
	 * Class timetable. select is never sent; it only adds a fifth string parameter. Without it
	 * this overload would have the same signature as the teacher timetable below: DashboardView
	 * plus four Strings.
	 */
	public HitJsonWebService(DashboardView dashboard, String tag, String schoolid,
			String classid, String groupid,String select) {
		this.context = dashboard.getActivity();
		this.dashboardView = dashboard;
		this.tag = tag;
		url = SingleTon.HttpLink() + "/timetable-documents.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair(
				"school_id",
				schoolid));
		nameValuePairs.add(new BasicNameValuePair(
				"class_id",
				classid));
		nameValuePairs.add(new BasicNameValuePair(
				"group_id",
				groupid));
	}

	/**
	 * Teacher timetable. select is never sent; it only adds a fourth string parameter. Without it
	 * this overload would have the same signature as the logout constructor: DashboardView plus
	 * three Strings.
	 */
	public HitJsonWebService(DashboardView dashboard, String tag, String schoolid,
			String teacherid,String select) {
		this.context = dashboard.getActivity();
		this.dashboardView = dashboard;
		this.tag = tag;
		url = SingleTon.HttpLink() + "/timetable-documents.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair(
				"school_id",
				schoolid));
		nameValuePairs.add(new BasicNameValuePair(
				"teacher_id",
				teacherid));
	}


	/**
	 * Teacher timetable started from the teachers screen. It sends the same pairs as the
	 * DashboardView teacher overload. select is not sent.
	 */
	public HitJsonWebService(TechersActivity techersActivity, String tag, String schoolid,
			String teacherid,String select) {
		this.context = techersActivity;
		this.techersActivity = techersActivity;
		this.tag = tag;
		url = SingleTon.HttpLink() + "/timetable-documents.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair(
				"school_id",
				schoolid));
		nameValuePairs.add(new BasicNameValuePair(
				"teacher_id",
				teacherid));
	}

	/**
	 * Class timetable started from the parents screen. It sends the same pairs as the
	 * DashboardView class overload. select is not sent.
	 */
	public HitJsonWebService(ParentsActivity parentsActivity, String tag, String schoolid,
			String classid, String groupid,String select) {
		this.context = parentsActivity;
		this.parentsActivity = parentsActivity;
		this.tag = tag;
		url = SingleTon.HttpLink() + "/timetable-documents.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair(
				"school_id",
				schoolid));
		nameValuePairs.add(new BasicNameValuePair(
				"class_id",
				classid));
		nameValuePairs.add(new BasicNameValuePair(
				"group_id",
				groupid));
	}

	/**
	 * Loads the state list for the given country id.
	 */
	public HitJsonWebService(RegisterActivity context, String tag, String countryId) {
		this.context = context;
		this.registerActivity = context;
		this.tag = tag;
		url = SingleTon.HttpLink() + "/countryStateList.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("countryId",
				countryId));
	}

	public HitJsonWebService(ParentProfileActivity context, String tag, String user_id,
							 String schoolID) {
		this.context = context;
		this.parentProfileActivity = context;
		this.tag = tag;
		url = SingleTon.HttpLink() + "/childInfo.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("userId",
				user_id));
		nameValuePairs.add(new BasicNameValuePair("schoolId",
				schoolID));

	}

	/**
	 * Staff list for the school. student_id is sent as the type pair.
	 */
	public HitJsonWebService(SchoolFeeSummaryFragment schoolFeeSummaryFragment, String tag, String school_id,
			String student_id) {
		this.context = schoolFeeSummaryFragment.getActivity();
		this.schoolFeeSummaryFragment = schoolFeeSummaryFragment;
		this.tag = tag;
		url = SingleTon.HttpLinkphp();
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair(
				"method",
				"schoolStaff"));
		nameValuePairs.add(new BasicNameValuePair(
				"schoolid",
				school_id));
		nameValuePairs.add(new BasicNameValuePair
				("type", student_id));
	}
	
	/**
	 * Fee receipt summary for a date range. It is told apart from the staff-list overload above by
	 * its six parameters. It stores the caller in schoolFeeSummaryFragment, the same field that
	 * overload uses.
	 */
	public HitJsonWebService(SchoolFeeSummaryFragment schoolPettyCashSummaryFragment, String tag, String fromDate,
			String toDate,String student_id,String school_id) {
		this.context = schoolPettyCashSummaryFragment.getActivity();
		this.schoolFeeSummaryFragment = schoolPettyCashSummaryFragment;
		this.tag = tag;
		url = SingleTon.HttpLink()+"/feereceiptSummary.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair(
				"schoolid",
				school_id));
		nameValuePairs.add(new BasicNameValuePair
				("userid", student_id));
		nameValuePairs.add(new BasicNameValuePair
				("fromDate", fromDate));
		nameValuePairs.add(new BasicNameValuePair
				("toDate", toDate));
	}

	/**
	 * context.getString is called here, so the fragment must be attached; otherwise the context is
	 * null and this throws. When the tag matches neither resource string, url and nameValuePairs
	 * stay null.
	 */
	public HitJsonWebService(SchoolPettyCashSummaryFragment schoolPettyCashSummaryFragment, String tag, String school_id, String user_id) {
		this.context = schoolPettyCashSummaryFragment.getActivity();
		this.schoolPettyCashSummaryFragment = schoolPettyCashSummaryFragment;
		this.tag = tag;
		// The tag selects between the staff list and one teacher's petty cash record
		if(tag.equals(context.getString(R.string.tag_school_teacherlist_pettycash)))
		{
			// Same request as the SchoolFeeSummaryFragment staff list: method schoolStaff with
			// user_id sent as type.
			url = SingleTon.HttpLinkphp();
			nameValuePairs = new ArrayList<>();
			nameValuePairs.add(new BasicNameValuePair("method", "schoolStaff"));
			nameValuePairs.add(new BasicNameValuePair("schoolid", school_id));
			nameValuePairs.add(new BasicNameValuePair("type", user_id));
		}
		else if(tag.equals(context.getString(R.string.tag_school_teacherrecord_pettycash)))
		{
			// Same endpoint and keys as the PettyCashFragment constructor. Here user_id is the
			// teacher whose record is loaded.
			url = SingleTon.HttpLink() + "/petty-cash.php";
			nameValuePairs = new ArrayList<>();
			nameValuePairs.add(new BasicNameValuePair("school_id", school_id));
			nameValuePairs.add(new BasicNameValuePair("teacher_id", user_id));
		}
	}

	/**
	 * Student search for a class and section. The five string parameters keep it apart from the
	 * four-string ledger overload below.
	 */
	public HitJsonWebService(SchoolImprestSummaryFragment schoolImprestSummaryFragment, String tag, String classID,
							 String sectionID, String schoolID) {
		this.context = schoolImprestSummaryFragment.getActivity();
		this.schoolImprestSummaryFragment = schoolImprestSummaryFragment;
		this.tag = tag;
		url = SingleTon.HttpLinkphp();
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair(
				"method", "searchStudents"));
		nameValuePairs.add(new BasicNameValuePair(
				"classid", classID));
		nameValuePairs.add(new BasicNameValuePair(
				"sectionid", sectionID));
		nameValuePairs.add(new BasicNameValuePair(
				"schoolid", schoolID));
	}

	/**
	 * Imprest ledger for one student. It sends the same endpoint and keys as the
	 * ImprestDetailFragment constructor.
	 */
	public HitJsonWebService(SchoolImprestSummaryFragment schoolImprestSummaryFragment, String tag, String s_id, String student_id) {
		this.context = schoolImprestSummaryFragment.getActivity();
		this.schoolImprestSummaryFragment = schoolImprestSummaryFragment;
		this.tag = tag;
		url = SingleTon.HttpLink() + "/imprest-ledger.php";
		nameValuePairs = new ArrayList<>();
		nameValuePairs.add(new BasicNameValuePair("school_id", s_id));
		nameValuePairs.add(new BasicNameValuePair("student_id", student_id));
	}

	/**
	 * Pending fee records for a class, group and fee slot.
	 */
	public HitJsonWebService(PendingFeeFragment pendingFeeFragment, String tag, String class_id, String group_id, String school_id, String slot_id) {
		this.context = pendingFeeFragment.getActivity();
		this.pendingFeeFragment = pendingFeeFragment;
		this.tag = tag;
		url = SingleTon.HttpLink()+"/pendingFeeRecord.php";
		nameValuePairs = new ArrayList<>();
		nameValuePairs.add(new BasicNameValuePair("classid", class_id));
		nameValuePairs.add(new BasicNameValuePair("groupid", group_id));
		nameValuePairs.add(new BasicNameValuePair("schoolid", school_id));
		nameValuePairs.add(new BasicNameValuePair("slotId", slot_id));
	}

	/**
	 * Fetches the listing data for the complaint form. type is fixed to listing.
	 */
	public HitJsonWebService(RaiseComplaintsFragment raiseComplaintsFragment, String tag, String school_id) {
		this.context = raiseComplaintsFragment.getActivity();
		this.raiseComplaintsFragment = raiseComplaintsFragment;
		this.tag = tag;
		url = SingleTon.HttpLink()+"/raise-complaint.php";
		nameValuePairs = new ArrayList<>();
		nameValuePairs.add(new BasicNameValuePair("type", "listing"));
		nameValuePairs.add(new BasicNameValuePair("school_id", school_id));
	}

	/**
	 * Submits a complaint to the same endpoint as the listing request. Here the caller supplies
	 * type, so one constructor can send any type value.
	 */
	public HitJsonWebService(RaiseComplaintsFragment raiseComplaintsFragment, String tag, String type, String school_id, String buildingID, String floor_id, String roomID, String departmentID, String complaint, String user_id, String userType, String send_sms) {
		this.context = raiseComplaintsFragment.getActivity();
		this.raiseComplaintsFragment = raiseComplaintsFragment;
		this.tag = tag;
		url = SingleTon.HttpLink()+"/raise-complaint.php";
		nameValuePairs = new ArrayList<>();
		nameValuePairs.add(new BasicNameValuePair("type", type));
		nameValuePairs.add(new BasicNameValuePair("school_id", school_id));
		nameValuePairs.add(new BasicNameValuePair("building_id", buildingID));
		nameValuePairs.add(new BasicNameValuePair("floor_id", floor_id));
		nameValuePairs.add(new BasicNameValuePair("room_id", roomID));
		nameValuePairs.add(new BasicNameValuePair("department_id", departmentID));
		nameValuePairs.add(new BasicNameValuePair("complaint", complaint));
		nameValuePairs.add(new BasicNameValuePair("userType", userType));
		nameValuePairs.add(new BasicNameValuePair("userId", user_id));
		nameValuePairs.add(new BasicNameValuePair("send_sms", send_sms));
	}

	/**
	 * Attendance report for a class and group over a date range. The mark value is sent unchanged.
	 */
	public HitJsonWebService(MarkAttendenceFragment markAttendenceFragment, String tag, String class_id, String group_id, String school_id, String from_date, String to_date, String mark) {
		this.context = markAttendenceFragment.getActivity();
		this.markAttendenceFragment = markAttendenceFragment;
		this.tag = tag;
		url = SingleTon.HttpLink()+"/attendance-report.php";
		nameValuePairs = new ArrayList<>();
		nameValuePairs.add(new BasicNameValuePair("class", class_id));
		nameValuePairs.add(new BasicNameValuePair("group", group_id));
		nameValuePairs.add(new BasicNameValuePair("school", school_id));
		nameValuePairs.add(new BasicNameValuePair("from_date", from_date));
		nameValuePairs.add(new BasicNameValuePair("to_date", to_date));
		nameValuePairs.add(new BasicNameValuePair("mark", mark));
	}

	public HitJsonWebService(HostelInfirmaryFragment hostelInfirmaryFragment, String tag, String s_id, String student_id) {
		this.context = hostelInfirmaryFragment.getActivity();
		this.hostelInfirmaryFragment = hostelInfirmaryFragment;
		this.tag = tag;
		url = SingleTon.HttpLink() + "/infirmaryPass.php";
		nameValuePairs = new ArrayList<>();
		nameValuePairs.add(new BasicNameValuePair("school_id", s_id));
		nameValuePairs.add(new BasicNameValuePair("student_id", student_id));
	}

	public HitJsonWebService(HostelGatePassFragment hostelGatePassFragment, String tag, String s_id, String student_id) {
		this.context = hostelGatePassFragment.getActivity();
		this.hostelGatePassFragment = hostelGatePassFragment;
		this.tag = tag;
		url = SingleTon.HttpLink() + "/gatePass.php";
		nameValuePairs = new ArrayList<>();
		nameValuePairs.add(new BasicNameValuePair("school_id", s_id));
		nameValuePairs.add(new BasicNameValuePair("student_id", student_id));
	}

	/**
	 * Weekly attendance for the school. month is sent as given by the caller.
	 */
	public HitJsonWebService(AttendanceSchoolFragment attendanceSchoolFragment, String tag, String school_id, String month) {
		this.context = attendanceSchoolFragment.getActivity();
		this.attendanceSchoolFragment = attendanceSchoolFragment;
		this.tag = tag;
		url = SingleTon.HttpLink()+"/weekly-attendance.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", school_id));
		nameValuePairs.add(new BasicNameValuePair("month", month));
	}

	/**
	 * Collection report; collReportType is sent as the type pair.
	 */
	public HitJsonWebService(SchoolCollectionReportFragment schoolCollectionReportFragment, String tag, String schoolID, String collReportType) {
		this.context = schoolCollectionReportFragment.getActivity();
		this.schoolCollectionReportFragment = schoolCollectionReportFragment;
		this.tag = tag;
		url = SingleTon.HttpLink()+"/exampleReport.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolId", schoolID));
		nameValuePairs.add(new BasicNameValuePair("type", collReportType));
	}

	/**
	 * First date sheet step: only school and action are sent.
	 */
	public HitJsonWebService(DateSheetFragment dateSheetFragment, String tag, String school_id, String action) {
		this.context = dateSheetFragment.getActivity();
		this.dateSheetFragment = dateSheetFragment;
		this.tag = tag;
		url = SingleTon.HttpLink()+"/exam-date-sheet.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("school", school_id));
		nameValuePairs.add(new BasicNameValuePair("action", action));
	}

	/**
	 * Date sheet for one class, group and exam on the same endpoint. The caller's action value
	 * selects the step.
	 */
	public HitJsonWebService(DateSheetFragment dateSheetFragment, String tag, String school_id, String action, String classID, String group_id, String exam_id) {
		this.context = dateSheetFragment.getActivity();
		this.dateSheetFragment = dateSheetFragment;
		this.tag = tag;
		url = SingleTon.HttpLink()+"/exam-date-sheet.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("school", school_id));
		nameValuePairs.add(new BasicNameValuePair("action", action));
		nameValuePairs.add(new BasicNameValuePair("class_id", classID));
		nameValuePairs.add(new BasicNameValuePair("group_id", group_id));
		nameValuePairs.add(new BasicNameValuePair("exam_id", exam_id));
	}

	/**
	 * user_type is the value sent under ResultDate, so callers pass the result date in that
	 * position.
	 */
	public HitJsonWebService(ViewresultFragment viewresultFragment, String tag, String userid,
			String schoolID, String user_type, String child_id) {
		this.context = viewresultFragment.getActivity();
		this.viewresultFragment = viewresultFragment;
		this.tag = tag;
		url = SingleTon.HttpLink() + "/student-results-ib.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("studentid",
				userid));
		nameValuePairs.add(new BasicNameValuePair("schoolid",
				schoolID));
		nameValuePairs.add(new BasicNameValuePair("ResultDate",
				user_type));
	}
	
	/**
	 * Same endpoint and pairs as the ViewresultFragment constructor. Only the caller field
	 * differs.
	 */
	public HitJsonWebService(ViewresultmarksFragment viewresultmarksFragment, String tag, String userid,
			String schoolID, String user_type, String child_id) {
		this.context = viewresultmarksFragment.getActivity();
		this.viewresultmarksFragment = viewresultmarksFragment;
		this.tag = tag;
		url = SingleTon.HttpLink() + "/student-results-ib.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("studentid",
				userid));
		nameValuePairs.add(new BasicNameValuePair("schoolid",
				schoolID));
		nameValuePairs.add(new BasicNameValuePair("ResultDate",
				user_type));
	}

	/**
	 * Unlike the other constructors, tag comes last here and schoolId and studentId come first.
	 * Positional String arguments are easy to swap by mistake.
	 */
	public HitJsonWebService(PreResult preResult, String schoolId, String studentId, String tag) {
		this.context = preResult.getActivity();
		this.preResult = preResult;
		this.tag = tag;
		url = SingleTon.HttpLink() + "/pre-results.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolId));
		nameValuePairs.add(new BasicNameValuePair("studentid", studentId));
	}

}
