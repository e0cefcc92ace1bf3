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
 * <p>Java class for synchronizationPointType complex type.</p>
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>
 * &lt;complexType name="synchronizationPointType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://standards.ieee.org/IEEE1516-2010/fdd}label"/>
 *         &lt;element name="dataType" type="{http://standards.ieee.org/IEEE1516-2010/fdd}referenceType" minOccurs="0"/>
 *         &lt;element name="capability" type="{http://standards.ieee.org/IEEE1516-2010/fdd}capabilityType" minOccurs="0"/>
 *         &lt;element ref="{http://standards.ieee.org/IEEE1516-2010/fdd}semantics" minOccurs="0"/>
 *         &lt;any processContents='lax' minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="notes" type="{http://www.w3.org/2001/XMLSchema}IDREFS" />
 *       &lt;attribute name="idtag" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "synchronizationPointType", propOrder = {
    "label",
    "dataType",
    "capability",
    "semantics",
    "any"
})
@XmlSeeAlso({
    // Registers the anonymous subclass used inside synchronizationsType, so a context built from
    // this class can bind it too.
    SynchronizationsType.SynchronizationPoint.class
})
public class SynchronizationPointType {

    // Label is the only required element. JAXB does not enforce this on unmarshal unless schema
    // validation is enabled, so the field can still be null.
    @XmlElement(required = true)
    protected IdentifierType label;
    // The dataType, capability and semantics elements are optional and stay null when absent. If
    // set, they are written in propOrder order after label.
    protected ReferenceType dataType;
    protected CapabilityType capability;
    protected HLAstring semantics;
    // Holds at most one extension element after semantics. Under lax handling, it is either a
    // class known to the context or a DOM Element.
    @XmlAnyElement(lax = true)
    protected Object any;
    // The tokens are resolved to referenced objects, so entries must be instances of a class with
    // an ID property in the same document.
    @XmlAttribute(name = "notes")
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected List<Object> notes;
    @XmlAttribute(name = "idtag")
    protected String idtag;
    // Created eagerly, so getOtherAttributes never returns null. It holds any attribute not bound
    // above.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    /**
     * Gets the value of the label property.
     *
     * @return
     * possible object is
     * {@link IdentifierType }
     *
     */
    public IdentifierType getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     *
     * @param value
     * allowed object is
     * {@link IdentifierType }
     *
     */
    public void setLabel(IdentifierType value) {
        this.label = value;
    }

    /**
     * Gets the value of the dataType property.
     *
     * @return
     * possible object is
     * {@link ReferenceType }
     *
     */
    public ReferenceType getDataType() {
        return dataType;
    }

    /**
     * Sets the value of the dataType property.
     *
     * @param value
     * allowed object is
     * {@link ReferenceType }
     *
     */
    public void setDataType(ReferenceType value) {
        this.dataType = value;
    }

    /**
     * Gets the value of the capability property.
     *
     * @return
     * possible object is
     * {@link CapabilityType }
     *
     */
    public CapabilityType getCapability() {
        return capability;
    }

    /**
     * Sets the value of the capability property.
     *
     * @param value
     * allowed object is
     * {@link CapabilityType }
     *
     */
    public void setCapability(CapabilityType value) {
        this.capability = value;
    }

    /**
     * Gets the value of the semantics property.
     *
     * @return
     * possible object is
     * {@link HLAstring }
     *
     */
    public HLAstring getSemantics() {
        return semantics;
    }

    /**
     * Sets the value of the semantics property.
     *
     * @param value
     * allowed object is
     * {@link HLAstring }
     *
     */
    public void setSemantics(HLAstring value) {
        this.semantics = value;
    }

    /**
     * Gets the value of the any property.
     *
     * @return
     * possible object is
     * {@link Object }
     *
     */
    public Object getAny() {
        return any;
    }

    /**
     * Sets the value of the any property.
     *
     * @param value
     * allowed object is
     * {@link Object }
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
     * This is why there is not a <CODE>set</CODE> method for the notes property.</p>
     *
     * <p>For example, to add a new item, do as follows:</p>
     * <pre>
     * getNotes().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link Object }
     * </p>
     *
     *
     */
    public List<Object> getNotes() {
        // Created lazily, so the getter never returns null. Callers modify notes through the
        // returned list.
        if (notes == null) {
            notes = new ArrayList<Object>();
        }
        return this.notes;
    }

    /**
     * Gets the value of the idtag property.
     *
     * @return
     * possible object is
     * {@link String }
     *
     */
    public String getIdtag() {
        return idtag;
    }

    /**
     * Sets the value of the idtag property.
     *
     * @param value
     * allowed object is
     * {@link String }
     *
     */
    public void setIdtag(String value) {
        this.idtag = value;
    }

    /**
     * Gets a map that contains attributes that aren't bound to any typed property on this class.
     * <p>
     *
     * the map is keyed by the name of the attribute and
     * the value is the string value of the attribute.
     *
     * the map returned by this method is live, and you can add new attribute
     * by updating the map directly. Because of this design, there's no setter.
     *
     *
     * @return always non-null
     */
    public Map<QName, String> getOtherAttributes() {
        // This is the live map, not a copy.
        return otherAttributes;
    }

}
