/*
 * Wraps one AttributeState per object-instance attribute and forwards every query and mutation to
 * it under this instance's monitor. The constructor picks the state from the ownership, federate
 * id and wantToCreate flag. It either reuses a state held by the AttributeClass or builds a fresh
 * ActiveAttributeState. Mutating calls pass this object as the AttributeStateHolder, and swapState
 * is the only place besides the constructor that writes the field, under the same monitor.
 * PENDING_REQUEST_FILTER lets callers filter attribute collections by hasPendingRequest through a
 * Guava Predicate.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.OrderType;

import com.google.common.base.Predicate;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.jcip.annotations.GuardedBy;

import org.jetbrains.annotations.Nullable;

import se.zalvivex.prti1516e.diagnostics.TextBuffer;
import se.zalvivex.prti1516e.fdd.FederateView;
import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.fdd.objects.ActiveAttributeState;
import se.zalvivex.prti1516e.fdd.objects.AttributeClass;
import se.zalvivex.prti1516e.fdd.objects.AttributeState;
import se.zalvivex.prti1516e.fdd.objects.AttributeStateHolder;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectInstance;
import se.zalvivex.prti1516e.fdd.objects.StateHolder;
import se.zalvivex.prti1516e.handles.AttributeHandleImpl;
import se.zalvivex.prti1516e.handles.CallContext;
import se.zalvivex.prti1516e.handles.DimensionHandleSetImpl;
import se.zalvivex.prti1516e.handles.RegionHandleSetImplEvolved;
import se.zalvivex.prti1516e.handles.TransportationTypeHandleImpl;
import se.zalvivex.prti1516e.logging.ValueFormatter;
import se.zalvivex.prti1516e.typehelpers.TransportationTypeHelperEvolved;
import se.zalvivex.prti1516e.util.CharBuilder;

/**
 * An attribute used in an object instance.
 */
public class Attribute implements Serializable, AttributeStateHolder, StateHolder {

    /**
     * Every access goes through this instance's monitor, so a swapState never interleaves with a
     * delegated call.
     */
    @GuardedBy("this")
    private AttributeState _attributeState;

    /**
     * Picks a state. The first two matches reuse states held by the attribute class. The next two
     * take a per-federate state from the class and validate it. Any other combination gets its own
     * ActiveAttributeState. Each branch increments the matching counter in AttributeState.
     */
    Attribute(AttributeClass _attributeClass, int ownership,
              Integer federateId, boolean wantToCreate) {
        // federateId is unboxed in these conditions, so it must be non-null whenever ownership is
        // 0, 1 or 2. For other ownership values the conditions short-circuit before reaching it.
        if (ownership == 0 &&
            federateId.intValue() == 0 && !wantToCreate) {
            // Worked case: ownership 0, federateId 0 and wantToCreate false take the class default
            // state. The same inputs with wantToCreate true fall through to the final else and get
            // a new ActiveAttributeState.
            this._attributeState = _attributeClass.defaultState();
            AttributeState.defaultStateCounter.incrementAndGet();
        } else if (ownership == 2 &&
            federateId.intValue() == 1 && wantToCreate) {
            this._attributeState = _attributeClass.sharedState();
            // Ownership 2 with federate 1 and wantToCreate true reuses the class's shared state,
            // and it is counted in defaultStateCounter just like the default state above.
            AttributeState.defaultStateCounter.incrementAndGet();
        } else if (ownership == 2 &&
            federateId.intValue() != 0 && !wantToCreate) {
            // federateId 1 with wantToCreate false lands here, not in the branch above.
            this._attributeState = _attributeClass.stateFor(federateId.intValue(), false);
            // If stateFor returns null, requireNonNull throws NullPointerException with this
            // message. The constructor then fails before any counter is incremented.
            java.util.Objects.requireNonNull(this._attributeState, "OwnedShared by someone else");
            AttributeState.ownedSharedStateCounter.incrementAndGet();
        } else if (ownership == 1 &&
            federateId.intValue() != 0 && !wantToCreate) {
            // Unlike the ownership-2 branch, this calls the one-argument stateFor. Worked case:
            // ownership 1, federateId 5 and wantToCreate false ask the class for federate 5's
            // state.
            this._attributeState = _attributeClass.stateFor(federateId.intValue());
            java.util.Objects.requireNonNull(this._attributeState, "OwnedShared by me");
            // Both per-federate branches share ownedSharedStateCounter, so the counter does not
            // tell ownership 1 from ownership 2.
            AttributeState.ownedSharedStateCounter.incrementAndGet();
        } else {
            // This is the only branch that increments activeStateCounter.
            this._attributeState = new ActiveAttributeState(_attributeClass, ownership, federateId,
                wantToCreate);
            // Worked case: ownership 3, or any ownership with wantToCreate true other than the
            // 2/1/true combination, reaches this branch.
            AttributeState.activeStateCounter.incrementAndGet();
        }
    }

