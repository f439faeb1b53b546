/*
 * Exercises the previous-homework list served by teacher_homework.php, opened either from the
 * drawer or from Post Homework's view-previous button, which adds the edit and verify icons. Rows
 * are built by row and wrapped by list, and downloads are served by the WireMock server and saved
 * under external storage in one folder per attachment kind. Paging asks for the next page when a
 * scroll ends at the last row, passing a start offset that grows by 20. Verify and edit calls post
 * back the ids carried in the row, so their assertions depend on row's fixed class, section and
 * subject values.
 */
package com.valralix.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import com.valralix.R;
import com.valralix.ShowchoosedImage;
import com.valralix.WebViewAllActivity;
import java.io.File;
import org.junit.Test;

/** Previous homework (attachments, paging), verify a homework, edit a homework. */
public class PreviousHomeworkTest extends TeacherPostingBase {

    static final String P = "/webservice/teacher_homework.php";

    /**
     * Builds one homework entry with class 8, section 81 ("A") and subject 802 fixed. type picks
     * the attachment control (image, docs, voice or text); verified and canVerify are unquoted
     * JSON booleans that decide the verify icons.
     */
    static String row(String id, String text, String type, String attach, boolean verified, boolean canVerify) {
        return "{\"homeworkId\":\"" + id + "\",\"homework\":\"" + text + "\",\"date\":\"2025-04-03\",\"assigned_date\":\"2025-04-02\","
                + "\"subjectName\":\"Mathematics\",\"subjectID\":\"802\",\"className\":\"VIII\",\"class_id\":\"8\",\"section\":\"A\","
                + "\"section_id\":\"81\",\"type\":\"" + type + "\",\"attach\":\"" + attach + "\",\"verified\":" + verified
                + ",\"can_verify\":" + canVerify + "}";
    }

    static String list(String... rows) {
        // Wraps rows under the "student" key with type "1", the shape of a successful page.
        return "{\"type\":\"1\",\"student\":[" + String.join(",", rows) + "]}";
    }

    private ListView list(Activity t) {
        return screen(t).findViewById(R.id.listviewhomework);
    }

    /** Post Homework, then its "view previous data" button (the list with edit and verify icons). */
    private ListView fromPostHomework(Activity t, String answer) {
        // Uses HomeworkAttachmentTest's class list so the Post Homework screen can load.
        return fromPostHomework(t, HomeworkAttachmentTest.CLASSES, answer);
    }

    private ListView fromPostHomework(Activity t, String classes, String answer) {
        // The class list must load before the screen's button is used, hence the wait on
        // homeworkClass.php.
        answer("/webservice/homeworkClass.php", classes);
        View v = open(t, t.getString(R.string.d_posthw));
        waitForRequests("/webservice/homeworkClass.php", 1);
        answer(P, answer);
        tap(v.findViewById(R.id.viewpreviousdata));
        waitForRequests(P, 1);
        assertTrue(currentFragment(t) instanceof ViewPreviousDataFragment);
        return list(t);
    }

    private String url(String name) {
        // Gives the attach value as host, port and path on the mock server, with no scheme.
        return "127.0.0.1:" + server.port() + "/uploads/" + name;
    }

    private static File local(String dir, String name) {
        // Where a download of the given kind is saved: a per-kind folder under external storage.
        return new File(Environment.getExternalStorageDirectory(), "ValraLix/" + dir + "/" + name);
    }

    private static void download(View row, int shownId) {
        tap(row.findViewById(R.id.phomework_clicktodownload));
        // Downloading runs in the background, so this polls until the view or play control
        // appears; the download button is then hidden.
        waitFor(() -> row.findViewById(shownId).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row.findViewById(R.id.phomework_clicktodownload).getVisibility());
    }

