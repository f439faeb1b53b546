/*
 * Screen where a parent requests a gate pass for the currently selected child, with the school,
 * class, section and student taken from ParentSingleTon. When the stored permission string
 * contains the quoted token "382_V", the fragment first fetches a member list into two parallel
 * lists that back the request-to spinner; otherwise that row is hidden and the request goes out
 * with an empty request_to. Tapping done copies the form into fields, picks the member id at the
 * spinner position, and HitJsonResponse sends everything through HitJsonWebService.
 * getMemberJsonResponse fills the spinner, and getJsonResponse reports the submit result and
 * resets part of the form.
 */
package com.valralix.parents;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.RenvoRia.MyFirebaseMessagingService;
import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form fields are copied into the String fields only when done is tapped, so HitJsonResponse must
 * run after that copy to send current values.
 */
public class RequestChildGatePassFragment extends Fragment {
    View rootView;
    String schoolid, classId, group, student, pass_type = "student", type = "gatePass", check_out_date, check_out_time, tavera_no,
            bus_no, pass_description = "", personal_vehicle, addedBy, addedType, request_to;
    TextView name, class_sec;
    EditText tavera, bus, date, time;
    Button done;
    TimePickerDialog timePickerDialog;
    EditText vehicle, reason;
    Spinner request_spinner;
    /**
     * Parallel lists: index i of array_member_id belongs to the name at index i of
     * array_member_name, which is also spinner position i.
     */
    ArrayList<String> array_member_id = new ArrayList<>();
    ArrayList<String> array_member_name = new ArrayList<>();

