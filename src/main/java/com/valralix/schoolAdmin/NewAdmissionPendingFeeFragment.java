/*
 * Lets the user pick classes, a leading run of fee slots and a date, then asks a web service for
 * the pending balances of new admissions and shows them in a list whose rows expand on tap, with a
 * summed total. The selection dialogs keep parallel name and id lists and rebuild comma-joined id
 * strings, which the reload button trims and sends with the school id and a yyyy/MM/dd date
 * through HitJsonWebService, given this fragment. getNewAdmissionPendingFeeDetail turns a JSON
 * string into nine index-aligned lists. The inner adapter holds those same list objects, so
 * clearing or filling them and then calling notifyDataSetChanged is how the list refreshes.
 */
package com.valralix.schoolAdmin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment screen that owns the filters, the result lists and the adapter that shows them; the
 * result handler is public so it can be called with the reply.
 */
public class NewAdmissionPendingFeeFragment extends Fragment {

    View rootView;
    NewAdmissionPendingFeeAdapter adapter;
    Button GetLoad, selectDate,selectClassesButton, selectSlotsButton;
    ListView GetStudentdetail;
    TextView TotalBalance;
    /**
     * ShowDate is the dd-MMM-yyyy text on the date button and Changedateformat the yyyy/MM/dd
     * value sent to the service. The two id strings hold selected ids each followed by a comma,
     * and stay empty until something is chosen.
     */
    String ShowDate, Changedateformat,schoolid,ShowselectedClassid="", ShowselectedSlotid="";
    /**
     * Calendar created in onCreateView and reused by the date dialog to turn the stored date into
     * year, month and day.
     */
    Calendar c;
    //ArrayList for Class
    ArrayList<String> classarray = new ArrayList<>();
    /**
     * Class ids sit at the same index as their names in classarray; the slot name and id lists
     * pair up the same way.
     */
    ArrayList<String> classidarray = new ArrayList<>();
    ArrayList<String> array_slot_name = new ArrayList<>();
    ArrayList<String> array_slot_id = new ArrayList<>();
    /**
     * CharSequence copies of the four lists, as the multi-choice dialogs need; the index shared
     * between a name array and its id array is what ties a ticked label to its id.
     */
    protected CharSequence[] changetochar = {};
    protected CharSequence[] changetocharclassid = {};
    protected CharSequence[] changetocharslot = {};
    protected CharSequence[] changetocharslotid = {};
    /**
     * Selected names and ids are changed together, so both lists in each pair hold the same picks
     * in the same order.
     */
    protected ArrayList<CharSequence> selectedClasses = new ArrayList<>();
    protected ArrayList<CharSequence> selectedClassesid = new ArrayList<>();
    protected ArrayList<CharSequence> selectedSlots = new ArrayList<>();
    protected ArrayList<CharSequence> selectedSlotsid = new ArrayList<>();

