package com.valralix;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.utility.BaseActivity;
import com.utility.SingleTon;

import java.util.ArrayList;

/**
 * One album photo at full size with its caption. It opens on the extras "image", "caption" and
 * "position" (the index as a decimal string); a horizontal swipe moves through the album's lists
 * in SingleTon.
 */
public class FullImageslider extends BaseActivity {
	ImageView imageView;
	TextView textview_caption;
	int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_imageslider);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		imageView = (ImageView) findViewById(R.id.fullimageslider_image);
		textview_caption = (TextView) findViewById(R.id.fullimageslider_caption);

		position = Integer.parseInt(getIntent().getStringExtra("position"));
		showImage(getIntent().getStringExtra("image"), getIntent().getStringExtra("caption"));

		final GestureDetector gestureDetector = new GestureDetector(this,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onDown(MotionEvent e) {
						return true;
					}

					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
						if (Math.abs(velocityX) <= Math.abs(velocityY)) {
							return false;
						}
						// a swipe to the left shows the next photo, to the right the previous one
						showPosition(velocityX < 0 ? position + 1 : position - 1);
						return true;
					}
				});
		imageView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
	}

	/**
	 * Does nothing past either end of the album.
	 */
	private void showPosition(int newposition) {
		ArrayList<String> images = SingleTon.get_photogallery_images();
		ArrayList<String> captions = SingleTon.get_photogallery_captian();
		if (images == null || newposition < 0 || newposition >= images.size()) {
			return;
		}
		position = newposition;
		showImage(images.get(position), captions == null ? "" : captions.get(position));
	}

	/**
	 * The photo path is relative to the host, as in the album grid.
	 */
	private void showImage(String image, String caption) {
		Picasso.get().load(SingleTon.HttpLinkcom() + image)
				.placeholder(R.drawable.profiledefaultimage)
				.into(imageView);
		textview_caption.setText(caption);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		finish();
		return super.onOptionsItemSelected(item);
	}
}
