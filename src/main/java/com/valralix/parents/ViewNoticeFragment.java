/*
 * Shows a parent's notice inbox for one student as a paged list, and lets the parent load notices
 * for a date range or delete one. The first page is requested when the view is built, for the ids
 * passed in or else for the selected child. Another page is requested with an offset 20 higher
 * when the list is scrolled to its end. getJsonResponse appends each reply's notices to parallel
 * lists indexed by row and to maps keyed by the row index as a string, then rebuilds the adapter.
 * The static start offset and ftr paging flag are shared by every instance of the fragment.
 */
package com.valralix.parents;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.RenvoRia.MyFirebaseMessagingService;
import com.valralix.R;
import com.valralix.student.NoticeAdapter;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.NoHomeWorkDialog;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewNoticeFragment extends Fragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * Last range picked in the date dialog, with months counted from 1; the values are only read
     * back into St_fromdate and St_todate.
     */
    private int fromYear;
    private int toYear;
    private int fromMonth;
    private int toMonth;
    private int fromDay;
    private int toDay;
    View rootView;
    ImageView search;
    ListView listView;
    /**
     * Range text in dd-MM-yyyy form, the form showDatePicker parses; it is sent only once senddate
     * is true.
     */
    String St_fromdate = SingleTon.fromDate(SingleTon.currentDate());
    String unreadmsg = "";
    String St_todate = SingleTon.currentDate();
    /**
     * Row offset of the next page request: 0 for a first load or a date search, raised by 20 for
     * each later page, lowered by 1 for each delete.
     */
    static int start;
    /**
     * Paging state: 0 lets a scroll to the end request a page, 1 means a page request is pending,
     * and 2 means the server had no more rows, so paging stops until it is set back to 0.
     */
    static int ftr;
    String st_student_schoolid = "";
    String st_studentid = "";
    /**
     * Set by the two-argument constructor (and again from its arguments in onCreate) and cleared
     * after the first successful load. While Schoolid is non-empty, the options menu is hidden.
     */
    static String student_id = "";
    static String Schoolid = "";
    /**
     * senddate is set by a date search so that later pages keep the same from and to dates.
     */
    boolean flag = false, senddate = false;
    int found = 0;
    TextView textview_no;
    /**
     * The array_ lists are parallel: entry n of each describes row n of the list, so every add and
     * every remove must touch them all at the same index.
     */
    ArrayList<String> array_desc = new ArrayList<>();
    ArrayList<String> array_sendby = new ArrayList<>();
    ArrayList<String> array_sendername = new ArrayList<>();

    NoticeAdapter noticeAdapter;
    ArrayList<String> array_sendby_type = new ArrayList<>();
    ArrayList<String> array_sender_id = new ArrayList<>();
    /**
     * One list of attachment strings per notice, in row order.
     */
    ArrayList<ArrayList> array_attachment = new ArrayList<>();

    ArrayList<String> array_noticedate = new ArrayList<>();
    ArrayList<String> array_type = new ArrayList<>();
    ArrayList<String> array_media = new ArrayList<>();
    ArrayList<String> array_profilephoto = new ArrayList<>();
    ArrayList<Boolean> array_read = new ArrayList<>();
    ArrayList<String> array_noticeid = new ArrayList<>();

    /**
     * Row index as a string mapped to that row's notice date, the input to the date header pass.
     */
    HashMap<String, String> hashMap_date = new HashMap<>();
    /**
     * Dates already seen during the header pass, keyed by row index.
     */
    HashMap<String, String> hashMap_date_containvalue1 = new HashMap<>();
    /**
     * Row index mapped to "true" when the row is the first with its date, else "false"; it is
     * passed to the adapter.
     */
    HashMap<String, String> hashMap_date_containvalue2 = new HashMap<>();
    /**
     * Row index mapped to the media URL, only for voice, image and docs rows with non-empty media.
     */
    HashMap<String, String> hashmap_media = new HashMap<>();
    /**
     * Row index mapped to the label of that row's media button, chosen by whether the file is
     * already on external storage.
     */
    HashMap<String, String> hashmap_playbuttontag = new HashMap<>();


    /**
     * Leaves the static student and school ids as they are. A fragment built this way uses them if
     * they are still set, otherwise the selected child. One the system rebuilds from a
     * two-argument one (after a rotation) gets them back from its arguments in onCreate.
     */
    public ViewNoticeFragment() {
    }

    public ViewNoticeFragment(String Student_id, String schoolid) {
        student_id = Student_id;
        Schoolid = schoolid;
        // Kept as arguments too, so the instance the system rebuilds with the empty constructor
        // (after a rotation) gets the same student back in onCreate.
        Bundle args = new Bundle();
        args.putStringArray("keys", new String[] { Student_id, schoolid });
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only on fragments built by the two-argument constructor; keys holds the
        // student id first and the school id second.
        if (getArguments() != null) {
            String[] keys = getArguments().getStringArray("keys");
            student_id = keys[0];
            Schoolid = keys[1];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_notice, container, false);

        MyFirebaseMessagingService.finalTag = "";
        listView = (ListView) rootView.findViewById(R.id.listview_fragment_notice);

        textview_no = (TextView) rootView.findViewById(R.id.textview_nomessage);
        textview_no.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        listView.setOnScrollListener(this);
        search = (ImageView) rootView.findViewById(R.id.searchbutton);
        setHasOptionsMenu(true);

        // no student passed in: fall back to the currently selected child
        if (Schoolid.equals("") && student_id.equals("")) {

            // No ids were passed in, so the request uses the child currently selected in
            // ParentSingleTon.
            st_studentid = ParentSingleTon.getSelectedStudentid();
            st_student_schoolid = ParentSingleTon.getSelectedSchoolid();

            if (InternetConnection.checkinternetconnection(getActivity())) {
                // A first load starts at offset 0 with no date range, so the two date arguments
                // are empty.
                start = 0;
                senddate = false;
                new HitJsonWebService(this, getString(R.string.tag_parent_notice), st_student_schoolid, st_studentid, "STU", "", "", start).execute();
            } else
                Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));

        } else {

            // The ids passed in are copied to instance fields, which every later page, search and
            // adapter use even after the statics are cleared.
            st_studentid = student_id;
            st_student_schoolid = Schoolid;

            if (InternetConnection.checkinternetconnection(getActivity())) {
                start = 0;
                senddate = false;
                new HitJsonWebService(this, getString(R.string.tag_parent_notice), st_student_schoolid, st_studentid, "STU", "", "", start).execute();
            } else
                Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
        }


        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showDatePicker();
            }
        });

        return rootView;
    }

    /**
     * Handles a notice-list JSON reply. If type is "1", the notices are appended after the rows
     * already held and the adapter is rebuilt. Otherwise, with no rows yet, the empty message and
     * a dialog are shown; with rows already shown, paging is stopped.
     */
    public void getJsonResponse(String json) {

        Log.d("View Notice==> ", json);
        try {
            JSONObject jsonObject = new JSONObject(json);

            if (jsonObject.get("type").equals("1")) {

                unreadmsg = jsonObject.get("total_unread").toString();

                // The unread total from the reply sets the title and is stored at the selected
                // child's index; getSelectedChildIndex must return a numeric string for parseInt.
                getActivity().setTitle("Inbox (" + unreadmsg + ")");
                SingleTon.set_parent_student_unread_msg_atindex(Integer.parseInt(ParentSingleTon.getSelectedChildIndex()), unreadmsg);


                JSONArray jsonArray = jsonObject.getJSONArray("notice");
                // New rows are numbered after the existing ones. Example: 20 rows held and 5 in
                // the reply gives i from 20 to 24, reading jsonArray entries 0 to 4.
                int num_of_rows = array_desc.size() + jsonArray.length();
                int lastlength = array_desc.size();

                for (int i = array_desc.size(); i < num_of_rows; i++) {

                    Object obj = jsonArray.get(i - lastlength);
                    String dis = obj.toString();
                    JSONObject object = new JSONObject(dis);
                    String desc = object.getString("description");
                    array_desc.add(desc);
                    String sendby = object.getString("send_by");
                    array_sendby.add(sendby);
                    String name = object.getString("name");
                    array_sendername.add(name);
                    String date = object.getString("notice_date");
                    array_noticedate.add(date);


                    String notice_type = object.getString("type");

                    array_type.add(notice_type);

                    Boolean isread = object.getBoolean("read");
                    array_read.add(isread);


                    String notice_id = object.getString("notice_id");
                    array_noticeid.add(notice_id);

                    String send_by_name = object.getString("send_by_type");
                    array_sendby_type.add(send_by_name);

                    String sender_id = object.getString("sender_id");
                    array_sender_id.add(sender_id);

                    String notice_media = object.getString("media");
                    array_media.add(notice_media);

                    String profilephoto = object.getString("image");
                    array_profilephoto.add(profilephoto);


                    //for attachments
                    ArrayList<String> arrayList = new ArrayList<>();
                    // A fresh list per notice, so no row shares its attachment list with another.
                    arrayList.clear();

                    JSONArray jsonArray_attachment = object.getJSONArray("attachments");

                    if (jsonArray_attachment != null) {
                        int len = jsonArray_attachment.length();
                        for (int j = 0; j < len; j++) {
                            arrayList.add(jsonArray_attachment.get(j).toString());
                        }
                        array_attachment.add(arrayList);
                    }


                    // Media that is empty or the text "null" gets no map entry, and neither do
                    // notice types other than voice, image and docs.
                    if (!String.valueOf(object.getString("media")).equals("") && !String.valueOf(object.getString("media")).equals("null")) {

                        if (String.valueOf(object.getString("type")).equals("voice")) {

                            hashmap_media.put(String.valueOf(i), String.valueOf(object.getString("media")));

                            String media = String.valueOf(object.getString("media"));
                            // The file name is the text after the last slash; for "a/b/c.mp3" that
                            // is "c.mp3", checked in the folder for this media type.
                            String medianame = media.substring(media.lastIndexOf("/") + 1, media.length());
                            String p = Environment.getExternalStorageDirectory().getPath() + "/ValraLix/recievevoice/";
                            File file = new File(p, medianame);
                            if (file.exists()) {
                                hashmap_playbuttontag.put(String.valueOf(i), "play");
                            } else
                                hashmap_playbuttontag.put(String.valueOf(i), "download");

                        } else if (String.valueOf(object.getString("type")).equals("image")) {

                            hashmap_media.put(String.valueOf(i), String.valueOf(object.getString("media")));

                            String media = String.valueOf(object.getString("media"));
                            String medianame = media.substring(media.lastIndexOf("/") + 1, media.length());
                            String p = Environment.getExternalStorageDirectory().getPath() + "/ValraLix/recieveimage/";
                            File file = new File(p, medianame);
                            if (file.exists()) {
                                hashmap_playbuttontag.put(String.valueOf(i), "Show Image");
                            } else
                                hashmap_playbuttontag.put(String.valueOf(i), "download image");

                        } else if (String.valueOf(object.getString("type")).equals("docs")) {

                            hashmap_media.put(String.valueOf(i), String.valueOf(object.getString("media")));

                            String media = String.valueOf(object.getString("media"));
                            String medianame = media.substring(media.lastIndexOf("/") + 1, media.length());
                            String p = Environment.getExternalStorageDirectory().getPath() + "/ValraLix/recievedocs/";
                            File file = new File(p, medianame);
                            if (file.exists()) {
                                hashmap_playbuttontag.put(String.valueOf(i), "Show Doc");
                            } else
                                hashmap_playbuttontag.put(String.valueOf(i), "download doc");

                        }

                    }

                }

                // The date map is rewritten over all rows, not only the new ones, because the
                // header pass below runs over every row.
                for (int i = 0; i < array_noticedate.size(); i++) {
                    hashMap_date.put("" + i, array_noticedate.get(i).toString());
                }
                // Both header maps are cleared so the first row of a date gets "true" again on
                // each rebuild.
                hashMap_date_containvalue2.clear();
                hashMap_date_containvalue1.clear();

                // "true" marks the first notice of each date
                for (int j = 0; j < hashMap_date.size(); j++) {


                    // Any earlier row with the same date makes this row "false", even if they are
                    // not adjacent. Example: dates A, A, B, A give true, false, true, false.
                    if (hashMap_date_containvalue1.containsValue(hashMap_date.get("" + j))) {
                        hashMap_date_containvalue1.put("" + j, hashMap_date.get("" + j));
                        hashMap_date_containvalue2.put("" + j, "false");

                    } else {
                        hashMap_date_containvalue1.put("" + j, hashMap_date.get("" + j));
                        hashMap_date_containvalue2.put("" + j, "true");
                    }

                }
                textview_no.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);

                // The first visible row is taken before the adapter is replaced, because
                // setAdapter moves the list back to the top.
                int index = listView.getFirstVisiblePosition();
                noticeAdapter = new NoticeAdapter(getActivity().getApplicationContext(), "parent", this, array_desc, array_sendername, array_sendby, array_noticedate, hashmap_media, hashmap_playbuttontag, array_type, hashMap_date_containvalue2, st_student_schoolid,
                        array_sendby_type, array_sender_id, st_studentid, array_profilephoto, array_read, array_noticeid, array_attachment, st_student_schoolid, unreadmsg, getActivity());
                listView.setAdapter(noticeAdapter);
                // ftr is 1 only while a page request is pending, so a scroll-triggered load
                // returns to the earlier position and reopens paging, while a first load or a date
                // search stays at the top.
                if (ftr == 1) {
                    setftrvalue(0);
                    listView.setSelection(index);
                }

                // Once the passed-in student has loaded, later instances without it in their
                // arguments fall back to the selected child and show the options menu again.
                student_id = "";
                Schoolid = "";
            } else {

                // A type other than "1" with no rows means nothing matched; with rows already
                // shown it means the last page was reached.
                if (array_desc.size() == 0) {
                    textview_no.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    textview_no.setText(getString(R.string.nomessagereceived));
                    new NoHomeWorkDialog(getActivity(), getString(R.string.Alert), getString(R.string.nomoremessage)).show(getFragmentManager(), "");
                } else {
                    // Setting ftr to 2 makes onScrollStateChanged ignore further scrolls to the
                    // end.
                    setftrvalue(2);
                    Toastmessage.toastMessage(getActivity(), getString(R.string.nomoremessage));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // used for creating menu bar
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        MenuInflater inflater = getActivity().getMenuInflater();
        // The menu is cleared before menu_all is inflated, so items added by the activity or an
        // earlier call are not kept.
        menu.clear();
        inflater.inflate(R.menu.menu_all, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_home) {
            // The home item opens the drawer through ParentsActivity, and the item is still passed
            // on to super.
            ParentsActivity.opendrawer();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        if (!Schoolid.equals("")) {
            menu.clear();

        }

    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

        // The list counts as scrolled to its end when its last visible position reaches count - 1,
        // and a request is sent only while ftr is 0.
        int count = listView.getCount();
        found = array_desc.size();
        //reach the end
        if (absListView.getLastVisiblePosition() >= count - 1 && ftr == 0) {

            if (InternetConnection.checkinternetconnection(getActivity())) {
                // Set only when a request is sent, so a scroll without a connection can try again.
                ftr = 1;
                // Each page is 20 rows further on from the last request's offset.
                start = start + 20;

                // After a date search, later pages keep the same date range; otherwise they are
                // sent without dates.
                if (senddate) {
                    new HitJsonWebService(this, getString(R.string.tag_parent_notice), st_student_schoolid, st_studentid, "STU", St_fromdate, St_todate, start).execute();
                } else {
                    new HitJsonWebService(this, getString(R.string.tag_parent_notice), st_student_schoolid, st_studentid, "STU", "", "", start).execute();
                }
            } else
                Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ftr is static, so it is reset here to let the next instance page again; start is reset
        // by the next onCreateView.
        setftrvalue(0);
    }

    /**
     * Static, so it changes the paging state shared by every instance.
     */
    public static void setftrvalue(int val) {
        ftr = val;
    }


    /**
     * Opens a dialog with a from picker and a to picker. On OK it starts a new date-range search
     * from offset 0 and drops the rows already held.
     */
    public void  showDatePicker() {


        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.dialog_date, null);


        final DatePicker dpfromDate = (DatePicker) v.findViewById(R.id.dpStartDate);
        final DatePicker dpToDate = (DatePicker) v.findViewById(R.id.dpEndDate);


        String dateString = St_fromdate;
        try {
            // St_fromdate must be dd-MM-yyyy; if it does not parse, the from picker keeps the date
            // from its layout.
            Date date = new SimpleDateFormat("dd-MM-yyyy").parse(dateString);
            SimpleDateFormat format = new SimpleDateFormat("dd");
            int dd = Integer.parseInt(format.format(date));
            SimpleDateFormat format1 = new SimpleDateFormat("MM");
            int mm = Integer.parseInt(format1.format(date));
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy");
            int yy = Integer.parseInt(format2.format(date));
            // DatePicker months count from 0, so the parsed month is lowered by 1; the to picker
            // is not set here.
            dpfromDate.updateDate(yy, mm - 1, dd);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(v);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setTitle(getString(R.string.selectdaterange));
        alertDialogBuilder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {


                fromYear = dpfromDate.getYear();
                // The picker's 0-based month is raised by 1, and the parts are joined without zero
                // padding. Example: day 5, picker month 2 gives "5-3-" followed by the year.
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

                            Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            // Vibrate for 75 milliseconds
                            v.vibrate(75);

                            // Offset 0, senddate set and ftr 0 make this a fresh search whose
                            // later pages carry the same dates and whose scroll paging is open.
                            start = 0;
                            senddate = true;
                            setftrvalue(0);

                            new HitJsonWebService(ViewNoticeFragment.this, getString(R.string.tag_parent_notice), st_student_schoolid, st_studentid, "STU", St_fromdate, St_todate, start).execute();
                            // Clearing the row lists and media maps means the search's rows are
                            // numbered from 0 and do not add to the old ones.
                            array_desc.clear();
                            array_sendby.clear();
                            array_sendby_type.clear();
                            array_sendername.clear();
                            array_sender_id.clear();
                            array_noticedate.clear();
                            array_profilephoto.clear();
                            array_read.clear();
                            array_noticeid.clear();
                            array_type.clear();
                            array_attachment.clear();
                            hashmap_media.clear();
                            hashmap_playbuttontag.clear();

                        } else
                            Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                    } else
                        Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseentertodate));
                } else
                    Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseenterfromdate));


                // The dialog is dismissed whether or not a search was sent.
                dialog.dismiss();
            }
        });


        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    }

    /**
     * Handles the reply to deleting the notice at row pos. If type is "1", the row leaves every
     * list, the media keys above it move down by one, the date headers are recomputed and the
     * adapter is notified. Otherwise only the message is shown.
     */
    public void getJsonDeleteParentResponse(String result, Integer pos) {

        Log.d("View Notice==> ", result);
        System.out.println("pos>>>"+pos);
        try {
            JSONObject obj = new JSONObject(result);
            // msg is read before type, so a reply without msg goes to the catch and shows "Error".
            String msg = obj.getString("msg");

            if (obj.get("type").equals("1")) {


                // One row fewer on the server moves the next page's offset back by one.
                start=start-1;

                // Unboxing to int makes the remove calls below remove by index; remove with the
                // Integer itself would pick remove(Object) and look for a matching value.
                int positon = pos;

                hashmap_media.remove(String.valueOf(positon));
                hashmap_playbuttontag.remove(String.valueOf(positon));

                // shift the media keys after the removed row down by one
                int i = positon;
                // Each key above the removed row moves down by one. Example: media at rows 1 and 3
                // with row 1 deleted: key 1 is dropped, then key 3 becomes 2, which matches the
                // row that moved from 3 to 2.
                while (i <= array_noticedate.size()) {

                    if (hashmap_media.containsKey(String.valueOf(i))) {
                        String value = hashmap_media.get(String.valueOf(i));
                        hashmap_media.remove(String.valueOf(i));
                        hashmap_media.put(String.valueOf(i - 1), value);

                    }
                    if (hashmap_playbuttontag.containsKey(String.valueOf(i))) {
                        String tag = hashmap_playbuttontag.get(String.valueOf(i));
                        hashmap_playbuttontag.remove(String.valueOf(i));
                        hashmap_playbuttontag.put(String.valueOf(i - 1), tag);
                    }
                    i++;
                }

                // The lists are cut after the maps are shifted; the loop above uses the size
                // before removal as its bound.
                array_desc.remove(positon);
                array_sendby.remove(positon);
                array_sendby_type.remove(positon);
                array_attachment.remove(positon);
                array_sendername.remove(positon);
                array_sender_id.remove(positon);
                array_noticedate.remove(positon);
                array_type.remove(positon);
                array_profilephoto.remove(positon);
                array_read.remove(positon);
                array_noticeid.remove(positon);
System.out.println("hhhhhhhhhhhhhhhh>>>>"+hashmap_media);


                // The date map is rebuilt from the shorter list, so its keys run from 0 to the new
                // size minus 1.
                hashMap_date.clear();
                for (int j = 0; j < array_noticedate.size(); j++) {
                    hashMap_date.put("" + j, array_noticedate.get(j).toString());
                }

                hashMap_date_containvalue2.clear();
                hashMap_date_containvalue1.clear();

                // Headers are recomputed because deleting the first row of a date must make the
                // next row with that date the header. Example: dates A, A, B with row 0 deleted
                // gives true, true.
                for (int k = 0; k < hashMap_date.size(); k++) {

                    if (hashMap_date_containvalue1.containsValue(hashMap_date.get("" + k))) {

                        hashMap_date_containvalue1.put("" + k, hashMap_date.get("" + k));
                        hashMap_date_containvalue2.put("" + k, "false");

                    } else {


                        hashMap_date_containvalue1.put("" + k, hashMap_date.get("" + k));
                        hashMap_date_containvalue2.put("" + k, "true");

                    }

                }

                // The lists and maps were changed in place, the same objects passed to the
                // adapter's constructor, so the adapter is notified rather than rebuilt.
                noticeAdapter.notifyDataSetChanged();

                Toastmessage.toastMessage(getActivity(), msg);

            } else {

                Toastmessage.toastMessage(getActivity(), msg);

            }
        }catch (JSONException e) {
            e.printStackTrace();
            Toastmessage.toastMessage(getActivity(), "Error");
        }

    }
}
