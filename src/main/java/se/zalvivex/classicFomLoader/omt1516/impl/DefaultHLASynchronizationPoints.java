/*
 * Keeps an ordered list of synchronization points and writes them out as a synchronizations
 * element with one child per point. Adding or removing through this class sends event code 1024 to
 * the owning object model when one is attached; the single points use the same code. The string
 * overload of addSynchronizationPoint builds a point tied to the same model, so later edits to
 * that point raise events too.
 */
package se.zalvivex.classicFomLoader.omt1516.impl;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.IHLAObjectModel;
import se.zalvivex.classicFomLoader.omt1516.IHLASynchronizationPoint;
import se.zalvivex.classicFomLoader.omt1516.IHLASynchronizationPoints;
import se.zalvivex.classicFomLoader.omt1516.Visitor;
import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

/**
 * The object representation of the synchronizations element for a FOM document.
 *
 * <p>Titre : DefaultHLASynchronizationPoints</p>
 * <p>Description : This class represents the SYNCHRONIZATION POINTS element of a FOM data model. </p>
 *
 */
public class DefaultHLASynchronizationPoints implements IHLASynchronizationPoints {
    /**
     * Raw Vector of IHLASynchronizationPoint kept in insertion order. Duplicates are allowed, and
     * elements are cast when they are read.
     */
    private Vector points =  new Vector();

    private transient IHLAObjectModel objectModel;

    /*
     * For deserialization...
    */
    private DefaultHLASynchronizationPoints() {
    }

    /**
     * Object constructor...
     * @param objectModel The object model these synchronization points belong to.
     */
    public DefaultHLASynchronizationPoints(IHLAObjectModel objectModel) {
        this.objectModel = objectModel;
    }

    void notifyChanged() {
        if (objectModel != null)
            objectModel.fireDataChanged(new ObjectModelEvent(this, 1024));
    }

    /**
     * @inheritDoc
     */
    public int synchronizationPointsCount() {
        return points.size();
    }

    /**
     * @inheritDoc
     */
    public IHLASynchronizationPoint synchronizationPointAt(int index) {
        // An index at or past the end returns null instead of throwing. A negative index still
        // reaches Vector.elementAt, which throws ArrayIndexOutOfBoundsException.
        if (index >= points.size()) {
            return null;
        }
        return (IHLASynchronizationPoint)points.elementAt(index);
    }

    /**
     * @inheritDoc
     */
    public void addSynchronizationPoint(IHLASynchronizationPoint synchronization) {
        points.add(synchronization);
        notifyChanged();
    }

    /**
     * @inheritDoc
     */
    public IHLASynchronizationPoint addSynchronizationPoint(String name) {
        IHLASynchronizationPoint syncPoint = new DefaultHLASynchronizationPoint(objectModel);
        // The label is set before the point is inserted. The point's own setLabel fires one event,
        // and adding it to this list fires another.
        syncPoint.setLabel(name);
        addSynchronizationPoint(syncPoint);
        return syncPoint;
    }

    /**
     * @inheritDoc
     */
    public void removeSynchronizationPoint(IHLASynchronizationPoint synchronization) {
        points.remove(synchronization);
        notifyChanged();
    }

    /**
     * Vector.remove(Object) takes out only the first equal entry for each array element. One event
     * is fired for the whole batch, even when nothing matched.
     */
    public void removeSynchronizationPoints(Object[] syncPoints){
        for (int i = 0; i < syncPoints.length; i++)
            points.remove(syncPoints[i]);
        notifyChanged();
    }

    /**
     * Example: points labelled A and B give "<synchronizations>SynchronizationPoint
     * ASynchronizationPoint B</synchronizations>", with no separator between them.
     */
    public String toString() {
        String str = "<synchronizations>";
        for (int i = 0; i < synchronizationPointsCount(); i++)
             str = str + synchronizationPointAt(i);
        str += "</synchronizations>";
        return str;
    }

    public void toXML(Element element) {
        // With no points nothing is created, so an empty list leaves no element in the output.
        if (synchronizationPointsCount() > 0) {
            Element synchronizations = element.getOwnerDocument().createElement("synchronizations");
            for (int i = 0; i < synchronizationPointsCount(); i++) {
                synchronizationPointAt(i).toXML(synchronizations);
            }
            element.appendChild(synchronizations);
        }
    }


    public void accept(Visitor v) {
        v.visit(this);
    }
}
