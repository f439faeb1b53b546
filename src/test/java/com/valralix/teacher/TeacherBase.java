package com.valralix.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import com.valralix.AppTestBase;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Sign-in as the teacher and the few steps the teacher tests share. */
public abstract class TeacherBase extends AppTestBase {

    static String today(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** Signs in as the teacher; today is added to the working dates so attendance can be marked. */
    protected Activity teacher(String... withoutPermissions) {
        return teacherController(withoutPermissions).get();
    }

    /** As teacher(), keeping the controller that can rebuild the home screen. */
    protected ActivityController<? extends Activity> teacherController(String... withoutPermissions) {
        String login = file("login-teacher.json");
        for (String p : withoutPermissions) {
            login = login.replace("\"" + p + "\",", "");
        }
        login = login
                .replace("\"workingDates\": [", "\"workingDates\": [\"" + today("dd-MM-yyyy") + "\",");
        return signInWith("teacher", "teacher123", login, "/webservice.php");
    }

    /** Opens the drawer row and returns the screen's view. */
    protected static View open(Activity a, String row) {
        clickDrawerRow(a, row);
        return currentFragment(a).getView();
    }

    protected static View screen(Activity a) {
        return currentFragment(a).getView();
    }

    protected static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void select(AdapterView<?> s, int pos) {
        s.setSelection(pos);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static AlertDialog alert() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String alertText() {
        return shadowOf(alert()).getMessage().toString();
    }

    protected static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A form field of the n-th request (0 = first) to the path. */
    protected String param(String path, int n, String key) {
        return requests(path).get(n).formParameters().get(key).firstValue();
    }

    /** The same field of the last request to the path. */
    protected String last(String path, String key) {
        return param(path, requests(path).size() - 1, key);
    }

    /** A form field of the last /webservice.php request with that method. */
    protected String lastOf(String method, String key) {
        java.util.List<com.github.tomakehurst.wiremock.verification.LoggedRequest> l = requests("/webservice.php");
        for (int i = l.size() - 1; i >= 0; i--) {
            if (method.equals(l.get(i).formParameters().get("method").firstValue())) {
                return l.get(i).formParameters().get(key).firstValue();
            }
        }
        throw new AssertionError("no request " + method);
    }

    /** Whether an alert with that message has been shown. */
    protected static boolean alerted(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && shadowOf((AlertDialog) d).getMessage() != null
                    && message.contentEquals(shadowOf((AlertDialog) d).getMessage())) {
                return true;
            }
        }
        return false;
    }
}
