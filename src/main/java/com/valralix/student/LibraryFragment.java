/*
 * Shows the library books issued to the current user in a list. onCreateView picks the id and
 * school id to send from the stored login type and starts a HitJsonWebService request with this
 * fragment. The reply comes back through getJsonresponse, which fills four index-aligned lists and
 * hands them to a LibraryAdapter. The menu's home item opens the drawer of the activity that
 * matches the same login type.
 */
package com.valralix.student;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.valralix.R;
import com.valralix.parents.ParentSingleTon;
import com.valralix.parents.ParentsActivity;
import com.valralix.teacher.TechersActivity;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LibraryFragment extends Fragment {
    View rootView;
    ListView bookList;
    /**
     * Read once in onCreateView and read again by onOptionsItemSelected, so the menu handler
     * depends on onCreateView having run first.
     */
    String st_logintype;
    /**
     * Stays "" and schoolid stays null when the login type is not STU, P or T, and the request is
     * still sent with those values.
     */
    String id = "";
    String schoolid;

    /**
     * The four lists run in parallel: index n of each one describes the same issued book.
     */
    ArrayList<String> bookNameArray = new ArrayList<>();
    ArrayList<String> accessionNumberArray = new ArrayList<>();
    ArrayList<String> issueDateArray = new ArrayList<>();
    ArrayList<String> dueDateArray = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_library, container, false);
        setHasOptionsMenu(true);
        bookList = (ListView) rootView.findViewById(R.id.listview_library);

        st_logintype = SingleTon.getshareprefrence(getActivity(), "logintype");
        // A student and a teacher use their own login id with their own school id. A parent uses
        // the student and school currently selected in ParentSingleTon.
        if (st_logintype.equals("STU")) {
            id = SingleTon.getloginid();
            schoolid = SingleTon.get_student_school_id();
        } else if (st_logintype.equals("P")) {
            id = ParentSingleTon.getSelectedStudentid();
            schoolid = ParentSingleTon.getSelectedSchoolid();
        } else if (st_logintype.equals("T")) {
            id = SingleTon.getloginid();
            schoolid = SingleTon.getTeacherSchoolId();
        }

        if (InternetConnection.checkinternetconnection(getActivity())) {
            // Teachers send "E" as the user kind, and students and parents send "S". The school id
            // is always the last argument.
            if(st_logintype.equals("T")){
                new HitJsonWebService(LibraryFragment.this, getActivity().getString(R.string.tag_library_details),id, "E",schoolid).execute();

            } else {
                new HitJsonWebService(LibraryFragment.this, getActivity().getString(R.string.tag_library_details),id,"S",schoolid).execute();
            }

        } else {
            // When offline, no request is made and the list stays empty.
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.internetconnection), Toast.LENGTH_LONG).show();
        }
        return rootView;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuInflater menuInflater = getActivity().getMenuInflater();
        // The menu is cleared before inflating so that only the items of menu_all remain, whatever
        // the host activity added.
        menu.clear();
        menuInflater.inflate(R.menu.menu_all, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every other item goes straight to the superclass.
        if (id == R.id.action_home) {

            if (st_logintype.equals("STU")) {
                StudentActivity.opendrawer();

            } else if (st_logintype.equals("P")) {
                ParentsActivity.opendrawer();
            } else if (st_logintype.equals("T")) {
                TechersActivity.opendrawer();
            }

        }
        return super.onOptionsItemSelected(item);
    }

    public void getJsonresponse(String result) {
        // New lists are made for each reply, so a second reply replaces the rows rather than
        // adding to them.
        bookNameArray = new ArrayList<>();
        accessionNumberArray = new ArrayList<>();
        issueDateArray = new ArrayList<>();
        dueDateArray = new ArrayList<>();

        bookNameArray.clear();
        accessionNumberArray.clear();
        issueDateArray.clear();
        dueDateArray.clear();

        JSONObject json = null;
        // A null or unparsable reply returns before the adapter is touched, so the list keeps
        // whatever it showed before.
        if (result == null) {
            return;
        }
        try {
            json = new JSONObject(result);
        } catch (JSONException e1) {
            e1.printStackTrace();
            return;
        }
        JSONArray jsonArray = null;

        try {
            String type = json.getString("type").toString();

            // Only type "1" carries results. Any other value shows the no-records toast and leaves
            // the list as it was.
            if (type.equals("1")) {
                jsonArray = json.getJSONArray("results");

                // An empty results array shows the toast but still reaches setAdapter below with
                // empty lists, which blanks the list view.
                if (jsonArray.length() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.NoLibraryRecordAvailable), Toast.LENGTH_LONG).show();
                } else {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject mJsonobject = null;
                        try {
                            mJsonobject = new JSONObject(jsonArray.get(i).toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The keys contain spaces and must match exactly. A missing key throws a
                        // JSONException, which the handler at the end catches, so the loop stops
                        // and no adapter is set.
                        bookNameArray.add(mJsonobject.getString("Book Name").toString());
                        accessionNumberArray.add(mJsonobject.getString("Accession No").toString());
                        issueDateArray.add(mJsonobject.getString("Issue Date").toString());
                        dueDateArray.add(mJsonobject.getString("Due Date").toString());
                    }
                }
                LibraryAdapter libraryAdapter = new LibraryAdapter(getActivity(), LibraryFragment.this, bookNameArray, accessionNumberArray, issueDateArray, dueDateArray);
                bookList.setAdapter(libraryAdapter);
            } else {
                Toast.makeText(getActivity(), getString(R.string.NoLibraryRecordAvailable), Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
