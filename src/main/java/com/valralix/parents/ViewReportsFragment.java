/*
 * Shows the report files for the class, section and school held in ParentSingleTon, requested
 * through HitJsonWebService when a network connection is present. getJsonReportResponse parses a
 * response string, refills the shared lists and sets a new ViewReportAdapter over them. Scrolling
 * to the last row sends another request, guarded by the static ftr flag: 0 lets a request start, 1
 * marks one in flight, and 2 stops further requests after a reply with no items. The home menu
 * item opens the drawer of the activity that matches the stored login type.
 */
package com.valralix.parents;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valralix.R;
import com.valralix.schoolAdmin.SchoolAdminActivity;
import com.valralix.teacher.TechersActivity;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewReportsFragment extends Fragment implements AbsListView.OnScrollListener,AdapterView.OnItemClickListener {

    View rootView;
    String st_logintype,selectedClassid,selectedSectionid;
    ArrayList<String> arrayName= new ArrayList<String>();
    ArrayList<String> arrayPath= new ArrayList<String>();
    ArrayList<String> arrayClassName= new ArrayList<String>();
    ArrayList<String> arraySectionName= new ArrayList<String>();

    ListView listView;
	/**
	 * Static, so these values outlive a fragment instance: start is reset in onCreateView, but ftr
	 * is reset only in onDestroy through setftrvalue.
	 */
	static int start,ftr,found;
	ViewReportAdapter viewReportAdapter;
	String st_schoolid = "";
	/**
	 * Keys are each item's index as a string, such as "0" and "1", mapped to that item's path.
	 */
	HashMap <String,String>  hashmap_path = new HashMap<String,String>();

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.view_reports_fragment, container, false);

		listView=(ListView)rootView.findViewById(R.id.listview_viewreports_fragment);
        st_logintype = SingleTon.getshareprefrence(getActivity(),"logintype" );
        start=0;
        selectedClassid = ParentSingleTon.getSelectedClassid();
        selectedSectionid = ParentSingleTon.getSelectedSectionid();
        st_schoolid = ParentSingleTon.getSelectedSchoolid();

        listView.setVisibility(View.VISIBLE);
		listView.setOnScrollListener(this);
        if(InternetConnection.checkinternetconnection(getActivity())) {
       		new HitJsonWebService(ViewReportsFragment.this, getString(R.string.tag_parent_viewsyllabusreport), selectedClassid,selectedSectionid,st_schoolid).execute();

        }else {
            Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
        }

        setHasOptionsMenu(true);
		return rootView;
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		MenuInflater newinflater = getActivity().getMenuInflater();
		// Clearing first drops any items already in the menu, so only the items from menu_all
		// show.
		menu.clear();
		newinflater.inflate(R.menu.menu_all, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_home:

                // Only the login types "SCH", "P" and "T" open a drawer; any other value leaves
                // this item doing nothing here.
                if(st_logintype.equals("SCH")) {
                    SchoolAdminActivity.opendrawer();
                }
                else if(st_logintype.equals("P")){
                    ParentsActivity.opendrawer();
                }
                else if(st_logintype.equals("T")){
                    TechersActivity.opendrawer();
                }
				break;

			default:
				break;
		}
		return super.onOptionsItemSelected(item);

	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// With threshold 1 the load fires once the last row is visible: for 20 rows, a last
		// visible position of 19 meets 19 >= 20 - 1. The ftr == 0 test keeps later scroll events
		// from sending another request while one is pending.
		int threshold = 1;
		int count = listView.getCount();
		found=(arrayName.size());
		// load the next page once the end of the list is reached
		if ((listView.getLastVisiblePosition()>= count - threshold)&&(ftr==0))  {
			if (InternetConnection.checkinternetconnection(getActivity())) {
				// Set before the request is sent, so scroll events are ignored until a response
				// sets it back to 0, or to 2 when the reply carries no items.
				ftr=1;
                start = start + 20;
				System.out.println("start if "+start );
                new HitJsonWebService(ViewReportsFragment.this, getString(R.string.tag_parent_viewsyllabusreport), selectedClassid,selectedSectionid,st_schoolid).execute();
			} else {
				Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
			}
		}

	}

	public void getJsonReportResponse(String result_get) {

		Log.d("result <><>",result_get);
		try {
            JSONObject jobject = new JSONObject(result_get);
            // Only type "1" fills the list. A missing type key throws JSONException, which is caught
            // below before the lists are cleared.
            if (jobject.getString("type").equals("1")) {
                // A type "1" response replaces the list contents rather than appending. The adapter shares
                // these lists, so they empty together.
                arrayName.clear();
                arrayPath.clear();
                hashmap_path.clear();
                arrayClassName.clear();
                arraySectionName.clear();

				JSONArray jarray = jobject.getJSONArray("items");
				for (int i = 0; i < jarray.length(); i++) {
					JSONObject jObject = new JSONObject(jarray.get(i).toString());
                    arrayName.add(jObject.getString("name"));
                    hashmap_path.put(String.valueOf(i),jObject.getString("path"));

                    arrayPath.add(jObject.getString("path"));


                    arrayClassName.add(jObject.getString("classname"));
                    arraySectionName.add(jObject.getString("sectionname"));
				}
				listView.setVisibility(View.VISIBLE);
				// The first visible row is read before the new adapter is set, because setAdapter
				// returns the list to the top; setSelection restores that row after a
				// scroll-triggered load (ftr 1).
				int index = listView.getFirstVisiblePosition();
				viewReportAdapter=new ViewReportAdapter(getActivity(),this,arrayName ,arrayPath,hashmap_path,arrayClassName, arraySectionName);
				listView.setAdapter(viewReportAdapter);
				if (ftr==1) {
					setftrvalue(0);
					listView.setSelection(index);}
				String msg=jobject.getString("msg").toString();

			}else {
				// With no rows at all the list is hidden. With rows already shown they stay, and
				// ftr becomes 2, which blocks further loads until onDestroy resets it.
				if(arrayName.size()==0) {
					listView.setVisibility(View.GONE);
					Toastmessage.toastMessage(getActivity(), getString(R.string.norecord));
				}else {
					setftrvalue(2);
					Toastmessage.toastMessage(getActivity(), getString(R.string.norecord));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A parse failure during a scroll-triggered load clears the in-flight flag, so the
			// next scroll to the end can retry.
			if (ftr==1) {
				setftrvalue(0);
			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		setftrvalue(0);
	}

	public static void setftrvalue(int checkftr_value) {
		ftr=checkftr_value;
	}


}
