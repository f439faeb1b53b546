/*
 * Follows a teacher's received message from the inbox to the full-message screen and on to the
 * reply screen, against stubbed updateNoticeStatus and sendNotice endpoints. inbox writes the
 * voice file first and lists one unread and one read notice; reply reaches the reply screen
 * through the first of them. Opening the unread message reports it read once, and a reply goes out
 * as a multipart request whose parts are read back with part. The voice-note test reaches a static
 * recorder and the screen's private toasts by reflection to observe recording.
 */
package com.valralix.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.github.tomakehurst.wiremock.verification.LoggedRequest;
import com.valralix.MessageReplyActivty;
import com.valralix.R;
import com.valralix.ReadfullMessage;
import com.valralix.VoiceRecording;
import java.io.File;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowTextToSpeech;

/** A received message read in full, answered, and a voice note recorded for the answer (teacher). */
public class ReadAndReplyTest extends SharedBase {

    private static final String READ = "/webservice/updateNoticeStatus.php";
    private static final String SEND = "/webservice/sendNotice.php";

    /** The inbox with an unread voice message from the school (its voice already saved) and a read one. */
    private ListView inbox(Activity a) {
        // Writing bell.mp3 under recievevoice first lets the full message offer playback at once.
        write(storage("ValraLix/recievevoice/bell.mp3"), "voice");
        return inbox(a, notice("7002", "Greenfield Public School", "SCH", false, "The Annual Day rehearsal moves to Friday at 10 am",
                "voice", at("bell.mp3"), "") + "," + notice("6001", "Rahul Deshpande", "T", true, "Thanks", "text", "", ""));
    }

    private static String part(LoggedRequest r, String name) {
        // Body of one named multipart part, as text.
        return r.getPart(name).getBody().asString();
    }

