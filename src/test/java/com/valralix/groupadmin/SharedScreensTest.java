/*
 * Checks the screens that several roles share: the month calendar and event list, the photo
 * gallery, sent messages with paging, deletion, recipients and attachments, and question-bank
 * paper selection. Most tests sign in as the school admin, reply to the screen's web calls with
 * canned JSON, open the screen from the drawer, and then check both the request body sent and the
 * rows shown. Request bodies are read back through last, so each check waits until the expected
 * request has been recorded. The sent-message tests share one two-notice list built by
 * sentMessages.
 */
package com.valralix.groupadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import com.valralix.CalendarViewAdapter;
import com.valralix.CalenderFragment;
import com.valralix.FullImageslider;
import com.valralix.MultipleattachmentFragment;
import com.valralix.PhotoAlbumGridView;
import com.valralix.R;
import com.valralix.RecieverListView;
import com.valralix.SentMessageFragment;
import java.time.LocalDate;
import org.junit.Test;

/** The shared screens, each reached from a role that offers it. */
public class SharedScreensTest extends GroupAdminBase {

    /**
     * Path of the sent-notice list; the paging test waits on its request count, 1 for the first
     * page and 2 for the next.
     */
    private static final String SENT = "/webservice/sentNoticeListNew.php";

    /**
     * Signs in as the school admin; the schoolid=1042 and userId=1042 values asserted in later
     * request bodies are the ones sent after this sign-in.
     */
    private Activity schoolAdmin() {
        return signIn("schooladmin", "school123", "login-schooladmin.json", "/webservice.php");
    }

    /**
     * Builds a calendar reply with type "1" and a single event. The values are pasted into the
     * JSON without escaping, so titles and times must not contain quotes or backslashes.
     */
    private static String event(String title, String start, String end) {
        return "{\"type\":\"1\",\"events\":[{\"title\":\"" + title + "\",\"start\":\"" + start + "\",\"end\":\"" + end
                + "\"}]}";
    }

    /**
     * Body of the most recent request to path; with three recorded requests it reads index 2, and
     * with none get(-1) throws, so callers wait for the request first.
     */
    private String last(String path) {
        return requests(path).get(requests(path).size() - 1).getBodyAsString();
    }

