package se.zalvivex.prti1516e.lrc;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeRegionAssociation;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.AttributeNotDefined;
import hla.rti1516e.exceptions.InvalidRegion;
import hla.rti1516e.exceptions.ObjectClassNotDefined;
import hla.rti1516e.exceptions.ObjectInstanceNotKnown;
import hla.rti1516e.exceptions.RTIinternalError;

import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import it.unimi.dsi.fastutil.ints.IntSet;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import net.jcip.annotations.GuardedBy;

import se.zalvivex.prti1516e.callbacks.AttributesInScopeCallback;
import se.zalvivex.prti1516e.callbacks.AttributesOutOfScopeCallback;
import se.zalvivex.prti1516e.callbacks.CallbackTask;
import se.zalvivex.prti1516e.callbacks.FederateCallback;
import se.zalvivex.prti1516e.callbacks.ReportAttributeTransportationTypeCall;
import se.zalvivex.prti1516e.callbacks.StartRegistrationForObjectClassCall;
import se.zalvivex.prti1516e.callbacks.StopRegistrationForObjectClassCall;
import se.zalvivex.prti1516e.callbacks.TurnInteractionsOffCall;
import se.zalvivex.prti1516e.callbacks.TurnInteractionsOnCall;
import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.fdd.interactions.InteractionClass;
import se.zalvivex.prti1516e.fdd.objects.AttributeClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClassSubscribeInfo;
import se.zalvivex.prti1516e.fdd.objects.ObjectModelListener;
import se.zalvivex.prti1516e.handles.AttributeHandleImpl;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.handles.AttributeSetRegionSetPairListImplEvolved;
import se.zalvivex.prti1516e.handles.NumericLimits;
import se.zalvivex.prti1516e.handles.RegionHandleImpl;
import se.zalvivex.prti1516e.handles.RegionHandleSetImplEvolved;
import se.zalvivex.prti1516e.lrc.requests.RequestSink;
import se.zalvivex.prti1516e.model2.RequestVisitor2;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.RollingMax;
import se.zalvivex.prti1516e.util.collections.MessageQueue;
import se.zalvivex.prti1516e.util.collections.QueueFactory;
import se.zalvivex.prti1516e.util.settings.Settings;

