package se.zalvivex.prti1516e.lrc;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.exceptions.RTIinternalError;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import it.unimi.dsi.fastutil.ints.Int2IntOpenHashMap;
import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntSet;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

import net.jcip.annotations.GuardedBy;

import se.zalvivex.prti1516e.callbacks.CallbackTask;
import se.zalvivex.prti1516e.callbacks.FederateCallback;
import se.zalvivex.prti1516e.clock.ClockProvider;
import se.zalvivex.prti1516e.collections.ListPool;
import se.zalvivex.prti1516e.collections.MapFactory;
import se.zalvivex.prti1516e.comm.CommsConnection;
import se.zalvivex.prti1516e.common.AdvisoryMode;
import se.zalvivex.prti1516e.common.FederateStatistics;
import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.logging.ValueFormatter;
import se.zalvivex.prti1516e.fdd.AssociationPool;
import se.zalvivex.prti1516e.fdd.FederateView;
import se.zalvivex.prti1516e.fdd.interactions.InteractionClass;
import se.zalvivex.prti1516e.handles.DimensionHandleSetPrinter;
import se.zalvivex.prti1516e.handles.FederateHandleImpl;
import se.zalvivex.prti1516e.connection.ConnectionLost;
import se.zalvivex.prti1516e.lrc.requests.RequestHandler;
import se.zalvivex.prti1516e.lrc.requests.RequestQueue;
import se.zalvivex.prti1516e.lrc.requests.RequestSink;
import se.zalvivex.prti1516e.model2.RequestVisitor2;
import se.zalvivex.prti1516e.util.Clock;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.RollingMax;
import se.zalvivex.prti1516e.util.TickMonitor;
import se.zalvivex.prti1516e.util.collections.MessageQueue;
import se.zalvivex.prti1516e.util.collections.QueueFactory;
import se.zalvivex.prti1516e.util.concurrent.Guard;
import se.zalvivex.prti1516e.util.concurrent.HostLock;
import se.zalvivex.prti1516e.util.concurrent.SequenceSource;
import se.zalvivex.prti1516e.util.settings.Settings;

