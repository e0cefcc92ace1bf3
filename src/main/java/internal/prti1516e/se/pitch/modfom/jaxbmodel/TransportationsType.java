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

/**
 * <p>Java class for transportationsType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "transportationsType", propOrder = {
    "transportation",
    "any"
})
public class TransportationsType {

    // With field access JAXB reads and writes these fields directly and bypasses the accessors.
    // Each transportation child element becomes one entry, in document order. On output these
    // entries come before the wildcard element, because propOrder says so and its names must match
    // these field names.
    protected List<Transportation> transportation;
    // Lax wildcard: an unknown child element is kept as a DOM element, and one whose name the JAXB
    // context knows is bound to its class. This field holds a single object.
    @XmlAnyElement(lax = true)
    protected Object any;
    // IDREFS attribute. Each whitespace-separated token is resolved to the object whose XmlID
    // matches it. Anything added to the list must have an XmlID property, since marshalling writes
    // that ID back out.
    @XmlAttribute(name = "notes")
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected List<Object> notes;
    @XmlAttribute(name = "idtag")
    protected String idtag;
    // Attributes with no bound field are collected here so they survive a read and write. The map
    // is created with the object, so it is never null.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    /**
     * Gets the value of the transportation property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the transportation property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTransportation().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link internal.prti1516e.se.pitch.modfom.jaxbmodel.TransportationsType.Transportation }
     *
     *
     * @return
     *     The value of the transportation property.
     */
    public List<Transportation> getTransportation() {
        // The list is created on first call, so callers never get null. An empty list and a null
        // list both marshal as no elements.
        if (transportation == null) {
            transportation = new ArrayList<Transportation>();
        }
        return this.transportation;
    }

    /**
     * Gets the value of the any property.
     *
     * @return
     *     possible object is {@link Object }
     *
     */
    public Object getAny() {
        return any;
    }

    /**
     * Sets the value of the any property.
     *
     * @param value
     *     allowed object is {@link Object }
     *
     */
    public void setAny(Object value) {
        this.any = value;
    }

    /**
     * Gets the value of the notes property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the notes property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNotes().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Object }
     *
     *
     * @return
     *     The value of the notes property.
     */
    public List<Object> getNotes() {
        if (notes == null) {
            notes = new ArrayList<Object>();
        }
        return this.notes;
    }

    /**
     * Gets the value of the idtag property.
     *
     * @return
     *     possible object is {@link String }
     *
     */
    public String getIdtag() {
        return idtag;
    }

    /**
     * Sets the value of the idtag property.
     *
     * @param value
     *     allowed object is {@link String }
     *
     */
    public void setIdtag(String value) {
        this.idtag = value;
    }

    /**
     * Gets a map that contains attributes that aren't bound to any typed property on this class.
     *
     * <p>
     * the map is keyed by the name of the attribute and
     * the value is the string value of the attribute.
     *
     * the map returned by this method is live, and you can add new attribute
     * by updating the map directly. Because of this design, there's no setter.
     *
     *
     * @return
     *     always non-null
     */
    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }


    /**
     * <p>Java class for anonymous complex type.
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Transportation
        extends TransportationType
    {


    }

}
