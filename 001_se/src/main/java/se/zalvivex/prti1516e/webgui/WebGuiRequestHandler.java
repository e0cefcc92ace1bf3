/*
 * Serves the web GUI's requests against a live ModelCRC2 model: a hello exchange that lists
 * capabilities, a full state snapshot, incremental polling for updates, and commands to destroy a
 * federation or resign a federate. One UpdateQueue is shared by the event-log listener, the
 * UpdateCollector observing the model, the FederateStateTracker and the handler itself, and each
 * of them adds encoded updates tagged with a short code and a timestamp. Each updates poll first
 * re-checks every federate for tracking, heartbeat and activity changes. It then answers the lists
 * in the request and returns the queued updates that lie between the client's last timestamp and
 * the queue's latest. The trackers keep their state across polls, so each answer depends on what
 * earlier polls recorded.
 */
package se.zalvivex.prti1516e.webgui;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import se.zalvivex.prti1516e.collections.RowChangeListener;
import se.zalvivex.prti1516e.common.CrcStaticInfo;
import se.zalvivex.prti1516e.common.LogEvent;
import se.zalvivex.prti1516e.config.Edition;
import se.zalvivex.prti1516e.config.LicenseManager;
import se.zalvivex.prti1516e.explorer.federations.FederationExplorer;
import se.zalvivex.prti1516e.explorer.federations.FederationLookup;
import se.zalvivex.prti1516e.license.LicenseData;
import se.zalvivex.prti1516e.license.LicenseEntry2;
import se.zalvivex.prti1516e.model2.ModelCRC2;
import se.zalvivex.prti1516e.model2.ModelFederate2;
import se.zalvivex.prti1516e.model2.ModelFederation2;
import se.zalvivex.prti1516e.model2.ModelObjectInstance2;
import se.zalvivex.prti1516e.util.Clock;
import se.zalvivex.prti1516e.webGui.protocol.RequestHandler;
import se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionRequest;
import se.zalvivex.prti1516e.webGui.protocol.generated.DestroyFederationExecutionResponse;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederateActivity;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederateKey;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederateResponsive;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederateTimeUpdate;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederateUnresponsive;
import se.zalvivex.prti1516e.webGui.protocol.generated.FederationKey;
import se.zalvivex.prti1516e.webGui.protocol.generated.Hello;
import se.zalvivex.prti1516e.webGui.protocol.generated.HelloResponse;
import se.zalvivex.prti1516e.webGui.protocol.generated.Instances;
import se.zalvivex.prti1516e.webGui.protocol.generated.LogEntry;
import se.zalvivex.prti1516e.webGui.protocol.generated.LogEntryCreated;
import se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateRequest;
import se.zalvivex.prti1516e.webGui.protocol.generated.ResignFederateResponse;
import se.zalvivex.prti1516e.webGui.protocol.generated.StateRequest;
import se.zalvivex.prti1516e.webGui.protocol.generated.StateResponse;
import se.zalvivex.prti1516e.webGui.protocol.generated.Update;
import se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesRequest;
import se.zalvivex.prti1516e.webGui.protocol.generated.UpdatesResponse;

/**
 * Keeps its tracking state in fields, so one instance serves requests over time and each poll
 * builds on what earlier polls recorded.
 */
public class WebGuiRequestHandler implements RequestHandler {

    private final ModelCRC2 model;
    /**
     * Shared queue of encoded updates; the listener, the collector, the state tracker and the
     * polling path all use this one instance.
     */
    private UpdateQueue connection = new UpdateQueue();
    private ObjectUpdateTracker objectTracker = new ObjectUpdateTracker();

    private final UpdateCollector updateCollector;
    private final PublicationTracker publicationTracker = new PublicationTracker();

    private final InstanceUpdateTracker instanceTracker = new InstanceUpdateTracker();
    private final DeclarationTracker declarationTracker = new DeclarationTracker();

    /**
     * Must stay declared after connection: field initializers run in textual order, so moving this
     * line above connection would hand null to the tracker.
     */
    private final FederateStateTracker changeNotifier = new FederateStateTracker(connection);

    /**
     * True from the poll that reports the federate unresponsive until a later poll reports it
     * responsive again; membership relies on FederateRef equals and hashCode.
     */
    public boolean isUnresponsive(FederateRef ref) {
        return unresponsiveFederates.contains(ref);
    }

    /**
     * Used here only to turn a federate's logical time into the protocol timestamp for time
     * updates.
     */
    private FederationLookup federationLookup = new FederationExplorer();

