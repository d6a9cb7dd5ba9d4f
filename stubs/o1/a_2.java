// Stand-in for the ad SDK's ad error type: no ads are rebuilt.
package o1;

public class a_2
{
}
