package internal.prti1516e.se.pitch.modfom.jaxbmodel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyAttribute;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * HLA object class declaration
 *
 *
 * <p>Java class for objectClassType complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "objectClassType", propOrder = {
    "name",
    "sharing",
    "semantics",
    "attribute",
    "objectClass",
    "any"
})
@XmlSeeAlso({
    // Lists the subclass so that it is in the JAXB context even when only this type is registered;
    // the nested objectClass elements are bound to it.
    ObjectClass.class
})
public class ObjectClassType {

    // The required flag only shapes a generated schema and schema validation. The setter below
    // still accepts null.
    @XmlElement(required = true)
    protected IdentifierType name;
    // The default applies only when the element is present but empty. When the element is absent,
    // the field stays null, so callers that want Neither must map null themselves.
    @XmlElement(defaultValue = "Neither")
    protected SharingType sharing;
    protected HLAstring semantics;
    // An unannotated list, written as repeated attribute elements in the position given by
    // propOrder.
    protected List<Attribute> attribute;
    // Classes nest recursively: each entry is an ObjectClass with its own attribute and
    // objectClass lists, so walking the whole hierarchy means recursing through this list.
    protected List<ObjectClass> objectClass;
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
    // Created eagerly, so attributes not bound above are kept under their qualified names.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<>();

    /**
     * Gets the value of the name property.
     *
     * @return
     *     possible object is
     *     {@link IdentifierType }
     *
     */
    public IdentifierType getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *     allowed object is
     *     {@link IdentifierType }
     *
     */
    public void setName(IdentifierType value) {
        this.name = value;
    }

    /**
     * Gets the value of the sharing property.
     *
     * @return
     *     possible object is
     *     {@link SharingType }
     *
     */
    public SharingType getSharing() {
        return sharing;
    }

    /**
     * Sets the value of the sharing property.
     *
     * @param value
     *     allowed object is
     *     {@link SharingType }
     *
     */
    public void setSharing(SharingType value) {
        this.sharing = value;
    }

    /**
     * Gets the value of the semantics property.
     *
     * @return
     *     possible object is
     *     {@link HLAstring }
     *
     */
    public HLAstring getSemantics() {
        return semantics;
    }

    /**
     * Sets the value of the semantics property.
     *
     * @param value
     *     allowed object is
     *     {@link HLAstring }
     *
     */
    public void setSemantics(HLAstring value) {
        this.semantics = value;
    }

    /**
     * Gets the value of the attribute property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the attribute property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getAttribute().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list {@link Attribute }
     *
     */
    public List<Attribute> getAttribute() {
        // Created on first access, so a class with no attributes reads as an empty list, never
        // null.
        if (attribute == null) {
            attribute = new ArrayList<Attribute>();
        }
        return this.attribute;
    }

    /**
     * Gets the value of the objectClass property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the objectClass property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getObjectClass().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list {@link ObjectClass }
     *
     */
    public List<ObjectClass> getObjectClass() {
        // A leaf class returns an empty list here, never null, so recursion over the hierarchy
        // stops without a null check.
        if (objectClass == null) {
            objectClass = new ArrayList<ObjectClass>();
        }
        return this.objectClass;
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
