package com.valralix.teacher1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import com.github.tomakehurst.wiremock.verification.LoggedRequest;
import com.valralix.AppTestBase;
import com.valralix.SplashActivity;
import com.valralix.teacher.TechersActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SessionTest extends AppTestBase {

    @Test
    public void logOutFromDrawer() {
        Activity t = signIn("teacher", "teacher123", "login-teacher.json", "/webservice.php");
        assertTrue(t instanceof TechersActivity);
        answerMethod("logout", "{\"type\":\"1\"}");
        clickDrawerRow(t, "Logout");
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(t).peekNextStartedActivity() != null);
        Intent next = shadowOf(t).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Logged out successfully", lastToast());
        LoggedRequest r = requests("/webservice.php").get(1);
        assertEquals("logout", r.formParameters().get("method").firstValue());
    }
}
