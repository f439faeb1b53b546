/*
 * Shows monthly attendance summaries in an expandable list, one group per month. parseData reads
 * the cached attendance JSON array from SingleTon and fills parallel per-month lists (month,
 * present, absent, leave). It also fills multi-maps that collect each day's values under the month
 * name. init then copies each month's collections into plain HashMaps and hands lists and maps to
 * ExpandableListAdapter. init must call parseData before building the maps, since the maps are
 * read from its output.
 */
package com.valralix.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.valralix.R;
import com.valralix.schoolAdmin.ExpandableListAdapter;
import com.utility.SingleTon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewAttendanceFragment extends Fragment {
    View rootView;
    ExpandableListView explistview;
    ExpandableListAdapter listAdapter;
    /**
     * Month name to that month's per-day values, one map per column; built in init from the
     * multi-maps.
     */
    HashMap<String, ArrayList<String>> hashmap_date, hashmap_present, hashmap_leave, hashmap_absent;
    Set<String> keys_month;
    ArrayList<String> arraylist_month = new ArrayList<>();
    ArrayList<String> arraylist_present = new ArrayList<>();
    ArrayList<String> arraylist_absent = new ArrayList<>();
    ArrayList<String> arraylist_leave = new ArrayList<>();
    /**
     * A MultiValueMap keeps every value put under a key in one collection, so each month key
     * collects one entry per day, in insertion order.
     */
    MultiMap multiMap_attendance_Date = new MultiValueMap();
    MultiMap multiMap_attendance_Present = new MultiValueMap();
    MultiMap multiMap_attendance_Absent = new MultiValueMap();
    MultiMap multiMap_attendance_Leave = new MultiValueMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_schooladmin_attendancesummary, container, false);
        init();
        return rootView;
    }

    private void init() {
        explistview = (ExpandableListView) rootView.findViewById(R.id.expandableListviewattendance);
        // parseData clears and refills every list and multi-map, so the loop below always sees
        // only the current data.
        parseData();
        hashmap_date = new HashMap<>();
        hashmap_present = new HashMap<>();
        hashmap_leave = new HashMap<>();
        hashmap_absent = new HashMap<>();

        keys_month = multiMap_attendance_Date.keySet();
        // Iterating arraylist_month keeps the JSON order of months. A month with an empty
        // "monthly" array has no key in the multi-maps, so get returns null and the map stores
        // null for it.
        for (int i = 0; i < arraylist_month.size(); i++) {
            // The cast holds because MultiValueMap's default collection type is ArrayList.
            hashmap_date.put(arraylist_month.get(i).toString(), (ArrayList) multiMap_attendance_Date.get(arraylist_month.get(i)));
            hashmap_present.put(arraylist_month.get(i).toString(), (ArrayList) multiMap_attendance_Present.get(arraylist_month.get(i)));
            hashmap_leave.put(arraylist_month.get(i).toString(), (ArrayList) multiMap_attendance_Leave.get(arraylist_month.get(i)));
            hashmap_absent.put(arraylist_month.get(i).toString(), (ArrayList) multiMap_attendance_Absent.get(arraylist_month.get(i)));
        }
        listAdapter = new ExpandableListAdapter(getActivity(), arraylist_month,
                arraylist_present, arraylist_absent, arraylist_leave, hashmap_date, hashmap_present, hashmap_leave, hashmap_absent);
        explistview.setAdapter(listAdapter);
        // keep only one group expanded at a time
        explistview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // -1 means no group has been expanded yet.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Expanding the group that is already recorded skips the collapse, so it stays
                // open.
                if (groupPosition != previousGroup)
                    explistview.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            }
        });
    }

    private void parseData() {
        arraylist_month.clear();
        arraylist_present.clear();
        arraylist_absent.clear();
        arraylist_leave.clear();
        multiMap_attendance_Date.clear();
        multiMap_attendance_Present.clear();
        multiMap_attendance_Absent.clear();
        multiMap_attendance_Leave.clear();
        String result = SingleTon.getResult();
        JSONArray jsonarray = null;
        String key = "";
        try {
            // validates the raw result before reading the cached attendance data
            new JSONObject(result);
            jsonarray = SingleTon.getAttendanceDataArrayList();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonarray == null) {
            return;
        }
        try {
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonObjectToday = new JSONObject(jsonarray.get(i).toString());
                // The month name is kept in key so the inner loop files each day under its month.
                key = jsonObjectToday.getString("Month");

                // The four lists are parallel: index i in each refers to the same month.
                arraylist_month.add(jsonObjectToday.getString("Month"));
                arraylist_present.add(jsonObjectToday.getString("Present"));
                arraylist_absent.add(jsonObjectToday.getString("Absent"));
                arraylist_leave.add(jsonObjectToday.getString("Leave"));

                // Each day adds one value to every multi-map under the month key. For example, a
                // month with 3 days leaves a 3-element collection in each map, with the same index
                // meaning the same day.
                JSONArray jsonarray_monthly = jsonObjectToday.getJSONArray("monthly");
                for (int j = 0; j < jsonarray_monthly.length(); j++) {
                    JSONObject jsonObjectToday_month = new JSONObject(jsonarray_monthly.get(j).toString());
                    multiMap_attendance_Date.put(key, jsonObjectToday_month.getString("Day"));
                    multiMap_attendance_Present.put(key, jsonObjectToday_month.getString("Present"));
                    multiMap_attendance_Absent.put(key, jsonObjectToday_month.getString("Absent"));
                    multiMap_attendance_Leave.put(key, jsonObjectToday_month.getString("Leave"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
