/*
 * Manages licensing by combining licenses decoded from stored strings with a seat lease negotiated
 * over TCP with a license server. start() registers a fallback "lsaLease" license in the registry,
 * then opens the client and schedules a lease task every 10 seconds. That task drives a small
 * state machine whose state the LeaseCallback handlers move on as the server replies. Seat-count
 * changes go through pendingFederateCount and only become federateCount once the server accepts
 * them. Callback work and the lease task are submitted to executors backed by the same one-thread
 * pool, so those steps run one at a time.
 */
package se.zalvivex.prti1516e.license;

import com.google.common.util.concurrent.MoreExecutors;

import java.net.URISyntaxException;
import java.util.Date;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.Nullable;

import se.zalvivex.lsa.lscc.LeaseRequestParams;
import se.zalvivex.lsa.lscc.LicenseClient;
import se.zalvivex.lsa.lscc.LicenseClientFactoryImpl;
import se.zalvivex.prti1516e.log.Logger2;
import se.zalvivex.prti1516e.util.DecodeResult;
import se.zalvivex.prti1516e.util.settings.Settings;

public class LicenseManager {

    /**
     * Setting is in minutes, default 1, giving 60000 ms between repeated failure log messages.
     */
    public static final long minTimeBetweenMessages = TimeUnit.MINUTES.toMillis(Settings.getInteger("CRC.minTimeBetweenMessages", 1));

    private final LicenseRegistry licenseRegistry;
    private final LicenseCodec licenseCodec;
    private final LicenseClock licenseSource;
    private final Logger2 logger;

    private String userName;
    private LicenseClient licenseClient;
    private LicenseData license = null;

    protected boolean licenseValid;

    /**
     * Atomic because checkLease reads it from whatever thread queries the registry, while
     * callbacks set it on the scheduler thread.
     */
    private AtomicBoolean leaseGranted = new AtomicBoolean(false);
    private int federateCount;
    /**
     * Seat count asked for but not yet confirmed; equals federateCount whenever no change is
     * outstanding.
     */
    private int pendingFederateCount;
    private String licenseHost;
    private String leaseId;
    private Runnable leaseRequestTask;
    private LicenseData defaultLicense;
    /**
     * Zero means no failure message is pending throttling, so the next one is always logged.
     */
    private long lastFailureTime = 0;

    /**
     * Initial: nothing requested; RequestPending: waiting for the server; Granted: lease held;
     * Ungranted: denied, expired or failed, so the next tick re-requests.
     */
    private enum LeaseState {
        Initial,
        RequestPending,
        Granted,
        Ungranted
    }

    private volatile LeaseState leaseState = LeaseState.Initial;

