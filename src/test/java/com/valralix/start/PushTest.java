/*
 * Checks each push alert type from message to screen. A test signs a role in through the staged
 * login answer, marks the app as running and clears posted alerts. It then feeds a data message to
 * push as alternating key and value strings and reads the posted Notification back by number. It
 * checks the alert's title, text, channel or custom view, the extras of the intent a tap fires,
 * and which fragment the home screen shows after that tap. Calling signedIn again inside a test
 * switches the role before the next push, which is how the tests show alerts being held back for
 * the wrong user or role.
 */
package com.valralix.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.valralix.CalendarViewFragment;
import com.valralix.PhotogalleryFragment;
import com.valralix.R;
import com.valralix.parents.ViewFeeReportsFragment;
import com.valralix.parents.Viewhomeworkfragment;
import com.valralix.schoolAdmin.ViewmessageAdminFragment;
import com.valralix.student.AttendenceFragment;
import com.valralix.student.ResultFragment;
import com.valralix.teacher.ApproveRequisitionRequestFragment;
import com.valralix.teacher.ComplaintsViewFragment;
import com.valralix.teacher.FeeReciptFragment;
import com.valralix.teacher.UpdateGatePassFragment;
import com.valralix.teacher.ViewmessageFragment;
import org.junit.Test;

/**
 * Push alerts while the app runs: Firebase hands MyFirebaseMessagingService a data message, the
 * alert shows for the signed-in user of the right role, and tapping it brings the home screen
 * back showing the screen the alert names.
 */
public class PushTest extends StartBase {

    /**
     * Every role here signs in at this one endpoint; which role is signed in depends only on the
     * canned login-<role>.json answer served for it.
     */
    private static final String LOGIN = "/webservice.php";

    /**
     * The order matters: the sign-in sets the user that incoming alerts are matched against, then
     * the app is marked running, and then every notification is cancelled. Without that last step,
     * alerts left from an earlier role in the same test would satisfy the counts and lookups that
     * follow.
     */
    private void signedIn(String user, String password, String role) {
        signInHome(user, password, "login-" + role + ".json", LOGIN);
        appRunning();
        notifications().cancelAll();
    }

