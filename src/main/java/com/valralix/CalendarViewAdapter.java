/*
 * Builds the day cells of a month grid for a GridView. refreshDays fills the static dayString list
 * with one yyyy-MM-dd string per cell, starting with the last days of the previous month so the
 * 1st lands under its weekday, and runs for whole weeks. getView turns each string into a cell: it
 * greys days outside the month, highlights the date the adapter was built on, and shows an icon
 * when the date is in items. The month Calendar is held by reference, so a caller that moves it
 * and then calls refreshDays and notifyDataSetChanged gets the new month; setItems supplies the
 * marked dates.
 */
package com.valralix;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class CalendarViewAdapter extends BaseAdapter {

    /**
     * getMaxP moves this copy to the previous month, and refreshDays re-clones it from month
     * before each call.
     */
    public GregorianCalendar pmonth; // calendar instance for previous month

    /**
     * calendar instance for previous month for getting complete view
     */
    public GregorianCalendar pmonthmaxset;
    /**
     * Key of the starting date: the constructor's calendar formatted as yyyy-MM-dd, which getView
     * compares against dayString entries.
     */
    String curentDateString;
    SimpleDateFormat df;
    String itemvalue;
    int lastWeekDay;
    int firstDay;
    int leftDays;
    int maxWeeknumber;
    int mnthlength;
    int maxP;
    int calMaxP;
    private Context mContext;
    private java.util.Calendar month;
    private GregorianCalendar selectedDate;

    private View previousView;

    /**
     * Static, so every instance shares it, and CalendarViewFragment's click handler reads it
     * directly; each constructor and each refreshDays clears it, so the newest adapter's grid
     * replaces any earlier one.
     */
    public static List<String> dayString;
    private ArrayList<String> items;
    private ArrayList<String> items_event;

    /**
     * The clone is taken before day 1 is forced, so selectedDate keeps the original day for
     * curentDateString. Month is the caller's own object and is moved to the 1st, which
     * refreshDays needs in order to read the month's starting weekday.
     */
    public CalendarViewAdapter(Context c, GregorianCalendar monthCalendar) {
        CalendarViewAdapter.dayString = new ArrayList<>();
        this.month = monthCalendar;
        selectedDate = (GregorianCalendar) monthCalendar.clone();
        mContext = c;
        this.month.set(java.util.Calendar.DAY_OF_MONTH, 1);
        this.items = new ArrayList<>();
        this.items_event = new ArrayList<>();
        df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        curentDateString = df.format(selectedDate.getTime());
        refreshDays();
    }


    /**
     * Same steps as the Context constructor; the clone is cast to GregorianCalendar, so the
     * Calendar passed in must be one.
     */
    public CalendarViewAdapter(Activity c, Calendar monthCalendar) {
        CalendarViewAdapter.dayString = new ArrayList<>();
        this.month = monthCalendar;
        selectedDate = (GregorianCalendar) monthCalendar.clone();

        mContext = c;
        this.month.set(java.util.Calendar.DAY_OF_MONTH, 1);
        this.items = new ArrayList<>();
        this.items_event = new ArrayList<>();
        df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        curentDateString = df.format(selectedDate.getTime());
        refreshDays();
    }

    void refreshDays() {
        // clear items
        items.clear();
        items_event.clear();
        dayString.clear();
        pmonth = (GregorianCalendar) month.clone();
        // month start day. ie; sun, mon, etc
        firstDay = month.get(GregorianCalendar.DAY_OF_WEEK);
        // finding number of weeks in current month.
        maxWeeknumber = month.getActualMaximum(java.util.Calendar.WEEK_OF_MONTH);
        // allocating maximum row number for the gridview.
        mnthlength = maxWeeknumber * 7;
        maxP = getMaxP(); // previous month maximum day 31,30....
        // Example: if the 1st is a Wednesday, firstDay is 4; with a 30-day previous month, calMaxP
        // is 30 - 3 = 27, so the grid starts at day 28 and fills cells 28, 29, 30 before the 1st
        // at position 3.
        calMaxP = maxP - (firstDay - 1);// calendar offday starting 24,25 ...
        pmonthmaxset = (GregorianCalendar) pmonth.clone();
        // setting end date
        pmonthmaxset.set(java.util.Calendar.DAY_OF_MONTH, calMaxP + 1);
        // Emits mnthlength consecutive dates from that start, so a 5-week month gives 35 cells,
        // the last ones running into the next month.
        for (int n = 0; n < mnthlength; n++) {
            itemvalue = df.format(pmonthmaxset.getTime());
            pmonthmaxset.add(java.util.Calendar.DATE, 1);
            dayString.add(itemvalue);
        }
    }

    /**
     * Moves pmonth to the month before month and returns that month's length; January wraps to
     * December of the prior year through the first branch.
     */
    private int getMaxP() {
        int maxP;
        if (month.get(java.util.Calendar.MONTH) == month
                .getActualMinimum(java.util.Calendar.MONTH)) {
            pmonth.set((month.get(java.util.Calendar.YEAR) - 1),
                    month.getActualMaximum(java.util.Calendar.MONTH), 1);
        } else {
            pmonth.set(java.util.Calendar.MONTH,
                    month.get(java.util.Calendar.MONTH) - 1);
        }
        maxP = pmonth.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);

        return maxP;
    }

    public int getCount() {
        return CalendarViewAdapter.dayString.size();
    }

    public Object getItem(int position) {
        return CalendarViewAdapter.dayString.get(position);
    }

    /**
     * Every cell reports id 0, so cells are told apart only by position.
     */
    public long getItemId(int position) {
        return 0;
    }

    // create a new view for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when the GridView passes one in, and inflates the layout only
        // otherwise.
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.calendar_event2, null);
        }
        TextView dayView = (TextView) row.findViewById(R.id.date);
        String[] separatedTime = CalendarViewAdapter.dayString.get(position)
                .split("-");
        String gridvalue = separatedTime[2].replaceFirst("^0*", "");// taking last part of date. ie; 2 from 2012-12-02.
        // Cells before the 1st hold previous-month days, all above 1, so they are greyed; the 1st
        // itself, at position firstDay - 1, stays black.
        if ((Integer.parseInt(gridvalue) > 1) && (position < firstDay)) {
            dayView.setTextColor(Color.GRAY);
            dayView.setClickable(false);
            dayView.setFocusable(false);
        } else if ((Integer.parseInt(gridvalue) < 7) && (position > 28)) {
            dayView.setTextColor(Color.GRAY);
            dayView.setClickable(false);
            dayView.setFocusable(false);
        } else {
            // setting current month's days in black color.
            dayView.setTextColor(Color.BLACK);
        }
        String date_item = CalendarViewAdapter.dayString.get(position);
        // The cell for the starting date is highlighted and remembered, so a later setSelected can
        // clear it.
        if (date_item.equals(curentDateString)) {
            setSelected(row);
            previousView = row;
        } else {
            row.setBackgroundResource(R.drawable.calendar_border);
        }
        dayView.setText(gridvalue);
        // create date string for comparison
        String date = CalendarViewAdapter.dayString.get(position);

        if (date.length() == 1) {
            date = "0" + date;
        }
        String monthStr = "" + (month.get(java.util.Calendar.MONTH) + 1);
        if (monthStr.length() == 1) {
            monthStr = "0" + monthStr;
        }

        // show icon if date is not empty and it exists in the items array
        ImageView iw = (ImageView) row.findViewById(R.id.date_icon);
        
        // Items holds yyyy-MM-dd strings, so an exact match with the cell's date shows the event
        // icon. Other cells use INVISIBLE, which hides the icon but keeps its space in the layout.
        boolean currentDateIsScheduled = date.length() > 0 && items != null
                && items.contains(date);
        if(currentDateIsScheduled) {
            iw.setVisibility(View.VISIBLE);
        }
        else {
            iw.setVisibility(View.INVISIBLE);
            
        }


        return row;
    }

    /**
     * Restores the border on the previously highlighted cell before marking the new one, so this
     * adapter keeps at most one highlighted cell.
     */
    View setSelected(View view) {
        if (previousView != null) {
            previousView.setBackgroundResource(R.drawable.calendar_border);
        }
        previousView = view;
        view.setBackgroundResource(R.drawable.calender_border_selected);
        return view;
    }

    /**
     * Pads one-character entries with a leading zero in place, then keeps the caller's list
     * itself, so later changes to that list show up on the next getView.
     */
    public void setItems(ArrayList<String> items) {
        for (int i = 0; i != items.size(); i++) {
            if (items.get(i).length() == 1) {
                items.set(i, "0" + items.get(i));
            }
        }
        this.items = items;
        System.out.println("item name" + items);
    }

    /**
     * Same padding and reference handling as setItems, applied to the event titles kept alongside
     * the dates.
     */
    public void setItemsTitle(ArrayList<String> items_event) {
        for (int i = 0; i != items_event.size(); i++) {
            if (items_event.get(i).length() == 1) {
                items_event.set(i, "0" + items_event.get(i));
            }
        }
        this.items_event = items_event;
        System.out.println("item name event" + items_event);
    }
}
