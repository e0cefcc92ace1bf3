// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.RTIambassador; written from this code's callers.
package hla.rti1516_202X;

import hla.rti1516_202X.auth.Credentials;
import hla.rti1516_202X.exceptions.*;

import java.net.URL;
import java.util.Set;

/** The RTI services of the HLA 4 API, as the federate calls them. */
public interface RTIambassador {

    ConfigurationResult connect(FederateAmbassador federateAmbassador, CallbackModel callbackModel)
        throws ConnectionFailed, UnsupportedCallbackModel, AlreadyConnected, CallNotAllowedFromWithinCallback, RTIinternalError, Unauthorized;

    ConfigurationResult connect(FederateAmbassador federateAmbassador, CallbackModel callbackModel, RtiConfiguration rtiConfiguration)
        throws ConnectionFailed, UnsupportedCallbackModel, AlreadyConnected, CallNotAllowedFromWithinCallback, RTIinternalError, Unauthorized;

    ConfigurationResult connect(FederateAmbassador federateAmbassador, CallbackModel callbackModel, Credentials credentials)
        throws Unauthorized, InvalidCredentials, ConnectionFailed, UnsupportedCallbackModel, AlreadyConnected, CallNotAllowedFromWithinCallback, RTIinternalError;

    ConfigurationResult connect(FederateAmbassador federateAmbassador, CallbackModel callbackModel, RtiConfiguration rtiConfiguration, Credentials credentials)
        throws Unauthorized, InvalidCredentials, ConnectionFailed, UnsupportedCallbackModel, AlreadyConnected, CallNotAllowedFromWithinCallback, RTIinternalError;

    void disconnect()
        throws FederateIsExecutionMember, CallNotAllowedFromWithinCallback, RTIinternalError;

    void destroyFederationExecution(String federationName)
        throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, Unauthorized, NotConnected, RTIinternalError;

    void listFederationExecutions()
        throws NotConnected, RTIinternalError;

    void listFederationExecutionMembers(String s)
        throws NotConnected, RTIinternalError;

    FederateHandle joinFederationExecution(String federationName, String federateName, String federateType)
        throws CouldNotCreateLogicalTimeFactory, FederateNameAlreadyInUse, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, Unauthorized, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError;

    FederateHandle joinFederationExecution(String federationName, String federateName)
        throws CouldNotCreateLogicalTimeFactory, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, Unauthorized, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError;

    void resignFederationExecution(ResignAction resignAction)
        throws InvalidResignAction, OwnershipAcquisitionPending, FederateOwnsAttributes, FederateNotExecutionMember, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError;

