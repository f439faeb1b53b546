/*
 * Lays out grade results as a flat list of paper rows, where some rows also show an exam heading
 * and some show an overall grade, so a run of rows reads as one exam. Each row shows a paper name
 * with its date in parentheses on a second line, plus the paper's grade. The exam-name list sets
 * the row count, and every other list and the heading map are read at the same position. Two
 * independent per-row flags, one in a map and one in a list, decide which of the two tables
 * appear.
 */
package com.valralix.student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import com.valralix.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ResultAdapterGrades extends BaseAdapter {

	Context context;
	ArrayList<String> arraylist_exam_name = new ArrayList<String>();
	ArrayList<String> arraylist_grade = new ArrayList<String>();
	ArrayList<String> arraylist_paper_name = new ArrayList<String>();
	ArrayList<String> arraylist_paper_date = new ArrayList<String>();
	ArrayList<String> arraylist_paper_grade = new ArrayList<String>();
	/**
	 * Heading flags keyed by the position written as a decimal string, holding "true" or "false".
	 */
	HashMap<String, String> hashmap_containsvalue2 = new HashMap<String, String>();
	/**
	 * Per-position "true" or "false" flags that decide whether the overall-grade table appears.
	 */
	ArrayList<String> arraylist_footer = new ArrayList<String>();

	public ResultAdapterGrades(Context context,
			ArrayList<String> arraylist_exam_name,
			ArrayList<String> arraylist_grade,
			ArrayList<String> arraylist_paper_name,
			ArrayList<String> arraylist_paper_date,
			ArrayList<String> arraylist_paper_grade,
			HashMap<String, String> hashmap_containsvalue2, ArrayList<String> arraylist_footer) {
		this.context = context;
		this.arraylist_exam_name = arraylist_exam_name;
		this.arraylist_grade = arraylist_grade;
		this.arraylist_paper_name = arraylist_paper_name;
		this.arraylist_paper_date = arraylist_paper_date;
		this.arraylist_paper_grade = arraylist_paper_grade;
		this.hashmap_containsvalue2 = hashmap_containsvalue2;
		this.arraylist_footer = arraylist_footer;
	}

	@Override
	public int getCount() {
		return arraylist_exam_name.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Inflation happens only for a new row; a recycled row keeps the visibility its last bind
		// gave it until the checks below reset it.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.adapter_resultgrade, null);

		}
		TextView text_result_subjectname = (TextView) convertView
				.findViewById(R.id.text_result_subjectname);
		TextView text_result_grade = (TextView) convertView
				.findViewById(R.id.text_result_grade);
		TextView text_exam_name = (TextView) convertView
				.findViewById(R.id.text_exam_name);
		TextView text_grade = (TextView) convertView
				.findViewById(R.id.text_grade);
		TableLayout tablelayout_total = (TableLayout) convertView
				.findViewById(R.id.tablelayout_total);
		TableLayout tablelayout_overallgrade = (TableLayout) convertView
				.findViewById(R.id.tablelayout_overallgrade);

		// For a paper named Maths, the label is Maths, a line break, then the stored date string
		// in parentheses.
		text_result_subjectname.setText(arraylist_paper_name.get(position)
				.toString()
				+ "\n(" + arraylist_paper_date.get(position).toString() + ")");
		text_result_grade.setText(arraylist_paper_grade.get(position)
				.toString());

		// Only "false" hides the heading table, and only "true" shows it and fills the exam name;
		// any other value leaves the visibility a recycled row already had. A missing key makes
		// get return null, and the equals call throws.
		if (hashmap_containsvalue2.get("" + position).equals("false")) {
			tablelayout_total.setVisibility(View.GONE);
		}

		else if (hashmap_containsvalue2.get("" + position).equals("true")) {
			tablelayout_total.setVisibility(View.VISIBLE);

			text_exam_name.setText(arraylist_exam_name.get(position).toString());
		}

		// The footer follows the same two-value rule. On "true", the overall grade comes from the
		// grade list at this same position, so that list must be as long as the exam-name list.
		if (arraylist_footer.get(position).equals("false")) {
			tablelayout_overallgrade.setVisibility(View.GONE);
		}

		else if (arraylist_footer.get(position).equals("true")) {
			tablelayout_overallgrade.setVisibility(View.VISIBLE);

			text_grade.setText(arraylist_grade.get(position).toString());
		}
		return convertView;

	}
}
