package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLAObjectClass {

    IHLAAttribute getAttribute(String name);

    IHLAAttributes getAttributes();

    IHLAObjectClass getChild(String name);

    IHLAObjectClasses getChildren();

    String getFullName();

    String getName();

    String getSemantics();

    String getSharing();

    void setName(String newName);

    void setNameNotes(String nameNotes);

    void setParent(IHLAObjectClass objectClass);

    void setSemantics(String newSemantics);

    void setSemanticsNotes(String semanticsNotes);

    void setSharing(int newSharing);

    void setSharingNotes(String sharingNotes);

    void toXML(Element element);

    IHLAObjectClass copy(boolean copySubTree,IHLAObjectModel dstModel);

    void setSharing(String newSharing);

    void scaffold();
}
