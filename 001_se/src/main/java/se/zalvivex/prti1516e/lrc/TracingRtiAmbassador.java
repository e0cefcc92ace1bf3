package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.CallbackModel;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.ServiceGroup;
import hla.rti1516e.exceptions.AlreadyConnected;
import hla.rti1516e.exceptions.CallNotAllowedFromWithinCallback;
import hla.rti1516e.exceptions.ConnectionFailed;
import hla.rti1516e.exceptions.CouldNotCreateLogicalTimeFactory;
import hla.rti1516e.exceptions.CouldNotOpenFDD;
import hla.rti1516e.exceptions.CouldNotOpenMIM;
import hla.rti1516e.exceptions.DesignatorIsHLAstandardMIM;
import hla.rti1516e.exceptions.ErrorReadingFDD;
import hla.rti1516e.exceptions.ErrorReadingMIM;
import hla.rti1516e.exceptions.FederateAlreadyExecutionMember;
import hla.rti1516e.exceptions.FederateIsExecutionMember;
import hla.rti1516e.exceptions.FederateNameAlreadyInUse;
import hla.rti1516e.exceptions.FederatesCurrentlyJoined;
import hla.rti1516e.exceptions.FederationExecutionAlreadyExists;
import hla.rti1516e.exceptions.FederationExecutionDoesNotExist;
import hla.rti1516e.exceptions.InconsistentFDD;
import hla.rti1516e.exceptions.InvalidLocalSettingsDesignator;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;
import hla.rti1516e.exceptions.UnsupportedCallbackModel;

import se.zalvivex.prti1516e.diagnostics.CallLog;

import java.net.URL;

/**
 * Wraps the ambassador held by session and reports each call to recorder and tracer: an entry with
 * the formatted arguments, then either a leave (or a result) or the exception. Every call is
 * passed through unchanged, and every reported exception is rethrown as the same object, so
 * callers see the same behavior as when calling the wrapped ambassador directly.
 */
class TracingRtiAmbassador implements RTIambassador {
    private final LocalRtiAmbassador2 session;
    private final CallLog recorder;
    private final ServiceTable tracer;

    /**
     * The three collaborators are fixed for the life of this wrapper. The ambassador and federate
     * are still fetched from session on every call rather than cached here.
     */
    TracingRtiAmbassador(LocalRtiAmbassador2 session, CallLog recorder, ServiceTable tracer) {
        this.session = session;
        this.recorder = recorder;
        this.tracer = tracer;
    }

