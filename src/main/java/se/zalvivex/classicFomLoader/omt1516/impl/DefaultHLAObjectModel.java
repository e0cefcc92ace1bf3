/*
 * Holds the top-level sections of an HLA object model (identification, the object and interaction
 * class trees, dimensions, datatypes and the rest) and dispatches change events to registered
 * listeners. The constructor creates each section with a back reference to this model, so edits to
 * a section call fireDataChanged here. The two roots stay unnamed until init is called. toXML
 * assembles a single objectModel element from every section in a fixed order. insert1516MOM and
 * remove1516MOM add or strip the HLAmanager subtrees.
 */
package se.zalvivex.classicFomLoader.omt1516.impl;

import java.io.InputStream;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.IHLADatatypes;
import se.zalvivex.classicFomLoader.omt1516.IHLADimensions;
import se.zalvivex.classicFomLoader.omt1516.IHLAIdentification;
import se.zalvivex.classicFomLoader.omt1516.IHLAInteractionClass;
import se.zalvivex.classicFomLoader.omt1516.IHLANotes;
import se.zalvivex.classicFomLoader.omt1516.IHLAObjectClass;
import se.zalvivex.classicFomLoader.omt1516.IHLAObjectModel;
import se.zalvivex.classicFomLoader.omt1516.IHLASwitches;
import se.zalvivex.classicFomLoader.omt1516.IHLASynchronizationPoints;
import se.zalvivex.classicFomLoader.omt1516.IHLATimeRepresentation;
import se.zalvivex.classicFomLoader.omt1516.IHLATransportationTypes;
import se.zalvivex.classicFomLoader.omt1516.IHLAUserSuppliedTags;
import se.zalvivex.classicFomLoader.omt1516.Loader;
import se.zalvivex.classicFomLoader.omt1516.OMT1516_2_Loader;
import se.zalvivex.classicFomLoader.omt1516.Visitor;
import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;
import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelListener;

public class DefaultHLAObjectModel implements IHLAObjectModel
{
	/**
	 * A per-model switch checked in fireDataChanged. It is separate from the static flag in
	 * DefaultHLAObjectClass, and clearing it fires nothing.
	 */
	private boolean updatesSuspended = false;
	private IHLAIdentification  identification;
	private IHLAObjectClass objectClassRoot;
	private IHLAInteractionClass interactionClassRoot;
	private IHLADimensions       dimensions;
	private IHLATimeRepresentation timeRepresentation;
	private IHLAUserSuppliedTags     userSuppliedTags;
	private IHLASynchronizationPoints    synchronizationPoints;
	private IHLATransportationTypes  transportations;
	private IHLASwitches switches;
	private IHLANotes notes;
	private IHLADatatypes datatypes;

	@Override
	public void setNoUpdate(boolean noUpdate)
	{
		updatesSuspended = noUpdate;		
	}

