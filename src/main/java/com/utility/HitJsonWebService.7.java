package com.utility;

import android.content.Context;
import android.os.AsyncTask;
import com.valralix.SentMessageFragment;
import com.valralix.parents.ViewHostelFeedbackFragment;
import com.valralix.parents.ViewReportsFragment;
import com.valralix.parents.ViewresultgradeFragment;
import com.valralix.schoolAdmin.DailyAttedanceReportFragment;
import com.valralix.schoolAdmin.DailyAttendanceFragment;
import com.valralix.schoolAdmin.DetailedDailyAttendance;
import com.valralix.schoolAdmin.ShowStudentSumarry;
import com.valralix.teacher.BusAttendanceFragment;
import com.valralix.teacher.HostelAttendanceFragment;
import com.valralix.teacher.PRMFragment;
import com.valralix.teacher.RequestGatePassFragment;
import com.valralix.teacher.SelfAttendanceFragment;
import com.valralix.teacher.VerifyGatePassFragment;
import com.valralix.teacher.ViewSelfGatePassDetails;
import java.util.ArrayList;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/*
 * Each constructor stores the calling fragment and tag, picks the server URL,
 * and collects the request parameters for one web service call.
 */
public class HitJsonWebService extends AsyncTask<String, Void, String> {

	/**
	 * Taken from the fragment's getActivity(), which returns null while the fragment is detached,
	 * so build this only from an attached fragment. The Context overload sets it directly instead.
	 */
	Context context;

	/**
	 * Holds the url argument every constructor receives. It never becomes the request address and
	 * is kept only as a label.
	 */
	String tag;

	/**
	 * Every constructor overwrites this with SingleTon.HttpLink() plus a fixed script path, or
	 * with SingleTon.HttpLinkphp() alone, whatever url the caller passed.
	 */
	String url;

	/**
	 * A new list for each instance, filled in a fixed order. Every value is a string, so an int
	 * such as start is converted before it is added.
	 */
	List<NameValuePair> nameValuePairs;

	/**
	 * An instance sets at most one of the fragment fields declared in this class; the rest stay
	 * null, and the Context overload sets none.
	 */
	ViewresultgradeFragment viewresultgradeFragment;
	public HitJsonWebService(ViewresultgradeFragment viewresultgradeFragment, String url,
			String studentid, String schoolid, String resultDate, String method) {

		context = viewresultgradeFragment.getActivity();
		this.viewresultgradeFragment = viewresultgradeFragment;
		this.tag = url;

		// Same endpoint and fields as the StudentMarksDetailsFragment overload; only the stored
		// fragment differs.
		this.url = SingleTon.HttpLink() + "/student-results-ib.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("studentid", studentid));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("ResultDate", resultDate));
	}

	
	ShowStudentSumarry.StudentMarksDetailsFragment studentMarksDetailsFragment;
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
	
	HostelAttendanceFragment hostelAttendanceFragment;
	public HitJsonWebService(HostelAttendanceFragment hostelAttendanceFragment, String url, String school_id) {

		context = hostelAttendanceFragment.getActivity();
		this.hostelAttendanceFragment = hostelAttendanceFragment;
		this.tag = url;

		this.url = SingleTon.HttpLink() + "/hostelBlockFloorListing.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("school_id", school_id));
	}
	
	/**
	 * Seven Strings, counting url, select this attendance request. The three-argument overload
	 * above goes to the block and floor listing instead.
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
	
	PRMFragment prMfragment;
	public HitJsonWebService(PRMFragment prMfragment, String url,
			String search_name, String schoolid, String start) {

		context = prMfragment.getActivity();
		this.prMfragment = prMfragment;
		this.tag = url;

		this.url = SingleTon.HttpLink() + "/school-visitors.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		// The search_name argument is sent under the key "action".
		nameValuePairs.add(new BasicNameValuePair("action", search_name));
		nameValuePairs.add(new BasicNameValuePair("start", start));
	}
	
	  /**
	   * The only difference between this overload and the visitor search above is the count of
	   * Strings after url: two here, three there.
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
	
	DailyAttendanceFragment dailyAttendanceFragment;
	public HitJsonWebService(DailyAttendanceFragment dailyAttendanceFragment, String url,
			String schoolid, String date) {

		context = dailyAttendanceFragment.getActivity();
		this.dailyAttendanceFragment = dailyAttendanceFragment;
		this.tag = url;

		// This uses the same script as the DetailedDailyAttendance overload. Apart from that one's
		// extra class and group fields, the method value classData versus studentData is the only
		// difference between the two requests.
		this.url = SingleTon.HttpLink() + "/daily-attendance-report.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method",  "classData"));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("date", date));
	}
	DetailedDailyAttendance detailedDailyAttendance;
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
	DailyAttedanceReportFragment dailyAttedanceReportFragment;
	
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
	ViewReportsFragment viewReportsFragment;
	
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
	SentMessageFragment sentMessageFragment;
	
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
		// start is an int and is sent as its decimal text; for example, 20 becomes "20".
		nameValuePairs.add(new BasicNameValuePair("start", String.valueOf(start)));
		nameValuePairs.add(new BasicNameValuePair("user_relation",  userRelation));
	}

	RequestGatePassFragment requestGatePassFragment;
	
	/**
	 * RequestGatePassFragment has six overloads that differ only in how many String arguments
	 * follow the fragment, counting url: 2 here, 3 for the teacher list, 4 for the student search,
	 * then 18, 19 and 17 for raising passes. Adding or dropping an argument can quietly select
	 * another overload and so another endpoint.
	 */
	public HitJsonWebService(RequestGatePassFragment requestGatePassFragment, String url,
			String schoolId) {
		context = requestGatePassFragment.getActivity();
		this.requestGatePassFragment = requestGatePassFragment;
		this.tag = url;
		this.url = SingleTon.HttpLink() + "/school-gate-pass.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolId));
		// This shares its script with the raise-pass requests, so the fixed "members" type is the
		// only value separating this request from them.
		nameValuePairs.add(new BasicNameValuePair("type",  "members"));
		
	}

