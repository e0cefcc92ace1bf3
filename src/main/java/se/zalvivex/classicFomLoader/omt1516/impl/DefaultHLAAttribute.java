package se.zalvivex.classicFomLoader.omt1516.impl;

import java.io.Serializable;
import java.util.StringTokenizer;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.IHLAAttribute;
import se.zalvivex.classicFomLoader.omt1516.IHLADatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLADimension;
import se.zalvivex.classicFomLoader.omt1516.IHLADimensions;
import se.zalvivex.classicFomLoader.omt1516.IHLAObjectModel;
import se.zalvivex.classicFomLoader.omt1516.IHLATransportationType;
import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

/**
 * An attribute of a classic object class. Every setter notifies the owning model; the owning
 * object class sets the model when the attribute is added to it.
 */
public class DefaultHLAAttribute implements Serializable, Cloneable, IHLAAttribute
{
	private String name;
	private IHLADatatype datatype;
	private IHLADimensions dimensions;
	private IHLATransportationType transportationType;
	private String order;
	private String ownership;
	private String sharing;
	private String semantics;
	private String updateType;
	private String updateCondition;
	private String nameNotes;
	private String datatypeNotes;
	private String dimensionsNotes;
	private String transportationTypeNotes;
	private String orderNotes;
	private String ownershipNotes;
	private String sharingNotes;
	private String semanticsNotes;
	private String updateTypeNotes;
	private String updateConditionNotes;
	/**
	 * Transient, so a deserialized attribute has no model and its setters notify no one.
	 */
	transient DefaultHLAObjectModel objectModel;

	public DefaultHLAAttribute(DefaultHLAObjectModel objectModel)
	{
		this.objectModel = objectModel;
		// Never null, so callers can count the dimensions of any attribute.
		dimensions = new DefaultHLADimensions(objectModel);
	}

	void notifyChanged()
	{
		if ( objectModel != null )
			objectModel.fireDataChanged(new ObjectModelEvent(this,2));
	}

