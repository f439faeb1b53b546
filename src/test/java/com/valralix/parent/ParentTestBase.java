package com.valralix.parent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import com.github.tomakehurst.wiremock.verification.LoggedRequest;
import com.valralix.AppTestBase;
import java.util.List;
import org.robolectric.shadows.ShadowDialog;

/** What the parent tests share: signing in as the parent and reading a screen and a request. */
abstract class ParentTestBase extends AppTestBase {

    static final String LOGIN = "/webservice.php";

    /** Signs in as the parent (two children, Riya selected) and returns ParentsActivity. */
    Activity home() {
        return signIn("parent", "parent123", "login-parent.json", LOGIN);
    }

    /** Signs in with the parent's login answer, each pair of texts replaced (from, to, ...) first. */
    Activity homeWith(String... pairs) {
        String json = file("login-parent.json");
        for (int i = 0; i < pairs.length; i += 2) {
            if (!json.contains(pairs[i])) {
                throw new AssertionError("not in login answer: " + pairs[i]);
            }
            json = json.replaceFirst(java.util.regex.Pattern.quote(pairs[i]), pairs[i + 1]);
        }
        return signInWith("parent", "parent123", json, LOGIN).get();
    }

    /** The texts the current screen (fragment in frame_container) shows. */
    static String shown(Activity a) {
        idle();
        return texts(currentFragment(a).getView());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The form field of the last request that reached path. */
    String sent(String path, String key) {
        List<LoggedRequest> r = requests(path);
        LoggedRequest last = r.get(r.size() - 1);
        return last.formParameters().containsKey(key) ? last.formParameters().get(key).getValues().get(0) : null;
    }

    /** The text of the latest dialog shown, or "". */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            return "";
        }
        return texts(d.getWindow().getDecorView());
    }

    /** The activity the screen asked to start next, or null. */
    static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Texts of every row of a list, built through its adapter. */
    static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            sb.append(texts(v));
        }
        return sb.toString();
    }

    /** The multipart part of the last request that reached path. */
    String part(String path, String key) {
        List<LoggedRequest> r = requests(path);
        LoggedRequest last = r.get(r.size() - 1);
        com.github.tomakehurst.wiremock.http.Request.Part p = last.getPart(key);
        return p == null ? null : p.getBody().asString();
    }

    /** Starts the activity the intent names and returns it. */
    static Activity open(Intent i) {
        if (i == null) {
            throw new AssertionError("nothing started");
        }
        return startActivity(i);
    }
}
