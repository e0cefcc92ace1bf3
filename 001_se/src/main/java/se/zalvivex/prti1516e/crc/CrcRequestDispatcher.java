package se.zalvivex.prti1516e.crc;

import hla.rti1516e.FederationExecutionInformation;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.ResignAction;
import hla.rti1516e.RestoreFailureReason;
import hla.rti1516e.SaveFailureReason;
import hla.rti1516e.exceptions.CouldNotDecode;
import hla.rti1516e.exceptions.FederateInternalError;
import hla.rti1516e.exceptions.FederateNameAlreadyInUse;
import hla.rti1516e.exceptions.NoAcquisitionPending;
import hla.rti1516e.exceptions.ObjectInstanceNameInUse;
import hla.rti1516e.exceptions.RTIexception;
import hla.rti1516e.exceptions.RTIinternalError;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import se.zalvivex.prti1516e.common.FederationStats;
import se.zalvivex.prti1516e.common.InstanceIdBlock;
import se.zalvivex.prti1516e.config.ResultCode;
import se.zalvivex.prti1516e.config.RtiSettings;
import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.connection.ConnectionHandler;
import se.zalvivex.prti1516e.connection.OutOfOrderException;
import se.zalvivex.prti1516e.license.HardwareChecker;
import se.zalvivex.prti1516e.license.LicenseRestriction;
import se.zalvivex.prti1516e.logging.SystemLog;
import se.zalvivex.prti1516e.model.Report;
import se.zalvivex.prti1516e.model2.LrcReport;
import se.zalvivex.prti1516e.protocol.messages.LogEventMessage;
import se.zalvivex.prti1516e.protocol.messages.SyncPointEvent;
import se.zalvivex.prti1516e.typehelpers.ResignActionHelper;
import se.zalvivex.prti1516e.typehelpers.RestoreFailureReasonHelperEvolved;
import se.zalvivex.prti1516e.typehelpers.SaveFailureReasonHelperEvolved;
import se.zalvivex.prti1516e.util.DataStreamUtil;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.IoUtils;
import se.zalvivex.prti1516e.util.logging.ByteArrayInput;
import se.zalvivex.prti1516e.util.logging.ByteSource;
import se.zalvivex.prti1516e.util.settings.Settings;

/**
 * Each instance holds one handshake outcome and at most one joined federate at a time, so all
 * messages handled by an instance are read with the same capability flags and act on the same
 * federate.
 */
class CrcRequestDispatcher implements ConnectionHandler {
    /**
     * Shared by all instances so that each dispatcher gets a distinct handleId; the first one
     * created gets 1.
     */
    private static AtomicInteger instanceCounter = new AtomicInteger();
    /**
     * Passed to the statistics object for create, name-query, destroy, join and resign calls, and
     * to completeRequest when the connection breaks, so those calls can be attributed to this
     * dispatcher.
     */
    private final int handleId;

    /**
     * Null until a join succeeds. The joiner thread writes it while the connection thread reads
     * and clears it, so handlers copy it into a local once and use only that copy, keeping the
     * null check and the later calls on the same reference.
     */
    private CentralFederate federate;
    private CentralRtiComponent crc;
    /**
     * Read once when the class loads; when true, sendError prints the stack trace of every
     * exception before it is sent back.
     */
    private static final boolean traceExceptions = Settings.getBoolean("se.zalvivex.prti1516e.traceSkelExceptions");
    /**
     * Stays null until isCompatibleVersion accepts a handshake; exposed through
     * getProtocolVersion.
     */
    private String protocolVersion;
    /**
     * Set together with protocolVersion on an accepted handshake and zero before that.
     */
    private int protocolVersionCode;
    /**
     * Empty until a handshake is read; then holds the strings the peer announced, which are
     * checked for entries such as CAP_NAME_FIX during join.
     */
    private ImmutableSet<String> capabilities = ImmutableSet.of();
    private static final Properties emptyProperties = new Properties();
    /**
     * Starts as one static empty Properties object shared by all instances and is replaced by the
     * peer's properties when the handshake reaches the point of reading them.
     */
    private Properties lrcProperties = emptyProperties;
    /**
     * Protocol versions that are recognised but refused: a peer announcing one of them gets an
     * error that also names its product version, instead of the shorter message used for
     * completely unknown versions.
     */
    private Set<Integer> supportedVersions = Sets.newHashSet(
            Version.makeVersionInt(4, 0, 2),
            Version.makeVersionInt(4, 0, 3),
            Version.makeVersionInt(4, 0, 4),
            Version.makeVersionInt(4, 0, 5),
            Version.makeVersionInt(4, 0, 6),
            Version.makeVersionInt(4, 0, 6),
            Version.makeVersionInt(4, 0, 7),
            Version.makeVersionInt(4, 0, 8),
            Version.makeVersionInt(4, 0, 9)
    );
    private boolean joinFlag = false;
    /**
     * When set by the handshake, confirmJoin reads an extra UTF message after the boolean result.
     */
    private boolean extraJoinInfo = false;
    /**
     * When set, a restore-failure message carries an encoded reason; without it restoreNotComplete
     * reads nothing and uses a fixed reason.
     */
    private boolean extraRestore = false;
    private boolean asyncRegister = false;
    /**
     * When set, create and join messages end with a properties block that must be read from the
     * stream.
     */
    private boolean hasPropertiesAtCreate = false;
    /**
     * When set, the connection is switched to the new header format right after the handshake
     * reply is sent.
     */
    private boolean newHeader = false;
    private boolean unsignedUpperBound = false;
    /**
     * The three license fields stay null unless the handshake carried a usable FEDERATE_LICENSE
     * capability; see applyCapability.
     */
    private String licenseKey;
    private LicenseRestriction licenseRestriction;
    private HardwareChecker licenseVerifier;

    /**
     * Only stores the component and takes the next handle id; the federate and all capability
     * state come later from the handshake and join messages.
     */
    CrcRequestDispatcher(CentralRtiComponent crc) {
        this.crc = crc;
        handleId = instanceCounter.incrementAndGet();
    }

    /**
     * Clears the binding without resigning the federate, unlike connectionBroken, which resigns on
     * its behalf.
     */
    @Override
    public void shutdown() {
        Debug.println(federate + " has terminated.");
        federate = null;
    }

    public ImmutableSet<String> getCapabilities() {
        return capabilities;
    }

    boolean hasPropertiesAtCreate() {
        return hasPropertiesAtCreate;
    }

    /**
     * Takes the federate out of the field before doing anything else, so any handler running later
     * sees null and drops its message. A bound federate is resigned using the federation's
     * automatic resign action and both the loss and the resign are written to the event log; an
     * RTIinternalError from the resign is only printed. completeRequest runs whether or not a
     * federate was bound.
     */
    @Override
    public void connectionBroken(String reason) {
        // Reading and clearing the field through a local keeps the resign working on the federate
        // that was bound when the break was noticed, even if the field changes meanwhile.
        CentralFederate federate = this.federate;
        this.federate = null;
        if (federate != null) {
            String message = "Federate of type " + federate.getFederateType() + " has disappeared + (" + reason + ")";
            Debug.println(message);
            SystemLog.warn(message);
            CentralRtiComponent.getEventLog().logWarning(federate.federation.getFederationName(), "RTIexec", message,
                    federate.getFederateName(), federate.getFederateHost());
            try {
                // The resign action comes from the federation's own setting because the peer can
                // no longer send one.
                ResignAction action = federate.federation.getAutomaticResignAction();
                crc.statistics.resignFederationExecution(action, federate, handleId);
                CentralRtiComponent.getEventLog().logInfo(federate.federation.getFederationName(), "RTIexec",
                        "Resign performed by CRC on behalf of federate", federate.getFederateName(),
                        federate.getFederateHost());
            } catch (RTIinternalError e1) {
                e1.printStackTrace();
            }
        } else {
            Debug.println("Federate already terminated.");
        }

        // Runs for both branches, including when the federate had already resigned or never
        // joined.
        crc.statistics.completeRequest(handleId);
    }

