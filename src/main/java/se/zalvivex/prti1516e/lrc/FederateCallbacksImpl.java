package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.AttributeSetRegionSetPairList;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.OrderType;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.RTIinternalError;
import java.util.Collection;
import java.util.List;
import java.util.Properties;
import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.handles.AttributeSetRegionSetPairListImplEvolved;
import se.zalvivex.prti1516e.handles.MessageRetractionHandleImpl;
import se.zalvivex.prti1516e.connection.MessageChannel;

import se.zalvivex.prti1516e.comm.CommsConnection;

/**
 * Sends the federate's notifications to the peer federates they concern: each is encoded once
 * (PeerMessages) and handed to every channel through the communication layer.
 */
class FederateCallbacksImpl implements FederateCallbacks
{
    private final CommsConnection connection;

    FederateCallbacksImpl(CommsConnection connection)
    {
        this.connection = connection;
    }

    private void send(List<? extends MessageChannel> channels, short serviceCode, Object... values) throws RTIinternalError
    {
        if (channels.isEmpty()) {
            return;
        }
        PeerMessages.Out message = new PeerMessages.Out().write(values);
        connection.sendToAll(channels, serviceCode, message.buffer, false, true);
    }

    @Override
    public void sendHeartbeat(List<? extends MessageChannel> channels, Properties properties) throws RTIinternalError
    {
        send(channels, PeerMessages.HEARTBEAT, properties);
    }

    @Override
    public void notifyObjectRegistered(List<? extends MessageChannel> channels, Integer objectHandle, String objectName, Integer objectClassHandle, Integer id, AttributeHandleSetImpl attributeHandles, boolean queueCallback) throws RTIinternalError {
        send(channels, PeerMessages.OBJECT_REGISTERED, objectHandle, objectName, objectClassHandle, id, attributeHandles, queueCallback);
    }

    @Override
    public void notifyObjectRegisteredWithRegions(List<? extends MessageChannel> channels, Integer objectHandle, String objectName, Integer objectClassHandle, Integer id, AttributeHandleSetImpl attributeHandles, AttributeSetRegionSetPairListImplEvolved attributesAndRegions, boolean queueCallback) throws RTIinternalError {
        send(channels, PeerMessages.OBJECT_REGISTERED_WITH_REGIONS, objectHandle, objectName, objectClassHandle, id, attributeHandles, attributesAndRegions, queueCallback);
    }

    @Override
    public void notifyObjectDeleted(List<? extends MessageChannel> channels, Integer instanceId, LogicalTime time, OrderType order, byte[] tag, MessageRetractionHandleImpl retraction, long messageNumber, int currentFederateId, int senderId) throws RTIinternalError {
        send(channels, PeerMessages.DELETE_OBJECT, instanceId, time, order, tag, retraction, messageNumber, currentFederateId, senderId);
    }

    @Override
    public void reflectAttributeValues(List<? extends MessageChannel> channels, Integer objectHandle, AttributeHandleSetImpl attributes, byte[] values) throws RTIinternalError {
        send(channels, PeerMessages.REQUEST_CLASS_UPDATE, objectHandle, attributes, values);
    }

    @Override
    public void reflectAttributeValuesWithRegions(List<? extends MessageChannel> channels, Integer objectHandle, AttributeSetRegionSetPairList attributes, Integer timestamp, byte[] values) throws RTIinternalError {
        send(channels, PeerMessages.REQUEST_CLASS_UPDATE_WITH_REGIONS, objectHandle, attributes, timestamp, values);
    }

    @Override
    public void queueReflectAttributes(List<? extends MessageChannel> channels, Integer objectHandle, AttributeHandleSetImpl attributes, byte[] values) throws RTIinternalError {
        send(channels, PeerMessages.QUEUE_REFLECT_ATTRIBUTES, objectHandle, attributes, values);
    }

    @Override
    public void acknowledgeSync(List<? extends MessageChannel> channels, Integer messageId, Integer i, Integer requestId) throws RTIinternalError {
        send(channels, PeerMessages.REPORT_KNOWN_CLASS, messageId, i, requestId);
    }

    @Override
    public void notifyAttributeOwnership(List<? extends MessageChannel> channels, Integer objectHandle, AttributeSetRegionSetPairListImplEvolved attributes, Integer messageId) throws RTIinternalError {
        send(channels, PeerMessages.ATTRIBUTE_OWNERSHIP, objectHandle, attributes, messageId);
    }

    @Override
    public void queueAttributeOwnership(List<? extends MessageChannel> channels, Integer objectHandle, AttributeSetRegionSetPairListImplEvolved attributes, Integer messageId) throws RTIinternalError {
        send(channels, PeerMessages.QUEUE_ATTRIBUTE_OWNERSHIP, objectHandle, attributes, messageId);
    }

    @Override
    public void notifyObjectClassSubscription(List<? extends MessageChannel> channels, Integer subscriberId, Integer objectClassId, AttributeHandleSetImpl attributes, Integer regionId, boolean active, double maxUpdateRate) throws RTIinternalError {
        send(channels, PeerMessages.OBJECT_CLASS_SUBSCRIPTION, subscriberId, objectClassId, attributes, regionId, active, maxUpdateRate);
    }

