/*
 * Drives the money and hostel screens against canned server answers: the transport receipt and
 * ledger, topping up the imprest through the payment page, the hostel feedback screen that depends
 * on the school, and the report card viewer's failure paths. Each test sets its answers and opens
 * home, in some tests with text replacements in the sign-in data so that the school or class
 * differs. It then clicks a tile or drawer row, waits for the request, and checks the views or the
 * started intent. screen finds fragments added over the home frame, and b64 reads the encoded
 * query values of the payment address.
 */
package com.valralix.parent;

import static com.github.tomakehurst.wiremock.client.WireMock.aResponse;
import static com.github.tomakehurst.wiremock.client.WireMock.get;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import com.valralix.R;
import com.valralix.WebViewAllActivity;
import com.valralix.parents.ImprestDetailFragment;
import com.valralix.parents.Pay_fees_webview;
import com.valralix.parents.ParentsActivity;
import com.valralix.parents.ReportCard;
import com.valralix.parents.ViewHostelFeedbackFragment;
import com.valralix.parents.ViewTransportLedger;
import com.valralix.parents.ViewTransportReport;
import org.junit.Test;

public class MoneyAndHostelTest extends ParentHomeBase {

    /**
     * Decodes with DEFAULT flags and builds the String in the platform charset; input that is not
     * Base64 makes decode throw IllegalArgumentException.
     */
    static String b64(String s) {
        return new String(android.util.Base64.decode(s, android.util.Base64.DEFAULT));
    }

    /** The view of the screen of that type added over the home screen's frame. */
    static View screen(Activity a, Class<?> type) {
        // Idles first so that a pending fragment transaction has run before the manager is
        // searched. The first fragment of the type wins.
        idle();
        for (Fragment f : a.getFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // Failing here names the missing fragment type, instead of letting a null view fail later.
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void transportReceiptAndLedger() {
        String path = "/webservice/TransportfeeReport.php";
        // One report slot with debit 1200 and credit 900 leaves a balance of -300. The ledger
        // entry's amountType C is rendered as "900/- (Cr.)" in the ledger row.
        answer(path, "{\"type\":\"1\",\"pendingFee\":\"-300\",\"report\":[{\"balance\":\"-300\",\"credit\":\"900\",\"debit\":\"1200\","
                + "\"slot\":\"April-June\"}],\"ledger\":[{\"amount\":\"900\",\"amountType\":\"C\",\"balance\":\"-300\","
                + "\"deposit_date\":\"2025-04-02\",\"slot\":\"April-June\"}],\"busDetail\":[{\"Driver_name\":\"Ravi\",\"Driver_no\":\"98\","
                + "\"conductor_name\":\"Anil\",\"conductor_no\":\"97\",\"route_name\":\"Route 5\",\"station_name\":\"Park Street\","
                + "\"Pickup_time\":\"07:10\",\"drop_time\":\"14:40\"}]}");
        Activity a = home();
        clickTile(a, "Transport");
        waitForRequests(path, 1);
        View details = currentFragment(a).getView();
        details.findViewById(R.id.p_report).performClick();
        View receipt = screen(a, ViewTransportReport.class);
        assertTrue(texts(receipt).contains(a.getString(R.string.TransportReceiptDetails)));
        // The receipt hides its PDF button; the ledger's PDF button is clicked below.
        assertEquals(View.GONE, receipt.findViewById(R.id.layout_pdf).getVisibility());
        String r = rows(receipt.findViewById(R.id.details_list));
        assertTrue(r, r.contains("April-June") && r.contains("1200") && r.contains("900") && r.contains("-300"));
        // Pops the receipt so the details view's buttons are live again before the ledger is
        // opened.
        a.getFragmentManager().popBackStackImmediate();
        details.findViewById(R.id.p_ledger).performClick();
        View ledger = screen(a, ViewTransportLedger.class);
        String l = rows(ledger.findViewById(R.id.details_list));
        assertTrue(l, l.contains("900/- (Cr.)") && l.contains("2025-04-02") && l.contains("-300/-"));
        ledger.findViewById(R.id.layout_pdf).performClick();
        Intent pdf = started(a);
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        // The ledger PDF link is built on the local server's port, with the school and student ids
        // as query values.
        assertTrue(pdf.getData().toString(), pdf.getData().toString()
                .endsWith(":" + server.port() + "/transportFeeLedgerpdf.php?SCHOOL_ID=1042&studentid=5101"));
    }

    @Test
    public void addMoneyToImprestOnline() {
        String path = "/webservice/imprest-ledger.php";
        String ledger = "{\"type\":\"1\",\"balance\":\"750\",\"payButton\":true,\"payUrl\":\"http://127.0.0.1:9/imprest\","
                + "\"successUrl\":\"http://127.0.0.1:9/imprest/done\",\"student\":[{\"particular\":\"Canteen\",\"description\":\"Lunch\","
                + "\"deposited_amount\":\"0\",\"withdrawn_amount\":\"50\",\"currency\":\"INR\",\"date\":\"2025-03-11\"}]}";
        answer(path, ledger);
        Activity a = home();
        clickTile(a, "Imprest");
        waitForRequests(path, 1);
        View v = currentFragment(a).getView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.add_money).getVisibility());
        v.findViewById(R.id.add_money).performClick();
        Intent pay = started(a);
        assertEquals(Pay_fees_webview.class.getName(), pay.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/imprest/done", pay.getStringExtra("successUrl"));
        Uri u = Uri.parse(pay.getStringExtra("url_name"));
        assertEquals("/imprest", u.getPath());
        // ss and sld carry the student and school ids Base64-encoded, while ee, ut and app travel
        // as plain text.
        assertEquals("5101", b64(u.getQueryParameter("ss")));
        assertEquals("1042", b64(u.getQueryParameter("sld")));
        assertEquals("3307", u.getQueryParameter("ee"));
        assertEquals("P", u.getQueryParameter("ut"));
        assertEquals("2", u.getQueryParameter("app"));
        // the payment page reports success; back on the statement it is fetched again
        Pay_fees_webview page = (Pay_fees_webview) open(pay);
        // alertbox is fed the result JSON directly. Flag 1 gives the success wording, and flag 0
        // below gives the failure wording, each with the Amount inside.
        page.alertbox("{\"flag\":\"1\",\"Amount\":\"500\",\"Message\":\"successful\"}");
        idle();
        // The double space before the amount is part of the shown text and must match exactly.
        assertTrue(dialogText(), dialogText().contains("Your transaction of amount  500 is successful"));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(page.isFinishing());
        // The ledger answer now carries balance 1250, so the refetch can be told from the first
        // load by the "1250/-" it shows.
        answer(path, ledger.replace("\"750\"", "\"1250\""));
        comeBack();
        waitForRequests(path, 2);
        assertTrue(currentFragment(a) instanceof ImprestDetailFragment);
        assertTrue(shown(a), shown(a).contains("1250/-"));
        // only once: a later return does not fetch again, nor does a failed payment
        comeBack();
        // The same intent is reopened and reports failure; coming back must leave the count at two
        // requests, one from the tile and one after the successful payment.
        page = (Pay_fees_webview) open(pay);
        page.alertbox("{\"flag\":\"0\",\"Amount\":\"500\",\"Message\":\"failed\"}");
        idle();
        assertTrue(dialogText(), dialogText().contains("Your transaction of amount  500 is failed"));
        comeBack();
        idle();
        assertEquals(2, requests(path).size());
    }

    @Test
    public void hostelFeedbackForSchool251() {
        String path = "/webservice/view-hostel-feedback.php";
        answer(path, "{\"type\":\"1\",\"records\":[{\"month\":\"March 2025\",\"file\":\"http://127.0.0.1:9/hostel/march.pdf\"}]}");
        // Replaces the school id in the sign-in data with 251; with the default school 1042, the
        // next test shows no Hostel Feedback entry at all.
        ParentsActivity a = home("\"school_id\": \"1042\"", "\"school_id\": \"251\"");
        clickTile(a, "Hostel Feedback");
        waitForRequests(path, 1);
        assertTrue(currentFragment(a) instanceof ViewHostelFeedbackFragment);
        assertEquals("251", sent(path, "schoolid"));
        assertEquals("5101", sent(path, "studentid"));
        ListView l = currentFragment(a).getView().findViewById(R.id.list_hostelfeedback);
        View row = l.getAdapter().getView(0, null, l);
        assertTrue(texts(row).contains("March 2025"));
        row.findViewById(R.id.layout_feedback).performClick();
        assertEquals(WebViewAllActivity.class.getName(), started(a).getComponent().getClassName());
        // nothing filed: the screen says so and closes
        answer(path, "{\"type\":\"0\"}");
        // The no-record answer is registered first, and then the screen is reopened from the
        // drawer, so it must show the no-record dialog.
        clickDrawerRow(a, "Hostel Feedback");
        waitForRequests(path, 2);
        assertTrue(dialogText().contains(a.getString(R.string.norecord)));
    }

    @Test
    public void noHostelFeedbackForOtherSchools() {
        Activity a = home();
        android.widget.GridView grid = a.findViewById(R.id.student_grid);
        // Every grid tile is built from the adapter and checked, because the entry must appear
        // neither in the grid nor in the drawer.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            assertTrue(!texts(grid.getAdapter().getView(i, null, grid)).contains("Hostel Feedback"));
        }
        ListView drawer = a.findViewById(R.id.list_slidermenu);
        assertTrue(!rows(drawer).contains("Hostel Feedback"));
    }