	public DefaultHLAObjectModel()
	{
		identification = new DefaultHLAIdentification(this);
		dimensions = new DefaultHLADimensions(this);
		timeRepresentation = new DefaultHLATimeRepresentation(this);
		userSuppliedTags = new DefaultHLAUserSuppliedTags(this);
		synchronizationPoints =  new DefaultHLASynchronizationPoints(this);
		transportations = new DefaultHLATransportationTypes(this);
		switches = new DefaultHLASwitches(this);
		notes = new DefaultHLANotes(this);
		datatypes = new DefaultHLADatatypes(this);
		// The roots are built unnamed. Call init to give them the standard root names, such as the
		// HLAobjectRoot name that DefaultHLAObjectClass.toXML checks.
		objectClassRoot = new DefaultHLAObjectClass(this);
		interactionClassRoot = new DefaultHLAInteractionClass(this);
	}
	public void init()
	{
		objectClassRoot.setName("HLAobjectRoot");
		interactionClassRoot.setName("HLAinteractionRoot");
	}
	Loader loader = new OMT1516_2_Loader();
	public void insert1516MOM()
	{
		try {
			// Reads MOM.xml from the classpath root and merges it into this model through the
			// loader. Any exception is only printed.
			InputStream is = DefaultHLAObjectModel.class.getResourceAsStream("/MOM.xml");
			loader.load(is, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void remove1516MOM()
	{
		// Only a direct child named HLAmanager under each root is removed, and a missing one is
		// skipped.
		IHLAObjectClass oc = objectClassRoot.getChild("HLAmanager");
		if ( oc != null ) objectClassRoot.getChildren().removeObjectClass(oc);
		IHLAInteractionClass ic = interactionClassRoot.getChild("HLAmanager");
		if ( ic != null ) interactionClassRoot.getChildren().removeInteractionClass(ic);
	}
	public void setObjectClassRoot(IHLAObjectClass newObjectClassRoot)
	{
		this.objectClassRoot = newObjectClassRoot;
	}
	public IHLAObjectClass getObjectClassRoot()
	{
		return objectClassRoot;
	}   
	public void setInteractionClassRoot(IHLAInteractionClass newInteractionClassRoot)
	{
		this.interactionClassRoot = newInteractionClassRoot;
	}
	public IHLAInteractionClass getInteractionClassRoot()
	{
		return interactionClassRoot;
	}
	public IHLAIdentification getIdentification()
	{
		return identification;
	}
	public IHLADimensions getDimensions()
	{
		return dimensions;
	}
	public IHLATimeRepresentation getTimeRepresentation()
	{
		return timeRepresentation;
	}
	public IHLAUserSuppliedTags getUserSuppliedTags()
	{
		return userSuppliedTags;
	}
	public IHLASynchronizationPoints getSynchronizationPoints()
	{
		return synchronizationPoints;
	}
	public IHLATransportationTypes getTransportations()
	{
		return transportations;
	}
	public IHLASwitches getSwitches()
	{
		return switches;
	}
	public IHLANotes getNotes()
	{
		return notes;
	}
	public IHLADatatypes getDatatypes()
	{
		return datatypes;
	}

	public String toString()
	{
		return "ObjectModel = "+identification;
	}
	public void toXML( Document doc )
	{
		Element objectModel = doc.createElement("objectModel");

		identification.toXML(objectModel);

		// The objects and interactions wrappers are added only if their root wrote something into
		// them. An empty object root leaves its wrapper empty, and the wrapper is dropped.
		Element objects = doc.createElement("objects");
		objectClassRoot.toXML(objects);
		if (objects.hasChildNodes())
			objectModel.appendChild(objects);
		Element interactions = doc.createElement("interactions");
		interactionClassRoot.toXML(interactions);
		if (interactions.hasChildNodes())
			objectModel.appendChild(interactions);
		// The remaining sections follow in this fixed order with notes last. The finished element
		// becomes the document's root, so doc must not already have a root element.
		dimensions.toXML(objectModel);
		timeRepresentation.toXML(objectModel);
		userSuppliedTags.toXML(objectModel);
		synchronizationPoints.toXML(objectModel);
		transportations.toXML(objectModel);
		switches.toXML(objectModel);
		datatypes.toXML(objectModel);
		notes.toXML(objectModel);

		doc.appendChild(objectModel);
	}
	private transient Vector listeners;
	/**
	 * Copy-on-write: add and remove build a new vector and swap it in, so a fireDataChanged loop
	 * that is already running keeps walking its old snapshot.
	 */
	public synchronized void removeObjectModelListener(ObjectModelListener l)
	{
		if ( listeners != null && listeners.contains(l) )
		{ 
			Vector v = (Vector)listeners.clone(); 
			v.removeElement(l); 
			listeners = v;
		}
	}   
	public synchronized void addObjectModelListener(ObjectModelListener l)
	{
		// A listener already present is ignored, and the vector is only replaced when the listener
		// is new.
		Vector v = listeners == null ? new Vector(2) : (Vector) listeners.clone(); 
		if (!v.contains(l))
		{ 
			v.addElement(l); 
			listeners = v; 
		}
	}
	public void fireDataChanged(ObjectModelEvent e)
	{ 	
		// Not synchronized. It reads the listeners reference once and calls each listener in
		// registration order on the caller's thread.
		if ( listeners != null && !updatesSuspended )
		{   	
			Vector currentListeners = listeners;
			int count = currentListeners.size();
			for (int i = 0; i < count; i++)
			{
				((ObjectModelListener)currentListeners.elementAt(i)).dataChanged(e);
			}
		} 
	}
	public void accept( Visitor v )
	{
		v.visit(this);
	}
}
