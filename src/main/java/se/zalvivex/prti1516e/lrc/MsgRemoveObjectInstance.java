/*
 * Carries the deletion of an object instance until it is delivered to the federate ambassador.
 * deliver acknowledges the object id to the callback and calls the matching removeObjectInstance
 * overload only for an owned object. A finally block then applies the bookkeeping: for a timestamp
 * delivery that may be retracted, the delete is queued as pending. Otherwise the object is marked
 * deleted, and for sends that were not timestamp-ordered or that keep their timestamp order on
 * delivery, its context is also removed. The message is never droppable.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.OrderType;
import hla.rti1516e.exceptions.RTIexception;

import se.zalvivex.prti1516e.callbacks.FederateCallback;
import se.zalvivex.prti1516e.handles.MessageRetractionHandleImpl;

/**
 * Message delivered to the FederateAmbassador to initiate a removeObjectInstance delivery
 */
class MsgRemoveObjectInstance extends Msg {
    private static final long serialVersionUID = 3205863768571179163L;

    private final ObjectInstance _theObject;
    private final byte[] _userSuppliedTag;
    private final OrderType _sentOrdering;
    private final FederateHandle _producingFederate;

    MsgRemoveObjectInstance(ObjectInstance theObject, byte[] userSuppliedTag, OrderType sentOrdering, LogicalTime theTime, MessageRetractionHandleImpl retractionHandle, FederateHandle producingFederate, int ss) {
        super(theTime, retractionHandle, false, ss);
        _theObject = theObject;
        _userSuppliedTag = userSuppliedTag;
        _sentOrdering = sentOrdering;
        _producingFederate = producingFederate;
    }


    @Override
    int getKind() {
        // A distinct kind value from saves and reflections or interactions.
        return 1;
    }

    @Override
    void deliver(FederateCallback callback,
                 boolean autoFlush,
                 boolean retract,
                 long transportationTime,
                 FederateAmbassador fa) {
        OrderType type;
        // Same rule as the other messages: TIMESTAMP only for a timestamp-ordered send with
        // autoFlush on.
        if (_sentOrdering.equals(OrderType.TIMESTAMP) && autoFlush)
            type = OrderType.TIMESTAMP;
        else
            type = OrderType.RECEIVE;
        try {
            callback.acknowledgeSync(_theObject.getObjectId());

            // The federate hears of the removal only for a discovered object; the bookkeeping
            // below runs either way, also when the callback throws.
            if (_theObject.isOwned()) {
                RemoveInfo removeInfo = new RemoveInfo(_producingFederate);
                // The retraction handle is checked before the time, and that overload also passes
                // _theTime.
                if (_retractionHandle != null) {
                    fa.removeObjectInstance(_theObject.getInstanceHandle(), _userSuppliedTag, _sentOrdering, _theTime, type, _retractionHandle, removeInfo);
                } else if (_theTime != null)
                    fa.removeObjectInstance(_theObject.getInstanceHandle(), _userSuppliedTag, _sentOrdering, _theTime, type, removeInfo);
                else
                    fa.removeObjectInstance(_theObject.getInstanceHandle(), _userSuppliedTag, _sentOrdering, removeInfo);
                callback.countObjectInstanceRemoved();
            }
        } catch (RTIexception e) {
            e.printStackTrace();
        } finally {
            // A delivery that can still be retracted is only queued as pending under the
            // retraction serial; the object is neither marked deleted nor removed yet.
            if (type.equals(OrderType.TIMESTAMP) && retract) {
                callback.addPendingDelete(false, _retractionHandle.getSerial(), _theObject, _theTime);
            } else if (_sentOrdering.equals(OrderType.TIMESTAMP) && type.equals(OrderType.RECEIVE)) {
                _theObject.markDeleted();
                callback.setOption(_theObject.getObjectId(), false);
            } else {
                _theObject.markDeleted();
                // The option is set to whether the send was receive-ordered. Example: for a
                // RECEIVE send, it is set true and the instance is forgotten. For a TIMESTAMP send
                // delivered as TIMESTAMP without retract, it is set false and the instance is
                // kept, but the context is still removed.
                boolean receiveOrder = _sentOrdering.equals(OrderType.RECEIVE);
                callback.setOption(_theObject.getObjectId(), receiveOrder);
                if (receiveOrder)
                    callback.forgetInstance(Integer.valueOf(_theObject.getObjectId()));
                callback.removeObjectContext(_theObject);
            }
        }
    }


    @Override
    void cleanup(FederateCallback callback) {
        //intentional no-op
    }

    /**
     * Carries only the producing federate; hasProducingFederate is false when it is null.
     */
    private static class RemoveInfo implements FederateAmbassador.SupplementalRemoveInfo {

        private final FederateHandle producingFederate;

        private RemoveInfo(FederateHandle producingFederate) {
            this.producingFederate = producingFederate;
        }

        @Override
        public boolean hasProducingFederate() {
            return producingFederate != null;
        }

        @Override
        public FederateHandle getProducingFederate() {
            return producingFederate;
        }

        @Override
        public String toString() {
            return "{" + producingFederate + '}';
        }
    }
}
