package se.zalvivex.prti1516e;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeHandleValueMap;
import hla.rti1516e.AttributeSetRegionSetPairList;
import hla.rti1516e.AttributeSetRegionSetPairListFactory;
import hla.rti1516e.CallbackModel;
import hla.rti1516e.DimensionHandle;
import hla.rti1516e.DimensionHandleSet;
import hla.rti1516e.DimensionHandleSetFactory;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.FederateHandleSet;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeFactory;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.MessageRetractionHandle;
import hla.rti1516e.MessageRetractionReturn;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.OrderType;
import hla.rti1516e.ParameterHandle;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RangeBounds;
import hla.rti1516e.RegionHandle;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.RegionHandleSetFactory;
import hla.rti1516e.ResignAction;
import hla.rti1516e.ServiceGroup;
import hla.rti1516e.TimeQueryReturn;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.AlreadyConnected;
import hla.rti1516e.exceptions.AsynchronousDeliveryAlreadyDisabled;
import hla.rti1516e.exceptions.AsynchronousDeliveryAlreadyEnabled;
import hla.rti1516e.exceptions.AttributeAcquisitionWasNotRequested;
import hla.rti1516e.exceptions.AttributeAlreadyBeingAcquired;
import hla.rti1516e.exceptions.AttributeAlreadyBeingChanged;
import hla.rti1516e.exceptions.AttributeAlreadyBeingDivested;
import hla.rti1516e.exceptions.AttributeAlreadyOwned;
import hla.rti1516e.exceptions.AttributeDivestitureWasNotRequested;
import hla.rti1516e.exceptions.AttributeNotDefined;
import hla.rti1516e.exceptions.AttributeNotOwned;
import hla.rti1516e.exceptions.AttributeNotPublished;
import hla.rti1516e.exceptions.AttributeRelevanceAdvisorySwitchIsOff;
import hla.rti1516e.exceptions.AttributeRelevanceAdvisorySwitchIsOn;
import hla.rti1516e.exceptions.AttributeScopeAdvisorySwitchIsOff;
import hla.rti1516e.exceptions.AttributeScopeAdvisorySwitchIsOn;
import hla.rti1516e.exceptions.CallNotAllowedFromWithinCallback;
import hla.rti1516e.exceptions.ConnectionFailed;
import hla.rti1516e.exceptions.CouldNotCreateLogicalTimeFactory;
import hla.rti1516e.exceptions.CouldNotOpenFDD;
import hla.rti1516e.exceptions.CouldNotOpenMIM;
import hla.rti1516e.exceptions.DeletePrivilegeNotHeld;
import hla.rti1516e.exceptions.DesignatorIsHLAstandardMIM;
import hla.rti1516e.exceptions.ErrorReadingFDD;
import hla.rti1516e.exceptions.ErrorReadingMIM;
import hla.rti1516e.exceptions.FederateAlreadyExecutionMember;
import hla.rti1516e.exceptions.FederateHandleNotKnown;
import hla.rti1516e.exceptions.FederateHasNotBegunSave;
import hla.rti1516e.exceptions.FederateIsExecutionMember;
import hla.rti1516e.exceptions.FederateNameAlreadyInUse;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.FederateOwnsAttributes;
import hla.rti1516e.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM;
import hla.rti1516e.exceptions.FederateUnableToUseTime;
import hla.rti1516e.exceptions.FederatesCurrentlyJoined;
import hla.rti1516e.exceptions.FederationExecutionAlreadyExists;
import hla.rti1516e.exceptions.FederationExecutionDoesNotExist;
import hla.rti1516e.exceptions.IllegalName;
import hla.rti1516e.exceptions.InTimeAdvancingState;
import hla.rti1516e.exceptions.InconsistentFDD;
import hla.rti1516e.exceptions.InteractionClassAlreadyBeingChanged;
import hla.rti1516e.exceptions.InteractionClassNotDefined;
import hla.rti1516e.exceptions.InteractionClassNotPublished;
import hla.rti1516e.exceptions.InteractionParameterNotDefined;
import hla.rti1516e.exceptions.InteractionRelevanceAdvisorySwitchIsOff;
import hla.rti1516e.exceptions.InteractionRelevanceAdvisorySwitchIsOn;
import hla.rti1516e.exceptions.InvalidAttributeHandle;
import hla.rti1516e.exceptions.InvalidDimensionHandle;
import hla.rti1516e.exceptions.InvalidFederateHandle;
import hla.rti1516e.exceptions.InvalidInteractionClassHandle;
import hla.rti1516e.exceptions.InvalidLocalSettingsDesignator;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.InvalidLookahead;
import hla.rti1516e.exceptions.InvalidMessageRetractionHandle;
import hla.rti1516e.exceptions.InvalidObjectClassHandle;
import hla.rti1516e.exceptions.InvalidOrderName;
import hla.rti1516e.exceptions.InvalidOrderType;
import hla.rti1516e.exceptions.InvalidParameterHandle;
import hla.rti1516e.exceptions.InvalidRangeBound;
import hla.rti1516e.exceptions.InvalidRegion;
import hla.rti1516e.exceptions.InvalidRegionContext;
import hla.rti1516e.exceptions.InvalidResignAction;
import hla.rti1516e.exceptions.InvalidServiceGroup;
import hla.rti1516e.exceptions.InvalidTransportationName;
import hla.rti1516e.exceptions.InvalidTransportationType;
import hla.rti1516e.exceptions.InvalidUpdateRateDesignator;
import hla.rti1516e.exceptions.LogicalTimeAlreadyPassed;
import hla.rti1516e.exceptions.MessageCanNoLongerBeRetracted;
import hla.rti1516e.exceptions.NameNotFound;
import hla.rti1516e.exceptions.NameSetWasEmpty;
import hla.rti1516e.exceptions.NoAcquisitionPending;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.ObjectClassNotDefined;
import hla.rti1516e.exceptions.ObjectClassNotPublished;
import hla.rti1516e.exceptions.ObjectClassRelevanceAdvisorySwitchIsOff;
import hla.rti1516e.exceptions.ObjectClassRelevanceAdvisorySwitchIsOn;
import hla.rti1516e.exceptions.ObjectInstanceNameInUse;
import hla.rti1516e.exceptions.ObjectInstanceNameNotReserved;
import hla.rti1516e.exceptions.ObjectInstanceNotKnown;
import hla.rti1516e.exceptions.OwnershipAcquisitionPending;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RegionDoesNotContainSpecifiedDimension;
import hla.rti1516e.exceptions.RegionInUseForUpdateOrSubscription;
import hla.rti1516e.exceptions.RegionNotCreatedByThisFederate;
import hla.rti1516e.exceptions.RequestForTimeConstrainedPending;
import hla.rti1516e.exceptions.RequestForTimeRegulationPending;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.RestoreNotInProgress;
import hla.rti1516e.exceptions.RestoreNotRequested;
import hla.rti1516e.exceptions.SaveInProgress;
import hla.rti1516e.exceptions.SaveNotInProgress;
import hla.rti1516e.exceptions.SaveNotInitiated;
import hla.rti1516e.exceptions.SynchronizationPointLabelNotAnnounced;
import hla.rti1516e.exceptions.TimeConstrainedAlreadyEnabled;
import hla.rti1516e.exceptions.TimeConstrainedIsNotEnabled;
import hla.rti1516e.exceptions.TimeRegulationAlreadyEnabled;
import hla.rti1516e.exceptions.TimeRegulationIsNotEnabled;
import hla.rti1516e.exceptions.UnsupportedCallbackModel;
import java.net.URL;
import java.util.Set;

