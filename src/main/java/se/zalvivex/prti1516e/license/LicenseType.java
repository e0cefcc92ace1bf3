/*
 * Kinds of license entries that the license database lists and checks.
 */
package se.zalvivex.prti1516e.license;

public enum LicenseType {
    Primary,
    Addon,
    Client,
    Embedded,
    LicenseServer
}
