/*
 * Implements every FederateCallbacks method with an empty body, so each registration, deletion,
 * reflection, subscription, ownership, region, retraction, configuration, flush and heartbeat call
 * returns at once. No state is kept between calls, and no method throws the RTIinternalError it
 * declares. Arguments are never read, so null or empty channel lists and payloads pass through
 * without error.
 */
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

/**
 * Callbacks that do nothing.
 */
public class NoOpFederateCallbacks implements FederateCallbacks
{
    /**
     * queueCallback makes no difference here, because there is neither a queued path nor an
     * immediate one and the registration is dropped either way.
     */
    @Override
    public void notifyObjectRegistered(List<? extends MessageChannel> channels, Integer objectHandle, String objectName, Integer objectClassHandle, Integer id, AttributeHandleSetImpl attributeHandles, boolean queueCallback) throws RTIinternalError
    {
    }

    /**
     * The attribute and region pairs are never walked, so a list that does not match
     * attributeHandles raises nothing.
     */
    @Override
    public void notifyObjectRegisteredWithRegions(List<? extends MessageChannel> channels, Integer objectHandle, String objectName, Integer objectClassHandle, Integer id, AttributeHandleSetImpl attributeHandles, AttributeSetRegionSetPairListImplEvolved attributesAndRegions, boolean queueCallback) throws RTIinternalError
    {
    }

    /**
     * The sender and current federate ids are never compared, so a deletion sent by this federate
     * is dropped like any other.
     */
    @Override
    public void notifyObjectDeleted(List<? extends MessageChannel> channels, Integer instanceId, LogicalTime time, OrderType order, byte[] tag, MessageRetractionHandleImpl retraction, long messageNumber, int currentFederateId, int senderId) throws RTIinternalError
    {
    }

    /**
     * The values bytes are not decoded, so an empty or malformed array is accepted silently.
     */
    @Override
    public void reflectAttributeValues(List<? extends MessageChannel> channels, Integer objectHandle, AttributeHandleSetImpl attributes, byte[] values) throws RTIinternalError
    {
    }

    /**
     * timestamp is never unboxed, so a null value causes no NullPointerException here.
     */
    @Override
    public void reflectAttributeValuesWithRegions(List<? extends MessageChannel> channels, Integer objectHandle, AttributeSetRegionSetPairList attributes, Integer timestamp, byte[] values) throws RTIinternalError
    {
    }

    /**
     * The queued form is as empty as the direct reflect, so callers see the same ordering with
     * either one.
     */
    @Override
    public void queueReflectAttributes(List<? extends MessageChannel> channels, Integer objectHandle, AttributeHandleSetImpl attributes, byte[] values) throws RTIinternalError
    {
    }

    /**
     * Nothing is sent in reply, so requestId gets no answer through this object.
     */
    @Override
    public void acknowledgeSync(List<? extends MessageChannel> channels, Integer messageId, Integer i, Integer requestId) throws RTIinternalError
    {
    }

    /**
     * Ownership notices are neither applied nor recorded.
     */
    @Override
    public void notifyAttributeOwnership(List<? extends MessageChannel> channels, Integer objectHandle, AttributeSetRegionSetPairListImplEvolved attributes, Integer messageId) throws RTIinternalError
    {
    }

    /**
     * Queuing ownership keeps nothing, so a later flush has nothing to deliver.
     */
    @Override
    public void queueAttributeOwnership(List<? extends MessageChannel> channels, Integer objectHandle, AttributeSetRegionSetPairListImplEvolved attributes, Integer messageId) throws RTIinternalError
    {
    }

    /**
     * active is ignored. Nothing is queued or delivered either way.
     */
    @Override
    public void notifyObjectClassSubscription(List<? extends MessageChannel> channels, Integer subscriberId, Integer objectClassId, AttributeHandleSetImpl attributes, Integer regionId, boolean active, double maxUpdateRate) throws RTIinternalError
    {
    }

