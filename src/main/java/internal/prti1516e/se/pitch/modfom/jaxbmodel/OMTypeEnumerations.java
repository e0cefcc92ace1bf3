/*
 * Maps the object model kinds to and from their XML strings, which are exactly the constant names.
 */
package internal.prti1516e.se.pitch.modfom.jaxbmodel;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "OMTypeEnumerations")
@XmlEnum
public enum OMTypeEnumerations {

    FOM,
    SOM;

    public String value() {
        return name();
    }

    /**
     * Matching is case-sensitive, so an unknown string throws IllegalArgumentException and null
     * throws NullPointerException.
     */
    public static OMTypeEnumerations fromValue(String v) {
        return valueOf(v);
    }

}
