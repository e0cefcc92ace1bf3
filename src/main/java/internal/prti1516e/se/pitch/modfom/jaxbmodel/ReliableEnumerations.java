package internal.prti1516e.se.pitch.modfom.jaxbmodel;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "reliableEnumerations")
@XmlEnum
public enum ReliableEnumerations {

    @XmlEnumValue("Yes")
    YES("Yes"),
    @XmlEnumValue("No")
    NO("No");

    private final String value;

    ReliableEnumerations(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static ReliableEnumerations fromValue(String v) {
        for (ReliableEnumerations c : ReliableEnumerations.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
