package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLAAlternative {

    IHLAAlternative copy(IHLAObjectModel model);

    IHLADatatype getDataType();

    String getEnumerator();

    String getName();

    String getSemantics();

    void setDataType(IHLADatatype newDataType);

    void setDataTypeNotes(String dataTypeNotes);

    void setEnumerator(String newEnumerator);

    void setEnumeratorNotes(String enumeratorNotes);

    void setName(String newName);

    void setNameNotes(String nameNotes);

    void setSemantics(String newSemantics);

    void setSemanticsNotes(String semanticsNotes);

    void toXML(Element element);
}
