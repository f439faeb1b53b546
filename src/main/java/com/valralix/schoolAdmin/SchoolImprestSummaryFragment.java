/*
 * Lets a school admin pick a class and section, fetch that section's students, filter them by
 * name, and open one student's imprest record of deposits and withdrawals. onCreateView fills the
 * class spinner from SingleTon lists, and each class choice refills the section spinner from
 * multimaps keyed by class name. The Ok button maps the chosen names back to ids by list index and
 * starts a HitJsonWebService request. getStudentListJson and getStudentImprestRecordJson parse
 * reply strings; the first builds the StudentListAdapter, whose row icon starts the second
 * request. Selected class and section names, and several index-aligned parallel lists, are shared
 * across these steps.
 */
package com.valralix.schoolAdmin;

import android.app.Activity;
import android.app.Fragment;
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
import android.widget.TextView;
import android.widget.Toast;

import com.valralix.R;
import com.utility.CustomStudents;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolImprestSummaryFragment extends Fragment {

	View rootView;
	ListView listView;

	/**
	 * Resolved from the selected names on each Ok click; null means the name was not found in its
	 * list.
	 */
	String classid = null, sectionid = null;
	String SelectedClassId = "";
	String SelectedSectionId = "";
	/**
	 * classarray and classidarray are parallel, so the same index names a class and gives its id.
	 */
	ArrayList<String> classarray = new ArrayList<String>();
	ArrayList<String> classidarray = new ArrayList<String>();
	/**
	 * Section names and ids are also parallel; both are replaced whenever a class with sections is
	 * selected.
	 */
	ArrayList<String> array_section_name = new ArrayList<String>();
	ArrayList<String> array_section_id = new ArrayList<String>();
	Spinner spinner_class, spinner_section, spinner_slot;
	Button button_Ok;
	/**
	 * The three student lists below are index-aligned and feed arraylist; all four are cleared at
	 * the start of each student-list parse.
	 */
	ArrayList<CustomStudents> arraylist = new ArrayList<CustomStudents>();
	ArrayList<String> array_studentname = new ArrayList<String>();
	ArrayList<String> array_studentid = new ArrayList<String>();
	ArrayList<String> array_studentrollno = new ArrayList<String>();

	StudentListAdapter adapter;
	/**
	 * Kept so the previous watcher can be removed before a reload attaches a new one, otherwise
	 * each reload would add another filtering listener.
	 */
	TextWatcher searchWatcher;
	CustomStudents c;

	/**
	 * Both multimaps are keyed by class name and hold each class's section names and ids in
	 * matching order.
	 */
	MultiMap multiMap_section_name = new MultiValueMap();
	MultiMap multiMap_section_id = new MultiValueMap();
	Set<String> keys_section_name;
	Set<String> keys_section_id;
	String selected_class_string = "";
	String selected_section_string = "";
	RelativeLayout studentlistlayout,relativelayout;
	TextView classname,textview_section,textview_slot;
	EditText edittext_search;
	ImageView donesearch,clearsearch;

	String schoolid;

	ImageView back;

	
	public SchoolImprestSummaryFragment(){
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_teacher_parentdetails,container, false);
		setHasOptionsMenu(true);
		listView = (ListView) rootView.findViewById(R.id.studentinfolistview);
		spinner_class = (Spinner) rootView.findViewById(R.id.spinner_class);
		spinner_section = (Spinner) rootView.findViewById(R.id.spinner_section);
		textview_section = (TextView) rootView.findViewById(R.id.textview_section);
		classname = (TextView) rootView.findViewById(R.id.classname);
		back = (ImageView)rootView.findViewById(R.id.back);
		relativelayout = (RelativeLayout)rootView.findViewById(R.id.above_relative);
		studentlistlayout = (RelativeLayout)rootView.findViewById(R.id.studentlistlayout);

		edittext_search = (EditText)rootView.findViewById(R.id.edittext_search2);
		donesearch = (ImageView)rootView.findViewById(R.id.donesearch2);
		clearsearch = (ImageView)rootView.findViewById(R.id.clearsearch2);
		spinner_slot = (Spinner) rootView.findViewById(R.id.spinner_slot);
		textview_slot = (TextView) rootView.findViewById(R.id.textview_slot);
		// The slot spinner and its label are not used by this screen, so they stay hidden.
		spinner_slot.setVisibility(View.GONE); 
		textview_slot.setVisibility(View.GONE); 

		classarray = SingleTon.getTeacherArray();
		classidarray = SingleTon.getTeacherclassidArray();
		schoolid = SchoolAdminSingleTon.getSchoolid_Sadmin();

	 	multiMap_section_name = SingleTon.getTeacherSectionNameMultiMap();
		multiMap_section_id = SingleTon.getTeacherSectionIdMultiMap();

		// The name key set is what decides whether a selected class has any sections.
		keys_section_name = multiMap_section_name.keySet();
		keys_section_id = multiMap_section_id.keySet();

		button_Ok = (Button) rootView.findViewById(R.id.button_Ok);
		button_Ok.setText("Get Students List");
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns from the student list to the selection panel without clearing the loaded
				// students or the search text.
				studentlistlayout.setVisibility(View.GONE);
				relativelayout.setVisibility(View.VISIBLE);
				button_Ok.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);

			}
		});

		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item, classarray);
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_class.setAdapter(spinnerArrayAdapter);
		// Spinners also report their initial selection after layout, so the first class is handled
		// without a tap and the section spinner gets filled at once.
		spinner_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Example: choosing "7" when the name map holds "7" -> ["A","B"] shows A and B in
				// the section spinner and shows Ok; a class absent from the map hides the section
				// controls and Ok instead.
				selected_class_string = classarray.get(position).toString();
				if (keys_section_name.contains(selected_class_string)) {

					spinner_section.setVisibility(View.VISIBLE); 
					textview_section.setVisibility(View.VISIBLE); 
					// The casts rely on the stored value collections being ArrayLists, which
					// MultiValueMap creates by default.
					array_section_name = (ArrayList<String>) multiMap_section_name
							.get(selected_class_string);
					array_section_id = (ArrayList<String>) multiMap_section_id
							.get(selected_class_string);

					button_Ok.setVisibility(View.VISIBLE);


					ArrayAdapter<String> spinnerArrayAdapter2 = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item, array_section_name);
					spinnerArrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_section.setAdapter(spinnerArrayAdapter2);

				} else {
					ArrayList<String> array_no_section = new ArrayList<String>();
					ArrayAdapter<String> spinnerArrayAdapter2 = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item, array_no_section);
					spinnerArrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_section.setAdapter(spinnerArrayAdapter2);
					// Cleared so the previous class's section name is not kept for a class that
					// has none.
					selected_section_string = "";

					spinner_section.setVisibility(View.GONE);  
					textview_section.setVisibility(View.GONE); 
					button_Ok.setVisibility(View.GONE);
					Toastmessage.toastMessage(getActivity(),
							getString(R.string.nosectionavailable));

				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spinner_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Only the name is stored; its id is looked up by index when Ok is clicked.
				selected_section_string = array_section_name.get(position).toString();
			}
 
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		button_Ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// indexOf returns the first match, so duplicate class names resolve to the first
				// id. Example: classarray ["6","7"], classidarray ["12","15"], selecting "7" gives
				// index 1 and classid "15".
				int index = classarray.indexOf(selected_class_string);
				if (index != -1) {
					classid = classidarray.get(index);
				} else {
					classid = null;
				}
				// An empty section name is not in the list, so it yields -1, a null sectionid and
				// the no-section toast.
				int section_Index = array_section_name.indexOf(selected_section_string);
				if (section_Index != -1) {
					sectionid = array_section_id.get(section_Index);
				} else {
					sectionid = null;
				}

				if (classid != null) {
					if (sectionid != null) {
						if (InternetConnection.checkinternetconnection(getActivity())) {
							// Starts the student-list request named by the tag string, passing
							// this fragment with the class, section and school ids.
							new HitJsonWebService(SchoolImprestSummaryFragment.this,
									getString(R.string.tag_school_stulist_imprest),classid,sectionid,schoolid).execute();
						} else {
							Toastmessage.toastMessage(getActivity(),
									getString(R.string.internetconnection));
						}
					} else {
						Toastmessage.toastMessage(getActivity(),
							getString(R.string.nosectionavailable));
					}
				} else {
					Toastmessage.toastMessage(getActivity(),
							getString(R.string.pleaseselectclass));
				}
			}
		});

		return rootView;
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu,inflater);
		MenuInflater inflater1 = getActivity().getMenuInflater();
		// Clearing first leaves only the items from menu_all, dropping any added earlier for this
		// menu.
		menu.clear();
		inflater1.inflate(R.menu.menu_all, menu);
	}	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_home:
			// The home item opens the admin drawer; the result still comes from the superclass.
			SchoolAdminActivity.opendrawer();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Expects {"type":"1","student":[{"studentid","studentname","roll_number"},...]}. A type other
	 * than "1", an empty array or a JSON error each end in a no-students toast, and the lists are
	 * cleared first so a reload replaces old rows.
	 */
	public void getStudentListJson(String result) {
		System.out.println(result);
		arraylist.clear();
		array_studentname.clear();
		array_studentid.clear();
		array_studentrollno.clear();
		try {
			JSONObject jsonobject = new JSONObject(result);
			String rc = jsonobject.getString("type").toString();
			if (rc.equals("1")) {
				JSONArray jsonarray = jsonobject.getJSONArray("student");
				if (jsonarray.length() == 0) {
					Toast.makeText(getActivity(),
							getString(R.string.nostudentinclass),
							Toast.LENGTH_LONG).show();
				} else {
					// A row missing one of the three fields throws JSONException, which ends the
					// parse in the catch below before the list view is shown.
					for (int i = 0; i < jsonarray.length(); i++) {
						JSONObject jobject = new JSONObject(jsonarray.get(i).toString());
						array_studentid.add(jobject.getString("studentid"));
						array_studentname.add(jobject.getString("studentname"));
						array_studentrollno.add(jobject.getString("roll_number").toString());
					}
					if(array_studentid.size()>0){
						// Swaps the selection panel for the list panel, reversed by the back
						// button.
						studentlistlayout.setVisibility(View.VISIBLE);
						relativelayout.setVisibility(View.GONE);
						button_Ok.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
						// Example header: class "7" and section "B" show as "7 - B".
						classname.setText(selected_class_string+" - "+selected_section_string);
						for (int j = 0; j < array_studentid.size(); j++) {
							c = new CustomStudents(array_studentname.get(j).toString(),array_studentid.get(j).toString(),array_studentrollno.get(j).toString());
							arraylist.add(c);
						}
						// The adapter's visible list is this same arraylist object, so filtering
						// changes the fragment's list too; the adapter keeps its own full copy for
						// restoring.
						adapter = new StudentListAdapter(getActivity(), arraylist);
						listView.setAdapter(adapter);
						listView.setClickable(true);
						if (searchWatcher != null) {
							edittext_search.removeTextChangedListener(searchWatcher);
						}
						searchWatcher = new TextWatcher() {

							@Override
							public void onTextChanged(CharSequence s, int start, int before, int count) {
								// Reads the field's current text and lowercases it; filter
								// lowercases again, which changes nothing.
								String text = edittext_search.getText().toString().toLowerCase(Locale.getDefault());
								adapter.filter(text);
							}

							@Override
							public void beforeTextChanged(CharSequence s, int start, int count,
									int after) {
							}

							@Override
							public void afterTextChanged(Editable s) {
							}
						};
						edittext_search.addTextChangedListener(searchWatcher);
						// Only hides the keyboard; filtering already runs on every text change.
						donesearch.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
										getActivity().INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(edittext_search.getWindowToken(), 0);
							}
						});

						clearsearch.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Setting empty text fires onTextChanged, which filters with ""
								// and restores every student before removeFilter restores them
								// again.
								edittext_search.setText("");
								adapter.removeFilter();
								InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
										getActivity().INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(edittext_search.getWindowToken(), 0);
							}
						});
					}else{
						System.out.println("no rc2");
						Toastmessage.toastMessage(getActivity(), getString(R.string.nodatapleasechooseothersection));
					}
				}
			} else {
				System.out.println("no rc3");
				Toast.makeText(getActivity(),getString(R.string.nostudentinclass), Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			System.out.println("no rc4");
			Toast.makeText(getActivity(),getString(R.string.nostudentinclass), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
	/**
	 * Shows the loaded students as rows of name and roll number, with a name filter and a per-row
	 * icon that requests that student's record.
	 */
	public class StudentListAdapter extends BaseAdapter {
		Activity activity;
		LayoutInflater inflater;
		// Currently shown (filtered) students
		private List<CustomStudents> customList = null;
		// Full, unfiltered copy used to rebuild customList
		private ArrayList<CustomStudents> arraylist;

		/**
		 * customList is the passed list itself, while arraylist is a snapshot copied at
		 * construction and is never changed afterwards.
		 */
		public StudentListAdapter(Activity activity2,
				ArrayList<CustomStudents> worldpopulationlist) {
			this.activity = activity2;
			this.customList = worldpopulationlist;
			inflater = LayoutInflater.from(activity);
			this.arraylist = new ArrayList<CustomStudents>();
			this.arraylist.addAll(worldpopulationlist);
		}

		@Override
		public int getCount() {
			// Counts only the rows that pass the current filter.
			return customList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				convertView = mInflater.inflate(R.layout.adapter_stu_item, null);
			}
			ImageView img_i = (ImageView) convertView.findViewById(R.id.img_i);
			TextView studentname = (TextView)convertView.findViewById(R.id.studentname);
			TextView studentroll = (TextView) convertView.findViewById(R.id.studentrollno);
			studentname.setText(customList.get(position).getStudentName());
			studentroll.setText("Roll Number "+customList.get(position).getStudentRollNo());
			img_i.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showSummary(position);
				}
			});
			return convertView;
		}
		/**
		 * The position indexes the filtered list as it was when the row was bound, and the student
		 * id is taken from that entry.
		 */
		protected void showSummary(int position) {
			String studentIdString = customList.get(position).getStudentId();
			if (InternetConnection.checkinternetconnection(getActivity())) {
				new HitJsonWebService(SchoolImprestSummaryFragment.this,
						getString(R.string.tag_school_sturecord_imprest), schoolid, studentIdString).execute();
			} else {
				Toastmessage.toastMessage(getActivity(),getString(R.string.internetconnection));
			}
		}
		/**
		 * Case-insensitive substring match on the name. Example: "an" keeps "Anita" and "Rohan"
		 * and drops "Meera"; empty text restores all students from the snapshot.
		 */
		public void filter(String charText) {
			charText = charText.toLowerCase(Locale.getDefault());
			customList.clear();
			if (charText.length() == 0) {
				customList.addAll(arraylist);
			} else {
				for (CustomStudents wp : arraylist) {
					if (wp.getStudentName().toLowerCase(Locale.getDefault()).contains(charText)) {
						customList.add(wp);
					}
				}
			}
			// Tells the ListView to redraw with the new row set.
			notifyDataSetChanged();
		}
		/**
		 * Restores the full list without calling notifyDataSetChanged.
		 */
		public void removeFilter() {
			customList.clear();
			customList.addAll(arraylist);
		}
	}
	
	/**
	 * Expects
	 * {"type":"1","balance":...,"student":[{"particular","deposited_amount","withdrawn_amount","currency","date"},...]}
	 * and fills five index-aligned lists, one entry per row.
	 */
	public void getStudentImprestRecordJson(String result) {
		ArrayList<String> array_particular = new ArrayList<String>();
		ArrayList<String> array_deposited = new ArrayList<String>();
		ArrayList<String> array_withdrawn = new ArrayList<String>();
		ArrayList<String> array_currency = new ArrayList<String>();
		ArrayList<String> array_date = new ArrayList<String>();
		String currency="";
		try {
			JSONObject jsonobject = new JSONObject(result);
			String rc = jsonobject.getString("type").toString();
			if (rc.equals("1")) {
				JSONArray jsonarray = jsonobject.getJSONArray("student");
				String imprest_balance = jsonobject.getString("balance").toString();
				if (jsonarray.length() == 0) {
					Toast.makeText(getActivity(),
							getString(R.string.norecord),
							Toast.LENGTH_SHORT).show();
				} else {
					for (int i = 0; i < jsonarray.length(); i++) {
						JSONObject jobject = null;
						// If a row fails to parse, jobject stays null, the getString that follows
						// throws, and the outer catch shows the no-record toast.
						try {
							jobject = new JSONObject(jsonarray.get(i).toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						array_particular.add(jobject.getString("particular").toString());
						array_deposited.add(jobject.getString("deposited_amount").toString());
						array_withdrawn.add(jobject.getString("withdrawn_amount").toString());
						array_currency.add(jobject.getString("currency").toString());
						// Overwritten on every row, so the currency passed on is the last row's.
						currency=jobject.getString("currency").toString();	
						array_date.add(jobject.getString("date").toString());

					}
					// The tag lookup keeps a second record screen from being added while one is
					// already present.
					if (getActivity().getFragmentManager().findFragmentByTag(RecordListFragment.class.getName())==null) {
						// The data is handed over through a static call before the fragment is
						// created, so it has to come before the transaction.
						RecordListFragment.data(currency, imprest_balance, array_particular, array_deposited, array_withdrawn, array_currency, array_date);
						// Adds the record screen, hides this one and records the step on the back
						// stack, so Back shows this list again with its state unchanged.
						getActivity().getFragmentManager().beginTransaction().add(R.id.frame_container, new RecordListFragment(), RecordListFragment.class.getName()).hide(SchoolImprestSummaryFragment.this).addToBackStack(null).commit();
					}
				}
			} else {
				Toast.makeText(getActivity(),getString(R.string.norecord), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Any failure, JSON or otherwise, during the record parse ends in the same no-record
			// toast.
			Toast.makeText(getActivity(),getString(R.string.norecord), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

}