    /**
     * Returns true on every path that does not throw. Services 136 and 138 get the raw ByteBuffer;
     * every other service is wrapped in a DataInputStream and routed by dispatchService, which
     * throws IllegalArgumentException for a code it does not know.
     */
    @Override
    public boolean dispatch(short service, int handle, Connection2 connection, ByteBuffer payload) throws
            EOFException, OutOfOrderException {
        switch (service) {
            case 136: {
                onHeartbeat(payload);
                break;
            }
            case 138: {
                listFederations(payload, connection, handle);
                break;
            }
            default: {
                // payload.array() needs an array-backed buffer; the stream starts at the buffer's
                // current position in that array and runs to the end of the array.
                byte[] byteArray = payload.array();
                int offset = payload.arrayOffset() + payload.position();
                int len = byteArray.length - offset;
                ByteArrayInput byteArrayInput = new ByteArrayInput(byteArray, offset, len);
                DataInputStream dataInputStream = new DataInputStream(byteArrayInput);
                dispatchService(service, handle, connection, dataInputStream);
            }
        }

        return true;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * Each case passes the stream to exactly one handler and the handler reads its fields in wire
     * order. Handlers called here catch their own decode and RTI exceptions, so what leaves this
     * method is an IllegalArgumentException for an unknown code, an OutOfOrderException declared
     * by some handlers, or an unchecked exception.
     */
    private void dispatchService(short service, int handle, Connection2 connection,
            DataInputStream dataInputStream) throws OutOfOrderException
    {
        switch (service) {
            case 1: {
                createFederation(connection, handle, dataInputStream);
                break;
            }
            case 3: {
                joinFederation(connection, handle, dataInputStream);
                break;
            }
            case 4: {
                resignFederation(connection, handle, dataInputStream);
                break;
            }
            case 5: {
                destroyFederation(connection, handle, dataInputStream);
                break;
            }
            case 6: {
                enableTimeRegulation(connection, handle, dataInputStream);
                break;
            }
            case 7: {
                disableTimeRegulation(connection, handle, dataInputStream);
                break;
            }
            case 9: {
                enableTimeConstrained(connection, handle, dataInputStream);
                break;
            }
            case 10: {
                disableTimeConstrained(connection, handle, dataInputStream);
                break;
            }
            case 20: {
                registerSyncPoint(connection, handle, dataInputStream);
                break;
            }
            case 23: {
                federationSynchronized(connection, handle, dataInputStream);
                break;
            }
            case 25: {
                registerObjectInstance(connection, handle, dataInputStream);
                break;
            }
            case 26: {
                registerObjectInstanceAsync(connection, handle, dataInputStream);
                break;
            }
            case 27: {
                getInstanceIdBlock(connection, handle, dataInputStream);
                break;
            }
            case 29: {
                setTimes(connection, handle, dataInputStream);
                break;
            }
            case 30: {
                announceSyncPoint(connection, handle, dataInputStream);
                break;
            }
            case 31: {
                requestSave(connection, handle, dataInputStream);
                break;
            }
            case 32: {
                beginSave(connection, handle, dataInputStream);
                break;
            }
            case 33: {
                federateSaveComplete(connection, handle, dataInputStream);
                break;
            }
            case 34: {
                federateSaveNotComplete(connection, handle, dataInputStream);
                break;
            }
            case 35: {
                requestFederationRestore(connection, handle, dataInputStream);
                break;
            }
            case 36: {
                restoreComplete(connection, handle, dataInputStream);
                break;
            }
            case 37: {
                restoreNotComplete(connection, handle, dataInputStream);
                break;
            }
            case 38: {
                federateSaveFinished(connection, handle, dataInputStream);
                break;
            }
            case 39: {
                saveComplete(connection, handle, dataInputStream);
                break;
            }
            case 40: {
                setRestored(connection, handle, dataInputStream);
                break;
            }
            case 101: {
                receiveUpdate(connection, handle, dataInputStream);
                break;
            }
            case 102: {
                receiveRemove(connection, handle, dataInputStream);
                break;
            }
            case 103: {
                receiveDiscover(connection, handle, dataInputStream);
                break;
            }
            case 104: {
                receiveOwnershipCancel(connection, handle, dataInputStream);
                break;
            }
            case 105: {
                publishObjectClass(connection, handle, dataInputStream);
                break;
            }
            case 106: {
                receiveAttributeUpdate(connection, handle, dataInputStream);
                break;
            }
            case 107: {
                subscribeObjectClass(connection, handle, dataInputStream);
                break;
            }
            case 108: {
                unsubscribeObjectClass(connection, handle, dataInputStream);
                break;
            }
            case 109: {
                unsubscribeInteraction(connection, handle, dataInputStream);
                break;
            }
            case 112: {
                setOwner(connection, handle, dataInputStream);
                break;
            }
            case 115: {
                receiveFederateTime(connection, handle, dataInputStream);
                break;
            }
            case 116: {
                removeFederateTime(connection, handle, dataInputStream);
                break;
            }
            case 121: {
                federationRestored(connection, handle, dataInputStream);
                break;
            }
            case 122: {
                notifyFlowChanged(connection, handle, dataInputStream);
                break;
            }
            case 123: {
                notifyFlowAdjusted(connection, handle, dataInputStream);
                break;
            }
            case 124: {
                notifyFlowSetInt(connection, handle, dataInputStream);
                break;
            }
            case 125: {
                notifyFlowChangedInt(connection, handle, dataInputStream);
                break;
            }
            case 126: {
                reserveObjectInstanceName(connection, handle, dataInputStream);
                break;
            }
            case 127: {
                subscribeInteraction(connection, handle, dataInputStream);
                break;
            }
            case 128: {
                queryFederationNameFree(connection, handle, dataInputStream);
                break;
            }
            case 129: {
                attributeOwnershipAcquisition(connection, handle,
                        dataInputStream);
                break;
            }
            case 130: {
                receiveReport(connection, handle, dataInputStream);
                break;
            }
            case 131: {
                federationSaveStatus(connection, handle, dataInputStream);
                break;
            }
            case 132: {
                federationRestoreStatus(connection, handle, dataInputStream);
                break;
            }
            case 133: {
                sendSyncPointFederates(connection, handle, dataInputStream);
                break;
            }
            case 134: {
                sendSyncPointLabels(connection, handle, dataInputStream);
                break;
            }
            case 135: {
                confirmJoin(connection, handle, dataInputStream);
                break;
            }
            case 137: {
                registerObjectInstanceWithName(connection, handle, dataInputStream);
                break;
            }
            case 139: {
                receiveAttributeOwnership(connection, handle, dataInputStream);
                break;
            }
            case 140: {
                reserveObjectInstanceNames(connection, handle, dataInputStream);
                break;
            }
            case 141: {
                releaseObjectInstanceName(connection, handle, dataInputStream);
                break;
            }
            case 142: {
                receiveSyncPointAchieved(connection, handle, dataInputStream);
                break;
            }
            case 143: {
                receiveRawData(connection, handle, dataInputStream);
                break;
            }
            case 144: {
                notifyFlowSet(connection, handle, dataInputStream);
                break;
            }
            case 145: {
                sendFederateCount(connection, handle, dataInputStream);
                break;
            }
            // An unknown service code is not answered on the connection; the exception leaves
            // dispatch and the caller decides what to do with it.
            default: {
                throw new IllegalArgumentException("Unknown service");
            }
        }
    }

    /**
     * Wire order: federation name, FOM module count and one URL string per module, length-prefixed
     * logical time implementation bytes, its name, and a properties block only when
     * CAP_PROPERTIES_AT_CREATE_JOIN was announced. Success answers ResultCode.SUCCESS, an
     * RTIexception is sent back as is, and any IOException, including a MalformedURLException from
     * a bad URL string, is replaced by an RTIinternalError.
     */
    void createFederation(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            // Read in the parameters
            String federationName = dataInputStream.readUTF();
            // The int read first sets how many URL strings follow; for example 2 means two UTF
            // strings are read next.
            URL[] fomModules = new URL[dataInputStream.readInt()];
            for (int i = 0; i < fomModules.length; i++) {
                String urlStr = dataInputStream.readUTF();
                fomModules[i] = new URL(urlStr);
            }

            // The implementation bytes are length-prefixed: the int gives the array size and
            // readFully fails with EOFException if fewer bytes remain.
            byte[] logicalTimeImplementationByteArr = new byte[dataInputStream.readInt()];
            dataInputStream.readFully(logicalTimeImplementationByteArr);

            String logicalTimeImplementationName = dataInputStream.readUTF();

            // Without the capability the federation is created with empty properties, and no
            // properties bytes are expected on the wire.
            Properties properties = new Properties();
            if (hasPropertiesAtCreate) {
                properties = DataStreamUtil.readProperties(dataInputStream);
            }

            // Perform the call and send back results
            crc.statistics.createFederationExecution(federationName,
                    fomModules, logicalTimeImplementationByteArr,
                    logicalTimeImplementationName, properties);
            connection.sendResponse(handle, ResultCode.SUCCESS);
        } catch (RTIexception ex) {
            sendError(connection, handle, ex);
        } catch (IOException e1) {
            sendError(connection, handle, new RTIinternalError(
                    "Unable to create federation. (909033001)"));
        }
    }

