package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLAInteractionClass {

    IHLAInteractionClass getChild(String name);

    IHLAInteractionClasses getChildren();

    IHLADimensions getDimensions();

    String getName();

    String getOrder();

    IHLAParameter getParameter(String name);

    IHLAParameters getParameters();

    String getSemantics();

    String getSharing();

    IHLATransportationType getTransportationType();

    void setDimensions(String dims);

    void setDimensionsNotes(String dimensionsNotes);

    void setName(String newName);

    void setNameNotes(String nameNotes);

    void setOrder(int newOrder);

    void setOrderNotes(String orderNotes);

    void setParent(IHLAInteractionClass ocs);

    void setSemantics(String newSemantics);

    void setSemanticsNotes(String semanticsNotes);

    void setSharing(int newSharing);

    void setSharingNotes(String sharingNotes);

    void setTransportationType(IHLATransportationType newTransportationType);

    void setTransportationTypeNotes(String transportationTypeNotes);

    void toXML(Element element);

    IHLAInteractionClass copy(boolean copySubTree, IHLAObjectModel objectModel);

    void setDimensions(IHLADimensions newDimensions);

    void setTransportationType(String transportationType);

    void setOrder(String order);

    void setSharing(String newSharing);
}
