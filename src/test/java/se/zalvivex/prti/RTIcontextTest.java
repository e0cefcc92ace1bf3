/*
 * Checks the cleanup RTI.finalizeRTI does on a 1.3 context wrapping an EvolvedAdapter. A recording
 * proxy stands in for the 1516e ambassador. Two finalize calls must give exactly one resign and
 * one disconnect, and must leave the adapter with no ambassador.
 */
package se.zalvivex.prti;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import hla.rti1516e.RTIambassador;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import se.zalvivex.prti.evolvedadapter13.EvolvedAdapter;

/** finalizeRTI of a 1.3 ambassador resigns and disconnects its 1516e ambassador once; later cleanups do nothing. */
class RTIcontextTest {

    @Test
    void finalizeResignsAndDisconnectsOnceAndToleratesNoConnection() throws Exception {
        List<String> calls = new ArrayList<>();
        // The proxy records each method name with its first argument and returns null, so no
        // running RTI is needed.
        RTIambassador evolved = (RTIambassador) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { RTIambassador.class }, (proxy, method, args) -> {
                calls.add(method.getName() + (args == null ? "" : " " + args[0]));
                return null;
            });
        // Finalizing a freshly obtained ambassador that has no connection must finish without an
        // exception.
        RTI.finalizeRTI(RTI.getRTIambassador("localhost", 8989));

        EvolvedAdapter adapter = new EvolvedAdapter("localhost", 8989, 0);
        adapter.connectAmbassador(evolved);
        // This clears whatever connectAmbassador recorded, so the assertion sees only the finalize
        // calls.
        calls.clear();
        RTIcontext context = new RTIcontext(adapter);
        RTI.finalizeRTI(context);
        // The second finalize must add nothing to calls.
        RTI.finalizeRTI(context);
        assertEquals(List.of("resignFederationExecution CANCEL_THEN_DELETE_THEN_DIVEST", "disconnect"), calls);
        assertNull(adapter.getRtiAmbassador());
    }
}
