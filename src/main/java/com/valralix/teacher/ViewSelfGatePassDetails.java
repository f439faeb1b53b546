/*
 * Shows a list of gate passes for the signed-in user, loaded from a web request whose parameters
 * depend on the stored login type. For type "T" the request uses the teacher's login and school
 * ids with method "listingRequest" and hides the student header. For any other type it uses the
 * student and school picked in ParentSingleTon with method "fromParent" and fills that header.
 * getGatePassJsonList parses a response into parallel lists, one entry per pass at the same index
 * in each list, and hands those same list objects to the inner adapter. The adapter draws each row
 * and opens a detail activity with that row's fields as Intent extras. onCreateView must have set
 * st_logintype and list_gatepass before getGatePassJsonList runs, since parsing and display read
 * both.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valralix.R;
import com.valralix.parents.ParentSingleTon;
import com.valralix.parents.ParentsActivity;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewSelfGatePassDetails extends Fragment {

	/**
	 * Inflated layout, kept so the list and header views can be looked up from it.
	 */
	View rootView;
	ViewSelfGatePassAdapter adapter;
	TextView name,class_sec;
	ListView list_gatepass;

	/**
	 * Parallel lists: index i in every list describes the same pass. The lists from
	 * array_checkout_time through array_group are filled only for login type "T"; for other types
	 * they stay empty.
	 */
	ArrayList<String> array_passid = new ArrayList<>();
	ArrayList<String> array_passtype = new ArrayList<>();
	ArrayList<String> array_raisedby = new ArrayList<>();
	ArrayList<String> array_updatedby = new ArrayList<>();
	ArrayList<String> array_passholder_id = new ArrayList<>();
	ArrayList<String> array_passholder = new ArrayList<>();
	ArrayList<String> array_checkout_date = new ArrayList<>();
	ArrayList<String> array_checkin_time = new ArrayList<>();
	ArrayList<String> array_busno = new ArrayList<>();
	ArrayList<String> array_taverano = new ArrayList<>();
	ArrayList<String> array_reason = new ArrayList<>();
	ArrayList<String> array_vehicle = new ArrayList<>();
	ArrayList<String> array_status = new ArrayList<>();
	ArrayList<String> array_checkout_time = new ArrayList<>();
	ArrayList<String> array_staffpass_type = new ArrayList<>();
	ArrayList<String> array_checkin_date = new ArrayList<>();
	ArrayList<String> array_actual_date = new ArrayList<>();
	ArrayList<String> array_actual_time = new ArrayList<>();
	ArrayList<String> array_description = new ArrayList<>();
	ArrayList<String> array_requestto = new ArrayList<>();
	ArrayList<String> array_class = new ArrayList<>();
	ArrayList<String> array_group = new ArrayList<>();

	/**
	 * Request parameters, set in onCreateView from the login type: method names the server action,
	 * and loginId is the teacher id for "T" or the selected student id otherwise.
	 */
	String method, schoolId, loginId, st_logintype;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_gatepass_listview, container,
				false);


		st_logintype = SingleTon.getshareprefrence(getActivity(), "logintype");
		list_gatepass = (ListView)rootView.findViewById(R.id.list_gatepass);
		// Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
		// fragment.
		setHasOptionsMenu(true);
		if (st_logintype.equals("T")) {
			method = "listingRequest";
			loginId = SingleTon.getloginid();
			schoolId = SingleTon.getTeacherSchoolId();
			// The student name and class header only applies to the parent view, so teachers get
			// it hidden.
			LinearLayout  ll = (LinearLayout)rootView.findViewById(R.id.studetail);
			ll.setVisibility(View.GONE);
			// The request goes out only when a connection is present; otherwise a toast is shown,
			// no parse runs, and the list stays as the layout left it.
			if (InternetConnection.checkinternetconnection(getActivity())) {
				// Passes this fragment with the gate-pass list tag, the action name, school id,
				// login id and login type, then starts the request.
				new HitJsonWebService(ViewSelfGatePassDetails.this,
						getString(R.string.tag_gatepass_list), method, schoolId,loginId ,
						st_logintype).execute();
			} else {
				Toastmessage.toastMessage(getActivity(),
						getString(R.string.internetconnection));
			}
		}
		else {
			// For parents the request is keyed on the selected student, not on the signed-in
			// account, so changing the selected student changes which passes load.
			method = "fromParent";
			loginId = ParentSingleTon.getSelectedStudentid();
			schoolId = ParentSingleTon.getSelectedSchoolid();
			name = (TextView) rootView.findViewById(R.id.stuname);
			class_sec = (TextView) rootView.findViewById(R.id.classname);
			name.setText(ParentSingleTon.getSelectedStudentName());
			// Joins class and section with " - ", so class "5" and section "B" show as "5 - B".
			class_sec.setText(ParentSingleTon.getSelectedClassName() + " - " + ParentSingleTon.getSelectedSectionName());
			if (InternetConnection.checkinternetconnection(getActivity())) {
				new HitJsonWebService(ViewSelfGatePassDetails.this,
						getString(R.string.tag_gatepass_list), method, schoolId,loginId ,
						st_logintype).execute();
			} else {
				Toastmessage.toastMessage(getActivity(),
						getString(R.string.internetconnection));
			}
		}

		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Removes items put there by the activity or other fragments, so only menu_all's items
		// appear while this fragment is shown.
		menu.clear();
		inflater.inflate(R.menu.menu_all, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home item opens the navigation drawer of the activity that matches the login type;
		// every item still falls through to the superclass result.
		if (item.getItemId() == R.id.action_home) {
			if(st_logintype.equals("T"))
			{
				TechersActivity.opendrawer();
			}else {
				ParentsActivity.opendrawer();
			}
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Parses respo as a JSON object with a "type" field and a "gatePass" array, refills the
	 * parallel lists, and binds a new adapter. A JSONException is only printed, and parsing stops
	 * where it happened.
	 */
	public void getGatePassJsonList(String respo) {

		try {
			JSONObject jObject = new JSONObject(respo);
			String st_error = jObject.getString("type");
			// The lists are cleared only when type is "1" with at least one pass. Any other response
			// leaves the previous data in place and shows the no-record dialog.
			if (st_error.toString().equals("1") && jObject.getJSONArray("gatePass").length() > 0) {
				array_passid.clear();
				array_passtype.clear();
				array_raisedby.clear();
				array_updatedby.clear();
				array_passholder_id.clear();
				array_passholder.clear();
				array_checkout_date.clear();
				array_busno.clear();
				array_taverano.clear();
				array_reason.clear();
				array_vehicle.clear();
				array_checkin_time.clear();
				array_status.clear();
				array_checkout_time.clear();
				array_staffpass_type.clear();
				array_checkin_date.clear();
				array_actual_date.clear();
				array_actual_time.clear();
				array_description.clear();
				array_requestto.clear();
				array_class.clear();
				array_group.clear();

				JSONArray jsonArray = jObject.getJSONArray("gatePass");
				if (jsonArray.length() > 0) {
					for (int l = 0; l < jsonArray.length(); l++) {
						 // Each array element is turned to text and parsed again as an object; an
						 // element that is not an object throws and stops the loop, leaving the
						 // lists only partly refilled.
						 String respData = jsonArray.get(l).toString();
						 JSONObject singleJsonData;
						 singleJsonData = new JSONObject(respData);
						 // Teacher-only keys are read first; getString throws if any of them is
						 // missing, so every teacher record must carry all eight.
						 if(st_logintype.equals("T")) {
							 array_checkout_time.add(singleJsonData.getString("Check_out_time".toString()));
							 array_staffpass_type.add(singleJsonData.getString("staff_pass_type".toString()));
							 array_checkin_date.add(singleJsonData.getString("Check_in_date".toString()));
							 array_actual_date.add(singleJsonData.getString("actual_date".toString()));
							 array_actual_time.add(singleJsonData.getString("actual_time".toString()));
							 array_description.add(singleJsonData.getString("description".toString()));
							 array_class.add(singleJsonData.getString("class_name".toString()));
							 array_group.add(singleJsonData.getString("group_name".toString()));
						 }
						 	// Keys read for both login types; each missing key throws and ends
						 	// parsing.
						 	array_passid.add(singleJsonData.getString("pass_id".toString()));
							array_passtype.add(singleJsonData.getString("pass_type".toString()));
							array_raisedby.add(singleJsonData.getString("raised_by".toString()));
							array_requestto.add(singleJsonData.getString("request_to".toString()));
							array_updatedby.add(singleJsonData.getString("updated_by".toString()));
							array_passholder_id.add(singleJsonData.getString("pass_holder_id".toString()));
							array_passholder.add(singleJsonData.getString("pass_holder".toString()));
							array_checkout_date.add(singleJsonData.getString("Check_out_date".toString()));
							array_checkin_time.add(singleJsonData.getString("Check_in_time".toString()));
							array_busno.add(singleJsonData.getString("bus_no".toString()));
							array_taverano.add(singleJsonData.getString("tavera_no".toString()));
							array_reason.add(singleJsonData.getString("pass_reason".toString()));
							array_vehicle.add(singleJsonData.getString("personal_vehical".toString()));

						 // Status is shortened to a code; anything unknown counts as on hold
						 String get = singleJsonData.getString("status".toString());
						 if (get.equals("Not-Approved")) {
							 // add(l, ...) inserts at index l; because the lists were just cleared
							 // and l counts up from 0, this acts as an append and keeps status
							 // aligned with the other lists.
							 array_status.add(l, "NA");
						 } else if (get.equals("Approved")) {
							 array_status.add(l, "A");
						 } else if (get.equals("Cancelled")) {
							 array_status.add(l, "C");
						 } else
							 array_status.add(l, "H");
						 }
					 // The teacher adapter takes the extra teacher-only lists; the parent adapter
					 // takes only the lists its rows read.
					 if (st_logintype.equals("T")) {
						 // The adapter holds the same list objects, not copies, and a fresh
						 // adapter is created on every successful response.
						 adapter = new ViewSelfGatePassAdapter(getActivity(),
								 ViewSelfGatePassDetails.this, array_passid, array_passtype, array_passholder_id,
								 array_passholder, array_raisedby, array_requestto, array_updatedby,
								 array_checkout_date, array_checkout_time, array_busno, array_taverano, array_reason,
								 array_vehicle, array_staffpass_type, array_checkin_date, array_checkin_time, array_actual_date,
								 array_actual_time, array_description, array_class, array_group, array_status, st_logintype);
					 }else {
					 adapter = new ViewSelfGatePassAdapter(getActivity(),
							 ViewSelfGatePassDetails.this, array_passid, array_passtype, array_passholder_id,
							 array_passholder, array_raisedby, array_requestto, array_updatedby,
							 array_checkout_date, array_checkin_time, array_busno, array_taverano, array_reason,
							 array_vehicle, array_status, st_logintype);
				 	}
					// The list is made visible only after a successful parse with at least one
					// pass.
					list_gatepass.setAdapter(adapter);
					list_gatepass.setVisibility(View.VISIBLE);
				}
			} else {
				// Any type other than "1", or no pass, counts as no records. The dialog cannot be
				// cancelled, and OK pops this fragment off the back stack.
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage(getString(R.string.norecord)).setTitle(getString(R.string.Alert))
						.setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// OK leaves this screen by popping the fragment back stack of the
								// activity.
								getActivity().getFragmentManager().popBackStack();
							}
						}).setCancelable(false);
				AlertDialog al = builder.create();
				al.show();
			}
		} catch (JSONException e) {
			// On a JSON error no dialog is shown and the screen keeps whatever it showed before.
			e.printStackTrace();
		}

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Row adapter over the fragment's parallel lists. An st_logintype of "T" selects the teacher
	 * row layout and detail screen; any other value selects the parent ones.
	 */
	class ViewSelfGatePassAdapter extends BaseAdapter {
		/**
		 * Host activity, used to inflate rows and read colours and strings.
		 */
		Activity activity;
		ViewSelfGatePassDetails viewSelfGatePassDetails;
		String st_logintype;

		/**
		 * Starts as empty lists; each constructor swaps in the fragment's lists. Lists a
		 * constructor does not receive stay empty, which is why the parent constructor only suits
		 * parent rows.
		 */
		ArrayList<String> array_passid = new ArrayList<>();
		ArrayList<String> array_passtype = new ArrayList<>();
		ArrayList<String> array_passholder_id = new ArrayList<>();
		ArrayList<String> array_passholder = new ArrayList<>();
		ArrayList<String> array_raisedby = new ArrayList<>();
		ArrayList<String> array_requestto = new ArrayList<>();
		ArrayList<String> array_updatedby = new ArrayList<>();
		ArrayList<String> array_checkout_date = new ArrayList<>();
		ArrayList<String> array_checkin_time = new ArrayList<>();
		ArrayList<String> array_busno = new ArrayList<>();
		ArrayList<String> array_taverano = new ArrayList<>();
		ArrayList<String> array_reason = new ArrayList<>();
		ArrayList<String> array_vehicle = new ArrayList<>();
		ArrayList<String> array_status = new ArrayList<>();
		ArrayList<String> array_checkout_time = new ArrayList<>();
		ArrayList<String> array_staffpass_type = new ArrayList<>();
		ArrayList<String> array_checkin_date = new ArrayList<>();
		ArrayList<String> array_actual_date = new ArrayList<>();
		ArrayList<String> array_actual_time = new ArrayList<>();
		ArrayList<String> array_description = new ArrayList<>();
		ArrayList<String> array_class = new ArrayList<>();
		ArrayList<String> array_group = new ArrayList<>();

		/**
		 * Same object as activity, used to build and start the detail Intents.
		 */
		Context context;

		/**
		 * Parent constructor: receives only the lists that parent rows and the parent detail
		 * screen read.
		 */
		public ViewSelfGatePassAdapter(Activity activity, ViewSelfGatePassDetails viewSelfGatePassDetails,
								   ArrayList<String> array_passid, ArrayList<String> array_passtype,
								   ArrayList<String> array_passholder_id,
								   ArrayList<String> array_passholder, ArrayList<String> array_raisedby,
								   ArrayList<String> array_requestto, ArrayList<String> array_updatedby,
								   ArrayList<String> array_checkout_date, ArrayList<String> array_checkin_time,
								   ArrayList<String> array_busno, ArrayList<String> array_taverano,
								   ArrayList<String> array_reason, ArrayList<String> array_vehicle,
								   ArrayList<String> array_status, String st_logintype) {
			super();
			this.activity = activity;
			this.viewSelfGatePassDetails = viewSelfGatePassDetails;
			this.array_passid = array_passid;
			this.array_passtype = array_passtype;
			this.array_passholder_id = array_passholder_id;
			this.array_passholder = array_passholder;
			this.array_raisedby = array_raisedby;
			this.array_requestto = array_requestto;
			this.array_updatedby = array_updatedby;
			this.array_checkout_date = array_checkout_date;
			this.array_checkin_time = array_checkin_time;
			this.array_busno = array_busno;
			this.array_taverano = array_taverano;
			this.array_reason = array_reason;
			this.array_vehicle = array_vehicle;
			this.array_status = array_status;
			this.st_logintype = st_logintype;

			context = activity;
		}

		/**
		 * Teacher constructor: receives every list, including the teacher-only ones used by the
		 * teacher detail screen.
		 */
		public ViewSelfGatePassAdapter(Activity activity, ViewSelfGatePassDetails viewSelfGatePassDetails,
									   ArrayList<String> array_passid, ArrayList<String> array_passtype,
									   ArrayList<String> array_passholder_id,
									   ArrayList<String> array_passholder, ArrayList<String> array_raisedby,
									   ArrayList<String> array_requestto, ArrayList<String> array_updatedby,
									   ArrayList<String> array_checkout_date, ArrayList<String> array_checkout_time,
									   ArrayList<String> array_busno, ArrayList<String> array_taverano,
									   ArrayList<String> array_reason, ArrayList<String> array_vehicle,
									   ArrayList<String> array_staffpass_type, ArrayList<String> array_checkin_date,
									   ArrayList<String> array_checkin_time, ArrayList<String> array_actual_date,
									   ArrayList<String> array_actual_time, ArrayList<String> array_description,
									   ArrayList<String> array_class, ArrayList<String> array_group,
									   ArrayList<String> array_status, String st_logintype) {
			super();
			this.activity = activity;
			this.viewSelfGatePassDetails = viewSelfGatePassDetails;
			this.array_passid = array_passid;
			this.array_passtype = array_passtype;
			this.array_passholder_id = array_passholder_id;
			this.array_raisedby = array_raisedby;
			this.array_requestto = array_requestto;
			this.array_updatedby = array_updatedby;
			this.array_passholder = array_passholder;
			this.array_checkout_date = array_checkout_date;
			this.array_checkout_time = array_checkout_time;
			this.array_busno = array_busno;
			this.array_taverano = array_taverano;
			this.array_reason = array_reason;
			this.array_vehicle = array_vehicle;
			this.array_staffpass_type = array_staffpass_type;
			this.array_checkin_date = array_checkin_date;
			this.array_checkin_time = array_checkin_time;
			this.array_actual_date = array_actual_date;
			this.array_actual_time = array_actual_time;
			this.array_description = array_description;
			this.array_class = array_class;
			this.array_group = array_group;
			this.array_status = array_status;
			this.st_logintype = st_logintype;

			context = activity;
		}

		@Override
		public int getCount() {
			// Row count follows the pass id list, so every other list read by a row must be at
			// least as long.
			return array_passid.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than row data; rows read the lists directly by
			// index.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A recycled view is reused as is; the layout depends only on st_logintype, which is
			// fixed for one adapter, so a recycled view always has the right layout.
			View vi = convertView;
			if (convertView == null) {
				LayoutInflater vi1 = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				if (!st_logintype.equals("T")) {
					// Inflated with no parent, so the ListView attaches it.
					vi = vi1.inflate(R.layout.gatepass_list_item, null);
				} else {
					vi = vi1.inflate(R.layout.item_updatestatus_gatepass, null);
				}
			}
			if (!st_logintype.equals("T")) {
				final Button  b = (Button) vi.findViewById(R.id.btn_status);
				// Sets the action bar title on each parent row bind, using the fragment's host
				// activity.
				getActivity().getActionBar().setTitle(getActivity().getResources()
						.getString(R.string.title_viewpass));
				TextView date = (TextView) vi.findViewById(R.id.datep);
				TextView time = (TextView) vi.findViewById(R.id.timep);
				TextView raisedby = (TextView) vi.findViewById(R.id.raisedbyp);
				final Button btn = (Button) vi.findViewById(R.id.btn_status);

				raisedby.setText(array_raisedby.get(position)
						.toString());
				date.setText(array_checkout_date.get(position)
						.toString());
				// Parent rows show the check-in time, while teacher rows show the checkout time
				// with a label.
				time.setText(array_checkin_time.get(position)
						.toString());

				Button view = (Button) vi.findViewById(R.id.view_detailp);
				// A new listener is set on each bind and captures this position, so a recycled row
				// opens the pass it now shows.
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Opens the parent detail screen; the extra keys contain spaces and must
						// match the keys the receiving activity reads.
						Intent detail = new Intent(context,
								ViewParentGatePassActivity.class);

						String pass_id = array_passid.get(position)
								.toString();
						String pass_type = array_passtype.get(position)
								.toString();
						String pass_holderid = array_passholder_id.get(
								position).toString();
						String pass_holder = array_passholder.get(position)
								.toString();
						String pass_raisedby = array_raisedby.get(position)
								.toString();
						String pass_requeest = array_requestto.get(position)
								.toString();
						String pass_updateby = array_updatedby.get(position)
								.toString();
						String pass_checkoutdate = array_checkout_date
								.get(position).toString();
						String pass_checkintime = array_checkin_time
								.get(position).toString();
						String pass_busno = array_busno.get(position)
								.toString();
						String pass_taverano = array_taverano.get(position)
								.toString();
						String pass_reason = array_reason.get(position)
								.toString();
						String pass_vehicle = array_vehicle.get(position)
								.toString();
						String pass_status = array_status.get(position)
								.toString();

						detail.putExtra("Pass id", pass_id);
						detail.putExtra("Pass Type", pass_type);
						detail.putExtra("Pass Holder Id", pass_holderid);
						detail.putExtra("Pass Holder", pass_holder);
						detail.putExtra("Raised By", pass_raisedby);
						detail.putExtra("Request To", pass_requeest);
						detail.putExtra("Updated By", pass_updateby);
						detail.putExtra("Check Out Date", pass_checkoutdate);
						detail.putExtra("Check In Time", pass_checkintime);
						detail.putExtra("Bus No", pass_busno);
						// The tavera_no value is sent under the key "Car No".
						detail.putExtra("Car No", pass_taverano);
						detail.putExtra("Pass Reason", pass_reason);
						detail.putExtra("Vehicle", pass_vehicle);
						// Status is sent as the short code made during parsing ("A", "NA", "C" or
						// "H"), not the server text.
						detail.putExtra("Status", pass_status);

						context.startActivity(detail);
					}
				});
				// Parent colours: "A" green, "C" red, "H" yellow, anything else blue; a server
				// "Not-Approved" becomes "NA" and so shows blue.
				String get = array_status.get(position).toString();
				if (get.equals("A")) {
					btn.setText(get);
					btn.setBackgroundColor(activity.getResources()
							.getColor(R.color.m_green));
				} else if (get.equals("C")) {
					btn.setText(get);
					btn.setBackgroundColor(activity.getResources()
							.getColor(R.color.m_red));
				} else if (get.equals("H")) {
					btn.setText(get);
					btn.setBackgroundColor(activity.getResources()
							.getColor(R.color.m_yellow));
				} else {
					btn.setText(get);
					btn.setBackgroundColor(activity.getResources()
							.getColor(R.color.m_blue));
				}
			} else {
				// Teacher row: holder with pass type, checkout date and time, raised by, a status
				// button and a detail button.
				TextView holder = (TextView) vi.findViewById(R.id.holder);
				TextView date = (TextView) vi.findViewById(R.id.date);
				TextView time = (TextView) vi.findViewById(R.id.time);
				TextView raisedby = (TextView) vi.findViewById(R.id.raisedby);
				final Button view_detail = (Button) vi
						.findViewById(R.id.view_detail);
				final Button btn = (Button) vi
						.findViewById(R.id.changestatus);

				// Shows the holder followed by the pass type in brackets, so holder "Name" with
				// type "Type" reads "Name (Type)".
				holder.setText(array_passholder.get(position)
						.toString() + " (" + array_passtype.get(position)
						.toString() + ")");
				// The date label is joined directly to the date with no separator, while the time
				// label is followed by " : ".
				date.setText(activity.getResources().getString(R.string.date)
						+ array_checkout_date.get(position).toString());
				time.setText(activity.getResources().getString(R.string.TimeOut) +" : "+ array_checkout_time
						.get(position).toString());
				raisedby.setText(array_raisedby.get(position)
						.toString());
				// Teacher status button: "NA" enabled blue, "A" disabled green, "C" disabled red,
				// anything else (in practice "H") enabled yellow, so only passes not yet approved
				// or cancelled keep it enabled.
				String get = array_status.get(position).toString();
				if (get.equals("NA")) {
					btn.setEnabled(true);
					btn.setText(get);
					btn.setBackgroundColor(activity.getResources()
							.getColor(R.color.m_blue));
				} else if (get.equals("A")) {
					btn.setEnabled(false);
					btn.setText(get);
					btn.setBackgroundColor(activity.getResources()
							.getColor(R.color.m_green));
				} else if (get.equals("C")) {
					btn.setEnabled(false);
					btn.setText(get);
					btn.setBackgroundColor(activity.getResources()
							.getColor(R.color.m_red));
				} else {
					btn.setEnabled(true);
					btn.setText(get);
					btn.setBackgroundColor(activity.getResources()
							.getColor(R.color.m_yellow));
				}
				// Opens the teacher detail screen with every field of this pass, including the
				// teacher-only ones.
				view_detail.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent detail = new Intent(context,
								ApproveGatePassDetailActivity.class);
						String pass_id = array_passid.get(position)
								.toString();
						String pass_type = array_passtype.get(position)
								.toString();
						String pass_holderid = array_passholder_id.get(
								position).toString();
						String pass_raisedby = array_raisedby.get(position)
								.toString();
						String pass_requestto = array_requestto.get(position)
								.toString();
						String pass_updatedby = array_updatedby.get(position)
								.toString();
						String pass_holder = array_passholder.get(position)
								.toString();
						String pass_checkoutdate = array_checkout_date
								.get(position).toString();
						String pass_checkouttime = array_checkout_time
								.get(position).toString();
						String pass_busno = array_busno.get(position)
								.toString();
						String pass_taverano = array_taverano.get(position)
								.toString();
						String pass_reason = array_reason.get(position)
								.toString();
						String pass_vehicle = array_vehicle.get(position)
								.toString();
						// Despite the variable name this holds the staff pass type, sent under
						// "Staff Pass Type"; the short status code goes under "Status" below.
						String pass_status = array_staffpass_type.get(position)
								.toString();
						String pass_checkindate = array_checkin_date.get(position)
								.toString();
						String pass_checkintime = array_checkin_time.get(position)
								.toString();
						String pass_actualdate = array_actual_date.get(position)
								.toString();
						String pass_actualtime = array_actual_time.get(position)
								.toString();
						String pass_description = array_description.get(position)
								.toString();
						String pass_class = array_class.get(position)
								.toString();
						String pass_group = array_group.get(position)
								.toString();
						String pass_approvestatus = array_status
								.get(position).toString();

						detail.putExtra("Pass id", pass_id);
						detail.putExtra("Pass Type", pass_type);
						detail.putExtra("Pass Holder Id", pass_holderid);
						detail.putExtra("Raised By", pass_raisedby);
						detail.putExtra("Request To", pass_requestto);
						detail.putExtra("Updated By", pass_updatedby);
						detail.putExtra("Pass Holder", pass_holder);
						detail.putExtra("Check Out Date", pass_checkoutdate);
						detail.putExtra("Check Out Time", pass_checkouttime);
						detail.putExtra("Bus No", pass_busno);
						detail.putExtra("Car No", pass_taverano);
						detail.putExtra("Pass Reason", pass_reason);
						detail.putExtra("Vehicle", pass_vehicle);
						detail.putExtra("Staff Pass Type", pass_status);
						detail.putExtra("Check In Date", pass_checkindate);
						detail.putExtra("Check In Time", pass_checkintime);
						detail.putExtra("Actual Date", pass_actualdate);
						detail.putExtra("Actual Time", pass_actualtime);
						detail.putExtra("Description", pass_description);
						detail.putExtra("Class Name", pass_class);
						detail.putExtra("Group Name", pass_group);
						detail.putExtra("Status", pass_approvestatus);
						context.startActivity(detail);
					}
				});

			}

			// Returns the filled row, either newly inflated or the recycled one.
			return vi;
		}

	}
}
