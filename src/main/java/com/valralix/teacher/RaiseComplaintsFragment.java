/*
 * Lets a school admin or teacher file a complaint against a building, floor, room and department.
 * When the view is created, the login type picks the school and user ids, and a request for the
 * school's layout is sent. getJsonListResponse parses the reply into parallel name/id lists and
 * multimaps. setSpinnerData then wires cascading spinners: a building choice fills the floor
 * spinner, and a floor choice fills the room spinner. The Ok button turns the chosen names back
 * into ids, checks them in order, and opens a confirmation dialog that sends the complaint;
 * getJsonResponse then shows the server's reply. The lists and selected-name fields are shared by
 * all these steps, so parsing must finish before any selection is read.
 */
package com.valralix.teacher;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.valralix.R;
import com.valralix.schoolAdmin.SchoolAdminActivity;
import com.valralix.schoolAdmin.SchoolAdminSingleTon;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;
import java.util.Set;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RaiseComplaintsFragment extends Fragment {

   Spinner spinnerBuilding, spinnerFloor, spinnerRoom, spinnerDepartment;
   /**
    * type holds "complaint" and is sent as the first value of the complaint request. The *_id
    * fields are filled by the Ok handler and hold "" when a name cannot be resolved. The string_*
    * fields hold the names currently picked in the spinners.
    */
   String building_id = null, floor_id = null, room_id = null, department_id = null, type = "complaint", schoolid, string_building, string_buildingId, string_floor,
           string_floorId, string_room, string_department;
   EditText complaint;
   View rootView;
   Button button_Ok;
   /**
    * Each name list and its id list are kept in step, so the same index gives a name and its id
    * (for example array_building.get(2) and array_buildingId.get(2)).
    */
   ArrayList<String> array_building = new ArrayList<>();
   ArrayList<String> array_buildingId = new ArrayList<>();
   ArrayList<String> array_floor = new ArrayList<>();
   ArrayList<String> array_floorId = new ArrayList<>();
   ArrayList<String> array_room = new ArrayList<>();
   ArrayList<String> array_roomId = new ArrayList<>();
   ArrayList<String> array_dept = new ArrayList<>();
   ArrayList<String> array_deptId = new ArrayList<>();
   /**
    * The floor multimaps are keyed by building id and hold that building's floor names and ids in
    * matching order. The room multimaps are keyed by roomKey(building id, floor id).
    */
   MultiMap map_buildingFloor = new MultiValueMap();
   MultiMap map_buildingFloorId = new MultiValueMap();
   MultiMap map_buildingFloorRoom = new MultiValueMap();
   MultiMap map_buildingFloorRoomId = new MultiValueMap();
   String string_complaint, userId, userType, send_sms;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      rootView = inflater.inflate(R.layout.fragment_raisecomplaint, container, false);
      setHasOptionsMenu(true);
      spinnerBuilding = (Spinner) rootView.findViewById(R.id.spinner_building);
      spinnerFloor = (Spinner) rootView.findViewById(R.id.spinner_floor);
      spinnerRoom = (Spinner) rootView.findViewById(R.id.spinner_room);
      spinnerDepartment = (Spinner) rootView.findViewById(R.id.spinner_department);
      complaint = (EditText) rootView.findViewById(R.id.complaint);
      button_Ok = (Button) rootView.findViewById(R.id.button_Ok);

      // For a school admin, the user id sent with the complaint is the school id itself, tagged
      // "SCH"; for a teacher it is the login id, tagged "T".
      if (SingleTon.get_login_type().equals("schooladmin")) {
         schoolid = SchoolAdminSingleTon.getSchoolid_Sadmin();
         userId = SchoolAdminSingleTon.getSchoolid_Sadmin();
         userType = "SCH";
      } else if (SingleTon.get_login_type().equals("teacher")) {
         schoolid = SingleTon.getTeacherSchoolId();
         userId = SingleTon.getloginid();
         userType = "T";
      }
      // Without a connection no request is made, so the spinners stay without adapters until the
      // fragment is created again.
      if (InternetConnection.checkinternetconnection(getActivity()))
         new HitJsonWebService(this, getString(R.string.tag_raise_complaints), schoolid).execute();
      else
         Toast.makeText(getActivity(), getResources().getString(R.string.nointernetconnection), Toast.LENGTH_SHORT).show();

      return rootView;
   }


   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      super.onCreateOptionsMenu(menu, inflater);
      MenuInflater m = getActivity().getMenuInflater();
      // The menu is cleared first so that menu_all replaces any items already in the menu instead
      // of being added to them.
      menu.clear();
      m.inflate(R.menu.menu_all, menu);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {

         case R.id.action_home:
            // The home item opens the drawer of whichever activity matches the current login type.
            if (SingleTon.get_login_type().equals("schooladmin")) {
               SchoolAdminActivity.opendrawer();
            } else if (SingleTon.get_login_type().equals("teacher")) {
               TechersActivity.opendrawer();
            }
            break;

      }
      // The super result is returned even after the home item has been handled.
      return super.onOptionsItemSelected(item);
   }

   /**
    * Parses the layout reply: "type" "1" means success, "department" is a list of name/id objects,
    * and "record" is a list of buildings, each with "floors", and each floor with "rooms".
    */
   public void getJsonListResponse(String response) {

      // Every list and map is emptied first, so a repeated response replaces the data instead of
      // appending duplicates.
      array_building.clear();
      array_buildingId.clear();
      array_floor.clear();
      array_floorId.clear();
      array_room.clear();
      array_roomId.clear();
      array_dept.clear();
      array_deptId.clear();

      map_buildingFloor.clear();
      map_buildingFloorId.clear();
      map_buildingFloorRoom.clear();
      map_buildingFloorRoomId.clear();

      try {
         JSONObject jsn = new JSONObject(response);
         // This local type shadows the field, so the field keeps "complaint" for the send request.
         String type = jsn.getString("type").toString();
         if (type.equals("1")) {
            final JSONArray json_deptArray = jsn.getJSONArray("department");
            JSONArray json_JsonArray = jsn.getJSONArray("record");

            // An empty department list only shows a message; the buildings are still parsed and
            // the spinners still built.
            if (json_deptArray.length() == 0)
               Toast.makeText(getActivity(), getString(R.string.nodeptavailable), Toast.LENGTH_LONG).show();
            else
               for (int j = 0; j < json_deptArray.length(); j++) {
                  JSONObject Department_json = new JSONObject(json_deptArray.get(j).toString());
                  array_dept.add(Department_json.getString("department_name"));
                  array_deptId.add(Department_json.getString("department_id"));
               }

            if (json_JsonArray.length() == 0)
               Toast.makeText(getActivity(), getString(R.string.nobuildingavailable), Toast.LENGTH_LONG).show();
            else
               for (int i = 0; i < json_JsonArray.length(); i++) {
                  JSONObject ques_json = new JSONObject(json_JsonArray.get(i).toString());
                  array_building.add(ques_json.getString("building_name"));
                  array_buildingId.add(ques_json.getString("building_id"));
                  // The building id string used as the floor key is the same value stored in
                  // array_buildingId, so the building listener can look floors up by the selected
                  // id.
                  String building_id1 = ques_json.getString("building_id").toString();
                  JSONArray json_floorArray = ques_json.getJSONArray("floors");
                  for (int f = 0; f < json_floorArray.length(); f++) {
                     JSONObject floor_json = new JSONObject(json_floorArray.get(f).toString());
                     String floor_name = floor_json.getString("floor_name").toString();
                     String floor_id = floor_json.getString("floor_id").toString();
                     // Each floor's name and id are added at the same point in the loop, so their
                     // positions in the two multimap lists match.
                     map_buildingFloor.put("" + building_id1, floor_name);
                     map_buildingFloorId.put("" + building_id1, floor_id);
                     JSONArray json_roomArray = floor_json.getJSONArray("rooms");
                     for (int r = 0; r < json_roomArray.length(); r++) {
                        JSONObject room_json = new JSONObject(json_roomArray.get(r).toString());
                        String room_name = room_json.getString("room_name").toString();
                        String room_id = room_json.getString("room_id").toString();
                        // Room key is built from building id and floor id by roomKey, so distinct
                        // pairs never share a key. The floor listener must build the key the same way.
                        map_buildingFloorRoom.put(roomKey(building_id1, floor_id), room_name);
                        map_buildingFloorRoomId.put(roomKey(building_id1, floor_id), room_id);
                     }
                  }
               }
            // This runs even when both lists are empty, which leaves the spinners with empty
            // adapters.
            setSpinnerData();
         } else {
            System.out.println("no rc3");
            Toast.makeText(getActivity(), getString(R.string.something), Toast.LENGTH_LONG).show();
         }
      } catch (JSONException e) {
         Toast.makeText(getActivity(), getString(R.string.something), Toast.LENGTH_SHORT).show();
         e.printStackTrace();
      }

   }

   /**
    * Prefixing the building id's length keeps the split point visible. Building "1" with floor
    * "23" gives "1:123", while building "12" with floor "3" gives "2:123".
    */
   private static String roomKey(String buildingId, String floorId) {
      return buildingId.length() + ":" + buildingId + floorId;
   }

   private void setSpinnerData() {

      // The key sets are taken once, after parsing, and the listeners use them to decide whether a
      // building or floor has any children.
      final Set keys_floor_name = map_buildingFloor.keySet();
      final Set keys_floor_id = map_buildingFloorId.keySet();
      final Set keys_room_name = map_buildingFloorRoom.keySet();
      final Set keys_room_id = map_buildingFloorRoomId.keySet();

      ArrayAdapter<String> adap_buildingList = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, array_building);
      adap_buildingList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      spinnerBuilding.setAdapter(adap_buildingList);
      spinnerBuilding.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
            // The position indexes both parallel building lists, which gives the name and id of
            // the same building.
            string_building = array_building.get(position).toString();
            string_buildingId = array_buildingId.get(position).toString();
            if (keys_floor_name.contains(string_buildingId)) {
               // The cast relies on MultiValueMap storing each key's values in an ArrayList by
               // default. array_floor now refers to the map's list for this building.
               array_floor = (ArrayList) (map_buildingFloor.get(string_buildingId));
               array_floorId = (ArrayList) (map_buildingFloorId.get(string_buildingId));
               ArrayAdapter<String> adap_buildingList = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, array_floor);
               adap_buildingList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
               spinnerFloor.setAdapter(adap_buildingList);
               // A new floor listener is attached on each building choice, so it reads the
               // currently selected building id.
               spinnerFloor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                  @Override
                  public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                     string_floor = array_floor.get(position).toString();
                     string_floorId = array_floorId.get(position).toString();
                     // The key must be built with roomKey exactly as in parsing, or rooms that
                     // exist would not be found.
                     if (keys_room_name.contains(roomKey(string_buildingId, string_floorId))) {
                        array_room = (ArrayList) (map_buildingFloorRoom.get(roomKey(string_buildingId, string_floorId)));
                        array_roomId = (ArrayList) (map_buildingFloorRoomId.get(roomKey(string_buildingId, string_floorId)));
                        ArrayAdapter<String> adap_buildingList = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, array_room);
                        adap_buildingList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerRoom.setAdapter(adap_buildingList);
                     } else if (!keys_room_name.contains(roomKey(string_buildingId, string_floorId))) {
                        // With no rooms for this floor, an empty list replaces the previous floor's
                        // rooms, so the Ok handler finds no room and asks for one.
                        ArrayList array_empty_room = new ArrayList();
                        array_room = array_empty_room;
                        ArrayAdapter<String> adap_roomList = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, array_empty_room);
                        adap_roomList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerRoom.setAdapter(adap_roomList);
                        Toastmessage.toastMessage(getActivity(), getResources().getString(R.string.noroomavailable));
                     }
                  }

                  @Override
                  public void onNothingSelected(AdapterView<?> parent) {

                  }
               });

            } else if (!keys_floor_name.contains(string_buildingId)) {
               // With no floors for the building, an empty list replaces the previous building's
               // floors, so the Ok handler finds no floor and asks for one.
               ArrayList array_empty = new ArrayList();
               array_floor = array_empty;
               ArrayAdapter<String> adap_floorList = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, array_empty);
               adap_floorList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
               spinnerFloor.setAdapter(adap_floorList);
               Toastmessage.toastMessage(getActivity(), getResources().getString(R.string.noflooravailable));
            }
         }

         @Override
         public void onNothingSelected(AdapterView<?> parent) {

         }
      });
      // array_room is replaced by the floor listener, so this always reads from the list for the
      // current floor.
      spinnerRoom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            string_room = array_room.get(position).toString();
         }

         @Override
         public void onNothingSelected(AdapterView<?> parent) {

         }
      });

      ArrayAdapter<String> adap_deptList = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, array_dept);
      adap_deptList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      spinnerDepartment.setAdapter(adap_deptList);
      spinnerDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            string_department = array_dept.get(position).toString();
         }

         @Override
         public void onNothingSelected(AdapterView<?> parent) {

         }
      });


      // Ids are found by looking up the selected name, and indexOf returns the first match. So if
      // one floor has two rooms named "Lab", both give the first room's id. A name that was never
      // picked is null, which gives -1 and an empty id.
      button_Ok.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {

            int building_pos = array_building.indexOf(string_building);
            if (building_pos != -1)
               building_id = array_buildingId.get(building_pos);
            else building_id = "";

            int floor_pos = array_floor.indexOf(string_floor);
            if (floor_pos != -1)
               floor_id = array_floorId.get(floor_pos);
            else floor_id = "";

            int room_pos = array_room.indexOf(string_room);
            if (room_pos != -1)
               room_id = array_roomId.get(room_pos);
            else room_id = "";

            int dept_pos = array_dept.indexOf(string_department);
            if (dept_pos != -1)
               department_id = array_deptId.get(dept_pos);
            else department_id = "";

            string_complaint = complaint.getText().toString();

            // Fields are checked in building, floor, room, department, text order, and only the
            // first missing one is reported.
            if (!building_id.equals("")) {
               if (!floor_id.equals("")) {
                  if (!room_id.equals("")) {
                     if (!department_id.equals("")) {
                        if (!string_complaint.equals(""))
                           openAlertDialog();
                        else
                           complaint.setError(getResources().getString(R.string.pleaseentercomplaint));
                     } else
                        Toastmessage.toastMessage(getActivity(), getResources().getString(R.string.pleaseselectdept));
                  } else
                     Toastmessage.toastMessage(getActivity(), getResources().getString(R.string.pleaseselectroom));
               } else
                  Toastmessage.toastMessage(getActivity(), getResources().getString(R.string.pleaseselectfloor));
            } else
               Toastmessage.toastMessage(getActivity(), getResources().getString(R.string.pleaseselectbuilding));
         }
      });
   }

   /**
    * Asks for confirmation in the attendance dialog layout, with the email box hidden and SMS
    * checked by default; sending happens only from the yes button.
    */
   protected void openAlertDialog() {
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(getResources().getString(R.string.d_raise));
      FrameLayout frame_sms = new FrameLayout(getActivity());
      builder.setView(frame_sms);
      final AlertDialog dialog = builder.create();
      View v = dialog.getLayoutInflater().inflate(R.layout.alert_postattendance, frame_sms);
      final CheckBox chkEMAIL = (CheckBox) v.findViewById(R.id.chkEMAIL);
      final CheckBox chkSms = (CheckBox) v.findViewById(R.id.chkSMS);
      chkEMAIL.setVisibility(View.GONE);
      chkSms.setChecked(true);
      final Button notNow = (Button) v.findViewById(R.id.notNow);
      final Button yesdone = (Button) v.findViewById(R.id.yesdone);
      notNow.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            dialog.dismiss();
         }
      });

      yesdone.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {

            // The server gets the choice as the string "yes" or "no".
            if (chkSms.isChecked())
               send_sms = "yes";
            else
               send_sms = "no";

            // The dialog stays open when there is no connection, so the user can try again.
            if (InternetConnection.checkinternetconnection(getActivity())) {
               dialog.dismiss();

                // The keyboard is hidden before the request so it does not stay over the result
                // dialog.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService
                        (Context.INPUT_METHOD_SERVICE);
               imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(),
                       InputMethodManager.HIDE_NOT_ALWAYS);
               // The values follow the tag in this order: type, school, building, floor, room,
               // department, text, user id, user type, SMS flag. They are the ones resolved by the
               // last Ok press.
               new HitJsonWebService(RaiseComplaintsFragment.this, getString(R.string.tag_raise_complaint_send), type, schoolid, building_id, floor_id, room_id, department_id, string_complaint, userId, userType, send_sms).execute();

            } else
               Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));

         }
      });
      dialog.show();
   }

   /**
    * Handles the send reply. On "type" "1" it shows the server's "msg", and pressing OK clears the
    * complaint text and restores the hint while the spinner choices stay as they were.
    */
   public void getJsonResponse(String response) {
      try {
         JSONObject json = new JSONObject(response);
         if (json.getString("type").toString().equals("1")) {
            String msg = json.getString("msg").toString();
            new AlertDialog.Builder(getActivity()).setMessage(msg).setTitle("Alert").setNegativeButton("OK", new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
                    complaint.setText("");
                    complaint.setHint("Enter Complaint");
               }
            }).create().show();

         } else {
            System.out.println("no rc3");
            Toast.makeText(getActivity(), getString(R.string.something), Toast.LENGTH_LONG).show();
         }
      } catch (JSONException e) {
         Toast.makeText(getActivity(), getString(R.string.something), Toast.LENGTH_SHORT).show();
         e.printStackTrace();
      }
   }
}
