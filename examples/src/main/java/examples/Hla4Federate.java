/*
 * Runs an HLA 4 federate that publishes and subscribes both the Participant Name and the Message
 * interaction. main picks the RTI through RtiFactoryFactory and passes the factory to the
 * constructor, which takes the ambassador and the encoder factory from it. run then connects,
 * creates or finds the federation, joins and declares. It loops once per second, updating Name and
 * sending a Message, and finally resigns and disconnects. Callbacks are not written out method by
 * method: a dynamic proxy routes every FederateAmbassador call to printCallback. printCallback
 * labels values by comparing them with the handle fields that run fills in.
 */
package examples;

import hla.rti1516_202X.AttributeHandle;
import hla.rti1516_202X.AttributeHandleSet;
import hla.rti1516_202X.AttributeHandleValueMap;
import hla.rti1516_202X.CallbackModel;
import hla.rti1516_202X.FederateAmbassador;
import hla.rti1516_202X.InteractionClassHandle;
import hla.rti1516_202X.ObjectClassHandle;
import hla.rti1516_202X.ObjectInstanceHandle;
import hla.rti1516_202X.ParameterHandle;
import hla.rti1516_202X.ParameterHandleValueMap;
import hla.rti1516_202X.RTIambassador;
import hla.rti1516_202X.ResignAction;
import hla.rti1516_202X.RtiConfiguration;
import hla.rti1516_202X.RtiFactory;
import hla.rti1516_202X.RtiFactoryFactory;
import hla.rti1516_202X.encoding.EncoderFactory;
import hla.rti1516_202X.encoding.HLAunicodeString;
import hla.rti1516_202X.exceptions.FederatesCurrentlyJoined;
import hla.rti1516_202X.exceptions.FederationExecutionAlreadyExists;
import hla.rti1516_202X.exceptions.FederationExecutionDoesNotExist;
import hla.rti1516_202X.exceptions.RTIinternalError;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Map;

/**
 * ExampleFederate written against the HLA 4 API (hla.rti1516_202X): same Chat FOM, registers a
 * Participant and updates its Name once a second (so a federate joining later reflects it too),
 * sends a Message each second and prints the callbacks it gets.
 *
 * Usage: Hla4Federate [name] [federation] [crcHost:port] [seconds]
 */
public class Hla4Federate {
    /**
     * Used by run to encode values and by decode to read callback values.
     */
    private final EncoderFactory encoders;
    private final RTIambassador rti;
    /**
     * These three handles are set in run after joining. Until then they are null, and a key
     * compared with them is not equal, so printCallback shows its raw handle.
     */
    private ParameterHandle textParameter;
    private ParameterHandle senderParameter;
    private AttributeHandle nameAttribute;

    Hla4Federate(RtiFactory factory) throws Exception {
        // The ambassador and the encoder factory must come from the same RtiFactory.
        rti = factory.getRtiAmbassador();
        encoders = factory.getEncoderFactory();
    }

    public static void main(String[] args) throws Exception {
        String name = args.length > 0 ? args[0] : "Federate4";
        String federation = args.length > 1 ? args[1] : "ChatFederation";
        String crc = args.length > 2 ? args[2] : "localhost:8989";
        int seconds = args.length > 3 ? Integer.parseInt(args[3]) : 5;
        RtiFactory factory = RtiFactoryFactory.getRtiFactory();
        System.out.println("Using " + factory.rtiName() + " " + factory.rtiVersion() + " (HLA 4)");
        new Hla4Federate(factory).run(name, federation, crc, seconds);
    }

