package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.OrderType;
import hla.rti1516e.SaveFailureReason;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.RTIexception;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;
import com.google.common.collect.Lists;
import it.unimi.dsi.fastutil.ints.Int2IntOpenHashMap;
import it.unimi.dsi.fastutil.ints.IntSet;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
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

import se.zalvivex.prti1516e.callbacks.CallbackTask;
import se.zalvivex.prti1516e.callbacks.FederateCallback;
import se.zalvivex.prti1516e.callbacks.ObjectCallbackContext;
import se.zalvivex.prti1516e.callbacks.ReportFederationExecutionsCall;
import se.zalvivex.prti1516e.callbacks.RequestRetractionCall;
import se.zalvivex.prti1516e.collections.ListPool;
import se.zalvivex.prti1516e.common.AdvisoryMode;
import se.zalvivex.prti1516e.timing.Clock;
import se.zalvivex.prti1516e.timing.ClockProvider;
import se.zalvivex.prti1516e.fdd.AssociationPool;
import se.zalvivex.prti1516e.fdd.FederateView;
import se.zalvivex.prti1516e.handles.FederationExecutionInformationSetImpl;
import se.zalvivex.prti1516e.handles.MessageRetractionHandleImpl;
import se.zalvivex.prti1516e.handles.TransportationTypeHandleImpl;
import se.zalvivex.prti1516e.lrc.requests.RequestHandler;
import se.zalvivex.prti1516e.lrc.requests.RequestSink;
import se.zalvivex.prti1516e.model2.RequestVisitor2;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.RollingMax;
import se.zalvivex.prti1516e.util.StreamUtil;
import se.zalvivex.prti1516e.util.StringUtilities;
import se.zalvivex.prti1516e.util.TimeUtil;
import se.zalvivex.prti1516e.util.collections.MessageQueue;
import se.zalvivex.prti1516e.util.collections.QueueFactory;
import se.zalvivex.prti1516e.util.concurrent.Guard;
import se.zalvivex.prti1516e.util.logging.DirectoryCreator;
import se.zalvivex.prti1516e.util.settings.Settings;
import se.zalvivex.prti1516e.util.system.SystemPaths;

