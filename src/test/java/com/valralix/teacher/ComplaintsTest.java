/*
 * Exercises the teacher's complaint screens: raising a complaint, tracking and changing the status
 * of one's own complaints, and the school-wide report with its detail screen. Each test cans the
 * replies first, opens a screen by its menu title, waits for the expected request, and then checks
 * its form fields and the dialog, toast or list shown. The raise-complaint path serves two calls
 * told apart by the type field: listing fills the building, floor, room and department choices,
 * and complaint submits.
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class ComplaintsTest extends TeacherScreens {

    /**
     * Shared reply for both list paths: one complaint with status O, id 301 and token T-301.
     */
    static final String LIST = "{\"type\":\"1\",\"departments\":[{\"department_name\":\"Electrical\"}],\"data\":[{"
            + "\"complaint_id\":\"301\",\"complaint\":\"Fan not working\",\"token_no\":\"T-301\",\"building_id\":\"1\","
            + "\"floor_id\":\"11\",\"room_id\":\"111\",\"complaint_department_id\":\"Electrical\",\"complaint_status\":\"O\","
            + "\"raised_by\":\"Meena Iyer\",\"added_date\":\"01-04-2025\",\"added_time\":\"10:00\",\"close_date\":\"\","
            + "\"close_time\":\"\",\"done_date\":\"\",\"done_time\":\"\"}]}";

    @Test
    public void raiseComplaint() {
        // The listing is built so that Annex has no floors and Roof has no rooms, which reaches
        // both validation toasts below.
        answerWhen("/webservice/raise-complaint.php", "type", "listing", "{\"type\":\"1\",\"department\":["
                + "{\"department_name\":\"Electrical\",\"department_id\":\"4\"}],\"record\":[{\"building_name\":\"Main Block\","
                + "\"building_id\":\"1\",\"floors\":[{\"floor_name\":\"First\",\"floor_id\":\"11\",\"rooms\":["
                + "{\"room_name\":\"Room 12\",\"room_id\":\"111\"}]},{\"floor_name\":\"Roof\",\"floor_id\":\"12\",\"rooms\":[]}]},"
                + "{\"building_name\":\"Annex\",\"building_id\":\"2\",\"floors\":[]}]}");
        answerWhen("/webservice/raise-complaint.php", "type", "complaint", "{\"type\":\"1\",\"msg\":\"Complaint registered, token T-302\"}");
        open("Raise Complaint");
        waitForRequestsWhere("/webservice/raise-complaint.php", "type", "listing", 1);
        // The listing request carries the school id 1042.
        assertEquals("1042", field(requestsWhere("/webservice/raise-complaint.php", "type", "listing").get(0), "school_id"));
        // The complaint text is required.
        click(home, R.id.button_Ok);
        EditText text = home.findViewById(R.id.complaint);
        assertEquals("Please enter the complaint", String.valueOf(text.getError()));

        text.setText("Projector cable broken");
        // a building with no floors leaves no floor chosen
        android.widget.Spinner building = home.findViewById(R.id.spinner_building);
        building.setSelection(1);
        // Idling lets the building spinner's selection callback refill the floor choices before
        // the next click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(home, R.id.button_Ok);
        assertEquals("Please select a floor", lastToast());
        // Back to Main Block, whose floors are First and Roof.
        building.setSelection(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // a floor with no rooms leaves no room chosen
        android.widget.Spinner floor = home.findViewById(R.id.spinner_floor);
        floor.setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(home, R.id.button_Ok);
        assertEquals("Please select a room", lastToast());
        floor.setSelection(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(home, R.id.button_Ok);
        // The confirm dialog is the latest AlertDialog; its custom SMS box and yes button are
        // reached by id.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.findViewById(R.id.chkSMS).performClick();
        confirm.findViewById(R.id.yesdone).performClick();
        waitForRequestsWhere("/webservice/raise-complaint.php", "type", "complaint", 1);
        LoggedRequest r = requestsWhere("/webservice/raise-complaint.php", "type", "complaint").get(0);
        // The request sends the ids of the chosen building, floor and room, and department id 4
        // from the listing.
        assertEquals("1", field(r, "building_id"));
        assertEquals("11", field(r, "floor_id"));
        assertEquals("111", field(r, "room_id"));
        assertEquals("4", field(r, "department_id"));
        assertEquals("Projector cable broken", field(r, "complaint"));
        // userId is the signed-in login id.
        assertEquals(SingleTon.getloginid(), field(r, "userId"));
        assertEquals("no", field(r, "send_sms"));
        // The dialog shows the server's msg unchanged.
        assertEquals("Complaint registered, token T-302", dialogMessage());
    }

    @Test
    public void trackMyComplaints() {
        answer("/webservice/my-complaints.php", LIST);
        // The update reply returns the new status D with its date and time.
        answer("/webservice/updateComplaint.php", "{\"type\":\"1\",\"msg\":\"Status changed\",\"updated_date\":"
                + "\"03-04-2025\",\"updated_time\":\"12:00\",\"status\":\"D\"}");
        open("View Complaints");
        waitForRequests("/webservice/my-complaints.php", 1);
        // My complaints are fetched for the signed-in login id, sent as teacher_id.
        assertEquals(SingleTon.getloginid(), field(requests("/webservice/my-complaints.php").get(0), "teacher_id"));
        ListView list = home.findViewById(R.id.complaints_view);
        View first = row(list, 0);
        assertTrue(texts(first).contains("Fan not working"));
        // A row's open button shows a wheel of statuses, where entry 1 reads Done By Tech.
        first.findViewById(R.id.open).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        NumberPicker picker = wheel.findViewById(R.id.string_date_picker);
        assertEquals("Done By Tech", picker.getDisplayedValues()[1]);
        picker.setValue(1);
        wheel.findViewById(R.id.button_Ok2).performClick();
        waitForRequests("/webservice/updateComplaint.php", 1);
        LoggedRequest r = requests("/webservice/updateComplaint.php").get(0);
        assertEquals("301", field(r, "complaintid"));
        // Picking Done By Tech sends status D for complaint 301.
        assertEquals("D", field(r, "status"));
        assertEquals("Status changed", dialogMessage());
        dialogButton(AlertDialog.BUTTON_NEGATIVE);
        // After the dialog closes, the row shows the new status from the reply.
        assertTrue(texts(row(list, 0)).contains("Done By Tech"));
    }

    @Test
    public void schoolComplaintsReport() {
        answer("/webservice/view-complaints.php", LIST);
        open("Complaints Report");
        waitForRequests("/webservice/view-complaints.php", 1);
        LoggedRequest r = requests("/webservice/view-complaints.php").get(0);
        assertEquals("1042", field(r, "school_id"));
        // The report starts at offset 0.
        assertEquals("0", field(r, "start"));
        View first = row(home.findViewById(R.id.complaints_report), 0);
        assertTrue(texts(first).contains("Fan not working"));
        first.findViewById(R.id.detail).performClick();
        // The detail button starts ComplaintsReportDetailActivity; the test launches it from the
        // recorded intent and reads its token.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ComplaintsReportDetailActivity.class.getName(), detail.getComponent().getClassName());
        String shown = texts(startActivity(detail).getWindow().getDecorView());
        assertTrue(shown, shown.contains("T-301"));
    }
}
