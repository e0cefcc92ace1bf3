/*
 * Holds the per-federate save status pairs and, on invoke, hands them to the
 * federationSaveStatusResponse of the ambassador obtained through the FederateCallback. A
 * FederateInternalError from that call goes to reportFailure, and invoke returns normally.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateHandleSaveStatusPair;
import hla.rti1516e.exceptions.FederateInternalError;
import se.zalvivex.prti1516e.logging.DebugLog;

public class FederationSaveStatusResponseCallback extends CallbackTask {
    private FederateHandleSaveStatusPair[] statuses;

    public FederationSaveStatusResponseCallback(FederateHandleSaveStatusPair[] statuses) {
        this.statuses = statuses;
    }

    void reportFailure(String exceptionName, FederateCallback callback) {
        String failure = "Exception " + exceptionName
                + "occured in federate " + callback.getFederateId() + systemLabel;
        DebugLog.log(failure + "   federationSaveStatusResponse(" + statuses + ")");
    }

    @Override
    public void invoke(FederateCallback callback) {
        FederateAmbassador ambassador = callback.getAmbassador();

        try {
            // Unlike the save-completion tasks, this one does not resume the callback; it only
            // forwards the statuses.
            ambassador.federationSaveStatusResponse(statuses);
        } catch (FederateInternalError e) {
            reportFailure("FederateInternalError", callback);
        }
    }
}
