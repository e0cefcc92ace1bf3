package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.DimensionHandle;
import hla.rti1516e.DimensionHandleSet;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.RangeBounds;
import hla.rti1516e.RegionHandle;
import hla.rti1516e.ServiceGroup;
import hla.rti1516e.exceptions.AttributeRelevanceAdvisorySwitchIsOff;
import hla.rti1516e.exceptions.AttributeScopeAdvisorySwitchIsOff;
import hla.rti1516e.exceptions.AttributeScopeAdvisorySwitchIsOn;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.InteractionRelevanceAdvisorySwitchIsOff;
import hla.rti1516e.exceptions.InteractionRelevanceAdvisorySwitchIsOn;
import hla.rti1516e.exceptions.InvalidFederateHandle;
import hla.rti1516e.exceptions.InvalidRangeBound;
import hla.rti1516e.exceptions.InvalidRegion;
import hla.rti1516e.exceptions.InvalidServiceGroup;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RegionDoesNotContainSpecifiedDimension;
import hla.rti1516e.exceptions.RegionNotCreatedByThisFederate;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;
import se.zalvivex.prti1516e.diagnostics.CallLog;

/*
 * Wraps an RTI ambassador: each service call is passed on and its call, result
 * or exception is recorded through the call logger.
 */
class TracingRtiAmbassador implements RTIambassador {
    /**
     * Supplies both the federate used in the logging checks and the ambassador each call is
     * forwarded to. Both are fetched from it again on every call rather than kept in this class.
     */
    private final LocalRtiAmbassador2 session;
    /**
     * Handed to every enter, leave, result and exception record. This class never writes to it
     * directly.
     */
    private final CallLog recorder;
    /**
     * Tracing here turns recording on by itself. It also supplies the per-service entry given to
     * each CallLogger.
     */
    private final ServiceTable tracer;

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
}
