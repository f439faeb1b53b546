package com.valralix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Permission checks shared by the screens that take photos, pick files or record voice, and the
 * reading of the device calendar.
 */
public class Utility {

	/**
	 * Request code of the permission requests made here. No caller handles the result; the user
	 * repeats the action once the permission is granted.
	 */
	private static final int PERMISSION_REQUEST_CODE = 99;

	public static boolean checkPermissionsStorage(Activity activity, String[] permissions) {
		return checkPermissions(activity, permissions);
	}

	public static boolean checkPermissionsCameraStorage(Activity activity, String[] permissions) {
		return checkPermissions(activity, permissions);
	}

	public static boolean checkPermissionsForRecordAudioStorage(Activity activity, String[] permissions) {
		return checkPermissions(activity, permissions);
	}

	/**
	 * True when every permission in the array is granted. Otherwise the missing ones are
	 * requested and false is returned.
	 */
	private static boolean checkPermissions(Activity activity, String[] permissions) {
		List<String> listPermissionsNeeded = new ArrayList<>();
		for (String p : permissions) {
			if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
				listPermissionsNeeded.add(p);
			}
		}
		if (listPermissionsNeeded.isEmpty()) {
			return true;
		}
		ActivityCompat.requestPermissions(activity,
				listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSION_REQUEST_CODE);
		return false;
	}

	/**
	 * Tells the user that the named permission ("Camera" or "Storage") has to be enabled in the
	 * app's settings, and offers to open them.
	 */
	public static void permissionPermanentlyDeclined(final Activity activity, String which) {
		new AlertDialog.Builder(activity)
				.setTitle(activity.getString(R.string.Alert))
				.setMessage(activity.getString(R.string.permission_declined_settings, which))
				.setPositiveButton(activity.getString(R.string.permission_open_settings), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
								Uri.fromParts("package", activity.getPackageName(), null));
						activity.startActivity(intent);
					}
				})
				.setNegativeButton(activity.getString(R.string.cancel), null)
				.show();
	}

	/**
	 * Titles of the events in the device calendars. An empty list when the calendar cannot be
	 * read (no permission or no calendar provider).
	 */
	public static ArrayList<String> readCalendarEvent(Context context) {
		ArrayList<String> titles = new ArrayList<String>();
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
					new String[]{CalendarContract.Events.TITLE}, null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					titles.add(cursor.getString(0));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return titles;
	}
}
