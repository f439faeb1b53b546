/*
 * Shows the subject-wise results of one class. onCreate restores the class id and name from the
 * arguments bundle. onCreateView then inflates the layout, writes the class name into its title
 * view, and hands the id to a new SubjectWiseResultAdapter that fills the list. The list view,
 * title view and activity sit in static fields, so after each onCreateView they point at the views
 * of the most recently created instance.
 */
package com.valralix.schoolgroupadmin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valralix.R;

public class SubjectWiseResultFragment extends Fragment {


    View rootView;
    static Activity activty;
    static Context context;
    TableLayout header;
    FrameLayout frame_container;

    String class_id, class_name;
    static ListView listView;
    static TextView classname;

    public SubjectWiseResultFragment() {
    }

    /**
     * Class id and name are also put in the arguments bundle, so the instance the system rebuilds
     * with the empty constructor (after a rotation) gets them back in onCreate.
     */
    public SubjectWiseResultFragment(String classid, String classname) {

        this.class_id = classid;
        this.class_name = classname;
        Bundle args = new Bundle();
        args.putStringArray("keys", new String[] { classid, classname });
        setArguments(args);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the values in both cases, including the instance the system builds with the
        // empty constructor, which has only the arguments. Index 0 is the id and index 1 the name,
        // matching the order in which the two-argument constructor stores them.
        if (getArguments() != null) {
            String[] keys = getArguments().getStringArray("keys");
            class_id = keys[0];
            class_name = keys[1];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_groupadminresultsummary, container, false);

        frame_container = (FrameLayout) rootView.findViewById(R.id.frame_container);

        listView = (ListView) rootView.findViewById(R.id.resultlistview);
        header = (TableLayout) rootView.findViewById(R.id.header);
        activty = getActivity();
        classname = (TextView)rootView.findViewById(R.id.groupname);
        classname.setText(class_name);

        // Built after onCreate has set class_id, so the adapter looks up the restored id.
        SubjectWiseResultAdapter subjectWiseResultAdapter = new SubjectWiseResultAdapter(activty, class_id, class_name);
        listView.setAdapter(subjectWiseResultAdapter);


        return rootView;
    }


}
