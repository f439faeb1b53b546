/*
 * Builds a demo teacher registration screen and handles a registration reply from the server.
 * onCreate binds five text fields and a button; the click handler only reads and checks the
 * fields, putting focus and an error on the first empty or badly formed one, or showing a dialog
 * when there is no connection. getJsonresponse takes the reply text: on type "1" it copies the
 * teacher's profile, fee slots, transport slots, classes, sections and subjects into SingleTon,
 * then offers a dialog that opens TechersActivity. On type "0" it shows the server's message, and
 * a JSON error only prints a stack trace.
 */
package com.valralix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valralix.teacher.TechersActivity;
import com.utility.InternetConnection;
import com.utility.NoHomeWorkDialog;
import com.utility.SingleTon;

import java.util.ArrayList;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherDemoAccountActivity extends FragmentActivity{
	TextView loginNow;
	Button button_register;

	EditText edittext_fname,edittext_lname,edittext_schoolid,edittext_contact,edittext_email;
	String fnameString,lnameString,schoolidString,addressString,contactString,emailString;
	Activity activity;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demoaccount);
		loginNow = (TextView) findViewById(R.id.textview_register_signin);
		edittext_fname = (EditText) findViewById(R.id.editText_register_fname);
		edittext_lname = (EditText) findViewById(R.id.editText_register_lname);
		edittext_schoolid = (EditText) findViewById(R.id.editText_register_schoolid);
		edittext_contact = (EditText) findViewById(R.id.editText_register_contact);
		edittext_email = (EditText) findViewById(R.id.editText_register_email);
		
		button_register = (Button) findViewById(R.id.button_register_register);
		button_register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each click re-reads all five fields into the instance fields, so the checks
				// below always see the current text.
				fnameString = edittext_fname.getText().toString();
				lnameString = edittext_lname.getText().toString();
				schoolidString = edittext_schoolid.getText().toString();
				contactString = edittext_contact.getText().toString();
				emailString = edittext_email.getText().toString();
				
			

				// This error does not stop the checks below, and the email branch further down
				// uses a looser test: "first.last@mail" contains "@" and "." but fails this full
				// pattern match, since the pattern needs a dot after "@".
				if (!isValidEmail(emailString)) {
					edittext_email.setError(getString(R.string.error_email));
				}
				// Field checks run only with a connection; without one the user sees the
				// no-connection dialog and no field errors beyond the email one above.
				if(InternetConnection.checkinternetconnection(getApplicationContext()))
				{
					// The else-if chain marks only the first empty field, in the order first name,
					// last name, school id, email, contact, so the user fixes one field per click.
					if(fnameString.equals(""))
					{
						edittext_fname.requestFocus();
						edittext_fname.setError(getString(R.string.error_username));	
					}
					else if(lnameString.equals(""))
					{
						edittext_lname.requestFocus();
						edittext_lname.setError(getString(R.string.error_username));	
					}
					else if(schoolidString.equals(""))
					{
						edittext_schoolid.requestFocus();
						edittext_schoolid.setError(getString(R.string.error_schoolname));
					}
					else if((emailString.equals("")) || (!emailString.contains("@") || !emailString.contains(".")))
					{
						edittext_email.requestFocus();
						edittext_email.setError(getString(R.string.error_email));
					}
					else if(contactString.equals(""))
					{
						edittext_contact.requestFocus();
						edittext_contact.setError(getString(R.string.error_contact));
					}
				}
				else
				{
					// The dialog gets the application context and is shown through the platform
					// fragment manager with an empty tag.
					NoHomeWorkDialog dialog = new NoHomeWorkDialog(getApplicationContext(),getString(R.string.Alert),getString(R.string.nointernetconnection));
					dialog.show(getFragmentManager(), "");
				}
			}

		});
	}
	
	/**
	 * Returns false for null; otherwise the whole string must match Patterns.EMAIL_ADDRESS, so an
	 * empty string also returns false.
	 */
	private boolean isValidEmail(String email) {
		if (email == null) {
			return false;
		} else {
			return Patterns.EMAIL_ADDRESS.matcher(email).matches();
		}
	}
	
	/**
	 * Parses the reply with org.json; any missing key or wrong type throws JSONException, which
	 * jumps to the catch at the end and skips everything after the failing read.
	 */
	public void getJsonresponse(String result) 
	{
		
		System.out.println("result register"+result);
		String loginid;
		String schoolname;
		String email;
		String schoolid;
		String permission;
		String firstname;
		String school_photo;
		
		ArrayList<String> feeslotID = new ArrayList<String>();
		ArrayList<String> feeslotname = new ArrayList<String>();
		ArrayList<String> slots=new ArrayList<String>();
		
		ArrayList<String> transportslotID = new ArrayList<String>();
		ArrayList<String> transportslotname = new ArrayList<String>();
		
		ArrayList<String> classid=new ArrayList<String>();
		ArrayList<String> classname=new ArrayList<String>();
		
		ArrayList<String> Paperidarray  = new ArrayList<String>();
		ArrayList<String> Papernamearray  = new ArrayList<String>();
		ArrayList<String> Papermarksarray  = new ArrayList<String>();
		
		// A MultiValueMap keeps every value put under the same key in a collection, so a class
		// with three sections ends up with three section names under its one key.
		MultiMap Sectionmap = new MultiValueMap();
		MultiMap Sectionid = new MultiValueMap();
		MultiMap Subjectmap = new MultiValueMap();
		MultiMap Subjectid = new MultiValueMap();
		
		
		Papermarksarray.clear();
		Papernamearray.clear();
		Paperidarray.clear();
		
		feeslotID.clear();
		feeslotname.clear();
		slots.clear();
		
		transportslotID.clear();
		transportslotname.clear();
		
		
		
		classid.clear();
		classname.clear();
		
		Sectionmap.clear();
		Subjectmap.clear();
		Sectionid.clear();
		Subjectid.clear();
		
		
		try {
			JSONObject json_data = new JSONObject(result);
			
			// The reply's "type" is compared as text; "1" means success, "0" failure, and any
			// other value does nothing.
			if (json_data.getString("type").toString().equals("1")) 
			{
				 // All profile keys are read before any SingleTon write, so a missing key here
				 // leaves SingleTon untouched; a missing array further down leaves the profile
				 // stored but the lists unset.
				 loginid = json_data.getString("id");
				 firstname = json_data.getString("name");
				 school_photo = json_data.getString("image");

		         String img_stschool = json_data.getString("school_logo");
		         String date_of_birth = json_data.getString("dob");
		        
				 schoolname = json_data.getString("school");
				 String schooladdress = json_data.getString("school_address");
		         String Stcontactnuber = json_data.getString("school_contact");
		         email = json_data.getString("email");
		         String contact = json_data.getString("contact");
		         String techerloginid = json_data.getString("loginid");
		         String address = json_data.getString("address");
		         schoolid = json_data.getString("schoolid");
		         
		         permission = json_data.getString("permission");
		    
		        
		         // These globals mark the session as a teacher login and hold the profile for
		         // later screens.
		         SingleTon.set_login_type("teacher");
		         SingleTon.setTeacherSchoolId(schoolid);
		         
		            SingleTon.setloginid(loginid);
		            SingleTon.setloginProfileName(firstname);
					SingleTon.setProfilePicture(school_photo);
					SingleTon.setDob(date_of_birth);
					 SingleTon.setStschoollogo(img_stschool);
		            SingleTon.setTecherloginid(techerloginid);
		            SingleTon.setTecheremail(email);
		            SingleTon.setTechercontact(contact);
		            SingleTon.setTecheraddress(address);
		            SingleTon.setTeacherSchoolAddress(schooladdress);
		            SingleTon.setTeacherSchoolContact(Stcontactnuber);
					
		            
		            SingleTon.setpermission(permission);
		            
		            // Each element is turned to text and parsed again as an object;
		            // get(...).toString() turns a number such as 7 into "7".
		            JSONArray jtransportslotArray = json_data.getJSONArray("transportFeeSlots");
		            
		            for (int i = 0; i < jtransportslotArray.length(); i++)  
				{

					JSONObject recordtransportslot = new JSONObject(jtransportslotArray.get(i).toString());
					
					String transportslot_name =  recordtransportslot.get("transportFeeSlotName").toString();
					String transportslot_id =  recordtransportslot.get("transportFeeSlotId").toString();
					
					
					transportslotID.add(transportslot_id);
					transportslotname.add(transportslot_name);
					
					
				}
		            // The two lists are parallel: index i of the id list belongs to index i of the
		            // name list.
		            SingleTon.setTeacherTransportSlotIDArray(transportslotID);
					SingleTon.setTeacherTransportSlotNameArray(transportslotname);
		            
		            
		            
		   // Three parallel lists per fee slot: feeSlotId, slotName and slotId share one index.
		   JSONArray jfeeslotArray = json_data.getJSONArray("feeSlots");
		            
		            for (int i = 0; i < jfeeslotArray.length(); i++)  
				{

					JSONObject recordfeeslot = new JSONObject(jfeeslotArray.get(i).toString());
					
					String slot_name =  recordfeeslot.get("slotName").toString();
					String slot_id =  recordfeeslot.get("slotId").toString();
					String feeslot_id =  recordfeeslot.get("feeSlotId").toString();
					
					feeslotID.add(feeslot_id);
					feeslotname.add(slot_name);
					slots.add(slot_id);
					
					
				}
		            SingleTon.setTeacherFeeSlotNameArray(feeslotname);
					SingleTon.setTeacherFeeSlotIdArray(feeslotID);
					SingleTon.setTeacherSlotIdArray(slots);
		            
		            // Classes hold sections, which hold subjects; class name and id go into two
		            // parallel lists.
		            JSONArray jclassArray = json_data.getJSONArray("class");
					
					for (int j = 0; j < jclassArray.length(); j++) 
					{
						JSONObject recordclass = new JSONObject(jclassArray.get(j).toString());
						
						String classnamestirng =  recordclass.get("classname").toString();
						
						String classidstring =  recordclass.get("classid").toString();
						
						classname.add(classnamestirng);
						classid.add(classidstring);
						
						
				
						JSONArray jsectionArray = recordclass.getJSONArray("Sections");
						
						
						for (int k = 0; k < jsectionArray.length(); k++)
						{
							JSONObject recordsection = new JSONObject(jsectionArray.get(k).toString());
							
							String sectionnamestring =  recordsection.get("Sectionname").toString();
							String sectionidstring =  recordsection.get("Sectionid").toString();
							
							// Section names and ids are keyed by class name.
							Sectionmap.put(""+classnamestirng, sectionnamestring);
							Sectionid.put(""+classnamestirng, sectionidstring);
							
							JSONArray jsubjectArray = recordsection.getJSONArray("Subjects");
							
							
							for (int l = 0; l < jsubjectArray.length(); l++)
							{
								JSONObject recordsubject = new JSONObject(jsubjectArray.get(l).toString());
								
								String jsubjectnamestring =  recordsubject.get("Subjectname").toString();
								String jsubjectidstring =  recordsubject.get("Subjectid").toString();
								
								// Subjects are keyed by class name joined directly to section
								// name, so class "5" with section "A" gives key "5A".
								Subjectmap.put(classnamestirng+sectionnamestring, jsubjectnamestring);
								Subjectid.put(classnamestirng+sectionnamestring, jsubjectidstring);
							}
							
							
						}
					}
					
					// These writes happen only after the whole class tree parsed, so a bad section
					// or subject leaves the earlier class lists unset.
					SingleTon.setTeacherArray(classname);
				     SingleTon.setTeacherclassidArray(classid);
				 
				      
						SingleTon.setTeacherSectionNameMultiMap(Sectionmap);
						SingleTon.setTeacherSectionIdMultiMap(Sectionid);
						SingleTon.setTeacherSubjectNameMultiMap(Subjectmap);
						SingleTon.setTeacherSubjectIdMultiMap(Subjectid);
						SingleTon.setTecherschoolname(schoolname);
						
						  JSONArray jpaperArray = json_data.getJSONArray("papers");
							
							
							// k <= length-1 runs the same as k < length; an empty array gives -1
							// and the loop is skipped.
							for (int k = 0; k <= jpaperArray.length()-1; k++)
							{
								JSONObject recordpaper = new JSONObject(jpaperArray.get(k).toString());
								
								String paperid =  recordpaper.get("paper_id").toString();
								String papername =  recordpaper.get("name").toString();
								String paperMarks =  recordpaper.get("marks").toString();
								String passingmarks =  recordpaper.get("passing_marks").toString();
								
								Paperidarray.add(paperid);
								Papernamearray.add(papername);
								// Two entries per paper go into this list, marks then passing
								// marks, so paper k's marks sit at index 2k and its passing marks
								// at 2k+1.
								Papermarksarray.add(paperMarks);
								Papermarksarray.add(passingmarks);
							   
							}
							
							
			// Only the OK button opens TechersActivity; finish() drops this screen so back does
			// not return to it, while closing the dialog any other way leaves the user here.
			new AlertDialog.Builder(TeacherDemoAccountActivity.this)
            .setMessage(getString(R.string.Registrationsuccessful))
                .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which)
                         {
                        	 Intent Logger = new Intent(TeacherDemoAccountActivity.this,
     								TechersActivity.class);
     						startActivity(Logger);
     						finish();
     						
                             
                         }

                    })
                    .create().show();
		    
			}
			else if (json_data.getString("type").toString().equals("0")) 
			{    
			      
			   	// If "msg" is missing, getString throws before the dialog is built and nothing is
			   	// shown; OK only closes the dialog.
			   	new AlertDialog.Builder(TeacherDemoAccountActivity.this)
                .setMessage(json_data.getString("msg").toString())
                    .setTitle(getString(R.string.RegistrationFailed))
                    .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which)
                             {
                                
                             }

                        })
                        .create().show();
				
				
							}

			
		} catch (JSONException e) {
			// JSON errors are printed only, so the user gets no dialog for a malformed reply.
			e.printStackTrace();
		
		}

}
}
