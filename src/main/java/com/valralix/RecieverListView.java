/*
 * Shows the receivers of a group in a list and loads them page by page from a web service,
 * advancing the offset by 40 for each page. onCreate sends the first request with offset 0.
 * getRecieverlistJsonResponse appends each page to three parallel lists and rebuilds the adapter.
 * onScrollStateChanged requests the next page when the last row is visible. The static ftr acts as
 * the paging gate: 0 lets a scroll start a load, 1 marks a load in progress, and 2 stops further
 * loads. start and ftr are static, so every instance shares them; onCreate resets start and
 * onDestroy resets ftr.
 */
package com.valralix;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.utility.BaseActivity;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.Toastmessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecieverListView extends BaseActivity implements AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {
	ListView listView;
	/**
	 * Parallel lists: index i in each holds the name, designation and type of the same receiver,
	 * and the adapter reads all three by that index.
	 */
	ArrayList<String> array_sendtoname=new ArrayList<String>();
	ArrayList<String> array_designation=new ArrayList<String>();
	ArrayList<String> array_type=new ArrayList<String>();
	String groupId,schoolId,title_result;
	String Url;
	View rootView;
	String extension;
	int found=0;
	static int start,ftr;
	@SuppressWarnings("unchecked")
	 protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	     setContentView(R.layout.multiple_attachment_fragment);
	        
	        listView=(ListView) findViewById(R.id.listof_fragment_attachment);

			
	                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

	        getSupportActionBar().setHomeButtonEnabled(true);
	        getSupportActionBar().setTitle("Receivers List");
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bluestartcolor)));

	        
	        Bundle extras= getIntent().getExtras();
			// Without extras both ids stay null and are passed into the request as null.
			if( extras !=null)
			{
				groupId=(String) extras.get("groupid");
				schoolId=(String) extras.get("schoolid");
				
			}
			listView.setOnScrollListener(this);
			 // Start from the first page, because the static start would otherwise keep the offset
			 // of an earlier instance.
			 start=0;
			
			if (InternetConnection.checkinternetconnection(RecieverListView.this)) {
				new HitJsonWebService(RecieverListView.this,RecieverListView.this,getString(R.string.tag_reciever_listview),schoolId,groupId,String.valueOf(start)).execute(new String[]{});
			}
			else
			{
				Toastmessage.toastMessage(this, getString(R.string.internetconnection));
			}
	    }
	 @Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Every menu item, including the home arrow, closes the screen.
			this.finish();
			return super.onOptionsItemSelected(item);
		}
	 
	 public void getRecieverlistJsonResponse(String result)
		{
		 Log.d("response--->", result);
		 JSONObject json_result;
		try 
		{
		 json_result=new JSONObject(result);
		 String type=json_result.getString("type");  // 1 means success
			 if (type.equals("1")) 
			{
				 // Marks the page as loaded so that the code below restores the scroll position
				 // and reopens the gate.
				 ftr=1;
				 JSONArray jsonArray=json_result.getJSONArray("recepients");
			for (int i = 0; i < jsonArray.length(); i++) 
			{
				JSONObject json_data=new JSONObject(jsonArray.get(i).toString());
				array_sendtoname.add(json_data.getString("sendTo"));
				array_designation.add(json_data.getString("designation"));
				array_type.add(json_data.getString("type"));
			}
			}
			else
			{
				// Any type other than "1" means no more rows, and ftr 2 stops further loads.
				setftrvalue(2);
			}
			 
			 // Read before setAdapter, because a new adapter returns the list to the top;
			 // setSelection below puts the previously first visible row back.
			 int currentPosition = listView.getFirstVisiblePosition();
			 
			 listView.setAdapter(new RecieverListViewAdapter(RecieverListView.this,RecieverListView.this, array_sendtoname, array_designation, array_type));
			 System.out.println(ftr);
			 if(ftr==1)
			 {
				 System.out.println("ftr ");
				 // Reopen the gate so the next scroll to the bottom can request another page.
				 setftrvalue(0);
				 listView.setSelection(currentPosition);

			 }
			 else
			 {
				 System.out.println("else ftr");
			 }
			 
		 
		}
		catch (JSONException e) {
			 e.printStackTrace();
		 }

		}
	private void setftrvalue(int i) {
		ftr=i;
		
	}
	 @Override
		public void onDestroy() {
		 super.onDestroy();
		 // Reset the static gate so that a later instance can page again.
		 setftrvalue(0);
		
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}
	@Override
	public void onScrollStateChanged(AbsListView view,
			int scrollState) {
		int threshold = listView.getCount();
		found=array_designation.size();
			 // Fires only when the last visible row is the last row and no load is running; with
			 // 40 rows, for example, last visible position 39 >= 40-1.
			 if (listView.getLastVisiblePosition() >= threshold-1 && ftr==0) 
			 {
				
				 ftr=1;
				 if (InternetConnection.checkinternetconnection(RecieverListView.this)) 
					{
					 
						// The offset runs 0, 40, 80, and so on.
						start+=40;
						System.out.println("start if "+start);
						// Fetch only when at least 40 rows have been collected in total; if the
						// first page brings 25 rows, ftr becomes 2 and no further page is
						// requested.
						if(array_sendtoname.size()>39)
						{
							new HitJsonWebService(RecieverListView.this,RecieverListView.this,getString(R.string.tag_reciever_listview),schoolId,groupId,String.valueOf(start)).execute(new String[]{});
	 
						}
						else
						{
							ftr=2;
						}
					}
					else
					{
						// When offline, reopen the gate so a later scroll can retry; start has
						// already advanced by 40.
						ftr=0;
						Toastmessage.toastMessage(this, getString(R.string.internetconnection));
					}
				
		        }
		    }
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	 
	 
	  
}
