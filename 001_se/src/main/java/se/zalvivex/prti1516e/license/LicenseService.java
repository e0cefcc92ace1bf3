/*
 * Static holder for the license store, decoder and hardware verifier, chosen once by initialize
 * from the file source: a loader, a properties file, or Preferences. createLicense and
 * decodeLicense read these fields, so initialize must run first.
 */
package se.zalvivex.prti1516e.license;

public class LicenseService {
    public static LicenseDecoder codec;
    public static LicenseLock store;
    public static HardwareVerifier verifier;

    public static void initialize(LicenseFileSource licenseFile) {
        if (licenseFile.isLoader()) {
            store = LicenseFileLoader.load(licenseFile.getFileName());
        }
        else if (licenseFile.isFile()) {
            store = FileLicenseStore.open(licenseFile.getFileName(), licenseFile.getNodeName(), licenseFile.getDirectory());
        } else {
            store = PreferencesLicenseStore.create(licenseFile.getNodeName());
        }
        codec = new LicenseDecoder();
        verifier = new HardwareVerifier(new HardwareHasher());
    }

    public static LicenseEntry createLicense(String name, HardwareChecker verifier, boolean primary, boolean persistent) {
        String key = store.lookup(name);
        // Returns null both when the name is absent and when its string does not decode.
        if (key == null) return null;

        LicenseData data = decodeLicense(key);
        if (data == null) return null;

        // The entry's key is the encoded string, not the name, and the restriction is always
        // Public.
        return new LicenseEntry(key, verifier, data, LicenseRestriction.Public, primary, persistent);
    }

    public static LicenseData decodeLicense(String key) {
        long[] encodedBits = codec.decode(key);
        return LicenseData.parse(encodedBits);
    }
}
