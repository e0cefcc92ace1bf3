package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLANotes {

    void addNote(IHLANote note);

    void toXML(Element element);

    IHLANote addNote(String name);
}
