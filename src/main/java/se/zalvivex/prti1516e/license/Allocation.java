package se.zalvivex.prti1516e.license;

/**
 * The result of a seat allocation. This base class is a failure holding its reason; successful
 * allocations are subclasses that report their seats and give them back on release.
 */
public class Allocation {
    private final String description;

    public Allocation(String description) {
        this.description = description;
    }

    public boolean isSuccessful() {
        return false;
    }

    public int getSeats() {
        return 0;
    }

    /**
     * Gives the seats back. A failed allocation holds none.
     */
    public void release() {
    }

    @Override
    public String toString() {
        return description;
    }
}
