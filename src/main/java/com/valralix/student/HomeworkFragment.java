/*
 * Lists homework in pages. HitJsonWebService fetches each page and returns the server's JSON
 * through getJsonResponse. Each page is appended to parallel lists of subject, text, date, type
 * and media. Maps keyed by the item's absolute index as a string hold date-header flags, media
 * URLs and media button labels. The adapter is then rebuilt over all of them. Reaching the list's
 * end requests the next page 20 items further on; the static flag ftr guards this, with 0 for
 * idle, 1 for loading and 2 for no more items. A date-range search clears everything and restarts
 * at offset 0 with the chosen dates. When both class and section ids are empty, the student's own
 * ids from SingleTon are used.
 */
package com.valralix.student;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.RenvoRia.MyFirebaseMessagingService;
import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.NoHomeWorkDialog;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeworkFragment extends Fragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener{

	View rootView;
	FrameLayout frame_container;
	ListView listView;
	/**
	 * Both are static, so every instance shares them; onDestroy resets ftr, while start is reset
	 * only when a first page or a search is sent.
	 */
	static int ftr,start;
	ImageView search;
	
	
	
	private int fromDay;
	private int fromMonth;
	private int fromYear;

	private int toDay;
	private int toMonth;
	private int toYear;
	
	LinearLayout searchlayout;
	/**
	 * Dates use the dd-MM-yyyy form; the from date is derived from today's date through
	 * SingleTon.fromDate.
	 */
	String class_id ="",section_id = "",St_todate = SingleTon.currentDate(),St_fromdate = SingleTon.fromDate(St_todate);
	
	/**
	 * senddate becomes true after a date search, so later pages resend the same range.
	 */
	boolean flag = false,senddate = false;
	int found = 0;

	ArrayList<String>array_subject = new ArrayList<String>();
	ArrayList<String>array_homework = new ArrayList<String>();
	ArrayList<String>array_date = new ArrayList<String>();
	ArrayList<String>array_type = new ArrayList<String>();
	ArrayList<String>array_media = new ArrayList<String>();
	
	/**
	 * Maps each absolute item index ("0", "1", ...) to its date; it is the source for the
	 * first-of-date flags.
	 */
	HashMap<String, String>hashMap_date = new HashMap<>();
	HashMap<String, String>hashMap_date_containvalue1 = new HashMap<>();
	/**
	 * Maps each index to "true" when it is the first item with its date, else "false"; this map is
	 * handed to the adapter.
	 */
	HashMap<String, String>hashMap_date_containvalue2 = new HashMap<>();
	HashMap<String, String>hashmap_media = new HashMap<>();
	/**
	 * Label of each media item's button, chosen by whether a local copy of the file exists.
	 */
	HashMap<String, String>hashmap_playbuttontag = new HashMap<>();
	
	ArrayList<String>array_date_tag = new ArrayList<String>();

	boolean hidectionbaritem = false;
	public HomeworkFragment() {
	}
	
	/**
	 * Non-empty ids are used for the first request, paging and date searches. With no ids given,
	 * the student's ids from SingleTon are sent.
	 */
	public HomeworkFragment(String class_id,String section_id) {
		this.class_id = class_id;
		this.section_id = section_id;
		// Kept as arguments too, so the instance the system rebuilds with the empty constructor
		// (after a rotation) gets the same class and section back in onCreate.
		Bundle args = new Bundle();
		args.putStringArray("keys", new String[] { class_id, section_id });
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// keys[0] is the class and keys[1] the section, the order the constructor writes them.
			String[] keys = getArguments().getStringArray("keys");
			class_id = keys[0];
			section_id = keys[1];
		}
	}

	private String requestClassId(){
		// The fallback applies only when both ids are empty; a class id with an empty section is
		// sent as it is.
		return (class_id.equals("") && section_id.equals("")) ? SingleTon.getStudentClassId() : class_id;
	}

	private String requestSectionId(){
		return (class_id.equals("") && section_id.equals("")) ? SingleTon.getStudentSectionId() : section_id;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_homework, container, false);
		frame_container = (FrameLayout)rootView.findViewById(R.id.frame_container);
		searchlayout = (LinearLayout)rootView.findViewById(R.id.searchlayout);
		frame_container.setVisibility(View.GONE);
		listView = (ListView)rootView.findViewById(R.id.listview_homework);
		
		// Paging is driven by this fragment's onScrollStateChanged.
		listView.setOnScrollListener(this);
		
		search = (ImageView)rootView.findViewById(R.id.searchbutton);
		System.out.println("back stack "+getActivity().getFragmentManager().getBackStackEntryCount());
		
		setHasOptionsMenu(true);
		MyFirebaseMessagingService.finalTag = "";
		if(class_id.equals("") && section_id.equals("")){
			if(InternetConnection.checkinternetconnection(getActivity())){
				
				// A new view asks for the first page at offset 0 with no date range.
				start = 0;
				senddate = false;
				new HitJsonWebService(HomeworkFragment.this, getString(R.string.tag_subject_homework), "", "", SingleTon.getStudentClassId(), SingleTon.getStudentSectionId(),start).execute();
				
			}else{
				Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
			}
		}else{
			if(InternetConnection.checkinternetconnection(getActivity())){
				start = 0;
				senddate = false;
				new HitJsonWebService(HomeworkFragment.this, getString(R.string.tag_subject_homework), "", "", class_id, section_id,start).execute();
				
			}else{
				Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
			}
		}

		search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDatePicker();
			}
		});
		
		
		return rootView;
	}

	/**
	 * Callback from HitJsonWebService with the raw response body. A "type" of "1" carries items in
	 * "description"; any other type carries a message in "msg".
	 */
	public void getJsonResponse(String response){
		Log.d("Home wo===>",response);
		try {
			JSONObject object= new JSONObject(response);
			if(object.getString("type").equals("1")){
				JSONArray array = object.getJSONArray("description");
				
				// New items are numbered after those already held. With 20 loaded and 20 received,
				// i runs from 20 to 39 and reads array indexes 0 to 19 through i-start. This local
				// start shadows the static paging offset.
				int length_sent = (array_homework.size())+array.length();

				// index of the first new item within the already loaded list
				int start = array_homework.size();

				for(int i = (array_homework.size());i<(length_sent);i++){
					String homework_content = array.getString(i-start);

					JSONObject obj = new JSONObject(homework_content);
					String home_work = obj.getString("home_work");
					String subject_name = obj.getString("subject");
					String date = obj.getString("date");
					
					// The absolute index is the key shared by all the per-item maps.
					hashMap_date.put(""+i, date);

					array_subject.add(subject_name);
					array_homework.add(home_work);
					array_date.add(date);
					array_type.add(obj.getString("type"));
					array_media.add(obj.getString("media"));
					// Media that is empty or the literal "null" gets no map entries, so no button
					// label is stored for that index.
					if(obj.getString("media").equals("") || obj.getString("media").equals("null")){}else{
						if(obj.getString("type").equals("voice")){
							hashmap_media.put(String.valueOf(i), obj.getString("media"));
							String voice_media = obj.getString("media");

							// The file name is the text after the last slash: ".../files/b.mp3"
							// gives "b.mp3". A copy in the voice folder on external storage makes
							// the label "play".
							String fileName= voice_media.substring(voice_media.lastIndexOf("/")+1,voice_media.length());
							String path = Environment.getExternalStorageDirectory().getPath();
							final File sdCardDir = new File(path + "/ValraLix/homeworkvoice/", fileName);
							if(sdCardDir.exists()){
								hashmap_playbuttontag.put(String.valueOf(i), "play");
							}else{
								hashmap_playbuttontag.put(String.valueOf(i), "download");
							}
						}else if(obj.getString("type").equals("image")){
							hashmap_media.put(String.valueOf(i), obj.getString("media"));

							String image_media = obj.getString("media");

							String fileName= image_media.substring(image_media.lastIndexOf("/")+1,image_media.length());
							String path = Environment.getExternalStorageDirectory().getPath();
							final File sdCardDir = new File(path + "/ValraLix/homeworkimage/", fileName);
							if(sdCardDir.exists()){
								hashmap_playbuttontag.put(String.valueOf(i), "Show Image");
							}else{
								hashmap_playbuttontag.put(String.valueOf(i), "download image");
							}
						}else if(obj.getString("type").equals("docs")){
							hashmap_media.put(String.valueOf(i), obj.getString("media"));
							String docs_media = obj.getString("media");

							String fileName= docs_media.substring(docs_media.lastIndexOf("/")+1,docs_media.length());
							String path = Environment.getExternalStorageDirectory().getPath();
							final File sdCardDir = new File(path + "/ValraLix/homeworkdocs/", fileName);
							if(sdCardDir.exists()){
								hashmap_playbuttontag.put(String.valueOf(i), "Show Doc");
							}else{
								hashmap_playbuttontag.put(String.valueOf(i), "download doc");
							}
						}
					}
				
				}
				
				// Flags are recomputed over every loaded item from index 0, because a new page may
				// continue a date that began on the previous one.
				hashMap_date_containvalue1.clear();
				hashMap_date_containvalue2.clear();

				// "true" marks the first item of each date
				for(int i = 0;i<hashMap_date.size();i++){
					if(hashMap_date_containvalue1.containsValue(hashMap_date.get(""+i))){
						hashMap_date_containvalue1.put(""+i, hashMap_date.get(""+i));
						hashMap_date_containvalue2.put(""+i, "false");
					}else{
						hashMap_date_containvalue1.put(""+i,hashMap_date.get(""+i));
						hashMap_date_containvalue2.put(""+i, "true");
					}
				}

				// The position is captured before setAdapter resets the scroll, and it is restored
				// only when this response answers a scroll-triggered page (ftr 1).
				int position = listView.getFirstVisiblePosition();
				listView.setVisibility(View.VISIBLE);

				listView.setAdapter(new Subjectadapter(getActivity().getApplicationContext(), HomeworkFragment.this, getString(R.string.tag_studentvoice_homework), array_subject, array_date, array_homework,hashMap_date_containvalue2,array_type,hashmap_media,hashmap_playbuttontag,getActivity()));

				if(ftr == 1){
					setftrvalue(0);
					listView.setSelection(position);
				}
			}else{
				// When nothing is loaded, the list is hidden and the server's msg is shown in a
				// dialog. When items are already shown, ftr 2 stops further loads on scroll.
				if(array_homework.size() == 0){
					
					listView.setVisibility(View.GONE);
					String message = object.getString("msg");
					
					NoHomeWorkDialog dialog = new NoHomeWorkDialog(getActivity(), getString(R.string.Alert), message);
					dialog.show(getFragmentManager(), "");
					
				}else{
					setftrvalue(2);
					Toastmessage.toastMessage(getActivity(), getString(R.string.nomorehomeworkassigned));
				}
			}

		} catch (Exception e) {
			// A failed parse releases the loading flag so that a later scroll can try again.
			e.printStackTrace();
			if(ftr == 1){
				setftrvalue(0);
			}
		}
	}
	

	@Override
	public void onCreateOptionsMenu(Menu menu,MenuInflater inflater) {
		super.onCreateOptionsMenu(menu,inflater);
		MenuInflater menuInflater = getActivity().getMenuInflater();
		// Entries added by the activity are removed before menu_all is inflated.
		menu.clear();
		menuInflater.inflate(R.menu.menu_all, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.action_home){
			// Opens the drawer and still passes the item on to the superclass.
			StudentActivity.opendrawer();
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		
		// Only the view with an empty class id keeps its menu; any given class id clears it.
		if(class_id.equals("")){
			menu.findItem(R.id.action_viewmessage_fromdate);
		}else{
			menu.clear();
		}
	}

	

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		// Runs on every scroll-state change, including idle. The end counts as reached when the
		// last visible position is the last row.
		int last = listView.getCount();
		found = array_homework.size();
		
			// load the next page once the end of the list is reached
			if(listView.getLastVisiblePosition() >= last-1 && ftr == 0){

				if(InternetConnection.checkinternetconnection(getActivity())){
					// ftr is set before sending so that later state changes can't request the same
					// page again; offsets step by 20 (0, 20, 40, ...).
					ftr = 1;
					start += 20;
					// After a date search, each later page carries the same range.
					if(senddate){
						new HitJsonWebService(HomeworkFragment.this, getString(R.string.tag_subject_homework), St_fromdate, St_todate, requestClassId(), requestSectionId(),start).execute();
					}else{
						new HitJsonWebService(HomeworkFragment.this, getString(R.string.tag_subject_homework), "", "", requestClassId(), requestSectionId(),start).execute();
					}
				}else{
					Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
				}
			}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
	
	public static void setftrvalue(int value){
		ftr = value;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Reset so that a later instance does not start with a stuck loading or end state.
		setftrvalue(0);
	}
	
	public void showDatePicker(){
		
		LayoutInflater layoutInflaters =  getActivity().getLayoutInflater();
        View alertLayout = layoutInflaters.inflate(R.layout.dialog_date, null);
        
		final DatePicker dpfromDate = (DatePicker) alertLayout.findViewById(R.id.dpStartDate);
        final DatePicker dpToDate = (DatePicker) alertLayout.findViewById(R.id.dpEndDate);
        
        // Only the from picker is prefilled from St_fromdate; the to picker keeps its initial
        // date.
        String givenDateString = St_fromdate;
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date mDate = sdf.parse(givenDateString);
            SimpleDateFormat sdfs = new SimpleDateFormat("dd");
            SimpleDateFormat sdfms = new SimpleDateFormat("MM");
            SimpleDateFormat sdfys = new SimpleDateFormat("yyyy");
            int displaydate = Integer.parseInt(sdfs.format(mDate));
            int displaymonth = Integer.parseInt(sdfms.format(mDate));
            int displayyear = Integer.parseInt(sdfys.format(mDate));
            // Month "03" parses to 3 and becomes 2, because DatePicker months are zero-based.
            dpfromDate.updateDate(displayyear, displaymonth-1, displaydate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        
        
		
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setView(alertLayout);
        alert.setCancelable(true);
        alert.setTitle(getString(R.string.selectdaterange));
        alert.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                	
                	 fromYear = dpfromDate.getYear();
                     // getMonth is zero-based, so 1 is added. The parts are joined without
                     // padding, so day 5 of month 3 starts the string with "5-3-".
                     fromMonth = dpfromDate.getMonth()+1;
                     fromDay = dpfromDate.getDayOfMonth();
                     
                     toYear = dpToDate.getYear();
                     toMonth= dpToDate.getMonth()+1;
                     toDay = dpToDate.getDayOfMonth();
                     
                     St_fromdate = fromDay+"-"+fromMonth+"-"+fromYear;
                     St_todate = toDay+"-"+toMonth+"-"+toYear;
                     
					if(!St_fromdate.equals("")){

						if(!St_todate.equals("")){
							start = 0;
							senddate = true;
							setftrvalue(0);
							Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
							vibrator.vibrate(75);

							// Emptying every list and map first makes getJsonResponse number the
							// new results from index 0.
							array_subject.clear();
							array_homework.clear();
							array_date.clear();
							array_type.clear();
							array_media.clear();
							hashMap_date.clear();
							hashMap_date_containvalue1.clear();
							hashMap_date_containvalue2.clear();
							hashmap_media.clear();
							hashmap_playbuttontag.clear();

							new HitJsonWebService(HomeworkFragment.this, getString(R.string.tag_subject_homework), St_fromdate, St_todate, requestClassId(), requestSectionId(),start).execute();
						}else{
							Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseentertodate));
						}
					}else{
						Toastmessage.toastMessage(getActivity(), getString(R.string.pleaseenterfromdate));
					}
                     
                     // The dialog is dismissed whichever branch ran.
                     dialog.dismiss();
                }
        });
        
        AlertDialog dialog = alert.create();
        dialog.show();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
	}
	
}
