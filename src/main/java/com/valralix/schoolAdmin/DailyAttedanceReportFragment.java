/*
 * Lets the user pick a class and one of its sections, then a date, and requests that day's
 * attendance report through HitJsonWebService, opening a DailyAttendanceRecord screen with the
 * parsed result. Class names and ids and the per-class section lists come from SingleTon; choosing
 * a class fills the section spinner, the OK button resolves ids and opens a date dialog, and the
 * dialog's OK formats the date and starts the request. getJsonResponse takes the reply text and
 * groups each student's subjects, subject names and marks by student id. The ids, school id and
 * date are fields shared across these steps, so the OK button must run before the dialog's OK.
 */
package com.valralix.schoolAdmin;

import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.valralix.R;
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

public class DailyAttedanceReportFragment extends Fragment {
    View rootView;
    Spinner spinner_class, spinner_section;
    Button button_Ok;
    TextView textview_section;
    String classid, sectionid, schoolid;
    /**
     * Parallel to classidarray: the class name at index i has its id at index i, and onClick
     * relies on that pairing through indexOf.
     */
    ArrayList<String> classarray = new ArrayList<>();
    ArrayList<String> classidarray = new ArrayList<>();
    /**
     * Section names and ids of the currently selected class, kept in the same order so a name's
     * index finds its id; replaced on every class selection.
     */
    ArrayList<String> array_section_name = new ArrayList<>();
    ArrayList<String> array_section_id = new ArrayList<>();
    /**
     * Keyed by class name; each key holds that class's section names (or ids), in the same order
     * in both maps.
     */
    MultiMap multiMap_section_name = new MultiValueMap();
    MultiMap multiMap_section_id = new MultiValueMap();
    /**
     * An empty section string means no section is chosen, and the OK button then refuses to open
     * the date dialog.
     */
    String selected_class_string = "";
    String selected_section_string = "";
    Set<String> keys_section_name;
    Set<String> keys_section_id;
    /**
     * daily_date holds the chosen day in yyyy-MM-dd form once the date dialog's OK has run.
     */
    String showClass, daily_date;

    /**
     * Fragment subclasses need a public no-argument constructor so the framework can recreate
     * them.
     */
    public DailyAttedanceReportFragment() {

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_attendancereport, container, false);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
        spinner_class = (Spinner) rootView.findViewById(R.id.spinner_class);
        spinner_section = (Spinner) rootView.findViewById(R.id.spinner_section);
        button_Ok = (Button) rootView.findViewById(R.id.button_Ok);
        textview_section = (TextView) rootView.findViewById(R.id.textview_section);

        // The empty lists and maps created with the fields are replaced here by the data held in
        // SingleTon.
        classarray = SingleTon.getTeacherArray();
        classidarray = SingleTon.getTeacherclassidArray();
        multiMap_section_name = SingleTon.getTeacherSectionNameMultiMap();
        multiMap_section_id = SingleTon.getTeacherSectionIdMultiMap();

        // These key sets let the class listener test whether a class has any sections before
        // reading the maps.
        keys_section_name = multiMap_section_name.keySet();
        keys_section_id = multiMap_section_id.keySet();

