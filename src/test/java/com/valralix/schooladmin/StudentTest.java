/*
 * Drives the admin's student screens under Robolectric against stubbed web-service answers,
 * checking the form fields each request carries and what the screens then show. The lookup and
 * picker tests start from home(), open a screen by its menu title, register answers with answer or
 * answerMethod before the action that sends the request, and read the sent fields back with sent
 * and requests. The summary tests skip the picker: they start ShowStudentSumarry directly with
 * SUMMARY as its "result" extra, then find each tab's fragment with tab and read its text with
 * shown or row.
 */
package com.valralix.schooladmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.tabs.TabLayout;
import com.valralix.R;
import com.valralix.fragments.ActivityDetailFragment;
import com.valralix.fragments.FeeDetailFragment;
import com.valralix.fragments.StudentMarksDetailsFragment;
import com.valralix.fragments.StudentProfileFragment;
import com.valralix.fragments.ViewAttendanceFragment;
import com.valralix.schoolAdmin.ShowStudentSumarry;
import org.junit.Test;

/** Student details lookup, picking a student and the student summary with its tabs. */
public class StudentTest extends AdminBase {

    /**
     * Student list for one section with two entries; the picker shows each as name plus roll
     * number in brackets, so index 1 reads "... (14)" and sends studentid 5102.
     */
    static final String STUDENTS = "{\"type\":\"1\",\"student\":[{\"studentname\":\"Riya Verma\",\"studentid\":\"5101\","
            + "\"roll_number\":\"12\"},{\"studentname\":\"Kabir Shah\",\"studentid\":\"5102\",\"roll_number\":\"14\"}]}";

    /**
     * Canned summary answer, handed on unchanged as the "result" extra and the source of every
     * value the summary tabs are checked against; keys are matched exactly as written, spaces
     * included. Its numbers agree: the papers give 81 + 70 = 151 of 200, the 75.5 percent shown;
     * the school fee balance is 24000 − 12000 − 500 discount = 11500, and transport gives 6000 −
     * 3000 = 3000. Only the first school slot has lateFine 150.
     */
    static final String SUMMARY = "{\"type\":\"1\",\"profile\":[{\"Name\":\"Kabir Shah\",\"Image\":\"\",\"email\":\"\","
            + "\"gender\":\"M\",\"houseName\":\"Blue\",\"category\":\"GEN\",\"contact\":\"98100\",\"user_id\":\"u5102\","
            + "\"roll_no\":\"14\",\"admission_id\":\"ADM778\",\"relegion\":\"\",\"cast\":\"\",\"class\":\"VIII\","
            + "\"section\":\"A\",\"address\":\"Aundh, Pune\",\"c_address\":\"\",\"birth_date\":\"2012-05-09\","
            + "\"parent_first_name\":\"Vikram Shah\",\"parent_image\":\"\",\"mother_image\":\"\",\"parent_last_name\":\"Nisha Shah\","
            + "\"parent_contact\":\"98111\",\"parent_email\":\"vikram@example.org\",\"mother_contact\":\"\",\"mother_email\":\"\","
            + "\"parent_user_id\":\"p77\"}],"
            + "\"Exam\":[{\"exam_name\":\"Term 1\",\"total\":\"200\",\"passing\":\"66\",\"obtained\":\"151\",\"percentage\":\"75.5\","
            + "\"grade\":\"B1\",\"data\":[{\"paper_name\":\"English\",\"paper_date\":\"2025-09-10\",\"marks\":\"100\","
            + "\"passing_marks\":\"33\",\"marks_obtained\":\"81\",\"grade\":\"A2\"},{\"paper_name\":\"Science\","
            + "\"paper_date\":\"2025-09-12\",\"marks\":\"100\",\"passing_marks\":\"33\",\"marks_obtained\":\"70\",\"grade\":\"B1\"}]}],"
            + "\"fee data\":[{\"Total debit\":\"24000\",\"Total credit\":\"12000\",\"Total discount\":\"500\",\"Total blance\":\"11500\","
            + "\"fee\":[{\"slot Name\":\"April - June\",\"Total Fee\":\"12000\",\"Paid Amount\":\"12000\",\"Discount\":\"0\","
            + "\"Balance Amount\":\"0\",\"lateFine\":\"150\",\"readmissionFine\":\"75\",\"Due Date\":\"2025-04-10\"}]}],"
            + "\"Transport fee data\":[{\"Total debit\":\"6000\",\"Total credit\":\"3000\",\"Total discount\":\"0\",\"Total blance\":\"3000\","
            + "\"fee\":[{\"slot Name\":\"Bus April - June\",\"Total Fee\":\"3000\",\"Paid Amount\":\"3000\",\"Discount\":\"0\","
            + "\"Balance Amount\":\"0\",\"Due Date\":\"2025-04-10\"},{\"slot Name\":\"Bus July - Sept\",\"Total Fee\":\"3000\","
            + "\"Paid Amount\":\"0\",\"Discount\":\"0\",\"Balance Amount\":\"3000\",\"Due Date\":\"2025-07-10\"}]}],"
            + "\"attendace\":[{\"Month\":\"April\",\"Present\":\"20\",\"Absent\":\"2\",\"Leave\":\"1\",\"monthly\":["
            + "{\"Day\":\"01-04-2025\",\"Present\":\"1\",\"Absent\":\"0\",\"Leave\":\"0\"},"
            + "{\"Day\":\"02-04-2025\",\"Present\":\"0\",\"Absent\":\"1\",\"Leave\":\"0\"}]}],"
            + "\"activitydata\":[{\"Color\":\"#ff0000\",\"OnDated\":\"2025-08-15\",\"Serialno\":\"1\",\"Events\":\"Quiz\","
            + "\"Competiton\":\"Inter-school\",\"Rank\":\"2\",\"Marks\":\"45\"}],\"consdata\":[]}";

