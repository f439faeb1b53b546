/*
 * Drives the teacher's Post Message screen and inbox under Robolectric against a WireMock server,
 * and checks the form fields each send posts to sendNotice.php. A posting test opens the screen
 * with postMessage, picks a recipient kind in the staff spinner, answers the search call and
 * chooses from the alert list it opens, then calls send to type, post and confirm. Inbox tests
 * stub staffNotice.php with NOTICES before opening the Messages tile, so the row positions and ids
 * used by the delete and reply tests follow that payload's order. Every stub is registered before
 * the tap that fires its request, and waitForRequests counts are cumulative within a test.
 */
package com.valralix.teacher;

import static com.github.tomakehurst.wiremock.client.WireMock.aResponse;
import static com.github.tomakehurst.wiremock.client.WireMock.post;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.github.tomakehurst.wiremock.http.Fault;
import com.valralix.MessageReplyActivty;
import com.valralix.R;
import java.io.File;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Post a message or notice, delete a received message, reply to a message. */
public class MessageJobsTest extends TeacherPostingBase {

    static final String SEND = "/webservice/sendNotice.php";
    static final String INBOX = "/webservice/staffNotice.php";
    /**
     * Two notices: row 0 is unread, from sender_id 1 with send_by_type SCH; row 1 is read, from
     * sender_id 2202 with notice_id 602. deletesReceivedMessage removes row 1 and expects id 602.
     * repliesToMessage answers row 0 and expects sendtoid 1.
     */
    static final String NOTICES = "{\"type\":\"1\",\"total_unread\":\"1\",\"notice\":["
            + "{\"description\":\"Staff meeting at 3 pm\",\"send_by\":\"Principal\",\"name\":\"Principal\",\"sender_id\":\"1\","
            + "\"notice_date\":\"2025-04-02\",\"image\":\"\",\"read\":false,\"notice_id\":\"601\",\"type\":\"text\","
            + "\"send_by_type\":\"SCH\",\"attachments\":[],\"media\":\"\"},"
            + "{\"description\":\"Swap my Friday period?\",\"send_by\":\"Rahul Deshpande\",\"name\":\"Rahul Deshpande\","
            + "\"sender_id\":\"2202\",\"notice_date\":\"2025-04-01\",\"image\":\"\",\"read\":true,\"notice_id\":\"602\","
            + "\"type\":\"text\",\"send_by_type\":\"T\",\"attachments\":[],\"media\":\"\"}]}";

    private View postMessage(Activity t) {
        // Idling lets the spinner and the default recipient label settle before callers read them.
        View v = open(t, t.getString(R.string.d_postmsg));
        idle();
        return v;
    }

    /** Types the text, taps post, ticks SMS if asked and confirms. */
    private void send(Activity t, View v, String text, boolean sms) {
        EditText e = v.findViewById(R.id.edittext_message);
        e.setText(text);
        // Gives the activity a current focus on the message field before the post button is
        // handled.
        shadowOf(t).setCurrentFocus(e);
        tap(v.findViewById(R.id.button_message1));
        // The confirm dialog appears only once the text passes the empty check. Its chkSMS box
        // becomes send_sms, "Y" when ticked and "N" otherwise.
        AlertDialog confirm = alert();
        ((CheckBox) confirm.findViewById(R.id.chkSMS)).setChecked(sms);
        tap(confirm.findViewById(R.id.yesdone));
    }

    private static String sendTo(View v) {
        // The label reads "Send To: " followed by the chosen name, "ALL" or "School Admin".
        return ((TextView) v.findViewById(R.id.textview_sendto)).getText().toString();
    }

