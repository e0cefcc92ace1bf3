package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.OrderType;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.RTIinternalError;

import java.io.DataInputStream;
import java.util.List;

import se.zalvivex.prti1516e.common.AdvisoryMode;
import se.zalvivex.prti1516e.connection.PacketList;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.handles.InteractionClassHandleImpl;
import se.zalvivex.prti1516e.handles.TransportationTypeHandleImpl;
import se.zalvivex.prti1516e.util.logging.ExposedByteArrayOutputStream;

/**
 * The LRC-LRC link behind a PeerFederate: a link this LRC opened to a peer (PeerLink), one a peer
 * opened to it (PeerListener) or the multicast group (MulticastSink). Message codes and payloads:
 * PeerMessages.
 */
interface LocalRti {
    void setSuspended(boolean suspended);

    PacketList getDescriptor();

    /** Sends the hello of a joining federate and returns the peer's answer (its federate data). */
    DataInputStream openChannel(Integer federateId, String federateName, String federateType, String udpHost,
                                int udpPort, int joinFlags, boolean resume, byte[] fddZip, byte[] fomModules,
                                String mimDesignator, String[] moduleDesignators, AdvisoryMode advisoryMode)
            throws RTIinternalError;

    /** Tells the peer that federate federateId leaves the federation. */
    void removeInstance(Integer federateId) throws RTIinternalError;

    void updateSetting(int key, Integer peerId);

    void sendInteractions(Integer instanceId, List<AttributeUpdate> updates, LogicalTime time, OrderType orderType,
                          byte[] tag, int retraction, int markerCode, TransportationTypeHandle transport,
                          int fromFederate) throws RTIinternalError;

    void sendAttributeUpdate(Integer instanceId, AttributeHandleSetImpl attributes, byte[] tag) throws RTIinternalError;

    void sendInteraction(Integer classId, ParameterHandleValueMap parameters, LogicalTime time, OrderType orderType,
                         byte[] tag, RegionHandleSet regions, int retraction, int markerCode,
                         TransportationTypeHandle transport, int fromFederate) throws RTIinternalError;

    void subscribeInteractionClass(Integer subscriberId, InteractionClassHandleImpl classHandle) throws RTIinternalError;

    void subscribeInteractionClassWithTransport(Integer federateId, InteractionClassHandleImpl classHandle,
                                                TransportationTypeHandleImpl transport) throws RTIinternalError;

    void updateRegion(Integer requesterId, Integer instanceId, Integer attributeId) throws RTIinternalError;

    void updateRegionTransport(Integer instanceId, Integer attributeId, TransportationTypeHandleImpl transport)
            throws RTIinternalError;

    void send(int serviceCode, ExposedByteArrayOutputStream message, boolean putInPendingBuffer, boolean compact);

    void flush();
}
