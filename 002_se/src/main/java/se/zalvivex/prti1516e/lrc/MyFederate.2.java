package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateHandleSet;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeFactory;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.SynchronizationPointFailureReason;
import hla.rti1516e.exceptions.FederateInternalError;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;
import hla.rti1516e.exceptions.InTimeAdvancingState;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.InvalidLogicalTimeInterval;
import hla.rti1516e.exceptions.InvalidLookahead;
import hla.rti1516e.exceptions.NoRequestToEnableTimeRegulationWasPending;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RequestForTimeConstrainedPending;
import hla.rti1516e.exceptions.RequestForTimeRegulationPending;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;
import hla.rti1516e.exceptions.SynchronizationPointLabelNotAnnounced;
import hla.rti1516e.exceptions.TimeConstrainedAlreadyEnabled;
import hla.rti1516e.exceptions.TimeConstrainedIsNotEnabled;
import hla.rti1516e.exceptions.TimeRegulationIsNotEnabled;
import hla.rti1516e.time.HLAfloat64Interval;
import hla.rti1516e.time.HLAfloat64Time;
import hla.rti1516e.time.HLAinteger64Interval;
import hla.rti1516e.time.HLAinteger64Time;
import com.google.common.collect.Lists;
import it.unimi.dsi.fastutil.ints.Int2IntOpenHashMap;
import it.unimi.dsi.fastutil.ints.IntSet;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import net.jcip.annotations.GuardedBy;

import se.zalvivex.prti1516e.callbacks.AnnounceSyncPointCall;
import se.zalvivex.prti1516e.callbacks.CallbackTask;
import se.zalvivex.prti1516e.callbacks.FederateCallback;
import se.zalvivex.prti1516e.callbacks.FederationSynchronizedCallback;
import se.zalvivex.prti1516e.callbacks.SynchronizationPointRegistrationFailedCall;
import se.zalvivex.prti1516e.callbacks.SynchronizationPointRegistrationSucceededCall;
import se.zalvivex.prti1516e.callbacks.TimeAdvanceGrantCall;
import se.zalvivex.prti1516e.collections.ListPool;
import se.zalvivex.prti1516e.common.InstanceIdBlock;
import se.zalvivex.prti1516e.fdd.AssociationPool;
import se.zalvivex.prti1516e.fdd.FDDDB;
import se.zalvivex.prti1516e.fdd.FederateView;
import se.zalvivex.prti1516e.fdd.interactions.InteractionClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectModelListener;
import se.zalvivex.prti1516e.logging.ValueFormatter;
import se.zalvivex.prti1516e.lrc.requests.RequestVisitor;
import se.zalvivex.prti1516e.model.Report;
import se.zalvivex.prti1516e.model2.RequestVisitor2;
import se.zalvivex.prti1516e.util.Clock;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.LogicalTimes;
import se.zalvivex.prti1516e.util.RollingMax;
import se.zalvivex.prti1516e.util.collections.ConcurrentMessageQueue;
import se.zalvivex.prti1516e.util.collections.MessageQueue;
import se.zalvivex.prti1516e.util.concurrent.SequenceSource;
import se.zalvivex.prti1516e.util.settings.Settings;

/**
 * Local federate state: join and time state, save/restore flags, lookahead and GALT, sync-point
 * labels, id counters and statistics. The time requests are synchronized on this object. Each one
 * hands the work to the current time state, then flushes the backlog.
 */
class MyFederate extends BaseFederate implements FederateCallback, ObjectModelListener, TimeSource, FederationProvider, RequestVisitor, RequestVisitor2 {
    private static final boolean debugSetGalt = Boolean.getBoolean("se.zalvivex.prti1516e.debugSetGalt");

    private final SaveRestoreState saveRestoreState = new SaveRestoreState();
    private final int initialCount;
    private final int federateHandle;
    String federateType = "";
    String federateName = "";
    private Set<String> regionNames;
    private Properties properties;
    private long timeCounter;
    private AtomicInteger msgCounter = new AtomicInteger();
    private MessageQueues queues;
    private final Object lock;

    private class MessageQueues {
        MessageQueue<CallbackTask> callbackQueue;
        MessageQueue<Msg> messageQueue;
        PriorityBlockingQueue<Msg> priorityQueue;

