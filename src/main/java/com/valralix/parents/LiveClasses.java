package com.valralix.parents;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valralix.R;

/**
 * Opens the selected child's live class. The link is the child's "output_stream" from login,
 * kept in ParentSingleTon; the drawer and the dashboard offer this screen only when it is
 * non-empty.
 */
public class LiveClasses extends Fragment {
    View rootView;
    WebView webview;
    String live_class_url;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Same single-WebView layout as OnlineExamination.
        rootView = inflater.inflate(R.layout.online_examination, container, false);
        webview=(WebView)rootView.findViewById(R.id.webview_online_exam);

        live_class_url = ParentSingleTon.getSelectedStuLiveClass();

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        // Keeps redirects of the class link inside this screen instead of handing them to a browser.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(live_class_url);

        return rootView;


    }


}
