package se.zalvivex.prti1516e.fdd.objects;

import hla.rti1516e.OrderType;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.zalvivex.prti1516e.diagnostics.TextBuffer;
import se.zalvivex.prti1516e.fdd.AttributeDefinition;
import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.handles.AttributeHandleImpl;
import se.zalvivex.prti1516e.handles.CallContext;
import se.zalvivex.prti1516e.handles.RegionHandleImpl;
import se.zalvivex.prti1516e.handles.RegionHandleSetImplEvolved;
import se.zalvivex.prti1516e.handles.TransportationTypeHandleImpl;
import se.zalvivex.prti1516e.typehelpers.TransportationTypeHelperEvolved;

/**
 * An attribute associated with a live-running object.
 */
public class ActiveAttributeState implements AttributeState
{
    /**
     * Fixed so previously serialized instances stay readable while the non-transient fields keep
     * their shape. The transient value list and subscription cache fields are not written.
     */
    private static final long serialVersionUID = -4696327668106807462L;

    /**
     *  A symbolic reference to a specific attribute, shared between all objects with the same class.
     *  (Optimization.)
     */
    protected final AttributeClass _attributeClass;

    /**
     * Whether this is a predefined MOM attribute.
     */
    protected final boolean _predefinedMOM;

    /**
     * Only the timestamp-or-not distinction is kept. Any order type other than TIMESTAMP reads
     * back as RECEIVE from getOrderType.
     */
    protected boolean _orderTypeIsTimestamp;

    /**
     * Only the reliable-or-not distinction is kept. Any transport type other than RELIABLE reads
     * back as BEST_EFFORT from getTransportType.
     */
    protected boolean _transportTypeIsReliable;

    /**
     * Indicates that I am the owner in the process of divesting.
     */
    private boolean _divesting = false;

    /**
     * Indicates that I am the owner in the process of requesting release of attribute by the
     * current owner.
     */
    private boolean _askedToRelease = false;

    /**
     * Indicates that I am not the owner, a divestiture notification has been sent, and a confirmation
     * has not yet been received.
     */
    private boolean _waitingForDivestitureConfirmation = false;

    /**
     * The acquisition state: 0 not acquiring, 1 willing to acquire, 2 acquiring or
     * 3 trying to cancel acquisition. Also the index into {@link #acquisitionStateNames}.
     */
    private int _acquisitionState = 0;

    /**
     * Indicates that I am the owner of the attribute.
     */
    protected boolean _ownedByMe;

    /**
     * If I am the owner, the relevant id is mine.  If another federate is the owner, it is that
     * federate's id.  If nobody is the owner, the relevant id is zero.  In other words,
     * for subscription purposes, this represent a publication set identified by the value.
     * Used only to identify a certain set of associated regions.
     */
    protected int _ownerId;

    /**
     * Whether this attribute is in scope, i.e. at least one object it belongs to is in scope.
     */
    protected boolean _inScope;

    /**
     * Whether updates have been requested for this attribute.
     */
    private boolean _updatesOn;

    /**
     * Regions associated with this attribute instance.
     */
    protected Set<Region> _associatedRegions;

    /**
     * The value list to be returned, specifically filtered for subscription of a particular federate.
     */
    protected transient List<AttributeDefinition> valueList;
    /** Whether the value list has been filtered. */
    protected transient boolean valueListFiltered;
    /** The cached subscription result. */
    protected transient boolean subscribed;
    /** Whether the cached subscription result has been computed. */
    protected transient boolean subscriptionCached;

    /**
     * The generation of the associated AttributeClass under which we cached the eligible list of associated
     * federates.
     */
    private int _classSubscriptionGeneration;

    /**
     * The number of eligible publishing federates. If zero, we have no interest.
     */
    protected int _interestCount;

    /** Value of the last interest rate reported by the publisher. */
    private double _lastReportedRate;

    /** Time the last update was sent out. */
    private long _lastUpdateTime;

    /**
     * The minimum time between consecutive updates dictated by the rate of interest.
     */
    private long _ratePeriodMicros;

    /**
     * A bit indicating whether a request to provide a value is currently pending.
     */
    private boolean _hasPendingRequest;

