package se.zalvivex.prti1516e.hla4;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hla.rti1516_202X.AttributeHandle;
import hla.rti1516_202X.AttributeHandleSet;
import hla.rti1516_202X.AttributeHandleValueMap;
import hla.rti1516_202X.CallbackModel;
import hla.rti1516_202X.FederateAmbassador;
import hla.rti1516_202X.FederateHandle;
import hla.rti1516_202X.InteractionClassHandle;
import hla.rti1516_202X.ObjectClassHandle;
import hla.rti1516_202X.ObjectInstanceHandle;
import hla.rti1516_202X.RTIambassador;
import hla.rti1516_202X.ResignAction;
import hla.rti1516_202X.RtiConfiguration;
import hla.rti1516_202X.RtiFactoryFactory;
import hla.rti1516_202X.encoding.*;
import hla.rti1516_202X.time.HLAfloat64Interval;
import hla.rti1516_202X.time.HLAfloat64Time;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

import se.zalvivex.prti1516e.CrcProcess;
import se.zalvivex.prti1516e.handles.DimensionHandleImpl;
import se.zalvivex.prti1516e.handles.MessageRetractionHandleImplHla4;
import se.zalvivex.prti1516e.handles.RegionHandleImpl;
import se.zalvivex.prti1516e.hla4.encoding.PitchEncoderFactory;

/** An HLA 4 and a 1516e federate in one federation of an RTIexec child process (as lrc/LiveFederation). */
class Hla4FederationTest {

    private final EncoderFactory enc = PitchEncoderFactory.getInstance();
    private final List<String> reflected4 = new ArrayList<>();
    private final List<String> reflectedE = new ArrayList<>();

