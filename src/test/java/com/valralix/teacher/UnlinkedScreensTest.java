/*
 * Places each teacher screen straight into the home frame container, or starts it as an activity,
 * then checks the request it makes and the text it shows. One long test walks several screens in
 * turn on a single signed-in home. Each screen's endpoint is stubbed before that screen is shown,
 * so the request it makes on load finds an answer. Two further tests keep the ActivityController
 * from signInWith and recreate the activity, as a rotation does. They check that a screen's
 * constructor ids survive the rebuild, and that a list fragment opened from a form is restored
 * with its rows.
 */
package com.valralix.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import com.valralix.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The teacher screens no menu, tile or button opens: each is shown in the teacher's frame (or
 * started) the way the app shows its screens, and loads what it shows.
 */
public class UnlinkedScreensTest extends TeacherScreens {

    /**
     * Replaces whatever is in frame_container and runs the transaction at once, so the returned
     * fragment already has its view when the caller reads it.
     */
    private Fragment show(Fragment f) {
        home.getFragmentManager().beginTransaction().replace(R.id.frame_container, f).commit();
        home.getFragmentManager().executePendingTransactions();
        return f;
    }

    /**
     * The androidx counterpart. commitNow applies the replacement synchronously, so no separate
     * flush is needed.
     */
    private androidx.fragment.app.Fragment show(androidx.fragment.app.Fragment f) {
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.frame_container, f).commitNow();
        return f;
    }

    @Test
    public void teacherScreensOpenAndLoad() {
        // The school total of 62 in this reply is the number the count screen must show.
        answer("/webservice/ClassWisestudentsCount.php", "{\"type\":\"1\",\"School\":{\"Activated\":\"60\","
                + "\"Deactivated\":\"2\",\"Total\":\"62\",\"Class\":[{\"Class\":\"VIII\",\"Activated\":\"60\","
                + "\"Deactivated\":\"2\",\"Total\":\"62\",\"Section\":[{\"Section\":\"A\",\"Activated\":\"30\","
                + "\"Deactivated\":\"1\",\"Total\":\"31\"}]}]}}");
        // Type 0 replies let these screens load without any data.
        answer("/webservice/hostelBlockFloorListing.php", "{\"type\":\"0\"}");
        answer("/webservice/complaint_details.php", "{\"type\":\"0\"}");
        answer("/webservice/school-group-student-strength-report.php", "{\"type\":\"0\"}");
        home = signIn("teacher", "teacher123", "login-teacher.json", "/webservice.php");

        // Class-wise student count.
        Fragment total = show(new TotalStudentFragment());
        waitForRequests("/webservice/ClassWisestudentsCount.php", 1);
        // The count request sends the school under the key school_id.
        assertEquals("1042", field(requests("/webservice/ClassWisestudentsCount.php").get(0), "school_id"));
        String shown = texts(total.getView());
        assertTrue(shown, shown.contains("62"));

        // Hostel attendance.
        show(new HostelAttendanceFragment());
        waitForRequests("/webservice/hostelBlockFloorListing.php", 1);
        assertEquals("1042", field(requests("/webservice/hostelBlockFloorListing.php").get(0), "school_id"));
        // The attendance date picker shows the picked day in the "dd MMM,yyyy" form.
        assertEquals("05 Mar,2025", pickDate(home, R.id.date_att, 5));

        // Complaint details.
        show(new ComplaintsFragment());
        waitForRequests("/webservice/complaint_details.php", 1);
        // an answer that is not JSON shows nothing
        answer("/webservice/complaint_details.php", "");
        show(new ComplaintsFragment());
        waitForRequests("/webservice/complaint_details.php", 2);
        // an open complaint is closed; a close reply that is not JSON shows nothing
        answer("/webservice/complaint_details.php", "{\"type\":\"1\",\"student\":[{\"token_no\":\"T-9\","
                + "\"complaint_id\":\"9\",\"complaint\":\"Fan\",\"raised_by\":\"Office\",\"date\":\"01-04-2025\","
                + "\"close_date\":\"\",\"building\":\"Main\",\"floor\":\"1\",\"room\":\"12\",\"skill\":\"Electrician\","
                + "\"status\":\"Open\"}]}");
        // The listing now holds one open complaint with id 9, and the close endpoint replies with
        // an empty body.
        answer("/webservice/updateComplaint.php", "");
        ListView complaints = show(new ComplaintsFragment()).getView().findViewById(R.id.lv_complaint);
        waitForRequests("/webservice/complaint_details.php", 3);
        // Idling the main looper lets the adapter take in the listing before row 0 is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping Open on the row, then confirming the dialog, sends the close request for that
        // complaint.
        row(complaints, 0).findViewById(R.id.open).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("/webservice/updateComplaint.php", 1);
        // The close request sends complaint_id 9 under the key complaintid.
        assertEquals("9", field(requests("/webservice/updateComplaint.php").get(0), "complaintid"));
        // Background tasks and the main looper are drained so the empty close reply is handled
        // before the next screen replaces this one.
        waitForTasks();
        shadowOf(Looper.getMainLooper()).idle();

        // Student strength comparison chart.
        show(new StudentStrengthComparison());
        waitForRequests("/webservice/school-group-student-strength-report.php", 1);
        // The strength report's first request asks for action lvl1.
        assertEquals("lvl1", field(requests("/webservice/school-group-student-strength-report.php").get(0), "action"));

        // Message calendar.
        assertTrue(show(new ViewMessageCalender()).isVisible());

        // Visitor details, from the list the visitor search hands over.
        ViewPRMDetailsFragment.data(new ArrayList<>(Arrays.asList("61")), new ArrayList<>(Arrays.asList("Suresh Patil")),
                new ArrayList<>(Arrays.asList("9876543210")), new ArrayList<>(Arrays.asList("")),
                new ArrayList<>(Arrays.asList("10:15 AM")));
        // The static data call just above fills five parallel lists with one visitor each. The row
        // at index 0 must show the name and phone from those lists.
        Fragment visitors = show(new ViewPRMDetailsFragment());
        ListView list = visitors.getView().findViewById(R.id.listview_prm);
        String row = texts(row(list, 0));
        assertTrue(row, row.contains("Suresh Patil") && row.contains("9876543210"));

        // The expandable drawer.
        Activity expandable = Robolectric.buildActivity(TeacherExpandableActivity.class).setup().get();
        // setup runs the activity through create, start and resume, so the drawer adapter already
        // holds its groups when it is read.
        ExpandableListView groups = expandable.findViewById(R.id.explist_slidermenu);
        assertTrue(groups.getExpandableListAdapter().getGroupCount() > 0);
    }

    // Complaints opened for a student are asked for again for that student after a rotation.
    @Test
    public void studentComplaintsAfterRotation() {
        answer("/webservice/complaint_details.php", "{\"type\":\"0\"}");
        // The controller is kept, not just the activity, so the test can recreate the activity
        // later.
        org.robolectric.android.controller.ActivityController<? extends Activity> c =
                signInWith("teacher", "teacher123", file("login-teacher.json"), "/webservice.php");
        home = c.get();
        // The two-argument constructor passes ids 5188 and 1099, which every complaint request
        // must then carry.
        show(new ComplaintsFragment("5188", "1099"));
        waitForRequests("/webservice/complaint_details.php", 1);
        // recreate rebuilds the activity as a rotation does; the restored fragment must send its
        // request again.
        home = c.recreate().get();
        waitForRequests("/webservice/complaint_details.php", 2);
        // Both the first request and the restored one carry the same ids, under the keys userid
        // and schholid as spelled.
        for (com.github.tomakehurst.wiremock.verification.LoggedRequest r : requests("/webservice/complaint_details.php")) {
            assertEquals("5188", field(r, "userid"));
            assertEquals("1099", field(r, "schholid"));
        }
    }

    // The hostel student list the form opens is rebuilt with its students after a rotation.
    @Test
    public void hostelStudentsAfterRotation() {
        // One hostel, block and floor, plus one Night attendance slot, so the form has a value to
        // select in each selector.
        answer("/webservice/hostelBlockFloorListing.php", "{\"type\":\"1\",\"record\":[{\"hostel_id\":\"3\","
                + "\"hostel_name\":\"North\",\"blocks\":[{\"block_id\":\"4\",\"block_name\":\"B1\",\"floor\":["
                + "{\"floor_id\":\"5\",\"floor_name\":\"F1\"}]}],\"attendance\":[{\"attendanceId\":\"6\","
                + "\"attendanceTime\":\"Night\"}]}]}");
        // The student list reply holds one student marked present.
        answer("/webservice/hostelAttendance.php", "{\"type\":\"1\",\"student\":[{\"student_id\":\"5001\","
                + "\"student_name\":\"Riya Verma\",\"room_no\":\"12\",\"bed_no\":\"2\",\"attendance_status\":\"P\"}]}");
        org.robolectric.android.controller.ActivityController<? extends Activity> c =
                signInWith("teacher", "teacher123", file("login-teacher.json"), "/webservice.php");
        home = c.get();
        View form = show(new HostelAttendanceFragment()).getView();
        waitForRequests("/webservice/hostelBlockFloorListing.php", 1);
        // Running tasks due within 100 ms lets the form fill its selectors from the listing before
        // OK is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        form.findViewById(R.id.button_Ok).performClick();
        waitForRequests("/webservice/hostelAttendance.php", 1);
        // the system rebuilds the screen after a rotation
        home = c.recreate().get();
        // Idling after recreate lets the restored fragments attach and build their views.
        shadowOf(Looper.getMainLooper()).idle();
        // The list fragment is found by its class name used as a tag, and it must still show the
        // student from the earlier reply.
        androidx.fragment.app.Fragment list = ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager()
                .findFragmentByTag(HostelAttendanceStuListFragment.class.getName());
        ListView students = list.getView().findViewById(R.id.list_hostel_att);
        assertTrue(texts(row(students, 0)).contains("Riya Verma"));
    }
}
