package se.zalvivex.prti1516e.crc;

import hla.rti1516e.AttributeHandle;

import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;

/**
 * Keeps the CRC's record of attribute ownership in step when a federate gives attributes up.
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
                controller.publishModelUpdate(8, null);
            }
        }
        return acquired;
    }

    private void giveUp(Integer instanceId, AttributeHandleSetImpl attributes, CentralFederate federate) {
        CentralFederation federation = federate.federation;
        synchronized (federation) {
            CentralObjectInstance instance = federation.getObjectInstance2(instanceId);
            if (instance == null) {
                return;
            }
            boolean changed = false;
            for (AttributeHandle handle : attributes) {
                CentralAttribute attribute = instance.getAttribute(handle);
                if (attribute != null && attribute.getOwner().equals(federate.getFederateId())) {
                    attribute.releaseFederate(federate);
                    changed = true;
                }
            }
            if (changed) {
                controller.publishModelUpdate(8, null);
            }
        }
    }
}
