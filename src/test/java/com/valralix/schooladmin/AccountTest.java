/*
 * Drives the school admin's account screens end to end. Each test signs in through home() and
 * stubs the web service reply with answer or answerMethod. It then opens a screen from the drawer
 * or a dashboard tile and checks both the form fields the app posted (read back with sent) and
 * what the screen shows. A stub must be in place before the action that fires its request, and
 * waitForRequests runs before sent so that the request being read already exists. A later answer
 * for the same path serves the requests that follow it, so one test can walk through a listing
 * call and then a submit call.
 */
package com.valralix.schooladmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.utility.SingleTon;
import com.valralix.R;
import com.valralix.SplashActivity;
import org.junit.Test;

/** Maintenance complaint, collection reports, change password and log out. */
public class AccountTest extends AdminBase {

    @Test
    public void raiseAMaintenanceComplaint() {
        // The listing reply has one building, one floor and one room, so the spinners can only
        // settle on Main block and Lab 1. The department id 4 from this reply comes back in the
        // submit request.
        answer("/webservice/raise-complaint.php", "{\"type\":\"1\",\"department\":[{\"department_id\":\"4\",\"department_name\":"
                + "\"Maintenance\"}],\"record\":[{\"building_id\":\"b1\",\"building_name\":\"Main block\",\"floors\":[{\"floor_id\":"
                + "\"f1\",\"floor_name\":\"Ground\",\"rooms\":[{\"room_id\":\"r9\",\"room_name\":\"Lab 1\"}]}]}]}");
        Activity a = home();
        open(a, "Raise Complaint");
        waitForRequests("/webservice/raise-complaint.php", 1);
        // The first call asks for the listing with type listing. 1042 is expected as the school id
        // here and as the user id on submit.
        assertEquals("listing", sent("/webservice/raise-complaint.php", "type"));
        assertEquals("1042", sent("/webservice/raise-complaint.php", "school_id"));
        assertEquals("Main block", ((Spinner) a.findViewById(R.id.spinner_building)).getSelectedItem());
        assertEquals("Lab 1", ((Spinner) a.findViewById(R.id.spinner_room)).getSelectedItem());
        EditText complaint = a.findViewById(R.id.complaint);
        // With the complaint text still empty, tapping OK sets an error on the field.
        click(a, R.id.button_Ok);
        assertTrue(complaint.getError() != null);
        complaint.setText("Tap leaking in Lab 1");
        // Focus is placed on the field, as typing into it would leave it, before the second OK
        // tap.
        shadowOf(a).setCurrentFocus(complaint);
        click(a, R.id.button_Ok);
        // The reply is switched to the success message before the confirm button sends the submit
        // request, so the second call gets this body.
        answer("/webservice/raise-complaint.php", "{\"type\":\"1\",\"msg\":\"Complaint registered\"}");
        // The OK tap opens a confirm dialog, and its yesdone button is what sends the complaint.
        dialog().findViewById(R.id.yesdone).performClick();
        waitForRequests("/webservice/raise-complaint.php", 2);
        // The submit carries the ids of the selected building and room rather than their names,
        // plus user type SCH and send_sms yes.
        assertEquals("b1", sent("/webservice/raise-complaint.php", "building_id"));
        assertEquals("r9", sent("/webservice/raise-complaint.php", "room_id"));
        assertEquals("4", sent("/webservice/raise-complaint.php", "department_id"));
        assertEquals("Tap leaking in Lab 1", sent("/webservice/raise-complaint.php", "complaint"));
        assertEquals("SCH", sent("/webservice/raise-complaint.php", "userType"));
        assertEquals("1042", sent("/webservice/raise-complaint.php", "userId"));
        assertEquals("yes", sent("/webservice/raise-complaint.php", "send_sms"));
        assertTrue(shadowOf(dialog()).getMessage().toString().contains("Complaint registered"));
    }

    @Test
    public void schoolCollectionReport() {
        // Two report heads give two list rows, and each row shows the labelled head and amount,
        // for example head : Tuition and amount : 125000.
        answer("/webservice/exampleReport.php", "{\"type\":\"1\",\"report\":[{\"head\":\"Tuition\",\"amount\":\"125000\"},"
                + "{\"head\":\"Transport\",\"amount\":\"30000\"}]}");
        Activity a = home();
        open(a, "Collection Report");
        waitForRequests("/webservice/exampleReport.php", 1);
        assertEquals("1042", sent("/webservice/exampleReport.php", "schoolId"));
        assertEquals("collection", sent("/webservice/exampleReport.php", "type"));
        ListView list = a.findViewById(R.id.listview_collection_report);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(row(list, 0), row(list, 0).contains("head : Tuition") && row(list, 0).contains("amount : 125000"));
    }

