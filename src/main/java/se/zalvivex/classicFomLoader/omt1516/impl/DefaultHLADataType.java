/*
 * Holds one HLA datatype definition of any kind in a single mutable object. The type string
 * (BasicData, Simple, Enumerated, Array, FixedRecord or VariantRecord) decides which properties
 * matter, and toXML and accept branch on it, ignoring case, to emit the matching XML element or
 * call the matching visit overload. Every property setter except setExisting and setModel stores
 * its value and then notifies the owning DefaultHLAObjectModel through fireChanged. Fields,
 * alternatives and enumerators live in three Vectors that are edited in place. When the datatype
 * is copied into another model, copy rebuilds those lists and registers the result by name, or
 * returns the same-named datatype that model already holds.
 */
package se.zalvivex.classicFomLoader.omt1516.impl;

import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Element;

import se.zalvivex.classicFomLoader.omt1516.IHLAAlternative;
import se.zalvivex.classicFomLoader.omt1516.IHLAArrayDatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLABasicData;
import se.zalvivex.classicFomLoader.omt1516.IHLADatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLAEnumeratedDatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLAEnumerator;
import se.zalvivex.classicFomLoader.omt1516.IHLAField;
import se.zalvivex.classicFomLoader.omt1516.IHLAFixedRecordDatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLAObjectModel;
import se.zalvivex.classicFomLoader.omt1516.IHLASimpleDatatype;
import se.zalvivex.classicFomLoader.omt1516.IHLAVariantRecordDatatype;
import se.zalvivex.classicFomLoader.omt1516.Visitor;
import se.zalvivex.classicFomLoader.omt1516.event.ObjectModelEvent;

/**
 * Because one class implements all six role interfaces, a datatype changes kind through setType
 * alone, with no new object. Properties that belong to other kinds stay stored but are not written
 * by toXML.
 */
