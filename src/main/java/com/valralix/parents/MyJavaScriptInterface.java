/*
 * Bridges the page's JavaScript to the app: showHTML strips the markup from the text it receives
 * and passes the plain result to the owning Pay_fees_webview's alertbox.
 */
package com.valralix.parents;

import android.content.Context;
import android.text.Html;
import android.webkit.JavascriptInterface;

public class MyJavaScriptInterface {
	 Pay_fees_webview pay_fees_webview;
	 private Context ctx;

	 MyJavaScriptInterface(Context ctx,Pay_fees_webview p) {
		System.out.println("hello");
	      this.pay_fees_webview=p;
	      this.ctx = ctx;
	      
	  }

	  @JavascriptInterface
	  public void showHTML(String html) {
		  String data=Html.fromHtml(html).toString();
		  System.out.println(data);
		     pay_fees_webview.alertbox(data);
	  }
}
