/*
 * Checks how an advertised address string is taken apart. A named part is pulled out by its
 * prefix, its hosts are split on semicolons and the port after the slash is read.
 */
package se.zalvivex.prti1516e.connection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The parts of an advertised address such as "tcp:h1;h2/4000,udp:h1/5000,host:h1" as the CRC,
 * the LRC and the Explorer take them apart.
 */
class NetHostAddressesTest {

    /**
     * Parts are separated by commas, hosts inside a part by semicolons, and a port follows a
     * slash.
     */
    private static final String ADVERTISED = "tcp:localhost;loopback/4000,udp:localhost/5000,host:localhost";

    @Test
    void anAdvertisedAddressSplitsIntoItsParts() throws Exception {
        String tcp = HostAddresses.extractParam("tcp:", ADVERTISED);

        assertEquals("localhost;loopback/4000", tcp);
        assertEquals("localhost", HostAddresses.extractParam("host:", ADVERTISED), "the last part too");
        // A prefix that does not occur gives null, not an empty string.
        assertNull(HostAddresses.extractParam("address:", ADVERTISED));
        assertEquals(List.of("localhost", "loopback"), HostAddresses.splitHosts(tcp));
        assertEquals(4000, HostAddresses.requirePort(tcp));
        // A port that cannot be parsed is reported as -1 instead of throwing.
        assertEquals(-1, HostAddresses.parsePort("localhost/http"), "a port that is no number");
    }
}
