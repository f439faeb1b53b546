/*
 * Exercises the admin's homework overview and three attendance reports. These are the monthly
 * absence report with its week, class, section and student drill-down, the daily class-wise
 * report, and the subject-wise report per student. Each drill-down level is reached by clicking a
 * button inside an adapter row built with getView, then read through supportFragment after idle()
 * has run the fragment transaction. The rotation tests keep the ActivityController from signInWith
 * so that recreate() can rebuild the activity, and then check that the screen, its breadcrumb text
 * and its rows come back. answerWhen lets one path answer differently by form field, so the class
 * and student calls to the daily report can share one test.
 */
package com.valralix.schooladmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.github.tomakehurst.wiremock.verification.LoggedRequest;
import com.valralix.R;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The homework overview and the attendance reports. */
public class AttendanceTest extends AdminBase {

    @Test
    public void homeworkOverviewOfAllTeachers() {
        // The reply holds one homework entry, and the row must show its text and its subject.
        answer("/webservice/teacher_homework.php", "{\"type\":\"1\",\"student\":[{\"homeworkId\":\"h1\","
                + "\"homework\":\"Read chapter 4\",\"date\":\"2025-09-20\",\"assigned_date\":\"2025-09-18\",\"subjectName\":\"English\","
                + "\"subjectID\":\"801\",\"className\":\"VIII\",\"class_id\":\"8\",\"section\":\"A\",\"section_id\":\"81\","
                + "\"type\":\"text\",\"attach\":\"\",\"verified\":false,\"can_verify\":false}]}");
        Activity a = home();
        open(a, "Homework");
        waitForRequests("/webservice/teacher_homework.php", 1);
        // The admin view asks with teacher id 0 and method getlist, together with school id 1042.
        assertEquals("0", sent("/webservice/teacher_homework.php", "teacher_id"));
        assertEquals("1042", sent("/webservice/teacher_homework.php", "schoolid"));
        assertEquals("getlist", sent("/webservice/teacher_homework.php", "method"));
        ListView list = a.findViewById(R.id.listviewhomework);
        String r = row(list, 0);
        assertTrue(r, r.contains("Read chapter 4") && r.contains("English"));
    }

    /**
     * Monthly absence data shared by two tests. April totals 130 absents of 5200. Week 1 drills
     * down to class VIII, section A and one student, while week 2 has an empty ClassWise list.
     */
    static final String WEEKS = "{\"type\":\"1\",\"studentAttendance\":[{\"TotalAttendance\":\"5200\",\"TotalAbsents\":\"130\","
            + "\"Month\":\"April\",\"Year\":\"2025\",\"weekWise\":[{\"week\":1,\"startDate\":\"01-04-2025\",\"endDate\":\"06-04-2025\","
            + "\"TotalAtd\":\"1300\",\"Absents\":\"40\",\"ClassWise\":[{\"class\":\"VIII\",\"TotalAtd\":\"300\",\"Absents\":\"9\","
            + "\"SectionWise\":[{\"section\":\"A\",\"TotalAtd\":\"150\",\"Absents\":\"5\",\"StudentWise\":[{\"StuName\":\"Kabir Shah\","
            + "\"TotalAtd\":\"6\",\"Absents\":\"2\"}]}]}]},{\"week\":2,\"startDate\":\"07-04-2025\",\"endDate\":\"13-04-2025\","
            + "\"TotalAtd\":\"1300\",\"Absents\":\"30\",\"ClassWise\":[]}]}]}";

