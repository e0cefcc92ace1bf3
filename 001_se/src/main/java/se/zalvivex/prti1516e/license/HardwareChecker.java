package se.zalvivex.prti1516e.license;

/**
 * Verifies hardware locks of licenses. Each check returns null on success, otherwise a description of the problem.
 */
public interface HardwareChecker {
    String checkMachine(long hardwareId);

    String checkHardwareId(long hardwareId);

    /**
     * The registry passes the license's hardware id as this argument.
     */
    String detectHardware(long requiredFlags);
}
