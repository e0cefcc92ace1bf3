package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLABasicData extends IHLADatatype {

    String getEncoding();

    String getEndian();

    String getInterpretation();

    String getName();

    String getSize();

    void setEncoding(String encoding);

    void setEncodingNotes(String encodingNotes);

    void setEndian(String endian);

    void setEndianNotes(String endianNotes);

    void setInterpretation(String interpretation);

    void setInterpretationNotes(String interpretationNotes);

    void setNameNotes(String nameNotes);

    void setSemantics(String semantics);

    void setSemanticsNotes(String semanticsNotes);

    void setSize(String size);

    void setSizeNotes(String sizeNotes);
}