    public WebGuiRequestHandler(final ModelCRC2 model) {
        this.model = model;
        // Built in the constructor because it needs the model argument; it gets the same queue and
        // trackers this handler reads, plus the handler itself.
        updateCollector = new UpdateCollector(connection, objectTracker, this.model, publicationTracker, instanceTracker, declarationTracker, this);
        this.model.getEventLog().addListener(new RowChangeListener() {
            @Override
            public void notifyRowsWereInserted(int i, int i1) {
                // Only the entry at index i - 1 is sent, so each insert notification queues
                // exactly one LogEntryCreated, stamped with the current clock time.
                final LogEvent logEvent = model.getEventLog().get(i - 1);
                final LogEntry logEntry = ProtoMapper.toLogEntry(logEvent);
                final LogEntryCreated logEntryCreated = LogEntryCreated.newBuilder().setEntry(logEntry).build();
                connection.add((short) 13, logEntryCreated.toByteString(), Clock.now());
            }

            // Removals and changes in the log are not forwarded to clients.
            @Override
            public void notifyRowsWereRemoved(int i, int i1) {
            }

            @Override
            public void notifyRowsWereChanged(int i, int i1) {
            }
        });
        // Registered last, once updateCollector exists, so model changes start flowing into the
        // shared queue from here on.
        this.model.addObserver(updateCollector);
    }

    @Override
    public HelloResponse handleHello(Hello hello) {
        // Capabilities are plain strings; when neither condition holds, an empty list is sent.
        final List<String> capabilities = Lists.newArrayList();
        if (LicenseManager.hasFeatureFlag(4096)) {
            capabilities.add("CAP_NO_LICENSE");
        }
        if (model.getCrcStaticInfo().getEdition() == Edition.Limited) {
            capabilities.add("CAP_FREE_EDITION");
        }
        final HelloResponse helloResponse = HelloResponse.newBuilder()
                .addAllCapabilities(capabilities)
                .build();
        return helloResponse;
    }


    @Override
    public StateResponse handleStateRequest(StateRequest stateRequest) {
        // Builds a full snapshot: every federation, the connection settings, the whole event log,
        // license details and the available APIs.
        final StateResponse.Builder stateResponse = StateResponse.newBuilder();
        for (ModelFederation2 federation : model.getFederations()) {
            final se.zalvivex.prti1516e.webGui.protocol.generated.Federation protoFederation =
                    ProtoMapper.toFederation(federation, model, objectTracker, publicationTracker, declarationTracker, this);
            stateResponse.addFederation(protoFederation);
        }

        final CrcStaticInfo crcStaticInfo = model.getCrcStaticInfo();

        stateResponse.setHost(crcStaticInfo.getHost());
        stateResponse.setAdvertisedIp(crcStaticInfo.getAdvertisedIp());
        // Port is always reported as 0, whatever the static info holds.
        stateResponse.setPort(0);
        stateResponse.setUseBooster(crcStaticInfo.isUseBooster());
        stateResponse.setBoosterIP(crcStaticInfo.getBoosterIp());
        stateResponse.setBoosterName(crcStaticInfo.getBoosterName());
        stateResponse.setUseMulticast(crcStaticInfo.isUseMulticast());
        stateResponse.setMulticastAddress(crcStaticInfo.getMulticastAddress());
        stateResponse.setMulticastPort(crcStaticInfo.getMulticastPort());
        stateResponse.setNickName(crcStaticInfo.getNickName());

        // The queue's latest timestamp marks where this snapshot ends; a later updates poll that
        // passes it back as its last timestamp continues from that point.
        stateResponse.setLastTimeStamp(connection.getLatestTimestamp());
        stateResponse.setStartTime(crcStaticInfo.getStartTime());
        String version = crcStaticInfo.getVersion();
        // strip an unexpanded version tag
        if (version.endsWith(" " + "PRODUCT_VERSION_TAG")) {
            // Drops 20 characters, the space plus the 19-character tag, so "x.y
            // PRODUCT_VERSION_TAG" becomes "x.y".
            version = version.substring(0, version.length() - 20);
        }
        stateResponse.setVersion(version);
        // Every log entry is copied, lowest index first; entries added later reach the client
        // through the listener registered in the constructor.
        for (int index = 0; index < model.getEventLog().size(); index++) {
            final LogEvent logEvent = model.getEventLog().get(index);
            final LogEntry logEntry = ProtoMapper.toLogEntry(logEvent);
            stateResponse.addLogEntry(logEntry);
        }


        // Without a license object, the licensed-to field gets a fixed placeholder text.
        final LicenseData license = LicenseManager.getLicense();
        if ( license != null ) {
            stateResponse.setLicensedTo(license.licensee);
        } else {
            stateResponse.setLicensedTo("Pitch pRTI Free User");
        }

        // Limited edition is fixed at 2 federates; otherwise the counts of all license entries are
        // summed, so entries of 5 and 10 give 15, and a null list leaves 0. This reads
        // LicenseManager.edition, while handleHello reads the edition from the model's static
        // info.
        int count = 0;
        if ( LicenseManager.edition == Edition.Limited ) {
            count = 2;
        } else {
            final List<LicenseEntry2> licenses = LicenseManager.getLicenses();
            if ( licenses != null ) {
                for (LicenseEntry2 entry : licenses) {
                    count += entry.getCount();
                }
            }
        }
        stateResponse.setMaxFederates(count);

        // A set, so each API name appears once; its iteration order is not defined, so the order
        // of the list in the response can vary.
        Set<String> apis = Sets.newHashSet();

        if (LicenseManager.hasFeatureFlag(1)) {
            apis.add("C++ API Windows");
        }
        if (LicenseManager.hasFeatureFlag(2)) {
            apis.add("C++ API Linux");
        }
        if (LicenseManager.hasFeatureFlag(4)) {
            apis.add("C++ API Solaris");
        }
        if (LicenseManager.hasFeatureFlag(16)) {
            apis.add("C++ API Other Platforms");
        }
        if (LicenseManager.hasFeatureFlag(512)) {
            apis.add("Web Services API");
        }
        stateResponse.addAllAvailableApi(apis);
        // Re-queues a positive sending or receiving flag for each federate currently flagged, so a
        // client starting from this snapshot also gets those flags through its next poll.
        changeNotifier.sendFederateStates();
        return stateResponse.build();
    }

