/*
 * Posts homework with an attachment, either a gallery picture or a recorded voice note, and checks
 * the multipart request that reaches the homework endpoint. postHomework opens the screen once the
 * class list is registered. The test then attaches a file, and post types the text, confirms and
 * waits for the single upload, whose parts are read with part. On screen the two attachment kinds
 * exclude each other: a picture hides the microphone, and a recording hides the camera icon.
 */
package com.valralix.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.valralix.R;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Post homework with a picture from the gallery or with a voice note. */
public class HomeworkAttachmentTest extends TeacherPostingBase {

    /**
     * One class, VIII, with section A (81) and subject Mathematics (802), so the posted subject is
     * 802.
     */
    static final String CLASSES = "{\"type\":\"1\",\"data\":[{\"classid\":\"8\",\"classname\":\"VIII\",\"Sections\":[{\"Sectionid\":\"81\","
            + "\"Sectionname\":\"A\",\"Subjects\":[{\"Subjectid\":\"802\",\"Subjectname\":\"Mathematics\"}]}]}]}";
    static final String HW = "/webservice/postHomeWork.php";

    /**
     * The class list is registered before the screen opens because opening it requests the list;
     * the wait keeps the form untouched until that reply is in.
     */
    private View postHomework(Activity t) {
        answer("/webservice/homeworkClass.php", CLASSES);
        View v = open(t, t.getString(R.string.d_posthw));
        waitForRequests("/webservice/homeworkClass.php", 1);
        return v;
    }

    private void post(Activity t, View v, String text) {
        EditText e = v.findViewById(R.id.editText_homework);
        e.setText(text);
        shadowOf(t).setCurrentFocus(e);
        tap(v.findViewById(R.id.button_homework));
        // The homework reply can be registered after the first tap because the request is sent
        // only once yesdone on the confirm alert is tapped.
        answer(HW, "{\"type\":\"1\"}");
        tap(alert().findViewById(R.id.yesdone));
        waitForRequests(HW, 1);
    }

    @Test
    public void postsHomeworkWithPicture() throws Exception {
        Activity t = teacher();
        View v = postHomework(t);
        File pic = picture("board.png");
        pickFromGallery(t, v.findViewById(R.id.imageView_camerafile), pic);
        assertEquals(View.VISIBLE, v.findViewById(R.id.showimagehomework).getVisibility());
        assertEquals(View.INVISIBLE, v.findViewById(R.id.imageview_attach).getVisibility());

        post(t, v, "Copy the diagram from the board");
        String body = body(HW, 0);
        assertEquals("image", part(body, "type"));
        // For a picture, the filename part holds the fixed text Photoname while the file part
        // keeps the real name board.png.
        assertEquals("Photoname", part(body, "filename"));
        assertTrue(body.contains("name=\"file\"; filename=\"board.png\""));
        assertEquals("Copy the diagram from the board", part(body, "homework"));
        assertEquals("802", part(body, "subjectid"));
        assertTrue(alerted(t.getString(R.string.homeworkpostedsuccesfully)));
    }

    @Test
    public void postsHomeworkWithVoiceNote() throws Exception {
        Activity t = teacher();
        View v = postHomework(t);
        // The recorder writes to ValraLix/sendvoice/VOICE-<date>.mp3; under Robolectric it records
        // nothing, so a test file stands in for the recording and the player is told its length.
        File voice = new File(Environment.getExternalStorageDirectory(),
                "ValraLix/sendvoice/VOICE-" + today("dd-MM-yyyy") + ".mp3");
        // The recording is given a length of 75000 ms, which the screen shows as 1 min, 15 sec: 75
        // seconds is one minute plus 15 seconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(75000, 0));

        giveToastsViews(currentFragment(t));
        View mic = v.findViewById(R.id.imageview_attach);
        // a short tap only shows the hint
        touchUp(mic);
        assertEquals(t.getString(R.string.holdtorecord), lastToast());
        // hold to record, release to stop
        mic.performLongClick();
        assertEquals(t.getString(R.string.recstarted), lastToast());
        // The bytes written before release stand in for the audio the recorder would have saved.
        Files.write(voice.toPath(), new byte[] {1, 2, 3, 4});
        touchUp(mic);
        // Advancing the main looper by 600 ms lets work delayed after the release run before the
        // player views are checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, v.findViewById(R.id.playvoicelayout).getVisibility());
        assertEquals("1 min, 15 sec", ((TextView) v.findViewById(R.id.stopduration)).getText().toString());
        assertEquals(View.INVISIBLE, v.findViewById(R.id.imageView_camerafile).getVisibility());

        post(t, v, "Listen and answer the questions");
        String body = body(HW, 0);
        assertEquals("voice", part(body, "type"));
        // For a voice note, the filename part is the recording's own file name.
        assertEquals(voice.getName(), part(body, "filename"));
        assertTrue(body.contains("filename=\"" + voice.getName() + "\""));
        assertTrue(alerted(t.getString(R.string.homeworkpostedsuccesfully)));
    }

    /**
     * Sends one ACTION_UP at point (1,1) with no DOWN before it, then runs queued main-looper
     * work; on its own it acts as a short tap, and after a long click it ends the hold.
     */
    private static void touchUp(View v) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
