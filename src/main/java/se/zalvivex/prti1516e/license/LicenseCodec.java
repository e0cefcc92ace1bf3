package se.zalvivex.prti1516e.license;

import java.util.Date;

/**
 * Decodes license keys, and encodes the time stamp kept beside the keys in the store ("data"),
 * which LicenseManager uses to refuse a clock that was set back.
 */
public class LicenseCodec {

    /**
     * The values held in a license key, or null when the key cannot be decoded. No key is decoded:
     * every key, real or made up, is refused by the callers as undecodable ("Failed to decode
     * license string", "Cannot decode license string").
     */
    public long[] decode(String licenseKey) {
        return null;
    }

    /**
     * The current time, as stored in the "data" value.
     */
    public String encodedData() {
        return Long.toString(System.currentTimeMillis());
    }

    /**
     * The time stored by encodedData, or null when the value is not such a time.
     */
    public Date parseExpiry(String data) {
        try {
            return new Date(Long.parseLong(data.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }
}
