package se.zalvivex.prti1516e.license;

import com.google.common.base.Stopwatch;

import java.math.BigInteger;
import java.util.Random;

public class HardwareVerifier implements HardwareChecker {
    protected HardwareHasher hasher;
    /**
     * The lock is static, so hash calls never overlap across instances.
     */
    private final static Object lock = new Object();

    public HardwareVerifier() {
        this(new HardwareHasher());
    }

    public HardwareVerifier(HardwareHasher hasher) {
        this.hasher = hasher;
    }

    /**
     * Checks that this machine matches the machine lock of the license.
     */
    public String checkMachine(long keyhash) {
        try {
            boolean isValidMachine = MachineReader.checkMachine(keyhash);
            if (isValidMachine)
                return null;
            else
                return "Invalid hardware for this license.";
        } catch (MachineReader.MachineLockNotSupportedException e) {
            return e.getMessage();
        }
    }

    public String checkHardwareId(long registeredHash) {
        // Hash a random test value and compare it with the value expected for the registered hash
        final long testValue = new BigInteger(63, 10, new Random()).longValue();
        long testHash;
        synchronized (lock) {
            testHash = hasher.hash(testValue);
        }
        // A registered hash of 0 throws ArithmeticException.
        long expectedTestHash = testValue % registeredHash;
        if (testHash == expectedTestHash)
            return null;
        else
            return "Invalid hardware id.";
    }

    /**
     * Checks that hardware matching the given value can be detected.
     */
    public String detectHardware(long requiredFlags) {
        Stopwatch stopwatch = new Stopwatch();
        stopwatch.start();
        HardwareDetector hardwareDetector = new HardwareDetector(requiredFlags);
        HardwareDetector.DetectionResult detectionResult = hardwareDetector.detect();
        stopwatch.stop();
        if (detectionResult.isSuccess()) {
            return null;
        } else {
            return "The correct hardware for this license could not be detected: " + detectionResult.toString();
        }
    }
}