    void registerFederationSynchronizationPoint(String synchronizationPointLabel, byte[] bytes)
        throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void registerFederationSynchronizationPoint(String synchronizationPointLabel, byte[] bytes, FederateHandleSet federateHandles)
        throws InvalidFederateHandle, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void synchronizationPointAchieved(String s)
        throws SynchronizationPointLabelNotAnnounced, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void synchronizationPointAchieved(String s, boolean b)
        throws SynchronizationPointLabelNotAnnounced, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void requestFederationSave(String s)
        throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void requestFederationSave(String label, LogicalTime<?, ?> time)
        throws LogicalTimeAlreadyPassed, InvalidLogicalTime, FederateUnableToUseTime, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void federateSaveBegun()
        throws SaveNotInitiated, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void federateSaveComplete()
        throws FederateHasNotBegunSave, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void federateSaveNotComplete()
        throws FederateHasNotBegunSave, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void abortFederationSave()
        throws SaveNotInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void queryFederationSaveStatus()
        throws RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void requestFederationRestore(String s)
        throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void federateRestoreComplete()
        throws RestoreNotRequested, SaveInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void federateRestoreNotComplete()
        throws RestoreNotRequested, SaveInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void abortFederationRestore()
        throws RestoreNotInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void queryFederationRestoreStatus()
        throws SaveInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void publishObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet)
        throws AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void unpublishObjectClass(ObjectClassHandle objectClassHandle)
        throws OwnershipAcquisitionPending, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void unpublishObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandles)
        throws OwnershipAcquisitionPending, AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void publishObjectClassDirectedInteractions(ObjectClassHandle objectClassHandle, InteractionClassHandleSet interactionClassHandleSet)
        throws InteractionClassNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void unpublishObjectClassDirectedInteractions(ObjectClassHandle objectClassHandle)
        throws ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void unpublishObjectClassDirectedInteractions(ObjectClassHandle objectClassHandle, InteractionClassHandleSet interactionClassHandleSet)
        throws InteractionClassNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void publishInteractionClass(InteractionClassHandle interactionClassHandle)
        throws InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void unpublishInteractionClass(InteractionClassHandle interactionClassHandle)
        throws InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void subscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandles)
        throws AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void subscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandles, String updateRateDesignator)
        throws AttributeNotDefined, ObjectClassNotDefined, InvalidUpdateRateDesignator, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void subscribeObjectClassAttributesPassively(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandles)
        throws AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void subscribeObjectClassAttributesPassively(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandles, String updateRateDesignator)
        throws AttributeNotDefined, ObjectClassNotDefined, InvalidUpdateRateDesignator, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void unsubscribeObjectClass(ObjectClassHandle objectClassHandle)
        throws ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void unsubscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandles)
        throws AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void subscribeObjectClassDirectedInteractions(ObjectClassHandle objectClassHandle, InteractionClassHandleSet interactionClassHandleSet)
        throws InteractionClassNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void unsubscribeObjectClassDirectedInteractions(ObjectClassHandle objectClassHandle)
        throws ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void unsubscribeObjectClassDirectedInteractions(ObjectClassHandle objectClassHandle, InteractionClassHandleSet interactionClassHandleSet)
        throws InteractionClassNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void subscribeInteractionClass(InteractionClassHandle interactionClassHandle)
        throws FederateServiceInvocationsAreBeingReportedViaMOM, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void subscribeInteractionClassPassively(InteractionClassHandle interactionClassHandle)
        throws FederateServiceInvocationsAreBeingReportedViaMOM, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void unsubscribeInteractionClass(InteractionClassHandle interactionClassHandle)
        throws InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void reserveObjectInstanceName(String s)
        throws IllegalName, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void releaseObjectInstanceName(String s)
        throws ObjectInstanceNameNotReserved, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    ObjectInstanceHandle registerObjectInstance(ObjectClassHandle objectClassHandle)
        throws ObjectClassNotPublished, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    ObjectInstanceHandle registerObjectInstance(ObjectClassHandle objectClassHandle, String objectInstanceName)
        throws ObjectInstanceNameInUse, ObjectInstanceNameNotReserved, ObjectClassNotPublished, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void updateAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeValues, byte[] tag)
        throws AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    MessageRetractionReturn updateAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeValues, byte[] tag, LogicalTime<?, ?> time)
        throws InvalidLogicalTime, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void sendInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, byte[] tag)
        throws InteractionClassNotPublished, InteractionParameterNotDefined, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    MessageRetractionReturn sendInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, byte[] tag, LogicalTime<?, ?> time)
        throws InvalidLogicalTime, InteractionClassNotPublished, InteractionParameterNotDefined, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void sendDirectedInteraction(InteractionClassHandle interactionClassHandle, ObjectInstanceHandle objectInstanceHandle, ParameterHandleValueMap parameterValues, byte[] tag)
        throws ObjectInstanceNotKnown, InteractionClassNotPublished, InteractionParameterNotDefined, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    MessageRetractionReturn sendDirectedInteraction(InteractionClassHandle interactionClassHandle, ObjectInstanceHandle objectInstanceHandle, ParameterHandleValueMap parameterValues, byte[] tag, LogicalTime<?, ?> time)
        throws InvalidLogicalTime, ObjectInstanceNotKnown, InteractionClassNotPublished, InteractionParameterNotDefined, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void deleteObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] tag)
        throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    MessageRetractionReturn deleteObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] tag, LogicalTime<?, ?> time)
        throws InvalidLogicalTime, DeletePrivilegeNotHeld, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void localDeleteObjectInstance(ObjectInstanceHandle objectInstanceHandle)
        throws OwnershipAcquisitionPending, FederateOwnsAttributes, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void requestAttributeValueUpdate(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles, byte[] tag)
        throws AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void requestAttributeValueUpdate(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandles, byte[] tag)
        throws AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void requestAttributeTransportationTypeChange(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles, TransportationTypeHandle transportationTypeHandle)
        throws AttributeAlreadyBeingChanged, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, InvalidTransportationTypeHandle, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void changeDefaultAttributeTransportationType(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandles, TransportationTypeHandle transportationTypeHandle)
        throws AttributeAlreadyBeingChanged, AttributeNotDefined, ObjectClassNotDefined, InvalidTransportationTypeHandle, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void queryAttributeTransportationType(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle)
        throws AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void requestInteractionTransportationTypeChange(InteractionClassHandle interactionClassHandle, TransportationTypeHandle transportationTypeHandle)
        throws InteractionClassAlreadyBeingChanged, InteractionClassNotPublished, InteractionClassNotDefined, InvalidTransportationTypeHandle, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void queryInteractionTransportationType(FederateHandle federateHandle, InteractionClassHandle interactionClassHandle)
        throws InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles, byte[] tag)
        throws AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void negotiatedAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles, byte[] tag)
        throws AttributeAlreadyBeingDivested, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void confirmDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles, byte[] tag)
        throws NoAcquisitionPending, AttributeDivestitureWasNotRequested, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void attributeOwnershipAcquisition(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet desiredAttributes, byte[] tag)
        throws AttributeNotPublished, ObjectClassNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void attributeOwnershipAcquisitionIfAvailable(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet desiredAttributes, byte[] tag)
        throws AttributeAlreadyBeingAcquired, AttributeNotPublished, ObjectClassNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void attributeOwnershipReleaseDenied(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles, byte[] tag)
        throws AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    AttributeHandleSet attributeOwnershipDivestitureIfWanted(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles, byte[] tag)
        throws AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void cancelNegotiatedAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles)
        throws AttributeDivestitureWasNotRequested, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void cancelAttributeOwnershipAcquisition(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles)
        throws AttributeAcquisitionWasNotRequested, AttributeAlreadyOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void queryAttributeOwnership(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles)
        throws AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    boolean isAttributeOwnedByFederate(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle)
        throws AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void enableTimeRegulation(LogicalTimeInterval<?> logicalTimeInterval)
        throws InvalidLookahead, InTimeAdvancingState, RequestForTimeRegulationPending, TimeRegulationAlreadyEnabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void disableTimeRegulation()
        throws TimeRegulationIsNotEnabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void enableTimeConstrained()
        throws InTimeAdvancingState, RequestForTimeConstrainedPending, TimeConstrainedAlreadyEnabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void disableTimeConstrained()
        throws TimeConstrainedIsNotEnabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void timeAdvanceRequest(LogicalTime<?, ?> logicalTime)
        throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void timeAdvanceRequestAvailable(LogicalTime<?, ?> logicalTime)
        throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void nextMessageRequest(LogicalTime<?, ?> logicalTime)
        throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void nextMessageRequestAvailable(LogicalTime<?, ?> logicalTime)
        throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void flushQueueRequest(LogicalTime<?, ?> logicalTime)
        throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void enableAsynchronousDelivery()
        throws AsynchronousDeliveryAlreadyEnabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void disableAsynchronousDelivery()
        throws AsynchronousDeliveryAlreadyDisabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    TimeQueryReturn queryGALT()
        throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    LogicalTime<?, ?> queryLogicalTime()
        throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    TimeQueryReturn queryLITS()
        throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void modifyLookahead(LogicalTimeInterval<?> lookahead)
        throws InvalidLookahead, InTimeAdvancingState, TimeRegulationIsNotEnabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    LogicalTimeInterval<?> queryLookahead()
        throws TimeRegulationIsNotEnabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void retract(MessageRetractionHandle messageRetractionHandle)
        throws MessageCanNoLongerBeRetracted, InvalidMessageRetractionHandle, TimeRegulationIsNotEnabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void changeAttributeOrderType(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles, OrderType attributeOrderType)
        throws AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void changeDefaultAttributeOrderType(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandles, OrderType attributeOrderType)
        throws AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void changeInteractionOrderType(InteractionClassHandle interactionClassHandle, OrderType interactionOrderType)
        throws InteractionClassNotPublished, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    RegionHandle createRegion(DimensionHandleSet dimensionHandleSet)
        throws InvalidDimensionHandle, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void commitRegionModifications(RegionHandleSet regionHandles)
        throws RegionNotCreatedByThisFederate, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void deleteRegion(RegionHandle regionHandle)
        throws RegionInUseForUpdateOrSubscription, RegionNotCreatedByThisFederate, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions)
        throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotPublished, ObjectClassNotPublished, AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions, String objectInstanceName)
        throws ObjectInstanceNameInUse, ObjectInstanceNameNotReserved, InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotPublished, ObjectClassNotPublished, AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void associateRegionsForUpdates(ObjectInstanceHandle objectInstanceHandle, AttributeSetRegionSetPairList attributesAndRegions)
        throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void unassociateRegionsForUpdates(ObjectInstanceHandle objectInstanceHandle, AttributeSetRegionSetPairList attributesAndRegions)
        throws RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void subscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions)
        throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void subscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions, String updateRateDesignator)
        throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectClassNotDefined, InvalidUpdateRateDesignator, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void subscribeObjectClassAttributesPassivelyWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions)
        throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void subscribeObjectClassAttributesPassivelyWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions, String updateRateDesignator)
        throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectClassNotDefined, InvalidUpdateRateDesignator, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void unsubscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions)
        throws RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void subscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle, RegionHandleSet regionHandles)
        throws FederateServiceInvocationsAreBeingReportedViaMOM, InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void subscribeInteractionClassPassivelyWithRegions(InteractionClassHandle interactionClassHandle, RegionHandleSet regionHandles)
        throws FederateServiceInvocationsAreBeingReportedViaMOM, InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void unsubscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle, RegionHandleSet regionHandles)
        throws RegionNotCreatedByThisFederate, InvalidRegion, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void sendInteractionWithRegions(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, RegionHandleSet regionHandles, byte[] tag)
        throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, InteractionClassNotPublished, InteractionParameterNotDefined, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    MessageRetractionReturn sendInteractionWithRegions(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, RegionHandleSet regionHandles, byte[] tag, LogicalTime<?, ?> time)
        throws InvalidLogicalTime, InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, InteractionClassNotPublished, InteractionParameterNotDefined, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void requestAttributeValueUpdateWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions, byte[] tag)
        throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    ResignAction getAutomaticResignDirective()
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

    void setAutomaticResignDirective(ResignAction resignAction)
        throws InvalidResignAction, FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress;

    FederateHandle getFederateHandle(String federateName)
        throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError;

    String getFederateName(FederateHandle federateHandle)
        throws InvalidFederateHandle, FederateHandleNotKnown, FederateNotExecutionMember, NotConnected, RTIinternalError;

    ObjectClassHandle getObjectClassHandle(String className)
        throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError;

    String getObjectClassName(ObjectClassHandle objectClassHandle)
        throws InvalidObjectClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError;

    ObjectClassHandle getKnownObjectClassHandle(ObjectInstanceHandle objectInstanceHandle)
        throws ObjectInstanceNotKnown, FederateNotExecutionMember, NotConnected, RTIinternalError;

    ObjectInstanceHandle getObjectInstanceHandle(String objectInstanceName)
        throws ObjectInstanceNotKnown, FederateNotExecutionMember, NotConnected, RTIinternalError;

    String getObjectInstanceName(ObjectInstanceHandle objectInstanceHandle)
        throws ObjectInstanceNotKnown, FederateNotExecutionMember, NotConnected, RTIinternalError;

    AttributeHandle getAttributeHandle(ObjectClassHandle objectClassHandle, String attributeHandle)
        throws NameNotFound, InvalidObjectClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError;

    String getAttributeName(ObjectClassHandle objectClassHandle, AttributeHandle attributeHandle)
        throws AttributeNotDefined, InvalidAttributeHandle, InvalidObjectClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError;

    double getUpdateRateValue(String updateRateDesignator)
        throws InvalidUpdateRateDesignator, FederateNotExecutionMember, NotConnected, RTIinternalError;

    double getUpdateRateValueForAttribute(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle)
        throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, NotConnected, RTIinternalError;

    InteractionClassHandle getInteractionClassHandle(String interactionClassHandle)
        throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError;

    String getInteractionClassName(InteractionClassHandle interactionClassHandle)
        throws InvalidInteractionClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError;

    ParameterHandle getParameterHandle(InteractionClassHandle interactionClassHandle, String parameterName)
        throws NameNotFound, InvalidInteractionClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError;

    String getParameterName(InteractionClassHandle interactionClassHandle, ParameterHandle parameterHandle)
        throws InteractionParameterNotDefined, InvalidParameterHandle, InvalidInteractionClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError;

    OrderType getOrderType(String s)
        throws InvalidOrderName, FederateNotExecutionMember, NotConnected, RTIinternalError;

    String getOrderName(OrderType orderType)
        throws InvalidOrderType, FederateNotExecutionMember, NotConnected, RTIinternalError;

    TransportationTypeHandle getTransportationTypeHandle(String s)
        throws InvalidTransportationName, FederateNotExecutionMember, NotConnected, RTIinternalError;

    String getTransportationTypeName(TransportationTypeHandle transportationTypeHandle)
        throws InvalidTransportationTypeHandle, FederateNotExecutionMember, NotConnected, RTIinternalError;

    DimensionHandleSet getAvailableDimensionsForInteractionClass(InteractionClassHandle interactionClassHandle)
        throws InvalidInteractionClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError;

    DimensionHandle getDimensionHandle(String dimensionName)
        throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError;

    String getDimensionName(DimensionHandle dimensionHandle)
        throws InvalidDimensionHandle, FederateNotExecutionMember, NotConnected, RTIinternalError;

    long getDimensionUpperBound(DimensionHandle dimensionHandle)
        throws InvalidDimensionHandle, FederateNotExecutionMember, NotConnected, RTIinternalError;

    DimensionHandleSet getDimensionHandleSet(RegionHandle regionHandle)
        throws InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    RangeBounds getRangeBounds(RegionHandle regionHandle, DimensionHandle dimensionHandle)
        throws RegionDoesNotContainSpecifiedDimension, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    void setRangeBounds(RegionHandle regionHandle, DimensionHandle dimensionHandle, RangeBounds rangeBounds)
        throws InvalidRangeBound, RegionDoesNotContainSpecifiedDimension, RegionNotCreatedByThisFederate, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError;

    long normalizeServiceGroup(ServiceGroup group)
        throws InvalidServiceGroup, FederateNotExecutionMember, NotConnected, RTIinternalError;

    long normalizeFederateHandle(FederateHandle handle)
        throws InvalidFederateHandle, FederateNotExecutionMember, NotConnected, RTIinternalError;

    long normalizeObjectClassHandle(ObjectClassHandle handle)
        throws InvalidObjectClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError;

    long normalizeInteractionClassHandle(InteractionClassHandle handle)
        throws InvalidInteractionClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError;

    long normalizeObjectInstanceHandle(ObjectInstanceHandle handle)
        throws InvalidObjectInstanceHandle, FederateNotExecutionMember, NotConnected, RTIinternalError;

    boolean evokeCallback(double approximateMinimumTime)
        throws CallNotAllowedFromWithinCallback, RTIinternalError;

    boolean evokeMultipleCallbacks(double minimumTime, double maximumTime)
        throws CallNotAllowedFromWithinCallback, RTIinternalError;

    void enableCallbacks()
        throws SaveInProgress, RestoreInProgress, RTIinternalError;

    void disableCallbacks()
        throws SaveInProgress, RestoreInProgress, RTIinternalError;

    AttributeHandleFactory getAttributeHandleFactory()
        throws FederateNotExecutionMember, NotConnected;

    AttributeHandleSetFactory getAttributeHandleSetFactory()
        throws FederateNotExecutionMember, NotConnected;

    AttributeHandleValueMapFactory getAttributeHandleValueMapFactory()
        throws FederateNotExecutionMember, NotConnected;

    AttributeSetRegionSetPairListFactory getAttributeSetRegionSetPairListFactory()
        throws FederateNotExecutionMember, NotConnected;

    DimensionHandleFactory getDimensionHandleFactory()
        throws FederateNotExecutionMember, NotConnected;

    DimensionHandleSetFactory getDimensionHandleSetFactory()
        throws FederateNotExecutionMember, NotConnected;

    FederateHandleFactory getFederateHandleFactory()
        throws FederateNotExecutionMember, NotConnected;

    FederateHandleSetFactory getFederateHandleSetFactory()
        throws FederateNotExecutionMember, NotConnected;

    InteractionClassHandleFactory getInteractionClassHandleFactory()
        throws FederateNotExecutionMember, NotConnected;

    InteractionClassHandleSetFactory getInteractionClassHandleSetFactory()
        throws FederateNotExecutionMember, NotConnected;

    ObjectClassHandleFactory getObjectClassHandleFactory()
        throws FederateNotExecutionMember, NotConnected;

    ObjectInstanceHandleFactory getObjectInstanceHandleFactory()
        throws FederateNotExecutionMember, NotConnected;

    ParameterHandleFactory getParameterHandleFactory()
        throws FederateNotExecutionMember, NotConnected;

    ParameterHandleValueMapFactory getParameterHandleValueMapFactory()
        throws FederateNotExecutionMember, NotConnected;

    RegionHandleSetFactory getRegionHandleSetFactory()
        throws FederateNotExecutionMember, NotConnected;

    TransportationTypeHandleFactory getTransportationTypeHandleFactory()
        throws FederateNotExecutionMember, NotConnected;

    RegionHandleFactory getRegionHandleFactory()
        throws FederateNotExecutionMember, NotConnected;

    MessageRetractionHandleFactory getMessageRetractionHandleFactory()
        throws FederateNotExecutionMember, NotConnected;

    String getHLAversion();

    LogicalTimeFactory<?, ?> getTimeFactory()
        throws FederateNotExecutionMember, NotConnected;

    // ---------------------------------------------------------------------------------------------
    // The callers name some services in two spellings: FOM designators as URLs or as strings,
    // advisory switches as enable/disable or set(boolean), the multiple-name reservation with or
    // without the trailing "s". Each implementation overrides one spelling; the other spelling
    // reaches it through the default methods below.
    // ---------------------------------------------------------------------------------------------

    /** Turns FOM/MIM designators into URLs: a designator that is no URL is taken as a file path. */
    private static URL toDesignatorUrl(String designator) throws java.net.MalformedURLException {
        try {
            // A string that parses as a URL is kept unchanged. Any other string, such as a bare
            // file name, is made into a file URL by java.io.File, which resolves a relative path
            // against the working directory. Only a string that fails both ways reaches the
            // callers as MalformedURLException. In the HLA API the interface does no such
            // conversion, since its methods have no bodies and the RTI handles the designators.
            return new URL(designator);
        } catch (java.net.MalformedURLException notAnUrl) {
            return new java.io.File(designator).toURI().toURL();
        }
    }

    private static URL[] toDesignatorUrls(String[] designators) throws CouldNotOpenFOM {
        if (designators == null) {
            return null;
        }
        URL[] urls = new URL[designators.length];
        for (int i = 0; i < designators.length; i++) {
            try {
                urls[i] = toDesignatorUrl(designators[i]);
            } catch (java.net.MalformedURLException e) {
                throw new CouldNotOpenFOM("Bad FOM designator '" + designators[i] + "'", e);
            }
        }
        return urls;
    }

    private static URL toMimUrl(String designator) throws CouldNotOpenMIM {
        try {
            // A null MIM designator stays null rather than being converted, so the URL-based MIM
            // overload receives null.
            return designator == null ? null : toDesignatorUrl(designator);
        } catch (java.net.MalformedURLException e) {
            throw new CouldNotOpenMIM("Bad MIM designator '" + designator + "'", e);
        }
    }

    private static String[] toDesignators(URL[] urls) {
        if (urls == null) {
            return null;
        }
        String[] designators = new String[urls.length];
        for (int i = 0; i < urls.length; i++) {
            // Null entries stay null in the string array, so a URL[] with gaps keeps its positions
            // when it is handed to the String[] overloads.
            designators[i] = urls[i] == null ? null : urls[i].toExternalForm();
        }
        return designators;
    }

    default void createFederationExecution(String federationName, URL fomModule)
        throws InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, FederationExecutionAlreadyExists, Unauthorized, NotConnected, RTIinternalError {
        // In this stub each createFederationExecution overload has a default body that converts
        // its arguments and calls another overload. For example, a URL module becomes its
        // external-form string, and that string becomes a one-element URL[]. In the HLA API these
        // methods are abstract and the RTI implements each overload itself.
        createFederationExecution(federationName, fomModule == null ? null : fomModule.toExternalForm());
    }

    default void createFederationExecution(String federationName, String fomModule)
        throws InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, FederationExecutionAlreadyExists, Unauthorized, NotConnected, RTIinternalError {
        createFederationExecution(federationName, toDesignatorUrls(new String[] {fomModule}));
    }

    default void createFederationExecution(String federationName, URL[] fomModules)
        throws InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, FederationExecutionAlreadyExists, Unauthorized, NotConnected, RTIinternalError {
        createFederationExecution(federationName, toDesignators(fomModules));
    }

    default void createFederationExecution(String federationName, String[] fomModules)
        throws InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, FederationExecutionAlreadyExists, Unauthorized, NotConnected, RTIinternalError {
        createFederationExecution(federationName, toDesignatorUrls(fomModules));
    }

    default void createFederationExecution(String federationName, String fomModule, String logicalTimeImplementationName)
        throws CouldNotCreateLogicalTimeFactory, InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, FederationExecutionAlreadyExists, Unauthorized, NotConnected, RTIinternalError {
        createFederationExecution(federationName, new String[] {fomModule}, logicalTimeImplementationName);
    }

    default void createFederationExecution(String federationName, URL[] fomModules, String logicalTimeImplementationName)
        throws CouldNotCreateLogicalTimeFactory, InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, FederationExecutionAlreadyExists, Unauthorized, NotConnected, RTIinternalError {
        createFederationExecution(federationName, toDesignators(fomModules), logicalTimeImplementationName);
    }

    default void createFederationExecution(String federationName, String[] fomModules, String logicalTimeImplementationName)
        throws CouldNotCreateLogicalTimeFactory, InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, FederationExecutionAlreadyExists, Unauthorized, NotConnected, RTIinternalError {
        createFederationExecution(federationName, toDesignatorUrls(fomModules), logicalTimeImplementationName);
    }

    default void createFederationExecution(String federationName, URL[] fomModules, URL mimModule)
        throws InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, InvalidMIM, ErrorReadingMIM, CouldNotOpenMIM, DesignatorIsHLAstandardMIM, FederationExecutionAlreadyExists, Unauthorized, NotConnected, RTIinternalError {
        createFederationExecutionWithMIM(federationName, toDesignators(fomModules), mimModule == null ? null : mimModule.toExternalForm());
    }

    default void createFederationExecutionWithMIM(String federationName, String[] fomModules, String mimModule)
        throws InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, InvalidMIM, ErrorReadingMIM, CouldNotOpenMIM, DesignatorIsHLAstandardMIM, FederationExecutionAlreadyExists, Unauthorized, NotConnected, RTIinternalError {
        createFederationExecution(federationName, toDesignatorUrls(fomModules), toMimUrl(mimModule));
    }

    default void createFederationExecution(String federationName, URL[] fomModules, URL mimModule, String logicalTimeImplementationName)
        throws CouldNotCreateLogicalTimeFactory, InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, InvalidMIM, ErrorReadingMIM, CouldNotOpenMIM, DesignatorIsHLAstandardMIM, FederationExecutionAlreadyExists, Unauthorized, NotConnected, RTIinternalError {
        createFederationExecutionWithMIM(federationName, toDesignators(fomModules), mimModule == null ? null : mimModule.toExternalForm(), logicalTimeImplementationName);
    }

    default void createFederationExecutionWithMIM(String federationName, String[] fomModules, String mimModule, String logicalTimeImplementationName)
        throws CouldNotCreateLogicalTimeFactory, InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, InvalidMIM, ErrorReadingMIM, CouldNotOpenMIM, DesignatorIsHLAstandardMIM, FederationExecutionAlreadyExists, Unauthorized, NotConnected, RTIinternalError {
        createFederationExecution(federationName, toDesignatorUrls(fomModules), toMimUrl(mimModule), logicalTimeImplementationName);
    }

    default FederateHandle joinFederationExecution(String federateName, String federateType, String federationName, URL[] additionalFomModules)
        throws CouldNotCreateLogicalTimeFactory, FederateNameAlreadyInUse, FederationExecutionDoesNotExist, InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, Unauthorized, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        // The joining federate's name, type and federation name are passed through in the same
        // order. Only the FOM modules change form, from URL[] to String[] here and back again in
        // the overload below. In the HLA API these join overloads have no default bodies.
        return joinFederationExecution(federateName, federateType, federationName, toDesignators(additionalFomModules));
    }

    default FederateHandle joinFederationExecution(String federateName, String federateType, String federationName, String[] additionalFomModules)
        throws CouldNotCreateLogicalTimeFactory, FederateNameAlreadyInUse, FederationExecutionDoesNotExist, InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, Unauthorized, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        return joinFederationExecution(federateName, federateType, federationName, toDesignatorUrls(additionalFomModules));
    }

    default FederateHandle joinFederationExecution(String federateType, String federationName, URL[] additionalFomModules)
        throws CouldNotCreateLogicalTimeFactory, FederationExecutionDoesNotExist, InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, Unauthorized, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        return joinFederationExecution(federateType, federationName, toDesignators(additionalFomModules));
    }

    default FederateHandle joinFederationExecution(String federateType, String federationName, String[] additionalFomModules)
        throws CouldNotCreateLogicalTimeFactory, FederationExecutionDoesNotExist, InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, Unauthorized, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        return joinFederationExecution(federateType, federationName, toDesignatorUrls(additionalFomModules));
    }

    default void reserveMultipleObjectInstanceName(Set<String> objectInstanceNames)
        throws IllegalName, NameSetWasEmpty, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        reserveMultipleObjectInstanceNames(objectInstanceNames);
    }

    default void reserveMultipleObjectInstanceNames(Set<String> objectInstanceNames)
        throws IllegalName, NameSetWasEmpty, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        reserveMultipleObjectInstanceName(objectInstanceNames);
    }

    default void releaseMultipleObjectInstanceName(Set<String> objectInstanceNames)
        throws ObjectInstanceNameNotReserved, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        releaseMultipleObjectInstanceNames(objectInstanceNames);
    }

    default void releaseMultipleObjectInstanceNames(Set<String> objectInstanceNames)
        throws ObjectInstanceNameNotReserved, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        releaseMultipleObjectInstanceName(objectInstanceNames);
    }

    default void enableObjectClassRelevanceAdvisorySwitch()
        throws ObjectClassRelevanceAdvisorySwitchIsOn, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        // With the default bodies, a redundant enable reaches
        // setObjectClassRelevanceAdvisorySwitch, which does not throw
        // ObjectClassRelevanceAdvisorySwitchIsOn. So an implementation that overrides only the set
        // spelling never reports the switch as already on. In IEEE 1516-2010, enabling a switch
        // that is already on throws that exception.
        setObjectClassRelevanceAdvisorySwitch(true);
    }

    default void disableObjectClassRelevanceAdvisorySwitch()
        throws ObjectClassRelevanceAdvisorySwitchIsOff, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        setObjectClassRelevanceAdvisorySwitch(false);
    }

    /** Sets the switch through enable/disable; a switch already in the asked state is left as it is. */
    default void setObjectClassRelevanceAdvisorySwitch(boolean theSwitch)
        throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            if (theSwitch) {
                enableObjectClassRelevanceAdvisorySwitch();
            } else {
                disableObjectClassRelevanceAdvisorySwitch();
            }
        } catch (ObjectClassRelevanceAdvisorySwitchIsOn | ObjectClassRelevanceAdvisorySwitchIsOff alreadyThere) {
            // already in the asked state
        }
    }

    default void enableAttributeRelevanceAdvisorySwitch()
        throws AttributeRelevanceAdvisorySwitchIsOn, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        // As with the object-class switch, a redundant enable routed to the set spelling does not
        // raise AttributeRelevanceAdvisorySwitchIsOn, unlike an enable on an already-on switch in
        // IEEE 1516-2010.
        setAttributeRelevanceAdvisorySwitch(true);
    }

    default void disableAttributeRelevanceAdvisorySwitch()
        throws AttributeRelevanceAdvisorySwitchIsOff, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        setAttributeRelevanceAdvisorySwitch(false);
    }

    /** Sets the switch through enable/disable; a switch already in the asked state is left as it is. */
    default void setAttributeRelevanceAdvisorySwitch(boolean theSwitch)
        throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            if (theSwitch) {
                enableAttributeRelevanceAdvisorySwitch();
            } else {
                disableAttributeRelevanceAdvisorySwitch();
            }
        } catch (AttributeRelevanceAdvisorySwitchIsOn | AttributeRelevanceAdvisorySwitchIsOff alreadyThere) {
            // already in the asked state
        }
    }

    default void enableAttributeScopeAdvisorySwitch()
        throws AttributeScopeAdvisorySwitchIsOn, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        // A redundant enable or disable routed to the set spelling here does not raise
        // AttributeScopeAdvisorySwitchIsOn or IsOff. In IEEE 1516-2010, an enable or disable on a
        // switch already in that state raises these exceptions.
        setAttributeScopeAdvisorySwitch(true);
    }

    default void disableAttributeScopeAdvisorySwitch()
        throws AttributeScopeAdvisorySwitchIsOff, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        setAttributeScopeAdvisorySwitch(false);
    }

    /** Sets the switch through enable/disable; a switch already in the asked state is left as it is. */
    default void setAttributeScopeAdvisorySwitch(boolean theSwitch)
        throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            if (theSwitch) {
                enableAttributeScopeAdvisorySwitch();
            } else {
                disableAttributeScopeAdvisorySwitch();
            }
        } catch (AttributeScopeAdvisorySwitchIsOn | AttributeScopeAdvisorySwitchIsOff alreadyThere) {
            // already in the asked state
        }
    }

    default void enableInteractionRelevanceAdvisorySwitch()
        throws InteractionRelevanceAdvisorySwitchIsOn, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        // Routed through setInteractionRelevanceAdvisorySwitch, a redundant enable or disable does
        // not raise InteractionRelevanceAdvisorySwitchIsOn or IsOff. In IEEE 1516-2010, enabling
        // or disabling a switch already in that state raises them.
        setInteractionRelevanceAdvisorySwitch(true);
    }

    default void disableInteractionRelevanceAdvisorySwitch()
        throws InteractionRelevanceAdvisorySwitchIsOff, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        setInteractionRelevanceAdvisorySwitch(false);
    }

    /** Sets the switch through enable/disable; a switch already in the asked state is left as it is. */
    default void setInteractionRelevanceAdvisorySwitch(boolean theSwitch)
        throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        try {
            if (theSwitch) {
                enableInteractionRelevanceAdvisorySwitch();
            } else {
                disableInteractionRelevanceAdvisorySwitch();
            }
        } catch (InteractionRelevanceAdvisorySwitchIsOn | InteractionRelevanceAdvisorySwitchIsOff alreadyThere) {
            // already in the asked state
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Services that only one implementation provides. An implementation without them answers with
    // RTIinternalError naming the service it lacks.
    // ---------------------------------------------------------------------------------------------

    private RTIinternalError notProvided(String service) {
        // getClass() gives the runtime class of the implementing ambassador, not this interface.
        // The message therefore names the concrete class that lacks the service, for example
        // "getAutoProvideSwitch is not provided by" followed by that class name.
        return new RTIinternalError(service + " is not provided by " + getClass().getName());
    }

    default void subscribeObjectClassDirectedInteractionsUniversally(ObjectClassHandle subscribedObjectClass, InteractionClassHandleSet interactionList)
        throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError, InteractionClassNotDefined, ObjectClassNotDefined {
        // This stub gives the service a default body that always throws RTIinternalError unless an
        // implementation overrides it. In the HLA API the method is abstract and every RTI must
        // implement it.
        throw notProvided("subscribeObjectClassDirectedInteractionsUniversally");
    }

    default boolean getServiceReportingSwitch()
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        // Unless overridden, this switch query and each of the others that follow fails with
        // RTIinternalError in this stub, whereas in the HLA API each is an abstract method the RTI
        // implements.
        throw notProvided("getServiceReportingSwitch");
    }

    default void setServiceReportingSwitch(boolean theSwitch)
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress, ReportServiceInvocationsAreSubscribed {
        throw notProvided("setServiceReportingSwitch");
    }

    default boolean getExceptionReportingSwitch()
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        throw notProvided("getExceptionReportingSwitch");
    }

    default void setExceptionReportingSwitch(boolean theSwitch)
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        throw notProvided("setExceptionReportingSwitch");
    }

    default boolean getSendServiceReportsToFileSwitch()
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        throw notProvided("getSendServiceReportsToFileSwitch");
    }

    default void setSendServiceReportsToFileSwitch(boolean theSwitch)
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        throw notProvided("setSendServiceReportsToFileSwitch");
    }

    default boolean getAutoProvideSwitch()
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        throw notProvided("getAutoProvideSwitch");
    }

    default boolean getDelaySubscriptionEvaluationSwitch()
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        throw notProvided("getDelaySubscriptionEvaluationSwitch");
    }

    default boolean getAdvisoriesUseKnownClassSwitch()
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        throw notProvided("getAdvisoriesUseKnownClassSwitch");
    }

    default boolean getAllowRelaxedDDMSwitch()
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        throw notProvided("getAllowRelaxedDDMSwitch");
    }

    default boolean getNonRegulatedGrantSwitch()
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        throw notProvided("getNonRegulatedGrantSwitch");
    }

    default DimensionHandleSet getAvailableDimensionsForObjectClass(ObjectClassHandle whichClass)
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, InvalidObjectClassHandle {
        // The dimension query for object classes throws RTIinternalError by default here, while
        // the interaction-class query above has no default and must be implemented. In the HLA API
        // neither method has a body.
        throw notProvided("getAvailableDimensionsForObjectClass");
    }

    default boolean getObjectClassRelevanceAdvisorySwitch()
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        throw notProvided("getObjectClassRelevanceAdvisorySwitch");
    }

    default boolean getAttributeRelevanceAdvisorySwitch()
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        throw notProvided("getAttributeRelevanceAdvisorySwitch");
    }

    default boolean getAttributeScopeAdvisorySwitch()
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        throw notProvided("getAttributeScopeAdvisorySwitch");
    }

    default boolean getInteractionRelevanceAdvisorySwitch()
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        throw notProvided("getInteractionRelevanceAdvisorySwitch");
    }

    default boolean getConveyRegionDesignatorSetsSwitch()
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        throw notProvided("getConveyRegionDesignatorSetsSwitch");
    }

    default void setConveyRegionDesignatorSetsSwitch(boolean theSwitch)
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        throw notProvided("setConveyRegionDesignatorSetsSwitch");
    }

    default DimensionHandleSet getAvailableDimensionsForClassAttribute(ObjectClassHandle objectClassHandle, AttributeHandle attributeHandle)
        throws AttributeNotDefined, InvalidAttributeHandle, InvalidObjectClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notProvided("getAvailableDimensionsForClassAttribute");
    }
}
