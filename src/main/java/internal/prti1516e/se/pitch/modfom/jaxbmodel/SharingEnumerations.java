package internal.prti1516e.se.pitch.modfom.jaxbmodel;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "sharingEnumerations")
@XmlEnum
public enum SharingEnumerations {

    @XmlEnumValue("Publish")
    PUBLISH("Publish"),
    @XmlEnumValue("Subscribe")
    SUBSCRIBE("Subscribe"),
    @XmlEnumValue("PublishSubscribe")
    PUBLISH_SUBSCRIBE("PublishSubscribe"),
    @XmlEnumValue("Neither")
    NEITHER("Neither");

    private final String value;

    SharingEnumerations(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static SharingEnumerations fromValue(String v) {
        for (SharingEnumerations c : SharingEnumerations.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
