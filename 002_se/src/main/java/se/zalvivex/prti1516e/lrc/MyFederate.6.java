package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeRegionAssociation;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.OrderType;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.exceptions.AttributeNotDefined;
import hla.rti1516e.exceptions.InteractionClassNotDefined;
import hla.rti1516e.exceptions.ObjectInstanceNotKnown;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RegionDoesNotContainSpecifiedDimension;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import it.unimi.dsi.fastutil.ints.IntSet;
import java.io.DataInput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import net.jcip.annotations.GuardedBy;

import se.zalvivex.prti1516e.callbacks.AttributeUpdateCallback;
import se.zalvivex.prti1516e.callbacks.CallbackTask;
import se.zalvivex.prti1516e.callbacks.FederateCallback;
import se.zalvivex.prti1516e.callbacks.TurnUpdatesOffForObjectInstanceCall;
import se.zalvivex.prti1516e.callbacks.TurnUpdatesOnForObjectInstanceCall;
import se.zalvivex.prti1516e.common.AdvisoryMode;
import se.zalvivex.prti1516e.common.CapabilityUtils;
import se.zalvivex.prti1516e.config.ConfigConstants;
import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.fdd.interactions.InteractionClass;
import se.zalvivex.prti1516e.fdd.interactions.InteractionClassSubscribeInfo;
import se.zalvivex.prti1516e.fdd.objects.AttributeClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClassSubscribeInfo;
import se.zalvivex.prti1516e.fdd.objects.ObjectModelListener;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.handles.AttributeSetRegionSetPairListImplEvolved;
import se.zalvivex.prti1516e.handles.NumericLimits;
import se.zalvivex.prti1516e.handles.RegionHandleImpl;
import se.zalvivex.prti1516e.handles.RegionHandleSetImplEvolved;
import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.lrc.requests.RequestSink;
import se.zalvivex.prti1516e.model2.RequestVisitor2;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.PropertiesWriter;
import se.zalvivex.prti1516e.util.RollingMax;
import se.zalvivex.prti1516e.util.TimeUnits;
import se.zalvivex.prti1516e.util.collections.MessageQueue;
import se.zalvivex.prti1516e.util.collections.QueueFactory;
import se.zalvivex.prti1516e.util.concurrent.HostLock;
import se.zalvivex.prti1516e.util.concurrent.SequenceSource;
import se.zalvivex.prti1516e.util.net.AddressUtils;
import se.zalvivex.prti1516e.util.settings.Settings;

