package se.zalvivex.prti1516e.config;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Product and protocol version of this build. Versions compare as ints made by
 * {@link #makeVersionInt}.
 */
public final class Version {
    private static final int MAJOR = 5;
    private static final int MINOR = 0;
    private static final int PATCH = 0;
    private static final String BUILD = "1";

    /** The protocol this build speaks between LRC and CRC (hello 4.0.10). */
    public static final int PROTOCOL_4_0_10 = makeVersionInt(4, 0, 10);

    public static final int PRODUCT_VERSION_AS_INT = makeVersionInt(MAJOR, MINOR, PATCH);

    /** Protocol features this build offers its peers. */
    public static final Set<String> CAPABILITIES = Collections.unmodifiableSet(new LinkedHashSet<String>(java.util.Arrays.asList(
            "CAP_NAME_FIX",
            "CAP_EXTRA_JOIN_INFO",
            "CAP_EXTRA_RESTORE",
            "CAP_ASYNC_REGISTER",
            "CAP_PROPERTIES_AT_CREATE_JOIN",
            "CAP_NEW_HEADER",
            "CAP_UNSIGNED_UPPER_BOUND",
            "CAP_PER_FEDERATION_MULTICAST",
            "CAP_HELLO_RESPONSE_HAS_CAPS",
            "CAP_PEER_HEARTBEAT")));

    /** What a peer of a version before 5, which sends no capability set, is taken to offer. */
    public static final Set<String> PRE_V5_CAPABILITIES = Collections.emptySet();

    private Version() {
    }

    public static int makeVersionInt(int major, int minor, int patch) {
        return major * 10000 + minor * 100 + patch;
    }

    public static int getVersionInt() {
        return PRODUCT_VERSION_AS_INT;
    }

    /** "major.minor.patch" */
    public static String getFullVersion() {
        return MAJOR + "." + MINOR + "." + PATCH;
    }

    /** "major.minor.patch.build" */
    public static String getLongVersion() {
        return getFullVersion() + "." + BUILD;
    }

    public static String getVersionAndBuild() {
        return getFullVersion() + " (build " + BUILD + ")";
    }

    public static String getProtocolVersion() {
        return "4.0.10";
    }

    public static String getHLAversion() {
        return "IEEE 1516-2010";
    }
}
