// Stand-in for the ad SDK's ad error type: no ads are rebuilt.
package com.google.android.gms.ads;

public class AdError
{
}
