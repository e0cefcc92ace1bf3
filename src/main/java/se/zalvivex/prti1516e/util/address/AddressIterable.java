/*
 * Turns any first()/nextAfter() pair into a read-only Iterator: iteration starts at first(), each
 * step asks nextAfter() for the successor, and null marks the end.
 */
package se.zalvivex.prti1516e.util.address;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

public abstract class AddressIterable implements AddressSequence
{
	@Override
	abstract public Endpoint first();

	@Override
	abstract public Endpoint nextAfter(Endpoint endpoint);

	@NotNull
	@Override
	public Iterator<Endpoint> iterator()
	{
		return new Iterator<Endpoint>()
		{
			private Endpoint current = first();

			@Override
			public boolean hasNext()
			{
				return current != null;
			}

			@Override
			public Endpoint next()
			{
				if (current == null)
				{
					throw new NoSuchElementException();
				}
				Endpoint result = current;
				// Advances before returning, so hasNext() already reports whether a successor
				// exists.
				current = nextAfter(result);
				return result;
			}

			@Override
			public void remove()
			{
				throw new UnsupportedOperationException();
			}
		};
	}
}
