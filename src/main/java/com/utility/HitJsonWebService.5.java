package com.utility;
import android.content.Context;
import android.os.AsyncTask;
import com.valralix.QuestionBankFragment;
import com.valralix.SchoolCollectionFeeDetailFragment;
import com.valralix.SplashActivity;
import com.valralix.schoolAdmin.PostmessageadminFragment;
import com.valralix.schoolAdmin.ViewmessageAdminFragment;
import com.valralix.student.BookSearchFragment;
import com.valralix.student.CompleteTimetableFragment;
import com.valralix.student.LibraryFragment;
import com.valralix.student.TimetableFragment;
import com.valralix.teacher.ComplaintsReportFragment;
import com.valralix.teacher.FeeReciptFragment;
import com.valralix.teacher.MarkAttendenceFragment;
import com.valralix.teacher.PosthomeworkFragment;
import com.valralix.teacher.TeacherTimetableFragment;
import com.valralix.teacher.UpdateAttendanceStuListFragment;
import com.valralix.teacher.ViewDailyReportFragment;
import com.valralix.teacher.ViewPreviousDataFragment;
import com.valralix.teacher.ViewTransportFragment;
import java.util.ArrayList;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Background task that sends one form-encoded request per instance. Each constructor fixes the URL
 * and form fields for one screen and stores only that screen's fragment or activity. The tag is
 * kept so the result can be routed back to the caller.
 */
public class HitJsonWebService extends AsyncTask<String, Void, String> {
	String url, tag;
	List<NameValuePair> nameValuePairs;
	Context context;
	/**
	 * At most one of these caller fields is non-null per instance, namely the one its constructor
	 * sets. Code that reads them must check for null.
	 */
	MarkAttendenceFragment markAttendenceFragment;
	UpdateAttendanceStuListFragment updateAttendanceStuListFragment;
	PosthomeworkFragment posthomeworkFragment;
	ViewPreviousDataFragment viewPreviousDataFragment;
	ViewDailyReportFragment viewDailyReportFragment;
	TimetableFragment timetableFragment;
	ComplaintsReportFragment complaintsReportFragment;
	TeacherTimetableFragment teacherTimetableFragment;
	QuestionBankFragment questionBankFragment;
	CompleteTimetableFragment completeTimetableFragment;
	PostmessageadminFragment postmessageadminFragment;
	LibraryFragment libraryFragment;
	BookSearchFragment bookSearchFragment;
	FeeReciptFragment feeReciptFragment;
	SchoolCollectionFeeDetailFragment schoolCollectionFeeDetailFragment;
	ViewmessageAdminFragment viewmessageAdminFragment;
	ViewTransportFragment viewTransportFragment;
	SplashActivity splashActivity;

	public HitJsonWebService(FeeReciptFragment feeReciptFragment, String tag,
			String schoolId, String classId, String sectionId,
			String studentId, String slotId, String dueDate,
			String depositDate, String amountType, String amount, String uId,
			String discount, String userId, String bankName,
			String bankBranch, String chequeNo, String chequeDate, String userType) {

		// getActivity() is null while a fragment is detached, so build this task only while the
		// fragment is attached, or the context will be null.
		this.context = feeReciptFragment.getActivity();
		this.feeReciptFragment = feeReciptFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/paySchoolFee.php";
		nameValuePairs = new ArrayList<NameValuePair>();

		// amountType must be non-null, or equals() throws. Only "C" and "D" add fields. Any other
		// value leaves the list empty and posts no parameters.
		if (amountType.equals("C")) {
			nameValuePairs
					.add(new BasicNameValuePair("schoolId", schoolId));
			nameValuePairs.add(new BasicNameValuePair("classId", classId));
			nameValuePairs.add(new BasicNameValuePair("sectionId", sectionId));
			nameValuePairs.add(new BasicNameValuePair("studentId", studentId));
			nameValuePairs.add(new BasicNameValuePair("slotId", slotId));
			nameValuePairs.add(new BasicNameValuePair("dueDate", dueDate));
			// The key "depositeDate" is spelled this way in both branches and both fee endpoints.
			// The server reads these exact keys, so renaming one breaks the request.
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
			// The bank and cheque fields sit between userId and userType. Only "D" sends them, and
			// "C" ignores the bank and cheque arguments.
			nameValuePairs.add(new BasicNameValuePair("bankName", bankName));
			nameValuePairs.add(new BasicNameValuePair("bankBranch", bankBranch));
			nameValuePairs.add(new BasicNameValuePair("chequeNo", chequeNo));
			nameValuePairs.add(new BasicNameValuePair("chequeDate", chequeDate));
			nameValuePairs.add(new BasicNameValuePair("userType", userType));
			nameValuePairs.add(new BasicNameValuePair("uId", uId));
			nameValuePairs.add(new BasicNameValuePair("discount", discount));
		}

	}

