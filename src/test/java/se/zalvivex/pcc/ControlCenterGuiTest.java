/*
 * Checks that ControlCenterGui.resolveHostName takes the host from a CRC address, with or without
 * a leading name@, and returns an address whose host does not resolve unchanged.
 */
package se.zalvivex.pcc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ControlCenterGuiTest {

    @Test
    void theCrcHostIsTakenFromTheAddress() {
        assertEquals("localhost", ControlCenterGui.resolveHostName("localhost:8989"));
        assertEquals("localhost", ControlCenterGui.resolveHostName("MyCrc@localhost:8688"));
    }

    @Test
    void anUnknownHostLeavesTheAddressAsItIs() {
        assertEquals("no-such-host.invalid:8989", ControlCenterGui.resolveHostName("no-such-host.invalid:8989"));
    }
}