    /**
     * Reads one federation name and answers with a single boolean written by DataOutputStream, so
     * the reply is exactly one byte.
     */
    void queryFederationNameFree(Connection2 connection, int handle,
            DataInputStream dataInputStream) {
        try {
            // Read in the parameters
            String federationName = dataInputStream.readUTF();
            // handleId is passed along with the name.
            boolean res = crc.statistics.isFederationNameFree(federationName, handleId);

            // Perform the call and send back results
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeBoolean(res);
            connection.sendResponse(handle, baos.toByteArray());
        } catch (RTIexception ex) {
            sendError(connection, handle, ex);
        } catch (IOException e1) {
            sendError(connection, handle, new RTIinternalError(
                    "Unable to create federation. (909033001)"));
        }
    }

    /**
     * Every error reply goes through here so that the traceExceptions setting applies to all of
     * them.
     */
    private void sendError(Connection2 connection, int handle, Exception ex) {
        if (traceExceptions) {
            ex.printStackTrace();
        }
        connection.sendException(handle, ex);
    }

    /**
     * Decodes the whole request on the connection's thread, then runs the actual join on a new
     * thread so dispatch returns at once. The join writes its reply data into a buffer that is
     * sent as one response; the joined federate is stored in the federate field from that thread.
     */
    void joinFederation(final Connection2 connection, final int handle,
            DataInputStream dataInputStream)
    {
        String federateName;
        String federateType;
        final String federationName;
        String hostName;
        String hostAddress;
        String processName;
        String userName;
        final int processId;
        final String lrcVersion;
        final int lrcPort;
        final byte[] additionalData;
        try {
            // Read in the parameters
            federateName = dataInputStream.readUTF();
            // Field order is fixed: federate name, type, federation name, host name, host address,
            // process name, user name, process id, LRC version, LRC port, then the length-prefixed
            // additional data.
            federateType = dataInputStream.readUTF();
            federationName = dataInputStream.readUTF();
            hostName = dataInputStream.readUTF();
            hostAddress = dataInputStream.readUTF();
            processName = dataInputStream.readUTF();
            userName = dataInputStream.readUTF();
            processId = dataInputStream.readInt();
            lrcVersion = dataInputStream.readUTF();
            lrcPort = dataInputStream.readInt();
            additionalData = new byte[dataInputStream.readInt()];
            dataInputStream.readFully(additionalData);

            // The properties are read but not used
            Properties properties = new Properties();
            if (hasPropertiesAtCreate) {
                properties = DataStreamUtil.readProperties(dataInputStream);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            sendError(connection, handle, new RTIinternalError(
                    "Unable to join federation. (909033001)"));
            return;
        }

        // The fields it uses are assigned exactly once in the try block above, which lets this
        // anonymous class capture them.
        Runnable joiner = new Runnable() {
            @Override
            public void run() {
                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(baos);
                    // The connection, this dispatcher and a DataOutputStream for the reply are
                    // handed to the statistics object, which fills the reply while joining;
                    // whatever it wrote becomes the response payload.
                    federate = crc.statistics.joinFederationExecution(
                            federateName, federateType, federationName, hostName,
                            hostAddress, processName, userName, processId, lrcPort,
                            lrcVersion,
                            dos, connection, additionalData, joinFlag, handleId, CrcRequestDispatcher.this);
                    dos.flush();
                    connection.sendResponse(handle, baos.toByteArray());
                } catch (FederateNameAlreadyInUse ex) {
                    // Peers that announced CAP_NAME_FIX get the specific FederateNameAlreadyInUse
                    // exception; other peers get the same message wrapped in an RTIinternalError.
                    if (capabilities.contains("CAP_NAME_FIX")) {
                        sendError(connection, handle, ex);
                    } else {
                        sendError(connection, handle, new RTIinternalError(ex.getMessage()));
                    }
                } catch (RTIexception ex) {
                    sendError(connection, handle, ex);
                } catch (Throwable e1) {
                    System.err.println("Unable to join federation.");
                    e1.printStackTrace();
                    sendError(connection, handle, new RTIinternalError(
                            "Unable to join federation. (909033001)"));
                }
            }
        };

        // The thread name includes the connection's toString so a stuck join can be traced to its
        // peer.
        new Thread(joiner, "Joiner thread from " + connection.toString()).start();
    }

    /**
     * Finishes a join: reads the peer's boolean result and, only with CAP_EXTRA_JOIN_INFO, a
     * message, and passes both to completeJoin; without the capability the message is null.
     * Nothing is sent back and any exception is only printed.
     */
    void confirmJoin(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            // Read in the parameters
            boolean res = dataInputStream.readBoolean();
            String message = null;
            if (extraJoinInfo) {
                message = dataInputStream.readUTF();
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            crc.statistics.completeJoin(federate, res, message);
            // No result is sent back
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Lets other components bind the federate directly, outside the join thread.
     */
    void setFederate(CentralFederate federate) {
        this.federate = federate;
    }

    /**
     * Needs no joined federate: reads the federation name and answers SUCCESS, the RTIexception
     * thrown by the destroy, or an RTIinternalError for a decode failure.
     */
    void destroyFederation(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            // Read in the parameters
            String federationName = dataInputStream.readUTF();
            crc.statistics.destroyFederationExecution(federationName, handleId);
            connection.sendResponse(handle, ResultCode.SUCCESS);
        } catch (RTIexception ex) {
            sendError(connection, handle, ex);
        } catch (IOException e1) {
            sendError(connection, handle, new RTIinternalError(
                    "Error unmarshaling in destroyFederationExecution "
                            + "(909033002)"));
        }

    }

    /**
     * Reads an int-coded resign action and resigns the bound federate. The field is cleared only
     * after the success response has been sent, so a failed resign leaves the federate bound and
     * able to try again.
     */
    void resignFederation(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            // Read in the parameters
            ResignAction res = readResignAction(dataInputStream);

            // Perform the call and send back results
            crc.statistics.resignFederationExecution(res, federate, handleId);
            connection.sendResponse(handle, ResultCode.SUCCESS);
            this.federate = null;
        } catch (RTIinternalError e1) {
            sendError(connection, handle, e1);
        } catch (IOException e1) {
            sendError(connection, handle, new RTIinternalError(
                    "Error unmarshaling in resignFederationExecution (909033002)"));
        }
    }

