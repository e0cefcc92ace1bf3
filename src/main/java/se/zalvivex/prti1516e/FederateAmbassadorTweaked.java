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

/**
 * Callbacks the RTI delivers to this federate, grouped by HLA 1516e service area. Every method may
 * throw FederateInternalError to report that the federate itself failed while handling the
 * callback. The supplemental info types are the nested types of hla.rti1516e.FederateAmbassador,
 * so implementations depend on that interface.
 */
public interface FederateAmbassadorTweaked {
    ///////////////////////////////////////////////////
    // Synchronization Point Service Callbacks //
    ///////////////////////////////////////////////////

    /**
     * The RTI has successfully registered a synchronization point
     * 
     * @param label The label of the synchronization point.
     * @throws FederateInternalError
     *         Thrown if an internal error occurs in the federate.
     **/
    void synchronizationPointRegistrationSucceeded(String label)
            throws FederateInternalError;

    /**
     * The RTI could not register a synchronization point.
     * 
     * @param label The label of the synchronization point.
     * @param reason The reason this callback is occurring.
     * @throws FederateInternalError
     *         Thrown if an internal error occurs in the federate.
     **/
    void synchronizationPointRegistrationFailed(String label,
            SynchronizationPointFailureReason reason)
            throws FederateInternalError;

    /**
     * Another Federate in the Federation has announced a Synchronization
     * Point with the given label.
     * 
     * @param label The label of the synchronization point.
     * @param tag A user-supplied tag as an array of bytes.
     * @throws FederateInternalError
     *         Thrown if an internal error occurs in the federate.
     **/
    void announceSynchronizationPoint(String label,
            byte[] tag)
            throws FederateInternalError;

    /**
     * The Federation has been synchronized at the synchronization point
     * with the given label.
     * 
     * @param label The label of the synchronization point.
     * @param failedToSyncSet A set of the handles of Federates that failed to
     * join the synchronization point.
     * @throws FederateInternalError
     *         Thrown if an internal error occurs in the federate.
     **/
    void federationSynchronized(String label,
            FederateHandleSet failedToSyncSet)
            throws FederateInternalError;

    /////////////////////////////////////
    // Federation Save Callbacks //
    /////////////////////////////////////

    /**
     * The Federate has been asked to begin a federation save and store their
     * data with the given label.
     * 
     * @param label The label of the save.
     * @throws FederateInternalError
     *         Thrown if an internal error occurs in the federate.
     **/
    void initiateFederateSave(String label)
            throws FederateInternalError;

    /**
     * The Federate has been asked to begin a federation save and store their
     * data with the given label.
     * 
     * @param label The label of the save.
     * @param time The logical time that will be assigned to this federation save.
     * @throws FederateInternalError
     *         Thrown if an internal error occurs in the federate.
     **/
    void initiateFederateSave(String label,
            LogicalTime time)
            throws FederateInternalError;

    /**
     * The federation with this Federate as a member has been successfully saved.
     * @throws FederateInternalError
     *         Thrown if an internal error occurs in the federate.
     **/
    void federationSaved()
            throws FederateInternalError;

    /**
     * The federation with this Federate as a member has not been successfully
     * saved.
     * @param reason The reason this callback is occurring.
     * @throws FederateInternalError
     *         Thrown if an internal error occurs in the federate.
     **/
    void federationNotSaved(SaveFailureReason reason)
            throws FederateInternalError;

    /**
     * Provide the Federate with information on the status of the saved data
     * for the Federates in the federation save.
     * @param saveStatusPairs The save status pairs.
     * @throws FederateInternalError
     *         Thrown if an internal error occurs in the federate.
     **/
    void federationSaveStatusResponse(FederateHandleSaveStatusPair[]
                                              saveStatusPairs)
            throws FederateInternalError;

    ///////////////////////////////////////////////
    // Federation Restore Service Callbacks //
    ///////////////////////////////////////////////

    /**
     * The request to restore the federation from the given label has succeeded.
     * @param label The label of the save.
     * @throws FederateInternalError
     *         Thrown if an internal error occurs in the federate.
     **/
    void requestFederationRestoreSucceeded(String label)
            throws FederateInternalError;

    /**
     * The request to restore the federation from the given label has failed.
     * @param label The label of the save.
     * @throws FederateInternalError
     *         Thrown if an internal error occurs in the federate.
     **/
    void requestFederationRestoreFailed(String label)
            throws FederateInternalError;

    /**
     * Indicates that the Federation Restore has begun.
     * @throws FederateInternalError
     *         Thrown if an internal error occurs in the federate.
     */
    void federationRestoreBegun()
            throws FederateInternalError;

