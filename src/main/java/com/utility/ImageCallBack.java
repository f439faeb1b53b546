/*
 * Keeps one process-wide holder through which an image result Intent is passed to the listener set
 * last; onImageCallBack forwards the Intent only when a listener is set, otherwise it is dropped.
 */
package com.utility;

import android.content.Context;
import android.content.Intent;

public class ImageCallBack {
	
	private static ImageCallBack instance;
	private ImageCallBackListner profileListener;

	private Context context;

	private ImageCallBack(Context context) {
		this.context = context;

	}

	public static ImageCallBack getInstance(Context context) {

		// Only the first call's context is kept.
		if (instance == null) {
			instance = new ImageCallBack(context);

		}

		return instance;

	}

	public void setImageCallBackListener(ImageCallBackListner listener) {

		this.profileListener = listener;

	}


	public void onImageCallBack(Intent intentData) {

		if (profileListener != null) {
			profileListener.imageCallBackListner(intentData);

		}

	}

	public interface ImageCallBackListner {

		void imageCallBackListner(Intent intentData);

	}

}
