/*
 * Turns each RTI callback into a single call on one delegate that is built when the adapter is
 * constructed, so the adapter holds no data beyond that reference. Control enters through a
 * FederateAmbassador method, passes straight to the delegate's matching method, and returns when
 * the delegate returns. No value is computed, checked or converted on the way. Because nothing is
 * recorded between calls, the adapter neither enforces nor depends on any order of callbacks, and
 * the delegate alone must handle such ordering. It adds no locking, so each callback runs on
 * whichever thread the caller uses.
 */
package se.zalvivex.prti1516e;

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

import se.zalvivex.prti1516e.lrc.CppApi;

/**
 * Adapts the IEEE 1516-2010 FederateAmbassador interface to a FederateAmbassadorTweaked. Each
 * forwarded callback passes its arguments unchanged and in the same order to the wrapped object's
 * method of the same name and arity. Any FederateInternalError thrown there reaches the caller as
 * is. Three transportation-type callbacks are not forwarded and return with no effect. It is the
 * ambassador the LRC holds for a C++ federate, so it is marked CppApi for the join's licence check.
 */
public class FederateAmbassadorEvolvedAdapter implements FederateAmbassador, CppApi {
	/**
	 * Final and set once from a constructor expression, so it is never null and every callback for
	 * the adapter's life goes to the same delegate. It is declared as FederateAmbassadorTweaked,
	 * so any method called through it here must be declared on that type.
	 */
	private final FederateAmbassadorTweaked _federateAmbassadorTweaked;

	/**
	 * The int is neither validated nor stored by the adapter; only the FederateAmbassadorC2007
	 * built from it receives it.
	 */
	public FederateAmbassadorEvolvedAdapter(int federateRef) {
		// The concrete delegate is chosen here and nowhere else. To route callbacks elsewhere,
		// this is the only line to change, as long as the replacement can be assigned to
		// FederateAmbassadorTweaked.
		_federateAmbassadorTweaked = new FederateAmbassadorC2007(federateRef);
	}

	/**
	 * Like every forwarder below, this passes null arguments through unchecked, so null handling
	 * is left entirely to the delegate.
	 */
	public void synchronizationPointRegistrationSucceeded(
			String synchronizationPointLabel) throws FederateInternalError {
		_federateAmbassadorTweaked.synchronizationPointRegistrationSucceeded(synchronizationPointLabel);		
	}

	public void synchronizationPointRegistrationFailed(
			String synchronizationPointLabel,
			SynchronizationPointFailureReason reason)
			throws FederateInternalError {
		_federateAmbassadorTweaked.synchronizationPointRegistrationFailed(synchronizationPointLabel, reason);		
	}

	/**
	 * The tag array is passed by reference, so any change the delegate makes to its contents is
	 * seen by whoever else holds the array. The same holds for every byte[] tag forwarded below.
	 */
	public void announceSynchronizationPoint(String synchronizationPointLabel,
			byte[] userSuppliedTag) throws FederateInternalError {
		_federateAmbassadorTweaked.announceSynchronizationPoint(synchronizationPointLabel, userSuppliedTag);		
	}

	public void federationSynchronized(String synchronizationPointLabel,
			FederateHandleSet failedToSyncSet) throws FederateInternalError {
		_federateAmbassadorTweaked.federationSynchronized(synchronizationPointLabel, failedToSyncSet);		
	}

	/**
	 * There are two save-initiation overloads. Java picks the delegate overload from the static
	 * argument types, so this one-argument form always reaches the delegate's one-argument method
	 * and never supplies a time.
	 */
	public void initiateFederateSave(String label) throws FederateInternalError {
		_federateAmbassadorTweaked.initiateFederateSave(label);		
	}

	public void initiateFederateSave(String label, LogicalTime time)
			throws FederateInternalError {
		_federateAmbassadorTweaked.initiateFederateSave(label, time);		
	}

	public void federationSaved() throws FederateInternalError {
		_federateAmbassadorTweaked.federationSaved();		
	}

	public void federationNotSaved(SaveFailureReason reason)
			throws FederateInternalError {
		_federateAmbassadorTweaked.federationNotSaved(reason);		
	}

	/**
	 * The response array is forwarded as the same reference even when it is empty; its length and
	 * elements are not inspected here.
	 */
	public void federationSaveStatusResponse(
			FederateHandleSaveStatusPair[] response)
			throws FederateInternalError {
		_federateAmbassadorTweaked.federationSaveStatusResponse(response);		
	}

