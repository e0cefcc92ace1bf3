/*
 * Starts a federate restore. invoke forwards the stored name, label and federate handle to the
 * ambassador's initiateFederateRestore, then throws RestoreInProgress out to its caller. If the
 * ambassador raises a FederateInternalError, reportFailure logs it instead and invoke returns
 * normally.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.exceptions.FederateInternalError;
import hla.rti1516e.exceptions.RestoreInProgress;
import se.zalvivex.prti1516e.logging.DebugLog;

public class InitiateFederateRestoreCallback extends CallbackTask {
    private String name;
    private FederateHandle federate;
    private String label;

    public InitiateFederateRestoreCallback(String name, FederateHandle federate, String label) {
        this.name = name;
        this.federate = federate;
        this.label = label;
    }

    void reportFailure(String exceptionName, FederateCallback callback) {
        String failure = "Exception " + exceptionName
                + "occured in federate " + callback.getFederateId() + systemLabel;
        DebugLog.log(failure + "   initiateFederateRestore(" + name + ", "
                + federate + ")");
    }

    @Override
    public void invoke(FederateCallback callback) throws RestoreInProgress {
        FederateAmbassador ambassador = callback.getAmbassador();

        try {
            // The arguments go in as name, label, federate, which differs from the constructor's
            // order of name, federate, label.
            ambassador.initiateFederateRestore(name, label, federate);
            // Escapes the catch below because it is not a FederateInternalError, and is declared
            // in the throws clause of invoke.
            throw new RestoreInProgress("Restore in progress. Restart callback loop.");
        } catch (FederateInternalError e) {
            reportFailure("FederateInternalError", callback);
        }
    }
}