    @Test
    public void studentDetailsLookup() {
        Activity a = home();
        open(a, "Student Detail");
        // Each info block pairs a keys object with a values object under the same index "1"; the
        // detail view is later checked only for the value strings.
        answer("/webservice/searchStudentsInfo.php", "{\"type\":\"1\",\"student\":[{\"studentname\":\"Riya Verma\","
                + "\"roll_number\":\"12\",\"studentid\":\"5101\",\"gender\":\"F\",\"image\":\"\",\"father_image\":\"\","
                + "\"mother_image\":\"\",\"personalinfo_key\":[{\"1\":\"Admission No\"}],\"personalinfo_values\":[{\"1\":\"ADM501\"}],"
                + "\"fatherinfo_key\":[{\"1\":\"Name\"}],\"fatherinfo_values\":[{\"1\":\"Sunil Verma\"}],"
                + "\"motherinfo_keys\":[{\"1\":\"Name\"}],\"motherinfo_values\":[{\"1\":\"Asha Verma\"}],\"guardian_keys\":[{\"1\":\"Name\"}],\"guardian_values\":[{\"1\":\"-\"}]}]}");
        // Section index 1 is what makes the sectionid sent 82; the other tests show the
        // preselected section sending 81.
        select((Spinner) a.findViewById(R.id.spinner_section), 1);
        click(a, R.id.button_Ok);
        waitForRequests("/webservice/searchStudentsInfo.php", 1);
        assertEquals("8", sent("/webservice/searchStudentsInfo.php", "classid"));
        assertEquals("82", sent("/webservice/searchStudentsInfo.php", "sectionid"));
        assertEquals("1042", sent("/webservice/searchStudentsInfo.php", "schoolid"));
        ListView list = a.findViewById(R.id.studentinfolistview);
        // One student in the answer gives one row, and the name is shown in capitals.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(row(list, 0).contains("RIYA VERMA"));
        // A row view is built fresh from the adapter, with no recycled view, and its info icon
        // clicked, so the detail must come from that bound row.
        list.getAdapter().getView(0, null, list).findViewById(R.id.img_i).performClick();
        idle();
        // The detail is a platform fragment; running its pending transaction now puts its view in
        // frame_container before the text is read.
        a.getFragmentManager().executePendingTransactions();
        String shown = texts(a.findViewById(R.id.frame_container));
        assertTrue(shown, shown.contains("ADM501") && shown.contains("Sunil Verma"));
    }

