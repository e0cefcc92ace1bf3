package se.zalvivex.prti1516e.callback;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.LogicalTime;

/**
 * What a {@link Callback} needs from the federate it is delivered to.
 */
public interface RtiContext {
    FederateAmbassador getFederateAmbassador();

    /** The time the object was deleted at, or null when it was deleted without a time. */
    LogicalTime getDeleteTime(int objectId);

    /** Counts one callback as delivered. */
    void callbackDelivered();

    /** Forgets the object, once its removal has been delivered. */
    void removeObject(int objectId);
}
