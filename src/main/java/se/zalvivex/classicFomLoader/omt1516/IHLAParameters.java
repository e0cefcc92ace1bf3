package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLAParameters {

    IHLAParameter parameterAt(int index);

    int parameterCount();

    void addParameter(IHLAParameter attribute);

    IHLAParameter addParameter(String attributeName);
}
