package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.FederationExecutionInformation;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.ResignAction;
import hla.rti1516e.RestoreFailureReason;
import hla.rti1516e.SaveFailureReason;
import hla.rti1516e.exceptions.AttributeAcquisitionWasNotRequested;
import hla.rti1516e.exceptions.AttributeAlreadyBeingDivested;
import hla.rti1516e.exceptions.AttributeAlreadyOwned;
import hla.rti1516e.exceptions.AttributeDivestitureWasNotRequested;
import hla.rti1516e.exceptions.AttributeNotOwned;
import hla.rti1516e.exceptions.CouldNotCreateLogicalTimeFactory;
import hla.rti1516e.exceptions.ErrorReadingFDD;
import hla.rti1516e.exceptions.ErrorReadingMIM;
import hla.rti1516e.exceptions.FederateNameAlreadyInUse;
import hla.rti1516e.exceptions.FederatesCurrentlyJoined;
import hla.rti1516e.exceptions.FederationExecutionAlreadyExists;
import hla.rti1516e.exceptions.FederationExecutionDoesNotExist;
import hla.rti1516e.exceptions.NoAcquisitionPending;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Properties;
import java.util.Queue;
import java.util.Set;

import se.zalvivex.prti1516e.common.FederateStatistics;
import se.zalvivex.prti1516e.common.InstanceIdBlock;
import se.zalvivex.prti1516e.common.JoinInProgress;
import se.zalvivex.prti1516e.config.RtiSettings;
import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.connection.HcsTimeoutRuntimeException;
import se.zalvivex.prti1516e.connection.PacketList;
import se.zalvivex.prti1516e.handles.AttributeHandleImpl;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.handles.FederationExecutionInformationSetImpl;
import se.zalvivex.prti1516e.model.ConnectionInfo;
import se.zalvivex.prti1516e.model.Report;
import se.zalvivex.prti1516e.model2.LrcReport;
import se.zalvivex.prti1516e.protocol.CrcMessages;
import se.zalvivex.prti1516e.protocol.MessageWriter;
import se.zalvivex.prti1516e.typehelpers.ResignActionHelper;
import se.zalvivex.prti1516e.util.MessageUtil;
import se.zalvivex.prti1516e.util.PropertiesWriter;

/**
 * The LRC's side of its link to the CRC: sends the LRC's requests (codes and payloads:
 * protocol.CrcMessages) and keeps what the CRC has told it (its settings and capabilities, the
 * latest GALT, whether the federation saves or restores). ConnectionCallback feeds it the CRC's
 * messages. A request that waits for a return rethrows the exception the CRC reported.
 */
public class FederateState {
    private final Connection2 connection;
    private volatile Properties crcProperties = new Properties();
    private volatile Set<String> crcCapabilities = Collections.emptySet();
    private volatile LogicalTime syncTime;
    private volatile boolean federationSaving;
    private volatile boolean federationRestoring;
    /** CRC messages held back while the federate saves; processIncoming runs them. */
    private final Queue<Runnable> incoming = new ArrayDeque<>();
    private volatile boolean holdIncoming;

    FederateState(Connection2 connection) {
        this.connection = connection;
    }

    // ------------------------------------------------------------------ connection

