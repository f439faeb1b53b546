/*
 * Shows a date sheet chosen by exam, in two request steps. onCreateView resolves school, class and
 * section from the parent or student session, hides the time header when both time flags are "N",
 * and requests the school's exam list. getJsonDateSheetResponse fills the exam spinner. Each
 * selection requests that exam's papers for the class and section, and
 * getJsonDateSheetPaperResponse turns the reply into parallel row lists for DateSheetAdapter. The
 * exam lists and row lists are fields shared across these calls and are cleared at the start of
 * their own parse.
 */
package com.valralix.student;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.valralix.R;
import com.valralix.parents.ParentSingleTon;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DateSheetFragment extends Fragment{

	View rootView;
	ListView listview;
	DateSheetAdapter adapter;
	String login_type,school_id, class_id="", group_id="", exam;
	Spinner exam_spinner;
	String examName, ExamId, ExamName,PaperDate, Day, StartTime, EndTime, paper_name;
	/**
	 * Parallel lists: exam name and id share an index with the spinner entries, and the five paper
	 * lists share an index with the list rows.
	 */
	ArrayList<String> array_exam_name= new ArrayList<String>();
	ArrayList<String> array_exam_id = new ArrayList<String>();
	ArrayList<String> array_paper_date = new ArrayList<String>();
	ArrayList<String> array_days = new ArrayList<String>();
	ArrayList<String> array_start_time = new ArrayList<String>();
	ArrayList<String> array_end_time = new ArrayList<String>();
	ArrayList<String> array_paper_name = new ArrayList<String>();
	TextView datepaper, time;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.date_sheet_fragment, container, false);
		listview = (ListView) rootView.findViewById(R.id.listview_date_sheet);
		exam_spinner = (Spinner) rootView.findViewById(R.id.spinner_exam);
		
		datepaper = (TextView) rootView.findViewById(R.id.date_paper);
		time = (TextView) rootView.findViewById(R.id.time);
		
		
		
		login_type = SingleTon.getshareprefrence(getActivity(), "logintype");
		
		
		String stTIMETABLE_Teacher = ParentSingleTon.getSelectedSchoolResultStartTime();
		String edTIMETABLE_Teacher = ParentSingleTon.getSelectedSchoolResultEndTime();
		
		String stTIMETABLE_Student = SingleTon.getStudentResultStartTime();
		String edTIMETABLE_Student = SingleTon.getStudentResultEndTime();
		
		if(login_type.equals("P")){
			
			school_id = ParentSingleTon.getSelectedSchoolid();
			group_id = ParentSingleTon.getSelectedSectionid();
			class_id = ParentSingleTon.getSelectedClassid();
			
			// The header stays visible if either flag is not "N", matching the adapter showing
			// start, end or both.
			if(stTIMETABLE_Teacher.equals("N") && edTIMETABLE_Teacher.equals("N")){
				
				time.setVisibility(View.GONE);
			}
		}else if(login_type.equals("STU")){
			
			school_id = SingleTon.get_student_school_id();
			class_id = SingleTon.getStudentClassId();
			group_id = SingleTon.getStudentSectionId();
			
			if(stTIMETABLE_Student.equals("N") && edTIMETABLE_Student.equals("N")){
				
				time.setVisibility(View.GONE);
			}
		}
		
		
		
		
		
		if (InternetConnection.checkinternetconnection(getActivity())) {
			
			// The first request needs only the school id; class and section are sent later with
			// the chosen exam.
			new HitJsonWebService(DateSheetFragment.this, getString(R.string.tag_date_sheet), school_id, "fetchExams").execute();
						
			
		} else {
			Toastmessage.toastMessage(getActivity(),getString(R.string.internetconnection));
			
		}

		exam_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Reads the position from the spinner and looks it up in both exam lists; the size
				// check skips the lookup while no exams are loaded.
				int pos = exam_spinner.getSelectedItemPosition();

				if(array_exam_name.size()>0){

					examName = array_exam_name.get(pos).toString();
					exam = array_exam_id.get(pos).toString();


					if (InternetConnection.checkinternetconnection(getActivity())) {


						new HitJsonWebService(DateSheetFragment.this,getString(R.string.tag_date_sheet_paper), school_id, "fetchDateSheet", class_id, group_id, exam).execute();

					} else {
						Toastmessage.toastMessage(getActivity(),
								getString(R.string.internetconnection));
					}

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {


			}
		});
		
		return rootView;
	}

	public void getJsonDateSheetResponse(String response) {
		
		array_exam_name.clear();
		array_exam_id.clear();
		
		Log.d("Date Sheet ==> ", response);

		try {

			JSONObject jobj = new JSONObject(response);
			if (jobj.getString("type").toString().equals("1")) {

				JSONArray resultsArray = jobj.getJSONArray("results");
				if (resultsArray.length() == 0) {
					Toast.makeText(getActivity(), getString(R.string.norecord), 1).show();
				} else {
					
					for (int i = 0; i < resultsArray.length(); i++) {

						JSONObject object = new JSONObject(resultsArray.get(i).toString());
						ExamName = object.getString("EXAM_NAME");
						ExamId =   object.getString("EXAM_ID");
						array_exam_name.add(ExamName);
						array_exam_id.add(ExamId);
					}
					
					// The spinner shows the exam names list directly. Giving it an adapter makes
					// it select the first exam, which fires onItemSelected and requests that
					// exam's date sheet.
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, array_exam_name);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					exam_spinner.setAdapter(adapter);
					
				}

			} else {

				// A failure reply shows the server's msg text.
				Toastmessage.toastMessage(getActivity(), jobj.getString("msg"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Parses one exam's papers. Each paperData entry adds one date, day, start time, end time and
	 * joined paper-name string, keeping the five lists aligned row for row.
	 */
	public void getJsonDateSheetPaperResponse(String response) {
		
		array_paper_date.clear();
		array_days.clear();
		array_start_time.clear();
		array_end_time.clear();
		array_paper_name.clear();
		
		Log.d("Date Sheet Paper ==> ", response);

		try {

			JSONObject jobj = new JSONObject(response);
			if (jobj.getString("type").toString().equals("1")) {

				JSONArray resultsArray = jobj.getJSONArray("paperData");
				if (resultsArray.length() == 0) {
					Toast.makeText(getActivity(), getString(R.string.norecord), 1).show();
				} else {
					
					for (int i = 0; i < resultsArray.length(); i++) {

						JSONObject object = new JSONObject(resultsArray.get(i).toString());
						PaperDate =  object.getString("PAPER_DATE");
						Day =  object.getString("DAY");
						StartTime =  object.getString("START_TIME");
						EndTime =  object.getString("END_TIME");
						
						
						array_paper_date.add(PaperDate);
						array_days.add(Day);
						array_start_time.add(StartTime);
						array_end_time.add(EndTime);
						
						JSONArray paper_info_array = object.getJSONArray("PAPERS");
						
						if(paper_info_array.length()>0){
							
							// Paper names of one date are joined with commas, e.g. PAPERS [Math,
							// Physics] gives "Math, Physics".
							for(int j=0; j<paper_info_array.length(); j++){
								
								JSONObject object_papper = new JSONObject(paper_info_array.get(j).toString());
								if(j==0){
									
									paper_name = object_papper.getString("PAPER_NAME");
								}else{
									
									paper_name = paper_name+", "+object_papper.getString("PAPER_NAME").toString();
								}
							}
							
							array_paper_name.add(paper_name);
						}else{
							// keep paper names aligned with paper dates
							array_paper_name.add("");
						}
						
					}
					
				}
				
				// The adapter is rebuilt even when paperData is empty; since the lists were just
				// cleared, this shows an empty list in place of the previous exam's rows.
				adapter = new DateSheetAdapter(getActivity(), array_exam_name, array_exam_id, array_paper_date, array_days, array_start_time, array_end_time, array_paper_name);
				listview.setAdapter(adapter);

			} else {

				// The earlier adapter shares the row lists cleared above, so setting it again also
				// shows no rows; before any successful reply it is null.
				listview.setAdapter(adapter);
				Toastmessage.toastMessage(getActivity(), jobj.getString("msg"));
			}

		} catch (JSONException e) {
			// A parse error stops filling partway and only prints the trace; no new adapter is
			// set.
			e.printStackTrace();
		}

	}
	
}