    @Test
    public void postsMessageToStaffWithPictureAndSms() throws Exception {
        Activity t = teacher();
        View v = postMessage(t);
        // Spinner index 1 is staff. The search then calls the schoolStaff method, which returns
        // two staff rows.
        select(v.findViewById(R.id.spinner_selectstaff), 1);
        answerMethod("schoolStaff", "{\"type\":\"1\",\"flag\":\"M\",\"staff\":[{\"id\":\"2202\",\"name\":\"Rahul Deshpande\"},"
                + "{\"id\":\"2203\",\"name\":\"Farah Khan\"}]}");
        tap(v.findViewById(R.id.button_search));
        // The search is the second webservice.php request, after the one made while signing in.
        waitForRequests("/webservice.php", 2);
        // The search sends type T and the school id 1042 of the signed-in teacher.
        assertEquals("T", lastOf("schoolStaff", "type"));
        assertEquals("1042", lastOf("schoolStaff", "schoolid"));
        idle();
        // Index 0 of the pick list is the leading ALL entry (see
        // postsNoticeToAllStudentsOfASection), so index 2 is the second staff row, id 2203.
        shadowOf(alert()).clickOnItem(2);
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("Send To: Farah Khan", sendTo(v));

        File pic = picture("timetable.png");
        // Picking a gallery image shows the preview and makes the send an image upload.
        pickFromGallery(t, v.findViewById(R.id.imageView_camerafile), pic);
        assertEquals(View.VISIBLE, v.findViewById(R.id.showimage).getVisibility());

        answer(SEND, "{\"type\":\"1\",\"msg\":\"Notice sent\"}");
        send(t, v, "New timetable attached", true);
        waitForRequests(SEND, 1);
        String body = body(SEND, 0);
        assertEquals("sendNotice", part(body, "method"));
        assertEquals("2203", part(body, "sendtoid"));
        assertEquals("T", part(body, "sendtotype"));
        // 2201 and T are the signed-in teacher's id and type, sent as the sender on every post.
        assertEquals("2201", part(body, "sendbyid"));
        assertEquals("T", part(body, "sendbytype"));
        assertEquals("Y", part(body, "send_sms"));
        assertEquals("New timetable attached", part(body, "notice"));
        // With a picture attached the type is "image"; a text-only send has "text", as in
        // postsNoticeToAStudent.
        assertEquals("image", part(body, "type"));
        // The body is multipart, and the file part keeps the picked file's name.
        assertTrue(body.contains("filename=\"timetable.png\""));
        assertTrue(alerted(t.getString(R.string.MessageSentSuccessfully)));
    }

    @Test
    public void postsNoticeToAStudent() {
        Activity t = teacher();
        View v = postMessage(t);
        // Spinner index 3 is students. It shows the class spinner with the first allocated class
        // preselected.
        select(v.findViewById(R.id.spinner_selectstaff), 3);
        Spinner classes = v.findViewById(R.id.spinner_class);
        assertEquals(View.VISIBLE, classes.getVisibility());
        assertEquals("VIII", classes.getSelectedItem());
        answerMethod("searchStudents", "{\"type\":\"1\",\"student\":[{\"studentname\":\"Riya Verma\",\"studentid\":\"5001\","
                + "\"roll_number\":\"12\"},{\"studentname\":\"Kabir Rao\",\"studentid\":\"5002\",\"roll_number\":\"13\"}]}");
        tap(v.findViewById(R.id.button_search));
        waitForRequests("/webservice.php", 2);
        // The student search sends the class and section ids behind that preselected entry, 8 and
        // 81.
        assertEquals("8", lastOf("searchStudents", "classid"));
        assertEquals("81", lastOf("searchStudents", "sectionid"));
        idle();
        // Index 1 is the first student, id 5001, because index 0 is ALL.
        shadowOf(alert()).clickOnItem(1);
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("Send To: Riya Verma", sendTo(v));

        answer(SEND, "{\"type\":\"1\",\"msg\":\"Notice sent\"}");
        send(t, v, "Bring your lab record tomorrow", false);
        waitForRequests(SEND, 1);
        String body = body(SEND, 0);
        assertEquals("5001", part(body, "sendtoid"));
        // A student notice also carries the class and section of the search.
        assertEquals("STU", part(body, "sendtotype"));
        assertEquals("8", part(body, "classid"));
        assertEquals("81", part(body, "sectionid"));
        assertEquals("N", part(body, "send_sms"));
        assertEquals("text", part(body, "type"));
        assertTrue(alerted(t.getString(R.string.MessageSentSuccessfully)));
    }

