package se.zalvivex.prti1516e.hla4;

import hla.rti1516_202X.AdditionalSettingsResultCode;
import hla.rti1516_202X.AttributeHandle;
import hla.rti1516_202X.AttributeHandleFactory;
import hla.rti1516_202X.AttributeHandleSet;
import hla.rti1516_202X.AttributeHandleSetFactory;
import hla.rti1516_202X.AttributeHandleValueMap;
import hla.rti1516_202X.AttributeHandleValueMapFactory;
import hla.rti1516_202X.AttributeSetRegionSetPairList;
import hla.rti1516_202X.AttributeSetRegionSetPairListFactory;
import hla.rti1516_202X.CallbackModel;
import hla.rti1516_202X.ConfigurationResult;
import hla.rti1516_202X.DimensionHandle;
import hla.rti1516_202X.DimensionHandleFactory;
import hla.rti1516_202X.DimensionHandleSet;
import hla.rti1516_202X.DimensionHandleSetFactory;
import hla.rti1516_202X.FederateAmbassador;
import hla.rti1516_202X.FederateHandle;
import hla.rti1516_202X.FederateHandleFactory;
import hla.rti1516_202X.FederateHandleSet;
import hla.rti1516_202X.FederateHandleSetFactory;
import hla.rti1516_202X.InteractionClassHandle;
import hla.rti1516_202X.InteractionClassHandleFactory;
import hla.rti1516_202X.InteractionClassHandleSet;
import hla.rti1516_202X.InteractionClassHandleSetFactory;
import hla.rti1516_202X.LogicalTime;
import hla.rti1516_202X.LogicalTimeFactory;
import hla.rti1516_202X.LogicalTimeInterval;
import hla.rti1516_202X.MessageRetractionHandle;
import hla.rti1516_202X.MessageRetractionHandleFactory;
import hla.rti1516_202X.MessageRetractionReturn;
import hla.rti1516_202X.ObjectClassHandle;
import hla.rti1516_202X.ObjectClassHandleFactory;
import hla.rti1516_202X.ObjectInstanceHandle;
import hla.rti1516_202X.ObjectInstanceHandleFactory;
import hla.rti1516_202X.OrderType;
import hla.rti1516_202X.ParameterHandle;
import hla.rti1516_202X.ParameterHandleFactory;
import hla.rti1516_202X.ParameterHandleValueMap;
import hla.rti1516_202X.ParameterHandleValueMapFactory;
import hla.rti1516_202X.RTIambassador;
import hla.rti1516_202X.RangeBounds;
import hla.rti1516_202X.RegionHandle;
import hla.rti1516_202X.RegionHandleFactory;
import hla.rti1516_202X.RegionHandleSet;
import hla.rti1516_202X.RegionHandleSetFactory;
import hla.rti1516_202X.ResignAction;
import hla.rti1516_202X.RtiConfiguration;
import hla.rti1516_202X.ServiceGroup;
import hla.rti1516_202X.TimeQueryReturn;
import hla.rti1516_202X.TransportationTypeHandle;
import hla.rti1516_202X.TransportationTypeHandleFactory;
import hla.rti1516_202X.auth.Credentials;
import hla.rti1516_202X.encoding.ByteWrapper;
import hla.rti1516_202X.exceptions.AlreadyConnected;
import hla.rti1516_202X.exceptions.AsynchronousDeliveryAlreadyDisabled;
import hla.rti1516_202X.exceptions.AsynchronousDeliveryAlreadyEnabled;
import hla.rti1516_202X.exceptions.AttributeAcquisitionWasNotRequested;
import hla.rti1516_202X.exceptions.AttributeAlreadyBeingAcquired;
import hla.rti1516_202X.exceptions.AttributeAlreadyBeingChanged;
import hla.rti1516_202X.exceptions.AttributeAlreadyBeingDivested;
import hla.rti1516_202X.exceptions.AttributeAlreadyOwned;
import hla.rti1516_202X.exceptions.AttributeDivestitureWasNotRequested;
import hla.rti1516_202X.exceptions.AttributeNotDefined;
import hla.rti1516_202X.exceptions.AttributeNotOwned;
import hla.rti1516_202X.exceptions.AttributeNotPublished;
import hla.rti1516_202X.exceptions.AttributeRelevanceAdvisorySwitchIsOff;
import hla.rti1516_202X.exceptions.AttributeRelevanceAdvisorySwitchIsOn;
import hla.rti1516_202X.exceptions.AttributeScopeAdvisorySwitchIsOff;
import hla.rti1516_202X.exceptions.AttributeScopeAdvisorySwitchIsOn;
import hla.rti1516_202X.exceptions.CallNotAllowedFromWithinCallback;
import hla.rti1516_202X.exceptions.ConnectionFailed;
import hla.rti1516_202X.exceptions.CouldNotCreateLogicalTimeFactory;
import hla.rti1516_202X.exceptions.CouldNotDecode;
import hla.rti1516_202X.exceptions.CouldNotOpenFOM;
import hla.rti1516_202X.exceptions.CouldNotOpenMIM;
import hla.rti1516_202X.exceptions.DeletePrivilegeNotHeld;
import hla.rti1516_202X.exceptions.DesignatorIsHLAstandardMIM;
import hla.rti1516_202X.exceptions.ErrorReadingFOM;
import hla.rti1516_202X.exceptions.ErrorReadingMIM;
import hla.rti1516_202X.exceptions.FederateAlreadyExecutionMember;
import hla.rti1516_202X.exceptions.FederateHandleNotKnown;
import hla.rti1516_202X.exceptions.FederateHasNotBegunSave;
import hla.rti1516_202X.exceptions.FederateIsExecutionMember;
import hla.rti1516_202X.exceptions.FederateNameAlreadyInUse;
import hla.rti1516_202X.exceptions.FederateNotExecutionMember;
import hla.rti1516_202X.exceptions.FederateOwnsAttributes;
import hla.rti1516_202X.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM;
import hla.rti1516_202X.exceptions.FederateUnableToUseTime;
import hla.rti1516_202X.exceptions.FederatesCurrentlyJoined;
import hla.rti1516_202X.exceptions.FederationExecutionAlreadyExists;
import hla.rti1516_202X.exceptions.FederationExecutionDoesNotExist;
import hla.rti1516_202X.exceptions.IllegalName;
import hla.rti1516_202X.exceptions.InTimeAdvancingState;
import hla.rti1516_202X.exceptions.InconsistentFOM;
import hla.rti1516_202X.exceptions.InteractionClassAlreadyBeingChanged;
import hla.rti1516_202X.exceptions.InteractionClassNotDefined;
import hla.rti1516_202X.exceptions.InteractionClassNotPublished;
import hla.rti1516_202X.exceptions.InteractionParameterNotDefined;
import hla.rti1516_202X.exceptions.InteractionRelevanceAdvisorySwitchIsOff;
import hla.rti1516_202X.exceptions.InteractionRelevanceAdvisorySwitchIsOn;
import hla.rti1516_202X.exceptions.InvalidAttributeHandle;
import hla.rti1516_202X.exceptions.InvalidCredentials;
import hla.rti1516_202X.exceptions.InvalidDimensionHandle;
import hla.rti1516_202X.exceptions.InvalidFOM;
import hla.rti1516_202X.exceptions.InvalidFederateHandle;
import hla.rti1516_202X.exceptions.InvalidInteractionClassHandle;
import hla.rti1516_202X.exceptions.InvalidLogicalTime;
import hla.rti1516_202X.exceptions.InvalidLookahead;
import hla.rti1516_202X.exceptions.InvalidMIM;
import hla.rti1516_202X.exceptions.InvalidMessageRetractionHandle;
import hla.rti1516_202X.exceptions.InvalidObjectClassHandle;
import hla.rti1516_202X.exceptions.InvalidObjectInstanceHandle;
import hla.rti1516_202X.exceptions.InvalidOrderName;
import hla.rti1516_202X.exceptions.InvalidOrderType;
import hla.rti1516_202X.exceptions.InvalidParameterHandle;
import hla.rti1516_202X.exceptions.InvalidRangeBound;
import hla.rti1516_202X.exceptions.InvalidRegion;
import hla.rti1516_202X.exceptions.InvalidRegionContext;
import hla.rti1516_202X.exceptions.InvalidResignAction;
import hla.rti1516_202X.exceptions.InvalidServiceGroup;
import hla.rti1516_202X.exceptions.InvalidTransportationName;
import hla.rti1516_202X.exceptions.InvalidTransportationTypeHandle;
import hla.rti1516_202X.exceptions.InvalidUpdateRateDesignator;
import hla.rti1516_202X.exceptions.LogicalTimeAlreadyPassed;
import hla.rti1516_202X.exceptions.MessageCanNoLongerBeRetracted;
import hla.rti1516_202X.exceptions.NameNotFound;
import hla.rti1516_202X.exceptions.NameSetWasEmpty;
import hla.rti1516_202X.exceptions.NoAcquisitionPending;
import hla.rti1516_202X.exceptions.NotConnected;
import hla.rti1516_202X.exceptions.ObjectClassNotDefined;
import hla.rti1516_202X.exceptions.ObjectClassNotPublished;
import hla.rti1516_202X.exceptions.ObjectClassRelevanceAdvisorySwitchIsOff;
import hla.rti1516_202X.exceptions.ObjectClassRelevanceAdvisorySwitchIsOn;
import hla.rti1516_202X.exceptions.ObjectInstanceNameInUse;
import hla.rti1516_202X.exceptions.ObjectInstanceNameNotReserved;
import hla.rti1516_202X.exceptions.ObjectInstanceNotKnown;
import hla.rti1516_202X.exceptions.OwnershipAcquisitionPending;
import hla.rti1516_202X.exceptions.RTIinternalError;
import hla.rti1516_202X.exceptions.RegionDoesNotContainSpecifiedDimension;
import hla.rti1516_202X.exceptions.RegionInUseForUpdateOrSubscription;
import hla.rti1516_202X.exceptions.RegionNotCreatedByThisFederate;
import hla.rti1516_202X.exceptions.RequestForTimeConstrainedPending;
import hla.rti1516_202X.exceptions.RequestForTimeRegulationPending;
import hla.rti1516_202X.exceptions.RestoreInProgress;
import hla.rti1516_202X.exceptions.RestoreNotInProgress;
import hla.rti1516_202X.exceptions.RestoreNotRequested;
import hla.rti1516_202X.exceptions.SaveInProgress;
import hla.rti1516_202X.exceptions.SaveNotInProgress;
import hla.rti1516_202X.exceptions.SaveNotInitiated;
import hla.rti1516_202X.exceptions.SynchronizationPointLabelNotAnnounced;
import hla.rti1516_202X.exceptions.TimeConstrainedAlreadyEnabled;
import hla.rti1516_202X.exceptions.TimeConstrainedIsNotEnabled;
import hla.rti1516_202X.exceptions.TimeRegulationAlreadyEnabled;
import hla.rti1516_202X.exceptions.TimeRegulationIsNotEnabled;
import hla.rti1516_202X.exceptions.Unauthorized;
import hla.rti1516_202X.exceptions.UnsupportedCallbackModel;
import java.net.URL;
import java.util.Set;
import hla.rti1516_202X.exceptions.*;
import hla.rti1516_202X.*;
import java.util.Set;
import java.net.URL;

