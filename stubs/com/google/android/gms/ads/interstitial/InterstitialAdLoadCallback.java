// Stand-in for the ad SDK's interstitial load callback: no ads are rebuilt.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback
{
	public void onAdFailedToLoad(LoadAdError loadAdError) {}

	public void onAdLoaded(InterstitialAd ad) {}
}