    /**
     * Protocol handshake. Returns the CRC's settings, or null when the CRC finds the versions
     * incompatible.
     */
    RtiSettings hello(int major, int minor, int patch, String lrcName) throws RTIinternalError {
        Properties properties = LocalRtiComponent.collectSettingsProperties();
        properties.setProperty("product.version", Version.getFullVersion());
        properties.setProperty("product.version.as.int", String.valueOf(Version.PRODUCT_VERSION_AS_INT));
        Message m = new Message();
        try {
            m.out.writeInt(major);
            m.out.writeInt(minor);
            m.out.writeInt(patch);
            m.out.writeUTF(lrcName == null ? "" : lrcName);
            PropertiesWriter.write(m.out, Version.CAPABILITIES);
            PropertiesWriter.write(m.out, properties);
        } catch (IOException e) {
            throw new RTIinternalError("Cannot encode hello", e);
        }
        DataInputStream in = request(CrcMessages.HELLO, m);
        try {
            if (!in.readBoolean()) {
                MessageUtil.log(in.readUTF());
                return null;
            }
            byte[] serialized = new byte[in.readInt()];
            in.readFully(serialized);
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(serialized));
            RtiSettings settings = (RtiSettings) ois.readObject();
            crcCapabilities = PropertiesWriter.readSet(in);
            crcProperties = PropertiesWriter.read(in);
            return settings;
        } catch (IOException | ClassNotFoundException e) {
            throw new RTIinternalError("Error unmarshalling in hello (909033002)", e);
        }
    }

    Properties getCrcProperties() {
        return crcProperties;
    }

    /** True when both ends send properties with create and join. */
    boolean hasPropertyStream() {
        return crcCapabilities.contains("CAP_PROPERTIES_AT_CREATE_JOIN")
                && Version.CAPABILITIES.contains("CAP_PROPERTIES_AT_CREATE_JOIN");
    }

    /** Instance ids come from the federate's own id block when the CRC takes registrations afterwards. */
    boolean isLocalAllocation() {
        return crcCapabilities.contains("CAP_ASYNC_REGISTER");
    }

    void close() {
        connection.setEnabled(false);
    }

    /** Names the link in traces, e.g. ("#3", "CRC"). */
    void notifyLabel(String localName, String peerName) {
        connection.setOption(localName, peerName);
    }

    ConnectionInfo getConnectionInfo() {
        PacketList info = connection.getConnectionInfo();
        InetAddress address = connection.getLocalAddress();
        ConnectionInfo connectionInfo = new ConnectionInfo(address != null ? address.getHostAddress() : "",
                connection.getPort(), info.bytesSent, info.bytesReceived, info.packetsSent, info.packetsReceived);
        connectionInfo._description = info.description;
        return connectionInfo;
    }

    // ------------------------------------------------------------------ federation executions

    boolean exists(String federationName) throws RTIinternalError {
        Message m = new Message();
        m.utf(federationName);
        try {
            return !request(CrcMessages.FEDERATION_NAME_FREE, m).readBoolean();
        } catch (IOException e) {
            throw new RTIinternalError("Cannot read reply", e);
        }
    }

    void create(String federationName, URL[] fomModules, byte[] fomBytes, String timeImplementation,
                Properties properties) throws FederationExecutionAlreadyExists, ErrorReadingFDD, ErrorReadingMIM,
            CouldNotCreateLogicalTimeFactory, RTIinternalError {
        Message m = new Message();
        m.utf(federationName);
        m.integer(fomModules.length);
        for (URL url : fomModules) {
            m.utf(url.toString());
        }
        m.bytes(fomBytes);
        m.utf(timeImplementation);
        if (hasPropertyStream()) {
            m.properties(properties);
        }
        try {
            request(CrcMessages.CREATE, m);
        } catch (RemoteException e) {
            e.rethrow(FederationExecutionAlreadyExists.class);
            e.rethrow(ErrorReadingFDD.class);
            e.rethrow(ErrorReadingMIM.class);
            e.rethrow(CouldNotCreateLogicalTimeFactory.class);
            throw e.asInternalError();
        }
    }

    void destroy(String federationName) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist,
            RTIinternalError {
        Message m = new Message();
        m.utf(federationName);
        try {
            request(CrcMessages.DESTROY, m);
        } catch (RemoteException e) {
            e.rethrow(FederatesCurrentlyJoined.class);
            e.rethrow(FederationExecutionDoesNotExist.class);
            throw e.asInternalError();
        }
    }

    FederationExecutionInformationSetImpl listFederationExecutions() throws RTIinternalError {
        DataInputStream in = request(CrcMessages.LIST_FEDERATIONS, new Message());
        FederationExecutionInformationSetImpl result = new FederationExecutionInformationSetImpl();
        try {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String name = in.readUTF();
                String timeImplementation = in.readUTF();
                result.addInformation(new FederationExecutionInformation(name, timeImplementation));
            }
        } catch (IOException e) {
            throw new RTIinternalError("Cannot read federation list", e);
        }
        return result;
    }

    /** Returns the join data; JoinInProgress asks to send the same join again. */
    DataInputStream join(String federateType, String federateName, String federationName, String connectionType,
                         String fddTimeStamp, String advertisedAddress, String udpHost, int udpPort, String label,
                         int joinFlags, byte[] modules, Properties properties)
            throws FederationExecutionDoesNotExist, FederateNameAlreadyInUse, ErrorReadingFDD, SaveInProgress,
            RestoreInProgress, JoinInProgress, RTIinternalError {
        Message m = new Message();
        m.utf(federateType);
        m.utf(federateName == null || federateName.isEmpty() ? "" : CrcMessages.NAMED_JOIN + federateName);
        m.utf(federationName);
        m.utf(connectionType);
        m.utf(fddTimeStamp);
        m.utf(advertisedAddress);
        m.utf(udpHost);
        m.integer(udpPort);
        m.utf(label);
        m.integer(joinFlags);
        m.bytes(modules);
        if (hasPropertyStream()) {
            m.properties(properties);
        }
        try {
            return request(CrcMessages.JOIN, m);
        } catch (RemoteException e) {
            e.rethrow(FederationExecutionDoesNotExist.class);
            e.rethrow(FederateNameAlreadyInUse.class);
            e.rethrow(ErrorReadingFDD.class);
            e.rethrow(SaveInProgress.class);
            e.rethrow(RestoreInProgress.class);
            e.rethrow(JoinInProgress.class);
            throw e.asInternalError();
        }
    }

    void joinComplete(boolean success, String message) throws RTIinternalError {
        Message m = new Message();
        m.bool(success);
        m.utf(message == null ? "" : message);
        m.send(CrcMessages.CONFIRM_JOIN);
    }

    void notifyResign(ResignAction action) throws RTIinternalError {
        requestResign(action);
    }

    void requestResign(ResignAction action) throws RTIinternalError {
        Message m = new Message();
        m.integer(ResignActionHelper.encode(action));
        request(CrcMessages.RESIGN, m);
    }

    // ------------------------------------------------------------------ synchronization points

    void registerSyncPoint(String label, byte[] tag) throws RTIinternalError {
        registerSyncPointForFederates(label, tag, new int[0]);
    }

    /** members: the federates to synchronize; none means the whole federation. */
    void registerSyncPointForFederates(String label, byte[] tag, int[] members) throws RTIinternalError {
        Message m = new Message();
        m.utf(label);
        m.bytes(tag);
        m.integer(members.length);
        for (int member : members) {
            m.integer(member);
        }
        m.send(CrcMessages.REGISTER_SYNC_POINT);
    }

    void achieveSyncPoint(String label, boolean successful) throws RTIinternalError {
        Message m = new Message();
        m.utf(label);
        m.bool(successful);
        m.send(CrcMessages.SYNC_POINT_ACHIEVED);
    }

    // ------------------------------------------------------------------ save and restore

    void requestFederationSaveLabel(String label) throws RTIinternalError {
        Message m = new Message();
        m.utf(label);
        m.send(CrcMessages.REQUEST_SAVE);
    }

    void requestFederationSaveAtTime(String label, LogicalTime time) throws RTIinternalError {
        Message m = new Message();
        m.utf(label);
        m.time(time);
        m.send(CrcMessages.REQUEST_SAVE_AT_TIME);
    }

    /** The federate has been told to save: the CRC counts it, and later messages wait for the save. */
    void onSaveStarted() throws RTIinternalError {
        holdIncoming = true;
        new Message().send(CrcMessages.SAVE_INSTRUCTED);
    }

    void beginSave() throws RTIinternalError {
        new Message().send(CrcMessages.SAVE_BEGUN);
    }

    /** The federate has saved; it waits for the federation. */
    void waitForSave() throws RTIinternalError {
        new Message().send(CrcMessages.SAVE_COMPLETE);
    }

    void notifySaveFailed(SaveFailureReason reason) throws RTIinternalError {
        Message m = new Message();
        m.utf(reason.name());
        m.send(CrcMessages.SAVE_NOT_COMPLETE);
    }

    void reportSaveFailure(SaveFailureReason reason) throws RTIinternalError {
        notifySaveFailed(reason);
    }

    /** The LRC's own state is saved: the CRC may end the save. */
    void saveFinished() throws RTIinternalError {
        new Message().send(CrcMessages.SAVE_FINISHED);
    }

    /** The CRC answers with SAVE_STATUS_REPORT. */
    void querySaveStatus() throws RTIinternalError {
        new Message().send(CrcMessages.SAVE_STATUS);
    }

    void requestRestore(String label) throws RTIinternalError {
        Message m = new Message();
        m.utf(label);
        m.send(CrcMessages.REQUEST_RESTORE);
    }

    /** The federate has restored its state. */
    void restoreFederate() throws RTIinternalError {
        new Message().send(CrcMessages.RESTORE_COMPLETE);
    }

    void notifyRestoreFailed(RestoreFailureReason reason) throws RTIinternalError {
        Message m = new Message();
        m.utf(reason.name());
        m.send(CrcMessages.RESTORE_NOT_COMPLETE);
    }

    /** The CRC answers with RESTORE_STATUS_REPORT. */
    void queryRestoreStatus() throws RTIinternalError {
        new Message().send(CrcMessages.RESTORE_STATUS);
    }

    void ensureNotSaving() throws SaveInProgress {
        if (federationSaving) {
            throw new SaveInProgress("Federation save in progress (909056027)");
        }
    }

    void ensureNotRestoring() throws RestoreInProgress {
        if (federationRestoring) {
            throw new RestoreInProgress("Federation restore in progress (909056027)");
        }
    }

    void setFederationSaving(boolean saving) {
        federationSaving = saving;
        if (!saving) {
            holdIncoming = false;
        }
    }

    void setFederationRestoring(boolean restoring) {
        federationRestoring = restoring;
    }

    /** The latest GALT the CRC sent, or null before the first. */
    LogicalTime getSyncTime() {
        return syncTime;
    }

    void setSyncTime(LogicalTime galt) {
        syncTime = galt;
    }

    /**
     * Runs a CRC message now, or keeps it while the federate saves (after onSaveStarted, until
     * the federation's save ends or processIncoming runs it).
     */
    void deliver(Runnable message) {
        synchronized (incoming) {
            if (holdIncoming || !incoming.isEmpty()) {
                incoming.add(message);
                return;
            }
        }
        message.run();
    }

    /** Runs the CRC messages held back so far. */
    void processIncoming() {
        while (true) {
            Runnable next;
            synchronized (incoming) {
                next = incoming.poll();
            }
            if (next == null) {
                return;
            }
            next.run();
        }
    }

    // ------------------------------------------------------------------ names and instances

    void reserveName(String name) throws RTIinternalError {
        Message m = new Message();
        m.utf(name);
        m.send(CrcMessages.RESERVE_NAME);
    }

    void reserveNames(Set<String> names) throws RTIinternalError {
        Message m = new Message();
        m.integer(names.size());
        for (String name : names) {
            m.utf(name);
        }
        m.send(CrcMessages.RESERVE_NAMES);
    }

    void releaseName(String name) throws RTIinternalError {
        Message m = new Message();
        m.utf(name);
        m.send(CrcMessages.RELEASE_NAME);
    }

    /** The CRC assigns the instance id; a duplicate name is only logged there. */
    Integer allocateInstanceId(Integer classId, String name, boolean isPassive) throws RTIinternalError {
        return register(CrcMessages.REGISTER_INSTANCE, classId, name, isPassive);
    }

    /** Like allocateInstanceId, but a name already in use is refused. */
    Integer allocateClassInstanceId(Integer classId, String name, boolean isPassive) throws RTIinternalError {
        return register(CrcMessages.REGISTER_INSTANCE_WITH_NAME, classId, name, isPassive);
    }

    private Integer register(short code, Integer classId, String name, boolean isPassive) throws RTIinternalError {
        Message m = new Message();
        m.integer(classId);
        m.utf(name);
        m.bool(isPassive);
        try {
            return request(code, m).readInt();
        } catch (IOException e) {
            throw new RTIinternalError("Cannot read instance id", e);
        }
    }

    /** A block of instance ids this federate may hand out itself. */
    InstanceIdBlock allocateInstanceIdBlock() throws RTIinternalError {
        DataInputStream in = request(CrcMessages.ID_BLOCK, new Message());
        try {
            return new InstanceIdBlock(in.readInt(), in.readInt());
        } catch (IOException e) {
            throw new RTIinternalError("Cannot read id block", e);
        }
    }

    /** Tells the CRC about an instance registered with an id from the federate's own block. */
    void recordRegistration(Integer instanceId, Integer classId, String name, boolean isPassive)
            throws RTIinternalError {
        Message m = new Message();
        m.integer(classId);
        m.integer(instanceId);
        m.utf(name);
        m.bool(isPassive);
        m.send(CrcMessages.REGISTER_INSTANCE_ASYNC);
    }

    /** time null: deleted now; otherwise at that time unless retracted. */
    void recordDeletion(int retractionId, Integer instanceId, LogicalTime time) throws RTIinternalError {
        Message m = new Message();
        m.integer(retractionId);
        m.integer(instanceId);
        m.time(time);
        m.send(CrcMessages.DELETE_INSTANCE);
    }

    /**
     * The CRC records the attributes as unowned, or gives them to a federate waiting for them,
     * before this returns.
     */
    void releaseAttributes(Integer instanceId, AttributeHandleSetImpl attributes) throws RTIinternalError {
        request(CrcMessages.RELEASE_ATTRIBUTES, attributesMessage(instanceId, attributes));
    }

    /** The CRC records the published attributes, so it knows the owners of instances registered later. */
    void publishObjectClass(Integer classId, AttributeHandleSet attributes) throws RTIinternalError {
        attributesMessage(classId, attributes).send(CrcMessages.PUBLISH_OBJECT_CLASS);
    }

    /** No attributes: all of the class. */
    void unpublishObjectClass(Integer classId, AttributeHandleSet attributes) throws RTIinternalError {
        attributesMessage(classId, attributes).send(CrcMessages.UNPUBLISH_OBJECT_CLASS);
    }

    private Message attributesMessage(Integer id, AttributeHandleSet attributes) {
        Message m = new Message();
        m.integer(id);
        m.integer(attributes.size());
        for (AttributeHandle handle : attributes) {
            m.integer(((AttributeHandleImpl) handle).getId());
        }
        return m;
    }

    /** The CRC gives this federate those of the attributes nobody owns; returns them. */
    AttributeHandleSetImpl acquireAttributes(Integer instanceId, AttributeHandleSetImpl attributes) throws RTIinternalError {
        return readAttributes(request(CrcMessages.ACQUIRE_ATTRIBUTES, attributesMessage(instanceId, attributes)));
    }

    /**
     * attributeOwnershipAcquisition: returns those of the attributes this federate owns now; for
     * the others it waits for their owners (OWNERSHIP_ACQUIRED or OWNERSHIP_UNAVAILABLE).
     */
    AttributeHandleSetImpl requestAttributes(Integer instanceId, AttributeHandleSetImpl attributes, byte[] tag)
            throws RTIinternalError {
        Message m = attributesMessage(instanceId, attributes);
        m.bytes(tag);
        return readAttributes(request(CrcMessages.ATTRIBUTE_OWNERSHIP_ACQUISITION, m));
    }

    void divestAttributes(Integer instanceId, AttributeHandleSetImpl attributes, byte[] tag)
            throws AttributeAlreadyBeingDivested, AttributeNotOwned, RTIinternalError {
        Message m = attributesMessage(instanceId, attributes);
        m.bytes(tag);
        try {
            request(CrcMessages.NEGOTIATED_DIVESTITURE, m);
        } catch (RemoteException e) {
            e.rethrow(AttributeAlreadyBeingDivested.class);
            e.rethrow(AttributeNotOwned.class);
            throw e.asInternalError();
        }
    }

    void confirmDivestiture(Integer instanceId, AttributeHandleSetImpl attributes, byte[] tag)
            throws AttributeDivestitureWasNotRequested, NoAcquisitionPending, AttributeNotOwned, RTIinternalError {
        Message m = attributesMessage(instanceId, attributes);
        m.bytes(tag);
        try {
            request(CrcMessages.CONFIRM_DIVESTITURE, m);
        } catch (RemoteException e) {
            e.rethrow(AttributeDivestitureWasNotRequested.class);
            e.rethrow(NoAcquisitionPending.class);
            e.rethrow(AttributeNotOwned.class);
            throw e.asInternalError();
        }
    }

    /** Returns the attributes given to federates waiting for them. */
    AttributeHandleSetImpl divestIfWanted(Integer instanceId, AttributeHandleSetImpl attributes)
            throws AttributeNotOwned, RTIinternalError {
        try {
            return readAttributes(request(CrcMessages.DIVESTITURE_IF_WANTED, attributesMessage(instanceId, attributes)));
        } catch (RemoteException e) {
            e.rethrow(AttributeNotOwned.class);
            throw e.asInternalError();
        }
    }

    void cancelDivestiture(Integer instanceId, AttributeHandleSetImpl attributes)
            throws AttributeDivestitureWasNotRequested, AttributeNotOwned, RTIinternalError {
        try {
            request(CrcMessages.CANCEL_DIVESTITURE, attributesMessage(instanceId, attributes));
        } catch (RemoteException e) {
            e.rethrow(AttributeDivestitureWasNotRequested.class);
            e.rethrow(AttributeNotOwned.class);
            throw e.asInternalError();
        }
    }

    void cancelAcquisition(Integer instanceId, AttributeHandleSetImpl attributes)
            throws AttributeAlreadyOwned, AttributeAcquisitionWasNotRequested, RTIinternalError {
        try {
            request(CrcMessages.CANCEL_ACQUISITION, attributesMessage(instanceId, attributes));
        } catch (RemoteException e) {
            e.rethrow(AttributeAlreadyOwned.class);
            e.rethrow(AttributeAcquisitionWasNotRequested.class);
            throw e.asInternalError();
        }
    }

    void denyRelease(Integer instanceId, AttributeHandleSetImpl attributes) throws AttributeNotOwned, RTIinternalError {
        try {
            request(CrcMessages.RELEASE_DENIED, attributesMessage(instanceId, attributes));
        } catch (RemoteException e) {
            e.rethrow(AttributeNotOwned.class);
            throw e.asInternalError();
        }
    }

    /** The owner's federate id, 0 when unowned, -1 when the RTI owns it. */
    int queryOwner(Integer instanceId, int attributeId) throws RTIinternalError {
        Message m = new Message();
        m.integer(instanceId);
        m.integer(attributeId);
        try {
            return request(CrcMessages.QUERY_OWNERSHIP, m).readInt();
        } catch (IOException e) {
            throw new RTIinternalError("Cannot read owner", e);
        }
    }

    private static AttributeHandleSetImpl readAttributes(DataInputStream in) throws RTIinternalError {
        AttributeHandleSetImpl attributes = new AttributeHandleSetImpl();
        try {
            for (int n = in.readInt(); n > 0; n--) {
                attributes.addId(in.readInt());
            }
        } catch (IOException e) {
            throw new RTIinternalError("Cannot read attributes", e);
        }
        return attributes;
    }

    void cancelDelete(int retractionId) throws RTIinternalError {
        Message m = new Message();
        m.integer(retractionId);
        m.send(CrcMessages.CANCEL_DELETE);
    }

    // ------------------------------------------------------------------ time management

    /** The CRC answers with TIME_REGULATION_ENABLED (ConnectionCallback -> MyFederate.onTimeRegulationEnabled). */
    void enableTimeRegulation(LogicalTimeInterval lookahead) throws RTIinternalError {
        Message m = new Message();
        m.interval(lookahead);
        m.send(CrcMessages.ENABLE_TIME_REGULATION);
    }

    void disableTimeRegulation() throws RTIinternalError {
        new Message().send(CrcMessages.DISABLE_TIME_REGULATION);
    }

    void enableTimeConstrained() throws RTIinternalError {
        new Message().send(CrcMessages.ENABLE_TIME_CONSTRAINED);
    }

    void disableTimeConstrained() throws RTIinternalError {
        new Message().send(CrcMessages.DISABLE_TIME_CONSTRAINED);
    }

    /** The federate's times, from which the CRC computes the GALT of the others (GALT 201 back). */
    void setTimes(LogicalTime granted, LogicalTimeInterval lookahead, LogicalTime lits, LogicalTime mnet,
                  boolean softMnet, boolean canSendOnGrantedTime) throws RTIinternalError {
        Message m = new Message();
        m.time(granted);
        m.interval(lookahead);
        m.time(lits);
        m.time(mnet);
        m.bool(softMnet);
        m.bool(canSendOnGrantedTime);
        m.send(CrcMessages.SET_TIMES);
    }

    // TSO messages in transit: the CRC pairs each sent (message number, sender, receiver) with its
    // receipt before it lets GALT pass them.

    void recordRecv(long messageNumber, int senderId, int receiverId) throws RTIinternalError {
        Message m = new Message();
        m.longValue(messageNumber);
        m.integer(senderId);
        m.integer(receiverId);
        m.send(CrcMessages.TIME_CYCLE_RECEIVED);
    }

    void recordSent(long messageNumber, int senderId, int receiverId) throws RTIinternalError {
        Message m = new Message();
        m.longValue(messageNumber);
        m.integer(senderId);
        m.integer(receiverId);
        m.send(CrcMessages.TIME_CYCLE_SENT);
    }

    void recordSentMulticast(long messageNumber, int senderId, int[] receiverIds) throws RTIinternalError {
        Message m = new Message();
        m.longValue(messageNumber);
        m.integer(senderId);
        m.integer(receiverIds.length);
        for (int receiverId : receiverIds) {
            m.integer(receiverId);
        }
        m.send(CrcMessages.TIME_CYCLE_SENT_ARRAY);
    }

    // ------------------------------------------------------------------ reports

    void send(Report report) throws RTIinternalError {
        sendObject(CrcMessages.REPORT, report);
    }

    void send(LrcReport report) throws RTIinternalError {
        sendObject(CrcMessages.REPORT, report);
    }

    void sendReport(Report report) throws RTIinternalError {
        sendObject(CrcMessages.REPORT, report);
    }

    void sendReport(LrcReport report) throws RTIinternalError {
        sendObject(CrcMessages.REPORT, report);
    }

    void reportStatistics(FederateStatistics statistics) throws RTIinternalError {
        sendObject(CrcMessages.HEARTBEAT, statistics);
    }

    /** An event for the CRC's event log; a line reference is appended to the description. */
    void reportEvent(int level, String federation, String description, String source, String host,
                     String federate, String line) throws RTIinternalError {
        Message m = new Message();
        m.integer(level);
        m.utf(nonNull(federation));
        m.utf(nonNull(source));
        m.utf(line == null || line.isEmpty() ? nonNull(description) : description + " (" + line + ")");
        m.utf(nonNull(host));
        m.utf(nonNull(federate));
        m.send(CrcMessages.LOG_EVENT);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private void sendObject(short code, Serializable object) throws RTIinternalError {
        Message m = new Message();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(m.out);
            oos.writeObject(object);
            oos.flush();
        } catch (IOException e) {
            throw new RTIinternalError("Cannot encode " + object.getClass().getSimpleName(), e);
        }
        m.send(code);
    }

    // ------------------------------------------------------------------ wire

    /**
     * Sends a request and waits for its return: status 0 and the reply, or status 1, the
     * exception's class name and message, thrown here as a RemoteException.
     */
    private DataInputStream request(short code, Message m) throws RTIinternalError {
        m.check(code);
        DataInputStream in;
        try {
            in = connection.getInputStream(code, m.buffer);
            if (in.readByte() == 0) {
                return in;
            }
            throw new RemoteException(in.readUTF(), in.readUTF());
        } catch (IOException | HcsTimeoutRuntimeException e) {
            throw new RTIinternalError("No answer from CRC to request " + code + ": " + e.getMessage(), e);
        }
    }

    /** An exception the CRC reported for a request. */
    static class RemoteException extends RTIinternalError {
        private final String className;

        RemoteException(String className, String message) {
            super(message);
            this.className = className;
        }

        /** Throws the CRC's exception as itself when it is of the given type. */
        <E extends Exception> void rethrow(Class<E> type) throws E {
            if (!type.getName().equals(className)) {
                return;
            }
            try {
                throw type.getConstructor(String.class).newInstance(getMessage());
            } catch (ReflectiveOperationException e) {
                // No (String) constructor: reported as an internal error by the caller.
            }
        }

        RTIinternalError asInternalError() {
            if (className.equals(RTIinternalError.class.getName())) {
                return new RTIinternalError(getMessage());
            }
            return new RTIinternalError(className + ": " + getMessage());
        }
    }

    /** One message being written to the CRC. */
    private class Message extends MessageWriter {
        void check(short code) throws RTIinternalError {
            check(String.valueOf(code));
        }

        void send(short code) throws RTIinternalError {
            check(code);
            connection.send(code, buffer, true, true);
        }
    }
}
