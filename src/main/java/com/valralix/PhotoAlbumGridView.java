/*
 * Shows one album's photos in a grid. The album name from the intent goes into the title, and the
 * image and caption lists left in SingleTon by the gallery screen feed an ImageAdapter. Tapping a
 * cell opens FullImageslider with that cell's image name, its caption and its position, the
 * position sent as a string.
 */
package com.valralix;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.utility.BaseActivity;
import com.utility.SingleTon;

public class PhotoAlbumGridView extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requested before super.onCreate and setContentView, as window features must be set
		// before content exists.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photoalbumgridview);
		String albumname = getIntent().getStringExtra("albumname");
		GridView gridView = (GridView) findViewById(R.id.grid_view);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle(
				albumname + " "
						+ getResources().getString(R.string.album).toString());
		gridView.setAdapter(new ImageAdapter(this, SingleTon
				.get_photogallery_images(), SingleTon.get_photogallery_captian()));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent in = new Intent(getApplicationContext(),
						FullImageslider.class);

				// One position indexes both SingleTon lists, which PhotogalleryFragment fills in
				// the same loop, one caption per image.
				in.putExtra("image", (String) SingleTon
						.get_photogallery_images().get(position));

				in.putExtra("caption", (String) SingleTon.get_photogallery_captian().get(position));

				in.putExtra("position", "" + position);

				startActivity(in);
			}
		});

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuitem) {
		// Any menu item, the up arrow included, just closes this screen.
		finish();
		return super.onOptionsItemSelected(menuitem);
	}
}
