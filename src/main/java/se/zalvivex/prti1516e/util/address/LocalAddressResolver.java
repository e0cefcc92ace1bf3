/*
 * Scans the machine's network interfaces when the lazily created singleton is first used and
 * caches non-loopback and loopback addresses, a name-to-address map and an IPv4-first adapter
 * list, all under one lock. Static readers copy these references out under the lock.
 * findLocalAddress and getLocalAddressesMatching skip adapters whose name, display name or host
 * address matches comma-separated, case-insensitive patterns, and lookupAddress finds one adapter
 * by exact key or substring pattern. A failed pattern lookup marks the cache stale so the next
 * lookup rescans; reset rescans at once.
 */
package se.zalvivex.prti1516e.util.address;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.jcip.annotations.GuardedBy;

import org.jetbrains.annotations.NotNull;

import se.zalvivex.prti1516e.util.MessageTemplate;
import se.zalvivex.prti1516e.util.NamePair;

/**
 * Caches the local host address and the addresses of the local network
 * interfaces, so that these lookups need not be repeated.
 */
public class LocalAddressResolver
{
	public static final NamePair MATCHED_MORE_THAN_ONE_ADAPTER = new NamePair(
			"MATCHED_MORE_THAN_ONE_ADAPTER",
			"Network adapter specification ''{0}'' matched more than one adapter");

	public static final NamePair NO_MATCHING_ADAPTER = new NamePair(
			"NO_MATCHING_ADAPTER",
			"Network adapter specification ''{0}'' matched more than one adapter");

	/**
	 * Holder idiom: INSTANCE, and so the first interface scan, is created only when getInstance
	 * first touches this class, and class initialization makes that creation thread-safe.
	 */
	private static class InstanceHolder
	{
		private static final LocalAddressResolver INSTANCE =
				new LocalAddressResolver();
	}

	/**
	 * Monitor for every cached field below; readers copy references out under it and then work on
	 * the copies without holding it.
	 */
	private final Object lock = new Object();
	@GuardedBy("_lock")
	private InetAddress localAddress;
	@GuardedBy("_lock")
	private InetAddress[] localAddresses;
	@GuardedBy("_lock")
	private InetAddress[] loopbackAddresses;
	@GuardedBy("_lock")
	private Map<String, InetAddress> addressesByName;
	@GuardedBy("_lock")
	private List<AdapterInfo> adapterInfos;
	/**
	 * Set only when a pattern lookup finds nothing, so the next lookupAddressInternal rescans
	 * before searching; refresh clears it.
	 */
	@GuardedBy("_lock")
	private boolean stale = false;

	static LocalAddressResolver getInstance()
	{
		return InstanceHolder.INSTANCE;
	}

	private LocalAddressResolver()
	{
		refresh();
	}

	/**
	 * (Re)create the cached information. Finds and caches
	 * <ul>
	 *  <li>All available local addresses
	 *  <li>All loopback addresses
	 *  <li>The default local host
	 * </ul>
	 */
	private void refresh()
	{
		// Holding the lock across the scan and the local-host choice keeps readers from pairing
		// new interface lists with an old localAddress. The monitor is reentrant, so the call from
		// lookupAddressInternal, which already holds it, does not deadlock.
		synchronized (lock)
		{
			try
			{
				// scanNetworkInterfaces assigns localAddresses and loopbackAddresses in its
				// finally block even when it throws, so the fallbacks below can read their
				// lengths.
				scanNetworkInterfaces();
			}
			catch (UnknownHostException e)
			{
				// We'll soldier on without the available addresses, it's ok.
				e.printStackTrace();
			}
			// Cleared first so that, if InetAddress.getLocalHost fails and no address was scanned,
			// the cache ends as null and getLocalHost() throws.
			localAddress = null;
			try
			{
				localAddress = InetAddress.getLocalHost();
				// A loopback result is replaced by the first scanned IPv4 non-loopback address,
				// else the first scanned address of any family, else kept as is when nothing was
				// scanned.
				if (localAddress.isLoopbackAddress())
				{
					localAddress = findNonLoopbackAddress(localAddress);
				}
			}
			catch (UnknownHostException e)
			{
				// Try harder
				if (localAddresses.length > 0)
				{
					// Fallback order: first non-loopback address, then first loopback address;
					// with neither, localAddress stays null.
					localAddress = localAddresses[0];
				}
				else if (loopbackAddresses.length > 0)
				{
					localAddress = loopbackAddresses[0];
				}
			}
			stale = false;
		}
	}

