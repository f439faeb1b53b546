/*
 * Lets a school admin or teacher pick a class, section and fee slot, then asks HitJsonWebService
 * for students with pending fees and shows them in a searchable list. The setup in onCreateView
 * loads the class names, class ids and section multimaps from SingleTon, fills the spinners and
 * records the choices in fields. The OK button reads those fields to find the class and section
 * ids before starting the request. getJsonResponse parses a reply string into parallel lists,
 * builds CustomStudents rows for PendingStudentListAdapter, and swaps the selection panel for the
 * list panel. The back button swaps them back.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valralix.R;
import com.valralix.schoolAdmin.SchoolAdminActivity;
import com.valralix.schoolAdmin.SchoolAdminSingleTon;
import com.utility.CustomStudents;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PendingFeeFragment extends Fragment
{
	
	
	Spinner spinner_class, spinner_section, spinner_slot;
	String classid = null, sectionid = null;
	/**
	 * Key sets of the two section multimaps, taken once in onCreateView; a class name appears here
	 * only if it has at least one section.
	 */
	Set<String> keys_sectionfee_name, keys_sectionfee_id;
	
	/**
	 * Not read anywhere in this class; the chosen names live in selected_class_string and
	 * selected_sectionfee_string.
	 */
	String SelectedClassId = "", SelectedSectionId = "";
	ArrayList<String> classfeearray = new ArrayList<String>();
	ArrayList<String> classfeeidarray = new ArrayList<String>();
	ArrayList<String> array_sectionfee_name = new ArrayList<String>();
	ArrayList<String> array_sectionfee_id = new ArrayList<String>();
	ArrayList<String> array_slot_name = new ArrayList<String>();
	ArrayList<String> array_slot_id = new ArrayList<String>();
	/**
	 * Rows shown by the list. The adapter keeps this same list as its visible list, so search
	 * filtering clears and refills this field too.
	 */
	ArrayList<CustomStudents> arraylist = new ArrayList<CustomStudents>();
	
	/**
	 * Class name mapped to its section names; the id multimap uses the same keys, and its values
	 * run parallel to the names.
	 */
	MultiMap multiMap_classfee_section_name = new MultiValueMap();
	MultiMap multiMap_classfee_section_id = new MultiValueMap();
	
	TextView textview_section, textview_slot, classname;
	Button button_Ok;
	String selected_class_string = "", selected_sectionfee_string = "";
	/**
	 * selected_slot holds the slot id sent with the request, where "All" maps to "";
	 * slected_slotname is only used in the list header.
	 */
	String selected_slot = "", slected_slotname = "";
	String schoolid;
	/**
	 * Set by getJsonResponse from the reply and printed before each pending amount in the list.
	 */
	String currency;
	ListView listView;
	PendingStudentListAdapter adapter;
	TextWatcher searchWatcher;
	CustomStudents c;
	View rootView;
	EditText edittext_search;
	ImageView donesearch, clearsearch, back;
	RelativeLayout relativelayout, studentlistlayout;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		
		// The layout's second search table is hidden; search uses edittext_search2 in the student
		// list panel instead.
		rootView = inflater.inflate(R.layout.fragment_teacher_parentdetails, container, false);
		setHasOptionsMenu(true);
		
		listView = (ListView) rootView.findViewById(R.id.studentinfolistview);
		
		TableLayout tablelayout = (TableLayout) rootView.findViewById(R.id.tablesearchlayout2);
		tablelayout.setVisibility(View.GONE);
		
		spinner_class = (Spinner) rootView.findViewById(R.id.spinner_class);
		spinner_section = (Spinner) rootView.findViewById(R.id.spinner_section);
		textview_section = (TextView) rootView.findViewById(R.id.textview_section);
		
		spinner_slot = (Spinner) rootView.findViewById(R.id.spinner_slot);
		textview_slot = (TextView) rootView.findViewById(R.id.textview_slot);
		
		classname = (TextView) rootView.findViewById(R.id.classname);
		back = (ImageView) rootView.findViewById(R.id.back);
		
		relativelayout = (RelativeLayout) rootView.findViewById(R.id.above_relative);
		studentlistlayout = (RelativeLayout) rootView.findViewById(R.id.studentlistlayout);
		
		edittext_search = (EditText) rootView.findViewById(R.id.edittext_search2);
		donesearch = (ImageView) rootView.findViewById(R.id.donesearch2);
		clearsearch = (ImageView) rootView.findViewById(R.id.clearsearch2);
		
		// Copies the SingleTon slot lists so that adding "All" does not change them. For names
		// ["Term1","Term2"] the result is ["All","Term1","Term2"], with ids ["","id1","id2"].
		array_slot_name.addAll(SingleTon.getTeacher_feeslotName_arrayList());
		array_slot_id.addAll(SingleTon.getTeacher_feeslotID_arrayList());
		// make sure the slot list starts with an "All" entry
		if (array_slot_name.size() > 0)
		{
			// A leading "All" is not added twice, so a list that already starts with it stays
			// unchanged.
			if (!array_slot_name.get(0).toString().equals("All"))
			{
				array_slot_name.add(0, "All");
				array_slot_id.add(0, "");
			}
		}
		else
		{
			array_slot_name.add(0, "All");
			array_slot_id.add(0, "");
		}
		
		// Both login types read the same class and section data from SingleTon; only the school id
		// source differs. For any other login type, schoolid stays null and the class spinner
		// stays empty.
		if (SingleTon.get_login_type().equals("schooladmin"))
		{
			
			schoolid = SchoolAdminSingleTon.getSchoolid_Sadmin();
			// These fields now refer to the lists and maps that SingleTon returned rather than to
			// copies made here.
			classfeearray = SingleTon.getTeacherArray();
			classfeeidarray = SingleTon.getTeacherclassidArray();
			multiMap_classfee_section_name = SingleTon.getTeacherSectionNameMultiMap();
			multiMap_classfee_section_id = SingleTon.getTeacherSectionIdMultiMap();
			
		}
		else if (SingleTon.get_login_type().equals("teacher"))
		{
			System.out.println("teacher login <><> eeeeeee");
			schoolid = SingleTon.getTeacherSchoolId();
			classfeearray = SingleTon.getTeacherArray();
			classfeeidarray = SingleTon.getTeacherclassidArray();
			multiMap_classfee_section_name = SingleTon.getTeacherSectionNameMultiMap();
			multiMap_classfee_section_id = SingleTon.getTeacherSectionIdMultiMap();
		}
		
		System.out.println("class feee names" + multiMap_classfee_section_name);
		System.out.println("class feee  ids" + multiMap_classfee_section_id);
		
		// Key sets are taken after the multimaps are chosen, because the field values set at
		// declaration are replaced above.
		keys_sectionfee_name = multiMap_classfee_section_name.keySet();
		keys_sectionfee_id = multiMap_classfee_section_id.keySet();
		
		System.out.println("class feee section names" + keys_sectionfee_name);
		System.out.println("class feee section ids" + keys_sectionfee_id);
		
		button_Ok = (Button) rootView.findViewById(R.id.button_Ok);
		button_Ok.setText("Get Students List");
		
		// Returns to the selection panel without clearing the loaded rows or the search text.
		back.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				studentlistlayout.setVisibility(View.GONE);
				relativelayout.setVisibility(View.VISIBLE);
				button_Ok.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		});
		
		ArrayAdapter<String> dataAdapter_slot = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, array_slot_name);
		// Drop down layout style - list view with radio button
		dataAdapter_slot.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		// attaching data adapter to spinner
		spinner_slot.setAdapter(dataAdapter_slot);
		
		// Position indexes the lists that back this spinner's adapter, so the id and name always
		// refer to the same slot.
		spinner_slot.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// On selecting a spinner item
				selected_slot = array_slot_id.get(position).toString();
				slected_slotname = array_slot_name.get(position).toString();
				
			}
			
			public void onNothingSelected(AdapterView<?> arg0)
			{
			}
		});
		
		// Creating adapter for spinner
		
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, classfeearray);
		// Drop down layout style - list view with radio button
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		// attaching data adapter to spinner
		spinner_class.setAdapter(dataAdapter);
		
		// Selecting a class rebuilds the section spinner. Android fires this for the first item
		// once the adapter is set, so the section spinner is filled without user action.
		spinner_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// On selecting a spinner item
				selected_class_string = classfeearray.get(position).toString();
				System.out.println("selected_class_string <><>" + selected_class_string);
				if (keys_sectionfee_name.contains(selected_class_string))
				{
					spinner_section.setVisibility(View.VISIBLE);
					textview_section.setVisibility(View.VISIBLE);
					
					Collection c;
					try
					{
						// The multimap value is cast to ArrayList. If the cast or lookup throws,
						// the stack trace is printed and the section lists keep their previous
						// values.
						c = (Collection) multiMap_classfee_section_name.get(selected_class_string);
						array_sectionfee_name = (ArrayList<String>) c;
						
						c = (Collection) multiMap_classfee_section_id.get(selected_class_string);
						array_sectionfee_id = (ArrayList<String>) c;
						
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					
					System.out.println("sections <>< name" + array_sectionfee_name);
					System.out.println("sections <>< id  " + array_sectionfee_id);
					
					button_Ok.setVisibility(View.VISIBLE);
					
					// The section adapter is backed by array_sectionfee_name, so the section
					// listener's position indexes that same list.
					ArrayAdapter<String> dataAdapter_section = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, array_sectionfee_name);
					// Drop down layout style - list view with radio button
					dataAdapter_section.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					
					// attaching data adapter to spinner
					spinner_section.setAdapter(dataAdapter_section);
				}
				else
				{
					
					// A class with no sections gets an empty section adapter. Its selection is
					// also cleared, so the OK button cannot reuse a section left from another
					// class.
					ArrayList<String> a = new ArrayList<String>();
					
					ArrayAdapter<String> dataAdapter_section = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, a);
					// Drop down layout style - list view with radio button
					dataAdapter_section.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					
					// attaching data adapter to spinner
					spinner_section.setAdapter(dataAdapter_section);
					
					selected_sectionfee_string = "";
					
					spinner_section.setVisibility(View.GONE);
					textview_section.setVisibility(View.GONE);
					
					// The OK button is hidden here and shown again once a class with sections is
					// chosen.
					button_Ok.setVisibility(View.GONE);
					
					Toastmessage.toastMessage(getActivity(), getString(R.string.nosectionavailable));
				}
				
			}
			
			public void onNothingSelected(AdapterView<?> arg0)
			{
			}
		});
		
		spinner_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// Only the name is kept; the OK handler looks up its index again to find the id.
				selected_sectionfee_string = array_sectionfee_name.get(position).toString();
				
			}
			
			public void onNothingSelected(AdapterView<?> arg0)
			{
			}
		});
		
		button_Ok.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				try
				{
					// The class id is found by the name's first index in classfeearray and read at
					// the same index in classfeeidarray. With duplicate names, the first match
					// wins.
					int classpos = classfeearray.indexOf(selected_class_string);
					
					if (classpos != -1)
					{
						classid = classfeeidarray.get(classpos);
					}
					else
					{
						classid = null;
					}
					
					// Same name-to-index approach for the section. A cleared selection ("") gives
					// -1 and so a null sectionid.
					int sectionpos = array_sectionfee_name.indexOf(selected_sectionfee_string);
					
					System.out.println("check here value 111<><> jjjjjjjjjj" + sectionpos);
					
					if (sectionpos != -1)
					{
						try
						{
							System.out.println("check here value 111<><>" + array_sectionfee_id);
							System.out.println("check here value 222<><>" + array_sectionfee_id.get(sectionpos));
							sectionid = array_sectionfee_id.get(sectionpos);
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
					else
					{
						sectionid = null;
					}
					
					// The request is sent only when both ids resolve and a connection exists;
					// otherwise a toast names the missing piece.
					if (classid != null)
					{
						if (sectionid != null)
						{
							if (InternetConnection.checkinternetconnection(getActivity()))
							{
								// The fragment itself is passed along with the ids, the school id
								// and the slot id. An empty slot id means "All".
								new HitJsonWebService(PendingFeeFragment.this, getString(R.string.tag_pendingfee_list), classid, sectionid, schoolid, selected_slot).execute();
							}
							else
							{
								Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
							}
						}
						else
						{
							Toastmessage.toastMessage(getActivity(), getString(R.string.nosectionavailable));
						}
					}
					else
					{
						Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseselectclass));
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		
		return rootView;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		
		// The menu is cleared before inflating, so only menu_all's items appear while this
		// fragment is shown.
		MenuInflater f = getActivity().getMenuInflater();
		menu.clear();
		f.inflate(R.menu.menu_all, menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			
			// The home item opens the drawer of the activity that matches the login type. The
			// event then still goes to super.
			case R.id.action_home:
				if (SingleTon.get_login_type().equals("schooladmin"))
				{
					SchoolAdminActivity.opendrawer();
				}
				else if (SingleTon.get_login_type().equals("teacher"))
				{
					TechersActivity.opendrawer();
				}
				break;
			
		}
		return super.onOptionsItemSelected(item);
	}
	
	// Get JSON response of the pending fee list
	public void getJsonResponse(String value)
	{
		// All parallel lists and the row list are cleared first, so a second request replaces the
		// old rows instead of adding to them.
		System.out.println(value);
		arrayStudentId.clear();
		arrayStudentName.clear();
		arrayFatherName.clear();
		arrayLateFeeFine.clear();
		arrayReAdmissionFine.clear();
		arrayPendingFee.clear();
		arraylist.clear();
		try
		{
			JSONObject jsonObject = new JSONObject(value);
			String status = jsonObject.getString("type");
			// Only a "type" of "1" counts as success; any other value shows the no-students toast.
			if (status.toString().equals("1"))
			{
				// A missing or JSON-null currency falls back to "INR".
				if (!jsonObject.isNull("currency"))
				{
					currency = jsonObject.getString("currency").toString();
				}
				else
				{
					currency = "INR";
				}
				JSONArray jsonArray = jsonObject.getJSONArray("feePendingData");
				
				if (jsonArray.length() == 0)
				{
					Toast.makeText(getActivity(), getString(R.string.nostudentinclass), Toast.LENGTH_LONG).show();
				}
				else
				{
					// Each element is parsed again from its string form. Any missing key throws
					// JSONException, which skips the rest and shows a short toast. In that case
					// the row list stays empty and the adapter is not replaced.
					for (int i = 0; i < jsonArray.length(); i++)
					{
						JSONObject subjObj = new JSONObject(jsonArray.get(i).toString());
						
						arrayStudentId.add(subjObj.getString("admission_no"));
						arrayStudentName.add(subjObj.getString("studentName"));
						arrayFatherName.add(subjObj.getString("Father Name").toString());
						arrayLateFeeFine.add(subjObj.getString("Late_Fine").toString());
						arrayReAdmissionFine.add(subjObj.getString("Re_admission_Fine").toString());
						arrayPendingFee.add(subjObj.getString("pendingFee").toString());
						
					}
					// Always true inside this branch, since the array was non-empty and every
					// element added one id.
					if (arrayStudentId.size() > 0)
					{
						
						studentlistlayout.setVisibility(View.VISIBLE);
						relativelayout.setVisibility(View.GONE);
						button_Ok.setVisibility(View.GONE);
						
						listView.setVisibility(View.VISIBLE);
						// The header joins class, section and slot name; for example "5 - A -
						// All".
						classname.setText(selected_class_string + " - " + selected_sectionfee_string + " - " + slected_slotname);
						
						for (int i = 0; i < arrayStudentId.size(); i++)
						{
							// Index i picks the same student from all six lists, since each list
							// got one value per array element in the same order.
							c = new CustomStudents(arrayStudentId.get(i).toString(), arrayStudentName.get(i).toString(), arrayFatherName.get(i).toString(), arrayLateFeeFine.get(i).toString(), arrayReAdmissionFine.get(i).toString(),
									arrayPendingFee.get(i).toString());
							
							arraylist.add(c);
						}
						// The adapter gets the same arraylist object, so its filtered view and
						// this field are one list.
						adapter = new PendingStudentListAdapter(getActivity(), arraylist);
						listView.setAdapter(adapter);
						listView.setClickable(true);
						
						// The old watcher is removed before a new one is added. Without this, each
						// reload would stack another watcher that filters through an older
						// adapter.
						if (searchWatcher != null)
						{
							edittext_search.removeTextChangedListener(searchWatcher);
						}
						searchWatcher = new TextWatcher()
						{
							public void afterTextChanged(Editable s)
							{
								
							}
							
							public void beforeTextChanged(CharSequence s, int start, int count, int after)
							{
							}
							
							public void onTextChanged(CharSequence s, int start, int before, int count)
							{
								String text = edittext_search.getText().toString().toLowerCase(Locale.getDefault());
								// Filtering runs on every keystroke against the full row copy held
								// by the adapter.
								adapter.filter(text);
								
							}
						};
						edittext_search.addTextChangedListener(searchWatcher);
						
						donesearch.setOnClickListener(new View.OnClickListener()
						{
							
							@Override
							public void onClick(View v)
							{
								InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
								inputManager.hideSoftInputFromWindow(edittext_search.getWindowToken(), 0);
							}
						});
						
						clearsearch.setOnClickListener(new View.OnClickListener()
						{
							
							@Override
							public void onClick(View v)
							{
								// Setting the text to "" also triggers the watcher, which filters
								// with an empty string. removeFilter then restores the full list
								// again.
								edittext_search.setText("");
								adapter.removeFilter();
								
								InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
								inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
							}
						});
					}
					else
					{
						Toastmessage.toastMessage(getActivity(), getString(R.string.nodatapleasechooseothersection));
					}
				}
			}
			else
			{
				Toast.makeText(getActivity(), getString(R.string.nostudentinclass), Toast.LENGTH_LONG).show();
			}
		}
		catch (JSONException e)
		{
			Toast.makeText(getActivity(), getString(R.string.nostudentinclass), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
	
	/**
	 * Keeps a private copy of all rows in arraylist and shows customList. Because customList is
	 * the list passed in, filtering changes the caller's list in place.
	 */
	public class PendingStudentListAdapter extends BaseAdapter
	{
		// Declare Variables
		Activity activity;
		LayoutInflater inflater;
		private ArrayList<CustomStudents> arraylist;
		private List<CustomStudents> customList = null;
		
		public PendingStudentListAdapter(Activity activity, ArrayList<CustomStudents> customList1)
		{
			this.activity = activity;
			this.customList = customList1;
			inflater = LayoutInflater.from(activity);
			
			this.arraylist = new ArrayList<CustomStudents>();
			this.arraylist.addAll(customList1);
			
		}
		
		/**
		 * Refills the visible list from the full copy. It does not call notifyDataSetChanged, so
		 * the list redraws only when something else refreshes it.
		 */
		public void removeFilter()
		{
			customList.clear();
			customList.addAll(arraylist);
		}
		
		// filter for search
		public void filter(String characterText)
		{
			characterText = characterText.toLowerCase(Locale.getDefault());
			customList.clear();
			if (characterText.length() == 0)
			{
				
				customList.addAll(arraylist);
				
			}
			else
			{
				
				for (CustomStudents wp : arraylist)
				{
					if (wp.getpStudentName().toLowerCase(Locale.getDefault()).contains(characterText))
					{
						customList.add(wp);
					}
				}
			}
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount()
		{
			return customList.size();
		}
		
		/**
		 * Returns the position itself rather than the row object.
		 */
		@Override
		public Object getItem(int position)
		{
			return position;
		}
		
		@Override
		public long getItemId(int position)
		{
			return position;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			// Declare Variables
			TextView studentname, studentid, father, lateFine, readmissionFine, feePending;
			
			if (convertView == null)
			{
				// New rows are inflated only when there is no recycled view. Every field is then
				// set again below, so a reused view never shows an old student's data.
				convertView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adapter_pendingfeelist_item, null);
			}
			
			studentname = (TextView) convertView.findViewById(R.id.stuName);
			father = (TextView) convertView.findViewById(R.id.stuFather);
			studentid = (TextView) convertView.findViewById(R.id.admnNo);
			lateFine = (TextView) convertView.findViewById(R.id.lateFine);
			readmissionFine = (TextView) convertView.findViewById(R.id.readdmissionFine);
			feePending = (TextView) convertView.findViewById(R.id.fee);
			
			studentname.setText(customList.get(position).getpStudentName());
			father.setText(getResources().getString(R.string.fathername) + customList.get(position).getpFather());
			studentid.setText(getResources().getString(R.string.Admissiono) + customList.get(position).getpStudentId());
			lateFine.setText(getResources().getString(R.string.latefeefine) + customList.get(position).getLateFeeFine());
			readmissionFine.setText(getResources().getString(R.string.readmissionfine) + customList.get(position).getReadmissionFine());
			// Builds a line like label + "INR 1500/-" from the currency in the reply and the row's
			// fee string.
			feePending.setText(getResources().getString(R.string.PendingFeeAmt) + currency + " " + customList.get(position).getpFee() + "/-");
			
			return convertView;
		}
	}
	
	/**
	 * Parallel lists filled by getJsonResponse, one value per student in reply order, then
	 * combined into CustomStudents rows.
	 */
	ArrayList<String> arrayStudentName = new ArrayList<String>();
	ArrayList<String> arrayStudentId = new ArrayList<String>();
	ArrayList<String> arrayFatherName = new ArrayList<String>();
	ArrayList<String> arrayPendingFee = new ArrayList<String>();
	ArrayList<String> arrayLateFeeFine = new ArrayList<String>();
	ArrayList<String> arrayReAdmissionFine = new ArrayList<String>();

}