    /**
     * Creates an active attribute state based on the given attribute class.
     *
     * @param ac The attribute class that this state is an instance of.
     * @param ownerIndicator <code>1</code> if owned by this federate.
     * @param ownerId The ID of the federate who owns the attribute instance.
     * @param predefinedMom Whether this is a predefined MOM attribute.
     */
    public ActiveAttributeState(AttributeClass ac, int ownerIndicator, Integer ownerId,  boolean predefinedMom)
    {
        // The region set and value list start as shared empty collections. In this class the
        // region set field is only changed by reassignment, never filled in place.
        _attributeClass = ac;
        subscribed = false;
        _associatedRegions = Collections.emptySet();
        valueList = Collections.emptyList();
        // ownerId is unboxed here, so a null ownerId throws NullPointerException. A value of 0
        // means nobody owns the attribute.
        _ownerId = ownerId;
        // Any indicator other than 1 means this federate is not the owner.
        _ownedByMe = ownerIndicator == 1;
        _orderTypeIsTimestamp = (ac.getOrderType() == OrderType.TIMESTAMP);
        subscriptionCached = false;
        valueListFiltered = false;
        _predefinedMOM = predefinedMom;
        _interestCount = 0;
        _inScope = false;
        _updatesOn = false;
        _transportTypeIsReliable = ac.getTransportType() == TransportationTypeHandleImpl.RELIABLE;
        _hasPendingRequest = false;
    }

    /**
     * Copies ownership, order and transport type, the MOM flag, interest count, scope, the updates
     * flag, last reported rate and pending request. Divestiture and acquisition flags, associated
     * regions, the cached subscription, the rate period and the last update time start fresh. No
     * region associate count is incremented here.
     */
    public ActiveAttributeState(final AttributeState attributeState)
    {
        _attributeClass = attributeState.getAttributeClass();
        subscribed = false;
        _associatedRegions = Collections.emptySet();
        valueList = Collections.emptyList();
        _ownerId = attributeState.getOwnerId();
        _ownedByMe = attributeState.isOwnedByMe();
        _orderTypeIsTimestamp = (attributeState.getOrderType() == OrderType.TIMESTAMP);
        subscriptionCached = false;
        valueListFiltered = false;
        _predefinedMOM = attributeState.isPredefinedMom();
        _interestCount = attributeState.getInterestCount();
        _inScope = attributeState.isInScope();
        _updatesOn = attributeState.isUpdatesOn();
        _transportTypeIsReliable = attributeState.getTransportType() == TransportationTypeHandleImpl.RELIABLE;
        _lastReportedRate = attributeState.getLastReportedRate();
        _hasPendingRequest = attributeState.hasPendingRequest();
    }


    @Override
    public void detachRegions(final StateHolder holder)
    {
        // Decrements the associate count of every region in the set but leaves the set unchanged.
        // Each call therefore undoes one incrementAssociates per listed region.
        Iterator<Region> it;
        for (it = regionIterator(); it.hasNext();) {
            Region r = it.next();
            r.removeAssociate();
        }
    }

    /**
     * @see AttributeState#getAttributeHandle()
     */
    @Override
    public final synchronized AttributeHandleImpl getAttributeHandle() {
        return _attributeClass.getAttributeHandle();
    }


    @Override
    public final AttributeClass getAttributeClass() {
        return _attributeClass;
    }

    @Override
    public final Integer getClassHandle() {
        return _attributeClass.getClassHandle();
    }

    @Override
    public int getAttributeIndex() {
        return _attributeClass.getAttributeIndex();
    }

    @Override
    public final boolean isPredefinedMom()
    {
        return _predefinedMOM;
    }


    @Override
    public boolean isOwnedByMe()
    {
        return _ownedByMe;
    }

    @Override
    public boolean isOwnedByOther()
    {
        // An owner id of zero means that nobody owns the attribute
        return !_ownedByMe && (_ownerId != 0);
    }


    @Override
    public void setOwnership(int ownerIndicator, int ownerId, final StateHolder holder)
    {
        // 1 means owned by this federate
        _ownedByMe = (ownerIndicator == 1);
        _ownerId = ownerId;

        // Order and transport type return to the attribute class defaults only when this federate
        // becomes the owner. When another federate owns the attribute, the current values are
        // kept.
        if (_ownedByMe) {
            resetOrderType(holder);
            resetTransportType(holder);
        }
    }

    @Override
    public final Integer getOwnerId() {
        return _ownerId;
    }

    @Override
    public void setWaitingForDivestitureConfirmation(boolean waiting, final StateHolder holder)
    {
        _waitingForDivestitureConfirmation = waiting;
    }

    @Override
    public boolean isWaitingForDivestitureConfirmation()
    {
        return _waitingForDivestitureConfirmation;
    }


    @Override
    public final void setTransportType(TransportationTypeHandleImpl transportType, final StateHolder holder)
    {
        // Any value other than RELIABLE, including null, is stored as best effort.
        _transportTypeIsReliable = (transportType == TransportationTypeHandleImpl.RELIABLE);
    }

