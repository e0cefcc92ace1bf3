package se.zalvivex.prti1516e.crc;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.RestoreFailureReason;
import hla.rti1516e.SaveFailureReason;
import hla.rti1516e.SynchronizationPointFailureReason;
import hla.rti1516e.exceptions.RTIinternalError;

import com.google.common.collect.ImmutableSet;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Set;

import se.zalvivex.prti1516e.common.DisconnectType;
import se.zalvivex.prti1516e.common.Subscription;
import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.connection.MessageChannel;
import se.zalvivex.prti1516e.connection.PacketList;
import se.zalvivex.prti1516e.handles.AttributeHandleImpl;
import se.zalvivex.prti1516e.handles.FederateHandleImpl;
import se.zalvivex.prti1516e.model.ConnectionInfo;
import se.zalvivex.prti1516e.model.Request;
import se.zalvivex.prti1516e.model2.LrcRequest;
import se.zalvivex.prti1516e.protocol.CrcMessages;
import se.zalvivex.prti1516e.protocol.MessageWriter;
import se.zalvivex.prti1516e.util.logging.ExposedByteArrayOutputStream;

/**
 * Sends the CRC's messages to the LRC of one federate (codes and payloads: protocol.CrcMessages).
 * Every send goes out on the federate's connection at once; a broken connection throws
 * RTIinternalError.
 */
class EventLog {
    /** The federate's link; messages put in the pending buffer wait there for flush. */
    final Channel channel;
    private volatile Integer federateId;
    private final ImmutableSet<String> capabilities;

    EventLog(Connection2 connection, Integer federateId, ImmutableSet<String> capabilities) {
        this.channel = new Channel(connection);
        this.federateId = federateId;
        this.capabilities = capabilities;
    }

    void setFederateId(Integer federateId) {
        this.federateId = federateId;
    }

    Integer getFederateId() {
        return federateId;
    }

    /** What the connection has carried so far; description is the transport's own. */
    ConnectionInfo getConnectionInfo() {
        PacketList info = channel.connection.getConnectionInfo();
        String host = channel.connection.getLocalAddress() != null
                ? channel.connection.getLocalAddress().getHostAddress() : "";
        ConnectionInfo connectionInfo = new ConnectionInfo(host, channel.connection.getPort(),
                info.bytesSent, info.bytesReceived, info.packetsSent, info.packetsReceived);
        connectionInfo._description = info.description != null ? info.description + " " : "";
        return connectionInfo;
    }

    void close() {
        channel.connection.setEnabled(false);
    }

    /** Relays a message of any code to the LRC (CentralFederate as a MessageChannel). */
    void send(short code, ExposedByteArrayOutputStream message, boolean flush, boolean forceDelivery) {
        channel.send(code, message, flush, forceDelivery);
    }

    void sendGalt(LogicalTime galt) throws RTIinternalError {
        Message m = new Message();
        m.time(galt);
        m.send(CrcMessages.GALT);
    }

    void enableTimeRegulation(LogicalTime entryTime) throws RTIinternalError {
        Message m = new Message();
        m.time(entryTime);
        m.send(CrcMessages.TIME_REGULATION_ENABLED);
    }

    void announceSynchronizationPoint(String label, byte[] tag) throws RTIinternalError {
        Message m = new Message();
        m.utf(label);
        m.bytes(tag);
        m.send(CrcMessages.ANNOUNCE_SYNC_POINT);
    }

    void announceSynchronizationPointFailure(String label, SynchronizationPointFailureReason reason)
            throws RTIinternalError {
        Message m = new Message();
        m.utf(label);
        m.utf(reason == null ? "" : reason.name());
        m.send(CrcMessages.SYNC_POINT_FAILED);
    }

    /** federates: those that did not synchronize successfully. */
    void federationSynchronized(String label, Set<FederateHandle> federates) throws RTIinternalError {
        Message m = new Message();
        m.utf(label);
        m.integer(federates.size());
        for (FederateHandle handle : federates) {
            m.integer(((FederateHandleImpl) handle).getFederateId());
        }
        m.send(CrcMessages.FEDERATION_SYNCHRONIZED);
    }

