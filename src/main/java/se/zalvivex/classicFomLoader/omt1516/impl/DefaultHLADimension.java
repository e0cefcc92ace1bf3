package se.zalvivex.classicFomLoader.omt1516.impl;

import java.io.Serializable;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.IHLADatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLADimension;
import se.zalvivex.classicFomLoader.omt1516.IHLAObjectModel;
import se.zalvivex.classicFomLoader.omt1516.Visitor;
import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

/**
 * A named dimension whose fields are all optional strings, plus a datatype reference. Every setter
 * notifies the owning model.
 */
public class DefaultHLADimension implements Serializable, Cloneable, IHLADimension
{
	private String name;
	private String nameNotes;
	private String normalization;
	private String normalizationNotes;
	private String upperBound;
	private String value;
	private IHLADatatype datatype;
	private String datatypeNotes;
	private String upperBoundNotes;
	private String valueNotes;
	/**
	 * The model reference is transient, so after deserialization it is null and setters notify no
	 * one.
	 */
	private transient IHLAObjectModel objectModel;

	private DefaultHLADimension()
	{
	}

	public DefaultHLADimension(IHLAObjectModel objectModel)
	{
		this.objectModel = objectModel;
	}

	void fireDimensionChanged()
	{
		if (objectModel != null)
			objectModel.fireDataChanged(new ObjectModelEvent(this, 128));
	}

	/**
	 * Returns a copy of this dimension, or the dimension of the same name already
	 * in the specified object model, or null if the dimension cannot be copied.
	 * <p>
	 * A new copy is registered in the specified object model.
	 */
	public IHLADimension copy(IHLAObjectModel model)
	{
		try
		{
			// The clone is shallow; it is attached to the target model, so the setDatatype call
			// below notifies the target.
			DefaultHLADimension copy = (DefaultHLADimension) clone();
			copy.objectModel = model;
			IHLADimension dim = copy;
			if (datatype != null)
			{
				// The datatype is copied into the target before the name lookup. The copy is made
				// even when the clone is then discarded for an existing dimension.
				IHLADatatype dt = datatype.copy(model);
				dim.setDatatype(dt);
			}
			// A dimension of the same name already in the target wins. Copying twice returns that
			// same instance rather than adding a duplicate.
			IHLADimension d = model.getDimensions().getDimension(name);
			if (d != null)
			{
				dim = d;
			}
			else
			{
				model.getDimensions().addDimension(dim);
			}
			return dim;
		}
		catch (CloneNotSupportedException e)
		{
			// Failure is reported only on standard output. Callers must handle the null return.
			System.out.println("Unable to clone object " + this);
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
		fireDimensionChanged();
	}

	/**
	 * Sets notes about the name of the dimension.
	 */
	public void setNameNotes(String nameNotes)
	{
		this.nameNotes = nameNotes;
		fireDimensionChanged();
	}

	public void setNormalization(String newNormalization)
	{
		normalization = newNormalization;
		fireDimensionChanged();
	}

	public String getNormalization()
	{
		return normalization;
	}

	public void setUpperBound(String newUpperBound)
	{
		upperBound = newUpperBound;
		fireDimensionChanged();
	}

	public String getUpperBound()
	{
		return upperBound;
	}

	public void setValue(String newValue)
	{
		value = newValue;
		fireDimensionChanged();
	}

	public String getValue()
	{
		return value;
	}

	public void setDatatype(IHLADatatype newDatatype)
	{
		datatype = newDatatype;
		fireDimensionChanged();
	}
    
    public IHLADatatype getDatatype()
    {
   		return datatype;
    }

	/**
	 * Returns notes about the name of the dimension. May return null.
	 */
	public String getNameNotes()
	{
		return nameNotes;
	}

	/**
	 * Sets notes about the normalization of the dimension.
	 */
	public void setNormalizationNotes(String normalizationNotes)
	{
		this.normalizationNotes = normalizationNotes;
		fireDimensionChanged();
	}

	/**
	 * Returns notes about the normalization of the dimension.
	 */
	public String getNormalizationNotes()
	{
		return normalizationNotes;
	}

	/**
	 * Sets notes about the upper bound of the dimension.
	 */
	public void setUpperBoundNotes(String upperBoundNotes)
	{
		this.upperBoundNotes = upperBoundNotes;
		fireDimensionChanged();
	}

	/**
	 * Returns notes about the upper bound of the dimension.
	 */
	public String getUpperBoundNotes()
	{
		return upperBoundNotes;
	}

	/**
	 * Sets notes about the values of the dimension.
	 */
	public void setValueNotes(String valueNotes)
	{
		this.valueNotes = valueNotes;
		fireDimensionChanged();
	}

	/**
	 * Returns notes about the values of the dimension or null if there are none.
	 */
	public String getValueNotes()
	{
		return valueNotes;
	}

	public void setDatatypeNotes(String datatypeNotes)
	{
		this.datatypeNotes = datatypeNotes;
		fireDimensionChanged();
	}

	public String getDatatypeNotes()
	{
		return datatypeNotes;
	}


	public String toString()
	{
		return "Dimension " + name;
	}

	/**
	 * Null and empty values both leave the attribute absent rather than empty.
	 */
	private static void setAttributeIfNotEmpty(Element doc, String element, String value)
	{
		if (value != null && !value.equals(""))
			doc.setAttribute(element, value);
	}

	public void toXML(Element element)
	{
		Element dimension = element.getOwnerDocument().createElement("dimension");
		setAttributeIfNotEmpty(dimension, "name", name);
		setAttributeIfNotEmpty(dimension, "nameNotes", nameNotes);
		// The datatype is written as a reference by its name. With no datatype, the attribute is
		// omitted.
		if (datatype != null) setAttributeIfNotEmpty(dimension, "dataType", datatype.getName());
		setAttributeIfNotEmpty(dimension, "dataTypeNotes", datatypeNotes);
		setAttributeIfNotEmpty(dimension, "upperBound", upperBound);
		setAttributeIfNotEmpty(dimension, "upperBoundNotes", upperBoundNotes);
		setAttributeIfNotEmpty(dimension, "normalization", normalization);
		setAttributeIfNotEmpty(dimension, "normalizationNotes", normalizationNotes);
		setAttributeIfNotEmpty(dimension, "value", value);
		setAttributeIfNotEmpty(dimension, "valueNotes", valueNotes);
		element.appendChild(dimension);
	}
	
	/**
	 * Writes a dimension element carrying only name="NA". Every other call passes "" and so adds
	 * no attribute.
	 */
	public static void createNADimension(Element element)
	{
		Element dimension = element.getOwnerDocument().createElement("dimension");
		setAttributeIfNotEmpty(dimension, "name", "NA");
		setAttributeIfNotEmpty(dimension, "nameNotes", "");
		setAttributeIfNotEmpty(dimension, "dataTypeNotes", "");
		setAttributeIfNotEmpty(dimension, "upperBound", "");
		setAttributeIfNotEmpty(dimension, "upperBoundNotes", "");
		setAttributeIfNotEmpty(dimension, "normalization", "");
		setAttributeIfNotEmpty(dimension, "normalizationNotes", "");
		setAttributeIfNotEmpty(dimension, "value", "");
		setAttributeIfNotEmpty(dimension, "valueNotes", "");
		element.appendChild(dimension);
	}

public void accept(Visitor v)
{
	v.visit(this);
}

}