    @Test
    public void reportCardViewerErrorPath() throws Exception {
        String card = "/cbse/school-report-card-for-ix-pdf.php";
        // A GET on this card path, which school 6593 with class 19 requests, returns a minimal PDF
        // body.
        server.stubFor(get(urlPathEqualTo(card)).willReturn(aResponse().withStatus(200).withBody("%PDF-1.4\n%%EOF")));
        java.io.ByteArrayOutputStream err = new java.io.ByteArrayOutputStream();
        java.io.PrintStream old = System.err;
        // Standard error is captured because the viewer's failure is only visible there as an
        // UnsatisfiedLinkError; the finally block restores the real stream even when an assertion
        // fails.
        System.setErr(new java.io.PrintStream(err, true));
        try {
            Activity a = home("\"school_id\": \"1042\"", "\"school_id\": \"6593\"", "\"class_id\": \"8\"", "\"class_id\": \"19\"");
            clickTile(a, "Report Card");
            // The download lands in the cache dir as downloaded_file.pdf before the viewer is fed.
            waitFor(() -> new java.io.File(a.getCacheDir(), "downloaded_file.pdf").exists());
            assertTrue(currentFragment(a) instanceof ReportCard);
            // the file reaches the viewer, whose native renderer is missing here: its error listener runs
            waitFor(() -> err.toString().contains("UnsatisfiedLinkError"));
            // After the error listener has run, the PDF view reports itself recycled.
            assertTrue(((com.github.barteksc.pdfviewer.PDFView) currentFragment(a).getView().findViewById(R.id.pdfView)).isRecycled());
            // no card to fetch: the screen says so
            server.stubFor(get(urlPathEqualTo(card)).willReturn(aResponse().withStatus(404)));
            clickDrawerRow(a, "Report Card");
            waitFor(() -> "error".equals(lastToast()));
        } finally {
            System.setErr(old);
        }
    }
}
