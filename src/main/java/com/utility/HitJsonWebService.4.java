package com.utility;
import android.content.Context;
import android.os.AsyncTask;
import com.valralix.RegisterActivity;
import com.valralix.SplashActivity;
import com.valralix.parents.FeeDetailFragment;
import com.valralix.parents.ViewTransportDetailsFragment;
import com.valralix.schoolAdmin.SchoolAdminActivity;
import com.valralix.schoolAdmin.StudentSummaryFragment;
import com.valralix.schoolAdmin.TeacherInfo;
import com.valralix.schoolAdmin.UpdateSchoolDetailFragment;
import com.valralix.student.ChangePasswordfragment;
import com.valralix.teacher.ChequeStatusFragment;
import com.valralix.teacher.FeeReciptFragment;
import com.valralix.teacher.SearchStudentInfoFragment;
import com.valralix.teacher.TotalStudentFragment;
import com.valralix.teacher.TransportReciptFragment;
import com.valralix.teacher.ViewAttandanceByDate;
import com.valralix.teacher.ViewAttandanceByMonth;
import com.valralix.teacher.ViewTransportFragment;
import java.util.ArrayList;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Holds one form-POST request for one screen. Each constructor sets context, tag, url and the
 * name/value list, and keeps a reference only to the screen passed in, so the fields for every
 * other screen stay null. Overloads differ only by screen type and the number of String arguments,
 * so a new constructor with the same screen type and count will not compile.
 */
public class HitJsonWebService extends AsyncTask<String, Void, String> {
	
	Context context;