    void nameReservationSucceeded(String name) throws RTIinternalError {
        Message m = new Message();
        m.utf(name);
        m.send(CrcMessages.NAME_RESERVED);
    }

    void nameReservationFailed(String name) throws RTIinternalError {
        Message m = new Message();
        m.utf(name);
        m.send(CrcMessages.NAME_NOT_RESERVED);
    }

    void namesReserved(Set<Subscription> names) throws RTIinternalError {
        sendSubscriptions(CrcMessages.NAMES_RESERVED, names);
    }

    void setConnectionSet(Set<Subscription> names) throws RTIinternalError {
        sendSubscriptions(CrcMessages.CONNECTION_SET, names);
    }

    private void sendSubscriptions(short code, Set<Subscription> names) throws RTIinternalError {
        Message m = new Message();
        m.integer(names.size());
        for (Subscription s : names) {
            m.utf(s.getName());
            m.bool(s.isGranted());
        }
        m.send(code);
    }

    /** An ownership message (OWNERSHIP_ACQUIRED, REQUEST_OWNERSHIP_RELEASE, ...) about attributes of an instance. */
    void attributeOwnership(short code, Integer instanceId, AttributeHandleSet attributes, byte[] tag)
            throws RTIinternalError {
        Message m = new Message();
        m.integer(instanceId);
        m.integer(attributes.size());
        for (AttributeHandle handle : attributes) {
            m.integer(((AttributeHandleImpl) handle).getId());
        }
        m.bytes(tag);
        m.send(code);
    }

    void initiateFederateSave(String label, LogicalTime time) throws RTIinternalError {
        Message m = new Message();
        m.utf(label);
        m.time(time);
        m.send(CrcMessages.INITIATE_SAVE);
    }

    void instructFederateToSave(String label, LogicalTime time) throws RTIinternalError {
        Message m = new Message();
        m.utf(label);
        m.time(time);
        m.send(CrcMessages.INSTRUCT_SAVE);
    }

    void saveLrcInformation() throws RTIinternalError {
        new Message().send(CrcMessages.SAVE_LRC_INFORMATION);
    }

    void federationSaved() throws RTIinternalError {
        new Message().send(CrcMessages.FEDERATION_SAVED);
    }

    void federationNotSaved(SaveFailureReason reason) throws RTIinternalError {
        Message m = new Message();
        m.utf(reason.name());
        m.send(CrcMessages.FEDERATION_NOT_SAVED);
    }

    void requestFederationRestoreSucceeded(String label) throws RTIinternalError {
        Message m = new Message();
        m.utf(label);
        m.send(CrcMessages.RESTORE_REQUEST_SUCCEEDED);
    }

    void requestFederationRestoreFailed(String label, String reason) throws RTIinternalError {
        Message m = new Message();
        m.utf(label);
        m.utf(reason == null ? "" : reason);
        m.send(CrcMessages.RESTORE_REQUEST_FAILED);
    }

    void federationRestoreBegun() throws RTIinternalError {
        new Message().send(CrcMessages.RESTORE_BEGUN);
    }

    void initiateFederateRestore(String label, Integer restoreId, String adapterDescription,
                                 Integer[] federatesToRestore) throws RTIinternalError {
        Message m = new Message();
        m.utf(label);
        m.integer(restoreId);
        m.utf(adapterDescription == null ? "" : adapterDescription);
        int count = federatesToRestore == null ? 0 : federatesToRestore.length;
        m.integer(count);
        for (int i = 0; i < count; i++) {
            m.integer(federatesToRestore[i]);
        }
        m.send(CrcMessages.INITIATE_RESTORE);
    }

    void federationRestored() throws RTIinternalError {
        new Message().send(CrcMessages.FEDERATION_RESTORED);
    }

