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
 * JAXB binds fields directly. propOrder fixes the output order of these eleven children, and each
 * name must match a field here or JAXBContext creation fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "attributeType", propOrder = {
    "name",
    "dataType",
    "updateType",
    "updateCondition",
    "ownership",
    "sharing",
    "dimensions",
    "transportation",
    "order",
    "semantics",
    "any"
})
@XmlSeeAlso({
    // Binding this class also binds the root-element subclass, so either can appear in the same
    // context.
    Attribute.class
})
public class AttributeType {

    // required only affects a generated schema. Without validation, a missing name element
    // unmarshals to null.
    @XmlElement(required = true)
    protected IdentifierType name;
    // Every element below is optional and stays null when the input omits it.
    protected ReferenceType dataType;
    protected UpdateType updateType;
    protected HLAstring updateCondition;
    protected OwnershipType ownership;
    protected SharingType sharing;
    // Null means no dimensions element was present. A dimensions element with no dimension
    // children still yields a Dimensions object, whose getter returns an empty list.
    protected Dimensions dimensions;
    // Same reference type as dataType. Nothing here checks what it points to.
    protected ReferenceType transportation;
    protected OrderType order;
    protected HLAstring semantics;
    // Lax wildcard. Children that match a known root element become JAXB objects; others stay DOM
    // Elements.
    @XmlAnyElement(lax = true)
    protected Object any;
    // IDREFS attribute. Entries are the objects whose XML IDs are listed, and marshalling writes
    // those IDs back.
    @XmlAttribute(name = "notes")
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected List<Object> notes;
    @XmlAttribute(name = "idtag")
    protected String idtag;
    // Attributes not bound to a field, kept so they are written back. Never null.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<>();

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link IdentifierType }
     *
     */
    public IdentifierType getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link IdentifierType }
     *
     */
    public void setName(IdentifierType value) {
        this.name = value;
    }

    /**
     * Gets the value of the dataType property.
     *
     * @return possible object is {@link ReferenceType }
     *
     */
    public ReferenceType getDataType() {
        return dataType;
    }

    /**
     * Sets the value of the dataType property.
     *
     * @param value allowed object is {@link ReferenceType }
     *
     */
    public void setDataType(ReferenceType value) {
        this.dataType = value;
    }

    /**
     * Gets the value of the updateType property.
     *
     * @return possible object is {@link UpdateType }
     *
     */
    public UpdateType getUpdateType() {
        return updateType;
    }

    /**
     * Sets the value of the updateType property.
     *
     * @param value allowed object is {@link UpdateType }
     *
     */
    public void setUpdateType(UpdateType value) {
        this.updateType = value;
    }

    /**
     * Gets the value of the updateCondition property.
     *
     * @return possible object is {@link HLAstring }
     *
     */
    public HLAstring getUpdateCondition() {
        return updateCondition;
    }

    /**
     * Sets the value of the updateCondition property.
     *
     * @param value allowed object is {@link HLAstring }
     *
     */
    public void setUpdateCondition(HLAstring value) {
        this.updateCondition = value;
    }

    /**
     * Gets the value of the ownership property.
     *
     * @return possible object is {@link OwnershipType }
     *
     */
    public OwnershipType getOwnership() {
        return ownership;
    }

    /**
     * Sets the value of the ownership property.
     *
     * @param value allowed object is {@link OwnershipType }
     *
     */
    public void setOwnership(OwnershipType value) {
        this.ownership = value;
    }

    /**
     * Gets the value of the sharing property.
     *
     * @return possible object is {@link SharingType }
     *
     */
    public SharingType getSharing() {
        return sharing;
    }

    /**
     * Sets the value of the sharing property.
     *
     * @param value allowed object is {@link SharingType }
     *
     */
    public void setSharing(SharingType value) {
        this.sharing = value;
    }

    /**
     * Gets the value of the dimensions property.
     *
     * @return possible object is {@link Dimensions }
     *
     */
    public Dimensions getDimensions() {
        return dimensions;
    }

    /**
     * Sets the value of the dimensions property.
     *
     * @param value allowed object is {@link Dimensions }
     *
     */
    public void setDimensions(Dimensions value) {
        this.dimensions = value;
    }

    /**
     * Gets the value of the transportation property.
     *
     * @return possible object is {@link ReferenceType }
     *
     */
    public ReferenceType getTransportation() {
        return transportation;
    }

    /**
     * Sets the value of the transportation property.
     *
     * @param value allowed object is {@link ReferenceType }
     *
     */
    public void setTransportation(ReferenceType value) {
        this.transportation = value;
    }

    /**
     * Gets the value of the order property.
     *
     * @return possible object is {@link OrderType }
     *
     */
    public OrderType getOrder() {
        return order;
    }

    /**
     * Sets the value of the order property.
     *
     * @param value allowed object is {@link OrderType }
     *
     */
    public void setOrder(OrderType value) {
        this.order = value;
    }

    /**
     * Gets the value of the semantics property.
     *
     * @return possible object is {@link HLAstring }
     *
     */
    public HLAstring getSemantics() {
        return semantics;
    }

    /**
     * Sets the value of the semantics property.
     *
     * @param value allowed object is {@link HLAstring }
     *
     */
    public void setSemantics(HLAstring value) {
        this.semantics = value;
    }

    /**
     * Gets the value of the any property.
     *
     * @return possible object is {@link Object }
     *
     */
    public Object getAny() {
        return any;
    }

    /**
     * Sets the value of the any property.
     *
     * @param value allowed object is {@link Object }
     *
     */
    public void setAny(Object value) {
        this.any = value;
    }

    /**
     * Gets the value of the notes property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the notes property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getNotes().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Object }
     *
     *
     */
    public List<Object> getNotes() {
        // The field is null after unmarshalling when the attribute was absent. It is created on
        // first access so callers can add directly.
        if (notes == null) {
            notes = new ArrayList<>();
        }
        return this.notes;
    }

    /**
     * Gets the value of the idtag property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getIdtag() {
        return idtag;
    }

    /**
     * Sets the value of the idtag property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setIdtag(String value) {
        this.idtag = value;
    }

    /**
     * Gets a map that contains attributes that aren't bound to any typed
     * property on this class.
     *
     * <p>
     * the map is keyed by the name of the attribute and the value is the string
     * value of the attribute.
     *
     * the map returned by this method is live, and you can add new attribute by
     * updating the map directly. Because of this design, there's no setter.
     *
     *
     * @return always non-null
     */
    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }

    // Anonymous type for the dimensions wrapper element. It carries its own notes, idtag and
    // unbound attributes, separate from those of the enclosing attribute.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "dimension",
        "any"
    })
    public static class Dimensions {

        // One entry per dimension child, in document order. Null until one is read or getDimension
        // is called.
        protected List<ReferenceType> dimension;
        // Lax wildcard, written after all dimension children as propOrder requires.
        @XmlAnyElement(lax = true)
        protected Object any;
        @XmlAttribute(name = "notes")
        @XmlIDREF
        @XmlSchemaType(name = "IDREFS")
        protected List<Object> notes;
        @XmlAttribute(name = "idtag")
        protected String idtag;
        @XmlAnyAttribute
        private Map<QName, String> otherAttributes = new HashMap<>();

        /**
         * Gets the value of the dimension property.
         *
         * <p>
         * This accessor method returns a reference to the live list, not a
         * snapshot. Therefore any modification you make to the returned list
         * will be present inside the JAXB object. This is why there is not a
         * <CODE>set</CODE> method for the dimension property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         * getDimension().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ReferenceType }
         *
         *
         */
        public List<ReferenceType> getDimension() {
            // An empty dimensions element leaves this field null after unmarshalling. The getter
            // turns that into an empty list.
            if (dimension == null) {
                dimension = new ArrayList<>();
            }
            return this.dimension;
        }

        /**
         * Gets the value of the any property.
         *
         * @return possible object is {@link Object }
         *
         */
        public Object getAny() {
            return any;
        }

        /**
         * Sets the value of the any property.
         *
         * @param value allowed object is {@link Object }
         *
         */
        public void setAny(Object value) {
            this.any = value;
        }

        /**
         * Gets the value of the notes property.
         *
         * <p>
         * This accessor method returns a reference to the live list, not a
         * snapshot. Therefore any modification you make to the returned list
         * will be present inside the JAXB object. This is why there is not a
         * <CODE>set</CODE> method for the notes property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         * getNotes().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Object }
         *
         *
         */
        public List<Object> getNotes() {
            if (notes == null) {
                notes = new ArrayList<>();
            }
            return this.notes;
        }

        /**
         * Gets the value of the idtag property.
         *
         * @return possible object is {@link String }
         *
         */
        public String getIdtag() {
            return idtag;
        }

        /**
         * Sets the value of the idtag property.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setIdtag(String value) {
            this.idtag = value;
        }

        /**
         * Gets a map that contains attributes that aren't bound to any typed
         * property on this class.
         *
         * <p>
         * the map is keyed by the name of the attribute and the value is the
         * string value of the attribute.
         *
         * the map returned by this method is live, and you can add new
         * attribute by updating the map directly. Because of this design,
         * there's no setter.
         *
         *
         * @return always non-null
         */
        public Map<QName, String> getOtherAttributes() {
            return otherAttributes;
        }

    }

}
