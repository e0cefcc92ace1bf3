package se.zalvivex.prti1516e.config;

/**
 * Fixed values used where the user gives none.
 */
public final class ConfigConstants {
    /** The user-supplied tag of updates and callbacks the RTI makes itself: empty. */
    public static final byte[] DEFAULT_TAG = new byte[0];

    private ConfigConstants() {
    }
}
