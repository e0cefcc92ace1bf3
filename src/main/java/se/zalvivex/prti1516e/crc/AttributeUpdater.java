package se.zalvivex.prti1516e.crc;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.exceptions.AttributeAcquisitionWasNotRequested;
import hla.rti1516e.exceptions.AttributeAlreadyBeingDivested;
import hla.rti1516e.exceptions.AttributeAlreadyOwned;
import hla.rti1516e.exceptions.AttributeDivestitureWasNotRequested;
import hla.rti1516e.exceptions.AttributeNotOwned;
import hla.rti1516e.exceptions.NoAcquisitionPending;
import hla.rti1516e.exceptions.RTIinternalError;

import java.util.LinkedHashMap;
import java.util.Map;

import se.zalvivex.prti1516e.fdd.objects.AttributeClass;
import se.zalvivex.prti1516e.handles.AttributeHandleImpl;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.logging.DebugLog;
import se.zalvivex.prti1516e.model.CrcNotification;
import se.zalvivex.prti1516e.protocol.CrcMessages;

/**
 * Keeps the CRC's record of attribute ownership: federates give attributes up, acquire them,
 * divest them by negotiation and wait for them; the federates concerned are told
 * (CrcMessages.OWNERSHIP_ACQUIRED, REQUEST_OWNERSHIP_RELEASE, ...).
 */
class AttributeUpdater {
    private final CrcController controller;

    AttributeUpdater(CrcController controller) {
        this.controller = controller;
    }

    /** The federate releases the attributes (unpublish, or its LRC says so): they become unowned. */
    void releaseAttributes(Integer instanceId, AttributeHandleSetImpl attributes, CentralFederate federate) {
        giveUp(instanceId, attributes, federate);
    }

    /** The federate leaves and divests what it owns of this instance unconditionally. */
    void divestAttributes(Integer instanceId, AttributeHandleSetImpl attributes, CentralFederate federate) {
        giveUp(instanceId, attributes, federate);
    }

    /** The federate acquires those of the attributes nobody owns; returns them. */
    AttributeHandleSetImpl acquireAttributes(Integer instanceId, AttributeHandleSetImpl attributes, CentralFederate federate) {
        AttributeHandleSetImpl acquired = new AttributeHandleSetImpl();
        CentralFederation federation = federate.federation;
        synchronized (federation) {
            CentralObjectInstance instance = federation.getObjectInstance2(instanceId);
            if (instance == null) {
                return acquired;
            }
            for (AttributeHandle handle : attributes) {
                CentralAttribute attribute = instance.getAttribute(handle);
                if (attribute != null && attribute.acquire(federate)) {
                    acquired.add(handle);
                }
            }
            if (!acquired.isEmpty()) {
                controller.publishModelUpdate(CrcNotification.INSTANCES_REMOVED, null);
            }
        }
        return acquired;
    }

    /**
     * attributeOwnershipAcquisition: the federate takes those of the attributes nobody owns
     * (returned) and waits for the others; their owners are asked to release them, or to confirm
     * when they divest.
     */
    AttributeHandleSetImpl requestAttributes(Integer instanceId, AttributeHandleSetImpl attributes, byte[] tag,
                                             CentralFederate federate) {
        AttributeHandleSetImpl acquired = new AttributeHandleSetImpl();
        CentralFederation federation = federate.federation;
        synchronized (federation) {
            CentralObjectInstance instance = federation.getObjectInstance2(instanceId);
            if (instance == null) {
                return acquired;
            }
            Map<Integer, AttributeHandleSetImpl> release = new LinkedHashMap<>();
            Map<Integer, AttributeHandleSetImpl> confirm = new LinkedHashMap<>();
            for (AttributeHandle handle : attributes) {
                CentralAttribute attribute = instance.getAttribute(handle);
                if (attribute == null) {
                    continue;
                }
                if (attribute.acquire(federate)) {
                    acquired.add(handle);
                } else {
                    attribute.addAcquirer(federate.getFederateId(), tag);
                    add(attribute.isDivesting() ? confirm : release, attribute.getOwner(), handle);
                }
            }
            if (!acquired.isEmpty()) {
                controller.publishModelUpdate(CrcNotification.INSTANCES_REMOVED, null);
            }
            for (Map.Entry<Integer, AttributeHandleSetImpl> entry : release.entrySet()) {
                tell(federation, entry.getKey(), CrcMessages.REQUEST_OWNERSHIP_RELEASE, instanceId, entry.getValue(), tag);
            }
            for (Map.Entry<Integer, AttributeHandleSetImpl> entry : confirm.entrySet()) {
                tell(federation, entry.getKey(), CrcMessages.REQUEST_DIVESTITURE_CONFIRMATION, instanceId, entry.getValue(), null);
            }
        }
        return acquired;
    }

