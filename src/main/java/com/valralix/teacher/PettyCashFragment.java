/*
 * Shows a teacher's petty cash ledger as a list with the balance in a header row. onCreateView
 * inflates the screen and a separate balance view and reads the school and login ids from
 * SingleTon. If the device is online, it starts HitJsonWebService with the petty cash tag and
 * those ids. getJsonResponse parses a reply string, fills five parallel lists with one entry per
 * record, writes the balance text and sets the list adapter. The options menu is replaced by
 * menu_all, and its home item opens the drawer.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valralix.R;
import com.valralix.parents.Imprest_mng_adapter;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PettyCashFragment extends Fragment {

	static int start;
	/**
	 * selectedStudentid holds the login id taken from SingleTon.
	 */
	String selectedStudentid = "", selectedSchoolid = "";
	View rootView, footer;
	ListView accList;
	/**
	 * These five lists are parallel: index i of each describes the same record. They are cleared
	 * and refilled together in getJsonResponse.
	 */
	ArrayList<String>particular=new ArrayList<String>();
	ArrayList<String>dep_amt=new ArrayList<String>();
	ArrayList<String>withdrawn_amt=new ArrayList<String>();
	ArrayList<String>currency=new ArrayList<String>();
	ArrayList<String>date=new ArrayList<String>();
	TextView balance_tv;
	Activity activity ;
	String balance_val;
	Button btn_imprest;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.imprest_mng_fragment, container, false);
		setHasOptionsMenu(true);

		accList=(ListView)rootView.findViewById(R.id.listview_imprest_mng);
		selectedSchoolid = SingleTon.getTeacherSchoolId();
		selectedStudentid = SingleTon.getloginid();
		System.out.println("hellooo");
		// Inflated without a parent because it is attached to the list later as a header view.
		footer = getActivity().getLayoutInflater().inflate(R.layout.footer_imprest_mng, null);
		balance_tv = (TextView)footer.findViewById(R.id.balance);
		btn_imprest = (Button)rootView.findViewById(R.id.button_imprest);

		System.out.println( selectedSchoolid);
		System.out.println( selectedStudentid);

		btn_imprest.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		// The request is sent only when a connection is available; otherwise a toast appears and
		// the list stays empty.
		if (InternetConnection.checkinternetconnection(getActivity())) {
			// Async Task To Access Web Services
			new HitJsonWebService(this,getString(R.string.tag_petty_cash),selectedSchoolid,selectedStudentid).execute();

		} else {
			Toastmessage.toastMessage(getActivity(),
					getString(R.string.internetconnection));
		}

		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		MenuInflater inflaters = getActivity().getMenuInflater();
		// Clearing first drops any items already in the menu, so only menu_all's items show.
		menu.clear();
		inflaters.inflate(R.menu.menu_all, menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.action_home) {
			TechersActivity.opendrawer();

		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * A "type" of "1" marks success. Any other value shows the no-record toast. A parse error is
	 * caught below and only printed, so the screen is left unchanged.
	 */
	public void getJsonResponse(String response) {
		String resp_status="";
		try {
			JSONObject jsonobj = new JSONObject(response);
			resp_status = jsonobj.getString("type").toString();
			if(resp_status.equals("1") ){
				//success response

				JSONArray payrollarray=jsonobj.getJSONArray("teacher");
				balance_val = jsonobj.getString("balance").toString();
				// An empty record array keeps the previous lists and adapter and only shows a
				// toast.
				if (payrollarray.length()==0) {
					Toast.makeText(getActivity(), getString(R.string.norecord), Toast.LENGTH_LONG).show();
				}
				else{

					// Ends up holding the currency of the last record, which prefixes the balance.
					// For example, records in A then B give "B".
					String lastCurrency = "";
					particular.clear();
					dep_amt.clear();
					withdrawn_amt.clear();
					currency.clear();
					date.clear();
					for(int i=0;i<payrollarray.length();i++){
						JSONObject jsonobject = null;
						try {
							jsonobject = new JSONObject(
									payrollarray.get(i) .toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}

						particular.add(jsonobject.getString("particular").toString());

						dep_amt.add(jsonobject.getString("deposited_amount").toString());
						withdrawn_amt.add(jsonobject.getString("withdrawn_amount").toString());
						currency.add(jsonobject.getString("currency").toString());
						lastCurrency = jsonobject.getString("currency").toString();

						date.add(jsonobject.getString("date").toString());

					}

					// With currency "X" and balance "500", this renders the bold Balance label,
					// then "X 500/-".
					balance_tv.setText(Html.fromHtml(" <b>"+ " " + getResources().getString(R.string.Balance) + " :  "+ "</b>" + lastCurrency + " "+ balance_val + "" + "/-"));
					accList.addHeaderView(footer);
					// The adapter receives the lists themselves and the raw balance string.
					accList.setAdapter(new Imprest_mng_adapter(getActivity(), particular, dep_amt, withdrawn_amt, currency, date, balance_val));

				}
			}
			else {
				Toast.makeText(getActivity(), getString(R.string.norecord), Toast.LENGTH_LONG).show();

			}
		}catch(Exception e){
			e.printStackTrace();
		}

	}

}
