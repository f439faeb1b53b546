/*
 * Renders one row per bus student with a button that shows P in green, A in red or EL in yellow. A
 * row's status comes first from the mark list handed in and is then replaced by whatever the
 * SingleTon bus attendance list holds at that position. Clicks write to that same SingleTon list,
 * and the activity reads it back on submit, so the row index is the only link between what is
 * shown and what is sent.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valralix.R;
import com.utility.SingleTon;

import java.util.ArrayList;

public class ViewBusAttendanceStudentAdapter extends BaseAdapter
{
    /**
     * The constructor swaps these empty lists for the caller's own list objects, so later changes
     * the caller makes to them show up here; bus number and driver name are held but never
     * displayed.
     */
    ArrayList<String> array_student_id = new ArrayList<>();
    ArrayList<String> array_class = new ArrayList<>();
    ArrayList<String> array_section = new ArrayList<>();
    ArrayList<String> array_student_name = new ArrayList<>();
    ArrayList<String> array_busNo = new ArrayList<>();
    ArrayList<String> array_driver_name = new ArrayList<>();
    ArrayList<String> array_mark = new ArrayList<>();
    Activity activity;
    ViewBusAttendanceStudentListActivity viewBusAttendanceStudentListActivity;

    public  ViewBusAttendanceStudentAdapter(Activity activity,ViewBusAttendanceStudentListActivity viewBusAttendanceStudentListActivity ,ArrayList<String> array_student_id,ArrayList<String>array_class,ArrayList<String>array_section, ArrayList<String>array_student_name, ArrayList<String>array_busNo,ArrayList<String>array_driver_name,ArrayList<String> array_mark)
    {
        this.activity=activity;
        this.viewBusAttendanceStudentListActivity=viewBusAttendanceStudentListActivity;
        this.array_student_id=array_student_id;
        this.array_class=array_class;
        this.array_section=array_section;
        this.array_student_name=array_student_name;
        this.array_busNo=array_busNo;
        this.array_driver_name=array_driver_name;
        this.array_mark=array_mark;

    }

    @Override
    public int getCount() {
        // The row count comes from the id list alone, so every other list read in getView, the
        // SingleTon one included, needs at least this many entries or get(position) throws
        // IndexOutOfBoundsException.
        return array_student_id.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than any row data, so a caller must index the lists
        // with it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return  position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A view is inflated only when the ListView offers none to recycle, so every label, colour
        // and listener below has to be set again for the current position.
        if (convertView==null)
        {
            LayoutInflater layoutInflater=(LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView=layoutInflater.inflate(R.layout.adapter_busattendance_student_detail,null);

        }
        TextView studentname=(TextView)convertView.findViewById(R.id.list_studentname);
        TextView classsection=(TextView)convertView.findViewById(R.id.list_classsection);
        final Button ChangeBtnStatus=(Button)convertView.findViewById(R.id.btn_status);

        // Mark "A" gives a red A and "P" a green P, while any other value, such as an empty or
        // unknown mark, gives a yellow EL.
        if (array_mark.get(position).toString().equals("A"))
        {
            ChangeBtnStatus.setBackgroundColor(activity.getResources().getColor(R.color.AttenAbsentRed));
            ChangeBtnStatus.setText("A");
        }
        else if (array_mark.get(position).toString().equals("P"))
        {
            ChangeBtnStatus.setBackgroundColor(activity.getResources().getColor(R.color.m_green));
            ChangeBtnStatus.setText("P");
        }
        else
        {
            ChangeBtnStatus.setBackgroundColor(activity.getResources().getColor(R.color.m_yellow));
            ChangeBtnStatus.setText("EL");
        }

        if (ChangeBtnStatus.getText().toString().equals("P"))
        {
            ChangeBtnStatus.setBackgroundColor(activity.getResources().getColor(R.color.m_green));
            ChangeBtnStatus.setText("P");
        }
        else if (ChangeBtnStatus.getText().toString().equals("A"))
        {
            ChangeBtnStatus.setBackgroundColor(activity.getResources().getColor(R.color.AttenAbsentRed));
            ChangeBtnStatus.setText("A");
        }
        else
        {
            ChangeBtnStatus.setBackgroundColor(activity.getResources().getColor(R.color.m_yellow));
            ChangeBtnStatus.setText("EL");
        }

        // Cycles the status P -> A -> EL -> P and stores it in the shared attendance list
        ChangeBtnStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every getView call, so a recycled button writes to
                // the position it now shows. A label other than P, A or EL makes the click do
                // nothing.
                if (ChangeBtnStatus.getText().equals("P"))
                {
                    ChangeBtnStatus.setText("A");
                    ChangeBtnStatus.setBackgroundColor(activity.getResources().getColor(R.color.AttenAbsentRed));
                    SingleTon.setBusAttendanceArray(position,"A");
                }
                else if (ChangeBtnStatus.getText().equals("A"))
                {
                    ChangeBtnStatus.setText("EL");
                    ChangeBtnStatus.setBackgroundColor(activity.getResources().getColor(R.color.m_yellow));
                    SingleTon.setBusAttendanceArray(position,"EL");
                }
                else if (ChangeBtnStatus.getText().equals("EL"))
                {
                    ChangeBtnStatus.setText("P");
                    ChangeBtnStatus.setBackgroundColor(activity.getResources().getColor(R.color.m_green));
                    SingleTon.setBusAttendanceArray(position,"P");
                }
            }
        });

        studentname.setText(array_student_name.get(position).toString());
        classsection.setText(array_class.get(position).toString()+" / "+array_section.get(position).toString());

        // The SingleTon value takes precedence, so a status changed by a click survives scrolling
        // away and back. For example, mark "P" with SingleTon holding "A" after one click shows a
        // red A; a value outside P, A and EL keeps the status chosen from the mark list.
        if (SingleTon.getBusAttendanceArray().get(position).equals("P"))
        {
            ChangeBtnStatus.setText("P");
            ChangeBtnStatus.setBackgroundColor(activity.getResources().getColor(R.color.m_green));
        }
        else if (SingleTon.getBusAttendanceArray().get(position).equals("A"))
        {
            ChangeBtnStatus.setText("A");
            ChangeBtnStatus.setBackgroundColor(activity.getResources().getColor(R.color.AttenAbsentRed));
        }
        else if (SingleTon.getBusAttendanceArray().get(position).equals("EL"))
        {
            ChangeBtnStatus.setText("EL");
            ChangeBtnStatus.setBackgroundColor(activity.getResources().getColor(R.color.m_yellow));
        }
        return convertView;
    }
}
