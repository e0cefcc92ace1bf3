/*
 * Forwards a federationSynchronized notice, with its synchronization label and set of federate
 * handles, to the ambassador from the FederateCallback. A FederateInternalError raised there is
 * logged through reportFailure.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateHandleSet;
import hla.rti1516e.exceptions.FederateInternalError;
import se.zalvivex.prti1516e.logging.DebugLog;

public class FederationSynchronizedCallback extends CallbackTask {
    private String label;
    /**
     * Final, unlike the label, and passed to the ambassador unchanged.
     */
    private final FederateHandleSet federates;

    public FederationSynchronizedCallback(String label, FederateHandleSet federates) {
        this.label = label;
        this.federates = federates;
    }

    void reportFailure(String exceptionName, FederateCallback callback) {
        String failure = "Exception " + exceptionName
                + "occured in federate " + callback.getFederateId() + systemLabel;
        DebugLog.log(failure + "   federationSynchronized(" + label + federates + ")");
    }

    @Override
    public void invoke(FederateCallback callback) {
        FederateAmbassador ambassador = callback.getAmbassador();

        try {
            // No FederateCallback state changes here; both a success and a logged failure return
            // normally.
            ambassador.federationSynchronized(label, federates);
        } catch (FederateInternalError e) {
            reportFailure("FederateInternalError", callback);
        }
    }
}
