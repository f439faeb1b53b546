/*
 * Collects a school registration form, fills a country spinner and a dependent state spinner from
 * a web service, and sends the form only after every field passes validation. onCreate requests
 * the country list. Choosing a country stores its name and id and requests that country's states;
 * choosing a state stores its name. On submit, the selected names are mapped back to ids through
 * the parallel name and id lists before the request is sent. getJsonPostResponse reacts to the
 * registration result, while the other response methods fill the spinners.
 */
package com.valralix;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.NoHomeWorkDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends FragmentActivity {
	TextView loginNow;
	EditText edittext_fname,edittext_lname,edittext_contact,edittext_email,edittext_address,edittext_schoolname;
	Button button_register;
	String  fnameString,lnameString,contactString,emailString,addressString,schoolNameString;
	/**
	 * Parallel lists: a country's name and id share an index, and so do a state's name and id.
	 */
	ArrayList<String> array_countryname=new ArrayList<String>();
	ArrayList<String> array_countryId=new ArrayList<String>();
	ArrayList<String> array_state_name=new ArrayList<String>();
	ArrayList<String> array_state_Id=new ArrayList<String>();
	/**
	 * Selections start empty, so submitting before any choice finds no match through indexOf and
	 * sends null ids.
	 */
	String selected_country_string="",selected_country_id="",selected_state="";
	String countryId=null,stateId=null;
	Spinner spinner_country,spinner_state;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signin);

		loginNow=(TextView)findViewById(R.id.textview_register_signin);
		edittext_fname=(EditText)findViewById(R.id.editText_register_fname);
		edittext_lname=(EditText)findViewById(R.id.editText_register_lname);
		edittext_schoolname=(EditText)findViewById(R.id.editText_register_schoolname);
		edittext_contact=(EditText)findViewById(R.id.editText_register_contact);
		edittext_email=(EditText)findViewById(R.id.editText_register_email);
		edittext_address=(EditText)findViewById(R.id.editText_register_address);
		button_register=(Button)findViewById(R.id.button_register_register);
		spinner_country=(Spinner)findViewById(R.id.spinner1);
		spinner_state=(Spinner)findViewById(R.id.spinner2);
		
		if (InternetConnection.checkinternetconnection(RegisterActivity.this)) 
		{
			// selected_country_id is still empty at this point.
			new HitJsonWebService(RegisterActivity.this,getString(R.string.tag_country_name),selected_country_id).execute(new String[]{});
		} 
		else
		{
			Toast.makeText(RegisterActivity.this,getResources().getString(R.string.internetconnection),Toast.LENGTH_LONG).show();
		}
		 spinner_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) 
				{
					// position indexes the country lists because the spinner adapter is built over
					// array_countryname in the same order.
					selected_country_string=array_countryname.get(position).toString();
					selected_country_id=array_countryId.get(position).toString();
					if (InternetConnection.checkinternetconnection(RegisterActivity.this)) 
						{
							new HitJsonWebService(RegisterActivity.this,getString(R.string.tag_state_name),selected_country_id).execute(new String[]{});
						} 
						else
						{
							Toast.makeText(RegisterActivity.this,getResources().getString(R.string.internetconnection),Toast.LENGTH_LONG).show();
						}
	              
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
				}); 
		 
		 spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) 
				{
					// Only the name is kept here; the id is looked up again on submit.
					selected_state=array_state_name.get(position).toString();
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
				}); 
		 
		loginNow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});button_register.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fnameString=edittext_fname.getText().toString();
				lnameString=edittext_lname.getText().toString();
				schoolNameString=edittext_schoolname.getText().toString();
				contactString=edittext_contact.getText().toString();
				emailString=edittext_email.getText().toString();
				addressString=edittext_address.getText().toString();
				
				
				// indexOf returns the first match, so duplicate names resolve to the first id. A
				// result of -1 (no selection) gives a null id that is still sent.
				int position=array_countryname.indexOf(selected_country_string);
					if (position != -1) 
					{
						countryId=array_countryId.get(position);
					} 
					else
					{
						countryId=null;
					}
				
					// If the previously chosen state name is not in the rebuilt state list for a
					// new country, stateId becomes null until a new state is picked.
					int position_state=array_state_name.indexOf(selected_state);
					if (position_state != -1) 
					{
						stateId=array_state_Id.get(position_state);
					} 
					else
					{
						stateId=null;
					}
					System.out.println("country Id "+countryId+"state Id"+stateId);
				// This check marks the email field even when offline. It only tests that "@" and
				// "." both appear, so "a.b@c" passes and "a@b" fails.
				if(!emailString.contains("@") || !emailString.contains("."))
				 {
					 edittext_email.setError(getString(R.string.error_email));
					 
				 }
				
				// Fields are checked in form order and only the first empty or invalid one gets an
				// error; the request goes out only when every check passes.
				if (InternetConnection.checkinternetconnection(getApplicationContext()))
				 {
					if(fnameString.equals(""))
					{
						edittext_fname.setError(getString(R.string.error_username));
					}
					else
					{
					if(lnameString.equals(""))
						{
							edittext_lname.setError(getString(R.string.error_username));
						}
					else{
					if(schoolNameString.equals(""))
					{
						edittext_schoolname.setError(getString(R.string.error_schoolname));
					}
					else{
					if(emailString.equals("") || !emailString.contains("@") || !emailString.contains("."))
					{
						edittext_email.setError(getString(R.string.error_email));
					}
					else
					{
						if(contactString.equals(""))
						{
							edittext_contact.setError(getString(R.string.error_contact));
						}
						else
						{
							if(addressString.equals(""))
							{
								edittext_address.setError(getString(R.string.error_address));
							}
							else
							{
								// countryId and stateId may be null here, while every text field
								// is non-empty.
								new HitJsonWebService(RegisterActivity.this,getString(R.string.tag_registerschool),fnameString,lnameString,schoolNameString,emailString,contactString,addressString,countryId,stateId).execute(new String[]{});
							}
						}
						
					}
							}
					}
					             }
				       
					  } 
				else 
				{
					 // When offline, an alert dialog is shown instead of sending the form.
					 NoHomeWorkDialog popupDialog=new NoHomeWorkDialog(getApplicationContext(), getResources().getString(R.string.Alert), getResources().getString(R.string.internetconnection));
					 popupDialog.show(getFragmentManager(), "");
				 
				 }
				
			}
		});
}

	

	


	/**
	 * Handles the registration result. Type "1" shows a success dialog whose OK button closes this
	 * screen. Type "0" reports that the contact number already exists and clears that field. Any
	 * other type shows nothing.
	 */
	public void getJsonPostResponse(String result) 
	{
		System.out.println("result register"+result);
		JSONObject json=null;
		try {
			json = new JSONObject(result);
		} catch (JSONException e) {
			 
			e.printStackTrace();
		}
		// Unparseable responses show a registration failure dialog.
		if (json == null) {
			new AlertDialog.Builder(RegisterActivity.this)
			.setTitle(getResources().getString(R.string.RegistrationFailed))
			.setNegativeButton(getResources().getString(R.string.ok), null)
			.create().show();
			return;
		}
		// A missing "type" key throws and is only logged, so no dialog appears.
		try {
			if(json.getString("type").toString().equals("1"))
			{
				final Dialog dialog = new Dialog(RegisterActivity.this);
		        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		        dialog.setContentView(R.layout.dialog_registration);
		        // The dialog cannot be cancelled, so the user leaves only through OK, which
		        // finishes the activity.
		        dialog.setCancelable(false);
		        dialog.setTitle(getResources().getString(R.string.Registrationsuccessful));
		        TextView messesge = (TextView) dialog.findViewById(R.id.messesge);
		        Button cancelDialog = (Button) dialog.findViewById(R.id.button_Ok1);
			    DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.datepicker_dialog_homework);

				cancelDialog.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
					
				}
			});
				dialog.show();
			}
			else if(json.getString("type").toString().equals("0"))
			{
				 
				new AlertDialog.Builder(RegisterActivity.this)
				.setMessage(getResources().getString(R.string.contactexists)+ getResources().getString(R.string.anothernumber))
				.setTitle(getResources().getString(R.string.RegistrationFailed))
				.setNegativeButton(getResources().getString(R.string.ok) , new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialogInterface, int which) 
					{
						// OK empties and marks the contact field so that a different number is
						// entered before the next submit.
						edittext_contact.requestFocus();
						edittext_contact.setText("");
						edittext_contact.setError(getResources().getString(R.string.anothernumber));
					}
				}).create().show();
			}
		} 
		catch (JSONException e1) {
			 
			e1.printStackTrace();
		}
		
	}

	/**
	 * Parses the same way as getCountryJsonResponse: it appends countries from "record" and sets a
	 * new country adapter. The lists are never cleared here, so a second successful response adds
	 * every country again.
	 */
	public void getJsonResponse(String result) 
	{
		System.out.println("response"+result);
		 
		try 
		{
			JSONObject json_result = new JSONObject(result);
			String type = json_result.getString("type"); // 1 means success
			if (type.equals("1")) {
				JSONArray jArray = json_result.getJSONArray("record");
				
				for (int i = 0; i < jArray.length(); i++)
				{
					JSONObject json_data = new JSONObject(jArray.get(i).toString()); 
					array_countryname.add(json_data.getString("country_name"));
					array_countryId.add(json_data.getString("country_id"));
				}

				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						RegisterActivity.this,
						android.R.layout.simple_spinner_item, array_countryname);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_country.setAdapter(adapter);

			}

		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		
		
	}
	
	/**
	 * Appends each country from "record" to the name and id lists in step, then sets a new spinner
	 * adapter over the name list. A type other than "1" leaves the spinner adapter unchanged.
	 */
	public void getCountryJsonResponse(String result) 
	{
		System.out.println("country res "+result);
		 
		try 
		{
			JSONObject json_result = new JSONObject(result);
			String type = json_result.getString("type"); // 1 means success
			if (type.equals("1")) 
			{
				JSONArray jArray = json_result.getJSONArray("record");
				for (int i = 0; i < jArray.length(); i++)
				{
					JSONObject json_data = new JSONObject(jArray.get(i).toString()); 
					array_countryname.add(json_data.getString("country_name"));
					array_countryId.add(json_data.getString("country_id"));
				}

				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						RegisterActivity.this,
						android.R.layout.simple_spinner_item, array_countryname);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_country.setAdapter(adapter);

			}

		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		
		
	}

	/**
	 * Replaces the state lists with the states of the newly selected country.
	 */
	public void getStateJsonResponse(String result) 
	{
		System.out.println("state res "+result);
		// Clear first so that states from the previous country never mix with the new ones;
		// notifying the old adapter makes the spinner drop the removed rows at once.
		array_state_name.clear();
		array_state_Id.clear();
		if (spinner_state.getAdapter() != null) {
			((ArrayAdapter<?>) spinner_state.getAdapter()).notifyDataSetChanged();
		}
		try 
		{
			JSONObject json_result = new JSONObject(result);
			String type = json_result.getString("type"); // 1 means success
			// If the type is not "1" or parsing fails, the lists stay empty and the old adapter
			// shows no states, so a submit then sends a null stateId.
			if (type.equals("1")) 
			{
				JSONArray jArray = json_result.getJSONArray("record");
				for (int i = 0; i < jArray.length(); i++)
				{
					JSONObject json_data = new JSONObject(jArray.get(i).toString()); 
					array_state_name.add(json_data.getString("state_name"));
					array_state_Id.add(json_data.getString("state_id"));
				}

				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						RegisterActivity.this,
						android.R.layout.simple_spinner_item, array_state_name);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_state.setAdapter(adapter);
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
		
	}


}