        private MessageQueues(ConcurrentMessageQueue<CallbackTask> callbacks, ConcurrentMessageQueue<Msg> messages, PriorityBlockingQueue<Msg> priority) {
            this.callbackQueue = callbacks;
            this.messageQueue = messages;
            this.priorityQueue = priority;
        }
    }

    @GuardedBy("_packetSemaphore")
    private boolean packetReady = false;
    @GuardedBy("_packetSemaphore")
    private boolean inPacketWindow = false;
    @GuardedBy("_pendingDeletes")
    private LinkedList<PendingDelete> pendingDeletes;

    private volatile boolean constrained;
    private volatile boolean regulating;
    private volatile LogicalTime logicalTime;
    private volatile LogicalTime currentLogicalTime;
    private volatile LogicalTimeInterval lookahead;
    private volatile LogicalTimeInterval requestedLookahead;
    private volatile LogicalTime galt;
    private volatile LogicalTimeInterval epsilon;
    private volatile LogicalTime lastGrantedTime;
    private volatile LogicalTime latestTime;
    private Set<String> announcedSyncPoints;
    @GuardedBy("this")
    private IntSet pendingIds;
    @GuardedBy("this")
    private Map<Integer, Int2IntOpenHashMap> instanceIdMap;
    private boolean asyncDelivery;
    private boolean classRelevanceAdvisory;
    private boolean attributeRelevanceAdvisory;
    private boolean attributeScopeAdvisory;
    private boolean interactionRelevanceAdvisory;
    private boolean autoProvide;
    private boolean conveyRegionDesignatorSets;
    private boolean conveyProducingFederate;
    private boolean disallowSendOnGrantedTime;
    final FederateContext context;
    private final TraceFilter config;
    private WeakReference<LrcRtiAmbassador> federateRef;
    Federation federation;
    private SequenceSource sequenceSource = new SequenceSource();
    private RollingMax dispatchLatency;
    private RollingMax rollingCallCount;
    private RollingMax latencyMax;
    private RollingMax callbackStats;
    private RollingMax grantedTimeMax;
    private RollingMax rollingMaxSpare;
    private int lastCallCount;
    private int lastCallbackCount;
    private ValueFormatter valueFormatter = new HlaValueFormatter(this);
    private InteractionClass interactionClassRef;
    private final Object backlogLock = new Object();
    @GuardedBy("_backlogGuard")
    private final Deque<BacklogEntry> backlog;
    protected final AtomicLong bytesSent = new AtomicLong(0L);
    protected final AtomicLong bytesReceived = new AtomicLong(0L);
    int currentFederateId;
    private int uniqueIdCounter = 1;
    private AtomicInteger nextHandle = new AtomicInteger(1);
    private int nextHandleLimit = 1;
    private Object evokeLock = new Object();
    private volatile TimeState timeState;
    private long lastTickTime;
    private volatile boolean active;
    private boolean timeAdvanceExclusive;
    private int shortIdCounter = 100;
    private MOMfederate momFederate;
    private MomFederation momFederation;
    ArrayList<AttributeUpdate> attributeValuesRoBe = Lists.newArrayList();
    ArrayList<AttributeUpdate> attributeValuesRoRel = Lists.newArrayList();
    private final AssociationPool associationPool = new AssociationPool();
    private final ListPool<FederateView> listPool = new ListPool<>();
    private volatile int noOfInteractionsSent;
    private volatile int noOfInteractionsReceived;
    private volatile int noOfUpdatesSent;
    private volatile int noOfReflectionsReceived;
    private volatile int noOfObjectInstancesDeleted;
    private volatile int noOfObjectInstancesRemoved;
    private volatile int noOfObjectInstancesRegistered;
    private volatile int noOfObjectInstancesDiscovered;
    private int noOfServiceInvocations;
    private int noOfCallbacks;
    boolean logExceptions = false;
    boolean logServiceCalls = false;
    private boolean delaySubscriptionEvaluation = false;
    private volatile boolean running = true;
    /**
     * Both settings are read once, when the class loads.
     */
    private static final boolean disableReceiverFiltering = Settings.getBoolean("se.zalvivex.prti1516e.disableReceiverSideFilteringUpdates");
    private static final boolean reportBeforeTick = Settings.getBoolean("se.zalvivex.prti1516e.reportBeforeTick");

