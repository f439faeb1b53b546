/*
 * Lets a teacher pick a class, section and transport fee slot, then lists the matching student fee
 * rows from a local database table that is filled from a web service. The download path runs from
 * the options menu or the sync button to HitJsonWebService, which delivers its JSON to
 * getJsonDbResponse; that method fills the db_ lists, and insert writes them to the master
 * transport table in one batch. The sync button posts one offline receipt per click, reading it
 * from the static lists that DbSyncResponse installs, and getAcknowledgement applies the server's
 * reply. Most list state is static, so every instance of this fragment and the static callbacks
 * share it.
 */
package com.valralix.teacher;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.valralix.R;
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

public class ViewTransportFragment extends Fragment{
	View rootView;
	Spinner spinner_transportclass, spinner_transportsection, spinner_transportslot;
	LinearLayout transportstudents, transportsync, transportclear;
	/**
	 * Static so that the static getDbData can reach it; onDestroyView drops it only while it still
	 * belongs to this instance's view.
	 */
	static ListView transport_list;
	TextView tv_slot, transport_title;
	private DBhelper mydb;
	String selected_Tclass_string = "";
	String selected_Tsection_string="";
	String selected_Tslot_string= "";
	Set<String> keys_section_name, keys_section_id;
	String transport_classid= null;
	String transport_sectionid= null;
	String transport_slotid= null;
	String userType = null;
	String teacherSchoolId;
	/**
	 * Static and refreshed from SingleTon before each download request, so the request always
	 * carries the current login.
	 */
	static String  schoolid, teacherid;
	String loginid = null;
	Boolean isDeleted = false;
	/**
	 * Written only through data(), so one value is shared by every instance.
	 */
	static int i;
	String string_title =  null;
	String db_schoolid, db_schoolname, db_teacherid, db_teachertype;
	/**
	 * Set from SingleTon while the downloaded records are parsed, then read by insert as the
	 * owning school and teacher for every row in the batch.
	 */
	static String insert_schoolid, insert_schoolname, insert_teacherid, insert_teachertype;
	
	ArrayList<String> classarray = new ArrayList<String>();
	ArrayList<String> classidarray = new ArrayList<String>();
	ArrayList<String> array_section_name = new ArrayList<String>();
	ArrayList<String> array_section_id = new ArrayList<String>();
	ArrayList<String> TSlotIdArray = new ArrayList<String>();
	ArrayList<String> TSlotArray = new ArrayList<String>();
	
	/**
	 * Keyed by class name; for any class, the names list and the ids list hold each section at the
	 * same position, which the students button relies on to turn a name into an id.
	 */
	MultiMap multiMap_section_name = new MultiValueMap();
	MultiMap multiMap_section_id	= new MultiValueMap();
	
	/**
	 * Parallel lists describing one pending receipt: the sync button and getAcknowledgement only
	 * ever read index 0. DbSyncResponse replaces all of them together.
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
	 * Parallel lists built from the downloaded JSON, one entry per student record at the same
	 * index in each list, and handed to the database in one insert.
	 */
	static ArrayList<String> db_classid_arraylist = new ArrayList<String>();
	static ArrayList<String> db_classname_arraylist = new ArrayList<String>();
	static ArrayList<String> db_sectionid_arraylist = new ArrayList<String>();
	static ArrayList<String> db_sectionname_arraylist = new ArrayList<String>();
	static ArrayList<String> db_slotid_arraylist = new ArrayList<String>();
	static ArrayList<String> db_slotname_arraylist = new ArrayList<String>();
	static ArrayList<String> db_stuname_arraylist = new ArrayList<String>();
	static ArrayList<String> db_stuid_arraylist = new ArrayList<String>();
	static ArrayList<String> db_rollno_arraylist = new ArrayList<String>();
	static ArrayList<String> db_pendingfee_arraylist = new ArrayList<String>();
	static ArrayList<String> db_reportcredit_arraylist = new ArrayList<String>();
	static ArrayList<String> db_reportdebit_arraylist = new ArrayList<String>();
	static ArrayList<String> db_reportdiscount_arraylist = new ArrayList<String>();
	static ArrayList<String> db_reportuid_arraylist = new ArrayList<String>();
	static ArrayList<String> db_reportduedate_arraylist = new ArrayList<String>();
	
