package com.valralix.student;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.ListAdapter;
import android.widget.ListView;
import com.github.tomakehurst.wiremock.verification.LoggedRequest;
import com.valralix.AppTestBase;
import com.valralix.R;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Signs the student (Riya Verma, id 5101, school 1042, class 8, section 81) in and reads screens. */
abstract class StudentScreens extends AppTestBase {

    protected Activity signInStudent() {
        return signIn("student", "student123", "login-student.json", "/webservice.php");
    }

    /** Signs in and taps the dashboard tile with that label. */
    protected Activity openTile(String label) {
        return openTile(label, null, null);
    }

    /**
     * Signs in, answers the /webservice.php method (after the sign-in answer, which would take its
     * place) and taps the tile.
     */
    protected Activity openTile(String label, String method, String body) {
        Activity a = signInStudent();
        if (method != null) {
            answerMethod(method, body);
        }
        clickTile(a, label);
        return a;
    }

    /** Waits until n requests reached the path and the app has handled the answers (no progress showing). */
    protected void answered(String path, int n) {
        waitForRequests(path, n);
        settled();
    }

    /** Waits until no request of the app is still loading (its progress dialog is gone). */
    protected static void settled() {
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
                || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The value of a form field the request carried, or null. */
    protected static String form(LoggedRequest r, String key) {
        return r.formParameters().containsKey(key) ? r.formParameters().get(key).firstValue() : null;
    }

    /** The form field of the n-th request to the path. */
    protected String sent(String path, int n, String key) {
        return form(requests(path).get(n), key);
    }

    /** The texts of every row the list's adapter makes. */
    protected static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        ListAdapter ad = list.getAdapter();
        for (int i = 0; ad != null && i < ad.getCount(); i++) {
            sb.append(texts(ad.getView(i, null, list)));
        }
        return sb.toString();
    }

    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    protected static String dialogMessage() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** In the open date-range dialog picks from and to (month 1-12) and taps OK. */
    protected static void pickRange(int fy, int fm, int fd, int ty, int tm, int td) {
        AlertDialog d = dialog();
        ((DatePicker) d.findViewById(R.id.dpStartDate)).updateDate(fy, fm - 1, fd);
        ((DatePicker) d.findViewById(R.id.dpEndDate)).updateDate(ty, tm - 1, td);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the list report a scroll to its end (the paging trigger). */
    protected static void scrollToEnd(ListView list, android.widget.AbsListView.OnScrollListener l) {
        list.layout(0, 0, 480, 4000);
        l.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