    /** A callback recorder for either API: keeps "discovered" for each discoverObjectInstance and the decoded Name of each reflectAttributeValues. */
    private <T> T recorder(Class<T> api, List<String> reflected) {
        return api.cast(Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[] {api}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == args[0];
                case "toString": return "recorder";
                case "discoverObjectInstance":
                    synchronized (reflected) {
                        reflected.add("discovered");
                    }
                    return null;
                case "reflectAttributeValues":
                    for (Object value : ((Map<?, ?>) args[1]).values()) {
                        HLAunicodeString name = enc.createHLAunicodeString();
                        name.decode((byte[]) value);
                        synchronized (reflected) {
                            reflected.add(name.getValue());
                        }
                    }
                    return null;
                case "timeAdvanceGrant":
                    synchronized (reflected) {
                        reflected.add(String.valueOf(args[0]));
                    }
                    return null;
                default: return null;
            }
        }));
    }

    private static <E extends DataElement> void roundTrip(E sent, E fresh, Function<E, Object> value) throws Exception {
        fresh.decode(sent.toByteArray());
        assertEquals(value.apply(sent), value.apply(fresh), sent.toString());
    }

    @Test
    void hla4And1516eFederatesReflectEachOthersNameAndTheHandleAndTimeCodersRoundTrip() throws Exception {
        try (CrcProcess crc = new CrcProcess("")) {
            int port = crc.port;

            URL[] fom = { new File("examples/fom/Chat.xml").toURI().toURL() };
            RTIambassador rti4 = RtiFactoryFactory.getRtiFactory().getRtiAmbassador();
            hla.rti1516e.RTIambassador rtiE = hla.rti1516e.RtiFactoryFactory.getRtiFactory().getRtiAmbassador();
            rti4.connect(recorder(FederateAmbassador.class, reflected4), CallbackModel.HLA_EVOKED,
                    new RtiConfiguration("", "localhost:" + port, ""));
            rtiE.connect(recorder(hla.rti1516e.FederateAmbassador.class, reflectedE), hla.rti1516e.CallbackModel.HLA_EVOKED,
                    "crcAddress=localhost:" + port);
            rti4.createFederationExecution("Hla4Chat", fom);
            FederateHandle me4 = rti4.joinFederationExecution("Four", "Hla4", "Hla4Chat", fom);
            rtiE.joinFederationExecution("Evolved", "1516e", "Hla4Chat", fom);

            ObjectClassHandle participant4 = rti4.getObjectClassHandle("HLAobjectRoot.Participant");
            AttributeHandle name4 = rti4.getAttributeHandle(participant4, "Name");
            AttributeHandleSet set4 = rti4.getAttributeHandleSetFactory().create();
            set4.add(name4);
            rti4.publishObjectClassAttributes(participant4, set4);
            rti4.subscribeObjectClassAttributes(participant4, set4);
            hla.rti1516e.ObjectClassHandle participantE = rtiE.getObjectClassHandle("HLAobjectRoot.Participant");
            hla.rti1516e.AttributeHandle nameE = rtiE.getAttributeHandle(participantE, "Name");
            hla.rti1516e.AttributeHandleSet setE = rtiE.getAttributeHandleSetFactory().create();
            setE.add(nameE);
            rtiE.publishObjectClassAttributes(participantE, setE);
            rtiE.subscribeObjectClassAttributes(participantE, setE);

            ObjectInstanceHandle object4 = rti4.registerObjectInstance(participant4);
            hla.rti1516e.ObjectInstanceHandle objectE = rtiE.registerObjectInstance(participantE);
            // Updates are sent once each discovered the other's object, so each has the other's subscription.
            pump(rti4, rtiE, 1);
            AttributeHandleValueMap values4 = rti4.getAttributeHandleValueMapFactory().create(1);
            values4.put(name4, enc.createHLAunicodeString("Four").toByteArray());
            rti4.updateAttributeValues(object4, values4, null);
            hla.rti1516e.AttributeHandleValueMap valuesE = rtiE.getAttributeHandleValueMapFactory().create(1);
            valuesE.put(nameE, enc.createHLAunicodeString("Evolved").toByteArray());
            rtiE.updateAttributeValues(objectE, valuesE, null);

            pump(rti4, rtiE, 2);
            assertEquals(List.of("discovered", "Evolved"), reflected4);
            assertEquals(List.of("discovered", "Four"), reflectedE);

            // The handle and time coders decode through the joined HLA 4 ambassador's factories.
            InteractionClassHandle message = rti4.getInteractionClassHandle("HLAinteractionRoot.Message");
            HLAfloat64Time ten = (HLAfloat64Time) rti4.getTimeFactory().decodeTime(new byte[] {0x40, 0x24, 0, 0, 0, 0, 0, 0}, 0);
            HLAfloat64Interval two = (HLAfloat64Interval) rti4.getTimeFactory().decodeInterval(new byte[] {0x40, 0, 0, 0, 0, 0, 0, 0}, 0);
            roundTrip(enc.createHLAfederateHandle(rti4, me4), enc.createHLAfederateHandle(rti4), HLAfederateHandle::getValue);
            roundTrip(enc.createHLAobjectClassHandle(rti4, participant4), enc.createHLAobjectClassHandle(rti4), HLAobjectClassHandle::getValue);
            roundTrip(enc.createHLAattributeHandle(rti4, name4), enc.createHLAattributeHandle(rti4), HLAattributeHandle::getValue);
            roundTrip(enc.createHLAobjectInstanceHandle(rti4, object4), enc.createHLAobjectInstanceHandle(rti4), HLAobjectInstanceHandle::getValue);
            roundTrip(enc.createHLAinteractionClassHandle(rti4, message), enc.createHLAinteractionClassHandle(rti4), HLAinteractionClassHandle::getValue);
            roundTrip(enc.createHLAparameterHandle(rti4, rti4.getParameterHandle(message, "Text")), enc.createHLAparameterHandle(rti4), HLAparameterHandle::getValue);
            roundTrip(enc.createHLAdimensionHandle(rti4, DimensionHandleImpl.intern(3)), enc.createHLAdimensionHandle(rti4), HLAdimensionHandle::getValue);
            roundTrip(enc.createHLAregionHandle(rti4, new RegionHandleImpl(258)), enc.createHLAregionHandle(rti4), HLAregionHandle::getValue);
            roundTrip(enc.createHLAmessageRetractionHandle(rti4, new MessageRetractionHandleImplHla4(7, ten)),
                    enc.createHLAmessageRetractionHandle(rti4), r -> r.getValue() + " " + ((MessageRetractionHandleImplHla4) r.getValue()).getTime());
            roundTrip(enc.createHLAlogicalTime(rti4, ten), enc.<HLAfloat64Time, HLAfloat64Interval>createHLAlogicalTime(rti4), HLAlogicalTime::getValue);
            roundTrip(enc.<HLAfloat64Time, HLAfloat64Interval>createHLAlogicalTimeInterval(rti4, two),
                    enc.<HLAfloat64Time, HLAfloat64Interval>createHLAlogicalTimeInterval(rti4), HLAlogicalTimeInterval::getValue);

            rti4.resignFederationExecution(ResignAction.DELETE_OBJECTS_THEN_DIVEST);
            rtiE.resignFederationExecution(hla.rti1516e.ResignAction.DELETE_OBJECTS_THEN_DIVEST);
            rti4.destroyFederationExecution("Hla4Chat");
            rti4.disconnect();
            rtiE.disconnect();
        }
    }

    @Test
    void anHla4FederateJoinsAnInteger64FederationAndIsGrantedTheIntegerTimeItAskedFor() throws Exception {
        try (CrcProcess crc = new CrcProcess("")) {
            URL[] fom = { new File("examples/fom/Chat.xml").toURI().toURL() };
            RTIambassador rti4 = RtiFactoryFactory.getRtiFactory().getRtiAmbassador();
            rti4.connect(recorder(FederateAmbassador.class, reflected4), CallbackModel.HLA_EVOKED,
                    new RtiConfiguration("", "localhost:" + crc.port, ""));
            rti4.createFederationExecution("Hla4Integer", fom, "HLAinteger64Time");
            rti4.joinFederationExecution("Four", "Hla4", "Hla4Integer", fom);
            rti4.timeAdvanceRequest(rti4.getTimeFactory().decodeTime(new byte[] {0, 0, 0, 0, 0, 0, 0, 5}, 0));
            long end = System.currentTimeMillis() + 10000;
            while (reflected4.isEmpty() && System.currentTimeMillis() < end) {
                rti4.evokeMultipleCallbacks(0.01, 0.05);
            }
            assertEquals(List.of("HLAinteger64Time<5>"), reflected4);

            rti4.resignFederationExecution(ResignAction.DELETE_OBJECTS_THEN_DIVEST);
            rti4.destroyFederationExecution("Hla4Integer");
            rti4.disconnect();
        }
    }

    /** Evokes both federates' callbacks until each has recorded count callbacks, for at most 10 s. */
    private void pump(RTIambassador rti4, hla.rti1516e.RTIambassador rtiE, int count) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while ((reflected4.size() < count || reflectedE.size() < count) && System.currentTimeMillis() < end) {
            rti4.evokeMultipleCallbacks(0.01, 0.05);
            rtiE.evokeMultipleCallbacks(0.01, 0.05);
        }
    }
}
