package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLAParameter {

    IHLADatatype getDatatype();

    String getName();

    String getSemantics();

    void setDatatype(IHLADatatype newDatatype);

    void setDatatypeNotes(String datatypeNotes);

    void setName(String newName);

    void setNameNotes(String nameNotes);

    void setSemantics(String newSemantics);

    void setSemanticsNotes(String semanticsNotes);

    void toXML(Element element);

    IHLAParameter copy(IHLAObjectModel model);
}
