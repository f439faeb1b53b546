/*
 * Loads and shows a class's full weekly timetable as an expandable list, one group per weekday
 * with that day's periods as rows. onCreateView takes school, class, section and display names
 * from the student or parent session holder, chosen by the stored login type. If a connection is
 * available, it then starts a web request tagged as the complete timetable. getJsonResponse parses
 * the JSON reply into six parallel per-weekday lists (period, subject, teacher, start time, type,
 * period id), hands them to ExpandableCompleteListAdapter and makes the list keep only one day
 * open. The header text uses the names set in onCreateView, so those must be in place before a
 * reply is parsed.
 */
package com.valralix.student;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valralix.R;
import com.valralix.parents.ParentSingleTon;
import com.valralix.parents.ParentsActivity;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompleteTimetableFragment extends Fragment {
	View rootView;
	TextView classname;
	ExpandableListView timetablelist;
	String School_id, class_id, section_id, st_logintype;
	String class_name, section_name;
	ExpandableCompleteListAdapter listAdapter;
	/**
	 * Keyed by weekday name; for each key the lists are parallel, so index n in every map
	 * describes the same period of that day.
	 */
	HashMap<String, ArrayList<String>> hashmap_subject, hashmap_teacher,
			hashmap_period, hashmap_type, hashmap_start, hashmap_periodId;
	/**
	 * Weekday ids and names in reply order; the names list also gives the adapter its group order,
	 * and both are cleared at the start of each parse.
	 */
	ArrayList<String> array_Weekday_Id = new ArrayList<String>();
	ArrayList<String> array_Weekday_Name = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			final Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_completetimetable,
				container, false);

		// Lets this fragment supply its own action-bar menu through onCreateOptionsMenu.
		setHasOptionsMenu(true);

		classname = (TextView) rootView.findViewById(R.id.classname);
		timetablelist = (ExpandableListView) rootView
				.findViewById(R.id.timetablelist);

		// Login type comes from shared preferences: "STU" takes the student's own ids, "P" takes
		// the child currently selected by the parent, and any other value sends no request and
		// leaves the list empty.
		st_logintype = SingleTon.getshareprefrence(getActivity(), "logintype");
		if (st_logintype.equals("STU")) {
			School_id = SingleTon.get_student_school_id();
			class_id = SingleTon.getStudentClassId();
			section_id = SingleTon.getStudentSectionId();
			class_name = SingleTon.getclassname();
			section_name = SingleTon.getsectionname();

			// Without a connection only a toast is shown and nothing is loaded.
			if (InternetConnection.checkinternetconnection(getActivity())) {
				new HitJsonWebService(this,
						getString(R.string.tag_complete_timetable), School_id,
						class_id, section_id).execute();
			} else {
				Toastmessage.toastMessage(getActivity(),
						getString(R.string.internetconnection));
			}
		} else if (st_logintype.equals("P")) {
			School_id = ParentSingleTon.getSelectedSchoolid();
			class_id = ParentSingleTon.getSelectedClassid();
			section_id = ParentSingleTon.getSelectedSectionid();
			class_name = ParentSingleTon.getSelectedClassName();
			section_name = ParentSingleTon.getSelectedSectionName();

			if (InternetConnection.checkinternetconnection(getActivity())) {
				new HitJsonWebService(this,
						getString(R.string.tag_complete_timetable), School_id,
						class_id, section_id).execute();
			} else {
				Toastmessage.toastMessage(getActivity(),
						getString(R.string.internetconnection));
			}
		}

		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		MenuInflater menuinflater = getActivity().getMenuInflater();
		// Clearing first drops any items the activity already added, so only menu_all's items are
		// shown.
		menu.clear();
		menuinflater.inflate(R.menu.menu_all, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.action_home:
			// The home action opens the navigation drawer of whichever activity matches the login
			// type; the call still falls through to the default handling.
			if (st_logintype.equals("STU")) {
				StudentActivity.opendrawer();
			} else if (st_logintype.equals("P")) {
				ParentsActivity.opendrawer();
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Parses the timetable reply. A reply whose type is not "1", or whose timetable array is
	 * empty, shows the no-record toast. A missing PERIOD, START_TIME, TYPE or PERIOD_ID field
	 * throws JSONException, which aborts the whole parse and only prints the trace, so no adapter
	 * is set.
	 */
	public void getJsonResponse(String josndata) {

		System.out.println("response>>>" + josndata);
		array_Weekday_Id.clear();
		array_Weekday_Name.clear();
		JSONArray timetable_array = null;
		// MultiValueMap keeps every value put under a key, so repeated puts for one weekday build
		// up that day's list of periods in reply order.
		MultiMap sub_map = null, teacher_map = null, period_map = null,
				start_map = null, type_map = null, periodId_map = null;

		try {

			JSONObject parent = new JSONObject(josndata);
			String type = parent.getString("type");

			if (type.equals("1")) {

				// The header and list are made visible only for a successful reply.
				classname.setVisibility(View.VISIBLE);
				classname.setText(class_name+"-"+section_name);
				timetablelist.setVisibility(View.VISIBLE);

				hashmap_period = new HashMap<String, ArrayList<String>>();
				hashmap_subject = new HashMap<String, ArrayList<String>>();
				hashmap_teacher = new HashMap<String, ArrayList<String>>();
				hashmap_start = new HashMap<String, ArrayList<String>>();
				hashmap_periodId = new HashMap<String, ArrayList<String>>();
				hashmap_type = new HashMap<String, ArrayList<String>>();

				timetable_array = parent.getJSONArray("timetable");
				period_map = new MultiValueMap();
				sub_map = new MultiValueMap();
				teacher_map = new MultiValueMap();
				type_map = new MultiValueMap();
				periodId_map = new MultiValueMap();
				start_map = new MultiValueMap();

				
				if (timetable_array.length() > 0) {
					
					for (int i = 0; i < timetable_array.length(); i++) {

						JSONObject data = new JSONObject(timetable_array.get(i)
								.toString());
						
						String weekday = data.getString("weekday").toString();
						array_Weekday_Id.add(data.getString("weekday_id"));
						array_Weekday_Name.add(data.getString("weekday"));
						
						
						JSONArray table = data.getJSONArray("table");

						for (int j = 0; j < table.length(); j++) {

							JSONObject table_object = new JSONObject(table
									.get(j).toString());

							String period = table_object.getString("PERIOD")
									.toString();

							String start = table_object.getString("START_TIME")
									.toString();

							String type_1 = table_object.getString("TYPE")
									.toString();

							String periodId = table_object.getString(
									"PERIOD_ID").toString();

							// Each period adds exactly one entry to each of these four maps under
							// its weekday, keeping them index-aligned.
							period_map.put("" + weekday, period);
							start_map.put("" + weekday, start);
							type_map.put("" + weekday, type_1);
							periodId_map.put("" + weekday, periodId);

							
							//SUBS
							
							try {
								
								// Several subjects in one period are joined with newlines, and
								// their teachers likewise, so one row shows all of them; e.g. SUBS
								// [Math/A, Art/B] gives subject "Math\nArt" and teacher "A\nB".
								JSONArray subs_array = table_object.getJSONArray("SUBS");
								
								String subject=null, teacher=null;
								
								for (int k = 0; k < subs_array.length(); k++) {
									
									JSONObject sub_object = new JSONObject(subs_array
											.get(k).toString());
									
									if(k==0){
										subject = sub_object.getString(
												"SUBJECT_NAME").toString();
										
										teacher = sub_object.getString(
												"name").toString();
										
									}else{
										subject = subject+"\n"+sub_object.getString(
												"SUBJECT_NAME").toString();
										
										teacher = teacher+"\n"+sub_object.getString(
												"name").toString();
									}

								}
								
								sub_map.put(""+ weekday, subject); //SUBJECT_NAME
								System.out.println("2222>>>"+sub_map);
								teacher_map.put("" + weekday, teacher);
								
							
							} catch (Exception e) {
								
								// If SUBS is missing or unreadable, empty strings are stored so
								// the subject and teacher lists still hold one entry per period,
								// like the other maps.
								sub_map.put(""+weekday, "");
								teacher_map.put("" + weekday, "");
							}
							
							
						}
					}

					// Copies each weekday's collected values into plain HashMaps for the adapter;
					// the cast works because MultiValueMap stores values in an ArrayList by
					// default. A weekday name seen twice in the reply has its periods merged under
					// one key and is simply put again.
					for (int i = 0; i < array_Weekday_Name.size(); i++) {

						hashmap_period.put(array_Weekday_Name.get(i).toString(),
								(ArrayList<String>) period_map
										.get(array_Weekday_Name.get(i)
												.toString()));

						hashmap_subject.put(array_Weekday_Name.get(i)
								.toString(), (ArrayList<String>)
										sub_map.get(array_Weekday_Name.get(i)
										.toString()));

						hashmap_teacher.put(
								array_Weekday_Name.get(i).toString(),
								(ArrayList<String>) teacher_map
										.get(array_Weekday_Name.get(i)
												.toString()));

						hashmap_start.put(
								array_Weekday_Name.get(i).toString(),
								(ArrayList<String>) start_map
										.get(array_Weekday_Name.get(i)
												.toString()));

						hashmap_type.put(
								array_Weekday_Name.get(i).toString(),
								(ArrayList<String>) type_map
										.get(array_Weekday_Name.get(i)
												.toString()));

						hashmap_periodId.put(array_Weekday_Name.get(i)
								.toString(), (ArrayList<String>) periodId_map
								.get(array_Weekday_Name.get(i).toString()));
					}

					listAdapter = new ExpandableCompleteListAdapter(
							getActivity(), array_Weekday_Name, hashmap_period,
							hashmap_subject, hashmap_start, hashmap_teacher,
							hashmap_type, hashmap_periodId);

					// setting list adapter
					timetablelist.setAdapter(listAdapter);

					// keep only one weekday group expanded at a time
					timetablelist
							.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
								// Starts at -1, so the first expansion asks to collapse a group
								// that does not exist.
								int previousItem = -1;

								@Override
								public void onGroupExpand(int groupPosition) {
									// Collapsing the last expanded group keeps one day open:
									// expanding 0 then 3 collapses 0 and remembers 3, while
									// expanding 3 again collapses nothing.
									if (groupPosition != previousItem) {
										timetablelist
												.collapseGroup(previousItem);
									}
									previousItem = groupPosition;
									// Scrolls so the newly opened day comes into view.
									timetablelist
											.smoothScrollToPosition(groupPosition);
								}
							});

				} else {
					Toast.makeText(getActivity(),
							getResources().getString(R.string.norecord), 1)
							.show();
				}

			} else {
				// A non-success reply shows the generic no-record message rather than any server
				// text.
				Toast.makeText(getActivity(),
						getResources().getString(R.string.norecord), 1).show();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
