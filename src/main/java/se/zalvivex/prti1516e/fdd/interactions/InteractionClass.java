package se.zalvivex.prti1516e.fdd.interactions;

import hla.rti1516e.DimensionHandle;
import hla.rti1516e.OrderType;
import hla.rti1516e.RegionHandle;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.InteractionParameterNotDefined;
import hla.rti1516e.exceptions.NameNotFound;

import it.unimi.dsi.fastutil.ints.IntSet;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import net.jcip.annotations.GuardedBy;

import se.zalvivex.prti1516e.fdd.FederateView;
import se.zalvivex.prti1516e.fdd.ddm.Dimension;
import se.zalvivex.prti1516e.fdd.ddm.DimensionLookup;
import se.zalvivex.prti1516e.fdd.ddm.DimensionRangeMap;
import se.zalvivex.prti1516e.fdd.ddm.FederationBase;
import se.zalvivex.prti1516e.fdd.ddm.Range;
import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.handles.DimensionHandleImpl;
import se.zalvivex.prti1516e.handles.DimensionHandleSetImpl;
import se.zalvivex.prti1516e.handles.InteractionClassHandleImpl;
import se.zalvivex.prti1516e.handles.RegionHandleImpl;
import se.zalvivex.prti1516e.handles.RegionHandleSetImplEvolved;
import se.zalvivex.prti1516e.handles.TransportationTypeHandleImpl;
import se.zalvivex.prti1516e.util.StringUtilities;

/**
 * Interaction class with its parameters, dimensions and subscriptions.
 */
public class InteractionClass implements Serializable {
    /** Uid. */
    private static final long serialVersionUID = -3683622747306183299L;

    // Lazily created interaction class handle, not serialized.
    private transient InteractionClassHandleImpl handle;

    private final Map<Integer, ParameterClass> _parameterClasses;
    private final Map<Integer, Set<InteractionClassSubscribeInfo>> _subscribeInfos;
    private final Integer _classId;
    private final InteractionClass _superClass;

    private TransportationTypeHandle _transportType;
    private OrderType _orderType;

    private final String _name;
    private Integer[] _dimensionIds = EMPTY_DIMENSION_IDS;
    private boolean _published;
    private boolean _adviseState;
    private boolean _predefinedMom = false;
    //Statistics for TransportType
    private int _noOfReliableSent = 0;
    private int _noOfBestEffortSent = 0;
    private int _noOfReliableReceived = 0;
    private int _noOfBestEffortReceived = 0;
    private transient List<FederateView> regions = null;

    private Map<DimensionHandle, Range> _defaultDimensions = Collections.emptyMap();
    private DimensionHandleSetImpl _availableDimensions = new DimensionHandleSetImpl();

    private static final Integer[] EMPTY_DIMENSION_IDS = new Integer[0];

    public InteractionClass(Integer classId,
                            String className,
                            InteractionClass superClass) {
        _superClass = superClass;
        if (superClass != null) {
            // The name is the full dotted path from the root class, for example superclass "A.B"
            // with className "C" gives "A.B.C". getShortName relies on this shape.
            _name = superClass.getName() + '.' + className;
        } else {
            _name = className;
        }

        // The parameter map is sized for a small number of local parameters; parameters inherited
        // from superclasses are never copied in here.
        _parameterClasses = new ParameterClassMap(15);

        _classId = classId;
        _published = false;
        _adviseState = false;
        // New classes default to reliable transport. The order type stays null until setOrderType
        // is called.
        _transportType = TransportationTypeHandleImpl.reliable;
        _subscribeInfos = new InteractionSubscribeInfoMap(25);
        regions = Collections.emptyList();
    }

    /**
     * Get the corresponding interaction class handle, creating it on first use.
     * 
     * @return the interaction class handle
     */
    public synchronized InteractionClassHandleImpl getHandle() {
        if (handle == null) {
            handle = new InteractionClassHandleImpl(_classId);
        }
        return handle;
    }

    /* Matching */

    /**
     * Check to see if this interaction class matches the provided {@code classId}.
     * To match, this object must represent the interaction class or one of its
     * super classes.
     *
     * @return true if this interaction class
     *         is represented by the specified {@code classId}
     */
    boolean matchesClassId(Integer classId) {
        if (Objects.equals(_classId, classId)) {
            return true;
        }

        if (_superClass != null) {
            return _superClass.matchesClassId(classId);
        }

        return false;
    }

