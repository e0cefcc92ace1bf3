package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.AttributeHandleValueMap;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.OrderType;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.TransportationTypeHandle;

import se.zalvivex.prti1516e.callbacks.ObjectCallbackContext;
import se.zalvivex.prti1516e.fdd.interactions.InteractionClass;
import se.zalvivex.prti1516e.handles.MessageRetractionHandleImpl;

/**
 * Builds the messages the local federate queues for its own callbacks, one factory method per
 * message kind. The last argument is the message's sequence number.
 */
final class SyntheticMsg {
    private SyntheticMsg() {
    }

    /**
     * The removal of an object instance.
     */
    static Msg create(ObjectInstance instance, byte[] tag, OrderType sentOrdering, LogicalTime time,
                      MessageRetractionHandleImpl retraction, FederateHandle producingFederate, int sequence) {
        return new MsgRemoveObjectInstance(instance, tag, sentOrdering, time, retraction, producingFederate, sequence);
    }

    /**
     * The reflection of attribute values of an object instance.
     */
    static Msg createAttributeMsg(ObjectCallbackContext instance, AttributeHandleValueMap values, byte[] tag,
                                  OrderType sentOrdering, TransportationTypeHandle transport, LogicalTime time,
                                  MessageRetractionHandleImpl retraction, RegionHandleSet sentRegions,
                                  FederateHandle producingFederate, int sequence) {
        return new MsgReflectAttributeValues(instance, values, tag, sentOrdering, transport, time, retraction,
                sentRegions, producingFederate, sequence);
    }

    /**
     * The receipt of an interaction.
     */
    static Msg createInteractionMsg(InteractionClass interactionClass, InteractionClass sentInteractionClass,
                                    ParameterHandleValueMap parameters, byte[] tag, OrderType sentOrdering,
                                    TransportationTypeHandle transport, LogicalTime time,
                                    MessageRetractionHandleImpl retraction, RegionHandleSet sentRegions,
                                    FederateHandle producingFederate, int sequence) {
        return new MsgReceiveInteraction(interactionClass, sentInteractionClass, parameters, tag, sentOrdering,
                transport, time, retraction, sentRegions, producingFederate, sequence);
    }

    /**
     * The instruction to save the federate, at the given time or, with a null time, at once.
     */
    static Msg initiateFederateSave(String label, LogicalTime time, int sequence) {
        return new MsgInitiateFederateSave(label, time, sequence);
    }
}
