package se.zalvivex.prti1516e.config;

import java.io.PrintStream;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import hla.rti1516e.exceptions.RTIinternalError;

import se.zalvivex.prti1516e.common.LogEvent;
import se.zalvivex.prti1516e.eventlog.ErrorReporter;
import se.zalvivex.prti1516e.license.Allocation;
import se.zalvivex.prti1516e.license.FileLicenseStore;
import se.zalvivex.prti1516e.license.License;
import se.zalvivex.prti1516e.license.License2;
import se.zalvivex.prti1516e.license.LicenseCache;
import se.zalvivex.prti1516e.license.LicenseCodec;
import se.zalvivex.prti1516e.license.LicenseConfig;
import se.zalvivex.prti1516e.license.LicenseContext;
import se.zalvivex.prti1516e.license.LicenseController;
import se.zalvivex.prti1516e.license.LicenseDatabase;
import se.zalvivex.prti1516e.license.LicenseEntry;
import se.zalvivex.prti1516e.license.LicenseFile;
import se.zalvivex.prti1516e.license.LicenseFileReader;
import se.zalvivex.prti1516e.license.LicenseLockResolver;
import se.zalvivex.prti1516e.license.LicenseManager;
import se.zalvivex.prti1516e.license.LicenseRestriction;
import se.zalvivex.prti1516e.license.LicenseStore;
import se.zalvivex.prti1516e.license.LicenseType;
import se.zalvivex.prti1516e.license.PreferencesLicenseStore;
import se.zalvivex.prti1516e.license.ServerLicenseManager;
import se.zalvivex.prti1516e.util.settings.Settings;

/**
 * configure must run before createLicense or loadKey, which use these static fields.
 * <p>
 * The licensing of the RTI: its edition, the license database the CRC grants federate seats
 * from, and the license checks of the LRC. The edition is decided when this class loads: Normal
 * when CRC.licenseType=server and a license-server host is set (CRC.license-server.host) or a valid primary license is
 * installed, otherwise Limited.
 */
public class LicenseFacade {

    public static LicenseCodec session;
    public static LicenseStore keyStore;
    public static LicenseCache licenseCache;

    /**
     * The free edition allows two federates, or five when every FOM module is a tutorial module.
     */
    static final int LIMITED_FEDERATES = 2;
    static final int LIMITED_TUTORIAL_FEDERATES = 5;

    /**
     * CRCs of the tutorial FOM modules. The set is empty: no module counts as a tutorial module.
     */
    static final Set<Long> TUTORIAL_MODULE_IDS = Collections.emptySet();

    private static LicenseConfig licenseConfig;
    private static final List<LicenseDatabase.LicenseChangeListener> changeListeners =
            new CopyOnWriteArrayList<LicenseDatabase.LicenseChangeListener>();
    private static final LicenseDatabase database = new LicenseDatabase(new LicenseDatabase.LicenseChangeListener() {
        @Override
        public void onChange() {
            for (LicenseDatabase.LicenseChangeListener listener : changeListeners) {
                listener.onChange();
            }
        }
    });
    private static volatile ErrorReporter callback;
    private static final ErrorReporter reporter = new ErrorReporter("CRC") {
        @Override
        public void log(LogEvent event) {
            ErrorReporter current = callback;
            if (current != null) {
                current.log(event);
            } else {
                super.log(event);
            }
        }
    };
    private static LicenseController controller;
    private static int limitedFederates = 0;
    private static volatile int featureMask = 0;

    public static final Edition edition;

    static {
        configure(LicenseConfig.standard());
        edition = decideEdition();
    }

    public static void configure(LicenseConfig licenseConfig) {
        LicenseFacade.licenseConfig = licenseConfig;
        // A license file takes precedence over a file store, which takes precedence over
        // preferences.
        if (licenseConfig.useLicenseFile()) {
            keyStore = LicenseFile.open(licenseConfig.getPath());
        } else if (licenseConfig.useFileStore()) {
            keyStore = FileLicenseStore.create(licenseConfig.getPath(), licenseConfig.getName(), licenseConfig.getNode());
        } else {
            keyStore = PreferencesLicenseStore.createStore(licenseConfig.getName());
        }
        session = new LicenseCodec();
        licenseCache = new LicenseCache(new LicenseFileReader());
    }

