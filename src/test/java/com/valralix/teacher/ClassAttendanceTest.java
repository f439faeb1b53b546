/*
 * Drives the teacher's Mark Attendance screens end to end under Robolectric, with web service
 * replies canned per path or per method and the sent form fields read back from the recorded
 * requests. Most tests sign in, open the hub, can a reply before tapping the button that fetches
 * or posts, wait for a request count, and then check both the request fields and what the screen,
 * toast or alert shows. studentList is the shared entry point: it fetches the two-student list and
 * flips the second student from P to A, so the marking tests post "P,A". Rotation tests keep an
 * activity controller and recreate the activity midway, to show that class, section, date and rows
 * survive. Request counts per path add up over the whole test, and each sign-in also counts one
 * /webservice.php request.
 */
package com.valralix.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import com.valralix.R;
import com.valralix.database.DBhelper;
import org.junit.Test;

public class ClassAttendanceTest extends TeacherBase {

    /**
     * Canned searchAtdStudents reply: type 1 with two students, both pre-marked P. Their order
     * here is the order of the comma-joined ids and marks that posting sends.
     */
    static final String STUDENTS = "{\"type\":\"1\",\"student\":["
            + "{\"studentid\":\"5001\",\"studentname\":\"Riya Verma\",\"roll_number\":\"1\",\"attendance\":\"P\"},"
            + "{\"studentid\":\"5002\",\"studentname\":\"Kabir Rao\",\"roll_number\":\"2\",\"attendance\":\"P\"}]}";

    /** Opens Mark Attendance with class VIII, section A (the first entries) and lists its students. */
    private View studentList(Activity t) {
        View hub = open(t, "Mark Attendance");
        answerMethod("searchAtdStudents", STUDENTS);
        // The count is taken before the tap, so the wait asks for exactly one more request,
        // whatever the caller sent earlier (for example, the extra sign-in in
        // markingRulesAndAnswers).
        int sent = requests("/webservice.php").size();
        tap(hub.findViewById(R.id.button_Ok));
        waitForRequests("/webservice.php", sent + 1);
        // With nothing picked, the search uses the first class and section, sent as 8 and 81, and
        // today's date in yyyy-MM-dd form.
        assertEquals("8", lastOf("searchAtdStudents", "classid"));
        assertEquals("81", lastOf("searchAtdStudents", "sectionid"));
        assertEquals(today("yyyy-MM-dd"), lastOf("searchAtdStudents", "atdDate"));
        assertTrue(currentFragment(t) instanceof MarkAttendenceStuListFragment);
        View list = screen(t);
        // Rows are built straight from the adapter with getView(1, null, lv), so the second
        // student's button can be tapped without a laid-out list.
        ListView lv = list.findViewById(R.id.listview_markattendance);
        // second student: P -> A
        tap(lv.getAdapter().getView(1, null, lv).findViewById(R.id.button_present_markattendance));
        // The returned screen still holds the flipped mark, so callers post from it.
        return list;
    }

    @Test
    public void marksClassAttendanceOnline() {
        Activity t = teacher();
        View list = studentList(t);
        assertTrue(texts(list).contains("Kabir Rao"));
        // The markAttendance reply has to be set before posting; type 1 leads to the success alert
        // checked at the end.
        answer("/webservice/markAttendance.php", "{\"type\":\"1\"}");
        tap(list.findViewById(R.id.button_postattendance));
        Dialog d = dialog();
        // Ticking chkSMS turns the sms field to Y; mail stays N because nothing ticks it.
        tap(d.findViewById(R.id.chkSMS));
        tap(d.findViewById(R.id.yesdone));
        waitForRequests("/webservice/markAttendance.php", 1);
        String p = "/webservice/markAttendance.php";
        // Ids and marks are sent as comma-joined lists in row order, so 5001 pairs with P and 5002
        // with the A set in studentList.
        assertEquals("5001,5002", last(p, "studentid"));
        assertEquals("P,A", last(p, "mark"));
        assertEquals("Y", last(p, "sms"));
        assertEquals("N", last(p, "mail"));
        // A class-wide mark is sent with subjectid 0, and the date in yyyy-MM-dd form.
        assertEquals("0", last(p, "subjectid"));
        assertEquals(today("yyyy-MM-dd"), last(p, "atd_date"));
        assertEquals("2201", last(p, "teacherid"));
        assertEquals("Attendance marked successfully", alertText());
    }

