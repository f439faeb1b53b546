/*
 * Drives the student's Messages screen against the local WireMock server that answers the notice
 * endpoint. Each test signs in through the base class, opens the tile, waits with answered for the
 * expected number of requests and then reads the rows, the activity started next, a dialog or a
 * toast. The first test covers a shortened description, the full-message screen and the request
 * for the next page. The second follows an attachment from the row icon to a file written on
 * external storage, and the third covers an empty first page.
 */
package com.valralix.student;

import static com.github.tomakehurst.wiremock.client.WireMock.aResponse;
import static com.github.tomakehurst.wiremock.client.WireMock.equalTo;
import static com.github.tomakehurst.wiremock.client.WireMock.get;
import static com.github.tomakehurst.wiremock.client.WireMock.post;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import com.valralix.MultipleattachmentFragment;
import com.valralix.R;
import com.valralix.ReadfullMessage;
import java.io.File;
import java.util.ArrayList;
import org.junit.Test;

public class InboxTest extends StudentScreens {

    static final String NOTICE = "/webservice/stuNotice.php";

    /**
     * Builds one notice object as JSON text. The notice_id is "9" followed by the name's length,
     * so a six-letter name gives "96". The attachments are pasted raw inside the JSON array, so
     * callers pass already quoted strings, or an empty string for no attachments.
     */
    private String notice(String desc, String name, String date, String type, String attachments) {
        return "{\"description\":\"" + desc + "\",\"send_by\":\"Class teacher\",\"sender_id\":\"301\",\"image\":\"\","
                + "\"read\":false,\"notice_id\":\"9" + name.length() + "\",\"name\":\"" + name + "\",\"notice_date\":\""
                + date + "\",\"type\":\"" + type + "\",\"media\":\"\",\"send_by_type\":\"T\",\"attachments\":["
                + attachments + "]}";
    }

    @Test
    public void inboxReadFullMessageAndPaging() {
        String longText = "The annual sports day is on Friday; wear the house T-shirt and bring water.";
        answer(NOTICE, "{\"type\":\"1\",\"total_unread\":\"2\",\"notice\":["
                + notice(longText, "Meena Iyer", "02-04-2025", "text", "") + ","
                + notice("Bring the lab record", "Ravi Kumar", "02-04-2025", "text", "") + "]}");
        // Added after the general answer so that WireMock, which prefers the most recently added
        // matching stub, sends type 0 only for the request asking from offset 20.
        server.stubFor(post(urlPathEqualTo(NOTICE)).withFormParam("start", equalTo("20"))
                .willReturn(aResponse().withStatus(200).withBody("{\"type\":\"0\"}")));
        Activity a = openTile("Messages");
        answered(NOTICE, 1);
        // The school, student id and user type come from the signed-in student, and the first page
        // starts at offset 0.
        assertEquals("1042", sent(NOTICE, 0, "schoolid"));
        assertEquals("5101", sent(NOTICE, 0, "id"));
        assertEquals("STU", sent(NOTICE, 0, "type"));
        assertEquals("0", sent(NOTICE, 0, "start"));
        ListView list = a.findViewById(R.id.listview_fragment_notice);
        String shown = rows(list);
        // The long description is cut after "Friday;" (35 characters) and followed by the "...View
        // more" link, while the short one is shown whole.
        assertTrue(shown, shown.startsWith("Meena Iyer\nThe annual sports day is on Friday;...View more\n02-04-2025\n"));
        assertTrue(shown, shown.contains("Ravi Kumar\nBring the lab record\n"));

        // tapping the text opens the whole message
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.notice_senderdesc).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ReadfullMessage.class.getName(), next.getComponent().getClassName());
        Activity full = startActivity(next);
        String fullText = texts(full.getWindow().getDecorView());
        // The full-message screen shows the date followed by the whole, uncut text.
        assertTrue(fullText, fullText.contains("02-04-2025\n" + longText));
        assertEquals(View.GONE, full.findViewById(R.id.replymessage).getVisibility());

        // The cast shows that the fragment is the list's scroll listener, and scrolling to the end
        // makes it ask for the next page.
        scrollToEnd(list, (NoticeFragment) currentFragment(a));
        answered(NOTICE, 2);
        assertEquals("20", sent(NOTICE, 1, "start"));
        // A type 0 answer on a later page gives a toast and keeps the two rows already loaded.
        assertEquals(a.getString(R.string.nomessagereceived), lastToast());
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void messageAttachmentsOpenAndDownload() {
        server.stubFor(get(urlPathEqualTo("/uploads/timetable.pdf"))
                .willReturn(aResponse().withStatus(200).withBody("%PDF-1.4 timetable")));
        // Built from the server's own port so that the download reaches the test server.
        String url = "127.0.0.1:" + server.port() + "/uploads/timetable.pdf";
        answer(NOTICE, "{\"type\":\"1\",\"total_unread\":\"0\",\"notice\":["
                + notice("New timetable attached", "Office", "03-04-2025", "docs", "\"" + url + "\"") + "]}");
        Activity a = openTile("Messages");
        answered(NOTICE, 1);
        ListView list = a.findViewById(R.id.listview_fragment_notice);
        View row = list.getAdapter().getView(0, null, list);
        View docIcon = row.findViewById(R.id.document);
        assertEquals(View.VISIBLE, docIcon.getVisibility());
        docIcon.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MultipleattachmentFragment.class.getName(), next.getComponent().getClassName());
        // The attachment strings travel to the next screen unchanged, as a list under
        // "array_attachment".
        assertEquals(url, ((ArrayList<?>) next.getSerializableExtra("array_attachment")).get(0));

        Activity att = startActivity(next);
        ListView files = att.findViewById(R.id.listof_fragment_attachment);
        View fileRow = files.getAdapter().getView(0, null, files);
        // The file row shows only the last path segment of the URL.
        assertEquals("timetable.pdf", texts(fileRow).trim());
        fileRow.findViewById(R.id.clicktodownload).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "ValraLix/recievedocs/timetable.pdf");
        // The download finishes off the main thread, so the test polls for the file and then for
        // the toast.
        waitFor(saved::exists);
        waitFor(() -> att.getString(R.string.file_dwnld).equals(lastToast()));
        assertEquals(View.VISIBLE, fileRow.findViewById(R.id.Document).getVisibility());
    }

    @Test
    public void emptyInboxSaysSo() {
        // Unlike a later page, an empty first page is reported in a dialog rather than a toast.
        answer(NOTICE, "{\"type\":\"0\"}");
        Activity a = openTile("Messages");
        answered(NOTICE, 1);
        assertEquals(a.getString(R.string.nomessagereceived), dialogMessage());
    }
}
