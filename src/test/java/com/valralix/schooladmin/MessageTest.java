/*
 * Drives the admin's messaging screens inside the running app and checks both the fields posted to
 * the web service and what the user then sees. Each test starts on the dashboard with home() and
 * opens a tile. It queues a canned reply with answer before the tap that posts, then waits with
 * waitForRequests until the given number of requests has reached that path. Only then does it read
 * the posted fields through part or sent. Posting covers everyone, chosen staff, a department and
 * an attached document; the inbox and sent list cover listing, deleting and opening a message.
 */
package com.valralix.schooladmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.valralix.R;
import org.junit.Test;

/** Posting a message, the admin inbox and the sent messages. */
public class MessageTest extends AdminBase {

    /**
     * Every post from the Post Message screen goes to this one path, whatever the recipient or
     * attachment. part reads the latest request to it, so after the second post in the staff test
     * it sees the department post's fields.
     */
    static final String NOTICE = "/webservice/sendNotice.php";

    @Test
    public void postANoticeToEveryoneWithSms() {
        Activity a = home();
        open(a, "Post Message");
        EditText text = a.findViewById(R.id.edittext_message);
        text.setText("School closes at noon on Friday");
        // Each tap meant to reach the confirmation dialog is preceded by giving the message box
        // focus. The first tap in the staff test, which stops at validation, is not.
        shadowOf(a).setCurrentFocus(text);
        click(a, R.id.button_message1);
        // The send button opens a confirmation dialog before anything is posted; for this one-line
        // message it shows an SMS count of 1.
        AlertDialog sms = dialog();
        assertEquals("1", ((TextView) sms.findViewById(R.id.view_smscount)).getText().toString());
        ((CheckBox) sms.findViewById(R.id.chkSMS)).setChecked(true);
        answer(NOTICE, "{\"type\":\"1\",\"msg\":\"sent\"}");
        sms.findViewById(R.id.yesdone).performClick();
        waitForRequests(NOTICE, 1);
        // Sending to everyone posts "all" as both the recipient id and type, and "SCH" as the
        // sender type. type is "text" because nothing is attached.
        assertEquals("1042", part(NOTICE, "schoolid"));
        assertEquals("all", part(NOTICE, "sendtoid"));
        assertEquals("all", part(NOTICE, "sendtotype"));
        assertEquals("SCH", part(NOTICE, "sendbytype"));
        assertEquals("Y", part(NOTICE, "send_sms"));
        assertEquals("text", part(NOTICE, "type"));
        assertEquals("School closes at noon on Friday", part(NOTICE, "notice"));
        // On a type "1" reply the app shows its own fixed success text, not the server's msg
        // "sent". Compare the refusal in the staff test, whose msg is shown as given.
        assertEquals("Message sent successfully", shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void postAPickedDocument() throws Exception {
        Activity a = home();
        open(a, "Post Message");
        // Writes real bytes under the Download folder so that the picked URI resolves to a
        // readable file, and the upload body can be searched for them below.
        java.io.File pdf = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Download/rules.pdf");
        pdf.getParentFile().mkdirs();
        java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4 rules".getBytes());
        click(a, R.id.attachdoc);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Answers the GET_CONTENT picker with a FileProvider URI; the authority has to match a
        // provider the app declares or getUriForFile fails.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new android.content.Intent().setData(
                androidx.core.content.FileProvider.getUriForFile(a, "com.valralix.com.valralix.provider", pdf)));
        // Lets the activity handle the picked result before the message is typed.
        idle();
        EditText text = a.findViewById(R.id.edittext_message);
        text.setText("School rules attached");
        shadowOf(a).setCurrentFocus(text);
        click(a, R.id.button_message1);
        answer(NOTICE, "{\"type\":\"1\",\"msg\":\"sent\"}");
        dialog().findViewById(R.id.yesdone).performClick();
        waitForRequests(NOTICE, 1);
        // With an attachment the post type switches to "docs". The file name is checked only as
        // Docs_, a run of digits and .pdf.
        assertEquals("docs", part(NOTICE, "type"));
        assertTrue(part(NOTICE, "filename").matches("Docs_\\d+\\.pdf"));
        // The file's bytes travel in the same request body as the other fields.
        assertTrue(requests(NOTICE).get(0).getBodyAsString().contains("%PDF-1.4 rules"));
    }

