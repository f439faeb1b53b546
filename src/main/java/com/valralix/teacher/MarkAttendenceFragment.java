/*
 * Builds the teacher's attendance screen. A class spinner drives a section spinner, which drives a
 * subject spinner, and each chosen name is turned back into an id by its index in a parallel list
 * when a button is pressed. The attendance permission from SingleTon ("A" or "O") picks which
 * class, section and subject sources fill the spinners. The buttons either start a
 * HitJsonWebService request with a tag string or push another fragment onto frame_container while
 * hiding this one. The public response methods parse JSON strings, store per-row maps in SingleTon
 * and open the fragment for that result. Fields such as classid, sectionid, subjectid, type,
 * schoolid, id and update_date are set in click handlers and read later by dialogs and response
 * methods, so those handlers must run first.
 */
package com.valralix.teacher;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.valralix.R;
import com.valralix.database.DBhelper;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the spinner state, the resolved ids and the result lists for every attendance action on
 * this screen; each nested dialog class reads and writes these outer fields.
 */
public class MarkAttendenceFragment extends Fragment {

	Button button_postattendance;
	TextView textview_section, textview_subject;
	private DBhelper mydb;
	ArrayList<String> array_rollnumber = new ArrayList<String>();
	ArrayList<String> array_classname = new ArrayList<String>();
	/**
	 * Filled by getJsonAbsentResponse with one entry per student, in response order; the same list
	 * objects are handed to SeekAttendanceFragment.
	 */
	ArrayList<String> array_student_id = new ArrayList<String>();
	ArrayList<String> array_student_name = new ArrayList<String>();
	ArrayList<String> array_student_rollno = new ArrayList<String>();
	/**
	 * Absent and total-day counts get one entry per TotalAttendance element, so they line up with
	 * the student lists only when each student has exactly one such element.
	 */
	ArrayList<String> array_total_absent = new ArrayList<String>();
	ArrayList<String> array_total_days = new ArrayList<String>();
	AlertDialog alertDialog = null;
	/**
	 * Subject multimaps are keyed by class name and section name joined with no separator; the
	 * name and id value lists are read by the same position.
	 */
	MultiMap multiMap_subject_name = new MultiValueMap();
	MultiMap multiMap_subject_id = new MultiValueMap();
	/**
	 * Section multimaps are keyed by class name alone; a class missing from the key set has no
	 * sections.
	 */
	MultiMap multiMap_section_name = new MultiValueMap();
	MultiMap multiMap_section_id = new MultiValueMap();

	Spinner spinner_class, spinner_section, spinner_subject;

	/**
	 * classarray backs the class spinner, and classidarray holds the id at the same index, so
	 * indexOf on the name gives the id's position.
	 */
	ArrayList<String> classarray = new ArrayList<String>();
	ArrayList<String> classidarray = new ArrayList<String>();
	/**
	 * Replaced by the multimap's list whenever a class with sections is chosen; positions match
	 * the section spinner's adapter.
	 */
	ArrayList<String> array_section_name = new ArrayList<String>();
	ArrayList<String> array_section_id = new ArrayList<String>();
	/**
	 * Rebuilt on each section selection with "All" at index 0, followed by the real subjects in
	 * the order of the multimap's lists.
	 */
	ArrayList<String> array_subject_name = new ArrayList<String>();
	ArrayList<String> array_subject_id = new ArrayList<String>();
	ArrayList<String> array_subject_nameTemp = new ArrayList<String>();
	ArrayList<String> array_subject_idTemp = new ArrayList<String>();
	/**
	 * Reused across edit requests: they are cleared at the start of each response and passed by
	 * reference to UpdateAttendanceStuListFragment.
	 */
	ArrayList<String> update_student_name = new ArrayList<String>();
	ArrayList<String> update_rollnumber = new ArrayList<String>();
	ArrayList<String> update_student_id = new ArrayList<String>();
	ArrayList<String> update_attendance = new ArrayList<String>();
	ArrayList<String> update_attendance_id = new ArrayList<String>();
	/**
	 * Working dates come from SingleTon, and the code compares them against "dd-MM-yyyy" strings.
	 * An empty list means no restriction: today is always shown, and editing uses the calendar
	 * picker.
	 */
	ArrayList<String> workingDates = new ArrayList<String>();
	/**
	 * An empty string means nothing is selected; the buttons test selected_section_string against
	 * "" before doing anything.
	 */
	String selected_class_string = "";
	String selected_section_string = "";
	String selected_subject_string = "";
	/**
	 * Resolved at button time from the selected names and left null when a name is not found in
	 * its list.
	 */
	String classid = null;
	String sectionid = null;
	String subjectid = null;
	/**
	 * Key sets taken from the multimaps, used only to test whether a class has sections or a
	 * class-plus-section key has subjects.
	 */
	Set<String> keys_section_name, keys_section_id, keys_subject_id, keys_subject_name;
	Button viewattancebydate, viewattancebymonth, editattendance,
			dailyattendance, seek_attendance;
	/**
	 * hashmap_mark is keyed by student id string and holds that student's marks in response order.
	 */
	HashMap<String, ArrayList<String>> hashmap_total_absent, hashmap_mark;
	/**
	 * Both maps are keyed by row index; despite its name, hashmap_subjectId is filled with each
	 * student's attendance dates.
	 */
	HashMap<Integer, ArrayList<String>> hashmap_subjectId, hashmap_subjectName;
	TextView tv_date_att;
	/**
	 * atd_date holds the display form "dd MMM,yyyy" until Ok is pressed, then the "yyyy-MM-dd"
	 * form that is sent and later passed to the student list.
	 */
	String attendancePermission, atd_date, schoolid, All_studentid,
			All_St_attendance_flag;
	LinearLayout linearlayout;
	RelativeLayout relativelayout;
	ListView listView;
	/**
	 * Starts as SingleTon.currentDate(), then after the range dialog it holds an unpadded "y-M-d"
	 * string built from the picker.
	 */
	String St_todate = SingleTon.currentDate(), St_fromdate;
	View rootView;
	/**
	 * Months in these fields are 1-based, because the picker's 0-based month has 1 added before it
	 * is stored.
	 */
	private int toYear, toMonth, toDay, fromYear, fromMonth, fromDay;
	/**
	 * type, staff_type, schoolid and id are copied from SingleTon when the edit button is pressed,
	 * and the edit pickers read them when their OK is tapped.
	 */
	String id, daily_date, type, showClass, update_date, staff_type;
	/**
	 * Static, so one value is shared by all instances; the absent-range request sets it to 0 just
	 * before it is sent.
	 */
	static int ftr;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment returns the view and the framework attaches
		// it to the container.
		rootView = inflater.inflate(R.layout.fragment_markattendance,
				container, false);

