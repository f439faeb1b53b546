/*
 * Opens a detail screen for one gate pass by reading its fields from the launching intent's extras
 * and handing them to a ViewParentGatePassAdapter, which draws them as a single list row. The
 * action bar gets a back arrow, a fixed title and a coloured background, and any menu selection
 * closes the screen.
 */
package com.valralix.teacher;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ListView;

import com.valralix.R;
import com.utility.BaseActivity;

public class ViewParentGatePassActivity extends BaseActivity{
    ListView attachmentName;
    static String title_result;
    static String extension;
    static String Url;
    String passid,passtype,pass_holder,raisedby,requestto,pass_holder_id,
            updatedby,checkout_date,checkin_time,bus_no,tavera_no,p_vehicle,pass_reason,status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multiple_attachment_fragment);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Gate Pass Detail");

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bluestartcolor)));
        final Bundle extras = getIntent().getExtras();

        // With no extras, every field stays null and is passed to the adapter as null.
        if (extras != null) {
            System.out.println("eee" + extras);
            // Each extra is read by its exact key, spaces included, and cast to String; a value of
            // another type makes the cast throw ClassCastException.
            passid = (String) extras.get("Pass id");
            passtype = (String) extras.get("Pass Type");
            pass_holder_id = (String) extras.get("Pass Holder Id");
            pass_holder = (String) extras.get("Pass Holder");
            raisedby = (String) extras.get("Raised By");
            requestto = (String) extras.get("Request To");
            updatedby = (String) extras.get("Updated By");
            checkout_date = (String) extras.get("Check Out Date");
            checkin_time = (String) extras.get("Check In Time");
            bus_no = (String) extras.get("Bus No");
            tavera_no = (String) extras.get("Car No");
            pass_reason = (String) extras.get("Pass Reason");
            p_vehicle = (String) extras.get("Vehicle");
            status = (String) extras.get("Status");
        }
        attachmentName = (ListView) findViewById(R.id.listof_fragment_attachment);

        // The activity is passed both as the Activity and as itself. The strings follow the
        // adapter constructor's order, which puts pass holder id before pass holder and reason
        // before vehicle.
        ViewParentGatePassAdapter blogadapter = new ViewParentGatePassAdapter(this,ViewParentGatePassActivity.this,passid,
                passtype,pass_holder_id,pass_holder,raisedby,requestto,updatedby,checkout_date,checkin_time,bus_no,tavera_no,pass_reason,p_vehicle,status);
        attachmentName.setAdapter(blogadapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every menu item, the home arrow included, ends the activity.
        finish();

        return super.onOptionsItemSelected(item);
    }

}
