package se.zalvivex.prti1516e.lrc;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeSetRegionSetPairList;
import hla.rti1516e.DimensionHandleSet;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.OrderType;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.RegionHandle;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.ServiceGroup;
import hla.rti1516e.exceptions.AttributeNotDefined;
import hla.rti1516e.exceptions.AttributeNotOwned;
import hla.rti1516e.exceptions.AttributeNotPublished;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.InteractionClassNotDefined;
import hla.rti1516e.exceptions.InteractionClassNotPublished;
import hla.rti1516e.exceptions.InvalidDimensionHandle;
import hla.rti1516e.exceptions.InvalidRegion;
import hla.rti1516e.exceptions.InvalidRegionContext;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.ObjectClassNotDefined;
import hla.rti1516e.exceptions.ObjectClassNotPublished;
import hla.rti1516e.exceptions.ObjectInstanceNameInUse;
import hla.rti1516e.exceptions.ObjectInstanceNameNotReserved;
import hla.rti1516e.exceptions.ObjectInstanceNotKnown;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RegionInUseForUpdateOrSubscription;
import hla.rti1516e.exceptions.RegionNotCreatedByThisFederate;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;
import se.zalvivex.prti1516e.diagnostics.CallLog;

/**
 * Implements RTIambassador by passing each service to session.getAmbassador() with the same
 * arguments, returning its result unchanged. Around each call it records entry, then either
 * result/leave or exception, through LogUtil. It adds no checks of its own: every exception seen
 * by the caller comes from the delegate.
 */
class TracingRtiAmbassador implements RTIambassador {
    /**
     * Supplies both the federate used to decide whether logging is active and the ambassador that
     * does the real work.
     */
    private final LocalRtiAmbassador2 session;
    /**
     * Passed to every LogUtil call alongside tracer.
     */
    private final CallLog recorder;
    /**
     * Decides whether tracing is enabled and provides the per-service entries handed to each
     * CallLogger.
     */
    private final ServiceTable tracer;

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
        if (LogUtil.isActive(session.getFederate()) || tracer.isTraceEnabled()) {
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
        if (LogUtil.isActive(session.getFederate()) || tracer.isTraceEnabled()) {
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
        if (LogUtil.isActive(session.getFederate()) || tracer.isTraceEnabled()) {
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
        if (LogUtil.isActive(session.getFederate()) || tracer.isTraceEnabled()) {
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
        if (LogUtil.isActive(session.getFederate()) || tracer.isTraceEnabled()) {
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
        if (LogUtil.isActive(session.getFederate()) || tracer.isTraceEnabled()) {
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
        if (LogUtil.isActive(session.getFederate()) || tracer.isTraceEnabled()) {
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
        if (LogUtil.isActive(session.getFederate()) || tracer.isTraceEnabled()) {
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

}
