package com.weltedor.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Web screen: a WebView showing one page from the app's assets. This one shows the English page;
 * the other web screens differ only in the page.
 */
public class WebG_EActivity extends Activity
{
	String page = "file:///android_asset/web/english.html";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(page);
	}
}