    @Test
    public void postsNoticeToAllStudentsOfASection() {
        Activity t = teacher();
        View v = postMessage(t);
        select(v.findViewById(R.id.spinner_selectstaff), 3);
        answerMethod("searchStudents", "{\"type\":\"1\",\"student\":[{\"studentname\":\"Riya Verma\",\"studentid\":\"5001\","
                + "\"roll_number\":\"12\"},{\"studentname\":\"Kabir Rao\",\"studentid\":\"5002\",\"roll_number\":\"13\"}]}");
        tap(v.findViewById(R.id.button_search));
        waitForRequests("/webservice.php", 2);
        idle();
        // Choosing the leading entry sends to the whole section, posted as sendtoid "all".
        shadowOf(alert()).clickOnItem(0);
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("Send To: ALL", sendTo(v));
        answer(SEND, "{\"type\":\"1\",\"msg\":\"Notice sent\"}");
        send(t, v, "School closes at noon today", false);
        waitForRequests(SEND, 1);
        assertEquals("all", part(body(SEND, 0), "sendtoid"));
        assertEquals("STU", part(body(SEND, 0), "sendtotype"));
    }

    @Test
    public void postMessageChecksAndRefusal() {
        Activity t = teacher();
        View v = postMessage(t);
        // School Admin needs no search: the school is the recipient
        assertEquals("Send To: School Admin", sendTo(v));
        tap(v.findViewById(R.id.button_message1));
        // An empty message gives a toast and no confirm dialog.
        assertEquals(t.getString(R.string.pleaseenterallfield), lastToast());
        // A type "0" reply shows the server's msg in an alert rather than the success text.
        answer(SEND, "{\"type\":\"0\",\"msg\":\"SMS balance is low\"}");
        send(t, v, "Please approve my leave", false);
        waitForRequests(SEND, 1);
        assertEquals("1042", part(body(SEND, 0), "sendtoid"));
        assertEquals("admin", part(body(SEND, 0), "sendtotype"));
        assertTrue(alerted("SMS balance is low"));
        // an upload cut off by the network closes its progress dialog and says so
        server.stubFor(post(urlPathEqualTo(SEND)).willReturn(aResponse().withFault(Fault.CONNECTION_RESET_BY_PEER)));
        send(t, v, "Please approve my leave", false);
        waitForRequests(SEND, 2);
        // Lets the background upload fail and its callbacks run on the main looper before checking
        // the dialog.
        waitForTasks();
        idle();
        // The latest dialog is still the upload's progress dialog, now dismissed.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(t.getString(R.string.something), lastToast());

        // staff must be searched and chosen first
        select(v.findViewById(R.id.spinner_selectstaff), 2);
        ((EditText) v.findViewById(R.id.edittext_message)).setText("Hello");
        tap(v.findViewById(R.id.button_message1));
        assertEquals(t.getString(R.string.pleaseselectatleastoneuser), lastToast());
    }

    @Test
    public void studentClassesFollowTheNotificationPermission() {
        // "0": the allocated classes
        Activity t = teacherWith("\"notification_permission\": \"A\"", "\"notification_permission\": \"0\"");
        View v = postMessage(t);
        select(v.findViewById(R.id.spinner_selectstaff), 3);
        Spinner classes = v.findViewById(R.id.spinner_class);
        // With "0" the class spinner lists the teacher's two allocated classes.
        assertEquals(2, classes.getCount());
        assertEquals("VIII", classes.getSelectedItem());

        // any other value: no class to choose, so no search
        t = teacherWith("\"notification_permission\": \"A\"", "\"notification_permission\": \"N\"");
        v = postMessage(t);
        select(v.findViewById(R.id.spinner_selectstaff), 3);
        // Any other permission leaves the class spinner empty.
        assertEquals(0, ((Spinner) v.findViewById(R.id.spinner_class)).getCount());
        int before = requests("/webservice.php").size();
        tap(v.findViewById(R.id.button_search));
        assertEquals(t.getString(R.string.pleaseselectsection), lastToast());
        // The request count is unchanged, so the empty class choice stops the search before any
        // call.
        assertEquals(before, requests("/webservice.php").size());
    }

