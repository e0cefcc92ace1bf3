package se.zalvivex.prti1516e.lrc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeHandleValueMap;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.OrderType;
import hla.rti1516e.ParameterHandle;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RtiFactoryFactory;
import hla.rti1516e.encoding.HLAunicodeString;
import hla.rti1516e.exceptions.CouldNotOpenFDD;
import hla.rti1516e.exceptions.InteractionClassNotPublished;
import hla.rti1516e.exceptions.NameNotFound;
import hla.rti1516e.exceptions.ObjectInstanceNotKnown;
import hla.rti1516e.time.HLAinteger64TimeFactory;

import se.zalvivex.prti1516e.handles.ObjectInstanceHandleImpl;

/**
 * Support services, MOM and time-stamped delivery between two federates and a CRC on localhost
 * (FOM fom/RegionModule.xml: object class Car with a time-stamp ordered attribute, interaction
 * Ping with a time-stamp ordered parameter, dimension X).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ServicesTest {

    private static LiveFederation live;
    private static HLAinteger64TimeFactory times;
    private static ObjectClassHandle car;
    private static AttributeHandle pos;
    private static InteractionClassHandle ping;
    private static ParameterHandle n;

    @BeforeAll
    static void start() throws Exception {
        live = new LiveFederation("ServicesTest", "/fom/RegionModule.xml", "");
        times = (HLAinteger64TimeFactory) live.a.getTimeFactory();
        car = live.a.getObjectClassHandle("HLAobjectRoot.Car");
        pos = live.a.getAttributeHandle(car, "Pos");
        ping = live.a.getInteractionClassHandle("HLAinteractionRoot.Ping");
        n = live.a.getParameterHandle(ping, "N");
    }

    @AfterAll
    static void stop() throws Exception {
        if (live != null) {
            live.close();
        }
    }

    private static ParameterHandleValueMap ping(int value) throws Exception {
        ParameterHandleValueMap map = live.a.getParameterHandleValueMapFactory().create(1);
        map.put(n, new byte[] {0, 0, 0, (byte) value});
        return map;
    }

    @Test
    @Order(1)
    void momFederateObjectOfTheOtherFederateIsDiscovered() throws Exception {
        ObjectClassHandle federateClass = live.b.getObjectClassHandle("HLAobjectRoot.HLAmanager.HLAfederate");
        AttributeHandleSet attributes = live.b.getAttributeHandleSetFactory().create();
        attributes.add(live.b.getAttributeHandle(federateClass, "HLAfederateName"));
        live.b.subscribeObjectClassAttributes(federateClass, attributes);
        assertTrue(live.pumpUntil(() -> !live.rb.named("discoverObjectInstance").isEmpty()), "HLAfederate discovered");
        assertEquals(federateClass, live.rb.named("discoverObjectInstance").get(0)[2]);
        live.b.unsubscribeObjectClass(federateClass);
    }

    @Test
    @Order(2)
    void supportServicesMapNamesAndHandlesBothWays() throws Exception {
        assertEquals("HLAobjectRoot.Car", live.a.getObjectClassName(car));
        assertEquals("Pos", live.a.getAttributeName(car, pos));
        assertEquals("HLAinteractionRoot.Ping", live.a.getInteractionClassName(ping));
        assertEquals("N", live.a.getParameterName(ping, n));
        assertEquals(OrderType.TIMESTAMP, live.a.getOrderType("TimeStamp"));
        assertEquals("HLAbestEffort", live.a.getTransportationTypeName(live.a.getTransportationTypeHandle("HLAbestEffort")));
        assertEquals("X", live.a.getDimensionName(live.a.getDimensionHandle("X")));
        assertEquals(100, live.a.getDimensionUpperBound(live.a.getDimensionHandle("X")));
        assertEquals(live.a.getObjectClassHandle("HLAobjectRoot.Car"), live.b.getObjectClassHandle("HLAobjectRoot.Car"));
    }

    @Test
    @Order(2)
    void laterJoinerFindsTheEarlierFederateByName() throws Exception {
        FederateHandle handleOfA = live.b.getFederateHandle("A");
        assertEquals(live.a.getFederateHandle("A"), handleOfA);
        assertEquals("A", live.b.getFederateName(handleOfA));
    }

    @Test
    @Order(2)
    void evokeMultipleCallbacksEvokesForTheMinimumTimeOnly() throws Exception {
        live.pump(200);
        long start = System.nanoTime();
        assertFalse(live.b.evokeMultipleCallbacks(0.1, 2.0), "nothing pending");
        long idle = (System.nanoTime() - start) / 1_000_000;
        live.b.reserveObjectInstanceName("Evoked");
        Thread.sleep(200);
        start = System.nanoTime();
        assertTrue(live.b.evokeMultipleCallbacks(0.1, 2.0), "reservation answer delivered");
        long busy = (System.nanoTime() - start) / 1_000_000;
        assertTrue(idle >= 100 && idle < 1000 && busy >= 100 && busy < 1000, idle + " ms idle, " + busy + " ms busy");
        assertEquals(1, live.rb.named("objectInstanceNameReservationSucceeded").size());
    }

    @Test
    @Order(3)
    void unknownNamesAndUnpublishedSendsGiveTheStandardExceptions() {
        assertThrows(NameNotFound.class, () -> live.a.getObjectClassHandle("HLAobjectRoot.Nope"));
        assertThrows(NameNotFound.class, () -> live.a.getAttributeHandle(car, "Nope"));
        assertThrows(NameNotFound.class, () -> live.a.getDimensionHandle("Nope"));
        assertThrows(InteractionClassNotPublished.class, () -> live.b.sendInteraction(ping, ping(1), null));
    }

    @Test
    @Order(3)
    void aTransportationTypeQueryForAnUnknownInstanceThrowsObjectInstanceNotKnown() {
        ObjectInstanceHandle unknown = new ObjectInstanceHandleImpl(999999);
        assertThrows(ObjectInstanceNotKnown.class, () -> live.a.queryAttributeTransportationType(unknown, pos));
    }

    @Test
    @Order(3)
    void aCreateWhoseModuleCannotBeOpenedLeavesTheNameFree() throws Exception {
        URL missing = new URL("file:/nonexistent/Missing.xml");
        assertThrows(CouldNotOpenFDD.class, () -> live.a.createFederationExecution("Retried", new URL[] {missing}, "HLAinteger64Time"));
        live.a.createFederationExecution("Retried", new URL[] {ServicesTest.class.getResource("/fom/RegionModule.xml")}, "HLAinteger64Time");
        live.a.destroyFederationExecution("Retried");
    }

    @Test
    @Order(4)
    void timeStampedMessagesWaitForTheGrantAndArriveInTimeOrder() throws Exception {
        live.a.enableTimeRegulation(times.makeInterval(2));
        assertTrue(live.pumpUntil(() -> !live.ra.named("timeRegulationEnabled").isEmpty()), "regulating");
        live.b.enableTimeConstrained();
        assertTrue(live.pumpUntil(() -> !live.rb.named("timeConstrainedEnabled").isEmpty()), "constrained");
        AttributeHandleSet attributes = live.a.getAttributeHandleSetFactory().create();
        attributes.add(pos);
        live.a.publishInteractionClass(ping);
        live.a.publishObjectClassAttributes(car, attributes);
        live.b.subscribeInteractionClass(ping);
        live.b.subscribeObjectClassAttributes(car, attributes);
        live.pump(300);
        ObjectInstanceHandle instance = live.a.registerObjectInstance(car);
        assertTrue(live.pumpUntil(() -> !live.rb.named("discoverObjectInstance").isEmpty()), "Car discovered");

        // sent out of time order: 5, 4, 3, then an update at 4
        for (int t = 5; t >= 3; t--) {
            live.a.sendInteraction(ping, ping(t), new byte[0], times.makeTime(t));
        }
        AttributeHandleValueMap values = live.a.getAttributeHandleValueMapFactory().create(1);
        values.put(pos, "p4".getBytes());
        live.a.updateAttributeValues(instance, values, new byte[0], times.makeTime(4));
        live.pump(500);
        assertTrue(live.rb.named("receiveInteraction").isEmpty(), "no TSO delivery before a time request");

        // NER(8) with the first message at 3 (GALT(B) = 12 once A is at 10): granted at 3
        live.a.timeAdvanceRequest(times.makeTime(10));
        live.b.nextMessageRequest(times.makeTime(8));
        assertTrue(live.pumpUntil(() -> !live.rb.named("timeAdvanceGrant").isEmpty()), "NER granted");
        assertEquals(times.makeTime(3), live.rb.named("timeAdvanceGrant").get(0)[1]);
        assertEquals(1, live.rb.named("receiveInteraction").size());

        // TAR(8) delivers the rest in time order, then grants 8
        live.b.timeAdvanceRequest(times.makeTime(8));
        assertTrue(live.pumpUntil(() -> live.rb.named("timeAdvanceGrant").size() == 2), "TAR granted");
        assertEquals(times.makeTime(8), live.rb.named("timeAdvanceGrant").get(1)[1]);
        List<Object[]> received = live.rb.named("receiveInteraction");
        assertEquals(3, received.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(OrderType.TIMESTAMP, received.get(i)[4]);
            assertEquals(times.makeTime(3 + i), received.get(i)[6]);
            assertArrayEquals(new byte[] {0, 0, 0, (byte) (3 + i)}, ((ParameterHandleValueMap) received.get(i)[2]).get(n));
        }
        List<Object[]> reflected = live.rb.named("reflectAttributeValues");
        assertEquals(1, reflected.size());
        assertEquals(times.makeTime(4), reflected.get(0)[6]);
        List<String> order = live.rb.names();
        assertTrue(order.lastIndexOf("receiveInteraction") < order.lastIndexOf("timeAdvanceGrant"), "grant after the messages");
        assertFalse(order.indexOf("reflectAttributeValues") < order.indexOf("timeAdvanceGrant"), "update at 4 after the grant at 3");
    }

    @Test
    @Order(5)
    void momFederationReportsTheMimDesignatorOfTheFederation() throws Exception {
        ObjectClassHandle federationClass = live.b.getObjectClassHandle("HLAobjectRoot.HLAmanager.HLAfederation");
        AttributeHandle mim = live.b.getAttributeHandle(federationClass, "HLAMIMdesignator");
        AttributeHandleSet attributes = live.b.getAttributeHandleSetFactory().create();
        attributes.add(mim);
        live.b.subscribeObjectClassAttributes(federationClass, attributes);
        live.b.requestAttributeValueUpdate(federationClass, attributes, new byte[0]);
        assertTrue(live.pumpUntil(() -> live.rb.named("reflectAttributeValues").stream()
                .anyMatch(call -> ((AttributeHandleValueMap) call[2]).containsKey(mim))), "HLAMIMdesignator reflected");
        HLAunicodeString designator = RtiFactoryFactory.getRtiFactory().getEncoderFactory().createHLAunicodeString();
        for (Object[] call : live.rb.named("reflectAttributeValues")) {
            if (((AttributeHandleValueMap) call[2]).containsKey(mim)) {
                designator.decode(((AttributeHandleValueMap) call[2]).get(mim));
            }
        }
        assertEquals("HLAstandardMIM.xml", designator.getValue());
        live.b.unsubscribeObjectClass(federationClass);
    }
}
