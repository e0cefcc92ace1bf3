package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.FederateHandleSaveStatusPair;
import hla.rti1516e.FederateRestoreStatus;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.RestoreFailureReason;
import hla.rti1516e.RestoreStatus;
import hla.rti1516e.SaveFailureReason;
import hla.rti1516e.SaveStatus;
import hla.rti1516e.SynchronizationPointFailureReason;
import hla.rti1516e.exceptions.CouldNotDecode;
import hla.rti1516e.exceptions.RTIinternalError;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;

import se.zalvivex.prti1516e.callbacks.FederationRestoreStatusResponseCallback;
import se.zalvivex.prti1516e.callbacks.FederationSaveStatusResponseCallback;
import se.zalvivex.prti1516e.common.DisconnectType;
import se.zalvivex.prti1516e.common.ReservationResult;
import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.connection.Endpoint;
import se.zalvivex.prti1516e.connection.OutOfOrderException;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.handles.FederateHandleImpl;
import se.zalvivex.prti1516e.handles.FederateHandleSetImpl;
import se.zalvivex.prti1516e.logging.DebugLog;
import se.zalvivex.prti1516e.model.Request1516;
import se.zalvivex.prti1516e.model2.LrcRequest;
import se.zalvivex.prti1516e.protocol.CrcMessages;
import se.zalvivex.prti1516e.typehelpers.ResignActionHelper;
import se.zalvivex.prti1516e.util.Debug;

/**
 * The LRC end of the link to the CRC: decodes the CRC's messages (protocol.CrcMessages) and hands
 * them to the federate, through FederateState, which holds them back while the federate saves.
 * Every message counts as a sign of life of the CRC.
 */
class ConnectionCallback implements Endpoint {
    private final LocalRtiComponent context;

