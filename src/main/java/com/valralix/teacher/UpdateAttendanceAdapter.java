/*
 * Binds one list row per student, showing the roll number and name plus a button that records
 * attendance as P, A or L. The button's starting state comes from SingleTon's update-attendance
 * flag map, keyed by list position. Each tap cycles P to A to L to P and writes the new flag, plus
 * that row's student id, back under the same position. UpdateAttendanceStuListFragment later reads
 * these maps to build the update request, so the maps, not the buttons, hold what gets sent.
 */
package com.valralix.teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valralix.R;
import com.utility.SingleTon;

import java.util.ArrayList;

public class UpdateAttendanceAdapter extends BaseAdapter {
    Context context;
    /**
     * Parallel lists indexed by list position; getCount uses the roll numbers, so the name and id
     * lists must be at least as long.
     */
    ArrayList<String> array_rollnumber = new ArrayList<String>();
    ArrayList<String> array_studentname = new ArrayList<String>();
    ArrayList<String> array_studentdid = new ArrayList<String>();
    String st_classid, st_sectionid, st_subjectid;
    UpdateAttendanceStuListFragment updateAttendanceStuListFragment;



    /**
     * Keeps the caller's lists themselves rather than copies, so later changes to them show up
     * when rows are next bound.
     */
    public UpdateAttendanceAdapter(Context context, UpdateAttendanceStuListFragment updateAttendanceStuListFragment, ArrayList<String> studentdid_array, ArrayList<String> studentdname_array, ArrayList<String> studentdrollno_array, String classid, String sectionid, String subjectid) {
        this.context = context;
        this.array_studentdid = studentdid_array;
        this.array_studentname = studentdname_array;
        this.array_rollnumber = studentdrollno_array;
        this.st_classid = classid;
        this.st_sectionid = sectionid;
        this.st_subjectid = subjectid;
        this.updateAttendanceStuListFragment = updateAttendanceStuListFragment;

    }

    @Override
    public int getCount() {
        return array_rollnumber.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not a student; code needing row data must index the lists
        // with it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old text and colour until they are overwritten below.
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.adapter_markattendance, null);
        }
        final TextView rollnumber = (TextView) v.findViewById(R.id.textview_studentrollnumber);
        TextView studentname = (TextView) v.findViewById(R.id.textview_studentname);
        final Button button_present_markattendance = (Button) v.findViewById(R.id.button_present_markattendance);
        rollnumber.setText(array_rollnumber.get(position).toString());
        studentname.setText(array_studentname.get(position).toString());
        // Every position needs a non-null flag here, since the value is dereferenced directly. A
        // value other than P, A or L leaves the button as the recycled or freshly inflated row had
        // it.
        String hashvalue = SingleTon.get_teacher_updateattendance_flag_hashmap().get(position);
        if(hashvalue.equalsIgnoreCase("P")){
            button_present_markattendance.setBackgroundColor(context.getResources().getColor(R.color.AttendanceGreen));
            button_present_markattendance.setText("P");
        }else if(hashvalue.equalsIgnoreCase("A")){
            button_present_markattendance.setBackgroundColor(context.getResources().getColor(R.color.AttenAbsentRed));
            button_present_markattendance.setText("A");
        }else if(hashvalue.equalsIgnoreCase("L")){
            button_present_markattendance.setBackgroundColor(context.getResources().getColor(R.color.Attenleaveyellow));
            button_present_markattendance.setText("L");
        }
        // A new listener is set on every bind, so a recycled button acts on its current position
        // rather than the row it showed before.
        button_present_markattendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String studentid = array_studentdid.get(position).toString();
                // The next state is taken from the button's text. For example, text A becomes L
                // and the map gets L at this position; any other text makes the tap do nothing.
                if (button_present_markattendance.getText().equals("P")) {
                    button_present_markattendance.setText("A");
                    button_present_markattendance.setBackgroundColor(context.getResources().getColor(R.color.AttenAbsentRed));
                    // The id is stored under the same key as the flag, so the lists the fragment
                    // joins stay aligned by position.
                    SingleTon.set_teacher_updateattendance_studentid_hashmap(position, studentid);
                    SingleTon.set_teacher_updateattendance_flag_hashmap(position, "A");

                } else if (button_present_markattendance.getText().equals("A")) {
                    button_present_markattendance.setText("L");
                    button_present_markattendance.setBackgroundColor(context.getResources().getColor(R.color.Attenleaveyellow));
                    SingleTon.set_teacher_updateattendance_studentid_hashmap(position, studentid);
                    SingleTon.set_teacher_updateattendance_flag_hashmap(position, "L");

                } else if (button_present_markattendance.getText().equals("L")) {
                    button_present_markattendance.setText("P");
                    button_present_markattendance.setBackgroundColor(context.getResources().getColor(R.color.AttendanceGreen));
                    SingleTon.set_teacher_updateattendance_studentid_hashmap(position, array_studentdid.get(position).toString());
                    SingleTon.set_teacher_updateattendance_flag_hashmap(position, "P");
                }


            }
        });

        return v;
    }

}
