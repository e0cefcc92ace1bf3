package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.*;
import hla.rti1516e.exceptions.*;
import se.zalvivex.prti1516e.callbacks.AttributeIsNotOwnedCallback;
import se.zalvivex.prti1516e.callbacks.AttributeIsOwnedByRtiCallback;
import se.zalvivex.prti1516e.callbacks.AttributeOwnershipAcquisitionNotificationCallback;
import se.zalvivex.prti1516e.callbacks.AttributeOwnershipUnavailableCallback;
import se.zalvivex.prti1516e.callbacks.ConfirmAttributeOwnershipAcquisitionCancellationCallback;
import se.zalvivex.prti1516e.callbacks.InformAttributeOwnershipCallback;
import se.zalvivex.prti1516e.fdd.FDDDB;
import se.zalvivex.prti1516e.fdd.ddm.Dimension;
import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.fdd.interactions.InteractionClass;
import se.zalvivex.prti1516e.fdd.interactions.ParameterClass;
import se.zalvivex.prti1516e.fdd.objects.AttributeClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.handles.*;

import java.net.URL;
import java.util.Set;

/**
 * The ambassador state while joined to a federation execution. Each service is routed to the code
 * that does the work (FederationOperations, ObjectInstanceService, MessageDispatcher,
 * FederateChecks, the CRC's ownership record and the federate itself). Creating, destroying and
 * listing federation executions and evoking callbacks work as in the connected state, whose services
 * it inherits.
 */
class JoinedAmbassador extends ConnectedAmbassador {
    private static final String JOINED = "Federate is already joined to a federation execution";
    /**
     * Rate given to a subscription without an update rate designator: Double.MAX_VALUE, the tree's
     * "no limit" (ActiveAttributeState takes rate 0 as not subscribed, applyTurnUpdates as turn off).
     */
    private static final double NO_RATE_LIMIT = Double.MAX_VALUE;

    private final LrcRtiAmbassador session;

    JoinedAmbassador(LrcRtiAmbassador session) {
        super(session);
        this.session = session;
    }

    private MyFederate federate() {
        return session.getFederate();
    }

    private LocalRtiComponent connection() {
        return federate().context;
    }

    /** The peers, told of this federate's subscription changes (PeerMessages 1014-1023). */
    private FederateCallbacks peers() {
        return federate().getFederateCallbacks();
    }

    private java.util.List<PeerFederate> peerList() {
        return federate().getFederation().getFederateList();
    }

    private Region region(Integer regionId) {
        Region region = federate().findRegion(regionId);
        return region != null ? region : Federation.getDefaultRegion();
    }

    private Integer federateId() {
        return federate().getFederateId();
    }

    private FDDDB fdd() {
        return federate().federation.getFdd();
    }

    private static Integer defaultRegionId() {
        return Federation.getDefaultRegion().getRegionId();
    }

    private static Integer regionId(RegionHandle regionHandle) {
        return ((RegionHandleImpl) regionHandle).asInteger();
    }

    private static Integer instanceId(ObjectInstanceHandle handle) {
        return ((ObjectInstanceHandleImpl) handle).getBoxedId();
    }

    private ObjectInstance instance(ObjectInstanceHandle handle) throws ObjectInstanceNotKnown {
        return federate().federation.requireObjectInstance(instanceId(handle));
    }

    private ObjectClass objectClass(ObjectClassHandle handle) throws ObjectClassNotDefined {
        return fdd().requireObjectClass(((ObjectClassHandleImpl) handle).getBoxedId());
    }

    private ObjectClass objectClassForHandle(ObjectClassHandle handle) throws InvalidObjectClassHandle {
        try {
            return objectClass(handle);
        } catch (ObjectClassNotDefined e) {
            throw new InvalidObjectClassHandle(String.valueOf(handle));
        }
    }

    private static AttributeClass attributeClass(ObjectClass objectClass, AttributeHandle handle) throws AttributeNotDefined {
        AttributeClass attributeClass = objectClass.findAttributeClass(((AttributeHandleImpl) handle).toInteger());
        if (attributeClass == null) {
            throw new AttributeNotDefined(handle + " is not an attribute of " + objectClass.getName());
        }
        return attributeClass;
    }

    private InteractionClass interactionClass(InteractionClassHandle handle) throws InteractionClassNotDefined {
        InteractionClass interactionClass = fdd().getInteractionClass(((InteractionClassHandleImpl) handle).getBoxedId());
        if (interactionClass == null) {
            throw new InteractionClassNotDefined(String.valueOf(handle));
        }
        return interactionClass;
    }

    private InteractionClass interactionClassForHandle(InteractionClassHandle handle) throws InvalidInteractionClassHandle {
        try {
            return interactionClass(handle);
        } catch (InteractionClassNotDefined e) {
            throw new InvalidInteractionClassHandle(String.valueOf(handle));
        }
    }

    private double updateRate(String updateRateDesignator) throws InvalidUpdateRateDesignator {
        return federate().federation.getUpdateRate(updateRateDesignator);
    }

    private static MessageRetractionReturn retraction(MessageRetractionHandleImpl handle) {
        return new MessageRetractionReturn(handle != null, handle);
    }

    /**
     * A time query answers "not valid" when the time is unknown or still final (no federate
     * constrains it).
     */
    private static TimeQueryReturn timeQuery(LogicalTime time) {
        return new TimeQueryReturn(time != null && !time.isFinal(), time);
    }

    /** Reads the 4-byte big-endian id that the handles' encode writes. */
    private static int decodeId(byte[] buffer, int offset) throws CouldNotDecode {
        if (offset < 0 || offset + 4 > buffer.length) {
            throw new CouldNotDecode("Buffer too short for a handle at offset " + offset);
        }
        return ((buffer[offset] & 0xff) << 24) | ((buffer[offset + 1] & 0xff) << 16)
                | ((buffer[offset + 2] & 0xff) << 8) | (buffer[offset + 3] & 0xff);
    }

    @Override
    public void disconnect() throws FederateIsExecutionMember, CallNotAllowedFromWithinCallback, RTIinternalError {
        throw new FederateIsExecutionMember(JOINED);
    }

