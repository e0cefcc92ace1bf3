/*
 * Forwards each RTI callback to a wrapped FederateAmbassador and writes enter, exception and leave
 * records to a CallLog around it. Each callback checks whether LogUtil.isConnected or
 * config.isTracing() holds and, if so, builds a CallLogger from the service name, a ServiceGroup,
 * its entry in config.getServices() and one formatter per argument, then logs entry. The delegate
 * runs in a try; a failure is reported and leaves as FederateInternalError, and a normal return
 * ends with the leave record. The four final fields serve every callback, and only the
 * receive-order receiveInteraction also consults the interaction filter.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeHandleValueMap;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.FederateHandleSaveStatusPair;
import hla.rti1516e.FederateHandleSet;
import hla.rti1516e.FederateRestoreStatus;
import hla.rti1516e.FederationExecutionInformationSet;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.MessageRetractionHandle;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.OrderType;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RestoreFailureReason;
import hla.rti1516e.SaveFailureReason;
import hla.rti1516e.ServiceGroup;
import hla.rti1516e.SynchronizationPointFailureReason;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.FederateInternalError;
import se.zalvivex.prti1516e.diagnostics.CallLog;

import java.util.Set;

/**
 * Federate ambassador decorator that logs all RTI -> ambassador calls.
 */
class TracingAmbassador implements FederateAmbassador {

    /**
     * getFederate() is read again at every use, so each callback sees the federate as it is at
     * that moment, not as it was at construction.
     */
    private final LocalRtiComponent federate;

    /**
     * Destination for enter, leave and exception records. It is handed to every LogUtil call.
     */
    private final CallLog sink;

    /**
     * Consulted on every callback. isLoggingEnabled() takes part in the tracing decision, and
     * getServiceSettings() supplies the per-service entry given to each CallLogger.
     */
    private final TraceFilter config;

    /**
     * Receives every callback exactly once, with unchanged arguments. The tracing around it does
     * not skip or alter a call.
     */
    private final FederateAmbassador delegate;

    /**
     * The four references are stored as given, without checks. A null delegate first shows up as a
     * FederateInternalError wrapping a NullPointerException, because the delegate call sits inside
     * the try. A null federate or config throws before the try and escapes unwrapped.
     */
    TracingAmbassador(LocalRtiComponent l,
                      FederateAmbassador d,
                      CallLog logSink,
                      TraceFilter c) {
        // The implicit Object constructor runs first and does nothing observable. The four final
        // fields are then assigned here and nowhere else. For the life of the object, a callback
        // therefore uses exactly the references passed in.
        super();
        // The assignment order differs from the parameter order, but the four statements are
        // independent and none reads another field, so any order builds the same object. l becomes
        // federate, d becomes delegate, logSink becomes sink and c becomes config.
        federate = l;
        delegate = d;
        sink = logSink;
        config = c;
    }

    /**
     * A RuntimeException created without a message makes t.getMessage() return null, so the
     * FederateInternalError built below has a null message too, and the delegate's detail then
     * survives only through getCause(). Trace: the delegate throws new
     * IllegalArgumentException("bad handle"). The wrapper thrown to the RTI carries the message
     * bad handle, with that IllegalArgumentException as its cause.
     */
    private void rethrow(RuntimeException t)
            throws FederateInternalError {
        // This overload is chosen at compile time for the RuntimeException branches. It wraps
        // exactly like the Throwable overload: the message goes into a FederateInternalError and
        // the original stays attached as its cause, so the delegate's stack trace is kept. It
        // always throws, but the compiler cannot see that. If it returned instead, each caller
        // would fall through to logLeave and the failure would be swallowed.
        throw new FederateInternalError(t.getMessage(), t);
    }

