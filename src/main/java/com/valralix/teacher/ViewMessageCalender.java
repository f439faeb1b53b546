/*
 * Shows a calendar widget in a fragment and registers a date-change listener on it.
 */
package com.valralix.teacher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.fragment.app.Fragment;

import com.valralix.R;

public class ViewMessageCalender extends Fragment {
	View rootView;
	CalendarView cal;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_calender, container, false);
		
		cal=(CalendarView) rootView.findViewById(R.id.calendarView1);
		// The listener's body is empty, so picking a day only moves the widget's own selection and
		// triggers nothing else here.
		cal.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth)
            {
            }
        });
		return rootView;
	}
}
