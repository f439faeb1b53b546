/*
 * Lets a school admin choose teaching or non-teaching staff, load that staff list from a web
 * service, filter it by name, then choose a date range for one person and open that person's fee
 * record in TeacherFeeSummaryFragment. A spinner selection starts a HitJsonWebService request, and
 * getTeacherListJson turns the reply into Custom rows for TeacherFeeListAdapter and wires the
 * search box and its two buttons. Tapping a row's icon opens a date-range dialog whose OK starts a
 * second request. getTeacherFeeJsonResponse groups the fee reply by deposit date and adds the
 * summary fragment. The fields tId, St_fromdate and St_todate carry the chosen person and range
 * from the dialog into that response handler.
 */
package com.valralix.schoolAdmin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.valralix.R;
import com.utility.Custom;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolFeeSummaryFragment extends Fragment {
	View rootView;
	Spinner spinner_staffType;
	EditText search_teacher;
	ListView teacherList;
	ImageView clear, done;

	int i = 0;

	int fromYear, fromDay, fromMonth;
	int toYear, toDay, toMonth;
	/**
	 * The initial range ends at the current date and starts at SingleTon.fromDate of it;
	 * showDatePicker parses St_fromdate as dd-MM-yyyy, so this start value must keep that form.
	 */
	String St_todate = SingleTon.currentDate();
	String St_fromdate = SingleTon.fromDate(St_todate);

	Custom c;
	TeacherFeeListAdapter adapter;
	TextWatcher searchWatcher;

	/**
	 * Holds exactly two labels; the spinner listener compares them with the same string resources
	 * to pick the user type.
	 */
	ArrayList<String> staff_type_array = new ArrayList<String>();
	/**
	 * array_teacherName and array_teacherId are parallel: index k of both belongs to the same
	 * staff member.
	 */
	ArrayList<String> array_teacherName = new ArrayList<String>();
	ArrayList<String> array_teacherId = new ArrayList<String>();
	/**
	 * The adapter keeps this same list instance as its displayed list, so filtering clears and
	 * refills it in place.
	 */
	ArrayList<Custom> arraylist = new ArrayList<Custom>();

	/**
	 * tId is set when a row's date dialog opens and is later sent with the fee request and passed
	 * to the summary fragment.
	 */
	String schoolid, usertype, tId = "";

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_fee_teacherlist,
				container, false);
		// Needed so that onCreateOptionsMenu is called for this fragment.
		setHasOptionsMenu(true);
		spinner_staffType = (Spinner) rootView.findViewById(R.id.spinner_stype);
		search_teacher = (EditText) rootView
				.findViewById(R.id.edittext_feesearch);
		teacherList = (ListView) rootView
				.findViewById(R.id.teacherfeelistview);

		clear = (ImageView) rootView.findViewById(R.id.feeclearsearch);
		done = (ImageView) rootView.findViewById(R.id.feedonesearch);

		staff_type_array.add(getString(R.string.teachingstaff));
		staff_type_array.add(getString(R.string.nonteachingstaff));

		schoolid = SchoolAdminSingleTon.getSchoolid_Sadmin();
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_spinner_item,
				staff_type_array);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_staffType.setAdapter(dataAdapter);

		// Position 0 is already the spinner's default, so a selection is applied only for a
		// nonzero index.
		if (i != 0) {
			spinner_staffType.setSelection(i);
		}
		// A Spinner reports its initial selection through onItemSelected, so the teaching-staff
		// list loads as soon as the view is laid out.
		spinner_staffType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				// Maps the chosen label to the user type sent to the service: "T" for teaching
				// staff, "S" for non-teaching staff.
				if (staff_type_array.get(position).equals(
						getString(R.string.teachingstaff))) {
					usertype = "T";
					if (InternetConnection
							.checkinternetconnection(getActivity())) {
						array_teacherName.clear();
						array_teacherId.clear();
						// Clearing the search text makes any existing search watcher filter with
						// empty text before the new list arrives.
						search_teacher.setText("");

						new HitJsonWebService(SchoolFeeSummaryFragment.this,
								getString(R.string.tag_school_teacherlist),
								schoolid, usertype).execute();
					} else {
						Toastmessage
								.toastMessage(
										getActivity(),
										getString(R.string.internetconnection));
					}
				} else if (staff_type_array.get(position).equals(
						getString(R.string.nonteachingstaff))) {
					usertype = "S";
					if (InternetConnection
							.checkinternetconnection(getActivity())) {
						array_teacherName.clear();
						array_teacherId.clear();
						search_teacher.setText("");
						new HitJsonWebService(SchoolFeeSummaryFragment.this,
								getString(R.string.tag_school_teacherlist),
								schoolid, usertype).execute();
					} else {
						Toastmessage
								.toastMessage(
										getActivity(),
										getString(R.string.internetconnection));
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		return rootView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_home) {
			// Opens the drawer but still lets the superclass handle the item.
			SchoolAdminActivity.opendrawer();
		}
		return super.onOptionsItemSelected(item);
	}

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuInflater inf = getActivity().getMenuInflater();
        // Clearing first removes items added elsewhere, so only menu_all's items show.
        menu.clear();
        inf.inflate(R.menu.menu_all, menu);

    }

	/*--------------------Teacher List Response----------------------*/
	public void getTeacherListJson(String teacherResponse) {
		// All three lists are cleared so a repeated response replaces the rows rather than
		// appending to them.
		arraylist.clear();
		array_teacherName.clear();
		array_teacherId.clear();
		try {
			JSONObject jsonR = new JSONObject(teacherResponse);
			// Only type "1" is treated as success; any other type shows the service's msg text.
			if (jsonR.getString("type").equals("1")) {
				JSONArray staff = jsonR.getJSONArray("staff");
				for (int i = 0; i < staff.length(); i++) {
					JSONObject jsonObject = new JSONObject(
							staff.get(i).toString());

					// Id and name are added in the same iteration, keeping the two lists
					// index-aligned.
					array_teacherId.add(jsonObject.getString("id"));
					array_teacherName.add(jsonObject.getString("name"));
				}

				try {
					teacherList.setVisibility(View.VISIBLE);
					for (int i = 0; i < array_teacherName.size(); i++) {
						c = new Custom(array_teacherName.get(i).toString(),
								array_teacherId.get(i).toString());
						arraylist.add(c);
					}
					// A new adapter is built for every response, taking its own full copy of the
					// rows for later filtering.
					adapter = new TeacherFeeListAdapter(getActivity(), arraylist);
					teacherList.setAdapter(adapter);

					// The previous watcher is removed so that only one watcher, bound to the
					// current adapter, filters the list.
					if (searchWatcher != null) {
						search_teacher.removeTextChangedListener(searchWatcher);
					}
					searchWatcher = new TextWatcher() {

						public void afterTextChanged(Editable s) {
						}

						public void beforeTextChanged(CharSequence s,
													  int start, int count, int after) {
						}

						public void onTextChanged(CharSequence s, int start,
												  int before, int count) {
							// Reads the field itself rather than s; the adapter lowercases the
							// text again.
							String text = search_teacher.getText().toString()
									.toLowerCase(Locale.getDefault());
							adapter.filter(text);
						}
					};
					search_teacher.addTextChangedListener(searchWatcher);

					done.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// The done button only hides the keyboard; it does not change the
							// list.
							InputMethodManager imm = (InputMethodManager) getActivity()
									.getSystemService(
											Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(
									search_teacher.getWindowToken(), 0);
						}
					});

					clear.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// setText fires the watcher, which calls filter with empty text and
							// refreshes the list; removeFilter then restores the rows without
							// notifying.
							search_teacher.setText("");
							adapter.removeFilter();
							InputMethodManager imm = (InputMethodManager) getActivity()
									.getSystemService(
											Context.INPUT_METHOD_SERVICE);
							// Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
							imm.hideSoftInputFromWindow(
									search_teacher.getWindowToken(), 2);
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				Toastmessage.toastMessage(getActivity(),
						jsonR.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/*--------------------Teacher List Adapter----------------------*/
	public class TeacherFeeListAdapter extends BaseAdapter {
		Context context;
		LayoutInflater inflater;
		Activity activty;
		private List<Custom> customList = null;
		private ArrayList<Custom> arraylist;

		public TeacherFeeListAdapter(Activity activty,
									 ArrayList<Custom> customList) {
			this.activty = activty;
			this.context = activty;
			this.customList = customList;
			inflater = LayoutInflater.from(this.activty);

			this.arraylist = new ArrayList<Custom>();
			this.arraylist.addAll(this.customList);

		}

		public void removeFilter() {
			this.customList.clear();
			this.customList.addAll(arraylist);
		}

		/**
		 * Empty text restores every row; otherwise a row stays when its lowercased name contains
		 * the text, so "an" keeps any name containing "An".
		 */
		public void filter(String charText) {
			charText = charText.toLowerCase(Locale.getDefault());

			this.customList.clear();
			if (charText.length() == 0) {
				this.customList.addAll(arraylist);
			} else {
				for (Custom wp : arraylist) {
					if (wp.getTeacherName().toLowerCase(Locale.getDefault())
							.contains(charText)) {
						customList.add(wp);
					}
				}
			}
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return customList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the Custom row.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
							ViewGroup parent) {

			// Row views are inflated only when there is no recycled convertView to reuse.
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.adapter_teacherfee_list,
						null);
			}
			TextView andrid_texti = (TextView) convertView
					.findViewById(R.id.teachername);

			ImageView img_i = (ImageView) convertView
					.findViewById(R.id.img_i);

			andrid_texti.setText(customList.get(position).getTeacherName());

			// The listener is attached again on every call so a recycled row opens the dialog for
			// its current position in the possibly filtered list.
			img_i.setOnClickListener(new View.OnClickListener() {
				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					showDatePicker(position);
				}

			});

			return convertView;
		}

		/*--------------------Teacher Wise Fee record call Function----------------------*/
		@SuppressWarnings("deprecation")
		protected void showDatePicker(int pos) {
			// The id is taken from the displayed list, so in a filtered view the position maps to
			// the filtered entry.
			tId = customList.get(pos).getTeacherId();
			LayoutInflater inflater = getActivity().getLayoutInflater();
			View dialogView = inflater.inflate(R.layout.dialog_date, null);

			final DatePicker dpfromDate = (DatePicker) dialogView
					.findViewById(R.id.dpStartDate);

			final DatePicker dpToDate = (DatePicker) dialogView
					.findViewById(R.id.dpEndDate);
			// Only the start picker is preset, from the last start date; the end picker keeps its
			// default. On a ParseException the start picker also keeps its default.
			try {
				Date d = new SimpleDateFormat("dd-MM-yyyy")
						.parse(St_fromdate);
				SimpleDateFormat day = new SimpleDateFormat("dd");
				SimpleDateFormat month = new SimpleDateFormat("MM");
				SimpleDateFormat year = new SimpleDateFormat("yyyy");

				int d1, m, y;
				d1 = Integer.parseInt(day.format(d));
				m = Integer.parseInt(month.format(d));
				y = Integer.parseInt(year.format(d));

				// DatePicker months are zero-based, so month 3 is passed as 2; the OK handler adds
				// 1 back when reading.
				dpfromDate.updateDate(y, m - 1, d1);

			} catch (ParseException e) {
				e.printStackTrace();
			}

			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
					getActivity());

			dialogBuilder.setView(dialogView);
			dialogBuilder.setCancelable(true);
			dialogBuilder.setTitle(getString(R.string.selectdaterange));
			dialogBuilder.setPositiveButton(getString(R.string.ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
											int whichButton) {
							fromYear = dpfromDate.getYear();
							fromMonth = dpfromDate.getMonth() + 1;
							fromDay = dpfromDate.getDayOfMonth();

							toYear = dpToDate.getYear();
							toMonth = dpToDate.getMonth() + 1;
							toDay = dpToDate.getDayOfMonth();

							// The dates are built without zero padding, so day 5 of month 3 begins
							// "5-3-"; this value also becomes the next preset for the start
							// picker.
							St_fromdate = fromDay + "-" + (fromMonth) + "-"
									+ fromYear;

							St_todate = toDay + "-" + (toMonth) + "-" + toYear;

							if (!St_fromdate.equals("")) {
								if (!St_todate.equals("")) {
									Vibrator vb = (Vibrator) getActivity()
											.getSystemService(
													Context.VIBRATOR_SERVICE);
									// A 75 ms vibration marks that the request is being sent.
									vb.vibrate(75);
									// Sends the start date, end date, staff id and school id with
									// the fee-record tag.
									new HitJsonWebService(
											SchoolFeeSummaryFragment.this,
											getString(R.string.tag_school_teacherfeerecord),
											St_fromdate, St_todate, tId,
											SchoolAdminSingleTon
													.getSchoolid_Sadmin()).execute();
								} else {
									Toastmessage
											.toastMessage(
													getActivity(),
													getString(R.string.pleaseentertodate));
								}
							} else {
								Toastmessage
										.toastMessage(
												getActivity(),
												getString(R.string.pleaseenterfromdate));
							}
							// The dialog is dismissed whichever branch ran.
							dialog.dismiss();
						}
					});

			AlertDialog alert = dialogBuilder.create();
			alert.show();
		}

	}

	/*--------------------Teacher Wise Fee Record call Response Function----------------------*/
	public void getTeacherFeeJsonResponse(String teachersresponse){

		try {
			JSONObject jsonObject = new JSONObject(teachersresponse);
			if(jsonObject.getString("type").equals("1")){
				String currency;
				// optString yields "" when "currency" is absent, so a missing or empty currency
				// falls back to "INR".
				if (!jsonObject.optString("currency").toString()
						.equals("")) {
					System.out.println("json if");
					currency = jsonObject.getString("currency").toString();
				} else {
					currency = "INR";
				}
				// These two keys are read with getString, so if either is missing the outer catch
				// prints the error and nothing is shown.
				String total = jsonObject.getString("Total").toString();
				String td = jsonObject.getString("Total Debit Amount Between").toString();

				ArrayList<String> depositdate = new ArrayList<String>();
				ArrayList<String> totalarray = new ArrayList<String>();
				ArrayList<String> cash = new ArrayList<String>();
				ArrayList<String> cheque = new ArrayList<String>();

				HashMap<String, ArrayList<String>> receiptNod = new HashMap<String, ArrayList<String>>();
				HashMap<String, ArrayList<String>> stude_details = new HashMap<String, ArrayList<String>>();
				HashMap<String, ArrayList<String>> class_sec = new HashMap<String, ArrayList<String>>();
				HashMap<String, ArrayList<String>> amount = new HashMap<String, ArrayList<String>>();
				HashMap<String, ArrayList<String>> type1 = new HashMap<String, ArrayList<String>>();

				JSONArray studentdata = jsonObject.getJSONArray("feedata");
				// A MultiValueMap keeps every value put under the same key, so receipts from
				// entries with the same deposit date are gathered under that one date.
				MultiMap recepitNo = new MultiValueMap();
				MultiMap student_Details = new MultiValueMap();
				MultiMap classsec = new MultiValueMap();
				MultiMap amt = new MultiValueMap();
				MultiMap type = new MultiValueMap();

				try {
					if (studentdata.length() > 0) {
						for (int i = 0; i < studentdata.length(); i++) {
							JSONObject jsonObject2 = new JSONObject(studentdata
									.get(i).toString());

							String deposit_date = jsonObject2.getString("Depositedate").toString();

							// These four lists are parallel, with one element per feedata entry.
							depositdate.add(jsonObject2.getString("Depositedate"));
							totalarray.add(jsonObject2.getString("Total"));
							cash.add(jsonObject2.getString("Cash"));
							cheque.add(jsonObject2.getString("Chequee"));

							JSONArray receiptData = jsonObject2
									.getJSONArray("receiptDetails");
							for (int j = 0; j < receiptData.length(); j++) {
								JSONObject jsonObject3 = new JSONObject(
										receiptData.get(j).toString());
								String receiptNo = jsonObject3.getString(
										"receiptNo").toString();
								String StudentDetails = jsonObject3
										.getString("Student Details")
										.toString();
								String class_section = jsonObject3.getString(
										"class(Section)").toString();
								String amounts = jsonObject3
										.getString("amount").toString();
								String types = jsonObject3
										.getString("type").toString();

								// All five multimaps get their values in the same order, so index
								// k under a date refers to the same receipt in each.
								recepitNo.put("" + deposit_date, receiptNo);
								student_Details.put("" + deposit_date,
										StudentDetails);
								classsec.put("" + deposit_date,
										class_section);
								amt.put("" + deposit_date, amounts);
								type.put("" + deposit_date, types);

							}
						}
						// Copies each date's collected values into plain HashMaps; a date with no
						// receipts maps to null, and a repeated date simply writes the same
						// collection again.
						for (int i = 0; i < depositdate.size(); i++) {
							receiptNod.put(depositdate.get(i).toString(),
									(ArrayList<String>) recepitNo.get(depositdate.get(i).toString()));
							stude_details.put(depositdate.get(i).toString(),
									(ArrayList<String>) student_Details.get(depositdate.get(i).toString()));
							class_sec.put(depositdate.get(i).toString(),
									(ArrayList<String>) classsec.get(depositdate.get(i).toString()));
							amount.put(depositdate.get(i).toString(),
									(ArrayList<String>) amt.get(depositdate.get(i).toString()));
							type1.put(depositdate.get(i).toString(),
									(ArrayList<String>) type.get(depositdate.get(i).toString()));

						}

						// If a summary fragment with this tag already exists, the method returns
						// without passing data or adding a second copy.
						FragmentManager fm = getActivity()
								.getFragmentManager();
						Fragment frag = fm
								.findFragmentByTag(TeacherFeeSummaryFragment.class
										.getName());
						if (frag != null) {
							return;
						}
						// The data is handed over before the transaction adds the new fragment
						// instance.
						TeacherFeeSummaryFragment.data(currency,total,td,tId,
								SchoolAdminSingleTon.getSchoolid_Sadmin(),
								depositdate, totalarray, cash,
								cheque, receiptNod, stude_details, class_sec,
								amount, type1,St_fromdate, St_todate);

						// The summary is added and this fragment is hidden rather than replaced,
						// and the step goes on the back stack, so Back returns to this list with
						// its filter state.
						getActivity()
								.getFragmentManager()
								.beginTransaction()
								.add(R.id.frame_container, new TeacherFeeSummaryFragment(),
										TeacherFeeSummaryFragment.class.getName())
								.hide(this).addToBackStack(null)
								.commit();

					}else{
						// An empty feedata array shows the no-record message instead of opening
						// the summary.
						Toast.makeText(getActivity(), getResources().getString(R.string.norecord), Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{
				Toast.makeText(getActivity(), getResources().getString(R.string.norecord), Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