    public void resetTransportType(final StateHolder holder)
    {
        setTransportType(_attributeClass.getTransportType(), holder);
    }

    @Override
    public final TransportationTypeHandleImpl getTransportType()
    {
        return _transportTypeIsReliable ? TransportationTypeHandleImpl.RELIABLE : TransportationTypeHandleImpl.BEST_EFFORT;
    }

    @Override
    public final void setOrderType(OrderType orderType, final StateHolder holder)
    {
        // Any value other than TIMESTAMP, including null, is stored as receive order.
        _orderTypeIsTimestamp = (orderType == OrderType.TIMESTAMP);
    }

    public void resetOrderType(final StateHolder holder)
    {
        setOrderType(_attributeClass.getOrderType(), holder);
    }

    @Override
    public final OrderType getOrderType()
    {
        return _orderTypeIsTimestamp ? OrderType.TIMESTAMP : OrderType.RECEIVE;
    }

    @Override
    public final boolean isDivesting() {
        return _divesting;
    }

    @Override
    public final void setDivesting(boolean divesting, final StateHolder holder) {
        _divesting = divesting;
    }

    @Override
    public final void setAskedToRelease(boolean askedToRelease, final StateHolder holder) {
        _askedToRelease = askedToRelease;
    }


    @Override
    public boolean isAcquiring()
    {
        // 2: acquiring, 3: trying to cancel acquisition
        return ((_acquisitionState == 2)
                || (_acquisitionState == 3));
    }

    @Override
    public boolean isWillingToAcquire()
    {
        return _acquisitionState == 1;
    }

    @Override
    public final int getAcquisitionState()
    {
        return _acquisitionState;
    }

    @Override
    public boolean isTryingToCancelAcquisition()
    {
        return _acquisitionState == 3;
    }

    @Override
    public final void setAcquisitionState(int acquisitionState, final StateHolder holder)
    {
        // No range check is made. toString indexes acquisitionStateNames with this value, so only
        // 0 to 3 keep toString working.
        _acquisitionState = acquisitionState;
    }

    @Override
    public final void setInScope(boolean inScope, final StateHolder holder) {
        _inScope = inScope;
    }

    @Override
    public final boolean isInScope() {
        return _inScope;
    }

    @Override
    public final void setUpdatesOn(boolean updatesOn, final StateHolder holder) {
        _updatesOn = updatesOn;
    }

    @Override
    public final boolean isUpdatesOn() {
        return _updatesOn;
    }

    @Override
    public void setHasPendingRequest(boolean hasPendingRequest, final StateHolder holder)
    {
        _hasPendingRequest = hasPendingRequest;
    }

    @Override
    public boolean hasPendingRequest() {
        return _hasPendingRequest;
    }

    @Override
    public void refreshValueList(final Subscriber subscriber, final StateHolder holder) {
        // Takes the unfiltered values from the subscriber's handle and clears the filtered flag.
        valueList = subscriber.getHandle().getValues();
        valueListFiltered = false;
    }

    @Override
    public void replaceValueList(final Subscriber subscriber, final ArrayList<AttributeDefinition> list,
                                 final StateHolder holder) {
        valueList = subscriber.getHandle().filter(list);
        valueListFiltered = true;
    }

    /**
     * @return The current value list.
     */

    @Override
    public final List<AttributeDefinition> getValueList() {
        return valueList;
    }

    @Override
    public final boolean isValueListFiltered(Subscriber subscriber) {
        // The subscriber argument is not consulted. The flag reflects the last refresh or replace
        // call, whichever subscriber made it.
        return valueListFiltered;
    }


    @Override
    public boolean hasRegion(final Region r) {
        synchronized (_associatedRegions) {
            return _associatedRegions.contains(r);
        }
    }

    @Override
    public int getRegionCount() {
        return _associatedRegions.size();
    }

    /**
     * Indicates whether none of the associated regions belongs to
     * the current owner.
     */
    @Override
    public boolean hasNoRegionsForOwner()
    {
        int count = 0;

        // With no associated regions the count stays 0, so the method returns true.
        for (Region region : _associatedRegions) {
            if (region.getFederateId().equals(_ownerId)) {
                ++count;
            }
        }

        return count == 0;
    }

    @Override
    public void copyRegionsTo(Set<Region> set)
    {
        set.addAll(_associatedRegions);
    }

    /**
     * Creates an iterator over the list of regions.
     * @return the iterator over the regions.
     */
    private Iterator<Region> regionIterator() {
        return _associatedRegions.iterator();
    }

