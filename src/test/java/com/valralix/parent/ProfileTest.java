/*
 * Drives the parent's profile screen through real taps: opening it from the drawer header, reading
 * the parent and child details, asking the school for the child's extra details, switching the
 * selected child, and changing the profile photo through the camera and crop screens. Each test
 * signs in through ParentHomeBase and stubs a web path with answer before the tap that calls it.
 * It then waits on that path's request count, which keeps growing within a test, so a second call
 * on the same path waits for 2. Form fields that reached the mock server are read back with sent.
 */
package com.valralix.parent;

import static com.github.tomakehurst.wiremock.client.WireMock.aResponse;
import static com.github.tomakehurst.wiremock.client.WireMock.get;
import static com.github.tomakehurst.wiremock.client.WireMock.getRequestedFor;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import com.valralix.CropActivity;
import com.valralix.R;
import com.valralix.parents.ParentProfileActivity;
import java.io.OutputStream;
import org.junit.Test;

public class ProfileTest extends ParentHomeBase {

    /** Taps the drawer's profile header, as a user does, and returns the profile screen. */
    Activity profile(Activity a) {
        // Row 0 of the drawer list is built through its adapter and the profile header inside it
        // is clicked; the started intent is read from the application's shadow and handed to open,
        // which fails when nothing was started.
        ListView list = a.findViewById(R.id.list_slidermenu);
        list.getAdapter().getView(0, null, list).findViewById(R.id.relativelayut_profile).performClick();
        Activity p = open(shadowOf(app).getNextStartedActivity());
        assertTrue(p instanceof ParentProfileActivity);
        return p;
    }

    @Test
    public void profileAndChildInfo() {
        // Each expected text is checked on its own, so a failure names the missing text along with
        // the whole screen text.
        Activity p = profile(home());
        String s = texts(p.getWindow().getDecorView());
        for (String t : new String[] {"Sunil Verma", "9876500011", "sunil.verma@mail.example", "Riya Verma", "17", "VIII A",
                "Blue House", "Greenfield Public School", "riya.verma@greenfield.example"}) {
            assertTrue(t + " in " + s, s.contains(t));
        }
        // the child's details from the school
        String path = "/webservice/childInfo.php";
        // The answer pairs student_keys with student_values by position, so each dialog row should
        // show a label beside the value at the same index, e.g. the first key with the first
        // value.
        answer(path, "{\"type\":\"1\",\"record\":[{\"student_keys\":[{\"1\":\"Admission No\"},{\"1\":\"Blood Group\"}],"
                + "\"student_values\":[{\"1\":\"A-2231\"},{\"1\":\"B+\"}]}]}");
        p.findViewById(R.id.btn_info_i).performClick();
        waitForRequests(path, 1);
        // These are checked while the child selected at sign-in is still the current one.
        assertEquals("5101", sent(path, "userId"));
        assertEquals("1042", sent(path, "schoolId"));
        assertTrue(dialogText().contains("Riya Verma"));
        String r = rows(dialog().findViewById(R.id.childinfo_list));
        assertTrue(r, r.contains("Admission No") && r.contains("A-2231") && r.contains("Blood Group") && r.contains("B+"));
        // Closing must dismiss the dialog, so dialogText falls back to the empty string.
        dialog().findViewById(R.id.btn_close).performClick();
        idle();
        assertEquals("", dialogText());
        // no record: no dialog
        answer(path, "{\"type\":\"0\",\"msg\":\"none\"}");
        p.findViewById(R.id.btn_info_i).performClick();
        waitForRequests(path, 2);
        assertEquals("", dialogText());
    }