    @Override
    public FederateHandle joinFederationExecution(String federateName, String federateType, String federationName, URL[] additionalFomModules) throws CouldNotCreateLogicalTimeFactory, FederateNameAlreadyInUse, FederationExecutionDoesNotExist, InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        throw new FederateAlreadyExecutionMember(JOINED);
    }

    @Override
    public FederateHandle joinFederationExecution(String federateType, String federationExecutionName, URL[] additionalFomModules) throws CouldNotCreateLogicalTimeFactory, FederationExecutionDoesNotExist, InconsistentFDD, ErrorReadingFDD, CouldNotOpenFDD, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        throw new FederateAlreadyExecutionMember(JOINED);
    }

    @Override
    public FederateHandle joinFederationExecution(String federateName, String federateType, String federationName) throws CouldNotCreateLogicalTimeFactory, FederateNameAlreadyInUse, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        throw new FederateAlreadyExecutionMember(JOINED);
    }

    @Override
    public FederateHandle joinFederationExecution(String federateType, String federationName) throws CouldNotCreateLogicalTimeFactory, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, FederateAlreadyExecutionMember, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        throw new FederateAlreadyExecutionMember(JOINED);
    }

    @Override
    public void resignFederationExecution(ResignAction resignAction) throws InvalidResignAction, OwnershipAcquisitionPending, FederateOwnsAttributes, FederateNotExecutionMember, NotConnected, CallNotAllowedFromWithinCallback, RTIinternalError {
        FederationOperations.resignFederation(federate(), resignAction);
    }

    @Override
    public void registerFederationSynchronizationPoint(String label, byte[] tag) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        FederationOperations.registerSyncPoint(label, tag, federate());
    }

    @Override
    public void registerFederationSynchronizationPoint(String label, byte[] tag, FederateHandleSet federateHandleSet) throws InvalidFederateHandle, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        FederationOperations.registerSyncPointForFederates(label, tag, ((FederateHandleSetImpl) federateHandleSet).toIntArray(), federate());
    }

    @Override
    public void synchronizationPointAchieved(String label) throws SynchronizationPointLabelNotAnnounced, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        FederationOperations.achieveSyncPoint(label, federate(), true);
    }

    @Override
    public void synchronizationPointAchieved(String label, boolean successIndicator) throws SynchronizationPointLabelNotAnnounced, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        FederationOperations.achieveSyncPoint(label, federate(), successIndicator);
    }

    @Override
    public void requestFederationSave(String label) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        FederationOperations.requestFederationSaveWithLabel(federate(), label);
    }

    @Override
    public void requestFederationSave(String label, LogicalTime time) throws LogicalTimeAlreadyPassed, InvalidLogicalTime, FederateUnableToUseTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        FederationOperations.requestFederationSaveAtTime(federate(), label, time);
    }

    @Override
    public void federateSaveBegun() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError {
        FederationOperations.beginFederateSave(federate());
    }

    @Override
    public void federateSaveComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError {
        FederationOperations.waitForFederationSave(federate());
    }

    @Override
    public void federateSaveNotComplete() throws FederateHasNotBegunSave, FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError {
        FederationOperations.reportFederateSaveFailed(federate());
    }

    @Override
    public void queryFederationSaveStatus() throws FederateNotExecutionMember, RestoreInProgress, NotConnected, RTIinternalError {
        FederationOperations.checkNotRestoring(federate());
        federate().getFederateState().querySaveStatus();
    }

    @Override
    public void requestFederationRestore(String label) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        FederationOperations.requestRestore(federate(), label);
    }

    @Override
    public void federateRestoreComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, NotConnected, RTIinternalError {
        FederationOperations.federateRestoreComplete(federate());
    }

    @Override
    public void federateRestoreNotComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, NotConnected, RTIinternalError {
        FederationOperations.reportRestoreFailed(federate());
    }

    @Override
    public void queryFederationRestoreStatus() throws FederateNotExecutionMember, SaveInProgress, NotConnected, RTIinternalError {
        FederationOperations.checkNotSaving(federate());
        federate().getFederateState().queryRestoreStatus();
    }

    @Override
    public void abortFederationSave() throws SaveNotInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        FederationOperations.abortSave(federate());
    }

    @Override
    public void abortFederationRestore() throws RestoreNotInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        FederationOperations.abortRestore(federate());
    }

    @Override
    public void publishObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        ObjectClass objectClass = objectClass(objectClassHandle);
        for (AttributeHandle handle : attributeHandleSet) {
            objectClass.publish(federateId(), attributeClass(objectClass, handle));
        }
        federate().getFederateState().publishObjectClass(objectClass.getId(), attributeHandleSet);
        federate().propagateObjectClass(objectClass);
    }

    @Override
    public void unpublishObjectClass(ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        ObjectClass objectClass = objectClass(objectClassHandle);
        for (AttributeClass attributeClass : objectClass.getPublishedAttributes(federateId())) {
            objectClass.unpublish(federateId(), attributeClass);
        }
        federate().getFederateState().unpublishObjectClass(objectClass.getId(), new AttributeHandleSetImpl());
        federate().propagateObjectClass(objectClass);
    }

    @Override
    public void unpublishObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet) throws ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        ObjectClass objectClass = objectClass(objectClassHandle);
        for (AttributeHandle handle : attributeHandleSet) {
            objectClass.unpublish(federateId(), attributeClass(objectClass, handle));
        }
        federate().getFederateState().unpublishObjectClass(objectClass.getId(), attributeHandleSet);
        federate().propagateObjectClass(objectClass);
    }

    @Override
    public void publishInteractionClass(InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        InteractionClass interactionClass = interactionClass(interactionClassHandle);
        interactionClass.setPublished(true);
        federate().updateInteractionClass(interactionClass);
    }

    @Override
    public void unpublishInteractionClass(InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        InteractionClass interactionClass = interactionClass(interactionClassHandle);
        interactionClass.setPublished(false);
        federate().updateInteractionClass(interactionClass);
    }

    @Override
    public void subscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet, String updateRateDesignator) throws AttributeNotDefined, ObjectClassNotDefined, InvalidUpdateRateDesignator, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        federate().subscribeAttributesWithRegions(federateId(), objectClass(objectClassHandle).getId(), (AttributeHandleSetImpl) attributeHandleSet, defaultRegionId(), true, updateRate(updateRateDesignator));
        peers().notifyObjectClassSubscription(peerList(), federateId(), objectClass(objectClassHandle).getId(), (AttributeHandleSetImpl) attributeHandleSet, defaultRegionId(), true, updateRate(updateRateDesignator));
    }

    @Override
    public void subscribeObjectClassAttributesPassively(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet, String updateRateDesignator) throws AttributeNotDefined, ObjectClassNotDefined, InvalidUpdateRateDesignator, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        federate().subscribeAttributesWithRegions(federateId(), objectClass(objectClassHandle).getId(), (AttributeHandleSetImpl) attributeHandleSet, defaultRegionId(), false, updateRate(updateRateDesignator));
        peers().notifyObjectClassSubscription(peerList(), federateId(), objectClass(objectClassHandle).getId(), (AttributeHandleSetImpl) attributeHandleSet, defaultRegionId(), false, updateRate(updateRateDesignator));
    }

    @Override
    public void subscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        federate().subscribeAttributesWithRegions(federateId(), objectClass(objectClassHandle).getId(), (AttributeHandleSetImpl) attributeHandleSet, defaultRegionId(), true, NO_RATE_LIMIT);
        peers().notifyObjectClassSubscription(peerList(), federateId(), objectClass(objectClassHandle).getId(), (AttributeHandleSetImpl) attributeHandleSet, defaultRegionId(), true, NO_RATE_LIMIT);
    }

    @Override
    public void subscribeObjectClassAttributesPassively(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        federate().subscribeAttributesWithRegions(federateId(), objectClass(objectClassHandle).getId(), (AttributeHandleSetImpl) attributeHandleSet, defaultRegionId(), false, NO_RATE_LIMIT);
        peers().notifyObjectClassSubscription(peerList(), federateId(), objectClass(objectClassHandle).getId(), (AttributeHandleSetImpl) attributeHandleSet, defaultRegionId(), false, NO_RATE_LIMIT);
    }

    @Override
    public void unsubscribeObjectClass(ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        try {
            federate().updateSubscriptions(federateId(), objectClass(objectClassHandle).getId(), defaultRegionId(), false, true);
            peers().notifyObjectClassUnsubscription(peerList(), federateId(), region(defaultRegionId()), objectClass(objectClassHandle).getId(), false, true);
        } catch (AttributeNotDefined e) {
            throw new RTIinternalError(e.getMessage(), e);
        }
    }

    @Override
    public void unsubscribeObjectClassAttributes(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        federate().subscribeAttributes(federateId(), objectClass(objectClassHandle).getId(), (AttributeHandleSetImpl) attributeHandleSet);
        peers().notifyUnsubscribeObjectClassAttributes(peerList(), federateId(), (AttributeHandleSetImpl) attributeHandleSet, objectClass(objectClassHandle).getId());
    }

    @Override
    public void subscribeInteractionClass(InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        federate().newInteractionSubscription(federateId(), interactionClass(interactionClassHandle).getClassId(), defaultRegionId(), true);
        peers().notifyInteractionSubscription(peerList(), federateId(), region(defaultRegionId()), interactionClass(interactionClassHandle).getClassId(), true);
    }

    @Override
    public void subscribeInteractionClassPassively(InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        federate().newInteractionSubscription(federateId(), interactionClass(interactionClassHandle).getClassId(), defaultRegionId(), false);
        peers().notifyInteractionSubscription(peerList(), federateId(), region(defaultRegionId()), interactionClass(interactionClassHandle).getClassId(), false);
    }

    @Override
    public void unsubscribeInteractionClass(InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        federate().removeInteractionParameter(federateId(), interactionClass(interactionClassHandle).getClassId(), defaultRegionId());
        peers().notifyInteractionUnsubscription(peerList(), federateId(), region(defaultRegionId()), interactionClass(interactionClassHandle).getClassId());
    }

    @Override
    public void reserveObjectInstanceName(String objectInstanceName) throws IllegalName, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        ObjectInstanceService.validateObjectInstanceName(objectInstanceName, federate());
    }

    @Override
    public void reserveMultipleObjectInstanceName(Set<String> objectInstanceNames) throws IllegalName, NameSetWasEmpty, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        ObjectInstanceService.reserveObjectInstanceNames(objectInstanceNames, federate());
    }

    @Override
    public void releaseMultipleObjectInstanceName(Set<String> objectInstanceNameSet) throws ObjectInstanceNameNotReserved, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        ObjectInstanceService.releaseObjectInstanceNames(objectInstanceNameSet, federate());
    }

    @Override
    public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle objectClassHandle) throws ObjectClassNotDefined, ObjectClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        return new ObjectInstanceHandleImpl(ObjectInstanceService.registerObjectInstance(objectClass(objectClassHandle).getId(), "", federate(), false));
    }

    @Override
    public void releaseObjectInstanceName(String objectInstanceName) throws ObjectInstanceNameNotReserved, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        ObjectInstanceService.releaseObjectInstanceName(objectInstanceName, federate());
    }

    @Override
    public void queryAttributeTransportationType(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle) throws AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        federate().queryTransportationType(federateId(), instanceId(objectInstanceHandle), ((AttributeHandleImpl) attributeHandle).toInteger());
    }

    @Override
    public void queryInteractionTransportationType(FederateHandle federateHandle, InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        ObjectInstanceService.routeInteractionRequest(federateHandle, interactionClassHandle, federate());
    }

    @Override
    public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle objectClassHandle, String objectInstanceName) throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        ObjectInstanceService.checkObjectInstanceNameAvailable(objectInstanceName, federate());
        return new ObjectInstanceHandleImpl(ObjectInstanceService.registerObjectInstance(objectClass(objectClassHandle).getId(), objectInstanceName, federate(), false));
    }

    @Override
    public void updateAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeValues, byte[] userSuppliedTag) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        MessageDispatcher.updateAttributeValues(federate(), instanceId(objectInstanceHandle), (AttributeHandleValueMapImpl) attributeValues, userSuppliedTag);
    }

    @Override
    public MessageRetractionReturn updateAttributeValues(ObjectInstanceHandle objectInstanceHandle, AttributeHandleValueMap attributeValues, byte[] userSuppliedTag, LogicalTime updateTime) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        return retraction(MessageDispatcher.updateAttributeValuesWithTime(federate(), instanceId(objectInstanceHandle), (AttributeHandleValueMapImpl) attributeValues, updateTime, userSuppliedTag));
    }

    @Override
    public void sendInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, byte[] userSuppliedTag) throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        MessageDispatcher.receiveInteraction(federate(), interactionClass(interactionClassHandle).getClassId(), parameterValues, userSuppliedTag);
    }

    @Override
    public MessageRetractionReturn sendInteraction(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, byte[] userSuppliedTag, LogicalTime sendTime) throws InteractionClassNotPublished, InteractionClassNotDefined, InteractionParameterNotDefined, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        return retraction(MessageDispatcher.sendInteractionWithTime(federate(), interactionClass(interactionClassHandle).getClassId(), parameterValues, userSuppliedTag, sendTime));
    }

    @Override
    public void deleteObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] userSuppliedTag) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        ObjectInstanceService.deleteObjectInstance(instanceId(objectInstanceHandle), userSuppliedTag, federate());
    }

    @Override
    public MessageRetractionReturn deleteObjectInstance(ObjectInstanceHandle objectInstanceHandle, byte[] userSuppliedTag, LogicalTime deletionTime) throws DeletePrivilegeNotHeld, ObjectInstanceNotKnown, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        return retraction(ObjectInstanceService.deleteObjectInstanceChecked(instanceId(objectInstanceHandle), deletionTime, userSuppliedTag, federate()));
    }

    @Override
    public void localDeleteObjectInstance(ObjectInstanceHandle objectInstanceHandle) throws ObjectInstanceNotKnown, FederateOwnsAttributes, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        ObjectInstanceService.localDeleteObjectInstance(instanceId(objectInstanceHandle), federate());
    }

    @Override
    public void requestAttributeTransportationTypeChange(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, TransportationTypeHandle transportationHandle) throws AttributeAlreadyBeingChanged, AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, InvalidTransportationType, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        ObjectInstanceService.changeAttributeTransportType(instanceId(objectInstanceHandle), (AttributeHandleSetImpl) attributeHandleSet, transportationHandle, federate());
    }

    @Override
    public void requestInteractionTransportationTypeChange(InteractionClassHandle interactionClassHandle, TransportationTypeHandle transportationTypeHandle) throws InteractionClassAlreadyBeingChanged, InteractionClassNotPublished, InteractionClassNotDefined, InvalidTransportationType, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        ObjectInstanceService.changeInteractionTransportType(interactionClass(interactionClassHandle).getClassId(), transportationTypeHandle, federate());
    }

    @Override
    public void requestAttributeValueUpdate(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] userSuppliedTag) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        ObjectInstanceService.updateAttributeValues(federate(), instanceId(objectInstanceHandle), (AttributeHandleSetImpl) attributeHandleSet, userSuppliedTag);
    }

    @Override
    public void requestAttributeValueUpdate(ObjectClassHandle objectClassHandle, AttributeHandleSet attributeHandleSet, byte[] userSuppliedTag) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        ObjectInstanceService.reflectAttributeValues(federate(), objectClass(objectClassHandle).getId(), (AttributeHandleSetImpl) attributeHandleSet, userSuppliedTag);
    }

    @Override
    public void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        ObjectInstance instance = instance(objectInstanceHandle);
        AttributeHandleSetImpl released = owned(instance, attributeHandleSet);
        for (AttributeHandle handle : released) {
            instance.getAttributeByHandle((AttributeHandleImpl) handle).setOwnership(0, 0);
        }
        federate().getFederateState().releaseAttributes(instanceId(objectInstanceHandle), released);
    }

    /** The attributes of the instance, each owned by this federate. */
    private static AttributeHandleSetImpl owned(ObjectInstance instance, AttributeHandleSet attributeHandleSet) throws AttributeNotDefined, AttributeNotOwned {
        AttributeHandleSetImpl owned = new AttributeHandleSetImpl();
        for (AttributeHandle handle : attributeHandleSet) {
            if (!instance.getAttributeByHandle((AttributeHandleImpl) handle).isOwnedByMe()) {
                throw new AttributeNotOwned(handle + " of " + instance.getInstanceHandle());
            }
            owned.add(handle);
        }
        return owned;
    }

    @Override
    public void negotiatedAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] userSuppliedTag) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeAlreadyBeingDivested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        federate().getFederateState().divestAttributes(instanceId(objectInstanceHandle), owned(instance(objectInstanceHandle), attributeHandleSet), userSuppliedTag);
    }

    @Override
    public void confirmDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, byte[] userSuppliedTag) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeDivestitureWasNotRequested, NoAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        ObjectInstance instance = instance(objectInstanceHandle);
        AttributeHandleSetImpl divested = owned(instance, attributeHandleSet);
        federate().getFederateState().confirmDivestiture(instanceId(objectInstanceHandle), divested, userSuppliedTag);
        for (AttributeHandle handle : divested) {
            instance.getAttributeByHandle((AttributeHandleImpl) handle).setOwnership(0, 0);
        }
    }

    @Override
    public void attributeOwnershipAcquisition(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet desiredAttributes, byte[] userSuppliedTag) throws ObjectInstanceNotKnown, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, FederateOwnsAttributes, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        ObjectInstance instance = instance(objectInstanceHandle);
        ObjectClass objectClass = instance.getObjectClass2();
        if (objectClass.getPublishedAttributes(federateId()).isEmpty()) {
            throw new ObjectClassNotPublished(objectClass.getName());
        }
        AttributeHandleSetImpl wanted = new AttributeHandleSetImpl();
        for (AttributeHandle handle : desiredAttributes) {
            Attribute attribute = instance.getAttributeByHandle((AttributeHandleImpl) handle);
            if (!objectClass.isAttributePublished(federateId(), attribute.getAttributeClass())) {
                throw new AttributeNotPublished(handle + " of " + objectClass.getName());
            }
            if (attribute.isOwnedByMe()) {
                throw new FederateOwnsAttributes(handle + " of " + objectInstanceHandle);
            }
            wanted.add(handle);
        }
        AttributeHandleSetImpl acquired = federate().getFederateState().requestAttributes(instanceId(objectInstanceHandle), wanted, userSuppliedTag);
        for (AttributeHandle handle : wanted) {
            Attribute attribute = instance.getAttributeByHandle((AttributeHandleImpl) handle);
            if (acquired.contains(handle)) {
                attribute.setOwnership(1, federate().getFederateId().intValue());
            } else {
                // Acquisition state 2: acquiring, until the CRC tells the outcome.
                attribute.setAcquisitionState(2);
            }
        }
        if (!acquired.isEmpty()) {
            federate().enqueueRequest(new AttributeOwnershipAcquisitionNotificationCallback(objectInstanceHandle, acquired, userSuppliedTag));
        }
    }

    @Override
    public void attributeOwnershipAcquisitionIfAvailable(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet desiredAttributes) throws ObjectInstanceNotKnown, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, FederateOwnsAttributes, AttributeAlreadyBeingAcquired, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        ObjectInstance instance = instance(objectInstanceHandle);
        AttributeHandleSetImpl wanted = new AttributeHandleSetImpl();
        for (AttributeHandle handle : desiredAttributes) {
            if (instance.getAttributeByHandle((AttributeHandleImpl) handle).isOwnedByMe()) {
                throw new FederateOwnsAttributes(handle + " of " + objectInstanceHandle);
            }
            wanted.add(handle);
        }
        AttributeHandleSetImpl acquired = federate().getFederateState().acquireAttributes(instanceId(objectInstanceHandle), wanted);
        AttributeHandleSetImpl unavailable = new AttributeHandleSetImpl();
        for (AttributeHandle handle : wanted) {
            if (acquired.contains(handle)) {
                instance.getAttributeByHandle((AttributeHandleImpl) handle).setOwnership(1, federate().getFederateId().intValue());
            } else {
                unavailable.add(handle);
            }
        }
        if (!acquired.isEmpty()) {
            federate().enqueueRequest(new AttributeOwnershipAcquisitionNotificationCallback(objectInstanceHandle, acquired, new byte[0]));
        }
        if (!unavailable.isEmpty()) {
            federate().enqueueRequest(new AttributeOwnershipUnavailableCallback(objectInstanceHandle, unavailable));
        }
    }

    @Override
    public AttributeHandleSet attributeOwnershipDivestitureIfWanted(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        ObjectInstance instance = instance(objectInstanceHandle);
        AttributeHandleSetImpl divested = federate().getFederateState().divestIfWanted(instanceId(objectInstanceHandle), owned(instance, attributeHandleSet));
        for (AttributeHandle handle : divested) {
            instance.getAttributeByHandle((AttributeHandleImpl) handle).setOwnership(0, 0);
        }
        return divested;
    }

    @Override
    public void attributeOwnershipReleaseDenied(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet) throws AttributeNotOwned, AttributeNotDefined, ObjectInstanceNotKnown, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        federate().getFederateState().denyRelease(instanceId(objectInstanceHandle), owned(instance(objectInstanceHandle), attributeHandleSet));
    }

    @Override
    public void cancelNegotiatedAttributeOwnershipDivestiture(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeDivestitureWasNotRequested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        federate().getFederateState().cancelDivestiture(instanceId(objectInstanceHandle), owned(instance(objectInstanceHandle), attributeHandleSet));
    }

    @Override
    public void cancelAttributeOwnershipAcquisition(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeAlreadyOwned, AttributeAcquisitionWasNotRequested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        ObjectInstance instance = instance(objectInstanceHandle);
        AttributeHandleSetImpl cancelled = new AttributeHandleSetImpl();
        for (AttributeHandle handle : attributeHandleSet) {
            instance.getAttributeByHandle((AttributeHandleImpl) handle);
            cancelled.add(handle);
        }
        federate().getFederateState().cancelAcquisition(instanceId(objectInstanceHandle), cancelled);
        for (AttributeHandle handle : cancelled) {
            // Acquisition state 0: no longer acquiring.
            instance.getAttributeByHandle((AttributeHandleImpl) handle).setAcquisitionState(0);
        }
        federate().enqueueRequest(new ConfirmAttributeOwnershipAcquisitionCancellationCallback(objectInstanceHandle, cancelled));
    }

    @Override
    public void queryAttributeOwnership(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        instance(objectInstanceHandle).getAttributeByHandle((AttributeHandleImpl) attributeHandle);
        int owner = federate().getFederateState().queryOwner(instanceId(objectInstanceHandle), ((AttributeHandleImpl) attributeHandle).getId());
        if (owner == 0) {
            federate().enqueueRequest(new AttributeIsNotOwnedCallback(objectInstanceHandle, attributeHandle));
        } else if (owner == -1) {
            federate().enqueueRequest(new AttributeIsOwnedByRtiCallback(objectInstanceHandle, attributeHandle));
        } else {
            federate().enqueueRequest(new InformAttributeOwnershipCallback(objectInstanceHandle, attributeHandle, FederateHandleImpl.intern(owner)));
        }
    }

    @Override
    public boolean isAttributeOwnedByFederate(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        Attribute attribute = instance(objectInstanceHandle).findAttributeByHandle((AttributeHandleImpl) attributeHandle);
        if (attribute == null) {
            throw new AttributeNotDefined(attributeHandle + " is not an attribute of " + objectInstanceHandle);
        }
        return attribute.isOwnedByMe();
    }

    @Override
    public void enableTimeRegulation(LogicalTimeInterval lookahead) throws TimeRegulationAlreadyEnabled, InvalidLookahead, InTimeAdvancingState, RequestForTimeRegulationPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        FederateChecks.enableTimeRegulation(lookahead, federate());
    }

    @Override
    public void disableTimeRegulation() throws TimeRegulationIsNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        FederateChecks.disableTimeRegulation(federate());
    }

    @Override
    public void enableTimeConstrained() throws TimeConstrainedAlreadyEnabled, InTimeAdvancingState, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        FederateChecks.enableTimeConstrained(federate());
    }

    @Override
    public void disableTimeConstrained() throws TimeConstrainedIsNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        FederateChecks.disableTimeConstrained(federate());
    }

    @Override
    public void timeAdvanceRequest(LogicalTime time) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        FederateChecks.timeAdvanceRequest(time, federate());
    }

    @Override
    public void timeAdvanceRequestAvailable(LogicalTime time) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        FederateChecks.timeAdvanceRequestAvailable(time, federate());
    }

    @Override
    public void nextMessageRequest(LogicalTime time) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        FederateChecks.nextMessageRequest(time, federate());
    }

    @Override
    public void nextMessageRequestAvailable(LogicalTime time) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        FederateChecks.nextMessageRequestAvailable(time, federate());
    }

    @Override
    public void flushQueueRequest(LogicalTime time) throws InvalidLogicalTime, LogicalTimeAlreadyPassed, InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        FederateChecks.flushQueueRequest(time, federate());
    }

    @Override
    public void enableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        FederateChecks.enableAsynchronousDelivery(federate());
    }

    @Override
    public void disableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyDisabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        FederateChecks.disableAsynchronousDelivery(federate());
    }

    @Override
    public TimeQueryReturn queryGALT() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        return timeQuery(federate().getGalt());
    }

    @Override
    public LogicalTime queryLogicalTime() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        return FederateChecks.getCurrentTime(federate());
    }

    @Override
    public TimeQueryReturn queryLITS() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        return timeQuery(FederateChecks.getEarliestTime(federate()));
    }

    @Override
    public void modifyLookahead(LogicalTimeInterval lookahead) throws TimeRegulationIsNotEnabled, InvalidLookahead, InTimeAdvancingState, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        FederateChecks.modifyLookahead(lookahead, federate());
    }

    @Override
    public LogicalTimeInterval queryLookahead() throws TimeRegulationIsNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        return FederateChecks.getLookahead(federate());
    }

    @Override
    public void retract(MessageRetractionHandle messageRetractionHandle) throws InvalidMessageRetractionHandle, TimeRegulationIsNotEnabled, MessageCanNoLongerBeRetracted, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        federate().checkSaveRestoreInProgress();
        // Only the handles this federate's timestamp ordered sends returned carry the send time.
        if (!(messageRetractionHandle instanceof MessageRetractionHandleImpl)
                || ((MessageRetractionHandleImpl) messageRetractionHandle).getTime() == null) {
            throw new InvalidMessageRetractionHandle(String.valueOf(messageRetractionHandle));
        }
        MessageRetractionHandleImpl handle = (MessageRetractionHandleImpl) messageRetractionHandle;
        LogicalTime now = federate().getFederateTime();
        if (federate().isTimeRegulationEnabled() && now != null && handle.getTime().compareTo(now) <= 0) {
            throw new MessageCanNoLongerBeRetracted(handle + " at " + handle.getTime() + " is not after the federate time " + now);
        }
        FederateChecks.deleteObjectInstance(handle.getMessageRetractionId(), federate());
    }

    @Override
    public void changeAttributeOrderType(ObjectInstanceHandle objectInstanceHandle, AttributeHandleSet attributeHandleSet, OrderType orderType) throws ObjectInstanceNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        FederateChecks.changeAttributeOrderType(instanceId(objectInstanceHandle), (AttributeHandleSetImpl) attributeHandleSet, orderType, federate());
    }

    @Override
    public void changeInteractionOrderType(InteractionClassHandle interactionClassHandle, OrderType orderType) throws InteractionClassNotDefined, InteractionClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        FederateChecks.changeInteractionOrderType(interactionClass(interactionClassHandle).getClassId(), orderType, federate());
    }

    @Override
    public RegionHandle createRegion(DimensionHandleSet dimensionHandleSet) throws InvalidDimensionHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        return new RegionHandleImpl(MessageDispatcher.createRegion(dimensionHandleSet, federate()).getRegionId());
    }

    @Override
    public void commitRegionModifications(RegionHandleSet regionHandleSet) throws InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        MessageDispatcher.commitRegionModifications(regionHandleSet, federate());
    }

    @Override
    public void deleteRegion(RegionHandle regionHandle) throws InvalidRegion, RegionNotCreatedByThisFederate, RegionInUseForUpdateOrSubscription, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        MessageDispatcher.deleteRegion(regionHandle, federate());
    }

    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions) throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        return new ObjectInstanceHandleImpl(ObjectInstanceService.registerObjectInstanceWithRegions((ObjectClassHandleImpl) objectClassHandle, "", federate(), (AttributeSetRegionSetPairListImplEvolved) attributesAndRegions, false));
    }

    @Override
    public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions, String objectInstanceName) throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, ObjectInstanceNameNotReserved, ObjectInstanceNameInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        ObjectInstanceService.checkObjectInstanceNameAvailable(objectInstanceName, federate());
        return new ObjectInstanceHandleImpl(ObjectInstanceService.registerObjectInstanceWithRegions((ObjectClassHandleImpl) objectClassHandle, objectInstanceName, federate(), (AttributeSetRegionSetPairListImplEvolved) attributesAndRegions, false));
    }

    @Override
    public void associateRegionsForUpdates(ObjectInstanceHandle objectInstanceHandle, AttributeSetRegionSetPairList attributesAndRegions) throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        federate().associateAttributeRegions(federateId(), instanceId(objectInstanceHandle), (AttributeSetRegionSetPairListImplEvolved) attributesAndRegions);
    }

    @Override
    public void unassociateRegionsForUpdates(ObjectInstanceHandle objectInstanceHandle, AttributeSetRegionSetPairList attributesAndRegions) throws ObjectInstanceNotKnown, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        federate().dissociateAttributeRegions(federateId(), instanceId(objectInstanceHandle), (AttributeSetRegionSetPairListImplEvolved) attributesAndRegions);
    }

    @Override
    public void subscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions) throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        federate().subscribeRegionAttributes(federateId(), objectClass(objectClassHandle).getId(), (AttributeSetRegionSetPairListImplEvolved) attributesAndRegions, true, NO_RATE_LIMIT);
        peers().notifyObjectClassRegionSubscription(peerList(), federateId(), (AttributeSetRegionSetPairListImplEvolved) attributesAndRegions, objectClass(objectClassHandle).getId(), true, NO_RATE_LIMIT);
    }

    @Override
    public void subscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions, String updateRateDesignator) throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectClassNotDefined, InvalidUpdateRateDesignator, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        federate().subscribeRegionAttributes(federateId(), objectClass(objectClassHandle).getId(), (AttributeSetRegionSetPairListImplEvolved) attributesAndRegions, true, updateRate(updateRateDesignator));
        peers().notifyObjectClassRegionSubscription(peerList(), federateId(), (AttributeSetRegionSetPairListImplEvolved) attributesAndRegions, objectClass(objectClassHandle).getId(), true, updateRate(updateRateDesignator));
    }

    @Override
    public void subscribeObjectClassAttributesPassivelyWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions) throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        federate().subscribeRegionAttributes(federateId(), objectClass(objectClassHandle).getId(), (AttributeSetRegionSetPairListImplEvolved) attributesAndRegions, false, NO_RATE_LIMIT);
        peers().notifyObjectClassRegionSubscription(peerList(), federateId(), (AttributeSetRegionSetPairListImplEvolved) attributesAndRegions, objectClass(objectClassHandle).getId(), false, NO_RATE_LIMIT);
    }

    @Override
    public void subscribeObjectClassAttributesPassivelyWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions, String updateRateDesignator) throws InvalidRegionContext, RegionNotCreatedByThisFederate, InvalidRegion, AttributeNotDefined, ObjectClassNotDefined, InvalidUpdateRateDesignator, SaveInProgress, RestoreInProgress, FederateNotExecutionMember, NotConnected, RTIinternalError {
        federate().subscribeRegionAttributes(federateId(), objectClass(objectClassHandle).getId(), (AttributeSetRegionSetPairListImplEvolved) attributesAndRegions, false, updateRate(updateRateDesignator));
        peers().notifyObjectClassRegionSubscription(peerList(), federateId(), (AttributeSetRegionSetPairListImplEvolved) attributesAndRegions, objectClass(objectClassHandle).getId(), false, updateRate(updateRateDesignator));
    }

    @Override
    public void unsubscribeObjectClassAttributesWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions) throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        federate().unsubscribeRegionAttributes(federateId(), objectClass(objectClassHandle).getId(), (AttributeSetRegionSetPairListImplEvolved) attributesAndRegions);
        peers().notifyUnsubscribeObjectClassAttributesWithRegions(peerList(), federateId(), (AttributeSetRegionSetPairListImplEvolved) attributesAndRegions, objectClass(objectClassHandle).getId());
    }

    @Override
    public void subscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle, RegionHandleSet regionHandleSet) throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        Integer classId = interactionClass(interactionClassHandle).getClassId();
        for (RegionHandle regionHandle : regionHandleSet) {
            federate().newInteractionSubscription(federateId(), classId, regionId(regionHandle), true);
            peers().notifyInteractionSubscription(peerList(), federateId(), region(regionId(regionHandle)), classId, true);
        }
    }

    @Override
    public void subscribeInteractionClassPassivelyWithRegions(InteractionClassHandle interactionClassHandle, RegionHandleSet regionHandleSet) throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateServiceInvocationsAreBeingReportedViaMOM, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        Integer classId = interactionClass(interactionClassHandle).getClassId();
        for (RegionHandle regionHandle : regionHandleSet) {
            federate().newInteractionSubscription(federateId(), classId, regionId(regionHandle), false);
            peers().notifyInteractionSubscription(peerList(), federateId(), region(regionId(regionHandle)), classId, false);
        }
    }

    @Override
    public void unsubscribeInteractionClassWithRegions(InteractionClassHandle interactionClassHandle, RegionHandleSet regionHandleSet) throws InteractionClassNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        Integer classId = interactionClass(interactionClassHandle).getClassId();
        for (RegionHandle regionHandle : regionHandleSet) {
            federate().removeInteractionParameter(federateId(), classId, regionId(regionHandle));
            peers().notifyInteractionUnsubscription(peerList(), federateId(), region(regionId(regionHandle)), classId);
        }
    }

    @Override
    public void sendInteractionWithRegions(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, RegionHandleSet regionHandleSet, byte[] userSuppliedTag) throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        MessageDispatcher.sendInteractionWithRegion(federate(), (InteractionClassHandleImpl) interactionClassHandle, parameterValues, userSuppliedTag, (RegionHandleSetImplEvolved) regionHandleSet);
    }

    @Override
    public MessageRetractionReturn sendInteractionWithRegions(InteractionClassHandle interactionClassHandle, ParameterHandleValueMap parameterValues, RegionHandleSet regionHandleSet, byte[] userSuppliedTag, LogicalTime sendTime) throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, InvalidLogicalTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        return retraction(MessageDispatcher.sendInteractionWithRegionAndTime(federate(), (InteractionClassHandleImpl) interactionClassHandle, parameterValues, userSuppliedTag, (RegionHandleSetImplEvolved) regionHandleSet, sendTime));
    }

    @Override
    public void requestAttributeValueUpdateWithRegions(ObjectClassHandle objectClassHandle, AttributeSetRegionSetPairList attributesAndRegions, byte[] userSuppliedTag) throws ObjectClassNotDefined, AttributeNotDefined, InvalidRegion, RegionNotCreatedByThisFederate, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        federate().requestClassUpdateWithRegions(objectClass(objectClassHandle).getId(), attributesAndRegions, userSuppliedTag);
    }

    @Override
    public ObjectClassHandle getObjectClassHandle(String objectClassName) throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        ObjectClass objectClass = fdd().getObjectClass(objectClassName);
        if (objectClass == null) {
            throw new NameNotFound(objectClassName);
        }
        return objectClass.getHandle();
    }

    @Override
    public String getObjectClassName(ObjectClassHandle objectClassHandle) throws InvalidObjectClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return objectClassForHandle(objectClassHandle).getName();
    }

    @Override
    public AttributeHandle getAttributeHandle(ObjectClassHandle objectClassHandle, String attributeName) throws InvalidObjectClassHandle, NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        for (AttributeClass attributeClass : objectClassForHandle(objectClassHandle).getAttributeClasses()) {
            if (attributeClass.getName().equals(attributeName)) {
                return attributeClass.getHandle();
            }
        }
        throw new NameNotFound(attributeName);
    }

    @Override
    public String getAttributeName(ObjectClassHandle objectClassHandle, AttributeHandle attributeHandle) throws InvalidObjectClassHandle, InvalidAttributeHandle, AttributeNotDefined, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return attributeClass(objectClassForHandle(objectClassHandle), attributeHandle).getName();
    }

    @Override
    public InteractionClassHandle getInteractionClassHandle(String interactionClassName) throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        InteractionClass interactionClass = fdd().getInteractionClassByName(interactionClassName);
        if (interactionClass == null) {
            throw new NameNotFound(interactionClassName);
        }
        return interactionClass.getHandle();
    }

    @Override
    public String getInteractionClassName(InteractionClassHandle interactionClassHandle) throws InvalidInteractionClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return interactionClassForHandle(interactionClassHandle).getName();
    }

    @Override
    public ParameterHandle getParameterHandle(InteractionClassHandle interactionClassHandle, String parameterName) throws InvalidInteractionClassHandle, NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        ParameterClass parameterClass = interactionClassForHandle(interactionClassHandle).findParameterClassByName(parameterName);
        if (parameterClass == null) {
            throw new NameNotFound(parameterName);
        }
        return parameterClass.getHandle();
    }

    @Override
    public String getParameterName(InteractionClassHandle interactionClassHandle, ParameterHandle parameterHandle) throws InvalidInteractionClassHandle, InvalidParameterHandle, InteractionParameterNotDefined, FederateNotExecutionMember, NotConnected, RTIinternalError {
        ParameterClass parameterClass = interactionClassForHandle(interactionClassHandle).getParameterClass(((ParameterHandleImpl) parameterHandle).getParameterId());
        if (parameterClass == null) {
            throw new InvalidParameterHandle(String.valueOf(parameterHandle));
        }
        return parameterClass.getName();
    }

    @Override
    public ObjectInstanceHandle getObjectInstanceHandle(String objectInstanceName) throws ObjectInstanceNotKnown, FederateNotExecutionMember, NotConnected, RTIinternalError {
        ObjectInstance instance = federate().federation.getObjectInstanceByName(objectInstanceName);
        if (instance == null) {
            throw new ObjectInstanceNotKnown(objectInstanceName);
        }
        return instance.getInstanceHandle();
    }

    @Override
    public String getObjectInstanceName(ObjectInstanceHandle objectInstanceHandle) throws ObjectInstanceNotKnown, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return instance(objectInstanceHandle).getName();
    }

    @Override
    public DimensionHandle getDimensionHandle(String dimensionName) throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        Dimension dimension = federate().federation.getDimensionByName(dimensionName);
        if (dimension == null) {
            throw new NameNotFound(dimensionName);
        }
        return dimension.getHandle();
    }

    @Override
    public String getDimensionName(DimensionHandle dimensionHandle) throws InvalidDimensionHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return federate().federation.getDimensionName((DimensionHandleImpl) dimensionHandle);
    }

    @Override
    public long getDimensionUpperBound(DimensionHandle dimensionHandle) throws InvalidDimensionHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return MessageDispatcher.getDimensionUpperBound((DimensionHandleImpl) dimensionHandle, federate());
    }

    @Override
    public DimensionHandleSet getAvailableDimensionsForClassAttribute(ObjectClassHandle objectClassHandle, AttributeHandle attributeHandle) throws InvalidObjectClassHandle, InvalidAttributeHandle, AttributeNotDefined, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return MessageDispatcher.getAttributeDimensions((ObjectClassHandleImpl) objectClassHandle, (AttributeHandleImpl) attributeHandle, federate());
    }

    @Override
    public ObjectClassHandle getKnownObjectClassHandle(ObjectInstanceHandle instance) throws ObjectInstanceNotKnown, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return ObjectInstanceService.getKnownObjectClassHandle((ObjectInstanceHandleImpl) instance, federate());
    }

    @Override
    public DimensionHandleSet getAvailableDimensionsForInteractionClass(InteractionClassHandle interactionClassHandle) throws InvalidInteractionClassHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return MessageDispatcher.getInteractionDimensions((InteractionClassHandleImpl) interactionClassHandle, federate());
    }

    @Override
    public TransportationTypeHandle getTransportationTypeHandle(String transportationName) throws InvalidTransportationName, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return federate().federation.getTransportationTypeHandle(transportationName);
    }

    @Override
    public String getTransportationTypeName(TransportationTypeHandle transportationHandle) throws InvalidTransportationType, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return federate().federation.getTransportationName(transportationHandle);
    }

    @Override
    public OrderType getOrderType(String orderName) throws InvalidOrderName, FederateNotExecutionMember, NotConnected, RTIinternalError {
        if ("Receive".equalsIgnoreCase(orderName)) {
            return OrderType.RECEIVE;
        }
        if ("TimeStamp".equalsIgnoreCase(orderName)) {
            return OrderType.TIMESTAMP;
        }
        throw new InvalidOrderName(orderName);
    }

    @Override
    public String getOrderName(OrderType orderType) throws InvalidOrderType, FederateNotExecutionMember, NotConnected, RTIinternalError {
        if (orderType == OrderType.RECEIVE) {
            return "Receive";
        }
        if (orderType == OrderType.TIMESTAMP) {
            return "TimeStamp";
        }
        throw new InvalidOrderType(String.valueOf(orderType));
    }

    @Override
    public void enableObjectClassRelevanceAdvisorySwitch() throws FederateNotExecutionMember, ObjectClassRelevanceAdvisorySwitchIsOn, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        federate().setClassRelevanceAdvisory(true);
    }

    @Override
    public void disableObjectClassRelevanceAdvisorySwitch() throws ObjectClassRelevanceAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        federate().setClassRelevanceAdvisory(false);
    }

    @Override
    public void enableAttributeRelevanceAdvisorySwitch() throws AttributeRelevanceAdvisorySwitchIsOn, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        federate().setAttributeRelevanceAdvisory(true);
    }

    @Override
    public void disableAttributeRelevanceAdvisorySwitch() throws AttributeRelevanceAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        federate().setAttributeRelevanceAdvisory(false);
    }

    @Override
    public void enableAttributeScopeAdvisorySwitch() throws AttributeScopeAdvisorySwitchIsOn, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        federate().setAttributeScopeAdvisory(true);
    }

    @Override
    public void disableAttributeScopeAdvisorySwitch() throws AttributeScopeAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        federate().setAttributeScopeAdvisory(false);
    }

    @Override
    public void enableInteractionRelevanceAdvisorySwitch() throws InteractionRelevanceAdvisorySwitchIsOn, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        federate().setInteractionRelevanceAdvisory(true);
    }

    @Override
    public void disableInteractionRelevanceAdvisorySwitch() throws InteractionRelevanceAdvisorySwitchIsOff, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        federate().setInteractionRelevanceAdvisory(false);
    }

    @Override
    public DimensionHandleSet getDimensionHandleSet(RegionHandle region) throws InvalidRegion, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        return MessageDispatcher.getRegionDimensionHandles(region, federate());
    }

    @Override
    public RangeBounds getRangeBounds(RegionHandle region, DimensionHandle dimension) throws InvalidRegion, RegionDoesNotContainSpecifiedDimension, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        return MessageDispatcher.getRangeBounds(region, (DimensionHandleImpl) dimension, federate());
    }

    @Override
    public void setRangeBounds(RegionHandle region, DimensionHandle dimension, RangeBounds bounds) throws InvalidRegion, RegionNotCreatedByThisFederate, RegionDoesNotContainSpecifiedDimension, InvalidRangeBound, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, NotConnected, RTIinternalError {
        MessageDispatcher.setRangeBounds(region, (DimensionHandleImpl) dimension, bounds, federate());
    }

    @Override
    public long normalizeFederateHandle(FederateHandle federateHandle) throws InvalidFederateHandle, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return ((FederateHandleImpl) federateHandle).getFederateId();
    }

    @Override
    public long normalizeServiceGroup(ServiceGroup serviceGroup) throws FederateNotExecutionMember, InvalidServiceGroup, NotConnected, RTIinternalError {
        return AttributeFactory.serviceGroupValue(serviceGroup);
    }

    @Override
    public ResignAction getAutomaticResignDirective() throws FederateNotExecutionMember, NotConnected, RTIinternalError {
        return federate().federation.getAutomaticResignDirective();
    }

    @Override
    public void setAutomaticResignDirective(ResignAction resignAction) throws InvalidResignAction, FederateNotExecutionMember, NotConnected, RTIinternalError {
        federate().federation.setAutomaticResignDirective(resignAction);
    }

    @Override
    public double getUpdateRateValue(String updateRateDesignator) throws InvalidUpdateRateDesignator, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return federate().federation.getUpdateRate(updateRateDesignator);
    }

    @Override
    public double getUpdateRateValueForAttribute(ObjectInstanceHandle objectInstanceHandle, AttributeHandle attributeHandle) throws ObjectInstanceNotKnown, AttributeNotDefined, FederateNotExecutionMember, NotConnected, RTIinternalError {
        ObjectInstance objectInstance = instance(objectInstanceHandle);
        Attribute attribute = objectInstance.findAttributeByHandle((AttributeHandleImpl) attributeHandle);
        if (attribute == null) {
            throw new AttributeNotDefined(attributeHandle + " is not an attribute of " + objectInstanceHandle);
        }
        return federate().getMaxUpdateRate(objectInstance, attribute);
    }

    @Override
    public FederateHandle getFederateHandle(String federateName) throws NameNotFound, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return FederationOperations.getFederateHandle(federateName, federate());
    }

    @Override
    public String getFederateName(FederateHandle federateHandle) throws InvalidFederateHandle, FederateHandleNotKnown, FederateNotExecutionMember, NotConnected, RTIinternalError {
        return FederationOperations.getFederateName(federateHandle, federate());
    }

    @Override
    public AttributeHandleFactory getAttributeHandleFactory() throws FederateNotExecutionMember, NotConnected {
        return AttributeHandleFactoryImpl.getInstance();
    }

    @Override
    public AttributeHandleSetFactory getAttributeHandleSetFactory() throws FederateNotExecutionMember, NotConnected {
        return AttributeHandleSetImpl::new;
    }

    @Override
    public AttributeHandleValueMapFactory getAttributeHandleValueMapFactory() throws FederateNotExecutionMember, NotConnected {
        return capacity -> new AttributeHandleValueMapImpl();
    }

    @Override
    public AttributeSetRegionSetPairListFactory getAttributeSetRegionSetPairListFactory() throws FederateNotExecutionMember, NotConnected {
        return capacity -> new AttributeSetRegionSetPairListImplEvolved();
    }

    @Override
    public DimensionHandleFactory getDimensionHandleFactory() throws FederateNotExecutionMember, NotConnected {
        return (buffer, offset) -> DimensionHandleImpl.intern(decodeId(buffer, offset));
    }

    @Override
    public DimensionHandleSetFactory getDimensionHandleSetFactory() throws FederateNotExecutionMember, NotConnected {
        return DimensionHandleSetImpl::new;
    }

    @Override
    public FederateHandleFactory getFederateHandleFactory() throws FederateNotExecutionMember, NotConnected {
        return FederateHandleFactoryImpl.getInstance();
    }

    @Override
    public FederateHandleSetFactory getFederateHandleSetFactory() throws FederateNotExecutionMember, NotConnected {
        return FederateHandleSetImpl::new;
    }

    @Override
    public InteractionClassHandleFactory getInteractionClassHandleFactory() throws FederateNotExecutionMember, NotConnected {
        return InteractionClassHandleFactoryImpl.getInstance();
    }

    @Override
    public ObjectClassHandleFactory getObjectClassHandleFactory() throws FederateNotExecutionMember, NotConnected {
        return ObjectClassHandleFactoryImpl.getInstance();
    }

    @Override
    public ObjectInstanceHandleFactory getObjectInstanceHandleFactory() throws FederateNotExecutionMember, NotConnected {
        return ObjectInstanceHandleFactoryImpl.getInstance();
    }

    @Override
    public ParameterHandleFactory getParameterHandleFactory() throws FederateNotExecutionMember, NotConnected {
        return (buffer, offset) -> ParameterHandleImpl.forId(decodeId(buffer, offset));
    }

    @Override
    public ParameterHandleValueMapFactory getParameterHandleValueMapFactory() throws FederateNotExecutionMember, NotConnected {
        return capacity -> new ParameterHandleValueMapImpl();
    }

    @Override
    public RegionHandleSetFactory getRegionHandleSetFactory() throws FederateNotExecutionMember, NotConnected {
        return RegionHandleSetImplEvolved::new;
    }

    @Override
    public TransportationTypeHandleFactory getTransportationTypeHandleFactory() throws FederateNotExecutionMember, NotConnected {
        return new TransportationTypeHandleFactory() {
            @Override
            public TransportationTypeHandle decode(byte[] buffer, int offset) throws CouldNotDecode {
                int id = decodeId(buffer, offset);
                for (TransportationTypeHandleImpl handle : fdd().getTransportations().values()) {
                    if (handle.asInteger() == id) {
                        return handle;
                    }
                }
                throw new CouldNotDecode("No transportation type with id " + id);
            }

            @Override
            public TransportationTypeHandle getHLAdefaultReliable() {
                return TransportationTypeHandleImpl.reliable;
            }

            @Override
            public TransportationTypeHandle getHLAdefaultBestEffort() {
                return TransportationTypeHandleImpl.bestEffort;
            }
        };
    }

    @Override
    public LogicalTimeFactory getTimeFactory() throws FederateNotExecutionMember, NotConnected {
        return federate().getTimeFactory();
    }
}
