package internal.prti1516e.se.pitch.modfom.jaxbmodel;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "capabilityEnumerations")
@XmlEnum
public enum CapabilityEnumerations {

    @XmlEnumValue("Register")
    REGISTER("Register"),
    @XmlEnumValue("Achieve")
    ACHIEVE("Achieve"),
    @XmlEnumValue("RegisterAchieve")
    REGISTER_ACHIEVE("RegisterAchieve"),
    @XmlEnumValue("NoSynch")
    NO_SYNCH("NoSynch"),
    @XmlEnumValue("NA")
    NA("NA");

    private final String value;

    CapabilityEnumerations(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static CapabilityEnumerations fromValue(String v) {
        for (CapabilityEnumerations c : CapabilityEnumerations.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
