package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLASynchronizationPoints {

    void addSynchronizationPoint(IHLASynchronizationPoint synchronization);

    void toXML(Element element);

    IHLASynchronizationPoint addSynchronizationPoint(String name);
}
