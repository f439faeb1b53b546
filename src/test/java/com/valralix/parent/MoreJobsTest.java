/*
 * Covers the remaining dashboard tiles with one test each: timetable, date sheet, gallery, fee
 * report with payment and ledger, library, password change, logout, transport, imprest, gate
 * passes, reports, the web-view pages, the report card download and previous results. Each test
 * answers a path, or a method on the shared LOGIN path through answerMethod, opens home, clicks a
 * tile and waits for the expected number of requests. It then compares the posted fields and the
 * shown text. The ids repeated across tests are student 5101, school 1042, class 8 and section or
 * group 81. Where a call shares LOGIN with sign-in, the request count is read before the click so
 * the wait covers only the new call.
 */
package com.valralix.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import com.valralix.R;
import com.valralix.WebViewAllActivity;
import com.valralix.parents.ImprestDetailFragment;
import com.valralix.parents.Pay_fees_webview;
import com.valralix.parents.ViewFeeReportsFragment;
import com.valralix.parents.ViewTransportDetailsFragment;
import com.valralix.student.ChangePasswordfragment;
import com.valralix.student.CompleteTimetableFragment;
import com.valralix.teacher.ViewSelfGatePassDetails;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MoreJobsTest extends ParentTestBase {

    /**
     * Decodes one Base64 query value with DEFAULT flags into a String in the platform charset.
     */
    static String b64(String s) {
        return new String(android.util.Base64.decode(s, android.util.Base64.DEFAULT));
    }

    @Test
    public void weeklyTimetable() {
        String path = "/webservice/school-time-table-complete-new.php";
        // One weekday with one period of one subject; only the weekday name is checked on screen.
        answer(path, "{\"type\":\"1\",\"timetable\":[{\"weekday\":\"Monday\",\"weekday_id\":\"1\",\"table\":[{\"PERIOD\":\"1\","
                + "\"START_TIME\":\"08:00\",\"TYPE\":\"P\",\"PERIOD_ID\":\"11\",\"SUBS\":[{\"SUBJECT_NAME\":\"Mathematics\","
                + "\"name\":\"Meena Iyer\"}]}]}]}");
        Activity a = home();
        clickTile(a, "Timetable");
        waitForRequests(path, 1);
        assertTrue(currentFragment(a) instanceof CompleteTimetableFragment);
        // This request names the three ids school, class and section, while the document path
        // below sends the same values as school_id, class_id and group_id.
        assertEquals("1042", sent(path, "school"));
        assertEquals("8", sent(path, "class"));
        assertEquals("81", sent(path, "section"));
        assertTrue(shown(a), shown(a).contains("Monday"));
    }

    @Test
    public void timetableDocumentForSecondChildsPermissions() {
        String path = "/webservice/timetable-documents.php";
        answer(path, "{\"type\":\"1\",\"file\":\"http://127.0.0.1/tt/class8.pdf\"}");
        // with 372_V the timetable is a document
        Activity a = homeWith("\"354_V\", \"398_V\"", "\"354_V\", \"372_V\", \"398_V\"");
        clickTile(a, "Timetable");
        waitForRequests(path, 1);
        assertEquals("1042", sent(path, "school_id"));
        assertEquals("8", sent(path, "class_id"));
        assertEquals("81", sent(path, "group_id"));
        // A non-empty file opens the web viewer.
        assertEquals(WebViewAllActivity.class.getName(), started(a).getComponent().getClassName());
        // the drawer row asks the same; an empty file is "no record"
        answer(path, "{\"type\":\"1\",\"file\":\"\"}");
        clickDrawerRow(a, "Timetable");
        waitForRequests(path, 2);
        // An empty file string gives the no-record toast instead of opening the viewer.
        assertEquals(a.getString(R.string.norecord), lastToast());
    }

    @Test
    public void dateSheet() {
        String path = "/webservice/exam-date-sheet.php";
        answer(path, "{\"type\":\"1\",\"results\":[{\"EXAM_NAME\":\"Term 1\",\"EXAM_ID\":\"31\"}],"
                + "\"paperData\":[{\"PAPER_DATE\":\"2025-03-03\",\"DAY\":\"Monday\",\"START_TIME\":\"09:00\","
                + "\"END_TIME\":\"12:00\",\"PAPERS\":[{\"PAPER_NAME\":\"Mathematics\"}]}]}");
        Activity a = home();
        clickTile(a, "Date Sheet");
        // Two requests are expected: one loads the exam list, and the next asks for that exam's
        // sheet with EXAM_ID 31. The fields checked are those of the fetchDateSheet call.
        waitForRequests(path, 2);
        assertEquals("fetchDateSheet", sent(path, "action"));
        assertEquals("31", sent(path, "exam_id"));
        assertEquals("8", sent(path, "class_id"));
        ListView l = currentFragment(a).getView().findViewById(R.id.listview_date_sheet);
        assertTrue(rows(l), rows(l).contains("Mathematics"));
    }

    @Test
    public void gallery() {
        Activity a = home();
        // The answer is registered after home so the sign-in answer is already used. n counts
        // requests up to this point, so the wait below is for the gallery call alone.
        answerMethod("imageGallery", "{\"type\":\"1\",\"events\":[{\"album\":\"Sports Day\",\"album_image\":\"\","
                + "\"images\":[{\"name\":\"http://127.0.0.1/g/1.png\",\"caption\":\"Relay\"}]}]}");
        int n = requests(LOGIN).size();
        clickTile(a, "Photo Gallery");
        waitForRequests(LOGIN, n + 1);
        assertEquals("5101", sent(LOGIN, "studentid"));
        android.widget.GridView g = currentFragment(a).getView().findViewById(R.id.grid_photogallery);
        assertTrue(texts(g.getAdapter().getView(0, null, g)).contains("Sports Day"));
        // Clicking the first album must start a screen that receives its name in the albumname
        // extra.
        g.performItemClick(g.getAdapter().getView(0, null, g), 0, 0);
        Intent i = started(a);
        assertEquals("Sports Day", i.getStringExtra("albumname"));
    }

    /**
     * One fee slot, slot_id 61, with the pay button on and a balance of 2500, and one ledger entry
     * whose receipt is a relative path. The tests below follow each of these into the screen or
     * into a request.
     */
    static final String FEES = "{\"type\":\"1\",\"pendingFee\":\"2500\",\"payUrl\":\"http://127.0.0.1/pay\","
            + "\"successUrl\":\"http://127.0.0.1/pay/done\",\"report\":[{\"slot\":\"April-June\",\"debit\":\"12000\","
            + "\"prvBalance\":\"0\",\"credit\":\"9500\",\"discount\":\"\",\"latefine\":\"50\",\"readfine\":\"0\","
            + "\"payButton\":true,\"balance\":\"2500\",\"slot_id\":\"61\"}],\"ledger\":[{\"slot\":\"April-June\","
            + "\"amountType\":\"Paid\",\"amount\":\"9500\",\"discount\":\"\",\"date\":\"2025-04-05\",\"balance\":\"2500\","
            + "\"receipt\":\"receipts/R-1001.pdf\"}]}";

    @Test
    public void feeReportSlotLedgerAndPayment() {
        Activity a = home();
        answerMethod("feeReport", FEES);
        int n = requests(LOGIN).size();
        clickTile(a, "Fee");
        waitForRequests(LOGIN, n + 1);
        assertTrue(currentFragment(a) instanceof ViewFeeReportsFragment);
        assertEquals("5101", sent(LOGIN, "studentid"));
        assertEquals("1042", sent(LOGIN, "schoolid"));
        View root = currentFragment(a).getView();
        ListView l = root.findViewById(R.id.listview_fragment_feereports);
        View row = l.getAdapter().getView(0, null, l);
        // pendingFee 2500 is shown on the fragment root as "2500/-".
        assertTrue(texts(root), texts(root).contains("2500/-"));
        assertTrue(texts(row), texts(row).contains("April-June"));

        // pay the slot online; the page address carries the child's ids
        row.findViewById(R.id.fee_pay).performClick();
        Intent pay = started(a);
        assertEquals(Pay_fees_webview.class.getName(), pay.getComponent().getClassName());
        Uri u = Uri.parse(pay.getStringExtra("url_name"));
        assertEquals("/pay", u.getPath());
        // Each decoded value is compared whole: ss holds student id 5101, flt holds slot id 61 and
        // sld holds school id 1042, each between the same leading text and the same trailing
        // digits.
        assertEquals("SALT_PREFIX51012016", b64(u.getQueryParameter("ss")));
        assertEquals("SALT_PREFIX612016", b64(u.getQueryParameter("flt")));
        assertEquals("SALT_PREFIX10422016", b64(u.getQueryParameter("sld")));
        assertEquals("P", u.getQueryParameter("ut"));
        Activity page = open(pay);
        // the payment page reports its result; the screen tells it
        ((Pay_fees_webview) page).alertbox("{\"flag\":\"1\",\"Amount\":\"2500\",\"Message\":\"successful\"}");
        idle();
        assertTrue(dialogText().contains("Your transaction of amount  2500 is successful"));

        // the slot's fee heads
        String heads = "/webservice/feetypeView.php";
        answer(heads, "{\"type\":\"1\",\"key\":\"0\",\"discount\":\"0\",\"feeTypes\":[{\"FeeType\":\"Tuition\",\"Amount\":\"10000\"}]}");
        // The slot's fee heads are fetched with feeslotid taken from slot_id and with the class
        // id.
        row.findViewById(R.id.fee_desc).performClick();
        waitForRequests(heads, 1);
        assertEquals("61", sent(heads, "feeslotid"));
        assertEquals("8", sent(heads, "classid"));
        // ledger and receipt
        a.getFragmentManager().popBackStackImmediate();
        root.findViewById(R.id.ledgerfrag).performClick();
        idle();
        // Starts as the frame's fragment view and is replaced by the ledger fragment's view once
        // that fragment is found.
        View ledger = a.getFragmentManager().findFragmentById(R.id.frame_container).getView();
        ListView ll = null;
        // Every fragment is searched because the ledger is not necessarily the frame's fragment.
        // If none is a ViewLedgerFragment, ll stays null and the next line fails.
        for (android.app.Fragment f : a.getFragmentManager().getFragments()) {
            if (f instanceof com.valralix.parents.ViewLedgerFragment) {
                ll = f.getView().findViewById(R.id.listview_fragment_feereports);
                ledger = f.getView();
            }
        }
        View lrow = ll.getAdapter().getView(0, null, ll);
        assertTrue(texts(lrow), texts(lrow).contains("2025-04-05"));
        lrow.findViewById(R.id.receipt_pdf).performClick();
        // The relative receipt path ends up appended to a base address, so only the ending is
        // compared.
        assertTrue(started(a).getData().toString().endsWith("/receipts/R-1001.pdf"));
        ledger.findViewById(R.id.layout_pdf).performClick();
        // The ledger PDF link carries the school and student ids as query values.
        assertTrue(started(a).getData().toString().endsWith("/FeeLedgerpdf.php?SCHOOL_ID=1042&studentid=5101"));
    }

    @Test
    public void feeHeadsNotAnswered() {
        Activity a = home();
        answerMethod("feeReport", FEES);
        int n = requests(LOGIN).size();
        clickTile(a, "Fee");
        waitForRequests(LOGIN, n + 1);
        ListView l = currentFragment(a).getView().findViewById(R.id.listview_fragment_feereports);
        // the fee heads script fails: the screen stays, with no heads
        String heads = "/webservice/feetypeView.php";
        // A POST to the heads path now answers 500 instead of JSON, replacing any earlier answer
        // for it.
        server.stubFor(com.github.tomakehurst.wiremock.client.WireMock.post(
                com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo(heads))
                .willReturn(com.github.tomakehurst.wiremock.client.WireMock.aResponse().withStatus(500)));
        l.getAdapter().getView(0, null, l).findViewById(R.id.fee_desc).performClick();
        waitForRequests(heads, 1);
        idle();
        // After the failed call, the fee detail fragment must still be the current one.
        assertTrue(currentFragment(a) instanceof com.valralix.parents.FeeDetailFragment);
    }

    @Test
    public void library() {
        String path = "/webservice/studentLibrarydetail.php";
        answer(path, "{\"type\":\"1\",\"results\":[{\"Book Name\":\"Wings of Fire\",\"Accession No\":\"A-17\","
                + "\"Issue Date\":\"2025-03-01\",\"Due Date\":\"2025-03-15\"}]}");
        Activity a = home();
        clickTile(a, "Library");
        waitForRequests(path, 1);
        assertEquals("5101", sent(path, "id"));
        // The library request sends type S with the student id, where password change and fee
        // payment send P.
        assertEquals("S", sent(path, "type"));
        ListView l = currentFragment(a).getView().findViewById(R.id.listview_library);
        assertTrue(rows(l).contains("Wings of Fire"));
    }

    @Test
    public void changePassword() {
        String path = "/webservice/changePassword.php";
        answer(path, "{\"type\":\"1\",\"msg\":\"Password changed\"}");
        Activity a = home();
        clickTile(a, "Change Password");
        assertTrue(currentFragment(a) instanceof ChangePasswordfragment);
        View v = currentFragment(a).getView();
        ((EditText) v.findViewById(R.id.oldpassword)).setText("parent123");
        ((EditText) v.findViewById(R.id.newpassword)).setText("school456");
        ((EditText) v.findViewById(R.id.confirmpassword)).setText("school457");
        v.findViewById(R.id.submit).performClick();
        idle();
        // An empty request list shows that the mismatch was caught before any call; only the
        // confirmation is then corrected, and the other fields stay filled.
        assertTrue(requests(path).isEmpty());
        ((EditText) v.findViewById(R.id.confirmpassword)).setText("school456");
        v.findViewById(R.id.submit).performClick();
        waitForRequests(path, 1);
        // The old and new passwords are posted as typed, under opassword and npassword.
        assertEquals("parent123", sent(path, "opassword"));
        assertEquals("school456", sent(path, "npassword"));
        assertEquals("P", sent(path, "user_type"));
        assertTrue(dialogText(), dialogText().contains("Password changed"));
    }

    @Test
    public void logout() {
        Activity a = home();
        answerMethod("logout", "{\"type\":\"1\"}");
        int n = requests(LOGIN).size();
        clickTile(a, "Logout");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests(LOGIN, n + 1);
        assertEquals("logout", sent(LOGIN, "method"));
        // After logout the splash screen is started, and the stored login id reads back as an
        // empty string.
        assertEquals(com.valralix.SplashActivity.class.getName(), started(a).getComponent().getClassName());
        assertEquals("", com.utility.SingleTon.getshareprefrence(a, "loginid"));
    }

    @Test
    public void transport() {
        String path = "/webservice/TransportfeeReport.php";
        // The busDetail entry supplies the route, stop and driver names that the details screen
        // must show.
        answer(path, "{\"type\":\"1\",\"pendingFee\":\"-300\",\"report\":[{\"balance\":\"-300\",\"credit\":\"0\",\"debit\":\"300\","
                + "\"slot\":\"April\"}],\"ledger\":[{\"amount\":\"300\",\"amountType\":\"Due\",\"balance\":\"-300\","
                + "\"deposit_date\":\"2025-04-01\",\"slot\":\"April\"}],\"busDetail\":[{\"Driver_name\":\"Ravi\",\"Driver_no\":\"98\","
                + "\"conductor_name\":\"Anil\",\"conductor_no\":\"97\",\"route_name\":\"Route 5\",\"station_name\":\"Park Street\","
                + "\"Pickup_time\":\"07:10\",\"drop_time\":\"14:40\"}]}");
        Activity a = home();
        clickTile(a, "Transport");
        waitForRequests(path, 1);
        assertTrue(currentFragment(a) instanceof ViewTransportDetailsFragment);
        assertEquals("5101", sent(path, "studentid"));
        String s = shown(a);
        assertTrue(s, s.contains("Route 5") && s.contains("Park Street") && s.contains("Ravi"));
    }

    @Test
    public void imprest() {
        String path = "/webservice/imprest-ledger.php";
        answer(path, "{\"type\":\"1\",\"balance\":\"750\",\"payButton\":true,\"payUrl\":\"http://127.0.0.1/imprest\","
                + "\"successUrl\":\"http://127.0.0.1/imprest/done\",\"student\":[{\"particular\":\"Canteen\",\"description\":\"Lunch\","
                + "\"deposited_amount\":\"0\",\"withdrawn_amount\":\"50\",\"currency\":\"INR\",\"date\":\"2025-03-11\"}]}");
        Activity a = home();
        clickTile(a, "Imprest");
        waitForRequests(path, 1);
        assertTrue(currentFragment(a) instanceof ImprestDetailFragment);
        // The imprest call names its ids student_id and school_id, unlike the studentid and
        // schoolid of the fee call.
        assertEquals("5101", sent(path, "student_id"));
        assertEquals("1042", sent(path, "school_id"));
        String s = shown(a);
        assertTrue(s, s.contains("750") && s.contains("Canteen"));
    }

    @Test
    public void requestGatePass() {
        String path = "/webservice/school-gate-pass.php";
        // One answer serves both gate-pass calls: allMembers fills the member choice, and msg is
        // there for the raise call.
        answer(path, "{\"type\":\"1\",\"allMembers\":[{\"member_id\":\"12\",\"member_name\":\"Principal\"}],\"msg\":\"Requested\"}");
        Activity a = home();
        clickTile(a, "Request Gate Pass");
        waitForRequests(path, 1);
        assertEquals("members", sent(path, "type"));
        View v = currentFragment(a).getView();
        v.findViewById(R.id.done).performClick();
        idle();
        // An empty reason puts an error on the EditText, and the request count stays at one until
        // a reason is typed.
        assertEquals("Enter Reason!", ((EditText) v.findViewById(R.id.reason)).getError().toString());
        ((EditText) v.findViewById(R.id.reason)).setText("Doctor visit");
        v.findViewById(R.id.done).performClick();
        waitForRequests(path, 2);
        assertEquals("raiseGatePass", sent(path, "type"));
        assertEquals("Doctor visit", sent(path, "pass_description"));
        // request_to is member 12, the only member loaded, so the test makes no explicit choice.
        assertEquals("12", sent(path, "request_to"));
        assertEquals("5101", sent(path, "student"));
    }

    @Test
    public void viewGatePasses() {
        String path = "/webservice/school-gate-pass.php";
        answer(path, "{\"type\":\"1\",\"gatePass\":[{\"pass_id\":\"4\",\"pass_type\":\"student\",\"raised_by\":\"Sunil Verma\","
                + "\"request_to\":\"Principal\",\"updated_by\":\"\",\"pass_holder_id\":\"5101\",\"pass_holder\":\"Riya Verma\","
                + "\"Check_out_date\":\"2025-03-12\",\"Check_in_time\":\"\",\"bus_no\":\"\",\"tavera_no\":\"\","
                + "\"pass_reason\":\"Doctor visit\",\"personal_vehical\":\"\",\"status\":\"Approved\"}]}");
        Activity a = home();
        clickTile(a, "View Gate Pass");
        waitForRequests(path, 1);
        assertTrue(currentFragment(a) instanceof ViewSelfGatePassDetails);
        // The listing uses the same gate-pass path, with type fromParent and the student id under
        // studentId.
        assertEquals("fromParent", sent(path, "type"));
        assertEquals("5101", sent(path, "studentId"));
        String s = shown(a);
        assertTrue(s, s.contains("Sunil Verma") && s.contains("2025-03-12"));
    }

    @Test
    public void reports() {
        String path = "/webservice/syllabusFiles.php";
        answer(path, "{\"type\":\"1\",\"items\":[{\"name\":\"Syllabus 2025\",\"path\":\"http://127.0.0.1/s/syllabus.pdf\","
                + "\"classname\":\"VIII\",\"sectionname\":\"A\"}]}");
        Activity a = home();
        clickTile(a, "Reports");
        waitForRequests(path, 1);
        // Reports are looked up by class id alone.
        assertEquals("8", sent(path, "classId"));
        ListView l = currentFragment(a).getView().findViewById(R.id.listview_viewreports_fragment);
        View row = l.getAdapter().getView(0, null, l);
        assertTrue(texts(row).contains("Syllabus 2025"));
        row.findViewById(R.id.document_sent).performClick();
        // The document click passes the item's path unchanged in the files extra.
        assertEquals("http://127.0.0.1/s/syllabus.pdf", started(a).getStringExtra("files"));
    }

    @Test
    public void onlineExamAndLiveClass() {
        Activity a = home();
        clickTile(a, "Online Examination");
        android.webkit.WebView w = currentFragment(a).getView().findViewById(R.id.webview_online_exam);
        // Robolectric's WebView shadow records the last URL loaded; the exam page URL must carry
        // the student and school ids.
        assertTrue(org.robolectric.Shadows.shadowOf(w).getLastLoadedUrl(),
                org.robolectric.Shadows.shadowOf(w).getLastLoadedUrl().endsWith("/start-online-paper.php?student_id=5101&school_id=1042"));
        // The Dashboard drawer row returns to the tile grid before the next tile is clicked.
        clickDrawerRow(a, "Dashboard");
        clickTile(a, "Live Class");
        w = currentFragment(a).getView().findViewById(R.id.webview_online_exam);
        // Live Class shows its page in a WebView with the same id but loads a class-specific page.
        assertTrue(org.robolectric.Shadows.shadowOf(w).getLastLoadedUrl().endsWith("/live/class-8a.html"));
    }

    @Test
    public void reportCardDownloads() {
        server.stubFor(com.github.tomakehurst.wiremock.client.WireMock.get(
                com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo("/cbse/school-report-card-for-lower-secondary-pdf.php"))
                .willReturn(com.github.tomakehurst.wiremock.client.WireMock.aResponse().withStatus(200).withBody("%PDF-1.4")));
        // With school 6593 and the default class, the lower-secondary card path is requested, and
        // its answer is a bare PDF header.
        Activity a = homeWith("\"school_id\": \"1042\"", "\"school_id\": \"6593\"");
        clickTile(a, "Report Card");
        // Polls the server's request log until the GET arrives, since the download is not finished
        // when the click returns.
        waitFor(() -> !server.findAll(com.github.tomakehurst.wiremock.client.WireMock.getRequestedFor(
                com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo("/cbse/school-report-card-for-lower-secondary-pdf.php"))).isEmpty());
        com.github.tomakehurst.wiremock.verification.LoggedRequest r = server.findAll(
                com.github.tomakehurst.wiremock.client.WireMock.getRequestedFor(com.github.tomakehurst.wiremock.client.WireMock
                        .urlPathEqualTo("/cbse/school-report-card-for-lower-secondary-pdf.php"))).get(0);
        assertEquals("8", r.queryParameter("class").firstValue());
        assertEquals("81", r.queryParameter("group").firstValue());
        // The student id is sent as the array-style query parameter selectItemstudent_id[], and
        // class and group go as plain values.
        assertEquals("5101", r.queryParameter("selectItemstudent_id[]").firstValue());
        // the file arrives; the viewer's native renderer cannot load here, its error path runs
        waitFor(() -> new java.io.File(a.getCacheDir(), "downloaded_file.pdf").exists());
        assertTrue(currentFragment(a) instanceof com.valralix.parents.ReportCard);
    }

    @Test
    public void preResults() {
        String path = "/webservice/pre-results.php";
        // Two subjects: Art with one quarter, and Music with two quarters of one skill; each
        // subject row holds its own nested list of quarters.
        answer(path, "{\"type\":\"1\",\"results\":[{\"SUBJECT_NAME\":\"Art\",\"SKILLS\":[{\"SKILL_NAME\":\"Colouring\","
                + "\"QUARTERS\":[{\"QUARTER_NAME\":\"Q1\",\"OBTAINED_MARKS\":\"9\",\"OBTAINED_GRADE\":\"A\"}]}]},"
                + "{\"SUBJECT_NAME\":\"Music\",\"SKILLS\":[{\"SKILL_NAME\":\"Singing\",\"QUARTERS\":["
                + "{\"QUARTER_NAME\":\"Q1\",\"OBTAINED_MARKS\":\"6\",\"OBTAINED_GRADE\":\"C\"},"
                + "{\"QUARTER_NAME\":\"Q2\",\"OBTAINED_MARKS\":\"7\",\"OBTAINED_GRADE\":\"B\"}]}]}]}");
        Activity a = home();
        clickTile(a, "Previous Result");
        waitForRequests(path, 1);
        // The request carries the student and school ids under studentid and schoolid.
        assertEquals("5101", sent(path, "studentid"));
        assertEquals("1042", sent(path, "schoolid"));
        ListView l = currentFragment(a).getView().findViewById(R.id.listview_pre_result);
        assertTrue(rows(l), rows(l).contains("Art") && rows(l).contains("Colouring"));
        // each subject lists its own quarters
        ListView music = l.getAdapter().getView(1, null, l).findViewById(R.id.listview_pre_detail);
        // Row 1 is Music, whose nested list must hold just its own two quarters, not Art's one.
        assertEquals(2, music.getAdapter().getCount());
        String q1 = texts(music.getAdapter().getView(0, null, music));
        assertTrue(q1, q1.contains("6") && q1.contains("C"));
        // nothing recorded
        answer(path, "{\"type\":\"0\"}");
        clickDrawerRow(a, "Dashboard");
        clickTile(a, "Previous Result");
        waitForRequests(path, 2);
        // Answer type 0 ends in the no-record toast.
        assertEquals(a.getString(R.string.norecord), lastToast());
    }
}
