/*
 * Shows a log-in form, sends the typed email and password with a stored device token to a web
 * service, and turns the JSON reply into session data for one of four roles. The click handler
 * validates the input and stores the credentials in fields that getJsonResponse later persists, so
 * a reply only makes sense after a click. getJsonResponse checks the reply's type, picks a branch
 * by its flag, and copies the parsed values into the static setters of SingleTon and
 * SchoolAdminSingleTon. It then saves email, password and login id, opens that role's screen and
 * finishes this one. Any JSONException stops parsing, shows a toast and empties the fields.
 */
package com.valralix;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.valralix.parents.ParentsActivity;
import com.valralix.schoolAdmin.SchoolAdminActivity;
import com.valralix.schoolAdmin.SchoolAdminSingleTon;
import com.valralix.student.StudentActivity;
import com.valralix.teacher.TechersActivity;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.NoHomeWorkDialog;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the form widgets, the credentials captured at the last sign-in click and the device token.
 * getJsonResponse depends on all of these being set before it runs.
 */
public class SigninActivity extends FragmentActivity{

	Button button_signin;
	EditText edittext_username,edittext_password;
	/**
	 * Set from the text boxes on each sign-in click, before any check runs. On success
	 * getJsonResponse saves these values to preferences, so they must still hold the submitted
	 * credentials when the reply arrives.
	 */
	String emailidString,passwordString;

