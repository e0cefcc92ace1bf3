package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.MessageRetractionHandle;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.ServiceGroup;
import hla.rti1516e.TimeQueryReturn;
import hla.rti1516e.exceptions.AsynchronousDeliveryAlreadyDisabled;
import hla.rti1516e.exceptions.AsynchronousDeliveryAlreadyEnabled;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.InTimeAdvancingState;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.InvalidLookahead;
import hla.rti1516e.exceptions.InvalidMessageRetractionHandle;
import hla.rti1516e.exceptions.LogicalTimeAlreadyPassed;
import hla.rti1516e.exceptions.MessageCanNoLongerBeRetracted;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RequestForTimeConstrainedPending;
import hla.rti1516e.exceptions.RequestForTimeRegulationPending;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;
import hla.rti1516e.exceptions.TimeRegulationIsNotEnabled;
import se.zalvivex.prti1516e.diagnostics.CallLog;

// Forwards each call to the wrapped ambassador, logging entry, result and exceptions.
class TracingRtiAmbassador implements RTIambassador {
    /**
     * Both the ambassador and the federate are fetched from the session on every call rather than
     * cached, so each call uses whatever the session holds at that moment.
     */
    private final LocalRtiAmbassador2 session;
    private final CallLog recorder;
    /**
     * Supplies both the tracing switch checked before each call and the per-service entries passed
     * to each CallLogger. Every LogUtil call receives recorder and tracer together.
     */
    private final ServiceTable tracer;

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
        if(LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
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
        if(LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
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
        if(LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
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
        if(LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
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
        if(LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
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
        if(LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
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
        if(LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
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
        if(LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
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
        if(LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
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
        if(LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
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

}
