package se.zalvivex.prti1516e.license;

/**
 * The result of an allocation of license seats. May be used to query information about the allocation or to release
 * the seat(s) back to the license registry.
 */
public class AllocationResult {
    private final String description;

    /**
     * The base class always reports failure with no seats. Successful results are subclasses.
     */
    public AllocationResult(String s) {
        description = s;
    }

    public boolean isSuccess() {
        return false;
    }

    public int seatsGranted() {
        return 0;
    }

    /**
     * Signals that the allocation is no longer used and releases its seats.
     */
    public void release() {
    }

    public int seatsHeld() {
        return 0;
    }

    public String toString() {
        return description;
    }
}
