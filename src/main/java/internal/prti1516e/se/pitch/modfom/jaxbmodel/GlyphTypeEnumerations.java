/*
 * Lists the accepted glyph image formats; the XML text of each constant is its own name.
 */
package internal.prti1516e.se.pitch.modfom.jaxbmodel;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "glyphTypeEnumerations")
@XmlEnum
public enum GlyphTypeEnumerations {

    BITMAP,
    JPG,
    GIF,
    PNG,
    TIFF;

    public String value() {
        return name();
    }

    /**
     * Delegates to valueOf, so only exact names such as "PNG" match; "png" throws
     * IllegalArgumentException.
     */
    public static GlyphTypeEnumerations fromValue(String v) {
        return valueOf(v);
    }

}
