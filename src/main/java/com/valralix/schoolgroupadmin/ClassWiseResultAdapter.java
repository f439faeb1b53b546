/*
 * Lists one school's classes with their performance text. At construction the adapter looks up
 * three parallel lists by school id in GroupAdminSingleTon's maps; if the id is not a key, all
 * lists stay empty and no rows appear. Tapping a row adds a SubjectWiseResultFragment for that
 * class, hides any visible ClassWiseResultFragment in the same transaction and records it on the
 * back stack.
 */
package com.valralix.schoolgroupadmin;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.valralix.R;

import java.util.ArrayList;
import java.util.Set;

public class  ClassWiseResultAdapter extends BaseAdapter{
	ArrayList<String> array_result_classId=new ArrayList<String>();
	ArrayList<String> array_result_classname=new ArrayList<String>();
	ArrayList<String> array_result_classperformance=new ArrayList<String>();
	String schoolid,schoolname;
	Activity activty;
	/**
	 * Static, so it is shared by all adapters and replaced by each new construction.
	 */
	static Set<String> keys_schoolid;
	RelativeLayout classwiselayout;

	public ClassWiseResultAdapter(Activity activity, String schoolid, String schoolname) {
		activty= activity;
		this.schoolid = schoolid;
		this.schoolname = schoolname;

		// Only the class-id map is checked for the key; the name and performance maps are expected
		// to hold lists for the same school that are at least as long as the id list.
		keys_schoolid = GroupAdminSingleTon.getMultiMap_result_classId().keySet();
		if (keys_schoolid.contains(schoolid)) {
			// The cast needs each stored collection to be an ArrayList, or a ClassCastException is
			// thrown.
			array_result_classId =(ArrayList<String>) GroupAdminSingleTon.getMultiMap_result_classId().get(schoolid);
			array_result_classname =(ArrayList<String>) GroupAdminSingleTon.getMultiMap_result_classname().get(schoolid);
			array_result_classperformance =(ArrayList<String>) GroupAdminSingleTon.getMultiMap_result_classperfromance().get(schoolid);
		}
	}

	@Override
	public int getCount() {
		return array_result_classId.size();
	}

	@Override
	public Object getItem(int i) {
		// No item objects or stable ids are offered, so callers get null and 0 for every position.
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) activty
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.adapter_classwiseresult, null);
		}
		TextView classname = (TextView) view.findViewById(R.id.classname);
		TextView classperform = (TextView) view.findViewById(R.id.classperformance);
		classname.setText(array_result_classname.get(position).toString());
		classperform.setText(array_result_classperformance.get(position).toString());
		// The listener is set again on every getView, so a recycled row's click uses the current
		// position.
		classwiselayout=(RelativeLayout)view.findViewById(R.id.classwiselayout);
		classwiselayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag lookup stops repeated taps from stacking several subject fragments;
				// activty must be a FragmentActivity or the cast fails.
				if(((FragmentActivity)activty).getSupportFragmentManager().
						findFragmentByTag(SubjectWiseResultFragment.class.getName()) == null){
					FragmentTransaction transaction = ((FragmentActivity)activty).getSupportFragmentManager().beginTransaction().add(R.id.frame_container,
							new SubjectWiseResultFragment(array_result_classId.get(position).toString(),
									array_result_classname.get(position).toString()), SubjectWiseResultFragment.class.getName());
					// Hiding inside the same transaction lets Back undo both the add and the hide
					// together, which shows the class list again.
					for (Fragment fragment : ((FragmentActivity)activty).getSupportFragmentManager().getFragments()) {
						if (fragment instanceof ClassWiseResultFragment && fragment.isVisible()) {
							transaction.hide(fragment);
						}
					}
					transaction.addToBackStack(null).commit();
				}
			}
		});
		return view;
	}
}