    void run(String name, String federation, String crc, int seconds) throws Exception {
        URL fom = new File("examples/fom/Chat.xml").toURI().toURL();
        // Every FederateAmbassador call, whatever its name, becomes printCallback(method, args)
        // and is answered with null, the value a void callback returns.
        FederateAmbassador callbacks = (FederateAmbassador) Proxy.newProxyInstance(
                FederateAmbassador.class.getClassLoader(), new Class<?>[] { FederateAmbassador.class },
                (proxy, method, args) -> { printCallback(method, args); return null; });
        // HLA_IMMEDIATE lets callbacks arrive without evoke calls, which is why the loop below
        // only sleeps. The crc string is passed as the RTI address.
        rti.connect(callbacks, CallbackModel.HLA_IMMEDIATE, new RtiConfiguration("", crc, ""));
        try {
            rti.createFederationExecution(federation, new URL[] { fom });
            System.out.println("Created " + federation);
        } catch (FederationExecutionAlreadyExists | RTIinternalError e) {
            // the adapter hands each 1516e exception on as RTIinternalError (its cause)
            System.out.println(federation + " not created: " + e.getMessage());
        }
        // The join also passes the FOM and uses "Hla4Federate" as the federate type; name is the
        // federate name.
        rti.joinFederationExecution(name, "Hla4Federate", federation, new URL[] { fom });
        System.out.println("Joined " + federation + " as " + name);

        ObjectClassHandle participant = rti.getObjectClassHandle("HLAobjectRoot.Participant");
        nameAttribute = rti.getAttributeHandle(participant, "Name");
        AttributeHandleSet attributes = rti.getAttributeHandleSetFactory().create();
        attributes.add(nameAttribute);
        // Publishing Name is required before registerObjectInstance and updateAttributeValues
        // below. Subscribing to the same set lets other Participants' Names arrive as callbacks.
        rti.publishObjectClassAttributes(participant, attributes);
        rti.subscribeObjectClassAttributes(participant, attributes);

        InteractionClassHandle message = rti.getInteractionClassHandle("HLAinteractionRoot.Message");
        textParameter = rti.getParameterHandle(message, "Text");
        senderParameter = rti.getParameterHandle(message, "Sender");
        rti.publishInteractionClass(message);
        rti.subscribeInteractionClass(message);

        // One instance serves the whole run and is deleted by the resign action at the end.
        ObjectInstanceHandle me = rti.registerObjectInstance(participant);
        // i runs from 1 to seconds; with 3 it sends "hello 1" to "hello 3". A value of 0 or less
        // sends nothing and goes straight to resigning.
        for (int i = 1; i <= seconds; i++) {
            // A fresh map each round, sized for the single Name value.
            AttributeHandleValueMap values = rti.getAttributeHandleValueMapFactory().create(1);
            values.put(nameAttribute, encoders.createHLAunicodeString(name).toByteArray());
            // The null tag and absent timestamp send the update in receive order.
            rti.updateAttributeValues(me, values, null);
            // The sleep sits between the update and the interaction, so the loop lasts about
            // seconds seconds.
            Thread.sleep(1000);
            // Sized for the Text and Sender parameters.
            ParameterHandleValueMap parameters = rti.getParameterHandleValueMapFactory().create(2);
            parameters.put(textParameter, encoders.createHLAunicodeString("hello " + i).toByteArray());
            parameters.put(senderParameter, encoders.createHLAunicodeString(name).toByteArray());
            rti.sendInteraction(message, parameters, null);
        }

        // Objects this federate registered are deleted before it leaves.
        rti.resignFederationExecution(ResignAction.DELETE_OBJECTS_THEN_DIVEST);
        System.out.println("Resigned");
        try {
            rti.destroyFederationExecution(federation);
            System.out.println("Destroyed " + federation);
        } catch (FederatesCurrentlyJoined | FederationExecutionDoesNotExist | RTIinternalError e) {
            System.out.println(federation + " not destroyed: " + e.getMessage());
        }
        // Ends the connection made by connect; it follows the resign.
        rti.disconnect();
    }

    private String decode(byte[] bytes) {
        try {
            // A new HLAunicodeString for each call. Any value that fails to decode, such as a
            // non-string attribute, is shown as its size instead.
            HLAunicodeString text = encoders.createHLAunicodeString();
            text.decode(bytes);
            return text.getValue();
        } catch (Exception e) {
            return "<" + bytes.length + " bytes>";
        }
    }

    /** Prints each callback with its arguments; attribute and parameter values are decoded as strings. */
    private void printCallback(Method method, Object[] args) {
        StringBuilder line = new StringBuilder(method.getName());
        // A reflective proxy receives null args for a method without parameters, hence the empty
        // array.
        for (Object arg : args == null ? new Object[0] : args) {
            line.append(' ');
            // Handle-to-bytes maps are printed entry by entry. Each value is cast to byte[] and
            // decoded as a string.
            if (arg instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) arg).entrySet()) {
                    Object key = entry.getKey();
                    // The three known handles print with their FOM names; any other key prints
                    // through String.valueOf.
                    String label = key.equals(nameAttribute) ? "Name" : key.equals(textParameter) ? "Text"
                            : key.equals(senderParameter) ? "Sender" : String.valueOf(key);
                    line.append(label).append('=').append(decode((byte[]) entry.getValue())).append(' ');
                }
            } else if (arg instanceof byte[]) {
                // Other byte arrays, such as tags, show only their length.
                line.append('[').append(((byte[]) arg).length).append(" bytes]");
            } else {
                line.append(arg);
            }
        }
        System.out.println("Callback: " + line);
    }
}
