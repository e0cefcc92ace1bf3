/*
 * Groups federate notifications into one interface whose every method receives the list of message
 * channels it concerns. It covers object registration and deletion, attribute reflection and
 * ownership, class and interaction subscription, interaction delivery, region lifecycle,
 * retraction, configuration, heartbeats and flushing. Every method returns void, so an
 * implementation acts only through side effects, and each one but flush may throw
 * RTIinternalError. Several calls come in pairs: an immediate form beside a queue form, or a plain
 * form beside a WithRegions form. NoOpFederateCallbacks implements it by ignoring every argument.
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
 * Federate notifications; every method takes the list of channels it concerns.
 */
public interface FederateCallbacks
{
    /**
     * The WithRegions variant differs only by the added region pair list.
     */
    void notifyObjectRegistered(List<? extends MessageChannel> channels, Integer objectHandle, String objectName, Integer objectClassHandle, Integer id, AttributeHandleSetImpl attributeHandles, boolean queueCallback) throws RTIinternalError;

    void notifyObjectRegisteredWithRegions(List<? extends MessageChannel> channels, Integer objectHandle, String objectName, Integer objectClassHandle, Integer id, AttributeHandleSetImpl attributeHandles, AttributeSetRegionSetPairListImplEvolved attributesAndRegions, boolean queueCallback)
            throws RTIinternalError;

    /**
     * Carries what a timed delete needs: logical time, order type, tag bytes, a retraction handle
     * and a long message number. currentFederateId and senderId are primitive ints, so unlike the
     * boxed Integer handles they cannot be null.
     */
    void notifyObjectDeleted(List<? extends MessageChannel> channels, Integer instanceId, LogicalTime time, OrderType order, byte[] tag, MessageRetractionHandleImpl retraction, long messageNumber, int currentFederateId, int senderId) throws RTIinternalError;

    /**
     * Unlike reflectAttributeValuesWithRegions, takes no timestamp and names attributes by a plain
     * handle set.
     */
    void reflectAttributeValues(List<? extends MessageChannel> channels, Integer objectHandle, AttributeHandleSetImpl attributes, byte[] values) throws RTIinternalError;

    /**
     * Takes the public AttributeSetRegionSetPairList type rather than the Evolved implementation
     * used by the other region methods, so any implementation of that interface is accepted.
     */
    void reflectAttributeValuesWithRegions(List<? extends MessageChannel> channels, Integer objectHandle, AttributeSetRegionSetPairList attributes, Integer timestamp, byte[] values) throws RTIinternalError;

    /**
     * Same parameters as reflectAttributeValues. The queue form sits beside it as
     * queueAttributeOwnership does beside notifyAttributeOwnership.
     */
    void queueReflectAttributes(List<? extends MessageChannel> channels, Integer objectHandle, AttributeHandleSetImpl attributes, byte[] values) throws RTIinternalError;

    /**
     * All three ids are boxed Integers, so callers may pass null where implementations must cope
     * with it.
     */
    void acknowledgeSync(List<? extends MessageChannel> channels, Integer messageId, Integer i, Integer requestId) throws RTIinternalError;

    /**
     * Takes the Evolved pair list directly, so a caller holding only the public
     * AttributeSetRegionSetPairList type must supply the implementation class.
     */
    void notifyAttributeOwnership(List<? extends MessageChannel> channels, Integer objectHandle, AttributeSetRegionSetPairListImplEvolved attributes, Integer messageId) throws RTIinternalError;

    /**
     * Same parameters as notifyAttributeOwnership, so a caller can switch between the immediate
     * and queued forms without rebuilding arguments.
     */
    void queueAttributeOwnership(List<? extends MessageChannel> channels, Integer objectHandle, AttributeSetRegionSetPairListImplEvolved attributes, Integer messageId) throws RTIinternalError;

    /**
     * The maximum update rate arrives as a double.
     */
    void notifyObjectClassSubscription(List<? extends MessageChannel> channels, Integer subscriberId, Integer objectClassId, AttributeHandleSetImpl attributes, Integer regionId, boolean active, double maxUpdateRate) throws RTIinternalError;

