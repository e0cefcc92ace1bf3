/*
 * Models one parameter: its name, datatype, semantics and notes. Every setter reports to the
 * owning model with event code 8, with no check for an unchanged value, and does nothing if no
 * model is set. copy clones the parameter into another model together with its datatype, and toXML
 * writes it as a parameter element. The transfer methods let it be dragged as text or as a local
 * object reference.
 */
package se.zalvivex.classicFomLoader.omt1516.impl;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.Serializable;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.IHLADatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLAObjectModel;
import se.zalvivex.classicFomLoader.omt1516.IHLAParameter;
import se.zalvivex.classicFomLoader.omt1516.Visitor;
import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public class DefaultHLAParameter implements Serializable, Cloneable, IHLAParameter
{
	/**
	 * These fields start as null, not empty. toXML skips nulls, so an unset field writes no XML
	 * attribute.
	 */
	private String name;
	private IHLADatatype datatype;
	private String semantics;
	/**
	 * Transient, so a deserialized parameter has no model and fires no events.
	 */
	public transient DefaultHLAObjectModel objectModel;

	private static final int VERSION = 1;

	public DefaultHLAParameter(){
	}
	public IHLAParameter copy(IHLAObjectModel model)
	{
		try
		{			
			// The clone is shallow, so the strings are shared. The datatype, though, is replaced
			// by its own copy in the target model, and setDatatype fires an event there.
			DefaultHLAParameter param = (DefaultHLAParameter)clone();
			param.objectModel = (DefaultHLAObjectModel)model;
			if ( getDatatype() != null )
			{
				IHLADatatype dt = getDatatype().copy(model);
				param.setDatatype(dt);
			}
			return param;
		} catch (CloneNotSupportedException e)
		{
			System.out.println("Unable to clone object "+ this);
		}

		return null;
	}
	public DefaultHLAParameter(DefaultHLAObjectModel objectModel )
	{
		this.objectModel = objectModel;
	}
	void notifyChanged()
	{
		if ( objectModel != null )
			objectModel.fireDataChanged(new ObjectModelEvent(this,8));
	}
	public String getName()
	{
		return name;
	}
	public void setName(String newName)
	{
		name = newName;
		notifyChanged();
	}
	public void setSemantics(String newSemantics)
	{
		semantics = newSemantics;
		notifyChanged();
	}
	public String getSemantics()
	{
		return semantics;
	}
	public void setDatatype(IHLADatatype newDatatype)
	{
		datatype = newDatatype;
		notifyChanged();
	}
	public IHLADatatype getDatatype()
	{
		return datatype;
	}
	private String datatypeNotes;
	public void setDatatypeNotes(String datatypeNotes)
	{
		this.datatypeNotes = datatypeNotes;
		notifyChanged();
	}
	public String getDatatypeNotes()
	{
		return datatypeNotes;
	}
	private String semanticsNotes;
	public void setSemanticsNotes(String semanticsNotes)
	{
		this.semanticsNotes = semanticsNotes;
		notifyChanged();
	}
	public String getSemanticsNotes()
	{
		return semanticsNotes;
	}
	private String nameNotes;
	public void setNameNotes(String nameNotes)
	{
		this.nameNotes = nameNotes;
		notifyChanged();
	}
	public String getNameNotes()
	{
		return nameNotes;
	}
	public String toString()
	{
		return "Parameter "+name;
	}
	private void setOptionalAttribute( Element doc, String element, String value )
	{
		if (value != null && !value.equals(""))
		{
			doc.setAttribute(element,value);
		}
	}
	public void toXML(Element element)
	{
		Element parameter = element.getOwnerDocument().createElement("parameter");

		setOptionalAttribute(parameter,"name",name);
		setOptionalAttribute(parameter, "nameNotes",nameNotes);
		if (datatype != null)
		{
			// Only the datatype's name is written here, as a reference. The datatype definitions
			// are written by the model's datatypes section.
			setOptionalAttribute(parameter, "dataType",datatype.getName());
		}
        setOptionalAttribute(parameter, "dataTypeNotes",datatypeNotes);
		setOptionalAttribute(parameter, "semantics",semantics);
		setOptionalAttribute(parameter, "semanticsNotes",semanticsNotes);

		element.appendChild(parameter);
	}
    /**
     * Index 0 gives the name as a string, and index 1 gives the object itself within the same JVM.
     * getTransferData depends on this order.
     */
    private static final DataFlavor[] flavors= new DataFlavor[] {DataFlavor.stringFlavor,new DataFlavor( "application/x-java-jvm-local-objectref",	"HLA Parameter" ) };

	public DataFlavor[] getTransferDataFlavors()
	{
		// Returns a copy so that callers cannot replace entries in the shared static array.
		return (DataFlavor[])flavors.clone();
	}
	public boolean isDataFlavorSupported(DataFlavor flavor)
	{
		for ( int i=0 ; i < flavors.length ; i++ )
			if ( flavor.equals(flavors[i]) )
				return true;
		return false;
	}
	public Object getTransferData(DataFlavor flavor)throws UnsupportedFlavorException,IOException
	{
		if ( flavor.equals(flavors[1]) )
			return this;

		if ( flavor.equals(flavors[0]) )
			return getName();

		// Unlike DefaultHLAObjectClass, an unknown flavor throws here instead of returning null.
		throw new UnsupportedFlavorException(flavor);
	}
	public void accept( Visitor v )
	{
		v.visit(this);
	}
}
