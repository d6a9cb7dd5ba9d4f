// Stand-in for the ad SDK's full-screen content callback: no ads are rebuilt.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback
{
	public void onAdDismissedFullScreenContent() {}

	public void onAdFailedToShowFullScreenContent(AdError adError) {}

	public void onAdShowedFullScreenContent() {}
}