    /**
     * maxUpdateRate is not checked, so a zero, negative or NaN rate raises nothing.
     */
    @Override
    public void notifyObjectClassRegionSubscription(List<? extends MessageChannel> channels, Integer subscriberId, AttributeSetRegionSetPairListImplEvolved attributesAndRegions, Integer objectClassId, boolean active, double maxUpdateRate) throws RTIinternalError
    {
    }

    /**
     * The subscribe and allClasses flags change nothing, and a null region is accepted.
     */
    @Override
    public void notifyObjectClassUnsubscription(List<? extends MessageChannel> channels, Integer subscriberId, Region region, Integer objectClassId, boolean subscribe, boolean allClasses) throws RTIinternalError
    {
    }

    @Override
    public void notifyUnsubscribeObjectClassAttributes(List<? extends MessageChannel> channels, Integer subscriberId, AttributeHandleSetImpl attributes, Integer objectClassId) throws RTIinternalError
    {
    }

    /**
     * Region pairs are discarded without being matched to objectClassId.
     */
    @Override
    public void notifyUnsubscribeObjectClassAttributesWithRegions(List<? extends MessageChannel> channels, Integer subscriberId, AttributeSetRegionSetPairListImplEvolved attributesAndRegions, Integer objectClassId) throws RTIinternalError
    {
    }

    /**
     * region may be null because it is never dereferenced.
     */
    @Override
    public void notifyInteractionSubscription(List<? extends MessageChannel> channels, Integer subscriberId, Region region, Integer interactionClassId, boolean active) throws RTIinternalError
    {
    }

    @Override
    public void notifyInteractionUnsubscription(List<? extends MessageChannel> channels, Integer subscriberId, Region region, Integer interactionClassId) throws RTIinternalError
    {
    }

    /**
     * numRegions is not checked against the size of regionHandles.
     */
    @Override
    public void receiveInteractionWithRegions(List<? extends MessageChannel> channels, Integer instanceHandle, ParameterHandleValueMap parameters, LogicalTime messageTime, OrderType order, long id, byte[] tag, RegionHandleSet regionHandles, int sentId, int numRegions, TransportationTypeHandle transportHandle, int interactionHandle) throws RTIinternalError
    {
    }

    /**
     * The updates collection is never iterated, so a null or empty collection behaves the same.
     */
    @Override
    public void receiveMulticastInteraction(List<? extends MessageChannel> channels, Integer instanceHandle, Collection<AttributeUpdate> updates, LogicalTime messageTime, OrderType order, long id, byte[] tag, int sentId, int numRegions, TransportationTypeHandle transportHandle, int interactionHandle) throws RTIinternalError
    {
    }

    /**
     * No region table is kept, so create, modify and delete calls can come in any order without
     * conflict.
     */
    @Override
    public void onRegionCreated(List<? extends MessageChannel> channels, Region payload) throws RTIinternalError
    {
    }

    @Override
    public void onRegionDeleted(List<? extends MessageChannel> channels, Region payload) throws RTIinternalError
    {
    }

    @Override
    public void onRegionModified(List<? extends MessageChannel> channels, Region payload) throws RTIinternalError
    {
    }

    /**
     * Both int arguments are ignored, and no retraction state is kept.
     */
    @Override
    public void retract(List<? extends MessageChannel> channels, int messageId, int instanceId) throws RTIinternalError
    {
    }

    /**
     * The switch value is not stored, so no later call can observe it.
     */
    @Override
    public void setAutoProvideSwitch(List<? extends MessageChannel> channels, boolean value) throws RTIinternalError
    {
    }

    /**
     * properties is neither read nor copied.
     */
    @Override
    public void setConfiguration(List<? extends MessageChannel> channels, Properties properties) throws RTIinternalError
    {
    }

    /**
     * With nothing buffered, flush has no work to do and declares no exception.
     */
    @Override
    public void flush(List<? extends MessageChannel> channels)
    {
    }

    /**
     * No heartbeat goes out on the channels.
     */
    @Override
    public void sendHeartbeat(List<? extends MessageChannel> channels, Properties properties) throws RTIinternalError
    {
    }
}
