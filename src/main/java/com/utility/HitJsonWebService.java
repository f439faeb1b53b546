package com.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.valralix.CalendarViewFragment;
import com.valralix.CalenderFragment;
import com.valralix.DashboardView;
import com.valralix.ForgotPassword;
import com.valralix.ForgotPwdOtp;
import com.valralix.NotifcationActvity;
import com.valralix.PhotogalleryFragment;
import com.valralix.QuestionBankFragment;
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
import java.util.ArrayList;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Each constructor stores one calling screen, a tag, a target url and the POST pairs. Only the
 * screen field for that constructor is set, and every other screen reference stays null. Code that
 * uses these fields must check the one that matches the constructor that was called.
 */
public class HitJsonWebService extends AsyncTask<String, Void, String> {

	Context context;

	String url, tag, uid;
	List<NameValuePair> nameValuePairs;

	ProgressDialog dialog;

	MarkAttendanceAdapter markAttendanceAdapter;

	CalenderFragment calenderFragment;

	CalendarViewFragment calendarViewFragment;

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

	ViewNoticeFragment viewNoticeFragment;
	HostelGatePassFragment hostelGatePassFragment;
	HostelInfirmaryFragment hostelInfirmaryFragment;
	ParentProfileActivity parentProfileActivity;
	ParentsActivity parentsActivity;
	PostmessageFragment postmessageFragment2;
	PreResult preResult;
	ViewFeeReportsFragment viewFeeReportsFragment;
	ViewHostelFeedbackFragment viewHostelFeedbackFragment;
	ViewLedgerFragment viewLedgerFragment;
	ViewReportsFragment viewReportsFragment;
	ViewTransportDetailsFragment viewTransportDetailsFragment;

	RequestChildGatePassFragment requestChildGatePassFragment;
	ImprestDetailFragment imprest_mng_Fragment;
	RequestStoreItemFragment requestStoreItemFragment;

	String loginid, admintag;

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

	int position;
	String transport_slotid, transport_classid, transport_sectionid;

	SearchStudentInfoFragment searchstudentinfo;

	public HitJsonWebService(SigninActivity activity, String channel,
			String username, String password, String device, String deviceId) {
		// The activity is stored both as the generic context and as the typed sign-in reference.
		// The first is for Android calls and the second is for calls back into the sign-in screen.
		this.context = activity;
		this.signinActivity = activity;
		this.tag = channel;
		this.url = SingleTon.HttpLinkphp();

		// Building post parameters
		// key and value pair
		nameValuePairs = new ArrayList<NameValuePair>(3);

		// Login goes to the bare HttpLinkphp() address and picks the action through the "method"
		// pair. The other requests instead add a script path to HttpLink().
		nameValuePairs.add(new BasicNameValuePair("method", "login"));
		nameValuePairs.add(new BasicNameValuePair("username", username));
		nameValuePairs.add(new BasicNameValuePair("password", password));
		nameValuePairs.add(new BasicNameValuePair("device", device));
		nameValuePairs.add(new BasicNameValuePair("device_id", deviceId));

	}

