/*
 * Robolectric tests of NotifcationActvity, the screen a tapped push notification leads to, and of
 * the path from a tap to that screen. Most tests build the activity from an intent that carries
 * notifcationfiontype plus student, school and class ids, with logintype saved in preferences.
 * They then assert which fragment is current and what it asked the server for. The closed-app
 * tests post a push, take the notification's tap intent and run the splash. They then build the
 * role home from the splash's next intent and the landing screen from the home's next intent, so
 * each step feeds the next.
 */
package com.valralix.start;

import static com.github.tomakehurst.wiremock.client.WireMock.containing;
import static com.github.tomakehurst.wiremock.client.WireMock.ok;
import static com.github.tomakehurst.wiremock.client.WireMock.post;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import com.utility.SingleTon;
import com.valralix.CalenderFragment;
import com.valralix.NotifcationActvity;
import com.valralix.PhotogalleryFragment;
import com.valralix.SplashActivity;
import com.valralix.parents.ParentsActivity;
import com.valralix.parents.ViewFeeReportsFragment;
import com.valralix.parents.ViewNoticeFragment;
import com.valralix.parents.ViewresultFragment;
import com.valralix.R;
import com.valralix.schoolAdmin.ViewmessageAdminFragment;
import com.valralix.student.HomeworkFragment;
import com.valralix.student.ResultFragment;
import com.valralix.student.StudentActivity;
import com.valralix.teacher.ApproveRequisitionRequestFragment;
import com.valralix.teacher.UpdateGatePassFragment;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The notification landing screen, for each role, and how a tapped alert reaches it when the app was closed. */
public class NotificationLandingTest extends StartBase {

    /**
     * logintype has to be saved before building, because the landing screen chooses its fragment
     * from the role and the type extra together.
     */
    private Activity landing(String role, String type) {
        SingleTon.saveshareprefrence(app, "logintype", role);
        Intent i = new Intent(app, NotifcationActvity.class).putExtra("notifcationfiontype", type)
                .putExtra("student_id", "5101").putExtra("Schoolid", "1042");
        return Robolectric.buildActivity(NotifcationActvity.class, i).setup().get();
    }

    private static String title(Activity a) {
        // The cast expects the landing screen to be an AppCompatActivity with a support action
        // bar.
        return ((androidx.appcompat.app.AppCompatActivity) a).getSupportActionBar().getTitle().toString();
    }

    // Each role's notification type opens its screen under the type as title; an unknown pair shows nothing.
    @Test
    public void landingScreenForEachRole() {
        // Each row is a role code, a notification type and the expected fragment. The title is the
        // type in upper case; for example, "Photo Gallery" becomes "PHOTO GALLERY".
        Object[][] cases = {
            {"STU", "homework", HomeworkFragment.class},
            {"STU", "Photo Gallery", PhotogalleryFragment.class},
            {"P", "message", ViewNoticeFragment.class},
            {"P", "PendingFee", ViewFeeReportsFragment.class},
            {"T", "request", ApproveRequisitionRequestFragment.class},
            {"T", "School Gate Pass", UpdateGatePassFragment.class},
            {"SCH", "calendar", CalenderFragment.class},
            {"SCH", "message", ViewmessageAdminFragment.class},
        };
        for (Object[] c : cases) {
            Activity a = landing((String) c[0], (String) c[1]);
            assertEquals(c[0] + " " + c[1], c[2], currentFragment(a).getClass());
            assertEquals(((String) c[1]).toUpperCase(), title(a));
        }
        // A type the role does not handle leaves no current fragment.
        assertNull(currentFragment(landing("SCH", "homework")));

        Activity a = landing("T", "message");
        // The home (up) item finishes the landing screen.
        a.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        assertTrue(a.isFinishing());
    }

