/*
 * Carries an attribute update for one object instance until it is delivered to the federate
 * ambassador. deliver skips objects that are deleted or not owned and chooses the order type. It
 * lets the callback process the values and then stops if the attribute map is empty. Otherwise it
 * calls the reflectAttributeValues overload that matches the time, retraction handle and sent
 * ordering. Statistics, the reflection count and the release of the object context follow only
 * when the object's class is not unpublished. Only best-effort updates may be dropped when old.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.AttributeHandleValueMap;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.OrderType;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.RTIexception;

import se.zalvivex.prti1516e.callbacks.FederateCallback;
import se.zalvivex.prti1516e.callbacks.ObjectCallbackContext;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.handles.MessageRetractionHandleImpl;
import se.zalvivex.prti1516e.handles.TransportationTypeHandleImpl;

/**
 * Message delivered to the FederateAmbassador to initiate a reflectAttributeValues delivery 
 */
class MsgReflectAttributeValues extends Msg {
    private static final long serialVersionUID = -8038959738284502301L;

    /**
     * Callback-side context of the object, supplying deleted and owned state, the instance handle,
     * the class and release.
     */
    private final ObjectCallbackContext _theObject;
    private final AttributeHandleValueMap _attributes; // <AttributeHandle, byte[]>
    private final byte[] _tag;
    private final OrderType _sentOrdering;
    private final TransportationTypeHandle _theTransport;
    private final RegionHandleSet _sentRegions;
    private final FederateHandle _producingFederate;

    MsgReflectAttributeValues(ObjectCallbackContext theObject,
                              AttributeHandleValueMap theAttributes,
                              byte[] theTag,
                              OrderType sentOrdering,
                              TransportationTypeHandle theTransport,
                              LogicalTime theTime,
                              MessageRetractionHandleImpl retractionHandle,
                              RegionHandleSet sentRegions,
                              FederateHandle producingFederate,
                              int messageSequenceNumber) {
        // Identity comparison: canBeDroppedIfOld is true only when the transport is the same
        // object as the bestEffort constant.
        super(theTime, retractionHandle, (theTransport == TransportationTypeHandleImpl.bestEffort),
                messageSequenceNumber);
        _theObject = theObject;
        _attributes = theAttributes;
        _tag = theTag;
        _sentOrdering = sentOrdering;
        _theTransport = theTransport;
        _sentRegions = sentRegions;
        _producingFederate = producingFederate;
    }


    @Override
    int getKind() {
        return 2;
    }

    @Override
    void deliver(FederateCallback callback,
                 boolean autoFlush,
                 boolean retract,
                 long transportationTime,
                 FederateAmbassador fa)
            {
        // A removed or not-owned object gets no reflection and no callback processing, so no
        // counters change for it either.
        if (_theObject.isDeleted()) {
            return;
        }
        if (!_theObject.isOwned()) {
            return;
        }
        OrderType type;
        // As for interactions, TIMESTAMP delivery needs both a timestamp-ordered send and
        // autoFlush; otherwise the update is delivered in receive order.
        if (_sentOrdering.equals(OrderType.TIMESTAMP) && autoFlush)
            type = OrderType.TIMESTAMP;
        else
            type = OrderType.RECEIVE;
        boolean bestEffort = _theTransport.equals(TransportationTypeHandleImpl.bestEffort);
        // The map is checked for emptiness only after this call, so whatever it leaves in
        // _attributes decides whether the ambassador is called.
        callback.reflectAttributes(_attributes, _theObject, type, transportationTime, bestEffort);

        if (_attributes.isEmpty())
            return;

        try {
            ReflectInfo reflectInfo = new ReflectInfo(_sentRegions, _producingFederate);
            if (_theTime != null) {
                // The retraction handle is passed only for a timestamp-ordered send; a timed
                // receive-ordered send uses the overload without it.
                if (_retractionHandle != null && _sentOrdering.equals(OrderType.TIMESTAMP))
                    fa.reflectAttributeValues(_theObject.getInstanceHandle(), _attributes, _tag, _sentOrdering, _theTransport, _theTime, type, _retractionHandle, reflectInfo);
                else
                    fa.reflectAttributeValues(_theObject.getInstanceHandle(), _attributes, _tag, _sentOrdering, _theTransport, _theTime, type, reflectInfo);
            } else
                fa.reflectAttributeValues(_theObject.getInstanceHandle(), _attributes, _tag, _sentOrdering, _theTransport, reflectInfo);
            ObjectClass objectClass = _theObject.getObjectClass();

            // Statistics, the reflection count and release all depend on this check, so for an
            // unpublished class the context is not released here.
            if (!objectClass.isUnpublished()) {

                if (_theTransport.equals(TransportationTypeHandleImpl.reliable)) {
                    // Counts attributes, not messages: an update carrying three attributes over
                    // reliable transport adds 3.
                    objectClass.addReliableUpdates(_attributes.size());
                } else if (_theTransport.equals(TransportationTypeHandleImpl.bestEffort)) {
                    objectClass.addBestEffortUpdates(_attributes.size());
                }

                callback.countReflectionReceived();
                _theObject.release();
            }
        } catch (RTIexception e) {
            // If the ambassador throws, the exception is printed and none of the statistics,
            // counting or release steps run.
            e.printStackTrace();
        }
    }


    @Override
    void cleanup(FederateCallback callback) {
        //intentional no-op
    }


    @Override
    public String toString() {
        return "reflectAttributeValues(" + _theObject + ", " + _attributes + ", " + _theTime + ")";
    }

    /**
     * Like the interaction variant, except that the constructor takes regions first and then the
     * producer.
     */
    private static class ReflectInfo implements FederateAmbassador.SupplementalReflectInfo {

        private final FederateHandle producingFederate;
        private final RegionHandleSet sentRegions;

        public ReflectInfo(RegionHandleSet sentRegions, FederateHandle producingFederate) {
            this.producingFederate = producingFederate;
            this.sentRegions = sentRegions;
        }

        @Override
        public boolean hasProducingFederate() {
            return producingFederate != null;
        }

        @Override
        public boolean hasSentRegions() {
            return sentRegions != null;
        }

        @Override
        public FederateHandle getProducingFederate() {
            return producingFederate;
        }

        @Override
        public RegionHandleSet getSentRegions() {
            return sentRegions;
        }

        @Override
        public String toString() {
            return "{" + producingFederate + ", " + sentRegions + '}';
        }
    }
}
