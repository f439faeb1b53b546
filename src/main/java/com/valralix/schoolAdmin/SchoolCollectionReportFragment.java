/*
 * Builds the school collection report screen. The report is requested once, in onCreateView, with
 * a school id chosen by the "logintype" preference. getCollectionReportJsonResponse then rebuilds
 * array_rows from the answer and shows either the list or the empty message. usertype, read when
 * the fragment is built, decides which activity's drawer the home item opens.
 */
package com.valralix.schoolAdmin;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valralix.R;
import com.valralix.teacher.TechersActivity;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * School collection report (/exampleReport.php). School admins and teachers reach it with
 * different sources for the school id. Each row of the answer is shown as one list entry of
 * "key : value" lines.
 */
public class SchoolCollectionReportFragment extends Fragment {
	String school_id, login_type;
	View rootView;
	ListView listView;
	TextView textview_empty;
	ArrayList<String> array_rows = new ArrayList<String>();
	/**
	 * Read once when the fragment is constructed, as in SchoolCollectionFeeDetailFragment.
	 */
	String usertype = SingleTon.getLoginType();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_school_collection_report, container, false);
		setHasOptionsMenu(true);

		listView = (ListView) rootView.findViewById(R.id.listview_collection_report);
		textview_empty = (TextView) rootView.findViewById(R.id.textview_collection_report_empty);

		login_type = SingleTon.getshareprefrence(getActivity(), "logintype");

		// Only "SCH" and "T" set school_id here; any other login type leaves it unset when the
		// request is built.
		if (login_type.equals("SCH")) {
			school_id = SchoolAdminSingleTon.getSchoolid_Sadmin();
		} else if (login_type.equals("T")) {
			school_id = SingleTon.getTeacherSchoolId();
		}

		if (InternetConnection.checkinternetconnection(getActivity())) {
			new HitJsonWebService(SchoolCollectionReportFragment.this, getString(R.string.tag_school_collection_report), school_id, getString(R.string.school_collection_report_type)).execute();
		} else {
			Toastmessage.toastMessage(getActivity(), getString(R.string.internetconnection));
		}

		return rootView;
	}

	/**
	 * The rows are the first JSON array of the answer, whatever its key; "type" other than "1"
	 * shows "msg" (or no-record) instead.
	 */
	public void getCollectionReportJsonResponse(String result) {
		System.out.println("res" + result);
		// Clearing first means a repeated answer replaces the rows shown instead of appending to
		// them.
		array_rows.clear();
		try {
			JSONObject json_result = new JSONObject(result);
			// A missing "type" counts as success. Comparing its text lets both the number 1 and
			// the string "1" pass.
			if (json_result.has("type") && !json_result.get("type").toString().equals("1")) {
				showEmpty(json_result.optString("msg", getString(R.string.norecord)));
				return;
			}
			JSONArray rows = null;
			Iterator<String> keys = json_result.keys();
			// optJSONArray gives null for values that are not arrays, so the loop stops at the
			// first key holding an array.
			while (keys.hasNext() && rows == null) {
				rows = json_result.optJSONArray(keys.next());
			}
			if (rows != null) {
				for (int i = 0; i < rows.length(); i++) {
					// For example, a row {"name":"A","paid":500} becomes the entry "name : A" and
					// "paid : 500" on two lines.
					JSONObject row = rows.optJSONObject(i);
					if (row == null) {
						// An element that is not an object, such as a bare number or string,
						// becomes its own list entry as plain text.
						array_rows.add(rows.get(i).toString());
						continue;
					}
					StringBuilder text = new StringBuilder();
					Iterator<String> fields = row.keys();
					while (fields.hasNext()) {
						String field = fields.next();
						// The newline goes only between fields, so an entry never ends with a
						// blank line.
						if (text.length() > 0) {
							text.append("\n");
						}
						text.append(field).append(" : ").append(row.get(field).toString());
					}
					array_rows.add(text.toString());
				}
			}
		} catch (JSONException e) {
			// A parse error keeps any rows added before it, and the code then falls through to the
			// empty check below.
			e.printStackTrace();
		}
		// No array in the answer, or an empty one, leads to the no-record message.
		if (array_rows.isEmpty()) {
			showEmpty(getString(R.string.norecord));
		} else {
			textview_empty.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, array_rows));
		}
	}

	private void showEmpty(String message) {
		listView.setVisibility(View.GONE);
		textview_empty.setVisibility(View.VISIBLE);
		textview_empty.setText(message);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		MenuInflater mi = getActivity().getMenuInflater();
		// Only menu_all shows while this fragment is displayed.
		menu.clear();
		mi.inflate(R.menu.menu_all, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.action_home:

			// Home opens the drawer of the activity for the current user type.
			if (usertype.equals("T")) {
				TechersActivity.opendrawer();
			} else if (usertype.equals("SCH")) {
				SchoolAdminActivity.opendrawer();
			}

			break;

		}
		return super.onOptionsItemSelected(item);
	}

}
