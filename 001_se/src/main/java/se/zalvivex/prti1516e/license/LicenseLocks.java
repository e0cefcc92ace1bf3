package se.zalvivex.prti1516e.license;

public class LicenseLocks {
    /**
     * Returns null when the lock matches. It uses the same rules as
     * LicenseRegistry.describeProblem.
     */
    public static String describeProblem(LicenseData data, HardwareChecker verifier, long hardwareId) {

        if (isBlueDongle(data)) {
            return verifier.checkHardwareId(hardwareId);
        } else if (isGreenDongle(data)) {
            return verifier.detectHardware(hardwareId);
        } else if (isMachineLocked(data)) {
            return verifier.checkMachine(hardwareId);
        } else {
            // Flag 1024 without flag 128 is not a usable combination
            if (!data.hasFlag(128) && data.hasFlag(1024)) {
                return "Unusable license key. Contact your distributor.";
            }
        }

        return null;
    }
    private static boolean isBlueDongle(LicenseData data) {
        return data.hasFlag(128) && !data.hasFlag(1024)
                && !data.hasFlag(256);
    }
    private static boolean isGreenDongle(LicenseData data) {
        return data.hasFlag(128) && data.hasFlag(256);
    }
    private static boolean isMachineLocked(LicenseData data) {
        return data.hasFlag(128) && data.hasFlag(1024);
    }

    /**
     * Returns null for flag 1024 without flag 128, so callers must handle null.
     */
    public static LicenseLockType lockTypeOf(LicenseData data) {

        if (isBlueDongle(data)) {
            return LicenseLockType.BlueDongle;
        } else if (isGreenDongle(data)) {
            return LicenseLockType.GreenDongle;
        } else if (isMachineLocked(data)) {
            return LicenseLockType.Machine;
        } else {
            // Flag 1024 without flag 128 is not a usable combination
            if (!data.hasFlag(128) && data.hasFlag(1024)) {
                return null;
            }
        }

        return LicenseLockType.NoLock;
    }

}
