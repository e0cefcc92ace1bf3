package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeRegionAssociation;
import hla.rti1516e.AttributeSetRegionSetPairList;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.OrderType;
import hla.rti1516e.ParameterHandle;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RegionHandle;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.RTIexception;
import hla.rti1516e.exceptions.RTIinternalError;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.handles.AttributeHandleImpl;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.handles.AttributeSetRegionSetPairListImplEvolved;
import se.zalvivex.prti1516e.handles.InteractionClassHandleImpl;
import se.zalvivex.prti1516e.handles.MessageRetractionHandleImpl;
import se.zalvivex.prti1516e.handles.ParameterHandleImpl;
import se.zalvivex.prti1516e.handles.ParameterHandleValueMapImpl;
import se.zalvivex.prti1516e.handles.RegionHandleImpl;
import se.zalvivex.prti1516e.handles.RegionHandleSetImplEvolved;
import se.zalvivex.prti1516e.handles.TransportationTypeHandleImpl;
import se.zalvivex.prti1516e.logging.DebugLog;
import se.zalvivex.prti1516e.util.PropertiesWriter;
import se.zalvivex.prti1516e.util.logging.ExposedByteArrayOutputStream;

import se.zalvivex.prti1516e.common.DisconnectType;

/**
 * The LRC-LRC service codes and payloads: PeerLink/MulticastSink and FederateCallbacksImpl encode,
 * receive decodes (TransferStats hands it every message of a peer link) and calls the receiving
 * MyFederate's handler, the one the sender calls itself for local delivery.
 */
final class PeerMessages {
    // The numbers are those the connection tracer names (connection.TracerConnection, "Peer.*").
    static final short HELLO = 1001;                            // Peer.hello
    static final short OBJECT_REGISTERED = 1002;                // Peer.newInstance
    static final short ATTRIBUTE_UPDATES = 1003;                // Peer.attributeUpdates
    static final short INTERACTION = 1004;                      // Peer.interaction
    static final short DELETE_OBJECT = 1005;                    // Peer.deleteObject
    static final short GOODBYE = 1006;                          // Peer.goodbye
    static final short RETRACT = 1007;                          // Peer.retract
    static final short REQUEST_CLASS_UPDATE = 1008;             // Peer.requestClassUpdate
    static final short REQUEST_ATTRIBUTE_UPDATE = 1009;         // Peer.requestObjectUpdate
    /** The same request as REQUEST_ATTRIBUTE_UPDATE, sent to every peer at once. */
    static final short QUEUE_REFLECT_ATTRIBUTES = REQUEST_ATTRIBUTE_UPDATE;
    static final short REGION_CREATED = 1010;                   // Peer.newRegion
    static final short REGION_MODIFIED = 1011;                  // Peer.modifyRegion
    static final short REGION_DELETED = 1012;                   // Peer.deleteRegion
    static final short REQUEST_CLASS_UPDATE_WITH_REGIONS = 1020; // Peer.requestClassUpdateWithRegion
    static final short OBJECT_REGISTERED_WITH_REGIONS = 1024;   // Peer.newInstanceWithRegions
    static final short REPORT_KNOWN_CLASS = 1025;               // Peer.reportKnownClass
    static final short SET_AUTO_PROVIDE_SWITCH = 1026;          // Peer.setAutoProvideSwitch
    static final short QUERY_INTERACTION_TRANSPORT = 1028;      // Peer.queryInteractionTransportationType
    static final short INTERACTION_TRANSPORT = 1029;            // Peer.reportInteractionTransportationType
    static final short QUERY_ATTRIBUTE_TRANSPORT = 1030;        // Peer.queryAttributeTransportationType
    static final short ATTRIBUTE_TRANSPORT = 1031;              // Peer.reportAttributeTransportationType
    // Subscription changes (-> the receiving MyFederate method):
    static final short INTERACTION_SUBSCRIPTION = 1014;         // Peer.interactionSubscriptionInfo -> newInteractionSubscription
    static final short INTERACTION_UNSUBSCRIPTION = 1015;       // Peer.interactionUnsubscriptionInfo -> removeInteractionParameter
    static final short OBJECT_CLASS_SUBSCRIPTION = 1018;        // Peer.objectClassSubscriptionInfo -> subscribeAttributesWithRegions
    static final short OBJECT_CLASS_UNSUBSCRIPTION = 1019;      // Peer.objectClassUnsubscriptionInfo -> updateSubscriptions
    static final short UNSUBSCRIBE_OBJECT_CLASS_ATTRIBUTES = 1021; // Peer.unsubscribeObjectClassAttributes -> subscribeAttributes
    static final short OBJECT_CLASS_REGION_SUBSCRIPTION = 1022; // Peer.objectClassRegionSubscriptionInfo -> subscribeRegionAttributes
    static final short UNSUBSCRIBE_OBJECT_CLASS_ATTRIBUTES_WITH_REGIONS = 1023; // Peer.unsubscribeObjectClassAttributesWithRegions -> unsubscribeRegionAttributes
    // No tracer name; no receiving handler in this LRC for those after HEARTBEAT.
    static final short HEARTBEAT = 1032;
    static final short ATTRIBUTE_OWNERSHIP = 1033;
    static final short QUEUE_ATTRIBUTE_OWNERSHIP = 1034;
    static final short CONFIGURATION = 1042;

