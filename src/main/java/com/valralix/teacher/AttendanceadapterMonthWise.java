/*
 * Binds one row per day from four parallel string lists, showing the day and, for each of the
 * present, leave and absent counts, either the value padded with a space on each side or a blank
 * slot. The row count follows array_Day, so the other three lists need at least as many entries.
 */
package com.valralix.teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valralix.R;

import java.util.ArrayList;

public class AttendanceadapterMonthWise extends BaseAdapter {

    Context context;
    ArrayList<String> array_Day = new ArrayList<>();
    ArrayList<String> array_Present = new ArrayList<>();
    ArrayList<String> array_Absent = new ArrayList<>();
    ArrayList<String> array_Leave = new ArrayList<>();

    /**
     * Keeps the caller's list references, so changes to those lists show on the next redraw.
     */
    public AttendanceadapterMonthWise(Context context, ArrayList<String> array_Day, ArrayList<String> array_Present, ArrayList<String> array_Absent, ArrayList<String> array_Leave) {
        this.context = context;
        this.array_Day = array_Day;
        this.array_Present = array_Present;
        this.array_Absent = array_Absent;
        this.array_Leave = array_Leave;
    }

    @Override
    public int getCount() {
        return array_Day.size();
    }

    @Override
    public Object getItem(int position) {
        // No item objects are exposed; every position reports null here and an id of 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is offered, which is why each count's visibility is set
        // on every bind rather than only when it is shown.
        if (convertView==null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_attendancemonthwise, null);
        }

        TextView date = (TextView)convertView.findViewById(R.id.textView_date);
        TextView present = (TextView)convertView.findViewById(R.id.textView_present);
        TextView leave = (TextView)convertView.findViewById(R.id.textView_leave);
        TextView absent = (TextView)convertView.findViewById(R.id.textView_absent);


        date.setText(array_Day.get(position).toString());

        // An exact "0" hides the count with INVISIBLE, which keeps its space so the columns stay
        // aligned. Any other string is shown, so "3" displays as " 3 " and "00" is displayed as
        // well.
        if(!array_Present.get(position).equals("0"))
        {
            present.setVisibility(View.VISIBLE);
            present.setText(" " +array_Present.get(position).toString() + " ");
        }
        else
        {
            present.setVisibility(View.INVISIBLE);
        }
        if(!array_Leave.get(position).equals("0"))
        {
            leave.setVisibility(View.VISIBLE);
            leave.setText(" " + array_Leave.get(position).toString() + " ");
        }
        else
        {
            leave.setVisibility(View.INVISIBLE);
        }
        if(!array_Absent.get(position).equals("0"))
        {
            absent.setVisibility(View.VISIBLE);
            absent.setText(" " +array_Absent.get(position).toString() + " ");
        }
        else
        {
            absent.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }
}
