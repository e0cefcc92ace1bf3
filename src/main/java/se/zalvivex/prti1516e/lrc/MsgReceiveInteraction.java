/*
 * Carries a received interaction until it is delivered to the federate ambassador. deliver first
 * picks the order type and asks the callback to resolve the receiving interaction class. If no
 * class results, nothing is delivered or counted. Otherwise it calls the receiveInteraction
 * overload that matches the time and retraction handle present, with the producing federate and
 * sent regions as supplemental info. It then updates the receive counters, with per-transport
 * statistics recorded on the class the interaction was sent as.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.OrderType;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.RTIexception;

import se.zalvivex.prti1516e.callbacks.FederateCallback;
import se.zalvivex.prti1516e.fdd.interactions.InteractionClass;
import se.zalvivex.prti1516e.handles.MessageRetractionHandleImpl;
import se.zalvivex.prti1516e.handles.TransportationTypeHandleImpl;

/**
 * Message delivered to the FederateAmbassador to inform the federate about a new interaction.
 */
class MsgReceiveInteraction extends Msg {
    private static final long serialVersionUID = -122856242576760624L;

    /**
     * Not final because deliver replaces it with the resolved receiving class, which toString then
     * shows.
     */
    private InteractionClass _interactionClass;
    /**
     * Receives the per-transport statistics, which are recorded on this class and never on the
     * resolved one.
     */
    private final InteractionClass _sentInteractionClass; //for statistics of received updates.
    private final ParameterHandleValueMap _parameters;//<ParameterHandle, byte[]>
    private final byte[] _tag;
    private final OrderType _sentOrdering;
    private final TransportationTypeHandle _theTransport;
    private final RegionHandleSet _sentRegions;
    private final FederateHandle _producingFederate;

    MsgReceiveInteraction(
            InteractionClass theInteractionClass,
            InteractionClass sentInteractionClass,
            ParameterHandleValueMap theParameters,
            byte[] theTag, //user supplied tag
            OrderType sentOrdering,
            TransportationTypeHandle theTransport,
            LogicalTime theTime,
            MessageRetractionHandleImpl retractionHandle,
            RegionHandleSet sentRegions,
            FederateHandle producingFederate,
            int messageSequenceNumber) {
        // The message may be dropped when old only if the transport is the very bestEffort
        // constant object, since this check uses identity and not equals.
        super(theTime, retractionHandle, (theTransport == TransportationTypeHandleImpl.bestEffort), messageSequenceNumber);
        _interactionClass = theInteractionClass;
        _sentInteractionClass = sentInteractionClass;
        _parameters = theParameters;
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
                 long transportationTime, FederateAmbassador fa)
            {
        OrderType orderType;
        // TIMESTAMP is kept only when the interaction was sent timestamp-ordered and autoFlush is
        // on; a timestamped interaction delivered with autoFlush off arrives as RECEIVE.
        if (_sentOrdering.equals(OrderType.TIMESTAMP) && autoFlush)
            orderType = OrderType.TIMESTAMP;
        else
            orderType = OrderType.RECEIVE;
        // A null result means the federate has no matching subscribed class, so delivery, counting
        // and statistics are all skipped.
        _interactionClass = callback.resolveReceivingInteractionClass(_interactionClass, _sentRegions, _parameters, orderType);

        if (_interactionClass == null)
            return;

        try {
            ReceiveInfo receiveInfo = new ReceiveInfo(_producingFederate, _sentRegions);
            // Overload choice: with a time and a retraction handle the full timed form is used,
            // with a time alone the form without the handle, and with no time the receive-order
            // form.
            if (_theTime != null) {
                if (_retractionHandle != null)
                    fa.receiveInteraction(_interactionClass.getHandle(), _parameters, _tag, _sentOrdering, _theTransport, _theTime, orderType, _retractionHandle, receiveInfo);
                else
                    fa.receiveInteraction(_interactionClass.getHandle(), _parameters, _tag, _sentOrdering, _theTransport, _theTime, orderType, receiveInfo);
            } else
                fa.receiveInteraction(_interactionClass.getHandle(), _parameters, _tag, _sentOrdering, _theTransport, receiveInfo);
            callback.countInteractionReceived();

            // A transport that is neither reliable nor bestEffort is counted as received but adds
            // to neither statistic.
            if (_theTransport.equals(TransportationTypeHandleImpl.reliable)) {
                _sentInteractionClass.recordReliableReceived();
            } else if (_theTransport.equals(TransportationTypeHandleImpl.bestEffort)) {
                _sentInteractionClass.recordBestEffortReceived();
            }
        } catch (RTIexception e) {
            // If the ambassador throws, the exception is printed and the counters for this message
            // are not updated.
            e.printStackTrace();
        }

    }


    @Override
    void cleanup(FederateCallback callback) {
        //intentional no-op
    }


    @Override
    public String toString() {
        return "receiveInteraction(" + _interactionClass + ", " + _parameters + ", " + _theTime + ")";
    }

    /**
     * Each has... method reports whether the matching value is non-null, so null producer or
     * regions passed to the constructor show as absent.
     */
    private static class ReceiveInfo implements FederateAmbassador.SupplementalReceiveInfo {

        private final FederateHandle producingFederate;
        private final RegionHandleSet sentRegions;

        private ReceiveInfo(FederateHandle producingFederate, RegionHandleSet sentRegions) {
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
