/*
 * Checks how a received message's attachment list downloads, saves and opens files, against a
 * WireMock server serving each file under /uploads/. attachments builds the inbox message from a
 * list of names, opens its attachment screen and returns the list; downloadAndWait taps a row's
 * download icon and blocks until the outcome toast is up and the dialog closed. Files are saved in
 * a folder chosen by kind (recievedocs, recievevoice, recieveimage), and each row's buttons follow
 * whether that file exists, so tests either write a file first or read what the download wrote.
 */
package com.valralix.shared;

import static com.github.tomakehurst.wiremock.client.WireMock.aResponse;
import static com.github.tomakehurst.wiremock.client.WireMock.get;
import static com.github.tomakehurst.wiremock.client.WireMock.getRequestedFor;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import com.valralix.MultipleattachmentFragment;
import com.valralix.R;
import com.valralix.ShowchoosedImage;
import com.valralix.WebViewAllActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** A received message's attachments, downloaded from the server and opened (teacher's inbox). */
public class MessageAttachmentsTest extends SharedBase {

    private void serve(String name, int status, String body) {
        // urlPathEqualTo ignores any query string, so "minutes.pdf?v=2" is served by the
        // minutes.pdf stub.
        server.stubFor(get(urlPathEqualTo("/uploads/" + name)).willReturn(aResponse().withStatus(status).withBody(body)));
    }

    private int downloads(String name) {
        // Counts GETs that reached the file, so a test can show a download was tried exactly once.
        return server.findAll(getRequestedFor(urlPathEqualTo("/uploads/" + name))).size();
    }

    /** Opens the inbox, taps the message's document icon and returns the attachment list. */
    private ListView attachments(String... names) {
        Activity a = teacher();
        StringBuilder list = new StringBuilder();
        for (String n : names) {
            // Joins at(n) for each name, quoted, with a comma before all but the first; names[0]
            // is also passed alone to notice.
            list.append(list.length() == 0 ? "" : ",").append('"').append(at(n)).append('"');
        }
        ListView inbox = inbox(a, notice("7001", "Greenfield Public School", "SCH", true, "Staff meeting agenda",
                "docs", at(names[0]), list.toString()));
        tap(row(inbox, 0).findViewById(R.id.document));
        // The attachment screen is started from the intent the inbox tap recorded.
        Activity files = startActivity(shadowOf(a).getNextStartedActivity());
        assertTrue(files instanceof MultipleattachmentFragment);
        return files.findViewById(R.id.listof_fragment_attachment);
    }

    private static void downloadAndWait(View row) {
        tap(row.findViewById(R.id.clicktodownload));
        // The toast comes with either outcome; waiting for the dialog to close as well means the
        // row is read only after the download has ended.
        waitFor(() -> lastToast() != null && !ShadowAlertDialog.getLatestDialog().isShowing());
    }

