// Stand-in for the ad SDK's entry point, which no registry serves: no ads are rebuilt.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import u1.b_2;
import u1.c_2;

public class MobileAds
{
	/** Reports initialisation done through the listener, on the main looper. */
	public static void a(Context context, final c_2 listener)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				listener.a(new b_2() {});
			}
		});
	}
}
