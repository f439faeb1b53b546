/*
 * Binds one row per gate pass, showing an image, a name, the checkout time, the approver and the
 * actual timeout, all read from parallel lists indexed by position. Unverified rows (VERIFIED N)
 * show an editable timeout that opens a time picker seeded from the stored time. Picking a time
 * writes it back into the list, sends a verify request through HitJsonWebService with ids from the
 * row and SingleTon, and refreshes the list. Rows named Students get a blue [View List] suffix and
 * open RecieverVerifyListView with that row's nested student lists. Tapping an image opens
 * ViewFullImage with its URL.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.valralix.R;
import com.squareup.picasso.Picasso;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class VerifyGatePassAdapter extends BaseAdapter {

    Context context;
    Activity activity;
    VerifyGatePassFragment verifyGatePassFragment;
    /**
     * These fields hold the views of the row bound most recently by getView.
     * ShowTimePickerFragment reads the row's stored time from array_ACTUAL_TIME_OUT instead.
     */
    EditText actual_timeout;
    ImageView verify_image;
    TextView verify_name, verify_date, approved_by,viewactualTimeout;
    ArrayList<String> array_SCHOOL_PASS_ID = new ArrayList<String>();
    ArrayList<String> array_PASS_GROUP_ID = new ArrayList<String>();
    ArrayList<String> array_IMAGE= new ArrayList<String>();
    ArrayList<String> array_PASS_TYPE= new ArrayList<String>();
    ArrayList<String> array_USER_ID= new ArrayList<String>();
    ArrayList<String> array_NAME= new ArrayList<String>();
    ArrayList<String> array_CLASS_NAME= new ArrayList<String>();
    ArrayList<String> array_SECTION= new ArrayList<String>();
    ArrayList<String> array_STUDENTS= new ArrayList<String>();
    /**
     * Each element is the list of students for one pass row; the raw type lets it be passed as a
     * string list extra without a cast.
     */
    ArrayList<ArrayList> array_STUDENT_NAME= new ArrayList<ArrayList>();
    ArrayList<ArrayList> array_STUDENT_CLASS= new ArrayList<ArrayList>();
    ArrayList<ArrayList> array_STUDENT_SECTION= new ArrayList<ArrayList>();
    ArrayList<ArrayList> array_STUDENT_IMAGE= new ArrayList<ArrayList>();
    ArrayList<String> array_CHECKOUT= new ArrayList<String>();
    ArrayList<String> array_ACTUAL_TIME_OUT= new ArrayList<String>();
    ArrayList<String> array_VERIFIED= new ArrayList<String>();
    ArrayList<String> array_FETCH_BY= new ArrayList<String>();
    ArrayList<String> array_APPROVED_BY= new ArrayList<String>();
    /**
     * Only the most recently opened picker is held here.
     */
    TimePickerDialog timePickerDialog  ;
    /**
     * schoolid is reloaded from SingleTon on every time pick.
     */
    String currentTime,schoolid;

    public VerifyGatePassAdapter(Activity activity, VerifyGatePassFragment verifyGatePassFragment,
                                 ArrayList<String> array_SCHOOL_PASS_ID, ArrayList<String> array_PASS_GROUP_ID, ArrayList<String> array_IMAGE,
                                 ArrayList<String> array_PASS_TYPE, ArrayList<String> array_USER_ID, ArrayList<String> array_NAME,
                                 ArrayList<String> array_CLASS_NAME, ArrayList<String> array_SECTION, ArrayList<ArrayList> array_STUDENT_NAME,
                                 ArrayList<ArrayList> array_STUDENT_CLASS, ArrayList<ArrayList> array_STUDENT_SECTION, ArrayList<ArrayList> array_STUDENT_IMAGE,
                                 ArrayList<String> array_CHECKOUT, ArrayList<String> array_ACTUAL_TIME_OUT, ArrayList<String> array_VERIFIED, ArrayList<String> array_FETCH_BY,
                                 ArrayList<String> array_APPROVED_BY) {

        this.activity = activity;
        // The activity doubles as the context for inflating views, starting activities and
        // building the picker.
        this.context = activity;
        this.array_SCHOOL_PASS_ID = array_SCHOOL_PASS_ID;
        this.array_PASS_GROUP_ID = array_PASS_GROUP_ID;
        this.array_IMAGE = array_IMAGE;
        this.array_PASS_TYPE = array_PASS_TYPE;
        this.array_USER_ID = array_USER_ID;
        this.array_NAME = array_NAME;
        this.array_CLASS_NAME = array_CLASS_NAME;
        this.array_SECTION = array_SECTION;
        this.array_STUDENT_NAME = array_STUDENT_NAME;
        this.array_STUDENT_CLASS = array_STUDENT_CLASS;
        this.array_STUDENT_SECTION = array_STUDENT_SECTION;
        this.array_STUDENT_IMAGE = array_STUDENT_IMAGE;
        this.array_CHECKOUT = array_CHECKOUT;
        this.array_ACTUAL_TIME_OUT = array_ACTUAL_TIME_OUT;
        this.array_VERIFIED =array_VERIFIED;
        this.array_FETCH_BY = array_FETCH_BY;
        this.array_APPROVED_BY = array_APPROVED_BY;

    }

    @Override
    public int getCount() {
        // The pass id list sets the count, so every other list must have an entry for each
        // position.
        return array_SCHOOL_PASS_ID.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.verify_gatepass_adapter, null);
        }

        // These shared fields are overwritten on every bind; the listeners below read row data
        // through the captured position.
        verify_image = (ImageView) v.findViewById(R.id.verify_image);
        verify_name = (TextView) v.findViewById(R.id.notice_verifyname);
        verify_date = (TextView) v.findViewById(R.id.notice_verifydate);
        approved_by = (TextView) v.findViewById(R.id.notice_approvedby_sent);
        viewactualTimeout = (TextView)v.findViewById(R.id.viewactual_timeout);

        actual_timeout = (EditText)v.findViewById(R.id.actual_timeout);

        verify_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("sdfsdf <>><",
                        "wssdeffgh" + verify_name.getText().toString() + position);
                // Only a row whose name is exactly Students opens the list; on other rows, a tap
                // on the name does nothing.
                if (array_NAME.get(position).equals("Students")) {
                    Log.d("sdfsdf <>><",
                            "wssdeffgh" + array_STUDENT_NAME.get(position)+ position);
                    Intent intent = new Intent(context,  RecieverVerifyListView.class);
                    int len = array_STUDENT_NAME.size();
                    // Sends this row's inner lists of names, classes, sections and images as
                    // separate extras.
                    intent.putStringArrayListExtra("studentname", array_STUDENT_NAME.get(position));
                    intent.putStringArrayListExtra("Studentclass", array_STUDENT_CLASS.get(position));
                    intent.putStringArrayListExtra("Studentsection", array_STUDENT_SECTION.get(position));
                    intent.putStringArrayListExtra("Studentimage", array_STUDENT_IMAGE.get(position));
                    context.startActivity(intent);
                }
            }
        });


        // N shows the editable field with the stored time, and Y shows read-only text with a
        // prefix. Any other value leaves both views as the inflated or recycled row had them.
        if(array_VERIFIED.get(position).equals("N")){
            actual_timeout.setText(array_ACTUAL_TIME_OUT.get(position).toString());
            actual_timeout.setVisibility(View.VISIBLE);
            viewactualTimeout.setVisibility(View.GONE);
        }
        else if(array_VERIFIED.get(position).equals("Y")){
            viewactualTimeout.setText("Actual Timeout :"+array_ACTUAL_TIME_OUT.get(position).toString());
            actual_timeout.setVisibility(View.GONE);
            viewactualTimeout.setVisibility(View.VISIBLE);
        }

        // Set on every row, but only reachable where the field is visible, which is the N case.
        actual_timeout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Any exception while setting up the picker is printed, and the tap is otherwise
                // ignored.
                try {
                    ShowTimePickerFragment(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        if (array_NAME.get(position).equals("Students")) {
            // For Students (8 chars) the text is Students [View List], 20 chars long. Grey covers
            // 0 to 8 and blue covers 8 to 20, because the suffix with its leading space is 12
            // chars.
            Spannable wordtoSpan = new SpannableString(array_NAME.get(position).toString() +" [View List]");
            wordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#585858")), 0, array_NAME.get(position).toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            wordtoSpan.setSpan(new ForegroundColorSpan(Color.BLUE), array_NAME.get(position).toString().length(), array_NAME.get(position).toString().length() + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            verify_name.setText(wordtoSpan);
        } else {
            verify_name.setText(array_NAME.get(position).toString());
        }
        verify_date.setText(array_CHECKOUT.get(position).toString());
        approved_by.setText("Approved By: "+array_APPROVED_BY.get(position).toString());
        // An empty URL shows the default image directly; otherwise Picasso loads it at 100 by 100,
        // with that image as the placeholder.
        if (array_IMAGE.get(position).toString().equals("")) {
            verify_image.setImageResource(R.drawable.noprofileimage);
        }
        else {
            Picasso.get().load(array_IMAGE.get(position).toString())
                    .placeholder(R.drawable.noprofileimage)
                    .resize(100, 100)
                    .into(verify_image);
        }
        verify_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is passed even when it is empty.
                Intent intent = new Intent(context, ViewFullImage.class);
                intent.putExtra("imageurl", array_IMAGE.get(position).toString());
                context.startActivity(intent);

            }
        });
        return v;
    }

    /**
     * Opens a 12-hour time picker seeded from this row's stored time. On a pick it formats the
     * time, stores it, sends the verify request and refreshes the list.
     */
    private void ShowTimePickerFragment(final int position) {

        int hour;
        int minute;
        Calendar calendar = Calendar.getInstance();

        // The stored time is expected in hh:mm a form; if parsing fails, the calendar keeps the
        // current time, so the picker opens at now. For 03:45 PM the picker starts at hour 15,
        // minute 45.
        SimpleDateFormat  simpleDateFormat = new SimpleDateFormat("hh:mm a");
        try {
            System.out.println("timeee"+array_ACTUAL_TIME_OUT.get(position).toString());
            Date date1 = simpleDateFormat.parse(array_ACTUAL_TIME_OUT.get(position).toString());
            calendar.setTime(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        // The final false puts the picker in 12-hour mode, while onTimeSet still receives an hour
        // from 0 to 23.
        timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                int hour = hourOfDay;
                int minutes = minute;
                String timeSet = "";
                DecimalFormat mFormat = new DecimalFormat("00");
                // Converts to 12-hour form: 0 becomes 12 AM, 1 to 11 stay AM, 12 is PM, and 13 to
                // 23 lose 12 and are PM. For example, 15:05 becomes 3:05 PM, with the hour
                // unpadded and the minutes padded.
                if (hour > 12) {
                    hour -= 12;
                    timeSet = "PM";
                } else if (hour == 0) {
                    hour += 12;
                    timeSet = "AM";
                } else if (hour == 12)
                    timeSet = "PM";
                else
                    timeSet = "AM";

                String min = "";
                if (minutes < 10)
                    min = "0" + minutes;
                else
                    min = String.valueOf(minutes);

                // Append in a StringBuilder
                String aTime = new StringBuilder().append(hour).append(':').append(min).append(' ').append(timeSet).toString();

                System.out.println("aTime "+aTime);
                // The list is updated before the network check, so the new time shows even when no
                // request is sent.
                array_ACTUAL_TIME_OUT.set(position, aTime);

                schoolid = SingleTon.getTeacherSchoolId();
                String schoolpassid = array_SCHOOL_PASS_ID.get(position).toString();
                String passgroupid = array_PASS_GROUP_ID.get(position).toString();
                String staff = SingleTon.getStTeacher_staff_type();
                String userid = SingleTon.getloginid();
                if(InternetConnection.checkinternetconnection(context)){
                    // Sends the new time with the row's pass and group ids, the teacher's school,
                    // login and staff type, and Y as the verified flag. array_VERIFIED is not
                    // changed here, so after the refresh the row still shows the editable field
                    // with the new time.
                    new HitJsonWebService(context, context.getString(R.string.tag_verify_actual_timeout), "Verify", schoolid, aTime,schoolpassid, passgroupid, "Y",userid,staff).execute();

                }

                else {
                    // When offline, only a toast appears; the edited time stays in the list but
                    // reaches no server.
                    Toastmessage.toastMessage(context, context.getString(R.string.internetconnection));
                }
                // Rebinds all rows so the changed time is shown.
                notifyDataSetChanged();
            }
        }, hour, minute, false);
        timePickerDialog.show();

    }
}
