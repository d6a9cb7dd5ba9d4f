// Stand-in for the ad SDK's load error type: no ads are rebuilt.
package o1;

public class k_2 extends a_2
{
}
