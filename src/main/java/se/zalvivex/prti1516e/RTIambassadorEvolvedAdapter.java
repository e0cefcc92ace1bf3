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
import hla.rti1516e.RTIambassador;

/**
 * Adapts an IEEE 1516-2010 RTIambassador to the RTIambassadorTweaked the C++ bridge calls. Each
 * service passes its arguments unchanged to the wrapped ambassador's service of the same name and
 * returns its result; a subscription's "active" flag selects the active or the passive service.
 */
public class RTIambassadorEvolvedAdapter implements RTIambassadorTweaked {

	private final RTIambassador _rtiAmbassador;

	public RTIambassadorEvolvedAdapter(RTIambassador rtiAmbassador) {
		_rtiAmbassador = rtiAmbassador;
	}

	@Override
	public void abortFederationRestore()
		throws RestoreNotInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.abortFederationRestore();
	}

	@Override
	public void abortFederationSave()
		throws SaveNotInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.abortFederationSave();
	}

	@Override
	public void associateRegionsForUpdates(ObjectInstanceHandle objectInstanceHandle, AttributeSetRegionSetPairList attributesAndRegions)
		throws ObjectInstanceNotKnown,
		AttributeNotDefined,
		InvalidRegion,
		RegionNotCreatedByThisFederate,
		InvalidRegionContext,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.associateRegionsForUpdates(objectInstanceHandle, attributesAndRegions);
	}

	@Override
	public void attributeOwnershipAcquisition(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet desiredAttributes, byte[] userSuppliedTag)
		throws ObjectInstanceNotKnown,
		ObjectClassNotPublished,
		AttributeNotDefined,
		AttributeNotPublished,
		FederateOwnsAttributes,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.attributeOwnershipAcquisition(objectInstanceHandle, desiredAttributes, userSuppliedTag);
	}

	@Override
	public void attributeOwnershipAcquisitionIfAvailable(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet desiredAttributes)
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
		RTIinternalError {
		_rtiAmbassador.attributeOwnershipAcquisitionIfAvailable(objectInstanceHandle, desiredAttributes);
	}

	@Override
	public AttributeHandleSet attributeOwnershipDivestitureIfWanted(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet)
		throws ObjectInstanceNotKnown,
		AttributeNotDefined,
		AttributeNotOwned,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.attributeOwnershipDivestitureIfWanted(objectInstanceHandle, attributeHandleSet);
	}

	@Override
	public void attributeOwnershipReleaseDenied(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet)
		throws AttributeNotOwned,
		AttributeNotDefined,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.attributeOwnershipReleaseDenied(objectInstanceHandle, attributeHandleSet);
	}

	@Override
	public void cancelAttributeOwnershipAcquisition(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet)
		throws ObjectInstanceNotKnown,
		AttributeNotDefined,
		AttributeAlreadyOwned,
		AttributeAcquisitionWasNotRequested,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.cancelAttributeOwnershipAcquisition(objectInstanceHandle, attributeHandleSet);
	}

	@Override
	public void cancelNegotiatedAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet)
		throws ObjectInstanceNotKnown,
		AttributeNotDefined,
		AttributeNotOwned,
		AttributeDivestitureWasNotRequested,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.cancelNegotiatedAttributeOwnershipDivestiture(objectInstanceHandle, attributeHandleSet);
	}

	@Override
	public void changeAttributeOrderType(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, OrderType orderType)
		throws ObjectInstanceNotKnown,
		AttributeNotDefined,
		AttributeNotOwned,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.changeAttributeOrderType(objectInstanceHandle, attributeHandleSet, orderType);
	}

	@Override
	public void changeInteractionOrderType(InteractionClassHandle interactionClassHandle, OrderType orderType)
		throws InteractionClassNotDefined,
		InteractionClassNotPublished,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.changeInteractionOrderType(interactionClassHandle, orderType);
	}

	@Override
	public void commitRegionModifications(RegionHandleSet regionHandleSet)
		throws InvalidRegion,
		RegionNotCreatedByThisFederate,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.commitRegionModifications(regionHandleSet);
	}

	@Override
	public void confirmDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] userSuppliedTag)
		throws ObjectInstanceNotKnown,
		AttributeNotDefined,
		AttributeNotOwned,
		AttributeDivestitureWasNotRequested,
		NoAcquisitionPending,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.confirmDivestiture(objectInstanceHandle, attributeHandleSet, userSuppliedTag);
	}

	@Override
	public void connect(FederateAmbassador federateAmbassador, CallbackModel callbackModel, String localSettingsDesignator)
		throws ConnectionFailed,
		InvalidLocalSettingsDesignator,
		UnsupportedCallbackModel,
		AlreadyConnected,
		CallNotAllowedFromWithinCallback,
		RTIinternalError {
		_rtiAmbassador.connect(federateAmbassador, callbackModel, localSettingsDesignator);
	}

	@Override
	public void createFederationExecution(String federationName, URL fomModule, String timeImplementationName)
		throws CouldNotCreateLogicalTimeFactory,
		InconsistentFDD,
		ErrorReadingFDD,
		CouldNotOpenFDD,
		FederationExecutionAlreadyExists,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.createFederationExecution(federationName, fomModule == null ? new URL[0] : new URL[] { fomModule }, timeImplementationName);
	}

	@Override
	public void createFederationExecution(String federationName, URL[] fomModules, String timeImplementationName)
		throws CouldNotCreateLogicalTimeFactory,
		InconsistentFDD,
		ErrorReadingFDD,
		CouldNotOpenFDD,
		FederationExecutionAlreadyExists,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.createFederationExecution(federationName, fomModules, timeImplementationName);
	}

	@Override
	public void createFederationExecution(String federationName, URL[] fomModules, URL mimModule, String timeImplementationName)
		throws CouldNotCreateLogicalTimeFactory,
		InconsistentFDD,
		ErrorReadingFDD,
		CouldNotOpenFDD,
		ErrorReadingMIM,
		CouldNotOpenMIM,
		DesignatorIsHLAstandardMIM,
		FederationExecutionAlreadyExists,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.createFederationExecution(federationName, fomModules, mimModule, timeImplementationName);
	}

	@Override
	public RegionHandle createRegion(DimensionHandleSet dimensionHandleSet)
		throws InvalidDimensionHandle,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.createRegion(dimensionHandleSet);
	}

	@Override
	public void deleteObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] userSuppliedTag)
		throws DeletePrivilegeNotHeld,
		ObjectInstanceNotKnown,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.deleteObjectInstance(objectInstanceHandle, userSuppliedTag);
	}

	@Override
	public MessageRetractionReturn deleteObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] userSuppliedTag, LogicalTime deletionTime)
		throws DeletePrivilegeNotHeld,
		ObjectInstanceNotKnown,
		InvalidLogicalTime,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.deleteObjectInstance(objectInstanceHandle, userSuppliedTag, deletionTime);
	}

	@Override
	public void deleteRegion(RegionHandle regionHandle)
		throws InvalidRegion,
		RegionNotCreatedByThisFederate,
		RegionInUseForUpdateOrSubscription,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.deleteRegion(regionHandle);
	}

	@Override
	public void destroyFederationExecution(String federationName)
		throws FederatesCurrentlyJoined,
		FederationExecutionDoesNotExist,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.destroyFederationExecution(federationName);
	}

	@Override
	public void disableAsynchronousDelivery()
		throws AsynchronousDeliveryAlreadyDisabled,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.disableAsynchronousDelivery();
	}

	@Override
	public void disableAttributeRelevanceAdvisorySwitch()
		throws AttributeRelevanceAdvisorySwitchIsOff,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.disableAttributeRelevanceAdvisorySwitch();
	}

	@Override
	public void disableAttributeScopeAdvisorySwitch()
		throws AttributeScopeAdvisorySwitchIsOff,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.disableAttributeScopeAdvisorySwitch();
	}

	@Override
	public void disableCallbacks()
		throws SaveInProgress,
		RestoreInProgress,
		RTIinternalError {
		_rtiAmbassador.disableCallbacks();
	}

	@Override
	public void disableInteractionRelevanceAdvisorySwitch()
		throws InteractionRelevanceAdvisorySwitchIsOff,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.disableInteractionRelevanceAdvisorySwitch();
	}

	@Override
	public void disableObjectClassRelevanceAdvisorySwitch()
		throws ObjectClassRelevanceAdvisorySwitchIsOff,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.disableObjectClassRelevanceAdvisorySwitch();
	}

	@Override
	public void disableTimeConstrained()
		throws TimeConstrainedIsNotEnabled,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.disableTimeConstrained();
	}

	@Override
	public void disableTimeRegulation()
		throws TimeRegulationIsNotEnabled,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.disableTimeRegulation();
	}

	@Override
	public void disconnect()
		throws FederateIsExecutionMember,
		CallNotAllowedFromWithinCallback,
		RTIinternalError {
		_rtiAmbassador.disconnect();
	}

	@Override
	public void enableAsynchronousDelivery()
		throws AsynchronousDeliveryAlreadyEnabled,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.enableAsynchronousDelivery();
	}

	@Override
	public void enableAttributeRelevanceAdvisorySwitch()
		throws AttributeRelevanceAdvisorySwitchIsOn,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.enableAttributeRelevanceAdvisorySwitch();
	}

	@Override
	public void enableAttributeScopeAdvisorySwitch()
		throws AttributeScopeAdvisorySwitchIsOn,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.enableAttributeScopeAdvisorySwitch();
	}

	@Override
	public void enableCallbacks()
		throws SaveInProgress,
		RestoreInProgress,
		RTIinternalError {
		_rtiAmbassador.enableCallbacks();
	}

	@Override
	public void enableInteractionRelevanceAdvisorySwitch()
		throws InteractionRelevanceAdvisorySwitchIsOn,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.enableInteractionRelevanceAdvisorySwitch();
	}

	@Override
	public void enableObjectClassRelevanceAdvisorySwitch()
		throws FederateNotExecutionMember,
		ObjectClassRelevanceAdvisorySwitchIsOn,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.enableObjectClassRelevanceAdvisorySwitch();
	}

	@Override
	public void enableTimeConstrained()
		throws TimeConstrainedAlreadyEnabled,
		InTimeAdvancingState,
		RequestForTimeConstrainedPending,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.enableTimeConstrained();
	}

	@Override
	public void enableTimeRegulation(LogicalTimeInterval lookahead)
		throws TimeRegulationAlreadyEnabled,
		InvalidLookahead,
		InTimeAdvancingState,
		RequestForTimeRegulationPending,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.enableTimeRegulation(lookahead);
	}

	@Override
	public boolean evokeCallback(double approximateMinimumTimeInSeconds)
		throws CallNotAllowedFromWithinCallback,
		RTIinternalError {
		return _rtiAmbassador.evokeCallback(approximateMinimumTimeInSeconds);
	}

	@Override
	public boolean evokeMultipleCallbacks(double approximateMinimumTimeInSeconds, double approximateMaximumTimeInSeconds)
		throws CallNotAllowedFromWithinCallback,
		RTIinternalError {
		return _rtiAmbassador.evokeMultipleCallbacks(approximateMinimumTimeInSeconds, approximateMaximumTimeInSeconds);
	}

	@Override
	public void federateRestoreComplete()
		throws RestoreNotRequested,
		FederateNotExecutionMember,
		SaveInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.federateRestoreComplete();
	}

	@Override
	public void federateRestoreNotComplete()
		throws RestoreNotRequested,
		FederateNotExecutionMember,
		SaveInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.federateRestoreNotComplete();
	}

	@Override
	public void federateSaveBegun()
		throws SaveNotInitiated,
		FederateNotExecutionMember,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.federateSaveBegun();
	}

	@Override
	public void federateSaveComplete()
		throws FederateHasNotBegunSave,
		FederateNotExecutionMember,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.federateSaveComplete();
	}

	@Override
	public void federateSaveNotComplete()
		throws FederateHasNotBegunSave,
		FederateNotExecutionMember,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.federateSaveNotComplete();
	}

	@Override
	public void flushQueueRequest(LogicalTime time)
		throws InvalidLogicalTime,
		LogicalTimeAlreadyPassed,
		InTimeAdvancingState,
		RequestForTimeRegulationPending,
		RequestForTimeConstrainedPending,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.flushQueueRequest(time);
	}

	@Override
	public AttributeHandle getAttributeHandle(ObjectClassHandle objectClassHandle, String attributeName)
		throws InvalidObjectClassHandle,
		NameNotFound,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.getAttributeHandle(objectClassHandle, attributeName);
	}

	@Override
	public String getAttributeName(ObjectClassHandle objectClassHandle, AttributeHandle attributeHandle)
		throws InvalidObjectClassHandle,
		InvalidAttributeHandle,
		AttributeNotDefined,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.getAttributeName(objectClassHandle, attributeHandle);
	}

	@Override
	public AttributeSetRegionSetPairListFactory getAttributeSetRegionSetPairListFactory()
		throws FederateNotExecutionMember,
		NotConnected {
		return _rtiAmbassador.getAttributeSetRegionSetPairListFactory();
	}

	@Override
	public ResignAction getAutomaticResignDirective()
		throws FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.getAutomaticResignDirective();
	}

	@Override
	public DimensionHandleSet getAvailableDimensionsForClassAttribute(ObjectClassHandle objectClassHandle, AttributeHandle attributeHandle)
		throws InvalidObjectClassHandle,
		InvalidAttributeHandle,
		AttributeNotDefined,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.getAvailableDimensionsForClassAttribute(objectClassHandle, attributeHandle);
	}

	@Override
	public DimensionHandleSet getAvailableDimensionsForInteractionClass(InteractionClassHandle interactionClassHandle)
		throws InvalidInteractionClassHandle,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.getAvailableDimensionsForInteractionClass(interactionClassHandle);
	}

	@Override
	public DimensionHandle getDimensionHandle(String dimensionName)
		throws NameNotFound,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.getDimensionHandle(dimensionName);
	}

	@Override
	public DimensionHandleSet getDimensionHandleSet(RegionHandle region)
		throws InvalidRegion,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.getDimensionHandleSet(region);
	}

	@Override
	public DimensionHandleSetFactory getDimensionHandleSetFactory()
		throws FederateNotExecutionMember,
		NotConnected {
		return _rtiAmbassador.getDimensionHandleSetFactory();
	}

	@Override
	public String getDimensionName(DimensionHandle dimensionHandle)
		throws InvalidDimensionHandle,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.getDimensionName(dimensionHandle);
	}

	@Override
	public long getDimensionUpperBound(DimensionHandle dimensionHandle)
		throws InvalidDimensionHandle,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.getDimensionUpperBound(dimensionHandle);
	}

	@Override
	public FederateHandle getFederateHandle(String federateName)
		throws NameNotFound,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.getFederateHandle(federateName);
	}

	@Override
	public String getFederateName(FederateHandle federateHandle)
		throws InvalidFederateHandle,
		FederateHandleNotKnown,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.getFederateName(federateHandle);
	}

	@Override
	public InteractionClassHandle getInteractionClassHandle(String interactionClassName)
		throws NameNotFound,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.getInteractionClassHandle(interactionClassName);
	}

	@Override
	public String getInteractionClassName(InteractionClassHandle interactionClassHandle)
		throws InvalidInteractionClassHandle,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.getInteractionClassName(interactionClassHandle);
	}

	@Override
	public ObjectClassHandle getKnownObjectClassHandle(ObjectInstanceHandle instance)
		throws ObjectInstanceNotKnown,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.getKnownObjectClassHandle(instance);
	}

	@Override
	public ObjectClassHandle getObjectClassHandle(String objectClassName)
		throws NameNotFound,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.getObjectClassHandle(objectClassName);
	}

	@Override
	public String getObjectClassName(ObjectClassHandle objectClassHandle)
		throws InvalidObjectClassHandle,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.getObjectClassName(objectClassHandle);
	}

	@Override
	public ObjectInstanceHandle getObjectInstanceHandle(String objectInstanceName)
		throws ObjectInstanceNotKnown,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.getObjectInstanceHandle(objectInstanceName);
	}

	@Override
	public String getObjectInstanceName(ObjectInstanceHandle objectInstanceHandle)
		throws ObjectInstanceNotKnown,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.getObjectInstanceName(objectInstanceHandle);
	}

	@Override
	public String getOrderName(OrderType orderType)
		throws InvalidOrderType,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.getOrderName(orderType);
	}

	@Override
	public OrderType getOrderType(String orderName)
		throws InvalidOrderName,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.getOrderType(orderName);
	}

	@Override
	public ParameterHandle getParameterHandle(InteractionClassHandle interactionClassHandle, String parameterName)
		throws InvalidInteractionClassHandle,
		NameNotFound,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.getParameterHandle(interactionClassHandle, parameterName);
	}

	@Override
	public String getParameterName(InteractionClassHandle interactionClassHandle, ParameterHandle parameterHandle)
		throws InvalidInteractionClassHandle,
		InvalidParameterHandle,
		InteractionParameterNotDefined,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.getParameterName(interactionClassHandle, parameterHandle);
	}

	@Override
	public RangeBounds getRangeBounds(RegionHandle region, DimensionHandle dimension)
		throws InvalidRegion,
		RegionDoesNotContainSpecifiedDimension,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.getRangeBounds(region, dimension);
	}

	@Override
	public RegionHandleSetFactory getRegionHandleSetFactory()
		throws FederateNotExecutionMember,
		NotConnected {
		return _rtiAmbassador.getRegionHandleSetFactory();
	}

	@Override
	public LogicalTimeFactory getTimeFactory()
		throws FederateNotExecutionMember,
		NotConnected {
		return _rtiAmbassador.getTimeFactory();
	}

	@Override
	public TransportationTypeHandle getTransportationTypeHandle(String transportationName)
		throws InvalidTransportationName,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.getTransportationTypeHandle(transportationName);
	}

	@Override
	public String getTransportationTypeName(TransportationTypeHandle transportationHandle)
		throws InvalidTransportationType,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.getTransportationTypeName(transportationHandle);
	}

	@Override
	public double getUpdateRateValue(String updateRateDesignator)
		throws InvalidUpdateRateDesignator,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.getUpdateRateValue(updateRateDesignator);
	}

	@Override
	public double getUpdateRateValueForAttribute(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle)
		throws ObjectInstanceNotKnown,
		AttributeNotDefined,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.getUpdateRateValueForAttribute(objectInstanceHandle, attributeHandle);
	}

	@Override
	public boolean isAttributeOwnedByFederate(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle)
		throws ObjectInstanceNotKnown,
		AttributeNotDefined,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.isAttributeOwnedByFederate(objectInstanceHandle, attributeHandle);
	}

	@Override
	public FederateHandle joinFederationExecution(String federateName, String federateType, String federationName)
		throws CouldNotCreateLogicalTimeFactory,
		FederateNameAlreadyInUse,
		FederationExecutionDoesNotExist,
		SaveInProgress,
		RestoreInProgress,
		FederateAlreadyExecutionMember,
		NotConnected,
		CallNotAllowedFromWithinCallback,
		RTIinternalError {
		return _rtiAmbassador.joinFederationExecution(federateName, federateType, federationName);
	}

	@Override
	public FederateHandle joinFederationExecution(String federateType, String federationExecutionName, URL[] additionalFomModules)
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
		RTIinternalError {
		return _rtiAmbassador.joinFederationExecution(federateType, federationExecutionName, additionalFomModules);
	}

	@Override
	public FederateHandle joinFederationExecution(String federateName, String federateType, String federationName, URL[] additionalFomModules)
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
		RTIinternalError {
		return _rtiAmbassador.joinFederationExecution(federateName, federateType, federationName, additionalFomModules);
	}

	@Override
	public void listFederationExecutions()
		throws NotConnected,
		RTIinternalError {
		_rtiAmbassador.listFederationExecutions();
	}

	@Override
	public void localDeleteObjectInstance(ObjectInstanceHandle objectInstanceHandle)
		throws ObjectInstanceNotKnown,
		FederateOwnsAttributes,
		OwnershipAcquisitionPending,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.localDeleteObjectInstance(objectInstanceHandle);
	}

	@Override
	public void modifyLookahead(LogicalTimeInterval lookahead)
		throws TimeRegulationIsNotEnabled,
		InvalidLookahead,
		InTimeAdvancingState,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.modifyLookahead(lookahead);
	}

	@Override
	public void negotiatedAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] userSuppliedTag)
		throws ObjectInstanceNotKnown,
		AttributeNotDefined,
		AttributeNotOwned,
		AttributeAlreadyBeingDivested,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.negotiatedAttributeOwnershipDivestiture(objectInstanceHandle, attributeHandleSet, userSuppliedTag);
	}

	@Override
	public void nextMessageRequest(LogicalTime time)
		throws InvalidLogicalTime,
		LogicalTimeAlreadyPassed,
		InTimeAdvancingState,
		RequestForTimeRegulationPending,
		RequestForTimeConstrainedPending,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.nextMessageRequest(time);
	}

	@Override
	public void nextMessageRequestAvailable(LogicalTime time)
		throws InvalidLogicalTime,
		LogicalTimeAlreadyPassed,
		InTimeAdvancingState,
		RequestForTimeRegulationPending,
		RequestForTimeConstrainedPending,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.nextMessageRequestAvailable(time);
	}

	@Override
	public long normalizeFederateHandle(FederateHandle federateHandle)
		throws InvalidFederateHandle,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.normalizeFederateHandle(federateHandle);
	}

	@Override
	public long normalizeServiceGroup(ServiceGroup serviceGroup)
		throws FederateNotExecutionMember,
		InvalidServiceGroup,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.normalizeServiceGroup(serviceGroup);
	}

	@Override
	public void publishInteractionClass(InteractionClassHandle interactionClassHandle)
		throws InteractionClassNotDefined,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.publishInteractionClass(interactionClassHandle);
	}

	@Override
	public void publishObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet)
		throws ObjectClassNotDefined,
		AttributeNotDefined,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.publishObjectClassAttributes(objectClassHandle, attributeHandleSet);
	}

	@Override
	public void queryAttributeOwnership(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle)
		throws ObjectInstanceNotKnown,
		AttributeNotDefined,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.queryAttributeOwnership(objectInstanceHandle, attributeHandle);
	}

	@Override
	public void queryAttributeTransportationType(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle)
		throws AttributeNotDefined,
		ObjectInstanceNotKnown,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.queryAttributeTransportationType(objectInstanceHandle, attributeHandle);
	}

	@Override
	public void queryFederationRestoreStatus()
		throws FederateNotExecutionMember,
		SaveInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.queryFederationRestoreStatus();
	}

	@Override
	public void queryFederationSaveStatus()
		throws FederateNotExecutionMember,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.queryFederationSaveStatus();
	}

	@Override
	public TimeQueryReturn queryGALT()
		throws FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.queryGALT();
	}

	@Override
	public void queryInteractionTransportationType(FederateHandle federateHandle, InteractionClassHandle interactionClassHandle)
		throws InteractionClassNotDefined,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.queryInteractionTransportationType(federateHandle, interactionClassHandle);
	}

	@Override
	public TimeQueryReturn queryLITS()
		throws FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.queryLITS();
	}

	@Override
	public LogicalTime queryLogicalTime()
		throws FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.queryLogicalTime();
	}

	@Override
	public LogicalTimeInterval queryLookahead()
		throws TimeRegulationIsNotEnabled,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.queryLookahead();
	}

	@Override
	public void registerFederationSynchronizationPoint(String label, byte[] tag)
		throws FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.registerFederationSynchronizationPoint(label, tag);
	}

	@Override
	public void registerFederationSynchronizationPoint(String label, byte[] tag, FederateHandleSet federateHandleSet)
		throws InvalidFederateHandle,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.registerFederationSynchronizationPoint(label, tag, federateHandleSet);
	}

	@Override
	public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle objectClassHandle)
		throws ObjectClassNotDefined,
		ObjectClassNotPublished,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.registerObjectInstance(objectClassHandle);
	}

	@Override
	public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle objectClassHandle, String objectInstanceName)
		throws ObjectClassNotDefined,
		ObjectClassNotPublished,
		ObjectInstanceNameNotReserved,
		ObjectInstanceNameInUse,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.registerObjectInstance(objectClassHandle, objectInstanceName);
	}

	@Override
	public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions)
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
		RTIinternalError {
		return _rtiAmbassador.registerObjectInstanceWithRegions(objectClassHandle, attributesAndRegions);
	}

	@Override
	public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions, String objectInstanceName)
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
		RTIinternalError {
		return _rtiAmbassador.registerObjectInstanceWithRegions(objectClassHandle, attributesAndRegions, objectInstanceName);
	}

	@Override
	public void releaseMultipleObjectInstanceName(Set<String> objectInstanceNameSet)
		throws ObjectInstanceNameNotReserved,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.releaseMultipleObjectInstanceName(objectInstanceNameSet);
	}

	@Override
	public void releaseObjectInstanceName(String objectInstanceName)
		throws ObjectInstanceNameNotReserved,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.releaseObjectInstanceName(objectInstanceName);
	}

	@Override
	public void requestAttributeTransportationTypeChange(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, TransportationTypeHandle transportationHandle)
		throws AttributeAlreadyBeingChanged,
		AttributeNotOwned,
		AttributeNotDefined,
		ObjectInstanceNotKnown,
		InvalidTransportationType,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.requestAttributeTransportationTypeChange(objectInstanceHandle, attributeHandleSet, transportationHandle);
	}

	@Override
	public void requestAttributeValueUpdate(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet, byte[] userSuppliedTag)
		throws ObjectClassNotDefined,
		AttributeNotDefined,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.requestAttributeValueUpdate(objectClassHandle, attributeHandleSet, userSuppliedTag);
	}

	@Override
	public void requestAttributeValueUpdate(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] userSuppliedTag)
		throws ObjectInstanceNotKnown,
		AttributeNotDefined,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.requestAttributeValueUpdate(objectInstanceHandle, attributeHandleSet, userSuppliedTag);
	}

	@Override
	public void requestAttributeValueUpdateWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions, byte[] userSuppliedTag)
		throws ObjectClassNotDefined,
		AttributeNotDefined,
		InvalidRegion,
		RegionNotCreatedByThisFederate,
		InvalidRegionContext,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.requestAttributeValueUpdateWithRegions(objectClassHandle, attributesAndRegions, userSuppliedTag);
	}

	@Override
	public void requestFederationRestore(String label)
		throws FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.requestFederationRestore(label);
	}

	@Override
	public void requestFederationSave(String label)
		throws FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.requestFederationSave(label);
	}

	@Override
	public void requestFederationSave(String label, LogicalTime time)
		throws LogicalTimeAlreadyPassed,
		InvalidLogicalTime,
		FederateUnableToUseTime,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.requestFederationSave(label, time);
	}

	@Override
	public void requestInteractionTransportationTypeChange(InteractionClassHandle interactionClassHandle, TransportationTypeHandle transportationTypeHandle)
		throws InteractionClassAlreadyBeingChanged,
		InteractionClassNotPublished,
		InteractionClassNotDefined,
		InvalidTransportationType,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.requestInteractionTransportationTypeChange(interactionClassHandle, transportationTypeHandle);
	}

	@Override
	public void reserveMultipleObjectInstanceName(Set<String> objectInstanceNames)
		throws IllegalName,
		NameSetWasEmpty,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.reserveMultipleObjectInstanceName(objectInstanceNames);
	}

	@Override
	public void reserveObjectInstanceName(String objectInstanceName)
		throws IllegalName,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.reserveObjectInstanceName(objectInstanceName);
	}

	@Override
	public void resignFederationExecution(ResignAction resignAction)
		throws InvalidResignAction,
		OwnershipAcquisitionPending,
		FederateOwnsAttributes,
		FederateNotExecutionMember,
		NotConnected,
		CallNotAllowedFromWithinCallback,
		RTIinternalError {
		_rtiAmbassador.resignFederationExecution(resignAction);
	}

	@Override
	public void retract(MessageRetractionHandle messageRetractionHandle)
		throws InvalidMessageRetractionHandle,
		TimeRegulationIsNotEnabled,
		MessageCanNoLongerBeRetracted,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.retract(messageRetractionHandle);
	}

	@Override
	public void sendInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, byte[] userSuppliedTag)
		throws InteractionClassNotPublished,
		InteractionClassNotDefined,
		InteractionParameterNotDefined,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.sendInteraction(interactionClassHandle, parameterValues, userSuppliedTag);
	}

	@Override
	public MessageRetractionReturn sendInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, byte[] userSuppliedTag, LogicalTime sendTime)
		throws InteractionClassNotPublished,
		InteractionClassNotDefined,
		InteractionParameterNotDefined,
		InvalidLogicalTime,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.sendInteraction(interactionClassHandle, parameterValues, userSuppliedTag, sendTime);
	}

	@Override
	public void sendInteractionWithRegions(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, RegionHandleSet regionHandleSet, byte[] userSuppliedTag)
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
		RTIinternalError {
		_rtiAmbassador.sendInteractionWithRegions(interactionClassHandle, parameterValues, regionHandleSet, userSuppliedTag);
	}

	@Override
	public MessageRetractionReturn sendInteractionWithRegions(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, RegionHandleSet regionHandleSet, byte[] userSuppliedTag, LogicalTime sendTime)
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
		RTIinternalError {
		return _rtiAmbassador.sendInteractionWithRegions(interactionClassHandle, parameterValues, regionHandleSet, userSuppliedTag, sendTime);
	}

	@Override
	public void setAutomaticResignDirective(ResignAction resignAction)
		throws InvalidResignAction,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.setAutomaticResignDirective(resignAction);
	}

	@Override
	public void setRangeBounds(RegionHandle region, DimensionHandle dimension, RangeBounds bounds)
		throws InvalidRegion,
		RegionNotCreatedByThisFederate,
		RegionDoesNotContainSpecifiedDimension,
		InvalidRangeBound,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.setRangeBounds(region, dimension, bounds);
	}

	@Override
	public void synchronizationPointAchieved(String label, boolean successIndicator)
		throws SynchronizationPointLabelNotAnnounced,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.synchronizationPointAchieved(label, successIndicator);
	}

	@Override
	public void timeAdvanceRequest(LogicalTime time)
		throws InvalidLogicalTime,
		LogicalTimeAlreadyPassed,
		InTimeAdvancingState,
		RequestForTimeRegulationPending,
		RequestForTimeConstrainedPending,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.timeAdvanceRequest(time);
	}

	@Override
	public void timeAdvanceRequestAvailable(LogicalTime time)
		throws InvalidLogicalTime,
		LogicalTimeAlreadyPassed,
		InTimeAdvancingState,
		RequestForTimeRegulationPending,
		RequestForTimeConstrainedPending,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.timeAdvanceRequestAvailable(time);
	}

	@Override
	public void unassociateRegionsForUpdates(ObjectInstanceHandle objectInstanceHandle, AttributeSetRegionSetPairList attributesAndRegions)
		throws ObjectInstanceNotKnown,
		AttributeNotDefined,
		InvalidRegion,
		RegionNotCreatedByThisFederate,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.unassociateRegionsForUpdates(objectInstanceHandle, attributesAndRegions);
	}

	@Override
	public void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet)
		throws ObjectInstanceNotKnown,
		AttributeNotDefined,
		AttributeNotOwned,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.unconditionalAttributeOwnershipDivestiture(objectInstanceHandle, attributeHandleSet);
	}

	@Override
	public void unpublishInteractionClass(InteractionClassHandle interactionClassHandle)
		throws InteractionClassNotDefined,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.unpublishInteractionClass(interactionClassHandle);
	}

	@Override
	public void unpublishObjectClass(ObjectClassHandle objectClassHandle)
		throws ObjectClassNotDefined,
		OwnershipAcquisitionPending,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.unpublishObjectClass(objectClassHandle);
	}

	@Override
	public void unpublishObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet)
		throws ObjectClassNotDefined,
		AttributeNotDefined,
		OwnershipAcquisitionPending,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.unpublishObjectClassAttributes(objectClassHandle, attributeHandleSet);
	}

	@Override
	public void unsubscribeInteractionClass(InteractionClassHandle interactionClassHandle)
		throws InteractionClassNotDefined,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.unsubscribeInteractionClass(interactionClassHandle);
	}

	@Override
	public void unsubscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle, RegionHandleSet regionHandleSet)
		throws InteractionClassNotDefined,
		InvalidRegion,
		RegionNotCreatedByThisFederate,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.unsubscribeInteractionClassWithRegions(interactionClassHandle, regionHandleSet);
	}

	@Override
	public void unsubscribeObjectClass(ObjectClassHandle objectClassHandle)
		throws ObjectClassNotDefined,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.unsubscribeObjectClass(objectClassHandle);
	}

	@Override
	public void unsubscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet)
		throws ObjectClassNotDefined,
		AttributeNotDefined,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.unsubscribeObjectClassAttributes(objectClassHandle, attributeHandleSet);
	}

	@Override
	public void unsubscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions)
		throws ObjectClassNotDefined,
		AttributeNotDefined,
		InvalidRegion,
		RegionNotCreatedByThisFederate,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.unsubscribeObjectClassAttributesWithRegions(objectClassHandle, attributesAndRegions);
	}

	@Override
	public void updateAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeValues, byte[] userSuppliedTag)
		throws ObjectInstanceNotKnown,
		AttributeNotDefined,
		AttributeNotOwned,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		_rtiAmbassador.updateAttributeValues(objectInstanceHandle, attributeValues, userSuppliedTag);
	}

	@Override
	public MessageRetractionReturn updateAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeValues, byte[] userSuppliedTag, LogicalTime updateTime)
		throws ObjectInstanceNotKnown,
		AttributeNotDefined,
		AttributeNotOwned,
		InvalidLogicalTime,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		return _rtiAmbassador.updateAttributeValues(objectInstanceHandle, attributeValues, userSuppliedTag, updateTime);
	}

	@Override
	public void subscribeObjectClassAttributes(ObjectClassHandle theClass, AttributeHandleSet attributeList, boolean active, String updateRateDesignator)
		throws AttributeNotDefined,
		ObjectClassNotDefined,
		InvalidUpdateRateDesignator,
		SaveInProgress,
		RestoreInProgress,
		FederateNotExecutionMember,
		NotConnected,
		RTIinternalError {
		if (updateRateDesignator == null || updateRateDesignator.isEmpty()) {
			if (active) {
				_rtiAmbassador.subscribeObjectClassAttributes(theClass, attributeList);
			} else {
				_rtiAmbassador.subscribeObjectClassAttributesPassively(theClass, attributeList);
			}
		} else if (active) {
			_rtiAmbassador.subscribeObjectClassAttributes(theClass, attributeList, updateRateDesignator);
		} else {
			_rtiAmbassador.subscribeObjectClassAttributesPassively(theClass, attributeList, updateRateDesignator);
		}
	}

	@Override
	public void subscribeObjectClassAttributesWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions, boolean active, String updateRateDesignator)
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
		RTIinternalError {
		if (updateRateDesignator == null || updateRateDesignator.isEmpty()) {
			if (active) {
				_rtiAmbassador.subscribeObjectClassAttributesWithRegions(theClass, attributesAndRegions);
			} else {
				_rtiAmbassador.subscribeObjectClassAttributesPassivelyWithRegions(theClass, attributesAndRegions);
			}
		} else if (active) {
			_rtiAmbassador.subscribeObjectClassAttributesWithRegions(theClass, attributesAndRegions, updateRateDesignator);
		} else {
			_rtiAmbassador.subscribeObjectClassAttributesPassivelyWithRegions(theClass, attributesAndRegions, updateRateDesignator);
		}
	}

	@Override
	public void subscribeInteractionClass(InteractionClassHandle theClass, boolean active)
		throws InteractionClassNotDefined,
		FederateServiceInvocationsAreBeingReportedViaMOM,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		if (active) {
			_rtiAmbassador.subscribeInteractionClass(theClass);
		} else {
			_rtiAmbassador.subscribeInteractionClassPassively(theClass);
		}
	}

	@Override
	public void subscribeInteractionClassWithRegions(InteractionClassHandle theClass, boolean active, RegionHandleSet regions)
		throws InteractionClassNotDefined,
		InvalidRegion,
		RegionNotCreatedByThisFederate,
		InvalidRegionContext,
		FederateServiceInvocationsAreBeingReportedViaMOM,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		NotConnected,
		RTIinternalError {
		if (active) {
			_rtiAmbassador.subscribeInteractionClassWithRegions(theClass, regions);
		} else {
			_rtiAmbassador.subscribeInteractionClassPassivelyWithRegions(theClass, regions);
		}
	}
}
