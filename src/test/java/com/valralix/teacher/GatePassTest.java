/*
 * Drives the teacher's gate-pass screens: raising a request, listing one's own passes, approving
 * passes sent to the teacher and verifying exit times. Calls share endpoints, so replies are
 * registered with answerWhen keyed on a form field such as type or method, and requests are found
 * with requestsWhere on the same key. Each test registers its replies before opening the screen,
 * waits for the keyed request, then checks its fields and the views built from the reply. Dialogs
 * opened from rows are reached through ShadowDialog.getLatestDialog.
 */
package com.valralix.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import com.github.tomakehurst.wiremock.verification.LoggedRequest;
import com.utility.SingleTon;
import com.valralix.R;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class GatePassTest extends TeacherScreens {

    /**
     * A single endpoint behind raising, listing and approving passes; the form field type tells
     * these calls apart.
     */
    static final String GATE = "/webservice/school-gate-pass.php";
    /**
     * One pass record whose status is left as %s for String.format, so each test chooses it:
     * Approved shows as A and Not-Approved as NA on the list rows.
     */
    static final String PASS = "{\"pass_id\":\"71\",\"pass_type\":\"Staff\",\"pass_holder_id\":\"2202\","
            + "\"pass_holder\":\"Rahul Deshpande\",\"raised_by\":\"Rahul Deshpande\",\"request_to\":\"Meena Iyer\","
            + "\"updated_by\":\"\",\"Check_out_date\":\"02-04-2025\",\"Check_out_time\":\"11:30 AM\",\"Check_in_date\":\"\","
            + "\"Check_in_time\":\"\",\"actual_date\":\"\",\"actual_time\":\"\",\"bus_no\":\"\",\"tavera_no\":\"\","
            + "\"personal_vehical\":\"\",\"pass_reason\":\"Bank work\",\"description\":\"Bank work\",\"staff_pass_type\":\"D\","
            + "\"class_name\":\"\",\"group_name\":\"\",\"status\":\"%s\"}";

    @Test
    public void requestGatePass() {
        // Member list for the request-to choice: 2201 comes first, then 9, named Principal.
        answerWhen(GATE, "type", "members", "{\"type\":\"1\",\"allMembers\":[{\"member_id\":\"" + "2201"
                + "\",\"member_name\":\"Meena Iyer\"},{\"member_id\":\"9\",\"member_name\":\"Principal\"}]}");
        answerWhen(GATE, "type", "raiseGatePass", "{\"type\":\"1\"}");
        open("Request Gate Pass");
        waitForRequestsWhere(GATE, "type", "members", 1);
        // The member list is requested for the logged-in teacher's school, 1042.
        assertEquals("1042", field(requestsWhere(GATE, "type", "members").get(0), "schoolid"));

        // The reason is required.
        click(home, R.id.button_submit);
        assertEquals("enter reason", String.valueOf(((EditText) home.findViewById(R.id.edittext_reason)).getError()));
        // An empty reason stops the submit before anything is sent, so no raiseGatePass request is
        // recorded.
        assertTrue(requestsWhere(GATE, "type", "raiseGatePass").isEmpty());

        ((EditText) home.findViewById(R.id.edittext_reason)).setText("Doctor's appointment");
        ((EditText) home.findViewById(R.id.edittext_busno)).setText("MH12 4455");
        click(home, R.id.button_submit);
        waitForRequestsWhere(GATE, "type", "raiseGatePass", 1);
        LoggedRequest r = requestsWhere(GATE, "type", "raiseGatePass").get(0);
        // The request goes to 9, the second member of the reply, not to 2201, which was listed
        // first.
        assertEquals("9", field(r, "request_to"));
        assertEquals("self", field(r, "pass_type"));
        assertEquals(SingleTon.getloginid(), field(r, "userId"));
        assertEquals("Doctor's appointment", field(r, "pass_description"));
        assertEquals("MH12 4455", field(r, "bus_no"));
        // Checkout date is today's date in SingleTon's format and the staff pass type is D;
        // neither was typed, so the screen fills them in.
        assertEquals(SingleTon.currentDate(), field(r, "check_out_date"));
        assertEquals("D", field(r, "staff_pass_type"));
        assertEquals("Gate pass request sent successfully", dialogMessage());
    }

    @Test
    public void viewMyGatePasses() {
        // listingRequest returns the passes raised by the user, keyed by userId.
        answerWhen(GATE, "type", "listingRequest", "{\"type\":\"1\",\"gatePass\":[" + String.format(PASS, "Approved") + "]}");
        open("View Gate Pass");
        waitForRequestsWhere(GATE, "type", "listingRequest", 1);
        assertEquals(SingleTon.getloginid(), field(requestsWhere(GATE, "type", "listingRequest").get(0), "userId"));
        View first = row(home.findViewById(R.id.list_gatepass), 0);
        String shown = texts(first);
        // The row joins pass_holder and pass_type into "Rahul Deshpande (Staff)".
        assertTrue(shown, shown.contains("Rahul Deshpande (Staff)") && shown.contains("A"));
        first.findViewById(R.id.view_detail).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        // The detail button starts ApproveGatePassDetailActivity, whose window shows the pass
        // description.
        assertEquals(ApproveGatePassDetailActivity.class.getName(), detail.getComponent().getClassName());
        String details = texts(startActivity(detail).getWindow().getDecorView());
        assertTrue(details, details.contains("Bank work"));
    }

    @Test
    public void approveGatePass() {
        // listingRequestTo returns the passes waiting on this teacher, here one still
        // Not-Approved.
        answerWhen(GATE, "type", "listingRequestTo", "{\"type\":\"1\",\"gatePass\":[" + String.format(PASS, "Not-Approved") + "]}");
        // The reply's result A is the status the row switches to after the update.
        answerWhen(GATE, "type", "updateStatus", "{\"type\":\"1\",\"msg\":\"Updated\",\"result\":\"A\"}");
        open("Approve Gate Pass");
        waitForRequestsWhere(GATE, "type", "listingRequestTo", 1);
        LoggedRequest list = requestsWhere(GATE, "type", "listingRequestTo").get(0);
        assertEquals("T", field(list, "userType"));
        ListView passes = home.findViewById(R.id.list_gatepass);
        View first = row(passes, 0);
        assertTrue(texts(first).contains("NA"));
        first.findViewById(R.id.changestatus).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        NumberPicker picker = wheel.findViewById(R.id.string_date_picker);
        // The status wheel lists Approve at index 0, so setValue(0) picks approval.
        assertEquals("Approve", picker.getDisplayedValues()[0]);
        picker.setValue(0);
        wheel.findViewById(R.id.button_Ok2).performClick();
        waitForRequestsWhere(GATE, "type", "updateStatus", 1);
        LoggedRequest r = requestsWhere(GATE, "type", "updateStatus").get(0);
        // school_pass_id is the pass_id 71 from PASS, and status is the chosen A.
        assertEquals("71", field(r, "school_pass_id"));
        assertEquals("A", field(r, "status"));
        assertEquals("Record updated successfully", lastToast());
        View updated = row(passes, 0);
        assertTrue(texts(updated).contains("A"));
        // After approval the row shows A and its change-status button is disabled, so the same row
        // cannot send a second update.
        assertTrue(!updated.findViewById(R.id.changestatus).isEnabled());
    }

    @Test
    public void verifyGatePasses() {
        // One staff pass from the verify listing: not yet verified, no actual out time, pass id 71
        // and group 5.
        String one = "{\"type\":\"1\",\"data\":[{\"NAME\":\"Rahul Deshpande\",\"STUDENTS\":[],\"VERIFIED\":\"N\","
                + "\"ACTUAL_TIME_OUT\":\"\",\"APPROVED_BY\":\"Meena Iyer\",\"CHECKOUT\":\"02-04-2025 11:30 AM\",\"IMAGE\":\"\","
                + "\"PASS_GROUP_ID\":\"5\",\"SCHOOL_PASS_ID\":\"71\",\"USER_ID\":\"2202\",\"PASS_TYPE\":\"Staff\","
                + "\"CLASS_NAME\":\"\",\"SECTION\":\"\",\"FETCH_BY\":\"\"}]}";
        answerWhen("/webservice/verify-gate-pass.php", "method", "Listing", one);
        answerWhen("/webservice/verify-gate-pass.php", "method", "Verify", "{\"type\":\"1\"}");
        open("Verify Gate Pass");
        // The screen first lists Student passes; only picking the staff radio sends a second
        // listing with pass_type Staff.
        waitForRequestsWhere("/webservice/verify-gate-pass.php", "pass_type", "Student", 1);
        home.findViewById(R.id.staff_radio).performClick();
        waitForRequestsWhere("/webservice/verify-gate-pass.php", "pass_type", "Staff", 1);
        LoggedRequest r = requestsWhere("/webservice/verify-gate-pass.php", "pass_type", "Staff").get(0);
        assertEquals(SingleTon.currentDate(), field(r, "date_by"));
        ListView list = home.findViewById(R.id.listview_verifygatepass_fragment);
        View first = row(list, 0);
        assertTrue(texts(first).contains("Approved By: Meena Iyer"));
        first.findViewById(R.id.actual_timeout).performClick();
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        // Picking 14:05 and confirming posts a Verify request straight away; the time is sent in
        // 12-hour form, so hour 14 and minute 5 become "2:05 PM".
        picker.updateTime(14, 5);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForRequestsWhere("/webservice/verify-gate-pass.php", "method", "Verify", 1);
        LoggedRequest v = requestsWhere("/webservice/verify-gate-pass.php", "method", "Verify").get(0);
        assertEquals("2:05 PM", field(v, "actual_time"));
        assertEquals("71", field(v, "school_pass_id"));
        // Both ids come from the row's SCHOOL_PASS_ID and PASS_GROUP_ID, and verify_status Y marks
        // the pass verified.
        assertEquals("5", field(v, "pass_group_id"));
        assertEquals("Y", field(v, "verify_status"));
        // the picker opens again at the pass's time, not at midnight
        row(list, 0).findViewById(R.id.actual_timeout).performClick();
        picker = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(14, shadowOf(picker).getHourOfDay());
        assertEquals(5, shadowOf(picker).getMinute());
    }
}
