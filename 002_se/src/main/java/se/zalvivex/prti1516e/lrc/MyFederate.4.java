package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeHandleValueMap;
import hla.rti1516e.AttributeRegionAssociation;
import hla.rti1516e.AttributeSetRegionSetPairList;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.OrderType;
import hla.rti1516e.ParameterHandle;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.AttributeNotDefined;
import hla.rti1516e.exceptions.InteractionClassNotDefined;
import hla.rti1516e.exceptions.ObjectInstanceNotKnown;
import hla.rti1516e.exceptions.RTIexception;
import hla.rti1516e.exceptions.RTIinternalError;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import it.unimi.dsi.fastutil.ints.IntSet;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

import net.jcip.annotations.GuardedBy;

import se.zalvivex.prti1516e.callbacks.AttributeUpdateCallback;
import se.zalvivex.prti1516e.callbacks.CallbackTask;
import se.zalvivex.prti1516e.callbacks.FederateCallback;
import se.zalvivex.prti1516e.callbacks.ObjectCallbackContext;
import se.zalvivex.prti1516e.callbacks.ReportInteractionTransportationTypeCall;
import se.zalvivex.prti1516e.collections.RegionAttributeMap;
import se.zalvivex.prti1516e.fdd.FDDDB;
import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.fdd.interactions.InteractionClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClassListener;
import se.zalvivex.prti1516e.handles.AttributeHandleImpl;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.handles.AttributeHandleSingleValueMapImpl;
import se.zalvivex.prti1516e.handles.AttributeHandleValueMapImpl;
import se.zalvivex.prti1516e.handles.AttributeSetRegionSetPairListImplEvolved;
import se.zalvivex.prti1516e.handles.FederateHandleImpl;
import se.zalvivex.prti1516e.handles.InteractionClassHandleImpl;
import se.zalvivex.prti1516e.handles.MessageRetractionHandleImpl;
import se.zalvivex.prti1516e.handles.ParameterHandleImpl;
import se.zalvivex.prti1516e.handles.ParameterHandleValueMapImpl;
import se.zalvivex.prti1516e.handles.RegionHandleImpl;
import se.zalvivex.prti1516e.handles.RegionHandleSetImplEvolved;
import se.zalvivex.prti1516e.handles.TransportationTypeHandleImpl;
import se.zalvivex.prti1516e.lrc.requests.RequestSink;
import se.zalvivex.prti1516e.model2.RequestVisitor2;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.RollingMax;
import se.zalvivex.prti1516e.util.collections.MessageQueue;
import se.zalvivex.prti1516e.util.collections.QueueFactory;
import se.zalvivex.prti1516e.util.concurrent.SequenceSource;
import se.zalvivex.prti1516e.util.settings.Settings;

