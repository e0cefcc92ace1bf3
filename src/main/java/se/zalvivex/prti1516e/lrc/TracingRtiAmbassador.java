package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleFactory;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeHandleSetFactory;
import hla.rti1516e.AttributeHandleValueMap;
import hla.rti1516e.AttributeHandleValueMapFactory;
import hla.rti1516e.AttributeSetRegionSetPairList;
import hla.rti1516e.AttributeSetRegionSetPairListFactory;
import hla.rti1516e.CallbackModel;
import hla.rti1516e.DimensionHandle;
import hla.rti1516e.DimensionHandleFactory;
import hla.rti1516e.DimensionHandleSet;
import hla.rti1516e.DimensionHandleSetFactory;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.FederateHandleFactory;
import hla.rti1516e.FederateHandleSet;
import hla.rti1516e.FederateHandleSetFactory;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.InteractionClassHandleFactory;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeFactory;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.MessageRetractionHandle;
import hla.rti1516e.MessageRetractionReturn;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectClassHandleFactory;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.ObjectInstanceHandleFactory;
import hla.rti1516e.OrderType;
import hla.rti1516e.ParameterHandle;
import hla.rti1516e.ParameterHandleFactory;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.ParameterHandleValueMapFactory;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.RangeBounds;
import hla.rti1516e.RegionHandle;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.RegionHandleSetFactory;
import hla.rti1516e.ResignAction;
import hla.rti1516e.ServiceGroup;
import hla.rti1516e.TimeQueryReturn;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.TransportationTypeHandleFactory;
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

import se.zalvivex.prti1516e.diagnostics.CallLog;

import java.net.URL;
import java.util.Set;

/**
 * Wraps the ambassador held by session and reports each call to recorder and tracer: an entry with
 * the formatted arguments, then either a leave (or a result) or the exception. Every call is
 * passed through unchanged, and every reported exception is rethrown as the same object, so
 * callers see the same behavior as when calling the wrapped ambassador directly.
 */
class TracingRtiAmbassador implements RTIambassador {
    private final LrcRtiAmbassador session;
    private final CallLog recorder;
    private final TraceFilter tracer;

    /**
     * The three collaborators are fixed for the life of this wrapper. The ambassador and federate
     * are still fetched from session on every call rather than cached here.
     */
    TracingRtiAmbassador(LrcRtiAmbassador session, CallLog recorder, TraceFilter tracer) {
        this.session = session;
        this.recorder = recorder;
        this.tracer = tracer;
    }

    @Override
    public void connect(FederateAmbassador federateAmbassador, CallbackModel callbackModel) throws ConnectionFailed, InvalidLocalSettingsDesignator, UnsupportedCallbackModel, AlreadyConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        final String methodName = "connect";
        // Stays null when neither logging nor tracing is active at entry. The leave and exception
        // reports below receive that same null, so the decision made here carries through the
        // whole call even if tracing changes in the meantime.
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // Both connect overloads use the same _connect entry from the tracer's services, so
            // that entry alone does not tell them apart. The formatted arguments do.
            // federateAmbassador is passed through but never formatted.
            call = new CallLogger(session.getFederate(), methodName, ServiceGroup.FEDERATION_MANAGEMENT, tracer.getServices()._connect, 0,
                    CallLogger.formatterFor(callbackModel)
            );
            LogUtil.logEnter(call, recorder, tracer);
        }
        // Only the checked exceptions caught below are reported. Any RuntimeException or Error
        // from the wrapped call propagates with neither an exception report nor a leave entry.
        try {
            session.getAmbassador().connect(federateAmbassador, callbackModel);
        } catch (ConnectionFailed e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (InvalidLocalSettingsDesignator e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (UnsupportedCallbackModel e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (AlreadyConnected e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CallNotAllowedFromWithinCallback e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        }
        // Reached only on a normal return, because every catch above rethrows.
        LogUtil.logLeave(call, recorder, tracer);
    }

    @Override
    public void connect(FederateAmbassador federateAmbassador, CallbackModel callbackModel, String localSettingsDesignator) throws ConnectionFailed, InvalidLocalSettingsDesignator, UnsupportedCallbackModel, AlreadyConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        final String methodName = "connect";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // The formatters follow the parameter order, with localSettingsDesignator last, so the
            // logged arguments line up with the signature.
            call = new CallLogger(session.getFederate(), methodName, ServiceGroup.FEDERATION_MANAGEMENT, tracer.getServices()._connect, 0,
                    CallLogger.formatterFor(callbackModel), CallLogger.formatterFor(localSettingsDesignator)
            );
            LogUtil.logEnter(call, recorder, tracer);
        }
        try {
            session.getAmbassador().connect(federateAmbassador, callbackModel, localSettingsDesignator);
        } catch (ConnectionFailed e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (InvalidLocalSettingsDesignator e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (UnsupportedCallbackModel e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (AlreadyConnected e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CallNotAllowedFromWithinCallback e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(call, recorder, tracer);
    }

    @Override
    public void disconnect() throws FederateIsExecutionMember, CallNotAllowedFromWithinCallback, RTIinternalError {
        final String methodName = "disconnect";
        CallLogger call = null;
        // disconnect has no arguments, so the CallLogger is built with no formatters.
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing())
        {
            call = new CallLogger(session.getFederate(), methodName, ServiceGroup.FEDERATION_MANAGEMENT, tracer.getServices()._disconnect, 0);
            LogUtil.logEnter(call, recorder, tracer);
        }
        // The catches mirror the throws clause. If a checked exception type is added to the
        // signature, it needs its own catch here, or it will leave without a report.
        try {
            session.getAmbassador().disconnect();
        } catch (FederateIsExecutionMember e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CallNotAllowedFromWithinCallback e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(call, recorder, tracer);
    }

    @Override
    public void createFederationExecution(String name, URL[] fdds, URL mim, String mimDesignator) throws CouldNotCreateLogicalTimeFactory, InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, ErrorReadingMIM, CouldNotOpenMIM, DesignatorIsHLAstandardMIM, FederationExecutionAlreadyExists, NotConnected, RTIinternalError {
        final String methodName = "createFederationExecution";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // All createFederationExecution overloads share the _createFederationExecution entry.
            // Which overload ran is visible only from the number and kind of formatted arguments:
            // name, fdds, mim and mimDesignator, in parameter order.
            call = new CallLogger(session.getFederate(), methodName, ServiceGroup.FEDERATION_MANAGEMENT, tracer.getServices()._createFederationExecution, 0,
                    CallLogger.formatterFor(name), CallLogger.formatterFor(fdds), CallLogger.formatterFor(mim), CallLogger.formatterFor(mimDesignator)
            );
            LogUtil.logEnter(call, recorder, tracer);
        }
        // Each catch reports with the same arguments and then rethrows. The order of the catch
        // clauses does not change what is logged.
        try {
            session.getAmbassador().createFederationExecution(name, fdds, mim, mimDesignator);
        } catch (CouldNotCreateLogicalTimeFactory e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederationExecutionAlreadyExists e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (InconsistentFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (ErrorReadingFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CouldNotOpenFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (ErrorReadingMIM e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CouldNotOpenMIM e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (DesignatorIsHLAstandardMIM e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        }
        // Reached only when the wrapped call returns normally. A failure has already been reported
        // by exactly one catch.
        LogUtil.logLeave(call, recorder, tracer);
    }

    @Override
    public void createFederationExecution(String name, URL[] fdds, String mimDesignator) throws CouldNotCreateLogicalTimeFactory, InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, FederationExecutionAlreadyExists, NotConnected, RTIinternalError {
        final String methodName = "createFederationExecution";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // Same shape as the four-argument overload, minus mim. The designator is the last
            // formatted argument.
            call = new CallLogger(session.getFederate(), methodName, ServiceGroup.FEDERATION_MANAGEMENT, tracer.getServices()._createFederationExecution, 0,
                    CallLogger.formatterFor(name), CallLogger.formatterFor(fdds), CallLogger.formatterFor(mimDesignator)
            );
            LogUtil.logEnter(call, recorder, tracer);
        }
        try {
            session.getAmbassador().createFederationExecution(name, fdds, mimDesignator);
        } catch (CouldNotCreateLogicalTimeFactory e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederationExecutionAlreadyExists e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (InconsistentFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (ErrorReadingFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CouldNotOpenFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(call, recorder, tracer);
    }

    @Override
    public void createFederationExecution(String name, URL[] fdds, URL mim) throws InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, ErrorReadingMIM, CouldNotOpenMIM, DesignatorIsHLAstandardMIM, FederationExecutionAlreadyExists, NotConnected, RTIinternalError {
        final String methodName = "createFederationExecution";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // Same shape as the four-argument overload, minus mimDesignator. No
            // CouldNotCreateLogicalTimeFactory is declared for this overload, so none is caught.
            call = new CallLogger(session.getFederate(), methodName, ServiceGroup.FEDERATION_MANAGEMENT, tracer.getServices()._createFederationExecution, 0,
                    CallLogger.formatterFor(name), CallLogger.formatterFor(fdds), CallLogger.formatterFor(mim)
            );
            LogUtil.logEnter(call, recorder, tracer);
        }
        try {
            session.getAmbassador().createFederationExecution(name, fdds, mim);
        } catch (InconsistentFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (ErrorReadingFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CouldNotOpenFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (ErrorReadingMIM e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CouldNotOpenMIM e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (DesignatorIsHLAstandardMIM e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederationExecutionAlreadyExists e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(call, recorder, tracer);
    }

    @Override
    public void createFederationExecution(String name, URL[] fdds) throws InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, FederationExecutionAlreadyExists, NotConnected, RTIinternalError {
        final String methodName = "createFederationExecution";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // Only name and fdds are formatted. A null or empty fdds array is handed to
            // formatterFor and to the wrapped call as it is.
            call = new CallLogger(session.getFederate(), methodName, ServiceGroup.FEDERATION_MANAGEMENT, tracer.getServices()._createFederationExecution, 0,
                    CallLogger.formatterFor(name), CallLogger.formatterFor(fdds)
            );
            LogUtil.logEnter(call, recorder, tracer);
        }
        try {
            session.getAmbassador().createFederationExecution(name, fdds);
        } catch (FederationExecutionAlreadyExists e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (InconsistentFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CouldNotOpenFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (ErrorReadingFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(call, recorder, tracer);
    }

    @Override
    public void createFederationExecution(String name, URL mim) throws InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, FederationExecutionAlreadyExists, NotConnected, RTIinternalError {
        final String methodName = "createFederationExecution";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // name and mim are formatted in parameter order.
            call = new CallLogger(session.getFederate(), methodName, ServiceGroup.FEDERATION_MANAGEMENT, tracer.getServices()._createFederationExecution, 0,
                    CallLogger.formatterFor(name), CallLogger.formatterFor(mim)
            );
            LogUtil.logEnter(call, recorder, tracer);
        }
        // Unlike the overloads above, this one also reports RuntimeException and Error before
        // rethrowing them. Unchecked failures therefore get an exception report here as well.
        try {
            session.getAmbassador().createFederationExecution(name, mim);
        } catch (FederationExecutionAlreadyExists e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (InconsistentFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CouldNotOpenFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (ErrorReadingFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(call, recorder, tracer);
    }

    @Override
    public void destroyFederationExecution(String name) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError, NotConnected {
        final String methodName = "destroyFederationExecution";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // Only the federation name is formatted.
            call = new CallLogger(session.getFederate(), methodName, ServiceGroup.FEDERATION_MANAGEMENT, tracer.getServices()._destroyFederationExecution, 0,
                    CallLogger.formatterFor(name)
            );
            LogUtil.logEnter(call, recorder, tracer);
        }
        // Also reports RuntimeException and Error before rethrowing, so every failure of destroy
        // is reported. Only a normal return reaches logLeave.
        try {
            session.getAmbassador().destroyFederationExecution(name);
        } catch (FederatesCurrentlyJoined e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederationExecutionDoesNotExist e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(call, recorder, tracer);
    }

    @Override
    public FederateHandle joinFederationExecution(String federateName, String federateType, String federationName, URL[] additionalFdds) throws CouldNotCreateLogicalTimeFactory, FederateNameAlreadyInUse, FederationExecutionDoesNotExist, InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        final String methodName = "joinFederationExecution";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // federateName, federateType, federationName and additionalFdds are formatted in
            // parameter order. additionalFdds may be null or empty and is logged as given.
            call = new CallLogger(session.getFederate(), methodName, ServiceGroup.FEDERATION_MANAGEMENT, tracer.getServices()._joinFederationExecution, 0,
                    CallLogger.formatterFor(federateName), CallLogger.formatterFor(federateType), CallLogger.formatterFor(federationName),
                    CallLogger.formatterFor(additionalFdds)
            );
            LogUtil.logEnter(call, recorder, tracer);
        }
        // Assigned only inside the try. This compiles because every catch rethrows, so the lines
        // after the try see it definitely assigned.
        FederateHandle federateHandle;
        // Also reports RuntimeException and Error before rethrowing, so every failure of join gets
        // an exception report.
        try {
            federateHandle = session.getAmbassador().joinFederationExecution(federateName, federateType, federationName, additionalFdds);
        } catch (CouldNotCreateLogicalTimeFactory e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNameAlreadyInUse e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateAlreadyExecutionMember e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederationExecutionDoesNotExist e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (InconsistentFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CouldNotOpenFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (ErrorReadingFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CallNotAllowedFromWithinCallback e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        }
        // Records the returned handle instead of a plain leave entry, so the trace shows which
        // handle the federate received. The same call reference is reused here, so the
        // null-at-entry rule still holds.
        LogUtil.logResult(call, CallLogger.formatterFor(federateHandle), recorder, tracer);
        return federateHandle;
    }


    /*++
    federation management
    */

    @Override
    public FederateHandle joinFederationExecution(String federateType,
                                                  String federationExecutionName,
                                                  URL[] additionalFomModules)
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
        // All three joinFederationExecution overloads log under this name and the same service
        // entry, so in the log only the number and order of formatted arguments tell them apart.
        final String methodName = "joinFederationExecution";
        // Stays null when neither the federate's log nor the tracer is active, and that null still
        // flows into every later LogUtil call in this method.
        CallLogger call = null;
        // Either switch alone builds the record; when both are off, none of the argument
        // formatters below is created.
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            call = new CallLogger(session.getFederate(), methodName,
                    ServiceGroup.FEDERATION_MANAGEMENT,
                    tracer.getServices()._joinFederationExecution,
                    0,
                    CallLogger.formatterFor(federateType),
                    CallLogger.formatterFor(federationExecutionName),
                    CallLogger.formatterFor(additionalFomModules));
            // Entry is logged before delegating, so it appears even when the delegated call throws
            // or never returns.
            LogUtil.logEnter(call, recorder, tracer);
        }

        // Declared final outside the try; this compiles only because every handler below rethrows,
        // which leaves result definitely assigned once control gets past the try.
        final FederateHandle result;
        try {
            // Arguments are handed on as received, including a null or empty module array.
            result = session.getAmbassador().joinFederationExecution(
                    federateType, federationExecutionName, additionalFomModules);
        } catch (CouldNotCreateLogicalTimeFactory e) {
            // Each handler reports and then rethrows the same instance, so callers see the exact
            // checked type the ambassador threw, not a wrapper.
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateAlreadyExecutionMember e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederationExecutionDoesNotExist e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (InconsistentFDD e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CouldNotOpenFDD e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (ErrorReadingFDD e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CallNotAllowedFromWithinCallback e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException | Error e) {
            // The multi-catch rethrow keeps unchecked failures unwrapped; being last, it only sees
            // what none of the typed handlers above matched.
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        }

        // Reached only on success, since every handler rethrows; unlike the arguments, the result
        // formatter is built even when call is null.
        LogUtil.logResult(call, CallLogger.formatterFor(result), recorder, tracer);
        return result;
    }

    /**
     * Variant that also takes a federate name, so FederateNameAlreadyInUse gets its own
     * report-and-rethrow handler here.
     */
    @Override
    public FederateHandle joinFederationExecution(String federateName,
                                                  String federateType,
                                                  String federationExecutionName)
            throws CouldNotCreateLogicalTimeFactory,
            FederateNameAlreadyInUse,
            FederationExecutionDoesNotExist,
            SaveInProgress,
            RestoreInProgress,
            FederateAlreadyExecutionMember,
            NotConnected,
            CallNotAllowedFromWithinCallback,
            RTIinternalError {
        // Same name and service entry as the other overloads; here the three logged arguments are
        // name, type and execution name.
        final String methodName = "joinFederationExecution";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            call = new CallLogger(session.getFederate(), methodName,
                    ServiceGroup.FEDERATION_MANAGEMENT,
                    tracer.getServices()._joinFederationExecution,
                    0,
                    CallLogger.formatterFor(federateName),
                    CallLogger.formatterFor(federateType),
                    CallLogger.formatterFor(federationExecutionName));
            LogUtil.logEnter(call, recorder, tracer);
        }

        final FederateHandle result;
        try {
            result = session.getAmbassador().joinFederationExecution(
                    federateName, federateType, federationExecutionName);
        } catch (CouldNotCreateLogicalTimeFactory e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNameAlreadyInUse e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateAlreadyExecutionMember e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederationExecutionDoesNotExist e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CallNotAllowedFromWithinCallback e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        }

        LogUtil.logResult(call, CallLogger.formatterFor(result), recorder, tracer);
        return result;
    }

    /**
     * Shortest join form: no federate name and no additional FOM modules, so neither can appear in
     * the log.
     */
    @Override
    public FederateHandle joinFederationExecution(String federateType,
                                                  String federationExecutionName)
            throws CouldNotCreateLogicalTimeFactory,
            FederationExecutionDoesNotExist,
            SaveInProgress,
            RestoreInProgress,
            FederateAlreadyExecutionMember,
            NotConnected,
            CallNotAllowedFromWithinCallback,
            RTIinternalError {
        final String methodName = "joinFederationExecution";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            call = new CallLogger(session.getFederate(), methodName,
                    ServiceGroup.FEDERATION_MANAGEMENT,
                    tracer.getServices()._joinFederationExecution,
                    0,
                    CallLogger.formatterFor(federateType),
                    CallLogger.formatterFor(federationExecutionName));
            LogUtil.logEnter(call, recorder, tracer);
        }

        final FederateHandle result;
        try {
            result = session.getAmbassador().joinFederationExecution(
                    federateType, federationExecutionName);
        } catch (CouldNotCreateLogicalTimeFactory e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateAlreadyExecutionMember e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederationExecutionDoesNotExist e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CallNotAllowedFromWithinCallback e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        }

        LogUtil.logResult(call, CallLogger.formatterFor(result), recorder, tracer);
        return result;
    }

    /**
     * Resign returns nothing, so success is recorded with logLeave instead of logResult.
     */
    @Override
    public void resignFederationExecution(ResignAction resignAction)
            throws InvalidResignAction,
            OwnershipAcquisitionPending,
            FederateOwnsAttributes,
            FederateNotExecutionMember,
            NotConnected,
            CallNotAllowedFromWithinCallback,
            RTIinternalError {
        final String methodName = "resignFederationExecution";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            call = new CallLogger(session.getFederate(), methodName,
                    ServiceGroup.FEDERATION_MANAGEMENT,
                    tracer.getServices()._resignFederationExecution,
                    0,
                    CallLogger.formatterFor(resignAction));
            LogUtil.logEnter(call, recorder, tracer);
        }

        // Every exception this method declares has a handler, NotConnected and InvalidResignAction
        // included.
        try {
            session.getAmbassador().resignFederationExecution(resignAction);
        } catch (OwnershipAcquisitionPending e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateOwnsAttributes e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (InvalidResignAction e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CallNotAllowedFromWithinCallback e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException | Error e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        }

        // Skipped whenever a handler fires, so a failed resign leaves an exception report and no
        // leave entry.
        LogUtil.logLeave(call, recorder, tracer);
    }

    /**
     * In HLA 1516e the list of executions comes back later through a federate ambassador callback,
     * so this call has nothing to log on success but its leave.
     */
    @Override
    public void listFederationExecutions()
            throws NotConnected, RTIinternalError {
        final String methodName = "listFederationExecutions";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // The record carries no formatted arguments, only the service entry and the 0 passed
            // to every record in this class.
            call = new CallLogger(session.getFederate(), methodName,
                    ServiceGroup.FEDERATION_MANAGEMENT,
                    tracer.getServices()._listFederationExecutions,
                    0);
            LogUtil.logEnter(call, recorder, tracer);
        }

        try {
            session.getAmbassador().listFederationExecutions();
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException | Error e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        }

        LogUtil.logLeave(call, recorder, tracer);
    }

    /**
     * Announces the point to the whole federation; the overload below restricts it to syncSet.
     */
    @Override
    public void registerFederationSynchronizationPoint(String label, byte[] theUserSuppliedTag)
            throws FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError,
            NotConnected {
        final String methodName = "registerFederationSynchronizationPoint";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            call = new CallLogger(session.getFederate(), methodName,
                    ServiceGroup.FEDERATION_MANAGEMENT,
                    tracer.getServices()._registerFederationSynchronizationPoint,
                    0,
                    CallLogger.formatterFor(label),
                    CallLogger.formatterFor(theUserSuppliedTag));
            LogUtil.logEnter(call, recorder, tracer);
        }

        try {
            session.getAmbassador().registerFederationSynchronizationPoint(label, theUserSuppliedTag);
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException | Error e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        }

        LogUtil.logLeave(call, recorder, tracer);
    }

    /**
     * Shares the service entry with the two-argument form; syncSet is logged as a third argument.
     */
    @Override
    public void registerFederationSynchronizationPoint(String label,
                                                       byte[] theUserSuppliedTag,
                                                       FederateHandleSet syncSet)
            throws InvalidFederateHandle,
            SaveInProgress,
            RestoreInProgress,
            FederateNotExecutionMember,
            NotConnected,
            RTIinternalError {
        final String methodName = "registerFederationSynchronizationPoint";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            call = new CallLogger(session.getFederate(), methodName,
                    ServiceGroup.FEDERATION_MANAGEMENT,
                    tracer.getServices()._registerFederationSynchronizationPoint,
                    0,
                    CallLogger.formatterFor(label),
                    CallLogger.formatterFor(theUserSuppliedTag),
                    CallLogger.formatterFor(syncSet));
            LogUtil.logEnter(call, recorder, tracer);
        }

        try {
            session.getAmbassador().registerFederationSynchronizationPoint(label, theUserSuppliedTag, syncSet);
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (InvalidFederateHandle e) {
            // Only this overload can raise InvalidFederateHandle, because only it takes a handle
            // set.
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException | Error e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        }

        LogUtil.logLeave(call, recorder, tracer);
    }

    /**
     * Both synchronizationPointAchieved overloads share one service entry; this form logs the
     * label alone, with no success flag.
     */
    @Override
    public void synchronizationPointAchieved(String label)
            throws SynchronizationPointLabelNotAnnounced,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError,
            NotConnected {
        final String methodName = "synchronizationPointAchieved";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            call = new CallLogger(session.getFederate(), methodName,
                    ServiceGroup.FEDERATION_MANAGEMENT,
                    tracer.getServices()._synchronizationPointAchieved,
                    0,
                    CallLogger.formatterFor(label));
            LogUtil.logEnter(call, recorder, tracer);
        }

        try {
            session.getAmbassador().synchronizationPointAchieved(label);
        } catch (SynchronizationPointLabelNotAnnounced e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException | Error e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        }

        LogUtil.logLeave(call, recorder, tracer);
    }

    /**
     * successIndicator is logged as its own argument, so successful and failed achievements can be
     * told apart in the log.
     */
    @Override
    public void synchronizationPointAchieved(String label, boolean successIndicator)
            throws SynchronizationPointLabelNotAnnounced,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError,
            NotConnected {
        final String methodName = "synchronizationPointAchieved";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            call = new CallLogger(session.getFederate(), methodName,
                    ServiceGroup.FEDERATION_MANAGEMENT,
                    tracer.getServices()._synchronizationPointAchieved,
                    0,
                    CallLogger.formatterFor(label),
                    CallLogger.formatterFor(successIndicator));
            LogUtil.logEnter(call, recorder, tracer);
        }

        try {
            session.getAmbassador().synchronizationPointAchieved(label, successIndicator);
        } catch (SynchronizationPointLabelNotAnnounced e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException | Error e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        }

        LogUtil.logLeave(call, recorder, tracer);
    }

    /**
     * The label is the only argument logged for a save request.
     */
    @Override
    public void requestFederationSave(String label)
            throws FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError,
            NotConnected {
        final String methodName = "requestFederationSave";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            call = new CallLogger(session.getFederate(), methodName,
                    ServiceGroup.FEDERATION_MANAGEMENT,
                    tracer.getServices()._requestFederationSave,
                    0,
                    CallLogger.formatterFor(label));
            LogUtil.logEnter(call, recorder, tracer);
        }

        try {
            session.getAmbassador().requestFederationSave(label);
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException | Error e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        }

        LogUtil.logLeave(call, recorder, tracer);
    }

    /**
     * Logs and forwards a save request carrying a label and a logical time. Both arguments are
     * formatted into the entry record. It reports and rethrows every declared exception, plus any
     * unchecked exception or Error.
     */
    @Override
    public void requestFederationSave( final String label, final LogicalTime theTime ) throws
        LogicalTimeAlreadyPassed,
        InvalidLogicalTime,
        FederateUnableToUseTime,
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        RTIinternalError,
        NotConnected
    {
        // Never changed in this method. The CallLogger and every reportException receive the same
        // 0, so entry and exception records carry matching cookies.
        int cookie = 0;
        // Stays null when neither logging for the federate nor the tracer is active. It is still
        // passed to every reportException and to logLeave, which then receive null.
        CallLogger logger = null;
        // The same name goes to the CallLogger and to each reportException. It must match the
        // forwarded service, or records of one call would carry another service's name.
        final String serviceName = "requestFederationSave";
        // The CallLogger and its argument formatters are built only when logging for this federate
        // or the tracer is on. Otherwise no argument is formatted and the call is forwarded with
        // no entry record.
        if( LogUtil.isActive( session.getFederate() ) || tracer.isTracing() )
        {
            // The formatters are built from label and theTime as they arrive, in parameter order.
            // Together with the per-service tracer entry, this is everything recorded about the
            // call's input.
            logger = new CallLogger(
                session.getFederate(),
                serviceName,
                ServiceGroup.FEDERATION_MANAGEMENT,
                tracer.getServices()._requestFederationSave,
                cookie,
                CallLogger.formatterFor( label ),
                CallLogger.formatterFor( theTime ) );
            // logEnter runs before the try, so if it throws, the ambassador is never called and
            // nothing reaches reportException. Keeping it outside the try means a failure while
            // logging entry is not recorded as an exception of this service.
            LogUtil.logEnter( logger, recorder, tracer );
        }
        try
        {
            // Only this call is inside the try, so only exceptions from the underlying ambassador
            // are reported. Exceptions from building the CallLogger or from logEnter are not
            // reported.
            session.getAmbassador().requestFederationSave( label, theTime );
        }
        catch( final LogicalTimeAlreadyPassed logicaltimealreadypassed )
        {
            // Each declared exception has its own catch, so it is reported and then rethrown as
            // the same object with its own type. The caller sees exactly what the ambassador
            // threw, and the throws clause stays satisfied.
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                logicaltimealreadypassed,
                cookie,
                recorder,
                tracer );
            throw logicaltimealreadypassed;
        }
        catch( final InvalidLogicalTime invalidlogicaltime )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                invalidlogicaltime,
                cookie,
                recorder,
                tracer );
            throw invalidlogicaltime;
        }
        catch( final FederateUnableToUseTime federateunabletouselogicaltime )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                federateunabletouselogicaltime,
                cookie,
                recorder,
                tracer );
            throw federateunabletouselogicaltime;
        }
        catch( final FederateNotExecutionMember federatenotexecutionmember )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                federatenotexecutionmember,
                cookie,
                recorder,
                tracer );
            throw federatenotexecutionmember;
        }
        catch( final SaveInProgress saveinprogress )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                saveinprogress,
                cookie,
                recorder,
                tracer );
            throw saveinprogress;
        }
        catch( final RestoreInProgress restoreinprogress )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                restoreinprogress,
                cookie,
                recorder,
                tracer );
            throw restoreinprogress;
        }
        catch( final RTIinternalError rtiinternalerror )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                rtiinternalerror,
                cookie,
                recorder,
                tracer );
            throw rtiinternalerror;
        }
        catch( final NotConnected notconnected )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                notconnected,
                cookie,
                recorder,
                tracer );
            throw notconnected;
        }
        catch( final RuntimeException e )
        {
            // Unchecked exceptions from the ambassador are reported the same way and rethrown
            // unwrapped, so the wrapper adds no exception types of its own. This catch must stay
            // after the declared ones.
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        catch( final Error e )
        {
            // Errors are reported before they are rethrown too, so a call that dies with an Error
            // still gets an exception record whenever reporting can run.
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        // This is reached only when the ambassador call returns normally, because every catch
        // rethrows. Each call therefore ends with either a leave record or an exception report,
        // never both. It sits after the try, so an exception from logLeave itself escapes after
        // the save request has already been forwarded.
        LogUtil.logLeave( logger, recorder, tracer );
    }

    /**
     * Logs and forwards the notice that this federate has begun its save. With no arguments, the
     * CallLogger gets only the group, the service entry and the cookie.
     */
    @Override
    public void federateSaveBegun()
        throws
        SaveNotInitiated,
        FederateNotExecutionMember,
        RestoreInProgress,
        RTIinternalError,
        NotConnected
    {
        int cookie = 0;
        CallLogger logger = null;
        final String serviceName = "federateSaveBegun";
        if( LogUtil.isActive( session.getFederate() ) || tracer.isTracing() )
        {
            // The service entry comes from the tracer's table by field, one field per service. A
            // copied method must point to its own field, or its records appear under another
            // service.
            logger = new CallLogger(
                session.getFederate(),
                serviceName,
                ServiceGroup.FEDERATION_MANAGEMENT,
                tracer.getServices()._federateSaveBegun,
                cookie );
            LogUtil.logEnter( logger, recorder, tracer );
        }
        try
        {
            session.getAmbassador().federateSaveBegun();
        }
        catch( final SaveNotInitiated savenotinitiated )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                savenotinitiated,
                cookie,
                recorder,
                tracer );
            throw savenotinitiated;
        }
        catch( final FederateNotExecutionMember federatenotexecutionmember )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                federatenotexecutionmember,
                cookie,
                recorder,
                tracer );
            throw federatenotexecutionmember;
        }
        catch( final RestoreInProgress restoreinprogress )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                restoreinprogress,
                cookie,
                recorder,
                tracer );
            throw restoreinprogress;
        }
        catch( final RTIinternalError rtiinternalerror )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                rtiinternalerror,
                cookie,
                recorder,
                tracer );
            throw rtiinternalerror;
        }
        catch( final NotConnected notconnected )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                notconnected,
                cookie,
                recorder,
                tracer );
            throw notconnected;
        }
        catch( final RuntimeException e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        catch( final Error e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        LogUtil.logLeave( logger, recorder, tracer );
    }

    /**
     * Same enter, forward, then report or leave order for a completed save.
     * FederateHasNotBegunSave is reported and rethrown like the other declared exceptions.
     */
    @Override
    public void federateSaveComplete()
        throws
        FederateHasNotBegunSave,
        FederateNotExecutionMember,
        RestoreInProgress,
        RTIinternalError,
        NotConnected
    {
        int cookie = 0;
        CallLogger logger = null;
        final String serviceName = "federateSaveComplete";
        if( LogUtil.isActive( session.getFederate() ) || tracer.isTracing() )
        {
            logger = new CallLogger(
                session.getFederate(),
                serviceName,
                ServiceGroup.FEDERATION_MANAGEMENT,
                tracer.getServices()._federateSaveComplete,
                cookie );
            LogUtil.logEnter( logger, recorder, tracer );
        }
        try
        {
            session.getAmbassador().federateSaveComplete();
        }
        catch( final FederateHasNotBegunSave federatehasnotbegunsave )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                federatehasnotbegunsave,
                cookie,
                recorder,
                tracer );
            throw federatehasnotbegunsave;
        }
        catch( final FederateNotExecutionMember federatenotexecutionmember )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                federatenotexecutionmember,
                cookie,
                recorder,
                tracer );
            throw federatenotexecutionmember;
        }
        catch( final RestoreInProgress restoreinprogress )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                restoreinprogress,
                cookie,
                recorder,
                tracer );
            throw restoreinprogress;
        }
        catch( final RTIinternalError rtiinternalerror )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                rtiinternalerror,
                cookie,
                recorder,
                tracer );
            throw rtiinternalerror;
        }
        catch( final NotConnected notconnected )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                notconnected,
                cookie,
                recorder,
                tracer );
            throw notconnected;
        }
        catch( final RuntimeException e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        catch( final Error e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        LogUtil.logLeave( logger, recorder, tracer );
    }

    /**
     * Same order as federateSaveComplete, with the same declared exceptions, for a save this
     * federate could not complete.
     */
    @Override
    public void federateSaveNotComplete()
        throws
        FederateHasNotBegunSave,
        FederateNotExecutionMember,
        RestoreInProgress,
        RTIinternalError,
        NotConnected
    {
        int cookie = 0;
        CallLogger logger = null;
        final String serviceName = "federateSaveNotComplete";
        if( LogUtil.isActive( session.getFederate() ) || tracer.isTracing() )
        {
            logger = new CallLogger(
                session.getFederate(),
                serviceName,
                ServiceGroup.FEDERATION_MANAGEMENT,
                tracer.getServices()._federateSaveNotComplete,
                cookie );
            LogUtil.logEnter( logger, recorder, tracer );
        }
        try
        {
            session.getAmbassador().federateSaveNotComplete();
        }
        catch( final FederateHasNotBegunSave federatehasnotbegunsave )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                federatehasnotbegunsave,
                cookie,
                recorder,
                tracer );
            throw federatehasnotbegunsave;
        }
        catch( final FederateNotExecutionMember federatenotexecutionmember )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                federatenotexecutionmember,
                cookie,
                recorder,
                tracer );
            throw federatenotexecutionmember;
        }
        catch( final RestoreInProgress restoreinprogress )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                restoreinprogress,
                cookie,
                recorder,
                tracer );
            throw restoreinprogress;
        }
        catch( final RTIinternalError rtiinternalerror )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                rtiinternalerror,
                cookie,
                recorder,
                tracer );
            throw rtiinternalerror;
        }
        catch( final NotConnected notconnected )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                notconnected,
                cookie,
                recorder,
                tracer );
            throw notconnected;
        }
        catch( final RuntimeException e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        catch( final Error e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        LogUtil.logLeave( logger, recorder, tracer );
    }

    /**
     * Logs and forwards a save status query. It declares no save-specific exception, so only
     * membership, restore, internal and connection failures have their own catches.
     */
    @Override
    public void queryFederationSaveStatus()
        throws
        FederateNotExecutionMember,
        RestoreInProgress,
        RTIinternalError,
        NotConnected
    {
        int cookie = 0;
        CallLogger logger = null;
        final String serviceName = "queryFederationSaveStatus";
        if( LogUtil.isActive( session.getFederate() ) || tracer.isTracing() )
        {
            logger = new CallLogger(
                session.getFederate(),
                serviceName,
                ServiceGroup.FEDERATION_MANAGEMENT,
                tracer.getServices()._queryFederationSaveStatus,
                cookie );
            LogUtil.logEnter( logger, recorder, tracer );
        }
        try
        {
            session.getAmbassador().queryFederationSaveStatus();
        }
        catch( final FederateNotExecutionMember federatenotexecutionmember )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                federatenotexecutionmember,
                cookie,
                recorder,
                tracer );
            throw federatenotexecutionmember;
        }
        catch( final RestoreInProgress restoreinprogress )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                restoreinprogress,
                cookie,
                recorder,
                tracer );
            throw restoreinprogress;
        }
        catch( final RTIinternalError rtiinternalerror )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                rtiinternalerror,
                cookie,
                recorder,
                tracer );
            throw rtiinternalerror;
        }
        catch( final NotConnected notconnected )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                notconnected,
                cookie,
                recorder,
                tracer );
            throw notconnected;
        }
        catch( final RuntimeException e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        catch( final Error e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        LogUtil.logLeave( logger, recorder, tracer );
    }

    /**
     * Logs the restore label as the only argument, then follows the same enter, forward, report or
     * leave order.
     */
    @Override
    public void requestFederationRestore( final String label )
        throws
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        RTIinternalError,
        NotConnected
    {
        int cookie = 0;
        CallLogger logger = null;
        final String serviceName = "requestFederationRestore";
        if( LogUtil.isActive( session.getFederate() ) || tracer.isTracing() )
        {
            logger = new CallLogger(
                session.getFederate(),
                serviceName,
                ServiceGroup.FEDERATION_MANAGEMENT,
                tracer.getServices()._requestFederationRestore,
                cookie,
                CallLogger.formatterFor( label ) );
            LogUtil.logEnter( logger, recorder, tracer );
        }
        try
        {
            // The label is forwarded as given. A null or empty label reaches the ambassador
            // unchanged, and any exception it causes is reported below.
            session.getAmbassador().requestFederationRestore( label );
        }
        catch( final FederateNotExecutionMember federatenotexecutionmember )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                federatenotexecutionmember,
                cookie,
                recorder,
                tracer );
            throw federatenotexecutionmember;
        }
        catch( final SaveInProgress saveinprogress )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                saveinprogress,
                cookie,
                recorder,
                tracer );
            throw saveinprogress;
        }
        catch( final RestoreInProgress restoreinprogress )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                restoreinprogress,
                cookie,
                recorder,
                tracer );
            throw restoreinprogress;
        }
        catch( final RTIinternalError rtiinternalerror )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                rtiinternalerror,
                cookie,
                recorder,
                tracer );
            throw rtiinternalerror;
        }
        catch( final NotConnected notconnected )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                notconnected,
                cookie,
                recorder,
                tracer );
            throw notconnected;
        }
        catch( final RuntimeException e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        catch( final Error e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        LogUtil.logLeave( logger, recorder, tracer );
    }

    /**
     * Logs and forwards a completed restore. RestoreNotRequested is reported and rethrown like the
     * other declared exceptions.
     */
    @Override
    public void federateRestoreComplete()
        throws
        RestoreNotRequested,
        FederateNotExecutionMember,
        SaveInProgress,
        RTIinternalError,
        NotConnected
    {
        int cookie = 0;
        CallLogger logger = null;
        final String serviceName = "federateRestoreComplete";
        if( LogUtil.isActive( session.getFederate() ) || tracer.isTracing() )
        {
            logger = new CallLogger(
                session.getFederate(),
                serviceName,
                ServiceGroup.FEDERATION_MANAGEMENT,
                tracer.getServices()._federateRestoreComplete,
                cookie );
            LogUtil.logEnter( logger, recorder, tracer );
        }
        try
        {
            session.getAmbassador().federateRestoreComplete();
        }
        catch( final RestoreNotRequested restorenotrequested )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                restorenotrequested,
                cookie,
                recorder,
                tracer );
            throw restorenotrequested;
        }
        catch( final FederateNotExecutionMember federatenotexecutionmember )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                federatenotexecutionmember,
                cookie,
                recorder,
                tracer );
            throw federatenotexecutionmember;
        }
        catch( final SaveInProgress saveinprogress )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                saveinprogress,
                cookie,
                recorder,
                tracer );
            throw saveinprogress;
        }
        catch( final RTIinternalError rtiinternalerror )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                rtiinternalerror,
                cookie,
                recorder,
                tracer );
            throw rtiinternalerror;
        }
        catch( final NotConnected notconnected )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                notconnected,
                cookie,
                recorder,
                tracer );
            throw notconnected;
        }
        catch( final RuntimeException e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        catch( final Error e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        LogUtil.logLeave( logger, recorder, tracer );
    }

    /**
     * Same order and declared exceptions as federateRestoreComplete, for a restore this federate
     * could not complete.
     */
    @Override
    public void federateRestoreNotComplete()
        throws
        RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError, NotConnected
    {
        int cookie = 0;
        CallLogger logger = null;
        final String serviceName = "federateRestoreNotComplete";
        if( LogUtil.isActive( session.getFederate() ) || tracer.isTracing() )
        {
            logger = new CallLogger(
                session.getFederate(),
                serviceName,
                ServiceGroup.FEDERATION_MANAGEMENT,
                tracer.getServices()._federateRestoreNotComplete,
                cookie );
            LogUtil.logEnter( logger, recorder, tracer );
        }
        try
        {
            session.getAmbassador().federateRestoreNotComplete();
        }
        catch( final RestoreNotRequested restorenotrequested )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                restorenotrequested,
                cookie,
                recorder,
                tracer );
            throw restorenotrequested;
        }
        catch( final FederateNotExecutionMember federatenotexecutionmember )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                federatenotexecutionmember,
                cookie,
                recorder,
                tracer );
            throw federatenotexecutionmember;
        }
        catch( final SaveInProgress saveinprogress )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                saveinprogress,
                cookie,
                recorder,
                tracer );
            throw saveinprogress;
        }
        catch( final RTIinternalError rtiinternalerror )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                rtiinternalerror,
                cookie,
                recorder,
                tracer );
            throw rtiinternalerror;
        }
        catch( final NotConnected notconnected )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                notconnected,
                cookie,
                recorder,
                tracer );
            throw notconnected;
        }
        catch( final RuntimeException e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        catch( final Error e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        LogUtil.logLeave( logger, recorder, tracer );
    }

    /**
     * Logs and forwards a restore status query. SaveInProgress is the only state exception it
     * declares.
     */
    @Override
    public void queryFederationRestoreStatus()
        throws
        FederateNotExecutionMember,
        SaveInProgress,
        RTIinternalError,
        NotConnected
    {
        int cookie = 0;
        CallLogger logger = null;
        final String serviceName = "queryFederationRestoreStatus";
        if( LogUtil.isActive( session.getFederate() ) || tracer.isTracing() )
        {
            logger = new CallLogger(
                session.getFederate(),
                serviceName,
                ServiceGroup.FEDERATION_MANAGEMENT,
                tracer.getServices()._queryFederationRestoreStatus,
                cookie );
            LogUtil.logEnter( logger, recorder, tracer );
        }
        try
        {
            session.getAmbassador().queryFederationRestoreStatus();
        }
        catch( final FederateNotExecutionMember federatenotexecutionmember )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                federatenotexecutionmember,
                cookie,
                recorder,
                tracer );
            throw federatenotexecutionmember;
        }
        catch( final SaveInProgress saveinprogress )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                saveinprogress,
                cookie,
                recorder,
                tracer );
            throw saveinprogress;
        }
        catch( final RTIinternalError rtiinternalerror )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                rtiinternalerror,
                cookie,
                recorder,
                tracer );
            throw rtiinternalerror;
        }
        catch( final NotConnected notconnected )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                notconnected,
                cookie,
                recorder,
                tracer );
            throw notconnected;
        }
        catch( final RuntimeException e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        catch( final Error e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        LogUtil.logLeave( logger, recorder, tracer );
    }

    /**
     * The catches here are in a different order from the throws clause. Since each catch names one
     * exact type, order matters only if one type extends another, and an unchecked catch must
     * still come last.
     */
    @Override
    public void abortFederationSave()
        throws
        SaveNotInProgress,
        FederateNotExecutionMember,
        NotConnected,
        RTIinternalError
    {
        int cookie = 0;
        CallLogger logger = null;
        final String serviceName = "abortFederationSave";
        if( LogUtil.isActive( session.getFederate() ) || tracer.isTracing() )
        {
            logger = new CallLogger(
                session.getFederate(),
                serviceName,
                ServiceGroup.FEDERATION_MANAGEMENT,
                tracer.getServices()._abortFederationSave,
                cookie );
            LogUtil.logEnter( logger, recorder, tracer );
        }
        try
        {
            session.getAmbassador().abortFederationSave();
        }
        catch( final FederateNotExecutionMember federatenotexecutionmember )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                federatenotexecutionmember,
                cookie,
                recorder,
                tracer );
            throw federatenotexecutionmember;
        }
        catch( final SaveNotInProgress savenotinprogress )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                savenotinprogress,
                cookie,
                recorder,
                tracer );
            throw savenotinprogress;
        }
        catch( final RTIinternalError rtiinternalerror )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                rtiinternalerror,
                cookie,
                recorder,
                tracer );
            throw rtiinternalerror;
        }
        catch( final NotConnected notconnected )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                notconnected,
                cookie,
                recorder,
                tracer );
            throw notconnected;
        }
        catch( final RuntimeException e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        catch( final Error e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        LogUtil.logLeave( logger, recorder, tracer );
    }

    /**
     * Same catch layout as abortFederationSave, with RestoreNotInProgress in place of
     * SaveNotInProgress.
     */
    @Override
    public void abortFederationRestore()
        throws
        RestoreNotInProgress,
        FederateNotExecutionMember,
        NotConnected,
        RTIinternalError
    {
        int cookie = 0;
        CallLogger logger = null;
        final String serviceName = "abortFederationRestore";
        if( LogUtil.isActive( session.getFederate() ) || tracer.isTracing() )
        {
            logger = new CallLogger(
                session.getFederate(),
                serviceName,
                ServiceGroup.FEDERATION_MANAGEMENT,
                tracer.getServices()._abortFederationRestore,
                cookie );
            LogUtil.logEnter( logger, recorder, tracer );
        }
        try
        {
            session.getAmbassador().abortFederationRestore();
        }
        catch( final FederateNotExecutionMember federatenotexecutionmember )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                federatenotexecutionmember,
                cookie,
                recorder,
                tracer );
            throw federatenotexecutionmember;
        }
        catch( final RestoreNotInProgress restorenotinprogress )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                restorenotinprogress,
                cookie,
                recorder,
                tracer );
            throw restorenotinprogress;
        }
        catch( final RTIinternalError rtiinternalerror )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                rtiinternalerror,
                cookie,
                recorder,
                tracer );
            throw rtiinternalerror;
        }
        catch( final NotConnected notconnected )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                notconnected,
                cookie,
                recorder,
                tracer );
            throw notconnected;
        }
        catch( final RuntimeException e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        catch( final Error e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        LogUtil.logLeave( logger, recorder, tracer );
    }

    /**
     * This is the only service here logged under DECLARATION_MANAGEMENT. The class handle and the
     * attribute set are formatted at entry, before the ambassador sees them.
     */
    @Override
    public void publishObjectClassAttributes(
        final ObjectClassHandle theClass,
        final AttributeHandleSet attributeList ) throws
        ObjectClassNotDefined,
        AttributeNotDefined,
        FederateNotExecutionMember,
        SaveInProgress,
        RestoreInProgress,
        RTIinternalError,
        NotConnected
    {
        int cookie = 0;
        CallLogger logger = null;
        final String serviceName = "publishObjectClassAttributes";
        if( LogUtil.isActive( session.getFederate() ) || tracer.isTracing() )
        {
            // The group passed here decides which service group the entry record is filed under. A
            // wrong group files the call under another group without failing.
            logger = new CallLogger(
                session.getFederate(),
                serviceName,
                ServiceGroup.DECLARATION_MANAGEMENT,
                tracer.getServices()._publishObjectClassAttributes,
                cookie,
                CallLogger.formatterFor( theClass ),
                CallLogger.formatterFor( attributeList ) );
            // As in every method, entry is logged only when the CallLogger was built, so logEnter
            // never sees a null logger.
            LogUtil.logEnter( logger, recorder, tracer );
        }
        try
        {
            // Both arguments are forwarded as the caller passed them. Any change the ambassador
            // makes to attributeList happens after its formatter was built.
            session.getAmbassador().publishObjectClassAttributes( theClass, attributeList );
        }
        catch( final ObjectClassNotDefined objectclassnotdefined )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                objectclassnotdefined,
                cookie,
                recorder,
                tracer );
            throw objectclassnotdefined;
        }
        catch( final AttributeNotDefined attributenotdefined )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                attributenotdefined,
                cookie,
                recorder,
                tracer );
            throw attributenotdefined;
        }
        catch( final FederateNotExecutionMember federatenotexecutionmember )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                federatenotexecutionmember,
                cookie,
                recorder,
                tracer );
            throw federatenotexecutionmember;
        }
        catch( final SaveInProgress saveinprogress )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                saveinprogress,
                cookie,
                recorder,
                tracer );
            throw saveinprogress;
        }
        catch( final RestoreInProgress restoreinprogress )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                restoreinprogress,
                cookie,
                recorder,
                tracer );
            throw restoreinprogress;
        }
        catch( final RTIinternalError rtiinternalerror )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                rtiinternalerror,
                cookie,
                recorder,
                tracer );
            throw rtiinternalerror;
        }
        catch( final NotConnected notconnected )
        {
            LogUtil.reportException(
                session.getFederate(),
                serviceName,
                logger,
                notconnected,
                cookie,
                recorder,
                tracer );
            throw notconnected;
        }
        catch( final RuntimeException e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        catch( final Error e )
        {
            LogUtil.reportException( session.getFederate(), serviceName, logger, e, cookie, recorder, tracer );
            throw e;
        }
        LogUtil.logLeave( logger, recorder, tracer );
    }

