/*
 * Downloads one file from a URL on a background thread into a folder under external storage, then
 * passes the saved file name back to the list adapter or fragment that started it. Each
 * constructor takes one callback target and a tag string. The tag picks the destination folder
 * when the task is built, and in onPostExecute it picks which target's setdownloadresponse
 * receives the file name, row view, position and media type. AsyncTask runs onPreExecute (wake
 * lock and dialog), then doInBackground, then onProgressUpdate while bytes arrive, and finally
 * onPostExecute, which releases both. The fields spath and sfile carry the folder and the file
 * name between these stages.
 */
package com.utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.view.View;
import android.widget.Toast;

import com.valralix.MultipleAttachmentAdapter;
import com.valralix.R;
import com.valralix.SentMessageAdapter;
import com.valralix.student.NoticeAdapter;
import com.valralix.student.Subjectadapter;
import com.valralix.teacher.EditPreviousHomeworkFragment;
import com.valralix.teacher.ViewPreviousDataAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The String result is null on success and holds an error message otherwise; the Integer progress
 * values are percentages from 0 to 100.
 */
public class DownloadFileTask extends AsyncTask<String, Integer, String> {

    /**
     * Resolves the tag strings, hosts the progress dialog and shows the toasts.
     */
    private Context context;
    /**
     * Held only from onPreExecute to onPostExecute, so the CPU keeps running while the download
     * proceeds.
     */
    private PowerManager.WakeLock mWakeLock;
    String surl;
    /**
     * Folder relative to the external storage root, with a leading and a trailing slash, such as
     * "/ValraLix/recieveimage/". A constructor sets it only when the tag matches one of its
     * branches, and doInBackground puts it between the root and sfile to build the output path.
     */
    String spath;
    /**
     * The tag is compared against string resources in the constructor and again in onPostExecute,
     * so it must not be null.
     */
    String tag,media_type;
    /**
     * The view and position are handed back unchanged to the callback, so the caller can update
     * the row that asked for the download.
     */
    View view;
    int position;
    URL url;
    /**
     * Only the target passed to the chosen constructor is set; the other callback fields stay
     * null.
     */
    Subjectadapter subjectadapter;
    /**
     * The last path segment of the requested URL, used both as the saved file name and as the
     * value reported to the callback.
     */
    String sfile;
    SentMessageAdapter sentMessageAdapter;

    ProgressDialog mProgressDialog;
    ViewPreviousDataAdapter viewPreviousDataAdapter;
   NoticeAdapter noticeAdapter;
    EditPreviousHomeworkFragment editPreviousHomeworkFragment ;
    MultipleAttachmentAdapter multipleAttachmentAdapter;

