/*
 * Lets a teacher build virtual classes from students picked across the sections of a real class,
 * change their membership, and open attendance marking or editing for each one. The class names
 * and ids come from SingleTon, and the virtual class lists are written back there when a class is
 * added. Taps on the create button and on each list row set shared fields such as type, class_id,
 * class_name and virtual_class_id, then start a HitJsonWebService request built with this fragment
 * and a tag string. The public get...JsonResponse methods parse JSON replies whose "type" is "1"
 * on success, then open a multi-choice dialog, show a message or push an attendance fragment.
 * Because those handlers read fields set when the request began, those fields must keep their
 * values until the reply arrives.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.NoHomeWorkDialog;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VirtualClassesFragment extends Fragment {

	View rootView;
	ListView virtual_classlist;
	EditText virtual_classname;
	Spinner spinner_class;
	Button getStudents;
	/**
	 * type names the request action and is overwritten before every request. class_id and
	 * class_name come from the create flow, and markDate holds the chosen attendance date as
	 * yyyy-MM-dd.
	 */
	String class_id, class_name, type, schoolid, userId, userType, action,markDate;
	/**
	 * students holds the comma-joined selected ids. virtual_class_id, virtualEditClassName and
	 * actual_classId remember which virtual class an edit or attendance request is about, so its
	 * reply handler can use them.
	 */
	String students = "", virtual_class_id = "", virtualEditClassName = "", actual_classId;
	ArrayList<String> classArray = new ArrayList<String>();
	ArrayList<String> classIdArray = new ArrayList<String>();
	/**
	 * These three lists run in parallel: index i in each describes the same virtual class, and
	 * both the adapter and the add handler rely on that alignment.
	 */
	ArrayList<String> virtualClassArray = new ArrayList<String>();
	ArrayList<String> virtualClassIdArray = new ArrayList<String>();
	ArrayList<String> virtualActualClassIdArray = new ArrayList<String>();
	/**
	 * Stays null until at least one virtual class exists, either when the screen opens or after
	 * one is added.
	 */
	VirtualClassAdapter virtualAdapter = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_virtualclasses,
				container, false);
		// Needed so that onCreateOptionsMenu and onOptionsItemSelected below are called for this
		// fragment.
		setHasOptionsMenu(true);
		virtual_classname = (EditText) rootView
				.findViewById(R.id.virtual_classname);
		spinner_class = (Spinner) rootView.findViewById(R.id.spinner_class);
		getStudents = (Button) rootView.findViewById(R.id.getStudents);
		virtual_classlist = (ListView) rootView
				.findViewById(R.id.virtual_classlist);
		// The spinner position indexes both classArray and classIdArray, so these two lists must
		// keep the same length and order.
		classArray = SingleTon.getTeacherArray();
		classIdArray = SingleTon.getTeacherclassidArray();
		virtualClassArray = SingleTon.getVirtualClassNameArray();
		virtualClassIdArray = SingleTon.getVirtualClassIdArray();
		virtualActualClassIdArray = SingleTon.getVirtualActualClassIdArray();
		userId = SingleTon.getloginid();
		// Requests from this screen always identify the user as a teacher.
		userType = "T";
		schoolid = SingleTon.getTeacherSchoolId();

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				R.layout.spinner_item_white, classArray);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_class.setAdapter(adapter);

		// With no virtual classes the list gets no adapter here; one is attached after a class is
		// created.
		if (virtualClassArray.size() > 0) {
			virtualAdapter = new VirtualClassAdapter(getActivity(),
					virtualClassArray, virtualClassIdArray,
					VirtualClassesFragment.this, virtualActualClassIdArray);
			virtual_classlist.setAdapter(virtualAdapter);
			virtual_classlist.setVisibility(View.VISIBLE);
		}

		// Starts the create flow by fetching the sections and students of the chosen real class,
		// but only when a class is selected, the network is reachable and a virtual class name was
		// typed.
		getStudents.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				type = "listSections";
				int selected_pos = spinner_class.getSelectedItemPosition();
				// getSelectedItemPosition returns -1 when nothing is selected, for example when
				// the class list is empty.
				if (selected_pos != -1) {
					class_id = classIdArray.get(selected_pos).toString();
					if (InternetConnection
							.checkinternetconnection(getActivity())) {
						// class_name is kept in a field so that the later add request and
						// getClassAddedJsonResponse use this same name.
						class_name = virtual_classname.getText().toString();

						if (!class_name.equals("")) {
							new HitJsonWebService(VirtualClassesFragment.this,
									getString(R.string.tag_virtualclass_stulist),
									type, class_id, userId, userType, schoolid)
									.execute();
						} else {
							virtual_classname
									.setError("Enter Virtual Class Name!");
						}
					} else {
						Toastmessage.toastMessage(getActivity(),
								getString(R.string.internetconnection));
					}

				}
			}
		});
		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		MenuInflater menuInflater = getActivity().getMenuInflater();
		// The menu is cleared first so that any items already in it are replaced by menu_all.
		menu.clear();
		menuInflater.inflate(R.menu.menu_all, menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		if (id == R.id.action_home) {
			// The home item opens the navigation drawer, and the item still falls through to the
			// default handling below.
			TechersActivity.opendrawer();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Parses the section list for the create flow. Each section has a group_name and a students
	 * array, and all of them are flattened into one list in which every row is labelled with its
	 * section, so a student "S1" in group "A" shows as "S1 (A)". The selection dialog opens only
	 * when at least one section arrives, and a JSON error is only logged.
	 */
	public void getSectionWiseJsonResponse(String response) {
		ArrayList<String> studentArray = new ArrayList<String>();
		ArrayList<String> studentIdArray = new ArrayList<String>();
		try {
			JSONObject object = new JSONObject(response);
			// A type of "1" marks success in every reply this fragment handles; anything else is
			// treated as no records.
			if (object.getString("type").toString().equals("1")) {
				JSONArray sectionArray = object.getJSONArray("response");
				if (sectionArray.length() == 0)
					Toast.makeText(getActivity(),
							getString(R.string.norecord), Toast.LENGTH_LONG)
							.show();
				else {
					for (int i = 0; i < sectionArray.length(); i++) {
						JSONObject o1 = new JSONObject(sectionArray.get(i)
								.toString());
						String sectionName = o1.getString("group_name")
								.toString();
						JSONArray studentArray1 = o1
								.getJSONArray("students");
						for (int j = 0; j < studentArray1.length(); j++) {
							JSONObject o2 = new JSONObject(
									studentArray1.get(j).toString());
							String students_id = o2.getString(
									"student_id").toString();
							String students_name = o2.getString(
									"student_name").toString();

							// Names and ids are appended together, so dialog position i maps back
							// to studentIdArray.get(i).
							studentArray.add(students_name + " ("
									+ sectionName + ")");
							studentIdArray.add(students_id);
						}
					}
					openCheckableListView(studentArray, studentIdArray);
				}
			} else {
				Toast.makeText(getActivity(), getString(R.string.norecord),
						Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts the membership edit for a row. It stores the virtual class id, its name and the real
	 * class id so that editCheckableListView and its update request can use them after
	 * getEditClassStudentsJsonResponse returns, then asks for the class's students. Clearing the
	 * name field's error removes any leftover validation message from the create flow.
	 */
	protected void editVirtualClassStudents(String class_id,
			String class_name, String actualclass_id) {
		this.virtual_class_id = class_id;
		virtual_classname.setError(null);
		this.virtualEditClassName = class_name;
		this.actual_classId = actualclass_id;
		type = "editVirtualStudents";
		if (InternetConnection.checkinternetconnection(getActivity()))
			new HitJsonWebService(VirtualClassesFragment.this,
					getString(R.string.tag_virtual_editclass_student),
					virtual_class_id, type, schoolid).execute();
		else
			Toastmessage.toastMessage(getActivity(),
					getString(R.string.internetconnection));
	}
	
	/**
	 * Stores the virtual class and sets type before the date dialog opens, because the request is
	 * only sent from that dialog's OK button.
	 */
	protected void prepareForUpdateAttendance(String class_id)  {
		this.virtual_class_id = class_id;
		virtual_classname.setError(null);
		type = "attendanceList";
		System.out.println("type "+type+virtual_class_id);
		AttendanceShowdatepicker();
	}

	/**
	 * Shows a date dialog capped at today. OK converts the picked date to yyyy-MM-dd in markDate
	 * and requests the attendance for virtual_class_id on that date; Cancel only closes the
	 * dialog.
	 */
	private void AttendanceShowdatepicker() {

		final Dialog dialog1 = new Dialog(getActivity());
		dialog1.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog1.setContentView(R.layout.dialog_date_teacher);
		Button btn1 = (Button) dialog1.findViewById(R.id.button_Ok1);
		Button btn2 = (Button) dialog1.findViewById(R.id.button_cancel1);
		final DatePicker selectdate = (DatePicker) dialog1
				.findViewById(R.id.datepicker_dialog_homework);

		Date date = new Date();
		// setMaxDate blocks future dates, so attendance can only be loaded for today or earlier.
		selectdate.setMaxDate(date.getTime());

		selectdate.setCalendarViewShown(false);

		btn2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog1.dismiss();

			}
		});

		btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				int day1 = selectdate.getDayOfMonth();

				int month1 = selectdate.getMonth();
				// DatePicker months are zero-based, so January comes back as 0 and needs the +1.
				month1 = month1 + 1;

				int year1 = selectdate.getYear();

				// The string is built without zero padding: day 5 with month index 2 gives "5-3-"
				// plus the year. The dd-MM-yyyy parser still accepts this, and sdf2 reformats it
				// as year-03-05.
				String datefrommonth = day1 + "-" + month1 + "-" + year1;
				dialog1.dismiss();
				try {
					String month = "yyyy-MM-dd";
					SimpleDateFormat sdf2 = new SimpleDateFormat(month);
					SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
					Date date = null;
					date = (Date) sdf.parse(datefrommonth);
					markDate = sdf2.format(date);

					if (InternetConnection
							.checkinternetconnection(getActivity()))
						new HitJsonWebService(VirtualClassesFragment.this,
								getString(R.string.tag_virtualclass_editattstulist),
								virtual_class_id, type, schoolid, markDate)
								.execute();
					else
						Toastmessage.toastMessage(getActivity(),
								getString(R.string.internetconnection));
				} catch (ParseException e) {
					// A parse failure sends no request and shows the user nothing.
					e.printStackTrace();
				}

			}
		});

		dialog1.show();

	}

	/**
	 * Opens attendance marking by fetching the virtual class's students and remembering
	 * virtual_class_id for the fragment that getStudentsJsonResponse creates. Unlike the other
	 * entry points, the network check happens before any field is changed.
	 */
	protected void prepareForMarkAttendance(String class_id) {
		
		if (InternetConnection.checkinternetconnection(getActivity())) {
			virtual_classname.setError(null);
			type = "virtualClassStudents";
			virtual_class_id = class_id;
			new HitJsonWebService(VirtualClassesFragment.this,
					getString(R.string.tag_virtualclass_getstulist), type,
					class_id, userId, userType, schoolid, "").execute();
		} else {
			Toastmessage.toastMessage(getActivity(),
					getString(R.string.internetconnection));
		}
	}

	/**
	 * Shows the create flow's multi-choice student dialog. On OK the checked ids are joined and
	 * sent with the add action, along with class_id, class_name and the user fields. The dialog
	 * stays open when nothing is checked or the network is down, so the selection is not lost.
	 */
	private void openCheckableListView(ArrayList<String> studentArray,
			final ArrayList<String> studentIdArray) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
				.setTitle("Select Students");

		// set listview
		FrameLayout fl = new FrameLayout(getActivity());
		// The FrameLayout is an empty container set as the dialog's view, so the alert_multichoice
		// layout can be inflated into it below with the dialog's own inflater.
		builder.setView(fl);

		final AlertDialog dialog = builder.create();

		// inflate listview
		
		View parentView = dialog.getLayoutInflater().inflate(
				R.layout.alert_multichoice, fl);
		final ListView list = (ListView) parentView.findViewById(R.id.list);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_multiple_choice, studentArray);
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setAdapter(adapter);

		// set Ok button
		Button btn_ok = (Button) parentView.findViewById(R.id.ok);
		btn_ok.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {

				// getCheckedItemPositions can also hold entries with value false for rows that
				// were checked and then unchecked, so each entry's value is tested, not just its
				// key.
				SparseBooleanArray checked = list.getCheckedItemPositions();

				ArrayList<String> selectedItems = new ArrayList<String>();
				for (int i = 0; i < checked.size(); i++) {
					// Item position in adapter
					int position = checked.keyAt(i);
					// Add the student id if it is checked
					if (checked.valueAt(i))
						selectedItems.add(studentIdArray.get(position)
								.toString());
				}
				if (selectedItems.size() > 0) {
					students = "";
					for (int i = 0; i < selectedItems.size(); i++) {
						// Ids are joined with a trailing comma, which is then trimmed: ids 12 and
						// 7 become "12,7," and then "12,7". The size check above guarantees there
						// is a character to remove.
						students += selectedItems.get(i) + ",";
					}
					students = students.substring(0, students.length() - 1);
					System.out.println("students "+students);
					if (InternetConnection
							.checkinternetconnection(getActivity())) {
						// type and action are set just before the request so the shared fields
						// describe this add and not an earlier request.
						type = "addVirtualClasses";
						action = "add";
						new HitJsonWebService(VirtualClassesFragment.this,
								getString(R.string.tag_virtualclass_addstulist),
								type, class_id, userId, userType, schoolid,
								class_name, students, action).execute();
						dialog.dismiss();
					} else {
						Toastmessage.toastMessage(getActivity(),
								getString(R.string.internetconnection));
					}
				} else {
					Toastmessage.toastMessage(getActivity(),
							"Please select atleast one student");
				}
			}
		});

		// set cancel button
		Button btn_cancel = (Button) parentView.findViewById(R.id.cancel);
		btn_cancel.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Handles the add reply. On success, the new virtual class id from the reply is appended
	 * together with class_name and the real class_id captured at the start of the create flow,
	 * which keeps the three lists aligned. The lists are then written back to SingleTon. Any other
	 * type is reported as an existing class.
	 */
	public void getClassAddedJsonResponse(String response) {
		try {
			JSONObject object = new JSONObject(response);
			if (object.getString("type").toString().equals("1")) {
				String classid = object.getString("class_id").toString();
				
				virtualClassArray.add(class_name);
				virtualClassIdArray.add(classid);
				virtualActualClassIdArray.add(class_id);
				SingleTon.setVirtualClassNameArray(virtualClassArray);
				SingleTon.setVirtualClassIdArray(virtualClassIdArray);
				SingleTon.setVirtualActualClassIdArray(virtualActualClassIdArray);
				
				// A new adapter is built here because virtualAdapter is still null when this is
				// the first class.
				virtualAdapter = new VirtualClassAdapter(getActivity(),
						virtualClassArray, virtualClassIdArray,
						VirtualClassesFragment.this, virtualActualClassIdArray);
				virtual_classlist.setAdapter(virtualAdapter);
				virtualAdapter.notifyDataSetChanged();
				virtual_classname.setText("");
				new NoHomeWorkDialog(getActivity(),getString(R.string.Alert),"Virtual class created successfully!").show(getFragmentManager(),"");
				students = "";
			} else {
				Toast.makeText(getActivity(),"Virtual Class Already exists",
						Toast.LENGTH_LONG).show();
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), getString(R.string.something),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Builds the marking screen from the student list. It fills ids, names, an index-to-id map and
	 * a status map that defaults every student to "P", all keyed by list position i. The new
	 * fragment is added over this one, which is hidden and put on the back stack so Back returns
	 * here. The tag lookup stops a second copy from being added while one already exists.
	 */
	public void getStudentsJsonResponse(String response) {
		try {
			JSONObject object = new JSONObject(response);
			if (object.getString("type").toString().equals("1")) {
				ArrayList<String> studentArray = new ArrayList<String>();
				ArrayList<String> studentIdArray = new ArrayList<String>();
				HashMap<Integer, String> studentHashmap = new HashMap<Integer, String>();
				HashMap<Integer, String> studentStatusHashmap = new HashMap<Integer, String>();

				JSONArray stulistArray = object.getJSONArray("response");
				for (int i = 0; i < stulistArray.length(); i++) {
					JSONObject o1 = new JSONObject(stulistArray.get(i)
							.toString());
					studentIdArray.add(o1.getString("student_id").toString());
					studentArray.add(o1.getString("student_name").toString());
					studentHashmap.put(i, o1.getString("student_id").toString());
					studentStatusHashmap.put(i, "P");
				}

				if (stulistArray.length() > 0) {
					if (getActivity().getFragmentManager().findFragmentByTag(
							VirtualClassStulistFragment.class.getName()) == null) {
						getActivity().getFragmentManager()
						.beginTransaction()
						.add(R.id.frame_container,
								new VirtualClassStulistFragment(
										studentIdArray,
										studentArray,
										virtual_class_id,
										studentHashmap,
										studentStatusHashmap), VirtualClassStulistFragment.class.getName())
										.hide(VirtualClassesFragment.this).addToBackStack(null).commit();
					}
				} else {
					Toast.makeText(
							getActivity(),
							"No students in class, choose another virtual class",
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(getActivity(), getString(R.string.norecord),
						Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), getString(R.string.something),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Follows the same pattern as getStudentsJsonResponse, but for editing saved attendance. Each
	 * row also carries an attendance_id and its stored attendance_status in place of the "P"
	 * default, and the edit fragment receives the attendance map as an extra argument.
	 */
	public void getEditAttendanceJsonResponse(String response) {
		System.out.println("res"+response);
		try {
			JSONObject object = new JSONObject(response);
			if (object.getString("type").toString().equals("1")) {
				ArrayList<String> studentArray = new ArrayList<String>();
				ArrayList<String> studentIdArray = new ArrayList<String>();
				HashMap<Integer, String> attendanceHashmap = new HashMap<Integer, String>();
				HashMap<Integer, String> studentHashmap = new HashMap<Integer, String>();
				HashMap<Integer, String> studentStatusHashmap = new HashMap<Integer, String>();

				JSONArray stulistArray = object.getJSONArray("response");
				for (int i = 0; i < stulistArray.length(); i++) {
					JSONObject o1 = new JSONObject(stulistArray.get(i)
							.toString());
					studentIdArray.add(o1.getString("student_id").toString());
					
					studentArray.add(o1.getString("student_name").toString());
					
					attendanceHashmap.put(i, o1.getString("attendance_id").toString());
					
					studentHashmap.put(i, o1.getString("student_id").toString());
					studentStatusHashmap.put(i, o1.getString("attendance_status").toString());
				}

				if (stulistArray.length() > 0) {
					if (getActivity().getFragmentManager().findFragmentByTag(
							VirtualClassEditAttendanceFragment.class.getName()) == null) {
						getActivity().getFragmentManager()
						.beginTransaction()
						.add(R.id.frame_container,
								new VirtualClassEditAttendanceFragment(
										studentIdArray,
										studentArray,
										virtual_class_id,
										studentHashmap,
										studentStatusHashmap,
										attendanceHashmap), VirtualClassEditAttendanceFragment.class.getName())
										.hide(VirtualClassesFragment.this).addToBackStack(null).commit();
					}
				} else {
					Toast.makeText(
							getActivity(),
							"No students in class, choose another virtual class",
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(getActivity(), getString(R.string.norecord),
						Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), getString(R.string.something),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Lists the virtual classes. Each row shows the name and three icons: edit_class opens the
	 * membership edit, next starts attendance marking and edit starts attendance editing, and each
	 * hands the row's ids to the fragment.
	 */
	class VirtualClassAdapter extends BaseAdapter {
		Activity context;
		ArrayList<String> virtualClassArray = new ArrayList<String>();
		ArrayList<String> virtualClassIdArray = new ArrayList<String>();
		ArrayList<String> virtualActualClassIdArray = new ArrayList<String>();

		/**
		 * The constructor replaces this instance with the fragment passed in, so row clicks reach
		 * the fragment that owns the list.
		 */
		VirtualClassesFragment virtualClassesFragment = new VirtualClassesFragment();

		public VirtualClassAdapter(Activity context,
				ArrayList<String> virtualClassArray,
				ArrayList<String> virtualClassIdArray,
				VirtualClassesFragment virtualClassesFragment,
				ArrayList<String> virtualActualClassIdArray) {
			super();
			this.context = context;
			// These are the same list references the fragment holds, so appending to the
			// fragment's lists changes what this adapter shows.
			this.virtualClassArray = virtualClassArray;
			this.virtualClassIdArray = virtualClassIdArray;
			this.virtualClassesFragment = virtualClassesFragment;
			this.virtualActualClassIdArray = virtualActualClassIdArray;

		}

		@Override
		public int getCount() {
			return virtualClassArray.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View rowView;

			// A recycled row is reused as it is, so the text and all three click listeners are set
			// again below for the current position.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				rowView = inflater.inflate(R.layout.item_virtualclasslist, null);
			} else
				rowView = convertView;

			TextView virtual_class = (TextView) rowView
					.findViewById(R.id.v_class);
			ImageView edit = (ImageView) rowView.findViewById(R.id.edit);
			ImageView next = (ImageView) rowView.findViewById(R.id.next);
			

			virtual_class.setText(virtualClassArray.get(position).toString());

			ImageView edit_class = (ImageView) rowView
					.findViewById(R.id.edit_class);
			edit_class.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String class_id = virtualClassIdArray.get(position).toString();
					String class_name = virtualClassArray.get(position).toString();
					String actualclass_id = virtualActualClassIdArray.get(position).toString();
					virtualClassesFragment.editVirtualClassStudents(class_id,class_name,actualclass_id);
				}
			});
			
			
			next.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String class_id = virtualClassIdArray.get(position).toString();
					virtualClassesFragment.prepareForMarkAttendance(class_id);
				}
			});
			
			edit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {	
					String class_id = virtualClassIdArray.get(position).toString();	
					virtualClassesFragment.prepareForUpdateAttendance(class_id);
				}
			});
			
			
			return rowView;
		}
	}
	
	/**
	 * Edit version of openCheckableListView. It is titled with the class name and pre-checks rows
	 * whose virtual_student flag was true. On OK it sends the checked ids with action "edit", plus
	 * virtual_class_id, virtualEditClassName and actual_classId as stored by
	 * editVirtualClassStudents.
	 */
	private void editCheckableListView(ArrayList<String> studentArray, final ArrayList<String> studentIdArray, ArrayList<Boolean> checkedStudentArray) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
				.setTitle(virtualEditClassName);

		// set listview
		FrameLayout fl = new FrameLayout(getActivity());
		builder.setView(fl);

		final AlertDialog dialog = builder.create();

		// inflate listview
		
		View parentView = dialog.getLayoutInflater().inflate(
				R.layout.alert_multichoice, fl);
		final ListView list = (ListView) parentView.findViewById(R.id.list);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_multiple_choice, studentArray);
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setAdapter(adapter);
		// checkedStudentArray is built in the same order as studentArray, so index i refers to the
		// same row in both.
		for (int i = 0; i < checkedStudentArray.size(); i++) {
			if(checkedStudentArray.get(i)){
				list.setItemChecked(i, true);
			}
		}
		// set Ok button
		Button btn_ok = (Button) parentView.findViewById(R.id.ok);
		btn_ok.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {

				SparseBooleanArray checked = list.getCheckedItemPositions();

				ArrayList<String> selectedItems = new ArrayList<String>();
				for (int i = 0; i < checked.size(); i++) {
					// Item position in adapter
					int position = checked.keyAt(i);
					// Add the student id if it is checked
					if (checked.valueAt(i))
						selectedItems.add(studentIdArray.get(position)
								.toString());
				}
				// An empty selection is refused here as well, so an edit cannot leave a class with
				// no students.
				if (selectedItems.size() > 0) {
					students = "";
					for (int i = 0; i < selectedItems.size(); i++) {
						students += selectedItems.get(i) + ",";
					}
					students = students.substring(0, students.length() - 1);
					if (InternetConnection
							.checkinternetconnection(getActivity())) {
						type = "addVirtualClasses";
						action = "edit";
						new HitJsonWebService(VirtualClassesFragment.this,
								getString(R.string.tag_virtual_editclass),
								type, virtual_class_id, userId, userType, schoolid,
								virtualEditClassName, students, action, actual_classId).execute();
						dialog.dismiss();
					} else {
						Toastmessage.toastMessage(getActivity(),
								getString(R.string.internetconnection));
					}
				} else {
					Toastmessage.toastMessage(getActivity(),
							"Please select atleast one student");
				}
			}
		});

		// set cancel button
		Button btn_cancel = (Button) parentView.findViewById(R.id.cancel);
		btn_cancel.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Parses the membership reply the same way as getSectionWiseJsonResponse, and also records
	 * each student's virtual_student boolean so current members can be pre-checked. A missing or
	 * unreadable virtual_student raises JSONException, which is only logged, and no dialog opens.
	 */
	public void getEditClassStudentsJsonResponse(String response) {
		ArrayList<String> studentArray = new ArrayList<String>();
		ArrayList<String> studentIdArray = new ArrayList<String>();
		ArrayList<Boolean> checkedStudentArray = new ArrayList<Boolean>();
		try {
			JSONObject object = new JSONObject(response);
			if (object.getString("type").toString().equals("1")) {
				JSONArray sectionArray = object.getJSONArray("response");
				if (sectionArray.length() == 0)
					Toast.makeText(getActivity(),
							getString(R.string.norecord), Toast.LENGTH_LONG)
							.show();
				else {
					for (int i = 0; i < sectionArray.length(); i++) {
						JSONObject o1 = new JSONObject(sectionArray.get(i)
								.toString());
						String sectionName = o1.getString("group_name")
								.toString();
						JSONArray studentArray1 = o1
								.getJSONArray("students");
						for (int j = 0; j < studentArray1.length(); j++) {
							JSONObject o2 = new JSONObject(
									studentArray1.get(j).toString());
							String students_id = o2.getString(
									"student_id").toString();
							String students_name = o2.getString(
									"student_name").toString();
							Boolean virtualStudent = o2.getBoolean("virtual_student");

							studentArray.add(students_name + " ("
									+ sectionName + ")");
							studentIdArray.add(students_id);
							checkedStudentArray.add(virtualStudent);
						}
					}
					editCheckableListView(studentArray, studentIdArray, checkedStudentArray);
				}
			} else {
				Toast.makeText(getActivity(), getString(R.string.norecord),
						Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles the update reply by showing only a confirmation. The rows display just class names,
	 * which an edit does not change, so the list needs no refresh.
	 */
	public void getEditClassJsonResponse(String response) {
		System.out.println("res"+response);
		try {
			JSONObject object = new JSONObject(response);
			if (object.getString("type").toString().equals("1")) {
				
				new NoHomeWorkDialog(getActivity(),getString(R.string.Alert),"Virtual class updated successfully!").show(getFragmentManager(),"");
				students = "";
			}else{
				Toast.makeText(getActivity(),
						getString(R.string.something),
						Toast.LENGTH_LONG).show();
			}
			} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), getString(R.string.something),
					Toast.LENGTH_LONG).show();
		}
	}
}
