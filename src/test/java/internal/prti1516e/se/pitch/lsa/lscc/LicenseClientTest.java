/*
 * Tests the license client against a local RefusingLicenseServer and against a port with nothing
 * listening. Each test registers a Recorder and starts the client, makes its calls, then takes
 * callbacks one by one from the Recorder's queue. The asserted sequence is therefore the order in
 * which the client reported events. Client and server are stopped in finally blocks, so they are
 * shut down even when an assertion fails.
 */
package internal.prti1516e.se.pitch.lsa.lscc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import licenseserver.RefusingLicenseServer;

class LicenseClientTest {

    /** Records every callback as one line. */
    static class Recorder implements LicenseClient.Callback {
        /**
         * A blocking queue hands callbacks from whatever thread the client uses to the test
         * thread, which waits on it in next.
         */
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();

        @Override public void leaseGranted(LeaseRequestParams p, String leaseId) { events.add("granted " + leaseId); }
        @Override public void leaseModified(LeaseRequestParams p, String oldId, String newId) { events.add("modified " + newId); }
        @Override public void leaseDenied(String reason) { events.add("denied " + reason); }
        @Override public void leaseModificationDenied(String leaseId, String reason) { events.add("modificationDenied " + leaseId + " " + reason); }
        @Override public void leaseExpired(String leaseId, String reason) { events.add("expired " + leaseId); }
        @Override public void connectionToLicenseServerFailed(String reason) { events.add("failed"); }
        @Override public void connectionToLicenseServerClosed() { events.add("closed"); }
        @Override public void connectionToLicenseServerLost() { events.add("lost"); }
        @Override public void connectedToLicenseServer() { events.add("connected"); }
        @Override public void error(int code, String text) { events.add("error " + code + " " + text); }
        @Override public void helloResponse(String caps) { events.add("hello"); }

        /**
         * Waits up to 10 seconds for the next callback. A null from poll fails the test instead of
         * hanging it.
         */
        String next() throws InterruptedException {
            String event = events.poll(10, TimeUnit.SECONDS);
            assertNotNull(event, "no callback within 10 s");
            return event;
        }
    }

    @Test
    void leaseRequestToTheRefusingServerIsDenied() throws Exception {
        // Port 0 lets the server bind any free port, which getPort then reports.
        RefusingLicenseServer server = new RefusingLicenseServer(0);
        server.start();
        LicenseClient client = new LicenseClientFactoryImpl().createLicenseClient("tcp://localhost:" + server.getPort());
        Recorder recorder = new Recorder();
        client.addLicenseListener(recorder);
        client.start();
        try {
            // The lease is requested right after start; the first event must be the connection,
            // then the denial with the server's text.
            client.requestLease(new LeaseRequestParams("104", 0, 2));
            assertEquals("connected", recorder.next());
            assertEquals("denied " + RefusingLicenseServer.DENIAL_TEXT, recorder.next());

            // lease-1 was never granted, yet the refusal is expected to echo that id and the same
            // denial text.
            client.modifyLease("lease-1", new LeaseRequestParams("104", 0, 3));
            assertEquals("modificationDenied lease-1 " + RefusingLicenseServer.DENIAL_TEXT, recorder.next());

            // The hello reply comes after the two denials, so it shows the client stays usable
            // after refusals.
            client.sayHello();
            assertEquals("hello", recorder.next());
        } finally {
            client.stop();
            server.stop();
        }
    }

    @Test
    void unreachableServerReportsConnectionFailure() throws Exception {
        int freePort;
        // Binding port 0 on loopback yields a free port. The socket closes when the try ends,
        // leaving nothing listening there.
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            freePort = probe.getLocalPort();
        }
        LicenseClient client = new LicenseClientFactoryImpl().createLicenseClient("tcp://localhost:" + freePort);
        Recorder recorder = new Recorder();
        client.addLicenseListener(recorder);
        client.start();
        try {
            client.requestLease(new LeaseRequestParams("104", 0, 2));
            // The only expected event is the failure; no "connected" comes before it.
            assertEquals("failed", recorder.next());
        } finally {
            client.stop();
        }
    }
}
