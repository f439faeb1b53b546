/*
 * Shows one row per subject with its maximum, passing and obtained marks and, where flagged, a
 * date. The subject-name list sets the row count, and the mark lists, the date list and the flag
 * map are all read at the same position, so each must cover every row. The flag map is keyed by
 * the position written as a decimal string, for example "0" for the first row and "1" for the
 * second.
 */
package com.valralix.student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valralix.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ResultAdapter extends BaseAdapter {

	Context context;
	ArrayList<String> array_subjectname = new ArrayList<String>();
	ArrayList<String> array_maxmark = new ArrayList<String>();
	ArrayList<String> array_passmark = new ArrayList<String>();
	ArrayList<String> array_obtmark = new ArrayList<String>();
	ArrayList<String> array_date = new ArrayList<String>();
	/**
	 * Keyed by position as a string; the value "false" hides that row's date.
	 */
	HashMap<String, String> hashmap_date = new HashMap<String, String>();

	public ResultAdapter(Context context,
			ArrayList<String> array_subjectname,
			ArrayList<String> aarraylist_exam_name,
			ArrayList<String> array_maxmark,
			ArrayList<String> array_passmark,
			ArrayList<String> array_obtmark,
			HashMap<String, String> hashmap_date,
			ArrayList<String> array_date) {
		this.context = context;
		this.array_subjectname = array_subjectname;
		this.array_maxmark = array_maxmark;
		this.array_passmark = array_passmark;
		this.array_obtmark = array_obtmark;
		this.hashmap_date=hashmap_date;
		this.array_date=array_date;
	}

	@Override
	public int getCount() {
		return array_subjectname.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return fixed placeholders; row data is taken straight from the
		// lists in getView.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled row is inflated only once and then reused, so every field below is set again
		// on each bind.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.adapter_result, null);

		}
		TextView text_result_subjectname = (TextView) convertView.findViewById(R.id.text_result_subjectname);		
		TextView text_result_maxmarks = (TextView) convertView.findViewById(R.id.text_result_maxmarks);
		TextView text_result_pasmarks = (TextView) convertView.findViewById(R.id.text_result_pasmarks);
		TextView text_result_ObtMarks = (TextView) convertView.findViewById(R.id.text_result_ObtMarks);
		TextView text_result_date = (TextView) convertView.findViewById(R.id.text_result_date);
		
		text_result_subjectname.setText(array_subjectname.get(position).toString()); 
		text_result_maxmarks.setText(array_maxmark.get(position).toString());
		text_result_pasmarks.setText(array_passmark.get(position).toString());
		text_result_ObtMarks.setText(array_obtmark.get(position).toString());
		// Only the exact value "false" hides the date, and any other value shows it. Both branches
		// set visibility because a recycled row may still carry the state of an earlier position.
		// A position with no key makes get return null, and the equals call then throws.
		if(hashmap_date.get(""+position).equals("false")) {
			
			text_result_date.setVisibility(View.GONE);
		}
		else
		{
			text_result_date.setVisibility(View.VISIBLE);
			text_result_date.setText(array_date.get(position).toString());
		}
		return convertView;
	}
}
