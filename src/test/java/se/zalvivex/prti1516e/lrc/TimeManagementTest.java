package se.zalvivex.prti1516e.lrc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import hla.rti1516e.CallbackModel;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.MessageRetractionHandle;
import hla.rti1516e.OrderType;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.ResignAction;
import hla.rti1516e.RtiFactoryFactory;
import hla.rti1516e.exceptions.InTimeAdvancingState;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.InvalidMessageRetractionHandle;
import hla.rti1516e.exceptions.LogicalTimeAlreadyPassed;
import hla.rti1516e.exceptions.MessageCanNoLongerBeRetracted;
import hla.rti1516e.exceptions.TimeRegulationAlreadyEnabled;
import hla.rti1516e.time.HLAinteger64TimeFactory;

import se.zalvivex.prti1516e.CrcProcess;

/**
 * Time management of the local component against a CRC on localhost (RTIexec in a child process,
 * the Limited-edition notice answered with Accept): federate A regulating with lookahead 2,
 * federate B constrained (the edition allows two federates).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TimeManagementTest {

    /** Records the time callbacks of one federate. */
    static final class Recorder implements InvocationHandler {
        volatile LogicalTime granted;
        volatile LogicalTime regulationEnabled;
        volatile LogicalTime constrainedEnabled;
        volatile MessageRetractionHandle retraction;
        final List<Object[]> received = new CopyOnWriteArrayList<>();

        FederateAmbassador ambassador() {
            return (FederateAmbassador) Proxy.newProxyInstance(FederateAmbassador.class.getClassLoader(),
                    new Class<?>[] {FederateAmbassador.class}, this);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            switch (method.getName()) {
                case "timeAdvanceGrant": granted = (LogicalTime) args[0]; break;
                case "timeRegulationEnabled": regulationEnabled = (LogicalTime) args[0]; break;
                case "timeConstrainedEnabled": constrainedEnabled = (LogicalTime) args[0]; break;
                case "requestRetraction": retraction = (MessageRetractionHandle) args[0]; break;
                case "receiveInteraction": received.add(args); break;
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == args[0];
                case "toString": return "Recorder";
                default: break;
            }
            return null;
        }
    }

    private static CrcProcess crc;
    private static RTIambassador a;
    private static RTIambassador b;
    private static final Recorder ra = new Recorder();
    private static final Recorder rb = new Recorder();
    private static HLAinteger64TimeFactory times;
    private static InteractionClassHandle horn;

    /** Evokes callbacks of both federates for the given time. */
    private static void pump(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            a.evokeMultipleCallbacks(0.01, 0.05);
            b.evokeMultipleCallbacks(0.01, 0.05);
        }
    }

    /** Evokes until the condition holds, at most 10 s. */
    private static boolean pumpUntil(java.util.function.BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            a.evokeMultipleCallbacks(0.01, 0.05);
            b.evokeMultipleCallbacks(0.01, 0.05);
        }
        return condition.getAsBoolean();
    }

    @BeforeAll
    static void startCrcAndJoin() throws Exception {
        crc = new CrcProcess("");
        String designator = "crcAddress=tcp:localhost/" + crc.port;
        URL fom = TimeManagementTest.class.getResource("/fom/VehicleModule.xml");
        a = RtiFactoryFactory.getRtiFactory().getRtiAmbassador();
        b = RtiFactoryFactory.getRtiFactory().getRtiAmbassador();
        a.connect(ra.ambassador(), CallbackModel.HLA_EVOKED, designator);
        b.connect(rb.ambassador(), CallbackModel.HLA_EVOKED, designator);
        a.createFederationExecution("TimeManagementTest", new URL[] {fom}, "HLAinteger64Time");
        a.joinFederationExecution("A", "Regulating", "TimeManagementTest");
        b.joinFederationExecution("B", "Constrained", "TimeManagementTest");
        times = (HLAinteger64TimeFactory) a.getTimeFactory();
        horn = a.getInteractionClassHandle("HLAinteractionRoot.Horn");
        a.publishInteractionClass(horn);
        b.subscribeInteractionClass(horn);
    }

    @AfterAll
    static void resignAndStop() throws Exception {
        try {
            a.resignFederationExecution(ResignAction.DELETE_OBJECTS_THEN_DIVEST);
            b.resignFederationExecution(ResignAction.DELETE_OBJECTS_THEN_DIVEST);
            a.destroyFederationExecution("TimeManagementTest");
            a.disconnect();
            b.disconnect();
        } finally {
            if (crc != null) {
                crc.close();
            }
        }
    }

    @Test
    @Order(1)
    void regulationAndConstrainedAreEnabledAndGaltFollowsLookahead() throws Exception {
        a.enableTimeRegulation(times.makeInterval(2));
        assertTrue(pumpUntil(() -> ra.regulationEnabled != null), "timeRegulationEnabled");
        assertEquals(times.makeInitial(), ra.regulationEnabled);
        b.enableTimeConstrained();
        assertTrue(pumpUntil(() -> rb.constrainedEnabled != null), "timeConstrainedEnabled");
        assertEquals(times.makeInitial(), rb.constrainedEnabled);
        // GALT of the constrained federate = A's time 0 + lookahead 2
        assertTrue(pumpUntil(() -> {
            try {
                return times.makeTime(2).equals(b.queryGALT().time);
            } catch (Exception e) {
                return false;
            }
        }), "GALT(B) reaches 2");
    }

    @Test
    @Order(2)
    void secondEnableOfRegulationIsRefused() {
        assertThrows(TimeRegulationAlreadyEnabled.class, () -> a.enableTimeRegulation(times.makeInterval(2)));
    }

    @Test
    @Order(3)
    void tarIsHeldUntilGaltPassesTheRequestedTime() throws Exception {
        b.timeAdvanceRequest(times.makeTime(5));
        pump(700);
        assertNull(rb.granted, "TAR(5) must wait while GALT(B) = 2");
        assertThrows(InTimeAdvancingState.class, () -> b.timeAdvanceRequest(times.makeTime(6)));
        a.timeAdvanceRequest(times.makeTime(10));
        assertTrue(pumpUntil(() -> rb.granted != null && ra.granted != null), "both granted");
        assertEquals(times.makeTime(10), ra.granted);
        assertEquals(times.makeTime(5), rb.granted);
        assertEquals(times.makeTime(5), b.queryLogicalTime());
    }

    @Test
    @Order(4)
    void tarNeedsGaltAboveTheTimeWhileTaraAcceptsEqual() throws Exception {
        // A at 10 with lookahead 2: GALT(B) = 12
        rb.granted = null;
        b.timeAdvanceRequest(times.makeTime(12));
        pump(700);
        assertNull(rb.granted, "TAR(12) must wait while GALT(B) = 12");
        ra.granted = null;
        a.timeAdvanceRequest(times.makeTime(11));
        assertTrue(pumpUntil(() -> rb.granted != null), "TAR(12) granted once GALT(B) = 13");
        assertEquals(times.makeTime(12), rb.granted);
        rb.granted = null;
        b.timeAdvanceRequestAvailable(times.makeTime(13));
        assertTrue(pumpUntil(() -> rb.granted != null), "TARA(13) granted with GALT(B) = 13");
        assertEquals(times.makeTime(13), rb.granted);
    }

    @Test
    @Order(5)
    void requestsInThePastAndSendsBeforeTimePlusLookaheadAreRefused() throws Exception {
        assertThrows(LogicalTimeAlreadyPassed.class, () -> b.timeAdvanceRequest(times.makeTime(4)));
        // A at 11 with lookahead 2: 12 is before 13
        assertThrows(InvalidLogicalTime.class, () -> a.sendInteraction(horn,
                a.getParameterHandleValueMapFactory().create(0), new byte[0], times.makeTime(12)));
    }

    @Test
    @Order(6)
    void nerWithNoMessageQueuedIsGrantedTheRequestedTimeOnceGaltPassesIt() throws Exception {
        // B at 13, A at 11 with lookahead 2: GALT(B) = 13
        rb.granted = null;
        b.nextMessageRequest(times.makeTime(14));
        pump(700);
        assertNull(rb.granted, "NER(14) must wait while GALT(B) = 13");
        a.timeAdvanceRequest(times.makeTime(13));
        assertTrue(pumpUntil(() -> rb.granted != null), "NER(14) granted once GALT(B) = 15");
        assertEquals(times.makeTime(14), rb.granted);
    }

    @Test
    @Order(7)
    void aRegulatingFederateMayAlsoBecomeConstrained() throws Exception {
        a.enableTimeConstrained();
        assertTrue(pumpUntil(() -> ra.constrainedEnabled != null), "timeConstrainedEnabled for A");
        ra.granted = null;
        // B is not regulating, so nothing bounds A
        a.timeAdvanceRequest(times.makeTime(20));
        assertTrue(pumpUntil(() -> ra.granted != null), "A granted");
        assertEquals(times.makeTime(20), ra.granted);
    }

    @Test
    @Order(8)
    void aRetractedMessageIsNeverDeliveredAndADeliveredOneCanNoLongerBeRetracted() throws Exception {
        // A at 20 with lookahead 2, B constrained at 14 with GALT(B) = 22
        a.changeInteractionOrderType(horn, OrderType.TIMESTAMP);
        ParameterHandleValueMap none = a.getParameterHandleValueMapFactory().create(0);
        MessageRetractionHandle retracted = a.sendInteraction(horn, none, "retracted".getBytes(), times.makeTime(25)).handle;
        MessageRetractionHandle kept = a.sendInteraction(horn, none, "kept".getBytes(), times.makeTime(26)).handle;
        a.retract(retracted);
        assertTrue(pumpUntil(() -> rb.retraction != null), "requestRetraction at B");
        assertEquals(retracted, rb.retraction);
        ra.granted = null;
        a.timeAdvanceRequest(times.makeTime(30));
        assertTrue(pumpUntil(() -> ra.granted != null), "A granted 30");
        rb.granted = null;
        b.timeAdvanceRequest(times.makeTime(28));
        assertTrue(pumpUntil(() -> rb.granted != null), "B granted 28");
        assertEquals(1, rb.received.size(), "only the kept message is delivered");
        assertEquals("kept", new String((byte[]) rb.received.get(0)[2]));
        assertThrows(MessageCanNoLongerBeRetracted.class, () -> a.retract(kept));
        // The handle B was given with the message is not one of A's sends.
        assertThrows(InvalidMessageRetractionHandle.class, () -> a.retract((MessageRetractionHandle) rb.received.get(0)[7]));
    }

    @Test
    @Order(9)
    void taraPastTheOldBoundLowersTheLookaheadAndTheBoundItGivesOthers() throws Exception {
        // A at 30 with lookahead 2 asks for 1: TARA(40) lies past 30 + 2, so A gets lookahead 1
        // and GALT(B) = 41
        a.modifyLookahead(times.makeInterval(1));
        ra.granted = null;
        a.timeAdvanceRequestAvailable(times.makeTime(40));
        assertTrue(pumpUntil(() -> ra.granted != null), "A granted 40");
        assertEquals(times.makeInterval(1), a.queryLookahead());
        assertTrue(pumpUntil(() -> {
            try {
                return b.queryGALT().time.compareTo(times.makeTime(32)) > 0;
            } catch (Exception e) {
                return false;
            }
        }), "GALT(B) moves on from 32");
        pump(300);
        assertEquals(times.makeTime(41), b.queryGALT().time);
    }
}
