/*
 * Discovers the host's network interfaces and answers address queries from one lazily created
 * shared instance. A scan walks every interface and records each non-link-local address, either as
 * a loopback address or as an adapter entry keyed by interface name, display name and host
 * address. A local host address is then chosen from that data. The static query methods fetch the
 * shared instance and read its state under its lock. Adapter lookups try an exact key first, then
 * a case-insensitive pattern, and a lookup that matches nothing makes the next lookup rescan the
 * interfaces before searching.
 */
package se.zalvivex.prti1516e.util.network;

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

import se.zalvivex.prti1516e.util.LocalizedMessage;
import se.zalvivex.prti1516e.util.Result;

public class NetworkAdapters {
    public static final LocalizedMessage MULTIPLE_MATCH_ERROR = new LocalizedMessage("MATCHED_MORE_THAN_ONE_ADAPTER",
            "Network adapter specification ''{0}'' matched more than one adapter");
    public static final LocalizedMessage NO_MATCH_ERROR = new LocalizedMessage("NO_MATCHING_ADAPTER",
            "Network adapter specification ''{0}'' matched more than one adapter");
    /**
     * Guards creation of the shared instance in getInstance; the per-instance lock below guards
     * the scanned data.
     */
    private static final Object INSTANCE_LOCK = new Object();
    private static NetworkAdapters instance = null;
    private final Object lock = new Object();
    @GuardedBy("_lock")
    private InetAddress localAddress;
    @GuardedBy("_lock")
    private InetAddress[] nonLoopbackAddresses;
    @GuardedBy("_lock")
    private InetAddress[] loopbackAddresses;
    @GuardedBy("_lock")
    private Map<String, InetAddress> addressesByKey;
    @GuardedBy("_lock")
    private List<Adapter> adapters;
    /**
     * Set by a pattern lookup that matched nothing and cleared at the end of refresh, so after
     * construction only lookupAdapter triggers a rescan.
     */
    @GuardedBy("_lock")
    private boolean needsRefresh = false;

    public NetworkAdapters() {
        refresh();
    }

    /**
     * Rescans the interfaces and picks localAddress, all under the lock. A failed scan is only
     * printed; scanInterfaces still publishes whatever it collected, so the arrays read below are
     * non-null.
     */
    private void refresh() {
        synchronized (lock) {
            try {
                scanInterfaces();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }

            localAddress = null;
            try {
                // A loopback local host is swapped for a preferred non-loopback address. If the
                // local host cannot be resolved, the first non-loopback address is used, else the
                // first loopback address, and with neither it stays null.
                localAddress = InetAddress.getLocalHost();
                if (localAddress.isLoopbackAddress()) {
                    // Prefer a non-loopback address when one is available.
                    localAddress = selectPreferred(localAddress);
                }
            } catch (UnknownHostException e) {
                if (nonLoopbackAddresses.length > 0)
                    localAddress = nonLoopbackAddresses[0];
                else if (loopbackAddresses.length > 0)
                    localAddress = loopbackAddresses[0];
            }

            needsRefresh = false;
        }
    }

    /**
     * Hands the current non-loopback addresses to selectIpv4, with the loopback address as the
     * last fallback.
     */
    private InetAddress selectPreferred(InetAddress localAddress) {
        synchronized (lock) {
            return selectIpv4(Arrays.asList(nonLoopbackAddresses), localAddress);
        }
    }

    /**
     * Returns the first Inet4Address, failing that the first element of any kind, and for an empty
     * iterable the default. For example [an IPv6 address, an IPv4 address] gives the IPv4 one, [an
     * IPv6 address] gives that one, and [] gives defaultAddress.
     */
    private static InetAddress selectIpv4(Iterable<InetAddress> inetAddresses,
                                          InetAddress defaultAddress) {
        for (InetAddress address : inetAddresses) {
            if (address instanceof Inet4Address)
                return address;
        }
        Iterator<InetAddress> iterator = inetAddresses.iterator();
        if (iterator.hasNext())
            return iterator.next();
        return defaultAddress;
    }

