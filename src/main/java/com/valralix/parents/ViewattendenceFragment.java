/*
 * Shows a student's attendance as a list that pages in 30 rows at a time through
 * HitJsonWebService, with an optional date range picked in a dialog. The student comes from the
 * constructor's ids or else from ParentSingleTon's selected student, and each fetch starts from
 * the static offset start. getJsonResponse parses a JSON reply, appends its rows to the three
 * parallel lists and rebuilds the adapter, flagging the first row of each date. The static ftr
 * acts as a paging state: 0 idle, 1 a next page is loading, 2 no more pages. Scrolling to the end
 * only asks for more while ftr is 0.
 */
package com.valralix.parents;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;

import com.RenvoRia.MyFirebaseMessagingService;
import com.valralix.R;
import com.valralix.student.Attendanceadapter;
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

public class ViewattendenceFragment extends Fragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener
{
	ListView listView;
	private int toYear, toMonth, toDay, fromYear, fromMonth, fromDay;
	/**
	 * St_todate is assigned inside this initializer; its own declaration below has no initializer,
	 * so that value stays and St_fromdate is derived from it.
	 */
	String St_fromdate = SingleTon.fromDate(St_todate = SingleTon.currentDate());
	ImageView search;
	/**
	 * Static, so the offset and paging state are shared by every instance and outlive a single
	 * view; onDestroy resets ftr for that reason.
	 */
	static int start, ftr;
	String st_studentid = "", St_todate;
	boolean flag = false;
	boolean senddate = false;
	int found = 0;
	/**
	 * Static ids set by the constructor and cleared after the first successful load; while
	 * Schoolid is non-empty the options menu is cleared.
	 */
	static String Schoolid = "", student_id = "";

	/**
	 * Parallel lists: index i of each holds the same attendance row, and pages keep appending to
	 * them.
	 */
	ArrayList<String> array_subjectname = new ArrayList<>();
	ArrayList<String> array_attendance = new ArrayList<>();
	ArrayList<String> array_date = new ArrayList<>();

	/**
	 * Row index as a string mapped to that row's date; the two maps below hold the dates already
	 * seen and the "true"/"false" first-of-date flag given to the adapter.
	 */
	HashMap<String, String> hashMap_date = new HashMap<>();
	HashMap<String, String> hashMap_date_containvalue1 = new HashMap<>();
	HashMap<String, String> hashMap_date_containvalue2 = new HashMap<>();
	View rootView;

	public ViewattendenceFragment(String student_id, String schoolid)
	{
		ViewattendenceFragment.student_id = student_id;
		ViewattendenceFragment.Schoolid = schoolid;
		// Kept as arguments too, so the instance the system rebuilds with the empty constructor
		// (after a rotation) gets the same student back in onCreate.
		Bundle args = new Bundle();
		args.putStringArray("keys", new String[] { student_id, schoolid });
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
		{
			String[] keys = getArguments().getStringArray("keys");
			// Only when arguments exist; an instance without them keeps whatever the static ids
			// already hold.
			student_id = keys[0];
			Schoolid = keys[1];
		}
	}

	public ViewattendenceFragment()
	{
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_attendence, container, false);

		setHasOptionsMenu(true);

		listView = (ListView) rootView.findViewById(R.id.listview_attendance);
		listView.setOnScrollListener(this);

		SingleTon.getSize_parent_student_arraylist();

		search = (ImageView) rootView.findViewById(R.id.searchbutton);

		MyFirebaseMessagingService.finalTag = "";

		// Both ids empty means no student was passed in, so the selected student is used; either
		// branch fetches the first page with no date range.
		if (Schoolid.equals("") && student_id.equals(""))
		{
			st_studentid = ParentSingleTon.getSelectedStudentid();
			start = 0;
			if (InternetConnection.checkinternetconnection(getActivity()))
			{
				new HitJsonWebService(this, getString(R.string.tag_parent_attendance), "", "", st_studentid, start).execute();
			}
			else
			{
				Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
			}
		}
		else
		{
			st_studentid = student_id;
			start = 0;

			if (InternetConnection.checkinternetconnection(getActivity()))
			{
				new HitJsonWebService(this, getString(R.string.tag_parent_attendance), "", "", st_studentid, start).execute();
			}
			else
			{
				Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
			}
		}