class MyFederate extends BaseFederate implements FederateCallback, ObjectModelListener, TimeSource,
        FederationProvider, RequestSink, RequestVisitor2 {
    private final boolean legacyMode;
    /**
     * Read by getUpdateRate under the lock on this. A change applies from the next rate query on.
     */
    boolean matchAllClasses = false;
 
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
     * Access only while holding the lock on this.
     */
    @GuardedBy("this")
    private IntSet pendingIds;
    /** The global context this federate is associated with. */
    final FederateContext context;
    /**
     * The ambassador may be collected while this federate still exists, so get() can return null.
     */
    private WeakReference<LrcRtiAmbassador> federateRef;
    /** The federation this federate belongs to. */
    Federation federation;
    private final Object backlogLock = new Object();
    @GuardedBy("_backlogGuard") private final Deque<BacklogEntry> backlog;

    /** Rate per second for instance removal after a resign, read from the settings (default 0). */
    private long resignRemoveRate =
            Settings.getLong("se.zalvivex.prti1516e.resignRemoveRatePerSecond", 0L);

    /**
     * Atomic so it can be updated without holding the lock on this.
     */
    protected final AtomicLong bytesSent = new AtomicLong(0L);

    /**
     * Volatile so threads that do not hold the lock still see the latest value.
     */
    private volatile boolean running = true;

    private static class Marker {}

    private class MessageQueues {
        MessageQueue<CallbackTask> attributeQueue;
        MessageQueue<Msg> messageQueue;
        PriorityBlockingQueue<Msg> priorityQueue;

        private MessageQueues(QueueFactory<CallbackTask> attributeFactory,
                QueueFactory<Msg> messageFactory, PriorityBlockingQueue<Msg> priorityQueue) {
            attributeQueue = attributeFactory;
            messageQueue = messageFactory;
            this.priorityQueue = priorityQueue;
        }
    }
    
    private RollingMax latencyMax;

    /** Counters for performance statistics. */
    private class Counters {
        AtomicInteger counter1 = new AtomicInteger();
        public AtomicInteger counter2 = new AtomicInteger();
        public AtomicInteger counter3 = new AtomicInteger();
        /**
         * Incremented on every reflectAttributes call, even for untracked instances.
         */
        public AtomicInteger advisoryChecks = new AtomicInteger();
        /**
         * Incremented on every releaseIrrelevantAttributes call.
         */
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
     * Reports the transportation type of an instance attribute to the requesting federate.
     * @param federateId The federate id of the federate making the request
     * @param objectInstanceHandle The object instance handle
     * @param attributeHandle The attribute handle
     * @throws ObjectInstanceNotKnown
     * @throws AttributeNotDefined
     */
    synchronized void queryTransportationType(Integer federateId, Integer objectInstanceHandle,
            Integer attributeHandle) throws ObjectInstanceNotKnown, AttributeNotDefined {
        // The instance is looked up first, so an unknown instance throws ObjectInstanceNotKnown
        // even when the requesting federate is also missing.
        ObjectInstance instance = federation.getObjectInstance(objectInstanceHandle);
        Attribute attribute = instance.findAttributeById(attributeHandle);

        // Get the requesting federate
        PeerFederate federate = federation.getFederate(federateId);
        // An unknown requesting federate is only logged. Nothing is reported, and no exception is
        // thrown.
        if (federate == null) {
            Debug.println("Failed to find requesting federate in queryAttributeTransportationType");
            return;
        }

        // The attribute's own transportation type is reported when it is owned or has one set.
        // Otherwise the class default is reported.
        if (attribute.isOwned()) {
            federate.updateRegionTransport(objectInstanceHandle, attributeHandle, attribute.getTransportationType());
        } else if (attribute.hasTransportationType()) {
            federate.updateRegionTransport(objectInstanceHandle, attributeHandle, attribute.getTransportationType());
        } else if (attribute.isKnown()) {
            federate.updateRegionTransport(objectInstanceHandle, attributeHandle,
                    attribute.getAttributeClass().getDefaultTransportationType());
        } else {
            federate.updateRegionTransport(objectInstanceHandle, attributeHandle,
                    attribute.getAttributeClass().getDefaultTransportationType());
        }
    }

    synchronized void setTransportationType(Integer objectInstanceHandle,
                                            Integer attributeHandle,
                                            TransportationTypeHandle transportationType)
                                                throws ObjectInstanceNotKnown {
        // An unknown instance throws before anything is queued. The attribute handle is unboxed
        // without a check.
        ObjectInstance instance = federation.getObjectInstance(objectInstanceHandle);
        enqueueRequest(new ReportAttributeTransportationTypeCall(instance.getHandle(),
                AttributeHandleImpl.fromId(attributeHandle.intValue()), transportationType));
    }

    synchronized void associateAttributeRegions(Integer federateId, Integer objectInstanceHandle,
            AttributeSetRegionSetPairListImplEvolved ahrhs) throws AttributeNotDefined,
            ObjectInstanceNotKnown, InvalidRegion {
        ObjectInstance oldInstance = federation.getObjectInstance(objectInstanceHandle);
        // Every listed attribute receives its new regions before the refresh steps below. Those
        // steps then run once for the whole instance and see the final region set. An exception
        // partway through leaves the earlier attributes changed and skips the refresh.
        for (AttributeRegionAssociation association : ahrhs) {
            AttributeHandleSet ahset = association.ahset;
            // The region set must be a RegionHandleSetImplEvolved, otherwise the cast throws
            // ClassCastException.
            RegionHandleSetImplEvolved rhset = (RegionHandleSetImplEvolved) association.rhset;
            // This is an unchecked raw cast. A handle of another implementation fails with
            // ClassCastException only when it is reached in the loop.
            for (AttributeHandleImpl a : (Iterable<AttributeHandleImpl>) (Iterable) ahset) {
                Attribute attribute = oldInstance.findAttributeById(a.toInteger());
                attribute.setRegionHandles(rhset, this);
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
        // Every listed attribute loses its regions before the refresh steps run once. An exception
        // partway through leaves the earlier attributes changed and skips the refresh.
        for (AttributeRegionAssociation association : ahrhs) {
            AttributeHandleSet ahset = association.ahset;
            RegionHandleSetImplEvolved rhset = (RegionHandleSetImplEvolved) association.rhset;
            for (AttributeHandleImpl a : (Iterable<AttributeHandleImpl>) (Iterable) ahset) {
                Attribute attribute = oldInstance.findAttributeById(a.toInteger());
                attribute.removeRegionHandles(rhset, this);
            }
        }
        
        // Bring the instance up to date with its remaining regions.
        refreshInstance(oldInstance);
        reflectInstance(oldInstance);
        applyTurnUpdates(oldInstance);
        sendAttributeUpdates(oldInstance, false);
    }

    void subscribeAttributesWithRegions(Integer federateId, Integer classId,
            AttributeHandleSetImpl attrHandles, Integer regionId, boolean isSubscribe,
            double maxRate) throws RTIinternalError {
        List list = Collections.synchronizedList(Lists.newArrayList());
        TimeLogger timeLogger = new TimeLogger(list);
        synchronized (this) {
            // The logger starts before the synchronized block, so this first line measures the
            // wait for the monitor.
            timeLogger.logSinceLast("Time to acquire MyFederate.this: %s");
            try {
                ObjectClass objectClass = federation.getObjectClass(classId);
                Region region = getRegionByHandle(regionId);
                federation.updateSubscriptionTag();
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
                // Checked lookup failures are rethrown as RTIinternalError without the cause.
                // Subscriptions added before the failure stay in place, and propagation is
                // skipped.
                throw new RTIinternalError(
                        "Cannot find object class newSubscribeObjectClassAttributeWithRegions (909151014)");
            } catch (AttributeNotDefined e) {
                throw new RTIinternalError(
                        "Attribute not defined in newSubscribeObjectClassAttributeWithRegions (909151015)");
            }
        }
    }

    /**
     * Touches every instance in the federation whose class is a kind of classId, subclasses
     * included. The callers shown hold the lock on this.
     */
    void updateInstanceAttributes(Integer classId, int flag) {
        for (ObjectInstance instance : federation.getObjectInstances()) {
            if (instance.getObjectClass2().isKindOf(classId)) {
                instance.addFlags(flag);
            }
        }
    }

    synchronized void subscribeRegionAttributes(Integer federateId, Integer classId,
            AttributeSetRegionSetPairListImplEvolved ahrh, boolean isSubscribe, double maxRate)
            throws RTIinternalError {
        try {
            ObjectClass objectClass = federation.getObjectClass(classId);
            federation.updateSubscriptionTag();
            for (AttributeRegionAssociation association : ahrh) {
                AttributeHandleSetImpl ahset = (AttributeHandleSetImpl) association.ahset;
                RegionHandleSet rhset = association.rhset;
                for (AttributeHandleImpl handle : (Iterable<AttributeHandleImpl>) (Iterable) ahset) {
                    AttributeClass attrClass = objectClass.getAttributeClass(handle.toInteger());
                    // Each attribute gets one subscription per region. For example, 3 attributes
                    // and 2 regions add 6 subscriptions.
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
     * legacyMode is final, so one path is fixed for the federate's lifetime. Legacy mode flags
     * every instance of the class and its subclasses and then schedules an advisory check. The
     * other mode works per class.
     */
    void updateObjectClass(ObjectClass oc) {
        if (legacyMode) {
            updateInstanceAttributes(oc.getId(), 3);
            scheduleAdvisoryCheck();
        } else {
            checkTurnUpdatesOnOff(oc.getId());
            sendUpdatesForClass(oc.getId());
        }
    }

    synchronized void updateSubscriptions(Integer federateId, Integer classId,
            Integer regionId, boolean isSubscribe, boolean allClasses) throws ObjectClassNotDefined,
            AttributeNotDefined, RTIinternalError {
        ObjectClass oc = federation.getObjectClass(classId);
        Region region = getRegionByHandle(regionId);
        for (AttributeClass attributeClass : oc.getAttributeClasses()) {
            for (ObjectClassSubscribeInfo info : attributeClass.getSubscriptions(federateId)) {
            }
            // Only a subscription for this exact class id and region is removed. Other regions and
            // classes are left untouched.
            if (attributeClass.hasSubscription(federateId, classId, region)) {
                attributeClass.removeSubscription(federateId, classId, region);
            }
            
            for (ObjectClassSubscribeInfo info : attributeClass.getSubscriptions(federateId)) {
            }
        }
    
        propagateObjectClass(oc);
        updateObjectClass(oc);
    }

    synchronized void subscribeAttributes(Integer federateId, Integer classId,
                                          AttributeHandleSetImpl attrHandles) throws RTIinternalError {
        try {
            ObjectClass objectClass = federation.getObjectClass(classId);
            // Each listed attribute loses this federate's subscription on the default region.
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

    synchronized void unsubscribeRegionAttributes(Integer federateId, Integer classId,
            AttributeSetRegionSetPairListImplEvolved ahrh) throws RTIinternalError {
        try {
            ObjectClass objectClass = federation.getObjectClass(classId);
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
     * owner flag set. The enabled flag is stored in every case, so a change made while those
     * conditions fail is recorded without a request and is not replayed later.
     */
    private void setInteractionEnabled(InteractionClass ic, boolean interactionsEnabled) {
        if (ic.isEnabled() != interactionsEnabled) {
            if (ic.isPublished() && getOwnerFlag()) {
                if (interactionsEnabled) {
                    enqueueRequest(new TurnInteractionsOnCall(ic.getHandle()));
                } else {
                    enqueueRequest(new TurnInteractionsOffCall(ic.getHandle()));
                }
            }
            ic.setEnabled(interactionsEnabled);
        }
    }
    
    /** Updates the enabled state of every interaction class related to the given one. */
    synchronized void updateInteractionClass(InteractionClass ic) {
        InteractionClass[] classes = federation.getInteractionClasses();
        for (int i = 0; i < classes.length; i++) {
            InteractionClass testClass = classes[i];
            if (testClass.isKindOf(ic)) {
                // A class is enabled only when it is published and someone subscribes, either
                // another federate or this one.
                boolean enableTestClass = testClass.isPublished() && 
                        (testClass.hasSubscribers() || testClass.isSubscribedBy(getFederateId()));
                setInteractionEnabled(testClass, enableTestClass);
            }
        }
    }

    /** Updates the publication state of every object class related to the given one. */
    void propagateObjectClass(ObjectClass oc) {
        // Not synchronized itself. Each matching class takes the lock on this separately inside
        // updatePublication.
        ObjectClass[] classes = federation.getObjectClasses();
        Integer classId = oc.getId();
        for (int i = 0; i < classes.length; i++) {
            ObjectClass testClass = classes[i];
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
     * Returns null when neither the class nor any of its superclasses is subscribed by the given
     * id.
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
        // Ignored classes never change publication state and never queue registration requests.
        if (oc.isIgnored()) {
            return;
        }
        boolean publishFlag = computePublished(oc);
        if (oc.isPublished() != publishFlag) {
            // The registration request needs both a declared class and the advisory flag. The new
            // state is stored regardless, so a change made without a request is not replayed if
            // the flag turns on later.
            if (oc.isDeclared()) {
                if (isAdvisoryFlag()) {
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
     * Returns true as soon as any federate subscribes to any attribute this federate publishes for
     * the class. For each federate, the subscription is looked up at the nearest class in the
     * superclass chain that the federate subscribes to. For example, if B extends A and a peer
     * subscribes only to A, publishing B's attributes checks hasSubscriber(peer, A's id). An empty
     * published set always gives false.
     */
    private boolean computePublished(ObjectClass ocPublish) {
        ImmutableSet attrs = ocPublish.getPublishedAttributes(getFederateId());
        // The federate list is scanned under the federation lock so it cannot change mid-scan.
        // Callers already hold this, so the lock order is this first, then federation. Keep that
        // order anywhere both locks are taken.
        synchronized(federation) {
            PeerFederate[] federates = federation.getFederates();
            for (PeerFederate fed : federates) {
                Integer fedId = fed.getId();
                ObjectClass ocSubscribe = findClassWithHandle(ocPublish, fedId);
                if (ocSubscribe == null) {
                    continue;
                }
                for (Object object : attrs) {
                    AttributeClass attr = (AttributeClass) object;
                    if (attr.hasSubscriber(fedId, ocSubscribe.getId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean isAttributeRelevant(ObjectInstance instance, Attribute attribute) {
        Integer classId = instance.getObjectClass2().getId();
        // The checks run cheapest-first. Owned, unknown or untracked attributes are never
        // relevant. After that, a subscription by this federate is needed on exactly the
        // instance's class (a superclass does not count), with a matching region. Unlike
        // isSubscribedToClass, the subscription does not have to be active.
        if (attribute.isOwned()) {
            // We don't check relevancy for owned attributes.
            return false;
        }
        if (!attribute.isKnown()) {
            return false;
        }
        if (!isInstanceTracked(instance.getInstanceId())) {
            return false;
        }
        for (ObjectClassSubscribeInfo cInfo : attribute.getAttributeClass().getSubscriptions(
                getFederateId())) {
            if (cInfo.getClassId().equals(classId)) {
                if (attribute.matchesRegion(cInfo.getRegion())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void collectRelevantAttributes(ObjectInstance instance,
            AttributeHandleSetImpl ahset) {
        for (Iterator iterator = instance.attributeIterator(); iterator.hasNext();) {
            Attribute attribute = instance.nextAttribute(iterator);
            // Only attributes not yet relevant are checked, so each attribute is reported in scope
            // once until it is released again. A null set means only the flags are updated.
            if (!attribute.isRelevant()) {
                if (isAttributeRelevant(instance, attribute)) {
                    attribute.setRelevant(true);
                    if (ahset != null) {
                        ahset.addId(attribute.getId());
                    }
                }
            }
        }
    }

    synchronized void reflectAttributes(ObjectInstance instance) {
        // Counted on every call, including the early return for untracked instances.
        counters.advisoryChecks.incrementAndGet();
        
        if (!isInstanceTracked(instance.getInstanceId())) {
            return;
        }

        if (isAttributeAdvisory()) {
            AttributeHandleSetImpl ahset = new AttributeHandleSetImpl();
            collectRelevantAttributes(instance, ahset);
            // No in-scope callback is queued for an empty set.
            if (!ahset.isEmpty()) {
                enqueueRequest(new AttributesInScopeCallback(instance.getHandle(),
                        ahset));
            }
        } else {
            // Without advisories, only the relevant flags are set.
            collectRelevantAttributes(instance, null);
        }
    }

    synchronized void releaseIrrelevantAttributes(ObjectInstance instance, boolean isInstanceDeleted) {
        counters.advisoryCompletions.incrementAndGet();
        AttributeHandleSetImpl ahset = new AttributeHandleSetImpl();
        for (Iterator iterator = instance.attributeIterator(); iterator.hasNext();) {
            Attribute attribute = instance.nextAttribute(iterator);
            // Only currently relevant attributes are re-checked. The relevant flag is cleared even
            // without advisories. The attribute is reported out of scope only if this federate
            // still subscribes to the instance's class and does not own the attribute.
            if (attribute.isRelevant()) {
                if (!isAttributeRelevant(instance, attribute)) {
                    attribute.setRelevant(false);
                    Integer classId = instance.getObjectClass2().getId();
                    boolean isSubscribed = attribute.getAttributeClass().isSubscribed(getFederateId(), classId);
                    if (isInstanceDeleted) {
                        if (isSubscribed) {
                            if (!attribute.isOwned()) {
                                ahset.addId(attribute.getId());
                            }
                        }
                    } else {
                        if (isSubscribed) {
                            if (!attribute.isOwned()) {
                                ahset.addId(attribute.getId());
                            }
                        }
                    }
                }
            }
        }
        // The callback needs attribute advisories and a non-empty set. Otherwise the cleared flags
        // are the only effect.
        if (isAttributeAdvisory() && !ahset.isEmpty()) {
            enqueueRequest(new AttributesOutOfScopeCallback(instance.getHandle(),
                    ahset));
        }
    }

    /** Checks if the federate has an active subscription for this attribute. */
    @GuardedBy("this")
    private boolean isSubscribedToClass(ObjectInstance instance, Attribute attribute, Integer federateId) {
        // If the federate has no class for this instance, it has no subscription to it.
        Integer objectClassId = federationClassId(federateId, Integer.valueOf(instance.getInstanceId()));
        if (objectClassId == null) {
            return false;
        }
        for (ObjectClassSubscribeInfo cInfo : attribute.getAttributeClass().getSubscriptions(federateId)) {
            // Only active subscriptions on the federate's own class for the instance count, and
            // their region must match.
            if (cInfo.isActive() && cInfo.getClassId().equals(objectClassId)) {
                if (attribute.matchesRegion(cInfo.getRegion())) {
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
        // An owner id of 0 always gives a count of 0, and no federate is examined.
        if (attribute.getOwnerId().intValue() == 0) {
            return 0;
        }
        int count = 0;
        synchronized (federation) {
            PeerFederate[] feds = federation.getFederates();
            for (int i = 0; i < feds.length; i++) {
                PeerFederate peer = feds[i];
                // Skip the owner
                if (peer.getId().equals(attribute.getOwnerId())) {
                    continue;
                }
                if (isSubscribedToClass(instance, attribute, peer.getId())) {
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
        // The result is the highest rate over all federates, and unowned attributes give zero. For
        // example, per-federate rates of 0, 5.0 and 2.5 give 5.0.
        Double updateRate = NumericLimits.zero;
        // Attributes that are not owned by the federate should be ignored.
        if (!attribute.isOwned()) {
            return NumericLimits.zero;
        }
        PeerFederate[] federates = federation.getFederates();
        for (int i = 0; i < federates.length; i++) {
            PeerFederate federate = federates[i];
            Double updateRateSubscription = getUpdateRate(instance, attribute, federate.getId());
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
        Integer federateClassId = federationClassId(originFederateId, Integer.valueOf(instance.getInstanceId()));
        if (federateClassId == null) {
            return NumericLimits.zero;
        }
        ObjectClass objectClass;
        try {
            objectClass = federation.getObjectClass(federateClassId);
        } catch (ObjectClassNotDefined ne) {
            return NumericLimits.zero;
        }
        
        // Either accept any class that the federate's class matches, or only that exact class.
        Predicate clpred;
        // With matchAllClasses, a subscription on any class the instance's class is a kind of
        // counts. Otherwise only a subscription on that exact class counts. For example, if the
        // federate knows the instance as B extends A, a subscription on A counts only when
        // matchAllClasses is set.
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
        // Takes the highest rate among active subscriptions whose class passes the predicate and
        // whose region matches the attribute. If none match, the result is zero.
        for (ObjectClassSubscribeInfo cInfo : attrClass.getSubscriptions(originFederateId)) {
            if (cInfo.isActive() && clpred.apply(cInfo.getClassId())) {
                if (attribute.matchesRegion(cInfo.getRegion())) {
                    if (cInfo.getMaxRate() > updateRate) {
                        updateRate = cInfo.getMaxRate();
                    }
                }
            }
        }
        return updateRate;
    }
    
    /**
     * Every attribute is keyed by its highest rate, so all unowned attributes fall under zero.
     * Attributes with equal rates share one key.
     */
    private void groupAttributesByRate(ObjectInstance instance, Multimap<Double, Attribute> updateRateMap) {
        for (Attribute attribute : instance.getAttributes()) {
            updateRateMap.put(getMaxUpdateRate(instance, attribute), attribute);
        }
    }
 
    /**
     * Owned attributes whose match count grew are added to the set, if one is given. The stored
     * count is refreshed for every attribute, including when it falls.
     */
    @GuardedBy("this")
    private void updateAttributeCounts(ObjectInstance instance, AttributeHandleSet ahset) {
        for (Attribute a : instance.getAttributes()) {
            int count = countOtherMatches(instance, a);
            int previousCount = a.getMatchCount();
            
            // Only an increase is reported. A drop just lowers the stored count.
            if (count > previousCount) {
                if (ahset != null) {
                    if (a.isOwned()) {
                        ahset.add(a.getHandle());
                    }
                }
            }
            a.setMatchCount(count);
        }
    }
}