	private InetAddress findNonLoopbackAddress(InetAddress localhost)
	{

		synchronized (lock)
		{
			Iterable<InetAddress> inetAddresses = Arrays.asList(localAddresses);
			return pickIPv4OrFirst(inetAddresses, localhost);
		}
	}

	private static InetAddress pickIPv4OrFirst(
			Iterable<InetAddress> inetAddresses, InetAddress defaultAddress)
	{
		for (InetAddress inetAddress : inetAddresses)
		{
			if (inetAddress instanceof Inet4Address)
			{
				return inetAddress;
			}
		}
		for (InetAddress inetAddress : inetAddresses)
		{
			return inetAddress;
		}
		return defaultAddress;
	}

	/**
	 * Same two-pass choice as pickIPv4OrFirst, judged by each adapter's address; backup is
	 * returned only for an empty input.
	 */
	private static AdapterInfo pickIPv4Adapter(
			Iterable<AdapterInfo> adapterInfos, AdapterInfo backup)
	{
		for (AdapterInfo adapterInfo : adapterInfos)
		{
			if (adapterInfo.address instanceof Inet4Address)
			{
				return adapterInfo;
			}
		}
		for (AdapterInfo adapterInfo : adapterInfos)
		{
			return adapterInfo;
		}
		return backup;
	}

	/**
	 * Like getLocalHost(), but avoids the network adapters whose name, display
	 * name or host address matches any of the given comma-separated,
	 * case-insensitive regular expressions.
	 *
	 * @param networkAdapterSpecList comma-separated patterns of the network adapters to avoid
	 *
	 * @return the address of the local host, never returns null
	 *
	 * @throws UnknownHostException if no address remains after excluding adapters
	 */
	public static InetAddress findLocalAddress(String networkAdapterSpecList)
			throws UnknownHostException
	{
		// The patterns name adapters to avoid; an empty spec yields no patterns, so nothing is
		// excluded.
		AdapterNamePatterns namePatterns =
				new AdapterNamePatterns(networkAdapterSpecList);
		InetAddress address;
		List<AdapterInfo> cachedAdapterInfos;
		// Only references are copied under the lock; adapterInfos is only ever replaced by a
		// rescan, never changed in place, so iterating the copy later sees one consistent scan.
		synchronized (getInstance().lock)
		{
			address = getInstance().localAddress;
			cachedAdapterInfos = getInstance().adapterInfos;
		}
		if (address != null &&
				!namePatterns.matchesAny(address.getHostAddress()))
		{
			return address;
		}

		// Collects the adapters that match none of the patterns, keeping the cached IPv4-first
		// order.
		List<AdapterInfo> matchingAdapterInfos = new ArrayList<AdapterInfo>();
		for (AdapterInfo adapterInfo : cachedAdapterInfos)
		{
			if (!namePatterns.matchesAny(
					adapterInfo.name,
					adapterInfo.displayName,
					adapterInfo.hostAddress))
			{
				matchingAdapterInfos.add(adapterInfo);
			}
		}
		if (matchingAdapterInfos.isEmpty())
		{
			throw new UnknownHostException("Cannot get localhost");
		}
		AdapterInfo adapterInfo = pickIPv4Adapter(matchingAdapterInfos, null);
		if (adapterInfo == null)
		{
			throw new UnknownHostException("Cannot get localhost");
		}
		return adapterInfo.address;
	}

