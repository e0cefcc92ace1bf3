package se.zalvivex.prti1516e.license;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * An entry stores a license with support for seats by letting you reserve/release seats on the license.
 */
public class LicenseEntry {
    private final String key;
    private final HardwareChecker verifier;
    private final LicenseData data;
    private final LicenseRestriction restriction;
    private int seatsUsed = 0;
    private Calendar lastCheck;
    private final boolean primary;
    private boolean persistent;

    public LicenseEntry(String key, HardwareChecker verifier,
                        LicenseData data, LicenseRestriction restriction, boolean primary, boolean persistent) {
        this.key = key;
        this.verifier = verifier;
        this.data = data;
        this.restriction = restriction;
        this.primary = primary;
        this.persistent = persistent;

        // Starting a year back makes the first validation always run the hardware check.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, -1);
        lastCheck = cal;
    }

    public String getKey() {
        return this.key;
    }

    public int getLicenseCount() {
        return data.licenseCount;
    }

    public long getHardwareId() {
        return data.hardwareId;
    }

    public int getSeatsUsed() { return seatsUsed; }

    public String getName() {
        return data.name;
    }
    public int getSeatsTotal() { return data.seats; }
    public HardwareChecker getVerifier() { return verifier; }
    public LicenseRestriction getRestriction() {
        return restriction;
    }
    public boolean isPrimary() { return primary;}

    /**
     *  Do not reserve more seats than the maximum allowed by this key
     *
     * @param seats the number of seats to attempt to reserve
     */
    public void reserveSeats(int seats) {
        // Asserts run only with -ea. Callers must check free seats first, as tryAllocate does.
        assert seatsUsed + seats <= getSeatsTotal();
        seatsUsed += seats;
    }
    public void releaseSeats(int seats) {
        assert seatsUsed - seats >= 0;
        seatsUsed -= seats;
    }

    /**
     *
     * @param flag bits must be set in the flags of the license for this method to be successful
     * @return true if all the given bits are set
     */
    public boolean hasFlag(int flag) {
        // Every bit must be set, and hasFlag(0) is always true. With flags 384, hasFlag(128) is
        // true and hasFlag(1152) is false.
        return (data.flags & flag) == flag;
    }

    public int getFlags() {
        return data.flags;
    }

    public boolean isExpired() {
        return data.isExpired();
    }

    public String getExpiryText() {
        Date expiry = data.expiry;

        // An expiry time of 0 is shown as never expiring.
        if (expiry.getTime() == 0) {
            return "- never -";
        } else {
            return DateFormat.getDateInstance().format(expiry);
        }
    }

    public Calendar getLastCheck() { return lastCheck; }
    public void setLastCheck(Calendar cal) {lastCheck = cal;}

    public boolean isPersistent() { return persistent; }
}