	/**
	 * Rows shown in the student list, one entry per row at the same index in each list; getDbData
	 * swaps in new lists.
	 */
	static ArrayList<String> array_list_classid = new ArrayList<String>();
	static ArrayList<String> array_list_classname = new ArrayList<String>();
	static ArrayList<String> array_list_sectionid = new ArrayList<String>();
	static ArrayList<String> array_list_sectionname = new ArrayList<String>();
	static ArrayList<String> array_list_Slotid = new ArrayList<String>();
	static ArrayList<String> array_list_SlotName = new ArrayList<String>();
	static ArrayList<String> array_list_StudentId = new ArrayList<String>();
	static ArrayList<String> array_list_StudentName = new ArrayList<String>();
	static ArrayList<String> array_list_RollNo = new ArrayList<String>();
	static ArrayList<String> array_list_PendingFee = new ArrayList<String>();
	static ArrayList<String> array_list_Credit = new ArrayList<String>();
	static ArrayList<String> array_list_Debit = new ArrayList<String>();
	static ArrayList<String> array_list_Discount = new ArrayList<String>();
	static ArrayList<String> array_list_DueDate = new ArrayList<String>();
	static ArrayList<String> array_list_Uid = new ArrayList<String>();
	
	/**
	 * Static, written only by data().
	 */
	static String fee_classid, fee_sectionid, fee_slotid;
	public ViewTransportFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Options menu items are supplied by onCreateOptionsMenu; setHasOptionsMenu asks the host
		// to call it.
		rootView = inflater.inflate(R.layout.transport_fragment, container, false);
		setHasOptionsMenu(true);
		tv_slot = (TextView)rootView.findViewById(R.id.textview_transportslot);
		spinner_transportclass = (Spinner)rootView.findViewById(R.id.spinner_transportclass);
		spinner_transportsection = (Spinner)rootView.findViewById(R.id.spinner_transportsection);
		spinner_transportslot = (Spinner)rootView.findViewById(R.id.spinner_transportslot);
		transportstudents = (LinearLayout)rootView.findViewById(R.id.get_transportstudents);
		transport_title = (TextView)rootView.findViewById(R.id.transport_studenttitle);
		transportclear = (LinearLayout)rootView.findViewById(R.id.transport_clear);
		transportsync = (LinearLayout)rootView.findViewById(R.id.transport_sync);
		transport_list = (ListView)rootView.findViewById(R.id.transport_studentlist);
		