	/**
	 * Get the cached default local host.
	 *
	 * @return the local address, never returns null
	 *
	 * @throws UnknownHostException if no local host is known
	 */
	public static InetAddress getLocalHost() throws UnknownHostException
	{
		// The null test runs on a local copy after the lock is released, so a concurrent refresh
		// cannot change the value between test and return.
		InetAddress localAddress;
		synchronized (getInstance().lock)
		{
			localAddress = getInstance().localAddress;
		}
		if (localAddress == null)
		{
			throw new UnknownHostException("Cannot get localhost");
		}
		return localAddress;
	}

	/**
	 * @return all local addresses except loopback addresses, never returns null
	 *
	 * @throws UnknownHostException if no local addresses are known
	 */
	public static InetAddress[] getLocalAddresses() throws UnknownHostException
	{
		InetAddress[] localAddresses;
		synchronized (getInstance().lock)
		{
			// Returns the cached array itself, not a copy, so every caller shares it until the
			// next rescan assigns a new one.
			localAddresses = getInstance().localAddresses;
		}
		if (localAddresses == null)
		{
			throw new UnknownHostException("Cannot get local addresses");
		}
		return localAddresses;
	}

	/**
	 * Returns the address of each adapter whose name, display name and host address all escape
	 * every pattern, in IPv4-first order; an empty filter returns every scanned non-loopback,
	 * non-link-local address.
	 */
	public static InetAddress[] getLocalAddressesMatching(final String adapterFilter)
			throws UnknownHostException
	{
		final List<InetAddress> result = new ArrayList<InetAddress>();
		AdapterNamePatterns namePatterns = new AdapterNamePatterns(adapterFilter);
		List<AdapterInfo> cachedAdapterInfos;
		synchronized (getInstance().lock)
		{
			cachedAdapterInfos = getInstance().adapterInfos;
		}
		for (AdapterInfo adapterInfo : cachedAdapterInfos)
		{
			if (!namePatterns.matchesAny(
					adapterInfo.name,
					adapterInfo.displayName,
					adapterInfo.hostAddress))
			{
				result.add(adapterInfo.address);
			}
		}
		return result.toArray(new InetAddress[result.size()]);
	}


	/**
	 * Look up the address of the adapter with the specified name, display name
	 * or host address. If none matches exactly, the name is used as a
	 * case-insensitive regular expression that may match any part of a name.
	 *
	 * @param adapterName the adapter name or pattern.
	 *
	 * @return the address of that adapter, or an error if no adapter or more
	 * than one adapter matches.
	 *
	 * @throws SocketException potential socket exception.
	 */
	@NotNull
	public static MessageTemplate<InetAddress> lookupAddress(@NotNull String adapterName)
			throws SocketException
	{
		return getInstance().lookupAddressInternal(adapterName, "");
	}

	public static MessageTemplate<InetAddress> lookupAddress(
			@NotNull String name, String adapterFilter) throws SocketException
	{
		return getInstance().lookupAddressInternal(name, adapterFilter);
	}

	@NotNull
	private MessageTemplate<InetAddress> lookupAddressInternal(
			@NotNull String name, String adapterFilter) throws SocketException
	{
		synchronized (lock)
		{
			// Set by an earlier lookup that found nothing, so interfaces that appeared since the
			// last scan can be found now.
			if (stale)
			{
				refresh();
			}
			Map<String, InetAddress> matchingAddressMap = matchingAddressMap(adapterFilter);
			// An exact key wins over pattern matching, so "eth0" returns that key even when
			// "eth01" also exists.
			InetAddress exact = findExact(name, matchingAddressMap);
			if (exact != null)
			{
				return MessageTemplate.of(exact);
			}
			return matchPattern(name, matchingAddressMap);
		}
	}

	@NotNull
	private Map<String, InetAddress> matchingAddressMap(String adapterFilter)
	{
		Map<String, InetAddress> result = Maps.newHashMap();

		AdapterNamePatterns namePatterns =
				new AdapterNamePatterns(adapterFilter);

		// Filtering is per key: an adapter whose name is excluded can still be found by its
		// display name or host address if those don't match.
		for (Map.Entry<String, InetAddress> entry : addressesByName.entrySet())
		{
			if (!namePatterns.matchesAny(entry.getKey()))
			{
				result.put(entry.getKey(), entry.getValue());
			}
		}
		return result;
	}

