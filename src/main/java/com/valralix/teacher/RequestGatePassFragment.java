/*
 * Builds a gate pass request form with three modes (self, staff and student), chosen by a radio
 * group that sets pass_type and shows or hides the matching rows. Spinners turn the user's picks
 * into ids by position in parallel lists: class and section data come from SingleTon, while
 * approver, staff and student lists are rebuilt from JSON replies parsed by the public get...
 * methods. Date and time fields change only through picker dialogs, which write display strings
 * back into the fields. Submit checks the reason, then sends the field values through
 * HitJsonWebService with a tag and an argument order chosen by pass_type. A success reply shows an
 * alert whose OK button resets the text fields.
 */
package com.valralix.teacher;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.content.DialogInterface;
import android.os.Bundle;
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
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestGatePassFragment extends Fragment {

	View rootview;
    EditText tavera_self, busno_self, reason_self, checkout_time_self,
			 check_intime,check_indate,checkout_date_self,editvehicle;
	LinearLayout layout_staff, layout_name;
	CheckBox smsAlert;
	Button submit_button;
	RelativeLayout rel_sel,rel_student,rel_staff;
	Spinner spinner_staff_name, spinner_req_self,spinner_sel_staff,spinner_class,spinner_section,spinner_student;
	TimePickerDialog timePickerDialog;
	TextView passduration,InDate,InTime,Vehicle,ReqTo;
	/**
	 * pass_type is one of "self", "staff" or "student" and picks the submit branch. staff_passtype
	 * is "D" or "H" and is set by the pass duration group. Staff_tag is "t" or "s" and picks the
	 * teaching or non-teaching staff list. sms becomes "Y" or "N" at submit. classid, sectionid,
	 * studentid and studentnamerollno stay null until the student-mode spinners resolve them.
	 */
	String req_id_staff,pass_type,staff_id,req_id_self,Staff_tag,classid=null,sectionid=null,studentid=null,studentnamerollno=null,staff_passtype="D",sms,schoolid;
	/**
	 * array_member_id and array_member_name are parallel: index i in each refers to the same
	 * member. The position picked in spinner_req_self indexes array_member_id.
	 */
	ArrayList<String> array_member_id = new ArrayList<String>();
	ArrayList<String> array_member_name = new ArrayList<String>();
	/**
	 * Parallel teacher lists filled by getJsonStaffType. The position in spinner_staff_name
	 * indexes array_teacher_id.
	 */
	ArrayList<String> array_teacher_id = new ArrayList<String>();
	ArrayList<String> array_teacher_name = new ArrayList<String>();
	/**
	 * Holds the two labels added in onCreateView. The spinner_sel_staff listener compares the
	 * label text itself, so these strings must match the ones tested there exactly.
	 */
	ArrayList<String> array_staff_type = new ArrayList<String>();
	ArrayList<String> classarray = new ArrayList<String>();
	ArrayList<String> classidarray = new ArrayList<String>();
	ArrayList<String> array_section_name = new ArrayList<String>();
	ArrayList<String> array_section_id = new ArrayList<String>();
	/**
	 * Four parallel lists rebuilt by getstudentlist. spinner_student displays
	 * array_studnamerollno, and the same position gives the id in array_studentid.
	 */
	ArrayList<String> array_studentname = new ArrayList<String>();
	ArrayList<String> array_roll_number = new ArrayList<String>();
	ArrayList<String> array_studentid = new ArrayList<String>();
	ArrayList<String> array_studnamerollno = new ArrayList<String>();
	/**
	 * Keyed by class name. Each key holds the section names, or the section ids, for that class in
	 * matching order. Both maps are replaced by the SingleTon copies in onCreateView.
	 */
	MultiMap multiMap_section_name = new MultiValueMap();
	MultiMap multiMap_section_id = new MultiValueMap();
	/**
	 * Labels of the current class and section picks. The section listener maps them back to ids
	 * with indexOf.
	 */
	String selected_class_string = "", selected_section_string = "";
	Set<String> keys_section_name;
	Set<String> keys_section_id;
	/**
	 * Read once when this fragment instance is constructed, so a later change in SingleTon is not
	 * seen by this instance.
	 */
	String permsssion =SingleTon.getpermission();


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment returns the view and the framework attaches
		// it.
		rootview = inflater.inflate(R.layout.fragment_request_gatepass,
				container, false);
		// The starting state matches self mode, and teaching staff ("t") is the first staff type
		// requested.
		pass_type="self";
		Staff_tag="t";

		passduration=(TextView) rootview.findViewById(R.id.passduration);
		InDate=(TextView) rootview.findViewById(R.id.indate);
		InTime=(TextView) rootview.findViewById(R.id.intime);
		Vehicle=(TextView) rootview.findViewById(R.id.vehicle);
		ReqTo=(TextView) rootview.findViewById(R.id.text2);
		setHasOptionsMenu(true);
		array_staff_type.add("Teaching");
		array_staff_type.add("Non Teaching");
		layout_staff=(LinearLayout)rootview.findViewById(R.id.lay_staff);
		layout_name=(LinearLayout)rootview.findViewById(R.id.lay_name);
		// The staff type and staff name rows are shown only in staff mode. The in-date and in-time
		// rows below are shown only after the duration option is chosen.
		layout_name.setVisibility(View.GONE);
		layout_staff.setVisibility(View.GONE);
		smsAlert=(CheckBox)rootview.findViewById(R.id.smsAlert);
		spinner_req_self=(Spinner) rootview.findViewById(R.id.spinner_req);
		spinner_sel_staff=(Spinner) rootview.findViewById(R.id.spinner_select_staff);
		spinner_staff_name=(Spinner) rootview.findViewById(R.id.spinner_staff_name);
		spinner_class=(Spinner) rootview.findViewById(R.id.spinner_select_class);
		spinner_section=(Spinner) rootview.findViewById(R.id.spinner_select_section);
		spinner_student=(Spinner) rootview.findViewById(R.id.spinner_select_student);
		rel_student=(RelativeLayout) rootview.findViewById(R.id.rel_student);
		submit_button=(Button) rootview.findViewById(R.id.button_submit);
		tavera_self=(EditText) rootview.findViewById(R.id.edittext_tavera);
		busno_self=(EditText) rootview.findViewById(R.id.edittext_busno);
		reason_self=(EditText) rootview.findViewById(R.id.edittext_reason);
        RadioGroup	radioGrouppass = (RadioGroup) rootview.findViewById(R.id.passd);
		check_indate=(EditText) rootview.findViewById(R.id.edittext_indate);
		check_intime=(EditText) rootview.findViewById(R.id.edittext_intime);
		editvehicle=(EditText) rootview.findViewById(R.id.edittext_vehicle);
		check_indate.setVisibility(View.GONE);
		check_intime.setVisibility(View.GONE);
		InDate.setVisibility(View.GONE);
		InTime.setVisibility(View.GONE);
		checkout_date_self=(EditText) rootview.findViewById(R.id.edittext_checkdate);
		checkout_time_self=(EditText) rootview.findViewById(R.id.edittext_checktime);
		RadioGroup radioButton = (RadioGroup)rootview.findViewById(R.id.radiogrp);
		//date
		check_indate.setText(SingleTon.currentDate());
		//time
		check_intime.setText(SingleTon.currentTime());

		schoolid=SingleTon.getTeacherSchoolId();

		checkout_date_self.setText(SingleTon.currentDate());
		// The time pickers parse this text with "hh:mm a". If SingleTon.currentTime() returns
		// another format, parsing fails and the picker opens at the current clock time instead.
		checkout_time_self.setText(SingleTon.currentTime());

		// classarray and classidarray are parallel: the class name at index k has its id at
		// classidarray.get(k).
		classarray=SingleTon.getTeacherArray();
		classidarray=SingleTon.getTeacherclassidArray();
		multiMap_section_name=SingleTon.getTeacherSectionNameMultiMap();
		multiMap_section_id=SingleTon.getTeacherSectionIdMultiMap();

		// The key sets are used only to test whether a class name has any sections.
		keys_section_name=multiMap_section_name.keySet();
		keys_section_id=multiMap_section_id.keySet();


		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, array_staff_type);
		spinner_sel_staff.setAdapter(dataAdapter);

		// Not focusable but clickable, so a tap opens a picker instead of the keyboard. These
		// fields change only through the pickers.
		checkout_date_self.setFocusable(false);
		checkout_date_self.setClickable(true);
		checkout_time_self.setFocusable(false);
		checkout_time_self.setClickable(true);
		check_indate.setFocusable(false);
		check_indate.setClickable(true);
		check_intime.setFocusable(false);
		check_intime.setClickable(true);

        // Clears the "enter reason" error that submit sets when the reason is empty.
        reason_self.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                reason_self.setError( null );
            }
        });


		// Loads the school's member list. When offline only a toast is shown and nothing is
		// retried, so spinner_req_self stays empty and req_id_self stays null until some later
		// reply fills it.
		if (InternetConnection.checkinternetconnection(getActivity())) {

			new HitJsonWebService(RequestGatePassFragment.this,getString(R.string.tag_request_gate),schoolid).execute();

		} else {
			Toastmessage.toastMessage(getActivity(),
					getString(R.string.internetconnection));
		}


		spinner_class.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {

				// The class adapter wraps classarray itself, so the position indexes it directly.
				selected_class_string = classarray.get(position).toString();

				// If the class has no sections, every later student-mode pick is cleared: class,
				// section and student ids, plus the student list. This stops submit from sending
				// ids left over from an earlier class.
				if(keys_section_name.contains(selected_class_string)){

					spinner_section.setVisibility(View.VISIBLE);
					// Name and id collections for the class are read as the same order, so the
					// section at position m has its id at position m.
					array_section_name = (ArrayList<String>) multiMap_section_name.get(selected_class_string);
					array_section_id = (ArrayList<String>) multiMap_section_id.get(selected_class_string);
					ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, array_section_name);
					dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_section.setAdapter(dataAdapter);
				} 
				else{

					ArrayList<String> strings = new ArrayList<String>();
					ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, strings);
					dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_section.setAdapter(dataAdapter);
					selected_section_string = "";
					classid = null;
					sectionid = null;
					studentid = null;
					studentnamerollno = null;
					spinner_student.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, new ArrayList<String>()));
					spinner_section.setVisibility(View.GONE);

					Toastmessage.toastMessage(getActivity(),"No section in this Class");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});
		spinner_section.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {

				// The position indexes array_section_name, the list behind the current section
				// adapter.
				selected_section_string = array_section_name.get(position).toString();

				// indexOf returns the first match, so with duplicate class names the first id
				// wins. Example: classarray ["6","7"] with classidarray ["11","12"]; picking "7"
				// gives k=1 and classid "12".
				int k=classarray.indexOf(selected_class_string);
				if(k!=-1){
					classid=classidarray.get(k);
				}
				else{
					classid=null;
				}

				int m = array_section_name.indexOf(selected_section_string);

				if(m!=-1){
					sectionid = array_section_id.get(m);

				}
				else{
					sectionid=null;
				}

				// The student list is requested only when both ids resolved. Otherwise a toast
				// asks for the missing pick, so class must be chosen before section.
				if(classid!=null) {
					if (sectionid != null) {
						if (InternetConnection.checkinternetconnection(getActivity())) {

							new HitJsonWebService(RequestGatePassFragment.this, getString(R.string.tag_gate_studentlist),
									classid, sectionid, "gate").execute();

						} else {
							Toastmessage.toastMessage(getActivity(),
									getString(R.string.internetconnection));
						}

					} else {
						Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseselectsection));
					}
				}
				else {
					Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseselectclass));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});


		spinner_student.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {

				// The position indexes the lists that getstudentlist used to build the current
				// student adapter.
				studentid = array_studentid.get(position).toString();

				studentnamerollno = array_studnamerollno.get(position).toString();

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});


        // "pass" sets staff_passtype to "D" and hides the in-date and in-time rows; "duration"
        // sets "H" and shows them. Only the self and staff submits send staff_passtype and the
        // in-date and in-time values.
        radioGrouppass.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId==R.id.pass){
                 check_indate.setVisibility(View.GONE);
                 check_intime.setVisibility(View.GONE);
                 InDate.setVisibility(View.GONE);
                 InTime.setVisibility(View.GONE);
                 reason_self.setError(null);

				 staff_passtype="D";

                }else if(checkedId==R.id.duration) {
                    check_indate.setVisibility(View.VISIBLE);
                    check_intime.setVisibility(View.VISIBLE);
                    InDate.setVisibility(View.VISIBLE);
                    InTime.setVisibility(View.VISIBLE);
                    reason_self.setError(null);
					staff_passtype="H";

                }
            }
        } );


		// Each branch sets pass_type and re-applies the visibility of the shared rows, because
		// another mode may have hidden them. For example, student mode hides the pass duration
		// group, so returning to self shows it again. The in-date rows come back only when
		// staff_passtype is still "H".
		radioButton.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup group, int checkedId) {

				if (checkedId == R.id.radioSelf) {

					pass_type="self";
				 layout_name.setVisibility(View.GONE);
					layout_staff.setVisibility(View.GONE);
					rel_student.setVisibility(View.GONE);
					radioGrouppass.setVisibility(View.VISIBLE);
					passduration.setVisibility(View.VISIBLE);
					spinner_req_self.setVisibility(View.VISIBLE);
					ReqTo.setVisibility(View.VISIBLE);
					reason_self.setError(null);

					if(staff_passtype.equals("H")){
						InDate.setVisibility(View.VISIBLE);
						InTime.setVisibility(View.VISIBLE);
						check_indate.setVisibility(View.VISIBLE);
						check_intime.setVisibility(View.VISIBLE);
					}

				} else if (checkedId == R.id.radioStaff) {

					pass_type="staff";

					if (InternetConnection.checkinternetconnection(getActivity())) {

						// Refetches the staff list for the current Staff_tag, so the name spinner
						// matches the type shown. When offline nothing is requested and no message
						// appears.
						new HitJsonWebService(RequestGatePassFragment.this,getString(R.string.tag_staff_type),schoolid,Staff_tag).execute();

					}
                    rel_student.setVisibility(View.GONE);
					layout_name.setVisibility(View.VISIBLE);
					layout_staff.setVisibility(View.VISIBLE);
					radioGrouppass.setVisibility(View.VISIBLE);
					passduration.setVisibility(View.VISIBLE);
					spinner_req_self.setVisibility(View.VISIBLE);
					ReqTo.setVisibility(View.VISIBLE);
					reason_self.setError(null);

                    if(staff_passtype.equals("H")){
						InDate.setVisibility(View.VISIBLE);
						InTime.setVisibility(View.VISIBLE);
						check_indate.setVisibility(View.VISIBLE);
						check_intime.setVisibility(View.VISIBLE);
					}


				} else if (checkedId == R.id.radioStudent) {

					// Student mode hides the duration group and the in-date and in-time rows,
					// matching the student submit, which sends neither in-values nor
					// staff_passtype.
					rel_student.setVisibility(View.VISIBLE);
                    layout_name.setVisibility(View.GONE);
					layout_staff.setVisibility(View.GONE);
					radioGrouppass.setVisibility(View.GONE);
					passduration.setVisibility(View.GONE);

					InDate.setVisibility(View.GONE);
					InTime.setVisibility(View.GONE);
					check_indate.setVisibility(View.GONE);
					check_intime.setVisibility(View.GONE);
                    // with permission 381_V no approver is chosen for student passes
                    if(permsssion.contains("\"381_V\"")){
                        spinner_req_self.setVisibility(View.GONE);
                        ReqTo.setVisibility(View.GONE);
                    }


					pass_type="student";


					// The class adapter is built on classarray itself on every entry to student
					// mode, so the class listener can index classarray by position.
					ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, classarray);
					adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_class.setAdapter(adapter1);
					reason_self.setError(null);


				}


			}

		});


		spinner_sel_staff.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {

				// The choice is made by label text: "Teaching" sets Staff_tag "t" and "Non
				// Teaching" sets "s". Either one then refetches the staff names.
				String sel_staff_string = array_staff_type.get(position).toString();
				if(sel_staff_string.equals("Teaching")){
					Staff_tag="t";
					if (InternetConnection.checkinternetconnection(getActivity())) {

						new HitJsonWebService(RequestGatePassFragment.this,getString(R.string.tag_staff_type),schoolid,Staff_tag).execute();
					}
					else{
						Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
					}

				}
				else if(sel_staff_string.equals("Non Teaching")){
					Staff_tag="s";
					if (InternetConnection.checkinternetconnection(getActivity())) {

						new HitJsonWebService(RequestGatePassFragment.this,getString(R.string.tag_staff_type),schoolid,Staff_tag).execute();
					}
					else{
						Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});


		spinner_req_self.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				// req_id_self is the approver id. It is sent by the self and staff submits, and by
				// the student submit unless the permission check clears it.
				req_id_self = array_member_id.get(position).toString();

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});


		spinner_staff_name.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				// staff_id is the staff member the staff-mode pass is raised for. It is indexed in
				// array_teacher_id by spinner position.
				staff_id = array_teacher_id.get(position).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});


		checkout_date_self.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

                ShowcheckoutDatePicker();
			}

		});

		checkout_time_self.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Any exception from parsing or showing the time dialog is only printed, and the
				// field keeps its text.
				try {
					ShowTimePickerFragment();
				}
				catch (Exception e) {

					e.printStackTrace();
				}
			}
		});

		check_indate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				ShowcheckinDatePicker();

			}

		});

		check_intime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				ShowInTimePickerFragment();

			}
		});


		submit_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// outimes holds the out date and outtime the out time; intimes and intime are the
				// in date and time. All are the display strings written by the pickers, such as
				// the "dd MMM,yyyy" date form.
				String outimes = checkout_date_self.getText().toString();
				String outtime = checkout_time_self.getText().toString();
				String intimes = check_indate.getText().toString();
				String intime = check_intime.getText().toString();
                String veh= editvehicle.getText().toString();
				String tavera_no = tavera_self.getText().toString();
				String bus_no = busno_self.getText().toString();
				String reason = reason_self.getText().toString();

                // Both ids come from the login id, and both sign_or_station values come from the
                // same staff type getter.
                String parent_id = SingleTon.getloginid();
				String created_by = SingleTon.getloginid();
				String sign_or_station = SingleTon.getStTeacher_staff_type();
				String sign_or_station_for_self = SingleTon.getStTeacher_staff_type();

                if (smsAlert.isChecked()){
					sms="Y";
				} else {
                    sms="N";
				}

                   // A reason is required in every mode. An empty reason only sets the error and
                   // sends nothing. A reason of spaces passes this test.
                   if(!reason.equals("")){

				// Each mode uses its own tag and its own positional argument order: self starts
				// with req_id_self, staff starts with "raiseGatePass", and student starts with
				// pass_type. Any change must keep the order the matching tag expects.
				if (pass_type.equals("self")) {
					// When offline the submit does nothing and shows no message.
					if (InternetConnection.checkinternetconnection(getActivity())) {

						new HitJsonWebService(RequestGatePassFragment.this,getString(R.string.tag_request_gate_self_submit),req_id_self,outimes,outtime,tavera_no,bus_no,reason,schoolid,pass_type,parent_id,created_by,sign_or_station,intimes,intime,veh,staff_passtype,sign_or_station_for_self, sms).execute();

					}

				} else if (pass_type.equals("staff")) {
					if (InternetConnection.checkinternetconnection(getActivity())) {

						new HitJsonWebService(RequestGatePassFragment.this,getString(R.string.tag_request_gate_staff_submit),"raiseGatePass",pass_type,schoolid,staff_id,req_id_self,tavera_no,bus_no,reason,outtime,outimes,created_by,sign_or_station,intimes,intime,veh,staff_passtype,sign_or_station_for_self,sms).execute();

					}

				}else if (pass_type.equals("student")) {
                    // With 381_V this request goes without the approver chosen in self or staff
                    // mode, since the approver spinner is hidden for students here. The choice
                    // itself stays for the other modes.
                    String approver_id = req_id_self;
                    if(permsssion.contains("\"381_V\"")){
                        approver_id="";
                    }
					if (InternetConnection.checkinternetconnection(getActivity())) {
						new HitJsonWebService(RequestGatePassFragment.this, getString(R.string.tag_request_gate_stu_submit), pass_type, schoolid, classid, sectionid,
								studentid, approver_id, tavera_no, bus_no, reason, outtime, outimes, created_by, sign_or_station, veh,sign_or_station_for_self,sms).execute();

					}

				}

			}
                        else { reason_self.setError( "enter reason" );}
                        }
		});

		return rootview;
	}


	/**
	 * Seeds the dialog from the field's current text, parsed with "hh:mm a". Example: "03:30 PM"
	 * parses to HOUR_OF_DAY 15 and MINUTE 30. On a parse failure the Calendar keeps the current
	 * time. The dialog runs in 12-hour mode (is24Hour false).
	 */
	private void ShowInTimePickerFragment() {
		Calendar mcurrentTime = Calendar.getInstance();
		SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("hh:mm a");
		try {

			System.out.println("timeee" + check_intime.getText().toString());
			mcurrentTime.setTime(localSimpleDateFormat.parse(check_intime
					.getText().toString()));

		} catch (ParseException e) {
			e.printStackTrace();

		}
		int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
		int minute = mcurrentTime.get(Calendar.MINUTE);

		timePickerDialog = new android.app.TimePickerDialog(
				getActivity(),new OnTimeSetListener() {

			// timeSet is reassigned by the if chain on every call, so the value from an earlier
			// pick never carries over.
			String timeSet = "";

			public void onTimeSet(TimePicker timePicker,
					int selectedHour, int selectedMinute) {
				DecimalFormat formatter = new DecimalFormat("00");
				// Converts the 24-hour pick to 12-hour form: 15 becomes 3 PM, 0 becomes 12 AM, 12
				// stays 12 PM, and 9 stays 9 AM. The hour is not zero-padded but the minute is, so
				// 9 and 5 give "9:05 AM", which the "hh:mm a" parse still reads.
				if (selectedHour > 12) {

					selectedHour -= 12;

					timeSet = "PM";
				} else if (selectedHour == 0) {

					selectedHour += 12;

					timeSet = "AM";
				} else if (selectedHour == 12) {

					timeSet = "PM";
				} else {

					timeSet = "AM";
				}

				String minutes = "";

				if (selectedMinute < 10)

					minutes = "0" + selectedMinute;

				else

					minutes = String.valueOf(selectedMinute);

				// Append in a StringBuilder
				String aTime = new StringBuilder().append(selectedHour)
						.append(':').append(minutes).append(" ").append(timeSet).toString();

				System.out.println("aTime " + aTime);

				check_intime.setText(aTime);
			}

		}, hour, minute,false);
		timePickerDialog.show();
	}


	/**
	 * Same seeding and 12-hour conversion as ShowInTimePickerFragment, but it reads and writes
	 * checkout_time_self.
	 */
	private void ShowTimePickerFragment() {
		Calendar mcurrentTime = Calendar.getInstance();
		SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("hh:mm a");
		try {

			System.out.println("timeee" + checkout_time_self.getText().toString());
			mcurrentTime.setTime(localSimpleDateFormat.parse(checkout_time_self
					.getText().toString()));

		} catch (ParseException e) {
			e.printStackTrace();

		}
		int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
		int minute = mcurrentTime.get(Calendar.MINUTE);

		timePickerDialog = new android.app.TimePickerDialog(
				getActivity(),new OnTimeSetListener() {

			String timeSet = "";

			public void onTimeSet(TimePicker timePicker,
					int selectedHour, int selectedMinute) {
				DecimalFormat formatter = new DecimalFormat("00");
				if (selectedHour > 12) {

					selectedHour -= 12;

					timeSet = "PM";
				} else if (selectedHour == 0) {

					selectedHour += 12;

					timeSet = "AM";
				} else if (selectedHour == 12) {

					timeSet = "PM";
				} else {

					timeSet = "AM";
				}

				String minutes = "";

				if (selectedMinute < 10)

					minutes = "0" + selectedMinute;

				else

					minutes = String.valueOf(selectedMinute);

				// Append in a StringBuilder
				String aTime = new StringBuilder().append(selectedHour)
						.append(':').append(minutes).append(" ").append(timeSet).toString();

				System.out.println("aTime " + aTime);

				checkout_time_self.setText(aTime);
			}

		}, hour, minute,false);
		timePickerDialog.show();
	}

	/**
	 * Shows a custom dialog holding a DatePicker. The minimum date is set one second before now,
	 * so today stays selectable and earlier days do not.
	 */
	private void ShowcheckinDatePicker() {
		final Dialog dialog = new Dialog(getActivity());
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.dialog_date_teacher);

		Button select_date = (Button) dialog.findViewById(R.id.button_Ok1);
		Button cancel = (Button) dialog.findViewById(R.id.button_cancel1);
		final DatePicker selectdate = (DatePicker) dialog
				.findViewById(R.id.datepicker_dialog_homework);
		selectdate.setMinDate(System.currentTimeMillis() - 1000);
		selectdate.setCalendarViewShown(false);
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});

		select_date.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// getMonth is zero-based, hence +1. Day 5 with getMonth 2 gives "5-3-<year>",
				// which parses as dd-MM-yyyy and formats to "05 Mar,<year>".
				String dateno1 =  selectdate.getDayOfMonth()+ "-"+ ( selectdate.getMonth() + 1)+ "-" + selectdate.getYear();

				// The dialog closes before parsing, so if parsing fails the field keeps its old
				// text.
				dialog.dismiss();
				SimpleDateFormat sdfSource = new SimpleDateFormat("dd-MM-yyyy");
				Date datefrom;
				try {

					datefrom = sdfSource.parse(dateno1);

					SimpleDateFormat sdf = new SimpleDateFormat("dd MMM,yyyy");

					String dateno = sdf.format(datefrom);

					check_indate.setText(dateno);
					System.out.println("date fromat====>" + dateno);

				} catch (ParseException e) {

					e.printStackTrace();
				}

			}
		});
		dialog.show();
	}



	/**
	 * Same dialog and conversion as ShowcheckinDatePicker, but the result goes to
	 * checkout_date_self.
	 */
	private void ShowcheckoutDatePicker() {
		final Dialog dialog = new Dialog(getActivity());
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.dialog_date_teacher);

		Button select_date = (Button) dialog.findViewById(R.id.button_Ok1);
		Button cancel = (Button) dialog.findViewById(R.id.button_cancel1);
		final DatePicker selectdate = (DatePicker) dialog
				.findViewById(R.id.datepicker_dialog_homework);
		selectdate.setMinDate(System.currentTimeMillis() - 1000);
		selectdate.setCalendarViewShown(false);
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});

		select_date.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Builds the same d-M-yyyy string and reformats it to "dd MMM,yyyy" for the out
				// date field.
				String dateno1 =  selectdate.getDayOfMonth()+ "-"+ ( selectdate.getMonth() + 1)+ "-" + selectdate.getYear();
				dialog.dismiss();

				SimpleDateFormat sdfSource = new SimpleDateFormat("dd-MM-yyyy");
				Date datefrom;
				try {

					datefrom = sdfSource.parse(dateno1);

					SimpleDateFormat sdf = new SimpleDateFormat("dd MMM,yyyy");

					String dateno = sdf.format(datefrom);

					checkout_date_self.setText(dateno);
					System.out.println("date fromat====>" + dateno);

				} catch (ParseException e) {

					e.printStackTrace();
				}

			}
		});
		dialog.show();
	}


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Clearing first leaves only the items from menu_all in the menu.
		menu.clear();

		getActivity().getMenuInflater().inflate(R.menu.menu_all, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		// The home action opens the activity's drawer through a static call. The result of super
		// is still returned for every item.
		if (id == R.id.action_home) {

			TechersActivity.opendrawer();

		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Rebuilds the approver list from a reply whose "type" is "1" and whose "allMembers" entries
	 * carry member_id and member_name. Both lists are cleared first, so each reply replaces the
	 * previous list. Example: members with ids L (the login id), B and C give ids [B, C], and
	 * spinner position 0 selects B.
	 */
	public void getJsonResponse(String response) {

		Log.e("response", response);

		array_member_id.clear();
		array_member_name.clear();

		try {
			JSONObject jsonResponse = new JSONObject(response);

			String type_status = jsonResponse.getString("type").toString();

			if (type_status.equals("1")) {

				JSONArray jsonMainNode = jsonResponse
						.getJSONArray("allMembers");
				int lengthJsonArr = jsonMainNode.length();

				if(lengthJsonArr>0){

					for (int i = 0; i < lengthJsonArr; i++) {
						JSONObject jsonChildNode = new JSONObject(jsonMainNode
								.get(i).toString());
						// Skips the logged-in user, so no one can pick themselves as approver.
						if (!SingleTon.getloginid().equals(
								jsonChildNode.getString("member_id"))) {
							array_member_id.add(jsonChildNode
									.getString("member_id"));
							array_member_name.add(jsonChildNode
									.getString("member_name"));

						}

					}
				}
				System.out.println("members" + array_member_name);
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
						getActivity(), android.R.layout.simple_spinner_dropdown_item,
						array_member_name);
				spinner_req_self.setAdapter(dataAdapter);

			}

		} catch (JSONException e) {

			e.printStackTrace();
		}

	}


	/**
	 * On type "1", shows an alert that cannot be cancelled. Its OK button empties the text fields
	 * and resets all four date and time fields to now. Spinner picks and the mode are left as they
	 * are. Any other type, or a JSON error, shows the generic toast.
	 */
	public void getJsonSubmitSelfResponse(String response) {

		Log.e("response", response);

		try {
			JSONObject jsonResponse = new JSONObject(response);

			String type_status = jsonResponse.getString("type").toString();

			if (type_status.equals("1")) {

				AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
				alertDialog.setMessage(getString(R.string.gatepasssuccessful));
				alertDialog.setTitle(getString(R.string.Alert));
				alertDialog.setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						tavera_self.setText("");
						busno_self.setText("");
						reason_self.setText("");
                        editvehicle.setText("");
						checkout_date_self.setText(SingleTon.currentDate());
						checkout_time_self.setText(SingleTon.currentTime());
						check_indate.setText(SingleTon.currentDate());
						check_intime.setText(SingleTon.currentTime());

					}
				});
				AlertDialog alertDialog2 = alertDialog.create();
				alertDialog2.setCancelable(false);
				alertDialog2.show();

			} else {
				Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.something),
						Toast.LENGTH_SHORT).show();

			}

		} catch (JSONException e) {

			e.printStackTrace();
			Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.something),
					Toast.LENGTH_SHORT)
					.show();
		}

	}


	/**
	 * Rebuilds the staff name list from "TeacherData", reading ids from "teacher_id" and labels
	 * from "Name". Entries whose id equals the login id are skipped. Both lists are cleared first,
	 * so a reply with type other than "1" leaves them empty.
	 */
	public void getJsonStaffType(String response) {
		array_teacher_id.clear();
		array_teacher_name.clear();
		Log.e("response", response);

		try {
			JSONObject jsonResponse = new JSONObject(response);

			String type_status = jsonResponse.getString("type").toString();

			if (type_status.equals("1")) {

				JSONArray jsonMainNode = jsonResponse
						.getJSONArray("TeacherData");
				int lengthJsonArr = jsonMainNode.length();

				if(lengthJsonArr>0){

					for (int i = 0; i < lengthJsonArr; i++) {
						JSONObject jsonChildNode = new JSONObject(jsonMainNode
								.get(i).toString());
						if (!SingleTon.getloginid().equals(
								jsonChildNode.getString("teacher_id"))) {
							array_teacher_id.add(jsonChildNode
									.getString("teacher_id"));
							array_teacher_name.add(jsonChildNode
									.getString("Name"));
						}

					}
				}
				System.out.println("members" + array_member_name);
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
						getActivity(), android.R.layout.simple_spinner_dropdown_item,
						array_teacher_name);
				spinner_staff_name.setAdapter(dataAdapter);

			}

		} catch (JSONException e) {

			e.printStackTrace();
		}

	}

	/**
	 * Handles the staff submit reply the same way getJsonSubmitSelfResponse handles the self
	 * reply: success alert with field reset, or the generic toast.
	 */
	public void getJsonSubmitStaffResponse(String response) {
		Log.e("response", response);

		try {
			JSONObject jsonResponse = new JSONObject(response);

			String type_status = jsonResponse.getString("type").toString();

			if (type_status.equals("1")) {

				AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
				alertDialog.setMessage(getString(R.string.gatepasssuccessful));
				alertDialog.setTitle(getString(R.string.Alert));
				alertDialog.setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						tavera_self.setText("");
						busno_self.setText("");
						editvehicle.setText("");
						reason_self.setText("");
						checkout_date_self.setText(SingleTon.currentDate());
						checkout_time_self.setText(SingleTon.currentTime());
						check_indate.setText(SingleTon.currentDate());
						check_intime.setText(SingleTon.currentTime());

					}
				});
				AlertDialog alertDialog2 = alertDialog.create();
				alertDialog2.setCancelable(false);
				alertDialog2.show();

			} else {
				Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.something),
						Toast.LENGTH_SHORT).show();

			}

		} catch (JSONException e) {

			e.printStackTrace();
			Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.something),
					Toast.LENGTH_SHORT)
					.show();
		}

	}


	/**
	 * Clears the four student lists and studentid before parsing, so an empty or failed reply
	 * cannot leave a stale student id for submit. When type is not "1" the reply's "msg" is
	 * toasted and the spinner is rebuilt empty.
	 */
	public void getstudentlist(String response) {

		Log.d("Message response===> ",response);
		array_studentname.clear();
		array_roll_number.clear();
		array_studentid.clear();
		array_studnamerollno.clear();
		studentid = null;
   try{
	JSONObject jsonResponse= new JSONObject(response);
	if(jsonResponse.getString("type").equals("1")) {

		JSONArray jarry = jsonResponse.getJSONArray("student");
		for (int i = 0; i < jarry.length(); i++) {
			JSONObject jobj1 = new JSONObject(jarry.get(i).toString());

            String studentname = jobj1.getString("studentname");
            // This local studentid hides the field. The field stays null until spinner_student
            // reports a pick.
            String studentid = jobj1.getString("studentid");
            String roll_number = jobj1.getString("roll_number");
            array_studentname.add(studentname);
            array_roll_number.add(roll_number);
            array_studentid.add(studentid);
            // Label shown in the spinner. Example: name N with roll number 12 becomes "N (12)".
            array_studnamerollno.add(studentname + " (" +roll_number+ ")");

  }

    } else {

        Toastmessage.toastMessage(getActivity(), jsonResponse.getString("msg"));
    }
	      // A failure while building the adapter is only printed, and the spinner keeps its
	      // previous adapter.
	      try {
              ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, array_studnamerollno);
              dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
              spinner_student.setAdapter(dataAdapter);
           }
             catch (Exception e)
                  {
                            e.printStackTrace();
                  }

    } catch (JSONException e) {
        e.printStackTrace();
    }

   }


