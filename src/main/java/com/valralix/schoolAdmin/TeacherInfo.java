/*
 * Shows a school's staff list, switching between teaching and non-teaching staff through a
 * spinner. Picking a spinner entry sets usertype to "t" or "s", clears the parallel per-field
 * lists and starts a HitJsonWebService request with the school id and that usertype, passing this
 * fragment along. getJsonPostResponse turns a JSON response string into those parallel lists plus
 * per-teacher multimaps keyed by teacher_id. It then builds one Custom row per staff member, hands
 * them to a TeacherInfoAdapter and wires the search box, clear button and done button to that
 * adapter.
 */
package com.valralix.schoolAdmin;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;

import com.valralix.R;
import com.utility.Custom;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.Toastmessage;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class TeacherInfo extends Fragment {

	View rootView;
	Spinner spinner_stafftype;
	ArrayList<String> staff_type_array = new ArrayList<String>();
	String schoolid = SchoolAdminSingleTon.getSchoolid_Sadmin();
	String usertype;
	ListView listview;
	/**
	 * Parallel lists: index i in every list belongs to the same staff member. getJsonPostResponse
	 * appends one value to each list per record, in the same order, and later reads all of them at
	 * the same index, so they must always stay the same length.
	 */
	ArrayList<String> array_Name_id = new ArrayList<String>();
	ArrayList<String> array_Name = new ArrayList<String>();
	ArrayList<String> array_P_Name = new ArrayList<String>();
	ArrayList<String> array_email = new ArrayList<String>();
	ArrayList<String> array_contact = new ArrayList<String>();
	ArrayList<String> array_Gender = new ArrayList<String>();
	ArrayList<String> array_dob = new ArrayList<String>();
	ArrayList<String> array_ttype = new ArrayList<String>();
	ArrayList<String> array_EmpId = new ArrayList<String>();
	ArrayList<String> array_designation = new ArrayList<String>();
	ArrayList<String> array_salary = new ArrayList<String>();
	ArrayList<String> array_address = new ArrayList<String>();
	ArrayList<String> array_qualification = new ArrayList<String>();
	ArrayList<String> array_doj = new ArrayList<String>();
	ArrayList<String> array_experience = new ArrayList<String>();
	ArrayList<String> array_image = new ArrayList<String>();

	ArrayList<String> personal_info_key_list = new ArrayList<String>();
	ArrayList<String> personal_info_value_list = new ArrayList<String>();

	ArrayList<String> contact_info_key_list = new ArrayList<String>();
	ArrayList<String> contact_info_value_list = new ArrayList<String>();

	ArrayList<String> work_info_key_list = new ArrayList<String>();
	ArrayList<String> work_info_value_list = new ArrayList<String>();

	// Array for search
	ArrayList<Custom> arraylist = new ArrayList<Custom>();
	/**
	 * Reused holder for the row being built in getJsonPostResponse's second loop.
	 */
	Custom c;
	TeacherInfoAdapter adapter;
	TextWatcher searchWatcher;
	/**
	 * Set to the number of staff parsed from the last successful response; stays 0 until then.
	 */
	int isSearchAvailable = 0;
	TableLayout tablesearchlayout;
	EditText edittext_search;
	ImageView clearsearch, donesearch;
	String searchText;
	/**
	 * Spinner index to preselect; 0 keeps the spinner's default first entry (teaching staff).
	 */
	int initialPosition = 0;

	/**
	 * For example, TeacherInfo(1) opens with the non-teaching staff entry selected.
	 */
	public TeacherInfo(int position) {
		this.initialPosition = position;
	}

	public TeacherInfo() {

	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_teahcerinfo, container, false);
		setHasOptionsMenu(true);
		spinner_stafftype = (Spinner) rootView.findViewById(R.id.spinner_stafftype);
		listview = (ListView) rootView.findViewById(R.id.teacherinfolistview);
		// The list is a field that outlives the view, so clearing it first keeps exactly two
		// entries when onCreateView runs again.
		staff_type_array.clear();
		staff_type_array.add(getString(R.string.teachingstaff));
		staff_type_array.add(getString(R.string.nonteachingstaff));

		tablesearchlayout = (TableLayout) rootView.findViewById(R.id.tablesearchlayout);
		edittext_search = (EditText) rootView.findViewById(R.id.edittext_search);
		clearsearch = (ImageView) rootView.findViewById(R.id.clearsearch);
		donesearch = (ImageView) rootView.findViewById(R.id.donesearch);
		ArrayAdapter stafftype_adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, staff_type_array);
		stafftype_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_stafftype.setAdapter(stafftype_adapter);

		// Only a non-zero index needs setSelection, because a fresh spinner already shows index 0.
		if(initialPosition != 0){			

			spinner_stafftype.setSelection(initialPosition);
		}

		// A Spinner normally reports its initial selection after layout too, so this listener also
		// drives the first fetch, not just later changes.
		spinner_stafftype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The choice is made by comparing the displayed string, so it works whatever order
				// the entries are in; usertype is the value sent to the service.
				if(staff_type_array.get(position).equals(getString(R.string.teachingstaff))) {
					usertype = "t";
					if(InternetConnection.checkinternetconnection(getActivity())) {
						array_Name_id.clear();
						array_Name.clear();
						array_P_Name.clear();
						array_email.clear();
						array_contact.clear();
						array_Gender.clear();
						array_dob.clear();
						array_ttype.clear();
						array_EmpId.clear();
						array_designation.clear();
						array_salary.clear();
						array_address.clear();
						array_qualification.clear();
						array_doj.clear();
						array_experience.clear();
						array_image.clear();
						arraylist.clear();
						// If a search watcher is already attached, clearing the text also runs it,
						// which filters the previous adapter with an empty string.
						edittext_search.setText(""); // to clear search text when spinner changed
						// schoolid was read from the singleton when the fragment was constructed,
						// not at this point.
						new HitJsonWebService(TeacherInfo.this, getString(R.string.tag_schoolgroup_Teacherinfo), schoolid, usertype).execute();
					} else {
						// Offline, nothing is cleared or fetched, so whatever list was showing
						// stays on screen.
						Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
					}
				} else if(staff_type_array.get(position).equals(getString(R.string.nonteachingstaff))) {
					usertype = "s";
					if(InternetConnection.checkinternetconnection(getActivity())) {
						array_Name_id.clear();
						array_Name.clear();
						array_P_Name.clear();
						array_email.clear();
						array_contact.clear();
						array_Gender.clear();
						array_dob.clear();
						array_ttype.clear();
						array_EmpId.clear();
						array_designation.clear();
						array_salary.clear();
						array_address.clear();
						array_qualification.clear();
						array_doj.clear();
						array_experience.clear();
						array_image.clear();
						arraylist.clear();

						edittext_search.setText(""); //to clear search text when spinner changed
						new HitJsonWebService(TeacherInfo.this, getString(R.string.tag_schoolgroup_Teacherinfo), schoolid, usertype).execute();
					} else {
						Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
					}
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		return rootView;
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// menu.clear() drops items already added for this menu, so only menu_all's items remain.
		super.onCreateOptionsMenu(menu, inflater);
		MenuInflater menuinf = getActivity().getMenuInflater();
		menu.clear();
		menuinf.inflate(R.menu.menu_all, menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// for home logo , open drawer
		if(item.getItemId()==R.id.action_home) {
			// The drawer opens and the item is still passed on to the default handling.
			SchoolAdminActivity.opendrawer();
		}
		return super.onOptionsItemSelected(item);
	}





	/**
	 * Expects a JSON object whose "type" is "1" on success, with staff records in "TeacherData";
	 * any other type shows the server's "msg" text. Any JSONException, such as a missing key, is
	 * only printed. The lists may then be partly filled, and no new adapter is built.
	 */
	public void getJsonPostResponse(String result) {

		arraylist.clear();
		array_Name_id.clear();
		array_Name.clear();
		array_P_Name.clear();
		array_email.clear();
		array_contact.clear();
		array_Gender.clear();
		array_dob.clear();
		array_ttype.clear();
		array_EmpId.clear();
		array_designation.clear();
		array_salary.clear();
		array_address.clear();
		array_qualification.clear();
		array_doj.clear();
		array_experience.clear();
		array_image.clear();

		// A MultiValueMap keeps adding values under a key, so each teacher_id gathers an ordered
		// collection of labels. Keys and values of a section are filled in separate loops, so the
		// adapter can only pair them by position.
		MultiMap contact_info_key_map = new MultiValueMap();
		MultiMap contact_info_value_map = new MultiValueMap();
		MultiMap personal_info_key_map = new MultiValueMap();
		MultiMap personal_info_value_map = new MultiValueMap();
		MultiMap work_info_key_map = new MultiValueMap();
		MultiMap work_info_value_map = new MultiValueMap();
		MultiMap qualification_name_map = new MultiValueMap();
		MultiMap qualification_sub_map = new MultiValueMap();


		try {
			JSONObject jsonObj = new JSONObject(result);
			if (jsonObj.getString("type").equals("1")) {
				JSONArray jsonarray = jsonObj.getJSONArray("TeacherData");
				for (int i = 0; i < jsonarray.length(); i++) {

					// Each array element is re-parsed from its string form into its own
					// JSONObject.
					JSONObject jsonobj=new JSONObject(jsonarray.get(i).toString());
					// The id is the key for every multimap below, so two records with the same
					// teacher_id would have their labels merged under one key.
					String id = jsonobj.getString("teacher_id").toString();

					// getString throws on a missing field, which ends the whole parse at the outer
					// catch.
					array_Name_id.add(jsonobj.getString(("teacher_id")));
					array_Name.add(jsonobj.getString("Name"));
					array_P_Name.add(jsonobj.getString("P_Name"));
					array_email.add(jsonobj.getString("email"));
					array_contact.add(jsonobj.getString("contact"));
					array_Gender.add(jsonobj.getString("Gender"));
					array_dob.add(jsonobj.getString("dob"));
					array_ttype.add(jsonobj.getString("ttype"));
					array_EmpId.add(jsonobj.getString("EmpId"));
					array_designation.add(jsonobj.getString("designation"));
					array_salary.add(jsonobj.getString("salary"));
					array_address.add(jsonobj.getString("address"));
					array_qualification.add(jsonobj.getString("qualification"));
					array_doj.add(jsonobj.getString("doj"));
					array_experience.add(jsonobj.getString("experience"));
					array_image.add(jsonobj.getString("image"));

					// Add personal info

					JSONArray jsonarray_personal_info_key = jsonobj.getJSONArray("personalinfo_key");

					for (int j = 0; j < jsonarray_personal_info_key.length(); j++) {
						JSONObject jsonobj_personal_info_key = new JSONObject(jsonarray_personal_info_key.get(j).toString());
						// Each entry is a one-field object whose text sits under the key "1"; the
						// other sections below use the same shape.
						personal_info_key_map.put(id, jsonobj_personal_info_key.getString("1").toString());
					}

					JSONArray jsonarray_personal_info_value = jsonobj.getJSONArray("personalinfo_values");

					for (int j = 0; j < jsonarray_personal_info_value.length(); j++) {
						JSONObject jsonobj_personal_info_value = new JSONObject(jsonarray_personal_info_value.get(j).toString());
						personal_info_value_map.put(id, jsonobj_personal_info_value.getString("1").toString());
					}


					// Add contact info

					JSONArray jsonarray_contact_info_key = jsonobj.getJSONArray("contactinfo_key");

					for (int j = 0; j < jsonarray_contact_info_key.length(); j++) {
						JSONObject jsonobj_contact_info_key = new JSONObject(jsonarray_contact_info_key.get(j).toString());
						contact_info_key_map.put(id, jsonobj_contact_info_key.getString("1").toString());
					}

					JSONArray jsonarray_contact_info_value = jsonobj.getJSONArray("contactinfo_values");

					for (int j = 0; j < jsonarray_contact_info_value.length(); j++) {
						JSONObject jsonobj_contact_info_value = new JSONObject(jsonarray_contact_info_value.get(j).toString());
						contact_info_value_map.put(id, jsonobj_contact_info_value.getString("1").toString());
					}


					// Add work info

					JSONArray jsonarray_work_info_key = jsonobj.getJSONArray("workinfo_key");

					for (int j = 0; j < jsonarray_work_info_key.length(); j++) {
						JSONObject jsonobj_work_info_key = new JSONObject(jsonarray_work_info_key.get(j).toString());
						work_info_key_map.put(id, jsonobj_work_info_key.getString("1").toString());
					}

					JSONArray jsonarray_work_info_value = jsonobj.getJSONArray("workinfo_values");

					for (int j = 0; j < jsonarray_work_info_value.length(); j++) {
						JSONObject jsonobj_work_info_value = new JSONObject(jsonarray_work_info_value.get(j).toString());
						work_info_value_map.put(id, jsonobj_work_info_value.getString("1").toString());
					}


					// Add qualifications

					JSONArray jsonarray_qualificationsName = jsonobj.getJSONArray("qualificationsName");

					for (int j = 0; j < jsonarray_qualificationsName.length(); j++) {
						JSONObject jsonobj_qualificationsName = new JSONObject(jsonarray_qualificationsName.get(j).toString());
						qualification_name_map.put(id, jsonobj_qualificationsName.getString("1").toString());
					}

					JSONArray jsonarray_qualificationsSub = jsonobj.getJSONArray("qualificationsSub");

					for (int j = 0; j < jsonarray_qualificationsSub.length(); j++) {
						JSONObject jsonobj_qualificationsSub = new JSONObject(jsonarray_qualificationsSub.get(j).toString());
						qualification_sub_map.put(id, jsonobj_qualificationsSub.getString("1").toString());
					}

				}
				try {
					listview.setVisibility(View.VISIBLE);
					// For example, a response with 12 records sets this to 12.
					isSearchAvailable=array_Name.size();
					// The loop is bounded by array_Name but reads every list at i, which holds
					// because each record added one value to all of them.
					for (int i = 0; i < array_Name.size(); i++) {
						c = new Custom(array_Name_id.get(i).toString(),
								array_Name.get(i).toString(),
								array_P_Name.get(i).toString(),
								array_email.get(i).toString(),
								array_contact.get(i).toString(),
								array_Gender.get(i).toString(),
								array_dob.get(i).toString(),
								array_ttype.get(i).toString(),
								array_EmpId.get(i).toString(),
								array_designation.get(i).toString(),
								array_salary.get(i).toString(),
								array_address.get(i).toString(),
								array_qualification.get(i).toString(),
								array_doj.get(i).toString(),
								array_experience.get(i).toString(),
								array_image.get(i).toString());
						arraylist.add(c);
					}

					// The adapter gets the same arraylist object plus usertype and the eight
					// multimaps.
					adapter = new TeacherInfoAdapter(getActivity(), arraylist, this, usertype,contact_info_key_map,contact_info_value_map,
							personal_info_key_map,personal_info_value_map,work_info_key_map,work_info_value_map,qualification_name_map,qualification_sub_map);

					System.out.println("map keys - " + qualification_sub_map.size());
					System.out.println("map values - " + qualification_name_map.size());

					listview.setAdapter(adapter);

					// Removing the previous watcher keeps repeated responses from stacking
					// listeners that would filter stale adapters.
					if (searchWatcher != null) {
						edittext_search.removeTextChangedListener(searchWatcher);
					}
					searchWatcher = new TextWatcher() {
						@Override
						public void onTextChanged(CharSequence s, int arg1, int arg2,
								int arg3) {
							// Reads the field rather than s and lowercases it with the default
							// locale, so matching depends on how the adapter compares case.
							String text = edittext_search.getText().toString().toLowerCase(Locale.getDefault());
							adapter.filter(text);
						}
						@Override
						public void beforeTextChanged(CharSequence arg0, int arg1,
								int arg2, int arg3) {
						}
						@Override
						public void afterTextChanged(Editable arg0) {
						}
					};
					edittext_search.addTextChangedListener(searchWatcher);

					donesearch.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
							// Done only hides the keyboard; filtering already happened as each
							// character was typed.
							inputManager.hideSoftInputFromWindow(edittext_search.getWindowToken(), 0);
						}
					});

					clearsearch.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Setting empty text fires the watcher (filter with ""), and
							// removeFilter then runs as well.
							edittext_search.setText("");
							adapter.removeFilter(); 
							InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
							inputManager.hideSoftInputFromWindow(edittext_search.getWindowToken(), 0);
						}
					});


				} catch (Exception e) {
					// Failures while building the adapter are only printed, so the list view may
					// keep its previous adapter.
					e.printStackTrace();
				}

			}
			else {
				// A non-success type leaves the list view as it was; a missing "msg" key lands in
				// the JSONException catch instead.
				Toastmessage.toastMessage(getActivity(), jsonObj.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}


}