    /**
     * Forces the shared instance into existence and throws when its last refresh could choose no
     * local address.
     */
    public static InetAddress getLocalHost() throws UnknownHostException {
        final NetworkAdapters self = getInstance();
        InetAddress host;
        synchronized (self.lock) {
            host = self.localAddress;
        }
        if (host == null)
            throw new UnknownHostException("Cannot get localhost");
        return host;
    }

    /**
     * Returns the array held by the shared instance itself, which holds only non-loopback,
     * non-link-local addresses; refresh replaces that array rather than changing it.
     */
    public static InetAddress[] getLocalAddresses() throws UnknownHostException {
        final NetworkAdapters self = getInstance();
        final InetAddress[] addresses;
        synchronized (self.lock) {
            addresses = self.nonLoopbackAddresses;
        }
        if (addresses == null)
            throw new UnknownHostException("Cannot get local addresses");
        return addresses;
    }

    /**
     * Returns the address of every scanned adapter entry that no comma-separated exclude spec
     * matches; an interface with several addresses contributes one entry per address.
     */
    public static InetAddress[] getAddressesExcluding(String excludes) throws UnknownHostException {
        List<InetAddress> includedAddresses = new ArrayList<InetAddress>();

        String[] exclude = excludes.split(",");
        // Splitting an empty string yields one empty spec, which would become ".*.*" and exclude
        // every adapter, so empty input means exclude nothing.
        if (excludes.isEmpty())
            exclude = new String[0];

        final NetworkAdapters self = getInstance();
        final List<Adapter> adapters;
        synchronized (self.lock) {
            adapters = self.adapters;
        }
        for (Adapter adapter : adapters) {
            if (!isExcluded(adapter, exclude))
                includedAddresses.add(adapter.address);
        }
        return includedAddresses.toArray(new InetAddress[includedAddresses.size()]);
    }

    /**
     * Each spec is trimmed and used as a case-insensitive regular expression that may match
     * anywhere in the name, display name or host address. The spec " eth" becomes ".*eth.*" and
     * excludes an adapter named "eth0"; in "10.0" the dot matches any character, so it also
     * matches "1020".
     */
    private static boolean isExcluded(Adapter adapter, String[] excludeSpecs) {
        for (String excludeSpec : excludeSpecs) {
            Pattern pattern = Pattern.compile(".*" + excludeSpec.trim() + ".*", Pattern.CASE_INSENSITIVE);
            if (matches2(adapter.name, pattern))
                return true;
            if (matches2(adapter.displayName, pattern))
                return true;
            if (matches2(adapter.hostAddress, pattern))
                return true;
        }
        return false;
    }

    /**
     * A whole-string match, which with the ".*" wrappers amounts to a substring search.
     */
    private static boolean matches2(String text, Pattern pattern) {
        Matcher matcher = pattern.matcher(text);
        return matcher.matches();
    }

    /**
     * Returns the shared instance, creating it on first use.
     *
     * @return the singleton.
     */
    static NetworkAdapters getInstance() {
        // Holding INSTANCE_LOCK makes concurrent first calls share one instance and one scan.
        synchronized (INSTANCE_LOCK) {
            return instance == null ? (instance = new NetworkAdapters()) : instance;
        }
    }

    /**
     * Delegates to the shared instance; the result holds either the matched address or an error
     * carrying the spec.
     */
    @NotNull
    public static Result<InetAddress> getAdapterAddress(@NotNull String thisAdapterSpec) throws SocketException {
        return getInstance().lookupAdapter(thisAdapterSpec);
    }

    /**
     * Finds a network adapter address given a specification.
     * <p>
     * The specification can be a name, display name or host address, or a pattern matching one of them.
     *
     * @param thisAdapterSpec the adapter specification
     * @return the address found, or an error
     */
    @NotNull
    private Result<InetAddress> lookupAdapter(@NotNull String thisAdapterSpec) throws SocketException {
        // Holding the lock across the optional rescan and both searches keeps the key map from
        // being replaced mid-lookup.
        synchronized (lock) {
            // Rescan if a previous lookup found no matching adapter.
            if (needsRefresh) {
                refresh();
            }

            // An exact key such as "eth0" or the host address text wins even when the spec would
            // also match other keys as a pattern.
            InetAddress found = findAddressByName(thisAdapterSpec);
            return found != null ? Result.ok(found) : findAddressByPattern(thisAdapterSpec);
        }
    }

