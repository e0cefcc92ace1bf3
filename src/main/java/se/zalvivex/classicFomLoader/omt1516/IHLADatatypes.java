package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLADatatypes {

    void addDatatype(IHLADatatype datatype);

    IHLADatatype datatypeAt(int index);

    int datatypesCount();

    void toXML(Element element);

    IHLADatatype getDatatype(String datatypeName);

    IHLADatatype addDatatype(String datatypeName);
}