    public static LicenseEntry createLicense(String licenseKey, LicenseContext context, boolean shareable, boolean active, LicenseType type) {
        String keyData = keyStore.getValue(licenseKey);
        if (keyData == null) {
            return null;
        }
        License keyRecord = loadKey(keyData);
        if (keyRecord == null) {
            return null;
        }
        // The entry's key is the stored keyData string, not licenseKey. Returns null if either
        // lookup fails.
        return new LicenseEntry(keyData, context, keyRecord, LicenseRestriction.Public, shareable, active, type, "New", true);
    }

    public static License loadKey(String keyData) {
        return License.parse(session.decode(keyData));
    }

    private static String licenseServerHost() {
        // The settings editor writes a host for either choice; only "server" asks it for a lease.
        return "server".equals(Settings.getProperty("CRC.licenseType")) ? Settings.getProperty("CRC.license-server.host") : null;
    }

    /**
     * Normal with a license server or a primary license that decodes, has not expired and whose
     * hardware lock is found; Limited otherwise.
     */
    private static Edition decideEdition() {
        if (licenseServerHost() != null) {
            return Edition.Normal;
        }
        LicenseEntry primary = createLicense("license", licenseCache, true, true, LicenseType.Primary);
        if (primary == null || primary.isExpired()) {
            return Edition.Limited;
        }
        License record = loadKey(primary.getKey());
        if (LicenseLockResolver.verifyHardware(record, licenseCache, record.dongleNumber) != null) {
            return Edition.Limited;
        }
        return Edition.Normal;
    }

    public static Edition getEdition() {
        return edition;
    }

    public static boolean isLimitedEdition() {
        return edition == Edition.Limited;
    }

    /**
     * Starts the license controller of a Normal edition CRC on first use: the license-server
     * lease when a server host is set, otherwise the stored license keys.
     */
    private static synchronized LicenseController startLicensing() {
        if (controller == null && edition != Edition.Limited) {
            if (licenseServerHost() != null) {
                controller = new ServerLicenseManager(database, reporter);
            } else {
                controller = new LicenseManager(database, session, keyStore, licenseCache, reporter);
            }
            controller.initialize();
            controller.start();
            controller.loadLicenses();
        }
        return controller;
    }

    public static synchronized void reloadLicenses() {
        LicenseController current = startLicensing();
        if (current != null) {
            current.loadLicenses();
            current.refreshSeats();
        }
    }

    public static synchronized void stopLicensing() {
        if (controller != null) {
            controller.stop();
            controller.release();
            controller = null;
        }
    }

    public static void addLicenseChangeListener(LicenseDatabase.LicenseChangeListener listener) {
        startLicensing();
        changeListeners.add(listener);
    }

    /**
     * Licensing events go to this reporter from now on.
     */
    public static void setCallback(ErrorReporter errorReporter) {
        callback = errorReporter;
    }

    public static List<License2> getLicenses() {
        startLicensing();
        return database.getLicenseInfo();
    }

    /**
     * Seats for one joining federate: in the Limited edition one of its two federates (five with
     * tutorial modules only), otherwise a seat of the federate's own license or of a public one.
     */
    public static Allocation allocateFederate(String federateLicense, Set<Long> moduleIds) {
        if (edition == Edition.Limited) {
            return allocateLimited(moduleIds);
        }
        startLicensing();
        return database.allocateSeats(federateLicense == null ? "" : federateLicense, 0, 1, null);
    }

    /**
     * A seat for a federate that names its license: that license is tried first, then the public
     * ones.
     */
    public static Allocation reserveNamedSlot(String licenseName) {
        if (edition == Edition.Limited) {
            return allocateLimited(Collections.<Long>emptySet());
        }
        startLicensing();
        return database.allocateSeats(licenseName == null ? "" : licenseName, 0, 1, null);
    }

    private static synchronized Allocation allocateLimited(Set<Long> moduleIds) {
        int limit = allIdsValid(moduleIds) && !moduleIds.isEmpty() ? LIMITED_TUTORIAL_FEDERATES : LIMITED_FEDERATES;
        if (limitedFederates >= limit) {
            return LicenseDatabase.NO_AVAILABLE_SEATS;
        }
        limitedFederates++;
        return new Allocation("Limited edition seat") {
            private boolean released = false;

            @Override
            public boolean isSuccessful() {
                return true;
            }

            @Override
            public int getSeats() {
                return 1;
            }

            @Override
            public void release() {
                synchronized (LicenseFacade.class) {
                    if (!released) {
                        released = true;
                        limitedFederates--;
                    }
                }
            }
        };
    }

