package se.zalvivex.prti1516e.crc;

import hla.rti1516e.AttributeHandle;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * One attribute of an object instance as the CRC sees it: who owns it, whether the owner is
 * divesting it and which federates wait to acquire it. Owner 0 means unowned.
 */
class CentralAttribute implements Serializable {
    private static final long serialVersionUID = 6934218406187216031L;

    static final Integer UNOWNED = 0;

    private final AttributeHandle handle;
    private Integer owner;
    private boolean divesting = false;
    /** The federates waiting to acquire the attribute, first asked first, with the tags they asked with. */
    private final LinkedHashMap<Integer, byte[]> acquirers = new LinkedHashMap<>();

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

    synchronized void setDivesting(boolean divesting) {
        this.divesting = divesting;
    }

    synchronized void addAcquirer(Integer federateId, byte[] tag) {
        acquirers.put(federateId, tag);
    }

    synchronized boolean isAcquirer(Integer federateId) {
        return acquirers.containsKey(federateId);
    }

    synchronized void removeAcquirer(Integer federateId) {
        acquirers.remove(federateId);
    }

    /** The federates waiting to acquire the attribute, first asked first. */
    synchronized Integer[] getAcquirers() {
        return acquirers.keySet().toArray(new Integer[0]);
    }

    /** The federate that asked first, or null. */
    synchronized Integer getAcquirer() {
        return acquirers.isEmpty() ? null : acquirers.keySet().iterator().next();
    }

    synchronized byte[] getAcquirerTag(Integer federateId) {
        return acquirers.get(federateId);
    }

    /** The waiting federate becomes the owner. */
    synchronized void transferTo(Integer federateId) {
        owner = federateId;
        divesting = false;
        acquirers.remove(federateId);
    }

    /** A federate that leaves gives up what it owns and what it waits for. */
    synchronized void releaseFederate(CentralFederate federate) {
        acquirers.remove(federate.getFederateId());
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
