/*
 * Checks the short constants of CrcMessages by reflection: no two constants may share a value, and
 * the direction of each message must match its range.
 */
package se.zalvivex.prti1516e.protocol;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The CRC<->LRC service codes: one meaning per code, LRC->CRC below 200, CRC->LRC from 200. */
class CrcMessagesTest {
    /**
     * Looked up with getField, so each name must be a public field of CrcMessages, and each must
     * be 200 or above.
     */
    private static final String[] TO_LRC = {"GALT", "TIME_REGULATION_ENABLED", "ANNOUNCE_SYNC_POINT", "FEDERATION_HEARTBEAT",
            "INSTANCES_REMOVED", "REQUEST", "FEDERATE_RESIGNED", "PAUSE", "RESUME", "FOM_MODULE_REPORT"};

    @Test
    void everyCodeIsUsedOnce() throws Exception {
        // Maps each code to the first field holding it; a non-null result from put means a second
        // field has the same code.
        Map<Short, String> seen = new HashMap<>();
        for (Field f : CrcMessages.class.getDeclaredFields()) {
            // Only static short fields count as codes, and getShort(null) can read them because
            // they are static.
            if (f.getType() == short.class && Modifier.isStatic(f.getModifiers())) {
                String before = seen.put(f.getShort(null), f.getName());
                assertNull(before, f.getName() + " shares its code with " + before);
            }
        }
    }

    @Test
    void directionFollowsTheRange() throws Exception {
        for (String name : TO_LRC) {
            assertTrue(CrcMessages.class.getField(name).getShort(null) >= 200, name);
        }
        // Spot-checks three LRC-to-CRC codes on the other side of the boundary.
        assertTrue(CrcMessages.HELLO < 200 && CrcMessages.JOIN < 200 && CrcMessages.SET_TIMES < 200);
    }
}