    /**
     * Calling toString on a missing title extra throws NullPointerException, so an alert without a
     * title fails the test instead of comparing as empty.
     */
    private static String title(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    private static String text(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    // A message alert shows for its user only ("sender - message"); for a school admin it always shows.
    @Test
    public void messageAlert() {
        // This push names a different user, so nothing may post; a count of zero also depends on
        // the cancelAll in signedIn having emptied the tray.
        signedIn("teacher", "teacher123", "teacher");
        push("tag", "message", "user", "someone.else", "sender", "Principal", "message", "Hello",
                "notifcationfiontype", "New message");
        assertEquals(0, shadowOf(notifications()).size());
        push("tag", "message", "user", "teacher", "sender", "Principal", "message", "Staff meeting at 3",
                "notifcationfiontype", "New message");
        Notification n = notification(4);
        assertEquals("New message", title(n));
        // Sender and message are joined with a space, hyphen and space, so the sender Principal
        // and the message Staff meeting at 3 give exactly this string.
        assertEquals("Principal - Staff meeting at 3", text(n));
        assertEquals("my_channel_id_01", n.getChannelId());
        // The tap carries the tag value message in notifcationfiontype, not the pushed display
        // string New message, so the tag travels with the tap rather than the title.
        assertEquals("message", tapIntent(n).getStringExtra("notifcationfiontype"));
        assertTrue(tapIntoHome(n) instanceof ViewmessageFragment);

        signedIn("schooladmin", "school123", "schooladmin");
        // The user value S1042 does not match the signed-in name schooladmin, yet an alert still
        // posts for this role. The school_id value reaches the tap intent as the extra Schoolid.
        push("tag", "message", "user", "S1042", "school_id", "1042", "sender", "Accounts", "message", "Fee report ready",
                "notifcationfiontype", "New message");
        n = notification(4);
        assertEquals("Accounts - Fee report ready", text(n));
        assertEquals("1042", tapIntent(n).getStringExtra("Schoolid"));
        assertTrue(tapIntoHome(n) instanceof ViewmessageAdminFragment);
    }

    // A homework alert carries the class and section and opens the homework list.
    @Test
    public void homeworkAlert() {
        signedIn("parent", "parent123", "parent");
        push("tag", "homework", "user", "parent", "homework", "Read chapter 5", "subjectname", "Science",
                "notifcationfiontype", "Homework", "class_id", "8", "section_id", "81");
        Notification n = notification(0);
        // The title is Homework, two spaces, then the subject name; the exact spacing is part of
        // what is asserted.
        assertEquals("Homework  Science", title(n));
        assertEquals("Read chapter 5", text(n));
        // class_id and section_id pass from the push to the tap intent as the same strings, 8 and
        // 81.
        Intent tap = tapIntent(n);
        assertEquals("8", tap.getStringExtra("class_id"));
        assertEquals("81", tap.getStringExtra("section_id"));
        assertTrue(tapIntoHome(n) instanceof Viewhomeworkfragment);
    }

    // An attendance alert shows the subject and the mark in its own view.
    @Test
    public void attendanceAlert() {
        signedIn("student", "student123", "student");
        push("tag", "attendance", "user", "student", "mark", "A", "subjectname", "Maths",
                "notifcationfiontype", "Attendance");
        Notification n = notification(1);
        // This alert uses a custom content view instead of the title and text extras, so it is
        // inflated into a throwaway FrameLayout and its TextViews are read directly.
        View v = n.contentView.apply(app, new FrameLayout(app));
        // The subject is upper-cased and followed by a space and the localized string for mark A,
        // so Maths with mark A reads MATHS followed by R.string.Absent.
        assertEquals("MATHS " + app.getString(R.string.Absent),
                ((TextView) v.findViewById(R.id.subject)).getText().toString());
        assertEquals("Attendance", ((TextView) v.findViewById(R.id.message)).getText().toString());
        assertTrue(tapIntoHome(n) instanceof AttendenceFragment);
    }

    // A calendar event alert opens the calendar; a school admin gets none.
    @Test
    public void calendarAlert() {
        signedIn("teacher", "teacher123", "teacher");
        push("tag", "calender", "user", "teacher", "event", "Annual day on 12 Dec", "notifcationfiontype", "Event");
        Notification n = notification(2);
        assertEquals("Annual day on 12 Dec", text(n));
        assertTrue(tapIntoHome(n) instanceof CalendarViewFragment);

        signedIn("schooladmin", "school123", "schooladmin");
        // The user matches the signed-in school admin here, so the empty tray shows that the role
        // itself gets no calendar alert, not a user mismatch.
        push("tag", "calender", "user", "schooladmin", "event", "Annual day", "notifcationfiontype", "Event");
        assertEquals(0, shadowOf(notifications()).size());
    }

    // A new photo album alert opens the photo gallery.
    @Test
    public void albumAlert() {
        signedIn("parent", "parent123", "parent");
        push("tag", "album", "user", "parent", "name", "Sports Day 2025", "notifcationfiontype", "Photo album");
        Notification n = notification(3);
        assertEquals("Sports Day 2025", text(n));
        // The tap extra here is Photo Gallery, which is neither the tag album nor the pushed
        // display string Photo album.
        assertEquals("Photo Gallery", tapIntent(n).getStringExtra("notifcationfiontype"));
        assertTrue(tapIntoHome(n) instanceof PhotogalleryFragment);
    }

    // A result alert shows "SUBJECT obtained/ marks" and opens the results.
    @Test
    public void resultAlert() {
        signedIn("student", "student123", "student");
        push("tag", "result", "user", "student", "marks", "100", "passingmarks", "33", "obtainedmarks", "78",
                "subject", "english", "notifcationfiontype", "Result");
        Notification n = notification(5);
        // Only obtainedmarks and marks reach the text, written as 78, a slash and a space, then
        // 100, after the upper-cased subject; passingmarks 33 does not appear.
        assertEquals("ENGLISH 78/ 100", text(n));
        assertTrue(tapIntoHome(n) instanceof ResultFragment);
    }

    // An alert that follows another one opens its own screen when tapped, not the earlier one's.
    @Test
    public void alertAfterAnotherOpensItsOwnScreen() {
        signedIn("student", "student123", "student");
        // Two alerts arrive back to back and post under different numbers, 1 and 5.
        push("tag", "attendance", "user", "student", "mark", "A", "subjectname", "Maths",
                "notifcationfiontype", "Attendance");
        push("tag", "result", "user", "student", "marks", "100", "passingmarks", "33", "obtainedmarks", "78",
                "subject", "english", "notifcationfiontype", "Result");
        // Reading the later alert's tap intent must give result; if it carried the earlier
        // attendance extras this would read attendance.
        assertEquals("result", tapIntent(notification(5)).getStringExtra("notifcationfiontype"));
    }

    // A complaint alert is for teachers and opens the complaints; a parent gets none.
    @Test
    public void complaintAlert() {
        // The empty answer is staged before the push so the complaints screen has a reply when the
        // tap opens it.
        answer("/webservice/my-complaints.php", "{\"type\":\"0\",\"msg\":\"No complaints\"}");
        signedIn("teacher", "teacher123", "teacher");
        push("tag", "complaint", "user", "teacher", "message", "AC not working in room 4",
                "notifcationfiontype", "Complaint");
        Notification n = notification(6);
        assertEquals("AC not working in room 4", text(n));
        assertTrue(tapIntoHome(n) instanceof ComplaintsViewFragment);

        signedIn("parent", "parent123", "parent");
        push("tag", "complaint", "user", "parent", "message", "AC", "notifcationfiontype", "Complaint");
        assertEquals(0, shadowOf(notifications()).size());
    }

    // A gate pass alert (its user in "studentid") opens the gate pass screen.
    @Test
    public void gatePassAlert() {
        signedIn("teacher", "teacher123", "teacher");
        // For this tag the signed-in name teacher sits in studentid, while user holds another
        // value; the alert still posts, so the match here goes through studentid.
        push("tag", "School Gate Pass", "studentid", "teacher", "sender", "Gate", "message",
                "Gate pass asked for Riya Verma", "user", "T2201", "notifcationfiontype", "Gate pass");
        Notification n = notification(8);
        assertEquals("Gate pass asked for Riya Verma", text(n));
        assertTrue(tapIntoHome(n) instanceof UpdateGatePassFragment);
    }

    // Pending fee alerts open the fee screens (teacher, parent); store requests open the approvals.
    @Test
    public void pendingFeeAndStoreRequestAlerts() {
        signedIn("teacher", "teacher123", "teacher");
        // Store request and pending fee for the teacher are read under separate numbers, 7 and 9,
        // and open different screens.
        push("tag", "request", "user", "teacher", "sender", "Store", "message", "20 notebooks asked",
                "notifcationfiontype", "Store request");
        Notification n = notification(7);
        assertEquals("20 notebooks asked", text(n));
        assertTrue(tapIntoHome(n) instanceof ApproveRequisitionRequestFragment);
        push("tag", "PendingFee", "user", "teacher", "sender", "Accounts", "message", "12 students owe fees",
                "notifcationfiontype", "Pending fee");
        n = notification(9);
        assertEquals("12 students owe fees", text(n));
        assertTrue(tapIntoHome(n) instanceof FeeReciptFragment);

        // The same PendingFee push for a parent opens the parent's fee report rather than the
        // teacher's fee receipt screen.
        signedIn("parent", "parent123", "parent");
        push("tag", "PendingFee", "user", "parent", "sender", "Accounts", "message", "Fee of 2500 due",
                "notifcationfiontype", "Pending fee");
        n = notification(9);
        assertEquals("Fee of 2500 due", text(n));
        assertTrue(tapIntoHome(n) instanceof ViewFeeReportsFragment);
        push("tag", "request", "user", "parent", "sender", "Store", "message", "x", "notifcationfiontype", "Store");
        // Nothing posts under number 7 for a parent's store request, and notification returns null
        // in that case rather than throwing.
        assertNull(notification(7));
    }
}
