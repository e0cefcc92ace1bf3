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
 * <p>Java class for timeType complex type.</p>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "timeType", propOrder = {
    "timeStamp",
    "lookahead",
    "any"
})
public class TimeType {

    // TimeStamp and Lookahead are separate nested classes with identical fields. They are not
    // interchangeable, because each binds only to its own element.
    protected TimeStamp timeStamp;
    // This field is optional and is null when the lookahead element is absent.
    protected TimeType.Lookahead lookahead;
    // Holds at most one extension element after lookahead. Under lax handling, it is a class known
    // to the context or else a DOM Element.
    @XmlAnyElement(lax = true)
    protected Object any;
    // IDREFS entries resolve to objects with an ID property in the same document.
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
     * Gets the value of the timeStamp property.
     *
     * @return
     * possible object is
     * {@link TimeStamp }
     *
     */
    public TimeStamp getTimeStamp() {
        return timeStamp;
    }

    /**
     * Sets the value of the timeStamp property.
     *
     * @param value
     * allowed object is
     * {@link TimeStamp }
     *
     */
    public void setTimeStamp(TimeStamp value) {
        this.timeStamp = value;
    }

    /**
     * Gets the value of the lookahead property.
     *
     * @return
     * possible object is
     * {@link TimeType.Lookahead }
     *
     */
    public TimeType.Lookahead getLookahead() {
        // Returns null when the element was absent; no default is created.
        return lookahead;
    }

    /**
     * Sets the value of the lookahead property.
     *
     * @param value
     * allowed object is
     * {@link TimeType.Lookahead }
     *
     */
    public void setLookahead(TimeType.Lookahead value) {
        this.lookahead = value;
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
        // This is the live map; changes appear on the next marshal.
        return otherAttributes;
    }


    /**
     * <p>Java class for anonymous complex type.</p>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "dataType",
        "semantics",
        "any"
    })
    public static class Lookahead {

        // This has the same shape as TimeStamp, but it is a distinct type bound only to the
        // lookahead element. Both elements are optional and stay null when absent.
        protected ReferenceType dataType;
        protected HLAstring semantics;
        // Holds at most one extension element, after semantics.
        @XmlAnyElement(lax = true)
        protected Object any;
        // Entries must be objects whose class has an ID property. Only the IDs are written back.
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


    /**
     * <p>Java class for anonymous complex type.</p>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "dataType",
        "semantics",
        "any"
    })
    public static class TimeStamp {

        // This mirrors Lookahead field for field but binds only to the timeStamp element. Both
        // elements are optional and stay null when absent.
        protected ReferenceType dataType;
        protected HLAstring semantics;
        // Holds at most one trailing extension element.
        @XmlAnyElement(lax = true)
        protected Object any;
        // IDREFS entries resolve to objects with an ID property in the same document.
        @XmlAttribute(name = "notes")
        @XmlIDREF
        @XmlSchemaType(name = "IDREFS")
        protected List<Object> notes;
        @XmlAttribute(name = "idtag")
        protected String idtag;
        // Created eagerly, so it is never null.
        @XmlAnyAttribute
        private Map<QName, String> otherAttributes = new HashMap<QName, String>();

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

    }

}