    @Test
    public void schoolCollectionReportRefusal() {
        // A type 0 reply puts its msg into the empty-state text view.
        answer("/webservice/exampleReport.php", "{\"type\":\"0\",\"msg\":\"No collection yet\"}");
        Activity a = home();
        open(a, "Collection Report");
        waitForRequests("/webservice/exampleReport.php", 1);
        assertEquals("No collection yet",
                ((TextView) a.findViewById(R.id.textview_collection_report_empty)).getText().toString());
    }

    @Test
    public void schoolFeeAndStudentTotals() {
        // The reply keys map to labels on screen: totalDebit to Fee Debit, TotalCredit to Fee
        // Credit, TotalStuents to Students, TotalProspectus to Registration Fee and TotalEvent to
        // Event Fee.
        answer("/webservice/vardhman-school-report.php", "{\"totalDebit\":\"980000\",\"TotalCredit\":\"720000\","
                + "\"TotalStuents\":\"1240\",\"TotalEvent\":\"15000\",\"TotalProspectus\":\"42000\"}");
        Activity a = home();
        open(a, "School Fee Detail");
        waitForRequests("/webservice/vardhman-school-report.php", 1);
        assertEquals("1042", sent("/webservice/vardhman-school-report.php", "schoolId"));
        // Gathers every text under the fragment container, so the check does not depend on which
        // view holds each total.
        String shown = texts(a.findViewById(R.id.frame_container));
        assertTrue(shown, shown.contains("Fee Debit : 980000") && shown.contains("Fee Credit : 720000")
                && shown.contains("Students : 1240") && shown.contains("Registration Fee : 42000")
                && shown.contains("Event Fee : 15000"));
    }

    @Test
    public void changePassword() {
        Activity a = home();
        open(a, "Change Password");
        EditText old = a.findViewById(R.id.oldpassword);
        EditText fresh = a.findViewById(R.id.newpassword);
        EditText confirm = a.findViewById(R.id.confirmpassword);
        // When the old and new passwords are the same, the error lands on the old password field.
        old.setText("school123");
        fresh.setText("school123");
        confirm.setText("school123");
        click(a, R.id.submit);
        assertEquals("The new password must differ from the old password", old.getError().toString());
        // A three-letter new password is refused locally, and no request reaches
        // changePassword.php.
        fresh.setText("abc");
        confirm.setText("abc");
        click(a, R.id.submit);
        assertEquals(0, requests("/webservice/changePassword.php").size());
        fresh.setText("greenfield9");
        confirm.setText("greenfield9");
        // A valid pair is sent as opassword and npassword. On success the new password replaces
        // school123 in the stored preferences.
        answer("/webservice/changePassword.php", "{\"type\":\"1\"}");
        click(a, R.id.submit);
        waitForRequests("/webservice/changePassword.php", 1);
        assertEquals("1042", sent("/webservice/changePassword.php", "schoolid"));
        assertEquals("SCH", sent("/webservice/changePassword.php", "user_type"));
        assertEquals("1042", sent("/webservice/changePassword.php", "user_id"));
        assertEquals("school123", sent("/webservice/changePassword.php", "opassword"));
        assertEquals("greenfield9", sent("/webservice/changePassword.php", "npassword"));
        assertEquals("Password changed successfully", shadowOf(dialog()).getMessage().toString());
        assertEquals("greenfield9", SingleTon.getshareprefrence(a, "password"));
    }

    @Test
    public void logOutFromTheDrawer() {
        Activity a = home();
        clickDrawerRow(a, "Logout");
        AlertDialog confirm = dialog();
        assertEquals("Do you want to logout?", shadowOf(confirm).getMessage().toString());
        // The logout reply is stubbed after the confirm dialog opens but before its positive
        // button fires the request.
        answerMethod("logout", "{\"type\":\"1\"}");
        press(confirm, AlertDialog.BUTTON_POSITIVE);
        // The wait is for a count of two because home() already posted once to /webservice.php,
        // which makes the logout the second call.
        waitForRequests("/webservice.php", 2);
        assertEquals("schooladmin", sent("/webservice.php", "user"));
        assertEquals("Logged out successfully", lastToast());
        // Success clears the stored loginid to an empty string and starts SplashActivity.
        assertEquals("", SingleTon.getshareprefrence(a, "loginid"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void logOutFromTheDashboardTileAndRefusal() {
        Activity a = home();
        clickTile(a, "Logout");
        // A type 0 reply leaves the user signed in, with loginid still 1042.
        answerMethod("logout", "{\"type\":\"0\",\"msg\":\"try again\"}");
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        waitForRequests("/webservice.php", 2);
        assertEquals("logout", sent("/webservice.php", "method"));
        assertEquals("1042", SingleTon.getshareprefrence(a, "loginid"));
        // The success stub is set before the second tile tap, so the third request to
        // /webservice.php completes the logout.
        answerMethod("logout", "{\"type\":\"1\"}");
        clickTile(a, "Logout");
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        waitForRequests("/webservice.php", 3);
        assertEquals("", SingleTon.getshareprefrence(a, "loginid"));
        assertEquals(SplashActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
