/*
 * Shows a fee-payment page in a WebView, using the URL, success URL and school id passed in the
 * intent extras. While resources load, a progress dialog is shown, and it is closed when a page
 * finishes. When the page whose URL exactly equals the success URL finishes, injected JavaScript
 * passes that page's full HTML to the object registered as "HtmlViewer". alertbox turns a JSON
 * payment response into a message, records the payment flag in SingleTon, and shows a dialog that
 * closes the activity. The static fields are shared by every instance of this activity.
 */
package com.valralix.parents;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valralix.R;
import com.utility.BaseActivity;
import com.utility.SingleTon;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class Pay_fees_webview extends BaseActivity {
    WebView webview;
    /**
     * False while a page is loading. onPageFinished sets it true when it closes the dialog, and
     * onLoadResource shows a new dialog only while it is false.
     */
    Boolean chkload = false;
    /**
     * Last resource URL seen by onLoadResource. It is compared with each new resource URL to
     * decide when to show a dialog.
     */
    static String Url;
    static String success_url;
    static String title_result;
    static String geturl, schoolid;
    static String extension;

    String msgshow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        chkload = false;
        setContentView(R.layout.web_view_activity);

        getSupportActionBar().setTitle(title_result);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bluestartcolor)));


        webview = (WebView) findViewById(R.id.webview_wv);
        // JavaScript must be on for the javascript: URL injected in onPageFinished to run.
        webview.getSettings().setJavaScriptEnabled(true);

        Bundle extras = getIntent().getExtras();

        // Without extras nothing is loaded and the WebView stays empty.
        if (extras != null) {
            geturl = extras.getString("url_name");
            success_url = extras.getString("successUrl");
            schoolid = extras.getString("schoolid");
            startWebView(geturl);
            // Set to "" so that onLoadResource, which calls Url.equals, sees the first resource
            // URL as new.
            Url = "";


        }
    }

    private void startWebView(String url) {

        webview.setWebViewClient(new WebViewClient() {
            // Holds the dialog currently shown by this client, or null when none is showing.
            ProgressDialog progressDialog;

            // Loads each link in this same WebView and returns true, so the navigation stays in
            // the app. chkload is reset so the next resource load can show a dialog again.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                chkload = false;
                System.out.println("Should Override Url Loading > " + url);
                view.loadUrl(url);
                return true;
            }

            // Example: with Url "" and no dialog, a resource "a.js" shows a dialog and sets Url to
            // "a.js". A repeat of "a.js" skips the first branch. The second check still shows a
            // dialog if the page has not finished and none exists.
            public void onLoadResource(WebView view, String url) {
                if (!Url.equals(url)) {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(Pay_fees_webview.this);
                        progressDialog.setMessage("Loading...");
                        progressDialog.show();
                    }
                    System.out.println("On Load Resources > " + url);
                    Url = url;
                }
                if (chkload == false && progressDialog == null) {
                    progressDialog = new ProgressDialog(Pay_fees_webview.this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The comparison is an exact string match, so a URL that differs only by a query
                // string or a trailing slash does not trigger extraction.
                if (url.equals(success_url)) {
                    // hand the result page's HTML to the JavaScript interface
                    view.loadUrl("javascript:HtmlViewer.showHTML" +
                            "('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");

                }
                // If no resource was ever loaded, progressDialog is null here. The catch then
                // absorbs the resulting exception.
                try {
                    if (progressDialog.isShowing()) {
                        chkload = true;
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            private Object convertToString(InputStream content) {
                return null;
            }

        });
        chkload = false;
        // The interface is added before loadUrl so that "HtmlViewer" exists when the first page is
        // loaded. Both arguments are this activity.
        webview.addJavascriptInterface(new MyJavaScriptInterface(this, this), "HtmlViewer");
        webview.loadUrl(url);

    }

    /**
     * Back asks for confirmation instead of leaving at once. Only "Yes" finishes the activity, and
     * the dialog cannot be dismissed otherwise.
     */
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to cancel this transaction ?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, final int id) {

                        dialog.cancel();
                        Pay_fees_webview.this.finish();

                    }
                });


        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Example: {"flag":"1","Amount":"500","Message":"successful"} gives "Your transaction of
     * amount  500 is successful" and a status of true. The flag must be the string "1", because a
     * numeric 1 fails equals("1").
     */
    public void alertbox(String Response) {


        // Blanks the WebView before the result dialog is shown over it.
        webview.loadUrl("about:blank");
        boolean paymentStatus = false;
        msgshow = "Your transaction of amount  ";
        try {
            JSONObject jsonObj_response = new JSONObject(Response);
            paymentStatus = jsonObj_response.get("flag").equals("1");

            String Amount = jsonObj_response.get("Amount").toString();
            msgshow = msgshow + Amount;
            String Message = jsonObj_response.get("Message").toString();
            msgshow = msgshow + " is " + Message;
        } catch (JSONException e) {
            e.printStackTrace();
            // paymentStatus is set from flag before Amount and Message are read. If flag parses
            // but a later key is missing, the status keeps that value while the message becomes
            // this fallback.
            msgshow = "Your transaction status could not be confirmed.";
        }

        SingleTon.setPaymentStatus(paymentStatus);
        // Not cancelable, so only OK closes it, and that also finishes the activity.
        new AlertDialog.Builder(this)
                .setMessage(msgshow)
                .setTitle(getString(R.string.Alert))
                .setNegativeButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                .setCancelable(false).create().show();
    }

}
