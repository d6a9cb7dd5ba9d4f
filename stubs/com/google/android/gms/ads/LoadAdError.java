// Stand-in for the ad SDK's load error type: no ads are rebuilt.
package com.google.android.gms.ads;

public class LoadAdError extends AdError
{
}
