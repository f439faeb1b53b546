/*
 * Lets a teacher pick a hostel, block, floor, attendance time and date, then asks a web service
 * for the students to mark. On creation it requests the school's hostel tree through
 * HitJsonWebService, and getJsonResponse turns the reply into hostel lists plus multi-maps of
 * blocks, floors and times. It also wires cascading spinner listeners: picking a hostel fills the
 * block and time spinners, and picking a block fills the floor spinner. The Ok button maps the
 * selected positions back to ids, converts the shown date to yyyy-MM-dd and sends a second
 * request. getJsonStuListResponse turns a student reply into parallel lists, stores index maps in
 * SingleTon and opens HostelAttendanceStuListFragment over this one, while AttendanceDatePicker
 * writes a picked date back into date_att.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HostelAttendanceFragment extends Fragment
{
    View rootView;
    Spinner spinner_hostel_name, spinner_block_name, spinner_floor_name,spinner_attendance_time;
    /**
     * Id of the hostel picked in the hostel spinner. The block listener joins it with the block id
     * to build the floor key, so it must be set before a block is chosen.
     */
    String selected_hostel_string = "";
    String selected_block_string = "";
    String selected_floor_string = "";
    /**
     * Commons MultiValueMap collects every value put under a key into a list. Blocks and
     * attendance entries are keyed by hostel id, and floors by "hostelId|blockId". Each id map and
     * its name map get values in the same order, so an index into one matches the other.
     */
    MultiMap map_block_name = new MultiValueMap();
    MultiMap map_block_id = new MultiValueMap();
    MultiMap map_floor_name = new MultiValueMap();
    MultiMap map_floor_id = new MultiValueMap();
    MultiMap map_attendance_time=new MultiValueMap();
    MultiMap map_attendance_id=new MultiValueMap();


    /**
     * Hostel ids and names are parallel lists. The hostel spinner shows the names, and a spinner
     * position indexes the ids.
     */
    ArrayList<String> array_hostelId = new ArrayList<>();
    ArrayList<String> array_hostelName = new ArrayList<>();
    ArrayList<String> array_hostelId_att = new ArrayList<>();
    ArrayList<String> array_attendance_id_att = new ArrayList<>();
    ArrayList<String> array_attendance_time_att=new ArrayList<>();
    ArrayList<String> array_attendance_time=new ArrayList<>();

    /**
     * These are replaced by the value lists taken from the multi-maps when a hostel or block is
     * picked. Their order matches the block and floor spinners.
     */
    ArrayList<String> array_blockId = new ArrayList<>();
    ArrayList<String> array_blockName = new ArrayList<>();
    ArrayList<String> array_floorId = new ArrayList<>();
    ArrayList<String> array_floorName = new ArrayList<>();
    /**
     * Key-set snapshots are taken after each parse and used by the listeners to test whether a
     * hostel or block has any children before reading a list.
     */
    Set<String> key_floor_id;
    Set<String> key_floor_name;
    Set<String> keys_block_id;
    Set<String> keys_block_name;
    Set<String> key_att_id;
    Set<String> key_att_time;

    Activity activity;
    Button button_Ok;
    /**
     * The Ok click fills these ids and the request date. getJsonStuListResponse later hands the
     * same values to the student list fragment.
     */
    String attendance_time_id,mark_date,school_id,hostel_id,block_id,floor_id;
    TextView date_att;

    /**
     * The value is expected in dd-MM-yyyy form, because onCreateView parses it with that pattern
     * before showing it.
     */
    String currentDate = SingleTon.currentDate();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.hostel_block_list_fragment, container, false);
        setHasOptionsMenu(true);

        spinner_hostel_name =(Spinner)rootView.findViewById(R.id.spinner_hostelname);
        spinner_block_name =(Spinner) rootView.findViewById(R.id.spinner_blockname);
        spinner_floor_name =(Spinner) rootView.findViewById(R.id.spinner_floorname);
        spinner_attendance_time=(Spinner)rootView.findViewById(R.id.spinner_att_time);
        date_att=(TextView) rootView.findViewById(R.id.date_att);
        button_Ok=(Button)rootView.findViewById(R.id.button_Ok);


        // Reformats today's date from dd-MM-yyyy into the "dd MMM,yyyy" display form. If parsing
        // fails, the unconverted text is shown instead.
        try {

            SimpleDateFormat spf = new SimpleDateFormat("dd-MM-yyyy");
            Date newDate = spf.parse(currentDate);
            spf = new SimpleDateFormat("dd MMM,yyyy");
            currentDate = spf.format(newDate);
        } catch(Exception e){
            e.printStackTrace();

        }
        date_att.setText(currentDate);
        date_att.setFocusable(false);
        date_att.setClickable(true);
        // The picker is shown through the child fragment manager, so it can reach this fragment
        // with getParentFragment().
        date_att.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                DialogFragment dateFragment = new AttendanceDatePicker();
                dateFragment.show(getChildFragmentManager(), "");

            }
        });


        school_id= SingleTon.getTeacherSchoolId();
        // The hostel request is only sent when a connection exists. Until its reply arrives, the
        // spinners have no adapters and no listeners.
        if (InternetConnection.checkinternetconnection(getActivity())) {
            new HitJsonWebService(this, getActivity().getString(R.string.tag_hostel_att),school_id).execute();
        } else {
            Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
        }

        button_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // getSelectedItemPosition returns -1 when a spinner has no selection, for example
                // when its adapter is empty. In that case the matching id field keeps its earlier
                // value, but the checks below stop the request.
                int int_selected_time = spinner_attendance_time.getSelectedItemPosition();
                if (int_selected_time != -1)
                    attendance_time_id = array_attendance_id_att.get(int_selected_time).toString();


                int int_selected_hostel = spinner_hostel_name.getSelectedItemPosition();
                if (int_selected_hostel != -1)
                    hostel_id = array_hostelId.get(int_selected_hostel).toString();

                int selected_block_secId = spinner_block_name.getSelectedItemPosition();
                if (selected_block_secId != -1)
                    block_id = array_blockId.get(selected_block_secId).toString();

                int selected_floor_secId = spinner_floor_name.getSelectedItemPosition();
                if (selected_floor_secId != -1)
                    floor_id = array_floorId.get(selected_floor_secId).toString();

                // The shown "dd MMM,yyyy" text goes to the service as yyyy-MM-dd. Both patterns
                // use the default locale for MMM, so text written by this fragment parses back.
                mark_date=date_att.getText().toString();
                mark_date= parseDate(mark_date);

                // The checks run in the order hostel, block, floor and time, and only the first
                // missing selection is reported in a toast.
                if(int_selected_hostel!=-1){
                    if(selected_block_secId!=-1){
                        if(selected_floor_secId!=-1){
                            if(int_selected_time!=-1) {
                                if (InternetConnection.checkinternetconnection(getActivity())) {
                                    new HitJsonWebService(HostelAttendanceFragment.this, getActivity().getString(R.string.tag_hostel_att_mark), school_id,attendance_time_id,mark_date,hostel_id,block_id,floor_id).execute();
                                } else {
                                    Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                                }
                            }
                            else{
                                Toast.makeText(getActivity(), getResources().getString(R.string.att_time),Toast.LENGTH_SHORT).show();

                            }
                        }else{
                            Toast.makeText(getActivity(), getResources().getString(R.string.select_floor),Toast.LENGTH_SHORT).show();

                        }
                    }else{
                        Toast.makeText(getActivity(), getResources().getString(R.string.select_block),Toast.LENGTH_SHORT).show();
                    }
                }else
                {
                    Toast.makeText(getActivity(), getResources().getString(R.string.select_hostel),Toast.LENGTH_SHORT).show();
                }

            }

            // Converts the display date to yyyy-MM-dd. If the text doesn't match "dd MMM,yyyy",
            // the input string is returned unchanged.
            private String parseDate(String dt) {

                String parsedDate = dt;
                try {
                    SimpleDateFormat spf = new SimpleDateFormat("dd MMM,yyyy");
                    Date newDate = spf.parse(dt);
                    spf = new SimpleDateFormat("yyyy-MM-dd");
                    parsedDate = spf.format(newDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return parsedDate;
            }
        });


        return rootView;
    }



    /**
     * Handles a reply whose "record" array lists hostels, each with nested blocks (holding floors)
     * and attendance times. Any other "type" than "1" leaves the current state untouched, and a
     * JSON error is only logged.
     */
    public void getJsonResponse(String response) {
        Log.d("response---", response);
        try {
            JSONObject jobj = new JSONObject(response);
            String type = jobj.getString("type").toString();
            if (type.equals("1")) {

                // Clearing first stops a repeated reply from adding a second copy of each block,
                // floor and time to the per-key lists.
                array_hostelId.clear();
                array_hostelName.clear();

                map_block_name.clear();
                map_block_id.clear();
                map_floor_name.clear();
                map_floor_id.clear();
                map_attendance_time.clear();
                map_attendance_id.clear();

                JSONArray jArray = jobj.getJSONArray("record");

                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject response1 = new JSONObject(jArray.get(i).toString());

                    final String hostel_id = response1.getString("hostel_id").toString();
                    final String hostel_name = response1.getString("hostel_name").toString();
                            array_hostelId.add(hostel_id);
                            array_hostelName.add(hostel_name);

                    JSONArray jArrayBlock=response1.getJSONArray("blocks");
                    for (int j=0; j<jArrayBlock.length();j++)
                    {
                        JSONObject response2=new JSONObject(jArrayBlock.get(j).toString());

                        final String block_id=response2.getString("block_id").toString();
                        final String block_name=response2.getString("block_name").toString();

                        // Hostel ids are stored as string keys, matching the strings the hostel
                        // listener reads from array_hostelId.
                        map_block_id.put(""+hostel_id, block_id);
                        map_block_name.put(""+hostel_id, block_name);

                        JSONArray jArrayFloor=response2.getJSONArray("floor");
                        for(int k=0; k<jArrayFloor.length(); k++)
                        {
                            JSONObject response3=new JSONObject(jArrayFloor.get(k).toString());

                            final String floor_id=response3.getString("floor_id").toString();
                            final String floor_name=response3.getString("floor_name").toString();

                            // Floors are keyed by the hostel id and block id joined as text with
                            // "|" between them, e.g. hostel "3" with block "12" gives the key
                            // "3|12". The block listener builds the same key from
                            // selected_hostel_string + "|" + selected_block_string.
                            map_floor_id.put(hostel_id+"|"+block_id,floor_id);
                            map_floor_name.put(hostel_id+"|"+block_id,floor_name);

                        }

                    }

                    // Attendance slots belong to the hostel, not to a block. They fill the time
                    // spinner as soon as a hostel is picked.
                    JSONArray jArrayAtt=response1.getJSONArray("attendance");
                    for (int k=0; k<jArrayAtt.length(); k++)
                    {
                        JSONObject response4=new JSONObject(jArrayAtt.get(k).toString());
                        final String attendanceId=response4.getString("attendanceId").toString();
                        final String attendanceTime=response4.getString("attendanceTime").toString();

                        map_attendance_id.put(""+hostel_id,attendanceId);
                        map_attendance_time.put(""+hostel_id,attendanceTime);
                    }
                }

                key_floor_id = map_floor_id.keySet();
                key_floor_name = map_floor_name.keySet();
                keys_block_id = map_block_id.keySet();
                keys_block_name = map_block_name.keySet();
                key_att_id=map_attendance_id.keySet();
                key_att_time=map_attendance_time.keySet();

                // The adapter wraps the array_hostelName list object, which later replies clear
                // and refill rather than replace.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, array_hostelName);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner_hostel_name.setAdapter(adapter);
                spinner_hostel_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
                {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                    {
                        // The position indexes array_hostelId because the adapter was built from
                        // the parallel name list.
                        selected_hostel_string = array_hostelId.get(position).toString();
                        if (keys_block_id.contains(selected_hostel_string)) {

                            // The cast holds because MultiValueMap stores each key's values in an
                            // ArrayList by default. Note that the field then points at the map's
                            // own list.
                            array_blockId = (ArrayList) map_block_id.get(selected_hostel_string);
                            array_blockName = (ArrayList) map_block_name.get(selected_hostel_string);
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, array_blockName);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner_block_name.setAdapter(adapter);


                        }
                        else{
                            // A hostel without blocks gets an empty block adapter, so the block
                            // spinner has no selection and the Ok button reports a missing block.
                            ArrayList emp=new ArrayList<>();
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, emp);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner_block_name.setAdapter(adapter);

                            selected_hostel_string = "";
                        }


                        // The time spinner is rebuilt for each hostel pick. A hostel with no
                        // attendance entries gets an empty list, which makes the Ok check ask for
                        // a time.
                        if (key_att_id.contains(selected_hostel_string)) {

                            array_attendance_id_att = (ArrayList) map_attendance_id.get(selected_hostel_string);
                            array_attendance_time = (ArrayList) map_attendance_time.get(selected_hostel_string);
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, array_attendance_time);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner_attendance_time.setAdapter(adapter);
                        }
                        else{
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, new ArrayList<String>());
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner_attendance_time.setAdapter(adapter);
                        }


                    }
                    @Override

                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                spinner_block_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
                {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                    {
                        // array_blockId was just replaced by the hostel listener with this
                        // hostel's block ids, so the position lines up with the names shown.
                        selected_block_string = array_blockId.get(position).toString();
                        // The key must be built exactly as in the parse loop. For example, hostel
                        // "3" with block "12" looks up "3|12".
                        if (key_floor_id.contains(selected_hostel_string+"|"+selected_block_string)) {


                            array_floorId = (ArrayList) map_floor_id.get(selected_hostel_string+"|"+selected_block_string);
                            array_floorName = (ArrayList) map_floor_name.get(selected_hostel_string+"|"+selected_block_string);
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, array_floorName);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner_floor_name.setAdapter(adapter);


                        }
                        else{
                            // A block with no floors empties the floor spinner, so the Ok button
                            // reports a missing floor.
                            ArrayList emp=new ArrayList<>();
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, emp);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner_floor_name.setAdapter(adapter);

                            selected_block_string = "";
                        }

                    }
                    @Override

                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Handles a student list reply. A non-empty "student" array opens the marking screen. An empty
     * array or a type other than "1" shows a no-record toast, and a JSON error shows a generic
     * error toast.
     */
    public void getJsonStuListResponse(String response){
        System.out.println("res "+response);
        try {
            JSONObject object=new JSONObject(response);
            String type=object.getString("type").toString();
            if(type.equals("1")){
                ArrayList<String> stu_id=new ArrayList<>();
                ArrayList<String> stu_name=new ArrayList<>();
                ArrayList<String> room_no=new ArrayList<>();
                ArrayList<String> bed_no=new ArrayList<>();
                ArrayList<String> att_status=new ArrayList<>();
                // These maps are keyed by row index (0, 1, 2, …) so each student's id and current
                // attendance status can be found by list position.
                HashMap<Integer, String> stuIdMap=new HashMap<>();
                HashMap<Integer, String> stuAttMap=new HashMap<>();



                JSONArray jArray = object.getJSONArray("student");
                if(jArray.length()>0) {
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject object1 = new JSONObject(jArray.get(i).toString());
                        stu_id.add(object1.getString("student_id"));
                        stu_name.add(object1.getString("student_name"));
                        room_no.add(object1.getString("room_no"));
                        bed_no.add(object1.getString("bed_no"));
                        att_status.add(object1.getString("attendance_status"));
                        stuIdMap.put(i, object1.getString("student_id"));
                        stuAttMap.put(i, object1.getString("attendance_status"));

                        // The same two map objects are passed on each pass of the loop, so after
                        // the loop SingleTon holds every row.
                        SingleTon.setHostelStuIdMap(stuIdMap);
                        SingleTon.setHostelStuAttMap(stuAttMap);

                    }
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    // The tag check stops a second list fragment from being stacked if a student
                    // reply is handled while one is already open.
                    if (fragmentManager.findFragmentByTag(HostelAttendanceStuListFragment.class.getName()) == null) {


                        // The list fragment is added on top and this fragment is hidden rather
                        // than replaced, so its selections survive. The back stack entry brings it
                        // back when Back is pressed.
                        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.frame_container, new HostelAttendanceStuListFragment(stu_id, stu_name, room_no, bed_no,att_status,attendance_time_id,mark_date,hostel_id,block_id,floor_id,school_id), HostelAttendanceStuListFragment.class.getName()).hide(HostelAttendanceFragment.this).addToBackStack(null).commit();
                        // Running the commit right away puts the new fragment under its tag at
                        // once, so an immediate second reply sees it in the check above.
                        fragmentManager.executePendingTransactions();
                    }
                }else{
                    Toast.makeText(getActivity(), getString(R.string.norecord), Toast.LENGTH_SHORT).show();
                }
            }
            else{
                Toast.makeText(getActivity(), getString(R.string.norecord), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), getString(R.string.something), Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Shown in the fragment's child manager, so it writes the chosen date into that fragment's
     * date_att.
     */
    public static class AttendanceDatePicker extends DialogFragment
    {
        /**
         * Builds a plain Dialog with a custom layout instead of the platform date dialog. Ok
         * converts the picked day into the same "dd MMM,yyyy" text that onCreateView shows.
         */
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            final Dialog dialog = new Dialog(getActivity());
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_date_teacher);
            final Button button_Ok = (Button) dialog.findViewById(R.id.button_Ok1);
            Button button_cancel = (Button) dialog.findViewById(R.id.button_cancel1);
            DatePicker selectdate = (DatePicker) dialog.findViewById(R.id.datepicker_dialog_homework);
            Date yesterday=new Date();;
            long curTime=yesterday.getTime();
            long yesterTime=curTime;
            // The maximum date is the current moment, so days after today can't be picked.
            selectdate.setMaxDate(yesterTime);
            selectdate.setCalendarViewShown(false);
            final DatePicker finalSelectdate = selectdate;

            button_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Both final copies refer to the same picker, so reading the day and year from one and
            // the month from the other gives the same date.
            final DatePicker finalSelectdate1 = selectdate;
            button_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // DatePicker months start at zero, hence the +1. For example, day 5 with month
                    // index 2 gives "5-3-" plus the year, and dd-MM-yyyy still parses the
                    // one-digit fields because the dashes separate them.
                    int month1 = finalSelectdate1.getMonth() + 1;
                    String date_fetch = finalSelectdate.getDayOfMonth() + "-" + month1 + "-" + finalSelectdate.getYear();
                    // The dialog is dismissed before parsing, so it closes even when a parse error
                    // leaves date_att unchanged.
                    dialog.dismiss();
                    try {
                        SimpleDateFormat spf = new SimpleDateFormat("dd-MM-yyyy");
                        Date newDate = spf.parse(date_fetch);
                        spf = new SimpleDateFormat("dd MMM,yyyy");
                        String date = spf.format(newDate);
                        ((HostelAttendanceFragment) getParentFragment()).date_att.setText(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            });
            dialog.show();
            return dialog;
        }
    }

}
