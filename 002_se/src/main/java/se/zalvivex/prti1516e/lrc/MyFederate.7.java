package se.zalvivex.prti1516e.lrc;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.exceptions.AttributeNotDefined;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.InteractionClassNotDefined;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.ObjectClassNotDefined;
import hla.rti1516e.exceptions.ObjectInstanceNotKnown;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import it.unimi.dsi.fastutil.ints.IntSet;
import java.io.DataInput;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import net.jcip.annotations.GuardedBy;

import se.zalvivex.prti1516e.callbacks.CallbackTask;
import se.zalvivex.prti1516e.callbacks.FederateCallback;
import se.zalvivex.prti1516e.clock.Clock;
import se.zalvivex.prti1516e.clock.ClockProvider;
import se.zalvivex.prti1516e.common.DisconnectType;
import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.logging.DebugLog;
import se.zalvivex.prti1516e.fdd.AssociationPool;
import se.zalvivex.prti1516e.fdd.FederateView;
import se.zalvivex.prti1516e.fdd.RegionAssociation;
import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.fdd.interactions.InteractionClass;
import se.zalvivex.prti1516e.fdd.objects.AttributeClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClassCallback;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.lrc.requests.RequestSink;
import se.zalvivex.prti1516e.model2.RequestVisitor2;
import se.zalvivex.prti1516e.util.PropertiesWriter;
import se.zalvivex.prti1516e.util.Registry2;
import se.zalvivex.prti1516e.util.RollingMax;
import se.zalvivex.prti1516e.util.TickMonitor;
import se.zalvivex.prti1516e.util.TimeUnits;
import se.zalvivex.prti1516e.util.collections.MessageQueue;
import se.zalvivex.prti1516e.util.collections.QueueFactory;
import se.zalvivex.prti1516e.util.concurrent.SequenceSource;
import se.zalvivex.prti1516e.util.settings.Settings;

