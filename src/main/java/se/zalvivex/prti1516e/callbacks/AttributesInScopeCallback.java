/*
 * Wraps an attributesInScope notification so that it can run later against a federate's
 * ambassador. invoke fetches the ambassador from the FederateCallback and forwards the stored
 * instance handle and attribute set. A FederateInternalError is logged through reportFailure.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.exceptions.FederateInternalError;
import se.zalvivex.prti1516e.logging.DebugLog;

public class AttributesInScopeCallback extends CallbackTask {
    private ObjectInstanceHandle objectInstance;
    private AttributeHandleSet attributes;

    public AttributesInScopeCallback(ObjectInstanceHandle objectInstance,
            AttributeHandleSet attributes) {
        this.objectInstance = objectInstance;
        this.attributes = attributes;
    }

    /**
     * Used from the catch block in invoke; the attribute set appears in the logged call text
     * through its own toString.
     */
    void reportFailure(String exceptionName, FederateCallback callback) {
        String failure = "Exception " + exceptionName
                + "occured in federate " + callback.getFederateId() + systemLabel;
        DebugLog.log(failure + "   attributesInScope(" + objectInstance + ", " + attributes + ")");
    }

    @Override
    public void invoke(FederateCallback callback) {
        FederateAmbassador ambassador = callback.getAmbassador();

        // Exceptions other than FederateInternalError are not caught here and reach the caller of
        // invoke.
        try {
            ambassador.attributesInScope(objectInstance, attributes);
        } catch (FederateInternalError e) {
            reportFailure("FederateInternalError", callback);
        }
    }
}
