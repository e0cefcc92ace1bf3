package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLAEnumerator {

    String getName();

    String getValues();

    void setName(String newName);

    void setNameNotes(String nameNotes);

    void setValues(String values);

    void setValuesNotes(String valuesNotes);

    void toXML(Element element);
}
