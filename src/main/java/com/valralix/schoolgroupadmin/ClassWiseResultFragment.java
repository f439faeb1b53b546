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

/**
 * Shows per-class results for one school. The school id and name arrive through the constructor
 * and are also put in the arguments, so the instance the system rebuilds with the empty
 * constructor (after a rotation) gets them back in onCreate.
 */
public class ClassWiseResultFragment extends Fragment {
	static TextView SchoolName;
	View rootView;
	String schoolid,schoolname;
	FrameLayout frame_container;
	static Activity activty;
	static ListView listView;
	static Context context;
	TableLayout header;

	public ClassWiseResultFragment() {
	}

	public ClassWiseResultFragment(String schoolid, String schoolname) {
		this.schoolid = schoolid;
		this.schoolname = schoolname;
		Bundle args = new Bundle();
		args.putStringArray("keys", new String[] { schoolid, schoolname });
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			String[] keys = getArguments().getStringArray("keys");
			schoolid = keys[0];
			schoolname = keys[1];
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = inflater
				.inflate(R.layout.fragment_groupadminresultsummary, container, false);
		frame_container = rootView.findViewById(R.id.frame_container);
		listView = rootView.findViewById(R.id.resultlistview);
		header = rootView.findViewById(R.id.header);
		// Static, so it holds the activity of the most recently created view. The adapter uses it
		// to inflate rows and reach the fragment manager.
		activty = getActivity();

		SchoolName = (TextView) rootView.findViewById(R.id.groupname);
		SchoolName.setText(schoolname);
		// A new adapter on each view creation re-reads the singleton's data for this school.
		listView.setAdapter(new ClassWiseResultAdapter(activty, schoolid, schoolname));
		return rootView;
	}
}
