/*
 * Shows the gate passes listed for the logged-in teacher and lets them change each pass's status.
 * When the view is created it sends a listing request through HitJsonWebService, and
 * getGatePassJsonList turns the JSON reply into twenty-two parallel lists that back an inner list
 * adapter, one entry per pass at the same index. Each row shows the holder, checkout date and time
 * and who raised the pass. A row can open ApproveGatePassDetailActivity with all of its fields, or
 * open a picker dialog that sends an updateStatus request for that row. getJsonResponse takes the
 * update reply with a row position and writes the new status and updater into the same shared
 * lists, then has the adapter redraw.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.RenvoRia.MyFirebaseMessagingService;
import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateGatePassFragment extends Fragment {
	View rootView, footer;
	/**
	 * Set only by the two-argument constructor, so they stay empty when the no-argument
	 * constructor is used.
	 */
	String student_id = "", Schoolid = "";
	ListView list_gatepass;
	/**
	 * type is the request name sent with the listing call. schoolId and userId are read again from
	 * SingleTon in onCreateView and before each status update. school_pass_id holds the id of the
	 * pass being updated.
	 */
	String type = "listingRequestTo", schoolId, userId, userType,school_pass_id = "", status = "";
	Button done;
	/**
	 * Row index of the last status button tapped, written by that button's click handler.
	 */
	int StatusPosition = 0;
	UpdateGatePassAdapter adapter;
	TextView norecord;
	/**
	 * Parallel lists: index i in every list describes the same pass, in the order the server
	 * returned them. The adapter is given these same list objects, so changes made here appear in
	 * the list after notifyDataSetChanged.
	 */
	ArrayList<String> array_passid = new ArrayList<String>();
	ArrayList<String> array_passtype = new ArrayList<String>();
	ArrayList<String> array_passholderid = new ArrayList<String>();
	ArrayList<String> array_raisedby = new ArrayList<String>();
	ArrayList<String> array_requestto = new ArrayList<String>();
	ArrayList<String> array_updatedby = new ArrayList<String>();
	ArrayList<String> array_passholder = new ArrayList<String>();
	ArrayList<String> array_checkout_date = new ArrayList<String>();
	ArrayList<String> array_checkout_time = new ArrayList<String>();
	ArrayList<String> array_busno = new ArrayList<String>();
	ArrayList<String> array_taverano = new ArrayList<String>();
	ArrayList<String> array_reason = new ArrayList<String>();
	ArrayList<String> array_vehicle = new ArrayList<String>();
	ArrayList<String> array_pass_type = new ArrayList<String>();
	ArrayList<String> array_checkin_date = new ArrayList<String>();
	ArrayList<String> array_checkin_time = new ArrayList<String>();
	ArrayList<String> array_actual_date = new ArrayList<String>();
	ArrayList<String> array_actual_time = new ArrayList<String>();
	ArrayList<String> array_description = new ArrayList<String>();
	ArrayList<String> array_class = new ArrayList<String>();
	ArrayList<String> array_group = new ArrayList<String>();
	ArrayList<String> array_status = new ArrayList<String>();

	/**
	 * The framework uses this constructor when it re-creates the fragment, so student_id and
	 * Schoolid are empty in that case.
	 */
	public UpdateGatePassFragment() {
		super();
	}

	public UpdateGatePassFragment(String student_id, String schoolId2) {
		this.student_id = student_id;
		this.Schoolid = schoolId2;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.layout_gatepass_listview,
				container, false);
		list_gatepass = (ListView) rootView
				.findViewById(R.id.list_gatepass);
		norecord = (TextView) rootView.findViewById(R.id.norecord);
		MyFirebaseMessagingService.finalTag="";
		((LinearLayout) rootView
				.findViewById(R.id.studetail))
				.setVisibility(View.GONE);

		// Without this call the two menu callbacks below are not invoked for this fragment.
		setHasOptionsMenu(true);

		// The listing request is scoped by school id, login id and staff type, all read from
		// SingleTon.
		schoolId = SingleTon.getTeacherSchoolId();
		userId = SingleTon.getloginid();
		userType = SingleTon.getStTeacher_staff_type();

		// With no connection no request is made, so the list stays as laid out and a toast
		// explains why.
		if (InternetConnection
				.checkinternetconnection(getActivity())) 
		{
			new HitJsonWebService(UpdateGatePassFragment.this,
					getString(R.string.tag_gatepass_updatelist), type,
					schoolId, userId, userType).execute();
		}
		else
		{
			Toastmessage.toastMessage(getActivity(),
					getString(R.string.internetconnection));
		}
		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		super.onCreateOptionsMenu(menu, inflater);
		// Clearing first drops any items already in the menu, so only the items of menu_all appear
		// while this fragment is shown.
		MenuInflater mMenuInflater = getActivity().getMenuInflater();
		menu.clear();
		mMenuInflater.inflate(R.menu.menu_all, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int itemId = item.getItemId();
		// The home item calls TechersActivity.opendrawer, and the call still falls through to the
		// superclass so its default handling runs as well.
		if (itemId == R.id.action_home) {
			TechersActivity.opendrawer();
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Parses the listing reply. A type of "1" with a non-empty gatePass array refills all lists
	 * and sets a new adapter; an empty array or any other type hides the list and shows the
	 * no-record text. A missing key throws JSONException, which is only printed, and no visibility
	 * change is made.
	 */
	public void getGatePassJsonList(String res_json) {
		try {
			JSONObject jsonObject = new JSONObject(res_json);
			String type = jsonObject.getString("type").toString();
			if (type.equals("1")) {

				// Clearing every list before refilling keeps them the same length and aligned by
				// index when the listing is loaded again.
				array_passid.clear();
				array_passtype.clear();
				array_passholderid.clear();
				array_raisedby.clear();
				array_requestto.clear();
				array_updatedby.clear();
				array_passholder.clear();
				array_checkout_date.clear();
				array_checkout_time.clear();
				array_busno.clear();
				array_taverano.clear();
				array_reason.clear();
				array_vehicle.clear();
				array_pass_type.clear();
				array_checkin_date.clear();
				array_checkin_time.clear();
				array_actual_date.clear();
				array_actual_time.clear();
				array_description.clear();
				array_class.clear();
				array_group.clear();
				array_status.clear();

				JSONArray jsonarray = jsonObject.getJSONArray("gatePass");
				if (jsonarray.length() > 0) {
					String jsonobject1 = "", status = "";
					for (int i = 0; i < jsonarray.length(); i++) {
						// Each array element is turned back into text and parsed as its own
						// JSONObject; every key below must be present or getString throws.
						jsonobject1 = jsonarray.get(i).toString();
						JSONObject jsonobject = new JSONObject(jsonobject1);
						array_passid.add(jsonobject.getString("pass_id"));
						array_passtype.add(jsonobject.getString("pass_type"));
						array_passholderid.add(jsonobject
								.getString("pass_holder_id"));
						array_raisedby.add(jsonobject.getString("raised_by"));
						// Request-to is not read from the reply; every row gets the fixed text
						// Self.
						array_requestto.add("Self");
						array_updatedby.add(jsonobject
								.getString("updated_by"));
						array_passholder.add(jsonobject
								.getString("pass_holder"));
						array_checkout_date.add(jsonobject
								.getString("Check_out_date"));
						array_checkout_time.add(jsonobject
								.getString("Check_out_time"));
						array_busno.add(jsonobject
								.getString("bus_no"));
						array_taverano.add(jsonobject
								.getString("tavera_no"));
						array_reason.add(jsonobject
								.getString("pass_reason"));
						array_vehicle.add(jsonobject
								.getString("personal_vehical"));
						array_pass_type.add(jsonobject
								.getString("staff_pass_type"));
						array_checkin_date.add(jsonobject
								.getString("Check_in_date"));
						array_checkin_time.add(jsonobject
								.getString("Check_in_time"));
						array_actual_date.add(jsonobject
								.getString("actual_date"));
						array_actual_time.add(jsonobject
								.getString("actual_time"));
						array_description.add(jsonobject
								.getString("description"));
						array_class.add(jsonobject
								.getString("class_name"));
						array_group.add(jsonobject
								.getString("group_name"));
						status = jsonobject.getString("status").toString();

						// Server status words are shortened to the codes the adapter checks:
						// "Not-Approved" becomes "NA", "Approved" becomes "A", "Cancelled" becomes
						// "C", and any other word becomes "H". Because array_status was cleared
						// and gains one entry per pass, add(i, ...) appends at the end.
						if (status.equals("Not-Approved")) {
							array_status.add(i, "NA");
						} else if (status.equals("Approved")) {
							array_status.add(i, "A");
						} else if (status.equals("Cancelled")) {
							array_status.add(i, "C");
						} else {
							array_status.add(i, "H");
						}
					}
					
					// The adapter is built over the fragment's own list objects, so later set
					// calls in getJsonResponse change what it shows.
					adapter = new UpdateGatePassAdapter(getActivity(), UpdateGatePassFragment.this, array_passid, array_passtype, array_passholderid, array_raisedby, array_requestto, array_updatedby, array_passholder, array_checkout_date, array_checkout_time,array_busno,array_taverano,array_reason,array_vehicle,array_pass_type,array_checkin_date,array_checkin_time, array_actual_date, array_actual_time,array_description,array_class,array_group, array_status);
							
					// Setting a new adapter redraws the whole list from the refilled lists.
					list_gatepass.setAdapter(adapter);
					list_gatepass.setVisibility(View.VISIBLE);
					norecord.setVisibility(View.GONE);

				} else {
					list_gatepass.setVisibility(View.GONE);
					norecord.setVisibility(View.VISIBLE);
				}
			} else {
				list_gatepass.setVisibility(View.GONE);
				norecord.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Handles the reply to a status update for the row at position. On type "1" the row's status
	 * becomes the reply's result value and its updater becomes the logged-in profile name, then
	 * the list redraws. Any other type shows a non-cancelable alert whose OK button pops the
	 * activity's fragment back stack. Both msg and result must be present, or JSONException is
	 * thrown before either list changes.
	 */
	public void getJsonResponse(String res_json, int position) {
		System.out.println("res" + res_json);

		try {
			JSONObject json = new JSONObject(res_json);
			String type = json.getString("type").toString();
			if (type.equals("1")) {
				String message = json.getString("msg").toString();
				String status = json.getString("result");
				String updated= SingleTon.getloginProflename();
				// The result string is stored as it is, so on the next draw the row button takes
				// the style for that code; any code other than NA, A or C gets the yellow, enabled
				// style.
				array_status.set(position, status);
				array_updatedby.set(position, updated);
				Toast.makeText(getActivity(), "Record updated successfully",
						Toast.LENGTH_SHORT).show();
				// adapter exists here because position comes from a row the adapter drew.
				adapter.notifyDataSetChanged();
			} else {
				new AlertDialog.Builder(getActivity())
						.setMessage(getString(R.string.something))
						.setTitle(getString(R.string.Alert))
						.setNegativeButton(getString(R.string.ok),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										getActivity().getFragmentManager()
												.popBackStack();
									}
								}).setCancelable(false).create().show();
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Binds one pass per row from the fragment's lists. As an inner class it also reads and writes
	 * the fragment's fields, such as schoolId, userId and school_pass_id in the update dialog.
	 */
	class UpdateGatePassAdapter extends BaseAdapter {

		Activity activity;
		UpdateGatePassFragment updateGatePassFragment;
		/**
		 * selectedposition is the row index read back from the tapped button's tag. change_status
		 * holds the labels offered in the status dialog and is replaced on each tap.
		 */
		int selectedposition;
		String st_schoolid = "", teacherid = "", StTeacher_staff_type = "", complaintid = "", updatedby_name="";
		String[] change_status;
		ArrayList<String> array_passid = new ArrayList<String>();
		ArrayList<String> array_passtype = new ArrayList<String>();
		ArrayList<String> array_passholderid = new ArrayList<String>();
		ArrayList<String> array_raisedby = new ArrayList<String>();
		ArrayList<String> array_requestto = new ArrayList<String>();
		ArrayList<String> array_updatedby = new ArrayList<String>();
		ArrayList<String> array_passholder = new ArrayList<String>();
		ArrayList<String> array_checkout_date = new ArrayList<String>();
		ArrayList<String> array_checkout_time = new ArrayList<String>();
		ArrayList<String> array_busno = new ArrayList<String>();
		ArrayList<String> array_taverano = new ArrayList<String>();
		ArrayList<String> array_reason = new ArrayList<String>();
		ArrayList<String> array_vehicle = new ArrayList<String>();
		ArrayList<String> array_pass_type = new ArrayList<String>();
		ArrayList<String> array_checkin_date = new ArrayList<String>();
		ArrayList<String> array_checkin_time = new ArrayList<String>();
		ArrayList<String> array_actual_date = new ArrayList<String>();
		ArrayList<String> array_actual_time = new ArrayList<String>();
		ArrayList<String> array_description = new ArrayList<String>();
		ArrayList<String> array_class = new ArrayList<String>();
		ArrayList<String> array_group = new ArrayList<String>();
		ArrayList<String> array_status = new ArrayList<String>();
		LayoutInflater inflater;
		Context context;

		/**
		 * Keeps references to the given lists rather than copies, so the fragment and adapter
		 * share one set of data.
		 */
		public UpdateGatePassAdapter(Activity activity, UpdateGatePassFragment fragment, ArrayList<String> array_passid, ArrayList<String> array_passtype, ArrayList<String> array_passholderid, ArrayList<String> array_raisedby, ArrayList<String> array_requestto, ArrayList<String> array_updatedby, ArrayList<String> array_passholder, ArrayList<String> array_checkout_date, ArrayList<String> array_checkout_time,ArrayList<String> array_busno, ArrayList<String> array_taverano, ArrayList<String> array_reason, ArrayList<String> array_vehicle, ArrayList<String> array_pass_type, ArrayList<String> array_checkin_date, ArrayList<String> array_checkin_time, ArrayList<String> array_actual_date, ArrayList<String> array_actual_time,ArrayList<String> array_description, ArrayList<String> array_class,ArrayList<String> array_group, ArrayList<String> array_status) {
		
			this.activity = activity;
			this.context = activity;
			this.updateGatePassFragment = fragment;
			this.inflater = LayoutInflater.from(activity);
			this.array_passid = array_passid;
			this.array_passtype = array_passtype;
			this.array_passholderid = array_passholderid;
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
			this.array_pass_type = array_pass_type;
			this.array_checkin_date = array_checkin_date;
			this.array_checkin_time = array_checkin_time;
			this.array_actual_date = array_actual_date;
			this.array_actual_time = array_actual_time;
			this.array_description = array_description;
			this.array_class = array_class;
			this.array_group = array_group;
			this.array_status = array_status;
		}

		@Override
		public int getCount() {
			// The pass id list sets the row count; every other list must be at least this long or
			// getView throws IndexOutOfBoundsException.
			return this.array_passid.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than a pass; row data is read from the lists by
			// index.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are reused. A recycled view is refilled below, so every text, color, enabled
			// state, tag and listener is set on every call; otherwise a row would keep values from
			// the pass it showed before.
			if (convertView == null) {
				LayoutInflater mLayoutInflater = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = mLayoutInflater.inflate(
						R.layout.item_updatestatus_gatepass, null);
			}

			TextView holder = (TextView) convertView
					.findViewById(R.id.holder);
			TextView date = (TextView) convertView
					.findViewById(R.id.date);
			TextView time = (TextView) convertView
					.findViewById(R.id.time);
			TextView raised_by = (TextView) convertView
					.findViewById(R.id.raisedby);

			Button view_detail = (Button) convertView
					.findViewById(R.id.view_detail);

			Button change_status = (Button) convertView
					.findViewById(R.id.changestatus);

			// Captured as final so the click listeners created below see this row's values as they
			// were when the row was drawn.
			final String Holder = array_passholder.get(position).toString(); 
			final String Raised_by = array_raisedby.get(position).toString();
			final String Status = array_status.get(position).toString();
			final String Pass_id = array_passid.get(position).toString();
			final String Pass_type = array_passtype.get(position).toString();
			final String Pass_holder_id = array_passholderid.get(position).toString();
			final String Requestto = array_requestto.get(position).toString();
			final String Updatedby = array_updatedby.get(position).toString();
			final String CheckoutDate = array_checkout_date.get(position).toString();
			final String CheckoutTime = array_checkout_time.get(position).toString();
			final String Busno = array_busno.get(position).toString();
			final String Taverano = array_taverano.get(position).toString();
			final String Reason = array_reason.get(position).toString();
			final String Vehicle = array_vehicle.get(position).toString();
			final String Pass_type1 = array_pass_type.get(position).toString();
			final String CheckinDate = array_checkin_date.get(position).toString();
			final String CheckinTime = array_checkin_time.get(position).toString();
			final String ActualDate = array_actual_date.get(position).toString();
			final String ActualTime = array_actual_time.get(position).toString();
			final String Description = array_description.get(position).toString();
			final String Class = array_class.get(position).toString();
			final String Group = array_group.get(position).toString();

			holder.setText(array_passholder.get(position).toString()
					+ " (" + array_passtype.get(position).toString()
					+ ")");

			// The date label string is joined directly to the checkout date, while the time label
			// gets " : " between label and value.
			date.setText(activity.getResources().getString(
					R.string.date)
					+ array_checkout_date.get(position).toString());

			time.setText(activity.getResources().getString(
					R.string.TimeOut)
					+ " : "
					+ array_checkout_time.get(position).toString());

			raised_by.setText(array_raisedby.get(position)
					.toString());

			// The status code drives the button: NA is blue and enabled, A green and disabled, C
			// red and disabled, anything else yellow and enabled. The button text is the code
			// itself.
			if (Status.equals("NA")) {
				change_status.setEnabled(true);
				change_status.setText(Status);
				change_status.setBackgroundColor(activity.getResources()
						.getColor(R.color.m_blue));
			} else if (Status.equals("A")) {
				change_status.setEnabled(false);
				change_status.setText(Status);
				change_status.setBackgroundColor(activity.getResources()
						.getColor(R.color.m_green));
			} else if (Status.equals("C")) {
				change_status.setEnabled(false);
				change_status.setText(Status);
				change_status.setBackgroundColor(activity.getResources()
						.getColor(R.color.m_red));
			} else {
				change_status.setEnabled(true);
				change_status.setText(Status);
				change_status.setBackgroundColor(activity.getResources()
						.getColor(R.color.m_yellow));
			}

			// The tag carries the row index to the click handler, which reads it back as
			// selectedposition before the update is sent.
			change_status.setTag(position);
			change_status
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Staff type is read again from SingleTon on every tap and is sent
							// with the update request.
							selectedposition = (Integer) v.getTag();
							StTeacher_staff_type = SingleTon
									.getStTeacher_staff_type();
							StatusPosition=position;
							// The choices offered depend on the current status of the pass
							if (Status.equals("NA")) {
								UpdateGatePassAdapter.this.change_status = new String[3];
								UpdateGatePassAdapter.this.change_status[0] = "Approve";
								UpdateGatePassAdapter.this.change_status[1] = "Hold";
								UpdateGatePassAdapter.this.change_status[2] = "Cancel";
							} else if (Status.equals("H")) {
								UpdateGatePassAdapter.this.change_status = new String[2];
								UpdateGatePassAdapter.this.change_status[0] = "Approve";
								UpdateGatePassAdapter.this.change_status[1] = "Cancel";
							} else if (Status.equals("A")) {
								UpdateGatePassAdapter.this.change_status = new String[1];
								UpdateGatePassAdapter.this.change_status[0] = "Cancel";
							}
							// The labels must be in place before this call because the picker's
							// range is taken from change_status. For example, a yellow H row opens
							// the picker with two labels at indices 0 and 1.
							ShowEditComplaintsStatus();
						}
					});
			  
			// Opens the detail screen with every field of this row as a string extra under the
			// keys below; the values are the ones captured when the row was drawn.
			view_detail.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(
							context, ApproveGatePassDetailActivity.class);
					i.putExtra("Pass id", Pass_id);
					i.putExtra("Pass Type", Pass_type);
					i.putExtra("Pass Holder Id", Pass_holder_id);
					i.putExtra("Raised By", Raised_by);
					i.putExtra("Request To", Requestto);
					i.putExtra("Updated By", Updatedby);
					i.putExtra("Pass Holder", Holder);
					i.putExtra("Check Out Date", CheckoutDate);
					i.putExtra("Check Out Time", CheckoutTime);
					i.putExtra("Bus No", Busno);
					i.putExtra("Car No", Taverano);
					i.putExtra("Pass Reason", Reason);
					i.putExtra("Vehicle", Vehicle);
					i.putExtra("Staff Pass Type", Pass_type1);
					i.putExtra("Check In Date", CheckinDate);
					i.putExtra("Check In Time", CheckinTime);
					i.putExtra("Actual Date", ActualDate);
					i.putExtra("Actual Time", ActualTime);
					i.putExtra("Description", Description);
					i.putExtra("Class Name", Class);
					i.putExtra("Group Name", Group);
					i.putExtra("Status", Status);

					context.startActivity(i);
				}
			});

			return convertView;
		}

		/**
		 * Shows a picker over the labels in change_status. On OK the chosen label is mapped back
		 * to a status code and an updateStatus request is sent for the pass at selectedposition,
		 * with that position and the fragment passed to HitJsonWebService. The cancel button only
		 * closes the dialog.
		 */
		private void ShowEditComplaintsStatus() {
			final Dialog dialog = new Dialog(getActivity());
			// requestFeature must run before setContentView; after content is added the window
			// throws instead.
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.string_date_teacher);
			Button button2 = (Button) dialog.findViewById(R.id.button_Ok2);
			Button button1 = (Button) dialog.findViewById(R.id.button_cancel2);
			final NumberPicker selectdate = (NumberPicker) dialog
					.findViewById(R.id.string_date_picker);
			// Blocks the picker's text field from taking focus, so no keyboard opens and the value
			// can only be scrolled.
			selectdate
					.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
			selectdate.setMinValue(0);
			// The range 0 to length-1 gives exactly one index per label; for three labels the
			// picker runs from 0 to 2, matching the displayed values.
			selectdate.setMaxValue(change_status.length - 1);
			// Without wrapping, scrolling stops at the first and last label.
			selectdate.setWrapSelectorWheel(false);
			selectdate.setDisplayedValues(change_status);

			button1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			button2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The picker value is an index into change_status. For example, index 1 of
					// Approve, Hold, Cancel is Hold, which is sent as H.
					int i = selectdate.getValue();
					dialog.dismiss();

					String status = change_status[i];
					if (status.equals("Approve")) {
						status = "A";
					} else if (status.equals("Hold")) {
						status = "H";
					} else if (status.equals("Cancel")) {
						status = "C";
					}

					// school_pass_id, schoolId and userId resolve to the enclosing fragment's
					// fields, which are refreshed here before each request.
					school_pass_id = array_passid.get(selectedposition)
							.toString();

					schoolId = SingleTon.getTeacherSchoolId();
					userId = SingleTon.getloginid();

					// With no connection nothing is sent, so the row keeps its old status.
					if (InternetConnection
							.checkinternetconnection(activity)) {
						new HitJsonWebService(updateGatePassFragment,
								selectedposition, activity.getString(R.string.tag_gatepass_updatelist_status), "updateStatus",
								schoolId, school_pass_id, userId,
								StTeacher_staff_type, status).execute();
					} else {
						Toast.makeText(getActivity(),
								getString(R.string.nointernetconnection),
								Toast.LENGTH_SHORT).show();
					}

				}
			});
			dialog.show();
		}

		/**
		 * Builds the same picker dialog as ShowEditComplaintsStatus inside a DialogFragment,
		 * reading the enclosing adapter's change_status, selectedposition and lists. Inside it,
		 * getActivity and getString resolve to this DialogFragment's own methods, not the outer
		 * fragment's.
		 */
		public class EditComplaintsStatus extends DialogFragment {

			@Override
			public Dialog onCreateDialog(Bundle savedInstanceState) {
				// The dialog is built on the activity that hosts this DialogFragment.
				final Dialog dialog = new Dialog(getActivity());
				dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.string_date_teacher);
				Button button2 = (Button) dialog.findViewById(R.id.button_Ok2);
				Button button1 = (Button) dialog.findViewById(R.id.button_cancel2);
				final NumberPicker selectdate = (NumberPicker) dialog
						.findViewById(R.id.string_date_picker);
				selectdate
						.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
				selectdate.setMinValue(0);
				selectdate.setMaxValue(change_status.length - 1);
				selectdate.setWrapSelectorWheel(false);
				selectdate.setDisplayedValues(change_status);

				button1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				button2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int i = selectdate.getValue();
						dialog.dismiss();

						// As in ShowEditComplaintsStatus, the label chosen by index maps to A, H
						// or C before the request is sent.
						String status = change_status[i];
						if (status.equals("Approve")) {
							status = "A";
						} else if (status.equals("Hold")) {
							status = "H";
						} else if (status.equals("Cancel")) {
							status = "C";
						}

						school_pass_id = array_passid.get(selectedposition)
								.toString();

						schoolId = SingleTon.getTeacherSchoolId();
						userId = SingleTon.getloginid();

						if (InternetConnection
								.checkinternetconnection(activity)) {
							new HitJsonWebService(updateGatePassFragment,
									selectedposition, activity.getString(R.string.tag_gatepass_updatelist_status), "updateStatus",
									schoolId, school_pass_id, userId,
									StTeacher_staff_type, status).execute();
						} else {
							Toast.makeText(getActivity(),
									getString(R.string.nointernetconnection),
									Toast.LENGTH_SHORT).show();
						}

					}
				});
				dialog.show();
				// The dialog is shown here and is also returned to the DialogFragment as its
				// dialog.
				return dialog;
			}
		}
	}
}