	public void requestFederationRestoreSucceeded(String label)
			throws FederateInternalError {
		_federateAmbassadorTweaked.requestFederationRestoreSucceeded(label);		
	}

	public void requestFederationRestoreFailed(String label)
			throws FederateInternalError {
		_federateAmbassadorTweaked.requestFederationRestoreFailed(label);		
	}

	public void federationRestoreBegun() throws FederateInternalError {
		_federateAmbassadorTweaked.federationRestoreBegun();
	}

	/**
	 * The label, federate name and handle are forwarded together without being checked against
	 * each other.
	 */
	public void initiateFederateRestore(String label, String federateName,
			FederateHandle federateHandle) throws FederateInternalError {
		_federateAmbassadorTweaked.initiateFederateRestore(label, federateName, federateHandle);
	}

	public void federationRestored() throws FederateInternalError {
		_federateAmbassadorTweaked.federationRestored();
	}

	public void federationNotRestored(RestoreFailureReason reason)
			throws FederateInternalError {
		_federateAmbassadorTweaked.federationNotRestored(reason);
	}

	public void federationRestoreStatusResponse(
			FederateRestoreStatus[] response) throws FederateInternalError {
		_federateAmbassadorTweaked.federationRestoreStatusResponse(response);
	}

	/**
	 * Forwarded like any other callback. The adapter takes no action of its own when the
	 * connection is lost, such as dropping or replacing the delegate.
	 */
	public void connectionLost(String faultDescription)
			throws FederateInternalError {
		_federateAmbassadorTweaked.connectionLost(faultDescription);
	}

	public void reportFederationExecutions(
			FederationExecutionInformationSet theFederationExecutionInformationSet)
			throws FederateInternalError {
		_federateAmbassadorTweaked.reportFederationExecutions(theFederationExecutionInformationSet);
	}

	public void startRegistrationForObjectClass(
			ObjectClassHandle theClass) throws FederateInternalError {
		_federateAmbassadorTweaked.startRegistrationForObjectClass(theClass);
	}

	public void stopRegistrationForObjectClass(
			ObjectClassHandle theClass) throws FederateInternalError {
		_federateAmbassadorTweaked.stopRegistrationForObjectClass(theClass);
	}

	public void turnInteractionsOn(
			InteractionClassHandle theHandle) throws FederateInternalError {
		_federateAmbassadorTweaked.turnInteractionsOn(theHandle);
	}

	public void turnInteractionsOff(
			InteractionClassHandle theHandle) throws FederateInternalError {
		_federateAmbassadorTweaked.turnInteractionsOff(theHandle);
	}

	public void objectInstanceNameReservationSucceeded(String objectName)
			throws FederateInternalError {
		_federateAmbassadorTweaked.objectInstanceNameReservationSucceeded(objectName);
	}

	/**
	 * The name set goes through as the same Set object, and an empty set is forwarded like any
	 * other.
	 */
	public void multipleObjectInstanceNameReservationSucceeded(
			Set<String> objectNames) throws FederateInternalError {
		_federateAmbassadorTweaked.multipleObjectInstanceNameReservationSucceeded(objectNames);
	}

	public void objectInstanceNameReservationFailed(String objectName)
			throws FederateInternalError {
		_federateAmbassadorTweaked.objectInstanceNameReservationFailed(objectName);
	}

	public void multipleObjectInstanceNameReservationFailed(
			Set<String> objectNames) throws FederateInternalError {
		_federateAmbassadorTweaked.multipleObjectInstanceNameReservationFailed(objectNames);
	}

	/**
	 * There are two discoverObjectInstance overloads that differ only by producingFederate. Each
	 * maps to the delegate overload with the same parameter list, so this three-argument form
	 * never supplies a producer.
	 */
	public void discoverObjectInstance(ObjectInstanceHandle theObject,
			ObjectClassHandle theObjectClass, String objectName)
			throws FederateInternalError {
		_federateAmbassadorTweaked.discoverObjectInstance(theObject, theObjectClass, objectName);
	}

	public void discoverObjectInstance(ObjectInstanceHandle theObject,
			ObjectClassHandle theObjectClass, String objectName,
			FederateHandle producingFederate) throws FederateInternalError {
		_federateAmbassadorTweaked.discoverObjectInstance(theObject, theObjectClass, objectName, producingFederate);
	}

