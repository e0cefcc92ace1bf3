package se.zalvivex.prti1516e.lrc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeHandleValueMap;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;

/**
 * Attribute values between two federates and a CRC on localhost (FOM fom/VehicleModule.xml: object
 * class Vehicle with Position, HLAreliable, and Speed, HLAbestEffort): A registers and updates a
 * Vehicle, B subscribes, reflects and asks A for its values.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AttributeUpdateTest {

    private static LiveFederation live;
    private static ObjectClassHandle vehicle;
    private static AttributeHandle position;
    private static AttributeHandle speed;
    private static ObjectInstanceHandle car;

    @BeforeAll
    static void start() throws Exception {
        live = new LiveFederation("AttributeUpdateTest", "/fom/VehicleModule.xml", "");
        vehicle = live.a.getObjectClassHandle("HLAobjectRoot.Vehicle");
        position = live.a.getAttributeHandle(vehicle, "Position");
        speed = live.a.getAttributeHandle(vehicle, "Speed");
        live.a.publishObjectClassAttributes(vehicle, both());
        live.b.subscribeObjectClassAttributes(vehicle, both());
        live.pump(200);
        car = live.a.registerObjectInstance(vehicle);
        assertTrue(live.pumpUntil(() -> !live.rb.named("discoverObjectInstance").isEmpty()), "Vehicle discovered");
    }

    @AfterAll
    static void stop() throws Exception {
        if (live != null) {
            live.close();
        }
    }

    private static AttributeHandleSet both() throws Exception {
        AttributeHandleSet set = live.a.getAttributeHandleSetFactory().create();
        set.add(position);
        set.add(speed);
        return set;
    }

    private static void update(String pos, String spd) throws Exception {
        AttributeHandleValueMap values = live.a.getAttributeHandleValueMapFactory().create(2);
        values.put(position, pos.getBytes());
        values.put(speed, spd.getBytes());
        live.a.updateAttributeValues(car, values, new byte[0]);
    }

    @Test
    @Order(1)
    void bestEffortValuesReachTheSubscriber() throws Exception {
        update("p1", "s1");
        assertTrue(live.pumpUntil(() -> !live.rb.named("reflectAttributeValues").isEmpty()), "reflected");
        live.pump(200);
        List<Object[]> reflected = live.rb.named("reflectAttributeValues");
        Map<AttributeHandle, byte[]> values = new HashMap<>();
        for (Object[] call : reflected) {
            values.putAll((AttributeHandleValueMap) call[2]);
        }
        assertArrayEquals("p1".getBytes(), values.get(position));
        assertArrayEquals("s1".getBytes(), values.get(speed));
    }

    @Test
    @Order(2)
    void requestedValuesOfAnObjectAndOfAClassAreProvidedByTheOwner() throws Exception {
        AttributeHandleSet wanted = live.b.getAttributeHandleSetFactory().create();
        wanted.add(position);
        live.b.requestAttributeValueUpdate(car, wanted, "object".getBytes());
        assertTrue(live.pumpUntil(() -> live.ra.named("provideAttributeValueUpdate").size() == 1), "object request provided");
        live.b.requestAttributeValueUpdate(vehicle, wanted, "class".getBytes());
        assertTrue(live.pumpUntil(() -> live.ra.named("provideAttributeValueUpdate").size() == 2), "class request provided");
        List<Object[]> provided = live.ra.named("provideAttributeValueUpdate");
        for (int i = 0; i < 2; i++) {
            assertEquals(car, provided.get(i)[1]);
            assertEquals(wanted, provided.get(i)[2]);
            assertArrayEquals((i == 0 ? "object" : "class").getBytes(), (byte[]) provided.get(i)[3]);
        }
        int reflected = live.rb.named("reflectAttributeValues").size();
        update("p2", "s2");
        assertTrue(live.pumpUntil(() -> live.rb.named("reflectAttributeValues").size() > reflected), "provided values reflected");
    }
}
