/*
 * Shows a class timetable for one chosen weekday in a list, for a logged-in student or a parent.
 * On creation it works out the school, class and section ids (from the student's own session, from
 * a parent's only child, or from a child picked in a dialog) and then requests that school's
 * working days. getJsonresponseworkingdays fills the day spinner from a reply of that shape,
 * keeping day ids and names in two lists filled in the same order, and the spinner listener copies
 * the chosen id into day_id. The refresh image then requests the timetable for the stored ids and
 * day, and getJsonresponse turns such a reply into parallel lists handed to TimtableAdapter. The
 * ids and day_id are fields shared across these steps, so each timetable request uses whatever
 * they hold at the moment the image is tapped.
 */
package com.valralix.student;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.valralix.R;
import com.valralix.parents.ParentsActivity;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimetableFragment extends Fragment {

    View rootView;
    /**
     * Filled in onCreateView or in the child dialog and read by every later request; nothing
     * resets them between requests.
     */
    String School_id, class_id, section_id;
    Spinner spinner_day;
    ImageView getdata;
    /**
     * Weekday id sent with the timetable request; starts empty and is replaced by the spinner
     * listener once a day is selected.
     */
    String day_id = "";
    /**
     * Thirteen lists, one per timetable column, kept in step by index: entry i of each list
     * describes the same period. The same list objects are handed to the adapter, so they are
     * cleared and refilled in place on each reply.
     */
    ArrayList<String> array_PERIOD_ID = new ArrayList<>();
    ArrayList<String> array_PERIOD = new ArrayList<>();
    ArrayList<String> array_START_TIME = new ArrayList<>();
    ArrayList<String> array_END_TIME = new ArrayList<>();
    ArrayList<String> array_SUBJECT_NAME = new ArrayList<>();
    ArrayList<String> array_SUBJECT_ID = new ArrayList<>();
    ArrayList<String> array_TEACHER_ID = new ArrayList<>();
    ArrayList<String> array_TITLE = new ArrayList<>();
    ArrayList<String> array_FIRST_NAME = new ArrayList<>();
    ArrayList<String> array_LAST_NAME = new ArrayList<>();
    ArrayList<String> array_EMP_ID = new ArrayList<>();
    ArrayList<String> array_TYPE = new ArrayList<>();
    ArrayList<String> array_DESC = new ArrayList<>();
    /**
     * Weekday ids and names from the working-days reply; spinner position i shows array_WEEKDAY[i]
     * and maps back to array_WEEKDAY_ID[i].
     */
    ArrayList<String> array_WEEKDAY_ID = new ArrayList<>();
    ArrayList<String> array_WEEKDAY = new ArrayList<>();
    /**
     * Login type read from shared preferences: "STU" for a student, "P" for a parent; it decides
     * where the ids come from and which activity's drawer the home item opens.
     */
    String st_logintype;
    FrameLayout frame_container;
    static ListView listView;

    public TimetableFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_student_viewtimetable, container, false);
        getActivity().getActionBar().setTitle(getString(R.string.viewtimetable));
        // Needed so that onCreateOptionsMenu below is called for this fragment.
        setHasOptionsMenu(true);

        frame_container = (FrameLayout) rootView.findViewById(R.id.frame_container);
        listView = (ListView) rootView.findViewById(R.id.stundenttimetablelistview);
        spinner_day = (Spinner) rootView.findViewById(R.id.spinner_day);
        getdata = (ImageView)rootView.findViewById(R.id.getdata);


        st_logintype = SingleTon.getshareprefrence(getActivity(), "logintype");
        // Student login: the ids come from the student's own session values held by SingleTon.
        if (st_logintype.equals("STU")) {

            School_id = SingleTon.get_student_school_id();
            class_id = SingleTon.getStudentClassId();
            section_id = SingleTon.getStudentSectionId();


            if (InternetConnection.checkinternetconnection(getActivity())) {

                // First request of the flow: fetch this school's working days so the day spinner
                // can be filled; the timetable itself is only requested from the refresh image.
                new HitJsonWebService(this, getString(R.string.tag_student_workingdays), School_id).execute();

            } else {
                /**
                 * If there is no internet connection then toast message will be
                 * display
                 */
                Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
            }

        } else if (st_logintype.equals("P")) {
            // With exactly one child the parent is not asked to choose, and index 0 is used for
            // every id.
            if (SingleTon.getSize_parent_student_arraylist() == 1) {
                School_id = SingleTon.get_parent_student_school_id_arraylist(0);
                // Class and section are looked up by the child's index as a string, e.g. "0" for
                // the first child, while the school id is read by int index.
                class_id = SingleTon.get_parent_student_class_id_Hashmap("" + 0);
                section_id = SingleTon.get_parent_student_section_id_Hashmap("" + 0);


                if (InternetConnection.checkinternetconnection(getActivity())) {
                    new HitJsonWebService(this, getString(R.string.tag_student_workingdays), School_id).execute();
                } else {
                    /**
                     * If there is no internet connection then toast message will be
                     * display
                     */
                    Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                }


            } else {

                // Any child count other than one, including zero, lands here: the parent picks
                // from a single-choice list whose rows are added in index order, so row which maps
                // to child which.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.SelectOneStudent));
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_singlechoice);
                for (int i = 0; i < SingleTon.getSize_parent_student_arraylist(); i++) {
                    arrayAdapter.add(SingleTon.get_parent_student_arraylist(i));
                }
                // Cancel closes the dialog without setting any ids or requesting working days.
                builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {

                        /* Use the ids of the selected child */

                        School_id = SingleTon.get_parent_student_school_id_arraylist(which);
                        // which is the tapped row, e.g. the second row gives index 1 and key "1".
                        class_id = SingleTon.get_parent_student_class_id_Hashmap("" + which);
                        section_id = SingleTon.get_parent_student_section_id_Hashmap("" + which);


                        if (InternetConnection.checkinternetconnection(getActivity())) {

                            // TimetableFragment.this is needed because a bare this here would be
                            // the click listener.
                            new HitJsonWebService(TimetableFragment.this, getString(R.string.tag_student_workingdays), School_id).execute();

                        } else {
                            /**
                             * If there is no internet connection then toast message will be
                             * display
                             */
                            Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                        }
                    }
                });
                builder.show();
            }


        }


        // Runs on each day selection; only the id is stored, and nothing is requested until the
        // refresh image is tapped. The position indexes array_WEEKDAY_ID because the spinner's
        // adapter is built over array_WEEKDAY, which is filled in the same loop.
        spinner_day.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                day_id = array_WEEKDAY_ID.get(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        // Timetable request with the ids and day id currently stored; the argument order is class,
        // section, school, day.
        getdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (InternetConnection.checkinternetconnection(getActivity())) {
            /**
             * Call webservice if internet connection is there
             */
                    new HitJsonWebService(TimetableFragment.this, getString(R.string.tag_student_Viewtimetable), class_id, section_id, School_id, day_id).execute();
                } else {
            /**
             * If there is no internet connection then toast message will be
             * display
             */
                    Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                }
            }
        });

        return rootView;
    }

    /**
     * Get json response from web service
     *
     * @param response timetable json
     */
    public void getJsonresponse(String response) {
        Log.d("Time table ", response);

        // Clear first because the lists are reused and appended to below; without this a second
        // reply would be added after the first. The weekday lists are left alone so the spinner
        // keeps its days.
        array_PERIOD_ID.clear();
        array_PERIOD.clear();
        array_START_TIME.clear();
        array_END_TIME.clear();
        array_SUBJECT_NAME.clear();
        array_SUBJECT_ID.clear();
        array_TEACHER_ID.clear();
        array_TITLE.clear();
        array_FIRST_NAME.clear();
        array_LAST_NAME.clear();
        array_EMP_ID.clear();
        array_DESC.clear();
        array_TYPE.clear();

        try {
            // Expected shape: "type" equal to "1" with a "timetable" array of row objects on
            // success, or a "msg" string otherwise.
            JSONObject jobj = new JSONObject(response);
            String type = jobj.getString("type");
            if (type.equals("1")) {

                // Shown again because an earlier failed reply may have hidden it.
                listView.setVisibility(View.VISIBLE);

                JSONArray jarray = jobj.getJSONArray("timetable");
                for (int i = 0; i < jarray.length(); i++) {
                    // jobj is reused for each row object; the outer object is no longer needed
                    // once the array has been read.
                    jobj = new JSONObject(jarray.get(i).toString());
                    // Every key is read with getString, so a row lacking any of them throws
                    // JSONException; the catch below then only logs it, leaving the lists partly
                    // filled and the adapter unchanged.
                    array_PERIOD_ID.add(jobj.getString("PERIOD_ID"));
                    array_PERIOD.add(jobj.getString("PERIOD"));
                    array_START_TIME.add(jobj.getString("START_TIME"));
                    array_END_TIME.add(jobj.getString("END_TIME"));
                    array_SUBJECT_NAME.add(jobj.getString("SUBJECT_NAME"));
                    array_SUBJECT_ID.add(jobj.getString("SUBJECT_ID"));
                    array_TEACHER_ID.add(jobj.getString("TEACHER_ID"));
                    array_TITLE.add(jobj.getString("TITLE"));
                    array_FIRST_NAME.add(jobj.getString("FIRST_NAME"));
                    array_LAST_NAME.add(jobj.getString("LAST_NAME"));
                    array_EMP_ID.add(jobj.getString("EMP_ID"));
                    array_TYPE.add(jobj.getString("TYPE"));
                    array_DESC.add(jobj.getString("DESCRIPION"));

                }


                // The adapter keeps these same list objects, not copies, and builds the teacher
                // display names from TITLE, FIRST_NAME and LAST_NAME.
                TimtableAdapter adapter = new TimtableAdapter(getActivity().getApplicationContext(),

                        array_PERIOD_ID,
                        array_PERIOD,
                        array_START_TIME,
                        array_END_TIME,
                        array_SUBJECT_NAME,
                        array_SUBJECT_ID,
                        array_TEACHER_ID,
                        array_TITLE,
                        array_FIRST_NAME,
                        array_LAST_NAME,
                        array_EMP_ID,
                        array_TYPE,
                        array_DESC

                );
                listView.setAdapter(adapter);

            } else {
                /**
                 * If "type" value is not "1" then toast message will be show
                 */
                listView.setVisibility(View.GONE);
                // A reply without "msg" throws here and ends in the catch below.
                Toastmessage.toastMessage(getActivity(), jobj.getString("msg"));
            }

        } catch (JSONException e) {
            // Parse errors are only logged; the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * Overriding onCreateOptionsmenu for showing menu item
     *
     * @param menu
     * @param inflater
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing drops items already added by the activity or other fragments, so only
        // menu_all's items remain.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.menu_all, menu);

    }

    /**
     * Overriding OnOptionitemSelected method for showing selected menu item
     *
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item opens the navigation drawer of the activity that matches the login type,
        // through its static method; any other login type does nothing here.
        if (item.getItemId() == R.id.action_home) {
            if (st_logintype.equals("STU")) {

                StudentActivity.opendrawer();

            } else if (st_logintype.equals("P")) {
                ParentsActivity.opendrawer();
            }
        }
        // The result is super's, so the click is not marked as handled here.
        return super.onOptionsItemSelected(item);
    }

    /** Get Json response from server */


    public void getJsonresponseworkingdays(String result) {

        Log.d("Time t===> ", result);
        try {
            // Expected shape: "type" equal to "1" with a "weekdays" array of objects holding
            // WEEKDAY_ID and WEEKDAY, or a "msg" string otherwise.
            JSONObject jobj = new JSONObject(result);
            String type = jobj.getString("type");
            if (type.equals("1")) {
                JSONArray jarray = jobj.getJSONArray("weekdays");
                // Cleared only on success, so a failed reply leaves the days from an earlier one
                // in the spinner.
                array_WEEKDAY_ID.clear();
                array_WEEKDAY.clear();
                for (int i = 0; i < jarray.length(); i++) {
                    jobj = new JSONObject(jarray.get(i).toString());
                    array_WEEKDAY_ID.add(jobj.getString("WEEKDAY_ID"));
                    array_WEEKDAY.add(jobj.getString("WEEKDAY"));
                }


                // Built over array_WEEKDAY itself; setting it replaces any earlier adapter on the
                // spinner.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, array_WEEKDAY);

                adapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner_day.setAdapter(adapter);

            } else {
                /**
                 * If "type" value is not "1" then toast message will be show
                 */
                Toastmessage.toastMessage(getActivity(), jobj.getString("msg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
