/*
 * Keeps an object model's dimensions in order, with lookup by name or index, bulk replacement,
 * adding and removing; each change notifies the model with event code 128 when one is set. toNames
 * joins the names with spaces, or gives "NA" for an empty list. toXML writes a dimensions element
 * and, for an empty list, inserts a placeholder NA dimension instead.
 */
package se.zalvivex.classicFomLoader.omt1516.impl;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.IHLADimension;
import se.zalvivex.classicFomLoader.omt1516.IHLADimensions;
import se.zalvivex.classicFomLoader.omt1516.IHLAObjectModel;
import se.zalvivex.classicFomLoader.omt1516.Visitor;
import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public class DefaultHLADimensions implements Serializable, IHLADimensions
{
  private Vector            dimensions = new Vector();
  /**
   * Transient, so after deserialization it is null and changes fire no events.
   */
  private transient IHLAObjectModel objectModel;

  public DefaultHLADimensions(IHLAObjectModel objectModel)
  {
    this.objectModel = objectModel;
  }

  void fireDimensionsChanged()
  {
    if (objectModel != null)
    {
      objectModel.fireDataChanged(new ObjectModelEvent(this, 128));
    }
  }

  public IHLADimension getDimension(String dimensionsName)
  { 
    Iterator i = dimensions.iterator();
    while (i.hasNext())
    {
      IHLADimension dim = ((IHLADimension)i.next());
      // The name comparison is case-sensitive and returns the first match; every stored dimension
      // must have a non-null name.
      if (dim.getName().equals(dimensionsName))
        return dim;
    }
    return null;
  }
  
  public void setDimensions(Object[] dims)
  {
    // Replaces the whole contents; every array element must be an IHLADimension, and only one
    // event fires.
    dimensions.clear();
    for (int i=0; i<dims.length; i++)
      dimensions.add((IHLADimension)dims[i]);
    fireDimensionsChanged();
  }

  public int dimensionsCount()
  {
    return dimensions.size();
  }

  public IHLADimension dimensionAt(int index)
  {
    if (index >= dimensions.size()) return null;
    return ((IHLADimension)dimensions.elementAt(index));
  }

  public void addDimension(IHLADimension dimension)
  {
    // A null argument is ignored, but the change event still fires.
    if (dimension != null) dimensions.add(dimension);
    fireDimensionsChanged();
  }
  
  public IHLADimension addDimension(String dimensionName)
  {
    // "NA" in any letter case is reserved, so nothing is added and null is returned.
    if (!dimensionName.equalsIgnoreCase("NA"))
    {
      IHLADimension newDimension = new DefaultHLADimension(objectModel);
      newDimension.setName(dimensionName);
      addDimension(newDimension);
      return newDimension;
    }
    else
    {
      return null;
    }
  }

  public void removeDimension(IHLADimension dimension)
  {
    dimensions.remove(dimension);
    fireDimensionsChanged();
  }
  
  public void removeDimensions(Object[] dims)
  {
    for (int i=0; i<dims.length; i++)
    {
      dimensions.remove(dims[i]);
    }
    fireDimensionsChanged();
  }

  public String toNames()
  {
    // For example, no dimensions give "NA", while dimensions x and y give "x y" with no trailing
    // space.
    if (dimensions.isEmpty()) return "NA";
    
    String str = "";
    for (int i=0; i<dimensionsCount(); i++ )
    {
      IHLADimension dim = dimensionAt(i);
      str += dim.getName();
      if (i+1<dimensionsCount()) str += " ";
    }
    return str;
  }

  public String toString()
  {
    String str = "<dimensions>";
    for (int i=0; i<dimensionsCount(); i++ )
      str += dimensionAt(i);
    str += "</dimensions>";
    return str;
  }

  public void toXML(Element currentElement)
  {
    Element dimensionsElement = currentElement.getOwnerDocument().createElement("dimensions");

    for (int i=0; i<dimensionsCount(); i++)
      dimensionAt(i).toXML(dimensionsElement);

	//if no dimensions are defined, enter NA Dimension
	if (dimensions.isEmpty())
	  DefaultHLADimension.createNADimension(dimensionsElement);
      
    // For an empty list, the NA placeholder ensures this element has a child and is appended.
    if (dimensionsElement.hasChildNodes())
      currentElement.appendChild(dimensionsElement);
  }

public void accept(Visitor v)
{
	v.visit(this);
}

}
