/*
 * Shows one day's attendance for a school: overall totals and a list of classes, with a date label
 * that opens a picker to choose another day. onCreateView works out the school id from the login
 * type, shows today's date as "dd MMM,yyyy" and requests that day. The picker dialog does the same
 * for the chosen date. getDailyAttendance turns the label date into "yyyy-MM-dd" and starts
 * HitJsonWebService with this fragment. getJsonResponse parses a reply into six parallel class
 * lists and six section multimaps keyed by class id, and gives them to the inner adapter. A row's
 * view button opens DetailedDailyAttendance with that class's sections.
 */
package com.valralix.schoolAdmin;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valralix.R;
import com.valralix.teacher.TechersActivity;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The six class lists are parallel, so index i in each describes the same class; they are fields
 * reused across replies and cleared before each refill.
 */
public class DailyAttendanceFragment extends Fragment {
	/*string*/
	String date,login_type;

	View rootView;
	/*Textview*/
	TextView select_date,total,absent,present,leave;
	LinearLayout stats;
	TextView no_rec;
	/*--List view----*/
	ListView listview_att_daily;
	/* Array classId */
	ArrayList<String> classIdArray= new ArrayList<String>();

	/* Array className */
	ArrayList<String> classNameArray= new ArrayList<String>();

	/* Array totalatds */
	ArrayList<String> classTotalArray= new ArrayList<String>();

	/* Array present */
	ArrayList<String> classPresentArray= new ArrayList<String>();

	/* Array absent */
	ArrayList<String> classAbsentArray= new ArrayList<String>();

