/*
 * Starts a CRC through CrcProcess and drives two federates against it from the test thread: a 1.3
 * one through the adapter and a 1516e one through the standard factory. Both get callbacks only
 * when asked for them, so one loop alternates evokeMultipleCallbacks and tick until the 1.3 side
 * records a reflection or ten seconds pass. The 1.3 callbacks append to a list that is asserted as
 * a whole. That checks the handles, that discovery came before reflection, and that nothing else
 * arrived.
 */
package se.zalvivex.prti;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import hla.rti.AttributeHandleSet;
import hla.rti.FederateAmbassador;
import hla.rti.FederationExecutionAlreadyExists;
import hla.rti.InvalidResignAction;
import hla.rti.NameNotFound;
import hla.rti.ReceivedInteraction;
import hla.rti.ReflectedAttributes;
import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleValueMap;
import hla.rti1516e.CallbackModel;
import hla.rti1516e.NullFederateAmbassador;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.ResignAction;
import hla.rti1516e.RtiFactory;
import hla.rti1516e.RtiFactoryFactory;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

import se.zalvivex.prti1516e.CrcProcess;

/**
 * An HLA 1.3 federate from RTI.getRTIambassador creates a federation with a FED file and joins it;
 * a 1516e federate joins the same federation, registers a Participant and updates its Name; the
 * 1.3 federate discovers it and reflects the Name through tick(), with int handles.
 */
class Hla13AdapterTest {

    @Test
    void hla13FederateJoinsWithFedFileAndReflectsA1516eUpdate() throws Exception {
        // try-with-resources closes the CRC even when an assertion fails. Its port is where both
        // federates connect.
        try (CrcProcess crc = new CrcProcess("")) {
            int port = crc.port;

            List<String> seen = new CopyOnWriteArrayList<>();
            hla.rti.RTIambassador rti13 = RTI.getRTIambassador("localhost", port);
            URL fed = new File("examples/fom/Chat.fed").toURI().toURL();
            rti13.createFederationExecution("Chat13", fed);
            // A second create under the same name must fail with the 1.3 exception.
            assertThrows(FederationExecutionAlreadyExists.class, () -> rti13.createFederationExecution("Chat13", fed));
            rti13.joinFederationExecution("Hla13Federate", "Chat13", new FederateAmbassador() {
                public void discoverObjectInstance(int theObject, int theObjectClass, String objectName) {
                    seen.add("discover " + theObject + " " + theObjectClass);
                }

                public void reflectAttributeValues(int theObject, ReflectedAttributes theAttributes, byte[] tag) {
                    try {
                        byte[] value = theAttributes.getValue(0);
                        // Only the first attribute is read. Its value is decoded as an
                        // HLAunicodeString by skipping the 4-byte count.
                        seen.add("reflect " + theObject + " " + theAttributes.getAttributeHandle(0) + " "
                            + new String(value, 4, value.length - 4, StandardCharsets.UTF_16BE));
                    } catch (hla.rti.ArrayIndexOutOfBounds e) {
                        seen.add(e.toString());
                    }
                }

                public void receiveInteraction(int interactionClass, ReceivedInteraction theInteraction, byte[] tag) {
                }

                public void removeObjectInstance(int theObject, byte[] tag) {
                }
            });
            // An unknown class name must map to the 1.3 NameNotFound.
            assertThrows(NameNotFound.class, () -> rti13.getObjectClassHandle("HLAobjectRoot.NoSuchClass"));
            // 0 is rejected as a resign action, and the federate stays joined, as its later resign
            // and destroy show.
            assertThrows(InvalidResignAction.class, () -> rti13.resignFederationExecution(0));
            int participant13 = rti13.getObjectClassHandle("HLAobjectRoot.Participant");
            int name13 = rti13.getAttributeHandle("Name", participant13);
            AttributeHandleSet attributes = RTI.attributeHandleSetFactory().create();
            attributes.add(name13);
            // Subscribing before the 1516e federate registers and updates is what lets discovery
            // and reflection reach the 1.3 side.
            rti13.subscribeObjectClassAttributes(participant13, attributes);

            RtiFactory factory = RtiFactoryFactory.getRtiFactory();
            RTIambassador alice = factory.getRtiAmbassador();
            // With HLA_EVOKED, Alice's callbacks run only inside evokeMultipleCallbacks in the
            // loop below.
            alice.connect(new NullFederateAmbassador(), CallbackModel.HLA_EVOKED, "crcAddress=localhost:" + port);
            // Alice joins the federation the 1.3 side created, with federate type Chat and no
            // extra FOM modules.
            alice.joinFederationExecution("Alice", "Chat", "Chat13");
            ObjectClassHandle participant = alice.getObjectClassHandle("HLAobjectRoot.Participant");
            AttributeHandle name = alice.getAttributeHandle(participant, "Name");
            hla.rti1516e.AttributeHandleSet published = alice.getAttributeHandleSetFactory().create();
            published.add(name);
            alice.publishObjectClassAttributes(participant, published);
            ObjectInstanceHandle instance = alice.registerObjectInstance(participant);
            AttributeHandleValueMap values = alice.getAttributeHandleValueMapFactory().create(1);
            values.put(name, factory.getEncoderFactory().createHLAunicodeString("Alice").toByteArray());
            // A single update with Name = "Alice" as an HLAunicodeString should produce exactly
            // one discover and one reflect on the 1.3 side.
            alice.updateAttributeValues(instance, values, new byte[0]);

            long end = System.currentTimeMillis() + 10000;
            // Both federates are pumped each round, each waiting at most 0.05 s. The loop ends at
            // the first reflect entry or after 10 s.
            while (seen.stream().noneMatch(s -> s.startsWith("reflect")) && System.currentTimeMillis() < end) {
                alice.evokeMultipleCallbacks(0.01, 0.05);
                rti13.tick(0.01, 0.05);
            }
            // The 1.3 instance handle is the second word of the first entry, "discover <handle>
            // <class>". An empty list gives "?", so the assertion still fails with readable
            // output.
            String instance13 = seen.isEmpty() ? "?" : seen.get(0).split(" ")[1];
            // The instance handle must be the same in both entries, and the class and attribute
            // handles must equal the ones the 1.3 lookups returned.
            assertEquals(List.of("discover " + instance13 + " " + participant13, "reflect " + instance13 + " " + name13 + " Alice"), seen);

            // Alice resigns and disconnects first, so that no one but the 1.3 federate is joined;
            // after it resigns too, the destroy can succeed.
            alice.resignFederationExecution(ResignAction.DELETE_OBJECTS_THEN_DIVEST);
            alice.disconnect();
            rti13.resignFederationExecution(hla.rti.ResignAction.DELETE_OBJECTS_AND_RELEASE_ATTRIBUTES);
            rti13.destroyFederationExecution("Chat13");
            RTI.finalizeRTI(rti13);
        }
    }
}
