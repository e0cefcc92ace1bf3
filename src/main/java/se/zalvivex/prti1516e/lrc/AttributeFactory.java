package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.ServiceGroup;
import hla.rti1516e.exceptions.NameNotFound;
import hla.rti1516e.exceptions.ObjectClassNotDefined;

import se.zalvivex.prti1516e.fdd.objects.AttributeClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.handles.ObjectClassHandleImpl;

/**
 * Handles and normalized values of the FOM's predefined (MOM) parts that the local component
 * builds itself.
 */
final class AttributeFactory {
    private AttributeFactory() {
    }

    /**
     * The handle of the attribute with the given name in the given object class of the federate's
     * FDD.
     */
    static AttributeHandle create(String name, ObjectClassHandleImpl classHandle, MyFederate federate)
            throws ObjectClassNotDefined, NameNotFound {
        ObjectClass objectClass = federate.federation.getFdd().requireObjectClass(classHandle.getObjectClassId());
        for (AttributeClass attributeClass : objectClass.getAttributeClasses()) {
            if (attributeClass.getName().equals(name)) {
                return attributeClass.getHandle();
            }
        }
        throw new NameNotFound(name + " is not an attribute of " + objectClass.getName());
    }

    /**
     * The normalized value of a service group on the HLAserviceGroup dimension: the service
     * groups in the order of the HLAserviceGroupName enumeration, federation management first (0).
     */
    static long serviceGroupValue(ServiceGroup group) {
        return group.ordinal();
    }
}