class MyFederate extends BaseFederate implements FederateCallback, ObjectClassCallback, TimeSource, FederationProvider,
        RequestSink, RequestVisitor2 {

    private static final Clock clock = ClockProvider.get();
    private final TsoState federateState = new TsoState();
    private AtomicInteger msgCounter = new AtomicInteger();

    private MessageQueues queues;

    private class MessageQueues {
        MessageQueue<CallbackTask> attributeQueue;
        MessageQueue<Msg> messageQueue;
        PriorityBlockingQueue<Msg> priorityQueue;

        private MessageQueues(QueueFactory<CallbackTask> attributeQueue, QueueFactory<Msg> messageQueue,
                PriorityBlockingQueue<Msg> priorityQueue) {
            this.attributeQueue = attributeQueue;
            this.messageQueue = messageQueue;
            this.priorityQueue = priorityQueue;
        }
    }

    private volatile LogicalTime latestTime;
    @GuardedBy("this")
    private IntSet pendingIds;
    private boolean autoProvide;
    AtomicReference<Thread> runningThread;
    private boolean disallowSendOnGrantedTime;
    final LocalRtiComponent context;
    private WeakReference<LrcRtiAmbassador> federateRef;
    Federation federation;
    private SequenceSource clock2 = new SequenceSource();
    private RollingMax dispatchLatency;
    private RollingMax latencyMax;
    private RollingMax callbackStats;
    private RollingMax grantedTimeMax;
    private final Object backlogLock = new Object();
    @GuardedBy("_backlogGuard")
    private final Deque<BacklogEntry> backlog;
    protected final AtomicLong bytesSent = new AtomicLong(0L);
    private int lastReportedSendCount;
    private AtomicInteger nextHandle = new AtomicInteger(1);
    private Object evokeLock = new Object();
    private volatile TimeState timeState;
    private long lastTickTime;
    private volatile boolean restoreFlag;
    private boolean saveFlag;
    private MOMfederate momFederate;
    ArrayList<AttributeUpdate> attributeValuesRoBe = Lists.newArrayList();
    ArrayList<AttributeUpdate> attributeValuesRoRel = Lists.newArrayList();
    ArrayList<AttributeUpdate> attributeValuesTsoBe = Lists.newArrayList();
    Map<FederateView, List<AttributeUpdate>> regionsByKey = Maps.newHashMap();
    private final AssociationPool associationPool = new AssociationPool();
    private int extraCount;
    private int otherCount;
    private boolean callbacksEnabled = true;
    private boolean evokeReturnsImmediately = true;
    public final boolean singleThread;
    private volatile boolean running = true;
    private final AtomicInteger callbackCounter2 = new AtomicInteger();
    private TickMonitor tickInProgress = (TickMonitor) Registry2.lookup("se.zalvivex.prti1516e.tickInProgress");
    /**
     * These settings are read once, when the class loads.
     */
    private static final boolean disableEarlyCallbacks = Settings.getBoolean("se.zalvivex.prti1516e.disableEarlyCallbacks");
    private static final boolean reportBeforeTick = Settings.getBoolean("se.zalvivex.prti1516e.reportBeforeTick");
    private static final boolean reportAfterTick = Settings.getBoolean("se.zalvivex.prti1516e.reportAfterTick");
    private int callbackCounter;
    private volatile boolean frozen = false;
    private volatile boolean earlyReturnRequested = false;

    private boolean deletedPending = false;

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

    /**
     * Reads a block of attribute updates for federate id. The stream is a list of object class
     * handles ended by -1. Each class holds a list of attribute handles ended by -1, and each
     * attribute holds a count followed by that many entries of (region handle, boolean, double).
     */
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
                    // Java evaluates arguments left to right, so the region handle, the boolean
                    // and the double are read in stream order. Splitting this call must keep that
                    // order.
                    attributeClass
                            .applyUpdate(id, classHandle, getRegionByHandle(in.readInt()), in.readBoolean(), in.readDouble());
                }
            }
        }
    }

    /**
     * Sections must be read in the same order the peer wrote them: optional capability set,
     * federate id, MOM federate id, instances, regions, interaction subscriptions, updates,
     * attribute regions. Holding the federation lock keeps other federation-synchronized work from
     * seeing a half-loaded peer.
     */
    void readPeerFederateData(DataInput in, PeerFederate peerFederate2, Connection2 serverConnection2)
            throws RTIinternalError {
        // Collects the names of completed sections so an ObjectInstanceNotKnown error shows how
        // far the read got.
        StringBuffer buf = new StringBuffer();
        try {
            synchronized (federation) {
                int handle = in.readInt();
                Set<String> capabilities = Version.PRE_V5_CAPABILITIES;
                // A leading -1 marks a peer that sends its capability set; the real federate id
                // follows it. Without the marker the peer gets Version.PRE_V5_CAPABILITIES.
                if (handle == -1) {
                    capabilities = PropertiesWriter.readSet(in);
                    handle = in.readInt();
                }
                peerFederate2.setCapabilities(capabilities);
                // The header format of this connection follows the peer's CAP_NEW_HEADER
                // capability. Only the branch without it changes the context's legacy-header
                // setting.
                if (capabilities.contains("CAP_NEW_HEADER")) {
                    serverConnection2.setHeaderFormat(true);
                } else {
                    serverConnection2.setHeaderFormat(false);
                    context.setLegacyHeaders(false);
                }
                Integer federateId = handle;
                handle = in.readInt();
                Integer momFederateId = handle;
                readInstances(federateId, in);
                // Runs after readInstances, so the peer's instances already exist when the MOM
                // registration is sent.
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

    /**
     * Per instance the stream holds class handle, UTF name, object id, provide flag, attribute
     * count and that many attribute ids. All fields are read before the class is looked up, but an
     * unknown class aborts the whole read.
     */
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
            // An unknown id creates and registers a new instance. A known one only has ownership
            // of the listed attributes given to federate id.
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

    /**
     * Regions not in use are ignored. The update runs under the federation lock.
     */
    void handleRegion(Region r) {
        if (!r.isInUse()) {
            return;
        }
        synchronized (federation) {
            updateRegionAssociations(r);
        }
    }

    /**
     * Associations are invalidated only when the region has associates. Attribute classes are
     * refreshed when affected by adding the region for the current federate.
     */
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
                if (ac.affectedByAdd(currentId(), r)) {
                    ac.refresh();
                }
            }
        }
    }

    /**
     * Regions not in use are skipped. Unlike the add path, associations are always scanned, and
     * refresh depends on affectedByRemove.
     */
    void updateRegion(Region region) {
        if (!region.isInUse()) {
            return;
        }
        for (RegionAssociation regionAssociation : associationPool.associations()) {
            if (regionAssociation.contains(region)) {
                regionAssociation.invalidate();
            }
        }
        for (ObjectClass objectClass : federation.getObjectClasses()) {
            for (AttributeClass ac : objectClass.getAttributeClasses()) {
                if (ac.affectedByRemove(currentId(), region)) {
                    ac.refresh();
                }
            }
        }
    }

    /**
     * Does nothing when this federate is not joined. Any failure is printed and rethrown as
     * RTIinternalError. Object classes are cleaned and updates sent before interaction classes and
     * regions. The federate record is removed last.
     */
    synchronized void disconnectFederate(Integer id, DisconnectType type) throws RTIinternalError {
        try {
            if (!isJoined()) {
                return;
            }
            for (ObjectClass oc : federation.getObjectClasses()) {
                oc.removeFederate(id.intValue());
                oc.clearFederate(id);
            }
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
                // The name is taken before removeFederate, because the MOM report below still
                // needs it.
                String federateName = peerFederate.getName();
                federation.removeFederate(id);
                // Only an uncontrolled disconnect is reported to MOM, and only while the current
                // state is not stopped.
                if (type == DisconnectType.UNCONTROLLED && !currentState().isStopped()) {
                    momFederate.reportDisconnect(id, federateName, null, disconnectReason(type));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RTIinternalError("goodbye failed (909151030)");
        }
    }

    /**
     * Any type other than CONTROLLED or UNCONTROLLED gives an empty reason.
     */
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

    /**
     * Clears the suspended flag before the federate is torn down. Errors are printed, not passed
     * to the caller.
     */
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

    /**
     * Reports to MOM with the given logical time first, while the federate's record still exists,
     * then ejects it.
     */
    synchronized void notifyEjection(int federateId, String federateName, LogicalTime logicalTime,
            DisconnectType type) {
        momFederate.reportDisconnect(federateId, federateName, logicalTime, disconnectReason(type));
        ejectFederate(federateId);
    }

    /**
     * attributeIds and ownerIds are parallel lists read by the same index, so ownerIds must be at
     * least as long. An unknown instance is ignored. An empty list changes nothing.
     */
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
            attribute.setOwnerId(newOwnerId, this);
            // Owner 0 maps to update(0, 0), this federate to kind 1, and any other federate to
            // kind 2. Only kind 2 causes the instance to be propagated and reflected again.
            if (ownerId.intValue() == 0) {
                attribute.update(0, 0);
                inScope = true;
            } else if (ownerId.equals(currentId())) {
                attribute.update(1, ownerId.intValue());
                inScope = true;
            } else {
                attribute.update(2, ownerId.intValue());
                requestPublication = true;
                inScope = true;
            }
        }
        if (requestPublication) {
            propagateInstance(instance);
            reflectAttributes(instance);
        }
        if (inScope) {
            releaseIrrelevantAttributes(instance, true);
        }
    }

    public synchronized void reportMsgRecv(long timeMicros, int byteCount) {
        try {
            // recordRecv takes the byte count before the federate id, in a different order from
            // recordSent below.
            context.stats().recordRecv(timeMicros, byteCount, currentId().intValue());
        } catch (RTIinternalError e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportMsgSent(long timeMicros, int byteCount) {
        try {
            context.stats().recordSent(timeMicros, currentId().intValue(), byteCount);
        } catch (RTIinternalError e) {
            DebugLog.error("Internal error in reportMsgSent");
        }
    }

    public void reportMsgSentMulticast(long timeMicros, int[] federateIds) {
        try {
            context.stats().recordSentMulticast(timeMicros, currentId().intValue(), federateIds);
        } catch (RTIinternalError e) {
            DebugLog.error("Internal error in reportMsgSent");
        }
    }

    /**
     * A time equal to latestTime counts as at or after.
     */
    boolean isAtOrAfter(LogicalTime time) throws InvalidLogicalTime {
        return time.compareTo(latestTime) >= 0;
    }

    /**
     * The counter is bumped before the task is queued, and the backlog is flushed after it.
     */
    void enqueueRequest(CallbackTask attributeValuesRa) {
        msgCounter.incrementAndGet();
        queues.attributeQueue.add(attributeValuesRa);
        flushBacklog();
    }

    /**
     * Discards every queued callback, message and backlog entry. The backlog is cleared under
     * backlogLock.
     */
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
     * with the next sequence number from clock2. Without time regulation, logicalTime is not used.
     */
    synchronized Msg pollMsg(LogicalTime logicalTime) {
        CallbackTask attributeValuesRa = nextMessage2();
        if (attributeValuesRa != null) {
            return new MsgSimpleWrapper(attributeValuesRa, clock2.next());
        }
        if (isTimeRegulationEnabled()) {
            return pollTso(logicalTime);
        }
        return pollSimple();
    }

    /**
     * Returns null once running is cleared, without touching any queue.
     */
    synchronized Msg pollMsgIfRunning(LogicalTime logicalTime) {
        if (!running) {
            return null;
        }
        CallbackTask attributeValuesRa = nextMessage2();
        if (attributeValuesRa != null) {
            return new MsgSimpleWrapper(attributeValuesRa, clock2.next());
        }
        if (isTimeRegulationEnabled()) {
            return pollFifo(logicalTime);
        }
        return pollSimple();
    }

    ArrayList<Msg> drainQueue() {
        ArrayList<Msg> drain = Lists.newArrayListWithExpectedSize(queues.priorityQueue.size());
        queues.priorityQueue.drainTo(drain);
        return drain;
    }

    /**
     * A pending synthetic message is returned instead of the head when its time is strictly before
     * the head's time, not after limit, and strictly before GALT. Otherwise the head is removed
     * and returned whatever its time.
     */
    private Msg pollFifo(LogicalTime limit) {
        Msg message = queues.priorityQueue.peek();
        if (message != null) {
            if (federateState.pending
                    && federateState.time.compareTo(message._theTime) < 0
                    && federateState.time.compareTo(limit) <= 0
                    && federateState.time.compareTo(getGalt()) < 0) {
                return SyntheticMsg.create(federateState.value, federateState.time, clock2.next());
            } else {
                queues.priorityQueue.poll();
                return message;
            }
        } else {
            if (federateState.pending
                    && federateState.time.compareTo(limit) <= 0
                    && federateState.time.compareTo(getGalt()) < 0) {
                return SyntheticMsg.create(federateState.value, federateState.time, clock2.next());
            } else {
                return null;
            }
        }
    }

    /**
     * Uses the same synthetic rule as pollFifo. The head is released only when its time is at or
     * before t; a later head stays queued and null is returned.
     */
    private Msg pollTso(LogicalTime t) {
        Msg message = queues.priorityQueue.peek();
        if (message != null) {
            if (federateState.pending
                    && federateState.time.compareTo(message._theTime) < 0
                    && federateState.time.compareTo(t) <= 0
                    && federateState.time.compareTo(getGalt()) < 0) {
                return SyntheticMsg.create(federateState.value, federateState.time, clock2.next());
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
                return SyntheticMsg.create(federateState.value, federateState.time, clock2.next());
            }
            return null;
        }
    }

    private Msg pollSimple() {
        return queues.priorityQueue.poll();
    }

    /**
     * MsgInitiateFederateSave messages are never queued.
     */
    void enqueueMsg(Msg message) {
        if (message instanceof MsgInitiateFederateSave) {
            return;
        }
        queues.priorityQueue.add(message);
    }

    /**
     * The flag is reset before the callback. If the callback sets it, RestoreInProgress is thrown
     * so the caller restarts its loop. The finally block clears runningThread and records timing
     * even when the callback throws. Latency and duration are cast to int for the statistics.
     */
    void processRequest(CallbackTask attributeValuesRa2) throws RestoreInProgress {
        long start = 0;
        try {
            disallowSendOnGrantedTime = false;
            runningThread.set(Thread.currentThread());
            start = currentTime2();
            long latency = start - attributeValuesRa2.getCreatedAt();
            dispatchLatency.addSample((int) latency, start);
            attributeValuesRa2.invoke(this);
            if (disallowSendOnGrantedTime) {
                throw new RestoreInProgress("Restore performed during callback. Restart callback loop.");
            }
        } finally {
            runningThread.set(null);
            long stop = currentTime2();
            long duration = stop - start;
            callbackCounter2.getAndIncrement();
            callbackStats.addSample((int) duration, stop);
        }
    }

    void processMsg(Msg message, boolean realtime, boolean alwaysEnqueued)
            throws SaveInProgress, RestoreInProgress {
        long start = 0;
        try {
            disallowSendOnGrantedTime = false;
            runningThread.set(Thread.currentThread());
            start = currentTime2();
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
            long stop = currentTime2();
            long duration = stop - start;
            callbackCounter2.getAndIncrement();
            callbackStats.addSample((int) duration, stop);
        }
    }

    // Returns true if any callback was dispatched during this tick.
    @Override
    public boolean tick(double minimum, double maximum) {
        if (!singleThread) {
            return false;
        }
        if (evokeReturnsImmediately && !isCallbacksEnabled()) {
            return false;
        }
        long startTime = clock.now();
        int beforeTickSnapshot = callbackCounter2.get();

        if (reportBeforeTick) {
            printTickStats("PreTick:  ");
        }

        tickInProgress.begin();
        // A maximum of 0 turns on drain mode, which ends the loop below after the first dispatch.
        setDrainMode(maximum == 0);
        purgeAndFlush();
        try {
            long startNow = clock.now();
            // Bounds are in microseconds. For example, minimum 0.5 and maximum 2.0 give end =
            // startNow + 500000 and endMax = startNow + 2000000.
            long end = startNow + TimeUnits.secondsToMicros(minimum);
            long endMax = startNow + TimeUnits.secondsToMicros(maximum);
            if (callbacksEnabled) {
                // With minimum 0, end equals startNow, so the body runs once with no wait. The
                // loop stops as soon as any dispatch is counted.
                for (long t = startNow; t <= end; t = clock.now()) {
                    long sleepTime1 = end - t;
                    if (sleepTime1 != 0) {
                        waitForSignal(sleepTime1);
                    }
                    advanceTime(endMax);

                    if (callbackCounter2.get() != beforeTickSnapshot) {
                        break;
                    }
                }
            } else {
                // When early callbacks are disabled, the whole minimum is slept before any time
                // advance.
                if (disableEarlyCallbacks) {
                    long sleepTime = TimeUnits.microsToMillis(end - startNow);
                    if (sleepTime != 0) {
                        Thread.sleep(sleepTime);
                    }
                }
                long t = startNow;
                while (t <= end) {
                    advanceTime(endMax);
                    if (drainMode && callbackCounter2.get() != beforeTickSnapshot) {
                        break;
                    }
                    t = clock.now();
                    long sleepTime2 = end - t;
                    // Stops once end has passed rather than waiting with a negative time.
                    if (sleepTime2 < 0) {
                        break;
                    }
                    waitForSignal(sleepTime2);
                }
            }
        } catch (InterruptedException e) {
            // an interrupt ends the tick early
        } finally {
            // Runs on every exit, including an interrupt, so deleted entries are purged and the
            // tick monitor is always closed.
            purgeDeleted();
            tickInProgress.end();
        }
        if (reportAfterTick) {
            long end = clock.now();
            long tickTime = end - startTime;
            printTickStats("PostTick: (" + tickTime + ") ");
        }
        boolean result = beforeTickSnapshot != callbackCounter2.get();
        return result;
    }

    /**
     * Does nothing when no ambassador is available.
     */
    @Override
    public void onEjected() {
        LrcRtiAmbassador ambassador = getFederationAgent();
        if (ambassador != null) {
            ambassador.handleConnectionLost("Federate was ejected");
        }
    }

    /**
     * Advances with no upper bound. Deleted entries are purged and stats printed even if advancing
     * throws.
     */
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

    private boolean pendingFlagA;

    private boolean drainMode;

    private void printTickStats(String prefix) {
        int fifo = queues.messageQueue.size();
        int tso = queues.priorityQueue.size();
        int simp = queues.attributeQueue.size();
        System.out.println(
                clock.now() + " " + prefix + "FIFO: " + fifo + ", TSO: " + tso + ", SIMP: " + simp + ", DROP: "
                        + callbackCounter + ", DISP: " + callbackCounter2.get() + ". " + "No multicast");

        // Keeps the TSO queue size from this report in lastPendingSize.
        lastPendingSize = tso;
    }

    private void setDrainMode(boolean drain) { this.drainMode = drain; }

    /**
     * Starts a new window: sets the cutoff and clears the callback count and the pending flag
     * together.
     */
    private void resetTickWindow(long newCutoffTime) {
        this.cutoffTimeMicros = newCutoffTime;
        this.callbackCount = 0;
        this.pendingFlagA = false;
    }

}
