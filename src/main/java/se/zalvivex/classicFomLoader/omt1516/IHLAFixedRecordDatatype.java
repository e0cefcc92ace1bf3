package se.zalvivex.classicFomLoader.omt1516;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public interface IHLAFixedRecordDatatype extends IHLADatatype {

    void addField(IHLAField field);

    String getEncoding();

    Vector getFields();

    String getName();

    String getSemantics();

    void setEncoding(String encoding);

    void setEncodingNotes(String encodingNotes);

    void setNameNotes(String nameNotes);

    void setSemantics(String semantics);

    void setSemanticsNotes(String semanticsNotes);

    IHLAField addField(String name);
}
