package se.zalvivex.prti1516e;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeHandleValueMap;
import hla.rti1516e.exceptions.RTIinternalError;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

import se.zalvivex.prti1516e.handles.HandleHelperEvolved;

/** The packed buffers a C++ host sends are unpacked into the 1516e arguments, field by field. */
class RTIambassadorC2007Test {

    private final List<Object[]> calls = new ArrayList<>();

    private static byte[] pack(Object... fields) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (Object field : fields) {
            if (field instanceof Integer) {
                out.writeInt((Integer) field);
            } else if (field instanceof String) {
                out.writeInt(((String) field).length());
                out.writeChars((String) field);
            } else {
                out.write((byte[]) field);
            }
        }
        return bytes.toByteArray();
    }

    private RTIambassadorC2007 bridge() throws Throwable {
        RTIambassadorC2007 bridge = new RTIambassadorC2007(pack(1, "crcPort=8989"));
        Field tweaked = RTIambassadorC2007.class.getDeclaredField("_rtiAmbassadorTweaked");
        tweaked.setAccessible(true);
        tweaked.set(bridge, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { RTIambassadorTweaked.class },
            (proxy, method, args) -> { calls.add(args); return null; }));
        return bridge;
    }

    private static Set<Integer> ids(AttributeHandleSet set) {
        Set<Integer> ids = new TreeSet<>();
        for (AttributeHandle handle : set) {
            ids.add(HandleHelperEvolved.externalizeAttributeHandle(handle));
        }
        return ids;
    }

    @Test
    void subscribeAndUpdateBuffersDecodeInOrder() throws Throwable {
        RTIambassadorC2007 bridge = bridge();
        bridge.subscribeObjectClassAttributes_OCH_AHS_Z_S(pack(7, 2, 3, 4, 0, "r\u00e9"));
        Object[] subscribe = calls.get(0);
        assertEquals(7, HandleHelperEvolved.externalizeObjectClassHandle((hla.rti1516e.ObjectClassHandle) subscribe[0]));
        assertEquals(Set.of(3, 4), ids((AttributeHandleSet) subscribe[1]));
        assertFalse((Boolean) subscribe[2]);
        assertEquals("r\u00e9", subscribe[3]);

        bridge.updateAttributeValues_OIH_AHVM_BX(pack(9, 1, 3, 2, new byte[] { 5, 6 }, 1, new byte[] { 'T' }));
        Object[] update = calls.get(1);
        assertEquals(9, HandleHelperEvolved.externalizeObjectInstanceHandle((hla.rti1516e.ObjectInstanceHandle) update[0]));
        AttributeHandleValueMap values = (AttributeHandleValueMap) update[1];
        assertEquals(1, values.size());
        assertArrayEquals(new byte[] { 5, 6 }, values.get(HandleHelperEvolved.makeAttributeHandle(3)));
        assertArrayEquals(new byte[] { 'T' }, (byte[]) update[2]);
    }

    @Test
    void aCppHostFederateIsRefusedAtJoinByTheLimitedEditionsLicence() throws Throwable {
        try (CrcProcess crc = new CrcProcess("")) {
            RTIambassadorC2007 bridge = new RTIambassadorC2007(pack(0));
            String fom = new File("examples/fom/Chat.xml").getAbsolutePath();
            bridge.connect_FA_CM_S(pack(1, 1, "crcAddress=localhost:" + crc.port));
            bridge.createFederationExecution_S_URLX_S(pack("CppLicence", 1, fom, "HLAfloat64Time"));
            RTIinternalError refused = assertThrows(RTIinternalError.class,
                () -> bridge.joinFederationExecution_S_S_S_URLX(pack("CppHost", "CppHostExample", "CppLicence", 1, fom)));
            assertTrue(refused.getMessage().startsWith("Current license does not cover C++ API"), refused.getMessage());
            bridge.destroyFederationExecution_S(pack("CppLicence"));
            bridge.disconnect();
        }
    }
}
