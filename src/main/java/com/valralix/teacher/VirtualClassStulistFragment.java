/*
 * Lets a teacher mark attendance for a virtual class: each student row shows a mark button, and
 * the row's position is the key into two maps, one of student ids and one of marks. The adapter
 * holds the same map objects as the fragment, so a tap that cycles a mark is what the footer post
 * button later reads. Posting builds comma-separated id and mark strings, asks for a date no later
 * than today, and sends them with the class, type, teacher, school and date through
 * HitJsonWebService. getAttendanceJsonResponse turns a JSON reply into a success or already-marked
 * dialog.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VirtualClassStulistFragment extends Fragment{
	
	View rootView;
	ArrayList<String> arrayStudentId = new ArrayList<String>();
	ArrayList<String> arrayStudentName = new ArrayList<String>();
	/**
	 * Student id and mark keyed by list position 0..n-1; the post loop and getView both expect an
	 * entry for every position up to the row count.
	 */
	HashMap<Integer, String> map_virtualStuId = new HashMap<Integer, String>();
	HashMap<Integer, String> map_virtualMark = new HashMap<Integer, String>();
	
	String userId;
	String userType;
	String class_id;
	String type;
	ListView list_att;
	VirtualClassStulistAdapter adapter;
	/**
	 * Comma-separated payload built by the post button and cleared once a reply dialog is
	 * dismissed.
	 */
	String student_id="", attendance="";
	Button button_postattendance;
	String schoolid;
	String markDate;
	
	/**
	 * Used when the system rebuilds the fragment; all data then comes from the arguments read in
	 * onCreate.
	 */
	public VirtualClassStulistFragment(){}
	
	public VirtualClassStulistFragment(ArrayList<String> arrayStudentId, ArrayList<String> arrayStudentName, 
			String class_id, HashMap<Integer, String> map_virtualStuId,
			HashMap<Integer, String> map_virtualMark){
		
		this.arrayStudentId = arrayStudentId;
		this.arrayStudentName = arrayStudentName;
		this.class_id = class_id;
		this.map_virtualStuId = map_virtualStuId;
		this.map_virtualMark = map_virtualMark;
		
		// Only this constructor sets type, so the no-arg constructor leaves it null (a rebuilt
		// instance reads it back from the arguments in onCreate).
		type = "markVirtualAttendance";
		// Kept as arguments too, so the instance the system rebuilds with the empty constructor
		// (after a rotation) gets the same students, marks and class back in onCreate.
		Bundle args = new Bundle();
		args.putStringArrayList("ids", arrayStudentId);
		args.putStringArrayList("names", arrayStudentName);
		args.putSerializable("stuids", map_virtualStuId);
		args.putSerializable("marks", map_virtualMark);
		args.putStringArray("keys", new String[] { class_id, type });
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			arrayStudentId = getArguments().getStringArrayList("ids");
			arrayStudentName = getArguments().getStringArrayList("names");
			// Unchecked casts, valid because the constructor stored these keys as HashMap<Integer,
			// String>.
			map_virtualStuId = (HashMap<Integer, String>) getArguments().getSerializable("stuids");
			map_virtualMark = (HashMap<Integer, String>) getArguments().getSerializable("marks");
			String[] keys = getArguments().getStringArray("keys");
			// keys holds class_id then type, in the order the constructor wrote them.
			class_id = keys[0];
			type = keys[1];
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_virtualattendance, container, false);
		// Without this the menu callbacks below are not called for this fragment.
		setHasOptionsMenu(true);
		userId = SingleTon.getloginid();
		// Always posted as a teacher.
		userType="T";
		schoolid = SingleTon.getTeacherSchoolId();
		list_att = (ListView)rootView.findViewById(R.id.list_att);
		
		getActivity().getActionBar().setTitle(getString(R.string.markattendance));
		
		// The adapter receives the fragment's own map references, not copies, so marks it changes
		// are seen by the post button.
		adapter = new VirtualClassStulistAdapter(getActivity(),map_virtualStuId
				,map_virtualMark,arrayStudentName);
		list_att.setAdapter(adapter);
		
		LayoutInflater inflater1 = getActivity().getLayoutInflater();
		View view=inflater1.inflate(R.layout.footer_button, null);
		
		button_postattendance=(Button)view.findViewById(R.id.done);
		button_postattendance.setText(getActivity().getResources().getString(R.string.postatten));
		list_att.addFooterView(view);
		
		button_postattendance.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// build comma separated id and mark lists from scratch on every post
				student_id = "";
				attendance = "";
				// Walks keys 0..size-1 of the mark map, so marks {0:P,1:A} with ids {0:12,1:15}
				// give "12,15," and "P,A,".
				for(int a=0;a<map_virtualMark.size();a++){
					
					student_id = student_id + map_virtualStuId.get(a) + ",";
					attendance = attendance + map_virtualMark.get(a) + ",";
				}
				// Drops the trailing comma, "12,15," becomes "12,15". With no marks there is
				// nothing to post, so the tap does nothing.
				if (map_virtualMark.isEmpty()) {
					return;
				}
				student_id = student_id.substring(0, student_id.length()-1);
				attendance = attendance.substring(0, attendance.length()-1);
				
				// Both strings are complete before the dialog opens, so the OK handler only adds
				// the date.
				ShowAttendanceDatePicker();
			}
		});
		
		return rootView;
		
	}
	
	private void ShowAttendanceDatePicker() {
		 	final Dialog dialog = new Dialog(getActivity());
		     
	        // Must come before setContentView, because a window feature cannot be requested once
	        // content is set.
	        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.dialog_date_teacher);
	     
	        Button button_ok= (Button)dialog.findViewById(R.id.button_Ok1);
			Button button_cancel= (Button)dialog.findViewById(R.id.button_cancel1);
			
			final DatePicker selectdate = (DatePicker)dialog.findViewById(R.id.datepicker_dialog_homework);
			// Caps the picker at the current moment so no future date can be chosen.
			selectdate.setMaxDate(new Date().getTime());
			selectdate.setCalendarViewShown(false);
			
			button_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			
			button_ok.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// DatePicker months are zero-based, hence the +1.
					int month = selectdate.getMonth()+ 1;
					// Built without padding, so day 5 of month 3 gives "5-3-" plus the year;
					// parsing with dd-MM-yyyy and formatting as yyyy-MM-dd yields the zero-padded
					// form sent in the request.
					final String date=selectdate.getDayOfMonth()+"-"+ month+"-"+selectdate.getYear();
					dialog.dismiss();
					
					try {
						DateFormat df1 = new SimpleDateFormat("dd-MM-yyyy");
						Date start_date = df1.parse(date);
						
						SimpleDateFormat sdformat_new = new SimpleDateFormat("yyyy-MM-dd");
						final String date_new = sdformat_new.format(start_date);
						markDate = date_new;
						
						// Without a connection only a toast is shown and nothing is sent; the
						// built strings remain for another try.
						if(InternetConnection.checkinternetconnection(getActivity())){
							// Passes this fragment and a tag string, then the payload in fixed
							// order: class, type, teacher id, user type, school, ids, marks, date.
							new HitJsonWebService(VirtualClassStulistFragment.this, getString(R.string.tag_virtualclass_markattstulist),
									class_id,type,userId,userType,schoolid,student_id,attendance,markDate).execute();
						}else{
							Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
						}
						
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			});
			
			dialog.show();	
		}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		MenuInflater menuInflater = getActivity().getMenuInflater();
		// Cleared first so the menu holds only the items of menu_all rather than adding them to
		// existing ones.
		menu.clear();
        menuInflater.inflate(R.menu.menu_all, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		case R.id.action_home:
			// The home item opens the drawer; the return value still comes from the superclass, so
			// the event is not reported as handled here.
			TechersActivity.opendrawer();
			break;
		
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Puts back the virtual class screen's title, replacing the one set in onCreateView.
		getActivity().getActionBar().setTitle(getString(R.string.d_virtual));
	}

	/**
	 * Rows come from the name list; marks and ids are looked up by row position.
	 */
	class VirtualClassStulistAdapter extends BaseAdapter {
		Activity activity;
		ArrayList<String> arrayStudentName1 = new ArrayList<String>();
		HashMap<Integer, String> map_virtualStuId1 = new HashMap<Integer, String>();
		HashMap<Integer, String> map_virtualMark1 = new HashMap<Integer, String>();

		public VirtualClassStulistAdapter(Activity activity, HashMap<Integer, String> map_virtualStuId1, 
				HashMap<Integer, String> map_virtualMark1, ArrayList<String> arrayStudentName1) {
			this.activity = activity;
			this.arrayStudentName1 = arrayStudentName1;
			this.map_virtualMark1 = map_virtualMark1;
			this.map_virtualStuId1 = map_virtualStuId1;
		
		}

		@Override
		public int getCount() {
			// The count comes from names, so the mark map needs an entry for each name index.
			return arrayStudentName1.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself; rows carry no separate item object.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {

			// Reuses a recycled row when given, which is why each mark branch below sets both
			// colour and text.
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.item_hostelatt, null);
			}

			final TextView tv_student = (TextView) view
					.findViewById(R.id.tv_hostel_student);
			final Button button_hostel_att = (Button) view
					.findViewById(R.id.button_hostel_att);

			tv_student.setText((arrayStudentName1.get(position)).toString());

			// A mark outside the four known codes leaves the button as the recycled row had it.
			String str_map = map_virtualMark1.get(position);
			if (str_map.equalsIgnoreCase("P")) {
				button_hostel_att.setBackgroundColor(activity.getResources().getColor(R.color.hostel_p));
				button_hostel_att.setText("P");
			} else if (str_map.equalsIgnoreCase("A")) {
				button_hostel_att.setBackgroundColor(activity.getResources().getColor(R.color.hostel_a));
				button_hostel_att.setText("A");
			} else if (str_map.equalsIgnoreCase("S")) {
				button_hostel_att.setBackgroundColor(activity.getResources().getColor(R.color.hostel_s));
				button_hostel_att.setText("S");
			} else if (str_map.equalsIgnoreCase("ML")) {
				button_hostel_att.setBackgroundColor(activity.getResources().getColor(R.color.hostel_ml));
				button_hostel_att.setText("ML");
			}

			// cycles the mark P -> A -> S -> ML -> P
			button_hostel_att.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The next mark is chosen from the button's current text, not from the map, so
					// the two must stay in step; the compare ignores case while the stored values
					// are uppercase.
					String att_value = button_hostel_att.getText().toString();
					// The id is taken from the fragment's arrayStudentId at this position and
					// written again on every tap.
					String studentid = arrayStudentId.get(position).toString();
					if (att_value.equalsIgnoreCase("P")) {
						button_hostel_att.setBackgroundColor(activity.getResources().getColor(R.color.hostel_a));
						button_hostel_att.setText("A");
						// The fragment map and the adapter map are the same objects here, so each
						// pair of puts writes a single entry.
						map_virtualMark.put(position, "A");
						map_virtualMark1.put(position, "A");
						map_virtualStuId.put(position,studentid);
						map_virtualStuId1.put(position,studentid); 
						
					} else if (att_value.equalsIgnoreCase("A")) {
						button_hostel_att.setBackgroundColor(activity.getResources().getColor(R.color.hostel_s));
						button_hostel_att.setText("S");
						map_virtualMark.put(position, "S");
						map_virtualMark1.put(position, "S");
						map_virtualStuId.put(position,studentid);
						map_virtualStuId1.put(position,studentid); 
					} else if (att_value.equalsIgnoreCase("S")) {
						button_hostel_att.setBackgroundColor(activity.getResources().getColor(R.color.hostel_ml));
						button_hostel_att.setText("ML");
						map_virtualMark.put(position, "ML");
						map_virtualMark1.put(position, "ML");
						map_virtualStuId.put(position,studentid);
						map_virtualStuId1.put(position,studentid); 
					} else if (att_value.equalsIgnoreCase("ML")) {
						button_hostel_att.setBackgroundColor(activity.getResources().getColor(R.color.hostel_p));
						button_hostel_att.setText("P");
						map_virtualMark.put(position, "P");
						map_virtualMark1.put(position, "P");
						map_virtualStuId.put(position, studentid);
						map_virtualStuId1.put(position,studentid); 
					}
				}
			});
			return view;
		}

	}
	
	/**
	 * Reads the reply's type field: "1" means the marks were saved, any other value is reported as
	 * already marked for that date.
	 */
	public void getAttendanceJsonResponse(String json){
		try {
			JSONObject jsonObject = new JSONObject(json);
			// This local type hides the field of the same name, so the posted type stays
			// unchanged.
			String type = jsonObject.getString("type").toString();
			
			if (type.equals("1")) {
				new AlertDialog.Builder(getActivity())
						.setMessage(getString(R.string.attendancemarkedsuccesfully))
						.setTitle(getString(R.string.Alert))
						.setNegativeButton(getString(R.string.ok),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Leaves this screen after a successful post and clears
										// the payload.
										getActivity().getFragmentManager().popBackStack();
										student_id = "";
										attendance = "";
									}
					}).create().show();
			} else {
				new AlertDialog.Builder(getActivity())
						.setMessage("Attendance for this class already marked for selected date!")
						.setTitle(getString(R.string.Alert))
						.setNegativeButton(getString(R.string.ok),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Stays on the screen so another date can be chosen; the
										// strings are rebuilt on the next post in any case.
										student_id = "";
										attendance = "";
									}
					}).create().show();
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			// A reply that is not JSON or lacks a type field gives a generic toast.
			Toast.makeText(getActivity(),getString(R.string.something), Toast.LENGTH_LONG).show();
		}
	}

}
