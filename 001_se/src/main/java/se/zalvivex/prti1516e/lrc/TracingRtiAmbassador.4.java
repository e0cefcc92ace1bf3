package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.ServiceGroup;
import hla.rti1516e.exceptions.AttributeNotDefined;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.InteractionClassNotDefined;
import hla.rti1516e.exceptions.InvalidUpdateRateDesignator;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.ObjectClassNotDefined;
import hla.rti1516e.exceptions.OwnershipAcquisitionPending;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;
import se.zalvivex.prti1516e.diagnostics.CallLog;

/**
 * Implements RTIambassador by passing each call on to the ambassador held by the session, and
 * wrapping it in enter, leave and exception reporting for the call log and the tracer. Every
 * method has the same shape, so a change to one pattern should be made in all of them.
 */
class TracingRtiAmbassador implements RTIambassador {

    /**
     * Supplies the federate used to label every log entry and the ambassador that does the real
     * work. Both are read again at each step rather than cached per call.
     */
    private final LocalRtiAmbassador2 session;
    /**
     * Written through LogUtil together with the tracer on enter, leave and exception.
     */
    private final CallLog log;
    /**
     * Checked once per call to decide whether to trace, and also supplies the per-service entry
     * handed to each CallLogger.
     */
    private final ServiceTable tracer;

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
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            logger = new CallLogger(session.getFederate(),
                                    name, ServiceGroup.DECLARATION_MANAGEMENT, tracer.getServices()._unpublishObjectClass,
                                    0,
                                    CallLogger.formatterFor(theClass));
            // Logged before forwarding, so the enter entry comes before anything the delegate logs
            // itself.
            LogUtil.logEnter(logger, log, tracer);
        }

        // Each declared exception has its own clause so that the rethrow keeps a type the throws
        // clause allows. An exception type with no clause here passes through without being
        // reported.
        try {
            // Arguments are passed through as given. This wrapper does no checks of its own, so
            // null or unknown handles are handled only by the delegate.
            session.getAmbassador().unpublishObjectClass(theClass);
        } catch (ObjectClassNotDefined e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (OwnershipAcquisitionPending e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        }

        // Reached only on normal return. A failed call ends with its reportException entry instead
        // of a leave entry.
        LogUtil.logLeave(logger, log, tracer);
    }

    /**
     * The attribute set is formatted for the log alongside the class. It is otherwise forwarded
     * untouched, and an empty set is neither special-cased nor rejected here.
     */
    @Override
    public void unpublishObjectClassAttributes(final ObjectClassHandle theClass, final AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String name = "unpublishObjectClassAttributes";

        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            logger = new CallLogger(session.getFederate(),
                                    name, ServiceGroup.DECLARATION_MANAGEMENT, tracer.getServices()._unpublishObjectClassAttributes,
                                    0,
                                    CallLogger.formatterFor(theClass),
                                    CallLogger.formatterFor(attributeList));
            LogUtil.logEnter(logger, log, tracer);
        }

        try {
            session.getAmbassador().unpublishObjectClassAttributes(theClass, attributeList);
        } catch (ObjectClassNotDefined e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (AttributeNotDefined e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (OwnershipAcquisitionPending e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        }

        LogUtil.logLeave(logger, log, tracer);
    }

    /**
     * Follows the same enter, forward, report-and-rethrow, leave sequence as the object-class
     * services, with the interaction handle as the only logged argument.
     */
    @Override
    public void publishInteractionClass(final InteractionClassHandle theInteraction) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String name = "publishInteractionClass";

        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            logger = new CallLogger(session.getFederate(),
                                    name, ServiceGroup.DECLARATION_MANAGEMENT, tracer.getServices()._publishInteractionClass,
                                    0,
                                    CallLogger.formatterFor(theInteraction));
            LogUtil.logEnter(logger, log, tracer);
        }

        try {
            session.getAmbassador().publishInteractionClass(theInteraction);
        } catch (InteractionClassNotDefined e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        }

        LogUtil.logLeave(logger, log, tracer);
    }

    /**
     * Traced under its own service entry and name, separate from publishInteractionClass, so the
     * two can be told apart in the trace.
     */
    @Override
    public void unpublishInteractionClass(final InteractionClassHandle theInteraction) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String name = "unpublishInteractionClass";

        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            logger = new CallLogger(session.getFederate(),
                                    name, ServiceGroup.DECLARATION_MANAGEMENT, tracer.getServices()._unpublishInteractionClass,
                                    0,
                                    CallLogger.formatterFor(theInteraction));
            LogUtil.logEnter(logger, log, tracer);
        }

        try {
            session.getAmbassador().unpublishInteractionClass(theInteraction);
        } catch (InteractionClassNotDefined e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        }

        LogUtil.logLeave(logger, log, tracer);
    }

    /**
     * Logged with the class and attribute set. The service entry is shared with the overload that
     * takes an update rate designator.
     */
    @Override
    public void subscribeObjectClassAttributes(final ObjectClassHandle theClass, final AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String name = "subscribeObjectClassAttributes";

        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            logger = new CallLogger(session.getFederate(),
                                    name, ServiceGroup.DECLARATION_MANAGEMENT, tracer.getServices()._subscribeObjectClassAttributes,
                                    0,
                                    CallLogger.formatterFor(theClass),
                                    CallLogger.formatterFor(attributeList));
            LogUtil.logEnter(logger, log, tracer);
        }

        try {
            session.getAmbassador().subscribeObjectClassAttributes(theClass, attributeList);
        } catch (ObjectClassNotDefined e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (AttributeNotDefined e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        }

        LogUtil.logLeave(logger, log, tracer);
    }

    /**
     * Uses the same name and service entry as the two-argument overload, so both forms are traced
     * as one service and differ only in the number of logged arguments.
     */
    @Override
    public void subscribeObjectClassAttributes(final ObjectClassHandle theClass, final AttributeHandleSet attributeList, final String updateRateDesignator) throws AttributeNotDefined, ObjectClassNotDefined, InvalidUpdateRateDesignator, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        CallLogger logger = null;
        String name = "subscribeObjectClassAttributes";

        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            // The update rate designator is logged as a third argument, after the class and
            // attribute set, in the same order the delegate receives them.
            logger = new CallLogger(session.getFederate(),
                                    name, ServiceGroup.DECLARATION_MANAGEMENT, tracer.getServices()._subscribeObjectClassAttributes,
                                    0,
                                    CallLogger.formatterFor(theClass),
                                    CallLogger.formatterFor(attributeList),
                                    CallLogger.formatterFor(updateRateDesignator));
            LogUtil.logEnter(logger, log, tracer);
        }

        try {
            session.getAmbassador().subscribeObjectClassAttributes(theClass, attributeList, updateRateDesignator);
        } catch (ObjectClassNotDefined e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (AttributeNotDefined e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        }

        LogUtil.logLeave(logger, log, tracer);
    }

    /**
     * The passive variant has its own service entry and name, kept apart from the active subscribe
     * calls in the trace.
     */
    @Override
    public void subscribeObjectClassAttributesPassively(final ObjectClassHandle theClass, final AttributeHandleSet attributeList) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String name = "subscribeObjectClassAttributesPassively";

        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            logger = new CallLogger(session.getFederate(),
                                    name, ServiceGroup.DECLARATION_MANAGEMENT, tracer.getServices()._subscribeObjectClassAttributesPassively,
                                    0,
                                    CallLogger.formatterFor(theClass),
                                    CallLogger.formatterFor(attributeList));
            LogUtil.logEnter(logger, log, tracer);
        }

        try {
            session.getAmbassador().subscribeObjectClassAttributesPassively(theClass, attributeList);
        } catch (ObjectClassNotDefined e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (AttributeNotDefined e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        }

        LogUtil.logLeave(logger, log, tracer);
    }

    /**
     * Shares name and service entry with the two-argument passive overload, in the same way the
     * active subscribe overloads share theirs.
     */
    @Override
    public void subscribeObjectClassAttributesPassively(final ObjectClassHandle theClass, final AttributeHandleSet attributeList, final String updateRateDesignator) throws AttributeNotDefined, ObjectClassNotDefined, InvalidUpdateRateDesignator, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        CallLogger logger = null;
        String name = "subscribeObjectClassAttributesPassively";

        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            logger = new CallLogger(session.getFederate(),
                                    name, ServiceGroup.DECLARATION_MANAGEMENT, tracer.getServices()._subscribeObjectClassAttributesPassively,
                                    0,
                                    CallLogger.formatterFor(theClass),
                                    CallLogger.formatterFor(attributeList),
                                    CallLogger.formatterFor(updateRateDesignator));
            LogUtil.logEnter(logger, log, tracer);
        }

        try {
            session.getAmbassador().subscribeObjectClassAttributesPassively(theClass, attributeList, updateRateDesignator);
        } catch (ObjectClassNotDefined e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (AttributeNotDefined e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        }

        LogUtil.logLeave(logger, log, tracer);
    }

    /**
     * Takes only the class handle, so the log shows the class and no attribute set.
     */
    @Override
    public void unsubscribeObjectClass(final ObjectClassHandle theClass) throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, NotConnected {
        CallLogger logger = null;
        String name = "unsubscribeObjectClass";

        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            logger = new CallLogger(session.getFederate(),
                                    name, ServiceGroup.DECLARATION_MANAGEMENT, tracer.getServices()._unsubscribeObjectClass,
                                    0,
                                    CallLogger.formatterFor(theClass));
            LogUtil.logEnter(logger, log, tracer);
        }

        try {
            session.getAmbassador().unsubscribeObjectClass(theClass);
        } catch (ObjectClassNotDefined e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), name, logger, e, 0, log, tracer);
            throw e;
        }

        LogUtil.logLeave(logger, log, tracer);
    }
}
