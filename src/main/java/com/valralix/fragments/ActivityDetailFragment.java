/*
 * Shows a list of activity records built from JSON data held by SingleTon. onCreateView inflates
 * the layout and calls init, which attaches the inner adapter to the ListView and then runs
 * parseData. parseData refills seven parallel string lists with one entry per JSON element. The
 * adapter reads those same fragment fields by row index, so it shows whatever the lists hold when
 * the ListView asks for rows.
 */
package com.valralix.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valralix.R;
import com.utility.SingleTon;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDetailFragment extends Fragment{

    View rootView;

    ListView activityDetail;

    /**
     * Parallel lists: index i in every list belongs to the same activity record. arraylist_Color
     * is filled but is only used for its size, which is the row count.
     */
    ArrayList<String> arraylist_Color = new ArrayList<String>();
    ArrayList<String> arraylist_OnDated = new ArrayList<String>();
    ArrayList<String> arraylist_Serialno = new ArrayList<String>();
    ArrayList<String> arraylist_Events = new ArrayList<String>();
    ArrayList<String> arraylist_Competiton = new ArrayList<String>();
    ArrayList<String> arraylist_Rank = new ArrayList<String>();
    ArrayList<String> arraylist_Marks = new ArrayList<String>();

    ActivityDetailAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activitydetail_fragment, container, false);
        setHasOptionsMenu(true);

        init();

        return rootView;
    }

    /**
     * The adapter is attached before parseData fills the lists. It keeps no copy and reads the
     * fields on each getCount and getView call.
     */
    private void init() {
        activityDetail = (ListView) rootView.findViewById(R.id.listview_activities);

        activityDetail.setAdapter(new ActivityDetailAdapter());

        parseData();

    }

    private void parseData() {

        String result = SingleTon.getResult();
        JSONArray jsArray = null;

        // Clearing first means a repeated call replaces the rows instead of appending duplicates.
        arraylist_Color.clear();
        arraylist_OnDated.clear();
        arraylist_Serialno.clear();
        arraylist_Events.clear();
        arraylist_Competiton.clear();
        arraylist_Rank.clear();
        arraylist_Marks.clear();

        try {
            try {
                // only checks that the raw result is valid JSON
                new JSONObject(result);
                // The records come from SingleTon's stored array, not from result; result only has
                // to parse for this line to run.
                jsArray = SingleTon.getActivitiesDataArrayList();

                System.out.println("result activity data <><" + jsArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // If the validity check failed, jsArray is still null, so jsArray.length() throws into
            // the outer catch and every list stays empty.
            for (int i = 0; i < jsArray.length(); i++) {
                // getString throws when a key is absent, which ends the loop at that element and
                // keeps the records read before it.
                JSONObject obj = new JSONObject(jsArray.get(i).toString());

                arraylist_OnDated.add(obj.getString("OnDated"));
                arraylist_Serialno.add(obj.getString("Serialno"));
                arraylist_Events.add(obj.getString("Events"));
                arraylist_Competiton.add(obj.getString("Competiton"));
                arraylist_Rank.add(obj.getString("Rank"));
                arraylist_Marks.add(obj.getString("Marks"));
                // Color is added last, so arraylist_Color grows only when all seven keys of an
                // element were read.
                arraylist_Color.add(obj.getString("Color"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public class ActivityDetailAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Because Color is filled last, this counts only fully read records, even if an
            // element with a missing later key left other lists one entry longer.
            return arraylist_Color.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // A recycled row is reused as is; a new one is inflated only when the ListView passes
            // none.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.adapter_activitiesdetail, null);
            }

            TextView srnum = (TextView) view.findViewById(R.id.sr_number);
            TextView eventname = (TextView) view.findViewById(R.id.view_eventname);
            TextView eventdate = (TextView) view.findViewById(R.id.view_eventdate);
            TextView comptition = (TextView) view.findViewById(R.id.view_competition);
            TextView rank = (TextView) view.findViewById(R.id.view_rank);
            TextView point = (TextView) view.findViewById(R.id.view_points);

            // The serial number is prefixed as text, so Serialno "3" shows as "Sr.3".
            srnum.setText("Sr."+arraylist_Serialno.get(i));
            eventname.setText(arraylist_Events.get(i));
            eventdate.setText(arraylist_OnDated.get(i));
            comptition.setText(arraylist_Competiton.get(i));
            rank.setText(arraylist_Rank.get(i));
            point.setText(arraylist_Marks.get(i));

            return view;
        }
    }

}