    @Test
    public void opensAndDownloadsAttachments() {
        Activity t = teacher();
        serve("/uploads/hw-91.png", new byte[] {9, 1});
        serve("/uploads/hw-92.pdf", new byte[] {9, 2});
        serve("/uploads/hw-93.mp3", new byte[] {9, 3});
        answer(P, list(row("91", "Label the parts of a cell", "image", url("hw-91.png"), false, false),
                row("92", "Read the worksheet", "docs", url("hw-92.pdf"), false, false),
                row("93", "Listen to the poem", "voice", url("hw-93.mp3"), false, false)));
        open(t, t.getString(R.string.d_hw));
        waitForRequests(P, 1);
        ListView l = list(t);

        View image = shownRow(l, 0);
        // Before download an image row offers only the download button, not the view control.
        assertEquals(View.GONE, image.findViewById(R.id.pviewimage).getVisibility());
        download(image, R.id.pviewimage);
        assertEquals(t.getString(R.string.file_dwnld), lastToast());
        // The saved file has the 2 bytes the server handed out.
        assertEquals(2, local("phomeworkimage", "hw-91.png").length());
        tap(image.findViewById(R.id.pviewimage));
        Intent show = shadowOf(t).getNextStartedActivity();
        assertEquals(ShowchoosedImage.class.getName(), show.getComponent().getClassName());
        // Viewing an image passes the local path, not the remote URL, to ShowchoosedImage.
        assertEquals(local("phomeworkimage", "hw-91.png").getPath(), show.getStringExtra("picturepath"));

        View doc = shownRow(l, 1);
        download(doc, R.id.pdocument);
        assertTrue(local("phomeworkdocs", "hw-92.pdf").exists());
        tap(doc.findViewById(R.id.pdocument));
        // A document tap asks how to open it: item 0 hands the PDF to an outside viewer with
        // ACTION_VIEW.
        shadowOf(alert()).clickOnItem(0);
        Intent reader = shadowOf(t).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, reader.getAction());
        assertEquals("application/pdf", reader.getType());
        assertTrue(reader.getData().getPath().endsWith("ValraLix/phomeworkdocs/hw-92.pdf"));
        tap(doc.findViewById(R.id.pdocument));
        // Item 1 opens the in-app web view instead.
        shadowOf(alert()).clickOnItem(1);
        assertEquals(WebViewAllActivity.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());

