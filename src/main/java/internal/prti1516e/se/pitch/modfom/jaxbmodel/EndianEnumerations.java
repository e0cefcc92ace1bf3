package internal.prti1516e.se.pitch.modfom.jaxbmodel;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "endianEnumerations")
@XmlEnum
public enum EndianEnumerations {

    @XmlEnumValue("Big")
    BIG("Big"),
    @XmlEnumValue("Little")
    LITTLE("Little");

    private final String value;

    EndianEnumerations(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static EndianEnumerations fromValue(String v) {
        for (EndianEnumerations c : EndianEnumerations.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
