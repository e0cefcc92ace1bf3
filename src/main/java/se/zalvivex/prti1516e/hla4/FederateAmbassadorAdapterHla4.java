package se.zalvivex.prti1516e.hla4;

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
import hla.rti1516e.SynchronizationPointFailureReason;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.FederateInternalError;

import java.util.Set;

import se.zalvivex.prti1516e.handles.AttributeHandleSetImplHla4;

/**
 * The Evolved federate ambassador that the HLA 4 RTI ambassador hands to its Evolved delegate: each
 * Evolved callback is converted by the ambassador's converter and passed to the HLA 4 federate
 * ambassador. Where the HLA 4 callback carries what the Evolved one has in its supplemental info
 * (producing federate, sent regions), those are taken from it; what the Evolved callback does not
 * carry is passed as null (no producing federate, regions or retraction handle), or as an empty
 * tag. An exception of the HLA 4 federate, or a time that cannot be converted, reaches the Evolved
 * RTI as its FederateInternalError.
 */
public class FederateAmbassadorAdapterHla4 implements FederateAmbassador {

    private static final byte[] NO_TAG = new byte[0];

    private final hla.rti1516_202X.FederateAmbassador federateAmbassador;
    private final EvolvedHla4ConverterImpl converter;

    public FederateAmbassadorAdapterHla4(hla.rti1516_202X.FederateAmbassador federateAmbassador,
                                         EvolvedHla4ConverterImpl converter) {
        this.federateAmbassador = federateAmbassador;
        this.converter = converter;
    }

    private interface Callback {
        void call() throws hla.rti1516_202X.exceptions.RTIexception;
    }

    private static void deliver(Callback callback) throws FederateInternalError {
        try {
            callback.call();
        } catch (hla.rti1516_202X.exceptions.RTIexception e) {
            throw new FederateInternalError(e.getMessage(), e);
        }
    }

    private hla.rti1516_202X.FederateHandle producer(boolean known, FederateHandle federate) {
        return known ? converter.toFederateHandle(federate) : null;
    }

    private hla.rti1516_202X.RegionHandleSet regions(boolean known, hla.rti1516e.RegionHandleSet regions) {
        return known ? converter.toRegionHandleSet(regions) : null;
    }

    private hla.rti1516_202X.AttributeHandleSet single(AttributeHandle attribute) {
        hla.rti1516_202X.AttributeHandleSet set = new AttributeHandleSetImplHla4();
        set.add(converter.toAttributeHandle(attribute));
        return set;
    }

    private hla.rti1516_202X.LogicalTime<?, ?> time(LogicalTime time) throws hla.rti1516_202X.exceptions.RTIinternalError {
        return time == null ? null : converter.toLogicalTime(time);
    }

    // Federation management

    @Override
    public void connectionLost(String faultDescription) throws FederateInternalError {
        deliver(() -> federateAmbassador.connectionLost(faultDescription));
    }

    @Override
    public void reportFederationExecutions(FederationExecutionInformationSet theFederationExecutionInformationList) throws FederateInternalError {
        deliver(() -> federateAmbassador.reportFederationExecutions(
                converter.toFederationExecutionInformationSet(theFederationExecutionInformationList)));
    }

    @Override
    public void synchronizationPointRegistrationSucceeded(String synchronizationPointLabel) throws FederateInternalError {
        deliver(() -> federateAmbassador.synchronizationPointRegistrationSucceeded(synchronizationPointLabel));
    }

    @Override
    public void synchronizationPointRegistrationFailed(String synchronizationPointLabel, SynchronizationPointFailureReason reason) throws FederateInternalError {
        deliver(() -> federateAmbassador.synchronizationPointRegistrationFailed(synchronizationPointLabel,
                converter.toSynchronizationPointFailureReason(reason)));
    }

    @Override
    public void announceSynchronizationPoint(String synchronizationPointLabel, byte[] userSuppliedTag) throws FederateInternalError {
        deliver(() -> federateAmbassador.announceSynchronizationPoint(synchronizationPointLabel, userSuppliedTag));
    }

    @Override
    public void federationSynchronized(String synchronizationPointLabel, FederateHandleSet failedToSyncSet) throws FederateInternalError {
        deliver(() -> federateAmbassador.federationSynchronized(synchronizationPointLabel,
                converter.toFederateHandleSet(failedToSyncSet)));
    }

    @Override
    public void initiateFederateSave(String label) throws FederateInternalError {
        deliver(() -> federateAmbassador.initiateFederateSave(label));
    }

