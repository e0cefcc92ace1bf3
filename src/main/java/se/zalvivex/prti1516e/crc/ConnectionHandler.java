package se.zalvivex.prti1516e.crc;

import hla.rti1516e.FederationExecutionInformation;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.ResignAction;
import hla.rti1516e.RestoreFailureReason;
import hla.rti1516e.SaveFailureReason;
import hla.rti1516e.exceptions.CouldNotDecode;
import hla.rti1516e.exceptions.RTIexception;
import hla.rti1516e.exceptions.RTIinternalError;

import com.google.common.collect.ImmutableSet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import se.zalvivex.prti1516e.common.DisconnectType;
import se.zalvivex.prti1516e.common.FederateStatistics;
import se.zalvivex.prti1516e.common.InstanceIdBlock;
import se.zalvivex.prti1516e.common.JoinInProgress;
import se.zalvivex.prti1516e.common.LogEvent;
import se.zalvivex.prti1516e.common.MessageCodec;
import se.zalvivex.prti1516e.config.LicenseFacade;
import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.connection.Endpoint;
import se.zalvivex.prti1516e.connection.OutOfOrderException;
import hla.rti1516e.AttributeHandle;
import se.zalvivex.prti1516e.handles.AttributeHandleImpl;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.license.LicenseContext;
import se.zalvivex.prti1516e.license.LicenseRestriction;
import se.zalvivex.prti1516e.logging.DebugLog;
import se.zalvivex.prti1516e.model.Report;
import se.zalvivex.prti1516e.model2.LrcReport;
import se.zalvivex.prti1516e.protocol.CrcMessages;
import se.zalvivex.prti1516e.typehelpers.ResignActionHelper;
import se.zalvivex.prti1516e.util.PropertiesWriter;

/**
 * The CRC end of one LRC connection: decodes the LRC's requests (protocol.CrcMessages) and calls
 * the controller and the federation manager. Requests that wait for a return get it through the
 * connection (writeBytes, or reportError with the exception). One handler serves one federate at
 * a time; after a resign the same connection may join again.
 */
class ConnectionHandler implements Endpoint {
    private static final AtomicInteger instanceCounter = new AtomicInteger();

    private final CrcController crc;
    /** Stands for the connection in authorization requests and federation ownership. */
    private final int handleId = instanceCounter.incrementAndGet();
    private volatile CentralFederate federate;
    private volatile boolean connectionLost;
    private ImmutableSet<String> capabilities = ImmutableSet.of();
    private Properties lrcProperties = new Properties();

    ConnectionHandler(CrcController crc) {
        this.crc = crc;
    }

    void setFederate(CentralFederate federate) {
        this.federate = federate;
    }

    ImmutableSet<String> getCapabilities() {
        return capabilities;
    }

    /** The LRC's settings and product properties, as sent in its hello. */
    Properties getProperties() {
        return lrcProperties;
    }

    Properties getSettings() {
        return lrcProperties;
    }

    String getLrcVersion() {
        return lrcProperties.getProperty("product.version", "unknown");
    }

