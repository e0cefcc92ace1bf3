/*
 * Delivers a single failed object instance name reservation to the ambassador taken from the
 * FederateCallback. The name is forwarded unchanged and nothing is added to the callback. A
 * FederateInternalError is logged by reportFailure.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.exceptions.FederateInternalError;
import se.zalvivex.prti1516e.logging.DebugLog;

public class ObjectInstanceNameReservationFailedCallback extends CallbackTask {
    private String name;

    public ObjectInstanceNameReservationFailedCallback(String name) {
        this.name = name;
    }

    /**
     * Writes one DebugLog line with the exception name, the federate id, systemLabel and the
     * rejected name.
     */
    void reportFailure(String exceptionName, FederateCallback callback) {
        String failure = "Exception " + exceptionName
                + "occured in federate " + callback.getFederateId() + systemLabel;
        DebugLog.log(failure + "   objectInstanceNameReservationFailed(" + name +")");
    }

    @Override
    public void invoke(FederateCallback callback) {
        FederateAmbassador ambassador = callback.getAmbassador();

        try {
            ambassador.objectInstanceNameReservationFailed(name);
        } catch (FederateInternalError e) {
            reportFailure("FederateInternalError", callback);
        }
    }

}
