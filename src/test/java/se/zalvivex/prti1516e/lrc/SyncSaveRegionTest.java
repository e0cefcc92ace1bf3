package se.zalvivex.prti1516e.lrc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeHandleValueMap;
import hla.rti1516e.AttributeRegionAssociation;
import hla.rti1516e.AttributeSetRegionSetPairList;
import hla.rti1516e.DimensionHandle;
import hla.rti1516e.DimensionHandleSet;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.FederateHandleSaveStatusPair;
import hla.rti1516e.FederateRestoreStatus;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.RangeBounds;
import hla.rti1516e.RegionHandle;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.RestoreStatus;
import hla.rti1516e.SaveStatus;
import hla.rti1516e.exceptions.RegionInUseForUpdateOrSubscription;
import hla.rti1516e.exceptions.RestoreInProgress;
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

    private static boolean has(LiveFederation.Recorder r, String name) {
        return !r.named(name).isEmpty();
    }

    @Test
    @Order(1)
    void syncPointIsAnnouncedToBothAndSynchronizedOnlyAfterBothAchieve() throws Exception {
        live.a.registerFederationSynchronizationPoint("P1", new byte[] {7});
        assertTrue(live.pumpUntil(() -> has(live.ra, "synchronizationPointRegistrationSucceeded")), "registered");
        assertTrue(live.pumpUntil(() -> has(live.ra, "announceSynchronizationPoint")
                && has(live.rb, "announceSynchronizationPoint")), "announced to both");
        assertArrayEquals(new byte[] {7}, (byte[]) live.rb.named("announceSynchronizationPoint").get(0)[2]);
        live.a.synchronizationPointAchieved("P1");
        live.pump(500);
        assertTrue(live.ra.named("federationSynchronized").isEmpty(), "not synchronized while B has not achieved");
        live.b.synchronizationPointAchieved("P1");
        assertTrue(live.pumpUntil(() -> has(live.ra, "federationSynchronized") && has(live.rb, "federationSynchronized")),
                "synchronized at both");
        assertThrows(SynchronizationPointLabelNotAnnounced.class, () -> live.a.synchronizationPointAchieved("P1"));
    }

    /** The statuses of each federate in the latest answer to a save or restore status query. */
    private static Set<Object> answered(LiveFederation.Recorder r, String response, int count) throws Exception {
        assertTrue(live.pumpUntil(() -> r.named(response).size() == count), response);
        Set<Object> statuses = new HashSet<>();
        for (Object status : (Object[]) r.named(response).get(count - 1)[1]) {
            statuses.add(status instanceof FederateHandleSaveStatusPair ? ((FederateHandleSaveStatusPair) status).status
                    : ((FederateRestoreStatus) status).status);
        }
        return statuses;
    }

    @Test
    @Order(2)
    void saveThenRestoreCompleteForBothFederatesAndTheStatusQueriesAnswer() throws Exception {
        live.a.queryFederationSaveStatus();
        assertEquals(Set.of(SaveStatus.NO_SAVE_IN_PROGRESS), answered(live.ra, "federationSaveStatusResponse", 1));
        live.a.queryFederationRestoreStatus();
        assertEquals(Set.of(RestoreStatus.NO_RESTORE_IN_PROGRESS), answered(live.ra, "federationRestoreStatusResponse", 1));
        live.a.requestFederationSave("S1");
        assertTrue(live.pumpUntil(() -> has(live.ra, "initiateFederateSave") && has(live.rb, "initiateFederateSave")), "save initiated");
        live.a.federateSaveBegun();
        live.a.federateSaveComplete();
        live.a.queryFederationSaveStatus();
        assertEquals(Set.of(SaveStatus.FEDERATE_WAITING_FOR_FEDERATION_TO_SAVE, SaveStatus.FEDERATE_INSTRUCTED_TO_SAVE),
                answered(live.ra, "federationSaveStatusResponse", 2));
        live.b.federateSaveBegun();
        live.b.federateSaveComplete();
        assertTrue(live.pumpUntil(() -> has(live.ra, "federationSaved") && has(live.rb, "federationSaved")), "saved");

        live.a.requestFederationRestore("S1");
        assertTrue(live.pumpUntil(() -> has(live.ra, "initiateFederateRestore") && has(live.rb, "initiateFederateRestore")),
                "restore initiated");
        assertTrue(has(live.ra, "requestFederationRestoreSucceeded"));
        live.a.federateRestoreComplete();
        live.a.queryFederationRestoreStatus();
        assertEquals(Set.of(RestoreStatus.FEDERATE_WAITING_FOR_FEDERATION_TO_RESTORE, RestoreStatus.FEDERATE_RESTORING),
                answered(live.ra, "federationRestoreStatusResponse", 2));
        assertThrows(RestoreInProgress.class, () -> live.b.queryFederationSaveStatus());
        live.b.federateRestoreComplete();
        assertTrue(live.pumpUntil(() -> has(live.ra, "federationRestored") && has(live.rb, "federationRestored")), "restored");
    }

    @Test
    @Order(3)
    void federateHandleOfThePeerIsFoundByName() throws Exception {
        FederateHandle handleOfB = live.a.getFederateHandle("B");
        assertEquals("B", live.a.getFederateName(handleOfB));
        assertEquals(handleOfB, live.b.getFederateHandle("B"));
    }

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
        RegionHandleSet near = region(live.a, 10, 20);
        RegionHandleSet far = region(live.a, 50, 60);
        live.a.publishInteractionClass(ping);
        live.b.subscribeInteractionClassWithRegions(ping, region(live.b, 15, 30));
        live.pump(500);
        ParameterHandleValueMap values = live.a.getParameterHandleValueMapFactory().create(1);
        values.put(live.a.getParameterHandle(ping, "N"), new byte[] {0, 0, 0, 1});
        live.a.sendInteractionWithRegions(ping, values, far, "far".getBytes());
        live.a.sendInteractionWithRegions(ping, values, near, "near".getBytes());
        assertTrue(live.pumpUntil(() -> has(live.rb, "receiveInteraction")), "overlapping one received");
        live.pump(300);
        List<Object[]> received = live.rb.named("receiveInteraction");
        assertEquals(1, received.size());
        assertArrayEquals("near".getBytes(), (byte[]) received.get(0)[3]);
    }

    private static AttributeSetRegionSetPairList pairs(RTIambassador f, AttributeHandleSet attributes, RegionHandleSet regions)
            throws Exception {
        AttributeSetRegionSetPairList pairs = f.getAttributeSetRegionSetPairListFactory().create(1);
        pairs.add(new AttributeRegionAssociation(attributes, regions));
        return pairs;
    }

    @Test
    @Order(5)
    void updatesReflectOnceTheUpdateRegionIsMovedIntoTheSubscriptionWhichCannotBeDeletedWhileSubscribed() throws Exception {
        ObjectClassHandle car = live.a.getObjectClassHandle("HLAobjectRoot.Car");
        AttributeHandle pos = live.a.getAttributeHandle(car, "Pos");
        AttributeHandleSet attributes = live.a.getAttributeHandleSetFactory().create();
        attributes.add(pos);
        live.a.publishObjectClassAttributes(car, attributes);
        RegionHandleSet subscribed = region(live.b, 10, 20);
        live.b.subscribeObjectClassAttributesWithRegions(car, pairs(live.b, attributes, subscribed));
        RegionHandleSet update = region(live.a, 50, 60);
        ObjectInstanceHandle instance = live.a.registerObjectInstanceWithRegions(car, pairs(live.a, attributes, update));
        AttributeHandleValueMap values = live.a.getAttributeHandleValueMapFactory().create(1);
        values.put(pos, "far".getBytes());
        live.a.updateAttributeValues(instance, values, new byte[0]);
        live.pump(300);
        live.a.setRangeBounds(update.iterator().next(), live.a.getDimensionHandle("X"), new RangeBounds(15, 18));
        live.a.commitRegionModifications(update);
        assertTrue(live.pumpUntil(() -> has(live.rb, "discoverObjectInstance")), "discovered after the move");
        values.put(pos, "near".getBytes());
        live.a.updateAttributeValues(instance, values, new byte[0]);
        assertTrue(live.pumpUntil(() -> has(live.rb, "reflectAttributeValues")), "reflected after the move");
        assertArrayEquals("near".getBytes(), ((AttributeHandleValueMap) live.rb.named("reflectAttributeValues").get(0)[2]).get(pos));

        RegionHandle region = subscribed.iterator().next();
        assertThrows(RegionInUseForUpdateOrSubscription.class, () -> live.b.deleteRegion(region));
        live.b.unsubscribeObjectClassAttributesWithRegions(car, pairs(live.b, attributes, subscribed));
        live.b.deleteRegion(region);
    }

    @Test
    @Order(6)
    void aRestoreWhoseSaveFileIsGoneBeforeItCompletesIsReportedAsNotRestored() throws Exception {
        int saves = live.rb.named("initiateFederateSave").size();
        int restores = live.rb.named("initiateFederateRestore").size();
        int restored = live.ra.named("federationRestored").size();
        live.a.requestFederationSave("S2");
        assertTrue(live.pumpUntil(() -> live.rb.named("initiateFederateSave").size() > saves), "save initiated");
        live.a.federateSaveBegun();
        live.a.federateSaveComplete();
        live.b.federateSaveBegun();
        live.b.federateSaveComplete();
        assertTrue(live.pumpUntil(() -> live.ra.named("federationSaved").size() > saves
                && live.rb.named("federationSaved").size() > saves), "saved");

        live.a.requestFederationRestore("S2");
        assertTrue(live.pumpUntil(() -> live.rb.named("initiateFederateRestore").size() > restores), "restore initiated");
        Files.delete(Path.of(System.getProperty("user.home"), "save", "SyncSaveRegionTest", "S2", "CRC.out"));
        live.a.federateRestoreComplete();
        live.b.federateRestoreComplete();
        assertTrue(live.pumpUntil(() -> has(live.ra, "federationNotRestored") && has(live.rb, "federationNotRestored")),
                "not restored");
        assertEquals(restored, live.ra.named("federationRestored").size());
    }
}
