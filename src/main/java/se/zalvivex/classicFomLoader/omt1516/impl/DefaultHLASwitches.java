/*
 * Holds the setting and the notes text of seven RTI switches in fourteen string fields, and writes
 * them back as attributes of one switches XML element. Each setter stores its value and then calls
 * notifyChanged. That method reports event code 512 to the owning object model when one is
 * attached, so listeners hear about every single edit. toXML reads the same fields and leaves out
 * any that are null or empty. It adds the element to the parent only when at least one attribute
 * is left.
 */
package se.zalvivex.classicFomLoader.omt1516.impl;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.IHLAObjectModel;
import se.zalvivex.classicFomLoader.omt1516.IHLASwitches;
import se.zalvivex.classicFomLoader.omt1516.Visitor;
import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

/**
 * The object representation of the switches for a FOM document.
 *
 * <p>Titre : DefaultHLASwitches</p>
 * <p>Description : This class represents the SWITCHES section of a FOM data model. A Switches object holds
 * the setting and notes of each RTI switch.
 * </p>
 *
 */
public class DefaultHLASwitches implements IHLASwitches {
    /**
     * Each switch has a value field and a matching Notes field. All of them are free strings that
     * are never validated, and toXML treats null and the empty string alike as unset.
     */
    private String serviceReporting;
    private String autoProvideNotes, conveyRegionDesignatorSetsNotes;
    private String attributeScopeAdvisoryNotes, attributeRelevanceAdvisoryNotes;
    private String objectClassRelevanceAdvisoryNotes, interactionRelevanceAdvisoryNotes;
    private String serviceReportingNotes, attributeRelevanceAdvisory, attributeScopeAdvisory;
    private String autoProvide, conveyRegionDesignatorSets, interactionRelevanceAdvisory;
    private String objectClassRelevanceAdvisory;

    /**
     * Owner that receives change events. The transient keyword keeps it out of Java serialization,
     * and the private constructor leaves it null, in which case notifyChanged sends nothing.
     */
    private transient IHLAObjectModel objectModel;

    /*
     * For deserialization...
    */
    private DefaultHLASwitches() {
    }

    /**
     * Object constructor...
     * @param objectModel The object model these switches belong to.
     *
     */
    public DefaultHLASwitches(IHLAObjectModel objectModel) {
        // A null model is accepted here. The setters then still store their values but fire no
        // events.
        this.objectModel = objectModel;
    }

    /**
     * Package-private hook that every setter calls after storing. The event carries only this
     * object and the code 512, not which field changed, so a listener must read the getters to see
     * what is new.
     */
    void notifyChanged() {
        if (objectModel != null)
            objectModel.fireDataChanged(new ObjectModelEvent(this, 512));
    }

    public String getAutoProvide() {
        return autoProvide;
    }

    public void setAutoProvide(String newAutoProvide) {
        // No comparison with the old value is made, so setting the same text again still fires an
        // event.
        autoProvide = newAutoProvide;
        notifyChanged();
    }

    public void setConveyRegionDesignatorSets(String newConveyRegionDesignatorSets) {
        conveyRegionDesignatorSets = newConveyRegionDesignatorSets;
        notifyChanged();
    }

    public String getConveyRegionDesignatorSets() {
        return conveyRegionDesignatorSets;
    }

    public void setAttributeScopeAdvisory(String newAttributeScopeAdvisory) {
        attributeScopeAdvisory = newAttributeScopeAdvisory;
        notifyChanged();
    }

    public String getAttributeScopeAdvisory() {
        return attributeScopeAdvisory;
    }

    public void setAttributeRelevanceAdvisory(String newAttributeRelevanceAdvisory) {
        attributeRelevanceAdvisory = newAttributeRelevanceAdvisory;
        notifyChanged();
    }

    public String getAttributeRelevanceAdvisory() {
        return attributeRelevanceAdvisory;
    }

    public void setObjectClassRelevanceAdvisory(String newObjectClassRelevanceAdvisory) {
        objectClassRelevanceAdvisory = newObjectClassRelevanceAdvisory;
        notifyChanged();
    }

    public String getObjectClassRelevanceAdvisory() {
        return objectClassRelevanceAdvisory;
    }

    public void setInteractionRelevanceAdvisory(String newInteractionRelevanceAdvisory) {
        interactionRelevanceAdvisory = newInteractionRelevanceAdvisory;
        notifyChanged();
    }

    public String getInteractionRelevanceAdvisory() {
        return interactionRelevanceAdvisory;
    }

    public void setServiceReporting(String newServiceReporting) {
        serviceReporting = newServiceReporting;
        notifyChanged();
    }

    public String getServiceReporting() {
        return serviceReporting;
    }

    /**
     * The notes setters follow the same store-then-notify pattern as the value setters. In XML
     * each notes string is written under its value's attribute name followed by Notes.
     */
    public void setAutoProvideNotes(String newAutoProvideNotes) {
        autoProvideNotes = newAutoProvideNotes;
        notifyChanged();
    }