    /**
     * negotiatedAttributeOwnershipDivestiture: the owner asks for confirmation of those a federate
     * waits for; the other federates that publish the others are asked to assume them.
     */
    void negotiateDivestiture(Integer instanceId, AttributeHandleSetImpl attributes, byte[] tag, CentralFederate federate)
            throws AttributeNotOwned, AttributeAlreadyBeingDivested {
        CentralFederation federation = federate.federation;
        synchronized (federation) {
            CentralObjectInstance instance = federation.getObjectInstance2(instanceId);
            if (instance == null) {
                return;
            }
            for (AttributeHandle handle : attributes) {
                if (owned(instance, handle, federate).isDivesting()) {
                    throw new AttributeAlreadyBeingDivested(handle + " of " + instanceId);
                }
            }
            AttributeHandleSetImpl wanted = new AttributeHandleSetImpl();
            Map<Integer, AttributeHandleSetImpl> offered = new LinkedHashMap<>();
            for (AttributeHandle handle : attributes) {
                CentralAttribute attribute = instance.getAttribute(handle);
                attribute.setDivesting(true);
                if (attribute.getAcquirer() != null) {
                    wanted.add(handle);
                    continue;
                }
                AttributeClass attributeClass = instance.getObjectClass().findAttributeClass(((AttributeHandleImpl) handle).toInteger());
                for (CentralFederate other : federation.getOtherFederates(federate)) {
                    if (attributeClass != null && instance.getObjectClass().isAttributePublished(other.getFederateId(), attributeClass)) {
                        add(offered, other.getFederateId(), handle);
                    }
                }
            }
            if (!wanted.isEmpty()) {
                tell(federation, federate.getFederateId(), CrcMessages.REQUEST_DIVESTITURE_CONFIRMATION, instanceId, wanted, null);
            }
            for (Map.Entry<Integer, AttributeHandleSetImpl> entry : offered.entrySet()) {
                tell(federation, entry.getKey(), CrcMessages.REQUEST_OWNERSHIP_ASSUMPTION, instanceId, entry.getValue(), tag);
            }
        }
    }

    /** confirmDivestiture: each attribute goes to the federate that waits for it first. */
    void confirmDivestiture(Integer instanceId, AttributeHandleSetImpl attributes, byte[] tag, CentralFederate federate)
            throws AttributeNotOwned, AttributeDivestitureWasNotRequested, NoAcquisitionPending {
        CentralFederation federation = federate.federation;
        synchronized (federation) {
            CentralObjectInstance instance = federation.getObjectInstance2(instanceId);
            if (instance == null) {
                return;
            }
            for (AttributeHandle handle : attributes) {
                CentralAttribute attribute = owned(instance, handle, federate);
                if (!attribute.isDivesting()) {
                    throw new AttributeDivestitureWasNotRequested(handle + " of " + instanceId);
                }
                if (attribute.getAcquirer() == null) {
                    throw new NoAcquisitionPending(handle + " of " + instanceId);
                }
            }
            handOver(federation, instance, attributes, tag);
        }
    }

