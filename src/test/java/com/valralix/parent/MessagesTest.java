/*
 * Exercises the messaging screens against canned web-service answers: the inbox list, reading a
 * notice with its attachments and reply, deleting from the inbox and from the sent list, posting
 * to staff, and viewing a sent message's recipients. Each test registers an answer for a path, or
 * for a method through answerMethod, before the click that triggers the request. It then waits for
 * the request to arrive and checks both the posted fields and what the screen shows. The helpers
 * chain: inbox opens the screen, list finds its ListView on the current fragment, and row builds
 * one row from the adapter so its child views can be clicked.
 */
package com.valralix.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import com.valralix.MessageReplyActivty;
import com.valralix.MultipleattachmentFragment;
import com.valralix.R;
import com.valralix.ReadfullMessage;
import com.valralix.RecieverListView;
import com.valralix.SentMessageFragment;
import com.valralix.WebViewAllActivity;
import com.valralix.parents.PostmessageFragment;
import com.valralix.parents.ViewNoticeFragment;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MessagesTest extends ParentTestBase {

    /**
     * The inbox request path; tests wait on it and read its posted fields back with sent.
     */
    static final String INBOX = "/webservice/stuNotice.php";
    /**
     * Two notices. The first is unread, from a teacher, and has one attachment; the second is read
     * and sent by the school. total_unread drives the action bar count, while notice_id, sender_id
     * and send_by_type feed the read-status, delete and reply requests checked below.
     */
    static final String NOTICE = "{\"type\":\"1\",\"total_unread\":\"1\",\"notice\":[{\"description\":\"PTM on Saturday\","
            + "\"send_by\":\"Meena Iyer\",\"name\":\"Meena Iyer\",\"notice_date\":\"2025-03-12\",\"type\":\"docs\","
            + "\"read\":false,\"notice_id\":\"901\",\"send_by_type\":\"T\",\"sender_id\":\"77\",\"media\":\"\","
            + "\"image\":\"\",\"attachments\":[\"http://127.0.0.1/files/ptm-agenda.pdf\"]},"
            + "{\"description\":\"Fee reminder\",\"send_by\":\"Office\",\"name\":\"Office\",\"notice_date\":\"2025-03-10\","
            + "\"type\":\"text\",\"read\":true,\"notice_id\":\"902\",\"send_by_type\":\"SCH\",\"sender_id\":\"1042\","
            + "\"media\":\"\",\"image\":\"\",\"attachments\":[]}]}";

    /**
     * The answer is registered before home is opened because the tile click fires the request at
     * once. Waiting for one request means the list is filled before the caller reads it.
     */
    Activity inbox() {
        answer(INBOX, NOTICE);
        Activity a = home();
        clickTile(a, "Messages (2)");
        waitForRequests(INBOX, 1);
        return a;
    }

    ListView list(Activity a) {
        // Looks in the current fragment's view, so it only works while the inbox fragment is on
        // top.
        return currentFragment(a).getView().findViewById(R.id.listview_fragment_notice);
    }

    View row(Activity a, int i) {
        ListView l = list(a);
        // A null convert view makes the adapter build a fresh row. Clicks on that row's child
        // views still reach the handlers the adapter attached, so rows can be clicked without
        // laying out the list.
        return l.getAdapter().getView(i, null, l);
    }

    @Test
    public void inboxListsMessages() {
        Activity a = inbox();
        assertTrue(currentFragment(a) instanceof ViewNoticeFragment);
        String s = rows(list(a));
        assertTrue(s, s.contains("Meena Iyer") && s.contains("PTM on Saturday") && s.contains("Fee reminder"));
        // total_unread "1" gives the title "Inbox (1)", although two notices are listed.
        assertEquals("Inbox (1)", a.getActionBar().getTitle().toString());
        assertEquals("1042", sent(INBOX, "schoolid"));
        assertEquals("5101", sent(INBOX, "id"));
        assertEquals("STU", sent(INBOX, "type"));
        assertEquals("0", sent(INBOX, "start"));
    }

    @Test
    public void readAttachmentsAndReply() {
        answer("/webservice/updateNoticeStatus.php", "{\"type\":\"1\"}");
        Activity a = inbox();
        // Row 0 is notice 901, the unread one, so opening it must also post the status update
        // checked below.
        row(a, 0).findViewById(R.id.notice_senderdesc).performClick();
        Intent read = started(a);
        assertEquals(ReadfullMessage.class.getName(), read.getComponent().getClassName());
        Activity r = open(read);
        String s = texts(r.getWindow().getDecorView());
        assertTrue(s, s.contains("PTM on Saturday") && s.contains("2025-03-12"));
        // an unread message is marked read
        waitForRequests("/webservice/updateNoticeStatus.php", 1);
        assertEquals("901", sent("/webservice/updateNoticeStatus.php", "noticeid"));
        assertEquals("1042", sent("/webservice/updateNoticeStatus.php", "schoolid"));

        // the row's document icon lists the attachments, a name opens it
        row(a, 0).findViewById(R.id.document).performClick();
        Activity att = open(started(a));
        assertTrue(att instanceof MultipleattachmentFragment);
        ListView files = att.findViewById(R.id.listof_fragment_attachment);
        View f = files.getAdapter().getView(0, null, files);
        assertTrue(texts(f), texts(f).contains("ptm-agenda.pdf"));
        f.findViewById(R.id.attachment_name).performClick();
        assertEquals(WebViewAllActivity.class.getName(), started(att).getComponent().getClassName());

        // reply to the sender
        String send = "/webservice/sendNotice.php";
        answer(send, "{\"type\":\"1\",\"msg\":\"sent\"}");
        r.findViewById(R.id.replymessage).performClick();
        Activity reply = open(started(r));
        assertTrue(reply instanceof MessageReplyActivty);
        assertTrue(texts(reply.getWindow().getDecorView()).contains("Meena Iyer"));
        // Sending with an empty message only raises a toast; idle lets the toast post before it is
        // read.
        reply.findViewById(R.id.button_message1).performClick();
        idle();
        assertEquals(reply.getString(R.string.pleaseenterallfield), lastToast());
        ((EditText) reply.findViewById(R.id.edittext_message)).setText("We will attend");
        reply.findViewById(R.id.button_message1).performClick();
        waitForRequests(send, 1);
        // sendtoid 77 and sendtotype T are the sender_id and send_by_type of notice 901, so the
        // reply goes back to whoever sent row 0.
        assertEquals("We will attend", part(send, "notice"));
        assertEquals("77", part(send, "sendtoid"));
        assertEquals("T", part(send, "sendtotype"));
        assertEquals("5101", part(send, "sendbyid"));
        assertEquals("STU", part(send, "sendbytype"));
        assertEquals("1042", part(send, "schoolid"));
        assertTrue(dialogText().contains(reply.getString(R.string.MessageSentSuccessfully)));
    }

    @Test
    public void deleteInboxMessage() {
        String del = "/webservice/student-notice-deletion.php";
        answer(del, "{\"type\":\"1\",\"msg\":\"Message deleted\"}");
        Activity a = inbox();
        // Row 1 is notice 902, so the delete must post that id, and afterwards only notice 901
        // remains in the adapter.
        row(a, 1).findViewById(R.id.delete_notice).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests(del, 1);
        assertEquals("902", sent(del, "id"));
        assertEquals("Inbox", sent(del, "type"));
        assertEquals("5101", sent(del, "trash_by"));
        assertEquals("STU", sent(del, "trash_by_type"));
        assertEquals("Message deleted", lastToast());
        assertEquals(1, list(a).getAdapter().getCount());
        assertTrue(rows(list(a)).contains("PTM on Saturday"));
    }

    @Test
    public void postMessageToStaff() {
        Activity a = home();
        // (answers to /webservice.php after the sign-in, whose answer takes every method)
        answerMethod("schoolStaffForParentNotice", "{\"type\":\"1\",\"staff\":[{\"id\":\"77\",\"name\":\"Meena Iyer\"},"
                + "{\"id\":\"78\",\"name\":\"Office\"}]}");
        answerMethod("sendNotice", "{\"type\":\"1\",\"msg\":\"sent\"}");
        clickTile(a, "Post Message");
        assertTrue(currentFragment(a) instanceof PostmessageFragment);
        View v = currentFragment(a).getView();
        // nobody chosen yet
        ((EditText) v.findViewById(R.id.edittext_message)).setText("Please call me");
        v.findViewById(R.id.button_message1).performClick();
        assertEquals(a.getString(R.string.pleaseselectatleastoneuser), lastToast());
        // Sign-in already left requests on this path, so the count is taken first and the wait is
        // for one more; the send below uses the same pattern.
        int staff = requests(LOGIN).size();
        v.findViewById(R.id.button_search).performClick();
        waitForRequests(LOGIN, staff + 1);
        assertEquals("5101", sent(LOGIN, "id"));
        assertEquals("1042", sent(LOGIN, "schoolid"));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking position 1 picks the second staff entry, id 78, which the send must then carry
        // as sendtoid.
        d.getListView().performItemClick(d.getListView().getChildAt(1), 1, 1);
        idle();
        assertTrue(shown(a).contains("Office"));
        int before = requests(LOGIN).size();
        v.findViewById(R.id.button_message1).performClick();
        waitForRequests(LOGIN, before + 1);
        assertEquals("sendNotice", sent(LOGIN, "method"));
        assertEquals("78", sent(LOGIN, "sendtoid"));
        assertEquals("5101", sent(LOGIN, "sendbyid"));
        // This screen posts sendbytype P, while the reply path above posts STU for the same
        // sender.
        assertEquals("P", sent(LOGIN, "sendbytype"));
        assertEquals("Please call me", sent(LOGIN, "notice"));
        assertTrue(dialogText().contains(a.getString(R.string.MessageSentSuccessfully)));
    }

    @Test
    public void sentMessagesRecipientsAndDelete() {
        String path = "/webservice/sentNoticeListNew.php";
        answer(path, "{\"type\":\"1\",\"noticeList\":[{\"media\":\"\",\"date\":\"2025-03-09\",\"image\":\"\","
                + "\"notice\":\"Leave on Monday\",\"noticeId\":\"955\",\"notice_group_id\":\"g55\",\"sendTo\":\"Meena Iyer\","
                + "\"sendToType\":\"T\",\"multipleRecievers\":false,\"type\":\"text\",\"attachments\":[]}]}");
        Activity a = home();
        clickTile(a, "Sent Messages");
        waitForRequests(path, 1);
        assertTrue(currentFragment(a) instanceof SentMessageFragment);
        ListView l = currentFragment(a).getView().findViewById(R.id.listview_sentmsg_fragment);
        String s = rows(l);
        assertTrue(s, s.contains("Leave on Monday") && s.contains("Meena Iyer"));
        assertEquals("5101", sent(path, "userId"));
        assertEquals("STU", sent(path, "userType"));
        assertEquals("1042", sent(path, "schoolId"));

        String rec = "/webservice/recepients.php";
        answer(rec, "{\"type\":\"1\",\"recepients\":[{\"sendTo\":\"Meena Iyer\",\"designation\":\"Class Teacher\",\"type\":\"T\"}]}");
        View row = l.getAdapter().getView(0, null, l);
        // Clicking the sender name opens the recipient list, which is fetched by notice_group_id
        // g55 rather than by noticeId.
        row.findViewById(R.id.notice_sendername_sent).performClick();
        Activity who = open(started(a));
        assertTrue(who instanceof RecieverListView);
        waitForRequests(rec, 1);
        assertEquals("g55", sent(rec, "groupId"));
        assertTrue(texts(who.getWindow().getDecorView()).contains("Class Teacher"));

        String del = "/webservice/student-notice-deletion.php";
        answer(del, "{\"type\":\"1\",\"msg\":\"Deleted\"}");
        row.findViewById(R.id.delete_notice).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests(del, 1);
        // From the sent list the delete posts type Outbox with the group id, and the single row is
        // removed, leaving an empty adapter.
        assertEquals("Outbox", sent(del, "type"));
        assertEquals("g55", sent(del, "id"));
        assertEquals(0, l.getAdapter().getCount());
    }
}