        ArrayAdapter<String> dataadapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, classarray);
        dataadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner_class.setAdapter(dataadapter);
        // A spinner reports its first item as selected once laid out, so the section spinner gets
        // filled for the first class without user action.
        spinner_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {

                selected_class_string = classarray.get(position).toString();
                if (keys_section_name.contains(selected_class_string)) {
                    spinner_section.setVisibility(View.VISIBLE);
                    textview_section.setVisibility(View.VISIBLE);
                    // Both lists come from the same class key; for a class with sections A and B
                    // stored with ids 11 and 12, index 1 pairs B with 12.
                    array_section_name = (ArrayList<String>) multiMap_section_name.get(selected_class_string);
                    array_section_id = (ArrayList<String>) multiMap_section_id.get(selected_class_string);

                    ArrayAdapter<String> dataadapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, array_section_name);
                    dataadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    spinner_section.setAdapter(dataadapter);
                } else {
                    // A class without sections gets an empty adapter and a cleared section string,
                    // so a later OK tap shows the select-section message.
                    ArrayList<String> nosectionarray = new ArrayList<>();
                    ArrayAdapter<String> dataadapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, nosectionarray);
                    dataadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    spinner_section.setAdapter(dataadapter);
                    selected_section_string = "";
                    spinner_section.setVisibility(View.GONE);
                    textview_section.setVisibility(View.GONE);
                    Toastmessage.toastMessage(getActivity(), getResources().getString(R.string.nosectionavailable));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        spinner_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // Only the name is stored here; the matching section id is looked up when OK is
                // pressed.
                selected_section_string = array_section_name.get(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        button_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // With classarray ["5","6"] and classidarray ["a5","a6"], selecting "6" gives i =
                // 1 and classid "a6"; an unknown name gives -1 and a null id, and indexOf returns
                // the first match for repeated names.
                int i = classarray.indexOf(selected_class_string);
                if (i != -1)
                    classid = classidarray.get(i);
                else
                    classid = null;

                // The section id is resolved the same way, against the lists loaded for the
                // selected class.
                i = array_section_name.indexOf(selected_section_string);
                if (i != -1)
                    sectionid = array_section_id.get(i);
                else
                    sectionid = null;


                // For class "6" and section "B" this yields "6 - B".
                showClass = selected_class_string + " - " + selected_section_string;


                // The school id is read right after the dialog is shown; show does not block, so
                // it is set before the user can tap the dialog's OK.
                if (!selected_section_string.equals("")) {
                    ShowDatePickerDialog();
                    schoolid = SchoolAdminSingleTon.getSchoolid_Sadmin();

                } else {
                    Toast.makeText(getActivity(), getString(R.string.pleaseselectsection), Toast.LENGTH_SHORT).show();
                }

            }
        });
        return rootView;
    }

    /**
     * Builds a plain Dialog around a DatePicker; its OK handler formats the date and sends the
     * request using the ids already stored in fields.
     */
    private void ShowDatePickerDialog() {
        final Dialog dialog = new Dialog(getActivity());
        // The no-title feature has to be requested before setContentView, or the window throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_teacher);
        Button button_Ok = (Button) dialog.findViewById(R.id.button_Ok1);
        Button button_cancel = (Button) dialog.findViewById(R.id.button_cancel1);
        final DatePicker selectdate = (DatePicker) dialog.findViewById(R.id.datepicker_dialog_homework);
        // Setting the maximum to now keeps future days from being picked.
        selectdate.setMaxDate(new Date().getTime());
        selectdate.setCalendarViewShown(false);
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        button_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DatePicker months are zero-based, so month index 2 with day 5 becomes the string
                // 5-3-y for year y.
                int month = (selectdate.getMonth()) + 1;
                String date = selectdate.getDayOfMonth() + "-" + month + "-" + selectdate.getYear();

                dialog.dismiss();
                try {
                    // The dd-MM-yyyy parser accepts single-digit day and month, and the output
                    // pattern pads them, so 5-3-y becomes y-03-05; on a ParseException the
                    // unpadded string is kept.
                    Date convertedDate1 = new SimpleDateFormat("dd-MM-yyyy").parse(date);
                    date = new SimpleDateFormat("yyyy-MM-dd").format(convertedDate1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                daily_date = date;


                // The request starts only when a connection is reported; it passes this fragment,
                // the report tag, the class, section and school ids and the date.
                if (InternetConnection.checkinternetconnection(getActivity())) {
                    new HitJsonWebService(DailyAttedanceReportFragment.this, getString(R.string.tag_school_dailyreport_tag), classid, sectionid, schoolid, daily_date).execute();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.nointernetconnection), Toast.LENGTH_SHORT).show();
                }


            }
        });
        dialog.show();
    }

    /**
     * Clearing first drops items that other fragments or the activity added, so only menu_all's
     * items show.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.menu_all, menu);
    }

    /**
     * The home item opens the drawer, but every item, home included, still falls through to the
     * superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_home) {
            SchoolAdminActivity.opendrawer();

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The same date dialog wrapped in an androidx DialogFragment; as a non-static inner class it
     * writes daily_date and reads classid, sectionid and schoolid of the enclosing fragment.
     */
    public class DatePickerDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Dialog dialog = new Dialog(getActivity());
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_date_teacher);
            Button button_Ok = (Button) dialog.findViewById(R.id.button_Ok1);
            Button button_cancel = (Button) dialog.findViewById(R.id.button_cancel1);
            final DatePicker selectdate = (DatePicker) dialog.findViewById(R.id.datepicker_dialog_homework);
            selectdate.setMaxDate(new Date().getTime());
            selectdate.setCalendarViewShown(false);
            button_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            button_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same zero-based month adjustment and reformatting as in
                    // ShowDatePickerDialog.
                    int month = (selectdate.getMonth()) + 1;
                    String date = selectdate.getDayOfMonth() + "-" + month + "-" + selectdate.getYear();

                    dialog.dismiss();
                    try {
                        Date convertedDate1 = new SimpleDateFormat("dd-MM-yyyy").parse(date);
                        date = new SimpleDateFormat("yyyy-MM-dd").format(convertedDate1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    daily_date = date;


                    if (InternetConnection.checkinternetconnection(getActivity())) {
                        new HitJsonWebService(DailyAttedanceReportFragment.this, getString(R.string.tag_school_dailyreport_tag), classid, sectionid, schoolid, daily_date).execute();
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.nointernetconnection), Toast.LENGTH_SHORT).show();
                    }


                }
            });
            dialog.show();
            return dialog;
        }
    }


    /**
     * Expects an object whose "type" is "1" and whose "student_attendance" array holds students
     * with "student_id", "name ", "roll_no" and an "attendance" array of "subject_id",
     * "subject_name" and "mark"; other types show the no-record message.
     */
    public void getJsonResponse(String response) {
        System.out.println("res" + response);
        String attstatus = "";
        JSONObject jsonObject = null;
        try {
            // A reply that is not a JSON object leaves jsonObject null, and the method returns
            // without showing anything.
            jsonObject = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            return;
        }
        try {
            // getString throws JSONException for a missing key; the catch at the end then prints
            // it and no screen or message follows.
            attstatus = jsonObject.getString("type").toString();
            if (attstatus.equals("1")) {
                ArrayList<String> student_id_array = new ArrayList<>();
                ArrayList<String> student_Name_array = new ArrayList<>();
                ArrayList<String> roll_no_array = new ArrayList<>();

                HashMap<String, ArrayList<String>> subject_hashmap = new HashMap<>();
                HashMap<String, ArrayList<String>> subjectname_hashmap = new HashMap<>();
                HashMap<String, ArrayList<String>> marks_hashmap = new HashMap<>();

                MultiMap subjectNameMulti = new MultiValueMap();
                MultiMap subjectIdMulti = new MultiValueMap();
                MultiMap marksIdMulti = new MultiValueMap();

                JSONArray attendance = jsonObject.getJSONArray("student_attendance");


                // An empty student array counts as no record rather than opening an empty screen.
                if (attendance.length() > 0) {
                    for (int i = 0; i < attendance.length(); i++) {

                        // Each element is re-parsed from its text form, so every element must
                        // itself be a JSON object.
                        JSONObject attendance_Object = new JSONObject(attendance.get(i).toString());

                        String student_id = attendance_Object.getString("student_id").toString();
                        String student_name = attendance_Object.getString("name ").toString();
                        String student_roll_no = attendance_Object.getString("roll_no").toString();

                        // These three lists stay index-aligned: the student at position i has id,
                        // name and roll number at i in each.
                        student_id_array.add(student_id);
                        student_Name_array.add(student_name);
                        roll_no_array.add(student_roll_no);

                        JSONArray subjectarray = attendance_Object.getJSONArray("attendance");

                        for (int j = 0; j < subjectarray.length(); j++) {

                            // For a student with id s1 and two subject entries, each multimap ends
                            // up with key s1 mapped to two values in reply order.
                            JSONObject subjectobject = new JSONObject(subjectarray.get(j).toString());

                            String subject_id = subjectobject.getString("subject_id").toString();
                            String subject_name = subjectobject.getString("subject_name").toString();
                            String subject_marks = subjectobject.getString("mark").toString();

                            // Subjects, names and marks are grouped by student id, so two students
                            // with the same name keep their own lists.
                            subjectIdMulti.put(student_id + "", subject_id);
                            subjectNameMulti.put(student_id + "", subject_name);
                            marksIdMulti.put(student_id + "", subject_marks);
                        }
                    }

                    for (int i = 0; i < student_id_array.size(); i++) {
                        // Each map holds the list gathered for that id, keeping the three lists
                        // index-aligned per student; a student whose "attendance" array is empty
                        // has no entry in the multimaps and gets null here.
                        subject_hashmap.put(student_id_array.get(i).toString(), (ArrayList<String>) subjectIdMulti.get(student_id_array.get(i).toString()));
                        subjectname_hashmap.put(student_id_array.get(i).toString(), (ArrayList<String>) subjectNameMulti.get(student_id_array.get(i).toString()));
                        marks_hashmap.put(student_id_array.get(i).toString(), (ArrayList<String>) marksIdMulti.get(student_id_array.get(i).toString()));

                    }
                    // Looking up the tag first keeps a repeated reply from adding a second record
                    // screen; hide(this) with addToBackStack lets Back bring this fragment back.
                    if (getActivity().getFragmentManager().findFragmentByTag(DailyAttendanceRecord.class.getName()) == null) {
                        getActivity().getFragmentManager().beginTransaction().add(R.id.frame_container, new DailyAttendanceRecord(student_id_array, student_Name_array, roll_no_array, subject_hashmap, subjectname_hashmap, marks_hashmap), DailyAttendanceRecord.class.getName()).hide(this).addToBackStack(null).commit();
                    }
                } else {
                    // Reached when the type is "1" but the student array is empty.
                    Toastmessage.toastMessage(getActivity(), getResources().getString(R.string.norecord));

                }
            } else {
                Toastmessage.toastMessage(getActivity(), getResources().getString(R.string.norecord));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


}
