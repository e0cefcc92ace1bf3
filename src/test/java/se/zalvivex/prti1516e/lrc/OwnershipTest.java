package se.zalvivex.prti1516e.lrc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeHandleValueMap;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.exceptions.AttributeAcquisitionWasNotRequested;
import hla.rti1516e.exceptions.AttributeAlreadyBeingDivested;
import hla.rti1516e.exceptions.AttributeDivestitureWasNotRequested;

/**
 * Ownership transfer between two federates and a CRC on localhost (FOM fom/RegionModule.xml,
 * object class Car, attribute Pos): unconditional divestiture and acquisition if available,
 * negotiated divestiture and acquisition, their cancellation, release denied and the ownership
 * query.
 */
class OwnershipTest {

    @Test
    void divestedAttributeIsAcquiredAndItsUpdatesReachTheFormerOwner() throws Exception {
        try (LiveFederation live = new LiveFederation("OwnershipTest", "/fom/RegionModule.xml", "")) {
            AttributeHandle pos = live.a.getAttributeHandle(live.a.getObjectClassHandle("HLAobjectRoot.Car"), "Pos");
            AttributeHandleSet attributes = live.a.getAttributeHandleSetFactory().create();
            attributes.add(pos);
            ObjectInstanceHandle instance = registerSharedCar(live, attributes);
            assertTrue(live.a.isAttributeOwnedByFederate(instance, pos));

            live.b.attributeOwnershipAcquisitionIfAvailable(instance, attributes);
            assertTrue(live.pumpUntil(() -> !live.rb.named("attributeOwnershipUnavailable").isEmpty()),
                    "owned by A: unavailable");
            assertFalse(live.b.isAttributeOwnedByFederate(instance, pos));

            live.a.unconditionalAttributeOwnershipDivestiture(instance, attributes);
            assertFalse(live.a.isAttributeOwnedByFederate(instance, pos));
            // The divestiture is in at the CRC when it returns: B's first request succeeds.
            live.b.attributeOwnershipAcquisitionIfAvailable(instance, attributes);
            assertTrue(live.pumpUntil(() -> !live.rb.named("attributeOwnershipAcquisitionNotification").isEmpty()
                    || live.rb.named("attributeOwnershipUnavailable").size() > 1), "answered");
            assertEquals(1, live.rb.named("attributeOwnershipUnavailable").size(), "only the refusal while A owned Pos");
            assertTrue(live.b.isAttributeOwnedByFederate(instance, pos));

            AttributeHandleValueMap values = live.b.getAttributeHandleValueMapFactory().create(1);
            values.put(pos, new byte[] {0, 0, 0, 7});
            live.b.updateAttributeValues(instance, values, new byte[0]);
            assertTrue(live.pumpUntil(() -> !live.ra.named("reflectAttributeValues").isEmpty()), "A reflects B's update");

            live.b.unconditionalAttributeOwnershipDivestiture(instance, attributes);
            live.a.attributeOwnershipAcquisitionIfAvailable(instance, attributes);
            assertTrue(live.pumpUntil(() -> !live.ra.named("attributeOwnershipAcquisitionNotification").isEmpty()
                    || !live.ra.named("attributeOwnershipUnavailable").isEmpty()), "answered");
            assertTrue(live.ra.named("attributeOwnershipUnavailable").isEmpty(), "A's first request succeeds too");
        }
    }

    /**
     * A divests by negotiation, B (asked to assume) acquires and A confirms; then A asks first and
     * B, asked to release, divests if wanted. Queries name the owner of the moment.
     */
    @Test
    void negotiatedDivestitureAndAcquisitionTransferOwnership() throws Exception {
        try (LiveFederation live = new LiveFederation("NegotiatedOwnershipTest", "/fom/RegionModule.xml", "")) {
            AttributeHandle pos = live.a.getAttributeHandle(live.a.getObjectClassHandle("HLAobjectRoot.Car"), "Pos");
            AttributeHandleSet attributes = live.a.getAttributeHandleSetFactory().create();
            attributes.add(pos);
            ObjectInstanceHandle instance = registerSharedCar(live, attributes);

            live.a.negotiatedAttributeOwnershipDivestiture(instance, attributes, new byte[] {1});
            assertThrows(AttributeAlreadyBeingDivested.class,
                    () -> live.a.negotiatedAttributeOwnershipDivestiture(instance, attributes, new byte[] {1}));
            assertTrue(live.pumpUntil(() -> !live.rb.named("requestAttributeOwnershipAssumption").isEmpty()), "B asked to assume");
            live.b.attributeOwnershipAcquisition(instance, attributes, new byte[] {2});
            assertTrue(live.pumpUntil(() -> !live.ra.named("requestDivestitureConfirmation").isEmpty()), "A asked to confirm");
            assertTrue(live.a.isAttributeOwnedByFederate(instance, pos), "A owns Pos until it confirms");
            live.a.confirmDivestiture(instance, attributes, new byte[] {3});
            assertFalse(live.a.isAttributeOwnedByFederate(instance, pos));
            assertTrue(live.pumpUntil(() -> !live.rb.named("attributeOwnershipAcquisitionNotification").isEmpty()), "B notified");
            assertArrayEquals(new byte[] {3}, (byte[]) live.rb.named("attributeOwnershipAcquisitionNotification").get(0)[3]);
            assertTrue(live.b.isAttributeOwnedByFederate(instance, pos));

            AttributeHandleValueMap values = live.b.getAttributeHandleValueMapFactory().create(1);
            values.put(pos, new byte[] {0, 0, 0, 7});
            live.b.updateAttributeValues(instance, values, new byte[0]);
            assertTrue(live.pumpUntil(() -> !live.ra.named("reflectAttributeValues").isEmpty()), "A reflects B's update");
            live.a.queryAttributeOwnership(instance, pos);
            assertTrue(live.pumpUntil(() -> !live.ra.named("informAttributeOwnership").isEmpty()), "A informed");
            assertEquals(live.b.getFederateHandle("B"), live.ra.named("informAttributeOwnership").get(0)[3]);

            live.a.attributeOwnershipAcquisition(instance, attributes, new byte[] {4});
            assertTrue(live.pumpUntil(() -> !live.rb.named("requestAttributeOwnershipRelease").isEmpty()), "B asked to release");
            assertEquals(attributes, live.b.attributeOwnershipDivestitureIfWanted(instance, attributes));
            assertFalse(live.b.isAttributeOwnedByFederate(instance, pos));
            assertTrue(live.pumpUntil(() -> !live.ra.named("attributeOwnershipAcquisitionNotification").isEmpty()), "A notified");
            assertTrue(live.a.isAttributeOwnedByFederate(instance, pos));
            live.b.queryAttributeOwnership(instance, pos);
            assertTrue(live.pumpUntil(() -> !live.rb.named("informAttributeOwnership").isEmpty()), "B informed");
            assertEquals(live.a.getFederateHandle("A"), live.rb.named("informAttributeOwnership").get(0)[3]);
        }
    }

