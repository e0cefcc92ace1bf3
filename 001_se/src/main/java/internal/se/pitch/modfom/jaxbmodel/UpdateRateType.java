/*
 * Maps one update-rate entry of an IEEE 1516-2010 object model XML document to a Java object
 * through JAXB, which binds the fields directly. The name, rate, semantics and extension elements
 * are read and written in that order. Notes, idtag and any unrecognized attributes are carried as
 * XML attributes.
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
@XmlType(name = "updateRateType", namespace = "http://standards.ieee.org/IEEE1516-2010", propOrder = {
        "name",
        "rate",
        "semantics",
        "any"
})
public class UpdateRateType
{

    // The schema mapping marks this required, but the field starts null and setName accepts null,
    // so callers must not assume it is set.
    @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010", required = true)
    protected IdentifierType name;
    @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
    protected RateType rate;
    @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
    protected HLAstring semantics;
    // With lax handling, an extra element whose name the JAXB context knows becomes its bound
    // object, and any other element becomes a DOM element.
    @XmlAnyElement(lax = true)
    protected Object any;
    // Each space-separated token of the notes attribute resolves to the object that carries that
    // XML ID.
    @XmlAttribute
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected List<Object> notes;
    @XmlAttribute
    protected String idtag;
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    public IdentifierType getName()
    {
        return name;
    }

    public void setName(IdentifierType value)
    {
        this.name = value;
    }

    public RateType getRate()
    {
        return rate;
    }

    public void setRate(RateType value)
    {
        this.rate = value;
    }

    public HLAstring getSemantics()
    {
        return semantics;
    }

    public void setSemantics(HLAstring value)
    {
        this.semantics = value;
    }

    public Object getAny()
    {
        return any;
    }

    public void setAny(Object value)
    {
        this.any = value;
    }

    // The list is created empty on first call and returned live. There is no setter, so add to the
    // returned list instead of replacing it.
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

    // Holds attributes that no field binds, keyed by qualified name; the map is created with the
    // object.
    public Map<QName, String> getOtherAttributes()
    {
        return otherAttributes;
    }

}
