/*
 * Fills the navigation drawer's rows from a list of NavDrawerItem, showing an icon, a title and an
 * optional counter on each. A profile header inside the row layout appears only on the row whose
 * title matches the first drawer entry, and only when the stored login type is neither SCH nor A.
 * That header shows the profile picture and name taken from SingleTon. Tapping it opens the
 * teacher, student or parent profile screen chosen by the tag passed to the constructor.
 */
package com.valralix.slidingmenu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valralix.R;
import com.valralix.parents.ParentProfileActivity;
import com.valralix.slidingmenu.model.NavDrawerItem;
import com.valralix.student.StudentProfileActivity;
import com.valralix.teacher.TeacherProfileActivity;
import com.squareup.picasso.Picasso;
import com.utility.CircularImageView;
import com.utility.SingleTon;

import java.util.ArrayList;

public class NavDrawerListAdapter extends BaseAdapter {
	static CircularImageView imageView;
	String tag,parent_type;

	private static Context context;
	private ArrayList<NavDrawerItem> navDrawerItems;
	private String[] navMenuTitles;
	/**
	 * The tag picks which profile screen the header opens. The first entry of the nav_drawer_items
	 * array is one of the two titles that mark the row allowed to carry the header.
	 */
	public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems, String tag) {
		this.context = context;
		this.navDrawerItems = navDrawerItems;
		navMenuTitles = context.getResources().getStringArray(R.array.nav_drawer_items);
		this.tag=tag;
	}

	@Override
	public int getCount() {
		return navDrawerItems.size();
	}

	@Override
	public Object getItem(int position) {
		return navDrawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so an item's id changes if items are inserted or removed
		// before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled row is reused as it is. Header and counter visibility are set on every call
		// because a reused row keeps the state of whatever position it showed before.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.drawer_list_item, null);
		}
		imageView=(CircularImageView) convertView.findViewById(R.id.imageView_profile_photo);
		ImageView imgIcon = (ImageView) convertView.findViewById(R.id.icon);
		TextView txtTitle = (TextView) convertView.findViewById(R.id.title);
		TextView txtCount = (TextView) convertView.findViewById(R.id.counter);
		TextView textView_profile_name= (TextView)convertView.findViewById(R.id.textView_profile_name);
		RelativeLayout relativeLayout_profile=(RelativeLayout)convertView.findViewById(R.id.relativelayut_profile);
		// Login type SCH or A hides the header, and any other value shows it. The title check
		// further down can still hide it.
		String st_logintype = SingleTon.getshareprefrence(context, "logintype");
		parent_type = SingleTon.getParentType();
		if (st_logintype.equals("SCH")) {
			System.out.println("st_logintype"+st_logintype);
			relativeLayout_profile.setVisibility(View.GONE);
		} else if (st_logintype.equals("A")) {
			System.out.println("st_logintype"+st_logintype);
			relativeLayout_profile.setVisibility(View.GONE);
		} else {
			relativeLayout_profile.setVisibility(View.VISIBLE);
		}

		relativeLayout_profile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Only the teacher, student and parent tags start a screen; schoolgroupadmin,
				// schooladmin and any other tag leave the tap with no effect.
				// FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the stored context is
				// not an activity.
				if (tag.equals("teacher")){
					Intent intent= new Intent(context,TeacherProfileActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}else if (tag.equals("student")){
					Intent intent_teacher= new Intent(context,StudentProfileActivity.class);
					intent_teacher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent_teacher);
				}else if (tag.equals("parent")){
					Intent intent_parent= new Intent(context,ParentProfileActivity.class);
					intent_parent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent_parent);
				}else if (tag.equals("schoolgroupadmin")){

				}else if (tag.equals("schooladmin")){

				}
			}
		});

 		// A row whose title equals neither the first string of nav_drawer_items nor
 		// NavDrawerItem.getDrawerFirstItem() always hides the header, overriding the login-type
 		// choice above. The matching row keeps that choice and is filled with picture and name.
 		if (!navDrawerItems.get(position).getTitle().equals(navMenuTitles[0]) && !navDrawerItems.get(position).getTitle().equals(NavDrawerItem.getDrawerFirstItem())       ) {
              relativeLayout_profile.setVisibility(View.GONE);
		} else {
			try {
				// An empty picture string skips loading and leaves whatever the image view already
				// holds. Otherwise Picasso fetches the picture scaled to 100 by 100, showing the
				// noprofileimage placeholder while it loads. Any exception here, such as one from
				// a null picture string, is printed and the name is still filled.
				if (!SingleTon.getProfilePicture().equals("")){
					Picasso.get().load(SingleTon.getProfilePicture()).placeholder(R.drawable.noprofileimage).resize(100,100).into(imageView);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (tag.equals("parent")){
				System.out.println("fsgjjv  11<><"+tag);
				System.out.println("fsgjjv <><"+parent_type);
				try {
					// For a parent login, parent type M (in any case) shows the mother's name, and
					// any other type shows the login profile name. A null parent type throws
					// inside the try and leaves the name text unchanged.
					if (parent_type.equalsIgnoreCase("M")){
						textView_profile_name.setText(SingleTon.get_parent_mothername());
					}else {
						textView_profile_name.setText(SingleTon.getloginProflename());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else {
				textView_profile_name.setText(SingleTon.getloginProflename());
			}

		}
		imgIcon.setImageResource(navDrawerItems.get(position).getIcon());
		txtTitle.setText(navDrawerItems.get(position).getTitle());
		// The counter text is set only when the item asks for the counter to be visible. Otherwise
		// the counter is hidden and its old text stays in place.
		if (navDrawerItems.get(position).getCounterVisibility()) {
			txtCount.setText(navDrawerItems.get(position).getCount());
			txtCount.setVisibility(View.VISIBLE);
		} else {
			txtCount.setVisibility(View.GONE);
		}

		return convertView;

	}
}