    @Test
    public void downloadAndOpenMessageAttachments() {
        serve("agenda.pdf", 200, "%PDF-1.4 agenda");
        serve("note.mp3", 200, "voice bytes");
        // an image already saved earlier opens at once
        File photo = storage("ValraLix/recieveimage/hall.jpg");
        write(photo, "jpeg");
        ListView list = attachments("agenda.pdf", "note.mp3", "hall.jpg");
        // rows gives each row's text followed by a "|" line, in the order the names were given.
        assertEquals("agenda.pdf\n|\nnote.mp3\n|\nhall.jpg\n|\n", rows(list));

        View pdf = row(list, 0);
        assertEquals(View.VISIBLE, pdf.findViewById(R.id.clicktodownload).getVisibility());
        downloadAndWait(pdf);
        assertEquals("File downloaded", lastToast());
        assertEquals(1, downloads("agenda.pdf"));
        File saved = storage("ValraLix/recievedocs/agenda.pdf");
        assertEquals("%PDF-1.4 agenda", read(saved));
        // After the download the icon hides and the Document button shows for the saved pdf.
        assertEquals(View.GONE, pdf.findViewById(R.id.clicktodownload).getVisibility());
        assertEquals(View.VISIBLE, pdf.findViewById(R.id.Document).getVisibility());
        // the saved file opens in a reader, or in the app's viewer
        tap(pdf.findViewById(R.id.Document));
        AlertDialog choose = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Show Document", shadowOf(choose).getTitle().toString());
        // Item 0 hands the local file to any reader as application/pdf; item 1 opens the remote
        // link, URL-encoded, in the Google Docs viewer inside WebViewAllActivity.
        shadowOf(choose).clickOnItem(0);
        Intent reader = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, reader.getAction());
        assertEquals(Uri.fromFile(saved), reader.getData());
        assertEquals("application/pdf", reader.getType());
        tap(pdf.findViewById(R.id.Document));
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        Activity viewer = next();
        assertTrue(viewer instanceof WebViewAllActivity);
        assertEquals("https://docs.google.com/viewer?embedded=true&url=" + Uri.encode(at("agenda.pdf")),
                shadowOf((WebView) viewer.findViewById(R.id.multi_view)).getLastLoadedUrl());
        // bound again, the row finds the file on disk
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.Document).getVisibility());

        View voice = row(list, 1);
        downloadAndWait(voice);
        assertEquals("voice bytes", read(storage("ValraLix/recievevoice/note.mp3")));
        assertEquals(View.VISIBLE, voice.findViewById(R.id.playv).getVisibility());
        tap(voice.findViewById(R.id.playv));
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.fromFile(storage("ValraLix/recievevoice/note.mp3")), play.getData());
        assertEquals("audio/*", play.getType());

        View image = row(list, 2);
        // The image was on disk already, so no download is offered; Viewimage passes the local
        // path to ShowchoosedImage.
        assertEquals(View.GONE, image.findViewById(R.id.clicktodownload).getVisibility());
        tap(image.findViewById(R.id.Viewimage));
        Intent show = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowchoosedImage.class.getName(), show.getComponent().getClassName());
        assertEquals(photo.getPath(), show.getStringExtra("picturepath"));

        // the name opens the file from the server in the app's viewer
        tap(image.findViewById(R.id.attachment_name));
        viewer = next();
        // Unlike a document, the remote link is loaded as is, with no viewer prefix.
        assertEquals(at("hall.jpg"), shadowOf((WebView) viewer.findViewById(R.id.multi_view)).getLastLoadedUrl());
    }

    // A long list scrolled to its end binds its last row after the first ones were bound again.
    @Test
    public void lastRowOfALongListDownloadsAsItsKind() {
        serve("minutes.pdf", 200, "%PDF-1.4 minutes");
        String[] names = new String[30];
        for (int i = 0; i < 29; i++) {
            names[i] = "note" + i + ".mp3";
        }
        names[29] = "minutes.pdf";
        ListView list = attachments(names);
        // Binding row 0 before row 29 lets row 29 reuse a view last bound for a voice note; the
        // pdf must still land in recievedocs.
        row(list, 0);
        downloadAndWait(row(list, 29));
        assertEquals("%PDF-1.4 minutes", read(storage("ValraLix/recievedocs/minutes.pdf")));
    }

    // A link with a query string: the row shows the plain name and finds the file its download saved.
    @Test
    public void linkWithAQueryFindsItsSavedFile() {
        serve("minutes.pdf", 200, "%PDF-1.4 minutes");
        ListView list = attachments("minutes.pdf?v=2");
        // Only the part of the name before "?" is shown.
        assertEquals("minutes.pdf\n", texts(row(list, 0)));
        downloadAndWait(row(list, 0));
        // The saved file keeps the full name, query included, and the rebound row finds that same
        // file.
        assertEquals("%PDF-1.4 minutes", read(storage("ValraLix/recievedocs/minutes.pdf?v=2")));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.Document).getVisibility());
    }

    @Test
    public void savedPhotoTurned270IsShownUpright() throws Exception {
        // a landscape photo whose EXIF says it is to be turned 270 degrees
        File photo = storage("ValraLix/recieveimage/hall.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40x20 bitmap is stored as JPEG, wider than tall before the EXIF tag is set.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_270));
        exif.saveAttributes();
        tap(row(attachments("hall.jpg"), 0).findViewById(R.id.Viewimage));
        Activity shown = next();
        Bitmap b = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.mychoosedimage)).getDrawable()).getBitmap();
        // Honouring ROTATE_270 swaps the sides to 20x40, so height above width shows the turn was
        // applied; the message prints the size seen.
        assertTrue(b.getWidth() + "x" + b.getHeight(), b.getHeight() > b.getWidth());
    }

    @Test
    public void failedDownloadsAndUnknownFiles() {
        serve("minutes.docx", 404, "");
        ListView list = attachments("minutes.docx", "readme.txt");
        View doc = row(list, 0);
        downloadAndWait(doc);
        // The toast carries the connection's own error text for the 404.
        assertEquals("Download failed: Server returned HTTP 404 Not Found", lastToast());
        assertEquals(1, downloads("minutes.docx"));
        assertFalse(storage("ValraLix/recievedocs/minutes.docx").exists());
        // Nothing is left on disk, and the rebound row still offers the download.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.clicktodownload).getVisibility());
        // a kind the app does not know shows only its name
        View other = row(list, 1);
        assertEquals("readme.txt\n", texts(other));
        // Download, play, document, image and video views are all hidden for it.
        for (int id : new int[] {R.id.clicktodownload, R.id.playv, R.id.Document, R.id.Viewimage, R.id.mp_video}) {
            assertEquals(View.GONE, other.findViewById(id).getVisibility());
        }
    }
}
