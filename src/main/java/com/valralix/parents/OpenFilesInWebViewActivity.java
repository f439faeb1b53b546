/*
 * Shows an attachment by passing the URL from the "files" extra to Google's embedded document
 * viewer inside a WebView.
 */
package com.valralix.parents;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.valralix.R;
import com.utility.BaseActivity;

public class OpenFilesInWebViewActivity extends BaseActivity {
    WebView showFile;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_files_in_web_view);
        showFile = (WebView) findViewById(R.id.webview_wv_pdf);
        setTitle("Attachment");
        Intent intent = getIntent();
       String fileUrl =intent.getStringExtra("files");
        showFile.getSettings().setJavaScriptEnabled(true);
        showFile.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + fileUrl);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages viewed in the WebView first, switching the zoom controls
        // off on each step. The activity closes only when no WebView history is left.
        if (showFile.canGoBack()) {
            showFile.getSettings().setBuiltInZoomControls(false);
            showFile.getSettings().setDisplayZoomControls(false);
            showFile.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