    @Test
    public void postToChosenStaffAndToADepartment() {
        Activity a = home();
        open(a, "Post Message");
        Spinner type = a.findViewById(R.id.spinner_selectstaff);
        // Spinner position 1 switches to sending to chosen staff; with nobody picked yet, send is
        // refused with a toast and no request.
        select(type, 1);
        EditText text = a.findViewById(R.id.edittext_message);
        text.setText("Staff meeting at 3");
        click(a, R.id.button_message1);
        assertEquals("Please select at least one user", lastToast());
        // The staff list is served from /webservice.php and keyed by its method name. The count of
        // two awaited below includes an earlier request to the same path.
        answerMethod("schoolStaff", "{\"type\":\"1\",\"flag\":\"M\",\"staff\":[{\"id\":\"31\",\"name\":\"Meena Iyer\"},"
                + "{\"id\":\"32\",\"name\":\"Rohit Sen\"}]}");
        click(a, R.id.button_search);
        waitForRequests("/webservice.php", 2);
        assertEquals("T", sent("/webservice.php", "type"));
        AlertDialog pick = dialog();
        ListView names = pick.getListView();
        // The picker has one extra row ahead of the staff, so the two names sit at positions 1 and
        // 2.
        assertEquals(3, names.getAdapter().getCount());
        assertEquals("Meena Iyer", names.getAdapter().getItem(1));
        // performItemClick needs a row view. getChildAt returns null when the list has not been
        // laid out, so the adapter builds the row instead.
        names.performItemClick(names.getChildAt(2) != null ? names.getChildAt(2)
                : names.getAdapter().getView(2, null, names), 2, 2);
        press(pick, AlertDialog.BUTTON_POSITIVE);
        assertTrue(((TextView) a.findViewById(R.id.textview_sendto)).getText().toString().contains("Rohit Sen"));
        shadowOf(a).setCurrentFocus(text);
        click(a, R.id.button_message1);
        answer(NOTICE, "{\"type\":\"1\",\"msg\":\"sent\"}");
        dialog().findViewById(R.id.yesdone).performClick();
        waitForRequests(NOTICE, 1);
        // Only the picked member's id is posted, with type "T" and no SMS since the box stayed
        // unticked.
        assertEquals("32", part(NOTICE, "sendtoid"));
        assertEquals("T", part(NOTICE, "sendtotype"));
        assertEquals("N", part(NOTICE, "send_sms"));

        // Spinner position 5 targets a department: the post carries sendtotype "D" and sendtoid
        // "2".
        select((Spinner) a.findViewById(R.id.spinner_selectstaff), 5);
        EditText again = a.findViewById(R.id.edittext_message);
        again.setText("Bus route changes");
        shadowOf(a).setCurrentFocus(again);
        click(a, R.id.button_message1);
        // A type "0" reply is a refusal, and its msg is shown in the dialog unchanged.
        answer(NOTICE, "{\"type\":\"0\",\"msg\":\"SMS balance is low\"}");
        dialog().findViewById(R.id.yesdone).performClick();
        waitForRequests(NOTICE, 2);
        assertEquals("2", part(NOTICE, "sendtoid"));
        assertEquals("D", part(NOTICE, "sendtotype"));
        assertEquals("SMS balance is low", shadowOf(dialog()).getMessage().toString());
    }

    /**
     * Builds one inbox item as JSON text. read goes in unquoted as a JSON boolean. text and name
     * are pasted in raw, so they must not contain quotes.
     */
    static String notice(String id, String name, String text, boolean read) {
        return "{\"description\":\"" + text + "\",\"send_by\":\"" + name + "\",\"name\":\"" + name + "\",\"sender_id\":\"31\","
                + "\"notice_date\":\"18-09-2025\",\"image\":\"\",\"read\":" + read + ",\"notice_id\":\"" + id + "\","
                + "\"type\":\"text\",\"send_by_type\":\"T\",\"attachments\":[],\"media\":\"\"}";
    }

