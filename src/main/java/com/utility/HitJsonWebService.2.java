package com.utility;
import android.content.Context;
import android.os.AsyncTask;
import com.valralix.SentMessageFragment;
import com.valralix.SplashActivity;
import com.valralix.parents.ParentSingleTon;
import com.valralix.parents.PostmessageFragment;
import com.valralix.parents.ViewNoticeFragment;
import com.valralix.parents.ViewattendenceFragment;
import com.valralix.parents.Viewhomeworkfragment;
import com.valralix.parents.ViewresultFragment;
import com.valralix.schoolAdmin.ViewmessageAdminFragment;
import com.valralix.student.ResultFragment;
import com.valralix.teacher.ApproveRequisitionRequestFragment;
import com.valralix.teacher.ComplaintsFragment;
import com.valralix.teacher.ComplaintsReportFragment;
import com.valralix.teacher.ComplaintsViewFragment;
import com.valralix.teacher.PosthomeworkFragment;
import com.valralix.teacher.RequestStoreItemFragment;
import com.valralix.teacher.ViewPreviousDataFragment;
import com.valralix.teacher.ViewmessageFragment;
import java.util.ArrayList;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

// Runs web service calls as async tasks; each constructor builds the request parameters for one screen.
public class HitJsonWebService extends AsyncTask<String, Void, String> {
	List<NameValuePair> nameValuePairs;
	Context context;
	String url;
	String tag;
	SplashActivity splashActivity;
	/**
	 * Stays 0 unless the requisition-approval constructor at 205 sets it.
	 */
	int position;
	/**
	 * Stays null unless one of the four deletion constructors sets it. The same holds for
	 * complaint and homeworkpos with their own constructors.
	 */
	Integer notice;
	Integer complaint;
	Integer homeworkpos;
	RequestStoreItemFragment requestStoreItemFragment;
	ResultFragment resultFragment;
	ApproveRequisitionRequestFragment approveRequisitionRequestFragment;
	ViewresultFragment viewresultFragment;
	Viewhomeworkfragment viewhomeworkfragment;
	com.valralix.teacher.PostmessageFragment postmessageFragment;
	PostmessageFragment postmessageFragment2;
	SentMessageFragment sentMessageFragment;
	ViewNoticeFragment viewNoticeFragment;
	ViewmessageAdminFragment viewmessageAdminFragment;
	ViewattendenceFragment viewattendenceFragment;
	PosthomeworkFragment posthomeworkFragment;
	ComplaintsFragment complaintsFragment;
	ComplaintsViewFragment complaintsViewFragment;
	ComplaintsReportFragment complaintsReportFragment;
	ViewPreviousDataFragment viewPreviousDataFragment;
	ViewmessageFragment viewmessageFragment;

