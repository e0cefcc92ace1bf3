package internal.prti1516e.se.pitch.modfom.jaxbmodel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyAttribute;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * HLA model identification
 *
 *
 * <p>Java class for modelIdentificationType complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "modelIdentificationType", propOrder = {
    "name",
    "type",
    "version",
    "modificationDate",
    "securityClassification",
    "releaseRestriction",
    "purpose",
    "applicationDomain",
    "description",
    "useLimitation",
    "useHistory",
    "keyword",
    "poc",
    "reference",
    "other",
    "glyph",
    "any"
})
public class ModelIdentificationType {

    // With field access, every unannotated field here becomes a child element named exactly after
    // the field. Renaming a field therefore renames the XML element, and the new name must also be
    // changed in propOrder above, which fixes the order elements are written in.
    protected NonEmptyString name;
    protected ModelType type;
    protected NonEmptyString version;
    // The date is wrapped in the nested ModificationDate class instead of a bare calendar so that
    // it can carry its own notes, idtag and extra attributes.
    protected ModificationDate modificationDate;
    protected SecurityClassificationType securityClassification;
    // Repeated elements are held in lists that stay null until first touched. A null or empty list
    // writes no elements at all.
    protected List<HLAstring> releaseRestriction;
    protected HLAstring purpose;
    protected ApplicationDomainType applicationDomain;
    protected NonEmptyString description;
    protected HLAstring useLimitation;
    protected List<HLAstring> useHistory;
    protected List<KeywordType> keyword;
    // Entries are the nested Poc subclass, so each unmarshalled poc element becomes a Poc, with
    // the notes, idtag and extra attributes that Poc declares.
    protected List<ModelIdentificationType.Poc> poc;
    protected List<IdReferenceType> reference;
    protected HLAstring other;
    // Glyph adds nothing to GlyphType; it exists because the element is declared with an anonymous
    // type of its own.
    protected ModelIdentificationType.Glyph glyph;
    // Lax wildcard: an extension element whose name is known to the JAXB context is unmarshalled
    // to its bound object, and any other element becomes a DOM Element. The field holds a single
    // value, not a list.
    @XmlAnyElement(lax = true)
    protected Object any;
    // IDREFS attribute: the list holds the referenced objects themselves, not ID strings. On
    // output each entry is written as its ID, so every entry must be of a type with an @XmlID
    // property. On input the references are resolved against IDs in the same document.
    @XmlAttribute(name = "notes")
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected List<Object> notes;
    // This is a plain string attribute that is not marked @XmlID, so setting it does not make this
    // object a target for notes references.
    @XmlAttribute(name = "idtag")
    protected String idtag;
    // Catches any attribute not bound above, keyed by qualified name so that namespaced attributes
    // keep their namespace. It is created eagerly, so the getter never returns null and JAXB can
    // fill it directly.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<>();

