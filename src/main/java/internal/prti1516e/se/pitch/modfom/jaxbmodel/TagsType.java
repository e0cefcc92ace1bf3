package internal.prti1516e.se.pitch.modfom.jaxbmodel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyAttribute;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * <p>Java class for tagsType complex type.</p>
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>
 * &lt;complexType name="tagsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="updateReflectTag" type="{http://standards.ieee.org/IEEE1516-2010/fdd}tagType" minOccurs="0"/>
 *         &lt;element name="sendReceiveTag" type="{http://standards.ieee.org/IEEE1516-2010/fdd}tagType" minOccurs="0"/>
 *         &lt;element name="deleteRemoveTag" type="{http://standards.ieee.org/IEEE1516-2010/fdd}tagType" minOccurs="0"/>
 *         &lt;element name="divestitureRequestTag" type="{http://standards.ieee.org/IEEE1516-2010/fdd}tagType" minOccurs="0"/>
 *         &lt;element name="divestitureCompletionTag" type="{http://standards.ieee.org/IEEE1516-2010/fdd}tagType" minOccurs="0"/>
 *         &lt;element name="acquisitionRequestTag" type="{http://standards.ieee.org/IEEE1516-2010/fdd}tagType" minOccurs="0"/>
 *         &lt;element name="requestUpdateTag" type="{http://standards.ieee.org/IEEE1516-2010/fdd}tagType" minOccurs="0"/>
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
@XmlType(name = "tagsType", propOrder = {
    "updateReflectTag",
    "sendReceiveTag",
    "deleteRemoveTag",
    "divestitureRequestTag",
    "divestitureCompletionTag",
    "acquisitionRequestTag",
    "requestUpdateTag",
    "any"
})
public class TagsType {

    // Each tag slot is optional and independent, and a null slot is left out when marshalling. All
    // seven share TagType, so the same instance could be assigned to more than one slot.
    protected TagType updateReflectTag;
    protected TagType sendReceiveTag;
    protected TagType deleteRemoveTag;
    protected TagType divestitureRequestTag;
    protected TagType divestitureCompletionTag;
    protected TagType acquisitionRequestTag;
    protected TagType requestUpdateTag;
    // At most one extension element is allowed, placed after requestUpdateTag as fixed by
    // propOrder.
    @XmlAnyElement(lax = true)
    protected Object any;
    // Each entry must be an object whose class has an ID property. The tokens resolve only within
    // the same document.
    @XmlAttribute(name = "notes")
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected List<Object> notes;
    @XmlAttribute(name = "idtag")
    protected String idtag;
    // Holds attributes that no field binds. It is created with the object, so it is never null.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    /**
     * Gets the value of the updateReflectTag property.
     *
     * @return
     * possible object is
     * {@link TagType }
     *
     */
    public TagType getUpdateReflectTag() {
        // Returns null when the element was absent. The same holds for the other tag getters
        // below.
        return updateReflectTag;
    }

    /**
     * Sets the value of the updateReflectTag property.
     *
     * @param value
     * allowed object is
     * {@link TagType }
     *
     */
    public void setUpdateReflectTag(TagType value) {
        this.updateReflectTag = value;
    }

    /**
     * Gets the value of the sendReceiveTag property.
     *
     * @return
     * possible object is
     * {@link TagType }
     *
     */
    public TagType getSendReceiveTag() {
        return sendReceiveTag;
    }

    /**
     * Sets the value of the sendReceiveTag property.
     *
     * @param value
     * allowed object is
     * {@link TagType }
     *
     */
    public void setSendReceiveTag(TagType value) {
        this.sendReceiveTag = value;
    }

    /**
     * Gets the value of the deleteRemoveTag property.
     *
     * @return
     * possible object is
     * {@link TagType }
     *
     */
    public TagType getDeleteRemoveTag() {
        return deleteRemoveTag;
    }

    /**
     * Sets the value of the deleteRemoveTag property.
     *
     * @param value
     * allowed object is
     * {@link TagType }
     *
     */
    public void setDeleteRemoveTag(TagType value) {
        this.deleteRemoveTag = value;
    }

    /**
     * Gets the value of the divestitureRequestTag property.
     *
     * @return
     * possible object is
     * {@link TagType }
     *
     */
    public TagType getDivestitureRequestTag() {
        return divestitureRequestTag;
    }

    /**
     * Sets the value of the divestitureRequestTag property.
     *
     * @param value
     * allowed object is
     * {@link TagType }
     *
     */
    public void setDivestitureRequestTag(TagType value) {
        this.divestitureRequestTag = value;
    }

    /**
     * Gets the value of the divestitureCompletionTag property.
     *
     * @return
     * possible object is
     * {@link TagType }
     *
     */
    public TagType getDivestitureCompletionTag() {
        return divestitureCompletionTag;
    }

    /**
     * Sets the value of the divestitureCompletionTag property.
     *
     * @param value
     * allowed object is
     * {@link TagType }
     *
     */
    public void setDivestitureCompletionTag(TagType value) {
        this.divestitureCompletionTag = value;
    }

    /**
     * Gets the value of the acquisitionRequestTag property.
     *
     * @return
     * possible object is
     * {@link TagType }
     *
     */
    public TagType getAcquisitionRequestTag() {
        return acquisitionRequestTag;
    }

    /**
     * Sets the value of the acquisitionRequestTag property.
     *
     * @param value
     * allowed object is
     * {@link TagType }
     *
     */
    public void setAcquisitionRequestTag(TagType value) {
        this.acquisitionRequestTag = value;
    }

    /**
     * Gets the value of the requestUpdateTag property.
     *
     * @return
     * possible object is
     * {@link TagType }
     *
     */
    public TagType getRequestUpdateTag() {
        return requestUpdateTag;
    }

    /**
     * Sets the value of the requestUpdateTag property.
     *
     * @param value
     * allowed object is
     * {@link TagType }
     *
     */
    public void setRequestUpdateTag(TagType value) {
        this.requestUpdateTag = value;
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
        // Created lazily, so the getter never returns null. Changes go through the returned list.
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
        // This is the live map, not a snapshot.
        return otherAttributes;
    }

}