    @Test
    public void switchChildThenScreensShowTheOther() {
        Activity a = home();
        Activity p = profile(a);
        p.findViewById(R.id.button_student_dialog).performClick();
        idle();
        // Row 1 of the chooser's list is the second child; the profile must redraw at once with
        // his details and without the first child's name.
        tapRow(((AlertDialog) dialog()).getListView(), 1);
        String s = texts(p.getWindow().getDecorView());
        assertTrue(s, s.contains("Aarav Verma") && s.contains("IV B") && s.contains("Green House") && !s.contains("Riya"));
        // Finishing the profile and running the home screen through pause, stop, restart and
        // resume lets it take up the changed child before its tiles are tapped.
        p.finish();
        comeBack();
        // the home screen's jobs now ask for the second child
        String hw = "/webservice/homeWork.php";
        answer(hw, "{\"type\":\"0\",\"msg\":\"none\"}");
        clickTile(a, "Homework");
        waitForRequests(hw, 1);
        // The second child's class and group ids, not the first child's, must reach the homework
        // request.
        assertEquals("4", sent(hw, "classid"));
        assertEquals("42", sent(hw, "groupid"));
        clickDrawerRow(a, "Dashboard");
        String home = shown(a);
        // The rebuilt dashboard names the second child in the fee line and shows no Live Class
        // tile.
        assertTrue(home, home.contains("Pending Fee : Aarav Verma- 2500/-") && home.contains("Messages (0)") && !home.contains("Live Class"));
        // his school shows his results as grades
        String res = "/webservice/stuResultandroid.php";
        answer(res, "{\"type\":\"0\",\"msg\":\"none\"}");
        clickTile(a, "Result");
        waitForRequests(res, 1);
        // The result tile opens the grade fragment, and the request carries the second child's
        // student id, as the transport request below does too.
        assertTrue(currentFragment(a) instanceof com.valralix.parents.ViewresultgradeFragment);
        assertEquals("5188", sent(res, "studentid"));
        clickDrawerRow(a, "Dashboard");
        String path = "/webservice/TransportfeeReport.php";
        answer(path, "{\"type\":\"0\"}");
        clickTile(a, "Transport");
        waitForRequests(path, 1);
        assertEquals("5188", sent(path, "studentid"));
    }

    @Test
    public void changeProfilePhoto() throws Exception {
        // The new photo's address points at the mock server, so the profile's later download shows
        // up in the server's log; the stub's fixed bytes must end up as a BitmapDrawable for the
        // last wait to pass.
        String photo = "http://127.0.0.1:" + server.port() + "/uploads/new-photo.png";
        server.stubFor(get(urlPathEqualTo("/uploads/new-photo.png")).willReturn(aResponse().withStatus(200)
                .withBody(java.util.Base64.getDecoder().decode(
                        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="))));
        Activity p = profile(home());
        p.findViewById(R.id.imageView_parentprofile_picture).performClick();
        idle();
        // Row 1 of the photo dialog starts the camera for a result.
        tapRow(((AlertDialog) dialog()).getListView(), 1);
        // the camera takes the picture into the file it is given
        Intent camera = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is faked by writing a 40 by 30 JPEG at quality 90 into the profile photo
        // folder, under the file name that the EXTRA_OUTPUT address ends with; the result carries
        // no data, so the app has to read this file.
        java.io.File shot = new java.io.File(android.os.Environment.getExternalStorageDirectory(),
                "ValraLix/profilephoto/" + out.getLastPathSegment());
        try (OutputStream o = new java.io.FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(p).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
        Activity crop = open(started(p));
        assertTrue(crop instanceof CropActivity);
        // the school turns the photo down, then takes it
        String path = "/webservice";
        // Both answers stub the same path, the later one replacing the earlier, so the first tap
        // meets the rejection shown as a toast and the second gets the accepted photo address.
        answer(path, "{\"type\":\"0\",\"msg\":\"Photo too large\"}");
        crop.findViewById(R.id.button_crop_upload).performClick();
        waitForRequests(path, 1);
        assertEquals("Photo too large", lastToast());
        answer(path, "{\"type\":\"1\",\"image\":\"" + photo + "\"}");
        crop.findViewById(R.id.button_crop_upload).performClick();
        waitForRequests(path, 2);
        assertEquals("changeProfilePic", sent(path, "method"));
        assertEquals("P", sent(path, "userType"));
        assertEquals("3307", sent(path, "userId"));
        assertEquals("1042", sent(path, "schoolid"));
        assertEquals("5101", sent(path, "stuid"));
        assertEquals("F", sent(path, "relation"));
        // Index 1 is the second, accepted upload; its file part must hold some bytes.
        assertTrue(requests(path).get(1).getPart("file").getBody().asBytes().length > 0);
        assertEquals(crop.getString(R.string.crop_photo_updated), lastToast());
        // The crop screen closes after the accepted upload; after the rejection it stayed open to
        // be tapped again.
        assertTrue(crop.isFinishing());
        // the profile fetches and shows the new photo
        waitFor(() -> !server.findAll(getRequestedFor(urlPathEqualTo("/uploads/new-photo.png"))).isEmpty());
        waitFor(() -> ((android.widget.ImageView) p.findViewById(R.id.imageView_parentprofile_picture)).getDrawable()
                instanceof android.graphics.drawable.BitmapDrawable);
    }
}
