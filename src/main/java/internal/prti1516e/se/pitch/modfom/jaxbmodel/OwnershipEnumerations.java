package internal.prti1516e.se.pitch.modfom.jaxbmodel;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "ownershipEnumerations")
@XmlEnum
public enum OwnershipEnumerations {

    @XmlEnumValue("Divest")
    DIVEST("Divest"),
    @XmlEnumValue("Acquire")
    ACQUIRE("Acquire"),
    @XmlEnumValue("DivestAcquire")
    DIVEST_ACQUIRE("DivestAcquire"),
    @XmlEnumValue("NoTransfer")
    NO_TRANSFER("NoTransfer");

    private final String value;

    OwnershipEnumerations(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static OwnershipEnumerations fromValue(String v) {
        for (OwnershipEnumerations c : OwnershipEnumerations.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
