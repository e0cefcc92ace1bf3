/*
 * Reads the primary license and numbered add-on licenses from a LicenseStore, decodes them with
 * the codec and records each accepted one in the license database. loadLicenses must run before
 * getLicense returns anything, and add-ons are read only once a primary license has decoded.
 * Problems go to the error reporter instead of being thrown. The store's data value decides
 * dataValid and is refreshed from the codec when it passes.
 */
package se.zalvivex.prti1516e.license;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import se.zalvivex.prti1516e.eventlog.ErrorReporter;
import se.zalvivex.prti1516e.util.MessageTemplate;

public class LicenseManager implements LicenseController {

    private final LicenseDatabase licenseLog;
    private final LicenseCodec codec;
    private final LicenseStore store;
    private final LicenseContext settings;
    private final ErrorReporter errorReporter;

    /**
     * This stays null until loadPrimaryLicense decodes the primary license; while it is null,
     * getLicenseName returns a placeholder.
     */
    private License license = null;

    /**
     * Set only after a primary license decodes; it is false if the stored data is unparseable or
     * lies more than 15 minutes ahead.
     */
    protected boolean dataValid;

    public LicenseManager(LicenseDatabase licenseLog,
                          LicenseCodec licenseCodec,
                          LicenseStore licenseStore,
                          LicenseContext licenseContext,
                          ErrorReporter errorReporter) {
        this.licenseLog = licenseLog;
        this.codec = licenseCodec;
        this.store = licenseStore;
        this.settings = licenseContext;
        this.errorReporter = errorReporter;
    }

    @Override
    public void initialize() {
    }

    @Override
    public License getLicense() {
        return license;
    }

    @Override
    public String getLicenseName() {
        if (null != license) {
            return license.featureName;
        }
        return "<Unlicensed>";
    }

    @Override
    public void loadLicenses() {
        loadPrimaryLicense();

        if (null == license) return;

        loadAddonLicenses();
    }

    @Override
    public void release() {
        //Do nothing
    }

    public void loadPrimaryLicense() {
        // The primary license uses the plain key "license"; add-ons use "license0", "license1" and
        // so on.
        String licenseString = store.getValue("license");
        if (licenseString == null) {
            errorReporter.report(
                "",
                "",
                "Missing primary license",
                "",
                ""
            );
            return;
        }

        MessageTemplate<License> result = decodeLicense(licenseString, settings, true, LicenseType.Primary);
        if (result.isSuccess()) {
            license = result.get();
            dataValid = isValidExpiry(store.getData());
            // Only data that passed is replaced with freshly encoded data; a failing value is left
            // in the store unchanged.
            if (dataValid) {
                store.setData(codec.encodedData());
            }
        } else {
            errorReporter.report("", "", result.getMessage(), "", "");
        }
    }

    public void loadAddonLicenses() {
        // Keys are probed in order from license0, and the loop stops at the first missing key, so
        // with license0 and license2 only license0 is read.
        for (int key = 0; ; ++key) {
            String licenseString = store.getValue("license" + key);
            if (licenseString == null) return;

            MessageTemplate<License> result = decodeLicense(licenseString, settings, false, LicenseType.Addon);
            // A rejected license carries no License, so a null result triggers the report;
            // accepted add-ons are recorded only by decodeLicense, not kept here.
            if (null == result.get()) {
                errorReporter.report("", "", result.getMessage(), "", "");
            }
        }
    }

    private MessageTemplate<License> decodeLicense(String licenseString,
                                                   LicenseContext context,
                                                   boolean primary,
                                                   LicenseType type) {
        License decoded = License.parse(codec.decode(licenseString));
        if (null == decoded) return MessageTemplate.error("Cannot decode license string");

        // Lock types other than NoLock and Invalid keep "Unverified"; for a primary license this
        // state is only logged and does not affect acceptance.
        String state = "Unverified";
        LicenseLockType lockType = LicenseLockResolver.getLockType(decoded);
        switch (lockType) {
            case NoLock:
                state = "Verified";
                break;
            case Invalid:
                state = "Invalid";
                break;
            default:
                break;
        }


        // An add-on must carry a hardware lock other than BlueDongle; a NoLock add-on, for
        // example, returns an error here and never reaches the database.
        if (!primary) {
            switch (lockType) {
                case BlueDongle:
                    return MessageTemplate.error(
                        "Invalid add-on license (unsupported dongle type)"
                    );
                case NoLock:
                    return MessageTemplate.error(
                        "Invalid add-on license (add-on license must be hardware-locked)"
                    );
                case Invalid:
                    return MessageTemplate.error(
                        "Invalid add-on license (invalid lock configuration)"
                    );
                default:
                    break;
            }
        }

        // Only accepted licenses reach this call: every primary license that parses, whatever its
        // lock type, and add-ons that passed the lock checks.
        licenseLog.addLicense(
            licenseString, context, decoded,
            LicenseRestriction.Public,
            primary, true, type, state);

        return MessageTemplate.success(decoded);
    }

    public boolean isValidExpiry(String expiry) {
        if (expiry == null) {
            // No data has been stored yet.
            return true;
        }
        Date expiryDate = codec.parseExpiry(expiry);

        // The stored date must not lie more than 15 minutes in the future.
        long toMillis = TimeUnit.MINUTES.toMillis(15);
        Date limit = new Date(System.currentTimeMillis() + toMillis);

        if (expiryDate == null) {
            // Data that cannot be parsed is not treated as valid.
            return false;
        }
        // For example, if it is now 12:00, the limit is 12:15; a stored 12:10 passes, 12:20 fails,
        // and any past date passes.
        if (limit.before(expiryDate)) {
            return false;
        }
        return true;
    }
}
