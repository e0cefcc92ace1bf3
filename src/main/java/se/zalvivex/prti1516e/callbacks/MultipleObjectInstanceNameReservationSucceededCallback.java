/*
 * Reports a successful reservation of several object instance names. invoke first records the
 * names on the FederateCallback through addNames, then notifies the ambassador, and logs a
 * FederateInternalError instead of rethrowing it.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.exceptions.FederateInternalError;
import se.zalvivex.prti1516e.logging.DebugLog;

import java.util.Set;

public class MultipleObjectInstanceNameReservationSucceededCallback extends CallbackTask {
    private Set<String> names;

    public MultipleObjectInstanceNameReservationSucceededCallback(Set<String> names) {
        this.names = names;
    }

    void reportFailure(String exceptionName, FederateCallback callback) {
        String failure = "Exception " + exceptionName
                + "occured in federate " + callback.getFederateId() + systemLabel;
        DebugLog.log(failure + "   multipleObjectInstanceNamesReservationSucceeded(" + names +")");
    }

    @Override
    public void invoke(FederateCallback callback) {
        FederateAmbassador ambassador = callback.getAmbassador();

        try {
            // Done before the ambassador call, so the names stay recorded even if that call
            // throws.
            callback.addNames(names);

            ambassador.multipleObjectInstanceNameReservationSucceeded(names);
        } catch (FederateInternalError e) {
            reportFailure("FederateInternalError", callback);
        }
    }
}
