package se.zalvivex.prti1516e.license;

/**
 * A read-only row describing one license entry, as LicenseDatabase.getLicenseInfo reports it.
 */
public class License2 {
    private final String user;
    private final String expirationDate;
    private final int seats;
    private final int seatsInUse;
    private final LicenseRestriction restriction;
    private final LicenseType type;
    private final String info;
    private final boolean valid;

    public License2(String user, String expirationDate, int seats, int seatsInUse, LicenseRestriction restriction, LicenseType type, String info, boolean valid) {
        this.user = user;
        this.expirationDate = expirationDate;
        this.seats = seats;
        this.seatsInUse = seatsInUse;
        this.restriction = restriction;
        this.type = type;
        this.info = info;
        this.valid = valid;
    }

    public String getUser() {
        return user;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public int getSeats() {
        return seats;
    }

    public int getSeatsInUse() {
        return seatsInUse;
    }

    public LicenseRestriction getRestriction() {
        return restriction;
    }

    public LicenseType getType() {
        return type;
    }

    public String getInfo() {
        return info;
    }

    public boolean isValid() {
        return valid;
    }
}
