/*
 * Helpers shared by the teacher-side tests in this package: signing in as a teacher, stubbing and
 * opening the inbox, building notice JSON, rendering list rows, and reading or writing files under
 * external storage. A test usually calls teacher() first, then inbox() with notice() strings
 * joined by commas, then inspects the result with row() or rows(). The file helpers turn any IO
 * failure into an AssertionError, so broken setup fails the test at once.
 */
package com.valralix.shared;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.valralix.AppTestBase;
import com.valralix.R;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** What this area's tests share: the teacher's inbox, list rows, and files on the phone's storage. */
abstract class SharedBase extends AppTestBase {

    /**
     * Inbox endpoint, stubbed by inbox() before the tile click and then awaited once.
     */
    static final String INBOX = "/webservice/staffNotice.php";

    Activity teacher() {
        // Signs in with fixed teacher credentials and answers the login endpoint with the named
        // JSON fixture; inbox() searches the returned dashboard.
        return signIn("teacher", "teacher123", "login-teacher.json", "/webservice.php");
    }

    /** Where the stand-in serves a file, as the web service names attachments (no scheme). */
    String at(String name) {
        // Built from server.port() at call time, so it always matches the port the server is
        // listening on.
        return "127.0.0.1:" + server.port() + "/uploads/" + name;
    }

    /**
     * Joins the fields into one JSON object with no escaping, so the values must not contain
     * quotes or backslashes. sender_id is the first two characters of id, so id needs at least two
     * characters or substring throws; for example, id "2201" gives sender_id "22". attachments
     * goes in raw between the brackets, so pass zero or more comma-joined objects.
     */
    static String notice(String id, String from, String fromType, boolean read, String text, String type,
            String media, String attachments) {
        return "{\"description\":\"" + text + "\",\"send_by\":\"" + from + "\",\"name\":\"" + from
                + "\",\"sender_id\":\"" + id.substring(0, 2) + "\",\"notice_date\":\"16-12-2026\",\"image\":\"\","
                + "\"read\":" + read + ",\"notice_id\":\"" + id + "\",\"type\":\"" + type + "\",\"send_by_type\":\""
                + fromType + "\",\"attachments\":[" + attachments + "],\"media\":\"" + media + "\"}";
    }

    /** Opens the teacher's inbox from the dashboard's Messages tile (label "Messages(unread)"). */
    ListView inbox(Activity a, String notices) {
        // The stub must be in place before the click so the fragment's first request is answered;
        // total_unread is always 1, whatever notices are passed.
        answer(INBOX, "{\"type\":\"1\",\"total_unread\":\"1\",\"notice\":[" + notices + "]}");
        GridView grid = a.findViewById(R.id.student_grid);
        // Builds each dashboard cell from the adapter and clicks any cell whose label starts with
        // "Messages", because the label also carries the unread count.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (((TextView) cell.findViewById(R.id.db_text)).getText().toString().startsWith("Messages")) {
                grid.performItemClick(cell, i, i);
            }
        }
        // Waits until the inbox request has been served so the list is filled before it is
        // returned.
        waitForRequests(INBOX, 1);
        return currentFragment(a).getView().findViewById(R.id.listview_fragment_notice);
    }

    static View row(ListView list, int i) {
        // Passing no recycled view builds a fresh row from the current adapter data.
        return list.getAdapter().getView(i, null, list);
    }

    static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        // Each row's texts are followed by "|\n", so a two-row list gives two lines that each end
        // in a bar, and row boundaries show up in comparisons.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(texts(row(list, i))).append("|\n");
        }
        return sb.toString();
    }

    static void tap(View v) {
        v.performClick();
        // Drains the main looper so work posted by the click handler runs before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app started (from an activity or the application), as the system starts it. */
    static Activity next() {
        // Takes the next intent the application recorded as started, so each call consumes one
        // intent.
        return startActivity(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static File storage(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    static void write(File f, String text) {
        try {
            // Creates missing parent directories first, because Files.write does not create them.
            // Files.write replaces any existing content.
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static String read(File f) {
        try {
            // Decodes as UTF-8, matching write().
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