    /**
     * Federates already reported unresponsive; each transition is queued once, not on every poll.
     */
    private final Set<FederateRef> unresponsiveFederates = Sets.newHashSet();

    @Override
    public UpdatesResponse handleUpdatesRequest(UpdatesRequest updatesRequest) {
        // One time value serves all heartbeat checks and queued entries of this poll.
        final long currentTime = Clock.now();


        // This first pass runs over every federate on every poll, whatever the request asks for.
        ModelFederation2[] federations = model.getFederations();
        for (ModelFederation2 fed : federations) {
            final List<ModelFederate2> federates = fed.getFederates();
            for (ModelFederate2 federate : federates) {
                // A federate is put under publication tracking only when it is neither tracked
                // already nor dormant.
                if (!publicationTracker.isTracked(federate)) {
                    if (!publicationTracker.isDormant(federate)) {
                        publicationTracker.track(federate);
                    }
                }
                // Declaration tracking starts only when the federate is not declared, not pending
                // and not subscribed.
                if (!declarationTracker.isDeclared(federate) && (!declarationTracker.isPending(federate) && !declarationTracker.isSubscribed(federate))) {
                    declarationTracker.track(federate);
                }
                // A new FederateRef is made on each poll; finding it in the set relies on
                // FederateRef equals and hashCode.
                final FederateRef ref = new FederateRef(federate);
                // no heartbeat for 30 seconds counts as unresponsive
                if ( currentTime - federate.getLastHeartBeat() > 30000) {
                    // Example: a last heartbeat at 1000 and a time of 32000 differ by 31000, so
                    // code 20 is queued once with 1000 as the start; a gap of exactly 30000 is not
                    // past the limit.
                    if (!unresponsiveFederates.contains(ref)) {
                        connection.add((short) 20, FederateUnresponsive.newBuilder().setFederateKey(ProtoMapper.federateKey(federate)).setUnresponsiveSince(federate.getLastHeartBeat()).build().toByteString(), currentTime);
                        unresponsiveFederates.add(ref);
                    }
                } else {
                    // A fresh heartbeat after being flagged queues code 21 and clears the flag, so
                    // a later silence can be reported again.
                    if ( unresponsiveFederates.contains(ref)) {
                        connection.add((short) 21, FederateResponsive.newBuilder().setFederateKey(ProtoMapper.federateKey(federate)).build().toByteString(), currentTime);
                        unresponsiveFederates.remove(ref);
                    }
                }
                // The tracker itself skips federates it evaluated less than 5 seconds ago.
                changeNotifier.trackFederate(ref,federate);
            }
        }

        final UpdatesResponse.Builder updatesResponse = UpdatesResponse.newBuilder();

        // Everything from here to the end of the request lists runs under one catch; on failure
        // the response keeps whatever was already added to it.
        try {
            
        final List<FederateKey> federateTimeRequestList = updatesRequest.getFederateTimeRequestList();
        for (FederateKey federateKey : federateTimeRequestList) {
            // Keys that match no federate are skipped, with no error entry.
            final ModelFederate2 federate = findFederate(federateKey);
            if (federate != null) {
                final FederateTimeUpdate.Builder builder = FederateTimeUpdate.newBuilder();
                builder.setFederateKey(federateKey);
                builder.setTime(federationLookup.toTimestamp(federate.getTime()));
                updatesResponse.addUpdate(Update.newBuilder().setUpdateCode(15).setUpdate(builder.build().toByteString()));
            }

        }

        final List<FederateKey> federateActivityList = updatesRequest.getFederateActivityList();

        for (FederateKey federateKey : federateActivityList ) {
            final ModelFederate2 federate = findFederate(federateKey);
            if ( federate != null ) {
                final FederateActivity.Builder builder = FederateActivity.newBuilder();
                builder.setFederateKey(federateKey);
                // The counters are sent as cumulative totals, as read from the federate model.
                builder.setObjectsUpdated(federate.getObjectsUpdated());
                builder.setObjectsReflected(federate.getObjectsReflected());
                builder.setInteractionsSent(federate.getInteractionsSent());
                builder.setInteractionsReceived(federate.getInteractionsReceived());
                updatesResponse.addUpdate(Update.newBuilder().setUpdateCode(16).setUpdate(builder.build().toByteString()));

            }
        }

        // The queue's latest timestamp is read once here and also bounds the update range below,
        // so the returned last timestamp matches the updates included.
        updatesResponse.setLastTimestamp(connection.getLatestTimestamp());
        // A refresh is recommended exactly when hasUpdatesAfter reports nothing after the client's
        // timestamp.
        if (connection.hasUpdatesAfter(updatesRequest.getLastTimestamp())) {
            updatesResponse.setRefreshRecommended(false);
        } else {
            updatesResponse.setRefreshRecommended(true);
        }

        final List<Update> updates = connection.getUpdatesBetween(updatesRequest.getLastTimestamp(), updatesResponse.getLastTimestamp());
        for (Update update : updates) {
            updatesResponse.addUpdate(update);
        }

        // Known-instance data requests add tracking for a federate, class and instance range only
        // when that range is neither known nor known since the client's last timestamp.
        final List<UpdatesRequest.KnownInstanceRequest> knownInstanceRequests = updatesRequest.getKnownInstanceDataRequestList();
        for ( final UpdatesRequest.KnownInstanceRequest knownInstanceRequest : knownInstanceRequests ) {
            final ModelFederation2 federation = findFederation(knownInstanceRequest.getFederateKey().getFederationKey());
            if ( federation != null ) {
                final ModelFederate2 federate = findFederate(knownInstanceRequest.getFederateKey());
                if ( federate != null ) {
                    // The class name is resolved to an id within the federation named by the key,
                    // the same federation findFederate searches.
                    final int classId = federation.getObjectClassId(knownInstanceRequest.getClassName());
                    final int firstInstance = knownInstanceRequest.getFirstInstance();
                    final int lastInstance = knownInstanceRequest.getLastInstance();
                    if ( federate != null && !instanceTracker.isKnownData(federate, classId, firstInstance, lastInstance) && !instanceTracker.isKnownDataSince(federate, classId, firstInstance, lastInstance, updatesRequest.getLastTimestamp())) {
                        instanceTracker.track(federate,classId,firstInstance,lastInstance);
                    }
                }
            }
        }

        final List<UpdatesRequest.KnownInstanceRequest> knownInstanceUpdateRequest = updatesRequest.getKnownInstanceUpdateRequestList();
        for ( final UpdatesRequest.KnownInstanceRequest knownInstanceRequest : knownInstanceUpdateRequest ) {
            final ModelFederation2 federation = findFederation(knownInstanceRequest.getFederateKey().getFederationKey());
            if ( federation != null ) {
                final ModelFederate2 federate = findFederate(knownInstanceRequest.getFederateKey());
                if ( federate != null ) {
                    final int classId = federation.getObjectClassId(knownInstanceRequest.getClassName());
                    final int firstInstance = knownInstanceRequest.getFirstInstance();
                    final int lastInstance = knownInstanceRequest.getLastInstance();
                    // For update requests the check ignores the timestamp: tracking starts unless
                    // the range is already known as an update or as data.
                    if ( !instanceTracker.isKnownUpdate(federate, classId, firstInstance, lastInstance) && !instanceTracker.isKnownData(federate, classId, firstInstance, lastInstance) ) {
                        instanceTracker.track(federate,classId,firstInstance,lastInstance);
                    }
                }
            }
        }


        // Instance data is answered directly in this response with code 6, listing the instances
        // at sorted positions from firstInstance up to, but not including, lastInstance.
        final List<UpdatesRequest.InstanceRequest> instanceDataRequest = updatesRequest.getInstanceDataRequestList();

        for (final UpdatesRequest.InstanceRequest instanceRequest : instanceDataRequest) {
            final ModelFederation2 federation = findFederation(instanceRequest.getFederationKey());
            if ( federation != null ) {

                final int firstInstance = instanceRequest.getFirstInstance();
                final int lastInstance = instanceRequest.getLastInstance();

                final List<ModelObjectInstance2> instances = getInstances(federation, instanceRequest.getClassName(), firstInstance, lastInstance);

                final Instances.Builder builder = Instances.newBuilder();
                builder.setClassname(instanceRequest.getClassName());
                builder.setFirstInstance(firstInstance);
                builder.setLastInstance(lastInstance);
                builder.setFederationKey(instanceRequest.getFederationKey());
                for (ModelObjectInstance2 instance : instances) {
                    final Instances.Instance.Builder instanceBuilder = Instances.Instance.newBuilder();
                    instanceBuilder.setId(instance.getId());
                    instanceBuilder.setName(instance.getName());
                    instanceBuilder.setProducingFederate(instance.getProducingFederateId());
                    builder.addInstance(instanceBuilder);
                }
                updatesResponse.addUpdate(Update.newBuilder().setUpdateCode(6).setUpdate(builder.build().toByteString()));
            }
        }


        final List<UpdatesRequest.InstanceRequest> instanceUpdateRequest = updatesRequest.getInstanceUpdateRequestList();

        for (final UpdatesRequest.InstanceRequest instanceRequest : instanceUpdateRequest) {
            final ModelFederation2 federation = findFederation(instanceRequest.getFederationKey());
            if ( federation != null ) {

                final int firstInstance = instanceRequest.getFirstInstance();
                final int lastInstance = instanceRequest.getLastInstance();

                // Instance updates are resent only when the client's timestamp is older than the
                // collector's; otherwise the request adds nothing.
                if ( instanceRequest.getTimestamp() < updateCollector.getTimestamp() ) {

                    final Instances.Builder builder = Instances.newBuilder();
                    builder.setClassname(instanceRequest.getClassName());
                    builder.setFirstInstance(firstInstance);
                    builder.setLastInstance(lastInstance);
                    builder.setFederationKey(instanceRequest.getFederationKey());
                    final List<ModelObjectInstance2> instances = getInstances(federation, instanceRequest.getClassName(), firstInstance, lastInstance);
                    for (ModelObjectInstance2 instance : instances) {
                        final Instances.Instance.Builder instanceBuilder = Instances.Instance.newBuilder();
                        instanceBuilder.setId(instance.getId());
                        instanceBuilder.setName(instance.getName());
                        instanceBuilder.setProducingFederate(instance.getProducingFederateId());
                        builder.addInstance(instanceBuilder);
                    }
                    updatesResponse.addUpdate(Update.newBuilder().setUpdateCode(6).setUpdate(builder.build().toByteString()));
                }
            }
        }

        // Declaration data requests start tracking unless a declaration exists, or one exists
        // since the client's last timestamp.
        final List<FederateKey> declarationsDataRequest = updatesRequest.getDeclarationsDataRequestList();
        for ( final FederateKey key : declarationsDataRequest ) {
            final ModelFederate2 federate = findFederate(key);
            if ( federate != null ) {
                if ( !declarationTracker.hasDeclaration(key) && !declarationTracker.hasDeclarationSince(key, updatesRequest.getLastTimestamp()) ) {
                    declarationTracker.track(federate);
                }
            }
        }

        // Declaration update requests skip federates that are already pending or hold a
        // declaration, with no timestamp check.
        final List<FederateKey> declarationsUpdateRequest = updatesRequest.getDeclarationsUpdateRequestList();
        for ( final FederateKey key : declarationsUpdateRequest ) {
            final ModelFederate2 federate = findFederate(key);
            if ( federate != null ) {
                if ( !declarationTracker.isPending(federate) && !declarationTracker.hasDeclaration(key) ) {
                    declarationTracker.track(federate);
                }
            }
        }

        } catch (Exception ex) {
            ex.printStackTrace();
            // The last timestamp is reset to the client's own, so the next poll asks again from
            // the same point instead of moving past updates that were not added here.
            updatesResponse.setLastTimestamp(updatesRequest.getLastTimestamp());

        }

        return updatesResponse.build();
    }