		transportclear.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				reset();
			}
		});
		
		mydb = new DBhelper(getActivity());

		// Class, section and slot choices all come from the logged-in teacher's data in SingleTon;
		// the spinners below are built from these lists.
		schoolid =	 SingleTon.getTeacherSchoolId();
		teacherid = SingleTon.getloginid();
		classarray  = SingleTon.getTeacherArray();
		classidarray = SingleTon.getTeacherclassidArray();
		TSlotIdArray = SingleTon.getTeacher_transprotFeeSlotIdArray();
		TSlotArray = SingleTon.getTeacher_trasnsportFeeSlotNameArray();
		teacherSchoolId = SingleTon.getTeacherSchoolId();
		multiMap_section_name = SingleTon.getTeacherSectionNameMultiMap();
		multiMap_section_id = SingleTon.getTeacherSectionIdMultiMap();
		keys_section_name = multiMap_section_name.keySet();
		keys_section_id = multiMap_section_id.keySet();
		
		// Clearing the shared display lists means a newly created view starts with no leftover
		// rows from an earlier instance.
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
		
		transportsync.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {	
				// Receipts are posted one per click. getAcknowledgement makes the button
				// clickable again.
				if (mydb.getnonpostedTransportReceipts() > 0){
					// The receipt fields below are read from index 0 of the static lists that
					// DbSyncResponse replaces, so this call comes before any of them are read.
					mydb.getTopNonSyncTransportFee();
					if(InternetConnection.checkinternetconnection(getActivity())){
						// The tag picks the receipt-posting request, followed by the seventeen
						// receipt fields in a fixed order: school, class, section, student, slot,
						// due date, deposit date, amount type, amount, uid, discount, user, bank
						// name, branch, cheque number, cheque date and user type.
						new HitJsonWebService(ViewTransportFragment.this, getActivity().getString(R.string.tag_transport_recipt_offline), array_list_SCHOOL_ID.get(0).toString(), array_list_CLASS_ID.get(0).toString(), array_list_SECTION_ID.get(0).toString(), array_list_STUDENT_ID.get(0).toString(), array_list_SLOT_ID.get(0).toString(), array_list_DUE_DATE.get(0).toString(), array_list_DEPOSIT_DATE.get(0).toString(), array_list_AMOUNT_TYPE.get(0).toString(), array_list_AMOUNT.get(0).toString(), array_list_UID.get(0).toString(), array_list_DISCOUNT.get(0).toString(), array_list_USER_ID.get(0).toString(), array_list_BANK_NAME.get(0).toString(), array_list_BANK_BRANCH.get(0).toString(), array_list_CHQ_NUMBER.get(0).toString(), array_list_CHQ_DATE.get(0).toString(), array_list_USER_TYPE.get(0).toString()).execute();
						// Blocks further clicks until getAcknowledgement handles the reply, so
						// only one receipt is in flight at a time.
						transportsync.setClickable(false);
					}
					else{
						Toast.makeText(getActivity(), getString(R.string.checkinternetconnection), Toast.LENGTH_SHORT).show();
					}
				}
				else{
					Toast.makeText(getActivity(), getString(R.string.norecordavailable), Toast.LENGTH_SHORT).show();
				
					// With nothing left to post, the button refreshes the data: the master table
					// is cleared and downloaded again, but the download starts only if the delete
					// reports success.
					if (InternetConnection.checkinternetconnection(getActivity())) {
						isDeleted = mydb.deleteMasterDbTransportTable();
						if (isDeleted) {
							schoolid = SingleTon.getTeacherSchoolId();
							teacherid = SingleTon.getloginid();
							new HitJsonWebService(ViewTransportFragment.this,getString(R.string.tag_transport_offline), schoolid, teacherid)
									.execute();
						}
					} else {
						new NoHomeWorkDialog(getActivity(), getString(R.string.Alert),
								getString(R.string.nointernetconnection)).show(getFragmentManager(), "");
					}
				}
				
			}
		});		
		
		// A teacher with no classes gets no class spinner, so no class is ever selected and the
		// students button resolves a null class id.
		if(classarray.size() == 0){
			spinner_transportclass.setVisibility(View.GONE);
		}
		else{
			ArrayAdapter<String> classadp = new ArrayAdapter<String>(getActivity(),  android.R.layout.simple_spinner_item, classarray);
			classadp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
			spinner_transportclass.setAdapter(classadp);
		}
		
		spinner_transportclass.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			      // Each class choice rebuilds the section spinner from that class's entries in
			      // the section multimaps.
			      selected_Tclass_string = classarray.get(position).toString();
			      if (keys_section_name.contains(selected_Tclass_string)) {
			    	  array_section_name = (ArrayList<String>) multiMap_section_name.get(selected_Tclass_string);
			    	  array_section_id = (ArrayList<String>) multiMap_section_id.get(selected_Tclass_string);
			    	  
			  		if(array_section_name.size() == 0){
			  			spinner_transportsection.setVisibility(View.GONE);
			  		}
			  		else{
			  			ArrayAdapter<String> sectionadp = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item, array_section_name);
			  			sectionadp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
			  			spinner_transportsection.setAdapter(sectionadp);
				      }
			  		
			        // Registered again on every class change, replacing the earlier listener so
			        // the section name is read from the list that matches the current class.
			        spinner_transportsection.setOnItemSelectedListener(new OnItemSelectedListener() {
			            @Override
			            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			                selected_Tsection_string = array_section_name.get(position).toString();
			            }
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {	
						}
			        });
			      }else {
				      	 // When the chosen class has no sections, the spinner is given an empty
				      	 // adapter and the section choice is blanked, so the students button
				      	 // resolves a null section id.
				      	 ArrayList<String>arrayList = new ArrayList<String>();
				      	 ArrayAdapter<String> sectionadp = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item, arrayList);
				      	 sectionadp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
				      	 spinner_transportsection.setAdapter(sectionadp);
				      	 selected_Tsection_string = "";
			      }
			   }
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// With no slots, both the slot spinner and its label are hidden and the slot id resolves
		// to null.
		if(TSlotArray.size() == 0){
			spinner_transportslot.setVisibility(View.GONE);
			tv_slot.setVisibility(View.GONE);
		}
		else{
			ArrayAdapter<String> transportslotadp = new ArrayAdapter<String>(getActivity(),  android.R.layout.simple_spinner_item, TSlotArray);
			transportslotadp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
			spinner_transportslot.setAdapter(transportslotadp);
		}
		
		spinner_transportslot.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			      selected_Tslot_string = TSlotArray.get(position).toString();			      		      
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	
		transportstudents.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Ids are found by the position of the chosen name; for example, with class names
				// [A, B] and class ids [11, 12], choosing B finds index 1 and gives class id 12. A
				// name that isn't found gives null.
				int findclasspos =  classarray.indexOf(selected_Tclass_string);
				if (findclasspos != -1) {
					transport_classid = classidarray.get(findclasspos);
				} else {
					transport_classid = null;
				}

				int findsectionpos = array_section_name.indexOf(selected_Tsection_string);
				if (findsectionpos != -1) {
					transport_sectionid = array_section_id.get(findsectionpos);
				} else {
					transport_sectionid = null;
				}
				
				int findslotpos = TSlotArray.indexOf(selected_Tslot_string);
				if (findslotpos != -1) {
					transport_slotid = TSlotIdArray.get(findslotpos);
				} else {
					transport_slotid = null;
				}
				
				// An empty result only shows an alert; the list is still loaded and shown below,
				// possibly with no rows.
				int countProject = mydb.getRecordCountTransportMasterTable(transport_classid, transport_sectionid, transport_slotid);
				if (countProject == 0) {
					new NoHomeWorkDialog(getActivity(), getString(R.string.Alert),
							getString(R.string.NoFeeRecordAvailable)).show(getFragmentManager(), "");
				}
				mydb.getListTransportMasterTable(transport_classid, transport_sectionid, transport_slotid);
				transport_list.setVisibility(View.VISIBLE);
				// The adapter is given the static display lists as they stand after the query
				// above; getDbData is the method that replaces those lists.
				ViewTransportOfflineAdapter transportOfflineAdapter = new ViewTransportOfflineAdapter(getActivity(), ViewTransportFragment.this, array_list_classid, array_list_classname, array_list_sectionid, array_list_sectionname, array_list_Slotid, array_list_SlotName, array_list_StudentId, array_list_StudentName, array_list_RollNo, array_list_PendingFee, array_list_Credit, array_list_Debit, array_list_Discount, array_list_DueDate, array_list_Uid);
				transport_list.setAdapter(transportOfflineAdapter);
				transportOfflineAdapter.notifyDataSetChanged();
			}
		});
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Another instance may have created its view since this one, pointing the shared field at
		// its own list; the identity check leaves that newer list in place.
		if (transport_list == rootView.findViewById(R.id.transport_studentlist)) {
			transport_list = null;
		}
	}
	
	/**
	 * A fresh instance reruns onCreateView, which resets all spinners and clears the shared
	 * display lists.
	 */
	protected void reset() {
		getFragmentManager().beginTransaction()
		.replace(R.id.frame_container, new ViewTransportFragment()).commit();
	}
	
	public void data(int i, String fee_classid, String fee_sectionid, String fee_slotid){
		
		// Though written through this, these are static fields, so the values are shared by every
		// instance.
		this.i = i;
		this.fee_classid = fee_classid;
		this.fee_sectionid = fee_sectionid;
		this.fee_slotid= fee_slotid;
		System.out.println("class id " + fee_classid + " section id " + fee_sectionid+ " slot id " + fee_slotid);
	}
	

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Clears items already in the menu before this fragment's menu is inflated, so only its
		// items appear.
		menu.clear();
		getActivity().getMenuInflater().inflate(R.menu.menu_transport, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_home:
			
			TechersActivity.opendrawer();
			break;
		case R.id.download_record:	
			
			// Without a connection the download stops here and no local data is touched.
			if (!InternetConnection.checkinternetconnection(getActivity())) {
				new NoHomeWorkDialog(getActivity(), getString(R.string.Alert),
						getString(R.string.nointernetconnection)).show(getFragmentManager(), "");
				break;
			}
			int nonsynccount = 0;
			nonsynccount = mydb.getnonpostedTransportReceipts();

			// The local table is deleted only when no receipts are waiting to be posted; otherwise
			// the alert shows the waiting count in front of the message text and the table is
			// kept.
			if (nonsynccount == 0) {
				isDeleted = mydb.deleteMasterDbTransportTable();
			} else {
				isDeleted = false;
				new NoHomeWorkDialog(getActivity(),	getString(R.string.Alert),
						nonsynccount + getString(R.string.nonsyncedFeeRecordAvailable)).show(getFragmentManager(), "");
			}
			// After a successful delete, both the display lists and the download lists are emptied
			// so no old rows remain in memory.
			if (isDeleted) {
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

			/**
			 * check sqlite records in master table, if present or not
			 */
			boolean bb = false;
			// The download runs only when the master table is empty. If the delete above was
			// skipped because receipts were waiting, the table still has rows and this alert is
			// shown in place of a download.
			int transportMastrTableCount = mydb.getTransportMasterTableCount();
			if (transportMastrTableCount > 0) {
				new NoHomeWorkDialog(getActivity(), getString(R.string.Alert),
						getString(R.string.FeeRecordalreadyexists)).show(getFragmentManager(), "");
				bb = false;
			} else {
				bb = true;
			}
			/**
			 * launch the webservice to download the record, if sql table empty
			 */	
			if (bb) {
				schoolid = SingleTon.getTeacherSchoolId();
				teacherid = SingleTon.getloginid();
				new HitJsonWebService(ViewTransportFragment.this,getString(R.string.tag_transport_offline), schoolid, teacherid)
						.execute();
			}
			break;
		}
		// The parent's result is returned for every item, including the two handled above.
		return super.onOptionsItemSelected(item);
	}

	
	public void getJsonDbResponse(String result) {
		
		// Fresh lists replace the static references before parsing, so lists handed out earlier
		// are not changed by this parse.
		db_classid_arraylist	= new ArrayList<String>();
		db_classname_arraylist	 = new ArrayList<String>();
		db_sectionid_arraylist	 = new ArrayList<String>();
		db_sectionname_arraylist	 = new ArrayList<String>();
		db_slotid_arraylist	 = new ArrayList<String>();
		db_slotname_arraylist= new ArrayList<String>();
		db_stuid_arraylist = new ArrayList<String>();
		db_stuname_arraylist	= new ArrayList<String>();
		db_rollno_arraylist	 = new ArrayList<String>();
		db_pendingfee_arraylist= new ArrayList<String>();
		db_reportcredit_arraylist	= new ArrayList<String>();
		db_reportdebit_arraylist = new ArrayList<String>();
		db_reportdiscount_arraylist			= new ArrayList<String>();
		db_reportduedate_arraylist		= new ArrayList<String>();
		db_reportuid_arraylist= new ArrayList<String>();
		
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
		
		JSONObject json = null;
		try {
			// A reply that cannot be parsed ends the method before any database write.
			json = new JSONObject(result);
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		try {
			// Records are read only when type is "1"; otherwise the lists stay empty, but insert
			// below is still called.
			if (json.getString("type").toString().equals("1")) {
				JSONArray firstarray = json.getJSONArray("All Record");
				if (firstarray.length() > 0) {
					for (int i = 0; i < firstarray.length(); i++) {
						// Each record appends one value to every db_ list, keeping all fifteen
						// lists aligned by index.
						JSONObject json1 = new JSONObject(firstarray.get(i).toString());
						// The same SingleTon values are read on every pass; with no records these
						// fields keep whatever values they had before.
						insert_schoolid = SingleTon.getTeacherSchoolId();
						insert_schoolname = SingleTon.getTecherchoolname();
						insert_teacherid = SingleTon.getloginid();
						insert_teachertype = SingleTon.getLoginType();
						
						String classid = json1.getString("Class Id").toString();
						String classname = json1.getString("Class Name").toString();
						db_classid_arraylist.add(classid);
						db_classname_arraylist.add(classname);	
						
						String sectionid = json1.getString("section Id").toString();
						String sectionname = json1.getString("section").toString();
						db_sectionid_arraylist.add(sectionid);
						db_sectionname_arraylist.add(sectionname);	
						
						String slotid = json1.getString("Slot Id").toString();
						String slotname = json1.getString("Slot Name").toString();
						db_slotid_arraylist.add(slotid);
						db_slotname_arraylist.add(slotname);	
						
						String stuid = json1.getString("student_id").toString();
						String stuname = json1.getString("studentName").toString();
						String rollno = json1.getString("rollNo").toString();
						String pendingfee = json1.getString("pendingFee").toString();
						db_pendingfee_arraylist.add(pendingfee);
						
						db_stuid_arraylist.add(stuid);	
						db_stuname_arraylist.add(stuname);	
						db_rollno_arraylist.add(rollno);	

						System.out.println("stu name " + stuname);
						
						String credit	= json1.getString("credit").toString();
						String debit	= json1.getString("debit").toString();
						String discount	= json1.getString("discount").toString();
						String duedate	= json1.getString("due_date").toString();
						String uid		= json1.getString("u_id").toString();
						
						db_reportcredit_arraylist.add(credit);
						db_reportdebit_arraylist.add(debit);
						db_reportdiscount_arraylist.add(discount);
						db_reportduedate_arraylist.add(duedate);
						db_reportuid_arraylist.add(uid);
						
						// Fee types are written to the database one at a time while parsing, while
						// the student rows wait for the batch insert.
						JSONArray feetypeArray = json1.getJSONArray("Feetypes");
						if (feetypeArray.length() > 0) {
							for (int j = 0; j < feetypeArray.length(); j++) {
								JSONObject json2 = new JSONObject(feetypeArray.getJSONObject(j).toString());

								String feetype	= json2.getString("feetype").toString();
								String amount	= json2.getString("amount").toString();
								String student_id= json2.getString("student_id").toString();
								String slotId= json2.getString("Slot Id").toString();
				
								mydb.insertTransportType(student_id, slotId, feetype, amount);
								
							}
						} 
					}
				}	
			}	
			System.out.println("insert method called trnsport");
			// Runs only if parsing finished; a JSONException partway through skips it, though fee
			// types inserted before the failure remain in the database.
			insert();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes the whole parsed batch in one call; the fifteen lists must be the same length, with
	 * entry n in each list describing the same student.
	 */
	private void insert() {
		mydb.insertMasterTransportTableRecordFromArray(insert_schoolname,
				insert_schoolid, insert_teacherid, insert_teachertype,
				db_classid_arraylist, db_classname_arraylist,
				db_sectionid_arraylist, db_sectionname_arraylist,
				db_slotid_arraylist, db_slotname_arraylist,
				db_stuid_arraylist, db_stuname_arraylist, db_rollno_arraylist,
				db_pendingfee_arraylist, db_reportcredit_arraylist,
				db_reportdebit_arraylist, db_reportdiscount_arraylist,
				db_reportduedate_arraylist, db_reportuid_arraylist);
	}
	
	/**
	 * Called with a new set of display rows; it keeps the given list objects themselves, not
	 * copies. It uses the static transport_list, so it needs a view that is still alive.
	 */
	public static void getDbData(ArrayList<String> array_list_classid2,
			ArrayList<String> array_list_classname2,
			ArrayList<String> array_list_sectionid2,
			ArrayList<String> array_list_sectionname2,
			ArrayList<String> array_list_Slotid2,
			ArrayList<String> array_list_SlotName2,
			ArrayList<String> array_list_StudentId2,
			ArrayList<String> array_list_StudentName2,
			ArrayList<String> array_list_RollNo2,
			ArrayList<String> array_list_PendingFee2,
			ArrayList<String> array_list_Credit2,
			ArrayList<String> array_list_Debit2,
			ArrayList<String> array_list_Discount2,
			ArrayList<String> array_list_DueDate2,
			ArrayList<String> array_list_Uid2) {
		// Makes the list visible before the new rows are stored; the adapter is created later, in
		// the students button handler.
		transport_list.setVisibility(View.VISIBLE);  
		array_list_classid = array_list_classid2;
		array_list_classname = array_list_classname2;
		array_list_sectionid = array_list_sectionid2;
		array_list_sectionname = array_list_sectionname2;
		array_list_Slotid = array_list_Slotid2;
		array_list_SlotName = array_list_SlotName2;
		array_list_StudentId = array_list_StudentId2;
		array_list_StudentName = array_list_StudentName2;
		array_list_RollNo = array_list_RollNo2;
		array_list_PendingFee = array_list_PendingFee2;
		array_list_Credit = array_list_Credit2;
		array_list_Debit = array_list_Debit2;
		array_list_Discount = array_list_Discount2;
		array_list_DueDate = array_list_DueDate2;
		array_list_Uid = array_list_Uid2;
		
	}
	
	/**
	 * Installs the one pending receipt that the sync button and getAcknowledgement read at index
	 * 0.
	 */
	public static void DbSyncResponse(ArrayList<String> array_list_SCHOOL_ID2,
			ArrayList<String> array_list_CLASS_ID2,
			ArrayList<String> array_list_SECTION_ID2,
			ArrayList<String> array_list_STUDENT_ID2,
			ArrayList<String> array_list_SLOT_ID2,
			ArrayList<String> array_list_DUE_DATE2,
			ArrayList<String> array_list_DEPOSIT_DATE2,
			ArrayList<String> array_list_AMOUNT_TYPE2,
			ArrayList<String> array_list_AMOUNT2,
			ArrayList<String> array_list_UID2,
			ArrayList<String> array_list_DISCOUNT2,
			ArrayList<String> array_list_USER_ID2,
			ArrayList<String> array_list_BANK_NAME2,
			ArrayList<String> array_list_BANK_BRANCH2,
			ArrayList<String> array_list_CHQ_NUMBER2,
			ArrayList<String> array_list_CHQ_DATE2,
			ArrayList<String> array_list_USER_TYPE2) {
		
		// The old lists are emptied first, then the static fields are bound to the given lists.
		array_list_SCHOOL_ID.clear();
		array_list_CLASS_ID.clear();
		array_list_SECTION_ID.clear();
		array_list_STUDENT_ID.clear();
		array_list_SLOT_ID.clear();
		array_list_DUE_DATE.clear();
		array_list_DEPOSIT_DATE.clear();
		array_list_AMOUNT_TYPE.clear();
		array_list_AMOUNT.clear();
		array_list_UID.clear();
		array_list_DISCOUNT.clear();
		array_list_USER_ID.clear();
		array_list_BANK_NAME.clear();
		array_list_BANK_BRANCH.clear();
		array_list_CHQ_NUMBER.clear();
		array_list_CHQ_DATE.clear();
		array_list_USER_TYPE.clear();
		array_list_SCHOOL_ID = array_list_SCHOOL_ID2;
		array_list_CLASS_ID = array_list_CLASS_ID2;
		array_list_SECTION_ID = array_list_SECTION_ID2;
		array_list_STUDENT_ID = array_list_STUDENT_ID2;
		array_list_SLOT_ID = array_list_SLOT_ID2;
		array_list_DUE_DATE = array_list_DUE_DATE2;
		array_list_DEPOSIT_DATE = array_list_DEPOSIT_DATE2;
		array_list_AMOUNT_TYPE = array_list_AMOUNT_TYPE2;
		array_list_AMOUNT = array_list_AMOUNT2;
		array_list_UID = array_list_UID2;
		array_list_DISCOUNT = array_list_DISCOUNT2;
		array_list_USER_ID = array_list_USER_ID2;
		array_list_BANK_NAME = array_list_BANK_NAME2;
		array_list_BANK_BRANCH = array_list_BANK_BRANCH2;
		array_list_CHQ_NUMBER = array_list_CHQ_NUMBER2;
		array_list_CHQ_DATE = array_list_CHQ_DATE2;
		array_list_USER_TYPE = array_list_USER_TYPE2;
	}

	public void getJsonResponse(String result) {

	}
	
	/**
	 * Handles the server's reply to one posted receipt. Every path ends by making the sync button
	 * clickable again.
	 */
	public void getAcknowledgement(String result) {

		System.out.println("ack--"+result);
		JSONObject json = null;
		try {
			// If parsing fails, json stays null, the getString call below throws, and the general
			// catch reports a sync error.
			json = new JSONObject(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// On success the posted receipt is cleared locally by student id, and the balance the
			// server returns is written to that student's row for the slot, both taken from index
			// 0 of the pending receipt lists.
			if (json.getString("type").toString().equals("1")) {
				Toast.makeText(getActivity(), getString(R.string.FeeRecordSuccessfullyupdated), Toast.LENGTH_SHORT).show();
				mydb.clearLastSyncTransportData(array_list_STUDENT_ID.get(0).toString());
				String balance = json.getString("balance").toString();
				mydb.updateMasterTransportTable(balance, array_list_STUDENT_ID.get(0).toString(), array_list_SLOT_ID.get(0).toString());
				transportsync.setClickable(true);
			} else {
				Toast.makeText(getActivity(), getString(R.string.ErrorSyncingFeeRecord), Toast.LENGTH_SHORT).show();
				transportsync.setClickable(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			transportsync.setClickable(true);
			Toast.makeText(getActivity(), getString(R.string.ErrorSyncingFeeRecord), Toast.LENGTH_SHORT).show();
		}
	}
}
