// Stand-in for the ad SDK's initialisation status type: no ads are rebuilt.
package u1;

public interface b_2
{
}
