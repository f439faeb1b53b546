/*
 * Shows a paged list of messages the logged-in parent, teacher or school admin has sent, and lets
 * rows be removed after the server confirms a delete. onCreateView resets all state and requests
 * the first page through HitJsonWebService. Scrolling to the bottom requests the next page.
 * getJsonResponse appends each page to parallel row lists and to static maps of media URLs and
 * button labels keyed by row index, then rebuilds SentMessageAdapter. getJsonDeleteSentResponse
 * removes one row from all of these and re-indexes the maps so the keys stay in step with the
 * lists.
 */
package com.valralix;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Environment;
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

import com.valralix.parents.ParentSingleTon;
import com.valralix.parents.ParentsActivity;
import com.valralix.schoolAdmin.SchoolAdminActivity;
import com.valralix.schoolAdmin.SchoolAdminSingleTon;
import com.valralix.teacher.TechersActivity;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the service replies through getJsonResponse and getJsonDeleteSentResponse, and handles
 * list scrolling itself to trigger paging.
 */
public class SentMessageFragment extends Fragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	ListView listView;
	String st_logintype;
	View rootView;
	int found = 0;
	int count = 0;
	boolean senddate = false;
	String st_schoolid = "", st_studentid = "", teacherid = "";
	String usertype = SingleTon.getLoginType();
	String parentType;
	/**
	 * Parallel lists: index i of each list describes row i of the list view, so any append or
	 * removal must touch every list at the same index.
	 */
	ArrayList<String> array_noticeid = new ArrayList<String>();
	ArrayList<String> array_sendto = new ArrayList<String>();
	ArrayList<Boolean> array_multiplereciever = new ArrayList<Boolean>();
	ArrayList<String> array_noticegroupid = new ArrayList<String>();
	ArrayList<String> array_sendto_type = new ArrayList<String>();
	ArrayList<String> array_notice = new ArrayList<String>();
	ArrayList<String> array_media = new ArrayList<String>();
	ArrayList<String> array_image = new ArrayList<String>();
	ArrayList<String> array_show_date = new ArrayList<String>();
	ArrayList<String> array_type = new ArrayList<String>();
	ArrayList<String> array_date = new ArrayList<String>();
	ArrayList<String> array_status = new ArrayList<String>();
	ArrayList<ArrayList> array_attachment = new ArrayList<ArrayList>();
	/**
	 * These maps are static, so they outlive the fragment and are shared by every instance. Keys
	 * are row indexes as strings, for example "22" for row 22.
	 */
	static HashMap<String, String> hashmap_media = new HashMap<String, String>();
	static HashMap<String, String> hashmap_playbuttontag = new HashMap<String, String>();
	static HashMap<String, String> hashMap_noticeId = new HashMap<String, String>();
	static HashMap<String, String> hashMap_noticeId_containvalue1 = new HashMap<String, String>();
	static HashMap<String, String> hashMap_noticeId_containvalue2 = new HashMap<String, String>();
	SentMessageAdapter sentMessageAdapter;
	/**
	 * start is the paging offset sent with each request. ftr is 1 while a next-page request is
	 * outstanding and 0 otherwise, which stops repeated bottom-of-list scroll events from firing
	 * duplicate requests.
	 */
	static int start, ftr;
	String Stafftype;
	String flag;
	String userId;

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.sent_message_fragment, container, false);
		setHasOptionsMenu(true);
		listView = (ListView) rootView.findViewById(R.id.listview_sentmsg_fragment);
		st_logintype = SingleTon.getshareprefrence(getActivity(), "logintype");
		start = 0;
		listView.setOnScrollListener(this);
		// The lists are instance fields and the maps are static, so both may still hold rows from
		// an earlier view. They are emptied here so the first page starts at index 0.
		array_noticeid.clear();
		array_sendto.clear();
		array_multiplereciever.clear();
		array_noticegroupid.clear();
		array_sendto_type.clear();
		array_notice.clear();
		array_media.clear();
		array_image.clear();
		array_show_date.clear();
		array_type.clear();
		array_date.clear();
		array_status.clear();
		array_attachment.clear();
		hashmap_media.clear();
		hashmap_playbuttontag.clear();
		hashMap_noticeId.clear();
		hashMap_noticeId_containvalue1.clear();
		hashMap_noticeId_containvalue2.clear();

		// The login type decides where the school and user ids come from. For a teacher the fourth
		// request argument is the staff type instead of the flag. Parents pass their own parent
		// type; the other roles pass "B".
		if (st_logintype.equals("P")) {
			flag = "STU";
			parentType = SingleTon.getParentType();
			st_schoolid = ParentSingleTon.getSelectedSchoolid();
			st_studentid = ParentSingleTon.getSelectedStudentid();
			userId = ParentSingleTon.getSelectedStudentid();
			if (InternetConnection.checkinternetconnection(getActivity())) {
				new HitJsonWebService(this, getString(R.string.tag_stu_msgsent), st_schoolid, userId, flag, start, parentType).execute();
			} else {
				Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
			}
		} else if (st_logintype.equals("T")) {
			parentType = "B";
			flag = "T";
			st_schoolid = SingleTon.getTeacherSchoolId();
			teacherid = SingleTon.getloginid();
			userId = SingleTon.getloginid();
			Stafftype = SingleTon.getStTeacher_staff_type();
			if (InternetConnection.checkinternetconnection(getActivity())) {
				new HitJsonWebService(this, getString(R.string.tag_stu_msgsent), st_schoolid, userId, Stafftype, start, parentType).execute();
			} else {
				Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
			}
		} else if (st_logintype.equals("SCH")) {
			parentType = "B";
			flag = "SCH";
			st_schoolid = SchoolAdminSingleTon.getSchoolid_Sadmin();
			userId = SchoolAdminSingleTon.getSchoolid_Sadmin();
			if (InternetConnection.checkinternetconnection(getActivity())) {
				new HitJsonWebService(this, getString(R.string.tag_stu_msgsent), st_schoolid, userId, flag, start, parentType).execute();
			} else {
				Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
			}
		}

		return rootView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		int count = listView.getCount();
		found = array_date.size();
		// Fires only when the last row is visible and no page load is pending. Each load advances
		// the offset by 20, for example from 0 to 20.
		if (listView.getLastVisiblePosition() >= count - 1 && ftr == 0) {

			ftr = 1;
			if (InternetConnection.checkinternetconnection(getActivity())) {
				start = start + 20;
				System.out.println("start if " + start);
				new HitJsonWebService(this, getString(R.string.tag_stu_msgsent), st_schoolid, userId, st_logintype.equals("T") ? Stafftype : flag, start, parentType).execute();
			} else {
				// Clearing the pending flag when there is no connection lets a later scroll try
				// again.
				ftr = 0;
				Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	public void getJsonResponse(String response) {
		Log.d("response--->", response);

		try {

			JSONObject job = new JSONObject(response);
			String type = job.getString("type");
			// Only a reply of type "1" is processed. Any other type leaves the list unchanged.
			if (type.equals("1")) {
				// The three folders are the places checked below to tell whether a row's voice,
				// image or document file is already on the device.
				File file = new File(Environment.getExternalStorageDirectory().getPath() + (File.separator) + "ValraLix/phomeworkvoice");
				if (!file.exists()) {
					file.mkdirs();
				}

				File file22 = new File(Environment.getExternalStorageDirectory().getPath() + (File.separator) + "ValraLix/phomeworkdocs");
				if (!file22.exists()) {
					file22.mkdirs();
				}

				File file33 = new File(Environment.getExternalStorageDirectory().getPath() + (File.separator) + "ValraLix/phomeworkimage");
				if (!file33.exists()) {
					file33.mkdirs();
				}

				JSONArray jArr = job.getJSONArray("noticeList");
				// base is the number of rows held before this page, so the page's item i becomes
				// row base + i. For example, with 20 rows already loaded, the third new item is
				// keyed "22".
				int base = array_date.size();
				for (int i = 0; i < jArr.length(); i++) {
					JSONObject job2 = new JSONObject(jArr.get(i).toString());
					String s = job2.getString("media").toString();

					if (s.contains("http:")) {
						s.replace("http:", "https:");
					}
					array_date.add(job2.getString("date"));
					array_image.add(job2.getString("image"));
					array_media.add(s);
					array_notice.add(job2.getString("notice"));
					array_noticeid.add(job2.getString("noticeId"));
					array_multiplereciever.add(job2.getBoolean("multipleRecievers"));
					array_noticegroupid.add(job2.getString("notice_group_id"));
					array_sendto.add(job2.getString("sendTo"));
					array_sendto_type.add(job2.getString("sendToType"));
					array_type.add(job2.getString("type"));

					ArrayList<String> arr = new ArrayList<String>();
					arr.clear();
					JSONArray jarryy = job2.getJSONArray("attachments");
					if (jarryy != null) {
						int len = jarryy.length();
						for (int ii = 0; ii < len; ii++) {
							arr.add(jarryy.get(ii).toString());
						}
						array_attachment.add(arr);
					}

					// Rows whose media is empty or the text "null" get no map entries, so the
					// adapter finds no key for them.
					if (!job2.getString("media").equals("") && !job2.getString("media").equals("null")) {
						if (job2.getString("type").equals("voice")) {
							hashmap_media.put(String.valueOf(base + i), job2.getString("media"));

							String mediaa2 = job2.getString("media");
							// The local file name is the part of the URL after the last slash. For
							// example, ".../files/clip.mp3" is looked up as
							// phomeworkvoice/clip.mp3, and if it is present the label is "play",
							// otherwise "download".
							String mediaaa2 = mediaa2.substring(mediaa2.lastIndexOf("/") + 1, mediaa2.length());
							String path2 = Environment.getExternalStorageDirectory().getPath();
							File fff = new File(path2 + "/ValraLix/phomeworkvoice/", mediaaa2);
							if (fff.exists()) {
								hashmap_playbuttontag.put(String.valueOf(base + i), "play");

							} else {
								hashmap_playbuttontag.put(String.valueOf(base + i), "download");
							}

						} else if (job2.getString("type").equals("image")) {
							hashmap_media.put(String.valueOf(base + i), job2.getString("media"));

							String mediaaa2 = job2.getString("media");
							String mediaa2 = mediaaa2.substring(mediaaa2.lastIndexOf("/") + 1, mediaaa2.length());
							String path2 = Environment.getExternalStorageDirectory().getPath();
							File fff2 = new File(path2 + "/ValraLix/phomeworkimage/", mediaa2);
							if (fff2.exists()) {
								hashmap_playbuttontag.put(String.valueOf(base + i), "Show Image");
							} else {
								hashmap_playbuttontag.put(String.valueOf(base + i), "download image");
							}

						} else if (job2.getString("type").equals("docs")) {
							hashmap_media.put(String.valueOf(base + i), job2.getString("media"));
							String mediaaa3 = job2.getString("media");
							String mediaa3 = mediaaa3.substring(mediaaa3.lastIndexOf("/") + 1, mediaaa3.length());
							String path3 = Environment.getExternalStorageDirectory().getPath();
							File fff3 = new File(path3 + "/ValraLix/phomeworkdocs/", mediaa3);
							if (fff3.exists()) {
								hashmap_playbuttontag.put(String.valueOf(base + i), "Show Doc");

							} else {
								hashmap_playbuttontag.put(String.valueOf(base + i), "download doc");
							}
						}

					}
				}

				// The first visible position is recorded before the adapter is replaced, because
				// setting a new adapter returns the list to the top.
				int oldTopListView = listView.getFirstVisiblePosition();

				sentMessageAdapter = new SentMessageAdapter(getActivity(), this, array_date, array_media, array_notice, array_noticeid, array_sendto, array_multiplereciever, array_noticegroupid, array_sendto_type, array_status, array_type, array_image, array_attachment, hashmap_media, hashmap_playbuttontag, st_schoolid);
				listView.setAdapter(sentMessageAdapter);
				// After a paging load the pending flag is cleared and the old scroll position is
				// restored. On the first load the list simply stays at the top.
				if (ftr == 1) {
					System.out.println("ftr ");
					setftrvalue(0);
					listView.setSelection(oldTopListView);
				} else {
					System.out.println("else ftr");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void setftrvalue(int i) {
		ftr = i;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// ftr is static, so it is reset here to keep a new instance from starting with paging
		// blocked.
		setftrvalue(0);

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		MenuInflater mi = getActivity().getMenuInflater();
		// The menu is cleared before inflating menu_all, so only these items are shown for this
		// screen.
		menu.clear();
		mi.inflate(R.menu.menu_all, menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.action_home:

			// The home item opens the navigation drawer of whichever activity matches the login
			// type. The selection is still passed on to the superclass.
			if (st_logintype.equals("SCH")) {
				SchoolAdminActivity.opendrawer();
			} else if (st_logintype.equals("P")) {
				ParentsActivity.opendrawer();
			} else if (st_logintype.equals("T")) {
				TechersActivity.opendrawer();
			}
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	public void getJsonDeleteSentResponse(String response, Integer pos) {
		Log.d("View Notice==> ", response);
		String resp = response;
		System.out.println("pos>>>" + pos);
		try {

			JSONObject job = new JSONObject(resp);
			String message = job.getString("msg");
			// Rows are removed locally only when the server answers with type "1". Both outcomes
			// show the server's msg text.
			if (job.get("type").equals("1")) {
				int position = pos;
				// The paging offset drops by one to match the row removed from the list.
				start = start - 1;
				// The deleted row's map entries go first, so its key is free for the row that
				// moves up into it.
				hashmap_media.remove(String.valueOf(position));
				hashmap_playbuttontag.remove(String.valueOf(position));
				// shift the media and button tag entries after the deleted row down by one
				for (int i = position; i <= array_date.size(); i++) {

					if (hashmap_media.containsKey(String.valueOf(i))) {
						String value = hashmap_media.get(String.valueOf(i));
						hashmap_media.remove(String.valueOf(i));
						hashmap_media.put(String.valueOf(i - 1), value);

					}
					if (hashmap_playbuttontag.containsKey(String.valueOf(i))) {
						String tag = hashmap_playbuttontag.get(String.valueOf(i));
						hashmap_playbuttontag.remove(String.valueOf(i));
						hashmap_playbuttontag.put(String.valueOf(i - 1), tag);
					}
				}
				// The same index is removed from every parallel list, which shifts the later rows
				// down by one just as the map keys were shifted.
				array_noticeid.remove(position);
				array_sendto.remove(position);
				array_multiplereciever.remove(position);
				array_attachment.remove(position);
				array_noticegroupid.remove(position);
				array_sendto_type.remove(position);
				array_notice.remove(position);
				array_type.remove(position);
				array_media.remove(position);
				array_image.remove(position);
				array_date.remove(position);

				// The existing adapter holds these same list and map objects, so a change
				// notification is enough to redraw the list.
				sentMessageAdapter.notifyDataSetChanged();
				Toastmessage.toastMessage(getActivity(), message);
			} else {
				Toastmessage.toastMessage(getActivity(), message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toastmessage.toastMessage(getActivity(), "Error");
		}
	}

}
