/*
 * Turns each federate-ambassador callback into one byte frame and passes it to a matching native
 * method through a public INVOKING_USER_CALLBACK_ wrapper. Each frame is built in two passes over
 * the same arguments. The first pass sums the getEncodedSize overloads to size a ByteWrapper. The
 * second writes the fields with the encode overloads in the same order, with PRE_MAGIC first, the
 * federate reference next and POST_MAGIC last. Handles, order types, transports and reason codes
 * become ints through helper classes, strings become a character count plus two bytes per
 * character, and region handles are replaced by temporary ids stored in _conveyedRegionMap. That
 * map is the only state carried between steps: getConveyedRegion turns an id back into its handle,
 * and every callback empties the map in a finally block whether it returns or throws.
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
import hla.rti1516e.FederationExecutionInformation;
import hla.rti1516e.FederationExecutionInformationSet;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.MessageRetractionHandle;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.OrderType;
import hla.rti1516e.ParameterHandle;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RegionHandle;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.RestoreFailureReason;
import hla.rti1516e.SaveFailureReason;
import hla.rti1516e.SynchronizationPointFailureReason;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.CouldNotEncode;
import hla.rti1516e.exceptions.FederateInternalError;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import se.zalvivex.prti1516e.encoders.ByteWrapper;
import se.zalvivex.prti1516e.handles.HandleHelperEvolved;
import se.zalvivex.prti1516e.lrc.CppApi;
import se.zalvivex.prti1516e.typehelpers.OrderTypeHelperEvolved;
import se.zalvivex.prti1516e.typehelpers.RestoreStatusHelperEvolved;
import se.zalvivex.prti1516e.typehelpers.SaveStatusHelperEvolved;
import se.zalvivex.prti1516e.typehelpers.SynchronizationPointFailureReasonHelperEvolved;
import se.zalvivex.prti1516e.typehelpers.TransportationTypeHelperEvolved;

/**
 * Instances are created only inside this package, through the package-private constructor, and
 * each carries one federate reference that goes into every frame it builds.
 */
public class FederateAmbassadorC2007 implements FederateAmbassadorTweaked, CppApi {

    /**
     * Written as the first int of every frame built by the callback methods; it is the bare
     * leading size += 4 in each of them.
     */
    public static final int PRE_MAGIC = 1667391840;
    /**
     * Written as the last int of every frame, after all arguments; it is the bare trailing size +=
     * 4 in each callback.
     */
    public static final int POST_MAGIC = 1498961750;

    private static final int DEFAULT_SIZE = 1048576;

    /**
     * Written as the second int of every frame, right after PRE_MAGIC. It is public and not final,
     * so any later assignment changes what all following frames carry.
     */
    public int _federateRef;

    /**
     * Raw map from Integer temporary id to RegionHandle. Only the region-set encoders add to it,
     * and cleanup empties it after each callback, so an id is only meaningful during the callback
     * that produced it.
     */
    private Map _conveyedRegionMap;

    /**
     * The region map starts empty, so the first region encoded by the first callback gets id
     * 0x77FF0000.
     */
    FederateAmbassadorC2007(final int federateRef) {
        _federateRef = federateRef;
        _conveyedRegionMap = new HashMap();
    }

    /**
     * Each native entry point receives one complete frame: PRE_MAGIC, the federate reference, the
     * arguments in the order the matching Java callback writes them, then POST_MAGIC. The frame
     * layout for each entry point is fixed by the encode sequence of that callback. Any
     * FederateInternalError raised here goes back through the wrapper and the callback to the
     * caller, after cleanup has run.
     */
    public native void synchronizationPointRegistrationSucceeded_S_Native(byte[] params) throws FederateInternalError;
    public native void synchronizationPointRegistrationFailed_S_SPFR_Native(byte[] params) throws FederateInternalError;
    public native void announceSynchronizationPoint_S_BX_Native(byte[] params) throws FederateInternalError;
    public native void federationSynchronized_S_FHS_Native(byte[] params) throws FederateInternalError;
    public native void initiateFederateSave_S_Native(byte[] params) throws FederateInternalError;
    public native void initiateFederateSave_S_LT_Native(byte[] params) throws FederateInternalError;
    public native void federationSaved_Native(byte[] params) throws FederateInternalError;
    public native void federationNotSaved_SFR_Native(byte[] params) throws FederateInternalError;
    public native void federationSaveStatusResponse_FHSSPX_Native(byte[] params) throws FederateInternalError;
    public native void requestFederationRestoreSucceeded_S_Native(byte[] params) throws FederateInternalError;
    public native void requestFederationRestoreFailed_S_Native(byte[] params) throws FederateInternalError;
    public native void federationRestoreBegun_Native(byte[] params) throws FederateInternalError;
    public native void initiateFederateRestore_S_S_FH_Native(byte[] params) throws FederateInternalError;
    public native void federationRestored_Native(byte[] params) throws FederateInternalError;
    public native void federationNotRestored_RFR_Native(byte[] params) throws FederateInternalError;
    public native void federationRestoreStatusResponse_FRSX_Native(byte[] params) throws FederateInternalError;
    public native void connectionLost_S_Native(byte[] params) throws FederateInternalError;
    public native void reportFederationExecutions_FEIS_Native(byte[] params) throws FederateInternalError;
    public native void startRegistrationForObjectClass_OCH_Native(byte[] params) throws FederateInternalError;
    public native void stopRegistrationForObjectClass_OCH_Native(byte[] params) throws FederateInternalError;
    public native void turnInteractionsOn_ICH_Native(byte[] params) throws FederateInternalError;
    public native void turnInteractionsOff_ICH_Native(byte[] params) throws FederateInternalError;
    public native void objectInstanceNameReservationSucceeded_S_Native(byte[] params) throws FederateInternalError;
    public native void multipleObjectInstanceNameReservationSucceeded_S_Native(byte[] params) throws FederateInternalError;
    public native void objectInstanceNameReservationFailed_S_Native(byte[] params) throws FederateInternalError;
    public native void multipleObjectInstanceNameReservationFailed_S_Native(byte[] params) throws FederateInternalError;
    public native void discoverObjectInstance_OIH_OCH_S_Native(byte[] params) throws FederateInternalError;
    public native void discoverObjectInstance_OIH_OCH_S_FH_Native(byte[] params) throws FederateInternalError;
    /**
     * The three reflect entry points differ only in layout: the second has time and received order
     * after the transport, and the third also has a retraction handle before the supplemental
     * info.
     */
    public native void reflectAttributeValues_OIH_AHVM_BX_OT_TTH_FASRI_Native(byte[] params) throws FederateInternalError;
    public native void reflectAttributeValues_OIH_AHVM_BX_OT_TTH_LT_OT_FASRI_Native(byte[] params) throws FederateInternalError;
    public native void reflectAttributeValues_OIH_AHVM_BX_OT_TTH_LT_OT_MRH_FASRI_Native(byte[] params) throws FederateInternalError;
    public native void receiveInteraction_ICH_PHVM_BX_OT_TTH_FASRI_Native(byte[] params) throws FederateInternalError;
    public native void receiveInteraction_ICH_PHVM_BX_OT_TTH_LT_OT_FASRI_Native(byte[] params) throws FederateInternalError;
    public native void receiveInteraction_ICH_PHVM_BX_OT_TTH_LT_OT_MRH_FASRI_Native(byte[] params) throws FederateInternalError;
    /**
     * The remove entry points have no transport field, and their supplemental info carries a
     * single presence flag instead of two.
     */
    public native void removeObjectInstance_OIH_BX_OT_FASRI_Native(byte[] params) throws FederateInternalError;
    public native void removeObjectInstance_OIH_BX_OT_LT_OT_FASRI_Native(byte[] params) throws FederateInternalError;
    public native void removeObjectInstance_OIH_BX_OT_LT_OT_MRH_FASRI_Native(byte[] params) throws FederateInternalError;
    public native void attributesInScope_OIH_AHS_Native(byte[] params) throws FederateInternalError;
    public native void attributesOutOfScope_OIH_AHS_Native(byte[] params) throws FederateInternalError;
    public native void provideAttributeValueUpdate_OIH_AHS_BX_Native(byte[] params) throws FederateInternalError;
    public native void turnUpdatesOnForObjectInstance_OIH_AHS_Native(byte[] params) throws FederateInternalError;
    public native void turnUpdatesOnForObjectInstance_OIH_AHS_S_Native(byte[] params) throws FederateInternalError;
    public native void turnUpdatesOffForObjectInstance_OIH_AHS_Native(byte[] params) throws FederateInternalError;
    public native void confirmAttributeTransportationTypeChange_OIH_AHS_TTH_Native(byte[] params) throws FederateInternalError;
    public native void confirmInteractionTransportationTypeChange_ICH_TTH_Native(byte[] params) throws FederateInternalError;
    public native void reportAttributeTransportationType_OIH_AH_TTH_Native(byte[] params) throws FederateInternalError;
    public native void reportInteractionTransportationType_FH_ICH_TTH_Native(byte[] params) throws FederateInternalError;
    public native void requestAttributeOwnershipAssumption_OIH_AHS_BX_Native(byte[] params) throws FederateInternalError;
    public native void requestDivestitureConfirmation_OIH_AHS_Native(byte[] params) throws FederateInternalError;
    public native void attributeOwnershipAcquisitionNotification_OIH_AHS_BX_Native(byte[] params) throws FederateInternalError;
    public native void attributeOwnershipUnavailable_OIH_AHS_Native(byte[] params) throws FederateInternalError;
    public native void requestAttributeOwnershipRelease_OIH_AHS_BX_Native(byte[] params) throws FederateInternalError;
    public native void confirmAttributeOwnershipAcquisitionCancellation_OIH_AHS_Native(byte[] params) throws FederateInternalError;
    public native void informAttributeOwnership_OIH_AH_FH_Native(byte[] params) throws FederateInternalError;
    public native void attributeIsNotOwned_OIH_AH_Native(byte[] params) throws FederateInternalError;
    public native void attributeIsOwnedByRTI_OIH_AH_Native(byte[] params) throws FederateInternalError;
    public native void timeRegulationEnabled_LT_Native(byte[] params) throws FederateInternalError;
    public native void timeConstrainedEnabled_LT_Native(byte[] params) throws FederateInternalError;
    public native void timeAdvanceGrant_LT_Native(byte[] params) throws FederateInternalError;
    public native void requestRetraction_MRH_Native(byte[] params) throws FederateInternalError;

    /**
     * Receives the frame from synchronizationPointRegistrationSucceeded and passes the array on
     * unchanged to its native counterpart.
     */
    public void INVOKING_USER_CALLBACK_synchronizationPointRegistrationSucceeded_S(byte[] params) throws FederateInternalError {
        synchronizationPointRegistrationSucceeded_S_Native(params);
    }

    /**
     * Receives the failed-registration frame, whose last field before POST_MAGIC is the reason
     * code.
     */
    public void INVOKING_USER_CALLBACK_synchronizationPointRegistrationFailed_S_SPFR(byte[] params) throws FederateInternalError {
        synchronizationPointRegistrationFailed_S_SPFR_Native(params);
    }

    /**
     * Receives the announce frame; its length-prefixed tag follows the label.
     */
    public void INVOKING_USER_CALLBACK_announceSynchronizationPoint_S_BX(byte[] params) throws FederateInternalError {
        announceSynchronizationPoint_S_BX_Native(params);
    }

