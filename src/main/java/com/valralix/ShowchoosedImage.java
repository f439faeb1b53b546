/*
 * Shows a single picture file whose path arrives in the "picturepath" intent extra. If the file
 * exists, its EXIF orientation is read, and for 90, 180 or 270 degrees the file itself is
 * rewritten rotated by rotateImage. The file is then decoded again from disk and displayed. Any
 * menu selection, including Up, closes the activity.
 */
package com.valralix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ImageView;

import com.utility.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShowchoosedImage extends BaseActivity {
	String picturepath;
	ImageView choosedimage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature is requested before super.onCreate and setContentView, because
		// Android accepts window features only before content is set.
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showchoosedimage);
		getSupportActionBar().setTitle(getString(R.string.SelectedIimage));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bluestartcolor)));
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			picturepath = bundle.getString("picturepath");
		}
		System.out.println("ppp <><>>  " + picturepath);
		choosedimage = (ImageView) findViewById(R.id.mychoosedimage);
		File imagefile = new File(picturepath);
		if (imagefile.exists()) {

			BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
			ExifInterface ei = null;
			try {
				ei = new ExifInterface(picturepath);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// If the EXIF data could not be read, the orientation is treated as normal and the
			// image is shown without rotation.
			int orientation = ei == null ? ExifInterface.ORIENTATION_NORMAL
					: ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			Bitmap bitmap = BitmapFactory.decodeFile(imagefile.getAbsolutePath(), bitmapOptions);

			// rewrite the file upright, then reload it below
			switch (orientation) {

			// 90, 180 and 270 degree orientations are corrected; any other value is shown as
			// decoded.
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotateImage(bitmap, 90, picturepath);
				break;

			case ExifInterface.ORIENTATION_ROTATE_180:
				rotateImage(bitmap, 180, picturepath);
				break;

			case ExifInterface.ORIENTATION_ROTATE_270:
				rotateImage(bitmap, 270, picturepath);
				break;

			}

			// The path is decoded a second time so that the displayed bitmap reflects any rotated
			// file written above, not the bitmap decoded before rotation.
			Bitmap bitmap1 = BitmapFactory.decodeFile(picturepath, bitmapOptions);
			choosedimage.setImageBitmap(bitmap1);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item finishes the activity, so the Up arrow behaves like Back.
		finish();
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Builds a rotated copy of src and writes it as a full-quality JPEG to path + ".tmp". Only if
	 * compression reports success is the original deleted and the temp file renamed onto its path;
	 * otherwise the temp file is removed. Exceptions are printed and swallowed, so onCreate goes
	 * on to reload whatever file is at the path.
	 */
	private void rotateImage(Bitmap src, int degree, String path) {
		try {
			Matrix matrix = new Matrix();
			matrix.postRotate(degree);
			File fdelete = new File(path);
			Bitmap b = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, false);
			File file = new File(path + ".tmp");
			FileOutputStream fOut = new FileOutputStream(file);
			boolean written;
			try {
				written = b.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
				fOut.flush();
			} finally {
				fOut.close();
			}
			if (written) {
				fdelete.delete();
				file.renameTo(fdelete);
			} else {
				file.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
