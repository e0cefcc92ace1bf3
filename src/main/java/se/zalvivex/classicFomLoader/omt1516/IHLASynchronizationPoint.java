package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLASynchronizationPoint {

    void setCapability(int newCapability);

    void setCapabilityNotes(String capabilityNotes);

    void setDataType(IHLADatatype newDataType);

    void setDataTypeNotes(String dataTypeNotes);

    void setLabel(String newLabel);

    void setLabelNotes(String labelNotes);

    void setSemantics(String newSemantics);

    void setSemanticsNotes(String semanticsNotes);

    void toXML(Element element);

    void setCapability(String capability);
}
