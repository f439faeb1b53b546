/*
 * Shows the per-school result summary for the current school group and opens class-wise results
 * for a tapped school. onCreateView stores its list, title view and activity in static fields and
 * starts a web request with the group id. The static Showdata later builds the adapter from
 * GroupAdminSingleTon's result lists, and does nothing once the view is gone. A tap adds
 * ClassWiseResultFragment on the back stack while this fragment is hidden, so its views stay alive
 * for Back.
 */
package com.valralix.schoolgroupadmin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.Set;

public class ResultSummaryFragment extends Fragment {
    View rootView;
    FrameLayout frame_container;
    /**
     * These fields are static so that Showdata can reach them without an instance; they hold the
     * views of the most recent instance.
     */
    static ListView listView;
    static Set<String> keys_schoolid;
    static TextView groupname;
    static Activity activty;
    TableLayout header;

    public ResultSummaryFragment() {
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_groupadminresultsummary, container, false);
        frame_container = (FrameLayout) rootView.findViewById(R.id.frame_container);
        listView = (ListView) rootView.findViewById(R.id.resultlistview);
        header = (TableLayout) rootView.findViewById(R.id.header);
        activty = getActivity();
        groupname = (TextView) rootView.findViewById(R.id.groupname);
        groupname.setText(SingleTon.getGroup_name());
        // Without a connection only a toast appears, and the list stays empty.
        if (InternetConnection.checkinternetconnection(getActivity())) {
            HitJsonWebService task = new HitJsonWebService(ResultSummaryFragment.this, getString(R.string.tag_schoolgroupadmin_result),
                    SingleTon.getSchool_group_id());
            task.execute();
        } else {
            Toastmessage.toastMessage(getActivity(), "No Internet Connection");
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A school opens only if GroupAdminSingleTon has class results keyed by its id; a
                // school id missing from that map gives the toast instead.
                keys_schoolid = GroupAdminSingleTon.getMultiMap_result_classId().keySet();
                if (keys_schoolid.contains(GroupAdminSingleTon.getgetArray_result_schoolid(position))) {
                    // The tag check keeps repeated taps from stacking more than one class-wise
                    // screen.
                    if (getFragmentManager().findFragmentByTag(ClassWiseResultFragment.class.getName()) == null) {
                        Fragment fr = new ClassWiseResultFragment(GroupAdminSingleTon.getgetArray_result_schoolid(position),
                                GroupAdminSingleTon.getArray_result_schoolname(position));
                        // hide, not replace, keeps this view and its static references alive
                        // underneath; addToBackStack lets Back in the activity pop the class-wise
                        // screen.
                        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.frame_container,
                                fr, ClassWiseResultFragment.class.getName()).hide(ResultSummaryFragment.this).addToBackStack(null).commit();
                    }
                } else {
                    Toastmessage.toastMessage(getActivity(), "No Data For This School");
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The statics are cleared only if they still point at this instance's list, so the views
        // of a newer instance are kept.
        if (rootView != null && listView == rootView.findViewById(R.id.resultlistview)) {
            listView = null;
            groupname = null;
            activty = null;
        }
    }

    /**
     * A fresh adapter is set on each call, so the list reflects the singleton lists as they are at
     * that moment.
     */
    public static void Showdata() {
        if (listView == null || activty == null) {
            return;
        }
        ResultSummaryAdapter adapter = new ResultSummaryAdapter(activty, GroupAdminSingleTon.getArray_result_schoolid(),
                GroupAdminSingleTon.getArray_result_schoolname(),
                GroupAdminSingleTon.getArray_result_school_logo(),
                GroupAdminSingleTon.getArray_result_school_passingpercentage(),
                GroupAdminSingleTon.getArray_result_school_perfroamnce_percent());
        listView.setAdapter(adapter);

    }
}