    /**
     * The Federate has been asked to restore their data from the save
     * with the given label.
     * @param label The label of the save.
     * @param currentName the Federate's name within the current federation execution.
     * @param savedHandle The handle the Federate had when the save was created.
     * @throws FederateInternalError
     *         Thrown if an internal error occurs in the federate.
     */
    void initiateFederateRestore(String label,
            String currentName,
            FederateHandle savedHandle)
            throws FederateInternalError;

    /**
     * The federation with this Federate as a member has been successfully restored.
     * @throws FederateInternalError
     *         Thrown if an internal error occurs in the federate.
     */
    void federationRestored()
            throws FederateInternalError;

    /**
     * The federation with this Federate as a member has not been successfully restored.
     * @param reason The specific cause of the restore failure.
     * @throws FederateInternalError
     *         Thrown if an internal error occurs in the federate.
     */
    void federationNotRestored(RestoreFailureReason reason)
            throws FederateInternalError;

    /**
     * Provide the Federate with information on the status of the restore
     * for the Federates in the federation restore.
     * @param restoreStatuses Federate restore status information.
     * @throws FederateInternalError
     *         Thrown if an internal error occurs in the federate.
     **/
    void federationRestoreStatusResponse(FederateRestoreStatus[]
                                                 restoreStatuses)
            throws FederateInternalError;

    //////////////////////////////////////////
    // RTI Support Service Callbacks //
    //////////////////////////////////////////

    /**
     * A failure has occurred in the communication infrastructure.
     * @param faultDescription Description of the fault.
     * @throws FederateInternalError
     *         Thrown if an internal error occurs in the federate.
     */
    void connectionLost(String faultDescription)
            throws FederateInternalError;

    /**
     * Provide the Federate with information about the federation executions.
     * @param executionInformationSet The federation execution information.
     * @throws FederateInternalError
     *         Thrown if an internal error occurs in the federate.
     */
    public void reportFederationExecutions(
            FederationExecutionInformationSet executionInformationSet)
            throws FederateInternalError;

    ////////////////////////////////////////////////////////////
    // Declaration Management Service Callbacks //
    ////////////////////////////////////////////////////////////

    void startRegistrationForObjectClass(ObjectClassHandle objectClassHandle)
            throws FederateInternalError;

    /**
     * Counterpart of startRegistrationForObjectClass for the same object class handle.
     */
    void stopRegistrationForObjectClass(ObjectClassHandle objectClassHandle)
            throws FederateInternalError;

    /**
     * Interaction-side counterpart of the object class registration advisories.
     */
    void turnInteractionsOn(InteractionClassHandle interactionClassHandle)
            throws FederateInternalError;

    /**
     * Counterpart of turnInteractionsOn for the same interaction class handle.
     */
    void turnInteractionsOff(InteractionClassHandle interactionClassHandle)
            throws FederateInternalError;

    /////////////////////////////////////////////////////
    // Object Management Service Callbacks //
    /////////////////////////////////////////////////////
    
    void objectInstanceNameReservationSucceeded(String objectInstanceName)
            throws FederateInternalError;

    /**
     * Set form of name reservation success: the whole set is reported in one callback rather than
     * one callback per name.
     */
    void multipleObjectInstanceNameReservationSucceeded(
            Set<String> objectInstanceNames)
            throws FederateInternalError;

    /**
     * Single-name failure, the counterpart of objectInstanceNameReservationSucceeded.
     */
    void objectInstanceNameReservationFailed(String objectInstanceName)
            throws FederateInternalError;

    /**
     * Set form of name reservation failure: the whole set is reported in one callback, so no
     * partial success is signalled here.
     */
    void multipleObjectInstanceNameReservationFailed(
            Set<String> objectInstanceNames)
            throws FederateInternalError;

    /**
     * Discovery without the producing federate.
     */
    void discoverObjectInstance(ObjectInstanceHandle objectInstanceHandle,
            ObjectClassHandle objectClassHandle,
            String objectInstanceName)
            throws FederateInternalError;

    /**
     * Same discovery as the three-argument form, with the producing federate added.
     */
    void discoverObjectInstance(ObjectInstanceHandle objectInstanceHandle,
            ObjectClassHandle objectClassHandle,
            String objectInstanceName,
            FederateHandle producingFederate)
            throws FederateInternalError;

    /**
     * Reflection without a logical time, so sentOrder is the only ordering information supplied.
     */
    void reflectAttributeValues(ObjectInstanceHandle objectInstanceHandle,
            AttributeHandleValueMap attributeValues,
            byte[] userSuppliedTag,
            OrderType sentOrder,
            TransportationTypeHandle transport,
            FederateAmbassador.SupplementalReflectInfo reflectInfo)
            throws FederateInternalError;

