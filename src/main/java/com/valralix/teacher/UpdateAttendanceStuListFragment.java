/*
 * Shows the student list for editing an existing attendance record and sends the edits to the
 * server after a confirmation. The constructor takes the student lists and the class, section,
 * subject, school, user, type and date values, and also saves them as arguments; onCreate reads
 * them back, so both construction paths end with the same fields. onCreateView hands the lists to
 * UpdateAttendanceAdapter, whose taps fill SingleTon's update-attendance maps. The update button
 * joins those maps into comma-separated strings and, on Yes with a connection, starts
 * HitJsonWebService. getJsonResponse turns a reply string into a success or failure dialog.
 */
package com.valralix.teacher;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAttendanceStuListFragment extends Fragment {

    ListView listView;
    View rootView;
    ArrayList<String> array_rollnumber = new ArrayList<String>();
    ArrayList<String> array_classname = new ArrayList<String>();
    ArrayList<String> studentdid_array = new ArrayList<String>();
    ArrayList<String> studentdname_array = new ArrayList<String>();
    ArrayList<String> studentdrollno_array = new ArrayList<String>();
    ArrayList<String> update_attendance = new ArrayList<String>();
    ArrayList<String> update_attendance_id = new ArrayList<String>();
    String classid = null, sectionid = null, subjectid = null, schoolid = null,userid=null;
    String date = null;
    Button button_updateattendance;
    String type = null,sendEmailFlag;
    /**
     * Joined results of the last button press, kept in fields so the dialog's Yes handler can read
     * them.
     */
    String All_studentid,All_atdid;
    String All_St_attendance_flag;
    RelativeLayout relativelayout;
    LinearLayout linearlayout;
    CheckBox chkEmail;

    /**
     * Used when the system recreates the fragment; all values then come from the arguments read in
     * onCreate.
     */
    public UpdateAttendanceStuListFragment() {
    }

    public UpdateAttendanceStuListFragment(ArrayList<String> studentdid_array, ArrayList<String> studentdname_array, ArrayList<String> studentdrollno_array, ArrayList<String> update_attendance, ArrayList<String> update_attendance_id, String classid, String sectionid, String schoolid, String subjectid, String userid, String type, String date) {
        this.studentdid_array = studentdid_array;
        this.studentdname_array = studentdname_array;
        this.studentdrollno_array = studentdrollno_array;
        this.update_attendance = update_attendance;
        this.update_attendance_id = update_attendance_id;
        this.classid = classid;
        this.sectionid = sectionid;
        this.subjectid = subjectid;
        this.schoolid = schoolid;
        this.userid = userid;
        this.type = type;
        this.date = date;
        // Kept as arguments too, so the instance the system rebuilds with the empty constructor
        // (after a rotation) gets the same rows and ids back in onCreate.
        Bundle args = new Bundle();
        args.putStringArrayList("ids", studentdid_array);
        args.putStringArrayList("names", studentdname_array);
        args.putStringArrayList("rollnos", studentdrollno_array);
        // The order of this array is the contract with onCreate, which reads it back by index 0 to
        // 6.
        args.putStringArray("keys", new String[] { classid, sectionid, subjectid, schoolid, userid, type, date });
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When arguments exist they replace whatever the constructor set, so the arguments are
        // what the screen uses.
        if (getArguments() != null) {
            studentdid_array = getArguments().getStringArrayList("ids");
            studentdname_array = getArguments().getStringArrayList("names");
            studentdrollno_array = getArguments().getStringArrayList("rollnos");
            // Indexes follow the order written in the constructor: class, section, subject,
            // school, user, type, date.
            String[] keys = getArguments().getStringArray("keys");
            classid = keys[0];
            sectionid = keys[1];
            subjectid = keys[2];
            schoolid = keys[3];
            userid = keys[4];
            type = keys[5];
            date = keys[6];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_stulistmarkattendance, container, false);
        listView = (ListView) rootView.findViewById(R.id.listview_markattendance);
        chkEmail = (CheckBox)rootView.findViewById(R.id.chkEmail);
        // The email checkbox is hidden on this screen, and the post button's layout text is
        // replaced below.
        chkEmail.setVisibility(View.GONE);
        linearlayout = (LinearLayout)rootView.findViewById(R.id.below_linearlayout);
        button_updateattendance = (Button) rootView.findViewById(R.id.button_postattendance);
        button_updateattendance.setText("Update Attendance");
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true);

        // The adapter receives the same list objects, not copies.
        UpdateAttendanceAdapter updateAttendanceStuListAdapter = new UpdateAttendanceAdapter(getActivity(), this, studentdid_array, studentdname_array, studentdrollno_array, classid, sectionid, subjectid);
        listView.setAdapter(updateAttendanceStuListAdapter);
        listView.setVisibility(View.VISIBLE);

        button_updateattendance.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String stuId = "";
                String atDId = "";
                String stAttendanceFlag = "";

                // Walks keys 0 to size-1 of the flag map, so the three maps are expected to hold
                // contiguous position keys; a null value would be appended as the text null. For
                // flags P at 0 and A at 1, the flag string becomes P,A, before trimming.
                for (int i = 0; i < SingleTon.get_teacher_updateattendance_flag_hashmap().size(); i++) {
                    atDId += SingleTon.get_teacher_updateattendance_atdid_hashmap().get(i) + ",";
                    stuId += SingleTon.get_teacher_updateattendance_studentid_hashmap().get(i) + ",";
                    stAttendanceFlag += SingleTon.get_teacher_updateattendance_flag_hashmap().get(i) + ",";
                }

                // Drops the trailing comma, turning P,A, into P,A. With an empty flag map each
                // string is empty and substring(0, -1) throws.
                String mAllAtdidString = atDId.substring(0, atDId.length() - 1);
                String mAllSelectedStudent = stuId.substring(0, stuId.length() - 1);
                String mAll_st_attendance_flag = stAttendanceFlag.substring(0, stAttendanceFlag.length() - 1);
                All_studentid = mAllSelectedStudent;
                All_atdid = mAllAtdidString;
                All_St_attendance_flag = mAll_st_attendance_flag;

                // Not cancelable, so the teacher must answer Yes or No; only Yes sends anything.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getResources().getString(R.string.d_att))
                        .setMessage(getString(R.string.updateattendance))
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // Without a connection only a toast is shown, and the joined
                                // strings stay in the fields until the button is pressed again.
                                if (InternetConnection.checkinternetconnection(getActivity())) {
                                    // Sends the joined atdid, flag and student id strings together
                                    // with the stored ids. This fragment is passed first, and the
                                    // final argument is the literal update.
                                    new HitJsonWebService(UpdateAttendanceStuListFragment.this, getActivity().getString(R.string.tag_teacher_updateattendance), schoolid, classid, sectionid, All_atdid, All_St_attendance_flag, userid, type, date, subjectid, All_studentid, "update").execute();
                                } else {
                                    Toast.makeText(getActivity(), getString(R.string.nointernetconnection), Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears items added by the activity or other fragments, so only this screen's menu shows.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.menu_markattendance, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_filterclass:
                // Returns to the previous screen on the back stack.
                getFragmentManager().popBackStack();
                break;
            case R.id.action_home:
                // Static call on the activity to open its navigation drawer.
                TechersActivity.opendrawer();
                break;
            default:
                break;

        }

        // Super's result is returned even for the handled items, so those cases do not report true
        // themselves.
        return super.onOptionsItemSelected(item);
    }

    public void getJsonResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A type of 1 means success and any other value means failure. A missing type or a
            // non-JSON reply throws JSONException, which is only printed, so no dialog appears.
            String responseType = jsonObject.getString("type");
            if (responseType.equals("1")) {
                new AlertDialog.Builder(getActivity())
                        .setMessage(getResources().getString(R.string.att_updt))
                        .setTitle(getResources().getString(R.string.d_att))
                        .setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // The screen is left only after the teacher acknowledges the
                                // success dialog.
                                getActivity().getFragmentManager().popBackStack();
                            }
                        }).create().show();


            } else {
                new AlertDialog.Builder(getActivity())
                        .setMessage(getResources().getString(R.string.att_fail))
                        .setTitle(getResources().getString(R.string.d_att))
                        .setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            // On failure, OK just closes the dialog and the screen stays, so the
                            // update can be sent again.
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {

                            }
                        }).create().show();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
