/*
 * Shows one row per school with its name, logo and debit, credit and balance amounts, taken from
 * parallel lists passed in by reference. The row count comes from the school-id list, so every
 * other list must be at least as long. schoolGroupId picks the currency prefix. navigationtype
 * decides which GroupAdminSingleTon amounts control the "view detail" link. That link starts
 * hidden and appears only when both of the chosen amounts for that position are not "0".
 */
package com.valralix.schoolgroupadmin;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valralix.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FeeSummaryAdapter extends BaseAdapter {
    ArrayList<String> array_School_id=new ArrayList<String>();
    ArrayList<String> array_School_name=new ArrayList<String>();
    ArrayList<String> array_Debit=new ArrayList<String>();
    ArrayList<String> array_credit=new ArrayList<String>();
    ArrayList<String> array_balance=new ArrayList<String>();
    ArrayList<String> array_school_logo=new ArrayList<String>();
    String navigationtype,schoolGroupId;
    Activity activity;
    /**
     * navigationtype and schoolGroupId must be non-null, since getView calls equals on both.
     */
    public FeeSummaryAdapter(Activity activity, ArrayList<String> array_school_id, ArrayList<String> array_school_name,
                             ArrayList<String> array_school_logo, ArrayList<String> array_debit,
                             ArrayList<String> array_credit, ArrayList<String> array_balance, String navigationtype,String schoolGroupId){
        this.activity=activity;
        array_School_id=array_school_id;
        array_School_name=array_school_name;
        array_Debit=array_debit;
        this.array_credit=array_credit;
        this.array_balance=array_balance;
        this.array_school_logo=array_school_logo;
        this.navigationtype=navigationtype;
        this.schoolGroupId=schoolGroupId;
    }
    @Override
    public int getCount() {
        return array_School_id.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.adapter_feesummary, null);
        }
        TextView schoolname=(TextView)view.findViewById(R.id.schoolname);
        TextView debit=(TextView)view.findViewById(R.id.debit);
        TextView credit=(TextView)view.findViewById(R.id.credit);
        TextView balance=(TextView)view.findViewById(R.id.balance);
        TextView viewdetail=(TextView)view.findViewById(R.id.viewdetail);
        // The link is reset to GONE on every bind so a recycled row cannot keep VISIBLE from an
        // earlier position.
        viewdetail.setVisibility(View.GONE);
        ImageView schoollogo=view.findViewById(R.id.schoollogo);
        schoolname.setText(array_School_name.get(i).toString());
        // For example, a debit of "1500" shows as "QAR 1500" when schoolGroupId is "4", and
        // otherwise as the rupee string resource, a space, then "1500".
        if (schoolGroupId.equals("4")) {
            debit.setText("QAR " + array_Debit.get(i).toString());
            credit.setText("QAR " + array_credit.get(i).toString());
            balance.setText("QAR " + array_balance.get(i).toString());
        }else {
            debit.setText(activity.getResources().getString(R.string.rupee) + " " + array_Debit.get(i).toString());
            credit.setText(activity.getResources().getString(R.string.rupee) + " " + array_credit.get(i).toString());
            balance.setText(activity.getResources().getString(R.string.rupee) + " " + array_balance.get(i).toString());
        }
        // A non-empty logo URL loads through Picasso behind a placeholder. An empty one cancels
        // any pending load on this recycled view, so an earlier school's logo cannot overwrite the
        // placeholder.
        if(!array_school_logo.get(i).toString().equals("")) {
            Picasso.get().load(array_school_logo.get(i).toString()).placeholder(R.drawable.noprofileimage).into(schoollogo);
        } else {
            Picasso.get().cancelRequest(schoollogo);
            schoollogo.setImageResource(R.drawable.noprofileimage);
        }
        if(navigationtype.equals("Fee")){
            // Checks GroupAdminSingleTon's fee amounts at index i, not this adapter's lists. For
            // example, debit "0" with credit "500" keeps the link hidden, and index i must exist
            // in those arrays.
            if (!GroupAdminSingleTon.getArray_Fee_debit(i).equals("0") && !GroupAdminSingleTon.getArray_Fee_credit(i).equals("0"))
                viewdetail.setVisibility(View.VISIBLE);
        }

        // Applies the same rule as for fees, but uses the singleton's transport debit and credit
        // at index i.
        if(navigationtype.equals("Transport")){
            if (!GroupAdminSingleTon.getArray_tranport_debit(i).equals("0") && !GroupAdminSingleTon.getArray_tranport_credit(i).equals("0"))
                viewdetail.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
