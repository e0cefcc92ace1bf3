package se.zalvivex.classicFomLoader.omt1516.impl;

import java.io.Serializable;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.IHLADatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLAField;
import se.zalvivex.classicFomLoader.omt1516.IHLAObjectModel;
import se.zalvivex.classicFomLoader.omt1516.Visitor;
import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

/**
 * A record field with a name, semantics, a datatype reference and notes. Every setter notifies the
 * owning model.
 */
public class DefaultHLAField implements Serializable, Cloneable, IHLAField
{
  private String               name;
  private String               semantics;
  private IHLADatatype         type;
  private String               nameNotes;
  private String               semanticsNotes;
  private String                typeNotes;
  /**
   * Transient, so a deserialized field has no model and its setters notify no one.
   */
  private transient IHLAObjectModel objectModel;

  private DefaultHLAField()
  {
  }

  public DefaultHLAField(IHLAObjectModel objectModel)
  {
    this.objectModel = objectModel;
  }

  void fireFieldChanged()
  {
    if (objectModel != null)
    {
      objectModel.fireDataChanged(new ObjectModelEvent(this, 16));
    }
  }

  /**
   * Returns a copy of this field or null if the field cannot be copied.
   */
  public IHLAField copy(IHLAObjectModel model)
  {
    try
    {
      // The clone is shallow and is given the target model, so setType below notifies the target
      // model. The copy is neither looked up by name nor registered anywhere, so each call returns
      // a new field.
      DefaultHLAField field = (DefaultHLAField)clone();
      field.objectModel = model;
      if (type != null)
      {
        // Only the datatype is copied into the target model. Strings are shared with the source.
        IHLADatatype dt = type.copy(model);
        field.setType(dt);
      }
      return field;
    }
    catch (CloneNotSupportedException e)
    {
      // Failure is reported only on standard output. Callers must handle the null return.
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
    fireFieldChanged();
  }

  public void setSemantics(String newSemantics)
  {
    semantics = newSemantics;
    fireFieldChanged();
  }

  public String getSemantics()
  {
    return semantics;
  }

  public void setType(IHLADatatype newDataType)
  {
    type = newDataType;
    fireFieldChanged();
  }

  public IHLADatatype getType()
  {
   	return type;
  }

  /**
   * Sets notes about the name of the field.
   */
  public void setNameNotes(String nameNotes)
  {
    this.nameNotes = nameNotes;
    fireFieldChanged();
  }

  /**
   * Returns notes about the name of the field. Returns null if there are none.
   */
  public String getNameNotes()
  {
    return nameNotes;
  }

  /**
   * Sets notes about the semantics of the field.
   */
  public void setSemanticsNotes(String semanticsNotes)
  {
    this.semanticsNotes = semanticsNotes;
    fireFieldChanged();
  }

  /**
   * Returns notes about the semantics of the field. Returns null if there are none.
   */
  public String getSemanticsNotes()
  {
    return semanticsNotes;
  }

  /**
   * Sets notes about the type of the field.
   */
  public void setTypeNotes(String typeNotes)
  {
    this.typeNotes = typeNotes;
    fireFieldChanged();
  }

  /**
   * Returns notes about the type of the field. Returns null if there are none.
   */
  public String getTypeNotes()
  {
    return typeNotes;
  }

  public String toString()
  {
    return "Field " + name;
  }

  private void setAttributeIfNotEmpty(Element doc, String element, String value)
  {
    if (value != null && !value.equals(""))
      doc.setAttribute(element, value);
  }

  public void toXML(Element element)
  {
    Element field = element.getOwnerDocument().createElement("field");

    setAttributeIfNotEmpty(field, "name", name);
    setAttributeIfNotEmpty(field, "nameNotes", nameNotes);
    // The datatype is written as a reference by its name. With no type, the attribute is omitted.
    if (type != null) setAttributeIfNotEmpty(field, "dataType", type.getName());
    setAttributeIfNotEmpty(field, "dataTypeNotes", typeNotes);
    setAttributeIfNotEmpty(field, "semantics", semantics);
    setAttributeIfNotEmpty(field, "semanticsNotes", semanticsNotes);

    element.appendChild(field);
  }

public void accept(Visitor v)
{
	v.visit(this);
}

}
