package se.zalvivex.prti1516e.license;

/**
 * The registry maps persistent and primary to Primary, other persistent licenses to Addon, and the
 * rest to Client.
 */
public enum LicenseType {
    /**
     * Persistent primary license
     */
    Primary,

    /**
     * Persistent add-on license
     */
    Addon,

    /**
     * Non-persistent client license
     */
    Client
}
