/*
 * Binds a keyword made of a taxonomy string and a keyword value, plus this element's notes, idtag
 * and extra attributes. Each child is a wrapped element type with its own attributes. Both
 * children are plain fields, read and written in propOrder with taxonomy first, and they stay null
 * when absent.
 */
package internal.prti1516e.se.pitch.modfom.jaxbmodel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyAttribute;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "keywordType", propOrder = {
    "taxonomy",
    "keywordValue"
})
public class KeywordType {

    protected HLAstring taxonomy;
    // NonEmptyString is a separate bound type; this class does not check that the value is
    // non-empty, and the setter accepts null.
    protected NonEmptyString keywordValue;
    @XmlAttribute(name = "notes")
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected List<Object> notes;
    @XmlAttribute(name = "idtag")
    protected String idtag;
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    public HLAstring getTaxonomy() {
        return taxonomy;
    }

    public void setTaxonomy(HLAstring value) {
        this.taxonomy = value;
    }

    public NonEmptyString getKeywordValue() {
        return keywordValue;
    }

    public void setKeywordValue(NonEmptyString value) {
        this.keywordValue = value;
    }

    // Lazily created live list; its entries are the referenced bound objects, not the IDREF token
    // strings.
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

    // Returns the live map that holds every attribute not mapped to a field, keyed by qualified
    // name.
    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }

}
