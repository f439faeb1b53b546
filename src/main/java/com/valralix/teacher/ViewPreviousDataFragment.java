/*
 * Shows a pageable list of previously assigned homework, loading rows from the server through
 * HitJsonWebService, which hands the JSON back to getPreviousDataJsonResponse. Each row lives at
 * the same index across the parallel p_ lists, and its media URL and button label sit in two maps
 * keyed by that index as text; a new ViewPreviousDataAdapter is built over these after every
 * response. Paging runs through the static ftr flag (0 idle, 1 request pending, 2 no more pages)
 * and the start offset, which grows by 20 per request. The static data() call sets flag and ids so
 * that the next onResume reloads from offset 0, and verify results arrive in
 * getHomeworkStatusJsonResponse.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import com.RenvoRia.MyFirebaseMessagingService;
import com.valralix.R;
import com.valralix.schoolAdmin.SchoolAdminActivity;
import com.valralix.schoolAdmin.SchoolAdminSingleTon;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.NoHomeWorkDialog;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewPreviousDataFragment extends Fragment implements AbsListView.OnScrollListener {

    View rootView;
    ListView listview;
    static String st_logintype;
    static String schoolid;
    static String teacherid;
    /**
     * Static, so these survive the fragment instance: start is the paging offset sent to the
     * server, and flag set to 1 makes onResume reload the list.
     */
    static int start, flag;
    /**
     * Paging gate read by onScrollStateChanged: only 0 allows a new request; 1 is set while a page
     * is pending and 2 once the server reports no more rows.
     */
    static int ftr;
    ViewPreviousDataAdapter viewPreviousDataAdapter;
    int found = 0;
    Boolean senddate = false;

    /**
     * Parallel lists, one entry per homework row at the same index in every list; responses append
     * to them and onResume clears them all together so indexes stay aligned.
     */
    ArrayList<String> p_homework_id = new ArrayList<String>();
    ArrayList<String> p_date = new ArrayList<String>();
    ArrayList<String> p_assigndate = new ArrayList<String>();
    ArrayList<String> p_subject_name = new ArrayList<String>();
    ArrayList<String> p_subject_id = new ArrayList<String>();
    ArrayList<String> p_section_id = new ArrayList<String>();
    ArrayList<String> p_section_name = new ArrayList<String>();
    ArrayList<String> p_type = new ArrayList<String>();
    ArrayList<String> p_attach = new ArrayList<String>();
    ArrayList<String> p_class_name = new ArrayList<String>();
    ArrayList<String> p_class_id = new ArrayList<String>();
    ArrayList<String> p_homework = new ArrayList<String>();
    ArrayList<Boolean> p_verified = new ArrayList<Boolean>();
    ArrayList<Boolean> p_can_verify = new ArrayList<Boolean>();

    /**
     * Keys are the row's position in the p_ lists as text, e.g. "3".
     */
    HashMap<String, String> hashmap_media = new HashMap<String, String>();
    /**
     * Same keys as hashmap_media; the value is the label for the row's media button, telling
     * whether the file is already on local storage or still has to be downloaded.
     */
    HashMap<String, String> hashmap_playbuttontag = new HashMap<String, String>();
    HashMap<String, String> hashmap_hw = new HashMap<String, String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_viewpreviousdata,
                container, false);
        getActivity().getActionBar().setTitle("Previous Homework");
        // "SCH" marks a school admin login, which changes the teacher id sent to the server and
        // where the school id comes from.
        st_logintype = SingleTon.getshareprefrence(getActivity(), "logintype");

        //reset finaltag
        MyFirebaseMessagingService.finalTag="";

        listview = (ListView) rootView.findViewById(R.id.listviewhomework);


        // Paging is driven from the scroll state callbacks of this list.
        listview.setOnScrollListener(this);

        setHasOptionsMenu(true);

        // Cleared here so the onResume that follows view creation does not send a second request
        // on top of the one below.
        flag = 0;
        teacherid = SingleTon.getloginid();
        Boolean internet = InternetConnection
                .checkinternetconnection(getActivity());
        if (internet) {
            start=0;
            senddate=false;
            // A school admin sends "0" as the teacher id and takes the school id from the admin
            // singleton; any other login sends its own login id.
            if(st_logintype.equals("SCH"))
            {
                schoolid=SchoolAdminSingleTon.getSchoolid_Sadmin();
                new HitJsonWebService(ViewPreviousDataFragment.this,
                        getString(R.string.tag_teacher_viewpreviousdata), "0", schoolid,start,
                        "getlist").execute();
            }
            else
            {
                schoolid=SingleTon.getTeacherSchoolId();
                new HitJsonWebService(ViewPreviousDataFragment.this,
                        getString(R.string.tag_teacher_viewpreviousdata), teacherid, schoolid,start,
                        "getlist").execute();
            }

        } else
            Toast.makeText(getActivity(),
                    getString(R.string.nointernetconnection),
                    Toast.LENGTH_SHORT).show();

        return rootView;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuInflater menuInflater = getActivity().getMenuInflater();
        // The menu is cleared first so only menu_all items show, replacing whatever the activity
        // added.
        menu.clear();
        menuInflater.inflate(R.menu.menu_all, menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_home) {
            st_logintype = SingleTon.getshareprefrence(getActivity(),
                    "logintype");
            // The home item opens the drawer of the matching activity; a login type other than
            // "SCH" or "T" does nothing extra.
            if (st_logintype.equals("SCH"))
                SchoolAdminActivity.opendrawer();
            else if (st_logintype.equals("T"))
                TechersActivity.opendrawer();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Parses one page of homework and appends it to the existing rows rather than replacing them,
     * so a second page of 20 after a first of 20 fills positions 20 to 39.
     */
    public void getPreviousDataJsonResponse(String result) {

        System.out.println("res" + result);

        JSONObject jobjres;
        JSONArray jsonarr;
        try {

            jobjres = new JSONObject(result);
            if (jobjres.getString("type").equals("1")) {

                //creating directory for media if not exists
                String _pathvoice = Environment.getExternalStorageDirectory().getPath()
                        + File.separator + "ValraLix/phomeworkvoice";
                File dirvoice = new File(_pathvoice);
                if (dirvoice.exists() == false) {
                    dirvoice.mkdirs();

                }

                String _pathdocs = Environment.getExternalStorageDirectory().getPath()
                        + File.separator + "ValraLix/phomeworkdocs";
                File dirdocs = new File(_pathdocs);
                if (dirdocs.exists() == false) {
                    dirdocs.mkdirs();

                }

                String _pathimage = Environment.getExternalStorageDirectory().getPath()
                        + File.separator + "ValraLix/phomeworkimage";
                File dirimage = new File(_pathimage);
                if (dirimage.exists() == false) {
                    dirimage.mkdirs();

                }
                // Every field below is read with getString/getBoolean, so a row missing any field
                // throws before that row is added; rows already appended from this page stay in
                // the lists.
                jsonarr = jobjres.getJSONArray("student");

                for (int i = 0; i < jsonarr.length(); i++) {
                    String str = jsonarr.get(i).toString();
                    JSONObject jobjALData = new JSONObject(str);

                    String p_hk_id = jobjALData.getString("homeworkId");
                    String p_hwork = jobjALData.getString("homework");
                    String p_d = jobjALData.getString("date");
                    String p_ad = jobjALData.getString("assigned_date");
                    String p_sname = jobjALData.getString("subjectName");
                    String p_sid = jobjALData.getString("subjectID");
                    String p_cn = jobjALData.getString("className");
                    String p_cid = jobjALData.getString("class_id");
                    String p_sect_n = jobjALData.getString("section");
                    String p_sect_id = jobjALData.getString("section_id");
                    String p_typ = jobjALData.getString("type");
                    String p_att = jobjALData.getString("attach");
                    Boolean p_ver=jobjALData.getBoolean("verified");
                    Boolean p_can_ver= jobjALData.getBoolean("can_verify");

                    p_homework_id.add(p_hk_id);
                    p_homework.add(p_hwork);
                    p_date.add(p_d);
                    p_assigndate.add(p_ad);
                    p_class_id.add(p_cid);
                    p_class_name.add(p_cn);
                    p_section_id.add(p_sect_id);
                    p_section_name.add(p_sect_n);
                    p_subject_id.add(p_sid);
                    p_subject_name.add(p_sname);
                    p_type.add(p_typ);
                    p_attach.add(p_att);
                    p_verified.add(p_ver);
                    p_can_verify.add(p_can_ver);
                    // This row's index as text, matching its position in the p_ lists; with 20
                    // rows already held, the new row gets "20".
                    String key = String.valueOf(p_homework_id.size() - 1);

                    // An empty attach value or the literal text "null" leaves the row out of both
                    // media maps, and so does any type other than voice, image or docs.
                    if (!jobjALData.getString("attach").equals("") && !jobjALData.getString("attach").equals("null")) {
                        if (jobjALData.getString("type").equals("voice") ) {
                            hashmap_media.put(key, jobjALData.getString("attach"));
                            //for audio
                            String url = jobjALData.getString("attach");
                            // File name is the text after the last '/', e.g. ".../hw/a.mp3" gives
                            // "a.mp3"; with no '/', lastIndexOf returns -1 and the whole string is
                            // used.
                            String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
                            String extStorageDirectory = Environment.getExternalStorageDirectory()
                                    .getPath() + "/ValraLix/phomeworkvoice/";
                            File myFile = new File(extStorageDirectory, fileName);
                            // A local copy under the voice folder makes the button play; otherwise
                            // it offers a download.
                            if (myFile.exists()) {
                                hashmap_playbuttontag.put(key, "play");
                            } else {
                                hashmap_playbuttontag.put(key, "download");
                            }
                        } else if (jobjALData.getString("type").equals("image")) {
                            hashmap_media.put(key, jobjALData.getString("attach"));
                            //for image

                            String url = jobjALData.getString("attach");
                            String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
                            String extStorageDirectory = Environment.getExternalStorageDirectory()
                                    .getPath() + "/ValraLix/phomeworkimage/";
                            File myFile = new File(extStorageDirectory, fileName);
                            if (myFile.exists()) {
                                hashmap_playbuttontag.put(key, "Show Image");
                            } else {
                                hashmap_playbuttontag.put(key, "download image");
                            }
                        } else if (jobjALData.getString("type").equals("docs")) {
                            hashmap_media.put(key, jobjALData.getString("attach"));

                            String url = jobjALData.getString("attach");
                            String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
                            String extStorageDirectory = Environment.getExternalStorageDirectory()
                                    .getPath() + "/ValraLix/phomeworkdocs/";
                            File myFile = new File(extStorageDirectory, fileName);
                            if (myFile.exists()) {
                                hashmap_playbuttontag.put(key, "Show Doc");
                            } else {
                                hashmap_playbuttontag.put(key, "download doc");
                            }
                        }
                    }
                }


                if (p_homework_id.size() > 0) {

                    // Scroll position is read before setAdapter because a new adapter sends the
                    // list back to the top.
                    int index = listview.getFirstVisiblePosition();

                    listview.setVisibility(View.VISIBLE);

                    // A new adapter is built over the same lists each time, so it sees every row
                    // loaded so far.
                    viewPreviousDataAdapter = new ViewPreviousDataAdapter(getActivity(), ViewPreviousDataFragment.this,
                            p_homework_id, p_homework, p_date, p_assigndate, p_subject_name, p_subject_id, p_class_name, p_class_id,
                            p_section_name, p_section_id, p_type, p_attach,p_verified,p_can_verify, hashmap_media, hashmap_playbuttontag);
                    listview.setAdapter(viewPreviousDataAdapter);

                    // Only a paging response (ftr 1) restores the old scroll position, then
                    // reopens the gate so the next bottom-of-list scroll can fetch again.
                    if (ftr == 1) {
                        setftrvalue(0);
                        listview.setSelection(index);
                    }

                } else {
                    // A success response with no rows at all, and none held from before, shows
                    // this alert instead of the list.
                    new AlertDialog.Builder(getActivity())
                            .setMessage("No Homework Record Available!")
                            .setTitle("Alert")
                            .setNegativeButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                int id) {
                                        }
                                    }).create().show();
                }
            } else {
                // A non-"1" type with no rows yet hides the list and shows the server's message;
                // with rows already shown it marks the end of paging, and ftr 2 keeps
                // onScrollStateChanged from sending further requests.
                if (p_homework_id.size() == 0) {
                    listview.setVisibility(View.GONE);
                    //get the message returned by server and show to the user
                    String hwmss = jobjres.getString("msg");
                    new NoHomeWorkDialog(getActivity(), getString(R.string.Alert), hwmss).show(this.getChildFragmentManager(), "");



                } else {
                    setftrvalue(2);

                    Toastmessage.toastMessage(getActivity(),getString(R.string.nomorehomeworkassigned));
                }

            }

        } catch (Exception e) {
            e.printStackTrace();

            // On a parse failure during paging, ftr goes back to 0 so a later scroll can retry; a
            // value of 2 is left as is.
            Toastmessage.toastMessage(getActivity(),"No Record Found");
            if (ftr == 1)
                setftrvalue(0);
        }
    }

    /**
     * position is the row whose verification the server answered; on success that row's p_verified
     * entry becomes true, and the adapter is told only when the dialog's OK button is tapped, so
     * the row updates after dismissal.
     */
    public void getHomeworkStatusJsonResponse(String result,final int position) {

        System.out.println("res" + result);

        JSONObject jobjres;
        try {

            jobjres = new JSONObject(result);
            if (jobjres.getString("type").equals("1")) {
                 p_verified.set(position, true);
                String msg = jobjres.getString("msg").toString();
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        getActivity());
                builder.setMessage(msg)
                        .setCancelable(false)
                        .setNegativeButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                            int id) {
                                        viewPreviousDataAdapter.notifyDataSetChanged();
                                        dialog.cancel();
                                    }
                                });
                AlertDialog alert = builder.create();
                alert.show();
            } else {
                Toastmessage.toastMessage(getActivity(), jobjres.getString("msg"));
            }
        }catch (Exception e)
        {
            e.printStackTrace();
            Toastmessage.toastMessage(getActivity(),"Error");
        }
    }

    /**
     * Left empty: the bottom-of-list check runs only when the scroll state changes, not on every
     * scroll step.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int currentbottompos = listview.getCount();
        found = p_homework.size();

        // True when the last row is on screen, e.g. 20 rows with last visible position 19 gives 19
        // >= 19.
        if (listview.getLastVisiblePosition() >= currentbottompos - 1) {
            // The gate is set to 1 before the request so further scroll events cannot send the
            // same page twice while it is pending.
            if (ftr == 0) {
                ftr = 1;

                Boolean internet = InternetConnection
                        .checkinternetconnection(getActivity());
                if (internet) {

                    System.out.println("before call "+start);
                    // Offset moves by one page of 20 before the call, e.g. 0 to 20 asks for the
                    // second page; without internet it is left unchanged and the gate is reopened.
                    start = start + 20;

                    // Same id choice as in onCreateView: "0" for a school admin, otherwise the
                    // stored teacher id.
                    new HitJsonWebService(ViewPreviousDataFragment.this,
                            getString(R.string.tag_teacher_viewpreviousdata),
                            st_logintype.equals("SCH") ? "0" : teacherid, schoolid,
                            start, "getlist").execute();
                } else {
                    ftr = 0;
                    Toastmessage.toastMessage(getActivity(),
                            getString(R.string.internetconnection));
                }
            }
        }

    }

    /**
     * Static so ftr can be changed without a fragment instance.
     */
    public static void setftrvalue(int value) {
        ftr = value;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ftr and the adapter's static value outlive this fragment, so they are reset here for the
        // next instance to start idle.
        setftrvalue(0);
        ViewPreviousDataAdapter.value = 0;
    }

    /**
     * Stores the reload flag and ids in static fields; with fl 1 the next onResume clears the list
     * and fetches from offset 0 with these ids.
     */
    public static void data(int fl, String tid, String sid) {
        flag = fl;
        teacherid = tid;
        schoolid = sid;
    }

    public void onResume() {
        super.onResume();

        // flag is not cleared here, so every resume reloads while it stays 1.
        if (flag == 1) {
            System.out.println("on re");

            Boolean internet = InternetConnection
                    .checkinternetconnection(getActivity());
            if (internet) {
                // All lists and both maps are cleared together so indexes and map keys restart
                // from 0, and the adapter is told at once so stale rows are not drawn while the
                // request is pending.
                start=0;
                p_homework_id.clear();
                p_date.clear();
                p_assigndate.clear();
                p_subject_name.clear();
                p_subject_id.clear();
                p_section_id.clear();
                p_section_name.clear();
                p_type.clear();
                p_attach.clear();
                p_class_name.clear();
                p_class_id.clear();
                p_homework.clear();
                p_verified.clear();
                p_can_verify.clear();
                hashmap_media.clear();
                hashmap_playbuttontag.clear();
                if (viewPreviousDataAdapter != null)
                    viewPreviousDataAdapter.notifyDataSetChanged();
                new HitJsonWebService(ViewPreviousDataFragment.this,
                        getString(R.string.tag_teacher_viewpreviousdata), teacherid, schoolid, start,
                        "getlist").execute();
            } else
                Toastmessage.toastMessage(getActivity(),getString(R.string.internetconnection));

        }
    }

}
