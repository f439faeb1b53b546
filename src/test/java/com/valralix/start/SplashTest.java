/*
 * Drives SplashActivity from launch to a role's home screen against staged web answers. It covers
 * the storage permission request that holds back the version check, the version check and its
 * update dialog, automatic sign-in from a saved session, the manual form, the two demo paths and
 * the teacher account dialog. Each test stages answers with answer, starts the splash, waits out
 * its delayed steps, and then inspects what came out. That means the requests the app sent, read
 * by path and parameter, along with toasts, dialogs, saved preferences and the next activity
 * started. Sessions are kept in preferences read through SingleTon and in the
 * TokenSavedInstalledTime file, which also holds the Firebase token every login sends as
 * device_id.
 */
package com.valralix.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.RenvoRia.MyFirebaseMessagingService;
import com.github.tomakehurst.wiremock.verification.LoggedRequest;
import com.utility.SingleTon;
import com.valralix.R;
import com.valralix.RegisterActivity;
import com.valralix.ForgotPassword;
import com.valralix.SplashActivity;
import com.valralix.parents.ParentsActivity;
import com.valralix.schoolAdmin.SchoolAdminActivity;
import com.valralix.schoolgroupadmin.GroupAdminActivity;
import com.valralix.student.StudentActivity;
import com.valralix.teacher.TechersActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The launcher screen: permission gate, version check, automatic and manual sign-in, demo and teacher accounts. */
public class SplashTest extends StartBase {

    private static final String LOGIN = "/webservice.php";
    /**
     * Only the group admin signs in at this endpoint; the other four roles use LOGIN.
     */
    private static final String GROUP_LOGIN = "/webservice/schoolGroupAdminLogin.php";
    private static final String VERSION = "/webservice/checkAppversion.php";

