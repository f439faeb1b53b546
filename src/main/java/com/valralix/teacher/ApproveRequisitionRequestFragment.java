/*
 * Loads the requisition list for the logged-in user's school from the server and hands it to
 * ApproveRequisitionRequestAdapter through ten parallel lists. onCreateView starts a
 * HitJsonWebService request and picks the endpoint by the static myBoolean. getJsonViewRequisition
 * parses the reply, refills the lists and installs a fresh adapter. getJsonRequisitionRequest then
 * applies an approve or cancel result to a single row in place. Both handlers treat "type" equal
 * to the string "1" as success. Because the lists are shared with the adapter, edits made here
 * appear after notifyDataSetChanged.
 */
package com.valralix.teacher;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.RenvoRia.MyFirebaseMessagingService;
import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApproveRequisitionRequestFragment extends Fragment {
    ListView bookList;
    ListView lv_complaint;
    View rootView;
    String teacherType;
    int StatusPosition = 0;
    String student_id = "";
    String schoolid;
    ArrayAdapter<String> adapter2;
    /**
     * Static, so one value is shared by every instance. It is read when the view is created, to
     * choose the endpoint, and again when the adapter is built, to decide whether rows offer
     * approve/cancel.
     */
    public static Boolean myBoolean=true;
    static int found, start, ftr;
    String Schoolid = "",userId;
    String teacherloginname;

    ArrayList<String> array_requisition_no = new ArrayList<>();
    ArrayList<String> array_empid = new ArrayList<>();
    ArrayList<String> array_empname = new ArrayList<>();
    ArrayList<String> array_description = new ArrayList<>();
    ArrayList<String> array_approvedby = new ArrayList<>();
    ArrayList<String> array_remark = new ArrayList<>();
    ImageView done;
    ArrayList<String> array_status = new ArrayList<>();
    ArrayList<String> array_approvedate = new ArrayList<>();
    ArrayList<String> array_reqdate = new ArrayList<>();
    ArrayList<JSONArray> array_view_requisition = new ArrayList<>();
    ApproveRequisitionRequestAdapter approveRequisitionRequestAdapter;

    public ApproveRequisitionRequestFragment() {
    }

    /**
     * Stores student_id and Schoolid, but onCreateView takes the school id for the request from
     * SingleTon into the separate field schoolid.
     */
    public ApproveRequisitionRequestFragment(String student_id, String Schoolid) {
        this.student_id = student_id;
        this.Schoolid = Schoolid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_approve_requisition_request, container, false);
        setHasOptionsMenu(true);
        lv_complaint = (ListView) rootView.findViewById(R.id.requisition_view);
        userId = SingleTon.getloginid();
        MyFirebaseMessagingService.finalTag = "";
        schoolid = SingleTon.getTeacherSchoolId();
        userId = SingleTon.getloginid();
        teacherType = SingleTon.getStTeacher_staff_type();
        teacherloginname = SingleTon.getloginProflename();

        // If starting the request throws, the trace is printed and the view is still returned with
        // an empty list.
        try {
            if (InternetConnection.checkinternetconnection(getActivity())) {
                // Asynchronous call for get data
                if (myBoolean){
                    // With myBoolean true the URL ends in /store-items-request.php, and with it
                    // false it ends in /store-items-requestTr.php; both follow
                    // SingleTon.HttpLink().
                    new HitJsonWebService(this, getString(R.string.tag_requisition_view), schoolid, userId,SingleTon.HttpLink()+"/store-items-request.php").execute();
                }
                //Asynchronous call for get data
                else {
                    new HitJsonWebService(this, getString(R.string.tag_requisition_view), schoolid, userId,SingleTon.HttpLink()+"/store-items-requestTr.php").execute();
                }

            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears the menu before inflating, so only the entries from menu_all appear while this
        // fragment is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_all, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_home) {

            // Opens the drawer through TechersActivity's static method, then falls through to the
            // default handling.
            TechersActivity.opendrawer();
        }


        return super.onOptionsItemSelected(item);
    }

    public void getJsonViewRequisition(String result) {

        Log.d("View Notice==> ", result);

        JSONObject jobj = null;

        try {
            jobj = new JSONObject(result);

            // The value must arrive as the string "1"; a numeric 1 parses as an Integer and does
            // not equal it, so that reply takes the no-record branch.
            if (jobj.get("type").equals("1")) {

                JSONArray jsonArray = jobj.getJSONArray("Detail");
                // Clearing first makes a repeated load replace the rows instead of appending to
                // them. The clearing happens only on success, so a failed reply leaves the old
                // rows in place.
                array_requisition_no.clear();
                array_empid.clear();
                array_empname.clear();
                array_description.clear();
                array_approvedby.clear();
                array_remark.clear();
                array_view_requisition.clear();
                array_status.clear();
                array_approvedate.clear();
                array_reqdate.clear();
                // An empty Detail array still goes on to build an adapter over the empty lists,
                // which empties the visible list.
                if (jsonArray.length()==0){
                    Toast.makeText(getActivity(), getString(R.string.norecord), Toast.LENGTH_LONG).show();
                }
                else {
                    // Rows are appended to the lists, which were cleared above.
                    for (int i = 0; i < jsonArray.length(); i++){
                        JSONObject jobjt=null;
                        try {

                            jobjt = new JSONObject(jsonArray.get(i).toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Every key is required, including the trailing dot in "RequisitionNo.". A
                        // missing key throws JSONException, which skips the adapter creation,
                        // although rows appended before that point stay in the lists.
                        String req_no= jobjt.getString("RequisitionNo.");
                        String empid= jobjt.getString("EmployeeID");
                        String empname= jobjt.getString("Employee");
                        String desc= jobjt.getString("Description");
                        String approvedby= jobjt.getString("ApprovedBy");
                        String remark= jobjt.getString("Remark");
                        JSONArray view_Req=jobjt.getJSONArray("view");
                        String status=jobjt.getString("Status");
                        String appDate=jobjt.getString("appDate");
                        String rqDate=jobjt.getString("rqDate");

                        array_requisition_no.add(req_no);
                        array_empid.add(empid);
                        array_empname.add(empname);
                        array_description.add(desc);
                        array_approvedby.add(approvedby);
                        array_remark.add(remark);
                        array_view_requisition.add(view_Req);
                        array_status.add(status);
                        array_approvedate.add(appDate);
                        array_reqdate.add(rqDate);
                    }
                }
                // A new adapter is built on each load over the same list objects, with the current
                // myBoolean.
                approveRequisitionRequestAdapter=new ApproveRequisitionRequestAdapter(getActivity(),this,array_requisition_no,array_empid,array_empname,array_description,array_approvedby,array_remark,array_view_requisition,array_status,array_approvedate,array_reqdate,myBoolean);
                lv_complaint.setAdapter(approveRequisitionRequestAdapter);
            }
            else {
                // A failure reply leaves both the lists and the current adapter unchanged.
                Toast.makeText(getActivity(), getString(R.string.norecord), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * position is the index the adapter sent with the request. For example, approving row 2
     * overwrites index 2 of four lists with the reply's appDate, remark and Status. If Status is
     * no longer "Pending", row 2 hides its buttons when it redraws.
     */
    public void getJsonRequisitionRequest(String result,int position) {

        Log.d("View Request==> ", result);

        JSONObject jobj = null;

        try {
            jobj = new JSONObject(result);

            if (jobj.get("type").equals("1")) {

                String msg= jobj.getString("msg").toString();
                String appDate= jobj.getString("appDate").toString();
                String remark= jobj.getString("remark").toString();
                String status= jobj.getString("Status").toString();

                // The approver name comes from the locally stored login profile name, not from the
                // reply.
                array_approvedby.set(position, teacherloginname);
                array_approvedate.set(position, appDate);
                array_remark.set(position, remark);
                array_status.set(position, status);

                // This requires that getJsonViewRequisition has already installed an adapter,
                // which is the case whenever a row's Approve or Cancel was tapped.
                approveRequisitionRequestAdapter.notifyDataSetChanged();

                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();

            }
            else {
                // On failure the server's own "msg" is shown and the lists are left as they were.
                Toast.makeText(getActivity(), jobj.getString("msg").toString(), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
