package se.zalvivex.prti1516e.crc;

import hla.rti1516e.AttributeHandle;

import java.io.Serializable;

/**
 * One attribute of an object instance as the CRC sees it: who owns it and whether the owner is
 * divesting it. Owner 0 means unowned.
 */
class CentralAttribute implements Serializable {
    private static final long serialVersionUID = 6934218406187216031L;

    static final Integer UNOWNED = 0;

    private final AttributeHandle handle;
    private Integer owner;
    private boolean divesting = false;

    CentralAttribute(AttributeHandle handle, Integer owner) {
        this.handle = handle;
        this.owner = owner;
    }

    AttributeHandle getHandle() {
        return handle;
    }

    synchronized Integer getOwner() {
        return owner;
    }

    synchronized boolean isDivesting() {
        return divesting;
    }

    /** A federate that leaves gives up what it owns. */
    synchronized void releaseFederate(CentralFederate federate) {
        if (owner.equals(federate.getFederateId())) {
            owner = UNOWNED;
            divesting = false;
        }
    }

    /** The federate takes the attribute if nobody owns it. */
    synchronized boolean acquire(CentralFederate federate) {
        if (!owner.equals(UNOWNED)) {
            return false;
        }
        owner = federate.getFederateId();
        return true;
    }

    @Override
    public synchronized String toString() {
        return handle + " owner " + owner + (divesting ? " (divesting)" : "");
    }
}
