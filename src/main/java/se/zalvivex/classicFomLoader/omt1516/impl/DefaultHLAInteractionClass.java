package se.zalvivex.classicFomLoader.omt1516.impl;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.IHLADimension;
import se.zalvivex.classicFomLoader.omt1516.IHLADimensions;
import se.zalvivex.classicFomLoader.omt1516.IHLAInteractionClass;
import se.zalvivex.classicFomLoader.omt1516.IHLAInteractionClasses;
import se.zalvivex.classicFomLoader.omt1516.IHLAObjectModel;
import se.zalvivex.classicFomLoader.omt1516.IHLAParameter;
import se.zalvivex.classicFomLoader.omt1516.IHLAParameters;
import se.zalvivex.classicFomLoader.omt1516.IHLATransportationType;
import se.zalvivex.classicFomLoader.omt1516.IHLATransportationTypes;
import se.zalvivex.classicFomLoader.omt1516.Visitor;
import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

/**
 * Implementation of the interface IHLAInteractionClass
 */
public class DefaultHLAInteractionClass implements Transferable, Cloneable, IHLAInteractionClass, IHLAInteractionClasses, IHLAParameters {
	private String name = "";
	private String semantics = "";
	private String sharing = "";

	private IHLAInteractionClass parent;
	private Vector parameters = new Vector();
	private Vector children = new Vector();
	private String order = "";

	private IHLATransportationType transportationType;
	private IHLADimensions dimensions;

	private transient DefaultHLAObjectModel objectModel;

	/**
	 * Static, so the flag is shared by every interaction class. Suppressing events through one
	 * instance silences all of them.
	 */
	private static boolean noUpdate = false;

	/** the data flavor used by the drag and drop functions */
	public static DataFlavor _dataFlavor = null;

	private String nameNotes = "";
	private String orderNotes = "";
	private String semanticsNotes = "";
	private String sharingNotes = "";
	private String transportationTypeNotes = "";
	private String dimensionsNotes = "";

	static {
		// Drag-and-drop flavor whose representation class is this class; a transfer hands over the
		// instance itself.
		_dataFlavor = new DataFlavor(DefaultHLAInteractionClass.class, "Interaction");
	}

	public IHLAObjectModel getObjectModel() {
		return objectModel;
	}
	
	// Transferable Interface Methods

	public Object getTransferData(DataFlavor flavor) {
		// Returns the live object, not a copy.
		if (isDataFlavorSupported(flavor))
			return this;
		return null;
	}

	public DataFlavor[] getTransferDataFlavors() {
		DataFlavor[] flavors = new DataFlavor[1];
		flavors[0] = _dataFlavor;
		return flavors;
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		// The flavor must not be null.
		return flavor.equals(_dataFlavor);
	}

	/**
	 * Constructs a new interaction class.
	 */
	public DefaultHLAInteractionClass(DefaultHLAObjectModel objectModel) {
		this.objectModel = objectModel;
	}

	/**
	 * Constructs a new interaction class.
	 */
	public DefaultHLAInteractionClass() {
	}

