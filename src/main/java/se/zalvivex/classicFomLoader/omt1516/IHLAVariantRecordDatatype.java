package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLAVariantRecordDatatype extends IHLADatatype {

    void addAlternative(IHLAAlternative alternative);

    Vector getAlternatives();

    IHLADatatype getDatatype();

    String getDiscriminant();

    String getEncoding();

    String getName();

    String getSemantics();

    void setDatatype(IHLADatatype representation);

    void setDatatypeNotes(String datatypeNotes);

    void setDiscriminant(String discriminant);

    void setDiscriminantNotes(String discriminantNotes);

    void setEncoding(String encoding);

    void setEncodingNotes(String encodingNotes);

    void setNameNotes(String nameNotes);

    void setSemantics(String semantics);

    void setSemanticsNotes(String semanticsNotes);

    IHLAAlternative addAlternative(String name);
}
