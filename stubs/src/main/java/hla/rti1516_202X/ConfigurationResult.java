// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.ConfigurationResult; written from this code's callers.
package hla.rti1516_202X;

/** What connect made of the RtiConfiguration it was given. */
public final class ConfigurationResult implements java.io.Serializable {

    public final boolean configurationUsed;
    public final boolean addressUsed;
    public final AdditionalSettingsResultCode additionalSettingsResultCode;
    public final String message;

    public ConfigurationResult(boolean configurationUsed, boolean addressUsed, AdditionalSettingsResultCode additionalSettingsResultCode, String message) {
        this.configurationUsed = configurationUsed;
        this.addressUsed = addressUsed;
        this.additionalSettingsResultCode = additionalSettingsResultCode;
        this.message = message;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfigurationResult)) {
            return false;
        }
        ConfigurationResult that = (ConfigurationResult) other;
        return java.util.Objects.equals(configurationUsed, that.configurationUsed) && java.util.Objects.equals(addressUsed, that.addressUsed) && java.util.Objects.equals(additionalSettingsResultCode, that.additionalSettingsResultCode) && java.util.Objects.equals(message, that.message);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(configurationUsed, addressUsed, additionalSettingsResultCode, message);
    }

    @Override
    public String toString() {
        return "ConfigurationResult[" + "configurationUsed=" + configurationUsed + ", " + "addressUsed=" + addressUsed + ", " + "additionalSettingsResultCode=" + additionalSettingsResultCode + ", " + "message=" + message + "]";
    }
}
