/*
 * Lists the current day's gate passes for the teacher's school and shows them in a list, switching
 * between Student and Staff passes with a radio group. onCreateView reads the school id and date
 * from SingleTon and sends a "Listing" request through HitJsonWebService, and sends it again each
 * time the radio selection changes. getJsonResponse parses a listing response into parallel
 * per-pass lists that share one index, then hands them all to a new VerifyGatePassAdapter. Empty
 * scroll and item-click handlers meet the listener interfaces.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered as the list's scroll listener; the item-click interface is implemented but this
 * fragment is never set as the click listener here.
 */
public class VerifyGatePassFragment extends Fragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    View rootview;
    ListView listView;

    RadioGroup radioGroup;

    /**
     * pass_type is the filter sent with every listing request and tracks the checked radio button,
     * starting as "Student".
     */
    String CurrentDate, pass_type;
    String schoolid;

    /**
     * Parallel lists: entry k of each describes the k-th pass in the latest response, so every
     * list must grow by exactly one per parsed pass.
     */
    ArrayList<String> array_SCHOOL_PASS_ID = new ArrayList<>();
    ArrayList<String> array_PASS_GROUP_ID = new ArrayList<>();
    ArrayList<String> array_IMAGE = new ArrayList<>();
    ArrayList<String> array_PASS_TYPE = new ArrayList<>();
    ArrayList<String> array_USER_ID = new ArrayList<>();
    ArrayList<String> array_NAME = new ArrayList<>();
    ArrayList<String> array_CLASS_NAME = new ArrayList<>();
    ArrayList<String> array_SECTION = new ArrayList<>();
    ArrayList<String> array_STUDENTS = new ArrayList<>();

    /**
     * Each entry is itself a list of the students on one pass, so array_STUDENT_NAME.get(k).get(m)
     * is student m of pass k.
     */
    ArrayList<ArrayList> array_STUDENT_NAME = new ArrayList<>();
    ArrayList<ArrayList> array_STUDENT_CLASS = new ArrayList<>();
    ArrayList<ArrayList> array_STUDENT_SECTION = new ArrayList<>();
    ArrayList<ArrayList> array_STUDENT_IMAGE = new ArrayList<>();

    /**
     * Filled in step with the lists above, one entry per pass, after the student lists are added.
     */
    ArrayList<String> array_CHECKOUT = new ArrayList<>();
    ArrayList<String> array_ACTUAL_TIME_OUT = new ArrayList<>();
    ArrayList<String> array_VERIFIED = new ArrayList<>();
    ArrayList<String> array_FETCH_BY = new ArrayList<>();
    ArrayList<String> array_APPROVED_BY = new ArrayList<>();

    VerifyGatePassAdapter verifyGatePassAdapter;

    /**
     * Inflates the layout, reads the school id and date once, and sends the initial Student
     * request before wiring the radio group.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.fragment_verify_gatepass, container, false);

        listView = (ListView) rootview.findViewById(R.id.listview_verifygatepass_fragment);

        radioGroup = (RadioGroup) rootview.findViewById(R.id.radiogrp);


        listView.setOnScrollListener(VerifyGatePassFragment.this);

        schoolid = SingleTon.getTeacherSchoolId();

        CurrentDate = SingleTon.currentDate();

        pass_type = "Student";

        // Without a connection no request is sent and only a toast is shown, so the list stays
        // empty until the radio selection changes.
        if (InternetConnection.checkinternetconnection(getActivity())) {
            new HitJsonWebService(VerifyGatePassFragment.this,
                    getString(R.string.tag_verify_gatepass), "Listing", schoolid, pass_type, CurrentDate).execute();
        } else {
            Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
        }

        // Each selection change sends a fresh request with the new pass_type, and the school id
        // and date captured at view creation. The request only goes out if the checked id is one
        // of the two known radio buttons.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.staff_radio) {
                    pass_type = "Staff";

                    if (InternetConnection.checkinternetconnection(getActivity())) {
                        new HitJsonWebService(VerifyGatePassFragment.this,
                                getString(R.string.tag_verify_gatepass), "Listing", schoolid, pass_type, CurrentDate).execute();
                    } else {
                        Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                    }
                } else if (i == R.id.student_radio) {
                    pass_type = "Student";

                    if (InternetConnection.checkinternetconnection(getActivity())) {
                        new HitJsonWebService(VerifyGatePassFragment.this,
                                getString(R.string.tag_verify_gatepass), "Listing", schoolid, pass_type, CurrentDate).execute();
                    } else {
                        Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                    }
                }
            }
        });


        return rootview;
    }

    /**
     * Scroll callbacks are required by the interface and do nothing here.
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    /**
     * Rebuilds all parallel lists from a listing response. A "type" of "1" means passes were
     * returned; any other value shows a dialog whose button pops the back stack.
     */
    public void getJsonResponse(String response) {

        Log.e("response >>", response);

        // Lists are cleared first so a Staff response does not append to the entries from an
        // earlier Student response.
        array_SCHOOL_PASS_ID.clear();
        array_PASS_GROUP_ID.clear();
        array_IMAGE.clear();
        array_PASS_TYPE.clear();
        array_USER_ID.clear();
        array_NAME.clear();
        array_CLASS_NAME.clear();
        array_SECTION.clear();

        array_STUDENT_NAME.clear();
        array_STUDENT_CLASS.clear();
        array_STUDENT_SECTION.clear();
        array_STUDENT_IMAGE.clear();

        array_CHECKOUT.clear();
        array_ACTUAL_TIME_OUT.clear();
        array_VERIFIED.clear();
        array_FETCH_BY.clear();
        array_APPROVED_BY.clear();

        try {

            JSONObject jsonObject = new JSONObject(response);

            String success = jsonObject.getString("type");

            // function execute on success getting JSON
            if (success.equals("1")) {

                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // With an empty data array the method returns after clearing and sets no new
                // adapter.
                if (jsonArray.length() <= 0) {
                    return;
                } else {

                    for (int i = 0; i < jsonArray.length(); i++) {

                        // Each array element is turned to text and parsed again as its own
                        // JSONObject before fields are read.
                        String str = jsonArray.get(i).toString();
                        JSONObject dataobject = new JSONObject(str);

                        // getString throws when a key is absent, which jumps to the outer catch
                        // and leaves the lists only partly filled.
                        array_SCHOOL_PASS_ID.add(dataobject.getString("SCHOOL_PASS_ID"));
                        array_PASS_GROUP_ID.add(dataobject.getString("PASS_GROUP_ID"));
                        array_IMAGE.add(dataobject.getString("IMAGE"));
                        array_PASS_TYPE.add(dataobject.getString("PASS_TYPE"));
                        array_USER_ID.add(dataobject.getString("USER_ID"));
                        array_NAME.add(dataobject.getString("NAME"));
                        array_CLASS_NAME.add(dataobject.getString("CLASS_NAME"));
                        array_SECTION.add(dataobject.getString("SECTION"));

                        // Only a pass whose NAME is exactly "Students" carries a STUDENTS array to
                        // read. Every other pass gets empty student lists, so both branches add
                        // one entry per pass. For example, a response with a "Students" pass of
                        // three children followed by a staff pass gives array_STUDENT_NAME sizes 3
                        // and 0 at indexes 0 and 1.
                        if (dataobject.getString("NAME").equals("Students")) {

                            System.out.println("here151");

                            ArrayList student_name = new ArrayList();
                            ArrayList student_class = new ArrayList();
                            ArrayList student_section = new ArrayList();
                            ArrayList student_image = new ArrayList();

                            student_name.clear();
                            student_class.clear();
                            student_section.clear();
                            student_image.clear();

                            // Each student object must have STUDENT_NAME, CLASS, SECTION and
                            // IMAGE, or the whole parse stops.
                            JSONArray jsonArray1 = dataobject.getJSONArray("STUDENTS");

                            for (int j = 0; j < jsonArray1.length(); j++) {
                                System.out.println("here157");

                                String str1 = jsonArray1.get(j).toString();
                                JSONObject dataobject1 = new JSONObject(str1);

                                student_name.add(dataobject1.getString("STUDENT_NAME"));
                                student_class.add(dataobject1.getString("CLASS"));
                                student_section.add(dataobject1.getString("SECTION"));
                                student_image.add(dataobject1.getString("IMAGE"));

                            }

                            // The four student lists are added together so they stay aligned with
                            // the pass at index i.
                            array_STUDENT_NAME.add(student_name);
                            array_STUDENT_CLASS.add(student_class);
                            array_STUDENT_SECTION.add(student_section);
                            array_STUDENT_IMAGE.add(student_image);
                        } else if (!dataobject.getString("NAME").equals("Students")) {

                            // empty student lists keep the per-pass lists aligned by index
                            ArrayList student_name = new ArrayList();
                            ArrayList student_class = new ArrayList();
                            ArrayList student_section = new ArrayList();
                            ArrayList student_image = new ArrayList();

                            student_name.clear();
                            student_class.clear();
                            student_section.clear();
                            student_image.clear();

                            array_STUDENT_NAME.add(student_name);
                            array_STUDENT_CLASS.add(student_class);
                            array_STUDENT_SECTION.add(student_section);
                            array_STUDENT_IMAGE.add(student_image);

                        }

                        array_CHECKOUT.add(dataobject.getString("CHECKOUT"));
                        array_VERIFIED.add(dataobject.getString("VERIFIED"));
                        array_FETCH_BY.add(dataobject.getString("FETCH_BY"));
                        array_APPROVED_BY.add(dataobject.getString("APPROVED_BY"));

                        // A pass not yet verified ("N") shows the device's current time as its
                        // time out. Any other VERIFIED value uses the server's ACTUAL_TIME_OUT. So
                        // the list shows the current time for pending passes and the stored time
                        // for passes already verified.
                        if (dataobject.getString("VERIFIED").equals("N")) {

                            String cuttime = SingleTon.currentTime();

                            array_ACTUAL_TIME_OUT.add(cuttime);

                        } else {

                            array_ACTUAL_TIME_OUT.add(dataobject.getString("ACTUAL_TIME_OUT"));

                        }
                    }

                    try {

                        // The adapter gets this fragment along with every parallel list, in a
                        // fixed order that must match its constructor.
                        verifyGatePassAdapter = new VerifyGatePassAdapter(getActivity(),
                                VerifyGatePassFragment.this, array_SCHOOL_PASS_ID,
                                array_PASS_GROUP_ID, array_IMAGE, array_PASS_TYPE, array_USER_ID,
                                array_NAME, array_CLASS_NAME, array_SECTION, array_STUDENT_NAME,
                                array_STUDENT_CLASS, array_STUDENT_SECTION, array_STUDENT_IMAGE,
                                array_CHECKOUT, array_ACTUAL_TIME_OUT, array_VERIFIED,
                                array_FETCH_BY, array_APPROVED_BY);

                        // Setting a new adapter each time replaces whatever the list showed for
                        // the previous pass type.
                        listView.setAdapter(verifyGatePassAdapter);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } else {
                // Reached for any "type" other than "1", which covers no records as well as failed
                // requests.
                Activity activity = getActivity();
                AlertDialog alertDialog = new AlertDialog.Builder(activity)
                        .setMessage(getString(R.string.norecord))
                        .setTitle(getString(R.string.Alert))
                        .setNegativeButton(getString(R.string.ok),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // The dialog cannot be cancelled, so this button is the
                                        // only way out, and it leaves the screen by popping the
                                        // back stack.
                                        getActivity().getFragmentManager().popBackStack();
                                    }
                                }).setCancelable(false).create();
                alertDialog.show();
            }

        } catch (Exception e) {
            // Malformed JSON or a missing key ends up here; the stack trace is printed and nothing
            // is shown to the user.
            e.printStackTrace();

        }

    }


    /**
     * Clicks are ignored here because the fragment is never registered as the list's click
     * listener.
     */
    @Override
    public void onItemClick(AdapterView <?> adapterView, View view, int i, long l) {

    }
}
