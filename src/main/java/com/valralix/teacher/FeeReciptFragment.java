/*
 * Lets a teacher take fee receipts offline: a class, section and slot are chosen from lists held
 * by SingleTon, matching students are read from the local DBhelper master table and shown through
 * FeeReceiptOfflineAdapter, and stored receipts are sent to the server one per tap. A menu action
 * empties the master table when no receipt is waiting and asks HitJsonWebService for fresh fee
 * data; getJsonDbResponse parses that JSON and insert writes it to the database. The click
 * handlers read static lists right after calling mydb.getListMasterTable or mydb.getTopNonSyncFee,
 * and getDbData and DbSyncResponse are the methods that reassign those lists. getAcknowledgement
 * handles the reply to a posted receipt: it clears the sent record, stores the new balance and
 * turns the sync button back on.
 */
package com.valralix.teacher;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.RenvoRia.MyFirebaseMessagingService;
import com.valralix.R;
import com.valralix.Utility;
import com.valralix.database.DBhelper;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.NoHomeWorkDialog;
import com.utility.SingleTon;

import java.util.ArrayList;
import java.util.Set;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most lists here are static, so getDbData and DbSyncResponse can reassign them without a fragment
 * instance. Every instance shares them, and they outlive any one view, which is why onCreateView
 * clears the display lists.
 */
public class FeeReciptFragment extends Fragment{
	View rootView;

	/**
	 * Spinner selections kept as display text. The students handler turns them into ids by their
	 * position in the matching text list; text that is not in the list gives indexOf -1 and a null
	 * id.
	 */
	String selected_feeclass_string = "",selected_feesection_string="",selected_slotId_string="";
	/**
	 * The ids the students handler resolves and passes to the master-table queries; null means the
	 * selection matched no entry.
	 */
	String fee_classid=null,fee_sectionid=null,fee_slotid=null,userType=null,loginid=null,string_title = null;

	/**
	 * Parallel with classidarray: the class named at index i of classarray has the id at index i
	 * of classidarray.
	 */
	ArrayList<String> classarray = new ArrayList<>();
	ArrayList<String> classidarray  = new ArrayList<>();
	/**
	 * Slot labels shown in the slot spinner. FeeSlotIdArray holds the id for each label at the
	 * same index, and the students handler looks the id up by that index.
	 */
	ArrayList<String> SlotIdArray  = new ArrayList<>();
	ArrayList<String> FeeSlotIdArray  = new ArrayList<>();
	ArrayList<String> FeeSlotArray  = new ArrayList<>();
	/**
	 * Section names and ids of the selected class, in matching order. They are replaced each time
	 * the class spinner reports a selection.
	 */
	ArrayList<String> array_section_name = new ArrayList<>();
	ArrayList<String> array_section_id = new ArrayList<>();

	Spinner spinner_feeclass,spinner_feesection,spinner_feeslot;
	LinearLayout feestudents,feeclear,feesync;
	/**
	 * Static, so the static getDbData can show it. onDestroyView sets it back to null.
	 */
	static ListView fee_list;
	TextView title,tv_slot;
	Context context;

	/**
	 * Keyed by class name. Each key maps to that class's section names, and the id map below holds
	 * that class's section ids in the same order.
	 */
	MultiMap multiMap_section_name = new MultiValueMap();
	MultiMap multiMap_section_id = new MultiValueMap();
	Set<String> keys_section_name,keys_section_id;

