/*
 * Shows one day's attendance for one class section as an expandable list, with a group per student
 * and a child per subject. The class, section, school, day and label arrive through the
 * constructor and are also stored as arguments, which onCreate reads back. onCreateView formats
 * the day for the title and sends the request with those values. getJsonResponse turns the reply
 * into three student lists and three maps, each keyed by student id, holding parallel subject id,
 * subject name and mark lists, and passes them to ExpandableAttendanceAdapter.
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
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.Toastmessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewDailyReportFragment extends Fragment {

	ExpandableAttendanceAdapter adapter;
	ExpandableListView dailylist;
	View rootView; TextView setClass;
	String classid,sectionid,schoolid,daily_date;
	String showDate,showClass;
	TextView titlereport;
	ArrayList<String> array_Student_Id=new ArrayList<>();
	ArrayList<String> array_Student_Name=new ArrayList<>();
	ArrayList<String> array_RollNo=new ArrayList<>();
	HashMap<String,ArrayList<String>> hashmap_subjectName,hashmap_subjectId,hashmap_mark;


	public  ViewDailyReportFragment()
	{
	}

	public  ViewDailyReportFragment(String classid,String sectionid,String schoolid,String daily_date,String showClass)
	{
		this.classid=classid;
		this.sectionid=sectionid;
		this.schoolid=schoolid;
		this.daily_date=daily_date;
		this.showClass=showClass;
		// Kept as arguments too, so the instance the system rebuilds with the empty constructor
		// (after a rotation) gets the same class and day back in onCreate.
		Bundle args=new Bundle();
		args.putStringArray("keys",new String[]{classid,sectionid,schoolid,daily_date,showClass});
		setArguments(args);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments()!=null)
		{
			// The array is read by position, in the order the constructor wrote it: class,
			// section, school, day, label.
			String[] keys=getArguments().getStringArray("keys");
			classid=keys[0];
			sectionid=keys[1];
			schoolid=keys[2];
			daily_date=keys[3];
			showClass=keys[4];
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_dailyreport, container,false);

		setClass=(TextView)rootView.findViewById(R.id.setClass);
		dailylist=(ExpandableListView)rootView.findViewById(R.id.dailylist);
		titlereport=(TextView)rootView.findViewById(R.id.titlereport);
		setHasOptionsMenu(true);

		// The day must arrive as "yyyy-MM-dd" and is shown as "dd MMM,yyyy", with the month as a
		// short name in the device's default locale. If parsing fails, the stack trace is printed
		// and showDate keeps its earlier value, which is null on the first view.
		SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd MMM,yyyy");
		SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
		Date dt1;
		try
		{
			dt1=dateFormat2.parse(daily_date);
			showDate=dateFormat1.format(dt1);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}

		setClass.setText(showClass);
		titlereport.setText(showDate+"   "+ getResources().getString(R.string.att_report));

		if (InternetConnection.checkinternetconnection(getActivity()))
		{
			// The request is sent only when a connection is found; otherwise a toast appears and
			// the list stays empty.
			new HitJsonWebService(ViewDailyReportFragment.this,getString(R.string.tag_teacher_daily_attendance),classid,sectionid,schoolid,daily_date).execute();
		}
		else
		{
			Toast.makeText(getActivity(),getString(R.string.nointernetconnection),Toast.LENGTH_SHORT).show();
		}

		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		super.onCreateOptionsMenu(menu, inflater);
		// Clears the items that are already in the menu, so only the items of menu_markattendance
		// show while this fragment is visible.
		menu.clear();
		getActivity().getMenuInflater().inflate(R.menu.menu_markattendance, menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId())
		{
			case R.id.action_home:
				TechersActivity.opendrawer();

				break;

			case R.id.action_filterclass:

				// After the back stack is popped, this case falls into default, which only breaks.
				getFragmentManager().popBackStack();
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}


	public void getJsonResponse(String jsonResponse)
	{
		System.out.println("res"+ jsonResponse);
		JSONObject jsonObject = null;
		try {
			// A reply that is not valid JSON is logged and ignored, and any list already shown
			// stays as it was.
			jsonObject = new JSONObject(jsonResponse);
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		try {

			if (jsonObject.getString("type").toString().equals("1"))
			{
				// The lists and maps are rebuilt on every successful reply, so a second reply
				// replaces the first one's data rather than adding to it.
				array_Student_Id.clear();
				array_Student_Name.clear();
				array_RollNo.clear();

				MultiMap map_subjectname = new MultiValueMap();
				MultiMap map_subjectid = new MultiValueMap();
				MultiMap map_mark = new MultiValueMap();
				hashmap_subjectName=new HashMap<>();
				hashmap_subjectId=new HashMap<>();
				hashmap_mark=new HashMap<>();

				JSONArray student_attendance=jsonObject.getJSONArray("student_attendance");
				if (student_attendance.length()>0)
				{
					for (int i=0;i<student_attendance.length();i++)
					{
						JSONObject studentatt=new JSONObject(student_attendance.get(i).toString());
						String Student_id=studentatt.getString("student_id").toString();
						// The key is read exactly as "name " with its trailing space. getString
						// throws on any missing key, and the catch below only logs it, so no list
						// is shown.
						String Student_name=studentatt.getString("name ").toString();
						String Roll_no=studentatt.getString("roll_no").toString();
						array_Student_Id.add(Student_id);
						array_Student_Name.add(Student_name);
						array_RollNo.add(Roll_no);

						JSONArray attendance=studentatt.getJSONArray("attendance");
						for (int k=0;k<attendance.length();k++)
						{
							JSONObject attObj=new JSONObject(attendance.get(k).toString());
							String subjectid=attObj.getString("subject_id").toString();
							String subjectname=attObj.getString("subject_name").toString();
							String student_mark=attObj.getString("mark").toString();

							// The maps are keyed by student id, so two students with the same
							// name keep their own lists. The three maps get one entry per subject
							// in the same order, so their lists stay aligned by index.
							map_subjectid.put(""+Student_id,subjectid);
							map_subjectname.put(""+Student_id,subjectname);
							map_mark.put(""+Student_id,student_mark);
						}
					}

					// A student with an empty attendance array has no entry in the multi-maps, so
					// get returns null and null is stored for that id. A student id listed twice
					// appears twice in array_Student_Id, and both records' subjects end up in one
					// list under that id.
					for (int j=0;j<array_Student_Id.size();j++)
					{
						hashmap_subjectId.put(array_Student_Id.get(j).toString(),(ArrayList<String>)map_subjectid.get(array_Student_Id.get(j).toString()));
						hashmap_subjectName.put(array_Student_Id.get(j).toString(),(ArrayList<String>)map_subjectname.get(array_Student_Id.get(j).toString()));
						hashmap_mark.put(array_Student_Id.get(j).toString(),(ArrayList<String>)map_mark.get(array_Student_Id.get(j).toString()));
					}

					dailylist.setVisibility(View.VISIBLE);
					adapter = new ExpandableAttendanceAdapter(getActivity(), array_Student_Id, array_Student_Name, array_RollNo,hashmap_subjectId,hashmap_subjectName,hashmap_mark);
					dailylist.setAdapter(adapter);
					// Keep only one group expanded at a time
					dailylist.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

						int previousItem = -1;
						@Override
						public void onGroupExpand(int groupPosition) {
							// On the first expand, previousItem is -1, which matches no group, so
							// no visible group collapses. The scroll uses the group index as the
							// list position.
							if(groupPosition != previousItem )
								dailylist.collapseGroup(previousItem );
							previousItem = groupPosition;
							dailylist.smoothScrollToPosition(groupPosition);
						}
					});
				}
				else
				{
					Toastmessage.toastMessage(getActivity(), getResources().getString(R.string.norecord));
				}
			}

			else
			{
				// A type other than "1" shows the same no-record toast as an empty attendance
				// array.
				Toastmessage.toastMessage(getActivity(), getResources().getString(R.string.norecord));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}


	}
}
