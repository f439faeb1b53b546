/*
 * Shows a teacher's message inbox as a paged list of notices. onCreateView starts the first
 * request through HitJsonWebService, and getJsonViewNotice receives the JSON response. That method
 * appends each notice to a set of parallel lists and to maps keyed by row index, then builds a new
 * NoticeAdapter over them. Scrolling to the last row asks for the next page 20 notices further on,
 * and the static ftr value lets only one such request run at a time. A date range chosen from the
 * options menu or the search dialog clears the lists and restarts paging from zero, and
 * getJsonDeleteResponse removes one row and shifts the index-keyed maps down so every structure
 * stays aligned by position.
 */
package com.valralix.teacher;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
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
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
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
 * Serves as its own scroll listener so that reaching the bottom of the list can trigger the next
 * page load.
 */
public class ViewmessageFragment extends Fragment implements AbsListView.OnScrollListener
                                                            ,AdapterView.OnItemClickListener
{

    /**
     * Holds total_unread from the latest successful response; it is shown in the activity title,
     * stored in SingleTon and handed to the adapter.
     */
    String unreadmsg="0";
    /**
     * Read by both date dialogs; while it is false, confirming a date reopens the options menu.
     */
    boolean flag=false;
    /**
     * Becomes true once a date-range search has started, so later scroll pages repeat the from and
     * to dates with staff type "T" instead of the default request.
     */
    boolean senddate=false;
    
    /**
     * Filled from the two pickers in showDatePicker; months here are 1-based, unlike DatePicker's
     * 0-based months.
     */
    private int fromYear;
    private int fromMonth;
    private int fromDay;
    
    private int toYear;
    private int toMonth;
    private int toDay;
    
    String St_todate = "";
    /**
     * St_todate is declared first, so its "" initializer runs before this assignment sets it to
     * the current date; St_fromdate is then derived from that date by SingleTon.fromDate.
     */
    String St_fromdate = SingleTon.fromDate(St_todate = SingleTon.currentDate());
    
    /**
     * Parallel per-notice lists: index i in every list describes the same row, in response order,
     * and these same list objects are passed to NoticeAdapter, so any add or remove must be
     * applied to every list.
     */
    ArrayList<String> array_desc=new ArrayList<String>();
    ArrayList<String> array_sendby=new ArrayList<String>();
    ArrayList<String> array_sendby_type = new ArrayList<String>();
    /**
     * One list of attachment strings per notice, taken from that notice's "attachments" array.
     */
    ArrayList<ArrayList> array_attachment=new ArrayList<ArrayList>();
    ArrayList<String> array_sendername=new ArrayList<String>();
    ArrayList<String> array_sender_id = new ArrayList<String>();
    ArrayList<String> array_noticedate=new ArrayList<String>();
    ArrayList<String> array_type=new ArrayList<String>();
    ArrayList<String> array_profilephoto=new ArrayList<String>();
    ArrayList<Boolean> array_read=new ArrayList<Boolean>();
    ArrayList<String> array_noticeid=new ArrayList<String>();
    
    /**
     * Maps a row index, as a string, to the media URL; it only has entries for rows whose type is
     * voice, image or docs and whose media value is non-empty.
     */
    HashMap<String, String> hashmap_media =new HashMap<String, String>();
    /**
     * Maps a row index to the button label the adapter shows, chosen by whether the media file
     * already exists in the local receive folder for its type.
     */
    HashMap<String, String> hashmap_playbuttontag =new HashMap<String, String>();
    
    /**
     * Maps a row index to its notice date; the two maps below are rebuilt from it after every
     * change to the lists.
     */
    HashMap<String, String> hashMap_date =new HashMap<String, String>();
    /**
     * Working set of the dates already seen while marking rows, used only for its containsValue
     * check.
     */
    HashMap<String, String> hashMap_date_containvalue1 =new HashMap<String, String>();
    /**
     * Maps a row index to "true" when it is the first row with that date and to "false" otherwise;
     * for dates A, A, B the marks are true, false, true, and for A, B, A they are true, true,
     * false.
     */
    HashMap<String, String> hashMap_date_containvalue2 =new HashMap<String, String>();
    int found=0;
    View rootView;
    ListView listView;
    TextView textview_nomessage;
    int count=0;
    /**
     * Static paging gate shared by every instance: 0 lets the next scroll load run, 1 marks a page
     * request in flight, and 2 is set when the server has no more notices, blocking further loads
     * until something resets it to 0.
     */
    static int ftr;
    /**
     * Static, so values given to the two-argument constructor stay in effect for instances later
     * built with the no-argument constructor; an empty school id and student id together select
     * the logged-in teacher's own inbox.
     */
    static String student_id="";
    static String Schoolid="";
    static String chooseddate;
    NoticeAdapter noticeAdapter;
    public ViewmessageFragment() 
    {
    }

    Menu menu;
    String staff_type;
    ImageView search;
    /**
     * Stores the school and student whose messages should be listed, instead of the teacher's own.
     */
    public ViewmessageFragment(String sT, String schoolId) 
    {
        student_id=sT;
        Schoolid=schoolId;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        // Options menu participation is needed because onCreateOptionsMenu supplies the date-range
        // items.
        rootView = inflater.inflate(R.layout.fragment_viewmessage, container, false);
        setHasOptionsMenu(true);
        
        listView=(ListView)rootView.findViewById(R.id.listview_fragment_notice);
        listView.setOnScrollListener(this);
        textview_nomessage=(TextView)rootView.findViewById(R.id.textview_nomessage);
        search = (ImageView) rootView.findViewById(R.id.searchbutton);
        // Staff type from shared preferences; it is sent with every request that has no date
        // range.
        staff_type = SingleTon.getshareprefrence(getActivity(), "staff_type");
        
        MyFirebaseMessagingService.finalTag = "";
        
        textview_nomessage.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        // With no school or student given, the request uses the teacher's school id and login id
        // from SingleTon; otherwise it uses the stored school id and student id.
        if (Schoolid.equals("") && student_id.equals(""))
        {
            if (InternetConnection.checkinternetconnection(getActivity()))
            {
                // start is static and may still hold an offset from an earlier instance, so it is
                // reset to request the first page; senddate is cleared so paging continues without
                // dates.
                start=0;
                senddate=false;
                new HitJsonWebService(ViewmessageFragment.this
                        , getString(R.string.tag_teacher_notice)
                        , SingleTon.getTeacherSchoolId()
                        , SingleTon.getloginid()
                        , staff_type
                        , ""
                        , ""
                        , start).execute();
            }else
            {
                Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
            }
        }else
        {
            if (InternetConnection.checkinternetconnection(getActivity()))
            {
                start=0;
                senddate=false;
                new HitJsonWebService(ViewmessageFragment.this
                        , getString(R.string.tag_teacher_notice)
                        , Schoolid
                        , student_id
                        , staff_type
                        , ""
                        , ""
                        , start).execute();
            }else
            {
                Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
            }
        }

        // The search icon opens the combined from/to date dialog in showDatePicker.
        search.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v) 
            {
                showDatePicker();
            }
        });


        return rootView;
    }

    /**
     * Callback for notice list responses: when type is "1" the new notices are appended after the
     * existing rows and the adapter is rebuilt; any other type shows the empty-inbox state if
     * nothing is loaded yet, or ends paging if rows already exist.
     */
    public void getJsonViewNotice(String response)
    {
        Log.d("View Notice==> ", response);
        try
        {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.get("type").equals("1"))
            {
                unreadmsg=jsonObject.get("total_unread").toString();
                getActivity().setTitle("Inbox (" + unreadmsg + ")");
                SingleTon.setUnReadmsg(unreadmsg);
                JSONArray jsonArray = jsonObject.getJSONArray("notice");
                // New rows take indexes after the existing ones: with 20 rows loaded and a page of
                // 20, i runs from 20 to 39 and reads array entry i - 20, so i matches the row's
                // position in the lists and can serve as the key for the media maps.
                int count1 = array_desc.size() + jsonArray.length();
                int index1 = array_desc.size();
                for (int i = array_desc.size(); i < count1; i++)
                {
                    JSONObject reader1 = new JSONObject(jsonArray.get(i - index1).toString());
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

                    // A fresh list is built for each notice so that no two rows share one
                    // attachment list.
                    ArrayList<String> array_attachment1 = new ArrayList<String>();
                    array_attachment1.clear();
                    JSONArray jsonArray1 = reader1.getJSONArray("attachments");
                    if (jsonArray1 != null)
                    {
                        int len = jsonArray1.length();
                        for (int j = 0; j < len; j++)
                        {
                            array_attachment1.add(jsonArray1.get(j).toString());
                        }
                        array_attachment.add(array_attachment1);
                    }

                    //for voice,image,docs
                    if (!reader1.getString("media").equals("") && !reader1.getString("media").equals("null"))
                    {
                        if (reader1.getString("type").equals("voice"))
                        {
                            hashmap_media.put(String.valueOf(i), reader1.getString("media"));
                            String value = reader1.getString("media");
                            // The file name is the text after the last slash, so a URL ending in
                            // "/a1.mp3" gives "a1.mp3"; with no slash, lastIndexOf gives -1 and
                            // the whole value is used.
                            int firstPos = value.lastIndexOf("/");
                            String filename = value.substring(firstPos + 1, value.length());
                            String path = Environment.getExternalStorageDirectory().getPath() + "/ValraLix/recievevoice/";
                            File f = new File(path, filename);
                            // A file already present in the voice folder gets the "play" label,
                            // and a missing one gets "download".
                            if (f.exists())
                            {
                                hashmap_playbuttontag.put(String.valueOf(i), "play");
                            } else
                            {
                                hashmap_playbuttontag.put(String.valueOf(i), "download");
                            }
                        } else if (reader1.getString("type").equals("image"))
                        {
                            hashmap_media.put(String.valueOf(i), reader1.getString("media"));
                            String value = reader1.getString("media");
                            int firstPos = value.lastIndexOf("/");
                            String filename = value.substring(firstPos + 1, value.length());
                            String path = Environment.getExternalStorageDirectory().getPath() + "/ValraLix/recieveimage/";
                            File f = new File(path, filename);
                            // Same check as for voice, against the image receive folder.
                            if (f.exists())
                            {
                                hashmap_playbuttontag.put(String.valueOf(i), "Show Image");
                            } else
                            {
                                hashmap_playbuttontag.put(String.valueOf(i), "download image");
                            }
                        } else if (reader1.getString("type").equals("docs"))
                        {
                            hashmap_media.put(String.valueOf(i), reader1.getString("media"));
                            String value = reader1.getString("media");
                            int firstPos = value.lastIndexOf("/");
                            String filename = value.substring(firstPos + 1, value.length());
                            String path = Environment.getExternalStorageDirectory().getPath() + "/ValraLix/recievedocs/";
                            File f = new File(path, filename);
                            // Same check as for voice, against the documents receive folder.
                            if (f.exists())
                            {
                                hashmap_playbuttontag.put(String.valueOf(i), "Show Doc");
                            } else
                            {
                                hashmap_playbuttontag.put(String.valueOf(i), "download doc");
                            }
                        }
                    }
                }


                // Writes the date of every row, so keys from earlier pages are overwritten with
                // the same values and the keys for the new rows are added.
                for (int i = 0; i < array_noticedate.size(); i++)
                {
                    hashMap_date.put(i + "", array_noticedate.get(i).toString());
                }

                // Both marking maps are cleared so that every row is marked again from scratch
                // over the combined list.
                hashMap_date_containvalue2.clear();
                hashMap_date_containvalue1.clear();

                // Walks the rows in order; a row whose date is already in the working set is
                // marked "false", otherwise "true", and in both cases its date is then added to
                // the set.
                for (int i = 0; i < hashMap_date.size(); i++)
                {
                    if (hashMap_date_containvalue1.containsValue(hashMap_date.get(i + "")))
                    {
                        hashMap_date_containvalue1.put(i + "", hashMap_date.get(i + ""));
                        hashMap_date_containvalue2.put(i + "", "false");
                    } else
                    {
                        hashMap_date_containvalue1.put(i + "", hashMap_date.get(i + ""));
                        hashMap_date_containvalue2.put(i + "", "true");
                    }
                }

                textview_nomessage.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                // The first visible row is read before setAdapter, because a new adapter brings
                // the list back to the top.
                int position = listView.getFirstVisiblePosition();

                noticeAdapter = new NoticeAdapter(getActivity().getApplicationContext()
                        , "teacher"
                        , ViewmessageFragment.this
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
                        ,array_profilephoto
                        ,array_read
                        ,array_noticeid
                        ,array_attachment
                        ,unreadmsg
                        ,Schoolid
                        ,getActivity());

                listView.setAdapter(noticeAdapter);

                // ftr is 1 only when the load came from scrolling, so the earlier scroll position
                // is restored and the gate reopens; a first load or a fresh search leaves the list
                // at the top.
                if (ftr == 1)
                {
                    setftrvalue(0);
                    listView.setSelection(position);
                }
            } else
            {
                // A non-success response with no rows loaded means the inbox is empty, so the list
                // is hidden and an alert dialog is shown.
                if (array_desc.size() == 0)
                {
                    textview_nomessage.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    textview_nomessage.setText("No Message Received");
                    new NoHomeWorkDialog(getActivity()
                            , "Alert!"
                            , "No Message Received").show(getFragmentManager(), "");
                } else
                {
                    // Rows already exist, so this was a later page with nothing left; ftr set to 2
                    // keeps onScrollStateChanged from asking again.
                    setftrvalue(2);
                    Toastmessage.toastMessage(getActivity(), "No More Message");
                }
            }
        } catch (JSONException e)
        {
            // On a parse failure only the stack trace is printed, and ftr keeps whatever value it
            // had.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // The date menu is inflated only for the teacher's own inbox; when a school id is set the
        // menu is cleared and the search icon hidden, so no date filtering is offered for that
        // view.
        if (Schoolid.equals(""))
        {
            this.menu = menu;
            menu.clear();
            inflater.inflate(R.menu.menu_all, menu);
        }else
        {
            this.menu = menu;
            menu.clear();
            search.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        // The date item titles are refreshed with the current strings before the click is handled;
        // when the menu holds no such items, findItem returns null and the resulting exception is
        // swallowed by the empty catch.
        MenuItem fromdate= menu.findItem(R.id.action_viewmessage_fromdate);
        
        try
        {
            fromdate.setTitle("From Date: "+St_fromdate);
            MenuItem todate= menu.findItem(R.id.action_viewmessage_todate);
            todate.setTitle("To Date: "+St_todate);
        }catch (Exception e)
        {
            
        }
        
        int id=item.getItemId();
        switch (id) 
        {

        case R.id.action_viewmessage_fromdate:
            // Shown through the child fragment manager so that the dialog can reach this fragment
            // with getParentFragment.
            new FromDatePickerDialog().show(getChildFragmentManager(), "");
            break;
            
        case R.id.action_viewmessage_todate:
            new ToDatePickerDialog().show(getChildFragmentManager(), "");
            break;
            
        // A date-range search restarts paging at 0 with ftr reset, sends staff type "T" with both
        // dates, and clears every per-row list and media map so the response is appended starting
        // at index 0.
        case R.id.action_viewmessage_inbetweendate:
            if (!St_fromdate.equals("")) 
            {
                if (!St_todate.equals("")) 
                {
                    if (InternetConnection.checkinternetconnection(getActivity())) 
                    {
                        start=0;
                        senddate=true;
                        setftrvalue(0);
                        new HitJsonWebService(ViewmessageFragment.this
                                , getString(R.string.tag_teacher_notice)
                                , SingleTon.getTeacherSchoolId()
                                , SingleTon.getloginid()
                                , "T"
                                , St_fromdate
                                , St_todate
                                , start).execute();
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
                        if (noticeAdapter != null)
                        {
                            noticeAdapter.notifyDataSetChanged();
                        }
                    } 
                    else 
                    {
                        Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                    }
                }else
                {
                    Toastmessage.toastMessage(getActivity(), "Please Enter To Date");
                }

            } else 
            {
                Toastmessage.toastMessage(getActivity(), "Please Enter From Date");
            }
            break;

        case R.id.action_home:
            // The home item opens the navigation drawer of TechersActivity through a static call.
            TechersActivity.opendrawer();
            break;
        }
        // Hands the item on to the base class after handling it here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
    {
    }
    

    /**
     * Static offset of the next page: 0 for a fresh load, raised by 20 for each scroll load and
     * lowered by one for each deleted notice.
     */
    static int start;
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount)
    {
       
    }

    /**
     * Runs on every scroll state change; when the last visible position reaches the final row and
     * no load is pending, ftr is set to 1 before the request so that repeated events do not send
     * the same page twice; with 20 rows and row 19 visible, start moves from 0 to 20.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) 
    {
            int lastItemPosition =(listView.getCount() );
            found=array_desc.size();

            int lastItem2 = listView.getLastVisiblePosition();
            search.getVisibility();
            // load the next page once the last row is visible and no request is pending
            if (lastItem2>=(lastItemPosition-1) && ftr==0)
            {
                ftr=1;
                if (InternetConnection.checkinternetconnection(getActivity())) 
                {
                    start=start+20;
                    // A date-range search in progress keeps its dates for later pages; otherwise
                    // the same school and id choice as in onCreateView is repeated.
                    if (senddate==true)
                    {
                        System.out.println("start if "+start);
                        new HitJsonWebService(ViewmessageFragment.this
                                , getString(R.string.tag_teacher_notice)
                                , SingleTon.getTeacherSchoolId()
                                , SingleTon.getloginid()
                                , "T"
                                , St_fromdate
                                , St_todate
                                , start).execute();
                    }else
                    {
                        System.out.println("start else "+start);
                        new HitJsonWebService(ViewmessageFragment.this
                                , getString(R.string.tag_teacher_notice)
                                , Schoolid.equals("") && student_id.equals("") ? SingleTon.getTeacherSchoolId() : Schoolid
                                , Schoolid.equals("") && student_id.equals("") ? SingleTon.getloginid() : student_id
                                , staff_type
                                , ""
                                , ""
                                , start).execute();
                    }
                }else
                {
                    // With no connection the gate reopens so that a later scroll can retry, and
                    // start was not advanced because the increment happens only in the connected
                    // branch.
                    ftr=0;
                    Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                }
            }
        
    }

    @Override
    public void onDestroy() 
    {
        super.onDestroy();
        // ftr is static, so it is reset here or the next instance would find paging still blocked;
        // the menu cleared is the one saved in onCreateOptionsMenu.
        setftrvalue(0);
        menu.clear();
    }
    /**
     * Static setter for the paging gate, used here for the values 0 and 2.
     */
    public static void setftrvalue(int flag)
    {
        ftr=flag;
    }
    
    
    /**
     * Date dialog for the start of the range; it must be shown as a child of a ViewmessageFragment
     * because it casts its parent to that type.
     */
    public static class FromDatePickerDialog extends DialogFragment
    {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            final ViewmessageFragment f = (ViewmessageFragment) getParentFragment();
            final Dialog dialog = new Dialog(getActivity());
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_date_teacher);
            Button yes = (Button) dialog.findViewById(R.id.button_Ok1);
            Button cancel = (Button) dialog.findViewById(R.id.button_cancel1);
            final DatePicker selectdate = (DatePicker) dialog.findViewById(R.id.datepicker_dialog_homework);
            cancel.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View view)
                {
                    dialog.dismiss();
                }
            });
            yes.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // DatePicker months are 0-based, so one is added; the string is day-month-year
                    // without zero padding, so day 5 and month index 2 give "5-3-" followed by the
                    // year.
                    int month=selectdate.getMonth()+1;
                    String date=selectdate.getDayOfMonth()+"-"+month+"-"+selectdate.getYear();
                    dialog.dismiss();
                    f.St_fromdate=date;
                    // While the parent's flag is false, the options menu is reopened after a pick
                    // so the user can set the other date or run the search.
                    if(!f.flag)
                    {
                        getActivity().openOptionsMenu();
                        f.flag=false;
                    }
                    
                }
            });
            dialog.show();
            return dialog;
        }
    }
    
    /**
     * Date dialog for the end of the range; it works like FromDatePickerDialog but writes
     * St_todate.
     */
    public static class ToDatePickerDialog extends DialogFragment
    {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            final ViewmessageFragment f = (ViewmessageFragment) getParentFragment();
            final Dialog dialog = new Dialog(getActivity());
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_date_teacher);
            Button yes = (Button) dialog.findViewById(R.id.button_Ok1);
            Button cancel = (Button) dialog.findViewById(R.id.button_cancel1);
            final DatePicker selectdate = (DatePicker) dialog.findViewById(R.id.datepicker_dialog_homework);
            cancel.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View view)
                {
                    dialog.dismiss();
                }
            });
            yes.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Same 1-based month conversion and unpadded day-month-year string as the
                    // from-date dialog.
                    int month=selectdate.getMonth()+1;
                    String date=selectdate.getDayOfMonth()+"-"+month+"-"+selectdate.getYear();
                    dialog.dismiss();
                    f.St_todate=date;
                    // Reopens the options menu under the same flag check as the from-date dialog.
                    if(!f.flag)
                    {
                        getActivity().openOptionsMenu();
                        f.flag=false;
                    }

                }
            });
            dialog.show();
            return dialog;
        }
    }
    /**
     * Builds one dialog holding two date pickers; only the from picker is preset, from
     * St_fromdate, and confirming it runs the same reset-and-search as the menu's in-between-date
     * item.
     */
    public void showDatePicker()
    {   View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_date, null);
        final DatePicker dpfromDate =(DatePicker) view.findViewById(R.id.dpStartDate);
        final DatePicker dpToDate =(DatePicker)view.findViewById(R.id.dpEndDate);
        try 
        {
            // St_fromdate is parsed as day-month-year; unpadded values such as "5-3-" plus a year
            // are also read, since SimpleDateFormat accepts one-digit fields here, and a string
            // that cannot be parsed leaves the picker at its default date.
            SimpleDateFormat stringformat = new SimpleDateFormat("dd-MM-yyyy");
            Date date = stringformat.parse(St_fromdate);
            SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
            SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");

            String dateDay1 = dayFormat.format(date);
            int day = Integer.parseInt(dateDay1);

            String dateMonth1 = monthFormat.format(date);
            int month = Integer.parseInt(dateMonth1);

            String dateYear1 = yearFormat.format(date);
            int year = Integer.parseInt(dateYear1);
            // The month read back is 1-based, so one is taken off for the picker's 0-based month.
            dpfromDate.updateDate(year, month - 1, day);
        } 
        catch (ParseException e) 
        {
            e.printStackTrace();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        builder.setCancelable(true);
        builder.setTitle("Select date range");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which) 
            {
                // Both pickers are read on OK and turned into the same unpadded day-month-year
                // strings that the single-date dialogs produce.
                fromYear = dpfromDate.getYear();
                fromMonth = dpfromDate.getMonth() + 1;
                fromDay = dpfromDate.getDayOfMonth();
                
                toYear = dpToDate.getYear();
                toMonth = dpToDate.getMonth() + 1;
                toDay = dpToDate.getDayOfMonth();
                
                St_fromdate=fromDay+"-"+fromMonth+"-"+fromYear;
                St_todate=toDay+"-"+toMonth+"-"+toYear;

                if (!St_fromdate.equals("")) 
                {
                    if (!St_todate.equals("")) 
                    {
                        if (InternetConnection.checkinternetconnection(getActivity())) 
                        {

                            // A 75 ms vibration confirms that the search started.
                            Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(75);
                            // Paging restarts from the first page of the new range, with the gate
                            // reopened and date mode on, and the old rows and media maps are
                            // cleared so new rows start at index 0.
                            start=0;
                            senddate=true;
                            setftrvalue(0);
                            new HitJsonWebService(ViewmessageFragment.this
                                    , getString(R.string.tag_teacher_notice)
                                    , SingleTon.getTeacherSchoolId()
                                    , SingleTon.getloginid()
                                    , "T"
                                    , St_fromdate
                                    , St_todate
                                    , start).execute();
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
                            if (noticeAdapter != null)
                            {
                                noticeAdapter.notifyDataSetChanged();
                            }
                        } 
                        else 
                        {
                            Toastmessage.toastMessage(getActivity(),getString(R.string.internetconnection));
                        }
                    }else
                    {
                        Toastmessage.toastMessage(getActivity(),getString(R.string.pleaseentertodate));
                    }
                } else 
                {
                    Toastmessage.toastMessage(getActivity(),getString(R.string.pleaseenterfromdate));
                }
                // The dialog is dismissed whichever branch ran above.
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Callback for a delete request on row pos: the server's "msg" is shown in both outcomes, and
     * on type "1" the row is removed from every list and map and the date marks are rebuilt.
     */
    public void getJsonDeleteResponse(String response,Integer pos)
    {
        Log.d("View Notice==> ", response);
        System.out.println("pos>>>"+pos);
        try
        {
            JSONObject jsonObject = new JSONObject(response);
            String status=jsonObject.getString("msg");
            if (jsonObject.get("type").equals("1"))
            {
                // Copying pos to an int makes the remove calls below use the index form; passing
                // the Integer would call remove(Object) and look for an equal element instead.
                int position=pos;

                // One fewer notice is now loaded, so the next page request begins one position
                // earlier.
                start=start-1;

                // The deleted row's media entries are dropped and every later key moves down by
                // one; the loop must go upward, since with entries at 4 and 5 moving 5 first would
                // overwrite 4 before it had moved to 3.
                hashmap_media.remove(String.valueOf(position));
                hashmap_playbuttontag.remove(String.valueOf(position));
                for (int i=position; i<=array_noticedate.size(); i++)
                {
                    if (hashmap_media.containsKey(String.valueOf(i)))
                    {
                        String value=hashmap_media.get(String.valueOf(i));
                        hashmap_media.remove(String.valueOf(i));
                        hashmap_media.put(String.valueOf(i-1),value);
                    }
                    if (hashmap_playbuttontag.containsKey(String.valueOf(i)))
                    {
                        String tag=hashmap_playbuttontag.get(String.valueOf(i));
                        hashmap_playbuttontag.remove(String.valueOf(i));
                        hashmap_playbuttontag.put(String.valueOf(i-1),tag);
                    }
                }

                // The same index is removed from every parallel list so that they stay aligned
                // with the shifted maps.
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


                // Unlike the append path, the date map is cleared first, since deleting a row
                // shortens the list by one and the last index would otherwise keep a stale date.
                hashMap_date.clear();
                for (int i = 0; i < array_noticedate.size(); i++) {
                    hashMap_date.put(i + "", array_noticedate.get(i).toString());
                }

                hashMap_date_containvalue2.clear();
                hashMap_date_containvalue1.clear();

                // Recomputes the first-of-date marks over the shortened list, using the same rule
                // as getJsonViewNotice.
                for (int i = 0; i < hashMap_date.size(); i++) {
                    if (hashMap_date_containvalue1.containsValue(hashMap_date.get(i + ""))) {
                        hashMap_date_containvalue1.put(i + "", hashMap_date.get(i + ""));
                        hashMap_date_containvalue2.put(i + "", "false");
                    } else {
                        hashMap_date_containvalue1.put(i + "", hashMap_date.get(i + ""));
                        hashMap_date_containvalue2.put(i + "", "true");
                    }
                }

                // The existing adapter is refreshed in place, since it reads the same lists and
                // maps that were just changed.
                noticeAdapter.notifyDataSetChanged();

                Toastmessage.toastMessage(getActivity(), status);
            }else
            {
                Toastmessage.toastMessage(getActivity(), status);
            }
        } catch (JSONException e)
        {
            // On a parse failure the stack trace is printed and an "Error" toast is shown; nothing
            // is removed.
            e.printStackTrace();
            Toastmessage.toastMessage(getActivity(), "Error");
        }
    }

    private String[] hashmap_media(String s) 
    {
        return null;
    }
}
