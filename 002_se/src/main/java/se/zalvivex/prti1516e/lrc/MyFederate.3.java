package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeRegionAssociation;
import hla.rti1516e.DimensionHandleSet;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.OrderType;
import hla.rti1516e.RangeBounds;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.exceptions.AttributeNotDefined;
import hla.rti1516e.exceptions.ObjectClassNotDefined;
import hla.rti1516e.exceptions.ObjectInstanceNotKnown;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RegionDoesNotContainSpecifiedDimension;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import it.unimi.dsi.fastutil.ints.Int2IntOpenHashMap;
import it.unimi.dsi.fastutil.ints.IntSet;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import net.jcip.annotations.GuardedBy;

import se.zalvivex.prti1516e.callbacks.CallbackTask;
import se.zalvivex.prti1516e.callbacks.DiscoverObjectInstanceCallback;
import se.zalvivex.prti1516e.callbacks.FederateCallback;
import se.zalvivex.prti1516e.callbacks.MultipleObjectInstanceNameReservationFailedCallback;
import se.zalvivex.prti1516e.callbacks.MultipleObjectInstanceNameReservationSucceededCallback;
import se.zalvivex.prti1516e.callbacks.ObjectCallbackContext;
import se.zalvivex.prti1516e.callbacks.ObjectInstanceNameReservationFailedCallback;
import se.zalvivex.prti1516e.callbacks.ObjectNameReservedCallback;
import se.zalvivex.prti1516e.collections.ListPool;
import se.zalvivex.prti1516e.common.ReservationResult;
import se.zalvivex.prti1516e.config.ConfigConstants;
import se.zalvivex.prti1516e.fdd.AssociationPool;
import se.zalvivex.prti1516e.fdd.FddElement;
import se.zalvivex.prti1516e.fdd.ddm.Dimension;
import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.fdd.interactions.InteractionClass;
import se.zalvivex.prti1516e.fdd.objects.AttributeClass;
import se.zalvivex.prti1516e.fdd.objects.FederateView;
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
import se.zalvivex.prti1516e.lrc.requests.RequestSink;
import se.zalvivex.prti1516e.model2.RequestVisitor2;
import se.zalvivex.prti1516e.util.Clock;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.RollingMax;
import se.zalvivex.prti1516e.util.collections.ItemQueue;
import se.zalvivex.prti1516e.util.collections.ItemQueueImpl;
import se.zalvivex.prti1516e.util.concurrent.SequenceSource;
import se.zalvivex.prti1516e.util.settings.Settings;

