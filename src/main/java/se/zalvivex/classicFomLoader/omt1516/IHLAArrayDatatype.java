package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLAArrayDatatype extends IHLADatatype {

    String getCardinality();

    IHLADatatype getElementType();

    String getEncoding();

    String getName();

    String getSemantics();

    void setCardinality(String cardinality);

    void setCardinalityNotes(String cardinalityNotes);

    void setElementType(IHLADatatype representation);

    void setElementTypeNotes(String elementTypeNotes);

    void setEncoding(String encoding);

    void setEncodingNotes(String encodingNotes);

    void setNameNotes(String nameNotes);

    void setSemantics(String semantics);

    void setSemanticsNotes(String semanticsNotes);
}
