/*
 * Binds an XML element whose text content is a plain string and which also carries notes
 * references, an idtag and other attributes. The text goes to value and the named attributes go to
 * their fields. Every unrecognised attribute lands in otherAttributes, keyed by its qualified
 * name, so it is written back on marshalling.
 */
package internal.prti1516e.se.pitch.modfom.jaxbmodel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyAttribute;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fixedRecordEncodingType", propOrder = {
    "value"
})
public class FixedRecordEncodingType {

    // Holds the element's text, so this type has no child elements; it stays null if never set.
    @XmlValue
    protected String value;
    // With XmlIDREF each entry is the bound object whose ID matches one token of the IDREFS
    // attribute, not the token string itself.
    @XmlAttribute(name = "notes")
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected List<Object> notes;
    @XmlAttribute(name = "idtag")
    protected String idtag;
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    // Creates the list on first call, so it never returns null; callers change the notes by
    // editing the returned list.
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
