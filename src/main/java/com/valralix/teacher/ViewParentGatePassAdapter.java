/*
 * Renders one gate pass as a single list row: the constructor stores each pass field, and getView
 * binds them to the text views of the detail layout. Pass type and status codes become display
 * words, with the status also choosing a text colour. Optional fields go through nonevalue, so a
 * literal "null" string shows as N/A.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valralix.R;

public class ViewParentGatePassAdapter extends BaseAdapter {

    Activity activity;
    ViewParentGatePassActivity viewParentGatePassActivity;
    String passid,passtype,pass_holder,raisedby,requestto,pass_holder_id,
            updatedby,checkout_date,checkin_time,bus_no,tavera_no,p_vehicle,pass_reason,status;


    /**
     * The parameters are positional strings, so a caller that swaps two of them still compiles.
     * car_no_get fills tavera_no and vehicle_get fills p_vehicle.
     */
    public ViewParentGatePassAdapter(Activity a, ViewParentGatePassActivity viewParentGatePassActivity, String Pass_id,
                               String Pass_Type, String Pass_HolderId, String Pass_Holder, String Raised_By, String Request_To,
                               String update_by,String check_outdate,String check_intime,String bus_no_get,String car_no_get,String pass_res,String vehicle_get,String sta) {
        activity = a;
        this.viewParentGatePassActivity = viewParentGatePassActivity;
        this.passid = Pass_id;
        this.passtype = Pass_Type;
        this.pass_holder_id = Pass_HolderId;
        this.pass_holder = Pass_Holder;
        this.raisedby = Raised_By;
        this.requestto = Request_To;
        this.updatedby = update_by;
        this.checkout_date = check_outdate;
        this.checkin_time = check_intime;
        this.bus_no = bus_no_get;
        this.tavera_no = car_no_get;
        this.pass_reason = pass_res;
        this.p_vehicle = vehicle_get;
        this.status = sta;
    }

    @Override
    public int getCount() {
        // There is always exactly one row, since the adapter holds a single pass.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, final ViewGroup viewGroup) {
        // A view is inflated only when no recycled view is given.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.activity_viewparentgatepassdetail, null);
        }
        TextView passId = view.findViewById(R.id.pass_idp);
        TextView passType = view.findViewById(R.id.passtypep);
        TextView raisedBy = view.findViewById(R.id.ans_raisedp);
        TextView requestTo = view.findViewById(R.id.ans_requesttop);
        TextView updatedBy = view.findViewById(R.id.ans_updatedp);
        TextView holderName = view.findViewById(R.id.holdernamep);
        TextView checkOutDate = view.findViewById(R.id.checkoutdatep);
        TextView checkInTime = view.findViewById(R.id.checkintimep);
        TextView busNo = view.findViewById(R.id.bus_nop);
        TextView carNo = view.findViewById(R.id.car_nop);
        TextView vehicle = view.findViewById(R.id.p_vehiclep);
        TextView reason = view.findViewById(R.id.ans_reasonp);
        TextView Status = view.findViewById(R.id.ans_passstatusp);

        passId.setText(passid);

        // Matching is exact and case sensitive, so any other value, such as "Staff", leaves
        // whatever text the view already held.
        if (passtype.equals("staff")) {
            passType.setText("Staff");
        } else if (passtype.equals("self")) {
            passType.setText("Self");
        } else if (passtype.equals("student")) {
            passType.setText("Student");
        }

        raisedBy.setText(raisedby);
        requestTo.setText(requestto);

        // Only updated by, bus number, car number and vehicle go through nonevalue; every other
        // field is shown as given.
        updatedBy.setText(nonevalue(updatedby));

        holderName.setText(pass_holder);
        checkOutDate.setText(checkout_date);
        checkInTime.setText(checkin_time);
        busNo.setText(nonevalue(bus_no));
        carNo.setText(nonevalue(tavera_no));
        vehicle.setText(nonevalue(p_vehicle));

        // Codes map to words and colours as follows: NA to Not-Approved, A to Approved, H to Hold
        // and C to Cancelled. Any other code leaves the view's text and colour unchanged.
        if (status.equals("NA")) {
            Status.setText("Not-Approved");
            Status.setTextColor(Color.parseColor("#0D47A1"));
        } else if (status.equals("A")) {
            Status.setText("Approved");
            Status.setTextColor(Color.parseColor("#1B5E20"));
        } else if (status.equals("H")) {
            Status.setText("Hold");
            Status.setTextColor(Color.parseColor("#FBC02D"));
        } else if (status.equals("C")) {
            Status.setText("Cancelled");
            Status.setTextColor(Color.parseColor("#c62828"));
        }

        reason.setText(pass_reason);

        return view;
    }

    /**
     * Only the exact string "null" is replaced with "N/A", while "" or "NULL" comes back
     * unchanged. A Java null argument makes equals throw a NullPointerException.
     */
    public String nonevalue(String s){
        if(s.equals("null")){
            s = "N/A";
        }
        return s;
    }
}
