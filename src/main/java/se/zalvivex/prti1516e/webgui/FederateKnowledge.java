package se.zalvivex.prti1516e.webgui;

import com.google.common.collect.Sets;
import com.google.protobuf.ByteString;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.time.HLAfloat64Time;
import hla.rti1516e.time.HLAinteger64Time;

import java.util.List;
import java.util.Set;

import se.zalvivex.prti1516e.collections.RowChangeListener;
import se.zalvivex.prti1516e.common.CrcStaticInfo;
import se.zalvivex.prti1516e.common.LogEvent;
import se.zalvivex.prti1516e.config.Edition;
import se.zalvivex.prti1516e.config.LicenseFacade;
import se.zalvivex.prti1516e.license.License;
import se.zalvivex.prti1516e.license.License2;
import se.zalvivex.prti1516e.model2.ModelCRC2;
import se.zalvivex.prti1516e.model2.ModelFederate2;
import se.zalvivex.prti1516e.model2.ModelFederation2;
import se.zalvivex.prti1516e.model2.ModelObjectInstance2;
import se.zalvivex.prti1516e.util.Clock;
import se.zalvivex.prti1516e.webGui.protocol.CrcProtocol;
import se.zalvivex.prti1516e.webGui.protocol.CrcRequestHandler;
import se.zalvivex.prti1516e.webGui.protocol.KnownCapabilities;
import se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest;
import se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionResponse;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederateActivity;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederateResponsive;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey;
import se.zalvivex.prti1516e.webGui.protocol.generated.Instances;
import se.zalvivex.prti1516e.webGui.protocol.generated.LogEntryCreated;
import se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest;
import se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse;
import se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest;
import se.zalvivex.prti1516e.webGui.protocol.generated.StateResponse;
import se.zalvivex.prti1516e.webGui.protocol.generated.Update;
import se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest;
import se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse;
import se.zalvivex.webview.protocol.AccessDeniedException;
import se.zalvivex.webview.protocol.generated.Hello;
import se.zalvivex.webview.protocol.generated.HelloResponse;

/**
 * What the web GUI knows about the CRC's federations. A FederationObserver turns model changes
 * into update messages kept in an UpdateQueue; requests are answered from the model, the trackers
 * and that queue. When a pass phrase is required, every request but Hello must carry it as its
 * passkey, or it is refused with AccessDeniedException.
 */
public class FederateKnowledge implements CrcRequestHandler, MessageSender {

    /** A federate whose last heartbeat is older than this counts as unresponsive. */
    private static final long UNRESPONSIVE_AFTER = 30000L;

    private final ModelCRC2 model;
    private final boolean requirePassPhrase;
    private final String passPhrase;
    private final UpdateQueue queue = new UpdateQueue();
    private final ResignTimes resignTimes = new ResignTimes();
    private final KnownInstancesTracker federateTracker = new KnownInstancesTracker();
    private final KnownInstancesRecorder instanceRecorder = new KnownInstancesRecorder();
    private final DeclarationTracker declarationTracker = new DeclarationTracker();
    private final ObjectClassIndex objectClassIndex = new ObjectClassIndex();
    private final FederationObserver observer;
    private final Set<FederateIdentity> unresponsiveFederates = Sets.newHashSet();
    /** Queues the sending and receiving flags of the federates from their activity counters. */
    private final FederateStateTracker stateTracker = new FederateStateTracker(queue);

    public FederateKnowledge(final ModelCRC2 model, boolean requirePassPhrase, String passPhrase) {
        this.model = model;
        this.requirePassPhrase = requirePassPhrase;
        this.passPhrase = passPhrase == null ? "" : passPhrase;
        observer = new FederationObserver(this, resignTimes, model, federateTracker, instanceRecorder,
                declarationTracker, objectClassIndex);
        model.getEventLog().addListener(new RowChangeListener() {
            @Override
            public void notifyRowsWereInserted(int first, int last) {
                long now = Clock.now();
                for (int row = first; row <= last && row < model.getEventLog().size(); row++) {
                    LogEvent logEvent = model.getEventLog().get(row);
                    LogEntryCreated created = LogEntryCreated.newBuilder().setEntry(ModelMessages.toLogEntry(logEvent)).build();
                    send(CrcProtocol.Updates.LOG_ENTRY_CREATED, created.toByteString(), now);
                }
            }

            @Override
            public void notifyRowsWereRemoved(int first, int last) {
            }

            @Override
            public void notifyRowsWereChanged(int first, int last) {
            }
        });
        model.addObserver(observer);
    }

