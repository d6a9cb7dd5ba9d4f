// Stand-in for the ad SDK's interstitial ad: it loads at once and shows nothing.
package z1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import o1.f_2;
import o1.j_2;

public class a_2
{
	j_2 callback;

	/** Loads an ad and hands it over later on the main looper. */
	public static void b(Context context, String unitId, f_2 request, final b_2 loadCallback)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				loadCallback.b(new a_2());
			}
		});
	}

	/** Keeps the full-screen callback. */
	public void c(j_2 callback)
	{
		this.callback = callback;
	}

	/** Shows nothing: reports shown, then dismissed. */
	public void e(Activity activity)
	{
		if (callback == null) return;
		callback.e();
		callback.b();
	}
}
