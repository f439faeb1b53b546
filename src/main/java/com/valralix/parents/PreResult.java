/*
 * Requests the selected student's pre-result data through HitJsonWebService, or shows a toast when
 * offline. getJsonPreResult parses a response with type "1". It flattens the subject, skill and
 * quarter nesting into parallel lists and binds them to preResultAdapter. array_QUARTER_END
 * records where each subject's quarters end in the flat quarter lists.
 */
package com.valralix.parents;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.Toastmessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreResult extends Fragment {
    View rootView;
    ListView listviewResult;
    String studentId, schoolId;
    /**
     * Quarter name, marks and grade lists are filled together, so index i in each belongs to the
     * same quarter.
     */
    ArrayList<String> array_SUBJECT_NAME = new ArrayList<>();
    ArrayList<String> array_SKILL_NAME = new ArrayList<>();
    ArrayList<String> array_QUARTER_NAME = new ArrayList<>();
    ArrayList<String> array_OBTAINED_MARKS = new ArrayList<>();
    ArrayList<String> array_OBTAINED_GRADE = new ArrayList<>();
    // For each subject, the size of the quarter lists once its quarters are in.
    ArrayList<Integer> array_QUARTER_END = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.pre_result, container, false);
        listviewResult = (ListView) rootView.findViewById(R.id.listview_pre_result);

        studentId = ParentSingleTon.getSelectedStudentid();
        schoolId = ParentSingleTon.getSelectedSchoolid();

        // onCreateView can run again on the same fragment instance. Without clearing, a second
        // response would append duplicate rows.
        array_SUBJECT_NAME.clear();
        array_SKILL_NAME.clear();
        array_QUARTER_NAME.clear();
        array_OBTAINED_MARKS.clear();
        array_OBTAINED_GRADE.clear();
        array_QUARTER_END.clear();

        // When offline no request is made, and no adapter is set on the list.
        if (InternetConnection.checkinternetconnection(getActivity())) {

            // The student and school ids come from ParentSingleTon. The string resource tag
            // selects the pre-result request.
            HitJsonWebService HitWebService = new HitJsonWebService(PreResult.this, schoolId, studentId, getString(R.string.tag_pre_result));
            HitWebService.execute();
        } else {
            Toastmessage.toastMessage(getActivity(),
                    getString(R.string.internetconnection));
        }

        return rootView;
    }

    public void getJsonPreResult(String response) {
        System.out.println("res" + response);
        JSONObject object1, jsonObject_child, jsonObject_skill, jsonObject_quarter;
        JSONArray jsonArray_child, jsonArray_quarters;

        try {
            object1 = new JSONObject(response);
            if (object1.getString("type").toString().equals("1")) {
                JSONArray jsonArray = object1.getJSONArray("results");
                // An empty results array still reaches setAdapter, so the list is bound to empty
                // lists.
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject_child = new JSONObject(jsonArray.get(i).toString());

                        array_SUBJECT_NAME.add(jsonObject_child.getString("SUBJECT_NAME").toString());
                        jsonArray_child = jsonObject_child.getJSONArray("SKILLS");
                        // Skills are not tied to positions in the quarter lists; only subject
                        // boundaries are kept. Example: Math with 2 skills of 3 quarters, then
                        // English with 1 skill of 2 quarters, gives 3 skill names, 8 quarter
                        // entries and QUARTER_END [6, 8].
                        for (int j = 0; j < jsonArray_child.length(); j++) {
                            jsonObject_skill = new JSONObject(jsonArray_child.get(j).toString());

                            array_SKILL_NAME.add(jsonObject_skill.getString("SKILL_NAME").toString());
                            jsonArray_quarters = jsonObject_skill.getJSONArray("QUARTERS");
                            for (int k = 0; k < jsonArray_quarters.length(); k++) {
                                jsonObject_quarter = new JSONObject(jsonArray_quarters.get(k).toString());

                                array_QUARTER_NAME.add(jsonObject_quarter.getString("QUARTER_NAME").toString());
                                array_OBTAINED_MARKS.add(jsonObject_quarter.getString("OBTAINED_MARKS").toString());
                                array_OBTAINED_GRADE.add(jsonObject_quarter.getString("OBTAINED_GRADE").toString());

                            }
                        }
                        // This is a cumulative end index, so subject i's quarters run from the
                        // previous entry (or 0) up to this value.
                        array_QUARTER_END.add(array_QUARTER_NAME.size());
                    }

                }
                listviewResult.setAdapter(new preResultAdapter(getActivity(),
                        array_SUBJECT_NAME, array_SKILL_NAME, array_QUARTER_NAME, array_OBTAINED_MARKS, array_OBTAINED_GRADE,
                        array_QUARTER_END));
            } else {
                Toast.makeText(getActivity(), getString(R.string.norecord), Toast.LENGTH_LONG).show();

            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), getString(R.string.norecord), Toast.LENGTH_LONG).show();
        }

    }
}