    @Override
    public boolean isRegionRelevant(final Region region, final StateHolder holder)
    {
        if (hasNoRegionsForOwner()) {
            // Without regions for the owner, the region is relevant if it is the default
            // region, or if the region or the attribute class declares any ranges.
            if (!region.isRegionIdZero()) {
                final Map regionMap =
                        _attributeClass.getRegionMap();
                // A region with 0 ranges and a class region map with 0 entries gives 0, so the
                // region is not relevant. Any range on either side makes it relevant.
                return (region.getRangeCount() + regionMap.size()) != 0;
            } else {
                return true;
            }
        } else {
            // Only regions of the current owner are checked for overlap.
            final Map regionMap = _attributeClass.getRegionMap();
            for (Iterator<Region> it = regionIterator(); it.hasNext();) {
                Region r = it.next();
                // Regions of other federates are skipped even if they overlap. With owner 7, only
                // regions whose federate id equals 7 are tested.
                if (r.getFederateId().equals(_ownerId)
                        && r.overlaps(region, regionMap)) {
                    return true;
                }
            }
            return false;
        }
    }


    @Override
    public void addAssociatedRegions(RegionHandleSetImplEvolved regions, final Subscriber subscriber,
                                     final StateHolder holder) {

        // The raw cast assumes every element is a RegionHandleImpl. Any other element type throws
        // ClassCastException here.
        for (RegionHandleImpl region : (Iterable<RegionHandleImpl>) (Iterable) regions)
        {
            Region r = subscriber.getRegion(region.getId());
            if (r == null) {
                System.out.println(subscriber.getName() + " Attribute.addAssociatedRegions cannot find " +
                                                           region.getId());
                Thread.dumpStack();
                continue;
            }
            addAssociatedRegion(r, subscriber, holder);
        }

    }

    @Override
    public void addAssociatedRegion(final Region region, final Subscriber subscriber, final StateHolder holder) {

        // Each add pairs with one incrementAssociates, which removeAssociatedRegion,
        // removeRegionsOfOwner and detachRegions decrement. The cache is dropped because region
        // relevance feeds computeSubscription.
        _associatedRegions = subscriber.getRegionSetOps().add(_associatedRegions, region);
        region.addAssociate();
        subscriptionCached = false;
    }

    public void removeAssociatedRegion(final Region region, final Subscriber subscriber, final StateHolder holder)
    {
        _associatedRegions = subscriber.getRegionSetOps().remove(_associatedRegions, region);
        region.removeAssociate();
        subscriptionCached = false;
    }

    @Override
    public void removeAssociatedRegions(final RegionHandleSetImplEvolved regions, final Subscriber subscriber,
                                        final StateHolder holder)
    {
        for (RegionHandleImpl region : (Iterable<RegionHandleImpl>) (Iterable) regions) {
            removeAssociatedRegion(subscriber.getRegion(region.getId()), subscriber,
                                   holder);
        }
    }


    /**
     * Remove all regions owned by a given federate
     */
    @Override
    public void removeRegionsOfOwner(Integer ownerId, final Subscriber subscriber, final StateHolder holder) {
        // Works on a HashSet copy so Iterator.remove never touches the current set. The result is
        // then passed back through the subscriber's region set operations.
        Set<Region> remaining = new HashSet<Region>(_associatedRegions);

        for (Iterator i = remaining.iterator(); i.hasNext();) {
            Region region = (Region) i.next();
            if (region.getFederateId().equals(ownerId)) {
                i.remove();

                region.removeAssociate();
            }
        }

        _associatedRegions = subscriber.getRegionSetOps().copyOf(remaining);
        subscriptionCached = false;
    }


    /**
     * Recomputes the cached subscription state if it is no longer current, and
     * returns whether this attribute is subscribed for the given publisher and class.
     */

    @Override
    public final boolean updateSubscriptionState(Integer publisherId, StateHolder holder, Integer classHandle)
    {
        // The cache holds while the cached flag is set and the attribute class generation is
        // unchanged. It is not keyed by publisherId or classHandle, so a current cache returns the
        // result computed for earlier arguments.
        if (!isSubscriptionCurrent()) {
            computeSubscription(publisherId, holder, classHandle);
        }

        return isSubscribed();
    }

    @Override
    public boolean isUnlimitedRate() {
        // True only after setSubscription received a desired rate of exactly Double.MAX_VALUE.
        return _ratePeriodMicros == Long.MAX_VALUE;
    }

    @Override
    public long getRatePeriodMicros()
    {
        return _ratePeriodMicros;
    }

