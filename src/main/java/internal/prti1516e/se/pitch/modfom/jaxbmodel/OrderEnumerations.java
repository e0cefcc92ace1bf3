package internal.prti1516e.se.pitch.modfom.jaxbmodel;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "orderEnumerations")
@XmlEnum
public enum OrderEnumerations {

    @XmlEnumValue("Receive")
    RECEIVE("Receive"),
    @XmlEnumValue("TimeStamp")
    TIME_STAMP("TimeStamp");

    private final String value;

    OrderEnumerations(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static OrderEnumerations fromValue(String v) {
        for (OrderEnumerations c : OrderEnumerations.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
