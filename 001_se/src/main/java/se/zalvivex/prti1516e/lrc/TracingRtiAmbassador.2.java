package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.FederateHandle;
import hla.rti1516e.FederateHandleSet;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.ResignAction;
import hla.rti1516e.ServiceGroup;
import hla.rti1516e.exceptions.CallNotAllowedFromWithinCallback;
import hla.rti1516e.exceptions.CouldNotCreateLogicalTimeFactory;
import hla.rti1516e.exceptions.CouldNotOpenFDD;
import hla.rti1516e.exceptions.ErrorReadingFDD;
import hla.rti1516e.exceptions.FederateAlreadyExecutionMember;
import hla.rti1516e.exceptions.FederateNameAlreadyInUse;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.FederateOwnsAttributes;
import hla.rti1516e.exceptions.FederationExecutionDoesNotExist;
import hla.rti1516e.exceptions.InconsistentFDD;
import hla.rti1516e.exceptions.InvalidFederateHandle;
import hla.rti1516e.exceptions.InvalidResignAction;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.OwnershipAcquisitionPending;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;
import hla.rti1516e.exceptions.SynchronizationPointLabelNotAnnounced;
import se.zalvivex.prti1516e.diagnostics.CallLog;

import java.net.URL;

// Forwards federation management calls to the wrapped ambassador, logging each call and its outcome.
class TracingRtiAmbassador implements RTIambassador {
    /**
     * Asked on every call both for the federate identity handed to logging and for the ambassador
     * that does the work.
     */
    private final LocalRtiAmbassador2 session;
    /**
     * Log sink passed to every enter, result, leave and exception report in this class.
     */
    private final CallLog recorder;
    /**
     * Being enabled is enough on its own to build a call record, and its service table supplies
     * the entry each record is tied to.
     */
    private final ServiceTable tracer;

    /*++
    federation management
    */

    @Override
    public FederateHandle joinFederationExecution(String federateType,
                                                  String federationExecutionName,
                                                  URL[] additionalFomModules)
            throws CouldNotCreateLogicalTimeFactory,
            FederationExecutionDoesNotExist,
            InconsistentFDD,
            ErrorReadingFDD,
            CouldNotOpenFDD,
            SaveInProgress,
            RestoreInProgress,
            FederateAlreadyExecutionMember,
            NotConnected,
            CallNotAllowedFromWithinCallback,
            RTIinternalError {
        // All three joinFederationExecution overloads log under this name and the same service
        // entry, so in the log only the number and order of formatted arguments tell them apart.
        final String methodName = "joinFederationExecution";
        // Stays null when neither the federate's log nor the tracer is active, and that null still
        // flows into every later LogUtil call in this method.
        CallLogger call = null;
        // Either switch alone builds the record; when both are off, none of the argument
        // formatters below is created.
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            call = new CallLogger(session.getFederate(), methodName,
                    ServiceGroup.FEDERATION_MANAGEMENT,
                    tracer.getServices()._joinFederationExecution,
                    0,
                    CallLogger.formatterFor(federateType),
                    CallLogger.formatterFor(federationExecutionName),
                    CallLogger.formatterFor(additionalFomModules));
            // Entry is logged before delegating, so it appears even when the delegated call throws
            // or never returns.
            LogUtil.logEnter(call, recorder, tracer);
        }

        // Declared final outside the try; this compiles only because every handler below rethrows,
        // which leaves result definitely assigned once control gets past the try.
        final FederateHandle result;
        try {
            // Arguments are handed on as received, including a null or empty module array.
            result = session.getAmbassador().joinFederationExecution(
                    federateType, federationExecutionName, additionalFomModules);
        } catch (CouldNotCreateLogicalTimeFactory e) {
            // Each handler reports and then rethrows the same instance, so callers see the exact
            // checked type the ambassador threw, not a wrapper.
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateAlreadyExecutionMember e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederationExecutionDoesNotExist e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (InconsistentFDD e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CouldNotOpenFDD e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (ErrorReadingFDD e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CallNotAllowedFromWithinCallback e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException | Error e) {
            // The multi-catch rethrow keeps unchecked failures unwrapped; being last, it only sees
            // what none of the typed handlers above matched.
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        }

        // Reached only on success, since every handler rethrows; unlike the arguments, the result
        // formatter is built even when call is null.
        LogUtil.logResult(call, CallLogger.formatterFor(result), recorder, tracer);
        return result;
    }

    /**
     * Variant that also takes a federate name, so FederateNameAlreadyInUse gets its own
     * report-and-rethrow handler here.
     */
    @Override
    public FederateHandle joinFederationExecution(String federateName,
                                                  String federateType,
                                                  String federationExecutionName)
            throws CouldNotCreateLogicalTimeFactory,
            FederateNameAlreadyInUse,
            FederationExecutionDoesNotExist,
            SaveInProgress,
            RestoreInProgress,
            FederateAlreadyExecutionMember,
            NotConnected,
            CallNotAllowedFromWithinCallback,
            RTIinternalError {
        // Same name and service entry as the other overloads; here the three logged arguments are
        // name, type and execution name.
        final String methodName = "joinFederationExecution";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            call = new CallLogger(session.getFederate(), methodName,
                    ServiceGroup.FEDERATION_MANAGEMENT,
                    tracer.getServices()._joinFederationExecution,
                    0,
                    CallLogger.formatterFor(federateName),
                    CallLogger.formatterFor(federateType),
                    CallLogger.formatterFor(federationExecutionName));
            LogUtil.logEnter(call, recorder, tracer);
        }

        final FederateHandle result;
        try {
            result = session.getAmbassador().joinFederationExecution(
                    federateName, federateType, federationExecutionName);
        } catch (CouldNotCreateLogicalTimeFactory e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNameAlreadyInUse e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateAlreadyExecutionMember e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederationExecutionDoesNotExist e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CallNotAllowedFromWithinCallback e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        }

        LogUtil.logResult(call, CallLogger.formatterFor(result), recorder, tracer);
        return result;
    }

