/*
 * Drives the teacher's store screens against stubbed web scripts: approving a pending requisition
 * with a remark, requesting store items over several rows, and listing the teacher's own requests.
 * Each test stubs its scripts first, then calls open(), which signs in, taps the drawer row and
 * sets home. It then waits for the screen's first request and checks both the form fields sent and
 * what the screen shows. REQUESTS feeds both the approval and the tracking test, so the same
 * pending requisition R-17 is seen with and without approval controls.
 */
package com.valralix.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.github.tomakehurst.wiremock.verification.LoggedRequest;
import com.utility.SingleTon;
import com.valralix.R;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class StoreTest extends TeacherScreens {

    /**
     * One pending requisition, R-17, whose view array holds a single item line that the detail
     * screen lists later.
     */
    static final String REQUESTS = "{\"type\":\"1\",\"Detail\":[{\"RequisitionNo.\":\"R-17\",\"EmployeeID\":\"2202\","
            + "\"Employee\":\"Rahul Deshpande\",\"Description\":\"Lab supplies\",\"ApprovedBy\":\"\",\"Remark\":\"\","
            + "\"view\":[{\"No.\":\"1\",\"Quantity\":\"10\",\"Item\":\"Test tubes\"}],\"Status\":\"Pending\","
            + "\"appDate\":\"\",\"rqDate\":\"02-04-2025\"}]}";

    /** Taps Approve on the first row and answers the remark prompt. */
    private void approveFirst(View first, String remark) {
        // The remark prompt is taken to be the newest alert dialog, with the EditText as its
        // custom view; dialogButton idles the main looper after pressing OK, so the toast or
        // request it causes has happened when this returns.
        first.findViewById(R.id.approve).performClick();
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText input = (EditText) shadowOf(prompt).getView();
        input.setText(remark);
        dialogButton(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void approveRequisition() {
        answer("/webservice/store-items-request.php", REQUESTS);
        answer("/webservice/store-items-requestApp.php", "{\"type\":\"1\",\"msg\":\"Requisition approved\","
                + "\"appDate\":\"03-04-2025\",\"remark\":\"Issue from lab stock\",\"Status\":\"Approved\"}");
        open("Requisition");
        waitForRequests("/webservice/store-items-request.php", 1);
        // The list request carries the signed-in user's id as userId.
        assertEquals(SingleTon.getloginid(), field(requests("/webservice/store-items-request.php").get(0), "userId"));
        android.widget.ListView list = home.findViewById(R.id.requisition_view);
        View first = row(list, 0);
        assertTrue(texts(first).contains("R-17"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.layout_approve_cancel).getVisibility());
        // A remark is required.
        approveFirst(first, "");
        assertEquals("Please enter the remark", lastToast());
        approveFirst(first, "Issue from lab stock");
        waitForRequests("/webservice/store-items-requestApp.php", 1);
        LoggedRequest r = requests("/webservice/store-items-requestApp.php").get(0);
        assertEquals("R-17", field(r, "rqno"));
        // The status code sent for an approval is A.
        assertEquals("A", field(r, "stno"));
        assertEquals("Issue from lab stock", field(r, "rmk"));
        assertEquals("Requisition approved", lastToast());
        // row() asks the adapter for a fresh view, so this shows the adapter's data after the
        // approval reply, whose Status is Approved.
        View updated = row(list, 0);
        assertTrue(texts(updated).contains("Approved"));
        assertEquals(View.GONE, updated.findViewById(R.id.layout_approve_cancel).getVisibility());
        updated.findViewById(R.id.detail).performClick();
        // The detail tap starts an activity, so Robolectric records the intent and startActivity
        // builds it to read its window text.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ApproveReqActivity.class.getName(), detail.getComponent().getClassName());
        String shown = texts(startActivity(detail).getWindow().getDecorView());
        assertTrue(shown, shown.contains("Test tubes"));
    }

    @Test
    public void requestStoreItems() {
        answer("/webservice/store-items.php", "{\"type\":\"1\",\"items\":[{\"name\":\"Chalk box\"},{\"name\":\"Duster\"}]}");
        answer("/webservice/store-item-request.php", "{\"type\":\"1\",\"msg\":\"ok\"}");
        open("Request Store Item");
        waitForRequests("/webservice/store-items.php", 1);
        ((EditText) home.findViewById(R.id.item)).setText("Chalk box");
        click(home, R.id.button_submit);
        assertEquals("Please enter the Quantity", lastToast());
        ((EditText) home.findViewById(R.id.quantity)).setText("4");
        click(home, R.id.addmore);
        View second = ((android.view.ViewGroup) home.findViewById(R.id.firstlayout)).getChildAt(1);
        ((EditText) second.findViewById(R.id.item)).setText("Duster");
        ((EditText) second.findViewById(R.id.quantity)).setText("2");
        EditText remarks = home.findViewById(R.id.description);
        remarks.setText("For class VIII A");
        click(home, R.id.button_submit);
        waitForRequests("/webservice/store-item-request.php", 1);
        LoggedRequest r = requests("/webservice/store-item-request.php").get(0);
        // Each item row adds name:quantity, joined by commas in row order: Chalk box with 4 and
        // the added row Duster with 2 give Chalk box:4,Duster:2.
        assertEquals("Chalk box:4,Duster:2", field(r, "des"));
        assertEquals("For class VIII A", field(r, "rmk"));
        assertEquals("1042", field(r, "school_id"));
        // The confirmation is the app's own text, since the stubbed reply's msg is only ok.
        assertEquals("Store item requested successfully", dialogMessage());
    }

    @Test
    public void trackMyStoreRequests() {
        answer("/webservice/store-items-requestTr.php", REQUESTS);
        open("Store Item Request");
        waitForRequests("/webservice/store-items-requestTr.php", 1);
        assertEquals(SingleTon.getloginid(), field(requests("/webservice/store-items-requestTr.php").get(0), "userId"));
        View first = row(home.findViewById(R.id.requisition_view), 0);
        assertTrue(texts(first).contains("Pending"));
        // The tracking script returns the same R-17 requisition, yet here the approve and cancel
        // block stays hidden.
        assertEquals(View.GONE, first.findViewById(R.id.layout_approve_cancel).getVisibility());
        // my own requests offer no Approve or Cancel
        assertTrue(texts(first), !texts(first).contains("Approve") && !texts(first).contains("Cancel"));
    }
}