    /**
     * Orders instances by the natural order of their ids, so the positions used for paging stay
     * the same between calls while the set of instances is unchanged.
     */
    private static final Comparator<ModelObjectInstance2> instanceIdComparator = new Comparator<ModelObjectInstance2>() {
        private int compareIds(ModelObjectInstance2 o1, ModelObjectInstance2 o2) {
            return o1.getId().compareTo(o2.getId());
        }

        @Override
        public int compare(ModelObjectInstance2 o1, ModelObjectInstance2 o2) {
            return compareIds(o1, o2);
        }
    };

    /**
     * Returns a copy of the matching instances at the requested positions, clamped to the list
     * size: with 5 matches, first 3 and last 10 give positions 3 and 4, and first 7 gives an empty
     * list. A negative index, or first greater than last, makes subList throw, which in
     * handleUpdatesRequest ends in its catch.
     */
    private List<ModelObjectInstance2> getInstances(ModelFederation2 federation, String objectClassName, int firstInstance, int lastInstance) {
        ModelObjectInstance2[] instances = federation.getObjectInstances();


        List<ModelObjectInstance2> filteredInstances = Lists.newArrayList();

        for (ModelObjectInstance2 instance : instances ) {
            // Class names match by exact string equality.
            if ( instance.getObjectClassName().equals(objectClassName) ) {
                filteredInstances.add(instance);
            }
        }

        Collections.sort(filteredInstances, instanceIdComparator);

        // The slice is copied, so the returned list is not a view over the working list.
        return Lists.newArrayList(filteredInstances.subList(firstInstance > filteredInstances.size()? filteredInstances.size() : firstInstance, lastInstance > filteredInstances.size()? filteredInstances.size():lastInstance));
    }

