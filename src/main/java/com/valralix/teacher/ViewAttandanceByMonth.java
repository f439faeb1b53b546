/*
 * Lets a teacher pick a class, section, student and month, fetch that student's day-by-day
 * attendance for the month, show it as a list under a totals header, and open a pie chart of the
 * totals. onCreateView fills the class spinner from SingleTon lists chosen by the attendance
 * permission. Each spinner's listener stores its choice in fields that the next step reads, so the
 * choices run in order: class, then section, then student and month, then the get-data button. The
 * two public getJsonResponse methods parse the JSON replies: one fills the student spinner, and
 * the other fills the list, the header and the chart button.
 */
package com.valralix.teacher;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import org.achartengine.ChartFactory;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewAttandanceByMonth extends Fragment{

	View rootView, header;
	Spinner spinner_class, spinner_section, spinner_studentlist,spinner_month;
	static ListView listView;
	TextView textview_section, textview_studentname,selectedmonth;
	ImageView getdata,showdata;
	Button textView_totalabsent,textView_totalleave;
	TextView textView_totalpresent;
	FrameLayout frame_container;
	TableRow monthrow;
    /**
     * Each id stays null until its spinner resolves it, and the get-data click refuses to send a
     * request while classid, sectionid or studentid is null.
     */
    String classid = null, sectionid = null, studentid = null, studentnamerollno=null,s_monthname=null,s_monthno=null;
	String St_todate = SingleTon.currentDate(), St_fromdate = SingleTon.fromDate(St_todate);
	/**
	 * classarray and classidarray are parallel, so the class name at index i has its id at index i
	 * of classidarray.
	 */
	ArrayList<String> classarray = new ArrayList<String>(); 
	ArrayList<String> classidarray= new ArrayList<String>(); 
	/**
	 * Parallel section names and ids for the selected class, replaced each time a class with
	 * sections is chosen.
	 */
	ArrayList<String> array_section_name = new ArrayList<String>();
	ArrayList<String> array_section_id = new ArrayList<String>();
	
	/**
	 * The totals arrive as strings for display and are also parsed into the ints that the chart
	 * and its zero check read.
	 */
	String Month,Total_Present,Total_Absent,Total_Leave,schoolId;
	int presentInt,absentInt,leaveInt;
	
	/**
	 * Both maps are keyed by class name, and each key holds that class's section names or section
	 * ids in matching order.
	 */
	MultiMap multiMap_section_name = new MultiValueMap();
	MultiMap multiMap_section_id = new MultiValueMap();
	Set<String> keys_section_name,keys_subject_name,keys_section_id,keys_subject_id;
	
	String selected_class_string = "", selected_section_string = "";

	/**
	 * Parallel month labels and month numbers: index 0 is January with "1", and index 11 is
	 * December with "12".
	 */
	ArrayList<String> array_month = new ArrayList<String>();
	ArrayList<String> array_monthno = new ArrayList<String>();
	
	/**
	 * Parallel lists rebuilt from every student-list reply; array_studnamerollno holds the spinner
	 * text, and array_studentid holds the id at the same position.
	 */
	ArrayList<String> array_studentname = new ArrayList<String>();
	ArrayList<String> array_roll_number = new ArrayList<String>();
	ArrayList<String> array_studentid = new ArrayList<String>();
	ArrayList<String> array_studnamerollno = new ArrayList<String>();
	/**
	 * One entry per day from the monthly reply, kept parallel and handed together to the list
	 * adapter.
	 */
	ArrayList<String> array_Day = new ArrayList<String>();
	ArrayList<String> array_Present = new ArrayList<String>();
	ArrayList<String> array_Absent = new ArrayList<String>();
	ArrayList<String> array_Leave = new ArrayList<String>();

	public ViewAttandanceByMonth() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_teacher_viewattandancebymonth, container, false);
		getActivity().getActionBar().setTitle(getString(R.string.viewattendance));
		setHasOptionsMenu(true);
		
		// The labels come from resources, so they follow the app's language, in
		// January-to-December order to match monthno.
		String[] month={getActivity().getResources().getString(R.string.label_jan),getActivity().getResources().getString(R.string.label_feb),
				getActivity().getResources().getString(R.string.label_mar),
				getActivity().getResources().getString(R.string.label_apr),getActivity().getResources().getString(R.string.label_may),
				getActivity().getResources().getString(R.string.label_jun),getActivity().getResources().getString(R.string.label_jul),
				getActivity().getResources().getString(R.string.label_aug), getActivity().getResources().getString(R.string.label_sep),getActivity().getResources().getString(R.string.label_oct),
				getActivity().getResources().getString(R.string.label_nov),getActivity().getResources().getString(R.string.label_dec)};

		// The month number at the chosen position is sent to the server, so March at position 2
		// sends "3".
		String[] monthno={"1","2","3","4","5","6","7","8","9","10","11","12"};
		
		frame_container = (FrameLayout) rootView.findViewById(R.id.frame_container);
		listView = (ListView) rootView.findViewById(R.id.stundentattendancelistview);
		spinner_class = (Spinner) rootView.findViewById(R.id.spinner_class);
		spinner_section = (Spinner) rootView.findViewById(R.id.spinner_section);
		spinner_studentlist = (Spinner) rootView.findViewById(R.id.spinner_student);
		spinner_month = (Spinner) rootView.findViewById(R.id.spinner_month);
		textview_section = (TextView) rootView.findViewById(R.id.textview_section);
		textview_studentname = (TextView) rootView.findViewById(R.id.textview_studentname);
		getdata = (ImageView) rootView.findViewById(R.id.getdata);
		showdata = (ImageView) rootView.findViewById(R.id.showdata);
		monthrow = (TableRow) rootView.findViewById(R.id.monthrow);

		array_month = new ArrayList<String>(Arrays.asList(month));
		array_monthno = new ArrayList<String>(Arrays.asList(monthno));
		
		String s_attendance_permission = SingleTon.getAttendancePermission();
		
		// "A" uses the teacher's own class and section data and "O" uses the assigned data; any
		// other value leaves the lists and maps at their empty initial values.
		if(s_attendance_permission.equals("A"))
		{
			classarray = SingleTon.getTeacherArray();
			classidarray = SingleTon.getTeacherclassidArray();
			multiMap_section_name = SingleTon.getTeacherSectionNameMultiMap();
			multiMap_section_id = SingleTon.getTeacherSectionIdMultiMap();

		}
		else if (s_attendance_permission.equals("O"))
		{
			classarray = SingleTon.getAssignedClassArray();
			classidarray = SingleTon.getAssignedClassidArray();
			multiMap_section_name = SingleTon.getAssignedSectionNameMultiMap();
			multiMap_section_id = SingleTon.getAssignedSectionIdMultiMap();

		}
		
		schoolId = SingleTon.getTeacherSchoolId();
		
		// The class listener checks these key sets to decide whether the chosen class has
		// sections.
		keys_section_name = multiMap_section_name.keySet();
		keys_section_id = multiMap_section_id.keySet();

		ArrayAdapter<String> spinnerArrayAdapter_class = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item, classarray);
		spinnerArrayAdapter_class.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_class.setAdapter(spinnerArrayAdapter_class);
		
		ArrayAdapter<String> spinnerArrayAdapter_month = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item, array_month);
		spinnerArrayAdapter_month.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_month.setAdapter(spinnerArrayAdapter_month);

		// Android calls this listener for the spinner's first item once it is laid out, so the
		// first class is handled without a user tap.
		spinner_class.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {

				selected_class_string = classarray.get(position).toString();

				// A class with a section entry shows the section, student and month controls; a
				// class without one hides them all and shows a toast.
				if(keys_section_name.contains(selected_class_string))
				{
					spinner_section.setVisibility(View.VISIBLE);
					textview_section.setVisibility(View.VISIBLE);
					textview_studentname.setVisibility(View.VISIBLE);
					spinner_studentlist.setVisibility(View.VISIBLE);
					spinner_month.setVisibility(View.VISIBLE);
					getdata.setVisibility(View.VISIBLE);
					monthrow.setVisibility(View.VISIBLE);
					// These two lists replace the fields that the section listener reads, and
					// their positions line up so a section name's index gives its id.
					array_section_name = (ArrayList<String>) multiMap_section_name.get(selected_class_string);
					array_section_id = (ArrayList<String>) multiMap_section_id.get(selected_class_string);
					System.out.println("Sdgdfg"+array_section_id);
					// Hides results left over from an earlier class until new data is fetched.
					listView.setVisibility(View.GONE);
					
					ArrayAdapter<String> spinnerArrayAdapter_section = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item, array_section_name);
					spinnerArrayAdapter_section.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_section.setAdapter(spinnerArrayAdapter_section);
			
				}
				else
				{
					// An empty adapter removes the previous class's sections from the spinner, and
					// the selected section name is cleared with it.
					ArrayList<String> sectionarray = new ArrayList<String>();
					ArrayAdapter<String> spinnerArrayAdapter_section = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item, sectionarray);
					spinnerArrayAdapter_section.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_section.setAdapter(spinnerArrayAdapter_section);
					selected_section_string = "";
					spinner_section.setVisibility(View.GONE);
					textview_section.setVisibility(View.GONE);
					textview_studentname.setVisibility(View.GONE);
					spinner_studentlist.setVisibility(View.GONE);
					spinner_month.setVisibility(View.GONE);
					getdata.setVisibility(View.GONE);
					listView.setVisibility(View.GONE);
					monthrow.setVisibility(View.GONE);
					Toastmessage.toastMessage(getActivity(), getString(R.string.nosectioninthisclass));

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		
		spinner_section.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				selected_section_string = array_section_name.get(position).toString();
				
				// The id is found by the name's index: a class name at index 2 takes
				// classidarray.get(2). If names repeat, indexOf returns the first match.
				int num_class = classarray.indexOf(selected_class_string);
				if(num_class!=-1)
				{
					classid = classidarray.get(num_class);
				}
				else
				{
					classid = null;
				}
				
				// The section id is found the same way from array_section_name and
				// array_section_id at the shared index.
				int num_section = array_section_name.indexOf(selected_section_string);
				if(num_section!=-1)
				{
					sectionid = array_section_id.get(num_section);
				}
				else
				{
					sectionid = null;
				}
				
				if(classid != null)
				{
				
					if(sectionid != null)
					{	
				
							// The student list is requested only when both ids are resolved and a
							// connection is present; otherwise a toast explains why.
							if(InternetConnection.checkinternetconnection(getActivity()))
							{
								new HitJsonWebService(ViewAttandanceByMonth.this, getString(R.string.tag_teacher_viewattanBymonthstulist), classid,sectionid).execute();
							}
							else
							{
								Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
							}
						
					}
					else
					{
						Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseselectsection));
					}
				
			}
			else
			{
				Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseselectclass));
			}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		spinner_studentlist.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				// The student id and its display label are taken from the same position in the
				// parallel lists filled by getJsonResponseStudentList.
				studentid = array_studentid.get(position).toString();
				studentnamerollno = array_studnamerollno.get(position).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		
		spinner_month.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				// The name feeds logging and the number is sent with the attendance request, both
				// taken from the same spinner position.
				s_monthname = array_month.get(position).toString();
				s_monthno = array_monthno.get(position).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		
		getdata.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				if (classid != null)
				{
					if (sectionid != null)
					{
						if (studentid != null)
						{
							// The attendance request carries class, section, student, month number
							// and school id, in that order, under the monthly-attendance tag.
							if(InternetConnection.checkinternetconnection(getActivity()))
							{
								new HitJsonWebService(ViewAttandanceByMonth.this, getString(R.string.tag_teacher_viewattanBymonthstuattandace), classid,sectionid,studentid,s_monthno,schoolId).execute();
							}
							else
							{
								Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
							}

	
				}
				else
				{
					Toastmessage.toastMessage(getActivity(), getString(R.string.nostudentselected));
				}
				
			}
			else
			{
				Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseselectsection));
			}
			
		}
		else
		{
			Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseselectclass));
		}
		}
		});
		
		// The header is inflated once and reused: each successful attendance reply removes it from
		// the list and adds it back.
		header = getActivity().getLayoutInflater().inflate(R.layout.header_attendancemonthwise,null); // header view of the attendance list
	
		selectedmonth = (TextView) header.findViewById(R.id.selectedmonth);
	
		textView_totalpresent = (TextView) header.findViewById(R.id.textView_totalpresent);
		textView_totalleave = (Button) header.findViewById(R.id.textView_totalleave);
		textView_totalabsent = (Button) header.findViewById(R.id.textView_totalabsent);

		return rootView;
	}
	

	/**
	 * Clears the student lists and studentid before parsing, so a failed or empty reply leaves no
	 * student chosen. A reply whose "type" is "1" fills the lists from its "student" array; any
	 * other reply shows its "msg" as a toast. If a key is missing, the JSONException stops the
	 * parse and only the rows read so far stay in the lists.
	 */
	public void getJsonResponseStudentList(String s_json)
	{
		String strMessage = s_json;
        Log.d("Message response===> ", strMessage);
        JSONObject json;
        
		array_studentname.clear();
		studentid = null;
		array_roll_number.clear();
		array_studentid.clear();
		array_studnamerollno.clear();
        
		try {
			json = new JSONObject(strMessage);
			String type = json.getString("type");

			if(type.equals("1"))
			{
				
				JSONArray jsonArray_studentlist = json.getJSONArray("student");
				for(int i = 0 ; i<jsonArray_studentlist.length();i++)
				{
					// Each array element is rebuilt from its string form before its fields are
					// read.
					JSONObject json_inner_studentlist = new JSONObject(jsonArray_studentlist.get(i).toString());

					String studentname = json_inner_studentlist.getString("studentname");
					String studentid = json_inner_studentlist.getString("studentid");
					String roll_number = json_inner_studentlist.getString("roll_number");

					array_studentname.add(studentname);
					array_roll_number.add(roll_number);
					array_studentid.add(studentid);
					// The spinner text joins the name and roll number, for example "Name (12)".
					array_studnamerollno.add(studentname+" ("+roll_number+")");
				}
				
			}
			else
			{
				Toastmessage.toastMessage(getActivity(), json.getString("msg"));
			}
			// The adapter is rebuilt for success and failure alike, so a failed reply leaves the
			// student spinner empty.
			try {

				ArrayAdapter<String> spinnerArrayAdapter_class = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item, array_studnamerollno);
				spinnerArrayAdapter_class.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_studentlist.setAdapter(spinnerArrayAdapter_class);
			
			} catch (Exception e) {
			    e.printStackTrace();
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Parses a monthly attendance reply. On "type" "1" it reads the month and the three totals,
	 * fills the per-day lists from "monthly", updates the header and list, and arms the chart
	 * button. Any other type clears the lists, hides the list and chart button, and shows the
	 * server's "msg" with the chosen student's label.
	 */
	public void getJsonResponseAttendace(String s_json)
	{
		String strMessage = s_json;
        Log.d("Attendace response===> ", strMessage);
        JSONObject json;
        
		try {
			json = new JSONObject(strMessage);
			String type = json.getString("type");

			if(type.equals("1"))
			{
				// Removing the header first keeps repeated loads from stacking extra headers on
				// the list.
				listView.removeHeaderView(header);

				Month = json.getString("Month");
				Total_Present = json.getString("Present");
				Total_Absent = json.getString("Absent");
				Total_Leave = json.getString("Leave");
				// The parsed totals feed the chart slices and the zero check behind the chart
				// button.
				presentInt = Integer.parseInt(Total_Present);
				absentInt = Integer.parseInt(Total_Absent);
				leaveInt = Integer.parseInt(Total_Leave);
				array_Day.clear();
				array_Present.clear();
				array_Absent.clear();
				array_Leave.clear();
				listView.setVisibility(View.VISIBLE);
			
				JSONArray jsonArray_attendance = json.getJSONArray("monthly");
				for(int i = 0 ; i<jsonArray_attendance.length();i++)
				{
					JSONObject json_inner_attendance = new JSONObject(jsonArray_attendance.get(i).toString());
					String day = json_inner_attendance.getString("Day");
					String present = json_inner_attendance.getString("Present");
					String absent = json_inner_attendance.getString("Absent");
					String leave = json_inner_attendance.getString("Leave");

					array_Day.add(day);
					array_Present.add(present);
					array_Absent.add(absent);
					array_Leave.add(leave);	
				}
					
				selectedmonth.setText(Month);
				textView_totalpresent.setText(Total_Present);
				textView_totalleave.setText(Total_Leave);
				textView_totalabsent.setText(Total_Absent);

				// The header is added before setAdapter, so it sits above the day rows.
				listView.addHeaderView(header);
				
				try {
					
						// Row i of the adapter shows day i with its present, absent and leave
						// values from the same index of the four lists.
						listView.setAdapter(new AttendanceadapterMonthWise(getActivity().getApplicationContext(),array_Day,array_Present,array_Absent,array_Leave));
						showdata.setVisibility(View.VISIBLE);
			
				
					// The listener is replaced on every successful reply and reads the fields at
					// click time, so it charts the latest reply's totals.
					showdata.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View view) {					
                            
							// With totals of 0, 0 and 0 there is nothing to chart, so only a "no
							// record" toast is shown.
							if (presentInt + absentInt + leaveInt != 0) 

								openChart();

							else {

								Toast.makeText(getActivity(), getResources().getString(R.string.norecord), Toast.LENGTH_SHORT).show();
							}
						}

						// Builds a pie chart with three slices in a fixed order: present, absent
						// and leave. The labels, values and colors share indexes 0 to 2. The chart
						// opens as its own activity through an achartengine intent.
						private void openChart() {
							String[] code = {

									getResources().getString(R.string.present),
									getResources().getString(R.string.Absent),
									getResources().getString(R.string.Leave) };
							double[] distribution = { presentInt, absentInt,leaveInt };
							int[] colors = { getResources().getColor(R.color.m_green),
									getResources().getColor(R.color.m_red),
									getResources().getColor(R.color.m_yellow)};

							System.out.println(" check >>first"+s_monthname);
							// The title uses the "Month" value returned by the server with this
							// data, not the month currently picked in the spinner.
							CategorySeries distributionSeries = new CategorySeries(

	

									"Monthly Attendance Report - "+Month);

							System.out.println(" check >>second"+distributionSeries);

							// Three passes, one per entry of code, distribution and colors, which
							// all have length 3.
							for (int i = 0; i < 3; i++) {
								distributionSeries.add(code[i], distribution[i]);
								System.out.println(" check >> 5");
							}

							int[] margin = {10};

							DefaultRenderer defaultRenderer = new DefaultRenderer();
							// Adds one series renderer per slice, colored by index. The
							// renderer-wide settings are set again on each pass with the same
							// values.
							for (int i = 0; i < 3; i++) {
								SimpleSeriesRenderer seriesRenderer = new SimpleSeriesRenderer();

								seriesRenderer.setColor(colors[i]);

								defaultRenderer.setZoomButtonsVisible(false);
								defaultRenderer.setZoomEnabled(false);
								defaultRenderer.setLabelsTextSize(19);
								defaultRenderer.setLegendTextSize(18);
								defaultRenderer.setInScroll(false);

								defaultRenderer.setApplyBackgroundColor(true);
								defaultRenderer.setBackgroundColor(getActivity().getResources().getColor(R.color.white));

								defaultRenderer.setMargins(margin); 

								defaultRenderer.setLabelsColor(getActivity().getResources().getColor(R.color.blackgrey));

								defaultRenderer.addSeriesRenderer(seriesRenderer);

							}

							defaultRenderer.setChartTitleTextSize(20);
							// getPieChartIntent wraps the series, renderer and title in an Intent
							// for achartengine's chart screen, which startActivity then opens.
							Intent intent = ChartFactory.getPieChartIntent(getActivity(), distributionSeries,defaultRenderer, Month+" Attendance Report");
							startActivity(intent);
						}
					});

				} catch (Exception e) {
				    e.printStackTrace();
				}
				
				
			}
			
			else
			{
				// A failed reply clears the day data and hides the list and chart button, so older
				// results cannot be shown or charted.
				array_Day.clear();
				array_Present.clear();
				array_Absent.clear();
				array_Leave.clear();
				listView.setVisibility(View.GONE);
				showdata.setVisibility(View.GONE);
				Toastmessage.toastMessage(getActivity(), json.getString("msg")+" for "+studentnamerollno);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Sets the action-bar title back to the mark-attendance text when this screen is
		// destroyed.
		getActivity().getActionBar().setTitle(getString(R.string.markattendance));
	}

	// On creating option menu
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Clears the existing menu items before inflating this fragment's own menu.
		menu.clear();
		getActivity().getMenuInflater().inflate(R.menu.menu_teacher_viewattendance, menu);
	}

	// when any item at option menu selected
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.action_filterclass:
			// The filter item pops the back stack through resetfragment, leaving this screen.
			resetfragment();
			break;

		case R.id.action_home:
			// The home item calls TechersActivity's static opendrawer.
			TechersActivity.opendrawer();
			break;

		}
		return super.onOptionsItemSelected(item);
	}
	
	public void resetfragment(){
		// Pops the top back-stack entry, returning to the screen shown before it.
		getFragmentManager().popBackStack();
	}

}
