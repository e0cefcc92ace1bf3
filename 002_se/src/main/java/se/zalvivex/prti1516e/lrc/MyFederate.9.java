package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeFactory;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.OrderType;
import hla.rti1516e.ResignAction;
import hla.rti1516e.RestoreFailureReason;
import hla.rti1516e.SaveFailureReason;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.InvalidLogicalTimeInterval;
import hla.rti1516e.exceptions.RTIinternalError;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import it.unimi.dsi.fastutil.ints.IntSet;
import java.io.PrintStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import net.jcip.annotations.GuardedBy;

import se.zalvivex.prti1516e.callbacks.CallbackTask;
import se.zalvivex.prti1516e.callbacks.FederateCallback;
import se.zalvivex.prti1516e.callbacks.FederationNotRestoredCallback;
import se.zalvivex.prti1516e.callbacks.FederationNotSavedCallback;
import se.zalvivex.prti1516e.callbacks.FederationRestoreBegunCallback;
import se.zalvivex.prti1516e.callbacks.FederationRestoredCallback;
import se.zalvivex.prti1516e.callbacks.FederationSavedCallback;
import se.zalvivex.prti1516e.callbacks.InitiateFederateRestoreCallback;
import se.zalvivex.prti1516e.callbacks.RequestFederationRestoreFailedCall;
import se.zalvivex.prti1516e.callbacks.RequestFederationRestoreSucceededCall;
import se.zalvivex.prti1516e.fdd.objects.ObjectModelListener;
import se.zalvivex.prti1516e.handles.FederateHandleImpl;
import se.zalvivex.prti1516e.lrc.requests.RequestHandler;
import se.zalvivex.prti1516e.lrc.requests.RequestSink;
import se.zalvivex.prti1516e.model.Request1516;
import se.zalvivex.prti1516e.model2.AggregatedKnownInstancesReport;
import se.zalvivex.prti1516e.model2.AggregatedKnownInstancesRequest;
import se.zalvivex.prti1516e.model2.LrcRequest;
import se.zalvivex.prti1516e.model2.RequestVisitor2;
import se.zalvivex.prti1516e.timing.Clock;
import se.zalvivex.prti1516e.timing.ClockFactory;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.RollingMax;
import se.zalvivex.prti1516e.util.ThreadDumper;
import se.zalvivex.prti1516e.util.TimeUtil;
import se.zalvivex.prti1516e.util.collections.MessageQueue;
import se.zalvivex.prti1516e.util.collections.QueueFactory;
import se.zalvivex.prti1516e.util.concurrent.SequenceSource;