    /**
     * Accepts the received-message voice, image and doc tags. For these tags onPostExecute calls
     * multipleAttachmentAdapter, which this constructor leaves null, so a successful download here
     * only shows the toast.
     */
    public DownloadFileTask(Context context,NoticeAdapter noticeAdapter,
                            String tag, View v, int pos, String media_type) {
        this.context = context;
        this.noticeAdapter = noticeAdapter;
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(context.getResources().getString(R.string.downloading));
        // The dialog starts indeterminate because the length is unknown until the server answers;
        // onProgressUpdate switches it to a 0–100 bar.
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The back button cannot dismiss the dialog, so it closes only in onPostExecute.
        mProgressDialog.setCancelable(false);
        File file;
        // The external storage root; spath is appended to it both here and in doInBackground.
        String sdcardpath = Environment.getExternalStorageDirectory().getPath();
        if (tag.equals(context.getString(R.string.tag_msg_download_voice))) {
            spath="/ValraLix/recievevoice/";
            file = new File(sdcardpath, "ValraLix/recievevoice");
            // mkdirs also creates the parent ValraLix folder if it is missing, and its boolean
            // result is ignored.
            if(!file.exists()) {
                file.mkdirs();
            }
        } else if (tag.equals(context.getString(R.string.tag_msg_download_image))) {
            spath="/ValraLix/recieveimage/";
            file = new File(sdcardpath, "ValraLix/recieveimage");
            if(!file.exists()) {
                file.mkdirs();
            }
        } else if (tag.equals(context.getString(R.string.tag_msg_download_doc))) {
            spath="/ValraLix/recievedocs/";
            file = new File(sdcardpath, "ValraLix/recievedocs");
            if(!file.exists()) {
                file.mkdirs();
            }
        }
        view = v;
        position = pos;
        this.tag = tag;
        this.media_type = media_type;
    }
    /**
     * Uses the same received-message folders as the notice constructor, plus a videos folder. This
     * is the only constructor that gives the video tag a folder.
     */
    public DownloadFileTask(Context context,MultipleAttachmentAdapter multipleAttachmentAdapter,
                            String tag, View v, int pos, String media_type) {
        this.context = context;
        this.multipleAttachmentAdapter = multipleAttachmentAdapter;
        mProgressDialog = new ProgressDialog(this.context);
        mProgressDialog.setMessage(this.context.getResources().getString(R.string.downloading));
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        File file;
        String sdcardpath = Environment.getExternalStorageDirectory().getPath();
        if (tag.equals(this.context.getString(R.string.tag_msg_download_voice))) {
            spath="/ValraLix/recievevoice/";
            file = new File(sdcardpath, "ValraLix/recievevoice");
            if(!file.exists()) {
                file.mkdirs();
            }
        } else if (tag.equals(this.context.getString(R.string.tag_msg_download_image))) {
            spath="/ValraLix/recieveimage/";
            file = new File(sdcardpath, "ValraLix/recieveimage");
            if(!file.exists()) {
                file.mkdirs();
            }
        } else if (tag.equals(this.context.getString(R.string.tag_msg_download_doc))) {
            spath="/ValraLix/recievedocs/";
            file = new File(sdcardpath, "ValraLix/recievedocs");
            if(!file.exists()) {
                file.mkdirs();
            }
        } else if (tag.equals(this.context.getString(R.string.tag_msg_download_video))) {
            spath="/ValraLix/recievevideos/";
            file = new File(sdcardpath, "ValraLix/recievevideos");
            if(!file.exists()) {
                file.mkdirs();
            }
        }

        view = v;
        position = pos;
        this.tag = tag;
        this.media_type = media_type;
    }
    /**
     * Homework tags map to the homework voice, image and docs folders, and Subjectadapter receives
     * the result.
     */
    public DownloadFileTask(Context context,Subjectadapter subjectadapter, String tag, View v, int pos, String media_type) {
        this.context = context;
        this.subjectadapter = subjectadapter;
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(context.getResources().getString(R.string.downloading));
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        File file;
        String sdcardpath = Environment.getExternalStorageDirectory().getPath();
        if (tag.equals(context.getString(R.string.tag_homework_download_voice))) {
            spath="/ValraLix/homeworkvoice/";
            file = new File(sdcardpath, "ValraLix/homeworkvoice");
            if(!file.exists()) {
                file.mkdirs();
            }
        } else if (tag.equals(context.getString(R.string.tag_homework_download_image))) {
            spath="/ValraLix/homeworkimage/";
            file = new File(sdcardpath, "ValraLix/homeworkimage");
            if(!file.exists()) {
                file.mkdirs();
            }
        } else if (tag.equals(context.getString(R.string.tag_homework_download_docs))) {
            spath="/ValraLix/homeworkdocs/";
            file = new File(sdcardpath, "ValraLix/homeworkdocs");
            if(!file.exists()) {
                file.mkdirs();
            }
        }
        view = v;
        position = pos;
        this.tag = tag;
        this.media_type = media_type;
    }
    /**
     * Previous-homework tags map to the phomework folders, and ViewPreviousDataAdapter receives
     * the result.
     */
    public DownloadFileTask(Context context,ViewPreviousDataAdapter viewPreviousDataAdapter, String tag, View v, int pos, String media_type) {
        this.context = context;
        this.viewPreviousDataAdapter = viewPreviousDataAdapter;
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(context.getResources().getString(R.string.downloading));
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        File file;
        String sdcardpath = Environment.getExternalStorageDirectory().getPath();
        if (tag.equals(context.getString(R.string.tag_phomework_download_voice))) {
            System.out.println("dnload task");
            spath="/ValraLix/phomeworkvoice/";
            file = new File(sdcardpath, "ValraLix/phomeworkvoice");
            if(!file.exists()) {
                file.mkdirs();
            }
        } else if (tag.equals(context.getString(R.string.tag_phomework_download_img))) {
            System.out.println("dnload task");
            spath="/ValraLix/phomeworkimage/";
            file = new File(sdcardpath, "ValraLix/phomeworkimage");
            System.out.println("pfile -"+file);
            if(!file.exists()) {
                file.mkdirs();
            }
        } else if (tag.equals(context.getString(R.string.tag_phomework_download_doc))) {
            System.out.println("dnload task");
            spath="/ValraLix/phomeworkdocs/";
            file = new File(sdcardpath, "ValraLix/phomeworkdocs");
            if(!file.exists()) {
                file.mkdirs();
            }
        }
        view = v;
        position = pos;
        this.tag = tag;
        this.media_type = media_type;
    }
    /**
     * The context comes from the fragment's activity, so the fragment must be attached when the
     * task is built. Its ehomework tags reuse the phomework folders.
     */
    public DownloadFileTask(EditPreviousHomeworkFragment editPreviousHomeworkFragment, String tag, View v, int pos, String media_type) {
         context = editPreviousHomeworkFragment.getActivity();
        this.editPreviousHomeworkFragment = editPreviousHomeworkFragment;
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(context.getResources().getString(R.string.downloading));
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        File file;
        String sdcardpath = Environment.getExternalStorageDirectory().getPath();
        if (tag.equals(context.getString(R.string.tag_ehomework_download_voice))) {
            System.out.println("dnload task");
            spath="/ValraLix/phomeworkvoice/";
            file = new File(sdcardpath, "ValraLix/phomeworkvoice");
            if(!file.exists()) {
                file.mkdirs();
            }
        } else if (tag.equals(context.getString(R.string.tag_ehomework_download_img))) {
            System.out.println("dnload task");
            spath="/ValraLix/phomeworkimage/";
            file = new File(sdcardpath, "ValraLix/phomeworkimage");
            System.out.println("pfile -"+file);
            if(!file.exists()) {
                file.mkdirs();
            }
        } else if (tag.equals(context.getString(R.string.tag_ehomework_download_doc))) {
            System.out.println("dnload task");
            spath="/ValraLix/phomeworkdocs/";
            file = new File(sdcardpath, "ValraLix/phomeworkdocs");
            if(!file.exists()) {
                file.mkdirs();
            }
        }
        view = v;
        position = pos;
        this.tag = tag;
        this.media_type = media_type;
    }
    /**
     * Sent-message tags also save into the phomework folders. Because the view and position
     * parameters share the fields' names, the fields are assigned through this.
     */
    public DownloadFileTask(Activity context, SentMessageAdapter sentMessageAdapter, String tag, View view, int position, String media_type)
    {
        this.context = context;
        this.sentMessageAdapter = sentMessageAdapter;
        mProgressDialog = new ProgressDialog(this.context);
        mProgressDialog.setMessage(this.context.getResources().getString(R.string.downloading));
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        File file;
        String sdcardpath = Environment.getExternalStorageDirectory().getPath();
        if (tag.equals(this.context.getString(R.string.tag_msg_download_voice_sent))) {
            System.out.println("dnload task");
            spath="/ValraLix/phomeworkvoice/";
            file = new File(sdcardpath, "ValraLix/phomeworkvoice");
            if(!file.exists()) {
                file.mkdirs();
            }
        } else if (tag.equals(this.context.getString(R.string.tag_msg_download_image_sent))) {
            System.out.println("dnload task");
            spath="/ValraLix/phomeworkimage/";
            file = new File(sdcardpath, "ValraLix/phomeworkimage");
            System.out.println("pfile -"+file);
            if(!file.exists()) {
                file.mkdirs();
            }
        } else if (tag.equals(this.context.getString(R.string.tag_msg_download_doc_sent))) {
            System.out.println("dnload task");
            spath="/ValraLix/phomeworkdocs/";
            file = new File(sdcardpath, "ValraLix/phomeworkdocs");
            if(!file.exists()) {
                file.mkdirs();
            }
        }
        this.view = view;
        this.position = position;
        this.tag = tag;
        this.media_type = media_type;
    }
    @Override
    protected String doInBackground(String... sUrl) {
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            // https addresses are fetched as given, others over http
            if (sUrl[0].startsWith("https://")) {
                url = new URL(sUrl[0]);
            } else {
                url = new URL("http://"+sUrl[0]);
            }

            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

        // Any status other than 200 counts as a failure. The returned text combines the code and
        // the server message, for example "Server returned HTTP 404 Not Found".
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            return "Server returned HTTP " + connection.getResponseCode()
                + " " + connection.getResponseMessage();
        } else {
        // The length is -1 when the server sends no length, and the progress guard below checks
        // for this.
        int fileLength = connection.getContentLength();
        surl=connection.getURL().toString();
            sfile=sUrl[0];
            // The name is everything after the last slash: "a/b/report.pdf" gives "report.pdf".
            // With no slash, lastIndexOf returns -1, so the whole string is kept.
            sfile=sfile.substring(sfile.lastIndexOf("/") + 1, sfile.length());
        input = connection.getInputStream();

        String sdcardpath = Environment.getExternalStorageDirectory().getPath();
        // An existing file with the same name in this folder is overwritten.
        output = new FileOutputStream(sdcardpath + spath + sfile);

        // The file is read in 4 KB chunks, and total counts the bytes received so far.
        byte data[] = new byte[4096];
        long total = 0;
        int count;
        while ((count = input.read(data)) != -1) {
        // stop if the task was cancelled
            if (isCancelled()) {
            input.close();
        return null;
        }
        total += count;
        // publishing the progress....
            if (fileLength > 0) // only if total length is known
                publishProgress((int) (total * 100 / fileLength));
            output.write(data, 0, count);
        }
        }
        } catch (Exception e) {
            // Any exception, including a malformed URL or an unwritable path, becomes its class
            // name and message, which is then shown as the failure text.
            return e.toString();
        } finally {
            // Output is closed before input. Errors during closing are swallowed, so they never
            // replace the returned result.
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }
            if (connection != null)
                connection.disconnect();
        }

        // Reached after the loop finishes normally; null tells onPostExecute that the download
        // succeeded.
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A partial wake lock keeps the CPU on while the screen may turn off. The class name
        // serves as the lock's tag.
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        mWakeLock.acquire();
        mProgressDialog.show();
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        // The first update switches the dialog to a determinate bar; later calls repeat the same
        // settings and only move the bar.
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgress(progress[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        // The lock is released and the dialog dismissed before the result is checked, so both
        // happen on success and on failure.
        mWakeLock.release();
        mProgressDialog.dismiss();
        if (result != null) {
            System.out.println("Result ===>"+result);
            // The failure toast appends the raw message from doInBackground to the file_fail text.
            Toast.makeText(context, context.getResources().getString(R.string.file_fail)+ result, Toast.LENGTH_LONG).show();
        } else {
            // Success is dispatched by tag, and each branch shows the same toast before calling
            // the target set by the matching constructor. A tag that matches no branch produces no
            // toast and no callback.
            if (tag.equals(context.getString(R.string.tag_homework_download_voice))) {
                Toast.makeText(context, context.getResources().getString(R.string.file_dwnld), Toast.LENGTH_SHORT).show();
                subjectadapter.setdownloadresponse(sfile, view, position, media_type);
            } else if (tag.equals(context.getString(R.string.tag_homework_download_image))) {
                Toast.makeText(context, context.getResources().getString(R.string.file_dwnld), Toast.LENGTH_SHORT).show();
                subjectadapter.setdownloadresponse(sfile, view, position, media_type);
            } else if (tag.equals(context.getString(R.string.tag_homework_download_docs))) {
                Toast.makeText(context, context.getResources().getString(R.string.file_dwnld), Toast.LENGTH_SHORT).show();
                subjectadapter.setdownloadresponse(sfile, view, position, media_type);
            } else if (tag.equals(context.getString(R.string.tag_phomework_download_voice))) {
                Toast.makeText(context, context.getResources().getString(R.string.file_dwnld), Toast.LENGTH_SHORT).show();
                viewPreviousDataAdapter.setdownloadresponse(sfile, view, position, media_type);
            } else if (tag.equals(context.getString(R.string.tag_phomework_download_img))) {
                Toast.makeText(context, context.getResources().getString(R.string.file_dwnld), Toast.LENGTH_SHORT).show();
                viewPreviousDataAdapter.setdownloadresponse(sfile, view, position, media_type);
            } else if (tag.equals(context.getString(R.string.tag_phomework_download_doc))) {
                Toast.makeText(context, context.getResources().getString(R.string.file_dwnld), Toast.LENGTH_SHORT).show();
                viewPreviousDataAdapter.setdownloadresponse(sfile, view, position, media_type);
            } else if (tag.equals(context.getString(R.string.tag_ehomework_download_doc))) {
                Toast.makeText(context, context.getResources().getString(R.string.file_dwnld), Toast.LENGTH_SHORT).show();
                editPreviousHomeworkFragment.setdownloadresponse(sfile, view, position, media_type);
            } else if (tag.equals(context.getString(R.string.tag_ehomework_download_img))) {
                Toast.makeText(context, context.getResources().getString(R.string.file_dwnld), Toast.LENGTH_SHORT).show();
                editPreviousHomeworkFragment.setdownloadresponse(sfile, view, position, media_type);
            } else if (tag.equals(context.getString(R.string.tag_ehomework_download_voice))) {
                Toast.makeText(context, context.getResources().getString(R.string.file_dwnld), Toast.LENGTH_SHORT).show();
                editPreviousHomeworkFragment.setdownloadresponse(sfile, view, position, media_type);
            }else if (tag.equals(context.getString(R.string.tag_msg_download_voice_sent))) {
                Toast.makeText(context, context.getResources().getString(R.string.file_dwnld), Toast.LENGTH_SHORT).show();
                   sentMessageAdapter.setdownloadresponse(sfile, view, position, media_type);
            }  else if (tag.equals(context.getString(R.string.tag_msg_download_doc_sent))) {
                Toast.makeText(context, context.getResources().getString(R.string.file_dwnld), Toast.LENGTH_SHORT).show();
                sentMessageAdapter.setdownloadresponse(sfile, view, position, media_type);
            } else if (tag.equals(context.getString(R.string.tag_msg_download_image_sent))) {
                Toast.makeText(context, context.getResources().getString(R.string.file_dwnld), Toast.LENGTH_SHORT).show();
                sentMessageAdapter.setdownloadresponse(sfile, view, position, media_type);
            }else if (tag.equals(context.getString(R.string.tag_msg_download_voice))) {
                Toast.makeText(context, context.getResources().getString(R.string.file_dwnld), Toast.LENGTH_SHORT).show();
                // The notice constructor shares these tags but leaves multipleAttachmentAdapter
                // null, so this check skips the callback for that constructor.
                if (multipleAttachmentAdapter != null)
                               multipleAttachmentAdapter.setdownloadresponse(sfile, view, position, media_type);
            } else if (tag.equals(context.getString(R.string.tag_msg_download_image))) {
                Toast.makeText(context, context.getResources().getString(R.string.file_dwnld), Toast.LENGTH_SHORT).show();
                if (multipleAttachmentAdapter != null)
                multipleAttachmentAdapter.setdownloadresponse(sfile, view, position, media_type);
            } else if (tag.equals(context.getString(R.string.tag_msg_download_doc))) {
                Toast.makeText(context, context.getResources().getString(R.string.file_dwnld), Toast.LENGTH_SHORT).show();
                if (multipleAttachmentAdapter != null)
                multipleAttachmentAdapter.setdownloadresponse(sfile, view, position, media_type);
            }else if (tag.equals(context.getString(R.string.tag_msg_download_video))) {
                Toast.makeText(context, context.getResources().getString(R.string.file_dwnld), Toast.LENGTH_SHORT).show();
                multipleAttachmentAdapter.setdownloadresponse(sfile, view, position, media_type);
            }
        }
    }
}