    /**
     * Shortest join form: no federate name and no additional FOM modules, so neither can appear in
     * the log.
     */
    @Override
    public FederateHandle joinFederationExecution(String federateType,
                                                  String federationExecutionName)
            throws CouldNotCreateLogicalTimeFactory,
            FederationExecutionDoesNotExist,
            SaveInProgress,
            RestoreInProgress,
            FederateAlreadyExecutionMember,
            NotConnected,
            CallNotAllowedFromWithinCallback,
            RTIinternalError {
        final String methodName = "joinFederationExecution";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            call = new CallLogger(session.getFederate(), methodName,
                    ServiceGroup.FEDERATION_MANAGEMENT,
                    tracer.getServices()._joinFederationExecution,
                    0,
                    CallLogger.formatterFor(federateType),
                    CallLogger.formatterFor(federationExecutionName));
            LogUtil.logEnter(call, recorder, tracer);
        }

        final FederateHandle result;
        try {
            result = session.getAmbassador().joinFederationExecution(
                    federateType, federationExecutionName);
        } catch (CouldNotCreateLogicalTimeFactory e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateAlreadyExecutionMember e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederationExecutionDoesNotExist e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CallNotAllowedFromWithinCallback e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        }

        LogUtil.logResult(call, CallLogger.formatterFor(result), recorder, tracer);
        return result;
    }

    /**
     * Resign returns nothing, so success is recorded with logLeave instead of logResult.
     */
    @Override
    public void resignFederationExecution(ResignAction resignAction)
            throws InvalidResignAction,
            OwnershipAcquisitionPending,
            FederateOwnsAttributes,
            FederateNotExecutionMember,
            NotConnected,
            CallNotAllowedFromWithinCallback,
            RTIinternalError {
        final String methodName = "resignFederationExecution";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            call = new CallLogger(session.getFederate(), methodName,
                    ServiceGroup.FEDERATION_MANAGEMENT,
                    tracer.getServices()._resignFederationExecution,
                    0,
                    CallLogger.formatterFor(resignAction));
            LogUtil.logEnter(call, recorder, tracer);
        }

        // Every exception this method declares has a handler, NotConnected and InvalidResignAction
        // included.
        try {
            session.getAmbassador().resignFederationExecution(resignAction);
        } catch (OwnershipAcquisitionPending e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateOwnsAttributes e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (InvalidResignAction e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CallNotAllowedFromWithinCallback e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException | Error e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        }

        // Skipped whenever a handler fires, so a failed resign leaves an exception report and no
        // leave entry.
        LogUtil.logLeave(call, recorder, tracer);
    }

    /**
     * In HLA 1516e the list of executions comes back later through a federate ambassador callback,
     * so this call has nothing to log on success but its leave.
     */
    @Override
    public void listFederationExecutions()
            throws NotConnected, RTIinternalError {
        final String methodName = "listFederationExecutions";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            // The record carries no formatted arguments, only the service entry and the 0 passed
            // to every record in this class.
            call = new CallLogger(session.getFederate(), methodName,
                    ServiceGroup.FEDERATION_MANAGEMENT,
                    tracer.getServices()._listFederationExecutions,
                    0);
            LogUtil.logEnter(call, recorder, tracer);
        }

        try {
            session.getAmbassador().listFederationExecutions();
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException | Error e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        }

        LogUtil.logLeave(call, recorder, tracer);
    }

    /**
     * Announces the point to the whole federation; the overload below restricts it to syncSet.
     */
    @Override
    public void registerFederationSynchronizationPoint(String label, byte[] theUserSuppliedTag)
            throws FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError,
            NotConnected {
        final String methodName = "registerFederationSynchronizationPoint";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            call = new CallLogger(session.getFederate(), methodName,
                    ServiceGroup.FEDERATION_MANAGEMENT,
                    tracer.getServices()._registerFederationSynchronizationPoint,
                    0,
                    CallLogger.formatterFor(label),
                    CallLogger.formatterFor(theUserSuppliedTag));
            LogUtil.logEnter(call, recorder, tracer);
        }

        try {
            session.getAmbassador().registerFederationSynchronizationPoint(label, theUserSuppliedTag);
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException | Error e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        }

        LogUtil.logLeave(call, recorder, tracer);
    }

    /**
     * Shares the service entry with the two-argument form; syncSet is logged as a third argument.
     */
    @Override
    public void registerFederationSynchronizationPoint(String label,
                                                       byte[] theUserSuppliedTag,
                                                       FederateHandleSet syncSet)
            throws InvalidFederateHandle,
            SaveInProgress,
            RestoreInProgress,
            FederateNotExecutionMember,
            NotConnected,
            RTIinternalError {
        final String methodName = "registerFederationSynchronizationPoint";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            call = new CallLogger(session.getFederate(), methodName,
                    ServiceGroup.FEDERATION_MANAGEMENT,
                    tracer.getServices()._registerFederationSynchronizationPoint,
                    0,
                    CallLogger.formatterFor(label),
                    CallLogger.formatterFor(theUserSuppliedTag),
                    CallLogger.formatterFor(syncSet));
            LogUtil.logEnter(call, recorder, tracer);
        }

        try {
            session.getAmbassador().registerFederationSynchronizationPoint(label, theUserSuppliedTag, syncSet);
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (InvalidFederateHandle e) {
            // Only this overload can raise InvalidFederateHandle, because only it takes a handle
            // set.
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException | Error e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        }

        LogUtil.logLeave(call, recorder, tracer);
    }

    /**
     * Both synchronizationPointAchieved overloads share one service entry; this form logs the
     * label alone, with no success flag.
     */
    @Override
    public void synchronizationPointAchieved(String label)
            throws SynchronizationPointLabelNotAnnounced,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError,
            NotConnected {
        final String methodName = "synchronizationPointAchieved";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            call = new CallLogger(session.getFederate(), methodName,
                    ServiceGroup.FEDERATION_MANAGEMENT,
                    tracer.getServices()._synchronizationPointAchieved,
                    0,
                    CallLogger.formatterFor(label));
            LogUtil.logEnter(call, recorder, tracer);
        }

        try {
            session.getAmbassador().synchronizationPointAchieved(label);
        } catch (SynchronizationPointLabelNotAnnounced e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException | Error e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        }

        LogUtil.logLeave(call, recorder, tracer);
    }

    /**
     * successIndicator is logged as its own argument, so successful and failed achievements can be
     * told apart in the log.
     */
    @Override
    public void synchronizationPointAchieved(String label, boolean successIndicator)
            throws SynchronizationPointLabelNotAnnounced,
            FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError,
            NotConnected {
        final String methodName = "synchronizationPointAchieved";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            call = new CallLogger(session.getFederate(), methodName,
                    ServiceGroup.FEDERATION_MANAGEMENT,
                    tracer.getServices()._synchronizationPointAchieved,
                    0,
                    CallLogger.formatterFor(label),
                    CallLogger.formatterFor(successIndicator));
            LogUtil.logEnter(call, recorder, tracer);
        }

        try {
            session.getAmbassador().synchronizationPointAchieved(label, successIndicator);
        } catch (SynchronizationPointLabelNotAnnounced e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException | Error e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        }

        LogUtil.logLeave(call, recorder, tracer);
    }

    /**
     * The label is the only argument logged for a save request.
     */
    @Override
    public void requestFederationSave(String label)
            throws FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError,
            NotConnected {
        final String methodName = "requestFederationSave";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isEnabled()) {
            call = new CallLogger(session.getFederate(), methodName,
                    ServiceGroup.FEDERATION_MANAGEMENT,
                    tracer.getServices()._requestFederationSave,
                    0,
                    CallLogger.formatterFor(label));
            LogUtil.logEnter(call, recorder, tracer);
        }

        try {
            session.getAmbassador().requestFederationSave(label);
        } catch (FederateNotExecutionMember e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException | Error e) {
            LogUtil.reportException(session.getFederate(),
                    methodName, call, e, 0, recorder, tracer);
            throw e;
        }

        LogUtil.logLeave(call, recorder, tracer);
    }

}
