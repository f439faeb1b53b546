/*
 * Tests the virtual class screens, where every action posts to the single endpoint VC. answerWhen
 * and requestsWhere tell the actions apart by the request's type field. Each test opens the
 * Virtual Classes list, where row 0 is virtual class 9001, named VIII A Mathematics, on class id
 * 8, as the requests show. The tests create or edit a class through the student picker dialog, or
 * mark or edit attendance in a student list fragment. Two tests recreate the activity partway
 * through a flow to check that the class and its students survive a rotation. pickToday drives the
 * date dialog and postButton the submitting footer.
 */
package com.valralix.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import com.github.tomakehurst.wiremock.verification.LoggedRequest;
import com.utility.SingleTon;
import com.valralix.R;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class VirtualClassTest extends TeacherScreens {

    /**
     * Every action goes to this one URL, so stubs and request lookups must filter on type, or they
     * would mix actions.
     */
    static final String VC = "/webservice/markVirtualClassAttendance.php";
    /**
     * Two students in group A: Riya Verma is flagged virtual_student and Kabir Shah is not. The
     * picker therefore shows Riya checked and Kabir unchecked.
     */
    static final String STUDENTS = "{\"type\":\"1\",\"response\":[{\"group_name\":\"A\",\"students\":["
            + "{\"student_id\":\"5001\",\"student_name\":\"Riya Verma\",\"virtual_student\":true},"
            + "{\"student_id\":\"5002\",\"student_name\":\"Kabir Shah\",\"virtual_student\":false}]}]}";

    /**
     * Opens the screen from the drawer and returns its class list.
     */
    private ListView vclasses() {
        open("Virtual Classes");
        return home.findViewById(R.id.virtual_classlist);
    }

    /** The footer button under the student list of the screen shown now. */
    private View postButton() {
        // The submit button sits in the footer, which is the last row the list's adapter reports.
        // With two students the count is 3, so row 2 holds the button.
        ListView list = currentFragment(home).getView().findViewById(R.id.list_att);
        return row(list, list.getAdapter().getCount() - 1).findViewById(R.id.done);
    }

    /** Taps OK on the date dialog (today is preset). */
    private static void pickToday() {
        // Today's date is set on the picker before OK is pressed, so the date sent always equals
        // today().
        Dialog d = ShadowDialog.getLatestDialog();
        java.util.Calendar c = java.util.Calendar.getInstance();
        ((android.widget.DatePicker) d.findViewById(R.id.datepicker_dialog_homework))
                .updateDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH));
        d.findViewById(R.id.button_Ok1).performClick();
    }

    /**
     * Today in "yyyy-MM-dd" form, the form markDate is expected to carry.
     */
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @Test
    public void createVirtualClass() {
        answerWhen(VC, "type", "listSections", STUDENTS);
        answerWhen(VC, "type", "addVirtualClasses", "{\"type\":\"1\",\"class_id\":\"9002\"}");
        ListView list = vclasses();
        // The name is required.
        click(home, R.id.getStudents);
        // Asking for students with no name entered sets an error on the name field.
        assertEquals("Enter Virtual Class Name!", String.valueOf(((EditText) home.findViewById(R.id.virtual_classname)).getError()));

        ((EditText) home.findViewById(R.id.virtual_classname)).setText("VIII Maths Olympiad");
        click(home, R.id.getStudents);
        // The section listing asks for class id 8.
        waitForRequestsWhere(VC, "type", "listSections", 1);
        assertEquals("8", field(requestsWhere(VC, "type", "listSections").get(0), "class_id"));
        AlertDialog pick = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView students = pick.findViewById(R.id.list);
        // Item 1 is Kabir Shah, labelled as the name followed by the group in brackets.
        assertEquals("Kabir Shah (A)", students.getAdapter().getItem(1));
        students.setItemChecked(1, true);
        pick.findViewById(R.id.ok).performClick();
        waitForRequestsWhere(VC, "type", "addVirtualClasses", 1);
        LoggedRequest r = requestsWhere(VC, "type", "addVirtualClasses").get(0);
        assertEquals("add", field(r, "action"));
        assertEquals("VIII Maths Olympiad", field(r, "class_name"));
        // Only the checked student, 5002, is sent.
        assertEquals("5002", field(r, "students"));
        assertEquals("T", field(r, "userType"));
        assertEquals("Virtual class created successfully!", dialogMessage());
        // The created class is appended: the list grows to 2 rows, with the new name at index 1.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(texts(row(list, 1)).contains("VIII Maths Olympiad"));
    }

    @Test
    public void editVirtualClass() {
        answerWhen(VC, "type", "editVirtualStudents", STUDENTS);
        answerWhen(VC, "type", "addVirtualClasses", "{\"type\":\"1\"}");
        ListView list = vclasses();
        // The edit button on row 0 asks for the students of virtual class 9001.
        row(list, 0).findViewById(R.id.edit_class).performClick();
        waitForRequestsWhere(VC, "type", "editVirtualStudents", 1);
        assertEquals("9001", field(requestsWhere(VC, "type", "editVirtualStudents").get(0), "class_id"));
        AlertDialog pick = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView students = pick.findViewById(R.id.list);
        // Riya Verma arrives pre-checked; checking Kabir Shah as well sends both of them.
        assertTrue(students.isItemChecked(0));
        students.setItemChecked(1, true);
        pick.findViewById(R.id.ok).performClick();
        waitForRequestsWhere(VC, "type", "addVirtualClasses", 1);
        LoggedRequest r = requestsWhere(VC, "type", "addVirtualClasses").get(0);
        assertEquals("edit", field(r, "action"));
        // An edit reuses the addVirtualClasses type with action edit. It sends the virtual class
        // id as my_class_id, apart from the class id 8.
        assertEquals("9001", field(r, "my_class_id"));
        assertEquals("8", field(r, "class_id"));
        assertEquals("VIII A Mathematics", field(r, "class_name"));
        // Checked student ids are joined by commas in list order.
        assertEquals("5001,5002", field(r, "students"));
        assertEquals("Virtual class updated successfully!", dialogMessage());
    }

    @Test
    public void markVirtualClassAttendance() {
        answerWhen(VC, "type", "virtualClassStudents", "{\"type\":\"1\",\"response\":[{\"student_id\":\"5001\","
                + "\"student_name\":\"Riya Verma\"},{\"student_id\":\"5002\",\"student_name\":\"Kabir Shah\"}]}");
        answerWhen(VC, "type", "markVirtualAttendance", "{\"type\":\"1\"}");
        ListView list = vclasses();
        row(list, 0).findViewById(R.id.next).performClick();
        waitForRequestsWhere(VC, "type", "virtualClassStudents", 1);
        assertTrue(currentFragment(home) instanceof VirtualClassStulistFragment);
        ListView att = currentFragment(home).getView().findViewById(R.id.list_att);
        View second = row(att, 1);
        assertTrue(texts(second).contains("Kabir Shah"));
        // One tap on Kabir Shah's button turns his status from P to A, as the "P,A" sent below
        // shows.
        second.findViewById(R.id.button_hostel_att).performClick();
        postButton().performClick();
        pickToday();
        waitForRequestsWhere(VC, "type", "markVirtualAttendance", 1);
        LoggedRequest r = requestsWhere(VC, "type", "markVirtualAttendance").get(0);
        assertEquals("9001", field(r, "class_id"));
        assertEquals("5001,5002", field(r, "student_id"));
        // Statuses follow the student_id order: Riya, left untouched, stays P, and Kabir, toggled,
        // becomes A.
        assertEquals("P,A", field(r, "attendance"));
        assertEquals(today(), field(r, "markDate"));
        assertEquals("Attendance marked successfully", dialogMessage());
    }

    @Test
    public void marksVirtualClassAttendanceAfterRotation() {
        answerWhen(VC, "type", "virtualClassStudents", "{\"type\":\"1\",\"response\":[{\"student_id\":\"5001\","
                + "\"student_name\":\"Riya Verma\"},{\"student_id\":\"5002\",\"student_name\":\"Kabir Shah\"}]}");
        answerWhen(VC, "type", "markVirtualAttendance", "{\"type\":\"1\"}");
        org.robolectric.android.controller.ActivityController<? extends android.app.Activity> c =
                signInWith("teacher", "teacher123", file("login-teacher.json"), "/webservice.php");
        // home is taken from the controller before the drawer is used, and the controller is kept
        // for the recreate below.
        clickDrawerRow(home = c.get(), "Virtual Classes");
        row((ListView) home.findViewById(R.id.virtual_classlist), 0).findViewById(R.id.next).performClick();
        waitForRequestsWhere(VC, "type", "virtualClassStudents", 1);
        // the system rebuilds the screen after a rotation
        home = c.recreate().get();
        // Idling lets the restored fragment finish building before its text is checked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(texts(currentFragment(home).getView()).contains("Kabir Shah"));
        postButton().performClick();
        pickToday();
        waitForRequestsWhere(VC, "type", "markVirtualAttendance", 1);
        LoggedRequest r = requestsWhere(VC, "type", "markVirtualAttendance").get(0);
        assertEquals("9001", field(r, "class_id"));
        // After the rotation the restored list still sends class 9001 and both students.
        assertEquals("5001,5002", field(r, "student_id"));
    }

    @Test
    public void editVirtualClassAttendance() {
        answerWhen(VC, "type", "attendanceList", "{\"type\":\"1\",\"response\":[{\"attendance_id\":\"801\","
                + "\"student_id\":\"5001\",\"student_name\":\"Riya Verma\",\"attendance_status\":\"A\"}]}");
        answerWhen(VC, "type", "UpdateVirtualAttendance", "{\"type\":\"1\"}");
        ListView list = vclasses();
        // The edit button opens the date dialog first; the attendance list is then asked for on
        // the picked date.
        row(list, 0).findViewById(R.id.edit).performClick();
        pickToday();
        waitForRequestsWhere(VC, "type", "attendanceList", 1);
        assertEquals(today(), field(requestsWhere(VC, "type", "attendanceList").get(0), "markDate"));
        assertTrue(currentFragment(home) instanceof VirtualClassEditAttendanceFragment);
        ListView att = currentFragment(home).getView().findViewById(R.id.list_att);
        View first = row(att, 0);
        // The stored status A is shown as the button's text.
        assertEquals("A", ((android.widget.Button) first.findViewById(R.id.button_hostel_att)).getText().toString());
        // One tap turns A into S, as the update below expects.
        first.findViewById(R.id.button_hostel_att).performClick();
        postButton().performClick();
        waitForRequestsWhere(VC, "type", "UpdateVirtualAttendance", 1);
        LoggedRequest r = requestsWhere(VC, "type", "UpdateVirtualAttendance").get(0);
        assertEquals("801", field(r, "attendance_id"));
        assertEquals("5001", field(r, "studentid"));
        assertEquals("S", field(r, "attendance_status"));
        // The update carries the logged-in user's id as userId.
        assertEquals(SingleTon.getloginid(), field(r, "userId"));
        assertEquals("Attendance updated successfully", dialogMessage());
    }

    @Test
    public void editsVirtualClassAttendanceAfterRotation() {
        answerWhen(VC, "type", "attendanceList", "{\"type\":\"1\",\"response\":[{\"attendance_id\":\"801\","
                + "\"student_id\":\"5001\",\"student_name\":\"Riya Verma\",\"attendance_status\":\"A\"}]}");
        answerWhen(VC, "type", "UpdateVirtualAttendance", "{\"type\":\"1\"}");
        org.robolectric.android.controller.ActivityController<? extends android.app.Activity> c =
                signInWith("teacher", "teacher123", file("login-teacher.json"), "/webservice.php");
        clickDrawerRow(home = c.get(), "Virtual Classes");
        row((ListView) home.findViewById(R.id.virtual_classlist), 0).findViewById(R.id.edit).performClick();
        pickToday();
        waitForRequestsWhere(VC, "type", "attendanceList", 1);
        // the system rebuilds the screen after a rotation
        home = c.recreate().get();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(texts(currentFragment(home).getView()).contains("Riya Verma"));
        postButton().performClick();
        waitForRequestsWhere(VC, "type", "UpdateVirtualAttendance", 1);
        LoggedRequest r = requestsWhere(VC, "type", "UpdateVirtualAttendance").get(0);
        assertEquals("801", field(r, "attendance_id"));
        assertEquals("5001", field(r, "studentid"));
        // No tap was made after the rotation, so the restored list sends the stored status A
        // unchanged.
        assertEquals("A", field(r, "attendance_status"));
    }
}