	/**
	 * Makes a deep copy of an Object.
	 */
	public IHLAInteractionClass copy(boolean copySubTree, IHLAObjectModel objectModel) {
		try {
			// clone() copies fields shallowly. The parameter, dimension and children collections
			// are replaced below so the copy shares none of them with this class. The parent
			// reference is still shared.
			DefaultHLAInteractionClass ic = (DefaultHLAInteractionClass) this.clone();

			// do a complete deep copy
			ic.objectModel = (DefaultHLAObjectModel) objectModel;

			// copy parameters
			IHLAParameters params = getParameters();
			// Must be replaced before adding. Otherwise the cloned vector is shared and the copies
			// would also land in this class's parameters.
			ic.parameters = new Vector();
			for (int i = 0; i < params.parameterCount(); i++)
				ic.getParameters().addParameter(params.parameterAt(i).copy(objectModel));

			// copy transportationType
			if (transportationType != null) {
				// setTransportationType compares by identity, so a fresh copy always replaces the
				// cloned reference and fires a change.
				IHLATransportationType tt = transportationType.copy(objectModel);
				ic.setTransportationType(tt);
			}

			// copy dimensions
			ic.dimensions = new DefaultHLADimensions(ic.objectModel);

			// When this class has no dimensions, the copy gets an empty collection rather than
			// null.
			if (dimensions != null) {
				for (int i = 0; i < dimensions.dimensionsCount(); i++) {
					ic.getDimensions().addDimension(dimensions.dimensionAt(i).copy(objectModel));
				}
			}

			// copy children
			ic.children = new Vector();

			// Without copySubTree the copy has no children. Each copied child gets the copy as its
			// parent and the copy's model.
			if (copySubTree) {
				IHLAInteractionClasses children = getChildren();
				for (int i = 0; i < children.childCount(); i++) {
					ic.getChildren().addInteractionClass(children.childAt(i).copy(copySubTree, objectModel));
				}
			}

			return ic;
		} catch (CloneNotSupportedException e) {
			// On failure a message is printed and null is returned, so callers must handle null.
			System.out.println("Unable to clone object " + this);
		}
		return null;
	}

	/**
	 * Turning updates back on fires one change event for this instance only, not for classes
	 * edited meanwhile.
	 */
	public void setNoUpdate(boolean flag) {
		noUpdate = flag;
		if (!noUpdate)
			fireChanged();
	}

	void fireChanged() {
		if (!noUpdate && objectModel != null)
			objectModel.fireDataChanged(new ObjectModelEvent(this, 4));
	}

	void fireStructureChanged() {
		if (!noUpdate && objectModel != null)
			objectModel.fireDataChanged(new ObjectModelEvent(this, 5));
	}

	/**
	 * Returns the name of the interaction class.
	 *
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name of the interaction class.
	 *
	 */
	public void setName(String newName) {
		name = newName;
		fireChanged();
	}

	/**
	 * Sets the sharing status of the interaction class.
	 *
	 */
	public void setSharing(int newSharing) {
		// Values outside 0..3 leave sharing unchanged, but a change event still fires.
		switch (newSharing) {
			case 0:
				sharing = "Publish";
				break;
			case 1:
				sharing = "Subscribe";
				break;
			case 2:
				sharing = "PublishSubscribe";
				break;
			case 3:
				sharing = "Neither";
				break;
		}
		fireChanged();
	}

	/**
	 * Sets the sharing status of the interaction class.
	 *
	 */
	public void setSharing(String newSharing) {
		sharing = newSharing;
		fireChanged();
	}

	/**
	 * Gets the sharing status of the interaction class.
	 *
	 */
	public String getSharing() {
		return sharing;
	}

	/**
	 * Sets the semantics of the interaction class.
	 *
	 */
	public void setSemantics(String newSemantics) {
		semantics = newSemantics;
		fireChanged();
	}

	/**
	 * Gets the semantics of the interaction class.
	 *
	 */
	public String getSemantics() {
		return semantics;
	}

	/**
	 * Gets the parent of this interaction class.
	 *
	 */
	public IHLAInteractionClass getParent() {
		return parent;
	}

	/**
	 * Sets the parent on this interaction class.
	 */
	public void setParent(IHLAInteractionClass ocs) {
		parent = ocs;
		fireStructureChanged();
	}

	/**
	 * Gets the children for this interaction class.
	 *
	 */
	public IHLAInteractionClasses getChildren() {
		// This class is its own children collection, so the returned object is this instance.
		return this;
	}

	/**
	 * Gets the named child to this interaction class.
	 */
	public IHLAInteractionClass getChild(String name) {
		IHLAInteractionClass oc;
		for (Enumeration enumeration = children.elements();
			 enumeration.hasMoreElements();) {
			oc = (IHLAInteractionClass) enumeration.nextElement();
			if (oc.getName().equals(name))
				return oc;
		}

		return null;
	}