    @Override
    public void send(short updateCode, ByteString update, long timestamp) {
        queue.add(updateCode, update, timestamp);
    }

    private void checkPasskey(boolean hasPasskey, String passkey) throws AccessDeniedException {
        if (requirePassPhrase && !(hasPasskey && passPhrase.equals(passkey))) {
            throw new AccessDeniedException();
        }
    }

    @Override
    public HelloResponse handleHello(Hello hello) {
        HelloResponse.Builder response = HelloResponse.newBuilder();
        if (LicenseFacade.hasFeature(4096)) {
            response.addCapabilities(KnownCapabilities.NO_LICENSE);
        }
        if (model.getCrcStaticInfo().getEdition() == Edition.Limited) {
            response.addCapabilities(KnownCapabilities.FREE_EDITION);
        }
        return response.build();
    }

    /**
     * A full snapshot: every federation, the CRC's settings, all log rows and the licence data. Its
     * lastTimeStamp is where the client's first updates request starts.
     */
    @Override
    public synchronized StateResponse handleStateRequest(StateRequest request) throws AccessDeniedException {
        checkPasskey(request.hasPasskey(), request.getPasskey());
        StateResponse.Builder response = StateResponse.newBuilder();
        response.setLastTimeStamp(queue.getLatestTimestamp());
        for (ModelFederation2 federation : model.getFederations()) {
            response.addFederation(ModelMessages.toFederation(federation, model, resignTimes, federateTracker,
                    declarationTracker, objectClassIndex));
        }
        CrcStaticInfo info = model.getCrcStaticInfo();
        response.setHost(nonNull(info.getCrcAddress()));
        response.setAdvertisedIp(nonNull(info.getCrcAdapter()));
        response.setPort(0);
        response.setUseBooster(info.isUsingBooster());
        if (info.isUsingBooster()) {
            response.setBoosterIP(nonNull(info.getBoosterAddress()));
            response.setBoosterName(nonNull(info.getBoosterName()));
        }
        response.setUseMulticast(info.isMulticastEnabled());
        if (info.isMulticastEnabled()) {
            response.setMulticastAddress(nonNull(info.getMulticastAddress()));
        }
        response.setNickName(nonNull(info.getCrcNickname()));
        response.setStartTime(info.getCrcStartTime());
        response.setVersion(nonNull(info.getCrcVersion()));
        for (int row = 0; row < model.getEventLog().size(); row++) {
            response.addLogEntry(ModelMessages.toLogEntry(model.getEventLog().get(row)));
        }
        License license = LicenseFacade.getLicense();
        if (license != null && license.featureName != null) {
            response.setLicensedTo(license.featureName);
        }
        int maxFederates = 0;
        if (LicenseFacade.edition == Edition.Limited) {
            maxFederates = 2;
        } else {
            List<License2> licenses = LicenseFacade.getLicenses();
            if (licenses != null) {
                for (License2 entry : licenses) {
                    maxFederates += entry.getSeats();
                }
            }
        }
        response.setMaxFederates(maxFederates);
        if (LicenseFacade.hasFeature(1)) {
            response.addAvailableApi("C++ API Windows");
        }
        if (LicenseFacade.hasFeature(2)) {
            response.addAvailableApi("C++ API Linux");
        }
        if (LicenseFacade.hasFeature(4)) {
            response.addAvailableApi("C++ API Solaris");
        }
        if (LicenseFacade.hasFeature(16)) {
            response.addAvailableApi("C++ API Other Platforms");
        }
        if (LicenseFacade.hasFeature(512)) {
            response.addAvailableApi("Web Services API");
        }
        // Flags that are set now reach the client with its first updates request.
        stateTracker.sendFederateStates();
        return response.build();
    }