/**
 * Implements RTIambassador by passing each call on to the ambassador held by the session, and
 * wrapping it in enter, leave and exception reporting for the call log and the tracer. Every
 * method has the same shape, so a change to one pattern should be made in all of them.
 */



    /**
     * Reports the call, forwards it unchanged, and rethrows any failure as the same object once it
     * has been reported.
     */
    @Override
    public void unpublishObjectClass(final ObjectClassHandle theClass) throws ObjectClassNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        // Stays null when neither the federate's log nor the tracer is active at entry. The same
        // null is then passed to logLeave or reportException, so those calls must accept it.
        CallLogger logger = null;
        String name = "unpublishObjectClass";

        // Decided once, before the call. If logging is switched on while the call is running, this
        // call still has no logger. Argument formatters are only built in this branch, so a call
        // that is not traced never formats its arguments.
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            logger = new CallLogger(session.getFederate(),
                                    name, ServiceGroup.DECLARATION_MANAGEMENT, tracer.getServices()._unpublishObjectClass,
                                    0,
                                    CallLogger.formatterFor(theClass));
            // Logged before forwarding, so the enter entry comes before anything the delegate logs
            // itself.
            LogUtil.logEnter(logger, recorder, tracer);
        }

        // Each declared exception has its own clause so that the rethrow keeps a type the throws
        // clause allows. An exception type with no clause here passes through without being
        // reported.
        try {
            // Arguments are passed through as given. This wrapper does no checks of its own, so
            // null or unknown handles are handled only by the delegate.
            session.getAmbassador().unpublishObjectClass(theClass);
        } catch (ObjectClassNotDefined e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (OwnershipAcquisitionPending e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        }

        // Reached only on normal return. A failed call ends with its reportException entry instead
        // of a leave entry.
        LogUtil.logLeave(logger, recorder, tracer);
    }

    /**
     * The attribute set is formatted for the log alongside the class. It is otherwise forwarded
     * untouched, and an empty set is neither special-cased nor rejected here.
     */
    @Override
    public void unpublishObjectClassAttributes(final ObjectClassHandle theClass, final AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String name = "unpublishObjectClassAttributes";

        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            logger = new CallLogger(session.getFederate(),
                                    name, ServiceGroup.DECLARATION_MANAGEMENT, tracer.getServices()._unpublishObjectClassAttributes,
                                    0,
                                    CallLogger.formatterFor(theClass),
                                    CallLogger.formatterFor(attributeList));
            LogUtil.logEnter(logger, recorder, tracer);
        }

        try {
            session.getAmbassador().unpublishObjectClassAttributes(theClass, attributeList);
        } catch (ObjectClassNotDefined e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (AttributeNotDefined e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (OwnershipAcquisitionPending e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        }

        LogUtil.logLeave(logger, recorder, tracer);
    }

    /**
     * Follows the same enter, forward, report-and-rethrow, leave sequence as the object-class
     * services, with the interaction handle as the only logged argument.
     */
    @Override
    public void publishInteractionClass(final InteractionClassHandle theInteraction) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String name = "publishInteractionClass";

        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            logger = new CallLogger(session.getFederate(),
                                    name, ServiceGroup.DECLARATION_MANAGEMENT, tracer.getServices()._publishInteractionClass,
                                    0,
                                    CallLogger.formatterFor(theInteraction));
            LogUtil.logEnter(logger, recorder, tracer);
        }

        try {
            session.getAmbassador().publishInteractionClass(theInteraction);
        } catch (InteractionClassNotDefined e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        }

        LogUtil.logLeave(logger, recorder, tracer);
    }

    /**
     * Traced under its own service entry and name, separate from publishInteractionClass, so the
     * two can be told apart in the trace.
     */
    @Override
    public void unpublishInteractionClass(final InteractionClassHandle theInteraction) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String name = "unpublishInteractionClass";

        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            logger = new CallLogger(session.getFederate(),
                                    name, ServiceGroup.DECLARATION_MANAGEMENT, tracer.getServices()._unpublishInteractionClass,
                                    0,
                                    CallLogger.formatterFor(theInteraction));
            LogUtil.logEnter(logger, recorder, tracer);
        }

        try {
            session.getAmbassador().unpublishInteractionClass(theInteraction);
        } catch (InteractionClassNotDefined e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        }

        LogUtil.logLeave(logger, recorder, tracer);
    }

    /**
     * Logged with the class and attribute set. The service entry is shared with the overload that
     * takes an update rate designator.
     */
    @Override
    public void subscribeObjectClassAttributes(final ObjectClassHandle theClass, final AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String name = "subscribeObjectClassAttributes";

        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            logger = new CallLogger(session.getFederate(),
                                    name, ServiceGroup.DECLARATION_MANAGEMENT, tracer.getServices()._subscribeObjectClassAttributes,
                                    0,
                                    CallLogger.formatterFor(theClass),
                                    CallLogger.formatterFor(attributeList));
            LogUtil.logEnter(logger, recorder, tracer);
        }

        try {
            session.getAmbassador().subscribeObjectClassAttributes(theClass, attributeList);
        } catch (ObjectClassNotDefined e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (AttributeNotDefined e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        }

        LogUtil.logLeave(logger, recorder, tracer);
    }

    /**
     * Uses the same name and service entry as the two-argument overload, so both forms are traced
     * as one service and differ only in the number of logged arguments.
     */
    @Override
    public void subscribeObjectClassAttributes(final ObjectClassHandle theClass, final AttributeHandleSet attributeList, final String updateRateDesignator) throws AttributeNotDefined, ObjectClassNotDefined, InvalidUpdateRateDesignator, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        CallLogger logger = null;
        String name = "subscribeObjectClassAttributes";

        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // The update rate designator is logged as a third argument, after the class and
            // attribute set, in the same order the delegate receives them.
            logger = new CallLogger(session.getFederate(),
                                    name, ServiceGroup.DECLARATION_MANAGEMENT, tracer.getServices()._subscribeObjectClassAttributes,
                                    0,
                                    CallLogger.formatterFor(theClass),
                                    CallLogger.formatterFor(attributeList),
                                    CallLogger.formatterFor(updateRateDesignator));
            LogUtil.logEnter(logger, recorder, tracer);
        }

        try {
            session.getAmbassador().subscribeObjectClassAttributes(theClass, attributeList, updateRateDesignator);
        } catch (ObjectClassNotDefined e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (AttributeNotDefined e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        }

        LogUtil.logLeave(logger, recorder, tracer);
    }

    /**
     * The passive variant has its own service entry and name, kept apart from the active subscribe
     * calls in the trace.
     */
    @Override
    public void subscribeObjectClassAttributesPassively(final ObjectClassHandle theClass, final AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String name = "subscribeObjectClassAttributesPassively";

        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            logger = new CallLogger(session.getFederate(),
                                    name, ServiceGroup.DECLARATION_MANAGEMENT, tracer.getServices()._subscribeObjectClassAttributesPassively,
                                    0,
                                    CallLogger.formatterFor(theClass),
                                    CallLogger.formatterFor(attributeList));
            LogUtil.logEnter(logger, recorder, tracer);
        }

        try {
            session.getAmbassador().subscribeObjectClassAttributesPassively(theClass, attributeList);
        } catch (ObjectClassNotDefined e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (AttributeNotDefined e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        }

        LogUtil.logLeave(logger, recorder, tracer);
    }

    /**
     * Shares name and service entry with the two-argument passive overload, in the same way the
     * active subscribe overloads share theirs.
     */
    @Override
    public void subscribeObjectClassAttributesPassively(final ObjectClassHandle theClass, final AttributeHandleSet attributeList, final String updateRateDesignator) throws AttributeNotDefined, ObjectClassNotDefined, InvalidUpdateRateDesignator, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        CallLogger logger = null;
        String name = "subscribeObjectClassAttributesPassively";

        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            logger = new CallLogger(session.getFederate(),
                                    name, ServiceGroup.DECLARATION_MANAGEMENT, tracer.getServices()._subscribeObjectClassAttributesPassively,
                                    0,
                                    CallLogger.formatterFor(theClass),
                                    CallLogger.formatterFor(attributeList),
                                    CallLogger.formatterFor(updateRateDesignator));
            LogUtil.logEnter(logger, recorder, tracer);
        }

        try {
            session.getAmbassador().subscribeObjectClassAttributesPassively(theClass, attributeList, updateRateDesignator);
        } catch (ObjectClassNotDefined e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (AttributeNotDefined e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        }

        LogUtil.logLeave(logger, recorder, tracer);
    }

    /**
     * Takes only the class handle, so the log shows the class and no attribute set.
     */
    @Override
    public void unsubscribeObjectClass(final ObjectClassHandle theClass) throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String name = "unsubscribeObjectClass";

        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            logger = new CallLogger(session.getFederate(),
                                    name, ServiceGroup.DECLARATION_MANAGEMENT, tracer.getServices()._unsubscribeObjectClass,
                                    0,
                                    CallLogger.formatterFor(theClass));
            LogUtil.logEnter(logger, recorder, tracer);
        }

        try {
            session.getAmbassador().unsubscribeObjectClass(theClass);
        } catch (ObjectClassNotDefined e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, recorder, tracer);
            throw e;
        }

        LogUtil.logLeave(logger, recorder, tracer);
    }

    /**
     * Declaration management service: forwards the unsubscribe for the given class attributes,
     * traced under DECLARATION_MANAGEMENT. The set is handed on as given, so an empty or unknown
     * set is left for the wrapped ambassador to reject.
     */
    @Override
    public void unsubscribeObjectClassAttributes(
        ObjectClassHandle theClass,
        AttributeHandleSet attributes)
        throws 
            ObjectClassNotDefined, 
            AttributeNotDefined,
            FederateNotExecutionMember, 
            SaveInProgress, 
            RestoreInProgress, 
            RTIinternalError, 
            NotConnected 
    {
        // Starts as null so the catch blocks and logLeave can name it on every path, including
        // when neither logging nor tracing is on.
        CallLogger call = null;
        // This name is passed to reportException even when no logger was built, so it must match
        // the service it wraps. Otherwise failures would be filed under the wrong service.
        String serviceName = "unsubscribeObjectClassAttributes";
        // The logger is built only when per-federate logging is active or the service tracer is
        // enabled. Otherwise it stays null and is still passed to reportException and logLeave
        // below. The check runs once on entry, so toggling either setting during the wrapped call
        // does not change how this call is recorded.
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // One formatter per argument, in parameter order (class, then attribute set), so the
            // logged arguments line up with the forwarded call. The service code comes from the
            // tracer's code table and must be the entry for this same service.
            call = new CallLogger(session.getFederate(), serviceName, ServiceGroup.DECLARATION_MANAGEMENT, tracer.getServices()._unsubscribeObjectClassAttributes, 
                0, CallLogger.formatterFor(theClass), CallLogger.formatterFor(attributes));
            LogUtil.logEnter(call, recorder, tracer);
        }
        try {
            session.getAmbassador().unsubscribeObjectClassAttributes(theClass, attributes);
        } catch (ObjectClassNotDefined e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (AttributeNotDefined e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        }
        // Reached only when the wrapped call returns normally. Every catch above rethrows, so a
        // failed call is recorded solely through reportException and never gets a leave entry.
        LogUtil.logLeave(call, recorder, tracer);
    }

    /**
     * Declaration management service. It is traced with its own service code, which keeps it
     * distinct from the passive variant below even though both take only the class handle.
     */
    @Override
    public void subscribeInteractionClass(InteractionClassHandle theClass)
        throws
            InteractionClassNotDefined,
            FederateServiceInvocationsAreBeingReportedViaMOM, 
            FederateNotExecutionMember, 
            SaveInProgress, 
            RestoreInProgress, 
            RTIinternalError, 
            NotConnected 
    {
        CallLogger call = null;
        String serviceName = "subscribeInteractionClass";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // The logger and its entry record are created before the forwarded call. This ensures
            // the entry precedes anything the wrapped ambassador reports during the call.
            call = new CallLogger(session.getFederate(), serviceName, ServiceGroup.DECLARATION_MANAGEMENT, tracer.getServices()._subscribeInteractionClass, 
                    0, CallLogger.formatterFor(theClass));
                LogUtil.logEnter(call, recorder, tracer);
        }
        try {
            session.getAmbassador().subscribeInteractionClass(theClass);
        } catch (InteractionClassNotDefined e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateServiceInvocationsAreBeingReportedViaMOM e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(call, recorder, tracer);
    }

    /**
     * Passive counterpart of subscribeInteractionClass. It uses a separate code from the tracer
     * table, so a trace shows which kind of subscription was requested. It can fail with the same
     * exceptions, including the MOM reporting one.
     */
    @Override
    public void subscribeInteractionClassPassively(InteractionClassHandle theClass)
        throws 
            InteractionClassNotDefined,
            FederateServiceInvocationsAreBeingReportedViaMOM, 
            FederateNotExecutionMember, 
            SaveInProgress, 
            RestoreInProgress, 
            RTIinternalError, 
            NotConnected 
    {
        CallLogger call = null;
        String serviceName = "subscribeInteractionClassPassively";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            call = new CallLogger(session.getFederate(), serviceName, ServiceGroup.DECLARATION_MANAGEMENT, tracer.getServices()._subscribeInteractionClassPassively, 
                    0, CallLogger.formatterFor(theClass));
                LogUtil.logEnter(call, recorder, tracer);
        }
        try {
            session.getAmbassador().subscribeInteractionClassPassively(theClass);
        } catch (InteractionClassNotDefined e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateServiceInvocationsAreBeingReportedViaMOM e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(call, recorder, tracer);
    }

    /**
     * Declaration management service. Unlike the subscribe calls, it declares no MOM reporting
     * exception, so only the listed types get dedicated catches.
     */
    @Override
    public void unsubscribeInteractionClass(InteractionClassHandle theClass)
        throws 
            InteractionClassNotDefined,
            FederateNotExecutionMember,
            SaveInProgress, 
            RestoreInProgress,
            RTIinternalError,
            NotConnected 
    {
        CallLogger call = null;
        String serviceName = "unsubscribeInteractionClass";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            call = new CallLogger(session.getFederate(), serviceName, ServiceGroup.DECLARATION_MANAGEMENT, tracer.getServices()._unsubscribeInteractionClass, 
                    0, CallLogger.formatterFor(theClass));
            LogUtil.logEnter(call, recorder, tracer);
        }
        try {
            session.getAmbassador().unsubscribeInteractionClass(theClass);
        } catch (InteractionClassNotDefined e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(call, recorder, tracer);
    }

    /**
     * Object management service, traced under OBJECT_MANAGEMENT. In HLA the outcome of a
     * reservation arrives later through a federate ambassador callback. A leave entry here means
     * only that the request was accepted.
     */
    @Override
    public void reserveObjectInstanceName(String theObjectInstanceName)
        throws
            IllegalName,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError,
            NotConnected
    {
        CallLogger call = null;
        String serviceName = "reserveObjectInstanceName";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            call = new CallLogger(session.getFederate(), serviceName, ServiceGroup.OBJECT_MANAGEMENT, tracer.getServices()._reserveObjectInstanceName,
                    0, CallLogger.formatterFor(theObjectInstanceName));
            LogUtil.logEnter(call, recorder, tracer);
        }
        // The try covers only the forwarded call. A failure while building the logger or writing
        // the entry record propagates without passing through these catches.
        try {  
            session.getAmbassador().reserveObjectInstanceName(theObjectInstanceName);
        } catch (IllegalName e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(call, recorder, tracer);
    }

    /**
     * There is no empty-set check here. An empty set reaches the wrapped ambassador, and the
     * NameSetWasEmpty it throws is traced and rethrown like any other failure.
     */
    @Override
    public void reserveMultipleObjectInstanceName(Set<String> theObjectInstanceNames)
        throws
            IllegalName, 
            NameSetWasEmpty, 
            SaveInProgress, 
            RestoreInProgress,
            FederateNotExecutionMember, 
            NotConnected, 
            RTIinternalError
    {
        CallLogger call = null;
        String serviceName = "reserveMultipleObjectInstanceName";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // The whole name set is given to a single formatter, so the trace shows the set as one
            // argument rather than one entry per name.
            call = new CallLogger(session.getFederate(), serviceName, ServiceGroup.OBJECT_MANAGEMENT, tracer.getServices()._reserveMultipleObjectInstanceName, 
                    0, CallLogger.formatterFor(theObjectInstanceNames));
            LogUtil.logEnter(call, recorder, tracer);
        }
        try {
            session.getAmbassador().reserveMultipleObjectInstanceName(theObjectInstanceNames);
        } catch (IllegalName e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NameSetWasEmpty e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(call, recorder, tracer);
    }

    /**
     * Releases every name in the set with one forwarded call. If any name is not reserved,
     * ObjectInstanceNameNotReserved is traced and rethrown, and no leave entry is written.
     */
    @Override
    public void releaseMultipleObjectInstanceName(Set<String> theObjectInstanceNames)
        throws
            ObjectInstanceNameNotReserved,
            SaveInProgress,
            RestoreInProgress,
            FederateNotExecutionMember,
            NotConnected,
            RTIinternalError
    {
        CallLogger call = null;
        String serviceName = "releaseMultipleObjectInstanceName";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            call = new CallLogger(session.getFederate(), serviceName, ServiceGroup.OBJECT_MANAGEMENT, tracer.getServices()._releaseMultipleObjectInstanceName, 
                    0, CallLogger.formatterFor(theObjectInstanceNames));
            LogUtil.logEnter(call, recorder, tracer);
        }
        try {
            session.getAmbassador().releaseMultipleObjectInstanceName(theObjectInstanceNames);
        } catch (ObjectInstanceNameNotReserved e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(call, recorder, tracer);
    }

    /**
     * Single-name counterpart of releaseMultipleObjectInstanceName, traced under the same
     * OBJECT_MANAGEMENT group with its own service code.
     */
    @Override
    public void releaseObjectInstanceName(String theObjectInstanceName)
        throws
           ObjectInstanceNameNotReserved,
           SaveInProgress,
           RestoreInProgress,
           FederateNotExecutionMember,
           NotConnected,
           RTIinternalError
    {
        CallLogger call = null;
        String serviceName = "releaseObjectInstanceName";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            call = new CallLogger(session.getFederate(), serviceName, ServiceGroup.OBJECT_MANAGEMENT, tracer.getServices()._releaseObjectInstanceName,
                    0, CallLogger.formatterFor(theObjectInstanceName));
            LogUtil.logEnter(call, recorder, tracer);
        }
        try {
            session.getAmbassador().releaseObjectInstanceName(theObjectInstanceName);
        } catch (ObjectInstanceNameNotReserved e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(call, recorder, tracer);
    }

    /**
     * Object management query. In HLA the transportation type is delivered later by a federate
     * ambassador callback, so this method returns nothing. The trace records only the request and
     * any immediate exception.
     */
    @Override
    public void queryAttributeTransportationType(
        ObjectInstanceHandle theObject,
        AttributeHandle theAttribute)
        throws
            AttributeNotDefined, 
            ObjectInstanceNotKnown,
            SaveInProgress, 
            RestoreInProgress,
            FederateNotExecutionMember,
            NotConnected,
            RTIinternalError
    {
        CallLogger call = null;
        String serviceName = "queryAttributeTransportationType";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // The object handle is formatted before the attribute handle, matching the parameter
            // order of the forwarded call.
            call = new CallLogger(session.getFederate(), serviceName, ServiceGroup.OBJECT_MANAGEMENT, tracer.getServices()._queryAttributeTransportationType,
                    0, CallLogger.formatterFor(theObject), CallLogger.formatterFor(theAttribute));
            LogUtil.logEnter(call, recorder, tracer);
        }
        try {
            session.getAmbassador().queryAttributeTransportationType(theObject, theAttribute);
        } catch (AttributeNotDefined e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (ObjectInstanceNotKnown e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(call, recorder, tracer);
    }

    /**
     * Logged under OBJECT_MANAGEMENT like the attribute query above, although it names an
     * interaction class. As with that query, the answer arrives later through a callback.
     */
    @Override
    public void queryInteractionTransportationType(
        FederateHandle theFederate,
        InteractionClassHandle theInteraction)
        throws
            InteractionClassNotDefined,
            SaveInProgress,
            RestoreInProgress,
            FederateNotExecutionMember,
            NotConnected,
            RTIinternalError
    {
        CallLogger call = null;
        String serviceName = "queryInteractionTransportationType";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // The federate handle is formatted first and the interaction class second, in
            // parameter order.
            call = new CallLogger(session.getFederate(), serviceName, ServiceGroup.OBJECT_MANAGEMENT, tracer.getServices()._queryInteractionTransportationType, 
                    0, CallLogger.formatterFor(theFederate), CallLogger.formatterFor(theInteraction));
            LogUtil.logEnter(call, recorder, tracer);
        }
        try {
            session.getAmbassador().queryInteractionTransportationType(theFederate, theInteraction);
        } catch (InteractionClassNotDefined e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), serviceName, call, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(call, recorder, tracer);
    }

