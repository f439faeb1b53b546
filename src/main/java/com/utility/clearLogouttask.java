package com.utility;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.valralix.schoolgroupadmin.GroupAdminSingleTon;

/**
 * The clean-up after a confirmed logout. The caller has already blanked "loginid"; this blanks
 * the other stored sign-in values (login type, email, password), the same ones a refused sign-in
 * blanks, and empties the group admin's report lists.
 */
public class clearLogouttask extends AsyncTask<Void, Void, Void> {

	private Context context;

	public clearLogouttask(Activity activity) {
		// The activity finishes right after the logout, so only the application context is kept.
		this.context = activity.getApplicationContext();
	}

	@Override
	protected Void doInBackground(Void... params) {
		SingleTon.saveshareprefrence(context, "logintype", "");
		SingleTon.saveshareprefrence(context, "email", "");
		SingleTon.saveshareprefrence(context, "password", "");
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// On the main thread, because list adapters read these lists.
		GroupAdminSingleTon.clearAllData();
	}
}