    @Test
    public void marksAttendanceAfterRotation() {
        // The controller, not just the activity, is kept so that the same activity can be
        // recreated after the list is shown.
        org.robolectric.android.controller.ActivityController<? extends Activity> c = teacherController();
        studentList(c.get());
        // the system rebuilds the screen after a rotation
        Activity t = c.recreate().get();
        // Idling the main looper lets the recreated fragments finish restoring before the screen
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View list = screen(t);
        assertTrue(texts(list).contains("Kabir Rao"));
        String p = "/webservice/markAttendance.php";
        answer(p, "{\"type\":\"1\"}");
        tap(list.findViewById(R.id.button_postattendance));
        // The SMS box is left untouched here; only section and date are checked, to show that they
        // outlived the rebuild.
        tap(dialog().findViewById(R.id.yesdone));
        waitForRequests(p, 1);
        assertEquals("81", last(p, "sectionid"));
        assertEquals(today("yyyy-MM-dd"), last(p, "atd_date"));
    }

    @Test
    public void marksClassAttendanceOffline() {
        Activity t = teacher();
        View list = studentList(t);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes posting store the marks locally; the zero request count
        // below confirms that nothing was sent.
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(list.findViewById(R.id.button_postattendance));
        assertEquals("Record updated successfully", alertText());
        assertEquals(0, requests("/webservice/markAttendance.php").size());
        // The row is read from the app's own database through DBhelper; try-with-resources closes
        // the cursor.
        try (Cursor c = new DBhelper(app).getReadableDatabase().rawQuery(
                "SELECT class_id, section_id, student_ids, flags, sync_flag, present_count, absent_count FROM attendance",
                null)) {
            assertTrue(c.moveToFirst());
            // Expected row, traced: class 8, section 81, ids 5001,5002, flags P,A, sync_flag N,
            // then present 1 and absent 1, which are the counts of P and A in the flags.
            assertEquals("8|81|5001,5002|P,A|N|1|1", c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2)
                    + "|" + c.getString(3) + "|" + c.getString(4) + "|" + c.getInt(5) + "|" + c.getInt(6));
        }
        // the stored marks are cleared, so a second tap has nothing to store
        tap(list.findViewById(R.id.button_postattendance));
        // The second tap finds no marks and shows the empty-class toast instead of storing
        // anything.
        assertEquals("No student in this class", lastToast());
        try (Cursor c = new DBhelper(app).getReadableDatabase().rawQuery("SELECT COUNT(*) FROM attendance", null)) {
            assertTrue(c.moveToFirst());
            // Still one row, so the second tap added none.
            assertEquals(1, c.getInt(0));
        }
    }

    @Test
    public void markingRulesAndAnswers() {
        // not a working day: the shipped working dates do not hold today
        Activity t = signIn("teacher", "teacher123", "login-teacher.json", "/webservice.php");
        View hub = open(t, "Mark Attendance");
        assertTrue(texts(hub).contains("Today is a non-working day."));
        tap(hub.findViewById(R.id.button_Ok));
        assertEquals("Today is a non-working day.", lastToast());
        // Only the sign-in request exists, so OK sent no student search on a non-working day.
        assertEquals(1, requests("/webservice.php").size());
        // the server has no student list / sends a reply that is not JSON
        t = teacher();
        hub = open(t, "Mark Attendance");
        answerMethod("searchAtdStudents", "{\"type\":\"0\"}");
        tap(hub.findViewById(R.id.button_Ok));
        // Three requests in all: two sign-ins plus this search; a type 0 reply shows the
        // empty-class toast.
        waitForRequests("/webservice.php", 3);
        assertEquals("No student in this class", lastToast());
        answerMethod("searchAtdStudents", "<html>");
        tap(hub.findViewById(R.id.button_Ok));
        waitForRequests("/webservice.php", 4);
        // A reply that is not JSON shows the app's R.string.something text instead of failing.
        assertEquals(t.getString(R.string.something), lastToast());
        // marking refused by the server
        studentList(t);
        // A type 0 reply to the mark request shows the already-exists alert.
        answer("/webservice/markAttendance.php", "{\"type\":\"0\"}");
        tap(screen(t).findViewById(R.id.button_postattendance));
        tap(dialog().findViewById(R.id.yesdone));
        waitForRequests("/webservice/markAttendance.php", 1);
        assertEquals("Attendance Record Already Exists!", alertText());
    }

    @Test
    public void editsPastAttendance() {
        Activity t = teacher();
        View hub = open(t, "Mark Attendance");
        tap(hub.findViewById(R.id.editattendance));
        Dialog d = dialog();
        ((NumberPicker) d.findViewById(R.id.string_date_picker)).setValue(1);
        String p = "/webservice/updateAttendenceRfid.php";
        // The edit list reply uses the key "attendance flag", with a space, and carries the
        // attendance ids that the save later sends back.
        answer(p, "{\"type\":\"1\",\"student\":[{\"student_name\":\"Riya Verma\",\"attendance_id\":\"70\","
                + "\"attendance flag\":\"P\",\"roll_number\":\"1\",\"student_id\":\"5001\"},{\"student_name\":\"Kabir Rao\","
                + "\"attendance_id\":\"71\",\"attendance flag\":\"A\",\"roll_number\":\"2\",\"student_id\":\"5002\"}]}");
        tap(d.findViewById(R.id.button_Ok2));
        waitForRequests(p, 1);
        // The fetch and the save share one path and differ by the method field; dates here are
        // dd-MM-yyyy, unlike the yyyy-MM-dd used when marking.
        assertEquals("getList", last(p, "method"));
        assertEquals("01-04-2025", last(p, "date"));
        assertEquals("81", last(p, "sectionid"));
        assertTrue(currentFragment(t) instanceof UpdateAttendanceStuListFragment);
        View list = screen(t);
        ListView lv = list.findViewById(R.id.listview_markattendance);
        // Kabir: A -> L
        tap(lv.getAdapter().getView(1, null, lv).findViewById(R.id.button_present_markattendance));
        // Tapping the mark button on an A row turns it to L, just as it turns P to A in
        // studentList.
        answer(p, "{\"type\":\"1\"}");
        tap(list.findViewById(R.id.button_postattendance));
        // The save is confirmed with the alert's positive button, not the custom yes button used
        // when marking.
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        waitForRequests(p, 2);
        assertEquals("update", last(p, "method"));
        // Ids and marks keep row order: 70 with P unchanged, and 71 with the new L.
        assertEquals("70,71", last(p, "attendance_id"));
        assertEquals("P,L", last(p, "marks_status"));
        assertEquals("5001,5002", last(p, "student_id"));
        assertEquals("01-04-2025", last(p, "date"));
        assertEquals("Attendance updated successfully", alertText());
    }

    @Test
    public void editsAttendanceAfterRotation() {
        org.robolectric.android.controller.ActivityController<? extends Activity> c =
                signInWith("teacher", "teacher123", file("login-teacher.json"), "/webservice.php");
        tap(open(c.get(), "Mark Attendance").findViewById(R.id.editattendance));
        Dialog d = dialog();
        ((NumberPicker) d.findViewById(R.id.string_date_picker)).setValue(0);
        String p = "/webservice/updateAttendenceRfid.php";
        answer(p, "{\"type\":\"1\",\"student\":[{\"student_name\":\"Riya Verma\",\"attendance_id\":\"70\","
                + "\"attendance flag\":\"P\",\"roll_number\":\"1\",\"student_id\":\"5001\"}]}");
        tap(d.findViewById(R.id.button_Ok2));
        // The fetch has to finish before the rotation, so that the list being restored is the
        // fetched one.
        waitForRequests(p, 1);
        // the system rebuilds the screen after a rotation
        Activity t = c.recreate().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After the rebuild the edit list fragment is current again, not the hub.
        assertTrue(currentFragment(t) instanceof UpdateAttendanceStuListFragment);
        View list = screen(t);
        assertTrue(texts(list).contains("Riya Verma"));
        answer(p, "{\"type\":\"1\"}");
        tap(list.findViewById(R.id.button_postattendance));
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        waitForRequests(p, 2);
        assertEquals("update", last(p, "method"));
        assertEquals("81", last(p, "sectionid"));
        assertEquals("01-04-2025", last(p, "date"));
        // Only the single fetched row is sent, along with the restored section and date.
        assertEquals("70", last(p, "attendance_id"));
    }

    @Test
    public void editsAttendanceOfAPickedDayWithoutWorkingDates() {
        // The regex empties the workingDates array in the login JSON: (?s) lets .*? span lines,
        // and the lazy match stops at the first closing bracket.
        String login = file("login-teacher.json").replaceAll("(?s)\"workingDates\": \\[.*?\\]", "\"workingDates\": []");
        Activity t = signInWith("teacher", "teacher123", login, "/webservice.php").get();
        tap(open(t, "Mark Attendance").findViewById(R.id.editattendance));
        Dialog d = dialog();
        ((DatePicker) d.findViewById(R.id.datepicker_dialog_homework)).updateDate(2025, 2, 5);
        String p = "/webservice/updateAttendenceRfid.php";
        // The type 0 reply only ends the exchange; the test checks just the request fields.
        answer(p, "{\"type\":\"0\"}");
        tap(d.findViewById(R.id.button_Ok1));
        waitForRequests(p, 1);
        assertEquals("getList", last(p, "method"));
        assertEquals("05-03-2025", last(p, "date"));
        assertEquals("81", last(p, "sectionid"));
    }

    /**
     * Canned searchStudents reply: two students with ids and roll numbers but no marks.
     */
    static final String STUDENT_LIST = "{\"type\":\"1\",\"student\":[{\"studentname\":\"Riya Verma\",\"studentid\":\"5001\","
            + "\"roll_number\":\"1\"},{\"studentname\":\"Kabir Rao\",\"studentid\":\"5002\",\"roll_number\":\"2\"}]}";

    @Test
    public void showsStudentAttendanceByDateRange() {
        Activity t = teacher();
        answerMethod("searchStudents", STUDENT_LIST);
        tap(open(t, "Mark Attendance").findViewById(R.id.viewattancebydate));
        // Two requests: the sign-in plus the student search that the screen sends on opening, for
        // the first section, 81.
        waitForRequests("/webservice.php", 2);
        assertEquals("81", lastOf("searchStudents", "sectionid"));
        View v = screen(t);
        // Spinner index 1 picks Kabir Rao, whose id 5002 is sent as studentid.
        select((Spinner) v.findViewById(R.id.spinner_student), 1);
        String p = "/webservice/viewAttendance.php";
        answer(p, "{\"type\":\"1\",\"attendance\":[{\"subjectname\":\"English\",\"attendance\":\"P\",\"date\":\"2025-04-02\"},"
                + "{\"subjectname\":\"Science\",\"attendance\":\"A\",\"date\":\"2025-04-02\"}]}");
        tap(v.findViewById(R.id.getdata));
        waitForRequests(p, 1);
        assertEquals("5002", last(p, "studentid"));
        assertEquals("8", last(p, "class_id"));
        assertEquals("81", last(p, "group_id"));
        // to_date defaults to today in dd-MM-yyyy form.
        assertEquals(today("dd-MM-yyyy"), last(p, "to_date"));
        String shown = texts(v);
        // The mark P is shown as the word Present next to subject and date.
        assertTrue(shown, shown.contains("English") && shown.contains("2025-04-02") && shown.contains("Present"));
        answer(p, "{\"type\":\"0\",\"msg\":\"No attendance\"}");
        tap(v.findViewById(R.id.getdata));
        waitForRequests(p, 2);
        // On type 0 the toast joins the server's msg with the picked student's name and roll
        // number in parentheses.
        assertEquals("No attendance for Kabir Rao (2)", lastToast());
        // a section without students leaves no student picked, not the last section's one
        answerMethod("searchStudents", "{\"type\":\"0\",\"msg\":\"No students\"}");
        // Picking section index 1 sends a new search for 82, and its reply has no students.
        select((Spinner) v.findViewById(R.id.spinner_section), 1);
        waitForRequests("/webservice.php", 3);
        assertEquals("82", lastOf("searchStudents", "sectionid"));
        tap(v.findViewById(R.id.getdata));
        assertEquals("No student selected", lastToast());
        // No third request: the student left over from section 81 was not used.
        assertEquals(2, requests(p).size());
    }

    @Test
    public void showsMonthlyAttendanceWithPieChart() {
        Activity t = teacher();
        answerMethod("searchStudents", STUDENT_LIST);
        tap(open(t, "Mark Attendance").findViewById(R.id.viewattancebymonth));
        waitForRequests("/webservice.php", 2);
        View v = screen(t);
        // Spinner index 3 is sent as month 4, one above the index.
        select((Spinner) v.findViewById(R.id.spinner_month), 3);
        String p = "/webservice/viewMonthlyAttendance.php";
        answer(p, "{\"type\":\"1\",\"Month\":\"April\",\"Present\":\"18\",\"Absent\":\"2\",\"Leave\":\"1\",\"monthly\":["
                + "{\"Day\":\"01\",\"Present\":\"4\",\"Absent\":\"2\",\"Leave\":\"1\"}]}");
        tap(v.findViewById(R.id.getdata));
        waitForRequests(p, 1);
        // No student was picked, so the first one, 5001, is sent.
        assertEquals("5001", last(p, "student"));
        assertEquals("4", last(p, "month"));
        assertEquals("1042", last(p, "schoolId"));
        String shown = texts(v);
        assertTrue(shown, shown.contains("April") && shown.contains("18"));
        ListView days = v.findViewById(R.id.stundentattendancelistview);
        // The single day's Absent and Leave values are read at adapter row 1, each padded with one
        // space on each side.
        View day = days.getAdapter().getView(1, null, days);
        assertEquals(" 2 ", ((TextView) day.findViewById(R.id.textView_absent)).getText().toString());
        assertEquals(" 1 ", ((TextView) day.findViewById(R.id.textView_leave)).getText().toString());
        // the chart is of the month shown, even with another month picked since
        select((Spinner) v.findViewById(R.id.spinner_month), 4);
        tap(v.findViewById(R.id.showdata));
        // The chart is started as an achartengine activity whose title comes from the fetched
        // Month, April, not from the spinner now on index 4.
        Intent chart = shadowOf(t).getNextStartedActivity();
        assertTrue(chart.getComponent().getClassName().startsWith("org.achartengine"));
        assertEquals("April Attendance Report", chart.getStringExtra("title"));
        // a failed fetch hides the chart of the earlier one
        answer(p, "{\"type\":\"0\",\"msg\":\"No attendance\"}");
        tap(v.findViewById(R.id.getdata));
        waitForRequests(p, 2);
        // A type 0 reply hides the show-chart button, so the April chart can no longer be opened.
        assertEquals(View.GONE, v.findViewById(R.id.showdata).getVisibility());
        // a section without students leaves no student picked, not the last section's one
        answerMethod("searchStudents", "{\"type\":\"0\",\"msg\":\"No students\"}");
        select((Spinner) v.findViewById(R.id.spinner_section), 1);
        waitForRequests("/webservice.php", 3);
        tap(v.findViewById(R.id.getdata));
        assertEquals("No student selected", lastToast());
        // No third monthly request was sent.
        assertEquals(2, requests(p).size());
    }

    @Test
    public void showsClassDailyReport() {
        Activity t = teacher();
        View hub = open(t, "Mark Attendance");
        tap(hub.findViewById(R.id.dailyattendance));
        String p = "/webservice/dailyAttendance.php";
        // Each entry uses the key "name " with a trailing space. Both students share a name but
        // differ in id and roll number.
        answer(p, "{\"type\":\"1\",\"student_attendance\":[{\"student_id\":\"5001\",\"name \":\"Riya Verma\",\"roll_no\":\"1\","
                + "\"attendance\":[{\"subject_id\":\"801\",\"subject_name\":\"English\",\"mark\":\"P\"}]},"
                + "{\"student_id\":\"5009\",\"name \":\"Riya Verma\",\"roll_no\":\"9\","
                + "\"attendance\":[{\"subject_id\":\"801\",\"subject_name\":\"English\",\"mark\":\"A\"}]}]}");
        ((DatePicker) dialog().findViewById(R.id.datepicker_dialog_homework)).updateDate(2025, 3, 2);
        tap(dialog().findViewById(R.id.button_Ok1));
        waitForRequests(p, 1);
        assertTrue(currentFragment(t) instanceof ViewDailyReportFragment);
        assertEquals("2025-04-02", last(p, "from_date"));
        assertEquals("81", last(p, "group"));
        String shown = texts(screen(t));
        // The report header shows class and section as VIII - A.
        assertTrue(shown, shown.contains("VIII - A") && shown.contains("Riya Verma"));
        // two students of the same name each keep their own marks
        android.widget.ExpandableListAdapter list =
                ((android.widget.ExpandableListView) screen(t).findViewById(R.id.dailylist)).getExpandableListAdapter();
        assertEquals(1, list.getChildrenCount(0));
        // Each group keeps exactly one subject mark of its own, so the two same-named students are
        // not merged.
        assertEquals(1, list.getChildrenCount(1));
    }

    @Test
    public void dailyReportAnswerNotJson() {
        Activity t = teacher();
        tap(open(t, "Mark Attendance").findViewById(R.id.dailyattendance));
        String p = "/webservice/dailyAttendance.php";
        answer(p, "<html>");
        // The date is left at the picker's default; only the handling of the reply matters here.
        tap(dialog().findViewById(R.id.button_Ok1));
        waitForRequests(p, 1);
        assertTrue(currentFragment(t) instanceof ViewDailyReportFragment);
        // A reply that is not JSON still opens the report with its class header.
        assertTrue(texts(screen(t)).contains("VIII - A"));
    }

    @Test
    public void dailyReportAfterRotation() {
        org.robolectric.android.controller.ActivityController<? extends Activity> c =
                signInWith("teacher", "teacher123", file("login-teacher.json"), "/webservice.php");
        tap(open(c.get(), "Mark Attendance").findViewById(R.id.dailyattendance));
        String p = "/webservice/dailyAttendance.php";
        answer(p, "{\"type\":\"1\",\"student_attendance\":[{\"student_id\":\"5001\",\"name \":\"Riya Verma\",\"roll_no\":\"1\","
                + "\"attendance\":[{\"subject_id\":\"801\",\"subject_name\":\"English\",\"mark\":\"P\"}]}]}");
        ((DatePicker) dialog().findViewById(R.id.datepicker_dialog_homework)).updateDate(2025, 3, 2);
        tap(dialog().findViewById(R.id.button_Ok1));
        waitForRequests(p, 1);
        // the system rebuilds the screen after a rotation, which asks for the same day again
        Activity t = c.recreate().get();
        // Recreating the activity sends a second request, with the same date and group as the
        // first.
        waitForRequests(p, 2);
        assertTrue(currentFragment(t) instanceof ViewDailyReportFragment);
        assertEquals("2025-04-02", last(p, "from_date"));
        assertEquals("81", last(p, "group"));
        String shown = texts(screen(t));
        assertTrue(shown, shown.contains("VIII - A") && shown.contains("Riya Verma"));
    }

    @Test
    public void absenteesAfterRotation() {
        org.robolectric.android.controller.ActivityController<? extends Activity> c =
                signInWith("teacher", "teacher123", file("login-teacher.json"), "/webservice.php");
        tap(open(c.get(), "Mark Attendance").findViewById(R.id.absentlist));
        String p = "/webservice/attendance-report.php";
        // Absences are 1 of 5 for Riya Verma and 3 of 5 for Kabir Rao, which the seek bar filter
        // uses.
        answer(p, "{\"type\":\"1\",\"attendance\":[{\"student_id\":\"5001\",\"name \":\"Riya Verma\",\"roll_no\":\"1\","
                + "\"attendance\":[],\"TotalAttendance\":[{\"Absent\":\"1\",\"Total\":\"5\"}]},{\"student_id\":\"5002\","
                + "\"name \":\"Kabir Rao\",\"roll_no\":\"2\",\"attendance\":[],\"TotalAttendance\":[{\"Absent\":\"3\",\"Total\":\"5\"}]}]}");
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        waitForRequests(p, 1);
        // the system rebuilds the screen after a rotation
        Activity t = c.recreate().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(currentFragment(t) instanceof SeekAttendanceFragment);
        ListView list = screen(t).findViewById(R.id.listview_seekbar);
        assertEquals(2, list.getAdapter().getCount());
        ((android.widget.SeekBar) screen(t).findViewById(R.id.seekbar_stuatt)).setProgress(2);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("Kabir Rao"));
    }

    @Test
    public void listsAbsenteesOverAPeriod() {
        Activity t = teacher();
        View hub = open(t, "Mark Attendance");
        tap(hub.findViewById(R.id.absentlist));
        String p = "/webservice/attendance-report.php";
        answer(p, "{\"type\":\"1\",\"attendance\":[{\"student_id\":\"5002\",\"name \":\"Kabir Rao\",\"roll_no\":\"2\","
                + "\"attendance\":[{\"atd_date\":\"2025-04-02\",\"subject_name\":\"English\",\"mark\":\"A\"}],"
                + "\"TotalAttendance\":[{\"Absent\":\"1\",\"Total\":\"5\"}]}]}");
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        waitForRequests(p, 1);
        // The absentee request asks for mark A in class 8.
        assertEquals("A", last(p, "mark"));
        assertEquals("8", last(p, "class"));
        assertTrue(currentFragment(t) instanceof SeekAttendanceFragment);
        String shown = texts(screen(t));
        assertTrue(shown, shown.contains("Kabir Rao"));
        // nothing found
        tap(hub.findViewById(R.id.absentlist));
        answer(p, "{\"type\":\"1\",\"attendance\":[]}");
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        waitForRequests(p, 2);
        // A type 1 reply with an empty attendance array shows the no-record toast.
        assertEquals("No record found", lastToast());
    }

    @Test
    public void absenceDetailsAreTheTappedStudents() {
        Activity t = teacher();
        View hub = open(t, "Mark Attendance");
        tap(hub.findViewById(R.id.absentlist));
        String p = "/webservice/attendance-report.php";
        // Both entries carry the same name, Kabir Rao; only id, roll number and absence details
        // tell them apart.
        answer(p, "{\"type\":\"1\",\"attendance\":[{\"student_id\":\"5002\",\"name \":\"Kabir Rao\",\"roll_no\":\"2\","
                + "\"attendance\":[{\"atd_date\":\"2025-04-02\",\"subject_name\":\"English\",\"mark\":\"A\"}],"
                + "\"TotalAttendance\":[{\"Absent\":\"1\",\"Total\":\"5\"}]},{\"student_id\":\"5003\",\"name \":\"Kabir Rao\","
                + "\"roll_no\":\"7\",\"attendance\":[{\"atd_date\":\"2025-04-03\",\"subject_name\":\"Maths\",\"mark\":\"A\"}],"
                + "\"TotalAttendance\":[{\"Absent\":\"1\",\"Total\":\"5\"}]}]}");
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        waitForRequests(p, 1);
        ListView list = screen(t).findViewById(R.id.listview_seekbar);
        // The second row's info button has to show that row's own absence, Maths on 2025-04-03,
        // not the first row's English.
        tap(list.getAdapter().getView(1, null, list).findViewById(R.id.button_info));
        ListView details = alert().findViewById(R.id.listview_details);
        String shown = texts(details.getAdapter().getView(0, null, details));
        assertTrue(shown, shown.contains("Maths") && shown.contains("2025-04-03"));
    }
}
