/*
 * Binds parallel lists of inquiry fields to list rows, one row per index, showing the student
 * name, contact and inquiry date. Entry i of every list belongs to the same inquiry, and the row
 * count comes from the inquiry id list. The adapter keeps the list objects it is given rather than
 * copies, so changes the caller makes to them show on the next redraw. Tapping a row's detail
 * button packs all twenty-one fields of that row into an Intent and opens the detail screen.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valralix.R;

import java.util.ArrayList;

public class ViewInquiryAdapter extends BaseAdapter 
{  
    /**
     * Used both to get the layout inflater and, through context below, to start the detail
     * activity.
     */
    Activity activity;
    /**
     * These empty lists are replaced by the constructor's arguments. Every list must hold at least
     * getCount() entries, or getView throws IndexOutOfBoundsException at the missing index.
     */
    ArrayList<String> array_inquiry_id = new ArrayList<>();
    ArrayList<String> array_school_id = new ArrayList<>();
    ArrayList<String> array_student_name = new ArrayList<>();
    ArrayList<String> array_email = new ArrayList<>();
    ArrayList<String> array_birth_date = new ArrayList<>();
    ArrayList<String> array_last_school_attended = new ArrayList<>();
    ArrayList<String> array_class_applied = new ArrayList<>();
    ArrayList<String> array_inquiry_date = new ArrayList<>();
    ArrayList<String> array_father_name = new ArrayList<>();
    ArrayList<String> array_mother_name = new ArrayList<>();
    ArrayList<String> array_contact = new ArrayList<>();
    ArrayList<String> array_other_contact = new ArrayList<>();
    ArrayList<String> array_address = new ArrayList<>();
    ArrayList<String> array_father_occupation = new ArrayList<>();
    ArrayList<String> array_mother_occupation = new ArrayList<>();
    ArrayList<String> array_inquiry_type = new ArrayList<>();
    ArrayList<String> array_inquiry_session = new ArrayList<>();
    ArrayList<String> array_added_by = new ArrayList<>();
    ArrayList<String> array_added_by_type = new ArrayList<>();
    ArrayList<String> array_date = new ArrayList<>();
    ArrayList<String> array_status = new ArrayList<>();
    
    Context context;
    ViewInquiryFragment viewInquiryFragment;

    /**
     * Stores the given list references as they are. The fragment passes its own fields, so both
     * objects work on the same lists.
     */
    public ViewInquiryAdapter(Activity activ,ViewInquiryFragment view,
                              ArrayList<String> array_inquiry_id,
                              ArrayList<String> array_school_id,
                              ArrayList<String> array_student_name,
                              ArrayList<String> array_email,
                              ArrayList<String> array_birth_date,
                              ArrayList<String> array_last_school_attended,
                              ArrayList<String> array_class_applied,
                              ArrayList<String> array_inquiry_date,
                              ArrayList<String> array_father_name,
                              ArrayList<String> array_mother_name,
                              ArrayList<String> array_contact,
                              ArrayList<String> array_other_contact,
                              ArrayList<String> array_address,
                              ArrayList<String> array_father_occupation,
                              ArrayList<String> array_mother_occupation,
                              ArrayList<String> array_inquiry_type,
                              ArrayList<String> array_inquiry_session,
                              ArrayList<String> array_added_by,
                              ArrayList<String> array_added_by_type,
                              ArrayList<String> array_date,
                              ArrayList<String> array_status)
    {
    	this.activity = activ;  
        this.context = activ;
        this.viewInquiryFragment = view;
        this.array_inquiry_id = array_inquiry_id;
        this.array_school_id = array_school_id;
        this.array_student_name = array_student_name;
        this.array_email = array_email;
        this.array_birth_date = array_birth_date;
        this.array_last_school_attended = array_last_school_attended;
        this.array_class_applied = array_class_applied;
        this.array_inquiry_date = array_inquiry_date;
        this.array_father_name = array_father_name;
        this.array_mother_name = array_mother_name;
        this.array_contact = array_contact;
        this.array_other_contact = array_other_contact;
        this.array_address = array_address;
        this.array_father_occupation = array_father_occupation;
        this.array_mother_occupation = array_mother_occupation;
        this.array_inquiry_type = array_inquiry_type;
        this.array_inquiry_session = array_inquiry_session;
        this.array_added_by = array_added_by;
        this.array_added_by_type = array_added_by_type;
        this.array_date = array_date;
        this.array_status = array_status;

    }

    @Override
    public int getCount() {
       // The row count comes from the id list alone, so the other lists must be at least as long.
       // The fragment's trimming keeps them all the same length.
       return array_inquiry_id.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not a row's data. Field values are read from the lists by
        // index instead.
        return i;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id, so ids run from 0 to getCount()-1.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent)
    {
    	LayoutInflater inflater;
	    // Reuses a recycled row view when the list supplies one, and inflates the row layout only
	    // when it is null.
	    if(view == null){
	    	inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    	view = inflater.inflate(R.layout.adapter_viewinquiry_adapter, null);
	    }
        // Views are looked up on every bind, whether the row is new or recycled.
        TextView stu_name = (TextView) view.findViewById(R.id.stu_name);
        TextView contact_number = (TextView) view.findViewById(R.id.contact_number);
        TextView inq_date = (TextView) view.findViewById(R.id.inquirydate);

        Button detail = (Button) view.findViewById(R.id.detail);

        // Labels are fixed English prefixes joined to the raw field text; for example, contact
        // "123" becomes "Contact : 123".
        stu_name.setText("Student Name :"+array_student_name.get(position).toString());
        contact_number.setText("Contact : "+array_contact.get(position).toString());
        inq_date.setText("Inq Date : "+array_inquiry_date.get(position).toString());

        // A new listener is set on each bind and replaces the one a recycled view carried. The
        // captured position therefore always matches the row now shown.
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The detail screen reads these extras back under the same key names, so a key
                // renamed here must be renamed there too.
                Intent i = new Intent(context,ViewInquiryListActivity.class);

                // Fields are read from the lists when the button is pressed, not when the row was
                // bound. They reflect the lists' contents at click time.
                String  InqId = array_inquiry_id.get(position).toString();
                String SchoolId = array_school_id.get(position).toString();
                String StudentName = array_student_name.get(position).toString();
                String StudentEmail = array_email.get(position).toString();
                String StudentDOB = array_birth_date.get(position).toString();

                String LastSchoolAttend = array_last_school_attended.get(position).toString();
                String ClassApplied = array_class_applied.get(position).toString();

                String InqDate = array_inquiry_date.get(position).toString();
                String FName = array_father_name.get(position).toString();
                String MName = array_mother_name.get(position).toString();

                String ContactNo = array_contact.get(position).toString();
                String OtherContactNo = array_other_contact.get(position).toString();
                String StudentAddress = array_address.get(position).toString();
                String FOccupation = array_father_occupation.get(position).toString();

                String MOccupation = array_mother_occupation.get(position).toString();
                String InqType = array_inquiry_type.get(position).toString();
                String InqSession = array_inquiry_session.get(position).toString();
                String AddedBy = array_added_by.get(position).toString();
                String AddedByType = array_added_by_type.get(position).toString();

                String StudentDate = array_date.get(position).toString();
                String InqStatus = array_status.get(position).toString();



                i.putExtra("InqId",InqId);
                i.putExtra("SchoolId",SchoolId);
                i.putExtra("StudentName",StudentName);
                i.putExtra("StudentEmail",StudentEmail);
                i.putExtra("StudentDOB",StudentDOB);
                i.putExtra("LastSchoolAttend",LastSchoolAttend);
                i.putExtra("ClassApplied",ClassApplied);

                i.putExtra("InqDate",InqDate);
                i.putExtra("FName",FName);
                i.putExtra("MName",MName);
                i.putExtra("ContactNo",ContactNo);
                i.putExtra("OtherContactNo",OtherContactNo);


                i.putExtra("StudentAddress",StudentAddress);
                i.putExtra("FOccupation",FOccupation);
                i.putExtra("MOccupation",MOccupation);
                i.putExtra("InqType",InqType);
                i.putExtra("InqSession",InqSession);
                i.putExtra("AddedBy",AddedBy);

                i.putExtra("AddedByType",AddedByType);
                i.putExtra("StudentDate",StudentDate);
                i.putExtra("InqStatus",InqStatus);
                // Started from the activity's context with startActivity, so no result comes back.
                context.startActivity(i);
            }
        });
        
        return view;
    }

      
    
    
    
}
