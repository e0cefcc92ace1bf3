package se.zalvivex.prti1516e.crc;

import hla.rti1516e.AttributeHandle;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.common.collect.ImmutableSet;

import se.zalvivex.prti1516e.fdd.objects.AttributeClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.model.ModelObjectInstance;
import se.zalvivex.prti1516e.model2.ModelObjectInstance2;

/**
 * An object instance registered in a federation, with the owner of each of its attributes. The
 * registering federate owns, from the start, the attributes it publishes; the others are
 * unowned. A local instance is one the CRC registered itself (the MOM instances).
 */
class CentralObjectInstance implements Serializable {
    private static final long serialVersionUID = -4786000829317410155L;

    private final Integer registeringFederateId;
    private final ObjectClass objectClass;
    private final Integer handle;
    private final String name;
    private final boolean local;
    private final Map<Object, CentralAttribute> attributes = new LinkedHashMap<>();
    private transient ModelObjectInstance model;
    private transient ModelObjectInstance2 model2;

    CentralObjectInstance(Integer registeringFederateId, ObjectClass objectClass, Integer handle,
                          String name, boolean local) {
        this.registeringFederateId = registeringFederateId;
        this.objectClass = objectClass;
        this.handle = handle;
        this.name = name;
        this.local = local;
        ImmutableSet<AttributeClass> published = objectClass.getPublishedAttributes(registeringFederateId);
        for (AttributeClass attributeClass : objectClass.getAttributes()) {
            Integer owner = published.contains(attributeClass) ? registeringFederateId : CentralAttribute.UNOWNED;
            AttributeHandle attributeHandle = attributeClass.getHandle();
            attributes.put(attributeHandle, new CentralAttribute(attributeHandle, owner));
        }
    }

    Integer getHandle() {
        return handle;
    }

    Integer getId() {
        return handle;
    }

    String getName() {
        return name;
    }

    ObjectClass getObjectClass() {
        return objectClass;
    }

    Integer getRegisteringFederateId() {
        return registeringFederateId;
    }

    /** @return true if a federate registered it, false if the CRC did */
    boolean isRegistered() {
        return !local;
    }

    /** @return true if the federate registered it */
    boolean belongsTo(CentralFederate federate) {
        return !local && registeringFederateId.equals(federate.getFederateId());
    }

    CentralAttribute getAttribute(Object attributeHandle) {
        return attributes.get(attributeHandle);
    }

    Collection<CentralAttribute> getAttributes() {
        return attributes.values();
    }

    /**
     * One row per attribute: the attribute, its owner's federate id as text, and "divesting" or "".
     */
    String[][] getAttributeTable() {
        String[][] table = new String[attributes.size()][];
        int i = 0;
        for (CentralAttribute attribute : attributes.values()) {
            table[i++] = new String[]{String.valueOf(attribute.getHandle()), String.valueOf(attribute.getOwner()),
                    attribute.isDivesting() ? "divesting" : ""};
        }
        return table;
    }

    void printState(String prefix) {
        System.out.println(prefix + "Instance " + name + " <" + handle + "> of " + objectClass.getName()
                + ", registered by " + registeringFederateId + (local ? " (local)" : ""));
        for (CentralAttribute attribute : attributes.values()) {
            System.out.println(prefix + "  " + attribute);
        }
    }

    synchronized ModelObjectInstance getModel() {
        if (model == null) {
            model = new ModelObjectInstance() {
                @Override
                public Integer getId() {
                    return handle;
                }

                @Override
                public String getName() {
                    return name;
                }

                @Override
                public String getObjectClassName() {
                    return objectClass.getName();
                }

                @Override
                public int getProducingFederateId() {
                    return registeringFederateId;
                }
            };
        }
        return model;
    }

    synchronized ModelObjectInstance2 getModel2() {
        if (model2 == null) {
            model2 = new InstanceView2(objectClass.getName());
        }
        return model2;
    }

    /** Every value of an instance is fixed, so the view is its own snapshot. */
    private class InstanceView2 extends ModelObjectInstance2 {
        private final String className;

        InstanceView2(String className) {
            this.className = className;
        }

        @Override
        public Integer getId() {
            return handle;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getObjectClassName() {
            return className;
        }

        @Override
        public int getOwnerId() {
            return registeringFederateId;
        }

        @Override
        public int getProducingFederateId() {
            return registeringFederateId;
        }

        @Override
        public ModelObjectInstance2 createSnapshot() {
            return this;
        }
    }
}
