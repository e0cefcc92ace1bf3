package se.zalvivex.prti1516e.lrc;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hla.rti1516e.OrderType;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.fdd.objects.AttributeClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.handles.DimensionHandleSetImpl;
import se.zalvivex.prti1516e.handles.TransportationTypeHandleImpl;

/**
 * Object instance rules: what the registering federate owns, the delete privilege found by name,
 * which subscriptions let a reflection through, and the passive flag a peer's hello carries.
 */
class ObjectInstanceRulesTest {

    private static final Integer ALICE = 2;
    private static final Integer BOB = 3;
    private static final Region DEFAULT_REGION = new Region(0, Collections.emptySet(), 0);

    // Ids as the FOM loader hands them out: one generator for classes and attributes, so the
    // delete privilege is not attribute 1.
    private final ObjectClass root = new ObjectClass(4, "HLAobjectRoot", null, false);
    private final AttributeClass privilege = attribute(5, "HLAprivilegeToDeleteObject", 4, 0);
    private final ObjectClass participant = new ObjectClass(52, "Participant", root, false);
    private final AttributeClass name = attribute(53, "Name", 52, 1);

    ObjectInstanceRulesTest() {
        root.addAttributeClass(privilege);
        participant.addAttributeClass(name);
    }

    private static AttributeClass attribute(int id, String name, int classId, int index) {
        return new AttributeClass(id, name, classId, index, "HLAunicodeString", false,
                TransportationTypeHandleImpl.RELIABLE, OrderType.RECEIVE, new DimensionHandleSetImpl(),
                Collections.emptyMap());
    }

    private ObjectInstance registeredBy(Integer federateId) {
        return new ObjectInstance(participant, 102, "HLA.Participant102", federateId, false);
    }

    private ObjectInstance discoveredFrom(Integer federateId) {
        AttributeHandleSetImpl published = new AttributeHandleSetImpl();
        published.addId(name.getId());
        return new ObjectInstance(participant, 102, "HLA.Participant102", federateId, published, false);
    }

    @Test
    void registeringFederateOwnsWhatItPublishesNotWhatItSubscribes() {
        participant.publish(ALICE, name);
        name.addSubscription(BOB, 52, DEFAULT_REGION, true, Double.MAX_VALUE);

        ObjectInstance instance = registeredBy(ALICE);
        assertTrue(instance.findAttributeById(name.getId()).isOwnedByMe());
        assertTrue(instance.findAttributeById(name.getId()).isOwnedByMe());
        assertFalse(instance.findAttributeById(privilege.getId()).isOwnedByMe());
        // Bob subscribes but publishes nothing: nothing of his own registration is his.
        assertFalse(registeredBy(BOB).findAttributeById(name.getId()).isOwnedByMe());
    }

    @Test
    void deletePrivilegeIsFoundByNameWhateverItsId() {
        participant.publish(ALICE, name);
        assertFalse(registeredBy(ALICE).hasPrivilegeToDelete());
        assertFalse(registeredBy(ALICE).canBeDeleted());

        participant.publish(ALICE, privilege);
        assertTrue(registeredBy(ALICE).hasPrivilegeToDelete());
        assertTrue(registeredBy(ALICE).findPrivilegeToDelete().isOwnedByMe());
    }

    @Test
    void reflectionPassesOnlyForTheReceiversSubscriptionWithARate() {
        Attribute unsubscribed = discoveredFrom(ALICE).findAttributeById(name.getId());
        assertFalse(unsubscribed.isOwnedByMe());
        assertFalse(unsubscribed.updateSubscriptionState(BOB, participant));

        // The publisher's own id does not make the receiver subscribed.
        name.addSubscription(BOB, 52, DEFAULT_REGION, true, Double.MAX_VALUE);
        assertFalse(discoveredFrom(ALICE).findAttributeById(name.getId()).updateSubscriptionState(ALICE, participant));
        // Double.MAX_VALUE is "no rate limit": subscribed.
        assertTrue(discoveredFrom(ALICE).findAttributeById(name.getId()).updateSubscriptionState(BOB, participant));

        // Rate 0 reads as not subscribed.
        name.addSubscription(BOB, 52, DEFAULT_REGION, true, 0.0);
        assertFalse(discoveredFrom(ALICE).findAttributeById(name.getId()).updateSubscriptionState(BOB, participant));
    }

    @Test
    void subscriptionFromAPeersHelloKeepsItsPassiveFlag() {
        // MyFederate.writeObjectSubscriptions writes isPassive(); readUpdates hands it on.
        name.applyUpdate(ALICE, 52, DEFAULT_REGION, false, Double.MAX_VALUE);
        name.applyUpdate(BOB, 52, DEFAULT_REGION, true, Double.MAX_VALUE);

        assertTrue(name.isSubscribed(ALICE, 52));
        assertFalse(name.isSubscribed(BOB, 52));
        assertTrue(name.hasSubscription(BOB, 52));
    }
}
