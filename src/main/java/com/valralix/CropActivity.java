package com.valralix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.utility.BaseActivity;
import com.utility.HitjsonPostfiledata;
import com.utility.InternetConnection;
import com.utility.SingleTon;
import com.utility.Toastmessage;
import com.valralix.parents.ParentProfileActivity;
import com.valralix.parents.ParentsActivity;
import com.valralix.schoolAdmin.SchoolAdminSingleTon;
import com.valralix.student.StudentProfileActivity;
import com.valralix.teacher.SearchStudentInfoFragment;
import com.valralix.teacher.TeacherProfileActivity;
import com.valralix.teacher.TechersActivity;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops the picked or captured photo in the "filepath" extra to its centre square, shows it, and
 * on confirmation uploads it as one of three photos:
 * - the school logo, when the "login" extra is "schoolAdmin";
 * - the photo of the student chosen in the teacher's student search, when SingleTon's
 *   change-student-image flag is set for a teacher;
 * - otherwise the signed-in user's own profile photo.
 */
public class CropActivity extends BaseActivity {

	/** Longest side of the uploaded square, in pixels. */
	private static final int MAX_SIDE = 600;

	ImageView imageview_crop;
	Button button_upload, button_cancel;
	Bitmap croppedBitmap;
	String tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop);
		getSupportActionBar().setTitle(getString(R.string.SelectedIimage));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		imageview_crop = (ImageView) findViewById(R.id.imageview_crop);
		button_upload = (Button) findViewById(R.id.button_crop_upload);
		button_cancel = (Button) findViewById(R.id.button_crop_cancel);

		String filepath = getIntent().getStringExtra("filepath");
		String login = getIntent().getStringExtra("login");
		if ("schoolAdmin".equals(login)) {
			tag = getString(R.string.tag_change_schoolprofilePhoto);
		} else if (SingleTon.getChangeStudentImage() && SingleTon.getLoginType().equals("T")) {
			tag = getString(R.string.tag_change_studentprofilePhoto);
		} else {
			tag = getString(R.string.tag_change_profilePhoto);
		}

		croppedBitmap = cropCentreSquare(filepath);
		if (croppedBitmap == null) {
			Toastmessage.toastMessage(this, getString(R.string.something));
			finish();
			return;
		}
		imageview_crop.setImageBitmap(croppedBitmap);

		button_upload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (InternetConnection.checkinternetconnection(CropActivity.this)) {
					upload();
				} else {
					Toastmessage.toastMessage(CropActivity.this, getString(R.string.internetconnection));
				}
			}
		});
		button_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Decodes the file scaled down near MAX_SIDE, turns it upright by its EXIF orientation and
	 * cuts out the largest centred square. Null when the file is not a readable image.
	 */
	private Bitmap cropCentreSquare(String path) {
		try {
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, bounds);
			int sample = 1;
			while (Math.min(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
				sample *= 2;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = sample;
			Bitmap src = BitmapFactory.decodeFile(path, options);
			if (src == null) {
				return null;
			}

			Matrix matrix = new Matrix();
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				matrix.postRotate(90);
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				matrix.postRotate(180);
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				matrix.postRotate(270);
			}
			int side = Math.min(src.getWidth(), src.getHeight());
			float scale = side > MAX_SIDE ? (float) MAX_SIDE / side : 1f;
			matrix.postScale(scale, scale);
			return Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2,
					side, side, matrix, true);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Saves the square as a JPEG in the cache folder and posts it with the parameters that
	 * HitjsonPostfiledata expects for the chosen tag.
	 */
	private void upload() {
		File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			Toastmessage.toastMessage(this, getString(R.string.something));
			return;
		}
		String filepath = file.getAbsolutePath();
		String filename = file.getName();
		String logintype = SingleTon.getLoginType();

		if (tag.equals(getString(R.string.tag_change_schoolprofilePhoto))) {
			new HitjsonPostfiledata(this, tag).execute("logo", SingleTon.getSchoolIdSession(), filepath);
		} else if (tag.equals(getString(R.string.tag_change_studentprofilePhoto))) {
			new HitjsonPostfiledata(this, tag).execute(logintype, SingleTon.getloginid(),
					SingleTon.getSchoolIdSession(), SingleTon.getStudentImageId(), "", filename, filepath);
		} else {
			// A parent's photo belongs to the selected child's account and the parent's relation
			// to it; a student is its own student id.
			String stuid = "", relation = "";
			if (logintype.equals("P")) {
				stuid = SingleTon.getStudentIdSession();
				relation = SingleTon.getParentType();
			} else if (logintype.equals("STU")) {
				stuid = SingleTon.getloginid();
			}
			new HitjsonPostfiledata(this, tag).execute(logintype, SingleTon.getloginid(),
					SingleTon.getSchoolIdSession(), stuid, relation, filename, filepath);
		}
	}

	/**
	 * Upload reply: "type" "1" on success with the new image address ("icologo" and "logo" for
	 * the school logo, as in the login reply; "image" for a profile photo), otherwise "msg".
	 * A null result (no reply) lands in the catch.
	 */
	public void getJsonResponse(String result) {
		System.out.println("crop upload " + result);
		try {
			JSONObject json = new JSONObject(result);
			if (json.getString("type").equals("1")) {
				if (tag.equals(getString(R.string.tag_change_schoolprofilePhoto))) {
					SchoolAdminSingleTon.setLogo_Sadmin(json.getString("icologo"));
					SchoolAdminSingleTon.setLogoBig_Sadmin(json.getString("logo"));
				} else if (tag.equals(getString(R.string.tag_change_studentprofilePhoto))) {
					SearchStudentInfoFragment.updateprofileimage(json.getString("image"));
				} else {
					SingleTon.setProfilePicture(json.getString("image"));
					String logintype = SingleTon.getLoginType();
					if (logintype.equals("T")) {
						TeacherProfileActivity.changeprofileimage();
						TechersActivity.changeprofielImage();
					} else if (logintype.equals("P")) {
						ParentProfileActivity.changeprofileimage();
						ParentsActivity.changeprofielImage();
					} else if (logintype.equals("STU")) {
						StudentProfileActivity.changeprofileimage();
					}
				}
				Toastmessage.toastMessage(this, getString(R.string.crop_photo_updated));
				finish();
			} else {
				Toastmessage.toastMessage(this, json.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toastmessage.toastMessage(this, getString(R.string.something));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		finish();
		return super.onOptionsItemSelected(item);
	}
}
