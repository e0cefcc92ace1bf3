/*
 * Checks how RTIambassadorEvolvedAdapter maps the tweaked interface onto a standard 1516e
 * RTIambassador. A proxy records each call as method name and argument count, and the count shows
 * which overload the adapter chose.
 */
package se.zalvivex.prti1516e;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hla.rti1516e.RTIambassador;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class RTIambassadorEvolvedAdapterTest {

    private final List<String> calls = new ArrayList<>();

    private RTIambassadorTweaked adapter() {
        RTIambassador recorder = (RTIambassador) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { RTIambassador.class }, (proxy, method, args) -> {
                calls.add(method.getName() + "/" + (args == null ? 0 : args.length));
                return null;
            });
        return new RTIambassadorEvolvedAdapter(recorder);
    }

    @Test
    void theActiveFlagChoosesActiveOrPassiveSubscription() throws Exception {
        RTIambassadorTweaked tweaked = adapter();
        // With the active flag true and an empty designator, the call maps to the two-argument
        // plain subscribe. False with "fast" maps to the three-argument Passively variant. For
        // interactions, false picks Passively, while the region form with true keeps
        // subscribeInteractionClassWithRegions.
        tweaked.subscribeObjectClassAttributes(null, null, true, "");
        tweaked.subscribeObjectClassAttributes(null, null, false, "fast");
        tweaked.subscribeInteractionClass(null, false);
        tweaked.subscribeInteractionClassWithRegions(null, true, null);
        assertEquals(List.of("subscribeObjectClassAttributes/2", "subscribeObjectClassAttributesPassively/3",
            "subscribeInteractionClassPassively/1", "subscribeInteractionClassWithRegions/2"), calls);
    }

    @Test
    void oneFomModuleIsPassedAsAnArrayOfOne() throws Exception {
        // The single URL goes into an array, so the 1516e call receives three arguments: name,
        // array and time type.
        adapter().createFederationExecution("F", new java.net.URL("file:/fom.xml"), "HLAfloat64Time");
        assertEquals(List.of("createFederationExecution/3"), calls);
    }
}