	/**
	 * SupplementalReflectInfo and the other Supplemental types below are named without an import
	 * because they are member types of the implemented FederateAmbassador interface, which Java
	 * brings into scope here. This is the first of three reflectAttributeValues overloads: this
	 * one carries no time, the next adds a time and received order, and the third also adds a
	 * retraction handle. Each is matched to the delegate overload with identical parameters, so no
	 * argument is filled in or dropped between them.
	 */
	public void reflectAttributeValues(ObjectInstanceHandle theObject,
			AttributeHandleValueMap theAttributes, byte[] userSuppliedTag,
			OrderType sentOrdering, TransportationTypeHandle theTransport,
			SupplementalReflectInfo reflectInfo) throws FederateInternalError {
		_federateAmbassadorTweaked.reflectAttributeValues(theObject, theAttributes, userSuppliedTag, sentOrdering, theTransport, reflectInfo);
	}

	/**
	 * The time and received ordering are passed alongside the sent ordering without being
	 * compared, so any mismatch between the two orderings is left to the delegate.
	 */
	public void reflectAttributeValues(ObjectInstanceHandle theObject,
			AttributeHandleValueMap theAttributes, byte[] userSuppliedTag,
			OrderType sentOrdering, TransportationTypeHandle theTransport,
			LogicalTime theTime, OrderType receivedOrdering,
			SupplementalReflectInfo reflectInfo) throws FederateInternalError {
		_federateAmbassadorTweaked.reflectAttributeValues(theObject, theAttributes, userSuppliedTag, sentOrdering, theTransport, theTime, receivedOrdering, reflectInfo);
	}

	public void reflectAttributeValues(ObjectInstanceHandle theObject,
			AttributeHandleValueMap theAttributes, byte[] userSuppliedTag,
			OrderType sentOrdering, TransportationTypeHandle theTransport,
			LogicalTime theTime, OrderType receivedOrdering,
			MessageRetractionHandle retractionHandle,
			SupplementalReflectInfo reflectInfo) throws FederateInternalError {
		_federateAmbassadorTweaked.reflectAttributeValues(theObject, theAttributes, userSuppliedTag, sentOrdering, theTransport, theTime, receivedOrdering, retractionHandle, reflectInfo);
	}

	/**
	 * receiveInteraction follows the same three-overload pattern as reflectAttributeValues:
	 * without a time, with a time and received order, and with a retraction handle as well.
	 */
	public void receiveInteraction(InteractionClassHandle interactionClass,
			ParameterHandleValueMap theParameters, byte[] userSuppliedTag,
			OrderType sentOrdering, TransportationTypeHandle theTransport,
			SupplementalReceiveInfo receiveInfo) throws FederateInternalError {
		_federateAmbassadorTweaked.receiveInteraction(interactionClass, theParameters, userSuppliedTag, sentOrdering, theTransport, receiveInfo);
	}

	public void receiveInteraction(InteractionClassHandle interactionClass,
			ParameterHandleValueMap theParameters, byte[] userSuppliedTag,
			OrderType sentOrdering, TransportationTypeHandle theTransport,
			LogicalTime theTime, OrderType receivedOrdering,
			SupplementalReceiveInfo receiveInfo) throws FederateInternalError {
		_federateAmbassadorTweaked.receiveInteraction(interactionClass, theParameters, userSuppliedTag, sentOrdering, theTransport, theTime, receivedOrdering, receiveInfo);
	}

	/**
	 * The retraction handle is forwarded unchanged. Nothing here records it, so the adapter cannot
	 * match a later requestRetraction against it.
	 */
	public void receiveInteraction(InteractionClassHandle interactionClass,
			ParameterHandleValueMap theParameters, byte[] userSuppliedTag,
			OrderType sentOrdering, TransportationTypeHandle theTransport,
			LogicalTime theTime, OrderType receivedOrdering,
			MessageRetractionHandle retractionHandle,
			SupplementalReceiveInfo receiveInfo) throws FederateInternalError {
		_federateAmbassadorTweaked.receiveInteraction(interactionClass, theParameters, userSuppliedTag, sentOrdering, theTransport, theTime, receivedOrdering, retractionHandle, receiveInfo);
	}

