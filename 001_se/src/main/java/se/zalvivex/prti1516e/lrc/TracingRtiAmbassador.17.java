package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleFactory;
import hla.rti1516e.AttributeHandleSetFactory;
import hla.rti1516e.AttributeHandleValueMapFactory;
import hla.rti1516e.AttributeSetRegionSetPairListFactory;
import hla.rti1516e.DimensionHandleFactory;
import hla.rti1516e.DimensionHandleSetFactory;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.FederateHandleFactory;
import hla.rti1516e.FederateHandleSetFactory;
import hla.rti1516e.InteractionClassHandleFactory;
import hla.rti1516e.LogicalTimeFactory;
import hla.rti1516e.ObjectClassHandleFactory;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.ObjectInstanceHandleFactory;
import hla.rti1516e.ParameterHandleFactory;
import hla.rti1516e.ParameterHandleValueMapFactory;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.RegionHandleSetFactory;
import hla.rti1516e.ResignAction;
import hla.rti1516e.ServiceGroup;
import hla.rti1516e.TransportationTypeHandleFactory;
import hla.rti1516e.exceptions.AttributeNotDefined;
import hla.rti1516e.exceptions.CallNotAllowedFromWithinCallback;
import hla.rti1516e.exceptions.FederateHandleNotKnown;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.InvalidFederateHandle;
import hla.rti1516e.exceptions.InvalidResignAction;
import hla.rti1516e.exceptions.InvalidUpdateRateDesignator;
import hla.rti1516e.exceptions.NameNotFound;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.ObjectInstanceNotKnown;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;
import se.zalvivex.prti1516e.diagnostics.CallLog;

/**
 * Wraps another RTIambassador and forwards every call to the ambassador held by the session. The
 * support-service calls are traced: one entry record, then either a result/leave record or an
 * exception record. The factory getters and getHLAversion are forwarded without any tracing.
 */
class TracingRtiAmbassador implements RTIambassador {

    /**
     * The wrapped ambassador is fetched from the session on every call and never cached here.
     * Whatever ambassador the session holds at call time is the one that gets used.
     */
    private final LocalRtiAmbassador2 session;
    /**
     * Passed with the tracer to every LogUtil call, so both sinks see the same enter, result and
     * exception events.
     */
    private final CallLog recorder;
    /**
     * Enables tracing on its own, even when LogUtil is not active for the federate. It also
     * supplies the per-service ids that label each record.
     */
    private final LogCondition tracer;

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
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            // Arguments are formatted before the forward call. The entry record therefore shows
            // what was passed, even if the call later fails.
            logger = new CallLogger(session.getFederate(), methodName,
                                    ServiceGroup.SUPPORT_SERVICES,
                                    tracer.getServiceIds()._evokeCallback, serial,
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
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            // Both bounds are formatted separately, so the entry record shows the exact pair
            // handed to the wrapped call.
            logger = new CallLogger(session.getFederate(), methodName, ServiceGroup.SUPPORT_SERVICES,
                                    tracer.getServiceIds()._evokeMultipleCallbacks, serial, CallLogger.formatterFor(minimumTimeInSeconds),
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
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            logger = new CallLogger(session.getFederate(), methodName, ServiceGroup.SUPPORT_SERVICES,
                                    tracer.getServiceIds()._enableCallbacks, serial);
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
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            logger = new CallLogger(session.getFederate(), methodName, ServiceGroup.SUPPORT_SERVICES,
                                    tracer.getServiceIds()._disableCallbacks, serial);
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
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            logger = new CallLogger(session.getFederate(), methodName, ServiceGroup.SUPPORT_SERVICES,
                                    tracer.getServiceIds()._getAutomaticResignDirective, serial);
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
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            logger = new CallLogger(session.getFederate(), methodName, ServiceGroup.SUPPORT_SERVICES,
                                    tracer.getServiceIds()._setAutomaticResignDirective, serial,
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
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            logger = new CallLogger(session.getFederate(), methodName, ServiceGroup.SUPPORT_SERVICES,
                                    tracer.getServiceIds()._getUpdateRateValue, serial, CallLogger.formatterFor(updateRateDesignator));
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
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            logger = new CallLogger(session.getFederate(), methodName, ServiceGroup.SUPPORT_SERVICES,
                                    tracer.getServiceIds()._getUpdateRateValueForAttribute, serial,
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
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            logger = new CallLogger(session.getFederate(), methodName, ServiceGroup.SUPPORT_SERVICES,
                                    tracer.getServiceIds()._getFederateHandle, serial, CallLogger.formatterFor(federateName));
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
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            logger = new CallLogger(session.getFederate(), methodName, ServiceGroup.SUPPORT_SERVICES,
                                    tracer.getServiceIds()._getFederateName, serial, CallLogger.formatterFor(federateHandle));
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
