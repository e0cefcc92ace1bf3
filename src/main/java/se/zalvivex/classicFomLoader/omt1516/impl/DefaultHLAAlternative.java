package se.zalvivex.classicFomLoader.omt1516.impl;

import java.io.Serializable;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.IHLAAlternative;
import se.zalvivex.classicFomLoader.omt1516.IHLADatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLAObjectModel;

/**
 * One alternative of a variant record: the enumerator(s) of the discriminant that select it, the
 * datatype it then holds, and notes. An alternative belongs to no model and sends no change events.
 */
public class DefaultHLAAlternative implements Serializable, Cloneable, IHLAAlternative
{
  private String       name;
  private String       enumerator;
  private IHLADatatype dataType;
  private String       semantics;
  private String       nameNotes;
  private String       enumeratorNotes;
  private String       dataTypeNotes;
  private String       semanticsNotes;

  public DefaultHLAAlternative()
  {
  }

  /**
   * Returns a copy whose datatype is copied into the given model, or null if it cannot be copied.
   */
  public IHLAAlternative copy(IHLAObjectModel model)
  {
    try
    {
      DefaultHLAAlternative alternative = (DefaultHLAAlternative)clone();
      if (dataType != null)
      {
        alternative.setDataType(dataType.copy(model));
      }
      return alternative;
    }
    catch (CloneNotSupportedException e)
    {
      System.out.println("Unable to clone object "+this);
      return null;
    }
  }

  public String getName()
  {
    return name;
  }

  public void setName(String newName)
  {
    name = newName;
  }

  public String getEnumerator()
  {
    return enumerator;
  }

  public void setEnumerator(String newEnumerator)
  {
    enumerator = newEnumerator;
  }

  public IHLADatatype getDataType()
  {
    return dataType;
  }

  public void setDataType(IHLADatatype newDataType)
  {
    dataType = newDataType;
  }

  public String getSemantics()
  {
    return semantics;
  }

  public void setSemantics(String newSemantics)
  {
    semantics = newSemantics;
  }

  public void setNameNotes(String nameNotes)
  {
    this.nameNotes = nameNotes;
  }

  public void setEnumeratorNotes(String enumeratorNotes)
  {
    this.enumeratorNotes = enumeratorNotes;
  }

  public void setDataTypeNotes(String dataTypeNotes)
  {
    this.dataTypeNotes = dataTypeNotes;
  }

  public void setSemanticsNotes(String semanticsNotes)
  {
    this.semanticsNotes = semanticsNotes;
  }

  public String toString()
  {
    return "Alternative " + name;
  }

  private void setAttributeIfNotEmpty(Element doc, String element, String value)
  {
    if (value != null && !value.equals(""))
      doc.setAttribute(element, value);
  }

  public void toXML(Element element)
  {
    Element alternative = element.getOwnerDocument().createElement("alternative");

    setAttributeIfNotEmpty(alternative, "enumerator", enumerator);
    setAttributeIfNotEmpty(alternative, "enumeratorNotes", enumeratorNotes);
    setAttributeIfNotEmpty(alternative, "name", name);
    setAttributeIfNotEmpty(alternative, "nameNotes", nameNotes);
    // The datatype is written as a reference by its name. With no datatype, the attribute is omitted.
    if (dataType != null) setAttributeIfNotEmpty(alternative, "dataType", dataType.getName());
    setAttributeIfNotEmpty(alternative, "dataTypeNotes", dataTypeNotes);
    setAttributeIfNotEmpty(alternative, "semantics", semantics);
    setAttributeIfNotEmpty(alternative, "semanticsNotes", semanticsNotes);

    element.appendChild(alternative);
  }
}