	/**
	 * Sends school, user, description and remark for a new store item request.
	 */
	public HitJsonWebService(RequestStoreItemFragment fragment, String tag, String schoolid, String userId, String des, String rmks) {
		// getActivity() returns null when the fragment is not attached. Build the task only while
		// the fragment is attached, or context will be null.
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

	public HitJsonWebService(SplashActivity splashActivity, String tag, String email, String pass, String deviceid,  String usertype, String loginId) {
		this.context = splashActivity;
		this.splashActivity = splashActivity;
		this.tag = tag;
		System.out.println("usertype-->"+usertype);
		// usertype must not be null, or equals throws NullPointerException. Only
		// "schoolgroupadmin" gets its own script; every other value, including an empty one, goes
		// to the HttpLinkphp() address.
		if(usertype.equals("schoolgroupadmin")){
			url = SingleTon.HttpLink() +"/schoolGroupAdminLogin.php";
		}else {
			url = SingleTon.HttpLinkphp();
		}
		// The 3 is only an initial capacity. The list grows to hold all six pairs.
		nameValuePairs = new ArrayList<NameValuePair>(3);
		nameValuePairs.add(new BasicNameValuePair("method", "login"));
		nameValuePairs.add(new BasicNameValuePair("username", email));
		nameValuePairs.add(new BasicNameValuePair("password", pass));
		// This overload always reports "android". Use the overload at 111 to send a different
		// device value.
		nameValuePairs.add(new BasicNameValuePair("device", "android"));
		nameValuePairs.add(new BasicNameValuePair("device_id", deviceid));
		nameValuePairs.add(new BasicNameValuePair("mdemo_id", loginId));
	}

	public HitJsonWebService(SplashActivity splashActivity, String tag, String appMode) {
		this.context = splashActivity;
		this.splashActivity = splashActivity;
		this.tag = tag;

		this.url = SingleTon.HttpLink() +"/checkAppversion.php";
		nameValuePairs = new ArrayList<NameValuePair>(3);
		nameValuePairs.add(new BasicNameValuePair("software_id",appMode));
	}


	/**
	 * This differs from the overload at 81 only by the extra device argument. Swapping argument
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

	public HitJsonWebService(Viewhomeworkfragment viewhomeworkfragment, String tag, String fromDate, String toDate, String classId, String sectionId, int offset) {
		this.context = viewhomeworkfragment.getActivity();
		this.tag = tag;
		this.viewhomeworkfragment = viewhomeworkfragment;
		this.url = SingleTon.HttpLink() +"/homeWork.php";
		nameValuePairs = new ArrayList<NameValuePair>(3);
		// The school comes from the parent's current selection, not from an argument, so a school
		// must be selected before this call.
		String schoolid=ParentSingleTon.getSelectedSchoolid();

		nameValuePairs.add(new BasicNameValuePair("schoolid",schoolid));
		nameValuePairs.add(new BasicNameValuePair("classid", classId));
		nameValuePairs.add(new BasicNameValuePair("groupid", sectionId));
		// fromDate must not be null. When it is empty, only the offset is sent and toDate is
		// ignored. Otherwise the date range is sent with it. Either way offset becomes text, so 20
		// is sent as "20".
		if (fromDate.equals("")) {
			nameValuePairs.add(new BasicNameValuePair("start", offset + ""));
		} else {
			nameValuePairs.add(new BasicNameValuePair("fromdate", fromDate));
			nameValuePairs.add(new BasicNameValuePair("todate", toDate));
			nameValuePairs.add(new BasicNameValuePair("start", offset+""));
		}
	}

	/**
	 * All four values are always sent, even when a date is empty.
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
		// The URL has no script path, so the request is told apart only by its method pair.
		this.url = SingleTon.HttpLink();
		
		nameValuePairs = new ArrayList<NameValuePair>(4);
		// The school id is read from the SingleTon session here. The parent screens at 136 and 156
		// use ParentSingleTon instead.
		String schoolid = SingleTon.getSchoolIdSession();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("method", "stuNotice"));
		// The student id is the logged-in id from SingleTon, not an argument.
		nameValuePairs.add(new BasicNameValuePair("studentid", SingleTon.getloginid()));
		nameValuePairs.add(new BasicNameValuePair("date", date));
	}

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
	 * Shares its endpoint and keys with the ComplaintsViewFragment constructor at 276. A change to
	 * one likely belongs in both.
	 */
	public HitJsonWebService(ComplaintsFragment complaintsFragment, Integer complaint, String tag, String schoolid, String userId, String userType, String complaintId, String status) {
		this.context = complaintsFragment.getActivity();
		this.tag = tag;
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

	public HitJsonWebService(ApproveRequisitionRequestFragment approveRequisitionRequestFragment, Integer position, String tag, String schoolid, String userId, String remark, String rqNo, String stNo) {
		this.context = approveRequisitionRequestFragment.getActivity();
		this.tag = tag;
		// The Integer argument is unboxed into an int field here, so passing null throws
		// NullPointerException.
		this.position = position;
		this.approveRequisitionRequestFragment = approveRequisitionRequestFragment;
		this.url = SingleTon.HttpLink() +"/store-items-requestApp.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		// Keys are sent exactly as written. "userId" here and "userid" in other constructors are
		// different names, as are "school_id" and "schoolid".
		nameValuePairs.add(new BasicNameValuePair("userId", userId));
		nameValuePairs.add(new BasicNameValuePair("rmk",remark));
		nameValuePairs.add(new BasicNameValuePair("rqno",rqNo));
		nameValuePairs.add(new BasicNameValuePair("stno",stNo));
	}

	/**
	 * The deletion constructors at 219, 234, 248 and 262 post the same five keys to the same
	 * script. They differ only in which screen is kept for the result, so keep their keys in step.
	 */
	public HitJsonWebService(ViewmessageFragment viewmessageFragment, Integer noticedeletion, String tag, String schoolId, String type,String trash_by,String trash_by_type,String ids) {
		this.context = viewmessageFragment.getActivity();
		this.tag = tag;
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
	 * Same arity as the ViewNoticeFragment constructor at 164 in name only. This one takes an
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
		nameValuePairs.add(new BasicNameValuePair("trash_by", userId));
		nameValuePairs.add(new BasicNameValuePair("trash_by_type", usertype));
	}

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
	 * start is passed through as given text, so the caller formats the page offset.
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
	 * This is chosen over the update constructor at 276 purely by argument count and types. That
	 * includes having no Integer position.
	 */
	public HitJsonWebService(ComplaintsViewFragment complaintsViewFragment, String tag, String schoolid, String teachId) {
		this.context = complaintsViewFragment.getActivity();
		this.tag = tag;
		this.complaintsViewFragment =complaintsViewFragment;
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
		// Here url is the constructor parameter, which shadows the field, so this. is required.
		// The caller supplies the whole address.
		this.url = url;
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid",schoolid));
		nameValuePairs.add(new BasicNameValuePair("userId",userId));
	}

	public HitJsonWebService(ViewattendenceFragment viewattendenceFragment, String tag, String fromdate, String todate, String studentid, int offset) {
		this.context = viewattendenceFragment.getActivity();
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/viewAttendance.php";
		this.viewattendenceFragment = viewattendenceFragment;
		nameValuePairs = new ArrayList<NameValuePair>(4);
		String schoolid=ParentSingleTon.getSelectedSchoolid();
		nameValuePairs.add(new BasicNameValuePair("schoolid",schoolid));
		nameValuePairs.add(new BasicNameValuePair("studentid", studentid));
		// Follows the same rule as the homework list, but the date keys here are from_date and
		// to_date, not fromdate and todate.
		if (fromdate.equals("")) {
			nameValuePairs.add(new BasicNameValuePair("start", offset + ""));
		} else {
			nameValuePairs.add(new BasicNameValuePair("from_date", fromdate));
			nameValuePairs.add(new BasicNameValuePair("to_date", todate));
			nameValuePairs.add(new BasicNameValuePair("start", offset+""));
		}
	}

	public HitJsonWebService(PosthomeworkFragment postHomework, String tag, String schoolid, String classId, String sectionId, String teacherId, String subid, String homeWork,String date) {
		this.context = postHomework.getActivity();
		this.tag = tag;
		this.posthomeworkFragment = postHomework;
		// As at 168, the plain base link is used and postHomeWork is named only by the method
		// pair.
		this.url = SingleTon.HttpLink();
		nameValuePairs = new ArrayList<NameValuePair>();
		String schoolid2 = SingleTon.getSchoolIdSession();
		// Two schoolid pairs are sent, one from the session and one from the argument, in that
		// order.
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
	 * This has the same parameter list as the parent constructor at 371. Only the fragment's
	 * class, teacher or parents package, decides which request is built.
	 */
	public HitJsonWebService(com.valralix.teacher.PostmessageFragment postmessageFragment, String tag, String schoolid, String userid) {
		this.context = postmessageFragment.getActivity();
		this.tag = tag;
		this.postmessageFragment = postmessageFragment;
		this.url = SingleTon.HttpLinkphp();
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method", "schoolStaff"));
		nameValuePairs.add(new BasicNameValuePair("schoolid",schoolid));
		nameValuePairs.add(new BasicNameValuePair("type",userid));
	}

	/**
	 * The id is whichever student ParentSingleTon currently has selected, so it must be set before
	 * this runs.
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
	 * Distinguished from the overload at 360 only by its fifth String. The school id comes from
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
	 * With seven Strings after the fragment, this is the send overload. It is distinct from the
	 * list and search overloads by count alone.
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
}
