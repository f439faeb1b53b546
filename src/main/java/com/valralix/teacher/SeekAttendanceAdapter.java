/*
 * Lists students with their absence and attendance totals and narrows the list to those whose
 * absence count meets a threshold. It also opens a dialog per student that pairs subject entries
 * with date entries. The constructor takes the shown list by reference and keeps a private copy as
 * the full set. filter rebuilds the shown list from that copy and notifies the view. A row's
 * details button maps the student back to an index in the full id list, and that index is the
 * Integer key into the two subject maps whose lists fill the dialog's inner adapter.
 */
package com.valralix.teacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valralix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SeekAttendanceAdapter extends BaseAdapter {

	Activity activity;
	Context context;
    int progress;

	TextView name_text, roll_text, absent_text, total_text;

	Button button_details;


	ArrayList<String> array_student_id = new ArrayList<String>();

	ArrayList<String> array_student_name = new ArrayList<String>();
	ArrayList<String> array_subjects = new ArrayList<String>();

	ArrayList<String> array_student_rollno = new ArrayList<String>();

	ArrayList<String> array_total_absent = new ArrayList<String>();

	ArrayList<String> array_date = new ArrayList<String>();




	HashMap<Integer, ArrayList<String>> hashmap_subjectId = new HashMap<Integer, ArrayList<String>>();
	HashMap<Integer, ArrayList<String>> hashmap_subjectName = new HashMap<Integer, ArrayList<String>>();
	HashMap<String, ArrayList<String>> hashmap_mark = new HashMap<String, ArrayList<String>>();
	HashMap<String, ArrayList<String>> hashmap_total_absent = new HashMap<String, ArrayList<String>>();
	/**
	 * The list the ListView shows. It is the caller's own list object, so filter changes it in
	 * place for the caller as well.
	 */
	private List<CustomAbsentStudents> customList = null;
	/**
	 * Unfiltered copy taken once in the constructor. Both branches of filter rebuild from here, so
	 * later changes to the caller's list are not seen.
	 */
	private ArrayList<CustomAbsentStudents> arraylist;

	public SeekAttendanceAdapter(Activity activity, ArrayList<CustomAbsentStudents> arraylist2,
								 HashMap<String, ArrayList<String>> hashmap_mark2,
								 HashMap<Integer, ArrayList<String>> hashmap_subjectId2,
								 HashMap<Integer, ArrayList<String>> hashmap_subjectName2,
								 ArrayList<String> array_total_absent2, ArrayList<String> array_student_id2,
								 ArrayList<String> array_student_name2, ArrayList<String> array_student_rollno2) {

		this.activity = activity;
		this.context = activity; 
		this.customList  = arraylist2;
		this.arraylist = new ArrayList<CustomAbsentStudents>();
		this.arraylist.addAll(arraylist2);	
		this.hashmap_subjectId = hashmap_subjectId2;
		this.hashmap_subjectName = hashmap_subjectName2;
		this.hashmap_mark = hashmap_mark2;
		this.array_student_id = array_student_id2;
		this.array_student_name = array_student_name2;
		this.array_student_rollno = array_student_rollno2;
		this.array_total_absent = array_total_absent2;
		System.out.println("hashmap_subjectId adapter "+hashmap_subjectId2);
	}

	@Override
	public int getCount() {

		return customList.size();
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
	public View getView(final int position, View convertView, final ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater inflator = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflator.inflate(R.layout.seek_attendance_adapter, null);

		}


		name_text = (TextView) convertView.findViewById(R.id.tv_student_name);

		roll_text = (TextView) convertView.findViewById(R.id.tv_student_roll);

		absent_text = (TextView) convertView.findViewById(R.id.tv_absent);
		total_text = (TextView) convertView.findViewById(R.id.tv_total);

		button_details = (Button) convertView.findViewById(R.id.button_info);


		// The listener is set again on every call because rows are recycled. A reused row must
		// open the details of the position it now shows, not the one it was first inflated for.
		button_details.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// position indexes the filtered list, so the student is found again by id in the
				// full id list. That row index keys the detail maps.
				int row = array_student_id.indexOf(customList.get(position).getstudentId());

				// The student's id must be present in array_student_id, because showDetails needs
				// the resulting index to be a key in both subject maps.
				showDetails(row);

			}
		});
		name_text.setText(customList.get(position).getstudentName());
		roll_text.setText(context.getResources().getString(R.string.rno)
				+ customList.get(position).getstudentRollno());
		absent_text.setText(context.getResources().getString(R.string.total_abs) 
				+ customList.get(position).gettotal_absent());
		total_text.setText(context.getResources().getString(R.string.total_att) 
				+ customList.get(position).gettotal_days());


		return convertView;
	}

	/**
	 * Builds and shows a dialog for one student. The detail layout is inflated straight into a
	 * FrameLayout that serves as the dialog's view, and its list gets an OK footer that dismisses
	 * the dialog. Its rows pair the subject-name list with the hashmap_subjectId list stored under
	 * selected_pos.
	 */
	protected void showDetails(int selected_pos) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
		.setTitle(context.getResources().getString(R.string.abs_detail));
		final FrameLayout frameView = new FrameLayout(activity);
		builder.setView(frameView);

		final AlertDialog alertDialog = builder.create();
		LayoutInflater inflater = alertDialog.getLayoutInflater();
		View view_dialog = inflater.inflate(R.layout.view_absent_details,
				frameView);





		// Both lists come from maps keyed by the row index in array_student_id. The inner adapter
		// reads them with the same index and takes its count from the name list, so the second
		// list must be at least as long as the first.
		array_subjects = hashmap_subjectName.get(selected_pos);
		array_date = hashmap_subjectId.get(selected_pos);




		View view = activity.getLayoutInflater().inflate(R.layout.footer_alertbutton, null);

		ListView listview_details;

		Button button_ok;
		listview_details = (ListView) view_dialog.findViewById(R.id.listview_details);
		button_ok = (Button) view.findViewById(R.id.button_ok);
		// The footer is added before setAdapter, an order that older platform versions require for
		// ListView footers.
		listview_details.addFooterView(view);

		button_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		listview_details.setAdapter( new AlertAbsent(activity, array_subjects, array_date));
		alertDialog.show();
	}

	/**
	 * Dialog list adapter: row i shows array_subjects[i] beside array_date[i], and the row count
	 * comes from array_subjects alone. As an inner class it inflates rows with the outer adapter's
	 * context, and its Activity argument is not kept.
	 */
	private class AlertAbsent extends BaseAdapter{

		ArrayList<String> array_subjects = new ArrayList<String>();

		ArrayList<String> array_date = new ArrayList<String>();


		public AlertAbsent(Activity activity,ArrayList<String> array_subjects, ArrayList<String> array_date) {
			this.array_subjects = array_subjects;
			this.array_date = array_date;


		}

		@Override
		public int getCount() {
			return array_subjects.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				LayoutInflater inflator = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				convertView = inflator.inflate(R.layout.view_absent_deatil_adapter, null);

			}

			TextView subjects_name_text,date_venue;

			subjects_name_text = (TextView) convertView.findViewById(R.id.textview_subjects_absent);

			date_venue = (TextView) convertView.findViewById(R.id.textview_date_absent);

			subjects_name_text.setText(array_subjects.get(position).toString());
			date_venue.setText(array_date.get(position).toString());


			return convertView;
		}

	}
	/**
	 * Rebuilds the shown list from the full copy. A limit of 0 restores every student, a positive
	 * limit keeps those whose absence total parses to at least the limit, and a negative limit
	 * leaves the list empty. For example, with totals "0", "3" and "5", a limit of 3 keeps the
	 * last two. A total that is not a decimal integer makes parseInt throw NumberFormatException.
	 */
	public void filter(int progress_limit) {
		customList.clear();
		System.out.println(progress_limit);
		if (progress_limit == 0) {
			customList.addAll(arraylist);
		} else if(progress_limit > 0) {
			for (CustomAbsentStudents limit : arraylist) {
				if (Integer.parseInt(limit.gettotal_absent()) >= progress_limit) {
					System.out.println("c is"+limit.gettotal_absent());
					customList.add(limit);
				}
			}
		}
		notifyDataSetChanged();
	}
}
