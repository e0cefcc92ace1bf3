/*
 * Represents one named transportation type with a description and notes for both, and is
 * serializable and cloneable so it can be duplicated. Setters store the value and then send event
 * code 2048 to the owning object model when one is attached. copy moves a type into another object
 * model and reuses a type of the same name already there instead of adding a second one. toXML
 * writes the non-empty fields as attributes of a transportation element, which it always appends.
 */
package se.zalvivex.classicFomLoader.omt1516.impl;

import java.io.Serializable;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.IHLAObjectModel;
import se.zalvivex.classicFomLoader.omt1516.IHLATransportationType;
import se.zalvivex.classicFomLoader.omt1516.Visitor;
import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public class DefaultHLATransportationType implements Serializable, Cloneable, IHLATransportationType {
    private String name;
    private String description;
    private String descriptionNotes;
    private String nameNotes;

    /**
     * Excluded from Java serialization, so a deserialized instance holds null here and fires no
     * events.
     */
    private transient IHLAObjectModel objectModel;

    /*
     * For deserialization...
    */
    private DefaultHLATransportationType() {
    }

    public DefaultHLATransportationType(IHLAObjectModel objectModel) {
        this.objectModel = objectModel;
    }

    void notifyChanged() {
        if (objectModel != null)
            objectModel.fireDataChanged(new ObjectModelEvent(this, 2048));
    }

    /**
     * Object.clone copies the fields one by one, which suffices because every field other than the
     * model is a String. The copy is then bound to newOM so that its events go to that model.
     * newOM must not be null, since its transportations are read.
     */
    public IHLATransportationType copy(IHLAObjectModel newOM) {
        try {
            DefaultHLATransportationType dup = (DefaultHLATransportationType)clone();
            dup.objectModel = newOM;
            IHLATransportationType tt = dup;

            // Looks the name up in the target model. If a type of that name exists, it is returned
            // and the clone is thrown away; otherwise the clone is added there and returned.
            IHLATransportationType tpe =
                newOM.getTransportations().getTransportation(name);
            if (tpe != null)
                tt = tpe;
            else
                newOM.getTransportations().addTransportation(tt);
            return tt;
        } catch (CloneNotSupportedException e) {
            // On failure the error is only printed and null is returned, so callers must handle a
            // null result.
            System.out.println("Unable to clone object " + this);
            return null;
        }
    }

    /**
     * @inheritDoc
     */
    public String getName() {
        return name;
    }

    /**
     * @inheritDoc
     */
    public void setName(String newName) {
        name = newName;
        notifyChanged();
    }

    /**
     * @inheritDoc
     */
    public void setDescription(String newDescription) {
        description = newDescription;
        notifyChanged();
    }

    /**
     * @inheritDoc
     */
    public String getDescription() {
        return description;
    }

    /**
     * @inheritDoc
     */
    public void setDescriptionNotes(String descriptionNotes) {
        this.descriptionNotes = descriptionNotes;
        notifyChanged();
    }

    /**
     * @inheritDoc
     */
    public String getDescriptionNotes() {
        return descriptionNotes;
    }

    /**
     * @inheritDoc
     */
    public void setNameNotes(String nameNotes) {
        this.nameNotes = nameNotes;
        notifyChanged();
    }

    /**
     * @inheritDoc
     */
    public String getNameNotes() {
        return nameNotes;
    }

    /**
     * @inheritDoc
     */
    public String toString() {
        // Example: the name "Reliable" gives "TransportationType Reliable", and a null name gives
        // "TransportationType null".
        return "TransportationType " + name;
    }

    private void setOptionalAttribute(Element doc, String element, String value) {
        if (value != null && !value.equals("")) {
            doc.setAttribute(element, value);
        }
    }

    /**
     * @inheritDoc
     */
    public void toXML(Element element) {
        Element transportation = element.getOwnerDocument().createElement("transportation");
        setOptionalAttribute(transportation, "name", name);
        setOptionalAttribute(transportation, "nameNotes", nameNotes);
        setOptionalAttribute(transportation, "description", description);
        setOptionalAttribute(transportation, "descriptionNotes", descriptionNotes);

        // Appended even when no attribute was set, so an empty type still yields an empty
        // transportation element.
        element.appendChild(transportation);
    }

    /**
     * Hands this object to the visitor's overload for this class's type.
     */
    public void accept(Visitor v) {
        v.visit(this);
    }
}