    synchronized void resetSubscription() {
        // Mutating calls pass this holder to the state. Its swapState is how a state can be
        // replaced.
        _attributeState.resetSubscription(this);
    }

    synchronized AttributeHandleImpl getHandle() {
        return _attributeState.getAttributeHandle();
    }

    public synchronized AttributeClass getAttributeClass() {
        return _attributeState.getAttributeClass();
    }

    synchronized Integer getOwnerId() {
        return _attributeState.getOwnerId();
    }

    public synchronized boolean isOwnedByMe() {
        return _attributeState.isOwnedByMe();
    }

    synchronized boolean isOwnedByOther() {
        return _attributeState.isOwnedByOther();
    }

    /**
     * The state receives this holder along with the new ownership and federate id, so it may call
     * swapState while the monitor is held.
     */
    synchronized void setOwnership(int ownership, int federateId) {
        _attributeState.setOwnership(ownership, federateId, this);
    }

    /**
     * The flag is stored through the state, and isWaitingForDivestitureConfirmation reads it back
     * from whichever state is current at that moment.
     */
    synchronized void setWaitingForDivestitureConfirmation(boolean waiting) {
        _attributeState.setWaitingForDivestitureConfirmation(waiting, this);
    }

    synchronized boolean isWaitingForDivestitureConfirmation() {
        return _attributeState.isWaitingForDivestitureConfirmation();
    }

    synchronized void setTransportType(TransportationTypeHandleImpl type) {
        _attributeState.setTransportType(type, this);
    }

    synchronized TransportationTypeHandleImpl getTransportType() {
        return _attributeState.getTransportType();
    }

    public synchronized double getLastReportedRate() {
        return _attributeState.getLastReportedRate();
    }

    public synchronized void setLastReportedRate(double rate) {
        _attributeState.setLastReportedRate(rate, this);
    }

    public synchronized boolean isUnlimitedRate() {
        return _attributeState.isUnlimitedRate();
    }

    public synchronized boolean hasRegions() {
        return _attributeState.hasRegions();
    }

    /**
     * Adds the regions this attribute is associated with to the given set.
     */
    public synchronized void collectRegions(Set<Region> regions) {
        // The caller owns the set and the regions are added to it, so one set can gather the
        // regions of several attributes. Set semantics keep a region already present from being
        // added twice.
        _attributeState.copyRegionsTo(regions);
    }

    synchronized void setOrderType(OrderType type) {
        _attributeState.setOrderType(type, this);
    }

    synchronized OrderType getOrderType() {
        return _attributeState.getOrderType();
    }

    synchronized boolean isDivesting() {
        return _attributeState.isDivesting();
    }

    synchronized void setDivesting(boolean divesting) {
        _attributeState.setDivesting(divesting, this);
    }

    synchronized void setAskedToRelease(boolean askedToRelease) {
        _attributeState.setAskedToRelease(askedToRelease, this);
    }

    synchronized boolean isAcquiring() {
        return _attributeState.isAcquiring();
    }

