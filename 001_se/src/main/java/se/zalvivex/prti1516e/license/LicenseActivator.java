/*
 * activate loads the entry stored under "license" as primary and, if it decodes, checks the stored
 * last-check date against the clock. When that passes it sets valid and writes a fresh date string
 * from the codec back to the store. activateAdditional loads "license0", "license1" and on as
 * add-ons. Each loaded license is registered as public and persistent. Add-ons locked to a blue
 * dongle or not locked at all are rejected.
 */
package se.zalvivex.prti1516e.license;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import se.zalvivex.prti1516e.util.Result;

/**
 * Loads licenses from a license store, decodes them and registers them in a license registry.
 */
public class LicenseActivator {
    private final LicenseRegistry registry;
    private final LicenseDecoder codec;
    private final LicenseLock store;
    /**
     * Stays null, and valid stays false, when the primary license cannot be loaded.
     */
    private LicenseData license = null;
    protected boolean valid;

    public LicenseActivator(LicenseRegistry registry, LicenseDecoder codec, LicenseLock store) {
        this.registry = registry;
        this.codec = codec;
        this.store = store;
    }

    public LicenseData getLicense() {
        return license;
    }

    public boolean isValid() {
        return valid;
    }

    public void activate(HardwareChecker verifier) {
        Result<LicenseData> result = loadLicense("license", verifier, true);
        if (result.isSuccess()) {
            license = result.getValue();
            String expiry = store.readData();
            valid = isExpiryOk(expiry);
            if (valid) {
                // Only a passed check refreshes the stored date; a failed one leaves it for the
                // next run.
                expiry = codec.encode();
                store.writeData(expiry);
            }
        }
    }

    public void activateAdditional(HardwareChecker verifier) {
         for (int i = 0;; i++) {
            // Stops at the first license that cannot be loaded
            Result<LicenseData> result = loadLicense("license" + i, verifier, false);
            // The scan ends on the first result without a value, so a rejected add-on also stops
            // later indices from being tried.
            if (result.getValue() == null)
                    break;
        }
    }

    private Result<LicenseData> loadLicense(String index, HardwareChecker verifier, boolean primary) {
        String encoded = store.lookup(index);
        if (encoded == null) {
            return Result.failure("License %0% does not exist", index);
        }

        long[] bits = codec.decode(encoded);
        LicenseData licenseData = LicenseData.parse(bits);
        if (licenseData == null) {
            return Result.failure("Cannot decode license string");
        }
        if (!primary) {
            // Require hardware lock for additional licenses
            LicenseLockType lockType = LicenseLocks.lockTypeOf(licenseData);
            // Only BlueDongle and NoLock are rejected; Machine, GreenDongle and Invalid fall
            // through to registration.
            switch(lockType) {
                case BlueDongle: {
                    return Result.failure("Invalid add-on license (unsupported dongle type)");
                }
                case NoLock: {
                    return Result.failure("Invalid add-on license (add-on license must be hardware-locked)");
                }
            }
        }
        // The encoded string is the registry key, and addLicense ignores an existing key, so a
        // repeated license is registered once.
        registry.addLicense(encoded, verifier, licenseData, LicenseRestriction.Public, primary, true);
        return Result.success(licenseData);
    }

    /**
     * A missing date passes, an unparseable one fails, and a date later than now plus 15 minutes
     * fails: last check 10:20 against now 10:00 gives 10:15, which is before it.
     */
    public boolean isExpiryOk(String dateStr) {
        if (dateStr == null) return true;
        Date lastCheck = codec.parseDate(dateStr);
        long allowedClockAdjustmentMS = TimeUnit.MINUTES.toMillis(15);
        Date now = new Date(System.currentTimeMillis() + allowedClockAdjustmentMS);
        if (lastCheck == null) return false;
        if (now.before(lastCheck))
            return false;
        return true;
    }
}
