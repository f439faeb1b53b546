/*
 * Shows a selected student's transport details: driver and conductor names and numbers, route,
 * station, pickup and drop times, and the pending transport fee. onCreateView hides the details
 * and buttons, reads the student from ParentSingleTon and sends a request through
 * HitJsonWebService. getJsonResponse parses the reply, fills the text views, collects receipt and
 * ledger rows into lists, and sets the two button handlers. Those buttons pass the lists to
 * ViewTransportReport or ViewTransportLedger and add that fragment over this one. showStudentlist
 * lets a student be chosen from the parent's student list and skips its dialog when there is
 * exactly one.
 */
package com.valralix.parents;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewTransportDetailsFragment extends Fragment {

    View rootView;
    TextView dname,dno,cname,cno,rname,sname,pending,pick_time,drop_time,transportdetails_title;
    String parentStudentId,classid,sectionid;
    /**
     * Static, so the school id and name last set by any instance are what later instances and the
     * button handlers read, until onCreateView or a student choice overwrites them.
     */
    static String st_student_schoolid = "",st_Studentname;
    Button viewReceipt,viewLedger;
    /**
     * Receipt rows from the response's "report" array. The four lists grow in step, one entry per
     * row, and are handed to ViewTransportReport.
     */
    ArrayList<String> reciptBalanceArray = new ArrayList<String>();
    ArrayList<String> reciptCreditArray = new ArrayList<String>();
    ArrayList<String> reciptDebitArray = new ArrayList<String>();
    ArrayList<String> reciptSlotArray = new ArrayList<String>();

    /**
     * Ledger rows from the "ledger" array, kept in step the same way and handed to
     * ViewTransportLedger.
     */
    ArrayList<String> ledgerSlotNameArray = new ArrayList<String>();
    ArrayList<String> ledgerAmountTypeArray = new ArrayList<String>();
    ArrayList<String> ledgerAmountArray  = new ArrayList<String>();
    ArrayList<String> ledgerBalanceArray  = new ArrayList<String>();
    ArrayList<String> ledgerDateArray  = new ArrayList<String>();
    LinearLayout transportLayout;
    RelativeLayout buttons;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_transport_parent, container, false);
        setHasOptionsMenu(true);

        dname = (TextView)rootView.findViewById(R.id.driver_name);
        dno = (TextView)rootView.findViewById(R.id.driver_no);
        cname = (TextView)rootView.findViewById(R.id.conductor_name);
        cno = (TextView)rootView.findViewById(R.id.conductor_no);
        rname = (TextView)rootView.findViewById(R.id.route_name);
        sname = (TextView)rootView.findViewById(R.id.station_name);
        pending = (TextView)rootView.findViewById(R.id.transportpending_fee);
        pick_time = (TextView)rootView.findViewById(R.id.pick_time);
        drop_time = (TextView)rootView.findViewById(R.id.drop_time);
        transportdetails_title=(TextView)rootView.findViewById(R.id.transportdetails_title);
        transportdetails_title.setPaintFlags(transportdetails_title.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        transportLayout=(LinearLayout)rootView.findViewById(R.id.transportlayout);

        viewLedger=(Button)rootView.findViewById(R.id.p_ledger);
        viewReceipt=(Button)rootView.findViewById(R.id.p_report);
        buttons = (RelativeLayout)rootView.findViewById(R.id.transportbutton);
        // Details and buttons stay hidden until a response carries at least one busDetail entry,
        // so a reply without one shows neither.
        transportLayout.setVisibility(View.GONE);
        buttons.setVisibility(View.GONE);
        parentStudentId = ParentSingleTon.getSelectedStudentid();
        classid = ParentSingleTon.getSelectedClassid();
        sectionid = ParentSingleTon.getSelectedSectionid();
        st_student_schoolid=ParentSingleTon.getSelectedSchoolid();
        st_Studentname = ParentSingleTon.getSelectedStudentName();

        // Without a connection only a toast is shown, and the details stay hidden.
        if(InternetConnection.checkinternetconnection(getActivity())) {
            new HitJsonWebService(ViewTransportDetailsFragment.this,getString(R.string.tag_transport_parent),parentStudentId).execute();
        }else {

            Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
        }

            return rootView;
    }

    private void showStudentlist()
    {//check the array list size
        // Any count other than one, zero included, goes to the dialog; for zero it lists no names
        // and offers only Cancel.
        int c = SingleTon.getSize_parent_student_arraylist();
        if (c == 1) {

            //If only one student then do not open the  dialog box and direct show the result
            st_student_schoolid = SingleTon.get_parent_student_school_id_arraylist(0);
            parentStudentId = SingleTon.get_parent_student_id_arraylist(0);
            st_Studentname = SingleTon.get_parent_student_arraylist(0);


            if (InternetConnection.checkinternetconnection(getActivity())) {
                new HitJsonWebService(ViewTransportDetailsFragment.this, getString(R.string.tag_transport_parent), parentStudentId).execute();
            } else {

                Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
            }

        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setTitle(getString(R.string.SelectOneStudent));
            final ArrayAdapter<String> arraylist = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_singlechoice);
            // The loop assigns parentStudentId for each entry, so it holds the last student's id
            // until a name is tapped.
            for (int i = 0; i < c; i++) {
                String studentName = SingleTon.get_parent_student_arraylist(i);
                parentStudentId = SingleTon.get_parent_student_id_arraylist(i);
                System.out.println(SingleTon.get_parent_student_id_arraylist(i));
                System.out.println(SingleTon.get_parent_student_arraylist(i));
                arraylist.add(studentName);
            }
            dialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            // The tapped index drives every lookup: the class and section maps take it as a string
            // key such as "0", and the lists take the int. All of them must therefore be built in
            // the same student order.
            dialog.setAdapter(arraylist, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which)

                {
                    //get the details of selected student
                    classid = SingleTon.get_parent_student_class_id_Hashmap(""+which);
                    sectionid = SingleTon.get_parent_student_section_id_Hashmap(""+which);
                    st_student_schoolid = SingleTon.get_parent_student_school_id_arraylist(which);
                    parentStudentId = SingleTon.get_parent_student_id_arraylist(which);
                    st_Studentname = SingleTon.get_parent_student_arraylist(which);

                    //check internet connection
                    if (InternetConnection.checkinternetconnection(getActivity()))
                    {
                        new HitJsonWebService(ViewTransportDetailsFragment.this,getString(R.string.tag_transport_parent),parentStudentId).execute();

                    } else {

                        Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                    }
                    System.out.println("cls id" + classid + "sec id" + sectionid +"student id "+parentStudentId);
                }
            });
            dialog.show();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void getJsonResponse(String json) {

        System.out.println("result"+json);

        try {

            JSONObject jobject = new JSONObject(json);

            // Only type "1" is parsed. Any other type, or a missing type key (which throws
            // JSONException), leaves the views as they were, yet the button handlers below are
            // still set.
            if (jobject.getString("type").toString().equals("1")) {


                //unpaid pending-fees:
                String tot_pending = jobject.getString("pendingFee").toString();

                // Rows are appended without clearing the lists first, so a later type "1" response
                // adds its rows after the earlier ones. A missing field in any entry throws
                // JSONException and leaves the lists filled only up to that entry.
                JSONArray jarray = jobject.getJSONArray("report");
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject jObject = new JSONObject(jarray.get(i).toString());
                    reciptBalanceArray.add(jObject.getString("balance").toString());
                    reciptCreditArray.add(jObject.getString("credit").toString());
                    reciptDebitArray.add(jObject.getString("debit").toString());
                    reciptSlotArray.add(jObject.getString("slot").toString());
                }

                JSONArray jarray1 = jobject.getJSONArray("ledger");
                for (int i = 0; i < jarray1.length(); i++) {
                    JSONObject jObject = new JSONObject(jarray1.get(i).toString());
                    ledgerAmountArray.add(jObject.getString("amount").toString());
                    ledgerAmountTypeArray.add(jObject.getString("amountType").toString());
                    ledgerBalanceArray.add(jObject.getString("balance").toString());
                    ledgerDateArray.add(jObject.getString("deposit_date").toString());
                    ledgerSlotNameArray.add(jObject.getString("slot").toString());
                }

                // The title shows the name held in st_Studentname, which comes from
                // ParentSingleTon or the chosen student, not from the response.
                transportdetails_title.setText(st_Studentname);
                JSONArray jarray2 = jobject.getJSONArray("busDetail");
                // Every entry writes the same views, so with several entries the last one is what
                // stays shown; with none, the details and buttons stay hidden.
                for(int i = 0; i < jarray2.length(); i++)
                {

                    //get values
                    JSONObject jObject = new JSONObject(jarray2.get(i).toString());
                    String driverName = jObject.getString("Driver_name").toString();
                    String conductorName = jObject.getString("conductor_name").toString();
                    String driverNo = jObject.getString("Driver_no").toString();
                    String conductorNo = jObject.getString("conductor_no").toString();
                    String routeName = jObject.getString("route_name").toString();
                    String stationName = jObject.getString("station_name").toString();
                    String pickupTime = jObject.getString("Pickup_time").toString();
                    String dropTime = jObject.getString("drop_time").toString();


                    //set values.....
                    transportLayout.setVisibility(View.VISIBLE);
                    buttons.setVisibility(View.VISIBLE);
                    // pendingFee must be numeric text, because parseDouble otherwise throws
                    // NumberFormatException, which the JSONException handler does not catch. A
                    // value of "0" or above gets the paid color and hides the field. A value like
                    // "-1500" gets the unpaid color, keeps the field's current visibility and
                    // reads as the rupee string followed by " -1500/-".
                    if (Double.parseDouble(tot_pending) >= 0)
                    {
                        pending.setTextColor(getActivity().getResources().getColor(R.color.feepaid));
                        pending.setVisibility(View.GONE);
                    } else
                        {
                        pending.setTextColor(getActivity().getResources().getColor(R.color.feeunpaid));
                    }
                    pending.setText(getActivity().getResources().getString(R.string.rupee)+" " + tot_pending + "/-");
                    dname.setText(driverName);
                    dno.setText(driverNo);
                    cname.setText(conductorName);
                    cno.setText(conductorNo);
                    rname.setText(routeName);
                    sname.setText(stationName);
                    pick_time.setText(pickupTime);
                    drop_time.setText(dropTime);
                }


                int a = ledgerAmountArray.size();

            }
        } catch (JSONException e) {
            e.printStackTrace();

        }


        //open ledger
        viewLedger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lists and ids go through the static ViewTransportLedger.data call before the
                // fragment is added; the lists themselves are passed, with no copies made here.
                ViewTransportLedger.data(parentStudentId,ledgerAmountArray,ledgerAmountTypeArray,ledgerBalanceArray,ledgerDateArray,ledgerSlotNameArray,st_student_schoolid);

                // The tag lookup stops repeated taps from stacking a second ledger fragment. The
                // cast throws ClassCastException unless the host activity is a FragmentActivity.
                if (((FragmentActivity) getActivity()).getFragmentManager().findFragmentByTag(ViewTransportLedger.class.getName()) == null) {
                    // Adding over this fragment and hiding it, rather than replacing it, keeps
                    // this view and its filled lists alive. addToBackStack lets Back pop the
                    // ledger and show this fragment again.
                    getActivity().getFragmentManager().beginTransaction().add(R.id.frame_container,  new ViewTransportLedger(), ViewTransportLedger.class.getName()).hide(ViewTransportDetailsFragment.this).addToBackStack(null).commit();
                }

            }
        });

        //open fee-receipt

        viewReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works the same way as the ledger button: data first, then a tag check so only
                // one receipt fragment is added, with this one hidden behind it on the back stack.
                ViewTransportReport.data(parentStudentId,reciptBalanceArray,reciptCreditArray,reciptDebitArray,reciptSlotArray,st_student_schoolid);
                if (getActivity().getFragmentManager().findFragmentByTag(ViewTransportReport.class.getName()) == null) {
                    getActivity().getFragmentManager().beginTransaction().add(R.id.frame_container,  new ViewTransportReport(), ViewTransportReport.class.getName()).hide(ViewTransportDetailsFragment.this).addToBackStack(null).commit();
                }

            }
        });
    }

    static int i;
    static String parentChildId;
    /**
     * An instance method that writes static fields, so the values are shared by every instance and
     * persist after this one is gone.
     */
    public void data(int i, String parentChildId)
    {
        ViewTransportDetailsFragment.i = i;
        ViewTransportDetailsFragment.parentChildId = parentChildId;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuInflater newinflater = getActivity().getMenuInflater();
        // Clearing drops any items already in the menu before menu_all is inflated, so its items
        // appear once.
        menu.clear();
        newinflater.inflate(R.menu.menu_all, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home opens the parents' drawer whatever the login type, unlike ViewReportsFragment,
            // which chooses the drawer by login type.
            case R.id.action_home:
                ParentsActivity.opendrawer();
                break;
        }

        return super.onOptionsItemSelected(item);

    }
}
