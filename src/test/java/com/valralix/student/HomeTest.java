/*
 * Covers the student home screen after sign-in: the dashboard grid and drawer and how their rows
 * map to screens, and a school with fewer banners. It also covers logout on both server answers,
 * the profile screen with a photo upload through the crop screen, and pushes reaching the homework
 * and attendance screens. Most steps answer the app's form posts with stubbed JSON and check the
 * fields sent, the fragment shown, toasts, saved preferences and started intents. The messaging
 * service's static finalTag carries a pending push into the next home screen that is set up.
 */
package com.valralix.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import com.RenvoRia.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.utility.SingleTon;
import com.valralix.CropActivity;
import com.valralix.DashboardView;
import com.valralix.NotifcationActvity;
import com.valralix.R;
import com.valralix.SplashActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends StudentScreens {

    static final String PHP = "/webservice.php";

    @Test
    public void signInShowsDashboardTilesAndDrawer() {
        // the screens' own requests get a plain "nothing" answer here
        server.stubFor(com.github.tomakehurst.wiremock.client.WireMock.any(
                com.github.tomakehurst.wiremock.client.WireMock.anyUrl()).willReturn(
                com.github.tomakehurst.wiremock.client.WireMock.aResponse().withBody("{\"type\":\"0\",\"msg\":\"none\"}")));
        Activity a = signInStudent();
        assertTrue(a instanceof StudentActivity);
        assertTrue(currentFragment(a) instanceof DashboardView);
        assertEquals("Dashboard", a.getActionBar().getTitle().toString());
        GridView grid = a.findViewById(R.id.student_grid);
        assertEquals(13, grid.getAdapter().getCount());
        ListView drawer = a.findViewById(R.id.list_slidermenu);
        assertEquals(14, drawer.getAdapter().getCount());
        // the drawer header shows the student's name
        assertTrue(texts(drawer.getAdapter().getView(0, null, drawer)).contains("Riya Verma"));

        // each drawer row opens the screen of the tile with the same name
        String[] rows = {"Homework", "Attendance", "Messages", "Result", "Fee Details", "Timetable", "Date Sheet",
            "Library", "Book Search", "Calendar", "Photo Gallery", "Change Password"};
        // Each class sits at the same index as its row name in rows, and the loop pairs them by
        // index. An added row needs its class at the matching position.
        Class<?>[] screens = {HomeworkFragment.class, AttendenceFragment.class, NoticeFragment.class,
            ResultFragment.class, com.valralix.parents.ViewFeeReportsFragment.class, CompleteTimetableFragment.class,
            DateSheetFragment.class, LibraryFragment.class, BookSearchFragment.class,
            com.valralix.CalendarViewFragment.class, com.valralix.PhotogalleryFragment.class,
            ChangePasswordfragment.class};
        for (int i = 0; i < rows.length; i++) {
            clickDrawerRow(a, rows[i]);
            settled();
            // The row name is the assertion message, so a failure names the row. The action bar
            // title must equal the row name too.
            assertEquals(rows[i], screens[i], currentFragment(a).getClass());
            assertEquals(rows[i], a.getActionBar().getTitle().toString());
        }
        clickDrawerRow(a, "Home");
        assertTrue(currentFragment(a) instanceof DashboardView);

        // a tile marks its drawer row (tile p is row p + 1)
        clickTile(a, "Library");
        settled();
        // Library is the eighth name, tile 7, so with the header at row 0 it marks drawer row 8.
        assertEquals(8, drawer.getCheckedItemPosition());
        assertTrue(currentFragment(a) instanceof LibraryFragment);
    }

    // a school with two banners: the dashboard still shows
    @Test
    public void dashboardWithTwoBanners() {
        // The pattern removes the banner3 and banner4 entries together with their leading commas,
        // so the JSON stays valid and two banners are left, as asserted below.
        String login = file("login-student.json").replaceAll(
                ",\\s*\\{\"1\": \"[^\"]*banner3\\.png\"\\},\\s*\\{\"1\": \"[^\"]*banner4\\.png\"\\}", "");
        Activity a = signInWith("student", "student123", login, PHP).get();
        assertEquals(2, SingleTon.getSchoolBanners().size());
        assertTrue(currentFragment(a) instanceof DashboardView);
    }

    @Test
    public void logoutFromTileAndFromDrawer() {
        // The logout answer here is type 0.
        Activity a = openTile("Logout", "logout", "{\"type\":\"0\"}");
        AlertDialog confirm = dialog();
        assertEquals(a.getString(R.string.doyouwanttologout), dialogMessage());
        // Cancelling sends nothing, so the path still has only its one earlier request.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(1, requests(PHP).size());

        clickTile(a, "Logout");
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        answered(PHP, 2);
        assertEquals("logout", sent(PHP, 1, "method"));
        // The logout post names the user type, here "student".
        assertEquals("student", sent(PHP, 1, "user"));
        // type 0: the student stays signed in
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("5101", SingleTon.getshareprefrence(a, "loginid"));

        // With a type 1 answer, logout goes through: the splash starts with CLEAR_TASK, the saved
        // loginid becomes empty and a success toast shows.
        answerMethod("logout", "{\"type\":\"1\"}");
        clickDrawerRow(a, "Logout");
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        answered(PHP, 3);
        assertEquals("logout", sent(PHP, 2, "method"));
        assertEquals("student", sent(PHP, 2, "user"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // The flag is tested by mask, so other flags on the intent do not matter.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", SingleTon.getshareprefrence(a, "loginid"));
        assertEquals(a.getString(R.string.successfullogout), lastToast());
    }

    @Test
    public void profileFromDrawerHeaderAndNewPhoto() throws Exception {
        Activity a = signInStudent();
        ListView drawer = a.findViewById(R.id.list_slidermenu);
        // The header row is built fresh through getView, and clicking its profile area starts the
        // profile screen.
        drawer.getAdapter().getView(0, null, drawer).findViewById(R.id.relativelayut_profile).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(StudentProfileActivity.class.getName(), next.getComponent().getClassName());
        StudentProfileActivity profile = (StudentProfileActivity) startActivity(next);
        String shown = texts(profile.getWindow().getDecorView());
        // These are details from the student login fixture, each matched as a substring of all the
        // text in the profile window.
        for (String s : new String[] {"Riya Verma", "17", "VIII A", "Greenfield Public School", "Sunil Verma",
            "Kavita Verma", "9876501234", "riya.verma@greenfield.example", "14 Lake View Road, Pune", "2012-07-14"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }

        // a chosen picture goes to the crop screen, which uploads it
        File picture = new File(a.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40 by 30 PNG written to the cache directory is handed to the profile screen as the
            // chosen picture.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        answer("/webservice", "{\"type\":\"1\",\"image\":\"http://127.0.0.1/uploads/riya-new.png\"}");
        profile.opencropimagefragment(picture.getAbsolutePath());
        Activity crop = startActivity(shadowOf(profile).getNextStartedActivity());
        assertTrue(crop instanceof CropActivity);
        click(crop, R.id.button_crop_upload);
        answered("/webservice", 1);
        // The upload body is searched as raw text for the method name, STU, the student id and the
        // school id, without parsing its format.
        String body = requests("/webservice").get(0).getBodyAsString();
        for (String part : new String[] {"changeProfilePic", "STU", "5101", "1042"}) {
            assertTrue(part, body.contains(part));
        }
        // The toast is waited for instead of asserted at once. After it shows, the stored profile
        // picture must be the image URL from the answer.
        waitFor(() -> a.getString(R.string.crop_photo_updated).equals(lastToast()));
        assertEquals("http://127.0.0.1/uploads/riya-new.png", SingleTon.getProfilePicture());
    }

    @Test
    public void notificationOpensItsScreen() {
        answer("/webservice/homeWork.php", "{\"type\":\"1\",\"description\":[{\"home_work\":\"Revise chapter 2\","
                + "\"subject\":\"Hindi\",\"date\":\"03-04-2025\",\"type\":\"text\",\"media\":\"\"}]}");
        Activity home = signInStudent();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // This is a data message: tag and notifcationfiontype select homework, and class_id and
        // section_id travel with it.
        service.onMessageReceived(new RemoteMessage.Builder("school@fcm").addData("tag", "homework")
                .addData("notifcationfiontype", "homework").addData("user", "student")
                .addData("homework", "Revise chapter 2").addData("subjectname", "Hindi")
                .addData("class_id", "8").addData("section_id", "81").build());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The notification's content intent keeps the message's type as an extra.
        Intent tapped = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("homework", tapped.getStringExtra("notifcationfiontype"));

        // the running student home forwards the tap to the notification screen
        Intent intent = new Intent(app, StudentActivity.class).putExtras(tapped);
        // Started with the tapped extras, StudentActivity starts the notification screen instead
        // of showing the screen itself.
        Activity a = startActivity(intent);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NotifcationActvity.class.getName(), next.getComponent().getClassName());
        Activity shown = startActivity(next);
        answered("/webservice/homeWork.php", 1);
        // The message's class_id and section_id go out as classid and groupid.
        assertEquals("8", sent("/webservice/homeWork.php", 0, "classid"));
        assertEquals("81", sent("/webservice/homeWork.php", 0, "groupid"));
        assertTrue(rows((ListView) shown.findViewById(R.id.listview_homework)).contains("Revise chapter 2"));

        // a push that came while the home was open swaps its screen on resume, once
        answer("/webservice/viewAttendance.php", "{\"type\":\"0\"}");
        // Setting the static finalTag acts as a push that arrived while home was open. The stub
        // above gives the attendance screen's request a type 0 answer.
        MyFirebaseMessagingService.finalTag = "attendance";
        org.robolectric.android.controller.ActivityController<StudentActivity> c =
                Robolectric.buildActivity(StudentActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(currentFragment(c.get()) instanceof AttendenceFragment);
        // The new home screen clears the tag after switching, so the switch happens only once.
        assertEquals("", MyFirebaseMessagingService.finalTag);
    }
}
