/*
 * Shows one row per quarter entry for a single subject, reading the quarter, marks and grade lists
 * at the same index, so the marks and grade lists must be at least as long as the quarter list
 * that sets the row count.
 */
package com.valralix.parents;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valralix.R;

import java.util.ArrayList;

public class preResultSubAdapter extends BaseAdapter {


    Activity activity;
    ArrayList<String> array_QUARTER_NAME = new ArrayList<String>();
    ArrayList<String> array_OBTAINED_MARKS = new ArrayList<String>();
    ArrayList<String> array_OBTAINED_GRADE = new ArrayList<String>();



    public preResultSubAdapter(Activity activity, ArrayList<String> array_QUARTER_NAME, ArrayList<String> array_OBTAINED_MARKS, ArrayList<String> array_OBTAINED_GRADE) {

        this.activity = activity;
        this.array_QUARTER_NAME = array_QUARTER_NAME;
        this.array_OBTAINED_MARKS = array_OBTAINED_MARKS;
        this.array_OBTAINED_GRADE = array_OBTAINED_GRADE;

    }

    @Override
    public int getCount() {
        // The row count comes from the quarter names alone; a shorter marks or grade list makes
        // getView throw at the missing index.
        return array_QUARTER_NAME.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            // A recycled view is reused as is; all three texts are overwritten on each call, so no
            // earlier row's values remain visible.
            convertView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.preresult_sub_adapter, null);

        }


        final TextView quarterName = (TextView) convertView.findViewById(R.id.quarterName);
        final TextView quarterMarks = (TextView) convertView.findViewById(R.id.quarterMarks);
        final TextView quarterGrade = (TextView) convertView.findViewById(R.id.quarterGrade);


        quarterName.setText(array_QUARTER_NAME.get(position));
        quarterMarks.setText(array_OBTAINED_MARKS.get(position));
        quarterGrade.setText(array_OBTAINED_GRADE.get(position));
        System.out.println("ccccccccc<><>   222  "+  array_QUARTER_NAME);


        return convertView;
    }
}