    @Test
    public void monthlyAbsenceReportDrillsDown() {
        answer("/webservice/weekly-attendance.php", WEEKS);
        Activity a = home();
        open(a, "Absent Report");
        waitForRequests("/webservice/weekly-attendance.php", 1);
        assertEquals("1042", sent("/webservice/weekly-attendance.php", "schoolid"));
        // Month 4 is sent for the default spinner position, and choosing position 1 later sends 5.
        assertEquals("4", sent("/webservice/weekly-attendance.php", "month"));
        // The header shows absents over total: TotalAbsents 130 and TotalAttendance 5200 give 130
        // / 5200.
        assertEquals("130 / 5200", ((TextView) a.findViewById(R.id.attendance_tv)).getText().toString());
        ListView weeks = a.findViewById(R.id.listview_att_school);
        assertEquals(2, weeks.getAdapter().getCount());
        assertTrue(row(weeks, 0).contains("Week 1") && row(weeks, 0).contains("40 / 1300"));

        // Week 2 has no classes, so its view button only toasts No data available.
        weeks.getAdapter().getView(1, null, weeks).findViewById(R.id.button_view).performClick();
        idle();
        assertEquals("No data available", lastToast());

        // Week 1 opens the class screen, whose breadcrumb starts with the month and the week.
        weeks.getAdapter().getView(0, null, weeks).findViewById(R.id.button_view).performClick();
        idle();
        View classes = supportFragment(a).getView();
        assertTrue(texts(classes).contains("April > Week 1"));
        ListView classList = classes.findViewById(R.id.listview_details);
        // Class VIII shows 9 absents of 300. Its image_detail button, not the row itself, moves
        // down a level.
        assertTrue(row(classList, 0).contains("Class: VIII") && row(classList, 0).contains("9 / 300"));
        classList.getAdapter().getView(0, null, classList).findViewById(R.id.image_detail).performClick();
        idle();
        ListView sections = supportFragment(a).getView().findViewById(R.id.listview_details);
        assertTrue(row(sections, 0).contains("Section: A") && row(sections, 0).contains("5 / 150"));
        sections.getAdapter().getView(0, null, sections).findViewById(R.id.image_detail).performClick();
        idle();
        View students = supportFragment(a).getView();
        // Two levels further down, the breadcrumb carries month, week, class and section.
        assertTrue(texts(students).contains("April > Week 1 > VIII > A"));
        ListView studentList = students.findViewById(R.id.listview_details);
        assertTrue(row(studentList, 0).contains("Kabir Shah") && row(studentList, 0).contains("2 / 6"));

        // A refusal is stubbed before the month change fires the second request.
        answer("/webservice/weekly-attendance.php", "{\"type\":\"0\",\"msg\":\"No attendance this month\"}");
        // Three back presses pop the student, section and class screens, which returns to the week
        // list and its month spinner.
        a.onBackPressed();
        a.onBackPressed();
        a.onBackPressed();
        idle();
        select((Spinner) a.findViewById(R.id.spinner_month), 1);
        waitForRequests("/webservice/weekly-attendance.php", 2);
        assertEquals("5", sent("/webservice/weekly-attendance.php", "month"));
        assertEquals("No attendance this month", lastToast());
        // On a type 0 reply the msg is toasted and the week list is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.listview_att_school).getVisibility());
    }

    @Test
    public void absenceDrillDownAfterRotation() {
        answer("/webservice/weekly-attendance.php", WEEKS);
        // signInWith returns the controller that recreate() needs, whereas home() would only
        // return the activity.
        ActivityController<? extends Activity> c = signInWith("schooladmin", "school123", file("login-schooladmin.json"), "/webservice.php");
        Activity a = c.get();
        open(a, "Absent Report");
        waitForRequests("/webservice/weekly-attendance.php", 1);
        ListView weeks = a.findViewById(R.id.listview_att_school);
        weeks.getAdapter().getView(0, null, weeks).findViewById(R.id.button_view).performClick();
        idle();
        // the system rebuilds each screen after a rotation
        a = c.recreate().get();
        idle();
        // Each recreate yields a new activity, so views are looked up again from its rebuilt
        // fragment instead of being reused.
        View classes = supportFragment(a).getView();
        assertTrue(texts(classes).contains("April > Week 1"));
        // The action bar title comes back as the month after the rebuild.
        assertEquals("April", String.valueOf(a.getActionBar().getTitle()));
        ListView classList = classes.findViewById(R.id.listview_details);
        assertTrue(row(classList, 0).contains("Class: VIII") && row(classList, 0).contains("9 / 300"));
        classList.getAdapter().getView(0, null, classList).findViewById(R.id.image_detail).performClick();
        idle();
        // A rebuild at the section level must keep the breadcrumb with class VIII appended.
        a = c.recreate().get();
        idle();
        View sections = supportFragment(a).getView();
        assertTrue(texts(sections).contains("April > Week 1 > VIII"));
        ListView sectionList = sections.findViewById(R.id.listview_details);
        assertTrue(row(sectionList, 0).contains("Section: A") && row(sectionList, 0).contains("5 / 150"));
        sectionList.getAdapter().getView(0, null, sectionList).findViewById(R.id.image_detail).performClick();
        idle();
        a = c.recreate().get();
        idle();
        View students = supportFragment(a).getView();
        assertTrue(texts(students).contains("April > Week 1 > VIII > A"));
        ListView studentList = students.findViewById(R.id.listview_details);
        assertTrue(row(studentList, 0).contains("Kabir Shah") && row(studentList, 0).contains("2 / 6"));
    }

