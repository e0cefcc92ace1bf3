/*
 * Represents one object class in an HLA object model tree, and acts as its own attribute list and
 * child list, since getAttributes and getChildren both return this. Setters and list edits report
 * to the owning DefaultHLAObjectModel through fireChanged or fireStructureChanged, unless the
 * shared suspension flag is set or no model is attached. copy rebuilds the attribute and child
 * vectors, so a copy shares neither list with the original. toXML writes the class, its attributes
 * and then its children recursively into a DOM element, and writes a reduced form after scaffold()
 * is called.
 */
package se.zalvivex.classicFomLoader.omt1516.impl;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.IHLAAttribute;
import se.zalvivex.classicFomLoader.omt1516.IHLAAttributes;
import se.zalvivex.classicFomLoader.omt1516.IHLAObjectClass;
import se.zalvivex.classicFomLoader.omt1516.IHLAObjectClasses;
import se.zalvivex.classicFomLoader.omt1516.IHLAObjectModel;
import se.zalvivex.classicFomLoader.omt1516.Visitor;
import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

public class DefaultHLAObjectClass implements Transferable, Serializable, Cloneable, IHLAAttributes, IHLAObjectClass, IHLAObjectClasses
{
	private static boolean updatesSuspended = false;   // shared by all object classes; suppresses change events

	// Descriptor-related members
	private String name = "";
	private String sharing = "";
	private String semantics = "";

	/**
	 * Set through setParent, which addObjectClass calls on the child. getFullName,
	 * getAttributes(Vector) and getInheritedAttributes walk this chain upward, and a null parent
	 * marks a root.
	 */
	private IHLAObjectClass parent;
	protected Vector attributes = new Vector();
	private Vector children = new Vector();

	/**
	 * Transient, so a deserialized instance has no model and its change events go nowhere until
	 * copy or addObjectClass assigns one.
	 */
	private transient DefaultHLAObjectModel objectModel;
	public static DataFlavor _dataFlavor = null;

	static
	{
		// A flavor built from a class carries the serialized-object MIME type, and getTransferData
		// hands out this very instance for it.
		_dataFlavor = new DataFlavor(DefaultHLAObjectClass.class,"Object");
	}

	public IHLAObjectModel getObjectModel()
	{
		return objectModel;
	}

	public Object getTransferData(DataFlavor flavor)
	{	
		// Any other flavor yields null rather than an UnsupportedFlavorException.
		if ( isDataFlavorSupported(flavor) )
			return this;
		return null;
	}
	public DataFlavor[] getTransferDataFlavors()
	{
		return new DataFlavor[] {_dataFlavor};
	}
	public boolean isDataFlavorSupported(DataFlavor flavor)
	{
		return flavor.equals(_dataFlavor);
	}
	public DefaultHLAObjectClass(DefaultHLAObjectModel objectModel)
	{
		this.objectModel = objectModel;
	}
	public DefaultHLAObjectClass()
	{
	}
	public IHLAObjectClass copy(boolean copySubTree,IHLAObjectModel dstModel)
	{
		try
		{
			// clone() is shallow, so the copy still holds the original's attribute vector, child
			// vector and parent until the lines below replace the vectors. The parent is only
			// reset if a caller adds the copy under another class.
			IHLAObjectClass oc = (IHLAObjectClass)clone();
			((DefaultHLAObjectClass)oc).objectModel = (DefaultHLAObjectModel)dstModel;
			IHLAAttributes attr = getAttributes();
			((DefaultHLAObjectClass)oc).attributes = new Vector();
			for ( int i=0 ; i < attr.attributeCount() ; i++ )
				oc.getAttributes().addAttribute( attr.attributeAt(i).copy(dstModel));

			((DefaultHLAObjectClass)oc).children = new Vector();
			if ( copySubTree )
			{
				IHLAObjectClasses children = getChildren();
				for ( int i=0 ; i < children.childCount() ; i++ )
					oc.getChildren().addObjectClass(children.childAt(i).copy(copySubTree,dstModel));
			}
			return oc;	
		} catch ( CloneNotSupportedException e )
		{
			System.out.println("Unable to clone object "+ this);
		}

		return null;

	}
	/**
	 * This writes the static flag, so suspending here silences every object class in every model.
	 * Clearing it fires one change event, for this class only.
	 */
	public void setNoUpdate(boolean flag)
	{
		updatesSuspended = flag;
		if ( !updatesSuspended )
			fireChanged();
	}

