/*
 * Shows one student's personal, father, mother and guardian details as four label/value lists,
 * plus profile photos. A caller first passes every list, image URL, the name, the student list and
 * the selected index to the static data method, which keeps them in static fields. onCreateView
 * later reads those fields, so data must run before the view is built, and the values are shared
 * by every instance. onCreateView binds each list pair to its own ViewStudentInfoAdapter, sizes
 * each ListView, and loads the photos with Picasso. Tapping the student photo opens a full-image
 * screen, and onDestroy sets a fixed action bar title.
 */
package com.valralix.teacher;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valralix.Full_Image_Profile_school;
import com.valralix.R;
import com.valralix.schoolAdmin.SchoolAdminSingleTon;
import com.squareup.picasso.Picasso;
import com.utility.CircularImageView;
import com.utility.CustomStudents;
import com.utility.ListViewHeight;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;

public class ViewStudentInfoFragment extends Fragment {
	 View rootView;
	ListView listview_peronal, listview_father, listview_mother,
			listview_guardian;
	ViewStudentInfoAdapter adapter, adapter1, adapter2, adapter3;
	TextView personal_tv, father_tv, mother_tv, guardian_tv;
	/**
	 * Student list and selected index are both set by data. onCreateView reads the student id at
	 * customList1.get(position1), so position1 must be a valid index into this list or that call
	 * throws.
	 */
	private static List<CustomStudents> customList1;
	static int position1;
	String schoolid=SchoolAdminSingleTon.getSchoolid_Sadmin();
	String student_id, usertype;
	static String image1;
	static String mimg;
	static String fimg;
	static String student_name;
	CircularImageView stuimage, father_img, mother_img, guardian_img;
	static MultiMap map_personalInfo_label = new MultiValueMap();
	static MultiMap map_personalInfo_value = new MultiValueMap();
	static MultiMap map_fatherInfo_label = new MultiValueMap();
	static MultiMap map_fatherInfo_value = new MultiValueMap();
	static MultiMap map_motherInfo_label = new MultiValueMap();
	static MultiMap map_motherInfo_value = new MultiValueMap();
	static MultiMap map_guardianInfo_label = new MultiValueMap();
	static MultiMap map_guardianInfo_value = new MultiValueMap();
	static ArrayList<String> per_list_label1 = new ArrayList<String>();
	static ArrayList<String> per_list_value1 = new ArrayList<String>();
	static ArrayList<String> father_list_label1 = new ArrayList<String>();
	static ArrayList<String> father_list_value1 = new ArrayList<String>();
	static ArrayList<String> mother_list_label1 = new ArrayList<String>();
	static ArrayList<String> mother_list_value1 = new ArrayList<String>();
	static ArrayList<String> guardian_list_label1 = new ArrayList<String>();
	static ArrayList<String> guardian_list_value1 = new ArrayList<String>();
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.view_studentinfo_fragment,
				container, false);
		// The title comes from the name given to data; onDestroy later replaces it with a fixed
		// one.
		getActivity().getActionBar().setTitle(student_name);
		student_id = customList1.get(position1).getStuId();
		listview_peronal = (ListView) rootView
				.findViewById(R.id.personal_info);
		personal_tv = (TextView) rootView.findViewById(R.id.personal_tv);
		personal_tv.setText("PERSONAL INFO");
		listview_father = (ListView) rootView.findViewById(R.id.father_info_list);

		listview_mother = (ListView) rootView.findViewById(R.id.mother_info_list);
		listview_guardian = (ListView) rootView.findViewById(R.id.guardian_info_list);
		//student image
				stuimage = (CircularImageView) rootView
						.findViewById(R.id.teaherimage_img);
				// father image
				father_img = (CircularImageView) rootView
						.findViewById(R.id.fatherimage_img);
				// mother image
				mother_img = (CircularImageView) rootView
						.findViewById(R.id.motherimage_img);
				// guardian image
				guardian_img = (CircularImageView) rootView
						.findViewById(R.id.guardianimage_img);
				// Only the guardian photo is hidden and never loaded below, while the guardian
				// list itself is still bound and shown.
				guardian_img.setVisibility(View.GONE);

		// Each section gets its own adapter over the label list and the value list handed in
		// together by data.
		adapter = new ViewStudentInfoAdapter(getActivity(), per_list_label1,
				per_list_value1);
		listview_peronal.setAdapter(adapter);
		
		adapter1 = new ViewStudentInfoAdapter(getActivity(), father_list_label1,
				father_list_value1);
		listview_father.setAdapter(adapter1);

		adapter2 = new ViewStudentInfoAdapter(getActivity(), mother_list_label1,
				mother_list_value1);
		listview_mother.setAdapter(adapter2);

		adapter3 = new ViewStudentInfoAdapter(getActivity(), guardian_list_label1,
				guardian_list_value1);
		listview_guardian.setAdapter(adapter3);
		stuimage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.print("Cccccccccc <><>< 3333");
				// Only a student whose own image field is non-empty opens the full-screen view.
				// The URL sent is image1 from data, under the schoolurl key, with studenturl left
				// empty.
				if (!customList1.get(position1).getImg().equals("")) {
					Intent objIntent = new Intent(getActivity(),
							Full_Image_Profile_school.class);

					objIntent.putExtra("schoolurl", image1);
objIntent.putExtra("studenturl", "");

					objIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					getActivity().startActivity(objIntent);

				}
			}
		});
		// These calls come after every setAdapter, so each list has its adapter in place when its
		// height is set from its children.
		ListViewHeight.setListViewHeightBasedOnChildren(listview_peronal);
		ListViewHeight.setListViewHeightBasedOnChildren(listview_father);
		ListViewHeight.setListViewHeightBasedOnChildren(listview_mother);
		ListViewHeight.setListViewHeightBasedOnChildren(listview_guardian);
		// The emptiness test looks at image1, but the URL actually loaded is the selected
		// student's own image. Picasso resizes it to 100 by 100 and shows the no-profile drawable
		// until the load finishes.
		if (!image1.equals("")) {
			Picasso.get()
					.load(customList1.get(position1).getImg())
					.placeholder(R.drawable.noprofileimage).resize(100, 100)
					.into(stuimage);
		} else {
			stuimage.setImageResource(R.drawable.noprofileimage);
		}
		// An empty father URL skips Picasso and shows the default drawable directly; the mother's
		// photo below follows the same rule.
		if (!fimg.equals("")) {
			Picasso.get().load(fimg).placeholder(R.drawable.noprofileimage)
					.resize(100, 100).into(father_img);
		} else {
			father_img.setImageResource(R.drawable.noprofileimage);
		}

		if (!mimg.equals("")) {
			Picasso.get().load(mimg).placeholder(R.drawable.noprofileimage)
					.resize(100, 100).into(mother_img);
		} else {
			mother_img.setImageResource(R.drawable.noprofileimage);
		}
		return rootView;
	}

	/**
	 * Stores its arguments in static fields for the next onCreateView. These are references to the
	 * caller's own list objects, not copies. img, fatherimg and motherimg are later tested with
	 * equals, so each must be non-null.
	 */
	public static void data(int position, List<CustomStudents> customList,
			ArrayList<String> per_list_label, ArrayList<String> per_list_value,
			ArrayList<String> father_list_label,
			ArrayList<String> father_list_value,
			ArrayList<String> mother_list_label,
			ArrayList<String> mother_list_value,
			ArrayList<String> guardian_list_label,
			ArrayList<String> guardian_list_value, String img, String fatherimg,
			String motherimg, String studentname) {
		position1 = position;
		customList1 = customList;
		per_list_label1 = per_list_label;
		per_list_value1 = per_list_value;
		father_list_label1 = father_list_label;
		father_list_value1 = father_list_value;
		mother_list_label1 = mother_list_label;
		mother_list_value1 = mother_list_value;
		guardian_list_label1 = guardian_list_label;
		guardian_list_value1 = guardian_list_value;
		image1 = img;
		mimg = motherimg;
		fimg = fatherimg;
		student_name = studentname;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Sets a fixed title in place of the student name set in onCreateView.
		getActivity().getActionBar().setTitle("Student Detail");

	}
}
