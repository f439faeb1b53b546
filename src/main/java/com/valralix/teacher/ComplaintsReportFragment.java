/*
 * Shows a school's complaints in a paged list with a search bar that filters by status, department
 * or token, and opens a detail screen for a chosen row. onCreateView wires the spinners and search
 * controls, then starts a web request with the school id and an offset of 0.
 * getComplaintsReportJsonResponse parses a response of that request's shape, appends its
 * complaints to ComplaintsArray, refills the department spinner and rebuilds the list adapter.
 * Scrolling to the bottom while not searching asks for the next 100 rows. The static flag ftr
 * marks a page request in flight, so only one runs at a time.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.valralix.R;
import com.utility.CustomComplanits;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the list's scroll listener so reaching the end of the list can trigger the next
 * page request.
 */
public class ComplaintsReportFragment extends Fragment implements OnScrollListener,OnItemClickListener  
{
	
	ListView lv_complaint;
	/**
	 * Search mode chosen in the first spinner: 0 matches status, 1 matches department, anything
	 * else matches token. The adapter's filter reads this field directly.
	 */
	int selectedposition=0;
	int selectedposition1=0;
	int selectedposition2=0;
	private Spinner dropdown,dropdown1,dropdown2;
	EditText search_record;
	String student_id="";
	String Schoolid="";
	String userid;
	String schoolid;
	
	ImageView onclickcancel,done,sreachonclick;
	/**
	 * Stays null until a response with type "1" has been parsed, which is why every caller checks
	 * it for null first.
	 */
	ComplaintsReportAdapter ComplaintsReportAdapter_2;
	TextWatcher searchWatcher;
	/**
	 * Static, so the values are shared by every instance of this fragment. start is the paging
	 * offset sent to the server, stepped by 100. ftr is 1 while a page request is pending and 0
	 * otherwise.
	 */
	static int start,ftr,found;
	
	ArrayList<String> complaintid_Array=new ArrayList<String>();
	ArrayList<String> complaint_Array=new ArrayList<String>();
	ArrayList<String> tokenno_Array=new ArrayList<String>();
	ArrayList<String> buildingid_Array=new ArrayList<String>();
	ArrayList<String> floorid_Array=new ArrayList<String>();
	ArrayList<String> roomid_Array=new ArrayList<String>();
	ArrayList<String> complaint_departmentid_Array=new ArrayList<String>();
	ArrayList<String> complaintstatus_Array=new ArrayList<String>();
	ArrayList<String> raisedby_Array=new ArrayList<String>();
	ArrayList<String> addeddate_Array=new ArrayList<String>();
	ArrayList<String> addedtime_Array=new ArrayList<String>();
	ArrayList<String> closedate_Array=new ArrayList<String>();
	ArrayList<String> closetime_Array=new ArrayList<String>();
	ArrayList<String> donedate_Array=new ArrayList<String>();
	ArrayList<String> donetime_Array=new ArrayList<String>();
	/**
	 * Backs dropdown2 through adapter2, so clearing and refilling this list and then notifying
	 * adapter2 updates the spinner without building a new adapter.
	 */
	ArrayList<String> departments_Array=new ArrayList<String>();
	ArrayAdapter<String>adapter2;
	
	/**
	 * Gathers every complaint parsed from every page and is never cleared here. The adapter
	 * receives this same list object and rewrites its contents in place when filtering.
	 */
	ArrayList<CustomComplanits>ComplaintsArray=new ArrayList<CustomComplanits>();
	CustomComplanits c;
	View rootView;
	ListView bookList;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		rootView = inflater.inflate(R.layout.fragment_complaints_report, container, false);
		this.setHasOptionsMenu(true);
		lv_complaint=(ListView) rootView.findViewById(R.id.complaints_report);
		
		userid=SingleTon.getloginid();
		lv_complaint.setOnScrollListener(this);
		onclickcancel=(ImageView) rootView.findViewById(R.id.searchcancel);
		sreachonclick=(ImageView) rootView.findViewById(R.id.searchbutton);
		sreachcdone=(RelativeLayout) rootView.findViewById(R.id.sreachcandone);
		
