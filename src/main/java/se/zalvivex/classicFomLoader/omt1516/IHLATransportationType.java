package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLATransportationType {

    IHLATransportationType copy(IHLAObjectModel newOM);

    String getName();

    void setDescription(String newDescription);

    void setDescriptionNotes(String descriptionNotes);

    void setName(String newName);

    void setNameNotes(String nameNotes);

    void toXML(Element element);
}
