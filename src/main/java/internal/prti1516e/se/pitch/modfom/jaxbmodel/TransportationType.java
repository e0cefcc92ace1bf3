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
import jakarta.xml.bind.annotation.XmlValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * <p>Java class for transportationType complex type.</p>
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>
 * &lt;complexType name="transportationType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://standards.ieee.org/IEEE1516-2010/fdd}name"/>
 *         &lt;element name="reliable" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://standards.ieee.org/IEEE1516-2010/fdd>reliableEnumerations">
 *                 &lt;attribute name="notes" type="{http://www.w3.org/2001/XMLSchema}IDREFS" />
 *                 &lt;attribute name="idtag" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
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
@XmlType(name = "transportationType", propOrder = {
    "name",
    "reliable",
    "semantics",
    "any"
})
@XmlSeeAlso({
    // Registers the anonymous subclass used inside transportationsType, so a context built from
    // this class can bind it too.
    TransportationsType.Transportation.class
})
public class TransportationType {

    // Name is required by the schema. JAXB does not enforce this on unmarshal unless schema
    // validation is on, so the field can still be null.
    @XmlElement(required = true)
    protected IdentifierType name;
    // The reliable element is wrapped in its own class rather than a bare enum, so that it can
    // carry its own notes, idtag and extra attributes. It is null when the element is absent.
    protected Reliable reliable;
    // This element is optional and written after reliable, as fixed by propOrder.
    protected HLAstring semantics;
    // Holds at most one extension element, after semantics. Under lax handling, it is a class
    // known to the context or else a DOM Element.
    @XmlAnyElement(lax = true)
    protected Object any;
    // Each entry must be an object whose class has an ID property in the same document.
    @XmlAttribute(name = "notes")
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected List<Object> notes;
    @XmlAttribute(name = "idtag")
    protected String idtag;
    // Created eagerly, so getOtherAttributes never returns null.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    /**
     * Gets the value of the name property.
     *
     * @return
     * possible object is
     * {@link IdentifierType }
     *
     */
    public IdentifierType getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     * allowed object is
     * {@link IdentifierType }
     *
     */
    public void setName(IdentifierType value) {
        this.name = value;
    }

    /**
     * Gets the value of the reliable property.
     *
     * @return
     * possible object is
     * {@link TransportationType.Reliable }
     *
     */
    public TransportationType.Reliable getReliable() {
        // Returns null when the element was absent. Callers need getReliable() non-null before
        // calling getValue().
        return reliable;
    }

    /**
     * Sets the value of the reliable property.
     *
     * @param value
     * allowed object is
     * {@link TransportationType.Reliable }
     *
     */
    public void setReliable(TransportationType.Reliable value) {
        this.reliable = value;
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
        // The list is created on first access, so callers never see null.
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
        return otherAttributes;
    }


    /**
     * <p>Java class for anonymous complex type.</p>
     *
     * <p>The following schema fragment specifies the expected content contained within this class.</p>
     *
     * <pre>
     * &lt;complexType>
     *   &lt;simpleContent>
     *     &lt;extension base="&lt;http://standards.ieee.org/IEEE1516-2010/fdd>reliableEnumerations">
     *       &lt;attribute name="notes" type="{http://www.w3.org/2001/XMLSchema}IDREFS" />
     *       &lt;attribute name="idtag" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     &lt;/extension>
     *   &lt;/simpleContent>
     * &lt;/complexType>
     * </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class Reliable {

        // The enumeration is bound as the element's text content. A class with an XmlValue
        // property may have only attributes besides it, so no element fields can be added here.
        @XmlValue
        protected ReliableEnumerations value;
        // These notes belong to the reliable element itself, separate from the notes on the
        // enclosing transportation.
        @XmlAttribute(name = "notes")
        @XmlIDREF
        @XmlSchemaType(name = "IDREFS")
        protected List<Object> notes;
        @XmlAttribute(name = "idtag")
        protected String idtag;
        // Created eagerly, so it is never null. It holds attributes on the reliable element that
        // no field binds.
        @XmlAnyAttribute
        private Map<QName, String> otherAttributes = new HashMap<QName, String>();

        /**
         * Gets the value of the value property.
         *
         * @return
         * possible object is
         * {@link ReliableEnumerations }
         *
         */
        public ReliableEnumerations getValue() {
            return value;
        }

        /**
         * Sets the value of the value property.
         *
         * @param value
         * allowed object is
         * {@link ReliableEnumerations }
         *
         */
        public void setValue(ReliableEnumerations value) {
            this.value = value;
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
            // Created lazily, so the getter never returns null.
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
            return otherAttributes;
        }

    }

}
