/*
 * Shows one attendance record per row: a subject name, a present, absent or leave label with
 * matching text and background colours, and a date that a flag map can hide. The three lists are
 * read in parallel by position, and the map is keyed by the position written as a string. The row
 * count comes from the subject list, so the other lists and the map must cover every index below
 * its size.
 */
package com.valralix.student;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.valralix.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Attendanceadapter extends BaseAdapter {
    ArrayList<String> subjactarray = new ArrayList<>();
    ArrayList<String> datearray = new ArrayList<>();
    ArrayList<String> markarray = new ArrayList<>();
    HashMap<String, String> date_hashMap = new HashMap<>();
    Context context;
    TableRow attandancebackgraound;

    public Attendanceadapter(Context context, ArrayList<String> subjectnamearray, ArrayList<String> datearray, ArrayList<String> attandancearray, HashMap<String, String> date_hashmap) {
        this.context = context;
        this.subjactarray = subjectnamearray;
        this.datearray = datearray;
        this.markarray = attandancearray;
        this.date_hashMap = date_hashmap;

    }

    @Override
    public int getCount() {
        return subjactarray.size();
    }

    /**
     * Rows are not exposed as items: getItem gives null and every id is 0, so a click handler can
     * rely only on the position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        // A recycled row is reused. The subject text, mark text and colour, background and date
        // visibility are all set below on every call, so no state carries over from the row's
        // earlier position.
        if (rowView == null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.adapter_attendance, null);
        }

        TextView textView_attendance_subjectnameflag = (TextView)rowView.findViewById(R.id.textView_attendanceadapter_subjectnameflag);
        TextView textView_attendance_date = (TextView)rowView.findViewById(R.id.textView_attendanceadapter_date);
        TextView textview_attendance_mark = (TextView)rowView.findViewById(R.id.textView_attendanceadapter_markflag);
        attandancebackgraound = (TableRow)rowView.findViewById(R.id.attandancebackgraound);

        String subjectnamestr = subjactarray.get(position).toString();
        // A subject equal to the four-letter text null is shown as blank rather than as that word.
        if(subjectnamestr.equals("null")) {
            textView_attendance_subjectnameflag.setText("");
        } else {
            textView_attendance_subjectnameflag.setText(subjectnamestr);
        }

        String attandence_mark = markarray.get(position).toString();
        // Only P and A are matched exactly. Every other mark, including an empty one or a
        // lowercase p, is shown as leave with the leave colours.
        if (attandence_mark.equals("P")){
        textview_attendance_mark.setText(" "+context.getResources().getString(R.string.present)+" ");
        textview_attendance_mark.setTextColor(context.getResources().getColor(R.color.Presentgreen));
            attandancebackgraound.setBackgroundColor(context.getResources().getColor(R.color.Attandancepresent));
        } else if(attandence_mark.equals("A")) {
            textview_attendance_mark.setText(" "+context.getResources().getString(R.string.Absent)+" ");
            textview_attendance_mark.setTextColor(Color.RED);
            attandancebackgraound.setBackgroundColor(context.getResources().getColor(R.color.AttandanceAbsent));
        } else {
            textview_attendance_mark.setText(" "+context.getResources().getString(R.string.Leave)+" ");
            attandancebackgraound.setBackgroundColor(context.getResources().getColor(R.color.AttandanceLeave));
            textview_attendance_mark.setTextColor(context.getResources().getColor(R.color.leaveyellow));
        }

        // The date is shown only on the first row of each date group
        if(date_hashMap.get(position+"").equals("false")) {
            // Only the exact string false hides the date. Any other value, not just true, makes
            // the date visible and shows that row's entry from the date list.
            textView_attendance_date.setVisibility(View.GONE);
        } else {
            textView_attendance_date.setVisibility(View.VISIBLE);
            textView_attendance_date.setText(datearray.get(position).toString());
        }
        return rowView;
    }
}
