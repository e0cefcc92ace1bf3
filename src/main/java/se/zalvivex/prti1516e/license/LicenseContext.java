package se.zalvivex.prti1516e.license;

/**
 * Verifies the lock of a license entry. Each check returns null when the license may be used,
 * otherwise the reason it may not. The argument is the license's dongle (hardware) number.
 */
public interface LicenseContext {

    /**
     * For license-server entries: whether the server lease is held.
     */
    String serverError(long dongleNumber);

    /**
     * For licenses locked to a machine (flags 128 and 1024).
     */
    String dongleUnusableError(long dongleNumber);

    /**
     * For licenses locked to a standard (blue) dongle (flag 128 alone).
     */
    String dongleOnlyError(long dongleNumber);

    /**
     * For licenses locked to a pro (green) dongle (flags 128 and 256).
     */
    String dongleFlag256Error(long dongleNumber);
}
