/*
 * Holds the arguments of an attributeOwnershipAcquisitionNotification (an object instance, an
 * attribute set and a supplied byte array) and replays them on a federate's ambassador when invoke
 * runs. A FederateInternalError from that call becomes a DebugLog entry through reportFailure
 * instead of leaving invoke.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.exceptions.FederateInternalError;
import se.zalvivex.prti1516e.logging.DebugLog;

public class AttributeOwnershipAcquisitionNotificationCallback extends CallbackTask {
    private ObjectInstanceHandle objectInstance;
    private AttributeHandleSet attributes;
    /**
     * The array reference is kept as is, so changes its creator makes after construction appear in
     * the delivered call.
     */
    private byte[] supplied;

    public AttributeOwnershipAcquisitionNotificationCallback(ObjectInstanceHandle objectInstance,
                                                             AttributeHandleSet attributes,
                                                             byte[] supplied) {
        this.objectInstance = objectInstance;
        this.attributes = attributes;
        this.supplied = supplied;
    }

    void reportFailure(String exceptionName, FederateCallback callback) {
        String failure = "Exception " + exceptionName
                + "occured in federate " + callback.getFederateId() + systemLabel;
        DebugLog.log(failure + "   attributeOwnershipAcquisitionNotification(" + objectInstance
                + ", " + attributes + ", " + supplied + ")");
    }

    @Override
    public void invoke(FederateCallback callback) {
        FederateAmbassador ambassador = callback.getAmbassador();

        // On failure the exception is logged and dropped, and the federate's callback state is
        // left untouched.
        try {
            ambassador.attributeOwnershipAcquisitionNotification(objectInstance, attributes,
                    supplied);
        } catch (FederateInternalError e) {
            reportFailure("FederateInternalError", callback);
        }
    }
}