    /**
     * One entry per student row in each list, with row i spread across all of them;
     * array_showHidelayout holds whether row i shows its detail section.
     */
    ArrayList<String> array_class_section = new ArrayList<>();
    ArrayList<String> array_name = new ArrayList<>();
    ArrayList<String> array_admission = new ArrayList<>();
    ArrayList<String> array_transportfee = new ArrayList<>();
    ArrayList<String> array_quaterlyfee = new ArrayList<>();
    ArrayList<String> array_debit = new ArrayList<>();
    ArrayList<String> array_credit = new ArrayList<>();
    ArrayList<String> array_balance = new ArrayList<>();
    ArrayList<Boolean> array_showHidelayout = new ArrayList<Boolean>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.newadmission_pending_feefragment, container, false);
        selectClassesButton = (Button) rootView.findViewById(R.id.select_classes);
        selectSlotsButton=(Button)rootView.findViewById(R.id.select_slotes);
        selectDate = (Button) rootView.findViewById(R.id.select_Date);
        GetLoad = (Button) rootView.findViewById(R.id.click_toreload);
        GetStudentdetail = (ListView)rootView.findViewById(R.id.listview_studentdetail);
        TotalBalance = (TextView)rootView.findViewById(R.id.Total_Balance);
        TotalBalance.setVisibility(View.GONE);
        //Add Array For Class
        classarray.addAll(SingleTon.getTeacherArray());
        classidarray.addAll(SingleTon.getTeacherclassidArray());
        array_slot_name.addAll(SingleTon.getTeacher_feeslotName_arrayList());
        array_slot_id.addAll(SingleTon.getTeacher_feeslotID_arrayList());

        // Fixed arrays built once here; the dialogs index into them, so they reflect the lists as
        // they were at this point.
        changetochar = classarray.toArray(new CharSequence[classarray.size()]);
        changetocharclassid = classidarray.toArray(new CharSequence[classidarray.size()]);
        changetocharslot = array_slot_name.toArray(new CharSequence[array_slot_name.size()]);
        changetocharslotid=array_slot_id.toArray(new CharSequence[array_slot_id.size()]);

        c = Calendar.getInstance();
        // Both texts come from the same moment: the button shows day, short month name and year,
        // while Changedateformat keeps year/month/day with slashes for the request.
        ShowDate = new SimpleDateFormat("dd-MMM-yyyy").format(c.getTime());
        selectDate.setText(ShowDate);
        Changedateformat = new SimpleDateFormat("yyyy/MM/dd").format(c.getTime());
        // The school id depends on the login type; for any other type schoolid keeps its previous
        // value, null on a fresh fragment.
        if (SingleTon.get_login_type().equals("schooladmin")) {
            schoolid = SchoolAdminSingleTon.getSchoolid_Sadmin();
        } else if (SingleTon.get_login_type().equals("teacher")) {
            schoolid = SingleTon.getTeacherSchoolId();
        }


        // The adapter gets references to the same lists this fragment fills, not copies, which is
        // what lets notifyDataSetChanged show new data.
        adapter =new NewAdmissionPendingFeeAdapter(getActivity(),this,array_class_section,array_name,array_admission,array_transportfee,array_quaterlyfee,array_debit,array_credit,array_balance,array_showHidelayout);
        GetStudentdetail.setAdapter(adapter);
        GetStudentdetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only one row can be expanded at a time
                if (array_showHidelayout.contains(true)) {
                    // indexOf gives the first expanded row. If it is another row it is collapsed,
                    // then the tapped row is toggled. Example: row 2 open, tap row 5, so row 2
                    // closes and row 5 opens; tap row 5 again and it closes, leaving none open.
                    Integer value = array_showHidelayout.indexOf(true);
                    if (position != value) {
                        array_showHidelayout.set(value, false);
                    }
                }
                if (array_showHidelayout.get(position)) {
                    array_showHidelayout.set(position, false);
                } else {
                    array_showHidelayout.set(position, true);
                }

                adapter.notifyDataSetChanged();
            }
        });
        GetLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Class is checked before slot, so with neither chosen only the class message
                // appears.
                if (!ShowselectedClassid.equals("")) {
                    if (!ShowselectedSlotid.equals("")) {
                        // Drops the trailing comma left by the selection builders; for example
                        // "12,15," becomes "12,15". The checks above ensure the strings are not
                        // empty, so length minus one is never negative.
                        String GetclassID = ShowselectedClassid.substring(0, ShowselectedClassid.length() - 1);
                        String GetslotID=ShowselectedSlotid.substring(0,ShowselectedSlotid.length()-1);
                        // The request is only started when a connection is present; otherwise a
                        // toast is shown and nothing else changes.
                        if (InternetConnection.checkinternetconnection(getActivity())) {
                            // Sends the school id, trimmed class ids, trimmed slot ids and the
                            // yyyy/MM/dd date, in that order, together with a tag and the method
                            // name.
                            new HitJsonWebService(NewAdmissionPendingFeeFragment.this, getString(R.string.tag_schooladmin_newadmission_pendingfees), "newstudentBalance", schoolid,GetclassID,GetslotID,Changedateformat).execute();
                        } else {
                            Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
                        }
                    }else{
                        Toast.makeText(getActivity(), "Please select slot", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Please select class", Toast.LENGTH_LONG).show();
                }

            }
        });
        selectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDatePickerDialog();
            }
        });
        selectSlotsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectSlotsDialog();
            }
        });
        selectClassesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectClassesDialog();
            }
        });
        return rootView;
    }

    /**
     * Custom date dialog, preset to the last chosen date, that writes both date strings and the
     * button label when OK is pressed.
     */
    private void ShowDatePickerDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_teacher);
        Button OK = (Button) dialog.findViewById(R.id.button_Ok1);
        Button Cancel = (Button) dialog.findViewById(R.id.button_cancel1);
        final DatePicker selectdate = (DatePicker) dialog.findViewById(R.id.datepicker_dialog_homework);
        // Dates after the present moment cannot be picked.
        selectdate.setMaxDate(new Date().getTime());
        selectdate.setCalendarViewShown(false);
        // Changedateformat is parsed back so the picker opens on the date last chosen rather than
        // on today.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        try {
            Date d = sdf.parse(Changedateformat);
            c.setTime(d);
            selectdate.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        OK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // DatePicker months count from zero, so one is added before building the text.
                int month = selectdate.getMonth() + 1;
                // The string has no leading zeros, for example day 5 of month 3 gives "5-3-" plus
                // the year; the dd-MM-yyyy parser below accepts such single digits.
                String date = selectdate.getDayOfMonth() + "-" + month + "-" + selectdate.getYear();
                dialog.dismiss();
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                    SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
                    // The day-month-year text is parsed once into both formats; if parsing fails
                    // the stored dates and label stay as they were.
                    Date d = (sdf1.parse(date));
                    ShowDate = sdf.format(d);
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd");
                    d = (sdf1.parse(date));
                    Changedateformat = sdf2.format(d);
                    selectDate.setText(ShowDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        dialog.show();
    }

    /**
     * Slot dialog in which a selection is always a run starting at the first slot.
     */
    private void showSelectSlotsDialog() {
        // Convert the selected items list back into an array and use it to determine which items should be marked as checked in the dialog
        boolean[] checkedSlots = new boolean[array_slot_name.size()];
        boolean[] checkedSlotsid = new boolean[array_slot_id.size()];
        int count = array_slot_name.size();
        int counts=array_slot_id.size();
        for (int i = 0; i < count; i++)
            checkedSlots[i] = selectedSlots.contains(changetocharslot[i]);
        for(int j=0;j<counts;j++)
            checkedSlotsid[j]=selectedSlotsid.contains(changetocharslotid[j]);


        DialogInterface.OnMultiChoiceClickListener selectMutipleAlertListener= new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // Selecting a slot checks every slot up to it and unchecks the rest
                AlertDialog alert = (AlertDialog) dialog;
                ListView list = alert.getListView();
                selectedSlots.clear();
                selectedSlotsid.clear();
                // isChecked is ignored: the selection is rebuilt as every slot from index 0 up to
                // the tapped one. Tapping the third slot selects slots 0, 1 and 2 even if the
                // third was already ticked, and tapping the first leaves only it.
                for (int i=0; i <= which; i++) {
                    list.setItemChecked(i, true);
                    checkedSlots[i] = true;
                    selectedSlots.add(changetocharslot[i]);
                    selectedSlotsid.add(changetocharslotid[i]);
                }
                ListView ls=alert.getListView();
                // Slots after the tapped one are unticked in the list and the array so the shown
                // state matches the rebuilt selection.
                for (int j =which+1; j <array_slot_name.size(); j++) {
                    checkedSlots[j] = false;
                    ls.setItemChecked(j, false);
                }
                // Rebuilds the slot label and the comma-joined slot id string from the new
                // selection.
                onChangeSelectedSlots();
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Slot");
        builder.setMultiChoiceItems(changetocharslot,checkedSlots, selectMutipleAlertListener);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dlg = builder.create();
        dlg.show();

    }

    /*Show Popup Dialog for Select Classes*/
    private void showSelectClassesDialog() {
        // Convert the selected items list back into an array and use it to determine which items should be marked as checked in the dialog
        boolean[] checkedClasses = new boolean[classarray.size()];
        boolean[] checkedClassid = new boolean[classidarray.size()];
        int count = classarray.size();
        int counts=classidarray.size();
        for (int i = 0; i < count; i++)
            checkedClasses[i] = selectedClasses.contains(changetochar[i]);
        for(int j=0;j<counts;j++)
            checkedClassid[j]=selectedClassesid.contains(changetocharclassid[j]);


        DialogInterface.OnMultiChoiceClickListener selectMutipleAlertListener= new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // Name and id are added or removed as a pair so the two selected lists keep the
                // same length and order.
                if (isChecked) {
                    selectedClasses.add(changetochar[which]);
                    selectedClassesid.add(changetocharclassid[which]);
                } else {
                    selectedClasses.remove(changetochar[which]);
                    selectedClassesid.remove(changetocharclassid[which]);
                }
                // Rebuilds the button text and the class id string after every tick change, so no
                // OK press is needed for the choice to apply.
                onChangeSelectedClasses();
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Class");
        builder.setMultiChoiceItems(changetochar, checkedClasses, selectMutipleAlertListener);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dlg = builder.create();
        dlg.show();

    }

    /*When Select Classes Data*/
    protected void onChangeSelectedClasses() {
        // Determine the string to display in the button based on which items are selected
        StringBuilder sb = new StringBuilder();
        StringBuilder sb1 = new StringBuilder();
        if (!selectedClasses.isEmpty()) {
            for (CharSequence ss : selectedClasses) {
                sb.append(ss + ",");
            }
            sb.deleteCharAt(sb.length() - 1);
        } else {
            sb.append("Select Class");
        }

        for (CharSequence aa : selectedClassesid) {
            sb1.append(aa + ",");
        }

        ShowselectedClassid = sb1.toString();
        selectClassesButton.setText(sb.toString());
    }

    /**
     * Only the slot listener calls this, after adding at least slot 0, so the builder is never
     * empty when its last comma is deleted. The label loses its trailing comma; the id string
     * keeps it for the reload button to trim.
     */
    protected void onChangeSelectedSlots() {
        StringBuilder builder = new StringBuilder();
        StringBuilder builderId = new StringBuilder();

        for (CharSequence slotselected : selectedSlots) {
            builder.append(slotselected + ",");
        }
        builder.deleteCharAt(builder.length() - 1);
        for (CharSequence slotid : selectedSlotsid) {
            builderId.append(slotid + ",");
        }
        selectSlotsButton.setText(builder.toString());
        ShowselectedSlotid = builderId.toString();
    }
    /** Empties the nine lists together, so they stay index-aligned. */
    private void clearLists() {
        array_class_section.clear();
        array_name.clear();
        array_admission.clear();
        array_transportfee.clear();
        array_quaterlyfee.clear();
        array_debit.clear();
        array_credit.clear();
        array_balance.clear();
        array_showHidelayout.clear();
    }

    /**
     * Parses a JSON string with "type" and a "student" array. Type "1" with rows fills the lists
     * and shows the total; an empty array shows an alert; any other type shows a toast.
     */
    public void getNewAdmissionPendingFeeDetail(String jsonstring) {
        Log.d("New Detail ==> ", jsonstring);
        try {
            // Clearing first means rows from an earlier request never remain, whichever branch or
            // error follows.
            clearLists();

            JSONObject jsonObject = new JSONObject(jsonstring);
            String type = jsonObject.getString("type").toString();
            if (type.equals("1")) {
                JSONArray jsonarray = jsonObject.getJSONArray("student");
                // Running sum of each row's numeric balance, shown after the loop.
                Double TotalAmount = 0.0;
                if (jsonarray.length() > 0) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        // Each element is turned to text and parsed again into its own object
                        // before its fields are read.
                        JSONObject jsonobj1 = new JSONObject(jsonarray.get(i).toString());
                        array_class_section.add(jsonobj1.getString("Class(Sec)"));
                        array_name.add(jsonobj1.getString("Name"));
                        array_admission.add(jsonobj1.getString("Admission"));
                        array_transportfee.add(jsonobj1.getString("transportfee"));
                        array_quaterlyfee.add(jsonobj1.getString("QuaterlyFee"));
                        array_debit.add(jsonobj1.getString("debit"));
                        array_credit.add(jsonobj1.getString("credit"));
                        // Balance is read as a number, so the list shows its double form, for
                        // example 1500 is shown as "1500.0", and it feeds the total.
                        Double DB=jsonobj1.getDouble("balance");
                        array_balance.add(String.valueOf(DB));
                        // Every new row starts collapsed, which keeps this list the same length as
                        // the others.
                        array_showHidelayout.add(false);
                        TotalAmount = DB + TotalAmount;

                    }
                    // Example: balances 1500 and 250.5 give "Total Balance - 1750.5".
                    TotalBalance.setText("Total Balance - " + TotalAmount);
                    TotalBalance.setVisibility(View.VISIBLE);
                } else {
                    // With no rows the alert cannot be dismissed by cancel; its button pops the
                    // fragment back stack, leaving this screen.
                    AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(getActivity())
                            .setMessage(R.string.norecord).setTitle(getString(R.string.Alert)).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity().getFragmentManager().popBackStack();
                                }
                            }).setCancelable(false);
                    alertDialogBuilder.create().show();
                }
            } else {
                // The total is hidden here since the lists were cleared and there is nothing to
                // sum.
                Toast.makeText(getActivity(), getString(R.string.norecord), Toast.LENGTH_LONG).show();
                TotalBalance.setVisibility(View.GONE);
            }
            // Runs after every branch so the list always matches the lists' current contents.
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            clearLists();
            TotalBalance.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }


    }

    /**
     * Adapter over the fragment's parallel lists; row i reads index i of each list and shows the
     * detail section when its flag is true.
     */
    class NewAdmissionPendingFeeAdapter extends BaseAdapter {
        Activity activity;
        NewAdmissionPendingFeeFragment newAdmissionPendingFeeFragment;
        Context context;
        ArrayList<String> array_class_section = new ArrayList<String>();
        ArrayList<String> array_name = new ArrayList<String>();
        ArrayList<String> array_admission = new ArrayList<String>();
        ArrayList<String> array_transportfee = new ArrayList<String>();
        ArrayList<String> array_quaterlyfee = new ArrayList<String>();
        ArrayList<String> array_debit = new ArrayList<String>();
        ArrayList<String> array_credit = new ArrayList<String>();
        ArrayList<String> array_balance = new ArrayList<String>();
        ArrayList<Boolean> array_showHidelayout = new ArrayList<Boolean>();
        TextView Name,ClassSection, Balance,Amount, admno,transportfee,quaterlyfee, total_debit,total_credit;
        LinearLayout linearfirst;
        RelativeLayout relativelayout;
        /**
         * Stores the caller's list references, replacing the empty lists made by the field
         * initialisers.
         */
        public NewAdmissionPendingFeeAdapter(Activity activity, NewAdmissionPendingFeeFragment newAdmissionPendingFeeFragment, ArrayList<String> array_class_section, ArrayList<String> array_name, ArrayList<String> array_admission, ArrayList<String> array_transportfee, ArrayList<String> array_quaterlyfee, ArrayList<String> array_debit, ArrayList<String> array_credit, ArrayList<String> array_balance, ArrayList<Boolean> array_showHidelayout) {
            this.activity=activity;
            this.context=activity;
            this.newAdmissionPendingFeeFragment=newAdmissionPendingFeeFragment;
            this.array_class_section=array_class_section;
            this.array_name=array_name;
            this.array_admission=array_admission;
            this.array_transportfee=array_transportfee;
            this.array_quaterlyfee=array_quaterlyfee;
            this.array_debit=array_debit;
            this.array_credit=array_credit;
            this.array_balance=array_balance;
            this.array_showHidelayout=array_showHidelayout;
        }
        @Override
        public int getCount() {
            // Row count comes from the class-section list alone, so every list must be at least as
            // long.
            return array_class_section.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than row data.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reused row views are only inflated when the list supplies none.
            if(convertView==null){
                LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView=vi.inflate(R.layout.newadmission_pendingfee_adapter,null);
            }
            // The child views are looked up again on every call, and the adapter's view fields are
            // overwritten each time, so they only hold the row most recently bound.
            Name=(TextView)convertView.findViewById(R.id.fee_studentname);
            Balance=(TextView)convertView.findViewById(R.id.fee_balance);
            ClassSection=(TextView)convertView.findViewById(R.id.fee_classsection);
            Amount=(TextView)convertView.findViewById(R.id.fee_amount);
            admno=(TextView)convertView.findViewById(R.id.admission_no);
            transportfee=(TextView)convertView.findViewById(R.id.view_transportfee);
            quaterlyfee=(TextView)convertView.findViewById(R.id.view_quarterlyfee);
            total_debit=(TextView)convertView.findViewById(R.id.view_total_debit);
            total_credit=(TextView)convertView.findViewById(R.id.view_total_credit);
            linearfirst=(LinearLayout)convertView.findViewById(R.id.linear_first);
            relativelayout=(RelativeLayout)convertView.findViewById(R.id.relativelayout_detail);
            Name.setText(array_name.get(position).toString());
            ClassSection.setText(array_class_section.get(position).toString());
            Amount.setText(array_balance.get(position).toString());
            admno.setText("Admission No. "+array_admission.get(position).toString());
            transportfee.setText(array_transportfee.get(position).toString());
            quaterlyfee.setText(array_quaterlyfee.get(position).toString());
            total_debit.setText(array_debit.get(position).toString());
            total_credit.setText(array_credit.get(position).toString());
            // The view is set to shown or hidden on every bind, since a reused view may still have
            // the state of the row it showed before.
            if (array_showHidelayout.get(position)) {
                relativelayout.setVisibility(View.VISIBLE);
            } else {
                relativelayout.setVisibility(View.GONE);
            }

            return convertView;
        }
    }
}
