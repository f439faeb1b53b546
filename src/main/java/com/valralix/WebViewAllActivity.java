/*
 * Shows a document or page in a WebView, taking the URL and title from static fields set through
 * setUrl before the activity starts. The file extension picks the route: PDF and Office files load
 * through the Google Docs viewer, anything else loads directly. URL and title are saved with
 * instance state and read back only when the static URL is null. Back steps through WebView
 * history before leaving.
 */
package com.valralix;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.utility.BaseActivity;

import java.util.Locale;

public class WebViewAllActivity extends BaseActivity 
{
	
	WebView webview;
	ProgressDialog progressDialog;
	/**
	 * Static so setUrl can hand values over before the activity exists; they persist across
	 * instances until replaced.
	 */
	static String title_result;
	static String Url;
	static String extension; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Saved values are used only when the static URL is gone, as after the process was
		// recreated; otherwise the static value wins.
		if (savedInstanceState != null && Url == null)
		{
			Url = savedInstanceState.getString("url");
			title_result = savedInstanceState.getString("title");
		}
		setContentView(R.layout.multiple_attachment_view);
		
		getSupportActionBar().setTitle(title_result);
	    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bluestartcolor)));
		
	    webview = (WebView) findViewById(R.id.multi_view);
	    webview.getSettings().setJavaScriptEnabled(true);
	    webview.getSettings().setLoadWithOverviewMode(true);
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setUseWideViewPort(true);
	
	  	// Takes the text after the last "." in the URL, ignoring any query or fragment, in lower case.
	  	// With no dot, this is the whole URL without its query or fragment.
	  	String urlPath = Url.split("[?#]")[0];
	  	String fileExtension = urlPath.substring(urlPath.lastIndexOf(".") + 1).toLowerCase(Locale.ROOT);
	
	  	System.out.println("eexxt >>> "+fileExtension);
	    
	    
	    // For example ".../Report.PDF?dl=1" strips to ".../Report.PDF" and gives "pdf".
	    if(fileExtension.equals("pdf"))
		{
	    	System.out.println("eexxt >>>pddff "+fileExtension);
	    	System.out.println("eexxt >>>pddff Url "+Url);
	    	// Zoom and wide viewport are turned off for the viewer page, unlike the defaults set
	    	// above.
	    	webview.getSettings().setBuiltInZoomControls(false);
			webview.getSettings().setUseWideViewPort(false);
		    webview.getSettings().setAllowFileAccess(true);
	    	// PDF and Office files are opened through the Google Docs viewer, with the URL
	    	// appended encoded.
	    	webview.loadUrl("https://docs.google.com/viewer?embedded=true&url="+Uri.encode(Url));
		}
		else if(fileExtension.equals("doc") || fileExtension.equals("docx") || fileExtension.equals("ppt") || fileExtension.equals("pptx") || fileExtension.equals("xls") || fileExtension.equals("xlsx"))
		{
			System.out.println("hello"+Url);
			webview.getSettings().setBuiltInZoomControls(false);
			webview.getSettings().setUseWideViewPort(false);
			String  url = "https://docs.google.com/gview?embedded=true&url="+Uri.encode(Url);
			webview.loadUrl(url);
		}
		else
		{
			// Direct loads keep zoom and wide viewport on, matching the defaults above.
			webview.getSettings().setBuiltInZoomControls(true);
		    webview.getSettings().setUseWideViewPort(true);
			webview.loadUrl(Url);
		}
	    
	}
	
	/**
	 * Must be called before the activity starts, since onCreate splits Url and a null value
	 * throws.
	 */
	public static void setUrl(String url_result,String title) 
	{
		Url = url_result;
		title_result = title; 
	}

	/**
	 * Saves the values read back in onCreate when the static URL is null.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString("url", Url);
		outState.putString("title", title_result);
	}

	@Override
	public void onBackPressed() 
	{
		// Each back press moves one page back in WebView history and turns zoom controls off; the
		// activity closes only when there is no history left.
		if (webview.canGoBack()) 
		{
			webview.getSettings().setBuiltInZoomControls(false);
			webview.getSettings().setDisplayZoomControls(false);
			webview.goBack();
		} 
		else
		{
			super.onBackPressed();
		}
	}
}
