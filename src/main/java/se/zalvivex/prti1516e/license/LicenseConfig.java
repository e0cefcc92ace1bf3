package se.zalvivex.prti1516e.license;

/**
 * Where the license keys are kept: a license file, a properties file store, or (the standard)
 * the preferences store under the given node name.
 */
public class LicenseConfig {
    /**
     * The preferences node of the standard store.
     */
    public static final String PREFERENCES_NAME = "se/zalvivex/prti1516e";

    private final boolean useLicenseFile;
    private final boolean useFileStore;
    private final String path;
    private final String name;
    private final String node;

    /**
     * @param path the license file, or the properties file of a file store
     * @param name the preferences node name
     * @param node the directory of a file store
     */
    public LicenseConfig(boolean useLicenseFile, boolean useFileStore, String path, String name, String node) {
        this.useLicenseFile = useLicenseFile;
        this.useFileStore = useFileStore;
        this.path = path;
        this.name = name;
        this.node = node;
    }

    /**
     * The preferences store.
     */
    public static LicenseConfig standard() {
        return new LicenseConfig(false, false, null, PREFERENCES_NAME, null);
    }

    public boolean useLicenseFile() {
        return useLicenseFile;
    }

    public boolean useFileStore() {
        return useFileStore;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getNode() {
        return node;
    }
}
