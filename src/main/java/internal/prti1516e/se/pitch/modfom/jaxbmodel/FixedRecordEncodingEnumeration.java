/*
 * Maps the single fixed record encoding string used in the XML to a Java constant and back.
 */
package internal.prti1516e.se.pitch.modfom.jaxbmodel;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "fixedRecordEncodingEnumeration")
@XmlEnum
public enum FixedRecordEncodingEnumeration {

    @XmlEnumValue("HLAfixedRecord")
    HL_AFIXED_RECORD("HLAfixedRecord");
    private final String value;

    FixedRecordEncodingEnumeration(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares each constant's string exactly and case-sensitively: "HLAfixedRecord" gives
     * HL_AFIXED_RECORD, while "hlafixedrecord" or null matches nothing and throws
     * IllegalArgumentException carrying the input.
     */
    public static FixedRecordEncodingEnumeration fromValue(String v) {
        for (FixedRecordEncodingEnumeration c: FixedRecordEncodingEnumeration.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
