/*
 * Checks the admin dashboard and the school profile: the tiles shown, the profile text, the logo
 * viewer, replacing the logo and editing the details. Tests start from home() with the base's
 * logged-in school, id 1042, whose stored details the profile shows. Server replies are queued
 * before the tap that posts. Replacing the logo chains the profile's chooser, the Pictures
 * provider that turns the picked URI into a file path, and the crop screen that uploads. It then
 * checks the logo URLs stored in SchoolAdminSingleTon.
 */
package com.valralix.schooladmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import com.valralix.CropActivity;
import com.valralix.DashboardView;
import com.valralix.Full_Image_Profile_school;
import com.valralix.R;
import com.valralix.schoolAdmin.SchoolAdminSingleTon;
import com.valralix.schoolAdmin.SchoolDetailFragment;
import com.valralix.schoolAdmin.UpdateSchoolDetailFragment;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The dashboard, the school profile, its logo and its edit form. */
public class ProfileTest extends AdminBase {

    @Test
    public void dashboardShowsPermittedTilesAndUnreadCount() {
        // Pins the exact tiles and their order for this admin's permissions. Each row's text ends
        // in a newline, and the Messages tile carries the unread count, 4.
        Activity a = home();
        assertTrue(currentFragment(a) instanceof DashboardView);
        GridView grid = a.findViewById(R.id.student_grid);
        StringBuilder tiles = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            tiles.append(row(grid, i)).append('|');
        }
        assertEquals("School Detail\n|School Fee Detail\n|Staff Detail\n|Student Detail\n|Student Summary\n|Homework\n"
                + "|Absent Report\n|Daily Attendance\n|Attendance Report\n|Post Message\n|Messages (4)\n|Sent Messages\n"
                + "|Fee Summary\n|Petty Cash\n|Imprest Summary\n|New Admission Pending Fee\n|Pending Fee\n"
                + "|Raise Complaint\n|Calendar\n|Photo Gallery\n|Collection Report\n|Change Password\n|Logout\n|",
                tiles.toString());
        android.widget.ViewFlipper flipper = a.findViewById(R.id.flipper);
        // The dashboard's flipper holds 4 child views.
        assertEquals(4, flipper.getChildCount());
        // Opening a tile swaps in its fragment and sets the action bar title to the tile's label.
        clickTile(a, "School Detail");
        assertTrue(currentFragment(a) instanceof SchoolDetailFragment);
        assertEquals("School Detail", a.getActionBar().getTitle().toString());
    }

    @Test
    public void schoolProfileShowsTheSchool() {
        Activity a = home();
        open(a, "School Detail");
        // Gathers the texts shown in the content frame. The checks use contains, so they hold
        // whatever else is shown around these values.
        String shown = texts(a.findViewById(R.id.frame_container));
        // Name, contact person, phone, email and the joined address appear in this order, one per
        // line.
        assertTrue(shown, shown.contains("Greenfield Public School\nAnita Kulkarni\n02024561200\noffice@greenfield.example\n"
                + "Survey No. 21, Baner Road, Pune, Maharashtra, India-411045\n"));
        assertTrue(shown, shown.contains("GPS1042"));
        assertTrue(shown, shown.contains("1240") && shown.contains("652") && shown.contains("588"));
        assertTrue(shown, shown.contains("71") && shown.contains("25") && shown.contains("1228"));
    }

    @Test
    public void logoOpensFullSize() {
        Activity a = home();
        open(a, "School Detail");
        a.findViewById(R.id.imageView_school_profile).performClick();
        idle();
        // In the logo dialog, item 0 opens the full-size view; the change test uses item 1.
        shadowOf(dialog()).clickOnItem(0);
        idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Full_Image_Profile_school.class.getName(), next.getComponent().getClassName());
        // The viewer receives the large logo URL under the "schoolurl" extra.
        assertEquals(SchoolAdminSingleTon.getLogoBig_Sadmin(), next.getStringExtra("schoolurl"));
        Activity full = startActivity(next);
        assertTrue(full.findViewById(R.id.imageview_picture) != null);
    }

    /** Stands in for the phone's picture library: any query answers the one picture's file. */
    public static class Pictures extends ContentProvider {
        static String path;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            c.addRow(new Object[] {path});
            return c;
        }
        @Override public String getType(Uri u) { return "image/png"; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void changeLogoUploadsTheCroppedPicture() throws Exception {
        Activity a = home();
        open(a, "School Detail");
        // Writes a real 80 by 60 PNG so that the crop screen has an image file to open.
        File picture = new File(app.getFilesDir(), "logo.png");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(80, 60,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(img, "png", picture);
        Pictures.path = picture.getAbsolutePath();
        // Registers the provider under "pictures", the authority of the URI returned from the
        // chooser below.
        Robolectric.setupContentProvider(Pictures.class, "pictures");

        a.findViewById(R.id.imageView_school_profile).performClick();
        idle();
        shadowOf(dialog()).clickOnItem(1);
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // Changing the logo opens a chooser. Its result URI is resolved through Pictures to the
        // file's absolute path, which the crop screen receives as "filepath".
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://pictures/1")));
        idle();
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        // The "login" extra is "schoolAdmin" for this upload.
        assertEquals("schoolAdmin", crop.getStringExtra("login"));
        assertEquals(picture.getAbsolutePath(), crop.getStringExtra("filepath"));

        answer("/webservice/updateSchoolLogo.php",
                "{\"type\":\"1\",\"icologo\":\"http://127.0.0.1:1/uploads/new-s.png\",\"logo\":\"http://127.0.0.1:1/uploads/new.png\"}");
        Activity cropper = startActivity(crop);
        cropper.findViewById(R.id.button_crop_upload).performClick();
        waitForRequests("/webservice/updateSchoolLogo.php", 1);
        // The upload carries the school id, type "logo" and a file part whose name starts with
        // crop_.
        assertEquals("1042", part("/webservice/updateSchoolLogo.php", "schoolId"));
        assertEquals("logo", part("/webservice/updateSchoolLogo.php", "type"));
        assertTrue(requests("/webservice/updateSchoolLogo.php").get(0).getBodyAsString().contains("filename=\"crop_"));
        assertEquals("Photo updated", lastToast());
        // On success the crop screen closes itself. The reply's icologo becomes the small logo and
        // logo the large one.
        assertTrue(cropper.isFinishing());
        assertEquals("http://127.0.0.1:1/uploads/new-s.png", SchoolAdminSingleTon.getLogo_Sadmin());
        assertEquals("http://127.0.0.1:1/uploads/new.png", SchoolAdminSingleTon.getLogoBig_Sadmin());
    }

    @Test
    public void editProfileSavesAndRefreshes() {
        Activity a = home();
        open(a, "School Detail");
        // The update_cheque menu item opens the edit form. Pending fragment transactions are run
        // so that its fields can be found.
        shadowOf(a).clickMenuItem(R.id.update_cheque);
        idle();
        a.getFragmentManager().executePendingTransactions();
        EditText name = a.findViewById(R.id.editText_schoolname);
        assertEquals("Greenfield Public School", name.getText().toString());
        name.setText("Greenfield High School");
        ((EditText) a.findViewById(R.id.editText_city)).setText("Mumbai");
        ((EditText) a.findViewById(R.id.editText_fname)).setText("Anjali");
        answer("/webservice/schooladminupdate.php", "{\"type\":\"1\"}");
        click(a, R.id.button_update);
        waitForRequests("/webservice/schooladminupdate.php", 1);
        assertEquals("1042", sent("/webservice/schooladminupdate.php", "schoolid"));
        assertEquals("Greenfield High School", sent("/webservice/schooladminupdate.php", "name"));
        assertEquals("Mumbai", sent("/webservice/schooladminupdate.php", "city"));
        // zip was left untouched and is still posted with its stored value.
        assertEquals("411045", sent("/webservice/schooladminupdate.php", "zip"));
        assertEquals("Anjali", sent("/webservice/schooladminupdate.php", "fname"));
        assertEquals("Details updated successfully", lastToast());
        // After the success toast the screen goes back to the profile, which shows the new values.
        a.getFragmentManager().executePendingTransactions();
        assertTrue(currentFragment(a) instanceof SchoolDetailFragment);
        String shown = texts(a.findViewById(R.id.frame_container));
        assertTrue(shown, shown.contains("Greenfield High School") && shown.contains("Mumbai")
                && shown.contains("Anjali"));
    }

    @Test
    public void editProfileChecksFieldsAndShowsRefusal() {
        Activity a = home();
        open(a, "School Detail");
        shadowOf(a).clickMenuItem(R.id.update_cheque);
        idle();
        EditText contact = a.findViewById(R.id.editText_contact);
        EditText email = a.findViewById(R.id.editText_email);
        contact.setText("");
        click(a, R.id.button_update);
        // An empty contact number sets an error on that field, and the form is not posted.
        assertEquals("Please enter the contact number of the school", contact.getError().toString());
        contact.setText("0202");
        email.setText("not-an-email");
        click(a, R.id.button_update);
        // A malformed email is caught before posting as well, so no request has been made yet.
        assertEquals("Please enter a valid email ID", email.getError().toString());
        assertEquals(0, requests("/webservice/schooladminupdate.php").size());
        email.setText("x@greenfield.example");
        // A type "0" reply shows its msg as a toast, keeps the stored email unchanged and leaves
        // the form open.
        answer("/webservice/schooladminupdate.php", "{\"type\":\"0\",\"msg\":\"Email already used\"}");
        click(a, R.id.button_update);
        waitForRequests("/webservice/schooladminupdate.php", 1);
        assertEquals("Email already used", lastToast());
        assertEquals("office@greenfield.example", SchoolAdminSingleTon.getEmail_Sadmin());
        assertFalse(a.findViewById(R.id.button_update) == null);
    }
}
