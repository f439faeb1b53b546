/*
 * Covers the fee receipt flow: downloading fee masters into the local store, listing students,
 * saving receipts offline, printing them over Bluetooth, syncing them to the server, and updating
 * cheque statuses. The private helpers chain in order: download fetches the masters, students
 * lists them from the store, receiptForm opens the first student's form, submit fills and sends
 * it, and collect joins the last two. A saved receipt starts PrintActivity, and the Sync button
 * later posts stored receipts to paySchoolFee. With nothing left to sync, the Sync button or menu
 * fetches the masters again. Robolectric shadows supply the Bluetooth permission, the paired
 * printers and the started activities.
 */
package com.valralix.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import com.github.tomakehurst.wiremock.verification.LoggedRequest;
import com.utility.SingleTon;
import com.valralix.R;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothDevice;

public class FeeTest extends TeacherScreens {

    /**
     * One student record whose two fee types, 1200 and 300, sum to its pendingFee of 1500; u_id 77
     * later comes back in the sync request.
     */
    static final String MASTERS = "{\"type\":\"1\",\"All Record\":[{\"Class Id\":\"8\",\"Class Name\":\"VIII\","
            + "\"section_id\":\"81\",\"section_name\":\"A\",\"Slot Id\":\"1\",\"Slot Name\":\"April - June\","
            + "\"student_id\":\"5001\",\"studentName\":\"Riya Verma\",\"rollNo\":\"12\",\"pendingFee\":\"1500\","
            + "\"credit\":\"500\",\"debit\":\"2000\",\"discount\":\"0\",\"due_date\":\"10-04-2025\",\"u_id\":\"77\","
            + "\"Feetypes\":[{\"FeeType\":\"Tuition\",\"Amount\":\"1200\",\"student_id\":\"5001\",\"Slot Id\":\"1\"},"
            + "{\"FeeType\":\"Lab\",\"Amount\":\"300\",\"student_id\":\"5001\",\"Slot Id\":\"1\"}]}]}";

    /** Fee Receipt, menu "Sync Records" with an empty local store: the masters are downloaded. */
    private void download() {
        answer("/webservice/dblistfee.php", MASTERS);
        open("Fee Receipt");
        shadowOf(home).clickMenuItem(R.id.download_record);
        // Exactly one download request follows the menu tap.
        waitForRequests("/webservice/dblistfee.php", 1);
    }

    /** Shows the students of VIII A, slot 1 (fee slot 2) from the local store. */
    private ListView students() {
        click(home, R.id.get_feestudents);
        return home.findViewById(R.id.fee_studentlist);
    }

    /** Opens the receipt form of the first student. */
    private void receiptForm() {
        row(students(), 0).findViewById(R.id.button_receipt).performClick();
        // Running pending transactions makes the form fragment's views findable on home right
        // after the click.
        home.getFragmentManager().executePendingTransactions();
    }

    /** Opens the receipt form of the first student, types the amount and discount and submits. */
    private void collect(String amount, String discount) {
        receiptForm();
        submit(amount, discount);
    }

    /** Types the amount and discount into the open receipt form and submits. */
    private void submit(String amount, String discount) {
        ((EditText) home.findViewById(R.id.recipt_amount)).setText(amount);
        ((EditText) home.findViewById(R.id.recipt_enterdiscount)).setText(discount);
        // The form is sent by its send_recipt button.
        click(home, R.id.send_recipt);
    }

    @Test
    public void downloadFeeMasters() {
        download();
        LoggedRequest r = requests("/webservice/dblistfee.php").get(0);
        assertEquals("1042", field(r, "schoolid"));
        // The download is sent with school id 1042 and the login id as teacherid.
        assertEquals(SingleTon.getloginid(), field(r, "teacherid"));
        // with masters stored and nothing waiting to sync, one tap downloads them afresh
        shadowOf(home).clickMenuItem(R.id.download_record);
        waitForRequests("/webservice/dblistfee.php", 2);
        String shown = texts(row(students(), 0));
        // The stored row shows the name, roll number 12 and pending amount 1500 from the masters.
        assertTrue(shown, shown.contains("Riya Verma") && shown.contains("12") && shown.contains("1500"));
    }

    @Test
    public void downloadAnswerThatIsNotJson() {
        answer("/webservice/dblistfee.php", "<html>");
        open("Fee Receipt");
        shadowOf(home).clickMenuItem(R.id.download_record);
        // The reply that is not JSON stores nothing.
        waitForRequests("/webservice/dblistfee.php", 1);
        // nothing was stored, so the next tap downloads the masters
        answer("/webservice/dblistfee.php", MASTERS);
        shadowOf(home).clickMenuItem(R.id.download_record);
        waitForRequests("/webservice/dblistfee.php", 2);
        assertTrue(texts(row(students(), 0)).contains("Riya Verma"));
    }

