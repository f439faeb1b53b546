/*
 * Shows a school library's books to a student in a ListView, loading further rows as the list is
 * scrolled and switching to server-side search results on request. onCreateView requests the first
 * page through HitJsonWebService at offset 0. getJsonresponse appends each reply's rows to six
 * parallel lists and rebuilds the adapter, while onScrollStateChanged asks for the next page once
 * the last row is visible. search fills a second set of parallel lists from getJsonsearchresponse,
 * and cancelView puts the unfiltered lists back. The static ftr flag and isSearching together
 * decide when paging may fire.
 */
package com.valralix.student;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.valralix.R;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.NoHomeWorkDialog;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookSearchFragment extends Fragment implements AbsListView.OnScrollListener{
	
	View rootView;
	
	ListView bookList;
	
	/**
	 * ftr is static, so every instance shares it and it outlives the fragment until onDestroy
	 * resets it. 0 lets a scroll to the end request another page, 1 marks a page request in
	 * flight, and 2, set when the server reports no more rows, stops paging. start is the offset
	 * sent with page requests and goes 0, 10, 20 as pages are requested.
	 */
	static int ftr = 0,start=0;
	
	/**
	 * schoolid and id are filled in onCreateView only for the "STU" login type; schoolid is sent
	 * with every request.
	 */
	String st_logintype,schoolid,id="";
	
	EditText sehtext;
	
	/**
	 * True while search results are shown: it keeps page replies from replacing the visible
	 * adapter and turns scroll paging off.
	 */
	Boolean isSearching = false;
	
	
	/**
	 * Parallel lists for the unfiltered pages: index i in each of the six lists describes the same
	 * book, so they must be appended and cleared together.
	 */
	ArrayList<String> bookNameArray = new ArrayList<String>();
	ArrayList<String> categoryArray = new ArrayList<String>();
	ArrayList<String> quantityArray = new ArrayList<String>();
	ArrayList<String> issuedArray = new ArrayList<String>();
	ArrayList<String> availableArray = new ArrayList<String>();
	ArrayList<String> locationArray = new ArrayList<String>();
	
	/**
	 * Same parallel layout for search results, kept apart so cancelling a search can show the
	 * paged rows again without reloading them.
	 */
	ArrayList<String> sbookNameArray = new ArrayList<String>();
	ArrayList<String> scategoryArray = new ArrayList<String>();
	ArrayList<String> squantityArray = new ArrayList<String>();
	ArrayList<String> sissuedArray = new ArrayList<String>();
	ArrayList<String> savailableArray = new ArrayList<String>();
	ArrayList<String> slocationArray = new ArrayList<String>();
	
	
	int found=0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.fragment_booksreach, container, false);
		
		setHasOptionsMenu(true);
		
		bookList = (ListView) rootView.findViewById(R.id.listview_searchbook);
		bookList.setOnScrollListener(this);
		
		st_logintype = SingleTon.getshareprefrence(getActivity(),"logintype" );
		
		if (st_logintype.equals("STU")) {
			id = SingleTon.getloginid();
			schoolid = SingleTon.get_student_school_id();
		}
		
		sehtext=(EditText)rootView.findViewById(R.id.editText1);
		sehtext.setCursorVisible(false);
		sehtext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				sehtext.setCursorVisible(true);
			}
		});
		
		ImageView righttik=(ImageView)rootView.findViewById(R.id.righttik);
		righttik.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				search(v);
				
			}
		});
		
		ImageView cancelView=(ImageView)rootView.findViewById(R.id.cancelView);
		cancelView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				cancelView(v);
				
				
			}
		});
		
		// These lists live on the fragment object, which can get onCreateView more than once. They
		// are emptied before the first page is requested again from offset 0, so rows are not
		// duplicated.
		bookNameArray.clear();
		categoryArray.clear();
		quantityArray.clear();
		issuedArray.clear();
		availableArray.clear();
		locationArray.clear();

		// The first page is requested only for the "STU" login type; with no connection only a
		// toast is shown and the list stays empty.
		if (InternetConnection.checkinternetconnection(getActivity())) {
			if(st_logintype.equals("STU")){
				start=0;
				System.out.println("schoolid ===>" + schoolid);
				new HitJsonWebService(BookSearchFragment.this,getActivity().getString(R.string.tag_student_booksearch),schoolid,start,"").execute();
			}
		} else {
			Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.internetconnection),Toast.LENGTH_LONG).show();
		}
		
		return rootView;
	}
		
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		// Clearing first and inflating from the activity's inflater leaves only the items of
		// menu_all in the action bar.
		MenuInflater menuInflater = getActivity().getMenuInflater();
		menu.clear();
		menuInflater.inflate(R.menu.menu_all, menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_home) {

			if (st_logintype.equals("STU")) {
				StudentActivity.opendrawer();
			}
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	public void getJsonresponse(String result) {
		System.out.println("result ===>" + result);

		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(result);
		} catch (JSONException e2) {
			e2.printStackTrace();
			return;
		}
		
		JSONObject jsonObjlvl0;
		
		try {
			// A "type" of "1" means the reply carries a "Details" array of book objects; any other
			// value is treated as no more records.
			if (jsonObj.getString("type").toString().equals("1")) {
				
				JSONArray details = jsonObj.getJSONArray("Details");
				
				if (details.length() == 0) {
					
					Toast.makeText(getActivity(),getString(R.string.NoLibraryRecordAvailable), Toast.LENGTH_LONG).show();

				} else {
					// Each element's six fields go to the same index of the six lists, added after
					// rows from earlier pages instead of replacing them.
					for (int i = 0; i < details.length(); i++) {
						try {
							jsonObjlvl0 = new JSONObject(details.get(i).toString());
						} catch (JSONException e1) {
							jsonObjlvl0=null;
							e1.printStackTrace();
						}
						
						bookNameArray.add(jsonObjlvl0.getString("Book Name").toString());
						categoryArray.add(jsonObjlvl0.getString("Book Category").toString());
						quantityArray.add(jsonObjlvl0.getString("Quantity").toString());
						issuedArray.add(jsonObjlvl0.getString("Issued").toString());
						availableArray.add(jsonObjlvl0.getString("Lib1").toString());
						locationArray.add(jsonObjlvl0.getString("Lib2").toString());
						
					}
					
				}

				// The first visible row is read before a new adapter is attached, because
				// attaching one scrolls the list back to the top. It is restored below when this
				// reply answers a scroll-triggered page.
				int currentPosition = bookList.getFirstVisiblePosition();

				BookSearchAdapter bookSearchAdapter = new BookSearchAdapter(getActivity(),BookSearchFragment.this,bookNameArray,categoryArray,quantityArray,issuedArray,availableArray,locationArray);
				// During a search the new rows are still stored but not shown, so the search
				// results stay on screen; cancelView attaches them later.
				if (!isSearching) {
					bookList.setAdapter(bookSearchAdapter);
				}
				
				// ftr of 1 means onScrollStateChanged sent this request; resetting it to 0 allows
				// the next page once the user reaches the end again.
				if (ftr == 1) {
					setftrvalue(0);
					bookList.setSelection(currentPosition);
				}
			} else {

				// With no rows loaded at all, the list is hidden and the server's "msg" is shown
				// in a dialog. After earlier pages, ftr becomes 2 instead, so scrolling to the end
				// sends no more requests.
				if (bookNameArray.size() == 0) {
					bookList.setVisibility(View.GONE);
					String msg = jsonObj.getString("msg");
					new NoHomeWorkDialog(getActivity(), getResources()
							.getString(R.string.Alert), msg).show(
							getFragmentManager(), "");
				} else {
					setftrvalue(2);
					Toastmessage.toastMessage(getActivity(), getResources()
							.getString(R.string.NoLibraryRecordAvailable));
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	
	public void getJsonsearchresponse(String result) {
		System.out.println("result ===>" + result);

		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(result);
		} catch (JSONException e2) {
			e2.printStackTrace();
			return;
		}
		
		JSONObject jsonObjlvl0;
		
		try {
			// Reads the same reply layout as getJsonresponse but into the s-prefixed lists, and
			// always attaches the result adapter since a search is under way.
			if (jsonObj.getString("type").toString().equals("1")) {
				
				JSONArray details = jsonObj.getJSONArray("Details");
				
				if (details.length() == 0) {
					
					Toast.makeText(getActivity(),getString(R.string.NoLibraryRecordAvailable), Toast.LENGTH_LONG).show();

				} else {
					for (int i = 0; i < details.length(); i++) {
						try {
							jsonObjlvl0 = new JSONObject(details.get(i).toString());
						} catch (JSONException e1) {
							jsonObjlvl0=null;
							e1.printStackTrace();
						}
						
						sbookNameArray.add(jsonObjlvl0.getString("Book Name").toString());
						scategoryArray.add(jsonObjlvl0.getString("Book Category").toString());
						squantityArray.add(jsonObjlvl0.getString("Quantity").toString());
						sissuedArray.add(jsonObjlvl0.getString("Issued").toString());
						savailableArray.add(jsonObjlvl0.getString("Lib1").toString());
						slocationArray.add(jsonObjlvl0.getString("Lib2").toString());
						
					}
					
				}

				int currentPosition = bookList.getFirstVisiblePosition();

				BookSearchAdapter bookSearchAdapter = new BookSearchAdapter(getActivity(),BookSearchFragment.this,sbookNameArray,scategoryArray,squantityArray,sissuedArray,savailableArray,slocationArray);
				bookList.setAdapter(bookSearchAdapter);
				
				if (ftr == 1) {
					setftrvalue(0);
					bookList.setSelection(currentPosition);
				}
			} else {

				// A failed search leaves search mode and empties the query field, so scroll paging
				// works again; the adapter attached before is left in place.
				Toastmessage.toastMessage(getActivity(), getResources()
						.getString(R.string.NoLibraryRecordAvailable));

				isSearching = false;
				sehtext.setCursorVisible(false);
				sehtext.setText("");

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		// lastItem is the row count of whichever adapter is attached at the moment.
		final int lastItem = bookList.getCount();
		found = bookNameArray.size();
		
		Log.e("Count", " "+lastItem);
		
		// load the next page when the end of the unfiltered list is reached
		if(isSearching==false){
			// The end counts as reached once the last visible position is at or past the final
			// index, for example position 19 with 20 rows.
			if (bookList.getLastVisiblePosition() >= lastItem - 1) {
				
				// ftr must be 0, so a request already in flight (1) or an exhausted list (2) sends
				// nothing more.
				if (ftr == 0) {
					ftr = 1;
					
					if (InternetConnection.checkinternetconnection(getActivity())) {
						// The offset advances before the request: from 0 to 10 on the first scroll
						// to the end, then 20 on the next.
						start = start+10;
						new HitJsonWebService(BookSearchFragment.this,getActivity().getString(R.string.tag_student_booksearch),schoolid,start,"").execute();
					} else {
						// Without a connection the flag goes back to 0 and start is left
						// unchanged, so the next scroll to the end asks for the same offset.
						ftr = 0;
						Toastmessage.toastMessage(getActivity(),getString(R.string.internetconnection));
					}
				}
			}
		}
		
	}

	/**
	 * Static so it can be called without an instance; getJsonresponse uses it to end a load (0) or
	 * stop paging (2).
	 */
	public static void setftrvalue(int i) {
		ftr = i;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Because ftr is static, it is cleared here so a later fragment does not start with paging
		// blocked.
		setftrvalue(0);
	}
	
	/*runs a book search for the entered text*/

	public void search(View v){
		
		// At least three characters are required; the length is taken from the raw text, so spaces
		// count.
		if (sehtext.getEditableText().toString().length()>2) {
			
			isSearching = true;
			
			// v is only used for its window token, so callers may pass null to skip hiding the
			// keyboard.
			if(v!=null){
				sehtext.setCursorVisible(false);
				InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);		            
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}			
			// Old search results are cleared because getJsonsearchresponse only appends.
			sbookNameArray.clear();
			scategoryArray.clear();
			squantityArray.clear();
			sissuedArray.clear();
			savailableArray.clear();
			slocationArray.clear();
				
				// Searches always send offset 0 with the query text and are not paged, since
				// paging is off while isSearching is true.
				new HitJsonWebService(BookSearchFragment.this,getActivity().getString(R.string.tag_student_searchbookdetail),schoolid,0,sehtext.getEditableText().toString()).execute();
			
			
		}else{
			Toastmessage.toastMessage(getActivity(), "Plaese enter atleast 3 characters.");
		}
		
	}

	
	public void cancelView(View v){
		// Cancelling re-enables paging and rebuilds the adapter over the unfiltered lists,
		// including any pages that arrived during the search.
		isSearching = false;
		if(v!=null){
			InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);		            
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		sehtext.setText("");
		sehtext.setCursorVisible(false);
		BookSearchAdapter bookSearchAdapter = new BookSearchAdapter(getActivity(),BookSearchFragment.this,bookNameArray,categoryArray,quantityArray,issuedArray,availableArray,locationArray);
		bookList.setAdapter(bookSearchAdapter);
		
	}
	
}
