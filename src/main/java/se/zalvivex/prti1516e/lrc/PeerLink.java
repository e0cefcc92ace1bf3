package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.OrderType;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.RTIinternalError;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import se.zalvivex.prti1516e.common.AdvisoryMode;
import se.zalvivex.prti1516e.common.KeyValueSets;
import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.connection.PacketList;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.handles.InteractionClassHandleImpl;
import se.zalvivex.prti1516e.handles.TransportationTypeHandleImpl;
import se.zalvivex.prti1516e.util.PropertiesWriter;
import se.zalvivex.prti1516e.util.logging.ExposedByteArrayOutputStream;

/**
 * The link this LRC opened to a federate already in the federation: encodes the peer services
 * (PeerMessages) onto the connection.
 */
class PeerLink implements LocalRti {
    private final int federateId;
    private final Integer peerId;
    final Connection2 connection;
    final MyFederate federate;

    PeerLink(int federateId, Integer peerId, Connection2 connection, MyFederate federate) {
        this.federateId = federateId;
        this.peerId = peerId;
        this.connection = connection;
        this.federate = federate;
    }

    @Override
    public void setSuspended(boolean suspended) {
        connection.setEnabled(!suspended);
    }

    @Override
    public PacketList getDescriptor() {
        PacketList descriptor = connection.getConnectionInfo();
        if (descriptor.name == null) {
            descriptor.name = String.valueOf(federateId);
        }
        return descriptor;
    }

    @Override
    public DataInputStream openChannel(Integer federateId, String federateName, String federateType, String udpHost,
                                       int udpPort, int joinFlags, boolean resume, byte[] fddZip, byte[] fomModules,
                                       String mimDesignator, String[] moduleDesignators, AdvisoryMode advisoryMode)
            throws RTIinternalError {
        Set<String> capabilities = new HashSet<String>(Version.CAPABILITIES);
        KeyValueSets.putEntry(capabilities, "CAP_ADVISORY_MODE", advisoryMode.name());
        int momObjectHandle = federate.getMom() != null ? federate.getMom().getFederateObjectHandle() : 0;
        PeerMessages.Out m = new PeerMessages.Out().write(federateId, federateName, federateType, udpHost, udpPort,
                joinFlags, resume);
        try {
            PropertiesWriter.write(m.out, capabilities);
        } catch (IOException e) {
            throw new RTIinternalError("Cannot encode hello", e);
        }
        m.write(momObjectHandle, fddZip, fomModules, mimDesignator, moduleDesignators);
        try {
            // The answer starts with the return status: 0, then the federate data; 1, then the
            // class and message of the peer's exception (its message is a MessageTemplate key).
            DataInputStream in = connection.getInputStream(PeerMessages.HELLO, m.buffer);
            if (in.readByte() == 0) {
                return in;
            }
            in.readUTF();
            throw new RTIinternalError(in.readUTF());
        } catch (IOException e) {
            throw new RTIinternalError("hello.failed" + "||" + e.getMessage(), e);
        }
    }

    @Override
    public void removeInstance(Integer federateId) throws RTIinternalError {
        send(PeerMessages.GOODBYE, new PeerMessages.Out().write(federateId));
    }

    /** A setting change concerns this side only; the peer is not told. */
    @Override
    public void updateSetting(int key, Integer peerId) {
    }

    @Override
    public void sendInteractions(Integer instanceId, List<AttributeUpdate> updates, LogicalTime time,
                                 OrderType orderType, byte[] tag, int retraction, int markerCode,
                                 TransportationTypeHandle transport, int fromFederate) throws RTIinternalError {
        send(PeerMessages.ATTRIBUTE_UPDATES, new PeerMessages.Out().write(instanceId, updates, time, orderType, tag,
                retraction, markerCode, transport, fromFederate, 0L));
    }

    @Override
    public void sendAttributeUpdate(Integer instanceId, AttributeHandleSetImpl attributes, byte[] tag)
            throws RTIinternalError {
        send(PeerMessages.REQUEST_ATTRIBUTE_UPDATE, new PeerMessages.Out().write(instanceId, attributes, tag));
    }

    @Override
    public void sendInteraction(Integer classId, ParameterHandleValueMap parameters, LogicalTime time,
                                OrderType orderType, byte[] tag, RegionHandleSet regions, int retraction,
                                int markerCode, TransportationTypeHandle transport, int fromFederate)
            throws RTIinternalError {
        send(PeerMessages.INTERACTION, new PeerMessages.Out().write(classId, parameters, time, orderType, tag, regions,
                retraction, markerCode, 0L, transport, fromFederate));
    }

    @Override
    public void subscribeInteractionClass(Integer subscriberId, InteractionClassHandleImpl classHandle)
            throws RTIinternalError {
        send(PeerMessages.QUERY_INTERACTION_TRANSPORT, new PeerMessages.Out().write(subscriberId, classHandle.getId()));
    }

    @Override
    public void subscribeInteractionClassWithTransport(Integer federateId, InteractionClassHandleImpl classHandle,
                                                       TransportationTypeHandleImpl transport) throws RTIinternalError {
        send(PeerMessages.INTERACTION_TRANSPORT,
                new PeerMessages.Out().write(federateId, classHandle.getId(), transport));
    }

    @Override
    public void updateRegion(Integer requesterId, Integer instanceId, Integer attributeId) throws RTIinternalError {
        send(PeerMessages.QUERY_ATTRIBUTE_TRANSPORT, new PeerMessages.Out().write(requesterId, instanceId, attributeId));
    }

    @Override
    public void updateRegionTransport(Integer instanceId, Integer attributeId, TransportationTypeHandleImpl transport)
            throws RTIinternalError {
        send(PeerMessages.ATTRIBUTE_TRANSPORT, new PeerMessages.Out().write(instanceId, attributeId, transport));
    }

    private void send(short serviceCode, PeerMessages.Out message) {
        send(serviceCode, message.buffer, false, true);
    }

    @Override
    public void send(int serviceCode, ExposedByteArrayOutputStream message, boolean putInPendingBuffer, boolean compact) {
        connection.send(serviceCode, message, !putInPendingBuffer, compact);
    }

    @Override
    public void flush() {
        connection.flush();
    }

    Integer getPeerId() {
        return peerId;
    }
}