    @Override
    public void initiateFederateSave(String label, LogicalTime time) throws FederateInternalError {
        deliver(() -> federateAmbassador.initiateFederateSave(label, time(time)));
    }

    @Override
    public void federationSaved() throws FederateInternalError {
        deliver(federateAmbassador::federationSaved);
    }

    @Override
    public void federationNotSaved(SaveFailureReason reason) throws FederateInternalError {
        deliver(() -> federateAmbassador.federationNotSaved(converter.toSaveFailureReason(reason)));
    }

    @Override
    public void federationSaveStatusResponse(FederateHandleSaveStatusPair[] response) throws FederateInternalError {
        deliver(() -> federateAmbassador.federationSaveStatusResponse(converter.toFederateHandleSaveStatusPairArray(response)));
    }

    @Override
    public void requestFederationRestoreSucceeded(String label) throws FederateInternalError {
        deliver(() -> federateAmbassador.requestFederationRestoreSucceeded(label));
    }

    @Override
    public void requestFederationRestoreFailed(String label) throws FederateInternalError {
        deliver(() -> federateAmbassador.requestFederationRestoreFailed(label));
    }

    @Override
    public void federationRestoreBegun() throws FederateInternalError {
        deliver(federateAmbassador::federationRestoreBegun);
    }

    @Override
    public void initiateFederateRestore(String label, String federateName, FederateHandle federateHandle) throws FederateInternalError {
        deliver(() -> federateAmbassador.initiateFederateRestore(label, federateName, converter.toFederateHandle(federateHandle)));
    }

    @Override
    public void federationRestored() throws FederateInternalError {
        deliver(federateAmbassador::federationRestored);
    }

    @Override
    public void federationNotRestored(RestoreFailureReason reason) throws FederateInternalError {
        deliver(() -> federateAmbassador.federationNotRestored(converter.toRestoreFailureReason(reason)));
    }

    @Override
    public void federationRestoreStatusResponse(FederateRestoreStatus[] response) throws FederateInternalError {
        deliver(() -> federateAmbassador.federationRestoreStatusResponse(converter.toFederateRestoreStatusArray(response)));
    }

    // Declaration management

    @Override
    public void startRegistrationForObjectClass(ObjectClassHandle objectClass) throws FederateInternalError {
        deliver(() -> federateAmbassador.startRegistrationForObjectClass(converter.toObjectClassHandle(objectClass)));
    }

    @Override
    public void stopRegistrationForObjectClass(ObjectClassHandle objectClass) throws FederateInternalError {
        deliver(() -> federateAmbassador.stopRegistrationForObjectClass(converter.toObjectClassHandle(objectClass)));
    }

    @Override
    public void turnInteractionsOn(InteractionClassHandle interactionClass) throws FederateInternalError {
        deliver(() -> federateAmbassador.turnInteractionsOn(converter.toInteractionClassHandle(interactionClass)));
    }

    @Override
    public void turnInteractionsOff(InteractionClassHandle interactionClass) throws FederateInternalError {
        deliver(() -> federateAmbassador.turnInteractionsOff(converter.toInteractionClassHandle(interactionClass)));
    }

    // Object management

    @Override
    public void objectInstanceNameReservationSucceeded(String theObjectInstanceName) throws FederateInternalError {
        deliver(() -> federateAmbassador.objectInstanceNameReservationSucceeded(theObjectInstanceName));
    }

    @Override
    public void multipleObjectInstanceNameReservationSucceeded(Set<String> theObjectInstanceNameSet) throws FederateInternalError {
        deliver(() -> federateAmbassador.multipleObjectInstanceNameReservationSucceeded(theObjectInstanceNameSet));
    }

    @Override
    public void multipleObjectInstanceNameReservationFailed(Set<String> theObjectInstanceNameSet) throws FederateInternalError {
        deliver(() -> federateAmbassador.multipleObjectInstanceNameReservationFailed(theObjectInstanceNameSet));
    }

    @Override
    public void objectInstanceNameReservationFailed(String theObjectInstanceName) throws FederateInternalError {
        deliver(() -> federateAmbassador.objectInstanceNameReservationFailed(theObjectInstanceName));
    }

    @Override
    public void discoverObjectInstance(ObjectInstanceHandle objectInstance, ObjectClassHandle objectClass, String objectInstanceName) throws FederateInternalError {
        deliver(() -> federateAmbassador.discoverObjectInstance(converter.toObjectInstanceHandle(objectInstance),
                converter.toObjectClassHandle(objectClass), objectInstanceName, null));
    }