/**
 * The RTI ambassador RtiFactoryImplHla4 hands out when the environment variable
 * prti1516e_activateMockingRTI is set: a federate can run against it without an RTI. Every service
 * is accepted and has no effect; connect reports the settings as applied, and every other query
 * answers "nothing" (null, false or 0). No callback is ever delivered.
 */
public class MockRtiAmbassador implements RTIambassador {

    public MockRtiAmbassador() {
    }

    @Override
    public ConfigurationResult connect(FederateAmbassador federateAmbassador, CallbackModel callbackModel, RtiConfiguration rtiConfiguration, Credentials credentials)
        throws Unauthorized, InvalidCredentials, ConnectionFailed, UnsupportedCallbackModel, AlreadyConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        return new ConfigurationResult(true, true, AdditionalSettingsResultCode.SETTINGS_APPLIED, "");
    }

    @Override
    public ConfigurationResult connect(FederateAmbassador federateAmbassador, CallbackModel callbackModel, Credentials credentials)
        throws Unauthorized, InvalidCredentials, ConnectionFailed, UnsupportedCallbackModel, AlreadyConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        return new ConfigurationResult(true, true, AdditionalSettingsResultCode.SETTINGS_APPLIED, "");
    }

    @Override
    public ConfigurationResult connect(FederateAmbassador federateAmbassador, CallbackModel callbackModel, RtiConfiguration rtiConfiguration)
        throws ConnectionFailed, UnsupportedCallbackModel, AlreadyConnected, CallNotAllowedFromWithinCallback, RTIinternalError, Unauthorized {
        return new ConfigurationResult(true, true, AdditionalSettingsResultCode.SETTINGS_APPLIED, "");
    }

    @Override
    public ConfigurationResult connect(FederateAmbassador federateAmbassador, CallbackModel callbackModel)
        throws ConnectionFailed, UnsupportedCallbackModel, AlreadyConnected, CallNotAllowedFromWithinCallback, RTIinternalError, Unauthorized {
        return new ConfigurationResult(true, true, AdditionalSettingsResultCode.SETTINGS_APPLIED, "");
    }

    @Override
    public void createFederationExecution(String federationName, String fomModule)
        throws InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, FederationExecutionAlreadyExists, Unauthorized, NotConnected, RTIinternalError {
    }

    @Override
    public void createFederationExecution(String federationName, URL[] fomModules)
        throws InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, FederationExecutionAlreadyExists, Unauthorized, NotConnected, RTIinternalError {
    }

    @Override
    public void createFederationExecution(String federationName, String[] fomModules)
        throws InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, FederationExecutionAlreadyExists, Unauthorized, NotConnected, RTIinternalError {
    }

    @Override
    public void createFederationExecution(String federationName, String fomModule, String logicalTimeImplementationName)
        throws CouldNotCreateLogicalTimeFactory, InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, FederationExecutionAlreadyExists, Unauthorized, NotConnected, RTIinternalError {
    }

    @Override
    public void createFederationExecution(String federationName, URL[] fomModules, String logicalTimeImplementationName)
        throws CouldNotCreateLogicalTimeFactory, InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, FederationExecutionAlreadyExists, Unauthorized, NotConnected, RTIinternalError {
    }

    @Override
    public void createFederationExecution(String federationName, String[] fomModules, String logicalTimeImplementationName)
        throws CouldNotCreateLogicalTimeFactory, InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, FederationExecutionAlreadyExists, Unauthorized, NotConnected, RTIinternalError {
    }

    @Override
    public void createFederationExecution(String federationName, URL[] fomModules, URL mimModule, String logicalTimeImplementationName)
        throws CouldNotCreateLogicalTimeFactory, InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, InvalidMIM, ErrorReadingMIM, CouldNotOpenMIM, DesignatorIsHLAstandardMIM, FederationExecutionAlreadyExists, Unauthorized, NotConnected, RTIinternalError {
    }

    @Override
    public void createFederationExecution(String federationName, URL[] fomModules, URL mimModule)
        throws InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, InvalidMIM, ErrorReadingMIM, CouldNotOpenMIM, DesignatorIsHLAstandardMIM, FederationExecutionAlreadyExists, Unauthorized, NotConnected, RTIinternalError {
    }

    @Override
    public void createFederationExecution(String federationName, URL fomModule)
        throws InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, FederationExecutionAlreadyExists, Unauthorized, NotConnected, RTIinternalError {
    }

    @Override
    public void createFederationExecutionWithMIM(String federationName, String[] fomModules, String mimModule, String logicalTimeImplementationName)
        throws CouldNotCreateLogicalTimeFactory, InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, InvalidMIM, ErrorReadingMIM, CouldNotOpenMIM, DesignatorIsHLAstandardMIM, FederationExecutionAlreadyExists, Unauthorized, NotConnected, RTIinternalError {
    }

    @Override
    public void createFederationExecutionWithMIM(String federationName, String[] fomModules, String mimModule)
        throws InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, InvalidMIM, ErrorReadingMIM, CouldNotOpenMIM, DesignatorIsHLAstandardMIM, FederationExecutionAlreadyExists, Unauthorized, NotConnected, RTIinternalError {
    }

    @Override
    public FederateHandle joinFederationExecution(String federateName, String federateType, String federationName, String[] additionalFomModules)
        throws CouldNotCreateLogicalTimeFactory, FederateNameAlreadyInUse, FederationExecutionDoesNotExist, InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, Unauthorized, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        return null;
    }

    @Override
    public FederateHandle joinFederationExecution(String federateType, String federationName, String[] additionalFomModules)
        throws CouldNotCreateLogicalTimeFactory, FederationExecutionDoesNotExist, InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, Unauthorized, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        return null;
    }

    @Override
    public FederateHandle joinFederationExecution(String federateType, String federationName, URL[] additionalFomModules)
        throws CouldNotCreateLogicalTimeFactory, FederationExecutionDoesNotExist, InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, Unauthorized, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        return null;
    }

    @Override
    public FederateHandle joinFederationExecution(String federationName, String federateName)
        throws CouldNotCreateLogicalTimeFactory, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, Unauthorized, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        return null;
    }

    @Override
    public FederateHandle joinFederationExecution(String federationName, String federateName, String federateType)
        throws CouldNotCreateLogicalTimeFactory, FederateNameAlreadyInUse, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, Unauthorized, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        return null;
    }

    @Override
    public FederateHandle joinFederationExecution(String federateName, String federateType, String federationName, URL[] additionalFomModules)
        throws CouldNotCreateLogicalTimeFactory, FederateNameAlreadyInUse, FederationExecutionDoesNotExist, InconsistentFOM, InvalidFOM, ErrorReadingFOM, CouldNotOpenFOM, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, Unauthorized, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        return null;
    }

    @Override
    public void reserveMultipleObjectInstanceNames(Set<String> objectInstanceNames)
        throws IllegalName, NameSetWasEmpty, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void reserveMultipleObjectInstanceName(Set<String> objectInstanceNames)
        throws IllegalName, NameSetWasEmpty, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void releaseMultipleObjectInstanceNames(Set<String> objectInstanceNames)
        throws ObjectInstanceNameNotReserved, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void releaseMultipleObjectInstanceName(Set<String> objectInstanceNames)
        throws ObjectInstanceNameNotReserved, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void setObjectClassRelevanceAdvisorySwitch(boolean theSwitch)
        throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void enableObjectClassRelevanceAdvisorySwitch()
        throws ObjectClassRelevanceAdvisorySwitchIsOn, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void disableObjectClassRelevanceAdvisorySwitch()
        throws ObjectClassRelevanceAdvisorySwitchIsOff, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void setAttributeRelevanceAdvisorySwitch(boolean theSwitch)
        throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void enableAttributeRelevanceAdvisorySwitch()
        throws AttributeRelevanceAdvisorySwitchIsOn, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void disableAttributeRelevanceAdvisorySwitch()
        throws AttributeRelevanceAdvisorySwitchIsOff, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void setAttributeScopeAdvisorySwitch(boolean theSwitch)
        throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void enableAttributeScopeAdvisorySwitch()
        throws AttributeScopeAdvisorySwitchIsOn, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void disableAttributeScopeAdvisorySwitch()
        throws AttributeScopeAdvisorySwitchIsOff, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void setInteractionRelevanceAdvisorySwitch(boolean theSwitch)
        throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void enableInteractionRelevanceAdvisorySwitch()
        throws InteractionRelevanceAdvisorySwitchIsOn, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void disableInteractionRelevanceAdvisorySwitch()
        throws InteractionRelevanceAdvisorySwitchIsOff, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void subscribeObjectClassDirectedInteractionsUniversally(ObjectClassHandle subscribedObjectClass, InteractionClassHandleSet interactionList)
        throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError, InteractionClassNotDefined, ObjectClassNotDefined {
    }

    @Override
    public boolean getServiceReportingSwitch()
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        return false;
    }

    @Override
    public void setServiceReportingSwitch(boolean theSwitch)
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress, ReportServiceInvocationsAreSubscribed {
    }

    @Override
    public boolean getExceptionReportingSwitch()
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        return false;
    }

    @Override
    public void setExceptionReportingSwitch(boolean theSwitch)
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
    }

    @Override
    public boolean getSendServiceReportsToFileSwitch()
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        return false;
    }

    @Override
    public void setSendServiceReportsToFileSwitch(boolean theSwitch)
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
    }

    @Override
    public boolean getAutoProvideSwitch()
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        return false;
    }

    @Override
    public boolean getDelaySubscriptionEvaluationSwitch()
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        return false;
    }

    @Override
    public boolean getAdvisoriesUseKnownClassSwitch()
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        return false;
    }

    @Override
    public boolean getAllowRelaxedDDMSwitch()
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        return false;
    }

    @Override
    public boolean getNonRegulatedGrantSwitch()
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        return false;
    }

    @Override
    public DimensionHandleSet getAvailableDimensionsForObjectClass(ObjectClassHandle whichClass)
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, InvalidObjectClassHandle {
        return null;
    }

    @Override
    public boolean getObjectClassRelevanceAdvisorySwitch()
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        return false;
    }

    @Override
    public boolean getAttributeRelevanceAdvisorySwitch()
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        return false;
    }

    @Override
    public boolean getAttributeScopeAdvisorySwitch()
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        return false;
    }

    @Override
    public boolean getInteractionRelevanceAdvisorySwitch()
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        return false;
    }

    @Override
    public boolean getConveyRegionDesignatorSetsSwitch()
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        return false;
    }

    @Override
    public void setConveyRegionDesignatorSetsSwitch(boolean theSwitch)
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
    }

    @Override
    public DimensionHandleSet getAvailableDimensionsForClassAttribute(ObjectClassHandle objectClassHandle, AttributeHandle attributeHandle)
        throws AttributeNotDefined, InvalidAttributeHandle, InvalidObjectClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public void disconnect()
        throws FederateIsExecutionMember, CallNotAllowedFromWithinCallback, RTIinternalError {
    }

    @Override
    public void destroyFederationExecution(String federationName)
        throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, Unauthorized, NotConnected, RTIinternalError {
    }

    @Override
    public void listFederationExecutions()
        throws NotConnected, RTIinternalError {
    }

    @Override
    public void listFederationExecutionMembers(String s)
        throws NotConnected, RTIinternalError {
    }

    @Override
    public void resignFederationExecution(ResignAction resignAction)
        throws InvalidResignAction, OwnershipAcquisitionPending, FederateOwnsAttributes, FederateNotExecutionMember, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
    }

    @Override
    public void registerFederationSynchronizationPoint(String synchronizationPointLabel, byte[] bytes)
        throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void registerFederationSynchronizationPoint(String synchronizationPointLabel, byte[] bytes, FederateHandleSet federateHandles)
        throws InvalidFederateHandle, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void synchronizationPointAchieved(String s)
        throws SynchronizationPointLabelNotAnnounced, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void synchronizationPointAchieved(String s, boolean b)
        throws SynchronizationPointLabelNotAnnounced, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void requestFederationSave(String label, LogicalTime<?, ?> time)
        throws LogicalTimeAlreadyPassed, InvalidLogicalTime, FederateUnableToUseTime, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void requestFederationSave(String s)
        throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void federateSaveBegun()
        throws SaveNotInitiated, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void federateSaveComplete()
        throws FederateHasNotBegunSave, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void federateSaveNotComplete()
        throws FederateHasNotBegunSave, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void abortFederationSave()
        throws SaveNotInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void queryFederationSaveStatus()
        throws RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void requestFederationRestore(String s)
        throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void federateRestoreComplete()
        throws RestoreNotRequested, SaveInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void federateRestoreNotComplete()
        throws RestoreNotRequested, SaveInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void abortFederationRestore()
        throws RestoreNotInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void queryFederationRestoreStatus()
        throws SaveInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void publishObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet)
        throws AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void unpublishObjectClass(ObjectClassHandle objectClassHandle)
        throws OwnershipAcquisitionPending, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void unpublishObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandles)
        throws OwnershipAcquisitionPending, AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void publishObjectClassDirectedInteractions(ObjectClassHandle objectClassHandle, InteractionClassHandleSet interactionClassHandleSet)
        throws InteractionClassNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void unpublishObjectClassDirectedInteractions(ObjectClassHandle objectClassHandle)
        throws ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void unpublishObjectClassDirectedInteractions(ObjectClassHandle objectClassHandle, InteractionClassHandleSet interactionClassHandleSet)
        throws InteractionClassNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void publishInteractionClass(InteractionClassHandle interactionClassHandle)
        throws InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void unpublishInteractionClass(InteractionClassHandle interactionClassHandle)
        throws InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void subscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandles)
        throws AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void subscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandles, String updateRateDesignator)
        throws AttributeNotDefined, ObjectClassNotDefined, InvalidUpdateRateDesignator, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void subscribeObjectClassAttributesPassively(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandles)
        throws AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void subscribeObjectClassAttributesPassively(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandles, String updateRateDesignator)
        throws AttributeNotDefined, ObjectClassNotDefined, InvalidUpdateRateDesignator, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void unsubscribeObjectClass(ObjectClassHandle objectClassHandle)
        throws ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void unsubscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandles)
        throws AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void subscribeObjectClassDirectedInteractions(ObjectClassHandle objectClassHandle, InteractionClassHandleSet interactionClassHandleSet)
        throws InteractionClassNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void unsubscribeObjectClassDirectedInteractions(ObjectClassHandle objectClassHandle)
        throws ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void unsubscribeObjectClassDirectedInteractions(ObjectClassHandle objectClassHandle, InteractionClassHandleSet interactionClassHandleSet)
        throws InteractionClassNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void subscribeInteractionClass(InteractionClassHandle interactionClassHandle)
        throws FederateServiceInvocationsAreBeingReportedViaMOM, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void subscribeInteractionClassPassively(InteractionClassHandle interactionClassHandle)
        throws FederateServiceInvocationsAreBeingReportedViaMOM, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void unsubscribeInteractionClass(InteractionClassHandle interactionClassHandle)
        throws InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void reserveObjectInstanceName(String s)
        throws IllegalName, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void releaseObjectInstanceName(String s)
        throws ObjectInstanceNameNotReserved, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle objectClassHandle)
        throws ObjectClassNotPublished, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle objectClassHandle, String objectInstanceName)
        throws ObjectInstanceNameInUse, ObjectInstanceNameNotReserved, ObjectClassNotPublished, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public MessageRetractionReturn updateAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeValues, byte[] tag, LogicalTime<?, ?> time)
        throws InvalidLogicalTime, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public void updateAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeValues, byte[] tag)
        throws AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public MessageRetractionReturn sendInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, byte[] tag, LogicalTime<?, ?> time)
        throws InvalidLogicalTime, InteractionClassNotPublished, InteractionParameterNotDefined, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public void sendInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, byte[] tag)
        throws InteractionClassNotPublished, InteractionParameterNotDefined, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void sendDirectedInteraction(InteractionClassHandle interactionClassHandle, ObjectInstanceHandle objectInstanceHandle, ParameterHandleValueMap parameterValues, byte[] tag)
        throws ObjectInstanceNotKnown, InteractionClassNotPublished, InteractionParameterNotDefined, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public MessageRetractionReturn sendDirectedInteraction(InteractionClassHandle interactionClassHandle, ObjectInstanceHandle objectInstanceHandle, ParameterHandleValueMap parameterValues, byte[] tag, LogicalTime<?, ?> time)
        throws InvalidLogicalTime, ObjectInstanceNotKnown, InteractionClassNotPublished, InteractionParameterNotDefined, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public void deleteObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] tag)
        throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public MessageRetractionReturn deleteObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] tag, LogicalTime<?, ?> time)
        throws InvalidLogicalTime, DeletePrivilegeNotHeld, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public void localDeleteObjectInstance(ObjectInstanceHandle objectInstanceHandle)
        throws OwnershipAcquisitionPending, FederateOwnsAttributes, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void requestAttributeValueUpdate(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles, byte[] tag)
        throws AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void requestAttributeValueUpdate(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandles, byte[] tag)
        throws AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void requestAttributeTransportationTypeChange(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles, TransportationTypeHandle transportationTypeHandle)
        throws AttributeAlreadyBeingChanged, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, InvalidTransportationTypeHandle, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void changeDefaultAttributeTransportationType(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandles, TransportationTypeHandle transportationTypeHandle)
        throws AttributeAlreadyBeingChanged, AttributeNotDefined, ObjectClassNotDefined, InvalidTransportationTypeHandle, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void queryAttributeTransportationType(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle)
        throws AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void requestInteractionTransportationTypeChange(InteractionClassHandle interactionClassHandle, TransportationTypeHandle transportationTypeHandle)
        throws InteractionClassAlreadyBeingChanged, InteractionClassNotPublished, InteractionClassNotDefined, InvalidTransportationTypeHandle, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void queryInteractionTransportationType(FederateHandle federateHandle, InteractionClassHandle interactionClassHandle)
        throws InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles, byte[] tag)
        throws AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void negotiatedAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles, byte[] tag)
        throws AttributeAlreadyBeingDivested, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void confirmDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles, byte[] tag)
        throws NoAcquisitionPending, AttributeDivestitureWasNotRequested, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void attributeOwnershipAcquisition(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet desiredAttributes, byte[] tag)
        throws AttributeNotPublished, ObjectClassNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void attributeOwnershipAcquisitionIfAvailable(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet desiredAttributes, byte[] tag)
        throws AttributeAlreadyBeingAcquired, AttributeNotPublished, ObjectClassNotPublished, FederateOwnsAttributes, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void attributeOwnershipReleaseDenied(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles, byte[] tag)
        throws AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public AttributeHandleSet attributeOwnershipDivestitureIfWanted(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles, byte[] tag)
        throws AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public void cancelNegotiatedAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles)
        throws AttributeDivestitureWasNotRequested, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void cancelAttributeOwnershipAcquisition(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles)
        throws AttributeAcquisitionWasNotRequested, AttributeAlreadyOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void queryAttributeOwnership(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles)
        throws AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public boolean isAttributeOwnedByFederate(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle)
        throws AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return false;
    }

    @Override
    public void enableTimeRegulation(LogicalTimeInterval<?> logicalTimeInterval)
        throws InvalidLookahead, InTimeAdvancingState, RequestForTimeRegulationPending, TimeRegulationAlreadyEnabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void disableTimeRegulation()
        throws TimeRegulationIsNotEnabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void enableTimeConstrained()
        throws InTimeAdvancingState, RequestForTimeConstrainedPending, TimeConstrainedAlreadyEnabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void disableTimeConstrained()
        throws TimeConstrainedIsNotEnabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void timeAdvanceRequest(LogicalTime<?, ?> logicalTime)
        throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void timeAdvanceRequestAvailable(LogicalTime<?, ?> logicalTime)
        throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void nextMessageRequest(LogicalTime<?, ?> logicalTime)
        throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void nextMessageRequestAvailable(LogicalTime<?, ?> logicalTime)
        throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void flushQueueRequest(LogicalTime<?, ?> logicalTime)
        throws LogicalTimeAlreadyPassed, InvalidLogicalTime, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void enableAsynchronousDelivery()
        throws AsynchronousDeliveryAlreadyEnabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void disableAsynchronousDelivery()
        throws AsynchronousDeliveryAlreadyDisabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public TimeQueryReturn queryGALT()
        throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public LogicalTime<?, ?> queryLogicalTime()
        throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public TimeQueryReturn queryLITS()
        throws SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public void modifyLookahead(LogicalTimeInterval<?> lookahead)
        throws InvalidLookahead, InTimeAdvancingState, TimeRegulationIsNotEnabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public LogicalTimeInterval<?> queryLookahead()
        throws TimeRegulationIsNotEnabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public void retract(MessageRetractionHandle messageRetractionHandle)
        throws MessageCanNoLongerBeRetracted, InvalidMessageRetractionHandle, TimeRegulationIsNotEnabled, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void changeAttributeOrderType(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandles, OrderType attributeOrderType)
        throws AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void changeDefaultAttributeOrderType(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandles, OrderType attributeOrderType)
        throws AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void changeInteractionOrderType(InteractionClassHandle interactionClassHandle, OrderType interactionOrderType)
        throws InteractionClassNotPublished, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public RegionHandle createRegion(DimensionHandleSet dimensionHandleSet)
        throws InvalidDimensionHandle, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public void commitRegionModifications(RegionHandleSet regionHandles)
        throws RegionNotCreatedByThisFederate, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void deleteRegion(RegionHandle regionHandle)
        throws RegionInUseForUpdateOrSubscription, RegionNotCreatedByThisFederate, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions, String objectInstanceName)
        throws ObjectInstanceNameInUse, ObjectInstanceNameNotReserved, InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotPublished, ObjectClassNotPublished, AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions)
        throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotPublished, ObjectClassNotPublished, AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public void associateRegionsForUpdates(ObjectInstanceHandle objectInstanceHandle, AttributeSetRegionSetPairList attributesAndRegions)
        throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void unassociateRegionsForUpdates(ObjectInstanceHandle objectInstanceHandle, AttributeSetRegionSetPairList attributesAndRegions)
        throws RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void subscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions, String updateRateDesignator)
        throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectClassNotDefined, InvalidUpdateRateDesignator, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void subscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions)
        throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void subscribeObjectClassAttributesPassivelyWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions, String updateRateDesignator)
        throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectClassNotDefined, InvalidUpdateRateDesignator, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void subscribeObjectClassAttributesPassivelyWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions)
        throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void unsubscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions)
        throws RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void subscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle, RegionHandleSet regionHandles)
        throws FederateServiceInvocationsAreBeingReportedViaMOM, InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void subscribeInteractionClassPassivelyWithRegions(InteractionClassHandle interactionClassHandle, RegionHandleSet regionHandles)
        throws FederateServiceInvocationsAreBeingReportedViaMOM, InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void unsubscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle, RegionHandleSet regionHandles)
        throws RegionNotCreatedByThisFederate, InvalidRegion, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public MessageRetractionReturn sendInteractionWithRegions(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, RegionHandleSet regionHandles, byte[] tag, LogicalTime<?, ?> time)
        throws InvalidLogicalTime, InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, InteractionClassNotPublished, InteractionParameterNotDefined, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public void sendInteractionWithRegions(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, RegionHandleSet regionHandles, byte[] tag)
        throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, InteractionClassNotPublished, InteractionParameterNotDefined, InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public void requestAttributeValueUpdateWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions, byte[] tag)
        throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public ResignAction getAutomaticResignDirective()
        throws FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
        return null;
    }

    @Override
    public void setAutomaticResignDirective(ResignAction resignAction)
        throws InvalidResignAction, FederateNotExecutionMember, NotConnected, RTIinternalError, RestoreInProgress, SaveInProgress {
    }

    @Override
    public FederateHandle getFederateHandle(String federateName)
        throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public String getFederateName(FederateHandle federateHandle)
        throws InvalidFederateHandle, FederateHandleNotKnown, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public ObjectClassHandle getObjectClassHandle(String className)
        throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public String getObjectClassName(ObjectClassHandle objectClassHandle)
        throws InvalidObjectClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public ObjectClassHandle getKnownObjectClassHandle(ObjectInstanceHandle objectInstanceHandle)
        throws ObjectInstanceNotKnown, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public ObjectInstanceHandle getObjectInstanceHandle(String objectInstanceName)
        throws ObjectInstanceNotKnown, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public String getObjectInstanceName(ObjectInstanceHandle objectInstanceHandle)
        throws ObjectInstanceNotKnown, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public AttributeHandle getAttributeHandle(ObjectClassHandle objectClassHandle, String attributeHandle)
        throws NameNotFound, InvalidObjectClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public String getAttributeName(ObjectClassHandle objectClassHandle, AttributeHandle attributeHandle)
        throws AttributeNotDefined, InvalidAttributeHandle, InvalidObjectClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public double getUpdateRateValue(String updateRateDesignator)
        throws InvalidUpdateRateDesignator, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return 0;
    }

    @Override
    public double getUpdateRateValueForAttribute(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle)
        throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return 0;
    }

    @Override
    public InteractionClassHandle getInteractionClassHandle(String interactionClassHandle)
        throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public String getInteractionClassName(InteractionClassHandle interactionClassHandle)
        throws InvalidInteractionClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public ParameterHandle getParameterHandle(InteractionClassHandle interactionClassHandle, String parameterName)
        throws NameNotFound, InvalidInteractionClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public String getParameterName(InteractionClassHandle interactionClassHandle, ParameterHandle parameterHandle)
        throws InteractionParameterNotDefined, InvalidParameterHandle, InvalidInteractionClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public OrderType getOrderType(String s)
        throws InvalidOrderName, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public String getOrderName(OrderType orderType)
        throws InvalidOrderType, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public TransportationTypeHandle getTransportationTypeHandle(String s)
        throws InvalidTransportationName, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public String getTransportationTypeName(TransportationTypeHandle transportationTypeHandle)
        throws InvalidTransportationTypeHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public DimensionHandleSet getAvailableDimensionsForInteractionClass(InteractionClassHandle interactionClassHandle)
        throws InvalidInteractionClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public DimensionHandle getDimensionHandle(String dimensionName)
        throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public String getDimensionName(DimensionHandle dimensionHandle)
        throws InvalidDimensionHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public long getDimensionUpperBound(DimensionHandle dimensionHandle)
        throws InvalidDimensionHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return 0;
    }

    @Override
    public DimensionHandleSet getDimensionHandleSet(RegionHandle regionHandle)
        throws InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public RangeBounds getRangeBounds(RegionHandle regionHandle, DimensionHandle dimensionHandle)
        throws RegionDoesNotContainSpecifiedDimension, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return null;
    }

    @Override
    public void setRangeBounds(RegionHandle regionHandle, DimensionHandle dimensionHandle, RangeBounds rangeBounds)
        throws InvalidRangeBound, RegionDoesNotContainSpecifiedDimension, RegionNotCreatedByThisFederate, InvalidRegion, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
    }

    @Override
    public long normalizeServiceGroup(ServiceGroup group)
        throws InvalidServiceGroup, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return 0;
    }

    @Override
    public long normalizeFederateHandle(FederateHandle handle)
        throws InvalidFederateHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return 0;
    }

    @Override
    public long normalizeObjectClassHandle(ObjectClassHandle handle)
        throws InvalidObjectClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return 0;
    }

    @Override
    public long normalizeInteractionClassHandle(InteractionClassHandle handle)
        throws InvalidInteractionClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return 0;
    }

    @Override
    public long normalizeObjectInstanceHandle(ObjectInstanceHandle handle)
        throws InvalidObjectInstanceHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return 0;
    }

    @Override
    public boolean evokeCallback(double approximateMinimumTime)
        throws CallNotAllowedFromWithinCallback, RTIinternalError {
        return false;
    }

    @Override
    public boolean evokeMultipleCallbacks(double minimumTime, double maximumTime)
        throws CallNotAllowedFromWithinCallback, RTIinternalError {
        return false;
    }

    @Override
    public void enableCallbacks()
        throws SaveInProgress, RestoreInProgress, RTIinternalError {
    }

    @Override
    public void disableCallbacks()
        throws SaveInProgress, RestoreInProgress, RTIinternalError {
    }

    @Override
    public AttributeHandleFactory getAttributeHandleFactory()
        throws FederateNotExecutionMember, NotConnected {
        return null;
    }

    @Override
    public AttributeHandleSetFactory getAttributeHandleSetFactory()
        throws FederateNotExecutionMember, NotConnected {
        return null;
    }

    @Override
    public AttributeHandleValueMapFactory getAttributeHandleValueMapFactory()
        throws FederateNotExecutionMember, NotConnected {
        return null;
    }

    @Override
    public AttributeSetRegionSetPairListFactory getAttributeSetRegionSetPairListFactory()
        throws FederateNotExecutionMember, NotConnected {
        return null;
    }

    @Override
    public DimensionHandleFactory getDimensionHandleFactory()
        throws FederateNotExecutionMember, NotConnected {
        return null;
    }

    @Override
    public DimensionHandleSetFactory getDimensionHandleSetFactory()
        throws FederateNotExecutionMember, NotConnected {
        return null;
    }

    @Override
    public FederateHandleFactory getFederateHandleFactory()
        throws FederateNotExecutionMember, NotConnected {
        return null;
    }

    @Override
    public FederateHandleSetFactory getFederateHandleSetFactory()
        throws FederateNotExecutionMember, NotConnected {
        return null;
    }

    @Override
    public InteractionClassHandleFactory getInteractionClassHandleFactory()
        throws FederateNotExecutionMember, NotConnected {
        return null;
    }

    @Override
    public InteractionClassHandleSetFactory getInteractionClassHandleSetFactory()
        throws FederateNotExecutionMember, NotConnected {
        return null;
    }

    @Override
    public ObjectClassHandleFactory getObjectClassHandleFactory()
        throws FederateNotExecutionMember, NotConnected {
        return null;
    }

    @Override
    public ObjectInstanceHandleFactory getObjectInstanceHandleFactory()
        throws FederateNotExecutionMember, NotConnected {
        return null;
    }

    @Override
    public ParameterHandleFactory getParameterHandleFactory()
        throws FederateNotExecutionMember, NotConnected {
        return null;
    }

    @Override
    public ParameterHandleValueMapFactory getParameterHandleValueMapFactory()
        throws FederateNotExecutionMember, NotConnected {
        return null;
    }

    @Override
    public RegionHandleSetFactory getRegionHandleSetFactory()
        throws FederateNotExecutionMember, NotConnected {
        return null;
    }

    @Override
    public TransportationTypeHandleFactory getTransportationTypeHandleFactory()
        throws FederateNotExecutionMember, NotConnected {
        return null;
    }

    @Override
    public RegionHandleFactory getRegionHandleFactory()
        throws FederateNotExecutionMember, NotConnected {
        return null;
    }

    @Override
    public MessageRetractionHandleFactory getMessageRetractionHandleFactory()
        throws FederateNotExecutionMember, NotConnected {
        return null;
    }

    @Override
    public String getHLAversion() {
        return null;
    }

    @Override
    public LogicalTimeFactory<?, ?> getTimeFactory()
        throws FederateNotExecutionMember, NotConnected {
        return null;
    }
}
