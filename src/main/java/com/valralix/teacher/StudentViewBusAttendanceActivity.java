/*
 * Lists students' bus attendance for one bus on one date, in one direction, In (I) or Out (O).
 * onCreate reads the bus id list and position from the intent and sets today's date in a display
 * form and a request form. It then binds StudentViewBusAttendanceAdapter to seven lists this
 * activity owns and sends the first request. The In and Out buttons and the date dialog each
 * change one request parameter and send again with the others unchanged.
 * getViewStudentBusAttendance refills the shared lists from the JSON reply, shows only the button
 * that matches the reply's view type, and tells the adapter to redraw.
 */
package com.valralix.teacher;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentViewBusAttendanceActivity extends FragmentActivity {
	Button ViewInTime,ViewOutTime,ViewDateAtt;
	StudentViewBusAttendanceAdapter adapter;
	/**
	 * Changedateformat holds the selected date as yyyy/MM/dd and is the value requests send;
	 * SaveSelectedDate holds the same date as dd-MMM-yyyy for the button label.
	 */
	String SchoolId,View_InOut_Attendance,SaveSelectedDate,Changedateformat;
	Calendar calendar;
	/**
	 * Busmaster_id and Pos come from the intent, and every request sends Busmaster_id.get(Pos), so
	 * both extras must be present and Pos must be in range.
	 */
	ArrayList<String> Busmaster_id;
	int	Pos;
	String  ViewformattedDate;
	String getValueType,typeValue;
	/**
	 * These lists are handed by reference to the adapter, so they have to be cleared and refilled
	 * in place, never replaced, for notifyDataSetChanged to show new rows.
	 */
	ArrayList<String> array_busno = new ArrayList<String>();
	ArrayList<String> array_type = new ArrayList<String>();
	ArrayList<String> array_studentName = new ArrayList<String>();
	ArrayList<String> array_class = new ArrayList<String>();
	ArrayList<String> array_section = new ArrayList<String>();
	ArrayList<String> array_attendance= new ArrayList<String>();
	ArrayList<String> array_date= new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android accepts a window feature request only before setContentView.
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.student_view_attendance_activity);
		

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
	
		getActionBar().setTitle("View Attendance");
		ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.bluestartcolor));  
	    getActionBar().setBackgroundDrawable(colorDrawable);  
		
		SchoolId=	SingleTon.getTeacherSchoolId();	
		
		ViewDateAtt=(Button)findViewById(R.id.view_date_attendance);
		ViewInTime=(Button)findViewById(R.id.view_intime_attendance);
		ViewOutTime=(Button)findViewById(R.id.view_outtime_attendance);
		ViewInTime.setBackgroundColor(getResources().getColor(R.color.att_inout));;

		// A click changes the In/Out highlight and this field, which requests send, and reloads.
		View_InOut_Attendance="I";
		
		// The field was just set to I, so this takes the first branch: In is highlighted and Out
		// is grey.
		if(View_InOut_Attendance.equals("I"))
		{
			ViewInTime.setBackgroundColor(getResources().getColor(R.color.att_inout));
			ViewOutTime.setBackgroundColor(getResources().getColor(R.color.lightgrey));
		}else{
			ViewInTime.setBackgroundColor(getResources().getColor(R.color.lightgrey));
			ViewOutTime.setBackgroundColor(getResources().getColor(R.color.att_inout));
		}
		ViewInTime.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				View_InOut_Attendance="I";
				ViewInTime.setBackgroundColor(getResources().getColor(R.color.att_inout));
				ViewOutTime.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				new HitJsonWebService(StudentViewBusAttendanceActivity.this,getString(R.string.tag_view_bus_attendance_studentdeatil),"attendanceRecord",SchoolId,Busmaster_id.get(Pos).toString(),Changedateformat,View_InOut_Attendance).execute();
			}
		});
		
		ViewOutTime.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				View_InOut_Attendance="O";
				ViewInTime.setBackgroundColor(getResources().getColor(R.color.lightgrey));
				ViewOutTime.setBackgroundColor(getResources().getColor(R.color.att_inout));
				new HitJsonWebService(StudentViewBusAttendanceActivity.this,getString(R.string.tag_view_bus_attendance_studentdeatil),"attendanceRecord",SchoolId,Busmaster_id.get(Pos).toString(),Changedateformat,View_InOut_Attendance).execute();
			}
		});
		
		ViewDateAtt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShowCheckoutDatePicker();
			}
		});
		
		calendar = Calendar.getInstance();
		// dd-MMM-yyyy takes the month name from the default locale; the second format, yyyy/MM/dd,
		// is the one sent to the service.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
		SaveSelectedDate = sdf.format(calendar.getTime());
		ViewDateAtt.setText(SaveSelectedDate);
		
		SimpleDateFormat sd = new SimpleDateFormat("yyyy/MM/dd");
		Changedateformat = sd.format(calendar.getTime());
		
		Bundle Buldle=getIntent().getExtras();
        if(Buldle!=null)
        {
     	   Busmaster_id = Buldle.getStringArrayList("busmaster_id");
     	  Pos=Buldle.getInt("position");
     	 typeValue=Buldle.getString("getValueType");
        }
        
        ListView list=(ListView)findViewById(R.id.listof_view_student_busattendance);
        adapter=new StudentViewBusAttendanceAdapter(StudentViewBusAttendanceActivity.this,StudentViewBusAttendanceActivity.this,array_busno,array_type,array_studentName,array_class,array_section,array_attendance,array_date);
        list.setAdapter(adapter);
        
		if (InternetConnection.checkinternetconnection(StudentViewBusAttendanceActivity.this)) {
			new HitJsonWebService(
					StudentViewBusAttendanceActivity.this,
					getString(R.string.tag_view_bus_attendance_studentdeatil),
							"attendanceRecord",SchoolId,Busmaster_id.get(Pos).toString(),Changedateformat,View_InOut_Attendance).execute();
		}
		else {

			Toastmessage.toastMessage(StudentViewBusAttendanceActivity.this,
					getString(R.string.internetconnection));

		}
	}
	private void ShowCheckoutDatePicker() {
		
		// Declare Variables
				final Dialog dialog = new Dialog(StudentViewBusAttendanceActivity.this);
				Button sellt, cancl;
				final DatePicker selectdate;
				// As with the activity, the dialog's window feature must be requested before its
				// content is set.
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.dialog_date_teacher);

				sellt = (Button) dialog.findViewById(R.id.button_Ok1);
				cancl = (Button) dialog.findViewById(R.id.button_cancel1);
				selectdate = (DatePicker) dialog
						.findViewById(R.id.datepicker_dialog_homework);

				// Avoid future dates
				selectdate.setMaxDate((System.currentTimeMillis()) - 1000);

				// Hides the calendar view so only the date fields are shown.
				selectdate.setCalendarViewShown(false);
				
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
				try {
					// The picker opens on the last chosen date by parsing the request-form string
					// back; if parsing fails, it keeps its default date. This also moves the
					// shared calendar field to that date.
					Date SelectDate = sdf.parse(Changedateformat);
					calendar.setTime(SelectDate);
					selectdate.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
					
				} catch (ParseException e) {
					
					e.printStackTrace();
				}
			

				// On cancel button click
				cancl.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				// On select button click
				sellt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// DatePicker months start at 0, hence month + 1. Day 5 of the third month
						// gives month 2 and the string 5-3-YYYY, which becomes the label
						// 05-Mar-YYYY and the request date YYYY/03/05; dd-MM-yyyy parsing accepts
						// the single digits.
						int month = selectdate.getMonth();
						int month1 = month + 1;

						String dateofbirth = selectdate.getDayOfMonth() + "-"
								+ month1 + "-" + selectdate.getYear();

						dialog.dismiss();
						try {

							SimpleDateFormat dt1 = new SimpleDateFormat(
									"dd-MMM-yyyy");
							SimpleDateFormat dt = new SimpleDateFormat(
									"dd-MM-yyyy");
						
							String formattedDate = dt1.format( dt.parse(dateofbirth));
							SaveSelectedDate=formattedDate;
							
							SimpleDateFormat dtt = new SimpleDateFormat(
									"yyyy/MM/dd");
							
							Changedateformat = dtt.format( dt.parse(dateofbirth));
							
							ViewDateAtt.setText(formattedDate);
							
							// Only the date changes here; bus, school and direction stay as they
							// were.
							new HitJsonWebService(
									StudentViewBusAttendanceActivity.this,
									getString(R.string.tag_view_bus_attendance_studentdeatil),
											"attendanceRecord",SchoolId,Busmaster_id.get(Pos).toString(),Changedateformat,View_InOut_Attendance).execute();
							
							SaveSelectedDate=formattedDate;
							
						} catch (ParseException e) {
							e.printStackTrace();
						}

						
					}
				});

				dialog.show();
		
	}
	/**
	 * Expects {type, viewtype, attendance:[{busno, type, studentName, class, section, attendance,
	 * date}]}; a missing key throws JSONException, which is only logged, and rows read before the
	 * failure stay in the lists.
	 */
	public void getViewStudentBusAttendance(String jsonStringMarksheet) {
		Log.d("View ail ==> ", jsonStringMarksheet);	
			
				try {
					
					// Clearing first means that a reply whose type is not 1, or one with an empty
					// attendance array, leaves the list empty.
					array_busno.clear();
					array_type.clear();
					array_studentName.clear();
					array_class.clear();
					array_section.clear();
					array_attendance.clear();
					array_date.clear();
					
					
					JSONObject jsonResponse = new JSONObject(jsonStringMarksheet);
					if(jsonResponse.getString("type").toString().equals("1")){
						
						JSONArray jArray = jsonResponse.getJSONArray("attendance");
	
						if (jArray.length() > 0) {
							for (int i = 0; i < jArray.length(); i++) {
								JSONObject jsonObject = new JSONObject(jArray.get(i)
										.toString());
	
						
								array_busno.add(jsonObject.getString("busno")); 
								array_type.add(jsonObject.getString("type")); 
								array_studentName.add(jsonObject.getString("studentName")); 
								array_class.add(jsonObject.getString("class")); 
								array_section.add(jsonObject.getString("section")); 
								array_attendance.add(jsonObject.getString("attendance")); 
								array_date.add(jsonObject.getString("date")); 
							}
						
							// viewtype is read only when at least one record came back, so an
							// empty array keeps the buttons as they were.
							getValueType = jsonResponse.getString("viewtype").toString();
						    
						    if(getValueType.equals("I"))
						    {
						    	ViewInTime.setVisibility(View.VISIBLE);
						    	ViewOutTime.setVisibility(View.GONE);
						    }
						    else if(getValueType.equals("O"))
						    {
						    	ViewInTime.setVisibility(View.GONE);
						    	ViewOutTime.setVisibility(View.VISIBLE);
						    }
						}
					
									
								
					} else {
						// Any type other than "1" leaves the In, Out and date buttons as they are,
						// so another date or direction can still be picked on this screen.
						Toastmessage.toastMessage(StudentViewBusAttendanceActivity.this, getString(R.string.norecord));
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}		
	

				// Also runs when parsing failed, so the list shows whatever the lists hold at that
				// point.
				adapter.notifyDataSetChanged();
			
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Any menu item, including the home arrow enabled in onCreate, closes this screen.
		finish();
		return super.onOptionsItemSelected(item);
	}
		

}
