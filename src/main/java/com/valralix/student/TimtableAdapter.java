/*
 * Adapter that draws one timetable row per period: a header with the period label and start time,
 * then the subject and teacher name, or for a break a green header alone. It can be built from
 * parallel per-column lists (the constructor TimetableFragment uses) or from multi-value maps
 * keyed by weekday with an explicit row count. Either way getView reads the c-prefixed lists: the
 * list constructor points them at its own lists, and getView swaps in a map's list for weekday
 * whenever that map has such a key. Every c-list is indexed by row position, so each must hold at
 * least getCount() entries.
 */
package com.valralix.student;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valralix.R;

import java.util.ArrayList;
import java.util.Set;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;

public class TimtableAdapter extends BaseAdapter {

    Context context;
    TextView period, subject_name, subject_teacher_name, time;
    LinearLayout title_layout;
    ArrayList<String> array_PERIOD_ID = new ArrayList<>();
    ArrayList<String> array_PERIOD = new ArrayList<>();
    ArrayList<String> array_START_TIME = new ArrayList<>();
    ArrayList<String> array_END_TIME = new ArrayList<>();
    ArrayList<String> array_SUBJECT_NAME = new ArrayList<>();
    ArrayList<String> array_SUBJECT_ID = new ArrayList<>();
    ArrayList<String> array_TEACHER_ID = new ArrayList<>();
    ArrayList<String> array_TITLE = new ArrayList<>();
    ArrayList<String> array_FIRST_NAME = new ArrayList<>();
    ArrayList<String> array_LAST_NAME = new ArrayList<>();
    ArrayList<String> array_EMP_ID = new ArrayList<>();
    ArrayList<String> array_TYPE = new ArrayList<>();
    ArrayList<String> array_DESC = new ArrayList<>();
    /**
     * Per-weekday columns for the map constructor; with the list constructor they stay the empty
     * maps created here, so getView takes no values from them.
     */
    MultiMap multiMap_PERIOD = new MultiValueMap();
    MultiMap multiMap_SUBJECT = new MultiValueMap();
    MultiMap multiMap_TEACHER = new MultiValueMap();
    MultiMap multiMap_TYPE = new MultiValueMap();
    MultiMap multiMap_DESC = new MultiValueMap();
    MultiMap multiMap_START = new MultiValueMap();

    /**
     * Lists that getView actually reads, indexed by row position; set by the list constructor or
     * replaced from the maps in getView.
     */
    ArrayList<String> array_cPERIOD = new ArrayList<>();
    ArrayList<String> array_cSTART = new ArrayList<>();
    ArrayList<String> array_cSUBJECT = new ArrayList<>();
    ArrayList<String> array_cTEACHER = new ArrayList<>();
    ArrayList<String> array_cTYPE = new ArrayList<>();
    ArrayList<String> array_cDESC = new ArrayList<>();

    Set<String> keys_period, keys_subject, keys_teacher, keys_type, keys_desc, keys_start;
    /**
     * Row count reported by getCount.
     */
    int size;
    /**
     * Map key looked up in getView; null with the list constructor, and the empty maps never
     * contain it.
     */
    String weekday;

    /**
     * Map constructor: keeps references to the six maps; the c-lists stay empty until getView
     * finds weekday in each map, so every map needs a weekday entry with at least size values.
     */
    public TimtableAdapter(Activity activity, String days, MultiMap multiMap_PERIOD, MultiMap multiMap_SUBJECT, MultiMap multiMap_TEACHER, MultiMap multiMap_TYPE, MultiMap multiMap_DESC, MultiMap multiMap_START, int size) {
        context = activity;
        weekday = days;
        this.multiMap_PERIOD = multiMap_PERIOD;
        this.multiMap_START = multiMap_START;
        this.multiMap_SUBJECT = multiMap_SUBJECT;
        this.multiMap_TEACHER = multiMap_TEACHER;
        this.multiMap_DESC = multiMap_DESC;
        this.multiMap_TYPE = multiMap_TYPE;
        this.size = size;

    }

