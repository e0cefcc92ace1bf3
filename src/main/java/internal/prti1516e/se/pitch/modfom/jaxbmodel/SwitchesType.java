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
 * <p>Java class for switchesType complex type.</p>
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>
 * &lt;complexType name="switchesType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://standards.ieee.org/IEEE1516-2010/fdd}autoProvide" minOccurs="0"/>
 *         &lt;element ref="{http://standards.ieee.org/IEEE1516-2010/fdd}conveyRegionDesignatorSets" minOccurs="0"/>
 *         &lt;element ref="{http://standards.ieee.org/IEEE1516-2010/fdd}conveyProducingFederate" minOccurs="0"/>
 *         &lt;element ref="{http://standards.ieee.org/IEEE1516-2010/fdd}attributeScopeAdvisory" minOccurs="0"/>
 *         &lt;element ref="{http://standards.ieee.org/IEEE1516-2010/fdd}attributeRelevanceAdvisory" minOccurs="0"/>
 *         &lt;element ref="{http://standards.ieee.org/IEEE1516-2010/fdd}objectClassRelevanceAdvisory" minOccurs="0"/>
 *         &lt;element ref="{http://standards.ieee.org/IEEE1516-2010/fdd}interactionRelevanceAdvisory" minOccurs="0"/>
 *         &lt;element ref="{http://standards.ieee.org/IEEE1516-2010/fdd}serviceReporting" minOccurs="0"/>
 *         &lt;element ref="{http://standards.ieee.org/IEEE1516-2010/fdd}exceptionReporting" minOccurs="0"/>
 *         &lt;element ref="{http://standards.ieee.org/IEEE1516-2010/fdd}delaySubscriptionEvaluation" minOccurs="0"/>
 *         &lt;element ref="{http://standards.ieee.org/IEEE1516-2010/fdd}automaticResignAction" minOccurs="0"/>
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
@XmlType(name = "switchesType", propOrder = {
    "autoProvide",
    "conveyRegionDesignatorSets",
    "conveyProducingFederate",
    "attributeScopeAdvisory",
    "attributeRelevanceAdvisory",
    "objectClassRelevanceAdvisory",
    "interactionRelevanceAdvisory",
    "serviceReporting",
    "exceptionReporting",
    "delaySubscriptionEvaluation",
    "automaticResignAction",
    "any"
})
public class SwitchesType {

    // Because of field access, JAXB reads and writes these fields directly and bypasses the
    // getters and setters. Each field binds to the element with the same name, in the order given
    // by propOrder. If a field is renamed, its propOrder entry must be renamed too, or the JAXB
    // context fails to build.
    protected SwitchType autoProvide;
    protected SwitchType conveyRegionDesignatorSets;
    protected SwitchType conveyProducingFederate;
    protected SwitchType attributeScopeAdvisory;
    protected SwitchType attributeRelevanceAdvisory;
    protected SwitchType objectClassRelevanceAdvisory;
    protected SwitchType interactionRelevanceAdvisory;
    protected SwitchType serviceReporting;
    protected SwitchType exceptionReporting;
    protected SwitchType delaySubscriptionEvaluation;
    // This is the only switch typed as ResignSwitchType rather than SwitchType, so it takes a
    // different set of values from the others.
    protected ResignSwitchType automaticResignAction;
    // The schema allows at most one trailing extension element, so a single Object holds it. Under
    // lax handling, an element known to the JAXB context comes back as its bound class, and any
    // other element comes back as a DOM Element.
    @XmlAnyElement(lax = true)
    protected Object any;
    // Each IDREFS token must match an ID elsewhere in the same document. JAXB resolves the tokens
    // to the referenced objects and writes their IDs back when marshalling, so entries must be
    // instances of a class with an ID property.
    @XmlAttribute(name = "notes")
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected List<Object> notes;
    // This is a plain string, not an XML ID, so nothing here checks it for uniqueness.
    @XmlAttribute(name = "idtag")
    protected String idtag;
    // This map collects attributes that no typed property binds. It is created with the object, so
    // getOtherAttributes never returns null.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    /**
     * Gets the value of the autoProvide property.
     *
     * @return
     * possible object is
     * {@link SwitchType }
     *
     */
    public SwitchType getAutoProvide() {
        // Returns null when the element was absent; no default value is filled in. The same holds
        // for every switch getter below.
        return autoProvide;
    }

    /**
     * Sets the value of the autoProvide property.
     *
     * @param value
     * allowed object is
     * {@link SwitchType }
     *
     */
    public void setAutoProvide(SwitchType value) {
        this.autoProvide = value;
    }

    /**
     * Gets the value of the conveyRegionDesignatorSets property.
     *
     * @return
     * possible object is
     * {@link SwitchType }
     *
     */
    public SwitchType getConveyRegionDesignatorSets() {
        return conveyRegionDesignatorSets;
    }

    /**
     * Sets the value of the conveyRegionDesignatorSets property.
     *
     * @param value
     * allowed object is
     * {@link SwitchType }
     *
     */
    public void setConveyRegionDesignatorSets(SwitchType value) {
        this.conveyRegionDesignatorSets = value;
    }

