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
 * JAXB binds fields directly. propOrder fixes child order on output, and each name must match a
 * field, so renaming a field without updating it breaks JAXBContext creation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "basicDataType", propOrder = {
    "name",
    "size",
    "interpretation",
    "endian",
    "encoding",
    "any"
})
@XmlSeeAlso({
    // Binding this class also binds the listed subclass used for list entries.
    BasicDataRepresentationsType.BasicData.class
})
public class BasicDataType {

    // required only marks the element mandatory in a generated schema. Unmarshalling without
    // validation leaves name null when it is missing.
    @XmlElement(required = true)
    protected IdentifierType name;
    // The optional elements below stay null when absent from the input.
    protected Size size;
    protected HLAstring interpretation;
    protected EndianType endian;
    protected HLAstring encoding;
    // Lax wildcard. An unmatched child that is a known root element becomes that JAXB object;
    // otherwise it is kept as a DOM Element.
    @XmlAnyElement(lax = true)
    protected Object any;
    // IDREFS attribute. Entries are the referenced objects rather than the ID strings.
    @XmlAttribute(name = "notes")
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected List<Object> notes;
    @XmlAttribute(name = "idtag")
    protected String idtag;
    // Unbound attributes, kept so a read-then-write round trip preserves them.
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
     * Gets the value of the size property.
     *
     * @return possible object is {@link Size }
     *
     */
    public Size getSize() {
        return size;
    }

    /**
     * Sets the value of the size property.
     *
     * @param value allowed object is {@link Size }
     *
     */
    public void setSize(Size value) {
        this.size = value;
    }

    /**
     * Gets the value of the interpretation property.
     *
     * @return possible object is {@link HLAstring }
     *
     */
    public HLAstring getInterpretation() {
        return interpretation;
    }

    /**
     * Sets the value of the interpretation property.
     *
     * @param value allowed object is {@link HLAstring }
     *
     */
    public void setInterpretation(HLAstring value) {
        this.interpretation = value;
    }

    /**
     * Gets the value of the endian property.
     *
     * @return possible object is {@link EndianType }
     *
     */
    public EndianType getEndian() {
        return endian;
    }

    /**
     * Sets the value of the endian property.
     *
     * @param value allowed object is {@link EndianType }
     *
     */
    public void setEndian(EndianType value) {
        this.endian = value;
    }

    /**
     * Gets the value of the encoding property.
     *
     * @return possible object is {@link HLAstring }
     *
     */
    public HLAstring getEncoding() {
        return encoding;
    }

    /**
     * Sets the value of the encoding property.
     *
     * @param value allowed object is {@link HLAstring }
     *
     */
    public void setEncoding(HLAstring value) {
        this.encoding = value;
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
        // Null after unmarshalling when the attribute was absent. Created on first access.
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

}
