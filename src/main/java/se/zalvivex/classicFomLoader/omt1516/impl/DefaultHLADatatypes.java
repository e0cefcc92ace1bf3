/*
 * Keeps an object model's datatypes in insertion order and offers lookup by index or name,
 * searches for matching array and simple datatypes, and adding and removing. Each change notifies
 * the owning object model through fireDataChanged with event code 16, but only when a model is
 * set. toString and toXML group entries by their getType string into six sections in a fixed
 * order: basic, simple, enumerated, array, fixed record and variant record. Entries whose type
 * matches none of these are left out of both outputs. accept hands the whole collection to a
 * visitor.
 */
package se.zalvivex.classicFomLoader.omt1516.impl;

import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.IHLAArrayDatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLADatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLADatatypes;
import se.zalvivex.classicFomLoader.omt1516.IHLASimpleDatatype;
import se.zalvivex.classicFomLoader.omt1516.Visitor;
import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public class DefaultHLADatatypes implements IHLADatatypes
{
  /**
   * May be null, in which case changes fire no events; it is also attached to every datatype added
   * through addDatatype.
   */
  DefaultHLAObjectModel objectModel;
  /**
   * Raw Vector of IHLADatatype with no duplicate check, so each lookup below returns the first
   * match in insertion order.
   */
  Vector                datatypes = new Vector();

  public DefaultHLADatatypes(DefaultHLAObjectModel objectModel)
  {
    this.objectModel = objectModel;
  }

  public int datatypesCount()
  {
    return datatypes.size();
  }

  void fireDatatypesChanged()
  {
    if (objectModel != null)
    {
      objectModel.fireDataChanged(new ObjectModelEvent(this, 16));
    }
  }

  public IHLADatatype datatypeAt(int index)
  {
    // An index at or past the end gives null, while a negative index goes on to elementAt, which
    // throws ArrayIndexOutOfBoundsException.
    if (index >= datatypes.size()) return null;
    return (IHLADatatype)datatypes.elementAt(index);
  }

  public IHLADatatype getDatatype(String datatypeName)
  {
    Iterator i = datatypes.iterator();
    while (i.hasNext())
    {
      IHLADatatype datatype = (IHLADatatype)i.next();
      // The name comparison is case-sensitive, and a null datatypeName never matches; every stored
      // datatype must have a non-null name.
      if (datatype.getName().equals(datatypeName))
      {
        return datatype;
      }
    }
    return null;
  }

  /**
   * Returns true only if s1 and s2 are equal with null treated as equal to the empty string.
   */
  private boolean equalsNullAsEmpty(String s1, String s2)
  {
    // For example, null and "" count as equal, but null and " " do not.
    if (s1 == null) s1 = "";
    if (s2 == null) s2 = "";
    return s1.equals(s2);
  }

  /**
   * Finds the array datatype with the specified cardinality and element type.
   * Returns null if no such datatype is found.
   */
  public IHLADatatype getArrayDatatype(IHLADatatype representation, String cardinality)
  {
    Iterator i = datatypes.iterator();
    while (i.hasNext())
    {
      IHLADatatype datatype = (IHLADatatype)i.next();
      // Only the exact spelling "Array" is checked, and any datatype reporting it must implement
      // IHLAArrayDatatype for the cast to succeed.
      if (datatype.getType().equals("Array"))
      {
        IHLAArrayDatatype adt = (IHLAArrayDatatype) datatype;
        // The element type is compared by reference identity, not equals, so an equal but distinct
        // copy does not match; a stored cardinality "" matches a null argument.
        if (adt.getElementType() == representation && equalsNullAsEmpty(adt.getCardinality(), cardinality))
          return datatype;
      }
    }
    return null;
  }

  /**
   * Finds the simple datatype with the specified accuracy, resolution, units and 
   * representation.. Returns null if no such datatype is found.
   */
  public IHLADatatype getSimpleDatatype(IHLADatatype representation, String resolution, String accuracy, String units)
  {
    Iterator i = datatypes.iterator();
    while (i.hasNext())
    {
      IHLADatatype datatype = (IHLADatatype)i.next();
      if (datatype.getType().equals("Simple"))
      {
        IHLASimpleDatatype sdt = (IHLASimpleDatatype) datatype;
        // The representation must be the same instance, and resolution, accuracy and units each
        // treat null as "".
        if (sdt.getRepresentation() == representation
            && equalsNullAsEmpty(sdt.getResolution(), resolution)
            && equalsNullAsEmpty(sdt.getAccuracy(), accuracy)
            && equalsNullAsEmpty(sdt.getUnits(), units))
          return datatype;
      }
    }
    return null;
  }

  /**
   * The argument must be a DefaultHLADataType, since it is cast to attach the object model; one
   * change event fires afterwards.
   */
  public void addDatatype(IHLADatatype datatype)
  {
    datatypes.add(datatype);
    ((DefaultHLADataType)datatype).setModel(objectModel);
    fireDatatypesChanged();
  }

  /**
   * Creates a DefaultHLADataType and registers it through addDatatype, so it gets the model and
   * fires the event; an existing datatype with the same name is not checked for.
   */
  public IHLADatatype addDatatype(String datatypeName)
  {
    IHLADatatype newDatatype = new DefaultHLADataType();
    newDatatype.setName(datatypeName);
    addDatatype(newDatatype);
    return newDatatype;
  }

  public void removeDatatype(IHLADatatype datatype)
  {
    // Vector.remove drops only the first element equal to the argument, and the event fires even
    // if nothing was removed.
    datatypes.remove(datatype);
    fireDatatypesChanged();
  }

  public void removeDatatypes(Object[] types)
  {
    // All removals happen before a single change event is fired for the whole batch.
    for (int i = 0; i < types.length; i++)
      datatypes.remove(types[i]);

    fireDatatypesChanged();
  }

  public String toString()
  {
    // Scans the list once per section, and every section tag is written even when empty, unlike
    // toXML.
    String str = "<dataTypes>";
    
    str += "<basicDataRepresentations>";
    for (int i=0; i<datatypesCount(); i++)
      if (datatypeAt(i).getType().equalsIgnoreCase("BasicData"))
        str += datatypeAt(i);
    str += "</basicDataRepresentations>";

    str += "<simpleDataTypes>";
    for (int i=0; i<datatypesCount(); i++)
      if (datatypeAt(i).getType().equalsIgnoreCase("Simple"))
        str += datatypeAt(i);
    str += "</simpleDataTypes>";

    str += "<enumeratedDataTypes>";
    for (int i=0; i<datatypesCount(); i++)
      if (datatypeAt(i).getType().equalsIgnoreCase("Enumerated"))
        str += datatypeAt(i);
    str += "</enumeratedDataTypes>";

    str += "<arrayDataTypes>";
    for (int i=0; i<datatypesCount(); i++)
      if (datatypeAt(i).getType().equalsIgnoreCase("Array"))
        str += datatypeAt(i);
    str += "</arrayDataTypes>";

    str += "<fixedRecordDataTypes>";
    for (int i=0; i<datatypesCount(); i++)
      if (datatypeAt(i).getType().equalsIgnoreCase("FixedRecord"))
        str += datatypeAt(i);
    str += "</fixedRecordDataTypes>";

    str += "<variantRecordDataTypes>";
    for (int i=0; i<datatypesCount(); i++)
      if (datatypeAt(i).getType().equalsIgnoreCase("VariantRecord"))
        str += datatypeAt(i);
    str += "</variantRecordDataTypes>";

    str += "</dataTypes>";
    
    return str;
  }

  public void toXML(Element element)
  {
    Element dataTypes = element.getOwnerDocument().createElement("dataTypes");
    Element basicDataRepresentations = element.getOwnerDocument().createElement("basicDataRepresentations");
    Element simpleDataTypes = element.getOwnerDocument().createElement("simpleDataTypes");
    Element enumeratedDataTypes = element.getOwnerDocument().createElement("enumeratedDataTypes");
    Element arrayDataTypes = element.getOwnerDocument().createElement("arrayDataTypes");
    Element fixedRecordDataTypes = element.getOwnerDocument().createElement("fixedRecordDataTypes");
    Element variantRecordDataTypes = element.getOwnerDocument().createElement("variantRecordDataTypes");

    // Single pass in which each datatype goes to the first section whose name matches its type,
    // ignoring case; other types are skipped.
    for (int i=0; i<datatypesCount(); i++)
    {
      if (datatypeAt(i).getType().equalsIgnoreCase("BasicData"))
        datatypeAt(i).toXML(basicDataRepresentations);
      else if (datatypeAt(i).getType().equalsIgnoreCase("Simple"))
        datatypeAt(i).toXML(simpleDataTypes);
      else if (datatypeAt(i).getType().equalsIgnoreCase("Enumerated"))
        datatypeAt(i).toXML(enumeratedDataTypes);
      else if (datatypeAt(i).getType().equalsIgnoreCase("Array"))
        datatypeAt(i).toXML(arrayDataTypes);
      else if (datatypeAt(i).getType().equalsIgnoreCase("FixedRecord"))
        datatypeAt(i).toXML(fixedRecordDataTypes);
      else if (datatypeAt(i).getType().equalsIgnoreCase("VariantRecord"))
        datatypeAt(i).toXML(variantRecordDataTypes);
    }

    // Sections with no children are left out, and the ones kept are appended in the fixed order
    // whatever the list order.
    if (basicDataRepresentations.getChildNodes().getLength()>0)
      dataTypes.appendChild(basicDataRepresentations);
    if (simpleDataTypes.getChildNodes().getLength()>0)
      dataTypes.appendChild(simpleDataTypes);
    if (enumeratedDataTypes.getChildNodes().getLength()>0)
      dataTypes.appendChild(enumeratedDataTypes);
    if (arrayDataTypes.getChildNodes().getLength()>0)
      dataTypes.appendChild(arrayDataTypes);
    if (fixedRecordDataTypes.getChildNodes().getLength()>0)
      dataTypes.appendChild(fixedRecordDataTypes);    
    if (variantRecordDataTypes.getChildNodes().getLength()>0)
      dataTypes.appendChild(variantRecordDataTypes);    

    // When every section is empty, nothing is added to element.
    if (dataTypes.hasChildNodes()) element.appendChild(dataTypes);    
  }

public void accept(Visitor v)
{
	v.visit(this);
}

}
