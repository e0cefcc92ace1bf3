package se.zalvivex.prti1516e.fdd.objects;

import hla.rti1516e.OrderType;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import se.zalvivex.prti1516e.diagnostics.TextBuffer;
import se.zalvivex.prti1516e.fdd.AttributeDefinition;
import se.zalvivex.prti1516e.fdd.FederateView;
import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.handles.AttributeHandleImpl;
import se.zalvivex.prti1516e.handles.CallContext;
import se.zalvivex.prti1516e.handles.RegionHandleSetImplEvolved;
import se.zalvivex.prti1516e.handles.TransportationTypeHandleImpl;
import se.zalvivex.prti1516e.logging.ValueFormatter;
import se.zalvivex.prti1516e.util.CharBuilder;

/**
 * Stores information specific to attributes (e.g. need for update, ownership and more).
 */
public interface AttributeState extends Serializable
{
    static enum StateIdentifier
    {
        Passive,

        Active,

        PredefinedMom,

        OwnedShared
    }

    /**
     * Interface fields are implicitly public static final, so each counter is one instance shared
     * by every implementation in the JVM. AtomicInteger keeps concurrent increments from being
     * lost.
     */
    AtomicInteger instanceCounter = new AtomicInteger();
    /** Shared-default states taken. */
    AtomicInteger defaultStateCounter = new AtomicInteger();
    /** Owned-shared states taken from the class. */
    AtomicInteger ownedSharedStateCounter = new AtomicInteger();
    /** Own active states made. */
    AtomicInteger activeStateCounter = new AtomicInteger();

    /**
     * Detaches this attribute from its associated regions.
     */
    void detachRegions(final StateHolder holder);

    /**
     * Delegates to attribute class.
     */
    public AttributeHandleImpl getAttributeHandle();


    /**
     * @return The attribute class that this state is an instance of.
     */
    public AttributeClass getAttributeClass();

    /**
     * In ActiveAttributeState this and getAttributeIndex delegate to the attribute class, so all
     * instances of one class attribute return the same values.
     */
    public Integer getClassHandle();

    public int getAttributeIndex();


    /**
     * @return <code>true</code> if this is a predefined MOM attribute.
     */
    public boolean isPredefinedMom();


    /**
     * @return True if this attribute is owned by this federate.
     */
    public boolean isOwnedByMe();


    /**
     * @return True if this attribute is owned by another federate.
     */
    public boolean isOwnedByOther();


    /**
     * Sets ownership to the designated federate.
     *
     * If this federate becomes the owner, the order and transport types are reset to those of the attribute class.
     *
     * @param ownership          <code>1</code> if owned by this federate.
     * @param federateId         the ID of the federate who owns the attribute, or <code>0</code> if it is not owned.
     */
    public void setOwnership(int ownership, int federateId, final StateHolder holder);

    /**
     * @return The ID of the federate who owns this attribute, or 0 if it is not owned.
     */
    public Integer getOwnerId();


    /**
     * Set the flag to indicate that a divestiture confirmation is awaited.
     */
    void setWaitingForDivestitureConfirmation(boolean flag, final StateHolder holder);

    /**
     * Returns whether a divestiture confirmation is awaited.
     */
    public boolean isWaitingForDivestitureConfirmation();

    /**
     * Sets Transport type to designated value.
     */
    public void setTransportType(TransportationTypeHandleImpl transportType, final StateHolder holder);

    /**
     * @return The transport type set for the instance attribute. This can be different from the type in the creation functor,
     * since ownership can be transferred.
     */
    public TransportationTypeHandleImpl getTransportType();

    /**
     * Sets order type to designated value.
     */
    public void setOrderType(OrderType orderType, final StateHolder holder);

    /**
     * @return The order type set for the instance attribute. This can be different from the type in the creation functor,
     * since ownership can be transferred.
     */
    public OrderType getOrderType();

    /**
     * @return Whether or not the attribute is currently divesting.
     */
    public boolean isDivesting();

    /**
     * Set the flag to indicate that the attribute is in the process of being
     * divested.
     */
    void setDivesting(boolean flag, final StateHolder holder);

    /**
     * @param askedToRelease whether or not the attribute has been asked to be released.
     */
    public void setAskedToRelease(boolean askedToRelease, final StateHolder holder);

    /**
     * Return whether the attribute is being acquired.
     */
    public boolean isAcquiring();


    /**
     * Return whether the attribute is willing to be acquired.
     */
    boolean isWillingToAcquire();


    /**
     * The acquisition state: 0 not acquiring, 1 willing to acquire, 2 acquiring or
     * 3 trying to cancel acquisition.
     * @return The state as an integer.
     */
    int getAcquisitionState();


    /**
     * Return whether the attribute is trying to cancel the acquisition process.
     */
    public boolean isTryingToCancelAcquisition();


