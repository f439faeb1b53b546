/*
 * The constructor builds the progress dialog. onPreExecute takes a partial wake lock and shows the
 * dialog. doInBackground streams the response into a cache file and publishes percentages.
 * onPostExecute releases the lock, dismisses the dialog and calls one callback method. The
 * background thread and onPostExecute pass the failure text through errorMessage. The URL must be
 * the first argument to execute.
 */
package com.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;

import com.valralix.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file from a URL into the app's cache and hands its local path to the callback.
 * Both callback methods run on the main thread.
 */
public class DownloadFile extends AsyncTask<String, Integer, String> {

    public interface DownloadFileCallback {
        void onFileDownloaded(String filePath);

        void onErrorOccurred(String errorMessage);
    }

    private Context context;
    private DownloadFileCallback callback;
    /**
     * Acquired in onPreExecute and released in either onPostExecute or onCancelled.
     */
    private PowerManager.WakeLock mWakeLock;
    ProgressDialog mProgressDialog;
    String errorMessage;

    public DownloadFile(Context context, DownloadFileCallback callback) {
        this.context = context;
        this.callback = callback;
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(context.getResources().getString(R.string.downloading));
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The user cannot dismiss the dialog while the download runs.
        mProgressDialog.setCancelable(false);
    }

    /**
     * Returns the local path, or null on failure with errorMessage set. Each download replaces
     * the previous one, as the file name is fixed.
     */
    @Override
    protected String doInBackground(String... sUrl) {
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            URL url;
            // full addresses are fetched as given, bare ones over http; spaces (e.g. in a date
            // value) are sent encoded, as the platform's client does
            String address = sUrl[0].replace(" ", "%20");
            if (address.startsWith("https://") || address.startsWith("http://")) {
                url = new URL(address);
            } else {
                url = new URL("http://" + address);
            }
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                errorMessage = "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
                return null;
            }
            // This is -1 when the server sends no length. The dialog then stays indeterminate.
            int fileLength = connection.getContentLength();
            input = connection.getInputStream();
            File file = new File(context.getCacheDir(), "downloaded_file.pdf");
            output = new FileOutputStream(file);

            byte data[] = new byte[4096];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // stop if the task was cancelled
                if (isCancelled()) {
                    // Returning here leads AsyncTask to run onCancelled instead of onPostExecute,
                    // so the callback is not told.
                    errorMessage = "cancelled";
                    return null;
                }
                // total is a long, so total * 100 cannot overflow. For example, if fileLength is
                // 8192, the first 4096-byte read publishes 50.
                total += count;
                if (fileLength > 0) // only if total length is known
                    publishProgress((int) (total * 100 / fileLength));
                output.write(data, 0, count);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Catches every failure, including a malformed URL or a write error. The text starts
            // with the exception's class name.
            errorMessage = e.toString();
            return null;
        } finally {
            // These cleanup steps run on success, failure and cancellation alike.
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
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        mWakeLock.acquire();
        mProgressDialog.show();
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        // The first progress update switches the bar from indeterminate to a 0 to 100 scale.
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgress(progress[0]);
    }

    @Override
    protected void onPostExecute(String filePath) {
        // The lock and dialog are released before the callback runs, on both outcomes.
        mWakeLock.release();
        mProgressDialog.dismiss();
        if (filePath != null) {
            callback.onFileDownloaded(filePath);
        } else {
            callback.onErrorOccurred(errorMessage);
        }
    }

    @Override
    protected void onCancelled(String filePath) {
        // Cleans up the same way as onPostExecute but calls neither callback method.
        mWakeLock.release();
        mProgressDialog.dismiss();
    }
}
