package se.zalvivex.prti1516e.fdd.objects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hla.rti1516e.OrderType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import se.zalvivex.prti1516e.fdd.FederateView;
import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.handles.DimensionHandleSetImpl;
import se.zalvivex.prti1516e.handles.RegionHandleSetImplEvolved;
import se.zalvivex.prti1516e.handles.TransportationTypeHandleImpl;

/**
 * The object instance's attribute calls its state under the names of AttributeState's port
 * members: ownership, regions through the owning instance, subscription and the receiver list.
 */
class AttributeStatePortTest {

    private static final Integer CLASS_ID = 10;
    private final StateHolder holder = new StateHolder() {};
    private final Map<Integer, Region> regions = new HashMap<>();
    private final ObjectInstance owner = new ObjectInstance() {
        public Integer getFederateId() { return 7; }
        public Region findRegion(Integer handle) { return regions.get(handle); }
    };

    private AttributeClass attributeClass() {
        return new AttributeClass(3, "position", CLASS_ID, 0, "HLAfloat64BE", false,
                TransportationTypeHandleImpl.RELIABLE, OrderType.RECEIVE, new DimensionHandleSetImpl(),
                Collections.emptyMap());
    }

    @Test
    void ownershipUpdateTellsOwnedFromLocked() {
        AttributeState state = attributeClass().defaultState();
        assertFalse(state.isOwnedByMe());
        assertFalse(state.isOwnedByOther());

        state.setOwnership(1, 7, holder);
        assertTrue(state.isOwnedByMe());
        assertTrue(state.isOwnedByMe());
        assertFalse(state.isOwnedByOther());
        assertEquals(Integer.valueOf(7), state.getOwnerId());

        state.setOwnership(2, 9, holder);
        assertFalse(state.isOwnedByMe());
        assertTrue(state.isOwnedByOther());
        assertEquals(Integer.valueOf(9), state.getOwnerId());

        state.setOwnership(0, 0, holder);
        assertFalse(state.isOwnedByMe());
        assertFalse(state.isOwnedByOther());
    }

    @Test
    void regionsAreAssociatedThroughTheOwningInstance() {
        AttributeState state = attributeClass().defaultState();
        Region first = new Region(5, Collections.emptySet(), 7);
        Region second = new Region(6, Collections.emptySet(), 7);
        regions.put(6, second);

        state.addAssociatedRegion(first, owner, holder);
        state.addAssociatedRegions(new RegionHandleSetImplEvolved(new int[] {6}), owner, holder);
        assertEquals(2, state.getRegionCount());
        assertTrue(state.hasRegions());

        state.removeAssociatedRegions(new RegionHandleSetImplEvolved(new int[] {6}), owner, holder);
        assertEquals(1, state.getRegionCount());

        // regions of another federate stay, those of the named owner go
        state.removeRegionsOfOwner(8, owner, holder);
        assertEquals(1, state.getRegionCount());
        state.removeRegionsOfOwner(7, owner, holder);
        assertEquals(0, state.getRegionCount());
        assertFalse(state.hasRegions());
    }

    @Test
    void isInClassFollowsTheSubscriptionAndItsRate() {
        AttributeClass ac = attributeClass();
        AttributeState state = ac.defaultState();
        assertFalse(state.updateSubscriptionState(2, holder, CLASS_ID));
        assertEquals(0L, state.getMinimumReflectInterval());

        ac.addSubscription(2, CLASS_ID, new Region(0, Collections.emptySet(), 2), true, 50.0);
        state.resetSubscription(holder);
        assertTrue(state.updateSubscriptionState(2, holder, CLASS_ID));
        assertEquals(20000L, state.getMinimumReflectInterval());
    }

    @Test
    void receiverListIsCachedUntilTheOwnerIsAddedAgain() {
        AttributeState state = attributeClass().defaultState();
        FederateView a = () -> 1;
        FederateView b = () -> 2;

        state.replaceValueList(owner, new ArrayList<>(List.of(a, b)), holder);
        assertTrue(state.isValueListFiltered(owner));
        assertEquals(List.of(a, b), state.getSubscribers());

        state.refreshValueList(owner, holder);
        assertFalse(state.isValueListFiltered(owner));
    }

    @Test
    void lockedMarksAPendingRequestAndTimeIsTheLastUpdate() {
        AttributeState state = attributeClass().defaultState();
        state.setLocked(true, holder);
        assertTrue(state.isActive());
        assertTrue(state.hasPendingRequest());
        state.setTime(1250L, holder);
        assertEquals(1250L, state.getTime());
        state.setUpdateRate(4.0, holder);
        assertEquals(4.0, state.getPriority());
    }
}