/**
 * The RTI services the C++ bridge (RTIambassadorC2007) calls, in the form of the IEEE 1516-2010
 * Java RTIambassador, except where the C++ API differs: there subscriptions carry an "active"
 * flag instead of separate passive services. RTIambassadorEvolvedAdapter maps it onto an
 * hla.rti1516e.RTIambassador.
 */
public interface RTIambassadorTweaked {

	void abortFederationRestore()
		throws RestoreNotInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	void abortFederationSave()
		throws SaveNotInProgress,
		FederateNotExecutionMember,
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

	void commitRegionModifications(RegionHandleSet regionHandleSet)
		throws InvalidRegion,
		RegionNotCreatedByThisFederate,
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

	void connect(FederateAmbassador federateAmbassador, CallbackModel callbackModel, String localSettingsDesignator)
		throws ConnectionFailed,
		InvalidLocalSettingsDesignator,
		UnsupportedCallbackModel,
		AlreadyConnected,
		CallNotAllowedFromWithinCallback,
		RTIinternalError;

	/** One FOM module (null for none) and the logical time implementation. */
	void createFederationExecution(String federationName, URL fomModule, String timeImplementationName)
		throws CouldNotCreateLogicalTimeFactory,
		InconsistentFDD,
		ErrorReadingFDD,
		CouldNotOpenFDD,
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

