/*
 * A single license in the database: the decoded key record, the context that checks its hardware
 * lock, and how many of its seats are reserved. Seat totals, feature flags and the real expiry
 * date come from the key record, while the expiry Calendar here only records when the entry last
 * passed verification. Status text and the verified flag are kept for listings.
 */
package se.zalvivex.prti1516e.license;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class LicenseEntry {
    private final String key;
    private final LicenseContext verifier;
    private final License keyData;
    private final LicenseRestriction restriction;
    private int seatsUsed = 0;
    /**
     * The last-verified stamp used by LicenseDatabase, not the license's own expiry date.
     */
    private Calendar expiry;
    private final boolean shareable;
    private boolean active;
    private final LicenseType type;
    private String statusText;
    private boolean verified;

    /**
     * The stamp starts a year in the past, so the first allocation always verifies.
     */
    public LicenseEntry(String key, LicenseContext verifier, License keyData, LicenseRestriction restriction, boolean shareable, boolean active, LicenseType type, String statusText, boolean verified) {
        this.key = key;
        this.verifier = verifier;
        this.keyData = keyData;
        this.restriction = restriction;
        this.shareable = shareable;
        this.active = active;
        this.type = type;
        Calendar expired = Calendar.getInstance();
        expired.add(Calendar.YEAR, -1);
        this.expiry = expired;
        this.statusText = statusText;
        this.verified = verified;
    }

    public String getKey() {
        return key;
    }

    public int getProductVersion() {
        return keyData.productVersion;
    }

    public long getDongleNumber() {
        return keyData.dongleNumber;
    }

    public int getSeatsUsed() {
        return seatsUsed;
    }

    public String getFeatureName() {
        return keyData.featureName;
    }

    public int getTotalSeats() {
        return keyData.totalSeats;
    }

    /**
     * The value is narrowed to short, so totals above 32767 wrap around.
     */
    public void setTotalSeats(int totalSeats) {
        keyData.totalSeats = (short) totalSeats;
    }

    public LicenseContext getVerifier() {
        return verifier;
    }

    public LicenseRestriction getRestriction() {
        return restriction;
    }

    public boolean isShareable() {
        return shareable;
    }

    /**
     * The bound is checked only when assertions are enabled; otherwise the count is added as
     * given.
     */
    public void reserveSeats(int seats) {
        assert seatsUsed + seats <= getTotalSeats();
        seatsUsed += seats;
    }

    public void releaseSeats(int seats) {
        assert seatsUsed - seats >= 0;
        seatsUsed -= seats;
    }

    public boolean hasFlags(int flags) {
        return (keyData.flags & flags) == flags;
    }

    /**
     * Uses the key record's expiry date, not the verification stamp.
     */
    public boolean isExpired() {
        return keyData.isExpired();
    }

    /**
     * An expiry of epoch 0 means none, shown as "n/a" for LicenseServer entries and "- never -"
     * for all others; any other date is shown in the default locale's date format.
     */
    public String formatExpiry() {
        Date expiry = keyData.expiry;
        String formattedExpiry = (type == LicenseType.LicenseServer) ? "n/a" : "- never -";
        if (expiry.getTime() != 0) {
            formattedExpiry = DateFormat.getDateInstance().format(expiry);
        }
        return formattedExpiry;
    }

    public Calendar getExpiry() {
        return expiry;
    }

    public void setExpiry(Calendar expiry) {
        this.expiry = expiry;
    }

    public boolean isActive() {
        return active;
    }

    public LicenseType getType() {
        return type;
    }

    /**
     * An expired license always shows "Expired". When bit 128 is set and 1024 is not, the dongle
     * number is appended, for example "Verified (dongle 7)".
     */
    public String getStatusText() {
        if (isExpired()) {
            return "Expired";
        }
        String extraMessage = statusText;
        if (hasFlags(128) && !hasFlags(1024)) {
            extraMessage += " (dongle " + keyData.dongleNumber + ")";
        }
        return extraMessage;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    /**
     * Requires both an unexpired key and a last verification that passed.
     */
    public boolean isValid() {
        if (isExpired()) {
            return false;
        }
        return verified;
    }

}