    private int pendingCount = 0;

    private static class PendingDelete {
        private final boolean isNew;
        private int count;
        private ObjectInstance instance;
        private LogicalTime time;

        PendingDelete(boolean isNew, int count, ObjectInstance instance, LogicalTime time) {
            this.isNew = isNew;
            this.count = count;
            this.instance = instance;
            this.time = time;
        }
    }

    private static class Marker {
    }

    private class Counters {
        AtomicInteger requests = new AtomicInteger();
        public AtomicInteger callbacks = new AtomicInteger();
        public AtomicInteger reflections = new AtomicInteger();
        public AtomicInteger advisoryChecks = new AtomicInteger();
        public AtomicInteger advisoryCompletions = new AtomicInteger();
        public AtomicInteger interactions = new AtomicInteger();
        public AtomicInteger discoveries = new AtomicInteger();
        public AtomicInteger removals = new AtomicInteger();
        public AtomicInteger registrations = new AtomicInteger();
        public AtomicInteger deletions = new AtomicInteger();
        public AtomicInteger updates = new AtomicInteger();
        public AtomicInteger sends = new AtomicInteger();
        public AtomicInteger receives = new AtomicInteger();
    }

    /**
     * Setting skipEpsilonCheck skips the epsilon test. Both arithmetic failures are turned into
     * RTIinternalError.
     */
    void initTimeValues() throws RTIinternalError {
        if (!Settings.getBoolean("se.zalvivex.prti1516e.skipEpsilonCheck")) {
            LogicalTime testTime = this.getTimeFactory().makeInitial();
            LogicalTimeInterval epsilon = this.getIntervalFactory().makeEpsilon();

            LogicalTime result;
            try {
                result = testTime.add(epsilon);
            } catch (IllegalTimeArithmetic e) {
                throw new RTIinternalError("IllegalTimeArithmetic (909151001)");
            } catch (InvalidLogicalTimeInterval e) {
                throw new RTIinternalError("IllegalTimeArithmetic (909151001)");
            }

            // An epsilon that vanishes when added to the initial time is unusable
            if (result.isInitial()) {
                throw new RTIinternalError("Epsilon is too small in " + epsilon.getClass().getName() + " (909151002)");
            }
        }

        this.logicalTime = this.getTimeFactory().makeInitial();
        this.currentLogicalTime = this.getTimeFactory().makeInitial();
        this.lookahead = this.getIntervalFactory().makeZero();
        this.requestedLookahead = this.getIntervalFactory().makeZero();
        // GALT starts at the final time, so it puts no bound on delivery until it is set.
        this.galt = this.getTimeFactory().makeFinal();
        this.epsilon = this.getIntervalFactory().makeEpsilon();
        this.lastGrantedTime = this.getTimeFactory().makeInitial();
        this.latestTime = this.getTimeFactory().makeInitial();
    }

    FederateView getFederateView() {
        return this.context.getFederateView();
    }

    public boolean isConnected() {
        return this.context.isConnected();
    }

    @Override
    public FederateAmbassador getAmbassador() {
        return this.context.getFederateAmbassador();
    }

    /**
     * Ids come from blocks handed out by the communicator. The start values 1 and 1 make the very
     * first call fetch a block. Example: a block with first 1000 and count 50 gives ids 1000 to
     * 1049 and a limit of 1050. The call that draws 1050 then fetches the next block.
     */
    public int nextRequestId() throws RTIinternalError {
        int next = this.nextHandle.getAndIncrement();
        // The current block of ids is used up: fetch a new one
        if (next == this.nextHandleLimit) {
            InstanceIdBlock block = this.context.getCommunicator().allocateInstanceIdBlock();
            this.nextHandle.set(block.getFirst());
            this.nextHandleLimit = block.getFirst() + block.getCount();
            next = this.nextHandle.getAndIncrement();
        }

        return next;
    }

    @Override
    public long nextUniqueId() {
        // The federate handle goes in the high 32 bits and the counter in the low bits. The
        // counter starts at 1 and is pre-incremented, so the first id for handle 3 is 3 * 2^32 + 2
        // = 12884901890.
        return ((long) this.getFederateHandle().intValue() << 32) + ++this.uniqueIdCounter;
    }

