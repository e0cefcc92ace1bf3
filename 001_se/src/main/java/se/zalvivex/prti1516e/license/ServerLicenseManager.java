/*
 * Keeps seat leases from up to five license servers set in Settings, one FederateLease per
 * configured host. Each lease registers a "Pending" license with the SeatManager, opens a
 * LicenseClient and runs a renew task every 10 seconds that drives a small state machine: Initial
 * → RequestPending → Granted or Ungranted. Client callbacks post their state changes to the same
 * single-threaded scheduler, so state, counts and lease key are updated on one thread. initLeases
 * must run before the other LicenseManager methods, which read primaryLease without a null check.
 */
package se.zalvivex.prti1516e.license;

import com.google.common.util.concurrent.MoreExecutors;
import internal.prti1516e.se.pitch.lsa.lscc.LeaseRequestParams;
import internal.prti1516e.se.pitch.lsa.lscc.LicenseClient;
import internal.prti1516e.se.pitch.lsa.lscc.LicenseClientFactoryImpl;

import java.net.URISyntaxException;
import java.util.Date;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.Nullable;

import se.zalvivex.prti1516e.messages.MessageSink;
import se.zalvivex.prti1516e.util.settings.Settings;

public class ServerLicenseManager implements LicenseManager {
    /**
     * The setting is in minutes; with the default of 1 this is 60000 ms, the least time between
     * two repeated connection-failure or error warnings.
     */
    public static final long minMessageIntervalMillis = TimeUnit.MINUTES.toMillis(Settings.getInteger("CRC.minTimeBetweenMessages", 1));

