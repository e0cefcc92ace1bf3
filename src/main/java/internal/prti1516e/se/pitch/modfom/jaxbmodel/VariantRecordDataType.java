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
 * <p>Java class for variantRecordDataType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "variantRecordDataType", propOrder = {
    "name",
    "discriminant",
    "dataType",
    "alternative",
    "encoding",
    "semantics",
    "any"
})
@XmlSeeAlso({
    // Naming the subclass here makes a context built from this class also know VariantRecordData.
    // Without it, those elements could not bind when only this type is registered.
    VariantRecordDataTypesType.VariantRecordData.class
})
public class VariantRecordDataType {

    // required only affects the schema. The setter accepts null, so the caller must supply a name
    // before producing valid output.
    @XmlElement(required = true)
    protected IdentifierType name;
    // discriminant, dataType, encoding and semantics are optional, and a null field is simply not
    // written. Output order follows propOrder: name, discriminant, dataType, the alternatives,
    // encoding, semantics, then the wildcard.
    protected IdentifierType discriminant;
    protected ReferenceType dataType;
    // Each alternative child element becomes one entry, in document order. Field access binds this
    // list directly, without the getter.
    protected List<Alternative> alternative;
    // encoding is a wrapper holding plain text plus attributes. Its text is not checked against
    // VariantRecordEncodingEnumerator when read.
    protected VariantRecordEncodingType encoding;
    protected HLAstring semantics;
    // Lax wildcard: unknown child elements stay DOM elements, and known ones are bound to their
    // classes. The field holds one object.
    @XmlAnyElement(lax = true)
    protected Object any;
    // IDREFS attribute: tokens resolve to objects by XmlID. Any object added must carry an XmlID,
    // since that ID is what is written.
    @XmlAttribute(name = "notes")
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected List<Object> notes;
    @XmlAttribute(name = "idtag")
    protected String idtag;
    // Unbound attributes are collected here so a read and write keeps them. The map is never null.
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
     * Gets the value of the discriminant property.
     *
     * @return
     *     possible object is {@link IdentifierType }
     *
     */
    public IdentifierType getDiscriminant() {
        return discriminant;
    }

    /**
     * Sets the value of the discriminant property.
     *
     * @param value
     *     allowed object is {@link IdentifierType }
     *
     */
    public void setDiscriminant(IdentifierType value) {
        this.discriminant = value;
    }

    /**
     * Gets the value of the dataType property.
     *
     * @return
     *     possible object is {@link ReferenceType }
     *
     */
    public ReferenceType getDataType() {
        return dataType;
    }

    /**
     * Sets the value of the dataType property.
     *
     * @param value
     *     allowed object is {@link ReferenceType }
     *
     */
    public void setDataType(ReferenceType value) {
        this.dataType = value;
    }

    /**
     * Gets the value of the alternative property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the alternative property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAlternative().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link VariantRecordDataType.Alternative }
     *
     *
     * @return
     *     The value of the alternative property.
     */
    public List<Alternative> getAlternative() {
        // Created on first call, so callers can add entries without a null check. An empty list
        // writes no alternative elements.
        if (alternative == null) {
            alternative = new ArrayList<Alternative>();
        }
        return this.alternative;
    }

    /**
     * Gets the value of the encoding property.
     *
     * @return
     *     possible object is {@link VariantRecordEncodingType }
     *
     */
    public VariantRecordEncodingType getEncoding() {
        return encoding;
    }

    /**
     * Sets the value of the encoding property.
     *
     * @param value
     *     allowed object is {@link VariantRecordEncodingType }
     *
     */
    public void setEncoding(VariantRecordEncodingType value) {
        this.encoding = value;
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
    @XmlType(name = "", propOrder = {
        "enumerator",
        "name",
        "dataType",
        "semantics",
        "any"
    })
    public static class Alternative {

        // One alternative of the variant record, bound to an anonymous type. All of its fields are
        // optional and may be null. They are written in the nested propOrder: enumerator, name,
        // dataType, semantics, then the wildcard.
        protected NonEmptyString enumerator;
        protected IdentifierType name;
        protected ReferenceType dataType;
        protected HLAstring semantics;
        // Lax wildcard, as in the enclosing type: unknown elements stay DOM elements. Only one
        // object fits here.
        @XmlAnyElement(lax = true)
        protected Object any;
        // IDREFS: each token resolves to the object with that XmlID. Added objects need an XmlID
        // for marshalling.
        @XmlAttribute(name = "notes")
        @XmlIDREF
        @XmlSchemaType(name = "IDREFS")
        protected List<Object> notes;
        @XmlAttribute(name = "idtag")
        protected String idtag;
        // Keeps unbound attributes of the alternative element across a round trip. It is never
        // null.
        @XmlAnyAttribute
        private Map<QName, String> otherAttributes = new HashMap<QName, String>();

        /**
         * Gets the value of the enumerator property.
         *
         * @return
         *     possible object is {@link NonEmptyString }
         *
         */
        public NonEmptyString getEnumerator() {
            return enumerator;
        }

        /**
         * Sets the value of the enumerator property.
         *
         * @param value
         *     allowed object is {@link NonEmptyString }
         *
         */
        public void setEnumerator(NonEmptyString value) {
            this.enumerator = value;
        }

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
         * Gets the value of the dataType property.
         *
         * @return
         *     possible object is {@link ReferenceType }
         *
         */
        public ReferenceType getDataType() {
            return dataType;
        }

        /**
         * Sets the value of the dataType property.
         *
         * @param value
         *     allowed object is {@link ReferenceType }
         *
         */
        public void setDataType(ReferenceType value) {
            this.dataType = value;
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
            // The list is created lazily, so the getter never returns null.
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

}