    int nextIntId() {
        // The handle is shifted left 16 bits and the counter is added. The counter starts at 100,
        // so handle 3 first gives 196608 + 101 = 196709. Ids keep the handle apart only while the
        // counter stays below 65536.
        return (this.getFederateHandle().intValue() << 16) + ++this.shortIdCounter;
    }

    int getCurrentFederateId() {
        return this.currentFederateId;
    }

    boolean isSaveInProgress() {
        return this.saveRestoreState.saveInProgress;
    }

    boolean isRestoreInProgress() {
        return this.saveRestoreState.restoreInProgress;
    }

    /**
     * Save is checked first, so SaveInProgress wins when both flags are set.
     */
    void checkSaveRestoreInProgress() throws SaveInProgress, RestoreInProgress {
        if (this.saveRestoreState.saveInProgress) {
            throw new SaveInProgress("Save in progress (909151003)");
        }
        if (this.saveRestoreState.restoreInProgress) {
            throw new RestoreInProgress("Restore in progress (909151004)");
        }
    }

    /**
     * Relevance advisories for classes and interactions default to on. Attribute relevance and
     * scope advisories default to off. applyFddSettings may later override these.
     */
    private final void resetState() {
        this.setJoinState(JoinState.UNJOINED);
        this.constrained = false;
        this.regulating = false;
        this.asyncDelivery = false;
        this.setTimeAdvanceExclusive(false);
        this.setActive(false);
        this.saveRestoreState.saveRequested = false;
        this.saveRestoreState.saveAnnounced = false;
        this.saveRestoreState.restoreAnnounced = false;
        this.saveRestoreState.saveInProgress = false;
        this.saveRestoreState.restoreInProgress = false;
        this.saveRestoreState.restorePending = false;
        this.saveRestoreState.setSaveStatus("NO_SAVE_IN_PROGRESS");
        this.saveRestoreState.setRestoreStatus("NO_SAVE_IN_PROGRESS");
        this.classRelevanceAdvisory = true;
        this.interactionRelevanceAdvisory = true;
        this.attributeRelevanceAdvisory = false;
        this.attributeScopeAdvisory = false;
        this.resetCounters();
        this.lastTickTime = Clock.now();
        this.timeState = TimeStateIdle.getInstance();
        this.currentFederateId = 1;
        this.logExceptions = false;
        this.logServiceCalls = false;
    }

    /**
     * Joined state is reset before the collections are emptied. pendingDeletes is also locked on
     * itself, as other code guards it that way.
     */
    synchronized void clearState() {
        String name = this.federateName + "<" + this.getFederateHandle() + ">";
        this.resetState();
        synchronized (this.pendingDeletes) {
            this.pendingDeletes.clear();
        }

        this.announcedSyncPoints.clear();
        this.pendingIds.clear();
        this.instanceIdMap.clear();
        this.listPool.clear();
        this.regionNames.clear();
        this.clearInstances();
        this.momFederate.reset();
        this.momFederation.reset();
        this.associationPool.clear();
        this.context.reset();
    }

    void createMomFederation() {
        this.momFederation = new MomFederation(this.context);
        this.momFederation.initialize();
    }

    MomFederation getMomFederation() {
        return this.momFederation;
    }

    void createMomFederate(int federateId) throws RTIinternalError {
        this.momFederate = new MOMfederate(this.context, federateId);
        this.momFederate.initialize();
    }

    MOMfederate getMom() {
        return this.momFederate;
    }

    void resetCounters() {
        this.noOfInteractionsSent = 0;
        this.noOfInteractionsReceived = 0;
        this.noOfUpdatesSent = 0;
        this.noOfReflectionsReceived = 0;
        this.noOfObjectInstancesDeleted = 0;
        this.noOfObjectInstancesRemoved = 0;
        this.noOfObjectInstancesRegistered = 0;
        this.noOfObjectInstancesDiscovered = 0;
        this.noOfServiceInvocations = 0;
        this.noOfCallbacks = 0;
    }

    void setLogServiceCalls(boolean value) {
        this.logServiceCalls = value;
    }

