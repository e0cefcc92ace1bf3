package se.zalvivex.prti1516e.lrc;
import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeHandleValueMap;
import hla.rti1516e.AttributeRegionAssociation;
import hla.rti1516e.AttributeSetRegionSetPairList;
import hla.rti1516e.DimensionHandleSet;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.FederateHandleSet;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeFactory;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.OrderType;
import hla.rti1516e.ParameterHandle;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RangeBounds;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.ResignAction;
import hla.rti1516e.RestoreFailureReason;
import hla.rti1516e.SaveFailureReason;
import hla.rti1516e.SynchronizationPointFailureReason;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.AttributeNotDefined;
import hla.rti1516e.exceptions.FederateInternalError;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;
import hla.rti1516e.exceptions.InTimeAdvancingState;
import hla.rti1516e.exceptions.InteractionClassNotDefined;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.InvalidLogicalTimeInterval;
import hla.rti1516e.exceptions.InvalidLookahead;
import hla.rti1516e.exceptions.InvalidRegion;
import hla.rti1516e.exceptions.NoRequestToEnableTimeRegulationWasPending;
import hla.rti1516e.exceptions.ObjectClassNotDefined;
import hla.rti1516e.exceptions.ObjectInstanceNotKnown;
import hla.rti1516e.exceptions.RTIexception;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RegionDoesNotContainSpecifiedDimension;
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
import java.util.concurrent.Future;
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
import se.zalvivex.prti1516e.connection.PacketList;
import se.zalvivex.prti1516e.lrc.requests.RequestHandler;
import se.zalvivex.prti1516e.lrc.requests.RequestUtility;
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
import java.util.Iterator;
import se.zalvivex.prti1516e.callbacks.AnnounceSyncPointCall;
import se.zalvivex.prti1516e.callbacks.FederationSynchronizedCallback;
import se.zalvivex.prti1516e.callbacks.SynchronizationPointRegistrationFailedCall;
import se.zalvivex.prti1516e.callbacks.SynchronizationPointRegistrationSucceededCall;
import se.zalvivex.prti1516e.callbacks.TimeAdvanceGrantCall;
import se.zalvivex.prti1516e.common.InstanceIdBlock;
import se.zalvivex.prti1516e.fdd.FDDDB;
import se.zalvivex.prti1516e.model.Report;
import se.zalvivex.prti1516e.util.LogicalTimes;
import java.util.HashSet;
import se.zalvivex.prti1516e.callbacks.DiscoverObjectInstanceCallback;
import se.zalvivex.prti1516e.callbacks.MultipleObjectInstanceNameReservationFailedCallback;
import se.zalvivex.prti1516e.callbacks.MultipleObjectInstanceNameReservationSucceededCallback;
import se.zalvivex.prti1516e.callbacks.ObjectCallbackContext;
import se.zalvivex.prti1516e.callbacks.ObjectInstanceNameReservationFailedCallback;
import se.zalvivex.prti1516e.callbacks.ObjectNameReservedCallback;
import se.zalvivex.prti1516e.common.ReservationResult;
import se.zalvivex.prti1516e.config.ConfigConstants;
import se.zalvivex.prti1516e.fdd.FddElement;
import se.zalvivex.prti1516e.fdd.ddm.Dimension;
import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.fdd.objects.AttributeClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.handles.AttributeHandleImpl;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.handles.AttributeSetRegionSetPairListImplEvolved;
import se.zalvivex.prti1516e.handles.DimensionHandleImpl;
import se.zalvivex.prti1516e.handles.DimensionHandleSetImpl;
import se.zalvivex.prti1516e.handles.MessageRetractionHandleImpl;
import se.zalvivex.prti1516e.handles.ObjectInstanceHandleImpl;
import se.zalvivex.prti1516e.handles.RegionHandleImpl;
import se.zalvivex.prti1516e.handles.RegionHandleSetImplEvolved;
import java.util.Collection;
import java.util.HashMap;
import se.zalvivex.prti1516e.callbacks.AttributeUpdateCallback;
import se.zalvivex.prti1516e.callbacks.ReportInteractionTransportationTypeCall;
import se.zalvivex.prti1516e.collections.RegionAttributeMap;
import se.zalvivex.prti1516e.handles.AttributeHandleSingleValueMapImpl;
import se.zalvivex.prti1516e.handles.AttributeHandleValueMapImpl;
import se.zalvivex.prti1516e.handles.InteractionClassHandleImpl;
import se.zalvivex.prti1516e.handles.ParameterHandleImpl;
import se.zalvivex.prti1516e.handles.ParameterHandleValueMapImpl;
import se.zalvivex.prti1516e.handles.TransportationTypeHandleImpl;
import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Multimap;
import java.util.Collections;
import se.zalvivex.prti1516e.callbacks.AttributesInScopeCallback;
import se.zalvivex.prti1516e.callbacks.AttributesOutOfScopeCallback;
import se.zalvivex.prti1516e.callbacks.ReportAttributeTransportationTypeCall;
import se.zalvivex.prti1516e.callbacks.StartRegistrationForObjectClassCall;
import se.zalvivex.prti1516e.callbacks.StopRegistrationForObjectClassCall;
import se.zalvivex.prti1516e.callbacks.TurnInteractionsOffCall;
import se.zalvivex.prti1516e.callbacks.TurnInteractionsOnCall;
import se.zalvivex.prti1516e.fdd.objects.ObjectClassSubscribeInfo;
import se.zalvivex.prti1516e.handles.NumericLimits;
import com.google.common.collect.ArrayListMultimap;
import java.io.DataInput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.stream.Collectors;
import se.zalvivex.prti1516e.callbacks.TurnUpdatesOffForObjectInstanceCall;
import se.zalvivex.prti1516e.callbacks.TurnUpdatesOnForObjectInstanceCall;
import se.zalvivex.prti1516e.common.KeyValueSets;
import se.zalvivex.prti1516e.fdd.interactions.InteractionClassSubscribeInfo;
import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.util.PropertiesWriter;
import se.zalvivex.prti1516e.util.TimeUnits;
import se.zalvivex.prti1516e.util.address.LocalAddressResolver;
import se.zalvivex.prti1516e.common.DisconnectType;
import se.zalvivex.prti1516e.logging.DebugLog;
import se.zalvivex.prti1516e.fdd.RegionAssociation;
import se.zalvivex.prti1516e.util.Registry2;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import se.zalvivex.prti1516e.callbacks.ReportFederationExecutionsCall;
import se.zalvivex.prti1516e.callbacks.RequestRetractionCall;
import se.zalvivex.prti1516e.handles.FederationExecutionInformationSetImpl;
import se.zalvivex.prti1516e.util.StreamUtil;
import se.zalvivex.prti1516e.util.StringUtilities;
import se.zalvivex.prti1516e.util.logging.DirectoryCreator;
import se.zalvivex.prti1516e.util.system.SystemPaths;
import com.google.common.collect.ImmutableMap;
import java.io.PrintStream;
import java.util.Arrays;
import se.zalvivex.prti1516e.callbacks.FederationNotRestoredCallback;
import se.zalvivex.prti1516e.callbacks.FederationNotSavedCallback;
import se.zalvivex.prti1516e.callbacks.FederationRestoreBegunCallback;
import se.zalvivex.prti1516e.callbacks.FederationRestoredCallback;
import se.zalvivex.prti1516e.callbacks.FederationSavedCallback;
import se.zalvivex.prti1516e.callbacks.InitiateFederateRestoreCallback;
import se.zalvivex.prti1516e.callbacks.RequestFederationRestoreFailedCall;
import se.zalvivex.prti1516e.callbacks.RequestFederationRestoreSucceededCall;
import se.zalvivex.prti1516e.model.Request1516;
import se.zalvivex.prti1516e.model2.AggregatedKnownInstancesReport;
import se.zalvivex.prti1516e.model2.AggregatedKnownInstancesRequest;
import se.zalvivex.prti1516e.model2.LrcRequest;
import se.zalvivex.prti1516e.util.ThreadDumper;
import com.google.common.collect.ImmutableList;
import java.util.Comparator;
import org.jetbrains.annotations.NotNull;
import se.zalvivex.prti1516e.connection.Endpoint;
import se.zalvivex.prti1516e.model.ConnectionInfo;
import se.zalvivex.prti1516e.model2.DeclarationsReport;
import se.zalvivex.prti1516e.model2.DeclarationsRequest;
import se.zalvivex.prti1516e.model2.LrcKnownInstancesReport;
import se.zalvivex.prti1516e.model2.LrcKnownInstancesRequest;

/**
 * Most service and state-changing methods below are synchronized on this instance. Where both are
 * taken, hostLock comes before this monitor, as in processHello, and the monitors of
 * pendingDeletes and instanceIdMap are taken inside it.
 */