    /**
     * A single thread, so tasks given to either executor never overlap.
     */
    private ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);
    /**
     * Wraps the same pool as an exiting service, so its threads do not keep the JVM alive;
     * submissions here still run on scheduler's one thread.
     */
    private ScheduledExecutorService callbackExecutor = MoreExecutors.getExitingScheduledExecutorService(scheduler);

    public LicenseManager(LicenseRegistry registry, LicenseCodec codec, LicenseClock clock, Logger2 logger) {
        this.licenseRegistry = registry;
        this.licenseCodec = codec;
        this.licenseSource = clock;
        this.logger = logger;
        this.licenseHost = Settings.getProperty("CRC.license-server.host", "localhost");
        this.userName = System.getProperty("user.name");
        // Default of 2 seats; pending starts equal so the first tick asks for exactly this many.
        this.federateCount = Settings.getInteger("CRC.license-server.federateCount", 2);
        this.pendingFederateCount = this.federateCount;
    }

    /**
     * Rereads the configured seat count on the scheduler thread and hands it to the lease task;
     * start() must have run first so leaseRequestTask is set.
     */
    public void changeFederateCount() {
        Runnable task = new Runnable() {
            @Override public void run() {
                Integer seats = Settings.getInteger("CRC.license-server.federateCount", 2);
                // Shrinking is refused while seats are in use, e.g. 4 current and 2 configured
                // gives delta 2, which the registry must be able to release; growing skips the
                // check.
                if(seats < federateCount) {
                    int delta = federateCount - seats;
                    if(!licenseRegistry.canReleaseSeats(delta)) {
                        logger.warn("", "Licensing", "New seat count (" + seats + ") cannot be accepted since seats are in use", "CRC", "");
                        return;
                    }
                }
                // Queues an immediate run of the lease task instead of waiting up to 10 seconds
                // for the next tick.
                pendingFederateCount = seats;
                scheduler.submit(leaseRequestTask);
            }
        };
        scheduler.submit(task);
    }

    /**
     * Before a primary license loads this is the fallback from start(), and null if start() has
     * not run.
     */
    public LicenseData getLicense() {
        if(this.license != null) {
            return license;
        } else {
            return defaultLicense;
        }
    }

    /**
     * Falls back to the system user name, the same value the fallback license carries.
     */
    public String getLicensee() {
        if(this.license != null) {
            return license.licensee;
        } else {
            return userName;
        }
    }

    @Nullable
    private LicenseClient startLicenseClient() {
        LicenseClient client;
        try {
            // Server port 8677 is fixed; only the host comes from settings.
            client = newLicenseClient("tcp://" + licenseHost + ":8677");
            licenseClient = client;
            client.addLicenseListener(new LeaseCallback());
            client.start();

            // Runs every tick and on demand; the switch keeps at most one request outstanding
            // because every branch that sends something moves to RequestPending.
            leaseRequestTask = new Runnable() {
                @Override public void run() {
                    switch(leaseState) {
                        case Initial: {
                            // Request a new lease
                            client.requestLease(new LeaseRequestParams("104", 0, federateCount));
                            leaseState = LeaseState.RequestPending;
                            break;
                        }
                        case Granted: {
                            // Modify the lease if necessary
                            if(pendingFederateCount != federateCount) {
                                licenseClient.modifyLease(leaseId, new LeaseRequestParams("104", 0, pendingFederateCount));
                                leaseState = LeaseState.RequestPending;
                            }
                            break;
                        }
                        case RequestPending: {
                            // Do nothing, we need to wait for the lease response before doing anything else
                            break;
                        }
                        case Ungranted: {
                            // Try and re-request the lease
                            federateCount = pendingFederateCount;
                            licenseRegistry.setSeatCount("lsaLease", federateCount);
                            client.requestLease(new LeaseRequestParams("104", 0, federateCount));
                            leaseState = LeaseState.RequestPending;
                            break;
                        }
                    }
                }
            };
            // Starts at once, so the first lease request goes out as soon as the client is
            // started.
            callbackExecutor.scheduleAtFixedRate(leaseRequestTask, 0, 10, TimeUnit.SECONDS);

        } catch (URISyntaxException e1) {
            // On a bad address no lease task exists or is scheduled and the manager stays on the
            // fallback license.
            e1.printStackTrace();
            return null;
        }
        return client;
    }

    private static LicenseClient newLicenseClient(String address) throws URISyntaxException {
        LicenseClientFactoryImpl factory = new LicenseClientFactoryImpl();
        return factory.createLicenseClient(address);
    }

    /**
     * Only a successful decode sets the primary license; the clock's stored timestamp then decides
     * licenseValid, and when valid the current encoded time is written back as the new stored
     * timestamp.
     */
    public void loadPrimaryLicense(LicenseSource source) {
        DecodeResult<LicenseData> result = decodeLicense("license", source, true, LicenseType.Primary);
        if (result.isSuccess()) {
            this.license = result.getValue();
            String expirationDate = licenseSource.getLastTimestamp();
            licenseValid = isNotExpired(expirationDate);
            if(licenseValid) {
                licenseSource.setLastTimestamp(licenseCodec.encodeCurrentTime());
            }
        }
    }

    /**
     * Tries license0, license1, … in order and stops at the first index whose result carries no
     * value, so a gap or an undecodable entry ends the scan; earlier successes stay registered.
     */
    public void loadAddonLicenses(LicenseSource source) {
        DecodeResult<LicenseData> result;
        int index = 0;
        do {
            result = decodeLicense("license" + index, source, false, LicenseType.Addon);
            if(result.getValue() == null) break;
            index += 1;
        } while(true);
    }

    public void start() {
        createDefaultLicense();
        licenseClient = startLicenseClient();
    }

    /**
     * Fallback license valid for two days from now, whose checkLease passes only while the server
     * lease is granted; it starts with status "Disconnected".
     */
    private void createDefaultLicense() {
        defaultLicense = new LicenseData();
        defaultLicense.licensee = userName;
        defaultLicense.options = 0;
        defaultLicense.serialNumber = 0;
        defaultLicense.productId = 0x68;
        // Narrowed to short, so counts above 32767 wrap.
        defaultLicense.seatCount = (short) federateCount;
        defaultLicense.expiryDate = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(2));
        LicenseSource source = new LicenseSource() {
            @Override
            public String checkLease(long currentTime) {
                // Per this interface, null means the check passed and a string is the error text;
                // the expiration, lock and usage checks below always pass.
                if(leaseGranted.get()) {
                    // A lease has been granted; a non-null result signifies an error
                    return null;
                } else {
                    return "Lease not granted";
                }
            }

            @Override
            public String checkExpiration(long currentTime) {
                return null;
            }

            @Override
            public String checkLock(long currentTime) {
                return null;
            }

            @Override
            public String checkUsage(long currentTime) {
                return null;
            }
        };
        licenseRegistry.register("lsaLease", source, defaultLicense, LicenseRestriction.Public, false, true, LicenseType.LicenseServer, "Disconnected");
    }

    /**
     * Looks up the stored string, decodes it, validates add-on lock types and registers it under
     * the same name; registration happens only after every check passes.
     */
    private DecodeResult<LicenseData> decodeLicense(String name, LicenseSource source, boolean primary, LicenseType licenseType) {
        String licenseString = licenseSource.getLicenseString(name);
        if (licenseString == null) {
            return DecodeResult.failure("License %0% does not exist", name);
        }
        LicenseData ld = LicenseData.decode(licenseCodec.decode(licenseString));
        if (ld == null) {
            return DecodeResult.failure("Cannot decode license string");
        }

        // Add-ons must be hardware-locked with a supported dongle; BlueDongle and NoLock are
        // rejected and any other lock type is accepted.
        if(!primary) {
            LicenseLockType lockType = LicenseLockChecker.getLockType(ld);
            switch(lockType) {
                case BlueDongle:
                    return DecodeResult.failure("Invalid add-on license (unsupported dongle type)");
                case NoLock:
                    return DecodeResult.failure("Invalid add-on license (add-on license must be hardware-locked)");
            }
        }

        licenseRegistry.register(name, source, ld, LicenseRestriction.Public, primary, true, licenseType, "New");
        return DecodeResult.success(ld);
    }

    /**
     * A null timestamp gives true and an undecodable one false; otherwise it is true only when the
     * decoded date is not after now plus 15 minutes, e.g. at 12:00 a date of 12:10 gives true and
     * 12:30 gives false.
     */
    public boolean isNotExpired(String expirationDate) {
        if(expirationDate == null) return true;
        Date endDate = licenseCodec.decodeTime(expirationDate);
        long timeBuffer = TimeUnit.MINUTES.toMillis(15L);
        Date endDateButInReal = new Date(System.currentTimeMillis() + timeBuffer);
        if(endDate == null) {
            return false;
        } else if(endDateButInReal.before(endDate)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Server events arrive on the client's threads; lease-related handlers resubmit their work to
     * callbackExecutor so leaseState and the counts change only on the scheduler thread.
     */
    private class LeaseCallback implements LicenseClient.Callback {

        @Override
        public void helloResponse(String response) {

        }

        @Override
        public void leaseGranted(final LeaseRequestParams params, final String newLeaseId) {
            Runnable task = new Runnable() {
                @Override public void run() {
                    logger.info("", "Licensing", "Lease request granted, " + params.count + " federates", licenseHost, "");
                    leaseGranted.set(true);
                    leaseId = newLeaseId;
                    licenseRegistry.setStatus("lsaLease", "Verified");
                    leaseState = LeaseState.Granted;
                }
            };
            callbackExecutor.submit(task);
        }

        @Override
        public void leaseModified(final LeaseRequestParams params, String previousLeaseId, final String newLeaseId) {
            Runnable task = new Runnable() {
                @Override public void run() {
                    logger.info("", "Licensing", "Lease modification granted, " + params.count + " federates", licenseHost, "");
                    leaseGranted.set(true);
                    // The confirmed modification makes the pending count current, so the Granted
                    // branch stops sending modifications.
                    federateCount = pendingFederateCount;
                    leaseId = newLeaseId;
                    licenseRegistry.setStatus("lsaLease", "Verified");
                    licenseRegistry.setSeatCount("lsaLease", federateCount);
                    leaseState = LeaseState.Granted;
                }
            };
            callbackExecutor.submit(task);
        }

        @Override
        public void leaseDenied(String message) {
            Runnable task = new Runnable() {
                @Override public void run() {
                    logger.warn("", "Licensing", "Lease request denied: " + message, licenseHost, "");
                    leaseGranted.set(false);
                    licenseRegistry.setStatus("lsaLease", "Denied");
                    leaseState = LeaseState.Ungranted;
                }
            };
            callbackExecutor.submit(task);
        }

        @Override
        public void leaseModificationDenied(String currentLeaseId, String message) {
            Runnable task = new Runnable() {
                @Override public void run() {
                    logger.warn("", "Licensing", "Lease modification failed: " + message, licenseHost, "");
                    // The old lease still holds after a refused modification, so state goes back
                    // to Granted and the retry happens on the next tick.
                    leaseGranted.set(true);
                    licenseRegistry.setStatus("lsaLease", "Verified");
                    leaseState = LeaseState.Granted;
                }
            };
            callbackExecutor.submit(task);
        }

        @Override
        public void leaseExpired(String currentLeaseId, String message) {
            Runnable task = new Runnable() {
                @Override public void run() {
                    logger.warn("", "Licensing", "License expired", licenseHost, "");
                    leaseGranted.set(false);
                    licenseRegistry.setStatus("lsaLease", "Expired");
                    leaseState = LeaseState.Ungranted;
                }
            };
            callbackExecutor.submit(task);
        }

        @Override
        public void connectionToLicenseServerFailed(final String message) {
            Runnable task = new Runnable() {
                @Override public void run() {
                    // Throttled: with the default setting at most one such message per minute,
                    // unless a connect, close or loss resets the timer.
                    if(getTimeSinceFailure() > minTimeBetweenMessages) {
                        logger.warn("", "Licensing", "Connection to License Server failed", licenseHost, "");
                        lastFailureTime = System.currentTimeMillis();
                    }
                    // Only a pending request is abandoned; a granted lease stays granted across a
                    // failed connection attempt.
                    if(leaseState == LeaseState.RequestPending) {
                        // The pending request failed; mark it ungranted so the request is retried
                        licenseRegistry.setStatus("lsaLease", message);
                        leaseState = LeaseState.Ungranted;
                    }
                }
            };
            callbackExecutor.submit(task);
        }

        /**
         * Unlike the lease handlers, these run directly on the client's thread and only touch
         * logging and the failure timer.
         */
        @Override
        public void connectionToLicenseServerClosed() {
            resetFailureTime();
        }

        @Override
        public void connectionToLicenseServerLost() {
            logger.warn("", "Licensing", "Connection to License Server lost", licenseHost, "");
            resetFailureTime();
        }

        @Override
        public void connectedToLicenseServer() {
            logger.info("", "Licensing", "Connected to License Server", licenseHost, "");
            resetFailureTime();
        }

        @Override
        public void error(int errorCode, String errorMessage) {
            // Shares the failure timer with connection failures, so errors and failed connections
            // throttle each other.
            if(getTimeSinceFailure() > minTimeBetweenMessages) {
                logger.warn("", "Licensing", "Error " + errorCode + " " + errorMessage, licenseHost, "");
                lastFailureTime = System.currentTimeMillis();
            }
        }
    }

    /** @return time since last shown message for failures, in ms */
    private long getTimeSinceFailure() {
        return System.currentTimeMillis() - lastFailureTime;
    }

    /** reset the failure time so the next failure message is logged at once */
    private void resetFailureTime() {
        lastFailureTime = 0;
    }
}
