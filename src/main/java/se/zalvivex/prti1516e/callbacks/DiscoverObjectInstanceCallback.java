/*
 * Delivers the discovery of an object instance whose handle lives in an ObjectCallbackContext,
 * then reports the outcome back to the FederateCallback. invoke drops contexts marked deleted.
 * Otherwise it picks the four- or three-argument discoverObjectInstance overload depending on
 * whether the federate handle is known, counts the discovery on success, and passes the context to
 * callback.accept through the finally block.
 */
package se.zalvivex.prti1516e.callbacks;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.exceptions.FederateInternalError;
import se.zalvivex.prti1516e.logging.DebugLog;

public class DiscoverObjectInstanceCallback extends CallbackTask {
    /**
     * Read at invoke time rather than at construction, so isDeleted and getInstanceHandle reflect
     * the context's state when the task runs.
     */
    private final ObjectCallbackContext context;
    private final ObjectClassHandle objectClass;
    private final String objectInstanceName;
    private final FederateHandle federate;

    public DiscoverObjectInstanceCallback(ObjectCallbackContext context,
                                          ObjectClassHandle objectClass,
                                          String objectInstanceName,
                                          FederateHandle federate) {
        this.context = context;
        this.objectClass = objectClass;
        this.objectInstanceName = objectInstanceName;
        this.federate = federate;
    }

    void reportFailure(String exceptionName, FederateCallback callback) {
        String failure = "Exception " + exceptionName
                + "occured in federate " + callback.getFederateId() + systemLabel;
        DebugLog.log(failure + "   discoverObjectInstance(" + context + ", " + objectClass + ", "
                + objectInstanceName + ")");
    }

    @Override
    public void invoke(FederateCallback callback) {
        // A deleted context is skipped entirely: no discovery is delivered, and
        // neither stop nor accept is called.
        if (context.isDeleted()) {
            return;
        }
        FederateAmbassador ambassador = callback.getAmbassador();

        try {
            // Pass the producing federate along only when it is known
            if (federate != null) {
                ambassador.discoverObjectInstance(context.getInstanceHandle(),
                        objectClass, objectInstanceName, federate);
            } else {
                ambassador.discoverObjectInstance(context.getInstanceHandle(),
                        objectClass, objectInstanceName);
            }
            // Reached only if the ambassador call returns, so a failed delivery is not counted.
            callback.countObjectInstanceDiscovered();
        } catch (FederateInternalError e) {
            reportFailure("FederateInternalError", callback);
            // Even with this return, the finally block still runs, so accept is called after a
            // logged failure as well as after a success.
            return;
        } finally {
            callback.accept(context);
        }
    }
}
