package com.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.valralix.R;

import java.io.File;

/**
 * Lets the user take a photo or pick one from the gallery and hands the image's file path back to
 * an ImageSelectCallback. The picker is started from the activity, so the activity's
 * onActivityResult must pass request codes 1 (camera) and 2 (gallery) on to activityResult.
 */
public class ImageUtils {

	private static final int CAMERA_REQUEST = 1, GALLERY_REQUEST = 2;

	/**
	 * Kept from start() until the result comes back through activityResult. A newer start()
	 * replaces them.
	 */
	private static Activity activity;
	private static ImageSelectCallback imageSelectCallback;
	private static int imageRequestCode;
	private static String cameraImagePath;

	public interface ImageSelectCallback {

		void onImageSelected(String path, int requestCode);
	}

	public static class ImageSelect {

		public static class Builder {

			private Activity activity;
			private ImageSelectCallback callback;
			private int requestCode;

			/**
			 * requestCode is the caller's own code; it is handed back with the chosen image.
			 */
			public Builder(Activity activity, ImageSelectCallback callback, int requestCode) {
				this.activity = activity;
				this.callback = callback;
				this.requestCode = requestCode;
			}

			/**
			 * Asks camera or gallery and opens the chosen one.
			 */
			public void start() {
				ImageUtils.activity = activity;
				imageSelectCallback = callback;
				imageRequestCode = requestCode;
				String[] items = new String[]{activity.getString(R.string.Camera), activity.getString(R.string.Gallery)};
				new AlertDialog.Builder(activity)
						.setTitle(activity.getString(R.string.chooseimagesource))
						.setItems(items, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (which == 0) {
									openCamera();
								} else {
									openGallery();
								}
							}
						})
						.setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).show();
			}

			/**
			 * The camera writes the photo to a new file under ValraLix/sendimage, named by the
			 * time, through the app's file provider.
			 */
			private void openCamera() {
				File dir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "ValraLix/sendimage");
				if (!dir.exists()) {
					dir.mkdirs();
				}
				File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
				cameraImagePath = file.getAbsolutePath();
				Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				activity.startActivityForResult(intent, CAMERA_REQUEST);
			}

			private void openGallery() {
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				activity.startActivityForResult(intent, GALLERY_REQUEST);
			}
		}
	}

	/**
	 * Takes the activity results of the picker. A successful camera or gallery result is handed
	 * to the callback with the code given to the Builder. Cancelled results, other codes and
	 * results without a pending start() are ignored.
	 */
	public static void activityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK || imageSelectCallback == null) {
			return;
		}
		String path = null;
		if (requestCode == CAMERA_REQUEST) {
			path = cameraImagePath;
		} else if (requestCode == GALLERY_REQUEST && data != null && data.getData() != null) {
			path = FilePath.getPath(activity, data.getData());
		}
		if (path != null && new File(path).exists()) {
			ImageSelectCallback callback = imageSelectCallback;
			imageSelectCallback = null;
			activity = null;
			callback.onImageSelected(path, imageRequestCode);
		}
	}

	/**
	 * Decodes the image scaled down by a power of two so that neither side exceeds 1024 pixels,
	 * for showing as a preview. The file itself is left as it is.
	 */
	public static Bitmap imageCompress(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		while (options.outWidth / sampleSize > 1024 || options.outHeight / sampleSize > 1024) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
