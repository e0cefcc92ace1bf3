/*
 * Holds a loaded federation description in memory: header strings, routing spaces keyed by name,
 * and object and interaction class trees keyed by name, along with their roots. Each generate
 * method and private next method draws from its own counter starting at 0, so ids are unique
 * within one kind but repeat across kinds. addObjectClass and addInteractionClass create the
 * class, register it and link it to its superclass in one step.
 */
package se.zalvivex.hla13loader;

import java.util.HashMap;
import java.util.Map;

public class FEDDBImpl implements FEDDB {
    private String federationExecutionDetails;

    @Override
    public String getFederationExecutionDetails() {
        return federationExecutionDetails;
    }

    @Override
    public void setFederationExecutionDetails(String details) {
        federationExecutionDetails = details;
    }

    private String difVersion;

    @Override
    public void setFEDDIFVersion(String difVersion) {
        this.difVersion = difVersion;
    }

    @Override
    public String getFEDDIFVersion() {
        return difVersion;
    }

    private String federationName;

    @Override
    public String getFederationName() {
        return federationName;
    }

    @Override
    public void setFederationName(String federationName) {
        this.federationName = federationName;
    }

    private int routingSpaceId;

    @Override
    public int generateRoutingSpaceId() {
        // Post-increment returns the old value: the first call gives 0 and the second gives 1.
        return routingSpaceId++;
    }

    private Map<String, Hla13RoutingSpace> routingSpaces = new HashMap<>();

    @Override
    public void addRoutingSpace(Hla13RoutingSpace rs) {
        // A second routing space with the same name replaces the first in the map.
        routingSpaces.put(rs.getName(), rs);
    }

    private int dimensionId;
    @Override
    public int generateDimensionId() {
        return dimensionId++;
    }

    private int objectClassId;
    private int nextObjectClassId() {
        return objectClassId++;
    }
    private Map<String, Hla13ObjectClass> objectClasses = new HashMap<>();

    @Override
    public Hla13ObjectClass addObjectClass(String name, Hla13ObjectClass superClass) {
        // The id is taken before registration, so classes get ids in the order they are added.
        Hla13ObjectClass objectClass = new Hla13ObjectClass(nextObjectClassId(), name, superClass);
        objectClasses.put(name, objectClass);
        // A null superclass makes this class the root, replacing any earlier root; otherwise it is
        // attached as a child of its superclass.
        if ( superClass == null )
            objectClassRoot = objectClass;
        else
            superClass.addChild(objectClass);
        return objectClass;
    }

    /**
     * Returns null for a name that was never added, following HashMap.get.
     */
    @Override
    public Hla13ObjectClass findObjectClass(String name) { return objectClasses.get(name); }

    private int interactionClassId;
    private int nextInteractionClassId() {
        return interactionClassId++;
    }
    private Map<String, Hla13InteractionClass> interactionClasses = new HashMap<>();

    @Override
    public Hla13InteractionClass addInteractionClass(String name, Hla13InteractionClass superClass) {
        Hla13InteractionClass interactionClass = new Hla13InteractionClass(nextInteractionClassId(), name, superClass);
        interactionClasses.put(name, interactionClass);
        if ( superClass == null )
            interactionClassRoot = interactionClass;
        else
            superClass.addChild(interactionClass);
        return interactionClass;
    }

    @Override
    public Hla13RoutingSpace findRoutingSpace(String name) {
        return routingSpaces.get(name);
    }

    @Override
    public Map<String, Hla13RoutingSpace> getRoutingSpaces() {
        // Returns the live map, so changes made by callers alter this store.
        return routingSpaces;
    }

    private int parameterId;
    @Override
    public int generateParameterId() {
        return parameterId++;
    }

    private int attributeId;
    @Override
    public int generateAttributeId() {
        return attributeId++;
    }

    private Hla13ObjectClass objectClassRoot = null;
    @Override
    public Hla13ObjectClass getObjectClassRoot() {
        return objectClassRoot;
    }

    private Hla13InteractionClass interactionClassRoot = null;
    @Override
    public Hla13InteractionClass getInteractionClassRoot() {
        return interactionClassRoot;
    }
}
