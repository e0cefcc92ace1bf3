package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.*;
import hla.rti1516e.exceptions.*;

import java.net.URL;
import java.util.Set;

/**
 * The ambassador state while connected but not joined: federation executions can be created,
 * destroyed and joined, callbacks evoked and switched, and the connection closed. Every service
 * that needs a joined federate is refused with FederateNotExecutionMember.
 */
class ConnectedAmbassador implements RTIambassador {
    private static final String NOT_JOINED = "Federate is not joined to a federation execution";
    /**
     * Time type a federation execution uses when the creator names none, as the standard says.
     */
    private static final String DEFAULT_TIME = "HLAfloat64Time";

    private final LrcRtiAmbassador session;

    ConnectedAmbassador(LrcRtiAmbassador session) {
        this.session = session;
    }

    /** The refusal of a service that needs a joined federate. */
    FederateNotExecutionMember notJoined() throws NotConnected {
        return new FederateNotExecutionMember(NOT_JOINED);
    }

    private LocalRtiComponent connection() {
        return session.getFederate().context;
    }

    private void createWithStandardMim(String federationName, URL[] fomModules, String timeImplementationName)
            throws InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, FederationExecutionAlreadyExists,
            NotConnected, RTIinternalError {
        try {
            FederationOperations.createFederation(connection(), federationName, fomModules, timeImplementationName);
        } catch (CouldNotCreateLogicalTimeFactory | ErrorReadingMIM | CouldNotOpenMIM e) {
            // The standard time type and the standard MIM are the RTI's own.
            throw new RTIinternalError(e.getMessage(), e);
        }
    }

