/*
 * Builds one row per hostel feedback month. Tapping a row opens that month's file in
 * WebViewAllActivity. array_month and array_file are parallel, so a row's position picks its entry
 * in both lists.
 */
package com.valralix.parents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valralix.R;
import com.valralix.WebViewAllActivity;

import java.util.ArrayList;

class ViewHostelFeedbackAdapter extends BaseAdapter {
    Activity activity;
    Context context;
    ViewHostelFeedbackFragment viewHostelFeedbackFragment;
    ArrayList<String> array_month = new ArrayList<>();
    ArrayList<String> array_file = new ArrayList<>();


    /**
     * The lists are kept by reference. The activity serves both for inflating rows and for
     * starting the web view screen.
     */
    public ViewHostelFeedbackAdapter(Activity fullhomeworkFragment, ViewHostelFeedbackFragment hostelFeedbackFragment, ArrayList<String> array_month, ArrayList<String> array_file) {

        this.activity = fullhomeworkFragment;
        this.context = fullhomeworkFragment;
        this.viewHostelFeedbackFragment = hostelFeedbackFragment;
        this.array_month = array_month;
        this.array_file = array_file;

    }

    @Override
    public int getCount() {
        // The row count follows array_month only. array_file must be at least as long, or a tap on
        // a late row fails on get.
        return array_month.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the row data.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled row view is reused, and only a new one is inflated.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.adapter_view_hostel_feedback, null);
        }
        TextView month_name = (TextView) view.findViewById(R.id.month_name);
        LinearLayout layoutfeedback = (LinearLayout) view.findViewById(R.id.layout_feedback);

        month_name.setText(array_month.get(position).toString());


        /* Open the month's feedback file in the web view */
        layoutfeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The file address and the title are set through the static setUrl before the
                // intent starts, because the intent carries no extras.
                WebViewAllActivity.setUrl(array_file.get(position).toString(), activity.getResources().getString(R.string.ViewDocument));
                Intent intent = new Intent(activity, WebViewAllActivity.class);
                activity.startActivity(intent);
            }
        });


        return view;
    }


}
