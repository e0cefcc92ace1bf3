/*
 * Maps the one XML encoding name this schema allows to a Java constant and back, so JAXB can read
 * and write that enumeration.
 */
package internal.prti1516e.se.pitch.modfom.jaxbmodel;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for variantRecordEncodingEnumerator.
 *
 */
@XmlType(name = "variantRecordEncodingEnumerator")
@XmlEnum
public enum VariantRecordEncodingEnumerator {

    @XmlEnumValue("HLAvariantRecord")
    HL_AVARIANT_RECORD("HLAvariantRecord");
    private final String value;

    VariantRecordEncodingEnumerator(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants, comparing the stored text exactly and case-sensitively; a null or
     * unmatched string throws IllegalArgumentException.
     */
    public static VariantRecordEncodingEnumerator fromValue(String v) {
        for (VariantRecordEncodingEnumerator c: VariantRecordEncodingEnumerator.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