    @Override
    public void resetSubscription(final StateHolder holder)
    {
        // Forces the next updateSubscriptionState to recompute. Until then the rate period reads
        // 0.
        subscriptionCached = false;
        _ratePeriodMicros = 0L;
    }

    private void setSubscription(boolean subscribed, boolean updatesWanted, double desiredRate, final
    StateHolder holder) {
        this.subscribed = subscribed;
        subscriptionCached = true;
        // Recording the class generation lets isSubscriptionCurrent detect subscription changes
        // made on the attribute class.
        _classSubscriptionGeneration =
                _attributeClass.getSubscriptionGeneration();

        // Converts a rate to a period in microseconds. A rate of 50 gives 1000000 / 50 = 20000, 0
        // gives 0, and Double.MAX_VALUE maps to Long.MAX_VALUE. The cast truncates, so a rate of
        // 2000000 gives 0.5, which becomes 0.
        if (desiredRate == 0.0)
            _ratePeriodMicros = 0L;
        else if (desiredRate == Double.MAX_VALUE)
            _ratePeriodMicros = Long.MAX_VALUE;
        else
            //Rate in micros for the attribute
            _ratePeriodMicros = (long) (1000000d / desiredRate);

    }

    private boolean isSubscribed() {
        return subscribed;
    }

    private boolean isSubscriptionCurrent() {
        if (!subscriptionCached ||
                (_classSubscriptionGeneration != _attributeClass.getSubscriptionGeneration())) {
            return false;
        } else {
            return true;
        }
    }


    private void computeSubscription(Integer publisherId, final StateHolder holder, Integer classHandle) {

        AttributeClass attr = getAttributeClass();

        // Without a class-level subscription, "not subscribed" is cached with a rate of 0.
        if (!attr.hasSubscription(publisherId, classHandle)) {
            setSubscription(false, false, 0, holder);
            return;
        }
        List<ObjectClassSubscribeInfo> subinfo = attr.getSubscribeInfo(publisherId);
        double desiredRate = 0;
        // There is no break, so the last matching entry with a relevant region wins. Relevant
        // entries with rates 10 then 30 give 30, and a later relevant entry with rate 0 makes the
        // result "not subscribed".
        for (ObjectClassSubscribeInfo si : subinfo) {
            if (si.getClassHandle().equals(classHandle)) {
                //Check if region is relevant for this associate
                if (isRegionRelevant(si.getRegion(), holder)) {
                    desiredRate = si.getRate();
                }
            }
        }

        // Only a non-zero rate counts as subscribed.
        if (desiredRate != 0)
            setSubscription(true, true, desiredRate, holder);
        else
            setSubscription(false, false, 0, holder);
    }

    @Override
    public void writeRegionIds(DataOutputStream dos)
            throws IOException
    {

        // Writes one 4-byte big-endian int per region, in set iteration order, with no count
        // prefix. A reader has to learn the count separately, for example from getRegionCount.
        for (Iterator<Region> it = regionIterator(); it.hasNext();) {
            Region r = it.next();

            dos.writeInt(r.getRegionId());
        }
    }

    @Override
    public String toString()
    {
        String s = TransportationTypeHelperEvolved.toString(getTransportType());

        return "Attribute<" + _attributeClass.getName() + ", " + getClassHandle() + ", " + acquisitionStateNames[_acquisitionState]+ " " +
                _ownerId + ", "+ s + ">";
    }

    @Override
    public void dump(final String indent, final CallContext callContext, final TextBuffer text)
    {
        // The output is the toString line, then on a further indented line the encoded regions in
        // brackets, each followed by a space.
        text.append(indent + this.toString() + "\n");
        final String tab = indent + "  ";
        text.append(tab + "[");

        for (Region r : _associatedRegions) {
            r.encodeTo(callContext, text);
            text.append(" ");
        }

        text.append("]");
        text.append("\n");
    }

    @Override
    public void setInterestCount(int count, final StateHolder holder)
    {
        _interestCount = count;
    }

    @Override
    public int getInterestCount()
    {
        return _interestCount;
    }

    @Override
    public double getLastReportedRate() {
        return _lastReportedRate;
    }

    @Override
    public void setLastReportedRate(double lastReportedRate, final StateHolder holder) {
        _lastReportedRate = lastReportedRate;
    }

    @Override
    public long getLastUpdateTime() {
        return _lastUpdateTime;
    }

    @Override
    public void setLastUpdateTime(long lastUpdateTime, final StateHolder holder) {
        _lastUpdateTime = lastUpdateTime;
    }
}
