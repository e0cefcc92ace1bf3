/*
 * Carries one attributeIsNotOwned notification for an object instance and an attribute, and
 * delivers it when invoke runs to the ambassador held by the FederateCallback argument. A
 * FederateInternalError thrown there is logged through reportFailure rather than rethrown.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.exceptions.FederateInternalError;
import se.zalvivex.prti1516e.logging.DebugLog;

public class AttributeIsNotOwnedCallback extends CallbackTask {
    private ObjectInstanceHandle objectInstance;
    private AttributeHandle attribute;

    public AttributeIsNotOwnedCallback(ObjectInstanceHandle objectInstance, AttributeHandle attribute) {
        this.objectInstance = objectInstance;
        this.attribute = attribute;
    }

    /**
     * Builds the log line from the exception name, the receiving federate's id, the inherited
     * systemLabel and the stored arguments, and throws nothing itself.
     */
    void reportFailure(String exceptionName, FederateCallback callback) {
        String failure = "Exception " + exceptionName
                + "occured in federate " + callback.getFederateId() + systemLabel;
        DebugLog.log(failure + "   attributeIsNotOwned(" + objectInstance + ", " + attribute
                + ")");
    }

    @Override
    public void invoke(FederateCallback callback) {
        FederateAmbassador ambassador = callback.getAmbassador();

        try {
            ambassador.attributeIsNotOwned(objectInstance, attribute);
        } catch (FederateInternalError e) {
            reportFailure("FederateInternalError", callback);
        }
    }
}
