/*
 * Callback that deletes an object instance when it is run with an RtiContext. execute first stores
 * on the object the delete time the context holds for its id. Only if the object was discovered
 * does it call the federate ambassador's removeObjectInstance with the tag, RECEIVE order and a
 * ProducingFederateInfo, and then report the delivery to the context. The producing federate and
 * the timestamp are fixed at construction, and the timestamp is read through getTimestamp.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.OrderType;
import hla.rti1516e.exceptions.RTIexception;

import se.zalvivex.prti1516e.callback.Callback;
import se.zalvivex.prti1516e.callback.RtiContext;

class DeleteObjectTask extends Callback {
    private final ObjectInstance objectInstance;
    private final byte[] tag;
    private final FederateHandle producingFederate;
    private final long timestamp;

    DeleteObjectTask(ObjectInstance o, byte[] t, FederateHandle h, long ts) {
        objectInstance = o;
        tag = t;
        producingFederate = h;
        timestamp = ts;
    }

    @Override
    public void execute(RtiContext context) {
        try {
            objectInstance.setDeleteTime(context.getDeleteTime(objectInstance.getObjectId()));
            if (objectInstance.isDiscovered()) {
                FederateAmbassador.SupplementalRemoveInfo info = new DeleteObjectTask.ProducingFederateInfo(
                    producingFederate
                );
                context.getFederateAmbassador().removeObjectInstance(objectInstance.getInstanceHandle(), tag, OrderType.RECEIVE, info);
                // Reached only when removeObjectInstance returns without throwing.
                context.callbackDelivered();
            }
            // These two steps run even if the callback throws an RTIexception, so the object is
            // always marked deleted and removed.
        } catch (RTIexception rTIexception) {
            // The exception is printed and not rethrown, so execute returns normally.
            rTIexception.printStackTrace();
        } finally {
            objectInstance.markDeleted();
            context.removeObject(objectInstance.getObjectId());
        }
    }

    public ObjectInstance getObjectInstance() {
        return objectInstance;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * hasProducingFederate reports false when the handle given to the constructor was null.
     */
    private static class ProducingFederateInfo implements FederateAmbassador.SupplementalRemoveInfo {
        private final FederateHandle federate;

        private ProducingFederateInfo(FederateHandle federate) {
            this.federate = federate;
        }

        @Override
        public boolean hasProducingFederate() {
            return federate != null;
        }

        @Override
        public FederateHandle getProducingFederate() {
            return federate;
        }

        @Override
        public String toString() {
            return "{" + federate + '}';
        }
    }
}