    private FederateHandle join(String federateName, String federateType, String federationName,
                                URL[] additionalFomModules)
            throws CouldNotCreateLogicalTimeFactory, FederateNameAlreadyInUse, FederationExecutionDoesNotExist,
            InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, SaveInProgress, RestoreInProgress,
            FederateAlreadyExecutionMember, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        try {
            return FederationOperations.joinFederation(connection(), session.getFederate(), federateType,
                    federateName, federationName, additionalFomModules);
        } catch (ErrorReadingMIM | CouldNotOpenMIM e) {
            throw new RTIinternalError(e.getMessage(), e);
        }
    }

    @Override
    public void connect(FederateAmbassador federateAmbassador, CallbackModel callbackModel, String localSettingsDesignator) throws ConnectionFailed, InvalidLocalSettingsDesignator, UnsupportedCallbackModel, AlreadyConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        throw new AlreadyConnected("Already connected to the RTI");
    }

    @Override
    public void connect(FederateAmbassador federateAmbassador, CallbackModel callbackModel) throws ConnectionFailed, InvalidLocalSettingsDesignator, UnsupportedCallbackModel, AlreadyConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        throw new AlreadyConnected("Already connected to the RTI");
    }

    @Override
    public void disconnect() throws FederateIsExecutionMember, CallNotAllowedFromWithinCallback, RTIinternalError {
        session.detachConnection();
    }

    @Override
    public void createFederationExecution(String federationName, URL[] fomModules, URL mimModule, String timeImplementationName) throws CouldNotCreateLogicalTimeFactory, InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, ErrorReadingMIM, CouldNotOpenMIM, DesignatorIsHLAstandardMIM, FederationExecutionAlreadyExists, NotConnected, RTIinternalError {
        FederationOperations.createFederationExecution(connection(), federationName, fomModules, mimModule, timeImplementationName, false);
    }

    @Override
    public void createFederationExecution(String federationName, URL[] fomModules, String timeImplementationName) throws CouldNotCreateLogicalTimeFactory, InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, FederationExecutionAlreadyExists, NotConnected, RTIinternalError {
        try {
            FederationOperations.createFederation(connection(), federationName, fomModules, timeImplementationName);
        } catch (ErrorReadingMIM | CouldNotOpenMIM e) {
            throw new RTIinternalError(e.getMessage(), e);
        }
    }

    @Override
    public void createFederationExecution(String federationName, URL[] fomModules, URL mimModule) throws InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, ErrorReadingMIM, CouldNotOpenMIM, DesignatorIsHLAstandardMIM, FederationExecutionAlreadyExists, NotConnected, RTIinternalError {
        try {
            FederationOperations.createFederationExecution(connection(), federationName, fomModules, mimModule, DEFAULT_TIME, false);
        } catch (CouldNotCreateLogicalTimeFactory e) {
            throw new RTIinternalError(e.getMessage(), e);
        }
    }

    @Override
    public void createFederationExecution(String federationName, URL[] fomModules) throws InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, FederationExecutionAlreadyExists, NotConnected, RTIinternalError {
        createWithStandardMim(federationName, fomModules, DEFAULT_TIME);
    }

    @Override
    public void createFederationExecution(String federationName, URL fomModule) throws InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, FederationExecutionAlreadyExists, NotConnected, RTIinternalError {
        createWithStandardMim(federationName, new URL[] {fomModule}, DEFAULT_TIME);
    }

    @Override
    public void destroyFederationExecution(String federationName) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, NotConnected, RTIinternalError {
        FederationOperations.destroyFederation(connection(), federationName);
    }

    @Override
    public FederateHandle joinFederationExecution(String federateName, String federateType, String federationName, URL[] additionalFomModules) throws CouldNotCreateLogicalTimeFactory, FederateNameAlreadyInUse, FederationExecutionDoesNotExist, InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        return join(federateName, federateType, federationName, additionalFomModules);
    }

    @Override
    public FederateHandle joinFederationExecution(String federateType, String federationExecutionName, URL[] additionalFomModules) throws CouldNotCreateLogicalTimeFactory, FederationExecutionDoesNotExist, InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        try {
            return join("", federateType, federationExecutionName, additionalFomModules);
        } catch (FederateNameAlreadyInUse e) {
            throw new RTIinternalError(e.getMessage(), e);
        }
    }

    @Override
    public FederateHandle joinFederationExecution(String federateName, String federateType, String federationName) throws CouldNotCreateLogicalTimeFactory, FederateNameAlreadyInUse, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        try {
            return join(federateName, federateType, federationName, new URL[0]);
        } catch (InconsistentFDD | ErrorReadingFDD | CouldNotOpenFDD e) {
            throw new RTIinternalError(e.getMessage(), e);
        }
    }

    @Override
    public FederateHandle joinFederationExecution(String federateType, String federationName) throws CouldNotCreateLogicalTimeFactory, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        try {
            return join("", federateType, federationName, new URL[0]);
        } catch (FederateNameAlreadyInUse | InconsistentFDD | ErrorReadingFDD | CouldNotOpenFDD e) {
            throw new RTIinternalError(e.getMessage(), e);
        }
    }

    @Override
    public void resignFederationExecution(ResignAction resignAction) throws InvalidResignAction, OwnershipAcquisitionPending, FederateOwnsAttributes, FederateNotExecutionMember, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void registerFederationSynchronizationPoint(String label, byte[] tag) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void registerFederationSynchronizationPoint(String label, byte[] tag, FederateHandleSet federateHandleSet) throws InvalidFederateHandle, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void synchronizationPointAchieved(String label) throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void synchronizationPointAchieved(String label, boolean successIndicator) throws SynchronizationPointLabelNotAnnounced, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void requestFederationSave(String label) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void requestFederationSave(String label, LogicalTime time) throws LogicalTimeAlreadyPassed, InvalidLogicalTime, FederateUnableToUseTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void federateSaveBegun() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void federateSaveComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void federateSaveNotComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void queryFederationSaveStatus() throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void requestFederationRestore(String label) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void federateRestoreComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void federateRestoreNotComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void queryFederationRestoreStatus() throws FederateNotExecutionMember, SaveInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void listFederationExecutions() throws NotConnected, RTIinternalError {
        session.getFederate().sendInformation(connection().getState().listFederationExecutions());
    }

    @Override
    public void abortFederationSave() throws SaveNotInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void abortFederationRestore() throws RestoreNotInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void publishObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void unpublishObjectClass(ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void unpublishObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet) throws ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void publishInteractionClass(InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void unpublishInteractionClass(InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void subscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet, String updateRateDesignator) throws AttributeNotDefined, ObjectClassNotDefined, InvalidUpdateRateDesignator, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void subscribeObjectClassAttributesPassively(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet, String updateRateDesignator) throws AttributeNotDefined, ObjectClassNotDefined, InvalidUpdateRateDesignator, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void subscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void subscribeObjectClassAttributesPassively(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void unsubscribeObjectClass(ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void unsubscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void subscribeInteractionClass(InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void subscribeInteractionClassPassively(InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void unsubscribeInteractionClass(InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void reserveObjectInstanceName(String objectInstanceName) throws IllegalName, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void reserveMultipleObjectInstanceName(Set<String> objectInstanceNames) throws IllegalName, NameSetWasEmpty, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void releaseMultipleObjectInstanceName(Set<String> objectInstanceNameSet) throws ObjectInstanceNameNotReserved, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined, ObjectClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void releaseObjectInstanceName(String objectInstanceName) throws ObjectInstanceNameNotReserved, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void queryAttributeTransportationType(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle) throws AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void queryInteractionTransportationType(FederateHandle federateHandle, InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle objectClassHandle, String objectInstanceName) throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void updateAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeValues, byte[] userSuppliedTag) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public MessageRetractionReturn updateAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeValues, byte[] userSuppliedTag, LogicalTime updateTime) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void sendInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, byte[] userSuppliedTag) throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public MessageRetractionReturn sendInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, byte[] userSuppliedTag, LogicalTime sendTime) throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void deleteObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] userSuppliedTag) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public MessageRetractionReturn deleteObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] userSuppliedTag, LogicalTime deletionTime) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void localDeleteObjectInstance(ObjectInstanceHandle objectInstanceHandle) throws ObjectInstanceNotKnown, FederateOwnsAttributes, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void requestAttributeTransportationTypeChange(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, TransportationTypeHandle transportationHandle) throws AttributeAlreadyBeingChanged, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, InvalidTransportationType, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void requestInteractionTransportationTypeChange(InteractionClassHandle interactionClassHandle, TransportationTypeHandle transportationTypeHandle) throws InteractionClassAlreadyBeingChanged, InteractionClassNotPublished, InteractionClassNotDefined, InvalidTransportationType, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void requestAttributeValueUpdate(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] userSuppliedTag) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void requestAttributeValueUpdate(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet, byte[] userSuppliedTag) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void negotiatedAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] userSuppliedTag) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeAlreadyBeingDivested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void confirmDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] userSuppliedTag) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeDivestitureWasNotRequested, NoAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void attributeOwnershipAcquisition(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet desiredAttributes, byte[] userSuppliedTag) throws ObjectInstanceNotKnown, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, FederateOwnsAttributes, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void attributeOwnershipAcquisitionIfAvailable(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet desiredAttributes) throws ObjectInstanceNotKnown, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, FederateOwnsAttributes, AttributeAlreadyBeingAcquired, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public AttributeHandleSet attributeOwnershipDivestitureIfWanted(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void attributeOwnershipReleaseDenied(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet) throws AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void cancelNegotiatedAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeDivestitureWasNotRequested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void cancelAttributeOwnershipAcquisition(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeAlreadyOwned, AttributeAcquisitionWasNotRequested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void queryAttributeOwnership(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public boolean isAttributeOwnedByFederate(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void enableTimeRegulation(LogicalTimeInterval lookahead) throws TimeRegulationAlreadyEnabled, InvalidLookahead, InTimeAdvancingState, RequestForTimeRegulationPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void disableTimeRegulation() throws TimeRegulationIsNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void enableTimeConstrained() throws TimeConstrainedAlreadyEnabled, InTimeAdvancingState, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void disableTimeConstrained() throws TimeConstrainedIsNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void timeAdvanceRequest(LogicalTime time) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void timeAdvanceRequestAvailable(LogicalTime time) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void nextMessageRequest(LogicalTime time) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void nextMessageRequestAvailable(LogicalTime time) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void flushQueueRequest(LogicalTime time) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void enableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void disableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyDisabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public TimeQueryReturn queryGALT() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public LogicalTime queryLogicalTime() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public TimeQueryReturn queryLITS() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void modifyLookahead(LogicalTimeInterval lookahead) throws TimeRegulationIsNotEnabled, InvalidLookahead, InTimeAdvancingState, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public LogicalTimeInterval queryLookahead() throws TimeRegulationIsNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void retract(MessageRetractionHandle messageRetractionHandle) throws InvalidMessageRetractionHandle, TimeRegulationIsNotEnabled, MessageCanNoLongerBeRetracted, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void changeAttributeOrderType(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, OrderType orderType) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void changeInteractionOrderType(InteractionClassHandle interactionClassHandle, OrderType orderType) throws InteractionClassNotDefined, InteractionClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public RegionHandle createRegion(DimensionHandleSet dimensionHandleSet) throws InvalidDimensionHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void commitRegionModifications(RegionHandleSet regionHandleSet) throws InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void deleteRegion(RegionHandle regionHandle) throws InvalidRegion, RegionNotCreatedByThisFederate, RegionInUseForUpdateOrSubscription, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions) throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions, String objectInstanceName) throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void associateRegionsForUpdates(ObjectInstanceHandle objectInstanceHandle, AttributeSetRegionSetPairList attributesAndRegions) throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void unassociateRegionsForUpdates(ObjectInstanceHandle objectInstanceHandle, AttributeSetRegionSetPairList attributesAndRegions) throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void subscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions) throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void subscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions, String updateRateDesignator) throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectClassNotDefined, InvalidUpdateRateDesignator, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void subscribeObjectClassAttributesPassivelyWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions) throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void subscribeObjectClassAttributesPassivelyWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions, String updateRateDesignator) throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectClassNotDefined, InvalidUpdateRateDesignator, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void unsubscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions) throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void subscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle, RegionHandleSet regionHandleSet) throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void subscribeInteractionClassPassivelyWithRegions(InteractionClassHandle interactionClassHandle, RegionHandleSet regionHandleSet) throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void unsubscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle, RegionHandleSet regionHandleSet) throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void sendInteractionWithRegions(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, RegionHandleSet regionHandleSet, byte[] userSuppliedTag) throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public MessageRetractionReturn sendInteractionWithRegions(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, RegionHandleSet regionHandleSet, byte[] userSuppliedTag, LogicalTime sendTime) throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void requestAttributeValueUpdateWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions, byte[] userSuppliedTag) throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public ObjectClassHandle getObjectClassHandle(String objectClassName) throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public String getObjectClassName(ObjectClassHandle objectClassHandle) throws InvalidObjectClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public AttributeHandle getAttributeHandle(ObjectClassHandle objectClassHandle, String attributeName) throws InvalidObjectClassHandle, NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public String getAttributeName(ObjectClassHandle objectClassHandle, AttributeHandle attributeHandle) throws InvalidObjectClassHandle, InvalidAttributeHandle, AttributeNotDefined, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public InteractionClassHandle getInteractionClassHandle(String interactionClassName) throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public String getInteractionClassName(InteractionClassHandle interactionClassHandle) throws InvalidInteractionClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public ParameterHandle getParameterHandle(InteractionClassHandle interactionClassHandle, String parameterName) throws InvalidInteractionClassHandle, NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public String getParameterName(InteractionClassHandle interactionClassHandle, ParameterHandle parameterHandle) throws InvalidInteractionClassHandle, InvalidParameterHandle, InteractionParameterNotDefined, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public ObjectInstanceHandle getObjectInstanceHandle(String objectInstanceName) throws ObjectInstanceNotKnown, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public String getObjectInstanceName(ObjectInstanceHandle objectInstanceHandle) throws ObjectInstanceNotKnown, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public DimensionHandle getDimensionHandle(String dimensionName) throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public String getDimensionName(DimensionHandle dimensionHandle) throws InvalidDimensionHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public long getDimensionUpperBound(DimensionHandle dimensionHandle) throws InvalidDimensionHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public DimensionHandleSet getAvailableDimensionsForClassAttribute(ObjectClassHandle objectClassHandle, AttributeHandle attributeHandle) throws InvalidObjectClassHandle, InvalidAttributeHandle, AttributeNotDefined, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public ObjectClassHandle getKnownObjectClassHandle(ObjectInstanceHandle instance) throws ObjectInstanceNotKnown, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public DimensionHandleSet getAvailableDimensionsForInteractionClass(InteractionClassHandle interactionClassHandle) throws InvalidInteractionClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public TransportationTypeHandle getTransportationTypeHandle(String transportationName) throws InvalidTransportationName, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public String getTransportationTypeName(TransportationTypeHandle transportationHandle) throws InvalidTransportationType, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public OrderType getOrderType(String orderName) throws InvalidOrderName, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public String getOrderName(OrderType orderType) throws InvalidOrderType, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void enableObjectClassRelevanceAdvisorySwitch() throws FederateNotExecutionMember, ObjectClassRelevanceAdvisorySwitchIsOn, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void disableObjectClassRelevanceAdvisorySwitch() throws ObjectClassRelevanceAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void enableAttributeRelevanceAdvisorySwitch() throws AttributeRelevanceAdvisorySwitchIsOn, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void disableAttributeRelevanceAdvisorySwitch() throws AttributeRelevanceAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void enableAttributeScopeAdvisorySwitch() throws AttributeScopeAdvisorySwitchIsOn, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void disableAttributeScopeAdvisorySwitch() throws AttributeScopeAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void enableInteractionRelevanceAdvisorySwitch() throws InteractionRelevanceAdvisorySwitchIsOn, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void disableInteractionRelevanceAdvisorySwitch() throws InteractionRelevanceAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public DimensionHandleSet getDimensionHandleSet(RegionHandle region) throws InvalidRegion, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public RangeBounds getRangeBounds(RegionHandle region, DimensionHandle dimension) throws InvalidRegion, RegionDoesNotContainSpecifiedDimension, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void setRangeBounds(RegionHandle region, DimensionHandle dimension, RangeBounds bounds) throws InvalidRegion, RegionNotCreatedByThisFederate, RegionDoesNotContainSpecifiedDimension, InvalidRangeBound, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public long normalizeFederateHandle(FederateHandle federateHandle) throws InvalidFederateHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public long normalizeServiceGroup(ServiceGroup serviceGroup) throws FederateNotExecutionMember, InvalidServiceGroup, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public boolean evokeCallback(double approximateMinimumTimeInSeconds) throws CallNotAllowedFromWithinCallback, RTIinternalError {
        return session.getFederate().tick(approximateMinimumTimeInSeconds, 0);
    }

    @Override
    public boolean evokeMultipleCallbacks(double approximateMinimumTimeInSeconds, double approximateMaximumTimeInSeconds) throws CallNotAllowedFromWithinCallback, RTIinternalError {
        return session.getFederate().tick(approximateMinimumTimeInSeconds, approximateMaximumTimeInSeconds);
    }

    @Override
    public void enableCallbacks() throws SaveInProgress, RestoreInProgress, RTIinternalError {
        session.getFederate().enableCallbacks();
    }

    @Override
    public void disableCallbacks() throws SaveInProgress, RestoreInProgress, RTIinternalError {
        session.getFederate().disableCallbacks();
    }

    @Override
    public ResignAction getAutomaticResignDirective() throws FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public void setAutomaticResignDirective(ResignAction resignAction) throws InvalidResignAction, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public double getUpdateRateValue(String updateRateDesignator) throws InvalidUpdateRateDesignator, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public double getUpdateRateValueForAttribute(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public FederateHandle getFederateHandle(String federateName) throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public String getFederateName(FederateHandle federateHandle) throws InvalidFederateHandle, FederateHandleNotKnown, FederateNotExecutionMember, NotConnected, RTIinternalError {
        throw notJoined();
    }

    @Override
    public AttributeHandleFactory getAttributeHandleFactory() throws FederateNotExecutionMember, NotConnected {
        throw notJoined();
    }

    @Override
    public AttributeHandleSetFactory getAttributeHandleSetFactory() throws FederateNotExecutionMember, NotConnected {
        throw notJoined();
    }

    @Override
    public AttributeHandleValueMapFactory getAttributeHandleValueMapFactory() throws FederateNotExecutionMember, NotConnected {
        throw notJoined();
    }

    @Override
    public AttributeSetRegionSetPairListFactory getAttributeSetRegionSetPairListFactory() throws FederateNotExecutionMember, NotConnected {
        throw notJoined();
    }

    @Override
    public DimensionHandleFactory getDimensionHandleFactory() throws FederateNotExecutionMember, NotConnected {
        throw notJoined();
    }

    @Override
    public DimensionHandleSetFactory getDimensionHandleSetFactory() throws FederateNotExecutionMember, NotConnected {
        throw notJoined();
    }

    @Override
    public FederateHandleFactory getFederateHandleFactory() throws FederateNotExecutionMember, NotConnected {
        throw notJoined();
    }

    @Override
    public FederateHandleSetFactory getFederateHandleSetFactory() throws FederateNotExecutionMember, NotConnected {
        throw notJoined();
    }

    @Override
    public InteractionClassHandleFactory getInteractionClassHandleFactory() throws FederateNotExecutionMember, NotConnected {
        throw notJoined();
    }

    @Override
    public ObjectClassHandleFactory getObjectClassHandleFactory() throws FederateNotExecutionMember, NotConnected {
        throw notJoined();
    }

    @Override
    public ObjectInstanceHandleFactory getObjectInstanceHandleFactory() throws FederateNotExecutionMember, NotConnected {
        throw notJoined();
    }

    @Override
    public ParameterHandleFactory getParameterHandleFactory() throws FederateNotExecutionMember, NotConnected {
        throw notJoined();
    }

    @Override
    public ParameterHandleValueMapFactory getParameterHandleValueMapFactory() throws FederateNotExecutionMember, NotConnected {
        throw notJoined();
    }

    @Override
    public RegionHandleSetFactory getRegionHandleSetFactory() throws FederateNotExecutionMember, NotConnected {
        throw notJoined();
    }

    @Override
    public TransportationTypeHandleFactory getTransportationTypeHandleFactory() throws FederateNotExecutionMember, NotConnected {
        throw notJoined();
    }

    @Override
    public String getHLAversion() {
        return "IEEE 1516-2010";
    }

    @Override
    public LogicalTimeFactory getTimeFactory() throws FederateNotExecutionMember, NotConnected {
        throw notJoined();
    }
}