    /**
     * Check to see if this interaction class matches the provided {@code interactionClass}.
     * To match, this object must represent the interaction class or one of its super classes.
     *
     * @return true if this interaction class
     *         is represented by the specified {@code classId}
     */
    public boolean matchesClass(InteractionClass ic) {
        return matchesClassId(ic.getClassId());
    }

    /* Attributes */

    public Integer getClassId() {
        return _classId;
    }

    public String getName() {
        return _name;
    }

    public String getShortName() {
        if (_superClass == null) {
            return _name;
        } else {
            // This strips the superclass name plus the '.' separator. For example, "A.B.C" with
            // superclass "A.B" skips 3 + 1 characters and yields "C".
            return _name.substring(_superClass.getName().length() + 1);
        }
    }

    public int getDimensionCount() {
        return _dimensionIds.length;
    }


    /**
     * Dimensions available to this class.
     * @return dimensions available to this class.
     */
    public final DimensionHandleSetImpl getAvailableDimensions() {
        return _availableDimensions;
    }

    final Map<DimensionHandle, Range> getDefaultDimensions() {
        return _defaultDimensions;
    }

    /**
     * Are we predefined mom?
     * @return True if we are predefined mom.
     */
    public boolean isPredefinedMom() {
        return _predefinedMom;
    }

    /**
     * Marks whether this class is a predefined MOM interaction.
     * @param predefinedMom true if predefined MOM
     */
    public void setPredefinedMom(boolean predefinedMom) {
        _predefinedMom = predefinedMom;
    }

    public void recordReliableSent() {
        _noOfReliableSent++;
    }

    public int getReliableSentCount() {
        return _noOfReliableSent;
    }

    public void recordBestEffortSent() {
        _noOfBestEffortSent++;
    }

    public int getBestEffortSentCount() {
        return _noOfBestEffortSent;
    }

    public void recordReliableReceived() {
        _noOfReliableReceived++;
    }

    public int getReliableReceivedCount() {
        return _noOfReliableReceived;
    }

    public void recordBestEffortReceived() {
        _noOfBestEffortReceived++;
    }

    public int getBestEffortReceivedCount() {
        return _noOfBestEffortReceived;
    }

    public void clearRegions() {
        regions = null;
    }

    public void setRegions(List<FederateView> regions) {
        this.regions = regions;
    }

    public List<FederateView> getRegions() {
        return regions;
    }

    /**
     * Read only iterator for the parameters that belong to this class.
     * @return read only iterator for the parameters that belong to this class.
     */
    public Iterator<ParameterClass> getLocalParameterIterator() {
        return _parameterClasses.values().iterator();
    }

    /**
     * Read only iterator for all the parameters of this class, including from super classes.
     * @return read only iterator for all the parameters of this class, including from super classes.
     */
    public Iterator<ParameterClass> getParameterIterator() {
        return new ParameterClassIterator();
    }

    /**
     * For thread safety, watch out for add remove associated with this method.
     *
     * @return Number of parameters in this object, excluding those from super classes.
     */
    public int getLocalParameterCount() {
        return _parameterClasses.size();
    }

    public int getParameterCount() {
        int parameterCount = getLocalParameterCount();
        if (_superClass != null) {
            parameterCount += _superClass.getParameterCount();
        }
        return parameterCount;
    }

    /**
     * Yields the local parameters first, then each superclass's parameters, up to the root.
     * hasNext must be called before every next, because only hasNext moves on to the superclass
     * once the current local iterator is exhausted.
     */
    private class ParameterClassIterator implements Iterator {
        private InteractionClass owner = InteractionClass.this;
        private Iterator<ParameterClass> iterator = InteractionClass.this.getLocalParameterIterator();

        @Override
        public boolean hasNext() {
            if (owner == null) {
                return false;
            }

            // A superclass with no local parameters is skipped by looping. When the root is
            // passed, owner becomes null and every later hasNext returns false.
            while (!iterator.hasNext()) {
                owner = owner.getSuperClass();
                if (owner != null) {
                    iterator = owner.getLocalParameterIterator();
                } else {
                    return false;
                }
            }

            return true;
        }

        public ParameterClass nextParameter() {
            return iterator.next();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return nextParameter();
        }
    }

    public void addParameterClass(ParameterClass parameterClass) {
        _parameterClasses.put(parameterClass.getId(), parameterClass);
    }

