package se.zalvivex.prti1516e.license;

import java.math.BigInteger;
import java.util.Random;

public class LicenseCache implements LicenseContext {
    protected LicenseFileReader hasher;
    /**
     * The lock is static, so hash calls never overlap across instances.
     */
    private final static Object lock = new Object();

    public LicenseCache() {
        this(new LicenseFileReader());
    }

    public LicenseCache(LicenseFileReader hasher) {
        this.hasher = hasher;
    }

    /**
     * Checks that this machine matches the machine lock of the license.
     */
    @Override
    public String dongleUnusableError(long keyhash) {
        try {
            boolean isValidMachine = hasher.checkMachine(keyhash);
            if (isValidMachine)
                return null;
            else
                return "Invalid hardware for this license.";
        } catch (LicenseFileReader.MachineLockNotSupportedException e) {
            return e.getMessage();
        }
    }

    @Override
    public String dongleOnlyError(long registeredHash) {
        // Hash a random test value and compare it with the value expected for the registered hash
        final long testValue = new BigInteger(63, 10, new Random()).longValue();
        Long testHash;
        synchronized (lock) {
            testHash = hasher.hash(testValue);
        }
        // No answer means no USB-key took the challenge.
        if (testHash == null)
            return "Invalid hardware id.";
        // A registered hash of 0 throws ArithmeticException.
        long expectedTestHash = testValue % registeredHash;
        if (testHash.longValue() == expectedTestHash)
            return null;
        else
            return "Invalid hardware id.";
    }

    /**
     * Checks that hardware matching the given value can be detected.
     */
    @Override
    public String dongleFlag256Error(long requiredFlags) {
        String detectionResult = hasher.detect(requiredFlags);
        if (detectionResult == null) {
            return null;
        } else {
            return "The correct hardware for this license could not be detected: " + detectionResult;
        }
    }

    /**
     * Looks for a green or bronze USB-key with this id: null when found, otherwise the reason it
     * was not.
     */
    public String probeUsbKey(long id) {
        return hasher.detect(id);
    }

    /**
     * A hardware context holds no license-server lease.
     */
    @Override
    public String serverError(long dongleNumber) {
        return "Lease not granted";
    }
}
