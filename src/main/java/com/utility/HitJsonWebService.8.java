package com.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.KeyEvent;
import com.valralix.R;
import com.valralix.ReadfullMessage;
import com.valralix.parents.RequestChildGatePassFragment;
import com.valralix.schoolAdmin.NewAdmissionPendingFeeFragment;
import com.valralix.teacher.AddInquiryFragment;
import com.valralix.teacher.StudentStrengthComparison;
import com.valralix.teacher.StudentViewBusAttendanceActivity;
import com.valralix.teacher.UpdateGatePassFragment;
import com.valralix.teacher.ViewBusAttendanceStudentListActivity;
import com.valralix.teacher.ViewInquiryFragment;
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

// Posts form parameters to a web endpoint in the background and returns the response body.
public class HitJsonWebService extends AsyncTask<String, Void, String> {
	/**
	 * Each constructor sets context, tag, url, the pairs and exactly one caller reference; the
	 * other caller fields stay null. An AsyncTask executes once per instance, so every request
	 * needs a new object.
	 */
	Context context;
	ProgressDialog dialog;
	List<NameValuePair> nameValuePairs;
	/**
	 * tag is kept on the object but is never posted.
	 */
	String tag, url;
	VirtualClassesFragment virtualClassesFragment;
	VirtualClassStulistFragment virtualClassStulistFragment;
	private ViewBusAttendanceStudentListActivity viewBusAttendanceStudentListActivity;
	VirtualClassEditAttendanceFragment virtualClassEditAttendanceFragment;
	/**
	 * Only the gate-pass status update sets this; it stays 0 for every other request.
	 */
	int position;
	ViewInquiryFragment viewInquiryFragment;
	AddInquiryFragment addInquiryFragment;
	RequestChildGatePassFragment requestChildGatePassFragment;
	UpdateGatePassFragment updateGatePassFragment;
	StudentStrengthComparison studentStrengthComparison;
	ReadfullMessage readfullMessage;

	private StudentViewBusAttendanceActivity studentViewBusAttendanceActivity;
	NewAdmissionPendingFeeFragment newAdmissionPendingFeeFragment;