    /**
     * Checks the license a federate brings and, when it holds, adds it to the database for that
     * federate. Returns null when it holds, otherwise the reason it does not.
     */
    public static String verifyLicense(String federateLicense, LicenseRestriction restriction, LicenseContext context) {
        License record = loadKey(federateLicense);
        if (record == null) {
            return "Cannot decode license string";
        }
        if (record.isExpired()) {
            return LicenseDatabase.LICENSE_EXPIRED.toString();
        }
        String lockError = LicenseLockResolver.verifyHardware(record, context, record.dongleNumber);
        if (lockError != null) {
            return lockError;
        }
        startLicensing();
        database.addLicense(federateLicense, context, record, restriction, false, false, LicenseType.Client, "Verified");
        return null;
    }

    /**
     * Called when the federate that brought this license leaves: the entry is dropped once none of
     * its seats is in use.
     */
    public static void activateLicense(String federateLicense) {
        database.expireLicense(federateLicense);
    }

    /**
     * True when every module is a tutorial module.
     */
    public static boolean allIdsValid(Set<Long> moduleIds) {
        return TUTORIAL_MODULE_IDS.containsAll(moduleIds);
    }

    /**
     * No module is barred from loading; the Limited edition's module rule is applied when
     * federates join (allIdsValid).
     */
    public static boolean acceptsId(long moduleCrc) {
        return true;
    }

    /**
     * The features of the CRC's license, sent to each joining federate.
     */
    public static int getFeatureMask() {
        LicenseController current = startLicensing();
        if (current == null) {
            return 0;
        }
        License license = current.getLicense();
        return license != null ? license.flags : 0;
    }

    /**
     * The features the CRC granted this federate at join.
     */
    public static void setFeatureMask(int mask) {
        featureMask = mask;
    }

    /**
     * Whether the license covers the feature: in a federate, the features its CRC granted at
     * join; in the CRC, the features of its own license.
     */
    public static boolean hasFeature(int feature) {
        int mask = featureMask;
        License license = getLicense();
        if (license != null) {
            mask |= license.flags;
        }
        return (mask & feature) == feature;
    }

    /**
     * The license the CRC runs on, or null when there is none (always so in a federate).
     */
    public static synchronized License getLicense() {
        return controller != null ? controller.getLicense() : null;
    }

    /**
     * Receives the RTI start time sent at join; nothing uses it.
     */
    public static void noOpLegacy(long rtiStartTime) {
    }

    /**
     * Called before each object instance registration with the number of instances. No instance
     * limit is applied.
     */
    public static void configure(int objectInstanceCount) throws RTIinternalError {
    }

    /**
     * Called on the LRC's time-advance and send paths. It does nothing.
     */
    public static void shutdown() {
    }

    public static void printLicense(PrintStream out) {
        out.println("Edition: " + edition);
        if (edition == Edition.Limited) {
            out.println("Limited to " + LIMITED_FEDERATES + " federates (" + LIMITED_TUTORIAL_FEDERATES
                    + " with tutorial FOM modules), " + limitedFederates + " in use");
            return;
        }
        out.printf("%-30s %-12s %-14s %-10s %-13s %s%n", "User", "Expires", "Seats (in use)", "Restriction", "Type", "Info");
        for (License2 license : getLicenses()) {
            out.printf("%-30s %-12s %-14s %-10s %-13s %s%n", license.getUser(), license.getExpirationDate(),
                    license.getSeats() + "(" + license.getSeatsInUse() + ")", license.getRestriction(),
                    license.getType(), license.getInfo());
        }
    }

    /**
     * Keys kept in a license file or a file store need no administrator rights, so the warning
     * about not running as root does not apply to them.
     */
    public static boolean isRootWarningSuppressed() {
        return licenseConfig != null && (licenseConfig.useLicenseFile() || licenseConfig.useFileStore());
    }

    /**
     * True when this process may write the system-wide license store: as root (administrator on
     * Windows, where that is probed by writing the system preferences).
     */
    public static boolean isRunningAsRoot() {
        String os = System.getProperty("os.name", "").toLowerCase();
        if (!os.startsWith("windows")) {
            return "root".equals(System.getProperty("user.name"));
        }
        try {
            Preferences probe = Preferences.systemRoot().node(LicenseConfig.PREFERENCES_NAME);
            probe.flush();
            return true;
        } catch (BackingStoreException | SecurityException e) {
            return false;
        }
    }
}