    @Test
    public void readAFullMessage() {
        Activity a = teacher();
        ListView list = inbox(a);
        answer(READ, "{\"type\":\"1\"}");
        // The unread row has a marker prefix and its text cut to the first 35 characters, "The
        // Annual Day rehearsal moves to F", then "...View more"; the short read message shows
        // whole, unmarked.
        assertEquals("\u26AB Greenfield Public School\nThe Annual Day rehearsal moves to F...View more\n16-12-2026\n|\n"
                + "Rahul Deshpande\nThanks\n|\n", rows(list));
        tap(row(list, 0).findViewById(R.id.notice_senderdesc));
        Activity full = next();
        assertTrue(full instanceof ReadfullMessage);
        waitForRequests(READ, 1);
        // Opening the unread message posts its school and notice id as a form body.
        assertEquals("schoolid=1042&noticeid=7002", requests(READ).get(0).getBodyAsString());
        assertEquals("Greenfield Public School", ((androidx.appcompat.app.AppCompatActivity) full).getSupportActionBar()
                .getTitle().toString());
        assertEquals("16-12-2026\nThe Annual Day rehearsal moves to Friday at 10 am\n", texts(full.findViewById(android.R.id.content)));
        // read aloud, then stopped
        tap(full.findViewById(R.id.speakmessage));
        // Text-to-speech gets the message in lower case; while speaking, the mute button replaces
        // the speak button, and muting swaps them back.
        assertEquals("the annual day rehearsal moves to friday at 10 am",
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        assertEquals(View.VISIBLE, full.findViewById(R.id.mutemessage).getVisibility());
        assertEquals(View.GONE, full.findViewById(R.id.speakmessage).getVisibility());
        tap(full.findViewById(R.id.mutemessage));
        assertEquals(View.VISIBLE, full.findViewById(R.id.speakmessage).getVisibility());
        // shared as text
        tap(full.findViewById(R.id.sharetext));
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The message text travels in the chooser's inner intent as EXTRA_TEXT.
        assertEquals("The Annual Day rehearsal moves to Friday at 10 am",
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // the saved voice note plays
        assertEquals(View.VISIBLE, full.findViewById(R.id.playvoice).getVisibility());
        assertEquals(View.GONE, full.findViewById(R.id.showdocument).getVisibility());
        tap(full.findViewById(R.id.playvoice));
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.fromFile(storage("ValraLix/recievevoice/bell.mp3")), play.getData());
        assertEquals("audio/*", play.getType());
        // a message already read is not reported again, and has no media
        tap(row(list, 1).findViewById(R.id.notice_senderdesc));
        Activity second = next();
        assertEquals("16-12-2026\nThanks\n", texts(second.findViewById(android.R.id.content)));
        assertEquals(View.GONE, second.findViewById(R.id.playvoice).getVisibility());
        // Idling lets any report the second screen might send go out before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, requests(READ).size());
    }

    /** Opens the reply screen from the full message of the first inbox row. */
    private MessageReplyActivty reply(Activity a) {
        ListView list = inbox(a);
        answer(READ, "{\"type\":\"1\"}");
        tap(row(list, 0).findViewById(R.id.notice_senderdesc));
        Activity full = next();
        tap(full.findViewById(R.id.replymessage));
        Activity reply = next();
        assertTrue(reply instanceof MessageReplyActivty);
        return (MessageReplyActivty) reply;
    }

    @Test
    public void replyToAMessage() {
        MessageReplyActivty reply = reply(teacher());
        assertEquals("Send To: Greenfield Public School",
                ((TextView) reply.findViewById(R.id.textview_sendto)).getText().toString());
        // nothing typed: nothing sent
        tap(reply.findViewById(R.id.button_message1));
        assertEquals("Please enter all fields", lastToast());
        answer(SEND, "{\"type\":\"1\",\"msg\":\"Notice sent\"}");
        ((EditText) reply.findViewById(R.id.edittext_message)).setText("Noted, thank you");
        tap(reply.findViewById(R.id.button_message1));
        waitForRequests(SEND, 1);
        LoggedRequest r = requests(SEND).get(0);
        // Parts are joined with "|" in a fixed order; a text reply has type text and empty
        // filename and classid.
        assertEquals("sendNotice|1042|admin|70|2201|T|N|B|Noted, thank you|text||", part(r, "method") + "|"
                + part(r, "schoolid") + "|" + part(r, "sendtotype") + "|" + part(r, "sendtoid") + "|" + part(r, "sendbyid")
                + "|" + part(r, "sendbytype") + "|" + part(r, "send_sms") + "|" + part(r, "user_relation") + "|"
                + part(r, "notice") + "|" + part(r, "type") + "|" + part(r, "filename") + "|" + part(r, "classid"));
        AlertDialog done = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Message sent successfully", shadowOf(done).getMessage().toString());
        // The success dialog's negative button closes the reply screen.
        done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reply.isFinishing());
    }

    @Test
    public void replyRefusedByTheServer() {
        MessageReplyActivty reply = reply(teacher());
        answer(SEND, "{\"type\":\"0\",\"msg\":\"Recipient has left the school\"}");
        ((EditText) reply.findViewById(R.id.edittext_message)).setText("Noted");
        tap(reply.findViewById(R.id.button_message1));
        waitForRequests(SEND, 1);
        // The refusal shows in a platform DialogFragment tagged with the empty string; its window
        // text must carry the server's msg while the reply screen stays open.
        String shown = texts(((android.app.DialogFragment) reply.getFragmentManager().findFragmentByTag(""))
                .getDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("Recipient has left the school"));
        assertFalse(reply.isFinishing());
    }

