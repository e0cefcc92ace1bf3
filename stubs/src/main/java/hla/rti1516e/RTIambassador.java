// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.RTIambassador (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e;

import hla.rti1516e.exceptions.*;
import java.net.URL;
import java.util.Set;

public interface RTIambassador {
    void connect(FederateAmbassador federateAmbassador, CallbackModel callbackModel, String localSettingsDesignator)
        throws ConnectionFailed,
               InvalidLocalSettingsDesignator,
               UnsupportedCallbackModel,
               AlreadyConnected,
               CallNotAllowedFromWithinCallback,
               RTIinternalError;

    void connect(FederateAmbassador federateAmbassador, CallbackModel callbackModel)
        throws ConnectionFailed,
               InvalidLocalSettingsDesignator,
               UnsupportedCallbackModel,
               AlreadyConnected,
               CallNotAllowedFromWithinCallback,
               RTIinternalError;

    void disconnect()
        throws FederateIsExecutionMember,
               CallNotAllowedFromWithinCallback,
               RTIinternalError;

    void createFederationExecution(String federationName, URL[] fomModules, URL mimModule, String timeImplementationName)
        throws CouldNotCreateLogicalTimeFactory,
               InconsistentFDD,
               ErrorReadingFDD,
               CouldNotOpenFDD,
               ErrorReadingMIM,
               CouldNotOpenMIM,
               DesignatorIsHLAstandardMIM,
               FederationExecutionAlreadyExists,
               NotConnected,
               RTIinternalError;

    void createFederationExecution(String federationName, URL[] fomModules, String timeImplementationName)
        throws CouldNotCreateLogicalTimeFactory,
               InconsistentFDD,
               ErrorReadingFDD,
               CouldNotOpenFDD,
               FederationExecutionAlreadyExists,
               NotConnected,
               RTIinternalError;

    void createFederationExecution(String federationName, URL[] fomModules, URL mimModule)
        throws InconsistentFDD,
               ErrorReadingFDD,
               CouldNotOpenFDD,
               ErrorReadingMIM,
               CouldNotOpenMIM,
               DesignatorIsHLAstandardMIM,
               FederationExecutionAlreadyExists,
               NotConnected,
               RTIinternalError;

    void createFederationExecution(String federationName, URL[] fomModules)
        throws InconsistentFDD,
               ErrorReadingFDD,
               CouldNotOpenFDD,
               FederationExecutionAlreadyExists,
               NotConnected,
               RTIinternalError;

    void createFederationExecution(String federationName, URL fomModule)
        throws InconsistentFDD,
               ErrorReadingFDD,
               CouldNotOpenFDD,
               FederationExecutionAlreadyExists,
               NotConnected,
               RTIinternalError;

    void destroyFederationExecution(String federationName)
        throws FederatesCurrentlyJoined,
               FederationExecutionDoesNotExist,
               NotConnected,
               RTIinternalError;

    FederateHandle joinFederationExecution(String federateName, String federateType, String federationName, URL[] additionalFomModules)
        throws CouldNotCreateLogicalTimeFactory,
               FederateNameAlreadyInUse,
               FederationExecutionDoesNotExist,
               InconsistentFDD,
               ErrorReadingFDD,
               CouldNotOpenFDD,
               SaveInProgress,
               RestoreInProgress,
               FederateAlreadyExecutionMember,
               NotConnected,
               CallNotAllowedFromWithinCallback,
               RTIinternalError;

    FederateHandle joinFederationExecution(String federateType, String federationExecutionName, URL[] additionalFomModules)
        throws CouldNotCreateLogicalTimeFactory,
               FederationExecutionDoesNotExist,
               InconsistentFDD,
               ErrorReadingFDD,
               CouldNotOpenFDD,
               SaveInProgress,
               RestoreInProgress,
               FederateAlreadyExecutionMember,
               NotConnected,
               CallNotAllowedFromWithinCallback,
               RTIinternalError;

    FederateHandle joinFederationExecution(String federateName, String federateType, String federationName)
        throws CouldNotCreateLogicalTimeFactory,
               FederateNameAlreadyInUse,
               FederationExecutionDoesNotExist,
               SaveInProgress,
               RestoreInProgress,
               FederateAlreadyExecutionMember,
               NotConnected,
               CallNotAllowedFromWithinCallback,
               RTIinternalError;

