package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLANote {

    void setName(String name);

    void setSemantics(String newSemantics);

    void setSemanticsNotes(String semanticsNotes);

    void toXML(Element element);
}
