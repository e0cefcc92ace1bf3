package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLADimension {

    IHLADatatype getDatatype();

    String getName();

    String getNormalization();

    String getUpperBound();

    String getValue();

    void setDatatype(IHLADatatype newDatatype);

    void setDatatypeNotes(String datatypeNotes);

    void setName(String newName);

    void setNameNotes(String nameNotes);

    void setNormalization(String newNormalization);

    void setNormalizationNotes(String normalizationNotes);

    void setUpperBound(String newUpperBound);

    void setUpperBoundNotes(String upperBoundNotes);

    void setValue(String newValue);

    void setValueNotes(String valueNotes);

    void toXML(Element element);

    IHLADimension copy(IHLAObjectModel model);
}
