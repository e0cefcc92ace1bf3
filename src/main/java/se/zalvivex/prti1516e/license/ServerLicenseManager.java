/*
 * Leases federate seats from license servers named in settings, one lease per host key: no suffix,
 * then "-2" up to "-5". Each lease first registers a Public LicenseServer entry in the license
 * database under its lease id, then connects over TCP port 8677. A renewal task every 10 seconds
 * moves the lease through its states by requesting or modifying the lease. Client callbacks queue
 * their state changes on the same single-thread executor, so they never run alongside renewal.
 * getLicense, getFeatureName and refreshSeats use only the primary lease.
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

import se.zalvivex.prti1516e.eventlog.ErrorReporter;
import se.zalvivex.prti1516e.util.settings.Settings;

public class ServerLicenseManager implements LicenseController {

    /**
     * Minimum gap between repeated connection and error messages. The setting is read in minutes
     * once, when the class loads; the default of 1 gives 60000 ms.
     */
    public static final long MIN_MESSAGE_INTERVAL_MS =
            TimeUnit.MINUTES.toMillis(Settings.getInteger("CRC.minTimeBetweenMessages", 1));

    private final LicenseDatabase licenseDatabase;
    private final ErrorReporter messageLog;
    RemoteLicenseLease primaryLease;
    RemoteLicenseLease secondaryLease;
    RemoteLicenseLease tertiaryLease;
    RemoteLicenseLease quaternaryLease;
    RemoteLicenseLease quinaryLease;

    private enum LeaseState {
        Initial,
        RequestPending,
        Granted,
        Ungranted
    }

    /**
     * One worker thread shared by every lease, running renewal ticks, callback tasks and seat
     * refreshes in turn. The wrapping scheduler comes from Guava's MoreExecutors, whose exiting
     * service does not keep the JVM alive.
     */
    private ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
    private ScheduledExecutorService scheduler = MoreExecutors.getExitingScheduledExecutorService(executor);

    public ServerLicenseManager(LicenseDatabase licenseDatabase, ErrorReporter messageLog) {
        this.licenseDatabase = licenseDatabase;
        this.messageLog = messageLog;
    }

    @Override
    public void refreshSeats() {
        primaryLease.refreshSeats();
    }

    @Override
    public License getLicense() {
        return primaryLease.licenseRecord;
    }

    @Override
    public String getFeatureName() {
        return primaryLease.featureName;
    }

    @Override
    public void start() {
        String userId = System.getProperty("user.name");
        // A lease whose host setting is absent stays null; stop and shutdownLease skip null
        // leases.
        primaryLease = createLease(userId, "");
        secondaryLease = createLease(userId, "-2");
        tertiaryLease = createLease(userId, "-3");
        quaternaryLease = createLease(userId, "-4");
        quinaryLease = createLease(userId, "-5");
    }

    @Override
    public void stop() {
        shutdownLease(primaryLease);
        shutdownLease(secondaryLease);
        shutdownLease(tertiaryLease);
        shutdownLease(quaternaryLease);
        shutdownLease(quinaryLease);
    }

    /**
     * Each lease's shutdown calls shutdownNow on the executor every lease shares, so after the
     * first call no queued or scheduled work runs for any lease.
     */
    public void shutdownLease(RemoteLicenseLease lease) {
        if (lease != null) {
            lease.shutdown();
        }
    }

    @Nullable
    public RemoteLicenseLease createLease(String userId, String suffix) {
        @Nullable String host = Settings.getProperty("CRC.license-server" + suffix + ".host");
        if (host == null) {
            return null;
        }
        Integer federateCount = Settings.getInteger("CRC.license-server" + suffix + ".federateCount", 2);

        RemoteLicenseLease lease = new RemoteLicenseLease(host, userId, federateCount, "lsaLease" + suffix);
        lease.registerLicense();
        lease.connect();
        return lease;
    }

    private static LicenseClient createLicenseClient(String uri) throws URISyntaxException {
        return new LicenseClientFactoryImpl().createLicenseClient(uri);
    }

    /**
     * One server lease. federateCount is the seat count currently held or asked for, and
     * requestedCount is the target set by refreshSeats. State goes Initial, RequestPending, then
     * Granted or Ungranted, and callbacks move it on.
     */
    private class RemoteLicenseLease {

        private final String host;
        private final String featureName;
        private final String leaseId;
        private License licenseRecord;
        private int federateCount;
        private int requestedCount;
        private LicenseClient client;
        private AtomicBoolean connected = new AtomicBoolean(false);
        private String leaseToken;
        private volatile LeaseState state = LeaseState.Initial;
        private Runnable renewalTask;
        private long lastErrorTime = 0;

        public RemoteLicenseLease(String host, String userId, int federateCount, String leaseId) {
            this.host = host;
            this.featureName = userId;
            this.federateCount = federateCount;
            this.leaseId = leaseId;
            this.requestedCount = this.federateCount;
        }

        private long millisSinceLastError() {
            return System.currentTimeMillis() - lastErrorTime;
        }

        private void resetErrorTime() {
            lastErrorTime = 0;
        }

        /**
         * Reads the new target from the unsuffixed federateCount setting. A smaller target is
         * accepted only if the seats being given up are free: going from 5 to 3 needs 2 Public
         * seats allocatable at that moment. The renewal task is then submitted, so the change goes
         * out at once rather than on the next 10-second tick.
         */
        public void refreshSeats() {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    Integer newSeatCount = Settings.getInteger("CRC.license-server.federateCount", 2);
                    // Shrinking the lease is only allowed if the released seats are not in use
                    if (newSeatCount < federateCount ) {
                        int oldSeatCount = federateCount;
                        int additionalSeats = oldSeatCount - newSeatCount;
                        if (!licenseDatabase.canAllocate(additionalSeats)) {
                            messageLog.logError("", "Licensing",
                                    "New seat count (" + newSeatCount + ") cannot be accepted since seats are in use", "CRC", "");
                            return;
                        }
                    }
                    requestedCount = newSeatCount;
                    executor.submit(renewalTask);
                }
            };
            executor.submit(task);
        }

        /**
         * A malformed URI only prints the stack trace, leaving client and renewalTask unset.
         */
        private void connect() {
            try {
                final LicenseClient licenseClient = createLicenseClient("tcp://" + host + ":8677");
                this.client = licenseClient;
                licenseClient.addLicenseListener(new LeaseCallback(this));
                licenseClient.start();
                renewalTask = new Runnable() {
                    @Override
                    public void run() {
                        // A RequestPending lease has no case and waits for a callback. Ungranted
                        // adopts the latest target and updates the database total before asking
                        // again, so a denied or expired lease is requested anew every 10 seconds.
                        switch (state) {
                            case Initial:
                                licenseClient.requestLease(
                                        new LeaseRequestParams("104", 0, federateCount));
                                state = LeaseState.RequestPending;
                                break;
                            case Ungranted: {
                                federateCount = requestedCount;
                                licenseDatabase.setSeatCount(leaseId, federateCount);
                                licenseClient.requestLease(
                                        new LeaseRequestParams("104", 0, federateCount));
                                state = LeaseState.RequestPending;
                                break;
                            }
                            case Granted:
                                // A Granted lease is modified only when the target differs; a
                                // failed modification returns it to Granted, so the change is
                                // retried on later ticks.
                                if (requestedCount != federateCount) {
                                    client.modifyLease(leaseToken,
                                            new LeaseRequestParams("104", 0, requestedCount));
                                    state = LeaseState.RequestPending;
                                }
                                break;
                        }
                    }
                };
                // The first tick runs at once, then one every 10 seconds.
                scheduler.scheduleAtFixedRate(renewalTask, 0, 10, TimeUnit.SECONDS);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }

        /**
         * The entry is Public and active, so removeIfUnused never drops it. Its flags are 0, so
         * only the LicenseServer rule applies, and its verifier fails with "Lease not granted"
         * until a grant sets connected. The expiry of epoch 0 lists as "n/a", and the total starts
         * at the count about to be requested.
         */
        private void registerLicense() {
            licenseRecord = new License();
            licenseRecord.featureName = featureName;
            licenseRecord.flags = 0;
            licenseRecord.dongleNumber = 0;
            licenseRecord.productVersion = 104;
            licenseRecord.totalSeats = (short) federateCount;
            licenseRecord.expiry = new Date(0);
            
            LicenseContext verifier = new LicenseContext() {
                @Override
                public String serverError(long dongleNumber) {
                    return connected.get() ? null : "Lease not granted";
                }

                @Override
                public String dongleUnusableError(long dongleNumber) {
                    return null;
                }

                @Override
                public String dongleOnlyError(long dongleNumber) {
                    return null;
                }

                @Override
                public String dongleFlag256Error(long dongleNumber) {
                    return null;
                }
            };
            
            licenseDatabase.addLicense(leaseId,
                    verifier,
                    licenseRecord, LicenseRestriction.Public, false, true, LicenseType.LicenseServer, "Pending");
        }

        /**
         * The lease is returned to the server only when it is Granted; a lease still pending is
         * simply abandoned.
         */
        public void shutdown() {
            executor.shutdownNow();

            if (this.state == LeaseState.Granted) {
                client.returnLease(leaseToken);
            }
        }

        /**
         * Called by the license client. Handlers that change state queue a task on the scheduler;
         * the connection notices below only log and reset the error timer on the caller's thread.
         */
        private class LeaseCallback implements LicenseClient.Callback {

            private final RemoteLicenseLease lease;

            public LeaseCallback(RemoteLicenseLease lease) {
                this.lease = lease;
            }

            @Override
            public void leaseGranted(final LeaseRequestParams params, final String leaseToken) {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        messageLog.logInfo("", "Licensing",
                                "Lease request granted, " + params.count + " federates", host, "");
                        connected.set(true);
                        lease.leaseToken = leaseToken;
                        licenseDatabase.setLicenseStatus(leaseId, "Verified", true);
                        state = LeaseState.Granted;
                    }
                };
                scheduler.submit(task);
            }

            @Override
            public void leaseModified(final LeaseRequestParams params, String previousLeaseToken, final String leaseToken) {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        messageLog.logInfo("", "Licensing",
                                "Lease modification granted, " + params.count + " federates", host, "");
                        connected.set(true);
                        federateCount = requestedCount;
                        lease.leaseToken = leaseToken;
                        licenseDatabase.setLicenseStatus(leaseId, "Verified", true);
                        licenseDatabase.setSeatCount(leaseId, federateCount);
                        state = LeaseState.Granted;
                    }
                };
                scheduler.submit(task);
            }

            @Override
            public void leaseDenied(final String reason) {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        messageLog.logError("", "Licensing", "Lease request denied: " + reason, host, "");
                        connected.set(false);
                        licenseDatabase.setLicenseStatus(leaseId, "Denied", false);
                        state = LeaseState.Ungranted;
                    }
                };
                scheduler.submit(task);
            }

            @Override
            public void leaseModificationDenied(String leaseToken, final String reason) {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        messageLog.logError("", "Licensing", "Lease modification failed: " + reason, host, "");
                        connected.set(true);
                        licenseDatabase.setLicenseStatus(leaseId, "Verified", true);
                        state = LeaseState.Granted;
                    }
                };
                scheduler.submit(task);
            }

            @Override
            public void leaseExpired(String leaseToken, String reason) {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        messageLog.logError("", "Licensing", "License expired", host, "");
                        connected.set(false);
                        licenseDatabase.setLicenseStatus(leaseId, "Expired", false);
                        state = LeaseState.Ungranted;
                    }
                };
                scheduler.submit(task);
            }

            @Override
            public void connectionToLicenseServerFailed(String reason) {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        if (millisSinceLastError() > MIN_MESSAGE_INTERVAL_MS) {
                            messageLog.logError("", "Licensing", "Connection to License Server failed", host, "");
                            lastErrorTime = System.currentTimeMillis();
                        }

                        if (state == LeaseState.RequestPending) {
                            licenseDatabase.setLicenseStatus(leaseId, "Failed", false);
                            state = LeaseState.Ungranted;
                        }
                    }
                };
                scheduler.submit(task);
            }

            @Override
            public void connectionToLicenseServerClosed() {
                // Clearing the timer lets the next failure or error message be logged at once.
                resetErrorTime();
            }

            @Override
            public void connectionToLicenseServerLost() {
                messageLog.logError("", "Licensing", "Connection to License Server lost", lease.host, "");
                resetErrorTime();
            }

            @Override
            public void helloResponse(String version) {
            }

            @Override
            public void connectedToLicenseServer() {
                messageLog.logInfo("", "Licensing", "Connected to License Server", lease.host, "");
                resetErrorTime();
            }

            @Override
            public void error(int severity, String message) {

                if (millisSinceLastError() > MIN_MESSAGE_INTERVAL_MS) {
                    messageLog.logError("", "Licensing", "Error " + severity + " " + message, lease.host, "");
                    lastErrorTime = System.currentTimeMillis();
                }
            }
        }
    }

}
