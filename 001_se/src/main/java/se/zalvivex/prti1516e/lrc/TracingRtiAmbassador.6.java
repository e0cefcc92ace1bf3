package se.zalvivex.prti1516e.lrc;
import hla.rti1516e.AttributeHandleValueMap;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.MessageRetractionReturn;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.ServiceGroup;
import hla.rti1516e.exceptions.AttributeNotDefined;
import hla.rti1516e.exceptions.AttributeNotOwned;
import hla.rti1516e.exceptions.DeletePrivilegeNotHeld;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.InteractionClassNotDefined;
import hla.rti1516e.exceptions.InteractionClassNotPublished;
import hla.rti1516e.exceptions.InteractionParameterNotDefined;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.ObjectClassNotDefined;
import hla.rti1516e.exceptions.ObjectClassNotPublished;
import hla.rti1516e.exceptions.ObjectInstanceNameInUse;
import hla.rti1516e.exceptions.ObjectInstanceNameNotReserved;
import hla.rti1516e.exceptions.ObjectInstanceNotKnown;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;
import se.zalvivex.prti1516e.diagnostics.CallLog;

/**
 * Wraps the session's ambassador. Every call is forwarded with its arguments unchanged to
 * session.getAmbassador(). When tracing is active for the session's federate or the tracer is
 * enabled, the call's entry, its result or completion, and any exception are written through
 * recorder and tracer. Exceptions are rethrown as they arrive, never translated.
 */
class TracingRtiAmbassador implements RTIambassador {
    /**
     * Supplies both the federate that tracing decisions and reports are keyed on and the
     * ambassador that does the real work.
     */
    private final LocalRtiAmbassador2 session;
    /**
     * Handed to every TraceSupport call. It receives entry, result and exception records whenever
     * a call is traced.
     */
    private final CallLog recorder;   
    /**
     * Consulted on every call, both for whether tracing is enabled and for the per-service entry
     * passed to each CallLogger. It is also handed to every TraceSupport call together with
     * recorder.
     */
    private final ServiceTable tracer;
    
