/*
 * Builds address specs from addresses counted up from localhost and checks the order in which
 * AddressSpecList yields endpoints. It also checks contains for points inside and outside the
 * ranges, and the messages parse gives for a missing or bad port.
 */
package se.zalvivex.prti1516e.util.address;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The address range syntax of the multicast settings ("a-b:pa-pb, c:pc"), on addresses counted
 * up from localhost.
 */
class NetAddressSpecListTest {

    /**
     * Adds n to the last byte of the localhost address, which gives addresses next to each other
     * for ranges.
     */
    private static InetAddress localhostPlus(int n) throws Exception {
        byte[] bytes = InetAddress.getByName("localhost").getAddress();
        bytes[bytes.length - 1] += n;
        return InetAddress.getByAddress(bytes);
    }

    private static String text(InetAddress address) {
        return address.getHostAddress();
    }

    @Test
    void rangesAreWalkedPortByPortThenHostByHostThenEntryByEntry() throws Exception {
        InetAddress a = localhostPlus(0);
        InetAddress b = localhostPlus(1);
        InetAddress c = localhostPlus(5);

        // Two entries: hosts a to b on ports 6000 to 6001, then c on port 7000 alone.
        AddressSpecList list = AddressSpecList.parse(text(a) + "-" + text(b) + ":6000-6001, " + text(c) + ":7000");

        List<Endpoint> walked = new ArrayList<>();
        for (Endpoint endpoint : list) {
            walked.add(endpoint);
        }
        // Ports change fastest, then hosts, then entries: 2 hosts times 2 ports give 4 endpoints,
        // and the second entry adds 1.
        assertEquals(List.of(new Endpoint(a, 6000), new Endpoint(a, 6001), new Endpoint(b, 6000),
                             new Endpoint(b, 6001), new Endpoint(c, 7000)), walked);
        assertTrue(list.contains(new Endpoint(b, 6001)));
        // Offset 2 lies after b (offset 1) and before c (offset 5), so it is in neither entry.
        assertFalse(list.contains(new Endpoint(localhostPlus(2), 6000)), "between the entries");
        assertFalse(list.contains(new Endpoint(c, 7001)), "past the port range");
    }

    @Test
    void entriesWithoutAPortOrWithABadPortAreRejected() throws Exception {
        String host = text(localhostPlus(0));

        // The first entry has a port but the second has none, which shows each entry must carry
        // its own.
        IllegalArgumentException noPort = assertThrows(IllegalArgumentException.class,
                                                       () -> AddressSpecList.parse(host + ":6000," + host));
        IllegalArgumentException badPort = assertThrows(IllegalArgumentException.class,
                                                        () -> AddressSpecList.parse(host + ":60x0"));

        assertTrue(noPort.getMessage().startsWith("Missing port specification"), noPort.getMessage());
        assertTrue(badPort.getMessage().startsWith("Bad port specification"), badPort.getMessage());
    }
}