		// The first spinner picks the search mode; its position becomes selectedposition and
		// decides which second control is visible.
		dropdown = (Spinner)rootView.findViewById(R.id.spinner);
		String[] items = new String[]{"Status", "Department", "Token"};
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dropdown.setAdapter(adapter);

		// Refers to dropdown1, dropdown2 and sreachcdone, which are assigned further down in this
		// method; the listener only reads them when a selection event arrives.
		dropdown.setOnItemSelectedListener(new OnItemSelectedListener() 
		{
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,int position, long arg3) 
			{
				selectedposition=position;
				if(position==0)
				{
					dropdown1.setVisibility(View.VISIBLE);
					dropdown2.setVisibility(View.GONE);
					sreachcdone.setVisibility(View.GONE);
				}
				else if(position==1)
				{
					dropdown1.setVisibility(View.GONE);
					dropdown2.setVisibility(View.VISIBLE);
					sreachcdone.setVisibility(View.GONE);
				}
				else
				{
					dropdown1.setVisibility(View.GONE);
					dropdown2.setVisibility(View.GONE);
					sreachcdone.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) 
			{
			}
		});
		dropdown1 = (Spinner)rootView.findViewById(R.id.spinner1);
		// These labels are passed to the filter as plain text and compared, lower-cased, by
		// substring against each complaint's status search value.
		final String[] items1 = new String[]{"Open", "Closed", "Done By Technician","In Process"};
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, items1);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dropdown1.setAdapter(adapter1);
	
		dropdown1.setOnItemSelectedListener(new OnItemSelectedListener() 
		{
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,int position, long arg3) 
			{
				String stdWord = items1[position];
				// ComplaintsReportAdapter_2 exists only after a response with type "1" has been
				// parsed; a selection made before that filters nothing.
				if (ComplaintsReportAdapter_2 != null) ComplaintsReportAdapter_2.filter(stdWord);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) 
			{
			}
		});
		
		dropdown2 = (Spinner)rootView.findViewById(R.id.spinner2);
		// The spinner starts empty because departments_Array has nothing in it until a response
		// supplies department names.
		adapter2 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,departments_Array);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dropdown2.setAdapter(adapter2);
		
		dropdown2.setOnItemSelectedListener(new OnItemSelectedListener() 
		{
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,int position, long arg3) 
			{
				// The position indexes departments_Array directly, so it only lines up while the
				// spinner's adapter and this list hold the same entries.
				String stdWord = departments_Array.get(position);
				if (ComplaintsReportAdapter_2 != null) ComplaintsReportAdapter_2.filter(stdWord);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) 
			{
			}
		});

		search_record=(EditText) rootView.findViewById(R.id.editText1);
		done=(ImageView) rootView.findViewById(R.id.donesearch);
		
		// The cursor stays hidden until the field is tapped, so the field doesn't look active
		// before the user picks it.
		search_record.setCursorVisible(false);
		search_record.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				search_record.setCursorVisible(true);
			}
		});
	
		// Opening search resets the mode to status (position 0) and sets isSearching, which stops
		// the scroll listener from loading more pages while results are filtered.
		sreachonclick.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				dropdown.setVisibility(View.VISIBLE);
				dropdown1.setVisibility(View.VISIBLE);
				onclickcancel.setVisibility(View.VISIBLE);
				dropdown.setSelection(0);
				isSearching = true;
			}
		});
		
		// Cancelling hides every search control, clears isSearching so paging can resume, and
		// restores the unfiltered rows.
		onclickcancel.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				dropdown.setVisibility(View.GONE);
				dropdown1.setVisibility(View.GONE);
				dropdown2.setVisibility(View.GONE);
				sreachcdone.setVisibility(View.GONE);
				onclickcancel.setVisibility(View.GONE);
				isSearching = false;
				if (ComplaintsReportAdapter_2 != null) ComplaintsReportAdapter_2.removeFilter();
				
				InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
					      Context.INPUT_METHOD_SERVICE);
					// getCurrentFocus can return null when nothing has focus, and then there is no
					// window token to hide the keyboard from.
					View focus = getActivity().getCurrentFocus();
					if (focus != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		
		schoolid = SingleTon.getTeacherSchoolId();
		
		// start is static, so it must be reset here or a new fragment would continue from an
		// earlier instance's offset.
		start = 0;
		
		try 
		{
			// With no connection nothing is requested and the list stays empty; this path shows no
			// message.
			if (InternetConnection.checkinternetconnection(getActivity())) 	
			{
				// The school id and the offset go to the request as strings; with start at 0 this
				// asks for the first page.
				HitJsonWebService hjws = new HitJsonWebService(this,getString(R.string.tag_complaints_report),schoolid,String.valueOf(start));
				hjws.execute();
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return rootView;
	}
	
	RelativeLayout sreachcdone;
	
	/**
	 * Clears whatever items the host already added before inflating this fragment's own menu, so
	 * entries don't pile up.
	 */
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
	{
		super.onCreateOptionsMenu(menu, inflater);
		menu.clear();
		inflater.inflate(R.menu.menu_all, menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// The home item opens the drawer through a static method on the teacher activity; the call
		// still falls through to the default handling.
		if(item.getItemId() == R.id.action_home)
			TechersActivity.opendrawer();
		
		return super.onOptionsItemSelected(item);
	}
	
	// Get json Response for complaints List
	
	public void getComplaintsReportJsonResponse(String result)
	{
		// Parses one page of the complaints response. A body that isn't valid JSON returns early.
		// A missing key in any record throws JSONException, caught at the end, so the rest of the
		// response, including the adapter rebuild, is skipped.
		System.out.println("res"+result);
		JSONObject jObj = null;
		try 
		{
			jObj = new JSONObject(result);
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
			return;
		}
		try 
		{
			// Only type "1" carries data and departments; any other type just shows the no-record
			// toast.
			if (jObj.getString("type").toString().equals("1")) 
			{
				JSONArray jsonMainNodeNotofications = jObj.getJSONArray("data");
				
				JSONArray jsonMainNodeNotofications1 = jObj.getJSONArray("departments");
				
				// An empty data array shows a toast but parsing goes on, so departments are still
				// read and the adapter is still rebuilt from the rows already held.
				if(jsonMainNodeNotofications.length()==0)
				{
					Toast.makeText(getActivity(), getString(R.string.norecord), Toast.LENGTH_LONG).show();
				}
				else
				{	
					for (int i = 0; i < jsonMainNodeNotofications.length(); i++) 
					{
						JSONObject jSubObject = null;
						try 
						{
							jSubObject = new JSONObject(jsonMainNodeNotofications.get(i).toString());
						} 
						catch (JSONException e) 
						{
							e.printStackTrace();
						}
						
						String complaint_Id=jSubObject.getString("complaint_id").toString();
						String complaint=jSubObject.getString("complaint").toString();
						String tokenno=jSubObject.getString("token_no").toString();
						String buildingid=jSubObject.getString("building_id").toString();
						String floorid=jSubObject.getString("floor_id").toString();
						String roomid=jSubObject.getString("room_id").toString();
						String complaint_departmentid=jSubObject.getString("complaint_department_id").toString();
						String complaintstatus=jSubObject.getString("complaint_status").toString();
						String raisedby=jSubObject.getString("raised_by").toString();
						String addeddate=jSubObject.getString("added_date").toString();
						String addedtime=jSubObject.getString("added_time").toString();
						String closedate=jSubObject.getString("close_date").toString();
						String closetime=jSubObject.getString("close_time").toString();
						String donedate=jSubObject.getString("done_date").toString();
						String donetime=jSubObject.getString("done_time").toString();
						
						c=new CustomComplanits(complaint_Id, complaint, tokenno, buildingid,floorid, roomid, complaint_departmentid, complaintstatus, raisedby, addeddate, addedtime, closedate, closetime, donedate, donetime);
						// Rows are appended rather than replacing earlier ones, so the list grows
						// by one page per successful response.
						ComplaintsArray.add(c);
					}
				}
				
				// With no departments the old names are kept, because the clear below runs only
				// when the new array has entries.
				if(jsonMainNodeNotofications1.length()==0)
				{
					Toast.makeText(getActivity(), getString(R.string.norecord), Toast.LENGTH_LONG).show();
				}
				else
				{	
					departments_Array.clear();
					for (int i = 0; i < jsonMainNodeNotofications1.length(); i++) 
					{
						JSONObject jSubObject1 = null;
						try 
						{
							jSubObject1 = new JSONObject(jsonMainNodeNotofications1.get(i).toString());
						} 
						catch (JSONException e) 
						{
							e.printStackTrace();
						}
						
						String departments_name=jSubObject1.getString("department_name").toString();
						departments_Array.add(departments_name);
					}
					adapter2.notifyDataSetChanged();
				}
					
				// The current top row is read before the adapter is replaced, because setAdapter
				// moves the list back to the top.
				int last_position=lv_complaint.getFirstVisiblePosition();
				// A new adapter is built for each response; its constructor copies ComplaintsArray
				// as the unfiltered snapshot, which takes in the page just appended.
				ComplaintsReportAdapter_2 = new ComplaintsReportAdapter(getActivity(), this,ComplaintsArray);
				lv_complaint.setAdapter(ComplaintsReportAdapter_2);
				
				// ftr is 1 only when this response answers a scroll-triggered page request. The
				// flag is then cleared to allow the next page, and the earlier scroll position is
				// restored. For example, a top row of 85 before the rebuild is selected again
				// afterwards.
				if(ftr==1)
				{
					System.out.println("ftr ");
					setftrvalue(0);
					lv_complaint.setSelection(last_position);
				}
				else
				{
					System.out.println("else ftr");
				}
			}
			else 
			{
				Toast.makeText(getActivity(), getString(R.string.norecord), Toast.LENGTH_LONG).show();
			}
			
			// Textwatcher for EditText Class Search Record
			
			if (searchWatcher != null)
			{
				// This method runs once per page, so the earlier watcher is removed first;
				// otherwise each page would add another watcher and filter once more per
				// keystroke.
				search_record.removeTextChangedListener(searchWatcher);
			}
			searchWatcher = new TextWatcher() 
			{
				@Override
				public void onTextChanged(CharSequence s, int start, int before,int count)
				{
					// Typed text goes into the filter, and the filter matches it against whichever
					// field selectedposition names.
					String text = search_record.getText().toString().toLowerCase(Locale.getDefault());
					if (ComplaintsReportAdapter_2 != null) ComplaintsReportAdapter_2.filter(text);
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start,int count, int after)
				{
				}
				@Override
				public void afterTextChanged(Editable s)
				{
				}
			};
			search_record.addTextChangedListener(searchWatcher);
			
			// OnClick Listener for Done Button
			
			done.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// The Done icon only closes the soft keyboard; filtering already happens as
					// each character is typed.
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				    imm.hideSoftInputFromWindow(search_record.getWindowToken(), 0);
				}
			});
	
		}
		catch (JSONException e) 
		{
			// Parsing stops at the first JSONException, and everything after it in this response
			// is skipped.
			e.printStackTrace();
		}
	}
		
		// Get Json Response for Update Record 
		
		public void getJsonUpdateResponse(String result,final Integer i)
		{
			// Handles the reply to an update, with i as the index of the row it refers to. When
			// type is "1", the close date and the status "Closed" are written into the per-field
			// lists at index i, and the adapter is refreshed once the user taps OK.
			System.out.println("res"+result);
			JSONObject jObj = null;
			try 
			{
				jObj = new JSONObject(result);
			}
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
			try 
			{
				// A body that fails to parse leaves jObj null at this point.
				if (jObj.getString("type").toString().equals("1")) 
				{
					String msg=jObj.getString("msg").toString();
					String close_date=jObj.getString("close_date").toString();
					
					closedate_Array.set(i, close_date);
					complaintstatus_Array.set(i, "Closed");
						
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setMessage(msg)
					       .setCancelable(false)
					       .setNegativeButton("OK", new DialogInterface.OnClickListener() 
					       {
					           public void onClick(final DialogInterface dialog, final int id) 
					           {
					        	   // The adapter is notified only after the message is
					        	   // acknowledged, so the row refreshes as the dialog closes.
					        	   ComplaintsReportAdapter_2.notifyDataSetChanged();
					        	   dialog.cancel();
					           }
					       });
					final AlertDialog alert = builder.create();
			        alert.show();
				}
				else 
				{
					// For a non-"1" type the server's own msg text is shown in the toast.
					Toast.makeText(getActivity(),jObj.getString("msg").toString(), Toast.LENGTH_LONG).show();
				}
				
			}
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
		}

		/**
		 * True from the moment the search button is tapped until cancel is pressed; while true,
		 * onScrollStateChanged requests no further pages.
		 */
		Boolean isSearching = false;
		
		/**
		 * An inner class, so filter can read the fragment's selectedposition. customList is what
		 * the list shows, and Complaints_Array is the full set taken at construction.
		 */
		public class ComplaintsReportAdapter extends BaseAdapter 
		{
			Context context;
			Activity activity;
			String st_schoolid="";
			String start="";
			String complaintid="";
			private List<CustomComplanits> customList = null;
			private ArrayList<CustomComplanits> Complaints_Array;
			LayoutInflater inflater;
			ComplaintsReportFragment complaintsReportFragment;
	 
			/**
			 * customObject is kept by reference as customList, so filtering rewrites the caller's
			 * list itself. The copy into Complaints_Array is what removeFilter and an empty query
			 * restore from.
			 */
			public ComplaintsReportAdapter(Activity activities, ComplaintsReportFragment complaintsReportFragment,ArrayList<CustomComplanits> customObject) 
			{
				this.activity = activities;
				this.complaintsReportFragment = complaintsReportFragment;
				this.context = activities;
				this.customList = customObject;
				inflater = LayoutInflater.from(activities);
				this.Complaints_Array = new ArrayList<CustomComplanits>();
				this.Complaints_Array.addAll(customList);
			}
			
			/**
			 * Refills the shown list from the snapshot, whatever filter was applied before.
			 */
			public void removeFilter() 
			{
				customList.clear();
				customList.addAll(Complaints_Array);
				notifyDataSetChanged();
			}
			
			/**
			 * Lower-cases the query and rebuilds customList with every snapshot row whose chosen
			 * field contains it. For example, the query "clos" in mode 0 keeps rows whose status
			 * search value contains "clos".
			 */
			public void filter(String charText)
			{	
				charText=charText.toLowerCase(Locale.getDefault());
				customList.clear();
				// An empty query shows the whole snapshot, so clearing the search box undoes the
				// filter.
				if(charText.length()==0)
				{
					customList.addAll(Complaints_Array);
				}
				else
				{
					for(CustomComplanits wp :Complaints_Array)
					{
						if(selectedposition==0)
						{
							if(wp.getStatusSearch().toLowerCase(Locale.getDefault()).contains(charText))
							{
								customList.add(wp);
							}
						}
						else if(selectedposition==1)
						{
							if(wp.getDept().toLowerCase(Locale.getDefault()).contains(charText))
							{
								customList.add(wp);
							}
						}
						else
						{
							if(wp.getToken().toLowerCase(Locale.getDefault()).contains(charText))
							{
								customList.add(wp);
							}
						}
					}
				}
				notifyDataSetChanged();
			}
			public int getCount() 
			{
				return customList.size();
			}
			@Override
			public Object getItem(int position) 
			{
				// Returns the position rather than the complaint object; callers wanting the row
				// data must index customList themselves.
				return position;
			}
			@Override
			public long getItemId(int position) 
			{
				return position;
			}

			@Override
			public View getView(final int position, View convertView,ViewGroup parent)
			{
				// A recycled row view is reused when one is passed in, and its click listeners and
				// texts are replaced below for the new position.
				View View =convertView;
				if (View == null)
				{
					LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View = inflater.inflate(R.layout.adapter_complaints_report,null);
				}
				Button detail;
				final TextView location_comp=(TextView) View.findViewById(R.id.location_comp);
				final TextView comp_no=(TextView) View.findViewById(R.id.comp_no);
				final TextView deptment=(TextView) View.findViewById(R.id.deptment);
				final TextView raissd_date=(TextView) View.findViewById(R.id.raise_date);
				final TextView complaint=(TextView) View.findViewById(R.id.complaint);
				final TextView raise_by_name=(TextView) View.findViewById(R.id.raise_by_name);
				
				detail=(Button)View.findViewById(R.id.detail);
				final TextView open=(TextView)View.findViewById(R.id.open);
				
				open.setOnClickListener(new OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						// Reads the row at click time through the captured position, so it
						// reflects customList as it is when tapped, which may differ after a
						// filter.
						final String status=customList.get(position).getStatus();
						st_schoolid = SingleTon.getTeacherSchoolId();
						complaintid=customList.get(position).getCompId();
						
						// The confirmation appears only for status "O" while a connection exists;
						// the school id and complaint id are stored in adapter fields before it is
						// shown.
						if(status.equals("O"))
						{
							final AlertDialog alert;
							if (InternetConnection.checkinternetconnection(activity)) 
							{
								AlertDialog.Builder builder = new AlertDialog.Builder(activity);
								builder.setMessage("Are you sure to close the complain ?")
								       .setCancelable(false)
								       .setPositiveButton(activity.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() 
								       {
								           public void onClick(final DialogInterface dialog, final int id) 
								           {
								        	   dialog.cancel();
								           }
								       });
								builder.setNegativeButton(activity.getResources().getString(R.string.noo), new DialogInterface.OnClickListener() 
								{
								       public void onClick(final DialogInterface dialog, final int id) 
								       {
								             dialog.cancel();
								       }
								});
								alert = builder.create();
								alert.show();
							}
						}
					}
				});
			
				// Copies each field of the tapped row into the intent for the detail screen.
				detail.setOnClickListener(new OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						Intent detail=new Intent(context, ComplaintsReportDetailActivity.class);
						String compid = customList.get(position).getCompId();
						String complnt = customList.get(position).getComplaint();
						String tokenno = customList.get(position).getToken();
						String buildid = customList.get(position).getBuilding();
						String floorid= customList.get(position).getFloor();
						String roomid = customList.get(position).getRoom();
						String compdept = customList.get(position).getDept();
						String compstatus = customList.get(position).getStatus();
						String raisedby = customList.get(position).getRaisedBy();
						String addeddate = customList.get(position).getAddDate();
						String addedtime= customList.get(position).getAddTime();
						String closedate = customList.get(position).getCloseDate();
						String closetime = customList.get(position).getCloseTime();
						String donedate = customList.get(position).getDoneDate();
						String donetime = customList.get(position).getDoneTime();

						// The receiving activity has to read these exact key strings, spellings
						// included, or it gets null values.
						detail.putExtra("Complaint id",compid);
						detail.putExtra("Compaint",complnt);
						detail.putExtra("Token No",tokenno);
						detail.putExtra("Building",buildid);
						detail.putExtra("Floor", floorid);
						detail.putExtra("Room",roomid);
						detail.putExtra("Compaint Dept",compdept);
						detail.putExtra("Compaint Status",compstatus);
						detail.putExtra("Raised By",raisedby);
						detail.putExtra("Added Date",addeddate);
						detail.putExtra("Added Time",addedtime);
						detail.putExtra("Close Date",closedate);
						detail.putExtra("Close Time",closetime);
						detail.putExtra("Done Date",donedate);
						detail.putExtra("Done Time",donetime);
						
						context.startActivity(detail);
					}
				});
				comp_no.setText("Token No: "+customList.get(position).getToken());
				// The location line joins building, floor and room ids with " > ".
				location_comp.setText(customList.get(position).getBuilding()+" > "
							+customList.get(position).getFloor()+" > "
							+customList.get(position).getRoom());
				String datetime=customList.get(position).getAddDate()+"  "
							+customList.get(position).getAddTime();
				// Builds "Raised Date: " plus date and time, with the label in bold and the rest
				// in normal weight.
				SpannableStringBuilder sp=new SpannableStringBuilder("Raised Date: "+datetime);
				StyleSpan sspan=new StyleSpan(Typeface.BOLD);
				StyleSpan spp=new StyleSpan(Typeface.NORMAL);
				// "Raised Date:" is 12 characters, so 0 to 12 covers the label with its colon, and
				// the normal span starts at the space after it.
				sp.setSpan(sspan, 0, 12, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				sp.setSpan(spp, 12, sp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				raissd_date.setText(sp);
				
				String dept=customList.get(position).getDept();
				SpannableStringBuilder spm=new SpannableStringBuilder("Dept: "+dept);
				StyleSpan sspann=new StyleSpan(Typeface.BOLD);
				StyleSpan spann=new StyleSpan(Typeface.NORMAL);
				// "Dept:" is 5 characters, so the bold span ends after the colon.
				spm.setSpan(sspann, 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				spm.setSpan(spann, 5, spm.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				deptment.setText(spm);
				
				complaint.setText(customList.get(position).getComplaint());
				raise_by_name.setText(customList.get(position).getRaisedBy());
				String status=customList.get(position).getStatus();
				// Maps the one-letter status code to a label and colour: O Open, P In Process, C
				// Closed, D Done By Tech. Any other code leaves the label a recycled view already
				// showed.
				if(status.equals("O"))
				{
					open.setText("Open");
					open.setTextColor(Color.parseColor("#b53214"));
					
				}
				else if(status.equals("P"))
				{
					open.setText("In Process");
					open.setTextColor(Color.parseColor("#ff8000"));
				}
				else if(status.equals("C"))
				{
					open.setText("Closed");
					open.setTextColor(Color.parseColor("#099958"));
				}
				else if(status.equals("D"))
				{
					open.setText("Done By Tech");
					open.setTextColor(Color.parseColor("#004080"));
				}
				return View;
			}
		}


		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,	long id)
		{
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) 
		{
			// Fires on scroll state changes, not on every scrolled pixel.
			int count = lv_complaint.getCount();
			found = complaintid_Array.size();
			if (isSearching == false)
			{
				// A new page is requested only when the last row is visible, the search box is
				// empty and no page request is pending. With 100 rows loaded, count is 100 and the
				// last visible position has to reach 99.
				if(lv_complaint.getLastVisiblePosition() >= count-1
						&& search_record.getText().length() == 0 && ftr == 0)
				{
					// ftr is set before the request so further scroll events can't start a second
					// request while this one is pending.
					setftrvalue(1);
					if (InternetConnection.checkinternetconnection(getActivity()))
					{
						// Offsets grow in steps of 100: 0 for the first page, then 100, 200 and so
						// on.
						start = start + 100;
						System.out.println("start if "+start);
						HitJsonWebService hjws = new HitJsonWebService(this,getString(R.string.tag_complaints_report),schoolid,String.valueOf(start));
						hjws.execute();
					}
					else
					{
						// Without a connection the flag is cleared again so a later scroll can
						// retry, and start stays unchanged.
						setftrvalue(0);
						Toastmessage.toastMessage(getActivity(),getString(R.string.internetconnection));
					}
				}
			}
		}

		private void setftrvalue(int i)
		{
			ftr=i;
		}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,	int visibleItemCount, int totalItemCount) 
		{
		}
		@Override
		public void onDestroy() 
		{
			super.onDestroy();
			// ftr is static, so it is reset here; a value of 1 left over from this instance would
			// block paging in the next one.
			setftrvalue(0);
		}
}
