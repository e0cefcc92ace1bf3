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
 * JAXB binds fields directly. propOrder fixes the child element order on output, and each name
 * must match a field, so renaming a field without updating it makes JAXBContext creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "arrayDataType", propOrder = {
    "name",
    "dataType",
    "cardinality",
    "encoding",
    "semantics",
    "any"
})
@XmlSeeAlso({
    // Binding this class also brings the listed subclass into the same context, so list entries of
    // that type can be read and written.
    ArrayDataTypesType.ArrayData.class
})
public class ArrayDataType {

    // required only marks the element as mandatory in a generated schema. Unmarshalling without
    // schema validation still leaves name null when the element is missing.
    @XmlElement(required = true)
    protected IdentifierType name;
    // These optional elements stay null when the input omits them. Callers must check before use.
    protected ReferenceType dataType;
    protected CardinalityType cardinality;
    protected ArrayDatatypeEncodingType encoding;
    protected HLAstring semantics;
    // Lax wildcard. An unmatched child whose name is a known root element becomes that JAXB
    // object; otherwise it is kept as a DOM Element.
    @XmlAnyElement(lax = true)
    protected Object any;
    // IDREFS attribute. Entries are the objects whose XML ID the attribute lists, not the ID
    // strings themselves.
    @XmlAttribute(name = "notes")
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected List<Object> notes;
    @XmlAttribute(name = "idtag")
    protected String idtag;
    // Unbound attributes, kept so they are written back on marshalling.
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
     * Gets the value of the cardinality property.
     *
     * @return possible object is {@link CardinalityType }
     *
     */
    public CardinalityType getCardinality() {
        return cardinality;
    }

    /**
     * Sets the value of the cardinality property.
     *
     * @param value allowed object is {@link CardinalityType }
     *
     */
    public void setCardinality(CardinalityType value) {
        this.cardinality = value;
    }

    /**
     * Gets the value of the encoding property.
     *
     * @return possible object is {@link ArrayDatatypeEncodingType }
     *
     */
    public ArrayDatatypeEncodingType getEncoding() {
        return encoding;
    }

    /**
     * Sets the value of the encoding property.
     *
     * @param value allowed object is {@link ArrayDatatypeEncodingType }
     *
     */
    public void setEncoding(ArrayDatatypeEncodingType value) {
        this.encoding = value;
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
        // The field is null after unmarshalling if the attribute was absent. Creating the list
        // here spares callers a null check.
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
