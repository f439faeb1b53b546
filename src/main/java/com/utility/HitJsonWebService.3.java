package com.utility;
import android.content.Context;
import android.os.AsyncTask;
import com.valralix.CalenderFragment;
import com.valralix.PhotogalleryFragment;
import com.valralix.parents.ParentSingleTon;
import com.valralix.parents.ParentsActivity;
import com.valralix.parents.PostmessageFragment;
import com.valralix.parents.ViewFeeReportsFragment;
import com.valralix.parents.ViewLedgerFragment;
import com.valralix.parents.ViewNoticeFragment;
import com.valralix.schoolgroupadmin.FeeSummaryFragment;
import com.valralix.schoolgroupadmin.FullDetailFragment;
import com.valralix.schoolgroupadmin.GroupAdminActivity;
import com.valralix.schoolgroupadmin.ResultSummaryFragment;
import com.valralix.schoolgroupadmin.ViewSchoolWiseReport;
import com.valralix.student.StudentActivity;
import com.valralix.teacher.FeeReciptFragment;
import com.valralix.teacher.ImprestReportFragment;
import com.valralix.teacher.MarkAttendenceFragment;
import com.valralix.teacher.MarkAttendenceStuListFragment;
import com.valralix.teacher.RequestStoreItemFragment;
import com.valralix.teacher.TeacherReciptFragment;
import com.valralix.teacher.TechersActivity;
import com.valralix.teacher.ViewTransportFragment;
import com.valralix.teacher.ViewmessageFragment;
import java.util.ArrayList;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * AsyncTask that sends requests to the school server. Each constructor is tied
 * to one screen and fills in the URL and the request parameters for its call.
 */
public class HitJsonWebService extends AsyncTask<String, Void, String> {

	/**
	 * An AsyncTask instance can be executed only once, so each request needs a new object built by
	 * one of these constructors. Each constructor sets only the screen reference that matches it,
	 * and every other screen field stays null.
	 */
	String url;
	/**
	 * Every constructor sets tag. Only the three SchoolfeeReport constructors set admintag, so it
	 * is null for all other requests.
	 */
	String tag, admintag;
	PostmessageFragment postmessageFragment2;
	ViewLedgerFragment viewLedgerFragment;
	MarkAttendenceFragment markAttendenceFragment;
	Context context;
	ViewmessageFragment viewmessageFragment;
	MarkAttendenceStuListFragment markAttendenceStuListFragment;
	ViewTransportFragment viewTransportFragment;

	PhotogalleryFragment photogalleryFragment;
	ImprestReportFragment imprestReportFragment;
	ParentsActivity parentsActivity;
	StudentActivity studentActivity;
	GroupAdminActivity groupAdminActivity;
	TechersActivity techersActivity;
	ViewNoticeFragment viewNoticeFragment;
	ViewFeeReportsFragment viewFeeReportsFragment;
	FeeReciptFragment feeReciptFragment;
	TeacherReciptFragment teacherReciptFragment;
	FeeSummaryFragment feeSummaryFragment;
	FullDetailFragment fullDetailFragment;
	ResultSummaryFragment resultSummaryFragment;
	CalenderFragment calenderFragment;
	ViewSchoolWiseReport viewSchoolWiseReport;
	RequestStoreItemFragment requestStoreItemFragment;

