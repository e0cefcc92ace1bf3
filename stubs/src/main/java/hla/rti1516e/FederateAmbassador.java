// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.FederateAmbassador (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e;

import hla.rti1516e.exceptions.FederateInternalError;
import java.util.Set;

public interface FederateAmbassador {

    interface SupplementalReflectInfo {
        boolean hasProducingFederate();

        boolean hasSentRegions();

        FederateHandle getProducingFederate();

        RegionHandleSet getSentRegions();
    }

    interface SupplementalReceiveInfo {
        boolean hasProducingFederate();

        boolean hasSentRegions();

        FederateHandle getProducingFederate();

        RegionHandleSet getSentRegions();
    }

    interface SupplementalRemoveInfo {
        boolean hasProducingFederate();

        FederateHandle getProducingFederate();
    }

    void synchronizationPointRegistrationSucceeded(String synchronizationPointLabel)
        throws FederateInternalError;

    void synchronizationPointRegistrationFailed(String synchronizationPointLabel, SynchronizationPointFailureReason reason)
        throws FederateInternalError;

    void announceSynchronizationPoint(String synchronizationPointLabel, byte[] userSuppliedTag)
        throws FederateInternalError;

    void federationSynchronized(String synchronizationPointLabel, FederateHandleSet failedToSyncSet)
        throws FederateInternalError;

    void initiateFederateSave(String label)
        throws FederateInternalError;

    void initiateFederateSave(String label, LogicalTime time)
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

    void initiateFederateRestore(String label, String rti13FederateName, FederateHandle federateHandle)
        throws FederateInternalError;

    void federationRestored()
        throws FederateInternalError;

    void federationNotRestored(RestoreFailureReason reason)
        throws FederateInternalError;

    void federationRestoreStatusResponse(FederateRestoreStatus[] response)
        throws FederateInternalError;

    void connectionLost(String faultDescription)
        throws FederateInternalError;

    void reportFederationExecutions(FederationExecutionInformationSet theFederationExecutionInformationList)
        throws FederateInternalError;

    void startRegistrationForObjectClass(ObjectClassHandle objectClass)
        throws FederateInternalError;

    void stopRegistrationForObjectClass(ObjectClassHandle objectClass)
        throws FederateInternalError;

    void turnInteractionsOn(InteractionClassHandle rti13Handle)
        throws FederateInternalError;

    void turnInteractionsOff(InteractionClassHandle rti13Handle)
        throws FederateInternalError;

    void objectInstanceNameReservationSucceeded(String theObjectInstanceName)
        throws FederateInternalError;

    void multipleObjectInstanceNameReservationSucceeded(Set<String> theObjectInstanceNameSet)
        throws FederateInternalError;

    void multipleObjectInstanceNameReservationFailed(Set<String> theObjectInstanceNameSet)
        throws FederateInternalError;

    void objectInstanceNameReservationFailed(String theObjectInstanceName)
        throws FederateInternalError;

    void discoverObjectInstance(ObjectInstanceHandle objectInstance, ObjectClassHandle objectClass, String objectInstanceName)
        throws FederateInternalError;

    void discoverObjectInstance(ObjectInstanceHandle objectInstance, ObjectClassHandle objectClass, String objectInstanceName, FederateHandle producingFederate)
        throws FederateInternalError;