	/**
	 * Setters send event code 1. Parent changes and attribute or child list edits send code 3
	 * through fireStructureChanged.
	 */
	void fireChanged()
	{
		if ( !updatesSuspended && objectModel != null )
			objectModel.fireDataChanged(new ObjectModelEvent(this,1));
	}   
	void fireStructureChanged()
	{
		if ( !updatesSuspended && objectModel != null )
			objectModel.fireDataChanged(new ObjectModelEvent(this,3));
	}
	public void setName(String newName)
	{
		if ( !name.equals(newName) )
		{
			name = newName;
			fireChanged();
		}
	}
	public String getName()
	{
		return name;
	}
	/**
	 * Maps 0 to Publish, 1 to Subscribe, 2 to PublishSubscribe and 3 to Neither via the string
	 * setter. Any other value leaves sharing unchanged and fires nothing.
	 */
	public void setSharing(int newSharing)
	{
		switch (newSharing)
		{
		case 1:
			setSharing("Subscribe");
			break;
		case 0:
			setSharing("Publish");
			break;
		case 2:
			setSharing("PublishSubscribe");
			break;
		case 3:
			setSharing("Neither");
			break;
		}
	}
	public void setSharing(String newSharing)
	{
		if ( !sharing.equals(newSharing) )
		{
			sharing = newSharing;
			fireChanged();
		}
	}
	public String getSharing()
	{
		return sharing;
	}

	public void setSemantics(String newSemantics)
	{
		if ( !semantics.equals(newSemantics) )
		{
			semantics = newSemantics;
			fireChanged();
		}
	}
	public String getSemantics()
	{
		return semantics;
	}

	public IHLAObjectClass getParent()
	{
		return parent;
	}
	public void setParent(IHLAObjectClass objectClass)
	{
		parent = objectClass;
		fireStructureChanged();
	}
	public IHLAObjectClasses getChildren()
	{
		return this;
	}
	/**
	 * Linear, case-sensitive scan of direct children only. The first match wins, and a miss gives
	 * null.
	 */
	public IHLAObjectClass getChild(String name)
	{
		Enumeration enumeration = children.elements();
		while ( enumeration.hasMoreElements() )
		{
			IHLAObjectClass oc = (IHLAObjectClass)enumeration.nextElement();
			if ( oc.getName().equals(name) ) return oc;
		}
		return null;
	}
	public IHLAAttribute getAttribute(String name)
	{
		Enumeration enumeration = attributes.elements();
		while ( enumeration.hasMoreElements() )
		{
			IHLAAttribute attr = (IHLAAttribute)enumeration.nextElement();
			if ( attr.getName().equals(name) ) return attr;
		}
		return null;		
	}
	public IHLAAttributes getAttributes()
	{
		return this;
	}
	/**
	 * Appends this class's attributes and then recurses to the parent, so the vector ends up
	 * ordered from this class up to the root. Every ancestor must be a DefaultHLAObjectClass.
	 */
	protected void getAttributes(Vector attr)
	{
		attr.addAll(attributes);
		DefaultHLAObjectClass p = (DefaultHLAObjectClass)parent;
		if ( p != null )
			p.getAttributes(attr);
	}
	/**
	 * Joins names from the root down with dots. For example, root HLAobjectRoot, child A and
	 * grandchild B give HLAobjectRoot.A.B.
	 */
	public String getFullName()
	{
		IHLAObjectClass parent = this.parent;
		if ( parent != null )
			return parent.getFullName() + "." + getName();
		return getName();
	}
	/**
	 * Collects only the ancestors' attributes, not this class's own, into a detached holder with
	 * no model, so the holder fires no events. If the root has X and the parent has Y, the child
	 * gets Y then X.
	 */
	public IHLAAttributes getInheritedAttributes()
	{
		DefaultHLAObjectClass oa = new DefaultHLAObjectClass();
		DefaultHLAObjectClass p = (DefaultHLAObjectClass)parent;
		if ( p != null )
			p.getAttributes(oa.attributes);
		return oa.getAttributes();
	}
	public int attributeCount()
	{
		return attributes.size();
	}
	public IHLAAttribute attributeAt(int index)
	{
		// An index past the end gives null, but a negative index still throws from
		// Vector.elementAt.
		if ( index >= attributes.size() ) return null;
		return (IHLAAttribute)attributes.elementAt(index);
	}
	/**
	 * The attribute must be a DefaultHLAAttribute. It is pointed at this class's model so that its
	 * own events reach the same listeners.
	 */
	public void addAttribute(IHLAAttribute attribute)
	{
		attributes.add(attribute);
		((DefaultHLAAttribute)attribute).objectModel = objectModel;
		fireStructureChanged(); 
	}
	public IHLAAttribute addAttribute(String attributeName)
	{
		IHLAAttribute newAttribute = new DefaultHLAAttribute(objectModel);
		newAttribute.setName(attributeName);
		addAttribute(newAttribute);
		return newAttribute;
	}
	public void removeAttribute(IHLAAttribute attribute)
	{
		attributes.remove(attribute);
		fireStructureChanged(); 
	}
	public void removeAttributes( Object[] attrib )
	{
		for (Object anAttrib : attrib) { attributes.remove(anAttrib); }
		fireStructureChanged();
	}
	/**
	 * Hands out the live vector, so changes made through it fire no events.
	 */
	public Vector getAttributeValues()
	{
		return attributes;
	}
	public int childCount()
	{
		return children.size();
	}
	public IHLAObjectClass childAt(int index)
	{
		if ( index >= children.size() ) return null;
		return (IHLAObjectClass)children.elementAt(index);
	}
	/**
	 * The model is assigned before setParent so that the structure event fired from setParent
	 * reaches the model.
	 */
	public void addObjectClass(IHLAObjectClass objectClass)
	{
		((DefaultHLAObjectClass)objectClass).objectModel = objectModel; 
		children.add(objectClass);
		objectClass.setParent(this);
	}
	public IHLAObjectClass addObjectClass(String clsName)
	{
		IHLAObjectClass newCls = new DefaultHLAObjectClass(objectModel);
		newCls.setName(clsName);
		addObjectClass(newCls);
		return newCls;
	}
	public void removeObjectClass(IHLAObjectClass objectClass)
	{
		children.remove(objectClass);
		fireStructureChanged();
	}
	private String nameNotes = "";
	/**
	 * Unlike setName, the notes setters fire an event even when the value is unchanged.
	 */
	public void setNameNotes(String nameNotes)
	{
		this.nameNotes = nameNotes;
		fireChanged();
	}
	public String getNameNotes()
	{
		return nameNotes;
	}
	private String semanticsNotes = "";
	public void setSemanticsNotes(String semanticsNotes)
	{
		this.semanticsNotes = semanticsNotes;
		fireChanged();
	}
	public String getSemanticsNotes()
	{
		return semanticsNotes;
	}
	private String sharingNotes = "";
	public void setSharingNotes(String sharingNotes)
	{
		this.sharingNotes = sharingNotes;
		fireChanged();
	}
	public String getSharingNotes()
	{
		return sharingNotes;
	}

