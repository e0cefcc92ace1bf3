/*
 * Sorts a license by its flags 128, 256 and 1024 into a hardware-lock kind. Both public methods
 * test in the same order. So flag 128 with 256 counts as a green dongle even when 1024 is also
 * set, because the blue test excludes 256 and the green test comes before the machine test.
 */
package se.zalvivex.prti1516e.license;

public class LicenseLockResolver {
    /**
     * Returns whatever message the verifier builds for the matched lock kind, passing hardwareId
     * through. Flags 128+1024 give the machine message, and 128+256+1024 give the green one.
     */
    public static String verifyHardware(License data, LicenseContext verifier, long hardwareId) {

        if (isBlueDongle(data)) {
            return verifier.dongleOnlyError(hardwareId);
        } else if (isGreenDongle(data)) {
            return verifier.dongleFlag256Error(hardwareId);
        } else if (isMachineLocked(data)) {
            return verifier.dongleUnusableError(hardwareId);
        } else {
            // Flag 1024 without flag 128 is not a usable combination
            if (!data.hasFlag(128) && data.hasFlag(1024)) {
                return "Unusable license key. Contact your distributor.";
            }
        }

        // Null when flag 128 is absent and 1024 is absent too, so no lock check applies.
        return null;
    }
    private static boolean isBlueDongle(License data) {
        return data.hasFlag(128) && !data.hasFlag(1024)
                && !data.hasFlag(256);
    }
    private static boolean isGreenDongle(License data) {
        return data.hasFlag(128) && data.hasFlag(256);
    }
    private static boolean isMachineLocked(License data) {
        return data.hasFlag(128) && data.hasFlag(1024);
    }

    /**
     * Returns Invalid for flag 1024 without flag 128.
     */
    public static LicenseLockType getLockType(License data) {

        if (isBlueDongle(data)) {
            return LicenseLockType.BlueDongle;
        } else if (isGreenDongle(data)) {
            return LicenseLockType.GreenDongle;
        } else if (isMachineLocked(data)) {
            return LicenseLockType.Machine;
        } else {
            // Flag 1024 without flag 128 is not a usable combination
            if (!data.hasFlag(128) && data.hasFlag(1024)) {
                return LicenseLockType.Invalid;
            }
        }

        // Covers every license without flag 128 or 1024, including one with only flag 256.
        return LicenseLockType.NoLock;
    }

}
