/*
 * Lists a school's photo albums in a grid. onCreateView picks the ids by login role: the static
 * ids set by the two-argument constructor, or the signed-in user's own ids when both are empty. It
 * starts a gallery web request with them, in most branches only after a connection check.
 * getJsonMessageResponse turns a reply of type 1 into album lists and per-album image multimaps
 * and sets a PhotoGalleryAdapter. A tapped album's images are handed through SingleTon to
 * PhotoAlbumGridView.
 */
package com.valralix;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.RenvoRia.MyFirebaseMessagingService;
import com.valralix.parents.ParentSingleTon;
import com.valralix.parents.ParentsActivity;
import com.valralix.schoolAdmin.SchoolAdminActivity;
import com.valralix.schoolAdmin.SchoolAdminSingleTon;
import com.valralix.student.StudentActivity;
import com.valralix.teacher.TechersActivity;
import com.utility.HitJsonWebService;
import com.utility.InternetConnection;
import com.utility.PermCallback;
import com.utility.SingleTon;
import com.utility.Toastmessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.MultiMap;
import org.apache.commons.collections.map.MultiValueMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotogalleryFragment extends Fragment implements PermCallback {

	public PermCallback permCallback;
	@Override
	public void permGranted(int requestCode) {

	}

	@Override
	public void permDenied(int requestCode) {

	}

	View rootView;
	private int reqCode;


	GridView gridView;
	/**
	 * Static; the other constructors reset them to empty, so ids from the two-argument constructor
	 * hold only until another instance is built (a rebuilt one reads them back from its arguments
	 * in onCreate). Both empty means the user's own ids are used.
	 */
	static String student_id ="";
	static String Schoolid = "";


	/**
	 * Keyed by album name; MultiValueMap keeps every value put under a key in a list, so each
	 * album collects all its image names in reply order.
	 */
	MultiMap multiMap_image = new MultiValueMap();

	/**
	 * Filled in the same loop as multiMap_image, so each caption sits at the same index as its
	 * image.
	 */
	MultiMap multiMap_caption = new MultiValueMap();

	static Set<String> keys_albumname;

	/**
	 * Parallel lists in reply order; a grid position indexes both, and the name at that position
	 * is the key into the multimaps.
	 */
	ArrayList<String> array_album = new ArrayList<>();
	ArrayList<String> array_album_image = new ArrayList<>();
	String st_schoolid = "", st_studentid = "";
	/**
	 * Read once when the instance is built; onOptionsItemSelected uses this copy, while
	 * onCreateView reads the stored preference again.
	 */
	String usertype = SingleTon.getLoginType();

	public PhotogalleryFragment(String student_id2, String schoolid2) {
		student_id = student_id2;
		Schoolid = schoolid2;
		// Kept as arguments too, so the instance the system rebuilds with the empty constructor
		// (after a rotation) gets the same student and school back in onCreate.
		Bundle args = new Bundle();
		args.putStringArray("keys", new String[] { student_id2, schoolid2 });
		setArguments(args);
	}
	boolean hidectionbaritem = false;

	/**
	 * Clears the static ids so the user's own gallery is shown; true keeps the options menu empty.
	 */
	public PhotogalleryFragment(boolean b) {
		this.hidectionbaritem = b;
		student_id = "";
		Schoolid = "";
	}
	public PhotogalleryFragment() {
		student_id = "";
		Schoolid = "";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			String[] keys = getArguments().getStringArray("keys");
			student_id = keys[0];
			Schoolid = keys[1];
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_gridview_photogallery,
				container, false);
		gridView = (GridView) rootView.findViewById(R.id.grid_photogallery);


		setHasOptionsMenu(true);

		String logintype = SingleTon.getshareprefrence(getActivity(), "logintype");

		MyFirebaseMessagingService.finalTag = "";

		// For a student's own gallery, the login id and the student's school are used; ids that
		// were passed in are sent as given.
		if (logintype.equals("STU")) {
			if (Schoolid.equals("") && student_id.equals("")) {
				st_studentid = SingleTon.getloginid();
				st_schoolid = SingleTon.get_student_school_id();

				if (InternetConnection.checkinternetconnection(getActivity())) {

					new HitJsonWebService(PhotogalleryFragment.this,
							getString(R.string.tag_gallery), st_schoolid,
							st_studentid).execute();

				} else {
					Toastmessage.toastMessage(getActivity(),
							getString(R.string.internetconnection));
				}
			}
			else {
				if (InternetConnection.checkinternetconnection(getActivity())) {

					new HitJsonWebService(PhotogalleryFragment.this,
							getString(R.string.tag_gallery), Schoolid,
							student_id).execute();

				} else {
					Toastmessage.toastMessage(getActivity(),
							getString(R.string.internetconnection));
				}
			}

		} else if (logintype.equals("P")) {
			// A parent's own gallery is for the student and school currently chosen in
			// ParentSingleTon.
			if (Schoolid.equals("") && student_id.equals("")) {
				st_schoolid = ParentSingleTon.getSelectedSchoolid();
				st_studentid = ParentSingleTon.getSelectedStudentid();

				if (InternetConnection.checkinternetconnection(getActivity())) {

					new HitJsonWebService(PhotogalleryFragment.this,
							getString(R.string.tag_gallery), st_schoolid,
							st_studentid).execute();

				} else {
					Toastmessage.toastMessage(getActivity(),
							getString(R.string.internetconnection));
				}
			} else {

				st_schoolid = Schoolid;
				
				if (InternetConnection.checkinternetconnection(getActivity())) {

					new HitJsonWebService(PhotogalleryFragment.this,
							getString(R.string.tag_gallery), st_schoolid,
							student_id).execute();

				} else {
					Toastmessage.toastMessage(getActivity(),
							getString(R.string.internetconnection));
				}
			}

		} else if (logintype.equals("T")) {
			// Teachers and school admins send an empty student id, so the request names only a
			// school; for an admin, ids passed in are ignored.
			if (Schoolid.equals("") && student_id.equals("")) {
				st_schoolid = SingleTon.getTeacherSchoolId();
				if (InternetConnection.checkinternetconnection(getActivity())) {

					new HitJsonWebService(PhotogalleryFragment.this,
							getString(R.string.tag_gallery), st_schoolid, "")
							.execute();

				} else {
					Toastmessage.toastMessage(getActivity(),
							getString(R.string.internetconnection));
				}
			} else {
				new HitJsonWebService(PhotogalleryFragment.this,
						getString(R.string.tag_gallery), Schoolid, "")
						.execute();
			}

		} else if (logintype.equals("SCH")) {

			st_schoolid = SchoolAdminSingleTon.getSchoolid_Sadmin();

			if (InternetConnection.checkinternetconnection(getActivity())) {

				new HitJsonWebService(PhotogalleryFragment.this,
						getString(R.string.tag_gallery), st_schoolid, "")
						.execute();

			} else {
				Toastmessage.toastMessage(getActivity(),
						getString(R.string.internetconnection));
			}
		}

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The album name is the multimap key, so two albums with the same name share one
				// merged list, e.g. two entries named Sports with 2 and 3 images both open 5.
				String key = array_album.get(position).toString();

				// The cast holds because MultiValueMap keeps values in an ArrayList by default; an
				// album whose reply held no images yields null here.
				ArrayList<String> temp = (ArrayList<String>) multiMap_image
						.get(key);

				ArrayList<String> temp_caption = (ArrayList<String>) multiMap_caption
						.get(key);

//				Setting Data Into SingleTon Class For The Album Screen

				SingleTon.set_photogallery_images(temp);
				SingleTon.set_photogallery_captian(temp_caption);

				// PhotoAlbumGridView reads the lists just stored in SingleTon, not this intent, so
				// they must be set before it starts; only the name travels as an extra.
				Intent intent = new Intent(getActivity(),
						PhotoAlbumGridView.class);
				intent.putExtra("albumname", key);
				startActivity(intent);
			}
		});

		return rootView;

	}

	/**
	 * Collects the permissions not yet granted. If none are missing (an empty array included), it
	 * returns true; otherwise it asks the system for the missing ones through the activity and
	 * returns false.
	 */
	public boolean checkPermissions(String[] permissions, int requestcode,
			PermCallback permCallback) {

		this.permCallback = permCallback;
		this.reqCode = requestcode;
		boolean allpermits = true;
		List<String> perms = new ArrayList<String>();

		for (String permit : permissions) {
			boolean check = ContextCompat.checkSelfPermission(getActivity(),
					permit) == PackageManager.PERMISSION_GRANTED;

			if (!check) {
				perms.add(permit);
				allpermits = false;
			}
		}
		if (!allpermits) {
			String[] permits = new String[perms.size()];
			for (int i = 0; i < perms.size(); i++)
				permits[i] = perms.get(i);
			ActivityCompat.requestPermissions(getActivity(), permits, 99);
			return false;
		} else
			return true;
	}


	/**
	 * Reads only a reply whose type is 1. Each events entry adds its album name and cover path to
	 * the parallel lists, and each of its images adds a name and caption under that album. For
	 * example, an entry for Sports with two images adds one cell and two names. A bad field stops
	 * parsing with a stack trace, and no adapter is set.
	 */
	public void getJsonMessageResponse(String response) {
		Log.d("Photo Gallery Result===", response);

		try {
			JSONObject object = new JSONObject(response);
			if (object.getString("type").equals("1")) {
				JSONArray lis_album = object.getJSONArray("events");

				for (int i = 0; i < lis_album.length(); i++) {
					JSONObject json = new JSONObject(lis_album.getString(i));

					array_album.add(json.getString("album"));
					array_album_image.add(json.getString("album_image"));

					JSONArray list_image = json.getJSONArray("images");

					for (int j = 0; j < list_image.length(); j++) {

						JSONObject obj_image = new JSONObject(
								list_image.getString(j));

						multiMap_image.put("" + json.getString("album"),
								obj_image.getString("name"));

						multiMap_caption.put("" + json.getString("album"),
								obj_image.getString("caption"));

					}

				}

				gridView.setAdapter(new PhotoGalleryAdapter(getActivity(),
						array_album, array_album_image));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	    super.onCreateOptionsMenu(menu, inflater);
		// menu_all is inflated only for the user's own gallery when the menu was not hidden;
		// otherwise the menu is emptied.
		if (!hidectionbaritem && student_id.equals("") && Schoolid.equals("")) {
		menu.clear();
		getActivity().getMenuInflater().inflate(R.menu.menu_all, menu);
		}else {
			menu.clear();
		}
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The home item opens the drawer of the activity matching the login type captured at
		// construction; other items fall through to default handling.
		if (item.getItemId() == R.id.action_home) {
			if (usertype.equals("STU")) {
				StudentActivity.opendrawer();
			} else if (usertype.equals("T")) {
				TechersActivity.opendrawer();
			} else if (usertype.equals("P")) {
				ParentsActivity.opendrawer();
			}else if (usertype.equals("SCH")) {
				SchoolAdminActivity.opendrawer();
			}
		}

		return super.onOptionsItemSelected(item);
	}
}
