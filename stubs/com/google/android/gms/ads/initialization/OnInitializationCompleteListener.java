// Stand-in for the ad SDK's initialisation listener: no ads are rebuilt.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener
{
	void onInitializationComplete(InitializationStatus status);
}
