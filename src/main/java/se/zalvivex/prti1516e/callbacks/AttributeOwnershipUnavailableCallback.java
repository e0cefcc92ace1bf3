/*
 * Defers an attributeOwnershipUnavailable notification for one object instance and a set of
 * attributes until invoke receives a FederateCallback, whose ambassador then gets it. A
 * FederateInternalError raised there is logged and not propagated.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.exceptions.FederateInternalError;
import se.zalvivex.prti1516e.logging.DebugLog;

public class AttributeOwnershipUnavailableCallback extends CallbackTask {
    private ObjectInstanceHandle objectInstance;
    private AttributeHandleSet attributes;

    public AttributeOwnershipUnavailableCallback(ObjectInstanceHandle objectInstance,
                                                 AttributeHandleSet attributes) {
        this.objectInstance = objectInstance;
        this.attributes = attributes;
    }

    /**
     * Formats the failure from the exception name, the federate id taken from the callback, the
     * inherited systemLabel and both captured arguments.
     */
    void reportFailure(String exceptionName, FederateCallback callback) {
        String failure = "Exception " + exceptionName
                + "occured in federate " + callback.getFederateId() + systemLabel;
        DebugLog.log(failure + "   attributeOwnershipUnavailable(" + objectInstance + ", "
                + attributes + ")");
    }

    @Override
    public void invoke(FederateCallback callback) {
        FederateAmbassador ambassador = callback.getAmbassador();

        // FederateCallback state is not changed on either path.
        try {
            ambassador.attributeOwnershipUnavailable(objectInstance, attributes);
        } catch (FederateInternalError e) {
            reportFailure("FederateInternalError", callback);
        }
    }

}
