/*
 * Keeps the license entries that grant federate seats, keyed by license key string, and hands out
 * seats as Allocation objects whose release gives the seats back. A seat request tries the named
 * entry first, then the Public entries in sorted order, taking part of the request from each until
 * it is met. Before an entry gives seats it must pass the hardware-lock checks of a
 * LicenseContext, and a pass is reused for 30 seconds. Every method locks one private monitor.
 * Adding or removing entries and changing status or seat counts call the change listener while
 * that lock is held. Embedded features are only counted, for listing.
 */
package se.zalvivex.prti1516e.license;

import com.google.common.base.Preconditions;
import com.google.common.collect.HashMultiset;
import com.google.common.collect.Multiset;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import net.jcip.annotations.GuardedBy;

import org.jetbrains.annotations.NotNull;

public class LicenseDatabase {
    /**
     * Shared results for requests that cannot be met; each carries its reason as its message,
     * while successful results are subclasses that override isSuccessful, getSeats and release.
     */
    public static final Allocation NO_LICENSES = new Allocation("No licenses");
    public static final Allocation NO_SUCH_LICENSE = new Allocation("No such license");
    public static final Allocation NO_AVAILABLE_SEATS = new Allocation("No available pRTI federate seats");
    public static final Allocation NOT_ENOUGH_SEATS = new Allocation("Not enough pRTI federate seats");
    public static final Allocation NO_FEATURES = new Allocation("No features");
    public static final Allocation LICENSE_EXPIRED = new Allocation("License has expired");

    /**
     * A listener that does nothing, so the no-argument constructor needs no null checks before
     * onChange.
     */
    private LicenseChangeListener changeListener = new LicenseChangeListener() {
        @Override
        public void onChange() {

        }
    };
    /**
     * The single monitor every method synchronizes on, guarding both licenses and embeddedCounts;
     * its toString gives the lock a readable name when printed.
     */
    private final Object lock = new Object() {
        @Override
        public String toString() {
            return "LicenseDB lock";
        }
    };
    /**
     * Entries by license key; the first entry stored for a key is kept, because addLicense ignores
     * later ones.
     */
    @GuardedBy("_lock") private ConcurrentHashMap<String, LicenseEntry> licenses = new ConcurrentHashMap<String, LicenseEntry>();
    /**
     * Count per embedded feature name: each add raises it by one and each remove lowers it by one.
     */
    private Multiset<String> embeddedCounts = HashMultiset.create();

    public LicenseDatabase() {
    }

