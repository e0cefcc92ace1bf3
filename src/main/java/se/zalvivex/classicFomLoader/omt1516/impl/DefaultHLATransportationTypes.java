/*
 * Keeps an ordered list of transportation types that can be looked up by name or by index, and
 * writes them out as a transportations element. Adding or removing through this class sends event
 * code 2048 to the owning object model when one is attached; the single types use the same code.
 * The string overload of addTransportation creates a type bound to the same model. The copy method
 * of the transportation type calls getTransportation and addTransportation to merge types into
 * another model.
 */
package se.zalvivex.classicFomLoader.omt1516.impl;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.IHLAObjectModel;
import se.zalvivex.classicFomLoader.omt1516.IHLATransportationType;
import se.zalvivex.classicFomLoader.omt1516.IHLATransportationTypes;
import se.zalvivex.classicFomLoader.omt1516.Visitor;
import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

/**
 * The object representation of the transportation types of a FOM document.
 *
 * <p>Titre : DefaultHLATransportationTypes</p>
 * <p>Description : This class represents all the TRANSPORTATION TYPE definitions of a FOM data model.
 * </p>
 *
 */
public class DefaultHLATransportationTypes implements Serializable, IHLATransportationTypes {
    /**
     * Raw Vector in insertion order. Duplicates and repeated names are not prevented.
     */
    private Vector transportations =  new Vector();

    private transient IHLAObjectModel objectModel;

    /*
     * For deserialization...
    */
    private DefaultHLATransportationTypes() {
    }

    /**
     * Object constructor...
     * @param objectModel The object model these transportation types belong to.
     */
    public DefaultHLATransportationTypes(IHLAObjectModel objectModel) {
        this.objectModel =  objectModel;
    }

    void notifyChanged() {
        if (objectModel != null)
            objectModel.fireDataChanged(new ObjectModelEvent(this, 2048));
    }

    /**
     * @inheritDoc
     */
    public IHLATransportationType getTransportation(String datatypeName) {
        // Scans in insertion order and returns the first exact, case-sensitive match, or null.
        // equals is called on each stored name, so every entry needs a non-null name.
        Iterator i = transportations.iterator();
        while (i.hasNext()) {
            IHLATransportationType datatype = (IHLATransportationType)i.next();
            if (datatype.getName().equals(datatypeName))
                return datatype;
        }
        return null;
    }

    /**
     * @inheritDoc
     */
    public int size() {
        return transportations.size();
    }

    /**
     * @inheritDoc
     */
    public IHLATransportationType elementAt(int index) {
        // An index at or past the end returns null. A negative index reaches Vector.elementAt and
        // throws ArrayIndexOutOfBoundsException.
        if (index >= transportations.size()) {
            return null;
        }
        return (IHLATransportationType)transportations.elementAt(index);
    }

    /**
     * @inheritDoc
     */
    public void addTransportation(IHLATransportationType transportation) {
        transportations.add(transportation);
        notifyChanged();
    }

    /**
     * @inheritDoc
     */
    public IHLATransportationType addTransportation(String transportationName) {
        IHLATransportationType newTransportation = null;
        // An empty name creates nothing and returns null, and a null name throws
        // NullPointerException from equals. Names are not checked for duplicates, and for a
        // repeated name getTransportation returns only the first entry.
        if (!transportationName.equals("")) {
            newTransportation =  new DefaultHLATransportationType(objectModel);
            newTransportation.setName(transportationName);
            addTransportation(newTransportation);
        }
        return newTransportation;
    }

    /**
     * @inheritDoc
     */
    public void removeTransportation(IHLATransportationType transportation) {
        transportations.remove(transportation);
        notifyChanged();
    }

    /**
     * Vector.remove(Object) takes out only the first equal entry for each array element. One event
     * is fired for the whole batch.
     */
    public void removeTransportationTypes(Object[] transportationTypes){
        for (int i = 0; i < transportationTypes.length; i++)
            transportations.remove(transportationTypes[i]);
        notifyChanged();
    }

    /**
     * @inheritDoc
     */
    public String toString() {
        // Example: types named A and B give "<transportations>TransportationType
        // ATransportationType B</transportations>", with no separator.
        String str = "<transportations>";
        for (int i = 0; i < size(); i++)
             str = str + elementAt(i);
        str += "</transportations>";
        return str;
    }

    /**
     * @inheritDoc
     */
    public void toXML(Element element) {
        // This local variable hides the field of the same name inside the method. Each type
        // appends its own transportation child, and the wrapper is attached only when at least one
        // child exists.
        Element transportations = element.getOwnerDocument().createElement("transportations");
        for (int i = 0; i < size(); i++)
            elementAt(i).toXML(transportations);
        if (transportations.hasChildNodes()) {
            element.appendChild(transportations);
        }
    }

    /**
     * Hands this object to the visitor's overload for this class's type.
     */
    public void accept(Visitor v) {
        v.visit(this);
    }
}
