/*
 * Lets a teacher change attendance already taken for a virtual class and send the changes to a web
 * service. The student names, ids, marks and attendance ids arrive through the constructor, are
 * stored in the fragment's arguments and are read back in onCreate. onCreateView then shows one
 * row per name through VirtualClassStulistAdapter. Tapping a row's button cycles its mark from P
 * to A, S, ML and back to P, and writes the new mark into position-keyed maps that the fragment
 * and adapter share. The footer button joins those maps into comma-separated strings and starts
 * HitJsonWebService with them, and getEditAttendanceJsonResponse reads the reply.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VirtualClassEditAttendanceFragment extends Fragment {

    VirtualClassStulistAdapter adapter;
    /**
     * studentid, attendnce_status and attendance_id hold the comma-separated values for one post;
     * they are reset before each build and after each successful or failed reply.
     */
    String userId, usertype, schoolid, studentid = "", attendnce_status = "", attendance_id = "";
    ListView list_att;
    Button button_postattendance;
    View rootView;
    ArrayList<String> arrayStudentId = new ArrayList<>();
    ArrayList<String> arrayStudentName = new ArrayList<>();
    String class_id;
    /**
     * The three maps are keyed by list row position, from 0 up to the number of rows minus one, so
     * entry i of each map describes the same student.
     */
    HashMap<Integer, String> map_virtualStuId = new HashMap<>();
    HashMap<Integer, String> map_virtualMark = new HashMap<>();
    HashMap<Integer, String> map_virtualAttId = new HashMap<>();
    String type;

    public VirtualClassEditAttendanceFragment() {
    }

    /**
     * The lists and maps are kept as references, not copies, so edits made on this screen show up
     * in the caller's maps. The type is set only here; the empty constructor leaves it null (a
     * rebuilt instance reads it back from the arguments in onCreate).
     */
    public VirtualClassEditAttendanceFragment(ArrayList<String> arrayStudentId, ArrayList<String> arrayStudentName, String class_id, HashMap<Integer, String> map_virtualStuId, HashMap<Integer, String> map_virtualMark, HashMap<Integer, String> map_virtualAttId) {
        this.arrayStudentId = arrayStudentId;
        this.arrayStudentName = arrayStudentName;
        this.class_id = class_id;
        this.map_virtualStuId = map_virtualStuId;
        this.map_virtualMark = map_virtualMark;
        this.map_virtualAttId = map_virtualAttId;
        type = "UpdateVirtualAttendance";
        // Kept as arguments too, so the instance the system rebuilds with the empty constructor
        // (after a rotation) gets the same students, marks and attendance ids back in onCreate.
        Bundle args = new Bundle();
        args.putStringArrayList("ids", arrayStudentId);
        args.putStringArrayList("names", arrayStudentName);
        args.putSerializable("stuids", map_virtualStuId);
        args.putSerializable("marks", map_virtualMark);
        args.putSerializable("attids", map_virtualAttId);
        args.putStringArray("keys", new String[] { class_id, type });
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when no data constructor ran; the fields then keep their empty
        // starting lists and maps, so the list shows no rows.
        if (getArguments() != null) {
            arrayStudentId = getArguments().getStringArrayList("ids");
            arrayStudentName = getArguments().getStringArrayList("names");
            map_virtualStuId = (HashMap<Integer, String>) getArguments().getSerializable("stuids");
            map_virtualMark = (HashMap<Integer, String>) getArguments().getSerializable("marks");
            map_virtualAttId = (HashMap<Integer, String>) getArguments().getSerializable("attids");
            // The keys array holds class_id at index 0 and type at index 1, in the order the
            // constructor packed them.
            String[] keys = getArguments().getStringArray("keys");
            class_id = keys[0];
            type = keys[1];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_virtualattendance, container, false);
        // Needed so that the system calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
        userId = SingleTon.getloginid();
        // The user type sent with the update is always T on this teacher screen.
        usertype = "T";
        schoolid = SingleTon.getTeacherSchoolId();
        list_att = (ListView) rootView.findViewById(R.id.list_att);
        getActivity().getActionBar().setTitle(getString(R.string.update));

        // The adapter gets the fragment's own maps and name list, not copies, so marks changed in
        // a row are the ones the footer button posts.
        adapter = new VirtualClassStulistAdapter(getActivity(), map_virtualStuId, map_virtualMark, arrayStudentName);
        list_att.setAdapter(adapter);

        /** Footer Button **/
        View footerButton = getActivity().getLayoutInflater().inflate(R.layout.footer_button, null);
        button_postattendance = (Button) footerButton.findViewById(R.id.done);
        button_postattendance.setText(getActivity().getResources().getString(R.string.update));
        // The button sits in a list footer, so it scrolls into view below the last student row.
        list_att.addFooterView(footerButton);
        button_postattendance.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each post builds the comma-separated lists afresh
                studentid = "";
                attendnce_status = "";
                attendance_id = "";

                // Walks positions 0 to size-1 of the mark map and takes the entry at the same
                // position from each map. For example, ids {0:11, 1:12}, marks {0:P, 1:A} and
                // attendance ids {0:7, 1:8} give "11,12,", "P,A," and "7,8,", which become
                // "11,12", "P,A" and "7,8" after the trims.
                for (int i = 0; i < map_virtualMark.size(); i++) {
                    studentid = studentid + map_virtualStuId.get(i) + ",";
                    attendnce_status = attendnce_status + map_virtualMark.get(i) + ",";
                    attendance_id = attendance_id + map_virtualAttId.get(i) + ",";
                }

                // Each trim drops the trailing comma. With an empty mark map there is nothing to
                // post, so the tap does nothing.
                if (map_virtualMark.isEmpty()) {
                    return;
                }
                // This is reached only with at least one entry, so each string ends with a comma
                // and has at least one character, which keeps each substring within range.
                attendance_id = attendance_id.substring(0, attendance_id.length() - 1);
                studentid = studentid.substring(0, studentid.length() - 1);
                attendnce_status = attendnce_status.substring(0, attendnce_status.length() - 1);

                // Without a connection no request is built and only a message is shown; the next
                // tap resets the joined strings before building them again.
                if (InternetConnection.checkinternetconnection(getActivity())) {
                    // Passes this fragment along with the tag, the type, the three joined lists,
                    // the teacher id, the user type and the school id.
                    HitJsonWebService getEditAttendance = new HitJsonWebService(VirtualClassEditAttendanceFragment.this, getString(R.string.tag_virtualclass_updtattstulist), type, studentid, attendnce_status, userId, usertype, attendance_id, schoolid);
                    getEditAttendance.execute();
                } else {
                    Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                }

            }
        });

        return rootView;

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        MenuInflater menuInflater = getActivity().getMenuInflater();
        // Clearing first drops the items the activity already added, so only the items from
        // menu_all appear while this screen is shown.
        menu.clear();

        menuInflater.inflate(R.menu.menu_all, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item opens the teacher activity's drawer; the result still comes from the
        // superclass, so the item is not reported as handled here.
        if (item.getItemId() == R.id.action_home) {
            TechersActivity.opendrawer();

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Parses the service reply as JSON and treats a type field equal to "1" as success. On
     * success, an alert confirms the update. Any other type shows a generic error toast. A reply
     * that is not valid JSON or has no type field ends up in the catch block.
     */
    public void getEditAttendanceJsonResponse(String result) {
        try {

            JSONObject jsonOuter = new JSONObject(result);
            if (jsonOuter.getString("type").toString().equals("1")) {
                new AlertDialog.Builder(getActivity()).setMessage(getString(R.string.att_updt))
                        .setTitle(getString(R.string.Alert)).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Popping the back stack returns to the screen that opened this one; the
                        // strings are then cleared so the fields hold nothing from this post.
                        getActivity().getFragmentManager().popBackStack();
                        attendance_id = "";
                        studentid = "";
                        attendnce_status = "";
                    }
                }).create().show();
            } else {
                Toast.makeText(getActivity(), getString(R.string.something), Toast.LENGTH_LONG).show();
                attendance_id = "";
                studentid = "";
                attendnce_status = "";
            }
        } catch (JSONException e) {
            // The joined strings are not cleared on this path, but the next post resets them
            // before building.
            e.printStackTrace();
            Toast.makeText(getActivity(), getString(R.string.something), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows one row per student name, each with a button that displays that student's mark. A
     * row's position serves as both its list index and its key in every map.
     */
    class VirtualClassStulistAdapter extends BaseAdapter {
        Activity activity;
        ArrayList<String> arrayStudentName1 = new ArrayList<>();
        HashMap<Integer, String> map_virtualStuId1 = new HashMap<>();
        HashMap<Integer, String> map_virtualMark1 = new HashMap<>();

        public VirtualClassStulistAdapter(Activity activity, HashMap<Integer, String> map_virtualStuId, HashMap<Integer, String> map_virtualMark, ArrayList<String> arrayStudentName) {
            this.activity = activity;
            this.arrayStudentName1 = arrayStudentName;
            this.map_virtualMark1 = map_virtualMark;
            this.map_virtualStuId1 = map_virtualStuId;
        }

        @Override
        public int getCount() {
            // The row count follows the name list, so the mark map needs an entry for every name
            // position.
            return arrayStudentName1.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId both return the position itself; rows carry no separate item
            // object.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View rowView = convertView;
            // A recycled row is reused as it is, and its name and button are overwritten below for
            // the new position.
            if (rowView == null) {

                LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.item_hostelatt, null);
            }

            TextView tv_student = (TextView) rowView.findViewById(R.id.tv_hostel_student);
            final Button button_hostel_att = (Button) rowView.findViewById(R.id.button_hostel_att);
            tv_student.setText(arrayStudentName1.get(position).toString());
            // The mark stored for this position, one of P, A, S or ML, sets the button's text and
            // colour.
            String markValue = map_virtualMark1.get(position);

            if (markValue.equalsIgnoreCase("P")) {
                button_hostel_att.setBackgroundColor(activity.getResources().getColor(R.color.hostel_p));
                button_hostel_att.setText("P");
            } else if (markValue.equalsIgnoreCase("A")) {
                button_hostel_att.setBackgroundColor(activity.getResources().getColor(R.color.hostel_a));
                button_hostel_att.setText("A");
            } else if (markValue.equalsIgnoreCase("S")) {
                button_hostel_att.setBackgroundColor(activity.getResources().getColor(R.color.hostel_s));
                button_hostel_att.setText("S");
            } else if (markValue.equalsIgnoreCase("ML")) {
                button_hostel_att.setBackgroundColor(activity.getResources().getColor(R.color.hostel_ml));
                button_hostel_att.setText("ML");
            }
            // A new listener is set on every bind and replaces the one from the row's previous
            // position, so a recycled row updates the entry for its current position.
            button_hostel_att.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The next mark is chosen from the text shown on the button, not from the map:
                    // P goes to A, A to S, S to ML and ML back to P. For example, a tap on row 2
                    // showing S changes it to ML and puts ML at key 2.
                    String hButtonString = button_hostel_att.getText().toString();
                    // The student id for the row comes from the fragment's id list at the same
                    // position and is written back into the id map with each change.
                    String stuId = arrayStudentId.get(position).toString();
                    if (hButtonString.equalsIgnoreCase("P")) {
                        button_hostel_att.setBackgroundColor(activity.getResources().getColor(R.color.hostel_a));
                        button_hostel_att.setText("A");
                        // map_virtualMark and map_virtualMark1 are the same map object passed in
                        // at construction, as are the two id maps, so each pair of puts stores one
                        // value.
                        map_virtualMark.put(position, "A");
                        map_virtualMark1.put(position, "A");
                        map_virtualStuId.put(position, stuId);
                        map_virtualStuId1.put(position, stuId);
                    } else if (hButtonString.equalsIgnoreCase("A")) {
                        button_hostel_att.setBackgroundColor(activity.getResources().getColor(R.color.hostel_s));
                        button_hostel_att.setText("S");
                        map_virtualMark.put(position, "S");
                        map_virtualMark1.put(position, "S");
                        map_virtualStuId.put(position, stuId);
                        map_virtualStuId1.put(position, stuId);
                    } else if (hButtonString.equalsIgnoreCase("S")) {
                        button_hostel_att.setBackgroundColor(activity.getResources().getColor(R.color.hostel_ml));
                        button_hostel_att.setText("ML");
                        map_virtualMark.put(position, "ML");
                        map_virtualMark1.put(position, "ML");
                        map_virtualStuId.put(position, stuId);
                        map_virtualStuId1.put(position, stuId);
                    } else if (hButtonString.equalsIgnoreCase("ML")) {
                        button_hostel_att.setBackgroundColor(activity.getResources().getColor(R.color.hostel_p));
                        button_hostel_att.setText("P");
                        map_virtualMark.put(position, "P");
                        map_virtualMark1.put(position, "P");
                        map_virtualStuId.put(position, stuId);
                        map_virtualStuId1.put(position, stuId);
                    }
                }
            });

            return rowView;
        }

    }

}
