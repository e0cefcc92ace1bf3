package se.zalvivex.prti1516e.license;

/**
 * The source of the licenses the CRC runs on: the stored license keys (LicenseManager) or a
 * license server lease (ServerLicenseManager). Each implementation overrides the steps that apply
 * to it.
 */
public interface LicenseController {

    default void initialize() {
    }

    default void start() {
    }

    default void loadLicenses() {
    }

    default void refreshSeats() {
    }

    default void stop() {
    }

    default void release() {
    }

    /**
     * The license record behind this controller, or null when there is none.
     */
    License getLicense();

    default String getFeatureName() {
        License license = getLicense();
        return license != null ? license.featureName : null;
    }

    default String getLicenseName() {
        return getFeatureName();
    }
}
