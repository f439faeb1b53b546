/*
 * Shows a month calendar of school events. onCreateView picks the school id for the logged-in
 * role, starts a web request for that school's events, and attaches a CalendarViewAdapter to the
 * grid. getJsonResponse fills parallel title, start and end lists plus a multi-value map from
 * yyyy-MM-dd dates to titles. Each refresh reposts calendarUpdater, which turns the start times
 * into the adapter's marked dates. The month Calendar is shared with the adapter, so the arrow
 * buttons and taps on edge cells move it and then call refreshCalendar to rebuild the grid;
 * tapping a day found in the map lists its titles below the grid.
 */
package com.valralix;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.RenvoRia.MyFirebaseMessagingService;
import com.valralix.parents.ParentSingleTon;
import com.valralix.parents.ParentsActivity;
import com.valralix.schoolAdmin.SchoolAdminActivity;
import com.valralix.schoolAdmin.SchoolAdminSingleTon;
import com.valralix.student.StudentActivity;
import com.valralix.teacher.TechersActivity;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarViewFragment extends Fragment {

    public Calendar month;
    public CalendarViewAdapter adapter;
    public Handler handler;
    public ArrayList<String> items;

    public ArrayList<String> items_event;
    public Calendar itemmonth;
    View rootView;
    GridView gridview;
    /**
     * Stays 1 until the first tap and is -1 from then on; it decides whether a previously tapped
     * cell's background must be restored.
     */
    int flag = 1;
    View v1;
    TextView show_deatils;
    ArrayList<String> array_title = new ArrayList<>();
    ArrayList<String> array_start = new ArrayList<>();
    ArrayList<String> array_start_date = new ArrayList<>();
    ArrayList<String> array_end = new ArrayList<>();
    ArrayList<String> array_title1 = new ArrayList<>();
    String usertype, schoolid;
    String reformattedStr1, date1;
    /**
     * Maps each yyyy-MM-dd start date to every title starting that day; a repeated date adds to
     * the same key instead of replacing it.
     */
    MultiMap map_event_name = new MultiValueMap();
    ListView listview_event;
    TextView date_event;
    /**
     * Key set of map_event_name, assigned once a response has been parsed; it is null before that.
     */
    Set<String> keys_value;
    CalenderViewEventAdapter event_adapter;
    LinearLayout show_event_ll;
    Button btn_ok_event;
    /**
     * Rebuilds the adapter's marked dates from array_title and array_start and runs through
     * handler on each refresh. Items and items_event are the same lists the adapter keeps after
     * setItems, so clearing them here clears the adapter's copies too.
     */
    public Runnable calendarUpdater = new Runnable() {

        @Override
        public void run() {
            items.clear();
            items_event.clear();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            for (int i = 0; i < array_title.size(); i++) {
                String itemvalue;
                itemvalue = df.format(itemmonth.getTime());
                itemmonth.add(Calendar.DATE, 1);

                try {

                    // If a start fails to parse, that event is skipped.
                    reformattedStr1 = df1.format(df2.parse(array_start.get(i)));

                } catch (ParseException e) {
                    e.printStackTrace();
                    continue;
                }


                // The date and its title are added together after a successful parse, which keeps
                // the two lists index-aligned.
                items.add(reformattedStr1);
                items_event.add(array_title.get(i));

            }
            adapter.setItems(items);
            adapter.setItemsTitle(items_event);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.calender_event_fragment,
                container, false);
        setHasOptionsMenu(true);
        // Month is passed to the adapter below, whose constructor moves it to the 1st; itemmonth
        // is cloned before that and so keeps today's day.
        month = Calendar.getInstance();
        itemmonth = (Calendar) month.clone();

        MyFirebaseMessagingService.finalTag = "";

        show_event_ll = (LinearLayout) rootView.findViewById(R.id.ll_calenderevent_show);
        show_event_ll.setVisibility(View.INVISIBLE);
        listview_event = (ListView) rootView.findViewById(R.id.listview_event);
        MyFirebaseMessagingService.finalTag = "";
        TextView show_list = (TextView) rootView
                .findViewById(R.id.button_list_events);
        TextView title = (TextView) rootView.findViewById(R.id.title);
        title.setText(DateFormat.format("MMMM yyyy", month));
        usertype = SingleTon.getshareprefrence(getActivity(), "logintype");

        // Each role code reads its school id from a different holder; for any other code, schoolid
        // stays null.
        if (usertype.equals("STU")) {
            schoolid = SingleTon.get_student_school_id();
        } else if (usertype.equals("P")) {
            schoolid = ParentSingleTon.getSelectedSchoolid();
        } else if (usertype.equals("T")) {
            schoolid = SingleTon.getTeacherSchoolId();
        } else if (usertype.equals("SCH")) {
            schoolid = SchoolAdminSingleTon.getSchoolid_Sadmin();
        }

        System.out.println("sch id " + schoolid
                + " type " + usertype);

        RelativeLayout previous = (RelativeLayout) rootView.findViewById(R.id.previous);

        // The events request starts only when a connection is available; otherwise the grid still
        // appears, but with no marked dates.
        if (InternetConnection
                .checkinternetconnection(getActivity())) {

            new HitJsonWebService(this, getString(R.string.tag_calender_event), schoolid).execute();
        } else {

            Toastmessage
                    .toastMessage(getActivity(), getString(R.string.internetconnection));

        }
        items = new ArrayList<>();
        items_event = new ArrayList<>();
        adapter = new CalendarViewAdapter(getActivity(), month);
        gridview = (GridView) rootView.findViewById(R.id.gridview);
        gridview.setAdapter(adapter);
        handler = new Handler();
        // On this first run no events have arrived yet, so it only clears the lists; later
        // refreshes after the response fill them.
        handler.post(calendarUpdater);

        show_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The list fragment is added only if none with that tag is present. This fragment
                // is hidden, and the back stack entry lets Back show it again.
                if (getActivity().getFragmentManager()
                        .findFragmentByTag(CalenderFragment.class.getName())
                        == null) {

                    getActivity().getFragmentManager()
                            .beginTransaction()
                            .add(R.id.frame_container, new CalenderFragment(),
                                    CalenderFragment.class.getName())
                            .hide(CalendarViewFragment.this).addToBackStack(null)
                            .commit();
                }

            }
        });

        previous.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setPreviousMonth();
                refreshCalendar();

            }
        });
        RelativeLayout next = (RelativeLayout) rootView.findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNextMonth();
                refreshCalendar();

            }
        });
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View v1,
                                    final int position, long id) {
                // The first tap only highlights; each later tap first restores the previously
                // tapped cell's border.
                if (flag == 1) {
                    System.out.println("true");
                    CalendarViewFragment.this.v1 = v1;
                    v1.setBackgroundResource(R.color.blue);
                    flag = -1;
                } else if (flag == -1) {
                    System.out.println("false");
                    CalendarViewFragment.this.v1
                            .setBackgroundResource(R.drawable.calendar_border); // Previous
                    v1.setBackgroundResource(R.color.blue); // Touched
                    CalendarViewFragment.this.v1 = v1;
                }
                String date_month_year = (String) CalendarViewAdapter.dayString
                        .get(position);
                String[] separatedTime = date_month_year.split("-");
                String gridvalue = separatedTime[2].replaceFirst("^0*", "");// taking last part of date. ie; 2 from 2012-12-02.
                int gridvalueI = Integer.parseInt(gridvalue);

                // A tap on a previous-month day among the first eight cells, or on a next-month
                // day past position 28, moves the calendar. The event lookup below still uses the
                // tapped date string read before the move.
                if ((gridvalueI > 10) && (position < 8)) {
                    CalendarViewFragment.this.setPreviousMonth();
                    refreshCalendar();
                } else if ((gridvalueI < 7) && (position > 28)) {
                    CalendarViewFragment.this.setNextMonth();
                    refreshCalendar();
                }
                // keys_value stays unset until the events response has been handled
                if (keys_value != null && keys_value.contains(date_month_year)) {
                    // The map returns the collection of titles stored for that date; the cast
                    // relies on MultiValueMap's default collection being an ArrayList.
                    array_title1 = (ArrayList<String>) map_event_name.get(date_month_year);
                    SimpleDateFormat initial_date = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat output_date = new SimpleDateFormat("dd MMM, yyyy");
                    // Example: 2012-12-02 is shown as 02 Dec, 2012; if parsing fails, date1 keeps
                    // its previous value.
                    try {
                        Date date = initial_date.parse(date_month_year);
                        date1 = output_date.format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    System.out.println("before adapter");


                    show_event_ll.setVisibility(View.VISIBLE);
                    System.out.println("before adapter1");
                    event_adapter = new CalenderViewEventAdapter(getActivity(), date1, array_title1);
                    System.out.println("before adapter2");
                    listview_event.setAdapter(event_adapter);
                    System.out.println("before adapter3");
                } else {

                    show_event_ll.setVisibility(View.INVISIBLE);
                    System.out.println("nooo");
                }

            }
        });
        return rootView;
    }

    /**
     * In December, month jumps to January of the next year on day 1. Otherwise only MONTH changes,
     * and the day is the 1st set by the adapter, so short months cause no rollover.
     */
    protected void setNextMonth() {
        if (month.get(Calendar.MONTH) == month.getActualMaximum(Calendar.MONTH)) {
            month.set((month.get(Calendar.YEAR) + 1),
                    month.getActualMinimum(Calendar.MONTH), 1);
        } else {
            month.set(Calendar.MONTH, month.get(Calendar.MONTH) + 1);
        }

    }

    /**
     * Mirror of setNextMonth: January wraps to December of the previous year.
     */
    protected void setPreviousMonth() {
        if (month.get(Calendar.MONTH) == month.getActualMinimum(Calendar.MONTH)) {
            month.set((month.get(Calendar.YEAR) - 1),
                    month.getActualMaximum(Calendar.MONTH), 1);
        } else {
            month.set(Calendar.MONTH, month.get(Calendar.MONTH) - 1);
        }

    }

    protected void showToast(String string) {
        Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT).show();

    }

    /**
     * Order matters: refreshDays rebuilds dayString from the moved month before
     * notifyDataSetChanged, the updater then reapplies the event dates, and the title shows the
     * new month.
     */
    public void refreshCalendar() {
        TextView title = (TextView) rootView.findViewById(R.id.title);

        adapter.refreshDays();
        adapter.notifyDataSetChanged();
        handler.post(calendarUpdater); // generate some calendar items

        title.setText(DateFormat.format("MMMM yyyy", month));
    }

    /**
     * Only a type of "1" is read as a list of events. Each event's title, start and end are
     * appended, so repeated responses accumulate, and its start date is mapped to its title.
     * refreshCalendar runs after every event, so the grid is redrawn once per event. Keys_value is
     * set for any type from whatever the map holds, while a JSONException leaves it unchanged.
     */
    public void getJsonResponse(String result) {

        Log.d("Calender Result===", result);
        try {

            JSONObject result_cal_event = new JSONObject(result);
            String type = result_cal_event.getString("type");
            if (type.equals("1")) {
                ArrayList<String> date_event = new ArrayList<String>();
                JSONArray jsonArray = result_cal_event.getJSONArray("events");
                JSONObject j;
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each array element is read as a string and then parsed again as an object.
                    j = new JSONObject(jsonArray.getString(i));
                    array_title.add(j.getString("title"));
                    array_start.add(j.getString("start"));
                    array_end.add(j.getString("end"));
                    String date_string = j.getString("start").toString();


                    SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                    String reformattedStr = null;
                    // A start that fails to parse still keeps its entries in the lists but gets no
                    // map entry, so tapping its day opens no list.
                    try {
                        reformattedStr =
                                df1.format(df2.parse(date_string));
                        System.out.println("ref string " + reformattedStr + " at pos " + i);
                        date_event.add(reformattedStr);
                        map_event_name.put(reformattedStr, j.getString("title").toString());

                    } catch (ParseException e) {

                        e.printStackTrace();
                    }
                    refreshCalendar();
                }
            }
            System.out.println("mapp" + map_event_name);
            keys_value = map_event_name.keySet();
            System.out.println(" keys " + keys_value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuInflater menuFirst = getActivity().getMenuInflater();
        // Clears whatever the activity added and inflates menu_all, so only that menu shows while
        // this fragment is active.
        menu.clear();
        menuFirst.inflate(R.menu.menu_all, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem) {

        // The home action opens the navigation drawer of the activity that matches the login role;
        // any other role does nothing.
        if (menuitem.getItemId() == R.id.action_home) {
            if (usertype.equals("STU")) {
                StudentActivity.opendrawer();
            } else if (usertype.equals("P")) {
                ParentsActivity.opendrawer();

            } else if (usertype.equals("T")) {
                TechersActivity.opendrawer();

            } else if (usertype.equals("SCH")) {
                SchoolAdminActivity.opendrawer();
            }
        }

        return super.onOptionsItemSelected(menuitem);
    }

}