    /**
     * Read once when the fragment object is built, so later permission changes are not seen until
     * a new instance is created.
     */
    String permsssion = SingleTon.getpermission();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.fragment_request_childgatepass, viewGroup, false);
        setHasOptionsMenu(true);
        schoolid = ParentSingleTon.getSelectedSchoolid();
        classId = ParentSingleTon.getSelectedClassid();
        group = ParentSingleTon.getSelectedSectionid();
        student = ParentSingleTon.getSelectedStudentid();
        name = (TextView) rootView.findViewById(R.id.name);
        class_sec = (TextView) rootView.findViewById(R.id.class_sec);
        tavera = (EditText) rootView.findViewById(R.id.tavera);
        bus = (EditText) rootView.findViewById(R.id.bus);
        vehicle = (EditText) rootView.findViewById(R.id.vehiclep);
        date = (EditText) rootView.findViewById(R.id.date);
        time = (EditText) rootView.findViewById(R.id.time);
        reason = (EditText) rootView.findViewById(R.id.reason);
        request_spinner = (Spinner) rootView.findViewById(R.id.request_spinner);
        LinearLayout req_layout = (LinearLayout) rootView.findViewById(R.id.req_layout);
        MyFirebaseMessagingService.finalTag = "";
        // The token is matched with its surrounding quotes, so a longer id that merely contains
        // 382_V does not match.
        if (!permsssion.contains("\"382_V\"")) {
            req_layout.setVisibility(View.GONE);
        } else {
            if (InternetConnection.checkinternetconnection(getActivity())) {
                // The member list is only requested when the request-to row is visible; without a
                // connection the lists stay empty and done later shows the not-available toast.
                HitJsonWebService jsonWebService = new HitJsonWebService(this, getString(R.string.tag_request_childpass), schoolid);
                jsonWebService.execute();
            } else
                Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
        }
        done = (Button) rootView.findViewById(R.id.done);
        name.setText(ParentSingleTon.getSelectedStudentName());
        class_sec.setText(ParentSingleTon.getSelectedClassName() + " - " + ParentSingleTon.getSelectedSectionName());
        date.setText(SingleTon.currentDate());
        time.setText(SingleTon.currentTime());
        // Not focusable, so no keyboard opens; taps go to the click listeners that show the
        // pickers.
        date.setFocusable(false);
        date.setClickable(true);
        time.setFocusable(false);
        time.setClickable(true);


        // Tapping the reason field clears the error that HitJsonResponse sets when the reason is
        // blank.
        reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reason.setError(null);
            }
        });

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });


        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowTimePickerFragment();


            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                check_out_date = date.getText().toString();
                check_out_time = time.getText().toString();
                tavera_no = tavera.getText().toString();
                bus_no = bus.getText().toString();
                personal_vehicle = vehicle.getText().toString();
                pass_description = reason.getText().toString();
                addedBy = SingleTon.get_parent_loginid();
                addedType = SingleTon.getParentType();

                // Same permission test as in onCreateView, so the branch here matches whether the
                // member list was loaded.
                if (!permsssion.contains("\"382_V\"")) {
                    request_to = "";
                    HitJsonResponse();
                } else {
                    if (array_member_name.size() > 0) {
                        int pos = request_spinner.getSelectedItemPosition();
                        // Uses the spinner position as an index into the id list, relying on both
                        // lists being filled in the same loop.
                        request_to = array_member_id.get(pos).toString();
                        HitJsonResponse();
                    } else
                        Toastmessage.toastMessage(getActivity(), "Requested members not available!");
                }


            }
        });
        return rootView;
    }

    /**
     * Opens a 12-hour time picker preset to the time shown in the field and writes the choice back
     * in the same "h:mm AM/PM" style.
     */
    private void ShowTimePickerFragment() {

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");// HH for 24 hour formate
        try {
            System.out.println("timeee" + time.getText().toString());
            // If the field text does not parse as "hh:mm a", the exception is swallowed and the
            // calendar keeps the current time as the preset.
            calendar.setTime(formatter.parse(time.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int mHour = calendar.get(Calendar.HOUR_OF_DAY);
        int mMinute = calendar.get(Calendar.MINUTE);


        timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                String a = "AM";
                DecimalFormat decimalFormat = new DecimalFormat("00");
                // Converts the picker's 24-hour value: 13 becomes 1 PM, 0 becomes 12 AM, 12 stays
                // 12 PM, and 1 to 11 stay AM.
                if (selectedHour > 12) {
                    selectedHour -= 12;
                    a = "PM";
                } else if (selectedHour == 0) {
                    selectedHour += 12;
                } else if (selectedHour == 12)
                    a = "PM";

                // Only minutes are zero-padded, so hour 9 and minute 5 give "9:05 AM".
                String minut = selectedMinute < 10 ? "0" + selectedMinute : String.valueOf(selectedMinute);
                String aTime = selectedHour + ":" + minut + " " + a;

                System.out.println("aTime " + aTime);

                time.setText(aTime);
            }
        }, mHour, mMinute, false);


        timePickerDialog.show();

    }

    /**
     * Sends the gate pass request only when a reason was entered; an empty reason marks the reason
     * field with an error instead.
     */
    public void HitJsonResponse() {
        if (!pass_description.equals("")) {
            if (InternetConnection.checkinternetconnection(getActivity())) {
                // Argument order is positional after the tag, so it must match what
                // HitJsonWebService expects for this tag.
                HitJsonWebService jsonWebService = new HitJsonWebService(this, getString(R.string.tag_request_gate_child_submit), pass_type, schoolid, classId, group, student, request_to, tavera_no, bus_no, personal_vehicle, pass_description, check_out_time, check_out_date, addedBy, addedType);
                jsonWebService.execute();
            } else
                Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
        } else reason.setError("Enter Reason!");
    }

    /**
     * Shows a custom dialog with a spinner-style DatePicker and writes the chosen day into the
     * date field as "dd MMM,yyyy" on OK.
     */
    public void showDatePicker() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_teacher);
        Button button_Ok = (Button) dialog.findViewById(R.id.button_Ok1);
        Button button_cancel = (Button) dialog.findViewById(R.id.button_cancel1);
        final DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.datepicker_dialog_homework);
        // Days before today cannot be picked.
        datePicker.setMinDate(System.currentTimeMillis() - 1000);

        datePicker.setCalendarViewShown(false);

        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        button_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int month = datePicker.getMonth();
                // DatePicker months are zero-based, so index 0 becomes month 1 before formatting.
                month = month + 1;
                final String originaldate = datePicker.getDayOfMonth() + "-" + month + "-" + datePicker.getYear();
                dialog.dismiss();
                try {
                    SimpleDateFormat simpleDateFormat_new = new SimpleDateFormat("dd MMM,yyyy");//MMM for month name
                    SimpleDateFormat simpleDateFormat_original = new SimpleDateFormat("dd-MM-yyyy");
                    // Round-trips through "dd-MM-yyyy" to turn the numeric month into its short
                    // name, so month 1 is shown as the locale's abbreviation for January.
                    String original_date_str = simpleDateFormat_new.format(simpleDateFormat_original.parse(originaldate));
                    date.setText(original_date_str);
                    System.out.println("date fromat====>" + original_date_str);

                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }
        });
        dialog.show();

    }

    /**
     * Rebuilds the member lists and spinner from a response whose "type" is "1" and whose
     * "allMembers" array holds member_id and member_name pairs.
     */
    public void getMemberJsonResponse(String response) {
        Log.e("response", response);
        // Cleared first so a repeated response replaces the entries instead of appending
        // duplicates.
        array_member_id.clear();
        array_member_name.clear();
        try {
            JSONObject jobj = new JSONObject(response);
            if (jobj.getString("type").toString().equals("1")) {
                JSONArray jarray = jobj.getJSONArray("allMembers");
                if (jarray.length() > 0) {
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject jsonObject = new JSONObject(jarray.get(i).toString());
                        array_member_id.add(jsonObject.getString("member_id"));
                        array_member_name.add(jsonObject.getString("member_name"));

                    }

                }


                // The adapter is only attached for a type "1" response; any other type leaves the
                // lists empty, which makes done show the not-available toast.
                ArrayAdapter<String> aa = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, array_member_name);
                request_spinner.setAdapter(aa);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes items already added by the activity so only menu_all is shown for this screen.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.menu_all, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_home:
                // The home action opens the parent drawer; the call still falls through to the
                // superclass handler.
                ParentsActivity.opendrawer();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the submit result: type "1" shows a success alert, any other type or unparsable JSON
     * shows the generic error toast.
     */
    public void getJsonResponse(String response) {
        Log.e("response", response);
        try {
            JSONObject jobj = new JSONObject(response);
            if (jobj.getString("type").toString().equals("1")) {
                AlertDialog.Builder alert;
                alert = new AlertDialog.Builder(getActivity());

                alert.setMessage(getString(R.string.gatepasssuccessful))
                        .setTitle(getString(R.string.Alert))
                        .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Only tavera, bus and reason are blanked, and date and time go
                                // back to the current values, ready for another request.
                                tavera.setText("");
                                bus.setText("");
                                reason.setText("");
                                date.setText(SingleTon.currentDate());
                                time.setText(SingleTon.currentTime());
                            }
                        }).setCancelable(false).create().show();

            } else {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.something), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.something), Toast.LENGTH_SHORT).show();

        }
    }

}
