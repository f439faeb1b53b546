/*
 * Lets a teacher pick a class and section from lists held in SingleTon, fetch the cheque records
 * for that school, class and section through HitJsonWebService, and show them in a ListView
 * through ChequeStatusAdapter. getJsonResponse fills nine parallel lists, one entry per record at
 * the same index, and also writes cheque number, bank id and status into three SingleTon maps
 * keyed by row index. The post button reads those maps back in index order, joins them into
 * comma-separated strings and sends the statuses and bank ids. getJsonPostResponse then reports
 * the outcome, and on success reset swaps in a fresh fragment. The search menu works only after a
 * response that held at least one record.
 */
package com.valralix.teacher;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.NoHomeWorkDialog;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;
import java.util.Set;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChequeStatusFragment extends Fragment
{
	 View rootView;

	ArrayList<String> array_rollnumber=new ArrayList<>();

	AlertDialog alertDialog = null;

	Spinner spinner_class,spinner_section;

	Button button_get,button_chequestatus;

	TextView textview_section;

	/**
	 * Keyed by class name with that class's section names as values; replaced in onCreateView by
	 * the SingleTon map, and read by index in step with multiMap_section_id.
	 */
	MultiMap multiMap_section_name = new MultiValueMap();

	MultiMap multiMap_section_id = new MultiValueMap();

	/**
	 * Parallel to classidarray: the index of a class name here picks its id there.
	 */
	ArrayList<String> classarray = new ArrayList<String>();

	ArrayList<String> classidarray = new ArrayList<String>();

	ArrayList<String> array_section_name = new ArrayList<String>();

	ArrayList<String> array_section_id = new ArrayList<String>();

	String selected_class_string = "";

	String selected_section_string = "";

	String selected_subject_string="";

	Set<String> keys_section_name;

	Set<String> keys_section_id;

	ListView listView;

	LinearLayout linearlayout;
	
	RelativeLayout relativelayout;

	/**
	 * These nine lists stay parallel; index i in each holds a field of the i-th record of the last
	 * response.
	 */
	ArrayList<String> bankid_array=new ArrayList<String>();

	ArrayList<String> studentdname_array=new ArrayList<String>();

	ArrayList<String> studentdrollno_array=new ArrayList<String>();

	ArrayList<String> chequeno_array=new ArrayList<String>();

	ArrayList<String> chequestatus_array=new ArrayList<String>();

	ArrayList<String> chequeAmountArray = new ArrayList<String>();
	ArrayList<String> bankNameArray = new ArrayList<String>();
	ArrayList<String> bankBranchArray = new ArrayList<String>();
	ArrayList<String> chequeDateArray = new ArrayList<String>();



	/**
	 * Set on each Get click from the current spinner choices, and later handed to
	 * ChequeStatusAdapter.
	 */
	String classid=null;
	String sectionid=null;
	String schoolid=null;

	/**
	 * Comma-joined values built by the post button, in the row order of the SingleTon maps.
	 */
	String All_chequeId;
	String All_Cheque_status_flag;
	String All_bankId;
	/**
	 * Number of cheque rows in the last response; 0 makes the search menu show a toast instead of
	 * the dialog.
	 */
	int isSearchOn=0;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		rootView = inflater.inflate(R.layout.cheque_status_fragment, container, false);
		setHasOptionsMenu(true);
		getActivity().getActionBar().setTitle(getResources().getString(R.string.updchq));
		listView=(ListView) rootView.findViewById(R.id.listview_cheque);
		linearlayout=(LinearLayout) rootView.findViewById(R.id.below_linearlayout);
		relativelayout=(RelativeLayout) rootView.findViewById(R.id.above_relative);
		button_chequestatus=(Button) rootView.findViewById(R.id.button_postchequestatus);
		// The list area and post button stay hidden until a response with at least one record
		// arrives.
		linearlayout.setVisibility(View.GONE);
		button_chequestatus.setVisibility(View.GONE);
		button_get=(Button)rootView.findViewById(R.id.button_get);
		//get datafrom singleton
		classarray = SingleTon.getTeacherArray();
		classidarray = SingleTon.getTeacherclassidArray();
		multiMap_section_name = SingleTon.getTeacherSectionNameMultiMap();
		multiMap_section_id = SingleTon.getTeacherSectionIdMultiMap();

		// These key sets tell whether the chosen class has any sections.
		keys_section_name = multiMap_section_name.keySet();
		keys_section_id = multiMap_section_id.keySet();
		spinner_class = (Spinner) rootView.findViewById(R.id.chequespinner_class);
		spinner_section = (Spinner) rootView.findViewById(R.id.chequespinner_section);
		textview_section = (TextView) rootView.findViewById(R.id.cheque_section);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item,classarray);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_class.setAdapter(adapter);

		button_chequestatus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String tempstring="";
				String tempstringstatus="";
				String tempstringbankid="";


				// Walks indices 0 to size-1 of the cheque number map and reads the status and bank
				// id maps at the same index, so all three must hold the keys getJsonResponse
				// wrote. For example, statuses "1" and "0" at indices 0 and 1 build "1,0,".
				for(int fgh=0;fgh<SingleTon.get_teacher_chequeno_hashmap().size();fgh++)
				{
					tempstring=tempstring+SingleTon.get_teacher_chequeno_hashmap().get(fgh)+",";
					tempstringstatus=tempstringstatus+SingleTon.get_teacher_chequestatus_hashmap().get(fgh)+",";
					tempstringbankid=tempstringbankid+SingleTon.get_teacher_bankid_hashmap().get(fgh)+",";

				}

				// Cuts the trailing comma, so "1,0," becomes "1,0".
				String finalcheque = tempstring.substring(0,tempstring.length()-1);
				String finalchequestatus=tempstringstatus.substring(0,tempstringstatus.length()-1);
				String finalbankid=tempstringbankid.substring(0,tempstringbankid.length()-1);


				All_chequeId=finalcheque;
				All_Cheque_status_flag=finalchequestatus;
				All_bankId=finalbankid;

				System.out.println("bank id"+All_bankId);
				System.out.println("cheque status"+All_Cheque_status_flag);

				String mLoginId = SingleTon.getloginid();
				String mLoginType = SingleTon.getLoginType();


				if( InternetConnection.checkinternetconnection(getActivity()) )
				{
					// Only the joined statuses and bank ids go into the request; the joined cheque
					// numbers are kept only in All_chequeId.
					new HitJsonWebService(ChequeStatusFragment.this,getActivity().getString(R.string.tag_change_button),
							mLoginId,mLoginType,finalchequestatus,finalbankid).execute();
				}
				else
				{
					Toast.makeText(getActivity(),getActivity().getResources().getString(R.string.internetconnection),Toast.LENGTH_LONG).show();

				}

			}

		});

		spinner_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> arg, View v, int position, long id)
			{

				selected_class_string = classarray.get(position).toString();

				// A class with sections shows the section spinner; otherwise the spinner is
				// emptied and hidden.
				if(keys_section_name.contains(selected_class_string)){

					spinner_section.setVisibility(View.VISIBLE);
					textview_section.setVisibility(View.VISIBLE);

					// The cast needs the map's value collections to be ArrayLists; names and ids
					// come back in matching order for the same class.
					array_section_name = (ArrayList<String>) multiMap_section_name.get(selected_class_string);

					array_section_id = (ArrayList<String>) multiMap_section_id.get(selected_class_string);

					ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item,array_section_name);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_section.setAdapter(adapter);
				}
				else{
					// This local empty list shadows the classarray field, which is left unchanged.
					ArrayList<String> classarray = new ArrayList<String>();
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item,classarray);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_section.setAdapter(adapter);
					// Clearing the selection makes a later Get find no section id for this class.
					selected_section_string="";
					selected_subject_string="";
					spinner_section.setVisibility(View.GONE);
					textview_section.setVisibility(View.GONE);


				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg) 
			{
			}
		});


		spinner_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> arg, View v, int position, long id)
			{

				// Indexes the same list the section adapter was built from, so positions match.
				selected_section_string = array_section_name.get(position).toString();

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg) 
			{
			}
		});

		button_get.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				schoolid=SingleTon.getTeacherSchoolId();

				// Looks up ids by name position. For example, if "V" is at index 2 of classarray,
				// classidarray.get(2) is used; with duplicate names the first match wins.
				int getclasspos = classarray.indexOf(selected_class_string);
				if(getclasspos != -1){
					classid = classidarray.get(getclasspos);
				}
				else{
					classid=null;
				}
				int getsectionpos = array_section_name.indexOf(selected_section_string);
				if(getsectionpos != -1){
					sectionid = array_section_id.get(getsectionpos);
				}
				else{
					sectionid=null;
				}

				// The class is checked first, so with neither chosen the user sees the class
				// prompt.
				if(classid!=null){
					if(sectionid!=null){
						if(InternetConnection.checkinternetconnection(getActivity())){
							new HitJsonWebService(ChequeStatusFragment.this, getString(R.string.tag_cheque_status),
									schoolid ,classid,sectionid).execute();
						}
						else{
							Toastmessage.toastMessage(getActivity(),getString(R.string.internetconnection));
						}
					}
					else{
						Toastmessage.toastMessage(getActivity(),getString(R.string.pleaseselectsection));

					}
				}
				else{
					Toastmessage.toastMessage(getActivity(),getString(R.string.pleaseselectclass));

				}

			}
		});


		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu,MenuInflater inflater) {
		
		super.onCreateOptionsMenu(menu, inflater);
		// Removes items added earlier so that only the search menu is shown.
		menu.clear();
		getActivity().getMenuInflater().inflate(R.menu.menu_search, menu);
		
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{

		if(item.getItemId() == R.id.search_cheque)
		{
			// isSearchOn is above zero only once a response has filled chequeno_array.
			if(isSearchOn > 0)
			{

			    AlertDialog.Builder builder_chequeno= new AlertDialog.Builder(getActivity()).setTitle(getResources().getString(R.string.enterchq));
			    
	        	final FrameLayout frameView=new FrameLayout(getActivity());
	        	builder_chequeno.setView(frameView);
	        	final AlertDialog alertDialog_frame=builder_chequeno.create();
	        	LayoutInflater inflater=alertDialog_frame.getLayoutInflater();
	        	// Inflating into frameView attaches the search layout as the dialog's content.
	        	View dialoglayout=inflater.inflate(R.layout.search, frameView);
	        	final EditText edit_cheque=(EditText) dialoglayout.findViewById(R.id.searchcheque);
	        	Button btn_search_chequeno=(Button) dialoglayout.findViewById(R.id.btn_searchcheque);
	        	
	        	btn_search_chequeno.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						String chequenoo=edit_cheque.getText().toString();

						// Compares the typed text with each cheque number exactly; when nothing
						// matches, the dialog stays open.
						for(int i=0;i<chequeno_array.size();i++)
						{
							if (chequenoo.equals(chequeno_array.get(i).toString()))
							{
								listView.smoothScrollToPosition(i);
								alertDialog_frame.dismiss();
								
							}
						}
						
						
					}
				});
	        	
	        	alertDialog_frame.show();

			}
			else{
				Toast.makeText(getActivity(),getString(R.string.selectlist),Toast.LENGTH_SHORT).show();

			}
		}
		
		// Returning false lets normal menu handling carry on for this item.
		return false;
	}
	
	

	/**
	 * Handles the cheque-list response. All nine lists and the three SingleTon maps are cleared
	 * first, so rows from an earlier class never mix with the new ones.
	 */
	public void getJsonResponse(String result)
	{

		System.out.println("result"+result);
		bankid_array.clear();
		studentdname_array.clear();
		studentdrollno_array.clear();
		chequeno_array.clear();
		chequestatus_array.clear();
		chequeAmountArray.clear();
		bankNameArray.clear();
		bankBranchArray.clear();
		chequeDateArray.clear();
		SingleTon.get_teacher_chequeno_hashmap().clear();
		SingleTon.get_teacher_bankid_hashmap().clear();
		SingleTon.get_teacher_chequestatus_hashmap().clear();

		try 
		{
			JSONObject jobj=new JSONObject(result);
			String type=jobj.getString("type");
			// For any other type, the lists and maps stay cleared and the list view keeps its old
			// adapter.
			if(type.toString().equals("1"))
			{

				JSONArray innerarray = jobj.getJSONArray("FeeBankReport");
				System.out.println("Json array length==>"+innerarray.length());

				// With no records, only a toast is shown, but isSearchOn still becomes 0 and an
				// empty adapter is set below.
				if(innerarray.length() == 0)
				{
					Toast.makeText(getActivity(), getResources().getString(R.string.norecord), Toast.LENGTH_LONG).show();

				}

				else
				{

					linearlayout.setVisibility(View.VISIBLE);
					button_chequestatus.setVisibility(View.VISIBLE);
					relativelayout.setVisibility(View.GONE);

					for(int i=0;i<innerarray.length();i++)
					{
						// Each element is parsed again from its string form before its fields are
						// read.
						JSONObject jobject = new JSONObject(innerarray.get(i).toString());

						bankid_array.add(jobject.getString("bankId").toString());
						studentdname_array.add(jobject.getString("Student Name").toString());
						studentdrollno_array.add(jobject.getString("Roll No.").toString());
						chequeno_array.add(jobject.getString("chequeNo").toString());
						chequestatus_array.add(jobject.getString("chequeStatus").toString());
						chequeAmountArray.add(jobject.getString("amount").toString());
						bankNameArray.add(jobject.getString("bankName").toString());
						bankBranchArray.add(jobject.getString("bankBranch").toString());
						chequeDateArray.add(jobject.getString("chequeDate").toString());

						// Keys are row indices starting at 0, the same order the post button uses
						// when it reads the maps back.
						SingleTon.set_teacher_chequeno_hashmap(i, jobject.getString("chequeNo"));
						SingleTon.set_teacher_bankid_hashmap(i, jobject.getString("bankId").toString());
						SingleTon.set_teacher_chequestatus_hashmap(i, jobject.getString("chequeStatus").toString());

					}

				}
				isSearchOn = chequeno_array.size(); 

				// classid and sectionid are the values from the last Get click.
				listView.setAdapter(new ChequeStatusAdapter(getActivity() , ChequeStatusFragment.this, studentdname_array, studentdrollno_array , chequeno_array ,
						chequestatus_array,chequeAmountArray,bankNameArray,bankBranchArray,chequeDateArray,classid,sectionid));


			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void getJsonPostResponse(String result)
	{

		System.out.println("result post"+result);
		try {
			JSONObject jobj=new JSONObject(result);
			String type=jobj.getString("type");
			// A type of "1" is treated as a successful update; the dialog's OK button reloads the
			// screen.
			if(type.toString().equals("1"))
			{
				new AlertDialog.Builder(getActivity())
				.setMessage(getResources().getString(R.string.chqupd))
				.setTitle(getResources().getString(R.string.Alert))
				.setNegativeButton(getResources().getString(R.string.ok),
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog2,
							int which) {

						reset();

					}
				})
				.create().show();
			}
			else
			{
				// Any other type shows the failure message in a NoHomeWorkDialog.
				NoHomeWorkDialog n1 = new NoHomeWorkDialog(getActivity(),getResources().getString(R.string.Alert), getResources().getString(R.string.chqfail));
				n1.show(getFragmentManager(), ""); 

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}



	/**
	 * Replaces the contents of frame_container with a new instance, so the selections, lists and
	 * isSearchOn start over.
	 */
	protected void reset() 
	{
		getFragmentManager().beginTransaction().replace(R.id.frame_container, new ChequeStatusFragment()).hide(new ChequeStatusFragment()).commit();
	}

}