    // Without storage permission the splash asks for it and waits; any answer lets it go on.
    @Test
    public void launchAsksForStorageThenGoesOn() {
        // Denying both storage permissions sends the splash down the request path instead of
        // straight on to the version check.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity s = splash(null);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked =
                shadowOf(s).getLastRequestedPermission();
        // The splash asks with request code 101, and the result below is delivered under that same
        // code so the splash treats it as its own answer.
        assertEquals(101, asked.requestCode);
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions)
                .containsAll(java.util.Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        // No version request has gone out yet, which shows the check is held until the permission
        // answer arrives.
        assertTrue(requests(VERSION).isEmpty());

        // Three denial codes answer the two requested permissions, and even with every result
        // denied the splash carries on.
        s.onRequestPermissionsResult(101, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED,
                        PackageManager.PERMISSION_DENIED});
        waitForRequests(VERSION, 1);
        waitSplash();
        // After the delayed step the sign-in layout layout2 is shown and textView1 is hidden.
        assertEquals(View.VISIBLE, s.findViewById(R.id.layout2).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.textView1).getVisibility());
    }

    // The version check carries the software id; an answer other than type 1 shows its message.
    @Test
    public void versionCheck() {
        splash(null);
        waitForRequests(VERSION, 1);
        // The default staged answer causes no toast, while a type 0 answer below shows its msg.
        assertEquals("1", param(last(VERSION), "software_id"));
        assertNull(lastToast());

        // A later answer for the same path takes the place of the earlier one, so only this second
        // launch sees type 0. Waiting for two requests counts both launches.
        answer(VERSION, "{\"type\":\"0\",\"msg\":\"Version service unavailable\"}");
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForRequests(VERSION, 2);
        assertEquals("Version service unavailable", lastToast());
    }

    // A newer version on the server asks to update, forced or optional as it says; the same version asks nothing.
    @Test
    public void newerVersionAsksToUpdate() {
        splash(null);
        waitForRequests(VERSION, 1);
        // The default answer asks for no update, so no dialog is showing.
        assertFalse(dialog().isShowing());

        // Version 262 with force_download 1 gives the forced dialog, whose cancel button is gone
        // so it cannot be dismissed.
        answer(VERSION, "{\"type\":\"1\",\"version\":\"262\",\"force_download\":\"1\"}");
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitForRequests(VERSION, 2);
        Dialog forced = dialog();
        assertTrue(forced.isShowing());
        assertEquals(View.GONE, forced.findViewById(R.id.button_cancel2).getVisibility());
        assertEquals("A new version is needed. Please update the app.",
                ((TextView) forced.findViewById(R.id.string_date_picker)).getText().toString());
        waitSplash(); // a forced update lets no sign-in go on
        // layout2 staying hidden after the wait shows the sign-in form does not open behind the
        // forced dialog.
        assertNotEquals(View.VISIBLE, s.findViewById(R.id.layout2).getVisibility());

        // force_download 0 gives the optional text and keeps the cancel button, which closes the
        // dialog when clicked.
        answer(VERSION, "{\"type\":\"1\",\"version\":\"262\",\"force_download\":\"0\"}");
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForRequests(VERSION, 3);
        Dialog optional = dialog();
        assertEquals("New update is available",
                ((TextView) optional.findViewById(R.id.string_date_picker)).getText().toString());
        optional.findViewById(R.id.button_cancel2).performClick();
        assertFalse(optional.isShowing());
    }

    // A saved session signs in on its own after 3 s and lands each role on its home screen.
    @Test
    public void savedSessionSignsInEachRole() {
        // Each row holds the user, password, canned login answer, endpoint and expected home
        // activity class name.
        String[][] roles = {
            {"student", "student123", "login-student.json", LOGIN, StudentActivity.class.getName()},
            {"parent", "parent123", "login-parent.json", LOGIN, ParentsActivity.class.getName()},
            {"teacher", "teacher123", "login-teacher.json", LOGIN, TechersActivity.class.getName()},
            {"schooladmin", "school123", "login-schooladmin.json", LOGIN, SchoolAdminActivity.class.getName()},
            {"admin", "group123", "login-groupadmin.json", GROUP_LOGIN, GroupAdminActivity.class.getName()},
        };
        // The device token is stored under refreshedToken in TokenSavedInstalledTime; every
        // automatic sign-in below must send it as device_id.
        app.getSharedPreferences("TokenSavedInstalledTime", 0).edit().putString("refreshedToken", "tok-7").commit();
        int n = 0;
        for (String[] r : roles) {
            answer(r[3], file(r[2]));
            // With stored credentials and a non-empty login id, the splash signs in by itself
            // instead of waiting on the form.
            savedSession(r[0], r[1], "99");
            SplashActivity s = splash(null);
            waitSplash();
            // The home intent can only be read after waitSplash, because the automatic sign-in
            // runs after the splash delay.
            Intent home = next(s);
            assertEquals(r[0], r[4], home.getComponent().getClassName());
            LoggedRequest q = last(r[3]);
            assertEquals(r[0], param(q, "username"));
            assertEquals(r[1], param(q, "password"));
            assertEquals("login", param(q, "method"));
            assertEquals("tok-7", param(q, "device_id"));
            // mdemo_id is 0 for an ordinary sign-in; the demo request path sends 1.
            assertEquals("0", param(q, "mdemo_id"));
            // Once it hands off, the splash is finishing, so it does not stay under the home
            // screen.
            assertTrue(s.isFinishing());
        }
        // The last role in the loop is the group admin, whose stored logintype is A, matching the
        // code the form sign-in test expects for that role.
        assertEquals("A", SingleTon.getshareprefrence(app, "logintype"));
    }

    // A session the server refuses is forgotten and the sign-in form shows; no session shows the form at once.
    @Test
    public void refusedSessionShowsForm() {
        // A refused answer for the saved teacher session must show the server's msg and reset the
        // session keys.
        answer(LOGIN, file("login-failed.json"));
        savedSession("teacher", "old-password", "2201");
        SingleTon.saveshareprefrence(app, "logintype", "T");
        SplashActivity s = splash(null);
        waitSplash();
        waitForRequests(LOGIN, 1);
        assertEquals("Invalid username or password", lastToast());
        // All four session keys must read back as empty strings, which is what lets the next
        // launch show the form without signing in.
        for (String key : new String[] {"logintype", "email", "password", "loginid"}) {
            assertEquals(key, "", SingleTon.getshareprefrence(app, key));
        }
        assertEquals(View.VISIBLE, s.findViewById(R.id.layout2).getVisibility());
        assertNull(shadowOf(s).getNextStartedActivity());

        // A second launch finds no session, shows the form and sends nothing.
        SplashActivity fresh = splash(null);
        waitSplash();
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.layout2).getVisibility());
        // The login count stays at 1 from the first launch, so the second launch made no sign-in
        // request.
        assertEquals(1, requests(LOGIN).size());
    }

    // Signing in through the form lands each of the five roles on its home screen and keeps the session.
    @Test
    public void signInLandsEachRole() {
        // Row columns are the user, password, canned answer, endpoint, expected logintype code and
        // a text the role's home screen must show.
        String[][] roles = {
            {"student", "student123", "login-student.json", LOGIN, "STU", "Homework"},
            {"parent", "parent123", "login-parent.json", LOGIN, "P", "Riya Verma"},
            {"teacher", "teacher123", "login-teacher.json", LOGIN, "T", "Mark Attendance"},
            {"schooladmin", "school123", "login-schooladmin.json", LOGIN, "SCH", "School Detail"},
            {"admin", "group123", "login-groupadmin.json", GROUP_LOGIN, "A", "Greenfield Education Trust"},
        };
        Class<?>[] homes = {StudentActivity.class, ParentsActivity.class, TechersActivity.class,
            SchoolAdminActivity.class, GroupAdminActivity.class};
        for (int i = 0; i < roles.length; i++) {
            String[] r = roles[i];
            // as after a log out: no saved session signs the last role in again behind the form
            SingleTon.saveshareprefrence(app, "loginid", "");
            // signInHome returns the home activity it reached, so its class and the texts it shows
            // can be checked directly.
            Activity a = signInHome(r[0], r[1], r[2], r[3]);
            assertEquals(homes[i], a.getClass());
            LoggedRequest q = last(r[3]);
            assertEquals(r[0], param(q, "username"));
            // The form sign-in also sends device as android and mdemo_id as 0.
            assertEquals("android", param(q, "device"));
            assertEquals("0", param(q, "mdemo_id"));
            assertEquals(r[4], SingleTon.getshareprefrence(app, "logintype"));
            assertEquals(r[0], SingleTon.getshareprefrence(app, "email"));
            assertEquals(r[1], SingleTon.getshareprefrence(app, "password"));
            // A non-empty loginid is what a later launch takes as a saved session, which is why
            // the loop clears it before each role.
            assertFalse(SingleTon.getshareprefrence(app, "loginid").isEmpty());
            assertTrue(r[0], texts(a.getWindow().getDecorView()).contains(r[5]));
        }
    }

    // A parent with no popup message signs in to the parent home, which shows no pending-fee strip.
    @Test
    public void parentWithoutPopupSignsIn() {
        // The regex matches the popup key, its opening bracket and everything up to the first
        // closing bracket, then writes an empty array. This only holds while that array contains
        // no nested brackets.
        answer(LOGIN, file("login-parent.json").replaceFirst("\"popup\": \\[[^\\]]*\\]", "\"popup\": []"));
        SplashActivity s = splash(null);
        waitSplash();
        typeSignIn(s, "parent", "parent123");
        Intent i = next(s);
        Activity a = Robolectric.buildActivity(classOf(i), i).setup().get();
        // Idling the main looper runs the home screen's posted work before its texts are
        // collected.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String shown = texts(a.getWindow().getDecorView());
        assertTrue(a instanceof ParentsActivity);
        // Passing shown as the message makes a failure print every text on screen.
        assertTrue(shown, shown.contains("Homework") && !shown.contains("Pending Fee"));
    }

    // Empty fields are refused before anything is sent; a wrong password shows the server's message.
    @Test
    public void signInChecksFieldsAndWrongPassword() {
        answer(LOGIN, file("login-failed.json"));
        SplashActivity s = splash(null);
        // Each empty field sets its own error string on its EditText, with the user name checked
        // in the first call and the password in the second.
        typeSignIn(s, "", "teacher123");
        assertEquals(s.getString(R.string.error_username), error(s, R.id.editText_signin_emailid).toString());
        typeSignIn(s, "teacher", "");
        assertEquals(s.getString(R.string.error_password), error(s, R.id.editText_signin_password).toString());
        // Neither refused attempt reached the server.
        assertTrue(requests(LOGIN).isEmpty());

        typeSignIn(s, "teacher", "wrong");
        waitForRequests(LOGIN, 1);
        assertEquals("Invalid username or password", lastToast());
        // After a refusal the password field is cleared, no activity starts and loginid stays
        // empty.
        assertEquals("", ((TextView) s.findViewById(R.id.editText_signin_password)).getText().toString());
        assertNull(shadowOf(s).getNextStartedActivity());
        assertEquals("", SingleTon.getshareprefrence(app, "loginid"));
        // The typed user name is kept under emailid in TokenSavedInstalledTime, but at this point
        // no password key has been written there.
        assertEquals("teacher", app.getSharedPreferences("TokenSavedInstalledTime", 0).getString("emailid", ""));
        assertFalse(app.getSharedPreferences("TokenSavedInstalledTime", 0).contains("password"));

        // A body that is not JSON makes the app show its own LoginError string instead of a server
        // message.
        answer(LOGIN, "<html>busy</html>");
        typeSignIn(s, "teacher", "teacher123");
        waitForRequests(LOGIN, 2);
        assertEquals(s.getString(R.string.LoginError), lastToast());
    }

    // The form hides the password as typed, names its fields, and puts them above Sign in and the links.
    @Test
    public void signInFormFieldsThenButtonThenLinks() {
        SplashActivity s = splash(null);
        waitSplash();
        TextView user = s.findViewById(R.id.editText_signin_emailid);
        TextView password = s.findViewById(R.id.editText_signin_password);
        assertEquals("User name", user.getHint().toString());
        assertEquals("Password", password.getHint().toString());
        // Equality with text class plus the password variation means no other input flags are set
        // on the field.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The check assumes every listed view shares the user name field's parent.
        ViewGroup form = (ViewGroup) user.getParent();
        int[] order = {R.id.editText_signin_emailid, R.id.editText_signin_password, R.id.button_signin_signin,
            R.id.textview_signin_register, R.id.textview_demo, R.id.textview_forgotpwd, R.id.textview_create_demo_teacher};
        // Each view must sit directly after the previous one in that parent, so the index of
        // order[i-1] plus 1 equals the index of order[i]. For example, the password field comes
        // right after the user name and Sign in right after the password.
        for (int i = 1; i < order.length; i++) {
            assertEquals(form.indexOfChild(s.findViewById(order[i - 1])) + 1, form.indexOfChild(s.findViewById(order[i])));
        }
    }

    // "try the demo" signs in with the demo account.
    @Test
    public void tryDemoAccount() {
        // The demo sign-in lands on the teacher home only because the teacher answer is staged
        // here.
        answer(LOGIN, file("login-teacher.json"));
        SplashActivity s = splash(null);
        click(s, R.id.textview_demo);
        Dialog d = dialog();
        d.findViewById(R.id.button_Ok1).performClick();
        Intent home = next(s);
        assertEquals(TechersActivity.class.getName(), home.getComponent().getClassName());
        LoggedRequest q = last(LOGIN);
        // The demo sign-in sends the literal strings DEMO_USERNAME and DEMO_PASSWORD, and the
        // dialog is closed afterwards.
        assertEquals("DEMO_USERNAME", param(q, "username"));
        assertEquals("DEMO_PASSWORD", param(q, "password"));
        assertFalse(d.isShowing());
    }

    // The demo request form (nothing in the app opens it) checks its fields, sends the contact
    // details with the device's place, and signs in with the demo account the answer gives.
    @Test
    public void demoRequestWithContactDetails() {
        // Granting fine location and setting a last known GPS fix at 28.61, 77.2 is what lets the
        // demo request carry lat and long.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.61);
        here.setLongitude(77.2);
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // This token must come back as device_id on the demo request.
        app.getSharedPreferences("TokenSavedInstalledTime", 0).edit().putString("refreshedToken", "tok-9").commit();
        answer("/webservice/demoRequest.php", "{\"type\":\"1\",\"username\":\"demo.parent\",\"password\":\"demo123\"}");
        answer(LOGIN, file("login-parent.json"));
        SplashActivity s = splash(null);
        // The detail dialog is opened through reflection with type p, and that type is sent back
        // as the type parameter.
        ReflectionHelpers.callInstanceMethod(s, "EnterDetailAlertDialog", ClassParameter.from(String.class, "p"));
        Dialog d = dialog();
        // A malformed email and a three-digit phone number each get their own error, and the
        // dialog stays open.
        setText(d, R.id.emailid, "not-an-email");
        setText(d, R.id.phoneno, "123");
        d.findViewById(R.id.button_Ok1).performClick();
        assertEquals(s.getString(R.string.error_valid_email), ((TextView) d.findViewById(R.id.emailid)).getError().toString());
        assertEquals(s.getString(R.string.error_valid_phone), ((TextView) d.findViewById(R.id.phoneno)).getError().toString());
        assertTrue(d.isShowing());

        setText(d, R.id.emailid, "visitor@mail.example");
        setText(d, R.id.phoneno, "9876500099");
        d.findViewById(R.id.button_Ok1).performClick();
        Intent home = next(s);
        assertEquals(ParentsActivity.class.getName(), home.getComponent().getClassName());
        LoggedRequest q = last("/webservice/demoRequest.php");
        assertEquals("tok-9", param(q, "device_id"));
        assertEquals("visitor@mail.example", param(q, "email"));
        assertEquals("9876500099", param(q, "contact"));
        assertEquals("p", param(q, "type"));
        assertEquals("28.61", param(q, "lat"));
        assertEquals("77.2", param(q, "long"));
        // A type 1 answer sets demo_flag to 1 and signs in with the username and password from
        // that answer, sending mdemo_id 1.
        assertEquals("1", SingleTon.getshareprefrence(app, "demo_flag"));
        LoggedRequest login = last(LOGIN);
        assertEquals("demo.parent", param(login, "username"));
        assertEquals("demo123", param(login, "password"));
        assertEquals("1", param(login, "mdemo_id"));

        // The next answer is type 0, and the dialog is now left through its skip button instead of
        // OK.
        answer("/webservice/demoRequest.php", "{\"type\":\"0\"}");
        ReflectionHelpers.callInstanceMethod(s, "EnterDetailAlertDialog", ClassParameter.from(String.class, "p"));
        d = dialog();
        // Skip still sends a demo request, so two are awaited in total.
        d.findViewById(R.id.button_skip).performClick();
        waitForRequests("/webservice/demoRequest.php", 2);
        assertEquals(s.getString(R.string.sessionexpiremessage),
                ((TextView) dialog().findViewById(R.id.messesge)).getText().toString());
        // The type 0 answer shows the sessionexpiremessage dialog and signs nobody in, so the
        // login count stays at 1.
        assertEquals(1, requests(LOGIN).size());
    }

    // The teacher account form checks its fields, creates the account and signs in with it.
    @Test
    public void createTeacherAccount() {
        // A refusal is staged first so the dialog's handling of a server error is seen before the
        // success answer.
        answer("/webservice/register-teacher.php", "{\"type\":\"0\",\"msg\":\"School ID not found\"}");
        SplashActivity s = splash(null);
        click(s, R.id.textview_create_demo_teacher);
        Dialog d = dialog();
        // With every field empty, the first name field is the one flagged.
        d.findViewById(R.id.button_register_register).performClick();
        assertEquals(s.getString(R.string.Pleaseenterfirstnamenew),
                ((TextView) d.findViewById(R.id.editText_register_fname)).getError().toString());
        setText(d, R.id.editText_register_fname, "Anil");
        setText(d, R.id.editText_register_lname, "Kapoor");
        setText(d, R.id.editText_register_schoolid, "1042");
        setText(d, R.id.editText_register_contact, "9876511111");
        // A value without an @ is refused on the device before any request is built.
        setText(d, R.id.editText_register_email, "anil.kapoor");
        d.findViewById(R.id.button_register_register).performClick();
        assertEquals(s.getString(R.string.error_email),
                ((TextView) d.findViewById(R.id.editText_register_email)).getError().toString());
        // Both refused clicks sent nothing to the register endpoint.
        assertTrue(requests("/webservice/register-teacher.php").isEmpty());

        setText(d, R.id.editText_register_email, "anil.kapoor@mail.example");
        d.findViewById(R.id.button_register_register).performClick();
        waitForRequests("/webservice/register-teacher.php", 1);
        // A type 0 answer toasts its msg and keeps the dialog open for another try.
        assertEquals("School ID not found", lastToast());
        assertTrue(d.isShowing());
        LoggedRequest q = last("/webservice/register-teacher.php");
        // The school id field is sent under the parameter name userid.
        assertEquals("1042", param(q, "userid"));
        assertEquals("9876511111", param(q, "contact"));
        assertEquals("Anil", param(q, "fname"));
        assertEquals("Kapoor", param(q, "lname"));
        assertEquals("anil.kapoor@mail.example", param(q, "email"));

        // On type 1 the returned loginid and password go straight into a normal sign-in, and the
        // dialog closes.
        answer("/webservice/register-teacher.php", "{\"type\":\"1\",\"loginid\":\"teacher\",\"password\":\"teacher123\"}");
        answer(LOGIN, file("login-teacher.json"));
        d.findViewById(R.id.button_register_register).performClick();
        Intent home = next(s);
        assertEquals(TechersActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(d.isShowing());
        assertEquals("teacher", param(last(LOGIN), "username"));
        assertEquals("teacher123", param(last(LOGIN), "password"));
    }

    // The splash's links open the school registration and the password reset.
    @Test
    public void linksOpenRegisterAndForgotPassword() {
        SplashActivity s = splash(null);
        click(s, R.id.textview_signin_register);
        // getNextStartedActivity consumes the intent it returns, so the second click is read on
        // its own.
        assertEquals(RegisterActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        click(s, R.id.textview_forgotpwd);
        assertEquals(ForgotPassword.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    // The device token Firebase hands over is kept and sent with the sign-in.
    @Test
    public void deviceTokenSentAtSignIn() {
        MyFirebaseMessagingService service =
                Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("fcm-token-1");
        // An empty token after a real one leaves the stored token as fcm-token-1.
        service.onNewToken("");
        assertEquals("fcm-token-1",
                app.getSharedPreferences("TokenSavedInstalledTime", 0).getString("refreshedToken", ""));
        signInHome("teacher", "teacher123", "login-teacher.json", LOGIN);
        // The kept token reaches the form sign-in as device_id.
        assertEquals("fcm-token-1", param(last(LOGIN), "device_id"));
    }
}