    synchronized boolean isWillingToAcquire() {
        return _attributeState.isWillingToAcquire();
    }

    synchronized boolean isTryingToCancelAcquisition() {
        return _attributeState.isTryingToCancelAcquisition();
    }

    /**
     * The int is handed to the state unchanged. toString later uses the state's
     * getAcquisitionState as an index into acquisitionStateNames.
     */
    synchronized void setAcquisitionState(int acquisitionState) {
        _attributeState.setAcquisitionState(acquisitionState, this);
    }

    synchronized void setInScope(boolean inScope) {
        _attributeState.setInScope(inScope, this);
    }

    synchronized boolean isInScope() {
        return _attributeState.isInScope();
    }

    synchronized void setUpdatesOn(boolean updatesOn) {
        _attributeState.setUpdatesOn(updatesOn, this);
    }

    synchronized boolean isUpdatesOn() {
        return _attributeState.isUpdatesOn();
    }

    /**
     * Clearing is done by asking the state to refresh its value list for the given instance,
     * passing this holder so the state may swap itself.
     */
    synchronized void clearReceiverCache(ObjectInstance objectInstance) {
        _attributeState.refreshValueList(objectInstance, this);
    }

    /**
     * The subscriber list and instance go to the state's replaceValueList along with this holder.
     */
    synchronized void setReceiverCache(ObjectInstance objectInstance, ArrayList<FederateView> subscribers) {
        _attributeState.replaceValueList(objectInstance, subscribers, this);
    }

    synchronized List<FederateView> getReceiverCache(ObjectInstance source) {
        return _attributeState.getSubscribers();
    }

    /**
     * A cache counts as present when the state reports its value list as filtered for this
     * instance.
     */
    synchronized boolean hasReceiverCache(ObjectInstance objectInstance) {
        return _attributeState.isValueListFiltered(objectInstance);
    }

    synchronized boolean hasOwner() {
        // Both checks run inside one monitor hold, so they read the same state and a swap cannot
        // land between them.
        return _attributeState.isOwnedByMe() || _attributeState.isOwnedByOther();
    }

    /**
     * Whether the attribute carries a transportation type other than its class default.
     */
    synchronized boolean hasTransportationType() {
        // The comparison is by reference, so only the very same handle object as the class default
        // counts as the default. The getAttributeClass call reenters the monitor already held.
        return _attributeState.getTransportType() != getAttributeClass().getDefaultTransportationType();
    }

    synchronized boolean isDeliveredToSelf() {
        // Delivery to self is answered by the state's predefined-MOM flag.
        return _attributeState.isPredefinedMom();
    }

    synchronized boolean isRegionRelevant(Region region) {
        // The holder is passed along, so a relevance check may also lead the state to swap itself.
        return _attributeState.isRegionRelevant(region, this);
    }

    synchronized int getInterestCount() {
        return _attributeState.getInterestCount();
    }

    synchronized void setInterestCount(int count) {
        _attributeState.setInterestCount(count, this);
    }

    synchronized int getIndex() {
        return _attributeState.getAttributeIndex();
    }

    /**
     * This method is not synchronized itself, but getAttributeClass takes the monitor briefly. The
     * dimensions come from the class, not from the state.
     */
    DimensionHandleSetImpl getDimensions() {
        return getAttributeClass().getDimensions();
    }

    synchronized int getRegionCount() {
        return _attributeState.getRegionCount();
    }

    synchronized void addAssociatedRegions(RegionHandleSetImplEvolved handleSet,
                                           ObjectInstance objectInstance) {
        // Every region add and remove path passes the object instance and this holder to the
        // state.
        _attributeState.addAssociatedRegions(handleSet, objectInstance, this);
    }

    synchronized void addAssociatedRegion(Region region, ObjectInstance objectInstance) {
        _attributeState.addAssociatedRegion(region, objectInstance, this);
    }

    synchronized void removeAssociatedRegions(RegionHandleSetImplEvolved handleSet,
                                              ObjectInstance objectInstance) {
        _attributeState.removeAssociatedRegions(handleSet, objectInstance, this);
    }