	/**
	 * Gets the parameters for this interaction class.
	 */
	public IHLAParameters getParameters() {
		return this;
	}

	/**
	 * Collects the parameters of this class and all its ancestors.
	 */
	protected void getParameters(Vector attr) {
		// Walks up the parent chain, adding this class's parameters before those of each ancestor.
		// Every ancestor must be a DefaultHLAInteractionClass, or the cast fails.
		attr.addAll(parameters);
		DefaultHLAInteractionClass p = (DefaultHLAInteractionClass) parent;
		if (p != null)
			p.getParameters(attr);
	}

	/**
	 * Returns the parameters inherited from the ancestors.
	 */
	public IHLAParameters getInheritedParameters() {
		// The holder is a throwaway class with no model, so editing the result fires no events. It
		// holds the ancestors' parameter objects, not copies. A class with no parent gets an empty
		// result.
		DefaultHLAInteractionClass oa = new DefaultHLAInteractionClass();
		DefaultHLAInteractionClass p = (DefaultHLAInteractionClass) parent;

		if (p != null)
			p.getParameters(oa.parameters);

		return oa.getParameters();
	}

	/**
	 * Returns the named parameter of the interaction class.
	 */
	public IHLAParameter getParameter(String name) {
		IHLAParameter attr;

		for (Enumeration enumeration = parameters.elements();
			 enumeration.hasMoreElements();) {
			attr = (IHLAParameter) enumeration.nextElement();

			if (attr.getName().equals(name))
				return attr;
		}
		return null;
	}

	/**
	 * Returns the number of parameters on the interaction
	 */
	public int parameterCount() {
		return parameters.size();
	}

	/**
	 * Return the n'th parameter
	 */
	public IHLAParameter parameterAt(int index) {
		// Only indexes past the end return null. A negative index throws from the Vector.
		if (index >= parameters.size())
			return null;
		return ((IHLAParameter) parameters.elementAt(index));
	}

	/**
	 * Adds the parameter to the interaction class.
	 *
	 */
	public void addParameter(IHLAParameter attribute) {
		// No duplicate check; adding the same parameter twice lists it twice.
		parameters.add(attribute);
		fireStructureChanged();
	}

	/**
	 * Adds the parameter to the interaction class.
	 *
	 */
	public IHLAParameter addParameter(String attributeName) {
		IHLAParameter newAttribute = new DefaultHLAParameter(objectModel);
		newAttribute.setName(attributeName);
		addParameter(newAttribute);
		return newAttribute;
	}

	/**
	 * Removes the parameter from the interaction class.
	 *
	 */
	public void removeParameter(IHLAParameter attribute) {
		parameters.remove(attribute);
		fireStructureChanged();
	}

	/**
	 * Parameters not present are ignored. One structure event covers the whole batch.
	 */
	public void removeParameters(Object[] params) {
		for (int i = 0; i < params.length; i++)
			parameters.remove(params[i]);

		fireStructureChanged();
	}

	/**
	 * Returns the number of children of the interaction.
	 */
	public int childCount() {
		return children.size();
	}

	/**
	 * Return the n'th child class
	 */
	public IHLAInteractionClass childAt(int index) {
		if (index >= children.size())
			return null;
		return ((IHLAInteractionClass) children.elementAt(index));
	}

	/**
	 * Adds the named child to this interaction class.
	 *
	 */
	public void addInteractionClass(IHLAInteractionClass interactionClass) {
		// The child must be a DefaultHLAInteractionClass. setParent runs before the model is
		// reassigned, so its structure event goes to the child's previous model. The child is not
		// removed from any former parent.
		interactionClass.setParent(this);
		((DefaultHLAInteractionClass) interactionClass).objectModel = objectModel;

		children.add(interactionClass);

		fireChanged();
	}

