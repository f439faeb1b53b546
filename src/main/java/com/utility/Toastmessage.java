package com.utility;

import android.content.Context;
import android.widget.Toast;

public class Toastmessage {

	/**
	 * Shows message in a short Toast.
	 */
	public static void toastMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
