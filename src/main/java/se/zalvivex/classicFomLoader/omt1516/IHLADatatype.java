package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLADatatype {

    IHLADatatype copy(IHLAObjectModel model);

    String getName();

    String getType();

    void setName(String name);

    void setType(String type);

    void toXML(Element element);
}