    /**
     * Timestamped reflection. receivedOrder can differ from sentOrder, so check receivedOrder
     * before relying on time order.
     */
    void reflectAttributeValues(ObjectInstanceHandle objectInstanceHandle,
            AttributeHandleValueMap attributeValues,
            byte[] userSuppliedTag,
            OrderType sentOrder,
            TransportationTypeHandle transport,
            LogicalTime time,
            OrderType receivedOrder,
            FederateAmbassador.SupplementalReflectInfo reflectInfo)
            throws FederateInternalError;

    /**
     * Timestamped reflection with a retraction handle; a later requestRetraction carrying the same
     * handle refers to this update.
     */
    void reflectAttributeValues(ObjectInstanceHandle objectInstanceHandle,
            AttributeHandleValueMap attributeValues,
            byte[] userSuppliedTag,
            OrderType sentOrder,
            TransportationTypeHandle transport,
            LogicalTime time,
            OrderType receivedOrder,
            MessageRetractionHandle retractionHandle,
            FederateAmbassador.SupplementalReflectInfo reflectInfo)
            throws FederateInternalError;

    /**
     * Interaction without a logical time; sentOrder is the only ordering information.
     */
    void receiveInteraction(InteractionClassHandle interactionClassHandle,
            ParameterHandleValueMap parameterValues,
            byte[] userSuppliedTag,
            OrderType sentOrder,
            TransportationTypeHandle transport,
            FederateAmbassador.SupplementalReceiveInfo receiveInfo)
            throws FederateInternalError;

    /**
     * Timestamped interaction. receivedOrder can differ from sentOrder and decides how the time
     * should be treated.
     */
    void receiveInteraction(InteractionClassHandle interactionClassHandle,
            ParameterHandleValueMap parameterValues,
            byte[] userSuppliedTag,
            OrderType sentOrder,
            TransportationTypeHandle transport,
            LogicalTime time,
            OrderType receivedOrder,
            FederateAmbassador.SupplementalReceiveInfo receiveInfo)
            throws FederateInternalError;

    /**
     * Timestamped interaction with a retraction handle that a later requestRetraction may name.
     */
    void receiveInteraction(InteractionClassHandle interactionClassHandle,
            ParameterHandleValueMap parameterValues,
            byte[] userSuppliedTag,
            OrderType sentOrder,
            TransportationTypeHandle transport,
            LogicalTime time,
            OrderType receivedOrder,
            MessageRetractionHandle retractionHandle,
            FederateAmbassador.SupplementalReceiveInfo receiveInfo)
            throws FederateInternalError;

    /**
     * Removal without a logical time.
     */
    void removeObjectInstance(ObjectInstanceHandle objectInstanceHandle,
            byte[] userSuppliedTag,
            OrderType sentOrder,
            FederateAmbassador.SupplementalRemoveInfo removeInfo)
            throws FederateInternalError;

    /**
     * Timestamped removal; receivedOrder can differ from sentOrder.
     */
    void removeObjectInstance(ObjectInstanceHandle objectInstanceHandle,
            byte[] userSuppliedTag,
            OrderType sentOrder,
            LogicalTime time,
            OrderType receivedOrder,
            FederateAmbassador.SupplementalRemoveInfo removeInfo)
            throws FederateInternalError;

    /**
     * Timestamped removal with a retraction handle that a later requestRetraction may name.
     */
    void removeObjectInstance(ObjectInstanceHandle objectInstanceHandle,
            byte[] userSuppliedTag,
            OrderType sentOrder,
            LogicalTime time,
            OrderType receivedOrder,
            MessageRetractionHandle retractionHandle,
            FederateAmbassador.SupplementalRemoveInfo removeInfo)
            throws FederateInternalError;

    /**
     * Only the attributes in the set are affected; other attributes of the instance keep their
     * scope state.
     */
    void attributesInScope(ObjectInstanceHandle objectInstanceHandle,
            AttributeHandleSet attributes)
            throws FederateInternalError;

    /**
     * Counterpart of attributesInScope for the same instance and attribute set.
     */
    void attributesOutOfScope(ObjectInstanceHandle objectInstanceHandle,
            AttributeHandleSet attributes)
            throws FederateInternalError;

    /**
     * Asks for the current values of the given attributes. The tag is passed through alongside the
     * request.
     */
    void provideAttributeValueUpdate(ObjectInstanceHandle objectInstanceHandle,
            AttributeHandleSet attributes,
            byte[] userSuppliedTag)
            throws FederateInternalError;