    /**
     * Matches the federation by name and then the federate by id, returning the first hit, or null
     * when either is absent.
     */
    private ModelFederate2 findFederate(FederateKey key) {
        for (ModelFederation2 federation : model.getFederations()) {
            if (federation.getName().equals(key.getFederationKey().getFederationName())) {
                for (ModelFederate2 federate : federation.getFederates()) {
                    if (federate.getId() == key.getFederateId()) {
                        return federate;
                    }
                }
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

    @Override
    public DestroyFederationExecutionResponse handleDestroyFederationExecutionRequest(DestroyFederationExecutionRequest destroyFederationExecutionRequest) {
        for (ModelFederation2 federation : model.getFederations()) {
            if (federation.getName().equals(destroyFederationExecutionRequest.getFederationKey().getFederationName())) {
                federation.destroyFederationExecution();
                return DestroyFederationExecutionResponse.newBuilder().setFederationKey(destroyFederationExecutionRequest.getFederationKey()).setSuccess(true).build();
            }
        }
        return DestroyFederationExecutionResponse.newBuilder().setFederationKey(destroyFederationExecutionRequest.getFederationKey()).setSuccess(false).build();
    }

    @Override
    public ResignFederateResponse handleResignFederateRequest(ResignFederateRequest resignFederateRequest) {
        FederateKey fedKey = resignFederateRequest.getFederateKey();
        FederateKey key = fedKey;
        for (ModelFederation2 federation : model.getFederations()) {
            if (federation.getName().equals(key.getFederationKey().getFederationName())) {
                for (ModelFederate2 federate : federation.getFederates()) {
                    if ( federate.getId() == fedKey.getFederateId()) {
                        federate.resignFederationExecution();
                        return ResignFederateResponse.newBuilder().setFederateKey( resignFederateRequest.getFederateKey()).setSuccess(true).build();
                    }
                }
            }
        }
        return ResignFederateResponse.newBuilder().setFederateKey(resignFederateRequest.getFederateKey()).setSuccess(false).build();
    }
}
