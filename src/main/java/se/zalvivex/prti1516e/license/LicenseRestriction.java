package se.zalvivex.prti1516e.license;

/**
 * Public entries serve any allocation; Restricted entries (embedded features) serve none.
 */
public enum LicenseRestriction {
    Public,
    Restricted
}