class MyFederate extends BaseFederate implements FederateCallback, ObjectModelListener, TimeSource,
    FederationProvider, RequestSink, RequestVisitor2 {

  private class MessageQueues {
    MessageQueue<CallbackTask> attributeQueue;
    MessageQueue<Msg> messageQueue;
    PriorityBlockingQueue<Msg> priorityQueue;

    private MessageQueues(QueueFactory<CallbackTask> attributeFactory, QueueFactory<Msg> messageFactory, PriorityBlockingQueue<Msg> priorityQueue) {
      this.attributeQueue = attributeFactory;
      this.messageQueue = messageFactory;
      this.priorityQueue = priorityQueue;
    }
  }

  protected final long waitForPacketThreshold;
  private static final boolean disableEarlyCallbacks;

  static {
    // Read once when the class loads; later changes to the setting have no effect.
    disableEarlyCallbacks = Settings.getBoolean("se.zalvivex.prti1516e.disableEarlyCallbacks");
  }

  private final boolean turnUpdatesSuppressed;
  private final boolean attributeUpdatesSuppressed;
  private MessageQueues queues;

  private final Object lock;

  /**
   * In the code shown, packetFlag1 and inPacketWindow are accessed only while holding lock.
   */
  @GuardedBy("_packetSemaphore") private boolean packetFlag1 = false;
  @GuardedBy("_packetSemaphore") private boolean inPacketWindow = false;
  @GuardedBy("this") private IntSet pendingIds;
  private AdvisoryMode advisoryMode = AdvisoryMode.STRICT;
  private boolean autoProvide;
  HostLock hostLock;
  final FederateContext context;
  private WeakReference<LrcRtiAmbassador> federateRef;
  Federation federation;
  private SequenceSource clock2 = new SequenceSource();
  private RollingMax latencyMax;
  private RollingMax grantedTimeMax;
  private InteractionClass interactionClassRef;
  private final Object backlogLock = new Object();
  @GuardedBy("_backlogGuard") private final Deque<BacklogEntry> backlog;
  protected final AtomicLong bytesSent = new AtomicLong(0);
  private volatile JoinState joinState;
  int currentFederateId;
  private int lastReportedSendCount;
  private int lastMessageId = 1;
  private AtomicInteger nextHandle = new AtomicInteger(1);
  private int nextRegionId = 1;
  private boolean adapter13InUse = false;
  private Object evokeLock = new Object();
  private MOMfederate momFederate;
  ArrayList<AttributeUpdate> attributeValuesRoRel = Lists.newArrayList();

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

  private volatile int noOfInteractionsReceived;
  private volatile boolean running = true;

  private static final int maxCallbackQueueLength = Settings.getInteger("se.zalvivex.prti1516e.maxCallbackQueueLength", 5000);

  private DiscoveryState discoveryState = DiscoveryState.Idle;
  private volatile boolean frozen = false;
  private volatile boolean earlyReturnRequested = false;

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

  Counters counters = new Counters();

  /**
   * Attributes are grouped by rate, and only those whose rate changes are reported. Rate zero
   * reports turn-off, but only for owned attributes, although every changed attribute gets the new
   * rate. Double.MAX_VALUE reports turn-on without a rate, and any other value reports turn-on
   * with that rate. Nothing is enqueued for an empty set or when the async flag is off.
   */
  synchronized void applyTurnUpdates(ObjectInstance instance) {
    if (turnUpdatesSuppressed) {
      return;
    }
    counters.counter2.incrementAndGet();
    Multimap<Double, Attribute> attributesByTurnOnFrags = ArrayListMultimap.create();
    groupAttributesByRate(instance, attributesByTurnOnFrags);
    for (double rate : attributesByTurnOnFrags.keySet()) {
      if (rate == 0.0) {
        Collection<Attribute> attributeCollection = attributesByTurnOnFrags.get(NumericLimits.zero);
        AttributeHandleSet set = new AttributeHandleSetImpl();
        for (Attribute attribute : attributeCollection) {
          if (attribute.getUpdateRate() != rate) {
            attribute.setUpdateRate(rate);
            if (attribute.isOwned()) {
              set.add(attribute.getHandle());
            }
          }
        }
        if (!set.isEmpty() && isAsyncFlag()) {
          enqueueCallback(new TurnUpdatesOffForObjectInstanceCall(instance.getInstanceHandle(), set));
        }
      } else if (rate == Double.MAX_VALUE) {
        Collection<Attribute> attributeCollection = attributesByTurnOnFrags.get(NumericLimits.max);
        AttributeHandleSet set = new AttributeHandleSetImpl();
        for (Attribute attribute : attributeCollection) {
          if (attribute.getUpdateRate() != rate) {
            set.add(attribute.getHandle());
            attribute.setUpdateRate(rate);
          }
        }
        if (!set.isEmpty() && isAsyncFlag()) {
          enqueueCallback(new TurnUpdatesOnForObjectInstanceCall(instance.getInstanceHandle(), set));
        }
      } else {
        Collection<Attribute> attributeCollection = attributesByTurnOnFrags.get(rate);
        AttributeHandleSet set = new AttributeHandleSetImpl();
        for (Attribute attribute : attributeCollection) {
          if (attribute.getUpdateRate() != rate) {
            set.add(attribute.getHandle());
            attribute.setUpdateRate(rate);
          }
        }
        if (!set.isEmpty() && isAsyncFlag()) {
          enqueueCallback(new TurnUpdatesOnForObjectInstanceCall(instance.getInstanceHandle(), set, rate));
        }
      }
    }
  }

  /**
   * isKindOf includes instances of subclasses of classHandle.
   */
  synchronized void checkTurnUpdatesOnOff(Integer classHandle) {
    if (turnUpdatesSuppressed) {
      return;
    }
    TimeLogger timeLogger = new TimeLogger(getFederateName() + " checkTurnUpdatesOnOff: ");
    Iterator<Integer> iterator = federation.objectInstanceIterator();
    while (iterator.hasNext()) {
      ObjectInstance instance = federation.nextObjectInstance(iterator);
      if (instance.getKnownClass().isKindOf(classHandle)) {
        applyTurnUpdates(instance);
      }
    }
    timeLogger.logSinceStart("complete %s");
    timeLogger.print();
  }

  synchronized void applyAllTurnUpdates() {
    Iterator<Integer> iterator = federation.objectInstanceIterator();
    while (iterator.hasNext()) {
      ObjectInstance instance = federation.nextObjectInstance(iterator);
      applyTurnUpdates(instance);
    }
  }

  synchronized void sendAllRegulatedAttributes() {
    Iterator<Integer> iterator = federation.objectInstanceIterator();
    while (iterator.hasNext()) {
      ObjectInstance instance = federation.nextObjectInstance(iterator);
      sendRegulatedAttributes(instance);
    }
  }

  /**
   * An attribute is sent only when it is owned and matches at least one other federate.
   */
  synchronized void sendRegulatedAttributes(ObjectInstance instance) {
    AttributeHandleSetImpl attributes = new AttributeHandleSetImpl();
    Iterator iterator2 = instance.attributeIterator();
    while (iterator2.hasNext()) {
      Attribute attribute = instance.nextAttribute(iterator2);
      if (attribute.isOwned() && countOtherMatches(instance, attribute) != 0) {
        attributes.addHandle(attribute.getHandleValue());
      }
    }
    if (!attributes.isEmpty()) {
      enqueueCallback(new AttributeUpdateCallback(instance.getInstanceHandle(), attributes, ConfigConstants.DEFAULT_TAG));
    }
  }

  /**
   * Only attributes this federate does not own lose their dirty flag; owned ones stay dirty.
   */
  private void resetDirtyFlags(ObjectInstance instance) {
    for (Attribute attribute : instance.getAttributes()) {
      if (attribute.isDirty()) {
        if (!attribute.isOwned()) {
          attribute.setDirty(false);
        }
      }
    }
  }

  synchronized void resetInstanceFlags(ObjectInstance instance) {
    resetDirtyFlags(instance);
  }

  synchronized void resetFlagsForClass(Integer classHandle) {
    Iterator<Integer> iterator = federation.objectInstanceIterator();
    while (iterator.hasNext()) {
      ObjectInstance instance = federation.nextObjectInstance(iterator);
      if (instance.getKnownClass().isKindOf(classHandle)) {
        resetInstanceFlags(instance);
      }
    }
  }

  /**
   * Attribute counts are always updated. A callback is enqueued only when update callbacks are
   * enabled, the set is non-empty, and checkIfAnyAttributeHasExpired is false.
   */
  synchronized void sendAttributeUpdates(ObjectInstance instance, boolean checkIfAnyAttributeHasExpired) {
    if (attributeUpdatesSuppressed) {
      return;
    }
    counters.counter3.incrementAndGet();
    if (isUpdateCallbackEnabled()) {
      AttributeHandleSet attributes = new AttributeHandleSetImpl();
      updateAttributeCounts(instance, attributes);
      if (!attributes.isEmpty() && !checkIfAnyAttributeHasExpired) {
        enqueueCallback(new AttributeUpdateCallback(instance.getInstanceHandle(), attributes, ConfigConstants.DEFAULT_TAG));
      }
    } else {
      updateAttributeCounts(instance, (AttributeHandleSet) null);
    }
  }

  synchronized void sendUpdatesForClass(Integer classHandle) {
    if (attributeUpdatesSuppressed) {
      return;
    }
    Iterator<Integer> iterator = federation.objectInstanceIterator();
    while (iterator.hasNext()) {
      ObjectInstance instance = federation.nextObjectInstance(iterator);
      if (instance.getKnownClass().isKindOf(classHandle)) {
        sendAttributeUpdates(instance, false);
      }
    }
  }

  synchronized void sendAllUpdates() {
    Iterator<Integer> iterator = federation.objectInstanceIterator();
    while (iterator.hasNext()) {
      ObjectInstance instance = federation.nextObjectInstance(iterator);
      sendAttributeUpdates(instance, false);
    }
  }

  /**
   * The three queues share one limit. With the default of 5000, a total of 4999 still has room and
   * 5000 does not.
   */
  boolean hasRoomForCallbacks() {
    int count = queues.messageQueue.size() + queues.priorityQueue.size() + queues.attributeQueue.size();
    return count < maxCallbackQueueLength;
  }

  /**
   * Timestamp-order messages go to the priority queue and are reported to the time state. All
   * other messages go to the receive-order queue. Every enqueue then purges expired messages and
   * wakes the evoke wait.
   */
  void enqueueMessage(Msg msg, long senderHandle, OrderType orderType) {
    if (orderType.equals(OrderType.TIMESTAMP)) {
      queues.priorityQueue.add(msg);
      getTimeState().messageQueued(this, msg);
      if (isTimeRegulationEnabled() && msg._theTime.compareTo(getLowerBoundTime()) < 0) {
        // Only the upper 32 bits of senderHandle are printed. For example, 0x0000000500000009
        // prints 5.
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
   * Returns null once stopped. Pending callback tasks are served before receive-order messages and
   * are wrapped with the next sequence number. The priority queue is not read here.
   */
  synchronized Msg nextMessage() {
    if (!running) {
      return null;
    }
    CallbackTask callbackTask = nextMessage2();
    if (callbackTask != null) {
      return new MsgSimpleWrapper(callbackTask, clock2.next());
    } else {
      if (queues.messageQueue.isEmpty()) {
        return null;
      } else {
        return queues.messageQueue.poll();
      }
    }
  }

  private boolean inTick = false;
  LinkedList incomingMsgs;

  /**
   * Blocks the evoking thread for up to waitMicros, converted to milliseconds, unless a packet is
   * already due or an early return was asked for. Waits at or below waitForPacketThreshold return
   * at once without taking lock. An early return is checked before locking, again under lock, and
   * again after waking, so a request made at any of those points is seen.
   */
  void waitForSignal(long waitMicros) throws InterruptedException {
    if (earlyReturnRequested) {
      throw new EarlyReturnFromEvoke();
    }
    long waitForMillis = TimeUnits.microsToMillis(waitMicros);
    if (waitForMillis > waitForPacketThreshold) {
      synchronized (lock) {
        if (earlyReturnRequested) {
          throw new EarlyReturnFromEvoke();
        }
        inTick = true;
        boolean sendPacket;
        // inPacketWindow is consumed here: it skips the wait once and is then cleared.
        // packetFlag1, by contrast, is cleared at the end of each completed pass.
        if (inPacketWindow) {
          inPacketWindow = false;
          sendPacket = true;
        } else {
          sendPacket = packetFlag1;
        }
        if (!sendPacket) {
          boolean backlogIsEmpty;
          synchronized (backlogLock) {
            backlogIsEmpty = backlog.isEmpty();
          }
          // A pending backlog shortens the wait
          if (!backlogIsEmpty) {
            // While backlog entries are waiting, the sleep is capped at 200 ms so the backlog is
            // rechecked soon. This is a fixed value, not the minimum of 200 ms and the requested
            // wait.
            waitForMillis = 200;
          }
          // flushBacklog and processHello both notifyAll on lock, so this wait can end before
          // waitForMillis has passed.
          lock.wait(waitForMillis);
          if (earlyReturnRequested) {
            throw new EarlyReturnFromEvoke();
          }
        } else if (earlyReturnRequested) {
          throw new EarlyReturnFromEvoke();
        }
        inTick = false;
        packetFlag1 = false;
      }
    }
  }

  /**
   * Marks a packet as due and wakes any thread parked in waitForSignal. That thread skips its next
   * wait.
   */
  void flushBacklog() {
    synchronized (lock) {
      packetFlag1 = true;
      lock.notifyAll();
    }
  }

  /**
   * The first block asks a thread waiting in waitForSignal to leave with EarlyReturnFromEvoke, so
   * it gives up this monitor. The lock order is then hostLock before this. The flag is cleared
   * only once both are held, so later evokes run normally.
   */
  void processHello(HelloMessage hello, Connection2 peerConnection, DataOutputStream out) throws RTIinternalError {
    final List<String> callLog = Collections.synchronizedList(Lists.newArrayList());
    TimeLogger t = new TimeLogger(callLog, getFederateName() + " hello: ");
    synchronized (lock) {
      earlyReturnRequested = true;
      packetFlag1 = true;
      lock.notifyAll();
    }
    synchronized (hostLock) {
      synchronized (this) {
        earlyReturnRequested = false;
        t.logSinceLast("Time to acquire MyFederate.this: %s");
        try {
          // Determine the Internet address of the peer federate:
          peerConnection.connect(AddressUtils.resolveHost(hello.getAddress()), hello.getPort());
          final Integer peerHandle = hello.getFederateHandle();
          PeerListener connectionHandler = new PeerListener(getFederateId(), peerHandle, peerConnection, this);
          final int localPort = peerConnection.getLocalPort();
          PeerFederate peerFederate = new PeerFederate(hello.getFederateName(), hello.getFederateType(), peerHandle, connectionHandler, localPort);
          Set<String> peerCapabilities = hello.getCapabilities();
          peerFederate.setCapabilities(peerCapabilities);
          t.logSinceLast("Time to prepare PeerFederate: %s");
          federation.addFederate(peerHandle, peerFederate);
          t.logSinceLast("Time to add federate to federation: %s");
          // The FOM fields are applied only when the hello carries them. The MIM designator and
          // module designators are set before the FOM itself is loaded.
          if (hello.includesFom()) {
            federation.setMimDesignator(hello.getMimDesignator());
            federation.updateFomModuleDesignators(hello.getFomModuleDesignators());
            federation.setCurrentFddZip(hello.getFddZip());
            federation.loadFom(hello.getFom());
            t.logSinceLast("Time to update FOM: %s");
          }
          // The capability block is added to the response only if the peer advertises
          // CAP_HELLO_RESPONSE_HAS_CAPS.
          writeHelloResponse(out, peerCapabilities.contains("CAP_HELLO_RESPONSE_HAS_CAPS"));
          t.logSinceLast("Time to write federate data: %s");
          // One peer without CAP_NEW_HEADER turns the new header off in the shared context, not
          // just for this peer.
          if (!peerCapabilities.contains("CAP_NEW_HEADER")) {
            context.setNewHeaderEnabled(false);
          }
          try {
            // A failure to create regions is printed and the hello still goes on to the MOM
            // registration.
            FederationOperations.createRegions(peerHandle, federation);
          } catch (RTIinternalError e1) {
            e1.printStackTrace();
          } catch (RegionDoesNotContainSpecifiedDimension e) {
            e.printStackTrace();
          }
          sendMomRegistration(peerHandle, hello.getMomObjectHandle());
          t.logSinceLast("Time to update MOM: %s");
          t.logSinceStart("Hello complete: %s");
          // The full timing log is printed only when the whole hello took more than 40 ms.
          if (t.elapsedMillis() > 40) {
            TimeLogger.printLines(callLog);
          }
        } catch (UnknownHostException e) {
          String message = "Federate '" + getFederateName() + "<" + getFederateId()
              + ">' cannot use your advertised address ('" + hello.getAddress() + "')";
          // An address the peer advertised but that cannot be resolved is turned into a fixed
          // refusal key. Every other failure is reported and wrapped with its message after "||".
          throw new RTIinternalError("federate.was.refused.by.existing.federate");
        } catch (Exception e) {
          Debug.reportUnexpectedException("Hello", e);
          throw new RTIinternalError("hello.failed" + "||" + e.getMessage());
        }
      }
    }
  }

  private void sendMomRegistration(Integer peerHandle, int classHandle) {
    ObjectClass foc = federation.getFederateObjectClass();
    AttributeHandleSetImpl attributes = (AttributeHandleSetImpl) momFederate.getFederateAttributes();
    AttributeHandleSetImpl embeddedAtts = new AttributeHandleSetImpl();
    RegionHandleSet regionHandles = new RegionHandleSetImplEvolved();
    // The peer handle goes in the bits above 16, plus one. For example, peer 3 gives region 3 *
    // 65536 + 1 = 196609.
    regionHandles.add(new RegionHandleImpl((peerHandle << 16) + 1));
    AttributeRegionAssociation ara = new AttributeRegionAssociation(attributes, regionHandles);
    AttributeSetRegionSetPairListImplEvolved pairs = new AttributeSetRegionSetPairListImplEvolved();
    pairs.addAssociation(ara);
    int publisherId = peerHandle;
    // The object name is the federate object class name with the class handle appended as decimal
    // digits. For example, handle 12 appends "12".
    String objectName = foc.getName() + classHandle;
    registerObjectWithRegions(foc.getHandle(), objectName, classHandle, publisherId, embeddedAtts,
        pairs, true);
  }

  /**
   * Field order is part of the wire format and must match what the peer reads. With the new
   * header, -1 comes first, then the capabilities including the advisory mode, then the fixed
   * fields.
   */
  void writeHelloResponse(DataOutputStream out, boolean useNewHeader) throws IOException, RTIinternalError {
    if (useNewHeader) {
      out.writeInt(-1);
      HashSet<String> capabilities = new HashSet<>(Version.CAPABILITIES);
      CapabilityUtils.putEntry(capabilities, "CAP_ADVISORY_MODE", advisoryMode.name());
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
   * Sends only non-internal instances that own at least one attribute. Each entry holds the class
   * handle, the name, the instance handle, the reserved flag, and the owned attribute handles
   * prefixed by their count. A count of zero instances is still written.
   */
  void writeObjectInstances(DataOutputStream out) throws IOException, RTIinternalError {
    List<ObjectInstance> list = Lists.newArrayListWithExpectedSize(federation.getObjectInstanceCount());
    for (ObjectInstance instance : federation.getObjectInstances()) {
      if (instance.isInternal()) {
        continue;
      }
      for (Attribute attribute : instance.getAttributes()) {
        if (attribute.isOwned()) {
          list.add(instance);
          break;
        }
      }
    }
    out.writeInt(list.size());
    for (ObjectInstance instance : list) {
      out.writeInt(instance.getRegisteredClass().getHandle());
      out.writeUTF(instance.getName());
      out.writeInt(instance.getHandleValue());
      out.writeBoolean(instance.isNameReserved());
      List<Integer> ownedAttributes = Lists.newArrayList();
      for (Attribute attribute : instance.getAttributes()) {
        if (attribute.isOwned()) {
          ownedAttributes.add(attribute.getHandleValue());
        }
      }
      out.writeInt(ownedAttributes.size());
      for (Integer handle : ownedAttributes) {
        out.writeInt(handle);
      }
    }
  }

  /**
   * Sends a count, then one record per subscription of this federate: region handle, subscriber
   * (always this federate), class handle, passive flag.
   */
  void writeInteractionSubscriptions(DataOutputStream out) throws IOException, RTIinternalError {
    InteractionClass[] classes = federation.getInteractionClasses();
    List<InteractionClassSubscribeInfo> subscriptions = Lists.newArrayListWithCapacity(classes.length);
    for (InteractionClass clazz : classes) {
      subscriptions.addAll(clazz.getSubscribeInfos(getFederateId()));
    }
    out.writeInt(subscriptions.size());
    for (InteractionClassSubscribeInfo subscription : subscriptions) {
      out.writeInt(subscription.getRegion().getHandleValue());
      out.writeInt(getFederateId());
      out.writeInt(subscription.getClassHandle());
      out.writeBoolean(subscription.isPassive());
    }
  }

  /**
   * Reads the records written by writeInteractionSubscriptions. The boolean in each record is the
   * passive flag. After all records are applied, the regions of every interaction class are
   * cleared and rebuilt from the root downward.
   */
  void readInteractionSubscriptions(Integer peerHandle, DataInput in) throws IOException, InteractionClassNotDefined, RTIinternalError {
    int count = in.readInt();
    for (int i = 0; i < count; i++) {
      Integer regionHandle = in.readInt();
      Integer subscriberHandle = in.readInt();
      Integer classHandle = in.readInt();
      boolean payload = in.readBoolean();
      final InteractionClass clazz = federation.requireInteractionClass(classHandle);
      clazz.updateSubscription(subscriberHandle, getRegionByHandle(regionHandle), payload);
    }
    for (InteractionClass clazz : federation.getInteractionClasses()) {
      clazz.clearRegions();
    }
    updateInteractionClass(getInteractionRoot());
  }

  private InteractionClass getInteractionRoot() {
    // The root is cached after the first lookup. A null result is not cached, so the lookup is
    // tried again on the next call.
    if (interactionClassRef == null) {
      interactionClassRef = federation.getInteractionClassByName("HLAinteractionRoot");
    }
    return interactionClassRef;
  }

  /**
   * For each object class: the class handle, then for each attribute with subscriptions made at
   * exactly this class, the attribute handle, a count and one record per subscription. A -1 ends
   * each class and a final -1 ends the list. Attributes without such subscriptions are left out.
   */
  void writeObjectSubscriptions(DataOutputStream out) throws IOException, RTIinternalError {
    for (ObjectClass clazz : federation.getObjectClasses()) {
      Integer classHandle = clazz.getHandle();
      out.writeInt(classHandle);
      for (AttributeClass attribute : clazz.getAttributeClasses()) {
        List<ObjectClassSubscribeInfo> subscriptions = attribute.getSubscribeInfos(getFederateId()).
            stream().filter((s) -> s.getClassHandle().equals(classHandle)).collect(Collectors.toList());
        if (!subscriptions.isEmpty()) {
          out.writeInt(attribute.getHandle());
          out.writeInt(subscriptions.size());
          for (ObjectClassSubscribeInfo info : subscriptions) {
            out.writeInt(info.getRegion().getHandleValue());
            out.writeBoolean(info.isPassive());
            out.writeDouble(info.getUpdateRate());
          }
        }
      }
      out.writeInt(-1);
    }
    out.writeInt(-1);
  }

  /**
   * An instance handle is written only when the instance has an owned attribute with at least one
   * region. Each such attribute is written with its regions and a -1. A -1 closes the instance and
   * a final -1 closes the list.
   */
  void writeAttributeValues(DataOutputStream out) throws IOException, RTIinternalError {
    for (ObjectInstance instance : federation.getObjectInstances()) {
      if (instance.isInternal()) {
        continue;
      }
      boolean hasWrittenObjectHandle = false;
      for (Attribute attribute : instance.getAttributes()) {
        if (attribute.isOwned() && attribute.getRegionCount() != 0) {
          if (!hasWrittenObjectHandle) {
            out.writeInt(instance.getHandleValue());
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

  /**
   * Each nesting level ends at -1. Region handles that resolve to null are skipped. Any exception
   * is printed and ends the read, and regions already applied are kept.
   */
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
          Attribute attribute = instance.getAttribute(attributeHandle);
          while (true) {
            Integer regionHandle = in.readInt();
            if (regionHandle == -1) {
              break;
            }
            Region region = getRegionByHandle(regionHandle);
            if (region != null) {
              attribute.setRegion(region, this);
            }
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