    void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theProvidedAttributeValues, byte[] userSuppliedTag, OrderType sentOrder, TransportationTypeHandle transport, SupplementalReflectInfo reflectInfo)
        throws FederateInternalError;

    void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theProvidedAttributeValues, byte[] userSuppliedTag, OrderType sentOrdering, TransportationTypeHandle theType, LogicalTime theTime, OrderType receivedOrdering, SupplementalReflectInfo reflectInfo)
        throws FederateInternalError;

    void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theProvidedAttributeValues, byte[] userSuppliedTag, OrderType sentOrdering, TransportationTypeHandle theType, LogicalTime theTime, OrderType receivedOrdering, MessageRetractionHandle retraction, SupplementalReflectInfo reflectInfo)
        throws FederateInternalError;

    void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap parameters, byte[] userSuppliedTag, OrderType sentOrdering, TransportationTypeHandle theType, SupplementalReceiveInfo reflectInfo)
        throws FederateInternalError;

    void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap parameters, byte[] userSuppliedTag, OrderType sentOrdering, TransportationTypeHandle theType, LogicalTime theTime, OrderType receivedOrdering, SupplementalReceiveInfo reflectInfo)
        throws FederateInternalError;

    void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap parameters, byte[] userSuppliedTag, OrderType sentOrdering, TransportationTypeHandle theType, LogicalTime theTime, OrderType receivedOrdering, MessageRetractionHandle retraction, SupplementalReceiveInfo reflectInfo)
        throws FederateInternalError;

    void removeObjectInstance(ObjectInstanceHandle theObject, byte[] userSuppliedTag, OrderType sentOrdering, SupplementalRemoveInfo removeInfo)
        throws FederateInternalError;

    void removeObjectInstance(ObjectInstanceHandle theObject, byte[] userSuppliedTag, OrderType sentOrdering, LogicalTime theTime, OrderType receivedOrdering, SupplementalRemoveInfo removeInfo)
        throws FederateInternalError;

    void removeObjectInstance(ObjectInstanceHandle theObject, byte[] userSuppliedTag, OrderType sentOrdering, LogicalTime theTime, OrderType receivedOrdering, MessageRetractionHandle retractionHandle, SupplementalRemoveInfo removeInfo)
        throws FederateInternalError;

    void attributesInScope(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
        throws FederateInternalError;

    void attributesOutOfScope(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
        throws FederateInternalError;

    void provideAttributeValueUpdate(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, byte[] userSuppliedTag)
        throws FederateInternalError;

    void turnUpdatesOnForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet attributes)
        throws FederateInternalError;

    void turnUpdatesOnForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet attributes, String updateRateDesignator)
        throws FederateInternalError;

    void turnUpdatesOffForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet attributes)
        throws FederateInternalError;

    void confirmAttributeTransportationTypeChange(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, TransportationTypeHandle theType)
        throws FederateInternalError;

    void confirmInteractionTransportationTypeChange(InteractionClassHandle theClass, TransportationTypeHandle theType)
        throws FederateInternalError;

    void reportAttributeTransportationType(ObjectInstanceHandle theObject, AttributeHandle theAttribute, TransportationTypeHandle theType)
        throws FederateInternalError;

    void reportInteractionTransportationType(FederateHandle theFederate, InteractionClassHandle theInteraction, TransportationTypeHandle theType)
        throws FederateInternalError;

    void requestAttributeOwnershipAssumption(ObjectInstanceHandle theObject, AttributeHandleSet offeredAttributes, byte[] userSuppliedTag)
        throws FederateInternalError;

    void requestDivestitureConfirmation(ObjectInstanceHandle theObject, AttributeHandleSet releasedAttributes)
        throws FederateInternalError;

    void attributeOwnershipAcquisitionNotification(ObjectInstanceHandle theObject, AttributeHandleSet securedAttributes, byte[] userSuppliedTag)
        throws FederateInternalError;

    void attributeOwnershipUnavailable(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
        throws FederateInternalError;

    void requestAttributeOwnershipRelease(ObjectInstanceHandle theObject, AttributeHandleSet candidateAttributes, byte[] userSuppliedTag)
        throws FederateInternalError;

    void confirmAttributeOwnershipAcquisitionCancellation(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
        throws FederateInternalError;

    void informAttributeOwnership(ObjectInstanceHandle theObject, AttributeHandle theAttribute, FederateHandle theOwner)
        throws FederateInternalError;

    void attributeIsNotOwned(ObjectInstanceHandle theObject, AttributeHandle theAttribute)
        throws FederateInternalError;

    void attributeIsOwnedByRTI(ObjectInstanceHandle theObject, AttributeHandle theAttribute)
        throws FederateInternalError;

    void timeRegulationEnabled(LogicalTime theFederateTime)
        throws FederateInternalError;

    void timeConstrainedEnabled(LogicalTime theFederateTime)
        throws FederateInternalError;

    void timeAdvanceGrant(LogicalTime theFederateTime)
        throws FederateInternalError;

    void requestRetraction(MessageRetractionHandle theHandleOfMessageToBeRetracted)
        throws FederateInternalError;
}