    /**
     * Reads a label, a tag (length -1 gives null), and a count of federate handles. A count of
     * zero passes null instead of an empty array, and a count of 3 reads three more ints into the
     * array. Nothing is answered; failures are printed.
     */
    void registerSyncPoint(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            // Read in the parameters
            String label = dataInputStream.readUTF();
            byte[] tag = readByteArray(dataInputStream);
            int count = dataInputStream.readInt();
            Integer[] federateHandles = null;
            if (count != 0) {
                federateHandles = new Integer[count];
                for (int i = 0; i < count; i++) {
                    Integer federateHandle = new Integer(dataInputStream.readInt());
                    federateHandles[i] = federateHandle;
                }
            }

            crc.statistics.registerSyncPoint(label, tag, federateHandles, federate);
            // No need to send back anything
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        } catch (FederateInternalError e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Reads a label and a success flag for the bound federate; nothing is sent back.
     */
    void federationSynchronized(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            // Read in the parameters
            String label = dataInputStream.readUTF();
            boolean successful = dataInputStream.readBoolean();

            crc.statistics.federationSynchronized(label, federate, successful);
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * The lookahead is decoded with the interval factory of the federate's federation, which is
     * why the null check comes before reading it.
     */
    void enableTimeRegulation(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            // Read in the parameters
            LogicalTimeInterval lookahead = readLogicalTimeInterval(dataInputStream);

            federate.enableTimeRegulation(lookahead);
            // No need to send back anything
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        } catch (CouldNotDecode e2) {
            e2.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Reads nothing from the stream and sends nothing back.
     */
    void disableTimeRegulation(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        CentralFederate federate = this.federate;
        if (federate == null) {
            return;
        }

        federate.disableTimeRegulation();
        // No need to send back anything
    }

    /**
     * Takes no parameters; an RTIinternalError is printed, never answered.
     */
    void enableTimeConstrained(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            federate.enableTimeConstrained();
            // No need to send back anything
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Takes no parameters; an RTIinternalError is printed, never answered.
     */
    void disableTimeConstrained(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }
            federate.disableTimeConstrained();
            // No need to send back anything
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Reads one name and asks the component to reserve it for the bound federate; no reply is sent
     * from here.
     */
    void reserveObjectInstanceName(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            // Read in the parameters
            String name = dataInputStream.readUTF();
            crc.reserveObjectInstanceName(name, federate);
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Reads one name and releases it for the bound federate; no reply is sent.
     */
    void releaseObjectInstanceName(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            // Read in the parameters
            String name = dataInputStream.readUTF();
            crc.releaseObjectInstanceName(name, federate);
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Reads a count followed by that many names; a name sent twice is kept once because the names
     * go into a HashSet before the single reserve call.
     */
    void reserveObjectInstanceNames(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            // Read in the parameters
            int count = dataInputStream.readInt();
            Set<String> names = new HashSet<>(count);
            for (int i = 0; i < count; i++) {
                names.add(dataInputStream.readUTF());
            }
            crc.reserveMultipleObjectInstanceNames(names, federate);
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Reads class handle, name and flag, registers the instance for the bound federate's handle
     * and federation, and answers with the new instance handle as one int.
     */
    void registerObjectInstance(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        new Integer(0);
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            // Read in the parameters
            Integer objectClass = new Integer(dataInputStream.readInt());
            String name = dataInputStream.readUTF();
            boolean flag = dataInputStream.readBoolean();

            // Perform the call and send back results
            Integer objectInstance = crc.registerObjectInstance(objectClass, name,
                    federate.getFederateHandle(), federate.federation, flag);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            new DataOutputStream(baos).writeInt(objectInstance);
            connection.sendResponse(handle, baos.toByteArray());
        } catch (RTIinternalError e1) {
            sendError(connection, handle, e1);
        } catch (IOException e1) {
            sendError(connection, handle, new RTIinternalError(
                    "Error unmarshaling in registerObjectInstance (909033002)"));
        }
    }

    /**
     * Unlike registerObjectInstance, the peer supplies the instance handle itself, so there is
     * nothing to answer; the order is class handle, instance handle, name, flag.
     */
    void registerObjectInstanceAsync(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            // Read in the parameters
            Integer objectClass = dataInputStream.readInt();
            Integer objectInstance = dataInputStream.readInt();
            String name = dataInputStream.readUTF();
            boolean flag = dataInputStream.readBoolean();

            crc.registerObjectInstanceAsync(objectClass, objectInstance, name,
                    federate.getFederateHandle(), federate.federation, flag);
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Same wire format and reply as registerObjectInstance; a name already in use comes back as
     * ObjectInstanceNameInUse rather than being wrapped.
     */
    void registerObjectInstanceWithName(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        new Integer(0);
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            // Read in the parameters
            Integer objectClass = new Integer(dataInputStream.readInt());
            String name = dataInputStream.readUTF();
            boolean flag = dataInputStream.readBoolean();

            // Perform the call and send back results
            Integer objectInstance = crc.registerObjectInstanceWithName(objectClass, name,
                    federate.getFederateHandle(), federate.federation, flag);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            new DataOutputStream(baos).writeInt(objectInstance);
            connection.sendResponse(handle, baos.toByteArray());
        } catch (ObjectInstanceNameInUse ex) {
            sendError(connection, handle, ex);
        } catch (RTIinternalError e1) {
            sendError(connection, handle, e1);
        } catch (IOException e1) {
            sendError(connection, handle, new RTIinternalError(
                    "Error unmarshaling in registerObjectInstance (909033002)"));
        }
    }

    /**
     * Reads four length-prefixed blobs in order: last assigned time, lookahead interval, last
     * requested time and last granted time, each decoded with the federation's factories, then the
     * regulating and constrained flags. All six values go to the federate in one setTimes call;
     * nothing is answered.
     */
    void setTimes(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }
            // Read in the parameters
            byte[] lt = new byte[dataInputStream.readInt()];
            dataInputStream.readFully(lt);
            LogicalTime lastAssignedTimestamp = federate.federation.getTimeFactory().decodeTime(lt,
                    0);
            // ------------------------------------------------------------------
            lt = new byte[dataInputStream.readInt()];
            dataInputStream.readFully(lt);
            LogicalTimeInterval lookahead = federate.federation.getIntervalFactory()
                    .decodeInterval(lt, 0);
            // ------------------------------------------------------------------
            lt = new byte[dataInputStream.readInt()];
            dataInputStream.readFully(lt);
            LogicalTime lastRequestedTimestamp = federate.federation.getTimeFactory()
                    .decodeTime(lt, 0);
            // ------------------------------------------------------------------
            lt = new byte[dataInputStream.readInt()];
            dataInputStream.readFully(lt);
            LogicalTime lastGrantedTimestamp = federate.federation.getTimeFactory().decodeTime(
                    lt, 0);
            // ------------------------------------------------------------------
            boolean timeRegulating = dataInputStream.readBoolean();
            boolean timeConstrained = dataInputStream.readBoolean();
            // ------------------------------------------------------------------

            // Perform the call
            federate.setTimes(lastAssignedTimestamp, lookahead,
                    lastRequestedTimestamp, lastGrantedTimestamp,
                    timeRegulating, timeConstrained);
            // No need to send back anything
        } catch (CouldNotDecode e2) {
            e2.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Reads an object handle, an attribute count with that many attribute handles, and a
     * length-prefixed data array, and passes them to the attribute updater's
     * negotiatedDivestiture. Most of the ownership handlers below share this
     * object-handle-plus-attribute-list layout.
     */
    void receiveUpdate(Connection2 connection, int handle,
            DataInputStream dataInputStream) throws OutOfOrderException
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            // Read in the parameters
            Integer objectHandle = new Integer(dataInputStream.readInt());
            AttributeHandleSetImpl attributes = new AttributeHandleSetImpl();

            int count = dataInputStream.readInt();
            // A count of 0 leaves the attribute set empty; a count of 2 reads two more ints.
            for (int index = 0; index < count; index++) {
                attributes.addHandle(dataInputStream.readInt());
            }

            byte[] data = readByteArray(dataInputStream);

            crc.attributeUpdater.negotiatedDivestiture(objectHandle, attributes, data, federate);
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Same object and attribute layout without trailing data; the set goes to
     * unconditionalDivestiture.
     */
    void receiveRemove(Connection2 connection, int handle,
            DataInputStream dataInputStream) throws OutOfOrderException
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            // Read in the parameters
            Integer objectHandle = new Integer(dataInputStream.readInt());
            AttributeHandleSetImpl attributes = new AttributeHandleSetImpl();

            int count = dataInputStream.readInt();
            for (int index = 0; index < count; index++) {
                attributes.addHandle(dataInputStream.readInt());
            }

            crc.attributeUpdater.unconditionalDivestiture(objectHandle, attributes, federate);
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Same object and attribute layout; the set goes to confirmDivestiture and nothing is sent
     * back.
     */
    void receiveAttributeOwnership(Connection2 connection, int handle,
            DataInputStream dataInputStream) throws OutOfOrderException {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            // Read in the parameters
            Integer objectHandle = new Integer(dataInputStream.readInt());
            AttributeHandleSetImpl attributes = new AttributeHandleSetImpl();

            int count = dataInputStream.readInt();
            for (int index = 0; index < count; index++) {
                attributes.addHandle(dataInputStream.readInt());
            }

            crc.attributeUpdater.confirmDivestiture(objectHandle, attributes, federate);
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Reads object handle, attribute set and a tag that may be null, runs the acquisition and
     * answers SUCCESS. NoAcquisitionPending and RTIinternalError are sent back as they are; a
     * decode failure becomes an RTIinternalError.
     */
    void attributeOwnershipAcquisition(Connection2 connection,
            int handle, DataInputStream dataInputStream)
            throws OutOfOrderException
    {
        try {
            CentralFederate federate = this.federate;

            // Read in the parameters
            Integer objectHandle = new Integer(dataInputStream.readInt());
            AttributeHandleSetImpl attributes = new AttributeHandleSetImpl();

            int count = dataInputStream.readInt();
            for (int index = 0; index < count; index++) {
                attributes.addHandle(dataInputStream.readInt());
            }

            byte[] tag = readByteArray(dataInputStream);

            // Perform the call and send back results
            crc.attributeUpdater.attributeOwnershipAcquisition(objectHandle, attributes, tag, federate);

            connection.sendResponse(handle, ResultCode.SUCCESS);
        } catch (NoAcquisitionPending ex) {
            sendError(connection, handle, ex);
            return;
        } catch (RTIinternalError err) {
            sendError(connection, handle, err);
            return;
        } catch (IOException e1) {
            sendError(
                    connection,
                    handle,
                    new RTIinternalError(
                            "Error unmarshaling in attributeOwnershipAcquisition "
                                    + "(909033002)"));
            return;
        }
    }

    /**
     * No reply is sent from here; the connection and handle are passed to divestitureIfWanted,
     * which answers the request.
     */
    void receiveDiscover(Connection2 connection, int handle,
            DataInputStream dataInputStream) throws OutOfOrderException
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            // Read in the parameters
            Integer objectHandle = new Integer(dataInputStream.readInt());
            AttributeHandleSetImpl attributes = new AttributeHandleSetImpl();
            int count = dataInputStream.readInt();
            for (int index = 0; index < count; index++) {
                attributes.addHandle(dataInputStream.readInt());
            }

            // The result is sent back through the connection
            crc.attributeUpdater.divestitureIfWanted(objectHandle, attributes, federate, connection, handle);
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Same object and attribute layout; the set goes to cancelNegotiatedDivestiture with no reply.
     */
    void receiveOwnershipCancel(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            // Read in the parameters
            Integer objectHandle = new Integer(dataInputStream.readInt());
            AttributeHandleSetImpl attributes = new AttributeHandleSetImpl();
            int count = dataInputStream.readInt();
            for (int index = 0; index < count; index++) {
                attributes.addHandle(dataInputStream.readInt());
            }

            crc.attributeUpdater.cancelNegotiatedDivestiture(objectHandle, attributes, federate);
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Reads object handle, attribute set and a tag (length -1 gives null) and passes them to
     * releaseAttributes; no reply.
     */
    void receiveAttributeUpdate(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            // Read in the parameters
            Integer objectHandle = new Integer(dataInputStream.readInt());
            AttributeHandleSetImpl attributes = new AttributeHandleSetImpl();

            int count = dataInputStream.readInt();
            for (int index = 0; index < count; index++) {
                attributes.addHandle(dataInputStream.readInt());
            }
            byte[] tag = readByteArray(dataInputStream);

            crc.attributeUpdater.releaseAttributes(objectHandle, attributes, tag, federate);
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Same object and attribute layout; the set goes to acquisitionIfAvailable with no reply.
     */
    void publishObjectClass(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            // Read in the parameters
            Integer objectHandle = new Integer(dataInputStream.readInt());
            AttributeHandleSetImpl attributes = new AttributeHandleSetImpl();

            int count = dataInputStream.readInt();
            for (int index = 0; index < count; index++) {
                attributes.addHandle(dataInputStream.readInt());
            }

            crc.attributeUpdater.acquisitionIfAvailable(objectHandle, attributes, federate);
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Reads one object handle and one attribute handle, not a list, and passes them to
     * queryOwnership.
     */
    void subscribeObjectClass(Connection2 connection, int handle,
            DataInputStream dataInputStream) throws OutOfOrderException
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            // Read in the parameters
            Integer objectHandle = new Integer(dataInputStream.readInt());
            Integer attribute = new Integer(dataInputStream.readInt());

            crc.attributeUpdater.queryOwnership(objectHandle, attribute, federate);
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Same object and attribute layout; the set goes to cancelAcquisition with no reply.
     */
    void unsubscribeObjectClass(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            // Read in the parameters
            Integer objectHandle = new Integer(dataInputStream.readInt());
            AttributeHandleSetImpl attributes = new AttributeHandleSetImpl();

            int count = dataInputStream.readInt();
            for (int index = 0; index < count; index++) {
                attributes.addHandle(dataInputStream.readInt());
            }

            crc.attributeUpdater.cancelAcquisition(objectHandle, attributes, federate);
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Same object and attribute layout; the set goes to crc.registerAttributeInterest.
     */
    void unsubscribeInteraction(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            // Read in the parameters
            Integer objectHandle = new Integer(dataInputStream.readInt());
            AttributeHandleSetImpl attributes = new AttributeHandleSetImpl();

            int count = dataInputStream.readInt();
            for (int index = 0; index < count; index++) {
                attributes.addHandle(dataInputStream.readInt());
            }

            crc.registerAttributeInterest(objectHandle, attributes, federate);
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Same object and attribute layout; the set goes to crc.releaseAttributeInterest.
     */
    void subscribeInteraction(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            // Read in the parameters
            Integer objectHandle = new Integer(dataInputStream.readInt());
            AttributeHandleSetImpl attributes = new AttributeHandleSetImpl();

            int count = dataInputStream.readInt();
            for (int index = 0; index < count; index++) {
                attributes.addHandle(dataInputStream.readInt());
            }

            crc.releaseAttributeInterest(objectHandle, attributes, federate);
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Reads the federate handle, an id and a time length; a length of 0 or less means no time
     * bytes follow and null is passed as the time. Every exception, decode or otherwise, is
     * printed and the message is dropped.
     */
    void receiveFederateTime(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            // Read in the parameters
            int federateHandle = dataInputStream.readInt();
            Integer id = new Integer(dataInputStream.readInt());
            int timeLength = dataInputStream.readInt();
            LogicalTime time = null;
            if (timeLength > 0) {
                byte[] encodedTime = new byte[timeLength];
                dataInputStream.readFully(encodedTime);
                time = federate.federation.getTimeFactory().decodeTime(encodedTime, 0);
            }
            federate.federation.updateFederateTime(federateHandle, id, time);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Reads one federate handle and removes its time entry from the bound federate's federation.
     */
    void removeFederateTime(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            int federateHandle = dataInputStream.readInt();
            federate.federation.removeFederateTime(federateHandle);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Reads object, attribute and owner handles, sets the owner through internalSetOwner and
     * answers SUCCESS, or sends the error back.
     */
    void setOwner(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            // Read in the parameters
            Integer objectHandle = new Integer(dataInputStream.readInt());
            Integer attribute = new Integer(dataInputStream.readInt());
            Integer owner = new Integer(dataInputStream.readInt());
            crc.attributeUpdater.internalSetOwner(objectHandle, attribute, owner, federate);
            connection.sendResponse(handle, ResultCode.SUCCESS);
        } catch (RTIinternalError e1) {
            sendError(connection, handle, e1);
        } catch (IOException e1) {
            sendError(connection, handle, new RTIinternalError(
                    "Error unmarshaling in internalSetOwner (909033002)"));
        }
    }

    /**
     * Reads nothing; asks the bound federate for an instance id block and answers with its start
     * and end as two ints, in that order.
     */
    void getInstanceIdBlock(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            InstanceIdBlock idBlock = federate.getInstanceIdBlock();

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeInt(idBlock.getStart());
            dos.writeInt(idBlock.getEnd());
            connection.sendResponse(handle, baos.toByteArray());
        } catch (RTIinternalError e1) {
            sendError(connection, handle, e1);
        } catch (IOException e1) {
            sendError(connection, handle, new RTIinternalError(
                    "Error unmarshaling in registerObjectInstance (909033002)"));
        }
    }

    /**
     * Reads a single name and calls requestSave with a null time, the untimed counterpart of
     * requestSave below.
     */
    void announceSyncPoint(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            // Read in the parameters
            String saveName = dataInputStream.readUTF();
            crc.statistics.requestSave(saveName, null, federate);
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Reads a save name and a length-prefixed time decoded with the federation's time factory,
     * then requests a timed save for the bound federate.
     */
    void requestSave(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            // Read in the parameters
            String saveName = dataInputStream.readUTF();

            byte[] lt = new byte[dataInputStream.readInt()];
            dataInputStream.readFully(lt);
            LogicalTime theTime = federate.federation.getTimeFactory().decodeTime(lt, 0);
            crc.statistics.requestSave(saveName, theTime, federate);
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        } catch (CouldNotDecode e2) {
            e2.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Takes no parameters and sends nothing back.
     */
    void beginSave(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            crc.statistics.beginSave(federate);
            // No parameters to send back
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Only marks the bound federate's federation as saved; nothing is read or answered.
     */
    void saveComplete(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        CentralFederate federate = this.federate;
        if (federate == null) {
            return;
        }

        federate.federation.setSaved(true);
    }

    /**
     * Shares federateSaveComplete with federateSaveNotComplete; the null reason is what separates
     * this case from the failure case.
     */
    void federateSaveComplete(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }
            crc.statistics.federateSaveComplete((SaveFailureReason) null, federate);
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Reads an int-coded save failure reason and passes it to the same call that
     * federateSaveComplete uses with null.
     */
    void federateSaveNotComplete(final Connection2 connection, final int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            // Read in the parameters
            SaveFailureReason reason = readSaveFailureReason(dataInputStream);
            crc.statistics.federateSaveComplete(reason, federate);
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Takes no parameters and sends nothing back.
     */
    void federateSaveFinished(final Connection2 connection,
            final int handle, DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }
            crc.statistics.federateSaveFinished(federate);
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Reads a restore label and requests a federation restore for the bound federate; no reply.
     */
    void requestFederationRestore(final Connection2 connection, final int handle,
            DataInputStream dataInputStream)
    {
        try {
            final CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }
            String label = dataInputStream.readUTF();
            crc.statistics.requestFederationRestore(label, federate);
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Marks the federation as restored and, unlike saveComplete, answers SUCCESS.
     */
    void setRestored(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        CentralFederate federate = this.federate;
        if (federate == null) {
            return;
        }

        federate.federation.setRestored(true);
        connection.sendResponse(handle, ResultCode.SUCCESS);
    }

    /**
     * Shares federateRestoreComplete with restoreNotComplete; the null reason separates the
     * successful case.
     */
    void restoreComplete(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }
            crc.statistics.federateRestoreComplete((RestoreFailureReason) null, federate);
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        }
    }

    /**
     * A reason is read only for peers that announced CAP_EXTRA_RESTORE, since other peers send no
     * bytes for it.
     */
    void restoreNotComplete(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            // Read in the parameters
            RestoreFailureReason reason;
            if (extraRestore) {
                reason = readRestoreFailureReason(dataInputStream);
            } else {
                // Without the capability no reason is sent
                reason = RestoreFailureReason.FEDERATE_REPORTED_FAILURE_DURING_RESTORE;
            }
            crc.statistics.federateRestoreComplete(reason, federate);
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Java evaluates arguments left to right, so the long and the two ints are read in wire order
     * and passed to handleTimeGrant in that order.
     */
    void federationRestored(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }
            federate.handleTimeGrant(dataInputStream.readLong(),
                    dataInputStream.readInt(), dataInputStream.readInt());
            // No need to send back anything
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Reads a long time, a federate handle, a supplier count and that many supplier handles; a
     * count of 0 passes an empty array.
     */
    void notifyFlowSet(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            // Read in the parameters
            long toBeGrantedTime = dataInputStream.readLong();
            int federateHandle = dataInputStream.readInt();
            int[] suppliers = new int[dataInputStream.readInt()];
            for (int i = 0; i < suppliers.length; i++) {
                suppliers[i] = dataInputStream.readInt();
            }

            federate.handleTimeGrantWithSuppliers(toBeGrantedTime, federateHandle, suppliers);
            // No need to send back anything
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Reads a long and two ints, in argument order, for handleTimeRequest; nothing is answered.
     */
    void notifyFlowChanged(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }

            federate.handleTimeRequest(dataInputStream.readLong(),
                    dataInputStream.readInt(), dataInputStream.readInt());
            // No need to send back anything
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Reads object, attribute and owner handles and passes them to informOwner; no reply.
     */
    void notifyFlowAdjusted(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }
            Integer objectHandle = new Integer(dataInputStream.readInt());
            Integer attribute = new Integer(dataInputStream.readInt());
            Integer owner = new Integer(dataInputStream.readInt());
            crc.attributeUpdater.informOwner(objectHandle, attribute, owner,
                    federate);
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Takes no parameters; asks the statistics object to refresh the bound federate.
     */
    void notifyFlowSetInt(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }
            crc.statistics.refreshFederate(federate);
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Version handshake; it needs no joined federate. A version in supportedVersions is refused
     * after reading the peer's capabilities and properties so the error can name its product
     * version. Any other version except the one isCompatibleVersion accepts is refused without
     * reading further. An accepted peer has its capabilities turned into flags and applied, and
     * gets back the serialized RtiSettings, this side's capability strings and an empty properties
     * block.
     */
    void notifyFlowChangedInt(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            int major = dataInputStream.readInt();
            int minor = dataInputStream.readInt();
            int patch = dataInputStream.readInt();

            // Packs the three numbers into one int so it can be looked up in supportedVersions and
            // compared in isCompatibleVersion.
            int version = Version.makeVersionInt(major, minor, patch);
            if (supportedVersions.contains(version)) {
                // Known older protocol: rejected, but reported with the full LRC version
                capabilities = ImmutableSet.copyOf(DataStreamUtil.readStrings(dataInputStream));
                lrcProperties = DataStreamUtil.readProperties(dataInputStream);
                // With no product.version the message shows the text <unknown>; for protocol 4.0.9
                // the LRC part becomes "LRC <unknown>(proto 4.0.9)", because formatProtocol adds
                // no leading space.
                String lrcVersion = lrcProperties.getProperty("product.version", "<unknown>");
                String lrcSpec = "LRC " + lrcVersion
                        + formatProtocol(major, minor, patch);
                String crcSpec = "CRC " + Version.getFullVersion()
                        + formatProtocol(4, 0, 10);
                String reason = "Federate with incompatible version tried to connect. ("
                        + lrcSpec + " != " + crcSpec + ")";
                SystemLog.warn(reason);
                CentralRtiComponent.getEventLog().logInfo("", "RTIexec", reason, "", "");
                // The refusal goes back as an error reply; the connection itself is left open by
                // this method.
                sendError(connection, handle, new RTIinternalError(reason + " (909111111)"));
                return;
            }
            // Check if version is supported
            if (!isCompatibleVersion(major, minor, patch)) {
                String lrcSpec = "LRC v" + major + "." + minor + "." + patch;
                String crcSpec = "CRC v4.0.10";

                String reason = "Federate with incompatible version tried to connect. ("
                        + lrcSpec + " != " + crcSpec + ")";
                SystemLog.warn(reason);
                CentralRtiComponent.getEventLog().logInfo("", "RTIexec", reason, "", "");
                sendError(connection, handle, new RTIinternalError(reason + " (909111111)"));
            } else {
                // The capabilities and properties must be read before the flags below can be
                // derived from them.
                capabilities = ImmutableSet.copyOf(DataStreamUtil.readStrings(dataInputStream));
                lrcProperties = DataStreamUtil.readProperties(dataInputStream);
                String lrcVersion = lrcProperties.getProperty("product.version", "99.99.99 build 9999");
                Version.parseFullVersion(lrcVersion);
                extraJoinInfo = capabilities.contains("CAP_EXTRA_JOIN_INFO");
                extraRestore = capabilities.contains("CAP_EXTRA_RESTORE");
                asyncRegister = capabilities.contains("CAP_ASYNC_REGISTER");
                hasPropertiesAtCreate = capabilities.contains("CAP_PROPERTIES_AT_CREATE_JOIN");
                newHeader = capabilities.contains("CAP_NEW_HEADER");
                unsignedUpperBound = capabilities.contains("CAP_UNSIGNED_UPPER_BOUND");
                // Runs after the flags are set; only FEDERATE_LICENSE entries have an effect here.
                applyCapabilities(capabilities, connection);

                RtiSettings rtiSettings = crc.getRtiSettings();

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                // The ObjectOutputStream wraps the same DataOutputStream so the serialized
                // settings and the strings that follow end up in one byte array.
                ObjectOutputStream oos = null;
                try {
                    oos = new ObjectOutputStream(dos);
                    oos.writeObject(rtiSettings);
                    // Flushing before writing through dos directly keeps the serialized object
                    // ahead of the capability strings in the buffer.
                    oos.flush();

                    DataStreamUtil.writeStrings(dos, Version.CAPABILITIES);
                    DataStreamUtil.writeProperties(dos, new Properties());
                } finally {
                    // Closing also closes the ByteArrayOutputStream, which has no effect on it, so
                    // toByteArray still returns everything written.
                    IoUtils.closeQuietly(oos);
                }

                // Send back results
                connection.sendResponse(handle, baos.toByteArray());
                // The switch happens after the reply has been handed to the connection, so the
                // reply is sent before the header format changes.
                if (newHeader) {
                    connection.setNewHeader(true);
                }
            }
        } catch (IOException e1) {
            // Any read or write failure in the handshake leaves the flags as far as they got and
            // answers with an unmarshalling error.
            sendError(connection, handle, new RTIinternalError("Error unmarshalling in hello (909033002)"));
        }
    }

    /**
     * Iterates the full capability set; each entry is checked independently, so a later license
     * entry replaces the state set by an earlier one.
     */
    private void applyCapabilities(ImmutableSet<String> capabilities, Connection2 connection) {
        for (String capability : capabilities) {
            applyCapability(capability, connection);
        }
    }

    /**
     * Handles entries of the form FEDERATE_LICENSE= followed by one code character and the key.
     * For an entry with code R the restriction becomes Restricted; any other code gives Public.
     * The first 15 characters of the key, as bytes in the platform charset, form the Blowfish key
     * of a new BlowfishValidator. An empty key leaves all license fields untouched; if the cipher
     * cannot be created the exception is swallowed and the fields also stay as they were.
     */
    private void applyCapability(String capability, Connection2 connection) {
        String licensePrefix = "FEDERATE_LICENSE=";
        if (capability.startsWith(licensePrefix)) {
            // The single character right after the prefix is the code; everything after it is the
            // key.
            String licenseCode = capability.substring(licensePrefix.length(), licensePrefix.length() + 1);
            String licenseKey = capability.substring(licensePrefix.length() + 1);
            if (licenseKey.isEmpty()) {
                return;
            }
            int keylen = 15;
            try {
                byte[] keyBytes = licenseKey.substring(0, 0 + keylen).getBytes();
                final SecretKeySpec key = new SecretKeySpec(keyBytes, "Blowfish");
                HardwareChecker hardwareChecker = new BlowfishValidator(connection, key);
                if (licenseCode.equals("R")) {
                    licenseRestriction = LicenseRestriction.Restricted;
                } else {
                    licenseRestriction = LicenseRestriction.Public;
                }
                // Key, restriction and verifier are assigned only after the validator was built,
                // so a failure leaves none of them changed.
                this.licenseKey = licenseKey;
                this.licenseVerifier = hardwareChecker;
            } catch (NoSuchPaddingException | NoSuchAlgorithmException e) {
            }
        }
    }

    /**
     * For 4, 0, 10 this returns "(proto 4.0.10)".
     */
    private static String formatProtocol(int major, int minor, int patch) {
        return "(proto " + major + "." + minor + "." + patch + ")";
    }

    /**
     * Accepts exactly one version, Version.PROTOCOL_4_0_10, and records it as the negotiated
     * protocol as a side effect; every other value returns false and leaves protocolVersion unset.
     */
    private boolean isCompatibleVersion(int major, int minor, int patch) {
        int version = Version.makeVersionInt(major, minor, patch);
        if (version == Version.PROTOCOL_4_0_10) {
            protocolVersionCode = Version.PROTOCOL_4_0_10;
            protocolVersion = Version.getProtocolVersion();
            return true;
        }
        return false;
    }

    /**
     * Reads one Java-serialized object and forwards it to dispatchReport or dispatchLrcReport by
     * its type; an object of any other type is read and dropped. No reply is sent.
     */
    private void receiveReport(Connection2 connection, final int handle,
            DataInputStream dataInputStream)
    {
        try {
            ObjectInputStream ois = new ObjectInputStream(dataInputStream);
            // Only the RTI's own and the JDK's classes are read.
            ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.**;se.zalvivex.prti1516e.**;internal.prti1516e.**;!*"));
            Object received = ois.readObject();

            if (received instanceof Report) {
                final Report report = (Report) received;
                crc.dispatchReport(report);
            } else if (received instanceof LrcReport) {
                final LrcReport lrcReport = (LrcReport) received;
                crc.dispatchLrcReport(lrcReport);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes no parameters; asks the statistics object to send the save statuses to the bound
     * federate.
     */
    private void federationSaveStatus(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }
            crc.statistics.sendSaveStatuses(federate);
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Takes no parameters; asks the statistics object to send the restore statuses to the bound
     * federate.
     */
    private void federationRestoreStatus(Connection2 connection, int handle,
            DataInputStream dataInputStream)
    {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }
            crc.statistics.sendRestoreStatuses(federate);
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Reads one int id and passes it with the bound federate to sendModuleData.
     */
    private void sendFederateCount(Connection2 connection, int handle, DataInputStream dataInputStream) {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }
            int id = dataInputStream.readInt();
            crc.statistics.sendModuleData(federate, id);
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Takes no parameters; the statistics object sends the sync point federates to the bound
     * federate.
     */
    private void sendSyncPointFederates(Connection2 connection, int handle, DataInputStream dataInputStream) {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }
            crc.statistics.sendSyncPointFederates(federate);
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Takes no parameters; the statistics object sends the sync point labels to the bound
     * federate.
     */
    private void sendSyncPointLabels(Connection2 connection, int handle, DataInputStream dataInputStream) {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }
            crc.statistics.sendSyncPointLabels(federate);
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Builds the stream from the raw buffer the same way dispatch does for other services. The
     * FederationStats are decoded before the federate check, so a heartbeat arriving before a join
     * is still fully read and then dropped.
     */
    private void onHeartbeat(ByteBuffer payload) {
        byte[] byteArray = payload.array();
        int offset = payload.arrayOffset() + payload.position();
        int len = byteArray.length - offset;
        ByteArrayInput byteArrayInput = new ByteArrayInput(byteArray, offset, len);
        DataInputStream dataInputStream = new DataInputStream(byteArrayInput);
        Report report = null;
        try {
            FederationStats report2 = new FederationStats(dataInputStream);
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }
            crc.updateFederate(federate, report2);
        } catch (IOException e1) {
            // A malformed heartbeat is reported through Debug and not answered.
            Debug.reportUnexpectedException("Heartbeat", e1);
        }
    }

    /**
     * Ignores the payload and needs no joined federate; answers with the number of federation
     * executions followed by one name and logical time implementation name pair per execution.
     */
    private void listFederations(ByteBuffer payload, Connection2 connection, int handle)  {
        try {
            FederationExecutionInformation[] federationInformation = crc.getFederationInformation();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeInt(federationInformation.length);
            for (FederationExecutionInformation fedInfo: federationInformation) {
                dos.writeUTF(fedInfo.federationExecutionName);
                dos.writeUTF(fedInfo.logicalTimeImplementationName);
            }
            connection.sendResponse(handle, baos.toByteArray());
        } catch (IOException e) {
            sendError(connection, handle, new RTIinternalError(
                    "Unable to list federation executions. (909033001)"));
        }
    }

    /**
     * Decodes a SyncPointEvent and passes only its content to the statistics object for the bound
     * federate.
     */
    private void receiveSyncPointAchieved(Connection2 connection, int handle, DataInputStream dataInputStream) {
        try {
            CentralFederate federate = this.federate;
            if (federate == null) {
                return;
            }
            SyncPointEvent syncEvent = SyncPointEvent.decode(dataInputStream);
            crc.statistics.receiveSyncPointEvent(federate, syncEvent.getContent());
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (RTIinternalError e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Needs no joined federate: decodes a log event and writes it to the central event log with
     * the level, federation, source, message, federate name and id it carries.
     */
    private void receiveRawData(Connection2 connection, int handle, DataInputStream dataInputStream) {
        try {
            LogEventMessage packet = LogEventMessage.decode(dataInputStream);
            CentralRtiComponent.getEventLog().log(packet.getLevel(), packet.getFederationName(), packet.getSource(),
                    packet.getMessage(), packet.getFederateName(), packet.getFederateId());
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    // Read/decode methods

    final private ResignAction readResignAction(DataInputStream dis)
            throws IOException
    {
        // The action travels as an int and ResignActionHelper maps it to the enum value.
        return ResignActionHelper.decode(dis.readInt());
    }

    final private SaveFailureReason readSaveFailureReason(DataInputStream dis)
            throws IOException
    {
        // The reason travels as an int decoded by SaveFailureReasonHelperEvolved.
        return SaveFailureReasonHelperEvolved.decode(dis.readInt());
    }

    final private RestoreFailureReason readRestoreFailureReason(
            DataInputStream dis) throws IOException
    {
        // The reason travels as an int decoded by RestoreFailureReasonHelperEvolved.
        return RestoreFailureReasonHelperEvolved.decode(dis.readInt());
    }

    // A length of -1 stands for a null array
    final private byte[] readByteArray(DataInputStream dis) throws IOException {
        // A length of 0 gives an empty array; a length of 3 reads the next three bytes.
        int length = dis.readInt();
        byte[] data = null;
        if (length != -1) {
            data = new byte[length];
            dis.readFully(data, 0, data.length);
        }
        return data;
    }

    /**
     * Uses the federate field directly, so callers must have checked that a federate is bound, as
     * enableTimeRegulation does before calling it.
     */
    final private LogicalTimeInterval readLogicalTimeInterval(
            DataInputStream dis) throws CouldNotDecode, IOException
    {
        LogicalTimeInterval interval = null;
        byte[] encoded = new byte[dis.readInt()];
        dis.readFully(encoded, 0, encoded.length);
        return this.federate.federation.getIntervalFactory().decodeInterval(encoded, 0);
    }

    /**
     * Returns the shared empty Properties until a handshake has read the peer's properties.
     */
    public Properties getLrcProperties() {
        return lrcProperties;
    }

    /**
     * Null until a handshake has been accepted by isCompatibleVersion.
     */
    public String getProtocolVersion() {
        return protocolVersion;
    }

    /**
     * Null unless applyCapability found a non-empty FEDERATE_LICENSE key and built the validator.
     */
    public String getLicenseKey() {
        return licenseKey;
    }

    public LicenseRestriction getLicenseRestriction() {
        return licenseRestriction;
    }

    /**
     * The validator sends its challenges over this dispatcher's connection.
     */
    public HardwareChecker getLicenseVerifier() {
        return licenseVerifier;
    }

    /**
     * Reflects CAP_NEW_HEADER from the handshake; the connection is switched separately after the
     * reply.
     */
    public boolean isNewHeader() {
        return newHeader;
    }

    public boolean isUnsignedUpperBound() {
        return unsignedUpperBound;
    }

    /**
     * Runs license challenges over the peer connection: each check encrypts a request with the
     * license key, sends it as a separate service request and decrypts the answer with the
     * per-request nonce. The nonce field is shared between checkHardware and exchange, so checks
     * on one validator must not overlap or a reply would be decrypted with another request's
     * nonce.
     */
    private static class BlowfishValidator implements HardwareChecker {

        /**
         * Held weakly so the validator does not keep the connection reachable; once it is
         * collected, exchange reports the verifier as unavailable.
         */
        private Reference<Connection2> connectionRef;
        private final SecretKeySpec keySpec;
        protected final Cipher cipher;
        protected final SecureRandom random;
        protected byte[] nonce;

        private BlowfishValidator(Connection2 connection, SecretKeySpec keySpec)
                throws NoSuchPaddingException, NoSuchAlgorithmException {
            this.keySpec = keySpec;
            connectionRef = new WeakReference<Connection2>(connection);
            // Created once with the provider's default mode and padding for Blowfish and
            // re-initialised before each encryption.
            this.cipher = Cipher.getInstance("Blowfish");
            this.random = new SecureRandom();
        }

        @Override
        public String checkMachine(long serial) {
            // Each public check differs only in the int tag written first into the payload: 1
            // here, 2 for checkHardwareId, 3 for detectHardware.
            return checkHardware(serial, 1);
        }

        @Override
        public String checkHardwareId(long serial) {
            return checkHardware(serial, 2);
        }

        @Override
        public String detectHardware(long hardwareId) {
            return checkHardware(hardwareId, 3);
        }

        /**
         * Draws a fresh 16-byte nonce, builds the 256-byte payload, encrypts it with the license
         * key and sends the ciphertext prefixed by its length. Local crypto or write failures
         * become error strings, so every check returns a string or null and never throws a checked
         * exception.
         */
        private String checkHardware(long hardwareId, int i) {
            try {
                nonce = new byte[16];
                random.nextBytes(nonce);
                ByteSource request = new ByteSource(256);
                DataOutputStream dos = new DataOutputStream(request);
                final byte[] payload = buildPayload(hardwareId, i, nonce);
                cipher.init(Cipher.ENCRYPT_MODE, keySpec);
                final byte[] encrypted = cipher.doFinal(payload);
                dos.writeInt(encrypted.length);
                dos.write(encrypted);
                dos.flush();
                return exchange((short) 2141, request);
            } catch (IOException e) {
                return "Comm error";
            } catch (InvalidKeyException e) {
                return "Error performing validation request: " + e.getMessage();
            } catch (BadPaddingException e) {
                return "Error performing validation request: " + e.getMessage();
            } catch (IllegalBlockSizeException e) {
                return "Error performing validation request: " + e.getMessage();
            }
        }

        // Payload is padded with random bytes to 256 bytes
        private byte[] buildPayload(long hardwareId, int i, byte[] nonce1) throws IOException {
            // The fields take 4 bytes for the tag, 8 for the id and 16 for the nonce, 28 in all,
            // so 228 random bytes are appended to reach 256.
            ByteSource padded = new ByteSource(256);
            DataOutputStream dos = new DataOutputStream(padded);
            dos.writeInt(i);
            dos.writeLong(hardwareId);
            dos.write(nonce1);
            final byte[] padding = new byte[256 - dos.size()];
            random.nextBytes(padding);
            dos.write(padding);
            dos.flush();
            return padded.toByteArray();
        }

        /**
         * The reply starts with a byte error code; a non-zero code is followed by a message and a
         * label that are returned as a validation error. Code 0 is followed by a length-prefixed
         * ciphertext decrypted with the 16-byte nonce of the last request as the Blowfish key,
         * then one UTF answer is read from it. A non-empty answer is returned as is, otherwise
         * null.
         */
        String exchange(short service, ByteSource request) {
            String reply;
            Connection2 connection = connectionRef.get();
            if (connection != null) {
                // A null stream means the request got no usable answer and is reported as a
                // timeout or remote error.
                DataInputStream stream = connection.request(service, request);
                if (stream != null) {
                    try {
                        final int errorCode = stream.readByte();
                        if (errorCode != 0) {
                            String message = stream.readUTF();
                            String label = stream.readUTF();
                            reply = "Validation error: " + message + "(" + label + ")";
                        } else {
                            byte[] encrypted = new byte[stream.readInt()];
                            stream.readFully(encrypted);
                            // The reply key is the nonce just sent, so only a party that decrypted
                            // the request can produce a reply that decrypts correctly here.
                            SecretKeySpec key = new SecretKeySpec(nonce, "Blowfish");
                            Cipher decryptCipher = Cipher.getInstance("Blowfish");
                            decryptCipher.init(Cipher.DECRYPT_MODE, key);
                            byte[] decrypted = decryptCipher.doFinal(encrypted);
                            ByteArrayInputStream bis = new ByteArrayInputStream(decrypted);
                            DataInputStream dataInputStream = new DataInputStream(bis);
                            String shieldAnswer = dataInputStream.readUTF();
                            if (shieldAnswer.equals("")) {
                                reply = null;
                            } else {
                                reply = shieldAnswer;
                            }
                        }
                    } catch (IOException e) {
                        reply = "Invalid response: " + e.getMessage();
                    } catch (IllegalBlockSizeException e) {
                        reply = "Error in validation response: " + e.getMessage();
                    } catch (InvalidKeyException e) {
                        reply = "Error in validation response: " + e.getMessage();
                    } catch (BadPaddingException e) {
                        reply = "Error in validation response: " + e.getMessage();
                    } catch (NoSuchAlgorithmException e) {
                        reply = "Error in validation response: " + e.getMessage();
                    } catch (NoSuchPaddingException e) {
                        reply = "Error in validation response: " + e.getMessage();
                    }
                } else {
                    reply = "Timeout or error in remote verifier";
                }
            } else {
                reply = "Connection to remote verifier no longer available";
            }
            return reply;
        }
    }
}
