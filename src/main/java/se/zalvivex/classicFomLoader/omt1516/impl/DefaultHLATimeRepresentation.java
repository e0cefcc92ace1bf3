/*
 * Holds the time stamp and lookahead parts of an object model; each has a datatype reference, a
 * semantics string and notes for both. Setters store the value and then call notifyChanged, which
 * sends event code 4096 to the owning object model when one is attached. toXML builds a time
 * element with optional timeStamp and lookahead children and names each datatype by its getName.
 * It leaves out any attribute, child or time element that would be empty.
 */
package se.zalvivex.classicFomLoader.omt1516.impl;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.IHLADatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLAObjectModel;
import se.zalvivex.classicFomLoader.omt1516.IHLATimeRepresentation;
import se.zalvivex.classicFomLoader.omt1516.Visitor;
import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

/**
 * The object representation of the time data aspects of a FOM document.
 *
 * <p>Titre : DefaultHLATimeRepresentation</p>
 * <p>Description : This class represents the TIME section of a FOM data model. It holds the optional
 * attributes related to the time stamp and lookahead of the object model.
 * </p>
 *
 */
public class DefaultHLATimeRepresentation implements IHLATimeRepresentation {
    /**
     * Datatypes are kept as object references, and null means none. Only the getName of each is
     * written to XML.
     */
    private IHLADatatype timeStampDataType, lookaheadDataType;
    private String timeStampSemantics, lookaheadSemantics;
    private String lookaheadDataTypeNotes, lookaheadSemanticsNotes;
    private String timeStampDataTypeNotes, timeStampSemanticsNotes;

    /**
     * Excluded from Java serialization. It stays null after the private constructor, and
     * notifyChanged then sends nothing.
     */
    private transient IHLAObjectModel objectModel;

    /*
     * For deserialization...
    */
    private DefaultHLATimeRepresentation() {
    }

    /**
     * Object constructor...
     * @param objectModel The object model this time representation belongs to.
     *
     */
    public DefaultHLATimeRepresentation(IHLAObjectModel objectModel) {
        this.objectModel = objectModel;
    }

    /**
     * Every setter in this class goes through this method. Nothing is compared with the old value,
     * so storing the same value again still fires an event.
     */
    void notifyChanged() {
        if (objectModel != null)
            objectModel.fireDataChanged(new ObjectModelEvent(this, 4096));
    }

    /**
     * @inheritDoc
     */
    public void setTimeStampDataType(IHLADatatype newTimeStampDataType) {
        timeStampDataType = newTimeStampDataType;
        notifyChanged();
    }

    /**
     * @inheritDoc
     */
    public IHLADatatype getTimeStampDataType() {
        return timeStampDataType;
    }

    /**
     * @inheritDoc
     */
    public void setTimeStampSemantics(String newTimeStampSemantics) {
        timeStampSemantics = newTimeStampSemantics;
        notifyChanged();
    }

    /**
     * @inheritDoc
     */
    public String getTimeStampSemantics() {
        return timeStampSemantics;
    }

    /**
     * @inheritDoc
     */
    public void setLookaheadDataType(IHLADatatype newLookaheadDataType) {
        lookaheadDataType = newLookaheadDataType;
        notifyChanged();
    }

    /**
     * @inheritDoc
     */
    public IHLADatatype getLookaheadDataType() {
        return lookaheadDataType;
    }

    /**
     * @inheritDoc
     */
    public void setLookaheadSemantics(String newLookaheadSemantics) {
        lookaheadSemantics = newLookaheadSemantics;
        notifyChanged();
    }

    /**
     * @inheritDoc
     */
    public String getLookaheadSemantics() {
        return lookaheadSemantics;
    }

    /**
     * @inheritDoc
     */
    public void setLookaheadDataTypeNotes(String lookaheadDataTypeNotes) {
        this.lookaheadDataTypeNotes = lookaheadDataTypeNotes;
        notifyChanged();
    }

    /**
     * @inheritDoc
     */
    public String getLookaheadDataTypeNotes() {
        return lookaheadDataTypeNotes;
    }

    /**
     * @inheritDoc
     */
    public void setLookaheadSemanticsNotes(String lookaheadSemanticsNotes) {
        this.lookaheadSemanticsNotes = lookaheadSemanticsNotes;
        notifyChanged();
    }

    /**
     * @inheritDoc
     */
    public String getLookaheadSemanticsNotes() {
        return lookaheadSemanticsNotes;
    }

    /**
     * @inheritDoc
     */
    public void setTimeStampDataTypeNotes(String timeStampDataTypeNotes) {
        this.timeStampDataTypeNotes = timeStampDataTypeNotes;
        notifyChanged();
    }

    /**
     * @inheritDoc
     */
    public String getTimeStampDataTypeNotes() {
        return timeStampDataTypeNotes;
    }

    /**
     * @inheritDoc
     */
    public void setTimeStampSemanticsNotes(String timeStampSemanticsNotes) {
        this.timeStampSemanticsNotes = timeStampSemanticsNotes;
        notifyChanged();
    }

    /**
     * @inheritDoc
     */
    public String getTimeStampSemanticsNotes() {
        return timeStampSemanticsNotes;
    }

    /**
     * @inheritDoc
     */
    public String toString() {
        // Returns a fixed label whatever fields are set.
        return "TimeRepresentation";
    }

    /**
     * Same rule as the other sections: a null or empty string produces no attribute.
     */
    private void setOptionalAttribute(Element doc, String element, String value) {
        if (value != null && !value.equals("")) {
            doc.setAttribute(element, value);
        }
    }

    /**
     * @inheritDoc
     */
    public void toXML(Element element) {
        // All three elements are created up front from the parent's document. Any that stay empty
        // are simply never attached.
        Element time = element.getOwnerDocument().createElement("time");
        Element timeStamp = element.getOwnerDocument().createElement("timeStamp");
        Element lookahead = element.getOwnerDocument().createElement("lookahead");

        // Checked before getName so that a missing datatype does not throw; the dataType attribute
        // is just left out.
        if (timeStampDataType != null) {
            setOptionalAttribute(timeStamp, "dataType", timeStampDataType.getName());
        }
        setOptionalAttribute(timeStamp, "dataTypeNotes", timeStampDataTypeNotes);
        setOptionalAttribute(timeStamp, "semantics", timeStampSemantics);
        setOptionalAttribute(timeStamp, "semanticsNotes", timeStampSemanticsNotes);

        // The lookahead side follows the same steps as the time stamp, with the same attribute
        // names, under its own element.
        if (lookaheadDataType != null) {
            setOptionalAttribute(lookahead, "dataType", lookaheadDataType.getName());
        }
        setOptionalAttribute(lookahead, "dataTypeNotes", lookaheadDataTypeNotes);
        setOptionalAttribute(lookahead, "semantics", lookaheadSemantics);
        setOptionalAttribute(lookahead, "semanticsNotes", lookaheadSemanticsNotes);

        // Example: if only lookaheadSemantics is set, timeStamp has no attributes and is skipped.
        // lookahead gets a single semantics attribute, and the parent receives a time element that
        // holds just lookahead.
        if (timeStamp.hasAttributes()) {
            time.appendChild(timeStamp);
        }
        if (lookahead.hasAttributes()) {
            time.appendChild(lookahead);
        }
        // When neither child was attached, time has no child nodes and the parent is left as it
        // was.
        if (time.hasChildNodes()) {
            element.appendChild(time);
        }
    }

    /**
     * Hands this object to the visitor's overload for this class's type.
     */
    public void accept(Visitor v) {
        v.visit(this);
    }
}
