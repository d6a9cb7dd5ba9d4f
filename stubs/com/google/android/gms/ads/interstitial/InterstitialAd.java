// Stand-in for the ad SDK's interstitial ad: it loads at once and shows nothing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd
{
	FullScreenContentCallback callback;

	/** Loads an ad and hands it over later on the main looper. */
	public static void load(Context context, String unitId, AdRequest request, final InterstitialAdLoadCallback loadCallback)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				loadCallback.onAdLoaded(new InterstitialAd());
			}
		});
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback)
	{
		this.callback = callback;
	}

	/** Shows nothing: reports shown, then dismissed. */
	public void show(Activity activity)
	{
		if (callback == null) return;
		callback.onAdShowedFullScreenContent();
		callback.onAdDismissedFullScreenContent();
	}
}