	/**
	 * One pending receipt per index across these 17 lists, reassigned by DbSyncResponse. The sync
	 * handler sends only index 0, and getAcknowledgement clears and updates the record for the
	 * student and slot at index 0.
	 */
	static ArrayList<String> array_list_SCHOOL_ID = new ArrayList<String>();
	static ArrayList<String> array_list_CLASS_ID = new ArrayList<String>();
	static ArrayList<String> array_list_SECTION_ID = new ArrayList<String>();
	static ArrayList<String> array_list_STUDENT_ID = new ArrayList<String>();
	static ArrayList<String> array_list_SLOT_ID = new ArrayList<String>();
	static ArrayList<String> array_list_DUE_DATE = new ArrayList<String>();
	static ArrayList<String> array_list_DEPOSIT_DATE = new ArrayList<String>();
	static ArrayList<String> array_list_AMOUNT_TYPE = new ArrayList<String>();
	static ArrayList<String> array_list_AMOUNT = new ArrayList<String>();
	static ArrayList<String> array_list_UID = new ArrayList<String>();
	static ArrayList<String> array_list_DISCOUNT = new ArrayList<String>();
	static ArrayList<String> array_list_USER_ID = new ArrayList<String>();
	static ArrayList<String> array_list_BANK_NAME = new ArrayList<String>();
	static ArrayList<String> array_list_BANK_BRANCH = new ArrayList<String>();
	static ArrayList<String> array_list_CHQ_NUMBER = new ArrayList<String>();
	static ArrayList<String> array_list_CHQ_DATE = new ArrayList<String>();
	static ArrayList<String> array_list_USER_TYPE = new ArrayList<String>();
	/**
	 * Result of the last mydb.deleteMasterDbTable call. Only a true value clears the lists or
	 * starts a download.
	 */
	Boolean isDeleted = false;
	FeeReceiptOfflineAdapter adapter;
	static String schoolid = null, teacherid = null, insert_classname = null, insert_classid = null, insert_sectionid = null, insert_sectionname = null, insert_slotid = null, insert_slotname = null, insert_studentid = null, insert_studentname = null, insert_studentrollno = null, insert_pendingfee = null, insert_isledger = null, insert_ledgeramount = null, insert_ledgeramounttype = null, insert_ledgerdiscount = null, insert_ledgerbalance = null, insert_ledgerslot = null, insert_ledgerdepositdate = null, insert_repostcredit = null, insert_reportbalance = null, insert_reportdebit = null, insert_reportslot = null, insert_reportdiscount=null, insert_reportuid=null, insert_reportduedate=null, insert_feetype=null,insert_feetypeamount=null;
	/**
	 * Set for each downloaded record in getJsonDbResponse from SingleTon, and passed by insert as
	 * the owner values for the whole batch.
	 */
	static String insert_schoolname = null;
	static String insert_schoolid = null;
	static String insert_teacherid = null;
	static String insert_teachertype = null;
	/**
	 * Written only by data. Being static, they are shared by every instance.
	 */
	static int i = 0;
	static String fee_classid2 = null;
	static String fee_sectionid2 = null;
	static String fee_slotid2 = null;


	private DBhelper mydb ;
	/**
	 * Parallel lists built by getJsonDbResponse with one entry per downloaded record, so index i
	 * of each list belongs to the same student. insert hands them to the database.
	 */
	static ArrayList<String>  db_classid_arraylist = new ArrayList<String>();
	static ArrayList<String>  db_classname_arraylist = new ArrayList<String>();
	static ArrayList<String>  db_sectionid_arraylist = new ArrayList<String>();
	static ArrayList<String>  db_sectionname_arraylist = new ArrayList<String>();
	static ArrayList<String>  db_slotid_arraylist = new ArrayList<String>();
	static ArrayList<String>  db_slotname_arraylist = new ArrayList<String>();
	static ArrayList<String>  db_stuname_arraylist = new ArrayList<String>();
	static ArrayList<String>  db_stuid_arraylist = new ArrayList<String>();
	static ArrayList<String>  db_rollno_arraylist = new ArrayList<String>();
	static ArrayList<String>  db_pendingfee_arraylist = new ArrayList<String>();
	static ArrayList<String>  db_reportcredit_arraylist = new ArrayList<String>();
	static ArrayList<String>  db_reportdebit_arraylist = new ArrayList<String>();
	static ArrayList<String>  db_reportdiscount_arraylist = new ArrayList<String>();
	static ArrayList<String>  db_reportuid_arraylist = new ArrayList<String>();
	static ArrayList<String>  db_reportduedate_arraylist = new ArrayList<String>();
	String teacherSchoolId;
	/**
	 * Per-student display rows given to FeeReceiptOfflineAdapter. onCreateView clears them and
	 * getDbData replaces them.
	 */
	static ArrayList<String> array_list_classid = new ArrayList<>();
	static ArrayList<String> array_list_classname = new ArrayList<>();
	static ArrayList<String> array_list_sectionid = new ArrayList<>();
	static ArrayList<String> array_list_sectionname = new ArrayList<>();
	static ArrayList<String> array_list_Slotid = new ArrayList<>();
	static ArrayList<String> array_list_SlotName = new ArrayList<>();
	static ArrayList<String> array_list_StudentId = new ArrayList<>();
	static ArrayList<String> array_list_StudentName = new ArrayList<>();
	static ArrayList<String> array_list_RollNo = new ArrayList<>();
	static ArrayList<String> array_list_PendingFee = new ArrayList<>();
	static ArrayList<String> array_list_Credit = new ArrayList<>();
	static ArrayList<String> array_list_Debit = new ArrayList<>();
	static ArrayList<String> array_list_Discount = new ArrayList<>();
	static ArrayList<String> array_list_DueDate = new ArrayList<>();
	static ArrayList<String> array_list_Uid = new ArrayList<>();