    /**
     * Gets the value of the conveyProducingFederate property.
     *
     * @return
     * possible object is
     * {@link SwitchType }
     *
     */
    public SwitchType getConveyProducingFederate() {
        return conveyProducingFederate;
    }

    /**
     * Sets the value of the conveyProducingFederate property.
     *
     * @param value
     * allowed object is
     * {@link SwitchType }
     *
     */
    public void setConveyProducingFederate(SwitchType value) {
        this.conveyProducingFederate = value;
    }

    /**
     * Gets the value of the attributeScopeAdvisory property.
     *
     * @return
     * possible object is
     * {@link SwitchType }
     *
     */
    public SwitchType getAttributeScopeAdvisory() {
        return attributeScopeAdvisory;
    }

    /**
     * Sets the value of the attributeScopeAdvisory property.
     *
     * @param value
     * allowed object is
     * {@link SwitchType }
     *
     */
    public void setAttributeScopeAdvisory(SwitchType value) {
        this.attributeScopeAdvisory = value;
    }

    /**
     * Gets the value of the attributeRelevanceAdvisory property.
     *
     * @return
     * possible object is
     * {@link SwitchType }
     *
     */
    public SwitchType getAttributeRelevanceAdvisory() {
        return attributeRelevanceAdvisory;
    }

    /**
     * Sets the value of the attributeRelevanceAdvisory property.
     *
     * @param value
     * allowed object is
     * {@link SwitchType }
     *
     */
    public void setAttributeRelevanceAdvisory(SwitchType value) {
        this.attributeRelevanceAdvisory = value;
    }

    /**
     * Gets the value of the objectClassRelevanceAdvisory property.
     *
     * @return
     * possible object is
     * {@link SwitchType }
     *
     */
    public SwitchType getObjectClassRelevanceAdvisory() {
        return objectClassRelevanceAdvisory;
    }

    /**
     * Sets the value of the objectClassRelevanceAdvisory property.
     *
     * @param value
     * allowed object is
     * {@link SwitchType }
     *
     */
    public void setObjectClassRelevanceAdvisory(SwitchType value) {
        this.objectClassRelevanceAdvisory = value;
    }

    /**
     * Gets the value of the interactionRelevanceAdvisory property.
     *
     * @return
     * possible object is
     * {@link SwitchType }
     *
     */
    public SwitchType getInteractionRelevanceAdvisory() {
        return interactionRelevanceAdvisory;
    }

    /**
     * Sets the value of the interactionRelevanceAdvisory property.
     *
     * @param value
     * allowed object is
     * {@link SwitchType }
     *
     */
    public void setInteractionRelevanceAdvisory(SwitchType value) {
        this.interactionRelevanceAdvisory = value;
    }

    /**
     * Gets the value of the serviceReporting property.
     *
     * @return
     * possible object is
     * {@link SwitchType }
     *
     */
    public SwitchType getServiceReporting() {
        return serviceReporting;
    }

    /**
     * Sets the value of the serviceReporting property.
     *
     * @param value
     * allowed object is
     * {@link SwitchType }
     *
     */
    public void setServiceReporting(SwitchType value) {
        this.serviceReporting = value;
    }

    /**
     * Gets the value of the exceptionReporting property.
     *
     * @return
     * possible object is
     * {@link SwitchType }
     *
     */
    public SwitchType getExceptionReporting() {
        return exceptionReporting;
    }

    /**
     * Sets the value of the exceptionReporting property.
     *
     * @param value
     * allowed object is
     * {@link SwitchType }
     *
     */
    public void setExceptionReporting(SwitchType value) {
        this.exceptionReporting = value;
    }

    /**
     * Gets the value of the delaySubscriptionEvaluation property.
     *
     * @return
     * possible object is
     * {@link SwitchType }
     *
     */
    public SwitchType getDelaySubscriptionEvaluation() {
        return delaySubscriptionEvaluation;
    }

    /**
     * Sets the value of the delaySubscriptionEvaluation property.
     *
     * @param value
     * allowed object is
     * {@link SwitchType }
     *
     */
    public void setDelaySubscriptionEvaluation(SwitchType value) {
        this.delaySubscriptionEvaluation = value;
    }

    /**
     * Gets the value of the automaticResignAction property.
     *
     * @return
     * possible object is
     * {@link ResignSwitchType }
     *
     */
    public ResignSwitchType getAutomaticResignAction() {
        return automaticResignAction;
    }

    /**
     * Sets the value of the automaticResignAction property.
     *
     * @param value
     * allowed object is
     * {@link ResignSwitchType }
     *
     */
    public void setAutomaticResignAction(ResignSwitchType value) {
        this.automaticResignAction = value;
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
        // The list is created on first access so callers never see null. Until then, an element
        // without a notes attribute leaves the field null.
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
        // This is the live map: entries added or removed here appear in the next marshal.
        return otherAttributes;
    }

}
