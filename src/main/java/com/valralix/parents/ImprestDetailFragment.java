/*
 * Shows a student's imprest account. onCreateView picks the school and student ids, then starts a
 * HitJsonWebService request; its reply comes back through getJsonResponse. getJsonResponse refills
 * six parallel lists, sets the balance header and hands the lists to Imprest_mng_adapter. The same
 * reply decides whether the add-money icon is shown, and it supplies the payment and success URLs
 * that the icon's click handler passes to Pay_fees_webview. When SingleTon's payment status is
 * true on resume, the request runs once more and the flag is cleared. The ids are static, so every
 * instance of the fragment shares them and they outlive it.
 */
package com.valralix.parents;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valralix.R;
import com.valralix.schoolAdmin.SchoolAdminActivity;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImprestDetailFragment extends Fragment {
	static int start;
	ImageView AddMoney;
	TextView balance_tv;
	Activity activity;
	ListView accList;
	/**
	 * These are parallel lists: index i in each list holds one field of the same transaction row.
	 * getJsonResponse clears and refills all six together, so their sizes stay equal.
	 */
	ArrayList<String> particular = new ArrayList<String>();
	ArrayList<String> show_description = new ArrayList<String>();
	ArrayList<String> dep_amt = new ArrayList<String>();
	ArrayList<String> withdrawn_amt = new ArrayList<String>();
	ArrayList<String> currency = new ArrayList<String>();
	ArrayList<String> date = new ArrayList<String>();
	/**
	 * These stay null until a reply of type 1 arrives, and only such a reply can make the
	 * add-money icon visible.
	 */
	String balance_val, PayUrl, SuccessUrl;
	/**
	 * These are static so they carry across fragment instances. A teacher login relies on them
	 * already holding the ids, because onCreateView overwrites them only for other login types.
	 */
	public static String selectedStudentid = "";
	public static String selectedSchoolid = "";
	View rootView;
	String st_logintype;
	View footer;
	Button btn_imprest;
	/**
	 * This is boxed and stays null until the first reply of type 1 sets it.
	 */
	Boolean showbtnmoney;

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.imprest_mng_fragment, container,
				false);
		setHasOptionsMenu(true);
		accList = (ListView) rootView.findViewById(R.id.listview_imprest_mng);
		st_logintype = SingleTon.getshareprefrence(getActivity(), "logintype");
		AddMoney = (ImageView) rootView.findViewById(R.id.add_money);
		// The icon is hidden until a reply sets payButton to true, so it cannot be tapped before
		// PayUrl is filled.
		AddMoney.setVisibility(View.GONE);
		
		// Teachers keep the ids already set; everyone else takes the selected child
		if (!st_logintype.equals("T")) {
			selectedSchoolid = ParentSingleTon.getSelectedSchoolid();
			selectedStudentid = ParentSingleTon.getSelectedStudentid();
		}

		// balance row shown above the list
		LayoutInflater li = getActivity().getLayoutInflater();
		// This view is inflated with no parent. getJsonResponse later adds it as a list header,
		// not a footer.
		footer = li.inflate(R.layout.footer_imprest_mng, null);

		balance_tv = (TextView) footer.findViewById(R.id.balance);
		btn_imprest = (Button) rootView.findViewById(R.id.button_imprest);
		AddMoney.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
			String ee=SingleTon.getloginid();
			String Ss=  converttobase64(selectedStudentid);
			String Sld=converttobase64(selectedSchoolid);
			// The student and school ids are sent Base64-encoded as ss and sld, while ee is the
			// raw login id and ut is fixed to P. For example, the id "12" encodes to MTI= followed
			// by the line break that Base64.DEFAULT appends.
			String url = PayUrl+"?ss="+Ss+"&sld="+Sld+"&app=2&ee="+ee+"&ut=P";
			Intent i =new Intent(getActivity(),Pay_fees_webview.class);
			i.putExtra("url_name",url);
			i.putExtra("successUrl",SuccessUrl);
			getActivity().startActivity(i);
		}
		});
		btn_imprest.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		// The reply arrives later through getJsonResponse. With no connection, only a toast
		// appears and the list stays empty.
		if (InternetConnection.checkinternetconnection(getActivity())) {
			new HitJsonWebService(ImprestDetailFragment.this,
					getString(R.string.tag_imprest_mng), selectedSchoolid,
					selectedStudentid).execute();
		} else {
			Toastmessage.toastMessage(getActivity(),
					getString(R.string.internetconnection));
		}

		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflate the menu; this adds items to the action bar if it is present.
		super.onCreateOptionsMenu(menu, inflater);
		MenuInflater menuInflater = getActivity().getMenuInflater();
		// The menu is cleared first so that only menu_all's items remain, whatever was added
		// before.
		menu.clear();
		menuInflater.inflate(R.menu.menu_all, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_home) {

			// The login type is read again on each tap. Only SCH and P open a drawer; any other
			// type, such as T, just falls through to the default handling.
			st_logintype = SingleTon.getshareprefrence(getActivity(),
					"logintype");
			if (st_logintype.equals("SCH"))
				SchoolAdminActivity.opendrawer();
			else if (st_logintype.equals("P"))
				ParentsActivity.opendrawer();

		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Encodes the UTF-8 bytes with Base64.DEFAULT, which ends the output with a newline. It
	 * returns null only if UTF-8 is unsupported, and a null argument throws a
	 * NullPointerException.
	 */
	public String converttobase64(String org) {
		String strBase64 = null;
		try {
			byte[] data = org.getBytes("UTF-8");
			strBase64 = Base64.encodeToString(data, Base64.DEFAULT);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return strBase64;

	}
	@Override
	public void onResume() {
		Log.e("DEBUG", "onResume of LoginFragment");
		super.onResume();
		// The null check comes first because the status is a Boolean that may be unset, and
		// unboxing null would throw.
		if((SingleTon.getPaymentStatus()!=null)&&(SingleTon.getPaymentStatus()))
		{
			if (InternetConnection.checkinternetconnection(getActivity())) {
				new HitJsonWebService(ImprestDetailFragment.this,
						getString(R.string.tag_imprest_mng), selectedSchoolid,
						selectedStudentid).execute();
			} else {
				Toastmessage.toastMessage(getActivity(),
						getString(R.string.internetconnection));
			}
			// The flag is cleared after the request starts, so later resumes do not reload again
			// until something sets it back to true.
			SingleTon.setPaymentStatus(false);
		}
		
	}

	/**
	 * Receives the service's reply text. Any type other than "1" shows the no-record toast. Type 1
	 * requires the keys student, balance, payButton, payUrl and successUrl; a missing key or bad
	 * JSON lands in the outer catch and leaves the lists cleared.
	 */
	public void getJsonResponse(String jsonString) {
		// All six lists are cleared first so they stay aligned. The adapter built below holds
		// these same list objects, not copies.
		particular.clear();
		show_description.clear();
		dep_amt.clear();
		withdrawn_amt.clear();
		currency.clear();
		date.clear();
		try {
			JSONObject jobject = new JSONObject(jsonString);

			if (jobject.getString("type").toString().equals("1")) {
				JSONArray prod_feelist = jobject.getJSONArray("student");
				balance_val = jobject.getString("balance").toString();
				showbtnmoney=	jobject.getBoolean("payButton");
				PayUrl=jobject.getString("payUrl").toString();
				SuccessUrl=jobject.getString("successUrl").toString();
				
				if(showbtnmoney==true){
					AddMoney.setVisibility(View.VISIBLE);
					
				}else{
					AddMoney.setVisibility(View.GONE);
				}
				// An empty student array still updates the add-money icon above, but it leaves the
				// balance header and the adapter untouched.
				if (prod_feelist.length() == 0) {
					Toast.makeText(getActivity(),
							getString(R.string.norecord), Toast.LENGTH_LONG)
							.show();
				} else {

					for (int i = 0; i < prod_feelist.length(); i++) {
						JSONObject finalobject = null;
						try {
							finalobject = new JSONObject(prod_feelist.get(i)
									.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						particular.add(finalobject.getString("particular")
								.toString());
						show_description.add(finalobject.getString("description")
								.toString());
						dep_amt.add(finalobject.getString("deposited_amount")
								.toString());
						withdrawn_amt.add(finalobject.getString(
								"withdrawn_amount").toString());
						currency.add(finalobject.getString("currency")
								.toString());
						finalobject.getString("currency").toString();
						date.add(finalobject.getString("date").toString());

					}
					// set text in footer
					balance_tv.setText(Html.fromHtml(" <b> "
									+ getActivity().getResources().getString(R.string.Balance)
									+ " :  </b>" + balance_val + "/-"));
					// The text turns green only when the balance parses to a positive integer. For
					// example, "250" turns green, while "0" or "-40" keep the default colour.
					if (Integer.valueOf(balance_val) > 0) {
						balance_tv.setTextColor(getResources().getColor(
								R.color.AttendanceGreen));
					}
					// The header is added only once, so repeated replies, such as after a payment,
					// do not stack extra balance rows.
					if (accList.getHeaderViewsCount() == 0) {
						accList.addHeaderView(footer);
					}
					// Each reply builds a new adapter, passing the balance along with the six
					// lists.
					accList.setAdapter(new Imprest_mng_adapter(getActivity(),
							particular,show_description, dep_amt, withdrawn_amt,
							currency, date ,balance_val));

				}
			}
			else {
				Toast.makeText(getActivity(), getString(R.string.norecord),
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
