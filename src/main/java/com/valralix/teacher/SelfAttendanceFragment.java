/*
 * Lets a staff member sign in and sign out, and shows their attendance history. On creation it
 * reads the school and teacher ids from SingleTon and asks for the listing. Each button sends a
 * MarkAttendance request with a formatted time: sign-in uses the default locale's date-time form
 * and sign-out an hh:mma time. Requests go through HitJsonWebService with a tag string from
 * resources. The two public methods parse JSON replies whose "type" is "1" on success, and both
 * paths of the mark reply ask for the listing again, which refills the shared lists and rebuilds
 * the adapter.
 */
package com.valralix.teacher;

import android.app.Fragment;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelfAttendanceFragment extends Fragment {

    Button markAttendance,markAttendanceOut,dateAtt;
    private Location mCurrentLocation;
    String currentTime;
    ListView markedListing;
    SelfAttendanceAdapter adapter;
    String schoolId,teacherId;
    /**
     * Set only by the sign-in click, so the listing request sent from onCreateView goes out while
     * this is still null.
     */
    String currentDateTime;

    View rootView;

    ArrayList<String> array_AttDate = new ArrayList<String>();
    ArrayList<String> array_CurrentStatus = new ArrayList<String>();
    ArrayList<String> array_Status = new ArrayList<String>();
    ArrayList<String> array_TimeIn = new ArrayList<String>();
    ArrayList<String> array_timeOut = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_self_attendance, container, false);
        markAttendance = (Button) rootView.findViewById(R.id.staff_signin);
        markAttendanceOut = (Button) rootView.findViewById(R.id.btn_staff_signout);
        markedListing = (ListView) rootView.findViewById(R.id.marked_listing);

        schoolId = SingleTon.getTeacherSchoolId();
        teacherId  = SingleTon.getloginid();

        markAttendanceListing();
        markAttendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentDateTime = DateFormat.getDateTimeInstance().format(new Date());
                markAttendance(currentDateTime);
            }
        });
       markAttendanceOut.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

                // hh:mma gives a 12-hour time with the AM/PM marker, so 2:05 in the afternoon
                // becomes "02:05PM" in an English locale. The same string is also stored in
                // SingleTon.
                DateFormat dateFormat = new SimpleDateFormat("hh:mma");
               Date date2 = new Date();
               currentTime = dateFormat.format(date2).toString();
               markAttendance(currentTime);
               SingleTon.set_selfatt_time(currentTime);
           }
       });

        return rootView;


    }

    /**
     * Handles the reply to a mark request. Type "1" shows the server's message; any other type
     * shows a fixed sign-out delay message and stops the sign-in button taking clicks. Both paths
     * request the listing again so the history picks up the change.
     */
    public void getSelfAttendanceResponse(String response){

        Log.d("Staff Attendance>>",response);
        try{
        JSONObject jsonObject1 = new JSONObject(response.toString());
        if(jsonObject1.getString("type").equals("1")){
            Toast.makeText(getActivity(),jsonObject1.getString("msg").toString(),Toast.LENGTH_LONG).show();
            markAttendanceListing();
        }else{
            Toast.makeText(getActivity(),"Sign out after 30 minutes",Toast.LENGTH_LONG).show();
            markAttendance.setClickable(false);
            markAttendanceListing();
        }
        }catch (JSONException jsonException){
            jsonException.printStackTrace();
        }
    }
    /**
     * Refills the four row lists from the listing reply and rebuilds the list adapter. If the type
     * is not "1", it instead shows the server's message and stops sign-in taking clicks.
     */
    public void getSelfAttendanceListingResponse(String response){
        Log.d("Staff Listing >>", response);
        array_AttDate.clear();
        array_Status.clear();
        array_TimeIn.clear();
        array_timeOut.clear();
        // The lists are cleared in place while the current adapter still reads them, so the
        // adapter is told at once rather than drawing positions the lists no longer hold.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        try{
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("type").toString().equals("1")) {

                JSONArray jsonArray = jsonObject.getJSONArray("data");
                String status = jsonObject.getString("CURRENT_STATUS");

                // Each data element adds one entry to all four lists, keeping them equal in length
                // and aligned by index. A missing key throws and ends the whole update, and the
                // catch below takes it.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = new JSONObject(jsonArray.get(i).toString());
                    array_AttDate.add(jsonObject1.getString("ATTENDANCE_DATE"));
                    array_Status.add(jsonObject1.getString("STATUS"));
                    array_TimeIn.add(jsonObject1.getString("TIME_IN"));
                    array_timeOut.add(jsonObject1.getString("TIME_OUT"));
                }

                array_TimeIn.toString();
                System.out.println("chk her evaie  <><"+array_CurrentStatus);
                // A CURRENT_STATUS of "Sign In" reveals the sign-in button, and any other value
                // reveals the sign-out button. Neither button is hidden here.
                if (status.equals("Sign In")) {
                    markAttendance.setVisibility(View.VISIBLE);
                } else {
                    markAttendanceOut.setVisibility(View.VISIBLE);
                }

                SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy");

              String dateCurrent = sdf.format(new Date());
                System.out.println("chchhfk   <><"+" dateCurrent " +dateCurrent);
                System.out.println("chchhfk   <><"+" array_AttDate " +array_AttDate);

                if(dateCurrent.equals(array_AttDate))
                {
                    System.out.println("chkjhjjhgjh    <><");

                }

                if(array_TimeIn.equals("")){

                    if(array_timeOut.equals(""))
                    {

                    }

                }
                // A new adapter is built on every successful reply, over the same four list
                // objects that were cleared above.
                adapter = new SelfAttendanceAdapter(getActivity(),SelfAttendanceFragment.this,array_AttDate,
                        array_Status,array_TimeIn,array_timeOut);
                markedListing.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                                   } else {
                Toast.makeText(getActivity(), jsonObject.getString("msg").toString(), Toast.LENGTH_LONG).show();
                markAttendance.setClickable(false);
                                     }
        }catch (Exception exception){
            // Any exception lands here, including JSON errors, so the lists stay as far as they
            // had been filled when it was thrown.
            exception.printStackTrace();
        }

    }
    /**
     * Sends one MarkAttendance request with the given time string. If the connection check fails
     * it shows a connectivity message, and nothing is kept for a later retry.
     */
    private void markAttendance(String curTime) {
        if (InternetConnection.checkinternetconnection(getActivity())) {
            new HitJsonWebService(this, getString(R.string.tag_staff_selfattendance),
                    "MarkAttendance" , schoolId ,teacherId,curTime
                    ).execute();
        } else {
            Toastmessage.toastMessage(getActivity(),
                    getString(R.string.internetconnection));
        }

    }
    /**
     * Requests the listing with the same ids and the last sign-in date-time, under a different tag
     * from the mark requests.
     */
    private void markAttendanceListing() {
        if (InternetConnection.checkinternetconnection(getActivity())) {
            new HitJsonWebService(this, getString(R.string.tag_staff_selfattendance_listing),
                    "AtdListing" , schoolId ,teacherId,currentDateTime
            ).execute();
        } else {
            Toastmessage.toastMessage(getActivity(),
                    getString(R.string.internetconnection));
        }

    }
}
