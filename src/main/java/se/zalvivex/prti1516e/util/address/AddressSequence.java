/*
 * Walks endpoints: first() starts, nextAfter() steps until null; contains() tests membership.
 */
package se.zalvivex.prti1516e.util.address;

public interface AddressSequence extends Iterable<Endpoint>
{
	Endpoint first();

	Endpoint nextAfter(Endpoint endpoint);

	boolean contains(Endpoint endpoint);
}
