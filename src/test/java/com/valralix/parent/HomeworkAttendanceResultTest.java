/*
 * Checks the parent home screen and its main jobs: the tile grid and drawer, the homework list
 * with a date-range search, the empty-homework message, attendance, results as marks or grades,
 * and result PDFs. Each test replies to the needed path, opens home, taps a tile, waits for the
 * request, and then checks the fragment shown, its rows and the fields sent.
 */
package com.valralix.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import com.valralix.DashboardView;
import com.valralix.R;
import com.valralix.parents.ViewattendenceFragment;
import com.valralix.parents.Viewhomeworkfragment;
import com.valralix.parents.ViewresultgradeFragment;
import com.valralix.parents.ViewresultmarksFragment;
import org.junit.Test;

public class HomeworkAttendanceResultTest extends ParentTestBase {

    /**
     * Path of the homework list, used by the homework tests.
     */
    static final String HW = "/webservice/homeWork.php";

    @Test
    public void homeShowsTilesPendingFeeAndDrawer() {
        Activity a = home();
        assertTrue(currentFragment(a) instanceof DashboardView);
        String s = shown(a);
        assertTrue(s, s.contains("Pending Fee : Riya Verma- 2500/-"));
        android.widget.GridView grid = a.findViewById(R.id.student_grid);
        StringBuilder tiles = new StringBuilder();
        // Reads each tile's label from a freshly built view and joins the labels with '|'. The
        // expected string has 22 tiles, and the messages tile shows a count in brackets.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            tiles.append(((android.widget.TextView) grid.getAdapter().getView(i, null, grid)
                    .findViewById(R.id.db_text)).getText()).append('|');
        }
        assertEquals("Homework|Attendance|Result|Post Message|Messages (2)|Sent Messages|Timetable|Date Sheet|"
                + "Calendar|Photo Gallery|Transport|Library|Imprest|Request Gate Pass|View Gate Pass|Reports|Fee|"
                + "Online Examination|Live Class|Previous Result|Change Password|Logout|", tiles.toString());
        // the drawer offers the same jobs (the fee row after the others, no previous-result row)
        clickDrawerRow(a, "Homework");
        assertTrue(currentFragment(a) instanceof Viewhomeworkfragment);
        clickDrawerRow(a, "Dashboard");
        assertTrue(currentFragment(a) instanceof DashboardView);
    }

    @Test
    public void homeworkListAndDateRange() {
        answer(HW, "{\"type\":\"1\",\"description\":[{\"home_work\":\"Read chapter 4\",\"subject\":\"English\","
                + "\"date\":\"2025-03-10\",\"type\":\"text\",\"media\":\"\"}]}");
        Activity a = home();
        clickTile(a, "Homework");
        waitForRequests(HW, 1);
        assertTrue(currentFragment(a) instanceof Viewhomeworkfragment);
        assertTrue(rows(currentFragment(a).getView().findViewById(R.id.listview_homework)).contains("Read chapter 4"));
        // Without a date range, the first request sends school 1042, class 8, group 81 and start
        // offset 0.
        assertEquals("1042", sent(HW, "schoolid"));
        assertEquals("8", sent(HW, "classid"));
        assertEquals("81", sent(HW, "groupid"));
        assertEquals("0", sent(HW, "start"));
        // the search icon asks for a date range and sends it
        currentFragment(a).getView().findViewById(R.id.searchbutton).performClick();
        idle();
        android.app.AlertDialog d = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.DatePicker from = d.findViewById(R.id.dpStartDate);
        android.widget.DatePicker to = d.findViewById(R.id.dpEndDate);
        // DatePicker months count from zero, so 2 is March. The dates are sent as day-month-year
        // without zero padding, for example 1-3-2025.
        from.updateDate(2025, 2, 1);
        to.updateDate(2025, 2, 15);
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests(HW, 2);
        assertEquals("1-3-2025", sent(HW, "fromdate"));
        assertEquals("15-3-2025", sent(HW, "todate"));
    }

    @Test
    public void noHomeworkShowsMessage() {
        // A type "0" reply makes the screen show the no-homework text instead of a list.
        answer(HW, "{\"type\":\"0\",\"msg\":\"none\"}");
        Activity a = home();
        clickTile(a, "Homework");
        waitForRequests(HW, 1);
        assertTrue(shown(a).contains(a.getString(R.string.nohomeworkassigned)));
    }

    @Test
    public void attendance() {
        String path = "/webservice/viewAttendance.php";
        answer(path, "{\"type\":\"1\",\"attendance\":[{\"subjectname\":\"Mathematics\",\"attendance\":\"P\","
                + "\"date\":\"2025-03-11\"},{\"subjectname\":\"Science\",\"attendance\":\"A\",\"date\":\"2025-03-12\"}]}");
        Activity a = home();
        clickTile(a, "Attendance");
        waitForRequests(path, 1);
        assertTrue(currentFragment(a) instanceof ViewattendenceFragment);
        String s = rows(currentFragment(a).getView().findViewById(R.id.listview_attendance));
        assertTrue(s, s.contains("Mathematics") && s.contains("Science"));
        assertEquals("1042", sent(path, "schoolid"));
        // Attendance is asked for by student id 5101.
        assertEquals("5101", sent(path, "studentid"));
    }

    /**
     * Result reply with show_result left as %s and one exam, Term 1, holding one paper with marks
     * 88 and grade A1.
     */
    static final String RESULT = "{\"type\":\"1\",\"show_result\":\"%s\",\"results\":[{\"exam_name\":\"Term 1\","
            + "\"total\":\"200\",\"passing\":\"66\",\"obtained\":\"171\",\"percentage\":\"85.5\",\"grade\":\"A\","
            + "\"data\":[{\"paper_name\":\"Mathematics\",\"paper_date\":\"2025-03-03\",\"marks\":\"100\","
            + "\"passing_marks\":\"33\",\"marks_obtained\":\"88\",\"grade\":\"A1\"}]}]}";

    @Test
    public void resultMarks() {
        String path = "/webservice/stuResultandroid.php";
        answer(path, String.format(RESULT, "M"));
        Activity a = home();
        clickTile(a, "Result");
        waitForRequests(path, 1);
        assertTrue(currentFragment(a) instanceof ViewresultmarksFragment);
        String s = rows(currentFragment(a).getView().findViewById(R.id.listview_result));
        assertTrue(s, s.contains("Term 1") && s.contains("Mathematics") && s.contains("88"));
        assertEquals("5101", sent(path, "studentid"));
    }

    @Test
    public void resultMarksOfTwoExamsWithOneName() {
        String path = "/webservice/stuResultandroid.php";
        // a second exam of the same name (a retest) follows the first
        String one = String.format(RESULT, "M").substring(0, String.format(RESULT, "M").length() - 2);
        // Appends a copy of the exam object, starting at its "{\"exam_name\"" key, with the paper
        // renamed Science, and then closes the array and the root with "]}".
        answer(path, one + "," + one.substring(one.indexOf("{\"exam_name\"")).replace("Mathematics", "Science") + "]}");
        Activity a = home();
        clickTile(a, "Result");
        waitForRequests(path, 1);
        // each exam shows its own name above its papers
        String s = rows(currentFragment(a).getView().findViewById(R.id.listview_result));
        // The limit of -1 keeps trailing empty parts, so the number of parts minus one counts
        // every "Term 1" heading; two exams give 2.
        assertEquals(s, 2, s.split("Term 1\n", -1).length - 1);
    }

    @Test
    public void resultGradesForSecondChild() {
        String path = "/webservice/stuResultandroid.php";
        answer(path, String.format(RESULT, "G"));
        // Aarav's results are shown as grades
        Activity a = homeWith("\"show_result\": \"M\"", "\"show_result\": \"G\"");
        clickTile(a, "Result");
        waitForRequests(path, 1);
        // With G the Result tile opens the grades fragment instead of the marks fragment.
        assertTrue(currentFragment(a) instanceof ViewresultgradeFragment);
        String s = rows(currentFragment(a).getView().findViewById(R.id.listview_resultgrades));
        assertTrue(s, s.contains("Mathematics") && s.contains("A1"));
    }

    @Test
    public void resultPdfs() {
        answer("/webservice/stuResultandroid.php", String.format(RESULT, "G"));
        String pdf = "/webservice/student-results-ib.php";
        answer(pdf, "{\"type\":\"1\",\"student\":[{\"path\":\"http://127.0.0.1/r/term1.pdf\","
                + "\"declaration_date\":\"2025-03-20\",\"result_type\":\"Term 1\"}]}");
        Activity a = homeWith("\"show_result\": \"M\"", "\"show_result\": \"G\"");
        clickTile(a, "Result");
        // The PDF button is tapped without waiting for the results request; the test waits only
        // for the PDF list request.
        currentFragment(a).getView().findViewById(R.id.pdfbutton).performClick();
        waitForRequests(pdf, 1);
        assertEquals("5101", sent(pdf, "studentid"));
        String d = dialogText();
        // Each entry shows result_type, then " - ", then the declaration date 2025-03-20 written
        // as "20 Mar, 2025".
        assertTrue(d, d.contains("Term 1 - 20 Mar, 2025"));
        android.widget.Button b = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.result_type_btn);
        b.performClick();
        // The result button in the dialog opens the WebView activity.
        assertEquals(com.valralix.WebViewAllActivity.class.getName(), started(a).getComponent().getClassName());
    }
}