    /**
     * Update advisory without a rate.
     */
    void turnUpdatesOnForObjectInstance(
            ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
            throws FederateInternalError;

    /**
     * Same advisory as the two-argument form, with the update rate given as a String.
     */
    void turnUpdatesOnForObjectInstance(
            ObjectInstanceHandle theObject,
            AttributeHandleSet theAttributes,
            String theUpdateRate)
            throws FederateInternalError;

    /**
     * Counterpart of both turnUpdatesOnForObjectInstance forms.
     */
    void turnUpdatesOffForObjectInstance(
            ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
            throws FederateInternalError;

    /**
     * Confirms a transportation change for the listed attributes of one instance.
     */
    void confirmAttributeTransportationTypeChange(
            ObjectInstanceHandle theObject,
            AttributeHandleSet theAttributes,
            TransportationTypeHandle theTransportation)
            throws FederateInternalError;
    
    /**
     * Confirms a transportation change for one interaction class.
     */
    void confirmInteractionTransportationTypeChange(
            InteractionClassHandle theInteraction,
            TransportationTypeHandle theTransportation)
            throws FederateInternalError;

    /**
     * Reports the transportation of a single attribute of one instance.
     */
    void reportAttributeTransportationType(ObjectInstanceHandle theObject,
            AttributeHandle theAttribute,
            TransportationTypeHandle theTransportation)
            throws FederateInternalError;

    /**
     * Interaction transportation is reported per federate, so the federate handle comes first.
     */
    void reportInteractionTransportationType(FederateHandle theFederate,
            InteractionClassHandle theInteraction,
            TransportationTypeHandle theTransportation)
            throws FederateInternalError;

    ////////////////////////////////////////////
    // Ownership Management Service Callbacks //
    ////////////////////////////////////////////

    void requestAttributeOwnershipAssumption(ObjectInstanceHandle theObject,
            AttributeHandleSet offeredAttributes,
            byte[] theUserSuppliedTag)
            throws FederateInternalError;

    /**
     * The released attributes are named in the set; the set can be a subset of what the federate
     * offered.
     */
    void requestDivestitureConfirmation(ObjectInstanceHandle theObject,
            AttributeHandleSet releasedAttributes)
            throws FederateInternalError;

    /**
     * Only the attributes in securedAttributes are reported as acquired.
     */
    void attributeOwnershipAcquisitionNotification(
            ObjectInstanceHandle theObject,
            AttributeHandleSet securedAttributes,
            byte[] theUserSuppliedTag)
            throws FederateInternalError;

    /**
     * The listed attributes are reported as unavailable for this federate.
     */
    void attributeOwnershipUnavailable(ObjectInstanceHandle theObject,
            AttributeHandleSet theAttributes)
            throws FederateInternalError;

    /**
     * Another party asks this federate to release the candidate attributes; the tag is passed
     * through with the request.
     */
    void requestAttributeOwnershipRelease(ObjectInstanceHandle theObject,
            AttributeHandleSet candidateAttributes,
            byte[] theUserSuppliedTag)
            throws FederateInternalError;

    /**
     * Confirms cancellation for the listed attributes of one instance.
     */
    void confirmAttributeOwnershipAcquisitionCancellation(
            ObjectInstanceHandle theObject, AttributeHandleSet theAttributes)
            throws FederateInternalError;

    /**
     * Ownership query answer for a single attribute, naming the owning federate.
     */
    void informAttributeOwnership(ObjectInstanceHandle theObject,
            AttributeHandle theAttribute,
            FederateHandle theOwner)
            throws FederateInternalError;

    /**
     * Ownership query answer when no federate owns the attribute.
     */
    void attributeIsNotOwned(ObjectInstanceHandle theObject,
            AttributeHandle theAttribute)
            throws FederateInternalError;

    /**
     * Ownership query answer when the RTI itself owns the attribute.
     */
    void attributeIsOwnedByRTI(ObjectInstanceHandle theObject,
            AttributeHandle theAttribute)
            throws FederateInternalError;

    /////////////////////////////////////
    // Time Management Callbacks //
    /////////////////////////////////////

    void timeRegulationEnabled(LogicalTime time)
            throws FederateInternalError;

    /**
     * Carries the federate's logical time at the moment time-constrained mode takes effect.
     */
    void timeConstrainedEnabled(LogicalTime theFederateTime)
            throws FederateInternalError;

    /**
     * The federate's logical time has advanced to theTime.
     */
    void timeAdvanceGrant(LogicalTime theTime)
            throws FederateInternalError;

    /**
     * Names a message that carried this retraction handle in one of the timestamped reflect,
     * receive or remove overloads.
     */
    void requestRetraction(MessageRetractionHandle retractionHandle)
            throws FederateInternalError;
}
