package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.DimensionHandleSet;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.OrderType;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.ServiceGroup;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.AttributeNotDefined;
import hla.rti1516e.exceptions.AttributeRelevanceAdvisorySwitchIsOn;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.InvalidAttributeHandle;
import hla.rti1516e.exceptions.InvalidInteractionClassHandle;
import hla.rti1516e.exceptions.InvalidObjectClassHandle;
import hla.rti1516e.exceptions.InvalidOrderName;
import hla.rti1516e.exceptions.InvalidOrderType;
import hla.rti1516e.exceptions.InvalidTransportationName;
import hla.rti1516e.exceptions.InvalidTransportationType;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.ObjectClassRelevanceAdvisorySwitchIsOff;
import hla.rti1516e.exceptions.ObjectClassRelevanceAdvisorySwitchIsOn;
import hla.rti1516e.exceptions.ObjectInstanceNotKnown;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;
import se.zalvivex.prti1516e.diagnostics.CallLog;

// RTI ambassador that wraps each call to the underlying ambassador with tracing and logging.
class TracingRtiAmbassador implements RTIambassador {

    /**
     * Supplies both the federate that decides and labels logging and the ambassador every call is
     * forwarded to. Both are fetched from it afresh on each call rather than held in this class.
     */
    private final LocalRtiAmbassador2 session;
    /**
     * Passed to every logEnter, logResult, logLeave and reportException call together with the
     * tracer.
     */
    private final CallLog recorder;

    /**
     * Provides the per-service entries handed to each CallLogger and an enabled switch that turns
     * logging on even when LogUtil is inactive for the federate.
     */
    private final ServiceTable tracer;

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
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            
            // One formatter per argument, in the same order as the delegate's parameters. A new
            // parameter needs its own formatter here, or it will not appear in the entry record.
            callLogger = new CallLogger
                    (session.getFederate(), 
                    "getAvailableDimensionsForClassAttribute", ServiceGroup.SUPPORT_SERVICES, 
                    tracer.services()._getAvailableDimensionsForClassAttribute, 0, 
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

        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            
            callLogger = new CallLogger
                    (session.getFederate(), 
                    "getKnownObjectClassHandle", ServiceGroup.SUPPORT_SERVICES, 
                    tracer.services()._getKnownObjectClassHandle, 0, 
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

        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            
            callLogger = new CallLogger
                    (session.getFederate(), 
                    "getAvailableDimensionsForInteractionClass", ServiceGroup.SUPPORT_SERVICES, 
                    tracer.services()._getAvailableDimensionsForInteractionClass, 0, 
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

        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            
            // The label matches the method name, but the service entry used is
            // _getTransportationType, not one named after the handle lookup.
            callLogger = new CallLogger
                    (session.getFederate(), 
                    "getTransportationTypeHandle", ServiceGroup.SUPPORT_SERVICES, 
                    tracer.services()._getTransportationType, 0, 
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

        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            
            callLogger = new CallLogger
                    (session.getFederate(), 
                    "getTransportationName", ServiceGroup.SUPPORT_SERVICES, 
                    tracer.services()._getTransportationName, 0, 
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

        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            
            callLogger = new CallLogger
                    (session.getFederate(), 
                    "getOrderType", ServiceGroup.SUPPORT_SERVICES, 
                    tracer.services()._getOrderType, 0, 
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

        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            
            callLogger = new CallLogger
                    (session.getFederate(), 
                    "getOrderName", ServiceGroup.SUPPORT_SERVICES, 
                    tracer.services()._getOrderName, 0, 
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

        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            
            callLogger = new CallLogger
                    (session.getFederate(), 
                    "enableObjectClassRelevanceAdvisorySwitch", ServiceGroup.SUPPORT_SERVICES, 
                    tracer.services()._enableObjectClassRelevanceAdvisorySwitch, 0);
            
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

        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            
            callLogger = new CallLogger
                    (session.getFederate(), 
                    "disableObjectClassRelevanceAdvisorySwitch", ServiceGroup.SUPPORT_SERVICES, 
                    tracer.services()._disableObjectClassRelevanceAdvisorySwitch, 0);
            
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

        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            
            callLogger = new CallLogger
                    (session.getFederate(), 
                    "enableAttributeRelevanceAdvisorySwitch", ServiceGroup.SUPPORT_SERVICES, 
                    tracer.services()._enableAttributeRelevanceAdvisorySwitch, 0);
            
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
}
