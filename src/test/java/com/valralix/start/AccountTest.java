/*
 * Robolectric tests that drive the account screens against the WireMock server. Each test builds
 * an activity, types into fields with type(), clicks, then checks the field error or the request
 * parameters and the dialog or next intent that follows. Stubs are registered before the click
 * that triggers the call. waitForRequests counts the total requests to an endpoint so far, so the
 * expected count grows through a test; on the reset endpoint it goes 1, 3, then 4. Validation
 * cases also assert that no request went out, which shows the checks run before any network call.
 */
package com.valralix.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import com.github.tomakehurst.wiremock.verification.LoggedRequest;
import com.utility.SingleTon;
import com.valralix.ForgotPassword;
import com.valralix.ForgotPwdOtp;
import com.valralix.R;
import com.valralix.RegisterActivity;
import com.valralix.SigninActivity;
import com.valralix.TeacherDemoAccountActivity;
import com.valralix.parents.ParentsActivity;
import com.valralix.teacher.TechersActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The account screens the splash leads to: school registration, password reset, the sign-in screen, the teacher demo form. */
public class AccountTest extends StartBase {

    /**
     * Serves both the country list (countryId empty) and one country's states; answerParam tells
     * them apart by that parameter.
     */
    private static final String STATES = "/webservice/countryStateList.php";
    private static final String REGISTER = "/webservice/register-mobile.php";
    /**
     * Shared by the forgot-password submit and the code check; the action parameter tells the two
     * calls apart.
     */
    private static final String RESET = "/webservice/userdetails.php";