class MyFederate extends BaseFederate
implements FederateCallback, ObjectModelListener, ClockProvider,
		FederationProvider, RequestSink, RequestVisitor2 {

    private static final boolean debugSetFederateTime = Boolean
            .getBoolean("se.zalvivex.prti1516e.debugSetFederateTime");

    private static final boolean debugSetGalt = Boolean
            .getBoolean("se.zalvivex.prti1516e.debugSetGalt");

    private static final Clock clock = ClockFactory.getClock();

    /**
     * Save and restore state of the federate.
     */
    private final TsoState federateState = new TsoState();;

    String federateName2 = "";

    /**
     * Queued message sets.
     */
    private class MessageQueues {
        /**
         * Queue of simple calls.
         */
        MessageQueue<CallbackTask> attributeQueue;

        /**
         * FIFO message queue.
         */
        MessageQueue<Msg> messageQueue;

        /**
         * TSO message queue.
         */
        PriorityBlockingQueue<Msg> priorityQueue;

        private MessageQueues(QueueFactory<CallbackTask> classQueue,
                QueueFactory<Msg> messageQueue,
                PriorityBlockingQueue<Msg> priorityQueue) {
            this.attributeQueue = classQueue;
            this.messageQueue = messageQueue;
            this.priorityQueue = priorityQueue;
        }
    }

    /**
     * Queues used by MyFederate.
     */
    private MessageQueues queues;

    /**
     * Federate's current logical time.
     */
    private volatile LogicalTime logicalTime;

    /**
     * Federate's requested logical time.
     */
    private volatile LogicalTime currentLogicalTime;

    /**
     * Federate's lookahead.
     */
    private volatile LogicalTimeInterval lookahead;

    /**
     * Federate's requested lookahead.
     */
    private volatile LogicalTimeInterval lookaheadLimit;

    /**
     * Federate's GALT (Greatest Available Logical Time).
     */
    private volatile LogicalTime galt;

    /**
     * Announced synchronization points.
     */
    private Set<String> announcedSyncPoints;

    /**
     * Handles of discovered object instances.
     */
    @GuardedBy("this")
    private IntSet pendingIds;

    /**
     * Switch indicating if the federate is operating in asynchronous delivery
     * mode.
     */
    private boolean asyncDelivery;

    /**
     * Class relevance advisory switch.
     */
    private boolean classRelevanceAdvisory;

    /**
     * Attribute relevance advisory switch.
     */
    private boolean attributeRelevanceAdvisory;

    /**
     * Attribute scope advisory switch.
     */
    private boolean attributeScopeAdvisory;

    /**
     * Interaction relevance advisory switch.
     */
    private boolean interactionRelevanceAdvisory;
    /**
     * Switch indicating if auto-provide is enabled.
     */
    private boolean autoProvide;

    /**
     * Switch indicating if regions are conveyed.
     */
    private boolean attributeFlag;

    /**
     * Switch indicating if the producing federate is conveyed.
     */
    private boolean conveyProducingFederate;

    /**
     * Federate context.
     */
    final FederateContext context;

    /**
     * Configuration holder.
     */
    private final TraceFilter config;

    /**
     * Weak reference to the federate's ambassador.
     */
    private WeakReference<LrcRtiAmbassador> federateRef;

    /**
     * The joined federation.
     */
    Federation federation;

    private FederateCallbacks federationAgent;

    /**
     * Source of message sequence numbers.
     */
    private SequenceSource clock2 = new SequenceSource();

    /**
     * Last computed federate statistics.
     */
    protected FederateStats stats;

    private RollingMax dispatchLatency;

    /**
     * Rolling maximum of the call count per sampling interval.
     */
    private RollingMax rollingCallCount;

    /**
     * Rolling maximum of the callback count per sampling interval.
     */
    private RollingMax callbackCountMax;

    private RollingMax callbackStats;

    /**
     * Rolling maximum of the message queue size.
     */
    private RollingMax queueSizeMax;

    private RollingMax rollingMaxSpare;

    /**
     * Call count at the last sample, used to compute the delta.
     */
    private int lastCallCount;

    /**
     * Callback count at the last sample, used to compute the delta.
     */
    private int lastCallbackCount;

    protected final AtomicLong bytesSent = new AtomicLong(0);

    protected final AtomicLong bytesReceived = new AtomicLong(0);

    private volatile long grantedTime = 0;

    /**
     * Number of received TSO messages.
     */
    private int tsoReceiveCount;

    /**
     * Number of sent TSO messages.
     */
    private int tsoSendCount;

    /**
     * Last reported send count.
     */
    private int lastReportedSendCount;

    /**
     * Lock guarding time state changes.
     */
    private Object evokeLock = new Object();

    /**
     * The federate's time state.
     */
    private volatile TimeState timeState;

    /**
     * Time of the last time state duration update.
     */
    private long lastTickTime;

    /**
     * Service thread that delivers callbacks.
     */
    private FederateServiceThread pacer;

    ArrayList<AttributeUpdate> attributeValuesRoBe = Lists.newArrayList();

    ArrayList<AttributeUpdate> attributeValuesTsoBe = Lists.newArrayList();

    ArrayList<AttributeUpdate> attributeValuesTsoRel = Lists.newArrayList();

    private String[] pendingNames;

    private byte[] encodedBuffer;

    private volatile int callbackCount2;

    private volatile int noOfInteractionsReceived;

    private volatile int deleteCount;

    private volatile int noOfReflectionsReceived;

    private volatile int noOfObjectInstancesDeleted;

    private volatile int noOfObjectInstancesRemoved;

    private volatile int noOfObjectInstancesRegistered;

    private volatile int noOfObjectInstancesDiscovered;

    /**
     * Accumulated time spent in time states of phase zero.
     */
    private int timeInStateZero;

    /**
     * Accumulated time spent in time states of other phases.
     */
    private int timeInStateOne;

    /**
     * Whether subscription evaluation is delayed.
     */
    private boolean delaySubscriptionEvaluation = false;

    private Thread activeThread;

    /**
     * Whether the HLA_EVOKED callback model is used.
     */
    public final boolean singleThread;

    /**
     * Whether callbacks are enabled.
     */
    private volatile boolean running = true;



    /**
     * Stats are recomputed only when strictly more than factor has passed since the last
     * computation, in TimeUtil.now() units. With factor 1000 and a last run at 5000, a call at
     * 6000 returns the cached stats and a call at 6001 recomputes.
     */
    public FederateStats getFederateStats(long factor) {
        long now = TimeUtil.now();
        if (timeCounter + factor < now) {
            stats = computeStats();
            timeCounter = now;
        }
        return stats;
    }
    private long timeCounter;

    /**
     * Callback counter.
     */
    private final AtomicInteger callbackCounter2 = new AtomicInteger();

    private AtomicBoolean runDiscoverCheck = new AtomicBoolean(false);

    private final long dropMessageAgeMillis;

    private String adapterName;

    /**
     * Executes incoming Request1516 requests.
     */
    private final RequestHandler requestHandler;
    private long cutoffTimeMicros;

    private int callbackCount;

    private boolean advisoryPending;

    private boolean discoveryPending;

    private static class Marker {}

    private AdvisoryState advisoryState = AdvisoryState.Idle;

    private DiscoveryState discoveryState = DiscoveryState.Idle;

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

	/**
	 * Drops every queued InitiateFederateSave and keeps all other messages in their original
	 * order. The queue is copied and cleared first so it can be rebuilt from the copy. Callers
	 * invoke this before queuing a new save message, so at most one such message stays pending.
	 */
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

	/**
	 * Unlike initiateFederateSave, this always enqueues the save message, with or without a time,
	 * and never rejects a past time.
	 */
	synchronized void requestFederateSave(String label, LogicalTime time) {

		federation.setPendingSaveName(label);
		federation.setPendingSaveTime(time);
		getMomFederation().provideNextSaveAttributes();

		// Remove all pending InitiateFederateSave messages from message queue
		purgeSaveMessages();

		Msg m = SyntheticMsg.initiateFederateSave(label, time, clock2.next());
		enqueueMessage(m, 0, OrderType.RECEIVE);

		if (time != null) {
			federateState.logState("(PENDING)INITIATE_FEDERATE_SAVE at time "
					+ time);
		} else {
			federateState.logState("(PENDING)INITIATE_FEDERATE_SAVE");
		}

		flushBacklog();
	}
	/**
	 * A save time earlier than the federate's current time is refused with
	 * SAVE_TIME_CANNOT_BE_HONORED, and the method returns before any pending save state is
	 * touched. A save time equal to the current time is accepted, because only a strictly earlier
	 * time fails the compareTo check.
	 */
	synchronized void initiateFederateSave(String label, LogicalTime saveTime) {

		if (saveTime != null && saveTime.compareTo(getFederateTime()) < 0) {
			try {
				Debug.println("MyFederate.initiateFederateSave with savetime in past!");
				state().reportSaveFailure(SaveFailureReason.SAVE_TIME_CANNOT_BE_HONORED);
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

		// The whole backlog is flushed before the save state is set, so messages already waiting
		// are delivered ahead of the save.
		flushAllBacklog();

		// A timed save only records label and time in federateState and enqueues no message. An
		// untimed save is queued at once as a receive-order message with a fresh sequence number.
		if (saveTime != null) {
			federateState.saveAtTime = true;
			federateState.saveLabel = label;
			federateState.saveTime = saveTime;
			federateState.logState("(PENDING)INITIATE_FEDERATE_SAVE at time "
					+ saveTime);
		} else {
			Debug.println("MyFederate.initiateFederateSave with saveTime == null");
			Msg m = SyntheticMsg.initiateFederateSave(label, null, clock2.next());
			enqueueMessage(m, 0, OrderType.RECEIVE);
			federateState.logState("(PENDING)INITIATE_FEDERATE_SAVE");
		}

		federateState.saveRequested = true;

		flushBacklog();

	}

	synchronized void completeSave() {
		resetSaveState();
		enqueueRequest(new FederationSavedCallback());
		// saveInProgress is read here before it is cleared below. Swapping these steps would mean
		// the MOM never gets the last-save attributes.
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

	/**
	 * The label is reset to the empty string rather than null, and the time to null.
	 */
	private void resetSaveState() {
		federateState.saveActive = false;
		federateState.saveAtTime = false;
		federateState.saveRequested = false;
		federateState.saveLabel = "";
		federateState.saveTime = null;
	}

	synchronized void waitForRestoreBegin(final String label) {
		// The label is stored before the callback is built, and the callback reads it back from
		// federateState.
		federateState.saveLabel = label;
		setState("FEDERATE_WAITING_FOR_RESTORE_TO_BEGIN");
		enqueueRequest(new RequestFederationRestoreSucceededCall(
				federateState.saveLabel));
	}

	synchronized void abortRestore(final String label) {
		setState("NO_RESTORE_IN_PROGRESS");
		enqueueRequest(new RequestFederationRestoreFailedCall(label));
	}

	synchronized void preparedToRestore() {
		setState("FEDERATE_PREPARED_TO_RESTORE");
		enqueueRequest(new FederationRestoreBegunCallback());
	}

	synchronized void restoreFederate(String label, Integer id,	Integer[] alias, String savedTag) {
		federateState.saveLabel = label;
		federateState.restoreFederateId = id;
		federateState.restoreTag = savedTag;
		federateState.restoreHandles = alias;
	 	// The alias array holds flattened key/value pairs, so [7, 12, 9, 15] becomes {7→12, 9→15}.
	 	// An odd trailing element is ignored, and a repeated key keeps the value of its last pair.
	 	// A null array fails on alias.length.
	 	HashMap<Integer, Integer> aliasTable = Maps.newHashMap();
		int n = alias.length / 2;
		for (int i = 0; i < n; i++) {
			aliasTable.put(alias[2 * i], alias[2 * i + 1]);
		}
		federateState.restoreMap = aliasTable;

		// Restore is marked active before the state changes and before the InitiateFederateRestore
		// callback is queued.
		setRestoreActive(true);
		setState("FEDERATE_RESTORING");

		enqueueRequest(new InitiateFederateRestoreCallback(label, FederateHandleImpl.intern(id), savedTag));
	}

	synchronized void cancelRestore() {
		setState("NO_RESTORE_IN_PROGRESS");
		enqueueRequest(new FederationRestoredCallback());
	}

	synchronized void failRestore(RestoreFailureReason reason) {
		federateState.restoreActive = false;
		setRestoreActive(false);
		setState("NO_RESTORE_IN_PROGRESS");
		enqueueRequest(new FederationNotRestoredCallback(reason));
	}

	void setSaveInProgress2(boolean saveInProgress) {
		this.federateState.saveInProgress = saveInProgress;
	}

	/**
	 * Request1516 requests run under this object's monitor, while LrcRequest dispatch below takes
	 * no lock.
	 */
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
        String federateTypeName = federateType();
        Integer id = getFederateId();
        String federationTag1 = getFederationTag();
        int joinTime = 0;
        boolean regulate = isTimeRegulationEnabled();
        boolean constrain = isTimeConstrainedEnabled();
        FederateStatsBuilder builder = new FederateStatsBuilder();
        long now = TimeUtil.now();

		int count = getQueueSize();
		// This is the call count since the previous sample. For example, a last count of 120 and a
		// current count of 150 gives a sample of 30. Each computation advances lastCallCount, so
		// calls throttled by getFederateStats fold into the next delta.
		int c = count - lastCallCount;
        lastCallCount = count;
		rollingCallCount.addSample(c, now);
        RollingMax.RollingReport rollingReport = rollingCallCount.report(now);

        int localCount = callbackCounter2.get();
        int callbackDelta = localCount - lastCallbackCount;
        lastCallbackCount = localCount;
        callbackCountMax.addSample(callbackDelta, now);
        RollingMax.RollingReport callbackCountReport = callbackCountMax.report(now);

        // The queue size sample is the sum of the TSO and FIFO queues. The simple-call queue is
        // not counted.
        int qsize = queues.priorityQueue.size() + queues.messageQueue.size();
        queueSizeMax.addSample(qsize, now);
        RollingMax.RollingReport report2 = queueSizeMax.report(now);
        RollingMax.RollingReport dispatchLatencyReport = dispatchLatency.report(now);
        RollingMax.RollingReport callbackMax = callbackStats.report(now);
        rollingMaxSpare.addSample(context.getLoad(), now);
        RollingMax.RollingReport report = rollingMaxSpare.report(now);

		builder
		.federateHandle(id.intValue()).federateType(federateTypeName).federateName(federateName2)
		.federationName(federationName())
		.federateHost(federationTag1).joinTime(joinTime).timeRegulating(regulate)
		.timeConstrained(constrain).logicalTime(logicalTime)
		.requestedTime(currentLogicalTime)
		.galt(galt)
		.queueSize(report2)
		.dispatchLatency(dispatchLatencyReport)
		.load(report)
		.callbackStats(callbackMax)
		.callbackRate(callbackCountReport)
		.callRate(rollingReport).callCount(count)
		.callbackCount(callbackCounter2.get()).activeCount(context.getActiveCount()).droppedCount(0)
		.traceToFile(isTraceToFile())
		.connectionPoint(context.getConnectionPoint())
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
	return config.getSettings()._traceToFile;
}

	private int getQueueSize() {
		LrcRtiAmbassador federationAgent2 = getFederationAgent();
		// Without an ambassador the call count reads as 0.
		if (federationAgent2 == null) {
			return 0;
		}
		return federationAgent2.getCallCount();
	}

	public void printState(String prefix, PrintStream out) {
		if (!singleThread && !pacer.isServiceAlive()) {
			out.println(prefix + "*** Service thread is not running ***");
		}
        String connectionPoint = se.zalvivex.prti1516e.connection.HostAddresses.extractParam("address:", context.getConnectionPoint());
		out.println(prefix + "Federate name: " + name());
		out.println(prefix + "Federate type: " + federateType());
		out.println(prefix + "Federate id: " + getFederateId());
		out.println(prefix + "Federate host: " + getFederationTag());
		out.println(prefix + "Federate connection point: " + connectionPoint);
		out.println(prefix + "Federate multicast enable: " + context.isMulticastEnabled());
		out.println(prefix + "Federate multicast address: " + context.getMulticastAddress());
		out.println(prefix + "Adapter: " + adapterName);
		out.println(prefix + "Callback model: "
				+ (singleThread ? "HLA_EVOKED" : "HLA_IMMEDIATE"));
		out.println(prefix + "Federate is "
				+ (isTimeRegulationEnabled() ? "" : "not ")
				+ "time constrained");
		out.println(prefix + "Federate is "
				+ (isTimeConstrainedEnabled() ? "" : "not ")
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
				+ (attributeFlag ? "enabled" : "disabled"));
		out.println(prefix + "Delay subscription evaluation is "
				+ (delaySubscriptionEvaluation ? "enabled" : "disabled"));
		// pendingIds is guarded by this object's monitor.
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
		// A PriorityBlockingQueue's array is not in priority order, so the snapshot is sorted with
		// the queue's own comparator before printing.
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
                // On failure advanceTime keeps the plain federate time and the clamp goes on from
                // there.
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
				// The stored interval is never smaller than the advance already requested.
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
			// The time since the last tick is charged to the state being left, so this must run
			// before timeState is replaced.
			updateTimeStateDuration();
			/*
			 * Notify the MOM only if the phase of the state changes.
			 */
			result = timeState.getPhase() != newState.getPhase();
			timeState = newState;
		}

		// The MOM is notified outside evokeLock, and only when the phase changes. Moves between
		// states of the same phase are silent.
		if (result) {
			getMom().timeStateChanged();
		}
	}

	/**
	 * This should be called inside the synchronize block on evokeLock.
	 */
	void updateTimeStateDuration() {
		long now = TimeUtil.now();
		long delta = now - lastTickTime;
		lastTickTime = now;
		if (timeState.getPhase() == 0)
			timeInStateZero += delta;
		else
			timeInStateOne += delta;
	}

	public void resetTimeInStateZero() {
		timeInStateZero = 0;
	}

	public void resetTimeInStateOne() {
		timeInStateOne = 0;
	}

    public void setLookahead(LogicalTimeInterval l) throws RTIinternalError {
        context.getTimeService().setLookahead(l);

    }

    public void flushTimeAdvance() throws RTIinternalError {
        context.getTimeService().flushTimeAdvance();

    }

    public void resumeTimeAdvance() throws RTIinternalError {
        context.getTimeService().resumeTimeAdvance();
    }

    public void pauseTimeAdvance() throws RTIinternalError {
        context.getTimeService().pauseTimeAdvance();
    }

    public void setFederateTime(LogicalTime earliestPendingTime,
                                LogicalTimeInterval lookahead,
                                LogicalTime galt,
                                LogicalTime effective,
                                boolean timeRegulating,
                                boolean timeConstrained) throws RTIinternalError {

		if (debugSetFederateTime) {
			// Frame 0 is getStackTrace and frame 1 is this method, so index 2 names the caller.
			String methodName = Thread.currentThread().getStackTrace()[2]
					.getMethodName();
			System.out.println(describe() + "." + methodName + ": " + "sft("
					+ earliestPendingTime + ", " + lookahead + ", "
					+ effective + ", " + timeRegulating + ")");
		}

        context.getTimeService().setFederateTime(earliestPendingTime, lookahead, galt, effective, timeRegulating, timeConstrained);
        // Once the time service has the new values, the federation agent is flushed for the
        // current federate list.
        federationAgent.flush(federation.getFederateList());
    }

	LrcRtiAmbassador getFederationAgent() {
        // Returns null when no ambassador was set or when the weakly held one has been collected.
        WeakReference<LrcRtiAmbassador> ref = this.federateRef;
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
		// A zero age limit turns purging off.
		if (dropMessageAgeMillis == 0) {
			return;
		}
		long mark = clock.now();
		// A purge runs at most once per 500000 clock.now() units, whatever the queue size.
		if (mark - lastPurgeTime < 500000) {
			return;
		}
		lastPurgeTime = mark;
		LinkedList<Msg> linkedList = new LinkedList<Msg>(queues.messageQueue);
		queues.messageQueue.clear();
		while (!linkedList.isEmpty()) {
			Msg m = linkedList.removeFirst();
			long age = mark - m.getReceivedTimeMillis();
			// Only messages that report themselves droppable and are older than the limit are
			// removed. All other messages keep their order.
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
		// The joined id read here is replaced by the restore's federate id, which is used for the
		// rest of the reset.
		int remove = getFederateId().intValue();
        remove =  federateState.restoreFederateId;

		clearRestoreFederate(Integer.valueOf(remove));
		clearRestoreTag(federateState.restoreTag);

		if (context.isMulticastEnabled()) {
		}

		// The restore id and tag are cleared first, then the id is sent and federates are
		// remapped. restoreActive is cleared only after all of these steps.
		context.getTimeService().send("#"+remove,"CRC");
        federation.remapFederates(remove);

		federateState.restoreActive = false;
	}

    public boolean isCallbacksEnabled() {
        return running;
    }

    public void enableCallbacks() {
        running = true;
        // Turning callbacks on flushes the backlog so work queued while they were off is
        // delivered. Turning them off does not flush.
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
			// Only relevant instances are counted. An instance this federate registered is counted
			// under its registered class, and any other under its discovered class.
			if (isRelevantId(e.getHandleId())) {
				if (e.getRegisteringFederateId() == getFederateId().intValue()) {
					String className = e.getRegisteredClass().getName();
					// Each class starts at zero counts the first time it is seen.
					if (!map.containsKey(className)) {
						map.put(className, new AggregatedKnownInstancesReport.KnownInstances(0, 0));
					}
					map.get(className).registeredCount++;
				} else {
					String className = e.getDiscoveredClass().getName();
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
			// A failed report send is printed and not rethrown.
			state().sendReport(report);
		} catch (RTIinternalError ex) {
			ex.printStackTrace();
		}

	}
}
