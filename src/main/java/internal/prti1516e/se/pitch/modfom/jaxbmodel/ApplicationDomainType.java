package internal.prti1516e.se.pitch.modfom.jaxbmodel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyAttribute;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * JAXB binds fields directly, not getters, so the lazy list creation in getNotes never runs during
 * unmarshalling. An absent notes attribute leaves the field null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "applicationDomainType", propOrder = {
    "value"
})
public class ApplicationDomainType {

    // Holds the element's text content. With @XmlValue present, this type may carry attributes but
    // no child elements.
    @XmlValue
    protected String value;
    // Bound as space-separated IDREFS. Each entry resolves to the object whose XML ID matches, and
    // marshalling writes those objects' IDs back.
    @XmlAttribute(name = "notes")
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected List<Object> notes;
    @XmlAttribute(name = "idtag")
    protected String idtag;
    // Collects attributes that no other field binds, so they survive a read-then-write round trip.
    // It is created eagerly and never reassigned.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<>();

    /**
     * Gets the value of the value property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setValue(String value) {
        this.value = value;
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