		listView = (ListView) rootView.findViewById(R.id.listview_markattendance);
		getActivity().getActionBar().setTitle(getResources().getString(R.string.markattendance));

		linearlayout = (LinearLayout) rootView.findViewById(R.id.below_linearlayout);
		relativelayout = (RelativeLayout) rootView.findViewById(R.id.above_relative);
		button_postattendance = (Button) rootView.findViewById(R.id.button_postattendance);
		linearlayout.setVisibility(View.GONE);
		viewattancebydate = (Button) rootView.findViewById(R.id.viewattancebydate);
		viewattancebymonth = (Button) rootView.findViewById(R.id.viewattancebymonth);
		editattendance = (Button) rootView.findViewById(R.id.editattendance);
		dailyattendance = (Button) rootView.findViewById(R.id.dailyattendance);
		seek_attendance = (Button) rootView.findViewById(R.id.absentlist);

		tv_date_att = (TextView) rootView.findViewById(R.id.tv_date_att);
		// SingleTon.currentDate() is parsed as "dd-MM-yyyy" and shown as "dd MMM,yyyy"; if the
		// parse fails, atd_date keeps the raw string.
		atd_date = SingleTon.currentDate();
		try {
			atd_date = new SimpleDateFormat("dd MMM,yyyy")
					.format(new SimpleDateFormat("dd-MM-yyyy").parse(atd_date));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The cleared list is then replaced by the list SingleTon returns, so from here on the
		// field refers to that object.
		workingDates.clear();
		workingDates = SingleTon.getworkingdates();
		// With known working dates, today is shown only if its "dd-MM-yyyy" form is in the list;
		// otherwise the label gets a fixed message that the Ok handler later compares word for
		// word.
		if (workingDates.size() > 0) {

			SimpleDateFormat spf = new SimpleDateFormat("dd MMM,yyyy");
			SimpleDateFormat sph = new SimpleDateFormat("dd-MM-yyyy");

			// Starts as a single space, so a failed parse can never match a working date.
			String workday = " ";
			try {
				workday = sph.format(spf.parse(atd_date));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			if (workingDates.contains(workday)) {
				tv_date_att.setText(atd_date);
			} else {
				tv_date_att.setText("Today is a non-working day.");
			}

		} else {
			tv_date_att.setText(atd_date);
		}
		button_postattendance.setVisibility(View.GONE);
		// Needed so the framework calls onCreateOptionsMenu for this fragment.
		setHasOptionsMenu(true);
		Button buttonOk = (Button) rootView.findViewById(R.id.button_Ok);

		// The permission must not be null, or equals throws here. Any value other than "A" or "O"
		// leaves the empty lists and maps from the field declarations, so the class spinner stays
		// empty.
		attendancePermission = SingleTon.getAttendancePermission();
		if (attendancePermission.equals("A")) {
			classarray = SingleTon.getTeacherArray();
			classidarray = SingleTon.getTeacherclassidArray();
			multiMap_subject_name = SingleTon.getTeacherSubjectNameMultiMap();
			multiMap_subject_id = SingleTon.getTeacherSubjectIdMultiMap();
			multiMap_section_name = SingleTon.getTeacherSectionNameMultiMap();
			multiMap_section_id = SingleTon.getTeacherSectionIdMultiMap();
		} else if (attendancePermission.equals("O")) {
			classarray = SingleTon.getAssignedClassArray();
			classidarray = SingleTon.getAssignedClassidArray();
			multiMap_subject_name = SingleTon.getAssignedSubjectNameMultiMap();
			multiMap_subject_id = SingleTon.getAssignedSubjectIdMultiMap();
			multiMap_section_name = SingleTon.getAssignedSectionNameMultiMap();
			multiMap_section_id = SingleTon.getAssignedSectionIdMultiMap();
		}
		System.out.println("chk classess <><><><" + classarray);
		// Key sets are taken only after the maps are swapped in, so they reflect the source that
		// the permission chose.
		keys_subject_name = multiMap_subject_name.keySet();
		keys_subject_id = multiMap_subject_id.keySet();
		keys_section_name = multiMap_section_name.keySet();
		keys_section_id = multiMap_section_id.keySet();

		spinner_class = (Spinner) rootView.findViewById(R.id.spinner_class);
		spinner_section = (Spinner) rootView.findViewById(R.id.spinner_section);
		spinner_subject = (Spinner) rootView.findViewById(R.id.spinner_subject);
		textview_section = (TextView) rootView.findViewById(R.id.textview_section);
		textview_subject = (TextView) rootView.findViewById(R.id.textview_subject);

		// Android reports the spinner's first selection through onItemSelected once it is laid
		// out, so the section and subject chain fills for the first class without a tap.
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, classarray);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_class.setAdapter(dataAdapter);
		mydb = new DBhelper(getActivity());

		// listener for spinner class
		spinner_class.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View view,
					int arg2, long arg3) {
				// The position indexes classarray because that same list backs the class adapter.
				selected_class_string = classarray.get(arg2).toString();
				if (keys_section_name.contains(selected_class_string)) {
					spinner_section.setVisibility(View.VISIBLE);
					spinner_subject.setVisibility(View.VISIBLE);
					textview_section.setVisibility(View.VISIBLE);
					textview_subject.setVisibility(View.VISIBLE);
					// The casts assume the multimap values are ArrayLists; the section name and id
					// lists stay parallel by position.
					array_section_name = (ArrayList<String>) multiMap_section_name.get(selected_class_string);
					array_section_id = (ArrayList<String>) multiMap_section_id.get(selected_class_string);
					ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, array_section_name);
					dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_section.setAdapter(dataAdapter);

				} else {
					// For a class with no sections, an empty adapter is bound and both selections
					// are reset to "". The buttons then refuse with the select-section message,
					// although the subject spinner is left visible.
					ArrayList<String> array = new ArrayList<String>();
					ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, array);
					dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_section.setAdapter(dataAdapter);
					selected_section_string = "";
					selected_subject_string = "";
					spinner_section.setVisibility(View.GONE);
					textview_section.setVisibility(View.GONE);
					Toastmessage.toastMessage(getActivity(), getResources().getString(R.string.nosectionavailable));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// listener for spinner section
		spinner_section.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View view,
					int arg2, long arg3) {
				// The position indexes array_section_name, which is the list bound to the section
				// adapter at that moment.
				selected_section_string = array_section_name.get(arg2).toString();
				// The subject key joins class and section with nothing between them: class "5" and
				// section "A" look up "5A".
				if (keys_subject_name.contains(selected_class_string
						+ selected_section_string)) {
					// The lists are cleared and "All" is put first with id "0", so subject
					// position 0 always resolves to id "0" in this branch.
					array_subject_name.clear();
					array_subject_id.clear();
					spinner_subject.setVisibility(View.VISIBLE);
					textview_subject.setVisibility(View.VISIBLE);
					array_subject_name.add(getString(R.string.All));
					array_subject_id.add("0");
					array_subject_nameTemp = (ArrayList<String>) multiMap_subject_name
							.get(selected_class_string
									+ selected_section_string);
					array_subject_idTemp = (ArrayList<String>) multiMap_subject_id
							.get(selected_class_string
									+ selected_section_string);

					// Assumes the name and id lists have the same length and order; a shorter id
					// list would throw IndexOutOfBoundsException.
					for (int i = 0; i < array_subject_nameTemp.size(); i++) {
						String subject = array_subject_nameTemp.get(i)
								.toString();
						String subjectid = array_subject_idTemp.get(i)
								.toString();
						System.out.println("add subjct " + subject);
						array_subject_name.add(subject);
						array_subject_id.add(subjectid);
					}

					ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
							getActivity(), android.R.layout.simple_spinner_item,
							array_subject_name);
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_subject.setAdapter(dataAdapter);

				} else {
					// With no subjects for the section, only "All" is offered, and its id entry is
					// the "All" text itself rather than "0".
					array_subject_name.clear();
					array_subject_id.clear();
					array_subject_name.add(getString(R.string.All));
					array_subject_id.add(getString(R.string.All));
					ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
							getActivity(), android.R.layout.simple_spinner_item,
							array_subject_name);
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_subject.setAdapter(dataAdapter);

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// listener for spinner subject
		spinner_subject.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View view,
					int arg2, long arg3) {
				// Only the name is kept here; the buttons look up the matching id when they are
				// clicked.
				selected_subject_string = array_subject_name.get(arg2).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		seek_attendance.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// indexOf returns the first match, so duplicate class names all resolve to the
				// first id; a name that is not found gives null.
				int index = classarray.indexOf(selected_class_string);
				if (index != -1) {
					classid = classidarray.get(index);

				} else {
					classid = null;
				}
				int index1 = array_section_name.indexOf(selected_section_string);
				if (index1 != -1) {
					sectionid = array_section_id.get(index1);
				} else {
					sectionid = null;
				}

				// The label joins the names with " - ", for example "5 - A".
				showClass = selected_class_string + " - "
						+ selected_section_string;

				// The school id is read only after a section is present, just before the range
				// dialog opens.
				if (!selected_section_string.equals("")) {
					schoolid = SingleTon.getTeacherSchoolId();
					showDate();
				} else {
					Toast.makeText(getActivity(),
							getString(R.string.pleaseselectsection),
							Toast.LENGTH_SHORT).show();
				}
			}

			// Shows a dialog with two pickers. The start picker is preset to
			// SingleTon.fromDate(today), parsed as "dd-MM-yyyy"; the end picker keeps its default
			// date.
			private void showDate() {
				LayoutInflater inflater = getActivity().getLayoutInflater();
				final View dialogView = inflater.inflate(R.layout.dialog_date,
						null);
				final DatePicker dpfromDate = (DatePicker) dialogView
						.findViewById(R.id.dpStartDate);
				final DatePicker dpToDate = (DatePicker) dialogView
						.findViewById(R.id.dpEndDate);

				try {

					St_todate = SingleTon.currentDate();
					St_fromdate = SingleTon.fromDate(St_todate);
					Date d = new SimpleDateFormat("dd-MM-yyyy")
							.parse(St_fromdate);
					SimpleDateFormat sdfDate = new SimpleDateFormat("dd");
					SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
					SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");

					// DatePicker months are 0-based, so a formatted month "03" becomes 3 and is
					// passed as 2.
					int day = Integer.parseInt(sdfDate.format(d));
					int month = Integer.parseInt(sdfMonth.format(d));
					int year = Integer.parseInt(sdfYear.format(d));
					dpfromDate.updateDate(year, (month - 1), day);

				} catch (ParseException e) {
					e.printStackTrace();
				}

				AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity());
				builder.setView(dialogView);
				builder.setCancelable(true);

				builder.setTitle(getResources().getString(R.string.selectdate));
				builder.setPositiveButton(
						getResources().getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// One is added back to the picker months, and the strings are
								// built without padding: day 5 of month 3 gives year + "-3-5".
								fromYear = dpfromDate.getYear();
								fromMonth = dpfromDate.getMonth() + 1;
								fromDay = dpfromDate.getDayOfMonth();

								toYear = dpToDate.getYear();
								toMonth = dpToDate.getMonth() + 1;
								toDay = dpToDate.getDayOfMonth();

								St_fromdate = fromYear + "-" + fromMonth + "-"
										+ fromDay;
								St_todate = toYear + "-" + toMonth + "-"
										+ toDay;

								// Both strings always contain the literal dashes, so these empty
								// checks always pass and only connectivity decides whether the
								// request is sent.
								if (!St_fromdate.equals("")) {
									if (!St_todate.equals("")) {
										if (InternetConnection
												.checkinternetconnection(getActivity())) {
											// A 75 ms vibration gives feedback before the request.
											// The request passes class, section, school, the
											// unpadded start and end dates, and a final "A".
											Vibrator v = (Vibrator) getActivity()
													.getSystemService(Context.VIBRATOR_SERVICE);
											v.vibrate(75);
											setftrvalue(0);
											System.out.println(St_fromdate
													+ St_todate);
											new HitJsonWebService(
													MarkAttendenceFragment.this,
													getString(R.string.tag_seekbar_absent),
													classid, sectionid,
													schoolid, St_fromdate,
													St_todate, "A")
													.execute();

										} else {
											Toastmessage
													.toastMessage(
															getActivity(),
															getString(R.string.internetconnection));
										}
									} else {
										Toastmessage
												.toastMessage(
														getActivity(),
														getString(R.string.pleaseentertodate));
									}
								} else {
									Toastmessage
											.toastMessage(
													getActivity(),
													getString(R.string.pleaseenterfromdate));
								}
								// Reached on every branch, so the dialog closes whether or not a
								// request was sent.
								dialog.dismiss();
							}

							// Writes the static field, so the value is seen by every instance of
							// this fragment.
							private void setftrvalue(int i) {
								ftr = i;
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			}

		});

		buttonOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// All three ids are resolved again from the current names, because the spinners
				// may have changed since the last click.
				int index = classarray.indexOf(selected_class_string);
				if (index != -1) {
					classid = classidarray.get(index);
				} else {
					classid = null;
				}
				int index1 = array_section_name.indexOf(selected_section_string);
				if (index1 != -1) {
					sectionid = array_section_id.get(index1);
				} else {
					sectionid = null;
				}
				int index2 = array_subject_name.indexOf(selected_subject_string);
				if (index2 != -1) {
					subjectid = array_subject_id.get(index2);
				} else {
					subjectid = null;
				}

				// Class and section must both resolve to ids; the subject id is resolved but is
				// not sent in this request.
				if (!(classid==null)) {
					if (!( sectionid==null)) {

						// This test matches the exact text set in onCreateView, so the two strings
						// must be changed together.
						if (!tv_date_att.getText().toString().equals("Today is a non-working day.")) {
							if (InternetConnection.checkinternetconnection(getActivity())) {
								// The displayed "dd MMM,yyyy" text is converted to "yyyy-MM-dd".
								// If parsing fails, atd_date keeps the display text and is sent as
								// it is.
								atd_date = tv_date_att.getText().toString();
								String teacherSchoolId = SingleTon.getTeacherSchoolId();
								try {
									SimpleDateFormat spf = new SimpleDateFormat("dd MMM,yyyy");
									SimpleDateFormat sph = new SimpleDateFormat("yyyy-MM-dd");
									atd_date = sph.format(spf.parse(atd_date));
									System.out.println("ok click " + atd_date);
								} catch (Exception e) {
									e.printStackTrace();
								}
								// getJsonGetStudentResponse later reads atd_date, classid,
								// sectionid and subjectid from the fields, so they must stay as
								// set here until the response is handled.
								new HitJsonWebService(MarkAttendenceFragment.this, getString(R.string.tag_teacher_markattendance_student), classid,sectionid, teacherSchoolId, atd_date).execute();

							} else {
								Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
							}
						} else {
							Toastmessage.toastMessage(getActivity(),"Today is a non-working day.");
						}

					} else {
						Toastmessage.toastMessage(getActivity(),getString(R.string.pleaseselectsection));
					}

				} else {
					Toastmessage.toastMessage(getActivity(),getString(R.string.pleaseselectclass));
				}

			}

		});

		viewattancebydate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The tag lookup stops repeated taps from stacking copies. add plus hide keeps
				// this fragment alive with its state, and Back pops the transaction.
				if (getActivity()
						.getFragmentManager()
						.findFragmentByTag(
								ViewAttandanceByDate.class.getName()) == null) {
					getActivity()
							.getFragmentManager()
							.beginTransaction()
							.add(R.id.frame_container,
									new ViewAttandanceByDate(),
									ViewAttandanceByDate.class.getName())
							.hide(MarkAttendenceFragment.this)
							.addToBackStack(null).commit();

				}

			}
		});

		viewattancebymonth.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (getActivity()
						.getFragmentManager()
						.findFragmentByTag(
								ViewAttandanceByMonth.class.getName()) == null) {
					getActivity()
							.getFragmentManager()
							.beginTransaction()
							.add(R.id.frame_container,
									new ViewAttandanceByMonth(),
									ViewAttandanceByMonth.class.getName())
							.hide(MarkAttendenceFragment.this)
							.addToBackStack(null).commit();

				}

			}
		});

		editattendance.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int index = classarray.indexOf(selected_class_string);
				if (index != -1) {
					classid = classidarray.get(index);
				} else {
					classid = null;
				}
				int index1 = array_section_name.indexOf(selected_section_string);
				if (index1 != -1) {
					sectionid = array_section_id.get(index1);
				} else {
					sectionid = null;
				}
				int index2 = array_subject_name.indexOf(selected_subject_string);
				if (index2 != -1) {
					subjectid = array_subject_id.get(index2);
				} else {
					subjectid = null;
				}
				// Editing needs a section. With no working dates, a calendar picker is shown
				// through the child fragment manager, which FromDatePickerDialog1 needs so it can
				// reach this fragment through getParentFragment.
				if (!selected_section_string.equals("")) {
					if (workingDates.size() == 0) {
						new FromDatePickerDialog1().show(
								getChildFragmentManager(), "");
						// These fields are assigned after show() but are read only when the
						// picker's OK is tapped, so they are set by then.
						type = SingleTon.getLoginType();
						staff_type = SingleTon.getStTeacher_staff_type();
						schoolid = SingleTon.getTeacherSchoolId();
						id = SingleTon.getloginid();
					} else {
						// With working dates known, the user picks from that list instead of a
						// calendar.
						StringDatepickerDialog();
						type = SingleTon.getLoginType();
						staff_type = SingleTon.getStTeacher_staff_type();
						schoolid = SingleTon.getTeacherSchoolId();
						id = SingleTon.getloginid();

					}
				} else {
					Toast.makeText(getActivity(),getString(R.string.pleaseselectsection),
									Toast.LENGTH_SHORT).show();
				}
			}

		});

		dailyattendance.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int index = classarray.indexOf(selected_class_string);
				if (index != -1) {
					classid = classidarray.get(index);

				} else {
					classid = null;
				}
				int index1 = array_section_name.indexOf(selected_section_string);
				if (index1 != -1) {
					sectionid = array_section_id.get(index1);
				} else {
					sectionid = null;
				}

				// showClass and the ids are passed to ViewDailyReportFragment when the date
				// dialog's OK is tapped.
				showClass = selected_class_string + " - "
						+ selected_section_string;
				if (!selected_section_string.equals("")) {

					// schoolid is assigned after the dialog opens; the dialog reads it only on OK,
					// after this handler has finished.
					Fromgetdialog();
					schoolid = SingleTon.getTeacherSchoolId();
				} else {
					Toast.makeText(getActivity(),
							getString(R.string.pleaseselectsection),
							Toast.LENGTH_SHORT).show();
				}

			}

		});

		return rootView;
	}

	/**
	 * Lets the user pick one of the working dates on a NumberPicker. The value range runs from 0
	 * to size - 1 over the date strings, so the list must not be empty, which the edit button
	 * makes sure of before calling.
	 */
	private void StringDatepickerDialog() {
		final Dialog dialog = new Dialog(getActivity());

		// requestFeature must come before setContentView, or Android throws.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.string_date_teacher);

		final Button okButton = (Button) dialog.findViewById(R.id.button_Ok2);
		Button cancelButton = (Button) dialog.findViewById(R.id.button_cancel2);
		final NumberPicker selectdate = (NumberPicker) dialog
				.findViewById(R.id.string_date_picker);

		selectdate.setMinValue(0);
		selectdate.setMaxValue(workingDates.size() - 1);
		selectdate.setWrapSelectorWheel(false);
		// toArray fills the array sized to the list, so the displayed labels match picker values 0
		// to size - 1.
		final String[] datearray = new String[workingDates.size()];

		selectdate.setDisplayedValues(workingDates.toArray(datearray));
		int a = workingDates.size() - 1;
		// The picker opens on the last working date in the list.
		selectdate.setValue(a);

		cancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});
		okButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The picker value indexes back into workingDates. The stored string is sent
				// unchanged and kept in update_date for getUpdateAttendanceJsonResponse.
				int i = selectdate.getValue();
				dialog.dismiss();
				String datee = workingDates.get(i).toString();

				update_date = datee;
				System.out.println("update date     " + update_date);
				if (InternetConnection.checkinternetconnection(getActivity())) {
					// The request sends the ids and login fields set by the edit button, the
					// chosen date and "getList".
					new HitJsonWebService(MarkAttendenceFragment.this,
							getString(R.string.tag_teacher_updateattendance_student),
							classid, sectionid, subjectid, type, schoolid, id,
							datee, "getList").execute();
				} else {
					Toast.makeText(getActivity(),getString(R.string.nointernetconnection),
									Toast.LENGTH_SHORT).show();
				}
			}
		});
		dialog.show();

	}

	/**
	 * Calendar picker for the daily report, capped at the current time so no future day can be
	 * chosen.
	 */
	private void Fromgetdialog() {

		final Dialog dialog = new Dialog(getActivity());

		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_date_teacher);

		final Button okButton = (Button) dialog.findViewById(R.id.button_Ok1);
		Button cancelButton = (Button) dialog.findViewById(R.id.button_cancel1);
		final DatePicker selectdate = (DatePicker) dialog
				.findViewById(R.id.datepicker_dialog_homework);

		selectdate.setMaxDate(new Date().getTime());
		selectdate.setCalendarViewShown(false);

		cancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});
		okButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The month is shifted to 1-based, and the string is unpadded "d-M-yyyy": day 5 of
				// month 3 becomes "5-3-" plus the year.
				int day = selectdate.getDayOfMonth();
				int month = selectdate.getMonth() + 1;
				int year = selectdate.getYear();

				String datee = "" + day + "-" + month + "-" + year;
				dialog.dismiss();
				// Reparsing with "dd-MM-yyyy" accepts unpadded parts, and the output is
				// "yyyy-MM-dd", so "5-3" ends as "-03-05". On failure the unpadded string goes
				// through unchanged.
				try {
					SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy");
					SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
					datee = sd.format(s.parse(datee));
					System.out.println("date fromat====>" + datee);

				} catch (ParseException e) {
					e.printStackTrace();
				}
				daily_date = datee;
				// Skipped if a daily report is already added under its tag; otherwise it is shown
				// over this hidden fragment with the current ids, school, date and class label.
				if (getActivity()
						.getFragmentManager()
						.findFragmentByTag(
								ViewDailyReportFragment.class.getName()) == null) {
					getActivity()
							.getFragmentManager()
							.beginTransaction()
							.add(R.id.frame_container,
									new ViewDailyReportFragment(classid,
											sectionid, schoolid, daily_date,
											showClass),
									ViewDailyReportFragment.class.getName())
							.hide(MarkAttendenceFragment.this)
							.addToBackStack(null).commit();

				}

			}
		});
		dialog.show();
	}

	/**
	 * Calendar dialog fragment that writes the chosen day to tv_date_att as "dd MMM,yyyy", the
	 * format the Ok handler parses; replacing the non-working message also lets marking go ahead.
	 */
	public class AttendanceDatePicker extends DialogFragment {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// The Dialog is shown inside onCreateDialog and then returned to DialogFragment.
			final Dialog dialog = new Dialog(getActivity());
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_date_teacher);
			final Button okButton = (Button) dialog.findViewById(R.id.button_Ok1);
			Button cancelButton = (Button) dialog.findViewById(R.id.button_cancel1);
			final DatePicker selectdate = (DatePicker) dialog.findViewById(R.id.datepicker_dialog_homework);
			selectdate.setMaxDate(new Date().getTime());
			selectdate.setCalendarViewShown(false);
			cancelButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					dialog.dismiss();
				}
			});
			okButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					int day = selectdate.getDayOfMonth();
					int month = selectdate.getMonth() + 1;
					int year = selectdate.getYear();

					String datee = "" + day + "-" + month + "-" + year;
					dialog.dismiss();
					try {
						SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy");
						SimpleDateFormat sd = new SimpleDateFormat(
								"dd MMM,yyyy");
						// The label is set only when parsing succeeds; on failure the label keeps
						// its previous text.
						datee = sd.format(s.parse(datee));
						tv_date_att.setText(datee);
						System.out.println("date fromat====>" + datee);

					} catch (ParseException e) {
						e.printStackTrace();
					}

				}
			});
			dialog.show();
			return dialog;

		}
	}

	/**
	 * Dialog-fragment form of Fromgetdialog; as an inner class it reads the outer ids and school
	 * directly.
	 */
	public class FromDatePickerDialog extends DialogFragment {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			final Dialog dialog = new Dialog(getActivity());

			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_date_teacher);

			final Button okButton = (Button) dialog.findViewById(R.id.button_Ok1);
			Button cancelButton = (Button) dialog.findViewById(R.id.button_cancel1);
			final DatePicker selectdate = (DatePicker) dialog.findViewById(R.id.datepicker_dialog_homework);

			selectdate.setMaxDate(new Date().getTime());
			selectdate.setCalendarViewShown(false);

			cancelButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					dialog.dismiss();
				}
			});
			okButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					int day = selectdate.getDayOfMonth();
					int month = selectdate.getMonth() + 1;
					int year = selectdate.getYear();

					String datee = "" + day + "-" + month + "-" + year;
					dialog.dismiss();
					try {
						SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy");
						SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
						// Same unpadded "d-M-yyyy" to "yyyy-MM-dd" conversion as in Fromgetdialog.
						datee = sd.format(s.parse(datee));
						System.out.println("date fromat====>" + datee);

					} catch (ParseException e) {
						e.printStackTrace();
					}
					daily_date = datee;
					if (getActivity().getFragmentManager().findFragmentByTag(ViewDailyReportFragment.class.getName()) == null) {
						getActivity().getFragmentManager().beginTransaction()
								.add(R.id.frame_container,
										new ViewDailyReportFragment(classid,
												sectionid, schoolid,
												daily_date, showClass),
										ViewDailyReportFragment.class.getName())
								.hide(MarkAttendenceFragment.this)
								.addToBackStack(null).commit();

					}

				}
			});
			dialog.show();
			return dialog;
		}
	}

	/**
	 * Dialog-fragment form of StringDatepickerDialog; it also needs a non-empty workingDates.
	 */
	public class StringDatePickerDialog1 extends DialogFragment {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			final Dialog dialog = new Dialog(getActivity());

			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.string_date_teacher);

			final Button okButton = (Button) dialog.findViewById(R.id.button_Ok2);
			Button cancelButton = (Button) dialog.findViewById(R.id.button_cancel2);
			final NumberPicker selectdate = (NumberPicker) dialog.findViewById(R.id.string_date_picker);

			selectdate.setMinValue(0);
			selectdate.setMaxValue(workingDates.size() - 1);
			selectdate.setWrapSelectorWheel(false);
			final String[] datearray = new String[workingDates.size()];

			selectdate.setDisplayedValues(workingDates.toArray(datearray));
			int a = workingDates.size() - 1;
			selectdate.setValue(a);

			cancelButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					dialog.dismiss();
				}
			});
			okButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					int i = selectdate.getValue();
					dialog.dismiss();
					String datee = workingDates.get(i).toString();
					update_date = datee;
					System.out.println("update date     " + update_date);
					if (InternetConnection.checkinternetconnection(getActivity())) {

						new HitJsonWebService(MarkAttendenceFragment.this,
								getString(R.string.tag_teacher_updateattendance_student),
								classid, sectionid, subjectid, type, schoolid,
								id, datee, "getList").execute();
					} else {
						Toast.makeText(getActivity(),
								getString(R.string.nointernetconnection),
								Toast.LENGTH_SHORT).show();
					}
				}
			});
			dialog.show();
			return dialog;
		}
	}

	/**
	 * Static nested calendar picker for editing. It reaches the outer fragment only through
	 * getParentFragment, so it must be shown with that fragment's child fragment manager.
	 */
	public static class FromDatePickerDialog1 extends DialogFragment {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// The cast fails if the parent fragment is not a MarkAttendenceFragment, and f is null
			// if the dialog was not shown through a child fragment manager.
			final MarkAttendenceFragment f = (MarkAttendenceFragment) getParentFragment();
			final Dialog dialog = new Dialog(getActivity());

			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_date_teacher);

			final Button okButton = (Button) dialog.findViewById(R.id.button_Ok1);
			Button cancelButton = (Button) dialog.findViewById(R.id.button_cancel1);
			final DatePicker selectdate = (DatePicker) dialog.findViewById(R.id.datepicker_dialog_homework);

			selectdate.setMaxDate(new Date().getTime());
			selectdate.setCalendarViewShown(false);

			cancelButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					dialog.dismiss();
				}
			});
			okButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					int day = selectdate.getDayOfMonth();
					int month = selectdate.getMonth() + 1;
					int year = selectdate.getYear();

					String datee = "" + day + "-" + month + "-" + year;
					dialog.dismiss();
					// Parsing and formatting with the same pattern only zero-pads the date:
					// "5-3-yyyy" becomes "05-03-yyyy".
					try {
						SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy");
						SimpleDateFormat sd = new SimpleDateFormat("dd-MM-yyyy");
						datee = sd.format(s.parse(datee));
						System.out.println("date fromat====>" + datee);

					} catch (ParseException e) {
						e.printStackTrace();
					}
					// update_date is stored on the parent before the request, because the response
					// handler passes it on to the edit list.
					f.update_date = datee;
					if (InternetConnection.checkinternetconnection(getActivity())) {
						 // Every request field comes from the parent, as set by the edit button
						 // before this dialog was shown.
						 new
						 HitJsonWebService(f,
						 getString(R.string.tag_teacher_updateattendance_student),
						 f.classid, f.sectionid, f.subjectid, f.type, f.schoolid, f.id,
						 datee, "getList").execute();

					} else {
						Toast.makeText(getActivity(),
								getString(R.string.nointernetconnection),
								Toast.LENGTH_SHORT).show();
					}

				}
			});
			dialog.show();
			return dialog;
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Clears items added by others, so only menu_all's items appear while this fragment is
		// shown.
		menu.clear();

		getActivity().getMenuInflater().inflate(R.menu.menu_all, menu);
		return;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// The home item opens the drawer through a static call, and the item is still passed on to
		// the superclass.
		if (item.getItemId() == R.id.action_home) {
			TechersActivity.opendrawer();

		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Handles the student list for marking. The response must have type "1" and a "student" array;
	 * each entry needs studentid, studentname, roll_number and attendance, or the JSONException
	 * path shows the generic error toast.
	 */
	public void getJsonGetStudentResponse(String responce) {
		Log.d("Students===>", responce);
		ArrayList<String> id = new ArrayList<String>();
		ArrayList<String> name = new ArrayList<String>();
		ArrayList<String> rollnumber = new ArrayList<String>();

		// Both maps are keyed by row position, so key i matches index i in the id, name and
		// roll-number lists.
		HashMap<Integer, String> map_stuId = new HashMap<Integer, String>();
		HashMap<Integer, String> map_flag = new HashMap<Integer, String>();
		id.clear();
		name.clear();
		rollnumber.clear();
		map_stuId.clear();
		map_flag.clear();
		try {
			JSONObject j = new JSONObject(responce);
			if (j.getString("type").toString().equals("1")) {

				JSONArray jtt = j.getJSONArray("student");

				// An empty array shows the no-students toast, but the list fragment below is still
				// added with empty lists.
				if (jtt.length()==0) {
					Toast.makeText(getActivity(), getString(R.string.nostudentinclass), Toast.LENGTH_LONG).show();
				}
				else {
					for (int i = 0; i < jtt.length(); i++) {
						JSONObject jt = new JSONObject(jtt.get(i).toString());
						id.add(jt.getString("studentid"));
						name.add(jt.getString("studentname"));
						rollnumber.add(jt.getString("roll_number").toString());
						map_stuId.put(i, jt.getString("studentid"));
						map_flag.put(i, jt.getString("attendance"));
						// The same map objects are stored on every pass, so SingleTon ends with
						// all rows; with zero rows nothing is stored and SingleTon keeps its
						// earlier maps.
						SingleTon.setTeacherMarkAttStuIdMap(map_stuId);
						SingleTon.setTeacherMarkAttFlagMap(map_flag);
					}

				}
				if (getActivity()
						.getFragmentManager()
						.findFragmentByTag(
								MarkAttendenceStuListFragment.class.getName()) == null) {
					// atd_date is in "yyyy-MM-dd" here because the Ok handler converted it before
					// sending.
					getActivity()
							.getFragmentManager()
							.beginTransaction()
							.add(R.id.frame_container,
									new MarkAttendenceStuListFragment(id, name,
											rollnumber, classid, sectionid,
											subjectid, atd_date),
									MarkAttendenceStuListFragment.class.getName())
							.hide(MarkAttendenceFragment.this)
							.addToBackStack(null).commit();

				}
			} else {
				Toast.makeText(getActivity(),
						getString(R.string.nostudentinclass), Toast.LENGTH_LONG)
						.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), getString(R.string.something),
					Toast.LENGTH_LONG).show();
		}

	}
	
	/**
	 * Replaces whatever is in frame_container with a fresh instance, through this fragment's own
	 * manager and without a back-stack entry, so every selection starts over.
	 */
	public void resetfragment(){
		getFragmentManager().beginTransaction().replace(R.id.frame_container, new MarkAttendenceFragment()).commit();
	}

	/******** edit attendance **********/
	public void getUpdateAttendanceJsonResponse(String responce) {

		System.out.println("response " + responce);
		// The field lists are cleared, not replaced, because the edit list fragment gets these
		// same objects.
		update_student_id.clear();
		update_attendance.clear();
		update_rollnumber.clear();
		update_student_name.clear();
		update_attendance_id.clear();
		HashMap<Integer, String> map_attid = new HashMap<Integer, String>();
		HashMap<Integer, String> map_flag = new HashMap<Integer, String>();
		HashMap<Integer, String> map_studentid = new HashMap<Integer, String>();
		map_attid.clear();
		map_studentid.clear();
		map_flag.clear();
		try {
			JSONObject jobj = new JSONObject(responce);
			// Each entry needs student_name, attendance_id, "attendance flag" (with its space),
			// roll_number and student_id, or the catch shows the error toast.
			if (jobj.getString("type").equals("1")) {
				JSONArray jsonarray = jobj.getJSONArray("student");
				if (jsonarray.length() > 0) {
					for (int i = 0; i < jsonarray.length(); i++) {
						JSONObject jobj_array = new JSONObject(jsonarray.get(
								i).toString());
						String student_name = jobj_array
								.getString("student_name");
						String attendance_id = jobj_array
								.getString("attendance_id");
						String atd_flag = jobj_array
								.getString("attendance flag");
						String rollnumber = jobj_array.getString("roll_number");
						String student_id = jobj_array.getString("student_id");
						update_student_name.add(student_name);
						update_rollnumber.add(rollnumber);
						update_student_id.add(student_id);
						update_attendance.add(atd_flag);
						update_attendance_id.add(attendance_id);

						// The three maps are keyed by row position, matching the list indices
						// passed to the edit fragment.
						map_attid.put(i, attendance_id);
						map_flag.put(i, atd_flag);
						map_studentid.put(i, student_id);

					}
					// SingleTon gets the maps only when at least one row was parsed.
					SingleTon.setUpdateAttStuIdMap(map_studentid);
					SingleTon.setUpdateAttatdIdMap(map_attid);
					SingleTon.setUpdateAttFlagMap(map_flag);
					if (getActivity()
							.getFragmentManager()
							.findFragmentByTag(
									UpdateAttendanceStuListFragment.class
											.getName()) == null) {
						FragmentTransaction fragt = getActivity()
								.getFragmentManager().beginTransaction();
						UpdateAttendanceStuListFragment up;
						// update_date is the date chosen in whichever edit picker sent this
						// request.
						up = new UpdateAttendanceStuListFragment(update_student_id,
								update_student_name, update_rollnumber, update_attendance,
								update_attendance_id, classid, sectionid,  schoolid, subjectid,
								id, type, update_date);
						fragt.add(R.id.frame_container, up, UpdateAttendanceStuListFragment.class.getName()).hide(MarkAttendenceFragment.this).addToBackStack(null).commit();
					}

				} else {
					Toastmessage.toastMessage(getActivity(), getResources().getString(R.string.norecord));
				}

			} else {
				Toastmessage.toastMessage(getActivity(), getResources().getString(R.string.norecord));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), getString(R.string.something),
					Toast.LENGTH_LONG).show();
		}

	}

	/*************** view attendance between two dates **/

	public void getJsonAbsentResponse(String responce) {

		System.out.println("response " + responce);
		// The result lists are cleared, and the maps are newly created on each call, before
		// parsing.
		array_student_id.clear();
		array_student_name.clear();
		array_total_absent.clear();
		array_student_rollno.clear();
		array_total_days.clear();

		hashmap_subjectName = new HashMap<Integer, ArrayList<String>>();
		hashmap_subjectId = new HashMap<Integer, ArrayList<String>>();
		hashmap_mark = new HashMap<String, ArrayList<String>>();
		MultiMap mm_subject_name = new MultiValueMap();
		MultiMap mm_date = new MultiValueMap();
		MultiMap mm_mark = new MultiValueMap();
		try {
			JSONObject jobj = new JSONObject(responce);
			if (jobj.getString("type").equals("1")) {
				JSONArray jsonarray = jobj.getJSONArray("attendance");
				if (jsonarray.length() > 0) {
					for (int i = 0; i < jsonarray.length(); i++) {
						JSONObject jobj_array = new JSONObject(jsonarray.get(
								i).toString());
						String student_Id = jobj_array.getString("student_id");
						// The name key has a trailing space, "name ", and must match the response
						// exactly.
						String name = jobj_array.getString("name ");
						String student_rollno = jobj_array.getString("roll_no");
						array_student_id.add(student_Id);
						array_student_name.add(name);
						array_student_rollno.add(student_rollno);

						JSONArray attendace_jsonarray = jobj_array
								.getJSONArray("attendance");
						for (int k = 0; k < attendace_jsonarray.length(); k++) {
							JSONObject attendace_jobj_array = new JSONObject(
									attendace_jsonarray.get(k).toString());
							String month_date = attendace_jobj_array
									.getString("atd_date").toString();
							String subjectName = attendace_jobj_array
									.getString("subject_name").toString();
							String mark = attendace_jobj_array.getString("mark")
									.toString();
							// The per-student multimaps are keyed by student id as a string; two
							// entries with the same id would merge their dates, subjects and
							// marks.
							mm_date.put("" + student_Id, month_date);
							mm_subject_name.put("" + student_Id, subjectName);
							mm_mark.put("" + student_Id, mark);
						}
						JSONArray total_jsonarray = jobj_array
								.getJSONArray("TotalAttendance");
						for (int k = 0; k < total_jsonarray.length(); k++) {
							JSONObject total_jobj_array = new JSONObject(
									total_jsonarray.get(k).toString());
							String total_absent = total_jobj_array.getString(
									"Absent").toString();
							String total_dates = total_jobj_array.getString(
									"Total").toString();

							array_total_absent.add(total_absent);
							array_total_days.add(total_dates);

						}

						System.out.println("multimap " + mm_date);
						// After each student, the maps are rebuilt for every student parsed so
						// far, so the last pass leaves one entry per row. A student with no
						// attendance entries gets a null value, because the multimap has no list
						// for that id.
						for (int j = 0; j < array_student_id.size(); j++) {
							hashmap_subjectId.put(j,
									(ArrayList) mm_date.get(array_student_id
											.get(j).toString()));
							hashmap_subjectName.put(j,
									(ArrayList) mm_subject_name
											.get(array_student_id.get(j)
													.toString()));
							hashmap_mark.put(
									array_student_id.get(j).toString(),
									(ArrayList) mm_mark.get(array_student_id
											.get(j).toString()));
						}

					}

					System.out.println("hashmap_subjectId " + hashmap_subjectId);

					if (getActivity()
							.getFragmentManager()
							.findFragmentByTag(
									SeekAttendanceFragment.class.getName()) == null) {
						// Added only if no SeekAttendanceFragment is present under its tag, with
						// this fragment hidden and the step put on the back stack.
						getActivity()
								.getFragmentManager()
								.beginTransaction()
								.add(R.id.frame_container,
										new SeekAttendanceFragment(
												array_student_id,
												array_student_name,
												array_student_rollno,
												hashmap_subjectId,
												hashmap_subjectName,
												hashmap_mark,array_total_absent,array_total_days),
										SeekAttendanceFragment.class.getName())
								.hide(MarkAttendenceFragment.this)
								.addToBackStack(null).commit();

					}
				} else {
					Toastmessage.toastMessage(getActivity(), getResources().getString(R.string.norecord));
				}
			} else {
				Toastmessage.toastMessage(getActivity(),getResources().getString(R.string.norecord));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), getString(R.string.something),
					Toast.LENGTH_LONG).show();
		}

	}
}
