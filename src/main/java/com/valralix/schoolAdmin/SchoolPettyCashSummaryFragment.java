/*
 * Shows a school's teaching or non-teaching staff in a searchable list and opens the petty cash
 * record of the member whose info icon is tapped. The spinner's choice starts a web request with
 * the school id and a user type code. getTeacherListJson turns a staff list response into a new
 * adapter and rewires the search, clear and done controls. Tapping a row's icon starts a second
 * request, and getPettyCashRecordJson turns its response into a RecordListFragment stacked over
 * this one. The staff rows are one list object held both by this fragment and by its adapter, and
 * the search filters that list in place.
 */
package com.valralix.schoolAdmin;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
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
import com.utility.Toastmessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolPettyCashSummaryFragment extends Fragment
{

	/************************** Fragment Class ***************************************
	 *
	 * Lists the teaching or non-teaching staff of the school, chosen with a
	 * spinner, and opens the petty cash record of a selected staff member.
	 *
	 ********************************************************************************/

	int i = 0;
	Spinner spinner_staffType;

	/**
	 * Index 0 is the teaching label and index 1 the non-teaching label; onItemSelected compares
	 * the chosen label with the same strings to pick the type code.
	 */
	ArrayList<String> staff_type_array = new ArrayList<String>();

	/**
	 * usertype is "T" for teaching staff and "S" for non-teaching staff and is sent with the list
	 * request.
	 */
	String schoolid, usertype;

	/**
	 * Parallel lists where the name at index n belongs to the id at index n. They are cleared
	 * before each list request and again when a response is parsed.
	 */
	ArrayList<String> array_teacherName = new ArrayList<String>();
	ArrayList<String> array_teacherId = new ArrayList<String>();
	/**
	 * The adapter keeps this same list as its visible rows, so adapter filtering changes this list
	 * too.
	 */
	ArrayList<com.utility.Custom> arraylist = new ArrayList<com.utility.Custom>();

	EditText search_teacher;
	TeacherPettyCashListAdapter adapter;
	/**
	 * Kept so the previous watcher can be removed before a new one is added; otherwise each reload
	 * adds another watcher and every keystroke filters once per watcher.
	 */
	TextWatcher searchWatcher;
	Custom c;
	ListView teacherList;
	ImageView clear,done;

	/**
	 * Id of the staff member whose icon was tapped last; it is sent with the record request.
	 */
	String tId = "";

	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_fee_teacherlist, container, false);

		// Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
		setHasOptionsMenu(true);

		/********************* Initialization of GUI Objects ***********************/

		spinner_staffType = (Spinner) rootView.findViewById(R.id.spinner_stype);
		search_teacher = (EditText) rootView.findViewById(R.id.edittext_feesearch);
		teacherList = (ListView) rootView.findViewById(R.id.teacherfeelistview);
		clear = (ImageView)rootView.findViewById(R.id.feeclearsearch);
		done = (ImageView)rootView.findViewById(R.id.feedonesearch);

		staff_type_array.add(getString(R.string.teachingstaff));
		staff_type_array.add(getString(R.string.nonteachingstaff));

		schoolid = SchoolAdminSingleTon.getSchoolid_Sadmin();

		/************ Initialize Spinner and setOnItemSelectedListener *************/

		ArrayAdapter<String> adaptertype = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, staff_type_array);
		adaptertype.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_staffType.setAdapter(adaptertype);

		// Index 0 is already the adapter's default selection, so the selection is only moved for a
		// nonzero index.
		if (i != 0)
		{
			spinner_staffType.setSelection(i);
		}

		// The spinner also reports its initial selection once laid out, so the teaching staff list
		// loads as soon as the screen opens.
		spinner_staffType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id)
			{

				if (staff_type_array.get(position).equals(
						getString(R.string.teachingstaff)))
				{
					usertype = "T";
					if (InternetConnection
							.checkinternetconnection(getActivity()))
					{
						array_teacherName.clear();
						array_teacherId.clear();
						// If a watcher is already attached, emptying the field calls filter with
						// empty text, which puts the full old list back before the new data
						// arrives.
						search_teacher.setText("");
						new HitJsonWebService(
								SchoolPettyCashSummaryFragment.this,
								getString(R.string.tag_school_teacherlist_pettycash),
								schoolid,usertype).execute();
					} else
					{
						// Without a connection only a toast is shown, and the current list stays
						// as it was.
						Toastmessage
								.toastMessage(
										getActivity(),
										getString(R.string.internetconnection));
					}
				} else if (staff_type_array.get(position).equals(
						getString(R.string.nonteachingstaff)))
				{
					usertype = "S";
					if (InternetConnection
							.checkinternetconnection(getActivity()))
					{
						array_teacherName.clear();
						array_teacherId.clear();
						search_teacher.setText("");
						new HitJsonWebService(
								SchoolPettyCashSummaryFragment.this,
								getString(R.string.tag_school_teacherlist_pettycash),
								schoolid, usertype).execute();
					} else
					{
						Toastmessage
								.toastMessage(
										getActivity(),
										getString(R.string.internetconnection));
					}
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});

		return rootView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{

			case R.id.action_home: // home button is pressed

				/******************* Open Navigation Drawer ***********************/

				SchoolAdminActivity.opendrawer();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		MenuInflater mi = getActivity().getMenuInflater();
		// Removes items added by the activity or by other fragments, so only menu_all is shown.
		menu.clear();
		mi.inflate(R.menu.menu_all, menu);
	}

	/**
	 * Takes the staff list response, for example {"type":"1","staff":[{"id":"7","name":"Ann"}]},
	 * which yields one row named Ann with id 7. For any other type the "msg" text is shown as a
	 * toast.
	 */
	public void getTeacherListJson(String teacherlist)
	{
		arraylist.clear();
		array_teacherName.clear();
		array_teacherId.clear();
		// The adapter shares arraylist, so the ListView must be told its count changed now that
		// the list is empty.
		if (adapter != null)
		{
			adapter.notifyDataSetChanged();
		}

		String message = "";
		JSONObject mainobject;
		try
		{
			mainobject = new JSONObject(teacherlist);

			if ((mainobject.getString("type")).equals("1"))
			{
				JSONArray bookingsArray = mainobject.getJSONArray("staff");
				// Every entry needs both "id" and "name"; a missing key throws a JSONException
				// that ends parsing with the lists only partly filled and no new adapter.
				for (int i = 0; i < bookingsArray.length(); i++)
				{
					JSONObject subobject = new JSONObject(
							bookingsArray.get(i).toString());
					array_teacherId.add(subobject.getString("id"));
					array_teacherName.add(subobject.getString("name"));

				}
				try
				{

					teacherList.setVisibility(View.VISIBLE);

					// Pairs each name with the id at the same index.
					for (int i = 0; i < array_teacherName.size(); i++)
					{

						c = new Custom(array_teacherName.get(i).toString(),
								array_teacherId.get(i).toString());
						// Binds all strings into an array

						arraylist.add(c);
					}

					// Pass results to the list adapter
					adapter = new TeacherPettyCashListAdapter(getActivity(),
							arraylist);
					// Binds the Adapter to the ListView
					teacherList.setAdapter(adapter);

					// Each response builds a new adapter, so the old watcher is detached before
					// one bound to the new data is attached.
					if (searchWatcher != null)
					{
						search_teacher.removeTextChangedListener(searchWatcher);
					}
					searchWatcher = new TextWatcher()
					{

						@Override
						public void onTextChanged(CharSequence s, int start,
												  int before, int count)
						{
							// Reads the whole field instead of the changed span and lowercases it;
							// filter lowercases again, which has no further effect.
							String text = search_teacher.getText().toString()
									.toLowerCase(Locale.getDefault());
							adapter.filter(text);

						}

						@Override
						public void beforeTextChanged(CharSequence s,
													  int start, int count, int after)
						{
						}

						@Override
						public void afterTextChanged(Editable s)
						{
						}
					};
					search_teacher.addTextChangedListener(searchWatcher);
					// Only hides the keyboard and leaves the filtered list as it is.
					done.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							InputMethodManager imm = (InputMethodManager)
									getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(search_teacher.getWindowToken(), 0);
						}
					});
					clear.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Emptying the field already makes the watcher filter with empty text;
							// removeFilter then copies the full list back once more.
							search_teacher.setText("");
							adapter.removeFilter();
							InputMethodManager imm = (InputMethodManager)
									getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(search_teacher.getWindowToken(), 0);

						}
					});

				} catch (Exception exception)
				{
					exception.printStackTrace();
				}

			} else
			{
				message = mainobject.getString("msg");
				Toastmessage.toastMessage(getActivity(), message);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Takes one staff member's record response, collects each entry's fields into parallel lists
	 * and shows them in a RecordListFragment. An empty "teacher" array, a type other than "1" or
	 * any exception shows the no-record toast.
	 */
	public void getPettyCashRecordJson(String details)
	{
		JSONObject mainobject;
		JSONArray bookingsArray;
		JSONObject subobject;

		// Balance stays "0" only if parsing fails before it is read, and currency ends up as the
		// currency of the last entry.
		String balance = "0", currency = "";

		ArrayList<String> particular_array = new ArrayList<String>();
		ArrayList<String> dAmount_array = new ArrayList<String>();
		ArrayList<String> wAmount_array = new ArrayList<String>();
		ArrayList<String> currency_array = new ArrayList<String>();
		ArrayList<String> date_array = new ArrayList<String>();

		try
		{
			mainobject = new JSONObject(details);

			if ((mainobject.getString("type").toString()).equals("1"))
			{
				bookingsArray = mainobject.getJSONArray("teacher");

				balance = mainobject.getString("balance").toString();

				if (bookingsArray.length() != 0)
				{
					for (int i = 0; i < bookingsArray.length(); i++)
					{
						// If an entry cannot be parsed, subobject stays null and the next
						// getString throws, which the outer catch turns into the no-record toast.
						subobject = null;
						try
						{
							subobject = new JSONObject(bookingsArray.get(i)
									.toString());
						} catch (JSONException e1)
						{
							e1.printStackTrace();
						}
						particular_array.add(subobject.getString("particular")
								.toString());
						dAmount_array.add(subobject
								.getString("deposited_amount").toString());
						wAmount_array.add(subobject
								.getString("withdrawn_amount").toString());
						currency_array.add(subobject.getString("currency")
								.toString());
						currency = subobject.getString("currency").toString();
						date_array.add(subobject.getString("date").toString());
					}

					// Skips the transaction when a record fragment with this tag already exists,
					// so a second tap before Back does not stack another copy.
					if (getActivity().getFragmentManager()
							.findFragmentByTag(
									RecordListFragment.class.getName()) == null)
					{
						// The data is passed through this static call, before the transaction,
						// rather than as fragment arguments.
						RecordListFragment.data(currency, balance,
								particular_array, dAmount_array, wAmount_array,
								currency_array, date_array);
						// This fragment is hidden rather than replaced, and the back stack entry
						// lets Back pop the record list and show the staff list again with its
						// search intact.
						getActivity()
								.getFragmentManager()
								.beginTransaction()
								.add(
										R.id.frame_container,
										new RecordListFragment(),
										RecordListFragment.class.getName())
								.hide(SchoolPettyCashSummaryFragment.this)
								.addToBackStack(null).commit();
					}

				} else
				{
					Toast.makeText(getActivity(), getString(R.string.norecord),
							Toast.LENGTH_SHORT).show();
				}

			} else
			{
				Toast.makeText(getActivity(), getString(R.string.norecord),
						Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e)
		{
			Toast.makeText(getActivity(), getString(R.string.norecord),
					Toast.LENGTH_SHORT).show();
			e.printStackTrace();

		}
	}

	/**
	 * customList is the list passed in and is what the rows show. The inner arraylist is a copy of
	 * all rows taken at construction and is the source for filtering.
	 */
	public class TeacherPettyCashListAdapter extends BaseAdapter
	{

		// Declare Variables
		Context context;
		LayoutInflater inflater;
		Activity activty;
		private List<Custom> customList = null;
		private ArrayList<Custom> arraylist;

		public TeacherPettyCashListAdapter(Activity activity,
										   ArrayList<Custom> teacherlist)
		{
			this.activty = activity;
			this.context = activity;
			this.customList = teacherlist;
			inflater = LayoutInflater.from(activity);
			this.arraylist = new ArrayList<Custom>();
			this.arraylist.addAll(customList);

		}

		@Override
		public int getCount()
		{
			return customList.size();
		}

		@Override
		public Object getItem(int position)
		{
			// Returns the position itself, not the row.
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		public void removeFilter(){
			customList.clear();
			customList.addAll(arraylist);
		}
		/**
		 * Rebuilds the visible rows from the full copy; for rows Ann, Joanna and Bob, the text
		 * "ann" keeps Ann and Joanna, and empty text keeps all three.
		 */
		public void filter(String charText)
		{
			charText = charText.toLowerCase(Locale.getDefault());
			customList.clear();
			if (charText.length() == 0)
			{
				customList.addAll(arraylist);
			} else
			{
				for (Custom wp : arraylist)
				{
					if (wp.getTeacherName().toLowerCase(Locale.getDefault()).contains(charText))
					{
						customList.add(wp);
					}
				}
			}
			notifyDataSetChanged();
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent)
		{
			// Reuses a recycled row view when one is given, but sets the listener again each time
			// so it uses the current position.
			if (view == null)
			{
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.adapter_teacherfee_list, null);
			}
			TextView name = (TextView) view.findViewById(R.id.teachername);
			name.setText(customList.get(position).getTeacherName());
			ImageView img_i = (ImageView) view.findViewById(R.id.img_i);
			img_i.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					showSummary(position);
				}
			});
			return view;
		}

		protected void showSummary(int position)
		{
			// The position refers to the filtered list, so the id belongs to the row the user
			// actually sees.
			tId = customList.get(position).getTeacherId();
			if (InternetConnection.checkinternetconnection(getActivity()))
			{
				new HitJsonWebService(
						SchoolPettyCashSummaryFragment.this,
						getString(R.string.tag_school_teacherrecord_pettycash),
						schoolid, tId).execute();
			} else
			{
				Toastmessage.toastMessage(getActivity(),
						getString(R.string.internetconnection));
			}
		}
	}

}
