/*
 * Runs ServerLicenseManager against a RefusingLicenseServer on localhost at the default licence
 * server port. A refused lease should leave a "lsaLease" entry whose status becomes "Denied" and
 * from which no federate seat can be allocated. The test changes the global Settings, so the
 * finally block stops the manager and the server and resets Settings for the tests that follow.
 */
package se.zalvivex.prti1516e.license;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

import licenseserver.RefusingLicenseServer;
import se.zalvivex.prti1516e.eventlog.ErrorReporter;
import se.zalvivex.prti1516e.util.settings.Settings;

class ServerLicenseManagerTest {

    static String leaseStatus(LicenseDatabase database) {
        for (License2 info : database.getLicenseInfo()) {
            // Returns the status of the first LicenseServer-type entry, or null while none is
            // listed, so the polling loop can start before the lease is registered.
            if (info.getType() == LicenseType.LicenseServer) return info.getInfo();
        }
        return null;
    }

    @Test
    void refusedLeaseGivesNoFederateSeats() throws Exception {
        RefusingLicenseServer server;
        try {
            // The lease client always uses the licence server port.
            server = new RefusingLicenseServer(RefusingLicenseServer.DEFAULT_PORT);
        } catch (IOException e) {
            // A taken port makes the assumption fail, so JUnit reports the test as skipped rather
            // than failed.
            assumeTrue(false, "port " + RefusingLicenseServer.DEFAULT_PORT + " is in use");
            return;
        }
        server.start();
        // The lease client must point at localhost before the manager is built and started.
        Settings.setProperty("CRC.license-server.host", "localhost");
        LicenseDatabase database = new LicenseDatabase();
        ServerLicenseManager manager = new ServerLicenseManager(database, ErrorReporter.forComponent("CRC"));
        try {
            manager.start();
            // Checked right after start(), before waiting for the lease status: the manager's
            // record already has 2 seats.
            assertEquals(2, manager.getLicense().totalSeats);

            // The refusal arrives asynchronously, so the loop polls every 50 ms for up to 10 s. A
            // timeout then shows as a failed assertion instead of a hang.
            long deadline = System.currentTimeMillis() + 10000;
            while (!"Denied".equals(leaseStatus(database)) && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
            }
            assertEquals("Denied", leaseStatus(database));

            // The denied lease stays in the database, as hasLicense shows, but allocating from it
            // fails with the server's reason.
            Allocation allocation = database.allocateSeats("", 0, 1, null);
            assertFalse(allocation.isSuccessful());
            assertEquals("Lease not granted", allocation.toString());
            assertTrue(database.hasLicense("lsaLease"));
        } finally {
            manager.stop();
            server.stop();
            Settings.reset();
        }
    }
}