    /**
     * Receives the synchronized frame; its failed-federate count and handles follow the label.
     */
    public void INVOKING_USER_CALLBACK_federationSynchronized_S_FHS(byte[] params) throws FederateInternalError {
        federationSynchronized_S_FHS_Native(params);
    }

    /**
     * Receives the untimed save frame, which holds only the label.
     */
    public void INVOKING_USER_CALLBACK_initiateFederateSave_S(byte[] params) throws FederateInternalError {
        initiateFederateSave_S_Native(params);
    }

    /**
     * Receives the timed save frame; the LogicalTime bytes come right after the label.
     */
    public void INVOKING_USER_CALLBACK_initiateFederateSave_S_LT(byte[] params) throws FederateInternalError {
        initiateFederateSave_S_LT_Native(params);
    }

    /**
     * Receives the fixed 12-byte frame from federationSaved.
     */
    public void INVOKING_USER_CALLBACK_federationSaved(byte[] params) throws FederateInternalError {
        federationSaved_Native(params);
    }

    /**
     * Receives the 16-byte frame whose third int is the save failure code.
     */
    public void INVOKING_USER_CALLBACK_federationNotSaved_SFR(byte[] params) throws FederateInternalError {
        federationNotSaved_SFR_Native(params);
    }

    /**
     * Receives the save status frame: a count, then handle and status int pairs.
     */
    public void INVOKING_USER_CALLBACK_federationSaveStatusResponse_FHSSPX(byte[] params) throws FederateInternalError {
        federationSaveStatusResponse_FHSSPX_Native(params);
    }

    /**
     * Receives the label frame for a successful restore request.
     */
    public void INVOKING_USER_CALLBACK_requestFederationRestoreSucceeded_S(byte[] params) throws FederateInternalError {
        requestFederationRestoreSucceeded_S_Native(params);
    }

    /**
     * Receives the label frame for a failed restore request, with bytes laid out exactly like the
     * success case.
     */
    public void INVOKING_USER_CALLBACK_requestFederationRestoreFailed_S(byte[] params) throws FederateInternalError {
        requestFederationRestoreFailed_S_Native(params);
    }

    /**
     * Receives the fixed 12-byte frame from federationRestoreBegun.
     */
    public void INVOKING_USER_CALLBACK_federationRestoreBegun(byte[] params) throws FederateInternalError {
        federationRestoreBegun_Native(params);
    }

    /**
     * Receives the restore frame: two strings followed by the federate handle int.
     */
    public void INVOKING_USER_CALLBACK_initiateFederateRestore_S_S_FH(byte[] params) throws FederateInternalError {
        initiateFederateRestore_S_S_FH_Native(params);
    }

    /**
     * Receives the fixed 12-byte frame from federationRestored.
     */
    public void INVOKING_USER_CALLBACK_federationRestored(byte[] params) throws FederateInternalError {
        federationRestored_Native(params);
    }

    /**
     * Receives the 16-byte frame whose third int is the restore failure code.
     */
    public void INVOKING_USER_CALLBACK_federationNotRestored_RFR(byte[] params) throws FederateInternalError {
        federationNotRestored_RFR_Native(params);
    }

    /**
     * Receives the restore status frame: a count, then three ints per entry.
     */
    public void INVOKING_USER_CALLBACK_federationRestoreStatusResponse_FRSX(byte[] params) throws FederateInternalError {
        federationRestoreStatusResponse_FRSX_Native(params);
    }

    /**
     * Receives the frame carrying the fault description string.
     */
    public void INVOKING_USER_CALLBACK_connectionLost_S(byte[] params) throws FederateInternalError {
        connectionLost_S_Native(params);
    }

    /**
     * Receives the frame with the execution count and two strings per execution.
     */
    public void INVOKING_USER_CALLBACK_reportFederationExecutions_FEIS(byte[] params) throws FederateInternalError {
        reportFederationExecutions_FEIS_Native(params);
    }

    /**
     * Receives the 16-byte frame carrying one object class handle.
     */
    public void INVOKING_USER_CALLBACK_startRegistrationForObjectClass_OCH(byte[] params) throws FederateInternalError {
        startRegistrationForObjectClass_OCH_Native(params);
    }

    /**
     * Receives the 16-byte frame carrying one object class handle, laid out like the start frame.
     */
    public void INVOKING_USER_CALLBACK_stopRegistrationForObjectClass_OCH(byte[] params) throws FederateInternalError {
        stopRegistrationForObjectClass_OCH_Native(params);
    }

    /**
     * Receives the 16-byte frame carrying one interaction class handle.
     */
    public void INVOKING_USER_CALLBACK_turnInteractionsOn_ICH(byte[] params) throws FederateInternalError {
        turnInteractionsOn_ICH_Native(params);
    }

    /**
     * Receives the 16-byte frame carrying one interaction class handle, laid out like the on
     * frame.
     */
    public void INVOKING_USER_CALLBACK_turnInteractionsOff_ICH(byte[] params) throws FederateInternalError {
        turnInteractionsOff_ICH_Native(params);
    }

    /**
     * Receives the frame with one reserved name.
     */
    public void INVOKING_USER_CALLBACK_objectInstanceNameReservationSucceeded_S(byte[] params) throws FederateInternalError {
        objectInstanceNameReservationSucceeded_S_Native(params);
    }

    /**
     * Receives the frame with a name count followed by each name.
     */
    public void INVOKING_USER_CALLBACK_multipleObjectInstanceNameReservationSucceeded_S(byte[] params) throws FederateInternalError {
        multipleObjectInstanceNameReservationSucceeded_S_Native(params);
    }

    /**
     * Receives the frame with one name whose reservation failed.
     */
    public void INVOKING_USER_CALLBACK_objectInstanceNameReservationFailed_S(byte[] params) throws FederateInternalError {
        objectInstanceNameReservationFailed_S_Native(params);
    }

    /**
     * Receives the frame with a name count followed by each name whose reservation failed.
     */
    public void INVOKING_USER_CALLBACK_multipleObjectInstanceNameReservationFailed_S(byte[] params) throws FederateInternalError {
        multipleObjectInstanceNameReservationFailed_S_Native(params);
    }

    /**
     * Receives the discovery frame: instance int, class int, name.
     */
    public void INVOKING_USER_CALLBACK_discoverObjectInstance_OIH_OCH_S(byte[] params) throws FederateInternalError {
        discoverObjectInstance_OIH_OCH_S_Native(params);
    }

    /**
     * Receives the discovery frame with the producing federate int added after the name.
     */
    public void INVOKING_USER_CALLBACK_discoverObjectInstance_OIH_OCH_S_FH(byte[] params) throws FederateInternalError {
        discoverObjectInstance_OIH_OCH_S_FH_Native(params);
    }

    /**
     * Receives the untimed reflect frame; any region ids in it stay resolvable through
     * getConveyedRegion until the callback's cleanup.
     */
    public void INVOKING_USER_CALLBACK_reflectAttributeValues_OIH_AHVM_BX_OT_TTH_FASRI(byte[] params) throws FederateInternalError {
        reflectAttributeValues_OIH_AHVM_BX_OT_TTH_FASRI_Native(params);
    }

    /**
     * Receives the timed reflect frame.
     */
    public void INVOKING_USER_CALLBACK_reflectAttributeValues_OIH_AHVM_BX_OT_TTH_LT_OT_FASRI(byte[] params) throws FederateInternalError {
        reflectAttributeValues_OIH_AHVM_BX_OT_TTH_LT_OT_FASRI_Native(params);
    }

    /**
     * Receives the timed reflect frame with the retraction handle.
     */
    public void INVOKING_USER_CALLBACK_reflectAttributeValues_OIH_AHVM_BX_OT_TTH_LT_OT_MRH_FASRI(byte[] params) throws FederateInternalError {
        reflectAttributeValues_OIH_AHVM_BX_OT_TTH_LT_OT_MRH_FASRI_Native(params);
    }

    /**
     * Receives the untimed interaction frame; its region ids are resolvable like those of the
     * reflect frames.
     */
    public void INVOKING_USER_CALLBACK_receiveInteraction_ICH_PHVM_BX_OT_TTH_FASRI(byte[] params) throws FederateInternalError {
        receiveInteraction_ICH_PHVM_BX_OT_TTH_FASRI_Native(params);
    }

    /**
     * Receives the timed interaction frame.
     */
    public void INVOKING_USER_CALLBACK_receiveInteraction_ICH_PHVM_BX_OT_TTH_LT_OT_FASRI(byte[] params) throws FederateInternalError {
        receiveInteraction_ICH_PHVM_BX_OT_TTH_LT_OT_FASRI_Native(params);
    }

    /**
     * Receives the timed interaction frame with the retraction handle.
     */
    public void INVOKING_USER_CALLBACK_receiveInteraction_ICH_PHVM_BX_OT_TTH_LT_OT_MRH_FASRI(byte[] params) throws FederateInternalError {
        receiveInteraction_ICH_PHVM_BX_OT_TTH_LT_OT_MRH_FASRI_Native(params);
    }

    /**
     * Receives the untimed remove frame.
     */
    public void INVOKING_USER_CALLBACK_removeObjectInstance_OIH_BX_OT_FASRI(byte[] params) throws FederateInternalError {
        removeObjectInstance_OIH_BX_OT_FASRI_Native(params);
    }

    /**
     * Receives the timed remove frame.
     */
    public void INVOKING_USER_CALLBACK_removeObjectInstance_OIH_BX_OT_LT_OT_FASRI(byte[] params) throws FederateInternalError {
        removeObjectInstance_OIH_BX_OT_LT_OT_FASRI_Native(params);
    }

    /**
     * Receives the timed remove frame with the retraction handle.
     */
    public void INVOKING_USER_CALLBACK_removeObjectInstance_OIH_BX_OT_LT_OT_MRH_FASRI(byte[] params) throws FederateInternalError {
        removeObjectInstance_OIH_BX_OT_LT_OT_MRH_FASRI_Native(params);
    }

    /**
     * Receives the frame with the instance int and the attribute set that came into scope.
     */
    public void INVOKING_USER_CALLBACK_attributesInScope_OIH_AHS(byte[] params) throws FederateInternalError {
        attributesInScope_OIH_AHS_Native(params);
    }

    /**
     * Receives the frame with the instance int and the attribute set that went out of scope.
     */
    public void INVOKING_USER_CALLBACK_attributesOutOfScope_OIH_AHS(byte[] params) throws FederateInternalError {
        attributesOutOfScope_OIH_AHS_Native(params);
    }

    /**
     * Receives the update request frame: instance, attribute set, tag.
     */
    public void INVOKING_USER_CALLBACK_provideAttributeValueUpdate_OIH_AHS_BX(byte[] params) throws FederateInternalError {
        provideAttributeValueUpdate_OIH_AHS_BX_Native(params);
    }

    /**
     * Receives the turn-on frame without a rate designator.
     */
    public void INVOKING_USER_CALLBACK_turnUpdatesOnForObjectInstance_OIH_AHS(byte[] params) throws FederateInternalError {
        turnUpdatesOnForObjectInstance_OIH_AHS_Native(params);
    }

