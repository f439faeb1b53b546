/*
 * Lets a teacher choose a class, section, student and date range, then shows that student's
 * attendance in a list. onCreateView loads class and section names from SingleTon according to the
 * attendance permission. Choosing a class fills the section spinner from the multimaps. Choosing a
 * section resolves classid and sectionid and requests the student list, which
 * getJsonResponseStudentList turns into the student spinner. The get-data button then sends
 * studentid, classid, sectionid and the two date strings, and getJsonResponseAttendace builds the
 * list rows, flagging the first row of each distinct date.
 */
package com.valralix.teacher;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.valralix.R;
import com.valralix.student.Attendanceadapter;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewAttandanceByDate extends Fragment {
    View rootView;
    FrameLayout frame_container;
    TextView textview_section, textview_studentname;
    Spinner spinner_class, spinner_section, spinner_studentlist;
    /**
     * These stay null until a selection resolves them. The get-data click refuses to send a
     * request while any of classid, sectionid or studentid is null.
     */
    String classid = null, sectionid = null, studentid = null, studentnamerollno = null;
    ArrayList<String> classarray = new ArrayList<String>();
    ArrayList<String> classidarray = new ArrayList<String>();
    ArrayList<String> array_section_name = new ArrayList<String>();
    ArrayList<String> array_section_id = new ArrayList<String>();
    /**
     * Keyed by class name, each value a list of section names; multiMap_section_id holds the
     * matching section ids in the same order, so a name and its id share an index.
     */
    MultiMap multiMap_section_name = new MultiValueMap();
    MultiMap multiMap_section_id = new MultiValueMap();

    /**
     * Class names that have at least one section; the class listener checks membership here before
     * reading the multimaps.
     */
    Set<String> keys_section_name;
    Set<String> keys_section_id;
    String selected_class_string = "", selected_section_string = "";

    ArrayList<String> array_studentname = new ArrayList<String>();
    ArrayList<String> array_roll_number = new ArrayList<String>();
    ArrayList<String> array_studentid = new ArrayList<String>();
    ArrayList<String> array_studnamerollno = new ArrayList<String>();

    EditText fromdate, todate;
    ImageView getdata;

    Set<String> keys_subject_name;
    Set<String> keys_subject_id;
    ArrayList<String> array_subjectname = new ArrayList<String>();
    ArrayList<String> array_attendance = new ArrayList<String>();
    ArrayList<String> array_date = new ArrayList<String>();

    /**
     * Row index as a string ("0", "1", ...) mapped to that row's date, rebuilt from array_date on
     * each attendance response.
     */
    HashMap<String, String> hashMap_date = new HashMap<String, String>();
    /**
     * Dates already seen while scanning the rows; used only to decide the flags in
     * hashMap_date_containvalue2.
     */
    HashMap<String, String> hashMap_date_containvalue1 = new HashMap<String, String>();
    /**
     * Row index to "true" when its date appears for the first time and "false" when it repeats;
     * passed to Attendanceadapter with the row arrays.
     */
    HashMap<String, String> hashMap_date_containvalue2 = new HashMap<String, String>();


    /**
     * Static, so it always refers to the list view of the most recently created view of this
     * fragment.
     */
    static ListView listView;
    TableRow daterow;
    /**
     * St_todate is declared first because St_fromdate is derived from it in the next initializer.
     * Both are later parsed as dd-MM-yyyy by the date pickers.
     */
    String St_todate = SingleTon.currentDate();
    String St_fromdate = SingleTon.fromDate(St_todate);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_teacher_viewattandancebydate, container, false);
        this.setHasOptionsMenu(true);
        getActivity().getActionBar().setTitle(getString(R.string.viewattendance));
        frame_container = (FrameLayout) rootView.findViewById(R.id.frame_container);
        listView = (ListView) rootView.findViewById(R.id.stundentattendancelistview);
        spinner_class = (Spinner) rootView.findViewById(R.id.spinner_class);
        spinner_section = (Spinner) rootView.findViewById(R.id.spinner_section);
        spinner_studentlist = (Spinner) rootView.findViewById(R.id.spinner_student);
        textview_section = (TextView) rootView.findViewById(R.id.textview_section);
        textview_studentname = (TextView) rootView.findViewById(R.id.textview_studentname);
        daterow = (TableRow) rootView.findViewById(R.id.daterow);
        getdata = (ImageView) rootView.findViewById(R.id.getdata);
        fromdate = (EditText) rootView.findViewById(R.id.fromdate);
        todate = (EditText) rootView.findViewById(R.id.todate);
        // Non-focusable but clickable, so a tap opens the date picker dialog instead of the soft
        // keyboard, and the text changes only through the pickers.
        fromdate.setFocusable(false);
        fromdate.setClickable(true);
        todate.setFocusable(false);
        todate.setClickable(true);

        fromdate.setText(St_fromdate);
        todate.setText(St_todate);

        fromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //shows the date picker dialog
                showFromDatePicker();
            }
        });

        todate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //shows the date picker dialog
                showToDatePicker();
            }
        });


        // "A" loads the teacher lists and "O" the assigned lists. Any other value keeps the empty
        // lists and multimaps from the field initializers, so the class spinner shows nothing.
        String attendancepermission = SingleTon.getAttendancePermission();
        if (attendancepermission.equals("A")) {
            classarray = SingleTon.getTeacherArray();
            classidarray = SingleTon.getTeacherclassidArray();
            multiMap_section_name = SingleTon.getTeacherSectionNameMultiMap();
            multiMap_section_id = SingleTon.getTeacherSectionIdMultiMap();
        } else if (attendancepermission.equals("O")) {
            classarray = SingleTon.getAssignedClassArray();
            classidarray = SingleTon.getAssignedClassidArray();
            multiMap_section_name = SingleTon.getAssignedSectionNameMultiMap();
            multiMap_section_id = SingleTon.getAssignedSectionIdMultiMap();
        }

        keys_section_name = multiMap_section_name.keySet();
        keys_section_id = multiMap_section_id.keySet();


        // Setting the adapter makes the spinner select its first item, which fires the listener
        // below and loads that class's sections without a tap.
        ArrayAdapter<String> dataAdapater = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, classarray);
        dataAdapater.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_class.setAdapter(dataAdapater);
        spinner_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selected_class_string = classarray.get(position).toString();
                // Classes with sections reveal the section, student and date controls. Classes
                // without sections get an empty section adapter, hidden controls and a toast.
                if (keys_section_name.contains(selected_class_string)) {
                    spinner_section.setVisibility(View.VISIBLE);
                    textview_section.setVisibility(View.VISIBLE);
                    textview_studentname.setVisibility(View.VISIBLE);
                    spinner_studentlist.setVisibility(View.VISIBLE);
                    fromdate.setVisibility(View.VISIBLE);
                    todate.setVisibility(View.VISIBLE);
                    getdata.setVisibility(View.VISIBLE);
                    daterow.setVisibility(View.VISIBLE);
                    // MultiValueMap stores each key's values in an ArrayList by default, which is
                    // why the returned collection can be cast here.
                    array_section_name = (ArrayList<String>) multiMap_section_name.get(selected_class_string);
                    array_section_id = (ArrayList<String>) multiMap_section_id.get(selected_class_string);
                    // Hidden so rows fetched for the previous class are not shown under a new one;
                    // the next attendance response makes it visible again.
                    listView.setVisibility(View.GONE);
                    ArrayAdapter<String> sectionadapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, array_section_name);
                    sectionadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner_section.setAdapter(sectionadapter);
                } else {
                    // An empty adapter clears the section spinner so no section of the previous
                    // class stays selectable.
                    ArrayList<String> arrayList = new ArrayList<String>();
                    ArrayAdapter<String> sectionadapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, arrayList);
                    sectionadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner_section.setAdapter(sectionadapter);
                    selected_section_string = "";
                    spinner_section.setVisibility(View.GONE);
                    textview_section.setVisibility(View.GONE);
                    textview_studentname.setVisibility(View.GONE);
                    spinner_studentlist.setVisibility(View.GONE);
                    fromdate.setVisibility(View.GONE);
                    todate.setVisibility(View.GONE);
                    getdata.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    daterow.setVisibility(View.GONE);
                    Toastmessage.toastMessage(getActivity(), getString(R.string.nosectioninthisclass));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Names are mapped to ids by index in the parallel lists. For example, with
                // classarray ["5", "6"] and classidarray ["11", "12"], class "6" is at index 1 and
                // gives classid "12". indexOf returns the first match, so a duplicated name always
                // resolves to its first id.
                selected_section_string = array_section_name.get(position).toString();
                int i = classarray.indexOf(selected_class_string);
                if (i != -1) {
                    classid = classidarray.get(i);
                } else {
                    classid = null;
                }

                int j = array_section_name.indexOf(selected_section_string);
                if (j != -1) {
                    sectionid = array_section_id.get(j);
                } else {
                    sectionid = null;
                }
                if (classid != null) {
                    if (sectionid != null) {
                        if (InternetConnection.checkinternetconnection(getActivity())) {

                            // Requests the students of the chosen class and section. The tag
                            // string selects which request the service makes.
                            new HitJsonWebService(ViewAttandanceByDate.this
                                    , getString(R.string.tag_teacher_viewattanByDatestulist)
                                    , classid, sectionid).execute();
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

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spinner_studentlist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // array_studentid and array_studnamerollno are filled in step by
                // getJsonResponseStudentList, so the spinner position indexes both.
                studentid = array_studentid.get(position).toString();
                studentnamerollno = array_studnamerollno.get(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        getdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: class, section, student, then connectivity. Each
                // failure shows its own toast and sends nothing.
                if (classid != null) {
                    if (sectionid != null) {
                        if (studentid != null) {
                            if (InternetConnection.checkinternetconnection(getActivity())) {
                                // Sends the St_fromdate and St_todate fields rather than the
                                // EditText text. The pickers update both together, so they match.
                                new HitJsonWebService(ViewAttandanceByDate.this, getString(R.string.tag_teacher_viewattanByDatestuattandace)
                                        , studentid, classid, sectionid, St_fromdate, St_todate).execute();
                            } else
                                Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                        } else {
                            Toastmessage.toastMessage(getActivity(), getString(R.string.nostudentselected));
                        }
                    } else
                        Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseselectsection));
                } else
                    Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseselectclass));
            }
        });
        return rootView;
    }

    /**
     * Splits St_todate into day, month and year by reformatting the parsed date, so the picker
     * opens on the date currently shown. DatePicker months run from 0, hence Month - 1 below.
     */
    private void showToDatePicker() {
        Date date = null;
        SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");
        try {
            date = myFormat.parse(St_todate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat df1 = new SimpleDateFormat("dd");
        SimpleDateFormat df2 = new SimpleDateFormat("MM");
        SimpleDateFormat df3 = new SimpleDateFormat("yyyy");

        int Date = Integer.parseInt(df1.format(date));
        int Month = Integer.parseInt(df2.format(date));
        int Year = Integer.parseInt(df3.format(date));

        final Dialog dialog = new Dialog(getActivity());
        // Window features must be requested before content is set on the dialog, so this call has
        // to come before setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_teacher);
        Button dialogButton = (Button) dialog.findViewById(R.id.button_Ok1);
        Button cancel = (Button) dialog.findViewById(R.id.button_cancel1);
        dialog.setTitle(getString(R.string.selecttodate));
        final DatePicker selectdate = (DatePicker) dialog.findViewById(R.id.datepicker_dialog_homework);

        selectdate.updateDate(Year, Month - 1, Date);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds 1 back to the zero-based month and builds an unpadded day-month-year
                // string. For example, day 5 with picker month 2 gives "5-3-" followed by the
                // year. dd-MM-yyyy parsing still reads the shorter fields on the next open because
                // the parts are separated by dashes.
                int month = selectdate.getMonth() + 1;
                String day = selectdate.getDayOfMonth() + "-" + month + "-" + selectdate.getYear();
                dialog.dismiss();
                // Updating the field as well as the text matters, because the get-data click and
                // the next picker opening both read St_todate.
                St_todate = day;
                todate.setText(St_todate);
            }
        });
        dialog.show();
    }

    /**
     * Same steps as showToDatePicker, but it reads and writes St_fromdate and the fromdate field.
     */
    private void showFromDatePicker() {
        Date date = null;
        SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");
        try {
            date = myFormat.parse(St_fromdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat df1 = new SimpleDateFormat("dd");
        SimpleDateFormat df2 = new SimpleDateFormat("MM");
        SimpleDateFormat df3 = new SimpleDateFormat("yyyy");

        int Date = Integer.parseInt(df1.format(date));
        int Month = Integer.parseInt(df2.format(date));
        int Year = Integer.parseInt(df3.format(date));

        final Dialog dialog = new Dialog(getActivity());

        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_teacher);
        dialog.setTitle("Select From Date");
        Button dialogButton = (Button) dialog.findViewById(R.id.button_Ok1);
        Button cancel = (Button) dialog.findViewById(R.id.button_cancel1);

        final DatePicker selectdate = (DatePicker) dialog.findViewById(R.id.datepicker_dialog_homework);

        selectdate.updateDate(Year, Month - 1, Date);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int month = selectdate.getMonth() + 1;
                String day = selectdate.getDayOfMonth() + "-" + month + "-" + selectdate.getYear();
                dialog.dismiss();
                St_fromdate = day;
                fromdate.setText(St_fromdate);
            }
        });
        // Replaces the title set earlier, so the string resource is the title that remains.
        dialog.setTitle(getString(R.string.selectfromdate));
        dialog.show();
    }

    /**
     * Clears the four student lists and the current selection before parsing, so a student from
     * the previous section can never be sent with the new class and section.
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
            JSONObject jsnobject = new JSONObject(response);
            // A "type" of "1" means the response carries a "student" array. Any other type shows
            // the server's "msg" and leaves the lists empty.
            if (jsnobject.getString("type").equals("1")) {
                JSONArray jsonArray = jsnobject.getJSONArray("student");

                for (int i = 0; i < jsonArray.length(); i++) {

                    // Each array element is turned back into text and parsed again as its own
                    // JSONObject.
                    JSONObject jsonObject1 = new JSONObject(jsonArray.get(i).toString());

                    String studentname = jsonObject1.getString("studentname");
                    // This local studentid shadows the field of the same name; only the list entry
                    // is stored here.
                    String studentid = jsonObject1.getString("studentid");
                    String rollnumber = jsonObject1.getString("roll_number");

                    array_studentname.add(studentname);
                    array_roll_number.add(rollnumber);
                    array_studentid.add(studentid);
                    array_studnamerollno.add(studentname + " (" + rollnumber + ")");
                }
            } else {
                Toastmessage.toastMessage(getActivity(), jsnobject.getString("msg"));
            }
            // The adapter is replaced even after a failed response. An empty list leaves studentid
            // null, so the get-data click reports that no student is selected. A non-empty list
            // auto-selects the first student.
            try {
                ArrayAdapter<String> studentadapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, array_studnamerollno);
                studentadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner_studentlist.setAdapter(studentadapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the attendance rows into three parallel lists of subject, attendance value and date.
     * It then marks which rows start a new date, probably so the adapter can show each date once.
     * On a non-success type it clears everything and hides the list.
     */
    public void getJsonResponseAttendace(String response) {
        Log.d("Attendace response===> ", response);
        try {
            JSONObject jsnobject = new JSONObject(response);
            if (jsnobject.getString("type").equals("1")) {

                // Clearing happens only after a success type is confirmed; the failure branch
                // clears separately below.
                array_subjectname.clear();
                array_attendance.clear();
                array_date.clear();
                hashMap_date.clear();
                hashMap_date_containvalue1.clear();
                hashMap_date_containvalue2.clear();

                listView.setVisibility(View.VISIBLE);

                JSONArray jsonArray = jsnobject.getJSONArray("attendance");

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject1 = new JSONObject(jsonArray.get(i).toString());

                    String subject_name = jsonObject1.getString("subjectname");
                    String attendance = jsonObject1.getString("attendance");
                    String date = jsonObject1.getString("date");
                    array_subjectname.add(subject_name);
                    array_attendance.add(attendance);
                    array_date.add(date);
                }
                // Copies the dates into a map keyed by row index so the next loop can compare each
                // row against earlier values.
                for (int i = 0; i < array_date.size(); i++) {
                    hashMap_date.put("" + i, array_date.get(i).toString());
                }
                hashMap_date_containvalue2.clear();
                hashMap_date_containvalue1.clear();

                // A row is flagged "true" only if its date has not appeared in any earlier row,
                // not just the one before it. For example, dates [A, A, B, A] give flags true,
                // false, true, false. containsValue scans the whole map, so the work grows with
                // the square of the row count.
                for (int i = 0; i < hashMap_date.size(); i++) {

                    if (hashMap_date_containvalue1.containsValue(hashMap_date.get("" + i))) {

                        hashMap_date_containvalue1.put("" + i, hashMap_date.get("" + i));
                        hashMap_date_containvalue2.put("" + i, "false");

                    } else {
                        hashMap_date_containvalue1.put("" + i, hashMap_date.get("" + i));
                        hashMap_date_containvalue2.put("" + i, "true");
                    }
                }
                try {
                    // Receives the application context plus the three lists and the first-of-date
                    // flags; index i in each belongs to the same row.
                    listView.setAdapter(new Attendanceadapter(getActivity().getApplicationContext()
                            , array_subjectname, array_date, array_attendance, hashMap_date_containvalue2));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                array_subjectname.clear();
                array_attendance.clear();
                array_date.clear();
                hashMap_date.clear();
                hashMap_date_containvalue1.clear();
                hashMap_date_containvalue2.clear();

                listView.setVisibility(View.GONE);
                // studentnamerollno is the "name (roll)" label chosen in the student spinner, or
                // null if none has been chosen since the last student list.
                Toastmessage.toastMessage(getActivity(), jsnobject.getString("msg") + " for " + studentnamerollno);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the action bar title to the mark-attendance string when the fragment is destroyed,
        // replacing the view-attendance title set in onCreateView.
        getActivity().getActionBar().setTitle(getString(R.string.markattendance));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes items already in the menu, for example those added by the activity, so only this
        // fragment's menu shows.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.menu_teacher_viewattendance, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The filter action pops the back stack and leaves this screen for the previous
            // fragment.
            case R.id.action_filterclass:
                resetfragment();
                break;
            case R.id.action_home:
                TechersActivity.opendrawer();
                break;
        }
        // Returns the superclass result even for the two handled items.
        return super.onOptionsItemSelected(item);
    }

    /**
     * popBackStack is asynchronous, so the pop happens after this method returns.
     */
    public void resetfragment() {
        FragmentManager fm = getFragmentManager();
        fm.popBackStack();
    }
}