    @Override
    public void discoverObjectInstance(ObjectInstanceHandle objectInstance, ObjectClassHandle objectClass, String objectInstanceName, FederateHandle producingFederate) throws FederateInternalError {
        deliver(() -> federateAmbassador.discoverObjectInstance(converter.toObjectInstanceHandle(objectInstance),
                converter.toObjectClassHandle(objectClass), objectInstanceName, converter.toFederateHandle(producingFederate)));
    }

    @Override
    public void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag, OrderType sentOrder, TransportationTypeHandle transport, SupplementalReflectInfo reflectInfo) throws FederateInternalError {
        deliver(() -> federateAmbassador.reflectAttributeValues(converter.toObjectInstanceHandle(theObject),
                converter.toAttributeHandleValueMap(theAttributes), userSuppliedTag,
                converter.toTransportationTypeHandle(transport),
                producer(reflectInfo.hasProducingFederate(), reflectInfo.getProducingFederate()),
                regions(reflectInfo.hasSentRegions(), reflectInfo.getSentRegions())));
    }

    @Override
    public void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag, OrderType sentOrdering, TransportationTypeHandle theType, LogicalTime theTime, OrderType receivedOrdering, SupplementalReflectInfo reflectInfo) throws FederateInternalError {
        reflectAttributeValues(theObject, theAttributes, userSuppliedTag, sentOrdering, theType, theTime, receivedOrdering, null, reflectInfo);
    }

    @Override
    public void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag, OrderType sentOrdering, TransportationTypeHandle theType, LogicalTime theTime, OrderType receivedOrdering, MessageRetractionHandle retraction, SupplementalReflectInfo reflectInfo) throws FederateInternalError {
        deliver(() -> federateAmbassador.reflectAttributeValues(converter.toObjectInstanceHandle(theObject),
                converter.toAttributeHandleValueMap(theAttributes), userSuppliedTag,
                converter.toTransportationTypeHandle(theType),
                producer(reflectInfo.hasProducingFederate(), reflectInfo.getProducingFederate()),
                regions(reflectInfo.hasSentRegions(), reflectInfo.getSentRegions()),
                time(theTime), converter.toOrderType(receivedOrdering), converter.toOrderType(sentOrdering),
                retraction == null ? null : converter.toMessageRetractionHandle(retraction)));
    }

    @Override
    public void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap parameters, byte[] userSuppliedTag, OrderType sentOrdering, TransportationTypeHandle theType, SupplementalReceiveInfo receiveInfo) throws FederateInternalError {
        deliver(() -> federateAmbassador.receiveInteraction(converter.toInteractionClassHandle(interactionClass),
                converter.toParameterHandleValueMap(parameters), userSuppliedTag,
                converter.toTransportationTypeHandle(theType),
                producer(receiveInfo.hasProducingFederate(), receiveInfo.getProducingFederate()),
                regions(receiveInfo.hasSentRegions(), receiveInfo.getSentRegions())));
    }

    @Override
    public void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap parameters, byte[] userSuppliedTag, OrderType sentOrdering, TransportationTypeHandle theType, LogicalTime theTime, OrderType receivedOrdering, SupplementalReceiveInfo receiveInfo) throws FederateInternalError {
        receiveInteraction(interactionClass, parameters, userSuppliedTag, sentOrdering, theType, theTime, receivedOrdering, null, receiveInfo);
    }

    @Override
    public void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap parameters, byte[] userSuppliedTag, OrderType sentOrdering, TransportationTypeHandle theType, LogicalTime theTime, OrderType receivedOrdering, MessageRetractionHandle retraction, SupplementalReceiveInfo receiveInfo) throws FederateInternalError {
        deliver(() -> federateAmbassador.receiveInteraction(converter.toInteractionClassHandle(interactionClass),
                converter.toParameterHandleValueMap(parameters), userSuppliedTag,
                converter.toTransportationTypeHandle(theType),
                producer(receiveInfo.hasProducingFederate(), receiveInfo.getProducingFederate()),
                regions(receiveInfo.hasSentRegions(), receiveInfo.getSentRegions()),
                time(theTime), converter.toOrderType(receivedOrdering), converter.toOrderType(sentOrdering),
                retraction == null ? null : converter.toMessageRetractionHandle(retraction)));
    }

    @Override
    public void removeObjectInstance(ObjectInstanceHandle theObject, byte[] userSuppliedTag, OrderType sentOrdering, SupplementalRemoveInfo removeInfo) throws FederateInternalError {
        deliver(() -> federateAmbassador.removeObjectInstance(converter.toObjectInstanceHandle(theObject), userSuppliedTag,
                producer(removeInfo.hasProducingFederate(), removeInfo.getProducingFederate())));
    }

    @Override
    public void removeObjectInstance(ObjectInstanceHandle theObject, byte[] userSuppliedTag, OrderType sentOrdering, LogicalTime theTime, OrderType receivedOrdering, SupplementalRemoveInfo removeInfo) throws FederateInternalError {
        removeObjectInstance(theObject, userSuppliedTag, sentOrdering, theTime, receivedOrdering, null, removeInfo);
    }

    @Override
    public void removeObjectInstance(ObjectInstanceHandle theObject, byte[] userSuppliedTag, OrderType sentOrdering, LogicalTime theTime, OrderType receivedOrdering, MessageRetractionHandle retractionHandle, SupplementalRemoveInfo removeInfo) throws FederateInternalError {
        deliver(() -> federateAmbassador.removeObjectInstance(converter.toObjectInstanceHandle(theObject), userSuppliedTag,
                producer(removeInfo.hasProducingFederate(), removeInfo.getProducingFederate()),
                time(theTime), converter.toOrderType(receivedOrdering), converter.toOrderType(sentOrdering),
                retractionHandle == null ? null : converter.toMessageRetractionHandle(retractionHandle)));
    }

    @Override
    public void attributesInScope(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws FederateInternalError {
        deliver(() -> federateAmbassador.attributesInScope(converter.toObjectInstanceHandle(theObject), converter.toAttributeHandleSet(theAttributes)));
    }

    @Override
    public void attributesOutOfScope(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws FederateInternalError {
        deliver(() -> federateAmbassador.attributesOutOfScope(converter.toObjectInstanceHandle(theObject), converter.toAttributeHandleSet(theAttributes)));
    }

    @Override
    public void provideAttributeValueUpdate(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, byte[] userSuppliedTag) throws FederateInternalError {
        deliver(() -> federateAmbassador.provideAttributeValueUpdate(converter.toObjectInstanceHandle(theObject),
                converter.toAttributeHandleSet(theAttributes), userSuppliedTag));
    }

    @Override
    public void turnUpdatesOnForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet attributes) throws FederateInternalError {
        deliver(() -> federateAmbassador.turnUpdatesOnForObjectInstance(converter.toObjectInstanceHandle(theObject),
                converter.toAttributeHandleSet(attributes)));
    }

    @Override
    public void turnUpdatesOnForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet attributes, String updateRateDesignator) throws FederateInternalError {
        deliver(() -> federateAmbassador.turnUpdatesOnForObjectInstance(converter.toObjectInstanceHandle(theObject),
                converter.toAttributeHandleSet(attributes), updateRateDesignator));
    }

    @Override
    public void turnUpdatesOffForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet attributes) throws FederateInternalError {
        deliver(() -> federateAmbassador.turnUpdatesOffForObjectInstance(converter.toObjectInstanceHandle(theObject),
                converter.toAttributeHandleSet(attributes)));
    }

    @Override
    public void confirmAttributeTransportationTypeChange(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, TransportationTypeHandle theType) throws FederateInternalError {
        deliver(() -> federateAmbassador.confirmAttributeTransportationTypeChange(converter.toObjectInstanceHandle(theObject),
                converter.toAttributeHandleSet(theAttributes), converter.toTransportationTypeHandle(theType)));
    }

    @Override
    public void confirmInteractionTransportationTypeChange(InteractionClassHandle theClass, TransportationTypeHandle theType) throws FederateInternalError {
        deliver(() -> federateAmbassador.confirmInteractionTransportationTypeChange(converter.toInteractionClassHandle(theClass),
                converter.toTransportationTypeHandle(theType)));
    }

    @Override
    public void reportAttributeTransportationType(ObjectInstanceHandle theObject, AttributeHandle theAttribute, TransportationTypeHandle theType) throws FederateInternalError {
        deliver(() -> federateAmbassador.reportAttributeTransportationType(converter.toObjectInstanceHandle(theObject),
                converter.toAttributeHandle(theAttribute), converter.toTransportationTypeHandle(theType)));
    }

    @Override
    public void reportInteractionTransportationType(FederateHandle theFederate, InteractionClassHandle theInteraction, TransportationTypeHandle theType) throws FederateInternalError {
        deliver(() -> federateAmbassador.reportInteractionTransportationType(converter.toFederateHandle(theFederate),
                converter.toInteractionClassHandle(theInteraction), converter.toTransportationTypeHandle(theType)));
    }

    // Ownership management

    @Override
    public void requestAttributeOwnershipAssumption(ObjectInstanceHandle theObject, AttributeHandleSet offeredAttributes, byte[] userSuppliedTag) throws FederateInternalError {
        deliver(() -> federateAmbassador.requestAttributeOwnershipAssumption(converter.toObjectInstanceHandle(theObject),
                converter.toAttributeHandleSet(offeredAttributes), userSuppliedTag));
    }

    @Override
    public void requestDivestitureConfirmation(ObjectInstanceHandle theObject, AttributeHandleSet releasedAttributes) throws FederateInternalError {
        deliver(() -> federateAmbassador.requestDivestitureConfirmation(converter.toObjectInstanceHandle(theObject),
                converter.toAttributeHandleSet(releasedAttributes), NO_TAG));
    }

    @Override
    public void attributeOwnershipAcquisitionNotification(ObjectInstanceHandle theObject, AttributeHandleSet securedAttributes, byte[] userSuppliedTag) throws FederateInternalError {
        deliver(() -> federateAmbassador.attributeOwnershipAcquisitionNotification(converter.toObjectInstanceHandle(theObject),
                converter.toAttributeHandleSet(securedAttributes), userSuppliedTag));
    }

    @Override
    public void attributeOwnershipUnavailable(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws FederateInternalError {
        deliver(() -> federateAmbassador.attributeOwnershipUnavailable(converter.toObjectInstanceHandle(theObject),
                converter.toAttributeHandleSet(theAttributes), NO_TAG));
    }

    @Override
    public void requestAttributeOwnershipRelease(ObjectInstanceHandle theObject, AttributeHandleSet candidateAttributes, byte[] userSuppliedTag) throws FederateInternalError {
        deliver(() -> federateAmbassador.requestAttributeOwnershipRelease(converter.toObjectInstanceHandle(theObject),
                converter.toAttributeHandleSet(candidateAttributes), userSuppliedTag));
    }

    @Override
    public void confirmAttributeOwnershipAcquisitionCancellation(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) throws FederateInternalError {
        deliver(() -> federateAmbassador.confirmAttributeOwnershipAcquisitionCancellation(converter.toObjectInstanceHandle(theObject),
                converter.toAttributeHandleSet(theAttributes)));
    }

    @Override
    public void informAttributeOwnership(ObjectInstanceHandle theObject, AttributeHandle theAttribute, FederateHandle theOwner) throws FederateInternalError {
        deliver(() -> federateAmbassador.informAttributeOwnership(converter.toObjectInstanceHandle(theObject),
                single(theAttribute), converter.toFederateHandle(theOwner)));
    }

    @Override
    public void attributeIsNotOwned(ObjectInstanceHandle theObject, AttributeHandle theAttribute) throws FederateInternalError {
        deliver(() -> federateAmbassador.attributeIsNotOwned(converter.toObjectInstanceHandle(theObject), single(theAttribute)));
    }

    @Override
    public void attributeIsOwnedByRTI(ObjectInstanceHandle theObject, AttributeHandle theAttribute) throws FederateInternalError {
        deliver(() -> federateAmbassador.attributeIsOwnedByRTI(converter.toObjectInstanceHandle(theObject), single(theAttribute)));
    }

    // Time management

    @Override
    public void timeRegulationEnabled(LogicalTime theFederateTime) throws FederateInternalError {
        deliver(() -> federateAmbassador.timeRegulationEnabled(time(theFederateTime)));
    }

    @Override
    public void timeConstrainedEnabled(LogicalTime theFederateTime) throws FederateInternalError {
        deliver(() -> federateAmbassador.timeConstrainedEnabled(time(theFederateTime)));
    }

    @Override
    public void timeAdvanceGrant(LogicalTime theFederateTime) throws FederateInternalError {
        deliver(() -> federateAmbassador.timeAdvanceGrant(time(theFederateTime)));
    }

    @Override
    public void requestRetraction(MessageRetractionHandle theHandleOfMessageToBeRetracted) throws FederateInternalError {
        deliver(() -> federateAmbassador.requestRetraction(converter.toMessageRetractionHandle(theHandleOfMessageToBeRetracted)));
    }
}
