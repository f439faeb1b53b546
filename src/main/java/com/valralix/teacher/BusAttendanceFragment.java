/*
 * Fetches the school's bus list from a web service and shows each bus as a row whose two icons
 * open activities for marking or viewing that bus's attendance. GetBusListing sends the request
 * with the teacher's school id, and getBusAttendanceList turns a JSON reply into seven parallel
 * lists that the inner adapter reads by position. The lists are shared by reference with the
 * adapter, so clearing and refilling them changes what the list shows once it is notified. A load
 * runs from onCreateView, from the refresh button, and from onResume except on the first resume
 * after creation.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusAttendanceFragment extends Fragment {

	/**
	 * Parallel lists: index i in each one describes the same bus, so they must always be cleared
	 * and filled together to stay the same length.
	 */
	ArrayList<String> array_busmaster_id = new ArrayList<String>();
	ArrayList<String> array_busNumber = new ArrayList<String>();
	ArrayList<String> array_DriverName = new ArrayList<String>();
	ArrayList<String> array_ConductorName = new ArrayList<String>();
	ArrayList<String> array_Driver_mobile = new ArrayList<String>();
	ArrayList<String> array_Conductor_mobile = new ArrayList<String>();
	ArrayList<String> array_mark = new ArrayList<String>();

	ListView List_buses;
	View rootView;
	Context context;
	BusAttendanceAdapter adapter;
	/**
	 * These view fields are reassigned on every getView call, so after binding they point at the
	 * last row bound, not at any particular bus.
	 */
	TextView Drivername, Busnumber, busName;
	ImageView MarkAtt, ViewAtt;
	Button refreshBtn;

	String SchoolId;
	/**
	 * Holds the reply's "viewtype" value and is forwarded to both launched activities.
	 */
	String getValueType;
	/**
	 * Set after the first request so that the onResume following creation does not send a second,
	 * duplicate request.
	 */
	boolean loadedInCreateView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.busattendance_fragment, container,
				false);

		List_buses = (ListView) rootView.findViewById(R.id.list_buses);
		refreshBtn = (Button) rootView.findViewById(R.id.btn_refresh);
		refreshBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				GetBusListing();

			}
		});
		// Read before the first GetBusListing call because the request sends this id.
		SchoolId = SingleTon.getTeacherSchoolId();

		GetBusListing();
		loadedInCreateView = true;

		return rootView;
	}

	/**
	 * Parses a reply; only a "type" of "1" fills the lists. For example, a reply with type "1" and
	 * two buses gives each list two entries and getCount returns 2.
	 */
	public void getBusAttendanceList(String jsondata) {

		Log.d("Bus Attendance ==> ", jsondata);
		// Clearing first means any other type, or a parse failure, leaves the lists empty or
		// partial rather than holding stale rows.
		array_busmaster_id.clear();
		array_busNumber.clear();
		array_DriverName.clear();
		array_ConductorName.clear();
		array_Driver_mobile.clear();
		array_Conductor_mobile.clear();
		array_mark.clear();

		try {
			JSONObject jsonObject = new JSONObject(jsondata);

			if (jsonObject.getString("type").toString().equals("1")) {
				JSONArray jsonArray = jsonObject.getJSONArray("buses");
				// An empty "buses" array shows a dialog instead of a list; it cannot be cancelled,
				// so pressing OK is the only way out, and that pops the back stack.
				if (jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject object;
						// A bus missing any of these keys throws JSONException, which skips the
						// rest of the loop and the adapter setup, leaving only the buses read
						// before it.
						object = new JSONObject(jsonArray.get(i).toString());
						String busMasterId = object.getString("bus_master_id");
						String busNo = object.getString("busNo");
						String driverName = object.getString("driver_name");
						String conductorName = object.getString("conductor_name");
						String driverMob = object.getString("driver_mob");
						String conductorMob = object.getString("conductor_mob");
						String mark = object.getString("mark");
						array_busmaster_id.add(busMasterId);
						array_busNumber.add(busNo);
						array_DriverName.add(driverName);
						array_ConductorName.add(conductorName);
						array_Driver_mobile.add(driverMob);
						array_Conductor_mobile.add(conductorMob);
						array_mark.add(mark);

					}
					// "viewtype" is read only when at least one bus was found.
					getValueType = jsonObject.getString("viewtype");
					// A fresh adapter is built on every non-empty load and given the same list
					// objects held by this fragment.
					adapter = new BusAttendanceAdapter(getActivity(),
							BusAttendanceFragment.this, array_busmaster_id,
							array_busNumber, array_DriverName,
							array_ConductorName, array_Driver_mobile,
							array_Conductor_mobile, array_mark);

					List_buses.setAdapter(adapter);
				} else {
					AlertDialog alert = new AlertDialog.Builder(getActivity())
							.setMessage(R.string.norecord)
							.setTitle(getString(R.string.Alert))
							.setNegativeButton(getString(R.string.ok),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											getActivity().getFragmentManager()
													.popBackStack();
										}
									})
							.setCancelable(false).create();
					alert.show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Refreshes whatever adapter was last set, so a failed or non-"1" reply empties the
		// visible list because the lists were already cleared.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Reloads when the fragment resumes, except right after onCreateView has already requested it,
	 * so a mark recorded in a launched activity shows its colour on return.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (loadedInCreateView) {
			loadedInCreateView = false;
		} else {
			GetBusListing();
		}
	}

	private void GetBusListing() {
		// Without a connection only a toast is shown and the current lists stay as they are.
		if (InternetConnection.checkinternetconnection(getActivity())) {
			new HitJsonWebService(BusAttendanceFragment.this,
					getString(R.string.tag_bus_attendance), "BusDetail",
					SchoolId).execute();
		} else {
			Toastmessage.toastMessage(getActivity(),
					getString(R.string.internetconnection));

		}

	}

	/**
	 * Binds one row per bus from the fragment's lists; the row count comes from the id list.
	 */
	class BusAttendanceAdapter extends BaseAdapter {

		Context context;
		Activity activity;
		BusAttendanceFragment BusAttendanceFragment;

		ArrayList<String> array_busmaster_id = new ArrayList<String>();
		ArrayList<String> array_busNumber = new ArrayList<String>();
		ArrayList<String> array_DriverName = new ArrayList<String>();
		ArrayList<String> array_ConductorName = new ArrayList<String>();
		ArrayList<String> array_Driver_mobile = new ArrayList<String>();
		ArrayList<String> array_Conductor_mobile = new ArrayList<String>();
		ArrayList<String> array_mark = new ArrayList<String>();

		public BusAttendanceAdapter(Activity activity,
				BusAttendanceFragment BusAttendanceFragment,
				ArrayList<String> array_busmaster_id,
				ArrayList<String> array_busNumber,
				ArrayList<String> array_DriverName,
				ArrayList<String> array_ConductorName,
				ArrayList<String> array_Driver_mobile,
				ArrayList<String> array_Conductor_mobile,
				ArrayList<String> array_mark) {

			this.activity = activity;
			this.context = activity;
			this.BusAttendanceFragment = BusAttendanceFragment;
			this.array_busmaster_id = array_busmaster_id;
			this.array_busNumber = array_busNumber;
			this.array_DriverName = array_DriverName;
			this.array_ConductorName = array_ConductorName;
			this.array_Driver_mobile = array_Driver_mobile;
			this.array_Conductor_mobile = array_Conductor_mobile;
			this.array_mark = array_mark;

		}

		@Override
		public int getCount() {
			return array_busmaster_id.size();
		}

		@Override
		public Object getItem(int arg0) {
			// The position itself serves as the item; callers get no bus data from it.
			return arg0;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			// A recycled row is reused when available, so every row property below must be set on
			// each call.
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) activity
						.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
				view = inflater
						.inflate(R.layout.busattendance_adapter, null);

			}

			Drivername = (TextView) view.findViewById(R.id.list_drivernames);
			Busnumber = (TextView) view.findViewById(R.id.list_busnumber);
			MarkAtt = (ImageView) view.findViewById(R.id.button_markattenda);
			ViewAtt = (ImageView) view.findViewById(R.id.button_viewattendance);
			busName = (TextView) view.findViewById(R.id.bus_numbers);
			LinearLayout mLinearLayout = (LinearLayout) view
					.findViewById(R.id.mainlinear_layout);
			// A mark of "1" turns the row's texts green and anything else turns them black; both
			// branches are needed because a recycled row keeps the colour it had last.
			if(array_mark.get(position).toString().equals("1"))
			{
				Drivername.setTextColor(Color.parseColor("#009933"));
				Busnumber.setTextColor(Color.parseColor("#009933"));
				busName.setTextColor(Color.parseColor("#009933"));
			}
			else
			{
				Drivername.setTextColor(Color.parseColor("#000000"));
				Busnumber.setTextColor(Color.parseColor("#000000"));
				busName.setTextColor(Color.parseColor("#000000"));
			}
			
			MarkAtt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					

					// Passes the whole id list plus the row position, so the launched activity can
					// find this bus's id by index.
					Intent iStudentAttendance = new Intent(getActivity(),
							ViewBusAttendanceStudentListActivity.class);
					iStudentAttendance.putStringArrayListExtra("busmaster_id",
							array_busmaster_id);
					iStudentAttendance.putExtra("position", position);
					iStudentAttendance.putExtra("mark",
							array_mark.get(position));
					iStudentAttendance.putExtra("getValueType", getValueType);
					getActivity().startActivity(iStudentAttendance);

				}
			});
			ViewAtt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					Intent istudentattendance = new Intent(getActivity(),
							StudentViewBusAttendanceActivity.class);
					istudentattendance.putStringArrayListExtra("busmaster_id",
							array_busmaster_id);
					istudentattendance.putExtra("position", position);
					istudentattendance.putExtra("getValueType", getValueType);
					istudentattendance.putExtra("mark",
							array_mark.get(position));
					getActivity().startActivity(istudentattendance);

				}
			});
			// Only the driver name and bus number get text here; busName is only recoloured.
			Drivername.setText(array_DriverName.get(position).toString());
			Busnumber.setText(array_busNumber.get(position).toString());

			return view;
		}

	}

}
