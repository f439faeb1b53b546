/*
 * Shows one teacher's details as four label/value lists plus a circular profile picture. The
 * static data() method must run before the fragment builds its view. It stores the selected
 * position, the teacher list, four label/value list pairs and an image string in static fields,
 * and onCreateView reads them. Each pair feeds its own ViewTeacherInfoAdapter and ListView, and
 * the action bar title follows the chosen teacher while the view exists. Because the data lives in
 * static fields, every instance shares it, and a later data() call replaces it for all of them.
 */
package com.valralix.schoolAdmin;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valralix.Full_Image_Profile_school;
import com.valralix.R;
import com.squareup.picasso.Picasso;
import com.utility.CircularImageView;
import com.utility.Custom;
import com.utility.ListViewHeight;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;

public class ViewTeacherInfoFragment extends Fragment {
	String usertype;
	View rootView;
	/**
	 * Set only by data(); until then it is null and onCreateView throws NullPointerException on
	 * its first use.
	 */
	private static List<Custom> customList;
	static int position;
	ListView listview_peronal, listview_contact, listview_working, q_info_list;
	TextView personal_tv, contact_tv, work_tv;
	ViewTeacherInfoAdapter adapter, adapter1, adapter2, adapter3;
	static MultiMap map_personalInfo_label = new MultiValueMap();
	static MultiMap map_personalInfo_value = new MultiValueMap();
	static MultiMap map_contactInfo_label = new MultiValueMap();
	static MultiMap map_contactInfo_value = new MultiValueMap();
	static MultiMap map_workInfo_label = new MultiValueMap();
	static MultiMap map_workInfo_value = new MultiValueMap();
	/**
	 * Read once, when the instance is constructed, from SchoolAdminSingleTon.
	 */
	String schoolid = SchoolAdminSingleTon.getSchoolid_Sadmin();
	/**
	 * These empty defaults are replaced by the lists handed to data(), and the adapters hold those
	 * same list objects.
	 */
	static ArrayList<String> per_list_label1 = new ArrayList<String>();
	static ArrayList<String> per_list_value1 = new ArrayList<String>();
	static ArrayList<String> contact_list_label1 = new ArrayList<String>();
	static ArrayList<String> contact_list_value1 = new ArrayList<String>();
	static ArrayList<String> work_list_label1 = new ArrayList<String>();
	static ArrayList<String> work_list_value1 = new ArrayList<String>();
	static ArrayList<String> q_list_label1 = new ArrayList<String>();
	static ArrayList<String> q_list_value1 = new ArrayList<String>();
	String teacher_id;
	CircularImageView teaherimage;
	/**
	 * Must be non-null before onCreateView, because equals is called on it there; an empty string
	 * means no picture.
	 */
	static String image1;
	View footer;




	public ViewTeacherInfoFragment() {
		// Empty constructor required for fragment subclasses
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.view_teacherinfo_fragment, container, false);
		setHasOptionsMenu(true);
		// Title and teacher_id both come from customList at the static position, which must be a
		// valid index.
		getActivity().getActionBar().setTitle(customList.get(position).getName());
		teacher_id = customList.get(position).gett_id();
		listview_peronal = (ListView) rootView.findViewById(R.id.personal_info);
		personal_tv = (TextView) rootView.findViewById(R.id.personal_tv);
		personal_tv.setText("PERSONAL INFO");
		listview_contact = (ListView) rootView.findViewById(R.id.contact_info_list);
		listview_working = (ListView) rootView.findViewById(R.id.working_info_list);
		q_info_list = (ListView) rootView.findViewById(R.id.q_info_list);
		teaherimage = (CircularImageView) rootView.findViewById(R.id.teaherimage_img);
		// Each of the four adapters gets one label list and its matching value list; a value list
		// shorter than its label list breaks that adapter's getView.
		adapter = new ViewTeacherInfoAdapter(getActivity(), per_list_label1, per_list_value1);

		listview_peronal.setAdapter(adapter);

		adapter1 = new ViewTeacherInfoAdapter(getActivity(), contact_list_label1, contact_list_value1);
		listview_contact.setAdapter(adapter1);

		adapter2 = new ViewTeacherInfoAdapter(getActivity(), work_list_label1, work_list_value1);
		listview_working.setAdapter(adapter2);
		adapter3 = new ViewTeacherInfoAdapter(getActivity(), q_list_label1, q_list_value1);
		q_info_list.setAdapter(adapter3);
		System.out.println("qual array "+q_list_value1.size());
		System.out.println("size qual " + q_list_value1.size());
		// Each call comes after the matching setAdapter, so every list passed here already has its
		// adapter set.
		ListViewHeight.setListViewHeightBasedOnChildren(listview_peronal);
		ListViewHeight.setListViewHeightBasedOnChildren(listview_contact);
		ListViewHeight.setListViewHeightBasedOnChildren(listview_working);
		ListViewHeight.setListViewHeightBasedOnChildren(q_info_list);
		// The check uses image1, but the load uses the teacher item's own image URL, resized to
		// 100x100 with the placeholder shown while loading; an empty image1 shows the placeholder
		// drawable directly.
		if(!image1.equals("")) {
			Picasso.get().load(customList.get(position).getImage()).placeholder(R.drawable.noprofileimage).resize(100, 100).into(teaherimage);
		}else{
			teaherimage.setImageResource(R.drawable.noprofileimage);
		}
		teaherimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only a teacher whose item image is non-empty opens the full-image screen; it
				// receives image1 as "schoolurl" and an empty "studenturl".
				if(!customList.get(position).getImage().equals("")) {
					Intent intent = new Intent(getActivity(), Full_Image_Profile_school.class);
					intent.putExtra("schoolurl", image1);
					intent.putExtra("studenturl", "");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getActivity().startActivity(intent);
				}
			}
		});
		return rootView;
	}

	/**
	 * Stores references only, with no copies, and must be called before the fragment's view is
	 * created; each argument list pair must match in length for its adapter.
	 */
	public static void data(int position, List<Custom> customList, ArrayList<String> per_label1,
							ArrayList<String> per_value1, ArrayList<String> contact_label1,
							ArrayList<String> contact_value1, ArrayList<String> per_work1,
							ArrayList<String> per_work_value1,
							ArrayList<String> q_label, ArrayList<String> q_value, String image) {
		ViewTeacherInfoFragment.position = position;
		ViewTeacherInfoFragment.customList = customList;
		per_list_label1 = per_label1;
		per_list_value1 = per_value1;
		contact_list_label1 = contact_label1;
		contact_list_value1 = contact_value1;
		work_list_label1 = per_work1;
		work_list_value1 = per_work_value1;
		q_list_label1 = q_label;
		q_list_value1 = q_value;
		image1 = image;
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		// Resets the action bar title set in onCreateView to the d_tdetail string resource when
		// the fragment goes away.
		getActivity().getActionBar().setTitle(getResources().getString(R.string.d_tdetail));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Clearing first drops items already added by the activity or other fragments, so only
		// menu_all's items remain.
		menu.clear();
		getActivity().getMenuInflater().inflate(R.menu.menu_all, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// the home action opens the navigation drawer
		if (item.getItemId() == R.id.action_home) {
			// The item is not consumed here; super's result is still returned after the drawer is
			// opened.
			SchoolAdminActivity.opendrawer();
		}
		return super.onOptionsItemSelected(item);
	}
}
