package com.valralix.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import com.valralix.AppTestBase;
import com.valralix.R;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the teacher tests share: signing in as the teacher and reading dialogs and list rows. */
public abstract class TeacherScreens extends AppTestBase {

    protected Activity home;

    /** Signs in as the teacher and taps the drawer row. */
    protected Activity open(String row) {
        home = signIn("teacher", "teacher123", "login-teacher.json", "/webservice.php");
        clickDrawerRow(home, row);
        return home;
    }

    /** The message of the dialog shown last. */
    protected static String dialogMessage() {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }

    /** The messages of all alert dialogs shown so far. */
    protected static java.util.List<String> dialogMessages() {
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<String> l = new java.util.ArrayList<>();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog) {
                l.add(String.valueOf(shadowOf((AlertDialog) d).getMessage()));
            }
        }
        return l;
    }

    /** Taps a button of the dialog shown last. */
    protected static void dialogButton(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the date field, picks that day of March 2025 in the date dialog, presses OK; returns the field's text. */
    protected static String pickDate(Activity a, int field, int day) {
        click(a, field);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.DatePicker) d.findViewById(R.id.datepicker_dialog_homework)).updateDate(2025, 2, day);
        d.findViewById(R.id.button_Ok1).performClick();
        return ((android.widget.TextView) a.findViewById(field)).getText().toString();
    }

    /** The row view the list's adapter makes for position i. */
    protected static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** Answers a POST to the script whose form field key equals value. */
    protected void answerWhen(String path, String key, String value, String body) {
        server.stubFor(com.github.tomakehurst.wiremock.client.WireMock.post(
                com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo(path))
                .withFormParam(key, com.github.tomakehurst.wiremock.client.WireMock.equalTo(value))
                .willReturn(com.github.tomakehurst.wiremock.client.WireMock.aResponse().withStatus(200).withBody(body)));
    }

    /** The requests to the script whose form field key equals value. */
    protected java.util.List<com.github.tomakehurst.wiremock.verification.LoggedRequest> requestsWhere(
            String path, String key, String value) {
        java.util.List<com.github.tomakehurst.wiremock.verification.LoggedRequest> l = new java.util.ArrayList<>();
        for (com.github.tomakehurst.wiremock.verification.LoggedRequest r : requests(path)) {
            if (value.equals(field(r, key))) {
                l.add(r);
            }
        }
        return l;
    }

    /** Waits until n requests with that form field have reached the script and were handled. */
    protected void waitForRequestsWhere(String path, String key, String value, int n) {
        waitFor(() -> requestsWhere(path, key, value).size() >= n);
        waitForTasks();
    }

    /** The form field of the request, or null. */
    protected static String field(com.github.tomakehurst.wiremock.verification.LoggedRequest r, String key) {
        return r.formParameters().containsKey(key) ? r.formParameter(key).firstValue() : null;
    }
}