    /**
     * Queued updates after the request's lastTimestamp, live time and activity values, instance
     * ranges, and requests to the federates for the known instances and declarations the client
     * asks about (their answers reach the queue through the observer).
     */
    @Override
    public synchronized UpdatesResponse handleUpdatesRequest(UpdatesRequest request) throws AccessDeniedException {
        checkPasskey(request.hasPasskey(), request.getPasskey());
        long now = Clock.now();
        for (ModelFederation2 federation : model.getFederations()) {
            for (ModelFederate2 federate : federation.getFederates()) {
                if (federateTracker.needsRefresh(federate) && !federateTracker.isPending(federate)) {
                    federateTracker.refresh(federate);
                }
                if (declarationTracker.needsRefresh(federate) && !declarationTracker.isPending(federate)) {
                    declarationTracker.refresh(federate);
                }
                FederateIdentity identity = new FederateIdentity(federate);
                if (now - federate.getLastHeartBeat() > UNRESPONSIVE_AFTER) {
                    if (unresponsiveFederates.add(identity)) {
                        send(CrcProtocol.Updates.FEDERATE_UNRESPONSIVE, FederateUnresponsive.newBuilder()
                                .setFederateKey(ModelMessages.toFederateKey(federate))
                                .setUnresponsiveSince(federate.getLastHeartBeat())
                                .build().toByteString(), now);
                    }
                } else if (unresponsiveFederates.remove(identity)) {
                    send(CrcProtocol.Updates.FEDERATE_RESPONSIVE, FederateResponsive.newBuilder()
                            .setFederateKey(ModelMessages.toFederateKey(federate))
                            .build().toByteString(), now);
                }
                stateTracker.trackFederate(identity, federate);
            }
        }

        UpdatesResponse.Builder response = UpdatesResponse.newBuilder();
        try {
            for (FederateKey key : request.getFederateTimeRequestList()) {
                ModelFederate2 federate = findFederate(key);
                Double time = federate == null ? null : toTimestamp(federate.getTime());
                if (time != null) {
                    FederateTimeUpdate update = FederateTimeUpdate.newBuilder().setFederateKey(key).setTime(time).build();
                    response.addUpdate(toUpdate(CrcProtocol.Updates.FEDERATE_TIME, update.toByteString()));
                }
            }
            for (FederateKey key : request.getFederateActivityList()) {
                ModelFederate2 federate = findFederate(key);
                if (federate != null) {
                    FederateActivity activity = FederateActivity.newBuilder()
                            .setFederateKey(key)
                            .setObjectsUpdated(federate.getObjectsUpdated())
                            .setObjectsReflected(federate.getObjectsReflected())
                            .setInteractionsSent(federate.getInteractionsSent())
                            .setInteractionsReceived(federate.getInteractionsReceived())
                            .build();
                    response.addUpdate(toUpdate(CrcProtocol.Updates.FEDERATE_ACTIVITY, activity.toByteString()));
                }
            }

            long lastTimestamp = queue.getLatestTimestamp();
            response.setLastTimestamp(lastTimestamp);
            response.setRefreshRecommended(!queue.hasUpdatesAfter(request.getLastTimestamp()));
            for (Update update : queue.getUpdatesBetween(request.getLastTimestamp(), lastTimestamp)) {
                response.addUpdate(update);
            }

            for (UpdatesRequest.KnownInstanceRequest known : request.getKnownInstanceDataRequestList()) {
                ModelFederation2 federation = findFederation(known.getFederateKey().getFederationKey());
                ModelFederate2 federate = findFederate(known.getFederateKey());
                if (federation != null && federate != null) {
                    int classId = objectClassIndex.getClassId(federation, known.getClassName());
                    if (!instanceRecorder.isRecordedSince(federate, classId, known.getFirstInstance(), known.getLastInstance(), request.getLastTimestamp())) {
                        instanceRecorder.request(federate, classId, known.getFirstInstance(), known.getLastInstance());
                    }
                }
            }
            for (UpdatesRequest.KnownInstanceRequest known : request.getKnownInstanceUpdateRequestList()) {
                ModelFederation2 federation = findFederation(known.getFederateKey().getFederationKey());
                ModelFederate2 federate = findFederate(known.getFederateKey());
                if (federation != null && federate != null) {
                    int classId = objectClassIndex.getClassId(federation, known.getClassName());
                    if (federate.getLastKnownInstancesChange() > instanceRecorder.getRecordTime(federate, classId, known.getFirstInstance(), known.getLastInstance())) {
                        instanceRecorder.request(federate, classId, known.getFirstInstance(), known.getLastInstance());
                    }
                }
            }

            for (UpdatesRequest.InstanceRequest instances : request.getInstanceDataRequestList()) {
                ModelFederation2 federation = findFederation(instances.getFederationKey());
                if (federation != null) {
                    response.addUpdate(toUpdate(CrcProtocol.Updates.INSTANCES, toInstances(federation, instances).toByteString()));
                }
            }
            // Instance ranges the client already holds are sent again only after the instances changed.
            Long lastInstancesChange = observer.getLastCrcTime();
            for (UpdatesRequest.InstanceRequest instances : request.getInstanceUpdateRequestList()) {
                ModelFederation2 federation = findFederation(instances.getFederationKey());
                if (federation != null && instances.getTimestamp() < lastInstancesChange) {
                    response.addUpdate(toUpdate(CrcProtocol.Updates.INSTANCES, toInstances(federation, instances).toByteString()));
                }
            }

            for (FederateKey key : request.getDeclarationsDataRequestList()) {
                ModelFederate2 federate = findFederate(key);
                if (federate != null && !declarationTracker.isReportedAfter(federate, request.getLastTimestamp())
                        && !declarationTracker.isPending(federate)) {
                    declarationTracker.refresh(federate);
                }
            }
            for (FederateKey key : request.getDeclarationsUpdateRequestList()) {
                ModelFederate2 federate = findFederate(key);
                if (federate != null && declarationTracker.needsRefresh(federate) && !declarationTracker.isPending(federate)) {
                    declarationTracker.refresh(federate);
                }
            }
        } catch (RuntimeException e) {
            // The next poll starts again from the request's own timestamp.
            e.printStackTrace();
            response.setLastTimestamp(request.getLastTimestamp());
        }
        return response.build();
    }