    @Test
    public void inboxListsAndDeletesMessages() {
        // Queued before the tile is opened because the inbox loads as soon as it appears.
        // total_unread feeds the "Inbox (1)" title checked below.
        answer("/webservice/staffNotice.php", "{\"type\":\"1\",\"total_unread\":\"1\",\"notice\":["
                + notice("n7", "Meena Iyer", "Lab needs new beakers", false) + ","
                + notice("n8", "Rohit Sen", "Leave on Monday", true) + "]}");
        Activity a = home();
        open(a, "Messages");
        waitForRequests("/webservice/staffNotice.php", 1);
        // Both the school id and the reader id carry the school's id, 1042. start "0" asks for the
        // first page.
        assertEquals("1042", sent("/webservice/staffNotice.php", "schoolid"));
        assertEquals("1042", sent("/webservice/staffNotice.php", "id"));
        assertEquals("SCH", sent("/webservice/staffNotice.php", "type"));
        assertEquals("0", sent("/webservice/staffNotice.php", "start"));
        assertEquals("Inbox (1)", a.getActionBar().getTitle().toString());
        ListView list = a.findViewById(R.id.listview_fragment_notice);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(row(list, 0).contains("Meena Iyer") && row(list, 0).contains("Lab needs new beakers"));

        answer("/webservice/student-notice-deletion.php", "{\"type\":\"1\",\"msg\":\"Notice deleted\"}");
        // Deletes the second item, n8, through its row button and then confirms in the dialog. The
        // post names the item, the "Inbox" folder and the admin sender type, and the list drops to
        // one row.
        list.getAdapter().getView(1, null, list).findViewById(R.id.delete_notice).performClick();
        idle();
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        waitForRequests("/webservice/student-notice-deletion.php", 1);
        assertEquals("n8", sent("/webservice/student-notice-deletion.php", "id"));
        assertEquals("Inbox", sent("/webservice/student-notice-deletion.php", "type"));
        assertEquals("SCH", sent("/webservice/student-notice-deletion.php", "trash_by_type"));
        assertEquals("Notice deleted", lastToast());
        assertEquals(1, list.getAdapter().getCount());
        // after a delete the other message still opens, reported read for the admin's school
        answer("/webservice/updateNoticeStatus.php", "{\"type\":\"1\"}");
        // After the delete, n7 has moved to row 0. Opening it starts an activity that the test
        // launches itself so its status request fires. The whole body is compared, so field order
        // and any extra field would fail.
        list.getAdapter().getView(0, null, list).findViewById(R.id.notice_senderdesc).performClick();
        startActivity(shadowOf(app).getNextStartedActivity());
        waitForRequests("/webservice/updateNoticeStatus.php", 1);
        assertEquals("schoolid=1042&noticeid=n7", requests("/webservice/updateNoticeStatus.php").get(0).getBodyAsString());
    }

    @Test
    public void emptyInboxSaysSo() {
        // A type "0" reply shows the same fixed text in the empty-list label and in a dialog, not
        // the server's msg.
        answer("/webservice/staffNotice.php", "{\"type\":\"0\",\"msg\":\"none\"}");
        Activity a = home();
        open(a, "Messages");
        waitForRequests("/webservice/staffNotice.php", 1);
        assertEquals("No Message Received", ((TextView) a.findViewById(R.id.textview_nomessage)).getText().toString());
        assertEquals("No Message Received", shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void sentMessagesOfTheSchool() {
        // One sent item addressed to many receivers, with a group id and no attachments.
        answer("/webservice/sentNoticeListNew.php", "{\"type\":\"1\",\"noticeList\":[{\"date\":\"18-09-2025\",\"image\":\"\","
                + "\"media\":\"\",\"notice\":\"PTM on Saturday\",\"noticeId\":\"s1\",\"multipleRecievers\":true,"
                + "\"notice_group_id\":\"g1\",\"sendTo\":\"All parents\",\"sendToType\":\"STU\",\"type\":\"text\",\"attachments\":[]}]}");
        Activity a = home();
        open(a, "Sent Messages");
        waitForRequests("/webservice/sentNoticeListNew.php", 1);
        // The school id is sent as both schoolId and userId, with user type "SCH" and relation
        // "B".
        assertEquals("1042", sent("/webservice/sentNoticeListNew.php", "schoolId"));
        assertEquals("1042", sent("/webservice/sentNoticeListNew.php", "userId"));
        assertEquals("SCH", sent("/webservice/sentNoticeListNew.php", "userType"));
        assertEquals("B", sent("/webservice/sentNoticeListNew.php", "user_relation"));
        ListView list = a.findViewById(R.id.listview_sentmsg_fragment);
        // The row text doubles as the failure message, so a mismatch shows what was rendered.
        assertTrue(row(list, 0), row(list, 0).contains("PTM on Saturday"));
        // delete answered No, then the recipient list still asks for the admin's school
        android.view.View shown = list.getAdapter().getView(0, null, list);
        shown.findViewById(R.id.delete_notice).performClick();
        idle();
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        shown.findViewById(R.id.notice_sendername_sent).performClick();
        assertEquals("1042", shadowOf(app).getNextStartedActivity().getStringExtra("schoolid"));
    }
}