	List<NameValuePair> nameValuePairs;
	RegisterActivity registerActivity;
	FeeDetailFragment  feeDetailFragment;
	String tag;
	String url;
	ViewTransportDetailsFragment viewTransportDetailsFragment;
	String parentStudentId;
	FeeReciptFragment feeReciptFragment;
	TransportReciptFragment transportReciptFragment;
	SplashActivity splashActivity; 
	/**
	 * Transport fee payment without bank or cheque fields. The type argument is sent as amountType
	 * and ubid as uId.
	 */
	public HitJsonWebService(TransportReciptFragment transportReciptFragment,
			String tag, String schoolId, String classId, String sectionId,
			String studentId, String slotId, String dueDate,
			String depositDate, String amount, String type, String userId,
			String usertype, String ubid, String discount) {
		// getActivity() returns null while a fragment is not attached, so every fragment-based
		// constructor must run while its fragment is attached, or context ends up null.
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
	 * Cheque variant of the payment above. It posts to the same endpoint with the same fields,
	 * plus bank name, branch, cheque number and cheque date placed between amountType and amount.
	 * It is told apart from the other overload only by its nineteen String arguments against
	 * fifteen.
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

	public HitJsonWebService(
			ViewTransportDetailsFragment viewTransportDetailsFragment, String tag,
			String studentId) {
		this.context = viewTransportDetailsFragment.getActivity();
		this.viewTransportDetailsFragment = viewTransportDetailsFragment;
		this.tag = tag;
		// The student id is kept on the task as well as being sent as studentid.
		this.parentStudentId = studentId;
		url = SingleTon.HttpLink() + "/TransportfeeReport.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		// The school id is read from the session rather than passed in, so the session must
		// already hold it when this task is built. The change-password, cheque-status update,
		// attendance-student-search and student-summary search requests depend on it the same way.
		String schoolidTemp = SingleTon.getSchoolIdSession();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolidTemp));
		nameValuePairs.add(new BasicNameValuePair("studentid", studentId));
	}

	ChangePasswordfragment changePasswordfragment;
	String loginid;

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
		// The third argument is sent as user_type and loginid as user_id, so callers must pass
		// them in that order.
		nameValuePairs.add(new BasicNameValuePair("user_type", userID));
		nameValuePairs.add(new BasicNameValuePair("user_id", loginid));
		nameValuePairs.add(new BasicNameValuePair("opassword", oldPassword));
		nameValuePairs.add(new BasicNameValuePair("npassword", newPassword));

	}

	public HitJsonWebService(FeeDetailFragment feeDetailFragment, String tag,
			String schoolid, String stdntid, String classid, String groupId,
			String feeSlot) {
		this.context = feeDetailFragment.getActivity();
		this.feeDetailFragment = feeDetailFragment;
		this.tag = tag;
		url = SingleTon.HttpLink()+"/feetypeView.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		// This endpoint has its own path and still expects a "method" pair.
		nameValuePairs.add(new BasicNameValuePair("method", "feetypeView"));
		nameValuePairs.add(new BasicNameValuePair("studentid", stdntid));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("feeslotid", feeSlot));
		nameValuePairs.add(new BasicNameValuePair("classid", classid));
		nameValuePairs.add(new BasicNameValuePair("groupid", groupId));
		System.out.println("name value " + nameValuePairs);

	}

	/**
	 * Both ChequeStatusFragment overloads post to feeBankdetail.php and differ by the "method"
	 * pair: "detail" here, "status" in the next one. This one takes the school id as an argument
	 * under school_id, while the next reads it from the session under schoolid.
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
	
	ChequeStatusFragment chequeStatusFragment;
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
		// recidptId is sent under the key bankid.
		nameValuePairs.add(new BasicNameValuePair("bankid", recidptId));
		nameValuePairs.add(new BasicNameValuePair("status", status));
	}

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

	SearchStudentInfoFragment searchstudentinfo;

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

	private TotalStudentFragment totalStudentFragment;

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

	ViewAttandanceByDate viewAttandanceByDate;

	public HitJsonWebService(ViewAttandanceByDate viewAttandanceByDate,
			String tag, String class_id, String section) {
		this.context = viewAttandanceByDate.getActivity();
		this.viewAttandanceByDate = viewAttandanceByDate;
		this.tag = tag;
		// The bare HttpLinkphp() base takes no path, and the "method" pair selects the action. The
		// same searchStudents request is also built for the monthly attendance and student summary
		// screens.
		url = SingleTon.HttpLinkphp();
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method", "searchStudents"));
		nameValuePairs.add(new BasicNameValuePair("classid", class_id));
		nameValuePairs.add(new BasicNameValuePair("sectionid", section));
		String schoolId = SingleTon.getSchoolIdSession();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolId));
	}

	/**
	 * Told apart from the four-argument overload only by taking seven arguments. sectnSpin is sent
	 * as group_id and studentSpinner as studentid.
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

	ViewAttandanceByMonth viewAttandanceByMonth;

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
	 * Unlike the other monthly overload, the school id comes from the argument here, under the key
	 * schoolId. Spinnertext is sent as "student".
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
		// Key spelling and casing differ between endpoints (schoolId, schoolid, school_id), so
		// each key must match what its own endpoint reads.
		nameValuePairs.add(new BasicNameValuePair("schoolId", schoolId));
	}

	SchoolAdminActivity schoolAdminActivity;

	/**
	 * The second argument is the request tag.
	 */
	public HitJsonWebService(SchoolAdminActivity schoolAdminActivity,
			String string, String deviceID, String logintext) {
		this.context = schoolAdminActivity;
		this.schoolAdminActivity = schoolAdminActivity;
		this.tag = string;
		url = SingleTon.HttpLinkphp();
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method", "logout"));
		// deviceID is sent under "user" and logintext under "device_id". The server gets whatever
		// the caller put in each position.
		nameValuePairs.add(new BasicNameValuePair("user", deviceID));
		nameValuePairs.add(new BasicNameValuePair("device_id", logintext));

	}

	TeacherInfo teacherInfo;

	public HitJsonWebService(TeacherInfo teacherInfo, String tag,
			String schoolid, String liveId) {
		this.context = teacherInfo.getActivity();
		this.teacherInfo = teacherInfo;
		this.tag = tag;
		url = SingleTon.HttpLink()
				+ "/schoolTeacher.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		// liveId is sent under the key "type".
		nameValuePairs.add(new BasicNameValuePair("type", liveId));
	}

	UpdateSchoolDetailFragment updateSchoolDetailFragment;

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
		// Longitude goes out under the key "long".
		nameValuePairs.add(new BasicNameValuePair("long", lon));

	
	}

	StudentSummaryFragment studentSummaryFragment;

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
	 * The school id comes from the SchoolId argument here, while the overload above reads it from
	 * the session.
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
	ViewTransportFragment viewTransportFragment;

	/**
	 * This overload and the FeeReciptFragment one take the same argument list, so only the screen
	 * type decides between dblisttransport.php and dblistfee.php. The id argument is sent as
	 * teacherid.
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
}
