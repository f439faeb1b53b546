/*
 * Covers the teacher's timetable, bus attendance and self attendance screens. teacher() signs in
 * with the stock login answer, or with the named permission strings removed from it, and each test
 * stubs the script before tapping. Request counts per path add up across the test, so
 * waitForRequests(path, n) waits for the n-th call and last() reads the newest one. Bus tests
 * share BUSES and the single transport script P, told apart by the method field. A screen started
 * by Intent is launched through startActivity only after its reply is stubbed, with n taken first
 * so that n + 1 marks its opening request.
 */
package com.valralix.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import com.valralix.R;
import com.valralix.WebViewAllActivity;
import org.junit.Test;

public class TimetableAndStaffTest extends TeacherBase {

    @Test
    public void showsOwnTimetable() {
        // with the timetable document permission (372_V) the drawer opens the document
        Activity t = teacher();
        // A non-empty file makes the drawer row start WebViewAllActivity.
        answer("/webservice/timetable-documents.php", "{\"type\":\"1\",\"file\":\"http://127.0.0.1/tt.pdf\"}");
        clickDrawerRow(t, "Timetable");
        waitForRequests("/webservice/timetable-documents.php", 1);
        assertEquals("2201", last("/webservice/timetable-documents.php", "teacher_id"));
        assertEquals(WebViewAllActivity.class.getName(),
                shadowOf(t).getNextStartedActivity().getComponent().getClassName());
        // With an empty file the second tap only shows a toast; the wait is for call two because
        // counts carry over.
        answer("/webservice/timetable-documents.php", "{\"type\":\"1\",\"file\":\"\"}");
        clickDrawerRow(t, "Timetable");
        waitForRequests("/webservice/timetable-documents.php", 2);
        assertEquals("No record found", lastToast());
        // without it: the week timetable
        t = teacher("372_V");
        answer("/webservice/school-weekdays.php", "{\"type\":\"1\",\"weekdays\":[{\"WEEKDAY_ID\":\"1\",\"WEEKDAY\":\"Monday\"},"
                + "{\"WEEKDAY_ID\":\"2\",\"WEEKDAY\":\"Tuesday\"}]}");
        View v = open(t, "Timetable");
        assertTrue(currentFragment(t) instanceof TeacherTimetableFragment);
        waitForRequests("/webservice/school-weekdays.php", 1);
        assertEquals("1042", last("/webservice/school-weekdays.php", "school"));
        // Spinner position 1 is Tuesday, and its WEEKDAY_ID 2 is what goes out as day.
        select(v.findViewById(R.id.spinner_day), 1);
        String p = "/webservice/school-teacher-time-table.php";
        answer(p, "{\"type\":\"1\",\"timetable\":[{\"PERIOD_ID\":\"1\",\"PERIOD\":\"I\",\"START_TIME\":\"08:00\","
                + "\"END_TIME\":\"08:40\",\"SUBJECT_NAME\":\"Mathematics\",\"CLASS_NAME\":\"VIII\",\"GROUP_NAME\":\"A\","
                + "\"SUBJECT_ID\":\"802\",\"CLASS_ID\":\"8\",\"GROUP_ID\":\"81\",\"TEACHER_ID\":\"2201\"}]}");
        // The timetable script is called on the getdata tap after the day is chosen.
        tap(v.findViewById(R.id.getdata));
        waitForRequests(p, 1);
        assertEquals("2", last(p, "day"));
        assertEquals("2201", last(p, "teacher_id"));
        String shown = texts(v);
        assertTrue(shown, shown.contains("Mathematics") && shown.contains("08:00"));
        // A type 0 reply gives the toast No record found.
        answer(p, "{\"type\":\"0\"}");
        tap(v.findViewById(R.id.getdata));
        waitForRequests(p, 2);
        assertEquals("No record found", lastToast());
    }

    /**
     * One bus, id 31, with viewtype B; the out-only test changes it to O, which hides the In
     * button.
     */
    static final String BUSES = "{\"type\":\"1\",\"viewtype\":\"B\",\"buses\":[{\"bus_master_id\":\"31\",\"busNo\":\"MH12 AB 1234\","
            + "\"driver_name\":\"Sanjay Patil\",\"conductor_name\":\"Anil\",\"driver_mob\":\"9800000001\","
            + "\"conductor_mob\":\"9800000002\",\"mark\":\"0\"}]}";
    static final String P = "/webservice/transportservices.php";

