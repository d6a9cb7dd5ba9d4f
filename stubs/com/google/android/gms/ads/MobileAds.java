// Stand-in for the ad SDK's entry point: no served version of the SDK resolves, and no ads are rebuilt.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds
{
	/** Reports initialisation done through the listener, on the main looper. */
	public static void initialize(Context context, final OnInitializationCompleteListener listener)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				listener.onInitializationComplete(new InitializationStatus() {});
			}
		});
	}
}
