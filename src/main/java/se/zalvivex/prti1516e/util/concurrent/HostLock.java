package se.zalvivex.prti1516e.util.concurrent;

/**
 * The monitor a host program shares with the RTI: federate service work on the host's objects
 * runs synchronized on it.
 */
public final class HostLock {

    public HostLock() {
    }
}