    private final SeatManager seatManager;
    private final MessageSink messageSink;
    /**
     * Each lease field stays null when its server host is not configured, because createLease then
     * returns null.
     */
    FederateLease primaryLease;
    FederateLease secondaryLease;
    FederateLease tertiaryLease;
    FederateLease quaternaryLease;
    FederateLease quinaryLease;
    /**
     * Initial sends the first request; RequestPending waits for a callback; Granted may send a
     * modification; Ungranted sends a fresh request.
     */
    private enum LeaseState {Initial, RequestPending, Granted, Ungranted}
    /**
     * One worker thread shared by every lease, so renew tasks, seat adjustments and callback
     * updates run one at a time in submission order.
     */
    private final ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);
    /**
     * Wraps the same scheduler, so work submitted here or to scheduler shares the one thread; the
     * exiting wrapper keeps that thread from holding the JVM open at exit.
     */
    private final ScheduledExecutorService executor = MoreExecutors.getExitingScheduledExecutorService(scheduler);


    public ServerLicenseManager(SeatManager seatManager, MessageSink messageSink) {
        this.seatManager = seatManager;
        this.messageSink = messageSink;
    }

    @Override
    public void adjustSeats() {
        // Only the primary lease re-reads its seat count here.
        primaryLease.adjustFederates();
    }

    @Override
    public LicenseInfo getLeaseInfo() {
        return primaryLease.leaseInfo;
    }

    @Override
    public String getUserName() {
        return primaryLease.userName;
    }

    @Override
    public void initLeases() {
        final String userName = System.getProperty("user.name");
        // The suffix picks the settings keys, so the primary lease uses "CRC.license-server.host"
        // and the second uses "CRC.license-server-2.host".
        primaryLease = createLease(userName, "");
        secondaryLease = createLease(userName, "-2");
        tertiaryLease = createLease(userName, "-3");
        quaternaryLease = createLease(userName, "-4");
        quinaryLease = createLease(userName, "-5");
    }

    @Override
    public void releaseLeases() {
        releaseLease(primaryLease);
        releaseLease(secondaryLease);
        releaseLease(tertiaryLease);
        releaseLease(quaternaryLease);
        releaseLease(quinaryLease);
    }

    public void releaseLease(FederateLease lease) {
        // Skips leases whose host was not configured.
        if (lease != null) {
            lease.stopLease();
        }
    }

    @Nullable
    public FederateLease createLease(String userName, String suffix) {
        final String licenseServer = Settings.getProperty("CRC.license-server" + suffix + ".host");
        if (licenseServer == null) {
            return null;
        }
        // With no count configured the lease asks for 2 federates.
        final int federateCount = Settings.getInteger("CRC.license-server" + suffix + ".federateCount", 2);
        final FederateLease lease = new FederateLease(licenseServer, userName, federateCount, "lsaLease" + suffix);
        // The license is registered as "Pending" before the client starts, so a callback that
        // arrives early finds the license entry already present under leaseName.
        lease.registerPendingLease();
        lease.startClient();
        return lease;
    }

    private static LicenseClient openLicenseClient(final String uri) throws URISyntaxException {
        return new LicenseClientFactoryImpl().createLicenseClient(uri);
    }

    /**
     * One lease against one server; leaseInfo and the registered restriction describe it to the
     * SeatManager, while federateCount and requestedCount let a seat change be staged and then
     * confirmed.
     */
    private class FederateLease {
        private final String host;
        private final String userName;
        private final String leaseName;
        private LicenseInfo leaseInfo;
        private int federateCount; // Currently obtained from server
        private int requestedCount; // Locally changed
        private LicenseClient client;
        /**
         * Read by the restriction's checkLease from whatever thread checks the license, hence
         * atomic.
         */
        private final AtomicBoolean granted = new AtomicBoolean(false);
        private String leaseKey;
        private volatile LeaseState state = LeaseState.Initial;
        private Runnable renewTask;
        /**
         * Zero makes millisSinceLastError huge, so the first error after a start or reset is
         * always reported.
         */
        private long lastErrorTime = 0;

        public FederateLease(String host, String userName, int federateCount, String leaseName) {
            this.host = host;
            this.userName = userName;
            this.federateCount = federateCount;
            this.leaseName = leaseName;
            this.requestedCount = this.federateCount;
        }

        private long millisSinceLastError() {
            return System.currentTimeMillis() - this.lastErrorTime;
        }

        private void resetErrorTime() {
            lastErrorTime = 0;
        }

        // Re-reads the configured seat count and requests a lease change if the seats can be given up
        public void adjustFederates() {
            // Runs on the scheduler thread so it does not race the renew task or callback updates
            // over requestedCount.
            Runnable runnable = () -> {
                int seats = Settings.getInteger("CRC.license-server.federateCount", 2);
                // Only a decrease is checked: with 5 current seats and a setting of 3, diff is 2,
                // and if canRemoveSeats(2) is false a warning is sent and requestedCount stays
                // unchanged; an increase passes straight through.
                if (seats < federateCount) {
                    int diff = federateCount - seats;
                    if (!seatManager.canRemoveSeats(diff)) {
                        messageSink.warning("", "Licensing", "New seat count (" + seats + ") cannot be accepted since seats are in use", "CRC", "");
                        return;
                    }
                }
                requestedCount = seats;
                // Runs the renew task at once instead of waiting up to 10 seconds; in Granted
                // state it then sends the modification.
                scheduler.submit(renewTask);
            };
            scheduler.submit(runnable);
        }

        private void startClient() {
            try {
                // The license server is always reached on port 8677.
                final LicenseClient client = openLicenseClient("tcp://" + host + ":8677");
                this.client = client;
                client.addLicenseListener(new LeaseCallback(this));
                client.start();

                // Every branch that sends a request moves to RequestPending, and RequestPending
                // has no branch, so at most one request is outstanding until a callback changes
                // the state.
                this.renewTask = () -> {
                    switch (this.state) {
                        case Initial -> {
                            client.requestLease(new LeaseRequestParams("104", 0, this.federateCount));
                            this.state = LeaseState.RequestPending;
                        }
                        case Granted -> {
                            if (this.requestedCount != this.federateCount) {
                                this.client.modifyLease(this.leaseKey, new LeaseRequestParams("104", 0, this.requestedCount));
                                this.state = LeaseState.RequestPending;
                            }
                        }
                        // After a denial, expiry or failed connection the staged count becomes
                        // current and the seat count is updated before a new request is sent.
                        case Ungranted -> {
                            this.federateCount = this.requestedCount;
                            seatManager.setSeatCount(this.leaseName, this.federateCount);
                            client.requestLease(new LeaseRequestParams("104", 0, this.federateCount));
                            this.state = LeaseState.RequestPending;
                        }
                    }
                };

                // First run is immediate, giving the Initial request, then every 10 seconds.
                executor.scheduleAtFixedRate(renewTask, 0L, 10L, TimeUnit.SECONDS);

            } catch (URISyntaxException e) {
                // On a bad URI no client or renew task exists and the lease stays Pending.
                e.printStackTrace();
            }
        }

        private void registerPendingLease() {
            leaseInfo = new LicenseInfo();
            leaseInfo.userName = userName;
            leaseInfo.variant = 0;
            leaseInfo.serialNumber = 0;
            leaseInfo.productId = 104;
            // Narrowed to short; counts above 32767 would wrap.
            leaseInfo.seatCount = (short) federateCount;
            leaseInfo.expiryDate = new Date(0);

            // Only checkLease can refuse; it reports "Lease not granted" until a grant callback
            // sets granted.
            final RestrictionSource restriction = new RestrictionSource() {
                @Override
                public String checkLease(long time_millis) {
                    return granted.get() ? null : "Lease not granted";
                }

                @Override
                public String checkExpiration(long time_millis) {
                    return null;
                }

                @Override
                public String checkStart(long time_millis) {
                    return null;
                }

                @Override
                public String checkHost(long time_millis) {
                    return null;
                }
            };
            seatManager.registerLicense(leaseName, restriction, leaseInfo, LicenseRestriction.Public, false, true, LicenseType.LicenseServer, "Pending");
        }

        public void stopLease() {
            // The scheduler is shared, so this stops the renew tasks and queued callback updates
            // of every lease, not only this one.
            scheduler.shutdownNow();
            // A lease key is returned only in Granted state; a pending request is left as is.
            if (state == LeaseState.Granted) {
                client.returnLease(leaseKey);
            }
        }

        /**
         * The client calls these methods from its own threads; most hand their updates to the
         * executor so they run after any queued renew work.
         */
        private class LeaseCallback implements LicenseClient.Callback {
            private final FederateLease lease;

            public LeaseCallback(FederateLease lease) {
                this.lease = lease;
            }

            @Override
            public void leaseGranted(final LeaseRequestParams params, final String lease_key) {
                final Runnable runnable = () -> {
                    messageSink.info("", "Licensing", "Lease request granted, " + params.count + " federates", lease.host, "");
                    lease.granted.set(true);
                    lease.leaseKey = lease_key;
                    seatManager.setLeaseStatus(leaseName, "Verified", true);
                    lease.state = LeaseState.Granted;
                };
                executor.submit(runnable);
            }

            @Override
            public void leaseModified(final LeaseRequestParams params, final String lease_key, final String previous_lease_key) {
                final Runnable runnable = () -> {
                    messageSink.info("", "Licensing", "Lease modification granted, " + params.count + " federates", lease.host, "");
                    lease.granted.set(true);
                    // The confirmed modification makes the staged count current and pushes it to
                    // the SeatManager.
                    lease.federateCount = lease.requestedCount;
                    lease.leaseKey = previous_lease_key;
                    seatManager.setLeaseStatus(leaseName, "Verified", true);
                    seatManager.setSeatCount(leaseName, lease.federateCount);
                    lease.state = LeaseState.Granted;
                };
                executor.submit(runnable);

            }

            @Override
            public void leaseDenied(final String reason) {
                final Runnable runnable = () -> {
                    messageSink.warning("", "Licensing", "Lease request denied: " + reason, lease.host, "");
                    lease.granted.set(false);
                    seatManager.setLeaseStatus(leaseName, "Denied", false);
                    // Ungranted makes the next renew run re-request with the staged count.
                    lease.state = LeaseState.Ungranted;
                };
                executor.submit(runnable);
            }

            @Override
            public void leaseModificationDenied(final String lease_key, final String reason) {
                final Runnable runnable = () -> {
                    messageSink.warning("", "Licensing", "Lease modification failed: " + reason, lease.host, "");
                    // The old lease is still held, so the license stays Verified and Granted; the
                    // next renew run sends the modification again while requestedCount still
                    // differs.
                    lease.granted.set(true);
                    seatManager.setLeaseStatus(leaseName, "Verified", true);
                    lease.state = LeaseState.Granted;
                };
                executor.submit(runnable);
            }

            @Override
            public void leaseExpired(final String lease_key, final String reason) {
                final Runnable runnable = () -> {
                    messageSink.warning("", "Licensing", "License expired", lease.host, "");
                    lease.granted.set(false);
                    seatManager.setLeaseStatus(leaseName, "Expired", false);
                    lease.state = LeaseState.Ungranted;
                };
                executor.submit(runnable);
            }

            @Override
            public void helloResponse(final String msg) {
            }

            @Override
            public void connectionToLicenseServerFailed(final String reason) {
                final Runnable runnable = () -> {
                    // Warnings are limited to one per minMessageIntervalMillis; lastErrorTime is
                    // set only when a warning is actually sent.
                    if (millisSinceLastError() > minMessageIntervalMillis) {
                        messageSink.warning("", "Licensing", "Connection to License Server failed", lease.host, "");
                        lastErrorTime = System.currentTimeMillis();
                    }
                    // Only a pending request is abandoned; a held lease stays Granted through
                    // connection failures.
                    if (lease.state == LeaseState.RequestPending) {
                        seatManager.setLeaseStatus(leaseName, "Failed", false);
                        lease.state = LeaseState.Ungranted;
                    }
                };
                executor.submit(runnable);
            }

            @Override
            public void connectionToLicenseServerClosed() {
                // These connection callbacks run directly on the client thread, and clearing the
                // time lets the next failure warning through at once.
                resetErrorTime();
            }

            @Override
            public void connectionToLicenseServerLost() {
                messageSink.warning("", "Licensing", "Connection to License Server lost", lease.host, "");
                resetErrorTime();
            }

            @Override
            public void connectedToLicenseServer() {
                messageSink.info("", "Licensing", "Connected to License Server", lease.host, "");
                resetErrorTime();
            }

            @Override
            public void error(int code, String msg) {
                // Uses the same interval and lastErrorTime as connection failures, so one throttle
                // covers both kinds of warning.
                if (millisSinceLastError() > minMessageIntervalMillis) {
                    messageSink.warning("", "Licensing", "Error " + code + " " + msg, lease.host, "");
                    lastErrorTime = System.currentTimeMillis();
                }
            }
        }
    }
}
