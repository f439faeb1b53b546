package com.valralix.schoolAdmin;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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

/**
 * School-admin inbox list. It loads notices 20 at a time as the list is scrolled, and can filter
 * them by a date range chosen with the search button. The admin is addressed by the school id,
 * with type "SCH".
 */
public class ViewmessageAdminFragment extends Fragment implements AbsListView.OnScrollListener {

    String unreadmsg = "0";
    boolean senddate = false;

    String St_todate = "";
    /**
     * St_todate is set to the current date as a side effect of this initializer, so St_todate must
     * stay declared above this line.
     */
    String St_fromdate = SingleTon.fromDate(St_todate = SingleTon.currentDate());

    ArrayList<String> array_desc = new ArrayList<String>();
    ArrayList<String> array_sendby = new ArrayList<String>();
    ArrayList<String> array_sendby_type = new ArrayList<String>();
    ArrayList<ArrayList> array_attachment = new ArrayList<ArrayList>();
    ArrayList<String> array_sendername = new ArrayList<String>();
    ArrayList<String> array_sender_id = new ArrayList<String>();
    ArrayList<String> array_noticedate = new ArrayList<String>();
    ArrayList<String> array_type = new ArrayList<String>();
    ArrayList<String> array_profilephoto = new ArrayList<String>();
    ArrayList<Boolean> array_read = new ArrayList<Boolean>();
    ArrayList<String> array_noticeid = new ArrayList<String>();

    HashMap<String, String> hashmap_media = new HashMap<String, String>();
    HashMap<String, String> hashmap_playbuttontag = new HashMap<String, String>();

    HashMap<String, String> hashMap_date = new HashMap<String, String>();
    HashMap<String, String> hashMap_date_containvalue1 = new HashMap<String, String>();
    HashMap<String, String> hashMap_date_containvalue2 = new HashMap<String, String>();
    View rootView;
    ListView listView;
    TextView textview_nomessage;
    ImageView search;
    NoticeAdapter noticeAdapter;
    /**
     * Paging state (ftr, start) and the ids from a notification are static, as in
     * ViewmessageFragment: they keep their values across instances until set again.
     */
    static int ftr;
    static int start;
    static String student_id = "";
    static String Schoolid = "";

    public ViewmessageAdminFragment() {
    }

    /**
     * Used by NotifcationActvity. The ids are stored in static fields, so a later instance built
     * with the no-argument constructor reuses them.
     */
    public ViewmessageAdminFragment(String sT, String schoolId) {
        student_id = sT;
        Schoolid = schoolId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_viewmessage, container, false);
        setHasOptionsMenu(true);

        listView = (ListView) rootView.findViewById(R.id.listview_fragment_notice);
        listView.setOnScrollListener(this);
        textview_nomessage = (TextView) rootView.findViewById(R.id.textview_nomessage);
        search = (ImageView) rootView.findViewById(R.id.searchbutton);

        // Clears the push route, or SchoolAdminActivity.onResume would keep reopening this list.
        MyFirebaseMessagingService.finalTag = "";