	/**
	 * removeObjectInstance has the same three-way split, and each form forwards its removeInfo
	 * object unchanged.
	 */
	public void removeObjectInstance(ObjectInstanceHandle theObject,
			byte[] userSuppliedTag, OrderType sentOrdering,
			SupplementalRemoveInfo removeInfo) throws FederateInternalError {
		_federateAmbassadorTweaked.removeObjectInstance(theObject, userSuppliedTag, sentOrdering, removeInfo);
	}

	public void removeObjectInstance(ObjectInstanceHandle theObject,
			byte[] userSuppliedTag, OrderType sentOrdering, LogicalTime theTime,
			OrderType receivedOrdering, SupplementalRemoveInfo removeInfo)
			throws FederateInternalError {
		_federateAmbassadorTweaked.removeObjectInstance(theObject, userSuppliedTag, sentOrdering, theTime, receivedOrdering, removeInfo);
	}

	public void removeObjectInstance(ObjectInstanceHandle theObject,
			byte[] userSuppliedTag, OrderType sentOrdering, LogicalTime theTime,
			OrderType receivedOrdering, MessageRetractionHandle retractionHandle,
			SupplementalRemoveInfo removeInfo) throws FederateInternalError {
		_federateAmbassadorTweaked.removeObjectInstance(theObject, userSuppliedTag, sentOrdering, theTime, receivedOrdering, retractionHandle, removeInfo);
	}

	public void attributesInScope(ObjectInstanceHandle theObject,
			AttributeHandleSet theAttributes) throws FederateInternalError {
		_federateAmbassadorTweaked.attributesInScope(theObject, theAttributes);
	}

	public void attributesOutOfScope(ObjectInstanceHandle theObject,
			AttributeHandleSet theAttributes) throws FederateInternalError {
		_federateAmbassadorTweaked.attributesOutOfScope(theObject, theAttributes);
	}

	/**
	 * The attribute set names what the caller wants updated; it is passed on as the same object,
	 * with no filtering of empty sets.
	 */
	public void provideAttributeValueUpdate(ObjectInstanceHandle theObject,
			AttributeHandleSet theAttributes, byte[] userSuppliedTag)
			throws FederateInternalError {
		_federateAmbassadorTweaked.provideAttributeValueUpdate(theObject, theAttributes, userSuppliedTag);
	}

	public void turnUpdatesOnForObjectInstance(ObjectInstanceHandle theObject,
			AttributeHandleSet theAttributes) throws FederateInternalError {
		_federateAmbassadorTweaked.turnUpdatesOnForObjectInstance(theObject, theAttributes);
	}

	/**
	 * The rate-designator overload is kept separate from the two-argument one, so a designator
	 * reaches the delegate only when the caller supplies one.
	 */
	public void turnUpdatesOnForObjectInstance(ObjectInstanceHandle theObject,
			AttributeHandleSet theAttributes, String updateRateDesignator)
			throws FederateInternalError {
		_federateAmbassadorTweaked.turnUpdatesOnForObjectInstance(theObject, theAttributes, updateRateDesignator);
	}

	public void turnUpdatesOffForObjectInstance(ObjectInstanceHandle theObject,
			AttributeHandleSet theAttributes) throws FederateInternalError {
		_federateAmbassadorTweaked.turnUpdatesOffForObjectInstance(theObject, theAttributes);
	}

	/**
	 * The attribute-side confirmation is forwarded, unlike its interaction counterpart just below,
	 * so changing how one is handled does not change the other.
	 */
	public void confirmAttributeTransportationTypeChange(
			ObjectInstanceHandle theObject, AttributeHandleSet theAttributes,
			TransportationTypeHandle theTransportation)
			throws FederateInternalError {
		_federateAmbassadorTweaked.confirmAttributeTransportationTypeChange(theObject, theAttributes, theTransportation);
	}

	/**
	 * Returns normally without touching the delegate, so the caller sees an ordinary return while
	 * the wrapped ambassador never learns of the call. Forwarding it would require the method to
	 * be declared on FederateAmbassadorTweaked.
	 */
	public void confirmInteractionTransportationTypeChange(
			InteractionClassHandle theInteraction,
			TransportationTypeHandle theTransportation)
			throws FederateInternalError {
		// not forwarded to the wrapped ambassador
	}

	/**
	 * The arguments are discarded, and despite the declared FederateInternalError this body can
	 * never throw.
	 */
	public void reportAttributeTransportationType(ObjectInstanceHandle theObject,
			AttributeHandle theAttribute, TransportationTypeHandle theTransportation)
			throws FederateInternalError {
		// not forwarded to the wrapped ambassador
	}