    // An alert's screen that the system rebuilds after a rotation asks again for the alert's student,
    // school or class, also where the first answer has let go of the ids it kept.
    @Test
    public void alertScreensKeepTheirStudentAfterRotation() {
        // Role and type pairs; each pair signs in as that role and then opens the landing screen
        // for that type.
        String[][] cases = {
            {"student", "homework"}, {"student", "attendance"}, {"student", "message"}, {"student", "result"},
            {"student", "calendar"}, {"student", "Photo Gallery"},
            {"parent", "homework"}, {"parent", "attendance"}, {"parent", "message"}, {"parent", "result"},
        };
        for (String[] c : cases) {
            home = null;
            signInHome(c[0], c[0] + "123", "login-" + c[0] + ".json", "/webservice.php");
            // Every endpoint the listed fragments may call is stubbed, so whichever fragment the
            // type selects gets an answer.
            answer("/webservice/homeWork.php", "{\"type\":\"1\",\"description\":[{\"home_work\":\"Read chapter 4\","
                    + "\"subject\":\"English\",\"date\":\"2025-03-10\",\"type\":\"text\",\"media\":\"\"}]}");
            answer("/webservice/viewAttendance.php", "{\"type\":\"1\",\"attendance\":[{\"subjectname\":\"Mathematics\","
                    + "\"attendance\":\"P\",\"date\":\"2025-03-11\"}]}");
            answer("/webservice/stuNotice.php", "{\"type\":\"1\",\"total_unread\":\"0\",\"notice\":[{\"description\":\"PTM\","
                    + "\"send_by\":\"Office\",\"name\":\"Office\",\"notice_date\":\"2025-03-12\",\"type\":\"text\",\"read\":true,"
                    + "\"notice_id\":\"901\",\"send_by_type\":\"SCH\",\"sender_id\":\"77\",\"media\":\"\",\"image\":\"\","
                    + "\"attachments\":[]}]}");
            // Calendar events go through the main endpoint and are matched by the viewEvents text
            // in the request body.
            server.stubFor(post(urlPathEqualTo("/webservice.php")).withRequestBody(containing("viewEvents"))
                    .willReturn(ok("{\"type\":\"1\",\"events\":[{\"title\":\"Science fair\",\"start\":\"2025-03-15 09:00:00\","
                            + "\"end\":\"2025-03-15 13:00:00\"}]}")));
            Intent i = new Intent(app, NotifcationActvity.class).putExtra("notifcationfiontype", c[1])
                    .putExtra("student_id", "5188").putExtra("Schoolid", "1099")
                    .putExtra("class_id", "9").putExtra("section_id", "91");
            ActivityController<NotifcationActvity> a = Robolectric.buildActivity(NotifcationActvity.class, i).setup();
            waitForTasks();
            Class<?> shown = currentFragment(a.get()).getClass();
            // Counting all served requests before the rebuild lets the test require exactly one
            // new request afterwards.
            int before = server.getAllServeEvents().size();
            a.recreate();
            waitForTasks();
            assertEquals(shown, currentFragment(a.get()).getClass());
            assertEquals(c[0] + " " + c[1], before + 1, server.getAllServeEvents().size());
            // WireMock lists served events newest first, so index 0 is the request sent after the
            // rebuild. It must carry the alert's student 5188, school 1099 or section 91.
            String sent = server.getAllServeEvents().get(0).getRequest().getBodyAsString();
            assertTrue(c[0] + " " + c[1] + ": " + sent, sent.contains("5188") || sent.contains("1099") || sent.contains("=91"));
        }
    }

    // After an alert's messages or attendance, the student's own ones ask for the signed-in student again.
    @Test
    public void ownScreensAfterAnAlertAskForTheSignedInStudent() {
        String[][] cases = {{"message", "Messages", "/webservice/stuNotice.php"}, {"attendance", "Attendance", "/webservice/viewAttendance.php"}};
        for (String[] c : cases) {
            // A type of 0 answers both screens, so nothing has to load.
            answer(c[2], "{\"type\":\"0\"}");
            Activity s = signInHome("student", "student123", "login-student.json", "/webservice.php");
            Intent i = new Intent(app, NotifcationActvity.class).putExtra("notifcationfiontype", c[0])
                    .putExtra("student_id", "5188").putExtra("Schoolid", "1099");
            Robolectric.buildActivity(NotifcationActvity.class, i).setup();
            // The landing screen asks for the alert's student first.
            waitForRequests(c[2], 1);
            clickTile(s, c[1]);
            waitForRequests(c[2], 2);
            // The second request, sent by the home tile, must carry the signed-in student 5101 and
            // not the alert's 5188.
            String sent = requests(c[2]).get(1).getBodyAsString();
            assertTrue(c[0] + ": " + sent, sent.contains("5101") && !sent.contains("5188"));
        }
    }