	ArrayList<String> classLeaveArray= new ArrayList<String>();
	/**
	 * Replaced with a new instance on every reply whose type is "1".
	 */
	DailyAttendanceAdapter adapter;
	/**
	 * sendDate holds the "yyyy-MM-dd" date last sent to the service and is passed through the
	 * adapter to DetailedDailyAttendance.
	 */
	String school_id,sendDate;
	/**
	 * Label text at the time of the last online request; restored to the label when a request is
	 * attempted offline, and passed on as the date shown in the detail screen.
	 */
	String report_date;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_dailyattendance, container, false);
		setHasOptionsMenu(true);
		select_date=(TextView)rootView.findViewById(R.id.select_date);
		total=(TextView)rootView.findViewById(R.id.total);
		absent=(TextView)rootView.findViewById(R.id.absent);
		present=(TextView)rootView.findViewById(R.id.present);
		leave=(TextView)rootView.findViewById(R.id.leave);
		stats=(LinearLayout)rootView.findViewById(R.id.stats);
		no_rec=(TextView)rootView.findViewById(R.id.no_rec);
		listview_att_daily=(ListView)rootView.findViewById(R.id.listview_att_daily);

		/*  Type =SCH->SchoolLogin */
		login_type=SingleTon.getshareprefrence(getActivity(), "logintype");
		// Only "SCH" and "T" assign school_id; for any other login type it keeps its previous
		// value.
		if (login_type.equals("SCH")) {
			school_id=SchoolAdminSingleTon.getSchoolid_Sadmin();
		}else if (login_type.equals("T")) {
			school_id=SingleTon.getTeacherSchoolId();
		}
		/* current date*/
		date=SingleTon.currentDate();
		try {
			// The parse pattern means SingleTon.currentDate is read as "dd-MM-yyyy"; the result
			// uses the same "dd MMM,yyyy" form that parseDate expects.
			String reformattedStr = new SimpleDateFormat("dd MMM,yyyy").format(new SimpleDateFormat("dd-MM-yyyy").parse(date));
			date=reformattedStr;
		}catch (Exception e){
			e.printStackTrace();
		}
		select_date.setText(date);

		/*--Daily Attendance--*/
		getDailyAttendance(date);

		// Not focusable, so a tap goes to the click listener, and the label works as a button for
		// the date picker.
		select_date.setFocusable(false);
		select_date.setClickable(true);
		select_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ShowReportDatePicker();
			}
		});

		return rootView;
	}
	private void ShowReportDatePicker() {

		final Dialog dialog = new Dialog(getActivity());
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_date_teacher);
		Button buttonok = (Button) dialog
				.findViewById(R.id.button_Ok1);
		Button buttoncancel = (Button) dialog
				.findViewById(R.id.button_cancel1);

		final DatePicker selectdate = (DatePicker) dialog
				.findViewById(R.id.datepicker_dialog_homework);

		// Caps the picker at the current moment so no future day can be chosen.
		selectdate.setMaxDate(new Date().getTime());
		selectdate.setCalendarViewShown(false);

		buttoncancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		buttonok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// DatePicker months are zero-based, so one is added to get the calendar month.
				int month=selectdate.getMonth()+1;
				// Day and month are not zero-padded, which SimpleDateFormat parsing accepts for
				// "dd" and "MM".
				final String date = selectdate.getDayOfMonth() + "-"  + month+ "-" + selectdate.getYear();
				dialog.dismiss();

				try {
					SimpleDateFormat sdf= new SimpleDateFormat("dd-MM-yyyy");
					Date dat= sdf.parse(date);
					SimpleDateFormat sdf_dis= new SimpleDateFormat("dd MMM,yyyy");
					String date_display= sdf_dis.format(dat);
					// The label is updated before the request so that getDailyAttendance records
					// the new text in report_date; offline, that method puts the previous text
					// back.
					select_date.setText(date_display);
					getDailyAttendance(date_display);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		});
		dialog.show();
	}
	/**
	 * Expects date in "dd MMM,yyyy". When a connection is available, it stores the "yyyy-MM-dd"
	 * form in sendDate and the current label text in report_date, then requests the daily
	 * attendance. Otherwise the label goes back to the last requested date.
	 */
	private void getDailyAttendance(String date) {

		if(InternetConnection.checkinternetconnection(getActivity()))
		{
			sendDate=parseDate(date);
			report_date=select_date.getText().toString();
			new HitJsonWebService(DailyAttendanceFragment.this, getString(R.string.tag_school_attendance_daily),school_id,sendDate).execute();
		}else{
			if (report_date!=null) {
				select_date.setText(report_date);
			}
			Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
		}
	}
	/**
	 * Converts "dd MMM,yyyy" to "yyyy-MM-dd" for the service. Both formats use the default locale,
	 * so month abbreviations round-trip only within one locale. On any failure the input string is
	 * returned as it was.
	 */
	private String parseDate(String date) {
		try {
			SimpleDateFormat sdf1= new SimpleDateFormat("dd MMM,yyyy");
			date= new SimpleDateFormat("yyyy-MM-dd").format(sdf1.parse(date));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}
	/*create OptionMenu*/
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Uses the activity's inflater and clears the menu first, so only the menu_all items
		// appear for this screen.
		inflater = getActivity().getMenuInflater(); 
		menu.clear();
		inflater.inflate(R.menu.menu_all, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only action_home is handled; it opens the drawer of the activity that matches the login
		// type. The superclass result is still returned, so the item is not reported as consumed
		// here.
		switch(item.getItemId()){


			case R.id.action_home:{
				if (login_type.equals("SCH")) {
					SchoolAdminActivity.opendrawer();
				}else if (login_type.equals("T")) {
					TechersActivity.opendrawer();
				}
				break;

			}
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The reply is expected to have "type" and, when it is "1", a "studentAttendance" array. Each
	 * element holds totals and a "Classwise" array, and each class holds a "SectionWise" array.
	 * Any other type shows the server's "msg" and the no-records view.
	 */
	public void getJsonResponse(String response) {
		System.out.println("res "+response);

		try {
			JSONObject jsonobject = new JSONObject(response);
			String res=jsonobject.getString("type");
			if(res.toString().equals("1")){
				/*clearing arrayList*/
				classIdArray.clear();
				classNameArray.clear();
				classTotalArray.clear();
				classPresentArray.clear();
				classAbsentArray.clear();
				classLeaveArray.clear();
				/*section names per class*/
				MultiMap mapClassIdSectionName=new MultiValueMap();
				/*section ids per class*/
				MultiMap mapClassIdSectionId=new MultiValueMap();

				// All six maps get exactly one put per section, in the same order, so under one
				// class id the k-th entry of each map belongs to the same section.
				MultiMap mapClassIdSectionTotal=new MultiValueMap();
				MultiMap mapClassIdSectionPresent=new MultiValueMap();
				MultiMap mapClassIdSectionAbsent=new MultiValueMap();
				MultiMap mapClassIdSectionLeave=new MultiValueMap();

				stats.setVisibility(View.VISIBLE);
				listview_att_daily.setVisibility(View.VISIBLE);
				no_rec.setVisibility(View.GONE);

				JSONArray studentAttendanceAry = jsonobject.getJSONArray("studentAttendance");
				// Each element overwrites the four summary labels, so with several elements the
				// last one's totals are shown, while class rows from all elements are appended.
				if(studentAttendanceAry.length()>0){
					for (int i = 0; i < studentAttendanceAry.length(); i++) {

						String jsonobjectstudentAttendance = studentAttendanceAry.get(i).toString();
						JSONObject object_studentAttendanceAry = new JSONObject(jsonobjectstudentAttendance);
						String totalAtd = object_studentAttendanceAry.getString("TotalAttendance");
						String totalpresent = object_studentAttendanceAry.getString("TotalPresent");
						String totalabsent = object_studentAttendanceAry.getString("TotalAbsent");
						String totalleave = object_studentAttendanceAry.getString("TotalLeave");

								/*summary*/
						total.setText("T:"+totalAtd);
						present.setText("P:"+totalpresent);
						absent.setText("A:"+totalabsent);
						leave.setText("L:"+totalleave);



						JSONArray classwiseArray=object_studentAttendanceAry.getJSONArray("Classwise");
						if (classwiseArray.length()>0) {
							for(int j=0;j<classwiseArray.length();j++){
								String classwise_json=classwiseArray.get(j).toString();
								JSONObject object_classwiseAry = new JSONObject(classwise_json);
								// Class id is the multimap key; a class with an empty
								// "SectionWise" array gets no key, so its view button later shows
								// the no-data toast.
								String classid = object_classwiseAry.getString("classid").toString();
								// Each of the six class lists gets exactly one add per class,
								// keeping their indices aligned.
								classIdArray.add(object_classwiseAry.getString("classid").toString());
								classNameArray.add(object_classwiseAry.getString("class").toString());
								classTotalArray.add(object_classwiseAry.getString("TotalAtd").toString());
								classPresentArray.add(object_classwiseAry.getString("Present").toString());
								classAbsentArray.add(object_classwiseAry.getString("Absent").toString());
								classLeaveArray.add(object_classwiseAry.getString("Leave").toString());

								JSONArray sectionwiseArray=object_classwiseAry.getJSONArray("SectionWise");

								if (sectionwiseArray.length()>0) {
									for(int k=0;k<sectionwiseArray.length();k++){
										String sectionwise_json=sectionwiseArray.get(k).toString();
										JSONObject object_sectionwiseAry = new JSONObject(sectionwise_json);
										String sectionName = object_sectionwiseAry.getString("section");
										String sectionId = object_sectionwiseAry.getString("sectionid");

										String sectionTotal = object_sectionwiseAry.getString("TotalAtd");
										String sectionPresent = object_sectionwiseAry.getString("Present");
										String sectionAbsent = object_sectionwiseAry.getString("Absent");
										String sectionLeave = object_sectionwiseAry.getString("Leave");

												/*mapping class-section-name*/
										mapClassIdSectionName.put(classid,sectionName);
												/*mapping class-section-id*/
										mapClassIdSectionId.put(classid,sectionId);

										mapClassIdSectionTotal.put(classid, sectionTotal);
										mapClassIdSectionPresent.put(classid, sectionPresent);
										mapClassIdSectionAbsent.put(classid, sectionAbsent);
										mapClassIdSectionLeave.put(classid, sectionLeave);
									}

								}
							}
						}
					}
				}
				// Built even when studentAttendance is empty; the list then has zero rows while
				// the stats bar stays visible.
				adapter = new DailyAttendanceAdapter(getActivity(),sendDate,school_id,classIdArray,classNameArray,classTotalArray,classPresentArray,classAbsentArray,classLeaveArray,mapClassIdSectionName,mapClassIdSectionId,
						mapClassIdSectionTotal,mapClassIdSectionPresent,mapClassIdSectionAbsent,mapClassIdSectionLeave);
				listview_att_daily.setAdapter(adapter);

			}

			else{
				Toastmessage.toastMessage(getActivity(), jsonobject.getString("msg"));
				// Hides the totals and list and shows the no-records text instead.
				stats.setVisibility(View.GONE);
				listview_att_daily.setVisibility(View.GONE);
				no_rec.setVisibility(View.VISIBLE);
			}

		} catch (JSONException e) {
			// A missing key or a malformed value stops parsing here; the lists may already be
			// cleared or partly filled, while the previous adapter stays on the list view.
			e.printStackTrace();
		}


	}
	/*---Attendance Daily Adapter---*/
	private class DailyAttendanceAdapter extends BaseAdapter{
		/**
		 * Used for the layout inflater and cast to FragmentActivity to reach the support fragment
		 * manager, so the host must be a FragmentActivity.
		 */
		Activity activity;
		/* arraylist details for attendance*/
		ArrayList<String> classIdArray = new ArrayList<String>();
		ArrayList<String> classNameArray = new ArrayList<String>();
		ArrayList<String> classTotalArray = new ArrayList<String>();
		ArrayList<String> classPresentArray = new ArrayList<String>();
		ArrayList<String> classAbsentArray = new ArrayList<String>();
		ArrayList<String> classLeaveArray = new ArrayList<String>();

		/*Details for multimap for getting sections as arraylist on click*/
		MultiMap mapClassIdSectionName=new MultiValueMap();
		MultiMap mapClassIdSectionId=new MultiValueMap();
		MultiMap mapClassIdSectionTotal=new MultiValueMap();
		MultiMap mapClassIdSectionPresent=new MultiValueMap();
		MultiMap mapClassIdSectionAbsent=new MultiValueMap();
		MultiMap mapClassIdSectionLeave=new MultiValueMap();

		/**
		 * Reassigned on each button click to the lists stored in the maps for the clicked class.
		 */
		ArrayList<String> sectionIdArray= new ArrayList<String>();
		ArrayList<String> sectionNameArray= new ArrayList<String>();
		ArrayList<String> sectionTotalArray= new ArrayList<String>();
		ArrayList<String> sectionPresentArray= new ArrayList<String>();
		ArrayList<String> sectionAbsentArray= new ArrayList<String>();
		ArrayList<String> sectionLeaveArray= new ArrayList<String>();

		String sendDate,school_id;

		/**
		 * Keeps the given lists and maps by reference, so later clears of the fragment's lists
		 * affect this adapter too.
		 */
		public DailyAttendanceAdapter(Activity activity, String sendDate, String school_id, ArrayList<String> classIdArray, ArrayList<String> classNameArray, ArrayList<String> classTotalArray, ArrayList<String> classPresentArray, ArrayList<String> classAbsentArray, ArrayList<String> classLeaveArray, MultiMap mapClassIdSectionName, MultiMap mapClassIdSectionId, MultiMap mapClassIdSectionTotal, MultiMap mapClassIdSectionPresent, MultiMap mapClassIdSectionAbsent, MultiMap mapClassIdSectionLeave) {
			this.activity=activity;
			this.sendDate=sendDate;
			this.school_id=school_id;
			this.classIdArray=classIdArray;
			this.classNameArray=classNameArray;
			this.classTotalArray=classTotalArray;
			this.classPresentArray=classPresentArray;
			this.classAbsentArray=classAbsentArray;
			this.classLeaveArray=classLeaveArray;
			this.mapClassIdSectionName=mapClassIdSectionName;
			this.mapClassIdSectionId=mapClassIdSectionId;
			this.mapClassIdSectionTotal=mapClassIdSectionTotal;
			this.mapClassIdSectionPresent=mapClassIdSectionPresent;
			this.mapClassIdSectionAbsent=mapClassIdSectionAbsent;
			this.mapClassIdSectionLeave=mapClassIdSectionLeave;

		}

		@Override
		public int getCount() {

			// Row count comes from the name list; the other five class lists have the same length
			// because they are filled together.
			return classNameArray.size();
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
			// Reuses a recycled row when one is given; the child views are looked up again on
			// every call.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.adapter_item_dailyreport, null);

			}

			TextView tv_title=(TextView)convertView.findViewById(R.id.tv_title);
			TextView total_tv=(TextView)convertView.findViewById(R.id.total_tv);
			TextView present_tv=(TextView)convertView.findViewById(R.id.present_tv);
			TextView absent_tv=(TextView)convertView.findViewById(R.id.absent_tv);
			TextView leave_tv=(TextView)convertView.findViewById(R.id.leave_tv);

			tv_title.setText(classNameArray.get(position).toString());
			total_tv.setText(classTotalArray.get(position).toString());
			present_tv.setText(classPresentArray.get(position).toString());
			absent_tv.setText(classAbsentArray.get(position).toString());
			leave_tv.setText(classLeaveArray.get(position).toString());

			ImageView viewButton=(ImageView)convertView.findViewById(R.id.button_view);

			// The key set holds only classes that had at least one section.
			final Set keys_class_section=mapClassIdSectionName.keySet();
			viewButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Class id at this row's position decides whether there are sections to open.
					if(keys_class_section.contains(String.valueOf(classIdArray.get(position).toString()))){
						/*get sections for classId*/
						sectionIdArray=(ArrayList<String>)mapClassIdSectionId.get(String.valueOf(classIdArray.get(position).toString()));
						sectionNameArray=(ArrayList<String>)mapClassIdSectionName.get(String.valueOf(classIdArray.get(position).toString()));

						sectionTotalArray=(ArrayList<String>)mapClassIdSectionTotal.get(String.valueOf(classIdArray.get(position).toString()));
						sectionPresentArray=(ArrayList<String>)mapClassIdSectionPresent.get(String.valueOf(classIdArray.get(position).toString()));
						sectionAbsentArray=(ArrayList<String>)mapClassIdSectionAbsent.get(String.valueOf(classIdArray.get(position).toString()));
						sectionLeaveArray=(ArrayList<String>)mapClassIdSectionLeave.get(String.valueOf(classIdArray.get(position).toString()));

						String class_id=classIdArray.get(position).toString();
						String className=classNameArray.get(position).toString();
						// Looks for an existing detail fragment by its class-name tag; if one is
						// already added, the tap does nothing, so repeated taps do not stack
						// screens.
						androidx.fragment.app.Fragment frag=((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(DetailedDailyAttendance.class.getName());
						if (frag==null) {
							((FragmentActivity) activity).getSupportFragmentManager()
									.beginTransaction()
									.add(R.id.frame_container, new DetailedDailyAttendance(report_date,school_id,class_id,className,sectionIdArray,sectionNameArray,
											sectionTotalArray,sectionPresentArray,sectionAbsentArray,sectionLeaveArray,sendDate),
											DetailedDailyAttendance.class.getName())
									.addToBackStack(null)
									.commit();
						}

					}else{
						// Reached for classes whose reply had no sections.
						Toastmessage.toastMessage(activity, getResources().getString(R.string.nodata));
					}
				}
			});
			return convertView;
		}

	}

}