    @Test
    public void marksBusAttendance() {
        Activity t = teacher();
        answer(P, BUSES);
        View v = open(t, "Bus Attendance");
        waitForRequests(P, 1);
        assertEquals("BusDetail", last(P, "method"));
        ListView buses = v.findViewById(R.id.list_buses);
        assertTrue(texts(buses).contains("Sanjay Patil"));
        // Row views come fresh from the adapter; the tap starts the student list by Intent, which
        // is launched below only after its reply is stubbed.
        tap(buses.getAdapter().getView(0, null, buses).findViewById(R.id.button_markattenda));
        Intent i = shadowOf(t).getNextStartedActivity();
        answer(P, "{\"type\":\"1\",\"viewtype\":\"B\",\"details\":[{\"student_id\":\"5001\",\"class\":\"VIII\",\"section\":\"A\","
                + "\"student_name\":\"Riya Verma\",\"busNo\":\"MH12 AB 1234\",\"driver_name\":\"Sanjay Patil\",\"mark\":\"P\",\"type\":\"I\"},"
                + "{\"student_id\":\"5002\",\"class\":\"VIII\",\"section\":\"A\",\"student_name\":\"Kabir Rao\",\"busNo\":\"MH12 AB 1234\","
                + "\"driver_name\":\"Sanjay Patil\",\"mark\":\"P\",\"type\":\"I\"}]}");
        // Taken before the list activity starts, so n + 1 is its list request and n + 2 the
        // submit.
        int n = requests(P).size();
        Activity list = startActivity(i);
        assertTrue(list instanceof ViewBusAttendanceStudentListActivity);
        waitForRequests(P, n + 1);
        assertEquals("studentbuswise", last(P, "method"));
        assertEquals("31", last(P, "bus_master_id"));
        ListView students = list.findViewById(R.id.listof_student_busattendance);
        // Both students arrive marked P; tapping the second one's status flips it, so the marks go
        // out in list order as P,A.
        tap(students.getAdapter().getView(1, null, students).findViewById(R.id.btn_status));
        answer(P, "{\"type\":\"1\",\"attendance\":\"Attendance marked\"}");
        tap(list.findViewById(R.id.outtime_attendance));
        tap(list.findViewById(R.id.busatt_submit));
        waitForRequests(P, n + 2);
        assertEquals("markattendance", last(P, "method"));
        assertEquals("5001,5002", last(P, "studentid"));
        assertEquals("P,A", last(P, "mark"));
        assertEquals("I,I", last(P, "stype"));
        assertEquals("O", last(P, "type"));
        // Marking sends the date as yyyy-MM-dd, possibly followed by more text, while the view
        // screen below uses yyyy/MM/dd.
        assertTrue(last(P, "atd_date").startsWith(today("yyyy-MM-dd")));
        assertEquals("Attendance marked", lastToast());
        // A successful submit toasts the reply's attendance text and closes the list screen.
        assertTrue(list.isFinishing());
    }

    @Test
    public void busAttendanceForOutOnlyIsSentAsOut() {
        // Out only: the Out button is the one shown, and untouched it is the one sent
        Activity t = teacher();
        answer(P, BUSES.replace("\"viewtype\":\"B\"", "\"viewtype\":\"O\""));
        View v = open(t, "Bus Attendance");
        waitForRequests(P, 1);
        ListView buses = v.findViewById(R.id.list_buses);
        tap(buses.getAdapter().getView(0, null, buses).findViewById(R.id.button_markattenda));
        answer(P, "{\"type\":\"1\",\"viewtype\":\"O\",\"details\":[{\"student_id\":\"5001\",\"class\":\"VIII\",\"section\":\"A\","
                + "\"student_name\":\"Riya Verma\",\"busNo\":\"MH12 AB 1234\",\"driver_name\":\"Sanjay Patil\",\"mark\":\"P\",\"type\":\"O\"}]}");
        int n = requests(P).size();
        Activity list = startActivity(shadowOf(t).getNextStartedActivity());
        waitForRequests(P, n + 1);
        // With viewtype O the In button is hidden, and submitting without touching the direction
        // sends O.
        assertEquals(View.GONE, list.findViewById(R.id.intime_attendance).getVisibility());
        answer(P, "{\"type\":\"1\",\"attendance\":\"Attendance marked\"}");
        tap(list.findViewById(R.id.busatt_submit));
        waitForRequests(P, n + 2);
        assertEquals("markattendance", last(P, "method"));
        assertEquals("O", last(P, "type"));
    }

