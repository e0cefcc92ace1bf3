/*
 * Checks that FederateAmbassadorAdapterHla4 turns 1516e callbacks into calls on an HLA 4
 * FederateAmbassador. A dynamic proxy stands in for the HLA 4 federate and records each method
 * name and argument array in call order. When built as failing, the proxy instead throws the HLA 4
 * FederateInternalError. The adapter must surface that as the 1516e FederateInternalError with the
 * same message.
 */
package se.zalvivex.prti1516e.hla4;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hla.rti1516_202X.FederateAmbassador;
import hla.rti1516e.exceptions.FederateInternalError;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import se.zalvivex.prti1516e.handles.AttributeHandleImpl;
import se.zalvivex.prti1516e.handles.ObjectClassHandleImpl;
import se.zalvivex.prti1516e.handles.ObjectInstanceHandleImpl;

class FederateAmbassadorAdapterHla4Test {

    /**
     * Argument arrays of each proxied call in call order; names holds the matching method names at
     * the same positions.
     */
    private final List<Object[]> received = new ArrayList<>();
    private final List<String> names = new ArrayList<>();

    private FederateAmbassadorAdapterHla4 adapter(boolean failing) {
        // Every proxied method returns null, which is what void callbacks give back.
        FederateAmbassador hla4 = (FederateAmbassador) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { FederateAmbassador.class }, (proxy, method, args) -> {
                if (failing) {
                    throw new hla.rti1516_202X.exceptions.FederateInternalError("federate failed");
                }
                names.add(method.getName());
                received.add(args);
                return null;
            });
        return new FederateAmbassadorAdapterHla4(hla4, new EvolvedHla4ConverterImpl(null));
    }

    @Test
    void discoveryWithoutProducerReachesTheHla4CallbackWithNoProducer() throws Exception {
        ObjectInstanceHandleImpl object = new ObjectInstanceHandleImpl(7);
        ObjectClassHandleImpl objectClass = new ObjectClassHandleImpl(3);

        adapter(false).discoverObjectInstance(object, objectClass, "Tank1");

        assertEquals(List.of("discoverObjectInstance"), names);
        Object[] args = received.get(0);
        assertSame(object, args[0]);
        assertSame(objectClass, args[1]);
        assertEquals("Tank1", args[2]);
        // The 1516e call names no producing federate, so the fourth HLA 4 argument is null.
        assertNull(args[3]);
    }

    @Test
    void oneAttributeBecomesASetOfOne() throws Exception {
        AttributeHandleImpl attribute = AttributeHandleImpl.fromId(4);

        adapter(false).attributeIsNotOwned(new ObjectInstanceHandleImpl(7), attribute);

        // The second argument of the HLA 4 call is a set that holds just the one attribute.
        Set<?> attributes = (Set<?>) received.get(0)[1];
        assertEquals(1, attributes.size());
        assertTrue(attributes.contains(attribute));
    }

    @Test
    void aFailingHla4FederateIsReportedAsTheEvolvedFederateInternalError() {
        // The proxy throws the HLA 4 exception; the caller sees the 1516e type carrying the same
        // message.
        FederateInternalError e = assertThrows(FederateInternalError.class,
            () -> adapter(true).announceSynchronizationPoint("ReadyToRun", new byte[0]));
        assertEquals("federate failed", e.getMessage());
    }
}
