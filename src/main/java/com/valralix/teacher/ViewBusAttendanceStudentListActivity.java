/*
 * Loads the students on one bus from a web service, lists them through
 * ViewBusAttendanceStudentAdapter and posts their statuses as comma-joined strings. onCreate reads
 * the bus list and position from the intent, registers an empty list in SingleTon and sends either
 * the "updatedshowAtd" or the "studentbuswise" request, depending on the mark extra.
 * getViewBusAttendanceStudentDetailList fills the parallel lists, puts the mark list into
 * SingleTon and builds the adapter. The submit button reads that SingleTon list back, and
 * getUpdateStudentBusAttendance handles a reply that carries a type and a message.
 * In_Out_Attendance is written by both buttons and by the detail response, and is sent on submit.
 */
package com.valralix.teacher;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.valralix.R;
import com.utility.BaseActivity;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the students on one bus and submits a status for each of them, with the In or Out the
 * teacher picked.
 */
public class ViewBusAttendanceStudentListActivity extends BaseActivity
{
    /**
     * Busmaster_id holds the bus ids from the intent, and Pos picks the bus that both the load
     * request and the submit request use.
     */
    ArrayList<String> Busmaster_id;
    int Pos;
    Button InTime,OutTime;
    Button Btn_Submit;
    String SchoolId,userid;
    ArrayList<String> array_student_id = new ArrayList<>();
    ArrayList<String> array_class = new ArrayList<>();
    ArrayList<String> array_section = new ArrayList<>();
    ArrayList<String> array_student_name = new ArrayList<>();
    ArrayList<String> array_busNo = new ArrayList<>();
    ArrayList<String> array_driver_name = new ArrayList<>();
    ArrayList<String> array_mark = new ArrayList<>();
    ArrayList<String> array_type=new ArrayList<>();
    /**
     * Starts empty and is registered in SingleTon; on submit it is replaced by whatever SingleTon
     * then holds.
     */
    ArrayList<String> MarkedAtt=new ArrayList<>();
    String formattedDate,Mark,In_Out_Attendance;
    String AttendanceArray,StudentidArray,TypeArray,typeValue;
    String getValueType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.busattendance_student_detail_list);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        getSupportActionBar().setTitle("Mark Attendance");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bluestartcolor)));

        SchoolId= SingleTon.getTeacherSchoolId();
        userid=SingleTon.getloginid();
        // Registers an empty list before any request is sent; the detail response later replaces
        // it with the mark list.
        SingleTon.setBusAttendanceArray(MarkedAtt);

        Btn_Submit=(Button)findViewById(R.id.busatt_submit);
        InTime=(Button)findViewById(R.id.intime_attendance);
        OutTime=(Button)findViewById(R.id.outtime_attendance);


        Bundle data = getIntent().getExtras();
        // The intent must carry "mark" and "getValueType", because both are compared with equals
        // below without a null check; a missing extra or bundle throws NullPointerException.
        if (data!=null)
        {
            Busmaster_id =data.getStringArrayList("busmaster_id");
            Pos=data.getInt("position");
            Mark=data.getString("mark");
            typeValue=data.getString("getValueType");
        }

        // Defaults to In. typeValue "O" switches to Out, "B" highlights both buttons but keeps In,
        // and any other value highlights neither and keeps In.
        In_Out_Attendance="I";

        if (typeValue.equals("I"))
        {
            InTime.setBackgroundColor(getResources().getColor(R.color.att_inout));
        }
        else if (typeValue.equals("O"))
        {
            In_Out_Attendance="O";
            OutTime.setBackgroundColor(getResources().getColor(R.color.att_inout));
        }
        else if (typeValue.equals("B"))
        {
            InTime.setBackgroundColor(getResources().getColor(R.color.att_inout));
            OutTime.setBackgroundColor(getResources().getColor(R.color.att_inout));
        }

        // Each button only sets the type and highlights itself and never resets the other, so
        // after both are tapped both stay highlighted and the last tap decides the value.
        InTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                In_Out_Attendance="I";
                InTime.setBackgroundColor(getResources().getColor(R.color.att_inout));
            }
        });
        OutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                In_Out_Attendance="O";
                OutTime.setBackgroundColor(getResources().getColor(R.color.att_inout));
            }
        });


        // Mark "1" asks for the updated view and passes typeValue as an extra argument, while any
        // other mark asks for the plain student list of the bus.
        if (Mark.equals("1"))
        {
            if (InternetConnection.checkinternetconnection(this))
            {
                new HitJsonWebService(this,getString(R.string.tag_updated_bus_attendance_studentdeatil),"updatedshowAtd",SchoolId,Busmaster_id.get(Pos).toString(),typeValue).execute();
            }

            else
            {
                Toastmessage.toastMessage(ViewBusAttendanceStudentListActivity.this,getString(R.string.internetconnection));
            }
        }
        else
        {
            if (InternetConnection.checkinternetconnection(this))
            {
                new HitJsonWebService(this,getString(R.string.tag_bus_attendance_studentdeatil),"studentbuswise",SchoolId,Busmaster_id.get(Pos).toString()).execute();
            }
            else
            {
                Toastmessage.toastMessage(ViewBusAttendanceStudentListActivity.this,getString(R.string.internetconnection));
            }
        }



        Btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!array_student_id.isEmpty())
                {
                    MarkedAtt= SingleTon.getBusAttendanceArray();
                    AttendanceArray="";
                    StudentidArray="";
                    TypeArray="";
                    for (int i=0;i<MarkedAtt.size();i++)
                    {
                        AttendanceArray=AttendanceArray+MarkedAtt.get(i).toString()+",";
                        StudentidArray=StudentidArray+array_student_id.get(i).toString()+",";
                        TypeArray=TypeArray+array_type.get(i).toString()+",";
                    }

                    // Drop the trailing commas
                    AttendanceArray=AttendanceArray.substring(0,AttendanceArray.length()-1);
                    StudentidArray=StudentidArray.substring(0,StudentidArray.length()-1);
                    TypeArray=TypeArray.substring(0,TypeArray.length()-1);
                    Calendar c = Calendar.getInstance();
                    // The timestamp uses the device's default time zone and a 24-hour clock.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    formattedDate = df.format(c.getTime());

                    // The submitted type is the In or Out the teacher picked.
                    new HitJsonWebService(ViewBusAttendanceStudentListActivity.this,getString(R.string.tag_mark_bus_attendance),"markattendance",SchoolId,Busmaster_id.get(Pos).toString(),StudentidArray,AttendanceArray,formattedDate,userid,In_Out_Attendance,TypeArray).execute();
                }
                else
                {
                    Toastmessage.toastMessage(ViewBusAttendanceStudentListActivity.this,getString(R.string.norecord));
                }

            }
        });
    }

    /**
     * Expects {type, details[], viewtype}. Only type "1" with a non-empty details array fills the
     * screen; type "1" with an empty array shows nothing and no message.
     */
    public void getViewBusAttendanceStudentDetailList(String jsonresponse)
    {
        Log.d("View  Detail ==> ", jsonresponse);
        array_student_id.clear();
        array_class.clear();
        array_section.clear();
        array_student_name.clear();
        array_busNo.clear();
        array_driver_name.clear();
        array_mark.clear();

        try {
            JSONObject jsonObject = new JSONObject(jsonresponse);

            if (jsonObject.getString("type").toString().equals("1"))
            {
                JSONArray detailarray=jsonObject.getJSONArray("details");
                if (detailarray.length()>0)
                {
                    for (int i=0;i<detailarray.length();i++)
                    {
                        // Each detail must carry all eight keys, since getString throws on a
                        // missing one. The catch below only logs it, and the rows added so far
                        // stay in the lists with no adapter built.
                        JSONObject object=new JSONObject(detailarray.get(i).toString());

                        array_student_id.add(object.getString("student_id"));
                        array_class.add(object.getString("class"));
                        array_section.add(object.getString("section"));
                        array_student_name.add(object.getString("student_name"));
                        array_busNo.add(object.getString("busNo"));
                        array_driver_name.add(object.getString("driver_name"));
                        array_mark.add(object.getString("mark"));
                        array_type.add(object.getString("type"));
                    }

                    // viewtype overrides the choice made in onCreate: "I" shows only the In
                    // button, "O" only the Out button, and any other value leaves both buttons and
                    // the chosen type as they were.
                    getValueType=jsonObject.getString("viewtype").toString();
                    System.out.println("sd<><<><><"+getValueType);
                    if (getValueType.equals("I"))
                    {
                        System.out.println("sd<><<><>< 2"+getValueType);
                        In_Out_Attendance="I";
                        InTime.setVisibility(View.VISIBLE);
                        OutTime.setVisibility(View.GONE);
                    }
                    else if (getValueType.equals("O"))
                    {
                        System.out.println("sd<><<><>< 3"+getValueType);
                        In_Out_Attendance="O";
                        InTime.setVisibility(View.GONE);
                        OutTime.setVisibility(View.VISIBLE);
                    }

                    ListView list=(ListView)findViewById(R.id.listof_student_busattendance);
                    // The marks are put into SingleTon before the adapter is created, because each
                    // row reads its current status from there.
                    SingleTon.setBusAttendanceArray(array_mark);
                    ViewBusAttendanceStudentAdapter obj=new ViewBusAttendanceStudentAdapter(ViewBusAttendanceStudentListActivity.this,ViewBusAttendanceStudentListActivity.this,array_student_id,array_class,array_section,array_student_name,array_busNo,array_driver_name,array_mark);
                    list.setAdapter(obj);
                }
            }
            else
            {
                // A type other than "1" shows the no-record toast and hides both the In and Out
                // buttons.
                Toastmessage.toastMessage(ViewBusAttendanceStudentListActivity.this,getString(R.string.norecord));
                InTime.setVisibility(View.GONE);
                OutTime.setVisibility(View.GONE);
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public  boolean onOptionsItemSelected(MenuItem item)
    {
        // Any selected menu item, including the up button enabled in onCreate, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    public void getUpdateStudentBusAttendance(String jsonresponse)
    {
        Log.d("Update   ==> ", jsonresponse);
        try {
            JSONObject jsonObject = new JSONObject(jsonresponse);
            // The message is read before the type is checked, so a reply without an "attendance"
            // key throws, and no toast is shown.
            String message=jsonObject.getString("attendance");
            // Type "1" shows the message and closes the screen; any other type shows it and leaves
            // the screen open.
            if (jsonObject.getString("type").toString().equals("1"))
            {
                Toastmessage.toastMessage(ViewBusAttendanceStudentListActivity.this,message);
                finish();
            }
            else
            {
                Toastmessage.toastMessage(ViewBusAttendanceStudentListActivity.this,message);
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
