// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.FederateAmbassador; written from this code's callers.
package hla.rti1516_202X;

import hla.rti1516_202X.exceptions.*;

import java.util.Set;

/** The federate-side callbacks of the HLA 4 API. */
public interface FederateAmbassador {

    void connectionLost(String faultDescription)
        throws FederateInternalError;

    void federateResigned(String federateName)
        throws FederateInternalError;

    void reportFederationExecutions(FederationExecutionInformationSet theFederationExecutionInformationSet)
        throws FederateInternalError;

    void reportFederationExecutionMembers(String federationName, FederationExecutionMemberInformationSet members)
        throws FederateInternalError;

    void reportFederationExecutionDoesNotExist(String federationName)
        throws FederateInternalError;

    void synchronizationPointRegistrationSucceeded(String synchronizationPointLabel)
        throws FederateInternalError;

    void synchronizationPointRegistrationFailed(String synchronizationPointLabel, SynchronizationPointFailureReason reason)
        throws FederateInternalError;

    void announceSynchronizationPoint(String synchronizationPointLabel, byte[] userSuppliedTag)
        throws FederateInternalError;

    void federationSynchronized(String synchronizationPointLabel, FederateHandleSet federateHandles)
        throws FederateInternalError;

    void initiateFederateSave(String label)
        throws FederateInternalError;

    void initiateFederateSave(String label, LogicalTime<?, ?> time)
        throws FederateInternalError;

    void federationSaved()
        throws FederateInternalError;

    void federationNotSaved(SaveFailureReason reason)
        throws FederateInternalError;

    void federationSaveStatusResponse(FederateHandleSaveStatusPair[] response)
        throws FederateInternalError;

    void requestFederationRestoreSucceeded(String label)
        throws FederateInternalError;

    void requestFederationRestoreFailed(String label)
        throws FederateInternalError;

    void federationRestoreBegun()
        throws FederateInternalError;

    void initiateFederateRestore(String label, String federateName, FederateHandle federateHandle)
        throws FederateInternalError;

    void federationRestored()
        throws FederateInternalError;

    void federationNotRestored(RestoreFailureReason reason)
        throws FederateInternalError;

    void federationRestoreStatusResponse(FederateRestoreStatus[] response)
        throws FederateInternalError;

    void startRegistrationForObjectClass(ObjectClassHandle theClass)
        throws FederateInternalError;

    void stopRegistrationForObjectClass(ObjectClassHandle theClass)
        throws FederateInternalError;

    void turnInteractionsOn(InteractionClassHandle theHandle)
        throws FederateInternalError;

    void turnInteractionsOff(InteractionClassHandle theHandle)
        throws FederateInternalError;

    void objectInstanceNameReservationSucceeded(String theObjectInstanceName)
        throws FederateInternalError;

    void objectInstanceNameReservationFailed(String theObjectInstanceName)
        throws FederateInternalError;

    void multipleObjectInstanceNameReservationSucceeded(Set<String> theObjectInstanceNames)
        throws FederateInternalError;

    void multipleObjectInstanceNameReservationFailed(Set<String> theObjectInstanceNames)
        throws FederateInternalError;

    void discoverObjectInstance(ObjectInstanceHandle theObject, ObjectClassHandle theObjectClass, String objectName, FederateHandle producingFederate)
        throws FederateInternalError;