	private InetAddress findExact(
			String adapterName, Map<String, InetAddress> addressCache)
			throws SocketException
	{
		synchronized (lock)
		{
			return addressCache.get(adapterName);
		}
	}

	@NotNull
	private MessageTemplate<InetAddress> matchPattern(
			@NotNull String adapterName,
			Map<String, InetAddress> adapterNameToAddresses)
			throws SocketException
	{
		synchronized (lock)
		{
			// The name is a regex fragment wrapped in .* and tested with matches(), amounting to a
			// case-insensitive substring search; characters such as '.' keep their regex meaning,
			// so "10.0" also matches "1000".
			Pattern pattern = Pattern.compile(
					".*" + adapterName + ".*",
					Pattern.CASE_INSENSITIVE);

			List<InetAddress> matches = Lists.newArrayList();
			for (Map.Entry<String, InetAddress> entry :
					adapterNameToAddresses.entrySet())
			{
				Matcher matcher = pattern.matcher(entry.getKey());
				if (matcher.matches())
				{
					matches.add(entry.getValue());
				}
			}
			// Exactly one matching key succeeds and several are reported as ambiguous; only the
			// no-match outcome sets stale, so the next lookup rescans first.
			if (matches.size() == 1)
			{
				return MessageTemplate.of(matches.get(0));
			}
			if (matches.size() > 1)
			{
				return MessageTemplate.failure("matched.more.than.one.adapter", adapterName);
			}
			stale = true;
			return MessageTemplate.failure("no.matching.adapter", adapterName);
		}
	}

	private void scanNetworkInterfaces() throws UnknownHostException
	{
		synchronized (lock)
		{
			// Results are built in locals and assigned to the fields only in the finally block, so
			// every cache is replaced together by the same scan.
			List<AdapterInfo> adapterInfos = new ArrayList<AdapterInfo>();
			Map<String, InetAddress> addressMap = Maps.newHashMap();
			List<InetAddress> nonLoopbackAddresses = new ArrayList<InetAddress>();
			List<InetAddress> loopbackAddresses = new ArrayList<InetAddress>();
			try
			{
				Enumeration<NetworkInterface> networkInterfaces =
						NetworkInterface.getNetworkInterfaces();
				while (networkInterfaces.hasMoreElements())
				{
					NetworkInterface networkInterface = networkInterfaces.nextElement();
					Enumeration<InetAddress> inetAddresses =
							networkInterface.getInetAddresses();
					while (inetAddresses.hasMoreElements())
					{
						InetAddress inetAddress = inetAddresses.nextElement();
						if (!inetAddress.isLinkLocalAddress())
						{
							if (inetAddress.isLoopbackAddress())
							{
								loopbackAddresses.add(inetAddress);
							}
							else
							{
								nonLoopbackAddresses.add(inetAddress);
								AdapterInfo adapterInfo = new AdapterInfo(
										inetAddress,
										networkInterface.getName(),
										networkInterface.getDisplayName(),
										inetAddress.getHostAddress());
								adapterInfos.add(adapterInfo);
								// Each address adds three keys; for an interface with several
								// addresses, its name and display name keep only the last one
								// enumerated, and a later interface with the same key overwrites
								// an earlier one.
								addressMap.put(networkInterface.getName(), inetAddress);
								addressMap.put(networkInterface.getDisplayName(), inetAddress);
								addressMap.put(inetAddress.getHostAddress(), inetAddress);
							}
						}
					}
				}
			}
			catch (SocketException e)
			{
				// The finally block still runs, so the caches take whatever was collected before
				// the failure, possibly nothing.
				throw new UnknownHostException("Could not find any network interfaces");
			}
			finally
			{
				// Make IPv4 adapters be the first prospects
				List<AdapterInfo> orderedAdapters = new ArrayList<AdapterInfo>();
				// Stable partition: IPv4 adapters in scan order, then the rest in scan order;
				// iterator removal leaves only the non-IPv4 entries for addAll.
				Iterator<AdapterInfo> itr = adapterInfos.iterator();
				while (itr.hasNext())
				{
					AdapterInfo adapterInfo = itr.next();
					if (adapterInfo.address instanceof Inet4Address)
					{
						orderedAdapters.add(adapterInfo);
						itr.remove();
					}
				}
				orderedAdapters.addAll(adapterInfos);
				this.adapterInfos = orderedAdapters;
				localAddresses = nonLoopbackAddresses.toArray(
						new InetAddress[nonLoopbackAddresses.size()]);
				this.loopbackAddresses = loopbackAddresses.toArray(
						new InetAddress[loopbackAddresses.size()]);
				addressesByName = addressMap;
			}
		}
	}