    /**
     * Removes the regions belonging to the given owner id from the state.
     */
    synchronized void removeRegionsOfOwner(Integer ownerId, ObjectInstance objectInstance) {
        _attributeState.removeRegionsOfOwner(ownerId, objectInstance, this);
    }

    synchronized boolean updateSubscriptionState(Integer federate, ObjectClass objectClass) {
        // Only the class handle of objectClass reaches the state, and the state's boolean is
        // returned as is.
        return _attributeState.updateSubscriptionState(federate, this, objectClass.getClassHandle());
    }

    public synchronized boolean hasPendingRequest() {
        return _attributeState.hasPendingRequest();
    }

    public synchronized long getMinimumReflectInterval() {
        return _attributeState.getMinimumReflectInterval();
    }

    /**
     * The state detaches its regions and may replace itself through this holder.
     */
    synchronized void detachRegions() {
        _attributeState.detachRegions(this);
    }

    synchronized void writeRegions(DataOutputStream out) throws IOException {
        // The state writes the region ids to out. An IOException propagates to the caller, and the
        // monitor is released on the way out.
        _attributeState.writeRegionIds(out);
    }

    @Override
    public synchronized String toString() {
        // The transport type is read first through the reentrant getter and then formatted by the
        // helper.
        String transport = TransportationTypeHelperEvolved.toString(getTransportType());
        // The nested getters reenter the monitor this method already holds. acquisitionStateNames
        // is indexed by the state's getAcquisitionState.
        return "Attribute<" + getAttributeClass().getName() + ", " + getOwnerId() +
            ", " + AttributeState.acquisitionStateNames[_attributeState.getAcquisitionState()] + " " +
            getOwnerId() + ", " + transport + ">";
    }

    /**
     * This overload writes through a ValueFormatter into a CharBuilder, while the other writes
     * into a TextBuffer using a CallContext. Both hold the monitor while the state writes, so the
     * output reflects a single state.
     */
    public void dump(String indent, ValueFormatter valueFormatter,
                     CharBuilder charBuilder) {
        // This takes the same monitor as the synchronized methods.
        synchronized (this) {
            _attributeState.dump(indent, valueFormatter, charBuilder);
        }
    }

    public void dump(String indent, CallContext callContext, TextBuffer text) {
        synchronized (this) {
            _attributeState.dump(indent, callContext, text);
        }
    }

    public synchronized long getLastUpdateTime() {
        return _attributeState.getLastUpdateTime();
    }

    /**
     * The time is stored through the state with this holder, and getLastUpdateTime reads it back
     * from the current state.
     */
    public synchronized void setLastUpdateTime(long time) {
        _attributeState.setLastUpdateTime(time, this);
    }

    /**
     * This flag is what hasPendingRequest returns and so decides whether PENDING_REQUEST_FILTER
     * accepts the attribute.
     */
    public synchronized void setHasPendingRequest(boolean hasPendingRequest) {
        _attributeState.setHasPendingRequest(hasPendingRequest, this);
    }

    @Override
    public AttributeState swapState(AttributeState newAttributeState) {
        // Holding the monitor means a call already running on the old state finishes before the
        // field changes. The new state is returned.
        synchronized (this) {
            this._attributeState = newAttributeState;
            return this._attributeState;
        }
    }

    /**
     * The shared predicate is stateless. Each call takes the attribute's monitor through
     * hasPendingRequest.
     */
    public static final Predicate<Attribute> PENDING_REQUEST_FILTER = new Predicate<Attribute>() {
        public boolean check(@Nullable Attribute input) {
            // A null input fails this assert when assertions are enabled. Otherwise it throws
            // NullPointerException at hasPendingRequest.
            assert input != null;
            return input.hasPendingRequest();
        }

        // Guava calls apply, and it forwards to check, so both methods give the same answer.
        @Override
        public boolean apply(@Nullable Attribute input) {return check(input);}
    };
}