class MyFederate extends BaseFederate implements
                                      FederateCallback,
                                      ObjectClassListener, TimeSource, FederationProvider,
									  RequestSink, RequestVisitor2 {

	/**
	 * Shared by every instance; used for entry tracing.
	 */
	private static Logger logger = Logger.getLogger("se.zalvivex.prti1516e.LRC");

	private class MessageQueues {
		MessageQueue<CallbackTask> attributeQueue;
		MessageQueue<Msg>          messageQueue;
		PriorityBlockingQueue<Msg> priorityQueue;

		private MessageQueues(QueueFactory<CallbackTask> attributeQueueFactory,
							  QueueFactory<Msg> messageQueueFactory,
							  PriorityBlockingQueue<Msg> priorityQueue) {
			this.attributeQueue = attributeQueueFactory;
			this.messageQueue = messageQueueFactory;
			this.priorityQueue = priorityQueue;
		}
	}

	private volatile LogicalTime currentLogicalTime;

	/**
	 * Guarded by this; the synchronized methods of this class hold that lock.
	 */
	@GuardedBy("this")
	private IntSet pendingIds;
	private boolean attributeFlag;
	final LocalRtiComponent context;
	private WeakReference<LrcRtiAmbassador> federateRef;
	Federation federation;
	/**
	 * Supplies the sequence number stored in each queued message. A split update consumes one
	 * number per message.
	 */
	private SequenceSource clock2 = new SequenceSource();

	private RollingMax latencyMax;
	private RollingMax callbackStats;

	protected final AtomicLong bytesSent = new AtomicLong(0);
	protected final AtomicLong bytesReceived = new AtomicLong(0);

	private volatile long grantedTime = 0;

	private MOMfederate momFederate;

	private MomFederation momFederation;

	private boolean delaySubscriptionEvaluation = false;

	private volatile boolean running = true;
	/**
	 * Read once when the class loads; changing the setting later has no effect.
	 */
	private static final boolean disableReceiverSideFilteringInteractions = Settings.getBoolean("se.zalvivex.prti1516e.disableReceiverSideFilteringInteractions");
	private int callbackCounter;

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

	synchronized void sendAttributeUpdate(Integer objectHandle,
										  AttributeHandleSingleValueMapImpl handleValueMap,
										  LogicalTime time,
										  OrderType orderType, byte[] tag,
										  int retraction, int markerCode, long sentAt,
										  TransportationTypeHandle attributeTransportType,
										  int fromFederate) {
		try {
			ObjectInstance objectInstance = federation.getObjectInstance(objectHandle.intValue());

			// The update is dropped and only counted. The finally block still reports the
			// TIMESTAMP message.
			if (objectInstance == null) {
				callbackCounter++;
				return;
			}

			FederateHandle from = federateHandleFor(fromFederate);

			touchObjectInstance(objectInstance);
			int size = handleValueMap.size();
			List<Attribute> attributes = Lists.newArrayListWithExpectedSize(size);
			FDDDB fdd = federation.getFdd();
			for (int i = 0; i < size; i++) {
				int id = handleValueMap.idAt(i);
				// An id of -1 marks an empty slot and is skipped.
				if (id != -1) {
					attributes.add(objectInstance.getAttribute(fdd.lookupAttribute(id)));
				}
			}
			// Every attribute carried by the update is unlocked before filtering, including
			// attributes that filtering then removes.
			for (Attribute attribute : attributes) {
				attribute.setLocked(false);
			}
			// When subscription evaluation is delayed, the class filter is not applied here;
			// reflectAttributes applies the same rules later.
			if (!delaySubscriptionEvaluation) {
				filterAttributeValues(handleValueMap, objectInstance, 0L, false);
			}
			// With attributeFlag set, one update is split into several queued messages. Attributes
			// without dimensions go together in one message with no region set. Attributes with
			// dimensions are grouped by region handle set, one message per set. Example: A has no
			// dimensions, B and C share set R1 and D has R2; this gives three messages, {A}, {B,C}
			// with R1 and {D} with R2. Each message draws its own sequence number from clock2.
			if(attributeFlag) {
				Set<AttributeHandle> handlesWithoutRegions = Sets.newHashSet();
				Set<AttributeHandle> handlesWithRegions = Sets.newHashSet();
				RegionAttributeMap<RegionHandleSet, AttributeHandle> regionToHandles = new RegionAttributeMap<RegionHandleSet, AttributeHandle>();
				Set<AttributeHandle> attributeHandles = handleValueMap.keySet();
				for (AttributeHandle handle : attributeHandles) {
					Attribute attribute = objectInstance.getAttributeByHandle((AttributeHandleImpl) handle);

					// An attribute with zero dimensions has no region and never enters
					// regionToHandles.
					if(attribute.getDimensions().getCount() == 0) {
						handlesWithoutRegions.add(handle);
					}
					else {
						regionToHandles.put(getRegionHandleSet(attribute), (AttributeHandleImpl) handle);
					}
				}

				if(!handlesWithoutRegions.isEmpty()) {
					AttributeHandleValueMapImpl privateHandleToValues = new AttributeHandleValueMapImpl();
					for (AttributeHandle handle : handlesWithoutRegions) {
						privateHandleToValues.putBytes(handle, handleValueMap.getBytes(handle));
					}
					// A retraction value of 0 means no retraction handle.
					Msg syntheticMsg = SyntheticMsg.createAttributeMsg(objectInstance, privateHandleToValues,
														   tag, orderType, attributeTransportType, time,
														   retraction != 0 ? new MessageRetractionHandleImpl(retraction) : null,
														   null,
														   from, clock2.next());
					enqueue(syntheticMsg, sentAt, orderType);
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
														   from, clock2.next());
					enqueue(syntheticMsg, sentAt, orderType);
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
														   from, clock2.next());
					enqueue(syntheticMsg, sentAt, orderType);
				}
			}
			else if(handleValueMap.size() != 0) {
				Msg queuedMsg = SyntheticMsg.createAttributeMsg(objectInstance, handleValueMap,
													tag, orderType, attributeTransportType, time,
													retraction != 0 ? new MessageRetractionHandleImpl(retraction) : null,
													null,
													from, clock2.next());
				enqueue(queuedMsg, sentAt, orderType);
			}
		} catch (AttributeNotDefined e1) {
			e1.printStackTrace();
		}
		finally {
			// Runs on every exit path, including the early return for an unknown instance and
			// after AttributeNotDefined, so each TIMESTAMP update is reported as processed exactly
			// once.
			if(orderType.equals(OrderType.TIMESTAMP)) {
				timestampMessageProcessed(sentAt, fromFederate);
			}
		}
	}

	/**
	 * The sender handle is attached only while the regulation flag is set and the id is positive.
	 * For example, an id of 0 always gives null.
	 */
	private FederateHandle federateHandleFor(int fromFederate) {
		return getRegulationFlag() && fromFederate > 0 ? FederateHandleImpl.intern(fromFederate) : null;
	}

	/**
	 * Filters the map in place. An attribute not in the class for the local federate is always
	 * removed. With updateTime set, an attribute is kept only if it has a pending request or more
	 * than getTimeStamp() has elapsed since its stored time; a kept attribute gets its time set to
	 * now. Example: stored time 1000, timestamp 200. At now 1150 the gap is 150, so the value is
	 * dropped. At now 1250 the gap is 250, so it is kept and the time becomes 1250. A gap of
	 * exactly 200 is dropped because the test is strict.
	 */
	private void filterAttributeValues(AttributeHandleSingleValueMapImpl handleValueMap, ObjectInstance objectInstance, long now, boolean updateTime) {
		ObjectClass oc = objectInstance.getObjectClass2();

		FDDDB fdd = federation.getFdd();
		int size = handleValueMap.size();
		for (int i = 0; i < size; i++) {
			int id = handleValueMap.idAt(i);
			if(id != -1) {
				Attribute attr = objectInstance.getAttribute(fdd.lookupAttribute(id));
				if(!attr.isInClass(getLocalFederate(), oc)) {
					handleValueMap.removeAt(i);
				}
				else if(updateTime) {
					long diff = now - attr.getTime();
					if(attr.hasPendingRequest() || diff > attr.getTimeStamp()) {
						attr.setTime(now);
					} else {
						handleValueMap.removeAt(i);
					}
				}
			}
		}
	}

	@Override
	public void reflectAttributes(AttributeHandleValueMap handleValueMap, ObjectCallbackContext context, OrderType orderType, long now, boolean updateTime) {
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

				if(!attr.isInClass(getLocalFederate(),  objectInstance.getObjectClass2())) {
					iterator.remove();
				}
				else if(updateTime) {
					long diff = now - attr.getTime();
					if(attr.hasPendingRequest() || diff > attr.getTimeStamp()) {
						attr.setTime(now);
					} else {
						iterator.remove();
					}
				}
			}
		}
	}

	/**
	 * Unlike sendAttributeUpdate, an unknown object throws here instead of being skipped. The
	 * class filter is always applied up front, whatever delaySubscriptionEvaluation is set to.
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
				if(attributeUpdate.attribute.isInClass(getLocalFederate(), objectInstance.getObjectClass2())) {
					handleValueMap.putBytes(attributeUpdate.attribute.getHandle(), attributeUpdate.value);
				}
			}

			FederateHandle from = federateHandleFor(fromFederate);

			if(attributeFlag) {
				Set<AttributeHandle> handlesWithoutRegions = Sets.newHashSet();
				Set<AttributeHandle> handlesWithRegions = Sets.newHashSet();
				RegionAttributeMap<RegionHandleSet, AttributeHandle> regionToHandles = new RegionAttributeMap<RegionHandleSet, AttributeHandle>();
				Set<AttributeHandleImpl> attributeHandles = (Set<AttributeHandleImpl>) (Set) handleValueMap.keySet();
				for (AttributeHandleImpl handle : attributeHandles) {
					Attribute attribute = objectInstance.getAttributeByHandle(handle);

					if(attribute.getDimensions().getCount() == 0) {
						handlesWithoutRegions.add(handle);
					}
					else {
						regionToHandles.put(getRegionHandleSet(attribute), handle);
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
														   from, clock2.next());
					enqueue(syntheticMsg, sentAt, orderType);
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
														   from, clock2.next());
					enqueue(syntheticMsg, sentAt, orderType);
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
														   from, clock2.next());
					enqueue(syntheticMsg, sentAt, orderType);
				}
			}
			else if(handleValueMap.size() != 0) {
				Msg queuedMsg = SyntheticMsg.createAttributeMsg(objectInstance, handleValueMap,
													tag, orderType, attributeTransportType, time,
													retraction != 0 ? new MessageRetractionHandleImpl(retraction) : null,
													null,
													from, clock2.next());
				enqueue(queuedMsg, sentAt, orderType);
			}
		} catch (ObjectInstanceNotKnown e) {
			Debug.reportUnexpectedException("attributeUpdatesMom", e);
		} catch (AttributeNotDefined e) {
			Debug.reportUnexpectedException("attributeUpdatesMom", e);
		}
		finally {
			// Reports every TIMESTAMP call as processed, including when the object or an attribute
			// is unknown.
			if(orderType.equals(OrderType.TIMESTAMP)) {
				timestampMessageProcessed(0L, 0);
			}
		}
	}

	synchronized void requestAttributeUpdate(Integer objectHandle,
											 AttributeHandleSetImpl attributeHandles,
											 byte[] userSuppliedTag) throws RTIinternalError {
		// Region handle 0 is the only region in the association.
		RegionHandleSetImplEvolved regionHandleSet = new RegionHandleSetImplEvolved(new int[]{0});
		AttributeSetRegionSetPairList list = new AttributeSetRegionSetPairListImplEvolved();
		list.add(new AttributeRegionAssociation(attributeHandles, regionHandleSet));

		this.requestClassUpdateWithRegions(objectHandle, list, userSuppliedTag);
	}

	/**
	 * Visits every instance whose class is the given class or a subclass. The MOM federation and
	 * MOM federate instances are also forwarded the request. The callback lists only published
	 * attributes for which addRegion reported a newly added region, so a repeat request for an
	 * already associated region adds nothing. No callback is queued when that list is empty.
	 */
	synchronized void requestClassUpdateWithRegions(Integer objectClassHandle,
											     AttributeSetRegionSetPairList attributeSetRegionSetPairs,
											     byte[] userSuppliedTag) throws RTIinternalError {
		try {
			ObjectClass objectClass = federation.requireObjectClass(objectClassHandle);
			Iterator objectInstanceHandles = federation.objectInstanceIterator();

			while (objectInstanceHandles.hasNext()) {
				ObjectInstance instance = federation.nextObjectInstance(objectInstanceHandles);
				if (instance.getObjectClass().isSubclassOf(objectClass)) {
					if (instance.getObjectId() == momFederation.getObjectInstanceId().intValue()) {
						momFederation.requestAttributeUpdateWithRegions(attributeSetRegionSetPairs);
					}

					if(instance.getObjectId() == momFederate.getObjectInstanceId().intValue()) {
						momFederate.requestAttributeUpdateWithRegions(attributeSetRegionSetPairs);
					}

					AttributeHandleSetImpl attributeHandles = new AttributeHandleSetImpl();

					for(AttributeRegionAssociation ass : attributeSetRegionSetPairs) {
						AttributeHandleSet ahset = ass.ahset;
						RegionHandleSet rhset = ass.rhset;

						for (AttributeHandleImpl handle : (Iterable<AttributeHandleImpl>) (Iterable) ahset) {
							Attribute attribute = instance.findAttributeByHandle(handle);
							for(RegionHandleImpl rh : (Iterable<RegionHandleImpl>) (Iterable) rhset) {
								Region r = federation.getForeignRegion(rh.asInteger());

								if (attribute.isPublished()) {
									boolean added = attribute.addRegion(r);
									if(added) {
										attributeHandles.addHandle(handle);
									}
								}
							}
						}
					}

					if(!attributeHandles.isEmpty()) {
						queueCallback(new AttributeUpdateCallback(	instance.getHandle(),
														attributeHandles,
														userSuppliedTag));
					}
				}
			}
		} catch (RTIexception e) {
			// Any RTI exception is rethrown as RTIinternalError, keeping only its message.
			throw new RTIinternalError("requestClassUpdateWithRegions "+e.getMessage()+" (909151012)");
		}
	}

	/**
	 * An unknown object is ignored silently. The MOM objects are served directly. The callback
	 * names only published attributes and is skipped when none are published.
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
			if (theObject.equals(momFederation.getObjectInstanceId())) {
				momFederation.requestAttributeUpdate(attributes);
			}
			else if(theObject.equals(getMomFederate().getObjectInstanceId())) {
				getMomFederate().requestAttributeUpdate(attributes);
			}
		}

		AttributeHandleSetImpl subsetAhs = new AttributeHandleSetImpl();
		for (AttributeHandleImpl attributeHandle : (Iterable<AttributeHandleImpl>) (Iterable) attributes) {
			Integer attribute = attributeHandle.toInteger();
			Attribute attr = objectInstance.findAttributeById(attribute);
			if(attr.isPublished()) {
				subsetAhs.addBoxedId(attribute);
			}
		}
		if (!subsetAhs.isEmpty()) {
			queueCallback(new AttributeUpdateCallback(	objectInstance.getHandle(),
											subsetAhs,
											tag));
		}
	}

	Map cache = new HashMap();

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

			// MOM interactions go to the MOM federate first and then continue through normal
			// delivery.
			if(senderInteractionClass.isPredefinedMom()) {
				momFederate.handleInteraction(senderInteractionClass, parameterValues);
			}

			InteractionClass interactionClass = null;

			// With delayed evaluation the sender's class passes through unchecked. For TIMESTAMP
			// order, resolveReceivingInteractionClass performs the subscription check later.
			if(delaySubscriptionEvaluation) {
				interactionClass = senderInteractionClass;
			}
			else {
				interactionClass = findSubscribedInteractionClass(senderInteractionClass, regionHandleSet);
			}
			// Nothing is subscribed. The finally block still reports a TIMESTAMP message as
			// processed.
			if(interactionClass == null) {
				return;
			}

			ParameterHandleValueMap receivedParameterValues;
			if (disableReceiverSideFilteringInteractions) {
				receivedParameterValues = parameterValues;
			} else {
				// Keep only the parameters known to the receiving class and its superclasses
				ParameterHandleValueMapImpl filteredParameterValues = new ParameterHandleValueMapImpl();
				// Walks from the receiving class up to the root, so parameters defined only on
				// subclasses below the receiving class are dropped.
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

			// Matching region handles are computed only with attributeFlag set and a class that
			// has dimensions; otherwise the message carries null.
			if(attributeFlag && interactionClass.getDimensionCount() != 0) {
				matchingRegionHandles = getMatchingRegionHandles(regionHandleSet, interactionClass);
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
	 * Moves up to the nearest superclass the local federate subscribes to, unless receiver-side
	 * filtering is disabled, in which case the sender's class is used directly. When a region set
	 * is given, that class must also have a matching subscribed region. The walked class is
	 * returned, not the result of the region lookup.
	 */
	private InteractionClass findSubscribedInteractionClass(InteractionClass interactionClass, RegionHandleSet regionHandleSet) {
		if (!disableReceiverSideFilteringInteractions) {
			while (interactionClass != null && !interactionClass.hasSubscriptions(getLocalFederate())) {
				interactionClass = interactionClass.getSuperClass();
			}
			if (interactionClass == null) {
				return null; // nothing subscribed
			}
		}

		InteractionClass subscribedClass = null;
		if (regionHandleSet != null) {
			subscribedClass = interactionClass.findSubscribedRegion(getLocalFederate(), regionHandleSet, federation);
			if(subscribedClass == null) {
				return null;
			}
		}
		return interactionClass;
	}


	@Override
	public InteractionClass resolveReceivingInteractionClass(InteractionClass interactionClass,
											final RegionHandleSet rhs,
											ParameterHandleValueMap parameterHandleValueMap,
											OrderType order) {
		// Only TIMESTAMP messages under delayed evaluation repeat the superclass walk and region
		// check. This branch also removes, in place from the caller's map, parameters unknown to
		// the resolved class. In every other case the class must itself be subscribed, or null is
		// returned.
		if(order == OrderType.TIMESTAMP && delaySubscriptionEvaluation) {
			while(interactionClass != null && !interactionClass.hasSubscriptions(getLocalFederate())) {
				interactionClass = interactionClass.getSuperClass();
			}
			if(interactionClass == null) {
				return null;
			}

			InteractionClass subscribedClass = null;

			if(rhs != null) {
				subscribedClass = interactionClass.findSubscribedRegion(getLocalFederate(), rhs, federation);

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
			if(interactionClass.hasSubscriptions(getLocalFederate())) {
				return interactionClass;
			}
			else {
				return null;
			}
		}
	}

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
											federateHandleFor(fromFederate), clock2.next());

		enqueue(queuedMsg, sentAt, orderType);
	}

	/**
	 * After the subscription changes, cached regions are cleared on every interaction class before
	 * listeners are notified, not just on the changed class.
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
		interactionSubscriptionChanged(interactionClass);
	}

	/**
	 * Mirrors newInteractionSubscription: cached regions on every class are cleared after removal.
	 */
	synchronized void removeInteractionParameter(Integer subscriptionId, Integer classHandle, Integer busyRegionHandle) throws InteractionClassNotDefined {
		InteractionClass interactionClass = federation.requireInteractionClass(classHandle);
		Region currentRegion = getRegionByHandle(busyRegionHandle);
		interactionClass.removeSubscribeInfo(subscriptionId, currentRegion);
		InteractionClass[] interactionClasses = federation.getInteractionClasses();
		for (int i = 0; i < interactionClasses.length; i++) {
			interactionClasses[i].clearRegions();
		}
		interactionSubscriptionChanged(interactionClass);
	}

	synchronized void updateTransportationType(Integer federateHandle, Integer classHandle) throws InteractionClassNotDefined {
		InteractionClass interactionClass = federation.requireInteractionClass(classHandle);
		TransportationTypeHandleImpl transportType = (TransportationTypeHandleImpl) interactionClass.getTransportType();
		PeerFederate peerFederate = federation.getFederate(federateHandle);
		// A federate handle with no known peer is ignored.
		if(peerFederate != null) {
			peerFederate.subscribeInteractionClassWithTransport(getLocalFederate(), interactionClass.getHandle(),
																transportType);
		}
	}

	synchronized void changeInteractionTransportation(Integer federateHandle, Integer classHandle, TransportationTypeHandle transportType) throws InteractionClassNotDefined {
		queueCallback(new ReportInteractionTransportationTypeCall(FederateHandleImpl.intern(federateHandle.intValue()), new InteractionClassHandleImpl(classHandle.intValue()), transportType));
	}

}
