/*
 * Wraps the ownership, subscription, region and update state of one object attribute in a
 * replaceable AttributeState and forwards almost every query and change to it. The constructor
 * picks a state object held by the attribute class for four fixed ownership combinations and
 * builds a private ActiveAttributeState for any other, bumping a matching counter on
 * AttributeState. Nearly every method locks this Attribute before delegating, and most setters
 * pass the Attribute itself so the state can act on its holder. Through replaceState the state
 * object can be swapped, and every later call then goes to the new state under the same lock.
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

import se.zalvivex.prti1516e.fdd.AttributeDefinition;
import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.fdd.objects.ActiveAttributeState;
import se.zalvivex.prti1516e.fdd.objects.AttributeClass;
import se.zalvivex.prti1516e.fdd.objects.AttributeState;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.fdd.objects.StateHolder;
import se.zalvivex.prti1516e.fdd.objects.Subscriber;
import se.zalvivex.prti1516e.handles.AttributeHandleImpl;
import se.zalvivex.prti1516e.handles.CallContext;
import se.zalvivex.prti1516e.handles.RegionHandleSetImplEvolved;
import se.zalvivex.prti1516e.handles.TransportationTypeHandleImpl;
import se.zalvivex.prti1516e.diagnostics.TextBuffer;
import se.zalvivex.prti1516e.typehelpers.TransportationTypeHelperEvolved;

public class Attribute implements Serializable, StateHolder {

    /**
     * Filters attributes by isValid; the assert only fires with assertions enabled, and otherwise
     * a null element fails with a NullPointerException at the isValid call.
     */
    public static final Predicate<Attribute> VALID =new Predicate<Attribute>()  {
        @Override public boolean apply(@Nullable Attribute attribute) {
            assert attribute != null;
            return attribute.isValid();
        }};

    /**
     * Every read and write of this reference happens while holding this Attribute's monitor,
     * including the swap in replaceState.
     */
    @GuardedBy("this")
    private AttributeState _attributeState;

    /**
     * The owner argument is unboxed in the first test, so it must not be null. Example: ownership
     * 2, owner 1, updateOwnership true takes the class's default owned state. Ownership 2, owner
     * 7, updateOwnership false takes getSharedStateOwnedByOther(7, false). Ownership 1, owner 7,
     * updateOwnership false takes getSharedStateOwnedByMe(7). Ownership 0, owner 0,
     * updateOwnership true matches none of the four tests and gets its own ActiveAttributeState.
     */
    Attribute(AttributeClass attributeClass, int ownership, Integer owner, boolean updateOwnership) {
        // Common ownership combinations use states shared through the attribute class
        if (ownership == 0 && owner.intValue() == 0 && !updateOwnership) {
            _attributeState = attributeClass.getUnownedState();
            AttributeState.defaultStateCounter.incrementAndGet();
        } else if (ownership == 2 && owner.intValue() == 1 && updateOwnership) {
            _attributeState = attributeClass.getDefaultOwnedState();
            AttributeState.defaultStateCounter.incrementAndGet();
        } else if (ownership == 2 && owner.intValue() != 0 && !updateOwnership) {
            _attributeState = attributeClass.getSharedStateOwnedByOther(owner.intValue(), false);
            // The two shared lookups must yield a state, so a null result from the class is turned
            // into a failure here instead of surfacing later as a null reference.
            Asserts.requireNonNull(_attributeState, "OwnedShared by someone else");
            AttributeState.ownedSharedStateCounter.incrementAndGet();
        } else if (ownership == 1 && owner.intValue() != 0 && !updateOwnership) {
            _attributeState = attributeClass.getSharedStateOwnedByMe(owner.intValue());
            Asserts.requireNonNull(_attributeState, "OwnedShared by me");
            AttributeState.ownedSharedStateCounter.incrementAndGet();
        } else {
            _attributeState = new ActiveAttributeState(attributeClass, ownership, owner, updateOwnership);
            AttributeState.activeStateCounter.incrementAndGet();
        }
    }

    /**
     * attach and detach hand this Attribute to the current state as its holder.
     */
    synchronized void attach() { _attributeState.attach(this); }

    synchronized AttributeHandleImpl getHandle() {
        return _attributeState.getAttributeHandle();
    }

    synchronized AttributeClass getAttributeClass() {
        return _attributeState.getAttributeClass();
    }

    synchronized Integer getOwner() {
        return _attributeState.getOwner();
    }

    synchronized Integer getPreviousOwner() {
        return _attributeState.getPreviousOwner();
    }

    /**
     * Publication status is read from the same owned-by-me flag that isOwned reports.
     */
    synchronized boolean isPublished() {
        return _attributeState.isOwnedByMe();
    }

    synchronized boolean isSubscribed() {
        return _attributeState.isSubscribed();
    }

    synchronized boolean isOwned() {
        return _attributeState.isOwnedByMe();
    }

    /**
     * The state receives both the new ownership state and the requested one, along with this
     * holder.
     */
    synchronized void setOwnershipState(int newState, int requestedState) {
        _attributeState.setOwnershipState(newState, requestedState, this);
    }

    synchronized Integer getAcquiringFederate() {
        return _attributeState.getAcquiringFederate();
    }

    synchronized void setCancelled(boolean cancel) {
        _attributeState.setCancelled(cancel, this);
    }

    synchronized boolean isCancelled() {
        return _attributeState.isCancelled();
    }

    synchronized void setTransportationType(TransportationTypeHandleImpl type) {
        _attributeState.setTransportationType(type, this);
    }

    synchronized TransportationTypeHandleImpl getTransportationType() {
        return _attributeState.getTransportationType();
    }

    synchronized void setOrderType(OrderType order) {
        _attributeState.setOrderType(order, this);
    }

    synchronized OrderType getOrderType() {
        return _attributeState.getOrderType();
    }

    synchronized boolean isInScope() {
        return _attributeState.isInScope();
    }

    synchronized void setInScope(boolean enabled) {
        _attributeState.setInScope(enabled, this);
    }

    synchronized void setUpdatesEnabled(boolean enabled) {
        _attributeState.setUpdatesEnabled(enabled, this);
    }

    synchronized boolean isUpdatesEnabled() {
        return _attributeState.isUpdatesEnabled();
    }

    synchronized boolean isDivesting() {
        return _attributeState.isDivesting();
    }

    synchronized boolean isAcquiring() {
        return _attributeState.isAcquiring();
    }

    synchronized void setRequestType(int type) {
        _attributeState.setRequestType(type, this);
    }

    synchronized void setAcquisitionPending(boolean enabled) {
        _attributeState.setAcquisitionPending(enabled, this);
    }

    synchronized boolean isAcquisitionPending() {
        return _attributeState.isAcquisitionPending();
    }

    synchronized void setReleaseRequested(boolean state) {
        _attributeState.setReleaseRequested(state, this);
    }

    synchronized boolean isReleaseRequested() {
        return _attributeState.isReleaseRequested();
    }

    synchronized void addSubscriber(Subscriber subscriber) {
        _attributeState.addSubscriber(subscriber, this);
    }

    synchronized void addSubscription(Subscriber subscriber, ArrayList<AttributeDefinition> requestedAttributes) {
        _attributeState.addSubscription(subscriber, requestedAttributes, this);
    }

    /**
     * The result comes from the state's definitions alone; the subscriber argument is not passed
     * on.
     */
    synchronized List<AttributeDefinition> getDefinitions(Subscriber subscriber) {
        return _attributeState.getDefinitions();
    }

    synchronized boolean hasSubscriber(Subscriber subscriber) {
        return _attributeState.hasSubscriber(subscriber);
    }

    synchronized boolean containsRegion(Region region) {
        return _attributeState.containsRegion(region);
    }

    synchronized int getRegionCount() {
        return _attributeState.getRegionCount();
    }

    synchronized boolean hasRegions() {
        return _attributeState.hasRegions();
    }

    /**
     * The four region methods below lock this Attribute and pass the call to the state, adding
     * this holder where the state needs it.
     */
    synchronized
    void removeRegions(Set<Region> toBeRemoved) {
        _attributeState.removeRegions(toBeRemoved);
    }

    synchronized
    boolean overlaps(Region overlap) {
        return _attributeState.overlaps(overlap, this);
    }

    synchronized
    void addRegions(RegionHandleSetImplEvolved regionHandles, Subscriber subscriber) {
        _attributeState.addRegions(regionHandles, subscriber, this);
    }

    synchronized
    void addRegion(Region region, Subscriber subscriber) {
        _attributeState.addRegion(region, subscriber, this);
    }

    /**
     *  Remove these regions from the attribute state and from this subscriber.
     *
     * @param regionsHandles The regions to remove from the attribute and subscriber.
     * @param subscriber The Subscriber to deregister these regions from.
     */
    synchronized
    void removeSubscriberRegions(RegionHandleSetImplEvolved regionsHandles, Subscriber subscriber) {
        _attributeState.removeSubscriberRegions(regionsHandles, subscriber, this);
    }

    synchronized
    void unsubscribe(Integer callerHandle, Subscriber subscriber) {
        _attributeState.unsubscribe(callerHandle, subscriber, this);
    }

    /**
     * Only the class handle is forwarded, so classId must not be null.
     */
    synchronized boolean isKnownTo(Integer callerHandle, ObjectClass classId) {
        return _attributeState.isKnownTo(callerHandle, this, classId.getHandle());
    }

    /**
     * An attribute counts as dirty here exactly when its state reports an unlimited update rate.
     */
    public synchronized boolean isDirty() {
        return _attributeState.isUnlimitedRate();
    }

    public synchronized long getLastUpdateTime() {
        return _attributeState.getLastUpdateTime();
    }

    synchronized void detach() {
        _attributeState.detach(this);
    }

    /**
     * Only the state's region ids are written to the stream, and any IOException reaches the
     * caller.
     */
    synchronized void writeTo(DataOutputStream _outputStream) throws IOException {
        _attributeState.writeRegionIds(_outputStream);
    }

    /**
     * The state's acquisition state is used as an index into acquisitionStateNames, so it must lie
     * within that array. The nested getter calls re-enter this Attribute's monitor, which Java
     * allows for the thread that already holds it.
     */
    @Override
    public synchronized String toString() {
        String transportation = TransportationTypeHelperEvolved.toString(getTransportationType());
        return "Attribute<" +
                getAttributeClass().getName() + ", " + getOwner() + ", " + AttributeState.acquisitionStateNames[_attributeState.getAcquisitionState()]
                + " " + getAcquiringFederate() + ", " + transportation + ">";
    }


    /**
     * The owner name and call context are passed to the state, which writes its output to the
     * given text buffer.
     */
    public synchronized void update(String ownerName, CallContext _callContext, TextBuffer out) {
        _attributeState.update(ownerName, _callContext, out);
    }

    public synchronized void setTransferState(int newState) {
        _attributeState.setTransferState(newState, this);
    }

    public synchronized int getTransferState() {
        return _attributeState.getTransferState();
    }

    /**
     * The update rate is the last rate the state reported, and setUpdateRate overwrites that
     * stored value.
     */
    public synchronized double getUpdateRate() {
        return _attributeState.getLastReportedRate();
    }

    public synchronized void setUpdateRate(double initialLastOwner) {
        _attributeState.setLastReportedRate(initialLastOwner, this);
    }

    /**
     * The timestamp get and set pair reads and writes the value kept in the state, with the setter
     * also passing this holder.
     */
    public synchronized long getTimestamp() {
        return _attributeState.getTimestamp();
    }

    public synchronized void setTimestamp(long initialOfferUpdateHolds) {
        _attributeState.setTimestamp(initialOfferUpdateHolds, this);
    }

    public synchronized boolean isValid() {
        return _attributeState.isValid();
    }

    public synchronized void setEnabled(boolean enabled) {
        _attributeState.setEnabled(enabled, this);
    }

    /**
     * Serves the StateHolder contract: the state can install a replacement, and the reference
     * returned is the one just stored. The synchronized block uses the same monitor as the
     * synchronized methods, so no call sees a half-finished swap.
     */
    @Override
    public AttributeState replaceState(AttributeState attributeState) {
        synchronized (this) {
            _attributeState = attributeState;
            return _attributeState;
        }
    }
}
