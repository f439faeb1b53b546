/*
 * Lists a parent's view of the selected student's hostel infirmary records, with an empty-state
 * text when there are none. onCreateView takes the school and student ids from ParentSingleTon
 * and, if a connection exists, starts a HitJsonWebService request carrying this fragment, an
 * infirmary tag and those ids. getJsonResponse turns the JSON reply into eleven parallel string
 * lists indexed by record and hands them to a new HostelInfirmaryAdapter, which reads the same
 * list objects to fill one row per index. It shares the fragment_hostel_parents layout and the
 * list and empty-text view ids with the gate-pass screen, differing in the tag, two record fields
 * and the row layout.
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

public class HostelInfirmaryFragment extends Fragment {
    View rootView;
    String school_id;
    String student_id ;
    ListView list_hostel;
    TextView tv_record;
    /**
     * The lists are kept in step by getJsonResponse: index i in each one belongs to record i, and
     * the adapter depends on that alignment.
     */
    ArrayList<String> array_hostel_name=new ArrayList<>();
    ArrayList<String> array_block_name=new ArrayList<>();
    ArrayList<String> array_floor_name=new ArrayList<>();
    ArrayList<String> array_room_no=new ArrayList<>();
    ArrayList<String> array_bed_no=new ArrayList<>();
    ArrayList<String> array_pass_date=new ArrayList<>();
    ArrayList<String> array_infirmary_type=new ArrayList<>();
    ArrayList<String> array_infirmary_room=new ArrayList<>();
    ArrayList<String> array_time_in=new ArrayList<>();
    ArrayList<String> array_time_out=new ArrayList<>();
    ArrayList<String> array_desc=new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hostel_parents, container, false);

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);
        list_hostel= (ListView)rootView.findViewById(R.id.list_hostel);
        tv_record = (TextView)rootView.findViewById(R.id.tv_record);

        school_id = ParentSingleTon.getSelectedSchoolid();
        student_id = ParentSingleTon.getSelectedStudentid();

        // When offline, only a toast appears; no request starts, so the list area stays in its
        // layout-defined state.
        if (InternetConnection.checkinternetconnection(getActivity())) {
            new HitJsonWebService(HostelInfirmaryFragment.this,getString(R.string.tag_hostel_infirmary_parent), school_id, student_id).execute();
        }else{
            Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
        }

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuInflater inflater1 = getActivity().getMenuInflater();
        // The menu is emptied before inflating menu_all, so items added earlier by the activity or
        // other fragments are removed.
        menu.clear();
        inflater1.inflate(R.menu.menu_all, menu);
    }

    /**
     * Opening the drawer does not stop the event: the result of super is returned either way.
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
            // The reply is accepted only when type is the string "1"; otherwise the list is hidden
            // and the empty-state text shown, while the previously stored lists are left as they
            // were.
            String type=jObjectType.getString("type").toString();
            if (type.equals("1")){

                // Clearing before the loop makes each successful response replace the rows rather
                // than add to them.
                array_hostel_name.clear();
                array_block_name.clear();
                array_floor_name.clear();
                array_room_no.clear();
                array_bed_no.clear();
                array_pass_date.clear();
                array_infirmary_type.clear();
                array_infirmary_room.clear();
                array_time_in.clear();
                array_time_out.clear();
                array_desc.clear();

                JSONArray array = jObjectType.getJSONArray("record");
                // A reply whose record array is empty shows the empty-state text, just like a
                // failed reply.
                if(array.length()==0){
                    tv_record.setVisibility(View.VISIBLE);
                    list_hostel.setVisibility(View.GONE);
                }else {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject recordobject = null;
                        try {
                            // Each element is turned back into a string and parsed again as a
                            // JSONObject.
                            recordobject = new JSONObject(array.get(i).toString());

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                        // A missing key makes getString throw JSONException, caught by the outer
                        // catch; the lists then hold only the records added before it, no adapter
                        // is set and the views keep their visibility. This record also reads the
                        // "pass_date" key for its date.
                        String hostel_name = recordobject.getString("hostel_name").toString();
                        String block_name = recordobject.getString("block_name").toString();
                        String floor_name = recordobject.getString("floor_name").toString();
                        String room_no = recordobject.getString("room_no").toString();
                        String bed_no = recordobject.getString("bed_no").toString();
                        String pass_date = recordobject.getString("pass_date").toString();
                        String infirmary_type = recordobject.getString("infirmary_type").toString();
                        String infirmary_room = recordobject.getString("infirmary_room").toString();
                        String time_in = recordobject.getString("time_in").toString();
                        String time_out = recordobject.getString("time_out").toString();
                        String description = recordobject.getString("description").toString();

                        array_hostel_name.add(hostel_name);
                        array_block_name.add(block_name);
                        array_floor_name.add(floor_name);
                        array_room_no.add(room_no);
                        array_bed_no.add(bed_no);
                        array_pass_date.add(pass_date);
                        array_infirmary_type.add(infirmary_type);
                        array_infirmary_room.add(infirmary_room);
                        array_time_in.add(time_in);
                        array_time_out.add(time_out);
                        array_desc.add(description);


                    }
                    list_hostel.setVisibility(View.VISIBLE);
                    tv_record.setVisibility(View.GONE);
                   // Each successful response gets a fresh adapter, built over the fragment's own
                   // lists rather than copies of them.
                   HostelInfirmaryAdapter hostelInfirmaryAdapter = new HostelInfirmaryAdapter(getActivity(),array_hostel_name,array_block_name,array_floor_name,array_room_no,array_bed_no
                            ,array_pass_date,array_infirmary_type,array_infirmary_room,array_time_in,array_time_out,array_desc);
                    list_hostel.setAdapter(hostelInfirmaryAdapter);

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
     * Feeds the infirmary rows, mapping list position n to index n of each of the eleven lists.
     */
    public class HostelInfirmaryAdapter extends BaseAdapter{

        Activity activity;
        /**
         * These empty initial lists are overwritten in the constructor.
         */
        ArrayList<String> array_hostel_name=new ArrayList<>();
        ArrayList<String> array_block_name=new ArrayList<>();
        ArrayList<String> array_floor_name=new ArrayList<>();
        ArrayList<String> array_room_no=new ArrayList<>();
        ArrayList<String> array_bed_no=new ArrayList<>();
        ArrayList<String> array_pass_date=new ArrayList<>();
        ArrayList<String> array_infirmary_type=new ArrayList<>();
        ArrayList<String> array_infirmary_room=new ArrayList<>();
        ArrayList<String> array_time_in=new ArrayList<>();
        ArrayList<String> array_time_out=new ArrayList<>();
        ArrayList<String> array_desc=new ArrayList<>();

        public HostelInfirmaryAdapter(Activity activity,ArrayList<String> array_hostel_name,ArrayList<String> array_block_name,ArrayList<String> array_floor_name,ArrayList<String> array_room_no,ArrayList<String> array_bed_no
                ,ArrayList<String> array_pass_date,ArrayList<String> array_infirmary_type,ArrayList<String> array_infirmary_room,ArrayList<String> array_time_in,ArrayList<String> array_time_out,ArrayList<String> array_desc){

            this.activity=activity;
            this.array_hostel_name=array_hostel_name;
            this.array_block_name=array_block_name;
            this.array_floor_name=array_floor_name;
            this.array_room_no=array_room_no;
            this.array_bed_no=array_bed_no;
            this.array_pass_date=array_pass_date;
            this.array_infirmary_type=array_infirmary_type;
            this.array_infirmary_room=array_infirmary_room;
            this.array_time_in=array_time_in;
            this.array_time_out=array_time_out;
            this.array_desc=array_desc;
        }

        @Override
        public int getCount() {
            // The count is taken from the hostel-name list only; if any other list were shorter,
            // getView would throw IndexOutOfBoundsException for the missing index.
            return array_hostel_name.size();
        }

        @Override
        public Object getItem(int position) {
            // Gives back the position itself as an Integer, not the record data.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A row handed back by the list is reused; a new row is inflated from
            // adapter_hostelinfirmary_parents only when none is given, and without a parent view.
            if(convertView==null){
                LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.adapter_hostelinfirmary_parents, null);
            }

            // Views are found again on each call because no holder is stored; since every field is
            // set below, reused rows show only the current record.
            TextView hostel_name= (TextView)convertView.findViewById(R.id.hostel_name);
            TextView block_name= (TextView)convertView.findViewById(R.id.block_name);
            TextView floor_name= (TextView)convertView.findViewById(R.id.floor_name);
            TextView room_name= (TextView)convertView.findViewById(R.id.room_name);
            TextView date_name= (TextView)convertView.findViewById(R.id.date_name);
            TextView inf_name= (TextView)convertView.findViewById(R.id.inf_name);
            TextView infroom_name= (TextView)convertView.findViewById(R.id.infroom_name);
            TextView t_in= (TextView)convertView.findViewById(R.id.t_in);
            TextView t_out= (TextView)convertView.findViewById(R.id.t_out);
            TextView desc_inf= (TextView)convertView.findViewById(R.id.desc_inf);


            hostel_name.setText(array_hostel_name.get(position).toString());
            block_name.setText(array_block_name.get(position).toString());
            floor_name.setText(array_floor_name.get(position).toString());
            // Room and bed are joined in one view, e.g. room_no "7" and bed_no "2" appear as "7
            // (2)".
            room_name.setText(array_room_no.get(position).toString()+" ("+array_bed_no.get(position).toString()+")");
            date_name.setText(array_pass_date.get(position).toString());
            inf_name.setText(array_infirmary_type.get(position).toString());
            infroom_name.setText(array_infirmary_room.get(position).toString());
            // Both times carry a fixed English prefix, e.g. a time_out of "18:00" appears as "Time
            // out: 18:00".
            t_in.setText("Time in: "+array_time_in.get(position).toString());
            t_out.setText("Time out: "+array_time_out.get(position).toString());
            desc_inf.setText(array_desc.get(position).toString());

            return convertView;
        }
    }


}