    private PeerMessages() {
    }

    /** One message being written. */
    static final class Out {
        final ExposedByteArrayOutputStream buffer = new ExposedByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(buffer);

        /** Writes the arguments in order; the type of each value selects its encoding. */
        Out write(Object... values) throws RTIinternalError {
            try {
                for (Object value : values) {
                    writeValue(value);
                }
                out.flush();
            } catch (IOException e) {
                throw new RTIinternalError("Cannot encode LRC message", e);
            }
            return this;
        }

        private void writeValue(Object value) throws IOException {
            if (value == null) {
                out.writeByte(0);
                return;
            }
            out.writeByte(1);
            if (value instanceof Integer) {
                out.writeInt((Integer) value);
            } else if (value instanceof Long) {
                out.writeLong((Long) value);
            } else if (value instanceof Boolean) {
                out.writeBoolean((Boolean) value);
            } else if (value instanceof Double) {
                out.writeDouble((Double) value);
            } else if (value instanceof String) {
                out.writeUTF((String) value);
            } else if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                out.writeInt(bytes.length);
                out.write(bytes);
            } else if (value instanceof String[]) {
                String[] strings = (String[]) value;
                out.writeInt(strings.length);
                for (String s : strings) {
                    out.writeUTF(s);
                }
            } else if (value instanceof LogicalTime) {
                LogicalTime time = (LogicalTime) value;
                byte[] bytes = new byte[time.encodedLength()];
                try {
                    time.encode(bytes, 0);
                } catch (RTIexception e) {
                    throw new IOException("Cannot encode time", e);
                }
                out.writeInt(bytes.length);
                out.write(bytes);
            } else if (value instanceof OrderType) {
                out.writeInt(((OrderType) value).ordinal());
            } else if (value instanceof TransportationTypeHandle) {
                out.writeInt(((TransportationTypeHandleImpl) value).asInteger());
            } else if (value instanceof InteractionClassHandleImpl) {
                out.writeInt(((InteractionClassHandleImpl) value).getId());
            } else if (value instanceof MessageRetractionHandleImpl) {
                out.writeInt(((MessageRetractionHandleImpl) value).getMessageRetractionId());
            } else if (value instanceof AttributeHandleSet) {
                writeAttributes((AttributeHandleSet) value);
            } else if (value instanceof RegionHandleSet) {
                writeRegions((RegionHandleSet) value);
            } else if (value instanceof ParameterHandleValueMap) {
                ParameterHandleValueMap map = (ParameterHandleValueMap) value;
                out.writeInt(map.size());
                for (Map.Entry<ParameterHandle, byte[]> entry : map.entrySet()) {
                    out.writeInt(((ParameterHandleImpl) entry.getKey()).getParameterId());
                    out.writeInt(entry.getValue().length);
                    out.write(entry.getValue());
                }
            } else if (value instanceof AttributeSetRegionSetPairList) {
                AttributeSetRegionSetPairList pairs = (AttributeSetRegionSetPairList) value;
                out.writeInt(pairs.size());
                for (AttributeRegionAssociation association : pairs) {
                    writeAttributes(association.ahset);
                    writeRegions(association.rhset);
                }
            } else if (value instanceof Region) {
                ((Region) value).write(out);
            } else if (value instanceof Properties) {
                PropertiesWriter.write(out, (Properties) value);
            } else if (value instanceof Collection) {
                // Collection<AttributeUpdate>: attribute class id and value of each update
                Collection<?> updates = (Collection<?>) value;
                out.writeInt(updates.size());
                for (Object o : updates) {
                    AttributeUpdate update = (AttributeUpdate) o;
                    out.writeInt(update.attribute.getAttributeClass().getId());
                    out.writeInt(update.value.length);
                    out.write(update.value);
                }
            } else {
                throw new IOException("No LRC encoding for " + value.getClass().getName());
            }
        }

