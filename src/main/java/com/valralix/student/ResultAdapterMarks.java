/*
 * Lays out mark results as a flat list of paper rows, where flagged rows also show an exam heading
 * and other flagged rows show a totals footer with a percentage. Each row shows the paper name and
 * date and its maximum and obtained marks, and shows passing marks only when the logged-in user's
 * type allows it. On every bind, the login type is read from SingleTon, and then a "Y" flag for
 * that type is read from SingleTon, SchoolAdminSingleTon or ParentSingleTon. All lists and the
 * heading map are read by position, and the exam-name list sets the row count.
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
import com.valralix.parents.ParentSingleTon;
import com.valralix.schoolAdmin.SchoolAdminSingleTon;
import com.utility.SingleTon;

import java.util.ArrayList;
import java.util.HashMap;

public class ResultAdapterMarks extends BaseAdapter {

	Context context;
	ArrayList<String> arraylist_exam_name = new ArrayList<String>();
	ArrayList<String> arraylist_total = new ArrayList<String>();
	ArrayList<String> arraylist_passing = new ArrayList<String>();
	ArrayList<String> arraylist_obtained = new ArrayList<String>();
	ArrayList<String> arraylist_percentage = new ArrayList<String>();
	ArrayList<String> arraylist_paper_name = new ArrayList<String>();
	ArrayList<String> arraylist_paper_date = new ArrayList<String>();
	ArrayList<String> arraylist_paper_marks = new ArrayList<String>();
	ArrayList<String> arraylist_paper_passing = new ArrayList<String>();
	ArrayList<String> arraylist_paper_obtained = new ArrayList<String>();
	/**
	 * Heading flags keyed by the position as a decimal string, holding "true" or "false".
	 */
	HashMap<String, String> hashmap_containsvalue2 = new HashMap<String, String>();
	/**
	 * Per-position "true" or "false" flags that decide whether the totals footer appears.
	 */
	ArrayList<String> arraylist_footer = new ArrayList<String>();
	/**
	 * Refreshed from SingleTon on each getView call, so a change of login type takes effect at the
	 * next bind.
	 */
	String st_logintype;

	public ResultAdapterMarks(Context context,
			ArrayList<String> arraylist_exam_name,
			ArrayList<String> arraylist_total,
			ArrayList<String> arraylist_passing,
			ArrayList<String> arraylist_obtained,
			ArrayList<String> arraylist_percentage,
			ArrayList<String> arraylist_paper_name,
			ArrayList<String> arraylist_paper_date,
			ArrayList<String> arraylist_paper_marks,
			ArrayList<String> arraylist_paper_passing,
			ArrayList<String> arraylist_paper_obtained,
			HashMap<String, String> hashmap_containsvalue2,
			ArrayList<String> arraylist_footer) {
		this.context = context;
		this.arraylist_exam_name = arraylist_exam_name;
		this.arraylist_total = arraylist_total;
		this.arraylist_passing = arraylist_passing;
		this.arraylist_obtained = arraylist_obtained;
		this.arraylist_percentage = arraylist_percentage;
		this.arraylist_paper_name = arraylist_paper_name;
		this.arraylist_paper_date = arraylist_paper_date;
		this.arraylist_paper_marks = arraylist_paper_marks;
		this.arraylist_paper_passing = arraylist_paper_passing;
		this.arraylist_paper_obtained = arraylist_paper_obtained;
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

		// A new row is inflated only when none is recycled, so each visibility below must be set
		// on every bind.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.adapter_resultmarks, null);

		}
		TextView text_result_subjectname = (TextView) convertView
				.findViewById(R.id.text_result_subjectname);
		TextView text_result_maxmarks = (TextView) convertView
				.findViewById(R.id.text_result_maxmarks);
		TextView text_result_pasmarks = (TextView) convertView
				.findViewById(R.id.text_result_pasmarks);
		TextView text_result_ObtMarks = (TextView) convertView
				.findViewById(R.id.text_result_ObtMarks);
		TextView text_exam_name = (TextView) convertView
				.findViewById(R.id.text_exam_name);
		TextView text_percentage = (TextView) convertView
				.findViewById(R.id.text_percentage);
		TextView total_result_maxmarks = (TextView) convertView
				.findViewById(R.id.total_result_maxmarks);
		TextView total_result_pasmarks = (TextView) convertView
				.findViewById(R.id.total_result_pasmarks);
		TextView total_result_obtmarks = (TextView) convertView
				.findViewById(R.id.total_result_ObtMarks);

		TableLayout tablelayout_total = (TableLayout) convertView
				.findViewById(R.id.tablelayout_total);
		TableLayout tablelayout_totalmarks = (TableLayout) convertView
				.findViewById(R.id.totalmarks);

		text_result_subjectname.setText(arraylist_paper_name.get(position)
				.toString()
				+ "\n(" + arraylist_paper_date.get(position).toString() + ")");
		// Maximum and obtained marks are always filled in; only the passing marks depend on login
		// type.
		text_result_maxmarks
				.setText(arraylist_paper_marks.get(position).toString());

		// Get the "show passing marks" flags ("Y" or not) for each login type.

		String stTeacher_resultpassingmarks = SingleTon
				.getStTeacher_resultpassingmarks();
		// All four flags are read on each bind, although only the one matching the login type is
		// used.
		String passingMarks_Sadmin = SchoolAdminSingleTon
				.getPassingMarks_Sadmin();
		String selectedSchoolResultPassingMarks = ParentSingleTon
				.getSelectedSchoolResultPassingMarks();
		String studentResultPassingMark = SingleTon
				.getStudentResultPassingMark();
		st_logintype = SingleTon.getLoginType();

		// The four codes handled are SCH, T, P and STU, each with its own flag. A flag of exactly
		// "Y" shows the passing total view and fills the per-paper passing text; any other value,
		// including lowercase, hides both passing views. Any other login type leaves both views as
		// the recycled row had them.
		if (st_logintype.equals("SCH")) {
			if (passingMarks_Sadmin.equals("Y")) {
				total_result_pasmarks.setVisibility(View.VISIBLE);

				// Display passing marks in result
				text_result_pasmarks.setText(arraylist_paper_passing.get(
						position).toString());

			} else {
				total_result_pasmarks.setVisibility(View.GONE);
				text_result_pasmarks.setVisibility(View.GONE);
			}

		} else if (st_logintype.equals("T")) {
			if (stTeacher_resultpassingmarks.equals("Y")) {
				total_result_pasmarks.setVisibility(View.VISIBLE);

				// Display passing marks in result
				text_result_pasmarks.setText(arraylist_paper_passing.get(
						position).toString());

			} else {
				total_result_pasmarks.setVisibility(View.GONE);
				text_result_pasmarks.setVisibility(View.GONE);

			}
		} else if (st_logintype.equals("P")) {
			// The parent branch also writes the passing total here, whether or not this row shows
			// the footer; the other types write that total only in the footer block below.
			if (selectedSchoolResultPassingMarks.equals("Y")) {
				total_result_pasmarks.setVisibility(View.VISIBLE);

				// Display passing marks in result
				
				System.out.println("check result  >>>>" +arraylist_paper_passing.get(
						position).toString());
				text_result_pasmarks.setText(arraylist_paper_passing.get(
						position).toString());
				
				// Display passing marks in total of result
				total_result_pasmarks.setText(arraylist_passing.get(position)
						.toString());

			} else {
				total_result_pasmarks.setVisibility(View.GONE);
				text_result_pasmarks.setVisibility(View.GONE);
			}

		} else if (st_logintype.equals("STU")) {
			if (studentResultPassingMark.equals("Y")) {
				total_result_pasmarks.setVisibility(View.VISIBLE);

				// Display passing marks in result
				text_result_pasmarks.setText(arraylist_paper_passing.get(
						position).toString());

			} else {
				total_result_pasmarks.setVisibility(View.GONE);
				text_result_pasmarks.setVisibility(View.GONE);
			}
		}

		text_result_ObtMarks.setText(arraylist_paper_obtained.get(position)
				.toString());
		// Only "false" hides the exam name and totals table, and only "true" shows them; other
		// values leave the recycled row's state. A position with no key makes get return null, and
		// the equals call throws.
		if (hashmap_containsvalue2.get("" + position).equals("false")) {
			text_exam_name.setVisibility(View.GONE);
			tablelayout_total.setVisibility(View.GONE);
		}

		else if (hashmap_containsvalue2.get("" + position).equals("true")) {
			text_exam_name.setVisibility(View.VISIBLE);
			tablelayout_total.setVisibility(View.VISIBLE);

			text_exam_name.setText(arraylist_exam_name.get(position).toString());
		}

		// The footer follows the same two-value rule and draws its totals from the exam-level
		// lists at this same position.
		if (arraylist_footer.get(position).equals("false")) {
			tablelayout_totalmarks.setVisibility(View.GONE);
		}

		else if (arraylist_footer.get(position).equals("true")) {
			tablelayout_totalmarks.setVisibility(View.VISIBLE);

			// Parsing to float and printing it back normalises the text, so "75" shows as 75.0%
			// and "82.50" as 82.5%. A non-numeric percentage throws NumberFormatException, and the
			// row cannot be bound.
			text_percentage.setText(Float.parseFloat(arraylist_percentage.get(
					position).toString())
					+ "%");

			total_result_maxmarks.setText(arraylist_total.get(position)
					.toString());

			// Repeats the login-type check for the totals. For SCH, T and STU, a "Y" writes the
			// passing total from the exam-level passing list. For P, that total was already
			// written above, so this branch sets the per-paper passing text again.
			if (st_logintype.equals("SCH")) {
				if (passingMarks_Sadmin.equals("Y")) {

					// Display passing marks in total of result
					total_result_pasmarks.setText(arraylist_passing.get(
							position).toString());

				} else {
					total_result_pasmarks.setVisibility(View.GONE);
					text_result_pasmarks.setVisibility(View.GONE);
				}

			} else if (st_logintype.equals("T")) {
				if (stTeacher_resultpassingmarks.equals("Y")) {
					total_result_pasmarks.setVisibility(View.VISIBLE);

					// Display passing marks in total of result
					total_result_pasmarks.setText(arraylist_passing
							.get(position).toString());

				} else {
					total_result_pasmarks.setVisibility(View.GONE);
					text_result_pasmarks.setVisibility(View.GONE);

				}
			} else if (st_logintype.equals("P")) {
				if (selectedSchoolResultPassingMarks.equals("Y")) {
					total_result_pasmarks.setVisibility(View.VISIBLE);

					// Display passing marks in result
					text_result_pasmarks.setText(arraylist_paper_passing.get(
							position).toString());

				} else {
					total_result_pasmarks.setVisibility(View.GONE);
					text_result_pasmarks.setVisibility(View.GONE);
				}

			} else if (st_logintype.equals("STU")) {
				if (studentResultPassingMark.equals("Y")) {
					total_result_pasmarks.setVisibility(View.VISIBLE);

					// Display passing marks in total of result
					total_result_pasmarks.setText(arraylist_passing
							.get(position).toString());

				} else {
					total_result_pasmarks.setVisibility(View.GONE);
					text_result_pasmarks.setVisibility(View.GONE);

				}
			}

			// The obtained total is set for every footer row, whatever the login type.
			total_result_obtmarks.setText(arraylist_obtained.get(position)
					.toString());

		}
		return convertView;

	}
}
