/*
 * Tests LicenseDatabase seat allocation on licences added with addLicense. A LicenseContext stub
 * decides every verification check, and the results are read back through getLicenseInfo. It
 * covers seats drawn from several public licences and given back on release, all-or-nothing
 * allocation on a shortfall, and the shared failure results, which are compared by identity with
 * assertSame. A refused check both returns its reason and marks the licence Failed, and embedded
 * licences are listed but give no seats.
 */
package se.zalvivex.prti1516e.license;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class LicenseDatabaseTest {

    /** A context that answers every check with the same result (null = usable). */
    static LicenseContext context(final String result) {
        // All four checks answer with the same value, so one non-null string makes whichever check
        // the database runs fail with exactly that text.
        return new LicenseContext() {
            @Override public String serverError(long dongleNumber) { return result; }
            @Override public String dongleUnusableError(long dongleNumber) { return result; }
            @Override public String dongleOnlyError(long dongleNumber) { return result; }
            @Override public String dongleFlag256Error(long dongleNumber) { return result; }
        };
    }

    /** A lease-style record, as ServerLicenseManager registers one. */
    static License record(int seats, Date expiry) {
        License license = new License();
        // The tests later call seatsInUse with this same string, "user".
        license.featureName = "user";
        license.totalSeats = (short) seats;
        // Tests that expect seats pass new Date(0), and the expiry test passes new Date(1000) to
        // get LICENSE_EXPIRED.
        license.expiry = expiry;
        return license;
    }

    static int seatsInUse(LicenseDatabase database, String user) {
        // Adds up getSeatsInUse over every listed licence whose user matches, so seats taken from
        // several licences count together. For example, 5 seats split over "a" and "b" give 5
        // whatever the split.
        int inUse = 0;
        for (License2 info : database.getLicenseInfo()) {
            if (info.getUser().equals(user)) inUse += info.getSeatsInUse();
        }
        return inUse;
    }

    @Test
    void seatsAreTakenAcrossPublicLicensesAndGivenBack() {
        LicenseDatabase database = new LicenseDatabase();
        database.addLicense("a", context(null), record(3, new Date(0)), LicenseRestriction.Public, false, true, LicenseType.LicenseServer, "Pending");
        database.addLicense("b", context(null), record(4, new Date(0)), LicenseRestriction.Public, false, true, LicenseType.LicenseServer, "Pending");

        // 5 seats is more than "a" (3) or "b" (4) holds alone but less than their 7 together, so
        // success shows that one allocation draws from both licences.
        Allocation allocation = database.allocatePublicSeats(0, 5, null);
        assertTrue(allocation.isSuccessful());
        assertEquals(5, allocation.getSeats());
        assertEquals(5, seatsInUse(database, "user"));

        // Release gives back every seat of the allocation on all licences it touched, so usage
        // returns to 0.
        allocation.release();
        assertEquals(0, seatsInUse(database, "user"));
    }

    @Test
    void shortfallTakesNothing() {
        LicenseDatabase database = new LicenseDatabase();
        database.addLicense("a", context(null), record(3, new Date(0)), LicenseRestriction.Public, false, true, LicenseType.LicenseServer, "Pending");

        // Asking for 4 seats when 3 exist returns NOT_ENOUGH_SEATS, and usage stays 0, so none of
        // the 3 seats are taken.
        assertSame(LicenseDatabase.NOT_ENOUGH_SEATS, database.allocatePublicSeats(0, 4, null));
        assertEquals(0, seatsInUse(database, "user"));
        // canAllocate applies the same limit without taking anything: 4 against 3 is false, and 3
        // against 3 is true.
        assertFalse(database.canAllocate(4));
        assertTrue(database.canAllocate(3));
    }

    @Test
    void noLicensesMeansNoSeats() {
        // An empty database answers with NO_LICENSES, even when asked for the licence with the
        // empty name.
        assertSame(LicenseDatabase.NO_LICENSES, new LicenseDatabase().allocateSeats("", 0, 1, null));
    }

    @Test
    void expiredLicenseGivesNoSeats() {
        LicenseDatabase database = new LicenseDatabase();
        database.addLicense("a", context(null), record(3, new Date(1000)), LicenseRestriction.Public, false, true, LicenseType.Primary, "New");

        assertSame(LicenseDatabase.LICENSE_EXPIRED, database.allocateSeats("a", 0, 1, null));
    }

    @Test
    void missingFeatureGivesNoSeats() {
        LicenseDatabase database = new LicenseDatabase();
        database.addLicense("a", context(null), record(3, new Date(0)), LicenseRestriction.Public, false, true, LicenseType.LicenseServer, "New");

        // The same licence asked with 512 instead of 0 answers NO_FEATURES instead of seats.
        assertSame(LicenseDatabase.NO_FEATURES, database.allocateSeats("a", 512, 1, null));
    }

    @Test
    void refusedVerificationGivesTheReasonAndMarksTheLicenseFailed() {
        LicenseDatabase database = new LicenseDatabase();
        database.addLicense("lsaLease", context("Lease not granted"), record(2, new Date(0)), LicenseRestriction.Public, false, true, LicenseType.LicenseServer, "Pending");

        // The context refuses with "Lease not granted". The failed allocation carries that text in
        // toString, and the licence's status changes from "Pending" to "Failed" and it becomes
        // invalid.
        Allocation allocation = database.allocateSeats("lsaLease", 0, 1, null);
        assertFalse(allocation.isSuccessful());
        assertEquals("Lease not granted", allocation.toString());
        List<License2> infos = database.getLicenseInfo();
        assertEquals("Failed", infos.get(0).getInfo());
        assertFalse(infos.get(0).isValid());
    }

    @Test
    void restrictedEmbeddedFeaturesAreListedButNeverAllocated() {
        LicenseDatabase database = new LicenseDatabase();
        database.addEmbeddedLicense("feature");
        // Adding the same embedded feature twice gives one listed entry with 2 seats, not two
        // entries.
        database.addEmbeddedLicense("feature");

        List<License2> infos = database.getLicenseInfo();
        assertEquals(1, infos.size());
        assertEquals(LicenseType.Embedded, infos.get(0).getType());
        assertEquals(2, infos.get(0).getSeats());
        // Even with that entry listed, allocateAnySeats finds no licence to draw from.
        assertSame(LicenseDatabase.NO_LICENSES, database.allocateAnySeats(1));
    }
}