    @Override
    public void connect(FederateAmbassador federateAmbassador, CallbackModel callbackModel) throws ConnectionFailed, InvalidLocalSettingsDesignator, UnsupportedCallbackModel, AlreadyConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        final String methodName = "connect";
        // Stays null when neither logging nor tracing is active at entry. The leave and exception
        // reports below receive that same null, so the decision made here carries through the
        // whole call even if tracing changes in the meantime.
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // Both connect overloads use the same _connect entry from the tracer's services, so
            // that entry alone does not tell them apart. The formatted arguments do.
            // federateAmbassador is passed through but never formatted.
            call = new CallLogger(session.getFederate(), methodName, ServiceGroup.FEDERATION_MANAGEMENT, tracer.getServices()._connect, 0,
                    CallLogger.formatterFor(callbackModel)
            );
            LogUtil.logEnter(call, recorder, tracer);
        }
        // Only the checked exceptions caught below are reported. Any RuntimeException or Error
        // from the wrapped call propagates with neither an exception report nor a leave entry.
        try {
            session.getAmbassador().connect(federateAmbassador, callbackModel);
        } catch (ConnectionFailed e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (InvalidLocalSettingsDesignator e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (UnsupportedCallbackModel e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (AlreadyConnected e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CallNotAllowedFromWithinCallback e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        }
        // Reached only on a normal return, because every catch above rethrows.
        LogUtil.logLeave(call, recorder, tracer);
    }

    @Override
    public void connect(FederateAmbassador federateAmbassador, CallbackModel callbackModel, String localSettingsDesignator) throws ConnectionFailed, InvalidLocalSettingsDesignator, UnsupportedCallbackModel, AlreadyConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        final String methodName = "connect";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // The formatters follow the parameter order, with localSettingsDesignator last, so the
            // logged arguments line up with the signature.
            call = new CallLogger(session.getFederate(), methodName, ServiceGroup.FEDERATION_MANAGEMENT, tracer.getServices()._connect, 0,
                    CallLogger.formatterFor(callbackModel), CallLogger.formatterFor(localSettingsDesignator)
            );
            LogUtil.logEnter(call, recorder, tracer);
        }
        try {
            session.getAmbassador().connect(federateAmbassador, callbackModel, localSettingsDesignator);
        } catch (ConnectionFailed e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (InvalidLocalSettingsDesignator e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (UnsupportedCallbackModel e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (AlreadyConnected e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CallNotAllowedFromWithinCallback e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(call, recorder, tracer);
    }

    @Override
    public void disconnect() throws FederateIsExecutionMember, CallNotAllowedFromWithinCallback, RTIinternalError {
        final String methodName = "disconnect";
        CallLogger call = null;
        // disconnect has no arguments, so the CallLogger is built with no formatters.
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing())
        {
            call = new CallLogger(session.getFederate(), methodName, ServiceGroup.FEDERATION_MANAGEMENT, tracer.getServices()._disconnect, 0);
            LogUtil.logEnter(call, recorder, tracer);
        }
        // The catches mirror the throws clause. If a checked exception type is added to the
        // signature, it needs its own catch here, or it will leave without a report.
        try {
            session.getAmbassador().disconnect();
        } catch (FederateIsExecutionMember e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CallNotAllowedFromWithinCallback e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(call, recorder, tracer);
    }

    @Override
    public void createFederationExecution(String name, URL[] fdds, URL mim, String mimDesignator) throws CouldNotCreateLogicalTimeFactory, InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, ErrorReadingMIM, CouldNotOpenMIM, DesignatorIsHLAstandardMIM, FederationExecutionAlreadyExists, NotConnected, RTIinternalError {
        final String methodName = "createFederationExecution";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // All createFederationExecution overloads share the _createFederationExecution entry.
            // Which overload ran is visible only from the number and kind of formatted arguments:
            // name, fdds, mim and mimDesignator, in parameter order.
            call = new CallLogger(session.getFederate(), methodName, ServiceGroup.FEDERATION_MANAGEMENT, tracer.getServices()._createFederationExecution, 0,
                    CallLogger.formatterFor(name), CallLogger.formatterFor(fdds), CallLogger.formatterFor(mim), CallLogger.formatterFor(mimDesignator)
            );
            LogUtil.logEnter(call, recorder, tracer);
        }
        // Each catch reports with the same arguments and then rethrows. The order of the catch
        // clauses does not change what is logged.
        try {
            session.getAmbassador().createFederationExecution(name, fdds, mim, mimDesignator);
        } catch (CouldNotCreateLogicalTimeFactory e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederationExecutionAlreadyExists e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (InconsistentFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (ErrorReadingFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CouldNotOpenFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (ErrorReadingMIM e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CouldNotOpenMIM e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (DesignatorIsHLAstandardMIM e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        }
        // Reached only when the wrapped call returns normally. A failure has already been reported
        // by exactly one catch.
        LogUtil.logLeave(call, recorder, tracer);
    }

    @Override
    public void createFederationExecution(String name, URL[] fdds, String mimDesignator) throws CouldNotCreateLogicalTimeFactory, InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, FederationExecutionAlreadyExists, NotConnected, RTIinternalError {
        final String methodName = "createFederationExecution";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // Same shape as the four-argument overload, minus mim. The designator is the last
            // formatted argument.
            call = new CallLogger(session.getFederate(), methodName, ServiceGroup.FEDERATION_MANAGEMENT, tracer.getServices()._createFederationExecution, 0,
                    CallLogger.formatterFor(name), CallLogger.formatterFor(fdds), CallLogger.formatterFor(mimDesignator)
            );
            LogUtil.logEnter(call, recorder, tracer);
        }
        try {
            session.getAmbassador().createFederationExecution(name, fdds, mimDesignator);
        } catch (CouldNotCreateLogicalTimeFactory e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederationExecutionAlreadyExists e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (InconsistentFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (ErrorReadingFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CouldNotOpenFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(call, recorder, tracer);
    }

    @Override
    public void createFederationExecution(String name, URL[] fdds, URL mim) throws InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, ErrorReadingMIM, CouldNotOpenMIM, DesignatorIsHLAstandardMIM, FederationExecutionAlreadyExists, NotConnected, RTIinternalError {
        final String methodName = "createFederationExecution";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // Same shape as the four-argument overload, minus mimDesignator. No
            // CouldNotCreateLogicalTimeFactory is declared for this overload, so none is caught.
            call = new CallLogger(session.getFederate(), methodName, ServiceGroup.FEDERATION_MANAGEMENT, tracer.getServices()._createFederationExecution, 0,
                    CallLogger.formatterFor(name), CallLogger.formatterFor(fdds), CallLogger.formatterFor(mim)
            );
            LogUtil.logEnter(call, recorder, tracer);
        }
        try {
            session.getAmbassador().createFederationExecution(name, fdds, mim);
        } catch (InconsistentFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (ErrorReadingFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CouldNotOpenFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (ErrorReadingMIM e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CouldNotOpenMIM e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (DesignatorIsHLAstandardMIM e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederationExecutionAlreadyExists e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(call, recorder, tracer);
    }

    @Override
    public void createFederationExecution(String name, URL[] fdds) throws InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, FederationExecutionAlreadyExists, NotConnected, RTIinternalError {
        final String methodName = "createFederationExecution";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // Only name and fdds are formatted. A null or empty fdds array is handed to
            // formatterFor and to the wrapped call as it is.
            call = new CallLogger(session.getFederate(), methodName, ServiceGroup.FEDERATION_MANAGEMENT, tracer.getServices()._createFederationExecution, 0,
                    CallLogger.formatterFor(name), CallLogger.formatterFor(fdds)
            );
            LogUtil.logEnter(call, recorder, tracer);
        }
        try {
            session.getAmbassador().createFederationExecution(name, fdds);
        } catch (FederationExecutionAlreadyExists e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (InconsistentFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CouldNotOpenFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (ErrorReadingFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(call, recorder, tracer);
    }

    @Override
    public void createFederationExecution(String name, URL mim) throws InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, FederationExecutionAlreadyExists, NotConnected, RTIinternalError {
        final String methodName = "createFederationExecution";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // name and mim are formatted in parameter order.
            call = new CallLogger(session.getFederate(), methodName, ServiceGroup.FEDERATION_MANAGEMENT, tracer.getServices()._createFederationExecution, 0,
                    CallLogger.formatterFor(name), CallLogger.formatterFor(mim)
            );
            LogUtil.logEnter(call, recorder, tracer);
        }
        // Unlike the overloads above, this one also reports RuntimeException and Error before
        // rethrowing them. Unchecked failures therefore get an exception report here as well.
        try {
            session.getAmbassador().createFederationExecution(name, mim);
        } catch (FederationExecutionAlreadyExists e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (InconsistentFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CouldNotOpenFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (ErrorReadingFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(call, recorder, tracer);
    }

    @Override
    public void destroyFederationExecution(String name) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError, NotConnected {
        final String methodName = "destroyFederationExecution";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // Only the federation name is formatted.
            call = new CallLogger(session.getFederate(), methodName, ServiceGroup.FEDERATION_MANAGEMENT, tracer.getServices()._destroyFederationExecution, 0,
                    CallLogger.formatterFor(name)
            );
            LogUtil.logEnter(call, recorder, tracer);
        }
        // Also reports RuntimeException and Error before rethrowing, so every failure of destroy
        // is reported. Only a normal return reaches logLeave.
        try {
            session.getAmbassador().destroyFederationExecution(name);
        } catch (FederatesCurrentlyJoined e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederationExecutionDoesNotExist e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (NotConnected e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        }
        LogUtil.logLeave(call, recorder, tracer);
    }

    @Override
    public FederateHandle joinFederationExecution(String federateName, String federateType, String federationName, URL[] additionalFdds) throws CouldNotCreateLogicalTimeFactory, FederateNameAlreadyInUse, FederationExecutionDoesNotExist, InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        final String methodName = "joinFederationExecution";
        CallLogger call = null;
        if (LogUtil.isActive(session.getFederate()) || tracer.isTracing()) {
            // federateName, federateType, federationName and additionalFdds are formatted in
            // parameter order. additionalFdds may be null or empty and is logged as given.
            call = new CallLogger(session.getFederate(), methodName, ServiceGroup.FEDERATION_MANAGEMENT, tracer.getServices()._joinFederationExecution, 0,
                    CallLogger.formatterFor(federateName), CallLogger.formatterFor(federateType), CallLogger.formatterFor(federationName),
                    CallLogger.formatterFor(additionalFdds)
            );
            LogUtil.logEnter(call, recorder, tracer);
        }
        // Assigned only inside the try. This compiles because every catch rethrows, so the lines
        // after the try see it definitely assigned.
        FederateHandle federateHandle;
        // Also reports RuntimeException and Error before rethrowing, so every failure of join gets
        // an exception report.
        try {
            federateHandle = session.getAmbassador().joinFederationExecution(federateName, federateType, federationName, additionalFdds);
        } catch (CouldNotCreateLogicalTimeFactory e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateNameAlreadyInUse e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederateAlreadyExecutionMember e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (FederationExecutionDoesNotExist e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (InconsistentFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CouldNotOpenFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (ErrorReadingFDD e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (SaveInProgress e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RestoreInProgress e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RTIinternalError e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (CallNotAllowedFromWithinCallback e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (RuntimeException e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        } catch (Error e) {
            LogUtil.reportException(session.getFederate(), methodName, call, e, 0, recorder, tracer);
            throw e;
        }
        // Records the returned handle instead of a plain leave entry, so the trace shows which
        // handle the federate received. The same call reference is reused here, so the
        // null-at-entry rule still holds.
        LogUtil.logResult(call, CallLogger.formatterFor(federateHandle), recorder, tracer);
        return federateHandle;
    }

}