        textview_nomessage.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        start = 0;
        senddate = false;
        setftrvalue(0);
        clearLists();
        requestNotices("", "");

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        return rootView;
    }

    /**
     * Asks for the page at start. With no ids from a notification the admin's own school id is
     * both school and addressee; otherwise the ids passed to the constructor are used.
     */
    private void requestNotices(String fromdate, String todate) {
        if (InternetConnection.checkinternetconnection(getActivity())) {
            String schoolid = SchoolAdminSingleTon.getSchoolid_Sadmin();
            String id = SchoolAdminSingleTon.getSchoolid_Sadmin();
            if (!Schoolid.equals("") || !student_id.equals("")) {
                schoolid = Schoolid;
                id = student_id;
            }
            new HitJsonWebService(ViewmessageAdminFragment.this
                    , getString(R.string.tag_schooladmin_notice)
                    , schoolid
                    , id
                    , "SCH"
                    , fromdate
                    , todate
                    , start).execute();
        } else {
            if (ftr == 1) {
                setftrvalue(0);
                start = start - 20;
            }
            Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
        }
    }

    /**
     * Handles one page of notices and rebuilds the adapter from the accumulated lists.
     */
    public void getJsonViewNotice(String response) {
        Log.d("View Notice admin==> ", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.get("type").toString().equals("1")) {
                unreadmsg = jsonObject.get("total_unread").toString();
                getActivity().setTitle("Inbox (" + unreadmsg + ")");
                SingleTon.setUnReadmsg(unreadmsg);
                JSONArray jsonArray = jsonObject.getJSONArray("notice");
                int index1 = array_desc.size();
                int count1 = index1 + jsonArray.length();
                // Appends the new page after the rows already loaded; i is the absolute row index,
                // which also keys hashmap_media and hashmap_playbuttontag.
                for (int i = index1; i < count1; i++) {
                    JSONObject reader1 = jsonArray.getJSONObject(i - index1);
                    array_desc.add(reader1.getString("description"));
                    array_sendby.add(reader1.getString("send_by"));
                    array_sendername.add(reader1.getString("name"));
                    array_sender_id.add(reader1.getString("sender_id"));
                    array_noticedate.add(reader1.getString("notice_date"));
                    array_profilephoto.add(reader1.getString("image"));
                    array_read.add(reader1.getBoolean("read"));
                    array_noticeid.add(reader1.getString("notice_id"));
                    array_type.add(reader1.getString("type"));
                    array_sendby_type.add(reader1.getString("send_by_type"));

                    ArrayList<String> array_attachment1 = new ArrayList<String>();
                    JSONArray jsonArray1 = reader1.getJSONArray("attachments");
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        array_attachment1.add(jsonArray1.get(j).toString());
                    }
                    array_attachment.add(array_attachment1);

                    // voice, image and docs: the button label depends on whether the file is
                    // already in the local folder for its kind.
                    String media = reader1.getString("media");
                    if (!media.equals("") && !media.equals("null")) {
                        String kind = reader1.getString("type");
                        String filename = media.substring(media.lastIndexOf("/") + 1);
                        String folder = null, shown = null, download = null;
                        if (kind.equals("voice")) {
                            folder = "recievevoice";
                            shown = "play";
                            download = "download";
                        } else if (kind.equals("image")) {
                            folder = "recieveimage";
                            shown = "Show Image";
                            download = "download image";
                        } else if (kind.equals("docs")) {
                            folder = "recievedocs";
                            shown = "Show Doc";
                            download = "download doc";
                        }
                        if (folder != null) {
                            hashmap_media.put(String.valueOf(i), media);
                            File f = new File(Environment.getExternalStorageDirectory().getPath() + "/ValraLix/" + folder + "/", filename);
                            hashmap_playbuttontag.put(String.valueOf(i), f.exists() ? shown : download);
                        }
                    }
                }

                markFirstOfDate();

                textview_nomessage.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                int position = listView.getFirstVisiblePosition();

                noticeAdapter = new NoticeAdapter(getActivity().getApplicationContext()
                        , "schooladmin"
                        , ViewmessageAdminFragment.this
                        , array_desc
                        , array_sendername
                        , array_sendby
                        , array_noticedate
                        , hashmap_media
                        , hashmap_playbuttontag
                        , array_type
                        , hashMap_date_containvalue2
                        , array_sendby_type
                        , array_sender_id
                        , array_profilephoto
                        , array_read
                        , array_noticeid
                        , array_attachment
                        , unreadmsg
                        , getActivity());

                listView.setAdapter(noticeAdapter);

                // ftr is 1 only while a scroll-triggered page request is pending.
                if (ftr == 1) {
                    setftrvalue(0);
                    listView.setSelection(position);
                }
            } else {
                // An empty first answer shows "No Message Received"; an empty later page ends
                // paging (ftr 2).
                if (array_desc.size() == 0) {
                    textview_nomessage.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    textview_nomessage.setText("No Message Received");
                    new NoHomeWorkDialog(getActivity(), "Alert!", "No Message Received").show(getFragmentManager(), "");
                } else {
                    setftrvalue(2);
                    Toastmessage.toastMessage(getActivity(), "No More Message");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks each row "true" if it is the first row carrying its date and "false" otherwise; the
     * adapter shows a date header only on "true" rows.
     */
    private void markFirstOfDate() {
        hashMap_date.clear();
        for (int i = 0; i < array_noticedate.size(); i++) {
            hashMap_date.put(i + "", array_noticedate.get(i));
        }
        hashMap_date_containvalue2.clear();
        hashMap_date_containvalue1.clear();
        for (int i = 0; i < hashMap_date.size(); i++) {
            if (hashMap_date_containvalue1.containsValue(hashMap_date.get(i + ""))) {
                hashMap_date_containvalue2.put(i + "", "false");
            } else {
                hashMap_date_containvalue2.put(i + "", "true");
            }
            hashMap_date_containvalue1.put(i + "", hashMap_date.get(i + ""));
        }
    }

    private void clearLists() {
        array_desc.clear();
        array_sendby.clear();
        array_sendby_type.clear();
        array_attachment.clear();
        array_sendername.clear();
        array_sender_id.clear();
        array_noticedate.clear();
        array_profilephoto.clear();
        array_read.clear();
        array_noticeid.clear();
        array_type.clear();
        hashmap_media.clear();
        hashmap_playbuttontag.clear();
    }

    /**
     * Two-picker range dialog; OK starts a fresh search from offset 0.
     */
    public void showDatePicker() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_date, null);
        final DatePicker dpfromDate = (DatePicker) view.findViewById(R.id.dpStartDate);
        final DatePicker dpToDate = (DatePicker) view.findViewById(R.id.dpEndDate);
        try {
            Date date = new SimpleDateFormat("dd-MM-yyyy").parse(St_fromdate);
            int day = Integer.parseInt(new SimpleDateFormat("dd").format(date));
            int month = Integer.parseInt(new SimpleDateFormat("MM").format(date));
            int year = Integer.parseInt(new SimpleDateFormat("yyyy").format(date));
            dpfromDate.updateDate(year, month - 1, day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        builder.setCancelable(true);
        builder.setTitle("Select date range");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                St_fromdate = dpfromDate.getDayOfMonth() + "-" + (dpfromDate.getMonth() + 1) + "-" + dpfromDate.getYear();
                St_todate = dpToDate.getDayOfMonth() + "-" + (dpToDate.getMonth() + 1) + "-" + dpToDate.getYear();
                start = 0;
                senddate = true;
                setftrvalue(0);
                clearLists();
                if (noticeAdapter != null) {
                    noticeAdapter.notifyDataSetChanged();
                }
                requestNotices(St_fromdate, St_todate);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        inflater.inflate(R.menu.menu_all, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home:
                SchoolAdminActivity.opendrawer();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int lastItemPosition = listView.getCount();
        int lastItem2 = listView.getLastVisiblePosition();
        // load the next page once the last row is visible and no request is pending
        if (lastItem2 >= (lastItemPosition - 1) && ftr == 0) {
            ftr = 1;
            // Pages are 20 rows long, so the offset moves forward by 20 for each request.
            start = start + 20;
            if (senddate) {
                requestNotices(St_fromdate, St_todate);
            } else {
                requestNotices("", "");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ftr is static, so it is reset here to let a new instance page again.
        setftrvalue(0);
    }

    public static void setftrvalue(int flag) {
        ftr = flag;
    }

    /**
     * Handles a delete result for row pos (sent by NoticeAdapter) and removes that row from every
     * parallel structure, so later rows keep matching indices.
     */
    public void getJsonDeleteAdminResponse(String response, Integer pos) {
        Log.d("Delete Notice admin==> ", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString("msg");
            if (jsonObject.get("type").toString().equals("1")) {
                int position = pos;
                // Later server rows shift down by one, so the paging offset drops by one.
                start = start - 1;

                // Media keys above the deleted row move down by one.
                hashmap_media.remove(String.valueOf(position));
                hashmap_playbuttontag.remove(String.valueOf(position));
                for (int i = position + 1; i <= array_noticedate.size(); i++) {
                    if (hashmap_media.containsKey(String.valueOf(i))) {
                        hashmap_media.put(String.valueOf(i - 1), hashmap_media.remove(String.valueOf(i)));
                    }
                    if (hashmap_playbuttontag.containsKey(String.valueOf(i))) {
                        hashmap_playbuttontag.put(String.valueOf(i - 1), hashmap_playbuttontag.remove(String.valueOf(i)));
                    }
                }

                array_desc.remove(position);
                array_sendby.remove(position);
                array_sendby_type.remove(position);
                array_attachment.remove(position);
                array_sendername.remove(position);
                array_sender_id.remove(position);
                array_noticedate.remove(position);
                array_type.remove(position);
                array_profilephoto.remove(position);
                array_read.remove(position);
                array_noticeid.remove(position);

                markFirstOfDate();

                noticeAdapter.notifyDataSetChanged();
            }
            Toastmessage.toastMessage(getActivity(), status);
        } catch (JSONException e) {
            e.printStackTrace();
            Toastmessage.toastMessage(getActivity(), "Error");
        }
    }
}