	/**
	 * Same no-op behaviour: the federate, interaction and transportation handles are all ignored.
	 */
	public void reportInteractionTransportationType(FederateHandle theFederate,
			InteractionClassHandle theInteraction,
			TransportationTypeHandle theTransportation)
			throws FederateInternalError {
		// not forwarded to the wrapped ambassador
	}

	/**
	 * The ownership callbacks from here on pass the offered, secured or candidate attribute sets
	 * through as the same objects, so the delegate sees exactly what the caller supplied.
	 */
	public void requestAttributeOwnershipAssumption(ObjectInstanceHandle theObject,
			AttributeHandleSet offeredAttributes, byte[] userSuppliedTag)
			throws FederateInternalError {
		_federateAmbassadorTweaked.requestAttributeOwnershipAssumption(theObject, offeredAttributes, userSuppliedTag);
	}

	public void requestDivestitureConfirmation(ObjectInstanceHandle theObject,
			AttributeHandleSet offeredAttributes) throws FederateInternalError {
		_federateAmbassadorTweaked.requestDivestitureConfirmation(theObject, offeredAttributes);
	}

	public void attributeOwnershipAcquisitionNotification(
			ObjectInstanceHandle theObject, AttributeHandleSet securedAttributes,
			byte[] userSuppliedTag) throws FederateInternalError {
		_federateAmbassadorTweaked.attributeOwnershipAcquisitionNotification(theObject, securedAttributes, userSuppliedTag);
	}

	public void attributeOwnershipUnavailable(ObjectInstanceHandle theObject,
			AttributeHandleSet theAttributes) throws FederateInternalError {
		_federateAmbassadorTweaked.attributeOwnershipUnavailable(theObject, theAttributes);
	}

	public void requestAttributeOwnershipRelease(ObjectInstanceHandle theObject,
			AttributeHandleSet candidateAttributes, byte[] userSuppliedTag)
			throws FederateInternalError {
		_federateAmbassadorTweaked.requestAttributeOwnershipRelease(theObject, candidateAttributes, userSuppliedTag);
	}

	public void confirmAttributeOwnershipAcquisitionCancellation(
			ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
			throws FederateInternalError {
		_federateAmbassadorTweaked.confirmAttributeOwnershipAcquisitionCancellation(theObject, theAttributes);
	}

	/**
	 * The owner handle is forwarded as given; the adapter keeps no record of ownership to compare
	 * it with.
	 */
	public void informAttributeOwnership(ObjectInstanceHandle theObject,
			AttributeHandle theAttribute, FederateHandle theOwner)
			throws FederateInternalError {
		_federateAmbassadorTweaked.informAttributeOwnership(theObject, theAttribute, theOwner);
	}

	public void attributeIsNotOwned(ObjectInstanceHandle theObject,
			AttributeHandle theAttribute) throws FederateInternalError {
		_federateAmbassadorTweaked.attributeIsNotOwned(theObject, theAttribute);
	}

	public void attributeIsOwnedByRTI(ObjectInstanceHandle theObject,
			AttributeHandle theAttribute) throws FederateInternalError {
		_federateAmbassadorTweaked.attributeIsOwnedByRTI(theObject, theAttribute);
	}

	/**
	 * The time-management callbacks forward the LogicalTime object itself; this class does no
	 * conversion to any other time type.
	 */
	public void timeRegulationEnabled(LogicalTime time)
			throws FederateInternalError {
		_federateAmbassadorTweaked.timeRegulationEnabled(time);
	}

	public void timeConstrainedEnabled(LogicalTime time)
			throws FederateInternalError {
		_federateAmbassadorTweaked.timeConstrainedEnabled(time);
	}

	/**
	 * Besides FederateInternalError, any unchecked exception thrown by the delegate also
	 * propagates back to the caller, because nothing in this class catches.
	 */
	public void timeAdvanceGrant(LogicalTime theTime)
			throws FederateInternalError {
		_federateAmbassadorTweaked.timeAdvanceGrant(theTime);
	}

	/**
	 * The handle is forwarded without any lookup, since this class keeps no table of messages to
	 * retract.
	 */
	public void requestRetraction(MessageRetractionHandle theHandle)
			throws FederateInternalError {
		_federateAmbassadorTweaked.requestRetraction(theHandle);
	}
	


}