        View voice = shownRow(l, 2);
        download(voice, R.id.pPlayvoice);
        tap(voice.findViewById(R.id.pPlayvoice));
        Intent play = shadowOf(t).getNextStartedActivity();
        assertEquals("audio/*", play.getType());
        assertTrue(play.getData().getPath().endsWith("ValraLix/phomeworkvoice/hw-93.mp3"));
    }

    @Test
    public void downloadFailureKeepsTheDownloadButton() {
        Activity t = teacher();
        // missing.png is never served, so the download fails.
        answer(P, list(row("94", "Trace the map", "image", url("missing.png"), false, false)));
        open(t, t.getString(R.string.d_hw));
        waitForRequests(P, 1);
        View r = shownRow(list(t), 0);
        tap(r.findViewById(R.id.phomework_clicktodownload));
        // Only the start of the toast is checked, since the failure text begins with file_fail.
        waitFor(() -> lastToast() != null && lastToast().startsWith(t.getString(R.string.file_fail)));
        assertEquals(View.VISIBLE, r.findViewById(R.id.phomework_clicktodownload).getVisibility());
        assertEquals(View.GONE, r.findViewById(R.id.pviewimage).getVisibility());
    }

    @Test
    public void scrollingLoadsTheNextPageUntilNoMore() {
        Activity t = teacher();
        // answerWhen answers by the start field: 0, 20 and 40 each get their own page.
        answerWhen(P, "start", "0", list(row("91", "Exercise 4.2", "text", "", false, false)));
        answerWhen(P, "start", "20", list(row("71", "Exercise 3.9", "image", url("hw-71.png"), false, false)));
        answerWhen(P, "start", "40", "{\"type\":\"0\",\"msg\":\"No homework\"}");
        open(t, t.getString(R.string.d_hw));
        waitForRequests(P, 1);
        ViewPreviousDataFragment f = (ViewPreviousDataFragment) currentFragment(t);
        ListView l = list(t);
        assertEquals(1, l.getCount());

        scroll(f, l);
        waitForRequests(P, 2);
        // The second request asks for start 20 although the first page held one row, so the offset
        // steps by a fixed 20.
        assertEquals("20", param(P, 1, "start"));
        assertEquals("getlist", param(P, 1, "method"));
        assertEquals("2201", param(P, 1, "teacher_id"));
        assertEquals(2, l.getCount());
        assertTrue(texts(shownRow(l, 1)).contains("Exercise 3.9"));
        // the next page's attachment stays with its own row
        assertEquals(View.VISIBLE, shownRow(l, 1).findViewById(R.id.phomework_clicktodownload).getVisibility());
        assertEquals(View.GONE, shownRow(l, 0).findViewById(R.id.phomework_clicktodownload).getVisibility());

        scroll(f, l);
        waitForRequests(P, 3);
        assertEquals("40", param(P, 2, "start"));
        // A type "0" page shows the no-more toast and adds no rows.
        assertEquals(t.getString(R.string.nomorehomeworkassigned), lastToast());
        assertEquals(2, l.getCount());
        // nothing more is asked for
        scroll(f, l);
        idle();
        // After the empty page further scrolls send no request, leaving three in all.
        assertEquals(3, requests(P).size());
    }

    /** The user scrolls the list to its end. */
    private static void scroll(ViewPreviousDataFragment f, ListView l) {
        // Selecting the last row puts the list's end in view, then idling lays it out.
        l.setSelection(l.getCount() - 1);
        idle();
        // Calls the fragment's scroll listener directly with the idle state, which is when it
        // checks for the end of the list.
        f.onScrollStateChanged(l, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void verifiesHomework() {
        Activity t = teacher();
        // canVerify true with verified false shows the not-verified icon the teacher can tap.
        ListView l = fromPostHomework(t, list(row("91", "Exercise 4.2", "text", "", false, true)));
        View r = shownRow(l, 0);
        assertEquals(View.VISIBLE, r.findViewById(R.id.not_verify).getVisibility());
        assertEquals(View.GONE, r.findViewById(R.id.verify).getVisibility());
        String v = "/webservice/verify-homework-by-teacher.php";

        // refused: the server's message, the row stays unverified
        answer(v, "{\"type\":\"0\",\"msg\":\"Already verified by another teacher\"}");
        tap(r.findViewById(R.id.not_verify));
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        waitForRequests(v, 1);
        assertEquals("Already verified by another teacher", lastToast());
        // A refusal shows the server's msg as a toast and leaves the row unverified.
        assertEquals(View.VISIBLE, r.findViewById(R.id.not_verify).getVisibility());

        answer(v, "{\"type\":\"1\",\"msg\":\"Homework verified\"}");
        tap(r.findViewById(R.id.not_verify));
        assertEquals("Are you sure to verify this record ?", alertText());
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        waitForRequests(v, 2);
        // The verify call posts the school, the teacher as userid, the homework id and teacherType
        // T.
        assertEquals("1042", last(v, "schoolid"));
        assertEquals("2201", last(v, "userid"));
        assertEquals("91", last(v, "homeworkid"));
        assertEquals("T", last(v, "teacherType"));
        assertEquals("Homework verified", alertText());
        press(alert(), AlertDialog.BUTTON_NEGATIVE);
        // The row is looked up again because the list redraws it after the negative button is
        // pressed.
        r = shownRow(l, 0);
        assertEquals(View.VISIBLE, r.findViewById(R.id.verify).getVisibility());
        assertEquals(View.GONE, r.findViewById(R.id.not_verify).getVisibility());
    }

    @Test
    public void editsHomework() {
        Activity t = teacher();
        ListView l = fromPostHomework(t, list(row("91", "Exercise 4.2", "text", "", false, false)));
        tap(shownRow(l, 0).findViewById(R.id.edit_homework));
        idle();
        assertTrue(currentFragment(t) instanceof EditPreviousHomeworkFragment);
        View v = screen(t);
        EditText text = v.findViewById(R.id.editText_homework);
        assertEquals("Exercise 4.2", text.getText().toString());
        // The edit screen is filled from the row's homework text and its date field.
        assertEquals("2025-04-03", ((EditText) v.findViewById(R.id.editText_date)).getText().toString());

        // the checks of Post Homework hold here too
        text.setText("");
        tap(v.findViewById(R.id.Ebutton_homework));
        // An empty text fails the same check as Post Homework and sends nothing.
        assertEquals(t.getString(R.string.pleasewritehomework), lastToast());

        text.setText("Exercise 4.2 and 4.3");
        shadowOf(t).setCurrentFocus(text);
        // answerBody stubs only posts whose body contains "update"; a type "0" answer gives the
        // not-posted alert.
        answerBody(P, "update", "{\"type\":\"0\"}");
        tap(v.findViewById(R.id.Ebutton_homework));
        // The count of 2 includes the list load as the first request to this path.
        waitForRequests(P, 2);
        assertEquals(t.getString(R.string.homeworknotposted), alertText());

        answerBody(P, "update", "{\"type\":\"1\"}");
        tap(v.findViewById(R.id.Ebutton_homework));
        waitForRequests(P, 3);
        String body = body(P, 2);
        assertEquals("update", part(body, "method"));
        assertEquals("91", part(body, "hw_id"));
        assertEquals("Exercise 4.2 and 4.3", part(body, "hw"));
        // Class, section, subject and date come unchanged from the row; only the text was edited.
        assertEquals("8", part(body, "class_id"));
        assertEquals("81", part(body, "section_id"));
        assertEquals("802", part(body, "subject_id"));
        assertEquals("2025-04-03", part(body, "date"));
        assertEquals("2201", part(body, "teacherid"));
        assertEquals("1042", part(body, "schoolid"));
        assertEquals("text", part(body, "type"));
        assertEquals("Homework Updated", alertText());
        press(alert(), AlertDialog.BUTTON_NEGATIVE);
        // Closing the success alert returns to Post Homework and removes the edit fragment from
        // the fragment manager.
        assertTrue(currentFragment(t) instanceof PosthomeworkFragment);
        assertNull(t.getFragmentManager().findFragmentByTag(EditPreviousHomeworkFragment.class.getName()));
    }

    @Test
    public void editsHomeworkOfAllSections() {
        Activity t = teacher();
        // A single section named ALL with Sectionid "0" stands for every section of the class.
        String classes = "{\"type\":\"1\",\"data\":[{\"classid\":\"8\",\"classname\":\"VIII\",\"Sections\":[{\"Sectionid\":\"0\","
                + "\"Sectionname\":\"ALL\",\"Subjects\":[{\"Subjectid\":\"802\",\"Subjectname\":\"Mathematics\"}]}]}]}";
        ListView l = fromPostHomework(t, classes,
                list(row("91", "Exercise 4.2", "text", "", false, false).replace("\"section\":\"A\"", "\"section\":\"ALL\"")));
        tap(shownRow(l, 0).findViewById(R.id.edit_homework));
        idle();
        answerBody(P, "update", "{\"type\":\"1\"}");
        tap(screen(t).findViewById(R.id.Ebutton_homework));
        waitForRequests(P, 2);
        // An ALL section is posted as section_id "all", not as its id.
        assertEquals("all", part(body(P, 1), "section_id"));
        assertEquals("802", part(body(P, 1), "subject_id"));
    }
}
