/*
 * Shows a parent the hostel gate-pass records of the currently selected student as a list, with an
 * empty-state text when the reply has none. onCreateView reads the school and student ids from
 * ParentSingleTon and, when a connection is available, starts a HitJsonWebService request with
 * this fragment, a gate-pass tag and those two ids. getJsonResponse parses a JSON reply into
 * eleven parallel string lists, one entry per record at the same index, and binds them to a new
 * HostelGatePassAdapter. The adapter keeps references to those same lists and builds one row per
 * index from them.
 */
package com.valralix.parents;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.Toastmessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HostelGatePassFragment extends Fragment {
    View rootView;
    String school_id;
    String student_id ;
    ListView list_hostel;
    TextView tv_record;
    /**
     * Every array_ list here is filled in lockstep by getJsonResponse, so index i across all
     * eleven lists describes record i; adding to one list without the others would shift the rows
     * out of step.
     */
    ArrayList<String> array_hostel_name=new ArrayList<>();
    ArrayList<String> array_block_name=new ArrayList<>();
    ArrayList<String> array_floor_name=new ArrayList<>();
    ArrayList<String> array_room_no=new ArrayList<>();
    ArrayList<String> array_bed_no=new ArrayList<>();
    ArrayList<String> array_pass_date=new ArrayList<>();
    ArrayList<String> array_actual_time=new ArrayList<>();
    ArrayList<String> array_delay_reason=new ArrayList<>();
    ArrayList<String> array_time_in=new ArrayList<>();
    ArrayList<String> array_time_out=new ArrayList<>();
    ArrayList<String> array_desc=new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hostel_parents, container, false);

        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // invoked.
        setHasOptionsMenu(true);
        list_hostel= (ListView)rootView.findViewById(R.id.list_hostel);
        tv_record = (TextView)rootView.findViewById(R.id.tv_record);

        school_id = ParentSingleTon.getSelectedSchoolid();
        student_id = ParentSingleTon.getSelectedStudentid();

        // With no connection only a toast is shown and no request is made, so the list and the
        // empty-state text keep whatever visibility the layout gives them.
        if (InternetConnection.checkinternetconnection(getActivity())) {
            new HitJsonWebService(HostelGatePassFragment.this, getString(R.string.tag_hostel_gatepass_parent),school_id, student_id).execute();
        }else{
            Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
        }

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuInflater inflater1 = getActivity().getMenuInflater();
        // Clearing first drops any items already placed by the activity or other fragments, so
        // only the items of menu_all remain.
        menu.clear();
        inflater1.inflate(R.menu.menu_all, menu);
    }

    /**
     * The home item opens the drawer but still falls through to super, so this method does not
     * itself report the item as handled.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_home) {
            ParentsActivity.opendrawer();
        }
        return super.onOptionsItemSelected(item);
    }

    public void getJsonResponse(String response) {
        try{

            JSONObject jObjectType=new JSONObject(response);
            // Only type "1" counts as a successful reply; any other value hides the list and shows
            // the empty-state text without clearing the stored lists.
            String type=jObjectType.getString("type").toString();
            if (type.equals("1")){

                // The lists are cleared before refilling so that a repeated response replaces the
                // old rows instead of appending to them.
                array_hostel_name.clear();
                array_block_name.clear();
                array_floor_name.clear();
                array_room_no.clear();
                array_bed_no.clear();
                array_pass_date.clear();
                array_actual_time.clear();
                array_delay_reason.clear();
                array_time_in.clear();
                array_time_out.clear();
                array_desc.clear();

                JSONArray array = jObjectType.getJSONArray("record");
                // An empty record array is shown the same way as a failed reply: list hidden,
                // empty-state text visible.
                if(array.length()==0){
                    tv_record.setVisibility(View.VISIBLE);
                    list_hostel.setVisibility(View.GONE);
                }else {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject recordobject = null;
                        try {
                            // Each element is re-parsed from its string form into its own
                            // JSONObject.
                            recordobject = new JSONObject(array.get(i).toString());

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                        // getString throws JSONException when a key is absent; that jumps to the
                        // outer catch, leaving the lists holding only the records added so far,
                        // setting no new adapter and leaving visibility unchanged.
                        String hostel_name = recordobject.getString("hostel_name").toString();
                        String block_name = recordobject.getString("block_name").toString();
                        String floor_name = recordobject.getString("floor_name").toString();
                        String room_no = recordobject.getString("room_no").toString();
                        String bed_no = recordobject.getString("bed_no").toString();
                        String pass_date = recordobject.getString("pass_date").toString();
                        String actual_time = recordobject.getString("actual_time").toString();
                        String delay_reason = recordobject.getString("delay_reason").toString();
                        String time_in = recordobject.getString("time_in").toString();
                        String time_out = recordobject.getString("time_out").toString();
                        String description = recordobject.getString("description").toString();

                        array_hostel_name.add(hostel_name);
                        array_block_name.add(block_name);
                        array_floor_name.add(floor_name);
                        array_room_no.add(room_no);
                        array_bed_no.add(bed_no);
                        array_pass_date.add(pass_date);
                        array_actual_time.add(actual_time);
                        array_delay_reason.add(delay_reason);
                        array_time_in.add(time_in);
                        array_time_out.add(time_out);
                        array_desc.add(description);


                    }
                    list_hostel.setVisibility(View.VISIBLE);
                    tv_record.setVisibility(View.GONE);
                    // A new adapter is built for each successful response; it holds the fragment's
                    // own lists, so a later clear also changes what an earlier adapter would show.
                    HostelGatePassAdapter hostelGatePassAdapter = new HostelGatePassAdapter(getActivity(),array_hostel_name,array_block_name,array_floor_name,array_room_no,array_bed_no
                    ,array_pass_date,array_actual_time,array_delay_reason,array_time_in,array_time_out,array_desc);
                    list_hostel.setAdapter(hostelGatePassAdapter);

                }
            }else{
                list_hostel.setVisibility(View.GONE);
                tv_record.setVisibility(View.VISIBLE);
            }


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Supplies the gate-pass rows: position n maps to index n in every one of the eleven lists
     * passed in.
     */
    public class HostelGatePassAdapter extends BaseAdapter{

        Activity activity;
        /**
         * These initial empty lists are replaced by the constructor's arguments.
         */
        ArrayList<String> array_hostel_name=new ArrayList<>();
        ArrayList<String> array_block_name=new ArrayList<>();
        ArrayList<String> array_floor_name=new ArrayList<>();
        ArrayList<String> array_room_no=new ArrayList<>();
        ArrayList<String> array_bed_no=new ArrayList<>();
        ArrayList<String> array_pass_date=new ArrayList<>();
        ArrayList<String> array_actual_time=new ArrayList<>();
        ArrayList<String> array_delay_reason=new ArrayList<>();
        ArrayList<String> array_time_in=new ArrayList<>();
        ArrayList<String> array_time_out=new ArrayList<>();
        ArrayList<String> array_desc=new ArrayList<>();

        public HostelGatePassAdapter(Activity activity,ArrayList<String> array_hostel_name,ArrayList<String> array_block_name,ArrayList<String> array_floor_name,ArrayList<String> array_room_no,ArrayList<String> array_bed_no
                ,ArrayList<String> array_pass_date,ArrayList<String> array_actual_time,ArrayList<String> array_delay_reason,ArrayList<String> array_time_in,ArrayList<String> array_time_out,ArrayList<String> array_desc){

            this.activity=activity;
            this.array_hostel_name=array_hostel_name;
            this.array_block_name=array_block_name;
            this.array_floor_name=array_floor_name;
            this.array_room_no=array_room_no;
            this.array_bed_no=array_bed_no;
            this.array_pass_date=array_pass_date;
            this.array_actual_time=array_actual_time;
            this.array_delay_reason=array_delay_reason;
            this.array_time_in=array_time_in;
            this.array_time_out=array_time_out;
            this.array_desc=array_desc;
        }

        @Override
        public int getCount() {
            // The count comes from the hostel-name list alone, so it relies on all lists having
            // equal length; a shorter list would make getView throw IndexOutOfBoundsException.
            return array_hostel_name.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position as an Integer rather than the record; a caller needing record
            // data must index the lists directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A recycled row is reused as it is; only a missing row is inflated, and it is
            // inflated without a parent view.
            if(convertView==null){
                LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.adapter_hostelgatepass_parents, null);
            }

            // The ten views are looked up on every call, since nothing is cached on the row; all
            // ten are then set, so a recycled row never keeps text from its previous record.
            TextView hostel_name= (TextView)convertView.findViewById(R.id.hostel_name);
            TextView block_name= (TextView)convertView.findViewById(R.id.block_name);
            TextView floor_name= (TextView)convertView.findViewById(R.id.floor_name);
            TextView room_name= (TextView)convertView.findViewById(R.id.room_name);
            TextView date_name= (TextView)convertView.findViewById(R.id.date_name);
            TextView act_name= (TextView)convertView.findViewById(R.id.act_name);
            TextView desc_delay= (TextView)convertView.findViewById(R.id.desc_delay);
            TextView t_in= (TextView)convertView.findViewById(R.id.t_in);
            TextView t_out= (TextView)convertView.findViewById(R.id.t_out);
            TextView desc_inf= (TextView)convertView.findViewById(R.id.desc_inf);


            hostel_name.setText(array_hostel_name.get(position).toString());
            block_name.setText(array_block_name.get(position).toString());
            floor_name.setText(array_floor_name.get(position).toString());
            // Room and bed share one view, e.g. room_no "12" and bed_no "3" show as "12 (3)".
            room_name.setText(array_room_no.get(position).toString()+" ("+array_bed_no.get(position).toString()+")");
            date_name.setText(array_pass_date.get(position).toString());
            act_name.setText(array_actual_time.get(position).toString());
            desc_delay.setText(array_delay_reason.get(position).toString());
            // The times get fixed English prefixes, e.g. a time_in of "09:30" shows as "Time in:
            // 09:30".
            t_in.setText("Time in: "+array_time_in.get(position).toString());
            t_out.setText("Time out: "+array_time_out.get(position).toString());
            desc_inf.setText(array_desc.get(position).toString());

            return convertView;
        }
    }


}
