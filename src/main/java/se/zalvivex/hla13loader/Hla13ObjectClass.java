/*
 * Holds one object class of a model: its id, name, one superclass link and the attributes it
 * declares, plus a set of children used for walking down the tree. Lookups go up the chain: isa
 * compares ids, and findAttribute and getAllAttributes search or merge attribute maps from this
 * class toward the root. The superclass is fixed at construction, while attributes and children
 * are added later. addChild does not touch the child's superclass, so callers keep the two links
 * consistent.
 */
package se.zalvivex.hla13loader;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Hla13ObjectClass {
	private final int classId;
	private final String name;
	private final Hla13ObjectClass superClass;
	private boolean momClass;
	private boolean predefinedMomClass;
	
	/**
	 * Keyed by attribute name, so adding a second attribute with the same name replaces the first.
	 */
	private Map<String, Hla13AttributeClass> attributes = new HashMap<String, Hla13AttributeClass>();
	/**
	 * equals is not overridden in this class, so the same instance added twice is stored once.
	 */
	private Set<Hla13ObjectClass> children = new HashSet<Hla13ObjectClass>(); 

	public Hla13ObjectClass(int id, String name, Hla13ObjectClass superClass) {
		this.classId = id;
		this.name = name;
		this.superClass = superClass;
	}

	public Hla13ObjectClass getSuperClass() {
		return superClass;
	}

	public void setMOMclass(boolean MOMclass) {
		this.momClass = MOMclass;
	}

	public void setPredefinedMOMclass(boolean predefinedMOMclass) {
		this.predefinedMomClass = predefinedMOMclass;
	}

	public int getClassId() {
		return classId;
	}

	/**
	 * True when theClass is the id of this class or of any ancestor; e.g. a class with id 5 whose
	 * superclass has id 2 gives isa(2) true and isa(7) false, unless 7 is further up.
	 */
	public boolean isa(int theClass) {
		return matchesClassIdInChain(this, theClass);
	}

	/**
	 * Superclass links are final and can only point to an already built object, so the chain
	 * cannot loop and ends at a root whose superClass is null.
	 */
	private static boolean matchesClassIdInChain(Hla13ObjectClass objectClass, int classId) {
		Hla13ObjectClass iterObjectClass = objectClass;
		while (iterObjectClass != null) {
			if (iterObjectClass.classId == classId)
				return true;

			iterObjectClass = iterObjectClass.superClass; 
		}
		return false;
	}

	/**
	 * Searches for the attribute with the given name in this class and its superclasses.
	 * @return the attribute class, if found; null otherwise
	 */
	public Hla13AttributeClass findAttribute(String attributeName) {
		// This class's own attribute wins over a same-named one in a superclass.
		Hla13AttributeClass attributeClass = attributes.get(attributeName);
		if (attributeClass != null) {
			return attributeClass;
		} else {
			if (superClass == null) {
				return null;
			} else {
				return superClass.findAttribute(attributeName);
			}
		}
	}
	
	public String getName() {
		return name;
	}

	/**
	 * Add an attribute to this class. Does not affect the attributes of the superclass.
	 */
	public void addAttribute(Hla13AttributeClass attributeClass) {
		attributes.put(attributeClass.getName(), attributeClass);
	}

	/**
	 * Returns the live set, so changes made through it alter this class's children.
	 */
	public Collection<Hla13ObjectClass> getChildren() {
		return children;
	}

	public void addChild(Hla13ObjectClass objectClass) {
		children.add(objectClass);
	}
	
	public Collection<Hla13AttributeClass> getAttributes() {
		// A fresh copy, so callers changing the returned set do not change this class.
		Set<Hla13AttributeClass> attributeSet = new HashSet<Hla13AttributeClass>();
		attributeSet.addAll(attributes.values());
		return attributeSet;
	}
	
	/**
	 * Returns the attributes in this class and its superclasses.
	 */
	public Collection<Hla13AttributeClass> getAllAttributes() {
		Set<Hla13AttributeClass> allAttributes = new HashSet<Hla13AttributeClass>();
		collectAttributes(allAttributes);
		return allAttributes;
	}
	
	/**
	 * Adds this level's declared attributes, then recurses up to the root, filling one shared set.
	 */
	private void collectAttributes(Set<Hla13AttributeClass> allAttributes) {
		allAttributes.addAll(attributes.values());
		if (superClass != null) {
			superClass.collectAttributes(allAttributes);
		}
	}
}