    /**
     * Set the attribute acquisition state.
     * @param acquisitionState 0 not acquiring, 1 willing to acquire, 2 acquiring or
     * 3 trying to cancel acquisition.
     */
    void setAcquisitionState(int acquisitionState, final StateHolder holder);


    /**
     * @param inScope true if we are aware of at least one inScope belonging to this attribute, false if we are aware of none.
     */
    void setInScope(boolean inScope, final StateHolder holder);

    /**
     * @return True if we are aware of at least one inScope belonging to this attribute.
     */
    public boolean isInScope();

    /**
     * @param updatesOn if we are aware of updates having been requested on this attribute.
     */
    void setUpdatesOn(boolean updatesOn, final StateHolder holder);

    /**
     * @return True if updates have been requested.
     */
    public boolean isUpdatesOn();

    /**
     * @param hasPendingRequest true if a request to provide values is currently pending
     */
    void setHasPendingRequest(boolean hasPendingRequest, final StateHolder holder);

    /**
     * @return True if a request to provide values is currently pending
     */
    boolean hasPendingRequest();

    /**
     * Replaces the value list with the values of the subscriber's handle.
     */
    void refreshValueList(final Subscriber subscriber, final StateHolder holder);

    /**
     * Replaces the value list with the subscriber's handle filtered by the given list.
     * @param filteredList sorted filtered list of attributes to be used
     */
    void replaceValueList(final Subscriber subscriber, final ArrayList<AttributeDefinition> filteredList, final
    StateHolder holder);

    /**
     * @return The unfiltered or filtered list of attributes.
     */
    List<AttributeDefinition> getValueList();

    /**
     * @return Indicates that the attribute value list is filtered.
     */
    boolean isValueListFiltered(Subscriber subscriber);

    public boolean hasRegion(final Region r);

    public int getRegionCount();

    /**
     * Indicates whether none of the associated regions belongs to
     * the current owner.
     */
    public boolean hasNoRegionsForOwner();

    /**
     * Copies the regions that this attribute is associated to,
     * into the given set.
     */
    public void copyRegionsTo(Set<Region> set);


    /**
     * Determines if the supplied region is relevant to the current state
     * of this attribute.
     */
    public boolean isRegionRelevant(final Region region, final StateHolder holder);


    /**
     * Add a specific set of regions as being associated to this attribute.
     */
    public void addAssociatedRegions(RegionHandleSetImplEvolved regions, final Subscriber subscriber, final StateHolder
    holder);

    /**
     * Add a specific region as being associated to this attribute.
     */
    public void addAssociatedRegion(final Region region, final Subscriber subscriber, final StateHolder holder);


    /**
     * ActiveAttributeState looks each handle up through the subscriber, removes it from the set
     * and decrements that region's associate count once.
     */
    public void removeAssociatedRegions(RegionHandleSetImplEvolved regions, final Subscriber subscriber, final StateHolder
    holder);


    /**
     * Remove all regions of the supplied owner.
     */
    void removeRegionsOfOwner(Integer ownerId, final Subscriber subscriber, final StateHolder holder);


    /**
     * Updates the subscription state of this attribute and
     * returns true if it is subscribed.
     */
    boolean updateSubscriptionState(Integer publisherFederateId, StateHolder holder, Integer classHandle);

    /**
     * True when the rate period is Long.MAX_VALUE, which ActiveAttributeState sets only for a
     * desired rate of Double.MAX_VALUE.
     */
    boolean isUnlimitedRate();

    /**
     * Microseconds derived from the desired rate as 1000000 divided by the rate, truncated. The
     * value is 0 after resetSubscription or when no relevant non-zero rate was found.
     */
    long getRatePeriodMicros();

    /**
     * Drops the cached subscription so the next updateSubscriptionState recomputes it.
     */
    void resetSubscription(final StateHolder holder);


    /**
     * Write the associated region ids for this attribute into the supplied stream
     */
    void writeRegionIds(DataOutputStream dos) throws IOException;


    /**
     * Appends a description of this attribute and its regions to the given text.
     */
    public void dump(String string, CallContext callContext, TextBuffer text);

    /**
     * Number of eligible publishing federates; a count of 0 means no interest.
     */
    void setInterestCount(int count, final StateHolder holder);

    int getInterestCount();

    /**
     * ActiveAttributeState's copy constructor carries this value over, unlike the last update
     * time, which starts at 0.
     */
    double getLastReportedRate();

    void setLastReportedRate(double lastReportedRate, final StateHolder holder);

    long getLastUpdateTime();

    void setLastUpdateTime(long lastUpdateTime, final StateHolder holder);

