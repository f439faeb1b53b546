package com.valralix.parent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import com.github.tomakehurst.wiremock.verification.LoggedRequest;
import com.valralix.AppTestBase;
import com.valralix.R;
import com.valralix.parents.ParentsActivity;
import java.util.List;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** What the home-screen parent tests share: signing in as the parent (keeping the home screen's lifecycle) and reading screens. */
abstract class ParentHomeBase extends AppTestBase {

    static final String LOGIN = "/webservice.php";
    ActivityController<ParentsActivity> home;

    /** Signs in as the parent (Riya selected), each pair of login-answer texts replaced (from, to, ...) first. */
    @SuppressWarnings("unchecked")
    ParentsActivity home(String... pairs) {
        String json = file("login-parent.json");
        for (int i = 0; i < pairs.length; i += 2) {
            if (!json.contains(pairs[i])) {
                throw new AssertionError("not in login answer: " + pairs[i]);
            }
            json = json.replaceFirst(java.util.regex.Pattern.quote(pairs[i]), pairs[i + 1]);
        }
        home = (ActivityController<ParentsActivity>) signInWith("parent", "parent123", json, LOGIN);
        return home.get();
    }

    /** The user leaves the home screen for another one and comes back. */
    void comeBack() {
        home.pause().stop().restart().start().resume();
        idle();
    }

    /** Shows a screen in the home screen's frame, as the drawer does. */
    static void show(Activity a, android.app.Fragment f) {
        a.getFragmentManager().beginTransaction().replace(R.id.frame_container, f).commit();
        idle();
    }

    static String shown(Activity a) {
        idle();
        return texts(currentFragment(a).getView());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The form field (or multipart part) of the last request that reached path. */
    String sent(String path, String key) {
        List<LoggedRequest> r = requests(path);
        LoggedRequest last = r.get(r.size() - 1);
        if (last.isMultipart()) {
            return last.getPart(key) == null ? null : last.getPart(key).getBody().asString();
        }
        return last.formParameters().containsKey(key) ? last.formParameters().get(key).getValues().get(0) : null;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String dialogText() {
        Dialog d = dialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    /** Taps a row of a list (e.g. a dialog's item list). */
    static void tapRow(ListView list, int i) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        idle();
    }

    static Activity open(Intent i) {
        if (i == null) {
            throw new AssertionError("nothing started");
        }
        return startActivity(i);
    }
}