    /**
     * The body is identical to the RuntimeException overload, so whichever of the two the compiler
     * selects, the caller receives the same kind of exception. Only the static type of the catch
     * variable decides the selection, never the runtime type of the exception. An Error
     * constructed without a message produces a wrapper whose own message is null, with the Error
     * kept as its cause.
     */
    private void rethrow(Throwable t)
            throws FederateInternalError {
        // The Throwable branches use this overload, so Errors raised inside the delegate also
        // leave the callback as FederateInternalError, with the original as cause. Like the
        // RuntimeException overload, it must never return normally. Each caller relies on the
        // throw to skip its logLeave call.
        throw new FederateInternalError(t.getMessage(), t);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#synchronizationPointRegistrationSucceeded(java.lang.String)
     */
    @Override
    public void synchronizationPointRegistrationSucceeded(String synchronizationPointLabel)
            throws FederateInternalError {
        // Stays null when neither condition holds at entry. The same null then reaches
        // reportException and logLeave, on the failure path and the normal path alike.
        CallLogger call = null;
        // The literal passed to reportException below repeats this text. The two are written
        // separately, so a rename must change both, or the exception record will carry a different
        // service name from the enter record.
        String service = "synchronizationPointRegistrationSucceeded";

        // Tracing is decided once, before the delegate runs. Either a connected federate or
        // enabled logging is enough, so a connected federate is traced even with logging switched
        // off. A state change during the callback neither creates nor drops the CallLogger for
        // this call.
        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // Arguments are formatted in parameter order, matching the delegate call below. The
            // settings entry is picked per service, so every overload of one service shares a
            // single entry.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.FEDERATION_MANAGEMENT, config.getServices()._synchronizationPointRegistrationSucceeded, 1, CallLogger.formatterFor(synchronizationPointLabel));

            // Written before the delegate runs, so the enter record precedes anything the delegate
            // itself logs.
            LogUtil.logEnter(call, sink, config);
        }

        // Only the delegate call sits inside this try. Building the CallLogger, calling
        // formatterFor on each argument and logEnter all run before it, so an exception from any
        // of them leaves the callback unwrapped and the delegate is never called. logLeave runs
        // after the try, so a failure there escapes unwrapped after the delegate has already
        // finished. Every callback below has the same layout.
        try {
            // The delegate gets the same references, in the same order, that the RTI supplied.
            // Every branch below either rethrows or wraps, so a delegate failure always reaches
            // the caller.
            delegate.synchronizationPointRegistrationSucceeded(synchronizationPointLabel);
        } catch (FederateInternalError t) {
            // The exception is already the type this callback declares, so it is reported and
            // rethrown as the same instance. It is not wrapped a second time. It must come before
            // the Throwable branch, which would otherwise take it and wrap it again.
            LogUtil.reportException(federate.getFederate(), "synchronizationPointRegistrationSucceeded", call, t, 1, sink, config);
            // In all three branches reportException runs before the throw. If reportException
            // throws, its exception leaves the callback in place of t and the delegate's exception
            // is not propagated. In the two wrapping branches rethrow is then never reached.
            throw t;
        } catch (RuntimeException t) {
            // Unchecked failures from the delegate are reported first and then wrapped.
            // FederateInternalError is the only exception the callback signature allows.
            LogUtil.reportException(federate.getFederate(), "synchronizationPointRegistrationSucceeded", call, t, 1, sink, config);
            // Trace: the delegate throws IllegalStateException("late"). The FederateInternalError
            // catch does not match and this one does. reportException receives the exception, then
            // rethrow throws FederateInternalError("late", thatException). Control never comes
            // back to this point, so logLeave below is skipped for this call.
            rethrow(t);
        } catch (Throwable t) {
            // Catches Errors and any checked exception thrown past the delegate's declared
            // signature. As the widest type it has to stay the last catch. Java rejects a narrower
            // catch placed after it.
            LogUtil.reportException(federate.getFederate(), "synchronizationPointRegistrationSucceeded", call, t, 1, sink, config);
            // Trace: the delegate throws an AssertionError, which is neither a
            // FederateInternalError nor a RuntimeException. It lands here, and the static type
            // Throwable selects the second rethrow overload. The callback ends by throwing a
            // FederateInternalError whose cause is the AssertionError. A checked exception that
            // escapes the delegate despite its signature takes the same route.
            rethrow(t);
        }
        // Reached only after a normal return, because every catch branch throws. A failed callback
        // therefore leaves an enter record and an exception record, but no leave record.
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#synchronizationPointRegistrationFailed(java.lang.String, hla.rti1516e.SynchronizationPointFailureReason)
     */
    @Override
    public void synchronizationPointRegistrationFailed(String synchronizationPointLabel, SynchronizationPointFailureReason reason)
            throws FederateInternalError {
        // The failure reason is logged as a second argument after the label. This service has its
        // own settings entry, separate from the succeeded variant.
        CallLogger call = null;
        String service = "synchronizationPointRegistrationFailed";

        // The two conditions are checked left to right. Trace with the federate not connected and
        // isTracing false: call stays null, formatterFor is not called, no logEnter happens and
        // the delegate still runs with both arguments. On a normal return, logLeave then receives
        // that null. Tracing affects only the records, never whether the delegate is called.
        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // The formatters follow the literal 1 in parameter order, label first and reason
            // second. formatterFor runs only when the guard passes, so an untraced callback
            // formats nothing. Across this class the count runs from zero, in federationSaved,
            // federationRestoreBegun and federationRestored, up to nine in the widest
            // reflectAttributeValues and receiveInteraction overloads.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.FEDERATION_MANAGEMENT, config.getServices()._synchronizationPointRegistrationFailed, 1, CallLogger.formatterFor(synchronizationPointLabel), CallLogger.formatterFor(reason));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.synchronizationPointRegistrationFailed(synchronizationPointLabel, reason);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "synchronizationPointRegistrationFailed", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "synchronizationPointRegistrationFailed", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "synchronizationPointRegistrationFailed", call, t, 1, sink, config);
            rethrow(t);
        }
        // Reached after a normal delegate return. It receives the CallLogger that logEnter got, or
        // null when the guard failed. Trace with tracing on and a delegate that returns: first the
        // enter record, then whatever the delegate logs, then the leave record from this call, all
        // on the one sink.
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#announceSynchronizationPoint(java.lang.String, byte[])
     */
    @Override
    public void announceSynchronizationPoint(String synchronizationPointLabel, byte[] userSuppliedTag)
            throws FederateInternalError {
        // The user-supplied tag is a raw byte array. The same array reference goes to formatterFor
        // and to the delegate.
        CallLogger call = null;
        String service = "announceSynchronizationPoint";

        // federate.getFederate() is called here, again in the CallLogger constructor when the
        // guard passes, and once more in whichever catch branch runs. Worked count: a traced
        // callback whose delegate throws makes three getFederate calls. A traced callback that
        // returns normally makes two, and an untraced one that returns normally makes one.
        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // A null tag is neither rejected nor replaced. It reaches formatterFor and the
            // delegate as null, so how it appears in the enter record depends only on
            // formatterFor. The label is handled the same way, and no argument is checked anywhere
            // in this method.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.FEDERATION_MANAGEMENT, config.getServices()._announceSynchronizationPoint, 1, CallLogger.formatterFor(synchronizationPointLabel), CallLogger.formatterFor(userSuppliedTag));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.announceSynchronizationPoint(synchronizationPointLabel, userSuppliedTag);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "announceSynchronizationPoint", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "announceSynchronizationPoint", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "announceSynchronizationPoint", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#federationSynchronized(java.lang.String, hla.rti1516e.FederateHandleSet)
     */
    @Override
    public void federationSynchronized(String synchronizationPointLabel, FederateHandleSet failedToSyncSet)
            throws FederateInternalError {
        // The failed-to-sync set is logged as one argument and forwarded as given. The wrapper
        // does not look inside it, so an empty set takes the same path as a full one.
        CallLogger call = null;
        String service = "federationSynchronized";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // config.getServices() is evaluated afresh on each traced callback, and its
            // _federationSynchronized field is read at that moment. A change to that entry between
            // two callbacks is therefore seen by the later one. Reassigning the field while the
            // delegate runs does not replace the value already handed to this CallLogger.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.FEDERATION_MANAGEMENT, config.getServices()._federationSynchronized, 1, CallLogger.formatterFor(synchronizationPointLabel), CallLogger.formatterFor(failedToSyncSet));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.federationSynchronized(synchronizationPointLabel, failedToSyncSet);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "federationSynchronized", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "federationSynchronized", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "federationSynchronized", call, t, 1, sink, config);
            rethrow(t);
        }
        // logLeave receives the same final sink and config as logEnter did. The enter and leave
        // records of one call therefore always go to the same CallLog under the same filter, even
        // if other callbacks run in between.
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#initiateFederateSave(java.lang.String)
     */
    @Override
    public void initiateFederateSave(String label)
            throws FederateInternalError {
        // This untimed initiateFederateSave shares the service name and the _initiateFederateSave
        // entry with the timed overload. The two are therefore configured and labelled together.
        CallLogger call = null;
        String service = "initiateFederateSave";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // The untimed form gives the CallLogger one formatter, for the label. A null label is
            // passed to formatterFor and to the one-argument delegate overload unchanged. Nothing
            // in the guard or the try depends on the label's value.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.FEDERATION_MANAGEMENT, config.getServices()._initiateFederateSave, 1, CallLogger.formatterFor(label));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.initiateFederateSave(label);
        } catch (FederateInternalError t) {
            // reportException fetches the federate again instead of reusing the one given to the
            // CallLogger. If getFederate returns a different object once the delegate has run, the
            // exception record is tied to that later object, while the enter record was tied to
            // the earlier one.
            LogUtil.reportException(federate.getFederate(), "initiateFederateSave", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "initiateFederateSave", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "initiateFederateSave", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#initiateFederateSave(java.lang.String, hla.rti1516e.LogicalTime)
     */
    @Override
    public void initiateFederateSave(String label, LogicalTime time)
            throws FederateInternalError {
        // Timed overload of initiateFederateSave. Only the extra time argument separates its
        // records from the untimed form, because the service name and settings entry are
        // identical.
        CallLogger call = null;
        String service = "initiateFederateSave";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // Worked comparison with the untimed overload: both use the service
            // initiateFederateSave and read config.getServices()._initiateFederateSave. Here the
            // CallLogger gets two formatters, label then time, against one there. The time is
            // passed to formatterFor and to the delegate as the same reference, and a null time is
            // not rejected.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.FEDERATION_MANAGEMENT, config.getServices()._initiateFederateSave, 1, CallLogger.formatterFor(label), CallLogger.formatterFor(time));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            // The two-argument delegate overload is selected by the static types String and
            // LogicalTime. The delegate therefore always receives the timed form for a timed call,
            // never the untimed one.
            delegate.initiateFederateSave(label, time);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "initiateFederateSave", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "initiateFederateSave", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "initiateFederateSave", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /**
     * A callback without arguments, so the CallLogger gets no argument formatters. Only the
     * service name and settings entry identify the record.
     */
    @Override
    public void federationSaved()
            throws FederateInternalError {
        CallLogger call = null;
        String service = "federationSaved";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // Trace with the federate connected and isTracing false: the guard passes on its first
            // operand. A CallLogger with no formatters is built under FEDERATION_MANAGEMENT,
            // logEnter runs, the delegate is called and, on a normal return, logLeave gets that
            // same CallLogger. The record carries no argument values.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.FEDERATION_MANAGEMENT, config.getServices()._federationSaved, 1);

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.federationSaved();
        } catch (FederateInternalError t) {
            // The service literal and the current federate are passed as separate arguments next
            // to call. reportException therefore has the service name even when the guard failed
            // and call is null, and an untraced failure still reaches it with enough to identify
            // the callback.
            LogUtil.reportException(federate.getFederate(), "federationSaved", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "federationSaved", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "federationSaved", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#federationNotSaved(hla.rti1516e.SaveFailureReason)
     */
    @Override
    public void federationNotSaved(SaveFailureReason reason)
            throws FederateInternalError {
        // The save failure reason is the only argument. Like the other save and restore callbacks,
        // it is grouped under FEDERATION_MANAGEMENT.
        CallLogger call = null;
        String service = "federationNotSaved";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // A null reason is formatted and forwarded like any other value. No branch here
            // depends on which SaveFailureReason arrives, so every reason, null included, takes
            // the same path through the guard, the delegate call and the catches.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.FEDERATION_MANAGEMENT, config.getServices()._federationNotSaved, 1, CallLogger.formatterFor(reason));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.federationNotSaved(reason);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "federationNotSaved", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "federationNotSaved", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "federationNotSaved", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#federationSaveStatusResponse(hla.rti1516e.FederateHandleSaveStatusPair[])
     */
    @Override
    public void federationSaveStatusResponse(FederateHandleSaveStatusPair[] response)
            throws FederateInternalError {
        // The whole response array is one logged argument. The delegate receives the same array
        // reference, and the wrapper does not iterate over it.
        CallLogger call = null;
        String service = "federationSaveStatusResponse";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.FEDERATION_MANAGEMENT, config.getServices()._federationSaveStatusResponse, 1, CallLogger.formatterFor(response));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.federationSaveStatusResponse(response);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "federationSaveStatusResponse", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "federationSaveStatusResponse", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "federationSaveStatusResponse", call, t, 1, sink, config);
            rethrow(t);
        }
        // Records appear in the order enter, then whatever the delegate logs while handling the
        // response, then this leave. Because the leave is the last statement, the CallLog shows
        // the callback as finished only after the delegate has returned completely.
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#requestFederationRestoreSucceeded(java.lang.String)
     */
    @Override
    public void requestFederationRestoreSucceeded(String label)
            throws FederateInternalError {
        // The label is the only argument. It is logged and forwarded unchanged.
        CallLogger call = null;
        String service = "requestFederationRestoreSucceeded";

        // isConnected is evaluated first. When it returns true, config.isTracing() is skipped by
        // the short-circuit ||, so the filter is asked only when isConnected returns false. Trace:
        // connected true gives one getFederate call for the guard and one for the CallLogger, with
        // isTracing never called.
        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.FEDERATION_MANAGEMENT, config.getServices()._requestFederationRestoreSucceeded, 1, CallLogger.formatterFor(label));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.requestFederationRestoreSucceeded(label);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "requestFederationRestoreSucceeded", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "requestFederationRestoreSucceeded", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "requestFederationRestoreSucceeded", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#requestFederationRestoreFailed(java.lang.String)
     */
    @Override
    public void requestFederationRestoreFailed(String label)
            throws FederateInternalError {
        // Has its own settings entry apart from the succeeded variant, although the two take the
        // same single label argument.
        CallLogger call = null;
        String service = "requestFederationRestoreFailed";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.FEDERATION_MANAGEMENT, config.getServices()._requestFederationRestoreFailed, 1, CallLogger.formatterFor(label));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.requestFederationRestoreFailed(label);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "requestFederationRestoreFailed", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "requestFederationRestoreFailed", call, t, 1, sink, config);
            // Trace: the delegate throws a NullPointerException with a null message. It skips the
            // first catch and matches this one. reportException receives it, and rethrow builds
            // FederateInternalError(null, npe). The RTI receives a FederateInternalError with a
            // null message whose cause is the NullPointerException, and logLeave is not reached.
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "requestFederationRestoreFailed", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#federationRestoreBegun()
     */
    @Override
    public void federationRestoreBegun()
            throws FederateInternalError {
        // No arguments to format. Like federationSaved, only the service entry identifies the
        // record.
        CallLogger call = null;
        String service = "federationRestoreBegun";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // Trace with isConnected false and isTracing true: the guard passes on its second
            // operand. A CallLogger with no formatters is built under FEDERATION_MANAGEMENT with
            // the _federationRestoreBegun entry, and logEnter runs before the delegate learns the
            // restore has begun.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.FEDERATION_MANAGEMENT, config.getServices()._federationRestoreBegun, 1);

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.federationRestoreBegun();
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "federationRestoreBegun", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "federationRestoreBegun", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "federationRestoreBegun", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#initiateFederateRestore(java.lang.String, java.lang.String, hla.rti1516e.FederateHandle)
     */
    @Override
    public void initiateFederateRestore(String label,
                                        String rti13FederateName,
                                        FederateHandle federateHandle)
            throws FederateInternalError {
        // The three arguments are logged in the order label, rti13FederateName, federateHandle,
        // which is also the order of the delegate call. Reordering one list without the other
        // would break that alignment.
        CallLogger call = null;
        String service = "initiateFederateRestore";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // Trace with a null rti13FederateName: the second formatter is built from null and the
            // delegate receives null in the second position. Nothing here substitutes a value or
            // checks the name, and the label and federateHandle are handled the same way.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.FEDERATION_MANAGEMENT, config.getServices()._initiateFederateRestore, 1, CallLogger.formatterFor(label), CallLogger.formatterFor(rti13FederateName), CallLogger.formatterFor(federateHandle));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.initiateFederateRestore(label, rti13FederateName, federateHandle);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "initiateFederateRestore", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "initiateFederateRestore", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "initiateFederateRestore", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#federationRestored()
     */
    @Override
    public void federationRestored()
            throws FederateInternalError {
        // Parameterless restore completion, shaped like federationSaved.
        CallLogger call = null;
        String service = "federationRestored";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.FEDERATION_MANAGEMENT, config.getServices()._federationRestored, 1);

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.federationRestored();
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "federationRestored", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "federationRestored", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "federationRestored", call, t, 1, sink, config);
            rethrow(t);
        }
        // This line also runs when the guard failed, so LogUtil.logLeave is called for every
        // callback that returns normally, traced or not. What happens with a null CallLogger is
        // left to logLeave. The wrapper does not test call before passing it.
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#federationNotRestored(hla.rti1516e.RestoreFailureReason)
     */
    @Override
    public void federationNotRestored(RestoreFailureReason reason)
            throws FederateInternalError {
        // The restore failure reason is the only argument. It is forwarded to the delegate
        // unchanged.
        CallLogger call = null;
        String service = "federationNotRestored";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.FEDERATION_MANAGEMENT, config.getServices()._federationNotRestored, 1, CallLogger.formatterFor(reason));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            // The delegate is called exactly once, here in the try, and no catch branch calls it
            // again. A failing callback is never retried by the wrapper, and the reason object
            // reaches the delegate only through this one call.
            delegate.federationNotRestored(reason);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "federationNotRestored", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "federationNotRestored", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "federationNotRestored", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#federationRestoreStatusResponse(hla.rti1516e.FederateRestoreStatus[])
     */
    @Override
    public void federationRestoreStatusResponse(FederateRestoreStatus[] response)
            throws FederateInternalError {
        // The status array is a single logged argument, the same reference the delegate receives.
        CallLogger call = null;
        String service = "federationRestoreStatusResponse";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // The ServiceGroup is a constant in each method. It depends neither on the arguments
            // nor on federate state, so every call of this callback lands in
            // FEDERATION_MANAGEMENT. The status array is formatted as one value whatever its
            // length, including zero.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.FEDERATION_MANAGEMENT, config.getServices()._federationRestoreStatusResponse, 1, CallLogger.formatterFor(response));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.federationRestoreStatusResponse(response);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "federationRestoreStatusResponse", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "federationRestoreStatusResponse", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "federationRestoreStatusResponse", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#connectionLost(java.lang.String)
     */
    @Override
    public void connectionLost(String faultDescription)
            throws FederateInternalError {
        // Grouped under FEDERATION_MANAGEMENT in the log. The fault description is the only
        // argument. A failure in the delegate's handling is still wrapped as
        // FederateInternalError.
        CallLogger call = null;
        String service = "connectionLost";

        // If LogUtil.isConnected already returns false when this callback arrives, only
        // config.isTracing() decides whether the lost connection gets an enter record. With
        // tracing off in that case, call stays null and the fault description is forwarded without
        // an enter record.
        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.FEDERATION_MANAGEMENT, config.getServices()._connectionLost, 1, CallLogger.formatterFor(faultDescription));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.connectionLost(faultDescription);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "connectionLost", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "connectionLost", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "connectionLost", call, t, 1, sink, config);
            rethrow(t);
        }
        // After a normal return from the delegate's handling, the leave record goes through the
        // same final sink as every other callback. Nothing in this method disconnects the
        // federate, changes its state or alters the fault description.
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#reportFederationExecutions(hla.rti1516e.FederationExecutionInformationSet)
     */
    @Override
    public void reportFederationExecutions(FederationExecutionInformationSet theFederationExecutionInformationList)
            throws FederateInternalError {
        // The execution information set is logged as one argument, also under
        // FEDERATION_MANAGEMENT.
        CallLogger call = null;
        String service = "reportFederationExecutions";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // One formatter for the whole execution information set, under FEDERATION_MANAGEMENT
            // like every callback before this point. Further down, the group passed to CallLogger
            // changes by section, to DECLARATION_MANAGEMENT, OBJECT_MANAGEMENT,
            // OWNERSHIP_MANAGEMENT and TIME_MANAGEMENT in turn.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.FEDERATION_MANAGEMENT, config.getServices()._reportFederationExecutions, 1, CallLogger.formatterFor(theFederationExecutionInformationList));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.reportFederationExecutions(theFederationExecutionInformationList);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "reportFederationExecutions", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "reportFederationExecutions", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "reportFederationExecutions", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* DECLARATION MANAGEMENT */

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#startRegistrationForObjectClass(hla.rti1516e.ObjectClassHandle)
     */
    @Override
    public void startRegistrationForObjectClass(ObjectClassHandle objectClass)
            throws FederateInternalError {
        // First DECLARATION_MANAGEMENT callback. The enter, delegate, leave order is unchanged,
        // but the records carry the declaration group.
        CallLogger call = null;
        String service = "startRegistrationForObjectClass";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.DECLARATION_MANAGEMENT, config.getServices()._startRegistrationForObjectClass, 1, CallLogger.formatterFor(objectClass));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            // A null objectClass is forwarded as is. No method of this class checks its arguments,
            // so any validation is left to formatterFor and to the delegate. The guard looks only
            // at federate and filter state, never at objectClass.
            delegate.startRegistrationForObjectClass(objectClass);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "startRegistrationForObjectClass", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "startRegistrationForObjectClass", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "startRegistrationForObjectClass", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#stopRegistrationForObjectClass(hla.rti1516e.ObjectClassHandle)
     */
    @Override
    public void stopRegistrationForObjectClass(ObjectClassHandle objectClass)
            throws FederateInternalError {
        // Counterpart of startRegistrationForObjectClass, with its own settings entry. The class
        // handle is logged and forwarded unchanged.
        CallLogger call = null;
        String service = "stopRegistrationForObjectClass";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.DECLARATION_MANAGEMENT, config.getServices()._stopRegistrationForObjectClass, 1, CallLogger.formatterFor(objectClass));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.stopRegistrationForObjectClass(objectClass);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "stopRegistrationForObjectClass", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "stopRegistrationForObjectClass", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "stopRegistrationForObjectClass", call, t, 1, sink, config);
            rethrow(t);
        }
        // The leave for a stop is written only after the delegate has returned. A start and a stop
        // for one class appear in the CallLog as two separate services, each with its own settings
        // entry.
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#turnInteractionsOn(hla.rti1516e.InteractionClassHandle)
     */
    @Override
    public void turnInteractionsOn(InteractionClassHandle rti13Handle)
            throws FederateInternalError {
        // The parameter keeps the name rti13Handle. It is an InteractionClassHandle and is logged
        // as the sole argument.
        CallLogger call = null;
        String service = "turnInteractionsOn";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // Trace with the federate connected: the guard passes on isConnected alone and
            // config.isTracing() is not read. A DECLARATION_MANAGEMENT CallLogger with one
            // formatter for rti13Handle is built and logEnter runs before the delegate is asked to
            // turn interactions on.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.DECLARATION_MANAGEMENT, config.getServices()._turnInteractionsOn, 1, CallLogger.formatterFor(rti13Handle));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.turnInteractionsOn(rti13Handle);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "turnInteractionsOn", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "turnInteractionsOn", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "turnInteractionsOn", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#turnInteractionsOff(hla.rti1516e.InteractionClassHandle)
     */
    @Override
    public void turnInteractionsOff(InteractionClassHandle rti13Handle)
            throws FederateInternalError {
        // Mirror of turnInteractionsOn, with a separate settings entry.
        CallLogger call = null;
        String service = "turnInteractionsOff";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.DECLARATION_MANAGEMENT, config.getServices()._turnInteractionsOff, 1, CallLogger.formatterFor(rti13Handle));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            // The delegate receives the same InteractionClassHandle reference that was given to
            // formatterFor. No conversion takes place between the handle that is formatted and the
            // handle that is forwarded.
            delegate.turnInteractionsOff(rti13Handle);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "turnInteractionsOff", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "turnInteractionsOff", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "turnInteractionsOff", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* OBJECT MANAGEMENT */

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#objectInstanceNameReservationSucceeded(java.lang.String)
     */
    @Override
    public void objectInstanceNameReservationSucceeded(String theObjectInstanceName)
            throws FederateInternalError {
        // First OBJECT_MANAGEMENT callback. The reserved name is the only argument.
        CallLogger call = null;
        String service = "objectInstanceNameReservationSucceeded";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // An empty name string passes through like any other. No branch tests the name's
            // content or length, so a reservation result for an empty or null name is logged and
            // forwarded on the same path.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OBJECT_MANAGEMENT, config.getServices()._objectInstanceNameReservationSucceeded, 1, CallLogger.formatterFor(theObjectInstanceName));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.objectInstanceNameReservationSucceeded(theObjectInstanceName);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "objectInstanceNameReservationSucceeded", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "objectInstanceNameReservationSucceeded", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "objectInstanceNameReservationSucceeded", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#multipleObjectInstanceNameReservationSucceeded(java.util.Set)
     */
    @Override
    public void multipleObjectInstanceNameReservationSucceeded(Set<String> theObjectInstanceNameSet)
            throws FederateInternalError {
        // The name set is logged as one argument, not as one record per name.
        CallLogger call = null;
        String service = "multipleObjectInstanceNameReservationSucceeded";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // formatterFor is called on the set before the delegate runs, so anything the delegate
            // later does to the set happens after that call. The delegate receives the very Set
            // reference the RTI supplied, with no copy made here.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OBJECT_MANAGEMENT, config.getServices()._multipleObjectInstanceNameReservationSucceeded, 1, CallLogger.formatterFor(theObjectInstanceNameSet));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.multipleObjectInstanceNameReservationSucceeded(theObjectInstanceNameSet);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "multipleObjectInstanceNameReservationSucceeded", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "multipleObjectInstanceNameReservationSucceeded", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "multipleObjectInstanceNameReservationSucceeded", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#multipleObjectInstanceNameReservationFailed(java.util.Set)
     */
    @Override
    public void multipleObjectInstanceNameReservationFailed(Set<String> theObjectInstanceNameSet)
            throws FederateInternalError {
        // Same shape as the succeeded variant, with its own entry. The whole rejected set is one
        // logged argument.
        CallLogger call = null;
        String service = "multipleObjectInstanceNameReservationFailed";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OBJECT_MANAGEMENT, config.getServices()._multipleObjectInstanceNameReservationFailed, 1, CallLogger.formatterFor(theObjectInstanceNameSet));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            // Catch order trace: a ClassCastException from the delegate skips the
            // FederateInternalError catch and matches the RuntimeException catch. It is reported
            // under multipleObjectInstanceNameReservationFailed and leaves wrapped in a
            // FederateInternalError with the ClassCastException as cause.
            delegate.multipleObjectInstanceNameReservationFailed(theObjectInstanceNameSet);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "multipleObjectInstanceNameReservationFailed", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "multipleObjectInstanceNameReservationFailed", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "multipleObjectInstanceNameReservationFailed", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#objectInstanceNameReservationFailed(java.lang.String)
     */
    @Override
    public void objectInstanceNameReservationFailed(String theObjectInstanceName)
            throws FederateInternalError {
        // Single-name failure. It is independent of the multi-name variants and has its own entry.
        CallLogger call = null;
        String service = "objectInstanceNameReservationFailed";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // Trace with tracing off and a delegate that throws FederateInternalError: call stays
            // null and no enter record exists. reportException is still called with the federate
            // and the service literal, and that same FederateInternalError instance propagates to
            // the RTI.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OBJECT_MANAGEMENT, config.getServices()._objectInstanceNameReservationFailed, 1, CallLogger.formatterFor(theObjectInstanceName));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.objectInstanceNameReservationFailed(theObjectInstanceName);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "objectInstanceNameReservationFailed", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "objectInstanceNameReservationFailed", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "objectInstanceNameReservationFailed", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /**
     * Three-argument discoverObjectInstance. It shares the service name and the
     * _discoverObjectInstance entry with the overload that adds the producing federate.
     */
    @Override
    public void discoverObjectInstance(ObjectInstanceHandle objectInstance,
                                       ObjectClassHandle objectClass,
                                       String objectInstanceName)
            throws FederateInternalError {
        CallLogger call = null;
        String service = "discoverObjectInstance";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // Three formatters, in the order instance handle, class handle, name. The
            // four-argument overload below adds producingFederate as a fourth formatter. A record
            // with three arguments therefore comes from this overload, and one with four from the
            // other.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OBJECT_MANAGEMENT, config.getServices()._discoverObjectInstance, 1, CallLogger.formatterFor(objectInstance), CallLogger.formatterFor(objectClass), CallLogger.formatterFor(objectInstanceName));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.discoverObjectInstance(objectInstance, objectClass, objectInstanceName);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "discoverObjectInstance", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "discoverObjectInstance", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "discoverObjectInstance", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /**
     * The producing federate is logged as a fourth argument after the name. Otherwise this matches
     * the three-argument form.
     */
    @Override
    public void discoverObjectInstance(ObjectInstanceHandle objectInstance,
                                       ObjectClassHandle objectClass,
                                       String objectInstanceName,
                                       FederateHandle producingFederate)
            throws FederateInternalError {
        CallLogger call = null;
        String service = "discoverObjectInstance";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OBJECT_MANAGEMENT, config.getServices()._discoverObjectInstance, 1, CallLogger.formatterFor(objectInstance), CallLogger.formatterFor(objectClass), CallLogger.formatterFor(objectInstanceName), CallLogger.formatterFor(producingFederate));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            // All four arguments go to the four-argument delegate overload. This wrapper never
            // calls the three-argument delegate overload for such a call, and never drops
            // producingFederate on the way.
            delegate.discoverObjectInstance(objectInstance, objectClass, objectInstanceName, producingFederate);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "discoverObjectInstance", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "discoverObjectInstance", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "discoverObjectInstance", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#reflectAttributeValues(hla.rti1516e.ObjectInstanceHandle, hla.rti1516e.AttributeHandleValueMap, byte[], hla.rti1516e.OrderType, hla.rti1516e.TransportationTypeHandle, hla.rti1516e.FederateAmbassador.SupplementalReflectInfo)
     */
    @Override
    public void reflectAttributeValues(ObjectInstanceHandle theObject,
                                       AttributeHandleValueMap theProvidedAttributeValues,
                                       byte[] userSuppliedTag,
                                       OrderType sentOrder,
                                       TransportationTypeHandle transport,
                                       FederateAmbassador.SupplementalReflectInfo reflectInfo)
            throws FederateInternalError {
        // Receive-order reflect with six formatted arguments, reflectInfo last. It shares the
        // reflectAttributeValues name and settings entry with the two timed overloads below.
        CallLogger call = null;
        String service = "reflectAttributeValues";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // Worked count for the three reflect overloads: this receive-order form passes six
            // formatters, the timed form eight and the retraction form nine. Service name and
            // settings entry are the same for all three, so the number of arguments in a record is
            // the one difference between them.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OBJECT_MANAGEMENT, config.getServices()._reflectAttributeValues, 1, CallLogger.formatterFor(theObject), CallLogger.formatterFor(theProvidedAttributeValues), CallLogger.formatterFor(userSuppliedTag), CallLogger.formatterFor(sentOrder), CallLogger.formatterFor(transport), CallLogger.formatterFor(reflectInfo));
            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.reflectAttributeValues(theObject, theProvidedAttributeValues, userSuppliedTag, sentOrder, transport, reflectInfo);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "reflectAttributeValues", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "reflectAttributeValues", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "reflectAttributeValues", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /**
     * Timed reflect without a retraction handle. theTime and receivedOrdering sit between the
     * transport and reflectInfo, both in the log and in the delegate call.
     */
    @Override
    public void reflectAttributeValues(ObjectInstanceHandle theObject,
                                       AttributeHandleValueMap theProvidedAttributeValues,
                                       byte[] userSuppliedTag,
                                       OrderType sentOrdering,
                                       TransportationTypeHandle theType,
                                       LogicalTime theTime,
                                       OrderType receivedOrdering,
                                       FederateAmbassador.SupplementalReflectInfo reflectInfo)
            throws FederateInternalError {
        CallLogger call = null;
        String service = "reflectAttributeValues";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OBJECT_MANAGEMENT, config.getServices()._reflectAttributeValues, 1, CallLogger.formatterFor(theObject), CallLogger.formatterFor(theProvidedAttributeValues), CallLogger.formatterFor(userSuppliedTag), CallLogger.formatterFor(sentOrdering), CallLogger.formatterFor(theType), CallLogger.formatterFor(theTime), CallLogger.formatterFor(receivedOrdering), CallLogger.formatterFor(reflectInfo));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            // The delegate call uses the eight-argument overload, chosen by the static parameter
            // types, not by the time's value. A null theTime therefore still takes this timed path
            // and reaches formatterFor and the delegate as null.
            delegate.reflectAttributeValues(theObject, theProvidedAttributeValues, userSuppliedTag, sentOrdering, theType, theTime, receivedOrdering, reflectInfo);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "reflectAttributeValues", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "reflectAttributeValues", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "reflectAttributeValues", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /**
     * Timed reflect with a retraction handle, logged just before reflectInfo. All three reflect
     * overloads share one settings entry.
     */
    @Override
    public void reflectAttributeValues(ObjectInstanceHandle theObject,
                                       AttributeHandleValueMap theProvidedAttributeValues,
                                       byte[] userSuppliedTag,
                                       OrderType sentOrdering,
                                       TransportationTypeHandle theType,
                                       LogicalTime theTime,
                                       OrderType receivedOrdering,
                                       MessageRetractionHandle retraction,
                                       FederateAmbassador.SupplementalReflectInfo reflectInfo)
            throws FederateInternalError {
        CallLogger call = null;
        String service = "reflectAttributeValues";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OBJECT_MANAGEMENT, config.getServices()._reflectAttributeValues, 1, CallLogger.formatterFor(theObject), CallLogger.formatterFor(theProvidedAttributeValues), CallLogger.formatterFor(userSuppliedTag), CallLogger.formatterFor(sentOrdering), CallLogger.formatterFor(theType), CallLogger.formatterFor(theTime), CallLogger.formatterFor(receivedOrdering), CallLogger.formatterFor(retraction), CallLogger.formatterFor(reflectInfo));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            // The same MessageRetractionHandle reference goes to formatterFor and to the delegate.
            // requestRetraction at the end of this class passes its handle to the delegate in the
            // same unchanged way.
            delegate.reflectAttributeValues(theObject, theProvidedAttributeValues, userSuppliedTag, sentOrdering, theType, theTime, receivedOrdering, retraction, reflectInfo);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "reflectAttributeValues", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "reflectAttributeValues", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "reflectAttributeValues", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /**
     * This receive-order receiveInteraction differs from every other callback in three ways. It
     * queries the federate's interaction filter before tracing is decided, so the lookup runs on
     * every call even when tracing is off. The query sits outside the try, so an exception from it
     * escapes unwrapped, no enter record is written and the delegate is not called. Finally, it
     * ends with the logLeave overload that takes the filter result.
     */
    @Override
    public void receiveInteraction(InteractionClassHandle interactionClass,
                                   ParameterHandleValueMap parameters,
                                   byte[] userSuppliedTag,
                                   OrderType sentOrdering,
                                   TransportationTypeHandle theType,
                                   FederateAmbassador.SupplementalReceiveInfo reflectInfo)
            throws FederateInternalError {
        /* Evaluated before the delegate is called and passed on to the leave log. */
        boolean returnMessage = federate.getFederate().getInteractionFilter().isFiltered(interactionClass);

        // Trace: the filter reports the class as filtered, tracing is off and the federate is not
        // connected. returnMessage is true and call stays null, but the delegate still receives
        // the interaction, and logLeaveFlagged then gets null with true. The filter result changes
        // only what reaches the leave call, not whether the delegate runs.
        CallLogger call = null;
        String service = "receiveInteraction";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // The parameter named reflectInfo is a SupplementalReceiveInfo here. It is formatted
            // sixth and forwarded sixth, matching the delegate call. The count of six matches the
            // receive-order reflectAttributeValues overload.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OBJECT_MANAGEMENT, config.getServices()._receiveInteraction, 1, CallLogger.formatterFor(interactionClass), CallLogger.formatterFor(parameters), CallLogger.formatterFor(userSuppliedTag), CallLogger.formatterFor(sentOrdering), CallLogger.formatterFor(theType), CallLogger.formatterFor(reflectInfo));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.receiveInteraction(interactionClass, parameters, userSuppliedTag, sentOrdering, theType, reflectInfo);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "receiveInteraction", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "receiveInteraction", call, t, 1, sink, config);
            // Every catch branch throws, so on a failure logLeaveFlagged is skipped and
            // returnMessage is not passed anywhere. reportException takes no flag, so the filter
            // answer is lost on the failure path.
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "receiveInteraction", call, t, 1, sink, config);
            rethrow(t);
        }
        // The boolean was fixed before the delegate ran. Any filter change the delegate makes
        // during the call does not alter what this leave record receives.
        LogUtil.logLeaveFlagged(call, returnMessage, sink, config);
    }

    /**
     * Timed receiveInteraction. Unlike the receive-order overload, it does not query the
     * interaction filter, and it ends with the plain logLeave.
     */
    @Override
    public void receiveInteraction(InteractionClassHandle interactionClass,
                                   ParameterHandleValueMap parameters,
                                   byte[] userSuppliedTag,
                                   OrderType sentOrdering,
                                   TransportationTypeHandle theType,
                                   LogicalTime theTime,
                                   OrderType receivedOrdering,
                                   FederateAmbassador.SupplementalReceiveInfo reflectInfo)
            throws FederateInternalError {
        CallLogger call = null;
        String service = "receiveInteraction";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // Trace: a timed interaction for a class the federate filters is traced like an
            // unfiltered one, with eight formatters and the plain logLeave. getInteractionFilter
            // is never called here, so an exception from the filter lookup cannot occur on this
            // path.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OBJECT_MANAGEMENT, config.getServices()._receiveInteraction, 1, CallLogger.formatterFor(interactionClass), CallLogger.formatterFor(parameters), CallLogger.formatterFor(userSuppliedTag), CallLogger.formatterFor(sentOrdering), CallLogger.formatterFor(theType), CallLogger.formatterFor(theTime), CallLogger.formatterFor(receivedOrdering), CallLogger.formatterFor(reflectInfo));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.receiveInteraction(interactionClass, parameters, userSuppliedTag, sentOrdering, theType, theTime, receivedOrdering, reflectInfo);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "receiveInteraction", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "receiveInteraction", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "receiveInteraction", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /**
     * Timed receiveInteraction with a retraction handle. It uses the plain logLeave and the same
     * _receiveInteraction entry as the other two overloads.
     */
    @Override
    public void receiveInteraction(InteractionClassHandle interactionClass,
                                   ParameterHandleValueMap parameters,
                                   byte[] userSuppliedTag,
                                   OrderType sentOrdering,
                                   TransportationTypeHandle theType,
                                   LogicalTime theTime,
                                   OrderType receivedOrdering,
                                   MessageRetractionHandle retraction,
                                   FederateAmbassador.SupplementalReceiveInfo reflectInfo)
            throws FederateInternalError {
        CallLogger call = null;
        String service = "receiveInteraction";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OBJECT_MANAGEMENT, config.getServices()._receiveInteraction, 1, CallLogger.formatterFor(interactionClass), CallLogger.formatterFor(parameters), CallLogger.formatterFor(userSuppliedTag), CallLogger.formatterFor(sentOrdering), CallLogger.formatterFor(theType), CallLogger.formatterFor(theTime), CallLogger.formatterFor(receivedOrdering), CallLogger.formatterFor(retraction), CallLogger.formatterFor(reflectInfo));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            // Nine arguments go to the delegate in the order the RTI supplied them. The nine
            // formatters above match them position for position, with the retraction handle eighth
            // and reflectInfo ninth in both lists.
            delegate.receiveInteraction(interactionClass, parameters, userSuppliedTag, sentOrdering, theType, theTime, receivedOrdering, retraction, reflectInfo);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "receiveInteraction", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "receiveInteraction", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "receiveInteraction", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#removeObjectInstance(hla.rti1516e.ObjectInstanceHandle, byte[], hla.rti1516e.OrderType, hla.rti1516e.FederateAmbassador.SupplementalRemoveInfo)
     */
    @Override
    public void removeObjectInstance(ObjectInstanceHandle theObject,
                                     byte[] userSuppliedTag,
                                     OrderType sentOrdering,
                                     FederateAmbassador.SupplementalRemoveInfo removeInfo)
            throws FederateInternalError {
        // Receive-order removeObjectInstance. The three overloads share the service name and the
        // _removeObjectInstance entry.
        CallLogger call = null;
        String service = "removeObjectInstance";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // Four formatters: object, tag, sent order, removeInfo. Worked comparison: the timed
            // form logs six and the retraction form seven. All three share the
            // removeObjectInstance name and the _removeObjectInstance entry.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OBJECT_MANAGEMENT, config.getServices()._removeObjectInstance, 1, CallLogger.formatterFor(theObject), CallLogger.formatterFor(userSuppliedTag), CallLogger.formatterFor(sentOrdering), CallLogger.formatterFor(removeInfo));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.removeObjectInstance(theObject, userSuppliedTag, sentOrdering, removeInfo);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "removeObjectInstance", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "removeObjectInstance", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "removeObjectInstance", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /**
     * Timed removal. Time and received order are logged after the sent order, matching the
     * delegate call.
     */
    @Override
    public void removeObjectInstance(ObjectInstanceHandle theObject,
                                     byte[] userSuppliedTag,
                                     OrderType sentOrdering,
                                     LogicalTime theTime,
                                     OrderType receivedOrdering,
                                     FederateAmbassador.SupplementalRemoveInfo removeInfo)
            throws FederateInternalError {
        CallLogger call = null;
        String service = "removeObjectInstance";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OBJECT_MANAGEMENT, config.getServices()._removeObjectInstance, 1, CallLogger.formatterFor(theObject), CallLogger.formatterFor(userSuppliedTag), CallLogger.formatterFor(sentOrdering), CallLogger.formatterFor(theTime), CallLogger.formatterFor(receivedOrdering), CallLogger.formatterFor(removeInfo));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            // If the delegate fails partway through its own removal work, the wrapper does not
            // undo anything. It only reports and rethrows, so any state the delegate changed
            // before failing stays changed.
            delegate.removeObjectInstance(theObject, userSuppliedTag, sentOrdering, theTime, receivedOrdering, removeInfo);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "removeObjectInstance", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "removeObjectInstance", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "removeObjectInstance", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /**
     * The widest of the three removal overloads. The retraction handle comes just before
     * removeInfo.
     */
    @Override
    public void removeObjectInstance(ObjectInstanceHandle theObject,
                                     byte[] userSuppliedTag,
                                     OrderType sentOrdering,
                                     LogicalTime theTime,
                                     OrderType receivedOrdering,
                                     MessageRetractionHandle retractionHandle,
                                     FederateAmbassador.SupplementalRemoveInfo removeInfo)
            throws FederateInternalError {
        CallLogger call = null;
        String service = "removeObjectInstance";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // Seven formatters. The user-supplied tag sits second, right after the object handle,
            // while in reflectAttributeValues it comes third after the attribute map. Each
            // formatter list mirrors its own delegate signature.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OBJECT_MANAGEMENT, config.getServices()._removeObjectInstance, 1, CallLogger.formatterFor(theObject), CallLogger.formatterFor(userSuppliedTag), CallLogger.formatterFor(sentOrdering), CallLogger.formatterFor(theTime), CallLogger.formatterFor(receivedOrdering), CallLogger.formatterFor(retractionHandle), CallLogger.formatterFor(removeInfo));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.removeObjectInstance(theObject, userSuppliedTag, sentOrdering, theTime, receivedOrdering, retractionHandle, removeInfo);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "removeObjectInstance", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "removeObjectInstance", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "removeObjectInstance", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#attributesInScope(hla.rti1516e.ObjectInstanceHandle, hla.rti1516e.AttributeHandleSet)
     */
    @Override
    public void attributesInScope(ObjectInstanceHandle theObject,
                                  AttributeHandleSet theAttributes)
            throws FederateInternalError {
        // The object handle and the attribute set are logged as two arguments.
        CallLogger call = null;
        String service = "attributesInScope";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // Trace with the federate connected and tracing off: two formatters under
            // OBJECT_MANAGEMENT, then enter, delegate call and leave. A later attributesOutOfScope
            // for the same object produces its own separate records under another service name.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OBJECT_MANAGEMENT, config.getServices()._attributesInScope, 1, CallLogger.formatterFor(theObject), CallLogger.formatterFor(theAttributes));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.attributesInScope(theObject, theAttributes);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "attributesInScope", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "attributesInScope", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "attributesInScope", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /**
     * Out-of-scope counterpart of attributesInScope, with its own settings entry.
     */
    @Override
    public void attributesOutOfScope(ObjectInstanceHandle theObject,
                                     AttributeHandleSet theAttributes)
            throws FederateInternalError {
        CallLogger call = null;
        String service = "attributesOutOfScope";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OBJECT_MANAGEMENT, config.getServices()._attributesOutOfScope, 1, CallLogger.formatterFor(theObject), CallLogger.formatterFor(theAttributes));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            // An empty AttributeHandleSet is forwarded like a full one. Neither this method nor
            // attributesInScope checks the size or contents of the set before logging or
            // forwarding it.
            delegate.attributesOutOfScope(theObject, theAttributes);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "attributesOutOfScope", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "attributesOutOfScope", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "attributesOutOfScope", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /**
     * The tag is the third argument, after the attribute set, in both the log and the delegate
     * call.
     */
    @Override
    public void provideAttributeValueUpdate(ObjectInstanceHandle theObject,
                                            AttributeHandleSet theAttributes,
                                            byte[] userSuppliedTag)
            throws FederateInternalError {
        CallLogger call = null;
        String service = "provideAttributeValueUpdate";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // Three formatters: object, attribute set, tag. This callback carries an
            // AttributeHandleSet, not the AttributeHandleValueMap that the reflect overloads
            // carry, so only handles, not values, are given to formatterFor here.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OBJECT_MANAGEMENT, config.getServices()._provideAttributeValueUpdate, 1, CallLogger.formatterFor(theObject), CallLogger.formatterFor(theAttributes), CallLogger.formatterFor(userSuppliedTag));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.provideAttributeValueUpdate(theObject, theAttributes, userSuppliedTag);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "provideAttributeValueUpdate", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "provideAttributeValueUpdate", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "provideAttributeValueUpdate", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /**
     * Two-argument turnUpdatesOnForObjectInstance. It shares the service name and entry with the
     * overload that adds updateRateDesignator.
     */
    @Override
    public void turnUpdatesOnForObjectInstance(ObjectInstanceHandle theObject,
                                               AttributeHandleSet attributes)
            throws FederateInternalError {
        CallLogger call = null;
        String service = "turnUpdatesOnForObjectInstance";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OBJECT_MANAGEMENT, config.getServices()._turnUpdatesOnForObjectInstance, 1, CallLogger.formatterFor(theObject), CallLogger.formatterFor(attributes));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            // The two-argument delegate overload is called, not the three-argument one with a null
            // designator. Each turnUpdatesOnForObjectInstance overload stays mapped to its own
            // delegate counterpart.
            delegate.turnUpdatesOnForObjectInstance(theObject, attributes);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "turnUpdatesOnForObjectInstance", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "turnUpdatesOnForObjectInstance", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "turnUpdatesOnForObjectInstance", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /**
     * The update rate designator is logged as a third argument. Otherwise this matches the
     * two-argument form.
     */
    @Override
    public void turnUpdatesOnForObjectInstance(ObjectInstanceHandle theObject,
                                               AttributeHandleSet attributes,
                                               String updateRateDesignator)
            throws FederateInternalError {
        CallLogger call = null;
        String service = "turnUpdatesOnForObjectInstance";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // This form gives the CallLogger three formatters and the two-argument form two. Both
            // read _turnUpdatesOnForObjectInstance, so a change to that one entry reaches both
            // overloads. A null updateRateDesignator is formatted and forwarded unchanged.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OBJECT_MANAGEMENT, config.getServices()._turnUpdatesOnForObjectInstance, 1, CallLogger.formatterFor(theObject), CallLogger.formatterFor(attributes), CallLogger.formatterFor(updateRateDesignator));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.turnUpdatesOnForObjectInstance(theObject, attributes, updateRateDesignator);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "turnUpdatesOnForObjectInstance", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "turnUpdatesOnForObjectInstance", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "turnUpdatesOnForObjectInstance", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /**
     * Off counterpart. It has a single form, unlike turnUpdatesOnForObjectInstance, and its own
     * entry.
     */
    @Override
    public void turnUpdatesOffForObjectInstance(ObjectInstanceHandle theObject,
                                                AttributeHandleSet attributes)
            throws FederateInternalError {
        CallLogger call = null;
        String service = "turnUpdatesOffForObjectInstance";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // Two formatters, object then attributes, under OBJECT_MANAGEMENT. With no designator
            // argument there is only one shape for this service, and its records always carry two
            // arguments.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OBJECT_MANAGEMENT, config.getServices()._turnUpdatesOffForObjectInstance, 1, CallLogger.formatterFor(theObject), CallLogger.formatterFor(attributes));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.turnUpdatesOffForObjectInstance(theObject, attributes);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "turnUpdatesOffForObjectInstance", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "turnUpdatesOffForObjectInstance", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "turnUpdatesOffForObjectInstance", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#confirmAttributeTransportationTypeChange(hla.rti1516e.ObjectInstanceHandle, hla.rti1516e.AttributeHandleSet, hla.rti1516e.TransportationTypeHandle)
     */
    @Override
    public void confirmAttributeTransportationTypeChange(ObjectInstanceHandle theObject,
                                                         AttributeHandleSet theAttributes,
                                                         TransportationTypeHandle theType)
            throws FederateInternalError {
        // The transportation type callbacks are grouped under OBJECT_MANAGEMENT here.
        CallLogger call = null;
        String service = "confirmAttributeTransportationTypeChange";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // Three formatters: object, attribute set, type. The TransportationTypeHandle is the
            // same handle type logged as transport or theType in the reflect and receive overloads
            // above, and it is forwarded by reference.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OBJECT_MANAGEMENT, config.getServices()._confirmAttributeTransportationTypeChange, 1, CallLogger.formatterFor(theObject), CallLogger.formatterFor(theAttributes), CallLogger.formatterFor(theType));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.confirmAttributeTransportationTypeChange(theObject, theAttributes, theType);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "confirmAttributeTransportationTypeChange", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "confirmAttributeTransportationTypeChange", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "confirmAttributeTransportationTypeChange", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#confirmInteractionTransportationTypeChange(hla.rti1516e.InteractionClassHandle, hla.rti1516e.TransportationTypeHandle)
     */
    @Override
    public void confirmInteractionTransportationTypeChange(InteractionClassHandle theClass,
                                                           TransportationTypeHandle theType)
            throws FederateInternalError {
        // Interaction variant with two arguments, class then type.
        CallLogger call = null;
        String service = "confirmInteractionTransportationTypeChange";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // Trace with tracing off and a RuntimeException from the delegate: no CallLogger is
            // built. reportException still receives the federate and the service literal, and the
            // RTI receives a FederateInternalError wrapping the original exception.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OBJECT_MANAGEMENT, config.getServices()._confirmInteractionTransportationTypeChange, 1, CallLogger.formatterFor(theClass), CallLogger.formatterFor(theType));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.confirmInteractionTransportationTypeChange(theClass, theType);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "confirmInteractionTransportationTypeChange", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "confirmInteractionTransportationTypeChange", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "confirmInteractionTransportationTypeChange", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#reportAttributeTransportationType(hla.rti1516e.ObjectInstanceHandle, hla.rti1516e.AttributeHandle, hla.rti1516e.TransportationTypeHandle)
     */
    @Override
    public void reportAttributeTransportationType(ObjectInstanceHandle theObject,
                                                  AttributeHandle theAttribute,
                                                  TransportationTypeHandle theType)
            throws FederateInternalError {
        // Reports one attribute rather than a set, with three arguments in total.
        CallLogger call = null;
        String service = "reportAttributeTransportationType";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // A single AttributeHandle is formatted here, where the confirm variant formats a
            // whole set. The three formatters match the three delegate arguments in the same
            // order.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OBJECT_MANAGEMENT, config.getServices()._reportAttributeTransportationType, 1, CallLogger.formatterFor(theObject), CallLogger.formatterFor(theAttribute), CallLogger.formatterFor(theType));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.reportAttributeTransportationType(theObject, theAttribute, theType);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "reportAttributeTransportationType", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "reportAttributeTransportationType", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "reportAttributeTransportationType", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#reportInteractionTransportationType(hla.rti1516e.FederateHandle, hla.rti1516e.InteractionClassHandle, hla.rti1516e.TransportationTypeHandle)
     */
    @Override
    public void reportInteractionTransportationType(FederateHandle theFederate,
                                                    InteractionClassHandle theInteraction,
                                                    TransportationTypeHandle theType)
            throws FederateInternalError {
        // The federate handle comes first, then the interaction class and type, in both the log
        // and the delegate call.
        CallLogger call = null;
        String service = "reportInteractionTransportationType";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // theFederate is a callback argument, separate from federate.getFederate(), which is
            // what LogUtil and CallLogger receive. The two are never compared here: theFederate is
            // only formatted and forwarded.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OBJECT_MANAGEMENT, config.getServices()._reportInteractionTransportationType, 1, CallLogger.formatterFor(theFederate), CallLogger.formatterFor(theInteraction), CallLogger.formatterFor(theType));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.reportInteractionTransportationType(theFederate, theInteraction, theType);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "reportInteractionTransportationType", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "reportInteractionTransportationType", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "reportInteractionTransportationType", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* OWNERSHIP MANAGEMENT */
    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#requestAttributeOwnershipAssumption(hla.rti1516e.ObjectInstanceHandle, hla.rti1516e.AttributeHandleSet, byte[])
     */
    @Override
    public void requestAttributeOwnershipAssumption(ObjectInstanceHandle theObject,
                                                    AttributeHandleSet offeredAttributes,
                                                    byte[] userSuppliedTag)
            throws FederateInternalError {
        // First OWNERSHIP_MANAGEMENT callback. The offered attributes and the tag follow the
        // object handle.
        CallLogger call = null;
        String service = "requestAttributeOwnershipAssumption";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OWNERSHIP_MANAGEMENT, config.getServices()._requestAttributeOwnershipAssumption, 1, CallLogger.formatterFor(theObject), CallLogger.formatterFor(offeredAttributes), CallLogger.formatterFor(userSuppliedTag));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            // The offered set is forwarded as the same reference that was formatted. The wrapper
            // neither accepts nor declines any attribute and leaves that to the delegate, adding
            // only the records around the call.
            delegate.requestAttributeOwnershipAssumption(theObject, offeredAttributes, userSuppliedTag);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "requestAttributeOwnershipAssumption", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "requestAttributeOwnershipAssumption", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "requestAttributeOwnershipAssumption", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#requestDivestitureConfirmation(hla.rti1516e.ObjectInstanceHandle, hla.rti1516e.AttributeHandleSet)
     */
    @Override
    public void requestDivestitureConfirmation(ObjectInstanceHandle theObject,
                                               AttributeHandleSet releasedAttributes)
            throws FederateInternalError {
        // The released attributes are logged as one value after the object handle.
        CallLogger call = null;
        String service = "requestDivestitureConfirmation";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // Trace with tracing on: two formatters under OWNERSHIP_MANAGEMENT with the
            // _requestDivestitureConfirmation entry. The enter record is written, then the
            // delegate is asked to confirm, then the leave record follows on a normal return.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OWNERSHIP_MANAGEMENT, config.getServices()._requestDivestitureConfirmation, 1, CallLogger.formatterFor(theObject), CallLogger.formatterFor(releasedAttributes));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.requestDivestitureConfirmation(theObject, releasedAttributes);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "requestDivestitureConfirmation", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "requestDivestitureConfirmation", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "requestDivestitureConfirmation", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#attributeOwnershipAcquisitionNotification(hla.rti1516e.ObjectInstanceHandle, hla.rti1516e.AttributeHandleSet, byte[])
     */
    @Override
    public void attributeOwnershipAcquisitionNotification(ObjectInstanceHandle theObject,
                                                          AttributeHandleSet securedAttributes,
                                                          byte[] userSuppliedTag)
            throws FederateInternalError {
        // The secured attributes and the tag follow the object handle, in the same order as the
        // delegate call.
        CallLogger call = null;
        String service = "attributeOwnershipAcquisitionNotification";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // Three formatters match the three delegate arguments position for position: the
            // object first, the secured set second and the tag third. Reordering either list alone
            // would pair logged values with the wrong parameter names.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OWNERSHIP_MANAGEMENT, config.getServices()._attributeOwnershipAcquisitionNotification, 1, CallLogger.formatterFor(theObject), CallLogger.formatterFor(securedAttributes), CallLogger.formatterFor(userSuppliedTag));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.attributeOwnershipAcquisitionNotification(theObject, securedAttributes, userSuppliedTag);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "attributeOwnershipAcquisitionNotification", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "attributeOwnershipAcquisitionNotification", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "attributeOwnershipAcquisitionNotification", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#attributeOwnershipUnavailable(hla.rti1516e.ObjectInstanceHandle,hla.rti1516e.AttributeHandleSet)
     */
    @Override
    public void attributeOwnershipUnavailable(ObjectInstanceHandle theObject,
                                              AttributeHandleSet theAttributes)
            throws FederateInternalError {
        // Two arguments, the object handle and the unavailable attribute set.
        CallLogger call = null;
        String service = "attributeOwnershipUnavailable";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // Two formatters under OWNERSHIP_MANAGEMENT. An empty attribute set is logged and
            // forwarded the same way as a full one.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OWNERSHIP_MANAGEMENT, config.getServices()._attributeOwnershipUnavailable, 1, CallLogger.formatterFor(theObject), CallLogger.formatterFor(theAttributes));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.attributeOwnershipUnavailable(theObject, theAttributes);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "attributeOwnershipUnavailable", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "attributeOwnershipUnavailable", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "attributeOwnershipUnavailable", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#requestAttributeOwnershipRelease(hla.rti1516e.ObjectInstanceHandle,hla.rti1516e.AttributeHandleSet,byte[])
     */
    @Override
    public void requestAttributeOwnershipRelease(ObjectInstanceHandle theObject,
                                                 AttributeHandleSet candidateAttributes,
                                                 byte[] userSuppliedTag)
            throws FederateInternalError {
        // The candidate attributes and the tag follow the object handle.
        CallLogger call = null;
        String service = "requestAttributeOwnershipRelease";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // A null tag is formatted and forwarded as null, as in every tag-carrying callback
            // here. The candidate set goes to the delegate as the same reference that was
            // formatted.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OWNERSHIP_MANAGEMENT, config.getServices()._requestAttributeOwnershipRelease, 1, CallLogger.formatterFor(theObject), CallLogger.formatterFor(candidateAttributes), CallLogger.formatterFor(userSuppliedTag));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.requestAttributeOwnershipRelease(theObject, candidateAttributes, userSuppliedTag);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "requestAttributeOwnershipRelease", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "requestAttributeOwnershipRelease", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "requestAttributeOwnershipRelease", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#confirmAttributeOwnershipAcquisitionCancellation(hla.rti1516e.ObjectInstanceHandle,hla.rti1516e.AttributeHandleSet)
     */
    @Override
    public void confirmAttributeOwnershipAcquisitionCancellation(ObjectInstanceHandle theObject,
                                                                 AttributeHandleSet theAttributes)
            throws FederateInternalError {
        // Two arguments, the object handle and the attribute set whose acquisition was cancelled.
        CallLogger call = null;
        String service = "confirmAttributeOwnershipAcquisitionCancellation";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // The guard, the formatting and the catches work as in the other ownership callbacks.
            // Only the service literal and the _confirmAttributeOwnershipAcquisitionCancellation
            // entry mark the records as belonging to this callback.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OWNERSHIP_MANAGEMENT, config.getServices()._confirmAttributeOwnershipAcquisitionCancellation, 1, CallLogger.formatterFor(theObject), CallLogger.formatterFor(theAttributes));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.confirmAttributeOwnershipAcquisitionCancellation(theObject, theAttributes);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "confirmAttributeOwnershipAcquisitionCancellation", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "confirmAttributeOwnershipAcquisitionCancellation", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "confirmAttributeOwnershipAcquisitionCancellation", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#informAttributeOwnership(hla.rti1516e.ObjectInstanceHandle,hla.rti1516e.AttributeHandle,hla.rti1516e.FederateHandle)
     */
    @Override
    public void informAttributeOwnership(ObjectInstanceHandle theObject,
                                         AttributeHandle theAttribute,
                                         FederateHandle theOwner)
            throws FederateInternalError {
        // theOwner is a FederateHandle, logged as the third argument after a single attribute
        // handle.
        CallLogger call = null;
        String service = "informAttributeOwnership";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // The owner handle is logged last, after the single attribute handle, and forwarded in
            // the same position. It is not compared with federate.getFederate(), which only
            // identifies the local component to the logging calls.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OWNERSHIP_MANAGEMENT, config.getServices()._informAttributeOwnership, 1, CallLogger.formatterFor(theObject), CallLogger.formatterFor(theAttribute), CallLogger.formatterFor(theOwner));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.informAttributeOwnership(theObject, theAttribute, theOwner);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "informAttributeOwnership", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "informAttributeOwnership", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "informAttributeOwnership", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#attributeIsNotOwned(hla.rti1516e.ObjectInstanceHandle,hla.rti1516e.AttributeHandle)
     */
    @Override
    public void attributeIsNotOwned(ObjectInstanceHandle theObject, AttributeHandle theAttribute)
            throws FederateInternalError {
        // Two arguments, the object handle and a single attribute handle.
        CallLogger call = null;
        String service = "attributeIsNotOwned";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // Two formatters, object then a single attribute handle. A delegate failure leaves an
            // exception record under attributeIsNotOwned and a FederateInternalError, and no leave
            // record.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OWNERSHIP_MANAGEMENT, config.getServices()._attributeIsNotOwned, 1, CallLogger.formatterFor(theObject), CallLogger.formatterFor(theAttribute));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.attributeIsNotOwned(theObject, theAttribute);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "attributeIsNotOwned", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "attributeIsNotOwned", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "attributeIsNotOwned", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#attributeIsOwnedByRTI(hla.rti1516e.ObjectInstanceHandle,hla.rti1516e.AttributeHandle)
     */
    @Override
    public void attributeIsOwnedByRTI(ObjectInstanceHandle theObject,
                                      AttributeHandle theAttribute)
            throws FederateInternalError {
        // Same two-argument shape as attributeIsNotOwned, with its own settings entry.
        CallLogger call = null;
        String service = "attributeIsOwnedByRTI";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // The argument list matches attributeIsNotOwned, but the service literal and the
            // _attributeIsOwnedByRTI entry differ. The two outcomes can therefore be told apart
            // and configured separately in the CallLog settings.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.OWNERSHIP_MANAGEMENT, config.getServices()._attributeIsOwnedByRTI, 1, CallLogger.formatterFor(theObject), CallLogger.formatterFor(theAttribute));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.attributeIsOwnedByRTI(theObject, theAttribute);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "attributeIsOwnedByRTI", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "attributeIsOwnedByRTI", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "attributeIsOwnedByRTI", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* TIME MANAGEMENT */
    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#timeRegulationEnabled(hla.rti1516e.LogicalTime)
     */
    @Override
    public void timeRegulationEnabled(LogicalTime theFederateTime)
            throws FederateInternalError {
        // First TIME_MANAGEMENT callback. The federate time is the only argument.
        CallLogger call = null;
        String service = "timeRegulationEnabled";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // One formatter for the federate time, and the first CallLogger built under
            // TIME_MANAGEMENT. A null time would reach formatterFor and the delegate unchanged,
            // since no argument is checked.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.TIME_MANAGEMENT, config.getServices()._timeRegulationEnabled, 1, CallLogger.formatterFor(theFederateTime));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.timeRegulationEnabled(theFederateTime);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "timeRegulationEnabled", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "timeRegulationEnabled", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "timeRegulationEnabled", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#timeConstrainedEnabled(hla.rti1516e.LogicalTime)
     */
    @Override
    public void timeConstrainedEnabled(LogicalTime theFederateTime)
            throws FederateInternalError {
        // Same single-time shape as timeRegulationEnabled, with its own entry.
        CallLogger call = null;
        String service = "timeConstrainedEnabled";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // Trace with the federate connected: isTracing is not read. A TIME_MANAGEMENT
            // CallLogger with one formatter is built and logEnter runs before the delegate hears
            // that time constraint is enabled.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.TIME_MANAGEMENT, config.getServices()._timeConstrainedEnabled, 1, CallLogger.formatterFor(theFederateTime));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.timeConstrainedEnabled(theFederateTime);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "timeConstrainedEnabled", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "timeConstrainedEnabled", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "timeConstrainedEnabled", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#timeAdvanceGrant(hla.rti1516e.LogicalTime)
     */
    @Override
    public void timeAdvanceGrant(LogicalTime theFederateTime)
            throws FederateInternalError {
        // With tracing on, every grant produces an enter and leave pair. With tracing off, the
        // added work per grant is the guard check.
        CallLogger call = null;
        String service = "timeAdvanceGrant";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // Trace for a grant with tracing on and a delegate that returns: getFederate is called
            // twice, one formatter is built for the time, logEnter runs, the delegate is called
            // once and logLeave gets the same CallLogger. With tracing off, getFederate is called
            // only once.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.TIME_MANAGEMENT, config.getServices()._timeAdvanceGrant, 1, CallLogger.formatterFor(theFederateTime));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.timeAdvanceGrant(theFederateTime);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "timeAdvanceGrant", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "timeAdvanceGrant", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "timeAdvanceGrant", call, t, 1, sink, config);
            rethrow(t);
        }
        LogUtil.logLeave(call, sink, config);
    }

    /* (non-Javadoc)
     * @see hla.rti1516e.FederateAmbassador#requestRetraction(hla.rti1516e.MessageRetractionHandle)
     */
    @Override
    public void requestRetraction(MessageRetractionHandle theHandleOfMessageToBeRetracted)
            throws FederateInternalError {
        // The retraction handle is the only argument, grouped under TIME_MANAGEMENT.
        CallLogger call = null;
        String service = "requestRetraction";

        if (LogUtil.isConnected(federate.getFederate()) || config.isTracing()) {
            // One formatter for the retraction handle under TIME_MANAGEMENT. The handle is
            // forwarded as the same reference that the retraction overloads of
            // reflectAttributeValues, receiveInteraction and removeObjectInstance pass on.
            call = new CallLogger(federate.getFederate(), service, ServiceGroup.TIME_MANAGEMENT, config.getServices()._requestRetraction, 1, CallLogger.formatterFor(theHandleOfMessageToBeRetracted));

            LogUtil.logEnter(call, sink, config);
        }

        try {
            delegate.requestRetraction(theHandleOfMessageToBeRetracted);
        } catch (FederateInternalError t) {
            LogUtil.reportException(federate.getFederate(), "requestRetraction", call, t, 1, sink, config);
            throw t;
        } catch (RuntimeException t) {
            LogUtil.reportException(federate.getFederate(), "requestRetraction", call, t, 1, sink, config);
            rethrow(t);
        } catch (Throwable t) {
            LogUtil.reportException(federate.getFederate(), "requestRetraction", call, t, 1, sink, config);
            rethrow(t);
        }
        // Like every callback in this class, this one returns void. The only thing that can travel
        // back to the RTI is a FederateInternalError thrown from the catches above, or an
        // unwrapped exception from code outside the try.
        LogUtil.logLeave(call, sink, config);
    }

}