    /**
     * Receives the turn-on frame with the rate designator string after the attribute set.
     */
    public void INVOKING_USER_CALLBACK_turnUpdatesOnForObjectInstance_OIH_AHS_S(byte[] params) throws FederateInternalError {
        turnUpdatesOnForObjectInstance_OIH_AHS_S_Native(params);
    }

    /**
     * Receives the turn-off frame: instance and attribute set.
     */
    public void INVOKING_USER_CALLBACK_turnUpdatesOffForObjectInstance_OIH_AHS(byte[] params) throws FederateInternalError {
        turnUpdatesOffForObjectInstance_OIH_AHS_Native(params);
    }

    /**
     * Receives the frame with instance, attribute set and transport int.
     */
    public void INVOKING_USER_CALLBACK_confirmAttributeTransportationTypeChange_OIH_AHS_TTH(byte[] params) throws FederateInternalError {
        confirmAttributeTransportationTypeChange_OIH_AHS_TTH_Native(params);
    }

    /**
     * Receives the fixed 20-byte interaction transport confirmation frame.
     */
    public void INVOKING_USER_CALLBACK_confirmInteractionTransportationTypeChange_ICH_TTH(byte[] params) throws FederateInternalError {
        confirmInteractionTransportationTypeChange_ICH_TTH_Native(params);
    }

    /**
     * Receives the fixed 24-byte attribute transport report frame.
     */
    public void INVOKING_USER_CALLBACK_reportAttributeTransportationType_OIH_AH_TTH(byte[] params) throws FederateInternalError {
        reportAttributeTransportationType_OIH_AH_TTH_Native(params);
    }

    /**
     * Receives the fixed 24-byte interaction transport report frame, which starts with the
     * federate handle.
     */
    public void INVOKING_USER_CALLBACK_reportInteractionTransportationType_FH_ICH_TTH(byte[] params) throws FederateInternalError {
        reportInteractionTransportationType_FH_ICH_TTH_Native(params);
    }

    /**
     * Receives the assumption request frame: instance, offered set, tag.
     */
    public void INVOKING_USER_CALLBACK_requestAttributeOwnershipAssumption_OIH_AHS_BX(byte[] params) throws FederateInternalError {
        requestAttributeOwnershipAssumption_OIH_AHS_BX_Native(params);
    }

    /**
     * Receives the divestiture confirmation request frame: instance and offered set.
     */
    public void INVOKING_USER_CALLBACK_requestDivestitureConfirmation_OIH_AHS(byte[] params) throws FederateInternalError {
        requestDivestitureConfirmation_OIH_AHS_Native(params);
    }

    /**
     * Receives the acquisition notification frame: instance, secured set, tag.
     */
    public void INVOKING_USER_CALLBACK_attributeOwnershipAcquisitionNotification_OIH_AHS_BX(byte[] params) throws FederateInternalError {
        attributeOwnershipAcquisitionNotification_OIH_AHS_BX_Native(params);
    }

    /**
     * Receives the unavailable frame: instance and attribute set.
     */
    public void INVOKING_USER_CALLBACK_attributeOwnershipUnavailable_OIH_AHS(byte[] params) throws FederateInternalError {
        attributeOwnershipUnavailable_OIH_AHS_Native(params);
    }

    /**
     * Receives the release request frame: instance, candidate set, tag.
     */
    public void INVOKING_USER_CALLBACK_requestAttributeOwnershipRelease_OIH_AHS_BX(byte[] params) throws FederateInternalError {
        requestAttributeOwnershipRelease_OIH_AHS_BX_Native(params);
    }

    /**
     * Receives the cancellation confirmation frame: instance and attribute set.
     */
    public void INVOKING_USER_CALLBACK_confirmAttributeOwnershipAcquisitionCancellation_OIH_AHS(byte[] params) throws FederateInternalError {
        confirmAttributeOwnershipAcquisitionCancellation_OIH_AHS_Native(params);
    }

    /**
     * Receives the fixed 24-byte ownership frame whose last argument is the owner handle.
     */
    public void INVOKING_USER_CALLBACK_informAttributeOwnership_OIH_AH_FH(byte[] params) throws FederateInternalError {
        informAttributeOwnership_OIH_AH_FH_Native(params);
    }

    /**
     * Receives the fixed 20-byte frame with instance and attribute ints.
     */
    public void INVOKING_USER_CALLBACK_attributeIsNotOwned_OIH_AH(byte[] params) throws FederateInternalError {
        attributeIsNotOwned_OIH_AH_Native(params);
    }

    /**
     * Receives the fixed 20-byte frame with instance and attribute ints, laid out like the
     * not-owned frame.
     */
    public void INVOKING_USER_CALLBACK_attributeIsOwnedByRTI_OIH_AH(byte[] params) throws FederateInternalError {
        attributeIsOwnedByRTI_OIH_AH_Native(params);
    }

    /**
     * Receives the frame carrying the time at which regulation was enabled.
     */
    public void INVOKING_USER_CALLBACK_timeRegulationEnabled_LT(byte[] params) throws FederateInternalError {
        timeRegulationEnabled_LT_Native(params);
    }

    /**
     * Receives the frame carrying the time at which constraint was enabled.
     */
    public void INVOKING_USER_CALLBACK_timeConstrainedEnabled_LT(byte[] params) throws FederateInternalError {
        timeConstrainedEnabled_LT_Native(params);
    }

    /**
     * Receives the frame carrying the granted time.
     */
    public void INVOKING_USER_CALLBACK_timeAdvanceGrant_LT(byte[] params) throws FederateInternalError {
        timeAdvanceGrant_LT_Native(params);
    }

    /**
     * Receives the frame carrying the retraction handle in its id-first form.
     */
    public void INVOKING_USER_CALLBACK_requestRetraction_MRH(byte[] params) throws FederateInternalError {
        requestRetraction_MRH_Native(params);
    }

