/*
 * Tests the student homework list against a stubbed homework path. It covers the first request's
 * fields, row text where a date appears once per date, the next page at offset 20, and a date
 * range that restarts at offset 0. It also covers the server message when there is no homework,
 * and an attached document that downloads to external storage and then opens in an outside reader
 * or the app's viewer. answerStart adds stubs that match a single start value.
 */
package com.valralix.student;

import static com.github.tomakehurst.wiremock.client.WireMock.aResponse;
import static com.github.tomakehurst.wiremock.client.WireMock.equalTo;
import static com.github.tomakehurst.wiremock.client.WireMock.post;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import com.valralix.R;
import org.junit.Test;

public class HomeworkTest extends StudentScreens {

    static final String HW = "/webservice/homeWork.php";
    static final String PAGE = "{\"type\":\"1\",\"description\":["
            + "{\"home_work\":\"Read chapter 4\",\"subject\":\"Science\",\"date\":\"02-04-2025\",\"type\":\"text\",\"media\":\"\"},"
            + "{\"home_work\":\"Exercise 5.2\",\"subject\":\"Mathematics\",\"date\":\"02-04-2025\",\"type\":\"text\",\"media\":\"\"},"
            + "{\"home_work\":\"Essay on rivers\",\"subject\":\"English\",\"date\":\"01-04-2025\",\"type\":\"text\",\"media\":\"\"}]}";

    /**
     * Added after answer(HW, ...), this stub wins for its start value, because WireMock checks
     * newer stubs first. All other requests keep the general answer.
     */
    private void answerStart(String start, String body) {
        server.stubFor(post(urlPathEqualTo(HW)).withFormParam("start", equalTo(start))
                .willReturn(aResponse().withStatus(200).withBody(body)));
    }

    @Test
    public void homeworkListDateFilterAndPaging() {
        answer(HW, PAGE);
        answerStart("20", "{\"type\":\"0\",\"msg\":\"No homework\"}");
        Activity a = openTile("Homework");
        answered(HW, 1);
        assertEquals("1042", sent(HW, 0, "schoolid"));
        assertEquals("8", sent(HW, 0, "classid"));
        assertEquals("81", sent(HW, 0, "groupid"));
        assertEquals("0", sent(HW, 0, "start"));
        // The first load sends no fromdate field at all.
        assertNull(sent(HW, 0, "fromdate"));
        HomeworkFragment f = (HomeworkFragment) currentFragment(a);
        ListView list = a.findViewById(R.id.listview_homework);
        String shown = rows(list);
        // Each row's text reads subject, date and homework text, in that order.
        assertTrue(shown, shown.contains("Science\n02-04-2025\nRead chapter 4"));
        // the date is shown on the first row of each date only
        assertTrue(shown, shown.contains("Mathematics\nExercise 5.2"));
        assertTrue(shown, shown.contains("English\n01-04-2025\nEssay on rivers"));

        scrollToEnd(list, f);
        answered(HW, 2);
        // Scrolling to the end of the first page asks from offset 20. Its type 0 answer brings the
        // app's own no-more toast and adds no rows.
        assertEquals("20", sent(HW, 1, "start"));
        assertEquals(a.getString(R.string.nomorehomeworkassigned), lastToast());
        assertEquals(3, list.getAdapter().getCount());

        click(a, R.id.searchbutton);
        pickRange(2025, 3, 5, 2025, 4, 2);
        answered(HW, 3);
        // Picking 2025, 3, 5 to 2025, 4, 2 goes out as "5-3-2025" and "2-4-2025", day-month-year
        // without padding.
        assertEquals("5-3-2025", sent(HW, 2, "fromdate"));
        assertEquals("2-4-2025", sent(HW, 2, "todate"));
        assertEquals("0", sent(HW, 2, "start"));
        // The range answer is PAGE again, and the count stays 3 rather than 6, so a new range
        // replaces the list instead of adding to it.
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void noHomeworkShowsServerMessage() {
        answer(HW, "{\"type\":\"0\",\"msg\":\"No homework assigned\"}");
        Activity a = openTile("Homework");
        answered(HW, 1);
        // For a type 0 first load, the dialog shows the server's msg text. An empty later page
        // shows the app's fixed toast instead.
        assertEquals("No homework assigned", dialogMessage());
        assertEquals(View.GONE, a.findViewById(R.id.listview_homework).getVisibility());
    }

    @Test
    public void homeworkAttachmentDownloadsAndOpens() {
        server.stubFor(com.github.tomakehurst.wiremock.client.WireMock.get(urlPathEqualTo("/uploads/worksheet.pdf"))
                .willReturn(aResponse().withStatus(200).withBody("%PDF-1.4 worksheet")));
        // The media value has host and port but no scheme, and the download below still reaches
        // the stub.
        String url = "127.0.0.1:" + server.port() + "/uploads/worksheet.pdf";
        answer(HW, "{\"type\":\"1\",\"description\":[{\"home_work\":\"Solve the worksheet\",\"subject\":\"Mathematics\","
                + "\"date\":\"03-04-2025\",\"type\":\"docs\",\"media\":\"" + url + "\"}]}");
        Activity a = openTile("Homework");
        answered(HW, 1);
        ListView list = a.findViewById(R.id.listview_homework);
        View row = list.getAdapter().getView(0, null, list);
        View download = row.findViewById(R.id.homework_clicktodownload);
        assertEquals(View.VISIBLE, download.getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.document).getVisibility());
        download.performClick();
        // The saved file keeps the URL's last path segment as its name, under
        // ValraLix/homeworkdocs on external storage.
        java.io.File saved = new java.io.File(android.os.Environment.getExternalStorageDirectory(),
                "ValraLix/homeworkdocs/worksheet.pdf");
        // The test waits for the downloaded toast before checking the file and the row's views.
        waitFor(() -> a.getString(R.string.file_dwnld).equals(lastToast()));
        assertTrue(saved.exists());
        // After the download, the link hides and the document view shows in its place on the same
        // row view.
        assertEquals(View.GONE, download.getVisibility());
        View doc = row.findViewById(R.id.document);
        assertEquals(View.VISIBLE, doc.getVisibility());

        // the document opens in an outside reader or in the app's viewer
        doc.performClick();
        android.app.AlertDialog choose = dialog();
        // Item 0 of the choice dialog is the outside reader, and item 1 opens the app's
        // WebViewAllActivity.
        assertEquals(a.getString(R.string.UseExternalReader), choose.getListView().getAdapter().getItem(0).toString());
        choose.getListView().performItemClick(null, 0, 0);
        android.content.Intent reader = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, reader.getAction());
        assertEquals("application/pdf", reader.getType());
        // The reader intent is typed application/pdf and points at the saved file.
        assertTrue(reader.getData().toString()
                .endsWith("ValraLix/homeworkdocs/worksheet.pdf"));
        doc.performClick();
        dialog().getListView().performItemClick(null, 1, 1);
        android.content.Intent inApp = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(com.valralix.WebViewAllActivity.class.getName(), inApp.getComponent().getClassName());
    }
}
