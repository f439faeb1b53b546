/*
 * Exercises the student fee screens: the fee report opened from its tile, a slot's fee-type
 * breakdown, the ledger with its receipt and ledger PDF links, and the no-record case. Each step
 * checks the form fields sent to the stubbed paths and the text or intents the screens produce.
 * The shared REPORT answer's slot_id 71 and receipt path reappear in later requests and links. Two
 * helpers find the detail and ledger screens among the framework fragments by type.
 */
package com.valralix.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.valralix.R;
import com.valralix.parents.FeeDetailFragment;
import com.valralix.parents.ViewLedgerFragment;
import org.junit.Test;

public class FeeTest extends StudentScreens {

    static final String FEE = "/webservice.php";
    static final String SLOT = "/webservice/feetypeView.php";
    /**
     * pendingFee fills the header line. The single report row's slot_id 71 is sent later as
     * feeslotid, and the ledger row's relative receipt path becomes the receipt link.
     */
    static final String REPORT = "{\"type\":\"1\",\"pendingFee\":\"4500\",\"payUrl\":\"\",\"successUrl\":\"\",\"report\":["
            + "{\"slot\":\"April-June\",\"debit\":\"9000\",\"prvBalance\":\"0\",\"credit\":\"4500\",\"discount\":\"\","
            + "\"latefine\":\"0\",\"readfine\":\"0\",\"payButton\":true,\"balance\":\"4500\",\"slot_id\":\"71\"}],"
            + "\"ledger\":[{\"slot\":\"April-June\",\"amountType\":\"C\",\"amount\":\"4500\",\"discount\":\"0\","
            + "\"date\":\"05-04-2025\",\"balance\":\"4500\",\"receipt\":\"receipts/R-881.pdf\"}]}";

    @Test
    public void feeReportSlotBreakdownAndLedger() {
        String fee = REPORT;
        answer(SLOT, "{\"type\":\"1\",\"key\":\"Late fine Rs. 50 after 10th\",\"discount\":\"\",\"feeTypes\":["
                + "{\"FeeType\":\"Tuition\",\"Amount\":\"7500\"},{\"FeeType\":\"Transport\",\"Amount\":\"1500\"}]}");
        Activity a = openTile("Fee Details", "feeReport", fee);
        // The fee report is the second request this path receives, so its fields are read at index
        // 1.
        answered(FEE, 2);
        assertEquals("feeReport", sent(FEE, 1, "method"));
        assertEquals("1042", sent(FEE, 1, "schoolid"));
        assertEquals("5101", sent(FEE, 1, "studentid"));
        TextView due = a.findViewById(R.id.outstanding);
        // The amount is framed as "Rs.  4500/-", with two spaces after "Rs.".
        assertEquals("Pending Fee Amount: Rs.  4500/-", due.getText().toString());
        assertEquals("Riya Verma", ((TextView) a.findViewById(R.id.studentname)).getText().toString());
        ListView slots = a.findViewById(R.id.listview_fragment_feereports);
        View row = slots.getAdapter().getView(0, null, slots);
        String shown = texts(row);
        assertTrue(shown, shown.contains("April-June") && shown.contains("Rs. 9000") && shown.contains("Rs. 4500"));
        // students do not pay from the app
        assertEquals(View.GONE, row.findViewById(R.id.fee_pay).getVisibility());

        // the slot's fee types
        row.findViewById(R.id.fee_desc).performClick();
        answered(SLOT, 1);
        assertEquals("feetypeView", sent(SLOT, 0, "method"));
        assertEquals("5101", sent(SLOT, 0, "studentid"));
        assertEquals("1042", sent(SLOT, 0, "schoolid"));
        // feeslotid is the tapped row's slot_id from REPORT.
        assertEquals("71", sent(SLOT, 0, "feeslotid"));
        assertEquals("8", sent(SLOT, 0, "classid"));
        assertEquals("81", sent(SLOT, 0, "groupid"));
        View dv = detailView(a);
        String breakdown = texts(dv);
        assertTrue(breakdown, breakdown.contains("April-June Fee Details") && breakdown.contains("Late fine Rs. 50 after 10th"));
        assertTrue(breakdown, rows((ListView) dv.findViewById(R.id.detail_list)).contains("Tuition\nRs. 7500"));
        // This returns to the report screen so its ledger button can be tapped.
        a.getFragmentManager().popBackStackImmediate();

        // ledger with receipt and ledger PDFs
        a.findViewById(R.id.ledgerfrag).performClick();
        a.getFragmentManager().executePendingTransactions();
        View lv = ledgerView(a);
        ListView ledger = lv.findViewById(R.id.listview_fragment_feereports);
        View entry = ledger.getAdapter().getView(0, null, ledger);
        // A ledger row with amountType C is labelled with the FeePaid string, followed by its
        // amount on the next line.
        assertTrue(texts(entry), texts(entry).contains(a.getString(R.string.FeePaid) + "\nRs. 4500") && texts(entry).contains("05-04-2025"));
        entry.findViewById(R.id.receipt_pdf).performClick();
        Intent receipt = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, receipt.getAction());
        // The receipt link is the server base plus the ledger row's relative receipt path. This
        // intent is read through the application's shadow, while the ledger PDF below is read
        // through the activity's.
        assertEquals("http://127.0.0.1:" + server.port() + "/receipts/R-881.pdf", receipt.getDataString());
        lv.findViewById(R.id.layout_pdf).performClick();
        Intent pdf = shadowOf(a).getNextStartedActivity();
        // The ledger PDF link carries the school and student ids as query parameters, 1042 and
        // 5101.
        assertEquals("http://127.0.0.1:" + server.port() + "/FeeLedgerpdf.php?SCHOOL_ID=1042&studentid=5101", pdf.getDataString());
    }

    /**
     * Both lookups scan the framework fragment manager's list for an instance of the wanted class.
     * Throwing when none is found makes a missing screen fail here rather than as a null view
     * later.
     */
    private static View detailView(Activity a) {
        for (android.app.Fragment f : fragments(a)) {
            if (f instanceof FeeDetailFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no fee detail screen");
    }

    private static View ledgerView(Activity a) {
        for (android.app.Fragment f : fragments(a)) {
            if (f instanceof ViewLedgerFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no ledger screen");
    }

    /**
     * Pending transactions run first, so a screen committed just before is already in the list
     * that the deprecated getFragments returns.
     */
    @SuppressWarnings("deprecation")
    private static java.util.List<android.app.Fragment> fragments(Activity a) {
        a.getFragmentManager().executePendingTransactions();
        return a.getFragmentManager().getFragments();
    }

    @Test
    public void noFeeRecord() {
        // A type 0 answer without a msg still brings the app's own no-record dialog, and the
        // pending-fee line stays empty.
        Activity a = openTile("Fee Details", "feeReport", "{\"type\":\"0\"}");
        answered(FEE, 2);
        assertEquals(a.getString(R.string.nofeerecordfoundforselecetedstudent), dialogMessage());
        assertEquals("", ((TextView) a.findViewById(R.id.outstanding)).getText().toString());
    }
}
