package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLADimensions {

    void addDimension(IHLADimension dimension);

    IHLADimension dimensionAt(int index);

    int dimensionsCount();

    IHLADimension getDimension(String dimensionsName);

    String toNames();

    void toXML(Element currentElement);

    IHLADimension addDimension(String dimensionName);
}
