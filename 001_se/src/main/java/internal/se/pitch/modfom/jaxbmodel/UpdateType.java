/*
 * Maps an element whose text content is an UpdateEnumerations value, along with notes, idtag and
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
@XmlType(name = "updateType", namespace = "http://standards.ieee.org/IEEE1516-2010", propOrder = {
        "value"
})
public class UpdateType
{

    // Bound with XmlValue, so the enum is the element's text and the type has no child elements;
    // propOrder lists only this field.
    @XmlValue
    protected UpdateEnumerations value;
    @XmlAttribute
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected List<Object> notes;
    @XmlAttribute
    protected String idtag;
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    public UpdateEnumerations getValue()
    {
        return value;
    }

    public void setValue(UpdateEnumerations value)
    {
        this.value = value;
    }

    // The list is created on first call and returned live. Each entry is the object whose XML ID
    // matched one token of the IDREFS notes attribute.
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

    // Holds attributes other than notes and idtag, keyed by qualified name.
    public Map<QName, String> getOtherAttributes()
    {
        return otherAttributes;
    }

}