    /** attributeOwnershipDivestitureIfWanted: gives up those a federate waits for; returns them. */
    AttributeHandleSetImpl divestIfWanted(Integer instanceId, AttributeHandleSetImpl attributes, CentralFederate federate)
            throws AttributeNotOwned {
        CentralFederation federation = federate.federation;
        synchronized (federation) {
            CentralObjectInstance instance = federation.getObjectInstance2(instanceId);
            if (instance == null) {
                return new AttributeHandleSetImpl();
            }
            for (AttributeHandle handle : attributes) {
                owned(instance, handle, federate);
            }
            return handOver(federation, instance, attributes, null);
        }
    }

    /** cancelNegotiatedAttributeOwnershipDivestiture. */
    void cancelDivestiture(Integer instanceId, AttributeHandleSetImpl attributes, CentralFederate federate)
            throws AttributeNotOwned, AttributeDivestitureWasNotRequested {
        CentralFederation federation = federate.federation;
        synchronized (federation) {
            CentralObjectInstance instance = federation.getObjectInstance2(instanceId);
            if (instance == null) {
                return;
            }
            for (AttributeHandle handle : attributes) {
                if (!owned(instance, handle, federate).isDivesting()) {
                    throw new AttributeDivestitureWasNotRequested(handle + " of " + instanceId);
                }
            }
            for (AttributeHandle handle : attributes) {
                instance.getAttribute(handle).setDivesting(false);
            }
        }
    }

    /** cancelAttributeOwnershipAcquisition: the federate no longer waits for the attributes. */
    void cancelAcquisition(Integer instanceId, AttributeHandleSetImpl attributes, CentralFederate federate)
            throws AttributeAlreadyOwned, AttributeAcquisitionWasNotRequested {
        CentralFederation federation = federate.federation;
        synchronized (federation) {
            CentralObjectInstance instance = federation.getObjectInstance2(instanceId);
            if (instance == null) {
                return;
            }
            for (AttributeHandle handle : attributes) {
                CentralAttribute attribute = instance.getAttribute(handle);
                if (attribute != null && attribute.getOwner().equals(federate.getFederateId())) {
                    throw new AttributeAlreadyOwned(handle + " of " + instanceId);
                }
                if (attribute == null || !attribute.isAcquirer(federate.getFederateId())) {
                    throw new AttributeAcquisitionWasNotRequested(handle + " of " + instanceId);
                }
            }
            for (AttributeHandle handle : attributes) {
                instance.getAttribute(handle).removeAcquirer(federate.getFederateId());
            }
        }
    }

    /**
     * attributeOwnershipReleaseDenied: the owner keeps the attributes; the federates that wait for
     * them are told they are unavailable.
     */
    void denyRelease(Integer instanceId, AttributeHandleSetImpl attributes, CentralFederate federate)
            throws AttributeNotOwned {
        CentralFederation federation = federate.federation;
        synchronized (federation) {
            CentralObjectInstance instance = federation.getObjectInstance2(instanceId);
            if (instance == null) {
                return;
            }
            for (AttributeHandle handle : attributes) {
                owned(instance, handle, federate);
            }
            Map<Integer, AttributeHandleSetImpl> denied = new LinkedHashMap<>();
            for (AttributeHandle handle : attributes) {
                CentralAttribute attribute = instance.getAttribute(handle);
                for (Integer acquirer : attribute.getAcquirers()) {
                    attribute.removeAcquirer(acquirer);
                    add(denied, acquirer, handle);
                }
            }
            for (Map.Entry<Integer, AttributeHandleSetImpl> entry : denied.entrySet()) {
                tell(federation, entry.getKey(), CrcMessages.OWNERSHIP_UNAVAILABLE, instanceId, entry.getValue(), null);
            }
        }
    }

