/*
 * Lets a school admin or teacher pick a class, a section and a student from cascading spinners,
 * then requests that student's summary and opens it in another screen. Class and section lists
 * come from SingleTon: class names and ids are parallel lists, and section names and ids are
 * multimaps keyed by class name. Picking a class fills the section spinner. Picking a section
 * sends a student-list request whose response fills the student spinner through
 * getJsonResponseStudentList. The button sends the summary request, and
 * getJsonResponseStudentSummary starts ShowStudentSumarry with the raw response.
 */
package com.valralix.schoolAdmin;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.valralix.R;
import com.valralix.teacher.TechersActivity;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;
import java.util.Set;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentSummaryFragment extends Fragment{

	/**
	 * Read once when the fragment is created. The click and menu handlers re-read it from shared
	 * preferences before branching on it.
	 */
	String st_logintype = SingleTon.getLoginType();
	String classid = null; String sectionid= null;String studentid = null;
	String studentnamerollno = null;String s_monthname = null;String s_monthno = null;
	String St_todate = SingleTon.currentDate();
	String  St_fromdate =  SingleTon.fromDate(St_todate);


	/**
	 * Parallel to classidarray: the class name at index i has its id at index i. The section
	 * listener relies on this to turn a name into an id.
	 */
	ArrayList<String> classarray = new ArrayList<String>();
	ArrayList<String> classidarray = new ArrayList<String>();

	ArrayList<String> array_section_name = new ArrayList<String>();
	ArrayList<String> array_section_id = new ArrayList<String>();

	/**
	 * Keyed by class name, each key holding that class's section names. multiMap_section_id holds
	 * the matching ids in the same order.
	 */
	MultiMap multiMap_section_name = new MultiValueMap();
	MultiMap multiMap_section_id = new MultiValueMap();

	String selected_class_string = "";
	String selected_section_string = "";

	ArrayList<String> array_studentname = new ArrayList<String>();
	ArrayList<String> array_roll_number = new ArrayList<String>();
	ArrayList<String> array_studentid = new ArrayList<String>();
	ArrayList<String> array_studnamerollno = new ArrayList<String>();

	Spinner spinner_class;
	Spinner spinner_section;
	Spinner spinner_studentlist;

	TextView textview_section;
	TextView textview_studentname;

	Button getdata;

	Set<String> keys_section_name;
	Set<String> keys_section_id;
	
	FrameLayout frame_container;
	
	Set<String> keys_subject_name;
	Set<String> keys_subject_id;
	
	TextView selectedmonth;

	TextView textView_totalpresent;
	Button textView_totalleave;
	Button textView_totalabsent;
	
	View header;
	
	View rootView;

	/**
	 * Builds the view and wires the listener chain class, then section, then student, then button.
	 * Each step stores the ids the next step needs in fields.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.fragment_schooladmin_studentsummary, container, false);

		getActivity().getActionBar().setTitle(getResources().getString(R.string.studentsummary));
		setHasOptionsMenu(true);
		
		System.out.println("chk here <>< efsssss" + multiMap_section_name);

		frame_container = (FrameLayout) rootView.findViewById(R.id.frame_container);
		spinner_class = (Spinner) rootView.findViewById(R.id.spinner_class);
		spinner_section = (Spinner) rootView.findViewById(R.id.spinner_section);
		spinner_studentlist = (Spinner) rootView.findViewById(R.id.spinner_student);

		textview_section = (TextView) rootView.findViewById(R.id.textview_section);
		textview_studentname = (TextView) rootView.findViewById(R.id.textview_studentname);

		getdata = (Button) rootView.findViewById(R.id.getdata);
		// "SCH" logins and other logins without the "O" student-summary permission both use the
		// teacher class and section lists. Only the "O" permission switches to the student-summary
		// lists.
		if (st_logintype.equals("SCH")) {
			
			classarray = SingleTon.getTeacherArray();
			classidarray = SingleTon.getTeacherclassidArray();
			multiMap_section_name = SingleTon.getTeacherSectionNameMultiMap();
			multiMap_section_id = SingleTon.getTeacherSectionIdMultiMap();
			System.out.println("chk here <><  11" + multiMap_section_name);

		} else {
			if (SingleTon.getStudentSummaryPermission().equals("O")) {
				classarray = SingleTon.getStudentSummaryClassArray();
				classidarray = SingleTon.getstudent_summaryClassidArray();
				multiMap_section_name = SingleTon.getStudentSummaryNameMultiMap();
				multiMap_section_id = SingleTon.getStudentSummaryIdMultiMap();
				System.out.println("chk here <><  22" + multiMap_section_name);

			} else {
				classarray = SingleTon.getTeacherArray();
				classidarray = SingleTon.getTeacherclassidArray();
				multiMap_section_name = SingleTon.getTeacherSectionNameMultiMap();
				multiMap_section_id = SingleTon.getTeacherSectionIdMultiMap();
				System.out.println("chk here <><  33" + multiMap_section_name);

			}
		}
		// Cached so the class listener can test whether a class has any sections without querying
		// the multimap each time.
		keys_section_name = multiMap_section_name.keySet();
		keys_section_id = multiMap_section_id.keySet();
		
		System.out.println("chk here <><  44" + keys_section_name);

		ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, classarray);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_class.setAdapter(adapter);

		spinner_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int section_position, long id) {

				selected_class_string = classarray.get(section_position)
						.toString();

				// A class with no key in the section map has no sections. The else branch then
				// hides the rest of the form and blanks the section spinner.
				if (keys_section_name.contains(selected_class_string)) {
					spinner_section.setVisibility(View.VISIBLE);
					textview_section.setVisibility(View.VISIBLE);
					textview_studentname.setVisibility(View.VISIBLE);
					spinner_studentlist.setVisibility(View.VISIBLE);
					getdata.setVisibility(View.VISIBLE);
					
					// Section names and ids for the class share positions. For example, names
					// ["A","B"] with ids ["11","12"] map "B" to "12".
					array_section_name = (ArrayList<String>) multiMap_section_name.get(selected_class_string);
					array_section_id = (ArrayList<String>) multiMap_section_id.get(selected_class_string);

					// creating adapter for spinner
					ArrayAdapter adapter2 = new ArrayAdapter(getActivity(),
							android.R.layout.simple_spinner_item,
							array_section_name);
					adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_section.setAdapter(adapter2);

				} else {
					ArrayList<String> NosectionList = new ArrayList<String>();
					// creating adapter for spinner
					ArrayAdapter adapter3 = new ArrayAdapter(getActivity(),
							android.R.layout.simple_spinner_item,NosectionList);
					adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_section.setAdapter(adapter3);


					// Clears the remembered section name. classid and sectionid keep their last
					// values.
					selected_section_string = "";
					spinner_section.setVisibility(View.GONE);
					textview_section.setVisibility(View.GONE);
					textview_studentname.setVisibility(View.GONE);
					spinner_studentlist.setVisibility(View.GONE);
					getdata.setVisibility(View.GONE);

					Toastmessage.toastMessage(getActivity(),
							getResources().getString(R.string.nosectioninthisclass));

				}

			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		spinner_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// position indexes the same list the section adapter was built from, so it is
				// always within array_section_name.
				selected_section_string = array_section_name.get(position)
						.toString();

				// fetch Class Id
				int classindex = classarray.indexOf(selected_class_string);
				if (classindex != -1) {
					classid = classidarray.get(classindex);
				} else {
					classid = null;
				}

				// indexOf returns the first match. With duplicate section names in one class, the
				// id of the first occurrence is used.
				int sectionindex = array_section_name
						.indexOf(selected_section_string);
				// fetch Section Id
				if (sectionindex != -1) {
					sectionid = array_section_id.get(sectionindex);
				} else {
					sectionid = null;
				}

				// hit only when class and section are selected
				if (classid != null) {
					if (sectionid != null) {

						if (InternetConnection
								.checkinternetconnection(getActivity())) {

							// Requests the student list only when both ids resolved and the device
							// is online. The response comes back as a string of the form parsed by
							// getJsonResponseStudentList.
							new HitJsonWebService(StudentSummaryFragment.this,
									getString(R.string.tag_schooladmin_studentlist),
									classid, sectionid).execute();
						} else {
							Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
						}

					} else {

						Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseselectsection));
					}
				} else {
					Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseselectclass));
				}

			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		spinner_studentlist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// The student spinner's adapter is built from array_studnamerollno, which shares
				// positions with array_studentid, so the same position gives that student's id.
				studentid = array_studentid.get(position).toString();
				studentnamerollno = array_studnamerollno.get(position).toString();

			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});

		getdata.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				if (classid != null) {
					if (sectionid != null) {
						if (studentid != null) {


							if (InternetConnection
									.checkinternetconnection(getActivity())) {

								// Re-read on each click. "SCH" sends the school-admin school id
								// and "T" sends the teacher school id; any other value sends no
								// request.
								st_logintype = SingleTon
										.getshareprefrence(getActivity(),
												"logintype");

								if (st_logintype.equals("SCH")) {
									new HitJsonWebService(
											StudentSummaryFragment.this,
											getString(R.string.tag_schooladmin_studentsummary),
											classid,
											sectionid,
											studentid,
											SchoolAdminSingleTon
													.getSchoolid_Sadmin())
											.execute();
								} else if (st_logintype.equals("T")) {
									new HitJsonWebService(
											StudentSummaryFragment.this,
											getString(R.string.tag_schooladmin_studentsummary),
											classid,
											sectionid,
											studentid,
											SingleTon.getTeacherSchoolId())
											.execute();
								}

							} else {
								Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
							}

						} else {
							Toastmessage.toastMessage(getActivity(),
									getString(R.string.nostudentselected));
						}
					} else {
						Toastmessage.toastMessage(getActivity(),
								getString(R.string.pleaseselectsection));
					}
				} else {
					Toastmessage.toastMessage(getActivity(),
							getString(R.string.pleaseselectclass));
				}

			}
		});
		
		// Inflated with no parent, so the header is not attached to the fragment's layout here.
		header = getActivity().getLayoutInflater().inflate(
				R.layout.header_attendancemonthwise, null);
		selectedmonth = (TextView) header.findViewById(R.id.selectedmonth);

		textView_totalpresent = (TextView) header
				.findViewById(R.id.textView_totalpresent);
		textView_totalleave = (Button) header
				.findViewById(R.id.textView_totalleave);
		textView_totalabsent = (Button) header
				.findViewById(R.id.textView_totalabsent);
		
		


		return rootView;    
	}
	/**
	 * Clears all four lists and the selected student first, so ids from a previous section cannot
	 * be submitted against a new student list.
	 */
	public void getJsonResponseStudentList(String response) {
		Log.d("Message response===> ", response);

		array_studentname.clear();
		array_roll_number.clear();
		array_studentid.clear();
		array_studnamerollno.clear();
		studentid = null;
		studentnamerollno = null;

		try {
			JSONObject root = new JSONObject(response);
			String type = root.getString("type");

			if (type.equals("1")) {
				JSONArray array = root.getJSONArray("student");
				for (int i = 0; i < array.length(); i++) {
					// Each array element is re-parsed from its string form into its own
					// JSONObject.
					JSONObject dataJSON = new JSONObject(array.get(i)
							.toString());
					String studentname = dataJSON.getString("studentname");
					// This local shadows the field, so the field studentid stays null until the
					// user picks from the student spinner.
					String studentid = dataJSON.getString("studentid");
					String roll_number = dataJSON.getString("roll_number");

					array_studentname.add(studentname);
					array_roll_number.add(roll_number);
					array_studentid.add(studentid);

					// combine student name and roll number to show in spinner
					String studnameplusRoll = studentname +" ("+roll_number+")";
					array_studnamerollno.add(studnameplusRoll);

				}
			} else {
				// Any type other than "1" shows the server's msg text and leaves the lists empty.
				Toastmessage.toastMessage(getActivity(), root.getString("msg"));
			}

			// Runs for both outcomes of the type check, so a failed lookup also resets the
			// spinner. A JSONException thrown earlier skips this step; the catch below empties the
			// spinner instead.
			try {

				ArrayAdapter adapter2 = new ArrayAdapter(getActivity(),
						android.R.layout.simple_spinner_item,
						array_studnamerollno);
				adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_studentlist.setAdapter(adapter2);

			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (JSONException e) {
			// A parse error partway through the loop can leave some students already added.
			// Clearing again keeps the four lists equal in length and leaves the spinner empty.
			e.printStackTrace();
			array_studentname.clear();
			array_roll_number.clear();
			array_studentid.clear();
			array_studnamerollno.clear();
			ArrayAdapter adapter2 = new ArrayAdapter(getActivity(),
					android.R.layout.simple_spinner_item,
					array_studnamerollno);
			adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_studentlist.setAdapter(adapter2);
		}

	}
	/**
	 * Only type "1" opens the summary screen, passing the whole response and the currently
	 * selected studentid. Other types show msg, and parse errors are only logged.
	 */
	public void getJsonResponseStudentSummary(String response) {
		Log.i("Student Summary===>", response);

		try {
			JSONObject root = new JSONObject(response);
			String type = root.getString("type");

			if (type.equals("1")) {
				 Intent returnintent = new Intent(getActivity(),
							ShowStudentSumarry.class);
					returnintent.putExtra("result", response);
					returnintent.putExtra("studentid", studentid);

					getActivity().startActivity(returnintent);

			} else {
				Toastmessage.toastMessage(getActivity(), root.getString("msg"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		super.onCreateOptionsMenu(menu, inflater);

		// Removes items already in the menu before inflating menu_all, so the fragment's menu
		// replaces them rather than being added to them. This callback runs because
		// setHasOptionsMenu(true) is set in onCreateView.
		menu.clear();
		getActivity().getMenuInflater().inflate(R.menu.menu_all, menu);

	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The home item opens the navigation drawer of the activity that matches the stored login
		// type. Every item is still passed on to the superclass.
		if (item.getItemId() == R.id.action_home) {

			st_logintype = SingleTon.getshareprefrence(getActivity(),
					"logintype");
			
			if (st_logintype.equals("SCH")) {

				SchoolAdminActivity.opendrawer();

			} 
			else if (st_logintype.equals("T")) {
			
			    TechersActivity.opendrawer(); 
				
			 }
		}
		return super.onOptionsItemSelected(item);
	}
	
	
	
}
