package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLAEnumeratedDatatype extends IHLADatatype {

    void addEnumerator(IHLAEnumerator enumerator);

    Vector getEnumerators();

    String getName();

    IHLADatatype getRepresentation();

    String getSemantics();

    void setNameNotes(String nameNotes);

    void setRepresentation(IHLADatatype representation);

    void setRepresentationNotes(String representationNotes);

    void setSemantics(String semantics);

    void setSemanticsNotes(String semanticsNotes);

    IHLAEnumerator addEnumerator(String name);
}
