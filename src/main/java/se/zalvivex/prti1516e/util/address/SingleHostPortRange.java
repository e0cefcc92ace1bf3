/*
 * Yields endpoints for one host across an inclusive port range, counting up by one from startPort
 * and stopping after endPort. The host is resolved once, in the constructor, and every endpoint
 * shares that address.
 */
package se.zalvivex.prti1516e.util.address;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * A single address (host name or IP address) with a range of ports.
 */
public class SingleHostPortRange extends AddressIterable
{
	private final InetAddress address;
	private final int startPort;
	private final int endPort;

	public SingleHostPortRange(String host, int startPort, int endPort)
			throws UnknownHostException
	{
		// Resolving here makes a bad host fail at construction with UnknownHostException, which
		// AddressSpecList.parse turns into IllegalArgumentException.
		this.address = InetAddress.getByName(host);
		this.startPort = startPort;
		this.endPort = endPort;
	}

	@Override
	public Endpoint first()
	{
		return new Endpoint(address, startPort);
	}

	@Override
	public Endpoint nextAfter(Endpoint endpoint)
	{
		// Only the given port is used, not its address. Example with 8000-8002: 8000 gives 8001,
		// 8001 gives 8002, and 8002 gives null.
		int port = endpoint.getPort();
		int nextPort = port + 1;
		if (nextPort <= endPort)
		{
			return new Endpoint(address, nextPort);
		}
		else
		{
			return null;

		}
	}

	@Override
	public boolean contains(Endpoint endpoint)
	{
		return
				endpoint.getAddress().equals(address) &&
				endpoint.getPort() >= startPort &&
				endpoint.getPort() <= endPort;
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

		SingleHostPortRange that = (SingleHostPortRange) o;

		if (startPort != that.startPort)
		{
			return false;
		}
		if (endPort != that.endPort)
		{
			return false;
		}
		return address.equals(that.address);
	}

	@Override
	public int hashCode()
	{
		int result = address.hashCode();
		result = 31 * result + startPort;
		result = 31 * result + endPort;
		return result;
	}

	@Override
	public String toString()
	{
		String addressString;
		// Brackets keep the IPv6 colons apart from the port colon, since AddressSpecList.parse
		// splits at the last colon.
		if (address instanceof Inet6Address)
		{
			addressString = '[' + address.getHostAddress() + ']';
		}
		else
		{
			addressString = address.getHostAddress();
		}
		if (startPort == endPort)
		{
			return addressString + ':' + startPort;
		}
		else
		{
			return addressString + ':' + startPort + "-" + endPort;
		}
	}
}
