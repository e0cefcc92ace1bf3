package se.zalvivex.prti1516e.util.address;

import java.net.InetAddress;

public class Endpoint
{
	private final InetAddress address;
	private final int port;

	/**
	 * address must not be null, since equals, hashCode and toString dereference it.
	 */
	public Endpoint(InetAddress address, int port)
	{
		this.address = address;
		this.port = port;
	}

	public InetAddress getAddress()
	{
		return address;
	}

	public int getPort()
	{
		return port;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}

		Endpoint endpoint = (Endpoint) o;

		if (port != endpoint.port)
		{
			return false;
		}
		return address.equals(endpoint.address);
	}

	@Override
	public int hashCode()
	{
		int result = address.hashCode();
		result = 31 * result + port;
		return result;
	}

	@Override
	public String toString()
	{
		return address.getHostAddress() + ':' + port;
	}
}
