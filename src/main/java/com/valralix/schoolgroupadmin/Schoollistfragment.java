/*
 * Shows the school group's name and its schools as a list, filled straight from lists held by
 * SingleTon when the view is built. No request is made here, so the list shows whatever SingleTon
 * holds at that moment and does not refresh by itself.
 */
package com.valralix.schoolgroupadmin;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valralix.R;
import com.utility.SingleTon;

import java.util.ArrayList;

public class Schoollistfragment extends Fragment {
    View rootView;
    FrameLayout frame_container;
    ListView listView;
    ArrayList<String> schoolid_arraylist = new ArrayList<String>();
    ArrayList<String> schoolname_arraylist = new ArrayList<String>();
    ArrayList<String> school_logo_arraylist = new ArrayList<String>();
    ArrayList<String> school_email_arraylist = new ArrayList<String>();
    ArrayList<String> school_contact_arraylist = new ArrayList<String>();
    ArrayList<String> school_principal_arraylist = new ArrayList<String>();
    TextView groupname;

    public Schoollistfragment() {
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_groupadminschoollist, container, false);
        frame_container = (FrameLayout) rootView.findViewById(R.id.frame_container);
        listView = (ListView) rootView.findViewById(R.id.schoollistview);

        // These values replace the empty lists made at construction, so what the list shows
        // depends entirely on SingleTon's contents.
        schoolid_arraylist = SingleTon.getSchoolid_arraylist();
        schoolname_arraylist = SingleTon.getSchoolname_arraylist();
        school_logo_arraylist = SingleTon.getSchool_logo_arraylist();
        school_email_arraylist = SingleTon.getSchool_email_arraylist();
        school_contact_arraylist = SingleTon.getSchool_contact_arraylist();
        school_principal_arraylist = SingleTon.getSchool_principal_arraylist();
        groupname = (TextView) rootView.findViewById(R.id.groupname);
        groupname.setText(SingleTon.getGroup_name());
        // A new adapter is built each time the view is created, for example when another drawer
        // row has replaced this screen and the school list row is picked again.
        SchoolListAdapter adapter = new SchoolListAdapter(getActivity(), Schoollistfragment.this, schoolid_arraylist, schoolname_arraylist,
                school_logo_arraylist, school_email_arraylist, school_contact_arraylist, school_principal_arraylist);
        listView.setAdapter(adapter);
        return rootView;
    }
}
