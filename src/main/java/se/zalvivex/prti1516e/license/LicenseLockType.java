package se.zalvivex.prti1516e.license;

/**
 * The license lock specifies how a license is locked to hardware.
 */
public enum LicenseLockType {
    /**
     * Locked to a Green dongle
     */
    GreenDongle,

    /**
     * Locked to a Blue dongle
     */
    BlueDongle,

    /**
     * Locked to a machine
     */
    Machine,

    /**
     * Not hardware-locked
     */
    NoLock,

    /**
     * Not a usable lock configuration (machine flag without the lock flag)
     */
    Invalid
}
