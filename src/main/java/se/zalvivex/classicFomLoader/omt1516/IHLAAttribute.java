package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLAAttribute {

    IHLADatatype getDatatype();

    IHLADimensions getDimensions();

    String getName();

    String getOrder();

    String getOwnership();

    String getSemantics();

    String getSharing();

    IHLATransportationType getTransportationType();

    String getUpdateCondition();

    String getUpdateType();

    void setDatatype(IHLADatatype newDatatype);

    void setDatatypeNotes(String datatypeNotes);

    void setDimensions(IHLADimensions newDimensions);

    void setDimensionsNotes(String dimensionsNotes);

    void setName(String newName);

    void setNameNotes(String nameNotes);

    void setOrder(String newOrder);

    void setOrderNotes(String orderNotes);

    void setOwnership(String newOwnership);

    void setOwnershipNotes(String ownershipNotes);

    void setSemantics(String newSemantics);

    void setSemanticsNotes(String semanticsNotes);

    void setSharing(String newSharing);

    void setSharingNotes(String sharingNotes);

    void setTransportationType(IHLATransportationType newTransportationType);

    void setTransportationTypeNotes(String transportationTypeNotes);

    void setUpdateCondition(String newUpdateCondition);

    void setUpdateConditionNotes(String updateConditionNotes);

    void setUpdateType(String newUpdateType);

    void setUpdateTypeNotes(String updateTypeNotes);

    void toXML(Element element);

    IHLAAttribute copy(IHLAObjectModel model);

    void setDimensions(String dims);
}
