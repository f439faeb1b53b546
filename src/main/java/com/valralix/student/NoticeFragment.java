/*
 * Lists a student's notices page by page, with an optional date-range search. onCreateView sends
 * the first request at offset 0. It uses the ids passed to the constructor or, when both are
 * empty, the logged-in student's ids. Each reply comes back through getJsonResponse, which appends
 * to a set of index-aligned lists and position-keyed maps and then rebuilds the NoticeAdapter.
 * Scrolling to the end asks for the next 20 notices, guarded by the static ftr flag. The date
 * dialog restarts from offset 0 with the chosen range, and every instance shares the static start
 * and ftr.
 */
package com.valralix.student;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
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
import android.widget.RelativeLayout;

import com.RenvoRia.MyFirebaseMessagingService;
import com.valralix.R;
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

public class NoticeFragment extends Fragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * start is static, so every instance shares it. student_id and Schoolid are set by the
     * two-argument constructor, for that instance only.
     */
    static int start;

    /**
     * St_todate starts as the current date and St_fromdate is derived from it. showDatePicker
     * parses St_fromdate as dd-MM-yyyy to seed the from picker, and pressing OK overwrites both.
     */
    String St_todate = SingleTon.currentDate();
    String St_fromdate = SingleTon.fromDate(St_todate);
    /**
     * Both empty means the requests use the login ids from SingleTon (see useLoginIds).
     */
    String student_id = "", Schoolid = "";
    ListView listview_notice;

    String unreadmsg = "";
    ImageView search;
    boolean flag = false;
    /**
     * Set true by a date search so that later pages keep the same range. onCreateView sets it back
     * to false for the first load.
     */
    boolean senddate = false;
    boolean hidectionbaritem = false;
    int found = 0;

    View myfooter;
    RelativeLayout loadmorelayout;

    /**
     * These lists run in parallel, with one entry per notice in the order received across all
     * pages, so index n in each list refers to the same notice.
     */
    ArrayList<String> array_desc = new ArrayList<>();
    ArrayList<String> array_sendby = new ArrayList<>();
    ArrayList<String> array_sendby_type = new ArrayList<>();
    ArrayList<String> array_sender_id = new ArrayList<>();
    ArrayList<String> array_sendername = new ArrayList<>();
    ArrayList<String> array_noticedate = new ArrayList<>();
    ArrayList<String> array_type = new ArrayList<>();
    ArrayList<String> array_media = new ArrayList<>();
    ArrayList<String> array_profilephoto = new ArrayList<>();
    ArrayList<Boolean> array_read = new ArrayList<>();
    ArrayList<String> array_noticeid = new ArrayList<>();
    /**
     * hashMap_date maps a position, as a string, to that notice's date. containvalue1 collects the
     * dates seen so far while marking. containvalue2 marks each position "true" or "false" and is
     * passed to the adapter.
     */
    HashMap<String, String> hashMap_date = new HashMap<>();
    HashMap<String, String> hashMap_date_containvalue1 = new HashMap<>();
    HashMap<String, String> hashMap_date_containvalue2 = new HashMap<>();
    /**
     * Keyed by the notice's absolute position as a string. Entries exist only for notices whose
     * media is set and whose type is voice, image or docs.
     */
    HashMap<String, String> hashmap_media = new HashMap<>();
    HashMap<String, String> hashmap_playbuttontag = new HashMap<>();
    ArrayList<ArrayList> array_attachment = new ArrayList<>();


    View rootView;
    private int fromYear, fromMonth, fromDay;
    private int toYear, toMonth, toDay;

    /**
     * With this constructor both ids stay empty, so the login ids are used, unless onCreate
     * restores ids from arguments.
     */
    public NoticeFragment() {

    }

    public NoticeFragment(String student_Id, String schoolid) {
        student_id = student_Id;
        Schoolid = schoolid;
        // Kept as arguments too, so the instance the system rebuilds with the empty constructor
        // (after a rotation) gets the same student and school back in onCreate.
        Bundle args = new Bundle();
        args.putStringArray("keys", new String[] { student_Id, schoolid });
        setArguments(args);
    }

    /**
     * Leaves both ids empty, so this instance also falls back to the login ids.
     */
    public NoticeFragment(boolean hidecti_onbaritem) {
        hidectionbaritem = hidecti_onbaritem;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the two-id constructor sets arguments. Instances built any other way keep their
        // field values.
        if (getArguments() != null) {
            String[] keys = getArguments().getStringArray("keys");
            student_id = keys[0];
            Schoolid = keys[1];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_notice, container, false);

        listview_notice = (ListView) rootView.findViewById(R.id.listview_fragment_notice);
        listview_notice.setOnScrollListener(NoticeFragment.this);

        MyFirebaseMessagingService.finalTag = "";
        // Inflated once and reused: it is added as the list footer while a page is loading and
        // removed when the page arrives.
        myfooter = View.inflate(getActivity(), R.layout.loadmorefooter, null);
        loadmorelayout = (RelativeLayout) myfooter.findViewById(R.id.loadmorelayout);
        search = (ImageView) rootView.findViewById(R.id.searchbutton);
        setHasOptionsMenu(true);

        // Both branches send the same request with empty dates, meaning no date range. They differ
        // only in which school and student ids they send.
        if (Schoolid.equals("") && student_id.equals("")) {
            if (InternetConnection.checkinternetconnection(getActivity())) {
                // start is static and may still hold an offset from an earlier instance, so it is
                // reset before the first page.
                start = 0;
                senddate = false;
                new HitJsonWebService(NoticeFragment.this, getString(R.string.tag_subject_notice), SingleTon.get_student_school_id(), SingleTon.getloginid(), "STU", "", "", start).execute();

            } else {
                Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
            }
        } else {
            if (InternetConnection.checkinternetconnection(getActivity())) {
                start = 0;
                senddate = false;
                new HitJsonWebService(NoticeFragment.this, getString(R.string.tag_subject_notice), Schoolid, student_id, "STU", "", "", start).execute();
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


    public void getJsonResponse(final String result) {
        System.out.println("result ===>" + result);

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);
            Object type = jsonObject.get("type");

            // The type is compared with a String, so only a JSON string "1" takes this branch.
            // Anything else goes to the no-messages handling.
            if (type.equals("1")) {
                JSONArray jsonArray = jsonObject.getJSONArray("notice");
                // The total_unread value is passed through to the adapter unchanged.
                unreadmsg = jsonObject.get("total_unread").toString();

                // response size increased if data is loaded from service
                int increase_response_size = array_desc.size() + jsonArray.length();
                String response_json_object = "";
                JSONObject jsonObject2 = null;
                int to_create = array_desc.size();
                for (int i = array_desc.size(); i < increase_response_size; i++) {

                    response_json_object = jsonArray.get(i - to_create).toString();
                    jsonObject2 = new JSONObject(response_json_object);
                    array_desc.add(jsonObject2.getString("description"));
                    array_sendby.add(jsonObject2.getString("send_by"));
                    array_sender_id.add(jsonObject2.getString("sender_id"));
                    array_profilephoto.add(jsonObject2.getString("image"));
                    array_read.add(jsonObject2.getBoolean("read"));
                    array_noticeid.add(jsonObject2.getString("notice_id"));
                    array_sendername.add(jsonObject2.getString("name"));
                    array_noticedate.add(jsonObject2.getString("notice_date"));
                    array_type.add(jsonObject2.getString("type"));
                    array_media.add(jsonObject2.getString("media"));
                    array_sendby_type.add(jsonObject2.getString("send_by_type"));

                    // Each notice's attachment strings are gathered into a list of their own, and
                    // that list is added to array_attachment.
                    ArrayList<String> array_subAttachment = new ArrayList<>();
                    array_subAttachment.clear();

                    JSONArray subchat_JsonArray = jsonObject2.getJSONArray("attachments");
                    if (subchat_JsonArray == null) {

                    } else {
                        int subJSONsize = subchat_JsonArray.length();
                        for (int k = 0; k < subJSONsize; k++) {
                            array_subAttachment.add(subchat_JsonArray.get(k).toString());
                        }
                        array_attachment.add(array_subAttachment);
                    }

                    // A media value of "" or the text "null" adds no map entries for that notice.
                    if (jsonObject2.getString("media").equals("") || jsonObject2.getString("media").equals("null")) {

                    } else {
                        // The button tag depends on whether the file name, meaning the text after
                        // the last "/", already exists in the folder for that type. For example,
                        // ".../x/y.mp3" is checked as y.mp3 under ValraLix/recievevoice. Types
                        // other than voice, image and docs get no map entries.
                        if (jsonObject2.getString("type").equals("voice")) {
                            hashmap_media.put(String.valueOf(i), jsonObject2.getString("media"));
                            String url_de = jsonObject2.getString("media");
                            String filename = url_de.substring(url_de.lastIndexOf("/") + 1, url_de.length());
                            File checkmassenger = new File(Environment.getExternalStorageDirectory().getPath()
                                    + "/ValraLix/recievevoice/");
                            boolean result1 = false;
                            File checkmassenger1 = new File(checkmassenger, filename);

                            result1 = checkmassenger1.exists();
                            if (result1 == true) {
                                hashmap_playbuttontag.put(String.valueOf(i), "play");
                            } else {
                                hashmap_playbuttontag.put(String.valueOf(i), "download");
                            }
                        } else if (jsonObject2.getString("type").equals("image")) {
                            hashmap_media.put(String.valueOf(i), jsonObject2.getString("media"));
                            String url_de = jsonObject2.getString("media");
                            String filename = url_de.substring(url_de.lastIndexOf("/") + 1, url_de.length());
                            File checkmassenger = new File(Environment.getExternalStorageDirectory().getPath()
                                    + "/ValraLix/recieveimage/");
                            boolean result1 = false;
                            File checkmassenger1 = new File(checkmassenger, filename);

                            result1 = checkmassenger1.exists();
                            if (result1 == true) {
                                hashmap_playbuttontag.put(String.valueOf(i), "Show Image");
                            } else {
                                hashmap_playbuttontag.put(String.valueOf(i), "download image");
                            }
                        } else if (jsonObject2.getString("type").equals("docs")) {
                            hashmap_media.put(String.valueOf(i), jsonObject2.getString("media"));
                            String url_de = jsonObject2.getString("media");
                            String filename = url_de.substring(url_de.lastIndexOf("/") + 1, url_de.length());
                            File checkmassenger = new File(Environment.getExternalStorageDirectory().getPath()
                                    + "/ValraLix/recievedocs/");
                            boolean result1 = false;
                            File checkmassenger1 = new File(checkmassenger, filename);

                            result1 = checkmassenger1.exists();
                            if (result1 == true) {
                                hashmap_playbuttontag.put(String.valueOf(i), "Show Doc");
                            } else {
                                hashmap_playbuttontag.put(String.valueOf(i), "download doc");
                            }
                        }
                    }
                }

                // Rebuilt from every loaded date on each reply, so the entries for earlier pages
                // are rewritten with the same values.
                for (int i = 0; i < array_noticedate.size(); i++) {
                    hashMap_date.put("" + i, array_noticedate.get(i).toString());

                }
                hashMap_date_containvalue2.clear();
                hashMap_date_containvalue1.clear();

                // Marks the first notice of each date. For dates A, A, B the marks are "true",
                // "false", "true". containsValue looks at all earlier positions, so a date that
                // comes back after a different date is also marked "false".
                for (int i = 0; i < hashMap_date.size(); i++) {
                    if (hashMap_date_containvalue1.containsValue(hashMap_date.get("" + i))) {
                        hashMap_date_containvalue1.put("" + i, hashMap_date.get("" + i));
                        hashMap_date_containvalue2.put("" + i, "false");
                    } else {
                        hashMap_date_containvalue1.put("" + i, hashMap_date.get("" + i));
                        hashMap_date_containvalue2.put("" + i, "true");
                    }
                }

                // A new adapter would send the list back to the top. The first visible position is
                // saved here and restored below after a page load.
                int previous_position = listview_notice.getFirstVisiblePosition();

                listview_notice.setAdapter(new NoticeAdapter(getActivity().getApplicationContext(), "student", NoticeFragment.this,
                        array_desc, array_sendername, array_sendby, array_noticedate,
                        hashmap_media, hashmap_playbuttontag, array_type, hashMap_date_containvalue2,
                        array_sendby_type, array_sender_id, array_read, array_noticeid, array_attachment,
                        Schoolid, unreadmsg, array_profilephoto, getActivity()));

                // ftr 1 means a page request was pending. Setting it back to 0 allows the next
                // scroll to load more. The first page arrives with ftr 0, so the position is not
                // restored then.
                if (ftr == 1) {
                    listview_notice.removeFooterView(myfooter);
                    setftrvalue(0);
                    listview_notice.setSelection(previous_position);
                }
            } else {
                // When nothing is loaded yet, a dialog is shown. Otherwise this is the end of the
                // data: ftr 2 blocks further loads, because onScrollStateChanged requires 0, until
                // a date search or onDestroy resets it.
                if(array_desc.size()==0){
                    new NoHomeWorkDialog(getActivity(),getResources().getString(R.string.Alert),getResources().getString(R.string.nomessagereceived)).show(getFragmentManager(),"");

                }else{
                    setftrvalue(2);
                    listview_notice.removeFooterView(myfooter);
                    Toastmessage.toastMessage(getActivity(), getResources().getString(R.string.nomessagereceived));
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * ftr is 0 when idle, 1 while a page is loading and 2 when there are no more pages. Being
     * static, it is shared by every instance.
     */
    static int ftr;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        found = array_desc.size();
        // Runs on any change of scroll state while the last row is visible, and getCount includes
        // the footer when one is attached. The ftr == 0 check keeps a second request from starting
        // while one is pending.
        if (listview_notice.getLastVisiblePosition() >= listview_notice.getCount() - 1 && ftr == 0) {
            ftr = 1;

            if (InternetConnection.checkinternetconnection(getActivity())) {
                listview_notice.addFooterView(myfooter);
                // Pages are 20 notices apart, so the offsets sent are 0, 20, 40 and so on.
                start += 20;

                // senddate keeps the chosen date range on later pages. Both this path and the date
                // search send the same ids as the first request in onCreateView.
                if (senddate == true) {
                    new HitJsonWebService(NoticeFragment.this, getString(R.string.tag_subject_notice),
                            useLoginIds() ? SingleTon.get_student_school_id() : Schoolid, useLoginIds() ? SingleTon.getloginid() : student_id, "STU",
                            St_fromdate, St_todate, start).execute();

                } else {
                    new HitJsonWebService(NoticeFragment.this, getString(R.string.tag_subject_notice),
                            useLoginIds() ? SingleTon.get_student_school_id() : Schoolid, useLoginIds() ? SingleTon.getloginid() : student_id, "STU",
                            "", "", start).execute();
                }

            } else {
                // Offline, ftr goes back to 0 so that a later scroll retries. start is unchanged
                // because it is only advanced in the online branch.
                ftr = 0;
                Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuInflater menuInflater = getActivity().getMenuInflater();
        menu.clear();
        menuInflater.inflate(R.menu.menu_all, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_home) {
            StudentActivity.opendrawer();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // A fragment opened with a school id from the constructor shows no menu, so the home item
        // is hidden.
        if (!Schoolid.equals("")) {
            menu.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ftr is static, so it is reset here, or a value of 1 or 2 left behind would stop the next
        // instance from paging.
        setftrvalue(0);
    }

    public static void setftrvalue(int frt) {
        ftr = frt;
    }

    /**
     * True only when both constructor ids are empty, in which case the logged-in student's school
     * and login ids are sent.
     */
    private boolean useLoginIds() {
        return Schoolid.equals("") && student_id.equals("");
    }

    public void showDatePicker() {

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_date, null);

        final DatePicker dpfromDate = (DatePicker) dialogLayout.findViewById(R.id.dpStartDate);
        final DatePicker dpToDate = (DatePicker) dialogLayout.findViewById(R.id.dpEndDate);

        Date fromdate = null;
        try {
            // The "MM" value is 1-based, but DatePicker months are 0-based, hence m1 - 1. If
            // parsing fails, the from picker keeps its default date.
            fromdate = new SimpleDateFormat("dd-MM-yyyy").parse(St_fromdate);
            SimpleDateFormat date = new SimpleDateFormat("dd");
            SimpleDateFormat smonth = new SimpleDateFormat("MM");
            SimpleDateFormat syear = new SimpleDateFormat("yyyy");
            int d1 = Integer.parseInt(date.format(fromdate));
            int m1 = Integer.parseInt(smonth.format(fromdate));
            int y1 = Integer.parseInt(syear.format(fromdate));

            dpfromDate.updateDate(y1, m1 - 1, d1);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogLayout);
        builder.setCancelable(true);
        builder.setTitle(getResources().getString(R.string.selectdate));

        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                fromYear = dpfromDate.getYear();
                // Adding 1 converts the picker's 0-based month back. The strings are built without
                // zero padding, so day 5 with picker month index 2 gives "5-3-" followed by the
                // year.
                fromMonth = dpfromDate.getMonth() + 1;
                fromDay = dpfromDate.getDayOfMonth();

                toYear = dpToDate.getYear();
                toMonth = dpToDate.getMonth() + 1;
                toDay = dpToDate.getDayOfMonth();

                St_fromdate = fromDay + "-" + fromMonth + "-" + fromYear;
                St_todate = toDay + "-" + toMonth + "-" + toYear;

                if (St_fromdate.equals("")) {
                    Toastmessage.toastMessage(getActivity(), getResources().getString(R.string.pleaseenterfromdate));

                } else {
                    if (St_todate.equals("")) {
                        Toastmessage.toastMessage(getActivity(), getResources().getString(R.string.pleaseentertodate));

                    } else {
                        if (InternetConnection.checkinternetconnection(getActivity())) {
                            Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(75);

                            // start 0 and ftr 0 restart paging from the first page, even after an
                            // earlier end-of-data 2. senddate true makes later pages send the same
                            // range.
                            start = 0;
                            senddate = true;
                            setftrvalue(0);

                            new HitJsonWebService(NoticeFragment.this, getString(R.string.tag_subject_notice), useLoginIds() ? SingleTon.get_student_school_id() : Schoolid, useLoginIds() ? SingleTon.getloginid() : student_id, "STU", St_fromdate, St_todate, start).execute();

                            // The lists and media maps are emptied so the range results fill from
                            // position 0 instead of being appended after the previous notices.
                            array_desc.clear();
                            array_sendby.clear();
                            array_sendby_type.clear();
                            array_sendername.clear();
                            array_sender_id.clear();
                            array_noticedate.clear();
                            array_profilephoto.clear();
                            array_type.clear();
                            array_media.clear();
                            array_read.clear();
                            array_noticeid.clear();
                            array_attachment.clear();
                            hashmap_media.clear();
                            hashmap_playbuttontag.clear();

                        } else {
                            Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));

                        }
                    }
                }
                // The dialog is dismissed on every branch, including the offline one.
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();

    }
}
