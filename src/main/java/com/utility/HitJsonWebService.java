/*
 * Sends one form-encoded HTTP POST per instance to a server script and hands the raw response text
 * back to the screen that asked for it. Each constructor stores the calling screen in its own
 * field, along with a tag string and a context. It then picks the address, either
 * SingleTon.HttpLink() plus a script path, SingleTon.HttpLinkphp() alone, or a caller-given
 * address, and fills nameValuePairs; nothing is sent until execute is called. onPreExecute shows a
 * progress dialog on the main thread, doInBackground posts the pairs on a worker thread and
 * returns the body text, and onPostExecute closes the dialog and matches tag against string
 * resources to pick the handler. The constructor used and the tag passed must agree, because each
 * tag branch calls a method on one particular screen field.
 */
package com.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.KeyEvent;

import com.valralix.CalendarViewFragment;
import com.valralix.CalenderFragment;
import com.valralix.DashboardView;
import com.valralix.ForgotPassword;
import com.valralix.ForgotPwdOtp;
import com.valralix.NotifcationActvity;
import com.valralix.PhotogalleryFragment;
import com.valralix.QuestionBankFragment;
import com.valralix.R;
import com.valralix.ReadfullMessage;
import com.valralix.RecieverListView;
import com.valralix.RegisterActivity;
import com.valralix.SchoolCollectionFeeDetailFragment;
import com.valralix.SentMessageFragment;
import com.valralix.SigninActivity;
import com.valralix.SplashActivity;
import com.valralix.parents.FeeDetailFragment;
import com.valralix.parents.HostelGatePassFragment;
import com.valralix.parents.HostelInfirmaryFragment;
import com.valralix.parents.ImprestDetailFragment;
import com.valralix.parents.ParentProfileActivity;
import com.valralix.parents.ParentSingleTon;
import com.valralix.parents.ParentsActivity;
import com.valralix.parents.PostmessageFragment;
import com.valralix.parents.PreResult;
import com.valralix.parents.RequestChildGatePassFragment;
import com.valralix.parents.ViewFeeReportsFragment;
import com.valralix.parents.ViewHostelFeedbackFragment;
import com.valralix.parents.ViewLedgerFragment;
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
import com.valralix.schoolAdmin.DetailedDailyAttendance;
import com.valralix.schoolAdmin.NewAdmissionPendingFeeFragment;
import com.valralix.schoolAdmin.PostmessageadminFragment;
import com.valralix.schoolAdmin.SchoolAdminActivity;
import com.valralix.schoolAdmin.SchoolCollectionReportFragment;
import com.valralix.schoolAdmin.SchoolFeeSummaryFragment;
import com.valralix.schoolAdmin.SchoolImprestSummaryFragment;
import com.valralix.schoolAdmin.SchoolPettyCashSummaryFragment;
import com.valralix.schoolAdmin.ShowStudentSumarry;
import com.valralix.schoolAdmin.StudentSummaryFragment;
import com.valralix.schoolAdmin.TeacherInfo;
import com.valralix.schoolAdmin.UpdateSchoolDetailFragment;
import com.valralix.schoolAdmin.ViewmessageAdminFragment;
import com.valralix.schoolgroupadmin.FeeSummaryFragment;
import com.valralix.schoolgroupadmin.FullDetailFragment;
import com.valralix.schoolgroupadmin.GroupAdminActivity;
import com.valralix.schoolgroupadmin.GroupAdminSingleTon;
import com.valralix.schoolgroupadmin.ResultSummaryFragment;
import com.valralix.schoolgroupadmin.ViewSchoolWiseReport;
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
import com.valralix.student.TimetableFragment;
import com.valralix.teacher.AddInquiryFragment;
import com.valralix.teacher.ApproveRequisitionRequestFragment;
import com.valralix.teacher.BusAttendanceFragment;
import com.valralix.teacher.ChequeStatusFragment;
import com.valralix.teacher.ComplaintsFragment;
import com.valralix.teacher.ComplaintsReportFragment;
import com.valralix.teacher.ComplaintsViewFragment;
import com.valralix.teacher.FeeReciptFragment;
import com.valralix.teacher.HostelAttendanceFragment;
import com.valralix.teacher.ImprestReportFragment;
import com.valralix.teacher.MarkAttendanceAdapter;
import com.valralix.teacher.MarkAttendenceFragment;
import com.valralix.teacher.MarkAttendenceStuListFragment;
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
import com.valralix.teacher.StudentViewBusAttendanceActivity;
import com.valralix.teacher.TeacherReciptFragment;
import com.valralix.teacher.TeacherTimetableFragment;
import com.valralix.teacher.TechersActivity;
import com.valralix.teacher.TotalStudentFragment;
import com.valralix.teacher.TransportReciptFragment;
import com.valralix.teacher.UpdateAttendanceStuListFragment;
import com.valralix.teacher.UpdateGatePassFragment;
import com.valralix.teacher.VerifyGatePassFragment;
import com.valralix.teacher.ViewAttandanceByDate;
import com.valralix.teacher.ViewAttandanceByMonth;
import com.valralix.teacher.ViewBusAttendanceStudentListActivity;
import com.valralix.teacher.ViewDailyReportFragment;
import com.valralix.teacher.ViewInquiryFragment;
import com.valralix.teacher.ViewPreviousDataFragment;
import com.valralix.teacher.ViewSelfGatePassDetails;
import com.valralix.teacher.ViewTransportFragment;
import com.valralix.teacher.ViewmessageFragment;
import com.valralix.teacher.VirtualClassEditAttendanceFragment;
import com.valralix.teacher.VirtualClassStulistFragment;
import com.valralix.teacher.VirtualClassesFragment;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Follows the AsyncTask lifecycle: onPreExecute and onPostExecute run on the main thread,
 * doInBackground on a worker thread. doInBackground never reads the String arguments given to
 * execute, so callers can pass none. The address and the body come only from what the constructor
 * stored. The String result is the unparsed response body, and each screen handler receives it
 * exactly as read.
 */
public class HitJsonWebService extends AsyncTask<String, Void, String> {

	/**
	 * For fragment callers it is taken from the fragment's getActivity(), which returns null while
	 * the fragment is detached, so build this only from an attached fragment. Activity callers and
	 * the Context overload sets it directly instead.
	 *
	 * Each constructor sets context, tag, url, the pairs and at most one caller reference; the
	 * other caller fields stay null. An AsyncTask executes once per instance, so every request
	 * needs a new object.
	 *
	 * In onPostExecute it is needed only to resolve the tag string resources; a null context throws on
	 * the first comparison.
	 */
	Context context;

	/**
	 * An AsyncTask instance can be executed only once, so each request needs a new object built by
	 * one of these constructors. Each constructor sets only the screen reference that matches it,
	 * and every other screen field stays null.
	 *
	 * The tag is passed in unchanged by the caller and is kept with the request so the caller can
	 * tell which request this was.
	 *
	 * tag holds the url argument of each constructor whose second parameter is named url. It never
	 * becomes the request address and is kept only as a label.
	 *
	 * Those constructors overwrite url with SingleTon.HttpLink() plus a fixed script path, or
	 * with SingleTon.HttpLinkphp() alone, whatever url the caller passed.
	 *
	 * tag is kept on the object but is never posted.
	 *
	 * tag picks the branch in onPostExecute by exact, case-sensitive match against string resources.
	 * It must be non-null: the first tag.equals call would throw before any handler runs. A tag
	 * that matches no resource drops the response with no error.
	 */
	String url, tag, uid;
	/**
	 * Pairs are added in the order each constructor lists them.
	 *
	 * A new list for each instance, filled in a fixed order. Every value is a string, so an int
	 * such as start is converted before it is added.
	 */
	List<NameValuePair> nameValuePairs;

	/**
	 * Created in onPreExecute and closed in onPostExecute, so it is null until the task starts. It
	 * is built from context, so that context must be able to host a dialog window, which for
	 * fragment callers means their activity.
	 */
	ProgressDialog dialog;

	MarkAttendanceAdapter markAttendanceAdapter;

	CalenderFragment calenderFragment;

	CalendarViewFragment calendarViewFragment;

	/**
	 * Two fields of the same type serve different DashboardView requests. The logout constructor
	 * stores its screen here, and the reply is read under tag_logout_student_dashboard. Both
	 * timetable-document constructors store theirs in dashboardView, which tag_timetable_webview
	 * reads. Passing the logout tag to a timetable constructor, or the reverse, reaches a null
	 * field.
	 */
	DashboardView studentDashboard;
	DashboardView dashboardView;
	private ForgotPassword forgotPassword;
	private ForgotPwdOtp forgotPwdOtp;
	NotifcationActvity notifcationActvity;
	PhotogalleryFragment photogalleryFragment;
	QuestionBankFragment questionBankFragment;
	ReadfullMessage readfullMessage;
	RecieverListView recieverListView;
	RegisterActivity registerActivity;
	SigninActivity signinActivity;
	SchoolCollectionFeeDetailFragment schoolCollectionFeeDetailFragment;
	SentMessageFragment sentMessageFragment;
	SplashActivity splashActivity;

	/**
	 * Set by three constructors: the stuNotice method request, the stuNotice.php list and the
	 * notice deletion. onPostExecute reads it under tag_parent_notice and
	 * tag_delete_notice_parent.
	 */
	ViewNoticeFragment viewNoticeFragment;
	HostelGatePassFragment hostelGatePassFragment;
	HostelInfirmaryFragment hostelInfirmaryFragment;
	ParentProfileActivity parentProfileActivity;
	ParentsActivity parentsActivity;
	/**
	 * The parents-package PostmessageFragment, a different class from postmessageFragment. It serves
	 * only tag_parent_type and tag_parent_message.
	 */
	PostmessageFragment postmessageFragment2;
	PreResult preResult;
	ViewFeeReportsFragment viewFeeReportsFragment;
	ViewHostelFeedbackFragment viewHostelFeedbackFragment;
	ViewLedgerFragment viewLedgerFragment;
	ViewReportsFragment viewReportsFragment;
	ViewTransportDetailsFragment viewTransportDetailsFragment;

	RequestChildGatePassFragment requestChildGatePassFragment;
	/**
	 * Set only by the ImprestDetailFragment constructor and read only under tag_imprest_mng.
	 */
	ImprestDetailFragment imprest_mng_Fragment;
	RequestStoreItemFragment requestStoreItemFragment;

	/**
	 * Every constructor sets tag. Only the three SchoolfeeReport constructors set admintag, so it
	 * is null for all other requests.
	 *
	 * Passed along with the response only for tag_schoolgroupadmin_feesummary; no other branch
	 * reads it, and it is passed as is even when unset.
	 */
	String loginid, admintag;

	/**
	 * notice stays null unless one of the four deletion constructors sets it. The same holds for
	 * complaint and homeworkpos with their own constructors.
	 *
	 * One field serves all four notice-delete tags (teacher, parent, admin, sent). It is passed as
	 * an Integer and may be null if never set.
	 *
	 * complaint is shared by tag_complaint_view and tag_complaint_status_update, which send it to
	 * different fragments.
	 */
	Integer homeworkpos, complaint, notice;

	String schoolid;

	String loginid2;
	String schoolid2;
	String studentId, string_amount, due_date, string_chequenumber,
			string_bankname, string_bankbranch, payment_mode, fee_classid,
			fee_sectionid, fee_slotid, string_chequedate, string_depositdate,
			uid2;

	String studentId2, string_amount2, due_date2, payment_mode2, fee_classid2,
			fee_sectionid2, fee_slotid2, string_depositdate2;

	String string_description;

	String userType, parentStudentId;

	String userType2;

	ViewattendenceFragment viewattendenceFragment;
	Viewhomeworkfragment viewhomeworkfragment;
	ViewresultFragment viewresultFragment;
	ViewresultmarksFragment viewresultmarksFragment;
	/**
	 * An instance sets at most one of the fragment fields declared in this class; the rest stay
	 * null, and the overload that takes a Context first sets none.
	 */
	ViewresultgradeFragment viewresultgradeFragment;

	AttendanceSchoolFragment attendanceSchoolFragment;
	DailyAttedanceReportFragment dailyAttedanceReportFragment;
	DailyAttendanceFragment dailyAttendanceFragment;
	DetailedDailyAttendance detailedDailyAttendance;
	NewAdmissionPendingFeeFragment newAdmissionPendingFeeFragment;
	PostmessageadminFragment postmessageadminFragment;
	SchoolAdminActivity schoolAdminActivity;
	private SchoolCollectionReportFragment schoolCollectionReportFragment;
	SchoolFeeSummaryFragment schoolFeeSummaryFragment;
	SchoolImprestSummaryFragment schoolImprestSummaryFragment;
	SchoolPettyCashSummaryFragment schoolPettyCashSummaryFragment;
	/**
	 * A nested class of ShowStudentSumarry. Set only by its PDF results constructor and read only
	 * under tag_pdf_result_summary.
	 */
	ShowStudentSumarry.StudentMarksDetailsFragment studentMarksDetailsFragment;
	StudentSummaryFragment studentSummaryFragment;
	TeacherInfo teacherInfo;
	UpdateSchoolDetailFragment updateSchoolDetailFragment;
	ViewmessageAdminFragment viewmessageAdminFragment;

	FeeSummaryFragment feeSummaryFragment;
	FullDetailFragment fullDetailFragment;
	GroupAdminActivity groupAdminActivity;
	ResultSummaryFragment resultSummaryFragment;
	ViewSchoolWiseReport viewSchoolWiseReport;

	BookSearchFragment bookSearchFragment;
	ChangePasswordfragment changePasswordfragment;
	CompleteTimetableFragment completeTimetableFragment;
	DateSheetFragment dateSheetFragment;
	LibraryFragment libraryFragment;
	StudentActivity studentActivity;
	TimetableFragment timetableFragment;

	AddInquiryFragment addInquiryFragment;
	ApproveRequisitionRequestFragment approveRequisitionRequestFragment;
	BusAttendanceFragment busAttendanceFragment;
	ChequeStatusFragment chequeStatusFragment;
	ComplaintsFragment complaintsFragment;
	ComplaintsReportFragment complaintsReportFragment;
	ComplaintsViewFragment complaintsViewFragment;
	FeeReciptFragment feeReciptFragment;
	HostelAttendanceFragment hostelAttendanceFragment;
	ImprestReportFragment imprestReportFragment;
	MarkAttendenceFragment markAttendenceFragment;
	MarkAttendenceStuListFragment markAttendenceStuListFragment;
	PRMFragment prMfragment;
	PendingFeeFragment pendingFeeFragment;
	PettyCashFragment pettyCashFragment;
	PosthomeworkFragment posthomeworkFragment;
	/**
	 * The teacher-package PostmessageFragment. Its three request kinds, staff list, student search
	 * and sending a notice, all store the screen here. onPostExecute tells their replies apart by
	 * tag_teacher_type, tag_teacher_student and tag_teacher_message.
	 */
	com.valralix.teacher.PostmessageFragment postmessageFragment;
	RaiseComplaintsFragment raiseComplaintsFragment;
	RequestGatePassFragment requestGatePassFragment;
	SelfAttendanceFragment selfAttendanceFragment;
	StudentStrengthComparison studentStrengthComparison;
	private StudentViewBusAttendanceActivity studentViewBusAttendanceActivity;
	TeacherReciptFragment teacherReciptFragment;
	TeacherTimetableFragment teacherTimetableFragment;
	TechersActivity techersActivity;
	private TotalStudentFragment totalStudentFragment;
	TransportReciptFragment transportReciptFragment;
	UpdateAttendanceStuListFragment updateAttendanceStuListFragment;
	UpdateGatePassFragment updateGatePassFragment;
	VerifyGatePassFragment verifyGatePassFragment;
	ViewAttandanceByDate viewAttandanceByDate;
	ViewAttandanceByMonth viewAttandanceByMonth;
	private ViewBusAttendanceStudentListActivity viewBusAttendanceStudentListActivity;
	ViewDailyReportFragment viewDailyReportFragment;
	ViewInquiryFragment viewInquiryFragment;
	ViewPreviousDataFragment viewPreviousDataFragment;
	ViewSelfGatePassDetails viewSelfGatePassDetails;
	ViewTransportFragment viewTransportFragment;
	ViewmessageFragment viewmessageFragment;
	VirtualClassEditAttendanceFragment virtualClassEditAttendanceFragment;
	VirtualClassStulistFragment virtualClassStulistFragment;
	VirtualClassesFragment virtualClassesFragment;

	/**
	 * Stays 0 unless the requisition-approval constructor or the gate-pass status update sets it.
	 *
	 * An int field, so it is 0 if never assigned. Both the requisition approve/cancel branch and
	 * the gate pass status branch read it.
	 */
	int position;
	/**
	 * Assigned only by the five-parameter ViewTransportFragment constructor, which also posts the
	 * same three values.
	 */
	String transport_slotid, transport_classid, transport_sectionid;

	/**
	 * Shared by the two SearchStudentInfoFragment constructors. tag_teacher_studentinfo reads it
	 * for the student search and tag_searchsummary for the single-student summary.
	 */
	SearchStudentInfoFragment searchstudentinfo;

	/**
	 * Login request for the sign-in screen, which serves as context because an Activity is a
	 * Context. The address is SingleTon.HttpLinkphp() with no script path, so the method pair,
	 * here login, tells the server what to do.
	 */
	public HitJsonWebService(SigninActivity activity, String channel,
			String username, String password, String device, String deviceId) {
		this.context = activity;
		this.signinActivity = activity;
		this.tag = channel;
		this.url = SingleTon.HttpLinkphp();

		// Building post parameters
		// key and value pair
		nameValuePairs = new ArrayList<NameValuePair>(3);

		nameValuePairs.add(new BasicNameValuePair("method", "login"));
		nameValuePairs.add(new BasicNameValuePair("username", username));
		nameValuePairs.add(new BasicNameValuePair("password", password));
		nameValuePairs.add(new BasicNameValuePair("device", device));
		nameValuePairs.add(new BasicNameValuePair("device_id", deviceId));

	}

	/**
	 * Builds the same five login pairs as the SigninActivity constructor; only the stored screen
	 * field differs. As everywhere else here, the tag the caller passes, not the constructor,
	 * decides which onPostExecute branch runs.
	 */
	public HitJsonWebService(NotifcationActvity actvity, String channel,
			String username, String password, String device, String deviceId) {
		this.context = actvity;
		this.notifcationActvity = actvity;
		this.tag = channel;
		this.url = SingleTon.HttpLinkphp();

		// Building post parameters
		// key and value pair
		nameValuePairs = new ArrayList<NameValuePair>(3);

		nameValuePairs.add(new BasicNameValuePair("method", "login"));
		nameValuePairs.add(new BasicNameValuePair("username", username));
		nameValuePairs.add(new BasicNameValuePair("password", password));
		nameValuePairs.add(new BasicNameValuePair("device", device));
		nameValuePairs.add(new BasicNameValuePair("device_id", deviceId));

	}

