package internal.prti1516e.se.pitch.modfom.jaxbmodel;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "resignActionType")
@XmlEnum
public enum ResignActionType {

    @XmlEnumValue("UnconditionallyDivestAttributes")
    UNCONDITIONALLY_DIVEST_ATTRIBUTES("UnconditionallyDivestAttributes"),
    @XmlEnumValue("DeleteObjects")
    DELETE_OBJECTS("DeleteObjects"),
    @XmlEnumValue("CancelPendingOwnershipAcquisitions")
    CANCEL_PENDING_OWNERSHIP_ACQUISITIONS("CancelPendingOwnershipAcquisitions"),
    @XmlEnumValue("DeleteObjectsThenDivest")
    DELETE_OBJECTS_THEN_DIVEST("DeleteObjectsThenDivest"),
    @XmlEnumValue("CancelThenDeleteThenDivest")
    CANCEL_THEN_DELETE_THEN_DIVEST("CancelThenDeleteThenDivest"),
    @XmlEnumValue("NoAction")
    NO_ACTION("NoAction");

    private final String value;

    ResignActionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static ResignActionType fromValue(String v) {
        for (ResignActionType c : ResignActionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
