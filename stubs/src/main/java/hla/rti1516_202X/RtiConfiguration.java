// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.RtiConfiguration; written from this code's callers.
package hla.rti1516_202X;

/** How a federate asks to be connected: a named configuration, an RTI address and free-form settings. */
public final class RtiConfiguration implements java.io.Serializable {

    private final String configurationName;
    private final String rtiAddress;
    private final String additionalSettings;

    /** Each part may be empty (never null: null is taken as empty). */
    public RtiConfiguration(String configurationName, String rtiAddress, String additionalSettings) {
        this.configurationName = configurationName == null ? "" : configurationName;
        this.rtiAddress = rtiAddress == null ? "" : rtiAddress;
        this.additionalSettings = additionalSettings == null ? "" : additionalSettings;
    }

    public String configurationName() {
        return configurationName;
    }

    public String rtiAddress() {
        return rtiAddress;
    }

    public String additionalSettings() {
        return additionalSettings;
    }
}
