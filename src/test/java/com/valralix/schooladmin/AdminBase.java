package com.valralix.schooladmin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import com.github.tomakehurst.wiremock.verification.LoggedRequest;
import com.valralix.AppTestBase;
import java.util.List;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the school admin tests share: signing in as the admin and driving lists, spinners and dialogs. */
abstract class AdminBase extends AppTestBase {

    protected Activity home() {
        return signIn("schooladmin", "school123", "login-schooladmin.json", "/webservice.php");
    }

    /** Opens the drawer row and returns the screen it shows. */
    protected android.app.Fragment open(Activity a, String row) {
        clickDrawerRow(a, row);
        return currentFragment(a);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Selects a spinner (or other adapter view) position as a user does. */
    protected static void select(AdapterView<?> v, int position) {
        v.setSelection(position);
        idle();
    }

    /** Taps row i of a list. */
    protected static void tapRow(ListView list, int i) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        idle();
    }

    /** The texts of row i of a list. */
    protected static String row(AdapterView<?> list, int i) {
        return texts(list.getAdapter().getView(i, null, list));
    }

    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String dialogText() {
        return texts(dialog().getWindow().getDecorView());
    }

    protected static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        idle();
    }

    /** A form field of the last request to the path. */
    protected String sent(String path, String key) {
        List<LoggedRequest> r = requests(path);
        return r.get(r.size() - 1).formParameters().get(key).firstValue();
    }

    /** The value of a part of the last multipart request to the path. */
    protected String part(String path, String name) {
        List<LoggedRequest> r = requests(path);
        String body = r.get(r.size() - 1).getBodyAsString();
        String start = "name=\"" + name + "\"";
        int i = body.indexOf(start);
        if (i < 0) {
            return null;
        }
        int from = body.indexOf("\r\n\r\n", i) + 4;
        return body.substring(from, body.indexOf("\r\n--", from));
    }

    /** Answers a POST to the path whose form field key equals value. */
    protected void answerWhen(String path, String key, String value, String body) {
        server.stubFor(com.github.tomakehurst.wiremock.client.WireMock.post(
                com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo(path))
                .withFormParam(key, com.github.tomakehurst.wiremock.client.WireMock.equalTo(value))
                .willReturn(com.github.tomakehurst.wiremock.client.WireMock.aResponse().withStatus(200).withBody(body)));
    }

    /** The screen (androidx fragment) on top of the activity's R.id.frame_container. */
    protected static androidx.fragment.app.Fragment supportFragment(Activity a) {
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager();
        fm.executePendingTransactions();
        return fm.findFragmentById(com.valralix.R.id.frame_container);
    }

    /** The latest plain dialog (date pickers and the like). */
    protected static android.app.Dialog plainDialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    protected static View find(Activity a, int id) {
        return a.findViewById(id);
    }
}
