/*
 * Replays a confirmAttributeTransportationTypeChange notification, carrying the object instance,
 * the affected attribute set and the transportation type handle from construction until invoke.
 * invoke looks up the ambassador through the FederateCallback and passes all three on. A
 * FederateInternalError goes to reportFailure and does not leave the method.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.FederateInternalError;
import se.zalvivex.prti1516e.logging.DebugLog;

public class ConfirmAttributeTransportationTypeChangeCallback extends CallbackTask {
    private ObjectInstanceHandle objectInstance;
    private AttributeHandleSet attributes;
    /**
     * Forwarded unchanged as the third ambassador argument and not checked against the attributes.
     */
    private TransportationTypeHandle transportation;

    public ConfirmAttributeTransportationTypeChangeCallback(ObjectInstanceHandle objectInstance,
                                                        AttributeHandleSet attributes,
                                                        TransportationTypeHandle transportation) {
        this.objectInstance = objectInstance;
        this.attributes = attributes;
        this.transportation = transportation;
    }

    void reportFailure(String exceptionName, FederateCallback callback) {
        String failure = "Exception " + exceptionName
                + "occured in federate " + callback.getFederateId() + systemLabel;
        DebugLog.log(failure + "   confirmInteractionTransportationTypeChange("
                + null + ")");
    }

    @Override
    public void invoke(FederateCallback callback) {
        FederateAmbassador ambassador = callback.getAmbassador();

        // Both a success and a logged failure end invoke normally, leaving FederateCallback state
        // untouched.
        try {
            ambassador.confirmAttributeTransportationTypeChange(objectInstance, attributes,
                    transportation);
        } catch (FederateInternalError e) {
            reportFailure("FederateInternalError", callback);
        }
    }
}