    /** The LRC's product version as Version.makeVersionInt gives it; 0 when it sent none. */
    int getProtocolVersion() {
        try {
            return Integer.parseInt(lrcProperties.getProperty("product.version.as.int", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    boolean sendsProperties() {
        return capabilities.contains("CAP_PROPERTIES_AT_CREATE_JOIN");
    }

    boolean supportsUnsignedUpperBound() {
        return capabilities.contains("CAP_UNSIGNED_UPPER_BOUND");
    }

    boolean supportsUdpFragmenting() {
        return capabilities.contains("CAP_UDP_FRAGMENTING");
    }

    boolean isConnectionLost() {
        return connectionLost;
    }

    /** The licence the federate brings (LRC.localLicense when LRC.enableLocalLicense), or "". */
    String getLicenseFile() {
        if (Boolean.parseBoolean(lrcProperties.getProperty("LRC.enableLocalLicense", "false"))) {
            return lrcProperties.getProperty("LRC.localLicense", "");
        }
        return "";
    }

    String getLicenseToken() {
        return lrcProperties.getProperty("LRC.licenseToken", "");
    }

    /** LRC.licenseMode: 0 or "Public", 1 or "Restricted". */
    LicenseRestriction getLicenseRestriction() {
        String mode = lrcProperties.getProperty("LRC.licenseMode", "0").trim();
        if (mode.equals("1") || mode.equalsIgnoreCase("Restricted")) {
            return LicenseRestriction.Restricted;
        }
        return LicenseRestriction.Public;
    }

    /** A federate brings no lock of its own: the local hardware context verifies its licence. */
    LicenseContext getLicenseContext() {
        return LicenseFacade.licenseCache;
    }

    /** The federate has left (resign, failed join, destroyed federation); the link stays open. */
    void close() {
        federate = null;
    }

    /** The CRC removes the federate itself (heartbeat, operator) and resigns it with the federation's resign action. */
    void disconnect(String message) {
        CentralFederate gone = federate;
        federate = null;
        if (gone != null) {
            DebugLog.info("Federate " + gone.getFederateName() + " disconnected: " + message);
            resign(gone, DisconnectType.CONTROLLED);
        }
    }

    @Override
    public boolean isReady() {
        return true;
    }

    /** The connection is lost: a joined federate is resigned with the federation's resign action. */
    @Override
    public void notifyMessage(String reason) {
        connectionLost = true;
        CentralFederate federate = this.federate;
        this.federate = null;
        if (federate != null && federate.federation != null) {
            String message = "Federate of type " + federate.getType2() + " has disappeared (" + reason + ")";
            CrcController.getLogger().warning(federate.federation.getFederationName(), "RTIexec", message,
                    federate.getHost2(), federate.getFederateName());
            resign(federate, DisconnectType.UNCONTROLLED);
        }
        crc.federateRegistry.removeFederation(handleId);
    }

    /**
     * Resigns the federate with the federation's resign action, retrying while the join lock is busy.
     * A federate whose own join is still unconfirmed holds that lock: it is resigned at once, which
     * releases the lock for it (its confirmation is dropped once the handler has let it go).
     */
    private void resign(CentralFederate federate, DisconnectType type) {
        ResignAction action = federate.federation.getResignAction();
        for (int attempt = 0; attempt < 50; attempt++) {
            try {
                crc.federateRegistry.resignFederation(action, federate, handleId, type);
                break;
            } catch (OutOfOrderException e) {
                if (federate == federate.federation.getActiveFederate()) {
                    try {
                        crc.federateRegistry.performResign(action, federate, handleId, type);
                    } catch (RTIinternalError error) {
                        error.printStackTrace();
                    }
                    break;
                }
                sleep(100);
            } catch (RTIinternalError e) {
                e.printStackTrace();
                break;
            }
        }
    }

    @Override
    public void onClose() {
        notifyMessage("closed");
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public boolean receive(short service, int callId, Connection2 connection, ByteBuffer payload)
            throws EOFException, OutOfOrderException {
        ByteBuffer view = payload.duplicate();
        byte[] bytes = new byte[view.remaining()];
        view.get(bytes);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        try {
            dispatch(service, callId, connection, in);
        } catch (OutOfOrderException e) {
            throw e;
        } catch (RTIexception | JoinInProgress e) {
            reply(connection, callId, service, e);
        } catch (IOException e) {
            reply(connection, callId, service, new RTIinternalError("Cannot decode request " + service + ": " + e));
        }
        return true;
    }

    /** Only requests that wait for a return get the error back; others are logged. */
    private void reply(Connection2 connection, int callId, short service, Exception e) {
        if (callId != -1 && waitsForReturn(service)) {
            connection.reportError(callId, e);
        } else {
            DebugLog.warn("LRC request " + service + " failed: " + e);
        }
    }

    private static boolean waitsForReturn(short service) {
        switch (service) {
            case CrcMessages.HELLO:
            case CrcMessages.CREATE:
            case CrcMessages.FEDERATION_NAME_FREE:
            case CrcMessages.LIST_FEDERATIONS:
            case CrcMessages.DESTROY:
            case CrcMessages.RESIGN:
            case CrcMessages.REGISTER_INSTANCE:
            case CrcMessages.REGISTER_INSTANCE_WITH_NAME:
            case CrcMessages.ID_BLOCK:
            case CrcMessages.ACQUIRE_ATTRIBUTES:
            case CrcMessages.RELEASE_ATTRIBUTES:
            case CrcMessages.ATTRIBUTE_OWNERSHIP_ACQUISITION:
            case CrcMessages.DIVESTITURE_IF_WANTED:
            case CrcMessages.CANCEL_ACQUISITION:
            case CrcMessages.CANCEL_DIVESTITURE:
            case CrcMessages.NEGOTIATED_DIVESTITURE:
            case CrcMessages.QUERY_OWNERSHIP:
            case CrcMessages.CONFIRM_DIVESTITURE:
            case CrcMessages.RELEASE_DENIED:
                return true;
            default:
                return false;
        }
    }

    private void dispatch(short service, int callId, Connection2 connection, DataInputStream in)
            throws IOException, RTIexception, JoinInProgress, OutOfOrderException {
        switch (service) {
            case CrcMessages.HELLO:
                hello(connection, callId, in);
                return;
            case CrcMessages.CREATE:
                create(in);
                connection.writeBytes(callId, null);
                return;
            case CrcMessages.FEDERATION_NAME_FREE: {
                // Reserves the name for this connection's CREATE (which fills the reserved
                // federation in; DESTROY drops a reservation the LRC gives up).
                boolean free = crc.createFederation(in.readUTF(), handleId) != null;
                connection.writeBytes(callId, new byte[]{(byte) (free ? 1 : 0)});
                return;
            }
            case CrcMessages.LIST_FEDERATIONS:
                listFederations(connection, callId);
                return;
            case CrcMessages.DESTROY:
                crc.federateRegistry.destroyFederation(in.readUTF(), handleId);
                connection.writeBytes(callId, null);
                return;
            case CrcMessages.JOIN:
                join(connection, callId, in);
                return;
            case CrcMessages.LOG_EVENT:
                crc.log(new LogEvent(in.readInt(), in.readUTF(), in.readUTF(), in.readUTF(), in.readUTF(), in.readUTF()));
                return;
            case CrcMessages.REPORT:
                receiveReport(in);
                return;
            default:
                break;
        }

        CentralFederate federate = this.federate;
        if (federate == null) {
            // The federate has resigned or never joined: what it still sends is dropped.
            if (waitsForReturn(service)) {
                throw new RTIinternalError("Federate not execution member (909146013)");
            }
            return;
        }
        CentralFederationManager registry = crc.federateRegistry;
        CentralFederation federation = federate.federation;
        switch (service) {
            case CrcMessages.CONFIRM_JOIN:
                registry.completeJoin(federate, in.readBoolean(), in.readUTF());
                break;
            case CrcMessages.RESIGN:
                registry.resignFederation(ResignActionHelper.decode(in.readInt()), federate, handleId,
                        DisconnectType.CONTROLLED);
                this.federate = null;
                connection.writeBytes(callId, null);
                break;
            case CrcMessages.SET_RESIGN_ACTION:
                registry.setResignAction(federate, ResignActionHelper.decode(in.readInt()));
                break;
            case CrcMessages.HEARTBEAT:
                crc.updateFederate(federate, (FederateStatistics) readObject(in));
                break;
            case CrcMessages.ENABLE_TIME_REGULATION:
                federate.startTimeRegulation(readInterval(in, federation));
                break;
            case CrcMessages.DISABLE_TIME_REGULATION:
                federate.disableTimeRegulation();
                break;
            case CrcMessages.ENABLE_TIME_CONSTRAINED:
                federate.enableTimeConstrained();
                break;
            case CrcMessages.DISABLE_TIME_CONSTRAINED:
                federate.disableTimeConstrained();
                break;
            case CrcMessages.SET_TIMES: {
                LogicalTime granted = readTime(in, federation);
                LogicalTimeInterval lookahead = readInterval(in, federation);
                LogicalTime lits = readTime(in, federation);
                LogicalTime mnet = readTime(in, federation);
                boolean softMnet = in.readBoolean();
                boolean canSendOnGrantedTime = in.readBoolean();
                federate.grantTime(granted, lookahead, lits, mnet, softMnet, canSendOnGrantedTime);
                break;
            }
            case CrcMessages.TIME_CYCLE_RECEIVED:
                federate.advanceTimeCycle(in.readLong(), in.readInt(), in.readInt());
                break;
            case CrcMessages.TIME_CYCLE_SENT:
                federate.setTimeCycle(in.readLong(), in.readInt(), in.readInt());
                break;
            case CrcMessages.TIME_CYCLE_SENT_ARRAY: {
                long version = in.readLong();
                int federateId = in.readInt();
                int[] grantees = new int[in.readInt()];
                for (int i = 0; i < grantees.length; i++) {
                    grantees[i] = in.readInt();
                }
                federate.setTimeCycleArray(version, federateId, grantees);
                break;
            }
            case CrcMessages.REGISTER_SYNC_POINT: {
                String label = in.readUTF();
                byte[] tag = readBytes(in);
                int count = in.readInt();
                Integer[] handles = null;
                if (count != 0) {
                    handles = new Integer[count];
                    for (int i = 0; i < count; i++) {
                        handles[i] = in.readInt();
                    }
                }
                registry.registerSyncPoint(label, tag, handles, federate);
                break;
            }
            case CrcMessages.SYNC_POINT_ACHIEVED:
                registry.syncPointAchieved(in.readUTF(), federate, in.readBoolean());
                break;
            case CrcMessages.RESERVE_NAME:
                crc.assignFederateName(in.readUTF(), federate);
                break;
            case CrcMessages.RELEASE_NAME:
                crc.releaseFederateName(in.readUTF(), federate);
                break;
            case CrcMessages.RESERVE_NAMES: {
                int count = in.readInt();
                Set<String> names = new HashSet<>(count);
                for (int i = 0; i < count; i++) {
                    names.add(in.readUTF());
                }
                crc.assignFederateNames(names, federate);
                break;
            }
            case CrcMessages.REGISTER_INSTANCE:
            case CrcMessages.REGISTER_INSTANCE_WITH_NAME: {
                Integer classId = in.readInt();
                String name = in.readUTF();
                boolean mom = in.readBoolean();
                Integer instanceId = service == CrcMessages.REGISTER_INSTANCE
                        ? crc.registerObjectInstance(classId, name, federate.getFederateId(), federation, mom)
                        : crc.registerUniqueObjectInstance(classId, name, federate.getFederateId(), federation, mom);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                new DataOutputStream(baos).writeInt(instanceId);
                connection.writeBytes(callId, baos.toByteArray());
                break;
            }
            case CrcMessages.REGISTER_INSTANCE_ASYNC: {
                Integer classId = in.readInt();
                Integer instanceId = in.readInt();
                String name = in.readUTF();
                boolean mom = in.readBoolean();
                crc.restoreObjectInstance(instanceId, classId, name, federate.getFederateId(), federation, mom);
                break;
            }
            case CrcMessages.ID_BLOCK: {
                InstanceIdBlock block = federate.allocateInstanceIdBlock();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                dos.writeInt(block.getFirst());
                dos.writeInt(block.getCount());
                connection.writeBytes(callId, baos.toByteArray());
                break;
            }
            case CrcMessages.DELETE_INSTANCE: {
                int retractionId = in.readInt();
                Integer instanceId = in.readInt();
                federation.scheduleDelete(retractionId, instanceId, readTime(in, federation));
                break;
            }
            case CrcMessages.CANCEL_DELETE:
                federation.cancelScheduledDelete(in.readInt());
                break;
            case CrcMessages.PUBLISH_OBJECT_CLASS: {
                Integer classId = in.readInt();
                crc.publishObjectClass(classId, readAttributes(in), federate);
                break;
            }
            case CrcMessages.UNPUBLISH_OBJECT_CLASS: {
                Integer classId = in.readInt();
                crc.unpublishObjectClass(classId, readAttributes(in), federate);
                break;
            }
            case CrcMessages.RELEASE_ATTRIBUTES: {
                Integer instanceId = in.readInt();
                crc.attributeUpdater.releaseAttributes(instanceId, readAttributes(in), federate);
                connection.writeBytes(callId, null);
                break;
            }
            case CrcMessages.ACQUIRE_ATTRIBUTES: {
                Integer instanceId = in.readInt();
                replyAttributes(connection, callId, crc.attributeUpdater.acquireAttributes(instanceId, readAttributes(in), federate));
                break;
            }
            case CrcMessages.ATTRIBUTE_OWNERSHIP_ACQUISITION: {
                Integer instanceId = in.readInt();
                AttributeHandleSetImpl attributes = readAttributes(in);
                replyAttributes(connection, callId, crc.attributeUpdater.requestAttributes(instanceId, attributes, readBytes(in), federate));
                break;
            }
            case CrcMessages.DIVESTITURE_IF_WANTED: {
                Integer instanceId = in.readInt();
                replyAttributes(connection, callId, crc.attributeUpdater.divestIfWanted(instanceId, readAttributes(in), federate));
                break;
            }
            case CrcMessages.NEGOTIATED_DIVESTITURE: {
                Integer instanceId = in.readInt();
                AttributeHandleSetImpl attributes = readAttributes(in);
                crc.attributeUpdater.negotiateDivestiture(instanceId, attributes, readBytes(in), federate);
                connection.writeBytes(callId, null);
                break;
            }
            case CrcMessages.CONFIRM_DIVESTITURE: {
                Integer instanceId = in.readInt();
                AttributeHandleSetImpl attributes = readAttributes(in);
                crc.attributeUpdater.confirmDivestiture(instanceId, attributes, readBytes(in), federate);
                connection.writeBytes(callId, null);
                break;
            }
            case CrcMessages.CANCEL_DIVESTITURE: {
                Integer instanceId = in.readInt();
                crc.attributeUpdater.cancelDivestiture(instanceId, readAttributes(in), federate);
                connection.writeBytes(callId, null);
                break;
            }
            case CrcMessages.CANCEL_ACQUISITION: {
                Integer instanceId = in.readInt();
                crc.attributeUpdater.cancelAcquisition(instanceId, readAttributes(in), federate);
                connection.writeBytes(callId, null);
                break;
            }
            case CrcMessages.RELEASE_DENIED: {
                Integer instanceId = in.readInt();
                crc.attributeUpdater.denyRelease(instanceId, readAttributes(in), federate);
                connection.writeBytes(callId, null);
                break;
            }
            case CrcMessages.QUERY_OWNERSHIP: {
                Integer instanceId = in.readInt();
                int owner = crc.attributeUpdater.queryOwner(instanceId, AttributeHandleImpl.fromId(in.readInt()), federate);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                new DataOutputStream(baos).writeInt(owner);
                connection.writeBytes(callId, baos.toByteArray());
                break;
            }
            case CrcMessages.REQUEST_SAVE:
                registry.requestSave(in.readUTF(), null, federate);
                break;
            case CrcMessages.REQUEST_SAVE_AT_TIME: {
                String label = in.readUTF();
                registry.requestSave(label, readTime(in, federation), federate);
                break;
            }
            case CrcMessages.SAVE_INSTRUCTED:
                registry.federateInstructedToSave(federate);
                break;
            case CrcMessages.SAVE_BEGUN:
                registry.federateSaveBegun(federate);
                break;
            case CrcMessages.SAVE_COMPLETE:
                registry.federateSaveEnded(null, federate);
                break;
            case CrcMessages.SAVE_NOT_COMPLETE:
                registry.federateSaveEnded(SaveFailureReason.valueOf(in.readUTF()), federate);
                break;
            case CrcMessages.SAVE_FINISHED:
                registry.federateSaveFinished(federate);
                break;
            case CrcMessages.REQUEST_RESTORE:
                registry.requestRestore(in.readUTF(), federate);
                break;
            case CrcMessages.RESTORE_COMPLETE:
                registry.federateRestoreComplete(null, federate);
                break;
            case CrcMessages.RESTORE_NOT_COMPLETE:
                registry.federateRestoreComplete(RestoreFailureReason.valueOf(in.readUTF()), federate);
                break;
            case CrcMessages.SAVE_STATUS:
                registry.sendSaveStatuses(federate);
                break;
            case CrcMessages.RESTORE_STATUS:
                registry.sendRestoreStatuses(federate);
                break;
            case CrcMessages.SYNC_POINT_STATUS:
                registry.sendSyncPointStatus(federate);
                break;
            case CrcMessages.SYNC_POINT_LABELS:
                registry.sendSyncPointLabels(federate);
                break;
            case CrcMessages.FOM_MODULE:
                registry.sendFomModule(federate, in.readInt());
                break;
            default:
                throw new RTIinternalError("Unknown service " + service);
        }
    }

    /**
     * Protocol 4.0.10 only. The return starts with a compatible flag; a compatible one carries the
     * CRC's RtiSettings (serialized), its capabilities and its properties, otherwise the reason.
     */
    private void hello(Connection2 connection, int callId, DataInputStream in) throws IOException {
        int major = in.readInt();
        int minor = in.readInt();
        int patch = in.readInt();
        String lrcName = in.readUTF();
        Set<String> lrcCapabilities = PropertiesWriter.readSet(in);
        Properties properties = PropertiesWriter.read(in);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        if (Version.makeVersionInt(major, minor, patch) != Version.PROTOCOL_4_0_10) {
            String reason = "Federate with incompatible version tried to connect. (LRC v" + major + "." + minor
                    + "." + patch + " != CRC v" + Version.getProtocolVersion() + ")";
            CrcController.getLogger().warning("", "RTIexec", reason, lrcName, "");
            dos.writeBoolean(false);
            dos.writeUTF(reason);
        } else {
            capabilities = ImmutableSet.copyOf(lrcCapabilities);
            lrcProperties = properties;
            dos.writeBoolean(true);
            // The settings travel as a length-prefixed serialized block, so the fields after it
            // are read from the plain stream again.
            ByteArrayOutputStream serialized = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(serialized);
            oos.writeObject(crc.getRtiSettings());
            oos.close();
            dos.writeInt(serialized.size());
            dos.write(serialized.toByteArray());
            PropertiesWriter.write(dos, Version.CAPABILITIES);
            Properties crcProperties = new Properties();
            crcProperties.putAll(crc.getSettingsProperties());
            crcProperties.setProperty("CRC.product.version", Version.getFullVersion());
            crcProperties.setProperty("CRC.product.version.as.int", String.valueOf(Version.PRODUCT_VERSION_AS_INT));
            PropertiesWriter.write(dos, crcProperties);
        }
        dos.flush();
        connection.writeBytes(callId, baos.toByteArray());
    }

    private void create(DataInputStream in) throws IOException, RTIexception {
        String name = in.readUTF();
        URL[] modules = new URL[in.readInt()];
        for (int i = 0; i < modules.length; i++) {
            modules[i] = new URL(in.readUTF());
        }
        byte[] fomData = readBytes(in);
        String timeImplementation = in.readUTF();
        Properties properties = sendsProperties() ? PropertiesWriter.read(in) : new Properties();
        crc.federateRegistry.createFederationExecution(name, modules, fomData, timeImplementation, properties);
    }

    private void listFederations(Connection2 connection, int callId) throws IOException {
        FederationExecutionInformation[] infos = crc.getFederationInformation();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        dos.writeInt(infos.length);
        for (FederationExecutionInformation info : infos) {
            dos.writeUTF(info.federationExecutionName);
            dos.writeUTF(info.logicalTimeImplementationName);
        }
        dos.flush();
        connection.writeBytes(callId, baos.toByteArray());
    }

    /**
     * A join waits for authorization and the join lock, so it runs on its own thread; the return
     * carries the join data the federation manager writes.
     */
    private void join(final Connection2 connection, final int callId, DataInputStream in) throws IOException {
        final String federateType = in.readUTF();
        final String federateName = in.readUTF();
        final String federationName = in.readUTF();
        final String connectionType = in.readUTF();
        final String fddTimeStamp = in.readUTF();
        final String advertisedAddress = in.readUTF();
        final String udpHost = in.readUTF();
        final int udpPort = in.readInt();
        final String label = in.readUTF();
        final int joinFlags = in.readInt();
        final byte[] modules = readBytes(in);
        if (sendsProperties()) {
            // The federate's join properties are read so the stream stays in step; none is used.
            PropertiesWriter.read(in);
        }
        Runnable joiner = new Runnable() {
            @Override
            public void run() {
                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    CentralFederate newbie = crc.federateRegistry.joinFederation(federateType, federateName,
                            federationName, connectionType, fddTimeStamp, advertisedAddress, udpHost, udpPort,
                            joinFlags, label, dos, connection, modules,
                            false,
                            handleId, ConnectionHandler.this);
                    federate = newbie;
                    dos.flush();
                    connection.writeBytes(callId, baos.toByteArray());
                } catch (RTIexception | JoinInProgress e) {
                    connection.reportError(callId, e);
                } catch (Throwable e) {
                    e.printStackTrace();
                    connection.reportError(callId, new RTIinternalError("Unable to join federation. (909033001)"));
                }
            }
        };
        new Thread(joiner, "Joiner thread from " + connection.getDescription()).start();
    }

    private void receiveReport(DataInputStream in) throws IOException {
        Object received = readObject(in);
        if (received instanceof Report) {
            crc.publishReport((Report) received);
        } else if (received instanceof LrcReport) {
            crc.publishLrcReport((LrcReport) received);
        }
    }

    private static Object readObject(DataInputStream in) throws IOException {
        // Only the RTI's own and the JDK's classes are read.
        ObjectInputStream ois = MessageCodec.createObjectInputStream(in);
        try {
            return ois.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException("Unknown class in message: " + e.getMessage(), e);
        }
    }

    /** Returns the attributes as count + ids. */
    private static void replyAttributes(Connection2 connection, int callId, AttributeHandleSetImpl attributes) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        dos.writeInt(attributes.size());
        for (AttributeHandle handle : attributes) {
            dos.writeInt(((AttributeHandleImpl) handle).getId());
        }
        connection.writeBytes(callId, baos.toByteArray());
    }

    private static AttributeHandleSetImpl readAttributes(DataInputStream in) throws IOException {
        AttributeHandleSetImpl attributes = new AttributeHandleSetImpl();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            attributes.addId(in.readInt());
        }
        return attributes;
    }

    /** An int length (-1 = null) and the bytes. */
    private static byte[] readBytes(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length == -1) {
            return null;
        }
        byte[] data = new byte[length];
        in.readFully(data);
        return data;
    }

    /** An int length (0 = no time) and the federation's encoding of the time. */
    private static LogicalTime readTime(DataInputStream in, CentralFederation federation) throws IOException {
        byte[] data = readBytes(in);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return federation.getTimeFactory().decodeTime(data, 0);
        } catch (CouldNotDecode e) {
            throw new IOException("Cannot decode time", e);
        }
    }

    private static LogicalTimeInterval readInterval(DataInputStream in, CentralFederation federation)
            throws IOException {
        byte[] data = readBytes(in);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return federation.getTimeFactory().decodeInterval(data, 0);
        } catch (CouldNotDecode e) {
            throw new IOException("Cannot decode interval", e);
        }
    }
}
