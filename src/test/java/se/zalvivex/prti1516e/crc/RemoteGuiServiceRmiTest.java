/*
 * Exports a remote GUI service over a proxy CRC model and calls it through its RMI stub. The
 * federation data must therefore be marshalled to reach the caller, as it would for a remote GUI.
 */
package se.zalvivex.prti1516e.crc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;
import java.util.Map;

import org.junit.jupiter.api.Test;

import se.zalvivex.prti1516e.model.ModelCRC;
import se.zalvivex.prti1516e.model.ModelFederation;
import se.zalvivex.prti1516e.remotemodel.FederationData;
import se.zalvivex.prti1516e.remotemodel.RemoteGuiService;

/** A remote GUI reads the CRC's federations over RMI (the call goes through the exported stub). */
class RemoteGuiServiceRmiTest {

    /**
     * Builds a dynamic proxy for a model interface. A method named in the map returns the mapped
     * value. Any other method returns false, zero, an empty array or null by return type. Zeros
     * are needed because a proxy handler returning null for a primitive return type throws
     * NullPointerException.
     */
    private static <T> T model(Class<T> type, Map<String, Object> values) {
        return type.cast(Proxy.newProxyInstance(RemoteGuiServiceRmiTest.class.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            if (values.containsKey(m.getName())) return values.get(m.getName());
            if (m.getReturnType() == boolean.class) return false;
            if (m.getReturnType() == int.class) return 0;
            if (m.getReturnType() == long.class) return 0L;
            // An empty array rather than null, so code that loops over a returned array needs no
            // null check.
            if (m.getReturnType().isArray()) return Array.newInstance(m.getReturnType().getComponentType(), 0);
            return null;
        }));
    }

    @Test
    void federationsReachARemoteGui() throws Exception {
        ModelFederation federation = model(ModelFederation.class, Map.of("getName", "Fed1", "getStartTime", 42L));
        ModelCRC crc = model(ModelCRC.class, Map.of("getFederations", new ModelFederation[] {federation}));
        RemoteGuiServiceImpl service = new RemoteGuiServiceImpl(0, null, crc);
        try {
            // toStub gives the exported stub, so the call goes through RMI marshalling rather than
            // straight to the object. It fails unless the service was already exported when it was
            // built.
            RemoteGuiService remote = (RemoteGuiService) RemoteObject.toStub(service);
            FederationData[] federations = remote.getFederations();
            assertEquals(1, federations.length);
            // The name is read from the private field by reflection.
            java.lang.reflect.Field name = FederationData.class.getDeclaredField("_name");
            name.setAccessible(true);
            assertEquals("Fed1", name.get(federations[0]));
        } finally {
            // The forced unexport in finally releases the exported object even when an assertion
            // fails.
            UnicastRemoteObject.unexportObject(service, true);
        }
    }
}
