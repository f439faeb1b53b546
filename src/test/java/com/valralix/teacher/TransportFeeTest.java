/*
 * Tests the transport fee screen against stubbed web service replies. The masters are downloaded,
 * and the first student is listed with a pending fee. A cheque receipt for that student is saved
 * offline, printed, and later synced to the pay endpoint. The helpers must run in order: download
 * comes first, because students, chequeForm and collectByCheque read the list it fills. The tests
 * check both the request fields sent and the text shown on screen, including whether a new
 * download goes out or is held back while a receipt is still unsynced.
 */
package com.valralix.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import com.github.tomakehurst.wiremock.verification.LoggedRequest;
import com.utility.SingleTon;
import com.valralix.R;
import org.junit.Test;

public class TransportFeeTest extends TeacherScreens {

    /**
     * Reply to the masters download: one record for class VIII, section A, slot April - June. It
     * holds a single student with pendingFee 900, debit 900 and credit 0, plus a u_id of 88 that
     * the sync test later expects back as uId.
     */
    static final String MASTERS = "{\"type\":\"1\",\"All Record\":[{\"Class Id\":\"8\",\"Class Name\":\"VIII\","
            + "\"section Id\":\"81\",\"section\":\"A\",\"Slot Id\":\"1\",\"Slot Name\":\"April - June\","
            + "\"student_id\":\"5001\",\"studentName\":\"Riya Verma\",\"rollNo\":\"12\",\"pendingFee\":\"900\","
            + "\"credit\":\"0\",\"debit\":\"900\",\"discount\":\"0\",\"due_date\":\"15-04-2025\",\"u_id\":\"88\","
            + "\"Feetypes\":[{\"feetype\":\"Bus route 4\",\"amount\":\"900\",\"student_id\":\"5001\",\"Slot Id\":\"1\"}]}]}";

    /**
     * The endpoint is stubbed before the screen opens so the menu click finds an answer. Waiting
     * for exactly one request keeps later steps from reading an empty list.
     */
    private void download() {
        answer("/webservice/dblisttransport.php", MASTERS);
        open("Transport");
        shadowOf(home).clickMenuItem(R.id.download_record);
        waitForRequests("/webservice/dblisttransport.php", 1);
    }

    /**
     * Returns the student list view. Its rows come from the masters stored by download, so this
     * only finds students after that has run.
     */
    private ListView students() {
        click(home, R.id.get_transportstudents);
        return home.findViewById(R.id.transport_studentlist);
    }

    private void type(int id, String text) {
        ((EditText) home.findViewById(id)).setText(text);
    }

    /** Opens the receipt form of the first student in cheque mode. */
    private void chequeForm() {
        // Row 0 is the single student from MASTERS.
        row(students(), 0).findViewById(R.id.button_receipt_transport).performClick();
        // Runs the fragment transaction that the click queued, so the receipt form's views,
        // including the payment switch set off next for cheque mode, exist before they are looked
        // up.
        home.getFragmentManager().executePendingTransactions();
        ((Switch) home.findViewById(R.id.recipt_payment)).setChecked(false);
    }

    /** Collects a cheque receipt of 900 for the first student; the bank fields are required. */
    private void collectByCheque() {
        chequeForm();
        submitCheque();
    }

    /** Submits a cheque receipt of 900 on the open form; the bank fields are required. */
    private void submitCheque() {
        // An amount of 900 equals the pendingFee in MASTERS, and the discount is 0.
        type(R.id.recipt_amount, "900");
        type(R.id.recipt_enterdiscount, "0");
        // The first submit is made with the bank fields still empty, so the form must answer with
        // the required-field message before the fields are filled.
        click(home, R.id.send_recipt);
        assertEquals("Please enter a value for all fields", dialogMessage());
        type(R.id.bank_name, "State Bank");
        type(R.id.bank_branch, "Baner");
        type(R.id.cheque_number, "004512");
        click(home, R.id.send_recipt);
        // Once every field is filled, the receipt is stored locally; the sync tests later send it
        // out from there.
        assertEquals("Fee transaction saved offline", dialogMessage());
    }

    @Test
    public void downloadTransportMasters() {
        download();
        LoggedRequest r = requests("/webservice/dblisttransport.php").get(0);
        // The masters request must carry school 1042 and the logged-in teacher's id.
        assertEquals("1042", field(r, "schoolid"));
        assertEquals(SingleTon.getloginid(), field(r, "teacherid"));
        String shown = texts(row(students(), 0));
        // The row must show the name and the fee of 900 in the "Rs. N (Pending)" form; the message
        // argument prints the whole row text if the check fails.
        assertTrue(shown, shown.contains("Riya Verma") && shown.contains("Rs. 900 (Pending)"));
        // With nothing left to sync, the stored masters are replaced by a new download.
        shadowOf(home).clickMenuItem(R.id.download_record);
        // A second request goes out because no receipt was stored to block it.
        waitForRequests("/webservice/dblisttransport.php", 2);
    }