	/**
	 * The clone is shallow; the datatype, transportation and dimensions are then copied into the
	 * target model. Returns null if cloning fails.
	 */
	public IHLAAttribute copy(IHLAObjectModel model)
	{
		try
		{
			DefaultHLAAttribute attribute = (DefaultHLAAttribute)clone();
			attribute.objectModel = (DefaultHLAObjectModel)model;
			if ( datatype != null )
				attribute.datatype = datatype.copy(model);
			if ( transportationType != null )
				attribute.transportationType = transportationType.copy(model);
			attribute.dimensions = new DefaultHLADimensions(model);
			for (int i = 0; i < dimensions.dimensionsCount(); i++)
				attribute.dimensions.addDimension(dimensions.dimensionAt(i).copy(model));
			return attribute;
		} catch (CloneNotSupportedException e)
		{
			System.out.println("Unable to clone object "+ this);
		}
		return null;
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
	public IHLADatatype getDatatype()
	{
		return datatype;
	}
	public void setDatatype(IHLADatatype newDatatype)
	{
		datatype = newDatatype;
		notifyChanged();
	}
	public IHLADimensions getDimensions()
	{
		return dimensions;
	}
	public void setDimensions(IHLADimensions newDimensions)
	{
		dimensions = newDimensions;
		notifyChanged();
	}
	/**
	 * Takes space-separated dimension names; a name the model does not know yet gets an entry,
	 * filled in when the dimensions section is read.
	 */
	public void setDimensions(String dims)
	{
		IHLADimensions newDims = new DefaultHLADimensions(objectModel);
		StringTokenizer tokenizer = new StringTokenizer(dims, " ");
		while (tokenizer.hasMoreElements()) {
			String dimName = tokenizer.nextToken();
			IHLADimension dim = objectModel.getDimensions().getDimension(dimName);
			if (dim == null)
				dim = objectModel.getDimensions().addDimension(dimName);
			newDims.addDimension(dim);
		}
		setDimensions(newDims);
	}
	public IHLATransportationType getTransportationType()
	{
		return transportationType;
	}
	public void setTransportationType(IHLATransportationType newTransportationType)
	{
		transportationType = newTransportationType;
		notifyChanged();
	}
	public String getOrder()
	{
		return order;
	}
	public void setOrder(String newOrder)
	{
		order = newOrder;
		notifyChanged();
	}
	public String getOwnership()
	{
		return ownership;
	}
	public void setOwnership(String newOwnership)
	{
		ownership = newOwnership;
		notifyChanged();
	}
	public String getSharing()
	{
		return sharing;
	}
	public void setSharing(String newSharing)
	{
		sharing = newSharing;
		notifyChanged();
	}
	public String getSemantics()
	{
		return semantics;
	}
	public void setSemantics(String newSemantics)
	{
		semantics = newSemantics;
		notifyChanged();
	}
	public String getUpdateType()
	{
		return updateType;
	}
	public void setUpdateType(String newUpdateType)
	{
		updateType = newUpdateType;
		notifyChanged();
	}
	public String getUpdateCondition()
	{
		return updateCondition;
	}
	public void setUpdateCondition(String newUpdateCondition)
	{
		updateCondition = newUpdateCondition;
		notifyChanged();
	}
	public void setNameNotes(String nameNotes)
	{
		this.nameNotes = nameNotes;
		notifyChanged();
	}
	public void setDatatypeNotes(String datatypeNotes)
	{
		this.datatypeNotes = datatypeNotes;
		notifyChanged();
	}
	public void setDimensionsNotes(String dimensionsNotes)
	{
		this.dimensionsNotes = dimensionsNotes;
		notifyChanged();
	}
	public void setTransportationTypeNotes(String transportationTypeNotes)
	{
		this.transportationTypeNotes = transportationTypeNotes;
		notifyChanged();
	}
	public void setOrderNotes(String orderNotes)
	{
		this.orderNotes = orderNotes;
		notifyChanged();
	}
	public void setOwnershipNotes(String ownershipNotes)
	{
		this.ownershipNotes = ownershipNotes;
		notifyChanged();
	}
	public void setSharingNotes(String sharingNotes)
	{
		this.sharingNotes = sharingNotes;
		notifyChanged();
	}
	public void setSemanticsNotes(String semanticsNotes)
	{
		this.semanticsNotes = semanticsNotes;
		notifyChanged();
	}
	public void setUpdateTypeNotes(String updateTypeNotes)
	{
		this.updateTypeNotes = updateTypeNotes;
		notifyChanged();
	}
	public void setUpdateConditionNotes(String updateConditionNotes)
	{
		this.updateConditionNotes = updateConditionNotes;
		notifyChanged();
	}
	public String toString()
	{
		return "Attribute " + name;
	}
	private void setOptionalAttribute( Element doc, String element, String value )
	{
		if (value != null && !value.equals(""))
			doc.setAttribute(element,value);
	}
	public void toXML(Element element)
	{
		Element attribute = element.getOwnerDocument().createElement("attribute");

		setOptionalAttribute(attribute, "name", name);
		setOptionalAttribute(attribute, "nameNotes", nameNotes);
		if (datatype != null)
			setOptionalAttribute(attribute, "dataType", datatype.getName());
		setOptionalAttribute(attribute, "dataTypeNotes", datatypeNotes);
		setOptionalAttribute(attribute, "updateType", updateType);
		setOptionalAttribute(attribute, "updateTypeNotes", updateTypeNotes);
		setOptionalAttribute(attribute, "updateCondition", updateCondition);
		setOptionalAttribute(attribute, "updateConditionNotes", updateConditionNotes);
		setOptionalAttribute(attribute, "ownership", ownership);
		setOptionalAttribute(attribute, "ownershipNotes", ownershipNotes);
		setOptionalAttribute(attribute, "sharing", sharing);
		setOptionalAttribute(attribute, "sharingNotes", sharingNotes);
		if (dimensions != null)
			setOptionalAttribute(attribute, "dimensions", dimensions.toNames());
		setOptionalAttribute(attribute, "dimensionsNotes", dimensionsNotes);
		if (transportationType != null)
			setOptionalAttribute(attribute, "transportation", transportationType.getName());
		setOptionalAttribute(attribute, "transportationNotes", transportationTypeNotes);
		setOptionalAttribute(attribute, "order", order);
		setOptionalAttribute(attribute, "orderNotes", orderNotes);
		setOptionalAttribute(attribute, "semantics", semantics);
		setOptionalAttribute(attribute, "semanticsNotes", semanticsNotes);

		element.appendChild(attribute);
	}
}
