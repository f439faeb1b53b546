/*
 * Shows a list of transactions with a balance line above it. Callers hand in the data through the
 * static data() method, which stores parallel lists of descriptions, deposit amounts, withdrawal
 * amounts, currencies and dates. onCreateView later reads those statics, builds the balance row
 * and wraps the lists in RecordListAdapter. Row i is built from index i of every list, so data()
 * has to run before the view is created and all lists must line up. The options menu's home item
 * toggles the drawer of SchoolAdminActivity.
 */
package com.valralix.schoolAdmin;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valralix.R;

import java.util.ArrayList;

public class RecordListFragment extends Fragment {

	View rootView;
	ListView accList;
	View footer;
	RecordListAdapter adapter;
	/**
	 * Shared by every instance; data() swaps these references rather than filling the lists, so an
	 * adapter built earlier keeps the lists it was handed.
	 */
	static ArrayList<String> particular = new ArrayList<String>();
	static ArrayList<String> dep_amt = new ArrayList<String>();
	static ArrayList<String> withdrawn_amt = new ArrayList<String>();
	static ArrayList<String> currency = new ArrayList<String>();
	static ArrayList<String> date = new ArrayList<String>();
	/**
	 * Both stay null until data() first runs.
	 */
	static String currencyTag;
	static String balance_val;

	TextView balance_tv;

	/**
	 * Stores references to the caller's lists, not copies, so later edits the caller makes to them
	 * are read by the adapter on its next getView call.
	 */
	public static void data(String currencyTag, String balance_val,
			ArrayList<String> particular, ArrayList<String> dep_amt,
			ArrayList<String> withdrawn_amt, ArrayList<String> currency,
			ArrayList<String> date) {

		RecordListFragment.currencyTag = currencyTag;
		RecordListFragment.balance_val = balance_val;
		RecordListFragment.particular = particular;
		RecordListFragment.dep_amt = dep_amt;
		RecordListFragment.withdrawn_amt = withdrawn_amt;
		RecordListFragment.currency = currency;
		RecordListFragment.date = date;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.imprest_mng_fragment, container,
				false);
		setHasOptionsMenu(true);
		accList = (ListView) rootView.findViewById(R.id.listview_imprest_mng);

		// -------------- footer -----------------------------------
		footer = getActivity().getLayoutInflater().inflate(
				R.layout.footer_imprest_mng, null);
		balance_tv = (TextView) footer.findViewById(R.id.balance);
		// Html.fromHtml renders the label in bold; with tag USD and balance 1500 the line reads
		// "Balance : USD 1500/-".
		balance_tv.setText(Html.fromHtml(" <b> " + getResources().getString(R.string.Balance)
				+ " :  </b>" + currencyTag + " " + balance_val + "/-"));

		accList.setVisibility(View.VISIBLE);

		adapter = new RecordListAdapter(getActivity(), particular, dep_amt,
				withdrawn_amt, currency, date);
		// The balance view goes in as a list header, so it scrolls with the rows above the first
		// one; it is added before setAdapter, which older Android versions require.
		accList.addHeaderView(footer);
		accList.setAdapter(adapter);
		return rootView;
	}

	/**
	 * getCount uses the size of particular, so each other list needs at least that many entries or
	 * getView throws IndexOutOfBoundsException.
	 */
	public class RecordListAdapter extends BaseAdapter {
		ArrayList<String> particular = new ArrayList<String>();
		ArrayList<String> dep_amt = new ArrayList<String>();
		ArrayList<String> withdrawn_amt = new ArrayList<String>();
		ArrayList<String> currency = new ArrayList<String>();
		ArrayList<String> date = new ArrayList<String>();
		Activity activity;

		public RecordListAdapter(Activity activity,
				ArrayList<String> particular, ArrayList<String> dep_amt,
				ArrayList<String> withdrawn_amt, ArrayList<String> currency,ArrayList<String> date) {
			this.activity = activity;
			this.particular = particular;
			this.dep_amt = dep_amt;
			this.withdrawn_amt = withdrawn_amt;
			this.currency = currency;
			this.date=date;
		}

		@Override
		public int getCount() {
			return particular.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the boxed position itself, not a list entry.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View vi = convertView;
			// A row is inflated only when the ListView has no recycled view to hand back.
			if (convertView == null) {
				LayoutInflater mInflater = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				vi = mInflater.inflate(R.layout.imprest_mng_newadapter, null);

			}
			TextView particulars_tv = (TextView) vi
					.findViewById(R.id.particulars_tv);
			TextView amtdep_tv = (TextView) vi.findViewById(R.id.amtdep_tv);
			TextView date_tv = (TextView) vi.findViewById(R.id.date_tv);
			particulars_tv.setText(particular.get(position).toString());

			date_tv.setText(date.get(position).toString());
			// Cleared first because a recycled row still holds the amount text of the row it
			// showed last.
			amtdep_tv.setText("");
			// An empty deposit string means no credit; for currency USD and deposit 200 this shows
			// "USD 200/- (Cr.)" with Cr. in green.
			if (!dep_amt.get(position).equals("")) {
				amtdep_tv
						.setText(Html
								.fromHtml(currency.get(position).toString()
										+ " "
										+ dep_amt.get(position).toString()
										+ "/-"
										+ " (<font color=#42a428>Cr.</font>)"));

			}
			// Runs after the credit block, so when both amounts are non-empty this debit text,
			// with Db. in red, replaces the credit text.
			if (!withdrawn_amt.get(position).equals("")) {
				amtdep_tv
						.setText(Html
								.fromHtml(currency.get(position).toString()
										+ " "
										+ withdrawn_amt.get(position)
												.toString()
										+ "/- "
										+ " (<font color=#b53214>Db.</font>)"));

			}

			return vi;
		}

	}

	/**
	 * Clears the items already in the menu and inflates menu_all from the activity's inflater, so
	 * only menu_all's items remain after this call.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu2, MenuInflater inflater) {

		super.onCreateOptionsMenu(menu2, inflater);

		MenuInflater menuInflater = getActivity().getMenuInflater();
		menu2.clear();
		menuInflater.inflate(R.menu.menu_all, menu2);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The home item toggles the drawer through the activity's static method; the call still
		// falls through to super, which leaves the event unconsumed.
		if (item.getItemId() == R.id.action_home) {
			SchoolAdminActivity.opendrawer();

		}

		return super.onOptionsItemSelected(item);
	}
}
