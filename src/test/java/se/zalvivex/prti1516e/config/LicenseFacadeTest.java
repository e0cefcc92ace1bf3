package se.zalvivex.prti1516e.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;
import java.util.Set;

import org.junit.jupiter.api.Test;

import se.zalvivex.prti1516e.license.Allocation;
import se.zalvivex.prti1516e.license.LicenseRestriction;

class LicenseFacadeTest {

    static final Set<Long> MODULES = Collections.singleton(12345L);

    @Test
    void limitedEditionAdmitsTwoFederates() {
        assumeTrue(LicenseFacade.isLimitedEdition(), "a licence is installed on this machine");
        assertEquals(Edition.Limited, LicenseFacade.getEdition());

        Allocation first = LicenseFacade.allocateFederate("", MODULES);
        Allocation second = LicenseFacade.allocateFederate(null, MODULES);
        Allocation third = LicenseFacade.allocateFederate("", MODULES);
        try {
            assertTrue(first.isSuccessful());
            assertTrue(second.isSuccessful());
            assertFalse(third.isSuccessful());
            assertEquals("No available pRTI federate seats", third.toString());

            first.release();
            first.release(); // a second release gives nothing back
            Allocation again = LicenseFacade.reserveNamedSlot("someone");
            assertTrue(again.isSuccessful());
            assertFalse(LicenseFacade.allocateFederate("", MODULES).isSuccessful());
            again.release();
        } finally {
            first.release();
            second.release();
            third.release();
        }
    }

    @Test
    void madeUpKeysAreRefused() {
        String key = "ABCD-EFGH-IJKL-MNOP-QRST";
        assertNull(LicenseFacade.loadKey(key));
        assertEquals("Cannot decode license string",
                LicenseFacade.verifyLicense(key, LicenseRestriction.Public, LicenseFacade.licenseCache));
    }

    @Test
    void tutorialModulesAreNotKnownHere() {
        assertFalse(LicenseFacade.allIdsValid(MODULES));
        assertTrue(LicenseFacade.allIdsValid(Collections.<Long>emptySet()));
    }

    /** A fresh copy of the program's classes, so LicenseFacade decides its edition again. */
    static Object editionOfFreshFacade() throws Exception {
        URL classes = LicenseFacade.class.getProtectionDomain().getCodeSource().getLocation();
        try (URLClassLoader loader = new URLClassLoader(new URL[] { classes }, LicenseFacadeTest.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> c = findLoadedClass(name);
                    if (c == null && name.startsWith("se.zalvivex.prti1516e.")) {
                        c = findClass(name);
                    }
                    return c != null ? c : super.loadClass(name, resolve);
                }
            }
        }) {
            return loader.loadClass(LicenseFacade.class.getName()).getMethod("getEdition").invoke(null).toString();
        }
    }

    @Test
    void serverHostCountsOnlyWhenLicenseTypeIsServer() throws Exception {
        assumeTrue(LicenseFacade.isLimitedEdition(), "a licence is installed on this machine");
        System.setProperty("CRC.license-server.host", "localhost"); // the settings editor writes it for "local" too
        try {
            System.setProperty("CRC.licenseType", "local");
            assertEquals("Limited", editionOfFreshFacade());
            System.setProperty("CRC.licenseType", "server");
            assertEquals("Normal", editionOfFreshFacade()); // seats then come only from the server's lease
        } finally {
            System.clearProperty("CRC.licenseType");
            System.clearProperty("CRC.license-server.host");
        }
    }
}