	/**
	 * Student homework list. The school id comes from the SingleTon session rather than an
	 * argument, and the int i is the paging offset sent as start. fromdate must be non-null
	 * because equals is called on it.
	 */
	public HitJsonWebService(HomeworkFragment homeworkFragment, String channel,
			String fromdate, String todate, String classid, String groupid,
			int i) {

		this.context = homeworkFragment.getActivity();

		this.tag = channel;
		this.homeworkFragment = homeworkFragment;

		this.url = SingleTon.HttpLink() + "/homeWork.php";

		nameValuePairs = new ArrayList<NameValuePair>(3);
		String schoolIdSession = SingleTon.getSchoolIdSession();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolIdSession));
		nameValuePairs.add(new BasicNameValuePair("classid", classid));
		nameValuePairs.add(new BasicNameValuePair("groupid", groupid));

		// An empty fromdate means no date filter. Example: fromdate "" and i = 20 sends schoolid,
		// classid, groupid, start=20. Any non-empty fromdate sends six pairs, with fromdate and
		// todate before start, and todate goes out as given even when empty.
		if (fromdate.equals("")) {

			nameValuePairs.add(new BasicNameValuePair("start", i + ""));

		} else {

			nameValuePairs.add(new BasicNameValuePair("fromdate", fromdate));
			nameValuePairs.add(new BasicNameValuePair("todate", todate));
			nameValuePairs.add(new BasicNameValuePair("start", i + ""));

		}

	}

	/**
	 * Declared after constructors that assign them, which Java allows because field position does
	 * not matter. homeworkFragment is set only by the HomeworkFragment constructor and read only
	 * under tag_subject_homework.
	 */
	HomeworkFragment homeworkFragment;
	/**
	 * Set only by the NoticeFragment constructor and read only under tag_subject_notice.
	 */
	NoticeFragment noticeFragment;

	/**
	 * Unlike most fragment constructors, this one receives the context separately instead of
	 * taking it from the screen. That context must be able to show the progress dialog and resolve
	 * the tag resources. start already arrives as a String and is posted unchanged.
	 */
	public HitJsonWebService(RecieverListView recieverListView,
			Context context, String channel, String schoolId, String groupId,
			String start) {
		this.context = context;
		this.tag = channel;
		this.recieverListView = recieverListView;

		this.url = SingleTon.HttpLink() + "/recepients.php";

		// Building post parameters
		// key and value pair
		nameValuePairs = new ArrayList<NameValuePair>(3);

		nameValuePairs.add(new BasicNameValuePair("schoolId", schoolId));
		nameValuePairs.add(new BasicNameValuePair("groupId", groupId));
		nameValuePairs.add(new BasicNameValuePair("start", start));

	}

	/**
	 * attendenceFragment is set by the student attendance constructor and read under
	 * tag_subject_attendance. feeDetailFragment is set by the fee detail constructor and read
	 * under tag_getdetails.
	 */
	AttendenceFragment attendenceFragment;
	FeeDetailFragment feeDetailFragment;

	/**
	 * Student attendance list with the same paging rule as the homework request. The date keys
	 * here use underscores, from_date and to_date, where the homework and notice requests use
	 * fromdate and todate. A builder copied from one request to the other would change the keys
	 * the server receives.
	 */
	public HitJsonWebService(AttendenceFragment attendenceFragment,
			String channel, String fromdate, String todate, String studentId,
			int i) {

		this.context = attendenceFragment.getActivity();

		this.tag = channel;
		this.attendenceFragment = attendenceFragment;

		this.url = SingleTon.HttpLink() + "/viewAttendance.php";

		nameValuePairs = new ArrayList<NameValuePair>(4);

		String schoolIdSession = SingleTon.getSchoolIdSession();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolIdSession));
		nameValuePairs.add(new BasicNameValuePair("studentid", studentId));
		// Example: fromdate "" and i = 0 sends schoolid, studentid, start=0. With a date given,
		// the order is schoolid, studentid, from_date, to_date, start.
		if (fromdate.equals("")) {

			nameValuePairs.add(new BasicNameValuePair("start", i + ""));

		} else {

			nameValuePairs.add(new BasicNameValuePair("from_date", fromdate));
			nameValuePairs.add(new BasicNameValuePair("to_date", todate));
			nameValuePairs.add(new BasicNameValuePair("start", i + ""));

		}
	}

	// student module

	public HitJsonWebService(NoticeFragment noticeFragment, String channel,
			String schoolid, String studentId, String type, String fromdate,
			String todate, int i) {
		this.context = noticeFragment.getActivity();

		this.tag = channel;
		this.noticeFragment = noticeFragment;

		this.url = SingleTon.HttpLink() + "/stuNotice.php";

		nameValuePairs = new ArrayList<NameValuePair>(4);
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("id", studentId));
		nameValuePairs.add(new BasicNameValuePair("type", "STU"));

		// Three pairs are always present. An empty fromdate adds only start; otherwise fromdate
		// and todate come before start. Example: i = 10 with fromdate "" gives four pairs, the
		// last being start=10.
		if (fromdate.equals("")) {
			nameValuePairs.add(new BasicNameValuePair("start", i + ""));

		} else {
			nameValuePairs.add(new BasicNameValuePair("fromdate", fromdate));
			nameValuePairs.add(new BasicNameValuePair("todate", todate));
			nameValuePairs.add(new BasicNameValuePair("start", i + ""));

		}

	}

	ResultFragment resultFragment;

	/**
	 * Student result list from stuResultandroid.php. The three parent result screens post the same
	 * four keys to the same script but take the school id from ParentSingleTon, whereas this one
	 * uses the SingleTon session.
	 */
	public HitJsonWebService(ResultFragment resultFragment, String channel,
			String studentId, String fromdate, String todate) {
		this.context = resultFragment.getActivity();

		this.tag = channel;
		this.resultFragment = resultFragment;

		this.url = SingleTon.HttpLink() + "/stuResultandroid.php";

		// Building post parameters
		// key and value pair
		nameValuePairs = new ArrayList<NameValuePair>();
		String schoolIdSession = SingleTon.getSchoolIdSession();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolIdSession));
		nameValuePairs.add(new BasicNameValuePair("studentid", studentId));
		nameValuePairs.add(new BasicNameValuePair("fromdate", fromdate));
		nameValuePairs.add(new BasicNameValuePair("todate", todate));

	}

	/**
	 * Same four keys and script as the ResultFragment list. The stored screen is read under
	 * tag_parent_resultmarks, and the PDF form further down reuses it for
	 * tag_pdf_resultmarks_parent.
	 */
	public HitJsonWebService(ViewresultmarksFragment viewresultmarksFragment,
			String channel, String studentId, String fromdate, String todate) {
		this.context = viewresultmarksFragment.getActivity();

		this.tag = channel;
		this.viewresultmarksFragment = viewresultmarksFragment;

		this.url = SingleTon.HttpLink() + "/stuResultandroid.php";

		nameValuePairs = new ArrayList<NameValuePair>(4);
		String selectedSchoolid = ParentSingleTon.getSelectedSchoolid();
		nameValuePairs.add(new BasicNameValuePair("schoolid", selectedSchoolid));
		nameValuePairs.add(new BasicNameValuePair("studentid", studentId));
		nameValuePairs.add(new BasicNameValuePair("fromdate", fromdate));
		nameValuePairs.add(new BasicNameValuePair("todate", todate));

	}

	/**
	 * Same request as the marks variant above. This screen field is read under
	 * tag_parent_resultgrade and tag_pdf_resultgrade_parent.
	 */
	public HitJsonWebService(ViewresultgradeFragment viewresultgradeFragment,
			String channel, String studentId, String fromdate, String todate) {
		this.context = viewresultgradeFragment.getActivity();

		this.tag = channel;
		this.viewresultgradeFragment = viewresultgradeFragment;

		this.url = SingleTon.HttpLink() + "/stuResultandroid.php";

		nameValuePairs = new ArrayList<NameValuePair>(4);
		String selectedSchoolid = ParentSingleTon.getSelectedSchoolid();
		nameValuePairs.add(new BasicNameValuePair("schoolid", selectedSchoolid));
		nameValuePairs.add(new BasicNameValuePair("studentid", studentId));
		nameValuePairs.add(new BasicNameValuePair("fromdate", fromdate));
		nameValuePairs.add(new BasicNameValuePair("todate", todate));

	}

	/**
	 * Submits a store item request, sending des and rmk with the school and user. The
	 * three-parameter RequestStoreItemFragment form further down lists items instead. Both keep
	 * the screen in requestStoreItemFragment, so tag_request_store_item or
	 * tag_request_stores_itemlist decides which handler runs.
	 */
	public HitJsonWebService(RequestStoreItemFragment fragment, String tag, String schoolid, String userId, String des, String rmks) {
		this.context = fragment.getActivity();
		this.tag = tag;
		this.requestStoreItemFragment = fragment;
		this.url = SingleTon.HttpLink() +"/store-item-request.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("school_id", schoolid));
		nameValuePairs.add(new BasicNameValuePair("userid", userId));
		nameValuePairs.add(new BasicNameValuePair("des",des));
		nameValuePairs.add(new BasicNameValuePair("rmk",rmks));
	}

	/**
	 * PDF results request for a student; the reply uses the same resultFragment field, read under
	 * tag_pdf_result. class_secid is posted under the key schoolid and date under ResultDate.
	 */
	public HitJsonWebService(ResultFragment myReportFragment, String tag, String studentid, String class_secid, String date, String temp) {
		this.context = myReportFragment.getActivity();
		this.resultFragment = myReportFragment;
		this.tag = tag;

		this.url = SingleTon.HttpLink() +"/student-results-ib.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("studentid", studentid));
		nameValuePairs.add(new BasicNameValuePair("schoolid",class_secid));
		nameValuePairs.add(new BasicNameValuePair("ResultDate",date));
	}

	/**
	 * Login from the splash screen. usertype picks the endpoint by exact, case-sensitive match:
	 * "schoolgroupadmin" posts to schoolGroupAdminLogin.php, and any other value,
	 * "SchoolGroupAdmin" included, posts to the HttpLinkphp() address. A null usertype throws on
	 * equals before any request is built, and the println writes usertype to standard output
	 * first.
	 */
	public HitJsonWebService(SplashActivity splashActivity, String tag, String email, String pass, String deviceid,  String usertype, String loginId) {
		this.context = splashActivity;
		this.splashActivity = splashActivity;
		this.tag = tag;
		System.out.println("usertype-->"+usertype);
		if(usertype.equals("schoolgroupadmin")){
			url = SingleTon.HttpLink() +"/schoolGroupAdminLogin.php";
		}else {
			url = SingleTon.HttpLinkphp();
		}
		nameValuePairs = new ArrayList<NameValuePair>(3);
		nameValuePairs.add(new BasicNameValuePair("method", "login"));
		nameValuePairs.add(new BasicNameValuePair("username", email));
		nameValuePairs.add(new BasicNameValuePair("password", pass));
		// This overload always reports "android". Use the overload that takes device to send a different
		// device value.
		nameValuePairs.add(new BasicNameValuePair("device", "android"));
		nameValuePairs.add(new BasicNameValuePair("device_id", deviceid));
		// loginId goes out under the key mdemo_id and is added even when empty, so all six pairs
		// are sent in this order every time.
		nameValuePairs.add(new BasicNameValuePair("mdemo_id", loginId));
	}

	/**
	 * Version check for the splash screen. appMode is posted as software_id, and the reply is read
	 * under tag_splash_getversioncode. As the only three-parameter SplashActivity overload, it
	 * cannot be mistaken for a login form.
	 */
	public HitJsonWebService(SplashActivity splashActivity, String tag, String appMode) {
		this.context = splashActivity;
		this.splashActivity = splashActivity;
		this.tag = tag;

		this.url = SingleTon.HttpLink() +"/checkAppversion.php";
		nameValuePairs = new ArrayList<NameValuePair>(3);
		nameValuePairs.add(new BasicNameValuePair("software_id",appMode));
	}

	/**
	 * This differs from the seven-argument login overload only by the extra device argument. Swapping argument
	 * positions still compiles and picks the other overload.
	 */
	public HitJsonWebService(SplashActivity splashActivity, String tag, String email, String pass, String device, String deviceid,  String usertype, String loginId) {
		this.context = splashActivity;
		this.splashActivity = splashActivity;
		this.tag = tag;

		if(usertype.equals("schoolgroupadmin")){
			url = SingleTon.HttpLink() +"/schoolGroupAdminLogin.php";
		}else {
			url = SingleTon.HttpLinkphp();
		}
		nameValuePairs = new ArrayList<NameValuePair>(3);
		nameValuePairs.add(new BasicNameValuePair("method", "login"));
		nameValuePairs.add(new BasicNameValuePair("username", email));
		nameValuePairs.add(new BasicNameValuePair("password", pass));
		nameValuePairs.add(new BasicNameValuePair("device", device));
		nameValuePairs.add(new BasicNameValuePair("device_id", deviceid));
		nameValuePairs.add(new BasicNameValuePair("mdemo_id", loginId));
	}

	/**
	 * Parent view of a child's homework. It uses the same keys and paging rule as the student
	 * homework request, but the school comes from ParentSingleTon.getSelectedSchoolid(), read when
	 * the object is built. offset becomes start.
	 */
	public HitJsonWebService(Viewhomeworkfragment viewhomeworkfragment, String tag, String fromDate, String toDate, String classId, String sectionId, int offset) {
		this.context = viewhomeworkfragment.getActivity();
		this.tag = tag;
		this.viewhomeworkfragment = viewhomeworkfragment;
		this.url = SingleTon.HttpLink() +"/homeWork.php";
		nameValuePairs = new ArrayList<NameValuePair>(3);
		String schoolid=ParentSingleTon.getSelectedSchoolid();

		nameValuePairs.add(new BasicNameValuePair("schoolid",schoolid));
		nameValuePairs.add(new BasicNameValuePair("classid", classId));
		nameValuePairs.add(new BasicNameValuePair("groupid", sectionId));
		if (fromDate.equals("")) {
			nameValuePairs.add(new BasicNameValuePair("start", offset + ""));
		} else {
			nameValuePairs.add(new BasicNameValuePair("fromdate", fromDate));
			nameValuePairs.add(new BasicNameValuePair("todate", toDate));
			nameValuePairs.add(new BasicNameValuePair("start", offset+""));
		}
	}

	/**
	 * Parent results list, read under tag_parent_result. The six-parameter ViewresultFragment
	 * constructor further down stores its screen in the same field for tag_pdf_result_parent.
	 */
	public HitJsonWebService(ViewresultFragment viewresultFragment, String tag, String studentid, String fromdate, String todate) {
		this.context = viewresultFragment.getActivity();
		this.tag = tag;
		this.viewresultFragment = viewresultFragment;
		this.url = SingleTon.HttpLink() +"/stuResultandroid.php";
		nameValuePairs = new ArrayList<NameValuePair>(4);
		String schoolid=ParentSingleTon.getSelectedSchoolid();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("studentid", studentid));
		nameValuePairs.add(new BasicNameValuePair("fromdate", fromdate));
		nameValuePairs.add(new BasicNameValuePair("todate", todate));
	}

	//ViewNoticeFragment
	public HitJsonWebService(ViewNoticeFragment viewNoticeFragment, String tag, String date, String unused) {
		this.context = viewNoticeFragment.getActivity();
		this.tag = tag;
		this.viewNoticeFragment = viewNoticeFragment;
		this.url = SingleTon.HttpLink();
		
		nameValuePairs = new ArrayList<NameValuePair>(4);
		// The school id is read from the SingleTon session here. The parent homework and result screens
		// (Viewhomeworkfragment, ViewresultFragment) use ParentSingleTon instead.
		String schoolid = SingleTon.getSchoolIdSession();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("method", "stuNotice"));
		nameValuePairs.add(new BasicNameValuePair("studentid", SingleTon.getloginid()));
		nameValuePairs.add(new BasicNameValuePair("date", date));
	}

	/**
	 * Homework verification request. homeworkpos is stored, not posted, and is handed back with
	 * the reply under tag_view_previous_data; a null value is passed through as null. The list
	 * overload further down has six parameters with an int start, so the two cannot be confused.
	 */
	public HitJsonWebService(ViewPreviousDataFragment viewPreviousDataFragment, Integer homeworkpos, String tag, String schoolid, String userId, String homeworkid, String teachertype) {
		this.context = viewPreviousDataFragment.getActivity();
		this.tag = tag;
		this.homeworkpos = homeworkpos;
		this.viewPreviousDataFragment = viewPreviousDataFragment;
		this.url = SingleTon.HttpLink() +"/verify-homework-by-teacher.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("userid", userId));
		nameValuePairs.add(new BasicNameValuePair("homeworkid", homeworkid));
		nameValuePairs.add(new BasicNameValuePair("teacherType", teachertype));
	}

	/**
	 * Shares its endpoint and keys with the ComplaintsViewFragment update constructor. A change to
	 * one likely belongs in both.
	 */
	public HitJsonWebService(ComplaintsFragment complaintsFragment, Integer complaint, String tag, String schoolid, String userId, String userType, String complaintId, String status) {
		this.context = complaintsFragment.getActivity();
		this.tag = tag;
		// complaint is kept only to be handed back with the response under tag_complaint_view; it
		// is not among the posted keys.
		this.complaint = complaint;
		this.complaintsFragment = complaintsFragment;
		this.url = SingleTon.HttpLink() +"/updateComplaint.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("userid", userId));
		nameValuePairs.add(new BasicNameValuePair("usertype",userType));
		nameValuePairs.add(new BasicNameValuePair("complaintid",complaintId));
		nameValuePairs.add(new BasicNameValuePair("status",status));
	}

	/**
	 * Approves or cancels a store requisition. position is an int field, so the Integer argument
	 * is unboxed on assignment and a null argument throws here. The stored value returns unchanged
	 * under tag_requisition_approve_cancel.
	 */
	public HitJsonWebService(ApproveRequisitionRequestFragment approveRequisitionRequestFragment, Integer position, String tag, String schoolid, String userId, String remark, String rqNo, String stNo) {
		this.context = approveRequisitionRequestFragment.getActivity();
		this.tag = tag;
		this.position = position;
		this.approveRequisitionRequestFragment = approveRequisitionRequestFragment;
		this.url = SingleTon.HttpLink() +"/store-items-requestApp.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("userId", userId));
		nameValuePairs.add(new BasicNameValuePair("rmk",remark));
		nameValuePairs.add(new BasicNameValuePair("rqno",rqNo));
		nameValuePairs.add(new BasicNameValuePair("stno",stNo));
	}

	/**
	 * This and the next three deletion constructors post the same five keys to the same
	 * script. They differ only in which screen is kept for the result, so keep their keys in step.
	 */
	public HitJsonWebService(ViewmessageFragment viewmessageFragment, Integer noticedeletion, String tag, String schoolId, String type,String trash_by,String trash_by_type,String ids) {
		this.context = viewmessageFragment.getActivity();
		this.tag = tag;
		// notice is handed back with the reply under tag_delete_notice. The ids argument, not
		// notice, is what the server receives as id.
		this.notice = noticedeletion;
		this.viewmessageFragment = viewmessageFragment;
		this.url = SingleTon.HttpLink() + "/student-notice-deletion.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolId));
		nameValuePairs.add(new BasicNameValuePair("id", ids));
		nameValuePairs.add(new BasicNameValuePair("type", type));
		nameValuePairs.add(new BasicNameValuePair("trash_by",trash_by));
		nameValuePairs.add(new BasicNameValuePair("trash_by_type",trash_by_type));
	}

	/**
	 * Same arity as the ViewNoticeFragment notice-list constructor in name only. This one takes an
	 * Integer second argument, which is what selects the deletion request.
	 */
	public HitJsonWebService(ViewNoticeFragment viewNoticeFragment, Integer noticedeletion, String tag, String schoolId, String type, String userId,String usertype,String ids) {
		this.context = viewNoticeFragment.getActivity();
		this.tag = tag;
		this.notice = noticedeletion;
		this.viewNoticeFragment = viewNoticeFragment;
		this.url = SingleTon.HttpLink() + "/student-notice-deletion.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolId));
		nameValuePairs.add(new BasicNameValuePair("id", ids));
		nameValuePairs.add(new BasicNameValuePair("type", type));
		// Here the trash_by values come from parameters named userId and usertype, but the keys
		// are the same as in the other deletion requests.
		nameValuePairs.add(new BasicNameValuePair("trash_by", userId));
		nameValuePairs.add(new BasicNameValuePair("trash_by_type", usertype));
	}

	/**
	 * The stored screen is read under tag_delete_notice_admin for this deletion and under
	 * tag_schooladmin_notice for the admin notice list.
	 */
	public HitJsonWebService(ViewmessageAdminFragment viewmessageAdminFragment, Integer noticedeletion, String tag, String schoolId, String type, String trashby, String trashbytype, String ids) {
		this.context = viewmessageAdminFragment.getActivity();
		this.tag = tag;
		this.notice = noticedeletion;
		this.viewmessageAdminFragment = viewmessageAdminFragment;
		this.url = SingleTon.HttpLink() + "/student-notice-deletion.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolId));
		nameValuePairs.add(new BasicNameValuePair("id", ids));
		nameValuePairs.add(new BasicNameValuePair("type", type));
		nameValuePairs.add(new BasicNameValuePair("trash_by",trashby));
		nameValuePairs.add(new BasicNameValuePair("trash_by_type",trashbytype));
	}

	/**
	 * The stored screen serves both tag_delete_notice_sent and tag_stu_msgsent, the sent notice
	 * list built further down.
	 */
	public HitJsonWebService(SentMessageFragment sentMessageFragment, Integer noticedeletion, String tag, String schoolId, String type, String trashby, String trashbytype, String ids) {
		this.context = sentMessageFragment.getActivity();
		this.tag = tag;
		this.notice = noticedeletion;
		this.sentMessageFragment = sentMessageFragment;
		this.url = SingleTon.HttpLink() + "/student-notice-deletion.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolId));
		nameValuePairs.add(new BasicNameValuePair("id", ids));
		nameValuePairs.add(new BasicNameValuePair("type", type));
		nameValuePairs.add(new BasicNameValuePair("trash_by",trashby));
		nameValuePairs.add(new BasicNameValuePair("trash_by_type",trashbytype));
	}

	/**
	 * complaint returns with the reply under tag_complaint_status_update, which calls
	 * getJsonUpdateResponse on complaintsViewFragment rather than on complaintsFragment.
	 */
	public HitJsonWebService(ComplaintsViewFragment complaintsViewFragment, Integer complaint, String tag, String schoolid, String userId, String usertype, String complaintId, String status) {
		this.context = complaintsViewFragment.getActivity();
		this.tag = tag;
		this.complaint = complaint;
		this.complaintsViewFragment = complaintsViewFragment;
		this.url = SingleTon.HttpLink() +"/updateComplaint.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("userid", userId));
		nameValuePairs.add(new BasicNameValuePair("usertype",usertype));
		nameValuePairs.add(new BasicNameValuePair("complaintid",complaintId));
		nameValuePairs.add(new BasicNameValuePair("status",status));
	}

	/**
	 * Complaint report page with start already a String and the school under the key school_id.
	 * The five-parameter form with an int start sends the school under schoolid, so the two send
	 * different key names for the same value.
	 */
	public HitJsonWebService(ComplaintsReportFragment complaintsReportFragment, String tag, String schoolid, String start) {
		this.context = complaintsReportFragment.getActivity();
		this.tag = tag;
		this.complaintsReportFragment = complaintsReportFragment;
		this.url = SingleTon.HttpLink() +"/view-complaints.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method", "complaints"));
		nameValuePairs.add(new BasicNameValuePair("school_id", schoolid));
		nameValuePairs.add(new BasicNameValuePair("start",start));
	}

	/**
	 * This is chosen over the update constructor above purely by argument count and types. That
	 * includes having no Integer position.
	 */
	public HitJsonWebService(ComplaintsViewFragment complaintsViewFragment, String tag, String schoolid, String teachId) {
		this.context = complaintsViewFragment.getActivity();
		this.tag = tag;
		this.complaintsViewFragment =complaintsViewFragment;
		// Lists the complaints for one teacher_id. The reply is read under tag_complaints_view,
		// while the eight-parameter form on the same field uses tag_complaint_status_update.
		this.url = SingleTon.HttpLink()+"/my-complaints.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method", "complaints"));
		nameValuePairs.add(new BasicNameValuePair("school_id", schoolid));
		nameValuePairs.add(new BasicNameValuePair("teacher_id", teachId));
	}

	//ApproveRequisitionRequestFragment
	public HitJsonWebService(ApproveRequisitionRequestFragment approveRequisitionRequestFragment, String tag,String schoolid,String userId,String url) {
		this.context = approveRequisitionRequestFragment.getActivity();
		this.tag = tag;
		this.approveRequisitionRequestFragment = approveRequisitionRequestFragment;
		this.url = url;
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid",schoolid));
		nameValuePairs.add(new BasicNameValuePair("userId",userId));
	}

	/**
	 * Parent attendance view with the same underscore date keys and paging rule as the student
	 * attendance request. The school comes from ParentSingleTon.getSelectedSchoolid() instead of
	 * the session.
	 */
	public HitJsonWebService(ViewattendenceFragment viewattendenceFragment, String tag, String fromdate, String todate, String studentid, int offset) {
		this.context = viewattendenceFragment.getActivity();
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/viewAttendance.php";
		this.viewattendenceFragment = viewattendenceFragment;
		nameValuePairs = new ArrayList<NameValuePair>(4);
		String schoolid=ParentSingleTon.getSelectedSchoolid();
		nameValuePairs.add(new BasicNameValuePair("schoolid",schoolid));
		nameValuePairs.add(new BasicNameValuePair("studentid", studentid));
		if (fromdate.equals("")) {
			nameValuePairs.add(new BasicNameValuePair("start", offset + ""));
		} else {
			nameValuePairs.add(new BasicNameValuePair("from_date", fromdate));
			nameValuePairs.add(new BasicNameValuePair("to_date", todate));
			nameValuePairs.add(new BasicNameValuePair("start", offset+""));
		}
	}

	/**
	 * Posts one homework entry for a class, section, teacher and subject. The reply goes to
	 * posthomeworkFragment under tag_teacher_posthomework; the homework class list further down
	 * uses the same field with tag_hw_all.
	 */
	public HitJsonWebService(PosthomeworkFragment postHomework, String tag, String schoolid, String classId, String sectionId, String teacherId, String subid, String homeWork,String date) {
		this.context = postHomework.getActivity();
		this.tag = tag;
		this.posthomeworkFragment = postHomework;
		// As in the ViewNoticeFragment stuNotice request, the plain base link is used and postHomeWork
		// is named only by the method pair.
		this.url = SingleTon.HttpLink();
		nameValuePairs = new ArrayList<NameValuePair>();
		String schoolid2 = SingleTon.getSchoolIdSession();
		nameValuePairs.add(new BasicNameValuePair("schoolid",schoolid2));
		nameValuePairs.add(new BasicNameValuePair("method", "postHomeWork"));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("classid", classId));
		nameValuePairs.add(new BasicNameValuePair("sectionid", sectionId));
		nameValuePairs.add(new BasicNameValuePair("teacherid", teacherId));
		nameValuePairs.add(new BasicNameValuePair("subjectid",subid));
		nameValuePairs.add(new BasicNameValuePair("homework", homeWork));
		nameValuePairs.add(new BasicNameValuePair("date",date));
	}

	/**
	 * This has the same parameter list as the parent constructor below. Only the fragment's
	 * class, teacher or parents package, decides which request is built.
	 */
	public HitJsonWebService(com.valralix.teacher.PostmessageFragment postmessageFragment, String tag, String schoolid, String userid) {
		this.context = postmessageFragment.getActivity();
		this.tag = tag;
		this.postmessageFragment = postmessageFragment;
		this.url = SingleTon.HttpLinkphp();
		nameValuePairs = new ArrayList<NameValuePair>();
		// The userid argument is posted under the key type, not under a user key.
		nameValuePairs.add(new BasicNameValuePair("method", "schoolStaff"));
		nameValuePairs.add(new BasicNameValuePair("schoolid",schoolid));
		nameValuePairs.add(new BasicNameValuePair("type",userid));
	}

	/**
	 * Staff list for a parent notice. The student id is read from
	 * ParentSingleTon.getSelectedStudentid() when the object is built, not when it executes, so a
	 * later change of selection does not affect this request.
	 */
	public HitJsonWebService(PostmessageFragment postmessageFragment2, String tag, String schoolid, String userid) {
		this.context = postmessageFragment2.getActivity();
		this.tag = tag;
		this.postmessageFragment2 = postmessageFragment2;
		this.url = SingleTon.HttpLinkphp();
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method", "schoolStaffForParentNotice"));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("id", ParentSingleTon.getSelectedStudentid()));
	}

	/**
	 * Distinguished from the staff-list overload only by its fifth String. The school id comes from
	 * the SingleTon session, not an argument.
	 */
	public HitJsonWebService(com.valralix.teacher.PostmessageFragment postmessageFragment, String tag, String classId, String sectionid, String keyword) {
		this.context = postmessageFragment.getActivity();
		this.tag = tag;
		this.postmessageFragment = postmessageFragment;
		this.url = SingleTon.HttpLinkphp();
		nameValuePairs = new ArrayList<NameValuePair>();
		String schoolid = SingleTon.getSchoolIdSession();
		nameValuePairs.add(new BasicNameValuePair("schoolid",schoolid));
		nameValuePairs.add(new BasicNameValuePair("method", "searchStudents"));
		nameValuePairs.add(new BasicNameValuePair("classid", classId));
		nameValuePairs.add(new BasicNameValuePair("sectionid", sectionid));
	}

	/**
	 * Sends a notice via method sendNotice. The parents-package overload below builds the same
	 * seven pairs in the same order. It differs only in storing its screen in
	 * postmessageFragment2, which tag_parent_message reads instead of tag_teacher_message.
	 */
	public HitJsonWebService(com.valralix.teacher.PostmessageFragment postmessageFragment, String tag, String schoolid, String sendtoid, String sendtotype, String sendbyid, String sendbytype, String notice) {
		this.context = postmessageFragment.getActivity();
		this.tag = tag;
		this.postmessageFragment = postmessageFragment;
		this.url = SingleTon.HttpLinkphp();
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method", "sendNotice"));
		nameValuePairs.add(new BasicNameValuePair("schoolid",schoolid));
		nameValuePairs.add(new BasicNameValuePair("sendtoid",sendtoid));
		nameValuePairs.add(new BasicNameValuePair("sendtotype",sendtotype));
		nameValuePairs.add(new BasicNameValuePair("sendbyid",sendbyid));
		nameValuePairs.add(new BasicNameValuePair("sendbytype",sendbytype));
		nameValuePairs.add(new BasicNameValuePair("notice",notice));
	}

	public HitJsonWebService(PostmessageFragment postmessageFragment,
			String tag, String schoolid, String sendtoid, String sendtotype,
			String sendbyid, String sendbytype, String notice) {
		this.context = postmessageFragment.getActivity();
		this.tag = tag;
		this.postmessageFragment2 = postmessageFragment;
		url = SingleTon.HttpLinkphp();
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method", "sendNotice"));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("sendtoid", sendtoid));
		nameValuePairs.add(new BasicNameValuePair("sendtotype", sendtotype));
		nameValuePairs.add(new BasicNameValuePair("sendbyid", sendbyid));
		nameValuePairs.add(new BasicNameValuePair("sendbytype", sendbytype));
		nameValuePairs.add(new BasicNameValuePair("notice", notice));
	}

	/**
	 * Student list for marking attendance, with atd_date posted as atdDate. Three
	 * MarkAttendenceFragment overloads exist, with six, ten and eight parameters, and all keep the
	 * screen in markAttendenceFragment. The tag alone therefore chooses among
	 * getJsonGetStudentResponse, getUpdateAttendanceJsonResponse and getJsonAbsentResponse.
	 */
	public HitJsonWebService(MarkAttendenceFragment markAttendenceFragment,
			String tag, String classId, String sectionId, String schoolid,
			String atd_date) {
		this.context = markAttendenceFragment.getActivity();
		this.tag = tag;
		this.markAttendenceFragment = markAttendenceFragment;
		url = SingleTon.HttpLinkphp();
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method", "searchAtdStudents"));
		nameValuePairs.add(new BasicNameValuePair("classid", classId));
		nameValuePairs.add(new BasicNameValuePair("sectionid", sectionId));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("atdDate", atd_date));
	}

	/**
	 * Submits marks for one attendance entry. Pairs follow the list order, not the parameter
	 * order: sms is added before teachertype even though type comes earlier in the signature.
	 */
	public HitJsonWebService(
			MarkAttendenceStuListFragment markAttendenceStuListFragment,
			String tag, String schoolid, String classid, String sectionid,
			String studentid, String teacherid, String subjectid, String mark,
			String mail, String atd_date, String type, String sms) {
		this.context = markAttendenceStuListFragment.getActivity();
		this.tag = tag;
		this.markAttendenceStuListFragment = markAttendenceStuListFragment;
		url = SingleTon.HttpLink() + "/markAttendance.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("classid", classid));
		nameValuePairs.add(new BasicNameValuePair("sectionid", sectionid));
		nameValuePairs.add(new BasicNameValuePair("studentid", studentid));
		nameValuePairs.add(new BasicNameValuePair("teacherid", teacherid));
		nameValuePairs.add(new BasicNameValuePair("subjectid", subjectid));
		nameValuePairs.add(new BasicNameValuePair("mark", mark));
		nameValuePairs.add(new BasicNameValuePair("mail", mail));
		nameValuePairs.add(new BasicNameValuePair("atd_date", atd_date));
		nameValuePairs.add(new BasicNameValuePair("sms", sms));
		nameValuePairs.add(new BasicNameValuePair("teachertype", type));

	}

	/**
	 * Staff notice list with the same paging rule as the student lists. start is written as "" +
	 * i, which gives the same text as i + "". Example: i = 30 sends start=30 as the last pair.
	 */
	public HitJsonWebService(ViewmessageFragment viewmessageFragment,
			String tag, String schoolid, String id, String type,
			String fromDate, String toDate, int i) {
		this.context = viewmessageFragment.getActivity();
		this.tag = tag;
		this.viewmessageFragment = viewmessageFragment;
		url = SingleTon.HttpLink() + "/staffNotice.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("id", id));
		nameValuePairs.add(new BasicNameValuePair("type", type));
		if (fromDate.equals("")) {
			nameValuePairs.add(new BasicNameValuePair("start", "" + i));
		} else {
			nameValuePairs.add(new BasicNameValuePair("fromdate", fromDate));
			nameValuePairs.add(new BasicNameValuePair("todate", toDate));
			nameValuePairs.add(new BasicNameValuePair("start", "" + i));
		}
	}

	/**
	 * Parent notice list from stuNotice.php. user_relation is read from SingleTon.getParentType()
	 * when the object is built. The deletion overload also has eight parameters but an Integer
	 * second one, so this form needs the tag string in second place.
	 */
	public HitJsonWebService(ViewNoticeFragment viewNoticeFragment, String tag,
			String schoolid, String id, String type, String fromDate,
			String toDate, int i) {
		this.context = viewNoticeFragment.getActivity();
		this.tag = tag;
		this.viewNoticeFragment = viewNoticeFragment;
		url = SingleTon.HttpLink() + "/stuNotice.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("id", id));
		nameValuePairs.add(new BasicNameValuePair("type", type));
		nameValuePairs.add(new BasicNameValuePair("user_relation", SingleTon
				.getParentType()));
		if (fromDate.equals("")) {
			nameValuePairs.add(new BasicNameValuePair("start", "" + i));
		} else {
			nameValuePairs.add(new BasicNameValuePair("fromdate", fromDate));
			nameValuePairs.add(new BasicNameValuePair("todate", toDate));
			nameValuePairs.add(new BasicNameValuePair("start", "" + i));
		}
	}

	/**
	 * Image gallery request; the method pair tells the HttpLinkphp() address what to return, and
	 * the reply is read under tag_gallery.
	 */
	public HitJsonWebService(PhotogalleryFragment photogalleryFragment,
			String tag, String schoolid, String studentid) {
		this.context = photogalleryFragment.getActivity();
		this.photogalleryFragment = photogalleryFragment;
		this.tag = tag;
		url = SingleTon.HttpLinkphp();
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method", "imageGallery"));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("studentid", studentid));
	}

	/**
	 * Events list via method viewEvents, read under tag_calender. The CalendarViewFragment
	 * constructor further down sends method calendar to the same address for tag_calender_event.
	 */
	public HitJsonWebService(CalenderFragment calenderFragment, String tag,
			String schoolid) {
		this.context = calenderFragment.getActivity();
		this.calenderFragment = calenderFragment;
		this.tag = tag;
		url = SingleTon.HttpLinkphp();
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method", "viewEvents"));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
	}

	/**
	 * Here schoolid comes before tag, the reverse of most constructors, and the three-parameter
	 * RequestStoreItemFragment constructor below does the same. Swapping the two still compiles
	 * because both are Strings, and the school id would then be compared as the tag.
	 */
	public HitJsonWebService(ImprestReportFragment imprestReportFragment,
			String schoolid, String tag) {
		this.context = imprestReportFragment.getActivity();
		this.imprestReportFragment = imprestReportFragment;

		this.tag = tag;
		url = SingleTon.HttpLink() + "/imprest-report.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("school_id", schoolid));
	}

	/**
	 * Item list for the store request screen, read under tag_request_stores_itemlist. It posts the
	 * school under schoolid, while the submit form above uses school_id.
	 */
	public HitJsonWebService(RequestStoreItemFragment requestStoreItemFragment,
			String schoolid, String tag) {
		this.context = requestStoreItemFragment.getActivity();
		this.requestStoreItemFragment = requestStoreItemFragment;

		this.tag = tag;
		url = SingleTon.HttpLink() + "/store-items.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
	}

	/**
	 * Logout for the teacher screen. The student, parent, group admin and school admin logouts
	 * post the same three pairs to the same address. Each stores its own Activity so that its
	 * tag_logout_ branch finds a non-null screen.
	 */
	public HitJsonWebService(TechersActivity techersActivity, String tag,
			String user, String device_id) {
		this.context = techersActivity;
		this.techersActivity = techersActivity;
		this.tag = tag;
		url = SingleTon.HttpLinkphp();
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method", "logout"));
		nameValuePairs.add(new BasicNameValuePair("user", user));
		nameValuePairs.add(new BasicNameValuePair("device_id", device_id));
	}

	public HitJsonWebService(StudentActivity studentActivity, String tag,
			String user, String device_id) {
		this.context = studentActivity;
		this.studentActivity = studentActivity;
		this.tag = tag;
		url = SingleTon.HttpLinkphp();
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method", "logout"));
		nameValuePairs.add(new BasicNameValuePair("user", user));
		nameValuePairs.add(new BasicNameValuePair("device_id", device_id));
	}

	public HitJsonWebService(ParentsActivity parentsActivity, String tag,
			String user, String device_id) {
		this.context = parentsActivity;
		this.parentsActivity = parentsActivity;
		this.tag = tag;
		url = SingleTon.HttpLinkphp();
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method", "logout"));
		nameValuePairs.add(new BasicNameValuePair("user", user));
		nameValuePairs.add(new BasicNameValuePair("device_id", device_id));

	}

	/**
	 * Fee report via method feeReport at the HttpLinkphp() address, with the school passed in. The
	 * ledger request below instead posts method ledgerReport to the bare HttpLink() base and takes
	 * the school from ParentSingleTon.
	 */
	public HitJsonWebService(
			com.valralix.parents.ViewFeeReportsFragment viewFeeReportsFragment,
			String tag, String studentid, String schoolid) {
		this.context = viewFeeReportsFragment.getActivity();
		this.viewFeeReportsFragment = viewFeeReportsFragment;
		this.tag = tag;
		url = SingleTon.HttpLinkphp();
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("method", "feeReport"));
		nameValuePairs.add(new BasicNameValuePair("studentid", studentid));

	}

	public HitJsonWebService(
			com.valralix.parents.ViewLedgerFragment viewLedgerFragment,
			String tag, String studentid) {
		this.context = viewLedgerFragment.getActivity();
		this.viewLedgerFragment = viewLedgerFragment;
		this.tag = tag;
		url = SingleTon.HttpLink();
		nameValuePairs = new ArrayList<NameValuePair>();
		String schoolid = ParentSingleTon.getSelectedSchoolid();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("method", "ledgerReport"));
		nameValuePairs.add(new BasicNameValuePair("studentid", studentid));

	}

	/**
	 * Pending fee data for a class, section and slot, sent with method FeePendingData to
	 * FeePendingData.php. The school comes from ParentSingleTon.getSelectedSchoolid() even though
	 * the screen is in the teacher package.
	 */
	public HitJsonWebService(
			com.valralix.teacher.FeeReciptFragment feeReciptFragment,
			String tag, String classid, String sectionid, String slotid) {
		this.context = feeReciptFragment.getActivity();
		this.feeReciptFragment = feeReciptFragment;
		this.tag = tag;
		url = SingleTon.HttpLink() + "/FeePendingData.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		String schoolid = ParentSingleTon.getSelectedSchoolid();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("method", "FeePendingData"));
		nameValuePairs.add(new BasicNameValuePair("classid", classid));
		nameValuePairs.add(new BasicNameValuePair("sectionid", sectionid));
		nameValuePairs.add(new BasicNameValuePair("slotid", slotid));
	}

	// Fee payment without bank details
	public HitJsonWebService(
			com.valralix.teacher.TeacherReciptFragment teacherReciptFragment,
			String tag, String schoolid, String classid, String sectionid,
			String stuId, String slotid, String dueDate, String depositDate,
			String amount, String mode, String loginid, String userType,
			String uid, String discount) {
		this.context = teacherReciptFragment.getActivity();
		this.teacherReciptFragment = teacherReciptFragment;
		this.tag = tag;
		url = SingleTon.HttpLink() + "/paySchoolFee.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolId", schoolid));
		nameValuePairs.add(new BasicNameValuePair("classId", classid));
		nameValuePairs.add(new BasicNameValuePair("sectionId", sectionid));
		nameValuePairs.add(new BasicNameValuePair("studentId", stuId));
		nameValuePairs.add(new BasicNameValuePair("slotId", slotid));
		nameValuePairs.add(new BasicNameValuePair("dueDate", dueDate));
		// The key is spelled depositeDate in every fee and transport payment request in this
		// class; keep it identical across them.
		nameValuePairs.add(new BasicNameValuePair("depositeDate", depositDate));
		nameValuePairs.add(new BasicNameValuePair("amountType", mode));
		nameValuePairs.add(new BasicNameValuePair("amount", amount));
		nameValuePairs.add(new BasicNameValuePair("userId", loginid));
		nameValuePairs.add(new BasicNameValuePair("userType", userType));
		nameValuePairs.add(new BasicNameValuePair("uId", uid));
		nameValuePairs.add(new BasicNameValuePair("discount", discount));

		// Each value is printed right after its label with no separator, so an amount of 500
		// prints as amount500. On Android, System.out output goes to the system log.
		System.out.println("schoolid" + schoolid);
		System.out.println("classid" + classid);
		System.out.println("sectionid" + sectionid);
		System.out.println("slotid" + slotid);
		System.out.println("stuId" + stuId);
		System.out.println("dueDate" + dueDate);
		System.out.println("depositDate" + depositDate);
		System.out.println("amount" + amount);
		System.out.println("mode" + mode);
		System.out.println("loginid" + loginid);
		System.out.println("userType" + userType);
		System.out.println("uid" + uid);
		System.out.println("discount" + discount);
	}

	// Fee payment with bank and cheque details
	public HitJsonWebService(
			com.valralix.teacher.TeacherReciptFragment teacherReciptFragment,
			String tag, String schoolid, String classid, String sectionid,
			String stuId, String slotid, String dueDate, String depositDate,
			String amount, String mode, String loginid, String bankName,
			String bankBranch, String transaction_no, String instrument_date,
			String description, String userType, String uid, String discount) {
		this.context = teacherReciptFragment.getActivity();
		this.teacherReciptFragment = teacherReciptFragment;
		this.tag = tag;
		url = SingleTon.HttpLink() + "/paySchoolFee.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolId", schoolid));
		nameValuePairs.add(new BasicNameValuePair("classId", classid));
		nameValuePairs.add(new BasicNameValuePair("sectionId", sectionid));
		nameValuePairs.add(new BasicNameValuePair("studentId", stuId));
		nameValuePairs.add(new BasicNameValuePair("slotId", slotid));
		nameValuePairs.add(new BasicNameValuePair("dueDate", dueDate));
		nameValuePairs.add(new BasicNameValuePair("depositeDate", depositDate));
		nameValuePairs.add(new BasicNameValuePair("amountType", mode));
		nameValuePairs.add(new BasicNameValuePair("amount", amount));
		nameValuePairs.add(new BasicNameValuePair("userId", loginid));
		nameValuePairs.add(new BasicNameValuePair("bankName", bankName));
		nameValuePairs.add(new BasicNameValuePair("bankBranch", bankBranch));
		nameValuePairs.add(new BasicNameValuePair("chequeNo", transaction_no));
		nameValuePairs
				.add(new BasicNameValuePair("chequeDate", instrument_date));
		nameValuePairs.add(new BasicNameValuePair("description", description));
		nameValuePairs.add(new BasicNameValuePair("userType", userType));
		nameValuePairs.add(new BasicNameValuePair("uId", uid));
		nameValuePairs.add(new BasicNameValuePair("discount", discount));

		// Prints the five bank fields joined with nothing between them. For example, the values A,
		// B, C, D and E print as ABCDE, so the individual values cannot be told apart in the log.
		System.out.println(bankName + bankBranch + instrument_date
				+ transaction_no + description);
	}

	public HitJsonWebService(GroupAdminActivity groupAdminActivity,
			String tag, String user, String device_id) {
		this.context = groupAdminActivity;
		this.groupAdminActivity = groupAdminActivity;
		this.tag = tag;
		url = SingleTon.HttpLinkphp();
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method", "logout"));
		nameValuePairs.add(new BasicNameValuePair("user", user));
		nameValuePairs.add(new BasicNameValuePair("device_id", device_id));
	}

	/**
	 * Group fee report. admintag "first" marks this screen for
	 * GroupAdminSingleTon.getJsonResponse, while ViewSchoolWiseReport sets "second" and
	 * FullDetailFragment "third". All three post identical pairs to SchoolfeeReport.php, so
	 * admintag is the only thing that tells their replies apart.
	 */
	public HitJsonWebService(FeeSummaryFragment feeSummaryFragment, String tag,
			String schGroupId, String fromDate, String toDate) {
		this.context = feeSummaryFragment.getActivity();
		this.feeSummaryFragment = feeSummaryFragment;
		this.tag = tag;
		admintag = "first";
		url = SingleTon.HttpLink() + "/SchoolfeeReport.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs
				.add(new BasicNameValuePair("sch_group_id", schGroupId));
		nameValuePairs.add(new BasicNameValuePair("from_date", fromDate));
		nameValuePairs.add(new BasicNameValuePair("to_date", toDate));
	}

	public HitJsonWebService(ViewSchoolWiseReport viewSchoolWiseReport,
			String tag, String schGroupId, String fromDate, String toDate) {
		this.context = viewSchoolWiseReport.getActivity();
		this.viewSchoolWiseReport = viewSchoolWiseReport;
		this.tag = tag;
		admintag = "second";
		url = SingleTon.HttpLink() + "/SchoolfeeReport.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs
				.add(new BasicNameValuePair("sch_group_id", schGroupId));
		nameValuePairs.add(new BasicNameValuePair("from_date", fromDate));
		nameValuePairs.add(new BasicNameValuePair("to_date", toDate));
	}

	public HitJsonWebService(FullDetailFragment fullDetailFragment, String tag,
			String schGroupId, String fromDate, String toDate) {
		this.context = fullDetailFragment.getActivity();
		this.fullDetailFragment = fullDetailFragment;
		this.tag = tag;
		admintag = "third";
		url = SingleTon.HttpLink() + "/SchoolfeeReport.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs
				.add(new BasicNameValuePair("sch_group_id", schGroupId));
		nameValuePairs.add(new BasicNameValuePair("from_date", fromDate));
		nameValuePairs.add(new BasicNameValuePair("to_date", toDate));
	}

	/**
	 * Group performance request by group_id. The tag_schoolgroupadmin_result branch passes the
	 * reply to the static GroupAdminSingleTon.getJsonResponseResult, so delivery there does not
	 * read the stored screen.
	 */
	public HitJsonWebService(ResultSummaryFragment resultSummaryFragment,
			String tag, String groupId) {
		this.context = resultSummaryFragment.getActivity();
		this.resultSummaryFragment = resultSummaryFragment;
		this.tag = tag;
		url = SingleTon.HttpLink() + "/schoolGroupPerformance.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("group_id", groupId));
	}

	/**
	 * Pending transport fee report. The three ids are posted and also kept in the transport_
	 * fields, and the school comes from the SingleTon session. The reply is read under
	 * tag_transport_list.
	 */
	public HitJsonWebService(ViewTransportFragment viewTransportFragment,
			String tag, String transport_classid, String transport_sectionid,
			String transport_slotid) {
		this.context = viewTransportFragment.getActivity();
		this.viewTransportFragment = viewTransportFragment;
		this.tag = tag;
		this.transport_classid = transport_classid;
		this.transport_sectionid = transport_sectionid;
		this.transport_slotid = transport_slotid;
		url = SingleTon.HttpLink() + "/TransportfeepandingReport.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		String schoolid = SingleTon.getSchoolIdSession();

		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("classid", transport_classid));
		nameValuePairs.add(new BasicNameValuePair("sectionid",
				transport_sectionid));
		nameValuePairs.add(new BasicNameValuePair("slotid", transport_slotid));

	}

	/**
	 * The two TransportReciptFragment overloads differ by the four bank and cheque Strings.
	 * onPostExecute sends tag_transport_recipt_cash and tag_transport_recipt_cheque to the same
	 * getJsonResponse, so the handler sees no difference between them.
	 */
	public HitJsonWebService(TransportReciptFragment transportReciptFragment,
			String tag, String schoolId, String classId, String sectionId,
			String studentId, String slotId, String dueDate,
			String depositDate, String amount, String type, String userId,
			String usertype, String ubid, String discount) {
		this.context = transportReciptFragment.getActivity();
		this.transportReciptFragment = transportReciptFragment;
		this.tag = tag;
		url = SingleTon.HttpLink() + "/payTransportFee.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolId", schoolId));
		nameValuePairs.add(new BasicNameValuePair("classId", classId));
		nameValuePairs.add(new BasicNameValuePair("sectionId", sectionId));
		nameValuePairs.add(new BasicNameValuePair("studentId", studentId));
		nameValuePairs.add(new BasicNameValuePair("slotId", slotId));
		nameValuePairs.add(new BasicNameValuePair("dueDate", dueDate));
		nameValuePairs.add(new BasicNameValuePair("depositeDate", depositDate));
		nameValuePairs.add(new BasicNameValuePair("amountType", type));
		nameValuePairs.add(new BasicNameValuePair("amount", amount));
		nameValuePairs.add(new BasicNameValuePair("userId", userId));
		nameValuePairs.add(new BasicNameValuePair("userType", usertype));
		nameValuePairs.add(new BasicNameValuePair("uId", ubid));
		nameValuePairs.add(new BasicNameValuePair("discount", discount));
	}

	/**
	 * In this form the bank and cheque pairs come before amount. The FeeReciptFragment and
	 * ViewTransportFragment bank forms put them after userId instead.
	 */
	public HitJsonWebService(TransportReciptFragment transportReciptFragment,
			String tag, String schoolId, String classId, String sectionId,
			String studentId, String slotId, String dueDate,
			String depositDate, String amount, String type, String userId,
			String bankName, String bankBranch, String chequeNo,
			String chequeDate, String usertype, String ubid, String discount) {
		context = transportReciptFragment.getActivity();
		this.transportReciptFragment = transportReciptFragment;
		this.tag = tag;
		url = SingleTon.HttpLink() + "/payTransportFee.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolId", schoolId));
		nameValuePairs.add(new BasicNameValuePair("classId", classId));
		nameValuePairs.add(new BasicNameValuePair("sectionId", sectionId));
		nameValuePairs.add(new BasicNameValuePair("studentId", studentId));
		nameValuePairs.add(new BasicNameValuePair("slotId", slotId));
		nameValuePairs.add(new BasicNameValuePair("dueDate", dueDate));
		nameValuePairs.add(new BasicNameValuePair("depositeDate", depositDate));
		nameValuePairs.add(new BasicNameValuePair("amountType", type));
		nameValuePairs.add(new BasicNameValuePair("bankName", bankName));
		nameValuePairs.add(new BasicNameValuePair("bankBranch", bankBranch));
		nameValuePairs.add(new BasicNameValuePair("chequeNo", chequeNo));
		nameValuePairs.add(new BasicNameValuePair("chequeDate", chequeDate));
		nameValuePairs.add(new BasicNameValuePair("amount", amount));
		nameValuePairs.add(new BasicNameValuePair("userId", userId));
		nameValuePairs.add(new BasicNameValuePair("userType", usertype));
		nameValuePairs.add(new BasicNameValuePair("uId", ubid));
		nameValuePairs.add(new BasicNameValuePair("discount", discount));
	}

	/**
	 * Parent transport fee report. studentId is both posted and copied to parentStudentId, and the
	 * school id comes from the SingleTon session.
	 */
	public HitJsonWebService(
			ViewTransportDetailsFragment viewTransportDetailsFragment, String tag,
			String studentId) {
		this.context = viewTransportDetailsFragment.getActivity();
		this.viewTransportDetailsFragment = viewTransportDetailsFragment;
		this.tag = tag;
		this.parentStudentId = studentId;
		url = SingleTon.HttpLink() + "/TransportfeeReport.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		String schoolidTemp = SingleTon.getSchoolIdSession();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolidTemp));
		nameValuePairs.add(new BasicNameValuePair("studentid", studentId));
	}

	/**
	 * userID is posted under user_type and loginid under user_id; loginid is also stored on the
	 * object. The school comes from the SingleTon session. The reply is read under
	 * tag_Changepassword.
	 */
	public HitJsonWebService(ChangePasswordfragment changePasswordfragment,
			String tag, String userID, String loginid, String oldPassword,
			String newPassword) {
		this.context = changePasswordfragment.getActivity();
		this.changePasswordfragment = changePasswordfragment;
		this.tag = tag;
		this.loginid = loginid;
		url = SingleTon.HttpLink() + "/changePassword.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		String schooId = SingleTon.getSchoolIdSession();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schooId));
		nameValuePairs.add(new BasicNameValuePair("user_type", userID));
		nameValuePairs.add(new BasicNameValuePair("user_id", loginid));
		nameValuePairs.add(new BasicNameValuePair("opassword", oldPassword));
		nameValuePairs.add(new BasicNameValuePair("npassword", newPassword));

	}

	/**
	 * Fee type breakdown for one fee slot, with method feetypeView also sent as a pair.
	 */
	public HitJsonWebService(FeeDetailFragment feeDetailFragment, String tag,
			String schoolid, String stdntid, String classid, String groupId,
			String feeSlot) {
		this.context = feeDetailFragment.getActivity();
		this.feeDetailFragment = feeDetailFragment;
		this.tag = tag;
		url = SingleTon.HttpLink()+"/feetypeView.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method", "feetypeView"));
		nameValuePairs.add(new BasicNameValuePair("studentid", stdntid));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("feeslotid", feeSlot));
		nameValuePairs.add(new BasicNameValuePair("classid", classid));
		nameValuePairs.add(new BasicNameValuePair("groupid", groupId));
		// Prints the whole list through its toString, where each pair appears as name=value, e.g.
		// [method=feetypeView, studentid=…].
		System.out.println("name value " + nameValuePairs);

	}

	/**
	 * Lists cheque and bank deposit records for a class and section with method detail. The
	 * six-parameter overload below sends method status to change one record. Both store
	 * chequeStatusFragment, which tag_cheque_status and tag_change_button read.
	 */
	public HitJsonWebService(ChequeStatusFragment chequeStatusFragment,
			String tag,String schoolId,String classId,String section) {
		this.context = chequeStatusFragment.getActivity();
		this.chequeStatusFragment = chequeStatusFragment;
		this.tag=tag;
		url = SingleTon.HttpLink()+ "/feeBankdetail.php";
		nameValuePairs=new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method", "detail"));
		nameValuePairs.add(new BasicNameValuePair("school_id", schoolId));
		nameValuePairs.add(new BasicNameValuePair("classid", classId));
		nameValuePairs.add(new BasicNameValuePair("sectionid", section));
	}

	/**
	 * recidptId is posted as bankid, and the school comes from the SingleTon session, not from an
	 * argument.
	 */
	public HitJsonWebService(
			ChequeStatusFragment chequeStatusFragment,
			String tag,String userId,String userType,String status,
			String recidptId) {
		this.context = chequeStatusFragment.getActivity();
		this.chequeStatusFragment = chequeStatusFragment;
		this.tag=tag;
		url = SingleTon.HttpLink()
				+ "/feeBankdetail.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		String schooId = SingleTon.getSchoolIdSession();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schooId));
		nameValuePairs.add(new BasicNameValuePair("method", "status"));
		nameValuePairs.add(new BasicNameValuePair("userid", userId));
		nameValuePairs.add(new BasicNameValuePair("usertype", userType));
		nameValuePairs.add(new BasicNameValuePair("bankid", recidptId));
		nameValuePairs.add(new BasicNameValuePair("status", status));
	}

	/**
	 * School registration: eight form fields posted in parameter order, with country and state as
	 * countryId and stateId. The reply is read under tag_registerschool.
	 */
	public HitJsonWebService(RegisterActivity registerActivity, String tag,
			String fName, String lName, String sName, String email,
			String phNo, String address, String country, String state) {
		this.context = registerActivity;
		this.registerActivity = registerActivity;
		this.tag = tag;

		url = SingleTon.HttpLink()+"/register-mobile.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("firstname", fName));
		nameValuePairs.add(new BasicNameValuePair("lastname", lName));
		nameValuePairs.add(new BasicNameValuePair("schoolname", sName));
		nameValuePairs.add(new BasicNameValuePair("email", email));
		nameValuePairs.add(new BasicNameValuePair("contact", phNo));
		nameValuePairs.add(new BasicNameValuePair("address", address));
		nameValuePairs.add(new BasicNameValuePair("countryId", country));
		nameValuePairs.add(new BasicNameValuePair("stateId", state));

	}

	/**
	 * Student search by class and section, read under tag_teacher_studentinfo. The six-parameter
	 * form adds a student id and posts to studentsummary.php.
	 */
	public HitJsonWebService(SearchStudentInfoFragment searchstudentinfo,
			String tag, String class_id, String section, String schoolid) {
		this.context = searchstudentinfo.getActivity();
		this.searchstudentinfo = searchstudentinfo;
		this.tag = tag;
		url = SingleTon.HttpLink() +"/searchStudentsInfo.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("classid", class_id));
		nameValuePairs.add(new BasicNameValuePair("sectionid", section));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));

	}

	/**
	 * Class-wise student count for one school; the reply goes to getJsonTotalStudentInfo under
	 * tag_teacher_ActivateDeactivateStuent.
	 */
	public HitJsonWebService(TotalStudentFragment totalStudentFragment,
			String tag, String schoolId) {
		this.context = totalStudentFragment.getActivity();
		this.totalStudentFragment = totalStudentFragment;
		this.tag = tag;
		url = SingleTon.HttpLink()
				+ "/ClassWisestudentsCount.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("school_id", schoolId));
		
	}

	/**
	 * Student list for the by-date attendance screen, via method searchStudents. The
	 * seven-parameter overload fetches attendance for one student. Both store
	 * viewAttandanceByDate, and tag_teacher_viewattanByDatestulist or
	 * tag_teacher_viewattanByDatestuattandace decides the handler.
	 */
	public HitJsonWebService(ViewAttandanceByDate viewAttandanceByDate,
			String tag, String class_id, String section) {
		this.context = viewAttandanceByDate.getActivity();
		this.viewAttandanceByDate = viewAttandanceByDate;
		this.tag = tag;
		url = SingleTon.HttpLinkphp();
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method", "searchStudents"));
		nameValuePairs.add(new BasicNameValuePair("classid", class_id));
		nameValuePairs.add(new BasicNameValuePair("sectionid", section));
		String schoolId = SingleTon.getSchoolIdSession();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolId));
	}

	/**
	 * studentSpinner is posted as studentid. Class and section go out as class_id and group_id,
	 * not the classid and sectionid keys of the list request above.
	 */
	public HitJsonWebService(ViewAttandanceByDate viewAttandanceByDate,
			String tag, String studentSpinner, String class_id,
			String sectnSpin, String fromDate, String toDate) {
		this.context = viewAttandanceByDate.getActivity();
		this.viewAttandanceByDate = viewAttandanceByDate;
		this.tag = tag;
		url = SingleTon.HttpLink()
				+ "/viewAttendance.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		String schoolId = SingleTon.getSchoolIdSession();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolId));
		nameValuePairs.add(new BasicNameValuePair("studentid", studentSpinner));
		nameValuePairs.add(new BasicNameValuePair("class_id", class_id));
		nameValuePairs.add(new BasicNameValuePair("group_id", sectnSpin));
		nameValuePairs.add(new BasicNameValuePair("from_date", fromDate));
		nameValuePairs.add(new BasicNameValuePair("to_date", toDate));
	}

	/**
	 * Student list for the monthly screen; it posts the same four keys as the by-date list, with
	 * the school from the session.
	 */
	public HitJsonWebService(ViewAttandanceByMonth viewAttandanceByMonth,
			String tag, String class_id, String section) {
		this.context = viewAttandanceByMonth.getActivity();
		this.viewAttandanceByMonth = viewAttandanceByMonth;
		this.tag = tag;
		url = SingleTon.HttpLinkphp();
		nameValuePairs = new ArrayList<NameValuePair>();
		String schoolId = SingleTon.getSchoolIdSession();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolId));
		nameValuePairs.add(new BasicNameValuePair("method", "searchStudents"));
		nameValuePairs.add(new BasicNameValuePair("classid", class_id));
		nameValuePairs.add(new BasicNameValuePair("sectionid", section));
	}

	/**
	 * Monthly attendance uses the short keys class, group, student and month, and takes schoolId
	 * as an argument, where the list form above reads it from the session.
	 */
	public HitJsonWebService(ViewAttandanceByMonth viewAttandanceByMonth,
			String tag, String class_id, String section, String Spinnertext,
			String month,String schoolId) {
		this.context = viewAttandanceByMonth.getActivity();
		this.viewAttandanceByMonth = viewAttandanceByMonth;
		this.tag = tag;
		url = SingleTon.HttpLink()
				+ "/viewMonthlyAttendance.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("class", class_id));
		nameValuePairs.add(new BasicNameValuePair("group", section));
		nameValuePairs.add(new BasicNameValuePair("student", Spinnertext));
		nameValuePairs.add(new BasicNameValuePair("month", month));
		nameValuePairs.add(new BasicNameValuePair("schoolId", schoolId));
	}

	/**
	 * Arguments land by position, not by name: the third (deviceID) is posted as user and the
	 * fourth (logintext) as device_id. These are the same slots the other logout requests fill.
	 */
	public HitJsonWebService(SchoolAdminActivity schoolAdminActivity,
			String string, String deviceID, String logintext) {
		this.context = schoolAdminActivity;
		this.schoolAdminActivity = schoolAdminActivity;
		this.tag = string;
		url = SingleTon.HttpLinkphp();
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method", "logout"));
		nameValuePairs.add(new BasicNameValuePair("user", deviceID));
		nameValuePairs.add(new BasicNameValuePair("device_id", logintext));

	}

	/**
	 * Teacher list for one school, with liveId posted under type. The four-parameter
	 * RequestGatePassFragment constructor posts to the same script.
	 */
	public HitJsonWebService(TeacherInfo teacherInfo, String tag,
			String schoolid, String liveId) {
		this.context = teacherInfo.getActivity();
		this.teacherInfo = teacherInfo;
		this.tag = tag;
		url = SingleTon.HttpLink()
				+ "/schoolTeacher.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("type", liveId));
	}

	/**
	 * Nine school profile fields posted in parameter order; the reply is read under
	 * tag_schoolgroup_updatedetail.
	 */
	public HitJsonWebService(
			UpdateSchoolDetailFragment updateSchoolDetailFragment, String tag,
			String schoolid, String name, String email, String contact,
			String address, String city, String zip, String fname, String lname) {
		this.context = updateSchoolDetailFragment.getActivity();
		this.updateSchoolDetailFragment = updateSchoolDetailFragment;
		this.tag = tag;
		url = SingleTon.HttpLink()
				+ "/schooladminupdate.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("name", name));
		nameValuePairs.add(new BasicNameValuePair("email", email));
		nameValuePairs.add(new BasicNameValuePair("contact", contact));
		nameValuePairs.add(new BasicNameValuePair("address", address));
		nameValuePairs.add(new BasicNameValuePair("city", city));
		nameValuePairs.add(new BasicNameValuePair("zip", zip));
		nameValuePairs.add(new BasicNameValuePair("fname", fname));
		nameValuePairs.add(new BasicNameValuePair("lname", lname));

	}

	/**
	 * Demo request from the splash screen. Its eight Strings after the screen separate it from the
	 * seven-String login form. lon is posted under the key long, and the reply goes to
	 * getJsonPostResponseDemologin.
	 */
	public HitJsonWebService(SplashActivity splashActivity, String tag,
			String deviceInfo, String sEmail, String altEmail, String phone,
			String who, String lat, String lon) {
		this.context = splashActivity;
		this.splashActivity = splashActivity;
		this.tag = tag;
		url = SingleTon.HttpLink()+"/demoRequest.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("device_id", deviceInfo));
		nameValuePairs.add(new BasicNameValuePair("email", sEmail));
		nameValuePairs.add(new BasicNameValuePair("primary_email", altEmail));
		nameValuePairs.add(new BasicNameValuePair("contact", phone));
		nameValuePairs.add(new BasicNameValuePair("type", who));
		nameValuePairs.add(new BasicNameValuePair("lat", lat));
		nameValuePairs.add(new BasicNameValuePair("long", lon));

	
	}

	/**
	 * Student list via method searchStudents, read under tag_schooladmin_studentlist. The
	 * six-parameter form below fetches one student's summary.
	 */
	public HitJsonWebService(
			StudentSummaryFragment studentSummaryFragment, String tag,
			String classid, String section) {
		this.context = studentSummaryFragment.getActivity();
		this.studentSummaryFragment = studentSummaryFragment;
		this.tag = tag;
		url = SingleTon.HttpLinkphp();
		nameValuePairs = new ArrayList<NameValuePair>();
		String schoolId = SingleTon.getSchoolIdSession();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolId));
		nameValuePairs.add(new BasicNameValuePair("method", "searchStudents"));
		nameValuePairs.add(new BasicNameValuePair("classid", classid));
		nameValuePairs.add(new BasicNameValuePair("sectionid", section));
	}

	/**
	 * Summary for one student; here the school id is an argument rather than the session value
	 * used by the list request above.
	 */
	public HitJsonWebService(
			StudentSummaryFragment studentSummaryFragment, String tag,
			String classid, String section, String student,String SchoolId) {
		this.context = studentSummaryFragment.getActivity();
		this.studentSummaryFragment = studentSummaryFragment;
		this.tag = tag;
		url = SingleTon.HttpLink()
				+ "/studentsummary.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", SchoolId));
		nameValuePairs.add(new BasicNameValuePair("studentid", student));
		nameValuePairs.add(new BasicNameValuePair("classid", classid));
		nameValuePairs.add(new BasicNameValuePair("sectionid", section));
	}

	/**
	 * Transport list for one teacher, read under tag_transport_offline through getJsonDbResponse.
	 */
	public HitJsonWebService(ViewTransportFragment viewTransportFragment,
			String tag, String schoolid, String id) {
		this.context = viewTransportFragment.getActivity();
		this.viewTransportFragment = viewTransportFragment;
		this.tag = tag;
		url = SingleTon.HttpLink() + "/dblisttransport.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("teacherid", id));

	}

	/**
	 * Fee list for one teacher, read under tag_fee_offline through getJsonDbResponse.
	 */
	public HitJsonWebService(FeeReciptFragment feeReciptFragment, String tag,
			String schoolid, String id) {
		this.context = feeReciptFragment.getActivity();
		this.feeReciptFragment = feeReciptFragment;
		this.tag = tag;
		url = SingleTon.HttpLink() + "/dblistfee.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("teacherid", id));
	}

	/**
	 * Fee receipt upload. amountType picks the pair set by exact, case-sensitive match: "C" sends
	 * thirteen pairs, and "D" sends those plus four bank pairs. The two ifs are independent, so
	 * any other value, "c" included, leaves the list empty and the POST carries no form fields. A
	 * null amountType throws on equals.
	 */
	public HitJsonWebService(FeeReciptFragment feeReciptFragment, String tag,
			String schoolId, String classId, String sectionId,
			String studentId, String slotId, String dueDate,
			String depositDate, String amountType, String amount, String uId,
			String discount, String userId, String bankName,
			String bankBranch, String chequeNo, String chequeDate, String userType) {

		this.context = feeReciptFragment.getActivity();
		this.feeReciptFragment = feeReciptFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/paySchoolFee.php";
		nameValuePairs = new ArrayList<NameValuePair>();

		if (amountType.equals("C")) {
			nameValuePairs
					.add(new BasicNameValuePair("schoolId", schoolId));
			nameValuePairs.add(new BasicNameValuePair("classId", classId));
			nameValuePairs.add(new BasicNameValuePair("sectionId", sectionId));
			nameValuePairs.add(new BasicNameValuePair("studentId", studentId));
			nameValuePairs.add(new BasicNameValuePair("slotId", slotId));
			nameValuePairs.add(new BasicNameValuePair("dueDate", dueDate));
			nameValuePairs.add(new BasicNameValuePair("depositeDate",
					depositDate));
			nameValuePairs
					.add(new BasicNameValuePair("amountType", amountType));
			nameValuePairs.add(new BasicNameValuePair("amount", amount));
			nameValuePairs.add(new BasicNameValuePair("userId", userId));
			nameValuePairs.add(new BasicNameValuePair("userType", userType));
			nameValuePairs.add(new BasicNameValuePair("uId", uId));
			nameValuePairs.add(new BasicNameValuePair("discount", discount));

		}

		// "D" payments also carry the bank and cheque details
		if (amountType.equals("D")) {
			nameValuePairs
					.add(new BasicNameValuePair("schoolId", schoolId));
			nameValuePairs.add(new BasicNameValuePair("classId", classId));
			nameValuePairs.add(new BasicNameValuePair("sectionId", sectionId));
			nameValuePairs.add(new BasicNameValuePair("studentId", studentId));
			nameValuePairs.add(new BasicNameValuePair("slotId", slotId));
			nameValuePairs.add(new BasicNameValuePair("dueDate", dueDate));
			nameValuePairs.add(new BasicNameValuePair("depositeDate",
					depositDate));
			nameValuePairs
					.add(new BasicNameValuePair("amountType", amountType));
			nameValuePairs.add(new BasicNameValuePair("amount", amount));
			nameValuePairs.add(new BasicNameValuePair("userId", userId));
			nameValuePairs.add(new BasicNameValuePair("bankName", bankName));
			nameValuePairs.add(new BasicNameValuePair("bankBranch", bankBranch));
			nameValuePairs.add(new BasicNameValuePair("chequeNo", chequeNo));
			nameValuePairs.add(new BasicNameValuePair("chequeDate", chequeDate));
			nameValuePairs.add(new BasicNameValuePair("userType", userType));
			nameValuePairs.add(new BasicNameValuePair("uId", uId));
			nameValuePairs.add(new BasicNameValuePair("discount", discount));
		}

	}

	/**
	 * Transport counterpart of the fee receipt above, with identical C and D rules and pair order
	 * but posting to payTransportFee.php. Its screen field's tag_transport_recipt_offline branch
	 * calls getAcknowledgement.
	 */
	public HitJsonWebService(ViewTransportFragment viewTransportFragment,
			String tag, String schoolId, String classId, String sectionId,
			String studentId, String slotId, String dueDate,
			String depositDate, String amountType, String amount, String uId,
			String discount, String userId, String bankName,
			String bankBranch, String chequeNo, String chequeDate, String userType) {

		this.context = viewTransportFragment.getActivity();
		this.viewTransportFragment = viewTransportFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/payTransportFee.php";
		nameValuePairs = new ArrayList<NameValuePair>();

		if (amountType.equals("C")) {
			nameValuePairs
					.add(new BasicNameValuePair("schoolId", schoolId));
			nameValuePairs.add(new BasicNameValuePair("classId", classId));
			nameValuePairs.add(new BasicNameValuePair("sectionId", sectionId));
			nameValuePairs.add(new BasicNameValuePair("studentId", studentId));
			nameValuePairs.add(new BasicNameValuePair("slotId", slotId));
			nameValuePairs.add(new BasicNameValuePair("dueDate", dueDate));
			nameValuePairs.add(new BasicNameValuePair("depositeDate",
					depositDate));
			nameValuePairs
					.add(new BasicNameValuePair("amountType", amountType));
			nameValuePairs.add(new BasicNameValuePair("amount", amount));
			nameValuePairs.add(new BasicNameValuePair("userId", userId));
			nameValuePairs.add(new BasicNameValuePair("userType", userType));
			nameValuePairs.add(new BasicNameValuePair("uId", uId));
			nameValuePairs.add(new BasicNameValuePair("discount", discount));

		}

		// "D" payments also carry the bank and cheque details
		if (amountType.equals("D")) {
			nameValuePairs
					.add(new BasicNameValuePair("schoolId", schoolId));
			nameValuePairs.add(new BasicNameValuePair("classId", classId));
			nameValuePairs.add(new BasicNameValuePair("sectionId", sectionId));
			nameValuePairs.add(new BasicNameValuePair("studentId", studentId));
			nameValuePairs.add(new BasicNameValuePair("slotId", slotId));
			nameValuePairs.add(new BasicNameValuePair("dueDate", dueDate));
			nameValuePairs.add(new BasicNameValuePair("depositeDate",
					depositDate));
			nameValuePairs
					.add(new BasicNameValuePair("amountType", amountType));
			nameValuePairs.add(new BasicNameValuePair("amount", amount));
			nameValuePairs.add(new BasicNameValuePair("userId", userId));
			nameValuePairs.add(new BasicNameValuePair("bankName", bankName));
			nameValuePairs.add(new BasicNameValuePair("bankBranch", bankBranch));
			nameValuePairs.add(new BasicNameValuePair("chequeNo", chequeNo));
			nameValuePairs.add(new BasicNameValuePair("chequeDate", chequeDate));
			nameValuePairs.add(new BasicNameValuePair("userType", userType));
			nameValuePairs.add(new BasicNameValuePair("uId", uId));
			nameValuePairs.add(new BasicNameValuePair("discount", discount));
		}

	}

	/**
	 * Staff list for the admin notice screen via method schoolStaff, read under
	 * tag_schooladmin_type.
	 */
	public HitJsonWebService(PostmessageadminFragment postmessageadminFragment,
			String tag, String schoolId, String type) {
		this.context = postmessageadminFragment.getActivity();
		this.tag = tag;
		this.postmessageadminFragment = postmessageadminFragment;
		this.url = SingleTon.HttpLinkphp();
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method", "schoolStaff"));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolId));
		nameValuePairs.add(new BasicNameValuePair("type", type));
	}

	/**
	 * Student search for the admin notice screen; the school comes from the SingleTon session. The
	 * reply is read under tag_schooladmin_student.
	 */
	public HitJsonWebService(PostmessageadminFragment postmessageadminFragment,
			String tag, String classId, String sectionId, String schoolName) {
		this.context = postmessageadminFragment.getActivity();
		this.tag = tag;
		this.postmessageadminFragment = postmessageadminFragment;
		this.url = SingleTon.HttpLinkphp();
		nameValuePairs = new ArrayList<NameValuePair>();
		String schoolId = SingleTon.getSchoolIdSession();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolId));
		nameValuePairs.add(new BasicNameValuePair("method", "searchStudents"));
		nameValuePairs.add(new BasicNameValuePair("classid", classId));
		nameValuePairs.add(new BasicNameValuePair("sectionid", sectionId));
	}

	/**
	 * Admin view of staff notices from staffNotice.php, the same script and keys as the teacher
	 * list. start is written as "" + start, so 15 is sent as "15".
	 */
	public HitJsonWebService(
			ViewmessageAdminFragment viewmessageAdminFragment, String tag,
			String schoolIds, String id, String type, String fromDate,
			String toDate, int start) {
		this.context = viewmessageAdminFragment.getActivity();
		this.tag = tag;
		this.viewmessageAdminFragment = viewmessageAdminFragment;
		this.url = SingleTon.HttpLink() + "/staffNotice.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolIds));
		nameValuePairs.add(new BasicNameValuePair("id", id));
		nameValuePairs.add(new BasicNameValuePair("type", type));
		// the date range is sent only when a from-date is given
		if (fromDate.equals("")) {
			nameValuePairs.add(new BasicNameValuePair("start","" + start));

		} else {
			nameValuePairs.add(new BasicNameValuePair("fromdate", fromDate));
			nameValuePairs.add(new BasicNameValuePair("todate", toDate));
			nameValuePairs.add(new BasicNameValuePair("start","" + start));
		}
	}

	/**
	 * Registers a teacher account. The trailing int parameter separates this overload from the
	 * all-String SplashActivity forms. Pairs go in the order userid, contact, fname, lname, email,
	 * not parameter order.
	 */
	public HitJsonWebService(SplashActivity context,
			String tag, String firstName, String lastName, String userId,
			String email, String contact, int number) {
		this.context = context;
		this.tag = tag;
		this.splashActivity = context;
		this.url = SingleTon.HttpLink() + "/register-teacher.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("userid", userId));
		nameValuePairs.add(new BasicNameValuePair("contact", contact));
		nameValuePairs.add(new BasicNameValuePair("fname", firstName));
		nameValuePairs.add(new BasicNameValuePair("lname", lastName));
		nameValuePairs.add(new BasicNameValuePair("email", email));
	}

	/**
	 * Library details for one id and type in a school, read under tag_library_details.
	 */
	public HitJsonWebService(LibraryFragment libraryFragment, String tag,
			String id, String type, String schoolid) {
		this.context = libraryFragment.getActivity();
		this.libraryFragment = libraryFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/studentLibrarydetail.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("id", id));
		nameValuePairs.add(new BasicNameValuePair("type", type));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
	}

	/**
	 * Book search page. String.valueOf turns start into text, so 0 is sent as "0", and editable is
	 * the search text under book. The same field serves tag_student_booksearch and
	 * tag_student_searchbookdetail.
	 */
	public HitJsonWebService(BookSearchFragment bookSearchFragment, String tag,
			String schoolid, int start, String editable) {
		this.context = bookSearchFragment.getActivity();
		this.bookSearchFragment = bookSearchFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/library-book-details.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("start", String.valueOf(start)));
		nameValuePairs.add(new BasicNameValuePair("book", editable));
	}

	/**
	 * Complaint report page with an int start and the school under schoolid, plus the fixed method
	 * complaints.
	 */
	public HitJsonWebService(ComplaintsReportFragment complaintsReportFragment,
			String tag, String schoolid, int start, String userid) {
		this.context = complaintsReportFragment.getActivity();
		this.complaintsReportFragment = complaintsReportFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/view-complaints.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method", "complaints"));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("start", String.valueOf(start)));
	}

	/**
	 * Timetable for one day of a class and section, read under tag_student_Viewtimetable. The
	 * three-parameter form below posts only the school to school-weekdays.php for
	 * tag_student_workingdays.
	 */
	public HitJsonWebService(TimetableFragment timetableFragment, String tag,
			String classId, String section, String school, String day) {
		this.context = timetableFragment.getActivity();
		this.timetableFragment = timetableFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/school-time-table.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("class", classId));
		nameValuePairs.add(new BasicNameValuePair("section", section));
		nameValuePairs.add(new BasicNameValuePair("school", school));
		nameValuePairs.add(new BasicNameValuePair("day", day));
	}

	/**
	 * Timetable for one teacher and day, read under tag_teacher_Viewtimetable; its weekdays
	 * counterpart below serves tag_teacher_workingdays.
	 */
	public HitJsonWebService(TeacherTimetableFragment timetableFragment,
			String tag, String teacherId, String school, String day) {
		this.context = timetableFragment.getActivity();
		this.teacherTimetableFragment = timetableFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/school-teacher-time-table.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("teacher_id", teacherId));
		nameValuePairs.add(new BasicNameValuePair("school", school));
		nameValuePairs.add(new BasicNameValuePair("day", day));
	}

	/**
	 * Paper list request with school and action. The five-parameter form adds class_id as the
	 * second pair, which onPostExecute reads back by index under tag_question_bank_papername.
	 */
	public HitJsonWebService(QuestionBankFragment questionBankFragment,
			String tag, String school, String action) {
		this.context = questionBankFragment.getActivity();
		this.questionBankFragment = questionBankFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/mocktests.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("school", school));
		nameValuePairs.add(new BasicNameValuePair("action", action));
	}

	/**
	 * class_id is at index 1 of the list, and the tag_question_bank_papername branch passes
	 * nameValuePairs.get(1).getValue() to the screen. With the four-parameter form, index 1 holds
	 * action instead, so that tag needs this constructor.
	 */
	public HitJsonWebService(QuestionBankFragment questionBankFragment,
			String tag, String school, String classId, String action) {
		this.context = questionBankFragment.getActivity();
		this.questionBankFragment = questionBankFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/mocktests.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("school", school));
		nameValuePairs.add(new BasicNameValuePair("class_id", classId));
		nameValuePairs.add(new BasicNameValuePair("action", action));
	}

	public HitJsonWebService(TimetableFragment timetableFragment, String tag,
			String school) {
		this.context = timetableFragment.getActivity();
		this.timetableFragment = timetableFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/school-weekdays.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("school", school));
	}

	public HitJsonWebService(TeacherTimetableFragment timetableFragment,
			String tag, String school) {
		this.context = timetableFragment.getActivity();
		this.teacherTimetableFragment = timetableFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/school-weekdays.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("school", school));
	}

	/**
	 * Complete timetable for a class and section, read under tag_complete_timetable.
	 */
	public HitJsonWebService(
			CompleteTimetableFragment completeTimetableFragment, String tag,
			String school, String classId, String section) {
		this.context = completeTimetableFragment.getActivity();
		this.completeTimetableFragment = completeTimetableFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink()
				+ "/school-time-table-complete-new.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("school", school));
		nameValuePairs.add(new BasicNameValuePair("class", classId));
		nameValuePairs.add(new BasicNameValuePair("section", section));
	}

	/**
	 * Attendance update search posted to updateAttendenceRfid.php, with method supplied by the
	 * caller; the reply goes to getUpdateAttendanceJsonResponse.
	 */
	public HitJsonWebService(MarkAttendenceFragment markattendencefragment,
			String tag, String class_id, String section_id,
			String subjectId, String type, String schoolId,
			String userId, String date, String method) {
		this.context = markattendencefragment.getActivity();
		this.markAttendenceFragment = markattendencefragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/updateAttendenceRfid.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("classid", class_id));
		nameValuePairs.add(new BasicNameValuePair("sectionid", section_id));
		nameValuePairs.add(new BasicNameValuePair("subjectid", subjectId));
		nameValuePairs
				.add(new BasicNameValuePair("type", type));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolId));
		nameValuePairs.add(new BasicNameValuePair("userid", userId));
		nameValuePairs.add(new BasicNameValuePair("date", date));
		nameValuePairs.add(new BasicNameValuePair("method", method));
	}

	/**
	 * Same script as the update search above. Here the keys are subject_id and student_id with
	 * underscores, where the search sends subjectid.
	 */
	public HitJsonWebService(
			UpdateAttendanceStuListFragment updateattendanceStuListFragment,
			String tag, String schoolId, String class_id, String section_id,
			String attendanceId, String marksStatus, String userId,
			String type, String date, String subjectId, String studentId,
			String method) {
		this.context = updateattendanceStuListFragment.getActivity();
		this.updateAttendanceStuListFragment = updateattendanceStuListFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/updateAttendenceRfid.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("classid", class_id));
		nameValuePairs.add(new BasicNameValuePair("sectionid", section_id));
		nameValuePairs.add(new BasicNameValuePair("type", type));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolId));
		nameValuePairs.add(new BasicNameValuePair("subject_id", subjectId));
		nameValuePairs.add(new BasicNameValuePair("student_id", studentId));
		nameValuePairs.add(new BasicNameValuePair("userid", userId));
		nameValuePairs.add(new BasicNameValuePair("date", date));
		nameValuePairs.add(new BasicNameValuePair("method", method));
		nameValuePairs.add(new BasicNameValuePair("attendance_id", attendanceId));
		nameValuePairs.add(new BasicNameValuePair("marks_status", marksStatus));
	}

	/**
	 * Same four keys and script as the DailyAttedanceReportFragment request further down, with
	 * from_date as the only date.
	 */
	public HitJsonWebService(ViewDailyReportFragment viewDailyReportFragment,
			String tag, String classId, String group, String schoolId,
			String fromDate) {
		this.context = viewDailyReportFragment.getActivity();
		this.viewDailyReportFragment = viewDailyReportFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/dailyAttendance.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("class", classId));
		nameValuePairs.add(new BasicNameValuePair("group", group));
		nameValuePairs.add(new BasicNameValuePair("from_date", fromDate));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolId));
	}

	/**
	 * Class list for posting homework, sent with hwPermission. It stores the same
	 * posthomeworkFragment field as the post request and is read under tag_hw_all.
	 */
	public HitJsonWebService(PosthomeworkFragment posthomeworkFragment,
			String tag, String teacherId, String schoolId, String hwPermission) {
		this.context = posthomeworkFragment.getActivity();
		this.posthomeworkFragment = posthomeworkFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/homeworkClass.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("teacherid", teacherId));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolId));
		nameValuePairs.add(new BasicNameValuePair("hwPermission", hwPermission));
	}

	/**
	 * A teacher's previous homework page. start becomes text via String.valueOf, and method comes
	 * from the caller.
	 */
	public HitJsonWebService(ViewPreviousDataFragment viewPreviousDataFragment,
			String tag, String teacherId, String schoolId, int start, String method) {
		this.context = viewPreviousDataFragment.getActivity();
		this.viewPreviousDataFragment = viewPreviousDataFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/teacher_homework.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("teacher_id", teacherId));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolId));
		nameValuePairs.add(new BasicNameValuePair("start", String.valueOf(start)));
		nameValuePairs.add(new BasicNameValuePair("method", method));
	}

	/**
	 * A one-key request by schoolId; the reply is read under tag_schoolcollection_fee_detail.
	 */
	public HitJsonWebService(
			SchoolCollectionFeeDetailFragment schoolCollectionFeeDetailFragment,
			String tag, String schoolid) {
		this.context = schoolCollectionFeeDetailFragment.getActivity();
		this.schoolCollectionFeeDetailFragment = schoolCollectionFeeDetailFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/vardhman-school-report.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolId", schoolid));
	}

	/**
	 * Summary for one student by class, section and student, sent to studentsummary.php, the same
	 * script as the admin summary.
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
	 * Calendar request via method calendar at the HttpLinkphp() address, read under
	 * tag_calender_event.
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
	 * First password reset step: key is posted as action, with mobile. The OTP step below posts to
	 * the same userdetails.php and adds a success pair.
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
	 * Second password reset step, read under tag_forgot_passwd_otp.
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

	/**
	 * Complaint master list for one user, read under tag_complaint_master. The eight-parameter
	 * form on the same field updates a complaint instead.
	 */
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
	 * Imprest ledger for one student, using the same script and keys as the
	 * SchoolImprestSummaryFragment record request.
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

	/**
	 * Petty cash for one teacher, using the same script and keys as the
	 * tag_school_teacherrecord_pettycash request of SchoolPettyCashSummaryFragment.
	 */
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
	 * Logout from the dashboard; it stores studentDashboard, not dashboardView.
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
	 * Timetable document by class and group. The five-parameter form below asks by teacher, and
	 * both store dashboardView.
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
	 * Reuses techersActivity, which the logout constructor also sets. tag_timetable_webview_drawer
	 * or tag_logout_teacher decides which method receives the reply.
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
	 * Parent counterpart of the drawer timetable request. It shares parentsActivity with the
	 * parent logout and is told apart by tag_timetable__parent_webview_drawer.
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
	 * The country and state lists share this constructor. The caller's tag, tag_country_name or
	 * tag_state_name, decides whether getCountryJsonResponse or getStateJsonResponse receives the
	 * reply, and countryId is posted either way.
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

	/**
	 * Child information for a parent user, read under tag_child_info.
	 */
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
	 * Teacher list for the fee summary screen via method schoolStaff, with student_id posted under
	 * type.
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
	 * Despite its parameter name, the first argument is a SchoolFeeSummaryFragment and is stored
	 * in schoolFeeSummaryFragment. student_id is posted as userid, and the reply is read under
	 * tag_school_teacherfeerecord.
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
	 * The tag is compared inside the constructor, so context must already be non-null here, which
	 * requires getActivity() to return an activity at construction. If the tag matches neither
	 * resource, url and nameValuePairs stay null.
	 */
	public HitJsonWebService(SchoolPettyCashSummaryFragment schoolPettyCashSummaryFragment, String tag, String school_id, String user_id) {
		this.context = schoolPettyCashSummaryFragment.getActivity();
		this.schoolPettyCashSummaryFragment = schoolPettyCashSummaryFragment;
		this.tag = tag;
		// The tag selects between the staff list and one teacher's petty cash record
		if(tag.equals(context.getString(R.string.tag_school_teacherlist_pettycash)))
		{
			url = SingleTon.HttpLinkphp();
			nameValuePairs = new ArrayList<>();
			nameValuePairs.add(new BasicNameValuePair("method", "schoolStaff"));
			nameValuePairs.add(new BasicNameValuePair("schoolid", school_id));
			nameValuePairs.add(new BasicNameValuePair("type", user_id));
		}
		else if(tag.equals(context.getString(R.string.tag_school_teacherrecord_pettycash)))
		{
			url = SingleTon.HttpLink() + "/petty-cash.php";
			nameValuePairs = new ArrayList<>();
			nameValuePairs.add(new BasicNameValuePair("school_id", school_id));
			nameValuePairs.add(new BasicNameValuePair("teacher_id", user_id));
		}
	}

	/**
	 * Student list for the imprest summary, read under tag_school_stulist_imprest. The
	 * four-parameter form below fetches one student's ledger for tag_school_sturecord_imprest.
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
	 * Pending fee records for a class, group and slot, with the slot under slotId.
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
	 * Posts the fixed type listing with the school. The twelve-parameter form below sends the
	 * caller's type with the complaint details, and tag_raise_complaints or
	 * tag_raise_complaint_send picks the handler.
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
	 * Pairs follow this order, with userType before userId, the opposite of the parameter order.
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
	 * Attendance report over a date range using the short keys class, group and school, plus mark;
	 * read under tag_seekbar_absent.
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

	/**
	 * Infirmary passes for one student, read under tag_hostel_infirmary_parent.
	 */
	public HitJsonWebService(HostelInfirmaryFragment hostelInfirmaryFragment, String tag, String s_id, String student_id) {
		this.context = hostelInfirmaryFragment.getActivity();
		this.hostelInfirmaryFragment = hostelInfirmaryFragment;
		this.tag = tag;
		url = SingleTon.HttpLink() + "/infirmaryPass.php";
		nameValuePairs = new ArrayList<>();
		nameValuePairs.add(new BasicNameValuePair("school_id", s_id));
		nameValuePairs.add(new BasicNameValuePair("student_id", student_id));
	}

	/**
	 * Hostel gate passes for one student, read under tag_hostel_gatepass_parent.
	 */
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
	 * Weekly attendance for a school and month, read under tag_school_attendance.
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
	 * Collection report, with collReportType posted under type; the reply goes to
	 * getCollectionReportJsonResponse.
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
	 * Date sheet list by school and action. The seven-parameter form adds class, group and exam
	 * ids for tag_date_sheet_paper.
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
	 * PDF result request for a parent: userid is posted as studentid and user_type as ResultDate.
	 * The reply reaches viewresultFragment under tag_pdf_result_parent.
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
	 * Same three keys as the parent PDF request above; read under tag_pdf_resultmarks_parent.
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
	 * Unlike most other constructors, tag comes last here and schoolId and studentId come first.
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

	/**
	 * Same three keys as the other PDF result requests; read under tag_pdf_resultgrade_parent.
	 */
	public HitJsonWebService(ViewresultgradeFragment viewresultgradeFragment, String url,
			String studentid, String schoolid, String resultDate, String method) {

		context = viewresultgradeFragment.getActivity();
		this.viewresultgradeFragment = viewresultgradeFragment;
		this.tag = url;

		this.url = SingleTon.HttpLink() + "/student-results-ib.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("studentid", studentid));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("ResultDate", resultDate));
	}

	/**
	 * The fourth PDF result request on this script, read under tag_pdf_result_summary.
	 */
	public HitJsonWebService(ShowStudentSumarry.StudentMarksDetailsFragment studentMarksDetailsFragment, String url,
			String studentid, String schoolid, String resultDate, String method) {

		context = studentMarksDetailsFragment.getActivity();
		this.studentMarksDetailsFragment = studentMarksDetailsFragment;
		this.tag = url;

		this.url = SingleTon.HttpLink() + "/student-results-ib.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("studentid", studentid));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("ResultDate", resultDate));
	}

	/**
	 * Block and floor listing for hostel attendance, read under tag_hostel_att. The
	 * eight-parameter form below fetches the student list for tag_hostel_att_mark.
	 */
	public HitJsonWebService(HostelAttendanceFragment hostelAttendanceFragment, String url, String school_id) {

		context = hostelAttendanceFragment.getActivity();
		this.hostelAttendanceFragment = hostelAttendanceFragment;
		this.tag = url;

		this.url = SingleTon.HttpLink() + "/hostelBlockFloorListing.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("school_id", school_id));
	}

	/**
	 * Each of the six identifiers goes out under its own snake_case key, in parameter order.
	 */
	public HitJsonWebService(HostelAttendanceFragment hostelAttendanceFragment, String url,
			String school_id, String attendanceTimeId, String markDate, String hostelId, String blockId, String floorId) {

		context = hostelAttendanceFragment.getActivity();
		this.hostelAttendanceFragment = hostelAttendanceFragment;
		this.tag = url;

		this.url = SingleTon.HttpLink() + "/hostelAttendance.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("school_id", school_id));
		nameValuePairs.add(new BasicNameValuePair("attendance_time_id", attendanceTimeId));
		nameValuePairs.add(new BasicNameValuePair("mark_date", markDate));
		nameValuePairs.add(new BasicNameValuePair("hostel_id", hostelId));
		nameValuePairs.add(new BasicNameValuePair("block_id", blockId));
		nameValuePairs.add(new BasicNameValuePair("floor_id", floorId));
	}

	/**
	 * Visitor list: search_name is posted under action, and start is already a String. Read under
	 * tag_list_prm.
	 */
	public HitJsonWebService(PRMFragment prMfragment, String url,
			String search_name, String schoolid, String start) {

		context = prMfragment.getActivity();
		this.prMfragment = prMfragment;
		this.tag = url;

		this.url = SingleTon.HttpLink() + "/school-visitors.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("action", search_name));
		nameValuePairs.add(new BasicNameValuePair("start", start));
	}

	  /**
	   * Student search for the same screen, with the school from the session; read under
	   * tag_list_prm_stu.
	   */
	  public HitJsonWebService(PRMFragment prMfragment, String url,String  classId,String sectionId ) {
	    	context = prMfragment.getActivity();
	    	this.prMfragment = prMfragment;
	    	this.tag = url;
	    	
	    	this.url = SingleTon.HttpLinkphp();
	    	
	    	nameValuePairs = new ArrayList<NameValuePair>();
	    	nameValuePairs.add(new BasicNameValuePair("method",  "searchStudents"));
	    	String schoolid = SingleTon.getSchoolIdSession();
	    	nameValuePairs.add(new BasicNameValuePair("schoolid",  schoolid));
	    	nameValuePairs.add(new BasicNameValuePair("classid",  classId));
	    	nameValuePairs.add(new BasicNameValuePair("sectionid",  sectionId));
	    }

	/**
	 * Class-level daily attendance with method classData. DetailedDailyAttendance below sends
	 * studentData to the same script, together with classid and groupid.
	 */
	public HitJsonWebService(DailyAttendanceFragment dailyAttendanceFragment, String url,
			String schoolid, String date) {

		context = dailyAttendanceFragment.getActivity();
		this.dailyAttendanceFragment = dailyAttendanceFragment;
		this.tag = url;

		this.url = SingleTon.HttpLink() + "/daily-attendance-report.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method",  "classData"));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("date", date));
	}

	public HitJsonWebService(DetailedDailyAttendance detailedDailyAttendance, String url,String schoolid,
			String classid, String groupid, String date) {

		context = detailedDailyAttendance.getActivity();
		this.detailedDailyAttendance = detailedDailyAttendance;
		this.tag = url;

		this.url = SingleTon.HttpLink() + "/daily-attendance-report.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method",  "studentData"));
		nameValuePairs.add(new BasicNameValuePair("schoolid",  schoolid));
		nameValuePairs.add(new BasicNameValuePair("classid", classid));
		nameValuePairs.add(new BasicNameValuePair("groupid", groupid));
		nameValuePairs.add(new BasicNameValuePair("date", date));
	}

	/**
	 * Same four keys and script as the ViewDailyReportFragment request.
	 */
	public HitJsonWebService(DailyAttedanceReportFragment dailyAttedanceReportFragment, String url,
			String classid, String groupid, String schoolid, String fromDate) {

		context = dailyAttedanceReportFragment.getActivity();
		this.dailyAttedanceReportFragment = dailyAttedanceReportFragment;
		this.tag = url;

		this.url = SingleTon.HttpLink() + "/dailyAttendance.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("class", classid));
		nameValuePairs.add(new BasicNameValuePair("group", groupid));
		nameValuePairs.add(new BasicNameValuePair("from_date", fromDate));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
	}

	/**
	 * Syllabus files for a class and group, read under tag_parent_viewsyllabusreport.
	 */
	public HitJsonWebService(ViewReportsFragment viewReportsFragment, String url,
			String classId, String groupid, 
		String schoolId) {
		context = viewReportsFragment.getActivity();
		this.viewReportsFragment = viewReportsFragment;
		this.tag = url;
		this.url = SingleTon.HttpLink() + "/syllabusFiles.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("classId", classId));
		nameValuePairs.add(new BasicNameValuePair("groupId", groupid));
		nameValuePairs.add(new BasicNameValuePair("schoolid",  schoolId));
		
	}

	/**
	 * Sent notice list: start becomes text via String.valueOf, and userRelation goes out as
	 * user_relation.
	 */
	public HitJsonWebService(SentMessageFragment sentMessageFragment, String url,
			String schoolId, String tId, String userType, int start, String userRelation) {
		context = sentMessageFragment.getActivity();
		this.sentMessageFragment = sentMessageFragment;
		this.tag = url;
		this.url = SingleTon.HttpLink() + "/sentNoticeListNew.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolId", schoolId));
		nameValuePairs.add(new BasicNameValuePair("userId",  tId));
		nameValuePairs.add(new BasicNameValuePair("userType",  userType));
		nameValuePairs.add(new BasicNameValuePair("start", String.valueOf(start)));
		nameValuePairs.add(new BasicNameValuePair("user_relation",  userRelation));
	}

	/**
	 * Six RequestGatePassFragment constructors share one field and differ only in parameter count:
	 * three, four, five, eighteen, nineteen and twenty. Every parameter after the screen is a
	 * String, so one argument too many or too few quietly selects a different request.
	 */
	public HitJsonWebService(RequestGatePassFragment requestGatePassFragment, String url,
			String schoolId) {
		context = requestGatePassFragment.getActivity();
		this.requestGatePassFragment = requestGatePassFragment;
		this.tag = url;
		this.url = SingleTon.HttpLink() + "/school-gate-pass.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolId));
		nameValuePairs.add(new BasicNameValuePair("type",  "members"));
		
	}

	/**
	 * List of passes to verify; method, pass_type and date_by come from the caller.
	 */
	public HitJsonWebService(VerifyGatePassFragment verifyGatePassFragment, String url,String method,
			String schoolId, String passType, String dateBy) {
		context = verifyGatePassFragment.getActivity();
		this.verifyGatePassFragment = verifyGatePassFragment;
		this.tag = url;
		this.url = SingleTon.HttpLink() + "/verify-gate-pass.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method",  method));
		nameValuePairs.add(new BasicNameValuePair("school_id", schoolId));
		nameValuePairs.add(new BasicNameValuePair("pass_type",  passType));
		nameValuePairs.add(new BasicNameValuePair("date_by",  dateBy));
		
	}

	/**
	 * Records a verification decision. Only context is stored, so the caller must pass a Context
	 * that can show the progress dialog and resolve the tag resources.
	 */
	public HitJsonWebService(Context context, String url,String method,
			String schoolId, String actualTime, String schoolPassId, String passGroupId, String verifyStatus,
			String userId, String userType) {
		this.context = context;
		this.tag = url;
		this.url = SingleTon.HttpLink() + "/verify-gate-pass.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method",  method));
		nameValuePairs.add(new BasicNameValuePair("school_id", schoolId));
		nameValuePairs.add(new BasicNameValuePair("actual_time",  actualTime));
		nameValuePairs.add(new BasicNameValuePair("school_pass_id",  schoolPassId));
		nameValuePairs.add(new BasicNameValuePair("pass_group_id",  passGroupId));
		nameValuePairs.add(new BasicNameValuePair("verify_status",  verifyStatus));
		nameValuePairs.add(new BasicNameValuePair("user_id",  userId));
		nameValuePairs.add(new BasicNameValuePair("user_type",  userType));
		
	}

	/**
	 * Self gate pass: type is fixed to raiseGatePass, and id is posted as userId. Check-out values
	 * go under check_out_date and check_out_time, check-in values under check_in_date and
	 * check_in_time.
	 */
	public HitJsonWebService(RequestGatePassFragment requestGatePassFragment, String url,
			String request_to, String checkout_date, String checkout_time,
			String tavera_no, String bus_no, String pass_description,
			String schoolid, String passType, String id, String addedBy, String addedType,
			String checkin_date, String checkin_time, String personal_vehicle, 
			String staff_pass_type, String userType, String sms ) {
		context = requestGatePassFragment.getActivity();
		this.requestGatePassFragment = requestGatePassFragment;
		this.tag = url;
		this.url = SingleTon.HttpLink() + "/school-gate-pass.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("type",  "raiseGatePass"));
		nameValuePairs.add(new BasicNameValuePair("request_to", request_to));
		nameValuePairs.add(new BasicNameValuePair("check_out_date",  checkout_date));
		nameValuePairs.add(new BasicNameValuePair("check_out_time",  checkout_time));
		nameValuePairs.add(new BasicNameValuePair("tavera_no",  tavera_no));
		nameValuePairs.add(new BasicNameValuePair("bus_no",  bus_no));
		nameValuePairs.add(new BasicNameValuePair("pass_description",  pass_description));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("pass_type",  passType));
		nameValuePairs.add(new BasicNameValuePair("userId", id));
		nameValuePairs.add(new BasicNameValuePair("addedBy", addedBy));
		
		nameValuePairs.add(new BasicNameValuePair("addedType", addedType));
		
		nameValuePairs.add(new BasicNameValuePair("check_in_date", checkin_date));
		nameValuePairs.add(new BasicNameValuePair("check_in_time", checkin_time));
		
		nameValuePairs.add(new BasicNameValuePair("personal_vehicle", personal_vehicle));
	
	
		nameValuePairs.add(new BasicNameValuePair("staff_pass_type",  staff_pass_type));
		nameValuePairs.add(new BasicNameValuePair("userType",  userType));
		nameValuePairs.add(new BasicNameValuePair("sms",  sms));
		
	}

	/**
	 * Staff types for the gate pass screen from schoolTeacher.php, the same script the TeacherInfo
	 * request uses; read under tag_staff_type.
	 */
	public HitJsonWebService(RequestGatePassFragment requestGatePassFragment, String url,
			String schoolId, String type) {
		context = requestGatePassFragment.getActivity();
		this.requestGatePassFragment = requestGatePassFragment;
		this.tag = url;
		this.url = SingleTon.HttpLink() + "/schoolTeacher.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolId));
		nameValuePairs.add(new BasicNameValuePair("type", type));
		
	}

	/**
	 * Staff gate pass: here type comes from the caller rather than being fixed, and staffId goes
	 * out as staff_id.
	 */
	public HitJsonWebService(RequestGatePassFragment requestGatePassFragment, String url,String type, String passType, String schoolId,String staffId,
			String requestTo, String taveraNo, String busNo, String passDescription, String checkOutTime, String checkOutDate,
			String addedBy, String addedType, String checkInDate, String checkInTime, String personalVehicle, 
			 String staffPassType, String userType, String sms) {
		context = requestGatePassFragment.getActivity();
		this.requestGatePassFragment = requestGatePassFragment;
		this.tag = url;
		this.url = SingleTon.HttpLink() + "/school-gate-pass.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("type", type));
		nameValuePairs.add(new BasicNameValuePair("pass_type", passType));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolId));
		
		nameValuePairs.add(new BasicNameValuePair("staff_id", staffId));
		nameValuePairs.add(new BasicNameValuePair("request_to", requestTo));
		nameValuePairs.add(new BasicNameValuePair("tavera_no", taveraNo));
		nameValuePairs.add(new BasicNameValuePair("bus_no", busNo));
		nameValuePairs.add(new BasicNameValuePair("pass_description", passDescription));
		nameValuePairs.add(new BasicNameValuePair("check_out_time", checkOutTime));
		nameValuePairs.add(new BasicNameValuePair("check_out_date", checkOutDate));
		nameValuePairs.add(new BasicNameValuePair("addedBy", addedBy));
		nameValuePairs.add(new BasicNameValuePair("addedType", addedType));
		
		nameValuePairs.add(new BasicNameValuePair("check_in_date", checkInDate));
		nameValuePairs.add(new BasicNameValuePair("check_in_time", checkInTime));
		nameValuePairs.add(new BasicNameValuePair("personal_vehicle", personalVehicle));
	
		nameValuePairs.add(new BasicNameValuePair("staff_pass_type", staffPassType));
		nameValuePairs.add(new BasicNameValuePair("userType", userType));
		nameValuePairs.add(new BasicNameValuePair("sms", sms));
		
	}

	  /**
	   * Student search for the gate pass screen; the school comes from the session, and the reply
	   * is read under tag_gate_studentlist.
	   */
	  public HitJsonWebService(RequestGatePassFragment requestGatePassFragment, String url,String  classId,String sectionId, String method ) {
	    	context = requestGatePassFragment.getActivity();
	    	this.requestGatePassFragment = requestGatePassFragment;
	    	this.tag = url;
	    	
	    	this.url = SingleTon.HttpLinkphp();
	    	
	    	nameValuePairs = new ArrayList<NameValuePair>();
	    	nameValuePairs.add(new BasicNameValuePair("method",  "searchStudents"));
	    	String schoolid = SingleTon.getSchoolIdSession();
	    	nameValuePairs.add(new BasicNameValuePair("schoolid",  schoolid));
	    	nameValuePairs.add(new BasicNameValuePair("classid",  classId));
	    	nameValuePairs.add(new BasicNameValuePair("sectionid",  sectionId));
	    }

	  	/**
	  	 * Student gate pass: class1, group and student are posted under class, group and student,
	  	 * and no check-in pair is sent.
	  	 */
	  	public HitJsonWebService(RequestGatePassFragment requestGatePassFragment, String url,  
	    		String passType, String schoolid, String class1, String group, String student,
	    		String  request_to, String tavera_no,String bus_no, String pass_description, String check_out_time,
	    		String  check_out_date, String  addedBy, String addedType, String personal_vehicle, 
	    		String userType, String sms) {
			context = requestGatePassFragment.getActivity();
			this.requestGatePassFragment = requestGatePassFragment;
			this.tag = url;
			this.url = SingleTon.HttpLink() + "/school-gate-pass.php";
			nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("type",  "raiseGatePass"));
			nameValuePairs.add(new BasicNameValuePair("pass_type",  passType));
			nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
			nameValuePairs.add(new BasicNameValuePair("class", class1));
			nameValuePairs.add(new BasicNameValuePair("group", group));
			nameValuePairs.add(new BasicNameValuePair("student", student));
			nameValuePairs.add(new BasicNameValuePair("request_to", request_to));
			nameValuePairs.add(new BasicNameValuePair("tavera_no",  tavera_no));
			nameValuePairs.add(new BasicNameValuePair("bus_no",  bus_no));
			nameValuePairs.add(new BasicNameValuePair("pass_description",  pass_description));
			nameValuePairs.add(new BasicNameValuePair("check_out_time",  check_out_time));
			nameValuePairs.add(new BasicNameValuePair("check_out_date",  check_out_date));
			nameValuePairs.add(new BasicNameValuePair("addedBy",  addedBy));
			nameValuePairs.add(new BasicNameValuePair("addedType",  addedType));
			
			nameValuePairs.add(new BasicNameValuePair("personal_vehicle",  personal_vehicle));
			
			nameValuePairs.add(new BasicNameValuePair("userType",  userType));
			nameValuePairs.add(new BasicNameValuePair("sms",  sms));
			
		}

		/**
		 * userType is compared to "T" exactly, so a null throws. Any other value, lowercase "t"
		 * included, sends the id as studentId.
		 */
		public HitJsonWebService(ViewSelfGatePassDetails viewSelfGatePassDetails, String url,
			 String type, String schoolid, String id, String userType) {
			context = viewSelfGatePassDetails.getActivity();
			this.viewSelfGatePassDetails = viewSelfGatePassDetails;
			this.tag = url;
			this.url = SingleTon.HttpLink() + "/school-gate-pass.php";
			nameValuePairs = new ArrayList<NameValuePair>();
			// teachers are looked up by user id, everyone else by student id
			if(userType.equals("T")){
				nameValuePairs.add(new BasicNameValuePair("type", type));
				nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
				nameValuePairs.add(new BasicNameValuePair("userId", id));
			}else{
				
				nameValuePairs.add(new BasicNameValuePair("type", type));
				nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
				nameValuePairs.add(new BasicNameValuePair("studentId", id));
			}
			
		}

		/**
		 * Only the exact string MarkAttendance selects that action; any other value, such as
		 * "markattendance", sends AtdListing. The tag, not the action, decides which of the two
		 * onPostExecute branches runs.
		 */
		public HitJsonWebService(SelfAttendanceFragment selfAttendanceFragment, String url,  
	    		String action, String schoolid, String teacherId, String atdDate) {
			context = selfAttendanceFragment.getActivity();
			this.selfAttendanceFragment = selfAttendanceFragment;
			this.tag = url;
			this.url = SingleTon.HttpLink() + "/staff-self-attendance.php";
			nameValuePairs = new ArrayList<NameValuePair>();
			if(action.equals("MarkAttendance")){
				nameValuePairs.add(new BasicNameValuePair("action",  "MarkAttendance"));
			}else{
				nameValuePairs.add(new BasicNameValuePair("action",  "AtdListing"));		
			}
			nameValuePairs.add(new BasicNameValuePair("school_id", schoolid));
			nameValuePairs.add(new BasicNameValuePair("teacher_id", teacherId));
			nameValuePairs.add(new BasicNameValuePair("atd_date", atdDate));
	    	
	    	
		}

	  /**
	   * Hostel feedback for one student, read under tag_hostelfeedback.
	   */
	  public HitJsonWebService(ViewHostelFeedbackFragment viewHostelFeedbackFragment, String url,   String schoolid,String studentId) {
			context = viewHostelFeedbackFragment.getActivity();
			this.viewHostelFeedbackFragment = viewHostelFeedbackFragment;
			this.tag = url;
			this.url = SingleTon.HttpLink() + "/view-hostel-feedback.php";
			nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
			nameValuePairs.add(new BasicNameValuePair("studentid", studentId));
		}

	    /**
	     * Bus list for a school with a caller-supplied method, read under tag_bus_attendance.
	     */
	    public HitJsonWebService(BusAttendanceFragment busAttendanceFragment, String url, String method,  String schoolid) {
			context = busAttendanceFragment.getActivity();
			this.busAttendanceFragment = busAttendanceFragment;
			this.tag = url;
			this.url = SingleTon.HttpLink() + "/transportservices.php";
			nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("method", method));
			nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
			
		}

	/**
	 * Three overloads with five, six and eleven parameters post to transportservices.php with a
	 * caller-supplied method. tag_bus_attendance_studentdeatil and
	 * tag_updated_bus_attendance_studentdeatil both call getViewBusAttendanceStudentDetailList,
	 * while tag_mark_bus_attendance calls getUpdateStudentBusAttendance.
	 */
	public HitJsonWebService(ViewBusAttendanceStudentListActivity viewBusAttendanceStudentListActivity, String tag, String method, String schoolid,
			String bus_master_id) {
		this.context = viewBusAttendanceStudentListActivity;
		this.viewBusAttendanceStudentListActivity = viewBusAttendanceStudentListActivity;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/transportservices.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method", method));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("bus_master_id", bus_master_id));
	}

	public HitJsonWebService(ViewBusAttendanceStudentListActivity viewBusAttendanceStudentListActivity, String tag, String method, String schoolid,
			String bus_master_id,String type) {
		this.context = viewBusAttendanceStudentListActivity;
		this.viewBusAttendanceStudentListActivity = viewBusAttendanceStudentListActivity;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/transportservices.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method", method));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("bus_master_id", bus_master_id));
		nameValuePairs.add(new BasicNameValuePair("type", type));


	}

	public HitJsonWebService(ViewBusAttendanceStudentListActivity viewBusAttendanceStudentListActivity, String tag, String method, String schoolid,
			String bus_master_id, String studentid, String mark, String atd_date, String teacher_id,String type,String stype) {
		this.context = viewBusAttendanceStudentListActivity;
		this.viewBusAttendanceStudentListActivity = viewBusAttendanceStudentListActivity;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/transportservices.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method", method));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("bus_master_id", bus_master_id));
		nameValuePairs.add(new BasicNameValuePair("studentid", studentid));
		nameValuePairs.add(new BasicNameValuePair("mark", mark));
		nameValuePairs.add(new BasicNameValuePair("atd_date", atd_date));
		nameValuePairs.add(new BasicNameValuePair("teacher_id", teacher_id));
		nameValuePairs.add(new BasicNameValuePair("type", type));
		nameValuePairs.add(new BasicNameValuePair("stype", stype));

	}

	/**
	 * Bus attendance for a student on atd_date, read under tag_view_bus_attendance_studentdeatil.
	 */
	public HitJsonWebService(StudentViewBusAttendanceActivity studentViewBusAttendanceActivity, String tag, String method, String schoolid,
							 String bus_master_id, String atd_date,String type) {
		this.context = studentViewBusAttendanceActivity;
		this.studentViewBusAttendanceActivity = studentViewBusAttendanceActivity;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/transportservices.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method", method));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("bus_master_id", bus_master_id));
		nameValuePairs.add(new BasicNameValuePair("atd_date", atd_date));
		nameValuePairs.add(new BasicNameValuePair("type", type));

	}

	/**
	 * This posts to HttpLinkphp() as returned, with no script path appended, unlike the other
	 * constructors around it. classid and slotid go out under the keys class and slot.
	 */
	public HitJsonWebService(NewAdmissionPendingFeeFragment newAdmissionPendingFeeFragment, String tag, String method, String schoolid,
							 String classid,String slotid,String date) {
		this.context = newAdmissionPendingFeeFragment.getActivity();
		this.newAdmissionPendingFeeFragment = newAdmissionPendingFeeFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLinkphp();

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method", method));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("class", classid));
		nameValuePairs.add(new BasicNameValuePair("slot", slotid));
		nameValuePairs.add(new BasicNameValuePair("date", date));

	}

	/**
	 * Strength comparison for a school group, read under
	 * tag_student_strength_comparison_schooldetail.
	 */
	public HitJsonWebService(StudentStrengthComparison studentStrengthComparison, String tag, String action, String school_group_id) {
		this.context = studentStrengthComparison.getActivity();
		this.studentStrengthComparison = studentStrengthComparison;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/school-group-student-strength-report.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("action", action));
		nameValuePairs.add(new BasicNameValuePair("school_group_id", school_group_id));


	}

	/**
	 * Gate pass list for updating, read under tag_gatepass_updatelist.
	 */
	public HitJsonWebService(UpdateGatePassFragment updateGatePassFragment, String tag, String type, String schoolid, String userId, String userType) {
		this.context = updateGatePassFragment.getActivity();
		this.updateGatePassFragment = updateGatePassFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/school-gate-pass.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("type", type));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("userId", userId));
		nameValuePairs.add(new BasicNameValuePair("userType", userType));


	}

	/**
	 * type is sent as the fixed updateStatus and gatePassId as school_pass_id. position is a
	 * primitive int here, so no unboxing happens, and it returns with the reply under
	 * tag_gatepass_updatelist_status.
	 */
	public HitJsonWebService(UpdateGatePassFragment updateGatePassFragment, int position, String tag, String type, String schoolid, String gatePassId, String userId, String userType, String status) {
		this.context = updateGatePassFragment.getActivity();
		this.updateGatePassFragment = updateGatePassFragment;
		this.tag = tag;
		this.position = position;
		this.url = SingleTon.HttpLink() + "/school-gate-pass.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("type", "updateStatus"));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("school_pass_id", gatePassId));
		nameValuePairs.add(new BasicNameValuePair("userId", userId));
		nameValuePairs.add(new BasicNameValuePair("userType", userType));
		nameValuePairs.add(new BasicNameValuePair("status", status));


	}

	/**
	 * Members list for a child gate pass, read under tag_request_childpass.
	 */
	public HitJsonWebService(RequestChildGatePassFragment requestChildGatePassFragment, String tag, String schoolid) {
		this.context = requestChildGatePassFragment.getActivity();
		this.requestChildGatePassFragment = requestChildGatePassFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/school-gate-pass.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("type", "members"));


	}

	/**
	 * class_name, group_name and student_name are posted under class, group and student, and
	 * pas_veh under personal_vehicle; type is fixed to raiseGatePass.
	 */
	public HitJsonWebService(RequestChildGatePassFragment requestChildGatePassFragment, String tag, String pass_type, String schoolid, String class_name, String group_name, String student_name, String request_to, String tavera_no, String bus_no, String pas_veh, String pass_desc, String check_out_time , String check_out_date, String addedBy, String addedType) {
		this.context = requestChildGatePassFragment.getActivity();
		this.requestChildGatePassFragment = requestChildGatePassFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/school-gate-pass.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("type", "raiseGatePass"));
		nameValuePairs.add(new BasicNameValuePair("pass_type", pass_type));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("class", class_name));
		nameValuePairs.add(new BasicNameValuePair("group", group_name));
		nameValuePairs.add(new BasicNameValuePair("student", student_name));
		nameValuePairs.add(new BasicNameValuePair("request_to", request_to));
		nameValuePairs.add(new BasicNameValuePair("tavera_no", tavera_no));
		nameValuePairs.add(new BasicNameValuePair("bus_no", bus_no));
		nameValuePairs.add(new BasicNameValuePair("personal_vehicle", pas_veh));
		nameValuePairs.add(new BasicNameValuePair("pass_description", pass_desc));
		nameValuePairs.add(new BasicNameValuePair("check_out_time", check_out_time));
		nameValuePairs.add(new BasicNameValuePair("check_out_date", check_out_date));

		nameValuePairs.add(new BasicNameValuePair("addedBy", addedBy));
		nameValuePairs.add(new BasicNameValuePair("addedType", addedType));

	}

	/**
	 * Six VirtualClassesFragment overloads, with five, six, seven, eight, ten and eleven
	 * parameters, post to markVirtualClassAttendance.php. The five- and six-parameter forms take
	 * class_id before type, and the others take type first, so argument order must match the
	 * chosen overload.
	 */
	public HitJsonWebService(VirtualClassesFragment virtualClassesFragment, String tag, String type, String class_id, String userId, String userType, String schoolid) {
		this.context = virtualClassesFragment.getActivity();
		this.virtualClassesFragment = virtualClassesFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/markVirtualClassAttendance.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("type", type));
		nameValuePairs.add(new BasicNameValuePair("class_id", class_id));
		nameValuePairs.add(new BasicNameValuePair("userId", userId));
		nameValuePairs.add(new BasicNameValuePair("userType", userType));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));

	}

	// The last argument is accepted but not sent.
	public HitJsonWebService(VirtualClassesFragment virtualClassesFragment, String tag, String type, String class_id, String userId, String userType, String schoolid, String attendance) {
		this.context = virtualClassesFragment.getActivity();
		this.virtualClassesFragment = virtualClassesFragment;
		this.tag = tag;

		this.url = SingleTon.HttpLink() + "/markVirtualClassAttendance.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("type", type));
		nameValuePairs.add(new BasicNameValuePair("class_id", class_id));
		nameValuePairs.add(new BasicNameValuePair("userId", userId));
		nameValuePairs.add(new BasicNameValuePair("userType", userType));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
	}

	/**
	 * The ten-parameter form adds class_name, students and action after the five shared pairs.
	 */
	public HitJsonWebService(VirtualClassesFragment virtualClassesFragment, String tag, String type, String class_id, String userId, String userType, String schoolid, String vclass_name, String students, String action) {
		this.context = virtualClassesFragment.getActivity();
		this.virtualClassesFragment = virtualClassesFragment;
		this.tag = tag;

		this.url = SingleTon.HttpLink() + "/markVirtualClassAttendance.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("type", type));
		nameValuePairs.add(new BasicNameValuePair("class_id", class_id));
		nameValuePairs.add(new BasicNameValuePair("userId", userId));
		nameValuePairs.add(new BasicNameValuePair("userType", userType));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("class_name", vclass_name));
		nameValuePairs.add(new BasicNameValuePair("students", students));
		nameValuePairs.add(new BasicNameValuePair("action", action));
	}

	/**
	 * Marks one student's attendance in a virtual class; read under
	 * tag_virtualclass_markattstulist.
	 */
	public HitJsonWebService(VirtualClassStulistFragment virtualClassStulistFragment, String tag, 	String class_id, String type, String userId, String userType, String schoolid, String student_id, String attendance, String markDate) {
		this.context = virtualClassStulistFragment.getActivity();
		this.virtualClassStulistFragment = virtualClassStulistFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/markVirtualClassAttendance.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("type", type));
		nameValuePairs.add(new BasicNameValuePair("class_id", class_id));
		nameValuePairs.add(new BasicNameValuePair("userId", userId));
		nameValuePairs.add(new BasicNameValuePair("userType", userType));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("student_id", student_id));
		nameValuePairs.add(new BasicNameValuePair("attendance", attendance));
		nameValuePairs.add(new BasicNameValuePair("markDate", markDate));



	}

	public HitJsonWebService(VirtualClassesFragment virtualClassesFragment, String tag, String class_id, String type, String schoolid, String markDate) {
		this.context = virtualClassesFragment.getActivity();
		this.virtualClassesFragment = virtualClassesFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/markVirtualClassAttendance.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("type", type));
		nameValuePairs.add(new BasicNameValuePair("class_id", class_id));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("markDate", markDate));
	}

	/**
	 * Updates one attendance record by attendance_id. Note the key usertype in lower case, where
	 * the other virtual class requests send userType.
	 */
	public HitJsonWebService(VirtualClassEditAttendanceFragment virtualClassEditAttendanceFragment, String tag, String type, String studentid, String attendance_status, String userId, String usertype, String attendance_id, String schoolid) {
		this.context = virtualClassEditAttendanceFragment.getActivity();
		this.virtualClassEditAttendanceFragment = virtualClassEditAttendanceFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/markVirtualClassAttendance.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("type", type));
		nameValuePairs.add(new BasicNameValuePair("studentid", studentid));
		nameValuePairs.add(new BasicNameValuePair("attendance_status", attendance_status));
		nameValuePairs.add(new BasicNameValuePair("userId", userId));
		nameValuePairs.add(new BasicNameValuePair("usertype", usertype));
		nameValuePairs.add(new BasicNameValuePair("attendance_id", attendance_id));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));

	}

	public HitJsonWebService(VirtualClassesFragment virtualClassesFragment, String tag, String class_id, String type, String schoolid) {
		this.context = virtualClassesFragment.getActivity();
		this.virtualClassesFragment = virtualClassesFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/markVirtualClassAttendance.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("type", type));
		nameValuePairs.add(new BasicNameValuePair("class_id", class_id));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
	}

	/**
	 * my_class_id is posted second, right after type, and class_id last, after action.
	 */
	public HitJsonWebService(VirtualClassesFragment virtualClassesFragment, String tag, String type, String my_class_id, String userId, String userType, String schoolid, String vclass_name, String students, String action, String class_id) {
		this.context = virtualClassesFragment.getActivity();
		this.virtualClassesFragment = virtualClassesFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/markVirtualClassAttendance.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("type", type));
		nameValuePairs.add(new BasicNameValuePair("my_class_id", my_class_id));
		nameValuePairs.add(new BasicNameValuePair("userId", userId));
		nameValuePairs.add(new BasicNameValuePair("userType", userType));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("class_name", vclass_name));
		nameValuePairs.add(new BasicNameValuePair("students", students));
		nameValuePairs.add(new BasicNameValuePair("action", action));
		nameValuePairs.add(new BasicNameValuePair("class_id", class_id));
	}

	/**
	 * Updates a notice's status by schoolid and noticeid; the Activity serves as context.
	 */
	public HitJsonWebService(ReadfullMessage readfullMessage, String tag, String schoolid, String noticeid) {
		this.context = readfullMessage;
		this.readfullMessage = readfullMessage;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/updateNoticeStatus.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid",schoolid));
		nameValuePairs.add(new BasicNameValuePair("noticeid", noticeid));

	}

	/**
	 * Twenty-one parameters; the inquiry fields are posted in parameter order after method,
	 * user_id, user_type and school_id.
	 */
	public HitJsonWebService(AddInquiryFragment addInquiryFragment, String type, String tag, String user_id, String user_type, String school_id, String name, String email, String birth_date, String last_school, String class_applied, String inquiry_date, String father_name, String mother_name, String contact, String other_contact, String address, String father_occupation, String mother_occupation, String inquiry_type, String inquiry_session) {
		this.context = addInquiryFragment.getActivity();
		this.addInquiryFragment = addInquiryFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/inquiry.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		// The type argument is not sent; this request always carries the method "Insert". Here tag
		// is the second argument, after type, unlike most other constructors.
		nameValuePairs.add(new BasicNameValuePair("method", "Insert"));
		nameValuePairs.add(new BasicNameValuePair("user_id", user_id));
		nameValuePairs.add(new BasicNameValuePair("user_type", user_type));
		nameValuePairs.add(new BasicNameValuePair("school_id", school_id));
		nameValuePairs.add(new BasicNameValuePair("name", name));
		nameValuePairs.add(new BasicNameValuePair("email", email));
		nameValuePairs.add(new BasicNameValuePair("birth_date", birth_date));
		nameValuePairs.add(new BasicNameValuePair("last_school", last_school));
		nameValuePairs.add(new BasicNameValuePair("class_applied", class_applied));
		nameValuePairs.add(new BasicNameValuePair("inquiry_date", inquiry_date));
		nameValuePairs.add(new BasicNameValuePair("father_name", father_name));
		nameValuePairs.add(new BasicNameValuePair("mother_name", mother_name));
		nameValuePairs.add(new BasicNameValuePair("contact", contact));
		nameValuePairs.add(new BasicNameValuePair("other_contact", other_contact));
		nameValuePairs.add(new BasicNameValuePair("address", address));
		nameValuePairs.add(new BasicNameValuePair("father_occupation", father_occupation));
		nameValuePairs.add(new BasicNameValuePair("mother_occupation", mother_occupation));
		nameValuePairs.add(new BasicNameValuePair("inquiry_type", inquiry_type));
		nameValuePairs.add(new BasicNameValuePair("inquiry_session", inquiry_session));
	}

	/**
	 * Inquiry list for one school; method is fixed to get_inquiries, and the reply is read under
	 * tag_view_inquiry.
	 */
	public HitJsonWebService(ViewInquiryFragment viewInquiryFragment, String tag, String action, String school_id) {
		this.context = viewInquiryFragment.getActivity();
		this.viewInquiryFragment = viewInquiryFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/inquiry.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method", "get_inquiries"));
		nameValuePairs.add(new BasicNameValuePair("school_id", school_id));


	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// context must be non-null and able to host a dialog; for fragment callers this means
		// getActivity() returned an activity at construction.
		dialog = new ProgressDialog(context);
		// Not cancelable, so outside touches and the default back handling leave it open; only the
		// key listener below can close it early.
		dialog.setCancelable(false);
		dialog.setMessage(context.getString(R.string.loading));
		dialog.show();
		// Back closes the dialog and consumes the key, but the request keeps running and
		// onPostExecute still delivers the reply. Its isShowing check then skips the second
		// dismiss. onKey fires for both key down and key up, so the first event closes it.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Other keys return false and keep their normal handling.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialog.dismiss();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	protected String doInBackground(String... params) {
		// The body is collected here and stays empty when the status is not 200. A non-200 reply
		// and an empty 200 reply therefore both reach onPostExecute as "".
		StringBuilder builder = new StringBuilder();
		// A new client per request; the finally block shuts down its connection manager whether
		// the request succeeds, throws or returns early.
		HttpClient client = new DefaultHttpClient();
		// Built before the try, so url must be a non-null address that HttpPost can parse;
		// otherwise the constructor throws before any catch applies.
		HttpPost httpPost = new HttpPost(url);
		try {
			// The pairs are form-encoded in list order as the request body. An encoding failure
			// here is caught by the outer catch, which returns "".
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			try {
				// Prints only the pair count and the target address, not the posted values.
				System.out.println("nameValuePairs--->" + nameValuePairs.size());
				System.out.println("url--->" + url);
				// Blocks this worker thread until the server answers. No timeout is set here, so
				// the client's defaults apply.
				HttpResponse response = client.execute(httpPost);
				StatusLine statusLine = response.getStatusLine();
				int statusCode = statusLine.getStatusCode();
				// Only exactly 200 is read. Any other code, such as 404 or 500, leaves the builder
				// empty and the body unread.
				if (statusCode == 200) {
					HttpEntity entity = response.getEntity();
					InputStream content = entity.getContent();
					// Decodes with the platform default charset, not with any charset the response
					// declares.
					BufferedReader reader = new BufferedReader(new InputStreamReader(content));
					String line;
					// readLine drops line terminators, so lines are joined with nothing between
					// them: a body "ab\ncd" becomes "abcd". JSON survives this as long as no value
					// relies on a literal line break.
					while ((line = reader.readLine()) != null) {
						builder.append(line);
					}
					reader.close();
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			// Runs after the result is decided, including the early return of "".
			client.getConnectionManager().shutdown();
		}
		return builder.toString();
	}

    // Hands the server response to the screen that matches the request tag.
    @Override
    protected void onPostExecute(String s) {
        // Runs on the main thread with the string from doInBackground, which is never null because
        // both of its return paths produce a String.
        super.onPostExecute(s);
        // dialog is null only if onPreExecute did not create it. The isShowing check skips a
        // dialog the back key already closed.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // Each branch is a separate if, not else-if, so every resource whose text equals tag runs
        // its handler. All of these resources are looked up on every reply. The handler's field
        // must have been set by the constructor that was used; a matching tag with that field
        // still null throws on the main thread.
        if (tag.equals(context.getString(R.string.tag_signin))) {
            signinActivity.getJsonResponse(s);
        }
        // tag_signinfromslash, tag_splash, tag_splash_getversioncode, tag_demosignin and
        // tag_registerTeacherAccount all read splashActivity, which every SplashActivity
        // constructor sets; each calls a different handler method.
        if (tag.equals(context.getString(R.string.tag_signinfromslash))) {
            splashActivity.getLoginJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_splash))) {
            splashActivity.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_splash_getversioncode))) {
            splashActivity.getJsonVersionCodeResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_subject_homework))) {
            homeworkFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_subject_attendance))) {
            attendenceFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_subject_notice))) {
            noticeFragment.getJsonResponse(s);
        }
        // resultFragment serves this list tag and tag_pdf_result; both ResultFragment constructors
        // set it.
        if (tag.equals(context.getString(R.string.tag_subject_result))) {
            resultFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_parent_homework))) {
            viewhomeworkfragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_parent_result))) {
            viewresultFragment.getJsonResponse(s);
        }

        if (tag.equals(context.getString(R.string.tag_parent_resultmarks))) {
            viewresultmarksFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_parent_resultgrade))) {
            viewresultgradeFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_parent_notice))) {
            viewNoticeFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_parent_attendance))) {
            viewattendenceFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_posthomework))) {
            posthomeworkFragment.getJsonResponse(s);
        }
        // The three teacher notice tags share postmessageFragment and differ only in the handler
        // method they call.
        if (tag.equals(context.getString(R.string.tag_teacher_type))) {
            postmessageFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_student))) {
            postmessageFragment.getJsonStudentResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_message))) {
            postmessageFragment.getJsonMessageResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_markattendance_student))) {
            markAttendenceFragment.getJsonGetStudentResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_markattendance_button))) {
            // Prints the raw reply to standard output before passing it on.
            System.out.println("res" + s);
            markAttendenceStuListFragment.getJsonGetStudentMark(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_notice))) {
            viewmessageFragment.getJsonViewNotice(s);
        }
        // postmessageFragment2 holds the parents-package screen, set by its staff-list and
        // send-notice constructors.
        if (tag.equals(context.getString(R.string.tag_parent_type))) {
            postmessageFragment2.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_parent_message))) {
            postmessageFragment2.getJsonMessageResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_calender))) {
            calenderFragment.getJsonMessageResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_gallery))) {
            photogalleryFragment.getJsonMessageResponse(s);
        }
        // Each logout tag reads the Activity stored by its own logout constructor; TechersActivity
        // and ParentsActivity also serve the timetable drawer tags below.
        if (tag.equals(context.getString(R.string.tag_logout_teacher))) {
            techersActivity.getJsonMessageResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_logout_student))) {
            studentActivity.getJsonMessageResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_logout_parent))) {
            parentsActivity.getJsonMessageResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_logout_groupadmin))) {
            groupAdminActivity.getJsonMessageResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_logout_schooladmin))) {
            schoolAdminActivity.getJsonMessageResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_parent_feedetails))) {
            viewFeeReportsFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_parent_feeledger))) {
            viewLedgerFragment.getJsonResponse(s);
        }
        // Goes to the static GroupAdminSingleTon.getJsonResponse with admintag ("first", "second"
        // or "third") as set by the FeeSummaryFragment, ViewSchoolWiseReport or FullDetailFragment
        // constructor.
        if (tag.equals(context.getString(R.string.tag_schoolgroupadmin_feesummary))) {
            GroupAdminSingleTon.getJsonResponse(s, admintag);
        }
        if (tag.equals(context.getString(R.string.tag_transport_list))) {
            viewTransportFragment.getJsonResponse(s);
        }
        // Cash and cheque receipts reach the same handler; the two tags exist only so callers can
        // name them separately.
        if (tag.equals(context.getString(R.string.tag_transport_recipt_cash))) {
            transportReciptFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_transport_recipt_cheque))) {
            transportReciptFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_transport_parent))) {
            viewTransportDetailsFragment.getJsonResponse(s);
        }
        // A static call on GroupAdminSingleTon, so this branch does not read
        // resultSummaryFragment.
        if (tag.equals(context.getString(R.string.tag_schoolgroupadmin_result))) {
            GroupAdminSingleTon.getJsonResponseResult(s);
        }
        if (tag.equals(context.getString(R.string.tag_Changepassword))) {
            changePasswordfragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_studentinfo))) {
            searchstudentinfo.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_ActivateDeactivateStuent))) {
            totalStudentFragment.getJsonTotalStudentInfo(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_viewattanByDatestulist))) {
            viewAttandanceByDate.getJsonResponseStudentList(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_viewattanByDatestuattandace))) {
            viewAttandanceByDate.getJsonResponseAttendace(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_viewattanBymonthstulist))) {
            viewAttandanceByMonth.getJsonResponseStudentList(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_viewattanBymonthstuattandace))) {
            viewAttandanceByMonth.getJsonResponseAttendace(s);
        }
        if (tag.equals(context.getString(R.string.tag_getdetails))) {
            feeDetailFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_cheque_status))) {
            chequeStatusFragment.getJsonResponse(s);
        }
        // Both cheque tags read chequeStatusFragment; this one takes the status-change reply.
        if (tag.equals(context.getString(R.string.tag_change_button))) {
            chequeStatusFragment.getJsonPostResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_registerschool))) {
            registerActivity.getJsonPostResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_schoolgroup_Teacherinfo))) {
            teacherInfo.getJsonPostResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_schoolgroup_updatedetail))) {
            updateSchoolDetailFragment.getJsonPostResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_demosignin))) {
            splashActivity.getJsonPostResponseDemologin(s);
        }
        if (tag.equals(context.getString(R.string.tag_schooladmin_studentlist))) {
            studentSummaryFragment.getJsonResponseStudentList(s);
        }
        if (tag.equals(context.getString(R.string.tag_schooladmin_studentsummary))) {
            studentSummaryFragment.getJsonResponseStudentSummary(s);
        }
        // viewTransportFragment serves four handlers across the transport tags, depending on which
        // tag the caller passed.
        if (tag.equals(context.getString(R.string.tag_transport_offline))) {
            viewTransportFragment.getJsonDbResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_fee_offline))) {
            feeReciptFragment.getJsonDbResponse(s);

        }
        if (tag.equals(context.getString(R.string.tag_fee_recipt_offline))) {
            feeReciptFragment.getAcknowledgement(s);
        }
        if (tag.equals(context.getString(R.string.tag_transport_recipt_offline))) {
            viewTransportFragment.getAcknowledgement(s);
        }
        if (tag.equals(context.getString(R.string.tag_schooladmin_type))) {
            postmessageadminFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_schooladmin_student))) {
            postmessageadminFragment.getJsonStudentResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_schooladmin_notice))) {
            viewmessageAdminFragment.getJsonViewNotice(s);
        }
        if (tag.equals(context.getString(R.string.tag_registerTeacherAccount))) {
            splashActivity.getJsonresponseTeacherAccount(s);
        }
        if (tag.equals(context.getString(R.string.tag_library_details))) {
            libraryFragment.getJsonresponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_student_booksearch))) {
            bookSearchFragment.getJsonresponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_student_searchbookdetail))) {
            bookSearchFragment.getJsonsearchresponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_student_Viewtimetable))) {
            timetableFragment.getJsonresponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_Viewtimetable))) {
            teacherTimetableFragment.getJsonresponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_student_workingdays))) {
            timetableFragment.getJsonresponseworkingdays(s);
        }
        if (tag.equals(context.getString(R.string.tag_question_bank))) {
            questionBankFragment.getJsonresponQuestionBank(s);
        }
        // Passes the value at index 1 of the posted pairs as the second argument. That is class_id
        // only when the five-parameter QuestionBankFragment constructor built the request.
        if (tag.equals(context.getString(R.string.tag_question_bank_papername))) {
            questionBankFragment.getJsonresponQuestionBankPaperName(s, nameValuePairs.get(1).getValue());
        }
        if (tag.equals(context.getString(R.string.tag_teacher_workingdays))) {
            teacherTimetableFragment.getJsonresponseworkingdays(s);
        }
        if (tag.equals(context.getString(R.string.tag_complete_timetable))) {
            completeTimetableFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_updateattendance_student))) {
            markAttendenceFragment.getUpdateAttendanceJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_updateattendance))) {
            updateAttendanceStuListFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_daily_attendance))) {
            viewDailyReportFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_teacher_viewpreviousdata))) {
            viewPreviousDataFragment.getPreviousDataJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_hw_all))) {
            posthomeworkFragment.getJsonResponseAllSections(s);
        }
        if (tag.equals(context.getString(R.string.tag_searchsummary))) {
            searchstudentinfo.getJsonResponsesearch(s);
        }
        if (tag.equals(context.getString(R.string.tag_calender_event))) {
            calendarViewFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_complaint_master))) {
            complaintsFragment.getJsonResponse(s);
        }
        // complaint is an Integer passed as is, so it is null if the constructor received null.
        if (tag.equals(context.getString(R.string.tag_complaint_view))) {
            complaintsFragment.getJsonUpdateResponse(s,complaint);
        }
        // position comes from the int field, so it is 0 for any constructor other than the two
        // that set it.
        if (tag.equals(context.getString(R.string.tag_requisition_approve_cancel))) {
            approveRequisitionRequestFragment.getJsonRequisitionRequest(s,position);
        }
        // The four delete tags each read a different screen but share the notice field, filled by
        // whichever deletion constructor was used.
        if (tag.equals(context.getString(R.string.tag_delete_notice))) {
            viewmessageFragment.getJsonDeleteResponse(s,notice);
        }
        if (tag.equals(context.getString(R.string.tag_delete_notice_parent))) {
            viewNoticeFragment.getJsonDeleteParentResponse(s,notice);
        }
        if (tag.equals(context.getString(R.string.tag_delete_notice_admin))) {
            viewmessageAdminFragment.getJsonDeleteAdminResponse(s,notice);
        }
        if (tag.equals(context.getString(R.string.tag_delete_notice_sent))) {
            sentMessageFragment.getJsonDeleteSentResponse(s,notice);
        }
        // homeworkpos is the Integer the verification constructor stored, returned unchanged.
        if (tag.equals(context.getString(R.string.tag_view_previous_data))) {
            viewPreviousDataFragment.getHomeworkStatusJsonResponse(s,homeworkpos);
        }
        if (tag.equals(context.getString(R.string.tag_complaint_status_update))) {
            complaintsViewFragment.getJsonUpdateResponse(s,complaint);
        }
        if (tag.equals(context.getString(R.string.tag_imprest_mng))) {
            imprest_mng_Fragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_petty_cash))) {
            pettyCashFragment.getJsonResponse(s);
        }
        // Reads studentDashboard, set only by the DashboardView logout constructor.
        if (tag.equals(context.getString(R.string.tag_logout_student_dashboard))) {
            studentDashboard.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_child_info))) {
            parentProfileActivity.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_country_name))) {
            registerActivity.getCountryJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_state_name))) {
            registerActivity.getStateJsonResponse(s);
        }
        // Both fee summary tags read schoolFeeSummaryFragment, set by either of its two
        // constructors.
        if (tag.equals(context.getString(R.string.tag_school_teacherlist))) {
            schoolFeeSummaryFragment.getTeacherListJson(s);
        }
        if (tag.equals(context.getString(R.string.tag_school_teacherfeerecord))) {
            schoolFeeSummaryFragment.getTeacherFeeJsonResponse(s);
        }
        // These are the same two resources the SchoolPettyCashSummaryFragment constructor compared
        // to choose its request, so the request built and the handler called stay paired.
        if (tag.equals(context.getString(R.string.tag_school_teacherlist_pettycash))) {
            schoolPettyCashSummaryFragment.getTeacherListJson(s);
        }
        if (tag.equals(context.getString(R.string.tag_school_teacherrecord_pettycash))) {
            schoolPettyCashSummaryFragment.getPettyCashRecordJson(s);
        }
        if (tag.equals(context.getString(R.string.tag_school_stulist_imprest))) {
            schoolImprestSummaryFragment.getStudentListJson(s);
        }
        if (tag.equals(context.getString(R.string.tag_school_sturecord_imprest))) {
            schoolImprestSummaryFragment.getStudentImprestRecordJson(s);
        }
        if (tag.equals(context.getString(R.string.tag_pendingfee_list))) {
            pendingFeeFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_raise_complaints))) {
            raiseComplaintsFragment.getJsonListResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_raise_complaint_send))) {
            raiseComplaintsFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_seekbar_absent))) {
            markAttendenceFragment.getJsonAbsentResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_hostel_infirmary_parent))) {
            hostelInfirmaryFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_hostel_gatepass_parent))) {
            hostelGatePassFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_school_attendance))) {
            attendanceSchoolFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_school_collection_report))) {
            schoolCollectionReportFragment.getCollectionReportJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_date_sheet))) {
            dateSheetFragment.getJsonDateSheetResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_date_sheet_paper))) {
            dateSheetFragment.getJsonDateSheetPaperResponse(s);
        }
        // The PDF result tags reach five different screens, each set by its own
        // student-results-ib.php constructor.
        if (tag.equals(context.getString(R.string.tag_pdf_result))) {
            resultFragment.getJsonPdfResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_pdf_result_parent))) {
            viewresultFragment.getJsonPdfResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_pdf_result_summary))) {
            studentMarksDetailsFragment.getJsonPdfResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_pdf_resultmarks_parent))) {
            viewresultmarksFragment.getJsonPdfResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_pdf_resultgrade_parent))) {
            viewresultgradeFragment.getJsonPdfResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_hostel_att))) {
            hostelAttendanceFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_hostel_att_mark))) {
            hostelAttendanceFragment.getJsonStuListResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_list_prm))) {
            prMfragment.getJsonResult(s);
        }
        if (tag.equals(context.getString(R.string.tag_list_prm_stu))) {
            prMfragment.getJsonStuResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_school_attendance_daily))) {
            dailyAttendanceFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_school_attendance_daily_stulist))) {
            detailedDailyAttendance.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_school_dailyreport_tag))) {
            dailyAttedanceReportFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_stu_msgsent))) {
            sentMessageFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_schoolcollection_fee_detail))) {
            schoolCollectionFeeDetailFragment.getschoolCollectionJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_parent_viewsyllabusreport))) {
            viewReportsFragment.getJsonReportResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_request_gate))) {
            requestGatePassFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_verify_gatepass))) {
            verifyGatePassFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_request_gate_self_submit))) {
            requestGatePassFragment.getJsonSubmitSelfResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_staff_type))) {
            requestGatePassFragment.getJsonStaffType(s);
        }
        if (tag.equals(context.getString(R.string.tag_request_gate_staff_submit))) {
            requestGatePassFragment.getJsonSubmitStaffResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_gate_studentlist))) {
            requestGatePassFragment.getstudentlist(s);
        }
        if (tag.equals(context.getString(R.string.tag_request_gate_stu_submit))) {
            requestGatePassFragment.getstudentsubmit(s);
        }
        if (tag.equals(context.getString(R.string.tag_gatepass_list))) {
            viewSelfGatePassDetails.getGatePassJsonList(s);
        }
        if (tag.equals(context.getString(R.string.tag_hostelfeedback))) {
            viewHostelFeedbackFragment.getViewHostelFeedbackJson(s);
        }
        if (tag.equals(context.getString(R.string.tag_gatepass_updatelist))) {
            updateGatePassFragment.getGatePassJsonList(s);
        }
        // position is the int stored by the nine-parameter UpdateGatePassFragment constructor.
        if (tag.equals(context.getString(R.string.tag_gatepass_updatelist_status))) {
            updateGatePassFragment.getJsonResponse(s,position);
        }
        if (tag.equals(context.getString(R.string.tag_request_childpass))) {
            requestChildGatePassFragment.getMemberJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_request_gate_child_submit))) {
            requestChildGatePassFragment.getJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_virtualclass_stulist))) {
            virtualClassesFragment.getSectionWiseJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_virtualclass_addstulist))) {
            virtualClassesFragment.getClassAddedJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_virtualclass_getstulist))) {
            virtualClassesFragment.getStudentsJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_virtualclass_markattstulist))) {
            virtualClassStulistFragment.getAttendanceJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_virtualclass_editattstulist))) {
            virtualClassesFragment.getEditAttendanceJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_virtualclass_updtattstulist))) {
            virtualClassEditAttendanceFragment.getEditAttendanceJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_virtual_editclass_student))) {
            virtualClassesFragment.getEditClassStudentsJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_virtual_editclass))) {
            virtualClassesFragment.getEditClassJsonResponse(s);
        }
        // Called through the ReadfullMessage class itself, so this branch does not read the
        // readfullMessage field.
        if (tag.equals(context.getString(R.string.tag_teacher_msgread_unread))) {
            ReadfullMessage.getReadfullmsgJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_reciever_listview))) {
            recieverListView.getRecieverlistJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_complaints_report))) {
            complaintsReportFragment.getComplaintsReportJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_complaints_view))) {
            complaintsViewFragment.getComplaintsViewJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_requisition_view))) {
            approveRequisitionRequestFragment.getJsonViewRequisition(s);
        }
        if (tag.equals(context.getString(R.string.tag_imprest_report))) {
            imprestReportFragment.ImprestReportJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_pre_result))) {
            preResult.getJsonPreResult(s);
        }
        if (tag.equals(context.getString(R.string.tag_request_stores_itemlist))) {
            requestStoreItemFragment.StoreitemListJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_request_store_item))) {
            requestStoreItemFragment.RequestStoreItemJsonResponse(s);
        }
        // Reads dashboardView, set by the two DashboardView timetable-document constructors.
        if (tag.equals(context.getString(R.string.tag_timetable_webview))) {
            dashboardView.DashboardTimetableWebviewJsonResponse(s);
        }
        // Reads techersActivity, which both its logout and timetable constructors set.
        if (tag.equals(context.getString(R.string.tag_timetable_webview_drawer))) {
            techersActivity.DashboardTimetableWebviewDrawerJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_timetable__parent_webview_drawer))) {
            parentsActivity.DashboardTimetableWebviewDrawerJsonResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_forgot_passwd))) {
            forgotPassword.getJsonresponseForgotpassword(s);
        }
        if (tag.equals(context.getString(R.string.tag_forgot_passwd_otp))) {
            forgotPwdOtp.getJsonresponseForgotpwdOtp(s);
        }

        if (tag.equals(context.getString(R.string.tag_bus_attendance))) {
            busAttendanceFragment.getBusAttendanceList(s);
        }
        // Both bus detail tags call the same method, so a fresh list and an updated list are
        // handled alike.
        if (tag.equals(context.getString(R.string.tag_bus_attendance_studentdeatil))) {
            viewBusAttendanceStudentListActivity.getViewBusAttendanceStudentDetailList(s);
        }
        if (tag.equals(context.getString(R.string.tag_updated_bus_attendance_studentdeatil))) {
            viewBusAttendanceStudentListActivity.getViewBusAttendanceStudentDetailList(s);
        }
        if (tag.equals(context.getString(R.string.tag_mark_bus_attendance))) {
            viewBusAttendanceStudentListActivity.getUpdateStudentBusAttendance(s);
        }
        if(tag.equals(context.getString(R.string.tag_view_bus_attendance_studentdeatil))){
            studentViewBusAttendanceActivity.getViewStudentBusAttendance(s);
        }
        if(tag.equals(context.getString(R.string.tag_schooladmin_newadmission_pendingfees))) {
            newAdmissionPendingFeeFragment.getNewAdmissionPendingFeeDetail(s);
        }

        if(tag.equals(context.getString(R.string.tag_student_strength_comparison_schooldetail))) {
            studentStrengthComparison.getStrengthComparisonSchoolsNames(s);
        }
        // Reads addInquiryFragment, set only by the inquiry insert constructor.
        if(tag.equals(context.getString(R.string.tag_addinquiry))) {
            addInquiryFragment.getInquiryAddedResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_view_inquiry))) {
            viewInquiryFragment.getViewInquiryListResponse(s);
        }
        // The action chosen in the SelfAttendanceFragment constructor does not affect routing;
        // only the tag, tag_staff_selfattendance or tag_staff_selfattendance_listing, does.
        if (tag.equals(context.getString(R.string.tag_staff_selfattendance))) {
            selfAttendanceFragment.getSelfAttendanceResponse(s);
        }
        if (tag.equals(context.getString(R.string.tag_staff_selfattendance_listing))) {
            selfAttendanceFragment.getSelfAttendanceListingResponse(s);
        }
    }

}
