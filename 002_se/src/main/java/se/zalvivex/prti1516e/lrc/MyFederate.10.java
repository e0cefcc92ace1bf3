package se.zalvivex.prti1516e.lrc;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.exceptions.RTIinternalError;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntSet;
import java.io.PrintStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import net.jcip.annotations.GuardedBy;

import org.jetbrains.annotations.NotNull;

import se.zalvivex.prti1516e.callbacks.FederateCallback;
import se.zalvivex.prti1516e.collections.ListPool;
import se.zalvivex.prti1516e.fdd.AssociationPool;
import se.zalvivex.prti1516e.fdd.FederateView;
import se.zalvivex.prti1516e.fdd.interactions.InteractionClass;
import se.zalvivex.prti1516e.fdd.objects.AttributeClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClassListener;
import se.zalvivex.prti1516e.connection.Endpoint;
import se.zalvivex.prti1516e.logging.ValueFormatter;
import se.zalvivex.prti1516e.lrc.requests.RequestSink;
import se.zalvivex.prti1516e.model.ConnectionInfo;
import se.zalvivex.prti1516e.model2.DeclarationsReport;
import se.zalvivex.prti1516e.model2.DeclarationsRequest;
import se.zalvivex.prti1516e.model2.LrcKnownInstancesReport;
import se.zalvivex.prti1516e.model2.LrcKnownInstancesRequest;
import se.zalvivex.prti1516e.model2.RequestVisitor2;
import se.zalvivex.prti1516e.util.RollingMax;
import se.zalvivex.prti1516e.util.concurrent.Locker;