class MyFederate extends BaseFederate
		implements FederateCallback, FederateView, TimeSource, FederationProvider, RequestSink, RequestVisitor2 {

	private final int federateIndex;

	private class Queues {
		ItemQueue<CallbackTask> callbacks;
		ItemQueue<Msg> messages;
		PriorityBlockingQueue<Msg> timedMessages;

		private Queues(ItemQueueImpl<CallbackTask> callbacks, ItemQueueImpl<Msg> messages,
				PriorityBlockingQueue<Msg> timedMessages) {
			this.callbacks = callbacks;
			this.messages = messages;
			this.timedMessages = timedMessages;
		}
	}

	private volatile LogicalTime logicalTime;

	boolean matchAllClasses = false;

	private boolean interactionRelevanceAdvisory;

	void setOwnerFlag(boolean flag) {
		interactionRelevanceAdvisory = flag;
	}

	boolean getOwnerFlag() {
		return interactionRelevanceAdvisory;
	}

	private boolean autoProvide;

	private boolean attributeFlag;

	private boolean conveyProducingFederate;

	final FederateContext context;
	private WeakReference<LrcRtiAmbassador> federateRef;

	Federation federation;

	/**
	 * The setting is read once when the class loads, so changing it later has no effect.
	 */
	private static final boolean traceDiscoveryProcess =
			Settings.getBoolean("se.zalvivex.prti1516e.traceDiscoveryProcess");

	private FederateCallbacks federationAgent;

	private SequenceSource clock2 = new SequenceSource();
	private RollingMax latencyMax;
	private RollingMax callbackStats;

	/*
	 * Lock used to control access to the backlog queue.
	 */
	private final Object backlogLock = new Object();
	/**
	 * The backlog is read and appended only while holding backlogLock, as in enqueueBacklog.
	 */
	@GuardedBy("_backlogGuard")
	private final Deque<BacklogEntry> backlog;
	/**
	 * This is the number of removals per second when resigning. A value of 0 means no pacing.
	 */
	private long resignRemoveRate =
			Settings.getLong("se.zalvivex.prti1516e.resignRemoveRatePerSecond", 0L);

	protected final AtomicLong bytesSent = new AtomicLong(0);
	protected final AtomicLong bytesReceived = new AtomicLong(0);

	private volatile JoinState joinState;
	private volatile long stateChangeTime = 0L;
	int stateCode;
	private int outstandingRequests;
	private int completedRequests;
	private int requestBatchSize = 1;
	private Object stateLock = new Object();
	ArrayList<PendingOperation> immediateOperations = Lists.newArrayList();
	ArrayList<PendingOperation> deferredOperations = Lists.newArrayList();
	ArrayList<PendingOperation> retryOperations = Lists.newArrayList();
	Map<FddElement, List<PendingOperation>> operationsByElement = Maps.newHashMap();
	private final AssociationPool associationPool = new AssociationPool();
	private final ListPool<FddElement> listPool = new ListPool<>();
	boolean resigning = false;
	private boolean delaySubscriptionEvaluation = false;
	private volatile boolean active = true;

	private static class PendingDelete {
		private final boolean isNew;
		private int count;
		private ObjectInstance instance;
		private LogicalTime time;

		PendingDelete(boolean isNew, int count, ObjectInstance instance,
				LogicalTime time) {
			this.isNew = isNew;
			this.count = count;
			this.instance = instance;
			this.time = time;
		}
	}

	private static class Marker {
	}

	/*
	 * Counters.
	 */
	private class Counters {
		AtomicInteger discoverCalls = new AtomicInteger();
		public AtomicInteger messagesProcessed = new AtomicInteger();
		public AtomicInteger messagesDiscarded = new AtomicInteger();
		public AtomicInteger advisoryChecks = new AtomicInteger();
		public AtomicInteger advisoryCompletions = new AtomicInteger();
		public AtomicInteger callbacksQueued = new AtomicInteger();
		public AtomicInteger callbacksDelivered = new AtomicInteger();
		public AtomicInteger updatesReflected = new AtomicInteger();
		public AtomicInteger interactionsReceived = new AtomicInteger();
		public AtomicInteger instancesRemoved = new AtomicInteger();
		public AtomicInteger timeAdvances = new AtomicInteger();
		public AtomicInteger checkDiscoverCalls = new AtomicInteger();
		public AtomicInteger pendingDiscoverChecks = new AtomicInteger();
	}

	Counters counters = new Counters();

	void setTimeConstrained(boolean constrained) throws RTIinternalError {
		// The agent is told first. If it throws RTIinternalError, the local flag is left as it
		// was.
		federationAgent.setTimeConstrained(federation.getFederateList(),
				constrained);
		setResignFlag(constrained);
	}

	synchronized void setResignFlag(boolean flag) {
		// resignFlagSet fires only on a false-to-true change. Setting true again or clearing the
		// flag notifies nothing.
		boolean notify = !autoProvide && flag;
		autoProvide = flag;
		if (notify)
			resignFlagSet();
	}

	boolean getResignFlag() {
		return autoProvide;
	}

	synchronized void setAttributeFlag(boolean flag) {
		// Unlike the resign flag, a change in either direction notifies.
		boolean notify = (attributeFlag != flag);
		attributeFlag = flag;
		if (notify)
			momFederate().attributeFlagChanged();
	}

	synchronized void setRegulationFlag(boolean flag) {
		// While regulation is forced the flag stays true, so a request to clear it is ignored and
		// raises no notification.
		flag = isRegulationForced() || flag;
		boolean notify = (conveyProducingFederate != flag);
		conveyProducingFederate = flag;
		if (notify)
			momFederate().regulationFlagChanged();
	}

	boolean getRegulationFlag() {
		return conveyProducingFederate;
	}

	Region getRegionByHandle(Integer ir) {
		return federation.getForeignRegion(ir);
	}

	boolean isSubscriptionEvaluationDelayed() {
		return delaySubscriptionEvaluation;
	}

	private void attachObjectClass(ObjectInstance object,
			Integer classHandle) {

		// Detach existing attributes.
		for (Iterator attrIter = object.attributeIterator();
				attrIter.hasNext();) {
			Attribute attribute = object.nextAttribute(attrIter);
			attribute.release();
		}

		try {
			ObjectClass objectClass = federation.requireObjectClass(classHandle);
			object.setObjectClass(objectClass);
			// The id enters pendingIds before the callback is queued. Any later discover call for
			// this object therefore stops at the hasPendingCallback check instead of announcing it
			// twice.
			addPendingAck(object.getObjectId(),
					objectClass.getId());

			FederateHandle provider = federateHandleFor(object.getProducingFederate());
			registerDiscoveredName(object.getName());
			enqueueRequest(new DiscoverObjectInstanceCallback(object,
					objectClass.getHandle(),
					object.getName(),
					provider));
		}
		catch (ObjectClassNotDefined e) {
			// If the class is unknown, the attributes stay released, the object keeps its old
			// class and no discovery callback is queued.
			e.printStackTrace();
		}
	}

	private boolean ownerOverlapsRegions(ObjectInstance object, ObjectClass
			ourClass) {

		for (Iterator attrIter = object.attributeIterator();
				attrIter.hasNext();) {
			Attribute attribute = object.nextAttribute(attrIter);

			// Attributes without an owner never make the instance discoverable.
			if (!attribute.hasOwner())
				continue;

			final Set<Region> subscribedRegions =
					attribute.getAttributeClass().getSubscribedRegions(getFederateId(), ourClass.getId());

			if (traceDiscoveryProcess)
				System.out.println("subscribedRegions = " + subscribedRegions);

			for (Region subRegion : subscribedRegions) {
				// This returns on the first accepted region, so later regions and attributes are
				// not visited once an overlap is found.
				if (attribute.addRegion(subRegion)) {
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
		counters.checkDiscoverCalls.incrementAndGet();
		discover(object);
	}

	void checkPendingDiscover(ObjectInstance object) {
		counters.pendingDiscoverChecks.incrementAndGet();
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

		if (object.isRemoved())
			return;

		// Already known to this federate.
		if (hasPendingCallback(object.getObjectId()))
			return;

		// Find the closest class of this object that this federate subscribes to.
		ObjectClass registeredClass = object.getRegisteredClass();
		if (traceDiscoveryProcess)
			System.out.println("registered class for " + object + " = " +
					registeredClass);

		// Walk up from the registered class to the nearest superclass this federate subscribes to.
		// Reaching null means no subscribed ancestor and no discovery.
		while (registeredClass != null && !registeredClass.isSubscribed(getFederateId()))
			registeredClass = registeredClass.getSuperclass();

		if (registeredClass != null) {

			if (traceDiscoveryProcess)
				System.out.println("candidateClass for " + object + " = " +
						registeredClass);

			// Discovery needs at least one owned attribute with a subscribed region that addRegion
			// accepts.
			if (ownerOverlapsRegions(object, registeredClass)) {

				attachObjectClass(object, registeredClass.getId());

				// Flag 16 is cleared before the attributes are reflected and flag 4 only after, so
				// reflectAttributes still sees flag 4 set.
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

	synchronized void immediateCheckDiscover() {
		// Every instance gets a discovery check while this federate's monitor is held, so other
		// synchronized calls wait until it completes.
		ElapsedTimer o = new ElapsedTimer(getFederateName()
				+ " immediateCheckDiscover: ");

		for (Iterator instances = federation.objectInstanceIterator();
				instances.hasNext();
				/* */) {
			ObjectInstance instance = federation.nextObjectInstance(instances);

			checkPendingDiscover(instance);
		}
		o.report("complete %s");
		o.close();
	}


	synchronized void removeInstance(ObjectInstance instance) {
		// Marking the instance removed first makes the discovery check below return early instead
		// of announcing it again.
		instance.markRemoved();

		pendingIds.remove(instance.getObjectId());
		recordReceiveTime();

		Attribute[] attributes = instance.getAttributes();
		for (int i = 0; i < attributes.length; i++) {
			Attribute attribute = attributes[i];
			// Every attribute of the removed instance stops sending.
			attribute.setSending(false);
		}

		checkPendingDiscover(instance);

		if (!hasPendingCallback(instance.getObjectId())) {
			acknowledgeSync(instance.getObjectId(), 0);
		}
	}

	synchronized void addPendingId(int instanceId, int senderId) {
		// Unlike addPendingAck, this marks the id pending without acknowledging it.
		pendingIds.add(instanceId);
		recordReceiveTime();
	}

	synchronized void addPendingAck(int instanceId, int senderId) {
		pendingIds.add(instanceId);
		recordReceiveTime();

		acknowledgeSync(instanceId, senderId);
	}

	private void acknowledgeSync(int instanceId, int senderId) {
		// Nothing is acknowledged in match-all mode. Agent errors are printed and not passed to
		// the caller.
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
		// A reset drops the id without acknowledging it. Otherwise the removal is acknowledged
		// with sender 0.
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

	@GuardedBy("this")
	private IntSet pendingIds;

	@GuardedBy("this")
	private Map<Integer, Int2IntOpenHashMap> instanceIdMap;

	@Override
	public synchronized boolean hasPendingCallback(int instanceId) {
		return pendingIds.contains(instanceId);
	}

	boolean isKnownInstance(int instanceId) {
		// Known means both pending here and still registered, not removed, in the federation.
		if (hasPendingCallback(instanceId)) {
			// Check if there is an instance and it has not been removed.
			ObjectInstance instance = federation.getObjectInstance(instanceId);
			if (instance != null && !instance.isRemoved())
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

	ObjectInstance getKnownInstance(int instanceId)
			throws ObjectInstanceNotKnown {
		if (hasPendingCallback(instanceId)) {
			ObjectInstance instance =
					federation.requireObjectInstance(instanceId);
			// The two codes tell a removed instance apart from one that was never pending here.
			if (instance.isRemoved())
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

	ObjectInstance getInstanceByName(String objectName)
			throws ObjectInstanceNotKnown {
		// The name is looked up first. An instance that exists but is not pending here is still
		// reported as unknown.
		ObjectInstance instance =
				federation.requireObjectInstanceByName(objectName);
		if (hasPendingCallback(instance.getObjectId())) {
			if (instance.isRemoved())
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

	synchronized void multipleNamesReserved(Set<ReservationResult> results) {
		Set succeeded = new HashSet<>();
		Set failed = new HashSet<>();
		// At most two callbacks are queued, successes first. An empty group queues nothing, so an
		// empty result set queues no callback.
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

	private Set<String> regionNames;

	/*********************************************************
	 * Registration related methods
	 **************************************/

	synchronized void removeName(String name) {
		regionNames.remove(name);
	}

	synchronized void newInstance(Integer classHandle, String instanceName,
			Integer instanceClientId, Integer senderId, AttributeHandleSetImpl ahset,
			boolean hasAttributes) {

		try {
			// A duplicate client id is ignored, and the existing instance and its mapping stay
			// untouched.
			if (federation.getObjectInstance(instanceClientId) != null) {
				Debug.println("Object " + instanceClientId + " is already known");
				return;
			}

			ObjectClass objectClass = federation.requireObjectClass(classHandle);
			ObjectInstance instance =
					new ObjectInstance(objectClass, instanceClientId, instanceName,
							senderId, ahset, hasAttributes);

			recordInstanceMapping(senderId, instanceClientId, classHandle);
			// The instance is registered before the discovery check, so it is already in the
			// federation when a callback is queued.
			federation.registerObjectInstance(instanceClientId, instance);
			checkPendingDiscover(instance);
		}
		catch (ObjectClassNotDefined e) {
			Debug.reportUnexpectedException("MyFederate.newInstance", e);
		}
	}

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

				for (AttributeHandleImpl ahi : (Iterable<AttributeHandleImpl>) (Iterable) ahset_) {
					final Attribute atti = instance.getAttribute(ahi);
					atti.setRegionHandles(rhset_, this);
				}
			}

			// Discovery is checked only after every attribute has its region handles, so the
			// overlap test sees them.
			checkPendingDiscover(instance);
		}
		catch (ObjectClassNotDefined e) {
			e.printStackTrace();
		}
		catch (AttributeNotDefined e) {
			// An attribute handle the class does not define leaves the instance registered but
			// skips the discovery check.
			e.printStackTrace();
		}
	}

	/** Get the pool that we use for our association sets */
	@Override
	public AssociationPool associationPool() {
		return associationPool;
	}

	/** Get the pool that we use for our list instances */
	@Override
	public ListPool<FddElement> listPool() {
		return listPool;
	}

	@Override
	public Region findRegion(Integer handle) {
		return federation.findRegion(handle);
	}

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

		// In match-all mode no mappings are kept, and findMappedId answers from the registered
		// instance instead.
		if (matchAllClasses) {
			return;
		}
		else {
			synchronized (instanceIdMap) {
				Int2IntOpenHashMap subMap =
						instanceIdMap.get(ownerClientId);
				if (subMap == null) {
					subMap = new Int2IntOpenHashMap(1000);
					instanceIdMap.put(ownerClientId, subMap);
				}
				// A class handle of 0 deletes the entry. The owner's sub-map is still created
				// first if absent, with room for 1000 ids.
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
			// Each owner's map is searched, so the cost grows with the number of owners.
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

		if (matchAllClasses) {
			// This returns the id of the registered instance's owner, or null when no instance has
			// this id. ownerClientId is not consulted.
			final ObjectInstance registered =
					federation.getObjectInstance(instanceId);
			if (registered != null) {
				return registered.getOwner().getId();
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

	synchronized void sendInstanceUpdate(
			Integer instanceId, LogicalTime time, OrderType orderType, byte[] data,
			int retractionId, int extra, long serial, int senderId) {

		final ObjectInstance instance =
				federation.getObjectInstance(instanceId);

		// Discovery is checked before queuing, so an update can make the instance discoverable
		// first.
		checkPendingDiscover(instance);

		// Updates for unknown or removed instances are dropped, but timestamp-order ones are still
		// reported as received below.
		if (instance != null && !instance.isRemoved()) {
			enqueueMessage(SyntheticMsg.create(instance, data, orderType, time,
					retractionId != 0 ? new MessageRetractionHandleImpl(retractionId) :
					null, federateHandleFor(senderId),
					clock2.next()), serial, orderType);
		}

		if (orderType.equals(OrderType.TIMESTAMP)) {
			reportMsgRecv(serial, senderId);
		}
	}

	synchronized void enqueueBacklog(List<Integer> objectHandles) {
		final byte[] instanceUpdate = ConfigConstants.DEFAULT_TAG;
		// Spacing between removals in microseconds, 0 when unlimited.
		final long interval;
		// Spacing between queued removals is 1000000 / rate microseconds. At 200 per second each
		// entry is due 5000 µs after the previous one, so the first three land 5, 10 and 15 ms
		// after the start time.
		if (resignRemoveRate != 0)
			interval = 1000000 / resignRemoveRate;
		else interval = 0;
		synchronized (backlogLock) {
			long time;
			// New entries continue from the last queued due time, so a second batch is paced after
			// the first rather than overlapping it.
			if (backlog.isEmpty()) {
				time = Clock.now();
			}
			else {
				time = backlog.peekLast().getTime();
			}
			long offset = 0;
			for (Iterator i = objectHandles.iterator(); i.hasNext();) {
				final Integer increg = (Integer) i.next();
				final ObjectInstance instance =
						federation.getObjectInstance(increg);
				if (instance == null) {
					continue;
				}
				// The instance leaves the federation whether or not it was known here. Only known
				// ones get a backlog entry.
				federation.removeObjectInstance(instance);

				if (!hasPendingCallback(instance.getObjectId()))
					continue;

				final FederateHandle discoverer =
						federateHandleFor(instance.getProducingFederate());
				// The offset grows only for instances this federate knows. Removed instances that
				// were never pending here take no slot in the schedule.
				offset += interval;
				BacklogEntry entry = new BacklogEntry(instance, instanceUpdate,
						discoverer,
						time + TimeUnit.MICROSECONDS.toMillis(offset));
				backlog.add(entry);
			}
		}
		// The backlog is flushed after backlogLock is released, but still under this federate's
		// monitor.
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
		try {
			final DimensionHandleSet zhs = region.getDimensionHandles();
			final ConveyedRegion cregion = new ConveyedRegion(region);
			for (DimensionHandleImpl dim : (Iterable<DimensionHandleImpl>) (Iterable) dims) {
				final Dimension fdimension = federation.getDimension(dim);
				// Dimensions the region has keep its bounds, and missing ones take the dimension's
				// default range. Missing ones without a default are left out of the result.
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
			// The result is null when a dimension listed by the region yields no bounds.
			e.printStackTrace();
		}
		return null;
	}

	RegionHandleSet regionsOf(Attribute attribute) {
		final AttributeClass aclass = attribute.getAttributeClass();
		final Set regions = Sets.newHashSet();
		// The set starts empty, so only what setRegions puts into it is conveyed.
		attribute.setRegions(regions);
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
		// Each conveyed region keeps only the dimensions available to the interaction class.
		final DimensionHandleSetImpl dhset = sclass.getAvailableDimensions();
		final RegionHandleSet rhset = new RegionHandleSetImplEvolved();
		// A null region set gives an empty result, and handles with no region in the federation
		// are skipped.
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
}
