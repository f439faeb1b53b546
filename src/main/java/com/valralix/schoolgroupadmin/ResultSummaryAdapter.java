/*
 * Binds the group's per-school result rows to a list. Each row shows a school's name, logo, pass
 * percentage and a second percentage, all read at the same position from five parallel string
 * lists. The lists are the caller's own, stored without copying, and the school id list sets the
 * row count.
 */
package com.valralix.schoolgroupadmin;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valralix.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class ResultSummaryAdapter extends BaseAdapter {
    Activity activty;
    ArrayList<String> array_result_schoolid = new ArrayList<String>();
    ArrayList<String> array_result_schoolname = new ArrayList<String>();
    ArrayList<String> array_result_school_logo = new ArrayList<String>();
    ArrayList<String> array_result_school_passingpercentage = new ArrayList<String>();
    ArrayList<String> array_result_school_perfroamnce_percent = new ArrayList<String>();

    /**
     * All five lists must be non-null and at least as long as the school id list, otherwise
     * getView throws for the rows they lack.
     */
    public ResultSummaryAdapter(Activity activty, ArrayList<String> array_result_schoolid, ArrayList<String> array_result_schoolname, ArrayList<String> array_result_school_logo, ArrayList<String> array_result_school_passingpercentage, ArrayList<String> array_result_school_perfroamnce_percent) {
        this.activty = activty;
        this.array_result_schoolid = array_result_schoolid;
        this.array_result_schoolname = array_result_schoolname;
        this.array_result_school_logo = array_result_school_logo;
        this.array_result_school_passingpercentage = array_result_school_passingpercentage;
        this.array_result_school_perfroamnce_percent = array_result_school_perfroamnce_percent;
    }

    @Override
    public int getCount() {
        return array_result_schoolid.size();
    }

    /**
     * getItem and getItemId carry no data, so clicks must look rows up by position, as the
     * fragment's listener does.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so every view in it is set again below; inflating
        // with a null parent drops the root's layout params.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activty.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_resultsummary, null);
        }
        TextView schoolname = (TextView) convertView.findViewById(R.id.schoolname);
        TextView passpercent = (TextView) convertView.findViewById(R.id.passpercent);
        TextView accpercent = (TextView) convertView.findViewById(R.id.accpercent);
        ImageView schoollogo = (ImageView) convertView.findViewById(R.id.schoollogo);
        // Picasso loads only a non-empty logo URL, and it shows the placeholder while
        // loading.
        if (!array_result_school_logo.get(position).toString().equals("")) {
            Picasso.get().load(array_result_school_logo.get(position).toString()).placeholder(R.drawable.noprofileimage).into(schoollogo);
        } else {
            Picasso.get().cancelRequest(schoollogo);
            schoollogo.setImageResource(R.drawable.noprofileimage);
        }
        schoolname.setText(array_result_schoolname.get(position).toString());
        passpercent.setText(array_result_school_passingpercentage.get(position).toString());
        accpercent.setText(array_result_school_perfroamnce_percent.get(position).toString());
        return convertView;
    }
}
