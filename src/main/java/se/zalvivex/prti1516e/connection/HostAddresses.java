/*
 * Static helpers that parse and check address strings: comma-separated parameters,
 * semicolon-separated host lists with an optional slash-separated port, and host or host:port
 * forms checked with Guava's address parsing and a host-name pattern.
 */
package se.zalvivex.prti1516e.connection;

import com.google.common.collect.Lists;
import com.google.common.net.InetAddresses;

import java.text.ParseException;
import java.util.List;

public class HostAddresses {

    /**
     * Appending a comma guarantees indexOf(",") finds one, so the value runs to the next comma or
     * the end; e.g. name "tcp:" in "tcp:h/80" gives "h/80". The first match anywhere in the string
     * counts, and null means the name is absent.
     */
    public static String extractParam(String name, String url) {
        String searchString = url + ",";
        int start = searchString.indexOf(name);
        if (start == -1) {
            return null;
        }
        String tmp = searchString.substring(start + name.length());
        int end = tmp.indexOf(",");
        return tmp.substring(0, end);
    }

    /**
     * Reads the integer after the first slash: "h1;h2/8989" gives 8989, while no slash or a
     * non-numeric tail gives -1, which callers treat as no port.
     */
    public static int parsePort(String address) {
        int index = address.indexOf("/");
        if(index == -1) {
            return -1;
        }
        try {
            return Integer.parseInt(address.substring(index + 1));
        } catch(NumberFormatException e) {
            // OK, no port given or invalid format
            return -1;
        }
    }

    public static int requirePort(String address) throws HcsException {
        int port = parsePort(address);
        if(port == -1) {
            throw new HcsException("Cannot parse port in address '" + address + "'.");
        }
        return port;
    }

    /**
     * Takes the part before the first slash and splits it on semicolons, so "a;b/80" yields [a,
     * b]; String.split drops trailing empty entries.
     */
    public static List<String> splitHosts(String address) {
        int index = address.indexOf("/");
        String hosts;
        if(index != -1) {
            hosts = address.substring(0, index);
        } else {
            hosts = address;
        }
        return Lists.newArrayList(hosts.split(";"));
    }

    public static boolean hasPortSeparator(String address) {
        return address.indexOf(":") != -1;
    }

    public static boolean isValidHost(String s) {
        // Accepts an IP literal, an IP literal in URI form, or a host name
        try {
            InetAddresses.forString(s);
            return true;
        } catch (IllegalArgumentException e) {

        }
        try {
            InetAddresses.forUriString(s);
            return true;
        } catch (IllegalArgumentException e) {

        }
        // Fallback pattern: dot-separated labels of 1 to 63 letters, digits or hyphens, none
        // starting or ending with a hyphen.
        return s.matches("^([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])(\\.([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9]))*$");
    }

    /**
     * Returns a valid address unchanged, except that a tcp: parameter is rebuilt as "tcp:" plus
     * its value, so "tcp:h" becomes "tcp:h/8989" and any text outside that parameter is dropped.
     */
    public static String normalizeAddress(String address) throws ParseException {
        String tcpParam = extractParam("tcp:", address);
        if(tcpParam != null) {
            // Default port when none is given
            if(parsePort(tcpParam) == -1) {
                tcpParam = tcpParam + "/8989";
            }
            return "tcp:" + tcpParam;
        }

        // A bare IP address, IPv6 included, has no port
        if(InetAddresses.isInetAddress(address)) {
            return address;
        }
        // Splitting at the last colon only after IP literals are handled keeps IPv6 colons out of
        // this branch; "host.example:80" passes, while "h:x" fails on its non-numeric port.
        int i = address.lastIndexOf(':');
        if(i != -1) {
            String addressPart = address.substring(0, i);
            String portPart = address.substring(i + 1);
            if(isValidHost(addressPart) && portPart.matches("\\d+")) {
                return address;
            }
            throw new ParseException("Invalid address", 0);
        }

        // No port specified, so this is a bare host address
        if(isValidHost(address)) {
            return address;
        }

        throw new ParseException(address +" is not a valid host address", 0);
    }

}