    @Test
    public void showsBusAttendanceForADate() {
        Activity t = teacher();
        answer(P, BUSES);
        View v = open(t, "Bus Attendance");
        waitForRequests(P, 1);
        ListView buses = v.findViewById(R.id.list_buses);
        tap(buses.getAdapter().getView(0, null, buses).findViewById(R.id.button_viewattendance));
        answer(P, "{\"type\":\"1\",\"viewtype\":\"B\",\"attendance\":[{\"busno\":\"MH12 AB 1234\",\"type\":\"I\","
                + "\"studentName\":\"Riya Verma\",\"class\":\"VIII\",\"section\":\"A\",\"attendance\":\"P\",\"date\":\"2025-04-02\"}]}");
        int n = requests(P).size();
        Activity view = startActivity(shadowOf(t).getNextStartedActivity());
        assertTrue(view instanceof StudentViewBusAttendanceActivity);
        waitForRequests(P, n + 1);
        assertEquals("attendanceRecord", last(P, "method"));
        // The view screen starts on today's date with the In direction; tapping the out view
        // fetches again with type O.
        assertEquals(today("yyyy/MM/dd"), last(P, "atd_date"));
        assertEquals("I", last(P, "type"));
        assertTrue(texts(view.getWindow().getDecorView()).contains("Riya Verma"));
        tap(view.findViewById(R.id.view_outtime_attendance));
        waitForRequests(P, n + 2);
        assertEquals("O", last(P, "type"));
        answer(P, "{\"type\":\"1\",\"buses\":[]}");
        // btn_refresh belongs to the bus list screen still held in v; an empty buses array shows
        // the norecord string as an alert, not a toast.
        tap(v.findViewById(R.id.btn_refresh));
        waitForRequests(P, n + 3);
        assertEquals(t.getString(R.string.norecord), alertText());
    }

    @Test
    public void busAttendanceDayWithoutRecordKeepsDateAndDirection() {
        Activity t = teacher();
        answer(P, BUSES);
        View v = open(t, "Bus Attendance");
        waitForRequests(P, 1);
        ListView buses = v.findViewById(R.id.list_buses);
        tap(buses.getAdapter().getView(0, null, buses).findViewById(R.id.button_viewattendance));
        answer(P, "{\"type\":\"0\",\"msg\":\"No record\"}");
        int n = requests(P).size();
        Activity view = startActivity(shadowOf(t).getNextStartedActivity());
        waitForRequests(P, n + 1);
        // A type 0 reply shows norecord as a toast, and the date and Out controls stay visible.
        assertEquals(t.getString(R.string.norecord), lastToast());
        assertEquals(View.VISIBLE, view.findViewById(R.id.view_date_attendance).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.view_outtime_attendance).getVisibility());
    }

    @Test
    public void marksSelfAttendanceAndShowsHistory() {
        Activity t = teacher();
        String p = "/webservice/staff-self-attendance.php";
        answer(p, "{\"type\":\"1\",\"CURRENT_STATUS\":\"Sign In\",\"data\":[{\"ATTENDANCE_DATE\":\"02/04/2025\","
                + "\"STATUS\":\"Present\",\"TIME_IN\":\"08:01AM\",\"TIME_OUT\":\"02:10PM\"}]}");
        View v = open(t, "Self Attendance");
        waitForRequests(p, 1);
        // Opening the screen fetches the history with action AtdListing.
        assertEquals("AtdListing", last(p, "action"));
        assertEquals("2201", last(p, "teacher_id"));
        String shown = texts(v);
        assertTrue(shown, shown.contains("02/04/2025") && shown.contains("08:01AM"));
        answer(p, "{\"type\":\"1\",\"msg\":\"Signed in\"}");
        tap(v.findViewById(R.id.staff_signin));
        // The sign-in tap brings the count to three, and the second request (index 1) is
        // MarkAttendance.
        waitForRequests(p, 3);
        assertEquals("MarkAttendance", param(p, 1, "action"));
        assertEquals("Signed in", lastToast());
        // refused: sign in again too soon
        answer(p, "{\"type\":\"0\",\"msg\":\"Already signed in\"}");
        tap(v.findViewById(R.id.staff_signin));
        // Two more requests arrive; the refusal's msg is toasted and the sign-in button stops
        // being clickable.
        waitForRequests(p, 5);
        assertEquals("Already signed in", lastToast());
        assertTrue(!v.findViewById(R.id.staff_signin).isClickable());
    }
}
