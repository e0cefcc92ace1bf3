/*
 * Maps the container of update-rate entries in an IEEE 1516-2010 object model document through
 * JAXB field binding. Each repeated updateRate element becomes an UpdateRateType in a list,
 * followed by one extension element. Notes, idtag and unknown attributes are kept as attributes.
 */
package internal.se.pitch.modfom.jaxbmodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "updateRatesType", namespace = "http://standards.ieee.org/IEEE1516-2010", propOrder = {
        "updateRate",
        "any"
})
public class UpdateRatesType
{

    // Stays null until getUpdateRate is called or unmarshalling fills it. An empty list marshals
    // no updateRate elements.
    @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
    protected List<UpdateRateType> updateRate;
    @XmlAnyElement(lax = true)
    protected Object any;
    @XmlAttribute
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected List<Object> notes;
    @XmlAttribute
    protected String idtag;
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    // Returns the live list, creating it on first use, so entries are added in place. The list
    // order is the order in which elements are written out.
    public List<UpdateRateType> getUpdateRate()
    {
        if (updateRate == null)
        {
            updateRate = new ArrayList<UpdateRateType>();
        }
        return this.updateRate;
    }

    public Object getAny()
    {
        return any;
    }

    public void setAny(Object value)
    {
        this.any = value;
    }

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

    public Map<QName, String> getOtherAttributes()
    {
        return otherAttributes;
    }

}
