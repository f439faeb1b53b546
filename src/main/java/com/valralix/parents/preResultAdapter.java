/*
 * Lists one row per subject, each showing its skill name and a nested list of quarter entries with
 * marks and grades. The quarter, marks and grade lists are flat across all subjects.
 * array_QUARTER_END gives, per subject, the exclusive end index of that subject's entries, and
 * each row starts at the previous subject's end. getView copies that slice and hands it to
 * preResultSubAdapter.
 */
package com.valralix.parents;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valralix.R;

import java.util.ArrayList;

public class preResultAdapter extends BaseAdapter {


    Activity activity;
    ArrayList<String> array_SUBJECT_NAME = new ArrayList<String>();
    ArrayList<String> array_SKILL_NAME = new ArrayList<String>();
    ArrayList<String> array_QUARTER_NAME = new ArrayList<String>();
    ArrayList<String> array_OBTAINED_MARKS = new ArrayList<String>();
    ArrayList<String> array_OBTAINED_GRADE = new ArrayList<String>();
    /**
     * Needs one non-decreasing entry per subject, none beyond the size of the flat lists, or get
     * or subList throws in getView.
     */
    ArrayList<Integer> array_QUARTER_END = new ArrayList<Integer>();



    public preResultAdapter(Activity activity, ArrayList<String> array_SUBJECT_NAME, ArrayList<String> array_SKILL_NAME, ArrayList<String> array_QUARTER_NAME, ArrayList<String> array_OBTAINED_MARKS, ArrayList<String> array_OBTAINED_GRADE,
                            ArrayList<Integer> array_QUARTER_END) {

        this.activity = activity;
        this.array_SUBJECT_NAME = array_SUBJECT_NAME;
        this.array_SKILL_NAME = array_SKILL_NAME;
        this.array_QUARTER_NAME = array_QUARTER_NAME;
        this.array_OBTAINED_MARKS = array_OBTAINED_MARKS;
        this.array_OBTAINED_GRADE = array_OBTAINED_GRADE;
        this.array_QUARTER_END = array_QUARTER_END;

    }

    @Override
    public int getCount() {
        return array_SUBJECT_NAME.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the row's data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            // Inflated with no parent; a recycled row keeps its views and only their content and
            // nested adapter are replaced below.
            convertView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.preresult_adapter, null);

        }


        final TextView subjectName = (TextView) convertView.findViewById(R.id.subjectName);
        final TextView skillName = (TextView) convertView.findViewById(R.id.skillName);
        ListView listview_pre_detail = (ListView) convertView.findViewById(R.id.listview_pre_detail);

        System.out.println("ccccccccc<><>   111  "+  array_QUARTER_NAME);

        // Each row gets its own subject's part of the quarter, marks and grade lists. A new
        // sub-adapter is built on each getView, including for recycled views.
        int from = position == 0 ? 0 : array_QUARTER_END.get(position - 1);
        int to = array_QUARTER_END.get(position);
        preResultSubAdapter adapter = new preResultSubAdapter(activity, new ArrayList<String>(array_QUARTER_NAME.subList(from, to)),
                new ArrayList<String>(array_OBTAINED_MARKS.subList(from, to)), new ArrayList<String>(array_OBTAINED_GRADE.subList(from, to)));
        listview_pre_detail.setAdapter(adapter);

        subjectName.setText(array_SUBJECT_NAME.get(position));
        skillName.setText(array_SKILL_NAME.get(position));

        return convertView;
    }
}
