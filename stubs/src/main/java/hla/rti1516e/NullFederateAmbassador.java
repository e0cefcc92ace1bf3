// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.NullFederateAmbassador (IEEE 1516 HLA API):
// a federate ambassador whose every callback does nothing, for subclasses to override the ones they need.
package hla.rti1516e;

import hla.rti1516e.exceptions.FederateInternalError;
import java.util.Set;

public class NullFederateAmbassador implements FederateAmbassador {

    @Override
    public void synchronizationPointRegistrationSucceeded(String synchronizationPointLabel) throws FederateInternalError {
    }

    @Override
    public void synchronizationPointRegistrationFailed(String synchronizationPointLabel, SynchronizationPointFailureReason reason) throws FederateInternalError {
    }

    @Override
    public void announceSynchronizationPoint(String synchronizationPointLabel, byte[] userSuppliedTag) throws FederateInternalError {
    }

    @Override
    public void federationSynchronized(String synchronizationPointLabel, FederateHandleSet failedToSyncSet) throws FederateInternalError {
    }

    @Override
    public void initiateFederateSave(String label) throws FederateInternalError {
    }

    @Override
    public void initiateFederateSave(String label, LogicalTime time) throws FederateInternalError {
    }

    @Override
    public void federationSaved() throws FederateInternalError {
    }

    @Override
    public void federationNotSaved(SaveFailureReason reason) throws FederateInternalError {
    }

    @Override
    public void federationSaveStatusResponse(FederateHandleSaveStatusPair[] response) throws FederateInternalError {
    }

    @Override
    public void requestFederationRestoreSucceeded(String label) throws FederateInternalError {
    }

    @Override
    public void requestFederationRestoreFailed(String label) throws FederateInternalError {
    }

    @Override
    public void federationRestoreBegun() throws FederateInternalError {
    }

    @Override
    public void initiateFederateRestore(String label, String rti13FederateName, FederateHandle federateHandle) throws FederateInternalError {
    }

    @Override
    public void federationRestored() throws FederateInternalError {
    }

    @Override
    public void federationNotRestored(RestoreFailureReason reason) throws FederateInternalError {
    }

    @Override
    public void federationRestoreStatusResponse(FederateRestoreStatus[] response) throws FederateInternalError {
    }

    @Override
    public void connectionLost(String faultDescription) throws FederateInternalError {
    }

    @Override
    public void reportFederationExecutions(FederationExecutionInformationSet theFederationExecutionInformationList) throws FederateInternalError {
    }

    @Override
    public void startRegistrationForObjectClass(ObjectClassHandle objectClass) throws FederateInternalError {
    }

    @Override
    public void stopRegistrationForObjectClass(ObjectClassHandle objectClass) throws FederateInternalError {
    }

    @Override
    public void turnInteractionsOn(InteractionClassHandle rti13Handle) throws FederateInternalError {
    }

    @Override
    public void turnInteractionsOff(InteractionClassHandle rti13Handle) throws FederateInternalError {
    }

    @Override
    public void objectInstanceNameReservationSucceeded(String theObjectInstanceName) throws FederateInternalError {
    }

    @Override
    public void multipleObjectInstanceNameReservationSucceeded(Set<String> theObjectInstanceNameSet) throws FederateInternalError {
    }

    @Override
    public void multipleObjectInstanceNameReservationFailed(Set<String> theObjectInstanceNameSet) throws FederateInternalError {
    }

    @Override
    public void objectInstanceNameReservationFailed(String theObjectInstanceName) throws FederateInternalError {
    }

    @Override
    public void discoverObjectInstance(ObjectInstanceHandle objectInstance, ObjectClassHandle objectClass, String objectInstanceName) throws FederateInternalError {
    }

    @Override
    public void discoverObjectInstance(ObjectInstanceHandle objectInstance, ObjectClassHandle objectClass, String objectInstanceName, FederateHandle producingFederate) throws FederateInternalError {
    }

