package com.weltedor.web;

/**
 * Web screen with the site page, opened when GameConfig.enabled is false.
 */
public class WebSActivity extends WebG_EActivity
{
	public WebSActivity()
	{
		page = "file:///android_asset/web/site.html";
	}
}
