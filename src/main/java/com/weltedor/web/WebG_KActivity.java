package com.weltedor.web;

/**
 * Web screen with the Korean page.
 */
public class WebG_KActivity extends WebG_EActivity
{
	public WebG_KActivity()
	{
		page = "file:///android_asset/web/korean.html";
	}
}