    @Override
    public void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theProvidedAttributeValues, byte[] userSuppliedTag, OrderType sentOrder, TransportationTypeHandle transport, SupplementalReflectInfo reflectInfo) throws FederateInternalError {
    }

    @Override
    public void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theProvidedAttributeValues, byte[] userSuppliedTag, OrderType sentOrdering, TransportationTypeHandle theType, LogicalTime theTime, OrderType receivedOrdering, SupplementalReflectInfo reflectInfo) throws FederateInternalError {
    }

    @Override
    public void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theProvidedAttributeValues, byte[] userSuppliedTag, OrderType sentOrdering, TransportationTypeHandle theType, LogicalTime theTime, OrderType receivedOrdering, MessageRetractionHandle retraction, SupplementalReflectInfo reflectInfo) throws FederateInternalError {
    }

    @Override
    public void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap parameters, byte[] userSuppliedTag, OrderType sentOrdering, TransportationTypeHandle theType, SupplementalReceiveInfo reflectInfo) throws FederateInternalError {
    }

    @Override
    public void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap parameters, byte[] userSuppliedTag, OrderType sentOrdering, TransportationTypeHandle theType, LogicalTime theTime, OrderType receivedOrdering, SupplementalReceiveInfo reflectInfo) throws FederateInternalError {
    }

    @Override
    public void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap parameters, byte[] userSuppliedTag, OrderType sentOrdering, TransportationTypeHandle theType, LogicalTime theTime, OrderType receivedOrdering, MessageRetractionHandle retraction, SupplementalReceiveInfo reflectInfo) throws FederateInternalError {
    }

    @Override
    public void removeObjectInstance(ObjectInstanceHandle theObject, byte[] userSuppliedTag, OrderType sentOrdering, SupplementalRemoveInfo removeInfo) throws FederateInternalError {
    }

    @Override
    public void removeObjectInstance(ObjectInstanceHandle theObject, byte[] userSuppliedTag, OrderType sentOrdering, LogicalTime theTime, OrderType receivedOrdering, SupplementalRemoveInfo removeInfo) throws FederateInternalError {
    }

    @Override
    public void removeObjectInstance(ObjectInstanceHandle theObject, byte[] userSuppliedTag, OrderType sentOrdering, LogicalTime theTime, OrderType receivedOrdering, MessageRetractionHandle retractionHandle, SupplementalRemoveInfo removeInfo) throws FederateInternalError {
    }

    @Override
    public void attributesInScope(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws FederateInternalError {
    }

    @Override
    public void attributesOutOfScope(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws FederateInternalError {
    }

    @Override
    public void provideAttributeValueUpdate(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, byte[] userSuppliedTag) throws FederateInternalError {
    }

    @Override
    public void turnUpdatesOnForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet attributes) throws FederateInternalError {
    }

    @Override
    public void turnUpdatesOnForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet attributes, String updateRateDesignator) throws FederateInternalError {
    }

    @Override
    public void turnUpdatesOffForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet attributes) throws FederateInternalError {
    }

    @Override
    public void confirmAttributeTransportationTypeChange(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, TransportationTypeHandle theType) throws FederateInternalError {
    }

    @Override
    public void confirmInteractionTransportationTypeChange(InteractionClassHandle theClass, TransportationTypeHandle theType) throws FederateInternalError {
    }

    @Override
    public void reportAttributeTransportationType(ObjectInstanceHandle theObject, AttributeHandle theAttribute, TransportationTypeHandle theType) throws FederateInternalError {
    }

    @Override
    public void reportInteractionTransportationType(FederateHandle theFederate, InteractionClassHandle theInteraction, TransportationTypeHandle theType) throws FederateInternalError {
    }

    @Override
    public void requestAttributeOwnershipAssumption(ObjectInstanceHandle theObject, AttributeHandleSet offeredAttributes, byte[] userSuppliedTag) throws FederateInternalError {
    }

    @Override
    public void requestDivestitureConfirmation(ObjectInstanceHandle theObject, AttributeHandleSet releasedAttributes) throws FederateInternalError {
    }

    @Override
    public void attributeOwnershipAcquisitionNotification(ObjectInstanceHandle theObject, AttributeHandleSet securedAttributes, byte[] userSuppliedTag) throws FederateInternalError {
    }

    @Override
    public void attributeOwnershipUnavailable(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws FederateInternalError {
    }

    @Override
    public void requestAttributeOwnershipRelease(ObjectInstanceHandle theObject, AttributeHandleSet candidateAttributes, byte[] userSuppliedTag) throws FederateInternalError {
    }

    @Override
    public void confirmAttributeOwnershipAcquisitionCancellation(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws FederateInternalError {
    }

    @Override
    public void informAttributeOwnership(ObjectInstanceHandle theObject, AttributeHandle theAttribute, FederateHandle theOwner) throws FederateInternalError {
    }

    @Override
    public void attributeIsNotOwned(ObjectInstanceHandle theObject, AttributeHandle theAttribute) throws FederateInternalError {
    }

    @Override
    public void attributeIsOwnedByRTI(ObjectInstanceHandle theObject, AttributeHandle theAttribute) throws FederateInternalError {
    }

    @Override
    public void timeRegulationEnabled(LogicalTime theFederateTime) throws FederateInternalError {
    }

    @Override
    public void timeConstrainedEnabled(LogicalTime theFederateTime) throws FederateInternalError {
    }

    @Override
    public void timeAdvanceGrant(LogicalTime theFederateTime) throws FederateInternalError {
    }

    @Override
    public void requestRetraction(MessageRetractionHandle theHandleOfMessageToBeRetracted) throws FederateInternalError {
    }
}
