package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLASimpleDatatype extends IHLADatatype {

    String getAccuracy();

    String getName();

    IHLADatatype getRepresentation();

    String getResolution();

    String getSemantics();

    String getUnits();

    void setAccuracy(String accuracy);

    void setAccuracyNotes(String accuracyNotes);

    void setNameNotes(String nameNotes);

    void setRepresentation(IHLADatatype representation);

    void setRepresentationNotes(String representationNotes);

    void setResolution(String resolution);

    void setResolutionNotes(String resolutionNotes);

    void setSemantics(String semantics);

    void setSemanticsNotes(String semanticsNotes);

    void setUnits(String units);

    void setUnitsNotes(String unitsNotes);
}