    public String getAutoProvideNotes() {
        return autoProvideNotes;
    }

    public void setConveyRegionDesignatorSetsNotes(String newConveyRegionDesignatorSetsNotes) {
        conveyRegionDesignatorSetsNotes = newConveyRegionDesignatorSetsNotes;
        notifyChanged();
    }

    public String getConveyRegionDesignatorSetsNotes() {
        return conveyRegionDesignatorSetsNotes;
    }

    public void setAttributeScopeAdvisoryNotes(String newAttributeScopeAdvisoryNotes) {
        attributeScopeAdvisoryNotes = newAttributeScopeAdvisoryNotes;
        notifyChanged();
    }

    public String getAttributeScopeAdvisoryNotes() {
        return attributeScopeAdvisoryNotes;
    }

    public void setAttributeRelevanceAdvisoryNotes(String newAttributeRelevanceAdvisoryNotes) {
        attributeRelevanceAdvisoryNotes = newAttributeRelevanceAdvisoryNotes;
        notifyChanged();
    }

    public String getAttributeRelevanceAdvisoryNotes() {
        return attributeRelevanceAdvisoryNotes;
    }

    public void setObjectClassRelevanceAdvisoryNotes(String newObjectClassRelevanceAdvisoryNotes) {
        objectClassRelevanceAdvisoryNotes = newObjectClassRelevanceAdvisoryNotes;
        notifyChanged();
    }

    public String getObjectClassRelevanceAdvisoryNotes() {
        return objectClassRelevanceAdvisoryNotes;
    }

    public void setInteractionRelevanceAdvisoryNotes(String newInteractionRelevanceAdvisoryNotes) {
        interactionRelevanceAdvisoryNotes = newInteractionRelevanceAdvisoryNotes;
        notifyChanged();
    }

    public String getInteractionRelevanceAdvisoryNotes() {
        return interactionRelevanceAdvisoryNotes;
    }

    public void setServiceReportingNotes(String newServiceReportingNotes) {
        serviceReportingNotes = newServiceReportingNotes;
        notifyChanged();
    }

    public String getServiceReportingNotes() {
        return serviceReportingNotes;
    }

    /**
     * @inheritDoc
     */
    public String toString() {
        // Returns a fixed label whatever the content, so two switches objects cannot be told apart
        // by toString.
        return "Switches";
    }

    /**
     * Copies value into the attribute called element on doc only when value is non-null and
     * non-empty. A null and an empty string therefore both come out as a missing attribute.
     */
    private void setOptionalAttribute(Element doc, String element, String value) {
        if (value != null && !value.equals("")) {
            doc.setAttribute(element, value);
        }
    }

    /**
     * Appends the switches to the given XML element, if any switch attribute is set.
     *
     * @param element The XML element this object should be appended to.
     */
    public void toXML(Element element) {
        // Builds the element from the parent's owner document so it can later be appended to that
        // parent. It stays detached until the end of the method.
        Element switches = element.getOwnerDocument().createElement("switches");

        // The pairs are written in a fixed order, value then notes for each switch. Example: with
        // only autoProvide set to "X", the element gets the single attribute autoProvide="X" and
        // is appended.
        setOptionalAttribute(switches, "autoProvide", autoProvide);
        setOptionalAttribute(switches, "autoProvideNotes", autoProvideNotes);
        setOptionalAttribute(switches, "conveyRegionDesignatorSets", conveyRegionDesignatorSets);
        setOptionalAttribute(switches, "conveyRegionDesignatorSetsNotes", conveyRegionDesignatorSetsNotes);
        setOptionalAttribute(switches, "attributeScopeAdvisory", attributeScopeAdvisory);
        setOptionalAttribute(switches, "attributeScopeAdvisoryNotes", attributeScopeAdvisoryNotes);
        setOptionalAttribute(switches, "attributeRelevanceAdvisory", attributeRelevanceAdvisory);
        setOptionalAttribute(switches, "attributeRelevanceAdvisoryNotes", attributeRelevanceAdvisoryNotes);
        setOptionalAttribute(switches, "objectClassRelevanceAdvisory", objectClassRelevanceAdvisory);
        setOptionalAttribute(switches, "objectClassRelevanceAdvisoryNotes", objectClassRelevanceAdvisoryNotes);
        setOptionalAttribute(switches, "interactionRelevanceAdvisory", interactionRelevanceAdvisory);
        setOptionalAttribute(switches, "interactionRelevanceAdvisoryNotes", interactionRelevanceAdvisoryNotes);
        setOptionalAttribute(switches, "serviceReporting", serviceReporting);
        setOptionalAttribute(switches, "serviceReportingNotes", serviceReportingNotes);

        // If every field is null or empty the element has no attributes and is dropped, so the
        // parent never gets an empty switches child.
        if (switches.hasAttributes()) {
            element.appendChild(switches);
        }
    }

    /**
     * Passes this object to the visitor. Overload resolution uses this class's static type, so the
     * visitor's method for switches is the one that runs.
     */
    public void accept(Visitor v) {
        v.visit(this);
    }
}