	/**
	 * Adds the named child to this interaction class.
	 *
	 */
	public IHLAInteractionClass addInteractionClass(String interactionClassName) {
		IHLAInteractionClass newCls = new DefaultHLAInteractionClass(objectModel);
		newCls.setName(interactionClassName);
		addInteractionClass(newCls);
		return newCls;
	}

	/**
	 * Removes the named child to this interaction class.
	 *
	 */
	public void removeInteractionClass(IHLAInteractionClass interactionClass) {
		children.remove(interactionClass);
		fireStructureChanged();
	}

	/**
	 * Sets the transportation type of the interaction class.
	 */
	public void setTransportationType(IHLATransportationType newTransportationType) {
		// Identity comparison: setting the same instance again fires no event.
		if (transportationType != newTransportationType) {
			transportationType = newTransportationType;
			fireChanged();
		}
	}

	/**
	 * Sets the transportation type of the interaction class.
	 */
	public void setTransportationType(String transportationType) {
		// Needs an object model. An unknown name is added to the model's transportation table and
		// then used.
		IHLATransportationTypes transportationTypes = objectModel.getTransportations();
		// is there a transportationType with that name
		IHLATransportationType t = transportationTypes.getTransportation(transportationType);
		if (t == null)
			t = transportationTypes.addTransportation(transportationType);
		setTransportationType(t);
	}

	/**
	 * Gets the transportation type for the interaction class.
	 */
	public IHLATransportationType getTransportationType() {
		return transportationType;
	}

	/**
	 * Sets the order for the interaction.
	 */
	public void setOrder(int newOrder) {
		// Values other than 0 and 1 leave order unchanged, but a change event still fires.
		switch (newOrder) {
			case 0:
				order = "Receive";
				break;
			case 1:
				order = "TimeStamp";
				break;
		}
		fireChanged();
	}

	/**
	 * Sets the order for the interaction.
	 */
	public void setOrder(String order) {
		this.order = order;
		fireChanged();
	}

	/**
	 * Gets the order for the interaction.
	 */
	public String getOrder() {
		return order;
	}

	/**
	 * Sets the dimensions for the interaction class.
	 */
	public void setDimensions(String dims) {
		// Needs an object model. The string is split on spaces, and unknown names are added to the
		// model's dimension table. For example, "A B" yields two dimensions; "" yields an empty
		// collection.
		IHLADimensions newDims = new DefaultHLADimensions(objectModel);
		StringTokenizer tokenizer = new StringTokenizer(dims, " ");
		while (tokenizer.hasMoreElements()) {
			// is there a dimension with this name
			String dimName = tokenizer.nextToken();
			IHLADimension dim = objectModel.getDimensions().getDimension(dimName);
			if (dim == null)
				dim = objectModel.getDimensions().addDimension(dimName);
			newDims.addDimension(dim);
		}
		setDimensions(newDims);
	}

	/**
	 * Sets the dimensions for the interaction class.
	 */
	public void setDimensions(IHLADimensions newDimensions) {
		dimensions = newDimensions;
		fireChanged();
	}


	/**
	 * Gets the dimensions for the interaction class.
	 */
	public IHLADimensions getDimensions() {
		return dimensions;
	}

	public void setNameNotes(String nameNotes) {
		this.nameNotes = nameNotes;
		fireChanged();
	}

	public String getNameNotes() {
		return nameNotes;
	}

	public void setOrderNotes(String orderNotes) {
		this.orderNotes = orderNotes;
		fireChanged();
	}

	public String getOrderNotes() {
		return orderNotes;
	}

	public void setSemanticsNotes(String semanticsNotes) {
		this.semanticsNotes = semanticsNotes;
		fireChanged();
	}

	public String getSemanticsNotes() {
		return semanticsNotes;
	}

	public void setSharingNotes(String sharingNotes) {
		this.sharingNotes = sharingNotes;
		fireChanged();
	}