    /**
     * An exact, case-sensitive lookup of a name, display name or host-address key.
     */
    private InetAddress findAddressByName(final String thisAdapterSpec) throws SocketException {
        synchronized (lock) {
            return addressesByKey.get(thisAdapterSpec);
        }
    }

    @NotNull
    private Result<InetAddress> findAddressByPattern(@NotNull String thisAdapterSpec) throws SocketException {
        synchronized (lock) {
            // Might be a regular expression... or not.
            Pattern pattern = Pattern.compile(".*" + thisAdapterSpec + ".*", Pattern.CASE_INSENSITIVE);

            // Collects the address of every key the pattern matches; the spec is not escaped, so
            // regular-expression characters in it keep their meaning.
            List<InetAddress> found = Lists.newArrayList();
            // Find all matches
            for (Map.Entry<String, InetAddress> entry : addressesByKey.entrySet()) {
                if (pattern.matcher(entry.getKey()).matches()) {
                    found.add(entry.getValue());
                }
            }
            // Only a single match is accepted.
            if (found.size() == 1) {
                return Result.ok(found.get(0));
            } else {
                // Several matches produce an error instead of picking one, so the caller has to
                // give a narrower spec.
                if (found.size() > 1) {
                    return Result.error("matched.more.than.one.adapter", thisAdapterSpec);
                } else {
                    // Rescan adapters on the next lookup.
                    needsRefresh = true;
                    return Result.error("no.matching.adapter", thisAdapterSpec);
                }
            }
        }
    }

    /**
     * Builds fresh collections and assigns them in the finally block, so readers holding earlier
     * references keep the previous snapshot.
     */
    private void scanInterfaces() throws UnknownHostException {
        synchronized (lock) {
            List<Adapter> adapterList = new ArrayList<Adapter>();
            Map<String, InetAddress> map = Maps.newHashMap();
            List<InetAddress> nonLoopback = new ArrayList<InetAddress>();
            List<InetAddress> loopback = new ArrayList<InetAddress>();
            try {
                Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                while (interfaces.hasMoreElements()) {
                    NetworkInterface ni = interfaces.nextElement();
                    Enumeration<InetAddress> addresses = ni.getInetAddresses();
                    while (addresses.hasMoreElements()) {
                        InetAddress address = addresses.nextElement();
                        // Link-local addresses are skipped.
                        if (!address.isLinkLocalAddress()) {
                            if (address.isLoopbackAddress())
                                loopback.add(address);
                            else {
                                nonLoopback.add(address);
                                adapterList.add(new Adapter(address, ni.getName(), ni.getDisplayName(), address.getHostAddress()));
                                // All keys share one map and a later put with an equal key
                                // overwrites, so an interface with several addresses ends up
                                // mapped by name and display name to the last one enumerated.
                                map.put(ni.getName(), address);
                                map.put(ni.getDisplayName(), address);
                                map.put(address.getHostAddress(), address);
                            }
                        }
                    }
                }
            } catch (SocketException se) {
                // A failure to list the interfaces surfaces as UnknownHostException after the
                // finally block publishes what was gathered so far.
                throw new UnknownHostException("Could not find any network interfaces");
            } finally {
                adapters = adapterList;
                nonLoopbackAddresses = nonLoopback.toArray(new InetAddress[nonLoopback.size()]);
                loopbackAddresses = loopback.toArray(new InetAddress[loopback.size()]);
                addressesByKey = map;
            }
        }
    }

    /**
     * Plain delegation to the JDK resolver; the scanned adapters are not consulted.
     */
    public static InetAddress resolveHost(String hostname) throws UnknownHostException {
        return InetAddress.getByName(hostname);
    }

    /**
     * One scanned non-loopback address, with its interface name, display name and host-address
     * text captured at scan time for exclude matching.
     */
    private class Adapter {
        private final InetAddress address;
        private final String name;
        private final String displayName;
        private final String hostAddress;

        public Adapter(InetAddress address, String name, String displayName, String hostAddress) {
            this.address = address;
            this.name = name;
            this.displayName = displayName;
            this.hostAddress = hostAddress;
        }
    }

}
