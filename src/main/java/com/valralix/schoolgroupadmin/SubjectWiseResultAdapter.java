/*
 * Feeds a ListView with one row per subject result of a single class. The constructor reads five
 * parallel lists for that class id from the shared multimaps held by GroupAdminSingleTon, and it
 * does this only once. getCount takes the row count from the subject id list, and getView reads
 * the subject name, teacher name and performance at the same index. So the lists fetched for one
 * class must line up and be no shorter than the id list. A class id absent from the maps leaves
 * every list empty, and the list shows no rows.
 */
package com.valralix.schoolgroupadmin;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valralix.R;

import java.util.ArrayList;
import java.util.Set;

public class SubjectWiseResultAdapter extends BaseAdapter {

    Activity activty;
    ArrayList<String> array_result_subjectid = new ArrayList<>();
    ArrayList<String> array_result_subjectname = new ArrayList<>();
    ArrayList<String> array_result_subjectperformance = new ArrayList<>();
    ArrayList<String> array_result_subjectTeacherID = new ArrayList<>();
    ArrayList<String> array_result_subjectTeacherName = new ArrayList<>();
    String classname, classid;
    RelativeLayout classwiselayout;
    /**
     * Static, so each new adapter overwrites it with the current key set of the subject id map;
     * only the constructor reads it.
     */
    static Set<String> keys_classid = null;

    public SubjectWiseResultAdapter(Activity activty, String classid, String classname) {
        this.activty = activty;
        this.classid = classid;
        this.classname = classname;

        keys_classid = GroupAdminSingleTon.getMultiMap_result_subjectId().keySet();
        // The check keeps the empty default lists when the class has no results; otherwise the
        // casts require each map to hold an ArrayList under that key.
        if(keys_classid.contains(classid)) {
            array_result_subjectid = (ArrayList<String>) GroupAdminSingleTon.getMultiMap_result_subjectId().get(classid);
            array_result_subjectname = (ArrayList<String>) GroupAdminSingleTon.getMultiMap_result_subjectname().get(classid);
            array_result_subjectperformance = (ArrayList<String>) GroupAdminSingleTon.getMultiMap_result_subjectperfromance().get(classid);
            array_result_subjectTeacherID  = (ArrayList<String>) GroupAdminSingleTon.getMultiMap_result_TeacherId().get(classid);
            array_result_subjectTeacherName  = (ArrayList<String>) GroupAdminSingleTon.getMultiMap_result_TeacherName().get(classid);

        }
        // Logs each subject's id, name and performance, indexing the name and performance lists by
        // the id list's positions.
        for (int j = 0; j < array_result_subjectid.size(); j++) {

            System.out.println("array_result_classId" + array_result_subjectid.get(j).toString());
            System.out.println("array_result_" + array_result_subjectname.get(j).toString());
            System.out.println("array_result_classId" + array_result_subjectperformance.get(j).toString());

        }
    }

    @Override
    public int getCount() {
        return array_result_subjectid.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row from the ListView is reused as is; only a missing row is inflated, and
        // the three text views below are rewritten for the current position either way.
        if (view == null) {
            LayoutInflater inflater1 = (LayoutInflater) activty.getSystemService(activty.LAYOUT_INFLATER_SERVICE);
            view = inflater1.inflate(R.layout.adapter_subjectwiseresult, null);
        }

        TextView subjectname = (TextView)view.findViewById(R.id.SubjectName);
        TextView teachername = (TextView)view.findViewById(R.id.teachername);
        TextView subjectperfomance = (TextView)view.findViewById(R.id.subjectperformance);


        // position runs from 0 to getCount() - 1, the subject id list's size, so the name, teacher
        // name and performance lists need at least that many entries.
        subjectname.setText(array_result_subjectname.get(position).toString());
        teachername.setText(array_result_subjectTeacherName.get(position).toString());
        subjectperfomance.setText(array_result_subjectperformance.get(position).toString());

        return view;
    }
}