    boolean isLogServiceCalls() {
        return this.logServiceCalls;
    }

    void setLogExceptions(boolean value) {
        this.logExceptions = value;
    }

    boolean isLogExceptions() {
        return this.logExceptions;
    }

    /**
     * The checks go in this order: save requested, then save in progress, then restore in
     * progress. When none of them is set, 1 is returned.
     */
    int getState() {
        if (this.saveRestoreState.saveRequested) {
            return 2;
        }
        if (this.saveRestoreState.saveInProgress) {
            return 3;
        }
        if (this.saveRestoreState.restoreInProgress) {
            return 5;
        }
        return 1;
    }

    @Override
    public FederationProvider getFederationProvider() {
        return this;
    }

    /**
     * An RTIinternalError from the connection is reported and swallowed, so the caller never sees
     * it.
     */
    @Override
    public void sendReport(Report report) {
        try {
            this.getConnection().sendReport(report);
        } catch (RTIinternalError e) {
            Debug.reportUnexpectedException("LRC.sendReport", e);
        }
    }

    void countInteractionSent() {
        ++this.noOfInteractionsSent;
    }

    @Override
    public void countInteractionReceived() {
        ++this.noOfInteractionsReceived;
    }

    void countUpdateSent() {
        ++this.noOfUpdatesSent;
    }

    @Override
    public void countReflectionReceived() {
        ++this.noOfReflectionsReceived;
    }

    void countObjectInstanceDeleted() {
        ++this.noOfObjectInstancesDeleted;
    }

    @Override
    public void countObjectInstanceRemoved() {
        ++this.noOfObjectInstancesRemoved;
    }

    void countObjectInstanceRegistered() {
        ++this.noOfObjectInstancesRegistered;
    }

    @Override
    public void countObjectInstanceDiscovered() {
        ++this.noOfObjectInstancesDiscovered;
    }

    int getMessageQueueSize() {
        return this.queues.messageQueue.size();
    }

    int getPriorityQueueSize() {
        return this.queues.priorityQueue.size();
    }

    /**
     * A null reason means the registration succeeded.
     */
    synchronized void reportSyncPointRegistration(String label, SynchronizationPointFailureReason reason) {
        if (reason == null) {
            this.enqueueRequest(new SynchronizationPointRegistrationSucceededCall(label));
        } else {
            this.enqueueRequest(new SynchronizationPointRegistrationFailedCall(label, reason));
        }
    }

    /**
     * The label is recorded before the callback is queued, so a later removeAnnouncedSyncPoint
     * accepts it. Labels form a set, so announcing twice and removing once leaves none.
     */
    synchronized void announceSyncPoint(String label, byte[] tag) {
        this.announcedSyncPoints.add(label);
        this.enqueueRequest(new AnnounceSyncPointCall(label, tag));
    }

    synchronized void notifySyncPointAchieved(String label, FederateHandleSet failedHandles) {
        this.enqueueRequest(new FederationSynchronizedCallback(label, failedHandles));
    }

    /**
     * Throws if the label was never announced or has already been removed.
     */
    synchronized void removeAnnouncedSyncPoint(String label) throws SynchronizationPointLabelNotAnnounced {
        if (!this.announcedSyncPoints.contains(label)) {
            throw new SynchronizationPointLabelNotAnnounced("Synchronization point " + label + " not announced (909151005)");
        }
        this.announcedSyncPoints.remove(label);
    }

    synchronized void enableTimeRegulation(LogicalTimeInterval newLookahead) throws RequestForTimeRegulationPending, InTimeAdvancingState, RTIinternalError {
        this.getTimeState().enableTimeRegulation(newLookahead, this);
    }

    /**
     * Errors from the state are printed and not rethrown. The backlog is flushed only if the state
     * call returns normally.
     */
    synchronized void onTimeRegulationEnabled(LogicalTime newTime) {
        try {
            this.getTimeState().timeRegulationEnabled(newTime, this);
            this.flushBacklog();
        } catch (FederateInternalError e) {
            e.printStackTrace();
        } catch (InvalidLogicalTime e) {
            e.printStackTrace();
        } catch (NoRequestToEnableTimeRegulationWasPending e) {
            e.printStackTrace();
        }
    }