    void federationNotRestored(RestoreFailureReason reason) throws RTIinternalError {
        Message m = new Message();
        m.utf(reason.name());
        m.send(CrcMessages.FEDERATION_NOT_RESTORED);
    }

    void pauseFederation(String label) throws RTIinternalError {
        Message m = new Message();
        m.utf(label);
        m.send(CrcMessages.PAUSE);
    }

    void resumeFederation(String label) throws RTIinternalError {
        Message m = new Message();
        m.utf(label);
        m.send(CrcMessages.RESUME);
    }

    /** The sync point labels report. */
    void sendMessage(byte[] data) throws RTIinternalError {
        Message m = new Message();
        m.bytes(data);
        m.send(CrcMessages.SYNC_POINT_LABELS_REPORT);
    }

    /** The save statuses report. */
    void receiveMessage(byte[] data) throws RTIinternalError {
        Message m = new Message();
        m.bytes(data);
        m.send(CrcMessages.SAVE_STATUS_REPORT);
    }

    /** The restore statuses report. */
    void acknowledgeMessage(byte[] data) throws RTIinternalError {
        Message m = new Message();
        m.bytes(data);
        m.send(CrcMessages.RESTORE_STATUS_REPORT);
    }

    /** One sync point's status report. */
    void sendLabeledMessage(String label, byte[] data) throws RTIinternalError {
        Message m = new Message();
        m.utf(label);
        m.bytes(data);
        m.send(CrcMessages.SYNC_POINT_STATUS_REPORT);
    }

    /** One FOM module's data. */
    void sendIndexedMessage(int index, byte[] data) throws RTIinternalError {
        Message m = new Message();
        m.integer(index);
        m.bytes(data);
        m.send(CrcMessages.FOM_MODULE_REPORT);
    }

    void notifyResigned(int federateId, String federateName, LogicalTime time, DisconnectType type)
            throws RTIinternalError {
        Message m = new Message();
        m.integer(federateId);
        m.utf(federateName);
        m.time(time);
        m.utf(type.name());
        m.send(CrcMessages.FEDERATE_RESIGNED);
    }

    void notifyFederateRemoved(int federateId) throws RTIinternalError {
        Message m = new Message();
        m.integer(federateId);
        m.send(CrcMessages.FEDERATE_REMOVED);
    }

    void send(Request request) throws RTIinternalError {
        sendObject(request);
    }

    void sendRequest(Request request) throws RTIinternalError {
        sendObject(request);
    }

    void sendLrcRequest(LrcRequest request) throws RTIinternalError {
        sendObject(request);
    }

    private void sendObject(Serializable object) throws RTIinternalError {
        Message m = new Message();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(m.out);
            oos.writeObject(object);
            oos.flush();
        } catch (IOException e) {
            throw new RTIinternalError("Cannot encode request: " + e.getMessage(), e);
        }
        m.send(CrcMessages.REQUEST);
    }

    /** One message being written to the federate. */
    private class Message extends MessageWriter {
        void send(short code) throws RTIinternalError {
            check(code + " to federate " + federateId);
            if (channel.connection.isBroken()) {
                throw new RTIinternalError("Connection to federate " + federateId + " is lost");
            }
            channel.send(code, buffer, false, true);
        }
    }

    /**
     * The federate's connection as a message channel. A send without flush may wait in the
     * connection until the next flush; those sends are counted as pending.
     */
    static class Channel implements MessageChannel {
        final Connection2 connection;
        private int pending;

        Channel(Connection2 connection) {
            this.connection = connection;
        }

        @Override
        public synchronized int getPendingCount() {
            return pending;
        }

        @Override
        public void send(int serviceCode, ExposedByteArrayOutputStream message, boolean flush,
                         boolean forceDelivery) {
            connection.send(serviceCode, message, flush, forceDelivery);
            synchronized (this) {
                pending = flush ? 0 : pending + 1;
            }
        }

        @Override
        public void flush() {
            connection.flush();
            synchronized (this) {
                pending = 0;
            }
        }
    }
}
