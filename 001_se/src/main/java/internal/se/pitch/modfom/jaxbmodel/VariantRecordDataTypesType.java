/*
 * Maps the container of variant record datatype definitions in an IEEE 1516-2010 object model
 * document through JAXB field binding. Repeated variantRecordData elements become
 * VariantRecordData objects, which reuse the whole VariantRecordDataType mapping. They are
 * followed by one extension element, and the class handles notes, idtag and extra attributes like
 * the other containers.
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
@XmlType(name = "variantRecordDataTypesType", namespace = "http://standards.ieee.org/IEEE1516-2010", propOrder = {
        "variantRecordData",
        "any"
})
public class VariantRecordDataTypesType
{

    // Null until getVariantRecordData or unmarshalling creates it; the list order is the element
    // order.
    @XmlElement(namespace = "http://standards.ieee.org/IEEE1516-2010")
    protected List<VariantRecordDataTypesType.VariantRecordData> variantRecordData;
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

    // Returns the live list, creating it on first call, so definitions are added or removed in
    // place.
    public List<VariantRecordDataTypesType.VariantRecordData> getVariantRecordData()
    {
        if (variantRecordData == null)
        {
            variantRecordData = new ArrayList<VariantRecordDataTypesType.VariantRecordData>();
        }
        return this.variantRecordData;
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

    // Anonymous subtype with no members of its own. Every element and attribute comes from
    // VariantRecordDataType, and the separate class lets the elements of this list bind with an
    // unnamed type.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class VariantRecordData
            extends VariantRecordDataType
    {


    }

}