    /**
     * Gets the value of the name property.
     *
     * @return
     *     possible object is
     *     {@link NonEmptyString }
     *
     */
    public NonEmptyString getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *     allowed object is
     *     {@link NonEmptyString }
     *
     */
    public void setName(NonEmptyString value) {
        this.name = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return
     *     possible object is
     *     {@link ModelType }
     *
     */
    public ModelType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value
     *     allowed object is
     *     {@link ModelType }
     *
     */
    public void setType(ModelType value) {
        this.type = value;
    }

    /**
     * Gets the value of the version property.
     *
     * @return
     *     possible object is
     *     {@link NonEmptyString }
     *
     */
    public NonEmptyString getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     *
     * @param value
     *     allowed object is
     *     {@link NonEmptyString }
     *
     */
    public void setVersion(NonEmptyString value) {
        this.version = value;
    }

    /**
     * Gets the value of the modificationDate property.
     *
     * @return
     *     possible object is
     *     {@link ModelIdentificationType.ModificationDate }
     *
     */
    public ModificationDate getModificationDate() {
        return modificationDate;
    }

    /**
     * Sets the value of the modificationDate property.
     *
     * @param value
     *     allowed object is
     *     {@link ModelIdentificationType.ModificationDate }
     *
     */
    public void setModificationDate(ModificationDate value) {
        this.modificationDate = value;
    }

    /**
     * Gets the value of the securityClassification property.
     *
     * @return
     *     possible object is
     *     {@link SecurityClassificationType }
     *
     */
    public SecurityClassificationType getSecurityClassification() {
        return securityClassification;
    }

    /**
     * Sets the value of the securityClassification property.
     *
     * @param value
     *     allowed object is
     *     {@link SecurityClassificationType }
     *
     */
    public void setSecurityClassification(SecurityClassificationType value) {
        this.securityClassification = value;
    }

    /**
     * Gets the value of the releaseRestriction property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the releaseRestriction property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getReleaseRestriction().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list {@link HLAstring }
     *
     */
    public List<HLAstring> getReleaseRestriction() {
        // Lazy creation leaves the field null when the document had no such elements. Calling this
        // getter, even only to read, replaces null with an empty list, which still marshals to
        // nothing.
        if (releaseRestriction == null) {
            releaseRestriction = new ArrayList<HLAstring>();
        }
        return this.releaseRestriction;
    }

    /**
     * Gets the value of the purpose property.
     *
     * @return
     *     possible object is
     *     {@link HLAstring }
     *
     */
    public HLAstring getPurpose() {
        return purpose;
    }

    /**
     * Sets the value of the purpose property.
     *
     * @param value
     *     allowed object is
     *     {@link HLAstring }
     *
     */
    public void setPurpose(HLAstring value) {
        this.purpose = value;
    }

    /**
     * Gets the value of the applicationDomain property.
     *
     * @return
     *     possible object is
     *     {@link ApplicationDomainType }
     *
     */
    public ApplicationDomainType getApplicationDomain() {
        return applicationDomain;
    }

    /**
     * Sets the value of the applicationDomain property.
     *
     * @param value
     *     allowed object is
     *     {@link ApplicationDomainType }
     *
     */
    public void setApplicationDomain(ApplicationDomainType value) {
        this.applicationDomain = value;
    }

    /**
     * Gets the value of the description property.
     *
     * @return
     *     possible object is
     *     {@link NonEmptyString }
     *
     */
    public NonEmptyString getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value
     *     allowed object is
     *     {@link NonEmptyString }
     *
     */
    public void setDescription(NonEmptyString value) {
        this.description = value;
    }

    /**
     * Gets the value of the useLimitation property.
     *
     * @return
     *     possible object is
     *     {@link HLAstring }
     *
     */
    public HLAstring getUseLimitation() {
        return useLimitation;
    }

    /**
     * Sets the value of the useLimitation property.
     *
     * @param value
     *     allowed object is
     *     {@link HLAstring }
     *
     */
    public void setUseLimitation(HLAstring value) {
        this.useLimitation = value;
    }

    /**
     * Gets the value of the useHistory property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the useHistory property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getUseHistory().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list {@link HLAstring }
     *
     */
    public List<HLAstring> getUseHistory() {
        // Same lazy creation as the other list getters: this never returns null, and an empty list
        // writes no elements.
        if (useHistory == null) {
            useHistory = new ArrayList<HLAstring>();
        }
        return this.useHistory;
    }

    /**
     * Gets the value of the keyword property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the keyword property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getKeyword().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list {@link KeywordType }
     *
     */
    public List<KeywordType> getKeyword() {
        // Created on first access; this never returns null.
        if (keyword == null) {
            keyword = new ArrayList<KeywordType>();
        }
        return this.keyword;
    }

    /**
     * Gets the value of the poc property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the poc property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getPoc().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list {@link
     * ModelIdentificationType.Poc }
     *
     */
    public List<Poc> getPoc() {
        // Created on first access. Items added here must be Poc instances, not bare PocType.
        if (poc == null) {
            poc = new ArrayList<Poc>();
        }
        return this.poc;
    }

    /**
     * Gets the value of the reference property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the reference property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getReference().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list {@link IdReferenceType }
     *
     */
    public List<IdReferenceType> getReference() {
        // Created on first access; this never returns null.
        if (reference == null) {
            reference = new ArrayList<IdReferenceType>();
        }
        return this.reference;
    }

    /**
     * Gets the value of the other property.
     *
     * @return
     *     possible object is
     *     {@link HLAstring }
     *
     */
    public HLAstring getOther() {
        return other;
    }

    /**
     * Sets the value of the other property.
     *
     * @param value
     *     allowed object is
     *     {@link HLAstring }
     *
     */
    public void setOther(HLAstring value) {
        this.other = value;
    }

    /**
     * Gets the value of the glyph property.
     *
     * @return
     *     possible object is
     *     {@link ModelIdentificationType.Glyph }
     *
     */
    public ModelIdentificationType.Glyph getGlyph() {
        return glyph;
    }

    /**
     * Sets the value of the glyph property.
     *
     * @param value
     *     allowed object is
     *     {@link ModelIdentificationType.Glyph }
     *
     */
    public void setGlyph(ModelIdentificationType.Glyph value) {
        this.glyph = value;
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
        // Returns either a bound object or a DOM Element, depending on whether the wildcard
        // element was recognised, so callers must check the type before casting.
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
        // Pass a JAXB-bound root object, a JAXBElement or a DOM Element; the marshaller cannot
        // write other values as an element.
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
        // Each object added here must expose an @XmlID value, or it cannot be written as a
        // reference when marshalling.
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
        // The map is live: entries added or removed here are written as attributes on the next
        // marshal.
        return otherAttributes;
    }

    /**
     * Java class for anonymous complex type.
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Glyph
        extends GlyphType
    {


    }


    /**
     * Java class for anonymous complex type.
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class ModificationDate {

        // Text content of the element, read and written as an xs:date. Because this class has a
        // value property, it can have only attributes besides it, not child elements.
        @XmlValue
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar value;
        // Same IDREFS rule as on the outer class: the entries are referenced objects, and each one
        // needs an @XmlID property.
        @XmlAttribute(name = "notes")
        @XmlIDREF
        @XmlSchemaType(name = "IDREFS")
        protected List<Object> notes;
        @XmlAttribute(name = "idtag")
        protected String idtag;
        @XmlAnyAttribute
        private Map<QName, String> otherAttributes = new HashMap<>();

        /**
         * Gets the value of the value property.
         *
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *
         */
        public XMLGregorianCalendar getValue() {
            return value;
        }

        /**
         * Sets the value of the value property.
         *
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *
         */
        public void setValue(XMLGregorianCalendar value) {
            this.value = value;
        }

        /**
         * Gets the value of the notes property.
         *
         * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore
         * any modification you make to the returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the notes property.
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
            // Created on first access, so an element with no notes attribute keeps this null until
            // someone asks for it.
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
         * Gets a map that contains attributes that aren't bound to any typed property on this
         * class.
         *
         * <p>the map is keyed by the name of the attribute and the value is the string value of the
         * attribute.
         *
         * <p>the map returned by this method is live, and you can add new attribute by updating the
         * map directly. Because of this design, there's no setter.
         *
         *
         * @return
         *     always non-null
         */
        public Map<QName, String> getOtherAttributes() {
            return otherAttributes;
        }

    }


    /**
     * Java class for anonymous complex type.
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Poc
        extends PocType
    {

        /**
         * Declared on this nested subclass, so these attributes are bound for poc elements read
         * through ModelIdentificationType.
         */
        @XmlAttribute(name = "notes")
        @XmlIDREF
        @XmlSchemaType(name = "IDREFS")
        protected List<Object> notes;
        @XmlAttribute(name = "idtag")
        protected String idtag;
        @XmlAnyAttribute
        private Map<QName, String> otherAttributes = new HashMap<>();

        /**
         * Gets the value of the notes property.
         *
         * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore
         * any modification you make to the returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the notes property.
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
         * Gets a map that contains attributes that aren't bound to any typed property on this
         * class.
         *
         * <p>the map is keyed by the name of the attribute and the value is the string value of the
         * attribute.
         *
         * <p>the map returned by this method is live, and you can add new attribute by updating the
         * map directly. Because of this design, there's no setter.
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
