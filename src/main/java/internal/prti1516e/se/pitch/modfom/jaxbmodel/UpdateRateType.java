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
 * <p>Java class for updateRateType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "updateRateType", propOrder = {
    "name",
    "rate",
    "semantics",
    "any"
})
public class UpdateRateType {

    // required only shapes the schema. Neither this field nor its setter rejects null, so a caller
    // must set the name before writing output that is meant to be valid.
    @XmlElement(required = true)
    protected IdentifierType name;
    // rate and semantics are optional, and null leaves the element out. Output order is name,
    // rate, semantics, then the wildcard, as propOrder fixes it. Reordering the fields does not
    // change that order.
    protected RateType rate;
    protected HLAstring semantics;
    // Lax wildcard: an unknown child element stays a DOM element, and a known one is bound to its
    // class. Only one object fits in this field.
    @XmlAnyElement(lax = true)
    protected Object any;
    // Each token of this IDREFS attribute resolves to the object with the matching XmlID. Added
    // objects need an XmlID, because their ID is what gets marshalled.
    @XmlAttribute(name = "notes")
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected List<Object> notes;
    @XmlAttribute(name = "idtag")
    protected String idtag;
    // Unbound attributes are kept here for a round trip. The map is created eagerly and is never
    // null.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    /**
     * Gets the value of the name property.
     *
     * @return
     *     possible object is {@link IdentifierType }
     *
     */
    public IdentifierType getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *     allowed object is {@link IdentifierType }
     *
     */
    public void setName(IdentifierType value) {
        this.name = value;
    }

    /**
     * Gets the value of the rate property.
     *
     * @return
     *     possible object is {@link RateType }
     *
     */
    public RateType getRate() {
        return rate;
    }

    /**
     * Sets the value of the rate property.
     *
     * @param value
     *     allowed object is {@link RateType }
     *
     */
    public void setRate(RateType value) {
        this.rate = value;
    }

    /**
     * Gets the value of the semantics property.
     *
     * @return
     *     possible object is {@link HLAstring }
     *
     */
    public HLAstring getSemantics() {
        return semantics;
    }

    /**
     * Sets the value of the semantics property.
     *
     * @param value
     *     allowed object is {@link HLAstring }
     *
     */
    public void setSemantics(HLAstring value) {
        this.semantics = value;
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
        // Created lazily so the getter never returns null. Absent and empty both marshal as no
        // attribute content.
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

}