	/**
	 * This sends the same login request as the sign-in constructor, with the same five keys. It
	 * differs only in which activity is kept as context and caller.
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

	public HitJsonWebService(HomeworkFragment homeworkFragment, String channel,
			String fromdate, String todate, String classid, String groupid,
			int i) {

		// getActivity() returns null when the fragment is not attached. Build this task only while
		// the fragment is on screen, or context will be null.
		this.context = homeworkFragment.getActivity();

		this.tag = channel;
		this.homeworkFragment = homeworkFragment;

		this.url = SingleTon.HttpLink() + "/homeWork.php";

		nameValuePairs = new ArrayList<NameValuePair>(3);
		// The school id comes from the login session, not from the caller. A caller therefore
		// cannot ask for another school's homework.
		String schoolIdSession = SingleTon.getSchoolIdSession();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolIdSession));
		nameValuePairs.add(new BasicNameValuePair("classid", classid));
		nameValuePairs.add(new BasicNameValuePair("groupid", groupid));

		// fromdate must not be null, or equals() throws. An empty string means no date filter, and
		// only the paging offset is sent.
		if (fromdate.equals("")) {

			// The offset is sent as decimal text. For example, i = 20 becomes "20".
			nameValuePairs.add(new BasicNameValuePair("start", i + ""));

		} else {

			// When a from date is given, the to date is sent as passed, with no check. "start" is
			// sent in both branches, so paging also works on filtered results.
			nameValuePairs.add(new BasicNameValuePair("fromdate", fromdate));
			nameValuePairs.add(new BasicNameValuePair("todate", todate));
			nameValuePairs.add(new BasicNameValuePair("start", i + ""));

		}

	}

	HomeworkFragment homeworkFragment;
	NoticeFragment noticeFragment;

	/**
	 * This constructor takes its context directly instead of reading it from the screen. The
	 * school id also comes from the caller here, not from the session.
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

		// These keys are camelCase ("schoolId", "groupId"), unlike the lowercase keys used by the
		// other scripts. They must match what recepients.php reads.
		nameValuePairs.add(new BasicNameValuePair("schoolId", schoolId));
		nameValuePairs.add(new BasicNameValuePair("groupId", groupId));
		// start is passed through as a string, already formatted by the caller.
		nameValuePairs.add(new BasicNameValuePair("start", start));

	}

	AttendenceFragment attendenceFragment;
	FeeDetailFragment feeDetailFragment;

	public HitJsonWebService(AttendenceFragment attendenceFragment,
			String channel, String fromdate, String todate, String studentId,
			int i) {

		// This is null if the fragment is detached, the same as in the homework constructor.
		this.context = attendenceFragment.getActivity();

		this.tag = channel;
		this.attendenceFragment = attendenceFragment;

		this.url = SingleTon.HttpLink() + "/viewAttendance.php";

		nameValuePairs = new ArrayList<NameValuePair>(4);

		String schoolIdSession = SingleTon.getSchoolIdSession();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolIdSession));
		nameValuePairs.add(new BasicNameValuePair("studentid", studentId));
		// fromdate must be non-null. Empty means paging only, the same rule as for homework.
		if (fromdate.equals("")) {

			nameValuePairs.add(new BasicNameValuePair("start", i + ""));

		} else {

			// This script expects underscored date keys ("from_date", "to_date"). Homework and
			// notices use "fromdate" and "todate", so these names cannot be shared.
			nameValuePairs.add(new BasicNameValuePair("from_date", fromdate));
			nameValuePairs.add(new BasicNameValuePair("to_date", todate));
			nameValuePairs.add(new BasicNameValuePair("start", i + ""));

		}
	}

	// student module

	public HitJsonWebService(NoticeFragment noticeFragment, String channel,
			String schoolid, String studentId, String type, String fromdate,
			String todate, int i) {
		// The notice request uses the schoolid argument, not the session school id. The student id
		// is sent under the key "id", not "studentid".
		this.context = noticeFragment.getActivity();

		this.tag = channel;
		this.noticeFragment = noticeFragment;

		this.url = SingleTon.HttpLink() + "/stuNotice.php";

		nameValuePairs = new ArrayList<NameValuePair>(4);
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("id", studentId));
		nameValuePairs.add(new BasicNameValuePair("type", "STU"));

		// Empty fromdate sends only the offset, and fromdate must not be null. Otherwise both
		// dates and the offset are sent.
		if (fromdate.equals("")) {
			nameValuePairs.add(new BasicNameValuePair("start", i + ""));

		} else {
			nameValuePairs.add(new BasicNameValuePair("fromdate", fromdate));
			nameValuePairs.add(new BasicNameValuePair("todate", todate));
			nameValuePairs.add(new BasicNameValuePair("start", i + ""));

		}

	}

	ResultFragment resultFragment;

	public HitJsonWebService(ResultFragment resultFragment, String channel,
			String studentId, String fromdate, String todate) {
		this.context = resultFragment.getActivity();

		this.tag = channel;
		this.resultFragment = resultFragment;

		// The student results, the parent marks view and the parent grade view all post to the
		// same script with the same four keys. Only the school id source differs.
		this.url = SingleTon.HttpLink() + "/stuResultandroid.php";

		// Building post parameters
		// key and value pair
		nameValuePairs = new ArrayList<NameValuePair>();
		// The student module takes the school from the login session.
		String schoolIdSession = SingleTon.getSchoolIdSession();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolIdSession));
		nameValuePairs.add(new BasicNameValuePair("studentid", studentId));
		// Both dates are always sent, even when empty. There is no "start" pair, so this request
		// is not paged.
		nameValuePairs.add(new BasicNameValuePair("fromdate", fromdate));
		nameValuePairs.add(new BasicNameValuePair("todate", todate));

	}

	public HitJsonWebService(ViewresultmarksFragment viewresultmarksFragment,
			String channel, String studentId, String fromdate, String todate) {
		// This is null if the fragment is detached when the task is built.
		this.context = viewresultmarksFragment.getActivity();

		this.tag = channel;
		this.viewresultmarksFragment = viewresultmarksFragment;

		this.url = SingleTon.HttpLink() + "/stuResultandroid.php";

		nameValuePairs = new ArrayList<NameValuePair>(4);
		// The parent module uses the school id selected in ParentSingleTon instead of the session
		// value. That selection must be made before this runs, or this value may not match the
		// studentId.
		String selectedSchoolid = ParentSingleTon.getSelectedSchoolid();
		nameValuePairs.add(new BasicNameValuePair("schoolid", selectedSchoolid));
		nameValuePairs.add(new BasicNameValuePair("studentid", studentId));
		nameValuePairs.add(new BasicNameValuePair("fromdate", fromdate));
		nameValuePairs.add(new BasicNameValuePair("todate", todate));

	}

	public HitJsonWebService(ViewresultgradeFragment viewresultgradeFragment,
			String channel, String studentId, String fromdate, String todate) {
		// This is null if the fragment is detached when the task is built.
		this.context = viewresultgradeFragment.getActivity();

		this.tag = channel;
		this.viewresultgradeFragment = viewresultgradeFragment;

		this.url = SingleTon.HttpLink() + "/stuResultandroid.php";

		nameValuePairs = new ArrayList<NameValuePair>(4);
		// This uses the same selected-school source as the marks view, so both views always query
		// the same school for a given selection.
		String selectedSchoolid = ParentSingleTon.getSelectedSchoolid();
		nameValuePairs.add(new BasicNameValuePair("schoolid", selectedSchoolid));
		nameValuePairs.add(new BasicNameValuePair("studentid", studentId));
		nameValuePairs.add(new BasicNameValuePair("fromdate", fromdate));
		nameValuePairs.add(new BasicNameValuePair("todate", todate));

	}

}