    FederateHandle joinFederationExecution(String federateType, String federationName)
        throws CouldNotCreateLogicalTimeFactory,
               FederationExecutionDoesNotExist,
               SaveInProgress,
               RestoreInProgress,
               FederateAlreadyExecutionMember,
               NotConnected,
               CallNotAllowedFromWithinCallback,
               RTIinternalError;

    void resignFederationExecution(ResignAction resignAction)
        throws InvalidResignAction,
               OwnershipAcquisitionPending,
               FederateOwnsAttributes,
               FederateNotExecutionMember,
               NotConnected,
               CallNotAllowedFromWithinCallback,
               RTIinternalError;

    void registerFederationSynchronizationPoint(String label, byte[] tag)
        throws FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void registerFederationSynchronizationPoint(String label, byte[] tag, FederateHandleSet federateHandleSet)
        throws InvalidFederateHandle,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    void synchronizationPointAchieved(String label)
        throws SynchronizationPointLabelNotAnnounced,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void synchronizationPointAchieved(String label, boolean successIndicator)
        throws SynchronizationPointLabelNotAnnounced,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    void requestFederationSave(String label)
        throws FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void requestFederationSave(String label, LogicalTime time)
        throws LogicalTimeAlreadyPassed,
               InvalidLogicalTime,
               FederateUnableToUseTime,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void federateSaveBegun()
        throws SaveNotInitiated,
               FederateNotExecutionMember,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void federateSaveComplete()
        throws FederateHasNotBegunSave,
               FederateNotExecutionMember,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void federateSaveNotComplete()
        throws FederateHasNotBegunSave,
               FederateNotExecutionMember,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void queryFederationSaveStatus()
        throws FederateNotExecutionMember,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void requestFederationRestore(String label)
        throws FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void federateRestoreComplete()
        throws RestoreNotRequested,
               FederateNotExecutionMember,
               SaveInProgress,
               NotConnected,
               RTIinternalError;

    void federateRestoreNotComplete()
        throws RestoreNotRequested,
               FederateNotExecutionMember,
               SaveInProgress,
               NotConnected,
               RTIinternalError;

    void queryFederationRestoreStatus()
        throws FederateNotExecutionMember,
               SaveInProgress,
               NotConnected,
               RTIinternalError;

    void listFederationExecutions()
        throws NotConnected,
               RTIinternalError;

