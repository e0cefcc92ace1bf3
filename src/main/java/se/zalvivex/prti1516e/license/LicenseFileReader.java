package se.zalvivex.prti1516e.license;

/**
 * Reads the hardware a license can be locked to: USB-keys (dongles) and the machine lock. Nothing
 * can be read: no USB-key answers and the machine lock is not supported. Every hardware-locked
 * license therefore fails its hardware check, with the checks' own messages.
 */
public class LicenseFileReader {

    /**
     * The attached USB-key's answer to the challenge, or null when no USB-key answers.
     */
    public Long hash(long challenge) {
        return null;
    }

    /**
     * Null when a USB-key with this id is attached, otherwise the reason none was found.
     */
    public String detect(long id) {
        return "No USB-key with ID " + id + " was found";
    }

    /**
     * Whether this machine has the machine-lock id of a license.
     */
    public boolean checkMachine(long keyhash) throws MachineLockNotSupportedException {
        throw new MachineLockNotSupportedException("Machine lock is not supported on this machine.");
    }

    public static class MachineLockNotSupportedException extends Exception {
        public MachineLockNotSupportedException(String message) {
            super(message);
        }
    }
}
