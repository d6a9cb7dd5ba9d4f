// Stand-in for the ad SDK's initialisation listener: no ads are rebuilt.
package u1;

public interface c_2
{
	void a(b_2 status);
}
