/*
 * Holds a list of fixed record data type entries that JAXB reads from and writes to XML. Alongside
 * the list it holds one unmapped trailing element, the notes references, an idtag and any
 * unrecognised attributes. JAXB fills the fields directly because access is by field, so the
 * getters and setters serve only application code. The list getters create their list on first
 * call and return the live list, so callers add entries through it, as there is no setter.
 */
package internal.prti1516e.se.pitch.modfom.jaxbmodel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyAttribute;
import jakarta.xml.bind.annotation.XmlAnyElement;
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
@XmlType(name = "fixedRecordDataTypesType", propOrder = {
    "fixedRecordData",
    "any"
})
public class FixedRecordDataTypesType {

    // Stays null until getFixedRecordData is called or JAXB finds an entry; propOrder writes these
    // entries before the any element.
    protected List<FixedRecordData> fixedRecordData;
    // Lax means a trailing element whose name the JAXBContext knows becomes its bound object, and
    // any other element becomes a DOM Element; the field holds only one.
    @XmlAnyElement(lax = true)
    protected Object any;
    @XmlAttribute(name = "notes")
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected List<Object> notes;
    @XmlAttribute(name = "idtag")
    protected String idtag;
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    public List<FixedRecordData> getFixedRecordData() {
        if (fixedRecordData == null) {
            fixedRecordData = new ArrayList<FixedRecordData>();
        }
        return this.fixedRecordData;
    }

    public Object getAny() {
        return any;
    }

    public void setAny(Object value) {
        this.any = value;
    }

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

    // Empty subclass that gives each list entry an anonymous element type while inheriting what
    // FixedRecordDataType declares.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class FixedRecordData
        extends FixedRecordDataType
    {


    }

}
