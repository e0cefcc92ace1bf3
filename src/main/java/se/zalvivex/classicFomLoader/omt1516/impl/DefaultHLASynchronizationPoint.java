/*
 * Models one synchronization point: a label, semantics, a capability string and a datatype
 * reference, each with its own notes string. Setters store the value and then call notifyChanged,
 * which sends event code 1024 to the owning object model when one is attached. toXML writes the
 * fields that are set as attributes of a new synchronization element, names the datatype by its
 * getName, and always appends that element to the parent.
 */
package se.zalvivex.classicFomLoader.omt1516.impl;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.IHLADatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLAObjectModel;
import se.zalvivex.classicFomLoader.omt1516.IHLASynchronizationPoint;
import se.zalvivex.classicFomLoader.omt1516.Visitor;
import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public class DefaultHLASynchronizationPoint implements IHLASynchronizationPoint {
    private String label;
    private String semantics;
    /**
     * Held as an object reference rather than a name. Only its name reaches the XML output.
     */
    private IHLADatatype dataType;
    private String capability;
    private String capabilityNotes;
    private String dataTypeNotes;
    private String labelNotes;
    private String semanticsNotes;


    /**
     * Excluded from Java serialization. It stays null after the private constructor, and then no
     * events are fired.
     */
    private transient IHLAObjectModel objectModel;

    /*
     * For deserialization...
    */
    private DefaultHLASynchronizationPoint() {
    }

    /**
     * Object constructor...
     * @param objectModel The object model this synchronization point belongs to.
     */
    public DefaultHLASynchronizationPoint(IHLAObjectModel objectModel) {
        this.objectModel = objectModel;
    }

    void notifyChanged() {
        if (objectModel != null)
            objectModel.fireDataChanged(new ObjectModelEvent(this, 1024));
    }

    /**
     * @inheritDoc
     */
    public String getLabel() {
        return label;
    }

    /**
     * @inheritDoc
     */
    public void setLabel(String newLabel) {
        label = newLabel;
        notifyChanged();
    }

    /**
     * @inheritDoc
     */
    public void setSemantics(String newSemantics) {
        semantics = newSemantics;
        notifyChanged();
    }

    /**
     * @inheritDoc
     */
    public String getSemantics() {
        return semantics;
    }

    /**
     * @inheritDoc
     */
    public void setCapability(int newCapability) {
        // Maps the number to a name through the string overload: 0 gives NoSync, 1 Register, 2
        // Achieve and 3 RegisterAchieve. Any other value, such as -1 or 7, falls back to NoSync.
        switch (newCapability) {
            case 0: setCapability("NoSync"); break;
            case 1: setCapability("Register"); break;
            case 2: setCapability("Achieve"); break;
            case 3: setCapability("RegisterAchieve"); break;
            default: setCapability("NoSync");
        }
        notifyChanged();
    }

    /**
     * @inheritDoc
     */
    public void setCapability(String capability) {
        // Stores the text exactly as given and does not check it against the four names the int
        // overload uses, so any string is accepted.
        this.capability = capability;
        notifyChanged();
    }

    /**
     * @inheritDoc
     */
    public String getCapability() {
        return capability;
    }

    /**
     * @inheritDoc
     */
    public void setDataType(IHLADatatype newDataType) {
        dataType = newDataType;
        notifyChanged();
    }

    /**
     * @inheritDoc
     */
    public IHLADatatype getDataType() {
        return dataType;
    }

    /**
     * @inheritDoc
     */
    public void setCapabilityNotes(String capabilityNotes) {
        this.capabilityNotes = capabilityNotes;
        notifyChanged();
    }

    /**
     * @inheritDoc
     */
    public String getCapabilityNotes() {
        return capabilityNotes;
    }

    /**
     * @inheritDoc
     */
    public void setDataTypeNotes(String dataTypeNotes) {
        this.dataTypeNotes = dataTypeNotes;
        notifyChanged();
    }

    /**
     * @inheritDoc
     */
    public String getDataTypeNotes() {
        return dataTypeNotes;
    }

    /**
     * @inheritDoc
     */
    public void setLabelNotes(String labelNotes) {
        this.labelNotes = labelNotes;
        notifyChanged();
    }

    /**
     * @inheritDoc
     */
    public String getLabelNotes() {
        return labelNotes;
    }

    /**
     * @inheritDoc
     */
    public void setSemanticsNotes(String semanticsNotes) {
        this.semanticsNotes = semanticsNotes;
        notifyChanged();
    }

    /**
     * @inheritDoc
     */
    public String getSemanticsNotes() {
        return semanticsNotes;
    }

    /**
     * Example: the label "Ready" gives "SynchronizationPoint Ready", and a null label gives
     * "SynchronizationPoint null".
     */
    public String toString() {
        return "SynchronizationPoint " + label;
    }

    /**
     * Writes the attribute only for a non-null, non-empty value, so unset fields leave no
     * attribute behind.
     */
    private void setOptionalAttribute(Element doc, String element, String value) {
        if (value != null && !value.equals("")) {
            doc.setAttribute(element, value);
        }
    }

    public void toXML(Element element) {
        Element synchronization = element.getOwnerDocument().createElement("synchronization");
        setOptionalAttribute(synchronization, "label", label);
        setOptionalAttribute(synchronization, "labelNotes", labelNotes);
        // This check keeps getName from being called on a missing datatype. A datatype whose name
        // is null or empty is also skipped, by the helper.
        if (dataType != null) {
            setOptionalAttribute(synchronization, "dataType", dataType.getName());
        }
        setOptionalAttribute(synchronization, "dataTypeNotes", dataTypeNotes);
        setOptionalAttribute(synchronization, "capability", capability);
        setOptionalAttribute(synchronization, "capabilityNotes", capabilityNotes);
        setOptionalAttribute(synchronization, "semantics", semantics);
        setOptionalAttribute(synchronization, "semanticsNotes", semanticsNotes);

        // Appended unconditionally, so a point with nothing set still produces an empty
        // synchronization element, unlike the switches and time sections, which drop empty
        // elements.
        element.appendChild(synchronization);
    }

    /**
     * Hands this object to the visitor's overload for this class's type.
     */
    public void accept(Visitor v) {
        v.visit(this);
    }
}
