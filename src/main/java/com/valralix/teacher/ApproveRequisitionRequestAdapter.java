/*
 * Renders one list row per requisition from parallel lists that ApproveRequisitionRequestFragment
 * passes in, showing the number, the raiser and a status coloured by value. The lists are shared
 * by reference, so when the fragment overwrites an entry after a server reply and calls
 * notifyDataSetChanged, the row redraws from the same lists. The Approve and Cancel controls each
 * open a dialog that asks for a non-empty remark. They then start a HitJsonWebService call with
 * action code "A" or "C" and the row position, so the reply can be applied to that index. The
 * Detail button copies every field of the row into an Intent for ApproveReqActivity.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;

import java.util.ArrayList;

import org.json.JSONArray;

public class ApproveRequisitionRequestAdapter extends BaseAdapter {
    /**
     * Holds the same object as context: activity is used for inflating, dialogs and strings, and
     * context for starting the detail screen.
     */
    Activity activity;
    Context context;
    /**
     * Reloaded from SingleTon each time Approve or Cancel is tapped, before the dialog opens, and
     * read when the dialog's OK starts the request.
     */
    String schoolid="",userid="";
    /**
     * Reassigned on every getView call, so it refers only to the layout of the row bound most
     * recently.
     */
    LinearLayout layoutapprove;
    ApproveRequisitionRequestFragment approveRequisitionRequestFragment;

    /**
     * When false, the approve/cancel controls are hidden on every row; when true, they are shown
     * only on rows whose status is exactly "Pending".
     */
    Boolean myBoolean;
    /**
     * The lists are indexed in parallel: index i of each one describes the same requisition. These
     * empty lists are replaced by the constructor's arguments.
     */
    ArrayList<String> array_requisition_no = new ArrayList<>();
    ArrayList<String> array_empid = new ArrayList<>();
    ArrayList<String> array_empname = new ArrayList<>();
    ArrayList<String> array_description = new ArrayList<>();
    ArrayList<String> array_approvedby = new ArrayList<>();
    ArrayList<String> array_remark = new ArrayList<>();
    ArrayList<JSONArray> array_view_requisition = new ArrayList<>();
    ArrayList<String> array_status = new ArrayList<>();
    ArrayList<String> array_approvedate = new ArrayList<>();
    ArrayList<String> array_reqdate = new ArrayList<>();

    /**
     * Stores the caller's list references rather than copies, so later changes the fragment makes
     * to the lists are what getView reads.
     */
    public ApproveRequisitionRequestAdapter(Activity activity, ApproveRequisitionRequestFragment approveRequisitionRequestFragment, ArrayList<String> array_requisition_no, ArrayList<String> array_empid, ArrayList<String> array_empname, ArrayList<String> array_description, ArrayList<String> array_approvedby, ArrayList<String> array_remark, ArrayList<JSONArray> array_view_requisition, ArrayList<String> array_status, ArrayList<String> array_approvedate, ArrayList<String> array_reqdate,Boolean myBoolean) {
        this.activity = activity;
        this.context = activity;
        this.approveRequisitionRequestFragment=approveRequisitionRequestFragment;
        this.array_requisition_no=array_requisition_no;
        this.array_empid=array_empid;
        this.array_empname=array_empname;
        this.array_description=array_description;
        this.array_approvedby=array_approvedby;
        this.array_remark=array_remark;
        this.array_view_requisition=array_view_requisition;
        this.array_status=array_status;
        this.array_approvedate=array_approvedate;
        this.array_reqdate=array_reqdate;
        this.myBoolean=myBoolean;
    }

    @Override
    public int getCount() {
        // The row count comes from array_requisition_no alone, so every other list must hold at
        // least as many entries or getView throws IndexOutOfBoundsException.
        return array_requisition_no.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position boxed as the item, not the requisition data.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the ListView supplies one and inflates a new one otherwise;
        // inflating with a null parent leaves the root without parent layout params.
        if (convertView==null){
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_requisition_request,null);
        }
        // Views are looked up on every bind because no holder is cached on the row.
        TextView req_no= (TextView)convertView.findViewById(R.id.req_no);
        TextView raise_by = (TextView)convertView.findViewById(R.id.raise_by);
        TextView set_app_cancel = (TextView)convertView.findViewById(R.id.set_app_cancel);
        Button detail= (Button)convertView.findViewById(R.id.detail);
        TextView approve= (TextView)convertView.findViewById(R.id.approve);
        TextView cancel= (TextView)convertView.findViewById(R.id.cancel);
        View line= (View)convertView.findViewById(R.id.line_appcancel);
        layoutapprove= (LinearLayout)convertView.findViewById(R.id.layout_approve_cancel);

        req_no.setText("Requ. No : " + array_requisition_no.get(position).toString());
        raise_by.setText("Raised By : " + array_empname.get(position).toString());
        set_app_cancel.setText(array_status.get(position).toString());
        // Only the three statuses "Approved", "Cancelled" and "Pending" set a colour. Any other
        // value keeps whatever colour the recycled view last had.
        if (array_status.get(position).toString().equals("Approved")){
            set_app_cancel.setTextColor(Color.parseColor("#009933"));
        }
        else if (array_status.get(position).toString().equals("Cancelled")){
            set_app_cancel.setTextColor(Color.parseColor("#FF0000"));
        }
        else if (array_status.get(position).toString().equals("Pending")){
            set_app_cancel.setTextColor(Color.parseColor("#ff000000"));
        }
        // For example, with myBoolean true, a "Pending" row shows the controls and the divider
        // line, while an "Approved" row hides both. With myBoolean false, every row hides them.
        if (myBoolean){
            if(array_status.get(position).toString().equals("Pending")){
                layoutapprove.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }
            else {
                layoutapprove.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
        }
        else{
            layoutapprove.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        // The listeners are replaced on every bind and capture the final position, so a recycled
        // view acts on the row it currently shows rather than on the one it showed before.
        approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("Approve"+position);
                // The ids are read at click time so the request uses the current login.
                schoolid= SingleTon.getTeacherSchoolId();
                userid=SingleTon.getloginid();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Approve Requ. No. "+array_requisition_no.get(position).toString());
                builder.setMessage("Enter Remarks");
                // The EditText is the dialog's only content, and its text becomes the remark sent
                // to the server.
                final EditText input = new EditText(activity);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                input.setLayoutParams(lp);
                builder.setView(input);
                // Set up the buttons
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String remarks=input.getText().toString();
                        // An empty remark sends nothing and shows a toast. The dialog still closes
                        // because AlertDialog buttons dismiss it, so the user must tap Approve
                        // again. A remark of only spaces is not empty and is sent.
                        if (!remarks.equals("")){
                            String req_no=array_requisition_no.get(position).toString();
                            // The request starts only when checkinternetconnection returns true.
                            if (InternetConnection.checkinternetconnection(activity)) {
                                // Passes the fragment and the row position so the fragment's
                                // getJsonRequisitionRequest(result, position) can update the entry
                                // at that index; "A" marks an approval.
                                new HitJsonWebService(approveRequisitionRequestFragment,position,activity.getString(R.string.tag_requisition_approve_cancel),schoolid,userid,remarks,req_no,"A").execute();
                            }
                        }
                        else {
                            Toast.makeText(activity,"Please enter the remark", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        });

        // Mirrors the Approve flow step for step; only the dialog title and the action code "C"
        // differ.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("Cancel"+position);
                schoolid= SingleTon.getTeacherSchoolId();
                userid=SingleTon.getloginid();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Cancel Requ. No. "+array_requisition_no.get(position).toString());
                builder.setMessage("Enter Remarks");
                final EditText input = new EditText(activity);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                input.setLayoutParams(lp);
                builder.setView(input);
                // Set up the buttons
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String remarks=input.getText().toString();
                        if (!remarks.equals("")){
                            String req_no=array_requisition_no.get(position).toString();
                            if (InternetConnection.checkinternetconnection(activity)) {
                                // "C" marks a cancellation; the same tag and position handling as
                                // Approve apply.
                                new HitJsonWebService(approveRequisitionRequestFragment,position,activity.getString(R.string.tag_requisition_approve_cancel),schoolid,userid,remarks,req_no,"C").execute();
                            }
                        }
                        else {
                            Toast.makeText(activity,"Please enter the remark", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        });

        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extra keys are literal strings that the detail activity has to read back
                // exactly, including the spaces and dots.
                Intent intent=new Intent(context,ApproveReqActivity.class);
                String req_no=array_requisition_no.get(position).toString();
                String empid=array_empid.get(position).toString();
                String empname=array_empname.get(position).toString();
                String desc=array_description.get(position).toString();
                String approvedby=array_approvedby.get(position).toString();
                String remark =array_remark.get(position).toString();
                JSONArray view_requ=array_view_requisition.get(position);
                String status=array_status.get(position).toString();
                String approvedate=array_approvedate.get(position).toString();
                String reqdate=array_reqdate.get(position).toString();
                intent.putExtra("Requ. No.",req_no);
                intent.putExtra("Emp Id",empid);
                intent.putExtra("Emp Name",empname);
                intent.putExtra("Description",desc);
                intent.putExtra("Approved By",approvedby);
                intent.putExtra("Remarks",remark);
                // The JSONArray is sent in its string form because Intent extras cannot hold a
                // JSONArray directly, so the receiver has to parse it again.
                intent.putExtra("View Requisition",view_requ.toString());
                intent.putExtra("Status",status);
                intent.putExtra("Approve Date",approvedate);
                intent.putExtra("Request Date",reqdate);
                context.startActivity(intent);
            }
        });

        return convertView;
    }
}
