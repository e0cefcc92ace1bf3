/*
 * Completes a restore. invoke calls callback.reset(), notifies the ambassador through
 * federationRestored, then calls callback.resume(), and logs any FederateInternalError.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.exceptions.FederateInternalError;
import se.zalvivex.prti1516e.logging.DebugLog;

public class FederationRestoredCallback extends CallbackTask {

    void reportFailure(String exceptionName, FederateCallback callback) {
        String failure = "Exception " + exceptionName
                + "occured in federate " + callback.getFederateId() + systemLabel;
        DebugLog.log(failure + "   federationRestored()");
    }

    @Override
    public void invoke(FederateCallback callback) {
        FederateAmbassador ambassador = callback.getAmbassador();

        try {
            // Runs before the ambassador is told, so the reset happens even if federationRestored
            // throws; resume is skipped in that case.
            callback.reset();
            ambassador.federationRestored();
            callback.resume();
        } catch (FederateInternalError e) {
            reportFailure("FederateInternalError", callback);
        }
    }
}
