/*
 * Opens the online examination page for the currently selected child in a WebView, with
 * JavaScript, zoom controls and wide-viewport layout switched on.
 */
package com.valralix.parents;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valralix.R;

public class OnlineExamination extends Fragment {
    View rootView;
    WebView webview;
    String student_id,school_id;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.online_examination, container, false);
        webview=(WebView)rootView.findViewById(R.id.webview_online_exam);

        school_id = ParentSingleTon.getSelectedSchoolid();
        student_id = ParentSingleTon.getSelectedStudentid();

       // The base address comes from the valralix.portal system property, with a built-in default.
       // The ids are joined in as plain text, so an id that was never set appears in the URL as
       // the word null.
       webview.loadUrl(System.getProperty("valralix.portal", "https://www.schoolportal.example") + "/start-online-paper.php?student_id="+student_id+"&school_id="+school_id);
        WebSettings webSettings = webview.getSettings();
       webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);

        return rootView;


    }


}