		search.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showDatePicker();
			}
		});

		return rootView;
	}

	public void getJsonResponse(String str)
	{
		Log.e("Attendance reponse===>", str);
		try
		{
			listView.setVisibility(View.VISIBLE);

			JSONObject jsonObject = new JSONObject(str);
			String type = jsonObject.getString("type");

			// Any type other than "1" means no rows came back.
			if (type.equals("1"))
			{
				JSONArray jsonArray = jsonObject.getJSONArray("attendance");

				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject jsonObject1 = new JSONObject(jsonArray.get(i).toString());

					array_subjectname.add(jsonObject1.getString("subjectname"));
					array_attendance.add(jsonObject1.getString("attendance"));
					array_date.add(jsonObject1.getString("date"));

					jsonObject1.getString("date");
				}

				// The date map is rebuilt over all rows so far, so flags are recomputed for the
				// whole list after each page. For dates A, A, B the flags come out true, false,
				// true.
				for (int i = 0; i < array_date.size(); i++)
				{
					hashMap_date.put(i + "", array_date.get(i) + "");
				}

				hashMap_date_containvalue2.clear();
				hashMap_date_containvalue1.clear();

				// mark the first row of each date "true" and repeated dates "false"
				for (int i = 0; i < hashMap_date.size(); i++)
				{
					if (hashMap_date_containvalue1.containsValue(hashMap_date.get(i + "")))
					{
						hashMap_date_containvalue1.put(i + "", hashMap_date.get(i + ""));
						hashMap_date_containvalue2.put(i + "", "false");
					}
					else
					{
						hashMap_date_containvalue1.put((i + ""), hashMap_date.get((i + "")));
						hashMap_date_containvalue2.put((i + ""), "true");

					}
				}

				// Read before setAdapter, which returns the list to the top; when this reply is a
				// next page (ftr 1), the old position is restored and paging goes back to idle.
				int index = listView.getFirstVisiblePosition();

				listView.setAdapter(new Attendanceadapter(getActivity().getApplicationContext(), array_subjectname, array_date, array_attendance, hashMap_date_containvalue2));

				if (ftr == 1)
				{
					setftrvalue(0);
					listView.setSelection(index);
				}

				// These run only after a successful load. Later instances without them in their
				// arguments then fall back to the selected student, and the menu is no longer cleared.
				ParentsActivity.setSchoolStudentIDnull();

				student_id = "";
				Schoolid = "";

			}
			else if (array_date.size() == 0)
			{
				listView.setVisibility(View.GONE);

				jsonObject.getString("msg");

				new NoHomeWorkDialog(getActivity(), getString(R.string.Alert), getString(R.string.noattendancerecordfoundinselectedtimeperiod)).show(getFragmentManager(), "");
			}
			else
			{
				setftrvalue(2);
				Toastmessage.toastMessage(getActivity(), getString(R.string.nomoreattendancerecordfound));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			// A bad next page rolls the offset back by one page and reopens paging, so the next
			// scroll retries the same offset.
			if (ftr == 1)
			{
				start = start - 30;
				setftrvalue(0);
			}
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// ftr is static, so without this reset a new instance could stay stuck at 1 or 2 and never
		// page.
		setftrvalue(0);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int itemId = item.getItemId();
		if (itemId == R.id.action_home)
		{
			// The item still goes on to the superclass.
			ParentsActivity.opendrawer();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		MenuInflater menu_inflater = getActivity().getMenuInflater();
		menu.clear();
		menu_inflater.inflate(R.menu.menu_all, menu);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu)
	{
		super.onPrepareOptionsMenu(menu);

		// Clears the menu inflated in onCreateOptionsMenu while ids passed to the constructor are
		// still in use.
		if (!Schoolid.equals(""))
		{
			menu.clear();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{

	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		int lastInScreen = listView.getCount();
		found = array_subjectname.size();

		// Fires when the last item is visible and nothing is loading. With 30 rows and last
		// visible position 29, ftr becomes 1 and start goes from 0 to 30 before the request.
		if (listView.getLastVisiblePosition() >= lastInScreen - 1 && ftr == 0)
		{
			if (InternetConnection.checkinternetconnection(getActivity()))
			{
				setftrvalue(1);
				start = start + 30;

				// Once a range has been picked, later pages keep that range.
				if (senddate)
				{
					new HitJsonWebService(this, getString(R.string.tag_parent_attendance), St_fromdate, St_todate, st_studentid, start).execute();
				}
				else
				{
					new HitJsonWebService(this, getString(R.string.tag_parent_attendance), "", "", st_studentid, start).execute();
				}
			}
			else
			{
				Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
			}
		}
	}

	public static void setftrvalue(int i)
	{
		ftr = i;
	}

	@SuppressLint("SimpleDateFormat")
	public void showDatePicker()
	{
		View dialoglayout = getActivity().getLayoutInflater().inflate(R.layout.dialog_date, null);
		final DatePicker dpfromDate = (DatePicker) dialoglayout.findViewById(R.id.dpStartDate);
		final DatePicker dpToDate = (DatePicker) dialoglayout.findViewById(R.id.dpEndDate);

		try
		{
			// St_fromdate is read as dd-MM-yyyy to prefill the start picker; on a parse failure
			// the picker keeps its default. The end picker is not prefilled.
			String dateStr = St_fromdate;
			Date date = new SimpleDateFormat("dd-MM-yyyy").parse(dateStr);

			SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
			SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
			SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");

			int day = Integer.parseInt(dayFormat.format(date));
			int month = Integer.parseInt(monthFormat.format(date));

			int year = Integer.parseInt(yearFormat.format(date));

			// DatePicker months count from 0, so the parsed month is lowered by one.
			dpfromDate.updateDate(year, month - 1, day);

		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
		alertDialog.setView(dialoglayout);
		alertDialog.setCancelable(true);
		alertDialog.setTitle(getString(R.string.selectdaterange));
		alertDialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{

				fromYear = dpfromDate.getYear();
				// getMonth is 0-based, hence the +1; the strings below are not zero-padded, so day
				// 5 of month 3 gives "5-3-" and then the year.
				fromMonth = dpfromDate.getMonth() + 1;
				fromDay = dpfromDate.getDayOfMonth();
				toYear = dpToDate.getYear();
				toMonth = dpToDate.getMonth() + 1;
				toDay = dpToDate.getDayOfMonth();

				St_fromdate = fromDay + "-" + fromMonth + "-" + fromYear;
				St_todate = toDay + "-" + toMonth + "-" + toYear;

				if (!St_fromdate.equals(""))
				{
					if (!St_todate.equals(""))
					{

						if (InternetConnection.checkinternetconnection(getActivity()))
						{
							final Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
							vibrator.vibrate(75);
							// A new range restarts paging from offset 0 and marks paging idle.
							start = 0;
							senddate = true;
							setftrvalue(0);

							new HitJsonWebService(ViewattendenceFragment.this, getString(R.string.tag_parent_attendance), St_fromdate, St_todate, st_studentid, start).execute();

							// The old rows are cleared so the reply to this request starts a fresh
							// list instead of adding to the previous one.
							array_subjectname.clear();
							array_attendance.clear();
							array_date.clear();
							hashMap_date.clear();
							hashMap_date_containvalue1.clear();
							hashMap_date_containvalue2.clear();
						}
						else
						{
							Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
						}
					}
					else
					{
						Toastmessage.toastMessage(getActivity(), getResources().getString(R.string.pleaseentertodate));
					}
				}
				else
				{
					Toastmessage.toastMessage(getActivity(), getResources().getString(R.string.pleaseenterfromdate));
				}
				dialog.dismiss();
			}
		});

		alertDialog.create().show();
	}

}