	public String getSharingNotes() {
		return sharingNotes;
	}

	public void setTransportationTypeNotes(String transportationTypeNotes) {
		this.transportationTypeNotes = transportationTypeNotes;
		fireChanged();
	}

	public String getTransportationTypeNotes() {
		return transportationTypeNotes;
	}

	public void setDimensionsNotes(String dimensionsNotes) {
		this.dimensionsNotes = dimensionsNotes;
		fireChanged();
	}

	public String getDimensionsNotes() {
		return dimensionsNotes;
	}

	public String toString() {
		return "InteractionClass " + name;
	}

	private void setAttributeIfPresent(Element doc, String element, String value) {
		if (value != null && !value.equals("")) {
			doc.setAttribute(element, value);
		}
	}

	/**
	 * Creates a structured XML description of an interaction.
	 */
	public void toXML(Element element) {
		// The new element is appended to the given element at the end, after its children have
		// been written into it.
		Element interactionClass = element.getOwnerDocument().createElement("interactionClass");

		setAttributeIfPresent(interactionClass, "name", name);

		// A scaffolded class writes only its name and parameters. The flag is cleared after one
		// write, so the next call writes the full class.
		if (!scaffolded) {
			// write notes
			setAttributeIfPresent(interactionClass, "nameNotes", nameNotes);
			setAttributeIfPresent(interactionClass, "sharing", sharing);
			setAttributeIfPresent(interactionClass, "sharingNotes", sharingNotes);

			// Without a dimensions collection the attribute is omitted.
			if (dimensions != null)
				setAttributeIfPresent(interactionClass, "dimensions", dimensions.toNames());
			setAttributeIfPresent(interactionClass, "dimensionsNotes", dimensionsNotes);

			// fall back to HLAreliable when no usable transportation is set
			if (transportationType == null)
				setAttributeIfPresent(interactionClass, "transportation", "HLAreliable");
			else if (transportationType.getName().equals("") || transportationType.getName().equals("NA"))
				setAttributeIfPresent(interactionClass, "transportation", "HLAreliable");
			else
				setAttributeIfPresent(interactionClass, "transportation", transportationType.getName());
			setAttributeIfPresent(interactionClass, "transportationNotes", transportationTypeNotes);
			// Empty or null order is written as Receive.
			if (order == null || order.equals(""))
				setAttributeIfPresent(interactionClass, "order", "Receive");
			else
				setAttributeIfPresent(interactionClass, "order", order);
			setAttributeIfPresent(interactionClass, "orderNotes", orderNotes);

			setAttributeIfPresent(interactionClass, "semantics", semantics);
			setAttributeIfPresent(interactionClass, "semanticsNotes", semanticsNotes);

			// write the parameter definitions
			for (int i=0; i < parameterCount(); i++) {
				parameterAt(i).toXML(interactionClass);
			}
		} else {
			// when scaffolding the parameters must still be written
			for (int i=0; i < parameterCount(); i++) {
				parameterAt(i).toXML(interactionClass);
			}

			// only print scaffolding at top level
			scaffolded = !scaffolded;
		}

		// write children
		for (int i = 0; i < childCount(); i++)
			childAt(i).toXML(interactionClass);

		// only write if not an empty node
		if (!(getParent() == null &&
				getName().equals("HLAinteractionRoot") &&
				childCount() == 0 &&
				parameterCount() == 0
				))
			element.appendChild(interactionClass);
	}

	public void accept(Visitor v) {
		// The cast picks the interaction-class visit overload, since this class also implements
		// the collection interfaces.
		v.visit((IHLAInteractionClass) this);
	}


	public void removeChild(IHLAInteractionClass interactionClass) {
		removeInteractionClass(interactionClass);
	}

	/**
	 * Copied by clone(), so a copy of a scaffolded class is scaffolded too.
	 */
	private boolean scaffolded = false;

	public void scaffold() {
		scaffolded = true;
	}
}
