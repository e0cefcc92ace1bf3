/*
 * Tells the ambassador that the federation was saved, then resumes the FederateCallback. A
 * FederateInternalError is logged instead of propagated.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.exceptions.FederateInternalError;
import se.zalvivex.prti1516e.logging.DebugLog;

public class FederationSavedCallback extends CallbackTask {

    /**
     * The log entry shows an empty argument list because this task carries no data.
     */
    void reportFailure(String exceptionName, FederateCallback callback) {
        String failure = "Exception " + exceptionName
                + "occured in federate " + callback.getFederateId() + systemLabel;
        DebugLog.log(failure + "   federationSaved()");
    }

    @Override
    public void invoke(FederateCallback callback) {
        FederateAmbassador ambassador = callback.getAmbassador();

        try {
            ambassador.federationSaved();
            // Skipped if federationSaved throws FederateInternalError, which leaves the callback
            // unresumed.
            callback.resume();
        } catch (FederateInternalError e) {
            reportFailure("FederateInternalError", callback);
        }
    }
}