    @Test
    public void collectAndPrintFeeReceipt() throws Exception {
        download();
        collect("1000", "100");
        // Saving 1000 with a discount of 100 reports an offline save.
        assertEquals("Fee Transaction Saved - OFFLINE", dialogMessage());
        dialogButton(AlertDialog.BUTTON_NEGATIVE);

        // The permission and the bonded printer are set up before PrintActivity starts, because
        // the activity connects to a paired device on start.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:AA:BB");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(printer));
        // Saving the receipt started PrintActivity; the test launches it from the recorded intent.
        Intent next = shadowOf(home).getNextStartedActivity();
        Activity print = startActivity(next);
        assertTrue(print instanceof PrintActivity);
        String preview = texts(print.getWindow().getDecorView());
        assertTrue(preview, preview.contains("Riya Verma") && preview.contains("VIII-A")
                && preview.contains("April - June") && preview.contains("Receipt No. OFF-5001-"));

        // The printer is picked from the paired devices.
        click(print, R.id.btn_search);
        // btn_search starts the device list for a result, which the test feeds back by hand.
        Intent pick = shadowOf(print).getNextStartedActivityForResult().intent;
        Activity list = startActivity(pick);
        ListView devices = list.findViewById(R.id.paired_devices);
        // Tapping the first paired device finishes the list with its address under
        // EXTRA_DEVICE_ADDRESS.
        devices.performItemClick(row(devices, 0), 0, 0);
        assertTrue(list.isFinishing());
        shadowOf(print).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("00:11:22:33:AA:BB", shadowOf(list).getResultIntent().getStringExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS));
        // Connecting runs on its own thread, so the test polls until btn_print is enabled.
        waitFor(() -> print.findViewById(R.id.btn_print).isEnabled());