    @Test
    public void pickAStudentAndOpenTheSummary() {
        // Registered up front; it only has to be in place before getdata is clicked.
        answer("/webservice/studentsummary.php", SUMMARY);
        Activity a = home();
        answerMethod("searchStudents", STUDENTS);
        open(a, "Student Summary");
        // Opening the screen makes two requests to webservice.php; waiting for both means the
        // student list is in before the spinner is read.
        waitForRequests("/webservice.php", 2);
        assertEquals("8", sent("/webservice.php", "classid"));
        assertEquals("81", sent("/webservice.php", "sectionid"));
        assertEquals("1042", sent("/webservice.php", "schoolid"));
        Spinner students = a.findViewById(R.id.spinner_student);
        assertEquals("Kabir Shah (14)", students.getAdapter().getItem(1));
        select(students, 1);
        click(a, R.id.getdata);
        waitForRequests("/webservice/studentsummary.php", 1);
        // The chosen student's id goes with the school and the still-preselected section 81.
        assertEquals("5102", sent("/webservice/studentsummary.php", "studentid"));
        assertEquals("1042", sent("/webservice/studentsummary.php", "schoolid"));
        assertEquals("81", sent("/webservice/studentsummary.php", "sectionid"));
        // The answer is not parsed here: the next started intent must carry exactly SUMMARY.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowStudentSumarry.class.getName(), next.getComponent().getClassName());
        assertEquals(SUMMARY, next.getStringExtra("result"));
        // a section without students leaves no student to ask for, not Kabir of section A
        answerMethod("searchStudents", "{\"type\":\"0\",\"msg\":\"No student in this section\"}");
        // Section index 1 sends a third student query, for section 82, which now answers type 0.
        select((Spinner) a.findViewById(R.id.spinner_section), 1);
        waitForRequests("/webservice.php", 3);
        assertEquals("82", sent("/webservice.php", "sectionid"));
        click(a, R.id.getdata);
        // The refusal must have cleared the earlier pick: getdata only toasts, and the summary
        // endpoint still has its one request.
        assertEquals("No student selected", lastToast());
        assertEquals(1, requests("/webservice/studentsummary.php").size());
    }

    @Test
    public void studentListRefusalLeavesNoStudent() {
        Activity a = home();
        answerMethod("searchStudents", "{\"type\":\"0\",\"msg\":\"No student in this section\"}");
        open(a, "Student Summary");
        waitForRequests("/webservice.php", 2);
        // The server's msg becomes the toast, and the student spinner has an empty adapter rather
        // than none.
        assertEquals("No student in this section", lastToast());
        assertEquals(0, ((Spinner) a.findViewById(R.id.spinner_student)).getAdapter().getCount());
        click(a, R.id.getdata);
        assertEquals("No student selected", lastToast());
        assertEquals(0, requests("/webservice/studentsummary.php").size());
    }

    static String shown(androidx.fragment.app.Fragment f) {
        return texts(f.getView());
    }