	VerifyGatePassFragment verifyGatePassFragment;
	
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
	 * No fragment is stored here. This overload shares the verify-gate-pass script with the one
	 * above, and the two are separated by their first parameter type and their nine versus five
	 * Strings after the context.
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
		// type is fixed to "raiseGatePass" here and in the 17-argument overload, while the
		// 19-argument overload takes type from the caller. This overload alone sends both the
		// check-in fields and staff_pass_type, and it sends the caller's id under "userId".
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
	
	
	
	
	public HitJsonWebService(RequestGatePassFragment requestGatePassFragment, String url,String type, String passType, String schoolId,String staffId,
			String requestTo, String taveraNo, String busNo, String passDescription, String checkOutTime, String checkOutDate,
			String addedBy, String addedType, String checkInDate, String checkInTime, String personalVehicle, 
			 String staffPassType, String userType, String sms) {
		context = requestGatePassFragment.getActivity();
		this.requestGatePassFragment = requestGatePassFragment;
		this.tag = url;
		this.url = SingleTon.HttpLink() + "/school-gate-pass.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		// type comes from the caller, and the staff id goes under "staff_id" rather than "userId".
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
	   * Like the PRMFragment student search, this goes to the bare HttpLinkphp() address, and the
	   * school id comes from the session rather than from the caller.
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
			// Sends class, group and student where the 18-argument overload sends the check-in
			// fields and staff_pass_type.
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
	  
	  ViewSelfGatePassDetails viewSelfGatePassDetails;
		public HitJsonWebService(ViewSelfGatePassDetails viewSelfGatePassDetails, String url,
			 String type, String schoolid, String id, String userType) {
			context = viewSelfGatePassDetails.getActivity();
			this.viewSelfGatePassDetails = viewSelfGatePassDetails;
			this.tag = url;
			this.url = SingleTon.HttpLink() + "/school-gate-pass.php";
			// userType must not be null, because equals is called on it. Only the exact,
			// case-sensitive "T" takes the teacher branch. Both branches send type and schoolid;
			// only the key used for id changes.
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
		
		SelfAttendanceFragment selfAttendanceFragment;
		
		public HitJsonWebService(SelfAttendanceFragment selfAttendanceFragment, String url,  
	    		String action, String schoolid, String teacherId, String atdDate) {
			context = selfAttendanceFragment.getActivity();
			this.selfAttendanceFragment = selfAttendanceFragment;
			this.tag = url;
			this.url = SingleTon.HttpLink() + "/staff-self-attendance.php";
			nameValuePairs = new ArrayList<NameValuePair>();
			// action must not be null. Any value other than exactly "MarkAttendance", including a
			// different case, falls through to "AtdListing".
			if(action.equals("MarkAttendance")){
				nameValuePairs.add(new BasicNameValuePair("action",  "MarkAttendance"));
			}else{
				nameValuePairs.add(new BasicNameValuePair("action",  "AtdListing"));		
			}
			nameValuePairs.add(new BasicNameValuePair("school_id", schoolid));
			nameValuePairs.add(new BasicNameValuePair("teacher_id", teacherId));
			nameValuePairs.add(new BasicNameValuePair("atd_date", atdDate));
	    	
	    	
		}
	  
	  ViewHostelFeedbackFragment viewHostelFeedbackFragment;
	  public HitJsonWebService(ViewHostelFeedbackFragment viewHostelFeedbackFragment, String url,   String schoolid,String studentId) {
			context = viewHostelFeedbackFragment.getActivity();
			this.viewHostelFeedbackFragment = viewHostelFeedbackFragment;
			this.tag = url;
			this.url = SingleTon.HttpLink() + "/view-hostel-feedback.php";
			nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
			nameValuePairs.add(new BasicNameValuePair("studentid", studentId));
		}
	  
	  BusAttendanceFragment busAttendanceFragment;
	    public HitJsonWebService(BusAttendanceFragment busAttendanceFragment, String url, String method,  String schoolid) {
			context = busAttendanceFragment.getActivity();
			this.busAttendanceFragment = busAttendanceFragment;
			this.tag = url;
			this.url = SingleTon.HttpLink() + "/transportservices.php";
			nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("method", method));
			nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
			
		}
}