/**
 * Wraps the session's ambassador. Every call is forwarded with its arguments unchanged to
 * session.getAmbassador(). When tracing is active for the session's federate or the tracer is
 * enabled, the call's entry, its result or completion, and any exception are written through
 * recorder and tracer. Exceptions are rethrown as they arrive, never translated.
 */

    
    @Override
    public ObjectInstanceHandle registerObjectInstance(final ObjectClassHandle theClass)
      throws ObjectClassNotDefined, ObjectClassNotPublished, FederateNotExecutionMember, SaveInProgress,
             RestoreInProgress, RTIinternalError, NotConnected {

        // Stays null when tracing is off, and is still handed to LogUtil.reportException and
        // logResult, so those helpers are reached with a null logger on every untraced call.
        CallLogger callLogger = null;
        final String methodName = "registerObjectInstance";
        // Whether to trace is decided once, at entry. If tracing is switched on while the call is
        // under way, this call stays untraced and callLogger stays null through the exception and
        // result reporting below.
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // Built only on the traced path, so an untraced call creates no CallLogger and no
            // argument formatters.
            callLogger = new CallLogger(session.getFederate(), methodName, ServiceGroup.OBJECT_MANAGEMENT, tracer.getServices()._registerObjectInstance, 0, CallLogger.formatterFor(theClass));
            LogUtil.logEnter(callLogger, recorder, tracer);
        }
        // Declared final with no initializer: it counts as definitely assigned after the try only
        // because every catch below rethrows. A catch that swallowed its exception would have to
        // assign the handle or return instead.
        final ObjectInstanceHandle handle;
        try {
            // The ambassador is fetched from the session on each call rather than kept in a field.
            handle = session.getAmbassador().registerObjectInstance(theClass);
        } catch (final ObjectClassNotDefined ex) {
            // The federate and method name are passed alongside callLogger because callLogger may
            // be null here. The exception is reported and then rethrown as the same object, so
            // callers see exactly what the delegate threw.
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final ObjectClassNotPublished ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final FederateNotExecutionMember ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final SaveInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RestoreInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RTIinternalError ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final NotConnected ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RuntimeException ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final Error ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        }
        // Reached only when the delegate returned normally. A failed call is logged once, by
        // reportException, and never gets a result record.
        LogUtil.logResult(callLogger, CallLogger.formatterFor(handle), recorder, tracer);
        return handle;
    }

    /**
     * Shares the method name and the _registerObjectInstance service entry with the one-argument
     * overload. In a trace the two differ only by the extra objectName argument.
     */
    @Override
    public ObjectInstanceHandle registerObjectInstance(final ObjectClassHandle theClass, final String objectName)
      throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse,
             FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {

        // Same shape as the one-argument overload. It adds objectName to the logged arguments and
        // the two name-reservation exceptions to the catches.
        CallLogger callLogger = null;
        final String methodName = "registerObjectInstance";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            callLogger = new CallLogger(session.getFederate(), methodName, ServiceGroup.OBJECT_MANAGEMENT, tracer.getServices()._registerObjectInstance, 0, CallLogger.formatterFor(theClass), CallLogger.formatterFor(objectName));
            LogUtil.logEnter(callLogger, recorder, tracer);
        }
        final ObjectInstanceHandle handle;
        try {
            handle = session.getAmbassador().registerObjectInstance(theClass, objectName);
        } catch (final ObjectClassNotDefined ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final ObjectClassNotPublished ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final ObjectInstanceNameNotReserved ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final ObjectInstanceNameInUse ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final FederateNotExecutionMember ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final SaveInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RestoreInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RTIinternalError ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final NotConnected ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RuntimeException ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final Error ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        }
        LogUtil.logResult(callLogger, CallLogger.formatterFor(handle), recorder, tracer);
        return handle;
    }

    /**
     * Untimed update. There is no result to format, so completion is logged with logLeave.
     */
    @Override
    public void updateAttributeValues(final ObjectInstanceHandle theObject, final AttributeHandleValueMap theAttributes, final byte[] userSuppliedTag)
      throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {

        CallLogger callLogger = null;
        final String methodName = "updateAttributeValues";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            callLogger = new CallLogger(session.getFederate(), methodName, ServiceGroup.OBJECT_MANAGEMENT, tracer.getServices()._updateAttributeValues, 0, CallLogger.formatterFor(theObject), CallLogger.formatterFor(theAttributes), CallLogger.formatterFor(userSuppliedTag));
            LogUtil.logEnter(callLogger, recorder, tracer);
        }
        try {
            session.getAmbassador().updateAttributeValues(theObject, theAttributes, userSuppliedTag);
        } catch (final ObjectInstanceNotKnown ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final AttributeNotDefined ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final AttributeNotOwned ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final FederateNotExecutionMember ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final SaveInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RestoreInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RTIinternalError ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final NotConnected ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RuntimeException ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final Error ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        }
        // Reached only when the delegate returned normally, as with logResult in the methods that
        // return a value.
        LogUtil.logLeave(callLogger, recorder, tracer);
    }

    /**
     * Timestamped update. theTime is logged with the other arguments, and the returned
     * MessageRetractionReturn is logged as the result before being passed back unchanged.
     */
    @Override
    public MessageRetractionReturn updateAttributeValues(final ObjectInstanceHandle theObject, final AttributeHandleValueMap theAttributes, final byte[] userSuppliedTag, final LogicalTime theTime)
      throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {

        CallLogger callLogger = null;
        final String methodName = "updateAttributeValues";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            callLogger = new CallLogger(session.getFederate(), methodName, ServiceGroup.OBJECT_MANAGEMENT, tracer.getServices()._updateAttributeValues, 0, CallLogger.formatterFor(theObject), CallLogger.formatterFor(theAttributes), CallLogger.formatterFor(userSuppliedTag), CallLogger.formatterFor(theTime));
            LogUtil.logEnter(callLogger, recorder, tracer);
        }
        // Same definite-assignment rule as in registerObjectInstance: it holds only while every
        // catch rethrows.
        final MessageRetractionReturn retraction;
        try {
            retraction = session.getAmbassador().updateAttributeValues(theObject, theAttributes, userSuppliedTag, theTime);
        } catch (final ObjectInstanceNotKnown ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final AttributeNotDefined ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final AttributeNotOwned ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final InvalidLogicalTime ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final FederateNotExecutionMember ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final SaveInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RestoreInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RTIinternalError ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final NotConnected ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RuntimeException ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final Error ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        }
        LogUtil.logResult(callLogger, CallLogger.formatterFor(retraction), recorder, tracer);
        return retraction;
    }

    /**
     * Untimed send. Completion is logged with logLeave, as the call returns nothing.
     */
    @Override
    public void sendInteraction(final InteractionClassHandle theInteraction, final ParameterHandleValueMap theParameters, final byte[] userSuppliedTag)
      throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {

        CallLogger callLogger = null;
        final String methodName = "sendInteraction";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            callLogger = new CallLogger(session.getFederate(), methodName, ServiceGroup.OBJECT_MANAGEMENT, tracer.getServices()._sendInteraction, 0, CallLogger.formatterFor(theInteraction), CallLogger.formatterFor(theParameters), CallLogger.formatterFor(userSuppliedTag));
            LogUtil.logEnter(callLogger, recorder, tracer);
        }
        try {
            session.getAmbassador().sendInteraction(theInteraction, theParameters, userSuppliedTag);
        } catch (final InteractionClassNotPublished ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final InteractionClassNotDefined ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final InteractionParameterNotDefined ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final FederateNotExecutionMember ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final SaveInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RestoreInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RTIinternalError ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final NotConnected ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RuntimeException ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final Error ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        }
        LogUtil.logLeave(callLogger, recorder, tracer);
    }

    /**
     * Timestamped send. The retraction handle from the delegate is logged and returned as is.
     */
    @Override
    public MessageRetractionReturn sendInteraction(final InteractionClassHandle theInteraction, final ParameterHandleValueMap theParameters, final byte[] userSuppliedTag, final LogicalTime theTime)
      throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {

        CallLogger callLogger = null;
        final String methodName = "sendInteraction";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            callLogger = new CallLogger(session.getFederate(), methodName, ServiceGroup.OBJECT_MANAGEMENT, tracer.getServices()._sendInteraction, 0, CallLogger.formatterFor(theInteraction), CallLogger.formatterFor(theParameters), CallLogger.formatterFor(userSuppliedTag), CallLogger.formatterFor(theTime));
            LogUtil.logEnter(callLogger, recorder, tracer);
        }
        // Same definite-assignment rule as in registerObjectInstance: it holds only while every
        // catch rethrows.
        final MessageRetractionReturn retraction;
        try {
            retraction = session.getAmbassador().sendInteraction(theInteraction, theParameters, userSuppliedTag, theTime);
        } catch (final InteractionClassNotPublished ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final InteractionClassNotDefined ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final InteractionParameterNotDefined ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final InvalidLogicalTime ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final FederateNotExecutionMember ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final SaveInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RestoreInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RTIinternalError ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final NotConnected ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RuntimeException ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final Error ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        }
        LogUtil.logResult(callLogger, CallLogger.formatterFor(retraction), recorder, tracer);
        return retraction;
    }

    /**
     * Untimed delete. Completion is logged with logLeave, as the call returns nothing.
     */
    @Override
    public void deleteObjectInstance(final ObjectInstanceHandle theObject, final byte[] userSuppliedTag)
      throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {

        CallLogger callLogger = null;
        final String methodName = "deleteObjectInstance";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            callLogger = new CallLogger(session.getFederate(), methodName, ServiceGroup.OBJECT_MANAGEMENT, tracer.getServices()._deleteObjectInstance, 0, CallLogger.formatterFor(theObject), CallLogger.formatterFor(userSuppliedTag));
            LogUtil.logEnter(callLogger, recorder, tracer);
        }
        try {
            session.getAmbassador().deleteObjectInstance(theObject, userSuppliedTag);
        } catch (final DeletePrivilegeNotHeld ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final ObjectInstanceNotKnown ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final FederateNotExecutionMember ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final SaveInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RestoreInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RTIinternalError ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final NotConnected ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RuntimeException ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final Error ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        }
        LogUtil.logLeave(callLogger, recorder, tracer);
    }

    /**
     * Timestamped delete. theTime is logged with the other arguments, and the delegate's
     * MessageRetractionReturn is logged as the result.
     */
    @Override
    public MessageRetractionReturn deleteObjectInstance(final ObjectInstanceHandle theObject, final byte[] userSuppliedTag, final LogicalTime theTime)
      throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {

        CallLogger callLogger = null;
        final String methodName = "deleteObjectInstance";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            callLogger = new CallLogger(session.getFederate(), methodName, ServiceGroup.OBJECT_MANAGEMENT, tracer.getServices()._deleteObjectInstance, 0, CallLogger.formatterFor(theObject), CallLogger.formatterFor(userSuppliedTag), CallLogger.formatterFor(theTime));
            LogUtil.logEnter(callLogger, recorder, tracer);
        }
        // Same definite-assignment rule as in registerObjectInstance: it holds only while every
        // catch rethrows.
        final MessageRetractionReturn retraction;
        try {
            retraction = session.getAmbassador().deleteObjectInstance(theObject, userSuppliedTag, theTime);
        } catch (final DeletePrivilegeNotHeld ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final ObjectInstanceNotKnown ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final InvalidLogicalTime ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final FederateNotExecutionMember ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final SaveInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RestoreInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RTIinternalError ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final NotConnected ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RuntimeException ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final Error ex) {
            LogUtil.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        }
        LogUtil.logResult(callLogger, CallLogger.formatterFor(retraction), recorder, tracer);
        return retraction;
    }

