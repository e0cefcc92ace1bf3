/*
 * Carries a SaveFailureReason to the ambassador's federationNotSaved and resumes the
 * FederateCallback once that call succeeds. Failures are written to DebugLog instead of being
 * rethrown.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.SaveFailureReason;
import hla.rti1516e.exceptions.FederateInternalError;
import se.zalvivex.prti1516e.logging.DebugLog;

public class FederationNotSavedCallback extends CallbackTask {
    /**
     * Passed unchanged to the ambassador and included in the failure log.
     */
    private SaveFailureReason reason;

    public FederationNotSavedCallback(SaveFailureReason reason) {
        this.reason = reason;
    }

    void reportFailure(String exceptionName, FederateCallback callback) {
        String failure = "Exception " + exceptionName
                + "occured in federate " + callback.getFederateId() + systemLabel;
        DebugLog.log(failure + "   federationNotSaved(" + reason + ")");
    }

    @Override
    public void invoke(FederateCallback callback) {
        FederateAmbassador ambassador = callback.getAmbassador();

        try {
            ambassador.federationNotSaved(reason);
            // Placed after the ambassador call inside the try, so a FederateInternalError skips
            // resume entirely.
            callback.resume();
        } catch (FederateInternalError e) {
            reportFailure("FederateInternalError", callback);
        }
    }
}
