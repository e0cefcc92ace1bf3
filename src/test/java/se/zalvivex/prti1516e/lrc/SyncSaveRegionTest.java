/*
 * Runs ordered tests on one shared live federation: a synchronization point from registration to
 * federationSynchronized, a federation save followed by a restore, a federate handle lookup by
 * name, and interaction delivery filtered by region overlap on dimension X. Callback records
 * accumulate across the whole class, but each test waits only for callback names that the earlier
 * tests do not produce, so has() still reflects the current test. The helper region() creates,
 * bounds and commits a one-dimensional region and returns it in a set ready to pass to the
 * region-based services.
 */
package se.zalvivex.prti1516e.lrc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import hla.rti1516e.DimensionHandle;
import hla.rti1516e.DimensionHandleSet;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.RangeBounds;
import hla.rti1516e.RegionHandle;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.exceptions.SynchronizationPointLabelNotAnnounced;

/**
 * Synchronization points, save/restore, regions and federate handles between two federates and a
 * CRC on localhost (FOM fom/RegionModule.xml).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SyncSaveRegionTest {

    private static LiveFederation live;

    @BeforeAll
    static void start() throws Exception {
        live = new LiveFederation("SyncSaveRegionTest", "/fom/RegionModule.xml", "");
    }

    @AfterAll
    static void stop() throws Exception {
        if (live != null) {
            live.close();
        }
    }

    /**
     * True once at least one callback with that name has been recorded at any point in the run.
     */
    private static boolean has(LiveFederation.Recorder r, String name) {
        return !r.named(name).isEmpty();
    }

    @Test
    @Order(1)
    void syncPointIsAnnouncedToBothAndSynchronizedOnlyAfterBothAchieve() throws Exception {
        // The one-byte tag {7} must come back unchanged in the announcement that live.b records.
        live.a.registerFederationSynchronizationPoint("P1", new byte[] {7});
        assertTrue(live.pumpUntil(() -> has(live.ra, "synchronizationPointRegistrationSucceeded")), "registered");
        assertTrue(live.pumpUntil(() -> has(live.ra, "announceSynchronizationPoint")
                && has(live.rb, "announceSynchronizationPoint")), "announced to both");
        assertArrayEquals(new byte[] {7}, (byte[]) live.rb.named("announceSynchronizationPoint").get(0)[2]);
        live.a.synchronizationPointAchieved("P1");
        // The wait matters: checking for the absence of federationSynchronized means something
        // only after the CRC has had time to answer.
        live.pump(500);
        assertTrue(live.ra.named("federationSynchronized").isEmpty(), "not synchronized while B has not achieved");
        live.b.synchronizationPointAchieved("P1");
        assertTrue(live.pumpUntil(() -> has(live.ra, "federationSynchronized") && has(live.rb, "federationSynchronized")),
                "synchronized at both");
        // Once the federation is synchronized the label is no longer announced, so reporting it
        // achieved again is refused.
        assertThrows(SynchronizationPointLabelNotAnnounced.class, () -> live.a.synchronizationPointAchieved("P1"));
    }

    @Test
    @Order(2)
    void saveThenRestoreCompleteForBothFederates() throws Exception {
        live.a.requestFederationSave("S1");
        assertTrue(live.pumpUntil(() -> has(live.ra, "initiateFederateSave") && has(live.rb, "initiateFederateSave")), "save initiated");
        // Each federate must both begin and complete its save; the test then waits for
        // federationSaved at both federates.
        for (RTIambassador f : new RTIambassador[] {live.a, live.b}) {
            f.federateSaveBegun();
            f.federateSaveComplete();
        }
        assertTrue(live.pumpUntil(() -> has(live.ra, "federationSaved") && has(live.rb, "federationSaved")), "saved");

        live.a.requestFederationRestore("S1");
        assertTrue(live.pumpUntil(() -> has(live.ra, "initiateFederateRestore") && has(live.rb, "initiateFederateRestore")),
                "restore initiated");
        // By the time both federates were told to restore, the requester has already been told its
        // restore request succeeded.
        assertTrue(has(live.ra, "requestFederationRestoreSucceeded"));
        live.a.federateRestoreComplete();
        live.b.federateRestoreComplete();
        assertTrue(live.pumpUntil(() -> has(live.ra, "federationRestored") && has(live.rb, "federationRestored")), "restored");
    }

    @Test
    @Order(3)
    void federateHandleOfThePeerIsFoundByName() throws Exception {
        // "B" is the federate name that live.b joined with, as the last assertion confirms by
        // looking it up from live.b.
        FederateHandle handleOfB = live.a.getFederateHandle("B");
        assertEquals("B", live.a.getFederateName(handleOfB));
        assertEquals(handleOfB, live.b.getFederateHandle("B"));
    }

    /**
     * Modifications must be committed before the region can be used for sending or subscribing.
     * The returned set holds just this one region, with range [lower, upper) on dimension X.
     */
    private static RegionHandleSet region(RTIambassador f, long lower, long upper) throws Exception {
        DimensionHandle x = f.getDimensionHandle("X");
        DimensionHandleSet dimensions = f.getDimensionHandleSetFactory().create();
        dimensions.add(x);
        RegionHandle region = f.createRegion(dimensions);
        f.setRangeBounds(region, x, new RangeBounds(lower, upper));
        RegionHandleSet set = f.getRegionHandleSetFactory().create();
        set.add(region);
        f.commitRegionModifications(set);
        return set;
    }

    @Test
    @Order(4)
    void anInteractionSentWithARegionReachesOnlyAnOverlappingSubscription() throws Exception {
        InteractionClassHandle ping = live.a.getInteractionClassHandle("HLAinteractionRoot.Ping");
        // With the subscription at [15, 30), the region [10, 20) overlaps it on [15, 20), while
        // [50, 60) does not overlap at all.
        RegionHandleSet near = region(live.a, 10, 20);
        RegionHandleSet far = region(live.a, 50, 60);
        live.a.publishInteractionClass(ping);
        live.b.subscribeInteractionClassWithRegions(ping, region(live.b, 15, 30));
        live.pump(500);
        ParameterHandleValueMap values = live.a.getParameterHandleValueMapFactory().create(1);
        values.put(live.a.getParameterHandle(ping, "N"), new byte[] {0, 0, 0, 1});
        // far is sent first, so if it were wrongly delivered it would show up in the list. The
        // extra 300 ms pump after the first receipt lets a late delivery raise the count above 1.
        live.a.sendInteractionWithRegions(ping, values, far, "far".getBytes());
        live.a.sendInteractionWithRegions(ping, values, near, "near".getBytes());
        assertTrue(live.pumpUntil(() -> has(live.rb, "receiveInteraction")), "overlapping one received");
        live.pump(300);
        List<Object[]> received = live.rb.named("receiveInteraction");
        assertEquals(1, received.size());
        // The "near" bytes can only be the user-supplied tag, which identifies the delivered
        // interaction as the overlapping send.
        assertArrayEquals("near".getBytes(), (byte[]) received.get(0)[3]);
    }
}
