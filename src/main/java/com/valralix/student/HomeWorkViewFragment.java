/*
 * Shows one homework item, its description, sender and subject read from SingleTon after fixed
 * labels, and pops the back stack when its button is pressed.
 */
package com.valralix.student;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valralix.R;
import com.utility.SingleTon;

public class HomeWorkViewFragment extends Fragment {

	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_homwworkview, container, false);
		// Turns on the up affordance in the host activity's framework action bar.
		getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		getActivity().getActionBar().setHomeButtonEnabled(true);
		Button button =  (Button)rootView.findViewById(R.id.button_homeworeview_subjectlist);
		TextView textView_description = (TextView) rootView.findViewById(R.id.textView_homework_description);
		TextView textView_updatedby = (TextView) rootView.findViewById(R.id.textView_homeworkname_sendby);
		TextView textView_subject = (TextView) rootView.findViewById(R.id.textView_homeworkname_subjectname);

		// Values are read once, when the view is built, so SingleTon must hold the chosen homework
		// before this fragment is shown.
		textView_description.setText("Decription :-" +SingleTon.gethomework());
		textView_updatedby.setText("Updated by :-" +SingleTon.getsendbyhomework());
		textView_subject.setText("Subject :-" +SingleTon.getsubjectnamehomework());
		
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Pops the top entry of the fragment manager's back stack, which leaves this
				// screen when it was added to that stack.
				getFragmentManager().popBackStack();
			}
		});

		return rootView;
	}

}