    @Override
    public ObjectInstanceHandle registerObjectInstance(final ObjectClassHandle theClass)
      throws ObjectClassNotDefined, ObjectClassNotPublished, FederateNotExecutionMember, SaveInProgress,
             RestoreInProgress, RTIinternalError, NotConnected {

        // Stays null when tracing is off, and is still handed to TraceSupport.reportException and
        // logResult, so those helpers are reached with a null logger on every untraced call.
        CallLogger callLogger = null;
        final String methodName = "registerObjectInstance";
        // Whether to trace is decided once, at entry. If tracing is switched on while the call is
        // under way, this call stays untraced and callLogger stays null through the exception and
        // result reporting below.
        if (TraceSupport.isActive(session.getFederate()) || tracer.isEnabled()) {
            // Built only on the traced path, so an untraced call creates no CallLogger and no
            // argument formatters.
            callLogger = new CallLogger(session.getFederate(), methodName, ServiceGroup.OBJECT_MANAGEMENT, tracer.getServices()._registerObjectInstance, 0, CallLogger.formatterFor(theClass));
            TraceSupport.logEnter(callLogger, recorder, tracer);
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
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final ObjectClassNotPublished ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final FederateNotExecutionMember ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final SaveInProgress ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RestoreInProgress ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RTIinternalError ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final NotConnected ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RuntimeException ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final Error ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        }
        // Reached only when the delegate returned normally. A failed call is logged once, by
        // reportException, and never gets a result record.
        TraceSupport.logResult(callLogger, CallLogger.formatterFor(handle), recorder, tracer);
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
        if (TraceSupport.isActive(session.getFederate()) || tracer.isEnabled()) {
            callLogger = new CallLogger(session.getFederate(), methodName, ServiceGroup.OBJECT_MANAGEMENT, tracer.getServices()._registerObjectInstance, 0, CallLogger.formatterFor(theClass), CallLogger.formatterFor(objectName));
            TraceSupport.logEnter(callLogger, recorder, tracer);
        }
        final ObjectInstanceHandle handle;
        try {
            handle = session.getAmbassador().registerObjectInstance(theClass, objectName);
        } catch (final ObjectClassNotDefined ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final ObjectClassNotPublished ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final ObjectInstanceNameNotReserved ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final ObjectInstanceNameInUse ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final FederateNotExecutionMember ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final SaveInProgress ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RestoreInProgress ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RTIinternalError ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final NotConnected ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RuntimeException ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final Error ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        }
        TraceSupport.logResult(callLogger, CallLogger.formatterFor(handle), recorder, tracer);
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
        if (TraceSupport.isActive(session.getFederate()) || tracer.isEnabled()) {
            callLogger = new CallLogger(session.getFederate(), methodName, ServiceGroup.OBJECT_MANAGEMENT, tracer.getServices()._updateAttributeValues, 0, CallLogger.formatterFor(theObject), CallLogger.formatterFor(theAttributes), CallLogger.formatterFor(userSuppliedTag));
            TraceSupport.logEnter(callLogger, recorder, tracer);
        }
        try {
            session.getAmbassador().updateAttributeValues(theObject, theAttributes, userSuppliedTag);
        } catch (final ObjectInstanceNotKnown ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final AttributeNotDefined ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final AttributeNotOwned ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final FederateNotExecutionMember ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final SaveInProgress ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RestoreInProgress ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RTIinternalError ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final NotConnected ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RuntimeException ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final Error ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        }
        // Reached only when the delegate returned normally, as with logResult in the methods that
        // return a value.
        TraceSupport.logLeave(callLogger, recorder, tracer);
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
        if (TraceSupport.isActive(session.getFederate()) || tracer.isEnabled()) {
            callLogger = new CallLogger(session.getFederate(), methodName, ServiceGroup.OBJECT_MANAGEMENT, tracer.getServices()._updateAttributeValues, 0, CallLogger.formatterFor(theObject), CallLogger.formatterFor(theAttributes), CallLogger.formatterFor(userSuppliedTag), CallLogger.formatterFor(theTime));
            TraceSupport.logEnter(callLogger, recorder, tracer);
        }
        // Same definite-assignment rule as in registerObjectInstance: it holds only while every
        // catch rethrows.
        final MessageRetractionReturn retraction;
        try {
            retraction = session.getAmbassador().updateAttributeValues(theObject, theAttributes, userSuppliedTag, theTime);
        } catch (final ObjectInstanceNotKnown ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final AttributeNotDefined ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final AttributeNotOwned ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final InvalidLogicalTime ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final FederateNotExecutionMember ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final SaveInProgress ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RestoreInProgress ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RTIinternalError ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final NotConnected ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RuntimeException ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final Error ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        }
        TraceSupport.logResult(callLogger, CallLogger.formatterFor(retraction), recorder, tracer);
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
        if (TraceSupport.isActive(session.getFederate()) || tracer.isEnabled()) {
            callLogger = new CallLogger(session.getFederate(), methodName, ServiceGroup.OBJECT_MANAGEMENT, tracer.getServices()._sendInteraction, 0, CallLogger.formatterFor(theInteraction), CallLogger.formatterFor(theParameters), CallLogger.formatterFor(userSuppliedTag));
            TraceSupport.logEnter(callLogger, recorder, tracer);
        }
        try {
            session.getAmbassador().sendInteraction(theInteraction, theParameters, userSuppliedTag);
        } catch (final InteractionClassNotPublished ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final InteractionClassNotDefined ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final InteractionParameterNotDefined ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final FederateNotExecutionMember ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final SaveInProgress ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RestoreInProgress ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RTIinternalError ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final NotConnected ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RuntimeException ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final Error ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        }
        TraceSupport.logLeave(callLogger, recorder, tracer);
    }