    /**
     * Destroys the first federation with the key's name; success is false when none has it.
     */
    @Override
    public DestroyFederationExecutionResponse handleDestroyFederationExecutionRequest(DestroyFederationExecutionRequest request)
            throws AccessDeniedException {
        checkPasskey(request.hasPasskey(), request.getPasskey());
        ModelFederation2 federation = findFederation(request.getFederationKey());
        if (federation != null) {
            federation.destroyFederationExecution();
        }
        return DestroyFederationExecutionResponse.newBuilder()
                .setFederationKey(request.getFederationKey())
                .setSuccess(federation != null)
                .build();
    }

    /**
     * Resigns the federate with the key's federation name and id; success is false when none has
     * them.
     */
    @Override
    public ResignFederateResponse handleResignFederateRequest(ResignFederateRequest request) throws AccessDeniedException {
        checkPasskey(request.hasPasskey(), request.getPasskey());
        ModelFederate2 federate = findFederate(request.getFederateKey());
        if (federate != null) {
            federate.resignFederationExecution();
        }
        return ResignFederateResponse.newBuilder()
                .setFederateKey(request.getFederateKey())
                .setSuccess(federate != null)
                .build();
    }

    private Instances toInstances(ModelFederation2 federation, UpdatesRequest.InstanceRequest request) {
        Instances.Builder builder = Instances.newBuilder()
                .setFederationKey(request.getFederationKey())
                .setClassname(request.getClassName())
                .setFirstInstance(request.getFirstInstance())
                .setLastInstance(request.getLastInstance());
        for (ModelObjectInstance2 instance : objectClassIndex.getInstances(federation, request.getClassName(),
                request.getFirstInstance(), request.getLastInstance())) {
            builder.addInstance(Instances.Instance.newBuilder()
                    .setId(instance.getId())
                    .setName(nonNull(instance.getName()))
                    .setProducingFederate(instance.getProducingFederateId()));
        }
        return builder.build();
    }

    private static Update toUpdate(short updateCode, ByteString update) {
        return Update.newBuilder().setUpdateCode(updateCode).setUpdate(update).build();
    }

    /**
     * The federate's logical time as a number, or null when it has none or its time type is not
     * numeric.
     */
    private static Double toTimestamp(LogicalTime time) {
        if (time instanceof HLAfloat64Time) {
            return ((HLAfloat64Time) time).getValue();
        }
        if (time instanceof HLAinteger64Time) {
            return (double) ((HLAinteger64Time) time).getValue();
        }
        if (time != null) {
            try {
                return Double.valueOf(time.toString());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    private ModelFederation2 findFederation(FederationKey key) {
        for (ModelFederation2 federation : model.getFederations()) {
            if (federation.getName().equals(key.getFederationName())) {
                return federation;
            }
        }
        return null;
    }

    private ModelFederate2 findFederate(FederateKey key) {
        ModelFederation2 federation = findFederation(key.getFederationKey());
        if (federation != null) {
            for (ModelFederate2 federate : federation.getFederates()) {
                if (federate.getId() == key.getFederateId()) {
                    return federate;
                }
            }
        }
        return null;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