	/**
	 * Inflates the layout, loads the selection lists from SingleTon, and wires the clear, sync and
	 * students buttons and the three spinners. The spinner listeners only record the selected
	 * text; ids are resolved when the students button is tapped.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_feerecipt, container, false);
		// Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
		// called.
		setHasOptionsMenu(true);
		getActivity().getActionBar().setTitle(getString(R.string.feereceipt));
		tv_slot = (TextView) rootView.findViewById(R.id.textview_feeslot);
		spinner_feeclass   = (Spinner)rootView.findViewById(R.id.spinner_feeclass);
		spinner_feesection = (Spinner)rootView.findViewById(R.id.spinner_feesection);
		spinner_feeslot    = (Spinner)rootView.findViewById(R.id.spinner_feeslot);
		feestudents        = (LinearLayout)rootView.findViewById(R.id.get_feestudents);
		feeclear           = (LinearLayout)rootView.findViewById(R.id.fee_clear);
		feesync            = (LinearLayout)rootView.findViewById(R.id.fee_sync);
		fee_list           = (ListView) rootView.findViewById(R.id.fee_studentlist);
		title              = (TextView) rootView.findViewById(R.id.fee_studenttitle);
		context            = getActivity();
		MyFirebaseMessagingService.finalTag="";
		mydb = new DBhelper(getActivity());
		feeclear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				reset();

			}
		});
		
		// Static copies of the current login, used as the parameters of the download request.
		schoolid = SingleTon.getTeacherSchoolId();
		teacherid = SingleTon.getloginid();

		FeeSlotIdArray = SingleTon.getTeacher_feeslotID_arrayList();
		SlotIdArray = SingleTon.getTeacher_slotID_arrayList();
		classarray = SingleTon.getTeacherArray();
		classidarray = SingleTon.getTeacherclassidArray();

		FeeSlotArray = SingleTon.getTeacher_slotID_arrayList();
		userType = SingleTon.getLoginType();
		teacherSchoolId = SingleTon.getTeacherSchoolId();
		loginid = SingleTon.getloginid();
		// The key sets are taken once here. The class listener checks them before it reads and
		// casts the section lists.
		multiMap_section_name = SingleTon.getTeacherSectionNameMultiMap();
		multiMap_section_id = SingleTon.getTeacherSectionIdMultiMap();
		keys_section_name = multiMap_section_name.keySet();
		keys_section_id = multiMap_section_id.keySet();

		// The display lists are static and may still hold an earlier view's rows, so each new view
		// starts empty.
		array_list_classid.clear();
		array_list_classname.clear();
		array_list_sectionid.clear();
		array_list_sectionname.clear();
		array_list_Slotid.clear();
		array_list_SlotName.clear();
		array_list_StudentId.clear();
		array_list_StudentName.clear();
		array_list_RollNo.clear();
		array_list_PendingFee.clear();
		array_list_Credit.clear();
		array_list_Debit.clear();
		array_list_Discount.clear();
		array_list_DueDate.clear();
		array_list_Uid.clear();

		// Needs the storage permission. If receipts are waiting, mydb.getTopNonSyncFee runs first,
		// and index 0 of each static receipt list must exist by the time the request below is
		// built.
		feesync.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Utility.checkPermissionsStorage(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
					if (mydb.getnonpostedReceipts()>0) {
						mydb.getTopNonSyncFee();
						if (InternetConnection.checkinternetconnection(getActivity())) {
							// Sends the 17 receipt fields in this fixed order, all taken from
							// index 0.
							new HitJsonWebService(FeeReciptFragment.this, getActivity().getString(R.string.tag_fee_recipt_offline), array_list_SCHOOL_ID.get(0).toString(), array_list_CLASS_ID.get(0).toString(), array_list_SECTION_ID.get(0).toString(), array_list_STUDENT_ID.get(0).toString(), array_list_SLOT_ID.get(0).toString(), array_list_DUE_DATE.get(0).toString(), array_list_DEPOSIT_DATE.get(0).toString(), array_list_AMOUNT_TYPE.get(0).toString(), array_list_AMOUNT.get(0).toString(), array_list_UID.get(0).toString(), array_list_DISCOUNT.get(0).toString(), array_list_USER_ID.get(0).toString(), array_list_BANK_NAME.get(0).toString(), array_list_BANK_BRANCH.get(0).toString(), array_list_CHQ_NUMBER.get(0).toString(), array_list_CHQ_DATE.get(0).toString(), array_list_USER_TYPE.get(0).toString()).execute();
							// Blocks a second tap while this receipt is in flight.
							// getAcknowledgement turns the button back on.
							feesync.setClickable(false);
						} else {
							Toast.makeText(getActivity(), getString(R.string.checkinternetconnection), Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getActivity(), getString(R.string.norecordavailable), Toast.LENGTH_SHORT).show();
						// With nothing left to post, an online tap refreshes the data: the master
						// table is emptied and a new download is requested. An offline tap gets an
						// alert dialog instead.
						if (InternetConnection.checkinternetconnection(getActivity())) {
							// Emptied first, so the records insert later writes replace the old
							// ones instead of adding to them. The download starts only if the
							// delete reports true.
							isDeleted = mydb.deleteMasterDbTable();
							if (isDeleted) {

								schoolid = SingleTon.getTeacherSchoolId();
								teacherid = SingleTon.getloginid();
								new HitJsonWebService(FeeReciptFragment.this, getString(R.string.tag_fee_offline), schoolid, teacherid).execute();
							}
						} else {
							FragmentManager fm = getFragmentManager();
							NoHomeWorkDialog fd1 = new NoHomeWorkDialog(getActivity(), getString(R.string.Alert), getString(R.string.nointernetconnection));
							fd1.show(fm, "");
						}
					}
				}
			}
		});

		// Leaves fee_slotid at the last entry of FeeSlotIdArray, or unchanged when the list is
		// empty; for ["s1","s2"] it ends as "s2". The students handler sets it again from the
		// selection.
		for(int i=0; i<FeeSlotIdArray.size();i++){
			fee_slotid= FeeSlotIdArray.get(i);
		}
		// Ends with the last class as the default selection and id. It indexes classarray by
		// classidarray's size, so classarray must be at least as long.
		for (int i=0; i<classidarray.size();i++){
			selected_feeclass_string= classarray.get(i).toString();
			fee_classid= classidarray.get(i);
		}
		// With no slots, the spinner and its label are hidden and selected_slotId_string stays
		// empty, so the slot id resolves to null.
		if (SlotIdArray.isEmpty()==true) {
			spinner_feeslot.setVisibility(View.GONE);
			tv_slot.setVisibility(View.GONE);
		} else {
			ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_spinner_item, SlotIdArray);
			adapter_state
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_feeslot.setAdapter(adapter_state);

		}
		spinner_feeslot.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
				// Only the label is kept; the students handler looks up the id at this same
				// position in FeeSlotIdArray.
				selected_slotId_string=SlotIdArray.get(arg2).toString();
				Log.i(selected_slotId_string, "selected slot");

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		if (classarray.isEmpty()) {
			spinner_feeclass.setVisibility(View.GONE);
		} else {
			ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_spinner_item, classarray);
			adapter_state
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_feeclass.setAdapter(adapter_state);
		}
		spinner_feeclass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
				// Each class change replaces the section spinner's adapter and listener with the
				// sections of that class. For example, if class "5" maps to names ["A","B"] and
				// ids ["11","12"], choosing B later resolves to section id "12".
				selected_feeclass_string = classarray.get(arg2).toString();
				Log.i(selected_feeclass_string, "selected class");

				if(keys_section_name.contains(selected_feeclass_string))
				{
					// MultiValueMap.get returns the collection stored under the key; the cast
					// requires that collection to be an ArrayList.
					array_section_name = (ArrayList<String>) multiMap_section_name.get(selected_feeclass_string);
					array_section_id   = (ArrayList<String>) multiMap_section_id.get(selected_feeclass_string);

					if (array_section_name.isEmpty()) {
						spinner_feesection.setVisibility(View.GONE);
					} else {
						ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(getActivity(),
								android.R.layout.simple_spinner_item, array_section_name);
						adapter_state
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spinner_feesection.setAdapter(adapter_state);
					}
					// The listener reads the array_section_name field at selection time, so it
					// always works against the list of the current class.
					spinner_feesection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
	                                               long arg3) {
							selected_feesection_string = array_section_name.get(arg2).toString();
							Log.i(selected_feesection_string, "selected section");

						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {

						}
					});
				}
				else{
					// A class with no section entry gets an empty adapter and a cleared selection,
					// so its section id resolves to null.
					ArrayList<String> emptyList= new ArrayList<String>();
					ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(getActivity(),
							android.R.layout.simple_spinner_item, emptyList);
					adapter_state
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_feesection.setAdapter(adapter_state);
					selected_feesection_string = "";

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		feestudents.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each id is found at the position of the selected text in its parallel list, and
				// -1 gives null. The record count only decides whether the alert is shown: the
				// list is queried and displayed in both cases.
				if (Utility.checkPermissionsStorage(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
			// Example: with classarray ["6","7"] and classidarray ["c6","c7"], selecting "7" gives
			// position 1 and fee_classid "c7".
			int position_class =classarray.indexOf(selected_feeclass_string);
			if (position_class!=-1){
				fee_classid=classidarray.get(position_class);
				}else fee_classid=null;
			int position_sec = array_section_name.indexOf( selected_feesection_string);
				if (position_sec!=-1){
					fee_sectionid=array_section_id.get(position_sec);
				}else fee_sectionid=null;
			int position_slot = SlotIdArray.indexOf(selected_slotId_string);
				if (position_slot!=-1){
					fee_slotid= FeeSlotIdArray.get(position_slot);
				}else fee_slotid=null;
				int recordcount = mydb.getRecordCountMasterTable(fee_classid, fee_sectionid, fee_slotid);
				System. out.println("cls"+fee_classid+" sec id"+fee_sectionid+" slot id"+fee_slotid+"record counts"+recordcount);
				// A count of zero shows the alert, but the steps below still run and show whatever
				// the lists hold.
				if (recordcount == 0 ) {
					FragmentManager fm = getFragmentManager();
					NoHomeWorkDialog fd1 = new NoHomeWorkDialog(getActivity(), getString(R.string.Alert), getString(R.string.NoFeeRecordAvailable));
					fd1.show(fm, "");

				}
				// The adapter is built after this query from the static lists as they stand then.
				// getDbData swaps in new list objects, so an adapter built earlier would keep
				// showing the old lists.
				mydb.getListMasterTable(fee_classid, fee_sectionid, fee_slotid);
				fee_list.setVisibility(View.VISIBLE);
				adapter = new FeeReceiptOfflineAdapter(getActivity(),FeeReciptFragment.this,
						array_list_classid,array_list_classname,array_list_sectionid,array_list_sectionname,
						array_list_Slotid,array_list_SlotName,array_list_StudentId,
						array_list_StudentName,array_list_RollNo,array_list_PendingFee,array_list_Credit,
						array_list_Debit,array_list_Discount,array_list_DueDate,array_list_Uid);
				fee_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				}

			}
		});
		return rootView;
	}
		/**
		 * Clears the menu before inflating the cheque menu, so only its items appear while this
		 * fragment is shown.
		 */
		@Override
	    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	        super.onCreateOptionsMenu(menu, inflater);
	        menu.clear();
	        getActivity().getMenuInflater().inflate(R.menu.cheque, menu);
	    }
	    
	    /**
	     * Handles three items and returns false for each of them.
	     */
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        int id = item.getItemId();
	        switch(id){
	        case R.id.update_cheque:
	        	
	        	// The tag lookup stops a second ChequeStatusFragment from being stacked. The back
	        	// stack entry lets Back return to this screen.
	        	if (getActivity().getFragmentManager().findFragmentByTag(ChequeStatusFragment.class.getName()) == null) {
		        	getActivity().getFragmentManager().beginTransaction()
							.replace(R.id.frame_container, new ChequeStatusFragment(), ChequeStatusFragment.class.getName())
							.hide(new FeeReciptFragment())
							.addToBackStack(null)
							.commit();
		        }
	        	break;
			// Offline, only the alert is shown. Online, the master table is emptied only when no
			// receipt is waiting; otherwise the alert shows the waiting count in front of the
			// message, for example 3 waiting gives "3" followed by the text.
			case R.id.download_record:
				FragmentManager fm;
				if (!InternetConnection.checkinternetconnection(getActivity())) {
					new NoHomeWorkDialog(getActivity(), getString(R.string.Alert), getString(R.string.nointernetconnection)).show(getFragmentManager(), "");
					break;
				}
				int nonpostedreceipts=mydb.getnonpostedReceipts();
				if (nonpostedreceipts==0) {
					isDeleted=mydb.deleteMasterDbTable();
				}
				else {
					isDeleted=false;
					fm = getFragmentManager();
					NoHomeWorkDialog fd1 = new NoHomeWorkDialog(getActivity(), getString(R.string.Alert), nonpostedreceipts+ getString(R.string.nonsyncedFeeRecordAvailable));
					fd1.show(fm, "");
				}
				// After a successful delete, the list is hidden and both the display lists and the
				// download lists are emptied, so no rows from the removed table stay on screen or
				// are written again.
				if (isDeleted) {
					fee_list.setVisibility(View.GONE);
					array_list_classid.clear();
					array_list_classname.clear();
					array_list_sectionid.clear();
					array_list_sectionname.clear();
					array_list_Slotid.clear();
					array_list_SlotName.clear();
					array_list_StudentId.clear();
					array_list_StudentName.clear();
					array_list_RollNo.clear();
					array_list_PendingFee.clear();
					array_list_Credit.clear();
					array_list_Debit.clear();
					array_list_Discount.clear();
					array_list_DueDate.clear();
					array_list_Uid.clear();
					db_classid_arraylist.clear();
					db_classname_arraylist.clear();
					db_sectionid_arraylist.clear();
					db_sectionname_arraylist.clear();
					db_slotid_arraylist.clear();
					db_slotname_arraylist.clear();
					db_stuid_arraylist.clear();
					db_stuname_arraylist.clear();
					db_rollno_arraylist.clear();
					db_pendingfee_arraylist.clear();
					db_reportcredit_arraylist.clear();
					db_reportdebit_arraylist.clear();
					db_reportdiscount_arraylist.clear();
					db_reportduedate_arraylist.clear();
					db_reportuid_arraylist.clear();

				}

				// Counted after the delete above, so with nothing waiting to sync a download starts.
				int recordcountmaster = mydb.getMasterTableCount();
				if (recordcountmaster>0) {
					fm = getFragmentManager();
					NoHomeWorkDialog fd1 = new NoHomeWorkDialog(getActivity(), getString(R.string.Alert), getString(R.string.FeeRecordalreadyexistsnew));
					fd1.show(fm, "");
				}
				else {
					// Read again from SingleTon so the request carries the current login.
					schoolid = SingleTon.getTeacherSchoolId();
					teacherid = SingleTon.getloginid();
					new HitJsonWebService(FeeReciptFragment.this,getString(R.string.tag_fee_offline), schoolid, teacherid).execute();
				}

	        	break;
	        	case R.id.action_home:
					// Opens the drawer of TechersActivity; the item then falls through to the
					// shared return.
					TechersActivity.opendrawer();
	        }
	        return false;
	    }

	/**
	 * Sets the title again on every resume, not only when the view is built.
	 */
	@Override
    public void onResume() {
        super.onResume();
        getActivity().getActionBar().setTitle(getString(R.string.feereceipt));
    }

	/**
	 * fee_list is static and may already belong to a newer instance's view, so it is set to null
	 * only when it still points to this view's list.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (fee_list == rootView.findViewById(R.id.fee_studentlist)) {
			fee_list = null;
		}
	}
	
	/**
	 * Replaces this fragment with a new instance, whose onCreateView clears the display lists and
	 * rebuilds the spinners from SingleTon.
	 */
	protected void reset() {
		getFragmentManager().beginTransaction().replace(R.id.frame_container, new FeeReciptFragment()).commit();
	}
	/**
	 * Copies the arguments into the static fields of the same names.
	 */
	public void data(int i, String fee_classid2, String fee_sectionid2, String fee_slotid2)
	{
		FeeReciptFragment.i=i;
		FeeReciptFragment.fee_classid2=fee_classid2;
		FeeReciptFragment.fee_sectionid2=fee_sectionid2;
		FeeReciptFragment.fee_slotid2=fee_slotid2;


	}
	/**
	 * Parses a download reply. An empty string returns at once; otherwise each record in "All
	 * Record" adds one entry to every db list at the same index, and its "Feetypes" rows go
	 * straight to mydb.insertFeeTypeRecord. insert runs after the loop whenever parsing reaches
	 * it, even when type is not "1", in which case it gets empty lists.
	 */
	public  void getJsonDbResponse(String result) {

		if (result.equals(""))
			return;
		// New list objects, so the lists from an earlier reply are not changed in place.
		db_classid_arraylist = new ArrayList<>();
		db_classname_arraylist = new ArrayList<>();
		db_sectionid_arraylist = new ArrayList<>();
		db_sectionname_arraylist = new ArrayList<>();
		db_slotid_arraylist = new ArrayList<>();
		db_slotname_arraylist = new ArrayList<>();
		db_stuid_arraylist = new ArrayList<>();
		db_stuname_arraylist = new ArrayList<>();
		db_rollno_arraylist = new ArrayList<>();
		db_pendingfee_arraylist = new ArrayList<>();
		db_reportcredit_arraylist = new ArrayList<>();
		db_reportdebit_arraylist = new ArrayList<>();
		db_reportdiscount_arraylist = new ArrayList<>();
		db_reportduedate_arraylist = new ArrayList<>();
		db_reportuid_arraylist = new ArrayList<>();
		db_classid_arraylist.clear();
		db_classname_arraylist.clear();
		db_sectionid_arraylist.clear();
		db_sectionname_arraylist.clear();
		db_slotid_arraylist.clear();
		db_slotname_arraylist.clear();
		db_stuid_arraylist.clear();
		db_stuname_arraylist.clear();
		db_rollno_arraylist.clear();
		db_pendingfee_arraylist.clear();
		db_reportcredit_arraylist.clear();
		db_reportdebit_arraylist.clear();
		db_reportdiscount_arraylist.clear();
		db_reportduedate_arraylist.clear();
		db_reportuid_arraylist.clear();

		JSONObject jsonfinalobject = null, jsonobject1, jsonobject;
		JSONArray jsonfinalarray;
		try {
			jsonfinalobject = new JSONObject(result);
		} catch (JSONException e1) {
			e1.printStackTrace();
			return;
		}
		try {
			// A missing key throws JSONException here or in the loop, which is caught below and
			// skips insert.
			if (jsonfinalobject.getString("type").toString().equals("1")) {
				jsonfinalarray = jsonfinalobject.getJSONArray("All Record");

				if (jsonfinalarray.length() > 0) {
					for (int i = 0; i < jsonfinalarray.length(); i++) {
						jsonobject = new JSONObject(jsonfinalarray.get(i).toString());
						// Set only when at least one record exists. With no records the owner
						// values keep their previous contents, which are null before the first
						// download.
						insert_schoolid = SingleTon.getTeacherSchoolId();
						insert_schoolname = SingleTon.getTecherchoolname();
						insert_teacherid = SingleTon.getloginid();
						insert_teachertype = SingleTon.getLoginType();

						String classid=jsonobject.getString("Class Id").toString();
						String classname=jsonobject.getString("Class Name").toString();
						db_classid_arraylist.add(classid);
						db_classname_arraylist.add(classname);
						String sectionid=jsonobject.getString("section_id").toString();
						String sectionname=jsonobject.getString("section_name").toString();
						db_sectionid_arraylist.add(sectionid);
						db_sectionname_arraylist.add(sectionname);
						String slotid=jsonobject.getString("Slot Id").toString();
						String slotname=jsonobject.getString("Slot Name").toString();
						db_slotid_arraylist.add(slotid);
						db_slotname_arraylist.add(slotname);
						String stuid=jsonobject.getString("student_id").toString();
						String stuname=jsonobject.getString("studentName").toString();
						String rollno=jsonobject.getString("rollNo").toString();
						String pendingfee=jsonobject.getString("pendingFee").toString();
						db_pendingfee_arraylist.add(pendingfee);
						db_stuid_arraylist.add(stuid);
						db_stuname_arraylist.add(stuname);
						db_rollno_arraylist.add(rollno);
						String credit=jsonobject.getString("credit").toString();
						String debit=jsonobject.getString("debit").toString();
						String discount=jsonobject.getString("discount").toString();
						String duedate=jsonobject.getString("due_date").toString();
						String uid=jsonobject.getString("u_id").toString();
						db_reportcredit_arraylist.add(credit);
						db_reportdebit_arraylist.add(debit);
						db_reportdiscount_arraylist.add(discount);
						db_reportduedate_arraylist.add(duedate);
						db_reportuid_arraylist.add(uid);
						System. out.println("stu name "+stuname);
						// Fee types are written per record during parsing, before the master rows
						// are written by insert. If a later record fails to parse, the fee-type
						// rows already written stay and insert does not run.
						JSONArray finalarray = jsonobject.getJSONArray("Feetypes");
						if (finalarray.length() > 0) {
							for (int j = 0; j< finalarray.length(); j++) {
								jsonobject1 = new JSONObject(finalarray.getJSONObject(j).toString());
								String feetype=jsonobject1.getString("FeeType").toString();
								String feetypeamount=jsonobject1.getString("Amount").toString();
								String student_id=jsonobject1.getString("student_id").toString();
								String slot_id=jsonobject1.getString("Slot Id").toString();
								mydb.insertFeeTypeRecord(student_id,slot_id,feetype,feetypeamount);
							}
						}

					}
				}
			}
			System. out.println("insert method called");
			insert();

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes the owner values and the 15 parallel db lists, which were built in lockstep so that
	 * index i of each describes the same record.
	 */
	private void insert() {
		mydb.insertMasterFeeTableRecordFromArray(insert_schoolname,insert_schoolid,insert_teacherid,insert_teachertype,
				db_classid_arraylist,db_classname_arraylist, db_sectionid_arraylist, db_sectionname_arraylist,
				db_slotid_arraylist,db_slotname_arraylist, db_stuid_arraylist, db_stuname_arraylist,
				db_rollno_arraylist,db_pendingfee_arraylist, db_reportcredit_arraylist, db_reportdebit_arraylist, db_reportdiscount_arraylist, db_reportduedate_arraylist, db_reportuid_arraylist);
		System. out.println("db stuname "+db_stuname_arraylist);
	}

	/**
	 * Swaps the references of the static display lists; the lists are not copied. fee_list is used
	 * first, so this must run while a view exists, before onDestroyView clears it.
	 */
	public static void getDbData(ArrayList<String> array_list_classid, ArrayList<String> array_list_classname, ArrayList<String> array_list_sectionid, ArrayList<String> array_list_sectionname, ArrayList<String> array_list_slotid, ArrayList<String> array_list_slotName, ArrayList<String> array_list_stuId, ArrayList<String> array_list_StuName, ArrayList<String> array_list_rollNo, ArrayList<String> array_list_PendingFee, ArrayList<String> array_list_Crdit, ArrayList<String> array_list_Debit, ArrayList<String> array_list_Discount, ArrayList<String> array_list_Duedate, ArrayList<String> array_list_Uid) {

		fee_list.setVisibility(View.VISIBLE);
		FeeReciptFragment.array_list_classid =array_list_classid;
		FeeReciptFragment.array_list_classname =array_list_classname;
		FeeReciptFragment.array_list_sectionid =array_list_sectionid;
		FeeReciptFragment.array_list_sectionname =array_list_sectionname;
		FeeReciptFragment.array_list_Slotid =array_list_slotid;
		FeeReciptFragment.array_list_SlotName =array_list_slotName;
		FeeReciptFragment.array_list_StudentId =array_list_stuId;
		FeeReciptFragment.array_list_StudentName =array_list_StuName;
		FeeReciptFragment.array_list_RollNo =array_list_rollNo;
		FeeReciptFragment.array_list_PendingFee =array_list_PendingFee;
		FeeReciptFragment.array_list_Credit =array_list_Crdit;
		FeeReciptFragment.array_list_Debit =array_list_Debit;
		FeeReciptFragment.array_list_Discount =array_list_Discount;
		FeeReciptFragment.array_list_DueDate =array_list_Duedate;
		FeeReciptFragment.array_list_Uid =array_list_Uid;
	}
	/**
	 * Empties the current lists in place and then points the static fields at the arguments.
	 * Callers must pass new list objects each time, because passing the lists already held here
	 * would empty them.
	 */
	public static void DbSyncResponse(ArrayList<String> array_list_schoolid, ArrayList<String> array_list_classid, ArrayList<String> array_list_sectionid, ArrayList<String> array_list_studentid, ArrayList<String> array_list_slotid, ArrayList<String> array_list_duedate, ArrayList<String> array_list_paymentdate, ArrayList<String> array_list_paymentmode, ArrayList<String> array_list_amount, ArrayList<String> array_list_uid, ArrayList<String> array_list_discount, ArrayList<String> array_list_userid, ArrayList<String> array_list_bankname, ArrayList<String> array_list_bankbranch, ArrayList<String> array_list_chequeno, ArrayList<String> array_list_chequeDate, ArrayList<String> array_list_usertype) {
		FeeReciptFragment.array_list_SCHOOL_ID.clear();
		FeeReciptFragment.array_list_CLASS_ID.clear();
		FeeReciptFragment.array_list_SECTION_ID.clear();
		FeeReciptFragment.array_list_STUDENT_ID.clear();
		FeeReciptFragment.array_list_SLOT_ID.clear();
		FeeReciptFragment.array_list_DUE_DATE.clear();
		FeeReciptFragment.array_list_DEPOSIT_DATE.clear();
		FeeReciptFragment.array_list_AMOUNT_TYPE.clear();
		FeeReciptFragment.array_list_AMOUNT.clear();
		FeeReciptFragment.array_list_UID.clear();
		FeeReciptFragment.array_list_DISCOUNT.clear();
		FeeReciptFragment.array_list_USER_ID.clear();
		FeeReciptFragment.array_list_BANK_NAME.clear();
		FeeReciptFragment.array_list_BANK_BRANCH.clear();
		FeeReciptFragment.array_list_CHQ_NUMBER.clear();
		FeeReciptFragment.array_list_CHQ_DATE.clear();
		FeeReciptFragment.array_list_USER_TYPE.clear();

		FeeReciptFragment.array_list_SCHOOL_ID = array_list_schoolid;
		FeeReciptFragment.array_list_CLASS_ID = array_list_classid;
		FeeReciptFragment.array_list_SECTION_ID = array_list_sectionid;
		FeeReciptFragment.array_list_STUDENT_ID = array_list_studentid;
		FeeReciptFragment.array_list_SLOT_ID = array_list_slotid;
		FeeReciptFragment.array_list_DUE_DATE = array_list_duedate;
		FeeReciptFragment.array_list_DEPOSIT_DATE = array_list_paymentdate;
		FeeReciptFragment.array_list_AMOUNT_TYPE = array_list_paymentmode;
		FeeReciptFragment.array_list_AMOUNT = array_list_amount;
		FeeReciptFragment.array_list_UID = array_list_uid;
		FeeReciptFragment.array_list_DISCOUNT = array_list_discount;
		FeeReciptFragment.array_list_USER_ID = array_list_userid;
		FeeReciptFragment.array_list_BANK_NAME = array_list_bankname;
		FeeReciptFragment.array_list_BANK_BRANCH = array_list_bankbranch;
		FeeReciptFragment.array_list_CHQ_NUMBER = array_list_chequeno;
		FeeReciptFragment.array_list_CHQ_DATE = array_list_chequeDate;
		FeeReciptFragment.array_list_USER_TYPE = array_list_usertype;
	}

	/**
	 * Reply handler for a posted receipt. Type "1" clears the local record for the student at
	 * index 0 and stores the returned balance for that student and slot; any other type only shows
	 * an error. Every path turns the sync button back on.
	 */
	public void getAcknowledgement(String result) {

		JSONObject jsonobject1 = null;
		System.out.println("ack--"+result);

		try {
			// If parsing fails, jsonobject1 stays null; the next getString then throws, and the
			// catch below shows the error and turns the button back on.
			jsonobject1 = new JSONObject(result);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
 		try {
			if (jsonobject1.getString("type").toString().equals("1")) {
				Toast.makeText(getActivity(), getString(R.string.FeeRecordSuccessfullyupdatednew), Toast.LENGTH_SHORT).show();
				// Keyed only by the student id at index 0, the same receipt that the sync tap
				// sent.
				mydb.clearLastSyncData(array_list_STUDENT_ID.get(0).toString());
				String balance=jsonobject1.getString("balance").toString();
				// The balance string from the reply is written as it is, for the student and slot
				// at index 0.
				mydb.updateMasterFeeTable(balance,array_list_STUDENT_ID.get(0).toString(),array_list_SLOT_ID.get(0).toString());
				feesync.setClickable(true);
			}
			else {
				Toast.makeText(getActivity(), getString(R.string.ErrorSyncingFeeRecordnew), Toast.LENGTH_SHORT).show();
				feesync.setClickable(true);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			feesync.setClickable(true);
			Toast.makeText(context, context.getString(R.string.ErrorSyncingFeeRecordnew), Toast.LENGTH_SHORT).show();
		}

	}

	}
