/*
 * Holds two capability names as string constants; the private constructor prevents any instance.
 */
package se.zalvivex.prti1516e.webGui.protocol;

public final class KnownCapabilities
{
    public static final String NO_LICENSE = "CAP_NO_LICENSE";
    public static final String FREE_EDITION = "CAP_FREE_EDITION";

    private KnownCapabilities() {}
}
