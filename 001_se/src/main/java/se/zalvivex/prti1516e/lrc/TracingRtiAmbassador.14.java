package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.DimensionHandle;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.ParameterHandle;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.ServiceGroup;
import hla.rti1516e.exceptions.AttributeNotDefined;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.InteractionParameterNotDefined;
import hla.rti1516e.exceptions.InvalidAttributeHandle;
import hla.rti1516e.exceptions.InvalidDimensionHandle;
import hla.rti1516e.exceptions.InvalidInteractionClassHandle;
import hla.rti1516e.exceptions.InvalidObjectClassHandle;
import hla.rti1516e.exceptions.InvalidParameterHandle;
import hla.rti1516e.exceptions.NameNotFound;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.ObjectInstanceNotKnown;
import hla.rti1516e.exceptions.RTIinternalError;
import se.zalvivex.prti1516e.diagnostics.CallLog;

// Delegates each service to the wrapped ambassador, tracing the call, its result and any exception.
class TracingRtiAmbassador implements RTIambassador {

    /**
     * Source of the federate identity used for the logging checks and of the ambassador every
     * service is forwarded to. Both are asked for again on each call, so this class holds neither
     * of them.
     */
    private final LocalRtiAmbassador2 session;
    /**
     * Handed unchanged to every enter, result and exception report in this class.
     */
    private final CallLog recorder;
    /**
     * Its enabled flag alone can switch tracing on even when logging is inactive for the federate.
     * It also supplies the per-service entry given to each CallLogger.
     */
    private final ServiceTable tracer;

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
        String servcieName = "getObjectClassName";
        // The argument formatters are built only inside this branch, so an untraced call does not
        // build them. The check runs on every call, so a switch made during a call takes effect
        // from the next call. logger is assigned before logEnter runs. Because logEnter sits
        // outside the try, if it throws, the wrapped ambassador is never called and no exception
        // report is made.
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled())
            LogUtil.logEnter(logger = new CallLogger(session.getFederate(), servcieName, ServiceGroup.SUPPORT_SERVICES, tracer.getServices()._getObjectClassName, 0, CallLogger.formatterFor(objectClass)), recorder, tracer);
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
            LogUtil.reportException(session.getFederate(), servcieName, logger, i, 0, recorder, tracer);
            throw i;
        } catch (FederateNotExecutionMember f) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, f, 0, recorder, tracer);
            throw f;
        } catch (RTIinternalError r) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (NotConnected n) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (RuntimeException r) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, e, 0, recorder, tracer);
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
        String servcieName = "getAttributeHandle";
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled())
            LogUtil.logEnter(logger = new CallLogger(session.getFederate(), servcieName, ServiceGroup.SUPPORT_SERVICES, tracer.getServices()._getAttributeHandle, 0, CallLogger.formatterFor(objectClass), CallLogger.formatterFor(attributeName)), recorder, tracer);
        AttributeHandle result;
        try {
            result = session.getAmbassador().getAttributeHandle(objectClass, attributeName);
        } catch (InvalidObjectClassHandle i) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, i, 0, recorder, tracer);
            throw i;
        } catch (NameNotFound n) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (FederateNotExecutionMember f) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, f, 0, recorder, tracer);
            throw f;
        } catch (RTIinternalError r) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (NotConnected n) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (RuntimeException r) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, e, 0, recorder, tracer);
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
        String servcieName = "getAttributeName";
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled())
            LogUtil.logEnter(logger = new CallLogger(session.getFederate(), servcieName, ServiceGroup.SUPPORT_SERVICES, tracer.getServices()._getAttributeName, 0, CallLogger.formatterFor(objectClass), CallLogger.formatterFor(attribute)), recorder, tracer);
        String result;
        try {
            result = session.getAmbassador().getAttributeName(objectClass, attribute);
        } catch (InvalidObjectClassHandle i) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, i, 0, recorder, tracer);
            throw i;
        } catch (InvalidAttributeHandle i) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, i, 0, recorder, tracer);
            throw i;
        } catch (AttributeNotDefined a) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, a, 0, recorder, tracer);
            throw a;
        } catch (FederateNotExecutionMember f) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, f, 0, recorder, tracer);
            throw f;
        } catch (RTIinternalError r) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (NotConnected n) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (RuntimeException r) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, e, 0, recorder, tracer);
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
        String servcieName = "getInteractionClassHandle";
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled())
            LogUtil.logEnter(logger = new CallLogger(session.getFederate(), servcieName, ServiceGroup.SUPPORT_SERVICES, tracer.getServices()._getInteractionClassHandle, 0, CallLogger.formatterFor(interactionName)), recorder, tracer);
        InteractionClassHandle result;
        try {
            result = session.getAmbassador().getInteractionClassHandle(interactionName);
        } catch (NameNotFound n) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (FederateNotExecutionMember f) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, f, 0, recorder, tracer);
            throw f;
        } catch (RTIinternalError r) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (NotConnected n) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (RuntimeException r) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, e, 0, recorder, tracer);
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
        String servcieName = "getInteractionClassName";
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled())
            LogUtil.logEnter(logger = new CallLogger(session.getFederate(), servcieName, ServiceGroup.SUPPORT_SERVICES, tracer.getServices()._getInteractionClassName, 0, CallLogger.formatterFor(interactionClass)), recorder, tracer);
        String result;
        try {
            result = session.getAmbassador().getInteractionClassName(interactionClass);
        } catch (InvalidInteractionClassHandle i) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, i, 0, recorder, tracer);
            throw i;
        } catch (FederateNotExecutionMember f) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, f, 0, recorder, tracer);
            throw f;
        } catch (RTIinternalError r) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (NotConnected n) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (RuntimeException r) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, e, 0, recorder, tracer);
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
        String servcieName = "getParameterHandle";
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled())
            LogUtil.logEnter(logger = new CallLogger(session.getFederate(), servcieName, ServiceGroup.SUPPORT_SERVICES, tracer.getServices()._getParameterHandle, 0, CallLogger.formatterFor(interactionClass), CallLogger.formatterFor(parameterName)), recorder, tracer);
        ParameterHandle result;
        try {
            result = session.getAmbassador().getParameterHandle(interactionClass, parameterName);
        } catch (InvalidInteractionClassHandle i) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, i, 0, recorder, tracer);
            throw i;
        } catch (NameNotFound n) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (FederateNotExecutionMember f) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, f, 0, recorder, tracer);
            throw f;
        } catch (RTIinternalError r) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (NotConnected n) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (RuntimeException r) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, e, 0, recorder, tracer);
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
        String servcieName = "getParameterName";
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled())
            LogUtil.logEnter(logger = new CallLogger(session.getFederate(), servcieName, ServiceGroup.SUPPORT_SERVICES, tracer.getServices()._getParameterName, 0, CallLogger.formatterFor(interactionClass), CallLogger.formatterFor(parameter)), recorder, tracer);
        String result;
        try {
            result = session.getAmbassador().getParameterName(interactionClass, parameter);
        } catch (InvalidInteractionClassHandle i) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, i, 0, recorder, tracer);
            throw i;
        } catch (InvalidParameterHandle i) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, i, 0, recorder, tracer);
            throw i;
        } catch (InteractionParameterNotDefined i) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, i, 0, recorder, tracer);
            throw i;
        } catch (FederateNotExecutionMember f) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, f, 0, recorder, tracer);
            throw f;
        } catch (RTIinternalError r) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (NotConnected n) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (RuntimeException r) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, e, 0, recorder, tracer);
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
        String servcieName = "getObjectInstanceHandle";
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled())
            LogUtil.logEnter(logger = new CallLogger(session.getFederate(), servcieName, ServiceGroup.SUPPORT_SERVICES, tracer.getServices()._getObjectInstanceHandle, 0, CallLogger.formatterFor(objectInstanceName)), recorder, tracer);
        ObjectInstanceHandle result;
        try {
            result = session.getAmbassador().getObjectInstanceHandle(objectInstanceName);
        } catch (ObjectInstanceNotKnown o) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, o, 0, recorder, tracer);
            throw o;
        } catch (FederateNotExecutionMember f) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, f, 0, recorder, tracer);
            throw f;
        } catch (RTIinternalError r) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (NotConnected n) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (RuntimeException r) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, e, 0, recorder, tracer);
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
        String servcieName = "getObjectInstanceName";
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled())
            LogUtil.logEnter(logger = new CallLogger(session.getFederate(), servcieName, ServiceGroup.SUPPORT_SERVICES, tracer.getServices()._getObjectInstanceName, 0, CallLogger.formatterFor(objectInstance)), recorder, tracer);
        String result;
        try {
            result = session.getAmbassador().getObjectInstanceName(objectInstance);
        } catch (ObjectInstanceNotKnown o) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, o, 0, recorder, tracer);
            throw o;
        } catch (FederateNotExecutionMember f) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, f, 0, recorder, tracer);
            throw f;
        } catch (RTIinternalError r) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (NotConnected n) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (RuntimeException r) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, e, 0, recorder, tracer);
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
        String servcieName = "getDimensionHandle";
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled())
            LogUtil.logEnter(logger = new CallLogger(session.getFederate(), servcieName, ServiceGroup.SUPPORT_SERVICES, tracer.getServices()._getDimensionHandle, 0, CallLogger.formatterFor(dimensionName)), recorder, tracer);
        DimensionHandle result;
        try {
            result = session.getAmbassador().getDimensionHandle(dimensionName);
        } catch (NameNotFound n) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (FederateNotExecutionMember f) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, f, 0, recorder, tracer);
            throw f;
        } catch (RTIinternalError r) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (NotConnected n) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (RuntimeException r) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, e, 0, recorder, tracer);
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
        String servcieName = "getDimensionName";
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled())
            LogUtil.logEnter(logger = new CallLogger(session.getFederate(), servcieName, ServiceGroup.SUPPORT_SERVICES, tracer.getServices()._getDimensionName, 0, CallLogger.formatterFor(dimension)), recorder, tracer);
        String result;
        try {
            result = session.getAmbassador().getDimensionName(dimension);
        } catch (InvalidDimensionHandle i) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, i, 0, recorder, tracer);
            throw i;
        } catch (FederateNotExecutionMember f) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, f, 0, recorder, tracer);
            throw f;
        } catch (RTIinternalError r) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (NotConnected n) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (RuntimeException r) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, e, 0, recorder, tracer);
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
        String servcieName = "getDimensionUpperBound";
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled())
            LogUtil.logEnter(logger = new CallLogger(session.getFederate(), servcieName, ServiceGroup.SUPPORT_SERVICES, tracer.getServices()._getDimensionUpperBound, 0, CallLogger.formatterFor(dimension)), recorder, tracer);
        // A primitive local has no default here. Definite assignment is ensured only because every
        // catch rethrows.
        long result;
        try {
            result = session.getAmbassador().getDimensionUpperBound(dimension);
        } catch (InvalidDimensionHandle i) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, i, 0, recorder, tracer);
            throw i;
        } catch (FederateNotExecutionMember f) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, f, 0, recorder, tracer);
            throw f;
        } catch (RTIinternalError r) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (NotConnected n) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, n, 0, recorder, tracer);
            throw n;
        } catch (RuntimeException r) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, r, 0, recorder, tracer);
            throw r;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), servcieName, logger, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logResult(logger, CallLogger.formatterFor(result), recorder, tracer);
        return result;
    }

}