/**
 * Handles the student submit reply: success shows the same alert and field reset as the other
 * submits, and anything else shows the generic toast.
 */
public void getstudentsubmit(String response) {

	Log.e("response", response);

	try {
		JSONObject jsonResponse = new JSONObject(response);

		String type_status = jsonResponse.getString("type").toString();

		if (type_status.equals("1")) {

			AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
			alertDialog.setMessage(getString(R.string.gatepasssuccessful));
			alertDialog.setTitle(getString(R.string.Alert));
			alertDialog.setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					tavera_self.setText("");
					busno_self.setText("");
					editvehicle.setText("");
					reason_self.setText("");
					checkout_date_self.setText(SingleTon.currentDate());
					checkout_time_self.setText(SingleTon.currentTime());
					check_indate.setText(SingleTon.currentDate());
					check_intime.setText(SingleTon.currentTime());

				}
			});
			AlertDialog alertDialog2 = alertDialog.create();
			alertDialog2.setCancelable(false);
			alertDialog2.show();

		} else {
			Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.something),
					Toast.LENGTH_SHORT).show();

		}

	} catch (JSONException e) {

		e.printStackTrace();
		Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.something),
				Toast.LENGTH_SHORT)
				.show();
	}

}


	/**
	 * DialogFragment form of ShowcheckinDatePicker. It builds the same dialog and writes the
	 * chosen date into the enclosing fragment's check_indate. As a non-static inner class it needs
	 * an enclosing RequestGatePassFragment instance.
	 */
	public class checkinDatePicker extends DialogFragment {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {

			final Dialog dialog = new Dialog(getActivity());
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

			dialog.setContentView(R.layout.dialog_date_teacher);

			Button select_date = (Button) dialog.findViewById(R.id.button_Ok1);
			Button cancel = (Button) dialog.findViewById(R.id.button_cancel1);
			final DatePicker selectdate = (DatePicker) dialog
					.findViewById(R.id.datepicker_dialog_homework);
			selectdate.setMinDate(System.currentTimeMillis() - 1000);
			selectdate.setCalendarViewShown(false);
			cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					dialog.dismiss();
				}
			});

			select_date.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					String dateno1 =  selectdate.getDayOfMonth()+ "-"+ ( selectdate.getMonth() + 1)+ "-" + selectdate.getYear();

					dialog.dismiss();
					SimpleDateFormat sdfSource = new SimpleDateFormat("dd-MM-yyyy");
					Date datefrom;
					try {

						datefrom = sdfSource.parse(dateno1);

						SimpleDateFormat sdf = new SimpleDateFormat("dd MMM,yyyy");

						String dateno = sdf.format(datefrom);

						check_indate.setText(dateno);
						System.out.println("date fromat====>" + dateno);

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
	 * DialogFragment form of ShowcheckoutDatePicker. It writes the chosen date into
	 * checkout_date_self of the enclosing fragment.
	 */
	public class checkoutDatePicker extends
			DialogFragment {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {

			final Dialog dialog = new Dialog(getActivity());
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

			dialog.setContentView(R.layout.dialog_date_teacher);

			Button select_date = (Button) dialog.findViewById(R.id.button_Ok1);
			Button cancel = (Button) dialog.findViewById(R.id.button_cancel1);
			final DatePicker selectdate = (DatePicker) dialog
					.findViewById(R.id.datepicker_dialog_homework);
			// Same one-second margin as the other pickers, so today stays selectable.
			selectdate.setMinDate(System.currentTimeMillis() - 1000);
			selectdate.setCalendarViewShown(false);
			cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					dialog.dismiss();
				}
			});

			select_date.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					String dateno1 =  selectdate.getDayOfMonth()+ "-"+ ( selectdate.getMonth() + 1)+ "-" + selectdate.getYear();
					dialog.dismiss();

					SimpleDateFormat sdfSource = new SimpleDateFormat("dd-MM-yyyy");
					Date datefrom;
					try {

						datefrom = sdfSource.parse(dateno1);

						SimpleDateFormat sdf = new SimpleDateFormat("dd MMM,yyyy");

						String dateno = sdf.format(datefrom);

						checkout_date_self.setText(dateno);
						System.out.println("date fromat====>" + dateno);

					} catch (ParseException e) {

						e.printStackTrace();
					}

				}
			});
			dialog.show();
			return dialog;

		}
	}
}
