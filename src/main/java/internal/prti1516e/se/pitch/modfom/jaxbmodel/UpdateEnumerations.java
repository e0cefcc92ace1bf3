package internal.prti1516e.se.pitch.modfom.jaxbmodel;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "updateEnumerations")
@XmlEnum
public enum UpdateEnumerations {

    @XmlEnumValue("Static")
    STATIC("Static"),
    @XmlEnumValue("Periodic")
    PERIODIC("Periodic"),
    @XmlEnumValue("Conditional")
    CONDITIONAL("Conditional"),
    @XmlEnumValue("NA")
    NA("NA");

    private final String value;

    UpdateEnumerations(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static UpdateEnumerations fromValue(String v) {
        for (UpdateEnumerations c : UpdateEnumerations.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