class MyFederate extends BaseFederate
  implements FederateCallback, ObjectClassListener, TimeSource, FederationProvider, RequestSink, RequestVisitor2 {
  private final SaveRestoreState _saveRestore = new SaveRestoreState();
  private final boolean legacyMode;
  private final int delayMillis;
  private final int federateHandle;
  String _federateType = "";
  private Set<String> _reservedNames;
  private MessageQueues queues;
  private final Object _packetSemaphore;
  @net.jcip.annotations.GuardedBy("_packetSemaphore")
  private boolean _packetsAvailable = false;
  @net.jcip.annotations.GuardedBy("_pendingDeletes")
  private LinkedList<PendingDelete> _pendingDeletes;
  /**
   * Whether time-constraint is enabled on this federate.
   */
  private volatile boolean _timeConstrained;
  /**
   * Whether time-regulation is enabled on this federate.
   */
  private volatile boolean _timeRegulating;
  private volatile LogicalTime _logicalTime;
  private volatile LogicalTime _timeRequested;
  private volatile LogicalTimeInterval _lookahead;
  private volatile LogicalTimeInterval _lookaheadRequested;
  private volatile LogicalTime _GALT;
  private volatile LogicalTimeInterval _epsilon;
  private volatile LogicalTime _minimumAcceptableTimestamp;
  private volatile LogicalTime _smallestValidSendTime;
  private Set<String> _announcedSynchronizationPoints;
  @GuardedBy("this")
  private IntSet _objectHandles;
  private boolean _asynchronousDelivery;
  private boolean _classRelevanceAdvisory;
  private boolean _attributeRelevanceAdvisory;
  private boolean _attributeScopeAdvisory;
  private boolean _interactionRelevanceAdvisory;
  private boolean _autoProvideEnabled;
  private boolean _conveyRegionDesignatorSets;
  Locker hostLock;
  private boolean _callTracing;
  private AtomicInteger restoreCount = new AtomicInteger();
  final LocalRtiComponent context;
  private final TraceFilter config;
  private WeakReference<LrcRtiAmbassador> federateRef;
  Federation federation;
  private RollingMax dispatchLatency;
  private RollingMax latencyMax;
  private ValueFormatter callbackHandler = new HlaValueFormatter(this);
  protected final AtomicLong bytesSent = new AtomicLong(0);
  protected final AtomicLong bytesReceived = new AtomicLong(0);
  private volatile JoinState joinState;
  int currentFederateId;
  private int tsoReceiveCount;
  private int tsoSendCount;
  private int lastReportedSendCount;
  private int lastMessageId = 1;
  private boolean adapter13InUse = false;
  private volatile TimeState timeState;
  private long timeStateChangeTimeMillis;
  private int lastRetractionId = 100;
  private FederateServiceThread serviceThread;
  private MOMfederate momFederate;
  private MomFederation momFederation;
  IntSet subscribers = new IntOpenHashSet();
  ArrayList<AttributeUpdate> attributeValuesRoBe = Lists.newArrayList();
  ArrayList<AttributeUpdate> attributeValuesRoRel = Lists.newArrayList();
  ArrayList<AttributeUpdate> attributeValuesTsoBe = Lists.newArrayList();
  ArrayList<AttributeUpdate> attributeValuesTsoRel = Lists.newArrayList();
  Map<FederateView, List<AttributeUpdate>> regionsByKey = Maps.newHashMap();
  private final AssociationPool associationPool = new AssociationPool();
  private final ListPool<FederateView> listPool = new ListPool<FederateView>();
  private volatile int _noOfInteractionsSent;
  private volatile int noOfInteractionsReceived;
  private volatile int _noOfUpdatesSent;
  private volatile int noOfReflectionsReceived;
  private volatile int noOfObjectInstancesDeleted;
  private volatile int noOfObjectInstancesRemoved;
  private volatile int noOfObjectInstancesRegistered;
  private volatile int noOfObjectInstancesDiscovered;
  private int timeGrantedTime;
  private int timeAdvancingTime;
  boolean logExceptions = false;
  boolean logServiceCalls = false;
  private Thread activeThread;
  private boolean callbacksEnabled = true;
  private boolean evokeReturnsImmediately = true;
  public final boolean singleThread;
  private final long dropMessageAgeMillis;
  private boolean optimizeCallbacks = true;
  private volatile boolean _callbackEnabled = true;
  private final AtomicInteger eventCounter = new AtomicInteger();
  private AtomicBoolean runDiscoverCheck = new AtomicBoolean(false);
  private int multicastThreshold = 0;

  /**
   * Reports the ids of known instances of the requested class in ascending object-id order,
   * limited to the index range from firstInstance (inclusive) to lastInstance (exclusive).
   */
  @Override
  public void executeRequest(LrcKnownInstancesRequest request) {
    ArrayList<ObjectInstance> instances = Lists.newArrayList();
    Iterable<ObjectInstance> objectInstances = federation.getObjectInstances();
    int classId = request.getClassId();

    for (ObjectInstance next : objectInstances) {
      // Matches on exact class handle equality, so an instance counts only when its own class
      // handle equals classId. It must also be known to this federate.
      if (isKnownInstance(next.getObjectId()) && next.getObjectClass().getHandle().intValue() == classId) {
        instances.add(next);
      }
    }

    ObjectInstance[] instanceArray = instances.toArray(new ObjectInstance[instances.size()]);

    // Sorting gives the index range a fixed meaning (position in ascending object-id order)
    // instead of depending on the iteration order of getObjectInstances(). Integer.compareTo
    // avoids the overflow a subtraction of ids could hit.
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
    // above the clamped end makes copyOfRange throw.
    instanceArray = Arrays.copyOfRange(instanceArray, request.getFirstInstance(), Math.min(request.getLastInstance(), instanceArray.length));

    ImmutableList.Builder list = ImmutableList.builder();

    for (ObjectInstance instance : instanceArray) {
      if (instance != null) {
        list.add(instance.getObjectId());
      }
    }

    // The report echoes the requested first and last values, not the clamped range actually
    // returned.
    LrcKnownInstancesReport report = new LrcKnownInstancesReport(getFederation().getFederationName(), getFederateId(), request.getClassId(), request.getFirstInstance(), request.getLastInstance(), list.build());

    // A send failure is only printed. No report reaches the requester, and the caller is not told.
    try {
      getRtiConnection().send(report);
    } catch (RTIinternalError e) {
      e.printStackTrace();
    }
  }

  /**
   * Reports, per visible object class and per interaction class, what this federate publishes or
   * subscribes. Entries with neither are left out.
   */
  @Override
  public void executeRequest(DeclarationsRequest request) {
    ImmutableList.Builder<DeclarationsReport.ObjectClass> classList = ImmutableList.builder();

    for (ObjectClass objectClass : federation.getObjectClasses()) {
      // Hidden object classes never appear in the report.
      if (!objectClass.isHidden()) {
        DeclarationsReport.ObjectClass reportClass = new DeclarationsReport.ObjectClass(objectClass.getName());

        for (AttributeClass attributeClass : objectClass.getAttributes()) {
          boolean isPublished = false;

          if (objectClass.isAttributePublished(getFederateId(), attributeClass)) {
            isPublished = true;
          }

          boolean isSubscribed = false;

          if (attributeClass.isSubscribed(getFederateId(), objectClass.getHandle())) {
            isSubscribed = true;
          }

          // An attribute is listed only when it is published or subscribed by this federate.
          if (isPublished || isSubscribed) {
            reportClass.addAttribute(new DeclarationsReport.Attribute(attributeClass.getName(), isPublished, isSubscribed));
          }
        }

        // A class whose attributes are all unused is dropped, so the report holds no empty
        // classes.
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
      // Interaction classes that match HLAinteractionRoot.HLAmanager.HLAfederate are never
      // reported.
      if (!interactionClass.matchesClass(manager)) {
        // Publication comes from isPublished() without a federate id. Subscription is checked for
        // this federate only.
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
      getRtiConnection().send(report);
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
    Endpoint local = getRtiConnection().getEndpoint();
    infos[index++] = new ConnectionInfo(local.host, local.port, local.sentBytes, local.receivedBytes, local.sentPackets, local.receivedPackets);
    // The array was sized from getConnectionCount(), so it requires that count to equal
    // getConnections().length. More connections would overrun the array, and fewer would leave
    // null entries at the end.
    RemoteConnection[] connections = federation.getConnections();
    for (int idx = 0; idx < connections.length; idx++) {
      Endpoint remote = connections[idx].getEndpoint();
      infos[index++] = new ConnectionInfo(remote.host, remote.port, remote.sentBytes, remote.receivedBytes, remote.sentPackets, remote.receivedPackets);
    }
    return infos;
  }

  @Override
  public TraceFilter getTraceFilter() {
    return config;
  }

  @Override
  public ValueFormatter getValueFormatter() {
    return callbackHandler;
  }

  @Override
  public void printState() {
    context.printState();
  }

  @Override
  public void printState(PrintStream stream) {
    context.printState(stream);
  }

  /**
   * The labels do not always match the field names, and some print derived values. Keep the labels
   * as they are if anything parses this text.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("MyFederate{");
    builder.append("_saveRestore=");
    builder.append(_saveRestore);
    builder.append(", _federateType='");
    builder.append(_federateType);
    builder.append("'");
    builder.append(", _reservedNames=");
    builder.append(_reservedNames);
    builder.append(", _messageQueueFIFO=");
    builder.append(queues.messageQueueFifo);
    builder.append(", _messageQueueTSO=");
    builder.append(queues.messageQueueTso);
    builder.append(", _packetSemaphore=");
    builder.append(_packetSemaphore);
    // Takes each guard named by @GuardedBy one at a time, never nested, so there is no lock
    // ordering to keep. All other fields are read unlocked, so the text is not a consistent
    // snapshot. _pendingDeletes and queues must be non-null here.
    synchronized (_packetSemaphore) {
      builder.append(", _packetsAvailable=");
      builder.append(_packetsAvailable);
    }
    synchronized (_pendingDeletes) {
      builder.append(", _pendingDeletes=");
      builder.append(_pendingDeletes);
    }
    builder.append(", _queueSimpleCalls=");
    builder.append(queues.queueSimpleCalls);
    builder.append(", _timeConstrained=");
    builder.append(_timeConstrained);
    builder.append(", _timeRegulating=");
    builder.append(_timeRegulating);
    builder.append(", _logicalTime=");
    builder.append(_logicalTime);
    builder.append(", _timeRequested=");
    builder.append(_timeRequested);
    builder.append(", _lookahead=");
    builder.append(_lookahead);
    builder.append(", _lookaheadRequested=");
    builder.append(_lookaheadRequested);
    builder.append(", _GALT=");
    builder.append(_GALT);
    builder.append(", _epsilon=");
    builder.append(_epsilon);
    builder.append(", _minimumAcceptableTimestamp=");
    builder.append(_minimumAcceptableTimestamp);
    builder.append(", _smallestValidSendTime=");
    builder.append(_smallestValidSendTime);
    builder.append(", _announcedSynchronizationPoints=");
    builder.append(_announcedSynchronizationPoints);
    builder.append(", _asynchronousDelivery=");
    builder.append(_asynchronousDelivery);
    builder.append(", _classRelevanceAdvisory=");
    builder.append(_classRelevanceAdvisory);
    builder.append(", _attributeRelevanceAdvisory=");
    builder.append(_attributeRelevanceAdvisory);
    builder.append(", _attributeScopeAdvisory=");
    builder.append(_attributeScopeAdvisory);
    builder.append(", _interactionRelevanceAdvisory=");
    builder.append(_interactionRelevanceAdvisory);
    builder.append(", _autoProvideEnabled=");
    builder.append(_autoProvideEnabled);
    builder.append(", _conveyRegionDesignatorSets=");
    builder.append(_conveyRegionDesignatorSets);
    builder.append(", _rtiLocker=");
    builder.append(hostLock);
    builder.append(", _lrc=");
    builder.append(context);
    builder.append(", _rtiAmbassador=");
    builder.append(federateRef);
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
    builder.append(timeStateChangeTimeMillis);
    builder.append(", _executeTimeRegulationEnabled=");
    builder.append(isExecuteTimeRegulationEnabled());
    builder.append(", _disallowSendOnGrantedTime=");
    builder.append(isSendOnGrantedTimeDisallowed());
    builder.append(", _lastRetractionId=");
    builder.append(lastRetractionId);
    builder.append(", _serviceThread=");
    builder.append(serviceThread);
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
    builder.append(_noOfInteractionsSent);
    builder.append(", _noOfInteractionsRecieved=");
    builder.append(noOfInteractionsReceived);
    builder.append(", _noOfUpdatesSent=");
    builder.append(_noOfUpdatesSent);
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
    // Prints the inverse of callbacksEnabled.
    builder.append(", _legacyTick=");
    builder.append(!callbacksEnabled);
    builder.append(", _singleThread=");
    builder.append(singleThread);
    builder.append(", _cachedReceiversPool=");
    builder.append(listPool);
    builder.append(", _optimizeCallbacks=");
    builder.append(optimizeCallbacks);
    builder.append(", _callbacksEnabled=");
    builder.append(_callbackEnabled);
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
    builder.append(reachedCutOffTime);
    builder.append(", _singleCallback=");
    builder.append(drainMode);
    builder.append("}");
    return builder.toString();
  }

  private static class Marker {}

  /**
   * Idle means no pass is scheduled. Running means a pass is in progress. Requested means a pass
   * is in progress and another must follow it.
   */
  private enum AdvisoryState {
    Idle,
    Requested,
    Running
  }

  private AdvisoryState advisoryState = AdvisoryState.Idle;

  /**
   * Coalesces requests so that at most one pass chain runs at a time. Any number of calls during a
   * pass lead to exactly one rerun. All transitions happen under this federate's monitor, which
   * the tasks also hold.
   */
  void scheduleAdvisoryCheck() {
    synchronized (this) {
      switch (advisoryState) {
        case Idle:
          trace("scheduleAdvisoryCheck Idle->Running");
          advisoryState = AdvisoryState.Running;
          // The instance list is taken when the pass is scheduled, not when it runs, and the first
          // batch runs after delayMillis.
          context.schedule(new AdvisoryCheckTask(federation.getObjectInstanceList(), 0), delayMillis);
          counters.advisoryIdleToRunning.incrementAndGet();
          break;
        case Requested:
          trace("scheduleAdvisoryCheck Requested->Requested");
          counters.advisoryRequestedAgain.incrementAndGet();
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

    /**
     * Each batch is a new task, so the restore count is captured when that batch is scheduled, not
     * once per pass.
     */
    public AdvisoryCheckTask(ArrayList<ObjectInstance> instances, int startIndex) {
      this.instances = instances;
      this.startIndex = startIndex;
      this.expectedRestoreCount = restoreCount.get();
    }

    @Override
    public void run() {
      // A restore since this batch was scheduled drops the batch, and no further batch is
      // scheduled from it.
      if (expectedRestoreCount != restoreCount.get()) {
        return;
      }

      // For 250 instances the batches cover 0–99, 100–199 and 200–249. Only the last batch calls
      // advanceAdvisoryState.
      int endIndex = Math.min(instances.size(), startIndex + 100);

      // Holds the same monitor as scheduleAdvisoryCheck. A request arriving during a batch
      // therefore sees Running and turns it into Requested.
      synchronized (MyFederate.this) {
        deliverAdvisories(endIndex);

        if (endIndex < instances.size()) {
          scheduleNext(instances, endIndex, federateHandle);
        } else {
          advanceAdvisoryState();
        }
      }
    }

    /**
     * Idle has no case, so reaching it here changes nothing.
     */
    private void advanceAdvisoryState() {
      switch (advisoryState) {
        case Requested:
          trace("Restarting");
          advisoryState = AdvisoryState.Running;
          // The rerun starts from index 0 on a freshly fetched list, which covers instances added
          // during the previous pass.
          scheduleNext(federation.getObjectInstanceList(), 0, delayMillis);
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

        // Deleted instances are skipped. Instances still in the list are processed even if they
        // were added after the pass began.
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

  private DiscoveryState discoveryState = DiscoveryState.Idle;

  /**
   * In legacyMode this uses the same Idle, Running and Requested chain as scheduleAdvisoryCheck.
   * Otherwise it only raises runDiscoverCheck and schedules no task.
   */
  void scheduleDiscoveryCheck() {
    if (legacyMode) {
      synchronized (this) {
        switch (discoveryState) {
          case Idle:
            trace("scheduleDiscoveryCheck Idle->Running");
            discoveryState = DiscoveryState.Running;
            context.schedule(new DiscoveryCheckTask(federation.getObjectInstanceList(), 0), delayMillis);
            counters.discoveryIdleToRunning.incrementAndGet();
            break;
          case Requested:
            trace("scheduleDiscoveryCheck Requested->Requested");
            counters.discoveryRequestedAgain.incrementAndGet();
            break;
          case Running:
            trace("scheduleDiscoveryCheck Running->Requested");
            discoveryState = DiscoveryState.Requested;
            counters.discoveryRunningToRequested.incrementAndGet();
            break;
        }
      }
    } else {
      // Setting an already set flag has no further effect, so repeated requests collapse into one.
      runDiscoverCheck.set(true);
    }
  }

  /**
   * Each state transition and request is counted here. Nothing in this class resets them.
   */
  private class Counters {
    AtomicInteger totalChecks = new AtomicInteger();
    public AtomicInteger scheduledChecks = new AtomicInteger();
    public AtomicInteger cancelledChecks = new AtomicInteger();
    public AtomicInteger advisoryChecks = new AtomicInteger();
    public AtomicInteger advisoryCompletions = new AtomicInteger();
    public AtomicInteger advisoryIdleToRunning = new AtomicInteger();
    public AtomicInteger advisoryRequestedAgain = new AtomicInteger();
    public AtomicInteger advisoryRunningToRequested = new AtomicInteger();
    public AtomicInteger discoveryIdleToRunning = new AtomicInteger();
    public AtomicInteger discoveryRequestedAgain = new AtomicInteger();
    public AtomicInteger discoveryRunningToRequested = new AtomicInteger();
    public AtomicInteger discoveryChecks = new AtomicInteger();
    public AtomicInteger discoveryCompletions = new AtomicInteger();
  }

  Counters counters = new Counters();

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
      // Same rule as the advisory task: a restore since scheduling drops this batch and ends the
      // chain from it.
      if (expectedRestoreCount != restoreCount.get()) {
        return;
      }

      // Batches of 100, as in AdvisoryCheckTask. For example, 250 instances give three batches,
      // and the last ends the pass.
      int endIndex = Math.min(instances.size(), startIndex + 100);

      // Same monitor as scheduleDiscoveryCheck, so requests during a batch become Requested
      // instead of starting a second chain.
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
          // The rerun starts from index 0 on a freshly fetched list.
          scheduleNext(federation.getObjectInstanceList(), 0, delayMillis);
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

        // Deleted instances are never passed to discoverInstance.
        if (!instance.isDeleted()) {
          discoverInstance(instance);
        }
      }
    }

    private void scheduleNext(ArrayList<ObjectInstance> list, int startIndex, int delay) {
      context.schedule(new DiscoveryCheckTask(list, startIndex), delay);
    }
  }

  Map cache = new HashMap();
  private boolean inTick = false;
  LinkedList incomingMsgs;
  private long cutoffTimeMicros;
  private int callbackCount;
  private boolean reachedCutOffTime;
  private boolean drainMode;

}
