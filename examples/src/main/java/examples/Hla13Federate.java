/*
 * Runs one HLA 1.3 federate through a fixed sequence: connect to the CRC, create the federation or
 * accept that it already exists, and join with a Callbacks instance. It then looks up handles,
 * declares interest, sends one interaction, and ticks until the time is up. Last, it resigns,
 * tries to destroy the federation and finalizes the ambassador. tick is the point where the 1.3
 * API hands out queued callbacks, so every printed callback line comes from inside the tick loop.
 * Outgoing and incoming values share the HLAunicodeString layout through encode and decode.
 */
package examples;

import hla.rti.AttributeHandleSet;
import hla.rti.FederateAmbassador;
import hla.rti.FederatesCurrentlyJoined;
import hla.rti.FederationExecutionAlreadyExists;
import hla.rti.RTIambassador;
import hla.rti.ReceivedInteraction;
import hla.rti.ReflectedAttributes;
import hla.rti.ResignAction;
import hla.rti.SuppliedParameters;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import se.zalvivex.prti.RTI;

/**
 * An HLA 1.3 federate over the 1.3 adapter: creates (or finds) the federation with the FED file
 * examples/fom/Chat.fed, joins, subscribes Participant.Name and Message, sends one Message and prints
 * the callbacks it gets while ticking. Values are HLAunicodeStrings, as ExampleFederate sends them.
 *
 * Usage: Hla13Federate [federation] [crcHost:port] [seconds]
 */
public class Hla13Federate {

    public static void main(String[] args) throws Exception {
        String federation = args.length > 0 ? args[0] : "ChatFederation";
        // The address is split at ':', so crc[0] is the host and crc[1] the port. An address
        // without a colon leaves crc with one element, and reading crc[1] then throws
        // ArrayIndexOutOfBoundsException.
        String[] crc = (args.length > 1 ? args[1] : "localhost:8989").split(":");
        // A third argument that is not a number throws NumberFormatException before any connection
        // is made.
        int seconds = args.length > 2 ? Integer.parseInt(args[2]) : 5;

        RTIambassador rti = RTI.getRTIambassador(crc[0], Integer.parseInt(crc[1]));
        try {
            // The FED path is relative, so it resolves only when the working directory contains
            // examples/fom.
            rti.createFederationExecution(federation, new File("examples/fom/Chat.fed").toURI().toURL());
            System.out.println("Created " + federation);
        } catch (FederationExecutionAlreadyExists e) {
            System.out.println(federation + " exists already");
        }
        // The returned int is this federate's handle. The Callbacks instance receives every later
        // callback.
        int federate = rti.joinFederationExecution("Hla13Federate", federation, new Callbacks());
        System.out.println("Joined " + federation + " as federate " + federate);

        // Handles in the 1.3 API are plain ints, and an attribute handle is looked up relative to
        // its class handle.
        int participant = rti.getObjectClassHandle("HLAobjectRoot.Participant");
        AttributeHandleSet attributes = RTI.attributeHandleSetFactory().create();
        attributes.add(rti.getAttributeHandle("Name", participant));
        rti.subscribeObjectClassAttributes(participant, attributes);
        int message = rti.getInteractionClassHandle("HLAinteractionRoot.Message");
        rti.subscribeInteractionClass(message);
        // Publishing the class must come before the sendInteraction call below, or the RTI refuses
        // the send.
        rti.publishInteractionClass(message);

        // Room for the one Text parameter set below.
        SuppliedParameters parameters = RTI.suppliedParametersFactory().create(1);
        parameters.add(rti.getParameterHandle("Text", message), encode("hello from HLA 1.3"));
        // The empty array is the user-supplied tag. No time is given, so the interaction goes out
        // in receive order.
        rti.sendInteraction(message, parameters, new byte[0]);

        // The 1000L forces long arithmetic; for example, 5 seconds puts end 5000 ms from now.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            // Each tick may wait between 0.1 and 0.5 seconds for callbacks, so the loop can run up
            // to about half a second past end.
            rti.tick(0.1, 0.5);
        }
        // This action deletes objects the federate owns and releases its attributes as it leaves.
        rti.resignFederationExecution(ResignAction.DELETE_OBJECTS_AND_RELEASE_ATTRIBUTES);
        System.out.println("Resigned");
        // Destroying fails with FederatesCurrentlyJoined while any other federate is still joined.
        // That case is only reported.
        try {
            rti.destroyFederationExecution(federation);
            System.out.println("Destroyed " + federation);
        } catch (FederatesCurrentlyJoined e) {
            System.out.println(federation + " not destroyed: " + e.getMessage());
        }
        RTI.finalizeRTI(rti);
    }

    /** HLAunicodeString: a 4-byte big-endian length, then the UTF-16BE characters. */
    static byte[] encode(String s) {
        byte[] chars = s.getBytes(StandardCharsets.UTF_16BE);
        // The count is s.length() in UTF-16 units, not in bytes. For "Hi" the result is 8 bytes:
        // 00 00 00 02 00 48 00 69.
        return ByteBuffer.allocate(4 + chars.length).putInt(s.length()).put(chars).array();
    }

    static String decode(byte[] value) {
        // The 4-byte count is skipped, not checked, and the remaining bytes are read as UTF-16BE.
        // Values shorter than 4 bytes print as their size, for example "<2 bytes>".
        return value.length < 4 ? "<" + value.length + " bytes>"
            : new String(value, 4, value.length - 4, StandardCharsets.UTF_16BE);
    }

    /**
     * Turns each callback into one printed line.
     */
    static class Callbacks implements FederateAmbassador {
        public void discoverObjectInstance(int theObject, int theObjectClass, String objectName) {
            System.out.println("Callback: discoverObjectInstance " + theObject + " class " + theObjectClass + " " + objectName);
        }

        public void reflectAttributeValues(int theObject, ReflectedAttributes theAttributes, byte[] tag) {
            StringBuilder line = new StringBuilder("Callback: reflectAttributeValues " + theObject);
            try {
                // The loop runs over the reflected handle/value pairs. If the indexed getters
                // throw the checked 1.3 ArrayIndexOutOfBounds, the line keeps the pairs already
                // appended and adds the exception.
                for (int i = 0; i < theAttributes.size(); i++) {
                    line.append(' ').append(theAttributes.getAttributeHandle(i)).append('=').append(decode(theAttributes.getValue(i)));
                }
            } catch (hla.rti.ArrayIndexOutOfBounds e) {
                line.append(' ').append(e);
            }
            System.out.println(line);
        }

        public void receiveInteraction(int interactionClass, ReceivedInteraction theInteraction, byte[] tag) {
            StringBuilder line = new StringBuilder("Callback: receiveInteraction " + interactionClass);
            try {
                for (int i = 0; i < theInteraction.size(); i++) {
                    // Same pattern as the reflection: parameter handle, then its value decoded as
                    // a string.
                    line.append(' ').append(theInteraction.getParameterHandle(i)).append('=').append(decode(theInteraction.getValue(i)));
                }
            } catch (hla.rti.ArrayIndexOutOfBounds e) {
                line.append(' ').append(e);
            }
            System.out.println(line);
        }

        public void removeObjectInstance(int theObject, byte[] tag) {
            System.out.println("Callback: removeObjectInstance " + theObject);
        }
    }
}