    private ListView inbox(Activity t) {
        // Stubs the inbox before tapping the tile so the first load gets NOTICES.
        answer(INBOX, NOTICES);
        clickTile(t, "Messages(3)");
        waitForRequests(INBOX, 1);
        return screen(t).findViewById(R.id.listview_fragment_notice);
    }

    @Test
    public void deletesReceivedMessage() {
        Activity t = teacher();
        ListView l = inbox(t);
        assertEquals(2, l.getCount());
        String del = "/webservice/student-notice-deletion.php";

        // A type "0" delete shows the server's msg and leaves both rows.
        answer(del, "{\"type\":\"0\",\"msg\":\"Could not delete\"}");
        tap(shownRow(l, 1).findViewById(R.id.delete_notice));
        assertEquals("Are you sure to delete this notice ?", alertText());
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        waitForRequests(del, 1);
        assertEquals("Could not delete", lastToast());
        assertEquals(2, l.getCount());

        answer(del, "{\"type\":\"1\",\"msg\":\"Message deleted\"}");
        tap(shownRow(l, 1).findViewById(R.id.delete_notice));
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        waitForRequests(del, 2);
        // The delete posts the school id, the notice_id of row 1, the folder "Inbox" and the
        // teacher as trash_by.
        assertEquals("1042", last(del, "schoolid"));
        assertEquals("602", last(del, "id"));
        assertEquals("Inbox", last(del, "type"));
        assertEquals("2201", last(del, "trash_by"));
        assertEquals("T", last(del, "trash_by_type"));
        assertEquals("Message deleted", lastToast());
        // A type "1" delete removes the row from the list, leaving only the first notice.
        assertEquals(1, l.getCount());
        String shown = texts(shownRow(l, 0));
        assertTrue(shown, shown.contains("Staff meeting at 3 pm"));
    }

    @Test
    public void repliesToMessage() {
        Activity t = teacher();
        ListView l = inbox(t);
        // The reply icon starts the reply activity through the application, so the intent is read
        // from the app's shadow.
        tap(shownRow(l, 0).findViewById(R.id.replymessage));
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageReplyActivty.class.getName(), i.getComponent().getClassName());
        assertEquals("teacherreply", i.getStringExtra("type"));
        // Launches the intent so the reply screen gets the chosen notice's sender as its
        // recipient.
        Activity reply = startActivity(i);
        assertEquals("Send To: Principal", ((TextView) reply.findViewById(R.id.textview_sendto)).getText().toString());

        tap(reply.findViewById(R.id.button_message1));
        // Here too, an empty message stops the send with a toast.
        assertEquals(reply.getString(R.string.pleaseenterallfield), lastToast());

        answer(SEND, "{\"type\":\"1\",\"msg\":\"Notice sent\"}");
        ((EditText) reply.findViewById(R.id.edittext_message)).setText("I will attend");
        // The reply posts directly with no SMS dialog, so send_sms is "N".
        tap(reply.findViewById(R.id.button_message1));
        waitForRequests(SEND, 1);
        String body = body(SEND, 0);
        // The recipient is row 0's sender_id 1. The type sent is admin, while the row's
        // send_by_type is SCH.
        assertEquals("1", part(body, "sendtoid"));
        assertEquals("admin", part(body, "sendtotype"));
        assertEquals("2201", part(body, "sendbyid"));
        assertEquals("T", part(body, "sendbytype"));
        assertEquals("1042", part(body, "schoolid"));
        assertEquals("I will attend", part(body, "notice"));
        assertEquals("N", part(body, "send_sms"));
        assertEquals(reply.getString(R.string.MessageSentSuccessfully), alertText());
        // The negative button of the success alert finishes the reply activity.
        press(alert(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(reply.isFinishing());
    }
}