    /**
     * List constructor: stores the lists by reference; entries at one index must describe the same
     * period, since every list is read with the same index.
     */
    public TimtableAdapter(Context applicationContext, ArrayList<String> array_PERIOD_ID, ArrayList<String> array_PERIOD, ArrayList<String> array_START_TIME, ArrayList<String> array_END_TIME, ArrayList<String> array_SUBJECT_NAME, ArrayList<String> array_SUBJECT_ID, ArrayList<String> array_TEACHER_ID, ArrayList<String> array_TITLE, ArrayList<String> array_FIRST_NAME, ArrayList<String> array_LAST_NAME, ArrayList<String> array_EMP_ID, ArrayList<String> array_TYPE, ArrayList<String> array_DESC) {
        context = applicationContext;
        this.array_PERIOD_ID = array_PERIOD_ID;
        this.array_PERIOD = array_PERIOD;
        this.array_START_TIME = array_START_TIME;
        this.array_END_TIME = array_END_TIME;
        this.array_SUBJECT_NAME = array_SUBJECT_NAME;
        this.array_SUBJECT_ID = array_SUBJECT_ID;
        this.array_TEACHER_ID = array_TEACHER_ID;
        this.array_TITLE = array_TITLE;
        this.array_FIRST_NAME = array_FIRST_NAME;
        this.array_LAST_NAME = array_LAST_NAME;
        this.array_EMP_ID = array_EMP_ID;
        this.array_TYPE = array_TYPE;
        this.array_DESC = array_DESC;
        System.out.println(array_DESC);
        // getView reads the per-day lists, so one day's rows go straight into them.
        size = array_PERIOD.size();
        array_cPERIOD = array_PERIOD;
        array_cSTART = array_START_TIME;
        array_cSUBJECT = array_SUBJECT_NAME;
        array_cTYPE = array_TYPE;
        array_cDESC = array_DESC;
        // One display name per row, made of title, first and last name joined by single spaces,
        // e.g. "Mr", "A", "B" gives "Mr A B"; it appends to array_cTEACHER, which starts empty in
        // each new adapter.
        for (int i = 0; i < size; i++) {
            array_cTEACHER.add(array_TITLE.get(i) + " " + array_FIRST_NAME.get(i) + " " + array_LAST_NAME.get(i));
        }
    }

    @Override
    public int getCount() {
        // One row per period of the day (MultiValueMap.size() would count weekdays, not periods).
        return size;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself; callers get no row data from here.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Text, text colour, visibility and background are set on every call, so a recycled row
        // shows no state from its earlier use.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated only when there is no view to recycle.
            convertView = inflater.inflate(R.layout.adapter_timetable, null);
            View header = convertView.findViewById(R.id.title_layout);
            // The header's background from the layout is saved as its tag once, at inflation;
            // non-break rows restore it from there after a recycled break row had it replaced with
            // green.
            header.setTag(header.getBackground());
        }
        // Looked up again on every call because these fields are shared by all rows.
        period = (TextView) convertView.findViewById(R.id.textView_period);
        subject_name = (TextView) convertView.findViewById(R.id.textView_subject);
        subject_teacher_name = (TextView) convertView.findViewById(R.id.textView_subject_teacher);
        time = (TextView) convertView.findViewById(R.id.textView_time);
        title_layout = (LinearLayout) convertView.findViewById(R.id.title_layout);

        keys_period = multiMap_PERIOD.keySet();
        keys_subject = multiMap_SUBJECT.keySet();
        keys_teacher = multiMap_TEACHER.keySet();
        keys_type = multiMap_TYPE.keySet();
        keys_desc = multiMap_DESC.keySet();
        keys_start = multiMap_START.keySet();


        // A weekday's values are swapped in only when the map has that key; otherwise the list set
        // by the constructor stays. The cast needs the map to hold ArrayList values, as a
        // MultiValueMap built with its no-argument constructor does.
        if (keys_period.contains(weekday)) {
            array_cPERIOD = (ArrayList<String>) multiMap_PERIOD.get(weekday);
        }

        if (keys_subject.contains(weekday)) {
            array_cSUBJECT = (ArrayList<String>) multiMap_SUBJECT.get(weekday);
        }

        if (keys_teacher.contains(weekday)) {
            array_cTEACHER = (ArrayList<String>) multiMap_TEACHER.get(weekday);
        }

        if (keys_start.contains(weekday)) {
            array_cSTART = (ArrayList<String>) multiMap_START.get(weekday);
        }

        if (keys_type.contains(weekday)) {
            array_cTYPE = (ArrayList<String>) multiMap_TYPE.get(weekday);
        }

        if (keys_desc.contains(weekday)) {
            array_cDESC = (ArrayList<String>) multiMap_DESC.get(weekday);
        }


        // Normal rows show the Period string, a space and the row's value, so period value "3"
        // ends the label in " 3".
        period.setText(context.getString(R.string.Period) + " " + array_cPERIOD.get(position));

        period.setTextColor(context.getResources().getColor(R.color.white));
        subject_name.setText(array_cSUBJECT.get(position));
        subject_teacher_name.setText(array_cTEACHER.get(position).toString());
        // Only the start time is shown; the end time list is not read here.
        time.setText(array_cSTART.get(position));
        time.setTextColor(context.getResources().getColor(R.color.white));


        // "B" rows are breaks: show only the period title on a green header
        if (array_cTYPE.get(position).toString().equals("B")) {
            // Break rows show the period value upper-cased and without the Period prefix, e.g.
            // "lunch" becomes "LUNCH"; the start time line stays as set above.
            period.setText(array_cPERIOD.get(position).toString().toUpperCase());
            subject_name.setText(Html.fromHtml(array_cDESC.get(position).toString()));
            subject_name.setVisibility(View.GONE);
            subject_teacher_name.setVisibility(View.GONE);
            title_layout.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.greeen)));

        } else {
            subject_name.setVisibility(View.VISIBLE);
            subject_teacher_name.setVisibility(View.VISIBLE);
            title_layout.setBackgroundDrawable((Drawable) title_layout.getTag());
        }

        return convertView;
    }

}