    /**
     * Pending deletes are processed after the state change and before the flush, so they see the
     * new regulation state.
     */
    synchronized void disableTimeRegulation() throws TimeRegulationIsNotEnabled, RTIinternalError {
        this.getTimeState().disableTimeRegulation(this);
        this.processPendingDeletes();
        this.flushBacklog();
    }

    synchronized void enableTimeConstrained() throws TimeConstrainedAlreadyEnabled, RequestForTimeConstrainedPending, InTimeAdvancingState, RTIinternalError {
        this.getTimeState().enableTimeConstrained(this);
        this.flushBacklog();
    }

    /**
     * Same order as disableTimeRegulation: state change, then pending deletes, then flush.
     */
    synchronized void disableTimeConstrained() throws TimeConstrainedIsNotEnabled, RTIinternalError {
        this.getTimeState().disableTimeConstrained(this);
        this.processPendingDeletes();
        this.flushBacklog();
    }

    /**
     * If the state rejects the request with an exception, the backlog is not flushed.
     */
    synchronized void timeAdvanceRequest(LogicalTime time) throws InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, RTIinternalError {
        this.getTimeState().timeAdvanceRequest(time, this);
        this.flushBacklog();
    }

    synchronized void timeAdvanceRequestAvailable(LogicalTime time) throws InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, RTIinternalError {
        this.getTimeState().timeAdvanceRequestAvailable(time, this);
        this.flushBacklog();
    }

    synchronized void nextMessageRequest(LogicalTime time) throws InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, RTIinternalError {
        this.getTimeState().nextMessageRequest(time, this);
        this.flushBacklog();
    }

    synchronized void nextMessageRequestAvailable(LogicalTime time) throws InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, RTIinternalError {
        this.getTimeState().nextMessageRequestAvailable(time, this);
        this.flushBacklog();
    }

    synchronized void flushQueueRequest(LogicalTime time) throws InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, RTIinternalError {
        this.getTimeState().flushQueueRequest(time, this);
        this.flushBacklog();
    }

    void setFederateType(String federateType) {
        this.federateType = federateType;
    }

    @Override
    public String getFederateType() {
        return this.federateType;
    }

    public String getFederateName() {
        return this.federateName;
    }

    public void setFederateName(String federateName) {
        this.federateName = federateName;
    }

    /**
     * Returns null while no federation is set. getIntervalFactory does no such check.
     */
    LogicalTimeFactory getTimeFactory() {
        if (this.federation != null) {
            return this.federation.getTimeFactory();
        }
        return null;
    }

    LogicalTimeFactory getIntervalFactory() {
        return this.federation.getIntervalFactory();
    }

    /**
     * Any two HLAfloat64 or HLAinteger64 intervals match, whatever their concrete classes. Other
     * types must be an instance of the federation epsilon's class.
     */
    public void checkLookahead(LogicalTimeInterval lookahead) throws InvalidLookahead {
        LogicalTimeInterval epsilon = this.getTimeFactory().makeEpsilon();
        if (epsilon instanceof HLAfloat64Interval && lookahead instanceof HLAfloat64Interval) {
            return;
        }
        if (epsilon instanceof HLAinteger64Interval && lookahead instanceof HLAinteger64Interval) {
            return;
        }
        if (!epsilon.getClass().isInstance(lookahead)) {
            throw new InvalidLookahead("Interval " + lookahead + " doesn't match federation time type " + this.getTimeFactory().getName() + "");
        }
    }

    /**
     * Same rule as checkLookahead, applied to times against the federation's initial time.
     */
    public void checkLogicalTime(LogicalTime time) throws InvalidLogicalTime {
        LogicalTime initialTime = this.getTimeFactory().makeInitial();
        if (initialTime instanceof HLAfloat64Time && time instanceof HLAfloat64Time) {
            return;
        }
        if (initialTime instanceof HLAinteger64Time && time instanceof HLAinteger64Time) {
            return;
        }
        if (!initialTime.getClass().isInstance(time)) {
            throw new InvalidLogicalTime("Time " + time + " doesn't match federation time type " + this.getTimeFactory().getName() + "");
        }
    }

    boolean isTimeAdvanceExclusive() {
        return this.timeAdvanceExclusive;
    }