    /**
     * The frame is PRE_MAGIC, the reference, the label and POST_MAGIC. For the label "ab" the sum
     * is 4 + 4 + (4 + 2*2 + 2) + 4 = 22 bytes.
     */
    public void synchronizationPointRegistrationSucceeded(final String synchronizationPointLabel) throws FederateInternalError {
        try {
            int size = 0;
            // This bare 4 and the one after the last argument reserve room for PRE_MAGIC and
            // POST_MAGIC; every callback below follows the same pattern.
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(synchronizationPointLabel);
            size += 4;
            // The buffer is allocated once from the finished sum, before any write. A new argument
            // therefore needs both a size term and an encode call, and they must sit in the same
            // position.
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, synchronizationPointLabel);
            encode(byteWrapper, POST_MAGIC);
            // The whole backing array goes to native code. The native call is synchronous inside
            // the try, so region ids assigned during encoding are still in the map while it runs.
            INVOKING_USER_CALLBACK_synchronizationPointRegistrationSucceeded_S(byteWrapper.array());
        } finally {
            // Runs whether encoding or the native call returns or throws, so regions from this
            // callback never shift the id numbering of the next one.
            cleanup();
        }
    }

    /**
     * The reason is turned into one int by SynchronizationPointFailureReasonHelperEvolved, so this
     * frame is four bytes longer than the success frame: 26 bytes for the label "ab".
     */
    public void synchronizationPointRegistrationFailed(final String synchronizationPointLabel, final SynchronizationPointFailureReason reason) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(synchronizationPointLabel);
            size += getEncodedSize(reason);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, synchronizationPointLabel);
            encode(byteWrapper, reason);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_synchronizationPointRegistrationFailed_S_SPFR(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * The tag is written as a length-prefixed byte block. A null tag costs 4 bytes and writes
     * length 0, exactly like an empty array. The label "ab" with a 3-byte tag gives 4 + 4 + 10 + 7
     * + 4 = 29 bytes.
     */
    public void announceSynchronizationPoint(final String synchronizationPointLabel, final byte[] userSuppliedTag) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(synchronizationPointLabel);
            size += getEncodedSize(userSuppliedTag);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, synchronizationPointLabel);
            encode(byteWrapper, userSuppliedTag);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_announceSynchronizationPoint_S_BX(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * The failed set is written as a count and then one externalized federate handle per element,
     * 4 + 4n bytes. The label "x" (8 bytes) with three handles gives 4 + 4 + 8 + 16 + 4 = 36.
     */
    public void federationSynchronized(final String synchronizationPointLabel, final FederateHandleSet failedToSyncSet) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(synchronizationPointLabel);
            size += getEncodedSize(failedToSyncSet);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, synchronizationPointLabel);
            encode(byteWrapper, failedToSyncSet);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_federationSynchronized_S_FHS(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * This untimed overload writes only the label; "s1" sizes to 4 + 4 + 10 + 4 = 22 bytes.
     */
    public void initiateFederateSave(final String label) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(label);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, label);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_initiateFederateSave_S(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * The time is sized by its own encodedLength and written straight into the array. A time whose
     * encodedLength is 8 with the label "s1" gives 4 + 4 + 10 + 8 + 4 = 30 bytes.
     */
    public void initiateFederateSave(final String label, final LogicalTime time) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(label);
            size += getEncodedSize(time);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, label);
            encode(byteWrapper, time);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_initiateFederateSave_S_LT(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * There are no arguments besides the reference, so this frame is always 4 + 4 + 4 = 12 bytes.
     */
    public void federationSaved() throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_federationSaved(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * The private switch encode(SaveFailureReason) maps the reason to 0..5, so the frame is always
     * 16 bytes.
     */
    public void federationNotSaved(final SaveFailureReason reason) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(reason);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, reason);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_federationNotSaved_SFR(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * The array is written as its length, then a handle int and a status int per element. Two
     * pairs give 4 + 4 + (4 + 16) + 4 = 32 bytes; an empty array still writes its zero count. A
     * null array fails in getEncodedSize before any buffer exists.
     */
    public void federationSaveStatusResponse(final FederateHandleSaveStatusPair[] response) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(response);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, response);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_federationSaveStatusResponse_FHSSPX(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Writes only the label, with the same layout and size as requestFederationRestoreFailed; the
     * native method that receives the frame is the only difference.
     */
    public void requestFederationRestoreSucceeded(final String label) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(label);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, label);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_requestFederationRestoreSucceeded_S(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * For the same label this produces the same bytes as the success case, for example 22 for
     * "ab".
     */
    public void requestFederationRestoreFailed(final String label) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(label);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, label);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_requestFederationRestoreFailed_S(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Like federationSaved and federationRestored, this frame is a fixed 12 bytes.
     */
    public void federationRestoreBegun() throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_federationRestoreBegun(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Two strings, then the handle int. The label "a" (8 bytes) and the name "fed" (12 bytes) give
     * 4 + 4 + 8 + 12 + 4 + 4 = 36 bytes.
     */
    public void initiateFederateRestore(final String label, final String federateName, final FederateHandle federateHandle) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(label);
            size += getEncodedSize(federateName);
            size += getEncodedSize(federateHandle);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, label);
            encode(byteWrapper, federateName);
            encode(byteWrapper, federateHandle);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_initiateFederateRestore_S_S_FH(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * A fixed 12-byte frame with no arguments besides the reference.
     */
    public void federationRestored() throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_federationRestored(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * encode(RestoreFailureReason) maps the reason to 0..4, giving a fixed 16-byte frame.
     */
    public void federationNotRestored(final RestoreFailureReason reason) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(reason);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, reason);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_federationNotRestored_RFR(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Each FederateRestoreStatus becomes three ints: pre-restore handle, post-restore handle and
     * status code. Two entries give 4 + 4 + (4 + 24) + 4 = 40 bytes.
     */
    public void federationRestoreStatusResponse(final FederateRestoreStatus[] response) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(response);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, response);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_federationRestoreStatusResponse_FRSX(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Carries only the fault text. A null description throws NullPointerException in
     * getEncodedSize(String) before allocation, and cleanup still runs.
     */
    public void connectionLost(final String faultDescription) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(faultDescription);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, faultDescription);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_connectionLost_S(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Writes a count, then the execution name and logical time implementation name of each entry
     * as two strings. One entry with the names "f" and "t" adds 8 + 8, so the frame is 4 + 4 + 20
     * + 4 = 32 bytes.
     */
    public void reportFederationExecutions(final FederationExecutionInformationSet theFederationExecutionInformationSet) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theFederationExecutionInformationSet);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theFederationExecutionInformationSet);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_reportFederationExecutions_FEIS(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * The class handle is externalized to one int, giving a fixed 16-byte frame with the same
     * layout as stopRegistrationForObjectClass.
     */
    public void startRegistrationForObjectClass(final ObjectClassHandle theClass) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theClass);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theClass);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_startRegistrationForObjectClass_OCH(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Same 16-byte layout as the start frame; only the native entry point differs.
     */
    public void stopRegistrationForObjectClass(final ObjectClassHandle theClass) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theClass);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theClass);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_stopRegistrationForObjectClass_OCH(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * The interaction class handle is externalized to one int, giving 16 bytes in total.
     */
    public void turnInteractionsOn(final InteractionClassHandle theHandle) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theHandle);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theHandle);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_turnInteractionsOn_ICH(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Same 16-byte layout as turnInteractionsOn, sent to its own native entry point.
     */
    public void turnInteractionsOff(final InteractionClassHandle theHandle) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theHandle);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theHandle);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_turnInteractionsOff_ICH(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * A single name as a length-prefixed string; "obj" gives 4 + 4 + 12 + 4 = 24 bytes.
     */
    public void objectInstanceNameReservationSucceeded(final String objectName) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(objectName);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, objectName);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_objectInstanceNameReservationSucceeded_S(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Names are written as a count, then each string in the set's iteration order. {"a", "bc"}
     * sizes to 4 + 8 + 10 = 22, so the frame is 34 bytes.
     */
    public void multipleObjectInstanceNameReservationSucceeded(final Set<String> objectNames) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(objectNames);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, objectNames);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_multipleObjectInstanceNameReservationSucceeded_S(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Same single-name layout as the success frame, sent to the failure entry point.
     */
    public void objectInstanceNameReservationFailed(final String objectName) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(objectName);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, objectName);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_objectInstanceNameReservationFailed_S(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Same set layout as the multiple-success frame; the names are written in the set's iteration
     * order, so the receiver cannot rely on any sorting.
     */
    public void multipleObjectInstanceNameReservationFailed(final Set<String> objectNames) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(objectNames);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, objectNames);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_multipleObjectInstanceNameReservationFailed_S(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * The frame holds the instance handle, class handle and name. The name "o" gives 4 + 4 + 4 + 4
     * + 8 + 4 = 28 bytes.
     */
    public void discoverObjectInstance(final ObjectInstanceHandle theObject, final ObjectClassHandle theObjectClass, final String objectName) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theObject);
            size += getEncodedSize(theObjectClass);
            size += getEncodedSize(objectName);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theObject);
            encode(byteWrapper, theObjectClass);
            encode(byteWrapper, objectName);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_discoverObjectInstance_OIH_OCH_S(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Adds the producing federate handle after the name, so this frame is 4 bytes longer than the
     * three-argument form for the same data.
     */
    public void discoverObjectInstance(final ObjectInstanceHandle theObject, final ObjectClassHandle theObjectClass, final String objectName, final FederateHandle producingFederate) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theObject);
            size += getEncodedSize(theObjectClass);
            size += getEncodedSize(objectName);
            size += getEncodedSize(producingFederate);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theObject);
            encode(byteWrapper, theObjectClass);
            encode(byteWrapper, objectName);
            encode(byteWrapper, producingFederate);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_discoverObjectInstance_OIH_OCH_S_FH(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * The order is instance, value map, tag, sent order, transport, then supplemental info. One
     * attribute with a 3-byte value, a null tag and no info flags set gives 4 + 4 + 4 + 15 + 4 + 4
     * + 4 + 8 + 4 = 51 bytes.
     */
    public void reflectAttributeValues(final ObjectInstanceHandle theObject, final AttributeHandleValueMap theAttributes, final byte[] userSuppliedTag, final OrderType sentOrdering, final TransportationTypeHandle theTransport, final FederateAmbassador.SupplementalReflectInfo reflectInfo) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theObject);
            size += getEncodedSize(theAttributes);
            size += getEncodedSize(userSuppliedTag);
            size += getEncodedSize(sentOrdering);
            size += getEncodedSize(theTransport);
            // Sizing the info never touches _conveyedRegionMap; only the encode below adds region
            // ids. The map is still empty when encoding starts, so the ids begin at 0x77FF0000.
            size += getEncodedSize(reflectInfo);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theObject);
            encode(byteWrapper, theAttributes);
            encode(byteWrapper, userSuppliedTag);
            encode(byteWrapper, sentOrdering);
            encode(byteWrapper, theTransport);
            encode(byteWrapper, reflectInfo);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_reflectAttributeValues_OIH_AHVM_BX_OT_TTH_FASRI(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Puts the time and the received order between the transport and the supplemental info. With
     * an 8-byte time, this frame is 12 bytes longer than the untimed one for the same data.
     */
    public void reflectAttributeValues(final ObjectInstanceHandle theObject, final AttributeHandleValueMap theAttributes, final byte[] userSuppliedTag, final OrderType sentOrdering, final TransportationTypeHandle theTransport, final LogicalTime theTime, final OrderType receivedOrdering, final FederateAmbassador.SupplementalReflectInfo reflectInfo) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theObject);
            size += getEncodedSize(theAttributes);
            size += getEncodedSize(userSuppliedTag);
            size += getEncodedSize(sentOrdering);
            size += getEncodedSize(theTransport);
            size += getEncodedSize(theTime);
            size += getEncodedSize(receivedOrdering);
            size += getEncodedSize(reflectInfo);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theObject);
            encode(byteWrapper, theAttributes);
            encode(byteWrapper, userSuppliedTag);
            encode(byteWrapper, sentOrdering);
            encode(byteWrapper, theTransport);
            encode(byteWrapper, theTime);
            encode(byteWrapper, receivedOrdering);
            encode(byteWrapper, reflectInfo);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_reflectAttributeValues_OIH_AHVM_BX_OT_TTH_LT_OT_FASRI(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Also puts the retraction handle just before the supplemental info. That part takes its
     * externalized length plus 4, for example 16 bytes for a 12-byte externalization.
     */
    public void reflectAttributeValues(final ObjectInstanceHandle theObject, final AttributeHandleValueMap theAttributes, final byte[] userSuppliedTag, final OrderType sentOrdering, final TransportationTypeHandle theTransport, final LogicalTime theTime, final OrderType receivedOrdering, final MessageRetractionHandle retractionHandle, final FederateAmbassador.SupplementalReflectInfo reflectInfo) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theObject);
            size += getEncodedSize(theAttributes);
            size += getEncodedSize(userSuppliedTag);
            size += getEncodedSize(sentOrdering);
            size += getEncodedSize(theTransport);
            size += getEncodedSize(theTime);
            size += getEncodedSize(receivedOrdering);
            size += getEncodedSize(retractionHandle);
            size += getEncodedSize(reflectInfo);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theObject);
            encode(byteWrapper, theAttributes);
            encode(byteWrapper, userSuppliedTag);
            encode(byteWrapper, sentOrdering);
            encode(byteWrapper, theTransport);
            encode(byteWrapper, theTime);
            encode(byteWrapper, receivedOrdering);
            encode(byteWrapper, retractionHandle);
            encode(byteWrapper, reflectInfo);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_reflectAttributeValues_OIH_AHVM_BX_OT_TTH_LT_OT_MRH_FASRI(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Same shape as the untimed reflect frame, with the class handle and parameter map in place of
     * the instance and attribute map. Receive info with a producing federate and two regions sizes
     * to 8 + 4 + 12 = 24.
     */
    public void receiveInteraction(final InteractionClassHandle interactionClass, final ParameterHandleValueMap theParameters, final byte[] userSuppliedTag, final OrderType sentOrdering, final TransportationTypeHandle theTransport, final FederateAmbassador.SupplementalReceiveInfo receiveInfo) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(interactionClass);
            size += getEncodedSize(theParameters);
            size += getEncodedSize(userSuppliedTag);
            size += getEncodedSize(sentOrdering);
            size += getEncodedSize(theTransport);
            size += getEncodedSize(receiveInfo);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, interactionClass);
            encode(byteWrapper, theParameters);
            encode(byteWrapper, userSuppliedTag);
            encode(byteWrapper, sentOrdering);
            encode(byteWrapper, theTransport);
            encode(byteWrapper, receiveInfo);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_receiveInteraction_ICH_PHVM_BX_OT_TTH_FASRI(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * As in the timed reflect frame, the time and received order follow the transport, and the
     * receive info stays last before POST_MAGIC.
     */
    public void receiveInteraction(final InteractionClassHandle interactionClass, final ParameterHandleValueMap theParameters, final byte[] userSuppliedTag, final OrderType sentOrdering, final TransportationTypeHandle theTransport, final LogicalTime theTime, final OrderType receivedOrdering, final FederateAmbassador.SupplementalReceiveInfo receiveInfo) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(interactionClass);
            size += getEncodedSize(theParameters);
            size += getEncodedSize(userSuppliedTag);
            size += getEncodedSize(sentOrdering);
            size += getEncodedSize(theTransport);
            size += getEncodedSize(theTime);
            size += getEncodedSize(receivedOrdering);
            size += getEncodedSize(receiveInfo);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, interactionClass);
            encode(byteWrapper, theParameters);
            encode(byteWrapper, userSuppliedTag);
            encode(byteWrapper, sentOrdering);
            encode(byteWrapper, theTransport);
            encode(byteWrapper, theTime);
            encode(byteWrapper, receivedOrdering);
            encode(byteWrapper, receiveInfo);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_receiveInteraction_ICH_PHVM_BX_OT_TTH_LT_OT_FASRI(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * The retraction handle goes between the received order and the receive info, in the id-first
     * form that encode(MessageRetractionHandle) writes.
     */
    public void receiveInteraction(final InteractionClassHandle interactionClass, final ParameterHandleValueMap theParameters, final byte[] userSuppliedTag, final OrderType sentOrdering, final TransportationTypeHandle theTransport, final LogicalTime theTime, final OrderType receivedOrdering, final MessageRetractionHandle retractionHandle, final FederateAmbassador.SupplementalReceiveInfo receiveInfo) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(interactionClass);
            size += getEncodedSize(theParameters);
            size += getEncodedSize(userSuppliedTag);
            size += getEncodedSize(sentOrdering);
            size += getEncodedSize(theTransport);
            size += getEncodedSize(theTime);
            size += getEncodedSize(receivedOrdering);
            size += getEncodedSize(retractionHandle);
            size += getEncodedSize(receiveInfo);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, interactionClass);
            encode(byteWrapper, theParameters);
            encode(byteWrapper, userSuppliedTag);
            encode(byteWrapper, sentOrdering);
            encode(byteWrapper, theTransport);
            encode(byteWrapper, theTime);
            encode(byteWrapper, receivedOrdering);
            encode(byteWrapper, retractionHandle);
            encode(byteWrapper, receiveInfo);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_receiveInteraction_ICH_PHVM_BX_OT_TTH_LT_OT_MRH_FASRI(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * There is no transport field, and the remove info holds only one flag. With a null tag and no
     * producing federate the frame is 4 + 4 + 4 + 4 + 4 + 4 + 4 = 28 bytes.
     */
    public void removeObjectInstance(final ObjectInstanceHandle theObject, final byte[] userSuppliedTag, final OrderType sentOrdering, final FederateAmbassador.SupplementalRemoveInfo removeInfo) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theObject);
            size += getEncodedSize(userSuppliedTag);
            size += getEncodedSize(sentOrdering);
            size += getEncodedSize(removeInfo);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theObject);
            encode(byteWrapper, userSuppliedTag);
            encode(byteWrapper, sentOrdering);
            encode(byteWrapper, removeInfo);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_removeObjectInstance_OIH_BX_OT_FASRI(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * The time and received order come after the sent order, so an 8-byte time makes this frame 12
     * bytes longer than the untimed remove.
     */
    public void removeObjectInstance(final ObjectInstanceHandle theObject, final byte[] userSuppliedTag, final OrderType sentOrdering, final LogicalTime theTime, final OrderType receivedOrdering, final FederateAmbassador.SupplementalRemoveInfo removeInfo) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theObject);
            size += getEncodedSize(userSuppliedTag);
            size += getEncodedSize(sentOrdering);
            size += getEncodedSize(theTime);
            size += getEncodedSize(receivedOrdering);
            size += getEncodedSize(removeInfo);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theObject);
            encode(byteWrapper, userSuppliedTag);
            encode(byteWrapper, sentOrdering);
            encode(byteWrapper, theTime);
            encode(byteWrapper, receivedOrdering);
            encode(byteWrapper, removeInfo);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_removeObjectInstance_OIH_BX_OT_LT_OT_FASRI(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * The retraction handle is written after the received order and before the remove info.
     */
    public void removeObjectInstance(final ObjectInstanceHandle theObject, final byte[] userSuppliedTag, final OrderType sentOrdering, final LogicalTime theTime, final OrderType receivedOrdering, final MessageRetractionHandle retractionHandle, final FederateAmbassador.SupplementalRemoveInfo removeInfo) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theObject);
            size += getEncodedSize(userSuppliedTag);
            size += getEncodedSize(sentOrdering);
            size += getEncodedSize(theTime);
            size += getEncodedSize(receivedOrdering);
            size += getEncodedSize(retractionHandle);
            size += getEncodedSize(removeInfo);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theObject);
            encode(byteWrapper, userSuppliedTag);
            encode(byteWrapper, sentOrdering);
            encode(byteWrapper, theTime);
            encode(byteWrapper, receivedOrdering);
            encode(byteWrapper, retractionHandle);
            encode(byteWrapper, removeInfo);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_removeObjectInstance_OIH_BX_OT_LT_OT_MRH_FASRI(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * The attribute set is written as a count plus one int per handle. Three attributes give 4 + 4
     * + 4 + 16 + 4 = 32 bytes.
     */
    public void attributesInScope(final ObjectInstanceHandle theObject, final AttributeHandleSet theAttributes) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theObject);
            size += getEncodedSize(theAttributes);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theObject);
            encode(byteWrapper, theAttributes);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_attributesInScope_OIH_AHS(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Same layout and size as attributesInScope for the same set.
     */
    public void attributesOutOfScope(final ObjectInstanceHandle theObject, final AttributeHandleSet theAttributes) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theObject);
            size += getEncodedSize(theAttributes);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theObject);
            encode(byteWrapper, theAttributes);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_attributesOutOfScope_OIH_AHS(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * The tag follows the attribute set. Two attributes and a null tag give 4 + 4 + 4 + 12 + 4 + 4
     * = 32 bytes.
     */
    public void provideAttributeValueUpdate(final ObjectInstanceHandle theObject, final AttributeHandleSet theAttributes, final byte[] userSuppliedTag) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theObject);
            size += getEncodedSize(theAttributes);
            size += getEncodedSize(userSuppliedTag);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theObject);
            encode(byteWrapper, theAttributes);
            encode(byteWrapper, userSuppliedTag);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_provideAttributeValueUpdate_OIH_AHS_BX(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Same layout as the scope frames: instance, then the attribute set.
     */
    public void turnUpdatesOnForObjectInstance(final ObjectInstanceHandle theObject, final AttributeHandleSet theAttributes) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theObject);
            size += getEncodedSize(theAttributes);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theObject);
            encode(byteWrapper, theAttributes);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_turnUpdatesOnForObjectInstance_OIH_AHS(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * The rate designator string follows the set. For "r" it adds 8 bytes to the layout without
     * the designator.
     */
    public void turnUpdatesOnForObjectInstance(final ObjectInstanceHandle theObject, final AttributeHandleSet theAttributes, final String updateRateDesignator) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theObject);
            size += getEncodedSize(theAttributes);
            size += getEncodedSize(updateRateDesignator);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theObject);
            encode(byteWrapper, theAttributes);
            encode(byteWrapper, updateRateDesignator);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_turnUpdatesOnForObjectInstance_OIH_AHS_S(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Instance and attribute set only, the same layout as the turn-on frame without a designator.
     */
    public void turnUpdatesOffForObjectInstance(final ObjectInstanceHandle theObject, final AttributeHandleSet theAttributes) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theObject);
            size += getEncodedSize(theAttributes);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theObject);
            encode(byteWrapper, theAttributes);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_turnUpdatesOffForObjectInstance_OIH_AHS(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * The transport int follows the attribute set, so this frame is 4 bytes longer than a scope
     * frame for the same set.
     */
    public void confirmAttributeTransportationTypeChange(final ObjectInstanceHandle theObject, final AttributeHandleSet theAttributes, final TransportationTypeHandle theTransportation) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theObject);
            size += getEncodedSize(theAttributes);
            size += getEncodedSize(theTransportation);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theObject);
            encode(byteWrapper, theAttributes);
            encode(byteWrapper, theTransportation);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_confirmAttributeTransportationTypeChange_OIH_AHS_TTH(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Interaction handle and transport as two ints, giving a fixed 20-byte frame.
     */
    public void confirmInteractionTransportationTypeChange(final InteractionClassHandle theInteraction, final TransportationTypeHandle theTransportation) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theInteraction);
            size += getEncodedSize(theTransportation);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theInteraction);
            encode(byteWrapper, theTransportation);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_confirmInteractionTransportationTypeChange_ICH_TTH(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Instance, attribute and transport, one int each, giving a fixed 24-byte frame.
     */
    public void reportAttributeTransportationType(final ObjectInstanceHandle theObject, final AttributeHandle theAttribute, final TransportationTypeHandle theTransportation) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theObject);
            size += getEncodedSize(theAttribute);
            size += getEncodedSize(theTransportation);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theObject);
            encode(byteWrapper, theAttribute);
            encode(byteWrapper, theTransportation);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_reportAttributeTransportationType_OIH_AH_TTH(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * The federate handle comes first here, before the interaction and transport ints; the frame
     * is a fixed 24 bytes.
     */
    public void reportInteractionTransportationType(final FederateHandle theFederate, final InteractionClassHandle theInteraction, final TransportationTypeHandle theTransportation) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theFederate);
            size += getEncodedSize(theInteraction);
            size += getEncodedSize(theTransportation);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theFederate);
            encode(byteWrapper, theInteraction);
            encode(byteWrapper, theTransportation);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_reportInteractionTransportationType_FH_ICH_TTH(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Instance, offered set, then tag; one attribute and a 2-byte tag give 4 + 4 + 4 + 8 + 6 + 4 =
     * 30 bytes.
     */
    public void requestAttributeOwnershipAssumption(final ObjectInstanceHandle theObject, final AttributeHandleSet offeredAttributes, final byte[] userSuppliedTag) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theObject);
            size += getEncodedSize(offeredAttributes);
            size += getEncodedSize(userSuppliedTag);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theObject);
            encode(byteWrapper, offeredAttributes);
            encode(byteWrapper, userSuppliedTag);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_requestAttributeOwnershipAssumption_OIH_AHS_BX(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Instance and offered set, without a tag.
     */
    public void requestDivestitureConfirmation(final ObjectInstanceHandle theObject, final AttributeHandleSet offeredAttributes) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theObject);
            size += getEncodedSize(offeredAttributes);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theObject);
            encode(byteWrapper, offeredAttributes);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_requestDivestitureConfirmation_OIH_AHS(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Same layout as the assumption request: instance, secured set, tag.
     */
    public void attributeOwnershipAcquisitionNotification(final ObjectInstanceHandle theObject, final AttributeHandleSet securedAttributes, final byte[] userSuppliedTag) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theObject);
            size += getEncodedSize(securedAttributes);
            size += getEncodedSize(userSuppliedTag);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theObject);
            encode(byteWrapper, securedAttributes);
            encode(byteWrapper, userSuppliedTag);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_attributeOwnershipAcquisitionNotification_OIH_AHS_BX(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Instance and attribute set, without a tag.
     */
    public void attributeOwnershipUnavailable(final ObjectInstanceHandle theObject, final AttributeHandleSet theAttributes) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theObject);
            size += getEncodedSize(theAttributes);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theObject);
            encode(byteWrapper, theAttributes);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_attributeOwnershipUnavailable_OIH_AHS(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Instance, candidate set, then the length-prefixed tag.
     */
    public void requestAttributeOwnershipRelease(final ObjectInstanceHandle theObject, final AttributeHandleSet candidateAttributes, final byte[] userSuppliedTag) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theObject);
            size += getEncodedSize(candidateAttributes);
            size += getEncodedSize(userSuppliedTag);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theObject);
            encode(byteWrapper, candidateAttributes);
            encode(byteWrapper, userSuppliedTag);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_requestAttributeOwnershipRelease_OIH_AHS_BX(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Instance and attribute set; an empty set still writes its zero count, so the minimum frame
     * is 20 bytes.
     */
    public void confirmAttributeOwnershipAcquisitionCancellation(final ObjectInstanceHandle theObject, final AttributeHandleSet theAttributes) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theObject);
            size += getEncodedSize(theAttributes);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theObject);
            encode(byteWrapper, theAttributes);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_confirmAttributeOwnershipAcquisitionCancellation_OIH_AHS(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Instance, attribute and owner handle ints, giving a fixed 24-byte frame.
     */
    public void informAttributeOwnership(final ObjectInstanceHandle theObject, final AttributeHandle theAttribute, final FederateHandle theOwner) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theObject);
            size += getEncodedSize(theAttribute);
            size += getEncodedSize(theOwner);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theObject);
            encode(byteWrapper, theAttribute);
            encode(byteWrapper, theOwner);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_informAttributeOwnership_OIH_AH_FH(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Instance and attribute ints, giving a fixed 20-byte frame.
     */
    public void attributeIsNotOwned(final ObjectInstanceHandle theObject, final AttributeHandle theAttribute) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theObject);
            size += getEncodedSize(theAttribute);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theObject);
            encode(byteWrapper, theAttribute);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_attributeIsNotOwned_OIH_AH(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Same fixed 20-byte layout as attributeIsNotOwned; only the native entry point differs.
     */
    public void attributeIsOwnedByRTI(final ObjectInstanceHandle theObject, final AttributeHandle theAttribute) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theObject);
            size += getEncodedSize(theAttribute);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theObject);
            encode(byteWrapper, theAttribute);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_attributeIsOwnedByRTI_OIH_AH(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * The frame size is 12 plus the time's encodedLength, for example 20 for an 8-byte time.
     */
    public void timeRegulationEnabled(final LogicalTime time) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(time);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, time);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_timeRegulationEnabled_LT(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Same layout as timeRegulationEnabled: the time bytes between the reference and POST_MAGIC.
     */
    public void timeConstrainedEnabled(final LogicalTime time) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(time);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, time);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_timeConstrainedEnabled_LT(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * The granted time is written raw with no length prefix, so the receiver must already know its
     * encoded length.
     */
    public void timeAdvanceGrant(final LogicalTime theTime) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theTime);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theTime);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_timeAdvanceGrant_LT(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * The retraction handle takes its externalized length plus 4, so a 12-byte externalization
     * gives 4 + 4 + 16 + 4 = 28 bytes.
     */
    public void requestRetraction(final MessageRetractionHandle theHandle) throws FederateInternalError {
        try {
            int size = 0;
            size += 4;
            size += getEncodedSize(_federateRef);
            size += getEncodedSize(theHandle);
            size += 4;
            ByteWrapper byteWrapper = new ByteWrapper(size);
            encode(byteWrapper, PRE_MAGIC);
            encode(byteWrapper, _federateRef);
            encode(byteWrapper, theHandle);
            encode(byteWrapper, POST_MAGIC);
            INVOKING_USER_CALLBACK_requestRetraction_MRH(byteWrapper.array());
        } finally {
            cleanup();
        }
    }

    /**
     * Empties the region map so the next callback's temporary ids start again at 0x77FF0000. It is
     * called from every callback's finally block.
     */
    private void cleanup() {
        if (!_conveyedRegionMap.isEmpty()) {
            _conveyedRegionMap.clear();
        }
    }

    /**
     * A 4-byte count, 2 bytes per UTF-16 code unit, plus 2 more; "ab" sizes to 10. length() counts
     * code units, so a character outside the basic plane counts twice.
     */
    private int getEncodedSize(final String s) {
        return 4 + s.length() * 2 + 2;
    }

    /**
     * Writes the code-unit count, then each char high byte first; "ab" becomes the count 2
     * followed by 0x00 0x61 0x00 0x62.
     */
    private void encode(final ByteWrapper byteWrapper, final String s) {
        final int length = s.length();
        byteWrapper.putInt(length);

        for(int i = 0; i < length; i++) {
            final char c = s.charAt(i);
            // The unsigned shift and mask keep the upper 8 bits of the 16-bit char; for 0x00E9, hi
            // is 0 and lo is 0xE9.
            final int hi = (c >>> 8) & 0xFF;
            final int lo = (c) & 0xFF;
            byteWrapper.put(hi);
            byteWrapper.put(lo);
        }
   }

    /**
     * Both presence flags come first as ints 1 or 0, then only the parts that are present,
     * federate before regions, so a reader must check both flags before parsing the rest.
     */
    private void encode(final ByteWrapper byteWrapper, final FederateAmbassador.SupplementalReflectInfo reflectInfo) {
        byteWrapper.putInt(reflectInfo.hasProducingFederate() ? 1 : 0);
        byteWrapper.putInt(reflectInfo.hasSentRegions() ? 1 : 0);

        if (reflectInfo.hasProducingFederate()) {
            encode(byteWrapper, reflectInfo.getProducingFederate());
        }

        if (reflectInfo.hasSentRegions()) {
            // Each region handle is replaced by a new temporary id, and the id is recorded in
            // _conveyedRegionMap.
            encode(byteWrapper, reflectInfo.getSentRegions());
        }
    }

    /**
     * 8 bytes for the two flags, plus 4 for a producing federate and 4 + 4n for n regions; it
     * matches the encode above and leaves the map untouched.
     */
    private int getEncodedSize(final FederateAmbassador.SupplementalReflectInfo reflectInfo) {
        int size = 8;

        if (reflectInfo.hasProducingFederate()) {
            size += getEncodedSize(reflectInfo.getProducingFederate());
        }

        if (reflectInfo.hasSentRegions()) {
            size += getEncodedSize(reflectInfo.getSentRegions());
        }

        return size;
    }

    /**
     * Same flag-then-payload layout as the reflect info, so one decoding routine can serve both.
     */
    private void encode(final ByteWrapper byteWrapper, final FederateAmbassador.SupplementalReceiveInfo receiveInfo) {
        byteWrapper.putInt(receiveInfo.hasProducingFederate() ? 1 : 0);
        byteWrapper.putInt(receiveInfo.hasSentRegions() ? 1 : 0);

        if (receiveInfo.hasProducingFederate()) {
            encode(byteWrapper, receiveInfo.getProducingFederate());
        }

        if (receiveInfo.hasSentRegions()) {
            encode(byteWrapper, receiveInfo.getSentRegions());
        }
    }

    /**
     * No flags set gives 8; a federate alone gives 12; a federate and three regions give 8 + 4 +
     * 16 = 28.
     */
    private int getEncodedSize(final FederateAmbassador.SupplementalReceiveInfo receiveInfo) {
        int size = 8;

        if (receiveInfo.hasProducingFederate()) {
            size += getEncodedSize(receiveInfo.getProducingFederate());
        }

        if (receiveInfo.hasSentRegions()) {
            size += getEncodedSize(receiveInfo.getSentRegions());
        }

        return size;
    }

    /**
     * Only a producing-federate flag exists here, with the handle int written after it when the
     * flag is set.
     */
    private void encode(final ByteWrapper byteWrapper, final FederateAmbassador.SupplementalRemoveInfo removeInfo) {
        byteWrapper.putInt(removeInfo.hasProducingFederate() ? 1 : 0);

        if (removeInfo.hasProducingFederate()) {
            encode(byteWrapper, removeInfo.getProducingFederate());
        }
    }

    /**
     * Always 4 or 8 bytes, depending on whether a producing federate is present.
     */
    private int getEncodedSize(final FederateAmbassador.SupplementalRemoveInfo removeInfo) {
        int size = 4;

        if (removeInfo.hasProducingFederate()) {
            size += getEncodedSize(removeInfo.getProducingFederate());
        }

        return size;
    }

    /**
     * Handles of this type always take one int, whatever the argument.
     */
    private int getEncodedSize(final ObjectInstanceHandle objectInstanceHandle) {
        return 4;
    }

    private void encode(final ByteWrapper byteWrapper, final ObjectInstanceHandle objectInstanceHandle) {
        // HandleHelperEvolved turns the handle into the int the native side uses.
        byteWrapper.putInt(HandleHelperEvolved.externalizeObjectInstanceHandle(objectInstanceHandle));
    }

    private int getEncodedSize(final ObjectClassHandle objectClassHandle) {
        return 4;
    }

    private void encode(final ByteWrapper byteWrapper, final ObjectClassHandle objectClassHandle) {
        byteWrapper.putInt(HandleHelperEvolved.externalizeObjectClassHandle(objectClassHandle));
    }

    /**
     * The time reports its own byte length, and encode below writes exactly that many bytes.
     */
    private int getEncodedSize(final LogicalTime time) {
        return time.encodedLength();
    }

    private void encode(final ByteWrapper byteWrapper, final LogicalTime time) {
        try {
            // The time is written straight into the backing array at the current position,
            // bypassing the wrapper's put methods.
            time.encode(byteWrapper.array(), byteWrapper.getPos());
            // The wrapper's position does not see the direct write, so this advance keeps later
            // fields from overwriting the time bytes.
            byteWrapper.advance(time.encodedLength());
        } catch(CouldNotEncode couldNotEncode) {
            // The callbacks declare only FederateInternalError, so the checked CouldNotEncode is
            // rethrown unchecked; the caller's finally still runs cleanup.
            throw new RuntimeException("Failed to encode logical time", couldNotEncode);
        }
    }

    /**
     * Returns the region recorded under a temporary id during the current callback. It returns
     * null for ids never issued, and for every id once cleanup has run.
     */
    public RegionHandle getConveyedRegion(final int regionId) {
        return (RegionHandle) _conveyedRegionMap.get(new Integer(regionId));
    }

    private void encode(final ByteWrapper byteWrapper, final AttributeHandle handle) {
        // Used for map keys; the set encoder below externalizes attribute handles inline instead.
        byteWrapper.putInt(HandleHelperEvolved.externalizeAttributeHandle(handle));
    }

    private void encode(final ByteWrapper byteWrapper, final ParameterHandle handle) {
        // Writes a parameter map key as its externalized int.
        byteWrapper.putInt(HandleHelperEvolved.externalizeParameterHandle(handle));
    }

    private void encode(final ByteWrapper byteWrapper, final SynchronizationPointFailureReason reason) {
        // SynchronizationPointFailureReasonHelperEvolved supplies the int code, which always takes
        // 4 bytes.
        byteWrapper.putInt(SynchronizationPointFailureReasonHelperEvolved.encode(reason));
    }

    private void encode(final ByteWrapper byteWrapper, final int federateRef) {
        // The reference goes out as a raw int with no conversion.
        byteWrapper.putInt(federateRef);
    }

    private int getEncodedSize(final SynchronizationPointFailureReason reason) {
        return 4;
    }

    private int getEncodedSize(final int federateRef) {
        return 4;
    }

    /**
     * Writes a length-prefixed block; a null tag writes only a zero length, so the receiver sees
     * it as an empty tag.
     */
    private void encode(final ByteWrapper byteWrapper, final byte[] userSuppliedTag) {
        if(userSuppliedTag != null) {
            byteWrapper.putInt(userSuppliedTag.length);
            byteWrapper.put(userSuppliedTag);
        } else {
            byteWrapper.putInt(0);
        }
    }

    /**
     * 4 for the length plus the tag bytes; a 5-byte tag gives 9, and null gives 4.
     */
    private int getEncodedSize(final byte[] userSuppliedTag) {
        if(userSuppliedTag != null) {
            return 4 + userSuppliedTag.length;
        }

        return 4;
    }

    private void encode(final ByteWrapper byteWrapper, final SaveFailureReason reason) {
        // Goes through the private switch at the end of the class rather than a helper class.
        final int encodedValue = encode(reason);
        byteWrapper.putInt(encodedValue);
    }

    private int getEncodedSize(final SaveFailureReason reason) {
        return 4;
    }

    private void encode(final ByteWrapper byteWrapper, final FederateHandleSaveStatusPair[] response) {
        // Each element takes two ints, handle then status; a null element or null handle field
        // fails here, after the buffer has been allocated.
        byteWrapper.putInt(response.length);

        for(int i = 0; i < response.length; i++) {
            final FederateHandleSaveStatusPair pair = response[i];
            byteWrapper.putInt(HandleHelperEvolved.externalizeFederateHandle(pair.handle));
            byteWrapper.putInt(SaveStatusHelperEvolved.encode(pair.status));
        }
    }

    private int getEncodedSize(final FederateHandleSaveStatusPair[] response) {
        // 8 bytes per pair plus the count, so three pairs size to 28.
        return 4 + (response.length * 8);
    }

    private void encode(final ByteWrapper byteWrapper, final FederateHandle federateHandle) {
        byteWrapper.putInt(HandleHelperEvolved.externalizeFederateHandle(federateHandle));
    }

    private int getEncodedSize(final FederateHandle federateHandle) {
        return 4;
    }

    private void encode(final ByteWrapper byteWrapper, final RestoreFailureReason reason) {
        // The private RestoreFailureReason switch supplies the code.
        final int encodedValue = encode(reason);
        byteWrapper.putInt(encodedValue);
    }

    private int getEncodedSize(final RestoreFailureReason reason) {
        return 4;
    }

    private void encode(final ByteWrapper byteWrapper, final FederateRestoreStatus[] response) {
        byteWrapper.putInt(response.length);

        for(int i = 0; i < response.length; i++) {
            final FederateRestoreStatus status = response[i];
            // The pre-restore handle comes before the post-restore handle, and the status is last.
            byteWrapper.putInt(HandleHelperEvolved.externalizeFederateHandle(status.preRestoreHandle));
            byteWrapper.putInt(HandleHelperEvolved.externalizeFederateHandle(status.postRestoreHandle));
            byteWrapper.putInt(RestoreStatusHelperEvolved.encode(status.status));
        }
    }

    private int getEncodedSize(final FederateRestoreStatus[] response) {
        // 12 bytes per entry plus the count, so two entries size to 28.
        return 4 + (response.length * 12);
    }

    private void encode(final ByteWrapper byteWrapper, final FederateHandleSet federateHandleSet) {
        // Handles are written in the set's iteration order after the count.
        byteWrapper.putInt(federateHandleSet.size());

        for(FederateHandle federateHandle : federateHandleSet) {
            byteWrapper.putInt(HandleHelperEvolved.externalizeFederateHandle(federateHandle));
        }
    }

    private int getEncodedSize(final FederateHandleSet federateHandleSet) {
        // 4 bytes per handle plus the count, so an empty set takes 4 bytes.
        return 4 + (federateHandleSet.size() * 4);
    }

    private void encode(final ByteWrapper byteWrapper, final InteractionClassHandle theHandle) {
        byteWrapper.putInt(HandleHelperEvolved.externalizeInteractionClassHandle(theHandle));
    }

    private int getEncodedSize(final InteractionClassHandle theHandle) {
        return 4;
    }

    private void encode(final ByteWrapper byteWrapper, final TransportationTypeHandle theTransport) {
        // TransportationTypeHelperEvolved maps the transport to one int.
        byteWrapper.putInt(TransportationTypeHelperEvolved.encode(theTransport));
    }

    private int getEncodedSize(final TransportationTypeHandle theTransport) {
        return 4;
    }

    private void encode(final ByteWrapper byteWrapper, final OrderType sentOrdering) {
        // The same encoder serves both sent and received order arguments.
        byteWrapper.putInt(OrderTypeHelperEvolved.encode(sentOrdering));
    }

    private int getEncodedSize(final OrderType sentOrdering) {
        return 4;
    }

    /**
     * Writes the entry count, then for each entry the handle int and the length-prefixed value, in
     * the entrySet iteration order.
     */
    private void encode(final ByteWrapper byteWrapper, final AttributeHandleValueMap theAttributes) {
        byteWrapper.putInt(theAttributes.size());

        for(final Iterator i = theAttributes.entrySet().iterator(); i.hasNext(); ) {
            final Map.Entry entry = (Map.Entry) i.next();
            final AttributeHandle handle = (AttributeHandle) entry.getKey();
            final byte[] value = (byte[]) entry.getValue();
            encode(byteWrapper, handle);
            encode(byteWrapper, value);
        }
    }

    /**
     * Each entry takes 8 + value length (4 for the handle, 4 for the length prefix). Values of 3
     * and 5 bytes give 4 + 11 + 13 = 28.
     */
    private int getEncodedSize(final AttributeHandleValueMap theAttributes) {
        int size = 4;

        for(final Iterator i = theAttributes.entrySet().iterator(); i.hasNext(); ) {
            final Map.Entry entry = (Map.Entry) i.next();
            final byte[] value = (byte[]) entry.getValue();
            // A null value throws NullPointerException here before allocation, although
            // encode(byte[]) would accept it.
            size += 8 + value.length;
        }

        return size;
    }

    /**
     * Writes the region count and then one temporary id per region in iteration order. The
     * RegionHandle never reaches the frame itself; the receiver resolves the id through
     * getConveyedRegion.
     */
    private void encode(final ByteWrapper byteWrapper, final RegionHandleSet sentRegions) {
        byteWrapper.putInt(sentRegions.size());

        for(Iterator i = sentRegions.iterator(); i.hasNext(); ) {
            RegionHandle conveyedRegion = (RegionHandle) i.next();
            // Ids count up from the map's current size, so a callback with two regions issues
            // 0x77FF0000 and 0x77FF0001. Keys never collide, because each insert raises the size.
            int temporaryId = 0x77FF0000 + _conveyedRegionMap.size();
            _conveyedRegionMap.put(new Integer(temporaryId), conveyedRegion);
            byteWrapper.putInt(temporaryId);
        }
    }

    /**
     * Counts the ids without adding to the map, so sizing first does not move the numbering.
     */
    private int getEncodedSize(final RegionHandleSet sentRegions) {
        return 4 + (sentRegions.size() * 4);
    }

    private void encode(final ByteWrapper byteWrapper, final MessageRetractionHandle retractionHandle) {
        // The externalized form is read twice, here and in getEncodedSize, so it must have the
        // same length each time.
        byte[] bytes = HandleHelperEvolved.externalizeMessageRetractionHandle(retractionHandle);
        int id = HandleHelperEvolved.externalizeReceiverMessageRetractionHandle(retractionHandle);
        byteWrapper.putInt(id);
        // The length written covers only the bytes after the replaced first four.
        byteWrapper.putInt(bytes.length - 4); // first four bytes are replaced by the id above
        // A 12-byte externalization writes the id, the length 8 and bytes 4..11: 16 bytes,
        // matching getEncodedSize.
        byteWrapper.put(bytes, 4, bytes.length - 4);
    }

    private int getEncodedSize(final MessageRetractionHandle retractionHandle) {
        // The externalized length plus 4 equals id (4) + length (4) + the remaining length - 4
        // bytes.
        return HandleHelperEvolved.externalizeMessageRetractionHandle(retractionHandle).length + 4;
    }

    /**
     * Same entry layout as the attribute value map: the handle int, then the length-prefixed
     * value.
     */
    private void encode(final ByteWrapper byteWrapper, final ParameterHandleValueMap parameters) {
        byteWrapper.putInt(parameters.size());

        for(final Iterator i = parameters.entrySet().iterator(); i.hasNext(); ) {
            final Map.Entry entry = (Map.Entry) i.next();
            final ParameterHandle handle = (ParameterHandle) entry.getKey();
            final byte[] value = (byte[]) entry.getValue();
            encode(byteWrapper, handle);
            encode(byteWrapper, value);
        }
    }

    private int getEncodedSize(final ParameterHandleValueMap parameters) {
        int size = 4;

        for(final Iterator i = parameters.entrySet().iterator(); i.hasNext(); ) {
            final Map.Entry entry = (Map.Entry) i.next();
            final byte[] value = (byte[]) entry.getValue();
            // One parameter with a 10-byte value makes the map 4 + 18 = 22 bytes.
            size += 8 + value.length;
        }

        return size;
    }

    /**
     * Writes the count, then one externalized int per attribute handle.
     */
    private void encode(final ByteWrapper byteWrapper, final AttributeHandleSet theAttributes) {
        byteWrapper.putInt(theAttributes.size());

        for(Iterator i = theAttributes.iterator(); i.hasNext(); ) {
            AttributeHandle attributeHandle = (AttributeHandle)i.next();
            byteWrapper.putInt(HandleHelperEvolved.externalizeAttributeHandle(attributeHandle));
        }
    }

    private int getEncodedSize(final AttributeHandleSet theAttributes) {
        // 4 per handle plus the count; three attributes size to 16.
        return 4 + (theAttributes.size() * 4);
    }

    private int getEncodedSize(final AttributeHandle theAttribute) {
        return 4;
    }

    private int getEncodedSize(final FederationExecutionInformationSet theFederationExecutionInformationSet) {
        int size = 4;

        for(FederationExecutionInformation federationExecutionInformation : theFederationExecutionInformationSet) {
            // Each execution adds two strings, sized by the same string rule as every other string
            // field.
            size += getEncodedSize(federationExecutionInformation.federationExecutionName);
            size += getEncodedSize(federationExecutionInformation.logicalTimeImplementationName);
        }

        return size;
    }

    private void encode(final ByteWrapper byteWrapper, final FederationExecutionInformationSet theFederationExecutionInformationSet) {
        // The count comes before the pairs of names, and both names of each execution are written
        // back to back.
        byteWrapper.putInt(theFederationExecutionInformationSet.size());

        for(FederationExecutionInformation federationExecutionInformation : theFederationExecutionInformationSet) {
            encode(byteWrapper, federationExecutionInformation.federationExecutionName);
            encode(byteWrapper, federationExecutionInformation.logicalTimeImplementationName);
        }
    }

    private int getEncodedSize(final Set<String> objectNames) {
        // The count plus each name's string size: {"a", "bc"} gives 4 + 8 + 10 = 22.
        int size = 4;

        for(String objectName : objectNames) {
            size += getEncodedSize(objectName);
        }

        return size;
    }

    private void encode(final ByteWrapper byteWrapper, final Set<String> objectNames) {
        // Iteration order must match the sizing loop above, which holds for the same unmodified
        // set.
        byteWrapper.putInt(objectNames.size());

        for(String objectName : objectNames) {
            encode(byteWrapper, objectName);
        }
    }

    /**
     * The ByteBuffer overloads from here to the helper switches write the same layouts as the
     * ByteWrapper encoders into a java.nio.ByteBuffer, whose relative puts advance its position
     * themselves.
     */
    private void encode(java.nio.ByteBuffer byteWrapper, int federateRef) {
        byteWrapper.putInt(federateRef);
    }

    private void encode(java.nio.ByteBuffer byteWrapper, final String s) {
        final int length = s.length();
        byteWrapper.putInt(length);

        for(int i = 0; i < length; i++) {
            final char c = s.charAt(i);
            final int hi = (c >>> 8) & 0xFF;
            final int lo = (c) & 0xFF;
            // ByteBuffer.put takes a byte, so the masked int is cast down explicitly.
            byteWrapper.put((byte)hi);
            byteWrapper.put((byte)lo);
        }
    }

    private void encode(java.nio.ByteBuffer byteWrapper, SynchronizationPointFailureReason reason) {
        byteWrapper.putInt(SynchronizationPointFailureReasonHelperEvolved.encode(reason));
    }

    private void encode(java.nio.ByteBuffer byteWrapper, byte[] userSuppliedTag) {
        if(userSuppliedTag != null) {
            byteWrapper.putInt(userSuppliedTag.length);
            byteWrapper.put(userSuppliedTag);
        } else {
            byteWrapper.putInt(0);
        }
    }

    private void encode(java.nio.ByteBuffer byteWrapper, FederateHandleSet federateHandleSet) {
        byteWrapper.putInt(federateHandleSet.size());

        for(FederateHandle federateHandle : federateHandleSet) {
            byteWrapper.putInt(HandleHelperEvolved.externalizeFederateHandle(federateHandle));
        }
    }

    private void encode(java.nio.ByteBuffer byteWrapper, LogicalTime time) {
        try {
            // The time is encoded into a temporary array of encodedLength bytes and then bulk-put,
            // which moves the buffer's position by that length.
            byte[] tmp = new byte[time.encodedLength()];
            time.encode(tmp, 0);
            byteWrapper.put(tmp);
        } catch(CouldNotEncode couldNotEncode) {
            throw new RuntimeException("Failed to encode logical time", couldNotEncode);
        }
    }

    private void encode(java.nio.ByteBuffer byteWrapper, SaveFailureReason reason) {
        final int encodedValue = encode(reason);
        byteWrapper.putInt(encodedValue);
    }

    private void encode(java.nio.ByteBuffer byteWrapper, FederateHandleSaveStatusPair[] response) {
        byteWrapper.putInt(response.length);

        for(int i = 0; i < response.length; i++) {
            final FederateHandleSaveStatusPair pair = response[i];
            byteWrapper.putInt(HandleHelperEvolved.externalizeFederateHandle(pair.handle));
            byteWrapper.putInt(SaveStatusHelperEvolved.encode(pair.status));
        }
    }

    private void encode(java.nio.ByteBuffer byteWrapper, FederateHandle federateHandle) {
        byteWrapper.putInt(HandleHelperEvolved.externalizeFederateHandle(federateHandle));
    }

    private void encode(java.nio.ByteBuffer byteWrapper, RestoreFailureReason reason) {
        final int encodedValue = encode(reason);
        byteWrapper.putInt(encodedValue);
    }

    private void encode(java.nio.ByteBuffer byteWrapper, FederateRestoreStatus[] response) {
        byteWrapper.putInt(response.length);

        for(int i = 0; i < response.length; i++) {
            final FederateRestoreStatus status = response[i];
            byteWrapper.putInt(HandleHelperEvolved.externalizeFederateHandle(status.preRestoreHandle));
            byteWrapper.putInt(HandleHelperEvolved.externalizeFederateHandle(status.postRestoreHandle));
            byteWrapper.putInt(RestoreStatusHelperEvolved.encode(status.status));
        }
    }

    private void encode(java.nio.ByteBuffer byteWrapper, FederationExecutionInformationSet theFederationExecutionInformationSet) {
        byteWrapper.putInt(theFederationExecutionInformationSet.size());

        for(FederationExecutionInformation federationExecutionInformation : theFederationExecutionInformationSet) {
            encode(byteWrapper, federationExecutionInformation.federationExecutionName);
            encode(byteWrapper, federationExecutionInformation.logicalTimeImplementationName);
        }
    }

    private void encode(java.nio.ByteBuffer byteWrapper, ObjectClassHandle objectClassHandle) {
        byteWrapper.putInt(HandleHelperEvolved.externalizeObjectClassHandle(objectClassHandle));
    }

    private void encode(java.nio.ByteBuffer byteWrapper, InteractionClassHandle theHandle) {
        byteWrapper.putInt(HandleHelperEvolved.externalizeInteractionClassHandle(theHandle));
    }

    private void encode(java.nio.ByteBuffer byteWrapper, Set<String> objectNames) {
        byteWrapper.putInt(objectNames.size());

        for(String objectName : objectNames) {
            encode(byteWrapper, objectName);
        }
    }

    private void encode(java.nio.ByteBuffer byteWrapper, ObjectInstanceHandle objectInstanceHandle) {
        byteWrapper.putInt(HandleHelperEvolved.externalizeObjectInstanceHandle(objectInstanceHandle));
    }

    private void encode(java.nio.ByteBuffer byteWrapper, AttributeHandleValueMap theAttributes) {
        byteWrapper.putInt(theAttributes.size());

        for(final Iterator i = theAttributes.entrySet().iterator(); i.hasNext(); ) {
            final Map.Entry entry = (Map.Entry) i.next();
            final AttributeHandle handle = (AttributeHandle) entry.getKey();
            final byte[] value = (byte[]) entry.getValue();
            encode(byteWrapper, handle);
            encode(byteWrapper, value);
        }
    }

    private void encode(java.nio.ByteBuffer byteWrapper, AttributeHandle handle) {
        byteWrapper.putInt(HandleHelperEvolved.externalizeAttributeHandle(handle));
    }

    private void encode(java.nio.ByteBuffer byteWrapper, OrderType sentOrdering) {
        byteWrapper.putInt(OrderTypeHelperEvolved.encode(sentOrdering));
    }

    private void encode(java.nio.ByteBuffer byteWrapper, TransportationTypeHandle theTransport) {
        byteWrapper.putInt(TransportationTypeHelperEvolved.encode(theTransport));
    }

    private void encode(java.nio.ByteBuffer byteWrapper, FederateAmbassador.SupplementalReflectInfo reflectInfo) {
        byteWrapper.putInt(reflectInfo.hasProducingFederate() ? 1 : 0);
        byteWrapper.putInt(reflectInfo.hasSentRegions() ? 1 : 0);

        if (reflectInfo.hasProducingFederate()) {
            encode(byteWrapper, reflectInfo.getProducingFederate());
        }

        if (reflectInfo.hasSentRegions()) {
            encode(byteWrapper, reflectInfo.getSentRegions());
        }
    }

    private void encode(java.nio.ByteBuffer byteWrapper, RegionHandleSet sentRegions) {
        byteWrapper.putInt(sentRegions.size());

        for(Iterator i = sentRegions.iterator(); i.hasNext(); ) {
            RegionHandle conveyedRegion = (RegionHandle) i.next();
            // These ids come from the same map, so they continue the numbering started by any
            // ByteWrapper encoding in the same callback.
            int temporaryId = 0x77FF0000 + _conveyedRegionMap.size();
            _conveyedRegionMap.put(new Integer(temporaryId), conveyedRegion);
            byteWrapper.putInt(temporaryId);
        }
    }

    private void encode(java.nio.ByteBuffer byteWrapper, MessageRetractionHandle retractionHandle) {
        byte[] bytes = HandleHelperEvolved.externalizeMessageRetractionHandle(retractionHandle);
        int id = HandleHelperEvolved.externalizeReceiverMessageRetractionHandle(retractionHandle);
        byteWrapper.putInt(id);
        // As in the ByteWrapper form, the length excludes the four bytes replaced by the id.
        byteWrapper.putInt(bytes.length - 4); // first four bytes are replaced by the id above
        byteWrapper.put(bytes, 4, bytes.length - 4);
    }

    private void encode(java.nio.ByteBuffer byteWrapper, ParameterHandleValueMap parameters) {
        byteWrapper.putInt(parameters.size());

        for(final Iterator i = parameters.entrySet().iterator(); i.hasNext(); ) {
            final Map.Entry entry = (Map.Entry) i.next();
            final ParameterHandle handle = (ParameterHandle) entry.getKey();
            final byte[] value = (byte[]) entry.getValue();
            encode(byteWrapper, handle);
            encode(byteWrapper, value);
        }
    }

    private void encode(java.nio.ByteBuffer byteWrapper, ParameterHandle handle) {
        byteWrapper.putInt(HandleHelperEvolved.externalizeParameterHandle(handle));
    }


    private void encode(java.nio.ByteBuffer byteWrapper, FederateAmbassador.SupplementalReceiveInfo receiveInfo) {
        byteWrapper.putInt(receiveInfo.hasProducingFederate() ? 1 : 0);
        byteWrapper.putInt(receiveInfo.hasSentRegions() ? 1 : 0);

        if (receiveInfo.hasProducingFederate()) {
            encode(byteWrapper, receiveInfo.getProducingFederate());
        }

        if (receiveInfo.hasSentRegions()) {
            encode(byteWrapper, receiveInfo.getSentRegions());
        }
    }

    private void encode(java.nio.ByteBuffer byteWrapper, FederateAmbassador.SupplementalRemoveInfo removeInfo) {
        byteWrapper.putInt(removeInfo.hasProducingFederate() ? 1 : 0);

        if (removeInfo.hasProducingFederate()) {
            encode(byteWrapper, removeInfo.getProducingFederate());
        }
    }

    private void encode(java.nio.ByteBuffer byteWrapper, AttributeHandleSet theAttributes) {
        byteWrapper.putInt(theAttributes.size());

        for(Iterator i = theAttributes.iterator(); i.hasNext(); ) {
            AttributeHandle attributeHandle = (AttributeHandle)i.next();
            byteWrapper.putInt(HandleHelperEvolved.externalizeAttributeHandle(attributeHandle));
        }
    }
    // helper methods
    private int encode(final SaveFailureReason r) {
        // Holds the int code for the reason; each switch branch below assigns it exactly once.
        final int encodedValue;

        // The six listed reasons map to 0..5 in the order shown. A null reason throws
        // NullPointerException at this switch.
        switch(r) {
            case RTI_UNABLE_TO_SAVE:
                encodedValue = 0;
                break;
            case FEDERATE_REPORTED_FAILURE_DURING_SAVE:
                encodedValue = 1;
                break;
            case FEDERATE_RESIGNED_DURING_SAVE:
                encodedValue = 2;
                break;
            case RTI_DETECTED_FAILURE_DURING_SAVE:
                encodedValue = 3;
                break;
            case SAVE_TIME_CANNOT_BE_HONORED:
                encodedValue = 4;
                break;
            case SAVE_ABORTED:
                encodedValue = 5;
                break;
            default:
                // Any other constant falls back to 0, the same code as RTI_UNABLE_TO_SAVE.
                encodedValue = 0;
        }

        return encodedValue;
    }

    /**
     * Maps restore failures to the codes written by encode(ByteWrapper, RestoreFailureReason).
     */
    private int encode(final RestoreFailureReason r) {
        final int encodedValue;

        // The five listed reasons map to 0..4 in the order shown. A null reason throws
        // NullPointerException here.
        switch(r) {
            case RTI_UNABLE_TO_RESTORE:
                encodedValue = 0;
                break;
            case FEDERATE_REPORTED_FAILURE_DURING_RESTORE:
                encodedValue = 1;
                break;
            case FEDERATE_RESIGNED_DURING_RESTORE:
                encodedValue = 2;
                break;
            case RTI_DETECTED_FAILURE_DURING_RESTORE:
                encodedValue = 3;
                break;
            case RESTORE_ABORTED:
                encodedValue = 4;
                break;
            default:
                // Any other constant falls back to 0, the same code as RTI_UNABLE_TO_RESTORE.
                encodedValue = 0;
        }

        return encodedValue;
    }

}