    public ParameterClass getParameterClass(Integer classId) {
        // A local parameter with the same id shadows one defined in a superclass.
        ParameterClass parameterClass = _parameterClasses.get(classId);
        if (parameterClass == null) {
            if (_superClass != null) {
                return _superClass.getParameterClass(classId);
            } else {
                return null;
            }
        } else {
            return parameterClass;
        }
    }

    public ParameterClass findParameterClassByName(String name) {
        // The search is linear over the local parameters, then recurses into the superclass, so
        // the nearest definition of a name wins.
        for (ParameterClass parameterClass : _parameterClasses.values()) {
            if (StringUtilities.equalStrings(parameterClass.getName(), name)) {
                return parameterClass;
            }
        }

        if (_superClass != null) {
            return _superClass.findParameterClassByName(name);
        } else {
            return null;
        }
    }

    public ParameterClass requireParameterClass(Integer classId) throws InteractionParameterNotDefined {
        ParameterClass parameterClass = getParameterClass(classId);
        if (parameterClass == null) {
            throw new InteractionParameterNotDefined("Parameter " + classId + " not defined. (909145001)");
        }
        return parameterClass;
    }

    public ParameterClass requireParameterClassByName(String name) throws NameNotFound {
        ParameterClass parameterClass = findParameterClassByName(name);
        if (parameterClass == null) {
            throw new NameNotFound("Parameter " + name + " not known. (909145002)");
        }
        return parameterClass;
    }

    /**
     * Helper method that extracts the next ParameterClass from an iterator.
     * Note: The iterator needs to be return from getParameterIterator() in the same InteractionClass.
     */
    public ParameterClass nextParameterClass(Iterator iterator) {
        return (ParameterClass)iterator.next();
    }

    public InteractionClass getSuperClass() {
        return _superClass;
    }

    public void setTransportType(TransportationTypeHandle transport) {
        _transportType = transport;
    }

    public TransportationTypeHandle getTransportType() {
        return _transportType;
    }

    public void setOrderType(OrderType orderType) {
        _orderType = orderType;
    }

    public OrderType getOrderType() {
        return _orderType;
    }

    /**
     * Set dimension ids for this interaction class.
     * @param dimensions the dimension ids
     * @param dimensionLookup used to look up each dimension by id
     */
    public void setDimensions(Integer[] dimensions, DimensionLookup dimensionLookup) {
        // This stores the caller's array itself, and getDimensionIds hands out the same array.
        _dimensionIds = dimensions;

        // Register a handle for each dimension id.
        for (Integer dimensionId : _dimensionIds) {
            DimensionHandleImpl dimensionHandle = DimensionHandleImpl.intern(dimensionId.intValue());
            _availableDimensions.addHandle(dimensionHandle);
        }

        // Check if we have any default dimensions within our DDM.
        DimensionRangeMap defaults = new DimensionRangeMap();
        for (DimensionHandle handle : _availableDimensions) {
            DimensionHandleImpl dimensionHandle = (DimensionHandleImpl)handle;
            // The lookup must return a Dimension for every available id, or the next line throws.
            Dimension dimension = dimensionLookup.getDimension(dimensionHandle.getBoxedId());
            if (dimension.hasDefaultRange()) {
                defaults.put(dimensionHandle, new Range(dimension.getDefaultLower(), dimension.getDefaultUpper()));
            }
        }

        // Keep the shared empty map when no dimension has a default range.
        if (defaults.isEmpty()) {
            _defaultDimensions = Collections.emptyMap();
        } else {
            _defaultDimensions = defaults;
        }
    }

    /**
     *
     * @return an array of dimension ids associated with this class.
     */
    public Integer[] getDimensionIds() {
        return _dimensionIds;
    }

    /**
     * Check if this class has a dimension with the provided id.
     *
     * @param dimensionId the id to check for.
     * @return true if this class has the specified dimension.
     */
    public boolean hasDimension(Integer dimensionId) {
        boolean hasDimension = false;

        for (int i = 0; i < _dimensionIds.length; ++i) {
            if (_dimensionIds[i].equals(dimensionId)) {
                hasDimension = true;
                break;
            }
        }

        return hasDimension;
    }

    public final void setPublished(boolean published) {
        _published = published;
    }

    public final boolean isPublished() {
        return _published;
    }

    public final void setAdviseState(boolean adviseState) {
        _adviseState = adviseState;
    }

    public final boolean isAdviseState() {
        return _adviseState;
    }