class MyFederate extends BaseFederate
                 implements FederateCallback,
                            se.zalvivex.prti1516e.fdd.objects.ObjectInstance,
                            FederationProvider,
                            RequestSink,
                            RequestVisitor2
{
    /**
     * Empty type; its one instance, created in the constructor, is stored in lock and used as a
     * monitor, so waitForSignal can wait and flushBacklog can notify without holding the
     * federate's own monitor.
     */
    private static class Marker {}
    /**
     * Diagnostic tallies. Each field is incremented by one path, such as discover,
     * applyTurnUpdates, sendAttributeUpdates, reflectAttributes and releaseIrrelevantAttributes,
     * or by one state transition of scheduleAdvisoryCheck or scheduleDiscoveryCheck. AtomicInteger
     * keeps each count exact when timer threads and service callers increment it at the same time.
     */
    private class Counters {
        AtomicInteger discoverCalls = new AtomicInteger();
        public AtomicInteger applyTurnUpdatesCalls = new AtomicInteger();
        public AtomicInteger sendAttributeUpdatesCalls = new AtomicInteger();
        public AtomicInteger advisoryChecks = new AtomicInteger();
        public AtomicInteger advisoryCompletions = new AtomicInteger();
        public AtomicInteger advisoryIdleToRunning = new AtomicInteger();
        public AtomicInteger advisoryRequestedToRequested = new AtomicInteger();
        public AtomicInteger advisoryRunningToRequested = new AtomicInteger();
        public AtomicInteger discoveryIdleToRunning = new AtomicInteger();
        public AtomicInteger discoveryRequestedToRequested = new AtomicInteger();
        public AtomicInteger discoveryRunningToRequested = new AtomicInteger();
        public AtomicInteger checkDiscoverCalls = new AtomicInteger();
        public AtomicInteger checkPendingDiscoverCalls = new AtomicInteger();
    }
    Counters counters = new Counters();
    /**
     * Read once from a JVM system property when the class loads; when true, setFederateTime prints
     * every call together with the name of the method that called it.
     */
    private static final boolean debugSetFederateTime = Boolean.getBoolean("se.zalvivex.prti1516e.debugSetFederateTime");
    /**
     * Read once when the class loads; when true, setGalt prints the old and new GALT whenever the
     * federate is time constrained and the new value lies before its logical time.
     */
    private static final boolean debugSetGalt = Boolean.getBoolean("se.zalvivex.prti1516e.debugSetGalt");

    private static Logger logger = Logger.getLogger("se.zalvivex.prti1516e.LRC");

    /**
     * Shared clock read by tick, shouldYield, processMsg and purgeExpiredMessages. tick adds
     * TimeUnits.secondsToMicros values to its readings, so the dispatch windows built from it are
     * in microseconds.
     */
    private static final se.zalvivex.prti1516e.clock.Clock clock = ClockProvider.getClock();

    /**
     * waitForSignal blocks only when the requested wait, converted to milliseconds, is greater
     * than this value. With the default 0 any wait of at least one millisecond blocks, and a
     * shorter one returns at once without touching the wakeup flags.
     */
    protected final long waitForPacketThreshold;

    /**
     * Save and restore bookkeeping shared by the save, restore and polling methods: the
     * in-progress and announced flags, the save label and time, the restore id and alias table,
     * and the counter that awaitCounter waits on.
     */
    private final TsoState federateState = new TsoState();
    /**
     * From disableTurnUpdatesOnOff; when true, applyTurnUpdates and checkTurnUpdatesOnOff return
     * without doing anything, so no turn-updates-on or turn-updates-off callbacks are ever queued.
     */
    private final boolean turnUpdatesSuppressed;
    /**
     * From disableAutoProvide; when true, sendAttributeUpdates and sendUpdatesForClass return at
     * once, so neither the interest counts nor the provide-update callbacks are refreshed.
     */
    private final boolean attributeUpdatesSuppressed;
    /**
     * From useScheduledAdvisories. When true, startTimers schedules no periodic advisory task, and
     * subscription changes are handled instead by the batched AdvisoryCheckTask and
     * DiscoveryCheckTask passes.
     */
    private final boolean legacyMode;
    /**
     * Delay handed to context.schedule before the first batch of each advisory or discovery pass,
     * default 50.
     */
    private final int scheduledAdvisoriesDelayMillis;
    /**
     * Loaded from the scheduledAdvisoriesContinuationDelayMillis setting, default 0, and used as
     * the delay between consecutive 100-instance batches of one advisory or discovery pass.
     */
    private final int federateHandle;
    /**
     * Set through setFederateType; written to and read back from the save file and reported in
     * statistics.
     */
    String federateType = "";
    /**
     * Empty until setFederateName runs. describe prints it, and getSaveSubdir uses it as this
     * federate's directory in a save, so it must be set before saveState or restoreState.
     */
    String federateName = "";
    /**
     * deliverCallbacks holds this object's monitor for the whole time it drains callbacks, so any
     * other code synchronizing on the same guard is kept out while callbacks run.
     */
    private final Guard saveGuard;
    /**
     * Names added by addName and addNames and dropped by removeName; writeObjectInstances tells a
     * peer whether each owned instance's name is in this set. The concurrent set lets containsName
     * read without the federate monitor.
     */
    private Set<String> regionNames;
    /**
     * Set by configure and returned by getProperties; null until configure runs.
     */
    private Properties properties;
    /**
     * Last result of computeStats, refreshed by getFederateStats at most once per the interval it
     * is given.
     */
    protected FederateStats stats;

    private long lastStatsTime;
    /**
     * Counts every enqueueRequest call.
     */
    private AtomicInteger msgCounter = new AtomicInteger();

    /**
     * Groups the three delivery queues. attributeQueue holds CallbackTask service callbacks, which
     * every poll method serves first; messageQueue holds receive-order messages; priorityQueue
     * holds timestamp-order messages sorted by Msg.comparator.
     */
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

    /**
     * readState replaces the queues inside this holder after a restore, so code must read
     * queues.messageQueue and its siblings each time instead of keeping a reference to an older
     * queue.
     */
    private MessageQueues queues;
    /**
     * The Marker monitor that guards packetsAvailable and inPacketWindow; waitForSignal waits on
     * it, and flushBacklog, processHello and shouldYield take it briefly to change the flags.
     */
    private final Object lock;

    /**
     * Set by flushBacklog and processHello and cleared at the end of every waitForSignal pass that
     * took the lock; while true, that pass returns without waiting.
     */
    @GuardedBy("_packetSemaphore")
    private boolean packetsAvailable = false;
    /**
     * Set by shouldYield once the dispatch cutoff has passed; the next waitForSignal clears it and
     * returns without waiting, giving exactly one immediate extra pass.
     */
    @GuardedBy("_packetSemaphore")
    private boolean inPacketWindow = false;

    LinkedList incomingMsgs;

    /**
     * A deletion waiting for logical time. isNew picks the switch that decides it: false entries
     * complete once time regulation is off or their time is reached, true entries once time
     * constraint is off or their time is reached. count identifies the entry for
     * removePendingDelete and findPendingInstance.
     */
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

    /**
     * Entries are only touched while holding this list's own monitor; every shown caller that also
     * holds the federate monitor takes that one first.
     */
    @GuardedBy("_pendingDeletes")
    private LinkedList<PendingDelete> pendingDeletes;

    /**
     * The time fields are volatile so that readers outside the federate monitor, such as
     * printState, computeStats and toString, see the latest writes.
     */
    private volatile boolean regulating;
    private volatile boolean constrained;
    /**
     * Granted logical time, returned by getFederateTime; processPendingDeletes and
     * initiateFederateSave compare against it.
     */
    private volatile LogicalTime logicalTime;
    /**
     * Requested time: printState prints it as such and getNextEventTime starts from it.
     */
    private volatile LogicalTime currentLogicalTime;
    /**
     * Effective lookahead; setRequestedLookahead applies a larger or equal request at once and
     * only stores a smaller one.
     */
    private volatile LogicalTimeInterval lookahead;
    /**
     * Last requested lookahead, kept even when it is smaller than the current lookahead and so not
     * applied.
     */
    private volatile LogicalTimeInterval lookaheadLimit;
    /**
     * Greatest available logical time; it starts at the factory's final time, which
     * fillMomAttributes reports as null.
     */
    private volatile LogicalTime galt;
    private volatile LogicalTimeInterval epsilon;
    /**
     * Printed as the minimum acceptable timestamp by toString; written by setLastGrantedTime.
     */
    private volatile LogicalTime lastGrantedTime;
    /**
     * Smallest valid send time: federate time plus lookahead, or plus epsilon for an exclusive
     * advance at the current time; isAtOrAfter compares against it.
     */
    private volatile LogicalTime latestTime;
    /**
     * Labels announced through announceSyncPoint and not yet removed by removeAnnouncedSyncPoint.
     */
    private Set<String> announcedSyncPoints;
    /**
     * Ids of instances known to this federate. hasPendingCallback tests membership, and lookups
     * such as getKnownInstance and getInstanceByName refuse ids missing here.
     */
    @GuardedBy("this")
    private IntSet pendingIds;
    /**
     * Per owner client id, a map from instance id to class handle maintained by
     * recordInstanceMapping; findMappedId reads it to learn which class an owner knows an instance
     * as. Untouched when matchAllClasses is set.
     */
    @GuardedBy("this")
    private Map<Integer, Int2IntOpenHashMap> instanceIdMap;
    /**
     * True in RELAXED advisory mode, set by configure. Then recordInstanceMapping, forgetInstance
     * and acknowledgeSync do nothing, findMappedId answers from the federation, and getUpdateRate
     * accepts subscriptions at any class the known class is a kind of.
     */
    boolean matchAllClasses = false;
    /**
     * Written into the hello reply as CAP_ADVISORY_MODE; configure may change it.
     */
    private AdvisoryMode advisoryMode = AdvisoryMode.STRICT;
    /**
     * Asynchronous delivery switch; applyTurnUpdates queues its callbacks only while it is on.
     */
    private boolean asyncDelivery;
    /**
     * resetState turns class and interaction relevance on and attribute relevance and scope off;
     * applyFddSettings then copies the FDD's values over these defaults.
     */
    private boolean classRelevanceAdvisory;
    private boolean attributeRelevanceAdvisory;
    private boolean attributeScopeAdvisory;
    private boolean interactionRelevanceAdvisory;
    /**
     * Auto-provide switch; when on, sendAttributeUpdates queues a provide-update callback for
     * owned attributes whose interest count rose.
     */
    private boolean autoProvide;
    /**
     * When on, received updates are split into one message per region set, and received
     * interactions carry their matching regions.
     */
    private boolean conveyRegionDesignatorSets;
    /**
     * When on, queued messages carry the producing federate's handle; the force setting keeps it
     * on whatever is requested.
     */
    private boolean conveyProducingFederate;
    private boolean hla4PreviewEnabled;
    private RTIambassadorExEvolved.ApiVersion apiVersion = RTIambassadorExEvolved.ApiVersion.EVOLVED;

    /**
     * processHello locks it before this federate; teardown clears it, and the monitor task does
     * nothing while it is null.
     */
    HostLock hostLock;
    /**
     * Shared holder that processRequest and processMsg fill with the dispatching thread for the
     * duration of one callback; it must be supplied through setRunningThread before any dispatch
     * happens.
     */
    AtomicReference<Thread> runningThread;
    /**
     * Cleared before each dispatch; if it is true when the callback returns, the dispatch throws
     * RestoreInProgress and deliverCallbacks starts its loop again.
     */
    private boolean disallowSendOnGrantedTime;
    /**
     * Incremented by restoreState; the batched check tasks capture it when created and stop once
     * it differs.
     */
    private AtomicInteger restoreCount = new AtomicInteger();

    /**
     * The owning local RTI component: it schedules timer tasks, gives access to the federate state
     * and ambassadors, and is told about join-state changes.
     */
    final LocalRtiComponent context;
    private final TraceFilter config;
    /**
     * Held weakly so this federate does not keep the ambassador reachable; getRtiAmbassador
     * returns null once it has been collected or cleared by teardown.
     */
    private WeakReference<LrcRtiAmbassador> rtiAmbassadorRef;

    Federation federation;
    private static final boolean traceDiscoveryProcess = Settings.getBoolean("se.zalvivex.prti1516e.traceDiscoveryProcess");

    /**
     * Sends to other federates; teardown replaces it with NoOpFederateCallbacks so later sends
     * have no effect.
     */
    private FederateCallbacks federationAgent;
    /**
     * Source of the sequence number drawn by every Msg and MsgSimpleWrapper created in this class.
     */
    private SequenceSource messageSequence = new SequenceSource();
    /**
     * Rolling statistics windows, all built with the same window arguments and start time;
     * computeStats adds its samples and reports every window on each call.
     */
    private RollingMax dispatchLatency;
    private RollingMax rollingCallCount;
    private RollingMax callbackRate;
    private RollingMax callbackStats;
    private RollingMax queueSize;
    private RollingMax load;
    /**
     * Previous call-depth reading, used by computeStats to derive the call-rate sample.
     */
    private int lastCallCount;
    /**
     * Previous dispatchedCallbackCount reading, used the same way for the callback-rate sample.
     */
    private int lastCallbackCount;
    private ValueFormatter valueFormatter = new HlaValueFormatter(this);

    /**
     * Looked up by name on first use in getInteractionRoot and cached.
     */
    private InteractionClass interactionRoot;
    /**
     * Monitor for backlog; waitForSignal takes it inside lock only long enough to test whether the
     * backlog is empty.
     */
    private final Object backlogLock = new Object();

    @GuardedBy("_backlogGuard")
    private final Deque<BacklogEntry> backlog;
    /**
     * Removals per second used when enqueueBacklog spaces out instance removals; 0 releases them
     * all at the base time.
     */
    private long resignRemoveRate = Settings.getLong("se.zalvivex.prti1516e.resignRemoveRatePerSecond", 0L);

    protected final AtomicLong bytesSent = new AtomicLong(0);
    protected final AtomicLong bytesReceived = new AtomicLong(0);
    private volatile JoinState joinState;
    /**
     * Wall-clock milliseconds of the last setJoinState call, reported by computeStats as the
     * granted time.
     */
    private volatile long grantedTime = 0;
    /**
     * Set to 1 by resetState, printed as _msgColor by toString, and saved and restored with the
     * state.
     */
    int currentFederateId;
    private int tsoReceiveCount;
    private int tsoSendCount;
    private int lastReportedSendCount;
    /**
     * nextUniqueId pre-increments it, so the first id ends in 2.
     */
    private int lastMessageId = 1;
    /**
     * nextHandle and nextRegionId bound the current block of request ids: ids run from nextHandle
     * up to, not including, nextRegionId. Both start at 1, so the very first nextRequestId call
     * fetches a block.
     */
    private AtomicInteger nextHandle = new AtomicInteger(1);
    private int nextRegionId = 1;
    private boolean adapter13InUse = false;
    /**
     * Guards the switch of timeState in changeTimeState together with the duration update that
     * precedes it.
     */
    private Object evokeLock = new Object();
    /**
     * Current time-management state object; its state code decides whether elapsed time counts as
     * granted or advancing time.
     */
    private volatile TimeState timeState;
    /**
     * Clock reading at which elapsed time was last charged to a time state.
     */
    private long lastTickTime;
    /**
     * Restore-requested flag, shared by setActive, setRestoreRequested, restoreFederate and
     * failRestore.
     */
    private volatile boolean active;
    private boolean timeAdvanceExclusive;
    /**
     * nextIntId pre-increments it, so the first id has low part 101.
     */
    private int shortIdCounter = 100;
    /**
     * Service thread, started by startTimers only when not single-threaded; null in the evoked
     * model.
     */
    private FederateServiceThread pacer;
    private MOMfederate momFederate;
    private MomFederation momFederation;
    IntSet subscribers = new IntOpenHashSet();
    ArrayList<AttributeUpdate> attributeValuesRoBe = Lists.newArrayList();
    ArrayList<AttributeUpdate> attributeValuesRoRel = Lists.newArrayList();
    ArrayList<AttributeUpdate> attributeValuesTsoBe = Lists.newArrayList();
    ArrayList<AttributeUpdate> attributeValuesTsoRel = Lists.newArrayList();
    Map<FederateView, List<AttributeUpdate>> regionsByKey = Maps.newHashMap();

    /**
     * Pool of region associations; updateRegion and handleRegion invalidate those that contain a
     * changed region.
     */
    private final AssociationPool associationPool = new AssociationPool();
    private final ListPool<FederateView> listPool = new ListPool<FederateView>();
    private String federationTag;

    /**
     * FOM module designators set through setTags; fillMomAttributes reports them and saveState
     * stores them.
     */
    private String[] pendingNames;
    private byte[] encodedBuffer;
    /**
     * Traffic counters reported to the MOM and in statistics; resetCounters zeroes them, and save
     * and restore carry the first four listed in saveState.
     */
    private volatile int noOfInteractionsSent;
    private volatile int noOfReflectionsReceived;
    private volatile int noOfUpdatesSent;
    private volatile int noOfInteractionsReceived;
    private volatile int noOfObjectInstancesDeleted;
    private volatile int noOfObjectInstancesRemoved;
    private volatile int noOfObjectInstancesRegistered;
    private volatile int noOfObjectInstancesDiscovered;
    /**
     * Time spent in time state 0 and in any other state, accumulated by updateTimeStateDuration
     * and zeroed by the resetTimeInState methods.
     */
    private int timeGrantedTime;
    private int timeAdvancingTime;
    boolean logExceptions = false;
    boolean logServiceCalls = false;
    /**
     * When true, receipt-time subscription filtering is skipped: sendAttributeUpdate does not
     * filter, sendInteraction keeps the sender's class, and resolveReceivingInteractionClass
     * performs the check for timestamp-order interactions later.
     */
    private boolean delaySubscriptionEvaluation = false;
    /**
     * Thread that last entered advanceTime, kept for diagnostics.
     */
    private Thread activeThread;
    /**
     * False when LRC.process-model is Legacy; tick then dispatches before each wait instead of
     * waiting before each dispatch.
     */
    private boolean callbacksEnabled = true;
    /**
     * When true and callbacks are disabled, tick returns false at once instead of waiting out the
     * minimum.
     */
    private boolean evokeReturnsImmediately = true;
    /**
     * True for the evoked callback model: only then does tick dispatch callbacks; otherwise the
     * pacer thread exists and tick just sleeps.
     */
    public final boolean singleThread;
    /**
     * Age limit for droppable receive-order messages; 0 turns purgeExpiredMessages off.
     */
    private final long dropMessageAgeMillis;
    private boolean optimizeCallbacks = true;

    /**
     * Callbacks-enabled flag behind isCallbacksEnabled; while false, nextMessage2, nextMessage and
     * pollMsgIfRunning return null and queued work waits.
     */
    private volatile boolean running = true;

    /**
     * Counts every dispatch through processRequest or processMsg; tick compares it with a snapshot
     * to decide whether anything ran.
     */
    private final AtomicInteger dispatchedCallbackCount = new AtomicInteger();
    /**
     * Set by scheduleDiscoveryCheck in non-legacy mode; the periodic advisory task clears it and
     * runs one full pass.
     */
    private AtomicBoolean runDiscoverCheck = new AtomicBoolean(false);
    /**
     * Minimum message length for multicast; the default 0 admits every length.
     */
    private int multicastThreshold = 0;
    /**
     * Registry object that tick marks with begin and end around each evoked tick.
     */
    private TickMonitor tickInProgress = (TickMonitor) se.zalvivex.prti1516e.util.Registry2.lookup("se.zalvivex.prti1516e.tickInProgress");

    /**
     * Each of these switches is read once when the class loads, so changing the setting later has
     * no effect.
     */
    private static final boolean disablePurgeDeletedObjects = Settings.getBoolean("se.zalvivex.prti1516e.disablePurgeDeletedObjects");

    private static final boolean disableReceiverSideFilteringInteractions = Settings.getBoolean("se.zalvivex.prti1516e.disableReceiverSideFilteringInteractions");

    private static final boolean disableReceiverFiltering = Settings.getBoolean("se.zalvivex.prti1516e.disableReceiverSideFilteringUpdates");

    private static final boolean disableEarlyCallbacks = Settings.getBoolean("se.zalvivex.prti1516e.disableEarlyCallbacks");

    private static final boolean reportBeforeTick = Settings.getBoolean("se.zalvivex.prti1516e.reportBeforeTick");

    private static final boolean reportAfterTick = Settings.getBoolean("se.zalvivex.prti1516e.reportAfterTick");
    /**
     * Counts updates dropped because their instance was unknown; printTickStats prints it.
     */
    private int droppedUpdateCount;
    /**
     * Default 5000; hasRoomForCallbacks compares the summed length of the three queues against it.
     */
    private static final int maxCallbackQueueLength = Settings.getInteger("se.zalvivex.prti1516e.maxCallbackQueueLength", 5000);
    /**
     * Set by teardown; from then on shouldYield always yields, so a running dispatch loop stops
     * after its current callback.
     */
    private volatile boolean frozen = false;

    /**
     * Set by processHello to make a running tick leave early; waitForSignal and shouldYield throw
     * EarlyReturnFromEvoke while it is true.
     */
    private volatile boolean earlyReturnRequested = false;
    /**
     * Printed as the adapter by printState; set through setFederationLabel.
     */
    private String adapterName;

    /**
     * Executes the Request1516 objects passed to dispatchRequest; built last in the constructor
     * because it takes the federate itself.
     */
    private final RequestHandler requestHandler;
    private final JoinStatus joinStatus = new JoinStatus();

    /**
     * Empty string before a federation is attached, so statistics can be built while unjoined.
     */
    private String federationName() {
       return (federation != null ? federation.getFederationName() : "");
    }

    /**
     * Construction and timer start are split so the timer tasks, which call back into the
     * federate, are scheduled only after the constructor has finished.
     */
    static MyFederate create(LocalRtiComponent server, Integer handle, String fedTag, boolean aSingleThread, CommsConnection connection, TraceFilter traceConfig, Guard saveGuard) throws RTIinternalError {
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

        // All six windows share this start time.
        long now = Clock.now();
        dispatchLatency = new RollingMax(61, 1000, now);
        rollingCallCount = new RollingMax(61, 1000, now);
        callbackRate = new RollingMax(61, 1000, now);
        callbackStats = new RollingMax(61, 1000, now);
        queueSize = new RollingMax(61, 1000, now);
        load = new RollingMax(61, 1000, now);

        // Initial capacity only; the ArrayDeque grows past 1000 entries when needed.
        backlog = new ArrayDeque<BacklogEntry>(1000);

        // Outbound messages to other federates go through this wrapper around the given
        // connection.
        federationAgent = new FederateCallbacksImpl(connection);

        // Runs while joinState is still null, so setJoinState reports a change from null to
        // UNJOINED through context.onJoinStateChanged. resetState touches flags and counters only,
        // so the collections created below need not exist yet.
        resetState();
        announcedSyncPoints = Sets.newHashSet();
        pendingIds = new IntOpenHashSet();
        instanceIdMap = MapFactory.getInstance().newMap(50);
        regionNames = new ConcurrentSkipListSet<String>();
        // The timestamp-order queue is ordered by Msg.comparator and starts with room for 1000
        // messages.
        queues = new MessageQueues(
            new QueueFactory<CallbackTask>(),
            new QueueFactory<Msg>(),
            new PriorityBlockingQueue<Msg>(1000, Msg.comparator)
        );
        // The wakeup monitor; a separate object, so waiting on it never holds the federate
        // monitor.
        lock = new Marker();
        pendingDeletes = new LinkedList<PendingDelete>();

        // Any process model other than Legacy, compared ignoring case, leaves callbacks enabled;
        // the default is Multi-threaded.
        callbacksEnabled = !Settings.getProperty("LRC.process-model", "Multi-threaded").equalsIgnoreCase("Legacy");
        evokeReturnsImmediately = Settings.getBoolean("se.zalvivex.prti1516e.evokeReturnsImmediatelyWhenCallbacksDisabled", false);

        // The configured age is multiplied by 1000, so the default 3000 stores 3000000. Without
        // dropUnprocessedMessages the limit is 0, which disables purging entirely.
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

        // RequestUtility and RequestHandler both take the federate, so they are built after every
        // other field has been set.
        MyFederate federate = this;
        RequestUtility queue = new RequestUtility(federate);
        requestHandler = new RequestHandler(federate, queue);

    }

    /**
     * Called once by create, after construction.
     */
    private void startTimers() {
        // Only the multi-threaded model gets a pacer thread; evoked federates dispatch from tick
        // instead.
        if (!singleThread)
            pacer = FederateServiceThread.start(this, context.getName() + " pacer");

        // In legacy mode the batched AdvisoryCheckTask and DiscoveryCheckTask take this periodic
        // task's place.
        if (!legacyMode) {
            TimerTask advisoryTask = new TimerTask() {
                @Override
                public void run() {
                    // No locking for the happy case
                    if (runDiscoverCheck.getAndSet(false)) {
                        // The pass runs under the federate monitor and only while joined and not
                        // restoring. Discovery comes first so the reflect step, which skips
                        // instances not yet known, covers instances just discovered. Clearing the
                        // flag before the pass means a request that arrives meanwhile sets it
                        // again and triggers another pass.
                        synchronized (MyFederate.this) {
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
            context.schedule(advisoryTask, 0L, 500L);
        }

        // Every 100 units lets the federation process its pending updates, except after teardown,
        // when no host lock is set, during a save, or while federateState.regulating is set.
        TimerTask monitorTask = new TimerTask() {
            public void run() {
                if (hostLock == null)
                    return;
                if (federateState.saveInProgress || federateState.regulating)
                    return;
                // federation is read once into a local so a concurrent setFederation cannot change
                // it between the null check and the call.
                Federation fd = federation;
                if (fd != null)
                    fd.processPendingUpdates();
            }
        };
        context.schedule(monitorTask, 0L, 100L);
    }

    public ValueFormatter getRequestHandler()
    {
        return valueFormatter;
    }

    /**
     * Builds a new printer around the shared formatter on every call.
     */
    public DimensionHandleSetPrinter getHandleSource()
    {
        return new DimensionHandleSetPrinter(valueFormatter);
    }

    /**
     * statsInterval is in seconds: the timer period is statsInterval times 1000 and the first
     * report goes out immediately. A zero interval schedules nothing.
     */
    void scheduleStatsReport(long statsInterval) {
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

    /**
     * Builds a statistics record from the running counters and hands it to the federate state.
     * With no state nothing is sent, and a lost connection or internal error is ignored so the
     * next scheduled run simply tries again.
     */
    private void sendStatsReport() {
        FederateState state = getFederateState();
        if (state == null)
            return;
        FederateStatistics statistics = new FederateStatistics(bytesSent.get(), bytesReceived.get(), noOfUpdatesSent, noOfInteractionsReceived, noOfInteractionsSent, noOfReflectionsReceived);
        try {
            state.reportStatistics(statistics);
        } catch (ConnectionLost | RTIinternalError ignored) {/* */}
    }

    private Future<?> heartbeatTask;

    void startPeerHeartbeat() {
        schedulePeerHeartbeat();
    }

    /**
     * The interval defaults to zero, which disables heartbeats. A nonzero interval replaces any
     * earlier heartbeat task, so repeated joins keep just one, and the first beat follows after
     * 5000.
     */
    private void schedulePeerHeartbeat() {
        long initialDelay = 5000;
        long interval = Settings.getLong("se.zalvivex.prti1516e.peerHeartbeatIntervalMillis", TimeUnit.MINUTES.toMillis(0));
        if (interval != 0) {
            TimerTask runnable = new TimerTask() {
                @Override
                public void run() {
                    sendPeerHeartbeat();
                }
            };
            if (heartbeatTask != null)
                heartbeatTask.cancel(false);
            heartbeatTask = context.schedule(runnable, initialDelay, interval);
        }
    }

    /**
     * Sends one heartbeat with an empty property set to the federates whose heartbeat flag is set;
     * send failures are ignored. A federation must be attached.
     */
    private void sendPeerHeartbeat() {
        FederateCallbacks agent = this.federationAgent;
        try {
            Properties properties = new Properties();
            List<PeerFederate> federates = federation.getFederateList();
            List<PeerFederate> peers = Lists.newArrayListWithCapacity(federates.size());
            for (PeerFederate info : federates) {
                if (info.getHeartbeat()) {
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
        if (!isJoined()) {
            return;
        }
        // The handle is rebuilt from this federate's integer id.
        attributes.federateHandle = FederateHandleImpl.create(getHandle().intValue());
        attributes.federateType = federateType;
        attributes.federateHost = federationTag;
        attributes.federateName = federateName;
        attributes.federationName = federation.getFederationName();
        attributes.rtiVersion = Version.getLongVersion();
        attributes.fomModuleDesignators = pendingNames;
        attributes.timeRegulating = regulating;
        attributes.timeConstrained = constrained;
        attributes.asynchronousDelivery = asyncDelivery;
        // getState encodes the save and restore flags; getTimeStateValue gives the time state's
        // code.
        attributes.federateState = getState();
        attributes.timeManagerState = getTimeStateValue();
        attributes.logicalTime = logicalTime;
        // Lookahead is reported only for a regulating federate. Otherwise it is null.
        if (regulating) {
            attributes.lookahead = lookahead;
        } else {
            attributes.lookahead = null;
        }
        // A final GALT or a final LITS means no bound and is reported as null.
        LogicalTime time = galt;
        attributes.galt = time.isFinal() ? null : time;
        try {
            // If LITS cannot be computed the error is printed and the attribute keeps whatever
            // value it had.
            LogicalTime lits = FederateChecks.getEarliestTime(this);
            attributes.lits = lits.isFinal() ? null : lits;
        } catch (RTIinternalError e) {
            e.printStackTrace();
        }
        // roLength counts receive-order queue entries and tsoLength timestamp-order entries;
        // queued service callbacks are in neither.
        attributes.roLength = getMessageQueueSize();
        attributes.tsoLength = getPriorityQueueSize();
        attributes.reflectionsReceived = noOfReflectionsReceived;
        attributes.updatesSent = noOfUpdatesSent;
        attributes.interactionsReceived = noOfInteractionsReceived;
        attributes.interactionsSent = noOfInteractionsSent;
        // The three instance tallies are zeroed and rebuilt by scanning every instance in the
        // federation.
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
        // Refreshes the time statistics so timeGrantedTime and timeAdvancingTime are current before
        // they are copied.
        updateTimeStateDuration();
        attributes.timeGrantedTime = timeGrantedTime;
        attributes.timeAdvancingTime = timeAdvancingTime;
        attributes.conveyRegionDesignatorSets = conveyRegionDesignatorSets;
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

    /**
     * Order matters: frozen is set first so an active dispatch loop yields at its next
     * shouldYield, then the pacer stops, hostLock is cleared so the monitor task goes quiet, and
     * finally the ambassador and outbound agent are dropped.
     */
    void teardown() {
        frozen = true;
        if (pacer != null)
            pacer.shutdown();
        hostLock = null;
        setAmbassador(null);
        federationAgent = new NoOpFederateCallbacks();
    }

    void setHostLock(HostLock theHostLock) {
        hostLock = theHostLock;
    }

    void setRunningThread(AtomicReference<Thread> runningThread) {
        this.runningThread = runningThread;
    }

    /**
     * A null ambassador clears the reference instead of wrapping null.
     */
    void setAmbassador(LrcRtiAmbassador ambassador) {
        rtiAmbassadorRef = ambassador != null ? new WeakReference<LrcRtiAmbassador>(ambassador) : null;
    }

    void setFederation(Federation federation) {
        this.federation = federation;
    }

    @Override
    public Federation getFederation() {
        return federation;
    }

    @Override
    public FederateState getFederateState() {
        return context.getState();
    }

    @Override
    public JoinStatus getJoinStatus() {
        return joinStatus;
    }

    /**
     * grantedTime records the wall-clock time of every call, changed or not. Entering JOINED
     * starts or restarts the peer heartbeat, and the component hears only about real changes.
     */
    void setJoinState(JoinState joinState) {
        JoinState old = this.joinState;
        this.joinState = joinState;
        grantedTime = new Date().getTime();
        if (joinState == JoinState.JOINED)
            startPeerHeartbeat();
        if (joinState != old)
            context.onJoinStateChanged(old, joinState);
    }

    public JoinState getJoinState() {
        return joinState;
    }

    final boolean isJoined() {
        return joinState == JoinState.JOINED;
    }

    /**
     * Guard for operations that need a federation execution.
     */
    void verifyJoined() throws RTIinternalError {
        if (!isJoined())
            throw new RTIinternalError("Federate is not joined to a federation execution");
    }

    /**
     * The federate name followed by its handle in angle brackets when joined, otherwise Unjoined.
     */
    String describe() {
        return isJoined() ? federateName + "<" + getHandle() + ">" : "Unjoined";
    }

    public boolean isLegacyMode() {
        return legacyMode;
    }

    long currentTime() {
        return Clock.now();
    }

    void setSuppressedFlag(boolean suppressed) {
        federateState.suppressed = suppressed;
    }

    boolean isSuppressedFlag() {
        return federateState.suppressed;
    }

    /**
     * Starting a save first tells the federate state, then sets both the in-progress and announced
     * flags, and each start bumps the counter that awaitCounter waits on. Clearing only resets the
     * two flags; the state record is written in both cases.
     */
    @Override
    public void setSaveInProgress(boolean flag) {
        if (flag) {
            try {
                context.getState().onSaveStarted();
            } catch (RTIinternalError x) {
                Debug.reportUnexpectedException("MyFederate.setSaveInProgress", x);
            }
        }
        federateState.saveInProgress = flag;
        federateState.saveAnnounced = flag;
        if (flag) {
            federateState.counter.increment();
        }
        federateState.recordState("FEDERATE_INSTRUCTED_TO_SAVE");
    }

    /**
     * The status string doubles as the save label, which names the save directory and goes into
     * injected save messages.
     */
    @Override
    public void setStatus(String s) {
        federateState.status = s;
        federateState.saveLabel = s;
    }

    @Override
    public void process() throws RTIinternalError {
        context.getState().processIncoming();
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

    /**
     * Blocks until the counter reaches target, passing 60000 to await as the limit.
     */
    public void awaitCounter(int target) throws InterruptedException {
        federateState.counter.await(target, 60000);
    }

    void recordStateName(String state) {
        federateState.recordStateName(state);
    }

    void setRestoreState(String state) {
        federateState.setRestoreStatus(state);
    }

    /**
     * Enabling drops every queued receive-order and timestamp-order message; service callbacks in
     * attributeQueue are kept.
     */
    @Override
    public void setRegulating(boolean flag) {
        federateState.regulating = flag;
        if (flag) {
            queues.messageQueue.clear();
            queues.priorityQueue.clear();
        }
    }

    /**
     * The time-regulation flag. Also notifies the MOM federate, so createMomFederate must have run first.
     */
    void setTimeRegulating(boolean value) {
        this.regulating = value;
        this.getMom().timeRegulatingChanged();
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



    /**
     * Needs an attached federation, since both factories come from it.
     */
    void initTimeValues() throws RTIinternalError {
        // Unless skipped, checks that epsilon is representable: adding it to the initial time must
        // yield a time that is no longer initial.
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

        // Start values: logical, requested, last granted and latest time at the initial time,
        // lookahead and requested lookahead zero, and GALT at the final time, meaning no bound
        // yet.
        this.logicalTime = this.getTimeFactory().makeInitial();
        this.currentLogicalTime = this.getTimeFactory().makeInitial();
        this.lookahead = this.getIntervalFactory().makeZero();
        this.lookaheadLimit = this.getIntervalFactory().makeZero();
        this.galt = this.getTimeFactory().makeFinal();
        this.epsilon = this.getIntervalFactory().makeEpsilon();
        this.lastGrantedTime = this.getTimeFactory().makeInitial();
        this.latestTime = this.getTimeFactory().makeInitial();
    }

    FederateView getFederateView() {
        return this.context.getMulticastPeer();
    }

    public boolean isConnected() {
        return this.context.isConnected();
    }

    @Override
    public FederateAmbassador getAmbassador() {
        return this.context.getEntryAmbassador();
    }

    /**
     * Example: when the block end is hit and the new block starts at 500 with 100 ids, nextHandle
     * becomes 500, nextRegionId 600, and 500 is returned; later calls return 501 to 599, and the
     * call that draws 600 fetches the next block.
     */
    public int nextRequestId() throws RTIinternalError {
        int next = this.nextHandle.getAndIncrement();
        // The current block of ids is used up: fetch a new one
        if (next == this.nextRegionId) {
            InstanceIdBlock block = this.context.getState().allocateInstanceIdBlock();
            this.nextHandle.set(block.getFirst());
            this.nextRegionId = block.getFirst() + block.getCount();
            next = this.nextHandle.getAndIncrement();
        }

        return next;
    }

    /**
     * Handle in the upper 32 bits, counter in the lower. Example: handle 3 on a first call gives
     * (3 << 32) + 2 = 12884901890.
     */
    public long nextUniqueId() {
        return ((long) this.getHandle().intValue() << 32) + ++this.lastMessageId;
    }

    /**
     * Handle shifted left 16 bits plus the counter. Example: handle 2 on a first call gives 131072
     * + 101 = 131173.
     */
    int nextIntId() {
        return (this.getHandle().intValue() << 16) + ++this.shortIdCounter;
    }

    int getCurrentFederateId() {
        return this.currentFederateId;
    }

    boolean isSaveInProgress() {
        return this.federateState.saveInProgress;
    }

    boolean isRestoreInProgress() {
        return this.federateState.restoreInProgress;
    }

    /**
     * Save is tested first, so when both flags are set the caller gets SaveInProgress.
     */
    void checkSaveRestoreInProgress() throws SaveInProgress, RestoreInProgress {
        if (this.federateState.saveInProgress) {
            throw new SaveInProgress("Save in progress (909151003)");
        }
        if (this.federateState.restoreInProgress) {
            throw new RestoreInProgress("Restore in progress (909151004)");
        }
    }

    /**
     * Shared by the constructor and clearState. It sets flags and counters only; clearState
     * empties the collections itself.
     */
    private final void resetState() {
        this.setJoinState(JoinState.UNJOINED);
        this.constrained = false;
        this.regulating = false;
        this.asyncDelivery = false;
        this.setTimeAdvanceExclusive(false);
        this.setActive(false);
        this.federateState.saveRequested = false;
        this.federateState.saveAnnounced = false;
        this.federateState.restoreAnnounced = false;
        this.federateState.saveInProgress = false;
        this.federateState.restoreInProgress = false;
        this.federateState.restorePending = false;
        this.federateState.setSaveStatus("NO_SAVE_IN_PROGRESS");
        this.federateState.setRestoreStatus("NO_RESTORE_IN_PROGRESS");
        this.classRelevanceAdvisory = true;
        this.interactionRelevanceAdvisory = true;
        this.attributeRelevanceAdvisory = false;
        this.attributeScopeAdvisory = false;
        this.resetCounters();
        this.lastTickTime = Clock.now();
        // Set directly, not through changeTimeState, so the MOM is not notified and no elapsed
        // time is charged to the old state.
        this.timeState = TimeStateIdle.getInstance();
        this.timeCore.reset();
        this.currentFederateId = 1;
        this.logExceptions = false;
        this.logServiceCalls = false;
    }

    /**
     * Requires both MOM objects and a federation, which clearInstances walks. Flags are reset
     * first, then the pending deletes are emptied under their own monitor, then every
     * per-federation collection and pool, and finally the component itself.
     */
    synchronized void clearState() {
        String name = this.federateName + "<" + this.getHandle() + ">";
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

    /**
     * Must run before setAutoProvide, requestFederateSave and the other calls that reach
     * momFederation.
     */
    void createMomFederation() {
        this.momFederation = new MomFederation(this.context);
        this.momFederation.initializeMom();
    }

    MomFederation getMomFederation() {
        return this.momFederation;
    }

    /**
     * Must run before setTimeRegulating, setConstrained, setAsynchronousDelivery and
     * changeTimeState, which all notify it.
     */
    void createMomFederate(int federateId) throws RTIinternalError {
        this.momFederate = new MOMfederate(this.context, federateId);
        this.momFederate.initialize();
    }

    MOMfederate getMom() {
        return this.momFederate;
    }

    /** Decides which received interactions are left out of the MOM service reports. */
    MOMfederate getInteractionFilter() {
        return this.momFederate;
    }

    /**
     * A field initializer, which runs before the constructor body, so resetState can already call
     * timeCore.reset during construction.
     */
    private final TimeCore timeCore = new TimeCore(this);

    TimeCore getTimeCore() {
        return timeCore;
    }

    LogicalTimeInterval getTimeAdvanceRequest() {
        return timeCore.getTimeAdvanceRequest();
    }

    void setTimeAdvanceRequest(LogicalTimeInterval interval) {
        timeCore.setTimeAdvanceRequest(interval);
    }

    /** Marker carried with every message sent to peers; this LRC sets none, so it stays 0. */
    private int sendContext;

    int getSendContext() {
        return sendContext;
    }

    /**
     * A processed timestamp-order message. One its sender reported to the CRC as sent (a nonzero
     * sequence) is reported as received, so the CRC can match the two.
     */
    private void timestampMessageProcessed(long sentAt, int fromFederate) {
        tsoReceiveCount++;
        if (sentAt != 0) {
            reportMsgRecv(sentAt, fromFederate);
        }
    }

    private int joinFlags;

    void setJoinFlags(int flags) {
        joinFlags = flags;
    }

    /**
     * The same counter that setSaveInProgress increments at each save start.
     */
    int getSaveSequence() {
        return federateState.counter.get();
    }

    /** The RTI has instructed this federate to save. */
    boolean isSaveInitiated() {
        return federateState.saveAnnounced;
    }

    /** Between federateSaveBegun and federateSaveComplete. */
    void setFederateSaving(boolean saving) {
        federateState.saveActive = saving;
    }

    /** The RTI has asked this federate to restore (restoreFederate) and it has not completed. */
    boolean isRestoreRequested() {
        return active;
    }

    /**
     * Writes the same active flag that setActive, restoreFederate and failRestore change.
     */
    void setRestoreRequested(boolean requested) {
        setActive(requested);
    }

    void setRestoreInProgress(boolean inProgress) {
        federateState.restoreInProgress = inProgress;
    }

    /** Delivers the removal of an instance whose backlog time has come. */
    private void processBacklogEntry(BacklogEntry entry) {
        // Queued straight into the receive-order queue as a message with no time and no retraction
        // handle, carrying the entry's tag and discoverer; unlike enqueueMessage this neither
        // purges nor wakes a waiting tick.
        queues.messageQueue.add(SyntheticMsg.create(entry.getInstance(), entry.getTag(), OrderType.RECEIVE, null, null,
                entry.getDiscoverer(), messageSequence.next()));
    }

    /** The federate's own directory in a save: its name. */
    private String getSaveSubdir() {
        return federateName;
    }

    /** After a restore the federate goes on under the id it had in the saved federation. */
    private void clearRestoreFederate(Integer restoredId) {
        remapTo(restoredId);
        // Cleared only after remapTo has used the id.
        federateState.restoreFederateId = null;
    }

    private void clearRestoreTag(String tag) {
        // A null tag never matches, so the stored tag is left as it is.
        if (tag != null && tag.equals(federateState.restoreTag)) {
            federateState.restoreTag = null;
        }
    }

    /** Scratch set of receiver ids for MessageDispatcher (filled and cleared under the federation lock). */
    final IntSet receiverIdBuffer = new IntOpenHashSet();
    /** Scratch lists of MessageDispatcher's update send: the four order/transport groups and the updates per receiver. */
    final List<AttributeUpdate> roOutBestEffort = Lists.newArrayList();
    final List<AttributeUpdate> roOutReliable = Lists.newArrayList();
    final List<AttributeUpdate> tsoOutBestEffort = Lists.newArrayList();
    final List<AttributeUpdate> tsoOutReliable = Lists.newArrayList();
    final Map<FederateView, List<AttributeUpdate>> groupedUpdates = new HashMap<FederateView, List<AttributeUpdate>>();
    /**
     * incrementAndGet makes the first sequence number 1.
     */
    private final AtomicLong multicastSequenceNumber = new AtomicLong();
    private static final boolean dseDisabled = Settings.getBoolean("se.zalvivex.prti1516e.disableDse");
    private static final boolean broadcastMode = Settings.getBoolean("se.zalvivex.prti1516e.broadcastMode");

    /** With DSE disabled every peer receives every interaction and update. */
    boolean isDseDisabled() {
        return dseDisabled;
    }

    /** In broadcast mode receive-order best-effort updates go to every peer. */
    boolean isBroadcastMode() {
        return broadcastMode;
    }

    /** The peer that stands for the multicast group (null without multicast). */
    PeerFederate getMulticastFederate() {
        return (PeerFederate) context.getMulticastPeer();
    }

    /** Sequence number of the next timestamp-ordered message sent to several receivers. */
    long nextMulticastSequenceNumber() {
        return multicastSequenceNumber.incrementAndGet();
    }

    /**
     * Read on every call, so a change to the setting applies the next time the producing-federate
     * flag is set.
     */
    private boolean forceConveyProducingFederate() {
        return Settings.getBoolean("se.zalvivex.prti1516e.forceConveyProducingFederate");
    }

    /** Drops every object instance of the federation. */
    private void clearInstances() {
        for (ObjectInstance instance : federation.getObjectInstanceList()) {
            federation.removeObjectInstance(instance);
        }
    }

    /** Records activity on an instance. */
    private void touchObjectInstance(ObjectInstance instance) {
        instance.setTimestamp(Clock.now());
    }

    /** Re-evaluates the state of every attribute of the instance. */
    private void refreshInstance(ObjectInstance instance) {
        for (Attribute attribute : instance.getAttributes()) {
            attribute.resetSubscription();
        }
    }

    /**
     * Zeroes the eight traffic counters and the two time-in-state totals.
     */
    void resetCounters() {
        this.noOfInteractionsSent = 0;
        this.noOfInteractionsReceived = 0;
        this.noOfUpdatesSent = 0;
        this.noOfReflectionsReceived = 0;
        this.noOfObjectInstancesDeleted = 0;
        this.noOfObjectInstancesRemoved = 0;
        this.noOfObjectInstancesRegistered = 0;
        this.noOfObjectInstancesDiscovered = 0;
        this.timeGrantedTime = 0;
        this.timeAdvancingTime = 0;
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
     * Checked in this order, so a requested save reports 2 even if a save or restore is also
     * flagged; saving reports 3, restoring 5, otherwise 1.
     */
    int getState() {
        if (this.federateState.saveRequested) {
            return 2;
        }
        if (this.federateState.saveInProgress) {
            return 3;
        }
        if (this.federateState.restoreInProgress) {
            return 5;
        }
        return 1;
    }

    public FederationProvider getFederationProvider() {
        return this;
    }

    @Override
    public void sendReport(Report report) {
        try {
            this.getFederateState().sendReport(report);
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
     * A null reason means success.
     */
    synchronized void reportSyncPointRegistration(String label, SynchronizationPointFailureReason reason) {
        if (reason == null) {
            this.enqueueRequest(new SynchronizationPointRegistrationSucceededCall(label));
        } else {
            this.enqueueRequest(new SynchronizationPointRegistrationFailedCall(label, reason));
        }
    }

    synchronized void announceSyncPoint(String label, byte[] tag) {
        // The label is recorded before the callback is queued, so removeAnnouncedSyncPoint accepts
        // it from then on.
        this.announcedSyncPoints.add(label);
        this.enqueueRequest(new AnnounceSyncPointCall(label, tag));
    }

    synchronized void notifySyncPointAchieved(String label, FederateHandleSet failedHandles) {
        this.enqueueRequest(new FederationSynchronizedCallback(label, failedHandles));
    }

    synchronized void removeAnnouncedSyncPoint(String label) throws SynchronizationPointLabelNotAnnounced {
        // Each announced label can be removed once; removing it a second time throws.
        if (!this.announcedSyncPoints.contains(label)) {
            throw new SynchronizationPointLabelNotAnnounced("Synchronization point " + label + " not announced (909151005)");
        }
        this.announcedSyncPoints.remove(label);
    }

    synchronized void enableTimeRegulation(LogicalTimeInterval newLookahead) throws RequestForTimeRegulationPending, InTimeAdvancingState, RTIinternalError {
        // The current TimeState object decides whether the request is allowed and which exception
        // to throw.
        this.getTimeState().enableTimeRegulation(newLookahead, this);
    }

    synchronized void onTimeRegulationEnabled(LogicalTime newTime) {
        // Errors from the state are printed rather than thrown; flushBacklog then wakes a waiting
        // tick so the grant can be dispatched.
        try {
            this.getTimeState().setPendingTime(newTime, this);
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
     * Turning regulation off lets pending deletes that waited for it complete at once, and
     * flushBacklog wakes a waiting tick to see the new state.
     */
    synchronized void disableTimeRegulation() throws TimeRegulationIsNotEnabled, RTIinternalError {
        this.getTimeState().disableTimeRegulation(this);
        this.processPendingDeletes();
        this.flushBacklog();
    }

    /**
     * flushBacklog after each time-state call wakes a thread blocked in waitForSignal so it
     * re-examines the queues under the new state.
     */
    synchronized void enableTimeConstrained() throws TimeConstrainedAlreadyEnabled, RequestForTimeConstrainedPending, InTimeAdvancingState, RTIinternalError {
        this.getTimeState().enableTimeConstrained(this);
        this.flushBacklog();
    }

    /**
     * As with regulation, pending deletes that waited for the constrained switch complete
     * immediately.
     */
    synchronized void disableTimeConstrained() throws TimeConstrainedIsNotEnabled, RTIinternalError {
        this.getTimeState().disableTimeConstrained(this);
        this.processPendingDeletes();
        this.flushBacklog();
    }

    /**
     * Each time-advance request delegates to its TimeState method and then wakes the dispatching
     * thread.
     */
    synchronized void timeAdvanceRequest(LogicalTime time) throws InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, RTIinternalError {
        this.getTimeState().requestTimeAdvance(time, this);
        this.flushBacklog();
    }

    synchronized void timeAdvanceRequestAvailable(LogicalTime time) throws InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, RTIinternalError {
        this.getTimeState().requestNextMessage(time, this);
        this.flushBacklog();
    }

    synchronized void nextMessageRequest(LogicalTime time) throws InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, RTIinternalError {
        this.getTimeState().queryTimeAdvance(time, this);
        this.flushBacklog();
    }

    synchronized void nextMessageRequestAvailable(LogicalTime time) throws InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, RTIinternalError {
        this.getTimeState().queryNextMessage(time, this);
        this.flushBacklog();
    }

    synchronized void flushQueueRequest(LogicalTime time) throws InTimeAdvancingState, RequestForTimeRegulationPending, RequestForTimeConstrainedPending, RTIinternalError {
        this.getTimeState().requestFlush(time, this);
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
     * Null until a federation is attached; getIntervalFactory has no such check.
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
     * Two float intervals or two integer intervals always match; any other lookahead must be an
     * instance of the class of the federation's epsilon.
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
     * Same rule as checkLookahead, with the federation's initial time as the sample.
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

    void setConstrained(boolean value) {
        this.constrained = value;
        this.getMom().timeConstrainedChanged();
    }

    boolean isTimeRegulationEnabled() {
        return this.regulating;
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
     * Example with integer time: federate time 10, epsilon 1 and an exclusive advance make time 10
     * store 11; a non-exclusive advance or any other time stores the value unchanged. On
     * arithmetic errors the old value stays.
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
        return this.lookaheadLimit;
    }

    /**
     * Example: current lookahead 5 and federate time 10. Requesting 8 applies at once and sets the
     * latest send time to 18; requesting 3 is only stored as the requested lookahead, leaving the
     * lookahead at 5.
     */
    void setRequestedLookahead(LogicalTimeInterval newValue) {
        this.lookaheadLimit = newValue;
        // Only a lookahead that is not smaller than the current one takes effect at once
        if (this.lookaheadLimit.compareTo(this.getLookahead()) >= 0) {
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
     * Stores the new GALT and wakes a waiting tick, since a higher bound can release
     * timestamp-order messages.
     */
    synchronized void setGalt(LogicalTime newValue) {
        if (debugSetGalt) {
            this.galt.isFinal();
            boolean decreasing = newValue.compareTo(this.galt) < 0;
            boolean behindFederateTime = newValue.compareTo(this.logicalTime) < 0;
            // Debug output only when constrained and the new GALT is behind the logical time; the
            // markers flag a decrease and a value behind time.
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
     * Final time when not constrained or when the timestamp-order queue is empty; otherwise the
     * earlier of final time and the head's timestamp. printState shows it as MNET.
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
     * Example: constrained, requested time 20, GALT 15 and a queue head at 12 give 12; with the
     * head at 18 the result is 15.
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
     * Sets the time, forces the idle state without checking the previous one, delivers the grant
     * callback synchronously through processRequest rather than queuing it, and then completes
     * deletions now due. RestoreInProgress from processRequest propagates to the caller.
     */
    void setTimeAndState(LogicalTime time) throws RestoreInProgress {
        this.setLogicalTime(time);
        this.changeTimeState(null, TimeStateIdle.getInstance());
        this.processRequest(new TimeAdvanceGrantCall(time));
        this.processPendingDeletes();
    }

    /**
     * Copies the FDD switches; the delay setting, when present, overrides the FDD's delay value,
     * which serves as its default.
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
     * Notifies the MOM, so createMomFederate must have run.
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
     * Turning scope advisory on re-reflects every instance so the current in-scope state is
     * reported; turning it off changes nothing else.
     */
    synchronized void setAttributeScopeAdvisory(boolean value) throws RTIinternalError {
        this.attributeScopeAdvisory = value;
        if (this.attributeScopeAdvisory) {
            Iterator instances = this.federation.objectInstanceIterator();
            while (instances.hasNext()) {
                this.reflectInstance(this.federation.nextObjectInstance(instances));
            }
        }
    }

    boolean isAttributeScopeAdvisory() {
        return this.attributeScopeAdvisory;
    }


	void setInteractionRelevanceAdvisory(boolean flag) {
		interactionRelevanceAdvisory = flag;
	}

	boolean isInteractionRelevanceAdvisory() {
		return interactionRelevanceAdvisory;
	}


	/**
	 * Other federates are told first, then the local switch is set.
	 */
	void setAutoProvideSwitch(boolean value) throws RTIinternalError {
		federationAgent.setAutoProvideSwitch(federation.getFederateList(),
				value);
		setAutoProvide(value);
	}

	synchronized void setAutoProvide(boolean flag) {
		// provideAutoProvide fires only on a false-to-true change. Setting true again or clearing the
		// flag notifies nothing.
		boolean notify = !autoProvide && flag;
		autoProvide = flag;
		if (notify)
			momFederation.provideAutoProvide();
	}

	boolean isAutoProvide() {
		return autoProvide;
	}

	synchronized void setConveyRegionDesignatorSets(boolean flag) {
		// Unlike auto-provide, a change in either direction notifies.
		boolean notify = (conveyRegionDesignatorSets != flag);
		conveyRegionDesignatorSets = flag;
		if (notify)
			getMom().attributeFlagChanged();
	}

	/**
	 * The force setting makes the stored value true whatever is passed; the MOM hears only about
	 * real changes.
	 */
	synchronized void setRegulationFlag(boolean flag) {
		flag = forceConveyProducingFederate() || flag;
		boolean notify = (conveyProducingFederate != flag);
		conveyProducingFederate = flag;
		if (notify)
			getMom().regulationFlagChanged();
	}

	boolean getRegulationFlag() {
		return conveyProducingFederate;
	}

	Region getRegionByHandle(Integer ir) {
		return federation.findRegion(ir);
	}

	boolean isSubscriptionEvaluationDelayed() {
		return delaySubscriptionEvaluation;
	}

	/**
	 * Moves an instance to the class this federate knows it as, then announces it: regions are
	 * detached, the instance is marked known and acknowledged, its name recorded, and a discover
	 * callback queued with the producing federate when that is conveyed.
	 */
	private void attachObjectClass(ObjectInstance object,
			Integer classHandle) {

		// Detach existing attributes.
		for (Iterator attrIter = object.attributeIterator();
				attrIter.hasNext();) {
			Attribute attribute = object.nextAttribute(attrIter);
			attribute.detachRegions();
		}

		try {
			ObjectClass objectClass = federation.requireObjectClass(classHandle);
			object.setObjectClass(objectClass);
			// addPendingAck puts the id into pendingIds before the callback is queued, so
			// hasPendingCallback is already true when reflectAttributes runs next; the class id
			// goes as its second argument.
			addPendingAck(object.getObjectId(),
					objectClass.getId());

			FederateHandle provider = federateHandleFor(object.getProducingFederate());
			addName(object.getName());
			enqueueRequest(new DiscoverObjectInstanceCallback(object,
					objectClass.getHandle(),
					object.getName(),
					provider));
		}
		catch (ObjectClassNotDefined e) {
			// An unknown class leaves the attributes detached and queues no callback.
			e.printStackTrace();
		}
	}

	/**
	 * True at the first owned attribute that has a region, subscribed by this federate at the
	 * given class, that isRegionRelevant accepts; attributes without an owner are skipped, and no
	 * matching region gives false.
	 */
	private boolean ownerOverlapsRegions(ObjectInstance object, ObjectClass
			ourClass) {

		for (Iterator attrIter = object.attributeIterator();
				attrIter.hasNext();) {
			Attribute attribute = object.nextAttribute(attrIter);

			if (!attribute.hasOwner())
				continue;

			final Set<Region> subscribedRegions =
					attribute.getAttributeClass().getSubscribedRegions(getFederateId(), ourClass.getId());

			if (traceDiscoveryProcess)
				System.out.println("subscribedRegions = " + subscribedRegions);

			for (Region subRegion : subscribedRegions) {
				if (attribute.isRegionRelevant(subRegion)) {
					if (traceDiscoveryProcess)
						System.out.println("Owner overlaps region = " + subRegion);
					return true;
				}
				else {
					if (traceDiscoveryProcess)
						System.out.println("Owner doesn't overlap region = " +
								subRegion);
				}
			}
		}
		return false;
	}

	/****************** Discovery related methods **************************/

	void checkDiscover(ObjectInstance object) {
		// Both entry points share discover and differ only in the counter they bump.
		counters.checkDiscoverCalls.incrementAndGet();
		discover(object);
	}

	void checkPendingDiscover(ObjectInstance object) {
		counters.checkPendingDiscoverCalls.incrementAndGet();
		discover(object);
	}

	/**
	 * Check if the instance should be discovered and, if so, announce it and
	 * reflect the currently available attributes.
	 * @param object
	 */
	synchronized void discover(ObjectInstance object) {
		counters.discoverCalls.incrementAndGet();

		if (object == null)
			return;

		if (object.isDeleted())
			return;

		// Already known to this federate.
		if (hasPendingCallback(object.getObjectId()))
			return;

		// Find the closest class of this object that this federate subscribes to.
		ObjectClass registeredClass = object.getObjectClass();
		if (traceDiscoveryProcess)
			System.out.println("registered class for " + object + " = " +
					registeredClass);

		// Example: an instance of A.B.C whose federate subscribes only to A.B stops at A.B; with
		// no subscribed ancestor the result is null and nothing is discovered.
		while (registeredClass != null && !registeredClass.isSubscribed(getFederateId()))
			registeredClass = registeredClass.getSuperclass();

		if (registeredClass != null) {

			if (traceDiscoveryProcess)
				System.out.println("candidateClass for " + object + " = " +
						registeredClass);

			// Discovery needs at least one owned attribute with a subscribed region that
			// isRegionRelevant accepts.
			if (ownerOverlapsRegions(object, registeredClass)) {

				// Attaching first makes the instance known, which reflectAttributes requires
				// before it reports anything.
				attachObjectClass(object, registeredClass.getId());

				object.removeFlags(16);

				reflectAttributes(object);
				object.removeFlags(4);

				if (traceDiscoveryProcess)
					System.out.println("Discover " + object);
			}
			else {
				if (traceDiscoveryProcess)
					System.out.println("No discover " + object);
			}
		}
		else {
			if (traceDiscoveryProcess)
				System.out.println("No candidate class for " + object);
		}
	}

	/**
	 * Runs discover over every instance; the collected timing lines are printed only if the whole
	 * pass took more than 40 ms.
	 */
	synchronized void immediateCheckDiscover() {
		final List<String> timerLines = Collections.synchronizedList(Lists.<String>newArrayList());
		TimeLogger o = new TimeLogger(timerLines, getFederateName()
				+ " immediateCheckDiscover: ");

		for (Iterator instances = federation.objectInstanceIterator();
				instances.hasNext();
				/* */) {
			ObjectInstance instance = federation.nextObjectInstance(instances);

			checkPendingDiscover(instance);
		}
		o.logSinceStart("complete %s");
		if (o.elapsedMillis() > 40) {
			TimeLogger.printLines(timerLines);
		}
	}

	/**
	 * Marks the instance removed, forgets that it was known and puts every attribute out of scope.
	 * If the discover check does not make it known again, the removal is acknowledged with sender
	 * 0.
	 */
	synchronized void removeInstance(ObjectInstance instance) {
		instance.markRemoved();

		pendingIds.remove(instance.getObjectId());
		recordReceiveTime();

		Attribute[] attributes = instance.getAttributes();
		for (int i = 0; i < attributes.length; i++) {
			Attribute attribute = attributes[i];
			// Every attribute of the removed instance goes out of scope.
			attribute.setInScope(false);
		}

		checkPendingDiscover(instance);

		if (!hasPendingCallback(instance.getObjectId())) {
			acknowledgeSync(instance.getObjectId(), 0);
		}
	}

	/**
	 * Unlike addPendingAck, records the id without acknowledging; senderId is not used.
	 */
	synchronized void addPendingId(int instanceId, int senderId) {
		pendingIds.add(instanceId);
		recordReceiveTime();
	}

	/**
	 * Marks the instance known and acknowledges it to every listed federate with the given sender
	 * id.
	 */
	synchronized void addPendingAck(int instanceId, int senderId) {
		pendingIds.add(instanceId);
		recordReceiveTime();

		acknowledgeSync(instanceId, senderId);
	}

	/**
	 * Acknowledges an instance's removal to the federation with no particular sender.
	 */
	@Override
	public void acknowledgeSync(Integer instanceId) {
		acknowledgeSync(instanceId.intValue(), 0);
	}

	/**
	 * No acknowledgement is sent in relaxed mode; send errors are printed.
	 */
	private void acknowledgeSync(int instanceId, int senderId) {
		if (matchAllClasses)
			return;
		try {
			federationAgent.acknowledgeSync(federation.getFederateList(),
					getFederateId(), instanceId, senderId);
		}
		catch (RTIinternalError e) {
			e.printStackTrace();
		}
	}

	@Override
	public synchronized void setOption(int instanceId, boolean reset) {
		pendingIds.remove(instanceId);
		recordReceiveTime();
		if (!reset)
			acknowledgeSync(instanceId, 0);
	}

	@Override
	public void removeObjectContext(ObjectCallbackContext context) {
		federation.removeObjectInstance((ObjectInstance) context);
	}

	/*********************************************************
	 * Pending instances handling
	 **************************************/

	@Override
	public synchronized boolean hasPendingCallback(int instanceId) {
		return pendingIds.contains(instanceId);
	}

	/**
	 * Known means listed in pendingIds and present in the federation without the deleted mark.
	 */
	boolean isKnownInstance(int instanceId) {
		if (hasPendingCallback(instanceId)) {
			// Check if there is an instance and it has not been removed.
			ObjectInstance instance = federation.getObjectInstance(instanceId);
			if (instance != null && !instance.isDeleted())
				return true;
			else
				return false;
		}
		else
			return false;
	}

	ObjectInstance getObjectInstance(ObjectInstanceHandle handle)
			throws ObjectInstanceNotKnown {
		return getKnownInstance(((ObjectInstanceHandleImpl)handle).asInteger());
	}

	/**
	 * Two different messages separate an id that was never known from one that is known but
	 * deleted.
	 */
	ObjectInstance getKnownInstance(int instanceId)
			throws ObjectInstanceNotKnown {
		if (hasPendingCallback(instanceId)) {
			ObjectInstance instance =
					federation.requireObjectInstance(instanceId);
			if (instance.isDeleted())
				throw
						new ObjectInstanceNotKnown("Unknown object id " + instanceId +
								" (909151007)");
			else
				return instance;
		}
		else
			throw
					new ObjectInstanceNotKnown("Unknown object id " + instanceId +
							" (909151008)");
	}

	/**
	 * The name is looked up in the federation first; the same known and deleted checks as
	 * getKnownInstance follow.
	 */
	ObjectInstance getInstanceByName(String objectName)
			throws ObjectInstanceNotKnown {
		ObjectInstance instance =
				federation.requireObjectInstanceByName(objectName);
		if (hasPendingCallback(instance.getObjectId())) {
			if (instance.isDeleted())
				throw
						new ObjectInstanceNotKnown("Unknown object name " + objectName
								+ " (909151009)");
			else
				return instance;
		}
		else
			throw
					new ObjectInstanceNotKnown("Unknown object name " + objectName
							+ " (909151010)");
	}

	boolean containsName(String name) {
		return regionNames.contains(name);
	}

	@Override
	public synchronized void addName(String name) {
		regionNames.add(name);
	}

	@Override
	public synchronized void addNames(Set<String> names) {
		regionNames.addAll(names);
	}

	@Override
	public String formatTime(double t) {
		return federation.getUpdateRateDesignator(t);
	}

	/**
	 * Marks the context's instance as discovered by this federate.
	 */
	@Override
	public void accept(ObjectCallbackContext context) {
		((ObjectInstance) context).setDiscoveredByFederate(true);
	}

	synchronized void nameReserved(String name) {
		enqueueRequest(new ObjectNameReservedCallback(name));
	}

	synchronized void nameReservationFailed(String name) {
		enqueueRequest(new ObjectInstanceNameReservationFailedCallback(name));
	}

	/**
	 * Splits results into succeeded and failed names and queues at most two callbacks, success
	 * first; an empty result set queues nothing.
	 */
	synchronized void multipleNamesReserved(Set<ReservationResult> results) {
		Set succeeded = new HashSet<>();
		Set failed = new HashSet<>();
		for (ReservationResult result : results) {
			if (result.isSuccess()) {
				succeeded.add(result.getName());
				continue;
			}
			failed.add(result.getName());
		}
		if (!succeeded.isEmpty()) {
			enqueueRequest(new MultipleObjectInstanceNameReservationSucceededCallback(succeeded));
		}
		if (!failed.isEmpty()) {
			enqueueRequest(new MultipleObjectInstanceNameReservationFailedCallback(failed));
		}
	}

	/*********************************************************
	 * Registration related methods
	 **************************************/

	synchronized void removeName(String name) {
		regionNames.remove(name);
	}

	/**
	 * An id that is already registered is ignored. Otherwise the instance is created, its
	 * owner-to-class mapping recorded, it is registered and then offered to discovery.
	 */
	synchronized void newInstance(Integer classHandle, String instanceName,
			Integer instanceClientId, Integer senderId, AttributeHandleSetImpl ahset,
			boolean hasAttributes) {

		try {
			if (federation.getObjectInstance(instanceClientId) != null) {
				Debug.println("Object " + instanceClientId + " is already known");
				return;
			}

			ObjectClass objectClass = federation.requireObjectClass(classHandle);
			ObjectInstance instance =
					new ObjectInstance(objectClass, instanceClientId, instanceName,
							senderId, ahset, hasAttributes);

			recordInstanceMapping(senderId, instanceClientId, classHandle);
			federation.registerObjectInstance(instanceClientId, instance);
			checkPendingDiscover(instance);
		}
		catch (ObjectClassNotDefined e) {
			Debug.reportUnexpectedException("MyFederate.newInstance", e);
		}
	}

	/**
	 * Same as the overload above, but attaches each attribute's region associations before the
	 * discovery check so ownerOverlapsRegions sees them. An AttributeNotDefined leaves the
	 * instance registered with only the regions attached so far and without a discovery check.
	 */
	synchronized void newInstance(Integer classHandle, String instanceName,
			Integer instanceClientId, Integer senderId,
			AttributeHandleSetImpl pubAttributes,
			AttributeSetRegionSetPairListImplEvolved attributeNeeds,
			boolean hasAttributes) {

		try {
			if (federation.getObjectInstance(instanceClientId) != null) {
				Debug.println("MyFederate.newInstance: instance already registered.");
				return;
			}

			ObjectClass objectClass = federation.requireObjectClass(classHandle);
			ObjectInstance instance =
					new ObjectInstance(objectClass, instanceClientId, instanceName,
							senderId, pubAttributes, hasAttributes);

			recordInstanceMapping(senderId, instanceClientId, classHandle);
			federation.registerObjectInstance(instanceClientId, instance);

			// Set the attribute regions.
			final Iterator i = attributeNeeds.iterator();
			while (i.hasNext()) {
				final AttributeRegionAssociation assoc =
						(AttributeRegionAssociation) i.next();
				final AttributeHandleSet ahset_ = assoc.ahset;
				final RegionHandleSetImplEvolved rhset_ =
						(RegionHandleSetImplEvolved) assoc.rhset;

				// Each attribute listed in an association gains every region of that association's
				// set.
				for (AttributeHandleImpl ahi : (Iterable<AttributeHandleImpl>) (Iterable) ahset_) {
					final Attribute atti = instance.getAttributeByHandle(ahi);
					atti.addAssociatedRegions(rhset_, this);
				}
			}

			checkPendingDiscover(instance);
		}
		catch (ObjectClassNotDefined e) {
			e.printStackTrace();
		}
		catch (AttributeNotDefined e) {
			e.printStackTrace();
		}
	}

	/** Get the pool that we use for our association sets */
	public AssociationPool associationPool() {
		return associationPool;
	}

	/** Get the pool that we use for our list instances */
	public ListPool<FederateView> listPool() {
		return listPool;
	}

	public Region findRegion(Integer handle) {
		return federation.findRegion(handle);
	}

	/**
	 * Records the mapping, then re-evaluates turn updates and auto-provide for the instance if it
	 * exists.
	 */
	synchronized void removeAttributeEntry(Integer ownerClientId,
			Integer instanceId,
			Integer classHandle) {
		recordInstanceMapping(ownerClientId, instanceId, classHandle);

		final ObjectInstance instance =
				federation.getObjectInstance(instanceId);
		if (instance != null) {
			applyTurnUpdates(instance);
			sendAttributeUpdates(instance, false);
		}
	}

	/**
	 * Record a mapping from an owner client id and an instance id to a class
	 * handle; a class handle of 0 removes the mapping.
	 */
	@GuardedBy("this")
	private void recordInstanceMapping(Integer ownerClientId,
			Integer instanceId, Integer classHandle) {

		if (matchAllClasses) {
			return;
		}
		else {
			// Locked on the map as well as the federate monitor.
			synchronized (instanceIdMap) {
				Int2IntOpenHashMap subMap =
						instanceIdMap.get(ownerClientId);
				if (subMap == null) {
					// Each new owner gets its own map sized for 1000 instances.
					subMap = new Int2IntOpenHashMap(1000);
					instanceIdMap.put(ownerClientId, subMap);
				}
				if (classHandle != 0) {
					subMap.put(instanceId, classHandle);
				}
				else {
					subMap.remove(instanceId);
				}
			}
		}
	}

	/**
	 * Remove the given instance id from every owner's mapping.
	 *
	 * @param craidClientId id of the instance to forget.
	 */
	@Override
	public synchronized void forgetInstance(Integer craidClientId) {
		if (matchAllClasses)
			return;

		synchronized(instanceIdMap) {
			for (Int2IntOpenHashMap subMap : instanceIdMap.values())
				subMap.remove(craidClientId);
		}
	}

	/**
	 * @param ownerClientId
	 * @param instanceId
	 * @return Id mapped to ownerClientId and instanceId
	 */
	@GuardedBy("this")
	Integer findMappedId(Integer ownerClientId, Integer instanceId) {

		// In relaxed mode the owner is not consulted: the answer is the instance's producing
		// federate, or null for an unknown instance.
		if (matchAllClasses) {
			final ObjectInstance registered =
					federation.getObjectInstance(instanceId);
			if (registered != null) {
				return registered.getProducingFederate();
			}
			return null;
		}
		else {
			synchronized (instanceIdMap) {
				Int2IntOpenHashMap subMap = instanceIdMap.get(ownerClientId);
				if (subMap == null)
					return null;

				return subMap.get(instanceId);
			}
		}
	}

	/**
	 * Offers the instance to discovery first, then queues the update only if the instance exists
	 * and is not deleted. A timestamp-order update is reported as received even when it is not
	 * queued.
	 */
	synchronized void sendInstanceUpdate(
			Integer instanceId, LogicalTime time, OrderType orderType, byte[] data,
			int retractionId, int extra, long serial, int senderId) {

		final ObjectInstance instance =
				federation.getObjectInstance(instanceId);

		// discover returns at once for a null instance, so an unknown id just skips the check.
		checkPendingDiscover(instance);

		if (instance != null && !instance.isDeleted()) {
			enqueueMessage(SyntheticMsg.create(instance, data, orderType, time,
					retractionId != 0 ? new MessageRetractionHandleImpl(retractionId) :
					null, federateHandleFor(senderId),
					messageSequence.next()), serial, orderType);
		}

		if (orderType.equals(OrderType.TIMESTAMP)) {
			reportMsgRecv(serial, senderId);
		}
	}

	/**
	 * Removes the listed instances from the federation now and schedules removal callbacks for the
	 * ones this federate knew, spaced out by resignRemoveRate.
	 */
	synchronized void enqueueBacklog(List<Integer> objectHandles) {
		final byte[] instanceUpdate = ConfigConstants.DEFAULT_TAG;
		// Spacing between removals in microseconds, 0 when unlimited.
		final long interval;
		// Example: 50 per second gives 20000 µs, so the entries fall at base plus 20 ms, plus 40
		// ms and so on; rate 0 puts every entry at the base time.
		if (resignRemoveRate != 0)
			interval = 1000000 / resignRemoveRate;
		else interval = 0;
		synchronized (backlogLock) {
			long time;
			// The base time is now for an empty backlog, otherwise the last entry's time, which
			// keeps the deque ordered.
			if (backlog.isEmpty()) {
				time = Clock.now();
			}
			else {
				time = backlog.peekLast().getTime();
			}
			long offset = 0;
			// Handles the federation no longer holds are skipped.
			for (Iterator i = objectHandles.iterator(); i.hasNext();) {
				final Integer increg = (Integer) i.next();
				final ObjectInstance instance =
						federation.getObjectInstance(increg);
				if (instance == null) {
					continue;
				}
				federation.removeObjectInstance(instance);

				// Unknown instances are removed without a callback, since this federate never
				// learned of them.
				if (!hasPendingCallback(instance.getObjectId()))
					continue;

				final FederateHandle discoverer =
						federateHandleFor(instance.getProducingFederate());
				offset += interval;
				BacklogEntry entry = new BacklogEntry(instance, instanceUpdate,
						discoverer,
						time + TimeUnit.MICROSECONDS.toMillis(offset));
				backlog.add(entry);
			}
		}
		// Wakes a waiting tick; due entries are delivered by releaseExpiredBacklog at the start of
		// the next tick.
		flushBacklog();
	}

	/**
	 * Return the region restricted to the given dimensions; dimensions the
	 * region lacks get their default range where one exists.
	 * @param region
	 * @param dims
	 * @return
	 */
	ConveyedRegion conveyRegion(Region region, DimensionHandleSet dims) {
		// For each requested dimension the region's own range wins, then the dimension's default
		// range; a dimension with neither is left out. On RegionDoesNotContainSpecifiedDimension
		// the stack trace is printed and null is returned.
		try {
			final DimensionHandleSet zhs = region.getDimensionHandles();
			final ConveyedRegion cregion = new ConveyedRegion(region);
			for (DimensionHandleImpl dim : (Iterable<DimensionHandleImpl>) (Iterable) dims) {
				final Dimension fdimension = federation.getDimension(dim);
				if (zhs.contains(dim)) {
					RangeBounds rangeBounds = region.getBounds(dim);
					cregion.setRange(dim, rangeBounds.lower,
							rangeBounds.upper);
				}
				else if (fdimension.hasDefaultRange()) {
					cregion.setRange(dim, fdimension.getDefaultLower(),
							fdimension.getDefaultUpper());
				}
			}
			return cregion;
		}
		catch (RegionDoesNotContainSpecifiedDimension e) {
			e.printStackTrace();
		}
		return null;
	}

	RegionHandleSet regionsOf(Attribute attribute) {
		final AttributeClass aclass = attribute.getAttributeClass();
		final Set regions = Sets.newHashSet();
		// The set starts empty, so only what collectRegions puts into it is conveyed.
		attribute.collectRegions(regions);
		// Each region is reduced to the dimensions of the attribute's class.
		final DimensionHandleSetImpl dhset = aclass.getDimensions();

		RegionHandleSet rhset = new RegionHandleSetImplEvolved();
		for (Iterator iterator = regions.iterator(); iterator.hasNext(); ) {
			final Region region = (Region) iterator.next();
			final ConveyedRegion cregion = conveyRegion(region, dhset);
			rhset.add(cregion);
		}
		return rhset;
	}

	/**
	 * Return a RegionHandleSet restricted to the dimensions of the provided
	 * InteractionClass.
	 *
	 * @param regions Declared regions of the sender.
	 * @param sclass The InteractionClass whose dimensions are used.
	 * @return The conveyable regions.
	 */
	RegionHandleSet convertRegions(RegionHandleSet regions,
			InteractionClass sclass) {
		// Only the class's available dimensions are kept; handles the federation does not know are
		// skipped, and a null set yields an empty one.
		final DimensionHandleSetImpl dhset = sclass.getAvailableDimensions();
		final RegionHandleSet rhset = new RegionHandleSetImplEvolved();
		if (regions != null) {
			for (RegionHandleImpl rhi : (Iterable<RegionHandleImpl>) (Iterable) regions) {
				final Region fregion = federation.findRegion(rhi.asInteger());
				if (fregion != null) {
					final ConveyedRegion cregion = conveyRegion(fregion, dhset);
					rhset.add(cregion);
				}
			}
		}
		return rhset;
	}

	/**
	 * Receives one attribute update: drops it if the instance is unknown, clears pending requests,
	 * filters it to subscribed attributes unless evaluation is delayed, and queues one or more
	 * messages.
	 */
	synchronized void sendAttributeUpdate(Integer objectHandle,
										  AttributeHandleSingleValueMapImpl handleValueMap,
										  LogicalTime time,
										  OrderType orderType, byte[] tag,
										  int retraction, int markerCode, long sentAt,
										  TransportationTypeHandle attributeTransportType,
										  int fromFederate) {
		try {
			ObjectInstance objectInstance = federation.getObjectInstance(objectHandle.intValue());

			// Counted as dropped; the finally block below still records a timestamp-order receipt.
			if (objectInstance == null) {
				droppedUpdateCount++;
				return;
			}

			FederateHandle from = federateHandleFor(fromFederate);

			touchObjectInstance(objectInstance);
			int size = handleValueMap.size();
			List<Attribute> attributes = Lists.newArrayListWithExpectedSize(size);
			FDDDB fdd = federation.getFdd();
			// Ids of -1 mark emptied slots and are skipped, the same marker filterAttributeValues
			// checks.
			for (int i = 0; i < size; i++) {
				int id = handleValueMap.idAt(i);
				if (id != -1) {
					attributes.add(objectInstance.getAttribute(fdd.lookupAttribute(id)));
				}
			}
			// Every attribute carried by the update has its pending request cleared before
			// filtering, including attributes that filtering then removes.
			for (Attribute attribute : attributes) {
				attribute.setHasPendingRequest(false);
			}
			// The map is filtered in place, so the messages built below carry only subscribed
			// attributes.
			if (!delaySubscriptionEvaluation) {
				filterAttributeValues(handleValueMap, objectInstance, 0L, false);
			}
			// With conveyRegionDesignatorSets set, one update is split into several queued messages. Attributes
			// without dimensions go together in one message with no region set. Attributes with
			// dimensions are grouped by region handle set, one message per set. Example: A has no
			// dimensions, B and C share set R1 and D has R2; this gives three messages, {A}, {B,C}
			// with R1 and {D} with R2. Each message draws its own sequence number from messageSequence.
			if(conveyRegionDesignatorSets) {
				Set<AttributeHandle> handlesWithoutRegions = Sets.newHashSet();
				Set<AttributeHandle> handlesWithRegions = Sets.newHashSet();
				RegionAttributeMap<RegionHandleSet, AttributeHandle> regionToHandles = new RegionAttributeMap<RegionHandleSet, AttributeHandle>();
				Set<AttributeHandle> attributeHandles = handleValueMap.keySet();
				for (AttributeHandle handle : attributeHandles) {
					Attribute attribute = objectInstance.getAttributeByHandle((AttributeHandleImpl) handle);

					if(attribute.getDimensions().size() == 0) {
						handlesWithoutRegions.add(handle);
					}
					else {
						regionToHandles.put(regionsOf(attribute), (AttributeHandleImpl) handle);
					}
				}

				if(!handlesWithoutRegions.isEmpty()) {
					AttributeHandleValueMapImpl privateHandleToValues = new AttributeHandleValueMapImpl();
					// Values of attributes without dimensions are copied into their own map,
					// forming one message with no region set.
					for (AttributeHandle handle : handlesWithoutRegions) {
						privateHandleToValues.putBytes(handle, handleValueMap.getBytes(handle));
					}
					Msg syntheticMsg = SyntheticMsg.createAttributeMsg(objectInstance, privateHandleToValues,
														   tag, orderType, attributeTransportType, time,
														   retraction != 0 ? new MessageRetractionHandleImpl(retraction) : null,
														   null,
														   from, messageSequence.next());
					enqueueMessage(syntheticMsg, sentAt, orderType);
				}

				if(!handlesWithRegions.isEmpty()) {
					AttributeHandleValueMapImpl privateHandleToValues = new AttributeHandleValueMapImpl();
					for (AttributeHandle handle : handlesWithRegions) {
						privateHandleToValues.putBytes(handle, handleValueMap.getBytes(handle));
					}
					Msg syntheticMsg = SyntheticMsg.createAttributeMsg(objectInstance, privateHandleToValues,
														   tag, orderType, attributeTransportType, time,
														   retraction != 0 ? new MessageRetractionHandleImpl(retraction) : null,
														   null,
														   from, messageSequence.next());
					enqueueMessage(syntheticMsg, sentAt, orderType);
				}

				Set<Map.Entry<RegionHandleSet, Set<AttributeHandle>>> entrySet = regionToHandles.entrySet();
				// One message per distinct region set, carrying that set with its values.
				for (Map.Entry<RegionHandleSet, Set<AttributeHandle>> entry : entrySet) {
					RegionHandleSet rhs = entry.getKey();
					Set<AttributeHandle> regionAttributeHandles = entry.getValue();
					AttributeHandleValueMapImpl privateHandleToValues = new AttributeHandleValueMapImpl();
					for (AttributeHandle handle : regionAttributeHandles) {
						privateHandleToValues.putBytes(handle, handleValueMap.getBytes(handle));
					}
					Msg syntheticMsg = SyntheticMsg.createAttributeMsg(objectInstance, privateHandleToValues,
														   tag, orderType, attributeTransportType, time,
														   retraction != 0 ? new MessageRetractionHandleImpl(retraction) : null,
														   rhs,
														   from, messageSequence.next());
					enqueueMessage(syntheticMsg, sentAt, orderType);
				}
			}
			else if(handleValueMap.size() != 0) {
				// Without region conveyance the filtered map is queued whole; a map emptied by
				// filtering queues nothing.
				Msg queuedMsg = SyntheticMsg.createAttributeMsg(objectInstance, handleValueMap,
													tag, orderType, attributeTransportType, time,
													retraction != 0 ? new MessageRetractionHandleImpl(retraction) : null,
													null,
													from, messageSequence.next());
				enqueueMessage(queuedMsg, sentAt, orderType);
			}
		} catch (AttributeNotDefined e1) {
			e1.printStackTrace();
		}
		finally {
			// Runs on every path, including unknown instances and errors, so each timestamp-order
			// update counts as received once.
			if(orderType.equals(OrderType.TIMESTAMP)) {
				timestampMessageProcessed(sentAt, fromFederate);
			}
		}
	}

	/**
	 * Example: with producing-federate conveyance on, id 7 gives handle 7 while 0 or a negative id
	 * gives null; with it off the result is always null.
	 */
	private FederateHandle federateHandleFor(int fromFederate) {
		return getRegulationFlag() && fromFederate > 0 ? FederateHandleImpl.intern(fromFederate) : null;
	}

	/**
	 * Filters the map in place. An attribute the local federate is not subscribed to is always
	 * removed. With updateTime set, an attribute is kept only if it has a pending request or more
	 * than getMinimumReflectInterval() has elapsed since its stored time; a kept attribute gets its
	 * time set to now. Example: stored time 1000, interval 200. At now 1150 the gap is 150, so the value is
	 * dropped. At now 1250 the gap is 250, so it is kept and the time becomes 1250. A gap of
	 * exactly 200 is dropped because the test is strict.
	 */
	private void filterAttributeValues(AttributeHandleSingleValueMapImpl handleValueMap, ObjectInstance objectInstance, long now, boolean updateTime) {
		// Subscription is judged against the instance's class as this federate knows it.
		ObjectClass oc = objectInstance.getObjectClass2();

		FDDDB fdd = federation.getFdd();
		int size = handleValueMap.size();
		for (int i = 0; i < size; i++) {
			int id = handleValueMap.idAt(i);
			if(id != -1) {
				Attribute attr = objectInstance.getAttribute(fdd.lookupAttribute(id));
				if(!attr.updateSubscriptionState(getFederateId(), oc)) {
					handleValueMap.removeAt(i);
				}
				else if(updateTime) {
					long diff = now - attr.getLastUpdateTime();
					if(attr.hasPendingRequest() || diff > attr.getMinimumReflectInterval()) {
						attr.setLastUpdateTime(now);
					} else {
						handleValueMap.removeAt(i);
					}
				}
			}
		}
	}

	@Override
	public void reflectAttributes(AttributeHandleValueMap handleValueMap, ObjectCallbackContext context, OrderType orderType, long now, boolean updateTime) {
		// Fast maps use the shared filter; other maps are filtered through their entry iterator
		// with the same subscription and rate rules.
		FDDDB fdd = federation.getFdd();
		ObjectInstance objectInstance = (ObjectInstance)context;

		if(handleValueMap instanceof AttributeHandleSingleValueMapImpl) {
			AttributeHandleSingleValueMapImpl fastMap = (AttributeHandleSingleValueMapImpl)handleValueMap;
			filterAttributeValues(fastMap, objectInstance, now, updateTime);
		}
		else {
			Iterator<Map.Entry<AttributeHandle, byte[]>> iterator = handleValueMap.entrySet()	.iterator();
			while (iterator.hasNext()) {
				Map.Entry<AttributeHandle, byte[]> entry = iterator.next();
				AttributeHandleImpl ah = (AttributeHandleImpl)entry.getKey();
				int id = ah.getId();

				Attribute attr = objectInstance.getAttribute(fdd.lookupAttribute(id));

				if(!attr.updateSubscriptionState(getFederateId(),  objectInstance.getObjectClass2())) {
					iterator.remove();
				}
				else if(updateTime) {
					long diff = now - attr.getLastUpdateTime();
					if(attr.hasPendingRequest() || diff > attr.getMinimumReflectInterval()) {
						attr.setLastUpdateTime(now);
					} else {
						iterator.remove();
					}
				}
			}
		}
	}

	/**
	 * Builds a value map from only the updates whose attribute is subscribed, then queues it the
	 * same way as sendAttributeUpdate. An unknown instance or attribute is reported, not thrown,
	 * and a timestamp-order update still counts as received.
	 */
	synchronized void sendAttributeUpdates(Integer objectHandle,
										   Collection<AttributeUpdate> attributeValues,
										   LogicalTime time,
										   OrderType orderType, byte[] tag,
										   int retraction, int markerCode,
										   TransportationTypeHandle attributeTransportType,
										   int fromFederate, long sentAt) {
		try {
			ObjectInstance objectInstance = federation.requireObjectInstance(objectHandle);

			AttributeHandleValueMapImpl handleValueMap = new AttributeHandleValueMapImpl();
			for (AttributeUpdate attributeUpdate : attributeValues) {
				if(attributeUpdate.attribute.updateSubscriptionState(getFederateId(), objectInstance.getObjectClass2())) {
					handleValueMap.putBytes(attributeUpdate.attribute.getHandle(), attributeUpdate.value);
				}
			}

			FederateHandle from = federateHandleFor(fromFederate);

			if(conveyRegionDesignatorSets) {
				Set<AttributeHandle> handlesWithoutRegions = Sets.newHashSet();
				Set<AttributeHandle> handlesWithRegions = Sets.newHashSet();
				RegionAttributeMap<RegionHandleSet, AttributeHandle> regionToHandles = new RegionAttributeMap<RegionHandleSet, AttributeHandle>();
				Set<AttributeHandleImpl> attributeHandles = (Set<AttributeHandleImpl>) (Set) handleValueMap.keySet();
				for (AttributeHandleImpl handle : attributeHandles) {
					Attribute attribute = objectInstance.getAttributeByHandle(handle);

					if(attribute.getDimensions().size() == 0) {
						handlesWithoutRegions.add(handle);
					}
					else {
						regionToHandles.put(regionsOf(attribute), handle);
					}
				}

				if(!handlesWithoutRegions.isEmpty()) {
					AttributeHandleValueMapImpl privateHandleToValues = new AttributeHandleValueMapImpl();
					for (AttributeHandle handle : handlesWithoutRegions) {
						privateHandleToValues.putBytes(handle, handleValueMap.getBytes(handle));
					}
					Msg syntheticMsg = SyntheticMsg.createAttributeMsg(objectInstance, privateHandleToValues,
														   tag, orderType, attributeTransportType, time,
														   retraction != 0 ? new MessageRetractionHandleImpl(retraction) : null,
														   null,
														   from, messageSequence.next());
					enqueueMessage(syntheticMsg, sentAt, orderType);
				}

				if(!handlesWithRegions.isEmpty()) {
					AttributeHandleValueMapImpl privateHandleToValues = new AttributeHandleValueMapImpl();
					for (AttributeHandle handle : handlesWithRegions) {
						privateHandleToValues.putBytes(handle, handleValueMap.getBytes(handle));
					}
					Msg syntheticMsg = SyntheticMsg.createAttributeMsg(objectInstance, privateHandleToValues,
														   tag, orderType, attributeTransportType, time,
														   retraction != 0 ? new MessageRetractionHandleImpl(retraction) : null,
														   null,
														   from, messageSequence.next());
					enqueueMessage(syntheticMsg, sentAt, orderType);
				}

				Set<Map.Entry<RegionHandleSet, Set<AttributeHandle>>> entrySet = regionToHandles.entrySet();
				for (Map.Entry<RegionHandleSet, Set<AttributeHandle>> entry : entrySet) {
					RegionHandleSet rhs = entry.getKey();
					Set<AttributeHandle> regionAttributeHandles = entry.getValue();
					AttributeHandleValueMapImpl privateHandleToValues = new AttributeHandleValueMapImpl();
					for (AttributeHandle handle : regionAttributeHandles) {
						privateHandleToValues.putBytes(handle, handleValueMap.getBytes(handle));
					}
					Msg syntheticMsg = SyntheticMsg.createAttributeMsg(objectInstance, privateHandleToValues,
														   tag, orderType, attributeTransportType, time,
														   retraction != 0 ? new MessageRetractionHandleImpl(retraction) : null,
														   rhs,
														   from, messageSequence.next());
					enqueueMessage(syntheticMsg, sentAt, orderType);
				}
			}
			else if(handleValueMap.size() != 0) {
				Msg queuedMsg = SyntheticMsg.createAttributeMsg(objectInstance, handleValueMap,
													tag, orderType, attributeTransportType, time,
													retraction != 0 ? new MessageRetractionHandleImpl(retraction) : null,
													null,
													from, messageSequence.next());
				enqueueMessage(queuedMsg, sentAt, orderType);
			}
		} catch (ObjectInstanceNotKnown e) {
			Debug.reportUnexpectedException("attributeUpdatesMom", e);
		} catch (AttributeNotDefined e) {
			Debug.reportUnexpectedException("attributeUpdatesMom", e);
		}
		finally {
			if(orderType.equals(OrderType.TIMESTAMP)) {
				timestampMessageProcessed(sentAt, fromFederate);
			}
		}
	}

	/**
	 * Wraps the handles in a single pair whose region set holds handle 0 and forwards
	 * objectHandle, the pair list and the tag to requestClassUpdateWithRegions.
	 */
	synchronized void requestAttributeUpdate(Integer objectHandle,
											 AttributeHandleSetImpl attributeHandles,
											 byte[] userSuppliedTag) throws RTIinternalError {
		RegionHandleSetImplEvolved regionHandleSet = new RegionHandleSetImplEvolved(new int[]{0});
		AttributeSetRegionSetPairList list = new AttributeSetRegionSetPairListImplEvolved();
		list.add(new AttributeRegionAssociation(attributeHandles, regionHandleSet));

		this.requestClassUpdateWithRegions(objectHandle, list, userSuppliedTag);
	}

	/**
	 * Visits every instance whose class is the given class or a subclass. The MOM federation and
	 * MOM federate instances are also forwarded the request. The callback lists only owned
	 * attributes for which isRegionRelevant accepts one of the regions. No callback is queued when
	 * that list is empty.
	 */
	synchronized void requestClassUpdateWithRegions(Integer objectClassHandle,
											     AttributeSetRegionSetPairList attributeSetRegionSetPairs,
											     byte[] userSuppliedTag) throws RTIinternalError {
		try {
			ObjectClass objectClass = federation.requireObjectClass(objectClassHandle);
			Iterator objectInstanceHandles = federation.objectInstanceIterator();

			while (objectInstanceHandles.hasNext()) {
				ObjectInstance instance = federation.nextObjectInstance(objectInstanceHandles);
				// isSubclassOf decides membership, so instances of subclasses are included.
				if (instance.getObjectClass().isSubclassOf(objectClass)) {
					// The MOM federation and MOM federate instances answer the request themselves,
					// in addition to the callback check below.
					if (momFederation.getInstanceHandle() != null && instance.getObjectId() == momFederation.getInstanceHandle().intValue()) {
						momFederation.provideAttributeValues(attributeSetRegionSetPairs);
					}

					if(instance.getObjectId() == momFederate.getObjectInstanceId().intValue()) {
						momFederate.requestAttributeUpdateWithRegions(attributeSetRegionSetPairs);
					}

					// Collected per instance; a handle appears once however many regions match.
					AttributeHandleSetImpl attributeHandles = new AttributeHandleSetImpl();

					for(AttributeRegionAssociation ass : attributeSetRegionSetPairs) {
						AttributeHandleSet ahset = ass.ahset;
						RegionHandleSet rhset = ass.rhset;

						for (AttributeHandleImpl handle : (Iterable<AttributeHandleImpl>) (Iterable) ahset) {
							Attribute attribute = instance.findAttributeByHandle(handle);
							for(RegionHandleImpl rh : (Iterable<RegionHandleImpl>) (Iterable) rhset) {
								// Every region of the pair is tried for every owned attribute; one
								// relevant region is enough to include the handle.
								Region r = federation.getForeignRegion(rh.asInteger());

								if (attribute.isOwnedByMe()) {
									boolean relevant = attribute.isRegionRelevant(r);
									if(relevant) {
										attributeHandles.addHandle(handle);
									}
								}
							}
						}
					}

					if(!attributeHandles.isEmpty()) {
						enqueueRequest(new AttributeUpdateCallback(	instance.getInstanceHandle(),
														attributeHandles,
														userSuppliedTag));
					}
				}
			}
		} catch (RTIexception e) {
			// Any RTI exception, such as an unknown class, is rethrown as an internal error
			// carrying the original message.
			throw new RTIinternalError("requestClassUpdateWithRegions "+e.getMessage()+" (909151012)");
		}
	}

	/**
	 * Provide-update request for one instance: MOM instances supply their values directly, then a
	 * callback lists the requested attributes this federate owns. Unknown instances are ignored.
	 */
	synchronized void updateManagedAttributes(Integer theObject,
											  AttributeHandleSetImpl attributes,
											  byte[] tag) {
		ObjectInstance objectInstance = federation.getObjectInstance(theObject.intValue());
		if (objectInstance == null)
			return;

		touchObjectInstance(objectInstance);

		if(momFederation == null) {
			Debug.println("getManagerFederation() == null");
		}
		else {
			if (theObject.equals(momFederation.getInstanceHandle())) {
				momFederation.provideAttributes(attributes);
			}
			else if(theObject.equals(getMom().getObjectInstanceId())) {
				getMom().requestAttributeUpdate(attributes);
			}
		}

		AttributeHandleSetImpl subsetAhs = new AttributeHandleSetImpl();
		for (AttributeHandleImpl attributeHandle : (Iterable<AttributeHandleImpl>) (Iterable) attributes) {
			Integer attribute = attributeHandle.toInteger();
			Attribute attr = objectInstance.findAttributeById(attribute);
			if(attr.isOwnedByMe()) {
				subsetAhs.addBoxedId(attribute);
			}
		}
		if (!subsetAhs.isEmpty()) {
			enqueueRequest(new AttributeUpdateCallback(	objectInstance.getInstanceHandle(),
											subsetAhs,
											tag));
		}
	}

	Map cache = new HashMap();

	/**
	 * Receives one interaction: the receiving class is resolved, parameters filtered, regions
	 * converted when conveyed, and the result queued. Any exception is printed, and a
	 * timestamp-order interaction always counts as received.
	 */
	synchronized void sendInteraction(Integer interactionHandle,
									  ParameterHandleValueMap parameterValues,
									  LogicalTime time,
									  OrderType orderType, byte[] tag,
									  RegionHandleSet regionHandleSet,
									  int retraction, int markerCode, long sentAt,
									  TransportationTypeHandle interactionTransportType,
									  int fromFederate)  {
		try {
			InteractionClass senderInteractionClass = federation.requireInteractionClass(interactionHandle);

			// MOM interactions are handled by the MOM federate and then still go through normal
			// delivery.
			if(senderInteractionClass.isPredefinedMom()) {
				momFederate.handleInteraction(senderInteractionClass, parameterValues);
			}

			InteractionClass interactionClass = null;

			// With delayed evaluation the sender's class is queued as is and
			// resolveReceivingInteractionClass decides later.
			if(delaySubscriptionEvaluation) {
				interactionClass = senderInteractionClass;
			}
			else {
				interactionClass = findSubscribedInteractionClass(senderInteractionClass, regionHandleSet);
			}
			// No subscribed class or no matching region: the interaction is dropped.
			if(interactionClass == null) {
				return;
			}

			ParameterHandleValueMap receivedParameterValues;
			// With receiver-side filtering off the map is passed on untouched.
			if (disableReceiverSideFilteringInteractions) {
				receivedParameterValues = parameterValues;
			} else {
				// Keep only the parameters known to the receiving class and its superclasses
				ParameterHandleValueMapImpl filteredParameterValues = new ParameterHandleValueMapImpl();
				// Example: received class A.B with parameter p defined on A, q on B and an unknown
				// r; the walk keeps p and q and drops r.
				InteractionClass parentClass = interactionClass;
				while (parentClass != null) {
					Iterator iterator = parentClass.getLocalParameterIterator();
					while (iterator.hasNext()) {
						ParameterHandleImpl ph = parentClass.nextParameterClass(iterator).getHandle();
						if (parameterValues.containsKey(ph)) {
							filteredParameterValues.putBytesRaw(ph, parameterValues.get(ph));
						}
					}
					parentClass = parentClass.getSuperClass();
				}
				receivedParameterValues = filteredParameterValues;
			}

			RegionHandleSet matchingRegionHandles = null;

			// Matching region handles are computed only with conveyRegionDesignatorSets set and a class that
			// has dimensions; otherwise the message carries null.
			if(conveyRegionDesignatorSets && interactionClass.getDimensionCount() != 0) {
				matchingRegionHandles = convertRegions(regionHandleSet, interactionClass);
			}

			queueInteraction(interactionClass, senderInteractionClass, receivedParameterValues,
				tag, orderType, interactionTransportType, time, retraction, matchingRegionHandles,
				sentAt, fromFederate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if(orderType.equals(OrderType.TIMESTAMP)) {
				timestampMessageProcessed(sentAt, fromFederate);
			}
		}
	}

	/**
	 * Walks up to the nearest class with a subscription of this federate, unless receiver-side
	 * filtering is off. Example: sent as A.B.C with a subscription only to A, the result is A. A
	 * region set additionally requires a subscribed region match; a null set is accepted.
	 */
	private InteractionClass findSubscribedInteractionClass(InteractionClass interactionClass, RegionHandleSet regionHandleSet) {
		if (!disableReceiverSideFilteringInteractions) {
			while (interactionClass != null && !interactionClass.hasSubscriptions(getFederateId())) {
				interactionClass = interactionClass.getSuperClass();
			}
			if (interactionClass == null) {
				return null; // nothing subscribed
			}
		}

		InteractionClass subscribedClass = null;
		if (regionHandleSet != null) {
			subscribedClass = interactionClass.findSubscribedRegion(getFederateId(), regionHandleSet, federation) != null ? interactionClass : null;
			if(subscribedClass == null) {
				return null;
			}
		}
		return interactionClass;
	}

	/**
	 * Deferred check for queued interactions. Timestamp-order with delayed evaluation walks up to
	 * a subscribed class, requires a region match when regions were sent, and strips in place any
	 * parameter the resolved class does not define. Otherwise the class is accepted only if it has
	 * a subscription itself.
	 */
	@Override
	public InteractionClass resolveReceivingInteractionClass(InteractionClass interactionClass,
											final RegionHandleSet rhs,
											ParameterHandleValueMap parameterHandleValueMap,
											OrderType order) {
		if(order == OrderType.TIMESTAMP && delaySubscriptionEvaluation) {
			while(interactionClass != null && !interactionClass.hasSubscriptions(getFederateId())) {
				interactionClass = interactionClass.getSuperClass();
			}
			if(interactionClass == null) {
				return null;
			}

			InteractionClass subscribedClass = null;

			if(rhs != null) {
				subscribedClass = interactionClass.findSubscribedRegion(getFederateId(), rhs, federation) != null ? interactionClass : null;

				if(subscribedClass == null) {
					return null;
				}
			}

			// Remove nonexistent parameters
			Iterator<Map.Entry<ParameterHandle, byte[]>> iterator = parameterHandleValueMap.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<ParameterHandle, byte[]> next = iterator.next();
				if(interactionClass.getParameterClass(((ParameterHandleImpl)next.getKey()).getBoxedId()) == null) {
					iterator.remove();
				}
			}

			return interactionClass;
		}
		else {
			if(interactionClass.hasSubscriptions(getFederateId())) {
				return interactionClass;
			}
			else {
				return null;
			}
		}
	}

	/**
	 * The producing federate is attached only when conveyed; retraction 0 means no retraction
	 * handle.
	 */
	private void queueInteraction(InteractionClass interactionClass,
						   InteractionClass senderInteractionClass,
						   ParameterHandleValueMap parameterValues,
						   byte[] userSuppliedTag,
						   OrderType orderType,
						   TransportationTypeHandle interactionTransportType,
						   LogicalTime time,
						   int retraction, RegionHandleSet reportingRegionHandleSet,
						   long sentAt, int fromFederate) {
		Msg queuedMsg = SyntheticMsg.createInteractionMsg(interactionClass, senderInteractionClass, parameterValues,
											userSuppliedTag, orderType, interactionTransportType, time,
											retraction != 0 ? new MessageRetractionHandleImpl(retraction) : null,
											reportingRegionHandleSet,
											federateHandleFor(fromFederate), messageSequence.next());

		enqueueMessage(queuedMsg, sentAt, orderType);
	}

	/**
	 * Applies the subscription change, clears cached regions on every interaction class, not only
	 * the changed one, and then recomputes the enabled state of the related classes.
	 */
	synchronized void newInteractionSubscription(Integer subscriptionId, Integer classHandle, Integer regionHandle, boolean active) throws InteractionClassNotDefined {
		logger.entering("MyFederate", "newInteractionSubscription");
		InteractionClass interactionClass = federation.requireInteractionClass(classHandle);

		Region currentRegion = getRegionByHandle(regionHandle);
		interactionClass.updateSubscription(subscriptionId, currentRegion, active);
		InteractionClass[] interactionClasses = federation.getInteractionClasses();
		for (int i = 0; i < interactionClasses.length; i++) {
			interactionClasses[i].clearRegions();
		}
		updateInteractionClass(interactionClass);
	}

	/**
	 * Removes the subscription for the region and recomputes in the same way as
	 * newInteractionSubscription.
	 */
	synchronized void removeInteractionParameter(Integer subscriptionId, Integer classHandle, Integer busyRegionHandle) throws InteractionClassNotDefined {
		InteractionClass interactionClass = federation.requireInteractionClass(classHandle);
		Region currentRegion = getRegionByHandle(busyRegionHandle);
		interactionClass.removeSubscribeInfo(subscriptionId, currentRegion);
		InteractionClass[] interactionClasses = federation.getInteractionClasses();
		for (int i = 0; i < interactionClasses.length; i++) {
			interactionClasses[i].clearRegions();
		}
		updateInteractionClass(interactionClass);
	}

	/**
	 * Tells the given federate which transport this federate uses for the class; an unknown
	 * federate is ignored.
	 */
	synchronized void updateTransportationType(Integer federateHandle, Integer classHandle) throws InteractionClassNotDefined {
		InteractionClass interactionClass = federation.requireInteractionClass(classHandle);
		TransportationTypeHandleImpl transportType = (TransportationTypeHandleImpl) interactionClass.getTransportType();
		PeerFederate peerFederate = federation.getFederate(federateHandle);
		if(peerFederate != null) {
			peerFederate.subscribeInteractionClassWithTransport(getFederateId(), interactionClass.getHandle(),
																transportType);
		}
	}

	/**
	 * Queues a transportation-type report callback for this federate's ambassador.
	 */
	synchronized void changeInteractionTransportation(Integer federateHandle, Integer classHandle, TransportationTypeHandle transportType) throws InteractionClassNotDefined {
		enqueueRequest(new ReportInteractionTransportationTypeCall(FederateHandleImpl.intern(federateHandle.intValue()), new InteractionClassHandleImpl(classHandle.intValue()), transportType));
	}

 

    

    

    /**
     * Reports the transportation type of an instance attribute to the requesting federate.
     * @param federateId The federate id of the federate making the request
     * @param objectInstanceHandle The object instance handle
     * @param attributeHandle The attribute handle
     * @throws ObjectInstanceNotKnown
     * @throws AttributeNotDefined
     */
    synchronized void queryTransportationType(Integer federateId, Integer objectInstanceHandle,
            Integer attributeHandle) throws ObjectInstanceNotKnown, AttributeNotDefined {
        // An unknown instance or attribute throws before the requesting federate is looked up.
        ObjectInstance instance = federation.requireObjectInstance(objectInstanceHandle);
        Attribute attribute = instance.findAttributeById(attributeHandle);

        // Get the requesting federate
        PeerFederate federate = federation.getFederate(federateId);
        if (federate == null) {
            Debug.println("Failed to find requesting federate in queryAttributeTransportationType");
            return;
        }

        // Owned attributes and attributes with their own type report that type; any other
        // attribute reports its class default, so the last two branches give the same answer.
        if (attribute.isOwnedByMe()) {
            federate.updateRegionTransport(objectInstanceHandle, attributeHandle, attribute.getTransportType());
        } else if (attribute.hasTransportationType()) {
            federate.updateRegionTransport(objectInstanceHandle, attributeHandle, attribute.getTransportType());
        } else if (attribute.isOwnedByOther()) {
            federate.updateRegionTransport(objectInstanceHandle, attributeHandle,
                    attribute.getAttributeClass().getDefaultTransportationType());
        } else {
            federate.updateRegionTransport(objectInstanceHandle, attributeHandle,
                    attribute.getAttributeClass().getDefaultTransportationType());
        }
    }

    /**
     * Queues a transportation-type report for the attribute; the instance must exist.
     */
    synchronized void setTransportationType(Integer objectInstanceHandle,
                                            Integer attributeHandle,
                                            TransportationTypeHandle transportationType)
                                                throws ObjectInstanceNotKnown {
        ObjectInstance instance = federation.requireObjectInstance(objectInstanceHandle);
        enqueueRequest(new ReportAttributeTransportationTypeCall(instance.getInstanceHandle(),
                AttributeHandleImpl.fromId(attributeHandle.intValue()), transportationType));
    }

    synchronized void associateAttributeRegions(Integer federateId, Integer objectInstanceHandle,
            AttributeSetRegionSetPairListImplEvolved ahrhs) throws AttributeNotDefined,
            ObjectInstanceNotKnown, InvalidRegion {
        ObjectInstance oldInstance = federation.getObjectInstance(objectInstanceHandle);
        // Every attribute of a pair gains all regions of that pair's set.
        for (AttributeRegionAssociation association : ahrhs) {
            AttributeHandleSet ahset = association.ahset;
            RegionHandleSetImplEvolved rhset = (RegionHandleSetImplEvolved) association.rhset;
            for (AttributeHandleImpl a : (Iterable<AttributeHandleImpl>) (Iterable) ahset) {
                Attribute attribute = oldInstance.findAttributeById(a.toInteger());
                attribute.addAssociatedRegions(rhset, this);
            }
        }
        
        // Bring the instance up to date with its new regions.
        refreshInstance(oldInstance);
        reflectInstance(oldInstance);
        applyTurnUpdates(oldInstance);
        sendAttributeUpdates(oldInstance, false);
    }

    synchronized void dissociateAttributeRegions(Integer federateId, Integer objectInstanceHandle,
            AttributeSetRegionSetPairListImplEvolved ahrhs) throws AttributeNotDefined,
            ObjectInstanceNotKnown, InvalidRegion {
        ObjectInstance oldInstance = federation.getObjectInstance(objectInstanceHandle);
        // Every attribute of a pair loses all regions of that pair's set.
        for (AttributeRegionAssociation association : ahrhs) {
            AttributeHandleSet ahset = association.ahset;
            RegionHandleSetImplEvolved rhset = (RegionHandleSetImplEvolved) association.rhset;
            for (AttributeHandleImpl a : (Iterable<AttributeHandleImpl>) (Iterable) ahset) {
                Attribute attribute = oldInstance.findAttributeById(a.toInteger());
                attribute.removeAssociatedRegions(rhset, this);
            }
        }
        
        // Bring the instance up to date with its remaining regions.
        refreshInstance(oldInstance);
        reflectInstance(oldInstance);
        applyTurnUpdates(oldInstance);
        sendAttributeUpdates(oldInstance, false);
    }

    /**
     * The federate monitor is taken inside the method so the time spent waiting for it can be
     * logged. The subscription tag is bumped first so cached receiver sets are rebuilt, then
     * subscriptions are added, publication recomputed and advisories rechecked; timing lines print
     * only when the call took over 40 ms.
     */
    void subscribeAttributesWithRegions(Integer federateId, Integer classId,
            AttributeHandleSetImpl attrHandles, Integer regionId, boolean isSubscribe,
            double maxRate) throws RTIinternalError {
        List list = Collections.synchronizedList(Lists.newArrayList());
        TimeLogger timeLogger = new TimeLogger(list);
        synchronized (this) {
            timeLogger.logSinceLast("Time to acquire MyFederate.this: %s");
            try {
                ObjectClass objectClass = federation.requireObjectClass(classId);
                Region region = getRegionByHandle(regionId);
                federation.updateSubscriptionTag(this);
                for (AttributeHandleImpl handle : (Iterable<AttributeHandleImpl>) (Iterable) attrHandles) {
                    objectClass
                            .getAttributeClass(handle.toInteger())
                            .addSubscription(federateId, classId, region, isSubscribe, maxRate);
                }
                timeLogger.logSinceLast("Time to add subscription (class = " + objectClass.getName() +
                        ", " + attrHandles.size() + " attributes): %s");
                propagateObjectClass(objectClass);
                timeLogger.logSinceLast("Time to check advisories: %s");
                updateObjectClass(objectClass);
                timeLogger.logSinceStart("Total time for newSubscribe from " + federateId +
                        ": %s");
                // Print the timing lines only when the whole call was slow.
                if (timeLogger.elapsedMillis() > 40L) {
                    TimeLogger.printLines(list);
                }
            } catch (ObjectClassNotDefined e) {
                throw new RTIinternalError(
                        "Cannot find object class newSubscribeObjectClassAttributeWithRegions (909151014)");
            } catch (AttributeNotDefined e) {
                throw new RTIinternalError(
                        "Attribute not defined in newSubscribeObjectClassAttributeWithRegions (909151015)");
            }
        }
    }

    /**
     * Adds the flag bits to every instance whose known class is a kind of the given class.
     */
    void updateInstanceAttributes(Integer classId, int flag) {
        for (ObjectInstance instance : federation.getObjectInstances()) {
            if (instance.getObjectClass2().isKindOf(classId)) {
                instance.addFlags(flag);
            }
        }
    }

    /**
     * Same as subscribeAttributesWithRegions, but each attribute is subscribed for every region of
     * its pair.
     */
    synchronized void subscribeRegionAttributes(Integer federateId, Integer classId,
            AttributeSetRegionSetPairListImplEvolved ahrh, boolean isSubscribe, double maxRate)
            throws RTIinternalError {
        try {
            ObjectClass objectClass = federation.requireObjectClass(classId);
            federation.updateSubscriptionTag(this);
            for (AttributeRegionAssociation association : ahrh) {
                AttributeHandleSetImpl ahset = (AttributeHandleSetImpl) association.ahset;
                RegionHandleSet rhset = association.rhset;
                for (AttributeHandleImpl handle : (Iterable<AttributeHandleImpl>) (Iterable) ahset) {
                    AttributeClass attrClass = objectClass.getAttributeClass(handle.toInteger());
                    for (RegionHandleImpl regionHandle : (Iterable<RegionHandleImpl>) (Iterable) rhset) {
                        attrClass.addSubscription(federateId, classId,
                                getRegionByHandle(regionHandle.asInteger()), isSubscribe, maxRate);
                    }
                }
            }
            propagateObjectClass(objectClass);
            updateObjectClass(objectClass);
        } catch (ObjectClassNotDefined e) {
            throw new RTIinternalError(
                    "Cannot find object class newSubscribeObjectClassAttributeWithRegions (909151014)");
        } catch (AttributeNotDefined e) {
            throw new RTIinternalError(
                    "Attribute not defined in newSubscribeObjectClassAttributeWithRegions (909151015)");
        }
    }

    /**
     * Legacy mode marks the class's instances and starts a batched advisory pass. Otherwise turn
     * updates and auto-provide are evaluated immediately for the class, and discovery and
     * reflection are left to the periodic advisory task.
     */
    void updateObjectClass(ObjectClass oc) {
        if (legacyMode) {
            updateInstanceAttributes(oc.getId(), 3);
            scheduleAdvisoryCheck();
        } else {
            checkTurnUpdatesOnOff(oc.getId());
            sendUpdatesForClass(oc.getId());
            // The advisory timer's pass (discovery, reflection, turn updates) for the change.
            scheduleDiscoveryCheck();
        }
    }

    /**
     * Removes, on every attribute class of the class, the given federate's subscription for the
     * region where it has one, then recomputes publication and advisories.
     */
    synchronized void updateSubscriptions(Integer federateId, Integer classId,
            Integer regionId, boolean isSubscribe, boolean allClasses) throws ObjectClassNotDefined,
            AttributeNotDefined, RTIinternalError {
        ObjectClass oc = federation.requireObjectClass(classId);
        Region region = getRegionByHandle(regionId);
        for (AttributeClass attributeClass : oc.getAttributeClasses()) {
            for (ObjectClassSubscribeInfo info : attributeClass.getSubscriptions(federateId)) {
            }
            if (attributeClass.hasSubscription(federateId, classId, region)) {
                attributeClass.removeSubscription(federateId, classId, region);
            }
            
            for (ObjectClassSubscribeInfo info : attributeClass.getSubscriptions(federateId)) {
            }
        }
    
        propagateObjectClass(oc);
        updateObjectClass(oc);
    }

    /**
     * For each handle, removes the given federate's default-region subscription, then recomputes
     * publication and advisories.
     */
    synchronized void subscribeAttributes(Integer federateId, Integer classId,
                                          AttributeHandleSetImpl attrHandles) throws RTIinternalError {
        try {
            ObjectClass objectClass = federation.requireObjectClass(classId);
            for (AttributeHandleImpl handle : (Iterable<AttributeHandleImpl>) (Iterable) attrHandles) {
                objectClass.getAttributeClass(handle.toInteger()).removeSubscription(federateId,
                                                                           classId, Federation.getDefaultRegion());
            }
            
            propagateObjectClass(objectClass);
            updateObjectClass(objectClass);
        } catch (ObjectClassNotDefined e) {
            throw new RTIinternalError("Cannot find object class newSubscribeObjectClassAttributeWithRegions (909151014)");
        } catch (AttributeNotDefined e) {
            throw new RTIinternalError("Attribute not defined in newSubscribeObjectClassAttributeWithRegions (909151015)");
        }
    }

    /**
     * Removes each attribute's subscription for every region of its pair, then recomputes
     * publication and advisories.
     */
    synchronized void unsubscribeRegionAttributes(Integer federateId, Integer classId,
            AttributeSetRegionSetPairListImplEvolved ahrh) throws RTIinternalError {
        try {
            ObjectClass objectClass = federation.requireObjectClass(classId);
            for (AttributeRegionAssociation association : ahrh) {
                AttributeHandleSetImpl ahset = (AttributeHandleSetImpl) association.ahset;
                RegionHandleSet rhset = association.rhset;
                for (AttributeHandleImpl handle : (Iterable<AttributeHandleImpl>) (Iterable) ahset) {
                    AttributeClass attrClass = objectClass.getAttributeClass(handle.toInteger());
                    for (RegionHandleImpl regionHandle : (Iterable<RegionHandleImpl>) (Iterable) rhset) {
                        attrClass.removeSubscription(federateId, classId,
                                getRegionByHandle(regionHandle.asInteger()));
                    }
                }
            }
            propagateObjectClass(objectClass);
            updateObjectClass(objectClass);
        } catch (ObjectClassNotDefined e) {
            throw new RTIinternalError(
                    "Cannot find object class newSubscribeObjectClassAttributeWithRegions (909151014)");
        } catch (AttributeNotDefined e) {
            throw new RTIinternalError(
                    "Attribute not defined in newSubscribeObjectClassAttributeWithRegions (909151015)");
        }
    }

    /**
     * A request is queued only when the state actually changes and the class is published with the
     * interaction relevance advisory switch on. The enabled flag is stored in every case, so a
     * change made while those conditions fail is recorded without a request and is not replayed
     * later.
     */
    private void setInteractionEnabled(InteractionClass ic, boolean interactionsEnabled) {
        if (ic.isAdviseState() != interactionsEnabled) {
            if (ic.isPublished() && isInteractionRelevanceAdvisory()) {
                if (interactionsEnabled) {
                    enqueueRequest(new TurnInteractionsOnCall(ic.getHandle()));
                } else {
                    enqueueRequest(new TurnInteractionsOffCall(ic.getHandle()));
                }
            }
            ic.setAdviseState(interactionsEnabled);
        }
    }
    
    /** Updates the enabled state of every interaction class related to the given one. */
    synchronized void updateInteractionClass(InteractionClass ic) {
        recordSendTime();
        InteractionClass[] classes = federation.getInteractionClasses();
        for (int i = 0; i < classes.length; i++) {
            InteractionClass testClass = classes[i];
            if (testClass.matchesClass(ic)) {
                // A class is enabled when it is published and has any active subscription, whether
                // another federate's or this one's.
                boolean enableTestClass = testClass.isPublished() && 
                        (testClass.hasOtherActiveSubscriptions(getFederateId()) || testClass.hasActiveSubscription(getFederateId()));
                setInteractionEnabled(testClass, enableTestClass);
            }
        }
    }

    /** Updates the publication state of every object class related to the given one. */
    void propagateObjectClass(ObjectClass oc) {
        recordSendTime();
        ObjectClass[] classes = federation.getObjectClasses();
        Integer classId = oc.getId();
        for (int i = 0; i < classes.length; i++) {
            ObjectClass testClass = classes[i];
            // Every class for which isKindOf holds is re-evaluated, not only the one passed in.
            if (testClass.isKindOf(classId)) {
                updatePublication(testClass);
            }
        }
    }

    /** Refreshes the publication state of a single object class. */
    void refreshObjectClass(ObjectClass oc) {
        updatePublication(oc);
    }
    
    /**
     * Walks from the class up through its superclasses. computePublished passes a federate id as
     * classId, so the result is the nearest class that federate subscribes to.
     */
    private ObjectClass findClassWithHandle(ObjectClass oc, Integer classId) {
        // Walk from the class up through its superclasses to the first one that matches
        ObjectClass parentClass = oc;
        while (parentClass != null) {
            if (parentClass.isSubscribedBy(classId)) {
                return parentClass;
            }
            parentClass = parentClass.getSuperclass();
        }
        return null;
    }

    /** Updates the publication states of a single object class. */
    synchronized void updatePublication(ObjectClass oc) {
        // Ignored classes never change state.
        if (oc.isIgnored()) {
            return;
        }
        boolean publishFlag = computePublished(oc);
        // Start and stop callbacks go out only on a real change of a declared class with class
        // relevance advisory on; the stored flag changes in every case.
        if (oc.isPublished() != publishFlag) {
            if (oc.isDeclared()) {
                if (isClassRelevanceAdvisory()) {
                    if (publishFlag) {
                        enqueueRequest(new StartRegistrationForObjectClassCall(
                                oc.getHandle()));
                    } else {
                        enqueueRequest(new StopRegistrationForObjectClassCall(
                                oc.getHandle()));
                    }
                }
            }
            oc.setPublished(publishFlag);
        }
    }

    /**
     * True as soon as any federate in the federation array subscribes, at the nearest class it
     * subscribes to, to an attribute this federate publishes on the class. Example: this federate
     * publishes attribute x on A.B, a peer subscribes to A with x; the walk from A.B reaches A and
     * x matches.
     */
    private boolean computePublished(ObjectClass ocPublish) {
        ImmutableSet attrs = ocPublish.getPublishedAttributes(getFederateId());
        // The federate array is read and scanned under the federation monitor.
        synchronized(federation) {
            PeerFederate[] federates = federation.getFederateArray();
            for (PeerFederate fed : federates) {
                Integer fedId = fed.getFederateId();
                ObjectClass ocSubscribe = findClassWithHandle(ocPublish, fedId);
                if (ocSubscribe == null) {
                    continue;
                }
                for (Object object : attrs) {
                    AttributeClass attr = (AttributeClass) object;
                    if (attr.isSubscribed(fedId, ocSubscribe.getId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Relevant means owned by another federate, on an instance this federate knows, with a
     * subscription at the instance's known class whose region isRegionRelevant accepts.
     */
    private boolean isAttributeRelevant(ObjectInstance instance, Attribute attribute) {
        Integer classId = instance.getObjectClass2().getId();
        if (attribute.isOwnedByMe()) {
            // We don't check relevancy for owned attributes.
            return false;
        }
        if (!attribute.isOwnedByOther()) {
            return false;
        }
        if (!hasPendingCallback(instance.getObjectId())) {
            return false;
        }
        for (ObjectClassSubscribeInfo cInfo : attribute.getAttributeClass().getSubscriptions(
                getFederateId())) {
            if (cInfo.getClassId().equals(classId)) {
                if (attribute.isRegionRelevant(cInfo.getRegion())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void collectRelevantAttributes(ObjectInstance instance,
            AttributeHandleSetImpl ahset) {
        // Only attributes out of scope are examined: those that became relevant go in scope and,
        // when a set is given, are listed in it.
        for (Iterator iterator = instance.attributeIterator(); iterator.hasNext();) {
            Attribute attribute = instance.nextAttribute(iterator);
            if (!attribute.isInScope()) {
                if (isAttributeRelevant(instance, attribute)) {
                    attribute.setInScope(true);
                    if (ahset != null) {
                        ahset.addId(attribute.getAttributeClass().getId());
                    }
                }
            }
        }
    }

    /**
     * Unknown instances are skipped. With attribute relevance advisory on, newly relevant
     * attributes are reported in one in-scope callback; otherwise only their scope flags change.
     */
    synchronized void reflectAttributes(ObjectInstance instance) {
        counters.advisoryChecks.incrementAndGet();
        
        if (!hasPendingCallback(instance.getObjectId())) {
            return;
        }

        if (isAttributeRelevanceAdvisory()) {
            AttributeHandleSetImpl ahset = new AttributeHandleSetImpl();
            collectRelevantAttributes(instance, ahset);
            if (!ahset.isEmpty()) {
                enqueueRequest(new AttributesInScopeCallback(instance.getInstanceHandle(),
                        ahset));
            }
        } else {
            // Without advisories, only the relevant flags are set.
            collectRelevantAttributes(instance, null);
        }
    }

    /**
     * In-scope attributes that stopped being relevant go out of scope; those still subscribed and
     * not owned here are listed, and the out-of-scope callback is queued only with attribute
     * relevance advisory on.
     */
    synchronized void releaseIrrelevantAttributes(ObjectInstance instance, boolean isInstanceDeleted) {
        counters.advisoryCompletions.incrementAndGet();
        AttributeHandleSetImpl ahset = new AttributeHandleSetImpl();
        for (Iterator iterator = instance.attributeIterator(); iterator.hasNext();) {
            Attribute attribute = instance.nextAttribute(iterator);
            if (attribute.isInScope()) {
                if (!isAttributeRelevant(instance, attribute)) {
                    attribute.setInScope(false);
                    Integer classId = instance.getObjectClass2().getId();
                    boolean isSubscribed = attribute.getAttributeClass().isSubscribed(getFederateId(), classId);
                    if (isInstanceDeleted) {
                        if (isSubscribed) {
                            if (!attribute.isOwnedByMe()) {
                                ahset.addId(attribute.getAttributeClass().getId());
                            }
                        }
                    } else {
                        if (isSubscribed) {
                            if (!attribute.isOwnedByMe()) {
                                ahset.addId(attribute.getAttributeClass().getId());
                            }
                        }
                    }
                }
            }
        }
        if (isAttributeRelevanceAdvisory() && !ahset.isEmpty()) {
            enqueueRequest(new AttributesOutOfScopeCallback(instance.getInstanceHandle(),
                    ahset));
        }
    }

    /** Checks if the federate has an active subscription for this attribute. */
    @GuardedBy("this")
    private boolean isSubscribedToClass(ObjectInstance instance, Attribute attribute, Integer federateId) {
        // Uses the class the given federate knows the instance as; without such a mapping it has
        // no subscription.
        Integer objectClassId = findMappedId(federateId, Integer.valueOf(instance.getObjectId()));
        if (objectClassId == null) {
            return false;
        }
        for (ObjectClassSubscribeInfo cInfo : attribute.getAttributeClass().getSubscriptions(federateId)) {
            if (cInfo.isActive() && cInfo.getClassId().equals(objectClassId)) {
                if (attribute.isRegionRelevant(cInfo.getRegion())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts the federates, other than the attribute's owner, that have an active
     * subscription matching this object instance attribute.
     */
    @GuardedBy("this")
    private int countOtherMatches(ObjectInstance instance, Attribute attribute) {
        // An owner id of 0 gives 0 at once.
        if (attribute.getOwnerId().intValue() == 0) {
            return 0;
        }
        int count = 0;
        // Federates are scanned under the federation monitor, skipping the owner.
        synchronized (federation) {
            PeerFederate[] feds = federation.getFederateArray();
            for (int i = 0; i < feds.length; i++) {
                PeerFederate peer = feds[i];
                // Skip the owner
                if (peer.getFederateId().equals(attribute.getOwnerId())) {
                    continue;
                }
                if (isSubscribedToClass(instance, attribute, peer.getFederateId())) {
                    count++;
                }
            }
        }
        return count;
    }
    
    /** Returns the effective subscription rate for an instance attribute. 
     * @param instance The instance to query
     * @param attribute The attribute within the instance to query
     * @return the maximum subscription rate for the attribute
     */
    public synchronized Double getMaxUpdateRate(ObjectInstance instance, Attribute attribute) {
        // The maximum over every federate's matching subscription rate; zero when this federate
        // does not own the attribute or nobody subscribes.
        Double updateRate = NumericLimits.zero;
        // Attributes that are not owned by the federate should be ignored.
        if (!attribute.isOwnedByMe()) {
            return NumericLimits.zero;
        }
        PeerFederate[] federates = federation.getFederateArray();
        for (int i = 0; i < federates.length; i++) {
            PeerFederate federate = federates[i];
            Double updateRateSubscription = getUpdateRate(instance, attribute, federate.getFederateId());
            if (updateRateSubscription > updateRate) {
                updateRate = updateRateSubscription;
            }
        }
        return updateRate;
    }
    
    /** Checks if the federate has an active subscription for this attribute and if so
     * returns the update rate of the subscription.
     */
    @GuardedBy("this")
    private Double getUpdateRate(ObjectInstance instance, Attribute attribute, Integer originFederateId) {
        Double updateRate = NumericLimits.zero;
        // Without a class mapping, or with a mapped class the federation does not define, the rate
        // is zero.
        Integer federateClassId = findMappedId(originFederateId, Integer.valueOf(instance.getObjectId()));
        if (federateClassId == null) {
            return NumericLimits.zero;
        }
        ObjectClass objectClass;
        try {
            objectClass = federation.requireObjectClass(federateClassId);
        } catch (ObjectClassNotDefined ne) {
            return NumericLimits.zero;
        }
        
        // Either accept any class that the federate's class matches, or only that exact class.
        Predicate clpred;
        // Relaxed mode accepts subscriptions at any class the known class is a kind of; strict
        // mode accepts only the known class itself.
        if (matchAllClasses) {
            clpred = new Predicate() {
                public boolean matches(Integer classId) {
                    return objectClass.isKindOf(classId);
                }

                @Override
                public boolean apply(Object input) {
                    return matches((Integer) input);
                }
            };
        } else {
            clpred = new Predicate() {
                public boolean matches(Integer objectClassId) {
                    return objectClassId.equals(federateClassId);
                }

                @Override
                public boolean apply(Object input) {
                    return matches((Integer) input);
                }
            };
        }
        
        AttributeClass attrClass = attribute.getAttributeClass();
        // Takes the highest rate among active, matching subscriptions with a relevant region.
        // Example: relevant rates 10 and 30 give 30.
        for (ObjectClassSubscribeInfo cInfo : attrClass.getSubscriptions(originFederateId)) {
            if (cInfo.isActive() && clpred.apply(cInfo.getClassId())) {
                if (attribute.isRegionRelevant(cInfo.getRegion())) {
                    if (cInfo.getRate() > updateRate) {
                        updateRate = cInfo.getRate();
                    }
                }
            }
        }
        return updateRate;
    }
    
    /**
     * Groups every attribute of the instance under its maximum subscribed rate; attributes this
     * federate does not own always land under zero.
     */
    private void groupAttributesByRate(ObjectInstance instance, Multimap<Double, Attribute> updateRateMap) {
        for (Attribute attribute : instance.getAttributes()) {
            updateRateMap.put(getMaxUpdateRate(instance, attribute), attribute);
        }
    }
 
    @GuardedBy("this")
    private void updateAttributeCounts(ObjectInstance instance, AttributeHandleSet ahset) {
        // Stores each attribute's new interest count and lists owned attributes whose count rose.
        // Example: 1 to 2 is listed; 2 to 1 and 2 to 2 are not.
        for (Attribute a : instance.getAttributes()) {
            int count = countOtherMatches(instance, a);
            int previousCount = a.getInterestCount();
            
            if (count > previousCount) {
                if (ahset != null) {
                    if (a.isOwnedByMe()) {
                        ahset.add(a.getHandle());
                    }
                }
            }
            a.setInterestCount(count);
        }
    }

  private DiscoveryState discoveryState = DiscoveryState.Idle;

  /**
   * Reports rate changes per instance: attributes are grouped by maximum subscribed rate, and each
   * group with attributes whose last reported rate differs yields one callback. The last reported
   * rate is updated even when asynchronous delivery is off and no callback is queued, so such
   * changes are not reported later.
   */
  synchronized void applyTurnUpdates(ObjectInstance instance) {
    if (turnUpdatesSuppressed) {
      return;
    }
    counters.applyTurnUpdatesCalls.incrementAndGet();
    Multimap<Double, Attribute> attributesByTurnOnFrags = ArrayListMultimap.create();
    groupAttributesByRate(instance, attributesByTurnOnFrags);
    for (double rate : attributesByTurnOnFrags.keySet()) {
      // Rate 0 turns updates off; only owned attributes are listed, though the recorded rate
      // changes for every attribute in the group.
      if (rate == 0.0) {
        Collection<Attribute> attributeCollection = attributesByTurnOnFrags.get(NumericLimits.zero);
        AttributeHandleSet set = new AttributeHandleSetImpl();
        for (Attribute attribute : attributeCollection) {
          if (attribute.getLastReportedRate() != rate) {
            attribute.setLastReportedRate(rate);
            if (attribute.isOwnedByMe()) {
              set.add(attribute.getHandle());
            }
          }
        }
        if (!set.isEmpty() && isAsynchronousDeliveryEnabled()) {
          enqueueRequest(new TurnUpdatesOffForObjectInstanceCall(instance.getInstanceHandle(), set));
        }
      } else if (rate == Double.MAX_VALUE) {
        // Unlimited rate: updates are turned on without a rate.
        Collection<Attribute> attributeCollection = attributesByTurnOnFrags.get(NumericLimits.max);
        AttributeHandleSet set = new AttributeHandleSetImpl();
        for (Attribute attribute : attributeCollection) {
          if (attribute.getLastReportedRate() != rate) {
            set.add(attribute.getHandle());
            attribute.setLastReportedRate(rate);
          }
        }
        if (!set.isEmpty() && isAsynchronousDeliveryEnabled()) {
          enqueueRequest(new TurnUpdatesOnForObjectInstanceCall(instance.getInstanceHandle(), set));
        }
      } else {
        // Any other rate turns updates on with that rate. Example: an owned attribute last
        // reported at 0 that now has a subscriber at 5 is recorded at 5 and listed.
        Collection<Attribute> attributeCollection = attributesByTurnOnFrags.get(rate);
        AttributeHandleSet set = new AttributeHandleSetImpl();
        for (Attribute attribute : attributeCollection) {
          if (attribute.getLastReportedRate() != rate) {
            set.add(attribute.getHandle());
            attribute.setLastReportedRate(rate);
          }
        }
        if (!set.isEmpty() && isAsynchronousDeliveryEnabled()) {
          enqueueRequest(new TurnUpdatesOnForObjectInstanceCall(instance.getInstanceHandle(), set, rate));
        }
      }
    }
  }

  /**
   * Applies turn updates to every instance whose known class is a kind of the given class; timing
   * prints only over 40 ms.
   */
  synchronized void checkTurnUpdatesOnOff(Integer classHandle) {
    if (turnUpdatesSuppressed) {
      return;
    }
    TimeLogger timeLogger = new TimeLogger(getFederateName() + " checkTurnUpdatesOnOff: ");
    Iterator<ObjectInstance> iterator = federation.objectInstanceIterator();
    while (iterator.hasNext()) {
      ObjectInstance instance = federation.nextObjectInstance(iterator);
      if (instance.getObjectClass2().isKindOf(classHandle)) {
        applyTurnUpdates(instance);
      }
    }
    timeLogger.logSinceStart("complete %s");
    if (timeLogger.elapsedMillis() > 40L) {
      timeLogger.print();
    }
  }

  synchronized void applyAllTurnUpdates() {
    Iterator<ObjectInstance> iterator = federation.objectInstanceIterator();
    while (iterator.hasNext()) {
      ObjectInstance instance = federation.nextObjectInstance(iterator);
      applyTurnUpdates(instance);
    }
  }

  synchronized void sendAllRegulatedAttributes() {
    Iterator<ObjectInstance> iterator = federation.objectInstanceIterator();
    while (iterator.hasNext()) {
      ObjectInstance instance = federation.nextObjectInstance(iterator);
      sendRegulatedAttributes(instance);
    }
  }

  /**
   * Requests values of the owned attributes that some other federate subscribes to, with the
   * default tag; nothing is queued when there are none.
   */
  synchronized void sendRegulatedAttributes(ObjectInstance instance) {
    AttributeHandleSetImpl attributes = new AttributeHandleSetImpl();
    Iterator iterator = instance.attributeIterator();
    while (iterator.hasNext()) {
      Attribute attribute = instance.nextAttribute(iterator);
      if (attribute.isOwnedByMe() && countOtherMatches(instance, attribute) != 0) {
        attributes.addHandle(attribute.getHandle());
      }
    }
    if (!attributes.isEmpty()) {
      enqueueRequest(new AttributeUpdateCallback(instance.getInstanceHandle(), attributes, ConfigConstants.DEFAULT_TAG));
    }
  }

  /**
   * Attributes with an unlimited rate that this federate does not own drop their cached
   * subscription; owned ones keep it.
   */
  private void resetDirtyFlags(ObjectInstance instance) {
    for (Attribute attribute : instance.getAttributes()) {
      if (attribute.isUnlimitedRate()) {
        if (!attribute.isOwnedByMe()) {
          attribute.resetSubscription();
        }
      }
    }
  }

  /**
   * Wraps resetDirtyFlags under the federate monitor.
   */
  synchronized void resetInstanceFlags(ObjectInstance instance) {
    resetDirtyFlags(instance);
  }

  synchronized void resetFlagsForClass(Integer classHandle) {
    Iterator<ObjectInstance> iterator = federation.objectInstanceIterator();
    while (iterator.hasNext()) {
      ObjectInstance instance = federation.nextObjectInstance(iterator);
      if (instance.getObjectClass2().isKindOf(classHandle)) {
        resetInstanceFlags(instance);
      }
    }
  }

  /**
   * Interest counts are refreshed in every case. With auto-provide on, owned attributes whose
   * count rose get a provide-update callback, unless checkIfAnyAttributeHasExpired is true, in
   * which case those rises are absorbed without a callback.
   */
  synchronized void sendAttributeUpdates(ObjectInstance instance, boolean checkIfAnyAttributeHasExpired) {
    if (attributeUpdatesSuppressed) {
      return;
    }
    counters.sendAttributeUpdatesCalls.incrementAndGet();
    if (isAutoProvide()) {
      AttributeHandleSet attributes = new AttributeHandleSetImpl();
      updateAttributeCounts(instance, attributes);
      if (!attributes.isEmpty() && !checkIfAnyAttributeHasExpired) {
        enqueueRequest(new AttributeUpdateCallback(instance.getInstanceHandle(), attributes, ConfigConstants.DEFAULT_TAG));
      }
    } else {
      updateAttributeCounts(instance, (AttributeHandleSet) null);
    }
  }

  synchronized void sendUpdatesForClass(Integer classHandle) {
    if (attributeUpdatesSuppressed) {
      return;
    }
    Iterator<ObjectInstance> iterator = federation.objectInstanceIterator();
    while (iterator.hasNext()) {
      ObjectInstance instance = federation.nextObjectInstance(iterator);
      if (instance.getObjectClass2().isKindOf(classHandle)) {
        sendAttributeUpdates(instance, false);
      }
    }
  }

  synchronized void sendAllUpdates() {
    Iterator<ObjectInstance> iterator = federation.objectInstanceIterator();
    while (iterator.hasNext()) {
      ObjectInstance instance = federation.nextObjectInstance(iterator);
      sendAttributeUpdates(instance, false);
    }
  }

  /**
   * Example with the default 5000: 4999 queued items leave room, 5000 do not.
   */
  boolean hasRoomForCallbacks() {
    int count = queues.messageQueue.size() + queues.priorityQueue.size() + queues.attributeQueue.size();
    return count < maxCallbackQueueLength;
  }

  /**
   * Timestamp-order messages go into the priority queue and the time state is told about them;
   * others go to the FIFO queue. Afterwards expired FIFO messages may be purged and a waiting tick
   * is woken.
   */
  void enqueueMessage(Msg msg, long senderHandle, OrderType orderType) {
    if (orderType.equals(OrderType.TIMESTAMP)) {
      queues.priorityQueue.add(msg);
      getTimeState().handleMessage(this, msg);
      // Debug line only when constrained and the message is stamped before the latest send time;
      // the shift prints the upper 32 bits of the passed value.
      if (isTimeConstrainedEnabled() && msg._theTime.compareTo(getLatestTime()) < 0) {
        Debug.println("Msg from " + (senderHandle >> 32) + " ts " + msg._theTime
            + " received at fedTime " + getFederateTime() + " with GALT " + getGalt()
        );
      }
    } else {
      queues.messageQueue.add(msg);
    }
    purgeExpiredMessages();
    flushBacklog();
  }

  /**
   * Service callbacks come first, wrapped with a fresh sequence number; then the FIFO queue. The
   * timestamp-order queue is not consulted.
   */
  synchronized Msg nextMessage() {
    if (!running) {
      return null;
    }
    CallbackTask callbackTask = nextMessage2();
    if (callbackTask != null) {
      return new MsgSimpleWrapper(callbackTask, messageSequence.next());
    } else {
      if (queues.messageQueue.isEmpty()) {
        return null;
      } else {
        return queues.messageQueue.poll();
      }
    }
  }

  private boolean inTick = false;

  void waitForSignal(long waitMicros) throws InterruptedException {
    // Checked before taking the lock, so a pending early return skips the wait entirely.
    if (earlyReturnRequested) {
      throw new EarlyReturnFromEvoke();
    }
    long waitForMillis = TimeUnits.microsToMillis(waitMicros);
    // Short waits return without blocking and without touching the flags. Example: threshold 5 and
    // a 3 ms wait return at once.
    if (waitForMillis > waitForPacketThreshold) {
      synchronized (lock) {
        if (earlyReturnRequested) {
          throw new EarlyReturnFromEvoke();
        }
        inTick = true;
        boolean sendPacket;
        // inPacketWindow is consumed here: it skips the wait once and is then cleared.
        // packetsAvailable, by contrast, is cleared at the end of each completed pass.
        if (inPacketWindow) {
          inPacketWindow = false;
          sendPacket = true;
        } else {
          sendPacket = packetsAvailable;
        }
        if (!sendPacket) {
          boolean backlogIsEmpty;
          synchronized (backlogLock) {
            backlogIsEmpty = backlog.isEmpty();
          }
          // A pending backlog shortens the wait
          if (!backlogIsEmpty) {
            // With backlog pending the wait becomes exactly 200 ms, whatever was requested.
            waitForMillis = 200;
          }
          // Object.wait can end early on a notify; tick's loop rechecks the clock and calls again
          // while time remains.
          lock.wait(waitForMillis);
          if (earlyReturnRequested) {
            throw new EarlyReturnFromEvoke();
          }
        } else if (earlyReturnRequested) {
          throw new EarlyReturnFromEvoke();
        }
        inTick = false;
        packetsAvailable = false;
      }
    }
  }

  /**
   * Signals only: it sets packetsAvailable and wakes every thread waiting on lock, so the next
   * waitForSignal returns without waiting once.
   */
  void flushBacklog() {
    synchronized (lock) {
      packetsAvailable = true;
      lock.notifyAll();
    }
  }

  /**
   * Adds a federate that sent a hello: forces any running tick to leave, then, under hostLock and
   * the federate monitor, connects back, registers the federate, loads its FOM when included,
   * writes the reply, creates its regions and registers its MOM instance.
   */
  void processHello(HelloMessage hello, Connection2 peerConnection, DataOutputStream out) throws RTIinternalError {
    final List<String> callLog = Collections.synchronizedList(Lists.newArrayList());
    TimeLogger t = new TimeLogger(callLog, getFederateName() + " hello: ");
    synchronized (lock) {
      // Setting the flag before taking hostLock makes a thread in waitForSignal or shouldYield
      // throw EarlyReturnFromEvoke and leave tick before the locks below are taken.
      earlyReturnRequested = true;
      packetsAvailable = true;
      lock.notifyAll();
    }
    synchronized (hostLock) {
      synchronized (this) {
        // Cleared once both locks are held, so later ticks run normally.
        earlyReturnRequested = false;
        t.logSinceLast("Time to acquire MyFederate.this: %s");
        try {
          // Determine the Internet address of the peer federate:
          peerConnection.connect(LocalAddressResolver.resolveHost(hello.getAddress()), hello.getPort());
          final Integer peerHandle = hello.getFederateHandle();
          PeerListener connectionHandler = new PeerListener(getFederateId(), peerHandle, peerConnection, this);
          final int localPort = peerConnection.getPort();
          PeerFederate peerFederate = new PeerFederate(hello.getFederateType(), hello.getFederateName(), peerHandle, connectionHandler, localPort);
          Set<String> peerCapabilities = hello.getCapabilities();
          peerFederate.setCapabilities(peerCapabilities);
          t.logSinceLast("Time to prepare PeerFederate: %s");
          // Registered with the federation before the FOM and the reply, so the later steps can
          // find the new federate.
          federation.addFederate(peerHandle, peerFederate);
          t.logSinceLast("Time to add federate to federation: %s");
          // Only a hello that carries the FOM updates the MIM, module designators, FDD archive and
          // loaded FOM.
          if (hello.includesFom()) {
            federation.setMimDesignator(hello.getMimDesignator());
            federation.updateFomModuleDesignators(hello.getFomModuleDesignators());
            federation.setCurrentFddZip(hello.getFddZip());
            federation.loadFom(hello.getFom());
            t.logSinceLast("Time to update FOM: %s");
          }
          // The reply carries capabilities only when the sender advertised
          // CAP_HELLO_RESPONSE_HAS_CAPS.
          writeHelloResponse(out, peerCapabilities.contains("CAP_HELLO_RESPONSE_HAS_CAPS"));
          t.logSinceLast("Time to write federate data: %s");
          // A federate without CAP_NEW_HEADER switches the whole component to the old header
          // format.
          if (!peerCapabilities.contains("CAP_NEW_HEADER")) {
            context.setNewHeaderEnabled(false);
          }
          // Region creation errors are printed and do not abort the hello.
          try {
            FederationOperations.createRegions(peerHandle, federation);
          } catch (RTIinternalError e1) {
            e1.printStackTrace();
          } catch (RegionDoesNotContainSpecifiedDimension e) {
            e.printStackTrace();
          }
          sendMomRegistration(peerHandle, hello.getMomObjectHandle());
          t.logSinceLast("Time to update MOM: %s");
          t.logSinceStart("Hello complete: %s");
          if (t.elapsedMillis() > 40) {
            TimeLogger.printLines(callLog);
          }
        } catch (UnknownHostException e) {
          String message = "Federate '" + getFederateName() + "<" + getFederateId()
              + ">' cannot use your advertised address ('" + hello.getAddress() + "')";
          // An unusable advertised address is reported as a refusal; any other failure becomes
          // hello.failed with the cause's message.
          throw new RTIinternalError("federate.was.refused.by.existing.federate");
        } catch (Exception e) {
          Debug.reportUnexpectedException("Hello", e);
          throw new RTIinternalError("hello.failed" + "||" + e.getMessage());
        }
      }
    }
  }

  /**
   * Creates the other federate's MOM federate instance locally, as if registered by it, with the
   * MOM federate attributes in region (peerHandle << 16) + 1. Example: handle 3 gives region
   * 196609, and the name is the class name followed by classHandle.
   */
  private void sendMomRegistration(Integer peerHandle, int classHandle) {
    ObjectClass foc = federation.getFederateObjectClass();
    AttributeHandleSetImpl attributes = (AttributeHandleSetImpl) momFederate.getFederateAttributes();
    AttributeHandleSetImpl embeddedAtts = new AttributeHandleSetImpl();
    RegionHandleSet regionHandles = new RegionHandleSetImplEvolved();
    regionHandles.add(new RegionHandleImpl((peerHandle << 16) + 1));
    AttributeRegionAssociation ara = new AttributeRegionAssociation(attributes, regionHandles);
    AttributeSetRegionSetPairListImplEvolved pairs = new AttributeSetRegionSetPairListImplEvolved();
    pairs.addAssociation(ara);
    int publisherId = peerHandle;
    String objectName = foc.getName() + classHandle;
    newInstance(foc.getId(), objectName, classHandle, publisherId, embeddedAtts,
        pairs, true);
  }

  /**
   * Writes the reply in the order readPeerFederateData reads it: optional marker and capabilities,
   * federate id, MOM federate handle, instances, regions, interaction subscriptions, object
   * subscriptions and attribute regions. Both sides must change together.
   */
  void writeHelloResponse(DataOutputStream out, boolean useNewHeader) throws IOException, RTIinternalError {
    if (useNewHeader) {
      // The -1 marker tells the reader a capability set follows; a reader seeing any other first
      // int takes it as the federate id.
      out.writeInt(-1);
      HashSet<String> capabilities = new HashSet<>(Version.CAPABILITIES);
      KeyValueSets.putEntry(capabilities, "CAP_ADVISORY_MODE", advisoryMode.name());
      PropertiesWriter.write(out, capabilities);
    }
    out.writeInt(getFederateId());
    out.writeInt(momFederate.getFederateObjectHandle());
    writeObjectInstances(out);
    federation.writeRegions(out);
    writeInteractionSubscriptions(out);
    writeObjectSubscriptions(out);
    writeAttributeValues(out);
  }

  /**
   * Only non-internal instances with at least one owned attribute are sent; each record holds
   * class id, name, object id, whether the name is in regionNames, and the owned attribute ids.
   */
  void writeObjectInstances(DataOutputStream out) throws IOException, RTIinternalError {
    List<ObjectInstance> list = Lists.newArrayListWithExpectedSize(federation.getObjectInstanceCount());
    for (ObjectInstance instance : federation.getObjectInstances()) {
      if (instance.isInternal()) {
        continue;
      }
      for (Attribute attribute : instance.getAttributes()) {
        if (attribute.isOwnedByMe()) {
          list.add(instance);
          break;
        }
      }
    }
    // Count first, so the reader knows how many records follow.
    out.writeInt(list.size());
    for (ObjectInstance instance : list) {
      out.writeInt(instance.getObjectClass().getId());
      out.writeUTF(instance.getName());
      out.writeInt(instance.getObjectId());
      out.writeBoolean(containsName(instance.getName()));
      List<Integer> ownedAttributes = Lists.newArrayList();
      for (Attribute attribute : instance.getAttributes()) {
        if (attribute.isOwnedByMe()) {
          ownedAttributes.add(attribute.getAttributeClass().getId());
        }
      }
      out.writeInt(ownedAttributes.size());
      for (Integer handle : ownedAttributes) {
        out.writeInt(handle);
      }
    }
  }

  /**
   * Per subscription: region id, this federate's id, class handle and the passive flag, which the
   * reader turns into active = !passive.
   */
  void writeInteractionSubscriptions(DataOutputStream out) throws IOException, RTIinternalError {
    InteractionClass[] classes = federation.getInteractionClasses();
    List<InteractionClassSubscribeInfo> subscriptions = Lists.newArrayListWithCapacity(classes.length);
    for (InteractionClass clazz : classes) {
      subscriptions.addAll(clazz.getSubscribeInfos(getFederateId()));
    }
    out.writeInt(subscriptions.size());
    for (InteractionClassSubscribeInfo subscription : subscriptions) {
      out.writeInt(subscription.getRegion().getRegionId());
      out.writeInt(getFederateId());
      out.writeInt(subscription.getClassHandle());
      out.writeBoolean(subscription.isPassive());
    }
  }

  /**
   * Applies each subscription with the subscriber id from the stream; peerHandle itself is not
   * used. Regions are then cleared on every class and enabled states recomputed from the root.
   */
  void readInteractionSubscriptions(Integer peerHandle, DataInput in) throws IOException, InteractionClassNotDefined, RTIinternalError {
    int count = in.readInt();
    for (int i = 0; i < count; i++) {
      Integer regionHandle = in.readInt();
      Integer subscriberHandle = in.readInt();
      Integer classHandle = in.readInt();
      boolean payload = in.readBoolean();
      final InteractionClass clazz = federation.requireInteractionClass(classHandle);
      clazz.updateSubscription(subscriberHandle, getRegionByHandle(regionHandle), !payload);
    }
    for (InteractionClass clazz : federation.getInteractionClasses()) {
      clazz.clearRegions();
    }
    updateInteractionClass(getInteractionRoot());
  }

  /**
   * Looked up by name on first use and cached.
   */
  private InteractionClass getInteractionRoot() {
    if (interactionRoot == null) {
      interactionRoot = federation.getInteractionClassByName("HLAinteractionRoot");
    }
    return interactionRoot;
  }

  void writeObjectSubscriptions(DataOutputStream out) throws IOException, RTIinternalError {
    for (ObjectClass clazz : federation.getObjectClasses()) {
      Integer classHandle = clazz.getId();
      out.writeInt(classHandle);
      for (AttributeClass attribute : clazz.getAttributeClasses()) {
        List<ObjectClassSubscribeInfo> subscriptions = attribute.getSubscribeInfos(getFederateId()).
            stream().filter((s) -> s.getClassHandle().equals(classHandle)).collect(Collectors.toList());
        if (!subscriptions.isEmpty()) {
          out.writeInt(attribute.getId());
          out.writeInt(subscriptions.size());
          for (ObjectClassSubscribeInfo info : subscriptions) {
            out.writeInt(info.getRegion().getRegionId());
            out.writeBoolean(info.isPassive());
            out.writeDouble(info.getRate());
          }
        }
      }
      out.writeInt(-1);
    }
    out.writeInt(-1);
  }

  void writeAttributeValues(DataOutputStream out) throws IOException, RTIinternalError {
    for (ObjectInstance instance : federation.getObjectInstances()) {
      if (instance.isInternal()) {
        continue;
      }
      boolean hasWrittenObjectHandle = false;
      for (Attribute attribute : instance.getAttributes()) {
        if (attribute.isOwnedByMe() && attribute.getRegionCount() != 0) {
          if (!hasWrittenObjectHandle) {
            out.writeInt(instance.getObjectId());
            hasWrittenObjectHandle = true;
          }
          out.writeInt(attribute.getIndex());
          attribute.writeRegions(out);
          out.writeInt(-1);
        }
      }
      if (hasWrittenObjectHandle) {
        out.writeInt(-1);
      }
    }
    out.writeInt(-1);
  }

  void readAttributeRegions(Integer firstFederateHandle, DataInput in) throws IOException, ObjectInstanceNotKnown, AttributeNotDefined, RTIinternalError {
    try {
      federation.getFdd();
      while (true) {
        Integer instanceHandle = in.readInt();
        if (instanceHandle == -1) {
          break;
        }
        ObjectInstance instance = federation.requireObjectInstance(instanceHandle);
        while (true) {
          int attributeHandle = in.readInt();
          if (attributeHandle == -1) {
            break;
          }
          Attribute attribute = instance.getAttributeById(attributeHandle);
          while (true) {
            Integer regionHandle = in.readInt();
            if (regionHandle == -1) {
              break;
            }
            Region region = getRegionByHandle(regionHandle);
            if (region != null) {
              attribute.addAssociatedRegion(region, this);
            }
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }



    private static class InstanceEntry {
        private final boolean flag;
        private int handle;
        private ObjectInstance instance;
        private LogicalTime time;

        InstanceEntry(boolean flag, int handle, ObjectInstance instance, LogicalTime time) {
            this.flag = flag;
            this.handle = handle;
            this.instance = instance;
            this.time = time;
        }
    }

    void readUpdates(Integer id, DataInput in) throws IOException, ObjectClassNotDefined, AttributeNotDefined,
            FederateNotExecutionMember, RTIinternalError {
        federation.getFdd();
        for (; ; ) {
            Integer classHandle = in.readInt();
            if (classHandle == -1) {
                break;
            }
            ObjectClass objectClass = federation.requireObjectClass(classHandle);
            for (; ; ) {
                Integer attrHandle = in.readInt();
                if (attrHandle == -1) {
                    break;
                }
                AttributeClass attributeClass = objectClass.attributeClass(attrHandle);
                int size = in.readInt();
                for (int i = 0; i < size; i++) {
                    attributeClass
                            .applyUpdate(id, classHandle, getRegionByHandle(in.readInt()), in.readBoolean(), in.readDouble());
                }
            }
        }
    }

    void readPeerFederateData(DataInput in, PeerFederate peerFederate, Connection2 peerConnection)
            throws RTIinternalError {
        StringBuffer buf = new StringBuffer();
        try {
            synchronized (federation) {
                int handle = in.readInt();
                Set<String> capabilities = Version.PRE_V5_CAPABILITIES;
                if (handle == -1) {
                    capabilities = PropertiesWriter.readSet(in);
                    handle = in.readInt();
                }
                peerFederate.setCapabilities(capabilities);
                if (capabilities.contains("CAP_NEW_HEADER")) {
                    peerConnection.setHeaderFormat(true);
                } else {
                    peerConnection.setHeaderFormat(false);
                    context.setNewHeaderEnabled(false);
                }
                Integer federateId = handle;
                handle = in.readInt();
                Integer momFederateId = handle;
                readInstances(federateId, in);
                sendMomRegistration(federateId, momFederateId.intValue());
                buf.append(" Instances,");
                federation.readRegions(in);
                buf.append(" Regions,");
                readInteractionSubscriptions(federateId, in);
                buf.append(" Interactions,");
                readUpdates(federateId, in);
                buf.append(" Objects classes,");
                readAttributeRegions(federateId, in);
                buf.append(" Associations,");
            }
        } catch (IOException e) {
            throw new RTIinternalError("IOException in readPeerFederateData (909151020)");
        } catch (InteractionClassNotDefined e) {
            throw new RTIinternalError("Interaction class not defined in readPeerFederateData (909151021)");
        } catch (ObjectClassNotDefined e) {
            throw new RTIinternalError("Object class not defined in readPeerFederateData (909151022)");
        } catch (AttributeNotDefined e) {
            throw new RTIinternalError("Attribute class not defined in readPeerFederateData (909151023)");
        } catch (ObjectInstanceNotKnown e) {
            throw new RTIinternalError("Object not known in readPeerFederateData" + buf + " (909151024)");
        } catch (FederateNotExecutionMember e) {
            throw new RTIinternalError("Federate not execution member in readPeerFederateData (909151025)");
        }
    }

    void readInstances(Integer id, DataInput in) throws IOException, RTIinternalError {
        int c = in.readInt();
        for (int i = 0; i < c; i++) {
            Integer classHandle = in.readInt();
            String name = in.readUTF();
            Integer objectId = in.readInt();
            boolean provideAttributeValueUpdate = in.readBoolean();
            AttributeHandleSetImpl handles = new AttributeHandleSetImpl();
            int n = in.readInt();
            for (int j = 0; j < n; j++) {
                handles.addId(in.readInt());
            }
            ObjectClass oc;
            try {
                oc = federation.requireObjectClass(classHandle);
            } catch (ObjectClassNotDefined e) {
                throw new RTIinternalError("Invalid object class (" + classHandle + ") for instance " + name + "("
                        + objectId + ") in join (909151026)");
            }
            ObjectInstance instance = federation.getObjectInstance(objectId.intValue());
            if (instance == null) {
                instance = new ObjectInstance(oc, objectId, name, id, handles, provideAttributeValueUpdate);
                federation.restoreObjectInstance(objectId.intValue(), instance);
            } else {
                instance.setOwnership(id, handles);
            }
        }
    }

    final void reflectInstance(ObjectInstance instance) {
        reflectAttributes(instance);
        releaseIrrelevantAttributes(instance, true);
    }

    void reflectAllInstances() {
        for (Iterator i = federation.objectInstanceIterator(); i.hasNext(); ) {
            reflectInstance((ObjectInstance) i.next());
        }
    }

    synchronized void applyRegion(Region r) {
        updateRegion(r);
        scheduleDiscoveryCheck();
    }

    void handleRegion(Region r) {
        if (!r.isInUse()) {
            return;
        }
        synchronized (federation) {
            updateRegionAssociations(r);
        }
    }

    private void updateRegionAssociations(Region r) {
        if (r.hasAssociates()) {
            for (RegionAssociation regionAssociation : associationPool.associations()) {
                if (regionAssociation.contains(r)) {
                    regionAssociation.invalidate();
                }
            }
        }
        for (ObjectClass objectClass : federation.getObjectClasses()) {
            for (AttributeClass ac : objectClass.getAttributeClasses()) {
                if (ac.affectedByAdd(getFederateId(), r)) {
                    ac.refresh();
                }
            }
        }
    }

    void updateRegion(Region region) {
        if (!region.isInUse()) {
            return;
        }
        // The receivers each attribute cached were matched against the old ranges.
        federation.updateSubscriptionTag(this);
        for (RegionAssociation regionAssociation : associationPool.associations()) {
            if (regionAssociation.contains(region)) {
                regionAssociation.invalidate();
            }
        }
        for (ObjectClass objectClass : federation.getObjectClasses()) {
            for (AttributeClass ac : objectClass.getAttributeClasses()) {
                if (ac.affectedByRemove(getFederateId(), region)) {
                    ac.refresh();
                }
            }
        }
    }

    synchronized void disconnectFederate(Integer id, DisconnectType type) throws RTIinternalError {
        try {
            if (!isJoined()) {
                return;
            }
            for (ObjectClass oc : federation.getObjectClasses()) {
                oc.removeFederate(id.intValue());
                oc.clearFederate(id);
            }
            federation.updateSubscriptionTag(this);
            propagateObjectClass(federation.getObjectClass("HLAobjectRoot"));
            applyAllTurnUpdates();
            sendAllUpdates();
            for (InteractionClass ic : federation.getInteractionClasses()) {
                ic.removeSubscribeInfos(id);
                ic.clearRegions();
            }
            updateInteractionClass(getInteractionRoot());
            FederationOperations.deleteRegions(id, federation);
            PeerFederate peerFederate = federation.getFederate(id);
            if (peerFederate != null) {
                String federateName = peerFederate.getFederateName();
                federation.removeFederate(id);
                if (type == DisconnectType.UNCONTROLLED && running) {
                    momFederate.reportDisconnect(id, federateName, null, disconnectReason(type));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RTIinternalError("goodbye failed (909151030)");
        }
    }

    private String disconnectReason(DisconnectType type) {
        switch (type) {
            case CONTROLLED:
                return "Controlled disconnect";
            case UNCONTROLLED:
                return "Uncontrolled disconnect";
            default:
                return "";
        }
    }

    synchronized void ejectFederate(int federateId) {
        PeerFederate peerFederate = federation.getFederate(federateId);
        if (peerFederate != null) {
            peerFederate.setSuspended(false);
        }
        try {
            disconnectFederate(federateId, DisconnectType.UNCONTROLLED);
        } catch (RTIinternalError e) {
            e.printStackTrace();
        }
    }

    synchronized void notifyEjection(int federateId, String federateName, LogicalTime logicalTime,
            DisconnectType type) {
        momFederate.reportDisconnect(federateId, federateName, logicalTime, disconnectReason(type));
        ejectFederate(federateId);
    }

    synchronized void updateAttributes(Integer instanceId, Integer ownerId, ArrayList attributeIds,
            ArrayList ownerIds) throws RTIinternalError {
        ObjectInstance instance = federation.getObjectInstance(instanceId.intValue());
        if (instance == null) {
            return;
        }
        boolean requestPublication = false;
        boolean inScope = false;
        for (int i = 0; i < attributeIds.size(); i++) {
            Integer attributeId = (Integer) attributeIds.get(i);
            Integer newOwnerId = (Integer) ownerIds.get(i);
            Attribute attribute = instance.findAttributeById(attributeId);
            attribute.removeRegionsOfOwner(newOwnerId, this);
            // Owner 0 maps to setOwnership(0, 0), this federate to kind 1, and any other federate to
            // kind 2. Only kind 2 causes the instance to be propagated and reflected again.
            if (ownerId.intValue() == 0) {
                attribute.setOwnership(0, 0);
                inScope = true;
            } else if (ownerId.equals(getFederateId())) {
                attribute.setOwnership(1, ownerId.intValue());
                inScope = true;
            } else {
                attribute.setOwnership(2, ownerId.intValue());
                requestPublication = true;
                inScope = true;
            }
        }
        if (requestPublication) {
            propagateObjectClass(instance.getObjectClass());
            reflectAttributes(instance);
        }
        if (inScope) {
            releaseIrrelevantAttributes(instance, true);
        }
    }

    public synchronized void reportMsgRecv(long timeMicros, int byteCount) {
        try {
            context.getState().recordRecv(timeMicros, byteCount, getFederateId().intValue());
        } catch (RTIinternalError e) {
            e.printStackTrace();
        }
    }

    public void reportMsgSent(long timeMicros, int byteCount) {
        try {
            context.getState().recordSent(timeMicros, getFederateId().intValue(), byteCount);
        } catch (RTIinternalError e) {
            DebugLog.error("Internal error in reportMsgSent");
        }
    }

    public void reportMsgSentMulticast(long timeMicros, int[] federateIds) {
        try {
            context.getState().recordSentMulticast(timeMicros, getFederateId().intValue(), federateIds);
        } catch (RTIinternalError e) {
            DebugLog.error("Internal error in reportMsgSent");
        }
    }

    boolean isAtOrAfter(LogicalTime time) throws InvalidLogicalTime {
        return time.compareTo(latestTime) >= 0;
    }

    void enqueueRequest(CallbackTask callbackTask) {
        msgCounter.incrementAndGet();
        queues.attributeQueue.add(callbackTask);
        flushBacklog();
    }

    private void checkReportBeforeTick() {
        queues.attributeQueue.clear();
        queues.messageQueue.clear();
        queues.priorityQueue.clear();

        synchronized (backlogLock) {
            backlog.clear();
        }
    }

    /**
     * Tasks from the attribute queue always come before time-ordered messages. Each one is wrapped
     * with the next sequence number from messageSequence. Without time regulation, logicalTime is
     * not used.
     */
    synchronized Msg pollMsg(LogicalTime logicalTime) {
        CallbackTask callbackTask = nextMessage2();
        if (callbackTask != null) {
            return new MsgSimpleWrapper(callbackTask, messageSequence.next());
        }
        if (isTimeConstrainedEnabled()) {
            return pollTso(logicalTime);
        }
        return pollSimple();
    }

    synchronized Msg pollMsgIfRunning(LogicalTime logicalTime) {
        if (!running) {
            return null;
        }
        CallbackTask callbackTask = nextMessage2();
        if (callbackTask != null) {
            return new MsgSimpleWrapper(callbackTask, messageSequence.next());
        }
        if (isTimeConstrainedEnabled()) {
            return pollFifo(logicalTime);
        }
        return pollSimple();
    }

    ArrayList<Msg> drainQueue() {
        ArrayList<Msg> drain = Lists.newArrayListWithExpectedSize(queues.priorityQueue.size());
        queues.priorityQueue.drainTo(drain);
        return drain;
    }

    private Msg pollFifo(LogicalTime limit) {
        Msg message = queues.priorityQueue.peek();
        if (message != null) {
            if (federateState.pending
                    && federateState.time.compareTo(message._theTime) < 0
                    && federateState.time.compareTo(limit) <= 0
                    && federateState.time.compareTo(getGalt()) < 0) {
                return SyntheticMsg.initiateFederateSave(federateState.saveLabel, federateState.time, messageSequence.next());
            } else {
                queues.priorityQueue.poll();
                return message;
            }
        } else {
            if (federateState.pending
                    && federateState.time.compareTo(limit) <= 0
                    && federateState.time.compareTo(getGalt()) < 0) {
                return SyntheticMsg.initiateFederateSave(federateState.saveLabel, federateState.time, messageSequence.next());
            } else {
                return null;
            }
        }
    }

    private Msg pollTso(LogicalTime t) {
        Msg message = queues.priorityQueue.peek();
        if (message != null) {
            if (federateState.pending
                    && federateState.time.compareTo(message._theTime) < 0
                    && federateState.time.compareTo(t) <= 0
                    && federateState.time.compareTo(getGalt()) < 0) {
                return SyntheticMsg.initiateFederateSave(federateState.saveLabel, federateState.time, messageSequence.next());
            }
            if (message._theTime.compareTo(t) <= 0) {
                queues.priorityQueue.poll();
                return message;
            }
            return null;
        } else {
            if (federateState.pending
                    && federateState.time.compareTo(t) <= 0
                    && federateState.time.compareTo(getGalt()) < 0) {
                return SyntheticMsg.initiateFederateSave(federateState.saveLabel, federateState.time, messageSequence.next());
            }
            return null;
        }
    }

    private Msg pollSimple() {
        return queues.priorityQueue.poll();
    }

    void enqueueMsg(Msg message) {
        if (message instanceof MsgInitiateFederateSave) {
            return;
        }
        queues.priorityQueue.add(message);
    }

    void processRequest(CallbackTask callbackTask) throws RestoreInProgress {
        long start = 0;
        try {
            disallowSendOnGrantedTime = false;
            runningThread.set(Thread.currentThread());
            start = currentTime();
            long latency = start - callbackTask.getCreatedAt();
            dispatchLatency.addSample((int) latency, start);
            callbackTask.invoke(this);
            if (disallowSendOnGrantedTime) {
                throw new RestoreInProgress("Restore performed during callback. Restart callback loop.");
            }
        } finally {
            runningThread.set(null);
            long stop = currentTime();
            long duration = stop - start;
            dispatchedCallbackCount.getAndIncrement();
            callbackStats.addSample((int) duration, stop);
        }
    }

    void processMsg(Msg message, boolean realtime, boolean alwaysEnqueued)
            throws SaveInProgress, RestoreInProgress {
        long start = 0;
        try {
            disallowSendOnGrantedTime = false;
            runningThread.set(Thread.currentThread());
            start = currentTime();
            long latency = start - message.getConstructionTimeMillis();
            dispatchLatency.addSample((int) latency, start);
            message.deliver(this, realtime, alwaysEnqueued, clock.now(), getAmbassador());
            if (disallowSendOnGrantedTime) {
                throw new RestoreInProgress("Restore performed during callback. Restart callback loop.");
            }
        } catch (SaveInProgress e) {
            throw new SaveInProgress(e.getMessage());
        } finally {
            runningThread.set(null);
            long stop = currentTime();
            long duration = stop - start;
            dispatchedCallbackCount.getAndIncrement();
            callbackStats.addSample((int) duration, stop);
        }
    }

    // Returns true if any callback was dispatched during this tick.
    @Override
    public boolean tick(double minimum, double maximum) {
        if (!singleThread) {
            // Callbacks arrive on their own thread; the call still lasts the minimum time.
            try {
                Thread.sleep(TimeUnits.microsToMillis(TimeUnits.secondsToMicros(minimum)));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return false;
        }
        if (evokeReturnsImmediately && !isCallbacksEnabled()) {
            return false;
        }
        long startTime = clock.now();
        int beforeTickSnapshot = dispatchedCallbackCount.get();

        if (reportBeforeTick) {
            printTickStats("PreTick:  ");
        }

        tickInProgress.begin();
        setDrainMode(maximum == 0);
        purgeAndFlush();
        try {
            long startNow = clock.now();
            long end = startNow + TimeUnits.secondsToMicros(minimum);
            long endMax = startNow + TimeUnits.secondsToMicros(maximum);
            if (callbacksEnabled) {
                // With minimum 0, end equals startNow, so the body runs once with no wait. Callbacks
                // are evoked until the minimum has passed; in drain mode the loop stops as soon as
                // any dispatch is counted.
                for (long t = startNow; t <= end; t = clock.now()) {
                    long sleepTime1 = end - t;
                    if (sleepTime1 != 0) {
                        waitForSignal(sleepTime1);
                    }
                    advanceTime(endMax);

                    if (drainMode && dispatchedCallbackCount.get() != beforeTickSnapshot) {
                        break;
                    }
                }
            } else {
                if (disableEarlyCallbacks) {
                    long sleepTime = TimeUnits.microsToMillis(end - startNow);
                    if (sleepTime != 0) {
                        Thread.sleep(sleepTime);
                    }
                }
                long t = startNow;
                while (t <= end) {
                    advanceTime(endMax);
                    if (drainMode && dispatchedCallbackCount.get() != beforeTickSnapshot) {
                        break;
                    }
                    t = clock.now();
                    long sleepTime2 = end - t;
                    if (sleepTime2 < 0) {
                        break;
                    }
                    waitForSignal(sleepTime2);
                }
            }
        } catch (InterruptedException | EarlyReturnFromEvoke e) {
            // an interrupt, or the early return a peer's hello asks for, ends the tick early
        } finally {
            purgeDeleted();
            tickInProgress.end();
        }
        if (reportAfterTick) {
            long end = clock.now();
            long tickTime = end - startTime;
            printTickStats("PostTick: (" + tickTime + ") ");
        }
        boolean result = beforeTickSnapshot != dispatchedCallbackCount.get();
        return result;
    }

    @Override
    public void onEjected() {
        LrcRtiAmbassador ambassador = getRtiAmbassador();
        if (ambassador != null) {
            ambassador.handleConnectionLost();
        }
    }

    void runAll() {
        long start = clock.now();

        purgeAndFlush();
        try {
            advanceTime(Long.MAX_VALUE);
        } finally {
            purgeDeleted();
            if (reportAfterTick) {
                long end = clock.now();
                long tickTime = end - start;
                printTickStats("PostTick: (" + tickTime + ") ");
            }
        }
    }

    private int lastPendingSize = 0;

    private long cutoffTimeMicros;
    private int callbackCount;

    private boolean reachedCutoffTime;

    private boolean drainMode;

    private void printTickStats(String prefix) {
        int fifo = queues.messageQueue.size();
        int tso = queues.priorityQueue.size();
        int simp = queues.attributeQueue.size();
        System.out.println(
                clock.now() + " " + prefix + "FIFO: " + fifo + ", TSO: " + tso + ", SIMP: " + simp + ", DROP: "
                        + droppedUpdateCount + ", DISP: " + dispatchedCallbackCount.get() + ". " + "No multicast");

        lastPendingSize = tso;
    }

    private void setDrainMode(boolean drain) { this.drainMode = drain; }

    private void resetTickWindow(long newCutoffTime) {
        this.cutoffTimeMicros = newCutoffTime;
        this.callbackCount = 0;
        this.reachedCutoffTime = false;
    }

    private boolean restored;

    public LogicalTime getLatestTime() {
        return latestTime;
    }

    /**
     * Frozen and drain mode always yield. A requested early return throws instead of yielding.
     * Once reachedCutoffTime is set it stays set here, and the clock is no longer read.
     */
    boolean shouldYield() {
        if (this.frozen) {
            return true;
        }
        if (drainMode) return true;
        if (earlyReturnRequested) {
            throw new EarlyReturnFromEvoke();
        }
        // the clock is only consulted on every tenth call
        if (!reachedCutoffTime) reachedCutoffTime = callbackCount++ % 10 == 0 && clock.now() > cutoffTimeMicros;
        if (reachedCutoffTime) {
            synchronized (lock) {
                inPacketWindow = true;
            }
        }
        return reachedCutoffTime;
    }

    private void advanceTime(long epochTimeMicros) {
        activeThread = Thread.currentThread();
        resetTickWindow(epochTimeMicros);
        if (!isCallbacksEnabled()) {
            return;
        }
        deliverCallbacks();
    }

    private void deliverCallbacks() {
        synchronized (saveGuard) {
            boolean isIdle;
            while (true) { // retried while a restore is in progress
                try {
                    isIdle = drainQueue2();
                    if (isIdle) {
                        return;
                    }
                    getTimeState().process(this);
                } catch (SaveInProgress ex) {
                    return;
                } catch (RestoreInProgress ex) {
                    continue;
                }
                break;
            }
        }
    }

    private boolean drainQueue2() throws RestoreInProgress {
        do {
            CallbackTask curr = nextMessage2();
            if (curr == null) {
                return false;
            }
            processRequest(curr);
            if (shouldYield()) {
                return true;
            }
        } while (true);
    }

    private CallbackTask nextMessage2() {
        synchronized (this) {
            if (!running) {
                return null;
            }
            if (queues.attributeQueue.isEmpty()) return null;
            return queues.attributeQueue.dequeue();
        }
    }

    private void purgeAndFlush() {
        processPendingDeletes();
        releaseExpiredBacklog();
    }

    private void releaseExpiredBacklog() {
        long now = Clock.now();
        synchronized (backlogLock) {
            BacklogEntry entry;
            for (; ; ) {
                entry = backlog.pollFirst();
                if (entry == null) {
                    return;
                }
                if (now < entry.getTime()) {
                    break;
                }
                processBacklogEntry(entry);
            }
            backlog.addFirst(entry);
        }
    }

    private void flushAllBacklog() {
        synchronized (backlogLock) {
            for (; ; ) {
                BacklogEntry entry = backlog.pollFirst();
                if (entry == null) {
                    break;
                }
                processBacklogEntry(entry);
            }
        }
    }

    private void cancelBacklogFor(String msgId) {
        synchronized (backlogLock) {
            Iterator<BacklogEntry> it = backlog.iterator();
            while (it.hasNext()) {
                BacklogEntry entry = it.next();
                if (String.valueOf(entry.getInstance().getObjectId()).equals(msgId)) {
                    processBacklogEntry(entry);
                    it.remove();
                    break;
                }
            }
        }
    }

    private void purgeDeleted() {
        processPendingDeletes();
    }

    private void placeholder(String name) {}

    // Runs each deferred operation flagged on the instance and clears its flag.
    private void applyPendingOps(ObjectInstance instance) {
        if (instance.hasPendingOp(1)) {
            applyTurnUpdates(instance);
            instance.clearPendingOp(1);
        }
        if (instance.hasPendingOp(2)) {
            sendAttributeUpdates(instance, false);
            instance.clearPendingOp(2);
        }
        if (instance.hasPendingOp(4)) {
            reflectAttributes(instance);
            instance.clearPendingOp(4);
        }
        if (instance.hasPendingOp(8)) {
            releaseIrrelevantAttributes(instance, true);
            instance.clearPendingOp(8);
        }
    }

    /**
     * Multicast needs all of these: the federate has joined, a multicast group is set up, the
     * length is at least the threshold (the default 0 admits every length), transport is best
     * effort, and the order is not timestamp. Reliable transport never multicasts.
     */
    boolean isMulticastAllowed(int length, OrderType orderType,
                               TransportationTypeHandle transportation) {
        if (!isJoined() || getMulticastFederate() == null) {
            return false;
        }
        if (length < multicastThreshold) {
            return false;
        }
        if (transportation.equals(TransportationTypeHandleImpl.bestEffort)) {
            if (orderType != OrderType.TIMESTAMP) {
                Debug.println("Multicast");
                return true;
            }
        }
        return false;
    }

    public String getFederationTag() {
        return federationTag;
    }

    public void setTags(String[] tags) {
        pendingNames = tags;
    }

    public void setPayload(byte[] encodedBuffer) {
        this.encodedBuffer = encodedBuffer;
    }

    public byte[] getPayload() {
        return encodedBuffer;
    }

    public void sendInformation(FederationExecutionInformationSetImpl localSet) {
        enqueueRequest(new ReportFederationExecutionsCall(localSet));
    }

    public String getFederationLabel() {
        return adapterName;
    }

    public void setFederationLabel(String name) {
        adapterName  = name;
    }

    public boolean isHla4() {
        boolean isEvolved = apiVersion == RTIambassadorExEvolved.ApiVersion.HLA4;
        return isEvolved;
    }

    public void setApiVersion(RTIambassadorExEvolved.ApiVersion version) {
        apiVersion = version;
    }

    public void configure(Properties props) {
        this.properties = props;

        hla4PreviewEnabled = Boolean.valueOf(properties.getProperty("CRC.enableHla4PreviewFeatures", "false"));

        String prop = properties.getProperty("advisoryMode");
        if (prop != null) {
            advisoryMode = AdvisoryMode.fromString(prop);
            matchAllClasses = advisoryMode == AdvisoryMode.RELAXED;
            if (matchAllClasses) {
                System.setProperty("se.zalvivex.prti1516e.relaxedAdvisories", "true");
            } else {
                System.clearProperty("se.zalvivex.prti1516e.relaxedAdvisories");
            }
            return;
        }

        matchAllClasses = Settings.getBoolean("se.zalvivex.prti1516e.relaxedAdvisories");
        advisoryMode = matchAllClasses ? AdvisoryMode.RELAXED : AdvisoryMode.STRICT;
    }

    public AdvisoryMode getAdvisoryMode() {
        return advisoryMode;
    }

    @GuardedBy("_pendingDeletes")
    private void updatePendingDeletes(ObjectInstance instance) {
        LogicalTime result = federation.getTimeFactory().makeFinal();
        for (PendingDelete del : pendingDeletes) {
            if (del.instance.equals(instance)) {
                if (del.time.compareTo(result) < 0) {
                    result = del.time;
                }
            }
        }
        instance.setPendingDeleteTime(result);
    }

    @Override
    public synchronized void addPendingDelete(boolean isNew, int count, ObjectCallbackContext ref, LogicalTime logicalTime) {
        synchronized (pendingDeletes) {
            pendingDeletes.add(new PendingDelete(isNew, count, (ObjectInstance) ref, logicalTime));
            updatePendingDeletes((ObjectInstance) ref);
        }
    }

    synchronized void removePendingDelete(int count) {
        synchronized (pendingDeletes) {
            Iterator<PendingDelete> iter = pendingDeletes.iterator();
            while (iter.hasNext()) {
                PendingDelete pd = iter.next();
                if (pd.count == count) {
                    iter.remove();
                    updatePendingDeletes(pd.instance);
                    break;
                }
            }
        }
    }

    synchronized ObjectInstance findPendingInstance(int objectId) {
        synchronized (pendingDeletes) {
            Iterator<PendingDelete> iter = pendingDeletes.iterator();
            while (iter.hasNext()) {
                PendingDelete pd = iter.next();
                if (pd.count == objectId) {
                    return pd.instance;
                }
            }
            return null;
        }
    }

    private void processPendingDeletes() {
        if (joinState != JoinState.JOINED) {
            return;
        }
        synchronized (this) {
            if (disablePurgeDeletedObjects) {
                return;
            }
            if (federation == null) {
                return;
            }
            if (getTimeFactory() == null) {
                return;
            }
            LogicalTime now = getFederateTime();
            if (now == null) {
                return;
            }
            synchronized (pendingDeletes) {
                Iterator<PendingDelete> i = pendingDeletes.iterator();
                while (i.hasNext()) {
                    PendingDelete pd = i.next();
                    ObjectInstance instance = pd.instance;
                    boolean complete = false;
                    if (!pd.isNew) {
                        if (!isTimeRegulationEnabled()) {
                            complete = true;
                        } else if (pd.time.compareTo(now) <= 0) {
                            complete = true;
                        }
                    } else {
                        if (!isTimeConstrainedEnabled()) {
                            complete = true;
                        } else if (pd.time.compareTo(now) <= 0) {
                            complete = true;
                        }
                    }
                    if (complete) {
                        instance.markDeleted();
                        forgetInstance(instance.getObjectId());
                        federation.removeObjectInstance(instance);
                        i.remove();
                    }
                }
            }
        }
    }

    synchronized void retractMessage(int messageId, int instanceId) {
        MessageRetractionHandleImpl retractionHandle = new MessageRetractionHandleImpl(messageId);
        synchronized (queues.priorityQueue) {
            Iterator<Msg> iterator = queues.priorityQueue.iterator();
            while (iterator.hasNext()) {
                Msg m = iterator.next();
                if (retractionHandle.equals(m._retractionHandle)) {
                    iterator.remove();
                }
            }
        }
        removePendingDelete(messageId);
        if (instanceId != 0) {
            ObjectInstance instance = federation.getObjectInstance(instanceId);
            if (instance != null && instance.hasPendingDelete()) {
                instance.cancelPendingDelete();
                if (instance.isKnown()) {
                    checkDiscover(instance);
                }
            }
        }
        enqueueRequest(new RequestRetractionCall(retractionHandle));
    }

    @Override
    public void reportSaveFailure() {
        try {
            getFederateState().reportSaveFailure(SaveFailureReason.FEDERATE_REPORTED_FAILURE_DURING_SAVE);
        } catch (RTIexception ex) {
            ex.printStackTrace();
        }
    }

    synchronized void saveState() {
        // Use the override path if set, else the configured or default save path.
        String topLevelPath = System.getProperty("LRC.override.save-path",
                Settings.getProperty("LRC.save-path", SystemPaths.defaultSavePath()));
        topLevelPath = topLevelPath.replace("${user.home}", System.getProperty("user.home"));
        topLevelPath = topLevelPath.replace("${user.home}", System.getProperty("user.home"));
        String path = topLevelPath + SystemPaths.FILE_SEPARATOR + getFederation().getFederationName() + SystemPaths.FILE_SEPARATOR + federateState.saveLabel + SystemPaths.FILE_SEPARATOR + getSaveSubdir();
        File saveFile = new File(path + SystemPaths.FILE_SEPARATOR + "LRC_" + getFederateId() + ".out");
        try {
            File dir = checkedSaveDirectory(topLevelPath, path);
            if (!dir.isDirectory()) {
                DirectoryCreator.create(dir);
            }
            try (FileOutputStream fos = new FileOutputStream(saveFile);
                 ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(fos))) {
            out.writeObject(federateState.saveLabel + "_LRC_information_2");
            out.writeObject(federation);
            out.writeObject(new LinkedList<>(queues.messageQueue));
            out.writeObject(queues.priorityQueue);
            out.writeObject(new LinkedList<>(queues.attributeQueue));
            out.writeObject(federateType);
            out.writeBoolean(regulating);
            out.writeBoolean(constrained);
            out.writeObject(logicalTime);
            out.writeObject(currentLogicalTime);
            out.writeObject(lookahead);
            out.writeObject(lookaheadLimit);
            out.writeObject(galt);
            out.writeObject(lastGrantedTime);
            out.writeObject(latestTime);
            out.writeObject(announcedSyncPoints);
            out.writeObject(pendingIds);
            out.writeObject(instanceIdMap);
            out.writeObject(regionNames);
            out.writeObject(momFederation);
            momFederate.save(out);
            out.writeBoolean(asyncDelivery);
            out.writeBoolean(classRelevanceAdvisory);
            out.writeBoolean(attributeRelevanceAdvisory);
            out.writeBoolean(attributeScopeAdvisory);
            out.writeBoolean(interactionRelevanceAdvisory);
            out.writeInt(currentFederateId);
            out.writeObject(getTimeState());
            out.writeBoolean(isAsynchronousDeliveryEnabled());
            out.writeBoolean(isTimeRegulationEnabled());
            out.writeObject(pendingNames);
            out.writeObject(encodedBuffer);
            out.writeInt(noOfInteractionsSent);
            out.writeInt(noOfInteractionsReceived);
            out.writeInt(noOfUpdatesSent);
            out.writeInt(noOfReflectionsReceived);
            out.writeBoolean(logExceptions);
            out.writeBoolean(logServiceCalls);
            out.writeBoolean(delaySubscriptionEvaluation);
            out.writeBoolean(running);
            out.writeInt(nextHandle.get());
            out.writeInt(nextRegionId);
            out.close();
            }

            FederateAmbassador ambassador = context.getAmbassador();
            if (ambassador instanceof LegacyApi) {
                ((LegacyApi) ambassador).save(dir, getFederateId());
            }

            getFederateState().saveFinished();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static File checkedSaveDirectory(String basePath, String path) throws IOException {
        File base = new File(basePath + SystemPaths.FILE_SEPARATOR).getCanonicalFile();
        for (File f = new File(path).getCanonicalFile(); f != null; f = f.getParentFile()) {
            if (f.equals(base)) {
                return new File(path);
            }
        }
        throw new IOException("Save directory is outside " + base + ": " + path);
    }

    public int getHandle(int objectId) {
        if (federateState != null && federateState.restoreMap != null) {
            Integer handle = federateState.restoreMap.get(objectId);
            return (handle != null) ? handle : objectId;
        }
        return objectId;
    }

    synchronized void restoreState() throws IOException, ClassNotFoundException, RTIinternalError {
        // Use the override path if set, else the configured or default save path.
        String savePath = System.getProperty("LRC.override.save-path",
                Settings.getProperty("LRC.save-path", SystemPaths.defaultSavePath()));
        savePath = new File(StringUtilities.expand(savePath)).getPath();
        String path = savePath + SystemPaths.FILE_SEPARATOR + getFederation().getFederationName() + SystemPaths.FILE_SEPARATOR + federateState.saveLabel + SystemPaths.FILE_SEPARATOR + getSaveSubdir();
        checkedSaveDirectory(savePath, path);
        File file = new File(path + SystemPaths.FILE_SEPARATOR + "LRC_" + federateState.restoreFederateId + ".out");
        FileInputStream fis = null;
        ObjectInputStream in = null;

        try {
            int format;
            fis = new FileInputStream(file);
            in = new ObjectInputStream(new BufferedInputStream(fis));
            String info = (String) in.readObject();
            if (info.equals(federateState.saveLabel + "_LRC_information")) {
                format = 1;
            } else if (info.equals(federateState.saveLabel + "_LRC_information_2")) {
                format = 2;
            } else {
                throw new RTIinternalError("File is not a valid save-file.");
            }
            Map federates = federation.getFederatesCopy();
            readState(in, format);
            restored = true;
            restoreCount.incrementAndGet();
            FederateAmbassador ambassador = context.getAmbassador();
            if (ambassador instanceof LegacyApi) {
                ((LegacyApi) ambassador).restore(new File(path), federateState.restoreFederateId);
            }
            federation.restoreFederates(federates, federateState.restoreHandles, getFederateId());
            momFederation.attachFederate(context);
            momFederate.attach(context);
        } finally {
            StreamUtil.closeQuietly(in);
            StreamUtil.closeQuietly(fis);
        }
    }

    @GuardedBy("this")
    private void readState(ObjectInputStream in, int format) throws IOException, ClassNotFoundException {
        federation = (Federation) in.readObject();
        queues.messageQueue = new QueueFactory<>((Collection<Msg>) in.readObject());
        queues.priorityQueue = (PriorityBlockingQueue<Msg>) in.readObject();
        queues.attributeQueue = new QueueFactory<>((Collection<CallbackTask>) in.readObject());
        federateType = (String) in.readObject();
        regulating = in.readBoolean();
        constrained = in.readBoolean();
        logicalTime = (LogicalTime) in.readObject();
        currentLogicalTime = (LogicalTime) in.readObject();
        lookahead = (LogicalTimeInterval) in.readObject();
        lookaheadLimit = (LogicalTimeInterval) in.readObject();
        galt = (LogicalTime) in.readObject();
        lastGrantedTime = (LogicalTime) in.readObject();
        latestTime = (LogicalTime) in.readObject();
        announcedSyncPoints = (Set<String>) in.readObject();
        synchronized (this) {
            pendingIds = (IntSet) in.readObject();
        }
        instanceIdMap = (Map<Integer, Int2IntOpenHashMap>) in.readObject();
        regionNames = (Set<String>) in.readObject();
        listPool.reset();
        momFederation = (MomFederation) in.readObject();
        momFederate.restore(in);
        associationPool.reset();
        asyncDelivery = in.readBoolean();
        classRelevanceAdvisory = in.readBoolean();
        attributeRelevanceAdvisory = in.readBoolean();
        attributeScopeAdvisory = in.readBoolean();
        interactionRelevanceAdvisory = in.readBoolean();
        currentFederateId = in.readInt();
        timeState = (TimeState) in.readObject();
        setAsynchronousDelivery(in.readBoolean());
        setTimeRegulating(in.readBoolean());
        pendingNames = (String[]) in.readObject();
        encodedBuffer = (byte[]) in.readObject();
        noOfInteractionsSent = in.readInt();
        noOfInteractionsReceived = in.readInt();
        noOfUpdatesSent = in.readInt();
        noOfReflectionsReceived = in.readInt();
        logExceptions = in.readBoolean();
        logServiceCalls = in.readBoolean();
        delaySubscriptionEvaluation = in.readBoolean();
        running = in.readBoolean();

        // older save files carry no handle or region counters
        if (format > 1) {
            nextHandle.set(in.readInt());
            nextRegionId = in.readInt();
        } else {
            nextHandle.set(1);
            nextRegionId = 1;
        }
    }

    /**
     * Stats are recomputed only when strictly more than factor has passed since the last
     * computation, in Clock.now() units. With factor 1000 and a last run at 5000, a call at
     * 6000 returns the cached stats and a call at 6001 recomputes.
     */
    public FederateStats getFederateStats(long factor) {
        long now = Clock.now();
        if (lastStatsTime + factor < now) {
            stats = computeStats();
            lastStatsTime = now;
        }
        return stats;
    }



    private AdvisoryState advisoryState = AdvisoryState.Idle;

	private void purgeSaveMessages() {
		// Remove all pending InitiateFederateSave messages from message queue
		LinkedList<Msg> temp = new LinkedList<Msg>(queues.messageQueue);
		queues.messageQueue.clear();

		while (!temp.isEmpty()) {
			Msg m = temp.removeFirst();
			Debug.println("msg = " + m);
			if (!(m instanceof MsgInitiateFederateSave)) {
				queues.messageQueue.add(m);
			}
		}
	}

	synchronized void requestFederateSave(String label, LogicalTime time) {

		federation.setPendingSaveName(label);
		federation.setPendingSaveTime(time);
		getMomFederation().provideNextSaveAttributes();

		// Remove all pending InitiateFederateSave messages from message queue
		purgeSaveMessages();

		Msg m = SyntheticMsg.initiateFederateSave(label, time, messageSequence.next());
		enqueueMessage(m, 0, OrderType.RECEIVE);

		if (time != null) {
			federateState.logState("(PENDING)INITIATE_FEDERATE_SAVE at time "
					+ time);
		} else {
			federateState.logState("(PENDING)INITIATE_FEDERATE_SAVE");
		}

		flushBacklog();
	}
	synchronized void initiateFederateSave(String label, LogicalTime saveTime) {

		if (saveTime != null && saveTime.compareTo(getFederateTime()) < 0) {
			try {
				Debug.println("MyFederate.initiateFederateSave with savetime in past!");
				getFederateState().reportSaveFailure(SaveFailureReason.SAVE_TIME_CANNOT_BE_HONORED);
			} catch (RTIinternalError e) {
				e.printStackTrace();
			}
			return;
		}

		federation.setPendingSaveName(label);
		federation.setPendingSaveTime(saveTime);

		getMomFederation().provideNextSaveAttributes();

		// Remove all pending InitiateFederateSave messages from message queue
		purgeSaveMessages();

		flushAllBacklog();

		if (saveTime != null) {
			federateState.saveAtTime = true;
			federateState.saveLabel = label;
			federateState.saveTime = saveTime;
			federateState.logState("(PENDING)INITIATE_FEDERATE_SAVE at time "
					+ saveTime);
		} else {
			Debug.println("MyFederate.initiateFederateSave with saveTime == null");
			Msg m = SyntheticMsg.initiateFederateSave(label, null, messageSequence.next());
			enqueueMessage(m, 0, OrderType.RECEIVE);
			federateState.logState("(PENDING)INITIATE_FEDERATE_SAVE");
		}

		federateState.saveRequested = true;

		flushBacklog();

	}

	synchronized void completeSave() {
		resetSaveState();
		enqueueRequest(new FederationSavedCallback());
		if (federateState.saveInProgress) {
			getMomFederation().provideLastSaveAttributes();
		}
		federateState.saveInProgress = false;
		federateState.logState("NO_SAVE_IN_PROGRESS");
	}

	synchronized void failFederateSave(SaveFailureReason reason) {
		resetSaveState();
		enqueueRequest(new FederationNotSavedCallback(reason));
		federateState.saveInProgress = false;
		federateState.logState("NO_SAVE_IN_PROGRESS");
	}

	private void resetSaveState() {
		federateState.saveActive = false;
		federateState.saveAtTime = false;
		federateState.saveRequested = false;
		federateState.saveLabel = "";
		federateState.saveTime = null;
	}

	synchronized void waitForRestoreBegin(final String label) {
		federateState.saveLabel = label;
		recordState("FEDERATE_WAITING_FOR_RESTORE_TO_BEGIN");
		enqueueRequest(new RequestFederationRestoreSucceededCall(
				federateState.saveLabel));
	}

	synchronized void abortRestore(final String label) {
		recordState("NO_RESTORE_IN_PROGRESS");
		enqueueRequest(new RequestFederationRestoreFailedCall(label));
	}

	synchronized void preparedToRestore() {
		recordState("FEDERATE_PREPARED_TO_RESTORE");
		enqueueRequest(new FederationRestoreBegunCallback());
	}

	synchronized void restoreFederate(String label, Integer id,	Integer[] alias, String savedTag) {
		federateState.saveLabel = label;
		federateState.restoreFederateId = id;
		federateState.restoreTag = savedTag;
		federateState.restoreHandles = alias;
	 	HashMap<Integer, Integer> aliasTable = Maps.newHashMap();
		int n = alias.length / 2;
		for (int i = 0; i < n; i++) {
			aliasTable.put(alias[2 * i], alias[2 * i + 1]);
		}
		federateState.restoreMap = aliasTable;

		setActive(true);
		recordState("FEDERATE_RESTORING");

		enqueueRequest(new InitiateFederateRestoreCallback(label, FederateHandleImpl.intern(id), savedTag));
	}

	synchronized void cancelRestore() {
		recordState("NO_RESTORE_IN_PROGRESS");
		enqueueRequest(new FederationRestoredCallback());
	}

	synchronized void failRestore(RestoreFailureReason reason) {
		federateState.restoreActive = false;
		setActive(false);
		recordState("NO_RESTORE_IN_PROGRESS");
		enqueueRequest(new FederationNotRestoredCallback(reason));
	}

	void setSaveInProgress2(boolean saveInProgress) {
		this.federateState.saveInProgress = saveInProgress;
	}

	synchronized void dispatchRequest(Request1516 request) {
		request.execute(requestHandler);
	}

	void dispatchLrcRequest(LrcRequest request) {
		request.execute(this);
	}

	synchronized void resignFederation(ResignAction resignAction) {
		federation.setAutomaticResignDirective(resignAction);
	}

    private synchronized FederateStats computeStats() {
        String federateTypeName = getFederateType();
        Integer id = getFederateId();
        String federationTag1 = getFederationTag();
        int joinTime = 0;
        boolean regulate = isTimeRegulationEnabled();
        boolean constrain = isTimeConstrainedEnabled();
        FederateStatsBuilder builder = new FederateStatsBuilder();
        long now = Clock.now();

		int count = getQueueSize();
		int c = count - lastCallCount;
        lastCallCount = count;
		rollingCallCount.addSample(c, now);
        RollingMax.RollingReport rollingReport = rollingCallCount.report(now);

        int localCount = dispatchedCallbackCount.get();
        int callbackDelta = localCount - lastCallbackCount;
        lastCallbackCount = localCount;
        callbackRate.addSample(callbackDelta, now);
        RollingMax.RollingReport callbackCountReport = callbackRate.report(now);

        int qsize = queues.priorityQueue.size() + queues.messageQueue.size();
        queueSize.addSample(qsize, now);
        RollingMax.RollingReport queueSizeReport = queueSize.report(now);
        RollingMax.RollingReport dispatchLatencyReport = dispatchLatency.report(now);
        RollingMax.RollingReport callbackMax = callbackStats.report(now);
        load.addSample(context.getLoad(), now);
        RollingMax.RollingReport loadReport = load.report(now);

		builder
		.federateHandle(id.intValue()).federateType(federateTypeName).federateName(federateName)
		.federationName(federationName())
		.federateHost(federationTag1).joinTime(joinTime).timeRegulating(regulate)
		.timeConstrained(constrain).logicalTime(logicalTime)
		.requestedTime(currentLogicalTime)
		.galt(galt)
		.queueSize(queueSizeReport)
		.dispatchLatency(dispatchLatencyReport)
		.load(loadReport)
		.callbackStats(callbackMax)
		.callbackRate(callbackCountReport)
		.callRate(rollingReport).callCount(count)
		.callbackCount(dispatchedCallbackCount.get()).activeCount(context.getActiveCount()).droppedCount(0)
		.traceToFile(isTraceToFile())
		.connectionPoint(context.getConnectionPoint())
		.crcConnection(context.getCrcAddress())
		.multicastAddress(isJoined() ? context.isMulticastEnabled() ? context.getMulticastAddress() : "NA" : "<unjoined>");
		builder.grantedTime(grantedTime);
		builder.timeFactoryName(getFactoryName());
		builder.timestamp(System.currentTimeMillis());
		builder.lookahead(lookahead);

		return builder.build();
	}

	private String getFactoryName() {
    	LogicalTimeFactory factory = getTimeFactory();
    	return factory != null ? factory.getName() : "<unjoined>";
	}

	private boolean isTraceToFile() {
	return config.getTraceFlags()._traceToFile;
}

	private int getQueueSize() {
		LrcRtiAmbassador ambassador = getRtiAmbassador();
		if (ambassador == null) {
			return 0;
		}
		return ambassador.getCallDepth();
	}

	/** Formatted values are indented by the depth of nested service calls. */
	@Override
	public Integer getIndent() {
		return Integer.valueOf(getQueueSize());
	}

	public void printState(String prefix, PrintStream out) {
		if (!singleThread && !pacer.isServiceAlive()) {
			out.println(prefix + "*** Service thread is not running ***");
		}
        String connectionPoint = se.zalvivex.prti1516e.connection.HostAddresses.extractParam("address:", context.getConnectionPoint());
		out.println(prefix + "Federate name: " + getFederateName());
		out.println(prefix + "Federate type: " + getFederateType());
		out.println(prefix + "Federate id: " + getFederateId());
		out.println(prefix + "Federate host: " + getFederationTag());
		out.println(prefix + "Federate connection point: " + connectionPoint);
		out.println(prefix + "Federate multicast enable: " + context.isMulticastEnabled());
		out.println(prefix + "Federate multicast address: " + context.getMulticastAddress());
		out.println(prefix + "Adapter: " + adapterName);
		out.println(prefix + "Callback model: "
				+ (singleThread ? "HLA_EVOKED" : "HLA_IMMEDIATE"));
		out.println(prefix + "Federate is "
				+ (isTimeConstrainedEnabled() ? "" : "not ")
				+ "time constrained");
		out.println(prefix + "Federate is "
				+ (isTimeRegulationEnabled() ? "" : "not ")
				+ "time regulating");
		out.println(prefix + "Federate logical time: " + logicalTime);
		out.println(prefix + "Federate requested time: " + currentLogicalTime);
		out.println(prefix + "Federate lookahead: " + lookahead);
		out.println(prefix + "Federate requested lookahead: " + lookaheadLimit);
		out.println(prefix + "Federate GALT: " + galt);
		out.println(prefix + "Federate MNET: " + getEarliestPendingTime());
		out.println(prefix + "Federate asynchronous delivery is "
				+ (asyncDelivery ? "enabled" : "disabled"));
		out.println(prefix + "TSO sent: " + tsoSendCount);
		out.println(prefix + "TSO received: " + tsoReceiveCount);
		out.println(prefix + "Auto-provide is "
				+ (autoProvide ? "enabled" : "disabled"));
		out.println(prefix + "Call count: " + lastCallCount);
		out.println(prefix + "Callback count: " + callbackCount);
		out.println(prefix + "Callbacks are " + (running ? "enabled" : "disabled"));
		out.println(prefix + "Last reported send count: " + lastReportedSendCount);
		out.println(prefix + "Class relevance advisory switch is "
				+ (classRelevanceAdvisory ? "on" : "off"));
		out.println(prefix + "Attribute relevance advisory switch is "
				+ (attributeRelevanceAdvisory ? "on" : "off"));
		out.println(prefix + "Attribute scope advisory switch is "
				+ (attributeScopeAdvisory ? "on" : "off"));
		out.println(prefix + "Interaction relevance advisory switch is "
				+ (interactionRelevanceAdvisory ? "on" : "off"));
		out.println(prefix + "Convey producing federate is "
				+ (conveyProducingFederate ? "enabled" : "disabled"));
		out.println(prefix + "Convey regions is "
				+ (conveyRegionDesignatorSets ? "enabled" : "disabled"));
		out.println(prefix + "Delay subscription evaluation is "
				+ (delaySubscriptionEvaluation ? "enabled" : "disabled"));
		synchronized (this) {
			out.println(prefix + "Discovered objects (" + pendingIds.size() + ")");
		}
		out.println(prefix + "Announced Synchronization Points ("
				+ announcedSyncPoints.size() + ")");
		if (!announcedSyncPoints.isEmpty()) {
			for (String sp : announcedSyncPoints) {
				out.println(prefix + "  " + sp);
			}
		} else {
			out.println(prefix + "  " + "- No announced synchronization points -");
		}
		out.println(prefix + "Peer count: " + federation.getFederateCount());
		out.println(prefix + "Object Instances size: " + federation.getObjectInstanceCount());
		out.println(prefix + "Message Queue FIFO size: " + queues.messageQueue.size());
		out.println(prefix + "Message Queue TSO size: " + queues.priorityQueue.size());
		out.println(prefix + "Queue Simple Calls size: " + queues.attributeQueue.size());
		out.println(prefix + "Time state: " + getTimeState().toString());

		out.println(prefix + "Messages in TSO queue: ");
		Msg[] ms = queues.priorityQueue.toArray(new Msg[] {});
		Arrays.sort(ms,queues.priorityQueue.comparator());
		for (Msg m : ms) {
			out.println("  " + m);
		}

		out.println(prefix + "Save status: " + federateState.saveStatus());
		out.println(prefix + "Restore in progress: " + federateState.restoreStatus());

    	new ThreadDumper().printDeadlocks(out, prefix);

		return;
	}

	/**
	 * If the requested interval is below the lookahead, sets an interval of at
	 * least the requested one, bounded by the distance from the federate time
	 * plus lookahead to the given time.
	 *
	 * @param requestedTime the time to measure against.
	 * @return the resulting interval.
	 */
    LogicalTimeInterval clampInterval(LogicalTime requestedTime) {
		LogicalTimeInterval advance = getTimeAdvanceRequest();
		LogicalTimeInterval lookahead = getLookahead();
		if (advance.compareTo(lookahead) < 0) {
			LogicalTime advanceTime = getFederateTime();
			try {
                advanceTime = advanceTime.add(lookahead);
            } catch (IllegalTimeArithmetic ex) {
                ex.printStackTrace();
            } catch (InvalidLogicalTimeInterval ex) {
                ex.printStackTrace();
            }
			if (advanceTime.compareTo(requestedTime) < 0) {
				setTimeAdvanceRequest(advance);
			} else {
				try {
					lookahead = advanceTime.distance(requestedTime);
				} catch (InvalidLogicalTime e) {
					e.printStackTrace();
				}
				if (lookahead.compareTo(advance) < 0) {
					lookahead = advance;
				}
				setTimeAdvanceRequest(lookahead);
			}
		}
		return lookahead;
	}

	/**
	 * Returns the current time state.
	 *
	 * @return the current time state
	 */
	TimeState getTimeState() {
		return timeState;
	}

	/**
	 * Sets the new time state.
	 *
	 * @param expectedState
	 *            the state expected to be current, or null to skip the check
	 * @param newState
	 *            the new time state to enter
	 */
	void changeTimeState(TimeState expectedState, TimeState newState) {
		boolean result = false;
		synchronized (evokeLock) {
			if (expectedState != null) {
				if (expectedState != timeState) {
					throw new IllegalStateException("changeTimeState to '"
							+ newState + "' expected '" + expectedState
							+ "' was '" + timeState + "'");
				}
			}
			updateTimeStateDuration();
			/*
			 * Notify the MOM only if the phase of the state changes.
			 */
			result = timeState.getStateCode() != newState.getStateCode();
			timeState = newState;
		}

		if (result) {
			getMom().timeStateChanged();
		}
	}

	/**
	 * This should be called inside the synchronize block on evokeLock.
	 */
	void updateTimeStateDuration() {
		long now = Clock.now();
		long delta = now - lastTickTime;
		lastTickTime = now;
		if (timeState.getStateCode() == 0)
			timeGrantedTime += delta;
		else
			timeAdvancingTime += delta;
	}

	public void resetTimeInStateZero() {
		timeGrantedTime = 0;
	}

	public void resetTimeInStateOne() {
		timeAdvancingTime = 0;
	}

    public void setLookahead(LogicalTimeInterval l) throws RTIinternalError {
        setRequestedLookahead(l);

    }

    public void flushTimeAdvance() throws RTIinternalError {
        flushBacklog();

    }

    public void resumeTimeAdvance() throws RTIinternalError {
        timeCore.resumeTimeAdvance();
    }

    public void pauseTimeAdvance() throws RTIinternalError {
        timeCore.pauseTimeAdvance();
    }

    public void setFederateTime(LogicalTime earliestPendingTime,
                                LogicalTimeInterval lookahead,
                                LogicalTime galt,
                                LogicalTime effective,
                                boolean timeRegulating,
                                boolean timeConstrained) throws RTIinternalError {

		if (debugSetFederateTime) {
			String methodName = Thread.currentThread().getStackTrace()[2]
					.getMethodName();
			System.out.println(describe() + "." + methodName + ": " + "sft("
					+ earliestPendingTime + ", " + lookahead + ", "
					+ effective + ", " + timeRegulating + ")");
		}

        getFederateState().setTimes(earliestPendingTime, lookahead, galt, effective, timeRegulating, timeConstrained);
        federationAgent.flush(federation.getFederateList());
    }

    private void trace(String message) {
        if (traceDiscoveryProcess)
            System.out.println(message);
    }

    public FederateCallbacks getFederateCallbacks() {
        return federationAgent;
    }

	LrcRtiAmbassador getRtiAmbassador() {
        WeakReference<LrcRtiAmbassador> ref = this.rtiAmbassadorRef;
        if (ref != null) {
            return ref.get();
        } else {
            return null;
        }
	}

    private long lastPurgeTime = 0;

	/**
	 * Removes expired droppable messages from the FIFO message queue.
     */
	private void purgeExpiredMessages() {
		if (dropMessageAgeMillis == 0) {
			return;
		}
		long mark = clock.now();
		if (mark - lastPurgeTime < 500000) {
			return;
		}
		lastPurgeTime = mark;
		LinkedList<Msg> linkedList = new LinkedList<Msg>(queues.messageQueue);
		queues.messageQueue.clear();
		while (!linkedList.isEmpty()) {
			Msg m = linkedList.removeFirst();
			long age = mark - m.getReceivedTimeMillis();
			if (m.canBeDropped() && age > dropMessageAgeMillis) {
				continue;
			}
			queues.messageQueue.add(m);
		}
	}

	/**
	 * Switches the federate to the federate id and tag of the restore and
	 * ends the restore.
	 */
	@Override
    public synchronized void reset() {
		int remove = getFederateId().intValue();
        remove =  federateState.restoreFederateId;

		clearRestoreFederate(Integer.valueOf(remove));
		clearRestoreTag(federateState.restoreTag);

		if (context.isMulticastEnabled()) {
		}

		getFederateState().notifyLabel("#"+remove,"CRC");
        federation.remapFederates(remove);

		federateState.restoreActive = false;
	}

    public boolean isCallbacksEnabled() {
        return running;
    }

    public void enableCallbacks() {
        running = true;
        flushBacklog();
    }

    public void disableCallbacks() {
        running = false;
    }

	@Override
	public void executeRequest(AggregatedKnownInstancesRequest request) {
		Map<String, AggregatedKnownInstancesReport.KnownInstances> map = Maps.newHashMap();
		Iterator<ObjectInstance> i = federation.objectInstanceIterator();
		while (i.hasNext()) {
			ObjectInstance e = i.next();
			if (isKnownInstance(e.getObjectId())) {
				if (e.getRegisteringFederateId() == getFederateId().intValue()) {
					String className = e.getObjectClass().getName();
					if (!map.containsKey(className)) {
						map.put(className, new AggregatedKnownInstancesReport.KnownInstances(0, 0));
					}
					map.get(className).registeredCount++;
				} else {
					String className = e.getObjectClass2().getName();
					if (!map.containsKey(className)) {
						map.put(className, new AggregatedKnownInstancesReport.KnownInstances(0, 0));
					}
					map.get(className).discoveredCount++;
				}
			}
		}
        AggregatedKnownInstancesReport report =
				new AggregatedKnownInstancesReport(getFederation().getFederationName(), getFederateId(), ImmutableMap.copyOf(map));

		try {
			getFederateState().sendReport(report);
		} catch (RTIinternalError ex) {
			ex.printStackTrace();
		}

	}


  @Override
  public void executeRequest(LrcKnownInstancesRequest request) {
    ArrayList<ObjectInstance> instances = Lists.newArrayList();
    Iterable<ObjectInstance> objectInstances = federation.getObjectInstances();
    int classId = request.getClassId();

    for (ObjectInstance next : objectInstances) {
      if (isKnownInstance(next.getObjectId()) && next.getObjectClass().getHandle().getObjectClassId() == classId) {
        instances.add(next);
      }
    }

    ObjectInstance[] instanceArray = instances.toArray(new ObjectInstance[instances.size()]);

    Arrays.sort(instanceArray, new Comparator() {

      public int compareByObjectId(ObjectInstance first, ObjectInstance second) {
        return (Integer.valueOf(first.getObjectId())).compareTo(Integer.valueOf(second.getObjectId()));
      }

      @Override
      public int compare(Object first, Object second) {
        return this.compareByObjectId((ObjectInstance)first, (ObjectInstance)second);
      }
    });
    // lastInstance is clamped to the match count but firstInstance is not. For example, with 250
    // matches, first 200 and last 300 give indexes 200 to 249, which is 50 ids. A firstInstance
    // above the clamped end gives no ids.
    int lastIndex = Math.min(request.getLastInstance(), instanceArray.length);
    instanceArray = Arrays.copyOfRange(instanceArray, Math.min(request.getFirstInstance(), lastIndex), lastIndex);

    ImmutableList.Builder list = ImmutableList.builder();

    for (ObjectInstance instance : instanceArray) {
      if (instance != null) {
        list.add(instance.getObjectId());
      }
    }

    LrcKnownInstancesReport report = new LrcKnownInstancesReport(getFederation().getFederationName(), getFederateId(), request.getClassId(), request.getFirstInstance(), request.getLastInstance(), list.build());

    try {
      getFederateState().send(report);
    } catch (RTIinternalError e) {
      e.printStackTrace();
    }
  }

  @Override
  public void executeRequest(DeclarationsRequest request) {
    ImmutableList.Builder<DeclarationsReport.ObjectClass> classList = ImmutableList.builder();

    for (ObjectClass objectClass : federation.getObjectClasses()) {
      if (!objectClass.isHidden()) {
        DeclarationsReport.ObjectClass reportClass = new DeclarationsReport.ObjectClass(objectClass.getName());

        for (AttributeClass attributeClass : objectClass.getAttributes()) {
          boolean isPublished = false;

          if (objectClass.isAttributePublished(getFederateId(), attributeClass)) {
            isPublished = true;
          }

          boolean isSubscribed = false;

          if (attributeClass.isSubscribed(getFederateId(), objectClass.getId())) {
            isSubscribed = true;
          }

          if (isPublished || isSubscribed) {
            reportClass.addAttribute(new DeclarationsReport.Attribute(attributeClass.getName(), isPublished, isSubscribed));
          }
        }

        if (!reportClass.getAttributes().isEmpty()) {
          classList.add(reportClass);
        }
      }
    }

    ImmutableList.Builder<DeclarationsReport.InteractionClass> interactionList = ImmutableList.builder();
    InteractionClass manager = federation.getInteractionClassByName("HLAinteractionRoot.HLAmanager.HLAfederate");

    boolean isPublished;
    boolean isSubscribed;

    for (InteractionClass interactionClass : federation.getInteractionClasses()) {
      if (!interactionClass.matchesClass(manager)) {
        isPublished = interactionClass.isPublished();
        isSubscribed = interactionClass.hasSubscriptions(getFederateId());

        if (isPublished || isSubscribed) {
          interactionList.add(new DeclarationsReport.InteractionClass(interactionClass.getName(), isPublished, isSubscribed));
        }
      }
    }

    ImmutableList<DeclarationsReport.ObjectClass> classes = classList.build();
    ImmutableList<DeclarationsReport.InteractionClass> interactions = interactionList.build();
    DeclarationsReport report = new DeclarationsReport(getFederation().getFederationName(), getFederateId(), classes, interactions);

    try {
      getFederateState().send(report);
    } catch (RTIinternalError e) {
      e.printStackTrace();
    }
  }

  @Override
  @NotNull
  public ConnectionInfo[] getConnectionInfos() {
    // The local connection comes first, followed by one entry per remote connection.
    ConnectionInfo[] infos = new ConnectionInfo[getFederation().getConnectionCount() + 1];
    int index = 0;
    infos[index++] = getFederateState().getConnectionInfo();
    PeerFederate[] connections = federation.getFederateArray();
    for (int idx = 0; idx < connections.length; idx++) {
      PacketList remote = connections[idx].getDescriptor();
      infos[index++] = new ConnectionInfo(remote.description, connections[idx].getPendingCount(), remote.bytesSent, remote.bytesReceived, remote.packetsSent, remote.packetsReceived);
    }
    return infos;
  }

  @Override
  public TraceFilter getTraceFilter() {
    return config;
  }

  @Override
  public ValueFormatter getValueFormatter() {
    return valueFormatter;
  }

  @Override
  public void printState() {
    context.printState();
  }

  @Override
  public void printState(PrintStream stream) {
    context.printState(stream);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("MyFederate{");
    builder.append("_saveRestore=");
    builder.append(federateState);
    builder.append(", _federateType='");
    builder.append(federateType);
    builder.append("'");
    builder.append(", _reservedNames=");
    builder.append(regionNames);
    builder.append(", _messageQueueFIFO=");
    builder.append(queues.messageQueue);
    builder.append(", _messageQueueTSO=");
    builder.append(queues.priorityQueue);
    builder.append(", _packetSemaphore=");
    builder.append(lock);
    // Takes each guard named by @GuardedBy one at a time, never nested, so there is no lock
    // ordering to keep. All other fields are read unlocked, so the text is not a consistent
    // snapshot. pendingDeletes and queues must be non-null here.
    synchronized (lock) {
      builder.append(", _packetsAvailable=");
      builder.append(packetsAvailable);
    }
    synchronized (pendingDeletes) {
      builder.append(", _pendingDeletes=");
      builder.append(pendingDeletes);
    }
    builder.append(", _queueSimpleCalls=");
    builder.append(queues.attributeQueue);
    builder.append(", _timeConstrained=");
    builder.append(constrained);
    builder.append(", _timeRegulating=");
    builder.append(regulating);
    builder.append(", _logicalTime=");
    builder.append(logicalTime);
    builder.append(", _timeRequested=");
    builder.append(currentLogicalTime);
    builder.append(", _lookahead=");
    builder.append(lookahead);
    builder.append(", _lookaheadRequested=");
    builder.append(lookaheadLimit);
    builder.append(", _GALT=");
    builder.append(galt);
    builder.append(", _epsilon=");
    builder.append(epsilon);
    builder.append(", _minimumAcceptableTimestamp=");
    builder.append(lastGrantedTime);
    builder.append(", _smallestValidSendTime=");
    builder.append(latestTime);
    builder.append(", _announcedSynchronizationPoints=");
    builder.append(announcedSyncPoints);
    builder.append(", _asynchronousDelivery=");
    builder.append(asyncDelivery);
    builder.append(", _classRelevanceAdvisory=");
    builder.append(classRelevanceAdvisory);
    builder.append(", _attributeRelevanceAdvisory=");
    builder.append(attributeRelevanceAdvisory);
    builder.append(", _attributeScopeAdvisory=");
    builder.append(attributeScopeAdvisory);
    builder.append(", _interactionRelevanceAdvisory=");
    builder.append(interactionRelevanceAdvisory);
    builder.append(", _autoProvideEnabled=");
    builder.append(autoProvide);
    builder.append(", _conveyRegionDesignatorSets=");
    builder.append(conveyRegionDesignatorSets);
    builder.append(", _rtiLocker=");
    builder.append(hostLock);
    builder.append(", _lrc=");
    builder.append(context);
    builder.append(", _rtiAmbassador=");
    builder.append(rtiAmbassadorRef);
    builder.append(", _federation=");
    builder.append(federation);
    builder.append(", _joined=");
    builder.append(joinState);
    builder.append(", _msgColor=");
    builder.append(currentFederateId);
    builder.append(", _TSOreceiveCount=");
    builder.append(tsoReceiveCount);
    builder.append(", _TSOsendCount=");
    builder.append(tsoSendCount);
    builder.append(", _lastReportedSendCount=");
    builder.append(lastReportedSendCount);
    builder.append(", _lastMessageId=");
    builder.append(lastMessageId);
    builder.append(", _adapter13InUse=");
    builder.append(adapter13InUse);
    builder.append(", _timeState=");
    builder.append(timeState);
    builder.append(", _timeStateChangeTime=");
    builder.append(lastTickTime);
    builder.append(", _executeTimeRegulationEnabled=");
    builder.append(isTimeRegulationEnabled());
    builder.append(", _disallowSendOnGrantedTime=");
    builder.append(disallowSendOnGrantedTime);
    builder.append(", _lastRetractionId=");
    builder.append(shortIdCounter);
    builder.append(", _serviceThread=");
    builder.append(pacer);
    builder.append(", _momFederate=");
    builder.append(momFederate);
    builder.append(", _momFederation=");
    builder.append(momFederation);
    builder.append(", _subscribers=");
    builder.append(subscribers);
    builder.append(", _attributeValuesRO_BE=");
    builder.append(attributeValuesRoBe);
    builder.append(", _attributeValuesRO_Rel=");
    builder.append(attributeValuesRoRel);
    builder.append(", _attributeValuesTSO_BE=");
    builder.append(attributeValuesTsoBe);
    builder.append(", _attributeValuesTSO_Rel=");
    builder.append(attributeValuesTsoRel);
    builder.append(", _associatedRegionsPool=");
    builder.append(associationPool);
    builder.append(", _sendMap=");
    builder.append(regionsByKey);
    builder.append(", _noOfInteractionsSent=");
    builder.append(noOfInteractionsSent);
    builder.append(", _noOfInteractionsRecieved=");
    builder.append(noOfInteractionsReceived);
    builder.append(", _noOfUpdatesSent=");
    builder.append(noOfUpdatesSent);
    builder.append(", _noOfReflectionsRecieved=");
    builder.append(noOfReflectionsReceived);
    builder.append(", _noOfObjectInstancesDeleted=");
    builder.append(noOfObjectInstancesDeleted);
    builder.append(", _noOfObjectInstancesRemoved=");
    builder.append(noOfObjectInstancesRemoved);
    builder.append(", _noOfObjectInstancesRegistered=");
    builder.append(noOfObjectInstancesRegistered);
    builder.append(", _noOfObjectInstancesDiscovered=");
    builder.append(noOfObjectInstancesDiscovered);
    builder.append(", _timeGrantedTime=");
    builder.append(timeGrantedTime);
    builder.append(", _timeAdvancingTime=");
    builder.append(timeAdvancingTime);
    builder.append(", _logExceptions=");
    builder.append(logExceptions);
    builder.append(", _logServiceCalls=");
    builder.append(logServiceCalls);
    builder.append(", _tickThread=");
    builder.append(activeThread);
    builder.append(", _legacyTick=");
    builder.append(!callbacksEnabled);
    builder.append(", _singleThread=");
    builder.append(singleThread);
    builder.append(", _cachedReceiversPool=");
    builder.append(listPool);
    builder.append(", _optimizeCallbacks=");
    builder.append(optimizeCallbacks);
    builder.append(", _callbacksEnabled=");
    builder.append(running);
    builder.append(", _runDiscoverCheck=");
    builder.append(runDiscoverCheck);
    builder.append(", _multicastThreshold=");
    builder.append(multicastThreshold);
    builder.append(", _paramsMap=");
    builder.append(cache);
    builder.append(", _waitingForPacket=");
    builder.append(inTick);
    builder.append(", _incomingMsgs=");
    builder.append(incomingMsgs);
    builder.append(", _cutoffTimeMicros=");
    builder.append(cutoffTimeMicros);
    builder.append(", _callbackCount=");
    builder.append(callbackCount);
    builder.append(", _reachedCutOffTime=");
    builder.append(reachedCutoffTime);
    builder.append(", _singleCallback=");
    builder.append(drainMode);
    builder.append("}");
    return builder.toString();
  }

  private enum AdvisoryState {
    Idle,
    Requested,
    Running
  }

  void scheduleAdvisoryCheck() {
    synchronized (this) {
      switch (advisoryState) {
        case Idle:
          trace("scheduleAdvisoryCheck Idle->Running");
          advisoryState = AdvisoryState.Running;
          // The instance list is taken when the pass is scheduled, not when it runs, and the first
          // batch runs after scheduledAdvisoriesDelayMillis.
          context.schedule(new AdvisoryCheckTask(federation.getObjectInstanceList(), 0), scheduledAdvisoriesDelayMillis);
          counters.advisoryIdleToRunning.incrementAndGet();
          break;
        case Requested:
          trace("scheduleAdvisoryCheck Requested->Requested");
          counters.advisoryRequestedToRequested.incrementAndGet();
          break;
        case Running:
          trace("scheduleAdvisoryCheck Running->Requested");
          advisoryState = AdvisoryState.Requested;
          counters.advisoryRunningToRequested.incrementAndGet();
          break;
      }
    }
  }

  // Checks the instances in batches of 100; a pass is dropped once restoreCount has changed.
  private class AdvisoryCheckTask extends TimerTask {
    private final ArrayList<ObjectInstance> instances;
    private final int startIndex;
    private final int expectedRestoreCount;

    public AdvisoryCheckTask(ArrayList<ObjectInstance> instances, int startIndex) {
      this.instances = instances;
      this.startIndex = startIndex;
      this.expectedRestoreCount = restoreCount.get();
    }

    @Override
    public void run() {
      if (expectedRestoreCount != restoreCount.get()) {
        return;
      }

      int endIndex = Math.min(instances.size(), startIndex + 100);

      synchronized (MyFederate.this) {
        deliverAdvisories(endIndex);

        if (endIndex < instances.size()) {
          scheduleNext(instances, endIndex, federateHandle);
        } else {
          advanceAdvisoryState();
        }
      }
    }

    private void advanceAdvisoryState() {
      switch (advisoryState) {
        case Requested:
          trace("Restarting");
          advisoryState = AdvisoryState.Running;
          scheduleNext(federation.getObjectInstanceList(), 0, scheduledAdvisoriesDelayMillis);
          break;
        case Running:
          trace("Going idle");
          advisoryState = AdvisoryState.Idle;
          break;
      }
    }

    private void deliverAdvisories(int endIndex) {
      for (int idx = startIndex; idx < endIndex; idx++) {
        ObjectInstance instance = instances.get(idx);

        if (!instance.isDeleted()) {
          applyPendingOps(instance);
        }
      }
    }

    private void scheduleNext(ArrayList<ObjectInstance> list, int startIndex, int delay) {
      context.schedule(new AdvisoryCheckTask(list, startIndex), delay);
    }
  }

  private enum DiscoveryState {
    Idle,
    Requested,
    Running
  }

  void scheduleDiscoveryCheck() {
    if (legacyMode) {
      synchronized (this) {
        switch (discoveryState) {
          case Idle:
            trace("scheduleDiscoveryCheck Idle->Running");
            discoveryState = DiscoveryState.Running;
            context.schedule(new DiscoveryCheckTask(federation.getObjectInstanceList(), 0), scheduledAdvisoriesDelayMillis);
            counters.discoveryIdleToRunning.incrementAndGet();
            break;
          case Requested:
            trace("scheduleDiscoveryCheck Requested->Requested");
            counters.discoveryRequestedToRequested.incrementAndGet();
            break;
          case Running:
            trace("scheduleDiscoveryCheck Running->Requested");
            discoveryState = DiscoveryState.Requested;
            counters.discoveryRunningToRequested.incrementAndGet();
            break;
        }
      }
    } else {
      runDiscoverCheck.set(true);
    }
  }

  // Checks the instances in batches of 100; a pass is dropped once restoreCount has changed.
  private class DiscoveryCheckTask extends TimerTask {
    private final ArrayList<ObjectInstance> instances;
    private final int startIndex;
    private final int expectedRestoreCount;

    public DiscoveryCheckTask(ArrayList<ObjectInstance> instances, int startIndex) {
      this.instances = instances;
      this.startIndex = startIndex;
      this.expectedRestoreCount = restoreCount.get();
    }

    @Override
    public void run() {
      if (expectedRestoreCount != restoreCount.get()) {
        return;
      }

      int endIndex = Math.min(instances.size(), startIndex + 100);

      synchronized (MyFederate.this) {
        discoverInstances(endIndex);

        if (endIndex < instances.size()) {
          scheduleNext(instances, endIndex, federateHandle);
        } else {
          advanceDiscoveryState();
        }
      }
    }

    private void advanceDiscoveryState() {
      switch (discoveryState) {
        case Requested:
          trace("Restarting");
          discoveryState = DiscoveryState.Running;
          scheduleNext(federation.getObjectInstanceList(), 0, scheduledAdvisoriesDelayMillis);
          break;
        case Running:
          trace("Going idle");
          discoveryState = DiscoveryState.Idle;
          break;
      }
    }

    private void discoverInstances(int endIndex) {
      for (int idx = startIndex; idx < endIndex; idx++) {
        ObjectInstance instance = instances.get(idx);

        if (!instance.isDeleted()) {
          discover(instance);
        }
      }
    }

    private void scheduleNext(ArrayList<ObjectInstance> list, int startIndex, int delay) {
      context.schedule(new DiscoveryCheckTask(list, startIndex), delay);
    }
  }
}