	/**
	 * The three overloads for this activity all post to the transport script and differ only in
	 * argument count: four strings after tag, five with type added, and ten with the marking
	 * fields added.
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
	 * This has the same argument count as the five-string form for the list activity. The first
	 * parameter type alone picks this overload.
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
	 * This posts to HttpLinkphp() as returned, with no script path appended, unlike every other
	 * constructor. classid and slotid go out under the keys class and slot.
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



	public HitJsonWebService(StudentStrengthComparison studentStrengthComparison, String tag, String action, String school_group_id) {
		this.context = studentStrengthComparison.getActivity();
		this.studentStrengthComparison = studentStrengthComparison;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/school-group-student-strength-report.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		// This script takes its operation under the key action, not method or type like the other
		// endpoints.
		nameValuePairs.add(new BasicNameValuePair("action", action));
		nameValuePairs.add(new BasicNameValuePair("school_group_id", school_group_id));


	}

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

	public HitJsonWebService(UpdateGatePassFragment updateGatePassFragment, int position, String tag, String type, String schoolid, String gatePassId, String userId, String userType, String status) {
		this.context = updateGatePassFragment.getActivity();
		this.updateGatePassFragment = updateGatePassFragment;
		this.tag = tag;
		this.position = position;
		this.url = SingleTon.HttpLink() + "/school-gate-pass.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		// The type argument is not sent; this overload always posts "updateStatus". Only this
		// constructor stores position.
		nameValuePairs.add(new BasicNameValuePair("type", "updateStatus"));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("school_pass_id", gatePassId));
		nameValuePairs.add(new BasicNameValuePair("userId", userId));
		nameValuePairs.add(new BasicNameValuePair("userType", userType));
		nameValuePairs.add(new BasicNameValuePair("status", status));


	}


	public HitJsonWebService(RequestChildGatePassFragment requestChildGatePassFragment, String tag, String schoolid) {
		this.context = requestChildGatePassFragment.getActivity();
		this.requestChildGatePassFragment = requestChildGatePassFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/school-gate-pass.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		// type is fixed to "members", so only the school id comes from the caller.
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));
		nameValuePairs.add(new BasicNameValuePair("type", "members"));


	}

	public HitJsonWebService(RequestChildGatePassFragment requestChildGatePassFragment, String tag, String pass_type, String schoolid, String class_name, String group_name, String student_name, String request_to, String tavera_no, String bus_no, String pas_veh, String pass_desc, String check_out_time , String check_out_date, String addedBy, String addedType) {
		this.context = requestChildGatePassFragment.getActivity();
		this.requestChildGatePassFragment = requestChildGatePassFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/school-gate-pass.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		// type is fixed to "raiseGatePass". The parameter pas_veh goes out as personal_vehicle,
		// and class_name, group_name and student_name go out as class, group and student.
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
	 * class_id precedes type here as well, although type is still posted first.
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

	/**
	 * The VirtualClassesFragment overloads are told apart only by how many strings they take. Here
	 * class_id comes before type, the reverse of the form at six strings after the fragment.
	 * Swapped arguments still compile and post each value under the other key.
	 */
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
		// The key is lowercase usertype here, while the other requests to this script send
		// userType.
		nameValuePairs.add(new BasicNameValuePair("usertype", usertype));
		nameValuePairs.add(new BasicNameValuePair("attendance_id", attendance_id));
		nameValuePairs.add(new BasicNameValuePair("schoolid", schoolid));

	}

	/**
	 * Four strings select this form. It is the five-string form without markDate, with the same
	 * class_id-before-type order.
	 */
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
	 * This form sends both my_class_id and class_id. It takes one string more than the form that
	 * sends class_name, students and action with a single class_id.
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

	public HitJsonWebService(ReadfullMessage readfullMessage, String tag, String schoolid, String noticeid) {
		// The message screen itself serves as the context, so unlike the fragment overloads this
		// one does not depend on getActivity().
		this.context = readfullMessage;
		this.readfullMessage = readfullMessage;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/updateNoticeStatus.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("schoolid",schoolid));
		nameValuePairs.add(new BasicNameValuePair("noticeid", noticeid));

	}

	public HitJsonWebService(AddInquiryFragment addInquiryFragment, String type, String tag, String user_id, String user_type, String school_id, String name, String email, String birth_date, String last_school, String class_applied, String inquiry_date, String father_name, String mother_name, String contact, String other_contact, String address, String father_occupation, String mother_occupation, String inquiry_type, String inquiry_session) {
		this.context = addInquiryFragment.getActivity();
		this.addInquiryFragment = addInquiryFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/inquiry.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		// The type argument is not sent; this request always carries the method "Insert". Here tag
		// is the second argument, after type, unlike every other constructor.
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

	public HitJsonWebService(ViewInquiryFragment viewInquiryFragment, String tag, String action, String school_id) {
		this.context = viewInquiryFragment.getActivity();
		this.viewInquiryFragment = viewInquiryFragment;
		this.tag = tag;
		this.url = SingleTon.HttpLink() + "/inquiry.php";

		nameValuePairs = new ArrayList<NameValuePair>();
		// The action argument is not sent. Only the fixed method and the school id are posted.
		nameValuePairs.add(new BasicNameValuePair("method", "get_inquiries"));
		nameValuePairs.add(new BasicNameValuePair("school_id", school_id));


	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The fragment constructors read getActivity() when the object is built. If the fragment
		// was detached at that moment, context is null and the getString call below throws.
		dialog = new ProgressDialog(context);
		dialog.setCancelable(false);
		dialog.setMessage(context.getString(R.string.loading));
		dialog.show();
		// Back still closes the dialog even though it is not cancelable, and returning true
		// consumes the key. This only dismisses the dialog; the task itself is not cancelled and
		// keeps running. The listener fires for both the down and the up event of the key.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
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
		StringBuilder builder = new StringBuilder();
		HttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		try {
			// The form entity is built outside the inner try. A failure here skips the request,
			// lands in the outer catch and returns "".
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			// Errors from execute or from reading are only logged here. The method still returns
			// whatever body was read before the failure: possibly a truncated response, or "" if
			// nothing arrived.
			try {
				System.out.println("nameValuePairs--->" + nameValuePairs);
				System.out.println("url--->" + url);
				HttpResponse response = client.execute(httpPost);
				StatusLine statusLine = response.getStatusLine();
				int statusCode = statusLine.getStatusCode();
				// Any status other than 200 leaves the builder empty. The caller then gets "" and
				// cannot tell an error status from an empty body.
				if (statusCode == 200) {
					HttpEntity entity = response.getEntity();
					InputStream content = entity.getContent();
					// This decodes with the platform default charset, whatever charset the
					// response declares.
					BufferedReader reader = new BufferedReader(new InputStreamReader(content));
					String line;
					// readLine strips line terminators, so lines are joined with nothing between
					// them. A body of "[1,\n2]" comes back as "[1,2]", and "a\nb" as "ab".
					while ((line = reader.readLine()) != null) {
						builder.append(line);
					}
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		return builder.toString();
	}
}