class MyFederate extends BaseFederate implements FederateCallback,
        se.zalvivex.prti1516e.fdd.objects.ObjectModelListener, TimeSource, FederationProvider, RequestSink,
        RequestVisitor2 {

    static private final Clock clock = ClockProvider.get();
    private final TsoState federateState = new TsoState();
    private final int federateHandle;
    String federateName = "";
    private final Guard saveGuard;
    private Set<String> regionNames;
    private Properties properties;

    private long timeCounter;

    private class MessageQueues {
        MessageQueue<CallbackTask> attributeQueue;
        MessageQueue<Msg> messageQueue;
        PriorityBlockingQueue<Msg> priorityQueue;

        private MessageQueues(QueueFactory<CallbackTask> factory1, QueueFactory<Msg> factory2,
                              PriorityBlockingQueue<Msg> priorityQueue) {
            this.attributeQueue = factory1;
            this.messageQueue = factory2;
            this.priorityQueue = priorityQueue;
        }
    }

    private MessageQueues queues;
    private final Object lock;

    @GuardedBy("_packetSemaphore")
    private boolean inPacketWindow = false;

    @GuardedBy("_pendingDeletes")
    private LinkedList<PendingDelete> pendingDeletes;

    private volatile boolean regulating;
    private volatile boolean constrained;
    private volatile LogicalTime logicalTime;
    private volatile LogicalTime currentLogicalTime;
    private volatile LogicalTimeInterval lookahead;
    private volatile LogicalTimeInterval lookaheadLimit;
    private volatile LogicalTime galt;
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
    private boolean attributeFlag;
    private boolean hla4PreviewEnabled;
    private RTIambassadorExEvolved.ApiVersion apiVersion = RTIambassadorExEvolved.ApiVersion.EVOLVED;
    private boolean restored;
    private AtomicInteger restoreCount = new AtomicInteger();


    final FederateContext context;
    private final TraceFilter config;
    private WeakReference<LrcRtiAmbassador> federateRef;
    Federation federation;
    private RollingMax latencyMax;
    private RollingMax callbackStats;
    private RollingMax grantedTimeMax;
    private final Object backlogLock = new Object();
    @GuardedBy("_backlogGuard")
    private final Deque<BacklogEntry> backlog;
    protected final AtomicLong bytesSent = new AtomicLong(0L);
    protected final AtomicLong bytesReceived = new AtomicLong(0L);
    private volatile JoinState joinState;
    int currentFederateId;

    /**
     * Handles and region ids start at 1, matching the reset used for format-1 restores.
     */
    private AtomicInteger nextHandle = new AtomicInteger(1);
    private int nextRegionId = 1;
    private volatile TimeState timeState;
    private int batchSize = 100;


    private FederateServiceThread pacer;
    private MOMfederate momFederate;
    private MomFederation momFederation;

    ArrayList<AttributeUpdate> attributeValuesRoRel = Lists.newArrayList();
    private final AssociationPool associationPool = new AssociationPool();
    private final ListPool<FederateView> listPool = new ListPool<FederateView>();
    private String federationTag;
    private String[] pendingNames;
    private byte[] encodedBuffer;
    private volatile int callbackCount2;
    private volatile int noOfInteractionsReceived;
    private volatile int deleteCount;
    private volatile int noOfReflectionsReceived;
    private int counter10;
    boolean logExceptions = false;
    boolean logServiceCalls = false;
    private boolean delaySubscriptionEvaluation = false;

    private Thread activeThread;
    private volatile boolean running = true;
    private int multicastThreshold = 0;
    private static final boolean disablePurgeDeletedObjects = Settings.getBoolean("se.zalvivex.prti1516e.disablePurgeDeletedObjects");
    private int callbackCounter;
    /**
     * The default is 5000 when the setting is absent. Both this and the purge switch are read
     * once, when the class loads.
     */
    private static final int maxCallbackQueueLength = Settings.getInteger("se.zalvivex.prti1516e.maxCallbackQueueLength", 5000);
    private volatile boolean frozen = false;
    private volatile boolean earlyReturnRequested = false;
    private String adapterName;
    private final RequestHandler requestHandler;

    public LogicalTime getLatestTime() {
        return latestTime;
    }

    /**
     * isNew selects which time switch governs completion, constrained for new and regulating for
     * others. count is the key that removal, lookup and retraction match on.
     */
    private static class PendingDelete {
        private final boolean isNew;
        private int count;
        private ObjectInstance instance;
        private LogicalTime time;

        PendingDelete(boolean isNew, int count, ObjectInstance instance, LogicalTime logicalTime) {
            super();
            this.isNew = isNew;
            this.count = count;
            this.instance = instance;
            this.time = logicalTime;
        }
    }

    private static class Marker {
    }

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

    private boolean inTick = false;

    private int lastPendingSize = 0;
    private long cutoffTimeMicros;


    private int callbackCount;
    private boolean pendingFlagA;


    /**
     * Frozen and drain mode always yield. A requested early return throws instead of yielding.
     * Once pendingFlagA is set it stays set here, and the clock is no longer read.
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
        if (!pendingFlagA) pendingFlagA = callbackCount++ % 10 == 0 && clock.now() > cutoffTimeMicros;
        if (pendingFlagA) {
            synchronized (lock) {
                inPacketWindow = true;
            }
        }
        return pendingFlagA;
    }

    private boolean drainMode;


    /**
     * Records the delivering thread and resets the tick window even when callbacks are disabled.
     */
    private void advanceTime(long epochTimeMicros) {
        activeThread = Thread.currentThread();
        resetTickWindow(epochTimeMicros);
        if (!isCallbacksEnabled()) {
            return;
        }
        deliverCallbacks();
    }


    /**
     * Holding saveGuard keeps a save from interleaving with delivery. A save in progress ends the
     * pass. A restore in progress restarts it from the queue. Time callbacks run only once the
     * attribute queue is empty, not when the pass yielded.
     */
    private void deliverCallbacks() {
        synchronized (saveGuard) {
            boolean isIdle;
            while (true) { // retried while a restore is in progress
                try {
                    isIdle = drainQueue2();
                    if (isIdle) {
                        return;
                    }
                    getTimeState().processTimeCallbacks(this);
                } catch (SaveInProgress ex) {
                    return;
                } catch (RestoreInProgress ex) {
                    continue;
                }
                break;
            }
        }
    }

    /**
     * Returns true when shouldYield asks to stop, and false when the queue is empty or the
     * federate has stopped running. At least one task is processed before each yield check.
     */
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

    /**
     * Returns null once running is false, even if tasks remain queued.
     */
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

    /**
     * Relies on the backlog being ordered by release time. Entries are released from the head
     * until one is not yet due. That entry is put back at the head, so the order is kept. An empty
     * backlog returns at once.
     */
    private void releaseExpiredBacklog() {
        long now = TimeUtil.now();
        synchronized (backlogLock) {
            BacklogEntry entry;
            for (; ; ) {
                entry = backlog.pollFirst();
                if (entry == null) {
                    return;
                }
                if (now < entry.getReleaseTime()) {
                    break;
                }
                processBacklogEntry(entry);
            }
            backlog.addFirst(entry);
        }
    }

    /**
     * Releases every entry whatever its release time, in queue order.
     */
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

    /**
     * The first entry with the matching id is delivered, not dropped, and then removed. Any later
     * entries with the same id are left in place.
     */
    private void cancelBacklogFor(String msgId) {
        synchronized (backlogLock) {
            Iterator<BacklogEntry> it = backlog.iterator();
            while (it.hasNext()) {
                BacklogEntry entry = it.next();
                if (entry.getCallback().getId().equals(msgId)) {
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
     * Multicast needs all of these: the federate has joined, the length is at least the threshold
     * (the default 0 admits every length), transport is best effort, and the order is not
     * timestamp. Reliable transport never multicasts.
     */
    boolean isMulticastAllowed(int length, OrderType orderType,
                               TransportationTypeHandle transportation) {
        if (!hasJoined()) {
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

    /**
     * An explicit advisoryMode property wins and is mirrored into the relaxedAdvisories system
     * property. It then returns, skipping the fallback that derives the mode from that setting.
     */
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

    /**
     * Stores the earliest delete time pending for the instance, or the factory's final time when
     * no entry matches.
     */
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

    /**
     * Removes only the first entry whose count matches.
     */
    synchronized void removePendingDelete(int count) {
        synchronized (pendingDeletes) {
            Iterator<PendingDelete> iter = pendingDeletes.iterator();
            while (iter.hasNext()) {
                PendingDelete pd = iter.next();
                if (pd.count == count) {
                    updatePendingDeletes(pd.instance);
                    iter.remove();
                    break;
                }
            }
        }
    }

    /**
     * Matches the argument against each entry's count and returns null when none matches.
     */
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

    /**
     * Does nothing unless joined, purging is enabled, and a federation, a time factory and a
     * federate time all exist. A non-new delete completes at once when not regulating, otherwise
     * when its time is at or before the federate time. A new delete follows the same rule with the
     * constrained switch.
     */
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
                        // The instance is marked deleted before it is purged and removed from the
                        // federation. The entry is dropped last.
                        instance.markDeleted();
                        purgeInstance(instance.getObjectId(), false);
                        federation.removeObjectInstance(instance);
                        i.remove();
                    }
                }
            }
        }
    }

    /**
     * Drops every queued message carrying this retraction handle, not just the first. An
     * instanceId of 0 means no object instance is involved. Removal is reported only for an
     * instance that is known and still had a pending delete. The retraction callback is queued in
     * every case.
     */
    synchronized void retractMessage(int messageId, int instanceId) {
        MessageRetractionHandleImpl retractionHandle = new MessageRetractionHandleImpl(messageId);
        synchronized (queues.priorityQueue) {
            Iterator<Msg> iterator = queues.priorityQueue.iterator();
            while (iterator.hasNext()) {
                Msg m = iterator.next();
                if (m._retractionHandle.equals(retractionHandle)) {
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
                    reportInstanceRemoval(instance.getObjectId(), instance.getObjectClass().getHandle());
                }
            }
        }
        enqueueRequest(new RequestRetractionCall(retractionHandle));
    }

    @Override
    public void reportSaveFailure() {
        try {
            context.getSaveCoordinator().saveFailed(SaveFailureReason.FEDERATE_REPORTED_FAILURE_DURING_SAVE);
        } catch (RTIexception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The file is written to <base>/<federation>/<label>/<subdir>/LRC_<federate id>.out.
     * saveCompleted is reached only after both the file and any legacy ambassador save succeed.
     * Errors are only printed.
     */
    synchronized void saveState() {
        // Use the override path if set, else the configured or default save path.
        String topLevelPath = System.getProperty("LRC.override.save-path",
                Settings.getProperty("LRC.save-path", SystemPaths.defaultSavePath()));
        topLevelPath = topLevelPath.replace("${user.home}", System.getProperty("user.home"));
        topLevelPath = topLevelPath.replace("${user.home}", System.getProperty("user.home"));
        String path = topLevelPath + SystemPaths.FILE_SEPARATOR + getFederation().getName() + SystemPaths.FILE_SEPARATOR + federateState.saveLabel + SystemPaths.FILE_SEPARATOR + getSaveSubdir();
        File saveFile = new File(path + SystemPaths.FILE_SEPARATOR + "LRC_" + getFederateId() + ".out");
        try {
            // The containment check runs before any directory is created, so nothing is created
            // outside the base path.
            File dir = checkedSaveDirectory(topLevelPath, path);
            if (!dir.isDirectory()) {
                DirectoryCreator.create(dir);
            }
            ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(saveFile)));
            // This header always carries the "_2" suffix, so files written here are read back as
            // format 2 and must end with the two counters.
            out.writeObject(federateState.saveLabel + "_LRC_information_2");
            out.writeObject(federation);
            // The queues are stored as plain lists, and readState wraps them back into queue
            // objects.
            out.writeObject(new LinkedList<>(queues.messageQueue));
            out.writeObject(queues.priorityQueue);
            out.writeObject(new LinkedList<>(queues.attributeQueue));
            out.writeObject(federateName);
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
            // Written in addition to the raw regulating and asynchronous fields above, and read
            // back through their setters.
            out.writeObject(getTimeState());
            out.writeBoolean(isAsynchronousDeliveryEnabled());
            out.writeBoolean(isTimeRegulating());
            out.writeObject(pendingNames);
            out.writeObject(encodedBuffer);
            out.writeInt(callbackCount2);
            out.writeInt(noOfInteractionsReceived);
            out.writeInt(deleteCount);
            out.writeInt(noOfReflectionsReceived);
            out.writeBoolean(logExceptions);
            out.writeBoolean(logServiceCalls);
            out.writeBoolean(delaySubscriptionEvaluation);
            out.writeBoolean(running);
            // These two counters must stay last, because format-1 files stop before them and
            // readState falls back to 1 for both.
            out.writeInt(nextHandle.get());
            out.writeInt(nextRegionId);
            out.close();

            FederateAmbassador ambassador = context.getFederateAmbassador();
            if (ambassador instanceof LegacyApi) {
                ((LegacyApi) ambassador).save(dir, getFederateId());
            }

            context.getSaveCoordinator().saveCompleted();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Canonicalises both paths, which resolves ".." and symbolic links, then walks up the parents
     * of path looking for base. For example, base /saves with path /saves/f/../../x resolves to
     * /x, never reaches /saves, and throws. On success the path is returned as given, not in
     * canonical form.
     */
    private static File checkedSaveDirectory(String basePath, String path) throws IOException {
        File base = new File(basePath + SystemPaths.FILE_SEPARATOR).getCanonicalFile();
        for (File f = new File(path).getCanonicalFile(); f != null; f = f.getParentFile()) {
            if (f.equals(base)) {
                return new File(path);
            }
        }
        throw new IOException("Save directory is outside " + base + ": " + path);
    }

    /**
     * Falls back to the object id itself when there is no handle map or it has no entry for that
     * id.
     */
    public int getHandle(int objectId) {
        if (federateState != null && federateState.handleMap != null) {
            Integer handle = federateState.handleMap.get(objectId);
            return (handle != null) ? handle : objectId;
        }
        return objectId;
    }

    synchronized void restoreState() throws IOException, ClassNotFoundException, RTIinternalError {
        // Use the override path if set, else the configured or default save path.
        String savePath = System.getProperty("LRC.override.save-path",
                Settings.getProperty("LRC.save-path", SystemPaths.defaultSavePath()));
        savePath = new File(StringUtilities.expand(savePath)).getPath();
        String path = savePath + SystemPaths.FILE_SEPARATOR + getFederation().getName() + SystemPaths.FILE_SEPARATOR + federateState.saveLabel + SystemPaths.FILE_SEPARATOR + getSaveSubdir();
        // Only the exception matters here; the returned file is not used, and the same containment
        // rule as saving applies.
        checkedSaveDirectory(savePath, path);
        File file = new File(path + SystemPaths.FILE_SEPARATOR + "LRC_" + federateState.savedFederateHandle + ".out");
        FileInputStream fis = null;
        ObjectInputStream in = null;

        try {
            int format;
            fis = new FileInputStream(file);
            in = new ObjectInputStream(new BufferedInputStream(fis));
            String info = (String) in.readObject();
            // The header must be the save label plus "_LRC_information" (format 1) or
            // "_LRC_information_2" (format 2). A file written under any other save label is
            // rejected rather than misread.
            if (info.equals(federateState.saveLabel + "_LRC_information")) {
                format = 1;
            } else if (info.equals(federateState.saveLabel + "_LRC_information_2")) {
                format = 2;
            } else {
                throw new RTIinternalError("File is not a valid save-file.");
            }
            // The federates are copied before readState replaces the federation, so
            // restoreFederates receives the set that existed before the restore.
            Map federates = federation.getFederatesCopy();
            readState(in, format);
            // Marked as restored only after all state has been read. A failed read leaves the flag
            // and the count unchanged.
            restored = true;
            restoreCount.incrementAndGet();
            FederateAmbassador ambassador = context.getFederateAmbassador();
            if (ambassador instanceof LegacyApi) {
                ((LegacyApi) ambassador).restore(new File(path), federateState.savedFederateHandle);
            }
            federation.restoreFederates(federates, federateState.restoreInfo, getFederateId());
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
        federateName = (String) in.readObject();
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
        callbackCount2 = in.readInt();
        noOfInteractionsReceived = in.readInt();
        deleteCount = in.readInt();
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

}