	public HitJsonWebService(ViewTransportFragment viewTransportFragment,
			String tag, String schoolId, String classId, String sectionId,
			String studentId, String slotId, String dueDate,
			String depositDate, String amountType, String amount, String uId,
			String discount, String userId, String bankName,
			String bankBranch, String chequeNo, String chequeDate, String userType) {

		this.context = viewTransportFragment.getActivity();
		this.viewTransportFragment = viewTransportFragment;
		this.tag = tag;
		// This is the same field layout as the school fee constructor above, sent to the transport
		// fee endpoint instead. Changes to one usually need the same change in the other.
		this.url = SingleTon.HttpLink() + "/payTransportFee.php";
		nameValuePairs = new ArrayList<NameValuePair>();

		// The same rule applies here: a null amountType throws, and any type other than "C" or "D"
		// sends an empty form.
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

	public HitJsonWebService(PostmessageadminFragment postmessageadminFragment,
			String tag, String schoolId, String type) {
		this.context = postmessageadminFragment.getActivity();
		this.tag = tag;
		this.postmessageadminFragment = postmessageadminFragment;
		// Both PostmessageadminFragment constructors post to the same HttpLinkphp() URL. The
		// "method" field tells the server which query to run, here "schoolStaff".
		this.url = SingleTon.HttpLinkphp();
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("method", "schoolStaff"));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolId));
		nameValuePairs.add(new BasicNameValuePair("type", type));
	}

	/**
	 * The five-argument overload is chosen over the four-argument one by argument count alone, so
	 * reordering either parameter list changes which request is built.
	 */
	public HitJsonWebService(PostmessageadminFragment postmessageadminFragment,
			String tag, String classId, String sectionId, String schoolName) {
		this.context = postmessageadminFragment.getActivity();
		this.tag = tag;
		this.postmessageadminFragment = postmessageadminFragment;
		this.url = SingleTon.HttpLinkphp();
		nameValuePairs = new ArrayList<NameValuePair>();
		// The school id comes from the stored session, not from a parameter, so this request uses
		// whichever school is in the session when the task is built.
		String schoolId = SingleTon.getSchoolIdSession();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolId));
		nameValuePairs.add(new BasicNameValuePair("method", "searchStudents"));
		nameValuePairs.add(new BasicNameValuePair("classid", classId));
		nameValuePairs.add(new BasicNameValuePair("sectionid", sectionId));
	}

	public HitJsonWebService(
			ViewmessageAdminFragment viewmessageAdminFragment, String tag,
			String schoolIds, String id, String type, String fromDate,
			String toDate, int start) {
		this.context = viewmessageAdminFragment.getActivity();
		this.tag = tag;
		this.viewmessageAdminFragment = viewmessageAdminFragment;
		this.url = SingleTon.HttpLink() + "/staffNotice.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		// The schoolIds argument is sent under the singular key "schoolid".
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolIds));
		nameValuePairs.add(new BasicNameValuePair("id", id));
		nameValuePairs.add(new BasicNameValuePair("type", type));
		// the date range is sent only when a from-date is given
		if (fromDate.equals("")) {
			// "start" is sent in both branches, so paging works with or without a date range.
			// fromDate must be non-null, because equals("") throws on null.
			nameValuePairs.add(new BasicNameValuePair("start","" + start));

		} else {
			nameValuePairs.add(new BasicNameValuePair("fromdate", fromDate));
			nameValuePairs.add(new BasicNameValuePair("todate", toDate));
			nameValuePairs.add(new BasicNameValuePair("start","" + start));
		}
	}

	public HitJsonWebService(SplashActivity context,
			String tag, String firstName, String lastName, String userId,
			String email, String contact, int number) {
		// Here the context is the activity itself rather than a fragment's host, so it is never
		// null from a detach.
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

	public HitJsonWebService(BookSearchFragment bookSearchFragment, String tag,
			String schoolid, int start, String editable) {
		this.context = bookSearchFragment.getActivity();
		this.bookSearchFragment = bookSearchFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/library-book-details.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		// The int offset is sent as decimal text, so start 20 is sent as "20". The search text
		// goes under "book".
		nameValuePairs.add(new BasicNameValuePair("start", String.valueOf(start)));
		nameValuePairs.add(new BasicNameValuePair("book", editable));
	}

	public HitJsonWebService(ComplaintsReportFragment complaintsReportFragment,
			String tag, String schoolid, int start, String userid) {
		this.context = complaintsReportFragment.getActivity();
		this.complaintsReportFragment = complaintsReportFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/view-complaints.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		// The fixed "method" value "complaints" selects the query on the server side. The userid
		// argument is not sent.
		nameValuePairs.add(new BasicNameValuePair("method", "complaints"));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("start", String.valueOf(start)));
	}

	/**
	 * This overload fetches one day's class timetable. The three-argument TimetableFragment
	 * constructor below fetches the weekday list instead.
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
	 * This is the teacher counterpart of the class timetable request. It is keyed by "teacher_id"
	 * rather than class and section.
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
	 * Without a class id, this sends only school and action. The overload below adds "class_id" to
	 * the same endpoint, and the server tells the two apart by the fields present and by "action".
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

	/**
	 * This overload is chosen by argument count. Passing only a school fetches the weekday list
	 * rather than a timetable.
	 */
	public HitJsonWebService(TimetableFragment timetableFragment, String tag,
			String school) {
		this.context = timetableFragment.getActivity();
		this.timetableFragment = timetableFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/school-weekdays.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("school", school));
	}

	/**
	 * This posts to the same weekday endpoint as the TimetableFragment overload above. Only the
	 * fragment field that is set differs.
	 */
	public HitJsonWebService(TeacherTimetableFragment timetableFragment,
			String tag, String school) {
		this.context = timetableFragment.getActivity();
		this.teacherTimetableFragment = timetableFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/school-weekdays.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("school", school));
	}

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

	public HitJsonWebService(MarkAttendenceFragment markattendencefragment,
			String tag, String class_id, String section_id,
			String subjectId, String type, String schoolId,
			String userId, String date, String method) {
		this.context = markattendencefragment.getActivity();
		this.markAttendenceFragment = markattendencefragment;
		this.tag = tag;
		// MarkAttendenceFragment and UpdateAttendanceStuListFragment share this endpoint, and the
		// "method" value selects the operation. Note the subject key differs: "subjectid" here,
		// "subject_id" below.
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

	public HitJsonWebService(
			UpdateAttendanceStuListFragment updateattendanceStuListFragment,
			String tag, String schoolId, String class_id, String section_id,
			String attendanceId, String marksStatus, String userId,
			String type, String date, String subjectId, String studentId,
			String method) {
		this.context = updateattendanceStuListFragment.getActivity();
		this.updateAttendanceStuListFragment = updateattendanceStuListFragment;
		this.tag = tag;
		// This uses the same endpoint as attendance marking. The update form adds attendance_id,
		// marks_status and student_id, and underscore keys must stay as written.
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

	public HitJsonWebService(ViewDailyReportFragment viewDailyReportFragment,
			String tag, String classId, String group, String schoolId,
			String fromDate) {
		this.context = viewDailyReportFragment.getActivity();
		this.viewDailyReportFragment = viewDailyReportFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/dailyAttendance.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		// This endpoint uses "class", "group" and "from_date" rather than the "classid" style keys
		// used by the attendance requests.
		nameValuePairs.add(new BasicNameValuePair("class", classId));
		nameValuePairs.add(new BasicNameValuePair("group", group));
		nameValuePairs.add(new BasicNameValuePair("from_date", fromDate));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolId));
	}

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

	public HitJsonWebService(ViewPreviousDataFragment viewPreviousDataFragment,
			String tag, String teacherId, String schoolId, int start, String method) {
		this.context = viewPreviousDataFragment.getActivity();
		this.viewPreviousDataFragment = viewPreviousDataFragment;
		this.tag = tag;
		// The "method" argument is passed through unchanged. Paging uses the same decimal "start"
		// field as the other list requests.
		this.url = SingleTon.HttpLink() + "/teacher_homework.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("teacher_id", teacherId));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolId));
		nameValuePairs.add(new BasicNameValuePair("start", String.valueOf(start)));
		nameValuePairs.add(new BasicNameValuePair("method", method));
	}

	public HitJsonWebService(
			SchoolCollectionFeeDetailFragment schoolCollectionFeeDetailFragment,
			String tag, String schoolid) {
		this.context = schoolCollectionFeeDetailFragment.getActivity();
		this.schoolCollectionFeeDetailFragment = schoolCollectionFeeDetailFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/vardhman-school-report.php";
		nameValuePairs = new ArrayList<NameValuePair>();
		// This endpoint expects the camel-case key "schoolId", unlike the lower-case "schoolid"
		// used by most other requests here. The case must match what the server reads.
		nameValuePairs.add(new BasicNameValuePair("schoolId", schoolid));
	}

}