    // A parent's alert tapped while the app was closed: the splash signs in again and the parent
    // home passes the alert on to the landing screen.
    @Test
    public void closedAppParentAlertLandsThere() {
        home = null;
        signInHome("parent", "parent123", "login-parent.json", "/webservice.php");
        // The push data is passed as alternating keys and values.
        push("tag", "message", "user", "parent", "student_id", "5101", "school_id", "1042", "sender", "Class teacher",
                "message", "PTM on Friday", "notifcationfiontype", "New message");
        // The tap intent targets the splash rather than the landing screen, so a cold start signs
        // in first.
        Intent tap = tapIntent(notification(4));
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());

        SplashActivity s = splash(tap);
        waitSplash();
        // The splash hands over to the parent home, and the parent home then starts the landing
        // screen.
        Intent parentHome = next(s);
        assertEquals(ParentsActivity.class.getName(), parentHome.getComponent().getClassName());
        Activity p = Robolectric.buildActivity(ParentsActivity.class, parentHome).setup().get();
        // The parent home starts the landing screen as soon as it is set up and forwards the
        // alert's student_id.
        Intent land = shadowOf(p).getNextStartedActivity();
        assertEquals(NotifcationActvity.class.getName(), land.getComponent().getClassName());
        assertEquals("5101", land.getStringExtra("student_id"));
        Activity n = Robolectric.buildActivity(NotifcationActvity.class, land).setup().get();
        assertEquals(ViewNoticeFragment.class, currentFragment(n).getClass());
    }

    // A student's alert tapped while the app was closed reaches the landing screen through the student home.
    @Test
    public void closedAppStudentAlertLandsThere() {
        signInHome("student", "student123", "login-student.json", "/webservice.php");
        push("tag", "homework", "user", "student", "homework", "Essay", "subjectname", "English",
                "notifcationfiontype", "Homework", "class_id", "8", "section_id", "81");
        // This case takes the notification from index 0, unlike the parent case.
        Notification note = notification(0);
        SplashActivity s = splash(tapIntent(note));
        waitSplash();
        Intent studentHome = next(s);
        assertEquals(StudentActivity.class.getName(), studentHome.getComponent().getClassName());
        Activity st = Robolectric.buildActivity(StudentActivity.class, studentHome).setup().get();
        // The student home starts the landing screen with the type lower-cased: the push sent
        // "Homework" and the extra holds "homework".
        Intent land = shadowOf(st).getNextStartedActivity();
        assertEquals("homework", land.getStringExtra("notifcationfiontype"));
        Activity n = Robolectric.buildActivity(NotifcationActvity.class, land).setup().get();
        assertEquals(HomeworkFragment.class, currentFragment(n).getClass());
    }

    // A result alert tapped while the app was closed opens the results, with their Marks/Grades switch, for a parent and a student.
    @Test
    public void closedAppResultAlertOpensResults() {
        // Each row holds the credentials, the fixture, the expected home and the expected results
        // fragment for one role.
        Object[][] roles = {
            {"parent", "parent123", "login-parent.json", ParentsActivity.class, ViewresultFragment.class},
            {"student", "student123", "login-student.json", StudentActivity.class, ResultFragment.class},
        };
        for (Object[] r : roles) {
            signInHome((String) r[0], (String) r[1], (String) r[2], "/webservice.php");
            push("tag", "result", "user", (String) r[0], "student_id", "5101", "school_id", "1042", "marks", "100",
                    "passingmarks", "33", "obtainedmarks", "78", "subject", "english", "notifcationfiontype", "Result");
            SplashActivity s = splash(tapIntent(notification(5)));
            waitSplash();
            Intent roleHome = next(s);
            // The home class is read from the splash's intent, so one loop body serves both roles.
            Activity h = Robolectric.buildActivity(classOf(roleHome), roleHome).setup().get();
            Activity n = Robolectric.buildActivity(NotifcationActvity.class, shadowOf(h).getNextStartedActivity()).setup().get();
            // Idling lets the results fragment finish its posted setup before the switch is looked
            // up.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(r[4], currentFragment(n).getClass());
            // The Marks/Grades switch has to be present on the results screen for both roles.
            assertNotNull(n.findViewById(R.id.switchAB));
        }
    }
}
