/*
 * Shows the teacher's complaint list. onCreateView wires three spinners and a search box, then
 * requests complaints for the school and login id when online. getComplaintsViewJsonResponse
 * parses the reply into ComplaintsArray and the department names, builds a ComplaintsViewAdapter
 * over that same list and installs a text watcher that filters it. The filter mode in
 * selectedposition is shared fragment state read by the adapter's filter, so both spinners and the
 * search box go through one filter method. Scrolling to the end requests further pages, guarded by
 * the static ftr flag, and a tapped status label sends a status update whose reply
 * getJsonUpdateResponse writes back into the shared complaint objects.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.RenvoRia.MyFirebaseMessagingService;
import com.valralix.R;
import com.utility.CustomComplanits;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the list scroll callback that drives paging; the item-click callback is empty, since
 * each row handles its own taps through its status label and detail button.
 */
public class ComplaintsViewFragment extends Fragment implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {
    ListView bookList;
    ArrayAdapter<String> adapter2;
    CustomComplanits c;
    ImageView onclickcancel, sreachonclick, done;
    private Spinner dropdown, dropdown1, dropdown2;
    /**
     * selectedposition holds the first spinner's choice (0 status, 1 department, 2 token) and is
     * read by ComplaintsViewAdapter.filter to pick which field to match. StatusPosition holds the
     * row index whose status is being changed and is sent with the update request.
     */
    int selectedposition = 0, selectedposition1 = 0, selectedposition2 = 0, StatusPosition = 0;
    String schoolid, teacherid, teacherType, student_id = "", Schoolid = "";
    EditText search_record;
    /**
     * Static, so shared by every instance of this fragment: ftr is 1 while a next-page request is
     * outstanding and 0 otherwise, and start is the paging offset, raised by 100 per request.
     * onDestroy resets ftr but start keeps its value.
     */
    static int ftr, start, found;
    Boolean isSearching = false;
    View rootView;
    ListView lv_complaint;
    RelativeLayout sreachcdone;
    ArrayList<String> complaintid_Array = new ArrayList<String>();
    ArrayList<String> complaint_Array = new ArrayList<String>();
    ArrayList<String> tokenno_Array = new ArrayList<String>();
    ArrayList<String> buildingid_Array = new ArrayList<String>();
    ArrayList<String> floorid_Array = new ArrayList<String>();
    ArrayList<String> roomid_Array = new ArrayList<String>();
    ArrayList<String> complaint_departmentid_Array = new ArrayList<String>();
    ArrayList<String> complaintstatus_Array = new ArrayList<String>();
    ArrayList<String> raisedby_Array = new ArrayList<String>();
    ArrayList<String> addeddate_Array = new ArrayList<String>();
    ArrayList<String> addedtime_Array = new ArrayList<String>();
    ArrayList<String> closedate_Array = new ArrayList<String>();
    ArrayList<String> closetime_Array = new ArrayList<String>();
    ArrayList<String> donedate_Array = new ArrayList<String>();
    ArrayList<String> donetime_Array = new ArrayList<String>();
    /**
     * Backs the department spinner through adapter2 and is refilled on each reply that carries
     * departments.
     */
    ArrayList<String> departments_Array = new ArrayList<String>();
    /**
     * Holds every complaint parsed so far; later pages are appended and the list is never cleared
     * here. The adapter uses this same list as its visible list, so filtering changes its contents
     * in place.
     */
    ArrayList<CustomComplanits> ComplaintsArray = new ArrayList<CustomComplanits>();
    ComplaintsViewAdapter ComplaintsViewAdapter_2;
    /**
     * Kept so the previous watcher can be removed before a new one is added on the next reply.
     */
    TextWatcher searchWatcher;

    public ComplaintsViewFragment() {
    }