    /**
     * The cast throws if the id belongs to a view that is not an EditText.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    // Countries and the first country's states load; the form is checked, sent, and a used contact is refused.
    @Test
    public void registerSchool() {
        // The countries stub matches an empty countryId, and each state stub matches its own
        // country id.
        answerParam(STATES, "countryId", "", "{\"type\":\"1\",\"record\":[{\"country_name\":\"India\",\"country_id\":\"101\"},"
                + "{\"country_name\":\"Nepal\",\"country_id\":\"153\"}]}");
        answerParam(STATES, "countryId", "101", "{\"type\":\"1\",\"record\":[{\"state_name\":\"Maharashtra\",\"state_id\":\"21\"},"
                + "{\"state_name\":\"Goa\",\"state_id\":\"11\"}]}");
        answerParam(STATES, "countryId", "153", "{\"type\":\"1\",\"record\":[{\"state_name\":\"Bagmati\",\"state_id\":\"3\"}]}");
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Two requests arrive: the country list, then the states for the first country, which is
        // selected automatically.
        waitForRequests(STATES, 2);
        Spinner country = r.findViewById(R.id.spinner1);
        Spinner state = r.findViewById(R.id.spinner2);
        assertEquals(2, country.getCount());
        assertEquals("India", country.getSelectedItem());
        assertEquals("Maharashtra", state.getSelectedItem());
        // Selects the second state, so the submit should carry stateId 11. Idling lets the
        // selection listener run.
        state.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();

        type(r, R.id.editText_register_fname, "Sunita");
        type(r, R.id.editText_register_lname, "Rao");
        type(r, R.id.editText_register_schoolname, "Sunrise School");
        type(r, R.id.editText_register_email, "sunrise.example");
        type(r, R.id.editText_register_contact, "9876522222");
        type(r, R.id.editText_register_address, "12 Beach Road, Panaji");
        // The email has no @ sign, so this click shows the email error.
        click(r, R.id.button_register_register);
        assertEquals(r.getString(R.string.error_email), error(r, R.id.editText_register_email).toString());
        type(r, R.id.editText_register_email, "office@sunrise.example");
        type(r, R.id.editText_register_schoolname, "");
        click(r, R.id.button_register_register);
        assertEquals(r.getString(R.string.error_schoolname), error(r, R.id.editText_register_schoolname).toString());
        // Neither rejected submit reached the server.
        assertTrue(requests(REGISTER).isEmpty());

        type(r, R.id.editText_register_schoolname, "Sunrise School");
        // A type of 0 means the contact number is already registered.
        answer(REGISTER, "{\"type\":\"0\"}");
        click(r, R.id.button_register_register);
        waitForRequests(REGISTER, 1);
        LoggedRequest q = last(REGISTER);
        assertEquals("Sunita", param(q, "firstname"));
        assertEquals("Rao", param(q, "lastname"));
        assertEquals("Sunrise School", param(q, "schoolname"));
        assertEquals("office@sunrise.example", param(q, "email"));
        assertEquals("9876522222", param(q, "contact"));
        assertEquals("12 Beach Road, Panaji", param(q, "address"));
        assertEquals("101", param(q, "countryId"));
        // The country is still the first (101) while the state is the second selection (11), so
        // the ids come from the selected entries.
        assertEquals("11", param(q, "stateId"));
        AlertDialog used = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(r.getString(R.string.contactexists) + r.getString(R.string.anothernumber),
                shadowOf(used).getMessage().toString());
        // Dismissing the contact-exists alert with its negative button clears the contact field,
        // so a new number has to be typed.
        used.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((TextView) r.findViewById(R.id.editText_register_contact)).getText().toString());

        type(r, R.id.editText_register_contact, "9876533333");
        answer(REGISTER, "{\"type\":\"1\"}");
        click(r, R.id.button_register_register);
        waitForRequests(REGISTER, 2);
        // A type of 1 shows a custom dialog, and its OK button finishes the activity.
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        done.findViewById(R.id.button_Ok1).performClick();
        assertTrue(r.isFinishing());

        // Even after finishing, choosing the second country sends a third states request, and the
        // state spinner now holds that country's single state.
        country.setSelection(1);
        waitForRequests(STATES, 3);
        assertEquals("Bagmati", state.getSelectedItem());
        assertEquals(1, state.getCount());
    }

    // A mobile number asks for a code, the code resets the password; empty fields and refusals are shown.
    @Test
    public void forgotPasswordAndResetByOtp() {
        ForgotPassword f = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        click(f, R.id.button_forgotpwd_submit);
        // An empty mobile number is rejected on the device and sends no request.
        assertEquals(f.getString(R.string.Entervalidnumber), error(f, R.id.edittext_forgotpwd_mobile).toString());
        assertTrue(requests(RESET).isEmpty());

        answer(RESET, "{\"type\":\"0\",\"msg\":\"Mobile number not registered\"}");
        // The spaces around the number are trimmed before sending, as the later mobile parameter
        // shows.
        type(f, R.id.edittext_forgotpwd_mobile, " 9876500011 ");
        click(f, R.id.button_forgotpwd_submit);
        waitForRequests(RESET, 1);
        // On type 0 the server's msg is shown as a toast and no screen starts.
        assertEquals("Mobile number not registered", lastToast());
        assertNull(shadowOf(f).getNextStartedActivity());

        answer(RESET, "{\"type\":\"1\",\"msg\":\"Code sent\"}");
        // Resubmits the same number; type 1 opens the code screen with the trimmed number as the
        // mobile extra and finishes this screen.
        click(f, R.id.button_forgotpwd_submit);
        Intent otp = next(f);
        assertEquals("forgotPassword", param(last(RESET), "action"));
        assertEquals("9876500011", param(last(RESET), "mobile"));
        assertEquals(ForgotPwdOtp.class.getName(), otp.getComponent().getClassName());
        assertEquals("9876500011", otp.getStringExtra("mobile"));
        assertTrue(f.isFinishing());

        // Built from the exact intent the previous screen produced, so the code screen receives
        // the mobile extra.
        ForgotPwdOtp o = Robolectric.buildActivity(ForgotPwdOtp.class, otp).setup().get();
        click(o, R.id.button_forgotpwdotp_submit);
        assertEquals(o.getString(R.string.forgotpwd_enter_otp), error(o, R.id.edittext_forgotpwdotp_otp).toString());
        answer(RESET, "{\"type\":\"0\",\"msg\":\"Wrong code\"}");
        type(o, R.id.edittext_forgotpwdotp_otp, "1111");
        click(o, R.id.button_forgotpwdotp_submit);
        // The count is 3 because the two forgot-password submits already hit this endpoint.
        waitForRequests(RESET, 3);
        assertEquals("Wrong code", lastToast());
        assertFalse(o.isFinishing());

        answer(RESET, "{\"type\":\"1\",\"msg\":\"Your new password has been sent by SMS\"}");
        type(o, R.id.edittext_forgotpwdotp_otp, "4821");
        click(o, R.id.button_forgotpwdotp_submit);
        waitForRequests(RESET, 4);
        LoggedRequest q = last(RESET);
        assertEquals("verifyOtp", param(q, "action"));
        assertEquals("9876500011", param(q, "mobile"));
        // The code goes out under the parameter name "success", alongside action verifyOtp and the
        // mobile number carried over.
        assertEquals("4821", param(q, "success"));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your new password has been sent by SMS", shadowOf(done).getMessage().toString());
        // Dismissing the success alert finishes the code screen.
        done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(o.isFinishing());
    }

    // The sign-in screen (opened as the app opens its screens) lands a role on its home and keeps the session.
    @Test
    public void signinScreen() {
        // Every login attempt gets the failure fixture until the stub is replaced.
        answer("/webservice.php", file("login-failed.json"));
        SigninActivity s = Robolectric.buildActivity(SigninActivity.class).setup().get();
        click(s, R.id.button_signin_signin);
        // The username is checked before the password, and neither empty case sends a request.
        assertEquals(s.getString(R.string.error_username), error(s, R.id.editText_signin_emailid).toString());
        type(s, R.id.editText_signin_emailid, "parent");
        click(s, R.id.button_signin_signin);
        assertEquals(s.getString(R.string.error_password), error(s, R.id.editText_signin_password).toString());
        assertTrue(requests("/webservice.php").isEmpty());

        type(s, R.id.editText_signin_password, "wrong");
        click(s, R.id.button_signin_signin);
        waitForRequests("/webservice.php", 1);
        assertEquals("Invalid username or password", lastToast());
        // A failed login clears the username field and stores no password in preferences.
        assertEquals("", ((TextView) s.findViewById(R.id.editText_signin_emailid)).getText().toString());
        assertFalse(app.getSharedPreferences("TokenSavedInstalledTime", 0).contains("password"));

        // An empty response body leads to the generic "login error!" toast.
        answer("/webservice.php", "");
        type(s, R.id.editText_signin_emailid, "parent");
        type(s, R.id.editText_signin_password, "wrong");
        click(s, R.id.button_signin_signin);
        waitForRequests("/webservice.php", 2);
        assertEquals("login error!", lastToast());

        answer("/webservice.php", file("login-parent.json"));
        type(s, R.id.editText_signin_emailid, "parent");
        type(s, R.id.editText_signin_password, "parent123");
        click(s, R.id.button_signin_signin);
        // A parent login starts ParentsActivity and saves the username under the "email"
        // preference key.
        Intent i = next(s);
        assertEquals(ParentsActivity.class.getName(), i.getComponent().getClassName());
        LoggedRequest q = last("/webservice.php");
        assertEquals("login", param(q, "method"));
        assertEquals("parent", param(q, "username"));
        assertEquals("parent123", param(q, "password"));
        assertEquals("android", param(q, "device"));
        assertEquals("parent", SingleTon.getshareprefrence(app, "email"));

        answer("/webservice.php", file("login-teacher.json"));
        // A new sign-in screen is used for the teacher; the teacher login saves loginid from the
        // fixture.
        SigninActivity t = Robolectric.buildActivity(SigninActivity.class).setup().get();
        type(t, R.id.editText_signin_emailid, "teacher");
        type(t, R.id.editText_signin_password, "teacher123");
        click(t, R.id.button_signin_signin);
        assertEquals(TechersActivity.class.getName(), next(t).getComponent().getClassName());
        assertEquals("2201", SingleTon.getshareprefrence(app, "loginid"));
    }

    // The teacher demo form (opened as the app opens its screens) checks its fields in order.
    @Test
    public void teacherDemoAccountForm() {
        TeacherDemoAccountActivity t = Robolectric.buildActivity(TeacherDemoAccountActivity.class).setup().get();
        // Each click shows the error of the next field in order: first name, school id, email,
        // then contact. For the first-name case the username error text is used.
        click(t, R.id.button_register_register);
        assertEquals(t.getString(R.string.error_username), error(t, R.id.editText_register_fname).toString());
        type(t, R.id.editText_register_fname, "Anil");
        type(t, R.id.editText_register_lname, "Kapoor");
        click(t, R.id.button_register_register);
        assertEquals(t.getString(R.string.error_schoolname), error(t, R.id.editText_register_schoolid).toString());
        type(t, R.id.editText_register_schoolid, "1042");
        type(t, R.id.editText_register_email, "anil@");
        click(t, R.id.button_register_register);
        assertEquals(t.getString(R.string.error_email), error(t, R.id.editText_register_email).toString());
        type(t, R.id.editText_register_email, "anil.kapoor@mail.example");
        click(t, R.id.button_register_register);
        assertEquals(t.getString(R.string.error_contact), error(t, R.id.editText_register_contact).toString());
    }
}