    /**
     * Timestamped send. The retraction handle from the delegate is logged and returned as is.
     */
    @Override
    public MessageRetractionReturn sendInteraction(final InteractionClassHandle theInteraction, final ParameterHandleValueMap theParameters, final byte[] userSuppliedTag, final LogicalTime theTime)
      throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {

        CallLogger callLogger = null;
        final String methodName = "sendInteraction";
        if (TraceSupport.isActive(session.getFederate()) || tracer.isEnabled()) {
            callLogger = new CallLogger(session.getFederate(), methodName, ServiceGroup.OBJECT_MANAGEMENT, tracer.getServices()._sendInteraction, 0, CallLogger.formatterFor(theInteraction), CallLogger.formatterFor(theParameters), CallLogger.formatterFor(userSuppliedTag), CallLogger.formatterFor(theTime));
            TraceSupport.logEnter(callLogger, recorder, tracer);
        }
        // Same definite-assignment rule as in registerObjectInstance: it holds only while every
        // catch rethrows.
        final MessageRetractionReturn retraction;
        try {
            retraction = session.getAmbassador().sendInteraction(theInteraction, theParameters, userSuppliedTag, theTime);
        } catch (final InteractionClassNotPublished ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final InteractionClassNotDefined ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final InteractionParameterNotDefined ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final InvalidLogicalTime ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final FederateNotExecutionMember ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final SaveInProgress ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RestoreInProgress ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RTIinternalError ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final NotConnected ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RuntimeException ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final Error ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        }
        TraceSupport.logResult(callLogger, CallLogger.formatterFor(retraction), recorder, tracer);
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
        if (TraceSupport.isActive(session.getFederate()) || tracer.isEnabled()) {
            callLogger = new CallLogger(session.getFederate(), methodName, ServiceGroup.OBJECT_MANAGEMENT, tracer.getServices()._deleteObjectInstance, 0, CallLogger.formatterFor(theObject), CallLogger.formatterFor(userSuppliedTag));
            TraceSupport.logEnter(callLogger, recorder, tracer);
        }
        try {
            session.getAmbassador().deleteObjectInstance(theObject, userSuppliedTag);
        } catch (final DeletePrivilegeNotHeld ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final ObjectInstanceNotKnown ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final FederateNotExecutionMember ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final SaveInProgress ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RestoreInProgress ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RTIinternalError ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final NotConnected ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RuntimeException ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final Error ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        }
        TraceSupport.logLeave(callLogger, recorder, tracer);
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
        if (TraceSupport.isActive(session.getFederate()) || tracer.isEnabled()) {
            callLogger = new CallLogger(session.getFederate(), methodName, ServiceGroup.OBJECT_MANAGEMENT, tracer.getServices()._deleteObjectInstance, 0, CallLogger.formatterFor(theObject), CallLogger.formatterFor(userSuppliedTag), CallLogger.formatterFor(theTime));
            TraceSupport.logEnter(callLogger, recorder, tracer);
        }
        // Same definite-assignment rule as in registerObjectInstance: it holds only while every
        // catch rethrows.
        final MessageRetractionReturn retraction;
        try {
            retraction = session.getAmbassador().deleteObjectInstance(theObject, userSuppliedTag, theTime);
        } catch (final DeletePrivilegeNotHeld ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final ObjectInstanceNotKnown ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final InvalidLogicalTime ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final FederateNotExecutionMember ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final SaveInProgress ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RestoreInProgress ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RTIinternalError ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final NotConnected ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final RuntimeException ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        } catch (final Error ex) {
            TraceSupport.reportException(session.getFederate(), methodName, callLogger, ex, 0, recorder, tracer);
            throw ex;
        }
        TraceSupport.logResult(callLogger, CallLogger.formatterFor(retraction), recorder, tracer);
        return retraction;
    }

}
