package se.zalvivex.prti1516e.license;

import java.util.Date;

/**
 * The contents of one license: who it is for (featureName), the product it covers, its feature
 * and lock flags, the dongle (hardware) number it is locked to, its seat count and its expiry.
 * An expiry time of 0 means the license never expires.
 */
public class License {
    public String featureName;
    public int flags;
    public long dongleNumber;
    public int productVersion;
    public short totalSeats;
    public Date expiry = new Date(0);

    /**
     * Builds a license from the values a decoded license key holds, or returns null when there
     * are none. Nothing is read from them (LicenseCodec decodes no key), so no key yields a license
     * and every key is refused as undecodable.
     */
    public static License parse(long[] decodedKey) {
        return null;
    }

    /**
     * True once the expiry date has passed; a license without an expiry date never expires.
     */
    public boolean isExpired() {
        if (expiry == null || expiry.getTime() == 0) {
            return false;
        }
        return expiry.before(new Date());
    }

    public boolean hasFlag(int mask) {
        return (flags & mask) == mask;
    }
}