    /**
     * Implicitly static final, but the array contents can still be changed. The order must match
     * the acquisition state codes 0 to 3, because implementations use the state as the index.
     */
    String[] acquisitionStateNames = new String[]{"NotAcquiring", "WillingToAcquire", "Acquiring", "TryingToCancelAcquisition"};

    /*
     * Forms the object instance's attribute (lrc Attribute) calls; those taking an ObjectInstance
     * wrap it as an OwnerSubscriber. setUpdateRate, getPriority, getTime, setTime, isActive and
     * setLocked are other names for members above that only AttributeStatePortTest still calls.
     */

    default void setUpdateRate(double rate, final StateHolder holder) { setLastReportedRate(rate, holder); }

    default boolean hasRegions() { return getRegionCount() != 0; }

    default void refreshValueList(final ObjectInstance owner, final StateHolder holder) {
        refreshValueList(new OwnerSubscriber(owner), holder);
    }

    default void replaceValueList(final ObjectInstance owner, final ArrayList<FederateView> receivers, final StateHolder holder) {
        replaceValueList(new OwnerSubscriber(owner), (ArrayList) receivers, holder);
    }

    default List<FederateView> getSubscribers() { return (List) getValueList(); }

    default boolean isValueListFiltered(final ObjectInstance owner) { return isValueListFiltered(new OwnerSubscriber(owner)); }

    default void addAssociatedRegions(RegionHandleSetImplEvolved regions, final ObjectInstance owner, final StateHolder holder) {
        addAssociatedRegions(regions, new OwnerSubscriber(owner), holder);
    }

    default void addAssociatedRegion(final Region region, final ObjectInstance owner, final StateHolder holder) {
        addAssociatedRegion(region, new OwnerSubscriber(owner), holder);
    }

    default void removeAssociatedRegions(RegionHandleSetImplEvolved regions, final ObjectInstance owner, final StateHolder holder) {
        removeAssociatedRegions(regions, new OwnerSubscriber(owner), holder);
    }

    default void removeRegionsOfOwner(Integer ownerId, final ObjectInstance owner, final StateHolder holder) {
        removeRegionsOfOwner(ownerId, new OwnerSubscriber(owner), holder);
    }

    /** The least gap between two reflected best-effort values; an unlimited rate lets every value through. */
    default long getMinimumReflectInterval() { return isUnlimitedRate() ? -1 : getRatePeriodMicros(); }

    /**
     * As dump, for the value formatter: this state's line, then its regions in brackets on a line
     * indented two more spaces.
     */
    default void dump(String indent, ValueFormatter valueFormatter, CharBuilder chars) {
        chars.append(indent + this.toString() + "\n");
        final Set<Region> regions = new LinkedHashSet<Region>();
        copyRegionsTo(regions);
        chars.append(indent + "  [");
        for (Region r : regions) {
            r.append(valueFormatter, chars);
            chars.append(" ");
        }
        chars.append("]\n");
    }

    default double getPriority() { return getLastReportedRate(); }

    default long getTime() { return getLastUpdateTime(); }

    default void setTime(long time, final StateHolder holder) { setLastUpdateTime(time, holder); }

    default boolean isActive() { return hasPendingRequest(); }

    default void setLocked(boolean flag, final StateHolder holder) { setHasPendingRequest(flag, holder); }

    /**
     * The owning object instance seen as the subscriber the region and value-list calls work for:
     * regions are looked up through the owner, region sets are replaced, never changed in place,
     * and the owner itself is the one unfiltered value.
     */
    final class OwnerSubscriber implements Subscriber {
        private static final RegionSetOps COPY_ON_WRITE = new RegionSetOps() {
            public Set<Region> add(Set<Region> regions, Region region) {
                Set<Region> copy = new HashSet<Region>(regions);
                copy.add(region);
                return Collections.unmodifiableSet(copy);
            }

            public Set<Region> remove(Set<Region> regions, Region region) {
                Set<Region> copy = new HashSet<Region>(regions);
                copy.remove(region);
                return Collections.unmodifiableSet(copy);
            }

            public Set<Region> copyOf(Set<Region> regions) {
                return Collections.unmodifiableSet(new HashSet<Region>(regions));
            }
        };

        private final ObjectInstance _owner;

        OwnerSubscriber(ObjectInstance owner) {
            _owner = owner;
        }

        public Handle getHandle() {
            return new Handle() {
                public List<AttributeDefinition> getValues() {
                    return (List) Collections.singletonList(_owner);
                }

                public List<AttributeDefinition> filter(ArrayList<AttributeDefinition> list) {
                    return new ArrayList<AttributeDefinition>(list);
                }
            };
        }

        public String getName() {
            return String.valueOf(_owner.getFederateId());
        }

        public Region getRegion(int regionId) {
            return _owner.findRegion(regionId);
        }

        public RegionSetOps getRegionSetOps() {
            return COPY_ON_WRITE;
        }
    }
}
