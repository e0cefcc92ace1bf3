package se.zalvivex.prti1516e.connection;

import com.google.common.collect.Lists;
import com.google.common.net.InetAddresses;

import java.text.ParseException;
import java.util.List;

public class Addresses {

	/**
	 * Appending "," lets the last entry end at the string's end. Example: key "tcp:" in
	 * "udp:x,tcp:h/1" gives "h/1". Returns null when the key is absent.
	 */
	public static String findValue(String key, String all) {
		String str = all+",";
		int i = str.indexOf(key);
		if(i == -1) return null;

		String rest = str.substring(i+key.length());
		return rest.substring(0, rest.indexOf(","));
	}

	/**
	 * Reads the port after the first "/". Returns -1 when there is none, and throws
	 * NumberFormatException for a non-numeric port.
	 */
	public static int getPort(String address) {
		int i = address.indexOf("/");
		if(i != -1) {
			return Integer.parseInt(address.substring(i+1));
		} else {
			return -1;
		}
	}

	public static boolean hasPort(String address) {
		return address.indexOf("/") != -1;
	}

	/**
	 * Accepts an IP literal, a bracketed IPv6 literal such as "[::1]", or a dotted name whose
	 * labels are 1-63 letters, digits or hyphens, not starting or ending with a hyphen.
	 */
	public static boolean isValidHost(String host) {
		try {
			InetAddresses.forString(host);
			return true;
		} catch (IllegalArgumentException e) {
		}
	  try {
	    InetAddresses.forUriString(host);
	    return true;
	  } catch (IllegalArgumentException e) {
	  	// fall through
	  }
	  if(host.matches("^([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])(\\.([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9]))*$")) {
	  	return true;
	  }
		return false;
	}

	/**
	 * Validates an address and returns it in normalized form. Accepted forms:
	 * a "tcp:" entry (port 8989 is added when missing),
	 * host:port,
	 * a host name or IP address
	 *
	 * @param address the address to check
	 * @return the normalized address
	 * @throws ParseException if the address is invalid
	 */
	public static String normalizeAddress(String address) throws ParseException {
		String hostAndPort = findValue("tcp:", address);
		if(hostAndPort != null) {
			if(getPort(hostAndPort) == -1) {
				hostAndPort+="/8989";
			}
			return "tcp:"+hostAndPort;
		}
		if(InetAddresses.isInetAddress(address)) {
			return address;
		}
		// The last colon separates host from port, so "[::1]:8989" yields the host "[::1]".
		int i = address.lastIndexOf(':');
		if(i != -1) {
			String host = address.substring(0, i);
			String port = address.substring(i+1);
			if(isValidHost(host) && port.matches("\\d+")) {
				return address;
			} else {
				throw new ParseException("Invalid address", 0);
			}
		} else {
			if(isValidHost(address)) {
				return address;
			}
			throw new ParseException(address+" is not a valid host address", 0);
		}
	}

	/**
	 * Example: "a;b/8989" gives [a, b].
	 */
	public static List<String> splitHosts(String address) {
		String host = address;
		int i = address.indexOf("/");
		if(i != -1) {
			// Port is parsed only to reject a malformed one
			Integer.parseInt(address.substring(i+1));
			host = address.substring(0, i);
		}
		return Lists.newArrayList(host.split(";"));
	}

}
