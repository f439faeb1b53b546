/*
 * Lets a school admin or teacher pick a month and shows that school's attendance for it: a red
 * absent-over-total line for the month and a week-by-week list. Choosing a month sends the school
 * id and month id through HitJsonWebService, with this fragment passed in. getJsonResponse parses
 * a JSON reply, refills the week lists in place and builds nested class, section and student
 * multimaps, then attaches a new AttendanceSchoolAdapter over them. The week lists are the same
 * instances handed to every adapter, so clearing them at the start of a parse also empties the
 * adapter still attached. login_type is read once in onCreateView and decides both where the
 * school id comes from and which activity's drawer the home item opens.
 */
package com.valralix.schoolAdmin;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valralix.R;
import com.valralix.teacher.TechersActivity;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceSchoolFragment extends Fragment {
	View rootView;
	Spinner monthly_spinner;
	ArrayList<String> array_month_name = new ArrayList<String>();
	ArrayList<String> array_month_Id = new ArrayList<String>();
	ArrayList<String> array_week = new ArrayList<String>();
	ArrayList<String> array_start_date = new ArrayList<String>();
	ArrayList<String> array_end_date = new ArrayList<String>();
	ArrayList<String> array_total_absent = new ArrayList<String>();
	ArrayList<String> array_total_att = new ArrayList<String>();
	ListView listview;
	AttendanceSchoolAdapter adapter;
	String month, totalAbsent, totalAttendance, month_m, Year;
	TextView attendance_tv;
	TextView month_name;
	String monthName;
	int month_position;
	String login_type;
	String school_id;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.attendance_school_fragment,
				container, false);
		setHasOptionsMenu(true);
		monthly_spinner = (Spinner) rootView.findViewById(R.id.spinner_month);
		attendance_tv = (TextView) rootView.findViewById(R.id.attendance_tv);
		listview = (ListView) rootView.findViewById(R.id.listview_att_school);
		month_name = (TextView) rootView.findViewById(R.id.month_name);
		// Month names and month ids are parallel lists, so one spinner position indexes both.
		array_month_name = SingleTon.getMonths();
		array_month_Id = SingleTon.getMonthId();

		login_type = SingleTon.getshareprefrence(getActivity(), "logintype");

		// Only "SCH" and "T" set a school id; for any other login type school_id stays null.
		if (login_type.equals("SCH")) {
			school_id = SchoolAdminSingleTon.getSchoolid_Sadmin();
		} else if (login_type.equals("T")) {
			school_id = SingleTon.getTeacherSchoolId();
		}

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_spinner_item,
				array_month_name);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		monthly_spinner.setAdapter(dataAdapter);

		// A Spinner reports its initial selection once it is laid out, so the first month loads
		// without a tap, and every later choice reloads.
		monthly_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// The label is reset on each selection, before any reply arrives.
				month_name.setText(getResources().getString(R.string.totalabs));
				// The spinner's own selected position equals the position argument here and
				// indexes both the name list and the id list.
				int selectedPosition = monthly_spinner.getSelectedItemPosition();

				monthName = array_month_name.get(selectedPosition).toString();

				month = array_month_Id.get(selectedPosition).toString();
				// Without a connection only a toast appears, and the previous month's list and
				// totals stay on screen.
				if (InternetConnection.checkinternetconnection(getActivity()))

				{
					new HitJsonWebService(AttendanceSchoolFragment.this,
							getString(R.string.tag_school_attendance),
							school_id, month).execute();
				}

				else {
					Toastmessage
							.toastMessage(getActivity(),
									getString(R.string.internetconnection));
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
		super.onCreateOptionsMenu(menu, inflater);
		// The passed inflater is replaced by the activity's, and clearing the menu first drops any
		// items already added, so only menu_all is shown.
		inflater = getActivity().getMenuInflater();
		menu.clear();
		inflater.inflate(R.menu.menu_all, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The home item opens the navigation drawer of the activity that matches the login type;
		// the event still goes on to super, whose result is returned.
		if (id == R.id.action_home) {
			if (login_type.equals("SCH")) {
				SchoolAdminActivity.opendrawer();
			} else if (login_type.equals("T")) {
				TechersActivity.opendrawer();
			}
		}

		return super.onOptionsItemSelected(item);
	}

	public void getJsonResponse(String string) {
		// These are the same list objects the current adapter holds, so from here on that adapter
		// sees them empty until the new adapter is set.
		array_end_date.clear();
		array_start_date.clear();
		array_total_absent.clear();
		array_total_att.clear();
		array_week.clear();
		// Keyed by week, week+class and week+class+section respectively
		MultiMap map_class_name = new MultiValueMap();
		MultiMap map_total_att = new MultiValueMap();
		MultiMap map_total_absent = new MultiValueMap();

		MultiMap map_section_name = new MultiValueMap();
		MultiMap map_total_absent_sect = new MultiValueMap();
		MultiMap map_total_att_sect = new MultiValueMap();

		MultiMap map_student_name = new MultiValueMap();
		MultiMap map_total_absent_stu = new MultiValueMap();
		MultiMap map_total_att_stu = new MultiValueMap();

		Log.d("Type message==> ", string);
		try {
			JSONObject jsonobject = new JSONObject(string);
			String type = jsonobject.getString("type");
			// Only type "1" counts as success; any other value shows the reply's msg as a toast,
			// blanks the month total and hides the list.
			if (type.toString().equals("1")) {
				listview.setVisibility(View.VISIBLE);
				JSONArray jsonarray = jsonobject.getJSONArray("studentAttendance");
				// Only the first entry of studentAttendance is read; it carries the month totals
				// and the weekWise array.
				String att_data = jsonarray.get(0).toString();
				JSONObject jsonobject_att_data = new JSONObject(att_data);

				totalAttendance = jsonobject_att_data
						.getString("TotalAttendance");

				totalAbsent = jsonobject_att_data.getString("TotalAbsents");

				month_m = jsonobject_att_data.getString("Month");

				Year = jsonobject_att_data.getString("Year");

				// Shown as red absences, a slash, then total attendance, for example a red 12
				// followed by / 300.
				attendance_tv.setText(Html.fromHtml("<font color=#FF0000>"
						+ totalAbsent.toString() + "</font>" + " / "
						+ totalAttendance.toString()));

				JSONArray jsonarray_week = jsonobject_att_data
						.getJSONArray("weekWise");

				int length = jsonarray_week.length();
				try {
					if (length > 0) {
						for (int i = 0; i < jsonarray_week.length(); i++) {
							String jsonarray_week_data = jsonarray_week
									.get(i).toString();
							JSONObject jsonobject_week_data = new JSONObject(
									jsonarray_week_data);

							// The week is read as an int and turned back into a string, so the
							// list entry and the class-map key are the same text the adapter later
							// compares.
							String week = String.valueOf(jsonobject_week_data
									.getInt("week"));

							String startDate = jsonobject_week_data
									.getString("startDate");
							String endDate = jsonobject_week_data.getString("endDate");

							String TotalAtd = jsonobject_week_data.getString("TotalAtd");

							String Absents = jsonobject_week_data.getString("Absents");

							// All five lists grow together here, one index per week, which is the
							// alignment the adapter depends on.
							array_end_date.add(endDate);
							array_start_date.add(startDate);
							array_total_absent.add(Absents);
							array_week.add(week);
							array_total_att.add(TotalAtd);

							JSONArray jsonarray_class_data = jsonobject_week_data
									.getJSONArray("ClassWise");
							if (jsonarray_class_data.length() > 0) {

								for (int j = 0; j < jsonarray_class_data
										.length(); j++) {
									String jsonarray_class_wise_data = jsonarray_class_data
											.get(j).toString();

									JSONObject jsonobject_class_wise_data = new JSONObject(
											jsonarray_class_wise_data);

									String class_name = jsonobject_class_wise_data
											.getString("class");

									String Total_Att = jsonobject_class_wise_data
											.getString("TotalAtd");

									String Total_Absent = jsonobject_class_wise_data
											.getString("Absents");

									// MultiValueMap.put appends, so repeated puts under one week
									// collect every class; the three maps each get one value per
									// class in the same order, so index i in each list refers to
									// the same class.
									map_class_name.put(week, class_name);

									map_total_absent.put(week, Total_Absent);

									map_total_att.put(week, Total_Att);

									JSONArray jsonarray_section_data = jsonobject_class_wise_data
											.getJSONArray("SectionWise");
									if (jsonarray_section_data.length() > 0) {
										for (int k = 0; k < jsonarray_section_data
												.length(); k++) {
											String section_data = jsonarray_section_data
													.get(k).toString();
											JSONObject jsonobject_section_data = new JSONObject(
													section_data);

											String section_name = jsonobject_section_data
													.getString("section");

											String total_att_section = jsonobject_section_data
													.getString("TotalAtd");

											String total_absent_section = jsonobject_section_data
													.getString("Absents");

											// Section keys join week and class name as text, so
											// week "2" and class "5" give the key "25".
											map_section_name.put(week
													+ class_name, section_name);
											map_total_absent_sect.put(week
													+ class_name,
													total_absent_section);
											map_total_att_sect.put(week
													+ class_name,
													total_att_section);

											JSONArray jsonarray_student_data = jsonobject_section_data
													.getJSONArray("StudentWise");
											if (jsonarray_student_data.length() > 0) {
												for (int l = 0; l < jsonarray_student_data
														.length(); l++) {
													String student_data = jsonarray_student_data
															.get(l).toString();
													JSONObject Jsonobject_student_data = new JSONObject(
															student_data);
													String student_name = Jsonobject_student_data
															.getString("StuName");
													String total_att_student = Jsonobject_student_data
															.getString("TotalAtd");

													String total_absent_student = Jsonobject_student_data
															.getString("Absents");
													// Student keys add the section name, so week "2",
													// class "5" and section "A" give "25A"; name, absent
													// count and total go into their maps side by side as
													// well.
													map_student_name
															.put(week
																	+ class_name
																	+ section_name,
																	student_name);
													map_total_absent_stu
															.put(week
																	+ class_name
																	+ section_name,
																	total_absent_student);
													map_total_att_stu
															.put(week
																	+ class_name
																	+ section_name,
																	total_att_student);

												}

											}

										}

									}

								}

							}

						}

					}

					System.out.println("maps " + map_class_name + ". "
							+ map_total_absent);

					// If any week fails to parse, this step is skipped and the old adapter is
					// detached below, as the lists it shares have already been cleared and partly
					// refilled by then.
					adapter = new AttendanceSchoolAdapter(getActivity(),
							array_end_date, array_start_date,
							array_total_absent, array_total_att, array_week,
							map_class_name, map_total_att, map_total_absent,
							map_section_name, map_total_absent_sect,
							map_total_att_sect, map_student_name,
							map_total_absent_stu, map_total_att_stu,
							monthName);
					// A fresh adapter is set after every successful parse, over the refilled lists
					// and the newly built maps.
					listview.setAdapter(adapter);

				} catch (JSONException e) {
					e.printStackTrace();
					// Detaching the adapter empties the list, while the month total already set
					// above stays visible.
					listview.setAdapter(null);
				}

			}

			else {
				attendance_tv.setText("");
				// If msg is missing, getString throws and the outer catch runs instead, so the
				// list keeps its previous visibility.
				Toastmessage.toastMessage(getActivity(), jsonobject.getString("msg"));
				

				listview.setVisibility(View.GONE);

			}
		} catch (JSONException e) {
			// Malformed JSON or a missing key in the outer reply blanks the total and detaches the
			// adapter; the list's visibility is left as it was.
			e.printStackTrace();
			attendance_tv.setText("");
			listview.setAdapter(null);
		}
	}

}
