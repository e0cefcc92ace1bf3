/*
 * Maps an encoding element whose text is kept as a plain String, along with notes, idtag and
 * unknown attributes, through JAXB field binding.
 */
package internal.se.pitch.modfom.jaxbmodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "variantRecordEncodingType", namespace = "http://standards.ieee.org/IEEE1516-2010", propOrder = {
        "value"
})
public class VariantRecordEncodingType
{

    // A plain String, so unmarshalling keeps whatever text the element has; it is not converted to
    // VariantRecordEncodingEnumerator here.
    @XmlValue
    protected String value;
    @XmlAttribute
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected List<Object> notes;
    @XmlAttribute
    protected String idtag;
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    // Created on first call and returned live. Entries are the objects whose XML IDs appear in the
    // notes attribute.
    public List<Object> getNotes()
    {
        if (notes == null)
        {
            notes = new ArrayList<Object>();
        }
        return this.notes;
    }

    public String getIdtag()
    {
        return idtag;
    }

    public void setIdtag(String value)
    {
        this.idtag = value;
    }

    // Holds unbound attributes keyed by qualified name; the map is created with the object.
    public Map<QName, String> getOtherAttributes()
    {
        return otherAttributes;
    }

}