    ConnectionCallback(LocalRtiComponent context) {
        this.context = context;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void notifyMessage(String message) {
        Debug.println("Connection to CRC lost: " + message);
        context.handleConnectionLost();
    }

    @Override
    public void onClose() {
        notifyMessage("closed");
    }

    @Override
    public boolean receive(short service, int callId, Connection2 connection, ByteBuffer payload)
            throws EOFException, OutOfOrderException {
        context.markAlive();
        MyFederate federate = context.getFederate();
        FederateState state = context.getState();
        if (federate == null || state == null) {
            return false;
        }
        ByteBuffer view = payload.duplicate();
        byte[] bytes = new byte[view.remaining()];
        view.get(bytes);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        try {
            Runnable message = decode(service, in, federate, state);
            if (message != null) {
                state.deliver(message);
            }
        } catch (IOException e) {
            DebugLog.warn("Cannot decode CRC message " + service + ": " + e);
        }
        return true;
    }

    private Runnable decode(short service, DataInputStream in, final MyFederate federate, final FederateState state)
            throws IOException {
        switch (service) {
            case CrcMessages.FEDERATION_HEARTBEAT:
                // The sign of life is all the LRC needs from it.
                return null;
            case CrcMessages.GALT: {
                final LogicalTime galt = readTime(in, federate);
                state.setSyncTime(galt);
                return () -> federate.setGalt(galt);
            }
            case CrcMessages.TIME_REGULATION_ENABLED: {
                final LogicalTime time = readTime(in, federate);
                return () -> federate.onTimeRegulationEnabled(time);
            }
            case CrcMessages.ANNOUNCE_SYNC_POINT: {
                final String label = in.readUTF();
                final byte[] tag = readBytes(in);
                return () -> federate.announceSyncPoint(label, tag);
            }
            case CrcMessages.SYNC_POINT_FAILED: {
                final String label = in.readUTF();
                final String name = in.readUTF();
                final SynchronizationPointFailureReason reason = name.isEmpty() ? null : SynchronizationPointFailureReason.valueOf(name);
                return () -> federate.reportSyncPointRegistration(label, reason);
            }
            case CrcMessages.FEDERATION_SYNCHRONIZED: {
                final String label = in.readUTF();
                final FederateHandleSetImpl failed = new FederateHandleSetImpl();
                int count = in.readInt();
                for (int i = 0; i < count; i++) {
                    failed.addHandle(FederateHandleImpl.intern(in.readInt()));
                }
                return () -> federate.notifySyncPointAchieved(label, failed);
            }
            case CrcMessages.NAME_RESERVED: {
                final String name = in.readUTF();
                return () -> federate.nameReserved(name);
            }
            case CrcMessages.NAME_NOT_RESERVED: {
                final String name = in.readUTF();
                return () -> federate.nameReservationFailed(name);
            }
            case CrcMessages.NAMES_RESERVED: {
                final Set<ReservationResult> results = new HashSet<>();
                int count = in.readInt();
                for (int i = 0; i < count; i++) {
                    results.add(new ReservationResult(in.readUTF(), in.readBoolean()));
                }
                return () -> federate.multipleNamesReserved(results);
            }
            case CrcMessages.OWNERSHIP_ACQUIRED:
            case CrcMessages.OWNERSHIP_UNAVAILABLE:
            case CrcMessages.REQUEST_OWNERSHIP_ASSUMPTION:
            case CrcMessages.REQUEST_OWNERSHIP_RELEASE:
            case CrcMessages.REQUEST_DIVESTITURE_CONFIRMATION: {
                final int instanceId = in.readInt();
                final AttributeHandleSetImpl attributes = new AttributeHandleSetImpl();
                for (int n = in.readInt(); n > 0; n--) {
                    attributes.addId(in.readInt());
                }
                final byte[] tag = readBytes(in);
                return () -> ObjectInstanceService.attributeOwnership(federate, service, instanceId, attributes, tag);
            }
            case CrcMessages.INITIATE_SAVE: {
                // A timed save for a constrained federate: it saves once it reaches the time.
                final String label = in.readUTF();
                final LogicalTime time = readTime(in, federate);
                state.setFederationSaving(true);
                return () -> federate.requestFederateSave(label, time);
            }
            case CrcMessages.INSTRUCT_SAVE: {
                final String label = in.readUTF();
                final LogicalTime time = readTime(in, federate);
                state.setFederationSaving(true);
                return () -> federate.initiateFederateSave(label, time);
            }
            case CrcMessages.SAVE_LRC_INFORMATION:
                    federate.saveState();
                    try {
                        state.saveFinished();
                    } catch (RTIinternalError e) {
                        Debug.reportUnexpectedException("saveFinished", e);
                    }
                return null;
            case CrcMessages.FEDERATION_SAVED:
                // Not held back: it ends the save the held messages wait for.
                state.setFederationSaving(false);
                federate.completeSave();
                state.processIncoming();
                return null;
            case CrcMessages.FEDERATION_NOT_SAVED: {
                SaveFailureReason reason = SaveFailureReason.valueOf(in.readUTF());
                state.setFederationSaving(false);
                federate.failFederateSave(reason);
                state.processIncoming();
                return null;
            }
            case CrcMessages.SAVE_STATUS_REPORT: {
                // Not held back: it answers a query made during the save.
                in.readInt(); // the byte count of the statuses that follow
                FederateHandleSaveStatusPair[] statuses = new FederateHandleSaveStatusPair[in.readInt()];
                for (int i = 0; i < statuses.length; i++) {
                    statuses[i] = new FederateHandleSaveStatusPair(FederateHandleImpl.intern(in.readInt()),
                            SaveStatus.values()[in.readInt() - 1]);
                }
                federate.enqueueRequest(new FederationSaveStatusResponseCallback(statuses));
                return null;
            }
            case CrcMessages.RESTORE_REQUEST_SUCCEEDED: {
                final String label = in.readUTF();
                state.setFederationRestoring(true);
                return () -> federate.waitForRestoreBegin(label);
            }
            case CrcMessages.RESTORE_REQUEST_FAILED: {
                final String label = in.readUTF();
                in.readUTF(); // the CRC's reason; the callback carries only the label
                return () -> federate.abortRestore(label);
            }
            case CrcMessages.RESTORE_BEGUN:
                state.setFederationRestoring(true);
                return federate::preparedToRestore;
            case CrcMessages.INITIATE_RESTORE: {
                final String label = in.readUTF();
                final Integer restoreId = in.readInt();
                final String savedTag = in.readUTF();
                final Integer[] handles = new Integer[in.readInt()];
                for (int i = 0; i < handles.length; i++) {
                    handles[i] = in.readInt();
                }
                return () -> federate.restoreFederate(label, restoreId, handles, savedTag);
            }
            case CrcMessages.FEDERATION_RESTORED:
                state.setFederationRestoring(false);
                return federate::cancelRestore;
            case CrcMessages.FEDERATION_NOT_RESTORED: {
                final RestoreFailureReason reason = RestoreFailureReason.valueOf(in.readUTF());
                state.setFederationRestoring(false);
                return () -> federate.failRestore(reason);
            }
            case CrcMessages.RESTORE_STATUS_REPORT: {
                in.readInt(); // the byte count of the statuses that follow
                final FederateRestoreStatus[] statuses = new FederateRestoreStatus[in.readInt()];
                for (int i = 0; i < statuses.length; i++) {
                    FederateHandleImpl handle = FederateHandleImpl.intern(in.readInt());
                    statuses[i] = new FederateRestoreStatus(handle, handle, RestoreStatus.values()[in.readInt() - 1]);
                }
                return () -> federate.enqueueRequest(new FederationRestoreStatusResponseCallback(statuses));
            }
            case CrcMessages.PAUSE:
                in.readUTF();
                return () -> {
                    try {
                        federate.pauseTimeAdvance();
                    } catch (RTIinternalError e) {
                        Debug.reportUnexpectedException("pauseTimeAdvance", e);
                    }
                };
            case CrcMessages.RESUME:
                in.readUTF();
                return () -> {
                    try {
                        federate.resumeTimeAdvance();
                    } catch (RTIinternalError e) {
                        Debug.reportUnexpectedException("resumeTimeAdvance", e);
                    }
                };
            case CrcMessages.FEDERATE_RESIGNED: {
                final int federateId = in.readInt();
                final String federateName = in.readUTF();
                final LogicalTime time = readTime(in, federate);
                final DisconnectType type = DisconnectType.valueOf(in.readUTF());
                return () -> federate.notifyEjection(federateId, federateName, time, type);
            }
            case CrcMessages.FEDERATE_REMOVED: {
                final int federateId = in.readInt();
                return () -> federate.ejectFederate(federateId);
            }
            case CrcMessages.RESIGN_ACTION_CHANGED: {
                final int action = in.readInt();
                return () -> federate.resignFederation(ResignActionHelper.decode(action));
            }
            case CrcMessages.INSTANCES_REMOVED: {
                final int[] ids = new int[in.readInt()];
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = in.readInt();
                }
                return () -> federate.enqueueBacklog(java.util.Arrays.stream(ids).boxed()
                        .collect(java.util.stream.Collectors.toList()));
            }
            case CrcMessages.REQUEST: {
                final Object request = readObject(in);
                if (request instanceof Request1516) {
                    return () -> federate.dispatchRequest((Request1516) request);
                } else if (request instanceof LrcRequest) {
                    return () -> federate.dispatchLrcRequest((LrcRequest) request);
                }
                return null;
            }
            default:
                // The MOM report answers (codes 223-227) have no receiver in this LRC.
                DebugLog.debug("CRC message " + service + " not handled");
                return null;
        }
    }

    private static Object readObject(DataInputStream in) throws IOException {
        try {
            return new ObjectInputStream(in).readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException("Unknown class in CRC message: " + e.getMessage(), e);
        }
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length == -1) {
            return null;
        }
        byte[] data = new byte[length];
        in.readFully(data);
        return data;
    }

    /** An int length (0 = no time) and the time in the federation's encoding. */
    private static LogicalTime readTime(DataInputStream in, MyFederate federate) throws IOException {
        byte[] data = readBytes(in);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return federate.federation.getTimeFactory().decodeTime(data, 0);
        } catch (CouldNotDecode e) {
            throw new IOException("Cannot decode time", e);
        }
    }
}
