// Stand-in for the ad SDK's initialisation status type: no ads are rebuilt.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus
{
}
