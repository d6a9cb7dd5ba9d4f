// Stand-in for the ad SDK's interstitial load callback: no ads are rebuilt.
package z1;

import o1.k_2;

public abstract class b_2
{
	/** Loading failed. */
	public void a(k_2 loadAdError) {}

	/** The ad has loaded. */
	public void b(Object ad) {}
}
