/*
 * Checks the change-password screen on success, on checks made before sending and on refusal by
 * the server. The fill helper types all three fields and taps submit, so each call is one attempt.
 * Checks made before sending put their message on the failing field, and the server is called only
 * once all of them pass. The stored password is read back to check that only a successful change
 * replaces it.
 */
package com.valralix.student;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import com.utility.SingleTon;
import com.valralix.R;
import org.junit.Test;

public class PasswordTest extends StudentScreens {

    static final String CHANGE = "/webservice/changePassword.php";

    private static void fill(Activity a, String old, String neu, String confirm) {
        ((EditText) a.findViewById(R.id.oldpassword)).setText(old);
        ((EditText) a.findViewById(R.id.newpassword)).setText(neu);
        ((EditText) a.findViewById(R.id.confirmpassword)).setText(confirm);
        click(a, R.id.submit);
    }

    /**
     * Reads the error message the screen set on that field, or null if none.
     */
    private static CharSequence error(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getError();
    }

    @Test
    public void changePassword() {
        answer(CHANGE, "{\"type\":\"1\"}");
        Activity a = openTile("Change Password");
        fill(a, "student123", "riya2025", "riya2025");
        answered(CHANGE, 1);
        assertEquals("1042", sent(CHANGE, 0, "schoolid"));
        // The user type here is "STU" and the ids come from the signed-in student.
        assertEquals("STU", sent(CHANGE, 0, "user_type"));
        assertEquals("5101", sent(CHANGE, 0, "user_id"));
        assertEquals("student123", sent(CHANGE, 0, "opassword"));
        assertEquals("riya2025", sent(CHANGE, 0, "npassword"));
        assertEquals(a.getString(R.string.passwordchanged), dialogMessage());
        // After success the new password replaces the one kept in shared preferences at sign-in.
        assertEquals("riya2025", SingleTon.getshareprefrence(a, "password"));
    }

    @Test
    public void checksBeforeSendingAndServerRefusal() {
        answer(CHANGE, "{\"type\":\"0\",\"msg\":\"Old password is wrong\"}");
        Activity a = openTile("Change Password");
        fill(a, "", "riya2025", "riya2025");
        assertEquals(a.getString(R.string.error_password), error(a, R.id.oldpassword));
        fill(a, "student123", "student123", "student123");
        // A new password equal to the old one is flagged on the old-password field, not the new
        // one.
        assertEquals(a.getString(R.string.samepassword), error(a, R.id.oldpassword));
        fill(a, "student123", "riya1", "riya1");
        // The length rule: "riya1" has 5 characters and fails the minimum of 6, while the
        // 16-character value below fails the maximum of 12.
        assertEquals("Password must be at least 6 characters", error(a, R.id.newpassword).toString());
        fill(a, "student123", "riya2025riya2025", "riya2025riya2025");
        assertEquals("Password must be at most 12 characters", error(a, R.id.newpassword).toString());
        fill(a, "student123", "riya2025", "riya2026");
        assertEquals(a.getString(R.string.confirm_password), error(a, R.id.confirmpassword));
        // None of the five refused attempts reached the server.
        assertEquals(0, requests(CHANGE).size());

        fill(a, "wrong123", "riya2025", "riya2025");
        answered(CHANGE, 1);
        // The server's msg text is shown as it is, and the stored password is left unchanged.
        assertEquals("Old password is wrong", dialogMessage());
        assertEquals("student123", SingleTon.getshareprefrence(a, "password"));
    }
}
