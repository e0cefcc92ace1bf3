/*
 * Represents a remote peer as a federate and as a MessageChannel, forwarding nearly every
 * operation to the LocalRti given at construction. Most send, subscribe and region calls catch
 * RTIinternalError and only print its stack trace, so callers never see those failures;
 * openChannel is the exception and lets the error propagate. The heartbeat flag and advisory mode
 * are derived from the peer's capability set and stay at their defaults until setCapabilities is
 * called.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.OrderType;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.RTIinternalError;

import java.io.DataInputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import se.zalvivex.prti1516e.common.AdvisoryMode;
import se.zalvivex.prti1516e.common.KeyValueSets;
import se.zalvivex.prti1516e.connection.MessageChannel;
import se.zalvivex.prti1516e.connection.PacketList;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.handles.InteractionClassHandleImpl;
import se.zalvivex.prti1516e.handles.TransportationTypeHandleImpl;
import se.zalvivex.prti1516e.util.logging.ExposedByteArrayOutputStream;
import se.zalvivex.prti1516e.util.settings.Settings;

public class PeerFederate extends BaseFederate implements MessageChannel {
    /**
     * Read once when the class loads, so later changes to this setting do not switch the debug
     * output on or off.
     */
    private static final boolean debugSendUpdate = Settings.getBoolean("se.zalvivex.prti1516e.debugSendUpdate");

    private final LocalRti lrc;
    private Set<String> capabilities;
    private boolean heartbeat;
    private AdvisoryMode advisoryMode;
    private final int port;

    /**
     * Address, puri and peer id go to BaseFederate; lrc is the target of every forwarded call
     * below.
     */
    PeerFederate(String peerAddress, String puri, Integer peerId, LocalRti lrc, int port) throws RTIinternalError {
        super(peerAddress, puri, peerId);
        this.lrc = lrc;
        this.port = port;
    }

    void setSuspended(boolean b) {
        lrc.setSuspended(b);
    }

    /**
     * The label is written into the PacketList that lrc returns rather than into a copy, e.g. name
     * "x" and peer "p" with id 3 give "LRC-LRC x, p<3>".
     */
    PacketList getDescriptor() {
        PacketList ds = lrc.getDescriptor();
        ds.label = "LRC-LRC " + ds.name + ", " + getPeerName() + "<" + getPeerId() + ">";
        return ds;
    }

    /**
     * All handshake arguments are passed through unchanged, and unlike the send methods an
     * RTIinternalError here reaches the caller.
     */
    DataInputStream openChannel(
            Integer peerSequenceNumber,
            String connectionType,
            String clusterNames,
            String spaceID,
            int user1,
            int user2,
            boolean currentBreaker,
            byte[] handshakeId,
            byte[] handshakeData,
            String featureSetXml,
            String[] tracePoints,
            AdvisoryMode advisoryMode) throws RTIinternalError {
        return lrc.openChannel(peerSequenceNumber, connectionType, clusterNames, spaceID, user1, user2, currentBreaker, handshakeId, handshakeData, featureSetXml, tracePoints, advisoryMode);
    }

    /**
     * A failure is only printed, so the caller cannot tell whether the instance was removed.
     */
    void removeInstance(Integer instanceId) {
        try {
            lrc.removeInstance(instanceId);
        } catch (RTIinternalError rtiInternalError) {
            rtiInternalError.printStackTrace();
        }
    }

    /**
     * The base class applies the setting first; lrc then receives the same key together with this
     * peer's id.
     */
    @Override
    public void updateSetting(int key) {
        super.updateSetting(key);
        lrc.updateSetting(key, getPeerId());
    }

    void sendInteractions(Integer instanceIx, List<AttributeUpdate> att, LogicalTime time, OrderType orderType, byte[] callerTag, int tableVersion, int epoch, TransportationTypeHandle tt, int channel) {
        try {
            // An empty update list is skipped entirely: no debug line and no call to lrc.
            if (!att.isEmpty()) {
                if (debugSendUpdate) {
                    // Lists the class name of each updated attribute, joined by ", ", followed by
                    // the target peer id.
                    System.out.println("Sending instance " + instanceIx + " [" + att.stream().map(update -> update.attribute.getAttributeClass().getName()).collect(Collectors.joining(", ")) + "] to " + getPeerId());
                }
                lrc.sendInteractions(instanceIx, att, time, orderType, callerTag, tableVersion, epoch, tt, channel);
            }
        } catch (RTIinternalError rtiInternalError) {
            rtiInternalError.printStackTrace();
        }
    }

    void sendAttributeUpdate(Integer instanceIx, AttributeHandleSetImpl attrs, byte[] callerTag) {
        try {
            lrc.sendAttributeUpdate(instanceIx, attrs, callerTag);
        } catch (RTIinternalError rtiInternalError) {
            rtiInternalError.printStackTrace();
        }
    }

    void sendInteraction(Integer icIx, ParameterHandleValueMap parameters, LogicalTime time, OrderType delivery, byte[] tag, RegionHandleSet regions, int eId, int eS, TransportationTypeHandle tt, int chan) {
        try {
            lrc.sendInteraction(icIx, parameters, time, delivery, tag, regions, eId, eS, tt, chan);
        } catch (RTIinternalError rtiInternalError) {
            rtiInternalError.printStackTrace();
        }
    }

    public void subscribeInteractionClass(Integer classIx, InteractionClassHandle i) {
        try {
            // A handle of any other implementation fails this cast with a ClassCastException,
            // which is not caught here because only RTIinternalError is handled.
            lrc.subscribeInteractionClass(classIx, (InteractionClassHandleImpl) i);
        } catch (RTIinternalError rtiInternalError) {
            rtiInternalError.printStackTrace();
        }
    }

    public void subscribeInteractionClassWithTransport(Integer classIx, InteractionClassHandle ih, TransportationTypeHandleImpl tth) {
        try {
            // The same cast rule as in subscribeInteractionClass applies to ih.
            lrc.subscribeInteractionClassWithTransport(classIx, (InteractionClassHandleImpl) ih, tth);
        } catch (RTIinternalError rtiInternalError) {
            rtiInternalError.printStackTrace();
        }
    }

    public void updateRegion(Integer icIx, Integer regionIx, Integer numExtents) {
        try {
            lrc.updateRegion(icIx, regionIx, numExtents);
        } catch (RTIinternalError rtiInternalError) {
            rtiInternalError.printStackTrace();
        }
    }

    public void updateRegionTransport(Integer regionIx, Integer il, TransportationTypeHandleImpl tth) {
        try {
            lrc.updateRegionTransport(regionIx, il, tth);
        } catch (RTIinternalError rtiInternalError) {
            rtiInternalError.printStackTrace();
        }
    }

    @Override
    public String toString() {
        // Because getDescriptor rewrites the label on each call, printing this object also
        // relabels the descriptor.
        return "PeerFederate{" +
                getDescriptor() +
                "}";
    }

    public void setCapabilities(Set<String> capabilities) {
        // The set must be non-null, since contains is called on it directly.
        this.capabilities = capabilities;
        // Heartbeat support is enabled only by the exact capability string "CAP_PEER_HEARTBEAT".
        heartbeat = this.capabilities.contains("CAP_PEER_HEARTBEAT");
        // The mode is parsed by AdvisoryMode.fromString from whatever value KeyValueSets finds for
        // the "CAP_ADVISORY_MODE" key in the same set.
        advisoryMode = AdvisoryMode.fromString(KeyValueSets.getValue(capabilities, "CAP_ADVISORY_MODE"));
    }

    /**
     * Returns false until setCapabilities has run.
     */
    public boolean getHeartbeat() {
        return heartbeat;
    }

    @Override
    public int getPendingCount() {
        return port;
    }

    /**
     * Buffer and flags are handed to lrc unchanged; this peer adds nothing to the outgoing data.
     */
    @Override
    public void send(int connection, ExposedByteArrayOutputStream tmpBuffer, boolean checkMiniPax, boolean checkLevel) {
        lrc.send(connection, tmpBuffer, checkMiniPax, checkLevel);
    }

    @Override
    public void flush() {
        lrc.flush();
    }

    public void printPeer(String prefix, PrintStream out) {
        // Calls getDescriptor, so printing a peer also refreshes its descriptor label.
        out.println(prefix + "Peer " + getPeerId() + " through " + getDescriptor() + "");
    }
}
