/*
 * Covers the signed-in teacher's session: logout from the drawer, the own-profile screen and
 * changing the profile photo. Each test signs in through signIn with the teacher login payload,
 * then works through drawer rows or the profile header. The photo test starts CropActivity from
 * the profile activity, and its upload stores the returned image URL in SingleTon.
 */
package com.valralix.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ListView;
import com.utility.SingleTon;
import com.valralix.CropActivity;
import com.valralix.Full_Image_Profile;
import com.valralix.R;
import com.valralix.SplashActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;

public class SessionTest extends TeacherBase {

    @Test
    public void logsOutFromDrawer() {
        Activity t = signIn("teacher", "teacher123", "login-teacher.json", "/webservice.php");
        assertTrue(t instanceof TechersActivity);
        // "no" keeps the session
        clickDrawerRow(t, "Logout");
        press(alert(), DialogInterface.BUTTON_NEGATIVE);
        answerMethod("logout", "{\"type\":\"0\"}");
        clickDrawerRow(t, "Logout");
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        // Waiting for 2 counts the login as the first request.
        waitForRequests("/webservice.php", 2);
        // A type "0" logout answer keeps the teacher signed in, so no activity starts.
        assertEquals(null, shadowOf(t).getNextStartedActivity());
        answerMethod("logout", "{\"type\":\"1\"}");
        clickDrawerRow(t, "Logout");
        press(alert(), DialogInterface.BUTTON_POSITIVE);
        // The successful logout finishes in the background, so this polls until an activity has
        // been started.
        waitFor(() -> shadowOf(t).peekNextStartedActivity() != null);
        Intent next = shadowOf(t).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Logged out successfully", lastToast());
        assertEquals("teacher", lastOf("logout", "user"));
        // Three calls in all: the login and two confirmed logouts, none from the "no" answer.
        assertEquals(3, requests("/webservice.php").size());
    }

    private Activity profile(Activity t) {
        ListView drawer = t.findViewById(R.id.list_slidermenu);
        // Row 0 is built through the adapter so its profile area can be tapped without the drawer
        // being laid out.
        tap(drawer.getAdapter().getView(0, null, drawer).findViewById(R.id.relativelayut_profile));
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(TeacherProfileActivity.class.getName(), i.getComponent().getClassName());
        return startActivity(i);
    }

    @Test
    public void showsOwnProfile() {
        Activity p = profile(signIn("teacher", "teacher123", "login-teacher.json", "/webservice.php"));
        String shown = texts(p.getWindow().getDecorView());
        // The expected values come from login-teacher.json, plus the staff-type label from
        // resources.
        for (String s : new String[] {"Meena Iyer", "Greenfield Public School", "GPS-T-118", "TGT Mathematics",
                "M.Sc., B.Ed.", "12 years", "2014-06-10", "52000", "9890012345", "meena.iyer@greenfield.example",
                "7 Hill Road, Pune", p.getString(R.string.TeachingStaff)}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        tap(p.findViewById(R.id.imageView_teacherprofile_profile));
        // Tapping the photo opens it full size.
        assertEquals(Full_Image_Profile.class.getName(),
                shadowOf(p).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changesProfilePhoto() throws Exception {
        Activity t = signIn("teacher", "teacher123", "login-teacher.json", "/webservice.php");
        TeacherProfileActivity p = (TeacherProfileActivity) profile(t);
        File photo = new File(app.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a small 40x30 PNG for the crop screen to load.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // what the gallery/camera result leads to
        p.opencropimagefragment(photo.getAbsolutePath());
        Activity crop = startActivity(shadowOf(p).getNextStartedActivity());
        assertTrue(crop instanceof CropActivity);
        answer("/webservice", "{\"type\":\"1\",\"image\":\"http://127.0.0.1/uploads/new.png\"}");
        tap(crop.findViewById(R.id.button_crop_upload));
        waitForRequests("/webservice", 1);
        String body = requests("/webservice").get(0).getBodyAsString();
        // The upload body names the changeProfilePic method and carries the teacher and school
        // ids.
        assertTrue(body.contains("changeProfilePic") && body.contains("2201") && body.contains("1042"));
        assertEquals(crop.getString(R.string.crop_photo_updated), lastToast());
        // A type "1" answer stores the returned image URL as the profile picture.
        assertEquals("http://127.0.0.1/uploads/new.png", SingleTon.getProfilePicture());
        answer("/webservice", "{\"type\":\"0\",\"msg\":\"Upload failed\"}");
        // Starts the crop screen directly with the filepath extra it reads.
        crop = startActivity(new Intent(p, CropActivity.class).putExtra("filepath", photo.getAbsolutePath()));
        tap(crop.findViewById(R.id.button_crop_upload));
        waitForRequests("/webservice", 2);
        // On a type "0" answer, the server's msg is shown as the toast.
        assertEquals("Upload failed", lastToast());
    }
}
