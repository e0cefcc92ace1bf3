/*
 * Handles federationRestoreBegun by marking the federate as regulating, notifying the ambassador
 * and resuming the FederateCallback. On success, invoke then ends by throwing RestoreInProgress to
 * its caller.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.exceptions.FederateInternalError;
import hla.rti1516e.exceptions.RestoreInProgress;
import se.zalvivex.prti1516e.logging.DebugLog;

public class FederationRestoreBegunCallback extends CallbackTask {

    void reportFailure(String exceptionName, FederateCallback callback) {
        String failure = "Exception " + exceptionName
                + "occured in federate " + callback.getFederateId() + systemLabel;
        DebugLog.log(failure + "   federationRestoreBegun()");
    }

    @Override
    public void invoke(FederateCallback callback) throws RestoreInProgress {
        FederateAmbassador ambassador = callback.getAmbassador();

        try {
            // Set before the ambassador call, so it stays set even when that call fails.
            callback.setRegulating(true);

            ambassador.federationRestoreBegun();
            callback.resume();
            // Not caught by the catch below, which handles only FederateInternalError, so it
            // leaves invoke carrying a message that asks for a restart of the callback loop.
            throw new RestoreInProgress("Restore in progress. Restart callback loop.");

        } catch (FederateInternalError e) {
            reportFailure("FederateInternalError", callback);
        }
    }
}
