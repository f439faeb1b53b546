/*
 * Binds one list row per declaration date. Each row shows the date and a button labelled with the
 * result type and a reformatted date. Tapping the button passes that row's path and result type to
 * WebViewAllActivity through its static setUrl, then starts that activity. The three lists are
 * read in parallel by position, and the date list sets the row count, so the path and result-type
 * lists must hold at least as many entries.
 */
package com.valralix.student;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valralix.R;
import com.valralix.WebViewAllActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PdfAlertAdapter extends BaseAdapter {
	/**
	 * Each getView call looks up its row views into these shared fields, so they only point at the
	 * most recently bound row; the click listener reads the lists by position instead of using
	 * these fields.
	 */
	TextView textview_date;
	Button view_result_button;
	ArrayList<String> arraylist_declaration_date = new ArrayList<String>();
	ArrayList<String> arraylist_path = new ArrayList<String>();
	ArrayList<String> arraylist_result_type = new ArrayList<String>();
	Context context;
	Activity activity;

	/**
	 * The activity is kept alongside the context because the click handler starts WebViewAllActivity
	 * from it.
	 */
	public PdfAlertAdapter(Activity context,
			ArrayList<String> arraylist_declaration_date,
			ArrayList<String> arraylist_path,
			ArrayList<String> arraylist_result_type) {
		this.context = context;
		this.activity = context;
		this.arraylist_declaration_date = arraylist_declaration_date;
		this.arraylist_path = arraylist_path;
		this.arraylist_result_type = arraylist_result_type;
	}

	@Override
	public int getCount() {
		return arraylist_declaration_date.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row is reused, and only a missing one is inflated; every value below is set
		// again on each call so a recycled row shows its new position.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.pdf_alert_adapter, null);
		}

		textview_date = (TextView) convertView.findViewById(R.id.alert_date);
		view_result_button = (Button) convertView.findViewById(R.id.result_type_btn);

		String date = arraylist_declaration_date.get(position).toString();
		try {
			// Rewrites the stored year-month-day digits as day, abbreviated month name in the
			// default locale, comma and year. If parsing fails, the stack trace is printed and the
			// unconverted string is kept for the button label.
			SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat targetFormat = new SimpleDateFormat("dd MMM, yyyy");
			Date todate = originalFormat.parse(date);
			date = targetFormat.format(todate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// The date text shows the raw stored string; only the button label uses the reformatted
		// date.
		textview_date.setText(arraylist_declaration_date.get(position)
				.toString());
		view_result_button.setText(arraylist_result_type.get(position)
				.toString() + " - " + date);
		view_result_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The path and type are handed over through a static setter before the activity
				// starts, because the intent carries no extras; the final position ties each
				// button to its own row.
				WebViewAllActivity.setUrl(arraylist_path.get(position).toString(),
						arraylist_result_type.get(position).toString());
				Intent intent = new Intent(activity, WebViewAllActivity.class);
				activity.startActivity(intent);
			}
		});

		return convertView;
	}

}
