package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLATransportationTypes {

    void addTransportation(IHLATransportationType transportation);

    IHLATransportationType elementAt(int index);

    IHLATransportationType getTransportation(String datatypeName);

    int size();

    void toXML(Element element);

    IHLATransportationType addTransportation(String transportationName);
}
