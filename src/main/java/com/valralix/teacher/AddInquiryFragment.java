/*
 * Collects a new admission inquiry from a form and sends it to the server, then clears the form
 * when the server's reply reports success. onCreateView finds the thirteen text fields and two
 * radio groups and wires their listeners. The two date fields open a picker dialog that writes a
 * formatted date back into the field. The submit button checks the fields in a fixed order and
 * stops at the first problem; only when all checks pass does it start a HitJsonWebService request
 * with the user and school ids, the field texts and the two radio-group codes.
 * getInquiryAddedResponse parses the JSON reply.
 */
package com.valralix.teacher;

import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Toast;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.SingleTon;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class AddInquiryFragment extends Fragment {
	View rootview;
	Button btnSubmit;
	
	/**
	 * Read once from SingleTon when the view is created, so a later change there is not seen until
	 * the view is rebuilt.
	 */
	String schoolid,userid;
	EditText studentName,stuEmail,stuDOB,lastSchoolAttended,classAppliedFor,inquiryDate,fatherName,motherName,contactNumber,otherContactNumber,address,fatherOccupation,motherOccupation;
	/**
	 * Snapshot of the field texts taken on each submit click; these strings, not the EditTexts,
	 * are what is validated and sent.
	 */
	String stu_name,stu_email,stu_dob,lastschoolattend,classapplied,inquirydate,fathername,mothername,contactno,othercontactno,stu_address,fOccupation,mOccupation;
	RadioGroup firstGrp,secondGrp;
	/**
	 * Codes sent for the two radio groups; they hold these defaults until the user changes a
	 * selection.
	 */
	String  inqFor="H",inqSession="1";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootview = inflater.inflate(R.layout.add_inquiry, container, false);
		// Asks for a part in the options menu, though no menu callbacks are overridden here.
		setHasOptionsMenu(true);
		studentName=(EditText)rootview.findViewById(R.id.add_student_name); 
		stuEmail=(EditText)rootview.findViewById(R.id.add_email);
		stuDOB =(EditText)rootview.findViewById(R.id.add_dob);
		lastSchoolAttended =(EditText)rootview.findViewById(R.id.last_school_attended);
		classAppliedFor=(EditText)rootview.findViewById(R.id.class_applied_for);
		inquiryDate=(EditText)rootview.findViewById(R.id.inquiry_date);
		fatherName=(EditText)rootview.findViewById(R.id.father_name);
		motherName=(EditText)rootview.findViewById(R.id.mother_name);
		contactNumber=(EditText)rootview.findViewById(R.id.contact_number);
		otherContactNumber=(EditText)rootview.findViewById(R.id.other_contact_number);
		address=(EditText)rootview.findViewById(R.id.add_address);
		fatherOccupation=(EditText)rootview.findViewById(R.id.father_occupation);
		motherOccupation=(EditText)rootview.findViewById(R.id.mother_occupation);
		
		firstGrp=(RadioGroup)rootview.findViewById(R.id.radiogrp_first);
		secondGrp=(RadioGroup)rootview.findViewById(R.id.radiogrp_second);
		
		// Both date fields are filled only through the picker dialogs, which set already-formatted
		// text.
		stuDOB.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShowDatePickerDOB();
				
			}
		});
		inquiryDate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShowDatePickerInquiryDate();
				
			}
		});
		
		firstGrp.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Maps the checked button to a one-letter code; an id matching none of the three
				// branches keeps the previous code.
				if(checkedId==R.id.radio_hostel){
					inqFor="H";
				} else if(checkedId==R.id.radio_school){
					inqFor="S";
				} else if(checkedId==R.id.radio_dayboarding){
					inqFor="B";
				}
				
			}
		});
		secondGrp.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Current session maps to "1" and next session to "2"; any other id leaves the
				// code unchanged.
				if(checkedId==R.id.radio_current){
					inqSession="1";
				} else if(checkedId==R.id.radio_next){
					inqSession="2";
				}
				
			}
		});
		
		
		schoolid=SingleTon.getTeacherSchoolId();
		userid=SingleTon.getloginid();
		btnSubmit=(Button)rootview.findViewById(R.id.submit_inquiry);
		btnSubmit.setOnClickListener(new OnClickListener() {
			 
			@Override
			public void onClick(View v) {
				// Every field is copied into a string before validation. The clearing after a
				// successful answer therefore does not change what gets sent.
				stu_name=studentName.getText().toString();
				stu_email=stuEmail.getText().toString();
				stu_dob=stuDOB.getText().toString();
				lastschoolattend=lastSchoolAttended.getText().toString();
				classapplied=classAppliedFor.getText().toString();
				inquirydate=inquiryDate.getText().toString();
				fathername=fatherName.getText().toString();
				mothername=motherName.getText().toString();
				contactno=contactNumber.getText().toString();
				othercontactno=otherContactNumber.getText().toString();
				stu_address=address.getText().toString();
				fOccupation=fatherOccupation.getText().toString();
				mOccupation=motherOccupation.getText().toString();
				// Checks run as an else-if chain, so only the first failing field gets an error
				// and is marked per click; inquiry date, the other contact number and the address
				// are never required.
				if(stu_name.equals(""))
				{
					studentName.setError(getString(R.string.Entername));
				}
				else if(stu_email.equals("") )
				{
					stuEmail.setError(getString(R.string.Enteremail));
				}
				else if(!isValidEmail(stu_email)){
					stuEmail.setError(getString(R.string.Enteremail));
				}
				else if(stu_dob.equals(""))
				{
					stuDOB.setError(getString(R.string.EnterBirthDate));
				}
				else if(lastschoolattend.equals(""))
				{
					lastSchoolAttended.setError(getString(R.string.EnterLastSchoolAttended));
				}
				else if(classapplied.equals(""))
				{
					classAppliedFor.setError(getString(R.string.EnterClassAppliedFor));
				}
				else if(fathername.equals(""))
				{
					fatherName.setError(getString(R.string.EnterFatherName));
				}
				else if(mothername.equals(""))
				{
					motherName.setError(getString(R.string.EnterMotherName));
				}
				else if(contactno.equals("") || contactno.length()<10)
				{
					contactNumber.setError(getString(R.string.EnterContactNumber));
				}
				else if(fOccupation.equals(""))
				{
					fatherOccupation.setError(getString(R.string.EnterFatherOccupation));
				}
				else if(mOccupation.equals(""))
				{
					motherOccupation.setError(getString(R.string.EnterMotherOccupation));
				}
				else
				{
					// The form is cleared by getInquiryAddedResponse once the server reports success.
					// The radio-group codes are not reset and carry over to the next inquiry.
				
					new HitJsonWebService(AddInquiryFragment.this,
							"Insert", getString(R.string.tag_addinquiry),
							userid,"T", schoolid,stu_name,stu_email,stu_dob,lastschoolattend,classapplied,inquirydate,
							fathername,mothername,contactno,othercontactno,stu_address,fOccupation,mOccupation,inqFor,inqSession).execute();
				
				}
			 
		}
	});
		return rootview;
	}
	
	/**
	 * Returns false for null and otherwise reports whether the whole string matches the platform's
	 * EMAIL_ADDRESS pattern.
	 */
	private Boolean isValidEmail(String target) {
		if (target == null) {
			return false;
		} else {
			return android.util.Patterns.EMAIL_ADDRESS.matcher(target)
					.matches();
		}
	}
	/**
	 * Builds a fresh title-less dialog on each call; the picked date replaces the inquiry date
	 * field's text only when OK is pressed.
	 */
	private void ShowDatePickerInquiryDate() {
		 final Dialog dialog = new Dialog(getActivity());
		 dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		 	dialog.setContentView(R.layout.dialog_date_teacher);
		 	Button  buttonok = (Button) dialog.findViewById(R.id.button_Ok1);
		 	Button buttoncancel = (Button) dialog.findViewById(R.id.button_cancel1);
		 	
		 	final DatePicker selectdate = (DatePicker)dialog.findViewById(R.id.datepicker_dialog_homework);
		 	// Caps the picker at one second before the current time, so no future day can be
		 	// chosen.
		 	selectdate.setMaxDate(System.currentTimeMillis() - 1000);
		 	selectdate.setCalendarViewShown(false);
		 	
		 	final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy/MM/dd");

		 	buttoncancel.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					dialog.dismiss();
					
				}
			});
		 	
		 	
	    	buttonok.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// DatePicker months are zero-based
					int month = (selectdate.getMonth()+1);
					 
					// Builds day-month-year without padding; for example day 5 with month index 2
					// becomes "5-3-" followed by the year.
					String data_selected = selectdate.getDayOfMonth() + "-" + month  + "-" + selectdate.getYear();
					dialog.dismiss();
					 
					try {
						final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
						final SimpleDateFormat sqldateFormat = new SimpleDateFormat("dd-MM-yyyy");
						// The numeric string is parsed and reformatted with a month abbreviation,
						// so the example becomes "05-Mar-" plus the year under an English default
						// locale.
						Date sqlDate= sqldateFormat.parse(data_selected);
						String parsedDate = dateFormat.format(sqlDate);
						SimpleDateFormat dateFormatter2 = new SimpleDateFormat("yyyy/MM/dd"); 
						inquiryDate.setText(parsedDate);
					} catch (ParseException e) {
						// On a parse failure the dialog is already dismissed and the field keeps
						// its old text.
						e.printStackTrace();
					}

				} 
			});
	    	
	    	dialog.show();
		
		
	}
	/**
	 * Same dialog and formatting as the inquiry date picker, but the result goes into the birth
	 * date field.
	 */
	private void ShowDatePickerDOB() {
		 final Dialog dialog = new Dialog(getActivity());
		 dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		 	dialog.setContentView(R.layout.dialog_date_teacher);
		 	Button  buttonok = (Button) dialog.findViewById(R.id.button_Ok1);
		 	Button buttoncancel = (Button) dialog.findViewById(R.id.button_cancel1);
		 	
		 	final DatePicker selectdate = (DatePicker)dialog.findViewById(R.id.datepicker_dialog_homework);
		 	// Future birth dates cannot be picked, by the same one-second cap.
		 	selectdate.setMaxDate(System.currentTimeMillis() - 1000);
		 	selectdate.setCalendarViewShown(false);
		 	
		 	final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy/MM/dd");

		 	
		 	
		 	buttoncancel.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					dialog.dismiss();
					
				}
			});
		 	
		 	
	    	buttonok.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// DatePicker months are zero-based
					int month = (selectdate.getMonth()+1);
					 
					String data_selected = selectdate.getDayOfMonth() + "-" + month  + "-" + selectdate.getYear();
					dialog.dismiss();
					 
					try {
						final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
						final SimpleDateFormat sqldateFormat = new SimpleDateFormat("dd-MM-yyyy");
						Date sqlDate= sqldateFormat.parse(data_selected);
						String parsedDate = dateFormat.format(sqlDate);
						SimpleDateFormat dateFormatter2 = new SimpleDateFormat("yyyy/MM/dd"); 
						 // Text is written in the "dd-MMM-yyyy" form, and that text is what the
						 // submit handler sends as the birth date.
						 stuDOB.setText(parsedDate);
					} catch (ParseException e) {
						e.printStackTrace();
					}

				} 
			});
	    	
	    	dialog.show();
	    	
	    	
		

	}
	/**
	 * Only type "1" shows the server's "msg" and clears the form. Any other type shows the no-record
	 * string. A missing key or invalid JSON is caught, and a failure toast is shown.
	 */
	public void getInquiryAddedResponse(String result) {
		// The raw reply is logged before parsing, so malformed replies can be seen in the log.
		Log.d("Inquiry Detail ==> ", result);
		try {
			JSONObject response = new JSONObject(result);
			// A reply without "type" throws here, skipping both branches and landing in the catch.
			String type = response.getString("type").toString();
			if (type.equals("1")) {

				// Both keys are read before any field is cleared, so a success reply missing
				// either one leaves the form filled and shows the failure toast instead.
				String inquiry_id = response.getString("inquiry_id").toString();
				String msg = response.getString("msg").toString();

				studentName.setText("");
				stuEmail.setText("");
				stuDOB.setText("");
				classAppliedFor.setText("");
				lastSchoolAttended.setText("");
				inquiryDate.setText("");
				fatherName.setText("");
				motherName.setText("");
				contactNumber.setText("");
				otherContactNumber.setText("");
				address.setText("");
				fatherOccupation.setText("");
				motherOccupation.setText("");
				// A fixed success toast is queued before the server's own message, so two toasts
				// appear one after the other.
				Toast.makeText(getActivity(), "Inquiry added successfully" ,Toast.LENGTH_LONG).show();
			
				Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
				
			}
			else
			{
				Toast.makeText(getActivity(), getString(R.string.norecord), Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), "Inquiry could not be added", Toast.LENGTH_LONG).show();
	}
		}
	}
