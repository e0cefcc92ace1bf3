/*
 * Enumerates network endpoints over an inclusive range of addresses crossed with an inclusive
 * range of ports, address by address. first() gives the start address at startPort. nextAfter
 * steps through the ports of one address, then increments the address as an unsigned big-endian
 * number and restarts at startPort. It returns null once the address leaves the range. contains
 * applies the same two range tests without stepping.
 */
package se.zalvivex.prti1516e.util.address;

import java.math.BigInteger;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

import se.zalvivex.prti1516e.util.StringUtilities;

public class HostRangeAddresses extends AddressIterable
{
	private final InetAddress startAddress;
	private final InetAddress endAddress;
	private final int startPort;
	private final int endPort;

	public HostRangeAddresses(
			String startHost, String endHost, int startPort, int endPort)
					throws UnknownHostException
	{
		// Host names are resolved once, here; a name that cannot be resolved fails construction
		// with UnknownHostException.
		this.startAddress = InetAddress.getByName(startHost);
		this.endAddress = InetAddress.getByName(endHost);
		this.startPort = startPort;
		this.endPort = endPort;
	}

	@Override
	public Endpoint first()
	{
		return new Endpoint(startAddress, startPort);
	}

	@Override
	public Endpoint nextAfter(Endpoint endpoint)
	{
		// With ports 5000-5001, (a, 5000) is followed by (a, 5001), and (a, 5001) by (a+1, 5000),
		// or by null if a+1 is out of range.
		int port = endpoint.getPort();
		int nextPort = port + 1;
		if (nextPort <= endPort)
		{
			return new Endpoint(endpoint.getAddress(), nextPort);
		}
		else
		{
			// Past endPort, move to the next address and restart at startPort.
			InetAddress nextAddress = incrementAddress(endpoint.getAddress());
			if (inRange(nextAddress))
			{
				return new Endpoint(nextAddress, startPort);
			}
			else
			{
				return null;
			}
		}
	}

	@Override
	public boolean contains(Endpoint endpoint)
	{
		return
				inRange(endpoint.getAddress()) &&
				endpoint.getPort() >= startPort &&
				endpoint.getPort() <= endPort;
	}

	/**
	 * Compares the StringUtilities.toString forms of the raw address bytes with String.compareTo,
	 * so the ordering is lexicographic on those strings.
	 */
	private boolean inRange(InetAddress candidate)
	{
		String startString = StringUtilities.toString(startAddress.getAddress());
		String endString = StringUtilities.toString(endAddress.getAddress());
		String testString = StringUtilities.toString(candidate.getAddress());
		return testString.compareTo(startString) >= 0 &&
				testString.compareTo(endString) <= 0;
	}

	private InetAddress incrementAddress(InetAddress address)
	{
		byte[] addressBytes = address.getAddress();
		BigInteger bigInteger = new BigInteger(1, addressBytes);
		bigInteger = bigInteger.add(BigInteger.ONE);
		byte[] newAddressBytes = bigInteger.toByteArray();
		if (newAddressBytes.length > addressBytes.length)
		{
			newAddressBytes = Arrays.copyOfRange(newAddressBytes,
					newAddressBytes.length - addressBytes.length, newAddressBytes.length);
		}
		newAddressBytes = padBytes(
				newAddressBytes, addressBytes.length - newAddressBytes.length);
		InetAddress newAddress = null;
		try
		{
			newAddress = InetAddress.getByAddress(newAddressBytes);
		}
		catch (UnknownHostException e)
		{
			e.printStackTrace();
			throw new RuntimeException("Shouldn't happen");
		}
		return newAddress;
	}

	private byte[] padBytes(byte[] byteArray, int count)
	{
		byte[] result = new byte[byteArray.length + count];
		System.arraycopy(byteArray, 0, result, count, byteArray.length);
		return result;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (o == null ||
				getClass() != o.getClass())
		{
			return false;
		}

		HostRangeAddresses that = (HostRangeAddresses) o;

		if (startPort != that.startPort)
		{
			return false;
		}
		if (endPort != that.endPort)
		{
			return false;
		}
		if (!startAddress.equals(that.startAddress))
		{
			return false;
		}
		return endAddress.equals(that.endAddress);
	}

	@Override
	public int hashCode()
	{
		// Combines the same four fields that equals compares, so equal ranges hash alike.
		int result = startAddress.hashCode();
		result = 31 * result + endAddress.hashCode();
		result = 31 * result + startPort;
		result = 31 * result + endPort;
		return result;
	}

	@Override
	public String toString()
	{
		String startString;
		String endString;
		// Only the start address's type is checked. IPv6 literals are bracketed so the colon
		// before the port stays unambiguous.
		if (startAddress instanceof Inet6Address)
		{
			startString = '[' + startAddress.getHostAddress() + ']';
			endString = '[' + endAddress.getHostAddress() + ']';
		}
		else
		{
			startString = startAddress.getHostAddress();
			endString = endAddress.getHostAddress();
		}
		String addressString;
		if (startString.equals(endString))
		{
			addressString = startString;
		}
		else
		{
			addressString = startString + "-" + endString;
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
