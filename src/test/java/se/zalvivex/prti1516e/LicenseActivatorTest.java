/*
 * Drives the LicenseActivator command line and the LicenseModel behind its window with a made-up
 * key, which every path must refuse. run captures what main prints by swapping System.out, and it
 * restores the original stream even if main throws.
 */
package se.zalvivex.prti1516e;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class LicenseActivatorTest {

    static final String MADE_UP_KEY = "ABCD-EFGH-IJKL-MNOP-QRST";

    static String run(String... args) {
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush makes output reach the buffer before it is read.
        System.setOut(new PrintStream(out, true));
        try {
            LicenseActivator.main(args);
        } finally {
            System.setOut(original);
        }
        return out.toString();
    }

    @Test
    void madeUpKeyIsNotDecodedNorStored() {
        assertTrue(run("decode", MADE_UP_KEY).contains("Failed to decode license string"));
        // Every command that takes a key, including primary with -y, must report the decode
        // failure.
        assertTrue(run("primary", MADE_UP_KEY, "-y").contains("Failed to decode license string"));
        assertTrue(run("addon", MADE_UP_KEY).contains("Failed to decode license string"));
        assertTrue(run("verify", MADE_UP_KEY).contains("Failed to decode license string"));
    }

    @Test
    void badArgumentsAreReported() {
        // A missing key, a non-numeric id and an unknown command each print their own message. No
        // arguments at all prints usage naming the list command.
        assertTrue(run("primary").contains("Missing parameter: licenseString"));
        assertTrue(run("remove", "x").contains("Invalid parameter: id"));
        assertTrue(run("frobnicate").contains("Unknown command: frobnicate"));
        assertTrue(run().contains("LicenseActivator list"));
    }

    @Test
    void activatorWindowModelRefusesMadeUpKeys() {
        LicenseModel model = new LicenseModel();
        // initialize runs before any of the check methods are used.
        model.initialize();
        assertEquals("Incorrect or malformed license key", model.checkNewKey(MADE_UP_KEY).getMessage());
        assertTrue(model.checkAddonKey(MADE_UP_KEY).isFailure());
        assertEquals("Incorrect or malformed license key", model.checkAddonKeyStrict(MADE_UP_KEY).getMessage());
        // A key that cannot be read is described as the empty string.
        assertEquals("", model.describeLicenseKey(MADE_UP_KEY));
        assertFalse(model.verifyChallenge(181263, 2));
    }
}