    // Find a subscribed region in infos that overlaps newRegion. (Returns null if no such region exists.)
    private Region findMatchingRegion(Region newRegion, Set<InteractionClassSubscribeInfo> infos) {
        // The first overlapping subscription wins. The overlap test takes this class's default
        // dimension ranges into account.
        for (InteractionClassSubscribeInfo info : infos) {
            Region subRegion = info.getRegion();
            if (subRegion.overlaps(newRegion, getDefaultDimensions())) {
                return subRegion;
            }
        }

        return null;
    }

    public Region findSubscribedRegion(Integer sourceId,
                                       RegionHandleSet regionHandles,
                                       FederationBase federation) {
        // Find if any of the regions overlaps with any of the subscription regions.
        Set<InteractionClassSubscribeInfo> infos = getSubscribeInfos(sourceId);
        // Handles with no known region are skipped. The result is the first subscribed region that
        // overlaps any given region, or null.
        for (RegionHandle regionHandle : regionHandles) {
            Region newRegion = federation.findRegion(((RegionHandleImpl)regionHandle).asInteger());
            if (newRegion != null) {
                Region region = findMatchingRegion(newRegion, infos);
                if (region != null) {
                    return region;
                }
            }
        }

        return null;
    }

    /**
     * Collect a set of subscribers to a particular class that have any kind of subscription.
     *
     * Note, region information unavailable.
     *
     * @param sourceId mandatory source to exclude (if
     *                 the interactionClass is not a predefined Mom interaction).
     * @param subscribers where to store the subscribers.
     */
    public void collectSubscriberIds(Integer sourceId, IntSet subscribers) {

        // No region check is made here. Any subscription, active or inactive, counts. The source
        // is excluded unless this is a predefined MOM class, in which case it may receive its own
        // interaction.
        synchronized (_subscribeInfos) {
            for (Integer candidateId : _subscribeInfos.keySet()) {
                if (candidateId.equals(sourceId) && !isPredefinedMom()) {
                    continue;
                }
                subscribers.add(candidateId);
            }
        }
    }

    /**
     * @param sourceId source to exclude.
     * @param region specifies kind of subscription.
     * @param subscribers where to store the subscribers.
     */
    @GuardedBy("_subscribeInfos")
    private void collectOverlappingSubscribers(Integer sourceId,
                                               Region region,
                                               IntSet subscribers) {
        for (Map.Entry<Integer, Set<InteractionClassSubscribeInfo>> candidateSubscriptions :
                _subscribeInfos.entrySet()) {
            Integer candidateId = candidateSubscriptions.getKey();
            if (candidateId.equals(sourceId)) {
                // The source of an interaction does not receive it.
                continue;
            }
            for (InteractionClassSubscribeInfo subscription : candidateSubscriptions.getValue()) {
                if (region.overlaps(subscription.getRegion(), getDefaultDimensions())) {
                    subscribers.add(candidateId);
                    // subscribers is a set, so one overlap is enough to add this candidate once.
                    break; // we don't have to review any further subscription for the same kind from the same source.
                }
            }
        }
    }

    /**
     * Collect subscribers for this interaction class.
     *
     * @param sourceId source to exclude.
     * @param allSpecifiedRegions to use with kind of subscription when collecting subscribers.
     * @param federation used to find region per handle.
     * @param subscribers where to store the subscribers.
     */
    public void collectSubscribersForRegions(Integer sourceId,
                                             RegionHandleSetImplEvolved allSpecifiedRegions,
                                             FederationBase federation,
                                             IntSet subscribers) {
        synchronized (_subscribeInfos) {
            // Every specified region is checked under one lock, so all regions see the same
            // subscription state.
            for (RegionHandle regionHandle : allSpecifiedRegions) {
                Region region = federation.getRegion(((RegionHandleImpl)regionHandle).asInteger());
                collectOverlappingSubscribers(sourceId,
                                              region,
                                              subscribers);
            }
        }
    }

    /**
     * @return interaction subscriptions associated with the given source.
     *
     * @param sourceId the subscribing source.
     */
    public Set<InteractionClassSubscribeInfo> getSubscribeInfos(Integer sourceId) {
        synchronized (_subscribeInfos) {
            // The returned set is the live per-source set, not a copy. When there is none, an
            // immutable empty set comes back, so callers must not add to the result.
            Set<InteractionClassSubscribeInfo> infos = _subscribeInfos.get(sourceId);
            if (infos != null) {
                return infos;
            } else {
                return Collections.emptySet();
            }
        }
    }

