/*
 * Lets the user pick a class and section, loads that section's students from a web service and
 * shows them in a searchable list. The spinners are filled from SingleTon lists and multimaps
 * picked by login type. The OK button turns the chosen names back into ids through parallel lists
 * and starts a HitJsonWebService request. A reply passed to getJsonResponse builds the student
 * list and per-student info maps, and swaps the selection panel for the list. callService asks for
 * one student's summary using the class and section ids left by the last OK press, and
 * getJsonResponsesearch opens ShowStudentSumarry when that reply succeeds. The static arraylist,
 * adapter and ImagePos let setprofileimagePos and then updateprofileimage change one row's image
 * once a list has loaded.
 */
package com.valralix.teacher;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.valralix.R;
import com.valralix.schoolAdmin.SchoolAdminActivity;
import com.valralix.schoolAdmin.SchoolAdminSingleTon;
import com.valralix.schoolAdmin.ShowStudentSumarry;
import com.utility.CustomStudents;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.NoHomeWorkDialog;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchStudentInfoFragment extends Fragment {

    /**
     * Shows the student rows. It is made visible by a non-empty reply and hidden again by the back
     * button.
     */
    ListView listView;

    View rootView;
    ImageView donesearch, clearsearch;
    EditText edittext_search;

    Spinner spinner_class, spinner_section;
    TableRow spinnerSlotText;
    RelativeLayout studentlistlayout;
    Button button_Ok;
    ImageView back;
    TextView textview_section, classname;
    RelativeLayout relativelayout;

    /**
     * Static, so it is shared by all instances and the static methods. getJsonResponse replaces it
     * on every call, and updateprofileimage indexes into whichever list is current.
     */
    public static ArrayList<CustomStudents> arraylist = new ArrayList<CustomStudents>();
    CustomStudents selectedStudent;
    FrameLayout frame_container;

    String SelectedClassId = "", SelectedSectionId = "", SelectedSubjectId = "";
    /**
     * Read once when the instance is created. "SCH" picks the class sources in onCreateView and
     * the school id source in callService.
     */
    final String st_logintype = SingleTon.getLoginType();

    /**
     * Set only by the OK button and left as they are afterwards. callService reuses them, so they
     * are null until OK has been pressed with a class and section that both resolve.
     */
    String classid = null;
    String sectionid = null;
    String studentid = null;
    /**
     * Written only by callService. The OK button declares its own local schoolid, which hides this
     * field.
     */
    String schoolid = null;

    /**
     * Same source as st_logintype, but read only by onOptionsItemSelected to choose which drawer
     * to open.
     */
    String usertype = SingleTon.getLoginType();

    /**
     * Parallel lists: the class name at index i has the id at index i of classidarray.
     * onCreateView replaces both with SingleTon lists.
     */
    ArrayList<String> classarray = new ArrayList<String>();
    ArrayList<String> classidarray = new ArrayList<String>();

    /**
     * Both are keyed by class name. One holds that class's section names and the other its section
     * ids, in matching order.
     */
    MultiMap multiMap_section_name;
    MultiMap multiMap_section_id;
    /**
     * Key sets of the two maps, taken in onCreateView once the source maps are chosen. The class
     * listener tests membership here to decide whether a class has sections.
     */
    Set<String> keys_section_name;
    Set<String> keys_section_id;

    /**
     * The names last chosen in the spinners. The OK button resolves them to ids, and they also
     * form the list header.
     */
    String selected_class_string = "";
    String selected_section_string = "";

    /**
     * Parallel section name and id lists for the class currently selected, copied from the
     * multimaps by the class listener.
     */
    ArrayList<String> array_section_name = new ArrayList<String>();
    ArrayList<String> array_section_id = new ArrayList<String>();
    ArrayList<String> array_studentname = new ArrayList<String>();
    ArrayList<String> array_studentid = new ArrayList<String>();

    /**
     * Starts with empty multimaps so the fields are never null. onCreateView replaces them with
     * the maps chosen by login type.
     */
    public SearchStudentInfoFragment() {
        multiMap_section_name = new MultiValueMap();
        multiMap_section_id = new MultiValueMap();
    }

    /**
     * Row index saved by setprofileimagePos for the next call to updateprofileimage.
     */
    static int ImagePos;
    /**
     * Static so the search watcher, the clear button and updateprofileimage all reach the adapter
     * of the newest list.
     */
    static SearchStudentAdapter adapter;
    /**
     * Kept in a field so it can be removed before the next reply adds a new one.
     */
    TextWatcher searchWatcher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_teacher_parentdetails,
                container, false);

        frame_container = (FrameLayout) rootView
                .findViewById(R.id.frame_container);

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);

        listView = (ListView) rootView.findViewById(R.id.studentinfolistview);

        // Resets the action bar title on every touch of the list. Returning false leaves the event
        // unconsumed, so scrolling and row clicks still work.
        listView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                getActivity().getActionBar()
                        .setTitle(
                                getResources().getString(
                                        R.string.d_studetail));
                return false;
            }
        });

        spinnerSlotText = (TableRow) rootView
                .findViewById(R.id.slot_spinner_text);
        spinnerSlotText.setVisibility(View.GONE);
        spinner_class = (Spinner) rootView.findViewById(R.id.spinner_class);
        spinner_section = (Spinner) rootView.findViewById(R.id.spinner_section);
        textview_section = (TextView) rootView
                .findViewById(R.id.textview_section);
        classname = (TextView) rootView.findViewById(R.id.classname);
        back = (ImageView) rootView.findViewById(R.id.back);

        relativelayout = (RelativeLayout) rootView.findViewById(R.id.above_relative);
        studentlistlayout = (RelativeLayout) rootView.findViewById(R.id.studentlistlayout);
        edittext_search = (EditText) rootView.findViewById(R.id.edittext_search2);
        donesearch = (ImageView) rootView.findViewById(R.id.donesearch2);
        clearsearch = (ImageView) rootView.findViewById(R.id.clearsearch2);

        // Picks the class and section sources. "SCH" logins and users whose summary permission is
        // not "O" get the teacher lists. Other logins with permission "O" get the student summary
        // lists.
        if (st_logintype.equals("SCH")) {
            classarray = SingleTon.getTeacherArray();
            classidarray = SingleTon.getTeacherclassidArray();
            multiMap_section_name = SingleTon
                    .getTeacherSectionNameMultiMap();
            multiMap_section_id = SingleTon
                    .getTeacherSectionIdMultiMap();
        } else {
            if (SingleTon.getStudentSummaryPermission().equals("O")) {
                classarray = SingleTon.getStudentSummaryClassArray();
                classidarray = SingleTon.getstudent_summaryClassidArray();
                multiMap_section_name = SingleTon
                        .getStudentSummaryNameMultiMap();
                multiMap_section_id = SingleTon
                        .getStudentSummaryIdMultiMap();
            } else {
                classarray = SingleTon.getTeacherArray();
                classidarray = SingleTon.getTeacherclassidArray();
                multiMap_section_name = SingleTon
                        .getTeacherSectionNameMultiMap();
                multiMap_section_id = SingleTon
                        .getTeacherSectionIdMultiMap();
            }
        }
        // Taken after the maps are chosen, so the class listener checks against the same map it
        // reads sections from.
        keys_section_name = multiMap_section_name.keySet();
        keys_section_id = multiMap_section_id.keySet();
        button_Ok = (Button) rootView.findViewById(R.id.button_Ok);

        // Returns to the selection panel. The loaded list, adapter and search text are left as
        // they are.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                studentlistlayout.setVisibility(View.GONE);
                relativelayout.setVisibility(View.VISIBLE);
                button_Ok.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        });

        // Backed by classarray, so a spinner position is also an index into classarray and
        // classidarray.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                getActivity(), android.R.layout.simple_spinner_item,
                classarray);

        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner_class.setAdapter(dataAdapter);
        spinner_class
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {

                        selected_class_string = classarray.get(position)
                                .toString();

                        // A class with sections shows the section spinner and OK button and copies
                        // its parallel name and id lists. The casts require the multimap to store
                        // each key's values as an ArrayList. Example: with class "5" mapped to
                        // sections A, B and ids 51, 52, picking B later resolves to id 52.
                        if (keys_section_name
                                .contains(selected_class_string)) {

                            spinner_section.setVisibility(View.VISIBLE);
                            textview_section.setVisibility(View.VISIBLE);
                            array_section_name = (ArrayList<String>) multiMap_section_name
                                    .get(selected_class_string);
                            array_section_id = (ArrayList<String>) multiMap_section_id
                                    .get(selected_class_string);
                            button_Ok.setVisibility(View.VISIBLE);

                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                                    getActivity(),
                                    android.R.layout.simple_spinner_item,
                                    array_section_name);

                            dataAdapter
                                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                            spinner_section.setAdapter(dataAdapter);

                        } else {
                            // A class with no sections gets an empty section adapter so old
                            // sections do not linger. The section name is cleared and OK is
                            // hidden, so no request can start for this class.
                            ArrayList<String> emptylist = new ArrayList<String>();
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                                    getActivity(),
                                    android.R.layout.simple_spinner_item,
                                    emptylist);

                            dataAdapter
                                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                            spinner_section.setAdapter(dataAdapter);

                            selected_section_string = "";
                            spinner_section.setVisibility(View.GONE);
                            textview_section.setVisibility(View.GONE);
                            button_Ok.setVisibility(View.GONE);
                            Toastmessage.toastMessage(getActivity(),
                                    getString(R.string.nosectionavailable));

                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }

                });

        spinner_section
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {

                        // The position indexes array_section_name because the section adapter was
                        // built on that same list for the current class.
                        selected_section_string = array_section_name.get(
                                position).toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }

                });

        button_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Turns the chosen names back into ids by position. indexOf returns the first
                // match, so with duplicate names the first id is used. A name that is not found
                // gives null.
                int posClass = classarray.indexOf(selected_class_string);
                if (posClass != -1)
                    classid = classidarray.get(posClass);
                else
                    classid = null;

                // An empty selected_section_string is not found in the list and gives a null
                // sectionid.
                int posSection = array_section_name
                        .indexOf(selected_section_string);
                if (posSection != -1)
                    sectionid = array_section_id.get(posSection);
                else
                    sectionid = null;

                // Checked in order: class, then section, then connectivity. Each failure shows its
                // own toast and sends nothing.
                if (classid != null) {
                    if (sectionid != null) {

                        if (InternetConnection.checkinternetconnection(getActivity())) {

                            // Filled by the login type: "schooladmin" uses the admin's school,
                            // "teacher" uses the teacher's school, and any other value sends an
                            // empty string.
                            String schoolid = "";

                            if (SingleTon.get_login_type().equals(
                                    "schooladmin")) {
                                schoolid = SchoolAdminSingleTon
                                        .getSchoolid_Sadmin();
                            } else if (SingleTon.get_login_type().equals(
                                    "teacher")) {
                                schoolid = SingleTon.getTeacherSchoolId();
                            }
                            // Sends the student-list request, tagged with tag_teacher_studentinfo
                            // and carrying the class, section and school ids.
                            new HitJsonWebService(
                                    SearchStudentInfoFragment.this,
                                    getString(R.string.tag_teacher_studentinfo),
                                    classid, sectionid, schoolid).execute();
                        } else {
                            Toastmessage.toastMessage(getActivity(),
                                    getString(R.string.internetconnection));
                        }
                    } else {
                        Toastmessage.toastMessage(getActivity(),
                                getString(R.string.nosectionavailable));
                    }
                } else {
                    Toastmessage.toastMessage(getActivity(),
                            getString(R.string.pleaseselectclass));
                }
            }
        });
        return rootView;
    }

    public void getJsonResponsesearch(String json) {
        System.out.println("info " + json);
        // A "type" of "1" passes the whole raw JSON to ShowStudentSumarry as the "result" extra.
        // Any other type shows the reply's "msg". If parsing fails, including a missing "msg", the
        // stack trace is printed and nothing is shown.
        try {
            JSONObject jsonObject = new JSONObject(json);
            String type = jsonObject.getString("type");

            if (type.equals("1")) {
                Intent in = new Intent(getActivity(), ShowStudentSumarry.class);
                in.putExtra("result", json);
                getActivity().startActivity(in);
            } else {
                String msg = jsonObject.getString("msg");
                Toastmessage.toastMessage(getActivity(), msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getJsonResponse(String json) {

        Log.e("Logout===> ", json);
        // Seven parallel lists, each indexed by the student's position in the reply's "student"
        // array.
        ArrayList<String> studentname = new ArrayList<String>();
        ArrayList<String> rollnumber = new ArrayList<String>();
        ArrayList<String> studentid = new ArrayList<String>();
        ArrayList<String> gender = new ArrayList<String>();
        ArrayList<String> image_orignial = new ArrayList<String>();
        ArrayList<String> father_iamge = new ArrayList<String>();
        ArrayList<String> mother_image = new ArrayList<String>();

        // Replaced before parsing starts. If parsing fails, the static list stays empty while the
        // list view keeps its earlier adapter.
        arraylist = new ArrayList<CustomStudents>();

        // Each pair of maps is keyed by studentid. The key map and value map get the "1" field of
        // each array element, in order, so they pair up by position. Example: for student "7",
        // personalinfo_key [{"1":"k1"},{"1":"k2"}] and personalinfo_values [{"1":"v1"},{"1":"v2"}]
        // give keys k1, k2 and values v1, v2 under "7".
        MultiMap multimap_personal_info_key = new MultiValueMap();
        MultiMap multimap_personal_info_values = new MultiValueMap();

        MultiMap multimap_father_info_key = new MultiValueMap();
        MultiMap multimap_father_info_values = new MultiValueMap();

        MultiMap multimap_mother_info_key = new MultiValueMap();
        MultiMap multimap_mother_info_values = new MultiValueMap();

        MultiMap multimap_guardian_info_key = new MultiValueMap();
        MultiMap multimap_guardian_info_values = new MultiValueMap();
        try {
            JSONObject jsonObject = new JSONObject(json);
            String type = jsonObject.getString("type");

            // Every field is read with getString or getJSONArray, so one missing field in any
            // student throws and stops the whole parse before any view changes. The array names
            // differ ("motherinfo_keys" and "guardian_keys" are plural) and must match the reply
            // exactly.
            if (type.equals("1")) {
                JSONArray array = jsonObject.getJSONArray("student");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonnew = new JSONObject(array.get(i)
                            .toString());
                    String Studentname = jsonnew.getString("studentname");

                    studentname.add(Studentname);
                    rollnumber.add(jsonnew.getString("roll_number"));
                    studentid.add(jsonnew.getString("studentid"));
                    gender.add(jsonnew.getString("gender"));
                    image_orignial.add(jsonnew.getString("image"));
                    father_iamge.add(jsonnew.getString("father_image"));
                    mother_image.add(jsonnew.getString("mother_image"));

                    // The same value as the student's "studentid". Two students with the same id
                    // would have their info merged under one key.
                    String std_id = jsonnew.getString("studentid").toString();

                    JSONArray arraynews = jsonnew
                            .getJSONArray("personalinfo_key");
                    for (int j = 0; j < arraynews.length(); j++) {
                        JSONObject explrObject_new = new JSONObject(
                                arraynews.get(j).toString());
                        String keyId = explrObject_new.getString("1")
                                .toString();
                        multimap_personal_info_key.put(std_id, keyId);
                    }

                    JSONArray arraynez = jsonnew
                            .getJSONArray("personalinfo_values");
                    for (int j = 0; j < arraynez.length(); j++) {
                        JSONObject explrObject_new = new JSONObject(
                                arraynez.get(j).toString());
                        String valueid = explrObject_new.getString("1")
                                .toString();
                        multimap_personal_info_values.put(std_id, valueid);
                    }

                    JSONArray arraynewfk = jsonnew
                            .getJSONArray("fatherinfo_key");
                    for (int j = 0; j < arraynewfk.length(); j++) {
                        JSONObject explrObject_new = new JSONObject(
                                arraynewfk.get(j).toString());
                        String keyId = explrObject_new.getString("1")
                                .toString();
                        multimap_father_info_key.put(std_id, keyId);
                    }

                    JSONArray arraynewfv = jsonnew
                            .getJSONArray("fatherinfo_values");
                    for (int j = 0; j < arraynewfv.length(); j++) {
                        JSONObject explrObject_new = new JSONObject(
                                arraynewfv.get(j).toString());
                        String keyId = explrObject_new.getString("1")
                                .toString();
                        multimap_father_info_values.put(std_id, keyId);
                    }

                    JSONArray arraynewmk = jsonnew
                            .getJSONArray("motherinfo_keys");
                    for (int j = 0; j < arraynewmk.length(); j++) {
                        JSONObject explrObject_new = new JSONObject(
                                arraynewmk.get(j).toString());
                        String keyId = explrObject_new.getString("1")
                                .toString();
                        multimap_mother_info_key.put(std_id, keyId);
                    }

                    JSONArray arraynewmv = jsonnew
                            .getJSONArray("motherinfo_values");
                    for (int j = 0; j < arraynewmv.length(); j++) {
                        JSONObject explrObject_new = new JSONObject(
                                arraynewmv.get(j).toString());
                        String keyId = explrObject_new.getString("1")
                                .toString();
                        multimap_mother_info_values.put(std_id, keyId);
                    }

                    JSONArray arraynewgk = jsonnew
                            .getJSONArray("guardian_keys");
                    for (int j = 0; j < arraynewgk.length(); j++) {
                        JSONObject explrObject_new = new JSONObject(
                                arraynewgk.get(j).toString());
                        String keyId = explrObject_new.getString("1")
                                .toString();
                        multimap_guardian_info_key.put(std_id, keyId);
                    }

                    JSONArray arraynewgv = jsonnew
                            .getJSONArray("guardian_values");
                    for (int j = 0; j < arraynewgv.length(); j++) {
                        JSONObject explrObject_new = new JSONObject(
                                arraynewgv.get(j).toString());
                        String keyId = explrObject_new.getString("1")
                                .toString();
                        multimap_guardian_info_values.put(std_id, keyId);
                    }
                }
                // The views change only for a non-empty list. An empty list leaves the selection
                // panel showing and gives a toast.
                if (array.length() > 0) {

                    studentlistlayout.setVisibility(View.VISIBLE);
                    relativelayout.setVisibility(View.GONE);
                    button_Ok.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);

                    // Built from the spinner names as they are when the reply arrives.
                    classname.setText(selected_class_string + " - " + selected_section_string);

                    for (int j = 0; j < studentname.size(); j++) {

                        // After the loop, selectedStudent refers to the last student in the reply.
                        CustomStudents stu = selectedStudent = new CustomStudents(
                                studentname.get(j).toString(), rollnumber
                                .get(j).toString(), studentid.get(j)
                                .toString(), image_orignial.get(j)
                                .toString(), father_iamge.get(j)
                                .toString(), mother_image.get(j)
                                .toString(), gender.get(j).toString());
                        arraylist.add(stu);
                    }
                    // Gets the new list, this fragment and all eight info maps. It is stored in
                    // the static field that the watcher and the clear button use.
                    adapter = new SearchStudentAdapter(getActivity(), arraylist,
                            SearchStudentInfoFragment.this,
                            multimap_father_info_key,
                            multimap_father_info_values,
                            multimap_mother_info_key,
                            multimap_mother_info_values,
                            multimap_personal_info_key,
                            multimap_personal_info_values,
                            multimap_guardian_info_key,
                            multimap_guardian_info_values);
                    listView.setAdapter(adapter);

                    listView.setClickable(true);

                    // The watcher of an earlier reply is removed first. The watcher calls the
                    // static adapter, so it filters the newest list.
                    if (searchWatcher != null) {
                        edittext_search.removeTextChangedListener(searchWatcher);
                    }
                    // Reads the whole field rather than the changed part, lowercases it with the
                    // default locale and filters the adapter on each change.
                    searchWatcher = new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence arg0, int arg1,
                                                  int arg2, int arg3) {
                            String text = edittext_search.getText()
                                    .toString().toLowerCase(Locale.getDefault());
                            adapter.filter(text);
                        }

                        @Override
                        public void beforeTextChanged(CharSequence arg0,
                                                      int arg1, int arg2, int arg3) {

                        }

                        @Override
                        public void afterTextChanged(Editable arg0) {

                        }
                    };
                    edittext_search.addTextChangedListener(searchWatcher);

                    // Set again on every non-empty reply. setOnClickListener replaces the earlier
                    // listener, so only one is ever active.
                    donesearch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InputMethodManager inputManager = (InputMethodManager) getActivity()
                                    .getSystemService(
                                            Context.INPUT_METHOD_SERVICE);
                            inputManager.hideSoftInputFromWindow(edittext_search.getWindowToken(), 0);
                        }
                    });

                    clearsearch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing the text fires the watcher, which filters with an empty
                            // string. removeFilter then restores the full list.
                            edittext_search.setText("");
                            adapter.removeFilter();
                            InputMethodManager inputManager = (InputMethodManager) getActivity()
                                    .getSystemService(
                                            Context.INPUT_METHOD_SERVICE);
                            inputManager.hideSoftInputFromWindow(edittext_search.getWindowToken(), 0);
                        }
                    });
                } else {
                    Toastmessage.toastMessage(getActivity(),
                            getString(R.string.nodatapleasechooseothersection));
                }
            } else {
                // A type other than "1" shows the reply's "msg" in an alert dialog.
                String msg = jsonObject.getString("msg");
                new NoHomeWorkDialog(getActivity(),
                        getString(R.string.Alert), msg).show(getFragmentManager(),
                        "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuInflater minflater = getActivity().getMenuInflater();
        // Clears any items already in the menu so that only menu_all shows. The inflater comes
        // from the activity, not the one passed in.
        menu.clear();
        minflater.inflate(R.menu.menu_all, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item opens the drawer of the activity that matches the login type. Other types
        // do nothing here, and the item is always passed on to super.
        if (item.getItemId() == R.id.action_home) {
            if (usertype.equals("T")) {
                TechersActivity.opendrawer();
            } else if (usertype.equals("SCH")) {
                SchoolAdminActivity.opendrawer();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses the classid and sectionid from the last OK press, so both are null if OK has never
     * resolved a section. The school id comes from st_logintype. A type other than "SCH" or "T"
     * keeps the field's earlier value, which is null at first.
     */
    public void callService(String studentId) {
        System.out.println("hello " + studentId);
        if (InternetConnection.checkinternetconnection(getActivity())) {
            if (st_logintype.equals("SCH")) {
                schoolid = SchoolAdminSingleTon.getSchoolid_Sadmin();
            } else if (st_logintype.equals("T")) {
                schoolid = SingleTon.getTeacherSchoolId();
            }
            new HitJsonWebService(SearchStudentInfoFragment.this,
                    getString(R.string.tag_searchsummary), classid, sectionid,
                    studentId, schoolid).execute();
        } else {
            Toastmessage.toastMessage(getActivity(),
                    getString(R.string.nointernetconnection));
        }
    }

    /**
     * The first half of the image update. It must be called before updateprofileimage with an
     * index into the current arraylist.
     */
    public static void setprofileimagePos(int position) {
        ImagePos = position;
    }

    /**
     * Needs a loaded list and a non-null adapter. It changes the image of the row at ImagePos and
     * redraws the list.
     */
    public static void updateprofileimage(String image) {
        arraylist.get(ImagePos).setStuImage(image);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("back");

    }
}