    @Test
    public void recordAVoiceNoteForTheReply() throws Exception {
        MessageReplyActivty reply = reply(teacher());
        // Runs before the first toast so those toasts already carry the view the screen recolours.
        deviceToasts(reply);
        View hold = reply.findViewById(R.id.imageview_attach);
        assertEquals(View.GONE, reply.findViewById(R.id.playvoicelayout).getVisibility());
        // a short tap only explains how to record
        touch(hold, MotionEvent.ACTION_UP);
        assertEquals("Hold to record", lastToast());
        // held: the microphone records AMR into today's voice file
        String name = "VOICE-" + new java.text.SimpleDateFormat("dd-MM-yyyy").format(new java.util.Date()) + ".mp3";
        File voice = storage("ValraLix/sendvoice/" + name);
        hold.performLongClick();
        assertEquals("Recording started", lastToast());
        java.lang.reflect.Field field = VoiceRecording.class.getDeclaredField("recorder");
        field.setAccessible(true);
        // recorder is a static field of VoiceRecording, read with a null target.
        ShadowMediaRecorder recorder = shadowOf((MediaRecorder) field.get(null));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(voice.getAbsolutePath(), recorder.getOutputPath());
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        assertEquals(MediaRecorder.OutputFormat.THREE_GPP, recorder.getOutputFormat());
        assertEquals(MediaRecorder.AudioEncoder.AMR_NB, recorder.getAudioEncoder());
        // the phone's recorder writes no sound here, so the note's bytes (4 s long) are put where it records
        write(voice, "AMR voice");
        // Registering 4000 ms for the file's path lets playback report 4 seconds, shown as "0 min,
        // 4 sec".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(4000, 0));
        // released: it stops half a second later and becomes the attachment, ready to play back
        touch(hold, MotionEvent.ACTION_UP);
        assertEquals("Recording stopped", lastToast());
        // Idling 600 ms covers the delayed stop, after which the recorder is released.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertEquals(View.VISIBLE, reply.findViewById(R.id.playvoicelayout).getVisibility());
        assertEquals("0 min, 4 sec", ((TextView) reply.findViewById(R.id.stopduration)).getText().toString());
        // With a voice note attached, the camera and document pickers are hidden as INVISIBLE.
        assertEquals(View.INVISIBLE, reply.findViewById(R.id.imageView_camerafile).getVisibility());
        assertEquals(View.INVISIBLE, reply.findViewById(R.id.attachdoc).getVisibility());
        answer(SEND, "{\"type\":\"1\",\"msg\":\"Notice sent\"}");
        ((EditText) reply.findViewById(R.id.edittext_message)).setText("Voice reply");
        tap(reply.findViewById(R.id.button_message1));
        waitForRequests(SEND, 1);
        LoggedRequest r = requests(SEND).get(0);
        // The note goes as the "file" part named with the day's file name, beside type voice and
        // the same filename.
        assertEquals("voice|" + name + "|AMR voice", part(r, "type") + "|" + part(r, "filename") + "|" + part(r, "file"));
        assertEquals(name, r.getPart("file").getFileName());
    }

    /**
     * The app targets API 29, where a text toast carries the platform's toast view, which this screen
     * recolours; Robolectric's text toasts have none, so they are given that view as the phone does.
     */
    private static void deviceToasts(MessageReplyActivty reply) throws Exception {
        // Looks up the platform's own toast layout by name and inflates one for each of the
        // screen's three private toasts, read by reflection.
        int layout = reply.getResources().getIdentifier("transient_notification", "layout", "android");
        for (String name : new String[] {"toast1", "toast2", "toast3"}) {
            java.lang.reflect.Field f = MessageReplyActivty.class.getDeclaredField(name);
            f.setAccessible(true);
            android.widget.Toast t = (android.widget.Toast) f.get(reply);
            View v = android.view.LayoutInflater.from(reply).inflate(layout, null);
            t.setView(v);
        }
    }

    private static void touch(View v, int action) {
        // A single-pointer event at (1, 1) with zero times; idling after dispatch lets the
        // handler's posted work, such as toasts, run.
        MotionEvent e = MotionEvent.obtain(0, 0, action, 1, 1, 0);
        v.dispatchTouchEvent(e);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