    @Test
    public void monthCalendarMarksEventDates() {
        Activity a = schoolAdmin();
        // The 5th of the current month is always a cell of the month the calendar opens on,
        // whatever today is.
        String day = LocalDate.now().withDayOfMonth(5).toString();
        answerMethod("calendar", event("Sports Day", day + " 09:00:00", day + " 01:00:00"));
        clickDrawerRow(a, "Calendar");
        // First waits until the calendar call is the latest request, then waits for the count seen
        // at that moment, so the assertion reads a settled list.
        waitFor(() -> last("/webservice.php").startsWith("method=calendar"));
        waitForRequests("/webservice.php", requests("/webservice.php").size());
        assertEquals("method=calendar&schoolid=1042", last("/webservice.php"));
        GridView grid = currentFragment(a).getView().findViewById(R.id.gridview);
        // The adapter's day list holds dates in the same yyyy-MM-dd form that LocalDate.toString
        // gives, such as 2026-12-05, so indexOf maps the date to its grid position.
        int i = CalendarViewAdapter.dayString.indexOf(day);
        View cell = grid.getAdapter().getView(i, null, grid);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.date_icon).getVisibility());
        // Clicking a marked cell opens the event panel and fills it with that day's events.
        grid.performItemClick(cell, i, i);
        assertEquals(View.VISIBLE, currentFragment(a).getView().findViewById(R.id.ll_calenderevent_show).getVisibility());
        String shown = rows(currentFragment(a).getView().findViewById(R.id.listview_event));
        assertTrue(shown, shown.contains("Sports Day"));
        // a date without events shows no list
        int other = CalendarViewAdapter.dayString.indexOf(LocalDate.now().withDayOfMonth(6).toString());
        grid.performItemClick(grid.getAdapter().getView(other, null, grid), other, other);
        assertEquals(View.INVISIBLE, currentFragment(a).getView().findViewById(R.id.ll_calenderevent_show).getVisibility());
    }

    @Test
    public void eventListAndAddingAnEventToTheCalendar() {
        Activity a = schoolAdmin();
        // A type "0" calendar reply leaves the month grid without events, so the list rows below
        // come only from viewEvents.
        answerMethod("calendar", "{\"type\":\"0\"}");
        // Replacing the first "}]" inserts a second event object before the array closes, giving
        // Sports Day and then Parents Meet in that order.
        answerMethod("viewEvents", event("Sports Day", "2026-12-05 09:00:00", "05 December, 2026").replace("}]",
                "},{\"title\":\"Parents Meet\",\"start\":\"2026-12-09 10:00:00\",\"end\":\"09 December, 2026\"}]"));
        clickDrawerRow(a, "Calendar");
        click(a, R.id.button_list_events);
        waitFor(() -> last("/webservice.php").startsWith("method=viewEvents"));
        waitForRequests("/webservice.php", requests("/webservice.php").size());
        assertEquals("method=viewEvents&schoolid=1042", last("/webservice.php"));
        // Keeps the last CalenderFragment found in the manager; if none is found, list stays null
        // and the next line fails.
        CalenderFragment list = null;
        for (android.app.Fragment f : a.getFragmentManager().getFragments()) {
            if (f instanceof CalenderFragment) {
                list = (CalenderFragment) f;
            }
        }
        ListView events = list.getView().findViewById(R.id.listview_calender);
        assertTrue(rows(events), rows(events).startsWith("Sports Day\n"));
        // without the calendar app: a message and its store page
        events.performItemClick(events.getAdapter().getView(0, null, events), 0, 0);
        assertEquals("Google Calender is not installed. Please install it", lastToast());
        assertEquals("market://details?id=com.google.android.calendar",
                shadowOf(a).getNextStartedActivity().getData().toString());
        // with it: the event found by a search is handed to the calendar to insert
        PackageInfo calendar = new PackageInfo();
        calendar.packageName = "com.google.android.calendar";
        shadowOf(a.getPackageManager()).installPackage(calendar);
        ((android.widget.EditText) list.getView().findViewById(R.id.edittext_search1)).setText("meet");
        assertEquals("Parents Meet\nStart: 2026-12-09 10:00:00\nEnd: 09 December, 2026\n|\n", rows(events));
        // After filtering, position 0 is Parents Meet, and the insert intent carries that row's
        // title rather than the first unfiltered row's.
        events.performItemClick(events.getAdapter().getView(0, null, events), 0, 0);
        Intent insert = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("Parents Meet", insert.getStringExtra("title"));
    }

    @Test
    public void photoAlbumsAndPhotos() {
        Activity a = schoolAdmin();
        // One album with a cover image and two photos, each with a caption.
        answerMethod("imageGallery", "{\"type\":\"1\",\"events\":[{\"album\":\"Annual Day\",\"album_image\":\"/a.png\","
                + "\"images\":[{\"name\":\"/p1.png\",\"caption\":\"Stage\"},{\"name\":\"/p2.png\",\"caption\":\"Choir\"}]}]}");
        clickDrawerRow(a, "Photo Gallery");
        waitFor(() -> last("/webservice.php").startsWith("method=imageGallery"));
        waitForRequests("/webservice.php", requests("/webservice.php").size());
        // The admin sends an empty studentid along with the school id.
        assertEquals("method=imageGallery&schoolid=1042&studentid=", last("/webservice.php"));
        GridView albums = currentFragment(a).getView().findViewById(R.id.grid_photogallery);
        assertEquals("Annual Day\n", texts(albums.getAdapter().getView(0, null, albums)));
        albums.performItemClick(albums.getAdapter().getView(0, null, albums), 0, 0);
        // The album tap starts an activity, which is launched here from the intent it recorded.
        Activity album = startActivity(shadowOf(a).getNextStartedActivity());
        assertTrue(album instanceof PhotoAlbumGridView);
        GridView photos = album.findViewById(R.id.grid_view);
        assertEquals("Stage\n", texts(photos.getAdapter().getView(0, null, photos)));
        assertEquals("Choir\n", texts(photos.getAdapter().getView(1, null, photos)));
        // Tapping position 1 must open the slider on the second photo, so its caption reads Choir
        // rather than Stage.
        photos.performItemClick(photos.getAdapter().getView(1, null, photos), 1, 1);
        Activity full = startActivity(shadowOf(album).getNextStartedActivity());
        assertTrue(full instanceof FullImageslider);
        assertEquals("Choir", ((android.widget.TextView) full.findViewById(R.id.fullimageslider_caption)).getText().toString());
    }

    /**
     * Builds one sent-notice object. many is written as a bare JSON boolean, the group id is "g"
     * followed by the id, and the single attachment's file name is the id with ".pdf". Deletion
     * and the recipient lookup send the group id, for example g501, not the notice id.
     */
    private static String notice(String id, String to, boolean many, String text) {
        return "{\"date\":\"16-12-2026\",\"image\":\"\",\"media\":\"\",\"notice\":\"" + text + "\",\"noticeId\":\"" + id
                + "\",\"multipleRecievers\":" + many + ",\"notice_group_id\":\"g" + id + "\",\"sendTo\":\"" + to
                + "\",\"sendToType\":\"STU\",\"type\":\"docs\",\"attachments\":[\"http://127.0.0.1/uploads/" + id + ".pdf\"]}";
    }

    /**
     * Replies with two notices: 501 to a class with several receivers, and 502 to one receiver. It
     * opens the screen from the drawer, waits for the first list request and returns the list
     * view.
     */
    private ListView sentMessages(Activity a) {
        answer(SENT, "{\"type\":\"1\",\"noticeList\":[" + notice("501", "Class VIII", true, "PTM on Friday") + ","
                + notice("502", "Riya Verma", false, "Fee reminder") + "]}");
        clickDrawerRow(a, "Sent Messages");
        waitForRequests(SENT, 1);
        return currentFragment(a).getView().findViewById(R.id.listview_sentmsg_fragment);
    }

    @Test
    public void sentMessagesWithPaging() {
        Activity a = schoolAdmin();
        ListView list = sentMessages(a);
        // The first page is asked for with start=0.
        assertEquals("schoolId=1042&userId=1042&userType=SCH&start=0&user_relation=B", last(SENT));
        // Only the notice with several receivers gets the "[View List]" mark after its receiver
        // name.
        assertEquals("Class VIII [View List]\nPTM on Friday\n16-12-2026\n|\nRiya Verma\nFee reminder\n16-12-2026\n|\n",
                rows(list));
        // scrolling to the end asks for the next page, which is added below; its voice note downloads from its row
        server.stubFor(com.github.tomakehurst.wiremock.client.WireMock.get("/uploads/480.mp3")
                .willReturn(com.github.tomakehurst.wiremock.client.WireMock.ok("voice")));
        // The second page holds notice 480, turned into a voice note whose media is host:port/path
        // with no scheme, pointing at the stubbed mp3.
        answer(SENT, "{\"type\":\"1\",\"noticeList\":[" + notice("480", "Class IV", false, "Holiday").replace("docs", "voice")
                .replace("\"media\":\"\"", "\"media\":\"127.0.0.1:" + server.port() + "/uploads/480.mp3\"") + "]}");
        ((SentMessageFragment) currentFragment(a)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitForRequests(SENT, 2);
        // The next page is asked for with start=20 even though the first page held only two rows,
        // so the offset moves in steps of 20 rather than by the row count.
        assertEquals("schoolId=1042&userId=1042&userType=SCH&start=20&user_relation=B", last(SENT));
        assertTrue(rows(list), rows(list).endsWith("|\nClass IV\nHoliday\n16-12-2026\n|\n"));
        // Position 2 is the first row of the appended page, that is, the voice note.
        View voice = list.getAdapter().getView(2, null, list);
        assertEquals(View.VISIBLE, voice.findViewById(R.id.notice_clicktodownload_sent).getVisibility());
        voice.findViewById(R.id.notice_clicktodownload_sent).performClick();
        // The download runs off the main thread, so the test polls until the play control appears.
        waitFor(() -> voice.findViewById(R.id.Playvoice_sent).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, voice.findViewById(R.id.Playvoice_sent).getVisibility());
    }

    @Test
    public void deleteASentMessage() {
        Activity a = schoolAdmin();
        ListView list = sentMessages(a);
        answer("/webservice/student-notice-deletion.php", "{\"type\":\"1\",\"msg\":\"Notice deleted\"}");
        list.getAdapter().getView(0, null, list).findViewById(R.id.delete_notice).performClick();
        // Deleting asks for confirmation first; ok() accepts the dialog, and only then is the
        // request sent.
        assertEquals("Are you sure to delete this notice ?", shadowOf(dialog()).getMessage().toString());
        ok();
        waitForRequests("/webservice/student-notice-deletion.php", 1);
        // The body carries the group id g501 and type Outbox, and it names the admin as the one
        // trashing the notice.
        assertEquals("schoolid=1042&id=g501&type=Outbox&trash_by=1042&trash_by_type=SCH",
                last("/webservice/student-notice-deletion.php"));
        assertEquals("Notice deleted", lastToast());
        // On success the deleted row is removed, leaving only notice 502.
        assertEquals("Riya Verma\nFee reminder\n16-12-2026\n|\n", rows(list));
        // A type "0" reply shows the server's msg as a toast and leaves the list unchanged.
        answer("/webservice/student-notice-deletion.php", "{\"type\":\"0\",\"msg\":\"Could not delete\"}");
        list.getAdapter().getView(0, null, list).findViewById(R.id.delete_notice).performClick();
        ok();
        waitForRequests("/webservice/student-notice-deletion.php", 2);
        assertEquals("Could not delete", lastToast());
        assertEquals("Riya Verma\nFee reminder\n16-12-2026\n|\n", rows(list));
    }

    @Test
    public void whoReceivedASentMessage() {
        Activity a = schoolAdmin();
        ListView list = sentMessages(a);
        // The tap only records the start intent. The reply is set before the activity is launched,
        // so the recipient request made on start receives it.
        list.getAdapter().getView(0, null, list).findViewById(R.id.notice_sendername_sent).performClick();
        answer("/webservice/recepients.php", "{\"type\":\"1\",\"recepients\":[{\"sendTo\":\"Riya Verma\","
                + "\"designation\":\"VIII A\",\"type\":\"STU\"},{\"sendTo\":\"Meena Iyer\",\"designation\":\"Teacher\",\"type\":\"T\"}]}");
        Activity receivers = startActivity(shadowOf(a).getNextStartedActivity());
        assertTrue(receivers instanceof RecieverListView);
        waitForRequests("/webservice/recepients.php", 1);
        // Recipients are fetched by the notice's group id, from offset 0.
        assertEquals("schoolId=1042&groupId=g501&start=0", last("/webservice/recepients.php"));
        String shown = rows(receivers.findViewById(R.id.listof_fragment_attachment));
        // A receiver of type STU shows its designation after "Class : ", while type T shows the
        // designation alone.
        assertTrue(shown, shown.contains("Riya Verma\nClass : VIII A\n|\n"));
        assertTrue(shown, shown.contains("Meena Iyer\nTeacher\n|\n"));
    }

    @Test
    public void messageAttachments() {
        Activity a = schoolAdmin();
        ListView list = sentMessages(a);
        // Row 1 is notice 502; its document icon opens the attachment list, which shows the file
        // name taken from the attachment URL.
        list.getAdapter().getView(1, null, list).findViewById(R.id.document_sent).performClick();
        Activity files = startActivity(shadowOf(a).getNextStartedActivity());
        assertTrue(files instanceof MultipleattachmentFragment);
        String shown = rows(files.findViewById(R.id.listof_fragment_attachment));
        assertTrue(shown, shown.contains("502.pdf"));
    }

    @Test
    public void questionBankPaperSelection() {
        // This test signs in as a teacher, not the admin.
        Activity a = signIn("teacher", "teacher123", "login-teacher.json", "/webservice.php");
        String levels = "{\"type\":\"1\",\"levels\":[{\"LEVEL_ID\":\"1\",\"NAME\":\"Easy\"}]}";
        String papers = "{\"type\":\"1\",\"papers\":[{\"PAPER_ID\":\"9\",\"PAPER_NAME\":\"Maths Mock 1\","
                + "\"TOT_QUESTIONS\":\"20\",\"DURATION\":\"30\",\"DESCRIPTION\":\"d\"}]}";
        // Both stubs share one path and are told apart by the request body: paperLevels gets the
        // levels reply and paperName gets the papers reply.
        server.stubFor(com.github.tomakehurst.wiremock.client.WireMock.post("/webservice/mocktests.php")
                .withRequestBody(com.github.tomakehurst.wiremock.client.WireMock.containing("paperLevels"))
                .willReturn(com.github.tomakehurst.wiremock.client.WireMock.ok(levels)));
        server.stubFor(com.github.tomakehurst.wiremock.client.WireMock.post("/webservice/mocktests.php")
                .withRequestBody(com.github.tomakehurst.wiremock.client.WireMock.containing("paperName"))
                .willReturn(com.github.tomakehurst.wiremock.client.WireMock.ok(papers)));
        // the teacher's dashboard crashes binding its 39th tile (DashboardView colour array has 38), so the
        // screen is opened as the Question Bank tile opens it
        a.getFragmentManager().beginTransaction().replace(R.id.frame_container,
                new com.valralix.QuestionBankFragment()).addToBackStack(null).commit();
        waitForRequests("/webservice/mocktests.php", 2);
        // The two bodies are joined and checked with contains, so the test does not depend on
        // which call is sent first.
        String sent = requests("/webservice/mocktests.php").get(0).getBodyAsString() + "&"
                + requests("/webservice/mocktests.php").get(1).getBodyAsString();
        assertTrue(sent, sent.contains("action=paperLevels") && sent.contains("class_id=G") && sent.contains("action=paperName"));
        View screen = currentFragment(a).getView();
        // Each spinner shows the only entry of its reply as its selection.
        assertEquals("Easy", ((android.widget.Spinner) screen.findViewById(R.id.spinner_level_paper)).getSelectedItem());
        assertEquals("Maths Mock 1", ((android.widget.Spinner) screen.findViewById(R.id.spinner_paper)).getSelectedItem());
    }
}
