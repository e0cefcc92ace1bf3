package se.zalvivex.prti1516e.license;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

/**
 * The license registry stores license entries indexed by name. Calling the {@code allocate...} methods results in
 * finding a unit of measure (such as 'seats') on a suitable license, reserving it, and returning an allocation.
 *
 * An allocation must be released by calling {@link AllocationResult#release()}.
 */
public class LicenseRegistry {
    /**
     * Shared failure results. Their release() does nothing.
     */
    public final static AllocationResult noLicenses = new AllocationResult("No licenses");
    public final static AllocationResult noSuchLicense = new AllocationResult("No such license");
    public final static AllocationResult noAvailableSeats = new AllocationResult("No available seats");
    public final static AllocationResult noFeatures = new AllocationResult("No features");
    public final static AllocationResult licenseExpired = new AllocationResult("License has expired");

    private ConcurrentHashMap<String, LicenseEntry> licenses = new ConcurrentHashMap<>();

    /**
     * Add license to this registry. If a license with the same name exists, this is a no-op.
     */
    public void addLicense(String name, final HardwareChecker verifier, LicenseData data,
                           LicenseRestriction restriction, boolean primary, boolean persistent) {
        if (hasLicense(name)) return;

        LicenseEntry licenseEntry = new LicenseEntry(name, verifier, data, restriction, primary, persistent);
        licenses.put(name, licenseEntry);
    }

    /**
     * @return true if a license that matches the specified name exists in the registry
     */
    public boolean hasLicense(String name) {
        return licenses.containsKey(name);
    }