	/**
	 * Rescans on the calling thread; when the singleton does not exist yet, creating it scans once
	 * and this call scans again.
	 */
	public static void reset()
	{
		getInstance().refresh();
	}

	/**
	 * Resolve a host name into an IP address, if possible.
	 *
	 * @param host the host name, or IP address.
	 *
	 * @return the resolved IP address.
	 *
	 * @throws UnknownHostException if the host cannot be resolved.
	 */
	public static InetAddress resolveHost(String host) throws UnknownHostException
	{
		return InetAddress.getByName(host);
	}

	/**
	 * Compiled form of a comma-separated filter: "vm, Docker" becomes .*vm.* and .*Docker.*, each
	 * entry trimmed and matched case-insensitively.
	 */
	private static class AdapterNamePatterns
	{
		private final ImmutableList<Pattern> patterns;

		public AdapterNamePatterns(String adapterFilter)
		{
			String[] adapterPatterns = splitList(adapterFilter);
			patterns = compilePatterns(adapterPatterns);
		}

		private ImmutableList<Pattern> compilePatterns(String[] adapterPatterns)
		{
			ImmutableList.Builder<Pattern> builder = ImmutableList.builder();
			for (String adapterPattern : adapterPatterns)
			{
				Pattern pattern = Pattern.compile(
						".*" + adapterPattern.trim() + ".*",
						Pattern.CASE_INSENSITIVE);
				builder.add(pattern);
			}
			return builder.build();
		}

		@NotNull
		private String[] splitList(String spec)
		{
			// "".split(",") yields one empty string, which would compile to .*.* and match every
			// name, so an empty spec becomes no patterns; an empty entry inside a list, as in
			// "a,,b", still becomes .*.*.
			String[] adapterPatterns = spec.split(",");
			if (spec.isEmpty())
			{
				adapterPatterns = new String[0];
			}
			return adapterPatterns;
		}

		/**
		 * True as soon as any given name fully matches any pattern; with no patterns it is always
		 * false.
		 */
		boolean matchesAny(String... adapterNames)
		{
			for (String adapterName : adapterNames)
			{
				for (Pattern pattern : patterns)
				{
					Matcher matcher = pattern.matcher(adapterName);
					if (matcher.matches())
					{
						return true;
					}
				}
			}
			return false;
		}
	}

	/**
	 * One scanned non-loopback, non-link-local address with the interface it was found on; an
	 * interface with two such addresses gives two entries.
	 */
	private class AdapterInfo
	{
		private final InetAddress address;
		private final String name;
		private final String displayName;
		private final String hostAddress;

		public AdapterInfo(
				InetAddress inetAddress, String name, String displayName,
				String hostAddress)
		{
			this.address = inetAddress;
			this.name = name;
			this.displayName = displayName;
			this.hostAddress = hostAddress;
		}

		@Override
		public String toString()
		{
			return "AddressInfo{" +
					"_address=" + address +
					", _name='" + name + '\'' +
					", _displayName='" + displayName + '\'' +
					", _hostAddress='" + hostAddress + '\'' +
					'}';
		}
	}
}
