package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLATimeRepresentation {

    void setLookaheadDataType(IHLADatatype newLookaheadDataType);

    void setLookaheadDataTypeNotes(String lookaheadDataTypeNotes);

    void setLookaheadSemantics(String newLookaheadSemantics);

    void setLookaheadSemanticsNotes(String lookaheadSemanticsNotes);

    void setTimeStampDataType(IHLADatatype newTimeStampDataType);

    void setTimeStampDataTypeNotes(String timeStampDataTypeNotes);

    void setTimeStampSemantics(String newTimeStampSemantics);

    void setTimeStampSemanticsNotes(String timeStampSemanticsNotes);

    void toXML(Element element);

    IHLADatatype getLookaheadDataType();

    IHLADatatype getTimeStampDataType();
}