    /**
     * Replaces the attribute set and single regionId of notifyObjectClassSubscription with one
     * pair list and moves objectClassId after it, so the two differ in argument order as well as
     * type.
     */
    void notifyObjectClassRegionSubscription(List<? extends MessageChannel> channels, Integer subscriberId, AttributeSetRegionSetPairListImplEvolved attributesAndRegions, Integer objectClassId, boolean active, double maxUpdateRate) throws RTIinternalError;

    /**
     * Takes a single Region plus the two flags subscribe and allClasses instead of an attribute
     * set.
     */
    void notifyObjectClassUnsubscription(List<? extends MessageChannel> channels, Integer subscriberId, Region region, Integer objectClassId, boolean subscribe, boolean allClasses) throws RTIinternalError;

    void notifyUnsubscribeObjectClassAttributes(List<? extends MessageChannel> channels, Integer subscriberId, AttributeHandleSetImpl attributes, Integer objectClassId) throws RTIinternalError;

    /**
     * Region form of notifyUnsubscribeObjectClassAttributes, swapping the attribute set for the
     * Evolved pair list.
     */
    void notifyUnsubscribeObjectClassAttributesWithRegions(List<? extends MessageChannel> channels, Integer subscriberId, AttributeSetRegionSetPairListImplEvolved attributesAndRegions, Integer objectClassId) throws RTIinternalError;

    /**
     * Only the subscription form carries the active flag; notifyInteractionUnsubscription takes
     * the same arguments without it.
     */
    void notifyInteractionSubscription(List<? extends MessageChannel> channels, Integer subscriberId, Region region, Integer interactionClassId, boolean active) throws RTIinternalError;

    void notifyInteractionUnsubscription(List<? extends MessageChannel> channels, Integer subscriberId, Region region, Integer interactionClassId) throws RTIinternalError;

    /**
     * Parameters arrive as a ParameterHandleValueMap here.
     */
    void receiveInteractionWithRegions(List<? extends MessageChannel> channels, Integer instanceHandle, ParameterHandleValueMap parameters, LogicalTime messageTime, OrderType order, long id, byte[] tag, RegionHandleSet regionHandles, int sentId, int numRegions, TransportationTypeHandle transportHandle, int interactionHandle) throws RTIinternalError;

    /**
     * Carries a collection of AttributeUpdate values instead of a parameter map, and takes no
     * region handle set.
     */
    void receiveMulticastInteraction(List<? extends MessageChannel> channels, Integer instanceHandle, Collection<AttributeUpdate> updates, LogicalTime messageTime, OrderType order, long id, byte[] tag, int sentId, int numRegions, TransportationTypeHandle transportHandle, int interactionHandle) throws RTIinternalError;

    /**
     * The three region lifecycle calls share one shape, the channel list and the Region, so an
     * implementation tells them apart only by which method is called.
     */
    void onRegionCreated(List<? extends MessageChannel> channels, Region payload) throws RTIinternalError;

    void onRegionDeleted(List<? extends MessageChannel> channels, Region payload) throws RTIinternalError;

    void onRegionModified(List<? extends MessageChannel> channels, Region payload) throws RTIinternalError;

    /**
     * Both ids are primitive ints, unlike the boxed Integer handles elsewhere, so neither can be
     * null.
     */
    void retract(List<? extends MessageChannel> channels, int messageId, int instanceId) throws RTIinternalError;

    void setAutoProvideSwitch(List<? extends MessageChannel> channels, boolean value) throws RTIinternalError;

    /**
     * Shares the Properties parameter type with sendHeartbeat, and like every method here returns
     * nothing.
     */
    void setConfiguration(List<? extends MessageChannel> channels, Properties properties) throws RTIinternalError;

    /**
     * The only method declaring no checked exception, so implementations must handle their own
     * failures and callers need not catch anything here.
     */
    /** Tells the peers that this federate is alive. */
    void sendHeartbeat(List<? extends MessageChannel> channels, Properties properties) throws RTIinternalError;

    /**
     * Declares no checked exception, so an implementation must deal with its own failures and
     * callers need not catch anything.
     */
    void flush(List<? extends MessageChannel> channels);
}
