/*
 * Fetches the hostel feedback records of the student and school selected in ParentSingleTon, then
 * lists each record's month through ViewHostelFeedbackAdapter. getViewHostelFeedbackJson parses
 * the reply: when "type" is "1", it fills parallel month and file lists from "records". Any other
 * type shows a non-cancelable alert whose OK button leaves this screen. A JSON error shows a
 * no-record toast.
 */
package com.valralix.parents;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.Toastmessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewHostelFeedbackFragment extends Fragment {
    View rootView;
    ListView HostelFeedback;
    String schoolId, st_studentid;
    ViewHostelFeedbackAdapter adapter;
    ArrayList<String> array_month = new ArrayList<>();
    ArrayList<String> array_file = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_view_hostel_feedback, container, false);
        HostelFeedback = (ListView) rootView.findViewById(R.id.list_hostelfeedback);

        // Needed so that onCreateOptionsMenu below is called. That method clears the current items
        // and inflates menu_all in their place.
        setHasOptionsMenu(true);

        schoolId = ParentSingleTon.getSelectedSchoolid();
        st_studentid = ParentSingleTon.getSelectedStudentid();
        if (InternetConnection.checkinternetconnection(getActivity())) {
            // Unlike the fee report request, the school id comes before the student id here.
            new HitJsonWebService(this, getString(R.string.tag_hostelfeedback), schoolId, st_studentid).execute();
        } else {
            Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));

        }
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        inflater.inflate(R.menu.menu_all, menu);

    }

    public void getViewHostelFeedbackJson(String result) {

        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("type").toString().equals("1")) {
                System.out.println("result >>>" + result);
                // The lists are cleared only for a "type" "1" reply, so an error reply keeps the
                // earlier entries.
                array_month.clear();
                array_file.clear();

                JSONArray array = jsonObject.getJSONArray("records");
                // An empty "records" array sets no adapter and shows no alert, so the list just
                // stays as it was.
                if(array.length()>0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = new JSONObject(array.get(i).toString());
                        array_month.add(object.getString("month"));
                        array_file.add(object.getString("file"));

                    }
                    // A new adapter is built for each reply, over the same two list objects.
                    adapter = new ViewHostelFeedbackAdapter(getActivity(), this, array_month, array_file);
                    HostelFeedback.setAdapter(adapter);
                }
            } else {
                new AlertDialog.Builder(getActivity())
                        .setMessage(getString(R.string.norecord))
                        .setTitle(getString(R.string.Alert))
                        .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Popping the back stack closes this screen and returns to the one
                                // before it.
                                getActivity().getFragmentManager().popBackStack();

                            }
                        }).setCancelable(false).create().show();

            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Any missing key or malformed reply ends here, and the user sees the same no-record
            // message.
            Toastmessage.toastMessage(getActivity(), getString(R.string.norecord));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