/**
 * Forwards every RTIambassador call unchanged to the session's ambassador and wraps it in call
 * tracing. Arguments and exceptions reach the caller exactly as the ambassador produced them;
 * tracing only observes.
 */


  /**
   * Traced under object management. The rethrown exceptions and the order of arguments in the log
   * match the forwarded call.
   */
  @Override
  public void requestAttributeTransportationTypeChange(ObjectInstanceHandle instance,
                                                       AttributeHandleSet attributes,
                                                       TransportationTypeHandle type)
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
    // Stays null unless the federate is under analysis or the tracer is enabled. begin,
    // reportException and end still receive it in that case, so they must accept a null logger.
    CallLogger log = null;
    String name = "requestAttributeTransportationTypeChange";

    // Checked on every call, so turning tracing on or off takes effect at the next call. isEnabled
    // is consulted only when analyze returns false. Arguments are formatted only inside this
    // branch, so untraced calls pay nothing for formatting.
    if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
      // Arguments are formatted before the call is forwarded, so the trace shows them as they
      // stood on entry.
      log = new CallLogger(session.getFederate(), name, ServiceGroup.OBJECT_MANAGEMENT,
          tracer.getServices()._requestAttributeTransportationTypeChange, 0,
          CallLogger.formatterFor(instance), CallLogger.formatterFor(attributes), CallLogger.formatterFor(type));
      // Opens the trace entry before forwarding, so the entry brackets the ambassador call.
      LogUtil.logEnter(log, recorder, tracer);
    }

    {
      try {
        // The only place the real work happens; everything else in this method is tracing.
        session.getAmbassador().requestAttributeTransportationTypeChange(instance,
            attributes, type);
      } catch (AttributeAlreadyBeingChanged e) {
        // Every handler reports and then rethrows the same object, so the caller's catch clauses
        // behave exactly as without tracing. Each checked exception in the throws clause needs its
        // own handler here. One left out would still propagate, but it would leave no report and
        // no end.
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (ObjectInstanceNotKnown e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (AttributeNotDefined e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (AttributeNotOwned e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (InvalidTransportationType e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (FederateNotExecutionMember e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (SaveInProgress e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RestoreInProgress e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RTIinternalError e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (NotConnected e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RuntimeException e) {
        // RuntimeException and Error are caught too, so unchecked failures from the ambassador are
        // also recorded before they propagate.
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (Error e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      }

    }
    // Reached only on normal return. A failing call is closed by reportException instead, so each
    // traced call ends with exactly one of the two.
    LogUtil.logLeave(log, recorder, tracer);
  }

  /**
   * Same pattern as the attribute variant, logged under object management. The trace records only
   * the interaction class and the transportation type.
   */
  @Override
  public void requestInteractionTransportationTypeChange(InteractionClassHandle interaction,
                                                         TransportationTypeHandle type)
      throws InteractionClassAlreadyBeingChanged,
      InteractionClassNotPublished,
      InteractionClassNotDefined,
      InvalidTransportationType,
      SaveInProgress,
      RestoreInProgress,
      FederateNotExecutionMember,
      NotConnected,
      RTIinternalError {
    CallLogger log = null;
    String name = "requestInteractionTransportationTypeChange";

    // Same gate as the other methods: no logger and no formatting unless analysis or the tracer is
    // on.
    if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
      log = new CallLogger(session.getFederate(), name, ServiceGroup.OBJECT_MANAGEMENT,
          tracer.getServices()._requestInteractionTransportationTypeChange, 0,
          CallLogger.formatterFor(interaction), CallLogger.formatterFor(type));
      LogUtil.logEnter(log, recorder, tracer);
    }

    {
      try {
        // Exceptions from here are reported with the same name and logger that were opened above.
        session.getAmbassador().requestInteractionTransportationTypeChange(interaction, type);
      } catch (InteractionClassAlreadyBeingChanged e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (InteractionClassNotDefined e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (InteractionClassNotPublished e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (InvalidTransportationType e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (FederateNotExecutionMember e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (SaveInProgress e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RestoreInProgress e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RTIinternalError e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (NotConnected e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RuntimeException e) {
        // Unchecked failures are recorded before they propagate, as for the checked ones.
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (Error e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      }

    }
    // Skipped whenever the call throws; the exception report is then the last trace entry.
    LogUtil.logLeave(log, recorder, tracer);
  }

  /**
   * This overload and the class overload below share one name and one service entry. In the trace
   * they differ only in the formatted first argument: an instance here, a class there.
   */
  @Override
  public void requestAttributeValueUpdate(ObjectInstanceHandle instance,
                                          AttributeHandleSet attributes, byte[] tag)
      throws ObjectInstanceNotKnown,
      AttributeNotDefined,
      FederateNotExecutionMember,
      SaveInProgress,
      RestoreInProgress,
      RTIinternalError,
      NotConnected {
    CallLogger log = null;
    String name = "requestAttributeValueUpdate";

    if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
      // The tag is formatted like the handles, so the log carries the bytes passed in.
      log = new CallLogger(session.getFederate(), name, ServiceGroup.OBJECT_MANAGEMENT,
          tracer.getServices()._requestAttributeValueUpdate, 0, CallLogger.formatterFor(instance),
          CallLogger.formatterFor(attributes), CallLogger.formatterFor(tag));
      LogUtil.logEnter(log, recorder, tracer);
    }

    {
      try {
        session.getAmbassador().requestAttributeValueUpdate(instance, attributes, tag);
      } catch (ObjectInstanceNotKnown e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (AttributeNotDefined e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (FederateNotExecutionMember e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (SaveInProgress e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RestoreInProgress e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RTIinternalError e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (NotConnected e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RuntimeException e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (Error e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      }

    }
    LogUtil.logLeave(log, recorder, tracer);
  }

  /**
   * Class-wide variant of the request above. It is traced under the same name and entry, so
   * filtering by service cannot separate the two.
   */
  @Override
  public void requestAttributeValueUpdate(ObjectClassHandle clazz, AttributeHandleSet attributes,
                                          byte[] tag)
      throws ObjectClassNotDefined,
      AttributeNotDefined,
      FederateNotExecutionMember,
      SaveInProgress,
      RestoreInProgress,
      RTIinternalError,
      NotConnected {
    CallLogger log = null;
    String name = "requestAttributeValueUpdate";

    if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
      // The first formatted argument is the class handle, which is what distinguishes this
      // overload in the log.
      log = new CallLogger(session.getFederate(), name, ServiceGroup.OBJECT_MANAGEMENT,
          tracer.getServices()._requestAttributeValueUpdate, 0, CallLogger.formatterFor(clazz),
          CallLogger.formatterFor(attributes), CallLogger.formatterFor(tag));
      LogUtil.logEnter(log, recorder, tracer);
    }

    {
      try {
        // An unknown class surfaces here as ObjectClassNotDefined rather than
        // ObjectInstanceNotKnown, and gets its own handler below.
        session.getAmbassador().requestAttributeValueUpdate(clazz, attributes, tag);
      } catch (ObjectClassNotDefined e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (AttributeNotDefined e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (FederateNotExecutionMember e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (SaveInProgress e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RestoreInProgress e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RTIinternalError e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (NotConnected e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RuntimeException e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (Error e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      }

    }
    LogUtil.logLeave(log, recorder, tracer);
  }

  /**
   * Traced under ownership management, unlike the object management calls around it.
   */
  @Override
  public void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle instance,
                                                         AttributeHandleSet attributes)
      throws ObjectInstanceNotKnown,
      AttributeNotDefined,
      AttributeNotOwned,
      FederateNotExecutionMember,
      SaveInProgress,
      RestoreInProgress,
      RTIinternalError,
      NotConnected {
    CallLogger log = null;
    String name = "unconditionalAttributeOwnershipDivestiture";

    if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
      // The service group here must stay ownership management to match the divestiture service
      // entry.
      log = new CallLogger(session.getFederate(), name, ServiceGroup.OWNERSHIP_MANAGEMENT,
          tracer.getServices()._unconditionalAttributeOwnershipDivestiture, 0,
          CallLogger.formatterFor(instance), CallLogger.formatterFor(attributes));
      LogUtil.logEnter(log, recorder, tracer);
    }

    {
      try {
        // Only instance and attribute set are forwarded; there is no tag, so none is formatted.
        session.getAmbassador().unconditionalAttributeOwnershipDivestiture(instance, attributes);
      } catch (ObjectInstanceNotKnown e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (AttributeNotDefined e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (AttributeNotOwned e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (FederateNotExecutionMember e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (SaveInProgress e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RestoreInProgress e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RTIinternalError e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (NotConnected e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RuntimeException e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (Error e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      }

    }
    LogUtil.logLeave(log, recorder, tracer);
  }

  /**
   * Ownership management like the unconditional form. It adds the tag and the
   * AttributeAlreadyBeingDivested failure, which both appear in the trace.
   */
  @Override
  public void negotiatedAttributeOwnershipDivestiture(ObjectInstanceHandle instance,
                                                      AttributeHandleSet attributes, byte[] tag)
      throws ObjectInstanceNotKnown,
      AttributeNotDefined,
      AttributeNotOwned,
      AttributeAlreadyBeingDivested,
      FederateNotExecutionMember,
      SaveInProgress,
      RestoreInProgress,
      RTIinternalError,
      NotConnected {
    CallLogger log = null;
    String name = "negotiatedAttributeOwnershipDivestiture";

    if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
      // The tag is the third formatted argument, matching the order of the forwarded call.
      log = new CallLogger(session.getFederate(), name, ServiceGroup.OWNERSHIP_MANAGEMENT,
          tracer.getServices()._negotiatedAttributeOwnershipDivestiture, 0,
          CallLogger.formatterFor(instance), CallLogger.formatterFor(attributes), CallLogger.formatterFor(tag));
      LogUtil.logEnter(log, recorder, tracer);
    }

    {
      try {
        session.getAmbassador().negotiatedAttributeOwnershipDivestiture(instance, attributes, tag);
      } catch (ObjectInstanceNotKnown e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (AttributeNotDefined e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (AttributeNotOwned e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (AttributeAlreadyBeingDivested e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (FederateNotExecutionMember e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (SaveInProgress e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RestoreInProgress e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RTIinternalError e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (NotConnected e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RuntimeException e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (Error e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      }

    }
    LogUtil.logLeave(log, recorder, tracer);
  }

  /**
   * Traced under object management with only the instance handle as an argument.
   */
  @Override
  public void localDeleteObjectInstance(ObjectInstanceHandle instance)
      throws ObjectInstanceNotKnown,
      FederateOwnsAttributes,
      OwnershipAcquisitionPending,
      FederateNotExecutionMember,
      SaveInProgress,
      RestoreInProgress,
      RTIinternalError,
      NotConnected {
    CallLogger log = null;
    String name = "localDeleteObjectInstance";

    if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
      // A single formatted argument; the logger records nothing else about the instance.
      log = new CallLogger(session.getFederate(), name, ServiceGroup.OBJECT_MANAGEMENT,
          tracer.getServices()._localDeleteObjectInstance, 0, CallLogger.formatterFor(instance));
      LogUtil.logEnter(log, recorder, tracer);
    }

    {
      try {
        session.getAmbassador().localDeleteObjectInstance(instance);
      } catch (ObjectInstanceNotKnown e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (FederateOwnsAttributes e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (OwnershipAcquisitionPending e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (FederateNotExecutionMember e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (SaveInProgress e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RestoreInProgress e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RTIinternalError e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (NotConnected e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (RuntimeException e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      } catch (Error e) {
        LogUtil.reportException(session.getFederate(), name, log, e, 0, recorder,
            tracer);
        throw e;
      }

    }
    LogUtil.logLeave(log, recorder, tracer);
  }

/**
 * Implements RTIambassador by forwarding each service to the session's ambassador and recording it
 * through recorder and tracer. On success it records entry and then leave or result. On failure it
 * reports the exception. The delegate's behaviour is unchanged: arguments go through as received
 * and every exception is rethrown.
 */


	////////////////////////
	// Ownership Services //
	////////////////////////

	@Override
	public void attributeOwnershipAcquisitionIfAvailable( ObjectInstanceHandle objectHandle,
														  AttributeHandleSet attributes )
			throws ObjectInstanceNotKnown,
				   ObjectClassNotPublished,
				   AttributeNotDefined,
				   AttributeNotPublished,
				   FederateOwnsAttributes,
				   AttributeAlreadyBeingAcquired,
				   FederateNotExecutionMember,
				   SaveInProgress,
				   RestoreInProgress,
				   RTIinternalError,
				   NotConnected {
		CallLogger call = null;

		// Both conditions are checked again on every call, so turning logging or tracing on takes
		// effect from the next call. A call that got past this check with call null gets no entry
		// record, even if it fails later.
		if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
			// Each service reads its own field from the service settings. The name string here is
			// repeated in every reportException below; keep them identical so that entry and
			// failure records for one call carry the same name.
			call = new CallLogger(session.getFederate(), "attributeOwnershipAcquisitionIfAvailable",
					ServiceGroup.OWNERSHIP_MANAGEMENT, tracer.getServices()._attributeOwnershipAcquisitionIfAvailable, 0,
					CallLogger.formatterFor(objectHandle), CallLogger.formatterFor(attributes));
			// Entry is recorded before the delegate runs, so a call that blocks or never returns
			// still appears in the log.
			LogUtil.logEnter(call, recorder, tracer);
		}

		try {
			// Arguments are forwarded as received, including null. This wrapper does no argument
			// checks of its own.
			session.getAmbassador().attributeOwnershipAcquisitionIfAvailable(objectHandle, attributes);

		} catch (ObjectInstanceNotKnown ex) {
			// call may be null if logging was off at entry, but the failure is still reported with
			// the federate and the service name. The same exception object is rethrown, so callers
			// see exactly what the delegate threw.
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisitionIfAvailable", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (ObjectClassNotPublished ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisitionIfAvailable", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeNotDefined ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisitionIfAvailable", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeNotPublished ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisitionIfAvailable", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (FederateOwnsAttributes ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisitionIfAvailable", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeAlreadyBeingAcquired ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisitionIfAvailable", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (FederateNotExecutionMember ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisitionIfAvailable", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (SaveInProgress ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisitionIfAvailable", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RestoreInProgress ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisitionIfAvailable", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RTIinternalError ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisitionIfAvailable", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (NotConnected ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisitionIfAvailable", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RuntimeException ex) {
			// Unchecked exceptions and errors are reported and rethrown too, so a failure inside
			// the delegate is recorded whatever its type. Each declared checked type has its own
			// catch, so every rethrow matches the throws clause.
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisitionIfAvailable", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (Error ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisitionIfAvailable", call, ex, 0, recorder, tracer);
			throw ex;
		}

		// Reached only when the delegate returns normally. Every failure path rethrows before this
		// point, so a call is closed either here or by reportException, never both. call is still
		// null here when neither logging nor tracing was on at entry.
		LogUtil.logLeave(call, recorder, tracer);
	}


	/**
	 * Same wrapping as the other services. The tag is also given to the call logger as a third
	 * formatted argument.
	 */
	@Override
	public void confirmDivestiture( ObjectInstanceHandle objectHandle,
									AttributeHandleSet attributes,
									byte[] tag )
			throws ObjectInstanceNotKnown,
				   AttributeNotDefined,
				   AttributeNotOwned,
				   AttributeDivestitureWasNotRequested,
				   NoAcquisitionPending,
				   FederateNotExecutionMember,
				   SaveInProgress,
				   RestoreInProgress,
				   RTIinternalError,
				   NotConnected {

		CallLogger call = null;

		if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
			call = new CallLogger(session.getFederate(), "confirmDivestiture",
					ServiceGroup.OWNERSHIP_MANAGEMENT, tracer.getServices()._confirmDivestiture, 0,
					CallLogger.formatterFor(objectHandle), CallLogger.formatterFor(attributes), CallLogger.formatterFor(tag));
			LogUtil.logEnter(call, recorder, tracer);
		}

		try {
			session.getAmbassador().confirmDivestiture(objectHandle, attributes, tag);

		} catch (ObjectInstanceNotKnown ex) {
			LogUtil.reportException(session.getFederate(), "confirmDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeNotDefined ex) {
			LogUtil.reportException(session.getFederate(), "confirmDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeNotOwned ex) {
			LogUtil.reportException(session.getFederate(), "confirmDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeDivestitureWasNotRequested ex) {
			LogUtil.reportException(session.getFederate(), "confirmDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (NoAcquisitionPending ex) {
			LogUtil.reportException(session.getFederate(), "confirmDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (FederateNotExecutionMember ex) {
			LogUtil.reportException(session.getFederate(), "confirmDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (SaveInProgress ex) {
			LogUtil.reportException(session.getFederate(), "confirmDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RestoreInProgress ex) {
			LogUtil.reportException(session.getFederate(), "confirmDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RTIinternalError ex) {
			LogUtil.reportException(session.getFederate(), "confirmDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (NotConnected ex) {
			LogUtil.reportException(session.getFederate(), "confirmDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RuntimeException ex) {
			LogUtil.reportException(session.getFederate(), "confirmDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (Error ex) {
			LogUtil.reportException(session.getFederate(), "confirmDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		}

		LogUtil.logLeave(call, recorder, tracer);
	}

	/**
	 * Unlike the IfAvailable variant, this one takes a tag and declares no
	 * AttributeAlreadyBeingAcquired, so that exception has no catch here.
	 */
	@Override
	public void attributeOwnershipAcquisition( ObjectInstanceHandle objectHandle,
											   AttributeHandleSet desiredAttributes,
											   byte[] tag )
			throws ObjectInstanceNotKnown,
				   ObjectClassNotPublished,
				   AttributeNotDefined,
				   AttributeNotPublished,
				   FederateOwnsAttributes,
				   FederateNotExecutionMember,
				   SaveInProgress,
				   RestoreInProgress,
				   RTIinternalError,
				   NotConnected {
		CallLogger call = null;

		if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
			call = new CallLogger(session.getFederate(), "attributeOwnershipAcquisition",
					ServiceGroup.OWNERSHIP_MANAGEMENT, tracer.getServices()._attributeOwnershipAcquisition, 0,
					CallLogger.formatterFor(objectHandle), CallLogger.formatterFor(desiredAttributes), CallLogger.formatterFor(tag));
			LogUtil.logEnter(call, recorder, tracer);
		}

		try {
			session.getAmbassador().attributeOwnershipAcquisition(objectHandle, desiredAttributes, tag);
		} catch (ObjectInstanceNotKnown ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (ObjectClassNotPublished ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeNotDefined ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeNotPublished ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (FederateOwnsAttributes ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (FederateNotExecutionMember ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (SaveInProgress ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RestoreInProgress ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RTIinternalError ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (NotConnected ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RuntimeException ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (Error ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		}

		LogUtil.logLeave(call, recorder, tracer);
	}

	/**
	 * The catches follow this throws clause one for one, so a new declared exception needs its own
	 * catch to be reported before it leaves.
	 */
	@Override
	public void attributeOwnershipReleaseDenied( ObjectInstanceHandle objectHandle,
												 AttributeHandleSet attributes )
			throws AttributeNotOwned,
				   AttributeNotDefined,
				   ObjectInstanceNotKnown,
				   SaveInProgress,
				   RestoreInProgress,
				   FederateNotExecutionMember,
				   NotConnected,
				   RTIinternalError {
		CallLogger call = null;

		if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
			call = new CallLogger(session.getFederate(), "attributeOwnershipReleaseDenied",
					ServiceGroup.OWNERSHIP_MANAGEMENT, tracer.getServices()._attributeOwnershipReleaseDenied, 0,
					CallLogger.formatterFor(objectHandle), CallLogger.formatterFor(attributes));
			LogUtil.logEnter(call, recorder, tracer);
		}

		try {
			session.getAmbassador().attributeOwnershipReleaseDenied(objectHandle, attributes);

		} catch (AttributeNotOwned ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipReleaseDenied", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeNotDefined ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipReleaseDenied", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (ObjectInstanceNotKnown ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipReleaseDenied", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (SaveInProgress ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipReleaseDenied", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RestoreInProgress ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipReleaseDenied", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (FederateNotExecutionMember ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipReleaseDenied", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RTIinternalError ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipReleaseDenied", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (NotConnected ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipReleaseDenied", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RuntimeException ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipReleaseDenied", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (Error ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipReleaseDenied", call, ex, 0, recorder, tracer);
			throw ex;
		}

		LogUtil.logLeave(call, recorder, tracer);
	}

	/**
	 * The only service here that returns a value; its success path logs a result rather than a
	 * leave.
	 */
	@Override
	public AttributeHandleSet attributeOwnershipDivestitureIfWanted( ObjectInstanceHandle objectHandle,
																	 AttributeHandleSet attributes )
			throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
		CallLogger call = null;

		if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
			call = new CallLogger(session.getFederate(), "attributeOwnershipDivestitureIfWanted",
					ServiceGroup.OWNERSHIP_MANAGEMENT, tracer.getServices()._attributeOwnershipDivestitureIfWanted, 0,
					CallLogger.formatterFor(objectHandle), CallLogger.formatterFor(attributes));
			LogUtil.logEnter(call, recorder, tracer);
		}

		// Stays null only if the delegate throws. In that case it is neither logged nor returned.
		AttributeHandleSet result = null;

		try {
			result = session.getAmbassador().attributeOwnershipDivestitureIfWanted(objectHandle, attributes);

		} catch (ObjectInstanceNotKnown ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipDivestitureIfWanted", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeNotDefined ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipDivestitureIfWanted", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeNotOwned ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipDivestitureIfWanted", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (FederateNotExecutionMember ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipDivestitureIfWanted", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (SaveInProgress ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipDivestitureIfWanted", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RestoreInProgress ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipDivestitureIfWanted", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RTIinternalError ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipDivestitureIfWanted", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (NotConnected ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipDivestitureIfWanted", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RuntimeException ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipDivestitureIfWanted", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (Error ex) {
			LogUtil.reportException(session.getFederate(), "attributeOwnershipDivestitureIfWanted", call, ex, 0, recorder, tracer);
			throw ex;
		}

		// This method closes the call with the returned set instead of calling logLeave, so the
		// trace shows which attributes came back. The result is returned as the delegate gave it.
		LogUtil.logResult(call, CallLogger.formatterFor(result), recorder, tracer);

		return result;
	}

	@Override
	public void cancelNegotiatedAttributeOwnershipDivestiture( ObjectInstanceHandle objectHandle,
															   AttributeHandleSet attributes )
			throws ObjectInstanceNotKnown,
				   AttributeNotDefined,
				   AttributeNotOwned,
				   AttributeDivestitureWasNotRequested,
				   FederateNotExecutionMember,
				   SaveInProgress,
				   RestoreInProgress,
				   RTIinternalError,
				   NotConnected {
		CallLogger call = null;

		if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
			call = new CallLogger(session.getFederate(), "cancelNegotiatedAttributeOwnershipDivestiture",
					ServiceGroup.OWNERSHIP_MANAGEMENT, tracer.getServices()._cancelNegotiatedAttributeOwnershipDivestiture, 0,
					CallLogger.formatterFor(objectHandle), CallLogger.formatterFor(attributes));
			LogUtil.logEnter(call, recorder, tracer);
		}

		try {
			session.getAmbassador().cancelNegotiatedAttributeOwnershipDivestiture(objectHandle, attributes);

		} catch (ObjectInstanceNotKnown ex) {
			LogUtil.reportException(session.getFederate(), "cancelNegotiatedAttributeOwnershipDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeNotDefined ex) {
			LogUtil.reportException(session.getFederate(), "cancelNegotiatedAttributeOwnershipDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeNotOwned ex) {
			LogUtil.reportException(session.getFederate(), "cancelNegotiatedAttributeOwnershipDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeDivestitureWasNotRequested ex) {
			LogUtil.reportException(session.getFederate(), "cancelNegotiatedAttributeOwnershipDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (FederateNotExecutionMember ex) {
			LogUtil.reportException(session.getFederate(), "cancelNegotiatedAttributeOwnershipDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (SaveInProgress ex) {
			LogUtil.reportException(session.getFederate(), "cancelNegotiatedAttributeOwnershipDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RestoreInProgress ex) {
			LogUtil.reportException(session.getFederate(), "cancelNegotiatedAttributeOwnershipDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RTIinternalError ex) {
			LogUtil.reportException(session.getFederate(), "cancelNegotiatedAttributeOwnershipDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (NotConnected ex) {
			LogUtil.reportException(session.getFederate(), "cancelNegotiatedAttributeOwnershipDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RuntimeException ex) {
			LogUtil.reportException(session.getFederate(), "cancelNegotiatedAttributeOwnershipDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (Error ex) {
			LogUtil.reportException(session.getFederate(), "cancelNegotiatedAttributeOwnershipDivestiture", call, ex, 0, recorder, tracer);
			throw ex;
		}

		LogUtil.logLeave(call, recorder, tracer);
	}

	/**
	 * AttributeAlreadyOwned and AttributeAcquisitionWasNotRequested are specific to this service.
	 * They are reported and rethrown like the rest.
	 */
	@Override
	public void cancelAttributeOwnershipAcquisition( ObjectInstanceHandle objectHandle,
													 AttributeHandleSet attributes )
			throws ObjectInstanceNotKnown,
				   AttributeNotDefined,
				   AttributeAlreadyOwned,
				   AttributeAcquisitionWasNotRequested,
				   FederateNotExecutionMember,
				   SaveInProgress,
				   RestoreInProgress,
				   RTIinternalError,
				   NotConnected {

		CallLogger call = null;

		if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
			call = new CallLogger(session.getFederate(), "cancelAttributeOwnershipAcquisition",
					ServiceGroup.OWNERSHIP_MANAGEMENT, tracer.getServices()._cancelAttributeOwnershipAcquisition, 0,
					CallLogger.formatterFor(objectHandle), CallLogger.formatterFor(attributes));
			LogUtil.logEnter(call, recorder, tracer);
		}

		try {
			session.getAmbassador().cancelAttributeOwnershipAcquisition(objectHandle, attributes);

		} catch (ObjectInstanceNotKnown ex) {
			LogUtil.reportException(session.getFederate(), "cancelAttributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeNotDefined ex) {
			LogUtil.reportException(session.getFederate(), "cancelAttributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeAlreadyOwned ex) {
			LogUtil.reportException(session.getFederate(), "cancelAttributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (AttributeAcquisitionWasNotRequested ex) {
			LogUtil.reportException(session.getFederate(), "cancelAttributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (FederateNotExecutionMember ex) {
			LogUtil.reportException(session.getFederate(), "cancelAttributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (SaveInProgress ex) {
			LogUtil.reportException(session.getFederate(), "cancelAttributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RestoreInProgress ex) {
			LogUtil.reportException(session.getFederate(), "cancelAttributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RTIinternalError ex) {
			LogUtil.reportException(session.getFederate(), "cancelAttributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (NotConnected ex) {
			LogUtil.reportException(session.getFederate(), "cancelAttributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (RuntimeException ex) {
			LogUtil.reportException(session.getFederate(), "cancelAttributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		} catch (Error ex) {
			LogUtil.reportException(session.getFederate(), "cancelAttributeOwnershipAcquisition", call, ex, 0, recorder, tracer);
			throw ex;
		}

		LogUtil.logLeave(call, recorder, tracer);
	}

/**
 * Wraps an RTIambassador and forwards each call to session.getAmbassador(), recording the entry, the
 * normal return or result, and any thrown exception. It never changes arguments, return values or
 * exceptions; it only observes them.
 */



  /**
   * Every method below follows this template. Decide once whether to trace, log the entry,
   * delegate, report and rethrow any failure, and otherwise log the leave. A change to one method
   * should be carried to the others so the trace stays uniform.
   */
  @Override
  public void queryAttributeOwnership(ObjectInstanceHandle theObject, AttributeHandle theAttribute) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    // Stays null when this call is not traced. logLeave and reportException are still invoked with
    // it below, so both are reached whether or not tracing is on.
    CallLogger call = null;
    String op = "queryAttributeOwnership";
    // Checked only once, at entry, and the outcome is captured in call. A call that started
    // untraced therefore gets no leave entry even if tracing is switched on while it runs, and a
    // traced call keeps its leave entry even if tracing is switched off. Entry and leave stay
    // paired.
    if(LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
        // The name here matches op. The exception path reports op while the entry records this
        // string, so both must stay the same for a failed call to line up with its entry.
        call = new CallLogger(session.getFederate(), "queryAttributeOwnership", ServiceGroup.OWNERSHIP_MANAGEMENT, tracer.getServices()._queryAttributeOwnership, 0, CallLogger.formatterFor(theObject), CallLogger.formatterFor(theAttribute));
        LogUtil.logEnter(call, recorder, tracer);
    }
    // Failure reporting sits outside the tracing gate, so reportException runs for every
    // exception, traced or not. op is passed separately because call may be null at that point.
    try {
      session.getAmbassador().queryAttributeOwnership(theObject, theAttribute);
    } catch(ObjectInstanceNotKnown e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(AttributeNotDefined e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(FederateNotExecutionMember e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(SaveInProgress e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RestoreInProgress e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RTIinternalError e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(NotConnected e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RuntimeException e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(Error e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    }
    // Reached only on a normal return. A failed call ends with its exception report instead of a
    // leave entry.
    LogUtil.logLeave(call, recorder, tracer);
  }

  /**
   * Same template as queryAttributeOwnership, except that the boolean result is logged in place of
   * a plain leave.
   */
  @Override
  public boolean isAttributeOwnedByFederate(ObjectInstanceHandle theObject, AttributeHandle theAttribute) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    CallLogger call = null;
    String op = "isAttributeOwnedByFederate";
    if(LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
        call = new CallLogger(session.getFederate(), "isAttributeOwnedByFederate", ServiceGroup.OWNERSHIP_MANAGEMENT, tracer.getServices()._isAttributeOwnedByFederate, 0, CallLogger.formatterFor(theObject), CallLogger.formatterFor(theAttribute));
        LogUtil.logEnter(call, recorder, tracer);
    }
    // Definitely assigned after the try, because every catch below rethrows.
    boolean result;
    try {
      result = session.getAmbassador().isAttributeOwnedByFederate(theObject, theAttribute);
    } catch(ObjectInstanceNotKnown e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(AttributeNotDefined e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(FederateNotExecutionMember e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(SaveInProgress e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RestoreInProgress e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RTIinternalError e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(NotConnected e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RuntimeException e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(Error e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    }
    // The result is handed to the log only after the delegate has returned. It is then returned
    // unchanged.
    LogUtil.logResult(call, CallLogger.formatterFor(result), recorder, tracer);
    return result;
  }

  /**
   * Same template for a time management service. The lookahead is captured in the entry record
   * before delegation, so a traced call shows it even when the call fails.
   */
  @Override
  public void enableTimeRegulation(LogicalTimeInterval theLookahead) throws TimeRegulationAlreadyEnabled, InvalidLookahead, InTimeAdvancingState, RequestForTimeRegulationPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    CallLogger call = null;
    String op = "enableTimeRegulation";
    if(LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
        call = new CallLogger(session.getFederate(), "enableTimeRegulation", ServiceGroup.TIME_MANAGEMENT, tracer.getServices()._enableTimeRegulation, 0, CallLogger.formatterFor(theLookahead));
        LogUtil.logEnter(call, recorder, tracer);
    }
    try {
      session.getAmbassador().enableTimeRegulation(theLookahead);
    } catch(TimeRegulationAlreadyEnabled e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(InvalidLookahead e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(InTimeAdvancingState e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RequestForTimeRegulationPending e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(FederateNotExecutionMember e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(SaveInProgress e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RestoreInProgress e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RTIinternalError e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(NotConnected e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RuntimeException e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(Error e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    }
    LogUtil.logLeave(call, recorder, tracer);
  }

  /**
   * Same template; this service takes no arguments, so the entry record carries none.
   */
  @Override
  public void disableTimeRegulation() throws TimeRegulationIsNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    CallLogger call = null;
    String op = "disableTimeRegulation";
    if(LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
        call = new CallLogger(session.getFederate(), "disableTimeRegulation", ServiceGroup.TIME_MANAGEMENT, tracer.getServices()._disableTimeRegulation, 0);
        LogUtil.logEnter(call, recorder, tracer);
    }
    try {
      session.getAmbassador().disableTimeRegulation();
    } catch(TimeRegulationIsNotEnabled e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(FederateNotExecutionMember e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(SaveInProgress e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RestoreInProgress e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RTIinternalError e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(NotConnected e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RuntimeException e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(Error e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    }
    LogUtil.logLeave(call, recorder, tracer);
  }

  /**
   * Same template; this service takes no arguments, so the entry record carries none.
   */
  @Override
  public void enableTimeConstrained() throws TimeConstrainedAlreadyEnabled, InTimeAdvancingState, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    CallLogger call = null;
    String op = "enableTimeConstrained";
    if(LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
        call = new CallLogger(session.getFederate(), "enableTimeConstrained", ServiceGroup.TIME_MANAGEMENT, tracer.getServices()._enableTimeConstrained, 0);
        LogUtil.logEnter(call, recorder, tracer);
    }
    try {
      session.getAmbassador().enableTimeConstrained();
    } catch(TimeConstrainedAlreadyEnabled e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(InTimeAdvancingState e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RequestForTimeConstrainedPending e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(FederateNotExecutionMember e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(SaveInProgress e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RestoreInProgress e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RTIinternalError e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(NotConnected e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RuntimeException e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(Error e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    }
    LogUtil.logLeave(call, recorder, tracer);
  }

  /**
   * Same template; this service takes no arguments, so the entry record carries none.
   */
  @Override
  public void disableTimeConstrained() throws TimeConstrainedIsNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    CallLogger call = null;
    String op = "disableTimeConstrained";
    if(LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
        call = new CallLogger(session.getFederate(), "disableTimeConstrained", ServiceGroup.TIME_MANAGEMENT, tracer.getServices()._disableTimeConstrained, 0);
        LogUtil.logEnter(call, recorder, tracer);
    }
    try {
      session.getAmbassador().disableTimeConstrained();
    } catch(TimeConstrainedIsNotEnabled e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(FederateNotExecutionMember e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(SaveInProgress e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RestoreInProgress e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RTIinternalError e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(NotConnected e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RuntimeException e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(Error e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    }
    LogUtil.logLeave(call, recorder, tracer);
  }

  /**
   * Same template. The requested time is captured at entry, before delegation, so a traced failure
   * still shows which time was asked for.
   */
  @Override
  public void timeAdvanceRequest(LogicalTime theTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    CallLogger call = null;
    String op = "timeAdvanceRequest";
    if(LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
        call = new CallLogger(session.getFederate(), "timeAdvanceRequest", ServiceGroup.TIME_MANAGEMENT, tracer.getServices()._timeAdvanceRequest, 0, CallLogger.formatterFor(theTime));
        LogUtil.logEnter(call, recorder, tracer);
    }
    try {
      session.getAmbassador().timeAdvanceRequest(theTime);
    } catch(InvalidLogicalTime e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(LogicalTimeAlreadyPassed e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(InTimeAdvancingState e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RequestForTimeRegulationPending e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RequestForTimeConstrainedPending e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(FederateNotExecutionMember e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(SaveInProgress e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RestoreInProgress e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RTIinternalError e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(NotConnected e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RuntimeException e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(Error e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    }
    LogUtil.logLeave(call, recorder, tracer);
  }

  /**
   * Same template as timeAdvanceRequest, with the same exceptions, reported and rethrown in the
   * same way.
   */
  @Override
  public void timeAdvanceRequestAvailable(LogicalTime theTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    CallLogger call = null;
    String op = "timeAdvanceRequestAvailable";
    if(LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
        call = new CallLogger(session.getFederate(), "timeAdvanceRequestAvailable", ServiceGroup.TIME_MANAGEMENT, tracer.getServices()._timeAdvanceRequestAvailable, 0, CallLogger.formatterFor(theTime));
        LogUtil.logEnter(call, recorder, tracer);
    }
    try {
      session.getAmbassador().timeAdvanceRequestAvailable(theTime);
    } catch(InvalidLogicalTime e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(LogicalTimeAlreadyPassed e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(InTimeAdvancingState e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RequestForTimeRegulationPending e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RequestForTimeConstrainedPending e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(FederateNotExecutionMember e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(SaveInProgress e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RestoreInProgress e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RTIinternalError e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(NotConnected e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RuntimeException e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(Error e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    }
    LogUtil.logLeave(call, recorder, tracer);
  }

  /**
   * Same template as timeAdvanceRequest. The requested time is captured at entry, before
   * delegation.
   */
  @Override
  public void nextMessageRequest(LogicalTime theTime) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
    CallLogger call = null;
    String op = "nextMessageRequest";
    if(LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
        call = new CallLogger(session.getFederate(), "nextMessageRequest", ServiceGroup.TIME_MANAGEMENT, tracer.getServices()._nextMessageRequest, 0, CallLogger.formatterFor(theTime));
        LogUtil.logEnter(call, recorder, tracer);
    }
    try {
      session.getAmbassador().nextMessageRequest(theTime);
    } catch(InvalidLogicalTime e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(LogicalTimeAlreadyPassed e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(InTimeAdvancingState e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RequestForTimeRegulationPending e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RequestForTimeConstrainedPending e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(FederateNotExecutionMember e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(SaveInProgress e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RestoreInProgress e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RTIinternalError e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(NotConnected e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(RuntimeException e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    } catch(Error e) {
      LogUtil.reportException(session.getFederate(), op, call, e, 0, recorder, tracer);
      throw e;
    }
    LogUtil.logLeave(call, recorder, tracer);
  }

    /**
     * Every method here follows one pattern. It builds a CallLogger only when logging is active
     * for the federate or tracing is enabled, then logs entry and delegates. Any failure is
     * reported and rethrown as the same object. A leave or result record is written only after a
     * normal return.
     */
    @Override
    public void nextMessageRequestAvailable(LogicalTime the_time) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        // Stays null when neither condition below holds. It is still passed to reportException and
        // logLeave, so those helpers receive null on the untraced path.
        CallLogger call = null;
        // Passed to reportException alongside call, because call carries the name only when it was
        // built.
        final String methodName = "nextMessageRequestAvailable";
        // Checked once, before delegating. If tracing is switched on while the call runs, call
        // stays null for the exception and leave records.
        if(LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // The argument formatter is created only on the traced path, so the_time is not
            // formatted when nothing records it. The same 0 appears in every reportException call
            // below.
            call = new CallLogger(session.getFederate(), "nextMessageRequestAvailable", ServiceGroup.TIME_MANAGEMENT, tracer.getServices()._nextMessageRequestAvailable, (int) 0, CallLogger.formatterFor(the_time));        
            // Logged before delegating, so the entry exists even when the wrapped call throws.
            LogUtil.logEnter(call, recorder, tracer);
        }
        try {
            session.getAmbassador().nextMessageRequestAvailable(the_time);
        }
        catch(InvalidLogicalTime ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(LogicalTimeAlreadyPassed ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(InTimeAdvancingState ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RequestForTimeRegulationPending ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RequestForTimeConstrainedPending ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(FederateNotExecutionMember ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(SaveInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RestoreInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RTIinternalError ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(NotConnected ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RuntimeException ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(Error ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        // Reached only on a normal return. A failed call leaves an exception report instead of a
        // leave record.
        LogUtil.logLeave(call, recorder, tracer);
    }

    /**
     * Same pattern as nextMessageRequestAvailable, with the requested time as the only logged
     * argument.
     */
    @Override
    public void flushQueueRequest(LogicalTime the_time) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger call = null;
        final String methodName = "flushQueueRequest";
        if(LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // Filed under the flushQueueRequest service entry so that its trace output is kept
            // apart from nextMessageRequestAvailable.
            call = new CallLogger(session.getFederate(), "flushQueueRequest", ServiceGroup.TIME_MANAGEMENT, tracer.getServices()._flushQueueRequest, (int) 0, CallLogger.formatterFor(the_time));        
            LogUtil.logEnter(call, recorder, tracer);
        }
        try {
            session.getAmbassador().flushQueueRequest(the_time);
        }
        catch(InvalidLogicalTime ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(LogicalTimeAlreadyPassed ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(InTimeAdvancingState ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RequestForTimeRegulationPending ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RequestForTimeConstrainedPending ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(FederateNotExecutionMember ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(SaveInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RestoreInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RTIinternalError ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(NotConnected ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RuntimeException ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(Error ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        // Skipped whenever the delegated call throws, because every catch clause above rethrows.
        LogUtil.logLeave(call, recorder, tracer);
    }

    /**
     * Takes no arguments, so the CallLogger is built without an argument formatter.
     */
    @Override
    public void enableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger call = null;
        final String methodName = "enableAsynchronousDelivery";
        if(LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // Recorded under ServiceGroup.TIME_MANAGEMENT, like every other service in this class.
            call = new CallLogger(session.getFederate(), "enableAsynchronousDelivery", ServiceGroup.TIME_MANAGEMENT, tracer.getServices()._enableAsynchronousDelivery, (int) 0);        
            LogUtil.logEnter(call, recorder, tracer);
        }
        try {
            session.getAmbassador().enableAsynchronousDelivery();
        }
        catch(AsynchronousDeliveryAlreadyEnabled ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(FederateNotExecutionMember ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(SaveInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RestoreInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RTIinternalError ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(NotConnected ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RuntimeException ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(Error ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        // Reached only after delivery was enabled without an exception.
        LogUtil.logLeave(call, recorder, tracer);
    }

    /**
     * Mirror of enableAsynchronousDelivery, with AsynchronousDeliveryAlreadyDisabled as its
     * service-specific exception.
     */
    @Override
    public void disableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyDisabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger call = null;
        final String methodName = "disableAsynchronousDelivery";
        if(LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            call = new CallLogger(session.getFederate(), "disableAsynchronousDelivery", ServiceGroup.TIME_MANAGEMENT, tracer.getServices()._disableAsynchronousDelivery, (int) 0);        
            LogUtil.logEnter(call, recorder, tracer);
        }
        try {
            session.getAmbassador().disableAsynchronousDelivery();
        }
        catch(AsynchronousDeliveryAlreadyDisabled ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(FederateNotExecutionMember ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(SaveInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RestoreInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RTIinternalError ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(NotConnected ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RuntimeException ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(Error ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        // Reached only after delivery was disabled without an exception.
        LogUtil.logLeave(call, recorder, tracer);
    }

    /**
     * Returns the wrapped ambassador's result unchanged, after logging it.
     */
    @Override
    public TimeQueryReturn queryGALT() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger call = null;
        final String methodName = "queryGALT";
        if(LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            call = new CallLogger(session.getFederate(), "queryGALT", ServiceGroup.TIME_MANAGEMENT, tracer.getServices()._queryGALT, (int) 0);        
            LogUtil.logEnter(call, recorder, tracer);
        }
        // Declared outside the try. Every catch clause rethrows, so the compiler accepts it as
        // definitely assigned after the try.
        TimeQueryReturn tqr;
        try {
            tqr = session.getAmbassador().queryGALT();
        }
        catch(FederateNotExecutionMember ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(SaveInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RestoreInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RTIinternalError ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(NotConnected ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RuntimeException ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(Error ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        // Unlike the argument formatters, this formatter is created even when call is null,
        // because it is not guarded by the tracing check.
        LogUtil.logResult(call, CallLogger.formatterFor(tqr), recorder, tracer);
        // The returned object is the same one the wrapped ambassador produced; the wrapper only
        // passes it to the formatter.
        return tqr;
    }

    /**
     * Same result-logging pattern as queryGALT, with a LogicalTime result.
     */
    @Override
    public LogicalTime queryLogicalTime() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger call = null;
        final String methodName = "queryLogicalTime";
        if(LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            call = new CallLogger(session.getFederate(), "queryLogicalTime", ServiceGroup.TIME_MANAGEMENT, tracer.getServices()._queryLogicalTime, (int) 0);        
            LogUtil.logEnter(call, recorder, tracer);
        }
        // Assigned only by a normal return from the delegate, for the same definite-assignment
        // reason as in queryGALT.
        LogicalTime time;
        try {
            time = session.getAmbassador().queryLogicalTime();
        }
        catch(FederateNotExecutionMember ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(SaveInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RestoreInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RTIinternalError ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(NotConnected ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RuntimeException ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(Error ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        // The formatter is created for the returned time whether or not tracing is active.
        LogUtil.logResult(call, CallLogger.formatterFor(time), recorder, tracer);
        return time;
    }

    /**
     * Identical in shape to queryGALT; only the service entry and the delegated call differ.
     */
    @Override
    public TimeQueryReturn queryLITS() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger call = null;
        final String methodName = "queryLITS";
        if(LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            call = new CallLogger(session.getFederate(), "queryLITS", ServiceGroup.TIME_MANAGEMENT, tracer.getServices()._queryLITS, (int) 0);        
            LogUtil.logEnter(call, recorder, tracer);
        }
        // Every catch clause rethrows, so this is definitely assigned when the result is logged.
        TimeQueryReturn tqr;
        try {
            tqr = session.getAmbassador().queryLITS();
        }
        catch(FederateNotExecutionMember ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(SaveInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RestoreInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RTIinternalError ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(NotConnected ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RuntimeException ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(Error ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        // Logged only on success, so a failed query produces an exception report and no result
        // record.
        LogUtil.logResult(call, CallLogger.formatterFor(tqr), recorder, tracer);
        return tqr;
    }

    /**
     * The lookahead interval is the logged argument. Three service-specific exceptions come before
     * the common ones.
     */
    @Override
    public void modifyLookahead(LogicalTimeInterval the_lookahead) throws TimeRegulationIsNotEnabled, InvalidLookahead, InTimeAdvancingState, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger call = null;
        final String methodName = "modifyLookahead";
        if(LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // the_lookahead is formatted only when the CallLogger is built.
            call = new CallLogger(session.getFederate(), "modifyLookahead", ServiceGroup.TIME_MANAGEMENT, tracer.getServices()._modifyLookahead, (int) 0, CallLogger.formatterFor(the_lookahead));        
            LogUtil.logEnter(call, recorder, tracer);
        }
        try {
            session.getAmbassador().modifyLookahead(the_lookahead);
        }
        catch(TimeRegulationIsNotEnabled ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(InvalidLookahead ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(InTimeAdvancingState ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(FederateNotExecutionMember ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(SaveInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RestoreInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RTIinternalError ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(NotConnected ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RuntimeException ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(Error ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        // Skipped on any exception, including InvalidLookahead and TimeRegulationIsNotEnabled.
        LogUtil.logLeave(call, recorder, tracer);
    }

    /**
     * Returns the wrapped ambassador's interval unchanged. TimeRegulationIsNotEnabled is the only
     * service-specific exception.
     */
    @Override
    public LogicalTimeInterval queryLookahead() throws TimeRegulationIsNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger call = null;
        final String methodName = "queryLookahead";
        if(LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            call = new CallLogger(session.getFederate(), "queryLookahead", ServiceGroup.TIME_MANAGEMENT, tracer.getServices()._queryLookahead, (int) 0);        
            LogUtil.logEnter(call, recorder, tracer);
        }
        // Every catch clause rethrows, so this is definitely assigned before it is formatted
        // below.
        LogicalTimeInterval interval;
        try {
            interval = session.getAmbassador().queryLookahead();
        }
        catch(TimeRegulationIsNotEnabled ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(FederateNotExecutionMember ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(SaveInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RestoreInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RTIinternalError ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(NotConnected ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RuntimeException ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(Error ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        // The formatter for the returned interval is created even when tracing is off.
        LogUtil.logResult(call, CallLogger.formatterFor(interval), recorder, tracer);
        return interval;
    }

    /**
     * The retraction handle is the logged argument. Handle and retraction-window failures are
     * reported like all other exceptions.
     */
    @Override
    public void retract(MessageRetractionHandle the_handle) throws InvalidMessageRetractionHandle, TimeRegulationIsNotEnabled, MessageCanNoLongerBeRetracted, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger call = null;
        final String methodName = "retract";
        if(LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // the_handle is formatted only on the traced path.
            call = new CallLogger(session.getFederate(), "retract", ServiceGroup.TIME_MANAGEMENT, tracer.getServices()._retract, (int) 0, CallLogger.formatterFor(the_handle));        
            LogUtil.logEnter(call, recorder, tracer);
        }
        try {
            session.getAmbassador().retract(the_handle);
        }
        catch(InvalidMessageRetractionHandle ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(TimeRegulationIsNotEnabled ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(MessageCanNoLongerBeRetracted ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(FederateNotExecutionMember ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(SaveInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RestoreInProgress ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RTIinternalError ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(NotConnected ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(RuntimeException ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        catch(Error ex) {
            LogUtil.reportException(session.getFederate(), methodName, call, ex, 0, recorder, tracer);
            throw ex;
        }
        // Written only when the retraction returned normally. A MessageCanNoLongerBeRetracted
        // failure leaves just an exception report.
        LogUtil.logLeave(call, recorder, tracer);
    }

/**
 * Implements RTIambassador by passing each service to session.getAmbassador() with the same
 * arguments, returning its result unchanged. Around each call it records entry, then either
 * result/leave or exception, through LogUtil. It adds no checks of its own: every exception seen
 * by the caller comes from the delegate.
 */


    @Override
    public void changeAttributeOrderType(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, OrderType theOrderType) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        // call stays null when neither the federate's log nor the tracer is on, and that null is
        // still passed to reportException, logResult and logLeave below. Those helpers are reached
        // on every call, whether or not an entry was opened.
        CallLogger call = null;
        String serviceName = "changeAttributeOrderType";
        // Logging starts if either the federate's log is active or the tracer is enabled. Both are
        // checked on every call, so switching either one takes effect from the next call. When
        // both are off, no CallLogger or argument formatters are built.
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // Arguments are wrapped in formatters only on this path. The entry is tagged as time
            // management; the region services below use data distribution management.
            call = new CallLogger(session.getFederate(), serviceName, ServiceGroup.TIME_MANAGEMENT, tracer.getServices()._changeAttributeOrderType, 0, CallLogger.formatterFor(theObject), CallLogger.formatterFor(theAttributes), CallLogger.formatterFor(theOrderType));
            // The entry is recorded before the delegate runs, so a call that blocks or fails still
            // leaves its entry in the log.
            LogUtil.logEnter(call, recorder, tracer);
        }
        try {
            // The target ambassador is fetched from session on each call rather than cached, so it
            // follows whatever session returns at call time.
            session.getAmbassador().changeAttributeOrderType(theObject, theAttributes, theOrderType);
        } catch (ObjectInstanceNotKnown exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (AttributeNotDefined exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (AttributeNotOwned exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (FederateNotExecutionMember exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (SaveInProgress exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (RestoreInProgress exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (RTIinternalError exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (NotConnected exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (RuntimeException exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (Error exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        }
        // Reached only on a normal return. A failing call is closed by reportException instead, so
        // each call gets exactly one closing record, either leave or exception. This sits outside
        // the try, so a failure inside logLeave itself is not routed through reportException.
        LogUtil.logLeave(call, recorder, tracer);
    }

    /**
     * Forwards an order type change for an interaction class, with logging around the call; it
     * returns nothing, so a successful call is closed with logLeave.
     */
    @Override
    public void changeInteractionOrderType(InteractionClassHandle theClass, OrderType theType) throws InteractionClassNotDefined, InteractionClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger call = null;
        String serviceName = "changeInteractionOrderType";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            call = new CallLogger(session.getFederate(), serviceName, ServiceGroup.TIME_MANAGEMENT, tracer.getServices()._changeInteractionOrderType, 0, CallLogger.formatterFor(theClass), CallLogger.formatterFor(theType));
            LogUtil.logEnter(call, recorder, tracer);
        }
        try {
            // Same pattern as changeAttributeOrderType: arguments forwarded as given, each failure
            // logged and rethrown unchanged.
            session.getAmbassador().changeInteractionOrderType(theClass, theType);
        } catch (InteractionClassNotDefined exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (InteractionClassNotPublished exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (FederateNotExecutionMember exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (SaveInProgress exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (RestoreInProgress exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (RTIinternalError exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (NotConnected exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (RuntimeException exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (Error exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        }
        LogUtil.logLeave(call, recorder, tracer);
    }

    /**
     * Returns the delegate's region handle unchanged, after recording it with logResult.
     */
    @Override
    public RegionHandle createRegion(DimensionHandleSet dimensions) throws InvalidDimensionHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger call = null;
        String serviceName = "createRegion";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            call = new CallLogger(session.getFederate(), serviceName, ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, tracer.getServices()._createRegion, 0, CallLogger.formatterFor(dimensions));
            LogUtil.logEnter(call, recorder, tracer);
        }
        // res needs no initial value because every catch clause below rethrows, so the compiler
        // sees it assigned wherever logResult is reached. A catch that swallowed its exception
        // would make this stop compiling.
        RegionHandle res;
        try {
            res = session.getAmbassador().createRegion(dimensions);
        } catch (InvalidDimensionHandle exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (FederateNotExecutionMember exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (SaveInProgress exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (RestoreInProgress exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (RTIinternalError exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (NotConnected exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (RuntimeException exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (Error exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        }
        // The returned handle is formatted only after the delegate returns successfully. A failed
        // call logs its exception and no result.
        LogUtil.logResult(call, CallLogger.formatterFor(res), recorder, tracer);
        return res;
    }

    /**
     * Forwards the region set as given; an empty or null set is passed on untouched and any
     * complaint comes from the delegate.
     */
    @Override
    public void commitRegionModifications(RegionHandleSet regions) throws InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger call = null;
        String serviceName = "commitRegionModifications";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            call = new CallLogger(session.getFederate(), serviceName, ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, tracer.getServices()._commitRegionModifications, 0, CallLogger.formatterFor(regions));
            LogUtil.logEnter(call, recorder, tracer);
        }
        try {
            session.getAmbassador().commitRegionModifications(regions);
        } catch (InvalidRegion exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (RegionNotCreatedByThisFederate exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (FederateNotExecutionMember exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (SaveInProgress exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (RestoreInProgress exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (RTIinternalError exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (NotConnected exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (RuntimeException exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (Error exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        }
        LogUtil.logLeave(call, recorder, tracer);
    }

    @Override
    public void deleteRegion(RegionHandle theRegion) throws InvalidRegion, RegionNotCreatedByThisFederate, RegionInUseForUpdateOrSubscription, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger call = null;
        String serviceName = "deleteRegion";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            call = new CallLogger(session.getFederate(), serviceName, ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, tracer.getServices()._deleteRegion, 0, CallLogger.formatterFor(theRegion));
            LogUtil.logEnter(call, recorder, tracer);
        }
        try {
            // RegionInUseForUpdateOrSubscription can only come from here, so it has its own
            // clause; it is logged and rethrown like the rest.
            session.getAmbassador().deleteRegion(theRegion);
        } catch (InvalidRegion exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (RegionNotCreatedByThisFederate exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (RegionInUseForUpdateOrSubscription exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (FederateNotExecutionMember exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (SaveInProgress exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (RestoreInProgress exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (RTIinternalError exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (NotConnected exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (RuntimeException exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (Error exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        }
        LogUtil.logLeave(call, recorder, tracer);
    }

    /**
     * Registers without an object name; the handle returned by the delegate is logged and returned
     * unchanged.
     */
    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions) throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger call = null;
        String serviceName = "registerObjectInstanceWithRegions";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            call = new CallLogger(session.getFederate(), serviceName, ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, tracer.getServices()._registerObjectInstanceWithRegions, 0, CallLogger.formatterFor(theClass), CallLogger.formatterFor(attributesAndRegions));
            LogUtil.logEnter(call, recorder, tracer);
        }
        ObjectInstanceHandle res;
        try {
            res = session.getAmbassador().registerObjectInstanceWithRegions(theClass, attributesAndRegions);
        } catch (ObjectClassNotDefined exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (ObjectClassNotPublished exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (AttributeNotDefined exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (AttributeNotPublished exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (InvalidRegion exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (RegionNotCreatedByThisFederate exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (InvalidRegionContext exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (FederateNotExecutionMember exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (SaveInProgress exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (RestoreInProgress exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (RTIinternalError exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (NotConnected exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (RuntimeException exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (Error exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        }
        LogUtil.logResult(call, CallLogger.formatterFor(res), recorder, tracer);
        return res;
    }

    /**
     * Same as the overload above, plus objectName, which adds two possible failures:
     * ObjectInstanceNameNotReserved and ObjectInstanceNameInUse.
     */
    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle theClass, AttributeSetRegionSetPairList attributesAndRegions, String objectName) throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger call = null;
        // Both overloads use this name and the same services entry. Only the extra objectName
        // formatter in the entry record tells the two apart in a trace.
        String serviceName = "registerObjectInstanceWithRegions";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            call = new CallLogger(session.getFederate(), serviceName, ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, tracer.getServices()._registerObjectInstanceWithRegions, 0, CallLogger.formatterFor(theClass), CallLogger.formatterFor(attributesAndRegions), CallLogger.formatterFor(objectName));
            LogUtil.logEnter(call, recorder, tracer);
        }
        ObjectInstanceHandle res;
        try {
            // objectName is passed through as given; any check on it happens in the delegate.
            res = session.getAmbassador().registerObjectInstanceWithRegions(theClass, attributesAndRegions, objectName);
        } catch (ObjectClassNotDefined exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (ObjectClassNotPublished exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (AttributeNotDefined exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (AttributeNotPublished exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (InvalidRegion exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (RegionNotCreatedByThisFederate exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (InvalidRegionContext exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (ObjectInstanceNameNotReserved exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (ObjectInstanceNameInUse exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (FederateNotExecutionMember exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (SaveInProgress exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (RestoreInProgress exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (RTIinternalError exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (NotConnected exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (RuntimeException exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (Error exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        }
        // The result is logged under the shared service name, so only the recorded arguments show
        // which overload produced this handle.
        LogUtil.logResult(call, CallLogger.formatterFor(res), recorder, tracer);
        return res;
    }

    /**
     * Forwards the region association for an existing object and returns nothing, so success is
     * closed with logLeave.
     */
    @Override
    public void associateRegionsForUpdates(ObjectInstanceHandle theObject, AttributeSetRegionSetPairList attributesAndRegions) throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger call = null;
        String serviceName = "associateRegionsForUpdates";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            call = new CallLogger(session.getFederate(), serviceName, ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, tracer.getServices()._associateRegionsForUpdates, 0, CallLogger.formatterFor(theObject), CallLogger.formatterFor(attributesAndRegions));
            LogUtil.logEnter(call, recorder, tracer);
        }
        try {
            // A null or empty pair list is passed on untouched; any rejection arrives as one of
            // the exceptions below.
            session.getAmbassador().associateRegionsForUpdates(theObject, attributesAndRegions);
        } catch (ObjectInstanceNotKnown exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (AttributeNotDefined exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (InvalidRegion exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (RegionNotCreatedByThisFederate exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (InvalidRegionContext exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (FederateNotExecutionMember exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (SaveInProgress exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (RestoreInProgress exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (RTIinternalError exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (NotConnected exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (RuntimeException exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        } catch (Error exception) {
            LogUtil.reportException(session.getFederate(), serviceName, call, exception, 0, recorder, tracer);
            throw exception;
        }
        LogUtil.logLeave(call, recorder, tracer);
    }

/**
 * Implements RTIambassador by forwarding each call to the ambassador held by session and recording
 * entry, normal exit and failure around it. Arguments are passed through unchanged, and every
 * thrown exception is rethrown as the same object.
 */



   /**
    * Forwards unassociateRegionsForUpdates. Each declared exception, and any RuntimeException or
    * Error, is reported and then rethrown unchanged, so callers see exactly what the wrapped
    * ambassador threw.
    */
   @Override
   public void unassociateRegionsForUpdates(final
           hla
           .
           rti1516e
           .
           ObjectInstanceHandle
           theObject, final
           AttributeSetRegionSetPairList
           attributesAndRegions)
               throws
               ObjectInstanceNotKnown,
               AttributeNotDefined,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               RTIinternalError,
               NotConnected
   {
      // Stays null when neither federate logging nor tracing is on. The null is still passed to
      // reportException and logLeave below, so those calls receive null on the untraced path.
      CallLogger trace = null;
      // Only the CallLogger uses this constant. The catch blocks repeat the name as a literal, so
      // a rename must change both.
      final String serviceName = "unassociateRegionsForUpdates";

      // Checked once, on entry. If logging is switched on while the call runs, trace stays null
      // and this call gets no enter record.
      if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
         // Argument formatters are built only here, so the untraced path does not pay for them.
         trace = new CallLogger(
                 session.getFederate(),
                 serviceName,
                 ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
                 tracer.getServices()._unassociateRegionsForUpdates,
                 0,
                 CallLogger.formatterFor(theObject),
                 CallLogger.formatterFor(attributesAndRegions)
         );
         // Written before delegating, so the enter record always precedes the matching leave or
         // exception record.
         LogUtil.logEnter(trace, recorder, tracer);
      }
      // The catch list must track the throws clause. Java rejects a catch of a checked type the
      // try body cannot throw. A declared type left without a catch would still propagate, but
      // with no report.
      try {
         // The only line that does the actual work; the rest of the method is logging.
         session.getAmbassador().unassociateRegionsForUpdates(theObject, attributesAndRegions);
      }
      catch (ObjectInstanceNotKnown e) {
         // Reports the failure and rethrows the same instance, so the caller sees the original
         // type and stack trace.
         LogUtil.reportException(session.getFederate(), "unassociateRegionsForUpdates", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LogUtil.reportException(session.getFederate(), "unassociateRegionsForUpdates", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (InvalidRegion e) {
         LogUtil.reportException(session.getFederate(), "unassociateRegionsForUpdates", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RegionNotCreatedByThisFederate e) {
         LogUtil.reportException(session.getFederate(), "unassociateRegionsForUpdates", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LogUtil.reportException(session.getFederate(), "unassociateRegionsForUpdates", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (SaveInProgress e) {
         LogUtil.reportException(session.getFederate(), "unassociateRegionsForUpdates", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RestoreInProgress e) {
         LogUtil.reportException(session.getFederate(), "unassociateRegionsForUpdates", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RTIinternalError e) {
         LogUtil.reportException(session.getFederate(), "unassociateRegionsForUpdates", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (NotConnected e) {
         LogUtil.reportException(session.getFederate(), "unassociateRegionsForUpdates", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RuntimeException e) {
         // Unchecked failures are reported too, so a runtime fault from the wrapped ambassador
         // does not escape without a record.
         LogUtil.reportException(session.getFederate(), "unassociateRegionsForUpdates", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (Error e) {
         // Error is caught for reporting only; it is rethrown immediately, so nothing here tries
         // to recover from it.
         LogUtil.reportException(session.getFederate(), "unassociateRegionsForUpdates", trace, e, 0, recorder, tracer);
         throw e;
      }
      // Reached only on normal return. A thrown exception skips this line, so each traced call
      // ends with either a leave record or an exception report, never both.
      LogUtil.logLeave(trace, recorder, tracer);
   }

   /**
    * Two-argument region subscription. The wrapping matches unassociateRegionsForUpdates, with an
    * extra catch for InvalidRegionContext because this overload declares it.
    */
   @Override
   public void subscribeObjectClassAttributesWithRegions(final
           hla
           .
           rti1516e
           .
           ObjectClassHandle
           theClass, final
           AttributeSetRegionSetPairList
           attributesAndRegions)
               throws
               ObjectClassNotDefined,
               AttributeNotDefined,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               InvalidRegionContext,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               RTIinternalError,
               NotConnected
   {
      CallLogger trace = null;
      final String serviceName = "subscribeObjectClassAttributesWithRegions";

      if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
         trace = new CallLogger(
                 session.getFederate(),
                 serviceName,
                 ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
                 tracer.getServices()._subscribeObjectClassAttributesWithRegions,
                 0,
                 CallLogger.formatterFor(theClass),
                 CallLogger.formatterFor(attributesAndRegions)
         );
         LogUtil.logEnter(trace, recorder, tracer);
      }
      try {
         // Delegates to the two-argument overload, so the wrapped ambassador decides any defaults
         // for the omitted third argument.
         session.getAmbassador().subscribeObjectClassAttributesWithRegions(theClass, attributesAndRegions);
      }
      catch (ObjectClassNotDefined e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (InvalidRegion e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RegionNotCreatedByThisFederate e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (InvalidRegionContext e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (SaveInProgress e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RestoreInProgress e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RTIinternalError e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (NotConnected e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RuntimeException e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (Error e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      // Same rule as in every method here: only a normal return reaches logLeave.
      LogUtil.logLeave(trace, recorder, tracer);
   }

   /**
    * Three-argument region subscription. updateRateDesignator is forwarded and logged but not
    * otherwise inspected.
    * This overload also declares InvalidUpdateRateDesignator, which gets its own
    * report-and-rethrow catch.
    */
   @Override
   public void subscribeObjectClassAttributesWithRegions(final
           hla
           .
           rti1516e
           .
           ObjectClassHandle
           theClass, final
           AttributeSetRegionSetPairList
           attributesAndRegions, final
           String
           updateRateDesignator)
               throws
               InvalidRegionContext,
               RegionNotCreatedByThisFederate,
               InvalidRegion,
               AttributeNotDefined,
               ObjectClassNotDefined,
               InvalidUpdateRateDesignator,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
   {
      CallLogger trace = null;
      final String serviceName = "subscribeObjectClassAttributesWithRegions";

      if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
         // Uses the same service flag as the two-argument overload, so tracer settings cannot
         // select one overload without the other. Their records differ only in the number of
         // formatted arguments.
         trace = new CallLogger(
                 session.getFederate(),
                 serviceName,
                 ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
                 tracer.getServices()._subscribeObjectClassAttributesWithRegions,
                 0,
                 CallLogger.formatterFor(theClass),
                 CallLogger.formatterFor(attributesAndRegions),
                 CallLogger.formatterFor(updateRateDesignator)
         );
         LogUtil.logEnter(trace, recorder, tracer);
      }
      try {
         // All three arguments are passed through in order; swapping to the two-argument overload
         // would silently drop updateRateDesignator.
         session.getAmbassador().subscribeObjectClassAttributesWithRegions(theClass, attributesAndRegions, updateRateDesignator);
      }
      catch (ObjectClassNotDefined e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (InvalidRegion e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RegionNotCreatedByThisFederate e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (InvalidRegionContext e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (InvalidUpdateRateDesignator e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (SaveInProgress e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RestoreInProgress e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RTIinternalError e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (NotConnected e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RuntimeException e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (Error e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      LogUtil.logLeave(trace, recorder, tracer);
   }

   /**
    * Passive form of the two-argument region subscription. The wrapping is identical to
    * subscribeObjectClassAttributesWithRegions, including the InvalidRegionContext catch.
    */
   @Override
   public void subscribeObjectClassAttributesPassivelyWithRegions(final
           hla
           .
           rti1516e
           .
           ObjectClassHandle
           theClass, final
           AttributeSetRegionSetPairList
           attributesAndRegions)
               throws
               ObjectClassNotDefined,
               AttributeNotDefined,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               InvalidRegionContext,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               RTIinternalError,
               NotConnected
   {
      CallLogger trace = null;
      final String serviceName = "subscribeObjectClassAttributesPassivelyWithRegions";

      if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
         // The passive overloads have their own flag field, separate from the active ones, so the
         // two kinds can be traced independently.
         trace = new CallLogger(
                 session.getFederate(),
                 serviceName,
                 ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
                 tracer.getServices()._subscribeObjectClassAttributesPassivelyWithRegions,
                 0,
                 CallLogger.formatterFor(theClass),
                 CallLogger.formatterFor(attributesAndRegions)
         );
         LogUtil.logEnter(trace, recorder, tracer);
      }
      try {
         session.getAmbassador().subscribeObjectClassAttributesPassivelyWithRegions(theClass, attributesAndRegions);
      }
      catch (ObjectClassNotDefined e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (InvalidRegion e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RegionNotCreatedByThisFederate e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (InvalidRegionContext e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (SaveInProgress e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RestoreInProgress e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RTIinternalError e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (NotConnected e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RuntimeException e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (Error e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      LogUtil.logLeave(trace, recorder, tracer);
   }

   /**
    * Passive three-argument form. It shares its service flag with the two-argument passive
    * overload and, like the active three-argument form, catches InvalidUpdateRateDesignator.
    */
   @Override
   public void subscribeObjectClassAttributesPassivelyWithRegions(final
           hla
           .
           rti1516e
           .
           ObjectClassHandle
           theClass, final
           AttributeSetRegionSetPairList
           attributesAndRegions, final
           String
           updateRateDesignator)
               throws
               InvalidRegionContext,
               RegionNotCreatedByThisFederate,
               InvalidRegion,
               AttributeNotDefined,
               ObjectClassNotDefined,
               InvalidUpdateRateDesignator,
               SaveInProgress,
               RestoreInProgress,
               FederateNotExecutionMember,
               NotConnected,
               RTIinternalError
   {
      CallLogger trace = null;
      final String serviceName = "subscribeObjectClassAttributesPassivelyWithRegions";

      if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
         trace = new CallLogger(
                 session.getFederate(),
                 serviceName,
                 ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
                 tracer.getServices()._subscribeObjectClassAttributesPassivelyWithRegions,
                 0,
                 CallLogger.formatterFor(theClass),
                 CallLogger.formatterFor(attributesAndRegions),
                 CallLogger.formatterFor(updateRateDesignator)
         );
         LogUtil.logEnter(trace, recorder, tracer);
      }
      try {
         session.getAmbassador().subscribeObjectClassAttributesPassivelyWithRegions(theClass, attributesAndRegions, updateRateDesignator);
      }
      catch (ObjectClassNotDefined e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (InvalidRegion e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RegionNotCreatedByThisFederate e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (InvalidRegionContext e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (InvalidUpdateRateDesignator e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (SaveInProgress e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RestoreInProgress e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RTIinternalError e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (NotConnected e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RuntimeException e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (Error e) {
         LogUtil.reportException(session.getFederate(), "subscribeObjectClassAttributesPassivelyWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      LogUtil.logLeave(trace, recorder, tracer);
   }

   /**
    * Region unsubscription. It declares neither InvalidRegionContext nor
    * InvalidUpdateRateDesignator, so it has no catch for them; adding one without adding the
    * throws entry would not compile.
    */
   @Override
   public void unsubscribeObjectClassAttributesWithRegions(final
           hla
           .
           rti1516e
           .
           ObjectClassHandle
           theClass, final
           AttributeSetRegionSetPairList
           attributesAndRegions)
               throws
               ObjectClassNotDefined,
               AttributeNotDefined,
               InvalidRegion,
               RegionNotCreatedByThisFederate,
               FederateNotExecutionMember,
               SaveInProgress,
               RestoreInProgress,
               RTIinternalError,
               NotConnected
   {
      CallLogger trace = null;
      final String serviceName = "unsubscribeObjectClassAttributesWithRegions";

      if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
         trace = new CallLogger(
                 session.getFederate(),
                 serviceName,
                 ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT,
                 tracer.getServices()._unsubscribeObjectClassAttributesWithRegions,
                 0,
                 CallLogger.formatterFor(theClass),
                 CallLogger.formatterFor(attributesAndRegions)
         );
         LogUtil.logEnter(trace, recorder, tracer);
      }
      try {
         // Any failure here is reported under the unsubscribe name, keeping it separate from
         // records of the matching subscribe call.
         session.getAmbassador().unsubscribeObjectClassAttributesWithRegions(theClass, attributesAndRegions);
      }
      catch (ObjectClassNotDefined e) {
         LogUtil.reportException(session.getFederate(), "unsubscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (AttributeNotDefined e) {
         LogUtil.reportException(session.getFederate(), "unsubscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (InvalidRegion e) {
         LogUtil.reportException(session.getFederate(), "unsubscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RegionNotCreatedByThisFederate e) {
         LogUtil.reportException(session.getFederate(), "unsubscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (FederateNotExecutionMember e) {
         LogUtil.reportException(session.getFederate(), "unsubscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (SaveInProgress e) {
         LogUtil.reportException(session.getFederate(), "unsubscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RestoreInProgress e) {
         LogUtil.reportException(session.getFederate(), "unsubscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RTIinternalError e) {
         LogUtil.reportException(session.getFederate(), "unsubscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (NotConnected e) {
         LogUtil.reportException(session.getFederate(), "unsubscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (RuntimeException e) {
         LogUtil.reportException(session.getFederate(), "unsubscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      catch (Error e) {
         LogUtil.reportException(session.getFederate(), "unsubscribeObjectClassAttributesWithRegions", trace, e, 0, recorder, tracer);
         throw e;
      }
      // Records the normal exit. trace may be null here when tracing was off on entry.
      LogUtil.logLeave(trace, recorder, tracer);
   }

/**
 * Wraps the session's RTI ambassador. Each service is forwarded unchanged to
 * session.getAmbassador(), and its entry, result and exceptions are reported to the recorder and
 * tracer. The delegate is fetched again on every call, so whichever ambassador the session returns
 * at call time is the one used.
 */


    @Override
    public void subscribeInteractionClassWithRegions(
            final InteractionClassHandle theClass,
            final RegionHandleSet theRegionHandleSet)
            throws
            InteractionClassNotDefined,
            InvalidRegion,
            RegionNotCreatedByThisFederate,
            InvalidRegionContext,
            FederateServiceInvocationsAreBeingReportedViaMOM,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError,
            NotConnected {

    	// Stays null when both the federate's log and the tracer are off. That null is passed on
    	// as is to reportException and to logLeave.
    	CallLogger call = null;
    	// Kept outside the if because reportException takes the name and federate separately and
    	// is called even when call is null.
    	final String methodName = "subscribeInteractionClassWithRegions";
    	// Checked once at entry. If logging is switched on while the delegate runs, this call
    	// keeps its null record. While both are off, no CallLog, counter lookup or formatter is
    	// created.
    	if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
    	    call = new CallLogger(session.getFederate(), methodName, ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, tracer.getServices()._subscribeInteractionClassWithRegions,
    				0,
    				CallLogger.formatterFor(theClass),
    				CallLogger.formatterFor(theRegionHandleSet));
    		// Entry is recorded before the delegate runs, so it is present even when the call then
    		// throws.
    		LogUtil.logEnter(call, recorder, tracer);
    	}

        // Every handler reports with the same arguments and rethrows the same object, so callers
        // see the delegate's exception type and instance unchanged. The handlers mirror the throws
        // clause plus RuntimeException and Error. A checked exception added to the throws clause
        // without its own handler would propagate without being reported.
        try {
            session.getAmbassador().subscribeInteractionClassWithRegions(theClass,
              theRegionHandleSet);
        } catch (InteractionClassNotDefined exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InvalidRegion exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RegionNotCreatedByThisFederate exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InvalidRegionContext exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (FederateServiceInvocationsAreBeingReportedViaMOM exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (FederateNotExecutionMember exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (SaveInProgress exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RestoreInProgress exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RTIinternalError exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (NotConnected exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RuntimeException exc) {
            // Unchecked failures from the delegate are reported too, so they appear in the trace
            // before they propagate.
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (Error exc) {
            // Error is caught as well, so even a JVM error gets reported before it is rethrown
            // unchanged.
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } finally {
        }
        // This line is reached only when the delegate returns normally, since every catch
        // rethrows. A failed call is reported through reportException and never also through
        // logLeave.
        LogUtil.logLeave(call, recorder, tracer);
    }


    /**
     * Same wrapping as the active subscription above, but with its own counter, so passive and
     * active subscriptions are tallied separately.
     */
    @Override
    public void subscribeInteractionClassPassivelyWithRegions(
            final InteractionClassHandle theClass,
            final RegionHandleSet theRegionHandleSet)
            throws
            InteractionClassNotDefined,
            InvalidRegion,
            RegionNotCreatedByThisFederate,
            InvalidRegionContext,
            FederateServiceInvocationsAreBeingReportedViaMOM,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError,
            NotConnected {

    	CallLogger call = null;
    	final String methodName = "subscribeInteractionClassPassivelyWithRegions";
    	if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
    	    call = new CallLogger(session.getFederate(), methodName, ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, tracer.getServices()._subscribeInteractionClassPassivelyWithRegions,
    				0,
    				CallLogger.formatterFor(theClass),
    				CallLogger.formatterFor(theRegionHandleSet));
    		LogUtil.logEnter(call, recorder, tracer);
    	}

        try {
            session.getAmbassador().subscribeInteractionClassPassivelyWithRegions(theClass,
              theRegionHandleSet);
        } catch (InteractionClassNotDefined exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InvalidRegion exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RegionNotCreatedByThisFederate exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InvalidRegionContext exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (FederateServiceInvocationsAreBeingReportedViaMOM exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (FederateNotExecutionMember exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (SaveInProgress exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RestoreInProgress exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RTIinternalError exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (NotConnected exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RuntimeException exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (Error exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } finally {
        }
        LogUtil.logLeave(call, recorder, tracer);
    }


    /**
     * Unsubscribe declares neither InvalidRegionContext nor
     * FederateServiceInvocationsAreBeingReportedViaMOM. Java rejects a catch for a checked
     * exception the delegate cannot throw, so the handler list here follows this method's own
     * throws clause.
     */
    @Override
    public void unsubscribeInteractionClassWithRegions(
            final InteractionClassHandle theClass,
            final RegionHandleSet theRegionHandleSet)
            throws
            InteractionClassNotDefined,
            InvalidRegion,
            RegionNotCreatedByThisFederate,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError,
            NotConnected {

    	CallLogger call = null;
    	final String methodName = "unsubscribeInteractionClassWithRegions";
    	if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
    	    call = new CallLogger(session.getFederate(), methodName, ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, tracer.getServices()._unsubscribeInteractionClassWithRegions,
    				0,
    				CallLogger.formatterFor(theClass),
    				CallLogger.formatterFor(theRegionHandleSet));
    		LogUtil.logEnter(call, recorder, tracer);
    	}

        try {
            session.getAmbassador().unsubscribeInteractionClassWithRegions(theClass,
              theRegionHandleSet);
        } catch (InteractionClassNotDefined exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InvalidRegion exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RegionNotCreatedByThisFederate exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (FederateNotExecutionMember exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (SaveInProgress exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RestoreInProgress exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RTIinternalError exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (NotConnected exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RuntimeException exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (Error exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } finally {
        }
        LogUtil.logLeave(call, recorder, tracer);
    }


    /**
     * Untimed send returns nothing, so the record is closed with logLeave. The timed overload
     * below closes it with logResult instead.
     */
    @Override
    public void sendInteractionWithRegions(
            final InteractionClassHandle theInteraction,
            final ParameterHandleValueMap theParameters,
            final RegionHandleSet theRegionHandleSet,
            final byte[] userSuppliedTag)
            throws
            InteractionClassNotDefined,
            InteractionClassNotPublished,
            InteractionParameterNotDefined,
            InvalidRegion,
            RegionNotCreatedByThisFederate,
            InvalidRegionContext,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError,
            NotConnected {

    	CallLogger call = null;
    	final String methodName = "sendInteractionWithRegions";
    	if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
    	    call = new CallLogger(session.getFederate(), methodName, ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, tracer.getServices()._sendInteractionWithRegions,
    				0,
    				CallLogger.formatterFor(theInteraction),
    				CallLogger.formatterFor(theParameters),
    				CallLogger.formatterFor(theRegionHandleSet),
    				CallLogger.formatterFor(userSuppliedTag));
    		LogUtil.logEnter(call, recorder, tracer);
    	}

        try {
            session.getAmbassador().sendInteractionWithRegions(theInteraction,
              theParameters,
              theRegionHandleSet,
              userSuppliedTag);
        } catch (InteractionClassNotDefined exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InteractionClassNotPublished exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InteractionParameterNotDefined exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InvalidRegion exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RegionNotCreatedByThisFederate exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InvalidRegionContext exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (FederateNotExecutionMember exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (SaveInProgress exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RestoreInProgress exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RTIinternalError exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (NotConnected exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RuntimeException exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (Error exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } finally {
        }
        LogUtil.logLeave(call, recorder, tracer);
    }


    /**
     * Timed send adds InvalidLogicalTime to the handlers and hands back a MessageRetractionReturn
     * from the delegate.
     */
    @Override
    public MessageRetractionReturn sendInteractionWithRegions(
            final InteractionClassHandle theInteraction,
            final ParameterHandleValueMap theParameters,
            final RegionHandleSet theRegionHandleSet,
            final byte[] userSuppliedTag,
            final LogicalTime time)
            throws
            InteractionClassNotDefined,
            InteractionClassNotPublished,
            InteractionParameterNotDefined,
            InvalidRegion,
            RegionNotCreatedByThisFederate,
            InvalidRegionContext,
            InvalidLogicalTime,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError,
            NotConnected {

    	CallLogger call = null;
    	final String methodName = "sendInteractionWithRegions";
    	if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
    	    // This timed overload shares both the method name and the _sendInteractionWithRegions
    	    // counter with the untimed one. The two are counted together and differ in the log
    	    // only by the trailing time argument.
    	    call = new CallLogger(session.getFederate(), methodName, ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, tracer.getServices()._sendInteractionWithRegions,
    				0,
    				CallLogger.formatterFor(theInteraction),
    				CallLogger.formatterFor(theParameters),
    				CallLogger.formatterFor(theRegionHandleSet),
    				CallLogger.formatterFor(userSuppliedTag),
    				CallLogger.formatterFor(time));
    		LogUtil.logEnter(call, recorder, tracer);
    	}

    	// Java's definite-assignment rule accepts the later read of mrr only because every catch
    	// rethrows. A handler that swallowed an exception would leave mrr unassigned and the class
    	// would not compile.
    	MessageRetractionReturn mrr;
        try {
        	mrr =
        	    session.getAmbassador().sendInteractionWithRegions(theInteraction, theParameters, theRegionHandleSet, userSuppliedTag, time);
        } catch (InteractionClassNotDefined exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InteractionClassNotPublished exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InteractionParameterNotDefined exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InvalidRegion exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RegionNotCreatedByThisFederate exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InvalidRegionContext exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InvalidLogicalTime exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (FederateNotExecutionMember exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (SaveInProgress exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RestoreInProgress exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RTIinternalError exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (NotConnected exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RuntimeException exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (Error exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } finally {
        }
        // The delegate's MessageRetractionReturn is logged as the result in place of a plain
        // leave, so the trace shows the same value the caller receives.
        LogUtil.logResult(call, CallLogger.formatterFor(mrr), recorder, tracer);
        return mrr;
    }


    /**
     * Region-qualified update request. The attribute-set/region-set pair list is logged through a
     * single formatter, followed by the tag.
     */
    @Override
    public void requestAttributeValueUpdateWithRegions(
            final ObjectClassHandle theClass,
            final AttributeSetRegionSetPairList theAttributeSetRegionSetPairList,
            final byte[] userSuppliedTag)
            throws
            ObjectClassNotDefined,
            AttributeNotDefined,
            InvalidRegion,
            RegionNotCreatedByThisFederate,
            InvalidRegionContext,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError,
            NotConnected {

    	CallLogger call = null;
    	final String methodName = "requestAttributeValueUpdateWithRegions";
    	if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
    	    call = new CallLogger(session.getFederate(), methodName, ServiceGroup.DATA_DISTRIBUTION_MANAGEMENT, tracer.getServices()._requestAttributeValueUpdateWithRegions,
    				0,
    				CallLogger.formatterFor(theClass),
    				CallLogger.formatterFor(theAttributeSetRegionSetPairList),
    				CallLogger.formatterFor(userSuppliedTag));
    		LogUtil.logEnter(call, recorder, tracer);
    	}

        try {
            session.getAmbassador().requestAttributeValueUpdateWithRegions(theClass,
              theAttributeSetRegionSetPairList,
              userSuppliedTag);
        } catch (ObjectClassNotDefined exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (AttributeNotDefined exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InvalidRegion exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RegionNotCreatedByThisFederate exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (InvalidRegionContext exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (FederateNotExecutionMember exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (SaveInProgress exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RestoreInProgress exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RTIinternalError exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (NotConnected exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RuntimeException exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (Error exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } finally {
        }
        LogUtil.logLeave(call, recorder, tracer);
    }


    /**
     * Name lookup is filed under SUPPORT_SERVICES rather than DATA_DISTRIBUTION_MANAGEMENT. The
     * resolved handle is logged as the result before it is returned.
     */
    @Override
    public ObjectClassHandle getObjectClassHandle(
            final String className)
            throws
            NameNotFound,
            FederateNotExecutionMember,
            RTIinternalError,
            NotConnected {

    	CallLogger call = null;
    	final String methodName = "getObjectClassHandle";
    	if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
    	    call = new CallLogger(session.getFederate(), methodName, ServiceGroup.SUPPORT_SERVICES, tracer.getServices()._getObjectClassHandle,
    				0,
    				CallLogger.formatterFor(className));
    		LogUtil.logEnter(call, recorder, tracer);
    	}

    	ObjectClassHandle objectClassHandle;
        try {
        	// A lookup failure arrives as NameNotFound and is reported and rethrown like any
        	// other, so no handle is logged for a failed lookup.
        	objectClassHandle = session.getAmbassador().getObjectClassHandle(className);
        } catch (NameNotFound exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (FederateNotExecutionMember exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RTIinternalError exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (NotConnected exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (RuntimeException exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } catch (Error exc) {
            LogUtil.reportException(session.getFederate(), methodName, call, exc, 0, recorder, tracer);
            throw exc;
        } finally {
        }
        LogUtil.logResult(call, CallLogger.formatterFor(objectClassHandle), recorder, tracer);
        return objectClassHandle;
    }

    /**
     * Pattern shared by every method below: trace entry when either switch is on, forward to the
     * wrapped ambassador, then trace either the result or the exception. The name string, the
     * services entry and the argument formatters must all name this same service, so change them
     * together when copying a method.
     */
    @Override
    public String getObjectClassName(ObjectClassHandle objectClass) throws InvalidObjectClassHandle, FederateNotExecutionMember, RTIinternalError, NotConnected {
        // Stays null when neither logging nor tracing is on. That same null is still passed to the
        // exception and result reports further down.
        CallLogger logger = null;
        String serviceName = "getObjectClassName";
        // The argument formatters are built only inside this branch, so an untraced call does not
        // build them. The check runs on every call, so a switch made during a call takes effect
        // from the next call. logger is assigned before logEnter runs. Because logEnter sits
        // outside the try, if it throws, the wrapped ambassador is never called and no exception
        // report is made.
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing())
            LogUtil.logEnter(logger = new CallLogger(session.getFederate(), serviceName, ServiceGroup.SUPPORT_SERVICES, tracer.getServices()._getObjectClassName, 0, CallLogger.formatterFor(objectClass)), recorder, tracer);
        // Left unassigned here. Every catch below rethrows, so the compiler can prove it is set
        // before the result is logged.
        String result;
        // Each declared exception is reported and then rethrown as the same object, so callers
        // keep the original type and stack trace. RuntimeException and Error are caught last so
        // that unchecked failures are reported as well.
        try {
            result = session.getAmbassador().getObjectClassName(objectClass);
        } catch (InvalidObjectClassHandle i) {
            // If reportException itself throws, that exception replaces the one caught here.
            LogUtil.reportException(session.getFederate(), serviceName, logger, i, 0, recorder, tracer);
            throw i;
        } catch (FederateNotExecutionMember f) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, f, 0, recorder, tracer);
            throw f;
        } catch (RTIinternalError r) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (NotConnected n) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (RuntimeException r) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, e, 0, recorder, tracer);
            throw e;
        }
        // Reached only on a normal return. Unlike the argument formatters, formatterFor(result) is
        // evaluated even when logger is null. An exception thrown from logResult escapes after the
        // wrapped call has already succeeded.
        LogUtil.logResult(logger, CallLogger.formatterFor(result), recorder, tracer);
        return result;
    }

    /**
     * Same pattern with two traced arguments: the class handle first, then the name, in the order
     * the service declares them.
     */
    @Override
    public AttributeHandle getAttributeHandle(ObjectClassHandle objectClass, String attributeName) throws InvalidObjectClassHandle, NameNotFound, FederateNotExecutionMember, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String serviceName = "getAttributeHandle";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing())
            LogUtil.logEnter(logger = new CallLogger(session.getFederate(), serviceName, ServiceGroup.SUPPORT_SERVICES, tracer.getServices()._getAttributeHandle, 0, CallLogger.formatterFor(objectClass), CallLogger.formatterFor(attributeName)), recorder, tracer);
        AttributeHandle result;
        try {
            result = session.getAmbassador().getAttributeHandle(objectClass, attributeName);
        } catch (InvalidObjectClassHandle i) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, i, 0, recorder, tracer);
            throw i;
        } catch (NameNotFound n) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (FederateNotExecutionMember f) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, f, 0, recorder, tracer);
            throw f;
        } catch (RTIinternalError r) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (NotConnected n) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (RuntimeException r) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logResult(logger, CallLogger.formatterFor(result), recorder, tracer);
        return result;
    }

    /**
     * Same pattern. InvalidAttributeHandle and AttributeNotDefined each get their own catch, so
     * they are reported under their own types before being rethrown.
     */
    @Override
    public String getAttributeName(ObjectClassHandle objectClass, AttributeHandle attribute) throws InvalidObjectClassHandle, InvalidAttributeHandle, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String serviceName = "getAttributeName";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing())
            LogUtil.logEnter(logger = new CallLogger(session.getFederate(), serviceName, ServiceGroup.SUPPORT_SERVICES, tracer.getServices()._getAttributeName, 0, CallLogger.formatterFor(objectClass), CallLogger.formatterFor(attribute)), recorder, tracer);
        String result;
        try {
            result = session.getAmbassador().getAttributeName(objectClass, attribute);
        } catch (InvalidObjectClassHandle i) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, i, 0, recorder, tracer);
            throw i;
        } catch (InvalidAttributeHandle i) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, i, 0, recorder, tracer);
            throw i;
        } catch (AttributeNotDefined a) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, a, 0, recorder, tracer);
            throw a;
        } catch (FederateNotExecutionMember f) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, f, 0, recorder, tracer);
            throw f;
        } catch (RTIinternalError r) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (NotConnected n) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (RuntimeException r) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logResult(logger, CallLogger.formatterFor(result), recorder, tracer);
        return result;
    }

    /**
     * Single-argument name lookup. The name is formatted as given, including when it is null.
     */
    @Override
    public InteractionClassHandle getInteractionClassHandle(String interactionName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String serviceName = "getInteractionClassHandle";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing())
            LogUtil.logEnter(logger = new CallLogger(session.getFederate(), serviceName, ServiceGroup.SUPPORT_SERVICES, tracer.getServices()._getInteractionClassHandle, 0, CallLogger.formatterFor(interactionName)), recorder, tracer);
        InteractionClassHandle result;
        try {
            result = session.getAmbassador().getInteractionClassHandle(interactionName);
        } catch (NameNotFound n) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (FederateNotExecutionMember f) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, f, 0, recorder, tracer);
            throw f;
        } catch (RTIinternalError r) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (NotConnected n) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (RuntimeException r) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logResult(logger, CallLogger.formatterFor(result), recorder, tracer);
        return result;
    }

    /**
     * Reverse of getInteractionClassHandle: handle in, name out. The returned name goes through
     * the result formatter only on a normal return.
     */
    @Override
    public String getInteractionClassName(InteractionClassHandle interactionClass) throws InvalidInteractionClassHandle, FederateNotExecutionMember, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String serviceName = "getInteractionClassName";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing())
            LogUtil.logEnter(logger = new CallLogger(session.getFederate(), serviceName, ServiceGroup.SUPPORT_SERVICES, tracer.getServices()._getInteractionClassName, 0, CallLogger.formatterFor(interactionClass)), recorder, tracer);
        String result;
        try {
            result = session.getAmbassador().getInteractionClassName(interactionClass);
        } catch (InvalidInteractionClassHandle i) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, i, 0, recorder, tracer);
            throw i;
        } catch (FederateNotExecutionMember f) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, f, 0, recorder, tracer);
            throw f;
        } catch (RTIinternalError r) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (NotConnected n) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (RuntimeException r) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logResult(logger, CallLogger.formatterFor(result), recorder, tracer);
        return result;
    }

    /**
     * Two traced arguments, the interaction class first and then the parameter name.
     */
    @Override
    public ParameterHandle getParameterHandle(InteractionClassHandle interactionClass, String parameterName) throws InvalidInteractionClassHandle, NameNotFound, FederateNotExecutionMember, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String serviceName = "getParameterHandle";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing())
            LogUtil.logEnter(logger = new CallLogger(session.getFederate(), serviceName, ServiceGroup.SUPPORT_SERVICES, tracer.getServices()._getParameterHandle, 0, CallLogger.formatterFor(interactionClass), CallLogger.formatterFor(parameterName)), recorder, tracer);
        ParameterHandle result;
        try {
            result = session.getAmbassador().getParameterHandle(interactionClass, parameterName);
        } catch (InvalidInteractionClassHandle i) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, i, 0, recorder, tracer);
            throw i;
        } catch (NameNotFound n) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (FederateNotExecutionMember f) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, f, 0, recorder, tracer);
            throw f;
        } catch (RTIinternalError r) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (NotConnected n) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (RuntimeException r) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logResult(logger, CallLogger.formatterFor(result), recorder, tracer);
        return result;
    }

    /**
     * InteractionParameterNotDefined has its own catch, so it is reported under its own type, as
     * are the two invalid-handle exceptions.
     */
    @Override
    public String getParameterName(InteractionClassHandle interactionClass, ParameterHandle parameter) throws InvalidInteractionClassHandle, InvalidParameterHandle, InteractionParameterNotDefined, FederateNotExecutionMember, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String serviceName = "getParameterName";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing())
            LogUtil.logEnter(logger = new CallLogger(session.getFederate(), serviceName, ServiceGroup.SUPPORT_SERVICES, tracer.getServices()._getParameterName, 0, CallLogger.formatterFor(interactionClass), CallLogger.formatterFor(parameter)), recorder, tracer);
        String result;
        try {
            result = session.getAmbassador().getParameterName(interactionClass, parameter);
        } catch (InvalidInteractionClassHandle i) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, i, 0, recorder, tracer);
            throw i;
        } catch (InvalidParameterHandle i) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, i, 0, recorder, tracer);
            throw i;
        } catch (InteractionParameterNotDefined i) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, i, 0, recorder, tracer);
            throw i;
        } catch (FederateNotExecutionMember f) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, f, 0, recorder, tracer);
            throw f;
        } catch (RTIinternalError r) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (NotConnected n) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (RuntimeException r) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logResult(logger, CallLogger.formatterFor(result), recorder, tracer);
        return result;
    }

    /**
     * Unlike the other name lookups, this one reports an unknown name as ObjectInstanceNotKnown
     * rather than NameNotFound.
     */
    @Override
    public ObjectInstanceHandle getObjectInstanceHandle(String objectInstanceName) throws ObjectInstanceNotKnown, FederateNotExecutionMember, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String serviceName = "getObjectInstanceHandle";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing())
            LogUtil.logEnter(logger = new CallLogger(session.getFederate(), serviceName, ServiceGroup.SUPPORT_SERVICES, tracer.getServices()._getObjectInstanceHandle, 0, CallLogger.formatterFor(objectInstanceName)), recorder, tracer);
        ObjectInstanceHandle result;
        try {
            result = session.getAmbassador().getObjectInstanceHandle(objectInstanceName);
        } catch (ObjectInstanceNotKnown o) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, o, 0, recorder, tracer);
            throw o;
        } catch (FederateNotExecutionMember f) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, f, 0, recorder, tracer);
            throw f;
        } catch (RTIinternalError r) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (NotConnected n) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (RuntimeException r) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logResult(logger, CallLogger.formatterFor(result), recorder, tracer);
        return result;
    }

    /**
     * Reverse of getObjectInstanceHandle. The same ObjectInstanceNotKnown path covers an unknown
     * handle.
     */
    @Override
    public String getObjectInstanceName(ObjectInstanceHandle objectInstance) throws ObjectInstanceNotKnown, FederateNotExecutionMember, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String serviceName = "getObjectInstanceName";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing())
            LogUtil.logEnter(logger = new CallLogger(session.getFederate(), serviceName, ServiceGroup.SUPPORT_SERVICES, tracer.getServices()._getObjectInstanceName, 0, CallLogger.formatterFor(objectInstance)), recorder, tracer);
        String result;
        try {
            result = session.getAmbassador().getObjectInstanceName(objectInstance);
        } catch (ObjectInstanceNotKnown o) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, o, 0, recorder, tracer);
            throw o;
        } catch (FederateNotExecutionMember f) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, f, 0, recorder, tracer);
            throw f;
        } catch (RTIinternalError r) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (NotConnected n) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (RuntimeException r) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logResult(logger, CallLogger.formatterFor(result), recorder, tracer);
        return result;
    }

    /**
     * Dimension lookup by name. NameNotFound is caught first, but its position among these catches
     * does not change which one runs, because the checked exceptions are distinct types.
     */
    @Override
    public DimensionHandle getDimensionHandle(String dimensionName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String serviceName = "getDimensionHandle";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing())
            LogUtil.logEnter(logger = new CallLogger(session.getFederate(), serviceName, ServiceGroup.SUPPORT_SERVICES, tracer.getServices()._getDimensionHandle, 0, CallLogger.formatterFor(dimensionName)), recorder, tracer);
        DimensionHandle result;
        try {
            result = session.getAmbassador().getDimensionHandle(dimensionName);
        } catch (NameNotFound n) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (FederateNotExecutionMember f) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, f, 0, recorder, tracer);
            throw f;
        } catch (RTIinternalError r) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (NotConnected n) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (RuntimeException r) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logResult(logger, CallLogger.formatterFor(result), recorder, tracer);
        return result;
    }

    /**
     * Reverse of getDimensionHandle. An unusable handle is reported as InvalidDimensionHandle.
     */
    @Override
    public String getDimensionName(DimensionHandle dimension) throws InvalidDimensionHandle, FederateNotExecutionMember, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String serviceName = "getDimensionName";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing())
            LogUtil.logEnter(logger = new CallLogger(session.getFederate(), serviceName, ServiceGroup.SUPPORT_SERVICES, tracer.getServices()._getDimensionName, 0, CallLogger.formatterFor(dimension)), recorder, tracer);
        String result;
        try {
            result = session.getAmbassador().getDimensionName(dimension);
        } catch (InvalidDimensionHandle i) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, i, 0, recorder, tracer);
            throw i;
        } catch (FederateNotExecutionMember f) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, f, 0, recorder, tracer);
            throw f;
        } catch (RTIinternalError r) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (NotConnected n) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (RuntimeException r) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logResult(logger, CallLogger.formatterFor(result), recorder, tracer);
        return result;
    }

    /**
     * The result is a primitive long, so there is no null result to format. The value is passed to
     * the result formatter unchanged.
     */
    @Override
    public long getDimensionUpperBound(DimensionHandle dimension) throws InvalidDimensionHandle, FederateNotExecutionMember, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String serviceName = "getDimensionUpperBound";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing())
            LogUtil.logEnter(logger = new CallLogger(session.getFederate(), serviceName, ServiceGroup.SUPPORT_SERVICES, tracer.getServices()._getDimensionUpperBound, 0, CallLogger.formatterFor(dimension)), recorder, tracer);
        // A primitive local has no default here. Definite assignment is ensured only because every
        // catch rethrows.
        long result;
        try {
            result = session.getAmbassador().getDimensionUpperBound(dimension);
        } catch (InvalidDimensionHandle i) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, i, 0, recorder, tracer);
            throw i;
        } catch (FederateNotExecutionMember f) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, f, 0, recorder, tracer);
            throw f;
        } catch (RTIinternalError r) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (NotConnected n) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (RuntimeException r) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), serviceName, logger, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logResult(logger, CallLogger.formatterFor(result), recorder, tracer);
        return result;
    }

    /**
     * Every method in this class has the same shape: decide on logging, record entry, forward to
     * the session's ambassador, report and rethrow any failure, then record the result or the
     * leave. The label string appears in the CallLogger and in every reportException call of a
     * method, and these copies must stay equal so one call's records carry one name.
     */
    @Override
    public DimensionHandleSet getAvailableDimensionsForClassAttribute(ObjectClassHandle attributesClass, AttributeHandle attributeHandle) throws InvalidObjectClassHandle, InvalidAttributeHandle, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError, NotConnected {
        
        // Stays null when neither federate logging nor the tracer is on. logEnter is then skipped,
        // but reportException, logResult and logLeave are still always called with this null
        // logger, so any change to them must keep accepting null.
        CallLogger callLogger = null;

        String name = "getAvailableDimensionsForClassAttribute";

        // The decision is taken once, before delegating. A call that starts with both switches off
        // gets no entry record, even if logging is turned on before it returns.
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            
            // One formatter per argument, in the same order as the delegate's parameters. A new
            // parameter needs its own formatter here, or it will not appear in the entry record.
            callLogger = new CallLogger
                    (session.getFederate(), 
                    "getAvailableDimensionsForClassAttribute", ServiceGroup.SUPPORT_SERVICES, 
                    tracer.getServices()._getAvailableDimensionsForClassAttribute, 0, 
                    CallLogger.formatterFor( attributesClass ), CallLogger.formatterFor( attributeHandle ) );
            
            // Written before delegating so the entry record exists even if the forwarded call
            // blocks or never returns.
            LogUtil.logEnter(callLogger, recorder, tracer);
        }

        DimensionHandleSet result = null;
        
        try {
           // This forwarded call is the only step inside the try. Exceptions thrown by logEnter
           // before it or by logResult after it are not caught here and reach the caller
           // unreported.
           result = session.getAmbassador().getAvailableDimensionsForClassAttribute(attributesClass, attributeHandle);
        
        } catch (final InvalidObjectClassHandle rethrow) {
            
            // Each declared exception is reported and then rethrown as the same instance, so the
            // caller sees the original type and stack trace. A checked exception added to the
            // throws clause without its own catch here would pass through without being reported.
            LogUtil.reportException(session.getFederate(), "getAvailableDimensionsForClassAttribute", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final InvalidAttributeHandle rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getAvailableDimensionsForClassAttribute", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final AttributeNotDefined rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getAvailableDimensionsForClassAttribute", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final FederateNotExecutionMember rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getAvailableDimensionsForClassAttribute", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final RTIinternalError rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getAvailableDimensionsForClassAttribute", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final NotConnected rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getAvailableDimensionsForClassAttribute", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final RuntimeException rethrow) {
            
            // Unchecked exceptions from the ambassador get the same report-then-rethrow treatment
            // as the declared ones.
            LogUtil.reportException(session.getFederate(), "getAvailableDimensionsForClassAttribute", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final Error rethrow) {
            
            // Errors are reported too, so a failure outside the Exception hierarchy still leaves a
            // record before it propagates.
            LogUtil.reportException(session.getFederate(), "getAvailableDimensionsForClassAttribute", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        }

        // Reached only after the forwarded call returned normally. The value is formatted for the
        // log and then returned unchanged, so logging never alters what the caller gets.
        LogUtil.logResult(callLogger, CallLogger.formatterFor( result ), recorder, tracer);
        
        return result;
    }

    /**
     * Same wrapping as the dimension lookups. The single object instance handle is the only
     * argument logged.
     */
    @Override
    public ObjectClassHandle getKnownObjectClassHandle(final ObjectInstanceHandle objectHandle) throws ObjectInstanceNotKnown, FederateNotExecutionMember, RTIinternalError, NotConnected {
        
        CallLogger callLogger = null;

        String name = "getKnownObjectClassHandle";

        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            
            callLogger = new CallLogger
                    (session.getFederate(), 
                    "getKnownObjectClassHandle", ServiceGroup.SUPPORT_SERVICES, 
                    tracer.getServices()._getKnownObjectClassHandle, 0, 
                    CallLogger.formatterFor( objectHandle ) );
            
            LogUtil.logEnter(callLogger, recorder, tracer);
        }

        ObjectClassHandle result = null;

        try {
            
            result = session.getAmbassador().getKnownObjectClassHandle(objectHandle);
        
        } catch (final ObjectInstanceNotKnown rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getKnownObjectClassHandle", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final FederateNotExecutionMember rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getKnownObjectClassHandle", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final RTIinternalError rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getKnownObjectClassHandle", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final NotConnected rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getKnownObjectClassHandle", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final RuntimeException rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getKnownObjectClassHandle", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final Error rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getKnownObjectClassHandle", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        }

        LogUtil.logResult(callLogger, CallLogger.formatterFor( result ), recorder, tracer);
        
        return result;
    }

    /**
     * Takes only an interaction class handle, so, unlike the class-attribute variant above, it
     * logs a single argument.
     */
    @Override
    public DimensionHandleSet getAvailableDimensionsForInteractionClass(final InteractionClassHandle interactionClassHandle) throws
            InvalidInteractionClassHandle,
            FederateNotExecutionMember,
            RTIinternalError, NotConnected {
        
        CallLogger callLogger = null;

        String name = "getAvailableDimensionsForInteractionClass";

        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            
            callLogger = new CallLogger
                    (session.getFederate(), 
                    "getAvailableDimensionsForInteractionClass", ServiceGroup.SUPPORT_SERVICES, 
                    tracer.getServices()._getAvailableDimensionsForInteractionClass, 0, 
                    CallLogger.formatterFor( interactionClassHandle ) );
            
            LogUtil.logEnter(callLogger, recorder, tracer);
        }
        
        DimensionHandleSet result = null;
        
        try {
        
            result = session.getAmbassador().getAvailableDimensionsForInteractionClass(interactionClassHandle);
        
        } catch (final InvalidInteractionClassHandle rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getAvailableDimensionsForInteractionClass", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final FederateNotExecutionMember rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getAvailableDimensionsForInteractionClass", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final RTIinternalError rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getAvailableDimensionsForInteractionClass", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final NotConnected rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getAvailableDimensionsForInteractionClass", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final RuntimeException rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getAvailableDimensionsForInteractionClass", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final Error rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getAvailableDimensionsForInteractionClass", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        }

        LogUtil.logResult(callLogger, CallLogger.formatterFor( result ), recorder, tracer);
        
        return result;
    }

    /**
     * Turns a transportation name into a handle. The name string is logged as passed in, before
     * the ambassador sees it.
     */
    @Override
    public TransportationTypeHandle getTransportationTypeHandle(final String transportationName) throws
            InvalidTransportationName,
            FederateNotExecutionMember, NotConnected, RTIinternalError {
        
        CallLogger callLogger = null;

        String name = "getTransportationTypeHandle";

        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            
            // The label matches the method name, but the service entry used is
            // _getTransportationType, not one named after the handle lookup.
            callLogger = new CallLogger
                    (session.getFederate(), 
                    "getTransportationTypeHandle", ServiceGroup.SUPPORT_SERVICES, 
                    tracer.getServices()._getTransportationType, 0, 
                    CallLogger.formatterFor( transportationName ) );
            
            LogUtil.logEnter(callLogger, recorder, tracer);
        }
        
        TransportationTypeHandle result = null;
        
        try {
            
            result = session.getAmbassador().getTransportationTypeHandle(transportationName);
        
        } catch (final InvalidTransportationName rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getTransportationTypeHandle", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final FederateNotExecutionMember rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getTransportationTypeHandle", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final RTIinternalError rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getTransportationTypeHandle", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final NotConnected rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getTransportationTypeHandle", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final RuntimeException rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getTransportationTypeHandle", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final Error rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getTransportationTypeHandle", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        }

        LogUtil.logResult(callLogger, CallLogger.formatterFor( result ), recorder, tracer);
        
        return result;
    }

    /**
     * Inverse of getTransportationTypeHandle. Its failures are reported under the same label as
     * its entry record.
     */
    @Override
    public String getTransportationTypeName(final TransportationTypeHandle transportationType) throws
            InvalidTransportationType,
            FederateNotExecutionMember, NotConnected, RTIinternalError {
        CallLogger callLogger = null;

        // Logged under the label getTransportationName with the _getTransportationName service
        // entry rather than under the Java method name, so log searches and tracer settings for
        // this call must use that label.
        String name = "getTransportationName";

        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            
            callLogger = new CallLogger
                    (session.getFederate(), 
                    "getTransportationName", ServiceGroup.SUPPORT_SERVICES, 
                    tracer.getServices()._getTransportationName, 0, 
                    CallLogger.formatterFor( transportationType ) );
            
            LogUtil.logEnter(callLogger, recorder, tracer);
        }

        String result = null;
        
        try {
            result = session.getAmbassador().getTransportationTypeName(transportationType);
        
        } catch (final InvalidTransportationType rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getTransportationName", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final FederateNotExecutionMember rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getTransportationName", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final RTIinternalError rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getTransportationName", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final NotConnected rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getTransportationName", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final RuntimeException rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getTransportationName", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final Error rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getTransportationName", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        }

        LogUtil.logResult(callLogger, CallLogger.formatterFor( result ), recorder, tracer);
        
        return result;
    }

    /**
     * Turns an order name into an OrderType. The inverse lookup below has its own label and
     * service entry.
     */
    @Override
    public OrderType getOrderType(final String orderName) throws
            InvalidOrderName,
            FederateNotExecutionMember,
            RTIinternalError, NotConnected {
        CallLogger callLogger = null;

        String name = "getOrderType";

        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            
            callLogger = new CallLogger
                    (session.getFederate(), 
                    "getOrderType", ServiceGroup.SUPPORT_SERVICES, 
                    tracer.getServices()._getOrderType, 0, 
                    CallLogger.formatterFor( orderName ) );
            
            LogUtil.logEnter(callLogger, recorder, tracer);
        }

        OrderType result = null;
        
        try {
            result = session.getAmbassador().getOrderType(orderName);
        
        } catch (final InvalidOrderName rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getOrderType", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final FederateNotExecutionMember rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getOrderType", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final RTIinternalError rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getOrderType", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final NotConnected rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getOrderType", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final RuntimeException rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getOrderType", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final Error rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getOrderType", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        }

        LogUtil.logResult(callLogger, CallLogger.formatterFor( result ), recorder, tracer);
        
        return result;
    }

    /**
     * Inverse of getOrderType. The returned name goes through formatterFor like any other result.
     */
    @Override
    public String getOrderName(final OrderType orderType) throws
            InvalidOrderType,
            FederateNotExecutionMember,
            RTIinternalError, NotConnected {
        CallLogger callLogger = null;

        String name = "getOrderName";

        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            
            callLogger = new CallLogger
                    (session.getFederate(), 
                    "getOrderName", ServiceGroup.SUPPORT_SERVICES, 
                    tracer.getServices()._getOrderName, 0, 
                    CallLogger.formatterFor( orderType ) );
            
            LogUtil.logEnter(callLogger, recorder, tracer);
        }

        String result = null;
        
        try {
            result = session.getAmbassador().getOrderName(orderType);
        
        } catch (final InvalidOrderType rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getOrderName", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final FederateNotExecutionMember rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getOrderName", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final RTIinternalError rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getOrderName", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final NotConnected rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getOrderName", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final RuntimeException rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getOrderName", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final Error rethrow) {
            
            LogUtil.reportException(session.getFederate(), "getOrderName", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        }

        LogUtil.logResult(callLogger, CallLogger.formatterFor( result ), recorder, tracer);
        
        return result;
    }

    /**
     * The switch methods take no arguments and return nothing, so they pass no formatters and end
     * with logLeave instead of logResult.
     */
    @Override
    public void enableObjectClassRelevanceAdvisorySwitch() throws FederateNotExecutionMember,
            ObjectClassRelevanceAdvisorySwitchIsOn, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger callLogger = null;

        String name = "enableObjectClassRelevanceAdvisorySwitch";

        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            
            callLogger = new CallLogger
                    (session.getFederate(), 
                    "enableObjectClassRelevanceAdvisorySwitch", ServiceGroup.SUPPORT_SERVICES, 
                    tracer.getServices()._enableObjectClassRelevanceAdvisorySwitch, 0);
            
            LogUtil.logEnter(callLogger, recorder, tracer);
        }
        try {
            
            session.getAmbassador().enableObjectClassRelevanceAdvisorySwitch();
        
        } catch (final FederateNotExecutionMember rethrow) {
            
            LogUtil.reportException(session.getFederate(), "enableObjectClassRelevanceAdvisorySwitch", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final ObjectClassRelevanceAdvisorySwitchIsOn rethrow) {
            
            LogUtil.reportException(session.getFederate(), "enableObjectClassRelevanceAdvisorySwitch", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final SaveInProgress rethrow) {
            
            LogUtil.reportException(session.getFederate(), "enableObjectClassRelevanceAdvisorySwitch", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final RestoreInProgress rethrow) {
            
            LogUtil.reportException(session.getFederate(), "enableObjectClassRelevanceAdvisorySwitch", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final RTIinternalError rethrow) {
            
            LogUtil.reportException(session.getFederate(), "enableObjectClassRelevanceAdvisorySwitch", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final NotConnected rethrow) {
            
            LogUtil.reportException(session.getFederate(), "enableObjectClassRelevanceAdvisorySwitch", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final RuntimeException rethrow) {
            
            LogUtil.reportException(session.getFederate(), "enableObjectClassRelevanceAdvisorySwitch", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final Error rethrow) {
            
            LogUtil.reportException(session.getFederate(), "enableObjectClassRelevanceAdvisorySwitch", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        }

        // Only reached when the forwarded call returned normally. A failed call is recorded
        // through reportException instead, so one call never gets both a leave record and an
        // exception record here.
        LogUtil.logLeave(callLogger, recorder, tracer);
    }

    /**
     * Declares ObjectClassRelevanceAdvisorySwitchIsOff, the counterpart of the IsOn exception of
     * the enabling method. It gets its own catch so it is reported like the rest.
     */
    @Override
    public void disableObjectClassRelevanceAdvisorySwitch() throws
            ObjectClassRelevanceAdvisorySwitchIsOff,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError, NotConnected {
        CallLogger callLogger = null;

        String name = "disableObjectClassRelevanceAdvisorySwitch";

        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            
            callLogger = new CallLogger
                    (session.getFederate(), 
                    "disableObjectClassRelevanceAdvisorySwitch", ServiceGroup.SUPPORT_SERVICES, 
                    tracer.getServices()._disableObjectClassRelevanceAdvisorySwitch, 0);
            
            LogUtil.logEnter(callLogger, recorder, tracer);
        }
        
        try {
        
            session.getAmbassador().disableObjectClassRelevanceAdvisorySwitch();
        
        } catch (final ObjectClassRelevanceAdvisorySwitchIsOff rethrow) {
            
            LogUtil.reportException(session.getFederate(), "disableObjectClassRelevanceAdvisorySwitch", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final FederateNotExecutionMember rethrow) {
            
            LogUtil.reportException(session.getFederate(), "disableObjectClassRelevanceAdvisorySwitch", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final SaveInProgress rethrow) {
            
            LogUtil.reportException(session.getFederate(), "disableObjectClassRelevanceAdvisorySwitch", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final RestoreInProgress rethrow) {
            
            LogUtil.reportException(session.getFederate(), "disableObjectClassRelevanceAdvisorySwitch", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final RTIinternalError rethrow) {
            
            LogUtil.reportException(session.getFederate(), "disableObjectClassRelevanceAdvisorySwitch", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final NotConnected rethrow) {
            
            LogUtil.reportException(session.getFederate(), "disableObjectClassRelevanceAdvisorySwitch", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final RuntimeException rethrow) {
            
            LogUtil.reportException(session.getFederate(), "disableObjectClassRelevanceAdvisorySwitch", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final Error rethrow) {
            
            LogUtil.reportException(session.getFederate(), "disableObjectClassRelevanceAdvisorySwitch", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        }

        LogUtil.logLeave(callLogger, recorder, tracer);
    }

    /**
     * Declares the attribute-level IsOn exception in place of the object-class one. The
     * SaveInProgress and RestoreInProgress catches match the other switch methods.
     */
    @Override
    public void enableAttributeRelevanceAdvisorySwitch() throws
            AttributeRelevanceAdvisorySwitchIsOn,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError, NotConnected {
        CallLogger callLogger = null;

        String name = "enableAttributeRelevanceAdvisorySwitch";

        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            
            callLogger = new CallLogger
                    (session.getFederate(), 
                    "enableAttributeRelevanceAdvisorySwitch", ServiceGroup.SUPPORT_SERVICES, 
                    tracer.getServices()._enableAttributeRelevanceAdvisorySwitch, 0);
            
            LogUtil.logEnter(callLogger, recorder, tracer);
        }
        
        try {
        
            session.getAmbassador().enableAttributeRelevanceAdvisorySwitch();
        
        } catch (final AttributeRelevanceAdvisorySwitchIsOn rethrow) {
            
            LogUtil.reportException(session.getFederate(), "enableAttributeRelevanceAdvisorySwitch", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final FederateNotExecutionMember rethrow) {
            
            LogUtil.reportException(session.getFederate(), "enableAttributeRelevanceAdvisorySwitch", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final SaveInProgress rethrow) {
            
            LogUtil.reportException(session.getFederate(), "enableAttributeRelevanceAdvisorySwitch", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final RestoreInProgress rethrow) {
            
            LogUtil.reportException(session.getFederate(), "enableAttributeRelevanceAdvisorySwitch", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final RTIinternalError rethrow) {
            
            LogUtil.reportException(session.getFederate(), "enableAttributeRelevanceAdvisorySwitch", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final NotConnected rethrow) {
            
            LogUtil.reportException(session.getFederate(), "enableAttributeRelevanceAdvisorySwitch", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final RuntimeException rethrow) {
            
            LogUtil.reportException(session.getFederate(), "enableAttributeRelevanceAdvisorySwitch", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        } catch (final Error rethrow) {
            
            LogUtil.reportException(session.getFederate(), "enableAttributeRelevanceAdvisorySwitch", callLogger, rethrow, 0, recorder, tracer);
            
            throw rethrow;
        
        }

        LogUtil.logLeave(callLogger, recorder, tracer);
    }

    /**
     * Forwards the switch change and records it. Every method in this class follows the same
     * steps: build a logger only when needed, record entry, forward the call, then record either
     * the exception or the normal exit, never both.
     */
    @Override
    public void disableAttributeRelevanceAdvisorySwitch() throws AttributeRelevanceAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        // Stays null when neither federate logging nor tracing is on. The later LogUtil calls are
        // still made with it, so they run unconditionally.
        CallLogger logger = null;
        String serviceName = "disableAttributeRelevanceAdvisorySwitch";
        // Either source is enough to record the call. Tracing is only asked when federate logging
        // is off.
        if (LogUtil.isActive(this.session.getFederate()) || this.tracer.isTracing()) {
            // Every service in this class is tagged with SUPPORT_SERVICES.
            logger = new CallLogger(this.session.getFederate(), "disableAttributeRelevanceAdvisorySwitch", ServiceGroup.SUPPORT_SERVICES, this.tracer.getServices()._disableAttributeRelevanceAdvisorySwitch, 0);
            // Entry is recorded before forwarding, so it precedes any exception record the call
            // produces.
            LogUtil.logEnter(logger, this.recorder, this.tracer);
        }

        try {
            this.session.getAmbassador().disableAttributeRelevanceAdvisorySwitch();
        } catch (AttributeRelevanceAdvisorySwitchIsOff e) {
            LogUtil.reportException(this.session.getFederate(), "disableAttributeRelevanceAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(this.session.getFederate(), "disableAttributeRelevanceAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(this.session.getFederate(), "disableAttributeRelevanceAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(this.session.getFederate(), "disableAttributeRelevanceAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(this.session.getFederate(), "disableAttributeRelevanceAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(this.session.getFederate(), "disableAttributeRelevanceAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(this.session.getFederate(), "disableAttributeRelevanceAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(this.session.getFederate(), "disableAttributeRelevanceAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        }

        // Reached only when the forwarded call returned normally. Every handler above rethrows, so
        // a failed call never gets a leave record.
        LogUtil.logLeave(logger, this.recorder, this.tracer);
    }

    /**
     * Forwards and records turning the attribute scope advisory switch on.
     * AttributeScopeAdvisorySwitchIsOn is the only exception specific to this service.
     */
    @Override
    public void enableAttributeScopeAdvisorySwitch() throws AttributeScopeAdvisorySwitchIsOn, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String serviceName = "enableAttributeScopeAdvisorySwitch";
        if (LogUtil.isActive(this.session.getFederate()) || this.tracer.isTracing()) {
            logger = new CallLogger(this.session.getFederate(), "enableAttributeScopeAdvisorySwitch", ServiceGroup.SUPPORT_SERVICES, this.tracer.getServices()._enableAttributeScopeAdvisorySwitch, 0);
            LogUtil.logEnter(logger, this.recorder, this.tracer);
        }

        try {
            this.session.getAmbassador().enableAttributeScopeAdvisorySwitch();
        } catch (AttributeScopeAdvisorySwitchIsOn e) {
            LogUtil.reportException(this.session.getFederate(), "enableAttributeScopeAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(this.session.getFederate(), "enableAttributeScopeAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(this.session.getFederate(), "enableAttributeScopeAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(this.session.getFederate(), "enableAttributeScopeAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(this.session.getFederate(), "enableAttributeScopeAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(this.session.getFederate(), "enableAttributeScopeAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(this.session.getFederate(), "enableAttributeScopeAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(this.session.getFederate(), "enableAttributeScopeAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        }

        LogUtil.logLeave(logger, this.recorder, this.tracer);
    }

    /**
     * Forwards and records turning the attribute scope advisory switch off. It reports
     * AttributeScopeAdvisorySwitchIsOff when the delegate rejects the change.
     */
    @Override
    public void disableAttributeScopeAdvisorySwitch() throws AttributeScopeAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String serviceName = "disableAttributeScopeAdvisorySwitch";
        if (LogUtil.isActive(this.session.getFederate()) || this.tracer.isTracing()) {
            logger = new CallLogger(this.session.getFederate(), "disableAttributeScopeAdvisorySwitch", ServiceGroup.SUPPORT_SERVICES, this.tracer.getServices()._disableAttributeScopeAdvisorySwitch, 0);
            LogUtil.logEnter(logger, this.recorder, this.tracer);
        }

        try {
            this.session.getAmbassador().disableAttributeScopeAdvisorySwitch();
        } catch (AttributeScopeAdvisorySwitchIsOff e) {
            LogUtil.reportException(this.session.getFederate(), "disableAttributeScopeAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(this.session.getFederate(), "disableAttributeScopeAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(this.session.getFederate(), "disableAttributeScopeAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(this.session.getFederate(), "disableAttributeScopeAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(this.session.getFederate(), "disableAttributeScopeAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(this.session.getFederate(), "disableAttributeScopeAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(this.session.getFederate(), "disableAttributeScopeAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(this.session.getFederate(), "disableAttributeScopeAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        }

        LogUtil.logLeave(logger, this.recorder, this.tracer);
    }

    /**
     * Forwards and records turning the interaction relevance advisory switch on.
     * InteractionRelevanceAdvisorySwitchIsOn is the only service-specific exception.
     */
    @Override
    public void enableInteractionRelevanceAdvisorySwitch() throws InteractionRelevanceAdvisorySwitchIsOn, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String serviceName = "enableInteractionRelevanceAdvisorySwitch";
        if (LogUtil.isActive(this.session.getFederate()) || this.tracer.isTracing()) {
            logger = new CallLogger(this.session.getFederate(), "enableInteractionRelevanceAdvisorySwitch", ServiceGroup.SUPPORT_SERVICES, this.tracer.getServices()._enableInteractionRelevanceAdvisorySwitch, 0);
            LogUtil.logEnter(logger, this.recorder, this.tracer);
        }

        try {
            this.session.getAmbassador().enableInteractionRelevanceAdvisorySwitch();
        } catch (InteractionRelevanceAdvisorySwitchIsOn e) {
            LogUtil.reportException(this.session.getFederate(), "enableInteractionRelevanceAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(this.session.getFederate(), "enableInteractionRelevanceAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(this.session.getFederate(), "enableInteractionRelevanceAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(this.session.getFederate(), "enableInteractionRelevanceAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(this.session.getFederate(), "enableInteractionRelevanceAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(this.session.getFederate(), "enableInteractionRelevanceAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(this.session.getFederate(), "enableInteractionRelevanceAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(this.session.getFederate(), "enableInteractionRelevanceAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        }

        LogUtil.logLeave(logger, this.recorder, this.tracer);
    }

    /**
     * Forwards and records turning the interaction relevance advisory switch off.
     * InteractionRelevanceAdvisorySwitchIsOff is the only service-specific exception.
     */
    @Override
    public void disableInteractionRelevanceAdvisorySwitch() throws InteractionRelevanceAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String serviceName = "disableInteractionRelevanceAdvisorySwitch";
        if (LogUtil.isActive(this.session.getFederate()) || this.tracer.isTracing()) {
            logger = new CallLogger(this.session.getFederate(), "disableInteractionRelevanceAdvisorySwitch", ServiceGroup.SUPPORT_SERVICES, this.tracer.getServices()._disableInteractionRelevanceAdvisorySwitch, 0);
            LogUtil.logEnter(logger, this.recorder, this.tracer);
        }

        try {
            this.session.getAmbassador().disableInteractionRelevanceAdvisorySwitch();
        } catch (InteractionRelevanceAdvisorySwitchIsOff e) {
            LogUtil.reportException(this.session.getFederate(), "disableInteractionRelevanceAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(this.session.getFederate(), "disableInteractionRelevanceAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(this.session.getFederate(), "disableInteractionRelevanceAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(this.session.getFederate(), "disableInteractionRelevanceAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(this.session.getFederate(), "disableInteractionRelevanceAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(this.session.getFederate(), "disableInteractionRelevanceAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(this.session.getFederate(), "disableInteractionRelevanceAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(this.session.getFederate(), "disableInteractionRelevanceAdvisorySwitch", logger, e, 0, this.recorder, this.tracer);
            throw e;
        }

        LogUtil.logLeave(logger, this.recorder, this.tracer);
    }

    /**
     * Returns the delegate's dimension set as received, after recording it as the call's result.
     */
    @Override
    public DimensionHandleSet getDimensionHandleSet(RegionHandle region) throws InvalidRegion, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String serviceName = "getDimensionHandleSet";
        if (LogUtil.isActive(this.session.getFederate()) || this.tracer.isTracing()) {
            // The region formatter is built only when a record is made. Arguments cost nothing to
            // format while logging and tracing are off.
            logger = new CallLogger(this.session.getFederate(), "getDimensionHandleSet", ServiceGroup.SUPPORT_SERVICES, this.tracer.getServices()._getDimensionHandleSet, 0, CallLogger.formatterFor(region));
            LogUtil.logEnter(logger, this.recorder, this.tracer);
        }

        // Left unassigned before the try. Every handler rethrows, so Java's definite-assignment
        // rule guarantees a value once logResult is reached.
        DimensionHandleSet result;
        try {
            result = this.session.getAmbassador().getDimensionHandleSet(region);
        } catch (InvalidRegion e) {
            LogUtil.reportException(this.session.getFederate(), "getDimensionHandleSet", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(this.session.getFederate(), "getDimensionHandleSet", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(this.session.getFederate(), "getDimensionHandleSet", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(this.session.getFederate(), "getDimensionHandleSet", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(this.session.getFederate(), "getDimensionHandleSet", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(this.session.getFederate(), "getDimensionHandleSet", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(this.session.getFederate(), "getDimensionHandleSet", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(this.session.getFederate(), "getDimensionHandleSet", logger, e, 0, this.recorder, this.tracer);
            throw e;
        }

        // Services that return a value record the result in place of a plain leave record. The
        // formatter here is built on every successful call, including when logger is null.
        LogUtil.logResult(logger, CallLogger.formatterFor(result), this.recorder, this.tracer);
        return result;
    }

    /**
     * Forwards the range-bounds query and records its result. It reports
     * RegionDoesNotContainSpecifiedDimension when the region lacks the given dimension.
     */
    @Override
    public RangeBounds getRangeBounds(RegionHandle region, DimensionHandle dimension) throws InvalidRegion, RegionDoesNotContainSpecifiedDimension, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String serviceName = "getRangeBounds";
        if (LogUtil.isActive(this.session.getFederate()) || this.tracer.isTracing()) {
            // Arguments are formatted in call order: region, then dimension.
            logger = new CallLogger(this.session.getFederate(), "getRangeBounds", ServiceGroup.SUPPORT_SERVICES, this.tracer.getServices()._getRangeBounds, 0, CallLogger.formatterFor(region), CallLogger.formatterFor(dimension));
            LogUtil.logEnter(logger, this.recorder, this.tracer);
        }

        // Assigned only inside the try. This relies on every handler below rethrowing.
        RangeBounds result;
        try {
            result = this.session.getAmbassador().getRangeBounds(region, dimension);
        } catch (InvalidRegion e) {
            LogUtil.reportException(this.session.getFederate(), "getRangeBounds", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RegionDoesNotContainSpecifiedDimension e) {
            LogUtil.reportException(this.session.getFederate(), "getRangeBounds", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(this.session.getFederate(), "getRangeBounds", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(this.session.getFederate(), "getRangeBounds", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(this.session.getFederate(), "getRangeBounds", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(this.session.getFederate(), "getRangeBounds", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(this.session.getFederate(), "getRangeBounds", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(this.session.getFederate(), "getRangeBounds", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(this.session.getFederate(), "getRangeBounds", logger, e, 0, this.recorder, this.tracer);
            throw e;
        }

        LogUtil.logResult(logger, CallLogger.formatterFor(result), this.recorder, this.tracer);
        return result;
    }

    /**
     * Forwards a change to a region's bounds and records it. Four exceptions are specific to this
     * service, including RegionNotCreatedByThisFederate and InvalidRangeBound.
     */
    @Override
    public void setRangeBounds(RegionHandle region, DimensionHandle dimension, RangeBounds bounds) throws InvalidRegion, RegionNotCreatedByThisFederate, RegionDoesNotContainSpecifiedDimension, InvalidRangeBound, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String serviceName = "setRangeBounds";
        if (LogUtil.isActive(this.session.getFederate()) || this.tracer.isTracing()) {
            // The bounds are formatted at entry, before forwarding. The record shows the requested
            // bounds even when the delegate rejects them.
            logger = new CallLogger(this.session.getFederate(), "setRangeBounds", ServiceGroup.SUPPORT_SERVICES, this.tracer.getServices()._setRangeBounds, 0, CallLogger.formatterFor(region), CallLogger.formatterFor(dimension), CallLogger.formatterFor(bounds));
            LogUtil.logEnter(logger, this.recorder, this.tracer);
        }

        try {
            this.session.getAmbassador().setRangeBounds(region, dimension, bounds);
        } catch (InvalidRegion e) {
            LogUtil.reportException(this.session.getFederate(), "setRangeBounds", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RegionNotCreatedByThisFederate e) {
            LogUtil.reportException(this.session.getFederate(), "setRangeBounds", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RegionDoesNotContainSpecifiedDimension e) {
            LogUtil.reportException(this.session.getFederate(), "setRangeBounds", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (InvalidRangeBound e) {
            LogUtil.reportException(this.session.getFederate(), "setRangeBounds", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(this.session.getFederate(), "setRangeBounds", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(this.session.getFederate(), "setRangeBounds", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(this.session.getFederate(), "setRangeBounds", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(this.session.getFederate(), "setRangeBounds", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(this.session.getFederate(), "setRangeBounds", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(this.session.getFederate(), "setRangeBounds", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(this.session.getFederate(), "setRangeBounds", logger, e, 0, this.recorder, this.tracer);
            throw e;
        }

        // This service returns nothing, so only a leave record is written, not a result.
        LogUtil.logLeave(logger, this.recorder, this.tracer);
    }

    /**
     * Unlike the other services here, it declares neither SaveInProgress nor RestoreInProgress, so
     * it has no handlers for them.
     */
    @Override
    public long normalizeFederateHandle(FederateHandle federateHandle) throws InvalidFederateHandle, FederateNotExecutionMember, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String serviceName = "normalizeFederateHandle";
        if (LogUtil.isActive(this.session.getFederate()) || this.tracer.isTracing()) {
            logger = new CallLogger(this.session.getFederate(), "normalizeFederateHandle", ServiceGroup.SUPPORT_SERVICES, this.tracer.getServices()._normalizeFederateHandle, 0, CallLogger.formatterFor(federateHandle));
            LogUtil.logEnter(logger, this.recorder, this.tracer);
        }

        // A primitive long. There is no null case to handle before formatting the result.
        long result;
        try {
            result = this.session.getAmbassador().normalizeFederateHandle(federateHandle);
        } catch (InvalidFederateHandle e) {
            LogUtil.reportException(this.session.getFederate(), "normalizeFederateHandle", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(this.session.getFederate(), "normalizeFederateHandle", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(this.session.getFederate(), "normalizeFederateHandle", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(this.session.getFederate(), "normalizeFederateHandle", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(this.session.getFederate(), "normalizeFederateHandle", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(this.session.getFederate(), "normalizeFederateHandle", logger, e, 0, this.recorder, this.tracer);
            throw e;
        }

        // The returned long is recorded as the result before being handed back unchanged.
        LogUtil.logResult(logger, CallLogger.formatterFor(result), this.recorder, this.tracer);
        return result;
    }

    /**
     * Forwards the service group normalization and records the returned long.
     */
    @Override
    public long normalizeServiceGroup(ServiceGroup group) throws FederateNotExecutionMember, InvalidServiceGroup, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String serviceName = "normalizeServiceGroup";
        if (LogUtil.isActive(this.session.getFederate()) || this.tracer.isTracing()) {
            // The record is tagged SUPPORT_SERVICES whichever group is passed in to be normalized.
            // The argument's own group appears only through its formatter.
            logger = new CallLogger(this.session.getFederate(), "normalizeServiceGroup", ServiceGroup.SUPPORT_SERVICES, this.tracer.getServices()._normalizeServiceGroup, 0, CallLogger.formatterFor(group));
            LogUtil.logEnter(logger, this.recorder, this.tracer);
        }

        long result;
        try {
            // Its handlers follow this method's throws clause, with FederateNotExecutionMember
            // before InvalidServiceGroup. Each handler does the same thing, so their order does
            // not change what is recorded.
            result = this.session.getAmbassador().normalizeServiceGroup(group);
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(this.session.getFederate(), "normalizeServiceGroup", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (InvalidServiceGroup e) {
            LogUtil.reportException(this.session.getFederate(), "normalizeServiceGroup", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(this.session.getFederate(), "normalizeServiceGroup", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(this.session.getFederate(), "normalizeServiceGroup", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(this.session.getFederate(), "normalizeServiceGroup", logger, e, 0, this.recorder, this.tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(this.session.getFederate(), "normalizeServiceGroup", logger, e, 0, this.recorder, this.tracer);
            throw e;
        }

        LogUtil.logResult(logger, CallLogger.formatterFor(result), this.recorder, this.tracer);
        return result;
    }

/**
 * Wraps another RTIambassador and forwards every call to the ambassador held by the session. The
 * support-service calls are traced: one entry record, then either a result/leave record or an
 * exception record. The factory getters and getHLAversion are forwarded without any tracing.
 */



    /**
     * Traced pass-through for evokeCallback. The surrounding methods follow the same pattern. If
     * you copy one, change the methodName string and the getServiceIds() field together, or
     * records will carry another service's name or id.
     */
    @Override
    public boolean evokeCallback(double approximateMinimumTimeInSeconds)
        throws CallNotAllowedFromWithinCallback, RTIinternalError {
        // Stays null when neither LogUtil nor the tracer is active. The null is still handed to
        // every later LogUtil call, so those calls must accept a null logger.
        CallLogger logger = null;
        // Always 0 in these methods. The same value goes to the constructor and to reportException
        // so both records carry it.
        int serial = 0;
        // This string labels exception reports and must match the service actually forwarded
        // below.
        String methodName = "evokeCallback";
        // Argument formatters are built only inside this branch. Skipping it avoids their cost for
        // untraced calls.
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // Arguments are formatted before the forward call. The entry record therefore shows
            // what was passed, even if the call later fails.
            logger = new CallLogger(session.getFederate(), methodName,
                                    ServiceGroup.SUPPORT_SERVICES,
                                    tracer.getServices()._evokeCallback, serial,
                                    CallLogger.formatterFor(approximateMinimumTimeInSeconds));
            // Entry is recorded before forwarding. A call that never returns still leaves its
            // entry in the log.
            LogUtil.logEnter(logger, recorder, tracer);
        }
        boolean result;
        try {
            // The ambassador is looked up from the session here, at call time, rather than taken
            // from a field.
            result = session.getAmbassador().evokeCallback(approximateMinimumTimeInSeconds);
        } catch (RTIinternalError rtiInternalError) {
            // Reporting happens before the rethrow, so the failure is recorded even if the caller
            // swallows the exception.
            LogUtil.reportException(session.getFederate(), methodName, logger, rtiInternalError, serial, recorder, tracer);
            // Rethrows the same object, so the caller sees the original type, message and stack
            // trace. The declared throws clause is unchanged.
            throw rtiInternalError;
        } catch (CallNotAllowedFromWithinCallback callNotAllowedFromWithinCallback) {
            LogUtil.reportException(session.getFederate(), methodName, logger, callNotAllowedFromWithinCallback, serial, recorder, tracer);
            throw callNotAllowedFromWithinCallback;
        } catch (RuntimeException runtimeException) {
            LogUtil.reportException(session.getFederate(), methodName, logger, runtimeException, serial, recorder, tracer);
            throw runtimeException;
        } catch (Error error) {
            // Errors are reported too, then rethrown untouched. Nothing here tries to recover from
            // them.
            LogUtil.reportException(session.getFederate(), methodName, logger, error, serial, recorder, tracer);
            throw error;
        }
        // Reached only on a normal return. A call therefore gets a result record or an exception
        // record, never both.
        LogUtil.logResult(logger, CallLogger.formatterFor(result), recorder, tracer);
        return result;
    }

    /**
     * Traced pass-through for evokeMultipleCallbacks. Both time bounds are logged in parameter
     * order: minimum first, then maximum.
     */
    @Override
    public boolean evokeMultipleCallbacks(double minimumTimeInSeconds, double maximumTimeInSeconds)
        throws CallNotAllowedFromWithinCallback, RTIinternalError {
        CallLogger logger = null;
        int serial = 0;
        String methodName = "evokeMultipleCallbacks";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // Both bounds are formatted separately, so the entry record shows the exact pair
            // handed to the wrapped call.
            logger = new CallLogger(session.getFederate(), methodName, ServiceGroup.SUPPORT_SERVICES,
                                    tracer.getServices()._evokeMultipleCallbacks, serial, CallLogger.formatterFor(minimumTimeInSeconds),
                                    CallLogger.formatterFor(maximumTimeInSeconds));
            LogUtil.logEnter(logger, recorder, tracer);
        }
        boolean result;
        try {
            result = session.getAmbassador().evokeMultipleCallbacks(minimumTimeInSeconds, maximumTimeInSeconds);
        } catch (RTIinternalError rtiInternalError) {
            LogUtil.reportException(session.getFederate(), methodName, logger, rtiInternalError, serial, recorder, tracer);
            throw rtiInternalError;
        } catch (CallNotAllowedFromWithinCallback callNotAllowedFromWithinCallback) {
            LogUtil.reportException(session.getFederate(), methodName, logger, callNotAllowedFromWithinCallback, serial, recorder, tracer);
            throw callNotAllowedFromWithinCallback;
        } catch (RuntimeException runtimeException) {
            LogUtil.reportException(session.getFederate(), methodName, logger, runtimeException, serial, recorder, tracer);
            throw runtimeException;
        } catch (Error error) {
            LogUtil.reportException(session.getFederate(), methodName, logger, error, serial, recorder, tracer);
            throw error;
        }
        // A boolean result is logged the same way as evokeCallback's result.
        LogUtil.logResult(logger, CallLogger.formatterFor(result), recorder, tracer);
        return result;
    }

    /**
     * Traced pass-through for enableCallbacks. It returns nothing, so success is closed with
     * logLeave instead of logResult.
     */
    @Override
    public void enableCallbacks() throws SaveInProgress, RestoreInProgress, RTIinternalError {
        CallLogger logger = null;
        int serial = 0;
        String methodName = "enableCallbacks";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            logger = new CallLogger(session.getFederate(), methodName, ServiceGroup.SUPPORT_SERVICES,
                                    tracer.getServices()._enableCallbacks, serial);
            LogUtil.logEnter(logger, recorder, tracer);
        }
        try {
            session.getAmbassador().enableCallbacks();
        } catch (SaveInProgress saveInProgress) {
            LogUtil.reportException(session.getFederate(), methodName, logger, saveInProgress, serial, recorder, tracer);
            throw saveInProgress;
        } catch (RestoreInProgress restoreInProgress) {
            LogUtil.reportException(session.getFederate(), methodName, logger, restoreInProgress, serial, recorder, tracer);
            throw restoreInProgress;
        } catch (RTIinternalError rtiInternalError) {
            LogUtil.reportException(session.getFederate(), methodName, logger, rtiInternalError, serial, recorder, tracer);
            throw rtiInternalError;
        } catch (RuntimeException runtimeException) {
            LogUtil.reportException(session.getFederate(), methodName, logger, runtimeException, serial, recorder, tracer);
            throw runtimeException;
        } catch (Error error) {
            LogUtil.reportException(session.getFederate(), methodName, logger, error, serial, recorder, tracer);
            throw error;
        }
        // Runs only when no exception escaped the forward call. It pairs with the logEnter above.
        LogUtil.logLeave(logger, recorder, tracer);
    }

    /**
     * Traced pass-through for disableCallbacks. Its structure and exception list are identical to
     * enableCallbacks.
     */
    @Override
    public void disableCallbacks()
        throws SaveInProgress, RestoreInProgress, RTIinternalError {
        CallLogger logger = null;
        int serial = 0;
        String methodName = "disableCallbacks";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            logger = new CallLogger(session.getFederate(), methodName, ServiceGroup.SUPPORT_SERVICES,
                                    tracer.getServices()._disableCallbacks, serial);
            LogUtil.logEnter(logger, recorder, tracer);
        }
        try {
            session.getAmbassador().disableCallbacks();
        } catch (SaveInProgress saveInProgress) {
            LogUtil.reportException(session.getFederate(), methodName, logger, saveInProgress, serial, recorder, tracer);
            throw saveInProgress;
        } catch (RestoreInProgress restoreInProgress) {
            LogUtil.reportException(session.getFederate(), methodName, logger, restoreInProgress, serial, recorder, tracer);
            throw restoreInProgress;
        } catch (RTIinternalError rtiInternalError) {
            LogUtil.reportException(session.getFederate(), methodName, logger, rtiInternalError, serial, recorder, tracer);
            throw rtiInternalError;
        } catch (RuntimeException runtimeException) {
            LogUtil.reportException(session.getFederate(), methodName, logger, runtimeException, serial, recorder, tracer);
            throw runtimeException;
        } catch (Error error) {
            LogUtil.reportException(session.getFederate(), methodName, logger, error, serial, recorder, tracer);
            throw error;
        }
        LogUtil.logLeave(logger, recorder, tracer);
    }

    /**
     * Traced pass-through for getAutomaticResignDirective. The returned ResignAction is formatted
     * into the result record.
     */
    @Override
    public ResignAction getAutomaticResignDirective()
        throws FederateNotExecutionMember, NotConnected, RTIinternalError {
        CallLogger logger = null;
        int serial = 0;
        String methodName = "getAutomaticResignDirective";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            logger = new CallLogger(session.getFederate(), methodName, ServiceGroup.SUPPORT_SERVICES,
                                    tracer.getServices()._getAutomaticResignDirective, serial);
            LogUtil.logEnter(logger, recorder, tracer);
        }
        ResignAction result;
        try {
            result = session.getAmbassador().getAutomaticResignDirective();
        } catch (FederateNotExecutionMember federateNotExecutionMember) {
            LogUtil.reportException(session.getFederate(), methodName, logger, federateNotExecutionMember, serial, recorder, tracer);
            throw federateNotExecutionMember;
        } catch (RTIinternalError rtiInternalError) {
            LogUtil.reportException(session.getFederate(), methodName, logger, rtiInternalError, serial, recorder, tracer);
            throw rtiInternalError;
        } catch (NotConnected notConnected) {
            LogUtil.reportException(session.getFederate(), methodName, logger, notConnected, serial, recorder, tracer);
            throw notConnected;
        } catch (RuntimeException runtimeException) {
            LogUtil.reportException(session.getFederate(), methodName, logger, runtimeException, serial, recorder, tracer);
            throw runtimeException;
        } catch (Error error) {
            LogUtil.reportException(session.getFederate(), methodName, logger, error, serial, recorder, tracer);
            throw error;
        }
        // The result is formatted only after a normal return.
        LogUtil.logResult(logger, CallLogger.formatterFor(result), recorder, tracer);
        return result;
    }

    /**
     * Traced pass-through for setAutomaticResignDirective. The requested action is logged at
     * entry, so a rejected value is visible next to its InvalidResignAction report.
     */
    @Override
    public void setAutomaticResignDirective(ResignAction resignAction)
        throws InvalidResignAction, FederateNotExecutionMember, NotConnected, RTIinternalError {
        CallLogger logger = null;
        int serial = 0;
        String methodName = "setAutomaticResignDirective";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            logger = new CallLogger(session.getFederate(), methodName, ServiceGroup.SUPPORT_SERVICES,
                                    tracer.getServices()._setAutomaticResignDirective, serial,
                                    CallLogger.formatterFor(resignAction));
            LogUtil.logEnter(logger, recorder, tracer);
        }
        try {
            session.getAmbassador().setAutomaticResignDirective(resignAction);
        } catch (InvalidResignAction invalidResignAction) {
            LogUtil.reportException(session.getFederate(), methodName, logger, invalidResignAction, serial, recorder, tracer);
            throw invalidResignAction;
        } catch (FederateNotExecutionMember federateNotExecutionMember) {
            LogUtil.reportException(session.getFederate(), methodName, logger, federateNotExecutionMember, serial, recorder, tracer);
            throw federateNotExecutionMember;
        } catch (RTIinternalError rtiInternalError) {
            LogUtil.reportException(session.getFederate(), methodName, logger, rtiInternalError, serial, recorder, tracer);
            throw rtiInternalError;
        } catch (NotConnected notConnected) {
            LogUtil.reportException(session.getFederate(), methodName, logger, notConnected, serial, recorder, tracer);
            throw notConnected;
        } catch (RuntimeException runtimeException) {
            LogUtil.reportException(session.getFederate(), methodName, logger, runtimeException, serial, recorder, tracer);
            throw runtimeException;
        } catch (Error error) {
            LogUtil.reportException(session.getFederate(), methodName, logger, error, serial, recorder, tracer);
            throw error;
        }
        LogUtil.logLeave(logger, recorder, tracer);
    }

    /**
     * Traced pass-through for getUpdateRateValue. The designator string is logged as given, before
     * the wrapped call checks it.
     */
    @Override
    public double getUpdateRateValue(String updateRateDesignator)
        throws InvalidUpdateRateDesignator, FederateNotExecutionMember, NotConnected, RTIinternalError {
        CallLogger logger = null;
        int serial = 0;
        String methodName = "getUpdateRateValue";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            logger = new CallLogger(session.getFederate(), methodName, ServiceGroup.SUPPORT_SERVICES,
                                    tracer.getServices()._getUpdateRateValue, serial, CallLogger.formatterFor(updateRateDesignator));
            LogUtil.logEnter(logger, recorder, tracer);
        }
        double result;
        try {
            result = session.getAmbassador().getUpdateRateValue(updateRateDesignator);
        } catch (InvalidUpdateRateDesignator invalidUpdateRateDesignator) {
            LogUtil.reportException(session.getFederate(), methodName, logger, invalidUpdateRateDesignator, serial, recorder, tracer);
            throw invalidUpdateRateDesignator;
        } catch (FederateNotExecutionMember federateNotExecutionMember) {
            LogUtil.reportException(session.getFederate(), methodName, logger, federateNotExecutionMember, serial, recorder, tracer);
            throw federateNotExecutionMember;
        } catch (RTIinternalError rtiInternalError) {
            LogUtil.reportException(session.getFederate(), methodName, logger, rtiInternalError, serial, recorder, tracer);
            throw rtiInternalError;
        } catch (NotConnected notConnected) {
            LogUtil.reportException(session.getFederate(), methodName, logger, notConnected, serial, recorder, tracer);
            throw notConnected;
        } catch (RuntimeException runtimeException) {
            LogUtil.reportException(session.getFederate(), methodName, logger, runtimeException, serial, recorder, tracer);
            throw runtimeException;
        } catch (Error error) {
            LogUtil.reportException(session.getFederate(), methodName, logger, error, serial, recorder, tracer);
            throw error;
        }
        // The double result is formatted as returned by the wrapped ambassador, with no rounding
        // or conversion here.
        LogUtil.logResult(logger, CallLogger.formatterFor(result), recorder, tracer);
        return result;
    }

    /**
     * Traced pass-through for getUpdateRateValueForAttribute. Both handles are logged in parameter
     * order: object instance first, then attribute.
     */
    @Override
    public double getUpdateRateValueForAttribute(ObjectInstanceHandle objectInstanceHandle,
                                                 AttributeHandle attributeHandle)
        throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, NotConnected, RTIinternalError {
        CallLogger logger = null;
        int serial = 0;
        String methodName = "getUpdateRateValueForAttribute";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            logger = new CallLogger(session.getFederate(), methodName, ServiceGroup.SUPPORT_SERVICES,
                                    tracer.getServices()._getUpdateRateValueForAttribute, serial,
                                    CallLogger.formatterFor(objectInstanceHandle), CallLogger.formatterFor(attributeHandle));
            LogUtil.logEnter(logger, recorder, tracer);
        }
        double result;
        try {
            // The handles are forwarded in the same order they were received.
            result = session.getAmbassador().getUpdateRateValueForAttribute(objectInstanceHandle,
                                                                              attributeHandle);
        } catch (ObjectInstanceNotKnown objectInstanceNotKnown) {
            LogUtil.reportException(session.getFederate(), methodName, logger, objectInstanceNotKnown, serial, recorder, tracer);
            throw objectInstanceNotKnown;
        } catch (AttributeNotDefined attributeNotDefined) {
            LogUtil.reportException(session.getFederate(), methodName, logger, attributeNotDefined, serial, recorder, tracer);
            throw attributeNotDefined;
        } catch (FederateNotExecutionMember federateNotExecutionMember) {
            LogUtil.reportException(session.getFederate(), methodName, logger, federateNotExecutionMember, serial, recorder, tracer);
            throw federateNotExecutionMember;
        } catch (RTIinternalError rtiInternalError) {
            LogUtil.reportException(session.getFederate(), methodName, logger, rtiInternalError, serial, recorder, tracer);
            throw rtiInternalError;
        } catch (NotConnected notConnected) {
            LogUtil.reportException(session.getFederate(), methodName, logger, notConnected, serial, recorder, tracer);
            throw notConnected;
        } catch (RuntimeException runtimeException) {
            LogUtil.reportException(session.getFederate(), methodName, logger, runtimeException, serial, recorder, tracer);
            throw runtimeException;
        } catch (Error error) {
            LogUtil.reportException(session.getFederate(), methodName, logger, error, serial, recorder, tracer);
            throw error;
        }
        LogUtil.logResult(logger, CallLogger.formatterFor(result), recorder, tracer);
        return result;
    }

    /**
     * Traced pass-through for getFederateHandle. The name is logged at entry, so a NameNotFound
     * report can be matched to the name that failed.
     */
    @Override
    public FederateHandle getFederateHandle(String federateName)
        throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        CallLogger logger = null;
        int serial = 0;
        String methodName = "getFederateHandle";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            logger = new CallLogger(session.getFederate(), methodName, ServiceGroup.SUPPORT_SERVICES,
                                    tracer.getServices()._getFederateHandle, serial, CallLogger.formatterFor(federateName));
            LogUtil.logEnter(logger, recorder, tracer);
        }
        FederateHandle result;
        try {
            result = session.getAmbassador().getFederateHandle(federateName);
        } catch (NameNotFound nameNotFound) {
            LogUtil.reportException(session.getFederate(), methodName, logger, nameNotFound, serial, recorder, tracer);
            throw nameNotFound;
        } catch (FederateNotExecutionMember federateNotExecutionMember) {
            LogUtil.reportException(session.getFederate(), methodName, logger, federateNotExecutionMember, serial, recorder, tracer);
            throw federateNotExecutionMember;
        } catch (RTIinternalError rtiInternalError) {
            LogUtil.reportException(session.getFederate(), methodName, logger, rtiInternalError, serial, recorder, tracer);
            throw rtiInternalError;
        } catch (NotConnected notConnected) {
            LogUtil.reportException(session.getFederate(), methodName, logger, notConnected, serial, recorder, tracer);
            throw notConnected;
        } catch (RuntimeException runtimeException) {
            LogUtil.reportException(session.getFederate(), methodName, logger, runtimeException, serial, recorder, tracer);
            throw runtimeException;
        } catch (Error error) {
            LogUtil.reportException(session.getFederate(), methodName, logger, error, serial, recorder, tracer);
            throw error;
        }
        LogUtil.logResult(logger, CallLogger.formatterFor(result), recorder, tracer);
        return result;
    }

    /**
     * Traced pass-through for getFederateName. It declares two handle-related exceptions, and each
     * one is reported and rethrown separately.
     */
    @Override
    public String getFederateName(FederateHandle federateHandle)
        throws InvalidFederateHandle, FederateHandleNotKnown, FederateNotExecutionMember, NotConnected, RTIinternalError {
        CallLogger logger = null;
        int serial = 0;
        String methodName = "getFederateName";
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            logger = new CallLogger(session.getFederate(), methodName, ServiceGroup.SUPPORT_SERVICES,
                                    tracer.getServices()._getFederateName, serial, CallLogger.formatterFor(federateHandle));
            LogUtil.logEnter(logger, recorder, tracer);
        }
        String result;
        try {
            result = session.getAmbassador().getFederateName(federateHandle);
        } catch (InvalidFederateHandle invalidFederateHandle) {
            LogUtil.reportException(session.getFederate(), methodName, logger, invalidFederateHandle, serial, recorder, tracer);
            throw invalidFederateHandle;
        } catch (FederateHandleNotKnown federateHandleNotKnown) {
            LogUtil.reportException(session.getFederate(), methodName, logger, federateHandleNotKnown, serial, recorder, tracer);
            throw federateHandleNotKnown;
        } catch (FederateNotExecutionMember federateNotExecutionMember) {
            LogUtil.reportException(session.getFederate(), methodName, logger, federateNotExecutionMember, serial, recorder, tracer);
            throw federateNotExecutionMember;
        } catch (RTIinternalError rtiInternalError) {
            LogUtil.reportException(session.getFederate(), methodName, logger, rtiInternalError, serial, recorder, tracer);
            throw rtiInternalError;
        } catch (NotConnected notConnected) {
            LogUtil.reportException(session.getFederate(), methodName, logger, notConnected, serial, recorder, tracer);
            throw notConnected;
        } catch (RuntimeException runtimeException) {
            LogUtil.reportException(session.getFederate(), methodName, logger, runtimeException, serial, recorder, tracer);
            throw runtimeException;
        } catch (Error error) {
            LogUtil.reportException(session.getFederate(), methodName, logger, error, serial, recorder, tracer);
            throw error;
        }
        LogUtil.logResult(logger, CallLogger.formatterFor(result), recorder, tracer);
        return result;
    }

    /**
     * The factory getters below are forwarded without tracing and leave no log records. Exceptions
     * from them reach the caller unreported.
     */
    @Override
    public AttributeHandleFactory getAttributeHandleFactory()
        throws FederateNotExecutionMember, NotConnected {
        return session.getAmbassador().getAttributeHandleFactory();
    }

    @Override
    public AttributeHandleSetFactory getAttributeHandleSetFactory()
        throws FederateNotExecutionMember, NotConnected {
        return session.getAmbassador().getAttributeHandleSetFactory();
    }

    @Override
    public AttributeHandleValueMapFactory getAttributeHandleValueMapFactory()
        throws FederateNotExecutionMember, NotConnected {
        return session.getAmbassador().getAttributeHandleValueMapFactory();
    }

    @Override
    public AttributeSetRegionSetPairListFactory getAttributeSetRegionSetPairListFactory()
        throws FederateNotExecutionMember, NotConnected {
        return session.getAmbassador().getAttributeSetRegionSetPairListFactory();
    }

    @Override
    public DimensionHandleFactory getDimensionHandleFactory()
        throws FederateNotExecutionMember, NotConnected {
        return session.getAmbassador().getDimensionHandleFactory();
    }

    @Override
    public DimensionHandleSetFactory getDimensionHandleSetFactory()
        throws FederateNotExecutionMember, NotConnected {
        return session.getAmbassador().getDimensionHandleSetFactory();
    }

    @Override
    public FederateHandleFactory getFederateHandleFactory()
        throws FederateNotExecutionMember, NotConnected {
        return session.getAmbassador().getFederateHandleFactory();
    }

    @Override
    public FederateHandleSetFactory getFederateHandleSetFactory()
        throws FederateNotExecutionMember, NotConnected {
        return session.getAmbassador().getFederateHandleSetFactory();
    }

    @Override
    public InteractionClassHandleFactory getInteractionClassHandleFactory()
        throws FederateNotExecutionMember, NotConnected {
        return session.getAmbassador().getInteractionClassHandleFactory();
    }

    @Override
    public ObjectClassHandleFactory getObjectClassHandleFactory()
        throws FederateNotExecutionMember, NotConnected {
        return session.getAmbassador().getObjectClassHandleFactory();
    }

    @Override
    public ObjectInstanceHandleFactory getObjectInstanceHandleFactory()
        throws FederateNotExecutionMember, NotConnected {
        return session.getAmbassador().getObjectInstanceHandleFactory();
    }

    @Override
    public ParameterHandleFactory getParameterHandleFactory()
        throws FederateNotExecutionMember, NotConnected {
        return session.getAmbassador().getParameterHandleFactory();
    }

    @Override
    public ParameterHandleValueMapFactory getParameterHandleValueMapFactory()
        throws FederateNotExecutionMember, NotConnected {
        return session.getAmbassador().getParameterHandleValueMapFactory();
    }

    @Override
    public RegionHandleSetFactory getRegionHandleSetFactory()
        throws FederateNotExecutionMember, NotConnected {
        return session.getAmbassador().getRegionHandleSetFactory();
    }

    @Override
    public TransportationTypeHandleFactory getTransportationTypeHandleFactory()
        throws FederateNotExecutionMember, NotConnected {
        return session.getAmbassador().getTransportationTypeHandleFactory();
    }

    /**
     * Declares no checked exceptions and is forwarded untraced. Any failure reaches the caller
     * without a record.
     */
    @Override
    public String getHLAversion() {
        return session.getAmbassador().getHLAversion();
    }

    /**
     * Forwarded untraced like the factory getters. The time factory comes directly from the
     * wrapped ambassador.
     */
    @Override
    public LogicalTimeFactory getTimeFactory()
        throws FederateNotExecutionMember, NotConnected {
        return session.getAmbassador().getTimeFactory();
    }
}