    public InteractionClassSubscribeInfo getSubscribeInfo(Integer sourceId, Region region) {
        // Look for a subscription with the given region.
        for (InteractionClassSubscribeInfo info : getSubscribeInfos(sourceId)) {
            if (info.getRegion().equals(region)) {
                return info;
            }
        }

        // Didn't find any subscription.
        return null;
    }

    /**
     * Returns true when a subscription was created or its active flag changed, and false when it
     * already had the requested state. The lookup and the insert share one lock, so the same
     * source and region cannot be added twice concurrently.
     */
    public boolean updateSubscription(Integer sourceId, Region region, boolean isActive) {
        synchronized (_subscribeInfos) {
            boolean modified = false;
            InteractionClassSubscribeInfo info = getSubscribeInfo(sourceId, region);

            if (info != null) {
                if (info.isActive() != isActive) {
                    info.setActive(isActive);
                    modified = true;
                }
            } else {
                info = new InteractionClassSubscribeInfo(getClassId(), region, isActive);
                addSubscribeInfo(sourceId, info);
                region.addSubscriber();
                modified = true;
            }

            return modified;
        }
    }

    private void addSubscribeInfo(Integer sourceId, InteractionClassSubscribeInfo info) {
        synchronized (_subscribeInfos) {
            Set<InteractionClassSubscribeInfo> subs = _subscribeInfos.get(sourceId);
            if (subs == null) {
                // Per-source sets are created lazily and are copy-on-write, so readers can iterate
                // them while this method or removeSubscribeInfo changes them.
                subs = new CopyOnWriteArraySet<>();
                _subscribeInfos.put(sourceId, subs);
            }

            subs.add(info);
        }
    }

    public void removeSubscribeInfos(Integer sourceId) {
        synchronized (_subscribeInfos) {
            Set<InteractionClassSubscribeInfo> subs = _subscribeInfos.remove(sourceId);
            if (subs != null) {
                for (InteractionClassSubscribeInfo info : subs) {
                    info.getRegion().removeSubscriber();
                }
            }
        }
    }

    public void removeSubscribeInfo(Integer sourceId, Region sub) {
        synchronized (_subscribeInfos) {
            Set<InteractionClassSubscribeInfo> subs = getSubscribeInfos(sourceId);
            // Removing inside the loop does not disturb iteration, since the iterator walks a
            // snapshot. Only the first matching subscription is removed. An unknown source yields
            // the empty set, and nothing happens.
            for (InteractionClassSubscribeInfo info : subs) {
                if (info.getRegion().equals(sub)) {
                    subs.remove(info);
                    info.getRegion().removeSubscriber();
                    if (subs.isEmpty()) {
                        // Dropping an emptied entry keeps hasSubscriptions and
                        // collectSubscriberIds from seeing a source that has no subscriptions
                        // left.
                        _subscribeInfos.remove(sourceId);
                    }
                    return;
                }
            }
        }
    }

    public boolean hasOtherActiveSubscriptions(Integer sourceId) {
        synchronized (_subscribeInfos) {
            // This checks this class and every superclass. Subscriptions of sourceId itself are
            // ignored, and the first active subscription of any other source returns true.
            for (InteractionClass current = this; current != null; current = current.getSuperClass()) {
                synchronized (current._subscribeInfos) {
                    for (Map.Entry<Integer, Set<InteractionClassSubscribeInfo>> entry : current._subscribeInfos.entrySet()) {
                        if (!entry.getKey().equals(sourceId)) {
                            for (InteractionClassSubscribeInfo info : entry.getValue()) {
                                if (info.isActive()) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }

            return false;
        }
    }

    /**
     * Inactive subscriptions count here as well.
     */
    public boolean hasSubscriptions(Integer sourceId) {
        return !getSubscribeInfos(sourceId).isEmpty();
    }

    public boolean hasActiveSubscription(Integer sourceId) {
        for (InteractionClassSubscribeInfo info : getSubscribeInfos(sourceId)) {
            if (info.isActive()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasInactiveSubscription(Integer sourceId) {
        for (InteractionClassSubscribeInfo info : getSubscribeInfos(sourceId)) {
            if (!info.isActive()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasSubscribeInfo(Integer sourceId, Region region) {
        return getSubscribeInfo(sourceId, region) != null;
    }

    @Override
    public String toString() {
        return _name;
    }
}
