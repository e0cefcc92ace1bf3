package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.*;
import hla.rti1516e.exceptions.*;

import java.net.URL;
import java.util.Set;

import se.zalvivex.prti1516e.logging.DefaultFormatter;
import se.zalvivex.prti1516e.logging.LogHub;

/**
 * The ambassador state before connect and after disconnect or a lost connection. connect builds
 * the local RTI component and moves the session to the connected state; every other service is
 * refused with NotConnected, as the standard asks of an unconnected federate: the services that the
 * connected state refuses through notJoined() are refused here by overriding that one method.
 */
class DisconnectedAmbassador extends ConnectedAmbassador {
    private static final String NOT_CONNECTED = "Not connected to the RTI";

    private final LrcRtiAmbassador session;

    DisconnectedAmbassador(LrcRtiAmbassador session) {
        super(session);
        this.session = session;
    }

    @Override
    FederateNotExecutionMember notJoined() throws NotConnected {
        throw new NotConnected(NOT_CONNECTED);
    }

    @Override
    public void connect(FederateAmbassador federateAmbassador, CallbackModel callbackModel, String localSettingsDesignator) throws ConnectionFailed, InvalidLocalSettingsDesignator, UnsupportedCallbackModel, AlreadyConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        // The designator names the settings to load; the component connects to the CRC it names.
        LocalRtiComponent connection = LocalRtiComponent.create(localSettingsDesignator, callbackModel,
                federateAmbassador, session.getAdapterDescription(), new LogHub(new DefaultFormatter()),
                new LogHub(new DefaultFormatter()), session.getTraceFilter(), session.getResignGuard(), "");
        session.attachConnection(connection);
        session.setCallbackModel(connection.getCallbackModel());
    }

    @Override
    public void connect(FederateAmbassador federateAmbassador, CallbackModel callbackModel) throws ConnectionFailed, InvalidLocalSettingsDesignator, UnsupportedCallbackModel, AlreadyConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        connect(federateAmbassador, callbackModel, "");
    }

    @Override
    public void disconnect() throws FederateIsExecutionMember, CallNotAllowedFromWithinCallback, RTIinternalError {
        // Nothing is connected, so there is nothing to release.
    }

    @Override
    public void createFederationExecution(String federationName, URL[] fomModules, URL mimModule, String timeImplementationName) throws CouldNotCreateLogicalTimeFactory, InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, ErrorReadingMIM, CouldNotOpenMIM, DesignatorIsHLAstandardMIM, FederationExecutionAlreadyExists, NotConnected, RTIinternalError {
        throw new NotConnected(NOT_CONNECTED);
    }

    @Override
    public void createFederationExecution(String federationName, URL[] fomModules, String timeImplementationName) throws CouldNotCreateLogicalTimeFactory, InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, FederationExecutionAlreadyExists, NotConnected, RTIinternalError {
        throw new NotConnected(NOT_CONNECTED);
    }

    @Override
    public void createFederationExecution(String federationName, URL[] fomModules, URL mimModule) throws InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, ErrorReadingMIM, CouldNotOpenMIM, DesignatorIsHLAstandardMIM, FederationExecutionAlreadyExists, NotConnected, RTIinternalError {
        throw new NotConnected(NOT_CONNECTED);
    }

    @Override
    public void createFederationExecution(String federationName, URL[] fomModules) throws InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, FederationExecutionAlreadyExists, NotConnected, RTIinternalError {
        throw new NotConnected(NOT_CONNECTED);
    }

    @Override
    public void createFederationExecution(String federationName, URL fomModule) throws InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, FederationExecutionAlreadyExists, NotConnected, RTIinternalError {
        throw new NotConnected(NOT_CONNECTED);
    }

    @Override
    public void destroyFederationExecution(String federationName) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, NotConnected, RTIinternalError {
        throw new NotConnected(NOT_CONNECTED);
    }

    @Override
    public FederateHandle joinFederationExecution(String federateName, String federateType, String federationName, URL[] additionalFomModules) throws CouldNotCreateLogicalTimeFactory, FederateNameAlreadyInUse, FederationExecutionDoesNotExist, InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        throw new NotConnected(NOT_CONNECTED);
    }

    @Override
    public FederateHandle joinFederationExecution(String federateType, String federationExecutionName, URL[] additionalFomModules) throws CouldNotCreateLogicalTimeFactory, FederationExecutionDoesNotExist, InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        throw new NotConnected(NOT_CONNECTED);
    }

    @Override
    public FederateHandle joinFederationExecution(String federateName, String federateType, String federationName) throws CouldNotCreateLogicalTimeFactory, FederateNameAlreadyInUse, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        throw new NotConnected(NOT_CONNECTED);
    }

    @Override
    public FederateHandle joinFederationExecution(String federateType, String federationName) throws CouldNotCreateLogicalTimeFactory, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        throw new NotConnected(NOT_CONNECTED);
    }

    @Override
    public void listFederationExecutions() throws NotConnected, RTIinternalError {
        throw new NotConnected(NOT_CONNECTED);
    }

    @Override
    public boolean evokeCallback(double approximateMinimumTimeInSeconds) throws CallNotAllowedFromWithinCallback, RTIinternalError {
        // A connection lost under HLA_EVOKED is reported here, once.
        if (session.consumeEvokedFlag()) {
            FederateAmbassador federateAmbassador = session.getFederateAmbassador();
            if (federateAmbassador != null) {
                try {
                    federateAmbassador.connectionLost("Fault occurred");
                } catch (FederateInternalError e) {
                    throw new RTIinternalError("connectionLost failed in the federate", e);
                }
            }
            session.clearFederateAmbassador();
        }
        return false;
    }

    @Override
    public boolean evokeMultipleCallbacks(double approximateMinimumTimeInSeconds, double approximateMaximumTimeInSeconds) throws CallNotAllowedFromWithinCallback, RTIinternalError {
        return evokeCallback(approximateMinimumTimeInSeconds);
    }

    @Override
    public void enableCallbacks() throws SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new RTIinternalError(NOT_CONNECTED);
    }

    @Override
    public void disableCallbacks() throws SaveInProgress, RestoreInProgress, RTIinternalError {
        throw new RTIinternalError(NOT_CONNECTED);
    }

}
