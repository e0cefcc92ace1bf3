// Stand-in for the HLA 1.3 Java API (DoD HLA 1.3 RTI interface), type hla.rti.RTIambassador; only the
// services se.zalvivex.prti.RTIcontext implements over the 1516e RTI (int handles, as in the 1.3 API).
package hla.rti;

import java.net.URL;

/** The RTI services of the HLA 1.3 API that a federate calls. */
public interface RTIambassador {

    void createFederationExecution(String executionName, URL fed)
        throws FederationExecutionAlreadyExists, CouldNotOpenFED, ErrorReadingFED, RTIinternalError;

    void destroyFederationExecution(String executionName)
        throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError;

    /** Joins and returns the federate's handle; the federate's callbacks go to federateReference. */
    int joinFederationExecution(String federateType, String federationExecutionName, FederateAmbassador federateReference)
        throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress,
               RTIinternalError;

    /** resignAction is one of the ResignAction codes. */
    void resignFederationExecution(int resignAction)
        throws InvalidResignAction, FederateNotExecutionMember, RTIinternalError;

    int getObjectClassHandle(String theName)
        throws NameNotFound, FederateNotExecutionMember, RTIinternalError;

    int getAttributeHandle(String theName, int whichClass)
        throws ObjectClassNotDefined, NameNotFound, FederateNotExecutionMember, RTIinternalError;

    int getInteractionClassHandle(String theName)
        throws NameNotFound, FederateNotExecutionMember, RTIinternalError;

    int getParameterHandle(String theName, int whichClass)
        throws InteractionClassNotDefined, NameNotFound, FederateNotExecutionMember, RTIinternalError;

    void publishObjectClass(int theClass, AttributeHandleSet attributeList)
        throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError;

    void subscribeObjectClassAttributes(int theClass, AttributeHandleSet attributeList)
        throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError;

    void publishInteractionClass(int theInteraction)
        throws InteractionClassNotDefined, FederateNotExecutionMember, RTIinternalError;

    void subscribeInteractionClass(int theClass)
        throws InteractionClassNotDefined, FederateNotExecutionMember, RTIinternalError;

    int registerObjectInstance(int theClass)
        throws ObjectClassNotDefined, ObjectClassNotPublished, FederateNotExecutionMember, RTIinternalError;

    void updateAttributeValues(int theObject, SuppliedAttributes theAttributes, byte[] userSuppliedTag)
        throws ObjectNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, RTIinternalError;

    void sendInteraction(int theInteraction, SuppliedParameters theParameters, byte[] userSuppliedTag)
        throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined,
               FederateNotExecutionMember, RTIinternalError;

    /** Delivers the callbacks that are due; true if more are waiting. */
    boolean tick() throws ConcurrentAccessAttempted, RTIinternalError;

    /** Delivers callbacks for at least min and at most max seconds; true if more are waiting. */
    boolean tick(double min, double max) throws ConcurrentAccessAttempted, RTIinternalError;
}