        private void writeAttributes(AttributeHandleSet attributes) throws IOException {
            out.writeInt(attributes.size());
            for (AttributeHandle handle : attributes) {
                out.writeInt(((AttributeHandleImpl) handle).getId());
            }
        }

        private void writeRegions(RegionHandleSet regions) throws IOException {
            out.writeInt(regions.size());
            for (RegionHandle handle : regions) {
                out.writeInt(((RegionHandleImpl) handle).getRegionId());
            }
        }
    }

    /** Reads the values written by Out, in the same order. */
    static final class In {
        final DataInputStream in;
        private final MyFederate federate;

        In(DataInputStream in, MyFederate federate) {
            this.in = in;
            this.federate = federate;
        }

        private boolean present() throws IOException {
            return in.readByte() != 0;
        }

        Integer integer() throws IOException {
            return present() ? Integer.valueOf(in.readInt()) : null;
        }

        int intValue() throws IOException {
            Integer value = integer();
            return value == null ? 0 : value;
        }

        long longValue() throws IOException {
            return present() ? in.readLong() : 0L;
        }

        boolean bool() throws IOException {
            return present() && in.readBoolean();
        }

        double doubleValue() throws IOException {
            return present() ? in.readDouble() : 0.0;
        }

        String utf() throws IOException {
            return present() ? in.readUTF() : null;
        }

        byte[] bytes() throws IOException {
            if (!present()) {
                return null;
            }
            byte[] bytes = new byte[in.readInt()];
            in.readFully(bytes);
            return bytes;
        }

        String[] strings() throws IOException {
            if (!present()) {
                return null;
            }
            String[] strings = new String[in.readInt()];
            for (int i = 0; i < strings.length; i++) {
                strings[i] = in.readUTF();
            }
            return strings;
        }

        LogicalTime time() throws IOException {
            byte[] bytes = bytes();
            if (bytes == null) {
                return null;
            }
            try {
                return federate.getTimeFactory().decodeTime(bytes, 0);
            } catch (RTIexception e) {
                throw new IOException("Cannot decode time", e);
            }
        }

        OrderType order() throws IOException {
            return present() ? OrderType.values()[in.readInt()] : null;
        }

        TransportationTypeHandleImpl transport() throws IOException {
            if (!present()) {
                return null;
            }
            try {
                return TransportationTypeHandleImpl.forTransportId(in.readInt());
            } catch (RTIexception e) {
                throw new IOException("Cannot decode transportation type", e);
            }
        }

        AttributeHandleSetImpl attributes() throws IOException {
            return present() ? readAttributes() : null;
        }

        private AttributeHandleSetImpl readAttributes() throws IOException {
            AttributeHandleSetImpl set = new AttributeHandleSetImpl();
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                set.addId(in.readInt());
            }
            return set;
        }

        RegionHandleSetImplEvolved regions() throws IOException {
            return present() ? readRegions() : null;
        }

        private RegionHandleSetImplEvolved readRegions() throws IOException {
            int[] ids = new int[in.readInt()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = in.readInt();
            }
            return new RegionHandleSetImplEvolved(ids);
        }

        ParameterHandleValueMapImpl parameters() throws IOException {
            if (!present()) {
                return null;
            }
            ParameterHandleValueMapImpl map = new ParameterHandleValueMapImpl();
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                ParameterHandleImpl handle = ParameterHandleImpl.forId(in.readInt());
                byte[] value = new byte[in.readInt()];
                in.readFully(value);
                map.putBytes(handle, value);
            }
            return map;
        }

        AttributeSetRegionSetPairListImplEvolved pairs() throws IOException {
            if (!present()) {
                return null;
            }
            AttributeSetRegionSetPairListImplEvolved pairs = new AttributeSetRegionSetPairListImplEvolved();
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                pairs.addAssociation(new AttributeRegionAssociation(readAttributes(), readRegions()));
            }
            return pairs;
        }

        /** The id of a region written whole; no region is the default region, 0. */
        Integer regionId() throws IOException {
            Region region = region();
            return region == null ? Integer.valueOf(0) : region.getRegionId();
        }

        Region region() throws IOException {
            return present() ? new Region(in, federate.federation.getFdd()) : null;
        }

        Properties properties() throws IOException {
            return present() ? PropertiesWriter.read(in) : null;
        }

        /** Updates of an instance this federate knows; values of unknown attributes are dropped. */
        List<AttributeUpdate> updates(Integer instanceId) throws IOException {
            if (!present()) {
                return null;
            }
            ObjectInstance instance = federate.federation.getObjectInstance(instanceId.intValue());
            int count = in.readInt();
            List<AttributeUpdate> updates = new ArrayList<AttributeUpdate>(count);
            for (int i = 0; i < count; i++) {
                int attributeId = in.readInt();
                byte[] value = new byte[in.readInt()];
                in.readFully(value);
                Attribute attribute = instance == null ? null : instance.findAttributeById(attributeId);
                if (attribute != null) {
                    updates.add(new AttributeUpdate(attribute, value));
                }
            }
            return updates;
        }
    }

    /**
     * Decodes one message of a peer link and calls the federate's handler for it. The hello is
     * answered on the same call id with the federate's data (or the error).
     */
    static void receive(MyFederate federate, short service, int callId, Connection2 connection, ByteBuffer payload) {
        byte[] bytes = new byte[payload.remaining()];
        payload.get(bytes);
        In in = new In(new DataInputStream(new ByteArrayInputStream(bytes)), federate);
        try {
            switch (service) {
                case HELLO: {
                    HelloMessage hello = new HelloMessage(in);
                    ByteArrayOutputStream response = new ByteArrayOutputStream();
                    try {
                        federate.processHello(hello, connection, new DataOutputStream(response));
                        connection.writeStream(callId, response);
                    } catch (RTIinternalError e) {
                        connection.reportError(callId, e);
                    }
                    break;
                }
                case HEARTBEAT:
                    in.properties();
                    break;
                case GOODBYE:
                    federate.disconnectFederate(in.integer(), DisconnectType.CONTROLLED);
                    break;
                case INTERACTION:
                    federate.sendInteraction(in.integer(), in.parameters(), in.time(), in.order(), in.bytes(),
                            in.regions(), in.intValue(), in.intValue(), in.longValue(), in.transport(), in.intValue());
                    break;
                case ATTRIBUTE_UPDATES: {
                    Integer instanceId = in.integer();
                    federate.sendAttributeUpdates(instanceId, in.updates(instanceId), in.time(), in.order(), in.bytes(),
                            in.intValue(), in.intValue(), in.transport(), in.intValue(), in.longValue());
                    break;
                }
                case REQUEST_ATTRIBUTE_UPDATE: // also QUEUE_REFLECT_ATTRIBUTES
                    // Request to the owner: provide these attributes of instance (id, attributes, tag).
                    federate.updateManagedAttributes(in.integer(), in.attributes(), in.bytes());
                    break;
                case REQUEST_CLASS_UPDATE:
                    // Request for the attributes of every instance of a class (class id, attributes, tag).
                    federate.requestAttributeUpdate(in.integer(), in.attributes(), in.bytes());
                    break;
                case REQUEST_CLASS_UPDATE_WITH_REGIONS: {
                    // The same per class with regions: class id, pairs, requesting federate, tag.
                    Integer classId = in.integer();
                    AttributeSetRegionSetPairListImplEvolved pairs = in.pairs();
                    in.integer();
                    federate.requestClassUpdateWithRegions(classId, pairs, in.bytes());
                    break;
                }
                case DELETE_OBJECT: {
                    // Deletion of an instance: id, time, order, tag, retraction, message number,
                    // current federate id, sender.
                    Integer instanceId = in.integer();
                    LogicalTime time = in.time();
                    OrderType order = in.order();
                    byte[] tag = in.bytes();
                    int retraction = in.intValue();
                    long messageNumber = in.longValue();
                    int extra = in.intValue();
                    int senderId = in.intValue();
                    federate.sendInstanceUpdate(instanceId, time, order, tag, retraction, extra, messageNumber, senderId);
                    break;
                }
                case REPORT_KNOWN_CLASS:
                    // Federate (1st) has discovered instance (2nd) as class (3rd; 0 = it removed it).
                    federate.removeAttributeEntry(in.integer(), in.integer(), in.integer());
                    break;
                case SET_AUTO_PROVIDE_SWITCH:
                    // The federation-wide auto-provide switch (MyFederate.setAutoProvideSwitch).
                    federate.setAutoProvide(in.bool());
                    break;
                case INTERACTION_SUBSCRIPTION: {
                    // subscriber, region, interaction class, active
                    Integer subscriberId = in.integer();
                    Integer regionId = in.regionId();
                    federate.newInteractionSubscription(subscriberId, in.integer(), regionId, in.bool());
                    break;
                }
                case INTERACTION_UNSUBSCRIPTION: {
                    // subscriber, region, interaction class
                    Integer subscriberId = in.integer();
                    Integer regionId = in.regionId();
                    federate.removeInteractionParameter(subscriberId, in.integer(), regionId);
                    break;
                }
                case OBJECT_CLASS_SUBSCRIPTION:
                    // subscriber, object class, attributes, region, active, max update rate
                    federate.subscribeAttributesWithRegions(in.integer(), in.integer(), in.attributes(), in.integer(),
                            in.bool(), in.doubleValue());
                    break;
                case OBJECT_CLASS_UNSUBSCRIPTION: {
                    // subscriber, region, object class, subscribe, all classes
                    Integer subscriberId = in.integer();
                    Integer regionId = in.regionId();
                    federate.updateSubscriptions(subscriberId, in.integer(), regionId, in.bool(), in.bool());
                    break;
                }
                case UNSUBSCRIBE_OBJECT_CLASS_ATTRIBUTES: {
                    // subscriber, attributes, object class
                    Integer subscriberId = in.integer();
                    AttributeHandleSetImpl attributes = in.attributes();
                    federate.subscribeAttributes(subscriberId, in.integer(), attributes);
                    break;
                }
                case OBJECT_CLASS_REGION_SUBSCRIPTION: {
                    // subscriber, attribute/region pairs, object class, active, max update rate
                    Integer subscriberId = in.integer();
                    AttributeSetRegionSetPairListImplEvolved pairs = in.pairs();
                    federate.subscribeRegionAttributes(subscriberId, in.integer(), pairs, in.bool(), in.doubleValue());
                    break;
                }
                case UNSUBSCRIBE_OBJECT_CLASS_ATTRIBUTES_WITH_REGIONS: {
                    // subscriber, attribute/region pairs, object class
                    Integer subscriberId = in.integer();
                    AttributeSetRegionSetPairListImplEvolved pairs = in.pairs();
                    federate.unsubscribeRegionAttributes(subscriberId, in.integer(), pairs);
                    break;
                }
                case REGION_CREATED:
                    federate.federation.addForeignRegion(in.region());
                    break;
                case REGION_MODIFIED: {
                    Region region = in.region();
                    Region known = federate.federation.getForeignRegion(region.getRegionId());
                    if (known == null || known == region || known.getRangeCount() == 0) {
                        federate.federation.addForeignRegion(region);
                        known = region;
                    } else {
                        // Regions in associations are referenced: the known one takes the new ranges.
                        ByteArrayOutputStream ranges = new ByteArrayOutputStream();
                        region.writeRanges(new DataOutputStream(ranges));
                        known.readRanges(new DataInputStream(new ByteArrayInputStream(ranges.toByteArray())));
                    }
                    federate.applyRegion(known);
                    break;
                }
                case REGION_DELETED: {
                    Integer regionId = in.regionId();
                    Region known = federate.federation.getForeignRegion(regionId);
                    if (federate.federation.removeForeignRegion(regionId) && known != null) {
                        known.markDeleted();
                    }
                    break;
                }
                case QUERY_INTERACTION_TRANSPORT:
                    federate.updateTransportationType(in.integer(), in.integer());
                    break;
                case INTERACTION_TRANSPORT:
                    federate.changeInteractionTransportation(in.integer(), in.integer(), in.transport());
                    break;
                case QUERY_ATTRIBUTE_TRANSPORT:
                    federate.queryTransportationType(in.integer(), in.integer(), in.integer());
                    break;
                case ATTRIBUTE_TRANSPORT:
                    federate.setTransportationType(in.integer(), in.integer(), in.transport());
                    break;
                case OBJECT_REGISTERED:
                    federate.newInstance(in.integer(), in.utf(), in.integer(), in.integer(), in.attributes(), in.bool());
                    break;
                case OBJECT_REGISTERED_WITH_REGIONS:
                    federate.newInstance(in.integer(), in.utf(), in.integer(), in.integer(), in.attributes(), in.pairs(),
                            in.bool());
                    break;
                case RETRACT:
                    federate.retractMessage(in.intValue(), in.intValue());
                    break;
                default:
                    // The other FederateCallbacks messages have no receiving handler in this LRC.
                    DebugLog.debug("LRC message " + service + " not handled");
                    break;
            }
        } catch (IOException | RTIexception e) {
            DebugLog.info("Cannot process LRC message " + service + ": " + e);
        }
    }
}
