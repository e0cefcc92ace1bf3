package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.ServiceGroup;
import hla.rti1516e.exceptions.AttributeNotDefined;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.FederateServiceInvocationsAreBeingReportedViaMOM;
import hla.rti1516e.exceptions.IllegalName;
import hla.rti1516e.exceptions.InteractionClassNotDefined;
import hla.rti1516e.exceptions.NameSetWasEmpty;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.ObjectClassNotDefined;
import hla.rti1516e.exceptions.ObjectInstanceNameNotReserved;
import hla.rti1516e.exceptions.ObjectInstanceNotKnown;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;
import se.zalvivex.prti1516e.diagnostics.CallLog;
import java.util.Set;

// Forwards each service to the wrapped ambassador, tracing the call and any exception it throws.
class TracingRtiAmbassador implements RTIambassador {
    /**
     * Supplies both the federate used for logging decisions and the ambassador that every call is
     * forwarded to.
     */
    private final LocalRtiAmbassador2 session;
    /**
     * Receives the entry, leave and exception records for each traced call.
     */
    private final CallLog recorder;
    /**
     * Supplies the enabled flag checked on entry and the per-service codes handed to each logger.
     */
    private final ServiceTable tracer;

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
        CallLogger __logger__ = null;
        // This name is passed to reportException even when no logger was built, so it must match
        // the service it wraps. Otherwise failures would be filed under the wrong service.
        String __methodName__ = "unsubscribeObjectClassAttributes";
        // The logger is built only when per-federate logging is active or the service tracer is
        // enabled. Otherwise it stays null and is still passed to reportException and logLeave
        // below. The check runs once on entry, so toggling either setting during the wrapped call
        // does not change how this call is recorded.
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            // One formatter per argument, in parameter order (class, then attribute set), so the
            // logged arguments line up with the forwarded call. The service code comes from the
            // tracer's code table and must be the entry for this same service.
            __logger__ = new CallLogger(session.getFederate(), __methodName__, ServiceGroup.DECLARATION_MANAGEMENT, tracer.getCodes()._unsubscribeObjectClassAttributes, 
                0, CallLogger.formatterFor(theClass), CallLogger.formatterFor(attributes));
            LogUtil.logEnter(__logger__, recorder, tracer);
        }
        try {
            session.getAmbassador().unsubscribeObjectClassAttributes(theClass, attributes);
        } catch (ObjectClassNotDefined e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (AttributeNotDefined e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        }
        // Reached only when the wrapped call returns normally. Every catch above rethrows, so a
        // failed call is recorded solely through reportException and never gets a leave entry.
        LogUtil.logLeave(__logger__, recorder, tracer);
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
        CallLogger __logger__ = null;
        String __methodName__ = "subscribeInteractionClass";
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            // The logger and its entry record are created before the forwarded call. This ensures
            // the entry precedes anything the wrapped ambassador reports during the call.
            __logger__ = new CallLogger(session.getFederate(), __methodName__, ServiceGroup.DECLARATION_MANAGEMENT, tracer.getCodes()._subscribeInteractionClass, 
                    0, CallLogger.formatterFor(theClass));
                LogUtil.logEnter(__logger__, recorder, tracer);
        }
        try {
            session.getAmbassador().subscribeInteractionClass(theClass);
        } catch (InteractionClassNotDefined e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (FederateServiceInvocationsAreBeingReportedViaMOM e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(__logger__, recorder, tracer);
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
        CallLogger __logger__ = null;
        String __methodName__ = "subscribeInteractionClassPassively";
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            __logger__ = new CallLogger(session.getFederate(), __methodName__, ServiceGroup.DECLARATION_MANAGEMENT, tracer.getCodes()._subscribeInteractionClassPassively, 
                    0, CallLogger.formatterFor(theClass));
                LogUtil.logEnter(__logger__, recorder, tracer);
        }
        try {
            session.getAmbassador().subscribeInteractionClassPassively(theClass);
        } catch (InteractionClassNotDefined e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (FederateServiceInvocationsAreBeingReportedViaMOM e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(__logger__, recorder, tracer);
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
        CallLogger __logger__ = null;
        String __methodName__ = "unsubscribeInteractionClass";
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            __logger__ = new CallLogger(session.getFederate(), __methodName__, ServiceGroup.DECLARATION_MANAGEMENT, tracer.getCodes()._unsubscribeInteractionClass, 
                    0, CallLogger.formatterFor(theClass));
            LogUtil.logEnter(__logger__, recorder, tracer);
        }
        try {
            session.getAmbassador().unsubscribeInteractionClass(theClass);
        } catch (InteractionClassNotDefined e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(__logger__, recorder, tracer);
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
        CallLogger __logger__ = null;
        String __methodName__ = "reserveObjectInstanceName";
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            __logger__ = new CallLogger(session.getFederate(), __methodName__, ServiceGroup.OBJECT_MANAGEMENT, tracer.getCodes()._reserveObjectInstanceName,
                    0, CallLogger.formatterFor(theObjectInstanceName));
            LogUtil.logEnter(__logger__, recorder, tracer);
        }
        // The try covers only the forwarded call. A failure while building the logger or writing
        // the entry record propagates without passing through these catches.
        try {  
            session.getAmbassador().reserveObjectInstanceName(theObjectInstanceName);
        } catch (IllegalName e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(__logger__, recorder, tracer);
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
        CallLogger __logger__ = null;
        String __methodName__ = "reserveMultipleObjectInstanceName";
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            // The whole name set is given to a single formatter, so the trace shows the set as one
            // argument rather than one entry per name.
            __logger__ = new CallLogger(session.getFederate(), __methodName__, ServiceGroup.OBJECT_MANAGEMENT, tracer.getCodes()._reserveMultipleObjectInstanceName, 
                    0, CallLogger.formatterFor(theObjectInstanceNames));
            LogUtil.logEnter(__logger__, recorder, tracer);
        }
        try {
            session.getAmbassador().reserveMultipleObjectInstanceName(theObjectInstanceNames);
        } catch (IllegalName e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (NameSetWasEmpty e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(__logger__, recorder, tracer);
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
        CallLogger __logger__ = null;
        String __methodName__ = "releaseMultipleObjectInstanceName";
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            __logger__ = new CallLogger(session.getFederate(), __methodName__, ServiceGroup.OBJECT_MANAGEMENT, tracer.getCodes()._releaseMultipleObjectInstanceName, 
                    0, CallLogger.formatterFor(theObjectInstanceNames));
            LogUtil.logEnter(__logger__, recorder, tracer);
        }
        try {
            session.getAmbassador().releaseMultipleObjectInstanceName(theObjectInstanceNames);
        } catch (ObjectInstanceNameNotReserved e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(__logger__, recorder, tracer);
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
        CallLogger __logger__ = null;
        String __methodName__ = "releaseObjectInstanceName";
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            __logger__ = new CallLogger(session.getFederate(), __methodName__, ServiceGroup.OBJECT_MANAGEMENT, tracer.getCodes()._releaseObjectInstanceName,
                    0, CallLogger.formatterFor(theObjectInstanceName));
            LogUtil.logEnter(__logger__, recorder, tracer);
        }
        try {
            session.getAmbassador().releaseObjectInstanceName(theObjectInstanceName);
        } catch (ObjectInstanceNameNotReserved e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(__logger__, recorder, tracer);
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
        CallLogger __logger__ = null;
        String __methodName__ = "queryAttributeTransportationType";
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            // The object handle is formatted before the attribute handle, matching the parameter
            // order of the forwarded call.
            __logger__ = new CallLogger(session.getFederate(), __methodName__, ServiceGroup.OBJECT_MANAGEMENT, tracer.getCodes()._queryAttributeTransportationType,
                    0, CallLogger.formatterFor(theObject), CallLogger.formatterFor(theAttribute));
            LogUtil.logEnter(__logger__, recorder, tracer);
        }
        try {
            session.getAmbassador().queryAttributeTransportationType(theObject, theAttribute);
        } catch (AttributeNotDefined e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (ObjectInstanceNotKnown e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(__logger__, recorder, tracer);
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
        CallLogger __logger__ = null;
        String __methodName__ = "queryInteractionTransportationType";
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            // The federate handle is formatted first and the interaction class second, in
            // parameter order.
            __logger__ = new CallLogger(session.getFederate(), __methodName__, ServiceGroup.OBJECT_MANAGEMENT, tracer.getCodes()._queryInteractionTransportationType, 
                    0, CallLogger.formatterFor(theFederate), CallLogger.formatterFor(theInteraction));
            LogUtil.logEnter(__logger__, recorder, tracer);
        }
        try {
            session.getAmbassador().queryInteractionTransportationType(theFederate, theInteraction);
        } catch (InteractionClassNotDefined e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), __methodName__, __logger__, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(__logger__, recorder, tracer);
    }

}
