package com.valralix.teacher;

import static com.github.tomakehurst.wiremock.client.WireMock.aResponse;
import static com.github.tomakehurst.wiremock.client.WireMock.containing;
import static com.github.tomakehurst.wiremock.client.WireMock.equalTo;
import static com.github.tomakehurst.wiremock.client.WireMock.get;
import static com.github.tomakehurst.wiremock.client.WireMock.post;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import com.valralix.R;
import java.io.File;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Sign-in with a changed login answer, picking a picture, and the few other steps these tests share. */
public abstract class TeacherPostingBase extends TeacherBase {

    /** Signs in as the teacher with the login answer's text from replaced by to. */
    protected Activity teacherWith(String from, String to) {
        String login = file("login-teacher.json");
        if (!login.contains(from)) {
            throw new AssertionError("login answer has no " + from);
        }
        return signInWith("teacher", "teacher123", login.replace(from, to), "/webservice.php").get();
    }

    /** A small PNG in the app's files folder, standing in for a picture picked from the gallery. */
    protected File picture(String name) throws Exception {
        File f = new File(app.getFilesDir(), name);
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30,
                java.awt.image.BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    /** Taps the screen's camera/gallery view, chooses Gallery and hands the file back as the picked picture. */
    protected void pickFromGallery(Activity a, View cameraView, File picture) {
        tap(cameraView);
        shadowOf(alert()).clickOnItem(1);
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        if (!Intent.ACTION_PICK.equals(pick.intent.getAction())) {
            throw new AssertionError("no gallery pick: " + pick.intent);
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
    }

    /** Answers a POST to the script whose (multipart) body contains text. */
    protected void answerBody(String path, String text, String body) {
        server.stubFor(post(urlPathEqualTo(path)).withRequestBody(containing(text))
                .willReturn(aResponse().withStatus(200).withBody(body)));
    }

    /** Answers a POST to the script whose form field key equals value. */
    protected void answerWhen(String path, String key, String value, String body) {
        server.stubFor(post(urlPathEqualTo(path)).withFormParam(key, equalTo(value))
                .willReturn(aResponse().withStatus(200).withBody(body)));
    }

    /** Serves bytes on a GET of the path (an attachment the app downloads). */
    protected void serve(String path, byte[] bytes) {
        server.stubFor(get(urlPathEqualTo(path)).willReturn(aResponse().withStatus(200).withBody(bytes)));
    }

    /** The multipart body of the n-th request to the path. */
    protected String body(String path, int n) {
        return requests(path).get(n).getBodyAsString();
    }

    /** The value of the multipart part named name in the body (the first one). */
    protected static String part(String body, String name) {
        String head = "name=\"" + name + "\"";
        int i = body.indexOf(head);
        if (i < 0) {
            return null;
        }
        int start = body.indexOf("\r\n\r\n", i) + 4;
        return body.substring(start, body.indexOf("\r\n--", start));
    }

    /** The on-screen row view of the list at position i, scrolled to when off screen. */
    protected static View shownRow(ListView list, int i) {
        idle();
        if (i < list.getFirstVisiblePosition() || i > list.getLastVisiblePosition()) {
            list.setSelection(i);
            idle();
        }
        View v = list.getChildAt(i - list.getFirstVisiblePosition());
        if (v == null) {
            throw new AssertionError("row " + i + " not shown");
        }
        return v;
    }

    /**
     * Robolectric's Toast.makeText makes text toasts without the view a device gives them; the
     * recording screens read and colour that view, so each Toast field of the screen gets one.
     */
    protected static void giveToastsViews(Object screen) throws Exception {
        for (java.lang.reflect.Field f : screen.getClass().getDeclaredFields()) {
            if (f.getType() == android.widget.Toast.class) {
                f.setAccessible(true);
                android.widget.Toast toast = (android.widget.Toast) f.get(screen);
                android.widget.FrameLayout view = new android.widget.FrameLayout(RuntimeEnvironment.getApplication());
                android.widget.TextView text = new android.widget.TextView(RuntimeEnvironment.getApplication());
                text.setId(android.R.id.message);
                view.addView(text);
                toast.setView(view);
            }
        }
    }

    static String today(String pattern) {
        return new java.text.SimpleDateFormat(pattern).format(new java.util.Date());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
