/*
 * Shows one class section's student list for taking attendance and sends the marks to a web
 * service, or stores them in a local SQLite table when offline. The parameter constructor saves
 * the students and the class, section, subject and date ids as fragment arguments, and onCreate
 * reads them back into fields. onCreateView binds the list to a MarkAttendanceAdapter and wires
 * the post button, which joins the per-student ids and flags kept in SingleTon into
 * comma-separated strings. When online, a dialog asks about email and SMS and starts a
 * HitJsonWebService task. getJsonGetStudentMark turns a response string into a success, duplicate
 * or error dialog.
 */
package com.valralix.teacher;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valralix.R;
import com.valralix.database.DBhelper;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MarkAttendenceStuListFragment extends Fragment {
	ArrayList<String> array_rollnumber = new ArrayList<String>();
	ArrayList<String> array_classname = new ArrayList<String>();
	AlertDialog alertDialog = null;
	ArrayList<String> studentdid_array = new ArrayList<String>();
	ArrayList<String> studentdname_array = new ArrayList<String>();
	ArrayList<String> studentdrollno_array = new ArrayList<String>();
	ListView listView;
	/**
	 * Set by the constructor or restored from arguments in onCreate; they are passed unchanged to
	 * the adapter, the web service and the local insert.
	 */
	String classid = null, sectionid = null, subjectid = null;
	/**
	 * Comma-joined student ids and attendance flags, rebuilt on every post click and read later by
	 * the dialog's confirm button, so the dialog sends what the last click built.
	 */
	String St_studentid = "";
	String St_attendance_flag = "";
	Button button_postattendance;
	String date;
	CheckBox chkEmail;
	String sendEmailFlag, All_studentid, All_St_attendance_flag;
	// Sqlite
	private DBhelper mydb;
	/**
	 * Attendance date sent to the web service; the locally computed date is used only for logging.
	 */
	String atd_date;
	View rootView;
	LinearLayout linearlayout;
	RelativeLayout relativelayout;

	public MarkAttendenceStuListFragment() {
	}

	/**
	 * Needed because the system recreates fragments only through the empty constructor.
	 */
	@SuppressLint("ValidFragment")
	public MarkAttendenceStuListFragment(ArrayList<String> studentdid_array,
			ArrayList<String> studentdname_array,
			ArrayList<String> studentdrollno_array, String classid,
			String sectionid, String subjectid, String atd_date) {

		this.studentdid_array = studentdid_array;
		this.studentdname_array = studentdname_array;
		this.studentdrollno_array = studentdrollno_array;
		this.classid = classid;
		this.sectionid = sectionid;
		this.subjectid = subjectid;
		this.atd_date = atd_date;
		// Kept as arguments too, so the instance the system rebuilds with the empty constructor
		// (after a rotation) gets the same students and ids back in onCreate.
		Bundle args = new Bundle();
		args.putStringArrayList("ids", studentdid_array);
		args.putStringArrayList("names", studentdname_array);
		args.putStringArrayList("rollnos", studentdrollno_array);
		// onCreate reads this array by position, so the order classid, sectionid, subjectid,
		// atd_date must not change.
		args.putStringArray("keys", new String[] { classid, sectionid, subjectid, atd_date });
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments exist only when the parameter constructor ran; otherwise the fields keep their
		// initial empty lists and nulls.
		if (getArguments() != null) {
			studentdid_array = getArguments().getStringArrayList("ids");
			studentdname_array = getArguments().getStringArrayList("names");
			studentdrollno_array = getArguments().getStringArrayList("rollnos");
			String[] keys = getArguments().getStringArray("keys");
			classid = keys[0];
			sectionid = keys[1];
			subjectid = keys[2];
			atd_date = keys[3];
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_stulistmarkattendance,
				container, false);
		listView = (ListView) rootView.findViewById(R.id.listview_markattendance);
		chkEmail = (CheckBox) rootView.findViewById(R.id.chkEmail);

		// Action bar title
		getActivity().getActionBar().setTitle("Mark Attendance");

		linearlayout = (LinearLayout) rootView
				.findViewById(R.id.below_linearlayout);
		setHasOptionsMenu(true);

		button_postattendance = (Button) rootView
				.findViewById(R.id.button_postattendance);

		// The adapter gets this fragment along with the student lists and the class, section and
		// subject ids.
		listView.setAdapter(new MarkAttendanceAdapter(getActivity(), this,
				studentdid_array, studentdname_array, studentdrollno_array,
				classid, sectionid, subjectid));

		chkEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean checked = ((CheckBox) v).isChecked();

				if (checked) {
					sendEmailFlag = "S";

				} else {
					sendEmailFlag = "N";

				}
			}
		});
		// Created after each inflation so the offline branch of the post button has a database
		// helper.
		mydb = new DBhelper(getActivity());

		button_postattendance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// current date comes as dd-MM-yyyy, convert to yyyy-MM-dd
				date = SingleTon.currentDate();
				// If parsing fails, date keeps the unconverted string because the catch only
				// prints the trace.
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				SimpleDateFormat df1 = new SimpleDateFormat("dd-MM-yyyy");
				try {
					date = df.format(df1.parse(date));
				} catch (ParseException e) {
					e.printStackTrace();
				}

				System.out.println("date" + date);
				// Reset first so repeated clicks do not append onto the previous post's strings.
				St_studentid = "";
				St_attendance_flag = "";
				// Walks the SingleTon id and flag lists by the same index, so they must have equal
				// length and matching order; ids 11 and 12 with flags P and A give "11,12," and
				// "P,A,".
				for (int i = 0; i < SingleTon
						.get_teacher_markattendance_studentid_hashmap().size(); i++) {
					System.out
							.println("SingleTon.get_teacher_markattendance_studentid_hashmap() "
									+ SingleTon
											.get_teacher_markattendance_studentid_hashmap()
											.get(i));
					System.out
							.println("SingleTon.get_teacher_markattendance_studentid_hashmap() "
									+ SingleTon
											.get_teacher_markattendance_flag_hashmap()
											.get(i));
					St_studentid = St_studentid
							+ SingleTon
									.get_teacher_markattendance_studentid_hashmap()
									.get(i) + ",";

					St_attendance_flag = St_attendance_flag
							+ SingleTon.get_teacher_markattendance_flag_hashmap()
									.get(i) + ",";
				}

				// With empty SingleTon lists there is nothing to send or store.
				if (St_studentid.length() == 0) {
					Toast.makeText(getActivity(), getString(R.string.nostudentinclass), Toast.LENGTH_LONG).show();
					return;
				}
				// Drops the trailing comma, turning "11,12," into "11,12".
				St_studentid = St_studentid.substring(0,
						St_studentid.length() - 1);
				St_attendance_flag = St_attendance_flag.substring(0,
						St_attendance_flag.length() - 1);
				// Keeps copies of the joined strings in separate fields.
				All_studentid = St_studentid;
				All_St_attendance_flag = St_attendance_flag;
				// The offline branch stores the record with email flag "N". Each count is the
				// string length minus its length after removing that letter: "P,A,P,L" is 7 long,
				// and removing P leaves ",A,,L" of length 5, so 2 present, 1 absent, 1 leave.
				if (InternetConnection
						.checkinternetconnection(getActivity())) {
					openAttendanceAlert();
				} else {
					// offline: store locally with present/absent/leave counts
					mydb.insertAttendence(
							getActivity().getString(R.string.tag_teacher_markattendance_button), SingleTon.getTeacherSchoolId(),
							classid, sectionid, St_studentid,
							SingleTon.getloginid(), subjectid,
							St_attendance_flag, "N", St_attendance_flag.length()-St_attendance_flag.replace("P", "").length(), St_attendance_flag.length()-St_attendance_flag.replace("A", "").length(), St_attendance_flag.length()-St_attendance_flag.replace("L", "").length()
							
							);
					// Clears the stored student data only after the local insert, so it is not
					// cleared when the online path is taken.
					SingleTon.Clearoldstudentdata();
					new AlertDialog.Builder(getActivity())
					.setMessage("Record updated successfully")
					.setTitle(getString(R.string.Alert))
					.setNegativeButton(getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog,
										int which) {
								}
							}).setCancelable(false).create()
					.show();
				}

			}
		});

		return rootView;
	}

	/**
	 * Builds the confirm dialog by inflating a custom layout into a FrameLayout set as the dialog
	 * view; the checkbox and button lookups depend on that layout's ids.
	 */
	protected void openAttendanceAlert() {
		 AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity())
	        .setTitle(getResources().getString(R.string.d_matt));
	    FrameLayout fl = new FrameLayout(getActivity());
	    dialogBuilder.setView(fl);

	    final AlertDialog dialog = dialogBuilder.create();
	    View ad = dialog.getLayoutInflater().inflate(R.layout.alert_postattendance, fl);
	    final CheckBox chkEmail = (CheckBox)ad.findViewById(R.id.chkEMAIL);
	    final CheckBox chkSms = (CheckBox)ad.findViewById(R.id.chkSMS);
	    final Button cancel = (Button)ad.findViewById(R.id.notNow);
	    final Button okay = (Button)ad.findViewById(R.id.yesdone);

	    cancel.setOnClickListener(new View.OnClickListener() {

	        @Override
	        public void onClick(View v) {
	            dialog.dismiss();
	        }
	    });

	    okay.setOnClickListener(new View.OnClickListener() {

	        @Override
	        public void onClick(View v) {
	        	 // Email uses "S"/"N" while SMS uses "Y"/"N"; these values go to the web service
	        	 // as they are.
	        	 String email = (chkEmail.isChecked() ? "S" : "N");
	        	 String sms = (chkSms.isChecked()? "Y" : "N" );
	        	 
	        	 // Connectivity is checked again because it can drop while the dialog is open;
	        	 // without it the dialog stays open and only a toast is shown.
	        	 if(InternetConnection.checkinternetconnection(getActivity())){
	        		 dialog.dismiss();
	        		
	        		// The argument order must match HitJsonWebService's constructor; "T" is passed
	        		// as a fixed value before the SMS flag.
	        		new HitJsonWebService(MarkAttendenceStuListFragment.this,getActivity().getString(
	        				R.string.tag_teacher_markattendance_button),
	        				SingleTon.getTeacherSchoolId(), classid,
	        				sectionid, St_studentid,
	        				SingleTon.getloginid(), subjectid,
	        				St_attendance_flag,  
	        				email, atd_date,"T", sms
	        				).execute();
	        		 
	        		 
	        		 
	        	 }else{
	        		 Toast.makeText(getActivity(), "No Internet Connection!", Toast.LENGTH_SHORT).show();
	        	 }
	           
	        }
	    });
	    dialog.show();
	}
	 



	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Removes items already in the menu so that only this fragment's attendance menu is shown.
		menu.clear();
		getActivity().getMenuInflater().inflate(
				R.menu.menu_markattendance, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_filterclass:
			// Returns to the previous back-stack entry, the screen before this list.
			getFragmentManager().popBackStack();
			break;
		case R.id.action_home:
			TechersActivity.opendrawer();
			break;

		default:
			break;
		}
		// Both handled items still fall through to the superclass, whose return value is passed
		// back unchanged.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Receives the service response. A "type" of "1" confirms and pops back. Any other value shows
	 * the already-exists message. A missing "type" throws JSONException, which is caught and
	 * reported in an error dialog.
	 */
	public void getJsonGetStudentMark(String s) {
		// Logs the raw response before parsing, so malformed replies are still visible in the log.
		Log.d("Mark Att==> ", s);
		try {
			JSONObject jsonObject = new JSONObject(s);
			if (jsonObject.getString("type").toString().equals("1"))
				new AlertDialog.Builder(getActivity())
						.setMessage(
								getString(R.string.attendancemarkedsuccesfully))
						.setTitle(getString(R.string.Alert))
						.setNegativeButton(getString(R.string.ok),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										// This dialog cannot be cancelled, so the only way out is
										// OK, which pops this fragment off the back stack.
										getFragmentManager().popBackStack();
									}
								}).setCancelable(false).create().show();
			else {
				// This dialog can be cancelled; then nothing is popped and the list stays open.
				new AlertDialog.Builder(getActivity())
				.setMessage(
						"Attendance Record Already Exists!")
				.setTitle("ATTENDANCE")
				.setNegativeButton("OK",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										// Goes through the activity's fragment manager and catches
										// any exception, so a failed pop is only printed.
										try {
											getActivity()
													.getFragmentManager()
													.popBackStack();
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}).create().show();
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// No pop happens here, so the user stays on the list with the same marks and can post
			// again.
			new AlertDialog.Builder(getActivity())
					.setMessage("Unable to confirm attendance. Please try again.")
					.setTitle(getString(R.string.Alert))
					.setNegativeButton(getString(R.string.ok), null)
					.create().show();
		}

	}

}
