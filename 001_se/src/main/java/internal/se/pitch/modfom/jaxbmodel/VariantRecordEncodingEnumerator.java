/*
 * Maps the variant record encoding names of the IEEE 1516-2010 schema to a JAXB enum with a single
 * constant, HLAvariantRecord.
 */
package internal.se.pitch.modfom.jaxbmodel;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "variantRecordEncodingEnumerator", namespace = "http://standards.ieee.org/IEEE1516-2010")
@XmlEnum
public enum VariantRecordEncodingEnumerator
{

    @XmlEnumValue("HLAvariantRecord")
    HL_AVARIANT_RECORD("HLAvariantRecord");
    private final String xmlValue;

    VariantRecordEncodingEnumerator(String value)
    {
        this.xmlValue = value;
    }

    public final String value()
    {
        return xmlValue;
    }

    /**
     * Scans the constants and compares exact, case-sensitive text. "HLAvariantRecord" gives
     * HL_AVARIANT_RECORD, while any other string, or null, throws IllegalArgumentException
     * carrying it.
     */
    public static VariantRecordEncodingEnumerator fromValue(String v)
    {
        for (VariantRecordEncodingEnumerator c : VariantRecordEncodingEnumerator.values())
        {
            if (c.xmlValue.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