    @Test
    public void offlineSyncKeepsTheMasters() {
        download();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes the device look offline to code that reads the
        // ConnectivityManager.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Nothing to sync and no network: the stored masters stay, as nothing could replace them.
        click(home, R.id.transport_sync);
        assertTrue(texts(row(students(), 0)).contains("Riya Verma"));
    }

    @Test
    public void collectTransportReceipt() {
        download();
        collectByCheque();
        // The negative button of the saved-offline dialog opens the print screen, which is read
        // back as the next started activity.
        dialogButton(AlertDialog.BUTTON_NEGATIVE);
        android.app.Activity print = startActivity(shadowOf(home).getNextStartedActivity());
        assertTrue(print instanceof PrintActivity);
        String shown = texts(print.getWindow().getDecorView());
        // The printed receipt shows the student name and the slot name from MASTERS.
        assertTrue(shown, shown.contains("Riya Verma") && shown.contains("April - June"));
        // Receipts not yet synced keep the masters from being replaced.
        shadowOf(home).clickMenuItem(R.id.download_record);
        assertTrue(dialogMessages().contains("1 fee records are not synced yet"));
        // The count is still 1: the stored receipt stopped the second download.
        assertEquals(1, requests("/webservice/dblisttransport.php").size());
    }

    @Test
    public void receiptDatesArePicked() {
        download();
        chequeForm();
        // Days 5 and 6 are picked, and each is shown in the "dd MMM,yyyy" display form.
        assertEquals("05 Mar,2025", pickDate(home, R.id.cheque_date, 5));
        assertEquals("06 Mar,2025", pickDate(home, R.id.deposit_date, 6));
        // the picked dates are stored and synced, in the storage form
        submitCheque();
        dialogButton(AlertDialog.BUTTON_NEGATIVE);
        // Type 1 with a zero balance makes this sync succeed.
        answer("/webservice/payTransportFee.php", "{\"type\":\"1\",\"balance\":\"0\"}");
        click(home, R.id.transport_sync);
        waitForRequests("/webservice/payTransportFee.php", 1);
        LoggedRequest r = requests("/webservice/payTransportFee.php").get(0);
        // The same days go out in the "dd-MM-yyyy" storage form, not the display form; the deposit
        // key is spelled depositeDate.
        assertEquals("05-03-2025", field(r, "chequeDate"));
        assertEquals("06-03-2025", field(r, "depositeDate"));
    }

    @Test
    public void syncTransportReceipt() {
        download();
        collectByCheque();
        // A reply of type 0 counts as a failed sync and must raise the error toast.
        answer("/webservice/payTransportFee.php", "{\"type\":\"0\"}");
        click(home, R.id.transport_sync);
        waitForRequests("/webservice/payTransportFee.php", 1);
        assertEquals("Error syncing the fee record", lastToast());
        // The receipt stays stored after an error; the screen opened again sends it again.
        answer("/webservice/payTransportFee.php", "{\"type\":\"1\",\"balance\":\"0\"}");
        clickDrawerRow(home, "Transport");
        currentFragment(home);
        click(home, R.id.transport_sync);
        waitForRequests("/webservice/payTransportFee.php", 2);
        // The second request is the retry. It carries the stored receipt: amountType D, the 900
        // amount, the bank details typed in submitCheque, and u_id 88 from MASTERS.
        LoggedRequest r = requests("/webservice/payTransportFee.php").get(1);
        assertEquals("D", field(r, "amountType"));
        assertEquals("900", field(r, "amount"));
        assertEquals("State Bank", field(r, "bankName"));
        assertEquals("Baner", field(r, "bankBranch"));
        assertEquals("004512", field(r, "chequeNo"));
        // No cheque date was picked, so the date sent equals SingleTon.currentDate().
        assertEquals(SingleTon.currentDate(), field(r, "chequeDate"));
        assertEquals("88", field(r, "uId"));
        // The balance of 0 in the reply replaces the pending 900 shown in the list.
        assertEquals("Fee record successfully updated", lastToast());
        // The balance is stored: the list now shows 0 pending.
        assertTrue(texts(row(students(), 0)).contains("Rs. 0 (Pending)"));
    }
}
