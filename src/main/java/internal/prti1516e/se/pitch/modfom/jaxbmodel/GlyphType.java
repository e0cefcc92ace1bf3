package internal.prti1516e.se.pitch.modfom.jaxbmodel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyAttribute;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * An image for the model, base64 encoded in the element text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "glyphType", propOrder = {
    "value"
})
public class GlyphType {

    @XmlValue
    protected byte[] value;
    @XmlAttribute(name = "href")
    protected String href;
    @XmlAttribute(name = "type")
    protected GlyphTypeEnumerations type;
    @XmlAttribute(name = "height")
    protected Short height;
    @XmlAttribute(name = "width")
    protected Short width;
    @XmlAttribute(name = "alt")
    protected String alt;
    @XmlAttribute(name = "notes")
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected List<Object> notes;
    @XmlAttribute(name = "idtag")
    protected String idtag;
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String value) {
        this.href = value;
    }

    public GlyphTypeEnumerations getType() {
        return type;
    }

    public void setType(GlyphTypeEnumerations value) {
        this.type = value;
    }

    public Short getHeight() {
        return height;
    }

    public void setHeight(Short value) {
        this.height = value;
    }

    public Short getWidth() {
        return width;
    }

    public void setWidth(Short value) {
        this.width = value;
    }

    public String getAlt() {
        return alt;
    }

    public void setAlt(String value) {
        this.alt = value;
    }

    // Live list, created on first call; there is no setter.
    public List<Object> getNotes() {
        if (notes == null) {
            notes = new ArrayList<Object>();
        }
        return this.notes;
    }

    public String getIdtag() {
        return idtag;
    }

    public void setIdtag(String value) {
        this.idtag = value;
    }

    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }
}
