/*
 * Holds a set of object instance names whose reservation failed and passes it to the ambassador's
 * multipleObjectInstanceNameReservationFailed on invoke. A FederateInternalError is logged through
 * reportFailure.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.exceptions.FederateInternalError;
import se.zalvivex.prti1516e.logging.DebugLog;

import java.util.Set;

public class MultipleObjectInstanceNameReservationFailedCallback extends CallbackTask {

    /**
     * Forwarded unchanged; unlike in the succeeded case, these names are not registered with the
     * FederateCallback.
     */
    private Set<String> names;

    public MultipleObjectInstanceNameReservationFailedCallback(Set<String> names) {
        this.names = names;
    }

    void reportFailure(String exceptionName, FederateCallback callback) {
        String failure = "Exception " + exceptionName
                + "occured in federate " + callback.getFederateId() + systemLabel;
        DebugLog.log(failure + "   multipleObjectInstanceNamesReservationFailed(" + names +")");
    }

    @Override
    public void invoke(FederateCallback callback) {
        FederateAmbassador ambassador = callback.getAmbassador();

        try {
            // No retry and no callback state change follow a logged failure.
            ambassador.multipleObjectInstanceNameReservationFailed(names);
        } catch (FederateInternalError e) {
            reportFailure("FederateInternalError", callback);
        }
    }

}
