/*
 * Shows a pie chart that compares schools by total students, new admissions or deactivations. On
 * creation, and on each of three button clicks, it checks connectivity and runs a
 * HitJsonWebService request. getStrengthComparisonSchoolsNames parses the JSON reply, refills five
 * index-aligned lists, and builds one slice per school for the metric named in checkClick. The
 * school-name list supplies the slice labels, so its order has to match the value lists. A reply
 * with no schools shows an alert that pops the back stack, and a reply whose type is not 1 shows a
 * toast.
 */
package com.valralix.teacher;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.valralix.R;
import com.valralix.schoolAdmin.SchoolAdminSingleTon;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudentStrengthComparison extends Fragment {

	View rootView;
	PieChart pieChart;
	PieDataSet dataSet;
	Button totalStudent, admissions, deactivations, zone;
	/**
	 * checkClick holds totalStudent, admissions or deactivations, and the next parsed reply is
	 * charted by that metric; schoolid is set from the login type in onCreateView.
	 */
	String checkClick, schoolGroupId, schoolid,setStatus;
	/**
	 * The five lists are parallel: index i in each describes the same school, in the order of the
	 * SCHOOL_DATA array.
	 */
	ArrayList<String> array_SchoolName = new ArrayList<String>();
	ArrayList<String> array_SchoolId = new ArrayList<String>();
	ArrayList<Integer> array_SchoolTotalStudent= new ArrayList<Integer>();
	ArrayList<Integer> array_SchoolNewAdmissions= new ArrayList<Integer>();
	ArrayList<Integer> array_SchoolDeactivations= new ArrayList<Integer>();
	
	int 
	colors[] = { R.color.red, R.color.black, R.color.greeen, R.color.blue,
			R.color.hostel_nrb,R.color.m_orange, R.color.cyan, R.color.magenta,
			R.color.purple};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.student_strength_comparison_fragment, container, false);

		pieChart = (PieChart) rootView.findViewById(R.id.piechart);
		totalStudent = (Button) rootView.findViewById(R.id.total_students);
		admissions = (Button) rootView.findViewById(R.id.admissions);
		deactivations = (Button) rootView.findViewById(R.id.deactivations);
		zone = (Button) rootView.findViewById(R.id.zone);
		
		schoolGroupId = SingleTon.getSchool_group_id();

		// Only the schooladmin and teacher login types set schoolid; any other type leaves it
		// null.
		if (SingleTon.get_login_type().equals("schooladmin")) {
			
			schoolid = SchoolAdminSingleTon.getSchoolid_Sadmin();
			
		} else if (SingleTon.get_login_type().equals("teacher")) {
			
			schoolid = SingleTon.getTeacherSchoolId();
			
		}

		// With no connection no request is made and only a toast is shown, so the chart stays
		// empty.
		if (InternetConnection
				.checkinternetconnection(StudentStrengthComparison.this
						.getActivity())) {
			new HitJsonWebService(
					StudentStrengthComparison.this,
					getString(R.string.tag_student_strength_comparison_schooldetail),
					"lvl1", "245").execute();

		} else {

			Toastmessage.toastMessage(getActivity(),
					getString(R.string.internetconnection));

		}
		
		// Total students is the metric until a button is pressed.
		checkClick="totalStudent";

		totalStudent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Each button fetches the whole school list again and then changes checkClick; the
				// reply carries all three counts, and only checkClick decides which one is drawn.
				GetDataFromAllServices();
				checkClick = "totalStudent";

			}
		});
		
		deactivations.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GetDataFromAllServices();
				checkClick = "deactivations";
			}
		});

		admissions.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GetDataFromAllServices();
				checkClick = "admissions";

			}
		});

		return rootView;

	}


	/**
	 * Same connectivity check and request as in onCreateView, shared by the three metric buttons.
	 */
	private void GetDataFromAllServices() {
		if (InternetConnection
				.checkinternetconnection(StudentStrengthComparison.this
						.getActivity())) {
			new HitJsonWebService(
					StudentStrengthComparison.this,
					getString(R.string.tag_student_strength_comparison_schooldetail),
					"lvl1", "245").execute();

		} else {

			Toastmessage.toastMessage(getActivity(),
					getString(R.string.internetconnection));

		}
	
	}
		

		/**
		 * Expects {type, SCHOOL_DATA:[{SCHOOL_ID, SCHOOL_NAME, TOTAL_STUDENTS, NEW_ADMISSIONS,
		 * DEACTIVATIONS}]}; a missing key or a non-integer count throws into the catch below and
		 * leaves the chart unchanged, with the lists partly filled.
		 */
		public void getStrengthComparisonSchoolsNames(String jsonResponseTotalstudent) {
		
		Log.d("School List ====>", jsonResponseTotalstudent);
		PieData data = null;

		try {

			// Clearing first stops repeated replies from appending duplicate schools and keeps the
			// lists aligned.
			array_SchoolName.clear();
			array_SchoolId.clear();
			array_SchoolTotalStudent.clear();
			array_SchoolNewAdmissions.clear();
			array_SchoolDeactivations.clear();
			String SCHOOL_ID;
			JSONObject jsonResponse = new JSONObject(jsonResponseTotalstudent);
			
			// getString turns a numeric 1 into the text 1, so both forms count as success.
			if(jsonResponse.getString("type").toString().equals("1")){
				
				JSONArray jArray = jsonResponse.getJSONArray("SCHOOL_DATA");

				if (jArray.length() > 0) {
					for (int i = 0; i < jArray.length(); i++) {
						// Each element is turned back into text and parsed again into its own
						// JSONObject.
						JSONObject jsonObject = new JSONObject(jArray.get(i)
								.toString());

						SCHOOL_ID = jsonObject.getString("SCHOOL_ID");
						
						array_SchoolId.add(SCHOOL_ID);
						array_SchoolName.add(jsonObject.getString("SCHOOL_NAME"));
					 	array_SchoolTotalStudent.add(jsonObject.getInt("TOTAL_STUDENTS"));
					 	array_SchoolNewAdmissions.add(jsonObject.getInt("NEW_ADMISSIONS"));
					 	array_SchoolDeactivations.add(jsonObject.getInt("DEACTIVATIONS"));
					 	
					
				}
					 
					// Entry(value, i) places a school's count at x index i, which matches the
					// label at index i of array_SchoolName; two schools with 120 and 80 students
					// give entries (120,0) and (80,1), labelled with their names.
					if (checkClick.equals("totalStudent")) {
						 ArrayList<Entry> yValues = new ArrayList<Entry>();
						 for (int i = 0; i < array_SchoolTotalStudent.size(); i++) {
						 Integer theRate = array_SchoolTotalStudent.get(i);
						 yValues.add(new Entry(theRate, i));
						 }
						 dataSet = new PieDataSet(yValues, "Totalstudent");
						 data = new PieData(array_SchoolName, dataSet);
						} else if (checkClick.equals("admissions")) {
						 ArrayList<Entry> yValues = new ArrayList<Entry>();
						 for (int i = 0; i < array_SchoolNewAdmissions.size(); i++) {
						 Integer theRate = array_SchoolNewAdmissions.get(i);
						 yValues.add(new Entry(theRate, i));
						 }
						 dataSet = new PieDataSet(yValues, "Admissions");
						 data = new PieData(array_SchoolName, dataSet);
						}
						else if (checkClick.equals("deactivations")) {
						 ArrayList<Entry> yValues = new ArrayList<Entry>();
						 for (int i = 0; i < array_SchoolDeactivations.size(); i++) {
						 Integer theRate = array_SchoolDeactivations.get(i);
						 yValues.add(new Entry(theRate, i));
						
						 
						 }
						 dataSet = new PieDataSet(yValues, "Deactivations");
						 data = new PieData(array_SchoolName, dataSet);
						}
					// Fourteen packed ARGB colour values are handed to the data set for its
					// slices.
					dataSet.setColors(new int[] { -3735808, -28416,
							-720809, -2817799, -59580, -5632,
							-13784, -14059009, -7508381, -8331542,
							-36797, -10044566, -4342339, -14043402 });
		
		// animateXY runs a 4000 ms animation on both axes once the new data is set.
		pieChart.setData(data);
		pieChart.animateXY(4000, 4000);
			}
			else 				{				
				// An empty SCHOOL_DATA array shows a non-cancellable alert, and its OK button pops
				// the activity's fragment back stack.
				new AlertDialog.Builder(getActivity())
				.setMessage(R.string.norecord)
				.setTitle(getString(R.string.Alert))
				.setNegativeButton(getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getActivity().getFragmentManager().popBackStack();
								

							}
						}).setCancelable(false).create().show();

	}
			} else {
				Toast.makeText(getActivity(), getString(R.string.norecord),
						Toast.LENGTH_LONG).show();
			}
	} catch (Exception e) {

		e.printStackTrace();

	}

}
}
