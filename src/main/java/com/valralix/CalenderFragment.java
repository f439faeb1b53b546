/*
 * Loads a school's calendar events for the logged-in role, lists them with a search box, and hands
 * a tapped event to the device calendar app. onCreateView picks the school id from the role and
 * the static student and school ids, then starts a web request. getJsonMessageResponse takes the
 * JSON reply, builds the event list and adapter, wires the search controls and then clears the
 * static ids. Because those ids are static, every instance shares them, and values set by a
 * constructor stay until a successful response clears them. A tap either opens an insert screen
 * with the event's dates or, if the title is already in the device calendar, opens the calendar at
 * the event's start.
 */
package com.valralix;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.valralix.parents.ParentSingleTon;
import com.valralix.parents.ParentsActivity;
import com.valralix.schoolAdmin.SchoolAdminActivity;
import com.valralix.schoolAdmin.SchoolAdminSingleTon;
import com.valralix.student.StudentActivity;
import com.valralix.teacher.TechersActivity;
import com.utility.CustomCalender;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.NoHomeWorkDialog;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalenderFragment extends Fragment {

	/**
	 * Shared by all instances. When this and student_id are both empty, the fragment uses the
	 * logged-in user's own school.
	 */
	static String Schoolid = "";
	View rootView;
	FrameLayout frame_container;
	ListView listView;
	CalenderAdapter adapter;
	/**
	 * Events in response order. This list is passed to the adapter as its row list, so search
	 * filtering shrinks this same list and tap positions keep matching the visible rows.
	 */
	ArrayList<CustomCalender> arraylist = new ArrayList<CustomCalender>();
	CustomCalender c;

	/************* search views **********************/
	EditText edittext_search;
	ImageView donesearch, clearsearch;

	static String student_id = "";
	String st_schoolid = "";
	/**
	 * Read once when the instance is built; it is used only to pick which activity's drawer the
	 * home item opens.
	 */
	String usertype = SingleTon.getLoginType();
	String St_fromdate = SingleTon.currentDate();
	String St_todate = SingleTon.currentDate();
	/********
	 * this variable use for hide action bar item
	 *******/
	boolean hidectionbaritem = false;
	ArrayList<String> array_title = new ArrayList<String>();
	ArrayList<String> array_start = new ArrayList<String>();
	ArrayList<String> array_end = new ArrayList<String>();

	public CalenderFragment() {
	}

	public CalenderFragment(String s_student_id, String s_schoolId) {
		// opens the calendar for the given student and school
		student_id = s_student_id;
		Schoolid = s_schoolId;
		// Kept as arguments too, so the instance the system rebuilds with the empty constructor
		// (after a rotation) gets the same student and school back in onCreate.
		Bundle args = new Bundle();
		args.putStringArray("keys", new String[] { s_student_id, s_schoolId });
		setArguments(args);
	}

	public CalenderFragment(boolean hideactionbar_item) {
		// cunstructor for hide actionbar item
		hidectionbaritem = hideactionbar_item;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments exist only when the two-id constructor was used; they put the ids back into
		// the static fields.
		if (getArguments() != null) {
			String[] keys = getArguments().getStringArray("keys");
			student_id = keys[0];
			Schoolid = keys[1];
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_calender, container,	false);

		frame_container = (FrameLayout) rootView.findViewById(R.id.frame_container);
		frame_container.setVisibility(View.GONE);

		edittext_search = (EditText) rootView.findViewById(R.id.edittext_search1);
		donesearch = (ImageView) rootView.findViewById(R.id.donesearch1);
		clearsearch = (ImageView) rootView.findViewById(R.id.clearsearch1);
		listView = (ListView) rootView.findViewById(R.id.listview_calender);
		setHasOptionsMenu(true);
		// The handled role codes are "STU", "P", "T" and "SCH". Any other value sends no request
		// and leaves the list empty.
		String logintype = SingleTon.getshareprefrence(getActivity(), "logintype");
		if (logintype.equals("STU")) {
			// With no ids passed in, the student's stored school id is used; otherwise the passed
			// Schoolid is sent as given.
			if (Schoolid.equals("") && student_id.equals("")) {
				st_schoolid = SingleTon.get_student_school_id();
				if (InternetConnection
						.checkinternetconnection(getActivity())) {

					new HitJsonWebService(this,
							getString(R.string.tag_calender), st_schoolid)
							.execute();

				} else {

					Toastmessage.toastMessage(getActivity(),
							getString(R.string.internetconnection));
				}
			} else {
				if (InternetConnection
						.checkinternetconnection(getActivity())) {

					new HitJsonWebService(this,
							getString(R.string.tag_calender), Schoolid)
							.execute();

				} else {

					Toastmessage.toastMessage(getActivity(),
							getString(R.string.internetconnection));
				}
			}

		} else if (logintype.equals("P")) {
			if (Schoolid.equals("") && student_id.equals("")) {
				st_schoolid = ParentSingleTon.getSelectedSchoolid();
				if (InternetConnection.checkinternetconnection(getActivity())) {
					new HitJsonWebService(this,
							getString(R.string.tag_calender), st_schoolid)
							.execute();
				} else {

					Toastmessage.toastMessage(getActivity(),
							getString(R.string.internetconnection));
				}
			} else {
				// Copied into st_schoolid here, unlike the student and teacher branches, which
				// send Schoolid directly.
				st_schoolid = Schoolid;
				if (InternetConnection.checkinternetconnection(getActivity())) {
					new HitJsonWebService(this,
							getString(R.string.tag_calender), st_schoolid)
							.execute();
				} else {

					Toastmessage.toastMessage(getActivity(),
							getString(R.string.internetconnection));
				}
			}
		} else if (logintype.equals("T")) {
			if (Schoolid.equals("") && student_id.equals("")) {
				st_schoolid = SingleTon.getTeacherSchoolId();
				if (InternetConnection.checkinternetconnection(getActivity())) {
					new HitJsonWebService(this,
							getString(R.string.tag_calender), st_schoolid)
							.execute();
				} else {

					Toastmessage.toastMessage(getActivity(),
							getString(R.string.internetconnection));
				}
			} else {
				if (InternetConnection.checkinternetconnection(getActivity())) {

					new HitJsonWebService(this,
							getString(R.string.tag_calender), Schoolid)
							.execute();

				} else {

					Toastmessage.toastMessage(getActivity(),
							getString(R.string.internetconnection));
				}
			}

		} else if (logintype.equals("SCH")) {

			// School admins use their own stored school id whatever the static ids hold.
			st_schoolid = SchoolAdminSingleTon.getSchoolid_Sadmin();

			if (InternetConnection.checkinternetconnection(getActivity())) {

				new HitJsonWebService(this, getString(R.string.tag_calender),
						st_schoolid).execute();

			} else {

				Toastmessage.toastMessage(getActivity(),
						getString(R.string.internetconnection));
			}

		}

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				System.out.println("chk here <><   first enter");
				// Tap handling runs only when the named calendar package is installed; otherwise
				// the else branch sends the user to its store page.
				if (SingleTon.appInstalledOrNot(getActivity(), "com.google.android.calendar")) {
					
					System.out.println("chk here <><   second enter");
				    // Reads from arraylist, which the adapter filters in place, so position
				    // indexes the row actually tapped.
				    String startdate = arraylist.get(position).getStart();
		
				    int startyear = 0;
				    int startmonth = 0;
				    int startday = 0;
					int startminute = 0;
					int starthour = 0;
					
				    // Only the leading date is parsed, so text such as "2024-03-05 10:30:00" gives
				    // 5 March at midnight, with hour and minute 0. Calendar.MONTH is zero-based,
				    // which matches what Calendar.set expects below. If parsing fails, every start
				    // field stays 0.
				    SimpleDateFormat curFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
					Date dateObj = null;
					
					try {
						System.out.println("chk here <><   third enter");
						System.out.println("chk here <><"+curFormatter.parse(startdate));
						dateObj = curFormatter.parse(startdate);
						Calendar c = Calendar.getInstance();
					    c.setTime(dateObj);
					    startyear = c.get(Calendar.YEAR);
					    startmonth = c.get(Calendar.MONTH);
					    startday = c.get(Calendar.DAY_OF_MONTH);
					    starthour = c.get(Calendar.HOUR);
					    startminute = c.get(Calendar.MINUTE);
					   
					    
					} catch (Exception e) {
						
					    e.printStackTrace();
					   
					}
					System.out.println("chk here <><   forth enter");
					String enddate = arraylist.get(position).getEnd();
					// The end text uses a different pattern with English month names,
					// for example "05 March, 2024". If it does not match, all end fields stay 0.
					SimpleDateFormat curFormatter1 = new SimpleDateFormat("dd MMMM, yyyy", Locale.ENGLISH);
					
					int endyear = 0;
					int endmonth = 0;
					int endday = 0;
					int endminute = 0;
					int endhour = 0;
					
					Date dateObj1 = null;
					try {
						dateObj1 = curFormatter1.parse(enddate);
						Calendar c1 = Calendar.getInstance();
					    c1.setTime(dateObj1);
					    endyear = c1.get(Calendar.YEAR);
					    endmonth = c1.get(Calendar.MONTH);
					    endday = c1.get(Calendar.DAY_OF_MONTH);
					    
					    // Hour and minute come out as 0 here, since the pattern carries no time of
					    // day.
					    endhour = c1.get(Calendar.HOUR);
					    endminute = c1.get(Calendar.MINUTE);
					    
					
					} catch (Exception e) {
						
					    e.printStackTrace();
					   
					}

					
					// Titles already in the device calendar; a match is by exact event name only.
					ArrayList<String> array_calender_event = Utility.readCalendarEvent(getActivity());

					String st_eventAvailble = arraylist.get(position).getEventName().toString();
					System.out.println("chk here <><   fifth enter");
					if (!array_calender_event.contains(st_eventAvailble)) {
										
						Calendar mCal = Calendar.getInstance();
						// Calendar.set leaves seconds and milliseconds from the current time. The
						// end uses its parsed hour but forces minute 0.
						mCal.set(startyear, startmonth, startday, starthour, startminute);

						Calendar mCal1 = Calendar.getInstance();
						mCal1.set(endyear, endmonth, endday, endhour, 0);
						
						Intent intent = new Intent(Intent.ACTION_INSERT);

						intent.setType("vnd.android.cursor.item/event");
						intent.putExtra("title",arraylist.get(position).getEventName().toString());
						intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,mCal.getTimeInMillis());
						intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, mCal1.getTimeInMillis());
						// Plain event-column keys handed to the calendar app's insert screen,
						// alongside the title and the two times.
						intent.putExtra("eventStatus", 1);
						intent.putExtra("visible", 0);
						intent.putExtra("hasAlarm", 1);
						
						startActivity(intent);

					} else {

						Date dateInMilliseconds=null;

						SimpleDateFormat formatter1 = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss", Locale.US);

						// The existing event is found by time. The start text is parsed in full
						// "yyyy-MM-dd HH:mm:ss" form; if that fails, the date-only result from
						// above is used.
						String St_date = arraylist.get(position).getStart().toString();

						try {
						    dateInMilliseconds = formatter1.parse(St_date);
						}
						catch (ParseException e) {
						    e.printStackTrace();
						    dateInMilliseconds = dateObj;
						}
						
						final long startTime = dateInMilliseconds.getTime(); 
						// Builds the calendar provider URI ending in "/time/<millis>", which asks
						// the calendar app to open its view at that instant.
						final Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon();
						builder.appendPath("time");
						ContentUris.appendId(builder, startTime);
						Intent intent = new Intent(Intent.ACTION_VIEW)
						    .setData(builder.build());
						startActivity(intent);

					}
				} else {
					// The market link opens the app's store listing. The catch keeps the fragment
					// running when no app handles that link.
					Toastmessage.toastMessage(getActivity(),"Google Calender is not installed. Please install it");
					try {
					Intent playstoreintent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id=com.google.android.calendar"));
					playstoreintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(playstoreintent);
					} catch (ActivityNotFoundException anfe) {
						anfe.printStackTrace();
					}					
				}
			}
		});
		return rootView;
	}

	/**
	 * Expects an object with "type" and, when type is "1", an "events" array whose items carry
	 * "title", "start" and "end". A missing key throws JSONException, which is only printed, so no
	 * new adapter is set.
	 */
	public void getJsonMessageResponse(String data) {
		Log.d("Calender Result===", data);

		try {
			JSONObject jobj = new JSONObject(data);
			String Response_id = jobj.getString("type");
			if (Response_id.equals("1")) {

				JSONArray eventArray = jobj.getJSONArray("events");
				// All four lists are cleared first, so a repeated response replaces earlier events
				// rather than appending to them.
				array_title.clear();
				array_start.clear();
				array_end.clear();
				arraylist.clear();

				for (int i = 0; i < eventArray.length(); i++) {

					// Each element is read as a string and parsed again into its own object.
					JSONObject jobj_data = new JSONObject(eventArray.getString(i));

					// These three lists stay parallel, in response order.
					array_title.add(jobj_data.getString("title"));
					array_start.add(jobj_data.getString("start"));
					array_end.add(jobj_data.getString("end"));
				}

				// For example, titles ["Exam"], starts ["2024-03-05"] and ends ["05 March, 2024"]
				// give one CustomCalender built from index 0 of each list.
				for (int i = 0; i < array_title.size(); i++) {
					c = new CustomCalender(array_title.get(i)
							.toString(), array_start.get(i).toString(),
							array_end.get(i).toString());
					arraylist.add(c);
				}
				// A new adapter is set on each successful response, and the listeners below work
				// through it.
				adapter = new CalenderAdapter(getActivity(), arraylist);
				listView.setAdapter(adapter);

				edittext_search.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence cs, int arg1,
							int arg2, int arg3) {

						// Reads the field's current text rather than cs; the adapter lower-cases
						// it again anyway.
						String text = edittext_search.getText().toString()
								.toLowerCase(Locale.getDefault());
						adapter.filter(text);
					}

					@Override
					public void beforeTextChanged(CharSequence cs, int arg1,
							int arg2, int arg3) {

					}

					@Override
					public void afterTextChanged(Editable arg0) {

					}
				});

				donesearch.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						InputMethodManager mgr = (InputMethodManager) getActivity()
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						mgr.hideSoftInputFromWindow(
								edittext_search.getWindowToken(), 0);

					}
				});
				clearsearch.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						// Setting empty text fires onTextChanged, which filters with "" and
						// notifies the adapter; removeFilter then refills the same full set.
						edittext_search.setText("");
						adapter.removeFilter();
						InputMethodManager mgr = (InputMethodManager) getActivity()
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						mgr.hideSoftInputFromWindow(edittext_search.getWindowToken(), 0);

					}
				});
				/****** reset the static student and school ids **************/
				ParentsActivity.setSchoolStudentIDnull();
				student_id = "";
				Schoolid = "";
			} else {
				// Any type other than "1" only shows this dialog, and the static ids are not
				// cleared on this path.
				NoHomeWorkDialog homeworkDialog = new NoHomeWorkDialog(getActivity(), "Alert!", "No Event Available");
				homeworkDialog.show(getFragmentManager(), "");
				
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**********
	 * Method for hide options home button
	 *********/
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		// The menu is inflated only when the hide flag is off and no student or school id is set;
		// otherwise it is left empty.
		if (hidectionbaritem == false
				&& student_id.equals("") && Schoolid.equals("")) {
			menu.clear();
			getActivity().getMenuInflater().inflate(
					R.menu.menu_all, menu);
		} else {
			menu.clear();
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		/************
		 * method for open drawer
		 *************/
		switch (item.getItemId()) {
		// Opens the drawer of the activity matching the role read at construction. The method
		// returns super's result, so the item is not reported as handled here.
		case R.id.action_home:
			if (usertype.equals("STU")) {
				StudentActivity.opendrawer();
			} else if (usertype.equals("T")) {
				TechersActivity.opendrawer();
			} else if (usertype.equals("P")) {
				ParentsActivity.opendrawer();
			} else if (usertype.equals("SCH")) {
				SchoolAdminActivity.opendrawer();
			}
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