    void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag, TransportationTypeHandle sentOrderType, FederateHandle producingFederate, RegionHandleSet sentRegionHandleSet)
        throws FederateInternalError;

    void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag, TransportationTypeHandle sentOrderType, FederateHandle producingFederate, RegionHandleSet sentRegionHandleSet, LogicalTime<?, ?> theTime, OrderType receivedOrderType, OrderType sentOrder, MessageRetractionHandle retractionHandle)
        throws FederateInternalError;

    void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, TransportationTypeHandle sentOrderType, FederateHandle producingFederate, RegionHandleSet sentRegionHandleSet)
        throws FederateInternalError;

    void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, TransportationTypeHandle sentOrderType, FederateHandle producingFederate, RegionHandleSet sentRegionHandleSet, LogicalTime<?, ?> theTime, OrderType receivedOrderType, OrderType sentOrder, MessageRetractionHandle retractionHandle)
        throws FederateInternalError;

    void receiveDirectedInteraction(InteractionClassHandle interactionClass, ObjectInstanceHandle receiverObjectInstance, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, TransportationTypeHandle sentOrderType, FederateHandle producingFederate)
        throws FederateInternalError;

    void receiveDirectedInteraction(InteractionClassHandle interactionClass, ObjectInstanceHandle receiverObjectInstance, ParameterHandleValueMap theParameters, byte[] userSuppliedTag, TransportationTypeHandle sentOrderType, FederateHandle producingFederate, LogicalTime<?, ?> theTime, OrderType receivedOrderType, OrderType sentOrder, MessageRetractionHandle retractionHandle)
        throws FederateInternalError;

    void removeObjectInstance(ObjectInstanceHandle theObject, byte[] userSuppliedTag, FederateHandle producingFederate)
        throws FederateInternalError;

    void removeObjectInstance(ObjectInstanceHandle theObject, byte[] userSuppliedTag, FederateHandle producingFederate, LogicalTime<?, ?> theTime, OrderType receivedOrderType, OrderType sentOrder, MessageRetractionHandle retractionHandle)
        throws FederateInternalError;

    void attributesInScope(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
        throws FederateInternalError;

    void attributesOutOfScope(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
        throws FederateInternalError;

    void provideAttributeValueUpdate(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, byte[] userSuppliedTag)
        throws FederateInternalError;

    void turnUpdatesOnForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
        throws FederateInternalError;

    void turnUpdatesOnForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, String updateRate)
        throws FederateInternalError;

    void turnUpdatesOffForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
        throws FederateInternalError;

    void confirmAttributeTransportationTypeChange(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, TransportationTypeHandle theTransportationType)
        throws FederateInternalError;

    void reportAttributeTransportationType(ObjectInstanceHandle theObject, AttributeHandle theAttribute, TransportationTypeHandle theTransportationType)
        throws FederateInternalError;

    void confirmInteractionTransportationTypeChange(InteractionClassHandle theInteraction, TransportationTypeHandle theTransportationType)
        throws FederateInternalError;

    void reportInteractionTransportationType(FederateHandle federateHandle, InteractionClassHandle theInteraction, TransportationTypeHandle theTransportationType)
        throws FederateInternalError;

    void requestAttributeOwnershipAssumption(ObjectInstanceHandle theObject, AttributeHandleSet offeredAttributes, byte[] userSuppliedTag)
        throws FederateInternalError;

    void requestDivestitureConfirmation(ObjectInstanceHandle theObject, AttributeHandleSet offeredAttributes, byte[] userSuppliedTag)
        throws FederateInternalError;

    void attributeOwnershipAcquisitionNotification(ObjectInstanceHandle theObject, AttributeHandleSet offeredAttributes, byte[] userSuppliedTag)
        throws FederateInternalError;

    void attributeOwnershipUnavailable(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, byte[] userSuppliedTag)
        throws FederateInternalError;

    void requestAttributeOwnershipRelease(ObjectInstanceHandle theObject, AttributeHandleSet candidateAttributes, byte[] userSuppliedTag)
        throws FederateInternalError;

    void confirmAttributeOwnershipAcquisitionCancellation(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
        throws FederateInternalError;

    void informAttributeOwnership(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, FederateHandle theOwner)
        throws FederateInternalError;

    void attributeIsNotOwned(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
        throws FederateInternalError;

    void attributeIsOwnedByRTI(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
        throws FederateInternalError;

    void timeRegulationEnabled(LogicalTime<?, ?> time)
        throws FederateInternalError;

    void timeConstrainedEnabled(LogicalTime<?, ?> time)
        throws FederateInternalError;

    void flushQueueGrant(LogicalTime<?, ?> time, LogicalTime<?, ?> grantLimit)
        throws FederateInternalError;

    void timeAdvanceGrant(LogicalTime<?, ?> time)
        throws FederateInternalError;

    void requestRetraction(MessageRetractionHandle messageHandle)
        throws FederateInternalError;
}
