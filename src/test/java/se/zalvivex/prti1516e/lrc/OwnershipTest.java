/*
 * Drives a hand-over of Car.Pos from A to B through a LiveFederation. A registers the instance and
 * owns Pos. B's acquisition request is answered unavailable while A owns Pos. After A divests, B
 * retries until the acquisition is notified. Finally B's update reaches A, which now receives Pos
 * only as a subscriber.
 */
package se.zalvivex.prti1516e.lrc;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeHandleValueMap;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;

/**
 * Ownership transfer between two federates and a CRC on localhost (FOM fom/RegionModule.xml,
 * object class Car, attribute Pos): B's acquisition if available is refused while A owns Pos, and
 * succeeds once A has divested it unconditionally.
 */
class OwnershipTest {

    @Test
    void divestedAttributeIsAcquiredAndItsUpdatesReachTheFormerOwner() throws Exception {
        try (LiveFederation live = new LiveFederation("OwnershipTest", "/fom/RegionModule.xml", "")) {
            ObjectClassHandle car = live.a.getObjectClassHandle("HLAobjectRoot.Car");
            AttributeHandle pos = live.a.getAttributeHandle(car, "Pos");
            AttributeHandleSet attributes = live.a.getAttributeHandleSetFactory().create();
            attributes.add(pos);
            // Both federates publish Pos so each can own it, and both subscribe so that B
            // discovers the instance and A later reflects B's update.
            live.a.publishObjectClassAttributes(car, attributes);
            live.a.subscribeObjectClassAttributes(car, attributes);
            live.b.publishObjectClassAttributes(car, attributes);
            live.b.subscribeObjectClassAttributes(car, attributes);
            ObjectInstanceHandle instance = live.a.registerObjectInstance(car);
            // B can only name the instance in requests after discovering it; pumpUntil delivers
            // that callback.
            assertTrue(live.pumpUntil(() -> !live.rb.named("discoverObjectInstance").isEmpty()), "Car discovered");
            // The registering federate owns its published attribute at once, without any callback.
            assertTrue(live.a.isAttributeOwnedByFederate(instance, pos));

            live.b.attributeOwnershipAcquisitionIfAvailable(instance, attributes);
            assertTrue(live.pumpUntil(() -> !live.rb.named("attributeOwnershipUnavailable").isEmpty()),
                    "owned by A: unavailable");
            assertFalse(live.b.isAttributeOwnedByFederate(instance, pos));

            live.a.unconditionalAttributeOwnershipDivestiture(instance, attributes);
            // The divestiture takes effect for A immediately, with no callback to wait for.
            assertFalse(live.a.isAttributeOwnedByFederate(instance, pos));
            // A's divestiture and B's request reach the CRC on two connections: until the divestiture
            // is in, the answer may still be unavailable, so B asks again.
            for (int tries = 0; tries < 10 && live.rb.named("attributeOwnershipAcquisitionNotification").isEmpty(); tries++) {
                // Counts the unavailable answers before this try. The pump below stops on a new
                // unavailable answer or on the notification, so each of up to 10 tries waits for
                // its own answer.
                int unavailable = live.rb.named("attributeOwnershipUnavailable").size();
                live.b.attributeOwnershipAcquisitionIfAvailable(instance, attributes);
                live.pumpUntil(() -> !live.rb.named("attributeOwnershipAcquisitionNotification").isEmpty()
                        || live.rb.named("attributeOwnershipUnavailable").size() > unavailable);
            }
            // Ten unavailable answers in a row end the loop without a notification and fail here.
            assertTrue(!live.rb.named("attributeOwnershipAcquisitionNotification").isEmpty(), "acquisition notified");
            assertTrue(live.b.isAttributeOwnedByFederate(instance, pos));

            AttributeHandleValueMap values = live.b.getAttributeHandleValueMapFactory().create(1);
            values.put(pos, new byte[] {0, 0, 0, 7});
            // The tag is an empty byte array.
            live.b.updateAttributeValues(instance, values, new byte[0]);
            // A's reflection shows that updates from the new owner reach the former owner through
            // its subscription.
            assertTrue(live.pumpUntil(() -> !live.ra.named("reflectAttributeValues").isEmpty()), "A reflects B's update");
        }
    }
}
