package se.zalvivex.prti1516e.util.address;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * List of addresses and ports. Syntax for a list is, when using nomenclature
 * address, port, pa, pb, is:
 * <p/>
 * <pre>
 *    a:pa-pb
 *    a-b:pa
 *    a-b:pa-pb
 * </pre>
 * <p/>
 * and several entries can be defined using a comma-separated list.
 */
public class AddressSpecList extends AddressIterable
{
	/**
	 * Kept in insertion order; iteration runs through each range fully before the next.
	 */
	private final List<AddressSequence> ranges = new ArrayList<AddressSequence>();

	/**
	 * Add address to this list;
	 *
	 * @param range the address to add.
	 */
	public void add(AddressSequence range)
	{
		ranges.add(range);
	}

	@Override
	public Endpoint first()
	{
		if (ranges.isEmpty())
		{
			return null;
		}

		AddressSequence range = ranges.get(0);
		return range.first();
	}

	@Override
	public Endpoint nextAfter(Endpoint current)
	{
		// The earliest range containing current decides the successor; when that range is
		// exhausted, the following range's first endpoint comes next. An endpoint in no range ends
		// the iteration.
		for (Iterator<AddressSequence> itr = ranges.iterator(); itr.hasNext(); )
		{
			AddressSequence range = itr.next();
			if (range.contains(current))
			{
				Endpoint next = range.nextAfter(current);
				if (next != null)
				{
					return next;
				}
				else
				{
					if (itr.hasNext())
					{
						range = itr.next();
						return range.first();

					}
					else
					{
						return null;
					}
				}
			}
		}
		return null;
	}

	@Override
	public boolean contains(Endpoint endpoint)
	{
		for (AddressSequence range : ranges)
		{
			if (range.contains(endpoint))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Parse an address list from a text specification. Syntax for a list is, when
	 * using nomenclature address, port, pa, pb, is:
	 * <p/>
	 * <pre>
	 *    a:pa-pb
	 *    a-b:pa
	 *    a-b:pa-pb
	 * </pre>
	 * <p/>
	 * and several entries can be defined using a comma-separated list.
	 *
	 * @param listSpec the address list to parse.
	 *
	 * @return a address list.
	 */
	public static AddressSpecList parse(String listSpec)
			throws UnknownHostException
	{
		AddressSpecList result = new AddressSpecList();
		// All spaces are removed and StringTokenizer skips empty entries, so "h:1, ,h:2" parses as
		// two ranges.
		listSpec = listSpec.replaceAll(" ", "");
		StringTokenizer st = new StringTokenizer(listSpec, ",");
		while (st.hasMoreTokens())
		{
			String rangeSpec = st.nextToken();
			// Splitting at the last colon keeps colons inside IPv6 literals in the address part.
			int lastColonIndex = rangeSpec.lastIndexOf(':');
			if (lastColonIndex == -1)
			{
				throw new IllegalArgumentException(
						"Missing port specification (no colon delimiter) in " + rangeSpec);
			}
			String addresses = rangeSpec.substring(0, lastColonIndex);
			String ports = rangeSpec.substring(lastColonIndex + 1);
			// The first hyphen splits a host range, so a host name containing a hyphen, like
			// my-host, is read as the range my to host.
			int addressDelimeter = addresses.indexOf('-');
			int portDeliviter = ports.indexOf('-');
			try
			{
				String startHost;
				String endHost;
				int startPort;
				int endPort;
				if (addressDelimeter == -1)
				{
					startHost = addresses;
					endHost = startHost;
				}
				else
				{
					startHost = addresses.substring(0, addressDelimeter);
					endHost = addresses.substring(addressDelimeter + 1);
				}
				if (portDeliviter == -1)
				{
					startPort = Integer.parseInt(ports);
					endPort = startPort;
				}
				else
				{
					startPort = Integer.parseInt(ports.substring(0, portDeliviter));
					endPort = Integer.parseInt(ports.substring(portDeliviter + 1));
				}
				// Hosts are compared as text before resolution, so two spellings of one host still
				// make a HostRangeAddresses.
				if (startHost.equals(endHost))
				{
					result.add(
							new SingleHostPortRange(startHost, startPort, endPort));
				}
				else
				{
					result.add(
							new HostRangeAddresses(startHost, endHost, startPort, endPort));
				}
			}
			catch (UnknownHostException ex)
			{
				throw new IllegalArgumentException(
						"Bad address specification in " + addresses);
			}
			catch (NumberFormatException ex)
			{
				throw new IllegalArgumentException(
						"Bad port specification in " + rangeSpec);
			}
		}
		return result;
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

		AddressSpecList that = (AddressSpecList) o;

		return ranges.equals(that.ranges);
	}

	@Override
	public int hashCode()
	{
		return ranges.hashCode();
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		for (AddressSequence addressRange : ranges)
		{
			if (builder.length() != 0)
			{
				builder.append(", ");
			}
			builder.append(addressRange);
		}
		return builder.toString();
	}
}
