/*
 * Defers an informAttributeOwnership notice stating which federate owns a given attribute of an
 * object instance. The three handles are stored at construction. invoke fetches the ambassador
 * through the FederateCallback, passes the handles in the same order, and sends a
 * FederateInternalError to reportFailure rather than out of the method.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.exceptions.FederateInternalError;
import se.zalvivex.prti1516e.logging.DebugLog;

public class InformAttributeOwnershipCallback extends CallbackTask {
    private ObjectInstanceHandle objectInstance;
    private AttributeHandle attribute;
    /**
     * The owning federate's handle, forwarded as the third ambassador argument without a null
     * check.
     */
    private FederateHandle federate;

    public InformAttributeOwnershipCallback(ObjectInstanceHandle objectInstance,
                                            AttributeHandle attribute,
                                            FederateHandle federate) {
        this.objectInstance = objectInstance;
        this.attribute = attribute;
        this.federate = federate;
    }

    void reportFailure(String exceptionName, FederateCallback callback) {
        String failure = "Exception " + exceptionName
                + "occured in federate " + callback.getFederateId() + systemLabel;
        DebugLog.log(failure + "   informAttributeOwnership(" + objectInstance + ", " + attribute
                + ", " + federate + ")");
    }

    @Override
    public void invoke(FederateCallback callback) {
        FederateAmbassador ambassador = callback.getAmbassador();

        try {
            // The exception is logged and not rethrown, so callers see a normal return.
            ambassador.informAttributeOwnership(objectInstance, attribute, federate);
        } catch (FederateInternalError e) {
            reportFailure("FederateInternalError", callback);
        }
    }
}