    @Test
    public void dailyAttendanceByClassDrillsDown() {
        String path = "/webservice/daily-attendance-report.php";
        // Stubs are matched by form field. Method classData gets the class summary, groupid 81
        // gets one student and groupid 82 gets an empty list, so sections A and B behave
        // differently.
        answerWhen(path, "method", "classData", "{\"type\":\"1\",\"studentAttendance\":[{\"TotalAttendance\":\"1240\","
                + "\"TotalPresent\":\"1200\",\"TotalAbsent\":\"30\",\"TotalLeave\":\"10\",\"Classwise\":[{\"classid\":\"8\","
                + "\"class\":\"VIII\",\"TotalAtd\":\"80\",\"Present\":\"76\",\"Absent\":\"3\",\"Leave\":\"1\",\"SectionWise\":["
                + "{\"section\":\"A\",\"sectionid\":\"81\",\"TotalAtd\":\"40\",\"Present\":\"38\",\"Absent\":\"2\",\"Leave\":\"0\"},"
                + "{\"section\":\"B\",\"sectionid\":\"82\",\"TotalAtd\":\"40\",\"Present\":\"38\",\"Absent\":\"1\",\"Leave\":\"1\"}]}]}]}");
        answerWhen(path, "groupid", "81", "{\"type\":\"1\",\"studentAttendance\":[{\"StuName\":\"Riya Verma\","
                + "\"TotalAtd\":\"1\",\"Present\":\"1\",\"Absent\":\"0\",\"Leave\":\"0\"}]}");
        answerWhen(path, "groupid", "82", "{\"type\":\"1\",\"studentAttendance\":[]}");
        Activity a = home();
        open(a, "Daily Attendance");
        waitForRequests(path, 1);
        // The first request uses today's date in yyyy-MM-dd form, which is built here the same way
        // for comparison.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, sent(path, "date"));
        assertEquals("1042", sent(path, "schoolid"));
        String shown = texts(a.findViewById(R.id.stats));
        // The totals appear as T, P, A and L for total, present, absent and leave.
        assertTrue(shown, shown.contains("T:1240") && shown.contains("P:1200") && shown.contains("A:30") && shown.contains("L:10"));
        ListView classes = a.findViewById(R.id.listview_att_daily);
        assertTrue(row(classes, 0).contains("VIII") && row(classes, 0).contains("76"));
        classes.getAdapter().getView(0, null, classes).findViewById(R.id.button_view).performClick();
        idle();
        ListView sections = supportFragment(a).getView().findViewById(R.id.listview_details);
        assertEquals(2, sections.getAdapter().getCount());
        // Section B at position 1 (group 82) returns no students, so a toast says No student in
        // this class.
        sections.getAdapter().getView(1, null, sections).findViewById(R.id.button_view).performClick();
        waitForRequests(path, 2);
        assertEquals("No student in this class", lastToast());
        sections.getAdapter().getView(0, null, sections).findViewById(R.id.button_view).performClick();
        waitForRequests(path, 3);
        // Section A's request uses method studentData with class id 8 and the same date.
        assertEquals("studentData", sent(path, "method"));
        assertEquals("8", sent(path, "classid"));
        assertEquals(today, sent(path, "date"));
        ListView students = supportFragment(a).getView().findViewById(R.id.listview_details);
        assertTrue(row(students, 0).contains("Riya Verma"));
    }