	RegionHandle createRegion(DimensionHandleSet dimensionHandleSet)
		throws InvalidDimensionHandle,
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

	void deleteRegion(RegionHandle regionHandle)
		throws InvalidRegion,
		RegionNotCreatedByThisFederate,
		RegionInUseForUpdateOrSubscription,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	void destroyFederationExecution(String federationName)
		throws FederatesCurrentlyJoined,
		FederationExecutionDoesNotExist,
		NotConnected,
		RTIinternalError;

	void disableAsynchronousDelivery()
		throws AsynchronousDeliveryAlreadyDisabled,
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

	void disableAttributeScopeAdvisorySwitch()
		throws AttributeScopeAdvisorySwitchIsOff,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	void disableCallbacks()
		throws SaveInProgress,
		RestoreInProgress,
		RTIinternalError;

	void disableInteractionRelevanceAdvisorySwitch()
		throws InteractionRelevanceAdvisorySwitchIsOff,
		FederateNotExecutionMember,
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

	void disableTimeConstrained()
		throws TimeConstrainedIsNotEnabled,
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

	void disconnect()
		throws FederateIsExecutionMember,
		CallNotAllowedFromWithinCallback,
		RTIinternalError;

	void enableAsynchronousDelivery()
		throws AsynchronousDeliveryAlreadyEnabled,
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

	void enableAttributeScopeAdvisorySwitch()
		throws AttributeScopeAdvisorySwitchIsOn,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	void enableCallbacks()
		throws SaveInProgress,
		RestoreInProgress,
		RTIinternalError;

	void enableInteractionRelevanceAdvisorySwitch()
		throws InteractionRelevanceAdvisorySwitchIsOn,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	void enableObjectClassRelevanceAdvisorySwitch()
		throws FederateNotExecutionMember,
		ObjectClassRelevanceAdvisorySwitchIsOn,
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

	boolean evokeCallback(double approximateMinimumTimeInSeconds)
		throws CallNotAllowedFromWithinCallback,
		RTIinternalError;

	boolean evokeMultipleCallbacks(double approximateMinimumTimeInSeconds, double approximateMaximumTimeInSeconds)
		throws CallNotAllowedFromWithinCallback,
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

	AttributeSetRegionSetPairListFactory getAttributeSetRegionSetPairListFactory()
		throws FederateNotExecutionMember,
		NotConnected;

	ResignAction getAutomaticResignDirective()
		throws FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	DimensionHandleSet getAvailableDimensionsForClassAttribute(ObjectClassHandle objectClassHandle, AttributeHandle attributeHandle)
		throws InvalidObjectClassHandle,
		InvalidAttributeHandle,
		AttributeNotDefined,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	DimensionHandleSet getAvailableDimensionsForInteractionClass(InteractionClassHandle interactionClassHandle)
		throws InvalidInteractionClassHandle,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	DimensionHandle getDimensionHandle(String dimensionName)
		throws NameNotFound,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	DimensionHandleSet getDimensionHandleSet(RegionHandle region)
		throws InvalidRegion,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	DimensionHandleSetFactory getDimensionHandleSetFactory()
		throws FederateNotExecutionMember,
		NotConnected;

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

	ObjectClassHandle getKnownObjectClassHandle(ObjectInstanceHandle instance)
		throws ObjectInstanceNotKnown,
		FederateNotExecutionMember,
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

	String getOrderName(OrderType orderType)
		throws InvalidOrderType,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	OrderType getOrderType(String orderName)
		throws InvalidOrderName,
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

