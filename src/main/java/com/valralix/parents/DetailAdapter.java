/*
 * Feeds a ListView with one row per fee type from two parallel lists, prefixing each amount with a
 * currency label chosen by the school id.
 */
package com.valralix.parents;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valralix.R;

import java.util.ArrayList;

public class DetailAdapter extends BaseAdapter {
    Activity activity;
    ArrayList<String> arrayFeeType = new ArrayList<>();
    ArrayList<String> arrayFeeAmount = new ArrayList<>();
    String st_student_schoolid;

    @SuppressWarnings("static-access")
    public DetailAdapter(Activity activity, ArrayList<String> arrayFeeType, ArrayList<String> arrayFeeAmount, String st_student_schoolid) {

        this.activity = activity;
        this.arrayFeeType = arrayFeeType;
        this.arrayFeeAmount = arrayFeeAmount;
        this.st_student_schoolid = st_student_schoolid;

    }

    @Override
    public int getCount() {
        // The row count comes from the amounts list, so arrayFeeType needs at least as many
        // entries or getView fails on get(position).
        return arrayFeeAmount.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the fee data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("static-access")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row view is reused; a new row is inflated only when none is given.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.detail_list_item, null);
        }
        TextView feeType = (TextView) convertView.findViewById(R.id.feeType);
        TextView feeAmount = (TextView) convertView.findViewById(R.id.feeAmount);
        feeType.setText(arrayFeeType.get(position).toString());
        // School id "211" gets a "QAR " prefix and every other id gets the rupee string resource.
        // For example, amount "500" shows as "QAR 500" for school 211.
        if (st_student_schoolid.equals("211")) {
            feeAmount.setText("QAR " + arrayFeeAmount.get(position).toString());

        } else {
            feeAmount.setText(activity.getResources().getString(R.string.rupee) + arrayFeeAmount.get(position).toString());
        }
        return convertView;
    }
}