	public String toString()
	{
		return "ObjectClass "+name;
	}
	
	/**
	 * Null and empty values are left out, so an unset field writes no XML attribute.
	 */
	private void setOptionalAttribute( Element doc, String element, String value )
	{
		if (value != null && !value.equals(""))
		{
			doc.setAttribute(element,value);
		}
	}
	
	/**
	 * One-shot flag: scaffold() sets it, and the next toXML clears it.
	 */
	private boolean scaffolded = false;
	public void toXML(Element element)
	{
		Element objectClass = element.getOwnerDocument().createElement("objectClass");

		setOptionalAttribute(objectClass,"name", name);
        
		if (! scaffolded)
		{
			setOptionalAttribute(objectClass, "nameNotes",nameNotes);
			setOptionalAttribute(objectClass, "sharing",sharing);
			setOptionalAttribute(objectClass, "sharingNotes",sharingNotes);
			setOptionalAttribute(objectClass, "semantics",semantics);
			setOptionalAttribute(objectClass, "semanticsNotes",semanticsNotes);
			
			for (int i = 0; i < attributeCount(); i++)
			{
				attributeAt(i).toXML(objectClass);
			}
		}
		else
		{
			// The scaffolded form writes only the name and the attribute elements, then clears the
			// flag so later calls write the full form.
			for (int i = 0; i < attributeCount(); i++)
			{
				attributeAt(i).toXML(objectClass);
			}
			scaffolded = !scaffolded;
		}

		for (int i = 0; i < childCount(); i++)
		{
			childAt(i).toXML(objectClass);
		}
		// Only write HLAobjectRoot if it has children or attributes other than HLAprivilegeToDeleteObject
		if (getParent() == null
				&& getName().equals("HLAobjectRoot")
				&& childCount() == 0
				&& (attributeCount() == 0 || (attributeCount() == 1
						&& attributeAt(0).getName().equals("HLAprivilegeToDeleteObject")))) { /* Do nothing */
		}
		else
		{
			// Reached for every class except a parentless HLAobjectRoot with nothing to write.
			element.appendChild(objectClass);
		}
	}
	public void accept( Visitor v )
	{
		v.visit((IHLAObjectClass) this);
	}
	/**
	 * Delegates to removeObjectClass, so it fires the same structure event.
	 */
	public void removeChild(IHLAObjectClass objClass)
	{
		removeObjectClass(objClass);		
	}
    @Override
    public void scaffold()
    {
        scaffolded = true;
    }
}
