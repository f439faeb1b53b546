/*
 * Shows a parent the homework for one class and section as a list that grows page by page as the
 * user scrolls, with an optional date range picked in a dialog. onCreateView, the scroll handler
 * and the date dialog each start a HitJsonWebService request built with this fragment, the page
 * offset and optional dates. getJsonResponse appends each reply's rows to parallel lists and
 * row-keyed maps, then rebuilds a Subjectadapter over all of them. The static start holds the page
 * offset, and the static ftr gates paging. Being static, these and class_id/section_id are shared
 * by every instance and outlive it, so onDestroy and getJsonResponse reset them.
 */
package com.valralix.parents;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.RenvoRia.MyFirebaseMessagingService;
import com.valralix.R;
import com.valralix.student.Subjectadapter;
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
import org.json.JSONObject;

public class Viewhomeworkfragment extends Fragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    /**
     * The ids every request actually sends. onCreateView copies them from class_id/section_id, or
     * from ParentSingleTon when both statics are empty.
     */
    String classid = "", sectionid = "";
    static String class_id = "", section_id = "";
    private int fromYear, fromMonth, fromDay, toYear, toMonth, toDay;
    /**
     * Field initializers run in order, so St_todate is set before fromDate reads it. The date
     * dialog later replaces both with unpadded day-month-year strings.
     */
    String St_todate = SingleTon.currentDate();
    String St_fromdate = SingleTon.fromDate(St_todate);
    /**
     * Once a range is chosen, senddate stays true, so later page loads keep sending St_fromdate
     * and St_todate. A new instance starts with it false.
     */
    boolean flag = false, senddate = false;
    int found = 0;
    /**
     * Row offset of the next page: reset to 0 for a first page and raised by 20 for each scroll
     * load.
     */
    static int start;
    /**
     * Paging gate: 0 lets a scroll fetch the next page, 1 means a page request is in flight, and 2
     * means the server reported no more rows. Only a date search or onDestroy sets it back to 0
     * after 2.
     */
    static int ftr;
    FrameLayout frame_container;
    /**
     * Parallel lists, where index i in each one describes row i of the list.
     */
    ArrayList<String> array_subject = new ArrayList<>();
    ArrayList<String> array_homework = new ArrayList<>();
    ArrayList<String> array_date = new ArrayList<>();
    ArrayList<String> array_type = new ArrayList<>();
    ArrayList<String> array_media = new ArrayList<>();

    /**
     * Keyed by the row index as a string. hashMap_date copies array_date, containvalue1 collects
     * the dates seen so far, and containvalue2 holds the "true"/"false" flag passed to the
     * adapter.
     */
    HashMap<String, String> hashMap_date = new HashMap<>();
    HashMap<String, String> hashMap_date_containvalue1 = new HashMap<>();
    HashMap<String, String> hashMap_date_containvalue2 = new HashMap<>();

    /**
     * Filled only for rows whose media is non-empty, not "null" and of type voice, image or docs.
     * They hold the media URL and the button label for that row.
     */
    HashMap<String, String> hashmap_media = new HashMap<>();
    HashMap<String, String> hashmap_playbuttontag = new HashMap<>();

    ListView listView;
    ImageView search;
    View rootView;
    TextView textview_no;

    public Viewhomeworkfragment() {

    }

    /**
     * Writes the static ids rather than instance fields, so this also affects instances made later
     * with the no-argument constructor. The ids also go in the arguments, which onCreate reads
     * back.
     */
    public Viewhomeworkfragment(String classid, String sectionid) {
        class_id = classid;
        section_id = sectionid;
        // Kept as arguments too, so the instance the system rebuilds with the empty constructor
        // (after a rotation) gets the same class and section back in onCreate.
        Bundle args = new Bundle();
        args.putStringArray("keys", new String[] { classid, sectionid });
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the two-argument constructor was used. They restore class_id
        // and section_id, which getJsonResponse empties after a successful reply.
        if (getArguments() != null) {
            String[] keys = getArguments().getStringArray("keys");
            class_id = keys[0];
            section_id = keys[1];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_homework, container, false);
        setHasOptionsMenu(true);

        MyFirebaseMessagingService.finalTag = "";

        frame_container = (FrameLayout) rootView.findViewById(R.id.frame_container);
        frame_container.setVisibility(View.GONE);

        listView = (ListView) rootView.findViewById(R.id.listview_homework);
        textview_no = (TextView) rootView.findViewById(R.id.textview_nomessage);
        System.out.println("back stack " + getActivity().getFragmentManager().getBackStackEntryCount());
        textview_no.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        listView.setOnScrollListener(this);

        search = (ImageView) rootView.findViewById(R.id.searchbutton);

        // The lists are instance fields and outlive the view, so a rebuilt view starts from no
        // rows instead of appending to old ones.
        clearLists();

        // Only when both statics are empty does it fall back to the parent's selected class and
        // section. A set class_id with an empty section_id takes the else branch.
        if (class_id.equals("") && section_id.equals("")) {
            classid = ParentSingleTon.getSelectedClassid();
            sectionid = ParentSingleTon.getSelectedSectionid();
            start = 0;

            if (InternetConnection.checkinternetconnection(getActivity())) {
                // Empty from and to dates are the same form the scroll handler sends when no range
                // has been chosen.
                HitJsonWebService service = new HitJsonWebService(Viewhomeworkfragment.this, getString(R.string.tag_parent_homework), "", "", classid, sectionid, start);
                service.execute();
            } else {
                Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
            }
        } else {
            classid = class_id;
            sectionid = section_id;
            if (InternetConnection.checkinternetconnection(getActivity())) {
                start = 0;
                HitJsonWebService service = new HitJsonWebService(Viewhomeworkfragment.this, getString(R.string.tag_parent_homework), "", "", classid, sectionid, start);
                service.execute();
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // With a non-empty result, each storage permission is asked for again under the same
            // code 101, but only when the system says a rationale should be shown.
            case 101: {
                if (grantResults.length > 0) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                    }
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
                    }
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuInflater menuInflater = getActivity().getMenuInflater();
        // Clearing first makes menu_all replace any items already in the menu instead of adding to
        // them.
        menu.clear();
        menuInflater.inflate(R.menu.menu_all, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_home) {
            ParentsActivity.opendrawer();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // When opened for a given class, the menu is emptied. Once a reply has cleared class_id,
        // later prepares keep the inflated menu.
        if (class_id.equals("")) {
            menu.findItem(R.id.action_viewmessage_fromdate);
        } else {
            menu.clear();
        }
    }

    /**
     * Parses one reply. A "type" of "1" carries a "description" array of rows to append, and any
     * other type means there are no rows for this request. Any JSON error is printed, and rows
     * appended before it stay in the lists.
     */
    public void getJsonResponse(String result) {
        Log.d("Home ===>", result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            String type = jsonObject.getString("type");
            if (type.equals("1")) {
                JSONArray jsonArray = jsonObject.getJSONArray("description");
                int length = jsonArray.length();
                length = array_homework.size() + length;
                // The offset makes i a global row index across pages. With 20 rows loaded and a
                // reply of 5, i runs from 20 to 24 and reads array items i - 20, that is 0 to 4.
                int offset = array_homework.size();

                for (int i = offset; i < length; i++) {
                    String post_fix = jsonArray.getString(i - offset);
                    JSONObject jsonObject1 = new JSONObject(post_fix);

                    String homework = jsonObject1.getString("home_work");
                    String subject = jsonObject1.getString("subject");
                    String date = jsonObject1.getString("date");
                    array_type.add(jsonObject1.getString("type"));
                    array_media.add(jsonObject1.getString("media"));
                    array_subject.add(subject);
                    array_homework.add(homework);
                    array_date.add(date);

                    if (!jsonObject1.getString("media").equals("") && !jsonObject1.getString("media").equals("null")) {
                        if (jsonObject1.getString("type").equals("voice")) {
                            hashmap_media.put(String.valueOf(i), jsonObject1.getString("media"));

                            String url_message = jsonObject1.getString("media");
                            // The file name is the text after the last "/" of the URL. Whether
                            // that file already exists in the type's folder under external storage
                            // decides the button label, for example "play" versus "download" for
                            // voice.
                            String file_name = url_message.substring(url_message.lastIndexOf("/") + 1, url_message.length());
                            String dirpath = android.os.Environment.getExternalStorageDirectory().getPath() + "/ValraLix/homeworkvoice/";
                            File checkFile = new File(dirpath, file_name);
                            if (checkFile.exists()) {
                                hashmap_playbuttontag.put(String.valueOf(i), "play");
                            } else {
                                hashmap_playbuttontag.put(String.valueOf(i), "download");
                            }
                        } else if (jsonObject1.getString("type").equals("image")) {
                            hashmap_media.put(String.valueOf(i), jsonObject1.getString("media"));
                            String url_message = jsonObject1.getString("media");
                            String file_name = url_message.substring(url_message.lastIndexOf("/") + 1, url_message.length());
                            String dirpath = android.os.Environment.getExternalStorageDirectory().getPath() + "/ValraLix/homeworkimage/";
                            File checkFile = new File(dirpath, file_name);
                            if (checkFile.exists()) {
                                hashmap_playbuttontag.put(String.valueOf(i), "Show Image");
                            } else {
                                hashmap_playbuttontag.put(String.valueOf(i), "download image");
                            }
                        } else if (jsonObject1.getString("type").equals("docs")) {
                            hashmap_media.put(String.valueOf(i), jsonObject1.getString("media"));
                            String url_message = jsonObject1.getString("media");
                            String file_name = url_message.substring(url_message.lastIndexOf("/") + 1, url_message.length());
                            String dirpath = android.os.Environment.getExternalStorageDirectory().getPath() + "/ValraLix/homeworkdocs/";
                            File checkFile = new File(dirpath, file_name);
                            if (checkFile.exists()) {
                                hashmap_playbuttontag.put(String.valueOf(i), "Show Doc");
                            } else {
                                hashmap_playbuttontag.put(String.valueOf(i), "download doc");
                            }
                        }
                    }
                }


                // Rewrites keys 0 to n-1 on every reply, so hashMap_date always mirrors the whole
                // array_date.
                for (int k = 0; k < array_date.size(); k++) {
                    hashMap_date.put("" + k, array_date.get(k).toString());
                }

                // Both maps are rebuilt over all rows. containsValue checks every earlier row, not
                // just the previous one, so dates A, B, A give the flags true, true, false.
                hashMap_date_containvalue2.clear();
                hashMap_date_containvalue1.clear();

                // "true" marks the first row of each date, "false" a repeated date
                for (int k = 0; k < hashMap_date.size(); k++) {
                    if (hashMap_date_containvalue1.containsValue(array_date.get(k).toString())) {
                        hashMap_date_containvalue1.put("" + k, hashMap_date.get("" + k));
                        hashMap_date_containvalue2.put("" + k, "false");
                    } else {
                        hashMap_date_containvalue1.put("" + k, hashMap_date.get("" + k));
                        hashMap_date_containvalue2.put("" + k, "true");
                    }
                }

                textview_no.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);

                // The first visible position is read before the adapter is replaced. Only a page
                // load (ftr 1) restores it, so the list stays put instead of jumping to the top,
                // and ftr returns to 0 for the next page.
                int index = listView.getFirstVisiblePosition();

                listView.setAdapter(new Subjectadapter(getActivity().getApplicationContext(), this, getString(R.string.tag_parentvoice_homework), array_subject, array_date, array_homework, hashMap_date_containvalue2, array_type, hashmap_media, hashmap_playbuttontag, array_media, getActivity()));
                if (ftr == 1) {
                    setftrvalue(0);
                    listView.setSelection(index);
                }

                ParentsActivity.setClassSectionIdnull();

                // Cleared so a later instance without them in its arguments falls back to the
                // parent's selected class and section.
                class_id = "";
                section_id = "";

            } else {
                // With no rows at all, it shows the empty text and a dialog. Otherwise only a
                // later page came back empty, so ftr 2 stops further scroll loads.
                if (array_homework.size() == 0) {
                    textview_no.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    textview_no.setText(getString(R.string.nohomeworkassigned));
                    NoHomeWorkDialog dialogFragment = new NoHomeWorkDialog(getActivity(), getString(R.string.Alert), getString(R.string.nohomeworkassigned));
                    dialogFragment.show(getFragmentManager(), "");
                } else {
                    setftrvalue(2);
                    Toastmessage.toastMessage(getActivity(), getString(R.string.nomorehomeworkassigned));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Empties every list and map the rows are built from. */
    private void clearLists() {
        array_subject.clear();
        array_homework.clear();
        array_date.clear();
        array_type.clear();
        array_media.clear();

        hashMap_date.clear();
        hashMap_date_containvalue1.clear();
        hashMap_date_containvalue2.clear();

        hashmap_media.clear();
        hashmap_playbuttontag.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ftr is static, so it is reset here, or a 1 or 2 left by this instance would block paging
        // in the next one.
        setftrvalue(0);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // With a threshold of 1, a load starts when the last row is visible: with 20 rows, when
        // the last visible position reaches 19. It fires on scroll state changes, not on every
        // scroll step.
        int threshold = 1;

        int count = listView.getCount();
        found = array_homework.size();

        // load the next page of 20 once the end of the list is reached
        if (listView.getLastVisiblePosition() >= count - threshold) {
            if (ftr == 0) {

                // Set before the request so further scroll events do nothing until the reply
                // arrives.
                setftrvalue(1);

                if (InternetConnection.checkinternetconnection(getActivity())) {
                    start = start + 20;

                    // Later pages repeat the chosen date range so they continue the same filtered
                    // list.
                    if (senddate) {
                        HitJsonWebService service = new HitJsonWebService(Viewhomeworkfragment.this, getString(R.string.tag_parent_homework), St_fromdate, St_todate, classid, sectionid, start);
                        service.execute();
                    } else {
                        HitJsonWebService service = new HitJsonWebService(Viewhomeworkfragment.this, getString(R.string.tag_parent_homework), "", "", classid, sectionid, start);
                        service.execute();
                    }
                } else {
                    // start has not been raised yet, so resetting ftr lets a later scroll retry
                    // the same page.
                    setftrvalue(0);
                    Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                }
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
    }

    public static void setftrvalue(int value) {
        ftr = value;
    }

    public void showDatePicker() {
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View dialoglayout = inflater.inflate(R.layout.dialog_date, null);

        final DatePicker dpStartDate = (DatePicker) dialoglayout.findViewById(R.id.dpStartDate);
        final DatePicker dpEndDate = (DatePicker) dialoglayout.findViewById(R.id.dpEndDate);

        try {
            // SimpleDateFormat parses numbers regardless of padding, so the unpadded strings
            // written by the OK handler also parse here. Only the start picker is preset, and a
            // ParseException leaves it at its default.
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
            Date dt = format.parse(St_fromdate);

            SimpleDateFormat dayforamt = new SimpleDateFormat("dd");
            SimpleDateFormat monthformat = new SimpleDateFormat("MM");
            SimpleDateFormat yearformat = new SimpleDateFormat("yyyy");
            int day = Integer.parseInt(dayforamt.format(dt));
            int month = Integer.parseInt(monthformat.format(dt));
            int year = Integer.parseInt(yearformat.format(dt));
            // DatePicker months are zero-based, hence the minus one here and the plus one when the
            // pickers are read.
            dpStartDate.updateDate(year, month - 1, day);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(getActivity());
        dialogbuilder.setView(dialoglayout);
        dialogbuilder.setCancelable(true);
        dialogbuilder.setTitle(getString(R.string.selectdaterange));

        dialogbuilder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override

            public void onClick(DialogInterface dialog, int which) {
                fromYear = dpStartDate.getYear();
                fromMonth = dpStartDate.getMonth() + 1;
                fromDay = dpStartDate.getDayOfMonth();

                toYear = dpEndDate.getYear();
                toMonth = dpEndDate.getMonth() + 1;
                toDay = dpEndDate.getDayOfMonth();

                // No zero padding is added: day 5 of month 3 gives "5-3-" followed by the year.
                St_fromdate = fromDay + "-" + fromMonth + "-" + fromYear;
                St_todate = toDay + "-" + toMonth + "-" + toYear;

                if (!St_fromdate.equals("")) {
                    if (!St_todate.equals("")) {
                        if (InternetConnection.checkinternetconnection(getActivity())) {
                            // A date search starts a new list: offset 0, dates sent on later pages
                            // too, and ftr 0 so paging works even after an earlier "no more"
                            // state.
                            start = 0;

                            senddate = true;
                            setftrvalue(0);
                            HitJsonWebService service = new HitJsonWebService(Viewhomeworkfragment.this, getString(R.string.tag_parent_homework), St_fromdate, St_todate, classid, sectionid, start);
                            service.execute();
                            // The lists are emptied so the new range's rows replace the old ones
                            // instead of extending them.
                            clearLists();
                        } else {
                            Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                        }
                    } else {
                        Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseentertodate));
                    }
                } else {
                    Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseenterfromdate));
                }
                dialog.dismiss();
            }
        });

        final AlertDialog dialogview = dialogbuilder.create();
        dialogview.show();
    }
}