    @Test
    public void dailyAttendanceDrillDownAfterRotation() {
        String path = "/webservice/daily-attendance-report.php";
        answerWhen(path, "method", "classData", "{\"type\":\"1\",\"studentAttendance\":[{\"TotalAttendance\":\"80\","
                + "\"TotalPresent\":\"76\",\"TotalAbsent\":\"3\",\"TotalLeave\":\"1\",\"Classwise\":[{\"classid\":\"8\","
                + "\"class\":\"VIII\",\"TotalAtd\":\"80\",\"Present\":\"76\",\"Absent\":\"3\",\"Leave\":\"1\",\"SectionWise\":["
                + "{\"section\":\"A\",\"sectionid\":\"81\",\"TotalAtd\":\"40\",\"Present\":\"38\",\"Absent\":\"2\",\"Leave\":\"0\"}]}]}]}");
        answerWhen(path, "groupid", "81", "{\"type\":\"1\",\"studentAttendance\":[{\"StuName\":\"Riya Verma\","
                + "\"TotalAtd\":\"1\",\"Present\":\"1\",\"Absent\":\"0\",\"Leave\":\"0\"}]}");
        ActivityController<? extends Activity> c = signInWith("schooladmin", "school123", file("login-schooladmin.json"), "/webservice.php");
        Activity a = c.get();
        open(a, "Daily Attendance");
        waitForRequests(path, 1);
        ListView classes = a.findViewById(R.id.listview_att_daily);
        classes.getAdapter().getView(0, null, classes).findViewById(R.id.button_view).performClick();
        idle();
        // the system rebuilds each screen after a rotation
        a = c.recreate().get();
        idle();
        View sections = supportFragment(a).getView();
        assertTrue(texts(sections).contains("Class: VIII"));
        ListView sectionList = sections.findViewById(R.id.listview_details);
        assertTrue(row(sectionList, 0).contains("A") && row(sectionList, 0).contains("38"));
        sectionList.getAdapter().getView(0, null, sectionList).findViewById(R.id.button_view).performClick();
        // (the rebuilt class list may ask for its classes again meanwhile)
        waitFor(() -> requests(path).stream().anyMatch(r -> r.getBodyAsString().contains("studentData")));
        waitForTasks();
        // The first request carrying studentData is picked rather than the last one. A class
        // request from the rebuilt list may arrive after it, and sent() reads only the last
        // request.
        LoggedRequest section = requests(path).stream()
                .filter(r -> r.getBodyAsString().contains("studentData")).findFirst().get();
        assertEquals("8", section.formParameters().get("classid").firstValue());
        assertEquals("1042", section.formParameters().get("schoolid").firstValue());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), section.formParameters().get("date").firstValue());
        // A third rebuild, at the student level, must keep the class and section breadcrumb and
        // the student row.
        a = c.recreate().get();
        idle();
        View students = supportFragment(a).getView();
        assertTrue(texts(students).contains("Class: VIII > Section: A"));
        assertTrue(row((ListView) students.findViewById(R.id.listview_details), 0).contains("Riya Verma"));
    }

    @Test
    public void dailyAttendanceOtherDateAndRefusal() {
        String path = "/webservice/daily-attendance-report.php";
        // This single stub refuses every call to the path, including the one made after the date
        // change.
        answer(path, "{\"type\":\"0\",\"msg\":\"Holiday\"}");
        Activity a = home();
        open(a, "Daily Attendance");
        waitForRequests(path, 1);
        assertEquals("Holiday", lastToast());
        // On refusal the no-record view shows and the stats block is hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_rec).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.stats).getVisibility());
        click(a, R.id.select_date);
        Dialog d = plainDialog();
        ((DatePicker) d.findViewById(R.id.datepicker_dialog_homework)).updateDate(2025, 3, 5);
        // DatePicker months start at zero, so updateDate(2025, 3, 5) means 5 April 2025. It is
        // sent as 2025-04-05 and shown as 05 Apr,2025.
        d.findViewById(R.id.button_Ok1).performClick();
        waitForRequests(path, 2);
        assertEquals("2025-04-05", sent(path, "date"));
        assertEquals("05 Apr,2025", ((TextView) a.findViewById(R.id.select_date)).getText().toString());
    }

    @Test
    public void subjectWiseAttendanceReport() {
        Activity a = home();
        open(a, "Attendance Report");
        // Section position 1 makes the request carry class 8 and group 82. OK then opens a date
        // dialog rather than sending at once.
        select((Spinner) a.findViewById(R.id.spinner_section), 1);
        click(a, R.id.button_Ok);
        Dialog d = plainDialog();
        ((DatePicker) d.findViewById(R.id.datepicker_dialog_homework)).updateDate(2025, 8, 2);
        // The two students share a name but have ids 5120 and 5121, with two subject marks and one
        // subject mark.
        answer("/webservice/dailyAttendance.php", "{\"type\":\"1\",\"student_attendance\":[{\"student_id\":\"5120\","
                + "\"name \":\"Neha Joshi\",\"roll_no\":\"3\",\"attendance\":[{\"subject_id\":\"801\",\"subject_name\":\"English\","
                + "\"mark\":\"A\"},{\"subject_id\":\"802\",\"subject_name\":\"Mathematics\",\"mark\":\"P\"}]},"
                + "{\"student_id\":\"5121\",\"name \":\"Neha Joshi\",\"roll_no\":\"4\",\"attendance\":[{\"subject_id\":\"801\","
                + "\"subject_name\":\"English\",\"mark\":\"P\"}]}]}");
        d.findViewById(R.id.button_Ok1).performClick();
        waitForRequests("/webservice/dailyAttendance.php", 1);
        assertEquals("8", sent("/webservice/dailyAttendance.php", "class"));
        assertEquals("82", sent("/webservice/dailyAttendance.php", "group"));
        assertEquals("2025-09-02", sent("/webservice/dailyAttendance.php", "from_date"));
        assertEquals("1042", sent("/webservice/dailyAttendance.php", "schoolid"));
        // The result screen is added by a framework fragment transaction, which is run before the
        // list is read.
        a.getFragmentManager().executePendingTransactions();
        ExpandableListView list = a.findViewById(R.id.dailylist);
        assertTrue(texts(list.getExpandableListAdapter().getGroupView(0, false, null, list)).contains("Neha Joshi"));
        // Mark A is displayed as Absent in the subject row.
        String english = texts(list.getExpandableListAdapter().getChildView(0, 0, false, null, list));
        assertTrue(english, english.contains("English") && english.contains("Absent"));
        // a second student of the same name keeps her own marks
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(1));

        // The empty reply is stubbed before going back to the form. The date dialog is then opened
        // and confirmed again, and the empty list toasts No record found.
        answer("/webservice/dailyAttendance.php", "{\"type\":\"1\",\"student_attendance\":[]}");
        a.onBackPressed();
        idle();
        click(a, R.id.button_Ok);
        plainDialog().findViewById(R.id.button_Ok1).performClick();
        waitForRequests("/webservice/dailyAttendance.php", 2);
        assertEquals("No record found", lastToast());
    }

    @Test
    public void subjectWiseAttendanceAfterRotation() {
        ActivityController<? extends Activity> c = signInWith("schooladmin", "school123", file("login-schooladmin.json"), "/webservice.php");
        Activity a = c.get();
        open(a, "Attendance Report");
        // No section is chosen here, because the test only checks that the result screen survives
        // rotation.
        click(a, R.id.button_Ok);
        answer("/webservice/dailyAttendance.php", "{\"type\":\"1\",\"student_attendance\":[{\"student_id\":\"5120\","
                + "\"name \":\"Neha Joshi\",\"roll_no\":\"3\",\"attendance\":[{\"subject_id\":\"801\",\"subject_name\":\"English\","
                + "\"mark\":\"A\"}]}]}");
        plainDialog().findViewById(R.id.button_Ok1).performClick();
        waitForRequests("/webservice/dailyAttendance.php", 1);
        // the system rebuilds the screen after a rotation
        a = c.recreate().get();
        idle();
        // After recreate, pending framework fragment transactions run before the rebuilt list is
        // read. That list must still show Neha Joshi with English marked Absent.
        a.getFragmentManager().executePendingTransactions();
        ExpandableListView list = a.findViewById(R.id.dailylist);
        assertTrue(texts(list.getExpandableListAdapter().getGroupView(0, false, null, list)).contains("Neha Joshi"));
        String english = texts(list.getExpandableListAdapter().getChildView(0, 0, false, null, list));
        assertTrue(english, english.contains("English") && english.contains("Absent"));
    }
}