        click(print, R.id.btn_print);
        // Printed bytes are read from printer-out.bin in the app's files dir as ISO-8859-1, so
        // each byte maps to one character.
        String out = new String(Files.readAllBytes(new File(app.getFilesDir(), "printer-out.bin").toPath()),
                StandardCharsets.ISO_8859_1);
        // Net Balance 400.0 is the pending 1500 minus the amount 1000 minus the discount 100; the
        // receipt number joins OFF, the student id and today.
        assertTrue(out, out.contains("OFFICE COPY") && out.contains("PARENT COPY") && out.contains("Riya Verma")
                && out.contains("Receipt No.: OFF-5001-" + SingleTon.currentDate())
                && out.contains("Tuition   QAR 1200") && out.contains("Net Balance      QAR 400.0"));
    }

    @Test
    public void pairingEndsAtTheFirstPrinterThatConnects() {
        download();
        collect("1000", "100");
        dialogButton(AlertDialog.BUTTON_NEGATIVE);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>(Arrays.asList(
                ShadowBluetoothDevice.newInstance("00:11:22:33:AA:BB"),
                ShadowBluetoothDevice.newInstance("00:11:22:33:AA:CC"))));
        // Threads alive before the start are noted, so only new ConnectPaireDev threads are
        // counted.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Activity print = startActivity(shadowOf(home).getNextStartedActivity());
        // The first printer connects: printing is enabled and the pairing thread ends.
        waitFor(() -> print.findViewById(R.id.btn_print).isEnabled() && Thread.getAllStackTraces().keySet()
                .stream().noneMatch(t -> t instanceof PrintActivity.ConnectPaireDev && !before.contains(t)));
    }

    @Test
    public void receiptDatesArePicked() {
        download();
        receiptForm();
        ((Switch) home.findViewById(R.id.recipt_payment)).setChecked(false);
        assertEquals("05 Mar,2025", pickDate(home, R.id.cheque_date, 5));
        assertEquals("06 Mar,2025", pickDate(home, R.id.deposit_date, 6));
        // the picked deposit date is stored and synced, in the storage form
        ((Switch) home.findViewById(R.id.recipt_payment)).setChecked(true);
        submit("1000", "0");
        dialogButton(AlertDialog.BUTTON_NEGATIVE);
        answer("/webservice/paySchoolFee.php", "{\"type\":\"1\",\"balance\":\"500\"}");
        click(home, R.id.fee_sync);
        waitForRequests("/webservice/paySchoolFee.php", 1);
        // The deposit date picked earlier is synced as 06-03-2025, in dd-MM-yyyy form.
        assertEquals("06-03-2025", field(requests("/webservice/paySchoolFee.php").get(0), "depositeDate"));
    }

    @Test
    public void offlineSyncKeepsTheMasters() {
        download();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Nothing to sync and no network: the stored masters stay, as nothing could replace them.
        click(home, R.id.fee_sync);
        // The masters are still listed after the sync tap.
        assertTrue(texts(row(students(), 0)).contains("Riya Verma"));
    }

    @Test
    public void syncFeeReceipt() {
        download();
        collect("1000", "100");
        dialogButton(AlertDialog.BUTTON_NEGATIVE);
        answer("/webservice/paySchoolFee.php", "{\"type\":\"1\",\"balance\":\"400\"}");
        click(home, R.id.fee_sync);
        waitForRequests("/webservice/paySchoolFee.php", 1);
        LoggedRequest r = requests("/webservice/paySchoolFee.php").get(0);
        // The sync posts the stored receipt with the student, class, section and slot from the
        // masters.
        assertEquals("5001", field(r, "studentId"));
        assertEquals("8", field(r, "classId"));
        assertEquals("81", field(r, "sectionId"));
        assertEquals("1", field(r, "slotId"));
        assertEquals("1000", field(r, "amount"));
        assertEquals("100", field(r, "discount"));
        assertEquals("C", field(r, "amountType"));
        // Amount type C and uId 77, the u_id of the masters.
        assertEquals("77", field(r, "uId"));
        // With no deposit date picked, today's date is sent.
        assertEquals(SingleTon.currentDate(), field(r, "depositeDate"));
        assertEquals("Fee records successfully updated", lastToast());
        // The balance the server returned is stored; nothing is left to sync, so the masters are fetched again.
        click(home, R.id.fee_sync);
        assertEquals("No record available", lastToast());
        // A second master download is awaited; download() made the first.
        waitForRequests("/webservice/dblistfee.php", 2);
    }

    @Test
    public void updateChequeStatus() {
        // The detail reply has cheque 31 pending (P) and cheque 32 cleared (C).
        answerWhen("/webservice/feeBankdetail.php", "method", "detail", "{\"type\":\"1\",\"FeeBankReport\":["
                + "{\"bankId\":\"31\",\"Student Name\":\"Riya Verma\",\"Roll No.\":\"12\",\"chequeNo\":\"004512\","
                + "\"chequeStatus\":\"P\",\"amount\":\"1000\",\"bankName\":\"State Bank\",\"bankBranch\":\"Baner\","
                + "\"chequeDate\":\"02-04-2025\"},{\"bankId\":\"32\",\"Student Name\":\"Kabir Shah\",\"Roll No.\":\"14\","
                + "\"chequeNo\":\"117200\",\"chequeStatus\":\"C\",\"amount\":\"800\",\"bankName\":\"HDFC\","
                + "\"bankBranch\":\"Aundh\",\"chequeDate\":\"03-04-2025\"}]}");
        answerWhen("/webservice/feeBankdetail.php", "method", "status", "{\"type\":\"1\"}");
        open("Fee Receipt");
        shadowOf(home).clickMenuItem(R.id.update_cheque);
        home.getFragmentManager().executePendingTransactions();
        // Running pending transactions and idling the looper let the cheque fragment set up its
        // spinners before Get is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(home, R.id.button_get);
        waitForRequestsWhere("/webservice/feeBankdetail.php", "method", "detail", 1);
        LoggedRequest r = requestsWhere("/webservice/feeBankdetail.php", "method", "detail").get(0);
        // The detail request uses the default class 8 and section 81.
        assertEquals("8", field(r, "classid"));
        assertEquals("81", field(r, "sectionid"));
        ListView list = home.findViewById(R.id.listview_cheque);
        android.view.View second = row(list, 1);
        assertTrue(texts(second).contains("117200"));
        // Cleared becomes bounced.
        second.findViewById(R.id.cbutton_status).performClick();
        click(home, R.id.button_postchequestatus);
        waitForRequestsWhere("/webservice/feeBankdetail.php", "method", "status", 1);
        LoggedRequest s = requestsWhere("/webservice/feeBankdetail.php", "method", "status").get(0);
        // Every listed cheque is posted, changed or not: 31 stays P and 32 goes from C to B.
        assertEquals("31,32", field(s, "bankid"));
        assertEquals("P,B", field(s, "status"));
        assertEquals("1042", field(s, "schoolid"));
        assertEquals("Cheque status updated successfully", dialogMessage());
        // OK reloads the screen; class IV B's one cheque is then posted alone
        dialogButton(AlertDialog.BUTTON_NEGATIVE);
        answerWhen("/webservice/feeBankdetail.php", "method", "detail", "{\"type\":\"1\",\"FeeBankReport\":["
                + "{\"bankId\":\"41\",\"Student Name\":\"Asha Nair\",\"Roll No.\":\"3\",\"chequeNo\":\"220301\","
                + "\"chequeStatus\":\"P\",\"amount\":\"600\",\"bankName\":\"ICICI\",\"bankBranch\":\"Wakad\","
                + "\"chequeDate\":\"04-04-2025\"}]}");
        ((Spinner) home.findViewById(R.id.chequespinner_class)).setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(home, R.id.button_get);
        waitForRequestsWhere("/webservice/feeBankdetail.php", "method", "detail", 2);
        assertEquals("4", field(requestsWhere("/webservice/feeBankdetail.php", "method", "detail").get(1), "classid"));
        click(home, R.id.button_postchequestatus);
        waitForRequestsWhere("/webservice/feeBankdetail.php", "method", "status", 2);
        // Only cheque 41, the one the new reply lists, is posted.
        assertEquals("41", field(requestsWhere("/webservice/feeBankdetail.php", "method", "status").get(1), "bankid"));
    }
}