    void setTimeAdvanceExclusive(boolean value) {
        this.timeAdvanceExclusive = value;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean value) {
        this.active = value;
    }

    boolean isTimeConstrainedEnabled() {
        return this.constrained;
    }

    /**
     * Also notifies the MOM federate, so createMomFederate must have run first.
     */
    void setConstrained(boolean value) {
        this.constrained = value;
        this.getMom().timeConstrainedChanged();
    }

    boolean isTimeRegulationEnabled() {
        return this.regulating;
    }

    /**
     * Also notifies the MOM federate, so createMomFederate must have run first.
     */
    void setRegulating(boolean value) {
        this.regulating = value;
        this.getMom().timeRegulatingChanged();
    }

    LogicalTime getFederateTime() {
        return this.logicalTime;
    }

    void setLogicalTime(LogicalTime time) {
        this.logicalTime = time;
    }

    LogicalTime getLastGrantedTime() {
        return this.lastGrantedTime;
    }

    void setLastGrantedTime(LogicalTime time) {
        this.lastGrantedTime = time;
    }

    /**
     * With exclusive time advance, a time equal to the federate time is moved forward by epsilon.
     * Otherwise it is stored unchanged. If the arithmetic fails, the stack trace is printed and
     * latestTime keeps its old value.
     */
    void setLatestTime(LogicalTime time) {
        try {
            if (this.isTimeAdvanceExclusive() && time.equals(this.getFederateTime())) {
                this.latestTime = time.add(this.getEpsilon());
            } else {
                this.latestTime = time;
            }
        } catch (IllegalTimeArithmetic e) {
            e.printStackTrace();
        } catch (InvalidLogicalTimeInterval e) {
            e.printStackTrace();
        }
    }

    LogicalTime getCurrentLogicalTime() {
        return this.currentLogicalTime;
    }

    void setCurrentLogicalTime(LogicalTime time) {
        this.currentLogicalTime = time;
    }

    LogicalTimeInterval getLookahead() {
        return this.lookahead;
    }

    void setLookaheadValue(LogicalTimeInterval newValue) {
        this.lookahead = newValue;
    }

    LogicalTimeInterval getRequestedLookahead() {
        return this.requestedLookahead;
    }

    /**
     * A smaller lookahead is only recorded as requested. A lookahead that is equal or larger sets
     * latestTime to federate time plus lookahead. Example: time 10 and lookahead 2 give 12. A zero
     * lookahead in exclusive mode gives 10 plus epsilon.
     */
    void setRequestedLookahead(LogicalTimeInterval newValue) {
        this.requestedLookahead = newValue;
        // Only a lookahead that is not smaller than the current one takes effect at once
        if (this.requestedLookahead.compareTo(this.getLookahead()) >= 0) {
            this.setLookaheadValue(newValue);
            try {
                this.setLatestTime(this.getFederateTime().add(newValue));
            } catch (IllegalTimeArithmetic e) {
                e.printStackTrace();
            } catch (InvalidLogicalTimeInterval e) {
                e.printStackTrace();
            }
        }
    }

    LogicalTimeInterval getEpsilon() {
        return this.epsilon;
    }

    LogicalTime getGalt() {
        return this.galt;
    }

    /**
     * The debug trace is read once from a system property. It prints only while constrained and
     * when the new GALT is behind the federate time. A decrease from the old GALT adds an extra
     * marker. The backlog is flushed after every change, since the new GALT may release held
     * entries.
     */
    synchronized void setGalt(LogicalTime newValue) {
        if (debugSetGalt) {
            this.galt.isFinal();
            boolean decreasing = newValue.compareTo(this.galt) < 0;
            boolean behindFederateTime = newValue.compareTo(this.logicalTime) < 0;
            if (this.constrained && behindFederateTime) {
                String decreaseMark = decreasing ? " ***********" : "";
                String behindMark = behindFederateTime ? " !!!!!!!!!!!!!!" : "";
                String flags = (this.regulating ? "R" : "r") + (this.constrained ? "C" : "c");
                System.err.println("    " + this.describe() + "[" + flags + "]: t = " + this.logicalTime + ",  setGalt(" + this.galt + " -> " + newValue + ")" + decreaseMark + behindMark);
            }
        }

        this.galt = newValue;
        this.flushBacklog();
    }

