package com.valralix;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.utility.BaseActivity;

/**
 * Shows a school logo, a teacher photo or a student photo full size. Callers pass both extras
 * "schoolurl" and "studenturl" and leave one of them empty; the other one is shown (teacher photos
 * come in "schoolurl").
 */
public class Full_Image_Profile_school extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewfull_image);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		ImageView img = (ImageView) findViewById(R.id.imageview_picture);

		String schoolurl = getIntent().getStringExtra("schoolurl");
		String studenturl = getIntent().getStringExtra("studenturl");
		String imageurl = !schoolurl.equals("") ? schoolurl : studenturl;
		// Picasso refuses an empty path, so with both extras empty the placeholder stays.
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