    @SuppressWarnings("unchecked")
    static <T> T tab(FragmentActivity a, Class<T> c) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no tab " + c);
    }

    @Test
    public void summaryShowsProfileResultAttendanceAndFeeTabs() {
        Activity home = home();
        // Started with the canned answer and a student id, so every tab can be checked against
        // SUMMARY alone.
        FragmentActivity s = (FragmentActivity) startActivity(new Intent(home, ShowStudentSumarry.class)
                .putExtra("result", SUMMARY).putExtra("studentid", "5102"));
        TabLayout tabs = s.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Fee", tabs.getTabAt(3).getText().toString());

        // The gender code "M" is spelled out as "Male"; the parent's name and parent_contact are
        // shown.
        String profile = shown(tab(s, StudentProfileFragment.class));
        assertTrue(profile, profile.contains("Kabir Shah") && profile.contains("ADM778") && profile.contains("Male")
                && profile.contains("Vikram Shah") && profile.contains("98111"));

        StudentMarksDetailsFragment result = tab(s, StudentMarksDetailsFragment.class);
        ListView marks = result.getView().findViewById(R.id.listview_result);
        // With one exam of two papers, result_layout is visible and the list has one row per
        // paper, each repeating the exam name.
        assertEquals(View.VISIBLE, result.getView().findViewById(R.id.result_layout).getVisibility());
        assertEquals(2, marks.getAdapter().getCount());
        String paper = row(marks, 0);
        assertTrue(paper, paper.contains("Term 1") && paper.contains("English") && paper.contains("81"));

        ViewAttendanceFragment attendance = tab(s, ViewAttendanceFragment.class);
        ExpandableListView months = attendance.getView().findViewById(R.id.expandableListviewattendance);
        // Attendance is grouped by month: one April group whose header carries Present 20 and
        // Absent 2, and one child per day in monthly.
        assertEquals(1, months.getExpandableListAdapter().getGroupCount());
        String april = texts(months.getExpandableListAdapter().getGroupView(0, false, null, months));
        assertTrue(april, april.contains("April") && april.contains("20") && april.contains("2"));
        months.expandGroup(0);
        assertEquals(2, months.getExpandableListAdapter().getChildrenCount(0));
        // Child 1 is the second day, the one marked absent.
        String day = texts(months.getExpandableListAdapter().getChildView(0, 1, false, null, months));
        assertTrue(day, day.contains("02-04-2025"));

        String fee = shown(tab(s, FeeDetailFragment.class));
        // Totals carry an "Rs. " prefix: school debit 24000, school balance 11500, and 3000 from
        // transport.
        assertTrue(fee, fee.contains("Rs. 24000") && fee.contains("Rs. 11500") && fee.contains("Rs. 3000"));
        ListView slots = tab(s, FeeDetailFragment.class).getView().findViewById(R.id.feelistview);
        assertTrue(row(slots, 0).contains("April - June") && row(slots, 0).contains("Rs. 150"));
        // the transport answer has no fines, and may hold more slots than the school fee
        ListView bus = tab(s, FeeDetailFragment.class).getView().findViewById(R.id.trans_feelistview);
        assertTrue(row(bus, 0), row(bus, 0).contains("Bus April - June") && !row(bus, 0).contains("150"));
        // Row 1 exists only if the bus list is sized by its own two slots rather than the school
        // fee's one.
        assertTrue(row(bus, 1).contains("Bus July - Sept"));

        // Selecting the third tab must move the view pager to page 2.
        tabs.getTabAt(2).select();
        idle();
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) s.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void activitiesScreenShowsTheStudentsActivities() {
        Activity home = home();
        FragmentActivity s = (FragmentActivity) startActivity(new Intent(home, ShowStudentSumarry.class)
                .putExtra("result", SUMMARY).putExtra("studentid", "5102"));
        // Not one of the four tabs, it is added by hand with commitNow so its view exists at once;
        // created without arguments, it lists the activitydata entry of the SUMMARY its host was
        // started with.
        ActivityDetailFragment f = new ActivityDetailFragment();
        s.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        ListView list = f.getView().findViewById(R.id.listview_activities);
        assertEquals(1, list.getAdapter().getCount());
        String r = row(list, 0);
        // The serial number shows with a "Sr." prefix beside event, competition and marks.
        assertTrue(r, r.contains("Sr.1") && r.contains("Quiz") && r.contains("Inter-school") && r.contains("45"));
    }
}