class MyFederate extends BaseFederate
                 implements FederateCallback,
                            se.zalvivex.prti1516e.fdd.objects.ObjectInstance,
                            TimeSource,
                            FederationProvider,
                            RequestSink,
                            RequestVisitor2
{
    private static class Marker {}
    private class Counters {
        AtomicInteger counter1 = new AtomicInteger();
        public AtomicInteger counter2 = new AtomicInteger();
        public AtomicInteger counter3 = new AtomicInteger();
        public AtomicInteger advisoryChecks = new AtomicInteger();
        public AtomicInteger advisoryCompletions = new AtomicInteger();
        public AtomicInteger counter6 = new AtomicInteger();
        public AtomicInteger counter7 = new AtomicInteger();
        public AtomicInteger counter8 = new AtomicInteger();
        public AtomicInteger counter9 = new AtomicInteger();
        public AtomicInteger counter10 = new AtomicInteger();
        public AtomicInteger counter11 = new AtomicInteger();
        public AtomicInteger counter12 = new AtomicInteger();
        public AtomicInteger counter13 = new AtomicInteger();
    }
    Counters counters = new Counters();
    /**
     * System properties are read once at class load. Changing them later has no effect.
     */
    private static final boolean debugSetFederateTime = Boolean.getBoolean("se.zalvivex.prti1516e.debugSetFederateTime");
    private static final boolean debugSetGalt = Boolean.getBoolean("se.zalvivex.prti1516e.debugSetGalt");

    private static Logger logger = Logger.getLogger("se.zalvivex.prti1516e.LRC");

    private static final se.zalvivex.prti1516e.clock.Clock clock = ClockProvider.getClock();

    protected final long waitForPacketThreshold;

    private final TsoState federateState = new TsoState();
    private final boolean turnUpdatesSuppressed;
    private final boolean attributeUpdatesSuppressed;
    private final boolean legacyMode;
    private final int scheduledAdvisoriesDelayMillis;
    private final int federateHandle;
    String federateName = "";
    String federateName2 = "";
    private final Guard saveGuard;
    private Set<String> regionNames;
    private Properties properties;
    protected FederateStats stats;

    private long timeCounter;
    private AtomicInteger msgCounter = new AtomicInteger();

    private class MessageQueues {
        private MessageQueues(QueueFactory<CallbackTask> attributeQueue, QueueFactory<Msg> messageQueue, PriorityBlockingQueue<Msg> priorityQueue) {
            this.attributeQueue = attributeQueue;
            this.messageQueue = messageQueue;
            this.priorityQueue = priorityQueue;
        }

        MessageQueue<CallbackTask> attributeQueue;
        MessageQueue<Msg> messageQueue;
        PriorityBlockingQueue<Msg> priorityQueue;
    }

    private MessageQueues queues;
    private final Object lock;

    @GuardedBy("_packetSemaphore")
    private boolean packetFlag1 = false;
    @GuardedBy("_packetSemaphore")
    private boolean inPacketWindow = false;

    LinkedList incomingMsgs;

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

    @GuardedBy("_pendingDeletes")
    private LinkedList<PendingDelete> pendingDeletes;

    private volatile boolean regulating;
    private volatile boolean constrained;
    private volatile LogicalTime logicalTime;
    private volatile LogicalTime currentLogicalTime;
    private volatile LogicalTimeInterval lookahead;
    private volatile LogicalTimeInterval lookaheadLimit;
    private volatile LogicalTime galt;
    private volatile LogicalTimeInterval epsilon;
    private volatile LogicalTime lastGrantedTime;
    private volatile LogicalTime latestTime;
    private Set<String> announcedSyncPoints;
    @GuardedBy("this")
    private IntSet pendingIds;
    @GuardedBy("this")
    private Map<Integer, Int2IntOpenHashMap> instanceIdMap;
    boolean matchAllClasses = false;
    private AdvisoryMode advisoryMode = AdvisoryMode.STRICT;
    private boolean asyncDelivery;
    private boolean classRelevanceAdvisory;
    private boolean attributeRelevanceAdvisory;
    private boolean attributeScopeAdvisory;
    private boolean interactionRelevanceAdvisory;
    private boolean autoProvide;
    private boolean attributeFlag;
    private boolean conveyProducingFederate;
    private boolean hla4PreviewEnabled;
    private RTIambassadorExEvolved.ApiVersion apiVersion = RTIambassadorExEvolved.ApiVersion.EVOLVED;

    HostLock hostLock;
    AtomicReference<Thread> runningThread;
    private boolean disallowSendOnGrantedTime;
    private AtomicInteger restoreCount = new AtomicInteger();

    final LocalRtiComponent context;
    private final TraceFilter config;
    private WeakReference<LrcRtiAmbassador> federateRef;

    Federation federation;
    /**
     * Settings-based flags like this one are fixed when the class loads.
     */
    private static final boolean traceDiscoveryProcess = Settings.getBoolean("se.zalvivex.prti1516e.traceDiscoveryProcess");

    private FederateCallbacks federationAgent;
    private SequenceSource clock2 = new SequenceSource();
    private RollingMax dispatchLatency;
    private RollingMax rollingCallCount;
    private RollingMax latencyMax;
    private RollingMax callbackStats;
    private RollingMax grantedTimeMax;
    private RollingMax rollingMaxSpare;
    private int lastCallCount;
    private int lastCallbackCount;
    private ValueFormatter callbackHandler = new HlaValueFormatter(this);

    private InteractionClass interactionClassRef;
    private final Object backlogLock = new Object();

    @GuardedBy("_backlogGuard")
    private final Deque<BacklogEntry> backlog;
    private long resignRemoveRate = Settings.getLong("se.zalvivex.prti1516e.resignRemoveRatePerSecond", 0L);

    protected final AtomicLong bytesSent = new AtomicLong(0);
    protected final AtomicLong bytesReceived = new AtomicLong(0);
    private volatile JoinState joinState;
    private volatile long grantedTime = 0;
    int currentFederateId;
    private int tsoReceiveCount;
    private int tsoSendCount;
    private int lastReportedSendCount;
    private int lastMessageId = 1;
    private AtomicInteger nextHandle = new AtomicInteger(1);
    private int nextRegionId = 1;
    private boolean adapter13InUse = false;
    private Object evokeLock = new Object();
    private volatile TimeState timeState;
    private long lastTickTime;
    private volatile boolean restoreFlag;
    private boolean saveFlag;
    private int batchSize = 100;
    private FederateServiceThread pacer;
    private MOMfederate momFederate;
    private MomFederation momFederation;
    IntSet subscribers = new IntOpenHashSet();
    ArrayList<AttributeValues> attributeValuesRoBe = Lists.newArrayList();
    ArrayList<AttributeValues> attributeValuesRoRel = Lists.newArrayList();
    ArrayList<AttributeValues> attributeValuesTsoBe = Lists.newArrayList();
    ArrayList<AttributeValues> attributeValuesTsoRel = Lists.newArrayList();
    Map<FederateView, List<AttributeValues>> regionsByKey = Maps.newHashMap();

    private final AssociationPool associationPool = new AssociationPool();
    private final ListPool<FederateView> listPool = new ListPool<FederateView>();
    private String federationTag;

    private String[] pendingNames;
    private byte[] encodedBuffer;
    private volatile int callbackCount2;
    private volatile int noOfReflectionsReceived;
    private volatile int deleteCount;
    private volatile int noOfInteractionsReceived;
    private volatile int noOfObjectInstancesDeleted;
    private volatile int noOfObjectInstancesRemoved;
    private volatile int noOfObjectInstancesRegistered;
    private volatile int noOfObjectInstancesDiscovered;
    private int counter9;
    private int counter10;
    boolean logExceptions = false;
    boolean logServiceCalls = false;
    private boolean delaySubscriptionEvaluation = false;
    private Thread activeThread;
    private boolean callbacksEnabled = true;
    private boolean evokeReturnsImmediately = true;
    public final boolean singleThread;
    private final long dropMessageAgeMillis;
    private boolean optimizeCallbacks = true;

    private volatile boolean running = true;

    private final AtomicInteger callbackCounter2 = new AtomicInteger();
    private AtomicBoolean runDiscoverCheck = new AtomicBoolean(false);
    private int multicastThreshold = 0;
    private TickMonitor tickInProgress = (TickMonitor) se.zalvivex.prti1516e.util.Registry2.lookup("se.zalvivex.prti1516e.tickInProgress");

    private static final boolean disablePurgeDeletedObjects = Settings.getBoolean("se.zalvivex.prti1516e.disablePurgeDeletedObjects");

    private static final boolean disableReceiverSideFilteringInteractions = Settings.getBoolean("se.zalvivex.prti1516e.disableReceiverSideFilteringInteractions");

    private static final boolean disableReceiverFiltering = Settings.getBoolean("se.zalvivex.prti1516e.disableReceiverSideFilteringUpdates");

    private static final boolean disableEarlyCallbacks = Settings.getBoolean("se.zalvivex.prti1516e.disableEarlyCallbacks");

    private static final boolean reportBeforeTick = Settings.getBoolean("se.zalvivex.prti1516e.reportBeforeTick");

    private static final boolean reportAfterTick = Settings.getBoolean("se.zalvivex.prti1516e.reportAfterTick");
    private int callbackCounter;
    private static final int maxCallbackQueueLength = Settings.getInteger("se.zalvivex.prti1516e.maxCallbackQueueLength", 5000);
    private volatile boolean frozen = false;

    private volatile boolean earlyReturnRequested = false;
    private String adapterName;

    private final RequestHandler requestHandler;

    private String federationName() {
       // Gives an empty string until a federation is set.
       return (federation != null ? federation.getFederationName() : "");
    }

    static MyFederate create(LocalRtiComponent server, Integer handle, String fedTag, boolean aSingleThread, CommsConnection connection, TraceFilter traceConfig, Guard saveGuard) throws RTIinternalError {
        // Timers are started only after the constructor has returned, so timer threads never see a
        // partly built federate.
        MyFederate federate = new MyFederate(server, handle, fedTag, aSingleThread, connection, traceConfig, saveGuard);
        federate.startTimers();
        return federate;
    }

    private MyFederate(LocalRtiComponent server, Integer aHandle, String fedTag, boolean aSingleThread, CommsConnection connection, TraceFilter traceConfig, Guard saveGuard) throws RTIinternalError {
        super(aHandle);

        this.federationTag = fedTag;
        this.singleThread = aSingleThread;
        this.context = server;
        this.config = traceConfig;

        long now = Clock.now();
        // All six trackers share one start time, so their windows line up.
        dispatchLatency = new RollingMax(61, 1000, now);
        rollingCallCount = new RollingMax(61, 1000, now);
        latencyMax = new RollingMax(61, 1000, now);
        callbackStats = new RollingMax(61, 1000, now);
        grantedTimeMax = new RollingMax(61, 1000, now);
        rollingMaxSpare = new RollingMax(61, 1000, now);

        backlog = new ArrayDeque<BacklogEntry>(1000);

        federationAgent = new FederateCallbacksImpl(connection);

        resetState();
        announcedSyncPoints = Sets.newHashSet();
        pendingIds = new IntOpenHashSet();
        instanceIdMap = MapFactory.getInstance().newMap(50);
        regionNames = new ConcurrentSkipListSet<String>();
        queues = new MessageQueues(
            new QueueFactory<CallbackTask>(),
            new QueueFactory<Msg>(),
            new PriorityBlockingQueue<Msg>(1000, Msg.comparator)
        );
        // A dedicated object of a private class, so no code outside this class can lock on it.
        lock = new Marker();
        pendingDeletes = new LinkedList<PendingDelete>();

        // Callbacks are disabled only when the process model is "Legacy", compared without case.
        // The default is "Multi-threaded".
        callbacksEnabled = !Settings.getProperty("LRC.process-model", "Multi-threaded").equalsIgnoreCase("Legacy");
        evokeReturnsImmediately = Settings.getBoolean("se.zalvivex.prti1516e.evokeReturnsImmediatelyWhenCallbacksDisabled", false);

        // The setting is multiplied by 1000, so the default of 3000 gives 3,000,000. Zero means
        // message dropping is off.
        if (Settings.getBoolean("LRC.UDP.dropUnprocessedMessages"))
            dropMessageAgeMillis = Settings.getInteger("LRC.UDP.dropMessageAge", 3000).intValue() * 1000L;
        else
            dropMessageAgeMillis = 0;

        multicastThreshold = Settings.getInteger("LRC.UDP.multicastThreshold", 0);
        waitForPacketThreshold = Settings.getLong("se.zalvivex.prti1516e.waitForPacketThreshold", 0L);
        turnUpdatesSuppressed = Settings.getBoolean("se.zalvivex.prti1516e.disableTurnUpdatesOnOff", false);
        attributeUpdatesSuppressed = Settings.getBoolean("se.zalvivex.prti1516e.disableAutoProvide", false);
        legacyMode = Settings.getBoolean("se.zalvivex.prti1516e.useScheduledAdvisories", false);
        scheduledAdvisoriesDelayMillis = Settings.getInteger("se.zalvivex.prti1516e.scheduledAdvisoriesDelayMillis", 50);
        federateHandle = Settings.getInteger("se.zalvivex.prti1516e.scheduledAdvisoriesContinuationDelayMillis", 0);
        this.saveGuard = saveGuard;

        MyFederate federate = this;
        RequestQueue queue = new RequestQueue(federate);
        requestHandler = new RequestHandler(federate, queue);

    }

    private void startTimers() {
        // No pacer thread exists in single-thread mode, so pacer stays null there.
        if (!singleThread)
            pacer = FederateServiceThread.start(this, context.getThreadPool());

        if (!legacyMode) {
            TimerTask advisoryTask = new TimerTask() {
                @Override
                public void run() {
                    // No locking for the happy case
                    if (runDiscoverCheck.getAndSet(false)) {
                        // Runs only when the atomic getAndSet above found a pending request. Any
                        // number of requests raised between two ticks collapse into one pass, and
                        // locking on the federate serialises that pass with the synchronized
                        // methods such as fillMomAttributes.
                        synchronized (MyFederate.this) {
                            // The request flag is already cleared here, so a request made while
                            // unjoined or during a restore is not picked up again on a later tick.
                            if (isJoined() && !isRestoreInProgress()) {
                                immediateCheckDiscover();
                                reflectAllInstances();
                                applyAllTurnUpdates();
                                sendAllUpdates();
                            }
                        }
                    }
                }
            };
            // Starts at once and repeats every 500 ms. This timer exists only when scheduled
            // advisories are not selected.
            context.schedule(advisoryTask, 0L, 500L);
        }

        TimerTask monitorTask = new TimerTask() {
            public void run() {
                // hostLock is null before setHostLock and again after teardown, so this task does
                // nothing outside that span.
                if (hostLock == null)
                    return;
                if (federateState.saveInProgress || federateState.regulating)
                    return;
                // Reads the field once into a local, so a concurrent setFederation cannot change
                // it between the null check and the call.
                Federation fd = federation;
                if (fd != null)
                    fd.processPendingUpdates();
            }
        };
        // Starts at once and repeats every 100 ms, including while unjoined.
        context.schedule(monitorTask, 0L, 100L);
    }

    public ValueFormatter getRequestHandler()
    {
        return callbackHandler;
    }

    public DimensionHandleSetPrinter getHandleSource()
    {
        return new DimensionHandleSetPrinter(callbackHandler);
    }

    void scheduleStatsReport(long statsInterval) {
        // The interval is in seconds and is converted to milliseconds, so 5 becomes 5000. Zero
        // schedules nothing.
        if (statsInterval != 0) {
            TimerTask timerTask = new TimerTask() {
                private boolean ready = true;
                public void run() {
                    if (ready)
                        sendStatsReport();
                }
            };
            context.schedule(timerTask, 0, statsInterval * 1000);
        }
    }

    private void sendStatsReport() {
        RtiConnection state = getFederateState();
        // No connection means no report. A lost connection during the send is swallowed, so only
        // that one report is skipped.
        if (state == null)
            return;
        FederateStatistics statistics = new FederateStatistics(bytesSent.get(), bytesReceived.get(), deleteCount, noOfInteractionsReceived, callbackCount2, noOfReflectionsReceived);
        try {
            state.reportStatistics(statistics);
        } catch (ConnectionLost ignored) {/* */}
    }

    void startPeerHeartbeat() {
        schedulePeerHeartbeat();
    }

    private void schedulePeerHeartbeat() {
        // The first heartbeat waits 5000 ms. The default interval is zero minutes, which is 0 ms,
        // so heartbeats are off unless configured.
        long initialDelay = 5000;
        long interval = Settings.getLong("se.zalvivex.prti1516e.peerHeartbeatIntervalMillis", TimeUnit.MINUTES.toMillis(0));
        if (interval != 0) {
            TimerTask runnable = new TimerTask() {
                @Override
                public void run() {
                    sendPeerHeartbeat();
                }
            };
            context.schedule(runnable, initialDelay, interval);
        }
    }

    private void sendPeerHeartbeat() {
        // Read once, so a teardown that swaps the agent mid-send does not change the target of
        // this send.
        FederateCallbacks agent = this.federationAgent;
        // A lost connection or internal error skips this beat silently, and the timer keeps
        // running.
        try {
            Properties properties = new Properties();
            List<FederateInfo> federates = federation.getFederateList();
            List<FederateInfo> peers = Lists.newArrayListWithCapacity(federates.size());
            for (FederateInfo info : federates) {
                // Only active federates are listed as peers. An empty properties object is sent
                // with them.
                if (info.isActive()) {
                    peers.add(info);
                }
            }
            agent.sendHeartbeat(peers, properties);
        } catch (ConnectionLost lost) {/* */} catch (RTIinternalError rtiInternalError) {/* */}
    }

    void applyConfiguration(int ignore, Properties properties) {
    }

    /**
     * Copies the current state of this federate into the MOM attribute holder. Does nothing unless joined.
     */
    synchronized void fillMomAttributes(MOMfederate.FederateAttributes attributes) {
        // Returns before federation is touched, so an unjoined federate leaves the holder
        // unchanged.
        if (!isJoined()) {
            return;
        }
        federation.updateStatistics();
        attributes.federateHandle = FederateHandleImpl.create(getHandle().intValue());
        attributes.federateType = federateName;
        attributes.federateHost = federationTag;
        attributes.federateName = federateName2;
        attributes.federationName = federation.getFederationName();
        attributes.rtiVersion = Version.getLongVersion();
        attributes.fomModuleDesignators = pendingNames;
        attributes.timeRegulating = regulating;
        attributes.timeConstrained = constrained;
        attributes.asynchronousDelivery = asyncDelivery;
        attributes.federateState = getMomFederateState();
        attributes.timeManagerState = getTimeManagerState();
        attributes.logicalTime = logicalTime;
        // Lookahead is reported only for a constrained federate. Otherwise it is null.
        if (constrained) {
            attributes.lookahead = lookahead;
        } else {
            attributes.lookahead = null;
        }
        LogicalTime time = galt;
        // A final time is reported as null rather than as a value.
        attributes.galt = time.isFinal() ? null : time;
        // If LITS cannot be queried, the trace is printed and attributes.lits keeps its previous
        // value.
        try {
            LogicalTime lits = TimeManagement.queryLits(this);
            attributes.lits = lits.isFinal() ? null : lits;
        } catch (RTIinternalError e) {
            e.printStackTrace();
        }
        attributes.roLength = getRoQueueLength();
        attributes.tsoLength = getTsoQueueLength();
        attributes.reflectionsReceived = noOfInteractionsReceived;
        attributes.updatesSent = deleteCount;
        attributes.interactionsReceived = noOfReflectionsReceived;
        attributes.interactionsSent = callbackCount2;
        // These three counts are reset here and then rebuilt from every object instance in the
        // federation on each call.
        attributes.objectInstancesThatCanBeDeleted = 0;
        attributes.objectInstancesUpdated = 0;
        attributes.objectInstancesReflected = 0;
        for (ObjectInstance instance : federation.getObjectInstances()) {
            if (instance.canBeDeleted()) {
                attributes.objectInstancesThatCanBeDeleted++;
            }
            if (instance.isUpdated()) {
                attributes.objectInstancesUpdated++;
            }
            if (instance.isReflected()) {
                attributes.objectInstancesReflected++;
            }
        }
        attributes.objectInstancesDeleted = noOfObjectInstancesDeleted;
        attributes.objectInstancesRemoved = noOfObjectInstancesRemoved;
        attributes.objectInstancesRegistered = noOfObjectInstancesRegistered;
        attributes.objectInstancesDiscovered = noOfObjectInstancesDiscovered;
        // Refreshes the time statistics so counter9 and counter10 are current before they are
        // copied.
        updateTimeStatistics();
        attributes.timeGrantedTime = counter9;
        attributes.timeAdvancingTime = counter10;
        attributes.conveyRegionDesignatorSets = attributeFlag;
        attributes.conveyProducingFederate = conveyProducingFederate;
    }

    public Properties getProperties() {
        return properties;
    }

    void recordSendTime() {
        bytesSent.set(Clock.now());
    }

    void recordReceiveTime() {
        bytesReceived.set(Clock.now());
    }

    void setReason(String r) {
        pacer.setReason(r);
    }

    void teardown() {
        // frozen is set first and the pacer stopped before the host lock and ambassador are
        // dropped. Because hostLock becomes null, the monitor task also stops acting.
        frozen = true;
        if (pacer != null)
            pacer.stop();
        hostLock = null;
        setAmbassador(null);
        // Later callbacks go to a no-op agent instead of the old connection.
        federationAgent = new NoOpFederateCallbacks();
    }

    void setHostLock(HostLock theHostLock) {
        hostLock = theHostLock;
    }

    void setRunningThread(AtomicReference<Thread> runningThread) {
        this.runningThread = runningThread;
    }

    void setAmbassador(LrcRtiAmbassador ambassador) {
        // The ambassador is held only weakly, so this federate does not keep it alive. Passing
        // null clears the reference.
        federateRef = ambassador != null ? new WeakReference<LrcRtiAmbassador>(ambassador) : null;
    }

    void setFederation(Federation federation) {
        this.federation = federation;
    }

    @Override
    public Federation getFederation() {
        return federation;
    }

    RtiConnection getFederateState() {
        return context.getConnection();
    }

    public FederateCallbacks getFederationAgent() {
        return federationAgent;
    }

    void setJoinState(JoinState joinState) {
        JoinState old = this.joinState;
        this.joinState = joinState;
        // Wall-clock milliseconds, refreshed on every call, even when the state is unchanged.
        grantedTime = new Date().getTime();
        // A heartbeat task is scheduled each time JOINED is set.
        if (joinState == JoinState.JOINED)
            startPeerHeartbeat();
        // Listeners are told only when the state actually differs from the previous one.
        if (joinState != old)
            context.joinStateChanged(old, joinState);
    }

    public JoinState getJoinState() {
        return joinState;
    }

    final boolean isJoined() {
        return joinState == JoinState.JOINED;
    }

    String describe() {
        // Before joining, only "Unjoined" is shown, without the handle.
        return isJoined() ? federateName2 + "<" + getHandle() + ">" : "Unjoined";
    }

    public boolean isLegacyMode() {
        return legacyMode;
    }

    long currentTime2() {
        return Clock.now();
    }

    void setSuppressedFlag(boolean suppressed) {
        federateState.suppressed = suppressed;
    }

    boolean isSuppressedFlag() {
        return federateState.suppressed;
    }

    @Override
    public void setSaveInProgress(boolean flag) {
        // The connection is notified only when a save starts. If that fails, the error is reported
        // and the flag is still set.
        if (flag) {
            try {
                context.getConnection().onSaveStarted();
            } catch (RTIinternalError x) {
                Debug.reportUnexpectedException("MyFederate.setSaveInProgress", x);
            }
        }
        federateState.saveInProgress = flag;
        federateState.recordState("FEDERATE_INSTRUCTED_TO_SAVE");
    }

    @Override
    public void setStatus(String s) {
        federateState.status = s;
    }

    @Override
    public void process() throws RTIinternalError {
        context.getConnection().processIncoming();
    }

    void setEarlyFlag(boolean early) {
        federateState.early = early;
    }

    boolean isEarlyFlag() {
        return federateState.early;
    }

    void recordState(String state) {
        federateState.recordState(state);
    }

    public int getCounterValue() {
        return federateState.counter.get();
    }

    public void awaitCounter(int target) throws InterruptedException {
        // Waits at most 60000 ms for the counter to reach the target.
        federateState.counter.await(target, 60000);
    }

    void recordStateName(String state) {
        federateState.recordStateName(state);
    }

    @Override
    public void setRegulating(boolean flag) {
        federateState.regulating = flag;
        // Turning regulation on discards everything in both message queues. Turning it off leaves
        // them as they are.
        if (flag) {
            queues.messageQueue.clear();
            queues.priorityQueue.clear();
        }
    }

    @Override
    public synchronized void resume() {
        getMom().resume();
    }

    public boolean isAdapter13InUse() {
        return adapter13InUse;
    }

    void setAdapter13InUse(boolean adapter13InUse) {
        this.adapter13InUse = adapter13InUse;
    }

    void verifyState()
            throws RTIinternalError
    {
    }
}
