/*
 * Checks parent jobs that run on top of the home screen: downloading and opening a homework
 * attachment, a failed download, calendar day marks and month paging, and a homework push routed
 * to its screen. Each test replies to the needed paths, opens the home screen through home(),
 * reaches the job by a tile or drawer row and checks the requests and views. Downloads go to a
 * local stub server, and their results are read from the toast, the saved file and the row's
 * icons.
 */
package com.valralix.parent;

import static com.github.tomakehurst.wiremock.client.WireMock.aResponse;
import static com.github.tomakehurst.wiremock.client.WireMock.get;
import static com.github.tomakehurst.wiremock.client.WireMock.getRequestedFor;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import com.RenvoRia.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valralix.CalendarViewAdapter;
import com.valralix.CalendarViewFragment;
import com.valralix.NotifcationActvity;
import com.valralix.R;
import com.valralix.WebViewAllActivity;
import com.valralix.parents.Viewhomeworkfragment;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeJobsTest extends ParentHomeBase {

    /**
     * Path of the homework list; the download and push tests wait on its request count.
     */
    static final String HW = "/webservice/homeWork.php";

    @Test
    public void homeworkAttachmentDownloadsAndOpens() {
        // Media is written as host:port/path with no scheme, pointing at the stub server.
        String media = "127.0.0.1:" + server.port() + "/uploads/hw-4.pdf";
        server.stubFor(get(urlPathEqualTo("/uploads/hw-4.pdf")).willReturn(aResponse().withStatus(200).withBody("%PDF-1.4")));
        answer(HW, "{\"type\":\"1\",\"description\":[{\"home_work\":\"Solve exercise 4\",\"subject\":\"Mathematics\","
                + "\"date\":\"2025-03-10\",\"type\":\"docs\",\"media\":\"" + media + "\"}]}");
        Activity a = home();
        clickTile(a, "Homework");
        waitForRequests(HW, 1);
        ListView l = currentFragment(a).getView().findViewById(R.id.listview_homework);
        View row = l.getAdapter().getView(0, null, l);
        assertEquals(View.VISIBLE, row.findViewById(R.id.homework_clicktodownload).getVisibility());
        row.findViewById(R.id.homework_clicktodownload).performClick();
        // The download is asynchronous, so the test polls until the file_dwnld toast appears.
        waitFor(() -> a.getString(R.string.file_dwnld).equals(lastToast()));
        // Exactly one GET reaches the server for the file.
        assertEquals(1, server.findAll(getRequestedFor(urlPathEqualTo("/uploads/hw-4.pdf"))).size());
        // The file is saved under external storage in ValraLix/homeworkdocs, keeping the file name
        // from the URL.
        java.io.File saved = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "ValraLix/homeworkdocs/hw-4.pdf");
        assertTrue(saved.exists());
        // the row now offers to open the file, in the app or in a reader
        assertEquals(View.GONE, row.findViewById(R.id.homework_clicktodownload).getVisibility());
        row.findViewById(R.id.document).performClick();
        idle();
        AlertDialog d = (AlertDialog) dialog();
        // In the open dialog, row 1 opens the in-app WebView activity and row 0 hands the file to
        // an outside reader.
        tapRow(d.getListView(), 1);
        assertEquals(WebViewAllActivity.class.getName(), started(a).getComponent().getClassName());
        row.findViewById(R.id.document).performClick();
        idle();
        tapRow(((AlertDialog) dialog()).getListView(), 0);
        Intent reader = shadowOf(app).getNextStartedActivity();
        // The reader intent is a VIEW action typed as PDF.
        assertEquals(Intent.ACTION_VIEW, reader.getAction());
        assertEquals("application/pdf", reader.getType());
        // the same list again: the file is there, so no download icon
        clickDrawerRow(a, "Homework");
        waitForRequests(HW, 2);
        l = currentFragment(a).getView().findViewById(R.id.listview_homework);
        row = l.getAdapter().getView(0, null, l);
        assertEquals(View.GONE, row.findViewById(R.id.homework_clicktodownload).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.document).getVisibility());
    }

    @Test
    public void failedDownloadSaysSo() {
        // No stub is set for missing.mp3, so the server answers 404.
        String media = "127.0.0.1:" + server.port() + "/uploads/missing.mp3";
        answer(HW, "{\"type\":\"1\",\"description\":[{\"home_work\":\"Listen\",\"subject\":\"English\","
                + "\"date\":\"2025-03-10\",\"type\":\"voice\",\"media\":\"" + media + "\"}]}");
        Activity a = home();
        clickTile(a, "Homework");
        waitForRequests(HW, 1);
        ListView l = currentFragment(a).getView().findViewById(R.id.listview_homework);
        View row = l.getAdapter().getView(0, null, l);
        row.findViewById(R.id.homework_clicktodownload).performClick();
        // The failure toast starts with the file_fail string and includes the HTTP status.
        waitFor(() -> lastToast() != null && lastToast().startsWith(a.getString(R.string.file_fail)));
        assertTrue(lastToast(), lastToast().contains("404"));
        // The download icon stays visible after a failure, so the parent can tap it again.
        assertEquals(View.VISIBLE, row.findViewById(R.id.homework_clicktodownload).getVisibility());
    }

    @Test
    public void calendarMarksEventDaysAndListsTitles() {
        YearMonth now = YearMonth.now();
        // Both events fall on the 15th of the current month, so the cell for the 15th is marked
        // and the cell for the 16th is not.
        String day = now.atDay(15).toString();
        Activity a = home();
        answerMethod("calendar", "{\"type\":\"1\",\"events\":[{\"title\":\"Sports Day\",\"start\":\"" + day + " 09:00:00\","
                + "\"end\":\"" + day + " 13:00:00\"},{\"title\":\"Art Fair\",\"start\":\"" + day + " 02:00:00\",\"end\":\"" + day
                + " 04:00:00\"}]}");
        // The calendar call goes to the same path as the login, so the test counts requests before
        // the tap and waits for one more.
        int n = requests(LOGIN).size();
        clickTile(a, "Calendar");
        waitForRequests(LOGIN, n + 1);
        assertTrue(currentFragment(a) instanceof CalendarViewFragment);
        assertEquals("calendar", sent(LOGIN, "method"));
        assertEquals("1042", sent(LOGIN, "schoolid"));
        View root = currentFragment(a).getView();
        GridView grid = root.findViewById(R.id.gridview);
        int pos = CalendarViewAdapter.dayString.indexOf(day);
        // The mark is set only after the reply arrives, so the test polls the rebuilt cell.
        waitFor(() -> grid.getAdapter().getView(pos, null, grid).findViewById(R.id.date_icon).getVisibility() == View.VISIBLE);
        View cell = grid.getAdapter().getView(pos, null, grid);
        View other = grid.getAdapter().getView(CalendarViewAdapter.dayString.indexOf(now.atDay(16).toString()), null, grid);
        assertEquals(View.INVISIBLE, other.findViewById(R.id.date_icon).getVisibility());
        // the day's events
        grid.performItemClick(cell, pos, pos);
        idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_calenderevent_show).getVisibility());
        String s = rows(root.findViewById(R.id.listview_event));
        // The listed events include both titles and the day number 15.
        assertTrue(s, s.contains("Sports Day") && s.contains("Art Fair") && s.contains("15 "));
        // a day without events hides the list
        grid.performItemClick(other, pos + 1, pos + 1);
        idle();
        assertEquals(View.INVISIBLE, root.findViewById(R.id.ll_calenderevent_show).getVisibility());
        // next month
        root.findViewById(R.id.next).performClick();
        idle();
        String title = ((android.widget.TextView) root.findViewById(R.id.title)).getText().toString();
        // The expected title is the first of next month at local midnight, formatted as "MMMM
        // yyyy".
        assertEquals(android.text.format.DateFormat.format("MMMM yyyy", now.plusMonths(1).atDay(1)
                .atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()).toString(), title);
        // Moving to the next month refills the shared day list with that month's dates.
        assertTrue(CalendarViewAdapter.dayString.contains(now.plusMonths(1).atDay(20).toString()));
    }

    @Test
    public void pushOpensItsScreen() {
        answer(HW, "{\"type\":\"1\",\"description\":[{\"home_work\":\"Draw a leaf\",\"subject\":\"Environmental Studies\","
                + "\"date\":\"2025-03-10\",\"type\":\"text\",\"media\":\"\"}]}");
        home();
        // a homework push for the second child arrives
        Map<String, String> data = new HashMap<>();
        // Push payload for a homework item. Its class and section ids, 4 and 42, are the values
        // later expected in the forwarded intents and the homework request.
        data.put("tag", "homework");
        data.put("user", "parent");
        data.put("homework", "Draw a leaf");
        data.put("subjectname", "Environmental Studies");
        data.put("notifcationfiontype", "Homework");
        data.put("class_id", "4");
        data.put("section_id", "42");
        // The service is built with Robolectric and receives the message directly, with no push
        // transport involved.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("push@example").setData(data).build());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        // The notification's tap intent carries the type as "homework", in lower case, though the
        // payload held "Homework".
        Intent tap = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals("homework", tap.getStringExtra("notifcationfiontype"));
        // tapping it signs in again and opens the home screen, which forwards to the push's screen
        Activity splash = open(tap);
        // Advances the main looper by three seconds so that the splash screen's delay passes and
        // it starts the next screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent parents = shadowOf(splash).getNextStartedActivity();
        assertEquals("4", parents.getStringExtra("class_id"));
        Activity p = open(parents);
        waitForRequests(HW, 1);
        // the home screen shows the homework too (the push's tag routes it on resume)
        assertTrue(currentFragment(p) instanceof Viewhomeworkfragment);
        Intent forward = started(p);
        assertEquals(NotifcationActvity.class.getName(), forward.getComponent().getClassName());
        assertEquals("42", forward.getStringExtra("section_id"));
        int n = requests(HW).size();
        Activity screen = open(forward);
        waitForRequests(HW, n + 1);
        // The forwarded screen asks for homework with the push's class and section, not with the
        // signed-in child's ids.
        assertEquals("4", sent(HW, "classid"));
        assertEquals("42", sent(HW, "groupid"));
        assertTrue(rows(screen.findViewById(R.id.listview_homework)).contains("Draw a leaf"));
        // Once the push has been routed, the static tag is left empty.
        assertEquals("", MyFirebaseMessagingService.finalTag);
    }
}