    /**
     * Each side cancels; a release denied leaves the acquirer with attributeOwnershipUnavailable;
     * an unowned attribute is reported as such.
     */
    @Test
    void cancelsAndDenialLeaveTheOwnerInPlace() throws Exception {
        try (LiveFederation live = new LiveFederation("CancelOwnershipTest", "/fom/RegionModule.xml", "")) {
            AttributeHandle pos = live.a.getAttributeHandle(live.a.getObjectClassHandle("HLAobjectRoot.Car"), "Pos");
            AttributeHandleSet attributes = live.a.getAttributeHandleSetFactory().create();
            attributes.add(pos);
            ObjectInstanceHandle instance = registerSharedCar(live, attributes);

            live.a.negotiatedAttributeOwnershipDivestiture(instance, attributes, new byte[0]);
            live.a.cancelNegotiatedAttributeOwnershipDivestiture(instance, attributes);
            assertThrows(AttributeDivestitureWasNotRequested.class, () -> live.a.confirmDivestiture(instance, attributes, new byte[0]));

            live.b.attributeOwnershipAcquisition(instance, attributes, new byte[0]);
            assertTrue(live.pumpUntil(() -> live.ra.named("requestAttributeOwnershipRelease").size() == 1), "A asked to release");
            live.b.cancelAttributeOwnershipAcquisition(instance, attributes);
            assertTrue(live.pumpUntil(() -> !live.rb.named("confirmAttributeOwnershipAcquisitionCancellation").isEmpty()), "cancel confirmed");
            assertThrows(AttributeAcquisitionWasNotRequested.class, () -> live.b.cancelAttributeOwnershipAcquisition(instance, attributes));
            assertTrue(live.a.attributeOwnershipDivestitureIfWanted(instance, attributes).isEmpty(), "nobody waits");

            live.b.attributeOwnershipAcquisition(instance, attributes, new byte[0]);
            assertTrue(live.pumpUntil(() -> live.ra.named("requestAttributeOwnershipRelease").size() == 2), "A asked again");
            live.a.attributeOwnershipReleaseDenied(instance, attributes);
            assertTrue(live.pumpUntil(() -> !live.rb.named("attributeOwnershipUnavailable").isEmpty()), "B told unavailable");
            assertTrue(live.a.isAttributeOwnedByFederate(instance, pos));
            assertFalse(live.b.isAttributeOwnedByFederate(instance, pos));

            live.a.unconditionalAttributeOwnershipDivestiture(instance, attributes);
            live.b.queryAttributeOwnership(instance, pos);
            assertTrue(live.pumpUntil(() -> !live.rb.named("attributeIsNotOwned").isEmpty()), "unowned");
        }
    }

    /** A and B publish and subscribe the attributes of Car; A registers a Car, which B discovers. */
    private static ObjectInstanceHandle registerSharedCar(LiveFederation live, AttributeHandleSet attributes) throws Exception {
        ObjectClassHandle car = live.a.getObjectClassHandle("HLAobjectRoot.Car");
        for (RTIambassador federate : new RTIambassador[] {live.a, live.b}) {
            federate.publishObjectClassAttributes(car, attributes);
            federate.subscribeObjectClassAttributes(car, attributes);
        }
        ObjectInstanceHandle instance = live.a.registerObjectInstance(car);
        assertTrue(live.pumpUntil(() -> !live.rb.named("discoverObjectInstance").isEmpty()), "Car discovered");
        return instance;
    }
}