    public LicenseDatabase(LicenseChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * A key already present is ignored, so adding it again keeps the existing entry's seats in use
     * and status. A new entry starts verified with the given status text, and the listener fires
     * only when an entry is really added.
     */
    public void addLicense(String licenseKey, LicenseContext verifier, License record, LicenseRestriction restriction, boolean shareable, boolean active, LicenseType type, String statusText) {
        synchronized (lock) {
            if (hasLicense(licenseKey)) {
                return;
            }
            LicenseEntry licenseEntry = new LicenseEntry(licenseKey, verifier, record, restriction, shareable, active, type, statusText, true);
            licenses.put(licenseKey, licenseEntry);
            changeListener.onChange();
        }
    }

    public boolean hasLicense(String licenseKey) {
        synchronized (lock) {
            return licenses.containsKey(licenseKey);
        }
    }

    /**
     * Drops the entry at once when it is inactive and no seat is used. Otherwise it keeps the
     * entry but moves its verification stamp a year back, so the next allocation on it runs the
     * hardware checks again. An unknown key does nothing.
     */
    public void expireLicense(@NotNull String licenseKey) {
        synchronized (lock) {
            LicenseEntry existingLicense = licenses.get(licenseKey);
            if (existingLicense != null) {
                removeIfUnused(existingLicense);

                Calendar blownDongle =Calendar.getInstance();
                blownDongle.add(Calendar.YEAR, -1);
                existingLicense.setExpiry(blownDongle);
            }
        }
    }

    /**
     * Active entries are never removed here; an inactive one goes only once no seat is in use, and
     * releaseSeats repeats this check after every release.
     */
    private void removeIfUnused(LicenseEntry existingLicense) {
        synchronized (lock) {
            if (existingLicense.getSeatsUsed() != 0) {
                return;
            }
            if (existingLicense.isActive()) {
                return;
            }
            licenses.remove(existingLicense.getKey());
            changeListener.onChange();
        }
    }

    /**
     * An unknown key is ignored without notice, so status updates for an entry that was never
     * added are lost.
     */
    public void setLicenseStatus(@NotNull String licenseKey, String statusText, boolean verified) {
        synchronized (lock) {
            LicenseEntry existingLicense = licenses.get(licenseKey);
            if (existingLicense != null) {
                existingLicense.setStatusText(statusText);
                existingLicense.setVerified(verified);
                changeListener.onChange();
            }
        }
    }

    /**
     * Changes only the entry's total; seats already in use stay reserved, and the listing shows
     * the new total at once.
     */
    public void setSeatCount(@NotNull String licenseKey, int newSeatCount) {
        synchronized (lock) {
            LicenseEntry existingLicense = licenses.get(licenseKey);
            if (existingLicense != null) {
                existingLicense.setTotalSeats(newSeatCount);
                changeListener.onChange();
            }
        }
    }

    /**
     * Builds a snapshot under the lock: one row per entry, then one row per embedded feature whose
     * total and in-use counts are both that feature's count, so a feature added three times shows
     * 3 seats with 3 in use.
     */
    public List<License2> getLicenseInfo() {
        List<License2> result;
        synchronized (lock) {
            result = new ArrayList<License2>(licenses.size());
            for (LicenseEntry licenseEntry : licenses.values()) {
                result.add(
                        new License2(
                                licenseEntry.getFeatureName(),
                                licenseEntry.formatExpiry(),
                                licenseEntry.getTotalSeats(),
                                licenseEntry.getSeatsUsed(),
                                licenseEntry.getRestriction(),
                                licenseEntry.getType(),
                                licenseEntry.getStatusText(),
                                licenseEntry.isValid()
                        ));
            }
            for (String embeddedFeature : embeddedCounts.elementSet()) {
                result.add(
                        new License2(
                                embeddedFeature,
                                "-",
                                embeddedCounts.count(embeddedFeature),
                                embeddedCounts.count(embeddedFeature),
                                LicenseRestriction.Restricted,
                                LicenseType.Embedded,
                                "Verified",
                                true
                        ));

            }
        }
        return result;
    }

    /**
     * The named entry must cover the whole request, since partial seats are off. If it is missing
     * or fails, the Public entries are tried. When both fail, the named entry's reason is returned
     * rather than the public one, so the caller sees why its own license was refused. An empty key
     * finds an entry only if one was stored under it.
     */
    public Allocation allocateSeats(@NotNull String licenseKey, int flags, int seatsRequested, LicenseContext verifier) {
        synchronized (lock) {
            LicenseEntry existingLicense = licenses.get(licenseKey);
            Allocation theAllocation = null;
            if (existingLicense != null) {
                theAllocation = tryAllocate(existingLicense, flags, seatsRequested, false, verifier);
                if (theAllocation.isSuccessful()) {
                    return theAllocation;
                }
            }
            Allocation publicAllocation = allocatePublicSeats(flags, seatsRequested, verifier);
            if (publicAllocation.isSuccessful()) {
                return publicAllocation;
            }
            if (theAllocation != null) {
                return theAllocation;
            } else {
                return publicAllocation;
            }
        }
    }

    public Allocation allocateAnySeats(int seatsRequested) {
        synchronized (lock) {
            return allocateUnverified(0, seatsRequested);
        }
    }

    /**
     * Probes by really allocating Public seats and releasing them at once; both happen under the
     * lock, so no other thread sees the seats taken. Each release also runs removeIfUnused on the
     * entries involved.
     */
    public boolean canAllocate(int seatsRequested) {
        synchronized (lock) {
            Allocation seats = allocateAnySeats(seatsRequested);
            boolean successful = seats.isSuccessful();
            seats.release();
            return successful;
        }
    }

    /**
     * Gathers seats across Public entries, allowing each entry to give only part of the request.
     * For example, a request for 3 against entry A with 2 free and entry B with 1 free takes 2
     * from A and 1 from B and returns a two-part CompoundAllocation. With only 2 free in all, both
     * parts are released and NOT_ENOUGH_SEATS is returned.
     */
    public Allocation allocatePublicSeats(int flags, int seatsRequested, LicenseContext verifier) {
        synchronized (lock) {
            Allocation failureReason = NO_LICENSES;
            int seatsLeft = seatsRequested;
            int seatsAllocated = 0;
            List<Allocation> parts = new ArrayList<Allocation>();
            // Entries that are not Public are skipped without changing failureReason, so with no
            // usable Public entry at all the result stays NO_LICENSES.
            for (LicenseEntry license : sortedLicenses()) {
                if (license.getRestriction() != LicenseRestriction.Public) {
                    continue;
                }
                Allocation allocation = tryAllocate(license, flags, seatsLeft, true, verifier);
                if (allocation.isSuccessful()) {
                    seatsLeft -= allocation.getSeats();
                    seatsAllocated += allocation.getSeats();
                    parts.add(allocation);
                    if (seatsLeft == 0) {
                        // A request met by one entry returns that entry's own allocation, without
                        // a compound wrapper.
                        if (parts.size() == 1) {
                            return parts.get(0);
                        }
                        return new CompoundAllocation(seatsRequested, parts);
                    }
                } else {
                    failureReason = allocation;
                }
            }
            // The request was not met: the seats taken so far are returned, so a failed request
            // holds nothing.
            for (Allocation part : parts) {
                part.release();
            }
            // Some seats were found but too few; otherwise the reason from the last Public entry
            // that failed is returned.
            if (seatsAllocated != 0) {
                return NOT_ENOUGH_SEATS;
            }
            return failureReason;
        }
    }

    /**
     * Orders entries for allocation: shareable entries first, then the remaining active ones, then
     * the rest. Within each group the order is the map's iteration order, which ConcurrentHashMap
     * does not define.
     */
    private List<LicenseEntry> sortedLicenses() {
        synchronized (lock) {
            List<LicenseEntry> unsorted = new ArrayList<LicenseEntry>(licenses.values());
            List<LicenseEntry> sorted = new ArrayList<LicenseEntry>();
            Iterator<LicenseEntry> iterator1 = unsorted.iterator();
            while(iterator1.hasNext()) {
                LicenseEntry next = iterator1.next();
                if (next.isShareable()) {
                    sorted.add(next);
                    iterator1.remove();
                }
            }
            Iterator<LicenseEntry> iterator2 = unsorted.iterator();
            while(iterator2.hasNext()) {
                LicenseEntry next = iterator2.next();
                if (next.isActive()) {
                    sorted.add(next);
                    iterator2.remove();
                }
            }
            sorted.addAll(unsorted);
            return sorted;
        }
    }

    public Allocation allocateUnverified(int flags, int seatsRequested) {
        synchronized (lock) {
            return allocatePublicSeats(flags, seatsRequested, null);
        }
    }

    /**
     * Checks run in order: expired, too few seats for a whole request, no seat free, feature bits,
     * then hardware verification, and seats are reserved only after every check passes. With
     * partial allowed, 2 free seats and 3 requested, seatsToRequest is 2 and the result reports 2
     * seats.
     */
    private Allocation tryAllocate(final LicenseEntry licenseEntry, final int flags, int seatsRequested, boolean allowPartial, LicenseContext verifier) {
        synchronized (lock) {
            if (licenseEntry.isExpired()) {
                return LICENSE_EXPIRED;
            }
            int seatsAvailable = licenseEntry.getTotalSeats() - licenseEntry.getSeatsUsed();
            if (seatsAvailable < seatsRequested && !allowPartial) {
                return NO_AVAILABLE_SEATS;
            }
            // A request for 0 seats passes here even on a full entry and succeeds while reserving
            // nothing.
            if (seatsRequested != 0 && seatsAvailable == 0) {
                return NO_AVAILABLE_SEATS;
            }
            final int seatsToRequest = Math.min(seatsRequested, seatsAvailable);
            if (licenseEntry.getSeatsUsed() + seatsToRequest > licenseEntry.getTotalSeats()) {
                return NO_AVAILABLE_SEATS;
            }
            // flags of 0 always match, because hasFlags ANDs the key's flags with 0 and gets 0.
            if (!licenseEntry.hasFlags(flags)) {
                return NO_FEATURES;
            }
            String errorMessage = verifyLicense(licenseEntry, verifier);
            if (errorMessage != null) {
                return new Allocation(errorMessage);
            }
            licenseEntry.reserveSeats(seatsToRequest);
            return new Allocation("Successful allocation") {
                @Override
                public boolean isSuccessful() {
                    return true;
                }

                @Override
                public int getSeats() {
                    return seatsToRequest;
                }

                // Each call gives back the seats through releaseSeats, which throws once the entry
                // has no seat in use.
                @Override
                public void release() {
                    LicenseDatabase.this.releaseSeats(licenseEntry, seatsToRequest);
                }
            };
        }
    }

    /**
     * Preconditions.checkState throws IllegalStateException when nothing is in use. After the
     * release, an inactive entry left with no seats in use is removed.
     */
    private void releaseSeats(LicenseEntry licenseEntry, int seatsToRequest) {
        synchronized (lock) {
            Preconditions.checkState(licenseEntry.getSeatsUsed() > 0, "Cannot release unused seat");
            licenseEntry.releaseSeats(seatsToRequest);
            removeIfUnused(licenseEntry);
        }
    }

    /**
     * Returns null when the entry passes, otherwise the reason. The entry's expiry Calendar serves
     * as a last-verified stamp: new entries and expireLicense set it a year back, and a pass sets
     * it to now. Both a pass and a failure update the status text and verified flag and notify the
     * listener.
     */
    private String verifyLicense(LicenseEntry licenseEntry, LicenseContext verifier) {
        synchronized (lock) {
            // Skip re-verification if the entry was verified within the last 30 seconds
            Calendar halfMinuteAgo = Calendar.getInstance();
            halfMinuteAgo.add(Calendar.SECOND, -30);
            // A pass within the last 30 seconds is reused without asking any context again.
            if (licenseEntry.getExpiry().after(halfMinuteAgo)) {
                return null;
            }
            long dongleNumber = licenseEntry.getDongleNumber();
            LicenseContext licenseContext = licenseEntry.getVerifier();
            String result1 = checkRestriction(licenseEntry, licenseContext, dongleNumber);
            if (result1 == null) {
                licenseEntry.setExpiry(Calendar.getInstance());
                licenseEntry.setStatusText("Verified");
                licenseEntry.setVerified(true);
                changeListener.onChange();
                return null;
            }
            String result2 = null;
            // The caller's context is tried as a second chance, only when it is given and differs
            // from the entry's own.
            if (verifier != null && verifier != licenseContext) {
                result2 = checkRestriction(licenseEntry, verifier, dongleNumber);
                if (result2 == null) {
                    licenseEntry.setExpiry(Calendar.getInstance());
                    licenseEntry.setStatusText("Verified");
                    licenseEntry.setVerified(true);
                    changeListener.onChange();
                    return null;
                }
            }
            // result1 is always non-null here, so the reason returned is the one from the entry's
            // own context, even when the caller's context failed too.
            String result = (result1 != null) ? result1 : result2;
            licenseEntry.setStatusText("Failed");
            licenseEntry.setVerified(false);
            changeListener.onChange();
            return result;
        }
    }

    /**
     * The first rule that matches decides. LicenseServer entries ask only serverError, whatever
     * their bits. Otherwise, with bit 128 set: without 1024 and 256 it is dongleOnlyError; with
     * 256 it is dongleFlag256Error, even if 1024 is also set; with 1024 alone it is
     * dongleUnusableError. Bit 1024 without 128 fails with a fixed message, and an entry with
     * neither bit passes.
     */
    private String checkRestriction(LicenseEntry licenseEntry, LicenseContext verifier, long dongleNumber) {
        synchronized (lock) {
            if (isLicenseServer(licenseEntry)) {
                return verifier.serverError(dongleNumber);
            } else if (isDongleOnly(licenseEntry)) {
                return verifier.dongleOnlyError(dongleNumber);
            } else if (hasDongleFlag256(licenseEntry)) {
                return verifier.dongleFlag256Error(dongleNumber);
            } else if (isDongleUnusable(licenseEntry)) {
                return verifier.dongleUnusableError(dongleNumber);
            } else if (!licenseEntry.hasFlags(128) && licenseEntry.hasFlags(1024)) {
                return "Unusable license key. Contact your distributor.";
            }
            return null;
        }
    }

    private boolean isLicenseServer(LicenseEntry licenseEntry) {
        return licenseEntry.getType() == LicenseType.LicenseServer;
    }

    private static boolean isDongleOnly(LicenseEntry licenseEntry) {
        return licenseEntry.hasFlags(128) && !licenseEntry.hasFlags(1024)
                && !licenseEntry.hasFlags(256);
    }

    private static boolean hasDongleFlag256(LicenseEntry licenseEntry) {
        return licenseEntry.hasFlags(128) && licenseEntry.hasFlags(256);
    }

    private static boolean isDongleUnusable(LicenseEntry licenseEntry) {
        return licenseEntry.hasFlags(128) && licenseEntry.hasFlags(1024);
    }

    /**
     * Counts one more use of the feature; the listener is not called, so listings change only when
     * next read.
     */
    public void addEmbeddedLicense(String featureName) {
        synchronized (lock) {

            embeddedCounts.add(featureName);
        }
    }

    /**
     * Removes one occurrence; a name with a count of zero is left as it is.
     */
    public void removeEmbeddedLicense(String featureName) {
        synchronized (lock) {
            embeddedCounts.remove(featureName);
        }
    }

    /**
     * Seats gathered from several Public entries. It reports the requested total as its seat
     * count, and release gives back every part, each to its own entry.
     */
    private static class CompoundAllocation extends Allocation {
        private final int seatCount;
        private final List<Allocation> parts;

        public CompoundAllocation(int requestedSeats, List<Allocation> parts) {
            super("Compound allocation with " + parts.size() + " parts");
            seatCount = requestedSeats;
            this.parts = parts;
        }

        @Override
        public boolean isSuccessful() {
            return true;
        }

        @Override
        public int getSeats() {
            return seatCount;
        }

        @Override
        public void release() {
            for (Allocation part : parts) {
                part.release();
            }
        }
    }

    /**
     * Notified after entries change, while the database lock is still held.
     */
    public interface LicenseChangeListener {
        void onChange();
    }


}