	/**
	 * Device token sent with each sign-in. If nothing was saved under refreshedToken it stays the
	 * empty string and is sent that way.
	 */
	String  st_deviceId = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signin);
		// The title is set as HTML so the font tag colours it white. getActionBar() needs a theme
		// that provides an action bar.
		getActionBar().setTitle(Html.fromHtml("<font color='white'>Log In</font>"));
		Drawable mydrawable=getResources().getDrawable(R.drawable.header_background);
		getActionBar().setBackgroundDrawable(mydrawable);
		button_signin = (Button)findViewById(R.id.button_signin_signin);
		edittext_username=(EditText)findViewById(R.id.editText_signin_emailid);
		edittext_password=(EditText)findViewById(R.id.editText_signin_password);
		// Reads the token once, when the activity is created, from the TokenSavedInstalledTime
		// preferences (mode 0 is private). A token saved after onCreate is not picked up until the
		// activity is created again.
		SharedPreferences   pref =  getSharedPreferences("TokenSavedInstalledTime", 0);
		st_deviceId = pref.getString("refreshedToken", "");
		System.out.println("refreshedToken <><>"+st_deviceId);



		// Checks run in a fixed order: connectivity first, then username, then password. A request
		// is sent only when all three pass.
		button_signin.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				// Text is captured exactly as typed, with no trimming, so a value made only of
				// spaces passes the empty checks below.
				emailidString=edittext_username.getText().toString();
				passwordString=edittext_password.getText().toString();
				Log.d("deviceIDSTT ", "<><>><" + emailidString);

				// The email is stored on every click, before the connection and empty checks, so
				// even a rejected attempt overwrites the saved email. apply() writes it to disk in
				// the background.
				SharedPreferences pref =  getSharedPreferences("TokenSavedInstalledTime",0);
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("emailid", emailidString);
				editor.apply();


				// Without a connection no field errors are set; only the alert dialog appears.
				boolean checkinternet=InternetConnection.checkinternetconnection(getApplicationContext());
				if(checkinternet){
				// Only the first empty field gets an error. If both are empty, only the username
				// shows one, because the password test sits inside this branch.
				if(!emailidString.equals(""))
				{
					if(!passwordString.equals(""))
					{
						// Runs only when connected and both fields are non-empty. It passes the
						// sign-in tag, both credentials, the fixed platform string android and the
						// device token.
						new HitJsonWebService(SigninActivity.this, getString(R.string.tag_signin), emailidString, passwordString, "android", st_deviceId).execute();
					}
					else
					{
							edittext_password.setError(getString(R.string.error_password));
					}
				}
				else
				{
					edittext_username.setError(getString(R.string.error_username));
				}
				
				}
				else
				{
					// The dialog is built with the application context and shown with an empty
					// tag.
					NoHomeWorkDialog dialog =  new NoHomeWorkDialog(getApplicationContext(),"Alert","No Internet Connection!");
					dialog.show(getFragmentManager(), "");
				}
			}
		});

	}

	/**
	 * Parses the login reply text. A type equal to the string "1" means success; any other type
	 * shows the reply's msg instead. On success the flag selects a role branch, which reads its
	 * required keys, fills the shared singletons, saves the credentials and starts that role's
	 * screen. Both fields are emptied afterwards, whether the login succeeded, was rejected or
	 * failed to parse.
	 */
	public void getJsonResponse(String object) {
		Log.e("Login response====>", object);
		try{
			// Reply text that is not a JSON object throws here and goes straight to the catch
			// block.
			JSONObject jObject= new JSONObject(object);

			// get returns the parsed value as an Object, so this matches only when type is the
			// JSON string "1". A numeric 1 parses to an Integer and takes the failure path, and a
			// missing type key throws JSONException.
			if(jObject.get("type").equals("1"))
			{

				// The flag is stored before it is checked. An unrecognised flag is therefore still
				// recorded, while no branch runs, no screen opens and the fields are simply
				// emptied.
				SingleTon.setLogintype(jObject.get("flag").toString());

				// Uses the same Object comparison as type, so each flag must be exactly the JSON
				// string STU, SCH, P or T.
				if(jObject.get("flag").equals("STU")){


					ArrayList<String> subjectNameStringArrayList= new ArrayList<String>();
					ArrayList<String> subjectidStringArrayList= new ArrayList<String>();

					// The nested student object is read as a string and parsed again. Every
					// getString below throws JSONException if its key is missing, which aborts the
					// whole login.
					String  studentdetails=jObject.getString("student");
					JSONObject details= new JSONObject(studentdetails);
					String name=details.getString("name");

					String classname=details.getString("class");
					String classsid=details.getString("class-id");

					String groupname=details.getString("group");
					String groupid=details.getString("group-id");
					String loginid=details.getString("id");

					String image=details.getString("image");

					String schoolid=details.getString("schoolid");
					String loginidstring=details.getString("loginid");

					String rollnumber=details.getString("rollnumber");
					String conctact=details.getString("contact");
					String email=details.getString("email");

					String schoolname=details.getString("schoolname");

					String address=details.getString("address");
					String mothername=details.getString("mothername");
					String fathername=details.getString("fathername");


					// These two setters run before the subject loop. If a later key is missing
					// they stay set, even though the login then fails with a toast.
					SingleTon.set_student_school_id(schoolid);
					SingleTon.set_login_type("student");


					// Subject names and ids go into two lists at matching indexes. For example,
					// entries {subject_name: Maths, subject_id: 4} and {subject_name: Art,
					// subject_id: 9} give names [Maths, Art] and ids [4, 9].
					JSONArray subjectarray=details.getJSONArray("subjects");


					// With an empty array the bound is length()-1 = -1, so the body never runs and
					// both lists stay empty.
					for (int i = 0; i <=subjectarray.length()-1; i++) {
						String allsubjectnotes = subjectarray.get(i).toString();
						JSONObject subjecttobj = new JSONObject(allsubjectnotes);

						subjectNameStringArrayList.add(subjecttobj.getString("subject_name"));
						subjectidStringArrayList.add(subjecttobj.getString("subject_id"));

					}



					// The student setters run only after every key and every subject entry has
					// parsed.
					SingleTon.setloginid(loginid);
					SingleTon. setloginProfileName(name);
					SingleTon.setProfilePicture(image);
					SingleTon.setStudentClassName(classname);
					SingleTon.setStudentClassId(classsid);
					SingleTon.setStudentSectionName(groupname);
					SingleTon.setStudentSectionId(groupid);
					SingleTon.setStudentSubjectNameArray(subjectNameStringArrayList);
					SingleTon.setStudentSubjectidArray(subjectidStringArrayList);
					SingleTon.setStudentfathername(fathername);
					SingleTon.setStudentmothername(mothername);
					SingleTon.setStudentemail(email);
					SingleTon.setStudentcontact(conctact);
					SingleTon.setStudentloinid(loginidstring);
					SingleTon.setStudentaddress(address);
					SingleTon.setStudentschoolname(schoolname);
					SingleTon.setStudentrollnumber(rollnumber);

					// Persists the credentials typed at the last click. The saved login id comes
					// from the student's id field, not its loginid field.
					SingleTon.saveshareprefrence(getApplicationContext(), "email", emailidString);
					SingleTon.saveshareprefrence(getApplicationContext(), "password", passwordString);
					SingleTon.saveshareprefrence(getApplicationContext(), "loginid", loginid);

					// finish() takes the sign-in screen off the back stack, so Back from the
					// student screen does not return here. Execution still continues to the field
					// clearing after the branches.
					Intent intent_student = new Intent(SigninActivity.this,StudentActivity.class);
					startActivity(intent_student);
					SigninActivity.this.finish();


				}
				else if(jObject.get("flag").equals("SCH")){

					// School admin replies are flat: every value sits on the top-level object, not
					// under a nested key.
					SingleTon.setSchoolImgThumbnail(jObject.get(
							"icologo").toString());
					// The school id is read twice: here for the session id, and again below for
					// the admin singleton and the login id. Both reads give the same value.
					String  studentdetails=jObject.get("Schoolid").toString();
					SingleTon.setSchoolIdSession(studentdetails);

					String schoolid = jObject.get("Schoolid").toString();
					String schoolname = jObject.get("Schoolname").toString();
					String email= jObject.get("Email").toString();
					String firstname= jObject.get("Firstname").toString();
					String lastname= jObject.get("Lastname").toString();
					String contactNo= jObject.get("ContactNo").toString();
					String address= jObject.get("Address").toString();
					String city= jObject.get("City").toString();
					String zipcode= jObject.get("zipcode").toString();
					String logo= jObject.get("icologo").toString();
					String logobig= jObject.get("logo").toString();
					String schoolcode= jObject.get("schoolCode").toString();

					// get(...).toString() accepts any JSON type, so numbers or booleans here
					// become their text form. Only a missing key makes the login fail.
					String result_passing_marks= jObject.get("resultPassingMarks").toString();
					String result_start_time= jObject.get("resultStarttime").toString();
					String result_end_time= jObject.get("resultEndTime").toString();

					String totalstudent=jObject.get("TotalStudent").toString();
					String totalboys=jObject.get("TotalStudentMale").toString();
					String totalgirls=jObject.get("TotalStudentFemale").toString();
					String totalstaff=jObject.get("TotalStaff").toString();
					String totalteachingstaff=jObject.get("TotalTeachingStaff").toString();
					String totalnonteachingstaff=jObject.get("TotalNonTeachingStaff").toString();

					String totalStudentActive = jObject.get("totalStudentActive").toString();
					String totalTeacherActive = jObject.get("totalTeacherActive").toString();
					String totalNonTeacherActive= jObject.get("totalNonTeacherActive").toString();
					String totalStudentDeactive= jObject.get("totalStudentDeactive").toString();
					String totalTeacherDeactive= jObject.get("totalTeacherDeactive").toString();
					String totalNonTeacherDeactive= jObject.get("totalNonTeacherDeactive").toString();

					// permission must be present. getString turns a non-string value into its
					// text.
					SingleTon.setpermission(jObject.getString("permission"));

					SchoolAdminSingleTon. setTotalStudentActive(totalStudentActive);
					SchoolAdminSingleTon. setTotalTeacherActive(totalTeacherActive);
					SchoolAdminSingleTon. setTotalNonTeacherActive(totalNonTeacherActive);
					SchoolAdminSingleTon. setTotalStudentDeactive(totalStudentDeactive);
					SchoolAdminSingleTon. setTotalTeacherDeactive(totalTeacherDeactive);
					SchoolAdminSingleTon. setTotalNonTeacherDeactive(totalNonTeacherDeactive);

					String country= jObject.get("country").toString();
					String state= jObject.get("state").toString();

					ArrayList<String>Staff_String_Array_List=new ArrayList<String>();
					ArrayList<String>Staff_Id_Array_List=new ArrayList<String>();

					// Departments become two parallel lists, with name and department_id at the
					// same index.
					JSONArray stuffarray=jObject.getJSONArray("Departments");
					for(int j=0;j<stuffarray.length();j++){
						String allStaff = stuffarray.get(j).toString();
						JSONObject  staffobj = new JSONObject(allStaff);
						Staff_String_Array_List.add(staffobj.getString("name").toString());
						Staff_Id_Array_List.add(staffobj.getString("department_id").toString());

					}

					SingleTon.setstaff(Staff_String_Array_List);
					SingleTon.setstaff_id(Staff_Id_Array_List);



					ArrayList<String> feeslotarray=new ArrayList<String>();
					ArrayList<String> feeslotId=new ArrayList<String>();
					ArrayList<String> slotIdarray=new ArrayList<String>();

					// Each fee slot adds one entry to three lists at the same index: slot name,
					// feeSlotId and slotId.
					JSONArray feeslot=jObject.getJSONArray("feeSlots");
					for (int i = 0; i <feeslot.length(); i++) {
						String alladdedslot = feeslot.get(i).toString();
						JSONObject Slotobj = new JSONObject(alladdedslot);

						String feeSlotId=Slotobj.get("feeSlotId").toString();
						String slotId=Slotobj.get("slotId").toString();

						feeslotarray.add(Slotobj.get("slotName").toString());
						feeslotId.add(feeSlotId);
						slotIdarray.add(slotId);
					}

					SingleTon.setTeacherFeeSlotNameArray(feeslotarray);
					SingleTon.setTeacherFeeSlotIdArray(feeslotId);
					SingleTon.setTeacherSlotIdArray(slotIdarray);


					ArrayList<String> montharray=new ArrayList<String>();
					ArrayList<String> monthidarray=new ArrayList<String>();
					ArrayList<String> yeararray=new ArrayList<String>();

					// Month entries fill three aligned lists, so index i of names, ids and years
					// all describe the same entry.
					JSONArray monthvalues=jObject.getJSONArray("month");
					for (int i = 0; i <monthvalues.length(); i++) {
						String alladdedslot = monthvalues.get(i).toString();
						JSONObject Slotobj = new JSONObject(alladdedslot);
						montharray.add(Slotobj.getString("monthName").toString());
						monthidarray.add(Slotobj.getString("month_id").toString());
						yeararray.add(Slotobj.getString("year").toString());

					}

					SingleTon.setMonths(montharray);
					SingleTon.setMonthId(monthidarray);
					SingleTon.setYear(yeararray);


					ArrayList<String>schoolarray =new ArrayList<String>();
					// Each banner object is read under the key "1". An entry without that key
					// makes the whole login fail.
					JSONArray banners=jObject.getJSONArray("schoolBanners");
					for (int i = 0; i <banners.length(); i++) {
						String alladdedslot = banners.get(i).toString();
						JSONObject   feearray= new JSONObject(alladdedslot);
						schoolarray.add(feearray.getString("1").toString());
					}
					SingleTon.setSchoolBanners(schoolarray);




					// For an admin, the login id is the school id itself.
					SingleTon.set_login_type("schooladmin");
					SingleTon.setloginid(schoolid);



					SchoolAdminSingleTon.setSchoolid_Sadmin(schoolid);
					SchoolAdminSingleTon.setSchoolname_Sadmin(schoolname);
					SchoolAdminSingleTon.setEmail_Sadmin(email);
					SchoolAdminSingleTon.setFirstname_Sadmin(firstname);
					SchoolAdminSingleTon.setLastname_Sadmin(lastname);

					SchoolAdminSingleTon.setContactNo_Sadmin(contactNo);
					SchoolAdminSingleTon.setAddress_Sadmin(address);

					SchoolAdminSingleTon.setCity_Sadmin(city);
					SchoolAdminSingleTon.setZipcode_Sadmin(zipcode);
					SchoolAdminSingleTon.setLogo_Sadmin(logo);
					SchoolAdminSingleTon.setLogoBig_Sadmin(logobig);
					SchoolAdminSingleTon.setSchoolCode_Sadmin(schoolcode);

					SchoolAdminSingleTon.setPassingMarks_Sadmin(result_passing_marks);
					SchoolAdminSingleTon.setResultStartTime_Sadmin(result_start_time);
					SchoolAdminSingleTon.setResultEndTime_Sadmin(result_end_time);




					SchoolAdminSingleTon.setTotalstudent_Samdin(totalstudent);
					SchoolAdminSingleTon.setTotalboys_Samdin(totalboys);
					SchoolAdminSingleTon.setTotalgirls_Samdin(totalgirls);
					SchoolAdminSingleTon.setTotalstaff_Samdin(totalstaff);

					SchoolAdminSingleTon.setTeachingstaff_Samdin(totalteachingstaff);
					SchoolAdminSingleTon.setNonteaching_Samdin(totalnonteachingstaff);
					SchoolAdminSingleTon.setCountry_Sadmin(country);
					SchoolAdminSingleTon.setState_Sadmin(state);




					// Each Class entry nests Sections, and each section nests students and
					// Subjects. The loops below flatten this into class lists plus multimaps.
					JSONArray teacherClassArray=jObject.getJSONArray("Class");
					ArrayList<String> teacherClassStringArrayList = new ArrayList<String>();

					ArrayList<String> teacherClassIdStringArrayList =new ArrayList<String>();

					// A MultiValueMap keeps every value put under a key in a collection instead of
					// replacing it, so one key can map to many sections, students or subjects.
					MultiMap multiMap_subject_name=new MultiValueMap();
					MultiMap multiMap_subject_id=new MultiValueMap();

					MultiMap multiMap_student_name=new MultiValueMap();
					MultiMap multiMap_student_id=new MultiValueMap();

					MultiMap multiMap_section_name=new MultiValueMap();
					MultiMap multiMap_section_id=new MultiValueMap();




					// Example: class "10" with sections "A" and "B", where A holds subjects Maths
					// and Art, gives section names {10: [A, B]} and subject names {10A: [Maths,
					// Art]}.
					for(int i=0;i<teacherClassArray.length();i++){

						String allnotes = teacherClassArray.get(i).toString();
						JSONObject  eventobj = new JSONObject(allnotes);
						String teacherclassname=eventobj.get("classname").toString();
						String classid=eventobj.get("classid").toString();

						teacherClassStringArrayList.add(teacherclassname);

						teacherClassIdStringArrayList.add(classid);

						JSONArray subjectarray=eventobj.getJSONArray("Sections");

						for(int j=0;j<subjectarray.length();j++){
							String allnotes1 = subjectarray.get(j).toString();
							JSONObject  sectionobj = new JSONObject(allnotes1);
							String sectionname=sectionobj.get("Sectionname").toString();
							String sectionid=sectionobj.get("Sectionid").toString();

							// Sections are keyed by class name alone, so sections of classes that
							// share a name collect under one key.
							multiMap_section_name.put(""+teacherclassname, sectionname);
							multiMap_section_id.put(""+teacherclassname, sectionid);



							JSONArray studentarray=sectionobj.getJSONArray("students");

							for(int k=0;k<studentarray.length();k++){
								String allnotes2 = studentarray.get(k).toString();
								JSONObject  studentobj = new JSONObject(allnotes2);
								String studentname=studentobj.get("name").toString();
								String studentid=studentobj.get("student_id").toString();

								// Students are keyed by the class name followed directly by the
								// section name, with nothing between them.
								multiMap_student_name.put(""+teacherclassname+sectionname, studentname);
								multiMap_student_id.put(""+teacherclassname+sectionname, studentid);

							}



							JSONArray marksarray=sectionobj.getJSONArray("Subjects");

							for(int k=0;k<marksarray.length();k++){
								String allnotes2 = marksarray.get(k).toString();
								JSONObject  marksobj = new JSONObject(allnotes2);
								String subjectname=marksobj.get("Subjectname").toString();
								String subjectid=marksobj.get("Subjectid").toString();

								// Subjects use the same combined key as students, so readers look
								// both up with class name plus section name.
								multiMap_subject_name.put(""+teacherclassname+sectionname, subjectname);
								multiMap_subject_id.put(""+teacherclassname+sectionname, subjectid);

							}

						}





					}
					// The class name list and class id list share indexes. The multimaps are
					// looked up by name, not by these indexes.
					SingleTon.setTeacherArray(teacherClassStringArrayList);
					SingleTon.setTeacherclassidArray(teacherClassIdStringArrayList);

					SingleTon.setTeacherSectionNameMultiMap(multiMap_section_name);
					SingleTon.setTeacherSectionIdMultiMap(multiMap_section_id);

					SingleTon.setTeacherSubjectNameMultiMap(multiMap_subject_name);
					SingleTon.setTeacherSubjectIdMultiMap(multiMap_subject_id);

					SingleTon.setTeacherStudentNameMultiMap(multiMap_student_name);
					SingleTon.setTeacherStudentIdMultiMap(multiMap_student_id);

					// The saved login id is the school id.
					SingleTon.saveshareprefrence(getApplicationContext(), "email", emailidString);
					SingleTon.saveshareprefrence(getApplicationContext(), "password", passwordString);
					SingleTon.saveshareprefrence(getApplicationContext(), "loginid", schoolid);

					// Moves to the admin screen and removes this one; the fields are still emptied
					// below.
					Intent intent_student = new Intent(SigninActivity.this,SchoolAdminActivity.class);
					startActivity(intent_student);
					SigninActivity.this.finish();


				}

				else if(jObject.get("flag").equals("P")){

					// Each student of the parent adds one entry to every list below, so all the
					// lists use the student's position as their index.
					ArrayList<String> parent_student_name_arraylist= new ArrayList<String>();
					ArrayList<String> parent_student_id_arraylist= new ArrayList<String>();
					ArrayList<String> parent_student_schoolid_arraylist= new ArrayList<String>();
					ArrayList<String> parent_student_temporary_deactivate= new ArrayList<String>();

					ArrayList<String> parent_student_pre_permission_arraylist= new ArrayList<String>();
					ArrayList<String> parent_student_loginid_arraylist= new ArrayList<String>();
					ArrayList<String> parent_student_email_arraylist= new ArrayList<String>();
					ArrayList<String> parent_student_contact_arraylist= new ArrayList<String>();
					ArrayList<String> parent_student_school_name_arraylist= new ArrayList<String>();
					ArrayList<String> parent_student_image_arraylist= new ArrayList<String>();
					ArrayList<String> parent_student_liveclass_arraylist= new ArrayList<String>();
					ArrayList<String> parent_student_rollnumber_arraylist= new ArrayList<String>();
					ArrayList<String> parent_student_class_arraylist= new ArrayList<String>();
					ArrayList<String> parent_student_section_arraylist= new ArrayList<String>();






					// These maps are keyed by the student's index as text: the first student is
					// "0", the second "1", and so on.
					HashMap<String, String> parent_student_class_Id_map= new HashMap<String, String>();
					HashMap<String, String> parent_student_section_Id_map= new HashMap<String, String>();
					HashMap<String, String> parent_student_subject_name_map= new HashMap<String, String>();
					HashMap<String, String> parent_student_subject_id_map= new HashMap<String, String>();

					// Parent details are nested under parent. fathername is used as the profile
					// name.
					String  parentdetails=jObject.getString("parent");
					JSONObject details= new JSONObject(parentdetails);
					String fathername=details.getString("fathername");

					String mothername=details.getString("mothername");

					String email=details.getString("email");
					String contact=details.getString("contact");

					String parent_login_id_string=details.getString("loginid");
					String parent_profile_picture_string=details.getString("image");
					String parent_id_id_string=details.getString("parent_id");

					// Parent values and saved credentials are written before the students array is
					// read, so they stay set if a student entry later fails to parse.
					SingleTon.set_login_type("parent");
					SingleTon.setloginid(parent_id_id_string);
					SingleTon.setloginProfileName(fathername);
					SingleTon.setProfilePicture(parent_profile_picture_string);

					SingleTon.set_parent_mothername(mothername);
					SingleTon.set_parent_contact(contact);
					SingleTon.set_parent_loginid(parent_login_id_string);

					SingleTon.set_parent_emailid(email);
					SingleTon.saveshareprefrence(getApplicationContext(), "email", emailidString);
					SingleTon.saveshareprefrence(getApplicationContext(), "password", passwordString);
					SingleTon.saveshareprefrence(getApplicationContext(), "loginid", parent_id_id_string);




					JSONArray studentarray=details.getJSONArray("students");


					// Every student key read here is required. One missing key in any student
					// throws and aborts the whole login, unlike the subject entries below.
					for(int i=0;i<=studentarray.length()-1;i++){
						String allhometutor=studentarray.get(i).toString();
						JSONObject alldetails= new JSONObject(allhometutor);
						String school_id=alldetails.getString("school_id");
						String temporary_deactivate=alldetails.getString("temporary_deactivate");

						String student_name=alldetails.getString("student_name");
						String student_id=alldetails.getString("student_id");
						String class_id=alldetails.getString("class_id");
						String section_id=alldetails.getString("section_id");
						String loginid=alldetails.getString("loginid");
						String email_student=alldetails.getString("email");
						String rollnumber=alldetails.getString("rollnumber");
						String contact_student=alldetails.getString("contact");
						String school_name=alldetails.getString("school");
						String class_student=alldetails.getString("class");
						String section_student=alldetails.getString("section");
						String pre_permission=alldetails.getString("pre_permissions");
						String image=alldetails.getString("image");
						String
								liveclasses=alldetails.getString("output_stream");

						parent_student_name_arraylist.add(student_name);
						parent_student_loginid_arraylist.add(loginid);
						parent_student_email_arraylist.add(email_student);
						parent_student_contact_arraylist.add(contact_student);

						parent_student_rollnumber_arraylist.add(rollnumber);
						parent_student_school_name_arraylist.add(school_name);
						parent_student_image_arraylist.add(image);
						parent_student_liveclass_arraylist.add(liveclasses);

						parent_student_class_arraylist.add(class_student);
						parent_student_section_arraylist.add(section_student);
						parent_student_pre_permission_arraylist.add(pre_permission);


						parent_student_id_arraylist.add(student_id);

						parent_student_schoolid_arraylist.add(school_id);
						parent_student_temporary_deactivate.add(temporary_deactivate);


						// Example: for the second student (i = 1) with class_id 7 and section_id
						// 3, the maps get "1" -> 7 and "1" -> 3.
						parent_student_class_Id_map.put(""+i, class_id);
						parent_student_section_Id_map.put(""+i, section_id);


						// A missing subjects array is not caught by the inner try, so it aborts
						// the login.
						JSONArray subjectarray=alldetails.getJSONArray("subjects");


						for(int s=0;s<=subjectarray.length()-1;s++){
							// Only a failing subject entry is skipped. The loop goes on to the
							// next subject, and the student's other data is kept.
							try
							{

								String allsubject= subjectarray.get(s).toString();
								JSONObject  allsubjectobj= new JSONObject(allsubject);


								String subject_name =allsubjectobj.getString("subject_name");
								String subject_id =allsubjectobj.getString("subject_id");

									parent_student_subject_name_map.put(""+i , subject_name);

								parent_student_subject_id_map.put(""+i , subject_id);




							}

							catch (Exception e) {
								// unreadable subject entries are skipped
							}

						}
					}





					// The parent lists and maps are handed over only after every student has
					// parsed.
					SingleTon.set_parent_student_class_id_Hashmap(parent_student_class_Id_map);
					SingleTon.set_parent_student_section_id_Hashmap(parent_student_section_Id_map);
					SingleTon.set_parent_student_arraylist(parent_student_name_arraylist);
					SingleTon.set_parent_student_id_arraylist(parent_student_id_arraylist);
					SingleTon.set_parent_student_subject_name_hashmap(parent_student_subject_name_map);
					SingleTon.set_parent_student_subject_id_hashmap(parent_student_subject_id_map);

					SingleTon.set_parent_student_school_id_arraylist(parent_student_schoolid_arraylist);
					SingleTon.set_parent_student_temporary_deactivate_arraylist(parent_student_temporary_deactivate);


					SingleTon.set_parent_student_login_id_arraylist(parent_student_loginid_arraylist);

					SingleTon.set_parent_student_email_id_arraylist(parent_student_email_arraylist);
					SingleTon.set_parent_student_contact_id_arraylist(parent_student_contact_arraylist);
					SingleTon.set_parent_student_rollnumber_arraylist(parent_student_rollnumber_arraylist);

					SingleTon.set_parent_student_school_name_arraylist(parent_student_school_name_arraylist);
					SingleTon.set_parent_student_image_arraylist(parent_student_image_arraylist);
					SingleTon.set_parent_student_liveclasses_arraylist(parent_student_liveclass_arraylist);

					SingleTon.set_parent_student_class_arraylist(parent_student_class_arraylist);
					SingleTon.set_parent_student_section_arraylist(parent_student_section_arraylist);
					SingleTon.set_parent_student_pre_permission_arraylist(parent_student_pre_permission_arraylist);


					// Moves to the parent screen and removes this one; execution continues to the
					// field clearing.
					Intent parent_inten=new Intent(SigninActivity.this,ParentsActivity.class);
					startActivity(parent_inten);
					SigninActivity.this.finish();}

				else if (jObject.get("flag").equals("T")){


					// Teacher replies are flat like admin replies, with every value at the top
					// level.
					ArrayList<String> classsNameArrayList=new ArrayList<String>();
					ArrayList<String> classIDArrayList= new ArrayList<String>();


					ArrayList<String> paper_id_array= new ArrayList<String>();
					ArrayList<String>paper_name_array= new ArrayList<String>();


					ArrayList<String> marks_array= new ArrayList<String>();

					ArrayList<String> passingmarks_array= new ArrayList<String>();


					MultiMap multiMap_section_name=new MultiValueMap();
					MultiMap multiMap_section_id=new MultiValueMap();

					MultiMap multiMap_subject_name=new MultiValueMap();
					MultiMap multiMap_subject_id=new MultiValueMap();

					// These lists were just created, so they are already empty before the papers
					// loop fills them.
					paper_id_array.clear();
					paper_name_array.clear();
					marks_array.clear();
					passingmarks_array.clear();




					String id=jObject.getString("id");

					String name=jObject.getString("name");

					String image=jObject.getString("image");

					String school_logo=jObject.getString("school_logo");
					String dob=jObject.getString("dob");
					String school=jObject.getString("school");

					String email=jObject.getString("email");
					String contact=jObject.getString("contact");

					String loginid_Teacher_String=jObject.getString("loginid");

					String Teacher_address_String=jObject.getString("address");
					String Teacher_School_id_String=jObject.getString("schoolid");
					// self_attendance_permission is stored as given, in text form.
					String self_attendance_permission_String=jObject.getString("self_attendance_permission");
					System.out.println("persmiv <>< "+self_attendance_permission_String);




					// Profile values and saved credentials are written before the class, fee and
					// paper arrays are parsed, so a failure in those arrays leaves them set.
					SingleTon.set_login_type("teacher");
					SingleTon.setTeacherSchoolId(Teacher_School_id_String);
					SingleTon.setSelfAttendancePersmission(self_attendance_permission_String);
					SingleTon.setloginid(id);
					SingleTon.setloginProfileName(name);

					SingleTon.setDob(dob);
					SingleTon.setStschoollogo(school_logo);
					SingleTon.setProfilePicture(image);


					SingleTon.setTecherloginid(loginid_Teacher_String);
					SingleTon.setTecheremail(email);
					SingleTon.setTechercontact(contact);
					SingleTon.setTecheraddress(Teacher_address_String);
					// The saved login id is the teacher's id field.
					SingleTon.saveshareprefrence(getApplicationContext(), "email", emailidString);
					SingleTon.saveshareprefrence(getApplicationContext(), "password", passwordString);
					SingleTon.saveshareprefrence(getApplicationContext(), "loginid", id);






					// This branch reads the lowercase key class, while the admin branch reads
					// Class. Each class nests Sections, and each section nests Subjects; there are
					// no student lists here.
					JSONArray teacher_class_array=jObject.getJSONArray("class");




					for (int A = 0; A < teacher_class_array.length(); A++) {
						String allteacherclass = teacher_class_array.get(A).toString();
						JSONObject teacherclassobj = new JSONObject(allteacherclass);

						String class_name=teacherclassobj.get("classname").toString();
						String class_id=teacherclassobj.get("classid").toString();

						classsNameArrayList.add(class_name);
						classIDArrayList.add(class_id);




						JSONArray sectionarray=teacherclassobj.getJSONArray("Sections");


						for (int B = 0; B < sectionarray.length(); B++) {
							String allsectionclass = sectionarray.get(B).toString();
							JSONObject sectionclassobj = new JSONObject(allsectionclass);

							String section_name=sectionclassobj.get("Sectionname").toString();
							String section_id=sectionclassobj.get("Sectionid").toString();




							// Keys follow the admin branch: sections by class name, subjects by
							// class name plus section name.
							multiMap_section_name.put(""+class_name,section_name);
							multiMap_section_id.put(""+class_name,section_id);



							JSONArray subjectarray=sectionclassobj.getJSONArray("Subjects");


							for (int c = 0; c < subjectarray.length(); c++) {
								String allsubjectclass = subjectarray.get(c).toString();
								JSONObject subjectclassobj = new JSONObject(allsubjectclass);

								String subject_name=subjectclassobj.get("Subjectname").toString();
								String subject_id=subjectclassobj.get("Subjectid").toString();






								// Example: class "9" with section "B" stores its subjects under
								// "9B".
								multiMap_subject_name.put(""+class_name+section_name,subject_name);
								multiMap_subject_id.put(""+class_name+section_name,subject_id);



							}



						}



					}


					// The teacher's class list and class id list share indexes, just as in the
					// admin branch.
					SingleTon.setTeacherArray(classsNameArrayList);
					SingleTon.setTeacherclassidArray(classIDArrayList);



					System.out.println("section name==>"+multiMap_section_name);
					System.out.println("subject name==>"+multiMap_subject_name);


					SingleTon.setTeacherSectionNameMultiMap(multiMap_section_name);
					SingleTon.setTeacherSectionIdMultiMap(multiMap_section_id);

					SingleTon.setTeacherSubjectNameMultiMap(multiMap_subject_name);
					SingleTon.setTeacherSubjectIdMultiMap(multiMap_subject_id);



					SingleTon.setTecherschoolname(school);








					// Fee classes mix two kinds of key. Section and subject names are keyed by
					// class name and class name plus section name. Section and subject ids are
					// keyed by class id and class id plus section id.
					JSONArray classFee=jObject.getJSONArray("classFee");
					ArrayList<String> classsNameFeArrayList=new ArrayList<String>();
					ArrayList<String> classIDFeArrayList= new ArrayList<String>();


					MultiMap multiMap_section_name_fee=new MultiValueMap();
					MultiMap multiMap_section_id_fee=new MultiValueMap();

					MultiMap multiMap_subject_name_fee=new MultiValueMap();
					MultiMap multiMap_subject_id_fee=new MultiValueMap();




					for(int i=0;i<classFee.length();i++){

						String allnotes = classFee.get(i).toString();
						JSONObject  eventobj = new JSONObject(allnotes);
						String classname=eventobj.get("classname").toString();
						String classid=eventobj.get("classid").toString();

						classsNameFeArrayList.add(classname);

						classIDFeArrayList.add(classid);

						JSONArray subjectarray=eventobj.getJSONArray("Sections");

						for(int j=0;j<subjectarray.length();j++){
							String allnotes1 = subjectarray.get(j).toString();
							JSONObject  sectionobj = new JSONObject(allnotes1);
							String sectionname=sectionobj.get("Sectionname").toString();
							String sectionid=sectionobj.get("Sectionid").toString();




							multiMap_section_name_fee.put(""+classname, sectionname);
							multiMap_section_id_fee.put(""+classid, sectionid);


							JSONArray marksarray=sectionobj.getJSONArray("Subjects");

							for(int k=0;k<marksarray.length();k++){
								String allnotes2 = marksarray.get(k).toString();
								JSONObject  marksobj = new JSONObject(allnotes2);
								String subjectname=marksobj.get("Subjectname").toString();
								String subjectid=marksobj.get("Subjectid").toString();

								// Example: class "5" with id "12", section "A" with id "30" and
								// subject Maths with id 4 stores Maths under "5A" and 4 under
								// "1230".
								multiMap_subject_name_fee.put(""+classname+sectionname, subjectname);
								multiMap_subject_id_fee.put(""+classid+sectionid, subjectid);

							}

						}

					}




					SingleTon.setTeacherClassFeeNameArray(classsNameFeArrayList);
					SingleTon.setTeacherClassFeeIdArray(classIDFeArrayList);



					System.out.println("multiMap_section_name==>"+multiMap_section_name_fee);
					System.out.println("multiMap_section_id ==>"+multiMap_section_id_fee);


					SingleTon.setClassFeeSectionNameMultiMap(multiMap_section_name_fee);
					SingleTon.setClassFeeSectionIdMultiMap(multiMap_section_id_fee);

					SingleTon.setTeacherSubjectFeeNameMultiMap(multiMap_subject_name_fee);
					SingleTon.setTeacherSubjectFeeIdMultiMap(multiMap_subject_id_fee);



					// Pending-fee classes carry only sections; no subjects are read for them.
					JSONArray class_section_pend_fee=jObject.getJSONArray("classSectionPendFee");
					ArrayList<String> classsNameFePendingArrayList=new ArrayList<String>();
					ArrayList<String> classIDFePendingArrayList= new ArrayList<String>();


					MultiMap multiMap_pending_name_fee=new MultiValueMap();
					MultiMap multiMap_pending_id_fee=new MultiValueMap();





					for(int i=0;i<class_section_pend_fee.length();i++){

						String allnotes = class_section_pend_fee.get(i).toString();
						JSONObject  eventobj = new JSONObject(allnotes);
						String classname=eventobj.get("classname").toString();
						String classid=eventobj.get("classid").toString();

						classsNameFePendingArrayList.add(classname);

						classIDFePendingArrayList.add(classid);

						JSONArray subjectarray=eventobj.getJSONArray("Sections");

						for(int j=0;j<subjectarray.length();j++){
							String allnotes1 = subjectarray.get(j).toString();
							JSONObject  sectionobj = new JSONObject(allnotes1);
							String sectionname=sectionobj.get("Sectionname").toString();
							String sectionid=sectionobj.get("Sectionid").toString();




							// Uses the same mix of keys as the fee sections: names under the class
							// name, ids under the class id.
							multiMap_pending_name_fee.put(""+classname, sectionname);
							multiMap_pending_id_fee.put(""+classid, sectionid);



						}

					}




					SingleTon.setTeacherPendingFeeClassNameArray(classsNameFePendingArrayList);
					SingleTon.setTeacherPendingFeeIdArray(classIDFePendingArrayList);



					System.out.println("multiMap_section_name==>"+multiMap_pending_name_fee);
					System.out.println("multiMap_section_id ==>"+multiMap_pending_id_fee);


					SingleTon.setPendingFeeSectionNameMultiMap(multiMap_pending_name_fee);
					SingleTon.setPendingFeeSectionIdMultiMap(multiMap_pending_id_fee);







					// Every paper must supply paper_id, name, marks and passing_marks. Values are
					// read with get().toString(), so numeric marks become text.
					JSONArray paper_array=jObject.getJSONArray("papers");



					for(int i=0;i<=paper_array.length()-1;i++){
						String allhometutor=paper_array.get(i).toString();
						JSONObject alldetails= new JSONObject(allhometutor);

						String paper_id_String=alldetails.get("paper_id").toString();
						String paper_name_String=alldetails.get("name").toString();
						String paper_marks_String=alldetails.get("marks").toString();
						String paper_passingmarks_String=alldetails.get("passing_marks").toString();

						paper_id_array.add(paper_id_String);
						paper_name_array.add(paper_name_String);
						marks_array.add(paper_marks_String);
						passingmarks_array.add(paper_passingmarks_String);





					}





					// Moves to the teacher screen and removes this one; the fields are still
					// emptied below.
					Intent intent_techers = new Intent(SigninActivity.this,TechersActivity.class);
					startActivity(intent_techers);
					SigninActivity.this.finish();}
			}
			else{
				// For a non-success type the server's msg is shown. If msg is missing this throws,
				// and the catch block shows the generic error instead.
				Toastmessage.toastMessage(getApplicationContext(),jObject.getString("msg"));
			}
			// Runs after every reply that parsed without a JSONException, including after a role
			// branch has started its screen and called finish.
			edittext_password.setText("");
			edittext_username.setText("");
		}
		catch(JSONException e){
			// Any JSONException lands here, whether from bad text or a missing key in any branch.
			// Values already written to the singletons or preferences before the failure are not
			// undone.
			e.printStackTrace();
			Toastmessage.toastMessage(getApplicationContext(), "login error!");
			edittext_password.setText("");
			edittext_username.setText("");
		}
	}
}
