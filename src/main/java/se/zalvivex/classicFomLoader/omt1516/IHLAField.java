package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLAField {

    IHLAField copy(IHLAObjectModel model);

    String getName();

    String getSemantics();

    IHLADatatype getType();

    void setName(String newName);

    void setNameNotes(String nameNotes);

    void setSemantics(String newSemantics);

    void setSemanticsNotes(String semanticsNotes);

    void setType(IHLADatatype newDataType);

    void setTypeNotes(String typeNotes);

    void toXML(Element element);
}