	RangeBounds getRangeBounds(RegionHandle region, DimensionHandle dimension)
		throws InvalidRegion,
		RegionDoesNotContainSpecifiedDimension,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	RegionHandleSetFactory getRegionHandleSetFactory()
		throws FederateNotExecutionMember,
		NotConnected;

	LogicalTimeFactory getTimeFactory()
		throws FederateNotExecutionMember,
		NotConnected;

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

	boolean isAttributeOwnedByFederate(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle)
		throws ObjectInstanceNotKnown,
		AttributeNotDefined,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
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

	void listFederationExecutions()
		throws NotConnected,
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

	void modifyLookahead(LogicalTimeInterval lookahead)
		throws TimeRegulationIsNotEnabled,
		InvalidLookahead,
		InTimeAdvancingState,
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

	void publishInteractionClass(InteractionClassHandle interactionClassHandle)
		throws InteractionClassNotDefined,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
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

	void queryAttributeOwnership(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle)
		throws ObjectInstanceNotKnown,
		AttributeNotDefined,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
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

	void queryFederationRestoreStatus()
		throws FederateNotExecutionMember,
		SaveInProgress,
		NotConnected,
		RTIinternalError;

	void queryFederationSaveStatus()
		throws FederateNotExecutionMember,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	TimeQueryReturn queryGALT()
		throws FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	void queryInteractionTransportationType(FederateHandle federateHandle, InteractionClassHandle interactionClassHandle)
		throws InteractionClassNotDefined,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	TimeQueryReturn queryLITS()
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

	LogicalTimeInterval queryLookahead()
		throws TimeRegulationIsNotEnabled,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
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

	ObjectInstanceHandle registerObjectInstance(ObjectClassHandle objectClassHandle)
		throws ObjectClassNotDefined,
		ObjectClassNotPublished,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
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

	void releaseMultipleObjectInstanceName(Set<String> objectInstanceNameSet)
		throws ObjectInstanceNameNotReserved,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	void releaseObjectInstanceName(String objectInstanceName)
		throws ObjectInstanceNameNotReserved,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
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

	void requestAttributeValueUpdate(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet, byte[] userSuppliedTag)
		throws ObjectClassNotDefined,
		AttributeNotDefined,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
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

	void requestFederationRestore(String label)
		throws FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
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

	void reserveMultipleObjectInstanceName(Set<String> objectInstanceNames)
		throws IllegalName,
		NameSetWasEmpty,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	void reserveObjectInstanceName(String objectInstanceName)
		throws IllegalName,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	void resignFederationExecution(ResignAction resignAction)
		throws InvalidResignAction,
		OwnershipAcquisitionPending,
		FederateOwnsAttributes,
		FederateNotExecutionMember,
		NotConnected,
		CallNotAllowedFromWithinCallback,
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

	void setAutomaticResignDirective(ResignAction resignAction)
		throws InvalidResignAction,
		FederateNotExecutionMember,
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

	void synchronizationPointAchieved(String label, boolean successIndicator)
		throws SynchronizationPointLabelNotAnnounced,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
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

	void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet)
		throws ObjectInstanceNotKnown,
		AttributeNotDefined,
		AttributeNotOwned,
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

	void unsubscribeInteractionClass(InteractionClassHandle interactionClassHandle)
		throws InteractionClassNotDefined,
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

	/**
	 * Subscribes to the attributes of a class, actively or (active false) passively; an empty or
	 * null update rate designator subscribes without one.
	 */
	void subscribeObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList, boolean active, String updateRateDesignator)
		throws AttributeNotDefined,
		ObjectClassNotDefined,
		InvalidUpdateRateDesignator,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError;

	void subscribeObjectClassAttributesWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions, boolean active, String updateRateDesignator)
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

	void subscribeInteractionClass(InteractionClassHandle theClass, boolean active)
		throws InteractionClassNotDefined,
		FederateServiceInvocationsAreBeingReportedViaMOM,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError;

	void subscribeInteractionClassWithRegions(InteractionClassHandle theClass, boolean active, RegionHandleSet regions)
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
}
