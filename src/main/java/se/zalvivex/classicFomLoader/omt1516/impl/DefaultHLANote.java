package se.zalvivex.classicFomLoader.omt1516.impl;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.IHLANote;
import se.zalvivex.classicFomLoader.omt1516.IHLAObjectModel;
import se.zalvivex.classicFomLoader.omt1516.Visitor;
import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

/**
 * A Note stores complementary text with explanations
 */
public class DefaultHLANote implements IHLANote {

	/**
	 * Hidden so a note is always built with an object model argument; null still works and only
	 * disables events.
	 */
	private DefaultHLANote() {
	}

	/**
	 * Creates a new HLA table note.
	 *
	 */
	public DefaultHLANote(IHLAObjectModel objectModel) {
		this.objectModel = objectModel;
	}

	/**
	 * Uses the same event code as the notes collection. No event is sent without a model.
	 */
	void fireChanged() {
		if (objectModel != null)
			objectModel.fireDataChanged(new ObjectModelEvent(this, 256));
	}

	/**
	 * Gets the table note name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the table note name
	 */
	public void setName(String name) {
		this.name = name;
		fireChanged();
	}

	/**
	 * Gets the table note semantics
	 */
	public String getSemantics() {
		return semantics;
	}

	/**
	 * Sets the table note semantics
	 */
	public void setSemantics(String newSemantics) {
		semantics = newSemantics;
		fireChanged();
	}

	/**
	 * Sets the semantics notes
	 */
	public void setSemanticsNotes(String semanticsNotes) {
		this.semanticsNotes = semanticsNotes;
		fireChanged();
	}

	/**
	 * Gets the semantics notes
	 */
	public String getSemanticsNotes() {
		return semanticsNotes;
	}

	/**
	 * Prints a description of the table note object
	 */
	public String toString() {
		// Unset fields print as "null".
		return "Note " +name + " : " + semantics;
	}

	private void setAttributeIfPresent(Element doc, String element, String value) {
		if (value != null && !value.equals("")) {
			doc.setAttribute(element, value);
		}
	}


	/**
	 * Always appends a note element, even when every field is empty.
	 */
	public void toXML(Element element) {
		Element n = element.getOwnerDocument().createElement("note");

		setAttributeIfPresent(n, "name", name);
		setAttributeIfPresent(n, "semantics", semantics);
		setAttributeIfPresent(n, "semanticsNotes", semanticsNotes);

		element.appendChild(n);
	}


	public void accept(Visitor v) {
		v.visit(this);
	}

	private String name;
	private String semantics;
	private String semanticsNotes;

	private transient IHLAObjectModel objectModel;
}