    /**
     * Returns the final time when not constrained or when the priority queue is empty. Otherwise
     * it returns the head's time if that is earlier.
     */
    LogicalTime getEarliestPendingTime() {
        LogicalTime result = this.getTimeFactory().makeFinal();
        if (this.isTimeConstrainedEnabled()) {
            Msg req = this.queues.priorityQueue.peek();
            if (req != null && req._theTime.compareTo(result) < 0) {
                result = req._theTime;
            }
        }
        return result;
    }

    /**
     * Unlike getEarliestPendingTime, the priority queue head counts here even when not
     * constrained. GALT is only a bound while constrained.
     */
    LogicalTime getNextEventTime() {
        LogicalTime result;
        if (this.isTimeConstrainedEnabled()) {
            result = LogicalTimes.min(this.getCurrentLogicalTime(), this.getGalt());
        } else {
            result = this.getCurrentLogicalTime();
        }

        Msg req = this.queues.priorityQueue.peek();
        if (req != null && req._theTime.compareTo(result) < 0) {
            result = req._theTime;
        }
        return result;
    }

    int getTimeStateValue() {
        return this.getTimeState().getStateCode();
    }

    /**
     * The order matters. The time is set before going idle, so the grant reports the new time.
     * Pending deletes run only after the grant has been processed.
     */
    void setTimeAndState(LogicalTime time) throws RestoreInProgress {
        this.setLogicalTime(time);
        this.changeTimeState(null, TimeStateIdle.getInstance());
        this.processRequest(new TimeAdvanceGrantCall(time));
        this.processPendingDeletes();
    }

    /**
     * conveyProducingFederate is on if either the override or the FDD asks for it. The
     * delaySubscriptionEvaluation setting overrides the FDD value, which serves only as its
     * default.
     */
    void applyFddSettings(FDDDB database) {
        this.attributeRelevanceAdvisory = database.isAttributeRelevanceAdvisory();
        this.attributeScopeAdvisory = database.isAttributeScopeAdvisory();
        this.autoProvide = database.isAutoProvide();
        this.conveyRegionDesignatorSets = database.isConveyRegionDesignatorSets();
        this.conveyProducingFederate = this.forceConveyProducingFederate() || database.isConveyProducingFederate();
        this.interactionRelevanceAdvisory = database.isInteractionRelevanceAdvisory();
        this.classRelevanceAdvisory = database.isObjectClassRelevanceAdvisory();
        this.logServiceCalls = database.isServiceReporting();
        this.logExceptions = database.isExceptionReporting();
        this.delaySubscriptionEvaluation = Settings.getBoolean("se.zalvivex.prti1516e.delaySubscriptionEvaluation", database.isDelaySubscriptionEvaluation());
    }

    boolean isAsynchronousDeliveryEnabled() {
        return this.asyncDelivery;
    }

    /**
     * The backlog is flushed at once, since the change may alter what can be delivered. Requires
     * the MOM federate to exist.
     */
    void setAsynchronousDelivery(boolean value) {
        this.asyncDelivery = value;
        this.getMom().asynchronousDeliveryChanged();
        this.flushBacklog();
    }

    void setAttributeRelevanceAdvisory(boolean value) {
        this.attributeRelevanceAdvisory = value;
    }

    boolean isAttributeRelevanceAdvisory() {
        return this.attributeRelevanceAdvisory;
    }

    void setClassRelevanceAdvisory(boolean value) {
        this.classRelevanceAdvisory = value;
    }

    boolean isClassRelevanceAdvisory() {
        return this.classRelevanceAdvisory;
    }

    /**
     * Enabling re-evaluates scope for every known object instance. Disabling only clears the flag.
     */
    synchronized void setAttributeScopeAdvisory(boolean value) throws RTIinternalError {
        this.attributeScopeAdvisory = value;
        if (this.attributeScopeAdvisory) {
            Iterator instances = this.federation.objectInstanceIterator();
            while (instances.hasNext()) {
                this.updateAttributeScope(this.federation.nextObjectInstance(instances));
            }
        }
    }

    boolean isAttributeScopeAdvisory() {
        return this.attributeScopeAdvisory;
    }
}
