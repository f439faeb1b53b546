/*
 * Shows a student's subject attendance as a list fetched by web request at offsets 30 apart,
 * optionally limited to a date range chosen in a dialog. onCreateView asks for offset 0.
 * getJsonResponse appends each reply's records to three parallel lists, marks which rows open a
 * new date and rebuilds the adapter, and reaching the last row asks for the next offset. The
 * static start offset and ftr flag hold the paging state: ftr 0 allows a request, 1 marks a page
 * in flight and 2 means no more records. Ids given at construction select that student; otherwise
 * the logged-in user is shown.
 */
package com.valralix.student;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.RenvoRia.MyFirebaseMessagingService;
import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendenceFragment extends Fragment implements AbsListView.OnScrollListener,AdapterView.OnItemClickListener {
    View rootView;
    ListView listview_attendance;
    /**
     * Both are static and so shared by every instance of this fragment. onCreateView and a date
     * search reset start to 0, and onDestroy and a date search reset ftr to 0, so a new list never
     * inherits an old offset or a stuck flag.
     */
    static int start, ftr;
    /**
     * Written only by the inner DatePickerDialog; requests send St_fromdate and St_todate instead.
     */
    String stFromDate = "", sttodate = "";
    /**
     * The range starts as SingleTon's current date and the from date it derives from it.
     * showDatePicker presets the start picker from St_fromdate, and if that text does not parse,
     * the picker keeps its own default.
     */
    String St_todate = SingleTon.currentDate();
    String St_fromdate = SingleTon.fromDate(St_todate);
    boolean flag = false;
    /**
     * When true, later pages repeat the chosen date range; when false, pages are requested without
     * dates.
     */
    boolean senddate = false;
    boolean hidectionbaritem = false;
    int found = 0;
    ArrayList<String> array_subjectname = new ArrayList<>();
    ArrayList<String> array_attendance = new ArrayList<>();
    ArrayList<String> array_date = new ArrayList<>();
    /**
     * hashMap_date maps each row index, as a string, to that row's date. containvalue1 collects
     * the dates seen so far during the flag pass, and containvalue2 holds the true or false flag
     * the adapter reads.
     */
    HashMap<String, String> hashMap_date = new HashMap<>();
    HashMap<String, String> hashMap_date_containvalue1 = new HashMap<>();
    HashMap<String, String> hashMap_date_containvalue2 = new HashMap<>();
    /**
     * Set by the two-argument constructor, for that instance only. When both are empty, the
     * logged-in user's attendance is loaded.
     */
    String student_id = "", Schoolid = "";
    DatePicker fromdate;
    private int fromYear;
    private int fromMonth;
    private int fromDay;
    private int toYear;
    private int toMonth;
    private int toDay;
    Button button_fromdate, button_todate;
    ImageView search;

    public AttendenceFragment(String id, String sch_id) {
        this.student_id = id;
        this.Schoolid = sch_id;
        // Kept as arguments too, so the instance the system rebuilds with the empty constructor
        // (after a rotation) gets the same student and school back in onCreate.
        Bundle args = new Bundle();
        args.putStringArray("keys", new String[] { id, sch_id });
        setArguments(args);
    }

    public AttendenceFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments survive the system's rebuild, so the ids are restored from them here. With no
        // arguments both ids stay empty and the logged-in user is loaded. The keys array must hold
        // at least two entries.
        if (getArguments() != null) {
            String[] keys = getArguments().getStringArray("keys");
            student_id = keys[0];
            Schoolid = keys[1];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_attendence, container, false);
        listview_attendance = (ListView) rootView.findViewById(R.id.listview_attendance);
        // The fragment itself watches scroll state so it can request the next page.
        listview_attendance.setOnScrollListener(this);
        search = (ImageView) rootView.findViewById(R.id.searchbutton);
        setHasOptionsMenu(true);

        MyFirebaseMessagingService.finalTag = "";
        // Both branches reset start to 0 and clear senddate, so the first page is fetched without
        // a date range. Only the id sent differs, and it matches what requestStudentId gives for
        // later pages.
        if (Schoolid.equals("") && student_id.equals("")) {
            if (InternetConnection.checkinternetconnection(getActivity())) {
                start = 0;
                senddate = false;
                new HitJsonWebService(this, getString(R.string.tag_subject_attendance),"", "", SingleTon.getloginid(), start).execute();
            } else {
                Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
            }

        } else {
            if (InternetConnection.checkinternetconnection(getActivity())) {
                start = 0;
                senddate = false;
                new HitJsonWebService(this, getString(R.string.tag_subject_attendance),"", "", student_id, start).execute();
            } else {
                Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
            }
        }


        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();

            }
        });
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
    public void getJsonResponse(String result) {
        try {
            // The list is made visible first because an earlier empty reply may have hidden it.
            listview_attendance.setVisibility(View.VISIBLE);
            JSONObject object = new JSONObject(result);
            // Type 1 carries records; any other type is handled below as nothing found.
            if(object.getString("type").equals("1")) {
                JSONArray array = object.getJSONArray("attendance");
                // Records are appended, not replaced, so each page adds to the rows already
                // loaded. A date search empties the lists before its own reply is handled.
                for(int i = 0; i < array.length(); i++) {
                    JSONObject object1 = new JSONObject(array.get(i).toString());
                    array_subjectname.add(object1.getString("subjectname"));
                    array_attendance.add(object1.getString("attendance"));
                    array_date.add(object1.getString("date"));
                }

                // The index map is refilled over all rows each time. Because put overwrites
                // existing keys, it ends with exactly one entry per loaded row.
                for (int j =0;j < array_date.size();j++){
                    hashMap_date.put(j+"",array_date.get(j).toString());
                }

                // Clearing first makes the first-occurrence pass start fresh over the whole list.
                // For example, dates X, X, Y give flags true, false, true. containsValue scans
                // every stored value, so the pass grows with the square of the row count.
                hashMap_date_containvalue1.clear();
                hashMap_date_containvalue2.clear();

                // Mark each row "true" if its date appears for the first time, "false" otherwise
                for (int n =0;n < hashMap_date.size();n++){

                    if(hashMap_date_containvalue1.containsValue(hashMap_date.get(n+""))){
                        hashMap_date_containvalue1.put(n+"",hashMap_date.get(n+""));
                        hashMap_date_containvalue2.put(n+"","false");

                    }
                    else{
                        hashMap_date_containvalue1.put(n+"",hashMap_date.get(n+""));
                        hashMap_date_containvalue2.put(n+"","true");
                    }
                }

                // The first visible position is read before the new adapter returns the list to
                // the top. When this reply answers a scroll request (ftr 1), the flag is cleared
                // to allow the next page and the list is put back at that position.
                int currentPosition = listview_attendance.getFirstVisiblePosition();
                listview_attendance.setAdapter(new Attendanceadapter(getActivity().getApplicationContext(), array_subjectname, array_date, array_attendance,hashMap_date_containvalue2));

                if(ftr == 1) {
                    setftrvalue(0);
                    listview_attendance.setSelection(currentPosition);
                }


            }
            else{
                // With no rows at all, the list is hidden. With rows already shown, ftr 2 stops
                // further page requests until a date search or onDestroy resets it, and a toast
                // reports that no more records exist.
                if(array_date.size() == 0) {
                    listview_attendance.setVisibility(View.GONE);
                    object.getString("msg");
                } else {
                    setftrvalue(2);
                    Toastmessage.toastMessage(getActivity(), getResources().getString(R.string.nomoreattendancerecordfound));
                }
            }
        } catch (JSONException e) {
            // A malformed reply or missing key is printed. Records already appended by the loop
            // before the failure stay in the lists, and the adapter is not rebuilt.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuInflater mt = getActivity().getMenuInflater();
        // The menu is cleared before menu_all is inflated, so only that menu's items remain.
        menu.clear();
        mt.inflate(R.menu.menu_all, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home action opens the student screen's drawer through a static call and then falls
        // through to the default handling.
        if(id == R.id.action_home) {
            StudentActivity.opendrawer();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // With a school id set, every menu item is removed, so the home action is not offered.
        if(!Schoolid.equals("")) {
            menu.clear();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // This check runs on every scroll state change. The request fires only when the last row
        // is visible and ftr is 0, and setting ftr to 1 straight away blocks repeat requests until
        // the reply clears it. For example, after the first page start moves from 0 to 30, then to
        // 60.
        int count = listview_attendance.getCount();
        found = array_subjectname.size();
        Log.e("Count", " " + count);
        if(listview_attendance.getLastVisiblePosition() >= count - 1 && ftr == 0) {
            if(InternetConnection.checkinternetconnection(getActivity())) {
                ftr = 1;
                start = start + 30;

                // The chosen date range is reused for later pages only after a date search has set
                // senddate.
                if(senddate) {
                    new HitJsonWebService(this, getString(R.string.tag_subject_attendance), St_fromdate, St_todate, requestStudentId(), start).execute();
                } else {
                    new HitJsonWebService(this, getString(R.string.tag_subject_attendance), "", "", requestStudentId(), start).execute();
                }
            } else {
                Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
    public static void setftrvalue(int value) {
        ftr = value;
    }

    /**
     * Gives the id that paging and date requests send: the logged-in user's id when both ids are
     * empty, otherwise student_id, even if only the school id was set.
     */
    private String requestStudentId() {
        if (Schoolid.equals("") && student_id.equals("")) {
            return SingleTon.getloginid();
        }
        return student_id;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // ftr is static, so it is cleared here to keep a later instance from starting blocked by
        // an in-flight or no-more state.
        setftrvalue(0);
    }
    public void showDatePicker() {

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_date, null);

        final DatePicker dpfromDate = (DatePicker) dialogView.findViewById(R.id.dpStartDate);
        final DatePicker dpToDate = (DatePicker) dialogView.findViewById(R.id.dpEndDate);

        // The stored from date is split into day, month and year through separate dd, MM and yyyy
        // formats. DatePicker months count from 0, so month 3 becomes 2. A parse failure leaves
        // the picker at its default, and the end picker is never preset.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date fromDate = simpleDateFormat.parse(St_fromdate);
            SimpleDateFormat sdfdate = new SimpleDateFormat("dd");
            SimpleDateFormat sdfmonth = new SimpleDateFormat("MM");
            SimpleDateFormat sdfyear = new SimpleDateFormat("yyyy");
            final int cdate = Integer.parseInt(sdfdate.format(fromDate));
            final int cmonth = Integer.parseInt(sdfmonth.format(fromDate));
            final int cyear = Integer.parseInt(sdfyear.format(fromDate));
            dpfromDate.updateDate(cyear, cmonth - 1, cdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        builder.setCancelable(true);
        builder.setTitle(getResources().getString(R.string.selectdate));
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                fromYear = dpfromDate.getYear();
                // Months are shifted back to count from 1, and the parts are joined as
                // day-month-year without zero padding. For example, day 5 of month 3 gives 5-3
                // followed by the year, which the dd-MM-yyyy parser above still accepts.
                fromMonth = dpfromDate.getMonth() + 1;
                fromDay = dpfromDate.getDayOfMonth();
                toYear = dpToDate.getYear();
                toMonth = dpToDate.getMonth() + 1;
                toDay = dpToDate.getDayOfMonth();
                St_fromdate = fromDay + "-" + fromMonth + "-" + fromYear;
                St_todate = toDay + "-" + toMonth + "-" + toYear;
                if (!St_fromdate.equals("")) {
                    if (!St_todate.equals("")) {
                        if (InternetConnection.checkinternetconnection(getActivity())) {
                            Vibrator vibrator = (Vibrator) getActivity().getSystemService(getActivity().VIBRATOR_SERVICE);
                            vibrator.vibrate(75);
                            // A new search restarts at offset 0, switches later pages to the date
                            // range and clears ftr, so scrolling can page again even after an
                            // earlier no-more reply.
                            start = 0;
                            senddate = true;
                            setftrvalue(0);
                            new HitJsonWebService(AttendenceFragment.this, getString(R.string.tag_subject_attendance), St_fromdate, St_todate, requestStudentId(), start).execute();

                            // The lists and maps are emptied so the new range's reply replaces the
                            // old rows instead of being appended to them.
                            array_subjectname .clear();
                            array_attendance.clear();
                            array_date.clear();
                            hashMap_date.clear();
                            hashMap_date_containvalue1.clear();
                            hashMap_date_containvalue2.clear();
                        } else {
                            Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                        }

                    } else {
                        Toastmessage.toastMessage(getActivity(), getResources().getString(R.string.pleaseentertodate));
                    }
                } else {
                    Toastmessage.toastMessage(getActivity(), getResources().getString(R.string.pleaseenterfromdate));
                }
                dialog.dismiss();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();

    }


    /**
     * A single-date picker dialog that writes the chosen date text into the from or to button, and
     * into the matching field, according to the tag given at construction. Any other tag just
     * closes the dialog.
     */
    public class DatePickerDialog extends DialogFragment {
        String button_tag;

        public DatePickerDialog(String btn_tag) {
            this.button_tag = btn_tag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            final Dialog dialog = new Dialog(getActivity());
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_datehomework);
            TextView textView_dialoghead = (TextView) dialog.findViewById(R.id.textView_datedialog);
            Button Ok = (Button) dialog.findViewById(R.id.button_OK);
            final DatePicker selectdate = (DatePicker) dialog.findViewById(R.id.datepicker_dialog_homework);
            textView_dialoghead.setText(getResources().getString(R.string.selectdate));

            Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Uses the same unpadded day-month-year form as showDatePicker.
                    int month = selectdate.getMonth() + 1;
                    String day = selectdate.getDayOfMonth() + "" + "-" + month + "-" + selectdate.getYear();
                    if (button_tag.equals("fromdate")) {

                        button_fromdate.setText(day);
                        stFromDate = day;
                    } else if (button_tag.equals("todate")) {
                        button_todate.setText(day);
                        sttodate = day;
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
            return dialog;
        }
    }
}