    /** queryAttributeOwnership: the owner's federate id, 0 when unowned, -1 for the RTI's own instances. */
    int queryOwner(Integer instanceId, AttributeHandle handle, CentralFederate federate) {
        CentralFederation federation = federate.federation;
        synchronized (federation) {
            CentralObjectInstance instance = federation.getObjectInstance2(instanceId);
            CentralAttribute attribute = instance == null ? null : instance.getAttribute(handle);
            if (attribute == null) {
                return CentralAttribute.UNOWNED;
            }
            return instance.isRegistered() ? attribute.getOwner() : -1;
        }
    }

    private static CentralAttribute owned(CentralObjectInstance instance, AttributeHandle handle, CentralFederate federate)
            throws AttributeNotOwned {
        CentralAttribute attribute = instance.getAttribute(handle);
        if (attribute == null || !attribute.getOwner().equals(federate.getFederateId())) {
            throw new AttributeNotOwned(handle + " of " + instance.getHandle());
        }
        return attribute;
    }

    private static void add(Map<Integer, AttributeHandleSetImpl> sets, Integer federateId, AttributeHandle handle) {
        sets.computeIfAbsent(federateId, id -> new AttributeHandleSetImpl()).add(handle);
    }

    /**
     * Gives each attribute some federate waits for to the first of them and tells it, with the tag
     * or, if null, the tag it asked with. Returns the attributes given.
     */
    private AttributeHandleSetImpl handOver(CentralFederation federation, CentralObjectInstance instance,
                                            AttributeHandleSetImpl attributes, byte[] tag) {
        AttributeHandleSetImpl given = new AttributeHandleSetImpl();
        Map<Integer, AttributeHandleSetImpl> gained = new LinkedHashMap<>();
        Map<Integer, byte[]> tags = new LinkedHashMap<>();
        for (AttributeHandle handle : attributes) {
            CentralAttribute attribute = instance.getAttribute(handle);
            Integer acquirer = attribute == null ? null : attribute.getAcquirer();
            if (acquirer == null) {
                continue;
            }
            tags.put(acquirer, tag != null ? tag : attribute.getAcquirerTag(acquirer));
            attribute.transferTo(acquirer);
            add(gained, acquirer, handle);
            given.add(handle);
        }
        if (!given.isEmpty()) {
            controller.publishModelUpdate(CrcNotification.INSTANCES_REMOVED, null);
        }
        for (Map.Entry<Integer, AttributeHandleSetImpl> entry : gained.entrySet()) {
            tell(federation, entry.getKey(), CrcMessages.OWNERSHIP_ACQUIRED, instance.getHandle(), entry.getValue(),
                    tags.get(entry.getKey()));
        }
        return given;
    }

    private static void tell(CentralFederation federation, Integer federateId, short code, Integer instanceId,
                             AttributeHandleSetImpl attributes, byte[] tag) {
        CentralFederate target = federation.getFederate(federateId);
        if (target == null || target.lrcConnection == null) {
            return;
        }
        try {
            target.lrcConnection.attributeOwnership(code, instanceId, attributes, tag);
        } catch (RTIinternalError e) {
            DebugLog.warn("Ownership message " + code + " to federate " + federateId + " failed: " + e);
        }
    }

    /** The attributes the federate owned become unowned, or go to a federate that waits for them. */
    private void giveUp(Integer instanceId, AttributeHandleSetImpl attributes, CentralFederate federate) {
        CentralFederation federation = federate.federation;
        synchronized (federation) {
            CentralObjectInstance instance = federation.getObjectInstance2(instanceId);
            if (instance == null) {
                return;
            }
            AttributeHandleSetImpl released = new AttributeHandleSetImpl();
            for (AttributeHandle handle : attributes) {
                CentralAttribute attribute = instance.getAttribute(handle);
                if (attribute != null && attribute.getOwner().equals(federate.getFederateId())) {
                    attribute.releaseFederate(federate);
                    released.add(handle);
                }
            }
            if (!released.isEmpty()) {
                controller.publishModelUpdate(CrcNotification.INSTANCES_REMOVED, null);
            }
            handOver(federation, instance, released, null);
        }
    }
}