    @Override
    public void notifyObjectClassRegionSubscription(List<? extends MessageChannel> channels, Integer subscriberId, AttributeSetRegionSetPairListImplEvolved attributesAndRegions, Integer objectClassId, boolean active, double maxUpdateRate) throws RTIinternalError {
        send(channels, PeerMessages.OBJECT_CLASS_REGION_SUBSCRIPTION, subscriberId, attributesAndRegions, objectClassId, active, maxUpdateRate);
    }

    @Override
    public void notifyObjectClassUnsubscription(List<? extends MessageChannel> channels, Integer subscriberId, Region region, Integer objectClassId, boolean subscribe, boolean allClasses) throws RTIinternalError {
        send(channels, PeerMessages.OBJECT_CLASS_UNSUBSCRIPTION, subscriberId, region, objectClassId, subscribe, allClasses);
    }

    @Override
    public void notifyUnsubscribeObjectClassAttributes(List<? extends MessageChannel> channels, Integer subscriberId, AttributeHandleSetImpl attributes, Integer objectClassId) throws RTIinternalError {
        send(channels, PeerMessages.UNSUBSCRIBE_OBJECT_CLASS_ATTRIBUTES, subscriberId, attributes, objectClassId);
    }

    @Override
    public void notifyUnsubscribeObjectClassAttributesWithRegions(List<? extends MessageChannel> channels, Integer subscriberId, AttributeSetRegionSetPairListImplEvolved attributesAndRegions, Integer objectClassId) throws RTIinternalError {
        send(channels, PeerMessages.UNSUBSCRIBE_OBJECT_CLASS_ATTRIBUTES_WITH_REGIONS, subscriberId, attributesAndRegions, objectClassId);
    }

    @Override
    public void notifyInteractionSubscription(List<? extends MessageChannel> channels, Integer subscriberId, Region region, Integer interactionClassId, boolean active) throws RTIinternalError {
        send(channels, PeerMessages.INTERACTION_SUBSCRIPTION, subscriberId, region, interactionClassId, active);
    }

    @Override
    public void notifyInteractionUnsubscription(List<? extends MessageChannel> channels, Integer subscriberId, Region region, Integer interactionClassId) throws RTIinternalError {
        send(channels, PeerMessages.INTERACTION_UNSUBSCRIPTION, subscriberId, region, interactionClassId);
    }

    @Override
    public void receiveInteractionWithRegions(List<? extends MessageChannel> channels, Integer instanceHandle, ParameterHandleValueMap parameters, LogicalTime messageTime, OrderType order, long id, byte[] tag, RegionHandleSet regionHandles, int sentId, int numRegions, TransportationTypeHandle transportHandle, int interactionHandle) throws RTIinternalError {
        send(channels, PeerMessages.INTERACTION, instanceHandle, parameters, messageTime, order, tag, regionHandles, sentId, numRegions, id, transportHandle, interactionHandle);
    }

    @Override
    public void receiveMulticastInteraction(List<? extends MessageChannel> channels, Integer instanceHandle, Collection<AttributeUpdate> updates, LogicalTime messageTime, OrderType order, long id, byte[] tag, int sentId, int numRegions, TransportationTypeHandle transportHandle, int interactionHandle) throws RTIinternalError {
        send(channels, PeerMessages.ATTRIBUTE_UPDATES, instanceHandle, updates, messageTime, order, tag, sentId, numRegions, transportHandle, interactionHandle, id);
    }

    @Override
    public void onRegionCreated(List<? extends MessageChannel> channels, Region payload) throws RTIinternalError {
        send(channels, PeerMessages.REGION_CREATED, payload);
    }

    @Override
    public void onRegionDeleted(List<? extends MessageChannel> channels, Region payload) throws RTIinternalError {
        send(channels, PeerMessages.REGION_DELETED, payload);
    }

    @Override
    public void onRegionModified(List<? extends MessageChannel> channels, Region payload) throws RTIinternalError {
        send(channels, PeerMessages.REGION_MODIFIED, payload);
    }

    @Override
    public void retract(List<? extends MessageChannel> channels, int messageId, int instanceId) throws RTIinternalError {
        send(channels, PeerMessages.RETRACT, messageId, instanceId);
    }

    @Override
    public void setAutoProvideSwitch(List<? extends MessageChannel> channels, boolean value) throws RTIinternalError {
        send(channels, PeerMessages.SET_AUTO_PROVIDE_SWITCH, value);
    }

    @Override
    public void setConfiguration(List<? extends MessageChannel> channels, Properties properties) throws RTIinternalError {
        send(channels, PeerMessages.CONFIGURATION, properties);
    }

    @Override
    public void flush(List<? extends MessageChannel> channels) {
        for (MessageChannel channel : channels) {
            if (channel != null) {
                channel.flush();
            }
        }
    }
}
