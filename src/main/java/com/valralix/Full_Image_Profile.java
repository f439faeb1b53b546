package com.valralix;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.utility.BaseActivity;
import com.utility.SingleTon;

/**
 * Shows the signed-in user's profile photo full size. When SingleTon.getChangeStudentImage() is
 * true (set by the student search list) it shows that student's photo instead, with the
 * student's name as the title.
 */
public class Full_Image_Profile extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewfull_image);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		ImageView img = (ImageView) findViewById(R.id.imageview_picture);

		String imageurl;
		if (SingleTon.getChangeStudentImage()) {
			imageurl = SingleTon.getStudentDetailPicture();
			getSupportActionBar().setTitle(SingleTon.getStudentDetailName());
		} else {
			imageurl = SingleTon.getProfilePicture();
		}
		// Picasso refuses an empty path; a user or student without a photo keeps the placeholder.
		if (!imageurl.equals("")) {
			Picasso.get().load(imageurl).placeholder(R.drawable.noprofileimage).into(img);
		} else {
			img.setImageResource(R.drawable.noprofileimage);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		finish();
		return super.onOptionsItemSelected(item);
	}
}
