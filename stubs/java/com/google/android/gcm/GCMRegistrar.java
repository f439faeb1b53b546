// Stand-in for the GCM client library's GCMRegistrar (push registration with a remote service,
// not rebuilt here). Written from SplashActivity's calls: register() records the sender ids,
// getRegistrationId() gives the id stored for this app, or "" while there is none. No push
// service answers here, so no id gets stored and getRegistrationId() keeps giving "".
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class GCMRegistrar {

    private static final String PREFS = "gcm_registrar";
    private static final String KEY_SENDER_IDS = "sender_ids";
    private static final String KEY_REG_ID = "registration_id";

    private GCMRegistrar() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Records the sender ids the app asked to register with (comma-separated). */
    public static void register(Context context, String... senderIds) {
        prefs(context).edit().putString(KEY_SENDER_IDS, TextUtils.join(",", senderIds)).commit();
    }

    /** The stored registration id, or "" when none is stored. */
    public static String getRegistrationId(Context context) {
        return prefs(context).getString(KEY_REG_ID, "");
    }
}