	/**
	 * Pairs are added in the order each constructor lists them.
	 */
	List<NameValuePair> nameValuePairs;

	
	public HitJsonWebService(PostmessageFragment postmessageFragment,
			String tag, String schoolid, String sendtoid, String sendtotype,
			String sendbyid, String sendbytype, String notice) {
		// getActivity() returns null while the fragment is not attached. Build the task while the
		// fragment is attached, or context ends up null.
		this.context = postmessageFragment.getActivity();
		this.tag = tag;
		this.postmessageFragment2 = postmessageFragment;
		// Requests to the HttpLinkphp() address name their action in the "method" pair. Requests
		// to per-script URLs mostly do not.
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

	public HitJsonWebService(
			MarkAttendenceStuListFragment markAttendenceStuListFragment,
			String tag, String schoolid, String classid, String sectionid,
			String studentid, String teacherid, String subjectid, String mark,
			String mail, String atd_date, String type, String sms) {
		this.context = markAttendenceStuListFragment.getActivity();
		this.tag = tag;
		this.markAttendenceStuListFragment = markAttendenceStuListFragment;
		// The signature order differs from the pair order. type is sent as "teachertype" and is
		// added after "sms". The date key here is "atd_date", while the searchAtdStudents request
		// uses "atdDate".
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
		// fromDate must not be null, because equals is called on it. An empty fromDate sends only
		// the paging offset. Otherwise the date range is sent as well, and toDate goes out without
		// any check. "start" is i as text, so i = 20 sends "20".
		if (fromDate.equals("")) {
			nameValuePairs.add(new BasicNameValuePair("start", "" + i));
		} else {
			nameValuePairs.add(new BasicNameValuePair("fromdate", fromDate));
			nameValuePairs.add(new BasicNameValuePair("todate", toDate));
			nameValuePairs.add(new BasicNameValuePair("start", "" + i));
		}
	}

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
		// The parent type is read from SingleTon when the task is built, not when it runs.
		nameValuePairs.add(new BasicNameValuePair("user_relation", SingleTon
				.getParentType()));
		// This follows the same rule as the staff notice request: an empty fromDate sends only
		// "start", and a non-null fromDate is required.
		if (fromDate.equals("")) {
			nameValuePairs.add(new BasicNameValuePair("start", "" + i));
		} else {
			nameValuePairs.add(new BasicNameValuePair("fromdate", fromDate));
			nameValuePairs.add(new BasicNameValuePair("todate", toDate));
			nameValuePairs.add(new BasicNameValuePair("start", "" + i));
		}
	}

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
	 * Unlike most constructors here, schoolid comes before tag. Both are Strings, so swapping them
	 * still compiles. This request sends the key "school_id", with an underscore.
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
	 * This takes the same (schoolid, tag) order as the imprest constructor, but it sends the key
	 * "schoolid" without an underscore.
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

	public HitJsonWebService(TechersActivity techersActivity, String tag,
			String user, String device_id) {
		// In the logout constructors, the activity itself serves as the context.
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

	public HitJsonWebService(
			com.valralix.parents.ViewFeeReportsFragment viewFeeReportsFragment,
			String tag, String studentid, String schoolid) {
		this.context = viewFeeReportsFragment.getActivity();
		this.viewFeeReportsFragment = viewFeeReportsFragment;
		this.tag = tag;
		url = SingleTon.HttpLinkphp();
		nameValuePairs = new ArrayList<NameValuePair>();
		// "schoolid" is added before "method" here, so it comes first in the pair list.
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
		// The school comes from ParentSingleTon's current selection, not from a parameter. It is
		// whichever school is selected when the task is built.
		String schoolid = ParentSingleTon.getSelectedSchoolid();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("method", "ledgerReport"));
		nameValuePairs.add(new BasicNameValuePair("studentid", studentid));

	}

	public HitJsonWebService(
			com.valralix.teacher.FeeReciptFragment feeReciptFragment,
			String tag, String classid, String sectionid, String slotid) {
		this.context = feeReciptFragment.getActivity();
		this.feeReciptFragment = feeReciptFragment;
		this.tag = tag;
		url = SingleTon.HttpLink() + "/FeePendingData.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		// As in the ledger request, the school is read from ParentSingleTon rather than passed in.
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
		// All fourteen values are Strings, so an argument in the wrong place still compiles. The
		// mode argument goes out as "amountType", and the deposit date goes out under the key
		// "depositeDate".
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
		nameValuePairs.add(new BasicNameValuePair("userType", userType));
		nameValuePairs.add(new BasicNameValuePair("uId", uid));
		nameValuePairs.add(new BasicNameValuePair("discount", discount));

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
		// Java picks this overload by its argument count. Here userType and uid come after the
		// bank fields, not straight after loginid as in the shorter form. transaction_no is sent
		// as "chequeNo" and instrument_date as "chequeDate".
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

	public HitJsonWebService(FeeSummaryFragment feeSummaryFragment, String tag,
			String schGroupId, String fromDate, String toDate) {
		this.context = feeSummaryFragment.getActivity();
		this.feeSummaryFragment = feeSummaryFragment;
		this.tag = tag;
		// The three SchoolfeeReport constructors send the same URL and the same pairs. admintag
		// ("first", "second", "third") is the only value that tells them apart.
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
	 * Only the transport constructor sets these fields. Every other instance leaves them null.
	 */
	String transport_classid, transport_sectionid, transport_slotid;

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
		// The school id comes from SingleTon's session value. Class, section and slot are also
		// kept in fields on this instance, besides being sent.
		String schoolid = SingleTon.getSchoolIdSession();

		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("classid", transport_classid));
		nameValuePairs.add(new BasicNameValuePair("sectionid",
				transport_sectionid));
		nameValuePairs.add(new BasicNameValuePair("slotid", transport_slotid));

	}

}