    void abortFederationSave()
        throws SaveNotInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    void abortFederationRestore()
        throws RestoreNotInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    void publishObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet)
        throws ObjectClassNotDefined,
               AttributeNotDefined,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void unpublishObjectClass(ObjectClassHandle objectClassHandle)
        throws ObjectClassNotDefined,
               OwnershipAcquisitionPending,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void unpublishObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet)
        throws ObjectClassNotDefined,
               AttributeNotDefined,
               OwnershipAcquisitionPending,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void publishInteractionClass(InteractionClassHandle interactionClassHandle)
        throws InteractionClassNotDefined,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void unpublishInteractionClass(InteractionClassHandle interactionClassHandle)
        throws InteractionClassNotDefined,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void subscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet, String updateRateDesignator)
        throws AttributeNotDefined,
               ObjectClassNotDefined,
               InvalidUpdateRateDesignator,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    void subscribeObjectClassAttributesPassively(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet, String updateRateDesignator)
        throws AttributeNotDefined,
               ObjectClassNotDefined,
               InvalidUpdateRateDesignator,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    void subscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet)
        throws ObjectClassNotDefined,
               AttributeNotDefined,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void subscribeObjectClassAttributesPassively(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet)
        throws ObjectClassNotDefined,
               AttributeNotDefined,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void unsubscribeObjectClass(ObjectClassHandle objectClassHandle)
        throws ObjectClassNotDefined,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void unsubscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet)
        throws ObjectClassNotDefined,
               AttributeNotDefined,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void subscribeInteractionClass(InteractionClassHandle interactionClassHandle)
        throws InteractionClassNotDefined,
               FederateServiceInvocationsAreBeingReportedViaMOM,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void subscribeInteractionClassPassively(InteractionClassHandle interactionClassHandle)
        throws InteractionClassNotDefined,
               FederateServiceInvocationsAreBeingReportedViaMOM,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void unsubscribeInteractionClass(InteractionClassHandle interactionClassHandle)
        throws InteractionClassNotDefined,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void reserveObjectInstanceName(String objectInstanceName)
        throws IllegalName,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void reserveMultipleObjectInstanceName(Set<String> objectInstanceNames)
        throws IllegalName,
               NameSetWasEmpty,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    void releaseMultipleObjectInstanceName(Set<String> objectInstanceNameSet)
        throws ObjectInstanceNameNotReserved,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    ObjectInstanceHandle registerObjectInstance(ObjectClassHandle objectClassHandle)
        throws ObjectClassNotDefined,
               ObjectClassNotPublished,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void releaseObjectInstanceName(String objectInstanceName)
        throws ObjectInstanceNameNotReserved,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    void queryAttributeTransportationType(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle)
        throws AttributeNotDefined,
               ObjectInstanceNotKnown,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    void queryInteractionTransportationType(FederateHandle federateHandle, InteractionClassHandle interactionClassHandle)
        throws InteractionClassNotDefined,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    ObjectInstanceHandle registerObjectInstance(ObjectClassHandle objectClassHandle, String objectInstanceName)
        throws ObjectClassNotDefined,
               ObjectClassNotPublished,
               ObjectInstanceNameNotReserved,
               ObjectInstanceNameInUse,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void updateAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeValues, byte[] userSuppliedTag)
        throws ObjectInstanceNotKnown,
               AttributeNotDefined,
               AttributeNotOwned,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    MessageRetractionReturn updateAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeValues, byte[] userSuppliedTag, LogicalTime updateTime)
        throws ObjectInstanceNotKnown,
               AttributeNotDefined,
               AttributeNotOwned,
               InvalidLogicalTime,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void sendInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, byte[] userSuppliedTag)
        throws InteractionClassNotPublished,
               InteractionClassNotDefined,
               InteractionParameterNotDefined,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    MessageRetractionReturn sendInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, byte[] userSuppliedTag, LogicalTime sendTime)
        throws InteractionClassNotPublished,
               InteractionClassNotDefined,
               InteractionParameterNotDefined,
               InvalidLogicalTime,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void deleteObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] userSuppliedTag)
        throws DeletePrivilegeNotHeld,
               ObjectInstanceNotKnown,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    MessageRetractionReturn deleteObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] userSuppliedTag, LogicalTime deletionTime)
        throws DeletePrivilegeNotHeld,
               ObjectInstanceNotKnown,
               InvalidLogicalTime,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void localDeleteObjectInstance(ObjectInstanceHandle objectInstanceHandle)
        throws ObjectInstanceNotKnown,
               FederateOwnsAttributes,
               OwnershipAcquisitionPending,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void requestAttributeTransportationTypeChange(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, TransportationTypeHandle transportationHandle)
        throws AttributeAlreadyBeingChanged,
               AttributeNotOwned,
               AttributeNotDefined,
               ObjectInstanceNotKnown,
               InvalidTransportationType,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    void requestInteractionTransportationTypeChange(InteractionClassHandle interactionClassHandle, TransportationTypeHandle transportationTypeHandle)
        throws InteractionClassAlreadyBeingChanged,
               InteractionClassNotPublished,
               InteractionClassNotDefined,
               InvalidTransportationType,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    void requestAttributeValueUpdate(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] userSuppliedTag)
        throws ObjectInstanceNotKnown,
               AttributeNotDefined,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void requestAttributeValueUpdate(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet, byte[] userSuppliedTag)
        throws ObjectClassNotDefined,
               AttributeNotDefined,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet)
        throws ObjectInstanceNotKnown,
               AttributeNotDefined,
               AttributeNotOwned,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void negotiatedAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] userSuppliedTag)
        throws ObjectInstanceNotKnown,
               AttributeNotDefined,
               AttributeNotOwned,
               AttributeAlreadyBeingDivested,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void confirmDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] userSuppliedTag)
        throws ObjectInstanceNotKnown,
               AttributeNotDefined,
               AttributeNotOwned,
               AttributeDivestitureWasNotRequested,
               NoAcquisitionPending,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void attributeOwnershipAcquisition(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet desiredAttributes, byte[] userSuppliedTag)
        throws ObjectInstanceNotKnown,
               ObjectClassNotPublished,
               AttributeNotDefined,
               AttributeNotPublished,
               FederateOwnsAttributes,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void attributeOwnershipAcquisitionIfAvailable(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet desiredAttributes)
        throws ObjectInstanceNotKnown,
               ObjectClassNotPublished,
               AttributeNotDefined,
               AttributeNotPublished,
               FederateOwnsAttributes,
               AttributeAlreadyBeingAcquired,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    AttributeHandleSet attributeOwnershipDivestitureIfWanted(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet)
        throws ObjectInstanceNotKnown,
               AttributeNotDefined,
               AttributeNotOwned,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void attributeOwnershipReleaseDenied(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet)
        throws AttributeNotOwned,
               AttributeNotDefined,
               ObjectInstanceNotKnown,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    void cancelNegotiatedAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet)
        throws ObjectInstanceNotKnown,
               AttributeNotDefined,
               AttributeNotOwned,
               AttributeDivestitureWasNotRequested,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void cancelAttributeOwnershipAcquisition(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet)
        throws ObjectInstanceNotKnown,
               AttributeNotDefined,
               AttributeAlreadyOwned,
               AttributeAcquisitionWasNotRequested,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void queryAttributeOwnership(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle)
        throws ObjectInstanceNotKnown,
               AttributeNotDefined,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    boolean isAttributeOwnedByFederate(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle)
        throws ObjectInstanceNotKnown,
               AttributeNotDefined,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void enableTimeRegulation(LogicalTimeInterval lookahead)
        throws TimeRegulationAlreadyEnabled,
               InvalidLookahead,
               InTimeAdvancingState,
               RequestForTimeRegulationPending,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void disableTimeRegulation()
        throws TimeRegulationIsNotEnabled,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void enableTimeConstrained()
        throws TimeConstrainedAlreadyEnabled,
               InTimeAdvancingState,
               RequestForTimeConstrainedPending,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void disableTimeConstrained()
        throws TimeConstrainedIsNotEnabled,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void timeAdvanceRequest(LogicalTime time)
        throws InvalidLogicalTime,
               LogicalTimeAlreadyPassed,
               InTimeAdvancingState,
               RequestForTimeRegulationPending,
               RequestForTimeConstrainedPending,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void timeAdvanceRequestAvailable(LogicalTime time)
        throws InvalidLogicalTime,
               LogicalTimeAlreadyPassed,
               InTimeAdvancingState,
               RequestForTimeRegulationPending,
               RequestForTimeConstrainedPending,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void nextMessageRequest(LogicalTime time)
        throws InvalidLogicalTime,
               LogicalTimeAlreadyPassed,
               InTimeAdvancingState,
               RequestForTimeRegulationPending,
               RequestForTimeConstrainedPending,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void nextMessageRequestAvailable(LogicalTime time)
        throws InvalidLogicalTime,
               LogicalTimeAlreadyPassed,
               InTimeAdvancingState,
               RequestForTimeRegulationPending,
               RequestForTimeConstrainedPending,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void flushQueueRequest(LogicalTime time)
        throws InvalidLogicalTime,
               LogicalTimeAlreadyPassed,
               InTimeAdvancingState,
               RequestForTimeRegulationPending,
               RequestForTimeConstrainedPending,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void enableAsynchronousDelivery()
        throws AsynchronousDeliveryAlreadyEnabled,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void disableAsynchronousDelivery()
        throws AsynchronousDeliveryAlreadyDisabled,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    TimeQueryReturn queryGALT()
        throws FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    LogicalTime queryLogicalTime()
        throws FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    TimeQueryReturn queryLITS()
        throws FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void modifyLookahead(LogicalTimeInterval lookahead)
        throws TimeRegulationIsNotEnabled,
               InvalidLookahead,
               InTimeAdvancingState,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    LogicalTimeInterval queryLookahead()
        throws TimeRegulationIsNotEnabled,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void retract(MessageRetractionHandle messageRetractionHandle)
        throws InvalidMessageRetractionHandle,
               TimeRegulationIsNotEnabled,
               MessageCanNoLongerBeRetracted,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void changeAttributeOrderType(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, OrderType orderType)
        throws ObjectInstanceNotKnown,
               AttributeNotDefined,
               AttributeNotOwned,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void changeInteractionOrderType(InteractionClassHandle interactionClassHandle, OrderType orderType)
        throws InteractionClassNotDefined,
               InteractionClassNotPublished,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    RegionHandle createRegion(DimensionHandleSet dimensionHandleSet)
        throws InvalidDimensionHandle,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void commitRegionModifications(RegionHandleSet regionHandleSet)
        throws InvalidRegion,
               RegionNotCreatedByThisFederate,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void deleteRegion(RegionHandle regionHandle)
        throws InvalidRegion,
               RegionNotCreatedByThisFederate,
               RegionInUseForUpdateOrSubscription,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions)
        throws ObjectClassNotDefined,
               ObjectClassNotPublished,
               AttributeNotDefined,
               AttributeNotPublished,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               InvalidRegionContext,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions, String objectInstanceName)
        throws ObjectClassNotDefined,
               ObjectClassNotPublished,
               AttributeNotDefined,
               AttributeNotPublished,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               InvalidRegionContext,
               ObjectInstanceNameNotReserved,
               ObjectInstanceNameInUse,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void associateRegionsForUpdates(ObjectInstanceHandle objectInstanceHandle, AttributeSetRegionSetPairList attributesAndRegions)
        throws ObjectInstanceNotKnown,
               AttributeNotDefined,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               InvalidRegionContext,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void unassociateRegionsForUpdates(ObjectInstanceHandle objectInstanceHandle, AttributeSetRegionSetPairList attributesAndRegions)
        throws ObjectInstanceNotKnown,
               AttributeNotDefined,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void subscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions)
        throws ObjectClassNotDefined,
               AttributeNotDefined,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               InvalidRegionContext,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void subscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions, String updateRateDesignator)
        throws InvalidRegionContext,
               RegionNotCreatedByThisFederate,
               InvalidRegion,
               AttributeNotDefined,
               ObjectClassNotDefined,
               InvalidUpdateRateDesignator,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    void subscribeObjectClassAttributesPassivelyWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions)
        throws ObjectClassNotDefined,
               AttributeNotDefined,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               InvalidRegionContext,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void subscribeObjectClassAttributesPassivelyWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions, String updateRateDesignator)
        throws InvalidRegionContext,
               RegionNotCreatedByThisFederate,
               InvalidRegion,
               AttributeNotDefined,
               ObjectClassNotDefined,
               InvalidUpdateRateDesignator,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    void unsubscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions)
        throws ObjectClassNotDefined,
               AttributeNotDefined,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void subscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle, RegionHandleSet regionHandleSet)
        throws InteractionClassNotDefined,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               InvalidRegionContext,
               FederateServiceInvocationsAreBeingReportedViaMOM,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void subscribeInteractionClassPassivelyWithRegions(InteractionClassHandle interactionClassHandle, RegionHandleSet regionHandleSet)
        throws InteractionClassNotDefined,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               InvalidRegionContext,
               FederateServiceInvocationsAreBeingReportedViaMOM,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void unsubscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle, RegionHandleSet regionHandleSet)
        throws InteractionClassNotDefined,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void sendInteractionWithRegions(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, RegionHandleSet regionHandleSet, byte[] userSuppliedTag)
        throws InteractionClassNotDefined,
               InteractionClassNotPublished,
               InteractionParameterNotDefined,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               InvalidRegionContext,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    MessageRetractionReturn sendInteractionWithRegions(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, RegionHandleSet regionHandleSet, byte[] userSuppliedTag, LogicalTime sendTime)
        throws InteractionClassNotDefined,
               InteractionClassNotPublished,
               InteractionParameterNotDefined,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               InvalidRegionContext,
               InvalidLogicalTime,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void requestAttributeValueUpdateWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions, byte[] userSuppliedTag)
        throws ObjectClassNotDefined,
               AttributeNotDefined,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               InvalidRegionContext,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    ObjectClassHandle getObjectClassHandle(String objectClassName)
        throws NameNotFound,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    String getObjectClassName(ObjectClassHandle objectClassHandle)
        throws InvalidObjectClassHandle,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    AttributeHandle getAttributeHandle(ObjectClassHandle objectClassHandle, String attributeName)
        throws InvalidObjectClassHandle,
               NameNotFound,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    String getAttributeName(ObjectClassHandle objectClassHandle, AttributeHandle attributeHandle)
        throws InvalidObjectClassHandle,
               InvalidAttributeHandle,
               AttributeNotDefined,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    InteractionClassHandle getInteractionClassHandle(String interactionClassName)
        throws NameNotFound,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    String getInteractionClassName(InteractionClassHandle interactionClassHandle)
        throws InvalidInteractionClassHandle,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    ParameterHandle getParameterHandle(InteractionClassHandle interactionClassHandle, String parameterName)
        throws InvalidInteractionClassHandle,
               NameNotFound,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    String getParameterName(InteractionClassHandle interactionClassHandle, ParameterHandle parameterHandle)
        throws InvalidInteractionClassHandle,
               InvalidParameterHandle,
               InteractionParameterNotDefined,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    ObjectInstanceHandle getObjectInstanceHandle(String objectInstanceName)
        throws ObjectInstanceNotKnown,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    String getObjectInstanceName(ObjectInstanceHandle objectInstanceHandle)
        throws ObjectInstanceNotKnown,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    DimensionHandle getDimensionHandle(String dimensionName)
        throws NameNotFound,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    String getDimensionName(DimensionHandle dimensionHandle)
        throws InvalidDimensionHandle,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    long getDimensionUpperBound(DimensionHandle dimensionHandle)
        throws InvalidDimensionHandle,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    DimensionHandleSet getAvailableDimensionsForClassAttribute(ObjectClassHandle objectClassHandle, AttributeHandle attributeHandle)
        throws InvalidObjectClassHandle,
               InvalidAttributeHandle,
               AttributeNotDefined,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    ObjectClassHandle getKnownObjectClassHandle(ObjectInstanceHandle instance)
        throws ObjectInstanceNotKnown,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    DimensionHandleSet getAvailableDimensionsForInteractionClass(InteractionClassHandle interactionClassHandle)
        throws InvalidInteractionClassHandle,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    TransportationTypeHandle getTransportationTypeHandle(String transportationName)
        throws InvalidTransportationName,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    String getTransportationTypeName(TransportationTypeHandle transportationHandle)
        throws InvalidTransportationType,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    OrderType getOrderType(String orderName)
        throws InvalidOrderName,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    String getOrderName(OrderType orderType)
        throws InvalidOrderType,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    void enableObjectClassRelevanceAdvisorySwitch()
        throws FederateNotExecutionMember,
               ObjectClassRelevanceAdvisorySwitchIsOn,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void disableObjectClassRelevanceAdvisorySwitch()
        throws ObjectClassRelevanceAdvisorySwitchIsOff,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void enableAttributeRelevanceAdvisorySwitch()
        throws AttributeRelevanceAdvisorySwitchIsOn,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void disableAttributeRelevanceAdvisorySwitch()
        throws AttributeRelevanceAdvisorySwitchIsOff,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void enableAttributeScopeAdvisorySwitch()
        throws AttributeScopeAdvisorySwitchIsOn,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void disableAttributeScopeAdvisorySwitch()
        throws AttributeScopeAdvisorySwitchIsOff,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void enableInteractionRelevanceAdvisorySwitch()
        throws InteractionRelevanceAdvisorySwitchIsOn,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void disableInteractionRelevanceAdvisorySwitch()
        throws InteractionRelevanceAdvisorySwitchIsOff,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    DimensionHandleSet getDimensionHandleSet(RegionHandle region)
        throws InvalidRegion,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    RangeBounds getRangeBounds(RegionHandle region, DimensionHandle dimension)
        throws InvalidRegion,
               RegionDoesNotContainSpecifiedDimension,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    void setRangeBounds(RegionHandle region, DimensionHandle dimension, RangeBounds bounds)
        throws InvalidRegion,
               RegionNotCreatedByThisFederate,
               RegionDoesNotContainSpecifiedDimension,
               InvalidRangeBound,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               NotConnected,
               RTIinternalError;

    long normalizeFederateHandle(FederateHandle federateHandle)
        throws InvalidFederateHandle,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    long normalizeServiceGroup(ServiceGroup serviceGroup)
        throws FederateNotExecutionMember,
               InvalidServiceGroup,
               NotConnected,
               RTIinternalError;

    boolean evokeCallback(double approximateMinimumTimeInSeconds)
        throws CallNotAllowedFromWithinCallback,
               RTIinternalError;

    boolean evokeMultipleCallbacks(double approximateMinimumTimeInSeconds, double approximateMaximumTimeInSeconds)
        throws CallNotAllowedFromWithinCallback,
               RTIinternalError;

    void enableCallbacks()
        throws SaveInProgress,
               RestoreInProgress,
               RTIinternalError;

    void disableCallbacks()
        throws SaveInProgress,
               RestoreInProgress,
               RTIinternalError;

    ResignAction getAutomaticResignDirective()
        throws FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    void setAutomaticResignDirective(ResignAction resignAction)
        throws InvalidResignAction,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    double getUpdateRateValue(String updateRateDesignator)
        throws InvalidUpdateRateDesignator,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    double getUpdateRateValueForAttribute(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle)
        throws ObjectInstanceNotKnown,
               AttributeNotDefined,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    FederateHandle getFederateHandle(String federateName)
        throws NameNotFound,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    String getFederateName(FederateHandle federateHandle)
        throws InvalidFederateHandle,
               FederateHandleNotKnown,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError;

    AttributeHandleFactory getAttributeHandleFactory()
        throws FederateNotExecutionMember,
               NotConnected;

    AttributeHandleSetFactory getAttributeHandleSetFactory()
        throws FederateNotExecutionMember,
               NotConnected;

    AttributeHandleValueMapFactory getAttributeHandleValueMapFactory()
        throws FederateNotExecutionMember,
               NotConnected;

    AttributeSetRegionSetPairListFactory getAttributeSetRegionSetPairListFactory()
        throws FederateNotExecutionMember,
               NotConnected;

    DimensionHandleFactory getDimensionHandleFactory()
        throws FederateNotExecutionMember,
               NotConnected;

    DimensionHandleSetFactory getDimensionHandleSetFactory()
        throws FederateNotExecutionMember,
               NotConnected;

    FederateHandleFactory getFederateHandleFactory()
        throws FederateNotExecutionMember,
               NotConnected;

    FederateHandleSetFactory getFederateHandleSetFactory()
        throws FederateNotExecutionMember,
               NotConnected;

    InteractionClassHandleFactory getInteractionClassHandleFactory()
        throws FederateNotExecutionMember,
               NotConnected;

    ObjectClassHandleFactory getObjectClassHandleFactory()
        throws FederateNotExecutionMember,
               NotConnected;

    ObjectInstanceHandleFactory getObjectInstanceHandleFactory()
        throws FederateNotExecutionMember,
               NotConnected;

    ParameterHandleFactory getParameterHandleFactory()
        throws FederateNotExecutionMember,
               NotConnected;

    ParameterHandleValueMapFactory getParameterHandleValueMapFactory()
        throws FederateNotExecutionMember,
               NotConnected;

    RegionHandleSetFactory getRegionHandleSetFactory()
        throws FederateNotExecutionMember,
               NotConnected;

    TransportationTypeHandleFactory getTransportationTypeHandleFactory()
        throws FederateNotExecutionMember,
               NotConnected;

    String getHLAversion();

    LogicalTimeFactory getTimeFactory()
        throws FederateNotExecutionMember,
               NotConnected;
}
