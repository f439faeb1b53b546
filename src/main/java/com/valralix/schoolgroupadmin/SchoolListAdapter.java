/*
 * Binds one row per school, showing its name, principal, contact, email and logo, each read at the
 * same position from six parallel lists. The row count comes from the school id list, and the
 * lists are the caller's own, stored without copying.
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
public class SchoolListAdapter extends BaseAdapter {
    Activity activity;
    ArrayList<String> schoolid_arraylist = new ArrayList<String>();
    ArrayList<String> schoolname_arraylist = new ArrayList<String>();
    ArrayList<String> school_logo_arraylist = new ArrayList<String>();
    ArrayList<String> school_email_arraylist = new ArrayList<String>();
    ArrayList<String> school_contact_arraylist = new ArrayList<String>();
    ArrayList<String> school_principal_arraylist = new ArrayList<String>();
    Schoollistfragment schoollistfragment;

    /**
     * Every list must be at least as long as schoolid_arraylist, or getView throws for the rows
     * past the shorter list.
     */
    public SchoolListAdapter(Activity activity, Schoollistfragment schoollistfragment,
                             ArrayList<String> schoolid_arraylist, ArrayList<String> schoolname_arraylist, ArrayList<String> school_logo_arraylist,
                             ArrayList<String> school_email_arraylist, ArrayList<String> school_contact_arraylist, ArrayList<String> school_principal_arraylist) {
        this.activity = activity;
        this.schoollistfragment = schoollistfragment;
        this.schoolid_arraylist = schoolid_arraylist;
        this.schoolname_arraylist = schoolname_arraylist;
        this.school_logo_arraylist = school_logo_arraylist;
        this.school_email_arraylist = school_email_arraylist;
        this.school_contact_arraylist = school_contact_arraylist;
        this.school_principal_arraylist = school_principal_arraylist;
    }

    @Override
    public int getCount() {
        return schoolid_arraylist.size();
    }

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
        // Recycled rows keep their old text and images, which is why every view is set again for
        // each position; passing null as parent drops the root's layout params.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_schoollist, null);
        }
        TextView schoolname = (TextView) convertView.findViewById(R.id.schoolname);
        TextView schooprinci = (TextView) convertView.findViewById(R.id.schoolprinci);
        TextView schoolcontact = (TextView) convertView.findViewById(R.id.schoolcontact);
        TextView schoolEmail = (TextView) convertView.findViewById(R.id.schoolEmail);
        ImageView schoollogo = (ImageView) convertView.findViewById(R.id.schoollogo);

        // A null entry in any list throws here, because toString is called on it.
        schoolname.setText(schoolname_arraylist.get(position).toString());
        schooprinci.setText(school_principal_arraylist.get(position).toString());
        schoolcontact.setText(school_contact_arraylist.get(position).toString());
        schoolEmail.setText(school_email_arraylist.get(position).toString());
        // Picasso loads only a non-empty logo URL, and it shows the placeholder while
        // loading.
        if (!school_logo_arraylist.get(position).toString().equals("")) {
            Picasso.get().load(school_logo_arraylist.get(position).toString()).placeholder(R.drawable.noprofileimage).into(schoollogo);
        } else {
            Picasso.get().cancelRequest(schoollogo);
            schoollogo.setImageResource(R.drawable.noprofileimage);
        }

        return convertView;
    }
}