    /**
     * Stores the two ids; the request built in onCreateView uses the singleton's school and login
     * ids instead of these fields.
     */
    public ComplaintsViewFragment(String student_id, String schoolid) {
        this.student_id = student_id;
        this.Schoolid = schoolid;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_complaints_view, container, false);
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true);
        lv_complaint = (ListView) rootView.findViewById(R.id.complaints_view);
        teacherid = SingleTon.getloginid();
        onclickcancel = (ImageView) rootView.findViewById(R.id.searchcancel);
        sreachonclick = (ImageView) rootView.findViewById(R.id.searchbutton);
        sreachcdone = (RelativeLayout) rootView.findViewById(R.id.sreachcandone);
        dropdown = (Spinner) rootView.findViewById(R.id.spinner);
        // Positions here match selectedposition: 0 filters by status, 1 by department, 2 by token
        // text.
        String[] firstsspinner = new String[]{"Status", "Department", "Token"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, firstsspinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dropdown.setAdapter(adapter);
        MyFirebaseMessagingService.finalTag = "";
        dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                selectedposition = pos;
                if (pos == 0) {
                    dropdown1.setVisibility(View.VISIBLE);
                    dropdown2.setVisibility(View.GONE);
                    sreachcdone.setVisibility(View.GONE);
                } else if (pos == 1) {
                    dropdown1.setVisibility(View.GONE);
                    dropdown2.setVisibility(View.VISIBLE);
                    sreachcdone.setVisibility(View.GONE);
                } else {
                    dropdown1.setVisibility(View.GONE);
                    dropdown2.setVisibility(View.GONE);
                    sreachcdone.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        dropdown1 = (Spinner) rootView.findViewById(R.id.spinner1);
        final String[] secondspinner = new String[]{"Open", "Closed", "Done By Technician", "In Process"};
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, secondspinner);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dropdown1.setAdapter(adapter1);
        dropdown1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String getComplaints = secondspinner[pos];
                if (ComplaintsViewAdapter_2 != null) ComplaintsViewAdapter_2.filter(getComplaints);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        dropdown2 = (Spinner) rootView.findViewById(R.id.spinner2);
        // Bound to departments_Array itself, so the spinner stays empty until a reply fills that
        // list and calls notifyDataSetChanged.
        adapter2 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, departments_Array);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dropdown2.setAdapter(adapter2);
        dropdown2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String getDepartment = departments_Array.get(pos);
                if (ComplaintsViewAdapter_2 != null) ComplaintsViewAdapter_2.filter(getDepartment);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        search_record = (EditText) rootView.findViewById(R.id.editText1);
        done = (ImageView) rootView.findViewById(R.id.donesearch);

        // The cursor stays hidden until the field is tapped.
        search_record.setCursorVisible(false);
        search_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_record.setCursorVisible(true);
            }
        });
        sreachonclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dropdown.setVisibility(View.VISIBLE);
                dropdown1.setVisibility(View.VISIBLE);

                onclickcancel.setVisibility(View.VISIBLE);
                dropdown.setSelection(0);

            }
        });
        onclickcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dropdown.setVisibility(View.GONE);
                dropdown1.setVisibility(View.GONE);
                dropdown2.setVisibility(View.GONE);
                sreachcdone.setVisibility(View.GONE);
                onclickcancel.setVisibility(View.GONE);
                if (ComplaintsViewAdapter_2 != null) ComplaintsViewAdapter_2.removeFilter();
                try {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // These ids come from the login singleton; schoolid is reused by the paging request in
        // onScrollStateChanged.
        schoolid = SingleTon.getTeacherSchoolId();
        teacherid = SingleTon.getloginid();
        teacherType = SingleTon.getStTeacher_staff_type();

        //hit webservice
        try {
            // Without a connection nothing is requested and the list stays empty; no message is
            // shown in this case.
            if (InternetConnection.checkinternetconnection(getActivity())) {
                new HitJsonWebService(ComplaintsViewFragment.this, getString(R.string.tag_complaints_view), schoolid,
                        teacherid).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return rootView;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Clearing first drops whatever items were already in the menu, so only the items of
        // menu_all show.
        menu.clear();
        menuInflater.inflate(R.menu.menu_all, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home item opens the drawer; every item still goes to the superclass, whose return
        // value is returned.
        switch (item.getItemId()) {
            case R.id.action_home:
                TechersActivity.opendrawer();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Parses a complaints reply. On type "1" it appends each item of data to ComplaintsArray,
     * replaces the department names, rebuilds the adapter over ComplaintsArray and, after a paging
     * request, restores the scroll position. For either type value it then reinstalls the search
     * watcher and hides the keyboard. Text that is not a JSON object returns early with nothing
     * changed.
     */
    public void getComplaintsViewJsonResponse(String output) {
        System.out.println("res" + output);
        JSONArray jsonarray, jsonarray1;
        JSONObject jsonobject, jsonobject1;

        try {
            jsonobject = new JSONObject(output);
        } catch (JSONException e1) {
            e1.printStackTrace();
            return;
        }

        try {
            // Only "1" counts as success; any other value shows the no-record toast instead.
            if (jsonobject.getString("type").toString().equals("1")) {
                jsonarray = jsonobject.getJSONArray("data");
                jsonarray1 = jsonobject.getJSONArray("departments");

                // An empty data array shows a toast but still goes on to the departments and the
                // adapter, so the list is rebuilt with what was loaded before.
                if (jsonarray.length() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.norecord),
                            Toast.LENGTH_LONG).show();
                } else {


                    for (int i = 0; i < jsonarray.length(); i++) {

                        try {
                            jsonobject1 = new JSONObject(jsonarray.get(i)
                                    .toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            jsonobject1 = null;
                        }

                        String complaintid = jsonobject1.getString(
                                "complaint_id").toString();
                        String complaint = jsonobject1.getString(
                                "complaint").toString();
                        String tokenno = jsonobject1.getString(
                                "token_no").toString();
                        String buildingid = jsonobject1.getString(
                                "building_id").toString();
                        String flooid = jsonobject1.getString(
                                "floor_id").toString();
                        String roomid = jsonobject1.getString(
                                "room_id").toString();
                        String complaintdepartmentid = jsonobject1.getString(
                                "complaint_department_id").toString();
                        String complaintstatus = jsonobject1.getString(
                                "complaint_status").toString();
                        String raisedby = jsonobject1.getString(
                                "raised_by").toString();
                        String adddate = jsonobject1.getString(
                                "added_date").toString();
                        String addtime = jsonobject1.getString(
                                "added_time").toString();
                        String closedate = jsonobject1.getString(
                                "close_date").toString();
                        String closetime = jsonobject1.getString(
                                "close_time").toString();
                        String donedate = jsonobject1.getString(
                                "done_date").toString();
                        String donetime = jsonobject1.getString(
                                "done_time").toString();


                        // All arguments are strings, so the order here must match the
                        // constructor's parameter order; a swap would compile and show fields in
                        // the wrong places.
                        c = new CustomComplanits(complaintid, complaint, tokenno, buildingid, flooid,
                                roomid, complaintdepartmentid, complaintstatus,
                                raisedby, adddate, addtime, closedate,
                                closetime, donedate, donetime);

                        ComplaintsArray.add(c);
                    }
                }

                if (jsonarray1.length() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.norecord),
                            Toast.LENGTH_LONG).show();
                } else {
                    // Cleared so names from an earlier reply are not repeated, while complaints
                    // keep accumulating.
                    departments_Array.clear();

                    for (int i = 0; i < jsonarray1.length(); i++) {

                        try {
                            jsonobject1 = new JSONObject(jsonarray1.get(i)
                                    .toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            jsonobject1 = null;
                        }

                        String department_name = jsonobject1.getString(
                                "department_name").toString();

                        departments_Array.add(department_name);
                    }
                    adapter2.notifyDataSetChanged();
                }

                // Read before the new adapter is set, because setAdapter moves the list back to
                // the top. For example, if row 95 was first visible, setSelection(95) returns
                // there after the next page loads.
                int position = lv_complaint.getFirstVisiblePosition();
                // The adapter receives ComplaintsArray itself as its visible list and copies its
                // current contents as its full list, so it is rebuilt on each reply to include
                // newly appended complaints.
                ComplaintsViewAdapter_2 = new ComplaintsViewAdapter(getActivity(),
                        ComplaintsViewFragment.this, ComplaintsArray);
                lv_complaint.setAdapter(ComplaintsViewAdapter_2);

                // ftr is 1 only when onScrollStateChanged started this request; clearing it here
                // allows the next page request.
                if (ftr == 1) {
                    System.out.println("ftr ");
                    setftrvalue(0);
                    lv_complaint.setSelection(position);

                } else {
                    System.out.println("else ftr");

                }
            } else {

                // Hides the search button only when nothing has been loaded at all, so a failed
                // later page keeps filtering available.
                if (ComplaintsArray.isEmpty()) {
                    sreachonclick.setVisibility(View.GONE);
                }
                Toast.makeText(getActivity(), getString(R.string.norecord),
                        Toast.LENGTH_LONG).show();
            }


            // Removing the old watcher first keeps a single watcher on the field, even though this
            // code runs on every reply.
            if (searchWatcher != null) {
                search_record.removeTextChangedListener(searchWatcher);
            }
            searchWatcher = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Reads the field's whole text rather than s; filter matches it against the
                    // field chosen by selectedposition, and an empty text restores every
                    // complaint.
                    String text = search_record.getText().toString()
                            .toLowerCase(Locale.getDefault());
                    ComplaintsViewAdapter_2.filter(text);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            search_record.addTextChangedListener(searchWatcher);

            // Uses the decor view's window token, so the keyboard is hidden whichever view has
            // focus.
            InputMethodManager inManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // The done icon only hides the keyboard; filtering already happened as the user typed.
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InputMethodManager inManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inManager.hideSoftInputFromWindow(search_record.getWindowToken(), 0);
                }
            });


        } catch (JSONException e1) {
            e1.printStackTrace();

        }

    }

    /**
     * Applies a status update reply to the complaint at position in ComplaintsArray. Because the
     * adapter shows that same list, position is the row index as displayed, filtered or not.
     * Status D stores the returned date and time as done, C as closed, and other statuses only
     * change the status. The row is redrawn when the dialog's OK is pressed; any type other than
     * "1" shows the server message as a toast.
     */
    public void getJsonUpdateResponse(String output, Integer position) {
        System.out.println("res" + output);
        JSONObject jsonobject;
        try {
            jsonobject = new JSONObject(output);
        } catch (JSONException e1) {
            e1.printStackTrace();
            return;
        }

        try {
            if (jsonobject.getString("type").toString().equals("1")) {
                String msgdialog = jsonobject.getString("msg").toString();
                String updateddate = jsonobject.getString("updated_date").toString();
                String updatedtime = jsonobject.getString("updated_time").toString();
                String complaintstatus = jsonobject.getString("status").toString();
                // The same CustomComplanits object also sits in the adapter's full copy, so the
                // change stays after the filter is removed.
                ComplaintsArray.get(position).setCompStatus(complaintstatus);
                if (complaintstatus.equals("D")) {
                    ComplaintsArray.get(position).setDoneDate(updateddate);
                    ComplaintsArray.get(position).setDoneTime(updatedtime);
                } else if (complaintstatus.equals("C")) {
                    ComplaintsArray.get(position).setCloseDate(updateddate);
                    ComplaintsArray.get(position).setCloseTime(updatedtime);
                }
                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(msgdialog).setCancelable(
                        false)
                        .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                ComplaintsViewAdapter_2.notifyDataSetChanged();
                                dialog.cancel();

                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            } else {
                String msgdialog = jsonobject.getString("msg").toString();
                Toast.makeText(getActivity(), msgdialog, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e1) {
            e1.printStackTrace();

        }

    }


    /**
     * Writes the static flag, so the change reaches every instance.
     */
    private void setftrvalue(int i) {
        this.ftr = i;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the paging flag so a recreated fragment can request pages again; start keeps its
        // value.
        setftrvalue(0);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Requests the next page when the last row is visible and the search box is empty. Example:
     * the first scroll to the end with start 0 sends 100, the next sends 200. ftr blocks further
     * requests until a reply clears it; offline, ftr is reset at once and a toast is shown. The
     * request passes the offset where the first load passes the login id.
     */
    @Override
    public void onScrollStateChanged(AbsListView lw, int scrollState) {
        final int lastItem = lv_complaint.getCount();
        found = complaintid_Array.size();
        String searchdata = search_record.getText().toString();
        int len = searchdata.length();
        // getLastVisiblePosition is zero-based, so lastItem - 1 is the final row; any text in the
        // search box stops paging.
        if (lv_complaint.getLastVisiblePosition() >= lastItem - 1 && len == 0) {
            if (ftr == 0) {
                ftr = 1;
                if (InternetConnection.checkinternetconnection(getActivity())) {
                    start += 100;
                    System.out.println("start if " + start);
                    new HitJsonWebService(ComplaintsViewFragment.this,getString(R.string.tag_complaints_view), schoolid,
                            String.valueOf(start)).execute();
                } else {
                    ftr = 0;
                    Toastmessage.toastMessage(
                            getActivity(),
                            getString(R.string.internetconnection));
                }
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Shows complaints from customList, the list passed in, while Complaints_Array keeps a copy of
     * its contents at construction as the full set. filter and removeFilter refill customList from
     * that copy. Each row offers a status change through its status label and opens details
     * through its button.
     */
    public class ComplaintsViewAdapter extends BaseAdapter {

        LayoutInflater inflater;
        private List<CustomComplanits> customList = null;
        private ArrayList<CustomComplanits> Complaints_Array;
        Context context;
        Activity activity;
        ComplaintsViewFragment complaintsViewFragment;

        String st_schoolid, teacherid, StTeacher_staff_type, complaintid, change_status[];

        public ComplaintsViewAdapter(Activity activity, ComplaintsViewFragment complaints_ViewFragment, ArrayList<CustomComplanits> customList) {
            st_schoolid = "";
            teacherid = "";
            StTeacher_staff_type = "";
            complaintid = "";
            this.activity = activity;
            complaintsViewFragment = complaints_ViewFragment;
            this.context = activity;
            this.customList = customList;
            inflater = LayoutInflater.from(activity);
            Complaints_Array = new ArrayList<CustomComplanits>();
            Complaints_Array.addAll(this.customList);
        }

        public void removeFilter() {
            customList.clear();
            customList.addAll(Complaints_Array);
            notifyDataSetChanged();
        }

        /**
         * Empty text restores every complaint. Otherwise it keeps complaints whose status search
         * text, department or token, chosen by selectedposition, contains the text ignoring case;
         * in token mode "12" keeps token "A120" and drops "A31".
         */
        public void filter(String str) {
            str = str.toLowerCase(Locale.getDefault());

            customList.clear();
            if (str.length() == 0) {
                customList.addAll(Complaints_Array);
            } else {
                for (CustomComplanits cc : Complaints_Array) {
                    if (selectedposition == 0) {
                        if (cc.getStatusSearch().toLowerCase(Locale.getDefault()).contains(str)) {
                            customList.add(cc);
                        }
                    } else if (selectedposition == 1) {
                        if (cc.getDept().toLowerCase(Locale.getDefault()).contains(str)) {
                            customList.add(cc);
                        }
                    } else {
                        if (cc.getToken().toLowerCase(Locale.getDefault()).contains(str)) {
                            customList.add(cc);
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {

            return customList.size();
        }

        /**
         * Returns the position itself rather than the complaint, so callers receive an Integer.
         */
        @Override
        public Object getItem(int position) {

            return position;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Inflates only when no recycled row is passed in; the fields below are set again on
            // every call.
            if (convertView == null) {
                LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.adapter_complaints_report, null);
            }
            TextView locationcomp = (TextView) convertView.findViewById(R.id.location_comp),
                    complaintno = (TextView) convertView.findViewById(R.id.comp_no),
                    departments = (TextView) convertView.findViewById(R.id.deptment),
                    raiseDate = (TextView) convertView.findViewById(R.id.raise_date),
                    complaint = (TextView) convertView.findViewById(R.id.complaint),
                    textView = (TextView) convertView.findViewById(R.id.open),
                    raiseby = (TextView) convertView.findViewById(R.id.raise_by_name);
            Button detail = (Button) convertView.findViewById(R.id.detail);

            // The label first gets an underlined placeholder; the status block below replaces it
            // for codes O, P, C and D, so only another code leaves the placeholder showing.
            SpannableString content = new SpannableString("Content");
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            textView.setText(content);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    st_schoolid = SingleTon.getTeacherSchoolId();
                    teacherid = SingleTon.getloginid();
                    StTeacher_staff_type = SingleTon.getStTeacher_staff_type();
                    StatusPosition = position;
                    complaintid = customList.get(position).getCompId();
                    if (!textView.getText().equals("Closed")) {
                        if (textView.getText().equals("Open")) {
                            change_status = new String[]{"In Process", "Done By Tech", "Closed"};
                        } else if (textView.getText().equals("In Process")) {
                            change_status = new String[]{"Done By Tech", "Closed"};
                        } else if (textView.getText().equals("Done By Tech")) {
                            change_status = new String[]{"Closed"};
                        }
                        ShowEditComplaintstatus();
                    }
                }
            });

            detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ComplaintsReportDetailActivity.class);
                    String compidcompliant = customList.get(position).getCompId();
                    String Compliant = customList.get(position).getComplaint();
                    String Token = customList.get(position).getToken();
                    String Building = customList.get(position).getBuilding();
                    String Floor = customList.get(position).getFloor();
                    String Roo = customList.get(position).getRoom();
                    String dept = customList.get(position).getDept();
                    String stt = customList.get(position).getStatus();
                    String ReiseBy = customList.get(position).getRaisedBy();
                    String AddDate = customList.get(position).getAddDate();
                    String AddTime = customList.get(position).getAddTime();
                    String CloseDate = customList.get(position).getCloseDate();
                    String CloseTime = customList.get(position).getCloseTime();
                    String DoneDate = customList.get(position).getDoneDate();
                    String DoneTime = customList.get(position).getDoneTime();
                    intent.putExtra("Complaint id", compidcompliant);
                    intent.putExtra("Compaint", Compliant);
                    intent.putExtra("Token No", Token);
                    intent.putExtra("Building", Building);
                    intent.putExtra("Floor", Floor);
                    intent.putExtra("Room", Roo);
                    intent.putExtra("Compaint Dept", dept);
                    intent.putExtra("Compaint Status", stt);
                    intent.putExtra("Raised By", ReiseBy);
                    intent.putExtra("Added Date", AddDate);
                    intent.putExtra("Added Time", AddTime);
                    intent.putExtra("Close Date", CloseDate);
                    intent.putExtra("Close Time", CloseTime);
                    intent.putExtra("Done Date", DoneDate);
                    intent.putExtra("Done Time", DoneTime);
                    context.startActivity(intent);
                }
            });
            String token = "Token No: " + customList.get(position).getToken();
            complaintno.setText(token.toString());

            // Location reads building > floor > room.
            locationcomp.setText(customList.get(position).getBuilding() + " > " + customList.get(position).getFloor() +
                    " > " + customList.get(position).getRoom());

            String date = customList.get(position).getAddDate();
            String time = customList.get(position).getAddTime();
            String Raisedate = date + "  " + time;

            SpannableStringBuilder spanTxt = new SpannableStringBuilder("Raised Date: ");
            spanTxt.append(Raisedate);
            // Bold covers indices 0 to 12, which is "Raised Date:" (12 characters); from the space
            // on the text is normal.
            spanTxt.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 12,
                    spanTxt.SPAN_INCLUSIVE_INCLUSIVE);
            spanTxt.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 12, spanTxt.length(),
                    spanTxt.SPAN_INCLUSIVE_INCLUSIVE);
            raiseDate.setText(spanTxt);


            String Dept = customList.get(position).getDept();

            SpannableStringBuilder spanTxt2 = new SpannableStringBuilder("Dept: ");
            spanTxt2.append(Dept);
            // Bold covers indices 0 to 5, which is "Dept:"; the space and the name are normal.
            spanTxt2.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 5,
                    spanTxt2.SPAN_INCLUSIVE_INCLUSIVE);
            spanTxt2.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 5, spanTxt2.length(),
                    spanTxt2.SPAN_INCLUSIVE_INCLUSIVE);
            departments.setText(spanTxt2);

            complaint.setText(customList.get(position).getComplaint());
            raiseby.setText(customList.get(position).getRaisedBy());
            // Maps the one-letter code to its label and color: O Open, P In Process, C Closed, D
            // Done By Tech. These labels are the texts the status click handler above compares
            // against.
            String Status_falg = customList.get(position).getStatus();
            if (Status_falg.equals("O")) {
                textView.setText("Open");
                textView.setTextColor(Color.parseColor("#b53214"));
            } else if (Status_falg.equals("P")) {
                textView.setText("In Process");
                textView.setTextColor(Color.parseColor("#ff8000"));
            } else if (Status_falg.equals("C")) {
                textView.setText("Closed");
                textView.setTextColor(Color.parseColor("#099958"));
            } else if (Status_falg.equals("D")) {
                textView.setText("Done By Tech");
                textView.setTextColor(Color.parseColor("#004080"));
            }
            return convertView;
        }

        /**
         * Shows a picker over change_status, which the label click set just before. The chosen
         * index maps back to a label and then to P, D or C, and the update is sent with
         * StatusPosition so the reply can find the row.
         */
        private void ShowEditComplaintstatus() {
            final Dialog dialog = new Dialog(getActivity());
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.string_date_teacher);
            Button dialogButton = (Button) dialog.findViewById(R.id.button_Ok2);
            Button cancelButton = (Button) dialog.findViewById(R.id.button_cancel2);
            final NumberPicker selectdate = (NumberPicker) dialog.findViewById(R.id.string_date_picker);
            // Keeps the picker's text field from taking focus, so values are chosen by scrolling
            // and the keyboard does not open.
            selectdate.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            selectdate.setMinValue(0);
            selectdate.setMaxValue(change_status.length - 1);
            // Without wrapping the wheel stops at its ends; with one choice it shows a single
            // fixed value.
            selectdate.setWrapSelectorWheel(false);
            selectdate.setDisplayedValues(change_status);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int selected = selectdate.getValue();
                    dialog.dismiss();
                    String statuscat = change_status[selected].toString();
                    if (statuscat.equals("Done By Tech")) {
                        statuscat = "D";
                    } else if (statuscat.equals("In Process")) {
                        statuscat = "P";
                    } else if (statuscat.equals("Closed")) {
                        statuscat = "C";
                    }
                    // Offline, the dialog is already closed and only a toast is shown; the status
                    // stays unchanged.
                    if (InternetConnection.checkinternetconnection(activity)) {
                        new HitJsonWebService(complaintsViewFragment, StatusPosition, activity.getString(R.string.tag_complaint_status_update), st_schoolid, teacherid,
                                StTeacher_staff_type, complaintid, statuscat).execute();
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.nointernetconnection),
                                Toast.LENGTH_SHORT).show();
                    }

                }
            });
            dialog.show();
        }
    }
}
