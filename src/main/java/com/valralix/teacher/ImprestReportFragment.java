/*
 * Lists each student's imprest deposit and withdrawal totals for the teacher's school, with a
 * search box that narrows the list by student name and a per-row button that opens a detail
 * screen. onCreateView starts a HitJsonWebService request with the school id and a report tag,
 * passing this fragment. ImprestReportJsonResponse parses the JSON reply into CustumImprestReport
 * objects and only then creates the adapter. Typed search text goes to the adapter's filter, which
 * rebuilds the shown rows from a copy taken at construction. The detail button passes the chosen
 * student and school through static fields of ImprestDetailFragment, then adds that fragment on
 * top of this one.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valralix.R;
import com.valralix.parents.ImprestDetailFragment;
import com.valralix.schoolAdmin.SchoolAdminActivity;
import com.utility.CustumImprestReport;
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

public class ImprestReportFragment extends Fragment {
    ImprestReportAdapter adapter;
    Button done;
    View footer, rootView;
    ListView list_import;
    EditText search_text;
    String type = "listingRequestTo", schoolId, userId, userType, school_pass_id = "", status = "";
    String[] gg = {"ad", "fr", "fd"};
    int StatusPosition = 0;
    TextView norecord;
    Boolean isSearching = false;
    ImageView sreachonclick, onclickcancel;
    CustumImprestReport c;
    /**
     * Filled by ImprestReportJsonResponse. The adapter shows this same list object, so its
     * filtering also changes this list's contents.
     */
    ArrayList<CustumImprestReport> Imprest_Array = new ArrayList<CustumImprestReport>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.imprestreport_fragment, container,
                false);

        list_import = (ListView) rootView
                .findViewById(R.id.listview_imprest_report);
        onclickcancel = (ImageView) rootView.findViewById(R.id.search_cross);
        sreachonclick = (ImageView) rootView.findViewById(R.id.done_search);
        search_text = (EditText) rootView.findViewById(R.id.editsearch);

        // Without this call the options menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true);
        // Identity values are read from SingleTon; schoolId is also what the detail button hands
        // to ImprestDetailFragment.
        schoolId = SingleTon.getTeacherSchoolId();
        userId = SingleTon.getloginid();
        userType = SingleTon.getStTeacher_staff_type();

        // The request starts on each onCreateView. With no connection only a toast appears, no
        // adapter is created, and typing in the search box has no effect.
        if (InternetConnection.checkinternetconnection(getActivity())) {
            new HitJsonWebService(this, schoolId,
                    getString(R.string.tag_imprest_report)).execute();
        } else {
            Toastmessage.toastMessage(getActivity(),
                    getString(R.string.internetconnection));
        }

        // The cursor stays hidden until the field is tapped and is hidden again by the cancel
        // button.
        search_text.setCursorVisible(false);
        search_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_text.setCursorVisible(true);
            }
        });

        sreachonclick.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Only sets the flag and hides the keyboard, because filtering already runs as the
                // text changes.
                isSearching = true;

                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(search_text.getWindowToken(), 0);
            }
        });

        search_text.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence cs, int start, int before,
                                      int count) {
                // Filtering runs on every keystroke. The null check covers typing before the
                // report response has created the adapter.
                String text = search_text.getText().toString()
                        .toLowerCase(Locale.getDefault());
                if (adapter != null) {
                    adapter.filter(text);
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void afterTextChanged(Editable editable) {

            }
        });

        onclickcancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                isSearching = false;
                // setText(null) already fires onTextChanged with empty text, which makes filter
                // restore every row; removeFilter then repeats the same restore.
                search_text.setText(null);
                adapter.removeFilter();
                search_text.setCursorVisible(false);

                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(search_text.getWindowToken(), 0);

            }
        });

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        MenuInflater menuInflater = getActivity().getMenuInflater();
        // Clearing first leaves only the items from menu_all, dropping any the activity added.
        menu.clear();
        menuInflater.inflate(R.menu.menu_all, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_home:

                // The home item opens the drawer of the activity that matches the stored login
                // type: "SCH" for school admin and "T" for teacher. Any other value opens nothing,
                // but the call still falls through to the superclass.
                String loginType = SingleTon.getshareprefrence(getActivity(),
                        "logintype");
                if (loginType.equals("SCH")) {
                    SchoolAdminActivity.opendrawer();
                } else if (loginType.equals("T")) {
                    TechersActivity.opendrawer();
                }
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    public void ImprestReportJsonResponse(String response) {
        System.out.println("res" + response);

        try {
            JSONObject jsonobj = new JSONObject(response);
            // A "type" of "1" means the reply carries a "response" array. Any other value hides
            // the list and creates no adapter.
            if (jsonobj.getString("type").toString().equals("1")) {
                JSONArray array = jsonobj.getJSONArray("response");
                // The list is made visible only when at least one element exists. The adapter
                // below is still created for an empty array, so filtering works on zero rows.
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        // Each element is turned back into text and parsed again as an object. A
                        // missing key throws JSONException, which jumps to the catch below and
                        // leaves this response without an adapter.
                        JSONObject obj = new JSONObject(array.get(i).toString());

                        String student_id = obj.getString("Student_id")
                                .toString();
                        String student_name = obj.getString("Student_name")
                                .toString();
                        String deposited_amount = obj.getString(
                                "deposited_amount").toString();
                        String withdrawn_amount = obj
                                .getString("withdrawn_amount").toString();

                        c = new CustumImprestReport(student_id, student_name,
                                deposited_amount, withdrawn_amount);
                        Imprest_Array.add(c);
                        list_import.setVisibility(View.VISIBLE);
                    }
                }
                adapter = new ImprestReportAdapter(getActivity(), this,
                        Imprest_Array);
                list_import.setAdapter(adapter);

            } else {
                list_import.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds two lists. customList is what the rows show. Imprest_Array is a private copy made in
     * the constructor and is the full set that every filter starts from.
     */
    public class ImprestReportAdapter extends BaseAdapter {

        Context context;
        Activity activity;
        LayoutInflater inflater;
        int selectedposition;
        String st_schoolid = "", teacherid = "", StTeacher_staff_type = "", complaintid = "", updatedby_name = "";
        ImprestReportFragment imprestReportFragment;
        private List<CustumImprestReport> customList = null;
        private ArrayList<CustumImprestReport> Imprest_Array;

        /**
         * Restores the full set by refilling customList from the private copy.
         */
        public void removeFilter() {
            customList.clear();
            customList.addAll(Imprest_Array);
            this.notifyDataSetChanged();
        }

        public ImprestReportAdapter(Activity activity,
                                    ImprestReportFragment imprestReportFragment,
                                    ArrayList<CustumImprestReport> PC) {

            this.activity = activity;
            this.context = activity;
            this.imprestReportFragment = imprestReportFragment;
            inflater = LayoutInflater.from(activity);
            // customList keeps the fragment's own list object, while the copy is a separate list.
            // Clearing customList during a filter therefore never loses rows.
            this.customList = PC;
            this.Imprest_Array = new ArrayList<CustumImprestReport>();
            this.Imprest_Array.addAll(customList);
        }

        @Override
        public int getCount() {
            return customList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void filter(String arrayname) {
            // Matching is a case-insensitive substring test on the student name. Example: with
            // names Alpha, Beta and Gamma, "ga" keeps only Gamma, "al" keeps only Alpha, and an
            // empty string restores all three.
            String charText = arrayname.toLowerCase(Locale.getDefault());
            customList.clear();

            if (charText.length() == 0) {

                customList.addAll(Imprest_Array);
            } else {
                for (CustumImprestReport current : Imprest_Array) {
                    if (current.getStuname().toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        customList.add(current);
                    }
                }

            }

            this.notifyDataSetChanged();

        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                convertView = inflater
                        .inflate(R.layout.adapter_imprest_report, null);
            }

            TextView names = (TextView) convertView.findViewById(R.id.names);
            TextView deposit = (TextView) convertView.findViewById(R.id.deposit);
            TextView issued = (TextView) convertView.findViewById(R.id.issued);
            Button imprest_detail = (Button) convertView
                    .findViewById(R.id.imprest_detail);

            names.setText(customList.get(position).getStuname());
            deposit.setText("Deposit: " + customList.get(position).getDeposit());
            issued.setText("Issued: " + customList.get(position).getWithdraw());

            imprest_detail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read when the button is tapped, so it indexes the filtered
                    // list as currently shown. The student and school ids are stored before the
                    // detail fragment is created and added.
                    ImprestDetailFragment.selectedStudentid = customList.get(position).getStuid();
                    ImprestDetailFragment.selectedSchoolid = schoolId;
                    // Hides the keyboard in case the search field still has focus.
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(search_text.getWindowToken(), 0);

                    // Adds the detail screen only if no fragment tagged with the detail class name
                    // is found. It goes into frame_container while this fragment is hidden rather
                    // than removed, and the back stack entry lets Back undo the add and show this
                    // list again.
                    if (getActivity().getFragmentManager().findFragmentByTag(
                            ImprestDetailFragment.class.getName()) == null) {
                        getActivity()
                                .getFragmentManager()
                                .beginTransaction()
                                .add(R.id.frame_container,
                                        new ImprestDetailFragment())
                                .hide(ImprestReportFragment.this)
                                .addToBackStack(null).commit();
                    }
                }
            });
            return convertView;
        }

    }
}
