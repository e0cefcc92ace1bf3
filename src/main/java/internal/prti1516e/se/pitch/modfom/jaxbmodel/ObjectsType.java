package internal.prti1516e.se.pitch.modfom.jaxbmodel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyAttribute;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Root object class container type
 *
 *
 * <p>Java class for objectsType complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "objectsType", propOrder = {
    "objectClass",
    "any"
})
public class ObjectsType {

    // A single root object class is held here, not a list; the whole class tree hangs below it
    // through ObjectClassType.getObjectClass. The required flag is not enforced by the setter.
    @XmlElement(required = true)
    protected ObjectClass objectClass;
    // Lax wildcard holding one value: either a bound object or a DOM Element when the element is
    // not known to the context.
    @XmlAnyElement(lax = true)
    protected Object any;
    // IDREFS attribute: the entries are referenced objects, and each needs an @XmlID property to
    // be written out.
    @XmlAttribute(name = "notes")
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected List<Object> notes;
    @XmlAttribute(name = "idtag")
    protected String idtag;
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<>();

    /**
     * Gets the value of the objectClass property.
     *
     * @return
     *     possible object is
     *     {@link ObjectClass }
     *
     */
    public ObjectClass getObjectClass() {
        return objectClass;
    }

    /**
     * Sets the value of the objectClass property.
     *
     * @param value
     *     allowed object is
     *     {@link ObjectClass }
     *
     */
    public void setObjectClass(ObjectClass value) {
        // Takes the ObjectClass subclass, so a plain ObjectClassType instance cannot be placed at
        // the root.
        this.objectClass = value;
    }

    /**
     * Gets the value of the any property.
     *
     * @return
     *     possible object is
     *     {@link Object }
     *
     */
    public Object getAny() {
        return any;
    }

    /**
     * Sets the value of the any property.
     *
     * @param value
     *     allowed object is
     *     {@link Object }
     *
     */
    public void setAny(Object value) {
        this.any = value;
    }

    /**
     * Gets the value of the notes property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the notes property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getNotes().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list {@link Object }
     *
     */
    public List<Object> getNotes() {
        // Created on first access; this never returns null.
        if (notes == null) {
            notes = new ArrayList<Object>();
        }
        return this.notes;
    }

    /**
     * Gets the value of the idtag property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getIdtag() {
        return idtag;
    }

    /**
     * Sets the value of the idtag property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setIdtag(String value) {
        this.idtag = value;
    }

    /**
     * Gets a map that contains attributes that aren't bound to any typed property on this class.
     *
     * <p>the map is keyed by the name of the attribute and the value is the string value of the
     * attribute.
     *
     * <p>the map returned by this method is live, and you can add new attribute by updating the map
     * directly. Because of this design, there's no setter.
     *
     *
     * @return
     *     always non-null
     */
    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }

}