public class DefaultHLADataType
implements Cloneable
, IHLAArrayDatatype
, IHLABasicData
, IHLADatatype
, IHLAEnumeratedDatatype
, IHLAFixedRecordDatatype
, IHLASimpleDatatype
, IHLAVariantRecordDatatype
{
	/**
	 * May be null, in which case edits raise no events; transient, so Java serialization leaves it
	 * out. Both setModel and copy reassign it.
	 */
	public transient DefaultHLAObjectModel _objectModel;
	/**
	 * Sends a data-changed ObjectModelEvent with this datatype as source and event code 16. It
	 * runs after the new value is stored, so listeners read the updated state.
	 */
	void fireChanged() {
		if (_objectModel != null)
		_objectModel.fireDataChanged(new ObjectModelEvent(this,16));
	}
	/**
	 * No behaviour in this class depends on this flag, and setExisting does not fire a change
	 * event.
	 */
	boolean existing = false;
	private String size;
	private String interpretation;
	private String endian;
	private String encoding;
	/**
	 * Unknown matches no branch of toXML or accept, so a fresh datatype writes no XML and visits
	 * nothing until setType is called.
	 */
	private String type = "Unknown";
	/**
	 * Null until setName runs; toString prints the raw value.
	 */
	private String name;
	private String semantics;
	/**
	 * With no model attached, edits fire nothing until setModel is called.
	 */
	public DefaultHLADataType() {
	}
	/**
	 * Returns this datatype as it should exist in model: either a clone with its own lists and a
	 * copied representation, or the datatype that model already holds under the same name.
	 */
	public IHLADatatype copy(IHLAObjectModel model) {
		try {
			// Object.clone copies every field by reference, so the Vectors and representation are
			// shared with this object until they are replaced below.
			IHLADatatype dt = (IHLADatatype)this.clone();
			((DefaultHLADataType)dt)._objectModel = (DefaultHLAObjectModel)model;
			// The representation is copied first and recursively, so it is registered in the
			// target model too. This happens even if the clone itself is later dropped in favour
			// of a same-named datatype.
			if (representation != null) {
				IHLADatatype rep = (IHLADatatype)this.representation.copy(model);
				((DefaultHLADataType)dt).representation = rep;
			}
			((DefaultHLADataType)dt).fields = new Vector();
			((DefaultHLADataType)dt).alternatives = new Vector();
			((DefaultHLADataType)dt).enumerators = new Vector(enumerators);
			// Only records get deep-copied children: each field or alternative is copied through
			// its own copy(model). Enumerators only get a new Vector holding the same enumerator
			// objects. This match is case-sensitive, unlike toXML and accept, so a type stored as
			// fixedrecord yields a copy with no fields.
			if (dt.getType().equals("FixedRecord")) {
				for(int i = 0;i < fieldsCount();i++) {
					((DefaultHLADataType)dt).fields.add(fieldAt(i).copy(model));
				}					
			} else if (dt.getType().equals("VariantRecord")) {
				for(int i = 0;i < alternativesCount();i++) {
					((DefaultHLADataType)dt).alternatives.add(alternativeAt(i).copy(model));
				}						
			}
			// If the target model already has a datatype with this name, that one is returned and
			// the clone is discarded; otherwise the clone is added. Copying the same datatype
			// twice into one model therefore returns the same instance both times.
			IHLADatatype dte = model.getDatatypes().getDatatype(dt.getName());
			if (dte != null) {
				dt = dte;
			} else {
				model.getDatatypes().addDatatype(dt);
			}
			return dt;
		} catch (CloneNotSupportedException e) {
			System.out.println("Unable to clone object "+this);
			return null;
		}		
	}
	/**
	 * Attaches the model without firing an event. Fields and enumerators created earlier keep the
	 * model they were given at creation.
	 */
	public void setModel(DefaultHLAObjectModel model) {
		_objectModel = model;
	}
	public DefaultHLADataType(DefaultHLAObjectModel objectModel) {
		this._objectModel = objectModel;
	}
	/**
	 * Indexes straight into the Vector, so an index outside 0..alternativesCount()-1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public IHLAAlternative alternativeAt(int index) {
		return (IHLAAlternative)alternatives.elementAt(index);
	}
	public int alternativesCount() {
		return alternatives.size();
	}
	/**
	 * Appends without checking for duplicates, so the same alternative can appear twice.
	 */
	public void addAlternative(IHLAAlternative alternative) {
		alternatives.add(alternative);
		fireChanged();
	}
	/**
	 * Unlike addField and addEnumerator, the new alternative is created without a model.
	 */
	public IHLAAlternative addAlternative(String name) {
		IHLAAlternative alternative = new DefaultHLAAlternative();
		alternative.setName(name);
		addAlternative(alternative);
		return alternative;
	}
	/**
	 * Vector.remove drops only the first element equal to the argument and does nothing if there
	 * is none; the change event fires either way.
	 */
	public void removeAlternative(IHLAAlternative alternative) {
		alternatives.remove(alternative);
		fireChanged();
	}
	/**
	 * Fires a single event for the whole batch, after all removals.
	 */
	public void removeAlternatives(Object[] alternatives) {
		for(int i = 0;i < alternatives.length;i++) {
			this.alternatives.remove(alternatives[i]);
		}
		fireChanged();
	}
	/**
	 * Shifts each given alternative one slot toward the end, walking the array from its last entry
	 * to its first. Example: [A,B,C,D] with [B,C]: C at 2 is removed and reinserted at 3, giving
	 * [A,B,D,C]; then B at 1 goes to 2, giving [A,D,B,C].
	 */
	public void moveAlternativesDown(Object[] newAlternatives) {
		for(int i = 0;i < newAlternatives.length;i++) {
			int ix = alternatives.indexOf(newAlternatives[newAlternatives.length-i-1]);
			// An item already last stays put. After remove, everything past ix shifts left by one,
			// so inserting at ix+1 places the item just after its former successor.
			if (ix != alternatives.size()-1) {
				alternatives.remove(newAlternatives[(newAlternatives.length-i-1)]);
				alternatives.insertElementAt(newAlternatives[(newAlternatives.length-i-1)],ix+1);
			}
		}
		fireChanged();
	}
	/**
	 * Walks the array front to back. [A,B,C,D] with [B,C] gives [B,A,C,D], then [B,C,A,D]. An item
	 * already at index 0 stays.
	 */
	public void moveAlternativesUp(Object[] newAlternatives) {
		for(int i = 0;i < newAlternatives.length;i++) {
			int ix = alternatives.indexOf(newAlternatives[i]);
			if (ix != 0) {
				alternatives.remove(newAlternatives[i]);
				alternatives.insertElementAt(newAlternatives[i],ix-1);
			}
		}
		fireChanged();
	}
	/**
	 * Returns the live Vector; edits made through it change this datatype without firing a change
	 * event.
	 */
	public Vector getAlternatives() {
		return alternatives;
	}
	public IHLAField fieldAt(int index) {
		return (IHLAField)fields.elementAt(index);
	}
	public int fieldsCount() {
		return fields.size();
	}
	/**
	 * Inserting at size() appends the field to the end.
	 */
	public void addField(IHLAField field) {
		fields.add(fields.size(),field);
		fireChanged();
	}
	/**
	 * The new field receives this datatype's current model, which may be null.
	 */
	public IHLAField addField(String name) {
		IHLAField field = new DefaultHLAField(_objectModel);
		field.setName(name);
		addField(field);
		return field;
	}
	public void removeField(IHLAField field) {
		fields.remove(field);
		fireChanged();
	}
	public void removeFields(Object[] fields) {
		for(int i = 0;i < fields.length;i++) {
			this.fields.remove(fields[i]);
		}
		fireChanged();
	}
	/**
	 * Follows the same back-to-front walk as moveAlternativesDown, so [A,B,C,D] with [B,C] becomes
	 * [A,D,B,C].
	 */
	public void moveFieldsDown(Object[] newFields) {
		for(int i = 0;i < newFields.length;i++) {
			int ix = fields.indexOf(newFields[newFields.length-i-1]);
			if (ix != fields.size()-1) {
				fields.remove(newFields[newFields.length-i-1]);
				fields.insertElementAt(newFields[newFields.length-i-1],ix+1);
			}
		}
		fireChanged();
	}
	/**
	 * Follows the same front-to-back walk as moveAlternativesUp, so [A,B,C,D] with [B,C] becomes
	 * [B,C,A,D].
	 */
	public void moveFieldsUp(Object[] newFields) {
		for(int i = 0;i < newFields.length;i++) {
			int ix = fields.indexOf(newFields[i]);
			if (ix != 0) {
				fields.remove(newFields[i]);
				fields.insertElementAt(newFields[i],ix-1);
			}
		}
		fireChanged();
	}
	/**
	 * Live Vector: changes made through it fire no event.
	 */
	public Vector getFields() {
		return fields;
	}
	public int enumeratorCount() {
		return enumerators.size();
	}
	public IHLAEnumerator enumeratorAt(int index) {
		return (IHLAEnumerator)enumerators.elementAt(index);
	}
	public void addEnumerator(IHLAEnumerator enumerator) {
		enumerators.add(enumerator);
		fireChanged();
	}
	/**
	 * The new enumerator receives this datatype's current model, which may be null.
	 */
	public IHLAEnumerator addEnumerator(String name) {
		IHLAEnumerator enumerator = new DefaultHLAEnumerator(_objectModel);
		enumerator.setName(name);
		addEnumerator(enumerator);
		return enumerator;
	}
	public void removeEnumerator(IHLAEnumerator enumerator) {
		enumerators.remove(enumerator);
		fireChanged();
	}
	/**
	 * Fires a single event after all removals.
	 */
	public void removeEnumerators(Object[] enumerators) {
		for(int i = 0;i < enumerators.length;i++) {
			this.enumerators.remove(enumerators[i]);
		}
		fireChanged();
	}
	/**
	 * Linear scan that returns the first enumerator whose name equals name exactly,
	 * case-sensitively. Returns null when nothing matches or the list is empty.
	 */
	public IHLAEnumerator getEnumerator(String name) {
		for(Iterator i = enumerators.iterator();i.hasNext();) {
			IHLAEnumerator enumerator = (IHLAEnumerator)i.next();
			if (enumerator.getName().equals(name)) return enumerator;
		}
		return null;
	}
	/**
	 * Live Vector; copy gives a clone its own Vector but shares the enumerator objects.
	 */
	public Vector getEnumerators() {
		return enumerators;
	}
	public String getName() {
		return name;
	}
	/**
	 * Null becomes an empty string, so getName no longer returns null after this call. The same
	 * normalization applies to semantics, type, size, interpretation, endian and encoding.
	 */
	public void setName(String name) {
		if (name == null)
			this.name = "";
		else
			this.name = name;
		fireChanged();
	}
	public void setSemantics(String semantics) {
		if (semantics == null)
			this.semantics = "";
		else
			this.semantics = semantics;
		fireChanged();
	}
	public String getSemantics() {
		return semantics;
	}
	/**
	 * Changing the type switches which XML element and visit overload this datatype uses. Fields,
	 * alternatives and enumerators from the old kind stay stored.
	 */
	public void setType(String type) {
		if (type == null)
			this.type = "";
		else
			this.type = type;
		fireChanged();
	}
	public String getType() {
		return type;
	}
	public String getSize() {
		return size;
	}
	public void setSize(String size) {
		if (size == null)
			this.size = "";
		else
			this.size = size;
		fireChanged();
	}
	public void setInterpretation(String interpretation) {
		if (interpretation == null)
			this.interpretation = "";
		else
			this.interpretation = interpretation;
		fireChanged();
	}
	public String getInterpretation() {
		return this.interpretation;
	}
	public void setEndian(String endian) {
		if (endian == null)
			this.endian = "";
		else
			this.endian = endian;
		fireChanged();
	}
	public String getEndian() {
		return endian;
	}
	public void setEncoding(String encoding) {
		if (encoding == null)
			this.encoding = "";
		else
			this.encoding = encoding;
		fireChanged();
	}
	public String getEncoding() {
		return encoding;
	}
	public boolean isExisting() {
		return existing;
	}
	public void setExisting(boolean existing) {
		this.existing = existing;
	}
	private String accuracy;
	/**
	 * Accuracy, resolution, units, cardinality, discriminant and all notes are stored as given,
	 * null included. toXML skips both null and empty values, so either one produces no attribute.
	 */
	public void setAccuracy(String accuracy) {
		this.accuracy = accuracy;
		fireChanged();
	}
	public String getAccuracy() {
		return accuracy;
	}
	private String resolution;
	public void setResolution(String resolution) {
		this.resolution = resolution;
		fireChanged();
	}
	public String getResolution() {
		return resolution;
	}
	private String units;
	public void setUnits(String units) {
		this.units = units;
		fireChanged();
	}
	public String getUnits() {
		return units;
	}
	/**
	 * One slot backs three roles. toXML writes it as representation for Simple and Enumerated and
	 * as dataType for Array and VariantRecord, and setting any role overwrites the others.
	 */
	private IHLADatatype representation;
	public void setRepresentation(IHLADatatype representation) {
		this.representation = representation;
		fireChanged();
	}
	public IHLADatatype getRepresentation() {
		return representation;
	}
	private String cardinality;
	/**
	 * Writes the same field as setRepresentation and setDatatype.
	 */
	public void setElementType(IHLADatatype representation) {
		this.representation = representation;
		fireChanged();
	}
	public IHLADatatype getElementType() {
		return representation;
	}
	public void setDatatype(IHLADatatype representation) {
		this.representation = representation;
		fireChanged();
	}
	public IHLADatatype getDatatype() {
		return representation;
	}
	public void setCardinality(String cardinality) {
		this.cardinality = cardinality;
		fireChanged();
	}
	public String getCardinality() {
		return cardinality;
	}
	public void setDiscriminant(String discriminant) {
		this.discriminant = discriminant;
		fireChanged();
	}
	public String getDiscriminant() {
		return discriminant;
	}
	public void setNameNotes(String nameNotes) {
		this.nameNotes = nameNotes;
		fireChanged();
	}
	public String getNameNotes() {
		return nameNotes;
	}
	public void setSemanticsNotes(String semanticsNotes) {
		this.semanticsNotes = semanticsNotes;
		fireChanged();
	}
	public String getSemanticsNotes() {
		return semanticsNotes;
	}
	public void setCardinalityNotes(String cardinalityNotes) {
		this.cardinalityNotes = cardinalityNotes;
		fireChanged();
	}
	public String getCardinalityNotes() {
		return cardinalityNotes;
	}
	public void setEncodingNotes(String encodingNotes) {
		this.encodingNotes = encodingNotes;
		fireChanged();
	}
	public String getEncodingNotes() {
		return encodingNotes;
	}
	public void setUnitsNotes(String unitsNotes) {
		this.unitsNotes = unitsNotes;
		fireChanged();
	}
	public String getUnitsNotes() {
		return unitsNotes;
	}
	public void setSizeNotes(String sizeNotes) {
		this.sizeNotes = sizeNotes;
		fireChanged();
	}
	public String getSizeNotes() {
		return sizeNotes;
	}
	public void setResolutionNotes(String resolutionNotes) {
		this.resolutionNotes = resolutionNotes;
		fireChanged();
	}
	public String getResolutionNotes() {
		return resolutionNotes;
	}
	public void setRepresentationNotes(String representationNotes) {
		this.representationNotes = representationNotes;
		fireChanged();
	}
	public String getRepresentationNotes() {
		return representationNotes;
	}
	public void setDatatypeNotes(String datatypeNotes) {
		this.datatypeNotes = datatypeNotes;
		fireChanged();
	}
	public String getDatatypeNotes() {
		return datatypeNotes;
	}
	public void setAccuracyNotes(String accuracyNotes) {
		this.accuracyNotes = accuracyNotes;
		fireChanged();
	}
	public String getAccuracyNotes() {
		return accuracyNotes;
	}
	public void setElementTypeNotes(String elementTypeNotes) {
		this.elementTypeNotes = elementTypeNotes;
		fireChanged();
	}
	public String getElementTypeNotes() {
		return elementTypeNotes;
	}
	public void setEndianNotes(String endianNotes) {
		this.endianNotes = endianNotes;
		fireChanged();
	}
	public String getEndianNotes() {
		return endianNotes;
	}
	public void setInterpretationNotes(String interpretationNotes) {
		this.interpretationNotes = interpretationNotes;
		fireChanged();
	}
	public String getInterpretationNotes() {
		return interpretationNotes;
	}
	public void setDiscriminantNotes(String discriminantNotes) {
		this.discriminantNotes = discriminantNotes;
		fireChanged();
	}
	public String getDiscriminantNotes() {
		return discriminantNotes;
	}
	/**
	 * Uses the raw name, so an unnamed fresh datatype prints as Unknown Datatype null.
	 */
	public String toString() {
		return getType()+" Datatype "+name;
	}
	/**
	 * Created once per instance; copy replaces all three lists on the clone so that the two
	 * objects do not share a Vector.
	 */
	private Vector fields = new Vector();
	private Vector enumerators = new Vector();
	private Vector alternatives = new Vector();
	private String elementTypeNotes;
	private String discriminant;
	private String nameNotes;
	private String semanticsNotes;
	private String cardinalityNotes;
	private String encodingNotes;
	private String unitsNotes;
	private String sizeNotes;
	private String resolutionNotes;
	private String representationNotes;
	private String datatypeNotes;
	private String accuracyNotes;
	private String endianNotes;
	private String interpretationNotes;
	private String discriminantNotes;

	/**
	 * Writes the attribute only when the value is non-null and non-empty, so unset optional
	 * properties are omitted rather than written as empty strings.
	 */
	private void setAttributeIfPresent(Element doc, String element, String attribute) {
		if (attribute != null && !attribute.equals("")) {
			doc.setAttribute(element, attribute);
		}
	}
	
	/**
	 * Appends one child element for the current kind, created through the owner document of
	 * element. A type outside the six handled names adds nothing.
	 */
	public void toXML(Element element) {
		if (getType().equalsIgnoreCase("BasicData")) {
			Element basicData = element.getOwnerDocument().createElement("basicData"); //$NON-NLS-1$
			setAttributeIfPresent(basicData, "name", this.name);
			setAttributeIfPresent(basicData, "nameNotes", this.nameNotes);
			setAttributeIfPresent(basicData, "size", this.size);
			setAttributeIfPresent(basicData, "sizeNotes", this.sizeNotes);
			setAttributeIfPresent(basicData, "interpretation", this.interpretation);
			setAttributeIfPresent(basicData, "interpretationNotes", this.interpretationNotes);
			setAttributeIfPresent(basicData, "endian", this.endian);
			setAttributeIfPresent(basicData, "endianNotes", this.endianNotes);
			setAttributeIfPresent(basicData, "encoding", this.encoding);
			setAttributeIfPresent(basicData, "encodingNotes", this.encodingNotes);
			element.appendChild(basicData);
		} else if (getType().equalsIgnoreCase("Simple")) {
			Element simpleData = element.getOwnerDocument().createElement("simpleData"); //$NON-NLS-1$
			setAttributeIfPresent(simpleData, "name", this.name);
			setAttributeIfPresent(simpleData, "nameNotes", this.nameNotes);
			// Only the referenced type's name is written, not its definition; a missing
			// representation just omits the attribute.
			if (this.representation != null)
				setAttributeIfPresent(simpleData, "representation", this.representation.getName());
			setAttributeIfPresent(simpleData, "representationNotes", this.representationNotes);
			setAttributeIfPresent(simpleData, "units", this.units);
			setAttributeIfPresent(simpleData, "unitsNotes", this.unitsNotes);
			setAttributeIfPresent(simpleData, "resolution", this.resolution);
			setAttributeIfPresent(simpleData, "resolutionNotes", this.resolutionNotes);
			setAttributeIfPresent(simpleData, "accuracy", this.accuracy);
			setAttributeIfPresent(simpleData, "accuracyNotes", this.accuracyNotes);
			setAttributeIfPresent(simpleData, "semantics", this.semantics);
			setAttributeIfPresent(simpleData, "semanticsNotes", this.semanticsNotes);
			element.appendChild(simpleData);
		} else if (getType().equalsIgnoreCase("Enumerated")) {
			Element enumeratedData = element.getOwnerDocument().createElement("enumeratedData"); //$NON-NLS-1$
			setAttributeIfPresent(enumeratedData, "name", this.name);
			setAttributeIfPresent(enumeratedData, "nameNotes", this.nameNotes);
			if (this.representation != null)
				setAttributeIfPresent(enumeratedData, "representation", this.representation.getName());
			setAttributeIfPresent(enumeratedData, "representationNotes", this.representationNotes);			
			// Each enumerator appends its own child inside enumeratedData. Setting the semantics
			// attributes afterwards does not affect that, since DOM keeps attributes apart from
			// children.
			for(int i = 0;i < enumeratorCount();i++) {
				enumeratorAt(i).toXML(enumeratedData);
			}
			setAttributeIfPresent(enumeratedData, "semantics", this.semantics);
			setAttributeIfPresent(enumeratedData, "semanticsNotes", this.semanticsNotes);
			element.appendChild(enumeratedData);
		} else if (getType().equalsIgnoreCase("Array")) {
			Element arrayData = element.getOwnerDocument().createElement("arrayData"); //$NON-NLS-1$
			setAttributeIfPresent(arrayData, "name", this.name);
			setAttributeIfPresent(arrayData, "nameNotes", this.nameNotes);
			if (this.getDatatype() != null)
				setAttributeIfPresent(arrayData, "dataType", this.getDatatype().getName());
			// For Array, dataTypeNotes comes from elementTypeNotes, whereas VariantRecord below
			// fills the same attribute from datatypeNotes.
			setAttributeIfPresent(arrayData, "dataTypeNotes", this.elementTypeNotes);
			setAttributeIfPresent(arrayData, "cardinality", this.cardinality);
			setAttributeIfPresent(arrayData, "cardinalityNotes", this.cardinalityNotes);
			setAttributeIfPresent(arrayData, "encoding", this.encoding);
			setAttributeIfPresent(arrayData, "encodingNotes", this.encodingNotes);
			setAttributeIfPresent(arrayData, "semantics", this.semantics);
			setAttributeIfPresent(arrayData, "semanticsNotes", this.semanticsNotes);
			element.appendChild(arrayData);
		} else if (getType().equalsIgnoreCase("FixedRecord")) {
			Element fixedRecordData = element.getOwnerDocument().createElement("fixedRecordData"); //$NON-NLS-1$
			setAttributeIfPresent(fixedRecordData, "name", this.name);
			setAttributeIfPresent(fixedRecordData, "nameNotes", this.nameNotes);
			setAttributeIfPresent(fixedRecordData, "encoding", this.encoding);
			setAttributeIfPresent(fixedRecordData, "encodingNotes", this.encodingNotes);
			setAttributeIfPresent(fixedRecordData, "semantics", this.semantics);
			setAttributeIfPresent(fixedRecordData, "semanticsNotes", this.semanticsNotes);
			// Fields are written in list order, so reordering with moveFieldsUp or moveFieldsDown
			// changes the output order.
			for(int i = 0;i < fieldsCount();i++) {
				fieldAt(i).toXML(fixedRecordData);
			}
			element.appendChild(fixedRecordData);
		} else if (getType().equalsIgnoreCase("VariantRecord")) {
			Element variantRecordData = element.getOwnerDocument().createElement("variantRecordData"); //$NON-NLS-1$
			setAttributeIfPresent(variantRecordData, "name", this.name);
			setAttributeIfPresent(variantRecordData, "nameNotes", this.nameNotes);
			setAttributeIfPresent(variantRecordData, "discriminant", this.discriminant);
			setAttributeIfPresent(variantRecordData, "discriminantNotes", this.discriminantNotes);
			if (this.getDatatype() != null)
				setAttributeIfPresent(variantRecordData, "dataType", this.getDatatype().getName());
			setAttributeIfPresent(variantRecordData, "dataTypeNotes", this.datatypeNotes);
			setAttributeIfPresent(variantRecordData, "encoding", this.encoding);
			setAttributeIfPresent(variantRecordData, "encodingNotes", this.encodingNotes);
			setAttributeIfPresent(variantRecordData, "semantics", this.semantics);
			setAttributeIfPresent(variantRecordData, "semanticsNotes", this.semanticsNotes);
			// Alternatives are written in list order, after all of the record's attributes.
			for(int i = 0;i < alternativesCount();i++) {
				alternativeAt(i).toXML(variantRecordData);
			}
			element.appendChild(variantRecordData);
		}
	}

	/**
	 * Casting this to one interface selects which visit overload runs. The type is compared
	 * ignoring case, and an unmatched type calls no visit method.
	 */
	public void accept(Visitor v) {
		if (getType().equalsIgnoreCase("BasicData"))
			v.visit((IHLABasicData)this);
		else if (getType().equalsIgnoreCase("Simple"))
			v.visit((IHLASimpleDatatype)this);
		else if (getType().equalsIgnoreCase("Enumerated"))
			v.visit((IHLAEnumeratedDatatype)this);
		else if (getType().equalsIgnoreCase("Array"))
			v.visit((IHLAArrayDatatype)this);
		else if (getType().equalsIgnoreCase("FixedRecord"))
			v.visit((IHLAFixedRecordDatatype)this);
		else if (getType().equalsIgnoreCase("VariantRecord"))
			v.visit((IHLAVariantRecordDatatype)this);		
	}
}