    /**
     * Removes the named license if it is unused and not persistent, and forces it to be checked again on next use
     */
    public void expireLicense(@NotNull String name) {
        // A license that is in use or persistent stays registered. Either way, lastCheck is moved
        // a year back so the next allocation runs the hardware check again.
        LicenseEntry licenseEntry = licenses.get(name);
        if (licenseEntry != null) {
            removeIfUnused(licenseEntry);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.YEAR, -1);
            licenseEntry.setLastCheck(cal);
        }
    }

    private void removeIfUnused(LicenseEntry licenseEntry) {
        // Also runs after every release, so a client license drops out once its last seat is
        // returned.
        if (licenseEntry.getSeatsUsed() != 0) return; // Cannot remove in use license
        if (!licenseEntry.isPersistent())
            licenses.remove(licenseEntry.getKey()); //Non-persistent licenses may be removed
    }

    /**
     * @return a description of each license currently registered in the registry
     */
    public List<LicenseInfo> getLicenses() {
        List<LicenseInfo> licenseInfos = new ArrayList<>(licenses.size());
        for (LicenseEntry l : licenses.values()) {
            LicenseType licenseType;
            if (l.isPersistent()) {
                if (l.isPrimary()) {
                    licenseType = LicenseType.Primary;
                } else {
                    licenseType = LicenseType.Addon;
                }
            } else { /* Non-persistent license == client license */
                licenseType = LicenseType.Client;
            }
            LicenseInfo licenseInfo = new LicenseInfo(l.getName(), l.getExpiryText(), l.getSeatsTotal(), l.getSeatsUsed(),
                    l.getRestriction(), licenseType);
            licenseInfos.add(licenseInfo);
        }

        return licenseInfos;

    }

    /**
     * Allocate a named license and failing that, pick a public license. The allocation fails if no suitable license
     * could be found.
     *
     * The allocation amount is specified in seats since this value is generic enough to support most metering methods.
     *
     * @return a result object that either indicates success or failure. On success, the result may also be queried for
     * the obtained seats or even used to release the seats back to the registry.
     */
    public AllocationResult allocateNamed(@NotNull String name, int requiredFlags, int seatsRequired, HardwareChecker verifier) {
        // The named license must supply every seat itself, since partial is false. Otherwise
        // public licenses are tried.
        LicenseEntry license = licenses.get(name);
        AllocationResult namedResult = null;

        if (license != null) {
            namedResult = tryAllocate(license, requiredFlags, seatsRequired, false, verifier);
            if (namedResult.isSuccess())
                return namedResult;
        }

        AllocationResult result = allocatePublic(requiredFlags, seatsRequired, verifier);
        if (result.isSuccess())
            return result;

        // On total failure, the named license's reason is preferred over the public one.
        if (namedResult != null)
            return namedResult;
        else
            return result;
    }

    public AllocationResult allocateSeats(int seatsRequired) {
        return allocateAny(0, seatsRequired);
    }

    /**
     * Allocates any suitable public license.
     */
    public AllocationResult allocatePublic(int requiredFlags, int seatsRequired, HardwareChecker verifier) {
        // Gathers partial grants across public licenses in priority order until the request is
        // met. For a need of 5, with 3 free on A and 4 on B, A grants 3 and B grants 2, giving a
        // two-part compound result.
        AllocationResult publicResult = noLicenses;

        // Holds the seats still needed, not the seats free.
        int availableSeats = seatsRequired;
        List<AllocationResult> results = new ArrayList<>();
        for (LicenseEntry licenseEntry : orderedLicenses()) {

            if (licenseEntry.getRestriction() == LicenseRestriction.Public) {
                AllocationResult result = tryAllocate(licenseEntry, requiredFlags, availableSeats, true, verifier);
                if (result.isSuccess()) {
                    availableSeats -= result.seatsGranted();
                    results.add(result);
                    if (availableSeats == 0) {
                        if (results.size() == 1) {
                            return results.get(0);
                        } else {
                            return new CompoundAllocation(seatsRequired, results);
                        }
                    }
                } else {
                    publicResult = result;
                }
            }
        }

        // Release previous allocations if unable to find enough seats
        for (AllocationResult result : results) {
            result.release();
        }
        // After the loop this is 0 only when seatsRequired was 0 and no license succeeded. Then
        // the last failure, or noLicenses, is reported.
        if (availableSeats != 0) {
            return noAvailableSeats;
        } else {
            return publicResult;
        }
    }

    /**
     * Order within each group follows map iteration and is not defined.
     */
    private List<LicenseEntry> orderedLicenses() {
        List<LicenseEntry> candidateList = new ArrayList<>(licenses.values());
        List<LicenseEntry> result = new ArrayList<>();

        // Primary licenses first, then other persistent ones, then the rest
        for (Iterator<LicenseEntry> iter = candidateList.iterator(); iter.hasNext();) {
            LicenseEntry next = iter.next();
            if (next.isPrimary()) {
                result.add(next);
                iter.remove();
            }
        }
        for (Iterator<LicenseEntry> iter = candidateList.iterator(); iter.hasNext();) {
            LicenseEntry next = iter.next();
            if (next.isPersistent()) {
                result.add(next);
                iter.remove();
            }
        }
        // Non-persistent licenses come last.
        result.addAll(candidateList);

        return result;
    }

    /**
     * Allocates any suitable license.
     */
    public AllocationResult allocateAny(int requiredFlags, int seatsRequired) {
        // A null verifier means only each license's own checker is tried.
        return allocatePublic(requiredFlags, seatsRequired, null);
    }

    /**
     * The checks run in order: expiry, seats, flags, hardware. Seats are reserved only after all
     * of them pass. With partial set, fewer seats than asked may be granted.
     */
    private AllocationResult tryAllocate(@NotNull LicenseEntry licenseEntry, int requiredFlags,
                                         int seatsRequired, boolean partial, HardwareChecker verifier) {
        if (licenseEntry.isExpired()) {
            return licenseExpired;
        }

        final int freeSeats = licenseEntry.getSeatsTotal() - licenseEntry.getSeatsUsed();

        // No partial allocation allowed
        if (freeSeats < seatsRequired && !partial) {
            return noAvailableSeats;
        }

        // Requesting zero seats is always okay, otherwise at least one seat must be free
        if (seatsRequired != 0 && freeSeats == 0) {
            return noAvailableSeats;
        }

        final int seatsGranted = Math.min(seatsRequired, freeSeats);

        if (licenseEntry.getSeatsUsed() + seatsGranted > licenseEntry.getSeatsTotal()) {
            return noAvailableSeats;
        }

        if (!licenseEntry.hasFlag(requiredFlags)) {
            return noFeatures;
        }

        // Runs after the cheaper checks, because it may probe hardware.
        final String invalidReason = validate(licenseEntry, verifier);
        if (invalidReason != null) {
            return new AllocationResult(invalidReason);
        }
        else {
            // The returned result releases exactly the seats reserved here, on this entry.
            licenseEntry.reserveSeats(seatsGranted);
            return new AllocationResult("Successful allocation") {
                public boolean isSuccess() {
                    return true;
                }
                public int seatsGranted() {
                    return seatsGranted;
                }
                public void release() {
                    LicenseRegistry.this.releaseSeats(licenseEntry, seatsGranted);
                }
                public int seatsHeld() {
                    return licenseEntry.getFlags();
                }
            };
        }
    }

    private void releaseSeats(LicenseEntry licenseEntry, int seatsReleased) {
        // Guava's checkState throws IllegalStateException when no seats are in use.
        Preconditions.checkState(licenseEntry.getSeatsUsed() > 0, "Cannot release unused seat");
        licenseEntry.releaseSeats(seatsReleased);
        removeIfUnused(licenseEntry);
    }

    /**
     * Checks the hardware lock of the license, at most once every 30 seconds. The license's own checker is tried
     * first, then the supplied one.
     *
     * @return null if the license is valid, otherwise the reason why it is not
     */
    private String validate(LicenseEntry licenseEntry, HardwareChecker verifier) {
        // Only a success is cached, for 30 seconds. A failure is checked again on every call.
        Calendar thirtySecondsAgo = Calendar.getInstance();
        thirtySecondsAgo.add(Calendar.SECOND, -30);

        if (licenseEntry.getLastCheck().after(thirtySecondsAgo)) return null;

        final long hardwareId = licenseEntry.getHardwareId();
        final HardwareChecker licenseVerifier = licenseEntry.getVerifier();

        String reason = describeProblem(licenseEntry, licenseVerifier, hardwareId);
        if (reason == null) {
            licenseEntry.setLastCheck(Calendar.getInstance());
            return null;
        } else {
            // If first lock fails, check explicitly supplied one
            String verifierReason = null;
            if (verifier != null && verifier != licenseVerifier) {
                verifierReason = describeProblem(licenseEntry, verifier, hardwareId);
                if (verifierReason == null) {
                    licenseEntry.setLastCheck(Calendar.getInstance());
                    return null;
                }
            }
            // reason is always non-null here, so the message from the license's own checker is
            // returned.
            return reason != null ? reason : verifierReason;
        }
    }

    /**
     * Blue is tested first, and green wins over machine when both 256 and 1024 are set. A license
     * with no lock returns null and so counts as valid. LicenseLocks applies the same rules to
     * LicenseData.
     */
    private String describeProblem(LicenseEntry license, HardwareChecker verifier, long hardwareId) {

        if (isBlueDongle(license)) {
            return verifier.checkHardwareId(hardwareId);
        } else if (isGreenDongle(license)) {
            return verifier.detectHardware(hardwareId);
        } else if (isMachineLocked(license)) {
            return verifier.checkMachine(hardwareId);
        } else {
            // Flag 1024 without flag 128 is not a usable combination
            if (!license.hasFlag(128) && license.hasFlag(1024)) {
                return "Unusable license key. Contact your distributor.";
            }
        }

        return null;
    }

    private static boolean isBlueDongle(LicenseEntry license) {
        return license.hasFlag(128) && !license.hasFlag(1024)
                && !license.hasFlag(256);
    }
    private static boolean isGreenDongle(LicenseEntry license) {
        return license.hasFlag(128) && license.hasFlag(256);
    }
    private static boolean isMachineLocked(LicenseEntry license) {
        return license.hasFlag(128) && license.hasFlag(1024);
    }

    /**
     * Bundles the parts of a multi-license grant. Releasing it releases each part.
     */
    private static class CompoundAllocation extends AllocationResult {
        private final int seats;
        private final List<AllocationResult> parts;

        public CompoundAllocation(int seats, List<AllocationResult> parts) {
            super("Compound allocation with " + parts.size() + " parts");
            this.seats = seats;
            this.parts = parts;
        }

        @Override
        public boolean isSuccess() {
            return true;
        }

        @Override
        public int seatsGranted() {
            // This is the requested total, which equals the sum of the parts' grants.
            return seats;
        }

        @Override
        public void release() {
            for (AllocationResult part : parts) {
                part.release();
            }
        }
    }
}
