package se.zalvivex.prti1516e.license;

/**
 * configure must run before createLicense or loadKey, which use these static fields.
 */
public class LicenseFacade {

    public static LicenseCodec session;
    public static LicenseStore keyStore;
    public static LicenseCache licenseCache;

    public static void configure(LicenseConfig licenseConfig) {
        // A license file takes precedence over a file store, which takes precedence over
        // preferences.
        if (licenseConfig.useLicenseFile()) {
            keyStore = LicenseFile.open(licenseConfig.getPath());
        } else if (licenseConfig.useFileStore()) {
            keyStore = FileLicenseStore.create(licenseConfig.getPath(), licenseConfig.getName(), licenseConfig.getNode());
        } else {
            keyStore = PreferencesLicenseStore.createStore(licenseConfig.getName());
        }
        session = new LicenseCodec();
        licenseCache = new LicenseCache(new LicenseFileReader());
    }

    public static LicenseEntry createLicense(String licenseKey, LicenseContext context, boolean shareable, boolean active, LicenseType type) {
        String keyData = keyStore.getValue(licenseKey);
        if (keyData == null) {
            return null;
        }
        License keyRecord = loadKey(keyData);
        if (keyRecord == null) {
            return null;
        }
        // The entry's key is the stored keyData string, not licenseKey. Returns null if either
        // lookup fails.
        return new LicenseEntry(keyData, context, keyRecord, LicenseRestriction.Public, shareable, active, type, "New", true);
    }

    public static License loadKey(String keyData) {
        return License.fromData(session.decode(keyData));
    }


}
