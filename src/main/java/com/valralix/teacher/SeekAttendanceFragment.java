/*
 * Shows a seek bar running from zero to the largest absence total among the given students, plus a
 * list of those students. As the bar moves, the list narrows to students with at least that many
 * absences. Student data arrives as parallel lists sharing one index, plus subject maps keyed by
 * that index. The data constructor stores these and also saves them as fragment arguments, which
 * onCreate reads back. onCreateView turns the lists into CustomAbsentStudents rows and hands them
 * to SeekAttendanceAdapter, then forwards each bar change to the adapter's filter while updating a
 * label.
 */
package com.valralix.teacher;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valralix.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class SeekAttendanceFragment extends Fragment {


    SeekBar seekbar;
    ListView listview;
    TextView seekbar_attendance, initial_value_seek, max_value_seek;
    /**
     * Last bar value. It lives on the instance, not the view, so a rebuilt view takes its label
     * wording from it.
     */
    int progress = 0;

    ArrayList<String> array_student_id = new ArrayList<String>();

    ArrayList<String> array_student_name = new ArrayList<String>();

    ArrayList<String> array_student_rollno = new ArrayList<String>();
    ArrayList<String> array_total_absent = new ArrayList<String>();
    ArrayList<String> array_total_days = new ArrayList<String>();

    ArrayList<Integer> array_absents = new ArrayList<Integer>();

    View rootView;

    HashMap<Integer, ArrayList<String>> hashmap_subjectId = new HashMap<Integer, ArrayList<String>>();
    HashMap<Integer, ArrayList<String>> hashmap_subjectName = new HashMap<Integer, ArrayList<String>>();
    HashMap<String, ArrayList<String>> hashmap_mark = new HashMap<String, ArrayList<String>>();

    /**
     * Rows handed to the adapter. The adapter filters this same list in place, so after a bar
     * change it holds only the rows currently shown.
     */
    ArrayList<CustomAbsentStudents> arraylist = new ArrayList<CustomAbsentStudents>();
    CustomAbsentStudents lastStudent;
    SeekAttendanceAdapter adapter1;

    /**
     * Empty constructor for when the system recreates the fragment. The data then comes only from
     * the arguments read in onCreate.
     */
    public SeekAttendanceFragment() {
    }

    /**
     * All lists must have the same length and share indices, because onCreateView reads every one
     * of them with a single loop index.
     */
    public SeekAttendanceFragment(ArrayList<String> array_student_id2,
                                  ArrayList<String> array_student_name2, ArrayList<String> array_student_rollno2,
                                  HashMap<Integer, ArrayList<String>> hashmap_subjectId2,
                                  HashMap<Integer, ArrayList<String>> hashmap_subjectName2,
                                  HashMap<String, ArrayList<String>> hashmap_mark2,
                                  ArrayList<String> array_total_absent2,
                                  ArrayList<String> array_total_days2) {

        this.array_student_id = array_student_id2;
        this.array_student_rollno = array_student_rollno2;
        this.array_student_name = array_student_name2;

        this.hashmap_mark = hashmap_mark2;
        this.hashmap_subjectId = hashmap_subjectId2;
        this.hashmap_subjectName = hashmap_subjectName2;

        this.array_total_absent = array_total_absent2;
        this.array_total_days = array_total_days2;
			System.out.println("hashmap_subjectId constructor "+hashmap_subjectId2);
        // Kept as arguments too, so the instance the system rebuilds with the empty constructor
        // (after a rotation) gets the same students back in onCreate.
        Bundle args = new Bundle();
        args.putStringArrayList("ids", array_student_id2);
        args.putStringArrayList("names", array_student_name2);
        args.putStringArrayList("rollnos", array_student_rollno2);
        args.putSerializable("subjectids", hashmap_subjectId2);
        args.putSerializable("subjectnames", hashmap_subjectName2);
        args.putSerializable("marks", hashmap_mark2);
        args.putStringArrayList("absents", array_total_absent2);
        args.putStringArrayList("days", array_total_days2);
        setArguments(args);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments overwrite whatever the constructor set, so both construction paths end with
        // the same data. Without arguments, the fields keep their empty initial lists and maps.
        if (getArguments() != null) {
            array_student_id = getArguments().getStringArrayList("ids");
            array_student_name = getArguments().getStringArrayList("names");
            array_student_rollno = getArguments().getStringArrayList("rollnos");
            // These casts are unchecked; the data constructor put the values in as HashMaps.
            hashmap_subjectId = (HashMap<Integer, ArrayList<String>>) getArguments().getSerializable("subjectids");
            hashmap_subjectName = (HashMap<Integer, ArrayList<String>>) getArguments().getSerializable("subjectnames");
            hashmap_mark = (HashMap<String, ArrayList<String>>) getArguments().getSerializable("marks");
            array_total_absent = getArguments().getStringArrayList("absents");
            array_total_days = getArguments().getStringArrayList("days");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.seek_attendance_fragment,
                container, false);
        getActivity().getActionBar().setTitle(
                getString(R.string.absentlist));
        setHasOptionsMenu(true);

        seekbar = (SeekBar) rootView.findViewById(R.id.seekbar_stuatt);

        listview = (ListView) rootView.findViewById(R.id.listview_seekbar);


        // This list is cleared first, as arraylist is below, because onCreateView runs again
        // whenever the view is rebuilt for the same instance and would otherwise append
        // duplicates.
        array_absents.clear();
        for (int i = 0; i < array_total_absent.size(); i++) {

            // Each absence total must parse as a decimal integer, or parseInt throws
            // NumberFormatException here.
            array_absents.add(Integer.parseInt(array_total_absent.get(i).toString()));
        }

        // Collections.max throws NoSuchElementException on an empty list, so at least one student
        // is required.
        int maximum = Collections.max(array_absents);
        // The bar spans 0 to the largest total. With totals 2, 7 and 4 it runs from 0 to 7, and 7
        // is also written to the max label.
        seekbar.setMax(maximum);

        seekbar_attendance = (TextView) rootView
                .findViewById(R.id.seek_Attendance_tv);

        initial_value_seek = (TextView) rootView
                .findViewById(R.id.initial_value_seek);

        max_value_seek = (TextView) rootView
                .findViewById(R.id.max_value_seek);

        max_value_seek.setText(String.valueOf(maximum));

        // initial label for the current progress

        if (progress == 0) {

            // A value of 0 lists every student. A value of 1 uses the singular suffix and any
            // larger value the plural, so 3 gives list_min + "3" + list_multiple.
            seekbar_attendance.setText(getResources().getString(R.string.list_stu) );
        } else if (progress == 1) {

            seekbar_attendance.setText(getResources().getString(R.string.list_min) + String.valueOf(progress) + getResources().getString(R.string.list_single));
        } else {

            seekbar_attendance.setText( getResources().getString(R.string.list_min) + String.valueOf(progress)+ getResources().getString(R.string.list_multiple));
        }


        arraylist.clear();
        // Each row reads index i from every parallel list, so none of them may be shorter than
        // array_student_id.
        for (int i = 0; i < array_student_id.size(); i++) {

            CustomAbsentStudents customAbsentStudents = lastStudent = new CustomAbsentStudents(
                    array_student_id.get(i).toString(),
                    array_student_name.get(i).toString(),
                    array_student_rollno.get(i).toString(),
                    array_total_absent.get(i).toString(),
                    array_total_days.get(i).toString());
            arraylist.add(customAbsentStudents);

        }

        // The adapter receives arraylist itself and copies it as its full set. The id list and
        // subject maps let its details dialog find each student's subject rows.
        adapter1 = new SeekAttendanceAdapter(getActivity(), arraylist, hashmap_mark,
                hashmap_subjectId, hashmap_subjectName, array_total_absent,
                array_student_id, array_student_name, array_student_rollno);

        listview.setAdapter(adapter1);

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {

                // The callback parameter shadows the field, so the field is written through the
                // outer reference to keep the value for later label building.
                SeekAttendanceFragment.this.progress = progress;

                if (SeekAttendanceFragment.this.progress == 0) {

                    seekbar_attendance
                            .setText( getResources().getString(R.string.list_stu) );
                } else if (SeekAttendanceFragment.this.progress == 1) {

                    seekbar_attendance.setText(getResources().getString(R.string.list_min)
                            + String.valueOf(SeekAttendanceFragment.this.progress) + getResources().getString(R.string.list_single) );
                } else {

                    seekbar_attendance.setText(getResources().getString(R.string.list_min)
                            + String.valueOf(SeekAttendanceFragment.this.progress)
                            + getResources().getString(R.string.list_multiple));
                }
                // Filtering runs on every change, including changes not made by the user, because
                // fromUser is not checked.
                adapter1.filter(SeekAttendanceFragment.this.progress);
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Replaces the absent-list title set in onCreateView with the markattendance title.
        getActivity().getActionBar().setTitle(
                getString(R.string.markattendance));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        // Clears the items already in the menu so that menu_all's items replace them while this
        // fragment adds to the menu.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.menu_all, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_home) {
            // The home action is handled by a static call on the activity class, and the item is
            // still passed on to super afterwards.
            TechersActivity.opendrawer();
        }
        return super.onOptionsItemSelected(item);
    }


}
