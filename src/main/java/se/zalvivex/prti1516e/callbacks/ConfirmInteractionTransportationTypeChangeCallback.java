/*
 * Queues a confirmInteractionTransportationTypeChange notification for one interaction class and
 * transportation type, and delivers it on invoke to the ambassador from the given
 * FederateCallback. Any FederateInternalError the ambassador throws is reported through
 * reportFailure, so invoke itself completes normally.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.FederateInternalError;
import se.zalvivex.prti1516e.logging.DebugLog;

public class ConfirmInteractionTransportationTypeChangeCallback extends CallbackTask {
    /**
     * Passed straight to the ambassador as the first argument, with no null check here.
     */
    private InteractionClassHandle interactionClass;
    private TransportationTypeHandle transportation;

    public ConfirmInteractionTransportationTypeChangeCallback(
            InteractionClassHandle interactionClass,
            TransportationTypeHandle transportation) {
        this.interactionClass = interactionClass;
        this.transportation = transportation;
    }

    void reportFailure(String exceptionName, FederateCallback callback) {
        String failure = "Exception " + exceptionName
                + "occured in federate " + callback.getFederateId() + systemLabel;
        DebugLog.log(failure + "   confirmInteractionTransportationTypeChange("
                + null + ")");
    }

    @Override
    public void invoke(FederateCallback callback) {
        FederateAmbassador ambassador = callback.getAmbassador();

        // Only FederateInternalError is handled; other exceptions propagate out of invoke.
        try {
            ambassador.confirmInteractionTransportationTypeChange(interactionClass, transportation);
        } catch (FederateInternalError e) {
            reportFailure("FederateInternalError", callback);
        }
    }
}
