package se.zalvivex.hla13loader;

import java.util.Map;

/**
 * The contents of an HLA 1.3 FED file as the loader fills it in: federation name and version,
 * routing spaces and the object and interaction class trees, plus the handle generators.
 */
public interface FEDDB {

    String getFederationExecutionDetails();

    void setFederationExecutionDetails(String details);

    void setFEDDIFVersion(String difVersion);

    String getFEDDIFVersion();

    String getFederationName();

    void setFederationName(String federationName);

    int generateRoutingSpaceId();

    void addRoutingSpace(Hla13RoutingSpace rs);

    int generateDimensionId();

    Hla13ObjectClass addObjectClass(String name, Hla13ObjectClass superClass);

    Hla13ObjectClass findObjectClass(String name);

    Hla13InteractionClass addInteractionClass(String name, Hla13InteractionClass superClass);

    Hla13RoutingSpace findRoutingSpace(String name);

    Map<String, Hla13RoutingSpace> getRoutingSpaces();

    int generateParameterId();

    int generateAttributeId();

    Hla13ObjectClass getObjectClassRoot();

    Hla13InteractionClass getInteractionClassRoot();
}
