package examples;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeHandleValueMap;
import hla.rti1516e.CallbackModel;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.ParameterHandle;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.ResignAction;
import hla.rti1516e.RtiFactory;
import hla.rti1516e.RtiFactoryFactory;
import hla.rti1516e.encoding.EncoderFactory;
import hla.rti1516e.encoding.HLAunicodeString;
import hla.rti1516e.exceptions.FederatesCurrentlyJoined;
import hla.rti1516e.exceptions.FederationExecutionAlreadyExists;
import hla.rti1516e.exceptions.FederationExecutionDoesNotExist;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Map;

/**
 * An example federate, playing the part of a federate program that loads the local RTI component:
 * connects to a running RTIexec, creates (or finds) a federation with its own FOM module, publishes
 * and subscribes an object class and an interaction class, registers and updates an object, sends
 * an interaction and prints the callbacks it gets. It asks for the values of each object it
 * discovers (requestAttributeValueUpdate) and answers provideAttributeValueUpdate with its Name.
 *
 * Usage: ExampleFederate [name] [federation] [crcHost:port] [seconds]
 */
public class ExampleFederate {
    private final EncoderFactory encoders;
    private final RTIambassador rti;
    private ParameterHandle textParameter;
    private ParameterHandle senderParameter;
    private AttributeHandle nameAttribute;
    private ObjectInstanceHandle me;
    private AttributeHandleValueMap myValues;

    ExampleFederate(RtiFactory factory) throws Exception {
        rti = factory.getRtiAmbassador();
        encoders = factory.getEncoderFactory();
    }

    public static void main(String[] args) throws Exception {
        String name = args.length > 0 ? args[0] : "Federate";
        String federation = args.length > 1 ? args[1] : "ChatFederation";
        String crc = args.length > 2 ? args[2] : "localhost:8989";
        int seconds = args.length > 3 ? Integer.parseInt(args[3]) : 5;
        RtiFactory factory = RtiFactoryFactory.getRtiFactory();
        System.out.println("Using " + factory.rtiName() + " " + factory.rtiVersion());
        new ExampleFederate(factory).run(name, federation, crc, seconds);
    }

    void run(String name, String federation, String crc, int seconds) throws Exception {
        URL fom = new File("examples/fom/Chat.xml").toURI().toURL();
        FederateAmbassador callbacks = (FederateAmbassador) Proxy.newProxyInstance(
                FederateAmbassador.class.getClassLoader(), new Class<?>[] { FederateAmbassador.class },
                (proxy, method, args) -> { printCallback(method, args); answer(method, args); return null; });
        rti.connect(callbacks, CallbackModel.HLA_IMMEDIATE, "crcAddress=" + crc);
        try {
            rti.createFederationExecution(federation, new URL[] { fom });
            System.out.println("Created " + federation);
        } catch (FederationExecutionAlreadyExists e) {
            System.out.println(federation + " exists already");
        }
        rti.joinFederationExecution(name, "ExampleFederate", federation, new URL[] { fom });
        System.out.println("Joined " + federation + " as " + name);

        ObjectClassHandle participant = rti.getObjectClassHandle("HLAobjectRoot.Participant");
        nameAttribute = rti.getAttributeHandle(participant, "Name");
        AttributeHandleSet attributes = rti.getAttributeHandleSetFactory().create();
        attributes.add(nameAttribute);
        rti.publishObjectClassAttributes(participant, attributes);
        rti.subscribeObjectClassAttributes(participant, attributes);

        InteractionClassHandle message = rti.getInteractionClassHandle("HLAinteractionRoot.Message");
        textParameter = rti.getParameterHandle(message, "Text");
        senderParameter = rti.getParameterHandle(message, "Sender");
        rti.publishInteractionClass(message);
        rti.subscribeInteractionClass(message);

        myValues = rti.getAttributeHandleValueMapFactory().create(1);
        myValues.put(nameAttribute, encoders.createHLAunicodeString(name).toByteArray());
        me = rti.registerObjectInstance(participant);
        rti.updateAttributeValues(me, myValues, null);

        for (int i = 1; i <= seconds; i++) {
            Thread.sleep(1000);
            ParameterHandleValueMap parameters = rti.getParameterHandleValueMapFactory().create(2);
            parameters.put(textParameter, encoders.createHLAunicodeString("hello " + i).toByteArray());
            parameters.put(senderParameter, encoders.createHLAunicodeString(name).toByteArray());
            rti.sendInteraction(message, parameters, null);
        }

        rti.resignFederationExecution(ResignAction.DELETE_OBJECTS_THEN_DIVEST);
        System.out.println("Resigned");
        try {
            rti.destroyFederationExecution(federation);
            System.out.println("Destroyed " + federation);
        } catch (FederatesCurrentlyJoined | FederationExecutionDoesNotExist e) {
            System.out.println(federation + " not destroyed: " + e.getMessage());
        }
        rti.disconnect();
    }

    private String decode(byte[] bytes) {
        try {
            HLAunicodeString text = encoders.createHLAunicodeString();
            text.decode(bytes);
            return text.getValue();
        } catch (Exception e) {
            return "<" + bytes.length + " bytes>";
        }
    }

    /** Asks for the Name of a discovered object; gives its own Name when asked for it. */
    private void answer(Method method, Object[] args) throws Exception {
        if (method.getName().equals("discoverObjectInstance")) {
            AttributeHandleSet wanted = rti.getAttributeHandleSetFactory().create();
            wanted.add(nameAttribute);
            rti.requestAttributeValueUpdate((ObjectInstanceHandle) args[0], wanted, null);
        } else if (method.getName().equals("provideAttributeValueUpdate") && args[0].equals(me)) {
            rti.updateAttributeValues(me, myValues, null);
        }
    }

    /** Prints each callback with its arguments; attribute and parameter values are decoded as strings. */
    private void printCallback(Method method, Object[] args) {
        StringBuilder line = new StringBuilder(method.getName());
        for (Object arg : args == null ? new Object[0] : args) {
            line.append(' ');
            if (arg instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) arg).entrySet()) {
                    Object key = entry.getKey();
                    String label = key.equals(nameAttribute) ? "Name" : key.equals(textParameter) ? "Text"
                            : key.equals(senderParameter) ? "Sender" : String.valueOf(key);
                    line.append(label).append('=').append(decode((byte[]) entry.getValue())).append(' ');
                }
            } else if (arg instanceof byte[]) {
                line.append('[').append(((byte[]) arg).length).append(" bytes]");
            } else {
                line.append(arg);
            }
        }
        System.out.println("Callback: " + line);
    }
}
