/*
 * Holds one enumerator's name, values and their notes. Each setter stores the value and then
 * notifies the owning object model with event code 16 when one is set. toXML writes an enumerator
 * element that carries only non-empty attributes, and accept passes the enumerator to a visitor.
 */
package se.zalvivex.classicFomLoader.omt1516.impl;

import java.io.Serializable;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.IHLAEnumerator;
import se.zalvivex.classicFomLoader.omt1516.IHLAObjectModel;
import se.zalvivex.classicFomLoader.omt1516.Visitor;
import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public class DefaultHLAEnumerator implements Serializable, Cloneable, IHLAEnumerator
{
  private String name;
  private String values;
  private String nameNotes;
  private String valuesNotes;
  /**
   * Transient, so after deserialization it is null and setters notify no one.
   */
  private transient IHLAObjectModel objectModel;

  /**
   * Leaves objectModel null, so an instance built this way never fires events.
   */
  private DefaultHLAEnumerator()
  {
  }

  public DefaultHLAEnumerator(IHLAObjectModel objectModel)
  {
    this.objectModel = objectModel;
  }

  void fireEnumeratorChanged()
  {
    if (objectModel != null)
    {
      objectModel.fireDataChanged(new ObjectModelEvent(this, 16));
    }
  }

  public String getName()
  {
    return name;
  }

  public void setName(String newName)
  {
    name = newName;
    fireEnumeratorChanged();
  }

  public void setValues(String values)
  {
    this.values = values;
    fireEnumeratorChanged();
  }

  public String getValues()
  {
    return values;
  }

  /**
   * Sets notes about the name of the enumerator.
   */
  public void setNameNotes(String nameNotes)
  {
    this.nameNotes = nameNotes;
    fireEnumeratorChanged();
  }

  /**
   * Returns notes about the name of the enumerator. Returns null if there are none.
   */
  public String getNameNotes()
  {
    return nameNotes;
  }

  /**
   * Sets notes about the values of the enumerator.
   */
  public void setValuesNotes(String valuesNotes)
  {
    this.valuesNotes = valuesNotes;
    fireEnumeratorChanged();
  }

  /**
   * Returns notes about the values of the enumerator. Returns null if there are none.
   */
  public String getValuesNotes()
  {
    return valuesNotes;
  }

  public String toString()
  {
    return "Enumerator " + name;
  }

  private void setAttributeIfNotEmpty(Element doc, String element, String value)
  {
    // Null and "" are both skipped; for example, values set to "" writes no values attribute.
    if (value != null && !value.equals(""))
      doc.setAttribute(element, value);
  }

  public void toXML(Element element)
  {
    Element enumerator = element.getOwnerDocument().createElement("enumerator");

    setAttributeIfNotEmpty(enumerator, "name", name);
    setAttributeIfNotEmpty(enumerator, "nameNotes", nameNotes);
    setAttributeIfNotEmpty(enumerator, "values", values);
    setAttributeIfNotEmpty(enumerator, "valuesNotes", valuesNotes);

    // The new element is appended after any children element already has.
    element.appendChild(enumerator);
  }

public void accept(Visitor v)
{
	v.visit(this);
}

}
