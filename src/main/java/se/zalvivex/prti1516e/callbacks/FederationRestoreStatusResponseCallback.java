/*
 * Passes an array of FederateRestoreStatus values to the ambassador's
 * federationRestoreStatusResponse when invoke runs, taking the ambassador from the
 * FederateCallback. A FederateInternalError is logged by reportFailure and swallowed.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateRestoreStatus;
import hla.rti1516e.exceptions.FederateInternalError;
import se.zalvivex.prti1516e.logging.DebugLog;

public class FederationRestoreStatusResponseCallback extends CallbackTask {
    /**
     * The array reference given to the constructor is kept and forwarded as is, so later changes
     * by its creator show up in the delivered call.
     */
    private FederateRestoreStatus[] statuses;

    public FederationRestoreStatusResponseCallback(FederateRestoreStatus [] statuses) {
        this.statuses = statuses;
    }

    void reportFailure(String exceptionName, FederateCallback callback) {
        String failure = "Exception " + exceptionName
                + "occured in federate " + callback.getFederateId() + systemLabel;
        DebugLog.log(failure + "   federationRestoreStatusResponse(" + statuses +")");
    }

    @Override
    public void invoke(FederateCallback callback) {
        FederateAmbassador ambassador = callback.getAmbassador();

        try {
            ambassador.federationRestoreStatusResponse(statuses);
        } catch (FederateInternalError e) {
            reportFailure("FederateInternalError", callback);
        }
    }
}
