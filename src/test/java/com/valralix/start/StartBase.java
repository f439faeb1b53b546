package com.valralix.start;

import static com.github.tomakehurst.wiremock.client.WireMock.aResponse;
import static com.github.tomakehurst.wiremock.client.WireMock.equalTo;
import static com.github.tomakehurst.wiremock.client.WireMock.post;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import com.RenvoRia.MyFirebaseMessagingService;
import com.github.tomakehurst.wiremock.verification.LoggedRequest;
import com.google.firebase.messaging.RemoteMessage;
import com.utility.SingleTon;
import com.valralix.AppTestBase;
import com.valralix.R;
import com.valralix.SplashActivity;
import java.time.Duration;
import java.util.Collections;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** What the start-area tests share: the splash, a kept home screen, saved sessions and pushes. */
public abstract class StartBase extends AppTestBase {

    /** The home screen a sign-in opened, kept so a notification can be delivered to it. */
    protected ActivityController<? extends Activity> home;

    /** Answers a POST to path only when its form field key equals value. */
    protected void answerParam(String path, String key, String value, String body) {
        server.stubFor(post(urlPathEqualTo(path)).withFormParam(key, equalTo(value))
                .willReturn(aResponse().withStatus(200).withBody(body)));
    }

    protected static String param(LoggedRequest r, String key) {
        return r.formParameters().containsKey(key) ? r.formParameters().get(key).firstValue() : null;
    }

    /** The last request that reached path. */
    protected LoggedRequest last(String path) {
        java.util.List<LoggedRequest> all = requests(path);
        return all.get(all.size() - 1);
    }

    /** Starts the app's launcher screen as the system does (storage permission granted). */
    protected SplashActivity splash(Intent intent) {
        answer("/webservice/checkAppversion.php", file("checkAppversion.json"));
        return (intent == null ? Robolectric.buildActivity(SplashActivity.class)
                : Robolectric.buildActivity(SplashActivity.class, intent)).setup().get();
    }

    /** The screen an activity asked the system to open next (waits for the app's answer). */
    protected static Intent next(Activity a) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Types into the splash form and taps Sign in. */
    protected static void typeSignIn(SplashActivity s, String user, String password) {
        ((EditText) s.findViewById(R.id.editText_signin_emailid)).setText(user);
        ((EditText) s.findViewById(R.id.editText_signin_password)).setText(password);
        click(s, R.id.button_signin_signin);
    }

    /**
     * Signs in through the splash form once it shows (after the splash's 3 s) and keeps the home
     * screen's controller in home.
     */
    protected Activity signInHome(String user, String password, String loginFile, String loginPath) {
        answer(loginPath, file(loginFile));
        SplashActivity s = splash(null);
        waitSplash();
        typeSignIn(s, user, password);
        Intent i = next(s);
        home = Robolectric.buildActivity(classOf(i), i).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return home.get();
    }

    @SuppressWarnings("unchecked")
    protected static Class<? extends Activity> classOf(Intent i) {
        try {
            return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A session the app saved at an earlier sign-in (what the splash signs in with on its own). */
    protected void savedSession(String user, String password, String loginid) {
        SingleTon.saveshareprefrence(app, "email", user);
        SingleTon.saveshareprefrence(app, "password", password);
        SingleTon.saveshareprefrence(app, "loginid", loginid);
        SingleTon.saveshareprefrence(app, "demo_flag", "0");
    }

    /** The splash's own 3 s wait before it signs in or shows its form. */
    protected static void waitSplash() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    protected static Dialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    protected static void setText(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    protected static CharSequence error(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getError();
    }

    /** Firebase hands the service a data message (key, value, key, value...). */
    protected void push(String... keyValues) {
        Bundle b = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            b.putString(keyValues[i], keyValues[i + 1]);
        }
        MyFirebaseMessagingService service =
                Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(b));
    }

    protected NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    protected Notification notification(int id) {
        return shadowOf(notifications()).getNotification(id);
    }

    /** The app counts as running (its task is in the system's list) while its home screen shows. */
    protected void appRunning() {
        ActivityManager.RunningTaskInfo t = new ActivityManager.RunningTaskInfo();
        t.baseActivity = new ComponentName(app, home.get().getClass());
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(t));
    }

    /** What tapping the notification opens. */
    protected static Intent tapIntent(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    /**
     * Taps a notification while the home screen runs: its intent (CLEAR_TOP|SINGLE_TOP) goes to the
     * running home screen, which comes back to the front; returns the screen it then shows.
     */
    protected android.app.Fragment tapIntoHome(Notification n) {
        Intent i = tapIntent(n);
        assertEquals(home.get().getClass().getName(), i.getComponent().getClassName());
        home.pause().newIntent(i).resume();
        shadowOf(Looper.getMainLooper()).idle();
        return currentFragment(home.get());
    }
}
