package se.zalvivex.classicFomLoader.omt1516.impl;

import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.IHLANote;
import se.zalvivex.classicFomLoader.omt1516.IHLANotes;
import se.zalvivex.classicFomLoader.omt1516.IHLAObjectModel;
import se.zalvivex.classicFomLoader.omt1516.Visitor;
import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

/**
 * Defines a collection of table Notes
 */
public class DefaultHLANotes implements IHLANotes {

	/**
	 * Hidden so the collection is always built with an object model argument; null still works and
	 * only disables events.
	 */
	private DefaultHLANotes() {
	}

	/**
	 * Creates a new table note collection.
	 *
	 */
	public DefaultHLANotes(IHLAObjectModel objectModel) {
		this.objectModel = objectModel;
	}

	void fireChanged() {
		if (objectModel != null)
			objectModel.fireDataChanged(new ObjectModelEvent(this, 256));
	}

	/**
	 * Gets the number of notes
	 */
	public int notesCount() {
		return notes.size();
	}

	/**
	 * Gets the n'th note
	 */
	public IHLANote noteAt(int index) {
		// Only indexes past the end return null. A negative index throws from the Vector.
		if (index >= notes.size())
			return null;
		else
			return (IHLANote) notes.elementAt(index);
	}

	/**
	 * Adds a note to the table.
	 *
	 */
	public void addNote(IHLANote note) {
		// No duplicate check. The note's own object model is left as it was.
		notes.add(note);
		fireChanged();
	}

	/**
	 * Adds a note to the table.
	 *
	 */
	public IHLANote addNote(String name) {
		IHLANote note = new DefaultHLANote(objectModel);
		note.setName(name);
		addNote(note);
		return note;
	}

	/**
	 * Removes a note from the table.
	 *
	 */
	public void removeNote(IHLANote note) {
		// Fires a change even when the note was not in the collection.
		notes.remove(note);
		fireChanged();
	}

	/**
	 * Removes a range of notes
	 * @param ns The notes to remove
	 */
	public void removeNotes(Object[] ns) {
		// Absent notes are ignored. One event covers the whole batch.
		for (int i = 0; i < ns.length; i++)
			notes.remove(ns[i]);

		fireChanged();
	}

	/**
	 * Prints a description of the table notes object
	 */
	public String toString() {
		// Each note's toString is joined without escaping, so the result is not valid XML in
		// general.
		String str = "<notes>";
		for (int i = 0; i < notesCount(); i++) {
			 str +=  noteAt(i);
		}
		str +=  "</notes>";
		return str;
	}

	/**
	 * An empty collection writes no notes element at all.
	 */
	public void toXML(Element element) {
		// write the notes, only if any exist
		if(notesCount() > 0) {
			Element ns = element.getOwnerDocument().createElement("notes");
			for (int i = 0; i < notesCount(); i++) {
				noteAt(i).toXML(ns);
			}
			element.appendChild(ns);
		}
	}


	public void accept(Visitor v) {
		v.visit(this);
	}


	private Vector notes = new Vector();
	/**
	 * Not serialized; after deserialization changes fire no events.
	 */
	private transient IHLAObjectModel objectModel;
}
